/*
 * The constructor opens the POST connection and its output stream at once. Callers then add parts
 * in order with addFormField and addFilePart, and call finish once to close the body and read the
 * reply. Text goes through the writer and file bytes go straight to the underlying stream, and
 * both share the connection's output.
 */
package com.galvilor.alldevice.utils

import java.io.File
import java.io.IOException
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.io.PrintWriter
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection

/**
 * A multipart/form-data POST: form fields and files are written as they are added, and finish()
 * sends the request and returns the server's reply.
 */
class MultipartUtility @Throws(IOException::class) constructor(requestURL: String, private val charset: String) {

    /**
     * Each part begins with -- and this boundary, and finish ends the body with the boundary
     * followed by --.
     */
    private val boundary: String = "===" + System.currentTimeMillis() + "==="
    private val httpConn: HttpURLConnection
    private val outputStream: OutputStream
    private val writer: PrintWriter

    init {
        httpConn = URL(requestURL).openConnection() as HttpURLConnection
        httpConn.useCaches = false
        httpConn.doOutput = true
        httpConn.doInput = true
        httpConn.requestMethod = "POST"
        httpConn.setRequestProperty("Content-Type", "multipart/form-data; boundary=$boundary")
        outputStream = httpConn.outputStream
        // With autoFlush on, PrintWriter flushes only on println, printf and format, so each
        // method flushes explicitly after its appends.
        writer = PrintWriter(OutputStreamWriter(outputStream, charset), true)
    }

    fun addFormField(name: String, value: String?) {
        writer.append("--").append(boundary).append(LINE_FEED)
        writer.append("Content-Disposition: form-data; name=\"").append(name).append("\"").append(LINE_FEED)
        writer.append("Content-Type: text/plain; charset=").append(charset).append(LINE_FEED)
        writer.append(LINE_FEED)
        writer.append(value ?: "").append(LINE_FEED)
        writer.flush()
    }

    @Throws(IOException::class)
    fun addFilePart(fieldName: String, uploadFile: File) {
        val fileName = uploadFile.name
        writer.append("--").append(boundary).append(LINE_FEED)
        writer.append("Content-Disposition: form-data; name=\"").append(fieldName)
            .append("\"; filename=\"").append(fileName).append("\"").append(LINE_FEED)
        writer.append("Content-Type: ").append(URLConnection.guessContentTypeFromName(fileName) ?: "application/octet-stream").append(LINE_FEED)
        writer.append("Content-Transfer-Encoding: binary").append(LINE_FEED)
        writer.append(LINE_FEED)
        // The header must leave the writer before raw bytes go to outputStream, or the file bytes
        // would land ahead of their header.
        writer.flush()
        uploadFile.inputStream().use { it.copyTo(outputStream) }
        outputStream.flush()
        writer.append(LINE_FEED)
        writer.flush()
    }

    /** Ends the request and returns the reply; a status other than 200 throws. */
    @Throws(IOException::class)
    fun finish(): String? {
        writer.append(LINE_FEED).flush()
        writer.append("--").append(boundary).append("--").append(LINE_FEED)
        writer.close()

        // Asking for responseCode makes the connection complete the request and read the status
        // line.
        val status = httpConn.responseCode
        if (status != HttpURLConnection.HTTP_OK) {
            httpConn.disconnect()
            throw IOException("Server returned non-OK status: $status")
        }
        val response = httpConn.inputStream.bufferedReader().use { it.readText() }
        httpConn.disconnect()
        return response
    }

    companion object {
        private const val LINE_FEED = "\r\n"
    }
}
