/*
 * Binds a picture feed to a RecyclerView from parallel lists read at the same position. The lists
 * hold the picture path, height, avatar path, like count, like state, user id and work id.
 * onBindViewHolder sets the picture height, picks the like icon, loads the picture with
 * BitmapUtils and the avatar with Glide through a circular crop, and attaches handlers that open
 * the author's page or the work's detail page. GlideCircleTransform cuts the centred square out of
 * a bitmap and paints it as a circle. getItemCount follows the picture list, so the other lists
 * must cover the same positions.
 */
package com.norterix.moke.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.lidroid.xutils.BitmapUtils;
import com.norterix.moke.R;
import com.norterix.moke.activity.AppreciateDetailsActivity;
import com.norterix.moke.activity.PaiHangActivity;

import java.util.List;

public class MasonryAdapter extends RecyclerView.Adapter<MasonryAdapter.MasonryView>{
      private Context context;
      //图片链接
      private List<String> wsaveurl;
      /**
       * Used directly as the picture height in pixels; a null entry gives 200.
       */
      private List<Integer> mheight;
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
     
      private RequestManager glideRequest;      
      WindowManager wm ;

      
      public MasonryAdapter(Context context, List<String> wsaveurl, List<Integer> mheight, List<Integer> mwidth, List<String> wsaveurl_touxiang, List<String> zan, List<String> zan_isPrass,List<String> list_userid,List<String> list_wid) {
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
          
      }

      @Override
      public MasonryView onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Inflated against the parent without attaching, so the row gets layout params from
            // the RecyclerView.
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recycleritem, viewGroup,false);
            return new MasonryView(view);
      }

      @Override
      public void onBindViewHolder(MasonryView masonryView, final int position) {
          ViewGroup.LayoutParams params = masonryView.imageView.getLayoutParams();
          params.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
            // The height is taken as stored, without scaling to the screen, and the width is fixed
            // to MATCH_PARENT.
            params.height =mheight.get(position)==null?200:mheight.get(position) ;
            masonryView.imageView.setLayoutParams(params);
            
            
            // Both branches make the container visible; only the background icon differs.
            if (zan_isPrass.get(position).equals("0")) {
                masonryView.ll_find_img.setVisibility(View.VISIBLE);
                masonryView.iv_find_isPrass.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.icon_dianzan1));
            } else {
                masonryView.ll_find_img.setVisibility(View.VISIBLE);
                masonryView.iv_find_isPrass.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.icon_dianzan2));
            }
            // The relative path is appended to the fixed server prefix and loaded in the
            // background.
            bitmapUtils.display(masonryView.imageView, "http://203.0.113.1:9080/JECG/" + wsaveurl.get(position));
            glideRequest = Glide.with(context);
            // Only a null list switches to the placeholder, and then every row shows it; a list
            // that is present is read at this position.
            if (wsaveurl_touxiang == null) {
                masonryView.iv_find_touxiang.setVisibility(View.VISIBLE);
                masonryView.iv_find_touxiang.setImageResource(R.mipmap.icon_quanzi_background);
            } else {
                masonryView.iv_find_touxiang.setVisibility(View.VISIBLE);
                glideRequest
                        .load("http://203.0.113.1:9080/JECG/" + wsaveurl_touxiang.get(position))
                        .transform(new BitmapTransformation[]{new GlideCircleTransform(context)})
                        .into(masonryView.iv_find_touxiang);
            }

            masonryView.tv_find_zan.setText(zan.get(position));
            
            // No new-task flag is added, so the context passed to the constructor needs to be an
            // Activity for these startActivity calls.
            masonryView.iv_find_touxiang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PaiHangActivity.class);
                    intent.putExtra("uid",list_userid.get(position));
                    context.startActivity(intent);
                }
            });
            // The container and the picture open the same detail screen with the same work id and
            // picture path.
            masonryView.ll_find_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, AppreciateDetailsActivity.class);
                    intent.putExtra("wid", list_wid.get(position));
                    intent.putExtra("url", wsaveurl.get(position));
                    context.startActivity(intent);
                }
            });
            masonryView.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, AppreciateDetailsActivity.class);
                    intent.putExtra("wid", list_wid.get(position));
                    intent.putExtra("url", wsaveurl.get(position));           
                    context.startActivity(intent);
                }
            });
        }

      @Override
      public int getItemCount() {
            return wsaveurl.size();
      }

      /**
       * Looks up the row's child views once, when the holder is created, so binding only sets
       * their contents.
       */
      public static class MasonryView extends RecyclerView.ViewHolder{
            private ImageView  iv_find_touxiang,iv_find_isPrass;
            private ImageView imageView;
            private TextView tv_find_zan;
            private LinearLayout ll_find_img;

            public MasonryView(View itemView) {
                  super(itemView);
                  imageView = (ImageView) itemView.findViewById(R.id.masonry_item_img);
                  iv_find_touxiang = (ImageView) itemView.findViewById(R.id.iv_find_touxiang);
                  tv_find_zan = (TextView) itemView.findViewById(R.id.tv_find_zan);
                  iv_find_isPrass = (ImageView)itemView.findViewById(R.id.iv_find_isPrass);
                  ll_find_img = (LinearLayout) itemView.findViewById(R.id.ll_find_img);
            }
      }
    /**
     * Turns a bitmap into a circle for Glide's avatar loads.
     */
    public static class GlideCircleTransform extends BitmapTransformation {
        /**
         * The context is accepted but not kept.
         */
        public GlideCircleTransform(Context context) {
            super();
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            return circleCrop(pool, toTransform);
        }

        private static Bitmap circleCrop(BitmapPool pool, Bitmap source) {
            // A null source passes through as null.
            if (source == null) return null;

            // For example, a 300x200 source gives size 200, x = 50 and y = 0, which selects the
            // centred 200x200 square.
            int size = Math.min(source.getWidth(), source.getHeight());
            int x = (source.getWidth() - size) / 2;
            int y = (source.getHeight() - size) / 2;

            Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);

            // Reuses a pooled bitmap of the exact size when one exists and otherwise allocates a
            // new one.
            Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            }

            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            // The shader paints the square's pixels only where the circle is drawn, and
            // anti-aliasing smooths the edge.
            paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            // Float division keeps the half pixel for odd sizes; for example, 201 gives a radius
            // of 100.5.
            float r = size / 2f;
            canvas.drawCircle(r, r, r, paint);
            return result;
        }

        @Override
        public void updateDiskCacheKey(java.security.MessageDigest messageDigest) {
            // The disk cache key depends only on the class name, so every instance produces the
            // same key.
            messageDigest.update(getClass().getName().getBytes());
        }
    }

}
