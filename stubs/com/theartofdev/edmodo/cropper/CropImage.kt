// Stand-in for Android-Image-Cropper 2.x: builds the request for CropImageActivity and reads its
// result back (request code 203, error result code 204).
package com.theartofdev.edmodo.cropper

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.fragment.app.Fragment

object CropImage {
    const val CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203
    const val CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204

    internal const val EXTRA_SOURCE = "crop_source"
    internal const val EXTRA_FIX_ASPECT_RATIO = "crop_fix_aspect_ratio"
    internal const val EXTRA_ASPECT_X = "crop_aspect_x"
    internal const val EXTRA_ASPECT_Y = "crop_aspect_y"
    internal const val EXTRA_RESULT_URI = "crop_result_uri"
    internal const val EXTRA_ERROR = "crop_error"

    @JvmStatic
    fun activity(uri: Uri?): ActivityBuilder {
        return ActivityBuilder(uri)
    }

    /** Never null: without data both uri and error are null. */
    @JvmStatic
    fun getActivityResult(data: Intent?): ActivityResult {
        // Without data this gives an empty result, unlike the library, which returns null.
        return ActivityResult(
            data?.getParcelableExtra<Uri>(EXTRA_RESULT_URI),
            data?.getStringExtra(EXTRA_ERROR)?.let { Exception(it) }
        )
    }

    class ActivityBuilder internal constructor(private val source: Uri?) {
        private var fixAspectRatio = false
        private var aspectX = 1
        private var aspectY = 1

        /** The result is always a rectangular JPEG, whatever the shape. */
        fun setCropShape(cropShape: CropImageView.CropShape): ActivityBuilder {
            return this
        }

        /** Without a fixed ratio the whole picture is kept. */
        fun setFixAspectRatio(fixAspectRatio: Boolean): ActivityBuilder {
            this.fixAspectRatio = fixAspectRatio
            return this
        }

        /** Setting a ratio also fixes it. */
        fun setAspectRatio(aspectRatioX: Int, aspectRatioY: Int): ActivityBuilder {
            require(aspectRatioX > 0 && aspectRatioY > 0) { "aspect ratio must be positive" }
            aspectX = aspectRatioX
            aspectY = aspectRatioY
            fixAspectRatio = true
            return this
        }

        private fun getIntent(context: Context): Intent {
            return Intent(context, CropImageActivity::class.java)
                .putExtra(EXTRA_SOURCE, source)
                .putExtra(EXTRA_FIX_ASPECT_RATIO, fixAspectRatio)
                .putExtra(EXTRA_ASPECT_X, aspectX)
                .putExtra(EXTRA_ASPECT_Y, aspectY)
        }

        fun start(activity: Activity) {
            activity.startActivityForResult(getIntent(activity), CROP_IMAGE_ACTIVITY_REQUEST_CODE)
        }

        fun start(context: Context, fragment: Fragment) {
            fragment.startActivityForResult(getIntent(context), CROP_IMAGE_ACTIVITY_REQUEST_CODE)
        }
    }

    class ActivityResult(val uri: Uri?, val error: Exception?)
}
