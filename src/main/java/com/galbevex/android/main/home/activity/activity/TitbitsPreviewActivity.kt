/*
 * Adds endless paging of an activity's titbits to the media preview screen. preview() stores the
 * entries, start index and activity id in shared static fields, then launches the screen, which
 * works from those fields rather than from intent extras. Selecting the last loaded entry asks the
 * view model for the next page. The observer appends the returned items to the entries and
 * refreshes the pager adapter. The page counter and the isMore flag link each request to its
 * response.
 */
package com.galbevex.android.main.home.activity.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.galbevex.android.common.base.BaseResponseBody
import com.galbevex.android.common.base.pagination.PageInfo
import com.galbevex.android.main.common.activity.PreviewActivity
import com.galbevex.android.main.common.model.PreviewEntry
import com.galbevex.android.main.home.activity.datasource.TitbitsDataSource
import com.galbevex.android.main.home.activity.model.TitbitsItemModel

class TitbitsPreviewActivity : PreviewActivity(), ViewPager.OnPageChangeListener {

    private lateinit var detailViewModel: ActivityDetailViewModel
    /**
     * Number of the last page requested; a failed response decrements it again so the same page is
     * asked for next time.
     */
    private var page = 1
    /**
     * True while a page request is pending; it blocks further requests until the observer resets
     * it on any response.
     */
    private var isMore = false

    companion object {

        /**
         * Static, so it holds the id from the most recent preview() call, whichever instance reads
         * it.
         */
        private var activityId = 0L

        @JvmStatic
        fun preview(context: Context, data: List<PreviewEntry>?, index: Int, activityId: Long) {
            currentPosition = index
            entries = data?.toMutableList()
            TitbitsPreviewActivity.activityId = activityId
            context.startActivity(Intent(context, TitbitsPreviewActivity::class.java))
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        detailViewModel = ViewModelProvider(this).get(ActivityDetailViewModel::class.java)
        detailViewModel.setDataSource(TitbitsDataSource(this))

        viewPager.addOnPageChangeListener(this)
        detailViewModel.getTitbits().observe(this, Observer<BaseResponseBody<PageInfo<TitbitsItemModel>>> {
            isMore = false
            // A failed response undoes the increment made in onPageSelected; failure or an empty
            // list then leaves the entries unchanged.
            if (it.code != 200) page -= 1
            if (it.code != 200 || it.data.list.isEmpty()) return@Observer

            val addSource = it.data.list.map { item ->
                PreviewEntry(item.content).apply {
                    this.mediaUrl = item.mediaUrl
                    // A missing media type falls back to 0, and the cover URL is stored as
                    // mediaLocalPath.
                    this.type = item.getMediaType() ?: 0
                    this.mediaLocalPath = item.getCoverUrl()
                }
            }
            if (addSource.isNotEmpty()) {
                (entries as? MutableList<PreviewEntry>)?.addAll(addSource)
                viewPager.adapter?.notifyDataSetChanged()
            }
        })
    }

    /**
     * Only page selection is used; the scroll callbacks do nothing.
     */
    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    override fun onPageSelected(position: Int) {
        // Load the next page once the last loaded entry is shown
        if (position + 1 == entries?.size ?: 0 && !isMore) {
            isMore = true
            page += 1
            detailViewModel.reqList(
                mapOf(
                    "pageNum" to page.toString(),
                    "pageSize" to "3",
                    "activityId" to activityId.toString()
                )
            )
        }
    }

    override fun onPageScrollStateChanged(state: Int) {

    }
}
