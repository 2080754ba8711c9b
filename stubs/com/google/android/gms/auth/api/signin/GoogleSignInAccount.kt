// Stand-in for Google Sign-In's GoogleSignInAccount: the id token and account id a sign-in gives.
package com.google.android.gms.auth.api.signin

data class GoogleSignInAccount(val idToken: String, val id: String)
