package com.galvilor.alldevice.utils

import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.formatter.ValueFormatter
import java.text.DecimalFormat

/**
 * Shows the slice values of a pie chart as whole numbers (the member counts of the pie), without
 * decimals.
 */
class MyPercentFormatter(pieChart: PieChart?) : ValueFormatter() {

    private val mFormat = DecimalFormat("###,###,##0")

    override fun getFormattedValue(value: Float): String {
        return mFormat.format(value.toDouble())
    }
}
