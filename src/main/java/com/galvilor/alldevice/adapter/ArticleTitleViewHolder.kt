/*
 * Binds one help-article row: it shows a numbered title, underlined once at construction, and on
 * tap opens the article body in a detail fragment. Which fragment opens depends on the type of the
 * hosting activity, and the body is passed in the fragment arguments under the key Info.
 */
package com.galvilor.alldevice.adapter

import android.app.Activity
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvilor.alldevice.R
import com.galvilor.alldevice.activity.HelpActivity
import com.galvilor.alldevice.activity.GalviLorFragmentActivity
import com.galvilor.alldevice.fragment.ArticleDetailFragment
import com.galvilor.alldevice.fragment.ArticleDetailFragmentLogin
import com.galvilor.alldevice.views.CustomTextView
import zendesk.support.Article

class ArticleTitleViewHolder(var mActivity: Activity, var v: View) :
    RecyclerView.ViewHolder(v) {

    var articleTitle: CustomTextView = v.findViewById(R.id.articleTitle)
    var articleTitleNo: CustomTextView = v.findViewById(R.id.articleTitleNo)

    fun populateData(article: Article, position: Int) {
        // position is already one-based from the adapter, so position 3 shows 3. before the title.
        articleTitleNo.setText("$position. ")

        articleTitle.setText(article.getTitle())

        v.setOnClickListener(View.OnClickListener {
            // If the activity is of any other type, a tap does nothing.
            if (mActivity is GalviLorFragmentActivity) {
                val articleDetailFragment = ArticleDetailFragment()
                val bundle = Bundle()
                bundle.putString("Info", article.getBody())
                articleDetailFragment.setArguments(bundle)
                (mActivity as GalviLorFragmentActivity).pushFragments(articleDetailFragment)
            } else if (mActivity is HelpActivity) {
                val articleDetailFragmentLogin = ArticleDetailFragmentLogin()
                val bundle = Bundle()
                bundle.putString("Info", article.getBody())
                articleDetailFragmentLogin.setArguments(bundle)
                (mActivity as HelpActivity).pushFragments(articleDetailFragmentLogin)
            }

        })
    }

    /**
     * The underline flag is OR-ed into the existing paint flags, so flags already set are kept.
     */
    init {
        articleTitle.setPaintFlags(articleTitle.getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG)
    }
}
