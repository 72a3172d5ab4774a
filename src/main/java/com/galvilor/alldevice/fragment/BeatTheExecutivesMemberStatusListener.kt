/*
 * Logs a "close clicked" message under the challenge details fragment's TAG when the member status
 * dialog reports a close; nothing else happens.
 */
package com.galvilor.alldevice.fragment

import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.views.BTEMemberStatusDialog

class BeatTheExecutivesMemberStatusListener internal constructor() :
    BTEMemberStatusDialog.OnDialogMenuListener {

    override fun onCloseClicked()
    {
        AndroidLog.i(BeatTheExecutivesChallengeDetailsFragment.TAG, "close clicked...")
    }

}
