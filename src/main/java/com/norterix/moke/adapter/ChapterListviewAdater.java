/*
 * Lists section titles from a list of strings and numbers each row from one, in the form 第N节.
 */
package com.norterix.moke.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norterix.moke.R;

import java.util.List;

public class ChapterListviewAdater extends BaseAdapter{
    private Context context;
    private TextView name;
    private TextView tv_jie_number;

    private List<String>imgnews;
    public ChapterListviewAdater (Context context, List<String> imgnews){
        this.context = context;
        this.imgnews = imgnews;
    }

    @Override
    public int getCount() {
        return imgnews.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView==null){

            convertView=View.inflate(context, R.layout.chaperlistview_item,null);

        }
        // No holder is kept, so the views are looked up on every bind; these fields only point at
        // the views of the last row bound.
        name= (TextView) convertView.findViewById(R.id.jie);
        tv_jie_number = (TextView) convertView.findViewById(R.id.tv_jie_number);
        // position is zero-based, so position 0 shows 第1节 and position 4 shows 第5节.
        tv_jie_number.setText("第"+ (position + 1) + "节");
        name.setText(imgnews.get(position));
        return convertView;
    }
}
