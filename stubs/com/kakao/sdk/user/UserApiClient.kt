// Stand-in for the Kakao SDK's UserApiClient: no service is reached; login and me answer cancelled
// (null, with an error) unless a test set testToken / testUser, on the caller's thread.
package com.kakao.sdk.user

import android.content.Context

import com.kakao.sdk.auth.model.OAuthToken
import com.kakao.sdk.user.model.User

class UserApiClient private constructor() {
    @Volatile
    var testToken: OAuthToken? = null

    @Volatile
    var testUser: User? = null

    companion object {
        @JvmStatic
        val instance = UserApiClient()
    }

    fun loginWithKakaoAccount(context: Context, callback: (token: OAuthToken?, error: Throwable?) -> Unit) {
        val token = testToken
        // The callback runs before this returns; the SDK calls back later, after the user acts.
        callback(token, if (token == null) IllegalStateException("login cancelled") else null)
    }

    fun me(callback: (user: User?, error: Throwable?) -> Unit) {
        val user = testUser
        callback(user, if (user == null) IllegalStateException("no signed-in user") else null)
    }
}
