// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview.view.OptionsPickerView): one to three linked wheels
// (the second lists options2Items[first], the third options3Items[first][second]); returnData hands the wheel
// positions to the listener. Items show their IPickerViewData text, others their toString().
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final OnOptionsSelectListener listener;
    private final NumberPicker wheel1;
    private final NumberPicker wheel2;
    private final NumberPicker wheel3;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, int layoutRes,
                             CustomListener customListener, int outSideColor, int textSize) {
        super(context, layoutRes, customListener, outSideColor, textSize, "optionspicker");
        this.listener = listener;
        wheel1 = addWheel(null);
        wheel2 = addWheel(null);
        wheel3 = addWheel(null);
        wheel1.setOnValueChangedListener((picker, oldVal, newVal) -> linkSecond());
        wheel2.setOnValueChangedListener((picker, oldVal, newVal) -> linkThird());
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        setItems(wheel1, options1Items);
        linkSecond();
    }

    private void linkSecond() {
        int i = current(wheel1);
        setItems(wheel2, options2Items != null && i < options2Items.size() ? options2Items.get(i) : null);
        linkThird();
    }

    private void linkThird() {
        int i = current(wheel1);
        int j = current(wheel2);
        List<T> third = null;
        if (options3Items != null && i < options3Items.size() && j < options3Items.get(i).size()) {
            third = options3Items.get(i).get(j);
        }
        setItems(wheel3, third);
    }

    private static void setItems(NumberPicker wheel, List<?> items) {
        int size = items == null ? 0 : items.size();
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(size - 1, 0));
        wheel.setValue(0);
        if (size > 0) {
            String[] texts = new String[size];
            for (int i = 0; i < size; i++) {
                Object item = items.get(i);
                texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
            }
            wheel.setDisplayedValues(texts);
        }
        wheel.setVisibility(size > 0 ? View.VISIBLE : View.GONE);
    }

    private static int current(NumberPicker wheel) {
        return wheel.getVisibility() == View.VISIBLE ? wheel.getValue() : 0;
    }

    @Override
    public void returnData() {
        if (listener != null) {
            listener.onOptionsSelect(current(wheel1), current(wheel2), current(wheel3), null);
        }
    }
}
