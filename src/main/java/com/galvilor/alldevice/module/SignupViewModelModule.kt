/*
 * Registers a Koin factory giving each request a new SignUpViewModel, its argument resolved by
 * get().
 */
package com.galvilor.alldevice.module

import com.galvilor.alldevice.viewmodel.vm.SignUpViewModel
import org.koin.dsl.module

val signUpViewModelModule = module { factory { SignUpViewModel(get()) } }
