/*
 * Fragment where the user edits practice text, sees it in the chosen calligraphy font, and can
 * fill it by voice dictation. initView reads the arguments stored by instance(). If those are
 * blank it falls back to the per-user draft that onPause saves, then to a default string resource.
 * onResume re-reads the font path and name from preferences and reapplies the typeface through
 * setTextView. Clicks open the font list, copybook or tracing screens, or toggle dictation on
 * mIat; mRecognizerListener parses each result with parseVoice and appends it. onDestroy cancels
 * and releases the recognizer.
 */
package com.norterix.moke.home.fragment;

import android.Manifest;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.norterix.moke.R;
import com.norterix.moke.base.FragmentNormalBase;
import com.norterix.moke.home.activity.ActivityFontCopyBook;
import com.norterix.moke.home.activity.ActivityFontLinmo;
import com.norterix.moke.home.activity.ActivityFontList;
import com.norterix.moke.home.db.fontdb_2.FontsDao_2;
import com.norterix.moke.utils.FileUtils;
import com.norterix.moke.utils.PermissionHelper;
import com.norterix.moke.utils.SpUtil;

import java.util.ArrayList;

/**
 * Registers itself as the edit field's TextWatcher; only onTextChanged does real work, refreshing
 * the character count.
 */
public class FragmentFontWord extends FragmentNormalBase implements TextWatcher {

    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.ev_content)
    EditText mEvContent;
    @BindString(R.string.str_font_content)
    String mFontContent;
    @BindView(R.id.scrollView_voice)
    ScrollView mSvVoice;

    //语音听写对象
    private SpeechRecognizer mIat;
    /**
     * Stays "" when the fragment has no arguments bundle.
     */
    private String mContent = "";
    /**
     * Name, author and content joined by newlines; trimmed before it is shown.
     */
    private String mAllContent;
    private String mName;
    private String mAuthor;
    /**
     * These three argument keys are written by instance() and read back in initView, so they must
     * stay in sync.
     */
    private static final String EXERCISE_NAME = "exercise_name";
    private static final String EXERCISE_AUTHOR = "exercise_author";
    private static final String EXERCISE_CONTENT = "exercise_content";
    @BindView(R.id.tv_show)
    TextView mTvShow;
    @BindView(R.id.ll_touch)
    LinearLayout mLlTouch;
    private String mUserId;
    /**
     * Font path without extension; setTextView appends ".ttf" before checking and loading the
     * file.
     */
    private String mFilePath;
    private FontsDao_2 mDao_2;
    @BindView(R.id.tv_font_name)
    TextView mTvFontName;
    /**
     * Shown in the font label and passed to the tracing screen.
     */
    private String mFontName;


    @Override
    protected int setLayoutId() {
        return R.layout.fragment_word;
    }

    @Override
    protected String setFragmentTag() {
        return FragmentFontWord.class.getSimpleName();
    }

    @Override
    protected void initView() {
        //使用SpeechRecognizer对象，可根据回调消息自定义界面；
        mIat = SpeechRecognizer.createRecognizer(getActivity(), mInitListener);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mName = bundle.getString(EXERCISE_NAME);
            mAuthor = bundle.getString(EXERCISE_AUTHOR);
            mContent = bundle.getString(EXERCISE_CONTENT);
        }

        // The draft key is the user id followed by "font_all_content", the same key onPause
        // writes, so each user keeps a separate draft.
        mUserId = SpUtil.getUserId(mActitity);
        String saveStr = SpUtil.getString(mActitity, mUserId + "font_all_content");
        mDao_2 = new FontsDao_2(mActitity);

        mFilePath = SpUtil.getString(mActitity, "font_word");

        mFontName = SpUtil.getString(mActitity, "font_name");


        //软键盘显示、隐藏事件监听
        mEvContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                //获取当前界面可视部分
                getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                //获取屏幕的高度
                int screenHeight = getActivity().getWindow().getDecorView().getRootView().getHeight();
                //此处就是用来获取键盘的高度的， 在键盘没有弹出的时候 此高度为0 键盘弹出的时候为一个正数
                Log.e("TAG", r.bottom + "#" + screenHeight);

                // A keyboard counts as shown when it covers more than a third of the screen: with
                // a 1920 px root view and a visible frame ending at 1100, the difference 820
                // exceeds 640, so it is shown.
                int heightDifference = screenHeight - r.bottom;
                //根据键盘显示或隐藏调整UI
                boolean isKeyboardShowing = (heightDifference > screenHeight / 3);

                // While the keyboard is up, the voice button is deselected and the voice scroll
                // area shown; otherwise the button is selected and the area hidden.
                if (isKeyboardShowing){
                    // 键盘已显示
                    mLlTouch.setSelected(false);
                    mTvShow.setText("按下说出想练的字");
                    mSvVoice.setVisibility(View.VISIBLE);
                } else {
                    mTvShow.setText("按下停止录音");
                    mLlTouch.setSelected(true);
                    mSvVoice.setVisibility(View.GONE);
                }
            }
        });


        mEvContent.setFocusable(true);
        mEvContent.setFocusableInTouchMode(true);
        mEvContent.requestFocus();

        // The watcher is added before setText below, so that setText already fires onTextChanged;
        // setTextCount is also called explicitly afterwards.
        mEvContent.addTextChangedListener(this);

        if (mName == null) {
            mName = "";
        }
        if (mAuthor == null) {
            mAuthor = "";
        }
        // For example, name "A", author "B" and empty content give "A\nB\n". With all three empty
        // the result is "\n\n", which trims to empty and triggers the saved-draft fallback.
        mAllContent=mName+ "\n" + mAuthor + "\n"+ mContent;
        //如果为空,设置之前保存的所有内容
        if (TextUtils.isEmpty(mAllContent.trim())) {

            mAllContent = saveStr;
        }

        // Covers the case where the saved draft is also empty or missing: the default text
        // resource is shown instead.
        if (TextUtils.isEmpty(mAllContent)) {
            mEvContent.setText(mFontContent);
        } else {
            mEvContent.setText(mAllContent.trim());
        }
        //设置光标位置
        mEvContent.setSelection(mEvContent.getText().length());

        //设置字数
        setTextCount();

        setTextView();

    }

    private void setTextCount() {
        // Counts characters of the trimmed text, inner newlines included: "静夜思\n李白" gives 3 + 1 +
        // 2 = 6.
        mTvCount.setText(getResources().getString(R.string.str_word_count, mEvContent.getText().toString().trim().length()));
    }

    @OnClick({R.id.cv_font, R.id.tv_clear, R.id.ll_1, R.id.ll_2, R.id.ll_touch})
    public void onViewClicked(View view) {
        // Trimmed once here and shared by the copybook and tracing branches.
        String content = mEvContent.getText().toString().trim();
        switch (view.getId()) {
            case R.id.cv_font:
                //选择字体
                ActivityFontList.startActivityForResult(getActivity(), 1);

                break;

            case R.id.tv_clear:
                //清空
                mEvContent.setText("");
                break;
            case R.id.ll_1:
                // isEmpty shows a toast, and the return skips launching the copybook.
                if (isEmpty(content)) return;
                //字帖
                ActivityFontCopyBook.startAction(mActitity, content);
                break;
            case R.id.ll_2:
                //临摹
                if (isEmpty(content)) return;
                ActivityFontLinmo.startAction(mActitity, mFontName, content);
                break;
            case R.id.ll_touch:
                //语音识别
                mLlTouch.setSelected(!mLlTouch.isSelected());
                if (mLlTouch.isSelected()) {
                    btnVoice2();
                    mTvShow.setText("按下停止录音");

                } else {
                    mIat.stopListening();
                    mRecognizerListener.onEndOfSpeech();

                    mTvShow.setText("按下说出想练的字");
                }

                break;

        }
    }

    /**
     * Returns true and shows a prompt when the text is empty, so callers can abort.
     */
    private boolean isEmpty(String content) {
        if (TextUtils.isEmpty(content)) {
            showToast("请先编辑内容!");
            return true;
        }
        return false;
    }

    //监听输入字长度
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        setTextCount();
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        Log.i("beforeTextChanged", "" + count);
    }

    @Override
    public void afterTextChanged(Editable s) {
        Log.i("afterTextChanged", "");

    }

    private void setTextView() {
        // The custom font is used only when the user's database record for this path exists and
        // the .ttf file is present; either missing selects the bundled xingkai asset.
        boolean exists = mDao_2.queryFont2(mUserId, mFilePath);
        boolean ttfExist = FileUtils.getTtfExist(mFilePath + ".ttf");
        if (exists&&ttfExist) {
            // The same typeface is applied to both the editor and the font name label.
            Typeface typeface = Typeface.createFromFile(FileUtils.getTTFName(mFilePath + ".ttf"));
            mEvContent.setTypeface(typeface);




            mTvFontName.setText(mFontName);
            mTvFontName.setTypeface(typeface);
        } else {
            // Fallback branch: the bundled asset font with a fixed label.
            mEvContent.setTypeface(Typeface.createFromAsset(mActitity.getAssets(),"fonts/xingkai.ttf"));

            mTvFontName.setText("行楷字体");
            mTvFontName.setTypeface(Typeface.createFromAsset(mActitity.getAssets(),"fonts/xingkai.ttf"));


        }
    }


    @Override
    public void onPause() {
        // Saves the trimmed text under the per-user key that initView reads, before the superclass
        // pause runs.
        SpUtil.saveString(mActitity, mUserId + "font_all_content", mEvContent.getText().toString().trim());
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-read on every resume so a font chosen while the fragment was in the background is
        // applied.
        mFilePath = SpUtil.getString(mActitity, "font_word");
        mFontName = SpUtil.getString(mActitity, "font_name");
        setTextView();

    }


    //-------语音识别-----------
    //初始化监听器。
    private InitListener mInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            Log.d(FragmentFontWord.class.getSimpleName(), "SpeechRecognizer init() code = " + code);
            // Any non-zero init code is reported as failure.
            if (code != 0) {
                showToast("初始化失败，错误码：" + code);
            }
        }
    };

    //开启对话框进行语音识别
    private void btnVoice() {
        //1.创建RecognizerDialog对象
        RecognizerDialog mDialog = new RecognizerDialog(mActitity, null);
        //2.设置accent、language等参数
        mDialog.setParameter("language", "zh_cn");
        // Dialog-based dictation configured for Mandarin Chinese.
        mDialog.setParameter("accent", "mandarin");
        //3.设置回调接口
        mDialog.setListener(new RecognizerDialogListener() {
            @Override
            public void onResult(RecognizerResult recognizerResult, boolean isLast) {
                // Only non-final results are appended; the final callback adds nothing.
                if (!isLast) {
                    String result = parseVoice(recognizerResult.getResultString());

                    mEvContent.setText(mEvContent.getText().toString().trim()+result);
                    //设置光标位置
                    mEvContent.setSelection(mEvContent.getText().length());
                }


            }

            @Override
            public void onError(SpeechError speechError) {

            }
        });
        //4.显示dialog，接收语音输入
        mDialog.show();

        // Clears the text of the dialog view tagged "textlink".
        TextView txt = ((TextView) mDialog.getWindow().getDecorView().findViewWithTag("textlink"));
        txt.setText("");

    }

    /**
     * Configures the shared recognizer for cloud dictation with JSON results and punctuation, then
     * starts a session reported to mRecognizerListener.
     */
    private void btnVoice2() {
        // 清空参数
        mIat.setParameter("params", null);
        // 设置听写引擎
        mIat.setParameter("engine_type", "cloud");
        // 设置返回结果格式
        mIat.setParameter("result_type", "json");

        // 设置语言
        mIat.setParameter("language", "zh_cn");
        // 设置语言区域
        mIat.setParameter("accent", "mandarin");


        // Leading-silence timeout in ms, the front-end counterpart of vad_eos below.
        mIat.setParameter("vad_bos", "4000");

        // 设置语音后端点:后端点静音检测时间，单位ms
        mIat.setParameter("vad_eos", "1000");

        // 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
        mIat.setParameter("asr_ptt", "1");

        // 设置音频保存路径，保存音频格式支持pcm、wav，设置路径为sd卡请注意WRITE_EXTERNAL_STORAGE权限
        mIat.setParameter("audio_format", "wav");
        // Recorded audio is written to msc/iat.wav under external storage.
        mIat.setParameter("asr_audio_path", Environment.getExternalStorageDirectory() + "/msc/iat.wav");


        // startListening returns 0 on success; any other value is shown as an error code.
        int ret = mIat.startListening(mRecognizerListener);
        if (ret != 0) {
            showToast("听写失败,错误码：" + ret);
        } else {
            showToast("请开始说话...");
        }
    }


    /**
     * Gson mapping of a dictation result: ws is the list of word slots, each slot's cw holds
     * candidates, and w is a candidate's text.
     */
    public class Voice {

        public ArrayList<WSBean> ws;

        public class CWBean {
            public String w;

        }

        public class WSBean {
            public ArrayList<CWBean> cw;
        }
    }

    /**
     * Concatenates the first candidate of every slot, so slots "床前" and "明月光" give "床前明月光".
     */
    public String parseVoice(String resultString) {
        Gson gson = new Gson();
        Voice voiceBean = gson.fromJson(resultString, Voice.class);

        StringBuffer sb = new StringBuffer();
        ArrayList<Voice.WSBean> ws = voiceBean.ws;
        for (Voice.WSBean wsBean : ws) {
            String word = wsBean.cw.get(0).w;
            //这里只取第一个值

            sb.append(word);
        }

        return sb.toString();
    }

    //听写监听器
    private RecognizerListener mRecognizerListener = new RecognizerListener() {
        //听写结果回调接口，isLast等于true时会话结束
        public void onResult(RecognizerResult results, boolean isLast) {
            Log.d("mRecognizerListener", results.getResultString());
            Log.d("isLast", " isLast = " + isLast);
            // Every result, including the final one, is appended to the edit text.
            String text = parseVoice(results.getResultString());
            if (!TextUtils.isEmpty(text)) {
                mEvContent.append(text);
                mEvContent.setSelection(mEvContent.getText().length());
            }
            // Listening is stopped after every result callback.
            mIat.stopListening();
        }

        // 会话发生错误回调接口
        public void onError(SpeechError error) {
            // Every recognizer error is reported with the same no-speech message.
            showToast("您没有说话");
        }

        // 开始录音
        public void onBeginOfSpeech() {
            showToast("开始说话");
        }

        //volume音量值，data音频数据
        public void onVolumeChanged(int volume, byte[] data) {
            // Fires on each volume update, so a toast is shown repeatedly while the user speaks.
            showToast("当前正在说话，音量大小：" + volume);
            Log.d("mRecognizerListener", "返回音频数据：" + data.length);
            Log.d("mRecognizerListener", "音量大小：" + volume);
        }

        // 结束录音
        public void onEndOfSpeech() {
            showToast("结束说话");

        }

        // 扩展用接口
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };

    /**
     * Requests RECORD_AUDIO and WRITE_EXTERNAL_STORAGE with an explanatory message; both result
     * callbacks are empty.
     */
    private void setPermission() {
        PermissionHelper mPermissionHelper = new PermissionHelper(mActitity);
        mPermissionHelper.requestPermissions("请授予[录音]，[读写]权限，否则无法录音",
                new PermissionHelper.PermissionListener() {
                    @Override
                    public void doAfterGrand(String... permission) {

                    }

                    @Override
                    public void doAfterDenied(String... permission) {

                    }
                }, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 退出时释放连接
        if (null != mIat) {
            // Cancels any running session before destroying the recognizer.
            mIat.cancel();
            mIat.destroy();
        }
    }

    /**
     * Factory that stores the three strings as arguments; initView turns a null name or author
     * into "".
     */
    public static FragmentFontWord instance(String name, String author,
                                            String content) {
        Bundle bundle = new Bundle();
        bundle.putString(EXERCISE_NAME, name);
        bundle.putString(EXERCISE_AUTHOR, author);
        bundle.putString(EXERCISE_CONTENT, content);
        FragmentFontWord fragmentWord = new FragmentFontWord();
        fragmentWord.setArguments(bundle);
        return fragmentWord;
    }


}
