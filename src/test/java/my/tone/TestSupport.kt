package my.tone

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.webkit.WebView
import androidx.core.content.FileProvider
import apistub.ApiServer
import java.io.FileDescriptor
import java.io.FileInputStream
import java.io.InputStream
import java.time.Duration
import java.util.concurrent.atomic.AtomicLong
import my.tone.record.db.RecordRoomDatabase
import my.tone.remote.service.RetrofitClient
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowImageDecoder
import org.robolectric.shadows.ShadowWebView

/** Keeps every URL the latest WebView loads, so a test sees all the JavaScript the bridge sent, in order. */
@Implements(WebView::class)
class RecordingWebView : ShadowWebView() {
    /**
     * Each new WebView gets a new shadow, so the list holds only the latest WebView's loads.
     */
    init {
        loaded.clear()
    }

    @Implementation
    override fun loadUrl(url: String) {
        loaded.add(url)
        super.loadUrl(url)
    }

    companion object {
        /**
         * sentToPage filters the list on the test thread while it holds the list's lock, as
         * iterating a synchronized list requires.
         */
        val loaded: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())
    }
}

/** The API stand-in on a free port of 127.0.0.1, with RetrofitClient pointed at it. */
fun startApi(): ApiServer {
    val api = ApiServer()
    // RetrofitClient reads this property, so it must be set before the app first builds its
    // client.
    System.setProperty(RetrofitClient.API_URL_PROPERTY, "http://127.0.0.1:${api.start()}/")
    return api
}

/** Runs the main looper and its clock (frame callbacks and binding included) by the given time. */
fun advance(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

/** Runs the main looper until the condition holds (work on IO threads and the API included). */
fun waitUntil(seconds: Int = 10, condition: () -> Boolean) {
    // The deadline uses wall time, because advance moves only the looper's clock.
    val end = System.currentTimeMillis() + seconds * 1000L
    while (true) {
        // 20 ms of looper time per round delivers results that IO threads have posted back to the
        // main thread.
        advance(20)
        // A condition that throws counts as not yet met, for example when a view it reads does not
        // exist yet.
        if (runCatching(condition).getOrDefault(false)) return
        // The check comes after the condition, so success on the last round still passes; the
        // message lists everything the page got.
        check(System.currentTimeMillis() < end) { "timed out; page got ${RecordingWebView.loaded}" }
        // Sleeping gives IO threads and the API server real time to run.
        Thread.sleep(10)
    }
}

/** The JavaScript the bridge sent that calls applyFunction(name, ...). */
fun sentToPage(name: String): List<String> =
    synchronized(RecordingWebView.loaded) { RecordingWebView.loaded.filter { it.startsWith("javascript:applyFunction('$name'") } }

/**
 * The device's MediaStore as an app on legacy storage (targetSdk 29) sees it: it takes the file path (_data) the
 * app gives. Robolectric's own media provider refuses _data as scoped storage does.
 */
class LegacyMediaStore : ContentProvider() {
    /**
     * Ids start at 1 for each provider instance, so the first insert returns uri/1.
     */
    private val nextId = AtomicLong()
    override fun onCreate() = true
    override fun insert(uri: Uri, values: ContentValues?): Uri = ContentUris.withAppendedId(uri, nextId.incrementAndGet())
    /**
     * Nothing is stored: insert only hands out an id, and queries find no rows.
     */
    override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor? = null
    override fun update(uri: Uri, values: ContentValues?, s: String?, a: Array<out String>?) = 0
    override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
    override fun getType(uri: Uri): String? = null
}

/**
 * A device with external storage and a legacy MediaStore, and nothing kept from an earlier test: the app's Room
 * instance and FileProvider's roots are static, while Robolectric gives every test a new app and new directories.
 */
fun freshDevice() {
    ShadowEnvironment.addExternalDir("sdcard")
    Robolectric.setupContentProvider(LegacyMediaStore::class.java, MediaStore.AUTHORITY)
    // Close the previous test's database, then clear the field, so the next open builds a database
    // in this test's directories.
    RecordRoomDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.let { field ->
        (field.get(null) as RecordRoomDatabase?)?.close()
        field.set(null, null)
    }
    // FileProvider caches its roots per authority, and those roots point at the previous test's
    // directories.
    FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }
}

/**
 * Robolectric's legacy ImageDecoder cannot open a file descriptor, which ImageView.setImageURI uses
 * for a file Uri: read the same file through the stream form it can decode.
 */
@Implements(ImageDecoder::class)
class FileImageDecoder : ShadowImageDecoder() {
    companion object {
        @JvmStatic
        @Implementation
        fun nCreate(fd: FileDescriptor, length: Long, preferAnimation: Boolean, src: ImageDecoder.Source): ImageDecoder =
            ShadowImageDecoder::class.java
                .getDeclaredMethod("ImageDecoder_nCreateInputStream", InputStream::class.java, ByteArray::class.java, ImageDecoder.Source::class.java)
                .apply { isAccessible = true }
                .invoke(null, FileInputStream(fd), ByteArray(0), src) as ImageDecoder
    }
}

/** Room refuses the main thread, as the app's own IO coroutines do. */
fun <T> off(block: () -> T): T {
    var result: Result<T>? = null
    // runCatching carries a failure back to the caller's thread; after join, result has always
    // been set.
    kotlin.concurrent.thread { result = runCatching(block) }.join()
    return result!!.getOrThrow()
}

/** What the main thread left uncaught while the block ran (printed here; on a device each one ends the app). */
fun crashesDuring(block: () -> Unit): List<Throwable> {
    val crashes = mutableListOf<Throwable>()
    // Uncaught exceptions are collected instead of ending the test at the first one.
    Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes.add(e) }
    try {
        block()
    } finally {
        // Clearing the handler restores default handling for later tests.
        Thread.currentThread().uncaughtExceptionHandler = null
    }
    return crashes
}
