/*
 * Shows a dialog that offers a membership action and a helper action; each action calls its
 * listener and then closes the dialog. Views and strings are bound with ButterKnife on every show,
 * because each call inflates a new layout. The play code decides which texts appear and whether
 * the helper action is offered. Both listeners must be set before the user can tap, since the
 * click handler calls them without checks.
 */
package com.norterix.moke.home.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.norterix.moke.R;
import com.norterix.moke.custom.util.WindowHWUtil;
import com.norterix.moke.utils.DialogAttrUtil;

public class DialogListenHelp {
    @BindView(R.id.iv_img)
    SimpleDraweeView mIvImg;
    @BindView(R.id.tv_vip)
    TextView mTvVip;
    @BindView(R.id.tv_helper)
    TextView mTvHelper;
    private Context mContext;
    private AlertDialog mShow;
    private OnHelperClickListener mOnHelperClickListener;
    private OnVipClickListener mOnVipClickListener;
    @BindString(R.string.str_music_helper_1)
    String strHelper_1;
    @BindString(R.string.str_music_helper_2)
    String strHelper_2;
    @BindString(R.string.str_music_vip_1)
    String strVip_1;
    @BindString(R.string.str_music_vip_2)
    String strVip_2;
    @BindView(R.id.tv_content_1)
    TextView mTvContent_1;
    @BindView(R.id.tv_content_2)
    TextView mTvContent_2;
    private int mPlayCode;

    public DialogListenHelp(Context context) {
        mContext = context;
    }

    public void show(int playCode) {
        mPlayCode = playCode;
        AlertDialog.Builder dialog = new AlertDialog.Builder(mContext, R.style.DialogPopBottom4);
        View helpView = LayoutInflater.from(mContext).inflate(R.layout.layout_listen_help, null, false);
        ButterKnife.bind(this, helpView);
        // Both actions are made visible and the helper texts applied first, so the code 202 branch
        // only has to hide the helper action and swap in the membership texts.
        mTvVip.setVisibility(View.VISIBLE);
        mTvHelper.setVisibility(View.VISIBLE);
        mTvContent_1.setText(strHelper_1);
        mTvContent_2.setText(strHelper_2);
        // Code 202 leaves the membership action as the only choice.
        if (mPlayCode == 202) {
            mTvHelper.setVisibility(View.GONE);
            mTvContent_1.setText(strVip_1);
            mTvContent_2.setText(strVip_2);
        }
        mIvImg.setActualImageResource(R.mipmap.icon_zhuli);
        dialog.setView(helpView);
        mShow = dialog.show();
        // Taps outside do not close the dialog; it closes through one of the two actions or
        // through dismiss.
        mShow.setCanceledOnTouchOutside(false);
        // The width is four fifths of the screen, for example 864 pixels on a 1080-pixel screen,
        // and the height wraps the content.
        DialogAttrUtil.setAttrBySelf(mShow, WindowHWUtil.getWidth(mContext) * 4 / 5, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public void dismiss() {
        if (mShow != null && mShow.isShowing()) {
            mShow.dismiss();
        }
    }

    public void setOnVipClickListener(OnVipClickListener onVipClickListener) {
        mOnVipClickListener = onVipClickListener;
    }

    public void setOnHelperClickListener(OnHelperClickListener onHelperClickListener) {
        mOnHelperClickListener = onHelperClickListener;
    }

    @OnClick({R.id.tv_vip, R.id.tv_helper})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_vip:
                mOnVipClickListener.onVipClick();
                dismiss();
                break;
            case R.id.tv_helper:
                mOnHelperClickListener.onHelperClick();
                dismiss();
                break;
        }
    }

    public boolean isShowing() {
        if (mShow != null) return mShow.isShowing();
        return false;
    }

    public interface OnVipClickListener {
        void onVipClick();
    }

    public interface OnHelperClickListener {
        void onHelperClick();
    }
}
