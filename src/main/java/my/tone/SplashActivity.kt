/*
 * Launch screen with no layout of its own. It gives RetrofitClient the device's Android ID and any
 * stored token, then opens WebActivity on the first-run or main link and finishes.
 */
package my.tone

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import my.tone.remote.service.RetrofitClient

class SplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val preferenceManager = PreferenceManager(application)
        RetrofitClient.setSsaid(Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID))
        RetrofitClient.setAuthorization(preferenceManager.token)

        // Without a stored user the page opens on its first-run (sign-in) link.
        val link = if (preferenceManager.username == null) BuildConfig.FIRST_LINK else BuildConfig.WEB_LINK
        startActivity(Intent(this, WebActivity::class.java).putExtra(WebActivity.EXTRA_URL, link))
        // Finishing takes the splash off the back stack, so Back from the page does not return
        // here.
        finish()
    }
}
