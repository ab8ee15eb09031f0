/*
 * A drop-down popup that shows CommonDataBean options in a vertical list and reports the tapped
 * row to a listener. The constructor builds the view, adapter and window settings once;
 * setDataBeans fills the rows and setOnItemListener registers the receiver. A tap on a row
 * dismisses the popup first and then calls the listener with 0 as its first argument and the row
 * position as its second. showPopupWindow toggles: it opens the popup under the anchor when hidden
 * and dismisses it when shown.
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
import com.galbevex.android.main.common.adapter.ListSingleSelectImageTextAdapter;
import com.galbevex.android.main.common.model.CommonDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 单选列表
 */
public class ListSingleSelectImageTextPopup extends PopupWindow {

    private Activity mContext;
    private View contentView;
    private ListSingleSelectImageTextAdapter selectSingleAdapter;
    private RecyclerView rv_recyclerView;
    /**
     * Null until setDataBeans is called; while it is null or empty, row taps are ignored.
     */
    private List<CommonDataBean> dataBeans;
    private OnRecyclerViewItemListener backListener;
    private int screenWidth;

    public void setOnItemListener(OnRecyclerViewItemListener backListener) {
        this.backListener = backListener;
    }

    /**
     * An empty or null list is stored and clears the adapter's rows, so no stale options
     * remain visible.
     */
    public void setDataBeans(List<CommonDataBean> dataBeans) {
        this.dataBeans = dataBeans;
        if (!AppUtil.isListEmpty(dataBeans)) {
            selectSingleAdapter.setNewData(dataBeans);
        } else {
            selectSingleAdapter.setNewData(new ArrayList<>());
        }
    }

    public ListSingleSelectImageTextPopup(Activity context) {
        this.mContext = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.pop_list_select_single, null);
        // Measures with unspecified width and height (a spec of 0), giving the content its natural
        // size before the window is set up.
        this.contentView.measure(0, 0);
        rv_recyclerView = contentView.findViewById(R.id.rv_recyclerView);
        rv_recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        selectSingleAdapter = new ListSingleSelectImageTextAdapter(context);
        rv_recyclerView.setAdapter(selectSingleAdapter);
        selectSingleAdapter.setOnItemClickListener((BaseQuickAdapter adapter, View view, int position) -> {
            if (!AppUtil.isListEmpty(dataBeans)) {
                dismiss();
                if (backListener != null) {
                    // The first argument is always 0 here, while the text-only popup passes the
                    // tapped item's type.
                    backListener.onItemViewOnClick(0, position);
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
                // Returning false lets each touch go on to the popup's normal handling, including
                // dismissal on an outside touch.
                return false;
            }
        });
    }

    /**
     * 显示popupWindow
     *
     * @param parent
     */
    public void showPopupWindow(View parent) {
        // Calling this while the popup is showing closes it, so the same trigger both opens and
        // closes it.
        if (!this.isShowing()) {
            screenWidth = ScreenUtils.getScreenWidth();
            // The x offset is the screen width less the width set in the constructor. This
            // four-argument call does not pass through the one-argument override below.
            this.showAsDropDown(parent, screenWidth - this.getWidth(), 0, 0);
        } else {
            this.dismiss();
        }
    }

    @Override
    public void showAsDropDown(View anchor) {
        // Only calls that pass just an anchor reach this override; on API 24 (N) and later it
        // reads the anchor's global visible rectangle before showing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
        }
        super.showAsDropDown(anchor);
    }

}
