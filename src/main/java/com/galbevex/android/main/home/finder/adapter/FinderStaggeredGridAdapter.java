/*
 * Binds feed cards in a two-column staggered grid, sizing each cover by its image's aspect ratio
 * so cards in a column get different heights. The column width is computed when a view holder is
 * created and read on every bind. Each card also shows a video badge, an optional region label, a
 * title, the author's avatar and nickname, and a background cycled by position.
 */
package com.galbevex.android.main.home.finder.adapter;

import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galbevex.android.R;
import com.galbevex.android.common.util.DisplayUtil;
import com.galbevex.android.main.home.finder.model.FinderListModel;

import java.util.ArrayList;
import java.util.List;

public class FinderStaggeredGridAdapter extends BaseQuickAdapter<FinderListModel, BaseViewHolder> {

    /**
     * Six background shapes, chosen by adapter position modulo the list size.
     */
    private List<Integer> bgResList = new ArrayList<>();
    /**
     * Pixel width of one column; it stays zero until the first holder is created, and convert
     * reads it for every item.
     */
    private int itemWidth;

    public FinderStaggeredGridAdapter(int layoutResId, List<FinderListModel> data) {
        super(layoutResId, data);
        bgResList.add(R.drawable.home_item_view_bg_shape1);
        bgResList.add(R.drawable.home_item_view_bg_shape2);
        bgResList.add(R.drawable.home_item_view_bg_shape3);
        bgResList.add(R.drawable.home_item_view_bg_shape4);
        bgResList.add(R.drawable.home_item_view_bg_shape5);
        bgResList.add(R.drawable.home_item_view_bg_shape6);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
        // Screen width minus 24dp of total spacing, halved; if 24dp comes to 72px on a 1080px-wide
        // screen, the column is (1080 - 72) / 2 = 504px.
        itemWidth = (displayMetrics.widthPixels - DisplayUtil.dp2px(mContext, 24.0F)) / 2;
        return super.onCreateDefViewHolder(parent, viewType);
    }

    @Override
    protected void convert(BaseViewHolder helper, FinderListModel item) {
        ViewGroup.LayoutParams layoutParams = helper.getView(R.id.imageView_item_finder_cover).getLayoutParams();
        if (item.getCoverImageWidth() != null && item.getCoverImageHeight() != null) {
            // Keep the cover's aspect ratio between 9:16 and 16:9
            double height = 1.0 * item.getCoverImageHeight() / item.getCoverImageWidth();
            if (height > 16.0 / 9) {
                height = 16.0 / 9;
            }
            if (height < 9.0 / 16) {
                height = 9.0 / 16;
            }
            layoutParams.height = (int) (itemWidth * height);
        } else {
            // When either dimension is null the cover falls back to a square.
            layoutParams.height = itemWidth;
        }
        // Writing the params back applies the new height to the recycled view before the image
        // loads.
        helper.getView(R.id.imageView_item_finder_cover).setLayoutParams(layoutParams);
        Glide.with(helper.itemView.getContext()).load(item.getCoverImageUrl()).into((ImageView) helper.getView(R.id.imageView_item_finder_cover));
        // Only an explicit value of 1 shows the badge; null or any other value hides it. Both
        // branches set visibility because holders are reused.
        if (item.getHasVideo() != null && item.getHasVideo() == 1) {
            helper.setVisible(R.id.imageView_item_finder_video_icon, true);
        } else {
            helper.setVisible(R.id.imageView_item_finder_video_icon, false);
        }
        // 有走失地区信息时显示走失地区
        if (!TextUtils.isEmpty(item.getLostRegionNames())) {
            // Removes every occurrence of "中国," from the region text before showing it.
            helper.setText(R.id.textView_item_finder_region, item.getLostRegionNames().replace("中国,", ""));
            helper.setVisible(R.id.textView_item_finder_region, true);
            helper.setVisible(R.id.imageView_item_finder_region_icon, true);
        } else {
            helper.setVisible(R.id.textView_item_finder_region, false);
            helper.setVisible(R.id.imageView_item_finder_region_icon, false);
        }
        helper.setText(R.id.textView_item_finder_title, item.getTitle());
        // The default avatar is shown while the author's avatar loads.
        Glide.with(helper.itemView.getContext()).load(item.getCreateByAvatarUrl()).placeholder(R.mipmap.me_avatar).into((ImageView) helper.getView(R.id.imageView_item_finder_avatar));
        helper.setText(R.id.textView_item_finder_nickname, item.getCreateByNickname());
        // e.g. adapter position 7 gives 7 % 6 = 1, the second shape.
        helper.setBackgroundRes(R.id.view_item_finder_bg, bgResList.get(helper.getAdapterPosition() % bgResList.size()));
    }

}
