/*
 * A drop-down popup listing CommonDataBean options as text rows, whose list can be replaced or
 * edited in place. The constructor builds the view, adapter and window settings once.
 * setDataBeans, addItem, removeItem, removeEndItem and clearData each change the stored list and
 * then hand that same list back to the adapter so the rows redraw. A tap dismisses the popup and
 * reports the tapped item's type and position to the listener. showPopupWindow opens it under an
 * anchor, or closes it if it is already showing.
 */
package com.galbevex.android.common.view.popu;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galbevex.android.R;
import com.galbevex.android.common.listener.OnRecyclerViewItemListener;
import com.galbevex.android.common.util.AppUtil;
import com.galbevex.android.main.common.adapter.ListSingleSelectTextAdapter;
import com.galbevex.android.main.common.model.CommonDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 单选列表
 */
public class ListSingleSelectTextPopup extends PopupWindow {

    private Activity mContext;
    private View contentView;
    private ListSingleSelectTextAdapter selectSingleAdapter;
    private RecyclerView rv_recyclerView;
    /**
     * Starts as an empty list, so taps and edits work before any data is set; setDataBeans can
     * replace it with null.
     */
    private List<CommonDataBean> dataBeans = new ArrayList<>();
    private OnRecyclerViewItemListener backListener;
    private int screenWidth;

    public ListSingleSelectTextPopup(Activity context) {
        this.mContext = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.pop_list_select_single, null);
        // Measures with unspecified width and height so the content has its natural size before
        // the window is configured.
        this.contentView.measure(0, 0);
        rv_recyclerView = contentView.findViewById(R.id.rv_recyclerView);
        rv_recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        selectSingleAdapter = new ListSingleSelectTextAdapter(context);
        rv_recyclerView.setAdapter(selectSingleAdapter);
        selectSingleAdapter.setOnItemClickListener((BaseQuickAdapter adapter, View view, int position) -> {
            if (!AppUtil.isListEmpty(dataBeans)) {
                dismiss();
                if (backListener != null) {
                    // The type is read from the stored list at the tapped position, so the list
                    // and the adapter rows must stay in step; tapping row 2 reports item 2's type
                    // and 2.
                    backListener.onItemViewOnClick(dataBeans.get(position).getType(), position);
                }
            }
        });

        // 设置PopupWindow的View
        this.setContentView(contentView);
        // 设置SelectPicPopupWindow弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置SelectPicPopupWindow弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置SelectPicPopupWindow弹出窗体可点击
        this.setTouchable(true);
        // 设置SelectPicPopupWindow弹出窗体可聚焦
        this.setFocusable(true);
        //设置点击外部PopupWindow消失
        this.setOutsideTouchable(true);
        // 刷新状态
        this.update();
        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(ContextCompat.getColor(context, R.color.color_transparent));
        this.setBackgroundDrawable(dw);//如果不设置,无法隐藏popup
        // 设置SelectPicPopupWindow弹出窗体动画效果
        this.setAnimationStyle(android.R.style.Animation_Dialog);
        // 不拦截触摸事件
        this.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
    }

    public void setOnItemListener(OnRecyclerViewItemListener backListener) {
        this.backListener = backListener;
    }

    /**
     * Keeps a reference to the caller's list, so later add, remove and clear calls change that
     * list too. A null list is stored and the adapter is shown an empty list instead.
     */
    public void setDataBeans(List<CommonDataBean> dataBeans) {
        this.dataBeans = dataBeans;
        if (dataBeans != null) {
            selectSingleAdapter.setNewData(dataBeans);
        } else {
            selectSingleAdapter.setNewData(new ArrayList<>());
        }
    }

    public void addItem(CommonDataBean dataBean) {
        // Recreates the list when setDataBeans stored null, so items can still be added.
        if (dataBeans == null) {
            dataBeans = new ArrayList<>();
        }
        // A null item is ignored and the adapter is left as it was.
        if (dataBean != null) {
            dataBeans.add(dataBean);
            selectSingleAdapter.setNewData(dataBeans);
        }
    }

    public void removeItem(int position) {
        // Does nothing on a null or empty list or a negative position; otherwise the item is
        // removed and later items shift down one place.
        if (!AppUtil.isListEmpty(dataBeans) && position >= 0) {
            dataBeans.remove(position);
            selectSingleAdapter.setNewData(dataBeans);
        }
    }

    public void removeEndItem() {
        if (!AppUtil.isListEmpty(dataBeans)) {
            // Removes the last item; with three items, index 2 goes and two remain.
            dataBeans.remove(dataBeans.size() - 1);
            selectSingleAdapter.setNewData(dataBeans);
        }
    }

    public void clearData() {
        // A null or already empty list is left alone and the adapter is not reset.
        if (!AppUtil.isListEmpty(dataBeans)) {
            dataBeans.clear();
            selectSingleAdapter.setNewData(dataBeans);
        }
    }

    public int getItemSize() {
        // Returns 0 for both a null and an empty list.
        if (dataBeans != null && dataBeans.size() > 0) {
            return dataBeans.size();
        }
        return 0;
    }

    /**
     * 显示popupWindow
     *
     * @param parent
     */
    public void showPopupWindow(View parent) {
        // Opens below the anchor when hidden and dismisses when showing, so one control toggles
        // it.
        if (!this.isShowing()) {
            screenWidth = ScreenUtils.getScreenWidth();
            // The x offset is the screen width less the width set in the constructor; this
            // four-argument call skips the one-argument override below.
            this.showAsDropDown(parent, screenWidth - this.getWidth(), 0, 0);
        } else {
            this.dismiss();
        }
    }

    @Override
    public void showAsDropDown(View anchor) {
        // Reached only by calls that pass just an anchor; on API 24 (N) and later it reads the
        // anchor's global visible rectangle first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
        }
        super.showAsDropDown(anchor);
    }

}
