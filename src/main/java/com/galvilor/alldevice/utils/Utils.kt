package com.galvilor.alldevice.utils

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Typeface
import android.media.ExifInterface
import android.os.Environment
import android.os.SystemClock
import android.text.format.DateFormat
import android.util.Base64
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.FileProvider
import com.google.android.gms.common.api.GoogleApiClient
import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.R
import com.galvilor.alldevice.application.GalviLor
import com.galvilor.alldevice.bean.BadgeCategoryBean
import com.galvilor.alldevice.bean.BadgesBean
import com.galvilor.alldevice.bean.BeTheBestTeamDataBean
import com.galvilor.alldevice.bean.BteExecMemberProgressBean
import com.galvilor.alldevice.bean.ChatMessageBean
import com.galvilor.alldevice.bean.CompareTeamOptionBean
import com.galvilor.alldevice.bean.CompareTeamsBean
import com.galvilor.alldevice.bean.Conversation
import com.galvilor.alldevice.bean.DashboardTileBean
import com.galvilor.alldevice.bean.FileAndURI
import com.galvilor.alldevice.bean.GoogleMapMarkerBean
import com.galvilor.alldevice.bean.MainChallengeBean
import com.galvilor.alldevice.bean.MapCoordinateBean
import com.galvilor.alldevice.bean.MemberBean
import com.galvilor.alldevice.bean.MyChallengeBean
import com.galvilor.alldevice.bean.PointGraphBean
import com.galvilor.alldevice.bean.PointsBean
import com.galvilor.alldevice.bean.QuestionBean
import com.galvilor.alldevice.bean.SyncedDeviceBean
import com.galvilor.alldevice.bean.TournamentMatchDataBean
import com.galvilor.alldevice.bean.TournamentTeamDataBean
import com.galvilor.alldevice.bean.TournamentTeamStandingDataBean
import com.galvilor.alldevice.bean.TournamentWeekDataBean
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Comparator
import java.util.Date
import java.util.Locale
import java.util.Random
import java.util.WeakHashMap

object Utils : com.library.galvilor.gcm.utils.Utils() {


    /**
     * Advertising data type 0x01 is the Flags field; the mask keeps its two discoverable-mode
     * bits.
     */
    const val ADV_DATA_FLAG = 0x01
    const val LIMITED_AND_GENERAL_DISC_MASK = 0x03


    val TAG: String = "Utils"
    private var alert: AlertDialog? = null
    /**
     * Weak keys let views be collected once they are gone without being removed here.
     */
    private val lastClickMap = WeakHashMap<View, Long>()
    private var client: GoogleApiClient? = null


    /**
     * SimpleDateFormat keeps mutable state, so this shared instance must not be used from several
     * threads at once.
     */
    val dateFormateYMD: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd")

    var bageComparator: Comparator<BadgesBean> = Comparator { b1, b2 ->
        if (b1.order < b2.order) -1 else if (b1.order > b2.order) 1 else 0
    }

    var compareTeamOptionComparator: Comparator<CompareTeamOptionBean> = Comparator { b1, b2 ->
        if (b1.order < b2.order) -1 else if (b1.order > b2.order) 1 else 0
    }

    var dailyJournalQueOrderComparator: Comparator<QuestionBean> = Comparator { b1, b2 ->
        if (b1.order < b2.order) -1 else if (b1.order > b2.order) 1 else 0
    }

    // Orders conversations by their date; unparsable dates compare as equal
    var conversionComparator: Comparator<Conversation> = object : Comparator<Conversation> {
        var simpleDateFormat = SimpleDateFormat("dd MMM yyyy HH:mm:ss")

        override fun compare(b1: Conversation, b2: Conversation): Int {
            val first = Calendar.getInstance()
            val second = Calendar.getInstance()
            return try {
                first.time = simpleDateFormat.parse(b1.date)
                second.time = simpleDateFormat.parse(b2.date)
                if (first.compareTo(second) > 0) 1 else -1
            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
                0
            }
        }
    }

    var badgeCategoryComparator: Comparator<BadgeCategoryBean> = Comparator { b1, b2 ->
        if (b1.order < b2.order) -1 else if (b1.order > b2.order) 1 else 0
    }

    // Latest start first
    var challengeComparator: Comparator<MyChallengeBean> = Comparator { b1, b2 ->
        if (b1.start > b2.start) -1 else if (b1.start < b2.start) 1 else 0
    }

    /**
     * Ranks must be non-null numeric strings; ascending by rank.
     */
    var memberComparator: Comparator<MemberBean> = Comparator { b1, b2 ->
        b1.rank!!.toInt() - b2.rank!!.toInt()
    }

    var clubsComparator: Comparator<CompareTeamsBean> = Comparator { b1, b2 ->
        if (b1.rank < b2.rank) -1 else if (b1.rank > b2.rank) 1 else 0
    }

    var markerComparator: Comparator<GoogleMapMarkerBean> = Comparator { b1, b2 ->
        if (b1.idx < b2.idx) -1 else if (b1.idx > b2.idx) 1 else 0
    }

    var tournamentWeekOrderComparator: Comparator<TournamentWeekDataBean> = Comparator { b1, b2 ->
        if (b1.order < b2.order) -1 else if (b1.order > b2.order) 1 else 0
    }

    var tournamentTeamOrderComparator: Comparator<TournamentTeamDataBean> = Comparator { b1, b2 ->
        if (b1.order < b2.order) -1 else if (b1.order > b2.order) 1 else 0
    }

    var tournamentMatchOrderComparator: Comparator<TournamentMatchDataBean> = Comparator { b1, b2 ->
        if (b1.matchOrder < b2.matchOrder) -1 else if (b1.matchOrder > b2.matchOrder) 1 else 0
    }

    var tournamentStandingComparator: Comparator<TournamentTeamStandingDataBean> = Comparator { b1, b2 ->
        if (b1.order < b2.order) -1 else if (b1.order > b2.order) 1 else 0
    }

    var beTheBestTeamComparator: Comparator<BeTheBestTeamDataBean> = Comparator { b1, b2 ->
        if (b1.order < b2.order) -1 else if (b1.order > b2.order) 1 else 0
    }

    var mainChallengeComparator: Comparator<MainChallengeBean> = Comparator { b1, b2 ->
        if (b1.order < b2.order) -1 else if (b1.order > b2.order) 1 else 0
    }

    /**
     * Orders are numeric strings; a null or non-numeric order makes the pair compare as equal.
     */
    var pointsComparator: Comparator<PointsBean> = Comparator { b1, b2 ->
        try {
            if (b1.order!!.toInt() < b2.order!!.toInt()) {
                -1
            } else if (b1.order!!.toInt() > b2.order!!.toInt()) 1 else 0
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in setting point order..." + e.message + e.cause)
            0
        }
    }

    // Orders chat messages by their time; unparsable times compare as equal
    var chatMessageComparator: Comparator<ChatMessageBean> = object : Comparator<ChatMessageBean> {
        var simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

        override fun compare(b1: ChatMessageBean, b2: ChatMessageBean): Int {
            val first = Calendar.getInstance()
            val second = Calendar.getInstance()
            return try {
                first.time = simpleDateFormat.parse(b1.time)
                second.time = simpleDateFormat.parse(b2.time)
                if (first.compareTo(second) > 0) 1 else -1
            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
                0
            }
        }
    }

    var beTheBestAllTeamComparator: Comparator<BeTheBestTeamDataBean> = Comparator { b1, b2 ->
        if (b1.rank < b2.rank) -1 else if (b1.rank > b2.rank) 1 else 0
    }

    // Highest rank value first
    var beatTheExecutivesTeamComparator: Comparator<BeTheBestTeamDataBean> = Comparator { b1, b2 ->
        if (b1.rank > b2.rank) -1 else if (b1.rank < b2.rank) 1 else 0
    }

    var syncedDeviceComparator: Comparator<SyncedDeviceBean> = Comparator { b1, b2 ->
        try {
            if (b1.order < b2.order) {
                -1
            } else if (b1.order > b2.order) 1 else 0
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in setting synced device order..." + e.message + e.cause)
            0
        }
    }

    var pointGraphBeanComparator: Comparator<PointGraphBean> = Comparator { b1, b2 ->
        if (b1.order < b2.order) -1 else if (b1.order > b2.order) 1 else 0
    }

    // Highest percent first
    var BTE_EXEC_MEM_PROGRESS: Comparator<BteExecMemberProgressBean> = Comparator { b1, b2 ->
        if (b1.percent > b2.percent) -1 else if (b1.percent < b2.percent) 1 else 0
    }

    var DashboardTIleComparator: Comparator<DashboardTileBean> = Comparator { b1, b2 ->
        if (b1.order < b2.order) -1 else if (b1.order > b2.order) 1 else 0
    }

    var mapCoordinateBeanComparator: Comparator<MapCoordinateBean> = Comparator { b1, b2 ->
        if (b1.order < b2.order) -1 else if (b1.order > b2.order) 1 else 0
    }

    /**
     * Returns true when a click may proceed: the first click on a view, or one more than 500 ms
     * after the previous call. Every call records its time, even a rejected one, so steady rapid
     * tapping keeps being rejected.
     */
    fun lockedView(v: View): Boolean {
        val last = lastClickMap[v]
        // uptimeMillis is monotonic, so changes to the wall clock do not affect the interval.
        val now = SystemClock.uptimeMillis()
        lastClickMap[v] = now
        return last == null || now - last > 500 // half a second
    }

    fun getNumberOfWeeksInMonth(year: Int, month: Int): Int {
        val cal = Calendar.getInstance()
        cal.set(Calendar.YEAR, year)
        // Day is set to 1 so a current day such as 31 cannot spill into the next month once the
        // month is changed. Month is zero-based, as in the Calendar constants.
        cal.set(Calendar.DAY_OF_MONTH, 1)
        cal.set(Calendar.MONTH, month)
        // The count depends on the locale's first day of the week.
        return cal.getActualMaximum(Calendar.WEEK_OF_MONTH)
    }

    fun getCustomFont(fontName: String, activity: Activity): Typeface {
        return Typeface.createFromAsset(activity.assets, "fonts/$fontName")
    }


    fun getTodayDate(): String {
        val now = Calendar.getInstance(Locale.getDefault())
        now.timeInMillis = System.currentTimeMillis()
        return "${GalviLor.appContext!!.getString(R.string.today__)}${DateFormat.format("MMM dd", now)}"
    }

    fun getTodayDateTitleDailyJournal(): String {
        return "${GalviLor.appContext!!.getString(R.string.todays_entries)} "
    }

    fun getDate(isToday: Boolean, date: String?): Date {
        val date1 = Date()
        // isToday wins over any given date; a null or empty date yields the current time.
        when {
            isToday -> {
                date1.time = System.currentTimeMillis()
            }
            date == null || date == "" -> {
                return date1
            }
            else -> date1.time = Date.parse(date)
        }
        return date1
    }


    fun validEmail(str_newEmail: String): Boolean {

        // The lookahead limits the part before @ to 1 to 64 characters. Separators appear only
        // singly between alphanumeric runs, and the last domain label needs two or more letters.
        val regxemail = "^(?=.{1,64}@)[A-Za-z0-9]+([.!#\$%&'*+/=?^_`{|}~ -][A-Za-z0-9]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})\$"
        return regxemail.toRegex().matches(str_newEmail)
    }

    fun validPassword(pwd: String): Boolean {
        // Checks only the allowed characters; the empty string matches and there is no length
        // rule.
        val password = "^[A-Za-z0-9_.,@\$!#%^&*()?+:;{}-]*$"
        return password.toRegex().matches(pwd)
    }

    fun containsSpecialCharacrter(str: String): Boolean {
        // Anything other than letters, digits and spaces counts as special; the empty string
        // returns false.
        val nameregex = "[a-z A-Z0-9]*"
        return !nameregex.toRegex().matches(str)
    }

    fun containsDigit(str: String): Boolean {
        return ".*\\d+.*".toRegex().matches(str)
    }

    fun validMobileNo(phoneNo: String): Boolean {
        // Only + and - are stripped, so spaces or parentheses make the number fail; 10 to 20
        // digits must remain.
        val phoneNumber = phoneNo.replace("+", "").replace("-", "")
        return "^\\d{10,20}\$".toRegex().matches(phoneNumber)
    }


    fun showKeyboard(mContext: Context, v: View?) {
        val imm = mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT)
    }


    fun hideKeyboard(mContext: Context, v: View?) {
        val imm = mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(v!!.windowToken, 0)
    }


    fun getImageUri(mContext: Context): String {
        // The name carries a number from 0 to 9999.
        val imgName = "Image-" + Random().nextInt(10000) + ".png"
        val file = File(mContext.externalCacheDir, "Media/")
        if (!file.exists()) {
            file.mkdirs()
        }
        val filePath = File(file, imgName)
        // An existing file of the same name is removed so the caller starts from an empty path.
        if (filePath.exists()) {
            filePath.delete()
        }
        return filePath.absolutePath
    }


    fun getUserProfilePhotoFileAndUri(mContext: Context): FileAndURI {
        val imgName = "Image-" + Random().nextInt(10000) + ".png"
        val file = File(mContext.getExternalFilesDir(Environment.DIRECTORY_DCIM), "Media/")
        if (!file.exists()) {
            file.mkdirs()
        }
        val filePath = File(file, imgName)

        // The authority must match the FileProvider declared for the app, or getUriForFile throws.
        // The file itself is not created here.
        val uri = FileProvider.getUriForFile(mContext, "com.galvilor.alldevice.provider", filePath)

        val fileAndURI = FileAndURI()
        fileAndURI.path = filePath.absolutePath
        fileAndURI.uri = uri
        return fileAndURI
    }


    fun getImage(filePath: String?, requiredSize: Int): Bitmap? {

        val options = BitmapFactory.Options()
        // This first pass only reads the image bounds into outWidth and outHeight; it returns no
        // bitmap.
        options.inJustDecodeBounds = true
        options.inPurgeable = true
        BitmapFactory.decodeFile(filePath, options)

        var width_tmp = options.outWidth
        var height_tmp = options.outHeight
        var scale = 1

        // Halves both sides until each is under requiredSize, doubling the sample size each step.
        // For example, 4000x3000 with requiredSize 1000 goes 2000x1500, 1000x750, then 500x375, so
        // scale is 8. A requiredSize of zero or less keeps scale 1 and decodes at full size.
        if (requiredSize > 0) {
            do {
                if (width_tmp < requiredSize && height_tmp < requiredSize) {
                    break
                }

                width_tmp /= 2
                height_tmp /= 2
                scale *= 2
            } while (true)
        }

        val options2 = BitmapFactory.Options()
        options2.inSampleSize = scale
        options2.inPurgeable = true
        var bitmap = BitmapFactory.decodeFile(filePath, options2)


        //find out if the picture was taken vertical or horizontal and correct it
        var ei: ExifInterface? = null
        try {
            ei = ExifInterface(filePath!!)
        } catch (e: IOException) {
            e.printStackTrace()
        }


        // The EXIF orientation is applied as a rotation; any other orientation value leaves the
        // matrix as identity.
        val orientation = ei!!.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
        val matrix = Matrix()
        when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> matrix.postRotate(90f)
            ExifInterface.ORIENTATION_ROTATE_180 -> matrix.postRotate(180f)
            ExifInterface.ORIENTATION_ROTATE_270 -> matrix.postRotate(270f)
        }
        if (bitmap != null) {
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
            // Overwrites the source file with the rotated bitmap as PNG, so the file on disk now
            // holds upright pixels.
            try {
                val file = File(filePath)
                val fOut = FileOutputStream(file)
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut)
                fOut.flush()
                fOut.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }


        return bitmap
    }


    fun encodeBase64(bitmap: Bitmap?, compQty: Int): String? {
        var encodedImage: String? = null
        if (bitmap != null) {
            try {
                val baos = ByteArrayOutputStream()
                // PNG is lossless, so compQty does not change the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, compQty, baos)
                val imageBytes = baos.toByteArray()
                // Base64.DEFAULT wraps lines, so the string contains newlines.
                encodedImage = Base64.encodeToString(imageBytes, 0, imageBytes.size, Base64.DEFAULT)
                baos.close()
            } catch (e: OutOfMemoryError) {
                e.printStackTrace()
                System.gc()
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
        return encodedImage
    }

}
