/*
 * Keeps one shared instance whose LiveData tells observers that the language changed, with updates
 * postable from any thread.
 */
package com.galvilor.alldevice.utils;

import androidx.lifecycle.MutableLiveData;

public class LanguageChangeSingleton {
    private static LanguageChangeSingleton languageChangeSingletonInstance;
    public boolean isLanguageUpdate;
    public MutableLiveData<Boolean> isLanguageUpdateLiveData = new MutableLiveData<>(false);

    private LanguageChangeSingleton() {

    }

    /**
     * Creates the instance on the first call and returns that same object on later calls.
     */
    public static LanguageChangeSingleton getInstance() {
        if (languageChangeSingletonInstance == null) {
            languageChangeSingletonInstance = new LanguageChangeSingleton();
        }
        return languageChangeSingletonInstance;
    }

    public void setLanguageUpdate(boolean value) {
        // postValue delivers on the main thread later, so getValue may still return the old value
        // right after this call; isLanguageUpdate is left untouched.
        isLanguageUpdateLiveData.postValue(value);
    }
}
