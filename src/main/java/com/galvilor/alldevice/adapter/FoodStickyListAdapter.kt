/*
 * Backs a sticky-header list of one day's food entries: each row shows a meal name and its kcal,
 * and rows are grouped under headers by type_id, with headers showing a category label and icon. A
 * long press takes an entry out of mArrayList and starts a drag. Dropping it on a row or a header
 * sends an update that moves it to that target's food_type and then reloads the day's list. If the
 * drag ends with no drop, the entry is appended again and re-sorted. The drag handlers share
 * foodItem and isDropped, while isEditClicked and positionOfLastClickedFood choose the one row
 * that shows edit/delete buttons. Delete asks for confirmation, calls the delete service and
 * removes the row only on status "200".
 */
package com.galvilor.alldevice.adapter

import android.app.AlertDialog
import android.content.ClipData
import android.os.Bundle
import android.view.DragEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.library.galvilor.APIRequest
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.galvilor.alldevice.R
import com.galvilor.alldevice.activity.GalviLorFragmentActivity
import com.galvilor.alldevice.application.GalviLor
import com.galvilor.alldevice.bean.FoodItemDetailsBean
import com.galvilor.alldevice.fragment.AddFoodItem
import com.galvilor.alldevice.fragment.FoodItemDetailsFragment
import com.galvilor.alldevice.fragment.tabs.FoodFragment
import com.galvilor.alldevice.parser.JSONParser
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.views.CustomButton
import com.galvilor.alldevice.views.CustomTextView
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Comparator
import org.json.JSONException
import org.json.JSONObject
import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter

/**
 * The constructor's date parameter is not stored, so every use of date inside the members reads
 * the shared companion date. That value must be set before any URL, payload or cache key is built.
 */
class FoodStickyListAdapter(private val mContext: GalviLorFragmentActivity, date: String):  BaseAdapter(), StickyListHeadersAdapter {
    /**
     * Works with positionOfLastClickedFood: a row shows its button bar in place of its name only
     * while this flag is true and its position equals that index.
     */
    private var isEditClicked: Boolean = false
    /**
     * Backing list. When it is null, getCount reports 0, but most other members dereference it
     * with !! and throw instead. Sorting by type_id keeps rows with the same header id next to
     * each other.
     */
    internal var mArrayList: ArrayList<FoodItemDetailsBean>? = null
    private val mInflater: LayoutInflater
    private var positionOfLastClickedFood: Int = 0
    /**
     * Holds the entry removed by the last long press. The drop handlers check it before updating,
     * DRAG_ENDED re-adds it, and getJSONPayload reads its fields.
     */
    var foodItem: FoodItemDetailsBean? = null
    /**
     * True when no drag is pending. A long press sets it to false, any DROP sets it back to true,
     * and DRAG_ENDED re-adds foodItem only while it is still false.
     */
    private var isDropped: Boolean = true



    companion object {

        private val TAG = "FoodStickyListAdapter"
        /**
         * Shared by all instances; supplies the date segment of the delete, update and fetch URLs,
         * the payload date and the "food/"+date cache key.
         */
        var date: String? = null
    }
    init {
        mInflater = LayoutInflater.from(mContext)
    }
    /**
     * Throws on a null list because of !!. It replaces the reference without calling
     * notifyDataSetChanged, so the list redraws only when that is called.
     */
    fun setList(list: ArrayList<FoodItemDetailsBean>?) {
        for (curr in list!!) {
            AndroidLog.i("", "$curr.type_id")
        }
        this.mArrayList = list

    }


    override fun getCount(): Int {

            return if (null != mArrayList) {
                mArrayList!!.size
            } else {
                0
            }

    }

    /**
     * Throws if mArrayList is null or the position is out of range; it never returns null despite
     * the nullable type.
     */
    override fun getItem(position: Int): FoodItemDetailsBean? {
        return mArrayList!![position]
    }

    /**
     * The id is the position, so an entry's id changes whenever rows shift after a removal or
     * re-sort.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Recycles rows through ViewHolder, then installs fresh listeners on every bind. Those
     * listeners capture this call's position, so they act on whatever entry sits at that index
     * when they fire.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        val holder: ViewHolder
        var view: View? = convertView
        if (convertView == null) {
            holder = ViewHolder()
            view = mInflater.inflate(R.layout.row_food_child_item, parent, false)
            holder.text = view.findViewById(R.id.txtFoodChildItem) as CustomTextView
            holder.textKcal = view.findViewById(R.id.txtKcal) as CustomTextView
            holder.imgEdit = view.findViewById(R.id.imgEdit) as ImageView
            holder.btnDelete = view.findViewById(R.id.btnDelete) as CustomButton
            holder.btnEdit = view.findViewById(R.id.btnEdit) as CustomButton

            holder.llButtons = view.findViewById(R.id.llButtons) as LinearLayout
            holder.llEdit = view.findViewById(R.id.llEdit) as LinearLayout
            holder.llDelete = view.findViewById(R.id.llDelete) as LinearLayout
            holder.llChildRow = view.findViewById(R.id.llChildRow) as LinearLayout

            view.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
        }
        // set data
        AndroidLog.i(TAG, " isEditClicked ::" + isEditClicked + " position ::" + position
                + " last clicked ::" + positionOfLastClickedFood)

        // For example, after the edit icon on row 3 is tapped, row 3 shows llButtons and hides its
        // name, while every other row shows its name.
        if (isEditClicked && position == positionOfLastClickedFood) {
            holder.llButtons!!.visibility = View.VISIBLE
            holder.text!!.visibility = View.GONE

        } else {

            holder.llButtons!!.visibility = View.GONE
            holder.text!!.visibility = View.VISIBLE
        }
        if (position == count) {
            isEditClicked = false
        }

        // The listener returns true for every event, including DRAG_STARTED, so the row keeps
        // receiving the later DROP and DRAG_ENDED events.
        view!!.setOnDragListener { v, event ->

            val action = event.action
            when (action) {
                DragEvent.ACTION_DRAG_STARTED ->

                    AndroidLog.i(TAG, " ACTION_DRAG_STARTED ::::")

                DragEvent.ACTION_DRAG_ENTERED -> {


                    AndroidLog.i(TAG, "ACTION_DRAG_ENTERED  ::::")
                }


                DragEvent.ACTION_DRAG_EXITED -> AndroidLog.i(TAG, "ACTION_DRAG_EXITED  ::::")

                // Dropping on a row moves the dragged entry to that row's category. For example, a
                // Lunch entry dropped on a Dinner row calls callUpdateFood("Dinner").
                DragEvent.ACTION_DROP -> {
                    isDropped = true


                    AndroidLog.i(TAG, "ACTION_DROP  ::::")
                    AndroidLog.i(TAG, "Food Detail object ::" + foodItem)
                    try {
                        if (foodItem!=null) {
                            AndroidLog.i(TAG, "Food Detail id ::" + foodItem!!.food_id)
                            AndroidLog.i(TAG, "Food Detail type ::" + foodItem!!.food_type)
                            AndroidLog.i(TAG, "Food Detail cal ::" + foodItem!!.calsConsumed)
                            // The list already lacks the dragged entry, so position indexes the
                            // list as it stood after removal and rebinding.
                            val bean : FoodItemDetailsBean  = getItem(position)!!

                            callUpdateFood(bean.food_type)
                        }
                    } catch (e: Exception) {
                        AndroidLog.i(TAG, "Exception in row DROP")
                    }
                }


                // DRAG_ENDED reaches every view that accepted the drag, so several listeners run
                // for one drag. The first one to see isDropped false sets it to true, which means
                // the entry is put back only once.
                DragEvent.ACTION_DRAG_ENDED -> {

                    try {
                        // the dragged item was not dropped anywhere, so put it back
                        if (!isDropped) {
                            isDropped = true
                            mArrayList!!.add(foodItem!!)

                            // add appends at the end. Sorting by type_id moves the entry back into
                            // its header group, and because Collections.sort is stable, entries of
                            // the same type keep their relative order.
                            Collections.sort(mArrayList, MyComparator())
                            notifyDataSetChanged()

                        }
                    }catch (e : Exception) {
                        AndroidLog.i(TAG, "Eception in row Action_END")
                    }

                    AndroidLog.i(TAG, "ACTION_DRAG_ENDED  ::::")

                }
            }


            true

        }

        // Captures the entry, removes it so its row disappears, and marks the drag as pending
        // before starting it. The pressed view serves as both the shadow and the local state.
        view.setOnLongClickListener(View.OnLongClickListener { v ->



            try {
                foodItem = getItem(position)
                mArrayList!!.removeAt(position)

                notifyDataSetChanged()
                // This flag must be false before startDrag so that a drag ending outside any drop
                // target restores the entry.
                isDropped = false
                val data = ClipData.newPlainText("", "")
                val shadowBuilder = View.DragShadowBuilder(v)
                v.startDrag(data, shadowBuilder, v, 0)
                true
            }catch (e : Exception) {
                AndroidLog.i(TAG, "Exception in dragging")
                true
            }
        })

        // handle click events
        holder.llEdit!!.setOnClickListener { view ->
            GalviLor.trackEvent(WsConstants.GOOGLE_ANALYTICS_BUTTON.UPDATE)

            // Clears the selection so rows show their names when the list rebinds. The details
            // fragment opens with shouldEdit set to true.
            isEditClicked = false
            val curr : FoodItemDetailsBean = getItem(position)!!

            // Receives the companion date, not the constructor argument.
            val foodItemDetailsFragment = FoodItemDetailsFragment(curr, date)
            var data = Bundle ()
            data.putBoolean("shouldEdit",true)
            foodItemDetailsFragment.setArguments(data)
            mContext.pushFragments(foodItemDetailsFragment)
        }
        // Tapping the icon on a row whose buttons are hidden selects that row, and tapping it
        // again clears the selection. notifyDataSetChanged rebinds all rows, so a previously
        // selected row hides its buttons.
        holder.imgEdit!!.setOnClickListener { view ->
            if (holder.llButtons!!.visibility == View.GONE) {
                isEditClicked = true
                positionOfLastClickedFood = position
            } else {
                isEditClicked = false
            }

            notifyDataSetChanged()
        }

        // The confirmation dialog cannot be cancelled by tapping outside; only Yes issues the
        // request, and No just dismisses it.
        holder.llDelete!!.setOnClickListener { view ->
            GalviLor.trackEvent(WsConstants.GOOGLE_ANALYTICS_BUTTON.DELETE)

            val alertDialogBuilder = AlertDialog.Builder(mContext)
            // set title
            alertDialogBuilder.setTitle(mContext.getResources().getString(R.string.app_name))

            // set dialog message
            alertDialogBuilder
                    .setMessage(mContext.getResources().getString(R.string.confirm_delete))
                    .setCancelable(false)
                    .setPositiveButton(R.string.text_yes) { dialog, id ->
                        isEditClicked = false
                        // The URL carries food_id, food_type and date as path segments;
                        // access_token is added below as a request parameter for the GET.
                        val deleteURL = WsConstants.SERVICE_URL + "food/DeleteFood/" + mArrayList!![position].food_id + "/" + getItem(position)!!.food_type + "/" + date

                        AndroidLog.e("", deleteURL)
                        val request = APIRequest(deleteURL)

                        request.addParam("access_token", AppPreferences.getAccessToken())
                        request.requestMethod = APIRequest.RequestMethod.GET
                        // The response data is parsed as JSON. Status "200" removes the row, any
                        // other status shows an alert with an empty message, a missing or null
                        // status does nothing, and a JSONException is only printed.
                        val listener = AsyncTaskCompleteListener<ServiceResponse> { serviceResponse, urlService ->
                            try {
                                val strServiceResponse = serviceResponse!!.data.toString()
                                val response = JSONObject(strServiceResponse)

                                if (response.has("status") && !response.isNull("status")) {
                                    val status = response.optString("status")
                                    if (status == "200") {

                                        val sdf = SimpleDateFormat("dd MMM yyyy")
                                        val sdf1 = SimpleDateFormat("yyyy-MM-dd")
                                        try {
                                            sdf.format(sdf1.parse(date))
                                        } catch (e: ParseException) {
                                            e.printStackTrace()
                                        }

                                        // Refreshes cache expiry for this date, removes the entry
                                        // at the position captured when the dialog was built,
                                        // updates the calorie header text and rebinds the list.
                                        updateCache()
                                        mArrayList!!.removeAt(position)
                                        FoodFragment.setServerCalsHeaderViewText()
                                        notifyDataSetChanged()
                                    } else {
                                        displayAlert("")
                                    }
                                }

                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }

                        }

                        val serviceCallHelper = ServiceCallHelper(mContext, request, "food/DeleteFood/", listener)
                        serviceCallHelper.callServiceAsyncTask()
                    }
                    .setNegativeButton(R.string.text_no) { dialog, id -> dialog.dismiss() }

            // create alert dialog
            val alertDialog = alertDialogBuilder.create()

            // show it
            alertDialog.show()
        }


        // Entries with a null meal are hidden with GONE but are still counted by getCount.
        if (getItem(position)!!.meal != null) {
            view.setVisibility(View.VISIBLE)
            holder.text!!.text = getItem(position)!!.meal
            // kcal is converted to Float and passed to Utils.round with 2 before being shown as
            // text.
            holder.textKcal!!.setText(Utils.round(getItem(position)!!.kcal!!.toFloat(), 2).toString())
        }
        else{
            view.setVisibility(View.GONE)
        }


        return view
    }

    /**
     * Uses the same holder pattern as getView and rebinds the header's click and drag listeners on
     * each call; the let block only wraps the body that returns view.
     */
    override fun getHeaderView(position: Int, convertView: View?, parent: ViewGroup): View? {
        let {
            val holder: HeaderViewHolder
            var view: View? = convertView
            if (convertView == null) {
                holder = HeaderViewHolder()
                view = mInflater.inflate(R.layout.row_food_sticky_header, parent, false)



                holder.text = view.findViewById(R.id.txtStickyHeader) as TextView
                holder.rlHeaderRow = view.findViewById(R.id.rlHeaderRow)

                holder.imgCategoryIcon = view.findViewById(R.id.imgCategoryIcon) as ImageView
                view.tag = holder
            } else {
                holder = convertView.tag as HeaderViewHolder
            }



            // header text is the food type of the row
            holder.text!!.text = getItem(position)!!.food_type


            // Maps four food_type values to a drawable and a localized label. Any other value
            // keeps the raw food_type text set above and leaves the icon background as it already
            // is on the view.
            if (getItem(position)!!.food_type == "Breakfast") {
                holder.imgCategoryIcon!!.background = mContext.resources.getDrawable(R.drawable.breakfast)
                holder.text!!.text = mContext.getString(R.string.breakfast)

            } else if (getItem(position)!!.food_type == "Lunch") {
                holder.imgCategoryIcon!!.background = mContext.resources.getDrawable(R.drawable.lunch)
                holder.text!!.text = mContext.getString(R.string.lunch)
            } else if (getItem(position)!!.food_type == "Dinner") {
                holder.imgCategoryIcon!!.background = mContext.resources.getDrawable(R.drawable.dinner)
                holder.text!!.text = mContext.getString(R.string.dinner)
            } else if (getItem(position)!!.food_type == "Snacks") {
                holder.imgCategoryIcon!!.background = mContext.resources.getDrawable(R.drawable.snakes)
                holder.text!!.text = mContext.getString(R.string.snacks)
            }


            holder.rlHeaderRow!!.tag = position
            // Records the section's type_id in FoodFragment.currentCategory before opening the add
            // screen for date, so the new item goes into that category.
            holder.rlHeaderRow!!.setOnClickListener { view ->
                GalviLor.trackEvent(WsConstants.GOOGLE_ANALYTICS_BUTTON.ADD_FOOD)

                isEditClicked = false

                FoodFragment.currentCategory = getItem(position)!!.type_id
                val addFoodItem = AddFoodItem(date)
                mContext.pushFragments(addFoodItem)
            }

            // Mirrors the row listener: a drop here moves the dragged entry to the food_type of
            // the item at this header's position, and the drag-end handling is the same.
            holder.rlHeaderRow!!.setOnDragListener(

                object : View.OnDragListener {
                    override fun onDrag(v: View, event: DragEvent): Boolean {
                        val action = event.action
                        when (action) {
                            DragEvent.ACTION_DRAG_STARTED ->

                                AndroidLog.i(TAG, " ACTION_DRAG_STARTED ::::")

                            DragEvent.ACTION_DRAG_ENTERED -> {


                                AndroidLog.i(TAG, "ACTION_DRAG_ENTERED  ::::")
                            }


                            DragEvent.ACTION_DRAG_EXITED -> AndroidLog.i(TAG, "ACTION_DRAG_EXITED  ::::")

                            DragEvent.ACTION_DROP -> {
                                isDropped = true

                                AndroidLog.i(TAG, "ACTION_DROP  ::::")
                                AndroidLog.i(TAG, "Food Detail object ::" + foodItem)
                                try {
                                    if (foodItem!=null) {
                                    AndroidLog.i(TAG, "Food Detail id ::" + foodItem!!.food_id)
                                    AndroidLog.i(TAG, "Food Detail type ::" + foodItem!!.food_type)
                                    AndroidLog.i(TAG, "Food Detail cal ::" + foodItem!!.calsConsumed)
                                    var bean: FoodItemDetailsBean  = getItem(position)!!

                                        callUpdateFood(bean.food_type)
                                }
                                } catch (e: Exception) {
                                    AndroidLog.i(TAG, "Exception in header DROP")
                                }
                            }


                            // Shares isDropped with the row listeners, so a drag that ends
                            // anywhere restores the entry at most once across all rows and
                            // headers.
                            DragEvent.ACTION_DRAG_ENDED -> {

                                try {
                                    // the dragged item was not dropped anywhere, so put it back
                                    if (!isDropped) {
                                        isDropped = true
                                        mArrayList!!.add(foodItem!!)

                                        Collections.sort(mArrayList, MyComparator())
                                        notifyDataSetChanged()

                                    }
                                }catch (e : Exception) {
                                    AndroidLog.i(TAG, "Eception in header Action_END")
                                }

                                AndroidLog.i(TAG, "ACTION_DRAG_ENDED  ::::")

                            }
                        }


                        return true
                    }
                }
            )

            return view
        }
    }



    /**
     * StickyListHeaders groups consecutive rows with the same id under one header, which is why
     * the list is kept sorted by type_id.
     */
    override fun getHeaderId(position: Int): Long {

        // headers are grouped by the food type id
        return  mArrayList!![position].type_id.toLong()

    }

    /**
     * POSTs the dragged entry with its new category, then refetches the day's list. The completion
     * handler runs without inspecting serviceResponse, so the reload happens whatever the update
     * returned. Any exception thrown while building the request, including NPEs from
     * getJSONPayload, is caught here and only logged.
     */
    fun callUpdateFood(category: String?) {


        try {
            val service_url = WsConstants.SERVICE_URL + "food/UpdateFood" + "?access_token=" + AppPreferences.getAccessToken()
            val request = APIRequest(service_url)

            request.setStringEntity(getJSONPayload(category))
            request.setRequestMethod(APIRequest.RequestMethod.POST)
            val listener = object : AsyncTaskCompleteListener<ServiceResponse> {
                override fun onTaskComplete(serviceResponse: ServiceResponse?, url: String?) {

                     // Updating the expiry of the "food/"+date entry makes the following fetch see
                     // the cache state that updateCache sets.
                     updateCache()

                    val getFoodUrl = WsConstants.SERVICE_URL + "food/" + FoodStickyListAdapter.date
                    FoodStickyListAdapter.date = FoodStickyListAdapter.date

                    val requestFood = APIRequest(getFoodUrl)
                    requestFood.addParam("access_token", AppPreferences.getAccessToken())
                    requestFood.requestMethod = APIRequest.RequestMethod.GET
                    val mListener = AsyncTaskCompleteListener<ServiceResponse> { serviceResponse, url ->

                        mArrayList= JSONParser.parseUserFoodResponse("" + serviceResponse!!.data, "" + date )
                        // For a null or empty result, mArrayList is still replaced, but the list
                        // is not re-sorted or redrawn.
                        if (null!= mArrayList && mArrayList!!.size > 0 ) {
                            Collections.sort(mArrayList, MyComparator())
                            notifyDataSetChanged()
                        }
                    }

                    // The last argument, "food/"+date, is the same key that updateCache writes an
                    // expiration time for.
                    val mServiceCallHelper = ServiceCallHelper(mContext, requestFood, "food/", mListener, "food/" + date)
                    mServiceCallHelper.setShowProgressDialog(true, null)
                    mServiceCallHelper.callServiceAsyncTask()
                }

            }

            val serviceCallHelper = ServiceCallHelper(mContext, request, "food/UpdateFood", listener)
            serviceCallHelper.setShowProgressDialog(true, null)
            serviceCallHelper.callServiceAsyncTask()


        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in callUpdateFood method")
        }


    }

    /**
     * Builds the update body from the current user and foodItem, with servings converted from size
     * to Float. A JSONException is caught and the fields put so far are returned, while a null
     * user, foodItem or size throws out to callUpdateFood.
     */
    private fun getJSONPayload(category: String?): String {
        val json = JSONObject()
        try {

            val userBean = GalviLor.getDBHelper()!!.getCurrentUserInfo(false)

            json.put(WsConstants.SAVE_FOOD_DETAILS.UID, userBean!!.userId)
            json.put(WsConstants.SAVE_FOOD_DETAILS.FOOD_ID, foodItem!!.food_id)
            json.put(WsConstants.SAVE_FOOD_DETAILS.CATEGORY,category )
            AndroidLog.i(TAG, "food item bean ::" + foodItem!!)
            AndroidLog.i(TAG, "food serving size ::" + foodItem!!.size)
            json.put(WsConstants.SAVE_FOOD_DETAILS.SERVINGS, foodItem!!.size!!.toFloat())
            json.put(WsConstants.SAVE_FOOD_DETAILS.F_ID, foodItem!!.fId)
            json.put(WsConstants.SAVE_FOOD_DETAILS.MEASURE_ID, foodItem!!.measureId)
            json.put(WsConstants.SAVE_FOOD_DETAILS.DATE, date)

            json.put(WsConstants.SAVE_FOOD_DETAILS.DATE, date)
        } catch (e: JSONException) {
            AndroidLog.i(TAG, "Exception in creating JSONPayLoad")
            e.printStackTrace()
        }

        return json.toString()
    }

    /**
     * Caches the header's label, clickable row and category icon so that recycled headers skip
     * findViewById.
     */
    inner class HeaderViewHolder {
        var text: TextView? = null
        var rlHeaderRow: View? = null
        var imgCategoryIcon: ImageView? = null
    }
   /**
    * Caches one row's views. Clicks are handled on llEdit, llDelete and imgEdit; btnDelete,
    * btnEdit and llChildRow are looked up but not given listeners in getView.
    */
   inner class ViewHolder {
        var text: CustomTextView? = null
        var textKcal: CustomTextView? = null
       var imgEdit: ImageView? = null
        var btnDelete: CustomButton? = null
        var btnEdit: CustomButton? = null
       var llChildRow: LinearLayout? = null
        var llEdit : LinearLayout? =null
        var llDelete : LinearLayout? =null
       var llButtons : LinearLayout? =null




    }


    /**
     * Shows a non-cancellable dialog titled with the app name and the given message; OK only
     * dismisses it.
     */
    internal fun displayAlert(msg: String) {
        val alertDialogBuilder = AlertDialog.Builder(mContext)
        // set title
        alertDialogBuilder.setTitle(mContext.resources.getString(R.string.app_name))

        // set dialog message
        alertDialogBuilder
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(R.string.text_ok) { dialog, id -> dialog.dismiss() }

        // create alert dialog
        val alertDialog = alertDialogBuilder.create()

        // show it
        alertDialog.show()
    }


    /**
     * Looks up configured expiration times for the "food/" service and the recently-searched key,
     * and writes them to the cached "food/"+date entry and the recently-searched entry. A key with
     * no mapping is skipped, while a null URLExpirationMap throws.
     */
    fun updateCache() {
        var expirationTime = WsConstants.URLExpirationMap!!.get("food/")
        if(expirationTime != null) {
            GalviLor.getDBHelper()!!.updateCacheExpirationTime("food/" + date, expirationTime)
        }
        expirationTime = WsConstants.URLExpirationMap!!.get(WsConstants.KEY_RECENTLY_SEARCHED)
        if(expirationTime != null) {
            GalviLor.getDBHelper()!!.updateCacheExpirationTime(WsConstants.KEY_RECENTLY_SEARCHED, expirationTime)
        }
    }
    /**
     * Orders entries by type_id ascending and throws on null elements. It is used with
     * Collections.sort after re-inserting a dragged entry and after a reload.
     */
    inner class MyComparator : Comparator<FoodItemDetailsBean> {

        override fun compare(e1: FoodItemDetailsBean?, e2: FoodItemDetailsBean?): Int {
            return e1!!.type_id.compareTo(e2!!.type_id)
        }
    }
}
