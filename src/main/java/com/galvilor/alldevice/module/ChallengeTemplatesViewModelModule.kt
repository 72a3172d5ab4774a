/*
 * Koin factory producing a new ChallengeTemplatesViewModel per request, its single argument
 * resolved from the graph.
 */
package com.galvilor.alldevice.module

import com.galvilor.alldevice.viewmodel.vm.ChallengeTemplatesViewModel
import org.koin.dsl.module

val challengeTemplatesViewModelModule = module {


    factory {
        ChallengeTemplatesViewModel(
            get()
        )
    }
}
