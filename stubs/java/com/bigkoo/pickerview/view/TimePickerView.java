// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview.view.TimePickerView): wheels for year (1900-2100),
// month, day, hour, minute and second, set to now; those off in the type keep now's value. Its submit button hands
// the date to the listener.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {

    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};
    private static final int[] MIN = {1900, 1, 1, 0, 0, 0};
    private static final int[] MAX = {2100, 12, 31, 23, 59, 59};

    private final OnTimeSelectListener listener;
    private final NumberPicker[] fields = new NumberPicker[6];

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type) {
        super(context, 0, null, 0x60000000, 0, "timepicker");
        this.listener = listener;
        Calendar now = Calendar.getInstance();
        int[] values = {now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH),
                now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), now.get(Calendar.SECOND)};
        for (int i = 0; i < 6; i++) {
            final String label = LABELS[i];
            fields[i] = addWheel(value -> value + label);
            fields[i].setMinValue(MIN[i]);
            fields[i].setMaxValue(MAX[i]);
            fields[i].setValue(values[i]);
            fields[i].setVisibility(type != null && i < type.length && type[i] ? View.VISIBLE : View.GONE);
        }
        fields[0].setOnValueChangedListener((picker, oldVal, newVal) -> fitDays());
        fields[1].setOnValueChangedListener((picker, oldVal, newVal) -> fitDays());
        fitDays();
    }

    private Calendar firstOfMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(fields[0].getValue(), fields[1].getValue() - 1, 1);
        return calendar;
    }

    private void fitDays() {
        fields[2].setMaxValue(firstOfMonth().getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    @Override
    void returnData() {
        if (listener == null) {
            return;
        }
        Calendar calendar = firstOfMonth();
        calendar.set(Calendar.DAY_OF_MONTH, fields[2].getValue());
        calendar.set(Calendar.HOUR_OF_DAY, fields[3].getValue());
        calendar.set(Calendar.MINUTE, fields[4].getValue());
        calendar.set(Calendar.SECOND, fields[5].getValue());
        listener.onTimeSelect(calendar.getTime(), null);
    }
}
