/*
 * Popup with two text entries that send their clicks to one shared listener, sized to its content,
 * with a bottom animation style and a fully transparent background that, together with
 * outside-touchable, lets a touch outside the popup close it.
 */
package com.norterix.moke.mine.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norterix.moke.R;

public class LearningPlanPop extends PopupWindow {

    public LearningPlanPop(Context context, View.OnClickListener listener){
        super(context);
        View rootView =  LayoutInflater.from(context).inflate(R.layout.layout_pop_plan, null);
        TextView tvLastLearn = (TextView) rootView.findViewById(R.id.tv_last_learn) ;
        TextView tvLastSetup = (TextView) rootView.findViewById(R.id.tv_last_setup) ;
        // With a null listener neither entry reacts to clicks; a non-null listener must tell the
        // two apart by view id.
        if (listener!=null){
            tvLastLearn.setOnClickListener(listener);
            tvLastSetup.setOnClickListener(listener);
        }
        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.DialogPopBottom);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setTouchable(true);
        setOutsideTouchable(true);
    }
}
