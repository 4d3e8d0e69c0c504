// Stand-in for Android-PickerView's wheel view (com.contrarywind): an option that names itself.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
