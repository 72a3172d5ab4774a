/*
 * Turns Serializable objects into strings and back so they can be stored as text. serialize writes
 * the object with Java serialization, and encodeBytes then turns each byte into two letters.
 * deserialize reverses both steps, and a null object and an empty string map to each other.
 */
package com.galvilor.alldevice.utils

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

/**
 * Class to convert serializable objects to String and vice versa.
 */
object ObjectSerializer {
    /**
     * Method to serialize an object to string.
     */
    @Throws(IOException::class)
    fun serialize(obj: Serializable?): String {
        // A null object gives an empty string, which deserialize turns back into null.
        obj ?: return ""
        val serialObj = ByteArrayOutputStream()
        val objStream = ObjectOutputStream(serialObj)
        objStream.writeObject(obj)
        objStream.close()
        return encodeBytes(serialObj.toByteArray())
    }

    /**
     * Method to deserialize string to an object.
     */
    @Throws(IOException::class, ClassNotFoundException::class)
    fun deserialize(str: String?): Any? {
        if (str == null || str.isEmpty())
            return null
        val serialObj = ByteArrayInputStream(decodeBytes(str))
        val objStream = ObjectInputStream(serialObj)
        return objStream.readObject()
    }

    /**
     * Each byte becomes two letters from 'a' to 'p', high nibble first. For example, 0x3C gives
     * 3+'a' = 'd' and 12+'a' = 'm', so the result is "dm". The mask keeps negative bytes in range
     * after sign extension.
     */
    fun encodeBytes(bytes: ByteArray): String {
        val strBuf = StringBuffer()
        for (i in bytes.indices) {
            strBuf.append(((bytes[i].toInt() shr 4 and 0xF) + 'a'.code).toChar())
            strBuf.append(((bytes[i].toInt() and 0xF) + 'a'.code).toChar())
        }
        return strBuf.toString()
    }

    /**
     * Expects input as written by encodeBytes: an even length made only of the letters 'a' to 'p'.
     */
    fun decodeBytes(str: String): ByteArray {
        val bytes = ByteArray(str.length / 2)
        var i = 0
        while (i < str.length) {
            bytes[i / 2] = ((str[i] - 'a') shl 4).toByte()
            // The low nibble is added to the shifted high one. For example, "dm" gives 3 shl 4 =
            // 48, plus 12, which is 60, or 0x3C.
            bytes[i / 2] = (bytes[i / 2] + (str[i + 1] - 'a')).toByte()
            i += 2
        }
        return bytes
    }
}
