// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview.view.BasePickerView): a dialog at the bottom of the
// screen over a backdrop of the outside colour (a tap on it dismisses), holding the app's layout (or a bar with
// cancel and submit) and a row of wheels (android NumberPickers). Wheels go into the layout's ViewGroup whose id is
// named "optionspicker" / "timepicker" when it has one, else below the layout.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;

public abstract class BasePickerView {

    protected final Context context;
    protected final LinearLayout wheels;
    private final int textSize;
    private final Dialog dialog;

    BasePickerView(Context context, int layoutRes, CustomListener customListener, int outSideColor, int textSize,
                   String wheelsIdName) {
        this.context = context;
        this.textSize = textSize;
        wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(0xFFFFFFFF);
        content.setClickable(true);
        View top = layoutRes != 0 ? LayoutInflater.from(context).inflate(layoutRes, content, false) : defaultBar();
        content.addView(top);
        int id = context.getResources().getIdentifier(wheelsIdName, "id", context.getPackageName());
        View holder = id != 0 ? top.findViewById(id) : null;
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (holder instanceof ViewGroup) {
            ((ViewGroup) holder).addView(wheels, lp);
        } else {
            content.addView(wheels, lp);
        }
        if (customListener != null) {
            customListener.customLayout(top);
        }

        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(outSideColor);
        root.setOnClickListener(v -> dismiss());
        root.addView(content, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(root);
    }

    abstract void returnData();

    private View defaultBar() {
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> dismiss());
        Button submit = new Button(context);
        submit.setText("确定");
        submit.setOnClickListener(v -> {
            returnData();
            dismiss();
        });
        bar.addView(cancel);
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(submit);
        return bar;
    }

    NumberPicker addWheel(NumberPicker.Formatter formatter) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setFormatter(formatter);
        if (textSize > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize,
                    context.getResources().getDisplayMetrics()));
        }
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
