package com.galvilor.alldevice.webservice.listener

import com.galvilor.alldevice.bean.MindfulnessActivityBean

/**
 * Callbacks for update and delete taps, each receiving the affected MindfulnessActivityBean.
 */
interface MindfulnessActivityListener {
    fun onUpdateClicked(stepsBean: MindfulnessActivityBean)
    fun onDeleteClicked(stepsBean: MindfulnessActivityBean)
}
