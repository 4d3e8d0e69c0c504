package com.norterix.moke.factory;

import android.content.Context;
import android.view.View;

import com.norterix.moke.R;
import com.norterix.moke.view.DialogStyle;

public class DialogFactory extends DialogStyle {
    public DialogFactory(Context context, int style) {
        super(context, style);
    }

    /**
     * 编辑的时候退出未保存提示
     *
     * @param sureListener
     * @param cancelListener
     */
    public void finishNotSaveImageDialog(View.OnClickListener sureListener, View.OnClickListener cancelListener) {
        showButtonDialog(mContext.getString(R.string.str_quitorsave), mContext.getString(R.string.str_sure), mContext.getString(R.string.str_cancel), sureListener, cancelListener, true);
    }
    /**
     * 编辑的时候退出未保存提示
     *
     * @param sureListener
     * @param cancelListener
     */
    public void finishNotSaveTwoDialog(View.OnClickListener sureListener, View.OnClickListener cancelListener) {
        showRedoDialog(null,null,null, sureListener, cancelListener, true);
    }

    /**
     * 编辑修改的图片还原是否按钮选择
     *
     * @param sureListener
     * @param cancelListener
     */
    public void recoverOriginalImageDialog(View.OnClickListener sureListener, View.OnClickListener cancelListener) {
        showButtonDialog(mContext.getString(R.string.str_quitorRecover), mContext.getString(R.string.str_sure), mContext.getString(R.string.str_cancel), sureListener, cancelListener, true);
    }

    /**
     * 讲师管理网址内容复制
     *
     * @param sureListener
     * @param copyListener
     * @param content
     */
    public void copyContentUrlDialog(View.OnClickListener sureListener, View.OnClickListener copyListener, String content) {
        showCopyContentDialog(mContext.getString(R.string.str_lecturer_manage_backstage), mContext.getString(R.string.str_sure), mContext.getString(R.string.str_copy), content, sureListener, copyListener, true);
    }

    /**
     * 分享平台选择
     *
     * @param wxFriendListener  微信
     * @param wxCircleListener  微信朋友圈
     * @param qqListener        qq
     * @param qqSpaceListener   qq空间
     * @param cancleistener    取消
     */
    public void sharePlatsDialog(View.OnClickListener wxFriendListener, View.OnClickListener wxCircleListener, View.OnClickListener qqListener, View.OnClickListener qqSpaceListener, View.OnClickListener cancleistener) {
        sharePlats(wxFriendListener, wxCircleListener, qqListener, qqSpaceListener,  cancleistener, true);
    }

    /**
     * 个人中心 重新发布作品的弹窗
     */
    public void publishProduction( View.OnClickListener cancelListener,View.OnClickListener publishProListener,String title, String content) {
        publishUserProduction(cancelListener, publishProListener, title, content);
    }
    /**
     * 讲师列表-》图文介绍-》分享
     * @param wxFriendListener 微信
     * @param wxCircleListener 朋友圈
     * @param qqListener       qq
     * @param qqSpaceListener  qq空间
     * @param shouCangListener 收藏
     * @param cancelListener   取消
     * @param isCollect 是否收藏状态
     */
    public void shareImageTextDialog(View.OnClickListener wxFriendListener, View.OnClickListener wxCircleListener, View.OnClickListener qqListener, View.OnClickListener qqSpaceListener, View.OnClickListener shouCangListener, View.OnClickListener cancelListener,String isCollect) {
        shareLecturerImageTextDialog(wxFriendListener, wxCircleListener, qqListener, qqSpaceListener, shouCangListener, cancelListener,isCollect);
    }

    /**
     *  系列课程详情分享
     * @param wxListener 微信
     * @param wxCircleListenerListener 朋友圈
     * @param qqListener qq
     * @param jubaoilistener 举报
     * @param deleteListener 删除
     * @param cancelListener 取消
     */
    public void share2(View.OnClickListener wxListener, View.OnClickListener wxCircleListenerListener, View.OnClickListener qqListener,View.OnClickListener jubaoilistener, View.OnClickListener deleteListener, View.OnClickListener cancelListener) {
        shareShow2(wxListener, wxCircleListenerListener, qqListener, jubaoilistener, deleteListener, cancelListener);
    }

    //作品操作
    public void closeWindow(View.OnClickListener unpublishListener,View.OnClickListener publishListener,String unpublish,String publish,String content){
        closeWindowDialog(unpublishListener,publishListener,unpublish,publish,content);
    }

    /**
     * 发布作品（本地图片，视频）
     *
     * @param cancelLis
     * @param pictureLis
     * @param videoLis
     */
    public void uploadProduction(View.OnClickListener cancelLis,View.OnClickListener pictureLis,View.OnClickListener videoLis){
        showUploadProduction(cancelLis,pictureLis,videoLis);
    }

    /**
     * 两项选择弹窗
     * @param content
     * @param cancel
     * @param cancelListener
     * @param operationListner
     * @param color
     */
    public void showTwoChoice(String content,String cancel,View.OnClickListener cancelListener, View.OnClickListener operationListner,int color) {
        showTwoChoiceFactory(content, cancel, cancelListener, operationListner,color);
    }
    /**
     * 五项选择弹窗
     *
     * @param cancelListener
     * @param operationListner1
     * @param operationListner2
     * @param operationListner3
     * @param operationListner4
     */
    public void showFiveChoice(String content1, String content2, String content3, String content4,String cancel, View.OnClickListener cancelListener,View.OnClickListener operationListner1,View.OnClickListener operationListner2,View.OnClickListener operationListner3,View.OnClickListener operationListner4) {
        showTwoChoiceFactory(content1,content2,content3, content4,cancel,cancelListener, operationListner1,operationListner2,operationListner3,operationListner4);
    }
    /**
     * 加载中弹窗
     * @param content
     */
    public void showLoadDialog(String content) {
        showLoadingDialog(content);
    }

}
