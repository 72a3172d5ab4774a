package com.galvilor.alldevice.dbhelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.galvilor.alldevice.bean.BluetoothDeviceBeanDB;
import com.galvilor.alldevice.bean.CacheDataBean;
import com.galvilor.alldevice.bean.CorporateProfileBean;
import com.galvilor.alldevice.bean.UserBean;
import com.galvilor.alldevice.parser.JSONParser;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.library.galvilor.AndroidLog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * The app's local database: the response cache (keyed by the call's key, with the time it was
 * stored), the users with the current one marked active, their corporate/health profiles, the last
 * sync time and the linked devices. Users, profiles and devices are kept as JSON of their beans.
 */
public class GalviLorDBHelper extends SQLiteOpenHelper {

    private static final String TAG = "GalviLorDBHelper";
    private static final String DATABASE_NAME = "galvilor.db";
    private static final int DATABASE_VERSION = 1;

    private static final String TABLE_CACHE = "cache";
    private static final String TABLE_USER = "user";
    private static final String TABLE_USER_PROFILE = "user_profile";
    private static final String TABLE_LAST_SYNC = "last_sync";
    private static final String TABLE_BLUETOOTH_DEVICE = "bluetooth_device";

    /** The form of cache dates and of the last sync time, as their readers parse them. */
    private static final String DATE_FORMAT = "dd MMM yyyy | hh:mm aa";
    /** The form in which the server sends a last sync time. */
    private static final String SERVER_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /** The profile is stored in its own table, so it is left out of the user's JSON. */
    private final Gson gson = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            return f.getDeclaringClass() == UserBean.class && f.getName().equals("corporateProfileBean");
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            return false;
        }
    }).create();

    public GalviLorDBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_CACHE + " (cache_key TEXT PRIMARY KEY, cache_value TEXT, cache_date TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_USER + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT, is_active INTEGER, data TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_USER_PROFILE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, data TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_LAST_SYNC + " (user_id TEXT PRIMARY KEY, sync_time TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_BLUETOOTH_DEVICE + " (device_id TEXT PRIMARY KEY, user_id TEXT, data TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CACHE);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_USER);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_USER_PROFILE);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_LAST_SYNC);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_BLUETOOTH_DEVICE);
        onCreate(db);
    }

    private static String formatDate(Date date) {
        return new SimpleDateFormat(DATE_FORMAT).format(date);
    }

    // ---------------------------------------------------------------- cache

    /** Stores the value under the bean's key, stamped with the current time; a row with the same key is replaced. */
    public void insertCache(CacheDataBean cacheDataBean) {
        if (cacheDataBean == null || cacheDataBean.getKey() == null) return;
        ContentValues values = new ContentValues();
        values.put("cache_key", cacheDataBean.getKey());
        values.put("cache_value", cacheDataBean.getValue());
        values.put("cache_date", formatDate(new Date()));
        getWritableDatabase().insertWithOnConflict(TABLE_CACHE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The entry stored under the key, or null. */
    public CacheDataBean getCachedData(String key) {
        return queryCache("cache_key = ?", key);
    }

    /** The entry whose stored value equals the given one, or null. */
    public CacheDataBean getCachedDataFromValue(String value) {
        return queryCache("cache_value = ?", value);
    }

    private CacheDataBean queryCache(String selection, String arg) {
        if (arg == null) return null;
        CacheDataBean bean = null;
        Cursor cursor = getReadableDatabase().query(TABLE_CACHE, new String[]{"cache_key", "cache_value", "cache_date"},
                selection, new String[]{arg}, null, null, null, "1");
        try {
            if (cursor.moveToFirst()) {
                bean = new CacheDataBean();
                bean.setKey(cursor.getString(0));
                bean.setValue(cursor.getString(1));
                bean.setDate(cursor.getString(2));
            }
        } finally {
            cursor.close();
        }
        return bean;
    }

    /**
     * Makes the entry under the key count as expired: its time is moved back by the endpoint's
     * expiration minutes (and one more), so the next call goes to the network and the entry stays
     * only as the offline fallback.
     */
    public void updateCacheExpirationTime(String key, int minutes) {
        if (key == null) return;
        ContentValues values = new ContentValues();
        values.put("cache_date", expiredDate(minutes));
        getWritableDatabase().update(TABLE_CACHE, values, "cache_key = ?", new String[]{key});
    }

    /** As updateCacheExpirationTime, for every entry whose key starts with the given one. */
    public void updateCacheExpirationTimeForMultipleKey(String keyPrefix, int minutes) {
        if (keyPrefix == null) return;
        ContentValues values = new ContentValues();
        values.put("cache_date", expiredDate(minutes));
        getWritableDatabase().update(TABLE_CACHE, values, "substr(cache_key, 1, length(?)) = ?", new String[]{keyPrefix, keyPrefix});
    }

    private static String expiredDate(int minutes) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MINUTE, -(minutes + 1));
        return formatDate(calendar.getTime());
    }

    /** Deletes the whole cache. */
    public void deleteCache() {
        deleteCache(null);
    }

    /** Deletes the entries whose key starts with the given one; a null or empty key deletes the whole cache. */
    public void deleteCache(String key) {
        if (key == null || key.isEmpty()) {
            getWritableDatabase().delete(TABLE_CACHE, null, null);
        } else {
            getWritableDatabase().delete(TABLE_CACHE, "substr(cache_key, 1, length(?)) = ?", new String[]{key, key});
        }
    }

    // ---------------------------------------------------------------- user and profile

    /**
     * The logged-in user, or null. With withProfile its corporate profile is loaded too.
     */
    public UserBean getCurrentUserInfo(boolean withProfile) {
        UserBean userBean = null;
        Cursor cursor = getReadableDatabase().query(TABLE_USER, new String[]{"data"}, "is_active = ?", new String[]{"1"},
                null, null, "_id DESC", "1");
        try {
            if (cursor.moveToFirst()) {
                userBean = gson.fromJson(cursor.getString(0), UserBean.class);
            }
        } catch (Exception e) {
            AndroidLog.logException(TAG, e);
        } finally {
            cursor.close();
        }
        if (userBean != null && withProfile) {
            long profileId = userBean.getCorporateProfileId();
            if (profileId != 0L) {
                userBean.setCorporateProfileBean(getCurrentUserProfileInfo(Long.toString(profileId)));
            }
        }
        return userBean;
    }

    /** The id of the logged-in user, or null. */
    public String getCurrentUserId() {
        UserBean userBean = getCurrentUserInfo(false);
        return userBean != null ? userBean.getUserId() : null;
    }

    /** Saves the user and makes it the logged-in one. */
    public void createOrUpdateUser(UserBean userBean) {
        if (userBean == null) return;
        String userId = userBean.getUserId() != null ? userBean.getUserId() : "";
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues inactive = new ContentValues();
            inactive.put("is_active", 0);
            db.update(TABLE_USER, inactive, "user_id != ?", new String[]{userId});

            ContentValues values = new ContentValues();
            values.put("user_id", userId);
            values.put("is_active", 1);
            values.put("data", gson.toJson(userBean));
            if (db.update(TABLE_USER, values, "user_id = ?", new String[]{userId}) == 0) {
                db.insert(TABLE_USER, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** Updates a stored user; false when the user isn't stored. */
    public boolean UpdateUserBean(UserBean userBean) {
        if (userBean == null || userBean.getUserId() == null) return false;
        ContentValues values = new ContentValues();
        values.put("data", gson.toJson(userBean));
        return getWritableDatabase().update(TABLE_USER, values, "user_id = ?", new String[]{userBean.getUserId()}) > 0;
    }

    /** Updates the user's stored profile; false when it has none stored. */
    public boolean UpdateUserProfileBean(UserBean userBean) {
        if (userBean == null || userBean.getCorporateProfileBean() == null || userBean.getCorporateProfileId() == 0L) return false;
        return updateProfile(userBean.getCorporateProfileId(), userBean.getCorporateProfileBean());
    }

    private boolean updateProfile(long profileId, CorporateProfileBean profileBean) {
        ContentValues values = new ContentValues();
        values.put("data", gson.toJson(profileBean));
        return getWritableDatabase().update(TABLE_USER_PROFILE, values, "_id = ?", new String[]{Long.toString(profileId)}) > 0;
    }

    /**
     * Saves the user's corporate profile. A user without a stored profile gets a new one, whose id
     * is set on the bean and saved with the user.
     */
    public void createOrUpdateUserProfile(UserBean userBean) {
        if (userBean == null || userBean.getCorporateProfileBean() == null) return;
        long profileId = userBean.getCorporateProfileId();
        if (profileId == 0L || !updateProfile(profileId, userBean.getCorporateProfileBean())) {
            ContentValues values = new ContentValues();
            values.put("data", gson.toJson(userBean.getCorporateProfileBean()));
            profileId = getWritableDatabase().insert(TABLE_USER_PROFILE, null, values);
            userBean.setCorporateProfileId(profileId);
        }
        createOrUpdateUser(userBean);
    }

    /** Saves the address part of the logged-in user's profile (the whole profile bean). */
    public void createOrUpdateAddress(CorporateProfileBean profileBean) {
        UserBean userBean = getCurrentUserInfo(false);
        if (userBean == null || profileBean == null) return;
        userBean.setCorporateProfileBean(profileBean);
        createOrUpdateUserProfile(userBean);
    }

    /** The stored profile with the given id, or null. */
    public CorporateProfileBean getCurrentUserProfileInfo(String profileId) {
        if (profileId == null) return null;
        CorporateProfileBean profileBean = null;
        Cursor cursor = getReadableDatabase().query(TABLE_USER_PROFILE, new String[]{"data"}, "_id = ?", new String[]{profileId},
                null, null, null);
        try {
            if (cursor.moveToFirst()) {
                profileBean = gson.fromJson(cursor.getString(0), CorporateProfileBean.class);
            }
        } catch (Exception e) {
            AndroidLog.logException(TAG, e);
        } finally {
            cursor.close();
        }
        return profileBean;
    }

    /** The user with the profile read from the cached profile response under the key, or null. */
    public UserBean getCurrentUserProfileInfoFromCache(String key) {
        CacheDataBean cacheDataBean = getCachedData(key);
        if (cacheDataBean == null || cacheDataBean.getValue() == null) return null;
        return JSONParser.INSTANCE.parseUserProfile(cacheDataBean.getValue());
    }

    /** Marks the user as logged out, their cached replies going with them; false when no such user is stored. */
    public boolean logoutUser(String userId) {
        if (userId == null) return false;
        deleteCache();
        ContentValues values = new ContentValues();
        values.put("is_active", 0);
        return getWritableDatabase().update(TABLE_USER, values, "user_id = ?", new String[]{userId}) > 0;
    }

    // ---------------------------------------------------------------- last sync time

    private String currentUserKey() {
        String userId = getCurrentUserId();
        return userId != null ? userId : "";
    }

    /** Stores now as the logged-in user's last sync time. */
    public void createOrUpdateLastSyncTime() {
        saveLastSyncTime(formatDate(new Date()));
    }

    /** Stores the server's time ("yyyy-MM-dd HH:mm:ss") as the logged-in user's last sync time. */
    public void createOrUpdateLastSyncTime(String lastSyncTime) {
        if (lastSyncTime == null) return;
        String time = lastSyncTime;
        try {
            time = formatDate(new SimpleDateFormat(SERVER_DATE_FORMAT).parse(lastSyncTime));
        } catch (ParseException e) {
            AndroidLog.i(TAG, "last sync time kept as given : " + lastSyncTime);
        }
        saveLastSyncTime(time);
    }

    private void saveLastSyncTime(String time) {
        ContentValues values = new ContentValues();
        values.put("user_id", currentUserKey());
        values.put("sync_time", time);
        getWritableDatabase().insertWithOnConflict(TABLE_LAST_SYNC, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The logged-in user's last sync time ("dd MMM yyyy | hh:mm aa"), or null. */
    public String getLastSyncTime() {
        String time = null;
        Cursor cursor = getReadableDatabase().query(TABLE_LAST_SYNC, new String[]{"sync_time"}, "user_id = ?",
                new String[]{currentUserKey()}, null, null, null);
        try {
            if (cursor.moveToFirst()) {
                time = cursor.getString(0);
            }
        } finally {
            cursor.close();
        }
        return time;
    }

    // ---------------------------------------------------------------- devices

    /** Saves the device under its id for the logged-in user. */
    public void createOrUpdateBluetoothDevice(BluetoothDeviceBeanDB device) {
        if (device == null) return;
        ContentValues values = new ContentValues();
        values.put("device_id", device.getDeviceId() != null ? device.getDeviceId() : "");
        values.put("user_id", currentUserKey());
        values.put("data", gson.toJson(device));
        getWritableDatabase().insertWithOnConflict(TABLE_BLUETOOTH_DEVICE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    // ---------------------------------------------------------------- all

    /** Deletes every row of every table. */
    public void clearDataBase() {
        SQLiteDatabase db = getWritableDatabase();
        db.delete(TABLE_CACHE, null, null);
        db.delete(TABLE_USER, null, null);
        db.delete(TABLE_USER_PROFILE, null, null);
        db.delete(TABLE_LAST_SYNC, null, null);
        db.delete(TABLE_BLUETOOTH_DEVICE, null, null);
    }
}
