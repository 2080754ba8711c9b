package my.tone.remote.service

import okhttp3.Interceptor
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import my.tone.BuildConfig

/**
 * Holds the device id and sign-in token that every API request carries, and the service built on
 * them. The base URL is BuildConfig.API_LINK unless the system property API_URL_PROPERTY is set.
 */
object RetrofitClient {

    const val API_URL_PROPERTY = "tone.api.url"

    /**
     * This is volatile because the interceptor reads it on OkHttp's request threads, and the
     * setter may run on another thread.
     */
    @Volatile
    private var ssaid: String? = null

    @Volatile
    private var authorization: String? = null

    /**
     * This caches the built service and the base URL it was built for. Both are read and written
     * only inside the synchronized service getter.
     */
    private var toneService: ToneService? = null
    private var toneServiceUrl: String? = null

    fun getSsaid(): String? = ssaid

    fun setSsaid(ssaid: String?) {
        this.ssaid = ssaid
    }

    fun getAuthorization(): String? = authorization

    fun setAuthorization(authorization: String?) {
        this.authorization = authorization
    }

    // Each header is read per request, so a token set after the service was built is still sent.
    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .addInterceptor(Interceptor { chain ->
                val request = chain.request().newBuilder()
                // A null value leaves the header off rather than sending an empty one.
                getSsaid()?.let { request.header("ssaid", it) }
                getAuthorization()?.let { request.header("Authorization", it) }
                chain.proceed(request.build())
            })
            .build()
    }

    /**
     * Built again only when the base URL has changed since the last read.
     */
    val service: ToneService
        @Synchronized get() {
            val url = baseUrl()
            toneService?.let { if (url == toneServiceUrl) return it }
            val created = Retrofit.Builder()
                .baseUrl(url)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ToneService::class.java)
            toneService = created
            toneServiceUrl = url
            return created
        }

    private fun baseUrl(): String {
        val url = System.getProperty(API_URL_PROPERTY)?.takeIf { it.isNotBlank() } ?: BuildConfig.API_LINK
        return if (url.endsWith("/")) url else "$url/"
    }
}
