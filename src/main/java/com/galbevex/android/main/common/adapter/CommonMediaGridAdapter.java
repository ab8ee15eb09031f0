/*
 * Feeds a draggable media grid whose last cell can be an "add" tile. setNewData appends a blank
 * placeholder model while there is room below the cap, and sets isShowAdd to match. convert then
 * draws the last position as the add tile and every other cell as a deletable thumbnail. Call
 * setImageMaxSize before setNewData, because the cap is only checked there.
 */
package com.galbevex.android.main.common.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galbevex.android.R;
import com.galbevex.android.common.util.AppUtil;
import com.galbevex.android.main.common.model.CommonMediaModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：多图选择Adapter
 * **/
public class CommonMediaGridAdapter extends BaseItemDraggableAdapter<CommonMediaModel, BaseViewHolder> {


    private int maxSize=9;
    /**
     * Tells convert whether the last data entry is the placeholder; setNewData sets it, and
     * setShowAdd lets callers override it.
     */
    public boolean isShowAdd = true;

    public CommonMediaGridAdapter(int layoutResId) {
        super(layoutResId, null);
    }


    @Override
    public void setNewData(List<CommonMediaModel> list) {
        // With a cap of 9, three items become four (placeholder appended), nine items stay nine
        // with no add tile, and a null or empty list becomes a new one-element list.
        if (AppUtil.isListEmpty(list)) {
            list=new ArrayList<>();
            list.add(new CommonMediaModel());
            isShowAdd = true;
        } else if (list.size() < maxSize) {
            // The placeholder is added to the caller's own list, so that list grows by one.
            list.add(new CommonMediaModel());
            isShowAdd = true;
        } else {
            isShowAdd = false;
        }
        super.setNewData(list);
    }

    public void setImageMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }


    @Override
    protected void convert(BaseViewHolder holder, CommonMediaModel item) {

        // The add tile is matched by position against mData, which includes the placeholder, not
        // by the item's contents.
        if (isShowAdd && holder.getAdapterPosition() == mData.size() - 1) {
            holder.setVisible(R.id.button_item_delete, false);
            holder.setVisible(R.id.imageView_item_video_icon, false);
            Glide.with(holder.itemView.getContext()).load(R.mipmap.save_upload_image).into((ImageView) holder.getView(R.id.imageView_item_media));
        } else {

            holder.setVisible(R.id.imageView_item_video_icon, false);
            // Registering the delete button as a child click routes its taps to the adapter's
            // child-click listener.
            holder.setVisible(R.id.button_item_delete, true).addOnClickListener(R.id.button_item_delete);


            // A null id loads the local file path; an item with an id loads its cover URL.
            if (item.getId()==null){
                Glide.with(holder.itemView.getContext()).load(item.getLocalPath()).into((ImageView) holder.getView(R.id.imageView_item_media));
            }else {
                Glide.with(holder.itemView.getContext()).load(item.getCoverUrl()).into((ImageView) holder.getView(R.id.imageView_item_media));
            }
        }



    }

    public boolean isShowAdd() {
        return isShowAdd;
    }

    public void setShowAdd(boolean showAdd) {
        isShowAdd = showAdd;
    }
}
