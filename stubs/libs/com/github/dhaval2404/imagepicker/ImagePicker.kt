// Stand-in for the dhaval2404 ImagePicker library 2.x (not served on Maven Central): builds the intent that picks an image with the camera or from the gallery.
package com.github.dhaval2404.imagepicker

import android.content.Intent
import androidx.fragment.app.Fragment

class ImagePicker {
    companion object {
        const val RESULT_ERROR = 64
        const val EXTRA_ERROR = "extra.error"

        @JvmStatic
        fun with(fragment: Fragment): Builder = Builder(fragment)

        @JvmStatic
        fun getError(data: Intent?): String = data?.getStringExtra(EXTRA_ERROR) ?: "Unknown Error!"
    }

    class Builder(private val fragment: Fragment) {
        private var source = ImagePickerActivity.SOURCE_BOTH
        private var crop = false
        private var mimeTypes = emptyArray<String>()

        fun cameraOnly(): Builder {
            source = ImagePickerActivity.SOURCE_CAMERA
            return this
        }

        fun galleryOnly(): Builder {
            source = ImagePickerActivity.SOURCE_GALLERY
            return this
        }

        /** Asks for a square image; the stand-in does not crop. */
        fun cropSquare(): Builder {
            crop = true
            return this
        }

        fun galleryMimeTypes(mimeTypes: Array<String>): Builder {
            this.mimeTypes = mimeTypes
            return this
        }

        /** Hands over the intent of ImagePickerActivity, which answers with the image's Uri as data. */
        fun createIntent(onResult: (Intent) -> Unit) {
            onResult(
                Intent(fragment.requireContext(), ImagePickerActivity::class.java)
                    .putExtra(ImagePickerActivity.EXTRA_SOURCE, source)
                    .putExtra(ImagePickerActivity.EXTRA_CROP, crop)
                    .putExtra(ImagePickerActivity.EXTRA_MIME_TYPES, mimeTypes)
            )
        }
    }
}
