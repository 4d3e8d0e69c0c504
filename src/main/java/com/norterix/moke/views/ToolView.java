/*
 * Builds the drawing editor's tool panel and publishes the user's choices as RxJava streams: the
 * current brush, the current color, the mask mode, inset sizes and save requests. Two endless
 * pagers, one of theme palettes and one of luminance palettes, post sticky ColorsEvent objects,
 * and this same view receives them in handleColors. That refills ten ColorView swatches through
 * setColorViews, and changeColorView then selects a swatch and emits its color. The opacity and
 * size seek bars change the brush held in brushSubject, persist it through brushPreferences and
 * emit it again. Erase mode swaps the current brush for eraser and keeps the previous one in
 * lastBrush so it can be restored. The constructor's subscriptions and the EventBus registration
 * are released in onDetachedFromWindow.
 */
package com.norterix.moke.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxRadioGroup;
import com.jakewharton.rxbinding.widget.RxSeekBar;
import com.tmall.ultraviewpager.UltraViewPager;
import com.norterix.moke.R;
import com.norterix.moke.bean.BrushProp;
import com.norterix.moke.cons.PaintingRelatedCons;
import com.norterix.moke.custom.bean.WordColorBean;
import com.norterix.moke.custom.util.ColorUtil;
import com.norterix.moke.data.BrushPreferences;
import com.norterix.moke.features.editor.MaskType;
import com.norterix.moke.features.editor.brushes.Brush;
import com.norterix.moke.features.editor.brushes.BrushAdapter;
import com.norterix.moke.features.editor.brushes.BrushManager;
import com.norterix.moke.features.editor.tools.PanePresenter;
import com.norterix.moke.features.editor.tools.SheetPanePresenter;
import com.norterix.moke.features.event.BrushEvent;
import com.norterix.moke.home.event.ColorsEvent;
import com.norterix.moke.home.event.EarseEvent;
import com.norterix.moke.home.event.EarseResetEvent;
import com.norterix.moke.utils.AppUtils;
import com.norterix.moke.utils.DensityUtil;
import com.norterix.moke.utils.MathUtils;
import com.norterix.moke.widget.OverlayDrawerLayout;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Emitter;
import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Cancellable;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

/**
 * Everything runs on the main thread: click handlers, Rx seek-bar callbacks and EventBus
 * subscribers declared with ThreadMode.MAIN.
 */
public class ToolView extends FrameLayout {

    /**
     * Filled by the app component's inject call in the constructor. The seek-bar handlers and
     * selectBrush read it, so injection has to happen before any of them can run.
     */
    @Inject
    BrushPreferences brushPreferences;

    @BindView(R.id.rv_brushes)
    RecyclerView rv_brushes;
    private List<Brush> brushes = new ArrayList<>();
    /**
     * Field initializers run after the super constructor, so getContext() already works here. The
     * subject is seeded with the first brush from BrushManager.brushes, the same brush the fill
     * button restores.
     */
    private BehaviorSubject<Brush> brushSubject = BehaviorSubject.create(BrushManager.brushes(getContext()).get(0));
    private BehaviorSubject<Integer> colorSubject = BehaviorSubject.create(Color.parseColor("#ff0000"));
    /**
     * Replaced in the constructor by a subject seeded with MaskType.AUTO, so subscribers get a
     * mask mode right away.
     */
    private BehaviorSubject<MaskType> maskSubject = BehaviorSubject.create();
    /**
     * Holds colors newest first, with no duplicates and at most seven entries; addRecentColor
     * keeps these rules.
     */
    private List<Integer> recentColors = new ArrayList<>();
    /**
     * Index, 0 to 9, of the selected swatch. Together with isChange it lets changeColorView skip a
     * repeated click on the swatch that is already selected.
     */
    int defaultPos = 0;
    /**
     * True forces the next changeColorView call to run even when its index equals defaultPos.
     * changeColorView clears it, and handleColors sets it again before refilling the swatches.
     */
    boolean isChange = true;

    @BindView(R.id.viewpager_selector)
    UltraViewPager mViewpagerSelector;
    @BindView(R.id.viewpager_selector_theme)
    UltraViewPager mViewpagerSelectorTheme;
    @BindView(R.id.textview_tone)
    TextView mTextviewTone;
    @BindView(R.id.textview_tone_2)
    TextView mTextviewTone2;
    private List<String> mLuminanceTitles;
    private List<Integer> mLuminanceColor;
    private MyPageAdapter mPageAdapter;
    private MyPageChangeListener mPageChangeListener;
    private MyThemePageAdapter mThemePageAdapter;
    private MyThemePageChangeListener mThemePageChangeListener;
    private List<String> mThemeTitles;
    private List<Integer> mThemeColors;
    private List<List<Integer>> mThemeAllColors;
    private List<List<Integer>> mLuminanceAllColors;
    /**
     * Raw pager positions are reduced modulo the palette size before they are stored, so these
     * always index into the title and color lists.
     */
    private int mCurrThemePos = 0;
    private int mCurrLuminancePos = 0;
    /**
     * True means the theme pager is the one shown, so the next theme_switch click moves to the
     * luminance pager.
     */
    private boolean isClickChange = true;
    private int mCurrClickColorItem = 0;
    private boolean showLuminanceOrTheme = false;
    /**
     * While true, the eraser is the current brush and lastBrush holds the brush to restore when
     * erase mode ends.
     */
    private boolean erasing = false;
    private Brush lastBrush = null;
    Brush eraser;
    /**
     * A PublishSubject, so only subscribers already attached when sendSave fires see that save
     * request.
     */
    private PublishSubject<Void> saveActionSubject = PublishSubject.create();
    private CompositeSubscription subscriptions;
    private ArrayList<WordColorBean> mColorBeans;

    @BindView(R.id.iv_complete)
    ImageButton iv_complete;
    @BindView(R.id.theme_switch)
    ImageButton theme_switch;

    private List<Brush> brushList;
    BrushAdapter brushAdapter;

    @BindView(R.id.ib_fill)
    ImageButton ib_fill;

    @BindView(R.id.cv_one)
    ColorView cv_one;
    @BindView(R.id.cv_two)
    ColorView cv_two;
    @BindView(R.id.cv_three)
    ColorView cv_three;

    @BindView(R.id.color_shade)
    ColorShadeView shadeView;
    @BindView(R.id.size)
    BrushSizeView size;
    @BindView(R.id.opacity)
    BrushOpacityView opacity;

    @BindView(R.id.color_tools)
    ColorToolButton colorToolButton;
    private Subscription purchaseSubscription;

    Context context;

    @BindView(R.id.color_pane)
    LinearLayout colorPane;
    @BindView(R.id.brush_pane)
    RelativeLayout brushPane;
    @BindView(R.id.pane_drawer)
    OverlayDrawerLayout paneDrawer;
    @BindView(R.id.rl_top)
    RelativeLayout rl_top;
    @BindView(R.id.cv_four)
    ColorView cv_four;
    @BindView(R.id.cv_five)
    ColorView cv_five;
    @BindView(R.id.cv_six)
    ColorView cv_six;
    @BindView(R.id.cv_seven)
    ColorView cv_seven;
    @BindView(R.id.cv_eight)
    ColorView cv_eight;
    @BindView(R.id.cv_nine)
    ColorView cv_nine;
    @BindView(R.id.cv_ten)
    ColorView cv_ten;
    @BindView(R.id.iv_setup)
    ImageButton iv_setup;
    @BindView(R.id.brushes)
    ImageButton brushesButton;
    @BindView(R.id.eraser)
    ImageButton eraserButton;
    @BindView(R.id.view_placeholder)
    View view_placeholder;

    @BindView(R.id.segmented3)
    SegmentedGroup segmented3;
    @BindView(R.id.button31)
    RadioButton button31;
    @BindView(R.id.button32)
    RadioButton button32;
    ImageButton undo;
    ImageButton redo;

    private PanePresenter panePresenter;

    public ToolView(Context context) {
        this(context, null);
    }


    public ToolView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The order matters here. The layout is inflated before ButterKnife.bind, because binding
     * looks up ids inside the inflated tree. Injection comes before the seek-bar subscriptions
     * that use brushPreferences. The palette lists are loaded before initLuminanceViewpager reads
     * their sizes and titles.
     */
    public ToolView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        maskSubject = BehaviorSubject.create(MaskType.AUTO);
        subscriptions = new CompositeSubscription();

        LayoutInflater.from(context).inflate(R.layout.view_tools, this, true);
        AppUtils.getAppComponent().inject(this);
        ButterKnife.bind(this);
        // Paired with the unregister call in onDetachedFromWindow. Without registering, the pager
        // events, brush events and erase events would never reach this view.
        EventBus.getDefault().register(this);

        // Fill mode starts selected, which matches brushSubject starting on the first brush from
        // BrushManager.brushes.
        ib_fill.setSelected(true);

        this.context = context;
        mLuminanceTitles = PaintingRelatedCons.getLuminanceTitle();
        mLuminanceColor = PaintingRelatedCons.getLuminanceColor(context);
        mLuminanceAllColors = PaintingRelatedCons.getLuminanceAllColors(context);

        mThemeTitles = PaintingRelatedCons.getThemeTitles();
        mThemeColors = PaintingRelatedCons.getThemeColors(context);
        mThemeAllColors = PaintingRelatedCons.getThemeAllColors(context);

        mColorBeans = ColorUtil.getColors();

        initLuminanceViewpager();

        // The picker shows the list from BrushManager.exceptZeroBrushes. BrushEvent positions
        // index into this list, not into BrushManager.brushes.
        brushList = BrushManager.exceptZeroBrushes(context);
        brushAdapter = new BrushAdapter(context, brushList);

        rv_brushes.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rv_brushes.setAdapter(brushAdapter);

        // Checked before the subscription below. RxRadioGroup.checkedChanges emits the currently
        // checked id when subscribed, so setMaskType(MaskType.AUTO) runs at once.
        button31.setChecked(true);

        // Maps the segmented control to the mask mode: button31 gives AUTO, and any other checked
        // id gives NONE.
        subscriptions.add(RxRadioGroup
                .checkedChanges(segmented3)
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        if (integer == R.id.button31) {
                            setMaskType(MaskType.AUTO);
                        } else {
                            setMaskType(MaskType.NONE);
                        }
                    }
                }));

        panePresenter = new SheetPanePresenter();

        // Any change to the shade bar, whether made by the user or by code, sends the shade view's
        // current shade to colorSubject.
        subscriptions.add(RxSeekBar.changeEvents(shadeView)
                .subscribe(event -> colorSubject.onNext(shadeView.getShade())));
        // Opacity is progress divided by max, clamped to the range 0.05 to 1. For example,
        // progress 30 of max 100 gives 0.3, shown as "30.0%", and progress 2 is raised to 0.05,
        // shown as "5.0%". The brush is changed in place, saved, then emitted again so subscribers
        // see the new alpha.
        subscriptions.add(RxSeekBar.changeEvents(opacity)
                .subscribe(event -> {
                    Brush brush = brushSubject.getValue();
                    // brushSubject is seeded in its field initializer, but this check still skips
                    // the update if a null brush was ever emitted.
                    if (brush != null) {
                        brush.setAlpha(MathUtils.clamp(
                                (float) event.view().getProgress() / event.view().getMax(),
                                0.05f,
                                1.f));

                        DecimalFormat df = new DecimalFormat(".0");
                        String s = df.format(MathUtils.clamp(
                                (float) event.view().getProgress() / event.view().getMax(),
                                0.05f,
                                1.f) * 100) + "%";
                        // Posts the label and formatted percentage for whatever subscriber shows
                        // brush properties; this view does not subscribe to BrushProp.
                        EventBus.getDefault().post(new BrushProp("透明度", s));
                        brushPreferences.setAlpha(brush);
                        brushSubject.onNext(brush);
                    }
                }));
        // Size works like opacity: progress divided by max, clamped to 0.05 through 1. The "0.0"
        // pattern formats these values the same way the ".0" pattern does, because the percentage
        // is never below 5.
        subscriptions.add(RxSeekBar.changeEvents(size)
                .subscribe(event -> {
                    Brush brush = brushSubject.getValue();
                    if (brush != null) {
                        brush.setSize(MathUtils.clamp(
                                (float) event.view().getProgress() / event.view().getMax(),
                                0.05f,
                                1.f));

                        DecimalFormat df = new DecimalFormat("0.0");
                        String s = df.format(MathUtils.clamp(
                                (float) event.view().getProgress() / event.view().getMax(),
                                0.05f,
                                1.f) * 100) + "%";
                        EventBus.getDefault().post(new BrushProp("笔刷大小", s));
                        brushPreferences.setSize(brush);
                        brushSubject.onNext(brush);
                    }
                }));

        // Without a drawer in this layout, the brush pane stays hidden until the iv_setup reveal
        // or an erase event makes it visible.
        if (paneDrawer == null && brushPane != null) {
            brushPane.setVisibility(View.INVISIBLE);
        }

        // Fills the swatches with the first theme palette and selects swatch 0. Because isChange
        // starts true, changeColorView runs and emits that swatch's color in place of the seed
        // color of colorSubject.
        setColorViews(mThemeAllColors.get(0), 0);
    }

    private void initLuminanceViewpager() {
        //1.set item text
        mTextviewTone.setText(mLuminanceTitles.get(0));
        //2.set multi-screen
        mViewpagerSelector.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
        mViewpagerSelector.setMultiScreen(0.2f);
        mViewpagerSelector.setItemRatio(1.0);
        mViewpagerSelector.setMaxHeight((int) DensityUtil.dp2Px(getContext(), 200));
        mViewpagerSelector.setAutoMeasureHeight(true);
        //3.Set up the adapter and listener of ViewPager
        refreshPageAdapter();
        // start near the middle of the endless pager, aligned to the first item
        int currentItem = Integer.MAX_VALUE / 2;
        // Aligns the middle position down to a multiple of the palette size so that position
        // modulo size is 0. For example, with 5 colors, 1073741823 becomes 1073741820. An empty
        // color list would throw here because of the modulo by zero.
        currentItem = currentItem - currentItem % mLuminanceColor.size();
        mViewpagerSelector.setCurrentItem(currentItem);

        // The theme pager is set up the same way as the luminance pager, using its own adapter and
        // listener.
        mTextviewTone2.setText(mThemeTitles.get(0));
        mViewpagerSelectorTheme.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
        mViewpagerSelectorTheme.setMultiScreen(0.2f);
        mViewpagerSelectorTheme.setMultiScreen(0.2f);
        mViewpagerSelectorTheme.setItemRatio(1.0);
        mViewpagerSelectorTheme.setMaxHeight((int) DensityUtil.dp2Px(getContext(), 200));
        mViewpagerSelectorTheme.setAutoMeasureHeight(true);

        mThemePageAdapter = new MyThemePageAdapter();
        mViewpagerSelectorTheme.setAdapter(mThemePageAdapter);
        mThemePageChangeListener = new MyThemePageChangeListener();
        mViewpagerSelectorTheme.setOnPageChangeListener(mThemePageChangeListener);
        int item = Integer.MAX_VALUE / 2;
        // Same alignment as above, using the theme palette size, so the theme pager opens on
        // palette 0.
        item = item - item % mThemeColors.size();
        mViewpagerSelectorTheme.setCurrentItem(item);
    }

    /**
     * Creates the luminance adapter on the first call and only notifies it on later calls. The
     * page-change listener is attached only once.
     */
    private void refreshPageAdapter() {
        if (mPageAdapter != null) {
            mPageAdapter.notifyDataSetChanged();
        } else {
            mPageAdapter = new MyPageAdapter();
            mViewpagerSelector.setAdapter(mPageAdapter);
        }

        if (mPageChangeListener == null) {
            mPageChangeListener = new MyPageChangeListener();
            mViewpagerSelector.setOnPageChangeListener(mPageChangeListener);
        }
    }

    /**
     * Maps each selected theme page to a palette index and announces it. The sticky ColorsEvent
     * reaches handleColors in this view, which puts that palette on the swatches.
     */
    private class MyThemePageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int position) {
            // The pager reports raw positions anywhere up to Integer.MAX_VALUE, so the position is
            // wrapped into the palette range before it is used as an index.
            position %= mThemeColors.size();
            mCurrThemePos = position;
            String Name = mThemeTitles.get(position);
            mTextviewTone2.setText(Name);
            EventBus.getDefault().postSticky(new ColorsEvent("theme", position));
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    }

    /**
     * Its count of Integer.MAX_VALUE makes the theme pager look endless. Each raw position wraps
     * onto a palette index, so the same colors repeat in both directions.
     */
    private class MyThemePageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so identity comparison is
            // enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Wraps by the size of the titles list but reads from the colors list, so the two
            // lists need matching lengths.
            position %= mThemeTitles.size();
            // A new page view is inflated for every instantiation and removed again in
            // destroyItem, so pages are not reused.
            RelativeLayout view = (RelativeLayout) LayoutInflater.from(container.getContext()).inflate(R.layout.pageradapter_color, null);
            view.setBackgroundColor(mThemeColors.get(position));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            RelativeLayout view = (RelativeLayout) object;
            container.removeView(view);
        }
    }

    /**
     * Works like the theme listener but for luminance pages. It stores mCurrLuminancePos and posts
     * a sticky ColorsEvent tagged "luminance".
     */
    class MyPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int i, float v, int i1) {
        }

        @Override
        public void onPageSelected(int position) {
            position %= mLuminanceColor.size();
            mCurrLuminancePos = position;
            String Name = mLuminanceTitles.get(position);
            mTextviewTone.setText(Name);
            EventBus.getDefault().postSticky(new ColorsEvent("luminance", position));
        }

        @Override
        public void onPageScrollStateChanged(int i) {
        }
    }

    /**
     * The luminance counterpart of MyThemePageAdapter. It also reports Integer.MAX_VALUE pages and
     * wraps positions onto the palette.
     */
    class MyPageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // Wraps by the titles list size and colors from mLuminanceColor, so those two lists
            // must be the same length.
            position %= mLuminanceTitles.size();
            RelativeLayout view = (RelativeLayout) LayoutInflater.from(container.getContext()).inflate(R.layout.pageradapter_color, null);
            view.setBackgroundColor(mLuminanceColor.get(position));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            RelativeLayout view = (RelativeLayout) object;
            container.removeView(view);
        }
    }

    /**
     * Needs at least ten colors, or colors.get throws IndexOutOfBoundsException. After recoloring,
     * init is passed to changeColorView, which re-selects that swatch only if isChange is set or
     * init differs from the current defaultPos.
     */
    void setColorViews(List<Integer> colors, int init) {
        cv_one.setColor(colors.get(0));
        cv_two.setColor(colors.get(1));
        cv_three.setColor(colors.get(2));
        cv_four.setColor(colors.get(3));
        cv_five.setColor(colors.get(4));
        cv_six.setColor(colors.get(5));
        cv_seven.setColor(colors.get(6));
        cv_eight.setColor(colors.get(7));
        cv_nine.setColor(colors.get(8));
        cv_ten.setColor(colors.get(9));

        changeColorView(init, defaultPos, isChange);
    }

    /**
     * Swatch clicks pass their zero-based index, from cv_one = 0 to cv_ten = 9, to
     * changeColorView. The other ids toggle the palette pager, reveal the brush pane, toggle the
     * brush picker or return to fill mode.
     */
    @OnClick({R.id.brushes, R.id.cv_one, R.id.cv_two, R.id.cv_three, R.id.cv_four, R.id.cv_five,
            R.id.cv_six, R.id.cv_seven, R.id.cv_eight, R.id.cv_nine, R.id.theme_switch, R.id.iv_setup, R.id.ib_fill
            , R.id.cv_ten})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cv_one:
                changeColorView(0, defaultPos, isChange);
                break;
            case R.id.cv_two:
                changeColorView(1, defaultPos, isChange);
                break;
            case R.id.cv_three:
                changeColorView(2, defaultPos, isChange);
                break;
            case R.id.cv_four:
                changeColorView(3, defaultPos, isChange);
                break;
            case R.id.cv_five:
                changeColorView(4, defaultPos, isChange);
                break;
            case R.id.cv_six:
                changeColorView(5, defaultPos, isChange);
                break;
            case R.id.cv_seven:
                changeColorView(6, defaultPos, isChange);
                break;
            case R.id.cv_eight:
                changeColorView(7, defaultPos, isChange);
                break;
            case R.id.cv_nine:
                changeColorView(8, defaultPos, isChange);
                break;
            case R.id.cv_ten:
                changeColorView(9, defaultPos, isChange);
                break;
            case R.id.theme_switch:
                // Each click flips between the two pagers and updates the icon to match. The toast
                // names the mode that was just entered.
                if (isClickChange) {
                    changeToLuminance();
                    theme_switch.setImageResource(R.mipmap.ligh);
                    Toast.makeText(getContext(), "明暗度", Toast.LENGTH_SHORT).show();
                } else {
                    changeToTheme();
                    theme_switch.setImageResource(R.mipmap.theme);
                    Toast.makeText(getContext(), "主题色", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_setup:
                sendSave();
                Animator backgroundAnim = null;
                // On Lollipop and later, a circular reveal grows from the center of iv_setup out
                // to a radius of max(width, height), which covers the whole view. Earlier versions
                // slide the pane up by colorPane's height instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    backgroundAnim = ViewAnimationUtils.createCircularReveal(
                            brushPane,
                            iv_setup.getLeft() + iv_setup.getMeasuredWidth() / 2,
                            iv_setup.getTop() + iv_setup.getMeasuredHeight() / 2,
                            0,
                            Math.max(getWidth(), getHeight()));
                } else {
                    backgroundAnim = ObjectAnimator.ofFloat(brushPane,
                            View.TRANSLATION_Y,
                            colorPane.getHeight(),
                            0);
                }

                // The pane becomes visible only when the animation starts, so it does not show
                // fully before the reveal begins.
                backgroundAnim.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        brushPane.setVisibility(View.VISIBLE);
                    }
                });
                backgroundAnim.start();
                break;
            case R.id.brushes:
                ib_fill.setSelected(false);
                brushesButton.setSelected(true);
                // An index of -1 means no brush is selected in the picker. The default index is
                // set, and BrushEvent(0) is posted from the main thread, which delivers it to
                // handle() at once. handle() selects the first picker brush and hides the list
                // before the toggle below runs.
                if (brushAdapter.getIndex() == -1) {
                    brushAdapter.setDefaultIndex();
                    EventBus.getDefault().post(new BrushEvent(0));
                }
                scale(brushesButton);
                if (rv_brushes.getVisibility() == View.VISIBLE) {
                    rv_brushes.setVisibility(INVISIBLE);
                } else {
                    rv_brushes.setVisibility(View.VISIBLE);
                }
                sendSave();
                break;
            case R.id.ib_fill:
                // Acts only when fill is not already selected. It sets the first brush from
                // BrushManager.brushes directly on brushSubject without calling selectBrush, so
                // the seek bars and the saved last brush keep their previous values.
                if (!ib_fill.isSelected()) {
                    ib_fill.setSelected(true);
                    rv_brushes.setVisibility(View.GONE);
                    brushSubject.onNext(BrushManager.brushes(getContext()).get(0));
                    brushAdapter.setIndex();
                    brushesButton.setSelected(false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only flips visibility. INVISIBLE keeps the hidden pager's layout space, so the panel does
     * not change size when switching.
     */
    private void changeToTheme() {
        isClickChange = true;
        mThemePageAdapter.notifyDataSetChanged();
        mViewpagerSelector.setVisibility(INVISIBLE);
        mTextviewTone.setVisibility(INVISIBLE);
        mTextviewTone2.setVisibility(VISIBLE);
        mViewpagerSelectorTheme.setVisibility(VISIBLE);
    }

    private void changeToLuminance() {
        isClickChange = false;
        mViewpagerSelectorTheme.setVisibility(INVISIBLE);
        mTextviewTone2.setVisibility(INVISIBLE);
        mTextviewTone.setVisibility(VISIBLE);
        mViewpagerSelector.setVisibility(VISIBLE);
    }

    public void scale(ImageButton imageButton) {
        Animation mAnimation;
        mAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.balloonscale);
        imageButton.setAnimation(mAnimation);
        mAnimation.start();
    }


    /**
     * The parameters hide the fields of the same name, and callers pass those fields. If value is
     * outside 0 to 9, every swatch is deselected and the fixed fallback color is emitted. For
     * example, the first click on cv_three runs with value 2 and defaultPos 0. A second click on
     * cv_three returns early because defaultPos is now 2 and isChange is false.
     */
    void changeColorView(int value, int defaultPos, boolean isChange) {
        if (value == defaultPos && !isChange) {
            return;
        }
        cv_one.setSelected(false);
        cv_two.setSelected(false);
        cv_three.setSelected(false);
        cv_four.setSelected(false);
        cv_five.setSelected(false);
        cv_six.setSelected(false);
        cv_seven.setSelected(false);
        cv_eight.setSelected(false);
        cv_nine.setSelected(false);
        cv_ten.setSelected(false);

        int color = Color.parseColor("#721463");
        if (value == 0) {
            cv_one.setSelected(true);
            color = cv_one.getColor();
        }
        if (value == 1) {
            cv_two.setSelected(true);
            color = cv_two.getColor();
        }
        if (value == 2) {
            cv_three.setSelected(true);
            color = cv_three.getColor();
        }
        if (value == 3) {
            cv_four.setSelected(true);
            color = cv_four.getColor();
        }
        if (value == 4) {
            cv_five.setSelected(true);
            color = cv_five.getColor();
        }
        if (value == 5) {
            cv_six.setSelected(true);
            color = cv_six.getColor();
        }
        if (value == 6) {
            cv_seven.setSelected(true);
            color = cv_seven.getColor();
        }
        if (value == 7) {
            cv_eight.setSelected(true);
            color = cv_eight.getColor();
        }
        if (value == 8) {
            cv_nine.setSelected(true);
            color = cv_nine.getColor();
        }
        if (value == 9) {
            cv_ten.setSelected(true);
            color = cv_ten.getColor();
        }

        // Records the choice in the fields so the next call can detect a repeat. The color then
        // goes to colorSubject, the shade bar and, if present, the tool button.
        this.defaultPos = value;
        this.isChange = false;
        colorSubject.onNext(color);
        shadeView.setColor(color);

        if (colorToolButton != null) {
            colorToolButton.setColor(color);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

    }

    /**
     * Unsubscribing the composite ends the radio-group and seek-bar subscriptions made in the
     * constructor. Unregistering stops EventBus delivery to this view.
     */
    @Override
    protected void onDetachedFromWindow() {

        if (purchaseSubscription != null) {
            purchaseSubscription.unsubscribe();
            purchaseSubscription = null;
        }

        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }

        super.onDetachedFromWindow();

        EventBus.getDefault().unregister(this);
    }

    /**
     * Each layout pass of this view emits {left, top, right, bottom} insets. Bottom is colorPane's
     * measured height. Right is brushPane's measured width, but only when the
     * editor_use_right_inset resource is true and a drawer exists; otherwise it is 0. Nothing is
     * emitted until the next layout after subscribing. BUFFER keeps emissions for slow consumers,
     * and unsubscribing removes the listener.
     */
    public Observable<int[]> insetChanges() {
        return Observable.fromEmitter(new Action1<Emitter<int[]>>() {
            @Override public void call(Emitter<int[]> emitter) {
                final View.OnLayoutChangeListener listener = new OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
                                               int oldTop, int oldRight, int oldBottom) {
                        boolean useRightInsets = getResources().getBoolean(R.bool.editor_use_right_inset);
                        int bottomInset = colorPane.getMeasuredHeight();
                        int rightInset = useRightInsets && paneDrawer != null ? brushPane.getMeasuredWidth() : 0;
                        emitter.onNext(new int[]{0, 0, rightInset, bottomInset});
                    }
                };

                // The cancellation is registered before the listener is added. Any exception from
                // removing the listener is printed and not rethrown.
                emitter.setCancellation(new Cancellable() {
                    @Override public void cancel() {
                        try {
                            removeOnLayoutChangeListener(listener);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                addOnLayoutChangeListener(listener);
            }
        }, Emitter.BackpressureMode.BUFFER);
    }

    public boolean supportsUndo() {
        return false;
    }

    public Observable<Void> undo() {
        // When the undo field is null, this emits one null item and completes instead of a click
        // stream. redo() below does the same.
        return undo == null ? Observable.just(null) : RxView.clicks(undo);
    }

    public Observable<Void> redo() {
        return redo == null ? Observable.just(null) : RxView.clicks(redo);
    }

    /**
     * Returns the BehaviorSubject itself, so a new subscriber receives the latest color at once.
     */
    public Observable<Integer> color() {
        return colorSubject;
    }

    public Observable<Brush> brush() {
        return brushSubject;
    }

    public Observable<MaskType> maskMode() {
        return maskSubject;
    }

    public void setEraser(Brush brush) {
        eraser = brush;
    }

    public Brush eraser() {
        return eraser;
    }

    /**
     * Transparent colors are ignored. Scanning from the end lets each removal happen without
     * skipping an index that has not been checked yet. The list get unboxes the stored Integer, so
     * == compares values. For example, adding B to [A, B, C] gives [B, A, C]. An eighth distinct
     * color pushes out the oldest one.
     */
    public void addRecentColor(@ColorInt int color) {
        if (color == Color.TRANSPARENT) return;

        for (int i = recentColors.size() - 1; i >= 0; i--) {
            if (recentColors.get(i) == color) {
                recentColors.remove(i);
            }
        }
        recentColors.add(0, color);
        while (recentColors.size() > 7) {
            recentColors.remove(recentColors.size() - 1);
        }
    }

    public void setPalettes() {
        onPalettePicked();
    }

    public void setMaskType(MaskType maskType) {
        maskSubject.onNext(maskType);
    }


    public void onPalettePicked() {
        panePresenter.dismissPanes();
    }

    /**
     * Appends to the list that brushes() returns. That method returns the field itself, so callers
     * see and share later additions.
     */
    public void addBrush(Brush brush, @ColorInt int color) {
        brushes.add(brush);
    }

    public List<Brush> brushes() {
        return brushes;
    }


    /**
     * The eraser must be set through setEraser before erase mode is entered, since selectBrush
     * reads the brush's properties. Leaving erase mode restores lastBrush with its current alpha
     * and size rather than the saved preferences, then clears it.
     */
    @OnClick(R.id.eraser)
    void toggleEraseMode() {
        if (erasing) {
            sendSave();
            eraserButton.setImageResource(R.drawable.ic_brush_erase);
            shadeView.setVisibility(View.VISIBLE);
            brushesButton.setEnabled(true);

            selectBrush(lastBrush, false);
            lastBrush = null;

            erasing = false;


        } else {
            lastBrush = brushSubject.getValue();
            selectBrush(eraser, false);

            eraserButton.setImageResource(R.drawable.ic_erase_mode);
            brushesButton.setEnabled(false);

            erasing = true;
        }
    }

    public void selectBrush(Brush brush) {
        selectBrush(brush, true);
    }

    /**
     * The brush is emitted before the seek bars are moved, because the seek-bar handlers change
     * whatever brushSubject currently holds. If setProgress changes a bar's value, the handler
     * writes the rounded value back to this brush. For example, alpha 0.333 on a bar with max 100
     * becomes progress 33, and the alpha becomes 0.33.
     */
    public void selectBrush(Brush brush, boolean updateAlphaAndSize) {
        if (updateAlphaAndSize) {
            brush.setAlpha(brushPreferences.alpha(brush));
            brush.setSize(brushPreferences.size(brush));
        }

        opacity.setEnabled(brush.getCanAdjustAlpha());
        size.setEnabled(brush.getCanAdjustSize());

        brushPreferences.setLastBrush(brush);
        brushSubject.onNext(brush);

        opacity.setProgress(Math.round(opacity.getMax() * brush.getAlpha()));
        size.setProgress(Math.round(size.getMax() * brush.getSize()));

        // Any exception from dismissing the panes is swallowed, so selecting a brush still
        // succeeds.
        try {
            panePresenter.dismissPanes();
        } catch (Exception e) {
        }
    }

    /**
     * An erase value of 0 leaves erase mode, and any other value enters it. Unlike
     * toggleEraseMode, this also sets the visibility of the brush pane, the shade bar and the
     * picker, and leaves the eraser button icon unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEarse(EarseEvent event) {
        if (event.getEarse() == 0) {
            sendSave();
            brushesButton.setEnabled(true);

            selectBrush(lastBrush, false);
            lastBrush = null;

            erasing = false;
            shadeView.setVisibility(View.VISIBLE);
            brushPane.setVisibility(View.INVISIBLE);
        } else {
            shadeView.setVisibility(View.INVISIBLE);
            rv_brushes.setVisibility(View.INVISIBLE);
            lastBrush = brushSubject.getValue();
            selectBrush(eraser, false);

            brushesButton.setEnabled(false);

            erasing = true;
            brushPane.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The event position must be a valid index into brushList. The brush is selected with its
     * saved alpha and size, fill mode is cleared and the picker is hidden.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handle(BrushEvent event) {
        if (ib_fill.isSelected()) {
            ib_fill.setSelected(false);
        }
        selectBrush(brushList.get(event.getPos()));
        rv_brushes.setVisibility(View.INVISIBLE);
    }

    /**
     * Leaves erase mode first and posts EarseResetEvent(1), then collapses the brush pane. This is
     * the reverse of the iv_setup reveal: the radius shrinks from max(width, height) to 0, or the
     * pane slides down by colorPane's height.
     */
    @OnClick(R.id.iv_complete)
    void showColorPanes() {
        if (erasing) {
            sendSave();
            brushesButton.setEnabled(true);

            selectBrush(lastBrush, false);
            lastBrush = null;

            erasing = false;
            shadeView.setVisibility(View.VISIBLE);
            EventBus.getDefault().post(new EarseResetEvent(1));
        }
        rl_top.setVisibility(View.VISIBLE);
        sendSave();

        Animator backgroundAnim = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            backgroundAnim = ViewAnimationUtils.createCircularReveal(
                    brushPane,
                    iv_setup.getLeft() + iv_setup.getMeasuredWidth() / 2,
                    iv_setup.getTop() + iv_setup.getMeasuredHeight() / 2,
                    Math.max(getWidth(), getHeight()),
                    0);
        } else {
            backgroundAnim = ObjectAnimator.ofFloat(brushPane,
                    View.TRANSLATION_Y,
                    0,
                    colorPane.getHeight());
        }

        backgroundAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                brushPane.setVisibility(View.INVISIBLE);
                // erasing was cleared above, so this branch runs only if erase mode is turned on
                // again while the animation plays.
                if (erasing) {
                    toggleEraseMode();
                }
            }
        });
        backgroundAnim.start();
    }

    /**
     * Same collapse as showColorPanes, but it does not leave erase mode first. If erase mode is
     * active, the end listener turns it off once the pane is hidden.
     */
    @OnClick(R.id.color_tools)
    void showColorPane() {
        rl_top.setVisibility(View.VISIBLE);
        sendSave();

        Animator backgroundAnim = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            backgroundAnim = ViewAnimationUtils.createCircularReveal(
                    brushPane,
                    iv_setup.getLeft() + iv_setup.getMeasuredWidth() / 2,
                    iv_setup.getTop() + iv_setup.getMeasuredHeight() / 2,
                    Math.max(getWidth(), getHeight()),
                    0);
        } else {
            backgroundAnim = ObjectAnimator.ofFloat(brushPane,
                    View.TRANSLATION_Y,
                    0,
                    colorPane.getHeight());
        }

        backgroundAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                brushPane.setVisibility(View.INVISIBLE);
                if (erasing) {
                    toggleEraseMode();
                }
            }
        });
        backgroundAnim.start();
    }

    public Observable<Void> saveAction() {
        // asObservable hides the subject, so callers can subscribe but cannot push save requests
        // of their own.
        return saveActionSubject.asObservable();
    }

    private void sendSave() {
        saveActionSubject.onNext(null);
    }

    /**
     * Receives the ColorsEvent objects posted by the pager listeners. It sets isChange first so
     * setColorViews re-selects swatch 0 and emits its new color even if swatch 0 was already
     * selected. For example, choosing theme page 3 loads mThemeAllColors.get(3) into the ten
     * swatches.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleColors(ColorsEvent event) {
        isChange = true;
        if (event.getTheme().equals("theme")) {
            setColorViews(mThemeAllColors.get(event.getPosition()), 0);
        } else {
            setColorViews(mLuminanceAllColors.get(event.getPosition()), 0);
        }
    }
}
