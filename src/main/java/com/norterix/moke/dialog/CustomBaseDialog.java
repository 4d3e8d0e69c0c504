/*
 * Confirmation dialog, width scale 0.85 with a Swing entrance, whose confirm button reports back
 * by sending message 25 to the handler passed in. A flag in App decides, each time the view is
 * built, whether the extra title and the delete-favourite prompt appear.
 */
package com.norterix.moke.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.norterix.moke.App;
import com.norterix.moke.R;

public class CustomBaseDialog extends BaseDialog<CustomBaseDialog> {

    private TextView  tv, tv_delect, tv_cancel, tv_exit;
    private Handler confirmHandler;

    public CustomBaseDialog(Context context,Handler handler) {
        super(context);
        this.confirmHandler=handler;
    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);
        showAnim(new Swing());

        View inflate = View.inflate(context, R.layout.dialog_custom_base, null);
        tv = (TextView) inflate.findViewById(R.id.tv);
        tv_delect = (TextView) inflate.findViewById(R.id.tv_delect);
        tv_cancel = (TextView) inflate.findViewById(R.id.tv_seal_cancel);
        tv_exit=(TextView) inflate.findViewById(R.id.tv_exit);
        // The flag is consumed here: resetting it to -1 means later dialogs hide tv unless
        // something sets it to 1 again.
        if (App.delectShoucang==1){
            tv.setVisibility(View.VISIBLE);
            tv_delect.setText("确定要删除这条这条收藏吗?");
            App.delectShoucang=-1;
        }else {
            tv.setVisibility(View.GONE);
        }
        // White background with corners rounded by 5 dp, converted to pixels with dp2px.
        inflate.setBackgroundDrawable(
                CornerUtils.cornerDrawable(Color.parseColor("#FFFFFF"), dp2px(5))
        );
        return inflate;
    }
    @Override
    public void setUiBeforShow() {
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The dialog is dismissed first, then code 25 is posted; the handler's owner
                // decides what 25 triggers.
                confirmHandler.sendEmptyMessage(25);
            }
        });
    }
}
