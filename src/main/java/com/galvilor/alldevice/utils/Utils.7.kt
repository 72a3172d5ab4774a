package com.galvilor.alldevice.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ScrollView
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.R
import com.galvilor.alldevice.activity.HelpActivity
import com.galvilor.alldevice.activity.MainActivity
import com.galvilor.alldevice.activity.GalviLorFragmentActivity
import com.galvilor.alldevice.application.GalviLor
import com.galvilor.alldevice.bean.BeTheBestTeamDataBean
import com.galvilor.alldevice.bean.BluetoothDeviceBeanDB
import com.galvilor.alldevice.bean.CountryCode
import com.galvilor.alldevice.bean.SyncedDeviceBean
import com.galvilor.alldevice.enums.ConnectDeviceTypeEnum
import com.galvilor.alldevice.fragment.BaseFragment
import com.galvilor.alldevice.fragment.tabs.ChallengesFragment
import com.galvilor.alldevice.fragment.tabs.ChallengesNewFragment
import java.io.IOException
import org.json.JSONArray
import org.json.JSONObject

object Utils : com.library.galvilor.gcm.utils.Utils() {
    private val TAG = Utils::class.java.simpleName


    /**
     * Accessing these before they are assigned throws UninitializedPropertyAccessException.
     */
    lateinit var syncedDeviceComparator: Comparator<SyncedDeviceBean>
    lateinit var beTheBestAllTeamComparator: Comparator<BeTheBestTeamDataBean>
    lateinit var beatTheExecutivesTeamComparator: Comparator<BeTheBestTeamDataBean>


    fun setupUI(view: View, activity: Activity) {
        try {
            if (view !is EditText && view !is ScrollView) {
                // Every view except text fields and scroll views, ViewGroups included, hides the
                // keyboard on touch. Text fields are skipped so tapping them can still open it.
                view.setOnTouchListener { v, event ->
                    hideSoftKeyboard(activity)
                    // Returning false leaves the touch unconsumed, so the view's own click and
                    // scroll handling still runs.
                    false
                }
            }
            // Recurses through the whole subtree. An exception stops the walk at that point, and
            // views not yet visited get no listener.
            if (view is ViewGroup) {
                for (i in 0 until view.childCount) {
                    val innerView = view.getChildAt(i)
                    setupUI(innerView!!, activity)
                }
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in registring listener for hiding keyboard" + e.message + e.cause)
        }

    }



    fun openSupportBrowser(context: Context) {
        try {
            val helpUrl = WsConstants.LOGIN_HELP_URL
            val factoryDialogBrowserIntent = Intent(android.content.Intent.ACTION_VIEW, Uri.parse(helpUrl))
            // NEW_TASK lets this start from a non-Activity context such as the application
            // context.
            factoryDialogBrowserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(factoryDialogBrowserIntent)

        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in opening browser.." + e.message + e.cause)

        }

    }

    fun openSupportActivity(context: Context, searchText: String? = "") {
        try {
            val factoryDialogBrowserIntent = Intent(context, HelpActivity::class.java)
            factoryDialogBrowserIntent.putExtra("searchText",searchText)
            // No NEW_TASK flag is added here, so a failure to start from a non-Activity context
            // only reaches the log below.
            context.startActivity(factoryDialogBrowserIntent)

        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in opening browser.." + e.message + e.cause)

        }

    }

    fun updateChallengeCache() {
        try {
            val url = "challenges/all"
            // A null map throws, and the catch logs it. The cache expiry is updated only when the
            // map has an entry for this url.
            val seconds = WsConstants.URLExpirationMap!![url]
            if (seconds != null) {
                val dbHelper = GalviLor.getDBHelper()
                dbHelper!!.updateCacheExpirationTime(url, seconds)
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
        }

    }

    fun getDeviceOptions(context: Context): List<String> {
        var deviceOptionsList = listOf(*context.resources.getStringArray(R.array.add_new_device))
        val googleFitInstalled = appInstalledOrNot(context, "com.google.android.apps.fitness")
        val samsungFitInstalled = appInstalledOrNot(context, "com.sec.android.app.shealth")

        val manufacturer = Build.MANUFACTURER
        AndroidLog.i(TAG, "manufacturer :: " + manufacturer)

        // Both apps installed on a non-Samsung device keeps the default list. With neither
        // installed, the manufacturer picks the download list. getDeviceOptionsOnboarding and
        // getDeviceDescOnboarding repeat this tree and must stay in step with it.
        if (googleFitInstalled && samsungFitInstalled) {
            if ("samsung".equals(manufacturer, ignoreCase = true)) {
                deviceOptionsList = listOf(*context.resources.getStringArray(R.array.add_new_device_samsung_device))
            }
        } else if (googleFitInstalled) {
            deviceOptionsList = listOf(*context.resources.getStringArray(R.array.add_new_device_fit_only))
        } else if (samsungFitInstalled) {
            deviceOptionsList = listOf(*context.resources.getStringArray(R.array.add_new_device_samsung_only))
        } else if ("samsung".equals(manufacturer, ignoreCase = true)) {
            deviceOptionsList = listOf(*context.resources.getStringArray(R.array.add_new_device_download_samsung_device))
        } else {
            deviceOptionsList = listOf(*context.resources.getStringArray(R.array.add_new_device_download))
        }

        return deviceOptionsList
    }


    fun getDeviceOptionsOnboarding(context: Context): String {
        // This default is kept only when both apps are installed on a non-Samsung device.
        var deviceOptionsList = context.getString(R.string.add_google_fit)
        val googleFitInstalled = appInstalledOrNot(context, "com.google.android.apps.fitness")
        val samsungFitInstalled = appInstalledOrNot(context, "com.sec.android.app.shealth")

        val manufacturer = Build.MANUFACTURER
        AndroidLog.i(TAG, "manufacturer :: " + manufacturer)

        if (googleFitInstalled && samsungFitInstalled) {
            if ("samsung".equals(manufacturer, ignoreCase = true)) {
                deviceOptionsList = context.getString(R.string.add_samsung_health)
            }
        } else if (googleFitInstalled) {
            deviceOptionsList = context.getString(R.string.add_google_fit)
        } else if (samsungFitInstalled) {
            deviceOptionsList = context.getString(R.string.add_samsung_health)
        } else if ("samsung".equals(manufacturer, ignoreCase = true)) {
            deviceOptionsList = context.getString(R.string.download_samsung_health)
        } else {
            deviceOptionsList = context.getString(R.string.download_google_fit)
        }

        return deviceOptionsList
    }


    @JvmStatic
    fun getDeviceOptionsOnboardingNew(context: Context): ConnectDeviceTypeEnum {
        val googleFitInstalled = appInstalledOrNot(context, "com.google.android.apps.fitness")
        val samsungFitInstalled = appInstalledOrNot(context, "com.sec.android.app.shealth")

        // Unlike the other option helpers, this ignores the manufacturer.
        if (googleFitInstalled && samsungFitInstalled) {
            return ConnectDeviceTypeEnum.BothInstall
        } else if (googleFitInstalled) {
            return ConnectDeviceTypeEnum.GoogleFit
        } else if (samsungFitInstalled) {
            return ConnectDeviceTypeEnum.SamsungHealth
        } else {
            return ConnectDeviceTypeEnum.BothNotInstall
        }

    }


    fun getDeviceDescOnboarding(context: Context): String {
        // The Samsung text is used when both apps are on a Samsung device, when only Samsung
        // Health is installed, or when neither is installed on a Samsung device.
        var deviceDescList = context.getString(R.string.connect_diff_tracker_desc)
        val googleFitInstalled = appInstalledOrNot(context, "com.google.android.apps.fitness")
        val samsungFitInstalled = appInstalledOrNot(context, "com.sec.android.app.shealth")

        val manufacturer = Build.MANUFACTURER
        AndroidLog.i(TAG, "manufacturer :: " + manufacturer)

        if (googleFitInstalled && samsungFitInstalled) {
            if ("samsung".equals(manufacturer, ignoreCase = true)) {
                deviceDescList = context.getString(R.string.connect_diff_tracker_desc_samsung)
            }
        } else if (googleFitInstalled) {
            deviceDescList = context.getString(R.string.connect_diff_tracker_desc)
        } else if (samsungFitInstalled) {
            deviceDescList = context.getString(R.string.connect_diff_tracker_desc_samsung)
        } else if ("samsung".equals(manufacturer, ignoreCase = true)) {
            deviceDescList = context.getString(R.string.connect_diff_tracker_desc_samsung)
        } else {
            deviceDescList = context.getString(R.string.connect_diff_tracker_desc)
        }

        return deviceDescList
    }


    @JvmStatic
    fun appInstalledOrNot(context: Context, uri: String?): Boolean {
        val pm = context.packageManager
        try {
            // A package that is not installed throws NameNotFoundException, which means false. A
            // null name throws NullPointerException, which is not caught here.
            pm.getPackageInfo(uri!!, PackageManager.GET_ACTIVITIES)
            return true
        } catch (e: PackageManager.NameNotFoundException) {
        }

        return false
    }

    @JvmStatic
    fun openAppInPlayStore(context: Context, appPkgName: String) {
        try {

            val appPlayLink = "market://details?id=" + appPkgName
            val googleplayIntent = Intent(Intent.ACTION_VIEW, Uri.parse(appPlayLink))
            // NO_HISTORY keeps the store out of the back stack. NEW_DOCUMENT with MULTIPLE_TASK
            // opens it as a separate task.
            googleplayIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)

            try {
                context.startActivity(googleplayIntent)
            } catch (e: ActivityNotFoundException) {
                context.startActivity(Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + appPkgName)))
            }

        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
        }

    }

    fun openAppInPlayStorebackground(context: Context, appPkgName: String) {
        try {

            val appPlayLink = "market://details?id=" + appPkgName
            val googleplayIntent = Intent(Intent.ACTION_VIEW, Uri.parse(appPlayLink))
            // Same as openAppInPlayStore, plus NEW_TASK so it can start from a non-Activity
            // context.
            googleplayIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)

            try {
                context.startActivity(googleplayIntent)
            } catch (e: ActivityNotFoundException) {
                context.startActivity(Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + appPkgName)))
            }

        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
        }
    }

    fun openApp(context: Context) {
        try {
            // Logged-in users go to the main fragment screen, and everyone else goes to
            // MainActivity.
            if (AppPreferences.isLogin()) {
                context.startActivity(Intent(context, GalviLorFragmentActivity::class.java))
            } else {
                AndroidLog.i(TAG, "User is logged out..so we will open main screen")
                context.startActivity(Intent(context, MainActivity::class.java))
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in opening the app.." + e.message + e.cause)
        }
    }


    fun getChallengeUI(): BaseFragment {
        AndroidLog.i("getChallengeUI", "getChallengeUI called...")
        try {
            // If reading the preference throws, the new challenges fragment is used.
            if (AppPreferences.isOldUI()) {
                AndroidLog.i("getChallengeUI", "getChallengeUI called...old")
                return ChallengesFragment()
            } else {
                AndroidLog.i("getChallengeUI", "getChallengeUI called...new")
                return ChallengesNewFragment()
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in getting challenge UI fragment.." + e.message + e.cause)
        }
        return ChallengesNewFragment()

    }

    /**
     * True only when the map exists and maps the field to true. A null map, a missing key or false
     * all give false.
     */
    fun isMandatory(field: String?, fieldsMap: HashMap<String, Boolean>?): Boolean {
        if (fieldsMap != null) {
            val mandatory = fieldsMap[field]
            if (mandatory != null && mandatory) {
                return true
            }
        }
        return false
    }

    fun getCountryCodeList(context: Context): List<CountryCode>? {
        val countryCodeLists = ArrayList<CountryCode>()
        try {
            var json: String? = null
            try {
                val inputStream = context.assets.open("CountryCodeNFlagList.json")
                // available() is taken as the whole asset size, and the bytes are read in a single
                // call.
                val size = inputStream.available()
                val buffer = ByteArray(size)
                inputStream.read(buffer)
                inputStream.close()
                json = String(buffer, charset("UTF-8"))
                val objectsJson = JSONArray(json)
                for (i in 0 until objectsJson.length()) {
                    val mCountryCode = CountryCode()
                    val mJsonObject = objectsJson.getJSONObject(i)
                    if (mJsonObject != null) {
                        // Keys absent from an entry leave that CountryCode field at its default.
                        // The entry is still added.
                        if (mJsonObject.has("name") && mJsonObject.optString("name") != null) {
                            mCountryCode.name = mJsonObject.optString("name")
                        }
                        if (mJsonObject.has("flag") && mJsonObject.optString("flag") != null) {
                            mCountryCode.flag = mJsonObject.optString("flag")
                        }
                        if (mJsonObject.has("code") && mJsonObject.optString("code") != null) {
                            mCountryCode.code = mJsonObject.optString("code")
                        }
                        if (mJsonObject.has("dial_code") && mJsonObject.optString("dial_code") != null) {
                            mCountryCode.dialCode = mJsonObject.optString("dial_code")
                        }
                        countryCodeLists.add(mCountryCode)
                    }

                }


            } catch (ex: IOException) {
                ex.printStackTrace()
                // Null means the asset could not be read or parsed. An empty list means it held an
                // empty array.
                return null
            }

        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }

        return countryCodeLists
    }


    @JvmStatic
    fun printGoogleAccountDetail(tag: String?, mActivity: Context?): String? {
        // A null context throws here, with no catch. Returns the signed-in email, or null when no
        // account is signed in.
        val acct = GoogleSignIn.getLastSignedInAccount(mActivity!!)
        var personEmail: String? = null
        if (acct != null) {
            val personName = acct.displayName
            val personGivenName = acct.givenName
            val personFamilyName = acct.familyName
            personEmail = acct.email
            AndroidLog.i(tag, "New personName : " + personName)
            AndroidLog.i(tag, "New personGivenName : $personGivenName")
            AndroidLog.i(tag, "New personFamilyName : $personFamilyName")
            AndroidLog.i(tag, "New personEmail : " + personEmail)
        } else {
            AndroidLog.i(tag, "GoogleSignInAccount null")
        }
        return personEmail
    }


    /**
     * True only when the cached profile's primary_group equals LATHAM_GID, ignoring case. A
     * missing cache, a blank value or bad JSON gives false.
     */
    fun checkIfLathamUser(): Boolean {
        try {
            val dbHelper = GalviLor.getDBHelper()
            val data = dbHelper!!.getCachedData("account/current/profile")
            if (data != null) {
                if (!checkNullorBlank(data.value)) {
                    val userProfileObject = JSONObject(data.value)
                    if (userProfileObject.has("primary_group") && !userProfileObject.isNull("primary_group")) {
                        val gid = userProfileObject.optString("primary_group")
                        if (!checkNullorBlank(gid) && gid.equals(AppConstants.LATHAM_GID, ignoreCase = true)) {
                            return true
                        }
                    }
                }
            } else {
                AndroidLog.i(TAG, "checkIfContosoUser ::profile cache is null..")
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in checkIfContosoUser.." + e.message + e.cause)
        }

        return false
    }

    @JvmStatic
    fun openOtherApp(context: Context, app: String?) {
        try {
            // Returns null when the package is not installed or has no launch activity. The
            // resulting failure is caught and logged.
            val launchIntent = context.packageManager.getLaunchIntentForPackage(app!!)
            context.startActivity(launchIntent)
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in opening samsung health." + e.message + e.cause)
        }

    }

    /**
     * Parses the "apple:health" and optional "apple:health/Name" entries into one bean. Any parse
     * failure after the bean is created returns it partly filled.
     */
    fun getAppleHealthDevice(responseObject: JSONObject): BluetoothDeviceBeanDB? {

        var mBeanDB: BluetoothDeviceBeanDB? = null
        try {
            AndroidLog.i(TAG, "apple device found in response ")
            mBeanDB = BluetoothDeviceBeanDB()
            // A missing "apple:health" key gives an empty string, which fails to parse and is
            // caught below. The caller then gets an empty bean, not null.
            val deviceAppleHealth = JSONObject(responseObject.optString("apple:health"))
            if (deviceAppleHealth.has("device") && !deviceAppleHealth.isNull("device")) {
                val deviceJson = deviceAppleHealth.optJSONObject("device")
                if (deviceJson != null) {
                    if (deviceJson.has("serial") && !deviceJson.isNull("serial")) {
                        mBeanDB.serial = deviceJson.optString("serial")
                    }
                    if (deviceJson.has("model") && !deviceJson.isNull("model")) {
                        mBeanDB.model = deviceJson.optString("model")
                    }
                    if (deviceJson.has("deviceid") && !deviceJson.isNull("deviceid")) {
                        mBeanDB.deviceId = deviceJson.optString("deviceid")
                    }
                }
            }

            if (deviceAppleHealth.has("upKey") && !deviceAppleHealth.isNull("upKey")) {
                mBeanDB.upKey = deviceAppleHealth.optString("upKey")
                AndroidLog.i("ALEX", "UP KEY IS SET TO : " + deviceAppleHealth.optString("upKey"))
            }

            if (responseObject.has("apple:health/Name") && !responseObject.isNull("apple:health/Name")) {
                val deviceAppleHealthName = JSONObject(responseObject.optString("apple:health/Name"))
                if (deviceAppleHealthName.has("device") && !deviceAppleHealthName.isNull("device")) {
                    val deviceName = deviceAppleHealthName.optJSONObject("device")
                    if (deviceName != null) {
                        if (deviceName.has("serial") && !deviceName.isNull("serial")) {
                            // The "serial" of the Name entry is stored as the device name, not as
                            // the serial.
                            mBeanDB.deviceName = deviceName.optString("serial")
                            AndroidLog.i(TAG, "device name in parsing : " + mBeanDB.deviceName)
                        }
                    }
                }
                if (deviceAppleHealthName.has("upKey") && !deviceAppleHealthName.isNull("upKey")) {
                    // This upKey is written after the one from "apple:health", so when both
                    // entries carry one, the Name entry's value wins.
                    mBeanDB.upKey = deviceAppleHealthName.optString("upKey")
                }
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception..." + e.message + e.cause)
        }

        return mBeanDB
    }


}
