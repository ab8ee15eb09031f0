package com.galbevex.android.common.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.galbevex.android.R;

/**
 * Confirm dialog with an optional icon, a message and one or two buttons. The buttons do not
 * close the dialog: the listener has to dismiss it. Touching outside does not close it.
 */
public class CustomConfirmDialog extends Dialog {

    private ImageView imageViewIcon;
    private TextView textViewMessage;
    private TextView textViewNegtive;
    private View viewLine;
    private TextView textViewPositive;

    /**
     * 0 hides the icon.
     */
    private int imageResId;
    private String message;
    private String positive;
    /**
     * Single shows the positive button alone.
     */
    private boolean single;

    private OnClickBottomListener onClickBottomListener;

    public CustomConfirmDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_dialog_confirm);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        imageViewIcon = (ImageView) findViewById(R.id.imageView_confirm_dialog_icon);
        textViewMessage = (TextView) findViewById(R.id.textView_confirm_dialog_message);
        textViewNegtive = (TextView) findViewById(R.id.textView_confirm_dialog_negtive);
        viewLine = findViewById(R.id.view_confirm_dialog_line);
        textViewPositive = (TextView) findViewById(R.id.textView_confirm_dialog_positive);

        textViewPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickBottomListener != null) {
                    onClickBottomListener.onPositiveClick();
                } else {
                    dismiss();
                }
            }
        });
        textViewNegtive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickBottomListener != null) {
                    onClickBottomListener.onNegtiveClick();
                } else {
                    dismiss();
                }
            }
        });
    }

    /**
     * Views are bound in onCreate, which super.show() triggers, so the values are applied after
     * it. Setters called while the dialog is shown apply at once.
     */
    @Override
    public void show() {
        super.show();
        refreshView();
    }

    private void refreshView() {
        if (textViewMessage == null) {
            return;
        }
        if (imageResId != 0) {
            imageViewIcon.setImageResource(imageResId);
            imageViewIcon.setVisibility(View.VISIBLE);
        } else {
            imageViewIcon.setVisibility(View.GONE);
        }
        textViewMessage.setText(message);
        textViewPositive.setText(TextUtils.isEmpty(positive) ? getContext().getString(R.string.custom_dialog_positive) : positive);
        textViewNegtive.setVisibility(single ? View.GONE : View.VISIBLE);
        viewLine.setVisibility(single ? View.GONE : View.VISIBLE);
    }

    public CustomConfirmDialog setImageResId(int imageResId) {
        this.imageResId = imageResId;
        refreshView();
        return this;
    }

    public CustomConfirmDialog setMessage(String message) {
        this.message = message;
        refreshView();
        return this;
    }

    public CustomConfirmDialog setPositive(String positive) {
        this.positive = positive;
        refreshView();
        return this;
    }

    public CustomConfirmDialog setSingle(boolean single) {
        this.single = single;
        refreshView();
        return this;
    }

    public CustomConfirmDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    public interface OnClickBottomListener {
        //确定按钮（单按钮时即唯一的按钮）
        void onPositiveClick();
        //取消按钮
        void onNegtiveClick();
    }

}
