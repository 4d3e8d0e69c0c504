/*
 * Glide loader bound to one Activity or Fragment chosen at construction. Every load goes through
 * the RequestManager created then, so requests follow that owner's lifecycle. The circle and empty
 * variants share one option set: centre crop, a translucent black placeholder, an avatar image on
 * error, and caching of all disk data.
 */
package com.norterix.moke.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.norterix.moke.R;

import de.hdodenhof.circleimageview.CircleImageView;

//Glide工具类
public class GlideImageLoader {

    private Activity activity;
    private Fragment fragment;
    /**
     * Created once in the constructor and reused by every load method.
     */
    private RequestManager manager;

    public GlideImageLoader(Activity activity) {
        this.activity = activity;
        // Glide.with ties requests to the activity, so they are paused or cleared with it.
        manager = Glide.with(activity);
    }

    public GlideImageLoader(Fragment fragment) {
        this.fragment = fragment;
        // Binds to the fragment's lifecycle rather than its host activity's.
        manager = Glide.with(fragment);
    }

    public void loadImg(Object url, ImageView imageView) {
        manager.load(url).into(imageView);
    }

    public void loadCircleImg(Object url, CircleImageView imageView) {
        // #30000000 is black at alpha 0x30, a faint grey shown while the image loads.
        Drawable colorDrawable = new ColorDrawable(Color.parseColor("#30000000"));
        RequestOptions myOptions = new RequestOptions()
                .centerCrop()
                .placeholder(colorDrawable)
                .error(R.mipmap.icon_woniu_touxiang)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        manager.load(url).apply(myOptions).into(imageView);
    }

    public void loadEmptyImg(Object url, ImageView imageView) {
        Drawable colorDrawable = new ColorDrawable(Color.parseColor("#30000000"));
        RequestOptions myOptions = new RequestOptions()
                .centerCrop()
                .placeholder(colorDrawable)
                .error(R.mipmap.icon_woniu_touxiang)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // A String is treated as a relative path and prefixed with the fixed file host, e.g.
        // "a.png" becomes host + "a.png"; URIs, resource ids and other objects load unchanged.
        if (url instanceof String) {
            String uu = "http://files.example/" + url;
            manager.load(uu).apply(myOptions).into(imageView);
        } else {
            manager.load(url).apply(myOptions).into(imageView);
        }
    }
}
