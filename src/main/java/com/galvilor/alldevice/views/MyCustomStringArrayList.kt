/*
 * Holds a list of strings with an extra case-insensitive lookup, contains1. The overridden members
 * only call through to ArrayList.
 */
package com.galvilor.alldevice.views

class MyCustomStringArrayList : ArrayList<String>() {
    // Case-insensitive lookup of a string in the list.
    fun contains1(o: Any): Boolean {
        // A non-String argument throws ClassCastException here.
        val obj = o as String
        for (objectInList in this) {
            if (obj.equals(objectInList, ignoreCase = true)) {
                return true
            }
        }
        return false
    }


    /**
     * This check is case-sensitive, unlike contains1.
     */
    override operator fun contains(localObject: String): Boolean {
        return super.contains(localObject)
    }

    override val size: Int
        get() = super.size

    override fun indexOf(localObject: String): Int {
        return super.indexOf(localObject)
    }

    override fun lastIndexOf(localObject: String): Int {
        return super.lastIndexOf(localObject)
    }

    override fun remove(localObject: String): Boolean {
        return super.remove(localObject)
    }
}
