// Stand-in for Android-PickerView's wheel item interface (com.contrarywind.interfaces.IPickerViewData): an item
// that gives the wheel its own label; other items show their toString().
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
