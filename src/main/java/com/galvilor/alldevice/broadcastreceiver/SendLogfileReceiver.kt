/*
 * Zips the app's log files when a broadcast arrives, uploads the zip to the server and then
 * removes it. onReceive starts CreateAsyncTask, which writes the zip in the background. Its
 * onPostExecute then starts UploadAsyncTask, which calls uploadFile and then deleteFile. Every
 * step rebuilds the same folder and zip path from Globals and WsConstants, so the zip written by
 * the first task is the one sent and deleted by the second. Exceptions are caught inside each step
 * and are not rethrown, so a failure in one stage is logged or printed and the chain goes on or
 * stops quietly.
 */
package com.galvilor.alldevice.broadcastreceiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.AsyncTask
import com.library.galvilor.AndroidLog
import com.library.galvilor.Globals
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.MultipartUtility
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import java.io.File
import java.io.IOException
import java.util.Arrays
import org.json.JSONObject

class SendLogfileReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        try {
            Utils.addDebugDetailsToLog(context)
            // Passing true selects the branch that collects every log path, not only the newest
            // two.
            val task = CreateAsyncTask(true)
            task.execute()
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Call CreateAsyncTask", e)
        }
    }

    /**
     * isAll picks between all paths containing "Log" and at most the two newest such paths.
     */
    private inner class CreateAsyncTask(var isAll: Boolean) :
        AsyncTask<Void?, Void?, Void?>() {
        override fun doInBackground(vararg params: Void?): Void? {
            try {
                AndroidLog.i(TAG, "Send All clicked...")
                // The folder is the main dir plus FOLDER_NAME and "/V" followed by APP_VERSION,
                // and it is created when missing. If listFiles still returns null, the !! throws
                // and the catch below logs it.
                val filesDir =
                    File(Globals.FOLDER_MAIN_DIR, Globals.FOLDER_NAME + "/V" + Globals.APP_VERSION)
                if (!filesDir.exists()) {
                    filesDir.mkdirs()
                }
                val files = filesDir.listFiles()!!

                // Newest files first
                Arrays.sort(files) { file1: File, file2: File ->
                    java.lang.Long.compare(
                        file2.lastModified(),
                        file1.lastModified()
                    )
                }
                var paths: Array<String?>
                if (!isAll) {
                    // The array holds at most two slots, filled newest first and only by paths
                    // containing "Log". With files [Log2, data, Log1], slot 0 gets Log2, data is
                    // skipped, slot 1 gets Log1 and the loop then breaks. Slots with no match stay
                    // null.
                    paths = arrayOfNulls(if (files.size < 2) files.size else 2)
                    var i = 0
                    for (file: File in files) {
                        if (i < 2) {
                            val absolutePath = file.getAbsolutePath()
                            if (absolutePath.contains("Log")) {
                                paths[i] = absolutePath
                                i++
                            }
                        } else {
                            break
                        }
                    }

                } else {
                    // The array is sized for every file, but i advances only on a match, so any
                    // null slots sit at the end.
                    paths = arrayOfNulls(files.size)
                    var i = 0
                    for (file: File in files) {
                        val absolutePath = file.getAbsolutePath()
                        if (absolutePath.contains("Log")) {
                            paths[i] = absolutePath
                            i++
                        }
                    }
                }
                // The zip is written into the same folder under LOG_ZIP_FILE_PATH. onPostExecute,
                // uploadFile and deleteFile all read it back from that path.
                Utils.zip(paths, filesDir.absolutePath + WsConstants.LOG_ZIP_FILE_PATH)
            } catch (e: Exception) {
                try {
                    AndroidLog.i(
                        TAG,
                        "isAll ?" + isAll + "Exception in creating zip file.." + e.message + e.cause
                    )
                } catch (ex: Exception) {
                    AndroidLog.i(
                        TAG,
                        "Exception in uploading zip file.." + ex.message + ex.cause
                    )
                }
            }
            return null
        }

        /**
         * Runs on the main thread after doInBackground, which swallows its own exceptions, so the
         * upload is started whether or not the zip was written.
         */
        override fun onPostExecute(aVoid: Void?) {
            super.onPostExecute(aVoid)
            try {
                val filesDir =
                    File(Globals.FOLDER_MAIN_DIR, Globals.FOLDER_NAME + "/V" + Globals.APP_VERSION)
                if (!filesDir.exists()) {
                    filesDir.mkdirs()
                }
                // Gives the size in whole kilobytes by integer division, so 3000 bytes gives 2.
                // File.length returns 0 for a missing file. The value is only logged and does not
                // gate the upload.
                val length = (File(filesDir.absolutePath + WsConstants.LOG_ZIP_FILE_PATH).length() / 1024)
                    .toString().toInt()
                AndroidLog.i(TAG, "file size : $length")
                val uploadAsyncTask = UploadAsyncTask()
                uploadAsyncTask.execute()

            } catch (e: Exception) {
                AndroidLog.i(
                    TAG,
                    "Exception in getting file size.." + e.message + e.cause
                )
            }
        }
    }

    private inner class UploadAsyncTask : AsyncTask<Void?, Void?, Void?>() {
        override fun doInBackground(vararg params: Void?): Void? {
            try {
                uploadFile()
                deleteFile()
            } catch (e: Exception) {
                AndroidLog.i(
                    TAG,
                    "Exception in uploading zip file.." + e.message + e.cause
                )
            }
            return null
        }
    }

    /**
     * Sends the zip as a multipart request with the access token in the query string and an OS
     * form field. The reply message is only logged.
     */
    fun uploadFile() {
        try {
            val requestURL =
                WsConstants.KEY_UPLOAD_LOG_FILE + "?access_token=" + AppPreferences.getAccessToken()
            var multipart: MultipartUtility? = null
            try {
                multipart = MultipartUtility(requestURL, "UTF-8")
            } catch (e: IOException) {
                e.printStackTrace()
            }
            // If the constructor threw, multipart is still null here, so !! throws and the outer
            // catch logs it; nothing is sent.
            multipart!!.addFormField(WsConstants.REVIEW_APP_DATA_KEYS.OS, "Android")
            var zipFile: File
            try {
                val filesDir = File(
                    Globals.FOLDER_MAIN_DIR,
                    Globals.FOLDER_NAME + "/V" + Globals.APP_VERSION
                )
                if (!filesDir.exists()) {
                    filesDir.mkdirs()
                }
                zipFile = File(filesDir.absolutePath + WsConstants.LOG_ZIP_FILE_PATH)
                // If attaching the file fails, nothing is sent.
                multipart.addFilePart("file_data[]", zipFile)
            } catch (e: IOException) {
                e.printStackTrace()
                return
            }
            try {
                // The string from finish is treated as the server reply and is parsed only when it
                // is non-null.
                val response = multipart.finish()
                if (response != null) {
                    AndroidLog.i(TAG, "Upload log response $response")

                    var uploadLogFileMessage = getMessage(response)
                    AndroidLog.i(
                        TAG,
                        "log upload message..$uploadLogFileMessage"
                    )
                }
            } catch (e: Exception) {
                AndroidLog.i(
                    TAG,
                    "Exception..." + e.message + e.cause
                )
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
        }
    }

    /**
     * Returns the "message" field, or null when it is absent, JSON null or the text is not valid
     * JSON. For example, {"success":true,"message":"ok"} logs true and returns "ok".
     */
    fun getMessage(response: String?): String? {
        try {
            val jsonObject = JSONObject(response!!)
            if (jsonObject.has("success")) {
                val success = jsonObject.optBoolean("success")
                AndroidLog.i(TAG, "log upload success..$success")
            }
            return if (!(jsonObject.has("message") && !jsonObject.isNull("message"))) {
                null
            } else jsonObject.optString("message")
        } catch (e: Exception) {
            AndroidLog.i(
                TAG,
                "Exception.." + e.message + e.cause
            )
        }
        return null
    }

    /**
     * Runs right after uploadFile, which catches all its own errors, so the zip is removed even
     * when the upload failed. The result of delete is ignored.
     */
    fun deleteFile() {
        try {
            val filesDir =
                File(Globals.FOLDER_MAIN_DIR, Globals.FOLDER_NAME + "/V" + Globals.APP_VERSION)
            if (!filesDir.exists()) {
                filesDir.mkdirs()
            }
            val file = File(filesDir.absolutePath + WsConstants.LOG_ZIP_FILE_PATH)
            file.delete()
        } catch (e: Exception) {
            AndroidLog.i(
                TAG,
                "Exception.." + e.message + e.cause
            )
        }
    }

    companion object {
        val TAG =
            SendLogfileReceiver::class.java.simpleName
    }
}
