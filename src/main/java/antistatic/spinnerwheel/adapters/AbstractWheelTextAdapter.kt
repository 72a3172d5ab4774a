package antistatic.spinnerwheel.adapters

import android.content.Context
import android.database.DataSetObserver
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/**
 * Base of the wheel adapters whose items are texts. An item is the layout [itemResource] with the
 * text put into its TextView [itemTextResource]; without a layout a plain TextView is made.
 */
abstract class AbstractWheelTextAdapter(protected val context: Context) : WheelViewAdapter {

    private val dataSetObservers = ArrayList<DataSetObserver>()

    /** Layout of an item; 0 makes a plain TextView. */
    var itemResource: Int = 0

    /** Id of the TextView inside [itemResource]; 0 means the item view is the TextView. */
    var itemTextResource: Int = 0

    var textColor: Int = DEFAULT_TEXT_COLOR

    /** Text size in sp. */
    var textSize: Int = DEFAULT_TEXT_SIZE

    private var textTypeface: Typeface? = null

    fun setTextTypeface(typeface: Typeface?) {
        textTypeface = typeface
    }

    /** Returns the text of the item at this index. */
    abstract fun getItemText(index: Int): CharSequence?

    override fun getItem(index: Int, convertView: View?, parent: ViewGroup?): View? {
        if (index < 0 || index >= getItemsCount()) return null
        val view = convertView ?: createView(parent)
        val textView = getTextView(view)
        if (textView != null) {
            textView.text = getItemText(index) ?: ""
            configureTextView(textView)
        }
        return view
    }

    override fun getEmptyItem(convertView: View?, parent: ViewGroup?): View? {
        return convertView ?: createView(parent)
    }

    private fun createView(parent: ViewGroup?): View {
        return if (itemResource == 0) {
            TextView(context).apply { gravity = Gravity.CENTER }
        } else {
            LayoutInflater.from(context).inflate(itemResource, parent, false)
        }
    }

    private fun getTextView(view: View): TextView? {
        return if (itemTextResource == 0) view as? TextView else view.findViewById(itemTextResource)
    }

    protected open fun configureTextView(view: TextView) {
        if (itemResource == 0) {
            view.setTextColor(textColor)
            view.textSize = textSize.toFloat()
            view.setLines(1)
        }
        if (textTypeface != null) {
            view.typeface = textTypeface
        }
    }

    override fun registerDataSetObserver(observer: DataSetObserver?) {
        if (observer != null) dataSetObservers.add(observer)
    }

    override fun unregisterDataSetObserver(observer: DataSetObserver?) {
        dataSetObservers.remove(observer)
    }

    /** Tells the wheels that the items changed. */
    protected fun notifyDataChangedEvent() {
        for (observer in ArrayList(dataSetObservers)) observer.onChanged()
    }

    /** Tells the wheels that the items are no longer valid and must be reloaded. */
    protected fun notifyDataInvalidatedEvent() {
        for (observer in ArrayList(dataSetObservers)) observer.onInvalidated()
    }

    companion object {
        const val DEFAULT_TEXT_COLOR = Color.DKGRAY
        const val DEFAULT_TEXT_SIZE = 24
    }
}
