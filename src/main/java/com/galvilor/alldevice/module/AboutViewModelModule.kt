/*
 * Koin factory making a new AboutViewModel per injection, its argument resolved by get().
 */
package com.galvilor.alldevice.module

import com.galvilor.alldevice.viewmodel.vm.AboutViewModel
import org.koin.dsl.module

var aboutViewModelModule= module {
    factory {
        AboutViewModel(
            get()
        )
    }
}
