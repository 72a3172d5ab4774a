/*
 * Koin creates a fresh ClubSearchViewModel per lookup, passing the dependency that get() resolves.
 */
package com.galvilor.alldevice.module

import com.galvilor.alldevice.viewmodel.vm.ClubSearchViewModel
import org.koin.dsl.module

val clubSearchViewModelModule = module {
    factory {
        ClubSearchViewModel(
            get()
        )
    }
}
