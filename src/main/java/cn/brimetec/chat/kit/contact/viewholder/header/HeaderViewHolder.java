package cn.brimetec.chat.kit.contact.viewholder.header;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.brimetec.chat.kit.contact.model.HeaderValue;

/**
 * A header row of the contact list; subclasses have a public constructor taking the row's view.
 */
public abstract class HeaderViewHolder<T extends HeaderValue> extends RecyclerView.ViewHolder {

    public HeaderViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void onBind(T value);
}
