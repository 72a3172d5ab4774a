package com.galvilor.alldevice.fragment

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class CategoryDialogFragment : DialogFragment {

    /**
     * checkedItemPosition is -1 when no row is checked. The listener must be set before OK is
     * tapped, or the !! throws.
     */
    var positiveListener: DialogInterface.OnClickListener = DialogInterface.OnClickListener { dialog, which ->
        val listView = (dialog as AlertDialog).listView
        val positionChecked = listView.checkedItemPosition
        alertPositiveListener!!.onPositiveClick(positionChecked)
    }
    var strArr: Array<String>? = null

    var alertPositiveListener: AlertPositiveListener? = null

    /*
     * Interface for positive listener
     */
    interface AlertPositiveListener
    {
        fun onPositiveClick(position: Int)
    }

    /**
     * A listening fragment is also kept as the target, so a recreated dialog finds it again; the
     * items are kept in the saved state. The empty constructor leaves both null.
     */
    constructor(alertPositiveListener: AlertPositiveListener?, strArr: Array<String>?)
    {
        this.alertPositiveListener = alertPositiveListener
        this.strArr = strArr
        setTargetFragment(alertPositiveListener as? Fragment, 0)
    }

    constructor()
    {
        // Empty Constructor
    }

    /**
     * The host activity must implement AlertPositiveListener. Otherwise a ClassCastException is
     * thrown that names the activity.
     */
    fun onAttach(activity: FragmentActivity)
    {
        super.onAttach(activity)
        // Verify that the host activity implements the callback interface
        try
        {
            // Instantiate the AlertPositiveListener so we can send events to the host
            alertPositiveListener = activity as AlertPositiveListener
        }
        catch (e: ClassCastException)
        {
            // The activity doesn't implement the interface, throw exception
            throw ClassCastException((activity.toString() + " must implement AlertPositiveListener"))
        }
    }

    override fun onAttach(context: Context)
    {
        super.onAttach(context)
        if (alertPositiveListener == null)
        {
            alertPositiveListener = (targetFragment ?: context) as? AlertPositiveListener
        }
    }

    override fun onSaveInstanceState(outState: Bundle)
    {
        super.onSaveInstanceState(outState)
        outState.putStringArray("items", strArr)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog
    {
        // Arguments must be set before the dialog is created. A missing "position" key yields 0,
        // which checks the first item.
        val checked = arguments!!.getInt("position")
        if (strArr == null) strArr = savedInstanceState?.getStringArray("items")
        val builder = AlertDialog.Builder(activity)
        builder.setSingleChoiceItems(strArr, checked, null)
        builder.setPositiveButton("OK", positiveListener)
            builder.setNegativeButton("Cancel", null)
        return builder.create()
    }

}
