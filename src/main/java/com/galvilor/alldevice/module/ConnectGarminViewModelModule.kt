/*
 * Koin builds a new ConnectGarminViewModel on each request, filling its one parameter via get().
 */
package com.galvilor.alldevice.module

import com.galvilor.alldevice.viewmodel.vm.ConnectGarminViewModel
import org.koin.dsl.module

val connectGarminViewModelModule = module {
  factory { ConnectGarminViewModel(get()) }
}
