/*
 * Koin creates a distinct DailyJournalViewModel for every lookup, passing a get()-resolved
 * dependency.
 */
package com.galvilor.alldevice.module

import com.galvilor.alldevice.viewmodel.vm.DailyJournalViewModel
import org.koin.dsl.module

val dailyJournalViewModelModule = module {
  factory { DailyJournalViewModel(get()) }
}
