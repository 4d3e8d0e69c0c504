/*
 * Shows one row of characters as tappable text cells and, on a tap, opens a dialog for practising
 * that character by handwriting on a CanvasView. The dialog flattens the rows from setAllList into
 * allContent and uses setCurrentLine plus the tapped position to find the global index currAll,
 * which the previous and next buttons move. Strokes recorded by the canvas are replayed by
 * playAgainLine: TimerTasks on one shared Timer post each point to mHandler, then post
 * BUTTON_STATE to re-enable the buttons disabled when replay started. Pen width persists in the
 * "color_config" preferences under "font_width", and the colour popup reads the list given to
 * setPaintColors. Saving renders the canvas to a PNG on external storage and registers it with the
 * media store.
 */
package com.norterix.moke.custom.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.norterix.moke.R;
import com.norterix.moke.custom.util.HanyuPinyinHelper;
import com.norterix.moke.custom.util.ImageSaveUtils;
import com.norterix.moke.custom.view.CanvasView;
import com.norterix.moke.utils.DensityUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class AdapterCustom extends BaseAdapter {

    /**
     * Characters of the current row; getCount returns its size and getView indexes it by position.
     */
    private List<Character> mChars;
    private Context mContext;
    private int mTextSize;
    private AlertDialog mBuildDialog;
    private int tColor;
    private Typeface mTypeface;
    private TextView mTvShowWord;
    private TextView mTvSmallWord;
    private TextView mTvSmallWordChina;
    private TextView mTvOne;
    private TextView mTvTwo;
    private TextView mTvPenWidth;
    /**
     * Root of the most recently opened dialog; it and the view fields below are reassigned on
     * every tap, so listeners and helpers act on the latest dialog.
     */
    private View mBuildView;
    //所有字的内容
    private List<Character> allContent = new ArrayList<>();

    //    保存所有词组行数的全部内容
    private List<List<Character>> allList;
    private int mScreenWidth;
    private int mScreenHeight;
    private CanvasView mCanvasView;
    private ImageView mBtnPreviousWord;
    private ImageView mBtnNextWord;

    //    行数
    private int currLine;
    /**
     * Number of characters in all rows before currLine, recomputed each time a dialog opens.
     */
    private int allCount;
    /**
     * Index into allContent of the character the dialog shows; prev and next move it and keep it
     * within 0 and allContent.size() - 1.
     */
    private int currAll;
    private List<Integer> mPaintColorList;
    private TimerTask timerTask = null;
    private long mTimeValueShow;
    private PopupWindow mPopupWindow;
    private Activity mActivity;
    private SharedPreferences mSp;
    private RelativeLayout mRlShowContent;
    private LinearLayout mLlPopBottom;
    private LinearLayout mLlWord;
    private PopupWindow mPopupWindowSavePic;
    /**
     * Strokes read from the canvas: the outer list holds one entry per stroke, the inner list its
     * points in drawing order. Replay walks it with lineIndex and next.
     */
    private List<List<CanvasView.AgainD>> mAgainAllPathList;
    private TimerTask mTimerTask;
    /**
     * Point index within the stroke being replayed; written only by the running TimerTask.
     */
    private int next;
    /**
     * Stroke index being replayed; it is reset to 0 after the last stroke, so the next replay
     * starts from the first stroke.
     */
    private int lineIndex;
    private ImageView mBtnChangePaintColor;
    private ImageView mBtnDeleteBuild;
    private ImageView mBtnCloseBuildDialog;

    /**
     * Message codes for mHandler; REPLAY_STR and GIF_STR select which one playAgainLine posts.
     */
    private static final int REPLAY_CODE = 3;
    private static final int GIF_CODE = 4;
    private static final String REPLAY_STR = "replay";
    private static final String GIF_STR = "gif";
    /**
     * Tapped position within the current row, combined with allCount to get currAll.
     */
    private int curr;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the adapter, so
     * points posted from the Timer thread are drawn on that thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REPLAY_CODE:
                    CanvasView.AgainD againPoint = (CanvasView.AgainD) msg.obj;
                    // Replay and GIF points are drawn the same way; only the message code differs.
                    mCanvasView.drawOneLinePath(againPoint);
                    break;
                case GIF_CODE:
                    Log.i("==TEST==", "GIF_CODE");
                    CanvasView.AgainD againPathToGif = (CanvasView.AgainD) msg.obj;
                    mCanvasView.drawOneLinePath(againPathToGif);
                    break;
                case BUTTON_STATE:
                    // Sent once after the last stroke is replayed, undoing the setClickable(false)
                    // calls made when replay began.
                    mBtnDeleteBuild.setClickable(true);
                    mBtnCloseBuildDialog.setClickable(true);
                    mBtnPreviousWord.setClickable(true);
                    mBtnNextWord.setClickable(true);
                    break;
            }
        }
    };
    /**
     * Referenced in the switch above its declaration; as a compile-time constant it can be used
     * there.
     */
    private static final int BUTTON_STATE = 2;
    /**
     * One Timer serves all replays; cancelling a TimerTask leaves the Timer usable, so each stroke
     * can schedule a fresh task on it.
     */
    private Timer timer = new Timer();

    public AdapterCustom(List<Character> chars, Context context, Activity activity) {
        mChars = chars;
        mContext = context;
        allList = new ArrayList<>();
        mActivity = activity;

        initWidth();
    }

    /**
     * Only opens the preferences; the pen width is read from them later under "font_width", with
     * 15 as the default.
     */
    private void initWidth() {
        if (mSp == null) {
            mSp = mContext.getSharedPreferences("color_config", Context.MODE_PRIVATE);
        }
    }

    public void setTextColor(int tColor) {

        this.tColor = tColor;
    }

    public void setTypeface(Typeface tf) {
        mTypeface = tf;
    }

    public void setAllList(List<List<Character>> allList) {
        this.allList = allList;
    }

    public void setSize(int width, int height) {
        mScreenWidth = width;
        mScreenHeight = height;
    }

    public void setPaintColors(List<Integer> paintColors) {
        mPaintColorList = paintColors;
    }

    /**
     * Applies the shared typeface and colour; the size goes through TextView.setTextSize(float),
     * so it is in sp.
     */
    private void setTypeFaceForFont(TextView tv, int size, int color, String text) {
        tv.setTypeface(mTypeface);
        tv.setTextSize(size);
        tv.setTextColor(color);
        tv.setText(text);
    }

    @Override
    public int getCount() {
         return mChars.size();
    }

    public void setTextSize(int size) {
        this.mTextSize = size;
    }

    /**
     * Shared by both adapters: list cells use mTextView and colour cells use mButton.
     */
    class ViewHolder {
        TextView mTextView;
        Button mButton;
    }

    /**
     * Recycles convertView through the holder; the click listener is set again on every bind so it
     * captures the current position.
     */
    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {

            holder = new ViewHolder();

            view = LayoutInflater.from(mContext).inflate(R.layout.item_save_picture_adapter, null);
            holder.mTextView = view.findViewById(R.id.tv_my_content);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Appending "" turns the Character into a one-character string.
        holder.mTextView.setText(mChars.get(position) + "");
        holder.mTextView.setTextColor(tColor);
        holder.mTextView.setTextSize(mTextSize);
        holder.mTextView.setTypeface(mTypeface);
        holder.mTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a new dialog and rebinds every view field and listener to it.
                curr = position;
                final String word = mChars.get(curr).toString() + "";
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.DialogStyle);
                mBuildView = View.inflate(mContext, R.layout.dialog_word_click, null);
                mLlPopBottom = (LinearLayout) mBuildView.findViewById(R.id.ll_pop_bottom);
                LinearLayout lin_pop_bt_2 = (LinearLayout) mBuildView.findViewById(R.id.ll_pop_bottom_2);
                // The second bottom bar of the dialog layout is hidden here.
                lin_pop_bt_2.setVisibility(View.GONE);

                mLlWord = (LinearLayout) mBuildView.findViewById(R.id.ll_word);
                mRlShowContent = (RelativeLayout) mBuildView.findViewById(R.id.rl_show_content);
                mCanvasView = mBuildView.findViewById(R.id.ink_view);
                //设置宽
                int font_width = mSp.getInt("font_width", 15);
                mCanvasView.setMaxStrokeWidth(font_width);
                //控件展示
                //控件1
                mTvShowWord = (TextView) mBuildView.findViewById(R.id.tv_show_word);
                mTvShowWord.setTypeface(mTypeface);
                mTvShowWord.setText(word);
                mTvOne = (TextView) mBuildView.findViewById(R.id.tv_change_word_one);
                mTvOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i("==json==", " curr = " + curr);
                        // Reads currAll, not the tapped word, so after prev or next this shows the
                        // character navigated to; allContent is filled further down, before any
                        // click can run.
                        String wordCon = allContent.get(currAll) + "";
                        mTvShowWord.setTextColor(Color.BLACK);
                        mTvShowWord.setText(wordCon);
                        notifyDataSetChanged();
                    }
                });
                setTypeFaceForFont(mTvOne, 25, Color.BLACK, word);
                mTvTwo = (TextView) mBuildView.findViewById(R.id.tv_change_word_two);
                mTvTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String wordCon = allContent.get(currAll) + "";
                        // Same as the black option above but shows the character in gray.
                        mTvShowWord.setTextColor(Color.GRAY);
                        mTvShowWord.setText(wordCon);
                        notifyDataSetChanged();
                    }
                });
                setTypeFaceForFont(mTvTwo, 25, Color.GRAY, word);
                TextView tvThree = (TextView) mBuildView.findViewById(R.id.tv_change_word_three);
                tvThree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the displayed character is blanked; the canvas strokes stay.
                        mTvShowWord.setText("");
                    }
                });

                mTvSmallWord = (TextView) mBuildView.findViewById(R.id.tv_show_small_word);
                mTvSmallWordChina = (TextView) mBuildView.findViewById(R.id.tv_show_small_word_china);
                mTvSmallWord.setTypeface(mTypeface);
                mTvSmallWord.setTextSize(25);
                mTvSmallWord.setText(word);
                // The small label shows the pinyin of the tapped word.
                mTvSmallWordChina.setText(HanyuPinyinHelper.getPinyinString(word));
//                        previous
                mBtnPreviousWord = (ImageView) mBuildView.findViewById(R.id.btn_previous);
                mBtnPreviousWord.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The canvas is cleared before switching so strokes of one character do
                        // not carry over to the next.
                        mCanvasView.clear();
                        mCanvasView.deleteInfo();
                        // The index is decremented before the bound check. On the first item it
                        // is put back to zero and only the toast is shown.
                        currAll = currAll - 1;
                        if (currAll < 0) {
                            currAll = 0;
                            Toast.makeText(mContext, "没有更多", Toast.LENGTH_SHORT).show();
                        } else if (currAll < allContent.size()) {
                            String wordCon = allContent.get(currAll) + "";
                            mTvShowWord.setText(wordCon);
                            mTvOne.setText(wordCon);
                            mTvTwo.setText(wordCon);
                            mTvSmallWord.setText(wordCon);
                            mTvSmallWordChina.setText(HanyuPinyinHelper.getPinyinString(wordCon));
                            notifyDataSetChanged();
                        } else {
                            Toast.makeText(mContext, "没有更多", Toast.LENGTH_SHORT).show();


                        }
                    }
                });
                // Rebuilt on each open so it reflects the latest setAllList; e.g. rows [a,b,c,d]
                // and [e,f,g] give allContent a..g.
                allContent.clear();
                for (int j = 0; j < allList.size(); j++) {
                    List<Character> characters = allList.get(j);
                    allContent.addAll(characters);
                }
                //计算current相对于总体的current
                allCount = 0;
                // Needs currLine <= allList.size(), otherwise allList.get throws. With row sizes 4
                // and 3 and currLine 1, allCount becomes 4.
                for (int K = 0; K < currLine; K++) {
                    List<Character> characters = allList.get(K);
                    allCount = allCount + characters.size();
                }
                //计算在拼音allContent中当前的真实数据currAll
                currAll = allCount + curr;

                mBtnNextWord = (ImageView) mBuildView.findViewById(R.id.btn_next);
                mBtnNextWord.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        mCanvasView.clear();

                        mCanvasView.deleteInfo();
                        // The index is incremented before the check. Past the end, it is put back
                        // on the last item, wordCon stays empty and only the toast is shown.
                        currAll = currAll + 1;
                        String wordCon = "";
                        if (currAll >= allContent.size()) {
                            currAll = allContent.size() - 1;
                            Toast.makeText(mContext, "没有更多", Toast.LENGTH_SHORT).show();
                        } else if (currAll >= 0) {
                            wordCon = allContent.get(currAll) + "";
                            mTvShowWord.setText(wordCon);
                            mTvOne.setText(wordCon);
                            mTvTwo.setText(wordCon);
                            mTvSmallWord.setText(wordCon);
                            mTvSmallWordChina.setText(HanyuPinyinHelper.getPinyinString(wordCon));
                            notifyDataSetChanged();
                        } else {
                            Toast.makeText(mContext, "没有更多", Toast.LENGTH_SHORT).show();
                        }
                        HanyuPinyinHelper.getPinyinString(wordCon);
                    }
                });
                ImageView btnPlay = (ImageView) mBuildView.findViewById(R.id.btn_play);
                btnPlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //        获取整个path,开始重放
                        if (!mBtnNextWord.isClickable()) {
                            return;
                        }

                        mCanvasView.clear();

                        // With no recorded strokes nothing is disabled or scheduled.
                        mAgainAllPathList = mCanvasView.getAgainAllPathList();
                        if (mAgainAllPathList.size() > 0) {

                            mBtnDeleteBuild.setClickable(false);
                            mBtnCloseBuildDialog.setClickable(false);
                            mBtnPreviousWord.setClickable(false);
                            mBtnNextWord.setClickable(false);


                            // Replay mode posts REPLAY_CODE messages and records each point's
                            // timeValue in mTimeValueShow.
                            playAgainLine(REPLAY_STR);
                        }
                    }
                });
                ImageView btnReturn = (ImageView) mBuildView.findViewById(R.id.btn_return);
                btnReturn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!mBtnNextWord.isClickable()) {
                            return;
                        }
                        mCanvasView.clear();
                        // Removes the last stroke from the list the canvas returns, then redraws
                        // every remaining point at once on this thread without the timer.
                        mAgainAllPathList = mCanvasView.getAgainAllPathList();
                        if (mAgainAllPathList.size() > 0) {
                            mAgainAllPathList.remove(mAgainAllPathList.size() - 1);
                            for (List<CanvasView.AgainD> againALlPath : mAgainAllPathList) {
                                for (int j = 0; j < againALlPath.size(); j++) {
                                    CanvasView.AgainD againD = againALlPath.get(j);
                                    mCanvasView.drawOneLinePath(againD);

                                }

                            }
                        }
                    }
                });

//        画笔字体大小调节
                ImageView btnPenWidth = (ImageView) mBuildView.findViewById(R.id.btn_change_pen_width);
                btnPenWidth.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Toast.makeText(mContext, "笔按钮", Toast.LENGTH_SHORT).show();

                        // The stored width is in dp; the label shows its pixel equivalent through
                        // DensityUtil while the seek bar keeps the dp value.
                        int fontWidth = mSp.getInt("font_width", 15);

                        int fontWidth2Px = (int) DensityUtil.dp2Px(mContext, fontWidth);

                        View view = View.inflate(mActivity, R.layout.popupwindow_change_pen_width, null);

                        // Sized from screen width only: on a 1080 px wide screen the popup is 2 *
                        // 360 = 720 by 216.
                        final PopupWindow penWidthPw = new PopupWindow(view, 2 * (mScreenWidth / 3), mScreenWidth / 5);

                        mTvPenWidth = (TextView) view.findViewById(R.id.tv_pen_width);
                        mTvPenWidth.setText(mContext.getResources().getString(R.string.write_paint_size) + " " + fontWidth2Px);

                        SeekBar sbChangePenWidth = (SeekBar) view.findViewById(R.id.sb_change_pen_width);
                        sbChangePenWidth.setProgress(fontWidth);
                        sbChangePenWidth.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                            @Override
                            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                                // Each progress change applies at once to the canvas and label and
                                // is persisted with apply(), an asynchronous write that the next
                                // dialog reads back.
                                mCanvasView.setMaxStrokeWidth(progress);
                                mTvPenWidth.setText(mContext.getResources().getString(R.string.write_paint_size) + " " + (int) DensityUtil.dp2Px(mContext, progress));

                                SharedPreferences.Editor editor = mSp.edit();
                                editor.putInt("font_width", progress);
                                editor.apply();
                            }

                            @Override
                            public void onStartTrackingTouch(SeekBar seekBar) {

                            }

                            @Override
                            public void onStopTrackingTouch(SeekBar seekBar) {

                            }
                        });


                        penWidthPw.setFocusable(true);
                        penWidthPw.setOutsideTouchable(true);
                        penWidthPw.setTouchable(true);
                        // A background drawable is set so outside touches can dismiss the popup on
                        // older Android versions.
                        penWidthPw.setBackgroundDrawable(new BitmapDrawable());

                        float dp2Px = DensityUtil.dp2Px(mContext, 50);
                        // Shown at the bottom of the window holding mLlWord, lifted by 50 dp.
                        penWidthPw.showAtLocation(mLlWord, Gravity.BOTTOM, 0, (int) dp2Px);

                    }
                });

//        颜色选择
                mBtnChangePaintColor = (ImageView) mBuildView.findViewById(R.id.btn_change_paint_color);
                mBtnChangePaintColor.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        changePaintColor();
                    }
                });

//        保存书写的字
                ImageView btnSaveDrawWord = (ImageView) mBuildView.findViewById(R.id.rl_save_draw_word);
                btnSaveDrawWord.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A small popup with two options: save a PNG now, or replay the strokes in
                        // GIF mode.
                        View writeWordView = View.inflate(mContext, R.layout.popupwindow_save_write_word, null);
                        Button btnSaveGif = (Button) writeWordView.findViewById(R.id.btn_save_gif);
                        Button btnSaveNormal = (Button) writeWordView.findViewById(R.id.btn_save_normal);

                        btnSaveNormal.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                normalSave();
                            }
                        });
                        btnSaveGif.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Same running-replay guard as the play button.
                                if (!mBtnNextWord.isClickable()) {
                                    return;
                                }
                                Toast.makeText(mContext, "gif click", Toast.LENGTH_SHORT).show();

                                mCanvasView.clear();

                                mAgainAllPathList = mCanvasView.getAgainAllPathList();
                                if (mAgainAllPathList.size() > 0) {
                                    mBtnDeleteBuild.setClickable(false);
                                    mBtnCloseBuildDialog.setClickable(false);
                                    mBtnPreviousWord.setClickable(false);
                                    mBtnNextWord.setClickable(false);


                                    // GIF mode posts GIF_CODE messages, which mHandler draws the
                                    // same way as replay points.
                                    playAgainLine(GIF_STR);

                                }


                            }
                        });
                        mPopupWindowSavePic = new PopupWindow(writeWordView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
//        touch 和 focusable同时存在
                        mPopupWindowSavePic.setTouchable(true);
                        mPopupWindowSavePic.setFocusable(true);
                        mPopupWindowSavePic.setBackgroundDrawable(new BitmapDrawable());
//        弹出
                        mPopupWindowSavePic.showAtLocation(v, Gravity.END | Gravity.BOTTOM, 20, mPopupWindowSavePic.getHeight() + v.getHeight() + 50);

                    }
                });

                //        关闭dialog,播放界面
                mBtnCloseBuildDialog = (ImageView) mBuildView.findViewById(R.id.iv_close);
                mBtnCloseBuildDialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        //关闭后字体书写抖动动画关闭

                        if (timerTask != null) {
                            timerTask.cancel();
                        }
                        if (mAgainAllPathList != null && mAgainAllPathList.size() > 0) {
                            mAgainAllPathList.clear();
                        }
                        //清空
                        mCanvasView.clear();
                        mBuildDialog.dismiss();
                    }
                });

//        接下来清除按钮
                mBtnDeleteBuild = (ImageView) mBuildView.findViewById(R.id.btn_delete);
                mBtnDeleteBuild.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //动画停止
                        Log.i("==TEST==", "清空按钮");
                        if (timerTask != null) {
                            timerTask.cancel();
                        }
                        List<List<CanvasView.AgainD>> againAllPathList = mCanvasView.getAgainAllPathList();

                        if (againAllPathList != null && againAllPathList.size() > 0) {
                            againAllPathList.clear();
                        }
                        //清空
                        mCanvasView.clear();

                    }
                });


                builder.setView(mBuildView);
                // builder.show() creates and shows the dialog; the window size is set after
                // showing.
                mBuildDialog = builder.show();
                mBuildDialog.setCanceledOnTouchOutside(false);
                // On a 1080 x 1920 screen the window is 1030 wide and (1920 / 9) * 6 = 213 * 6 =
                // 1278 high.
                mBuildDialog.getWindow().setLayout(mScreenWidth - 50, (mScreenHeight / 9) * 6);
            }

        });
        return view;
    }

    /**
     * Dismisses the save-choice popup before saving, so the canvas is rendered without it.
     */
    private void normalSave() {
        mPopupWindowSavePic.dismiss();
        Toast.makeText(mContext, "正在保存...", Toast.LENGTH_SHORT).show();
//   保存笔记到本地
        String savePath = "学艺家";
        saveWriteWord(savePath);
    }


    /**
     * Renders the canvas onto white, writes it as a PNG in a folder under the external storage
     * root, then adds it to the gallery and asks the media scanner to index the file.
     */
    private void saveWriteWord(String destSavePath) {


        File fileName = null;
        String picName = "";
        try {
            Bitmap picBitmap = ImageSaveUtils.getBitmapFromView(mCanvasView, mContext.getResources().getColor(R.color.white));

            File appFile = new File(Environment.getExternalStorageDirectory(), "学艺家");
            if (!appFile.exists()) {
                // mkdir creates only the last folder level; the storage root is expected to exist.
                appFile.mkdir();
            }
            // Named "font" plus the current time in milliseconds and ".png", so repeated saves get
            // distinct names.
            picName = new StringBuilder().append("font").append(System.currentTimeMillis()).append(".").append("png").toString();
            fileName = new File(appFile, picName);

            FileOutputStream ops = new FileOutputStream(fileName);
            try {
                // PNG is lossless, so the quality value 100 has no effect; the finally block
                // closes the stream even if compress or flush throws.
                picBitmap.compress(Bitmap.CompressFormat.PNG, 100, ops);
                ops.flush();
            } finally {
                ops.close();
            }

            Toast.makeText(mContext, "成功保存到 : 文件管理/学艺家", Toast.LENGTH_LONG).show();

        } catch (IOException e) {
            // Any IOException, for example a missing storage permission, shows a toast asking for
            // the permission and prints the stack trace.
            Toast.makeText(mContext, "保存错误,请开启权限", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }

//        保存后刷新图片
//        把文件插入到系统图库
        try {
            // insertImage adds a gallery entry from the file path; a FileNotFoundException here is
            // only printed.
            MediaStore.Images.Media.insertImage(mContext.getContentResolver(), fileName.getAbsolutePath(), picName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
//        保存图片后发送广播通知更新图库
        mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(fileName)));


    }

    /**
     * Opens a popup of colour buttons; choosing one sets the canvas paint colour and closes the
     * popup.
     */
    private void changePaintColor() {

        View view = View.inflate(mActivity, R.layout.popupwindow_show_color, null);
        // On a 1080 x 1920 screen the popup is 3 * 270 = 810 by 384.
        mPopupWindow = new PopupWindow(view, 3 * (mScreenWidth / 4), mScreenHeight / 5);
        GridView gvPopupWindow = (GridView) view.findViewById(R.id.gv_pupupwindow_show_color);
        gvPopupWindow.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // Needs setPaintColors to have been called; each colour becomes one grid cell.
                return mPaintColorList.size();
            }

            @Override
            public Object getItem(int position) {
                // The grid never asks for items or ids, so null and 0 are returned.
                return null;
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                final ViewHolder viewHolder;
                if (convertView == null) {
                    viewHolder = new ViewHolder();
                    convertView = View.inflate(mContext, R.layout.popupwindow_show_select_color, null);
                    viewHolder.mButton = (Button) convertView.findViewById(R.id.btn_select_color);
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolder) convertView.getTag();
                }
                viewHolder.mButton.setBackgroundColor(mPaintColorList.get(position));
                // position is captured per bind, so each button sets the colour it displays.
                viewHolder.mButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPopupWindow.dismiss();
                        mCanvasView.setColor(mPaintColorList.get(position));
                    }
                });


                return convertView;
            }
        });
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());

        // getWidth returns the width given to the constructor, so with 1080 px the popup is offset
        // 1080 - 810 - 10 = 260 from mLlPopBottom's left edge.
        int xPos = mScreenWidth - mPopupWindow.getWidth() - 10;

        mPopupWindow.showAsDropDown(mLlPopBottom, xPos, 10);

    }

    /**
     * Replays stroke lineIndex one point per 5 ms timer run and moves on to the next stroke when
     * it ends. With strokes of 3 and 2 points, the first task posts next 0..2 and cancels at next
     * 3. lineIndex then becomes 1 and a new task posts 0..1. At lineIndex 2 BUTTON_STATE is posted
     * and the indexes are reset. If the current stroke is empty, nothing is scheduled.
     */
    public void playAgainLine(final String encode) {
        if (mAgainAllPathList.get(lineIndex).size() > 0) {
            // Starts at -1 because each run increments before reading, so the first run uses index
            // 0.
            next = -1;
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    next++;
                    if (next < mAgainAllPathList.get(lineIndex).size()) {

                        if (REPLAY_STR.equals(encode)) {

                            // A new Message per point; the handler's queue keeps the points in
                            // posting order.
                            Message message = new Message();
                            message.what = REPLAY_CODE;
                            message.obj = mAgainAllPathList.get(lineIndex).get(next);
                            mHandler.sendMessage(message);

                            mTimeValueShow = mAgainAllPathList.get(lineIndex).get(next).timeValue;
                        } else {
                            Message message = new Message();
                            message.what = GIF_CODE;
                            message.obj = mAgainAllPathList.get(lineIndex).get(next);
                            mHandler.sendMessage(message);
                        }

                    } else {
                        // Cancelling stops only this task; the next stroke is scheduled from this
                        // timer thread by the recursive call.
                        mTimerTask.cancel();

                        ++lineIndex;
                        if (lineIndex < mAgainAllPathList.size()) {

                            playAgainLine(encode);
                        } else {
                            Message message = new Message();
                            message.what = BUTTON_STATE;
                            mHandler.sendMessage(message);

                            // Reset so the following replay starts from the first stroke.
                            lineIndex = 0;
                            next = 0;
                        }
                    }


                }
            };
            //        不停的调用,直到消息循环完毕
            timer.schedule(mTimerTask, 0, 5);
        }
    }

    /**
     * Same walk as playAgainLine but always posts GIF_CODE, at a 20 ms period. After its first
     * stroke it continues through playAgainLine with the same encode, so later strokes run every 5
     * ms in the mode that encode selects.
     */
    public void playAgainLineGif(final String encode) {
        if (mAgainAllPathList.get(lineIndex).size() > 0) {
            next = -1;
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    next++;
                    if (next < mAgainAllPathList.get(lineIndex).size()) {


                        Message message = new Message();
                        message.what = GIF_CODE;
                        message.obj = mAgainAllPathList.get(lineIndex).get(next);
                        mHandler.sendMessage(message);


                    } else {
                        mTimerTask.cancel();

                        ++lineIndex;
                        if (lineIndex < mAgainAllPathList.size()) {

                            playAgainLine(encode);
                        } else {
                            Message message = new Message();
                            message.what = BUTTON_STATE;
                            mHandler.sendMessage(message);

                            lineIndex = 0;
                            next = 0;
                        }
                    }


                }
            };
            //        不停的调用,直到消息循环完毕
            timer.schedule(mTimerTask, 0, 20);
        }
    }


    @Override
    public Object getItem(int position) {
        return mChars.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Row index that the dialog uses to turn a tapped position into a global index in allContent.
     */
    public void setCurrentLine(int line) {
//        保存当前行数
        currLine = line;
    }
}
