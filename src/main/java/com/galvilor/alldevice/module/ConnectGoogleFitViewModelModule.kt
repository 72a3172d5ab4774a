/*
 * Factory definition: no shared instance; each ConnectGoogleFitViewModel gets its dependency from
 * Koin's get().
 */
package com.galvilor.alldevice.module

import com.galvilor.alldevice.viewmodel.vm.ConnectGoogleFitViewModel
import org.koin.dsl.module

val connectGoogleFitViewModelModule = module {
  factory { ConnectGoogleFitViewModel(get()) }
}
