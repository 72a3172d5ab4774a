/*
 * Each AddBuddiesViewModel request gets a fresh instance; get() supplies its single constructor
 * dependency.
 */
package com.galvilor.alldevice.module

import com.galvilor.alldevice.viewmodel.vm.AddBuddiesViewModel
import org.koin.dsl.module

val addBuddiesViewModelModule = module {
    factory {
        AddBuddiesViewModel(
            get()
        )
    }
}
