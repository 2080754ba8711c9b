// Stand-in for the app's API server: a small HTTP server on 127.0.0.1 that answers the four calls of
// ToneService (POST /posts, PUT /posts/{id}, POST /users/app-push-code, GET /gesticons), keeping
// posts, push codes and gesticons in memory. Errors answer {"code","message"} with a 4xx status.
package apistub

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer

import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Instant
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicLong

class ApiServer {
    /** id -> the post's form fields, plus "authorization", "createdAt" and "modifiedAt". */
    val posts: MutableMap<String, MutableMap<String, String>> = ConcurrentHashMap()

    /** Authorization -> the push code it sent. */
    val pushCodes: MutableMap<String, String> = ConcurrentHashMap()

    /** Urls answered by GET /gesticons, in order. */
    val gesticons: MutableList<String> = CopyOnWriteArrayList()

    private val banned: MutableSet<String> = ConcurrentHashMap.newKeySet()
    private val nextPostId = AtomicLong()
    private val gson = Gson()
    private var server: HttpServer? = null
    private var executor: ExecutorService? = null

    private class ApiError(val status: Int, val code: String, message: String) : Exception(message)

    /** Binds 127.0.0.1 (port 0 picks a free one) and returns the port. */
    @Synchronized
    fun start(port: Int = 0): Int {
        check(server == null) { "already started" }
        val pool = Executors.newCachedThreadPool { r -> Thread(r, "apistub").apply { isDaemon = true } }
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        http.createContext("/") { exchange -> handle(exchange) }
        http.executor = pool
        http.start()
        server = http
        executor = pool
        return http.address.port
    }

    @Synchronized
    fun stop() {
        server?.stop(0)
        executor?.shutdownNow()
        server = null
        executor = null
    }

    /** Every later call with this Authorization answers 403 USER_BANNED. */
    fun ban(authorization: String) {
        banned.add(authorization)
    }

    private fun handle(exchange: HttpExchange) {
        val (status, body) = try {
            200 to route(exchange)
        } catch (e: ApiError) {
            e.status to mapOf("code" to e.code, "message" to e.message)
        } catch (e: Exception) {
            500 to mapOf("code" to "SERVER_ERROR", "message" to e.toString())
        }
        try {
            reply(exchange, status, body)
        } catch (e: IOException) {
            // the client went away; nothing to answer
        } finally {
            exchange.close()
        }
    }

    private fun route(exchange: HttpExchange): Any {
        val authorization = exchange.requestHeaders.getFirst("Authorization")
        if (authorization.isNullOrBlank()) throw ApiError(401, "UNAUTHORIZED", "Authorization header is required")
        if (authorization in banned) throw ApiError(403, "USER_BANNED", "this user is banned")

        val method = exchange.requestMethod.uppercase()
        val path = exchange.requestURI.path.trimEnd('/')
        val postId = Regex("/posts/([^/]+)").matchEntire(path)?.groupValues?.get(1)
        return when {
            path == "/posts" && method == "POST" -> posting(authorization, form(exchange))
            postId != null && method == "PUT" -> modifyPost(postId, form(exchange))
            path == "/users/app-push-code" && method == "POST" -> appPushCode(authorization, form(exchange))
            path == "/gesticons" && method == "GET" -> mapOf("contents" to gesticons.map { mapOf("url" to it) })
            else -> throw ApiError(404, "NOT_FOUND", "no such path: $path")
        }
    }

    private fun posting(authorization: String, fields: Map<String, String>): Any {
        requireFields(fields, "text", "audio")
        val id = nextPostId.incrementAndGet().toString()
        val now = Instant.now().toString()
        val post = ConcurrentHashMap<String, String>()
        post.putAll(fields)
        post["authorization"] = authorization
        post["createdAt"] = now
        post["modifiedAt"] = now
        posts[id] = post
        return postJson(id, post)
    }

    private fun modifyPost(id: String, fields: Map<String, String>): Any {
        requireFields(fields, "text")
        val post = posts[id] ?: throw ApiError(404, "NOT_FOUND", "no post $id")
        post["text"] = fields.getValue("text")
        when (val photo = fields["targetPhoto"]) {
            null -> Unit
            "none" -> post.remove("targetPhoto")
            else -> post["targetPhoto"] = photo
        }
        post["modifiedAt"] = Instant.now().toString()
        return emptyMap<String, String>()
    }

    private fun appPushCode(authorization: String, fields: Map<String, String>): Any {
        requireFields(fields, "appPushCode")
        pushCodes[authorization] = fields.getValue("appPushCode")
        return emptyMap<String, String>()
    }

    private fun requireFields(fields: Map<String, String>, vararg names: String) {
        for (name in names) {
            if (name !in fields) throw ApiError(400, "MISSING_FIELD", "$name is required")
        }
    }

    /** The shape of PostApi. The audio itself is kept, not served. */
    private fun postJson(id: String, post: Map<String, String>): Map<String, Any?> {
        return mapOf(
            "id" to id,
            "text" to post["text"],
            "audioUrl" to "/audio/$id.m4a",
            "playCount" to "0",
            "likeCount" to "0",
            "replyCount" to "0",
            "createdAt" to post["createdAt"],
            "modifiedAt" to post["modifiedAt"],
            "like" to false,
            "play" to false
        )
    }

    private fun form(exchange: HttpExchange): Map<String, String> {
        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val fields = HashMap<String, String>()
        for (pair in body.split('&')) {
            if (pair.isEmpty()) continue
            val name = pair.substringBefore('=')
            val value = pair.substringAfter('=', "")
            fields[URLDecoder.decode(name, "UTF-8")] = URLDecoder.decode(value, "UTF-8")
        }
        return fields
    }

    private fun reply(exchange: HttpExchange, status: Int, body: Any) {
        val bytes = gson.toJson(body).toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }
}

/** Runs the server on args[0] (default 8080) until the process is stopped. */
fun main(args: Array<String>) {
    val server = ApiServer()
    val port = server.start(args.firstOrNull()?.toInt() ?: 8080)
    println("API stand-in listening on http://127.0.0.1:$port/")
    Runtime.getRuntime().addShutdownHook(Thread { server.stop() })
    CountDownLatch(1).await()
}
