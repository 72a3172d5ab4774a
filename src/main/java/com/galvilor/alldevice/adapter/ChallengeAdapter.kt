package com.galvilor.alldevice.adapter

/**
 * The challenge list of the individual challenges tab: the same rows, per challenge type, as the
 * list of all challenges.
 */
typealias ChallengeAdapter = AllChallengeAdapter
