/*
 * Zips log files from the app's versioned log folder and uploads the archive to the server, with a
 * progress dialog shown for the whole sequence. The outer task builds the zip in the background.
 * Its onPostExecute then starts the inner UploadAsyncTask, which posts the zip as a multipart
 * request, deletes it and dismisses the dialog. The folder path and zip name are rebuilt the same
 * way in each step, so the zip written by doInBackground is the one uploadFile sends and
 * deleteFile removes. If the JSON response carries a message, it is shown as a toast.
 */
package com.galvilor.alldevice.webservice.asynctask

import android.app.ProgressDialog
import android.content.Context
import android.os.AsyncTask
import android.os.Handler
import android.widget.Toast

import com.library.galvilor.AndroidLog
import com.library.galvilor.Globals
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.MultipartUtility
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants

import java.io.File
import java.io.IOException

import org.json.JSONObject

/**
 * isAll chooses between zipping every matching file and zipping only the two newest; it is read
 * once, in doInBackground.
 */
class CreateAndUploadLogFilesAsyncTask(val context: Context, var isAll: Boolean) :
    AsyncTask<Void, Void, Void>() {
    /**
     * Created in onPreExecute and dismissed only by the inner upload task, so it stays visible
     * across both background steps.
     */
    private var progressDialog: ProgressDialog? = null
    private val TAG = "CreateAndUploadLogFilesAsyncTask"

    override fun onPreExecute() {
        super.onPreExecute()
        progressDialog = ProgressDialog(context)
        progressDialog!!.setMessage("Please wait..")
        progressDialog!!.show()
    }

    /**
     * Runs off the main thread. Any exception is caught and logged, including the one thrown when
     * listFiles returns null for an unreadable folder. onPostExecute still starts the upload
     * afterwards.
     */
    override fun doInBackground(vararg params: Void?): Void? {
        try {
            Utils.addDebugDetailsToLog(context)
            AndroidLog.i(TAG, "Send All clicked...")
            // Same path as in uploadFile and deleteFile; the zip is written inside this folder.
            val logDir = File(Globals.FOLDER_MAIN_DIR, Globals.FOLDER_NAME + "/V" + Globals.APP_VERSION)
            if (!logDir.exists()) {
                logDir.mkdirs()
            }

            // Newest files first
            val files = logDir.listFiles()
            // Comparing f2 to f1 sorts by lastModified in descending order, so index 0 is the
            // newest file.
            files.sortWith(Comparator { f1, f2 ->
                java.lang.Long.valueOf(f2.lastModified())
                    .compareTo(f1.lastModified())
            })

            val fileArr: Array<String?>

            if (!isAll) {
                // Only files whose absolute path contains "Log" are taken, newest first, up to
                // two. Example: five files where the 1st, 3rd and 4th match give a two-slot array
                // holding the 1st and 3rd. With fewer than two matches, the unfilled slots stay
                // null.
                fileArr = arrayOfNulls(if (files.size < 2) files.size else 2)
                var i = 0
                for (file in files) {
                    if (i < 2) {
                        if (file.absolutePath.contains("Log")) {
                            fileArr[i] = file.absolutePath
                            i++
                        }
                    } else {
                        break
                    }
                }
            } else {
                // Sized to every file in the folder, so slots past the last match stay null; for
                // example, 5 files with 3 matches leave indexes 3 and 4 null.
                fileArr = arrayOfNulls(files.size)
                var i = 0;
                for (file in files) {
                    if (file.absolutePath.contains("Log")) {
                        fileArr[i] = file.absolutePath
                        i++
                    }
                }
            }
            // The array is passed to Utils.zip as it is, including any null slots.
            Utils.zip(fileArr, logDir.absolutePath + WsConstants.LOG_ZIP_FILE_PATH)

        }catch (e:Exception){
            try {
                AndroidLog.i(TAG, "isAll ?"+isAll+"Exception in creating zip file.." + e.message + e.cause)
            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception in uploading zip file.." + e.message + e.cause)
            }
        }
        return null
    }

    /**
     * Runs on the main thread after doInBackground, whether or not the zip was built. It hands off
     * to a second task so the network call also runs off the main thread.
     */
    override fun onPostExecute(result: Void?) {
        super.onPostExecute(result)
        try {
            UploadAsyncTask().execute()
        }catch (e:Exception){
            AndroidLog.i(TAG, "Exception in getting file size.." + e.message + e.cause)
        }
    }

    /**
     * Inner so it can reach progressDialog and the outer uploadFile and deleteFile methods.
     */
    private inner class UploadAsyncTask :
        AsyncTask<Void, Void, Void>() {
        override fun doInBackground(vararg params: Void?): Void? {
            try {
                uploadFile()
                // Runs even when uploadFile returned early or logged an error, because uploadFile
                // catches its own exceptions.
                deleteFile()
            }catch (e:Exception){
                AndroidLog.i(TAG, "Exception in uploading zip file.." + e.message + e.cause)
            }
            return null
        }
        /**
         * Closes the dialog opened by the outer onPreExecute; the null and isShowing checks keep
         * dismiss from running on a dialog that is not shown.
         */
        override fun onPostExecute(result: Void?) {
            super.onPostExecute(result)
            if(progressDialog != null){
                if(progressDialog!!.isShowing){
                    progressDialog!!.dismiss()
                }
            }
        }
    }

    /**
     * Called on a background thread. The access token goes in the query string and the zip goes in
     * a multipart part named file_data[]. If the MultipartUtility constructor throws IOException,
     * multipart stays null, the !! below throws, and the outer catch logs it.
     */
    fun uploadFile() {
        try {
            val url = WsConstants.KEY_UPLOAD_LOG_FILE + "?access_token=" + AppPreferences.getAccessToken()
            var multipart: MultipartUtility? = null
            try {
                multipart = MultipartUtility(url, "UTF-8")
            } catch (e: IOException) {
                e.printStackTrace()
            }
            multipart!!.addFormField(WsConstants.REVIEW_APP_DATA_KEYS.OS, "Android")

            try {
                val logDir = File(Globals.FOLDER_MAIN_DIR, Globals.FOLDER_NAME + "/V" + Globals.APP_VERSION)
                if (!logDir.exists()) {
                    logDir.mkdirs()
                }
                multipart.addFilePart("file_data[]", File(logDir.absolutePath + WsConstants.LOG_ZIP_FILE_PATH))
            } catch (e: IOException) {
                e.printStackTrace()
                // Without the file part there is nothing to send, so the request is never
                // finished.
                return
            }

            try {
                val response = multipart.finish()
                if (response != null) {
                    AndroidLog.i(TAG, "Upload log response " + response)
                    val message = getMessage(response)
                    AndroidLog.i(TAG, "log upload message.." + message)

                    // A toast has to be shown on the main thread, hence the post to the context's
                    // main looper.
                    Handler(context.mainLooper).post {
                        if (message != null)
                            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                    }
                }
            } catch (e: Exception) {
                AndroidLog.i(TAG, "Eception..." + e.message + e.cause)
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
        }
    }

    /**
     * Removes the zip built by doInBackground; the result of delete is not checked, so a missing
     * file is ignored.
     */
    fun deleteFile(){
        try {
            val logDir = File(Globals.FOLDER_MAIN_DIR, Globals.FOLDER_NAME + "/V" + Globals.APP_VERSION)
            if (!logDir.exists()) {
                logDir.mkdirs()
            }
            val logZip = File(logDir.absolutePath + WsConstants.LOG_ZIP_FILE_PATH)
            logZip.delete()
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
        }

    }

    /**
     * Returns the response's "message" field when it is present and not JSON null, otherwise null;
     * "success" is only logged. Input that is not a JSON object makes the parse throw, which also
     * yields null.
     */
    fun getMessage(response: String?): String? {
        try {
            val json = JSONObject(response)
            var success = false
            if (json.has("success")) {
                success = json.optBoolean("success")
                AndroidLog.i(TAG, "log upload success.." + success)
            }

            if (json.has("message") && !json.isNull("message")) {
                return json.optString("message")
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
        }

        return null
    }
}
