/*
 * A location node for a picker: LocationBean holds a name and a list of CityBean, and each
 * CityBean holds a name and a list of area strings. Only the top level implements IPickerViewData.
 */
package com.norterix.moke.mine.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class LocationBean  implements IPickerViewData {

    public String name;
    public List<CityBean> city;

    /**
     * The picker label is the name field as stored, so a null name gives a null label.
     */
    @Override
    public String getPickerViewText() {
        return name;
    }

    public static class CityBean {

        public String name;
        public List<String> area;


    }
}
