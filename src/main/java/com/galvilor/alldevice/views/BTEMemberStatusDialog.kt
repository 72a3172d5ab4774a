/*
 * Shows a bottom-anchored popup with a pie chart that splits a challenge's non-executive members
 * into an above share and a below share. The constructor builds and shows the dialog, binds the
 * close button, the no-data panel and the chart, and then requests the status endpoint.
 * onTaskComplete copies belowPercent and abovePercent into the above and below fields and passes
 * them to createPieChart, which styles the chart and hands off to setData to build slices or show
 * the no-data panel. Closing dismisses the dialog and notifies an optional listener.
 */
package com.galvilor.alldevice.views

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout

import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.utils.MPPointF
import com.library.galvilor.APIRequest
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.galvilor.alldevice.R
import com.galvilor.alldevice.parser.JSONParser
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.MyPercentFormatter
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener

import org.json.JSONObject

class BTEMemberStatusDialog(context: Context, nid : String) : View.OnClickListener, AsyncTaskCompleteListener<ServiceResponse> {

    /**
     * Challenge id used in the request path.
     */
    var nid: String = nid
    var context: Context
    private var listener: OnDialogMenuListener? = null

    private val dialog: Dialog
    private lateinit var llClose : LinearLayout
    private lateinit var llNoData : LinearLayout
    lateinit var chart : PieChart

    /**
     * Both start at 0 and are overwritten only when the response carries the matching key, so a
     * missing key keeps the earlier value, which is 0 on the first response.
     */
    var above: Float =0.0f
    var below: Float =0.0f

    init {
        this.context = context
        dialog = Dialog(this.context, R.style.btw_member_popup_theme)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.popup_bte_member_status)

        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.WHITE))
        dialog.window!!.setGravity(Gravity.BOTTOM)
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.show()

        llClose = dialog.findViewById(R.id.llClose)
        llNoData = dialog.findViewById(R.id.llNoData)
        llClose.setOnClickListener (this)
        chart = dialog.findViewById(R.id.piechart)
        // An empty no-data text keeps the chart from drawing a placeholder message while the
        // request is still pending.
        chart.setNoDataText("")
        chart.invalidate()
        // The request is started after all views are bound, because the callback writes to
        // llNoData and chart.
        callNonExecutiveMembersStatusAPI()

    }
    companion object {
        val TAG: String = BTEMemberStatusDialog::class.java.simpleName
    }

    fun setListener(listener: OnDialogMenuListener?) {
        this.listener = listener
    }
    interface OnDialogMenuListener {
        fun onCloseClicked()
    }
    /**
     * Dismisses only a showing dialog, but always calls the listener if one is set.
     */
    override fun onClick(view: View) {
        when (view.id) {

            R.id.llClose ->{
                if (dialog != null)
                    if (dialog.isShowing)
                        dialog.dismiss()
                listener?.onCloseClicked()
            }
        }
    }

    /**
     * Makes the chart static: no rotation, no tap highlight, no legend, no description, no hole
     * and no entry labels. The Y axis animates over 1400 ms. Any exception is only logged, so the
     * chart may stay blank.
     */
    private  fun  createPieChart(above: Float , below : Float ){
        try{
            AndroidLog.i(TAG, "above : "+above+ " : "+"below : "+below)
            chart.setUsePercentValues(false)
            chart.getDescription().setEnabled(false)
            chart.setTransparentCircleColor(Color.WHITE)
            chart.setTransparentCircleAlpha(110)
            chart.setRotationAngle(0f)
            chart.setRotationEnabled(false)
            chart.setHighlightPerTapEnabled(false)
            chart.animateY(1400, Easing.EaseInOutQuad)
            chart.getLegend().setEnabled(false)
            chart.setEntryLabelColor(Color.WHITE)
            chart.setEntryLabelTextSize(16f)
            chart.setDrawHoleEnabled(false)
            chart.setDrawEntryLabels(false)
            setData(above,below)
            }catch(e: Exception){
                AndroidLog.i(TAG, "Exception in createPieChart..." + e.message + e.cause)
            }
    }


    /**
     * Chooses between the no-data panel and the chart, then builds one slice for each share that
     * is greater than zero.
     */
    private fun setData(memberAbove: Float, memberBelow: Float) {
        try{
            val  entries = ArrayList<PieEntry>()
            val colors = ArrayList<Int>()

            // Only when both shares are zero or negative is the chart hidden in favour of the
            // no-data panel.
            if (memberAbove <=0 && memberBelow<=0){
                llNoData.visibility = View.VISIBLE
                chart.visibility=View.GONE
            }
            else {
                llNoData.visibility = View.GONE
                chart.visibility= View.VISIBLE
            }

            // Colors and entries are added in step, so each color lines up with its slice: above
            // is red and below is green. For example, above 70 and below 30 give a red 70 slice
            // and a green 30 slice, while above 0 and below 100 give a single green slice.
            if (memberAbove >0){
                colors.add(context.resources.getColor(R.color.bte_red))
                entries.add(PieEntry(memberAbove,""))
            }

            if (memberBelow >0){
                colors.add(context.resources.getColor(R.color.bte_green))
                entries.add(PieEntry(memberBelow,""))
            }

            // The "Members" label is never shown, because createPieChart turns the legend off.
            val dataSet = PieDataSet(entries, "Members")
            dataSet.setDrawIcons(false)
            dataSet.sliceSpace = 0f
            dataSet.iconsOffset = MPPointF(0f, 40f)
            dataSet.selectionShift = 5f
            dataSet.colors = colors

            val data = PieData(dataSet)
            // Because createPieChart turns percent values off, the raw response numbers reach
            // MyPercentFormatter unchanged.
            data.setValueFormatter(MyPercentFormatter(chart))
            data.setValueTextSize(25f)
            data.setValueTextColor(Color.WHITE)
            chart.data = data
            // Clears any leftover highlight before the redraw.
            chart.highlightValues(null)
            chart.invalidate()

        }catch(e: Exception){
            AndroidLog.i(TAG, "Exception in set data chart" + e.message + e.cause)
        }

    }

    private fun callNonExecutiveMembersStatusAPI() {
        val serviceURL = WsConstants.SERVICE_URL + "challenge/beat-the-executives/" + nid + "/non_executive_members_status"

        AndroidLog.i(TAG, "URL: $serviceURL")
        val request = APIRequest(serviceURL)
        request.setRequestMethod(APIRequest.RequestMethod.GET)
        request.addParam("access_token", AppPreferences.getAccessToken())
        // The tag must match the string tested in onTaskComplete, or the response is ignored.
        val serviceCallHelper = ServiceCallHelper(context, request, "/non_executive_members_status",this)
        serviceCallHelper.setShowProgressDialog(false,null)
        serviceCallHelper.callServiceAsyncTask()
    }

    /**
     * Handles only non-null responses that carry data and the "/non_executive_members_status" tag.
     */
    override fun onTaskComplete(serviceResponse: ServiceResponse?, method: String?) {

        if (serviceResponse != null && serviceResponse.data != null && method == "/non_executive_members_status") {

            try {
                AndroidLog.i(TAG, "BTE non exec. member status response..."+serviceResponse.data)
                val strResponse = serviceResponse.data.toString()
                if(!JSONParser.checkisAPIError(strResponse))
                {
                    // A parse failure here is logged and does not stop the chart from being drawn
                    // with the current field values.
                    try{
                        val json = JSONObject(strResponse)

                        if (json.has("data") && !json.isNull("data")) {
                            val data = json.optJSONObject("data")

                            // Each percent is read only if its key exists inside the "data"
                            // object; optDouble widens to Double, which is then narrowed to Float.
                            if (data!=null){

                                if(data.has("belowPercent"))
                                below = data.optDouble("belowPercent").toFloat()
                                if(data.has("abovePercent"))
                                above = data.optDouble("abovePercent").toFloat()

                            }

                        }
                    }catch (percentError :Exception){
                        AndroidLog.i(TAG, "Exception in getting above/below percent..." + percentError.message + percentError.cause)
                    }

                    // Runs even when "data" is missing, so an empty payload falls through to the
                    // no-data panel with both values at 0.
                    createPieChart(above,below)

                }
                else
                {
                    // The error branch logs and shows a toast only when the extracted message is
                    // not blank.
                    AndroidLog.i(TAG, "BTE exec. member progress response... has error")
                    val strErrorMessage = JSONParser.getAPIErrorMessage(strResponse)
                    AndroidLog.i(TAG, "error message.." + strErrorMessage)
                    if (!Utils.checkNullorBlank(strErrorMessage))
                        Utils.displayToast(context, strErrorMessage)
                }
            }catch (e:Exception){
                AndroidLog.i(TAG, "Exception in response of BTE Exc member progress processing..." + e.message + e.cause)
            }
        }
    }

}
