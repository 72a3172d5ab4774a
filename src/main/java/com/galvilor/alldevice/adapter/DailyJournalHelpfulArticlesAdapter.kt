/*
 * Shows daily journal articles as tappable titles, creating a DailyJournalArticleTitleViewholder
 * for each row and passing it the activity so the row can open its article.
 */
package com.galvilor.alldevice.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.galvilor.alldevice.R
import com.galvilor.alldevice.bean.DailyJournalArticle

/**
 * Adapter used for displaying helpful articles in daily journal tab
 */
class DailyJournalHelpfulArticlesAdapter(private val mActivity: Activity, consolidatedList: List<DailyJournalArticle>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the constructor's list itself, not a copy; it may be null, which getItemCount treats
     * as no rows.
     */
    private var articleArrayList: List<DailyJournalArticle>? = ArrayList()

    init {
        this.articleArrayList = consolidatedList

    }

    override fun getItemCount(): Int {
        return if (articleArrayList != null) articleArrayList!!.size else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflated with the parent for layout params but not attached, as RecyclerView attaches
        // rows itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_daily_journal_article, parent, false)
        return DailyJournalArticleTitleViewholder(mActivity, view!!)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (viewHolder.itemViewType) {

            // getItemViewType always returns 0, so this is the only branch taken.
            0 -> {
                val article = articleArrayList!![position]
                (viewHolder as DailyJournalArticleTitleViewholder).populateData(article)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return 0
    }

    companion object {
        val TAG = "DailyJournalHelpfulArticlesAdapter"
    }

}
