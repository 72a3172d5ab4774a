/*
 * Registers a Koin factory giving each request a new LoginViewModel, its argument resolved by
 * get().
 */
package com.galvilor.alldevice.module

import com.galvilor.alldevice.viewmodel.vm.LoginViewModel
import org.koin.dsl.module

val loginViewModelModule = module { factory { LoginViewModel(get()) } }
