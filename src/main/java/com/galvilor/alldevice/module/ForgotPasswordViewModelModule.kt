/*
 * Registers a Koin factory giving each request a new ForgotPasswordViewModel, its argument
 * resolved by get().
 */
package com.galvilor.alldevice.module

import com.galvilor.alldevice.viewmodel.vm.ForgotPasswordViewModel
import org.koin.dsl.module

val forgotPaswordViewModelModule = module {
    factory { ForgotPasswordViewModel(get())}
}
