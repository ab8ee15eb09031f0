package com.galbevex.android.main.me.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseSectionMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galbevex.android.R;
import com.galbevex.android.main.me.model.UserinfoModel;

import java.util.List;

public class UserinfoAdapter extends BaseSectionMultiItemQuickAdapter<UserinfoModel, BaseViewHolder> {

    public UserinfoAdapter(int sectionHeadResId, List<UserinfoModel> data) {
        super(sectionHeadResId, data);
        // AVATAR is the avatar row and TEXT a title/content row. Every item must use one of
        // these types.
        addItemType(UserinfoModel.AVATAR, R.layout.item_me_userinfo_avatar);
        addItemType(UserinfoModel.TEXT, R.layout.item_me_userinfo);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, UserinfoModel item) {
    }

    @Override
    protected void convert(BaseViewHolder helper, UserinfoModel item) {
        // t has the form "title-_-value". The value must be non-empty, because split drops
        // trailing empty strings and tArr[1] would then not exist.
        String[] tArr = item.t.split("-_-");
        helper.setText(R.id.textView_list_title, tArr[0]);
        switch (helper.getItemViewType()) {
            case UserinfoModel.AVATAR:
                // For AVATAR the value is the image source Glide loads. The placeholder shows
                // until it loads.
                Glide.with(helper.itemView.getContext())
                        .load(tArr[1])
                        .placeholder(R.mipmap.me_avatar)
                        .into((ImageView) helper.getView(R.id.imageView_list_avatar));
                helper.addOnClickListener(R.id.imageView_list_avatar);
                break;
            case UserinfoModel.TEXT:
                helper.setText(R.id.textView_list_content, tArr[1]);
                break;
        }
    }

}
