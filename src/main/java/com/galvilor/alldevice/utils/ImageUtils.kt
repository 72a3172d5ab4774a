package com.galvilor.alldevice.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.library.galvilor.AndroidLog
import java.io.FileOutputStream

/**
 * Image helpers of the upload screens.
 */
object ImageUtils {

    private const val TAG = "ImageUtils"
    private const val MAX_SIZE = 1024
    private const val JPEG_QUALITY = 80

    /**
     * Scales the image file down to at most MAX_SIZE pixels a side and rewrites it as JPEG in
     * place. Returns the path, or null when the file can't be read.
     */
    @JvmStatic
    fun compressImage(context: Context?, filePath: String): String? {
        try {
            val bounds = BitmapFactory.Options()
            bounds.inJustDecodeBounds = true
            BitmapFactory.decodeFile(filePath, bounds)
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null

            var sampleSize = 1
            while (bounds.outWidth / sampleSize > MAX_SIZE || bounds.outHeight / sampleSize > MAX_SIZE) {
                sampleSize *= 2
            }
            val options = BitmapFactory.Options()
            options.inSampleSize = sampleSize
            val bitmap: Bitmap = BitmapFactory.decodeFile(filePath, options) ?: return null
            FileOutputStream(filePath).use { bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, it) }
            bitmap.recycle()
            return filePath
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in compressing image.." + e.message)
            return null
        }
    }
}
