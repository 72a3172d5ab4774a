/*
 * Factory-scoped FoodViewModel, rebuilt per request; declared var, so the module reference can be
 * reassigned.
 */
package com.galvilor.alldevice.module

import com.galvilor.alldevice.viewmodel.vm.FoodViewModel
import org.koin.dsl.module

var foodViewModelModule = module {
  factory { FoodViewModel(get()) }
}
