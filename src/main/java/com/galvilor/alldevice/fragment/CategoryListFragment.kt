/*
 * Shows a two-column grid of tiles taken from a MobileTilesBean passed in the fragment arguments.
 * The screen title and title color also come from the arguments. They are pushed to the hosting
 * activity's header on every resume, so returning to this fragment restores its own header. The
 * root view is inflated once and reused; arguments are read only on that first inflation, before
 * the grid is built.
 */
package com.galvilor.alldevice.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.galvilor.alldevice.R
import com.galvilor.alldevice.adapter.CategoryListAdapter
import com.galvilor.alldevice.bean.CarouselImageDataBean
import com.galvilor.alldevice.bean.MobileTilesBean

class CategoryListFragment : BaseFragment()
{
    /**
     * Cached root view; its presence tells onCreateView whether this is the first creation.
     */
    private var mContentView: View? = null

    private var rcvCategoryList: RecyclerView? = null

    private var categoryListAdapter: CategoryListAdapter? = null

    /**
     * Tile data from the "data" argument; its menuModel feeds the grid adapter.
     */
    private var list: MobileTilesBean? = null
    /**
     * Required before initializeViews runs, which dereferences it with !!; it is also sent to the
     * header on each resume.
     */
    private var screenTitle: String? = null
    /**
     * Passed unchanged to setHeaderColor on resume; stays null when the "titleColor" argument is
     * missing.
     */
    private var titleColor: String? = null

    /**
     * Embedded list response that Gson parses when the screen title contains "Challenges".
     */
    private var jsoString = "{\"success\":true,\"message\":\"List fetched successfully\",\"data\"" +
            ":[{\"slider_time\":\"5\",\"image_name\":\"test.jpg\",\"image_url\":" +
            "\"https://picsum.photos/id/20/367/267\",\"title\":\"Top Walkers\"," +
            "\"short_desc\":\"Who's in First Place?\"}," +
            "{\"slider_time\":\"5\",\"image_name\":\"test.jpg\"," +
            "\"image_url\":\"https://picsum.photos/id/22/367/267\"," +
            "\"title\":\"Log Activity\",\"short_desc\":\"Manually Enter Your Activities\"}," +
            "{\"slider_time\":\"5\",\"image_name\":\"test.jpg\",\"image_url\":" +
            "\"https://picsum.photos/id/24/367/267\",\"title\":\"Badges\"," +
            "\"short_desc\":\"Short description of this tile.\"}," +
            "{\"slider_time\":\"5\",\"image_name\":\"test.jpg\",\"image_url\":" +
            "\"https://picsum.photos/id/46/367/267\",\"title\":\"Goals\"," +
            "\"short_desc\":\"Short description of this tile.\"}," +
            "{\"slider_time\":\"5\",\"image_name\":\"test.jpg\",\"image_url\":" +
            "\"https://picsum.photos/id/48/367/267\",\"title\":\"GPS Tracking\"," +
            "\"short_desc\":\"Short description of this tile.\"}]}"

    /**
     * Embedded list response that Gson parses for every other screen title.
     */
    private var jsonStringOne = "{\"success\":true,\"message\":\"List fetched successfully\"," +
            "\"data\":[{\"slider_time\":\"5\",\"image_name\":\"test.jpg\",\"image_url\":" +
            "\"https://picsum.photos/id/57/367/267\",\"title\":\"Food\",\"short_desc\":" +
            "\"Track Your Calories\"},{\"slider_time\":\"5\",\"image_name\":\"test.jpg\"," +
            "\"image_url\":\"https://picsum.photos/id/58/367/267\",\"title\":" +
            "\"Wellness Library\",\"short_desc\":\"Over 1,500 Wellness Articles\"}," +
            "{\"slider_time\":\"5\",\"image_name\":\"test.jpg\",\"image_url\":" +
            "\"https://picsum.photos/id/59/367/267\"," +
            "\"title\":\"Wellbeing on Demand\",\"short_desc\":\"Mini Course Video Library\"}," +
            "{\"slider_time\":\"5\",\"image_name\":\"test.jpg\",\"image_url\":" +
            "\"https://picsum.photos/id/59/367/267\",\"title\":\"Les Mills\"," +
            "\"short_desc\":\"World Class Guided Exercise Videos\"}," +
            "{\"slider_time\":\"5\",\"image_name\":\"test.jpg\",\"image_url\":" +
            "\"https://picsum.photos/id/76/367/267\",\"title\":\"GPS Tracking\"," +
            "\"short_desc\":\"Short description of this tile.\"}]}"


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?
    {
        // Arguments are read and views built only when no view has been inflated yet.
        if (mContentView == null)
        {
            mContentView = inflater.inflate(
                R.layout.category_list_fragment, container,
                false
            )
            val bundle = arguments
            // Each key is optional here, but initializeViews needs both "screenTitle" and "data";
            // without them its !! dereferences throw.
            if (bundle != null)
            {
                if (bundle.containsKey("screenTitle"))
                {
                    screenTitle = bundle.getString("screenTitle")
                }
                if (bundle.containsKey("titleColor"))
                {
                    titleColor = bundle.getString("titleColor")
                }
                if (bundle.containsKey("data"))
                {
                    // The cast is unchecked against null: a "data" key holding null, or another
                    // type, throws at this line.
                    list = bundle.getSerializable("data") as MobileTilesBean
                }
            }
            // Must run after the arguments are read, because it uses screenTitle and list.
            initializeViews()
        }
        else
        {
            // Detaching the reused view from its old container lets the fragment manager attach it
            // to the new one without an already-has-a-parent error.
            val parent = mContentView!!.parent
            if (parent is ViewGroup)
            {
                parent.removeView(mContentView)
            }
        }
        return mContentView
    }

    private fun initializeViews()
    {
        rcvCategoryList = mContentView!!.findViewById(R.id.rcvCategoryList)
        // Two columns per row, so five tiles fill three rows, the last holding one tile.
        rcvCategoryList!!.layoutManager = GridLayoutManager(mActivity!!.baseContext, 2);
        val imgList: ArrayList<Int?> = ArrayList()
        imgList.add(R.drawable.photo)
        imgList.add(R.drawable.photo_1)
        imgList.add(R.drawable.photo_2)
        imgList.add(R.drawable.photo_3)
        imgList.add(R.drawable.photo_4)

        val challengeImgList: ArrayList<Int?> = ArrayList()
        challengeImgList.add(R.drawable.fitness)
        challengeImgList.add(R.drawable.fitness_1)
        challengeImgList.add(R.drawable.fitness_2)
        challengeImgList.add(R.drawable.fitness_3)
        challengeImgList.add(R.drawable.fitness_4)

        var data = CarouselImageDataBean()
        when
        {
            // Matching is a case-sensitive substring test: "My Challenges" selects jsoString,
            // while "challenges" or any other title selects jsonStringOne.
            screenTitle!!.contains("Challenges") ->
            {
                data = Gson().fromJson(jsoString, CarouselImageDataBean::class.java)
            }
            else ->
            {
                data = Gson().fromJson(jsonStringOne, CarouselImageDataBean::class.java)
            }
        }
        // The adapter receives only list!!.menuModel and a listener whose callbacks do nothing, so
        // long presses and item clicks in the grid trigger no action from this fragment.
        rcvCategoryList!!.adapter =
            CategoryListAdapter(mActivity, list!!.menuModel, false,
                object : CategoryListAdapter.OnActionClick
                {
                    override fun onLongPress(isLongPress: Boolean)
                    {

                    }

                    override fun onItemClick(actionEvent: Int)
                    {

                    }
                })

    }
    override fun onBackPressed(): Boolean
    {
        return false
    }

    override fun onResume()
    {
        super.onResume()
        // Runs on every resume, so the header shows this fragment's title and color again after
        // returning from another screen.
        mActivity!!.changeScreenHeader(screenTitle)
        mActivity!!.setHeaderColor(titleColor)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    companion object
    {
        private const val TAG = "CategoryListFragment"
    }
}
