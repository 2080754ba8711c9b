// Stand-in for the Kakao SDK's User: the signed-in user's id and profile fields.
package com.kakao.sdk.user.model

/**
 * Flat fields here; the SDK nests email and profile under kakaoAccount.
 */
data class User(
    val id: Long,
    val email: String?,
    val nickname: String?,
    val profileImageUrl: String?
)
