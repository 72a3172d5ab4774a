/*
 * Displays HTML text passed in the "Info" argument as styled text in a single TextView. As in the
 * other fragments here, the view is inflated once and reused, and the argument is read only at
 * first inflation.
 */
package com.galvilor.alldevice.fragment

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.galvilor.alldevice.R

class ChallengeInfoFragment : BaseFragment()
{
    private var mContentView: View? = null
    private var txtInfo: TextView? = null

    private var info: String? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?
    {
        // The first creation inflates the layout, reads "Info" and renders it; later calls only
        // return the cached view.
        if (mContentView == null)
        {
            mContentView = inflater.inflate(
                R.layout.layout_challenge_info_screen, container,
                false
            )
            val bundle: Bundle? = arguments
            if( bundle != null )
            {
                // The key is case-sensitive; when it is absent, info stays null.
                if( bundle.containsKey("Info") )
                    info = bundle.getString("Info")
            }

            initializeViews()
        }
        else
        {
            // The reused view is removed from any earlier parent before being returned for
            // attachment to a new container.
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
        txtInfo = mContentView!!.findViewById<View>(R.id.txtInfo) as TextView
        // Tags in the argument become formatted spans, for example "<b>Goal</b>" shows "Goal" in
        // bold, rather than appearing as literal text.
        txtInfo!!.text = Html.fromHtml(info)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    override fun onBackPressed(): Boolean
    {
        return false
    }

    companion object
    {
        private const val TAG = "ChallengeInfoFragment"
    }

}
