package com.galbevex.android.common.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galbevex.android.R;

/**
 * Progress dialog with a message, a 0-100 progress bar with its percentage, and optional buttons.
 * The buttons do not close the dialog: the listener has to dismiss it. Touching outside does not
 * close it.
 */
public class CustomProgressDialog extends Dialog {

    private TextView textViewMessage;
    private ProgressBar progressBar;
    private TextView textViewPercent;
    private View layoutButtons;
    private TextView textViewNegative;
    private View viewLine;
    private TextView textViewPositive;

    private String message;
    private int progress;
    private String positive;
    private boolean single;
    /**
     * False hides the whole button row.
     */
    private boolean hasButton = true;

    private OnClickBottomListener onClickBottomListener;

    public CustomProgressDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_dialog_progress);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        textViewMessage = (TextView) findViewById(R.id.textView_progress_dialog_message);
        progressBar = (ProgressBar) findViewById(R.id.progressBar_progress_dialog);
        textViewPercent = (TextView) findViewById(R.id.textView_progress_dialog_percent);
        layoutButtons = findViewById(R.id.linearLayout_progress_dialog_buttons);
        textViewNegative = (TextView) findViewById(R.id.textView_progress_dialog_negative);
        viewLine = findViewById(R.id.view_progress_dialog_line);
        textViewPositive = (TextView) findViewById(R.id.textView_progress_dialog_positive);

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
        textViewNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickBottomListener != null) {
                    onClickBottomListener.onNegativeClick();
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
        textViewMessage.setText(message);
        progressBar.setProgress(progress);
        textViewPercent.setText(progress + "%");
        layoutButtons.setVisibility(hasButton ? View.VISIBLE : View.GONE);
        textViewPositive.setText(TextUtils.isEmpty(positive) ? getContext().getString(R.string.custom_dialog_positive) : positive);
        textViewNegative.setVisibility(single ? View.GONE : View.VISIBLE);
        viewLine.setVisibility(single ? View.GONE : View.VISIBLE);
    }

    public CustomProgressDialog setMessage(String message) {
        this.message = message;
        refreshView();
        return this;
    }

    /**
     * 进度百分比，0到100
     */
    public void setProgress(int progress) {
        this.progress = progress;
        refreshView();
    }

    public CustomProgressDialog setPositive(String positive) {
        this.positive = positive;
        refreshView();
        return this;
    }

    public CustomProgressDialog setSingle(boolean single) {
        this.single = single;
        refreshView();
        return this;
    }

    public CustomProgressDialog setHasButton(boolean hasButton) {
        this.hasButton = hasButton;
        refreshView();
        return this;
    }

    public CustomProgressDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    public interface OnClickBottomListener {
        //确定按钮（单按钮时即唯一的按钮）
        void onPositiveClick();
        //取消按钮
        void onNegativeClick();
    }

}
