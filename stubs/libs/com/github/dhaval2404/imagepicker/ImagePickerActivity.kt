// Stand-in for the dhaval2404 ImagePicker library 2.x (not served on Maven Central): takes a photo or picks an image and answers with its Uri (declare it in the manifest).
package com.github.dhaval2404.imagepicker

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore

class ImagePickerActivity : Activity() {
    companion object {
        const val EXTRA_SOURCE = "extra.image_source"
        const val EXTRA_CROP = "extra.crop"
        const val EXTRA_MIME_TYPES = "extra.mime_types"
        const val SOURCE_BOTH = 0
        const val SOURCE_CAMERA = 1
        const val SOURCE_GALLERY = 2
        private const val REQUEST_CAMERA = 4281
        private const val REQUEST_GALLERY = 4282
        private const val STATE_PHOTO_URI = "state.photo_uri"
    }

    private var photoUri: Uri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        photoUri = savedInstanceState?.getParcelable(STATE_PHOTO_URI)
        if (savedInstanceState != null) return
        try {
            // Any source other than camera, SOURCE_BOTH included, opens the gallery straight away
            // in this stub, whereas the library first lets the user choose between camera and
            // gallery.
            if (intent.getIntExtra(EXTRA_SOURCE, SOURCE_BOTH) == SOURCE_CAMERA) {
                val uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
                    put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg")
                    put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                }) ?: throw IllegalStateException("Could not create the photo file")
                photoUri = uri
                startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri), REQUEST_CAMERA)
            } else {
                val mimeTypes = intent.getStringArrayExtra(EXTRA_MIME_TYPES) ?: emptyArray()
                val pick = Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("image/*")
                if (mimeTypes.isNotEmpty()) pick.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
                startActivityForResult(pick, REQUEST_GALLERY)
            }
        } catch (e: Exception) {
            finishWithError(e.message ?: e.toString())
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(STATE_PHOTO_URI, photoUri)
    }

    @Deprecated("Activity result of the camera or gallery")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) {
            photoUri?.let { contentResolver.delete(it, null, null) }
            setResult(RESULT_CANCELED)
            finish()
            return
        }
        val uri = if (requestCode == REQUEST_CAMERA) photoUri else data?.data
        if (uri == null) {
            finishWithError("No image was returned")
            return
        }
        setResult(RESULT_OK, Intent().setData(uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
        finish()
    }

    private fun finishWithError(message: String) {
        setResult(ImagePicker.RESULT_ERROR, Intent().putExtra(ImagePicker.EXTRA_ERROR, message))
        finish()
    }
}
