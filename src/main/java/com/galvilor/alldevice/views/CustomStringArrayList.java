package com.galvilor.alldevice.views;

import java.util.ArrayList;

/**
 * Change the functionality of check the string case sensetivity.
 * <p/>
 * ArrayList<String> arrListAllDescription = new ArrayList<String>();
 * arrListAllDescription.add("ABC");
 * <p/>
 * if (arrListAllDescription.contains("abc")) will return true.
 * <p/>
 * Where as original implementation of contains function in ArrayList class returns false.
 */

public class CustomStringArrayList extends ArrayList<String> {
    @Override
    public boolean contains(Object object) {
        // Matches case-insensitively. A non-String argument throws ClassCastException, and a null
        // argument throws NullPointerException. indexOf and remove stay case-sensitive.
        String content = (String) object;
        for (String str : CustomStringArrayList.this) {
            if (content.equalsIgnoreCase(str)) return true;
        }
        return false;
    }
}
