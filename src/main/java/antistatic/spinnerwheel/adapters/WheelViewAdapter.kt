package antistatic.spinnerwheel.adapters

import android.database.DataSetObserver
import android.view.View
import android.view.ViewGroup

/**
 * Interface for equivalents of the Adapter to be used in WheelView.
 */

interface WheelViewAdapter {
    /**
     * Returns the amount of items in the WheelViewAdapter.
     */
    fun getItemsCount(): Int

    /**
     * Returns a View that corresponds to the given index.
     *
     * @param index
     * the view's position within the list.
     * @param convertView
     * the old view to reuse if possible.
     * @param parent
     * the parent view group.
     * @return a [View] corresponding to the data at the specified position.
     */
    fun getItem(index: Int, convertView: View?, parent: ViewGroup?): View?

    /**
     * Returns an empty View that can be used if e.g. there are no items available at a specific index.
     *
     * @param convertView
     * the old view to reuse if possible.
     * @param parent
     * the parent view group.
     * @return an empty [View].
     */
    fun getEmptyItem(convertView: View?, parent: ViewGroup?): View?

    /**
     * Register an observer that is called when changes happen to the data used by this adapter.
     *
     * @param observer
     * the object that gets notified when the data set changes.
     */
    fun registerDataSetObserver(observer: DataSetObserver?)

    /**
     * Unregister an observer that has previously been registered with this adapter via [registerDataSetObserver].
     *
     * @param observer
     * the object to unregister.
     */
    fun unregisterDataSetObserver(observer: DataSetObserver?)
}
