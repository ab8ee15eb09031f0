/*
 * Binds system message rows, showing each message's creation time and text as stored. Empty or
 * null values are written as blank text so recycled rows drop their old content. The context is
 * stored in the base class's mContext field.
 */
package com.galbevex.android.main.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galbevex.android.R;
import com.galbevex.android.main.common.model.SysMessageModel;

public class SystemMessageAdapter extends BaseQuickAdapter<SysMessageModel, BaseViewHolder> {



    public SystemMessageAdapter(Context mContext) {
        super(R.layout.item_system_message);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, SysMessageModel item) {
        final TextView tv_time = helper.getView(R.id.tv_time);
        final TextView tv_content = helper.getView(R.id.tv_content);

        // The creation time is already a string and is shown unformatted.
        if (!TextUtils.isEmpty(item.getCreateTime())) {
            tv_time.setText(item.getCreateTime());
        } else {
            tv_time.setText("");
        }

        if (!TextUtils.isEmpty(item.getMessageContent())) {
            tv_content.setText(item.getMessageContent());
        } else {
            tv_content.setText("");
        }

    }

}
