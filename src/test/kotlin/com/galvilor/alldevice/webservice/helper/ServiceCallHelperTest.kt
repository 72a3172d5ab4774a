package com.galvilor.alldevice.webservice.helper

import android.net.ConnectivityManager
import com.galvilor.alldevice.Robo
import com.galvilor.alldevice.TestBackend
import com.galvilor.alldevice.application.GalviLor
import com.galvilor.alldevice.bean.CacheDataBean
import com.galvilor.alldevice.utils.WsConstants
import com.library.galvilor.APIRequest
import com.library.galvilor.ServiceResponse
import com.library.galvilor.ServiceResponse.ResponseExceptionType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A call through ServiceCallHelper → APIRequestAsyncTask → HTTP → the backend stand-in,
 * the failure types the screens branch on, and the response cache rules.
 */
@RunWith(RobolectricTestRunner::class)
class ServiceCallHelperTest {

    @Before
    fun setUp() {
        TestBackend.dataDir
        Robo.useWifi()
    }

    /** Calls [path] under the tag [callTo] as the screens do (no dialog) and waits for the answer. */
    private fun call(path: String, callTo: String = path, token: String? = null): Pair<ServiceResponse, String?> {
        val request = APIRequest(WsConstants.SERVICE_URL + path)
        if (token != null) request.addParam("access_token", token)
        var result: Pair<ServiceResponse, String?>? = null
        val helper = ServiceCallHelper(RuntimeEnvironment.getApplication(), request, callTo, { response, apiName -> result = response!! to apiName })
        helper.setShowProgressDialog(false, null)
        helper.callServiceAsyncTask()
        return Robo.waitUntil { result }
    }

    @Test
    fun replyReachesTheListenerWithItsTagAndIsCached() {
        TestBackend.put("service/account/current/device/list", """{"goal":"10000"}""")
        val (response, tag) = call("account/current/device/list")
        assertEquals(ResponseExceptionType.NONE, response.responseExceptionType)
        assertEquals("""{"goal":"10000"}""", response.data.toString().trim())
        assertEquals("account/current/device/list", tag)
        assertEquals("""{"goal":"10000"}""", GalviLor.getDBHelper().getCachedData("account/current/device/list")!!.value!!.trim())
    }

    @Test
    fun failuresReachTheListenerWithTheTypeTheScreensBranchOn() {
        val (expired, _) = call("account/current", token = "not-a-token")
        assertEquals(ResponseExceptionType.TOKEN_EXPIRED, expired.responseExceptionType)
        assertTrue(expired.data.toString(), expired.data.toString().contains("error"))

        assertEquals(ResponseExceptionType.NOT_FOUND, call("no/such/service").first.responseExceptionType)

        val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(manager).setActiveNetworkInfo(null)
        assertEquals(ResponseExceptionType.NOCONNECTION, call("account/current").first.responseExceptionType)
    }

    @Test
    fun freshCacheEntryAnswersWithoutTheNetworkAndAnExpiredOneIsRefreshed() {
        val key = "account/current/point-summary"
        TestBackend.put("service/$key", """{"from":"network"}""")
        val db = GalviLor.getDBHelper()
        val entry = CacheDataBean()
        entry.key = key
        entry.value = """{"from":"cache"}"""
        db.insertCache(entry)
        assertEquals("""{"from":"cache"}""", call(key).first.data.toString())

        db.updateCacheExpirationTime(key, WsConstants.URLExpirationMap[key]!!)
        assertEquals("""{"from":"network"}""", call(key).first.data.toString().trim())
        assertEquals("""{"from":"network"}""", db.getCachedData(key)!!.value!!.trim())
    }
}
