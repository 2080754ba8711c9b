package my.tone

import android.os.Looper
import android.webkit.WebView
import apistub.ApiServer
import my.tone.remote.service.RetrofitClient
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowWebView

/** Keeps every URL the latest WebView loads, so a test sees all the JavaScript the bridge sent, in order. */
@Implements(WebView::class)
class RecordingWebView : ShadowWebView() {
    init {
        loaded.clear()
    }

    @Implementation
    override fun loadUrl(url: String) {
        loaded.add(url)
        super.loadUrl(url)
    }

    companion object {
        val loaded: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())
    }
}

/** The API stand-in on a free port of 127.0.0.1, with RetrofitClient pointed at it. */
fun startApi(): ApiServer {
    val api = ApiServer()
    System.setProperty(RetrofitClient.API_URL_PROPERTY, "http://127.0.0.1:${api.start()}/")
    return api
}

/** Runs the main looper until the condition holds (work on IO threads and the API included). */
fun waitUntil(seconds: Int = 10, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + seconds * 1000L
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        check(System.currentTimeMillis() < end) { "timed out; page got ${RecordingWebView.loaded}" }
        Thread.sleep(10)
    }
}

/** The JavaScript the bridge sent that calls applyFunction(name, ...). */
fun sentToPage(name: String): List<String> =
    synchronized(RecordingWebView.loaded) { RecordingWebView.loaded.filter { it.startsWith("javascript:applyFunction('$name'") } }
