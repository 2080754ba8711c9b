/*
 * Checks how the post use case, taken from WebActivity's injected view model, handles replies from
 * a local HttpServer. The replies include HTML or empty error bodies, 2xx replies without a body,
 * and a 400 whose JSON has a code but no message. The server listens on a free loopback port.
 * RetrofitClient is pointed at it through the API_URL_PROPERTY system property before the use case
 * is taken from the graph.
 */
package my.tone.remote

import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import my.tone.ToneApplication
import my.tone.WebActivity
import my.tone.remote.service.RetrofitClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PostRemoteImplTest {
    private val app = RuntimeEnvironment.getApplication() as ToneApplication
    /**
     * Volatile because the server reads it on its own thread while the test thread changes it.
     */
    @Volatile private var rejectPosts = false

    /** Answers what the API stand-in never does: error bodies that are not JSON or have no message, and 2xx replies without a body. */
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/") { exchange ->
            val (status, body) = when (exchange.requestURI.path) {
                "/posts/1" -> 502 to "<html>Bad gateway</html>"
                "/users/app-push-code" -> 503 to ""
                "/posts" -> if (rejectPosts) 400 to """{"code":"TEXT_TOO_LONG"}""" else 204 to ""
                else -> 204 to ""
            }
            // A length of -1 tells HttpServer there is no body, which is how the 204 and the empty
            // 503 replies are sent.
            exchange.sendResponseHeaders(status, if (body.isEmpty()) -1 else body.length.toLong())
            exchange.responseBody.use { it.write(body.toByteArray()) }
        }
        start()
    }

    @After
    fun stop() {
        server.stop(0)
        // The authorization is set through RetrofitClient statically, so it is cleared to keep
        // later tests unsigned.
        RetrofitClient.setAuthorization(null)
    }

    @Test
    fun unreadableErrorBodiesFallBackToTheClientErrorAndEmptySuccessesReportNoData() {
        System.setProperty(RetrofitClient.API_URL_PROPERTY, "http://127.0.0.1:${server.address.port}/")
        RetrofitClient.setAuthorization("token-1")
        val remote = WebActivity().also { app.component.argument1("").argument2("").build().inject(it) }.viewmodel.postUseCase

        runBlocking {
            // Every unreadable error here gives the same fallback text, whether the body is HTML,
            // empty, or JSON without a message.
            assertEquals("UNKNOWN EEROR", remote.modify("1", "text", null))
            assertEquals("UNKNOWN EEROR", remote.appPushCode("push-1"))
            // A success without a body is reported as "no data" in the result's error field.
            assertEquals("no data", remote.posting("text", "audio", null, null).error)
            assertEquals("no data", remote.getGesticon().error)
            rejectPosts = true
            // The 400 body has a code but no message, and it still falls back to the same text.
            assertEquals("UNKNOWN EEROR", remote.posting("text", "audio", null, null).error)
        }
    }
}
