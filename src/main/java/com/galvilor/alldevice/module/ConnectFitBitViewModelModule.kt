/*
 * Registers a Koin factory, so every injection yields a separate ConnectFitBitViewModel with
 * get()-resolved input.
 */
package com.galvilor.alldevice.module

import com.galvilor.alldevice.viewmodel.vm.ConnectFitBitViewModel
import org.koin.dsl.module

val connectFitBitViewModelModule = module {
  factory { ConnectFitBitViewModel(get()) }
}
