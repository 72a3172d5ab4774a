package com.galvilor.alldevice;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.galvilor.alldevice";
    public static final String BASE_UPLOAD_URL = "https://uploads.data.stepsapp.example/";
    public static final String BASE_UPLOAD_URL_1 = "https://members.stepsapp.example";
    public static final String BASE_URL = "https://api.stepsapp.example/";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "production";
    public static final String KEY_UPLOAD_LOG_FILE = "https://members.stepsapp.example/custom/mobile/log-upload";
    public static final String SERVICE_URL = "service/";
    public static final String STORE_URL = "https://members.stepsapp.example/custom/mobile/redirect/store";
    public static final int VERSION_CODE = 205;
    public static final String VERSION_NAME = "10.0.10";
}
