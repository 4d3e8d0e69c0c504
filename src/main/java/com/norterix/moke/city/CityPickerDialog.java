/*
 * Shows a dialog with a fixed list of region names. Tapping one passes that name to the listener
 * given at construction, then closes the dialog. The list view is built in code in onCreate and
 * backed directly by the static array, so a list position is also an index into that array.
 */
package com.norterix.moke.city;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * 选择所在省市
 */
public class CityPickerDialog extends Dialog {
    /**
     * Array order is display order. onItemClick reads the chosen name back from this same array by
     * position, so the adapter and the lookup must keep using one array.
     */
    private static final String[] CITIES = {"北京", "天津", "上海", "重庆", "河北", "山西", "辽宁", "吉林", "黑龙江", "江苏",
            "浙江", "安徽", "福建", "江西", "山东", "河南", "湖北", "湖南", "广东", "海南", "四川", "贵州", "云南", "陕西", "甘肃",
            "青海", "台湾", "内蒙古", "广西", "西藏", "宁夏", "新疆", "香港", "澳门"};
    private final OnCityPikerListener mListener;

    public CityPickerDialog(Context context, OnCityPikerListener listener) {
        super(context);
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("选择城市");
        ListView listView = new ListView(getContext());
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, CITIES));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener may be null. The dialog still dismisses, so the tap just closes it.
                if (mListener != null) {
                    mListener.onCityPicker(CITIES[position]);
                }
                dismiss();
            }
        });
        setContentView(listView);
    }

    public interface OnCityPikerListener {
        void onCityPicker(String city);
    }
}
