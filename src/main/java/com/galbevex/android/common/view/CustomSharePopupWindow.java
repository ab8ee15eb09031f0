package com.galbevex.android.common.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.galbevex.android.R;

/**
 * Bottom popup with the share targets: WeChat friend, WeChat moments and in-app chat. The
 * activity's window is dimmed to 0.3 alpha while the popup is shown.
 */
public class CustomSharePopupWindow extends PopupWindow {

    private Activity activity;
    private View buttonShareWechat;
    private View buttonShareMoments;
    private View buttonShareChat;

    private View.OnClickListener onClickListener;

    public CustomSharePopupWindow(Activity activity) {
        this.activity = activity;
        initPopup();
    }

    private void initPopup() {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.custom_popupwindow_share, null);
        this.setContentView(contentView);

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setOutsideTouchable(true);
        this.setFocusable(true);

        buttonShareWechat = contentView.findViewById(R.id.button_popup_item_share_wechat);
        buttonShareMoments = contentView.findViewById(R.id.button_popup_item_share_moments);
        buttonShareChat = contentView.findViewById(R.id.button_popup_item_share_chat);
        // Cancel only closes the popup; it never reaches the listener.
        contentView.findViewById(R.id.button_popup_share_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    /**
     * One listener serves the three targets, so it tells them apart by view id. It has to dismiss
     * the popup itself.
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        buttonShareWechat.setOnClickListener(onClickListener);
        buttonShareMoments.setOnClickListener(onClickListener);
        buttonShareChat.setOnClickListener(onClickListener);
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
