package com.galvilor.alldevice.utils

import android.content.Context
import android.graphics.Bitmap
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
     * Scales the image file down to about MAX_SIZE pixels a side, turned upright by its EXIF
     * orientation (Utils.getImage), and rewrites it as JPEG in place. Returns the path, or null
     * when the file can't be read.
     */
    @JvmStatic
    fun compressImage(context: Context?, filePath: String): String? {
        try {
            val bitmap: Bitmap = Utils.getImage(filePath, MAX_SIZE) ?: return null
            FileOutputStream(filePath).use { bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, it) }
            bitmap.recycle()
            return filePath
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in compressing image.." + e.message)
            return null
        }
    }
}
