/*
 * Lets the user pick a gender in a wizard step and stores the choice in the current user's
 * corporate profile in the local database. onCreateView inflates and wires the layout once. It
 * then loads the stored user and replays a click on the matching button, so the gender field and
 * the button selection match the saved value. Next and the back press save through
 * saveDataToLocalDB. Close leaves without saving.
 */
package com.galvilor.alldevice.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.R
import com.galvilor.alldevice.application.GalviLor
import com.galvilor.alldevice.bean.UserBean
import com.galvilor.alldevice.views.CustomButton

/**
 * Gender screen in the Wizard Screen
 */

class GenderFragment :BaseFragment(),View.OnClickListener{


    private var btnClose: CustomButton? = null
    private var mContentView: View? = null
    var btnBoy: Button? = null
    var btnGirl: Button? = null
    private var btnBack:CustomButton? = null
    private var btnNext:CustomButton? = null
    private var userBean: UserBean? = null
    var gender = ""

    companion object {
        private val TAG = "GenderFragment"
    }




    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // The inflated view is kept across view recreations; when it is reused, it is first
        // detached from its previous parent so it can be returned again without an
        // already-has-a-parent error.
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.layout_gender_screen, null)
            initializeViews()
        } else {
            (mContentView!!.parent as? ViewGroup)?.removeView(mContentView)
        }
        userBean = GalviLor.getDBHelper()!!.getCurrentUserInfo(true)
        if (userBean != null) {

            if (userBean!!.corporateProfileBean != null && userBean!!.corporateProfileBean!!.gender != null) {

                gender = userBean!!.corporateProfileBean!!.gender
                // performClick runs onClick, which overwrites gender, so any stored value other
                // than a case-insensitive "Female" (for example "male" or "X") ends up as "Male".
                if (userBean!!.corporateProfileBean!!.gender.equals("Female", ignoreCase = true)) {
                    btnGirl!!.performClick()
                } else {
                    btnBoy!!.performClick()
                }

            }
        }
        return mContentView
    }

    override fun onBackPressed(): Boolean {


        saveDataToLocalDB()
       return false
    }

    /**
     * Nothing is written when there is no current user or corporate profile; otherwise the profile
     * takes whatever gender holds at that moment.
     */
    fun saveDataToLocalDB() {
        if (userBean != null) {

            if (userBean!!.corporateProfileBean != null) {
                val bean = userBean!!.corporateProfileBean
                bean!!.gender = gender
                userBean!!.setCorporateProfileBean(bean)
                GalviLor.getDBHelper()!!.createOrUpdateUserProfile(userBean!!)
            }
        }
    }

    /**
     * The boy and girl buttons must be bound here before onCreateView replays the saved selection,
     * because the replay dereferences them with !!.
     */
    private fun initializeViews() {

        btnBoy=mContentView!!.findViewById<View>(R.id.btnBoy) as Button
        btnGirl=mContentView!!.findViewById<View>(R.id.btnGirl) as Button
        btnBoy!!.setOnClickListener(this)
        btnGirl!!.setOnClickListener(this)
        btnBack=mContentView!!.findViewById<View>(R.id.btnBack) as CustomButton
        btnNext =mContentView!!.findViewById<View>(R.id.btnNext) as CustomButton
        btnClose =mContentView!!.findViewById<View>(R.id.btnClose) as CustomButton
        btnClose!!.setOnClickListener(this)
        btnBack!!.setOnClickListener(this)
        btnNext!!.setOnClickListener(this)



    }


    /**
     * Boy and girl clear each other's selected state so only one is marked; Next saves before
     * popping, while Close pops without saving.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnBoy -> {
                gender = "Male"
                btnBoy!!.isSelected = true
                btnGirl!!.isSelected = false
            }
            R.id.btnGirl -> {
                gender = "Female"
                btnGirl!!.isSelected = true
                btnBoy!!.isSelected = false
            }
            R.id.btnBack -> {
                AndroidLog.i(TAG, "here in if  block 115 ")
                mActivity.onBackPressed()
            }
            R.id.btnNext -> {
                saveDataToLocalDB()
                mActivity.popFragmentToSecond()
            }
            R.id.btnClose ->{
                mActivity.popFragmentToSecond()
            }
        }

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }


}
