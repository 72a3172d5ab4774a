/*
 * Runs one request through AsyncTask's three phases. onPreExecute, on the main thread, may put up
 * a progress dialog. doInBackground builds the URL, opens an HttpURLConnection, writes any body
 * and turns the status or exception into a ServiceResponse. onPostExecute takes the dialog down
 * and passes that response and callTo to the helper. Because onPreExecute reads the dialog
 * options, setShowProgressDialog must be called before execute, and every failure becomes a
 * ResponseExceptionType rather than an escaping exception.
 */
package com.galvilor.alldevice.webservice.asynctask

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.os.AsyncTask
import com.galvilor.alldevice.R
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.library.galvilor.APIRequest
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import org.json.JSONObject
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.ProtocolException
import java.net.SocketTimeoutException
import java.net.URL
import java.net.URLEncoder
import java.net.UnknownHostException
import javax.net.ssl.SSLException

/**
 * Sends one APIRequest over HTTP and hands the ServiceResponse to the ServiceCallHelper that
 * started it: the body on success (2xx), otherwise the kind of failure and its message. The error
 * body stays in data for BAD_REQUEST (400) and TOKEN_EXPIRED (401), whose callers parse it.
 */
class APIRequestAsyncTask(
    private val context: Context?,
    private val callTo: String?,
    private val helper: ServiceCallHelper
) : AsyncTask<APIRequest, Void, ServiceResponse>() {

    private var showProgressDialog: Boolean = false
    private var progressDialogMessage: String? = null
    /**
     * Set in onPreExecute and cleared by dismissProgressDialog; it stays null when no dialog was
     * shown.
     */
    private var progressDialog: ProgressDialog? = null

    fun setShowProgressDialog(showProgressDialog: Boolean, progressDialogMessage: String?) {
        this.showProgressDialog = showProgressDialog
        this.progressDialogMessage = progressDialogMessage
    }

    override fun onPreExecute() {
        // Only an activity can host the dialog; view models pass the application context.
        if (showProgressDialog && context is Activity && !context.isFinishing) {
            // If show throws, the failure is only logged and the request still runs without a
            // dialog.
            try {
                // The last two arguments make it indeterminate and not cancelable, so the user
                // can't close it before the call ends.
                progressDialog = ProgressDialog.show(
                    context, null,
                    progressDialogMessage ?: context.getString(R.string.please_wait), true, false
                )
            } catch (e: Exception) {
                AndroidLog.i(TAG, "progress dialog not shown : " + e.message)
            }
        }
    }

    override fun doInBackground(vararg params: APIRequest?): ServiceResponse {
        val response = ServiceResponse()
        // Only the first request is sent; any others passed to execute are ignored.
        val apiRequest = params.firstOrNull()
        if (apiRequest == null) {
            response.responseExceptionType = ServiceResponse.ResponseExceptionType.UNKONWN
            response.exceptionMessage = "no request"
            return response
        }
        var connection: HttpURLConnection? = null
        try {
            val method = apiRequest.requestMethod ?: APIRequest.RequestMethod.GET
            val body = apiRequest.stringEntity
            // Params {a: "x y", b: "1"} encode to "a=x+y&b=1".
            val encodedParams = encode(apiRequest.params)
            // Parameters travel in the query string unless they are the (form) body.
            val paramsInBody = body == null && (method == APIRequest.RequestMethod.POST || method == APIRequest.RequestMethod.PUT)
            var url = apiRequest.url
            // With GET, the URL ".../p?x=1" and params a=b, this gives ".../p?x=1&a=b"; without a
            // '?' it gives ".../p?a=b". A POST with no body keeps its URL as it is.
            if (!paramsInBody && encodedParams.isNotEmpty()) {
                url += (if (url.contains("?")) "&" else "?") + encodedParams
            }
            // Cutting at access_token= keeps a token in the query out of the log, along with
            // everything after it.
            AndroidLog.i(TAG, "$method ${url.substringBefore("access_token=")}")

            connection = URL(url).openConnection() as HttpURLConnection
            connection.requestMethod = method.name
            // Both timeouts are in milliseconds: 30 s to connect, 60 s to read.
            connection.connectTimeout = CONNECT_TIMEOUT
            connection.readTimeout = READ_TIMEOUT
            connection.setRequestProperty("Accept", "application/json")
            // These are set after Accept, and setRequestProperty replaces values, so a caller's
            // Accept header wins.
            for ((name, value) in apiRequest.headers) {
                connection.setRequestProperty(name, value)
            }
            // A JSON body wins over form parameters; in that case the parameters were already put
            // in the query string.
            val payload: String? = when {
                body != null -> {
                    connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8")
                    body
                }
                paramsInBody -> {
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")
                    encodedParams
                }
                else -> null
            }
            if (payload != null) {
                connection.doOutput = true
                // use closes the stream once the bytes are written, before the response is read.
                connection.outputStream.use { it.write(payload.toByteArray(Charsets.UTF_8)) }
            }

            // Reading responseCode sends the request if it hasn't been sent yet, then waits for
            // the reply within READ_TIMEOUT.
            val statusCode = connection.responseCode
            // For 400 and above, getInputStream throws, so the body comes from errorStream
            // instead. errorStream may be null, and read then gives null.
            val text = read(if (statusCode < 400) connection.inputStream else connection.errorStream)
            AndroidLog.i(TAG, "$statusCode for $callTo")
            when {
                // Only 2xx counts as success; a 3xx that reaches here falls to OTHER.
                statusCode in 200..299 -> response.data = text
                statusCode == HttpURLConnection.HTTP_BAD_REQUEST -> {
                    response.data = text
                    fail(response, ServiceResponse.ResponseExceptionType.BAD_REQUEST, errorMessage(text, connection))
                }
                // Every 401 becomes TOKEN_EXPIRED, whatever its body says.
                statusCode == HttpURLConnection.HTTP_UNAUTHORIZED -> {
                    response.data = text
                    fail(response, ServiceResponse.ResponseExceptionType.TOKEN_EXPIRED, errorMessage(text, connection))
                }
                statusCode == HttpURLConnection.HTTP_NOT_FOUND ->
                    fail(response, ServiceResponse.ResponseExceptionType.NOT_FOUND, errorMessage(text, connection))
                // Any 5xx maps to INTERNAL_ERROR; statuses such as 403 or 409 fall to OTHER.
                statusCode >= 500 ->
                    fail(response, ServiceResponse.ResponseExceptionType.INTERNAL_ERROR, errorMessage(text, connection))
                else ->
                    fail(response, ServiceResponse.ResponseExceptionType.OTHER, errorMessage(text, connection))
            }
        } catch (e: SocketTimeoutException) {
            // A timeout before the connection was made says "connect timed out".
            val type = if (e.message?.contains("connect", ignoreCase = true) == true)
                // For example, a message of "connect timed out" gives CONNECTION_TIMEOUT, and
                // "Read timed out" gives RESPONSE_TIMEOUT.
                ServiceResponse.ResponseExceptionType.CONNECTION_TIMEOUT
            else
                ServiceResponse.ResponseExceptionType.RESPONSE_TIMEOUT
            fail(response, type, e.message)
        } catch (e: SSLException) {
            // SSLException, ProtocolException and UnknownHostException all extend IOException.
            // These branches must stay above the IOException catch, or that catch would take them
            // all.
            fail(response, ServiceResponse.ResponseExceptionType.CERTIFICATE_EXCEPTION, e.message)
        } catch (e: ProtocolException) {
            fail(response, ServiceResponse.ResponseExceptionType.CLIENT_PROTOCOL_EXCEPTION, e.message)
        } catch (e: UnknownHostException) {
            // A host that can't be resolved is reported as no connection.
            fail(response, ServiceResponse.ResponseExceptionType.NOCONNECTION, e.message)
        } catch (e: IOException) {
            fail(response, ServiceResponse.ResponseExceptionType.IOEXCEPTION, e.message)
        } catch (e: Exception) {
            // Only unexpected exceptions get their stack trace logged; the typed ones log just the
            // message, through fail.
            AndroidLog.logException(TAG, e)
            fail(response, ServiceResponse.ResponseExceptionType.UNKONWN, e.message)
        } finally {
            // Runs on every path; connection is still null when the failure came before it was
            // opened.
            connection?.disconnect()
        }
        // On success the type is still NONE, because only fail changes it.
        return response
    }

    override fun onPostExecute(result: ServiceResponse?) {
        dismissProgressDialog()
        // This runs on the main thread, so the helper's callback can touch views.
        helper.onServiceCallCompleted(result, callTo)
    }

    /**
     * A cancelled task only drops its dialog; the helper is never called, so the caller gets no
     * result.
     */
    override fun onCancelled(result: ServiceResponse?) {
        dismissProgressDialog()
    }

    private fun dismissProgressDialog() {
        try {
            // dismiss can throw once the activity's window has gone, so the failure is caught and
            // only logged.
            if (progressDialog != null && progressDialog!!.isShowing) progressDialog!!.dismiss()
        } catch (e: Exception) {
            AndroidLog.i(TAG, "progress dialog not dismissed : " + e.message)
        }
        // Cleared so that a second call does nothing.
        progressDialog = null
    }

    /**
     * data is left untouched, so a 400 or 401 keeps the body stored just before this call.
     */
    private fun fail(response: ServiceResponse, type: ServiceResponse.ResponseExceptionType, message: String?) {
        response.responseExceptionType = type
        response.exceptionMessage = message
        AndroidLog.i(TAG, "$callTo failed : $type $message")
    }

    /** The message of an error body ({"error": "x", "error_description": ...}, {"error": {"message": ...}} or {"message": ...}), else the HTTP status text. */
    private fun errorMessage(text: String?, connection: HttpURLConnection): String? {
        // {"error":{"message":"m"}} gives "m". {"error":"x","error_description":"d"} gives "d",
        // because a string error is skipped.
        try {
            // A null, empty or non-JSON body makes JSONObject throw, and the method falls through
            // to the status text.
            val json = JSONObject(text ?: "")
            val error = json.opt("error")
            if (error is JSONObject && error.has("message")) return error.optString("message")
            if (json.has("error_description")) return json.optString("error_description")
            if (json.has("message")) return json.optString("message")
        } catch (e: Exception) {
            // not a JSON body
        }
        // For example "404 Not Found"; responseCode is already known here, so this doesn't repeat
        // the request.
        return connection.responseCode.toString() + " " + connection.responseMessage
    }

    private fun encode(params: Map<String, String?>): String =
        params.entries.joinToString("&") {
            // A null value is sent empty: key b with null gives "b=". Entries keep the map's
            // order.
            URLEncoder.encode(it.key, "UTF-8") + "=" + URLEncoder.encode(it.value ?: "", "UTF-8")
        }

    private fun read(stream: InputStream?): String? =
        stream?.bufferedReader(Charsets.UTF_8)?.use { it.readText() }

    companion object {
        private const val TAG = "APIRequestAsyncTask"
        private const val CONNECT_TIMEOUT = 30000
        private const val READ_TIMEOUT = 60000
    }
}
