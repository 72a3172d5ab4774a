/*
 * Shows a grid of tappable option buttons, one per TierBean, and keeps at most one option
 * selected. Each change of selection is reported to a TierOptionClickedListener. Setting the bean
 * list, the button drawable or the text color each calls myInit. myInit rebuilds the layout
 * manager, the spacing decoration and the adapter, and reads the can_deselect flag from the styled
 * attributes obtained in init. The adapter reads the view's bean list directly, changes the beans'
 * selection flags on click, then rebinds every item.
 */
package com.galvilor.alldevice.views

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.R
import com.galvilor.alldevice.bean.TierBean
import com.galvilor.alldevice.webservice.listener.TierOptionClickedListener

class TierView @JvmOverloads constructor(
        var myContext: Context, attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : RecyclerView(myContext, attrs, defStyleAttr) {
    /**
     * Obtained once in init and read again on every myInit call.
     */
    var attributes: TypedArray
    var mTierViewAdapter: TierViewAdapter? = null
    private var myTierBeans: ArrayList<TierBean>? = null
    var tierOptionClickedListener: TierOptionClickedListener? = null
    var spacesItemDecoration: SpacesItemDecoration? = null
    /**
     * Overwritten from the can_deselect attribute on every myInit, which defaults to true when the
     * attribute is absent, so a value assigned directly lasts only until the next setter call.
     */
    var can_deselect = false
    /**
     * Zero means no custom styling: onBindViewHolder applies the drawable and the text color only
     * when this is non-zero.
     */
    private var myButtonDrawable = 0
    /**
     * Read as a color state list resource id, and only when myButtonDrawable is non-zero.
     */
    private var myButtonTextColor = 0

    fun getMyTierBeans(): ArrayList<TierBean>? {
        return myTierBeans
    }

    fun setMyTierBeans(tierBeans: ArrayList<TierBean>?) {
        myTierBeans = tierBeans
        myInit()
    }

    fun myInit() {
        can_deselect = attributes.getBoolean(R.styleable.TierViewStyle_can_deselect, true)
        // One column per option, at most three
        var size = if (myTierBeans != null) myTierBeans!!.size else 1
        // Example: five beans give three columns and two rows, while a null list gives one column.
        if (size > 3) {
            size = 3
        }
        AndroidLog.i(Companion.TAG, "size:$size")
        val gridLayoutManager = GridLayoutManager(myContext, size)
        layoutManager = gridLayoutManager
        try {
            val space = resources.getDimensionPixelSize(R.dimen.tier_option_spacing_left_right)
            val spaceTopDown = resources.getDimensionPixelSize(R.dimen.tier_option_spacing_bottom)
            // myInit runs on every setter, so the old decoration is removed first; otherwise
            // decorations would stack and the spacing would grow with each call.
            if (spacesItemDecoration != null) removeItemDecoration(spacesItemDecoration!!)
            spacesItemDecoration = SpacesItemDecoration(space, spaceTopDown)
            addItemDecoration(spacesItemDecoration!!)
        } catch (ex: Exception) {
            AndroidLog.logException(Companion.TAG, ex)
        }
        // A new adapter is made on each myInit; it holds no data of its own and reads myTierBeans
        // at bind and click time.
        mTierViewAdapter = TierViewAdapter()
        adapter = mTierViewAdapter
    }

    fun getMyButtonDrawable(): Int {
        return myButtonDrawable
    }

    fun setMyButtonDrawable(myButtonDrawable: Int) {
        this.myButtonDrawable = myButtonDrawable
        myInit()
    }

    fun getMyButtonTextColor(): Int {
        return myButtonTextColor
    }

    fun setMyButtonTextColor(myButtonTextColor: Int) {
        this.myButtonTextColor = myButtonTextColor
        myInit()
    }

    inner class TierViewAdapter : RecyclerView.Adapter<TierViewAdapter.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.tier_view_item, null)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val myTierBean = myTierBeans!![position]
            // The position is stored in the tag so the click handler reads the index from the
            // clicked view itself.
            holder.customButton.tag = position
            if (myButtonDrawable != 0) {
                holder.customButton.setBackgroundResource(myButtonDrawable)
                holder.customButton.setTextColor(resources.getColorStateList(myButtonTextColor))
            }
            holder.customButton.text = myTierBean.value
            holder.customButton.isSelected = myTierBean.isSelected
            holder.customButton.setOnClickListener { v: View ->
                val myPosition = v.tag as Int
                val currentTierBean = myTierBeans!![myPosition]
                // When deselection is off, tapping the already selected option does nothing, so
                // once an option is chosen one always stays selected.
                if (!can_deselect && currentTierBean.isSelected) {
                    return@setOnClickListener
                }
                // Single selection: selecting one option clears the others
                if (currentTierBean.isSelected) {
                    // Tapping the selected option when deselection is allowed clears it, leaving
                    // no option selected.
                    currentTierBean.setSelected(false)
                } else {
                    // Example: tapping index 2 of three beans sets their flags to false, false,
                    // true.
                    for (i in 0 until myTierBeans!!.size) {
                        myTierBeans!![i].setSelected(i == myPosition)
                    }
                }
                // Every item is rebound so the buttons whose selection was cleared show it too.
                notifyDataSetChanged()
                try {
                    // The listener gets the bean when the tap selected it, and null when the tap
                    // cleared the selection.
                    if (currentTierBean.isSelected) {
                        tierOptionClickedListener!!.onTierOptionClicked(currentTierBean)
                    } else {
                        tierOptionClickedListener!!.onTierOptionClicked(null)
                    }
                } catch (exs: Exception) {
                    AndroidLog.logException(Companion.TAG, exs)
                }
            }
        }

        override fun getItemCount(): Int {
            // A null list shows zero items.
            return myTierBeans?.size ?: 0
        }

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var customButton: CustomButton = itemView.findViewById(R.id.customButton)

        }

    }

    companion object {
        val TAG = "TierView"
    }

    init {
        attributes = myContext.theme.obtainStyledAttributes(attrs, R.styleable.TierViewStyle, defStyleAttr, 0)
    }
}
