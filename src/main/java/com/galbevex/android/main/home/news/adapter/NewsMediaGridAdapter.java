/*
 * Shows a post's media in a draggable grid that always ends with two fixed tiles, add-image then
 * add-video. All earlier positions show a media thumbnail with a delete button and, for type 1, a
 * video badge.
 */
package com.galbevex.android.main.home.news.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galbevex.android.R;
import com.galbevex.android.main.home.news.model.NewsMediaModel;

import java.util.List;

public class NewsMediaGridAdapter extends BaseItemDraggableAdapter<NewsMediaModel, BaseViewHolder> {

  public NewsMediaGridAdapter(int layoutResId, List<NewsMediaModel> data) {
    super(layoutResId, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, NewsMediaModel item) {
    // With size 5, positions 0 to 2 are media, 3 is the image tile and 4 is the video tile. The
    // list therefore needs at least two trailing entries.
    if (helper.getAdapterPosition() == mData.size() - 2) {
      helper.setVisible(R.id.button_item_delete, false);
      helper.setVisible(R.id.imageView_item_video_icon, false);
      Glide.with(helper.itemView.getContext()).load(R.mipmap.save_upload_image).into((ImageView) helper.getView(R.id.imageView_item_media));
    } else if (helper.getAdapterPosition() == mData.size() - 1) {
      helper.setVisible(R.id.button_item_delete, false);
      helper.setVisible(R.id.imageView_item_video_icon, false);
      Glide.with(helper.itemView.getContext()).load(R.mipmap.save_upload_video).into((ImageView) helper.getView(R.id.imageView_item_media));
    } else {
      // Only media type 1 gets the video badge. Every other value hides it.
      if (item.getMediaType() == 1) {
        helper.setVisible(R.id.imageView_item_video_icon, true);
      } else {
        helper.setVisible(R.id.imageView_item_video_icon, false);
      }

      // Delete taps reach the adapter's item-child click listener.
      helper.setVisible(R.id.button_item_delete, true).addOnClickListener(R.id.button_item_delete);

      // Items without an id load from their local path, and items with one load from their cover
      // URL.
      if (item.getId() == null) {
        Glide.with(helper.itemView.getContext()).load(item.getLocalPath()).into((ImageView) helper.getView(R.id.imageView_item_media));
      } else {
        Glide.with(helper.itemView.getContext()).load(item.getCoverUrl()).into((ImageView) helper.getView(R.id.imageView_item_media));
      }
    }
  }
}
