/*
 * Receives a broadcast carrying a serialized NotificationBean, loads the class the bean names by
 * reflection, creates an instance and invokes the bean's named method on it. The Context is kept
 * in a field before any reflection runs, and every failure, including a missing bean, is logged
 * and swallowed.
 */
package com.galvilor.alldevice.broadcastreceiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.bean.NotificationBean

class ActionableNotificationReceiver : BroadcastReceiver() {

    private var context: Context? = null

    override fun onReceive(context: Context, intent: Intent?) {

        AndroidLog.i(TAG, "onReceive called..")

        this.context = context

        if (intent != null && intent.extras != null) {

            val bundle = intent.extras

            // If the extra is missing, bean is null and bean!! on the next step throws, which the
            // surrounding catch logs.
            val bean = bundle!!.getSerializable("notificationBean") as NotificationBean?

            AndroidLog.i("$TAG", "bean : $bean")

            try {

                val classToCall = Class.forName(bean!!.className!!)
                var instance: Any?
                try {
                    // A constructor taking a Context is tried first; only if that fails is the
                    // no-argument constructor used, and its own failure reaches the outer catch.
                    instance = classToCall.getConstructor(Context::class.java).newInstance(context)
                } catch (e1: java.lang.Exception) {
                    AndroidLog.e("$TAG", "Error in Calling callback method using Callback handler Class " + e1.message)
                    AndroidLog.e("$TAG", "Using default Constructor...")
                    instance = classToCall.newInstance()
                }

                // getMethod with no parameter types matches only a public method with no
                // arguments, so a methodName of "refresh" finds refresh() but never
                // refresh(String).
                val methodToRun = instance!!.javaClass.getMethod(bean.methodName!!)

                methodToRun.invoke(instance)

            } catch (e1: java.lang.Exception) {
                AndroidLog.e("$TAG", "Error in Calling callback method using Callback handler Class " + e1.message)
                e1.printStackTrace()
            }

        }
    }


    companion object {
        val TAG = "ActionableNotificationReceiver"
    }
}
