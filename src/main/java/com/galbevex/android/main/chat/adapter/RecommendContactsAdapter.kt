/*
 * Binds each ContactsBody to a row that shows its name, phone and avatar, and wires every row's
 * add button to one listener supplied by the caller.
 */
package com.galbevex.android.main.chat.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galbevex.android.R
import com.galbevex.android.main.home.activity.model.ContactsBody

class RecommendContactsAdapter constructor(
    id: Int,
    data: List<ContactsBody>,
    private val onClickCallback: View.OnClickListener,
) : BaseQuickAdapter<ContactsBody, BaseViewHolder>(id, data) {

    override fun convert(helper: BaseViewHolder, item: ContactsBody?) {
        item ?: return
        helper.setText(R.id.name, item.ipaName)
        helper.setText(R.id.phone, item.phone)
        // The avatar is centre-cropped, shows a grey placeholder while loading, and is cached on
        // disk.
        val options = RequestOptions().centerCrop().placeholder(R.color.color_f2f2f2)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
        Glide.with(helper.itemView.context)
            .load(item.avatarUrl)
            .apply(options)
            .into(helper.getView<ImageView>(R.id.head))

        // The contact's ospnId is stored in contentDescription so the shared listener can read it
        // from the clicked view; if the view is not a TextView, the cast gives null and nothing is
        // wired.
        val view = helper.getView<View>(R.id.add) as? TextView
        view?.contentDescription = item.ospnId
        view?.setOnClickListener(onClickCallback)
    }
}
