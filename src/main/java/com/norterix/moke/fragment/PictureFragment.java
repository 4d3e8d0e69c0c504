/*
 * Shows the text from the arguments in a chosen typeface on a TextView sized from the screen
 * width, and lets the user save that area as an image. A tap on rl_view finishes the host
 * activity. A long press opens a bottom popup whose save button renders rl_view into a bitmap,
 * writes it as a JPEG to external storage, and then sends a media-scan broadcast. The fragment
 * needs the arguments set by newInstance, since onCreateView reads all three keys from them.
 */
package com.norterix.moke.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norterix.moke.App;
import com.norterix.moke.R;
import com.norterix.moke.custom.util.WindowHWUtil;
import com.norterix.moke.utils.FileUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class PictureFragment extends Fragment {
    private View view;
    private Button bt_save,bt_cancle;
    private RelativeLayout parent;
    private LinearLayout parentView;
    private TextView item_textview;
    private String txt;
    private String str;
    Typeface typeface;
    private int mChooseWay;
    /**
     * Replaced on each long press; the popup's button listeners dismiss whichever popup is held
     * here.
     */
    private PopupWindow pop = null;
    private RelativeLayout rl_view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = View.inflate(getActivity(), R.layout.fragment_pic, null);
        txt=getArguments().getString("txt");
        str = getArguments().getString("str");
        mChooseWay= getArguments().getInt("typeface_way");
        initView();
        return view;
    }

    private void initView() {
        item_textview = (TextView) view.findViewById(R.id.item_textview);
        rl_view= (RelativeLayout) view.findViewById(R.id.rl_view);
        ViewGroup.LayoutParams para1 = item_textview.getLayoutParams();
        // The width follows the screen width, and the height is that width minus the start and end
        // padding: 1080 wide with 40 px on each side gives 1000 high.
        para1.width = WindowHWUtil.getWidth(getContext());
        para1.height = WindowHWUtil.getWidth(getContext()) - item_textview.getPaddingStart() - item_textview.getPaddingEnd();
        item_textview.setLayoutParams(para1);
        rl_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        rl_view.setOnLongClickListener(new OnLongClickListenerImpl());
        // A value of 1 picks the bundled xingkai asset font; any other value loads the font file
        // whose path FileUtils.getTTFName builds from str.
        if (mChooseWay==1){
            typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/xingkai.ttf");
        }else{
            typeface = Typeface.createFromFile(FileUtils.getTTFName(str));
        }
        item_textview.setTypeface(typeface);
        item_textview.setText(txt);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Stores the three values under the same keys that onCreateView reads back.
     */
    public static final PictureFragment newInstance(String txt,String str,int typeface_way){
        PictureFragment pictureFragment=new PictureFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("typeface_way",typeface_way);
        bundle.putString("txt",txt);
        bundle.putString("str",str);
        pictureFragment.setArguments(bundle);
        return  pictureFragment;
    }

    /**
     * Draws v at its current size into a new ARGB_8888 bitmap, so v must already be laid out; a
     * width or height of zero makes createBitmap throw.
     */
    public Bitmap createViewBitmap(View v){
        Bitmap bitmap=Bitmap.createBitmap(v.getWidth(), v.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas=new Canvas(bitmap);
        v.draw(canvas);
        return bitmap;
    }

    public void saveImageToGallery(Context context, Bitmap bmp) {
        // Saves into a SavedPictures folder at the external storage root; mkdir creates only that
        // last level.
        File appDir = new File(Environment.getExternalStorageDirectory(), "SavedPictures");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // The file is named by the current time in milliseconds plus .jpg.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // Quality 100 is the highest JPEG setting; JPEG keeps no alpha channel.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        } catch (IOException e) {
            e.printStackTrace();
        }
        // 把文件通知给系统图库扫描
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // The scan broadcast is sent after the try block, unless the file could not be created.
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        App.getContext().sendBroadcast(intent);
    }

    private class OnLongClickListenerImpl implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View arg0) {
            showshare();
            return true;
        }

    }

    private void showshare() {
        pop = new PopupWindow(getActivity());
        View view = View.inflate(getActivity(), R.layout.item_save_picture, null);
        pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background together with outside-touchable lets a tap outside the popup close
        // it on older Android versions, where a null background disables that.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setContentView(view);

        //父控件
        parentView = (LinearLayout) view.findViewById(R.id.ll_popup);
        bt_save = (Button) view.findViewById(R.id.item_popupwindows_save);
        bt_cancle = (Button) view.findViewById(R.id.item_popupwindows_cancel);
        parent = (RelativeLayout) view.findViewById(R.id.parent);
        bt_save.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The popup is dismissed first; the bitmap is then taken from rl_view in the
                // fragment, not from the popup, and the file is written on the main thread.
                pop.dismiss();
                saveImageToGallery(getActivity(),createViewBitmap(rl_view));
            }
        });
        bt_cancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pop.dismiss();
                parentView.clearAnimation();
            }
        });

        // Tapping the popup's outer layout closes it the same way as cancel.
        parent.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pop.dismiss();
                parentView.clearAnimation();
            }
        });

        // Shown at the bottom of the window that holds rl_view, with no offset.
        pop.showAtLocation(rl_view, Gravity.BOTTOM, 0, 0);
    }
}
