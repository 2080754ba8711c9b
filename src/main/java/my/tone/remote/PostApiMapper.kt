/*
 * Converts a decoded PostApi into the app's Post model. entityToData copies each field across by
 * name. It rebuilds the author as a fresh User that carries only the username and the two photo
 * URLs, so any other user data is not kept.
 */
package my.tone.remote

import javax.inject.Inject

import my.tone.model.Post
import my.tone.model.User

class PostApiMapper @Inject constructor() : EntityMapper<PostApi, Post> {
    override fun dataToEntity(data: Post): PostApi {
        TODO("Not yet implemented")
    }

    override fun entityToData(entity: PostApi): Post {

        // A User is always created, even when entity.user is null, and its three fields then come
        // out null through the safe calls.
        val user = User(
            username = entity.user?.username,
            profilePhotoUrl = entity.user?.profilePhotoUrl,
            backgroundPhotoUrl = entity.user?.backgroundPhotoUrl
        )
        return Post(
            id = entity.id,
            user = user,
            text = entity.text,
            scope = entity.scope,
            audioUrl = entity.audioUrl,
            playCount = entity.playCount,
            likeCount = entity.likeCount,
            replyCount = entity.replyCount,
            createdAt = entity.createdAt,
            modifiedAt = entity.modifiedAt,
            like = entity.like,
            play = entity.play,
            timesAgo = entity.timesAgo
        )
    }

    override fun listEntityToData(entity: List<PostApi>): List<Post> {
        TODO("Not yet implemented")
    }
}
