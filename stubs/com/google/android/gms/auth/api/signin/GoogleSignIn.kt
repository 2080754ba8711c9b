// Stand-in for Google Sign-In: no service is reached; signIn answers cancelled (null) unless a test
// set testAccount, and then gives that account, on the caller's thread.
package com.google.android.gms.auth.api.signin

import android.app.Activity

object GoogleSignIn {
    @Volatile
    var testAccount: GoogleSignInAccount? = null

    fun signIn(activity: Activity, callback: (GoogleSignInAccount?) -> Unit) {
        callback(testAccount)
    }
}
