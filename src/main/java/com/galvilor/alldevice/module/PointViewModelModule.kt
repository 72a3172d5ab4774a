/*
 * Registers a Koin factory giving each request a new PointViewModel, its argument resolved by
 * get().
 */
package com.galvilor.alldevice.module

import com.galvilor.alldevice.viewmodel.vm.PointViewModel
import org.koin.dsl.module

val pointViewModelModule = module { factory { PointViewModel(get()) } }
