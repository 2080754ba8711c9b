// Stand-in for the Naver ID login SDK: no service is reached; authenticate answers cancelled (null)
// unless a test set testProfile, and then gives that profile, on the caller's thread.
package com.navercorp.nid

import android.content.Context

object NaverIdLoginSDK {
    @Volatile
    var testProfile: NidProfile? = null

    /**
     * The SDK's authenticate takes an OAuthLoginCallback and gives no profile; this hands one
     * straight back.
     */
    fun authenticate(context: Context, callback: (NidProfile?) -> Unit) {
        callback(testProfile)
    }
}
