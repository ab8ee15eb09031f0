/*
 * Shows picked media as a grid of square tiles followed by an optional "add" tile, for the
 * LocalMedia entries the caller passes in. getItemCount adds one extra position while the list is
 * below maxCount. getItemViewType marks the position equal to the list size as the add tile, and
 * onBindViewHolder either wires that tile to OnAddImageClickListener or loads a thumbnail with a
 * delete button. The delete handler edits the shared list in place and sends the matching insert,
 * remove and change notifications, so the list must not change elsewhere without notifying the
 * adapter.
 */
package com.galbevex.android.main.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.entity.LocalMedia;
import com.galbevex.android.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Description:图片Adapter
 */
public class CommonMultipleImageAdapter extends RecyclerView.Adapter<CommonMultipleImageAdapter.MultipleImageViewHolder> {
    /**
     * 两种类型：一个是添加按钮，一个是图片
     */
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;

    private final Context context;
    protected OnItemClickListener mItemClickListener;
    private final LayoutInflater mInflater;
    private final OnAddImageClickListener mOnAddImageClickListener;

    /**
     * Replaced by setDatas without a notify call; callers must refresh the adapter themselves.
     */
    private List<LocalMedia> list = new ArrayList<>();
    private int layout = R.layout.item_common_multiple_image;
    private boolean isVideo;
    /**
     * Also decides whether the add tile exists, through getItemCount.
     */
    private int maxCount = 9;//表示图片最大选择数

    public CommonMultipleImageAdapter(Context context, OnAddImageClickListener mOnAddImageClickListener) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.mOnAddImageClickListener = mOnAddImageClickListener;
    }

    public CommonMultipleImageAdapter(Context context, OnAddImageClickListener mOnAddImageClickListener, int layout) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.layout = layout;
        this.mOnAddImageClickListener = mOnAddImageClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public void setVideo(boolean video) {
        isVideo = video;
    }

    public void setDatas(List<LocalMedia> list) {
        this.list = list;
    }

    public void setSelectMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    @Override
    public int getItemCount() {
        // With maxCount 9, five images give six positions (position 5 is the add tile); nine
        // images give nine and no add tile.
        if (list.size() < maxCount) {
            return list.size() + 1;
        } else {
            return list.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isShowAddItem(position)) {
            return TYPE_CAMERA;
        }
        return TYPE_PICTURE;
    }

    /**
     * 判断该位置是否为添加按钮
     *
     * @param position
     * @return true 为添加按钮，false 为图片
     */
    private boolean isShowAddItem(int position) {
        int size = list.size() == 0 ? 0 : list.size();
        // Only position list.size() can be the add tile, and that position exists only while the
        // list is below maxCount.
        return position == size;
    }

    @Override
    public MultipleImageViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(layout, viewGroup, false);
        return new MultipleImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MultipleImageViewHolder holder, int position) {

        // The hint text is set on every tile, but it is only visible while the add layout is
        // shown.
        holder.tv_addTips.setText(isVideo ? context.getString(R.string.string_add_video) : context.getString(R.string.string_add_image));

        if (getItemViewType(position) == TYPE_CAMERA) {
            //显示添加按钮
            holder.ll_addImage.setOnClickListener(view -> mOnAddImageClickListener.onAddImageClick());
            holder.iv_image.setVisibility(View.GONE);
            holder.iv_delete.setVisibility(View.GONE);
        } else {
            holder.ll_addImage.setVisibility(View.GONE);
            holder.iv_image.setVisibility(View.VISIBLE);
            holder.iv_delete.setVisibility(View.VISIBLE);
            //删除图片
            holder.iv_delete.setOnClickListener(view -> {
                // The position is read at click time rather than taken from the bind, because
                // earlier deletions shift the rows.
                int indexDelete = holder.getAdapterPosition();
                // 这里有时会返回-1造成数据下标越界
                if (indexDelete != RecyclerView.NO_POSITION) {
                    list.remove(indexDelete);
                    notifyItemRemoved(indexDelete);
                    // A full list had no add button; it comes back after the last image.
                    if (list.size() == maxCount - 1) {
                        notifyItemInserted(list.size());
                    }
                    // Rebinding from the removed index onward refreshes the rows that moved up one
                    // slot.
                    notifyItemRangeChanged(indexDelete, list.size());
                }
            });
            LocalMedia image = list.get(position);
            String path;
            // A crop without compression uses the crop path, any compressed image uses the
            // compressed path, and all others use the original path.
            if (image.isCut() && !image.isCompressed()) {
                path = image.getCutPath();
            } else if (image.isCompressed() || (image.isCut() && image.isCompressed())) {
                path = image.getCompressPath();
            } else {
                path = image.getPath();
            }
            //LogUtils的日志打印
            if (!TextUtils.isEmpty(image.getPath())) {
                LogUtils.i("原图路径", image.getPath());
            }
            if (!(!image.isCut() || TextUtils.isEmpty(image.getCutPath()))) {
                LogUtils.i("裁剪路径", image.getCutPath());
            }
            if (!(!image.isCompressed() || TextUtils.isEmpty(image.getCompressPath()))) {
                File file = new File(image.getCompressPath());
                // Integer division rounds down to whole kilobytes, so a 2500-byte file logs as
                // "2k".
                LogUtils.i("压缩结果", file.length() / 1024 + "k");
                LogUtils.i("压缩路径", image.getCompressPath());
            }
            // centerCrop fills the square tile, and the grey placeholder shows until the file has
            // loaded.
            RequestOptions options = new RequestOptions().centerCrop().placeholder(R.color.color_f2f2f2).diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(holder.itemView.getContext()).load(path).apply(options).into(holder.iv_image);
            //点击item事件
            if (mItemClickListener != null) {
                // The listener is only attached when one was set before binding; setting it later
                // affects only rows bound afterwards.
                holder.itemView.setOnClickListener(view -> {
                    int adapterPosition = holder.getAdapterPosition();
                    mItemClickListener.onItemClick(adapterPosition, view);
                });
            }
        }
    }

    /**
     * 点击添加图片跳转
     */
    public interface OnAddImageClickListener {
        /**
         * 跳转
         */
        void onAddImageClick();
    }

    /**
     * 点击item事件
     */
    public interface OnItemClickListener {
        /**
         * @param position  item下标
         * @param v         被点击的View
         */
        void onItemClick(int position, View v);
    }

    public static class MultipleImageViewHolder extends RecyclerView.ViewHolder {
        CardView cv_rootLayout;
        ImageView iv_image;
        TextView tv_addTips;
        ImageView iv_delete;
        LinearLayout ll_addImage;

        public MultipleImageViewHolder(View itemView) {
            super(itemView);
            cv_rootLayout = itemView.findViewById(R.id.cv_rootLayout);
            iv_image = itemView.findViewById(R.id.iv_image);
            ll_addImage = itemView.findViewById(R.id.ll_addImage);
            tv_addTips = itemView.findViewById(R.id.tv_addTips);
            iv_delete = itemView.findViewById(R.id.iv_delete);
            //动态计算itemWidth
            int itemWidth = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(16) * 2 - SizeUtils.dp2px(12) * 3) / 4;
            // The cast assumes the card is the root view placed directly in the RecyclerView.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) cv_rootLayout.getLayoutParams();
            layoutParams.width = itemWidth;
            layoutParams.height = itemWidth;
            cv_rootLayout.setLayoutParams(layoutParams);
        }
    }
}
