package com.galvilor.alldevice.adapter

import android.app.Activity
import android.graphics.Paint
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.galvilor.alldevice.R
import com.galvilor.alldevice.activity.GalviLorFragmentActivity
import com.galvilor.alldevice.bean.DailyJournalArticle
import com.galvilor.alldevice.fragment.DailyJournalArticleDetailFragment
import com.galvilor.alldevice.views.CustomTextView

class DailyJournalArticleTitleViewholder(var mActivity: Activity, var v: View) : RecyclerView.ViewHolder(v) {
    var articleTitle: CustomTextView

    init {
        articleTitle = v.findViewById<View>(R.id.articleTitle) as CustomTextView
        // The underline is applied once when the holder is created, so it stays on every article
        // later bound to this row.
        articleTitle.paintFlags = articleTitle.paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }

    fun populateData(article: DailyJournalArticle) {
        articleTitle.text = article.text
        // The click listener is replaced on each bind so that a recycled row opens the article it
        // now shows. mActivity must be a GalviLorFragmentActivity, or the cast throws when the
        // row is tapped.
        v.setOnClickListener {
            val fragment = DailyJournalArticleDetailFragment()
            val args = Bundle()
            args.putString("url", article.url)
            args.putInt("token", article.token)
            fragment.setArguments(args)
            (mActivity as GalviLorFragmentActivity).pushFragments(fragment)
        }
    }
}
