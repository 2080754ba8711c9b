// Stand-in for Firebase Cloud Messaging's token: no service is reached; getToken gives a random id
// made once per install and kept in SharedPreferences.
package com.google.firebase.messaging

import android.content.Context
import android.content.SharedPreferences

import java.util.UUID

class FirebaseMessaging private constructor(private val prefs: SharedPreferences) {
    companion object {
        private const val PREFS = "push_token"
        private const val KEY_TOKEN = "token"

        @JvmStatic
        fun getInstance(context: Context): FirebaseMessaging {
            val app = context.applicationContext ?: context
            return FirebaseMessaging(app.getSharedPreferences(PREFS, Context.MODE_PRIVATE))
        }
    }

    /**
     * This returns the token directly; the library's getToken returns a Task.
     */
    fun getToken(): String {
        synchronized(FirebaseMessaging::class.java) {
            prefs.getString(KEY_TOKEN, null)?.let { return it }
            val token = UUID.randomUUID().toString()
            prefs.edit().putString(KEY_TOKEN, token).commit()
            return token
        }
    }
}
