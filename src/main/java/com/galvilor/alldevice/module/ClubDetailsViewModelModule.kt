/*
 * A new ClubDetailsViewModel is created on each request, with its single parameter injected
 * through get().
 */
package com.galvilor.alldevice.module

import com.galvilor.alldevice.viewmodel.vm.ClubDetailsViewModel
import org.koin.dsl.module

val clubDetailsViewModelModule = module {
    factory {
        ClubDetailsViewModel(
            get()
        )
    }
}
