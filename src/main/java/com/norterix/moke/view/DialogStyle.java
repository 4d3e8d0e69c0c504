/*
 * Builds and shows preset popup layouts on one Dialog, which each instance creates in its
 * constructor and reuses for every call. Each show method inflates a fresh layout, fills its texts
 * and hooks the caller's click listeners onto its views. It then sets cancel behaviour, swaps the
 * layout in with setContentView, may size or bottom-anchor the window through DialogAttrUtil, and
 * finally goes through showDialog. Because the Dialog is shared, a later call replaces the earlier
 * content, and cancelable or cancel-on-touch-outside flags carry over to calls that do not set
 * them. Listeners are attached as given and none dismisses the dialog itself, so callers close it
 * with dismissDialog.
 */
package com.norterix.moke.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norterix.moke.R;
import com.norterix.moke.custom.util.WindowHWUtil;
import com.norterix.moke.utils.DialogAttrUtil;

public class DialogStyle {
    /**
     * Public alias of the theme that the constructor falls back to when it is given style 0.
     */
    public static final int POPSTYLE = R.style.DialogPop;
    /**
     * Created once per instance and never replaced, so every show method below reconfigures this
     * same window.
     */
    private Dialog mDialog;

    /**
     * Used to inflate layouts, read resources and get the window width; showDialog casts it to
     * Activity, so passing any other Context throws ClassCastException there.
     */
    protected Context mContext;

    /**
     * Pass 0 to get the DialogPop theme; any other value is used unchanged as the theme resource
     * id.
     */
    public DialogStyle(Context context, int style) {
        this.mContext = context;
        if (style == 0) {
            mDialog = new Dialog(context, R.style.DialogPop);
        } else {
            mDialog = new Dialog(context, style);
        }
        // A color int of 0 is fully transparent, so the window draws no default background behind
        // the layouts' own backgrounds.
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Must run before any setContentView; doing it in the constructor guarantees that, since
        // every show method sets content later.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * Shows only while the owning Activity is not finishing; otherwise the call is skipped without
     * notice, so a dialog set up during teardown never appears.
     */
    public void showDialog() {
        if (!((Activity) mContext).isFinishing())
            this.mDialog.show();


    }

    public void dismissDialog() {
        // Dismisses only when currently showing, so a second call, or a call before any show, does
        // nothing.
        if (mDialog != null && mDialog.isShowing()) {
            this.mDialog.dismiss();
        }
    }

    /**
     * @param content        内容
     * @param sure           确定字体
     * @param cancel         取消字体
     * @param sureLis        确定监听
     * @param cancelLis      取消监听
     * @param isCancelOutSid 点外取消
     *                       显示双按钮样式的对话框
     */
    public void showButtonDialog(String content, String sure, String cancel, View.OnClickListener sureLis, View.OnClickListener cancelLis, boolean isCancelOutSid) {
        // The back key always cancels here, while touch-outside cancellation follows the caller's
        // flag.
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(isCancelOutSid);
        // A new view tree is inflated on every call, so the texts and listeners from the previous
        // call leave together with the old content.
        View contentView = View.inflate(mContext, R.layout.dilog_two_button, null);
        TextView tv_content = (TextView) contentView.findViewById(R.id.tv_content);
        // If the layout lacks one of these ids, findViewById returns null and the setText below
        // throws NullPointerException.
        Button button1 = (Button) contentView.findViewById(R.id.button1);
        Button button2 = (Button) contentView.findViewById(R.id.button2);
        tv_content.setText(content);
        button1.setText(sure);
        button2.setText(cancel);
        // The sure listener goes on button1 and the cancel listener on button2; whatever those
        // listeners do decides whether the dialog closes.
        button1.setOnClickListener(sureLis);
        button2.setOnClickListener(cancelLis);
        mDialog.setContentView(contentView);
        showDialog();
    }

    /**
     * Uses the redo layout with a fixed prompt and fixed button labels; the click listeners and
     * the touch-outside flag come from the caller.
     */
    public void showRedoDialog(String title, String sure, String cancel, View.OnClickListener sureLis, View.OnClickListener cancelLis, boolean isCancelOutSide) {

        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(isCancelOutSide);
        View contentView = View.inflate(mContext, R.layout.dilog_redo_button, null);
        TextView tv_content = (TextView) contentView.findViewById(R.id.tv_content);
        Button button1 = (Button) contentView.findViewById(R.id.button1);
        Button button2 = (Button) contentView.findViewById(R.id.button2);
        tv_content.setText("确定要重画？");
        button1.setText("是");
        button2.setText("否");
        button1.setOnClickListener(sureLis);
        button2.setOnClickListener(cancelLis);
        mDialog.setContentView(contentView);
        showDialog();


    }


    /**
     * @param title          标题
     * @param sureTitle      确定字体按钮
     * @param otherTitle     其他字体按钮
     * @param content        内容
     * @param sureLis        确定监听
     * @param otherLis       其他监听
     * @param isCancelOutSid 点外取消
     */
    public void showCopyContentDialog(String title, String sureTitle, String otherTitle, String content, View.OnClickListener sureLis, View.OnClickListener otherLis, boolean isCancelOutSid) {
        // Same two-action pattern as showButtonDialog, but with a title, the white layout and an
        // explicit window width.
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(isCancelOutSid);
        View contentView = View.inflate(mContext, R.layout.dialog_two_button_white, null);
        TextView tvTitle = (TextView) contentView.findViewById(R.id.tv_title);
        TextView tvContent = (TextView) contentView.findViewById(R.id.tv_content);
        Button buttonSure = (Button) contentView.findViewById(R.id.button_sure);
        Button buttonOther = (Button) contentView.findViewById(R.id.button_other);
        tvTitle.setText(title);
        tvContent.setText(content);
        buttonSure.setText(sureTitle);
        buttonOther.setText(otherTitle);
        buttonSure.setOnClickListener(sureLis);
        buttonOther.setOnClickListener(otherLis);
        mDialog.setContentView(contentView);
        // Three quarters of the width WindowHWUtil reports, with integer division done first: 1080
        // / 4 = 270, times 3 = 810; for 1083 the remainder is dropped, giving the same 810.
        DialogAttrUtil.setAttrBySelf(mDialog, WindowHWUtil.getWidth(mContext) / 4 * 3, ViewGroup.LayoutParams.WRAP_CONTENT);
        showDialog();
    }


    /**
     * @param wxLis      微信监听事件
     * @param circleLis  朋友圈监听
     * @param qqLis      qq监听
     * @param spaceLis   qq空间监听
     * @param cancelLis  取消监听
     * @param cancelSide 点击外取消
     */
    protected void sharePlats(View.OnClickListener wxLis, View.OnClickListener circleLis, View.OnClickListener qqLis,
                              View.OnClickListener spaceLis, View.OnClickListener cancelLis, boolean cancelSide) {
        // One flag drives both back-key cancellation and, through the later
        // setCanceledOnTouchOutside call, outside-touch cancellation.
        mDialog.setCancelable(cancelSide);
        View contentView = View.inflate(mContext, R.layout.dialog_share_lecturer_homepage, null);
        TextView tvCancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        LinearLayout llShareWX = (LinearLayout) contentView.findViewById(R.id.ll_wx);
        LinearLayout llShareWxCircle = (LinearLayout) contentView.findViewById(R.id.ll_wx_friend);
        LinearLayout llShareQQ = (LinearLayout) contentView.findViewById(R.id.ll_qq);
        LinearLayout llShareQQSpace = (LinearLayout) contentView.findViewById(R.id.ll_qq_space);
        tvCancel.setOnClickListener(cancelLis);
        llShareWX.setOnClickListener(wxLis);
        llShareWxCircle.setOnClickListener(circleLis);
        llShareQQ.setOnClickListener(qqLis);
        llShareQQSpace.setOnClickListener(spaceLis);
        mDialog.setContentView(contentView);
        mDialog.setCanceledOnTouchOutside(cancelSide);
        // Full reported width and wrap-content height go to setAttrBottom, the same sizing the
        // other share and choice sheets use.
        DialogAttrUtil.setAttrBottom(mDialog, WindowHWUtil.getWidth(mContext), ViewGroup.LayoutParams.WRAP_CONTENT);
        showDialog();
    }

    /**
     * 社区发布作品dialog
     *
     * @param cancelLis
     * @param publishProLis
     * @param title
     * @param content
     */
    protected void publishUserProduction(View.OnClickListener cancelLis,
                                         View.OnClickListener publishProLis,
                                         String title, String content) {
        // Does not call setCancelable, so back-key behaviour stays as the constructor default or
        // an earlier call left it.
        View view = View.inflate(mContext, R.layout.dialog_publish_production, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        TextView tvFirst = (TextView) view.findViewById(R.id.tv_first);
        TextView tvSecond = (TextView) view.findViewById(R.id.tv_second);
        ImageView ivSecond = (ImageView) view.findViewById(R.id.iv_second);
        LinearLayout llFirst = (LinearLayout) view.findViewById(R.id.ll_first);
        LinearLayout llSecond = (LinearLayout) view.findViewById(R.id.ll_second);
        // Both button captions come from string resources; the title and content arguments only
        // fill the header texts.
        tvFirst.setText(mContext.getString(R.string.str_cancel));
        tvSecond.setText(mContext.getString(R.string.str_publish_production));
        tvSecond.setTextColor(mContext.getResources().getColor(R.color.color_black_222));
        // setFakeBoldText thickens the glyphs through Paint, so no bold typeface is needed in the
        // font.
        tvSecond.getPaint().setFakeBoldText(true);
        ivSecond.setVisibility(View.VISIBLE);
        ivSecond.setImageResource(R.mipmap.icon_camera_48);
        // Both rows must sit directly in a LinearLayout, because setLayoutMargin casts their
        // params to LinearLayout.LayoutParams.
        setLayoutMargin(llFirst);
        setLayoutMargin(llSecond);
        llFirst.setBackground(mContext.getResources().getDrawable(R.drawable.button_click_cccccc_and_fcfcfc_30));
        llSecond.setBackground(mContext.getResources().getDrawable(R.drawable.button_click_effect_30_ffdc5a_f8c301));
        tvTitle.setText(title);
        tvContent.setText(content);
        // Clicks are taken on the whole row, not only on the label or icon inside it.
        llFirst.setOnClickListener(cancelLis);
        llSecond.setOnClickListener(publishProLis);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setContentView(view);
        showDialog();
    }

    /**
     * @param wxFriendListener  微信好友
     * @param wxCircleListener  微信朋友圈
     * @param qqFriendListener  QQ好友
     * @param qqqCircleListener qq空间
     * @param shouCangListener  收藏
     * @param cancelListener    取消
     */
    public void shareLecturerImageTextDialog(View.OnClickListener wxFriendListener, View.OnClickListener wxCircleListener,
                                             View.OnClickListener qqFriendListener, View.OnClickListener qqqCircleListener,
                                             View.OnClickListener shouCangListener, View.OnClickListener cancelListener, String str) {
        // Bottom sheet with four share rows and one extra text row, stretched to the reported
        // width.
        View contentView = View.inflate(mContext, R.layout.dialog_share_lecturer_iamge_text, null);
        TextView tvCancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        TextView tvShoucang = (TextView) contentView.findViewById(R.id.tv_shoucang);
        LinearLayout llShareWX = (LinearLayout) contentView.findViewById(R.id.ll_share_wx);
        LinearLayout llShareWxCircle = (LinearLayout) contentView.findViewById(R.id.ll_share_wx_circle);
        LinearLayout llShareQQ = (LinearLayout) contentView.findViewById(R.id.ll_share_qq);
        LinearLayout llShareQQSpace = (LinearLayout) contentView.findViewById(R.id.ll_share_qq_space);
        // str becomes the caption of the row whose click goes to shouCangListener.
        tvShoucang.setText(str);
        tvCancel.setOnClickListener(cancelListener);
        tvShoucang.setOnClickListener(shouCangListener);
        llShareWX.setOnClickListener(wxFriendListener);
        llShareWxCircle.setOnClickListener(wxCircleListener);
        llShareQQ.setOnClickListener(qqFriendListener);
        llShareQQSpace.setOnClickListener(qqqCircleListener);

        // Outside touches always close this sheet; setCancelable is left as earlier calls set it.
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setContentView(contentView);
        DialogAttrUtil.setAttrBottom(mDialog, WindowHWUtil.getWidth(mContext), ViewGroup.LayoutParams.WRAP_CONTENT);
        showDialog();
    }


    /**
     * @param wxFriendListener  微信好友
     * @param wxCircleListener  微信朋友圈
     * @param qqFriendListener  QQ好友
     * @param jubaoListener     举报
     * @param deleteListener    删除
     * @param cancelListener    取消
     */
    public void shareShow2(View.OnClickListener wxFriendListener, View.OnClickListener wxCircleListener,
                           View.OnClickListener qqFriendListener, View.OnClickListener jubaoListener, View.OnClickListener deleteListener, View.OnClickListener cancelListener) {
        View contentView = View.inflate(mContext, R.layout.dialog_share_2, null);
        TextView tvCancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        LinearLayout llShare1 = (LinearLayout) contentView.findViewById(R.id.ll_share_2_1);
        LinearLayout llShare2 = (LinearLayout) contentView.findViewById(R.id.ll_share_2_2);
        LinearLayout llShare3 = (LinearLayout) contentView.findViewById(R.id.ll_share_2_3);
        LinearLayout llShare4 = (LinearLayout) contentView.findViewById(R.id.ll_share_2_4);
        LinearLayout llShare5 = (LinearLayout) contentView.findViewById(R.id.ll_share_2_5);
        tvCancel.setOnClickListener(cancelListener);
        // The five rows are wired in argument order: ll_share_2_1 gets wxFriendListener, and so on
        // through ll_share_2_5, which gets deleteListener.
        llShare1.setOnClickListener(wxFriendListener);
        llShare2.setOnClickListener(wxCircleListener);
        llShare3.setOnClickListener(qqFriendListener);
        llShare4.setOnClickListener(jubaoListener);
        llShare5.setOnClickListener(deleteListener);

        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setContentView(contentView);
        DialogAttrUtil.setAttrBottom(mDialog, WindowHWUtil.getWidth(mContext), ViewGroup.LayoutParams.WRAP_CONTENT);
        showDialog();
    }


    /**
     * Reuses the white two-button layout of showCopyContentDialog with its title hidden; the first
     * listener goes on the sure button and the second on the other button.
     */
    public void closeWindowDialog(View.OnClickListener unpublishListener, View.OnClickListener publishListener, String sure, String cancel, String content) {
        mDialog.setCancelable(true);
        View contentView = View.inflate(mContext, R.layout.dialog_two_button_white, null);
        TextView tvTitle = (TextView) contentView.findViewById(R.id.tv_title);
        TextView tvContent = (TextView) contentView.findViewById(R.id.tv_content);
        Button buttonSure = (Button) contentView.findViewById(R.id.button_sure);
        Button buttonOther = (Button) contentView.findViewById(R.id.button_other);
        // GONE rather than INVISIBLE, so the hidden title takes no space and the content moves up.
        tvTitle.setVisibility(View.GONE);
        tvContent.setText(content);
        buttonSure.setText(sure);
        buttonOther.setText(cancel);
        // Only the second button is recoloured; the first keeps the colour from the layout.
        buttonOther.setTextColor(mContext.getResources().getColor(R.color.color_yellow_f8c301));
        buttonSure.setOnClickListener(unpublishListener);
        buttonOther.setOnClickListener(publishListener);
        mDialog.setContentView(contentView);
        // Same three-quarter width as showCopyContentDialog, for example 810 for a reported 1080.
        DialogAttrUtil.setAttrBySelf(mDialog, WindowHWUtil.getWidth(mContext) / 4 * 3, ViewGroup.LayoutParams.WRAP_CONTENT);
        showDialog();
    }

    /**
     * Sets 30 px left and right and 10 px top and bottom margins; setMargins takes pixels, so the
     * visible gap changes with screen density. The cast throws ClassCastException unless the
     * view's parent is a LinearLayout.
     */
    private void setLayoutMargin(LinearLayout llFirst) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) llFirst.getLayoutParams();
        params.setMargins(30, 10, 30, 10);
        // Setting the params back requests a new layout pass, which makes the changed margins take
        // effect.
        llFirst.setLayoutParams(params);

    }

    /**
     * 底部弹出框的dialog
     *
     * @param cancelLis
     * @param btnPictureLis
     * @param btnVideoLis
     */
    protected void showUploadProduction(View.OnClickListener cancelLis,
                                        View.OnClickListener btnPictureLis,
                                        View.OnClickListener btnVideoLis) {
        // Bottom sheet with three buttons; the first button's caption is replaced in code, while
        // the other two keep the text from the layout.
        View contentView = View.inflate(mContext, R.layout.dialog_camera, null);
        Button btnCamera = (Button) contentView.findViewById(R.id.button_camera);
        Button btnVideo = (Button) contentView.findViewById(R.id.button_video);
        Button btnCancel = (Button) contentView.findViewById(R.id.button_cancel);
        // The caption is a literal rather than a string resource, so it is not picked up by
        // localized resources.
        btnCamera.setText("拍摄/相册");
        btnCamera.setOnClickListener(btnPictureLis);
        btnVideo.setOnClickListener(btnVideoLis);
        btnCancel.setOnClickListener(cancelLis);
        mDialog.setContentView(contentView);
        mDialog.setCanceledOnTouchOutside(true);
        DialogAttrUtil.setAttrBottom(mDialog, WindowHWUtil.getWidth(mContext), ViewGroup.LayoutParams.WRAP_CONTENT);
        showDialog();
    }

    /**
     * @param top
     * @param cancelText     取消字段
     * @param cancelListener //点取消监听
     * @param operListener   //点上面的监听操作
     * @param topColor       //上面文字颜色
     *
     */

    protected void showTwoChoiceFactory(String top, String cancelText, View.OnClickListener cancelListener,
                                        View.OnClickListener operListener, int topColor) {
        // Single-action bottom sheet whose top button text and colour and cancel caption all come
        // from arguments.
        View contentView = View.inflate(mContext, R.layout.dialog_two_choice, null);
        Button btnTop = (Button) contentView.findViewById(R.id.button_top);
        Button btnCancel = (Button) contentView.findViewById(R.id.button_cancel);
        btnTop.setText(top);
        // topColor must be a color value such as 0xFF000000, not an R.color id; a resource id
        // would be read as an arbitrary color.
        btnTop.setTextColor(topColor);
        btnCancel.setText(cancelText);
        btnTop.setOnClickListener(operListener);
        btnCancel.setOnClickListener(cancelListener);
        mDialog.setContentView(contentView);
        mDialog.setCanceledOnTouchOutside(true);
        DialogAttrUtil.setAttrBottom(mDialog, WindowHWUtil.getWidth(mContext), ViewGroup.LayoutParams.WRAP_CONTENT);
        showDialog();
    }


    /**
     * @param text
     * @param cancelText
     * @param cancelListener
     * @param operListener1
     * @param operListener2
     * @param operListener4
     */

    protected void showTwoChoiceFactory(String text, String text2, String text3, String text4, String cancelText, View.OnClickListener cancelListener,
                                        View.OnClickListener operListener1, View.OnClickListener operListener2,
                                        View.OnClickListener operListener3, View.OnClickListener operListener4) {
        // Five-button overload under the same name: text through text4 and operListener1 through
        // operListener4 map in order to button_1 through button_4, plus the cancel button.
        View contentView = View.inflate(mContext, R.layout.dialog_five_choice, null);
        Button btn1 = (Button) contentView.findViewById(R.id.button_1);
        Button btn2 = (Button) contentView.findViewById(R.id.button_2);
        Button btn3 = (Button) contentView.findViewById(R.id.button_3);
        Button btn4 = (Button) contentView.findViewById(R.id.button_4);
        Button btnCancel = (Button) contentView.findViewById(R.id.button_cancel);
        btn1.setText(text);
        btn2.setText(text2);
        btn3.setText(text3);
        btn4.setText(text4);
        btnCancel.setText(cancelText);
        btn1.setOnClickListener(operListener1);
        btn2.setOnClickListener(operListener2);
        btn3.setOnClickListener(operListener3);
        btn4.setOnClickListener(operListener4);
        btnCancel.setOnClickListener(cancelListener);
        // There is no setCanceledOnTouchOutside call here, so outside-touch behaviour is the
        // constructor default or whatever the last show method set on this shared dialog.
        mDialog.setContentView(contentView);
        DialogAttrUtil.setAttrBottom(mDialog, WindowHWUtil.getWidth(mContext), ViewGroup.LayoutParams.WRAP_CONTENT);
        showDialog();
    }


    /**
     * @param str 正在加载
     */
    public void showLoadingDialog(String str) {
        // The back key cancels the loading popup; touch-outside is left as before, and no
        // DialogAttrUtil sizing is applied.
        mDialog.setCancelable(true);
        View contentView = View.inflate(mContext, R.layout.layout_loading_2, null);
        LinearLayout ll_loading = (LinearLayout) contentView.findViewById(R.id.ll_loading);
        // Made visible in code, so the row shows even if the layout declares it hidden.
        ll_loading.setVisibility(View.VISIBLE);
        TextView tvContent = (TextView) contentView.findViewById(R.id.tv_load);
        tvContent.setText(str);

        mDialog.setContentView(contentView);
        showDialog();

    }


}
