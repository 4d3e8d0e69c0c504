/*
 * Shows one line of practice characters as a row of square cells and, when a cell is tapped, opens
 * a detail dialog for tracing that character by hand. The host gives it the row's characters with
 * setData, the whole sheet with setAllData and display options through the other setters;
 * setAllData also flattens every line into mAllWord for the dialog's scrolling strip. Each bound
 * cell gets its own WordClickListener, which owns the dialog's views, its current line and column,
 * the popups for grid style, brush and saving, and a Timer that replays recorded strokes through a
 * main-thread Handler. Brush color, brush width and grid style persist through SpUtil under
 * word_paint_color, word_paint_width and word_background_format, so each new dialog starts from
 * the last choices.
 */
package com.norterix.moke.custom.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.norterix.moke.R;
import com.norterix.moke.custom.bean.WordColorBean;
import com.norterix.moke.custom.util.HanyuPinyinHelper;
import com.norterix.moke.custom.util.WindowHWUtil;
import com.norterix.moke.custom.view.CanvasView;
import com.norterix.moke.custom.view.WordBackItemDecoration;
import com.norterix.moke.custom.view.WordItemDecoration;
import com.norterix.moke.mine.adapter.WordBackgroundFormatAdapter;
import com.norterix.moke.mine.bean.WordBackgroundBean;
import com.norterix.moke.utils.DensityUtil;
import com.norterix.moke.utils.IntentUtil;
import com.norterix.moke.utils.SpUtil;
import com.norterix.moke.world_and_study.utils.UIUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * setData and setAllData must both run before the list is shown and tapped: getItemCount reads
 * mWordLineDatas and a tap reads mWordCustomDatas, and neither list has a default.
 */
public class AdapterWordCustomLine extends RecyclerView.Adapter<AdapterWordCustomLine.WordCustomLineHolder> {
    /**
     * Applied to every cell with setEnabled; when false, the disabled TextViews deliver no clicks,
     * so no dialog can open.
     */
    private boolean mTouchable;
    /**
     * Entries shown in the grid-style picker, each with a label; a position clicked in this list
     * is also used as the index into mBackgroundDetailsBeans.
     */
    private List<WordBackgroundBean> mBackgroundBeans;
    private List<WordBackgroundBean> mBackgroundDetailsBeans;
    /**
     * Characters of the line this adapter displays, one cell per character.
     */
    private List<Character> mWordLineDatas;
    private final Context mContext;
    /**
     * Every line of the sheet in order; the dialog's back and next buttons walk across these
     * lines.
     */
    private List<List<Character>> mWordCustomDatas;
    /**
     * Index in mWordCustomDatas of the line this adapter shows, as passed to setAllData; each
     * dialog starts from it.
     */
    private int mAllLinePosition;
    /**
     * All characters of mWordCustomDatas joined line by line, cleared and refilled in place on
     * each setAllData call so the strip adapter gets one flat sequence.
     */
    private List<Character> mAllWord=new ArrayList<>();
    /**
     * Size step from setTextSize; 5, 6 and 7 select the three cell sizes and any other value falls
     * back to the step-5 size.
     */
    private int mSizeState;
    /**
     * Colors offered by the brush chooser; they must be set before that chooser is opened, since
     * it reads names and colors by position.
     */
    private ArrayList<WordColorBean> mColorList;
    /**
     * Cell text color, where 0 means not set.
     */
    private int mWordColor;
    private Typeface mTypeface;

    public AdapterWordCustomLine(Context context) {
        mContext = context;
        initBackgroundData();
    }

    /**
     * Builds the nine picker entries in a fixed order and then the matching detail list; both must
     * keep the same order and length, because a picker position is used directly as an index into
     * the detail list and as the saved word_background_format value.
     */
    private void initBackgroundData() {
        mBackgroundBeans = new ArrayList<>();
        mBackgroundBeans.add(new WordBackgroundBean(R.mipmap.icon_word_foramt_nothing_red_2,0,"正方格"));
        mBackgroundBeans.add(new WordBackgroundBean(R.mipmap.icon_word_foramt_tian_red_2,0,"田字格"));
        mBackgroundBeans.add(new WordBackgroundBean(R.mipmap.icon_word_foramt_mi_red_2,0,"米字格"));
        mBackgroundBeans.add(new WordBackgroundBean(R.mipmap.icon_word_foramt_huigong_red_2,0,"回宫格"));
        mBackgroundBeans.add(new WordBackgroundBean(R.mipmap.icon_word_foramt_jintian_red_2,0,"金田格"));
        mBackgroundBeans.add(new WordBackgroundBean(R.mipmap.icon_word_foramt_mi_hui_red_2,0,"金米格"));
        mBackgroundBeans.add(new WordBackgroundBean(R.mipmap.icon_word_foramt_jinjiu_red_2,0,"金九格"));
        mBackgroundBeans.add(new WordBackgroundBean(R.mipmap.icon_word_foramt_mi_round_red_2,0,"米圆格"));
        mBackgroundBeans.add(new WordBackgroundBean(R.mipmap.icon_word_foramt_jiu_red_2,0,"九宫格"));
        initBackgroundDetailsData();
    }

    /**
     * 初始化田字格的数据
     */
    private void initBackgroundDetailsData() {
        // Parallel to mBackgroundBeans, entry by entry; initAboutView and WordFormatClickListener
        // read the large background from the background field and the three small overlays from
        // backgroundTop.
        mBackgroundDetailsBeans = new ArrayList<>();
        mBackgroundDetailsBeans.add(new WordBackgroundBean(R.mipmap.icon_word_foramt_nothing_2,R.mipmap.icon_word_foramt_nothing_top_2,""));
        mBackgroundDetailsBeans.add(new WordBackgroundBean(R.mipmap.icon_word_foramt_tian_2,R.mipmap.icon_word_foramt_tian_top_2,""));
        mBackgroundDetailsBeans.add(new WordBackgroundBean(R.mipmap.icon_word_foramt_mi_2,R.mipmap.icon_word_foramt_mi_top_2,""));
        mBackgroundDetailsBeans.add(new WordBackgroundBean(R.mipmap.icon_word_foramt_huigong_2,R.mipmap.icon_word_foramt_huigong_top_2,""));
        mBackgroundDetailsBeans.add(new WordBackgroundBean(R.mipmap.icon_word_foramt_jintian_2,R.mipmap.icon_word_foramt_jintian_top_2,""));
        mBackgroundDetailsBeans.add(new WordBackgroundBean(R.mipmap.icon_word_foramt_mi_hui_2,R.mipmap.icon_word_foramt_mi_hui_top_2,""));
        mBackgroundDetailsBeans.add(new WordBackgroundBean(R.mipmap.icon_word_foramt_jinjiu_2,R.mipmap.icon_word_foramt_jinjiu_top_2,""));
        mBackgroundDetailsBeans.add(new WordBackgroundBean(R.mipmap.icon_word_foramt_mi_round_2,R.mipmap.icon_word_foramt_mi_round_top_2,""));
        mBackgroundDetailsBeans.add(new WordBackgroundBean(R.mipmap.icon_word_foramt_jiu_2,R.mipmap.icon_word_foramt_jiu_top_2,""));
    }

    /**
     * Inflates with the application context from UIUtils and no parent view; the word TextView's
     * size is then set again on every bind.
     */
    @Override
    public AdapterWordCustomLine.WordCustomLineHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(UIUtils.getContext(), R.layout.adapter_text, null);
        return new WordCustomLineHolder(view);
    }

    /**
     * Sizes, enables, fills and wires one cell. Example: with mSizeState 6 the text gets
     * setTextSize(30), which TextView reads as sp, and the cell becomes 45 dp square after
     * DensityUtil turns dp into pixels. A new WordClickListener is made on every bind, so each
     * dialog's state (strip adapter, color adapter, replay position) lasts only as long as that
     * binding.
     */
    @Override
    public void onBindViewHolder(final AdapterWordCustomLine.WordCustomLineHolder holder, int position) {
        ViewGroup.LayoutParams layoutParams = holder.mTvWord.getLayoutParams();
        switch (mSizeState) {
            case 5:
                holder.mTvWord.setTextSize(25);
                layoutParams.width= (int) DensityUtil.dp2Px(UIUtils.getContext(),40);
                layoutParams.height= (int) DensityUtil.dp2Px(UIUtils.getContext(),40);
                break;
            case 6:
                holder.mTvWord.setTextSize(30);
                layoutParams.width= (int) DensityUtil.dp2Px(UIUtils.getContext(),45);
                layoutParams.height= (int) DensityUtil.dp2Px(UIUtils.getContext(),45);
                break;
            case 7:
                holder.mTvWord.setTextSize(35);
                layoutParams.width= (int) DensityUtil.dp2Px(UIUtils.getContext(),50);
                layoutParams.height= (int) DensityUtil.dp2Px(UIUtils.getContext(),50);
                break;
            default:
                holder.mTvWord.setTextSize(25);
                layoutParams.width= (int) DensityUtil.dp2Px(UIUtils.getContext(),40);
                layoutParams.height= (int) DensityUtil.dp2Px(UIUtils.getContext(),40);
                break;
        }
        // The params object was changed in place; setting it back is what makes the new width and
        // height take effect.
        holder.mTvWord.setLayoutParams(layoutParams);
        holder.mTvWord.setEnabled(mTouchable);
        holder.mTvWord.setText(mWordLineDatas.get(position).toString());
        holder.mTvWord.setTypeface(mTypeface);
        // Skipped for 0, so a recycled cell keeps whichever color it last had, or its layout's
        // default.
        if (mWordColor!=0) {
            holder.mTvWord.setTextColor(mWordColor);
        }
        holder.mTvWord.setOnClickListener(new WordClickListener(holder,position));
    }


    @Override
    public int getItemCount() {
        // Requires setData first; with mWordLineDatas still null this call throws.
        return mWordLineDatas.size();
    }

    /**
     * Stores the list reference and does not notify; the caller refreshes the view.
     */
    public void setData(List<Character> strings) {
        mWordLineDatas=strings;
    }

    public void setTypeface(Typeface typeface) {
        mTypeface = typeface;
    }

    /**
     * Rebuilds mAllWord from all lines in order and records which line this adapter shows.
     * Example: lines of 5, 4 and 6 characters give a 15-entry mAllWord, with the second line at
     * indexes 5 to 8.
     */
    public void setAllData(List<List<Character>> wordCustomDatas, int customLinePosition) {
        mAllWord.clear();
        for (int i = 0; i < wordCustomDatas.size(); i++) {
            List<Character> characters = wordCustomDatas.get(i);
            mAllWord.addAll(characters);
        }
        mWordCustomDatas = wordCustomDatas;
        mAllLinePosition = customLinePosition;

    }

    public void setTextColor(ArrayList<WordColorBean> colorList) {
        mColorList = colorList;
    }

    /**
     * The only setter here that calls notifyDataSetChanged, so cells resize at once; the other
     * setters take effect at the next bind.
     */
    public void setTextSize(int currProgress) {
        mSizeState=currProgress;
        notifyDataSetChanged();
    }

    public void setTextWordColor(int wordColor) {
        mWordColor=wordColor;
    }

    /**
     * Takes effect at the next bind, through setEnabled on each cell.
     */
    public void setTouchListener(boolean b) {
        mTouchable=b;
    }

    /**
     * Holds only the word TextView; all per-cell behaviour lives in WordClickListener.
     */
    class WordCustomLineHolder extends RecyclerView.ViewHolder {
        private final TextView mTvWord;

        public WordCustomLineHolder(View itemView) {
            super(itemView);
            mTvWord = (TextView) itemView.findViewById(R.id.tv_word);
        }
    }

    /**
     * Per-cell controller for the detail dialog. It keeps its own current line (mLinePosition,
     * mLineDatas) and column (mPosition), which back and next move on their own, apart from the
     * row that created it. The dialog view fields are replaced by initWordView on every opening,
     * so the listeners and popups always act on the most recent dialog.
     */
    class WordClickListener implements View.OnClickListener {
        private final WordCustomLineHolder mHolder;
        private PopupWindow mPopupWindowPaintColor;
        private ImageView mIvWordBackground;
        private ImageView mIvWordPaint;
        private ImageView mIvWordDownload;
        private PopupWindow mPopupWindowFormat;
        /**
         * Time of the last accepted tap, for the 500 ms guard in onClick; it starts at 0, so the
         * first tap always passes.
         */
        private long mLastTime;
        private ImageView mIvWordRefresh;
        private ImageView mIvWordDelete;
        private PopupWindow mPopupWindowSavePic;
        private ImageView mIvWordPlay;
        private LinearLayout mLlPaintWidth;
        private ImageView mIvPaintColorSmall;
        private ImageView mIvPaintColorBig;
        private PopupWindow mPopupWindowPaintColorChooser;
        /**
         * Created on the first chooser opening and reused after that; only its click listener is
         * replaced each time.
         */
        private AdapterWordBackColor mColorAdapter;
        /**
         * Created once and reused across openings; setAllWordAdapter refreshes its data and
         * highlighted position.
         */
        private AdapterAllWord mAdapterAllWord;
        /**
         * 当前回放的笔画序号,从0开始
         */
        private int lineIndex;
        private long mTimeValueShow;
        /**
         * Message codes for mHandler: BUTTON_STATE makes the buttons clickable again after a
         * replay, and REPLAY_CODE carries one AgainD entry to draw.
         */
        private static final int BUTTON_STATE=2;
        private static final int REPLAY_CODE=3;
        private static final int GIF_CODE=4;
        /**
         * Type string the play button passes to playAgainLine, which then sends REPLAY_CODE
         * messages.
         */
        private static final String REPLAY_STR="replay";
        RelativeLayout mRlShowContent;
        private ImageView mIvWordNext;

        class AdapterOnColorItemClickListener implements AdapterWordBackColor.OnColorItemClickListener {

            /**
             * Applies the chosen color wherever it shows: both preview icons, the saved prefs (the
             * color and its list position) and the canvas, then closes the chooser and the brush
             * popup under it.
             */
            @Override
            public void onColorItemClick(View view, int position, int type) {
                IntentUtil.showToast(mContext, mColorList.get(position).name);
                WordColorBean wordColorBean = mColorList.get(position);
                mIvPaintColorBig.setColorFilter(wordColorBean.color);
                mIvPaintColorSmall.setColorFilter(wordColorBean.color);
                SpUtil.saveInt(mContext,"word_paint_color",mColorList.get(position).color);
                SpUtil.saveInt(mContext,"word_paint_color_position",position);
                mColorAdapter.notifyPosition();
                mCanvasView.setColor(wordColorBean.color);
                mPopupWindowPaintColorChooser.dismiss();
                // The brush popup is null-checked; the chooser field is already set, because it is
                // assigned before that popup is shown and can be clicked.
                if (mPopupWindowPaintColor != null) {
                    mPopupWindowPaintColor.dismiss();
                }
            }
        }

        class PaintWidthChangeListener implements SeekBar.OnSeekBarChangeListener {

            /**
             * Uses the progress value directly as the canvas's maximum stroke width and saves it,
             * also for changes made in code, such as the setProgress call when the brush popup
             * opens.
             */
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mCanvasView.setMaxStrokeWidth((float) (progress*1.0));
                SpUtil.saveInt(mContext,"word_paint_width",progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        }
        /**
         * Created with no looper argument while a cell is bound, which RecyclerView does on the
         * main thread, so it handles messages there; the TimerTask runs on the Timer's own thread
         * and posts here so drawing and clickable changes happen on the UI thread.
         */
        @SuppressLint("HandlerLeak")
        private Handler mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case REPLAY_CODE:
                        // Draws the single AgainD carried by the message, so replay advances one
                        // entry per timer tick.
                        CanvasView.AgainD againD = (CanvasView.AgainD) msg.obj;
                        mCanvasView.drawOneLinePath(againD);
                        break;
                    // Sent after the last stroke has replayed; reverses the setClickable(false)
                    // calls made by the play button.
                    case BUTTON_STATE:
                        mIvWordRefresh.setClickable(true);
                        mIvWordDelete.setClickable(true);
                        mIvClose.setClickable(true);
                        mIvWordNext.setClickable(true);
                        mIvWordBack.setClickable(true);
                        break;
                }
            }
        };
        private TimerTask mTimerTask;
        private Timer timer;
        /**
         * Index of the next AgainD inside the stroke at lineIndex; set to -1 when a stroke starts,
         * so the first increment lands on 0.
         */
        private int next;
        /**
         * Current column within mLineDatas; back and next change it.
         */
        private int mPosition;
        /**
         * Strokes recorded by the canvas, one inner list of AgainD entries per stroke; taken from
         * CanvasView by the undo and play buttons.
         */
        private List<List<CanvasView.AgainD>> mAgainAllPathList;
        TextView mTvChangeWordOne;
        TextView mTvChangeWordTwo;
        TextView mTvChangeWordThree;
        private ImageView mIvChangeWordOne;
        private ImageView mIvChangeWordTwo;
        private ImageView mIvChangeWordThree;
        TextView mTvShowSmallWord;
        TextView mTvShowSmallWordChina;
        TextView mTvShowWord;
        CanvasView mCanvasView;
        ImageView mIvClose;
        private ImageView mIvWordBackFormat;
        private RecyclerView mRvAllWord;
        LinearLayout mLlPopBottom;
        LinearLayout mLlWord;
        ImageView mIvWordBack;
        /**
         * Line currently shown in the dialog; it starts as the adapter's line and is changed by
         * back and next, together with mLineDatas.
         */
        private int mLinePosition;
        private List<Character> mLineDatas;
        private AlertDialog mWordAlertDialog;
        private View mWordView;
        private LinearLayoutManager mManagerAllWord;

        /**
         * The position given here is only the bind-time value; onClick reads the holder's position
         * again before opening.
         */
        public WordClickListener(WordCustomLineHolder holder, int position) {
            mHolder = holder;
            mPosition = position;
            mLinePosition = mAllLinePosition;
        }

        @Override
        public void onClick(View v) {
            // Ignores a tap that comes within 500 ms of the last accepted one, which stops a quick
            // double tap from opening two dialogs.
            long time = System.currentTimeMillis();
            if (time - mLastTime < 500) {
                return;
            }
            mLastTime = time;
            // Each opening starts on the tapped cell, wherever back and next left the last dialog.
            mPosition = mHolder.getAdapterPosition();
            mLinePosition = mAllLinePosition;
            mLineDatas = mWordLineDatas;
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.DialogStyle);

            // A new dialog view is inflated for each opening; initWordView must run before
            // initWordData, because initWordData writes to the TextViews that initWordView looks
            // up.
            mWordView = View.inflate(mContext, R.layout.dialog_word_details, null);
            initWordView(mWordView);
            initWordData(mPosition);
            builder.setView(mWordView);
            mWordAlertDialog = builder.show();
            // Outside taps do not dismiss the dialog; the close icon also clears the canvas on the
            // way out.
            mWordAlertDialog.setCanceledOnTouchOutside(false);
            // -2 is WRAP_CONTENT for both window dimensions.
            mWordAlertDialog.getWindow().setLayout(-2, -2);
        }

        /**
         * Shows the character at currPosition of the current line in the large display, the first
         * two option boxes and the small preview, plus its pinyin from HanyuPinyinHelper. The
         * third option box gets no text; choosing it blanks the large display.
         */
        private void initWordData(int currPosition) {

            setTextView(mTvShowWord,mWordCustomDatas.get(mLinePosition).get(currPosition).toString(),R.color.color_black_999);
            setTextView(mTvChangeWordOne,mWordCustomDatas.get(mLinePosition).get(currPosition).toString(),R.color.color_black_222);
            setTextView(mTvChangeWordTwo,mWordCustomDatas.get(mLinePosition).get(currPosition).toString(),R.color.color_black_999);
            setTextView(mTvShowSmallWord,mWordCustomDatas.get(mLinePosition).get(currPosition).toString(),R.color.color_black_222);
            String strPing = HanyuPinyinHelper.getPinyinString(mWordCustomDatas.get(mLinePosition).get(currPosition).toString());
            mTvShowSmallWordChina.setText(strPing);
        }

        /**
         * Looks up every dialog view, sets up the horizontal strip of all characters, then wires
         * the buttons and applies size, brush and grid settings. The order matters:
         * setAllWordAdapter needs mRvAllWord and its layout manager, and initAboutView needs
         * mCanvasView and the option ImageViews found above.
         */
        private void initWordView(View wordView) {
            mTvChangeWordOne = (TextView) wordView.findViewById(R.id.tv_change_word_one);
            mTvChangeWordTwo = (TextView) wordView.findViewById(R.id.tv_change_word_two);
            mTvChangeWordThree = (TextView) wordView.findViewById(R.id.tv_change_word_three);
            mIvChangeWordOne = (ImageView) wordView.findViewById(R.id.iv_change_word_one);
            mIvChangeWordTwo = (ImageView) wordView.findViewById(R.id.iv_change_word_two);
            mIvChangeWordThree = (ImageView) wordView.findViewById(R.id.iv_change_word_three);
            mIvClose = (ImageView) wordView.findViewById(R.id.iv_close);
            mTvShowSmallWord = (TextView) wordView.findViewById(R.id.tv_show_small_word);
            mTvShowSmallWordChina = (TextView) wordView.findViewById(R.id.tv_show_small_word_china);
            mTvShowWord = (TextView) wordView.findViewById(R.id.tv_show_word);
            mCanvasView = (CanvasView) wordView.findViewById(R.id.ink_view);
            mRlShowContent = (RelativeLayout) wordView.findViewById(R.id.rl_show_content);
            mIvWordBackFormat = (ImageView) wordView.findViewById(R.id.iv_word_back_format);
            mLlPopBottom= (LinearLayout) wordView.findViewById(R.id.ll_pop_bottom);
            mLlWord= (LinearLayout) wordView.findViewById(R.id.ll_word);
            mIvWordBack= (ImageView) wordView.findViewById(R.id.iv_word_back);
            mIvWordRefresh= (ImageView) wordView.findViewById(R.id.iv_word_refresh);
            mIvWordDelete= (ImageView) wordView.findViewById(R.id.iv_word_delete);
            mIvWordPlay= (ImageView) wordView.findViewById(R.id.iv_word_play);
            mIvWordBackground= (ImageView) wordView.findViewById(R.id.iv_word_background);
            mIvWordPaint= (ImageView) wordView.findViewById(R.id.iv_word_paint);
            mIvWordDownload= (ImageView) wordView.findViewById(R.id.iv_word_download);
            mIvWordNext= (ImageView) wordView.findViewById(R.id.iv_word_next);
            mRvAllWord= (RecyclerView) wordView.findViewById(R.id.rv_all_word);
            mManagerAllWord = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            mRvAllWord.setLayoutManager(mManagerAllWord);
            mRvAllWord.addItemDecoration(new WordItemDecoration());

            setAllWordAdapter(mLinePosition,mPosition);
            viewClickListener();
            initAboutView();
        }

        /**
         * Turns (line, column) into an index in the flat mAllWord by adding up the sizes of all
         * earlier lines. Example: lines of 5, 4 and 6 characters with linePosition 2 and position
         * 3 give 5 + 4 + 3 = 12; the strip then scrolls so item 12 - 7 = 5 is first, which keeps
         * the current character a few slots in. Indexes 0 to 8 simply show the start.
         */
        private void setAllWordAdapter(int linePosition,int position) {
            int allWordPosition=0;
            // Walks over every line but counts only those before linePosition.
            for (int i = 0; i < mWordCustomDatas.size(); i++) {
                if (i<linePosition){
                    allWordPosition=allWordPosition+mWordCustomDatas.get(i).size();
                }
            }
            allWordPosition=allWordPosition+position;
            // The strip adapter lasts across openings from this listener and is attached again to
            // each new RecyclerView.
            if (mAdapterAllWord==null){
                mAdapterAllWord = new AdapterAllWord();
            }else{
                mAdapterAllWord.notifyDataSetChanged();
            }
            mAdapterAllWord.setData(mAllWord);
            mAdapterAllWord.setCurrPosition(allWordPosition);
            mRvAllWord.setAdapter(mAdapterAllWord);
            if (allWordPosition>8){
                mManagerAllWord.scrollToPositionWithOffset(allWordPosition-7,0);
            }else{
                mManagerAllWord.scrollToPositionWithOffset(0,0);
            }
        }

        /**
         * Makes the writing area a square whose side is WindowHWUtil.getWidth minus 120 pixels; a
         * returned width of 1080 gives 960 by 960. It then restores the saved brush color (default
         * Color.BLACK), width (default 15) and grid style (default index 5). The saved style index
         * must be within the 0 to 8 range of mBackgroundDetailsBeans, or get throws.
         */
        private void initAboutView() {
            ViewGroup.LayoutParams layoutParams = mRlShowContent.getLayoutParams();
            layoutParams.width= WindowHWUtil.getWidth(mContext)-120;
            layoutParams.height=WindowHWUtil.getWidth(mContext)-120;
            mRlShowContent.setLayoutParams(layoutParams);
            mCanvasView.setColor(SpUtil.getIntWithDefoult(mContext,"word_paint_color", Color.BLACK));
            mCanvasView.setMaxStrokeWidth((float) (SpUtil.getIntWithDefoult(mContext,"word_paint_width",15)*1.0));
            mIvWordBackFormat.setImageResource(mBackgroundDetailsBeans.get(SpUtil.getIntWithDefoult(mContext,"word_background_format",5)).background);
            setBackground(mBackgroundDetailsBeans.get(SpUtil.getIntWithDefoult(mContext,"word_background_format",5)).backgroundTop);
        }

        /**
         * Puts the same overlay image on all three option boxes so they match the chosen grid.
         */
        private void setBackground(int backgroundTop) {
            mIvChangeWordOne.setImageResource(backgroundTop);
            mIvChangeWordTwo.setImageResource(backgroundTop);
            mIvChangeWordThree.setImageResource(backgroundTop);
        }

        /**
         * Wires every dialog button; runs once per opening, on views that were just inflated.
         */
        private void viewClickListener() {
            setOnOneListener();
            setOnTwoListener();
            setOnThreeListener();
            setOnCloseListener();
            setOnWordBackListener();
            setOnWordRefreshListener();
            setOnWordDeleteListener();
            setOnWordPlayListener();
            setOnPaintBackgroundListener();
            setOnWordPaintListener();
            setOnWordDownloadListener();
            setOnWordNextListener();
        }

        /**
         * The first two options show the current character in mTvShowWord in one of two color
         * resources.
         */
        private void setOnOneListener() {
            mTvChangeWordOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the character from mLineDatas, which back and next keep pointing at
                    // the line for mLinePosition.
                    setTextView(mTvShowWord,mLineDatas.get(mPosition).toString(),R.color.color_black_222);
                }
            });
        }

        private void setOnTwoListener() {
            mTvChangeWordTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setTextView(mTvShowWord,mLineDatas.get(mPosition).toString(),R.color.color_black_999);
                }
            });
        }

        /**
         * The third option empties the large display.
         */
        private void setOnThreeListener() {
            mTvChangeWordThree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mTvShowWord.setText("");
                }
            });
        }

        /**
         * Used for every character display so each one also gets the adapter's mTypeface; the
         * color is a resource id resolved through UIUtils.
         */
        private void setTextView(TextView textView,String text,int color) {
            textView.setText(text);
            textView.setTextColor(UIUtils.getResources().getColor(color));
            textView.setTypeface(mTypeface);
        }

        /**
         * The play button makes this icon unclickable during a replay, so the dialog cannot be
         * closed from here while the Timer is drawing.
         */
        private void setOnCloseListener() {
            mIvClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mCanvasView.clear();
                    mWordAlertDialog.dismiss();
                }
            });
        }

        //切换到上一个字
        private void setOnWordBackListener() {
            mIvWordBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    List<List<CanvasView.AgainD>> againAllPathList = mCanvasView.getAgainAllPathList();
                    if (againAllPathList != null && againAllPathList.size() > 0) {
                        againAllPathList.clear();
                    }
                    mCanvasView.clear();
                    if (mLinePosition>0){
                        if (mPosition>0){
                            mPosition--;
                            initWordData(mPosition);
                            setAllWordAdapter(mLinePosition,mPosition);
                        }else{
                            mLinePosition--;
                            // Crossing a line boundary moves this dialog's own line; the
                            // adapter's mWordLineDatas stays the row's line.
                            mLineDatas =mWordCustomDatas.get(mLinePosition);
                            mPosition = mLineDatas.size()-1;
                            initWordData(mPosition);
                            setAllWordAdapter(mLinePosition,mPosition);
                        }

                    }else if (mLinePosition==0){
                        if (mPosition>0){
                            mPosition--;
                            initWordData(mPosition);
                            setAllWordAdapter(mLinePosition,mPosition);
                        }else{
                            IntentUtil.showToast(mContext,"没有更多");
                        }
                    }
                    // Runs after every branch, the "no more" case included, so the strip is set to
                    // the current position again.
                    setAllWordAdapter(mLinePosition,mPosition);
                }
            });
        }

        private void setOnWordNextListener() {
            mIvWordNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    List<List<CanvasView.AgainD>> againAllPathList = mCanvasView.getAgainAllPathList();
                    if (againAllPathList != null && againAllPathList.size() > 0) {
                        againAllPathList.clear();
                    }
                    mCanvasView.clear();
                    if (mLinePosition<mWordCustomDatas.size()-1){
                        if (mPosition<mLineDatas.size()-1){
                            mPosition++;
                            initWordData(mPosition);
                            setAllWordAdapter(mLinePosition,mPosition);
                        }else{
                            mLinePosition++;
                            mLineDatas =mWordCustomDatas.get(mLinePosition);
                            mPosition = 0;
                            initWordData(mPosition);
                            setAllWordAdapter(mLinePosition,mPosition);
                        }

                    }else if (mLinePosition==mWordCustomDatas.size()-1){
                        if (mPosition<mLineDatas.size()-1){
                            mPosition++;
                            initWordData(mPosition);
                            setAllWordAdapter(mLinePosition,mPosition);
                        }else{
                            IntentUtil.showToast(mContext,"没有更多");
                        }
                    }
                }
            });
        }

        //撤销最后一笔并重画其余笔画
        private void setOnWordRefreshListener() {
            // Removes only the newest stroke from the canvas's recorded list and redraws the rest
            // at once, AgainD by AgainD, on the UI thread; with no strokes recorded it just
            // clears. The list is read after clear() and is expected to still hold the strokes,
            // since back, next and delete empty it themselves.
            mIvWordRefresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mCanvasView.clear();
                    mAgainAllPathList = mCanvasView.getAgainAllPathList();
                    if (mAgainAllPathList.size() > 0) {
                        mAgainAllPathList.remove(mAgainAllPathList.size() - 1);
                        Iterator<List<CanvasView.AgainD>> iterator = mAgainAllPathList.iterator();
                        while (iterator.hasNext()) {
                            List<CanvasView.AgainD> againDs = iterator.next();
                            for (int i = 0; i < againDs.size(); i++) {
                                CanvasView.AgainD againD = againDs.get(i);
                                mCanvasView.drawOneLinePath(againD);
                            }
                        }
                    }
                }
            });
        }

        private void setOnWordDeleteListener() {
            mIvWordDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancels the last replay task, if one was ever made, then empties both the
                    // recorded strokes and the canvas, so undo and replay have nothing left to
                    // use.
                    if (mTimerTask != null) {
                        mTimerTask.cancel();
                    }
                    List<List<CanvasView.AgainD>> againAllPathList = mCanvasView.getAgainAllPathList();
                    if (againAllPathList != null && againAllPathList.size() > 0) {
                        againAllPathList.clear();
                    }
                    mCanvasView.clear();
                }
            });
        }

        /**
         * Makes delete, undo, close, back and next unclickable for the whole replay. The clickable
         * flag of mIvWordNext also serves as the "replay running" check at the top, and the
         * BUTTON_STATE message restores all five once the last stroke is done. With no recorded
         * strokes nothing is disabled and nothing plays.
         */
        private void setOnWordPlayListener() {
            mIvWordPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!mIvWordNext.isClickable()) {
                        return;
                    }
                    // Replay starts from a blank canvas and redraws the recorded strokes in order.
                    mCanvasView.clear();
                    mAgainAllPathList = mCanvasView.getAgainAllPathList();
                    if (mAgainAllPathList.size() > 0) {
                        mIvWordDelete.setClickable(false);
                        mIvWordRefresh.setClickable(false);
                        mIvClose.setClickable(false);
                        mIvWordNext.setClickable(false);
                        mIvWordBack.setClickable(false);
                        playAgainLine(REPLAY_STR);
                    }
                }
            });
        }

        /**
         * 弹出背景图片的设置界面
         */
        private void setOnPaintBackgroundListener() {
            // Opens the nine-style picker above the bottom bar, with a height 150 pixels less than
            // the dialog view; a chosen style is applied through WordFormatClickListener.
            mIvWordBackground.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    View contentView = View.inflate(mContext, R.layout.popupwindow_word_background, null);
                    RecyclerView rvBackgroundFormat = (RecyclerView) contentView.findViewById(R.id.rv_background_format);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
                    rvBackgroundFormat.setLayoutManager(layoutManager);
                    WordBackgroundFormatAdapter adapter = new WordBackgroundFormatAdapter();
                    adapter.setOnFormatClickListener(new WordFormatClickListener());
                    adapter.setDatas(mBackgroundBeans);
                    rvBackgroundFormat.setAdapter(adapter);

                    mPopupWindowFormat = new PopupWindow(contentView,
                            -2, mWordView.getHeight()-150);
                    mPopupWindowFormat.setFocusable(true);
                    mPopupWindowFormat.setOutsideTouchable(true);
                    // A background drawable, with focusable and outside-touchable set, lets a tap
                    // outside close the popup.
                    mPopupWindowFormat.setBackgroundDrawable(new ColorDrawable());
                    mPopupWindowFormat.showAtLocation(mWordView, Gravity.BOTTOM, mIvWordBackground.getWidth()+30, mLlPopBottom.getHeight()+10);

                }
            });
        }

        /**
         * Shows the width slider and the color previews, tinted with the saved color, at three
         * quarters of the screen width; the integer sums run as 1080 / 4 * 3 = 810.
         */
        private void setOnWordPaintListener() {
            mIvWordPaint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int wordPaintColor = SpUtil.getInt(mContext, "word_paint_color");
                    View contentView = View.inflate(mContext, R.layout.popupwindow_word_paint, null);
                    ImageView ivWordColor = (ImageView) contentView.findViewById(R.id.iv_word_color);
                    SeekBar sbPaintWidth = (SeekBar) contentView.findViewById(R.id.sb_paint_width);
                    // The listener is attached before setProgress, so setting the saved width
                    // fires onProgressChanged whenever it differs from the slider's current value,
                    // and that handler writes the width to the canvas and prefs again.
                    sbPaintWidth.setOnSeekBarChangeListener(new PaintWidthChangeListener());
                    sbPaintWidth.setProgress(SpUtil.getIntWithDefoult(mContext,"word_paint_width",15));

                    mLlPaintWidth = (LinearLayout) contentView.findViewById(R.id.ll_paint_width);
                    mIvPaintColorBig = (ImageView) contentView.findViewById(R.id.iv_paint_color_small);
                    mIvPaintColorSmall = (ImageView) contentView.findViewById(R.id.iv_paint_color_big);
                    mIvPaintColorSmall.setColorFilter(wordPaintColor);
                    mIvPaintColorBig.setColorFilter(wordPaintColor);

                    // The color button inside this popup opens a further chooser popup on top of
                    // it.
                    setWordColorListener(ivWordColor);
                    contentView.measure(0, 0);
                    mPopupWindowPaintColor = new PopupWindow(contentView,
                            WindowHWUtil.getWidth(mContext)/4*3, -2);
                    mPopupWindowPaintColor.setFocusable(true);
                    mPopupWindowPaintColor.setOutsideTouchable(true);
                    mPopupWindowPaintColor.setTouchable(true);
                    mPopupWindowPaintColor.setBackgroundDrawable(new ColorDrawable());
                    mPopupWindowPaintColor.showAtLocation(mWordView, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, mLlPopBottom.getMeasuredHeight()+10);

                }
            });
        }

        /**
         * Builds an eight-column grid of the mColorList colors. The adapter is reused across
         * openings but gets a new listener each time, and notifyPosition is called after it is
         * attached to the new RecyclerView.
         */
        private void setWordColorListener(final ImageView ivWordColor) {
            ivWordColor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    View contentView = View.inflate(mContext, R.layout.popupwindow_color_chooser, null);
                    contentView.measure(0, 0);
                    RecyclerView rvColorBack = (RecyclerView) contentView.findViewById(R.id.rv_color_back);
                    GridLayoutManager manager = new GridLayoutManager(mContext, 8, GridLayoutManager.VERTICAL,false);
                    rvColorBack.setLayoutManager(manager);
                    rvColorBack.addItemDecoration(new WordBackItemDecoration());
                    if (mColorAdapter==null){
                        mColorAdapter = new AdapterWordBackColor();
                        mColorAdapter.setDatas(mColorList);
                        mColorAdapter.setButton(16);
                    }else{
                        mColorAdapter.setButton(16);
                    }
                    mColorAdapter.setListener(new AdapterOnColorItemClickListener());

                    rvColorBack.setAdapter(mColorAdapter);
                    mColorAdapter.notifyPosition();
                    // The height is three quarters of the screen width, the same measure the brush
                    // popup uses for its width.
                    mPopupWindowPaintColorChooser = new PopupWindow(contentView, -2,
                            WindowHWUtil.getWidth(UIUtils.getContext())/4*3);
                    mPopupWindowPaintColorChooser.setFocusable(true);
                    mPopupWindowPaintColorChooser.setOutsideTouchable(true);
                    mPopupWindowPaintColorChooser.setBackgroundDrawable(new ColorDrawable());

                    mPopupWindowPaintColorChooser.showAtLocation(mWordView, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, ivWordColor.getMeasuredHeight() + 200);
                }
            });
        }

        /**
         * Offers the save choice in a small popup near the bottom end corner of the dialog; normal
         * save writes the current drawing as a PNG.
         */
        private void setOnWordDownloadListener() {
            mIvWordDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    View writeWordView = View.inflate(mContext, R.layout.popupwindow_save_write_word, null);
                    writeWordView.findViewById(R.id.btn_save_gif);
                    Button btnSaveNormal = (Button) writeWordView.findViewById(R.id.btn_save_normal);
                    btnSaveNormal.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            normalSave();
                        }
                    });

                    mPopupWindowSavePic = new PopupWindow(writeWordView, -2, -2);
                    mPopupWindowSavePic.setTouchable(true);
                    mPopupWindowSavePic.setFocusable(true);
                    mPopupWindowSavePic.setBackgroundDrawable(new BitmapDrawable());
                    mPopupWindowSavePic.showAtLocation(view, Gravity.END | Gravity.BOTTOM, 20,
                            mPopupWindowSavePic.getHeight() + view.getHeight() + 10);
                }
            });
        }

        /**
         * Closes the popup, then writes the image into a folder under external storage named by
         * the fixed string passed here.
         */
        private void normalSave() {

            mPopupWindowSavePic.dismiss();
            Toast.makeText(mContext, "正在保存...", Toast.LENGTH_SHORT).show();
            saveWriteWord("学艺家");
        }

        /**
         * 保存图片的方法
         */
        private void saveWriteWord(String fileName) {
            // Renders everything drawn inside mRlShowContent at its current laid-out size into a
            // new bitmap, so the saved picture matches what is on screen.
            try {
                //把内容区域绘制成图片
                Bitmap drawingCache = Bitmap.createBitmap(mRlShowContent.getWidth(), mRlShowContent.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(drawingCache);
                mRlShowContent.draw(canvas);
                //        生成路径
                File appFile = new File(Environment.getExternalStorageDirectory(), fileName);
                // mkdir makes only the last folder level and its result is not checked; a failure
                // shows up as the IOException from FileOutputStream below.
                if (!appFile.exists()) {
                    appFile.mkdir();
                }
                //文件名为当时的毫秒值
                String fileStr = "font" + System.currentTimeMillis() + ".png";
                File saveFile = new File(appFile, fileStr);

                FileOutputStream fileOutputStream = new FileOutputStream(saveFile);
                // PNG is lossless, so the quality value 100 does not change the output.
                drawingCache.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                fileOutputStream.flush();
                fileOutputStream.close();
                // Asks the media scanner to index the new file so gallery apps can list it.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(saveFile);
                intent.setData(uri);
                mContext.sendBroadcast(intent);

                Toast.makeText(mContext, "成功保存到 : 文件管理/" + fileName, Toast.LENGTH_LONG).show();
            } catch (IOException e) {
                Toast.makeText(mContext, "保存错误,请开启权限", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        }

        /**
         * Replays the stroke at lineIndex one AgainD every 5 ms on a Timer thread, passing each
         * entry to mHandler to draw. Needs a non-empty mAgainAllPathList, which the play button
         * checks. Example: with strokes of 3 and 2 entries, ticks run next = 0, 1, 2 and then 3
         * ends stroke 0; next = 0, 1 and then 2 ends stroke 1, sends BUTTON_STATE and resets
         * lineIndex and next to 0.
         */
        public void playAgainLine(final String type) {
            timer = new Timer();

            if (mAgainAllPathList.get(lineIndex).size() > 0) {
                next = -1;
                mTimerTask = new TimerTask() {
                    @Override
                    public void run() {
                        next++;
                        if (next < mAgainAllPathList.get(lineIndex).size()) {
                            if (REPLAY_STR.equals(type)) {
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
                            mTimerTask.cancel();
                            // Moves on to the next stroke; the recursive call builds a new Timer
                            // and TimerTask for it.
                            lineIndex++;
                            if (lineIndex<mAgainAllPathList.size()){
                                playAgainLine(type);
                            }else{
                                Message message = new Message();
                                message.what = BUTTON_STATE;
                                mHandler.sendMessage(message);
                                lineIndex=0;
                                next=0;
                            }

                        }
                    }

                };
                // A delay of 0 sends the first entry at once; then a tick every 5 ms.
                timer.schedule(mTimerTask, 0, 5);
            }

        }

        /**
         * Applies a picked grid style by its position: the large background and the three small
         * overlays come from mBackgroundDetailsBeans at the same index, and the index is saved as
         * word_background_format for the next dialog.
         */
        class WordFormatClickListener implements WordBackgroundFormatAdapter.OnFormatClickListener {

            @Override
            public void onFormatClick(View view, int position) {
                mPopupWindowFormat.dismiss();
                mIvWordBackFormat.setImageResource(mBackgroundDetailsBeans.get(position).background);
                setBackground(mBackgroundDetailsBeans.get(position).backgroundTop);
                SpUtil.saveInt(mContext,"word_background_format",position);
            }
        }
    }
}
