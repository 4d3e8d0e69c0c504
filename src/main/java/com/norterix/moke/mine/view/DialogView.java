/*
 * Shows a dialog that plays a GIF resource loaded with Glide and closes it four seconds after the
 * image is ready. showDialog first closes any earlier dialog and then builds and shows a new one.
 * A delayed callback closes the dialog only if the stored dialog is still the one that callback
 * belongs to. dismiss clears the stored reference, so later calls do nothing until the next
 * showDialog. The Handler also closes the dialog when it gets a message whose what equals
 * GIF_PLAY.
 */
package com.norterix.moke.mine.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.norterix.moke.R;

/***
 * 显示点赞的gif 、对话框
 *
 *
 */
public class DialogView {
    private Context mContext;
    private Dialog mDialog ;
    /**
     * Resource id that Glide loads as its model in showDialog.
     */
    private final int gifCode;
    private static final int GIF_PLAY=2018;
    @SuppressLint("HandlerLeak")
    private Handler mHandler=new Handler(){
        public void handleMessage(Message msg) {
            switch (msg.what){
                case GIF_PLAY:
                    //播放完 消失 对话框
                    dismiss();
                    break;
            }
            super.handleMessage(msg);
        }
    };
    public DialogView(Context context,int res){
        this.mContext=context;
gifCode=res;
    }
    public void showDialog(){
        // Each call closes the previous dialog, then builds a new one and replaces the stored
        // reference. After that, dismiss() only reaches the most recent dialog.
        dismiss();
        mDialog = new Dialog(mContext, R.style.Theme_audioDialog);
        // The delayed callback keeps this local copy so it can tell whether a later showDialog has
        // replaced mDialog.
        final Dialog dialog = mDialog;
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_view, null);
        ImageView ivZan = (ImageView) view.findViewById(R.id.iv_zan);
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(mContext).load(gifCode).apply(options).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // Returning false lets Glide run its default failure handling, and no delayed
                // dismiss is scheduled, so the dialog stays open until dismiss is called.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Identity check: if a second dialog was shown at 3 s, the first dialog's
                        // 4 s timer finds a different mDialog and leaves the second dialog open.
                        if (mDialog == dialog) {
                            dismiss();
                        }
                    }
                },4000);
                // False lets Glide put the drawable into ivZan as usual.
                return false;
            }
        }).into(ivZan);
        mDialog.setContentView(view);
        mDialog.show();
    }
    public void dismiss(){
        // The reference is cleared only for a showing dialog; a dialog that exists but is not
        // showing keeps its reference.
        if (mDialog!=null && mDialog.isShowing()){
            mDialog.dismiss();
            mDialog =null;
        }
    }
}
