/*
 * Each Koin lookup creates a new CompareTeamsViewModel; get() supplies its constructor argument by
 * type.
 */
package com.galvilor.alldevice.module

import com.galvilor.alldevice.viewmodel.vm.CompareTeamsViewModel
import org.koin.dsl.module

val compareTeamsViewModelModule = module {
  factory { CompareTeamsViewModel(get()) }
}
