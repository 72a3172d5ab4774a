package com.galvilor.alldevice.bean

/**
 * One cell of the month calendar; month is zero-based like Calendar.MONTH.
 */
class Day(var day: Int, var month: Int, var year: Int)
