/*
 * Shows a list of help articles, one ArticleTitleViewHolder per article, numbered from 1. The list
 * given to the constructor replaces the empty default in init, and a null list gives zero rows.
 */
package com.galvilor.alldevice.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galvilor.alldevice.R
import zendesk.support.Article

class ArticlesRecyclerViewAdapter(
    private val mActivity: Activity,
    consolidatedList: List<Article>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var articleArrayList: List<Article>? = ArrayList()

    override fun getItemCount(): Int {
        return articleArrayList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_article, parent, false)
        return ArticleTitleViewHolder(mActivity, view)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Every row has view type 0, so this branch always runs.
        when (viewHolder.getItemViewType()) {
            0 -> {
                // The holder gets position plus one, so the first article is numbered 1.
                val data: Article = articleArrayList!!.get(position)
                (viewHolder as ArticleTitleViewHolder).populateData(data, position + 1)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return 0
    }

    companion object {
        val TAG = "PointsRecyclerAdpater"
    }

    init {
        articleArrayList = consolidatedList
    }
}
