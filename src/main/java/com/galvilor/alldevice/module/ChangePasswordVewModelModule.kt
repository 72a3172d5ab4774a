/*
 * Every injection of ChangePasswordVewModel gets a fresh object, its single constructor argument
 * resolved by get().
 */
package com.galvilor.alldevice.module

import com.galvilor.alldevice.viewmodel.vm.ChangePasswordVewModel
import org.koin.dsl.module

val changePasswordVewModelModule = module {
    factory {
        ChangePasswordVewModel(
            get()
        )
    }
}
