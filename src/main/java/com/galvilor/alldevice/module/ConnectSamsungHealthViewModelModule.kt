/*
 * Koin factory producing a new ConnectSamsungHealthViewModel per injection, its constructor
 * argument looked up by type.
 */
package com.galvilor.alldevice.module

import com.galvilor.alldevice.viewmodel.vm.ConnectSamsungHealthViewModel
import org.koin.dsl.module

val connectSamsungHealthViewModelModule = module {
  factory { ConnectSamsungHealthViewModel(get()) }
}
