package antistatic.spinnerwheel.adapters

import android.content.Context

/**
 * Numeric Wheel adapter.
 */
class NumericWheelAdapter @JvmOverloads constructor(
    context: Context?,
    minValue: Int = DEFAULT_MIN_VALUE,
    maxValue: Int = DEFAULT_MAX_VALUE,
    /**
     * Format string applied to each value, e.g. "%1d°" turns 0 into "0°".
     * When null, the plain number is shown.
     */
    private val format: String? = null
) : AbstractWheelTextAdapter(context!!) {

    private var minValue: Int = minValue

    private var maxValue: Int = maxValue

    /**
     * Sets the minimum value that [NumericWheelAdapter] can provide.
     *
     * @param minValue the minimum integer value to set
     */
    fun setMinValue(minValue: Int) {
        this.minValue = minValue
        // Tells observers to reload, since the item count and every item text depend on the range.
        notifyDataInvalidatedEvent()
    }

    /**
     * Sets the maximum value that [NumericWheelAdapter] can provide.
     *
     * @param maxValue the maximum integer value to set
     */
    fun setMaxValue(maxValue: Int) {
        this.maxValue = maxValue
        notifyDataInvalidatedEvent()
    }

    override fun getItemText(index: Int): CharSequence? =
        if (index >= 0 && index < getItemsCount()) {
            val value = minValue + index
            if (format != null) String.format(format, value) else value.toString()
        } else null

    /**
     * Inclusive range, so the defaults 0..9 give 10 items; when maxValue is below minValue the
     * count is zero or negative and every index yields null text.
     */
    override fun getItemsCount() = maxValue - minValue + 1

    companion object {
        private const val DEFAULT_MIN_VALUE = 0
        const val DEFAULT_MAX_VALUE = 9
    }
}
