/*
 * Shows notifications in a vertical RecyclerView backed by NotificationAdapter, inside a
 * BaseFragment. The root is inflated once through view binding and kept, so later onCreateView
 * calls detach and return the same view instead of inflating again.
 */
package com.galvilor.alldevice.fragment.newui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galvilor.alldevice.adapter.newui.NotificationAdapter
import com.galvilor.alldevice.databinding.LayoutNotificationBinding
import com.galvilor.alldevice.fragment.BaseFragment

class NotificationFragment : BaseFragment() {
    private lateinit var binding: LayoutNotificationBinding
    private var notificationAdapter: NotificationAdapter? = null
    private var mContentView: View? = null

    companion object {
        private val TAG = "NotificationFragment"
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (mContentView == null) {
            binding = LayoutNotificationBinding.inflate(layoutInflater)
            mContentView = binding.root
            initViews()
        } else {
            // A kept view may still be attached to its old parent, and it must be removed before
            // it is returned again.
            val parent: ViewGroup? = mContentView?.parent as? ViewGroup
            parent?.removeView(mContentView)
        }
        return mContentView
    }

    private fun initViews() {
        binding.rcvNotification.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        // mActivity is inherited from BaseFragment. If the adapter setup fails, the stack trace is
        // printed and the list is left without an adapter.
        try {
            notificationAdapter = NotificationAdapter(mActivity)
            binding.rcvNotification.layoutManager = LinearLayoutManager(mActivity)
            binding.rcvNotification.adapter = notificationAdapter
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    override fun onBackPressed(): Boolean = false
}
