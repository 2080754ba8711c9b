// Stand-in for the Naver ID login SDK's profile: the access token and profile a sign-in gives.
package com.navercorp.nid

/**
 * The SDK's NidProfile holds no access token.
 */
data class NidProfile(
    val accessToken: String,
    val id: String,
    val email: String?,
    val nickname: String?,
    val profileImage: String?
)
