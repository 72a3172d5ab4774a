package com.galvilor.alldevice.utils

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ObjectSerializerTest {

    @Test
    fun listSurvivesTheRoundTripThroughAString() {
        val list = arrayListOf("steps", "calories", "")
        val text = ObjectSerializer.serialize(list)
        assertEquals(true, text.all { it in 'a'..'p' })
        assertEquals(list, ObjectSerializer.deserialize(text))
        assertNull(ObjectSerializer.deserialize(ObjectSerializer.serialize(null)))
    }
}
