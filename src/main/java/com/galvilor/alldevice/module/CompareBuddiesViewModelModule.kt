/*
 * Each CompareBuddiesViewModel injection receives a new instance, its one argument resolved by
 * Koin's get().
 */
package com.galvilor.alldevice.module

import com.galvilor.alldevice.viewmodel.vm.CompareBuddiesViewModel
import org.koin.dsl.module

val compareBuddiesViewModelModule = module {

    factory {
        CompareBuddiesViewModel(
            get()
        )
    }
}
