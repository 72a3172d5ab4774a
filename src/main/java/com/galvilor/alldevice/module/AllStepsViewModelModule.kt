/*
 * Koin builds a new AllStepsViewModel on every lookup, filling its one parameter through get().
 */
package com.galvilor.alldevice.module

import com.galvilor.alldevice.viewmodel.vm.AllStepsViewModel
import org.koin.dsl.module

val allstepsViewModelModule = module{
    factory {
        AllStepsViewModel(
            get()
        )
    }
}
