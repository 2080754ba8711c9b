package my.tone.remote.service

import java.util.HashMap

import retrofit2.Response
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

import my.tone.remote.GesticonsApi
import my.tone.remote.PostApi

/**
 * Non-2xx replies are not thrown; they come back as a Response whose errorBody holds an
 * ErrorModel's JSON.
 */
interface ToneService {

    // fields: text, audio (base64), and optionally targetPhoto (base64) and topicId
    @FormUrlEncoded
    @POST("posts")
    suspend fun posting(@FieldMap params: HashMap<String, String>): Response<PostApi>

    // fields: text, and optionally targetPhoto ("none" removes the photo)
    @FormUrlEncoded
    @PUT("posts/{id}")
    suspend fun modifyPost(@Path("id") id: String, @FieldMap params: HashMap<String, String>): Response<Unit>

    // field: appPushCode
    @FormUrlEncoded
    @POST("users/app-push-code")
    suspend fun appPushCode(@FieldMap params: HashMap<String, String>): Response<Unit>

    /**
     * Like every call here, this returns a Response, so a failed status has to be checked with
     * isSuccessful and errorBody; it is not caught as an exception.
     */
    @GET("gesticons")
    suspend fun getGesticon(): Response<GesticonsApi>
}
