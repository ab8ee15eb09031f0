package com.galbevex.android.common.listener;

/**
 * 描述：列表项点击回调，type 区分点击的内容
 */
public interface OnRecyclerViewItemListener {

    void onItemViewOnClick(int type, int position);
}
