// Stand-in for ImageWatcher (com.github.ielse.imagewatcher): a full-screen pager over the given images, each loaded through the
// Loader; a tap closes it.
package com.github.ielse.imagewatcher;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.view.Gravity;

import java.util.ArrayList;
import java.util.List;

public class ImageWatcher extends FrameLayout {
    public interface Loader {
        void load(Context context, Uri uri, LoadCallback lc);
    }

    public interface LoadCallback {
        void onResourceReady(Drawable resource);

        void onLoadStarted(Drawable placeholder);

        void onLoadFailed(Drawable errorDrawable);
    }

    private final ViewPager pager;
    private final TextView index;
    private final List<Uri> urls = new ArrayList<>();
    private Loader loader;
    private int errorRes;

    public ImageWatcher(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        index = new TextView(context);
        index.setTextColor(Color.WHITE);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        index.setPadding(pad, pad, pad, pad);
        addView(index, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                index.setText((position + 1) + " / " + urls.size());
            }
        });
    }

    public void setLoader(Loader loader) {
        this.loader = loader;
    }

    public void setErrorImageRes(int res) {
        errorRes = res;
    }

    public void show(List<Uri> list, int position) {
        urls.clear();
        urls.addAll(list);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int pos) {
                // A plain FIT_CENTER ImageView, so a page cannot be pinched or dragged, unlike the
                // library, whose images zoom and can be dragged away to close.
                final ImageView iv = new ImageView(getContext());
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                iv.setOnClickListener(v -> dismiss());
                container.addView(iv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                if (loader != null) {
                    loader.load(getContext(), urls.get(pos), new LoadCallback() {
                        @Override
                        public void onResourceReady(Drawable resource) {
                            iv.setImageDrawable(resource);
                        }

                        @Override
                        public void onLoadStarted(Drawable placeholder) {
                            iv.setImageDrawable(placeholder);
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            if (errorDrawable != null) {
                                iv.setImageDrawable(errorDrawable);
                            } else if (errorRes != 0) {
                                iv.setImageResource(errorRes);
                            }
                        }
                    });
                }
                return iv;
            }

            @Override
            public void destroyItem(ViewGroup container, int pos, Object object) {
                container.removeView((View) object);
            }
        });
        int start = Math.max(0, Math.min(position, urls.size() - 1));
        pager.setCurrentItem(start, false);
        index.setText((start + 1) + " / " + urls.size());
        setVisibility(VISIBLE);
    }

    /**
     * Hides at once with no exit animation, whereas the library animates the image back to its
     * thumbnail.
     */
    public void dismiss() {
        setVisibility(GONE);
        pager.setAdapter(null);
    }
}
