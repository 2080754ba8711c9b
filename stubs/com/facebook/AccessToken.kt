// Stand-in for the Facebook Android SDK's AccessToken: the token and user id a sign-in gives.
package com.facebook

data class AccessToken(val token: String, val userId: String)
