/*
 * Each request gets a new CreateClubViewModel; Koin's get() resolves the required constructor
 * argument.
 */
package com.galvilor.alldevice.module

import com.galvilor.alldevice.viewmodel.vm.CreateClubViewModel
import org.koin.dsl.module

val createClubViewModelModule = module {
  factory { CreateClubViewModel(get()) }
}
