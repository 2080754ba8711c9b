package my.tone.remote

import android.content.Context
import android.util.Log

import com.google.gson.Gson

import java.util.HashMap

import javax.inject.Inject

import my.tone.PreferenceManager
import my.tone.model.Gesticons
import my.tone.model.Post
import my.tone.remote.service.RetrofitClient

class PostRemoteImpl @Inject constructor(val context: Context,
                                         val postMapper: PostApiMapper,
                                         val gesticonMapper: GesticonMapper,
                                         val preferenceManager: PreferenceManager
                                         )
    : PostRemote  {

    private val TAG = "class - " + PostRemoteImpl::class.java.simpleName
    private val TAG_DESC = "API : "

    /**
     * Always returns an ErrorModel: a missing, empty or unparsable error body falls back to code
     * "599_client", and a body without a message gets "UNKNOWN EEROR", so callers can read code and
     * message without null checks.
     */
    fun <T> errorChecker(response: retrofit2.Response<T>): ErrorModel {

        val adapter = Gson().getAdapter(ErrorModel::class.java)

        try {
            // errorBody() can only be read once, so each failed response goes through this method
            // a single time.
            return adapter.fromJson(response.errorBody()?.string()).apply { message = message ?: "UNKNOWN EEROR" }
        } catch (e: Exception) {
            return ErrorModel("599_client", "UNKNOWN EEROR", null)
        }
    }

    /**
     * On failure the error is reported inside the returned Post's error rather than thrown, so
     * callers must check error to tell success from failure.
     */
    override suspend fun posting(text: String, audio: String, photo: String?, topicId: String?): Post {

        val params = HashMap<String,String>()
        params["text"] = text
        params["audio"] = audio
        // Optional fields are left out of the request entirely when null instead of being sent as
        // empty values.
        if (photo != null) params["targetPhoto"] = photo
        if (topicId != null) params["topicId"] = topicId

        val response = RetrofitClient.service.posting(params)
        if (response.isSuccessful) {
             // A 2xx reply with an empty body does not throw; it returns a Post whose error is
             // "no data" instead of mapping.
             return postMapper.entityToData(response.body() ?: return Post(error = "no data"))
        } else {
            val error = errorChecker(response)
            Log.d(TAG,  "${TAG_DESC} posting // return code : ${error.code} // messagse : ${error.message}")
            // a banned user loses the stored login info
            if (error.code == "USER_BANNED")
                preferenceManager.clearInfo()
            return Post(error = error.message)
        }
    }

    /**
     * Returns null on success and the server's error message on failure.
     */
    override suspend fun modify(id: String, text: String, targetPhoto: String?): String? {

        val params = HashMap<String,String>()
        params["text"] = text
        if (targetPhoto != null) params["targetPhoto"] = targetPhoto

        val response = RetrofitClient.service.modifyPost(id, params )
        if (response.isSuccessful) {
            return null
        } else {
            val error = errorChecker(response)
            Log.d(TAG,  "${TAG_DESC} modify // return code : ${error.code} // messagse : ${error.message}")
            return error.message
        }
    }

    override suspend fun appPushCode(token: String): String? {

        val params = HashMap<String,String>()
        params["appPushCode"] = token

        val response = RetrofitClient.service.appPushCode(params)
        if (response.isSuccessful) {
            return null
        } else {
            val error = errorChecker(response)
            Log.d(TAG,  "${TAG_DESC} appPushCode // return code : ${error.code} // messagse : ${error.message}")
            return error.message
        }
    }

    override suspend fun getGesticon(): Gesticons {
        val response = RetrofitClient.service.getGesticon()
        if (response.isSuccessful) {
          // As in posting, an empty successful body yields a Gesticons carrying "no data" rather
          // than an exception.
          return gesticonMapper.entityToData(response.body() ?: return Gesticons(error = "no data"))
        } else {
            val error = errorChecker(response)
            Log.d(TAG,  "${TAG_DESC} posting // return code : ${error.code} // messagse : ${error.message}")
            return Gesticons(error = error.message)
        }
    }
}
