/*
 * Shows registered users as a grid of avatar and nickname cells followed by one extra "more" cell.
 * setNewData appends an empty model to the given list before passing it to the base adapter, and
 * convert draws whichever row is last as the more icon. The two must therefore stay in step.
 */
package com.galbevex.android.main.home.activity.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galbevex.android.R;
import com.galbevex.android.main.home.activity.model.ActivityRegistrationListModel;

import java.util.List;

public class ActivityRegistrationGridAdapter extends BaseQuickAdapter<ActivityRegistrationListModel, BaseViewHolder> {

    public ActivityRegistrationGridAdapter(int layoutResId, @Nullable List<ActivityRegistrationListModel> data) {
        super(layoutResId, data);
    }

    @Override
    public void setNewData(@Nullable List<ActivityRegistrationListModel> data) {
        // Append an empty item that is shown as the "more" cell
        data.add(new ActivityRegistrationListModel());
        // The caller's list is changed in place, so each call adds one more empty entry to that
        // same list.
        super.setNewData(data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ActivityRegistrationListModel item) {
        int position = helper.getAdapterPosition();
        if (position == mData.size() - 1) {
            helper.setText(R.id.textView_item_detail_nickname, "");
            // Clearing any Glide request on this recycled view first stops a pending avatar load
            // from replacing the more icon set next.
            Glide.with(helper.itemView.getContext()).clear((ImageView) helper.getView(R.id.imageView_item_detail_avatar));
            helper.setImageResource(R.id.imageView_item_detail_avatar, R.mipmap.detail_more);
        }
        else {
            helper.setText(R.id.textView_item_detail_nickname, item.getRegistrationUserNickname());
            Glide.with(helper.itemView.getContext()).load(item.getRegistrationUserAvatarUrl()).placeholder(R.mipmap.me_avatar)
                    .into((ImageView) helper.getView(R.id.imageView_item_detail_avatar));
        }
    }
}
