/*
 * Grid adapter for history activity entries that adds each entry's title under its media; it is
 * read-only unless onlyShow is false.
 */
package com.galbevex.android.main.home.activity.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.galbevex.android.R
import com.galbevex.android.main.home.activity.model.HistoryActiveModel

class HistoryActiveItemAdapter @JvmOverloads constructor(
    layoutResId: Int,
    data: List<HistoryActiveModel>,
    onlyShow :Boolean = true
) :
    AbsMediaGridAdapter<HistoryActiveModel>(layoutResId, data, onlyShow) {


    override fun convert(helper: BaseViewHolder, item: HistoryActiveModel) {
        // The title is still set on button cells, because the early return only leaves the super
        // call.
        super.convert(helper, item)

        helper.setText(R.id.item_title, item.title)
    }
}
