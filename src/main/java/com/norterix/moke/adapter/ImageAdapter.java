/*
 * Binds a picture feed to a RecyclerView from eight parallel lists read at the same position:
 * picture path, height, width, avatar path, like count, like state, user id and work id.
 * onCreateViewHolder inflates the item layout. onBindViewHolder sizes the picture, picks the like
 * icon, starts the picture and avatar loads, and attaches click handlers that open the author's
 * page or the work's detail page. getItemCount comes from the picture list, so the other lists
 * must be at least that long, apart from an avatar list that is null as a whole.
 */
package com.norterix.moke.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.lidroid.xutils.BitmapUtils;
import com.norterix.moke.R;
import com.norterix.moke.activity.AppreciateDetailsActivity;
import com.norterix.moke.activity.PaiHangActivity;

import java.util.List;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapterViewHolder> {

    private static final String TAG = ImageAdapter.class.getSimpleName();

    private Context context;
    //图片链接
    private List<String> wsaveurl;
    /**
     * Raw picture heights; a null entry falls back to 200 pixels.
     */
    private List<Integer> mheight;
    /**
     * Raw picture widths used to scale the height; null or non-positive entries leave the height
     * unscaled.
     */
    private List<Integer> mwidth;
    private List<String> wsaveurl_touxiang;
    private List<String> zan;
    /**
     * "0" selects the first like icon and any other value selects the second; entries must be
     * non-null because equals is called on them.
     */
    private List<String> zan_isPrass;
    private List<String> list_userid;
    private List<String> list_wid;

    private BitmapUtils bitmapUtils;
    private final LayoutInflater mLayoutInflater;
    private OnItemActionListener mOnItemActionListener;
    private RequestManager glideRequest;
    /**
     * Read on each bind for the screen width, and half of that width is the target column width
     * used in the height scaling.
     */
    WindowManager wm;


    public ImageAdapter(Context context, List<String> wsaveurl, List<Integer> mheight, List<Integer> mwidth, List<String> wsaveurl_touxiang, List<String> zan, List<String> zan_isPrass,List<String> list_userid,List<String> list_wid) {
        this.mheight = mheight;
        this.wsaveurl = wsaveurl;
        this.context = context;
        this.wsaveurl_touxiang = wsaveurl_touxiang;
        this.zan = zan;
        this.zan_isPrass = zan_isPrass;
        bitmapUtils = new BitmapUtils(context);
        wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        this.mwidth = mwidth; 
        this.list_userid=list_userid;
        this.list_wid = list_wid;
        
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(ImageAdapterViewHolder holderView, final int position) {
        ViewGroup.LayoutParams params = holderView.imageView
                .getLayoutParams();
        params.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
        // The stored height is the starting value, so a row without a width keeps exactly this
        // height.
        params.height =mheight.get(position)==null?200:mheight.get(position) ;
        Integer storedWidth = mwidth.get(position);
        if (storedWidth != null && storedWidth > 0) {
            // Multiplying before dividing keeps integer precision. For example, height 400 and
            // width 600 on a 1080-pixel screen give 400 * 540 / 600 = 360, which keeps the
            // picture's aspect ratio at half the screen width.
            params.height = params.height * (wm.getDefaultDisplay().getWidth() / 2) / storedWidth;
        }
        holderView.imageView.setLayoutParams(params);
        
        // Both branches make the container visible; only the background icon differs.
        if (zan_isPrass.get(position).equals("0")) {
            holderView.ll_find_img.setVisibility(View.VISIBLE);
            holderView.iv_find_isPrass.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.icon_dianzan1));
        } else {
            holderView.ll_find_img.setVisibility(View.VISIBLE);
            holderView.iv_find_isPrass.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.icon_dianzan2));
        }

            // The relative path is appended to the fixed server prefix, and BitmapUtils loads it
            // into the picture view in the background.
            bitmapUtils.display(holderView.imageView, "http://203.0.113.1:9080/JECG/" + wsaveurl.get(position));
        
        // Glide.with ties the avatar request to the context's lifecycle.
        glideRequest = Glide.with(context);
        
        // Only a null list switches to the placeholder, and then every row shows it; a list that
        // is present is read at this position.
        if (wsaveurl_touxiang == null) {
            holderView.iv_find_touxiang.setVisibility(View.VISIBLE);
            holderView.iv_find_touxiang.setImageResource(R.mipmap.icon_quanzi_background);
        } else {
            holderView.iv_find_touxiang.setVisibility(View.VISIBLE);
            glideRequest
                    .load("http://203.0.113.1:9080/JECG/" + wsaveurl_touxiang.get(position))
                    .transform(new BitmapTransformation[]{new ImageAdapterViewHolder.GlideCircleTransform(context)})
                    .into(holderView.iv_find_touxiang);
        }

        holderView.tv_find_zan.setText(zan.get(position));
        
       
        // Listeners are set on every bind and capture this position. FLAG_ACTIVITY_NEW_TASK lets
        // the screen start even when the context is not an Activity.
        holderView.iv_find_touxiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PaiHangActivity.class);
                intent.putExtra("uid",list_userid.get(position));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
        // The container and the picture open the same detail screen with the same work id and
        // picture path.
        holderView.ll_find_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AppreciateDetailsActivity.class);
                intent.putExtra("wid", list_wid.get(position));
                intent.putExtra("url", wsaveurl.get(position));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
        holderView.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AppreciateDetailsActivity.class);
                intent.putExtra("wid", list_wid.get(position));
                intent.putExtra("url", wsaveurl.get(position));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });

    }

    @Override
    public ImageAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row layout params from the parent
        // while leaving the attaching to RecyclerView.
        View v = mLayoutInflater.inflate(R.layout.recycleritem, parent, false);
        ImageAdapterViewHolder viewHolder = new ImageAdapterViewHolder(v);
        viewHolder.setIsRecyclable(true);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return wsaveurl.size();
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when items before it are
        // inserted or removed.
        return position;
    }


    public interface OnItemActionListener {

        void onItemClickListener(View v, int position);

        boolean onItemLongClickListener(View v, int position);
    }

    public void setOnItemActionListener(OnItemActionListener onItemActionListener) {
        this.mOnItemActionListener = onItemActionListener;
        
    }

}
