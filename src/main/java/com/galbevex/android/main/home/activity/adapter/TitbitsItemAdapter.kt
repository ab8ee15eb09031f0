/*
 * Media grid adapter for titbit items that keeps the base binding and defaults to read-only mode.
 */
package com.galbevex.android.main.home.activity.adapter

import com.galbevex.android.main.home.activity.model.TitbitsItemModel

class TitbitsItemAdapter @JvmOverloads constructor(
    layoutResId: Int,
    data: List<TitbitsItemModel>,
    onlyShow :Boolean = true) :
    AbsMediaGridAdapter<TitbitsItemModel>(layoutResId, data, onlyShow) {
}
