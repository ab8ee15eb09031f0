package cn.brimetec.chat.kit.contact.viewholder.header;

import android.view.View;

import cn.brimetec.chat.kit.contact.model.GroupValue;

/**
 * The "groups" row; its layout holds all it shows.
 */
public class GroupViewHolder extends HeaderViewHolder<GroupValue> {

    public GroupViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBind(GroupValue value) {
    }
}
