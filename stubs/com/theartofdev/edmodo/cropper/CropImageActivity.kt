// Stand-in for Android-Image-Cropper 2.x: the crop screen. With no UI, it crops the picture at once:
// centred to the asked aspect ratio, written as a JPEG into cacheDir, and returns its file Uri.
package com.theartofdev.edmodo.cropper

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Unlike the library's crop screen, which waits for the user to adjust the crop and confirm it,
 * onCreate finishes before any frame is drawn. A missing source, an unreadable picture or a failed
 * write all end in result code 204, with the message as a string extra.
 */
class CropImageActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            val source: Uri = intent.getParcelableExtra<Uri>(CropImage.EXTRA_SOURCE)
                ?: throw IllegalArgumentException("no picture to crop")
            val result = crop(source)
            setResult(RESULT_OK, Intent().putExtra(CropImage.EXTRA_RESULT_URI, Uri.fromFile(result)))
        } catch (e: Exception) {
            setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, Intent().putExtra(CropImage.EXTRA_ERROR, e.message ?: e.toString()))
        }
        finish()
    }

    private fun crop(source: Uri): File {
        val picture = decode(source)
        val rect = if (intent.getBooleanExtra(CropImage.EXTRA_FIX_ASPECT_RATIO, false)) {
            centredRect(picture.width, picture.height,
                intent.getIntExtra(CropImage.EXTRA_ASPECT_X, 1),
                intent.getIntExtra(CropImage.EXTRA_ASPECT_Y, 1))
        } else {
            intArrayOf(0, 0, picture.width, picture.height)
        }
        val cropped = Bitmap.createBitmap(picture, rect[0], rect[1], rect[2], rect[3])
        val file = File.createTempFile("cropped_", ".jpg", cacheDir)
        FileOutputStream(file).use {
            if (!cropped.compress(Bitmap.CompressFormat.JPEG, 90, it)) throw IOException("could not write $file")
        }
        return file
    }

    private fun decode(source: Uri): Bitmap {
        val stream = contentResolver.openInputStream(source) ?: throw IOException("cannot open $source")
        return stream.use { BitmapFactory.decodeStream(it) } ?: throw IOException("not a picture: $source")
    }

    /** Largest rect of ratio x:y centred in width x height, as left, top, width, height. */
    private fun centredRect(width: Int, height: Int, x: Int, y: Int): IntArray {
        var w = width
        var h = height
        if (width.toLong() * y > height.toLong() * x) {
            w = maxOf(1, (height.toLong() * x / y).toInt())
        } else {
            h = maxOf(1, (width.toLong() * y / x).toInt())
        }
        return intArrayOf((width - w) / 2, (height - h) / 2, w, h)
    }
}
