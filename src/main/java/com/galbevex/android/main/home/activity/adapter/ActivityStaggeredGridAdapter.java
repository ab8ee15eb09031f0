/*
 * Binds activity list entries to cards in a two-column staggered grid. The column width is
 * measured from the screen when a view holder is created. Each cover's height then follows that
 * width and the cover's own aspect ratio, within fixed bounds. Each bind also loads the cover and
 * avatar with Glide, toggles the video and region markers, and fills the text fields. The card
 * background cycles through six drawables by position.
 */
package com.galbevex.android.main.home.activity.adapter;

import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galbevex.android.R;
import com.galbevex.android.common.util.DisplayUtil;
import com.galbevex.android.main.home.activity.model.ActivityListModel;

import java.util.ArrayList;
import java.util.List;

public class ActivityStaggeredGridAdapter extends BaseQuickAdapter<ActivityListModel, BaseViewHolder> {
    /**
     * Pixel width of one grid column. It stays 0 until the first view holder is created, and
     * convert reads it on every bind.
     */
    private int itemWidth;
    /**
     * Background drawables in the order the cards cycle through them. The constructor fills in
     * six.
     */
    private List<Integer> bgResList = new ArrayList<>();
    public ActivityStaggeredGridAdapter(int layoutResId, List<ActivityListModel> data) {
        super(layoutResId, data);
        this.bgResList.add(R.drawable.home_item_view_bg_shape1);
        this.bgResList.add(R.drawable.home_item_view_bg_shape2);
        this.bgResList.add(R.drawable.home_item_view_bg_shape3);
        this.bgResList.add(R.drawable.home_item_view_bg_shape4);
        this.bgResList.add(R.drawable.home_item_view_bg_shape5);
        this.bgResList.add(R.drawable.home_item_view_bg_shape6);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // 获取屏幕宽度
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        int displayWidth = dm.widthPixels;
        // Screen width less 24dp, split between two columns. On a 1080px screen where 24dp comes
        // to 72px, this gives (1080 - 72) / 2 = 504.
        itemWidth = (displayWidth - DisplayUtil.dp2px(mContext,24)) / 2;
        return super.onCreateDefViewHolder(parent, viewType);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityListModel item) {
        // 按封面宽高比设置图片高度，限制在 9:16 到 16:9 之间
        ViewGroup.LayoutParams params = helper.getView(R.id.imageView_item_activity_cover).getLayoutParams();
        if (item.getCoverImageWidth() != null && item.getCoverImageHeight() != null) {
            // Height-to-width ratio of the cover. A 1000x3000 cover gives 3.0, which is clamped to
            // 16/9, so the image is 504 * 1.778 = 896px tall in a 504px column.
            double ratio = item.getCoverImageHeight() * 1.0 / item.getCoverImageWidth();
            if (ratio > 16.0 / 9)
                ratio = 16.0 / 9;
            if (ratio < 9.0 / 16)
                ratio = 9.0 / 16;
            params.height = (int) (itemWidth * ratio);
        }
        else {
            // Without cover dimensions the image is made square, one column width tall.
            params.height = itemWidth;
        }
        helper.getView(R.id.imageView_item_activity_cover).setLayoutParams(params);
        Glide.with(helper.itemView.getContext()).load(item.getCoverImageUrl()).into((ImageView) helper.getView(R.id.imageView_item_activity_cover));
        // Both branches set visibility because a recycled holder keeps the state of the item it
        // showed before.
        if (item.getHasVideo() != null && item.getHasVideo() == 1) {
            helper.setVisible(R.id.imageView_item_activity_video_icon, true);
        }
        else {
            helper.setVisible(R.id.imageView_item_activity_video_icon, false);
        }

        if (!TextUtils.isEmpty(item.getRegionNames())) {
            // String.replace drops every occurrence of the literal "中国,", so only the remaining
            // region names are shown.
            helper.setText(R.id.textView_item_activity_region, item.getRegionNames().replace("中国,", ""));
            helper.setVisible(R.id.textView_item_activity_region, true);
            helper.setVisible(R.id.imageView_item_activity_region_icon, true);
        }
        else {
            helper.setVisible(R.id.textView_item_activity_region, false);
            helper.setVisible(R.id.imageView_item_activity_region_icon, false);
        }

        helper.setText(R.id.textView_item_activity_title, item.getTitle());

        Glide.with(helper.itemView.getContext()).load(item.getCreateByAvatarUrl())
                .placeholder(R.mipmap.me_avatar)
                .into((ImageView) helper.getView(R.id.imageView_item_activity_avatar));
        helper.setText(R.id.textView_item_activity_nickname, item.getCreateByNickname());

        if (item.getLikeCount() != null) {
            helper.setText(R.id.textView_item_activity_like, String.valueOf(item.getLikeCount()));
        }
        else {
            helper.setText(R.id.textView_item_activity_like, "0");
        }

        // Adapter position modulo the list size picks the background. Position 7 gives 7 % 6 = 1,
        // the second shape.
        helper.setBackgroundRes(R.id.view_item_activity_bg, bgResList.get(helper.getAdapterPosition() % bgResList.size()));
    }
}
