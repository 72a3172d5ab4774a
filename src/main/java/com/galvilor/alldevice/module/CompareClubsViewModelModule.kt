/*
 * Koin factory: each request builds a fresh CompareClubsViewModel, its argument resolved through
 * get().
 */
package com.galvilor.alldevice.module

import com.galvilor.alldevice.viewmodel.vm.CompareClubsViewModel
import org.koin.dsl.module

val compareClubsViewModelModule = module {
    factory { CompareClubsViewModel(get()) }
}
