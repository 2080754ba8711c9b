// Stand-in for the Facebook Android SDK's LoginManager: no service is reached; logIn answers
// cancelled (null) unless a test set testAccount, and then gives that token, on the caller's thread.
package com.facebook.login

import android.app.Activity

import com.facebook.AccessToken

class LoginManager private constructor() {
    @Volatile
    var testAccount: AccessToken? = null

    companion object {
        private val shared = LoginManager()

        @JvmStatic
        fun getInstance(): LoginManager {
            return shared
        }
    }

    fun logIn(activity: Activity, permissions: Collection<String>, callback: (AccessToken?) -> Unit) {
        callback(testAccount)
    }
}
