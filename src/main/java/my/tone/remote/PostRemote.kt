/*
 * Declares suspend calls for posting and editing posts, sending a push code and fetching
 * gesticons, each returning a nullable result.
 */
package my.tone.remote

import my.tone.model.Gesticons
import my.tone.model.Post

interface PostRemote {
    suspend fun posting(
        text: String,
        audio: String,
        photo: String?,
        topicId: String?
    ): Post? // 发布单个 Post

    suspend fun modify(id: String, text: String, targetPhoto: String?): String? // 编辑 Post

    suspend fun appPushCode(token: String): String? // push-code

    suspend fun getGesticon(): Gesticons? // 个性手势
}
