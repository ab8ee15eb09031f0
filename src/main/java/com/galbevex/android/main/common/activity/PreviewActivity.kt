/*
 * Opens the media preview screen for a list of PreviewEntry items and supplies its pager pages.
 * preview stores a copy of the list in a static field and the start index in
 * MMPreviewActivity.currentPosition before it launches the activity, so both are set before the
 * adapter reads them. The adapter takes its page count and entries from that static list. Each
 * page inflates a photo or video layout and is registered in the activity's views.
 */
package com.galbevex.android.main.common.activity

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import cn.brimetec.chat.kit.mm.MMPreviewActivity
import com.galbevex.android.R
import com.galbevex.android.main.common.model.PreviewEntry
import java.lang.ref.WeakReference

open class PreviewActivity : MMPreviewActivity() {
    companion object {
        @JvmStatic
        internal var entries: List<PreviewEntry>? = null
        @JvmStatic
        fun preview(context: Context, data: List<PreviewEntry>?, index: Int) {
            MMPreviewActivity.currentPosition = index
            entries = data?.toMutableList()
            val intent = Intent(context, PreviewActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun getAdapter(): PagerAdapter {
        // The weak reference keeps the adapter from holding the activity alive.
        return MMPagerAdapter(WeakReference(this))
    }

    private class MMPagerAdapter(private val weakActivity: WeakReference<PreviewActivity>) :
        PagerAdapter(),
        MMPreviewActivity.IPagerData<PreviewEntry> {
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val entry = entries!![position]
            // Type 0 inflates the photo layout; any other value inflates the video layout.
            val view = if (entry.type == 0) {
                LayoutInflater.from(container.context).inflate(R.layout.item_preview_photo, null)
            } else {
                LayoutInflater.from(container.context).inflate(R.layout.item_preview_video, null)
            }
            container.addView(view)
            // cache the page in one of three slots
            weakActivity.get()?.views?.put(position % 3, view)
            // The page is filled and titled right away only while the activity flags the initial
            // media as pending.
            if (weakActivity.get()?.pendingPreviewInitialMedia == true) {
                weakActivity.get()?.preview(view, entry)
                val textView = view.findViewById<TextView>(R.id.title)
                textView.text = entry.title
            }
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // Removes the view returned by instantiateItem, which isViewFromObject matches by
            // identity.
            container.removeView(`object` as View?)
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view === `object`
        }

        override fun getCount(): Int {
            return entries?.size ?: 0
        }

        override fun getEntry(position: Int): PreviewEntry {
            // Reads the same static list, so position must be below getCount.
            return entries!![position]
        }

    }
}
