package com.galbevex.android.common.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.galbevex.android.R;
import com.galbevex.android.common.view.adapter.MenuAdapter;

import java.util.List;

/**
 * Bottom popup listing menu entries, with a cancel button below them. Each row's view carries its
 * text as tag (MenuAdapter), which the click listener reads to tell the entries apart. The
 * activity's window is dimmed to 0.3 alpha while the popup is shown.
 */
public class CustomMenuPopupWindow extends PopupWindow {

    private Activity activity;
    private RecyclerView recyclerViewMenu;
    private MenuAdapter menuAdapter;

    private List<String> dataList;
    private OnItemClickListener onItemClickListener;

    public CustomMenuPopupWindow(Activity activity) {
        this(activity, null);
    }

    public CustomMenuPopupWindow(Activity activity, List<String> dataList) {
        this.activity = activity;
        this.dataList = dataList;
        initPopup();
    }

    private void initPopup() {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.custom_popupwindow_menu, null);
        this.setContentView(contentView);

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setOutsideTouchable(true);
        this.setFocusable(true);

        recyclerViewMenu = (RecyclerView) contentView.findViewById(R.id.recyclerView_popup_menu);
        recyclerViewMenu.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        menuAdapter = new MenuAdapter(R.layout.item_popup_menu, dataList);
        recyclerViewMenu.setAdapter(menuAdapter);

        // Cancel only closes the popup; it never reaches the listener.
        contentView.findViewById(R.id.button_popup_menu_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public List<String> getDataList() {
        return dataList;
    }

    public void setDataList(List<String> dataList) {
        this.dataList = dataList;
        menuAdapter.setNewData(dataList);
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    /**
     * Replaces the previous listener. The listener has to dismiss the popup itself.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        if (this.onItemClickListener != null) {
            recyclerViewMenu.removeOnItemTouchListener(this.onItemClickListener);
        }
        this.onItemClickListener = onItemClickListener;
        if (onItemClickListener != null) {
            recyclerViewMenu.addOnItemTouchListener(onItemClickListener);
        }
    }

    @Override
    public void dismiss() {
        Window window = activity.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = 1.0f;
        window.setAttributes(params);
        super.dismiss();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        Window window = activity.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = 0.3f;
        window.setAttributes(params);
    }

}
