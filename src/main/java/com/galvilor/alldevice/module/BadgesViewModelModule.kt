/*
 * Each BadgesViewModel lookup gets a new instance, with get() supplying its constructor argument.
 */
package com.galvilor.alldevice.module

import com.galvilor.alldevice.viewmodel.vm.BadgesViewModel
import org.koin.dsl.module

val badgesViewModelModule= module {

    factory {
        BadgesViewModel(
            get()
        )
    }
}
