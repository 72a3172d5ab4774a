/*
 * Menu entry made of integer title and icon values and an optional fragment.
 */
package com.galvilor.alldevice.bean

import com.galvilor.alldevice.fragment.BaseFragment
import java.io.Serializable

class MainMenuModel(var title: Int, var icon: Int, var fragment: BaseFragment?) : Serializable
