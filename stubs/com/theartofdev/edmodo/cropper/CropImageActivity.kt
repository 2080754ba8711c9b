// Stand-in for Android-Image-Cropper 2.x: the crop screen. With no UI, it crops the picture at once:
// centred to the asked aspect ratio, written as a JPEG into cacheDir, and returns its file Uri.
package com.theartofdev.edmodo.cropper

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.Bundle

import androidx.exifinterface.media.ExifInterface

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class CropImageActivity : Activity() {
    companion object {
        // Pictures are scaled down on decoding until the longer side fits this.
        private const val MAX_SIDE = 2048
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) return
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
        val picture = rotate(decode(source), orientation(source))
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
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        contentResolver.openInputStream(source)?.use { BitmapFactory.decodeStream(it, null, bounds) }
        var sampleSize = 1
        while (maxOf(bounds.outWidth, bounds.outHeight) / sampleSize > MAX_SIDE) sampleSize *= 2
        val options = BitmapFactory.Options().apply { inSampleSize = sampleSize }
        val stream = contentResolver.openInputStream(source) ?: throw IOException("cannot open $source")
        return stream.use { BitmapFactory.decodeStream(it, null, options) }
            ?: throw IOException("not a picture: $source")
    }

    private fun orientation(source: Uri): Int {
        return try {
            contentResolver.openInputStream(source)?.use {
                ExifInterface(it).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
            } ?: ExifInterface.ORIENTATION_NORMAL
        } catch (e: Exception) {
            ExifInterface.ORIENTATION_NORMAL
        }
    }

    private fun rotate(picture: Bitmap, orientation: Int): Bitmap {
        val degrees = when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90f
            ExifInterface.ORIENTATION_ROTATE_180 -> 180f
            ExifInterface.ORIENTATION_ROTATE_270 -> 270f
            else -> return picture
        }
        val matrix = Matrix().apply { postRotate(degrees) }
        return Bitmap.createBitmap(picture, 0, 0, picture.width, picture.height, matrix, true)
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
