/*
 * Shows locally picked media for a new comment in a draggable grid whose final entry is always an
 * "add" tile. Whatever item sits in the last position is drawn as that tile, so callers must keep
 * a sentinel there.
 */
package com.galbevex.android.main.home.news.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.entity.LocalMedia;
import com.galbevex.android.R;

import java.util.List;

public class NewsCommentMediaGridAdapter extends BaseItemDraggableAdapter<LocalMedia, BaseViewHolder> {

  public NewsCommentMediaGridAdapter(int layoutResId, List<LocalMedia> data) {
    super(layoutResId, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, LocalMedia item) {
    // With two picked items and the sentinel, size is 3 and position 2 draws the upload tile.
    if (helper.getAdapterPosition() == mData.size() - 1) {
      helper.setVisible(R.id.button_item_delete, false);
      helper.setVisible(R.id.imageView_item_video_icon, false);
      Glide.with(helper.itemView.getContext()).load(R.mipmap.save_upload_image).into((ImageView) helper.getView(R.id.imageView_item_media));
    } else {
      helper.setVisible(R.id.imageView_item_video_icon, false);
      // Registering the child click routes delete taps to the adapter's item-child click listener.
      helper.setVisible(R.id.button_item_delete, true).addOnClickListener(R.id.button_item_delete);
      // Loads from the media's local path.
      Glide.with(helper.itemView.getContext()).load(item.getPath()).into((ImageView) helper.getView(R.id.imageView_item_media));
    }
  }
}
