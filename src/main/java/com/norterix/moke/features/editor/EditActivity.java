/*
 * Hosts the editor screen. It connects the tool pane's color, brush, mask, save and undo streams
 * to the drawing surface, and feeds colors used on the surface back to the pane. onCreate injects
 * dependencies, binds views and shows a one-time guide. It then loads a project: either a stored
 * one by id, or one imported from the intent's URI according to its MIME type. The surface calls
 * onCanvasReady once drawing can start, which initializes brushes, wires undo/redo button state
 * and removes the loading dialog. Export writes a temp JPEG and opens FinalizationActivity through
 * ExportListener.
 */
package com.norterix.moke.features.editor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.transition.TransitionManager;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mirobex.MiroBexManager;
import com.github.mirobex.client.ILayerController;
import com.github.mirobex.layer.CommonGuideLayer;
import com.github.mirobex.layer.Location;
import com.gyf.barlibrary.ImmersionBar;
import com.norterix.moke.R;
import com.norterix.moke.bean.BrushProp;
import com.norterix.moke.bean.FinishLoadingEvent;
import com.norterix.moke.data.BrushPreferences;
import com.norterix.moke.data.PigmentProject;
import com.norterix.moke.data.ProjectDatastore;
import com.norterix.moke.factory.DialogFactory;
import com.norterix.moke.features.editor.brushes.Brush;
import com.norterix.moke.features.editor.brushes.BrushManager;
import com.norterix.moke.features.editor.onboarding.OnboardingManager;
import com.norterix.moke.home.activity.FinalizationActivity;
import com.norterix.moke.home.event.EarseEvent;
import com.norterix.moke.home.event.EarseResetEvent;
import com.norterix.moke.utils.AppUtils;
import com.norterix.moke.utils.DensityUtil;
import com.norterix.moke.utils.IoUtils;
import com.norterix.moke.utils.SpUtil;
import com.norterix.moke.view.ProgressDialog;
import com.norterix.moke.views.ToolView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.inject.Inject;
import javax.inject.Named;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Implements OnCanvasReadyListener so the surface can report when its canvas exists; brush setup
 * and undo/redo wiring wait for that callback rather than running in onCreate.
 */
public class EditActivity extends AppCompatActivity implements OnCanvasReadyListener {

  public static String TAG = "EditActivity";

  /**
   * Opens the editor for a stored project. Because the project_id extra is present, onCreate takes
   * the stored-project branch and returns before the data, stream and type checks, so the svg type
   * set here never selects an import path.
   */
  public static void navigate(Activity activity, String id) {
    Intent intent = new Intent(activity, EditActivity.class);
    intent.setAction(Intent.ACTION_EDIT);
    intent.putExtra("project_id", id);
    intent.setType("image/svg+xml");
    activity.startActivity(intent);
  }

  /**
   * The injected fields are filled by the app component's inject call at the start of onCreate and
   * are null before it.
   */
  @Inject ProjectDatastore projectDatastore;
  @Inject OnboardingManager onboardingManager;
  @Inject BrushPreferences brushPreferences;
  /**
   * Directory in which doExport creates each temporary JPEG handed to the surface for export.
   */
  @Inject @Named("exports") File exportDir;

  /**
   * Also the highlight target of the fourth guide layer.
   */
  @BindView(R.id.sampler) ColorSampleView sampler;
  @BindView(R.id.ll_tip) LinearLayout ll_tip;
  @BindView(R.id.tv_tip_one) TextView tv_tip_one;
  @BindView(R.id.tv_tip_two) TextView tv_tip_two;
  @BindView(R.id.iv_redo) ImageView iv_redo;
  @BindView(R.id.iv_undo) ImageView iv_undo;
  /**
   * Hidden in onCreate and hidden again, with a transition, in onCanvasReady.
   */
  @BindView(R.id.overlay) View overlay;
  @BindView(R.id.editor) EditSurface surface;
  @BindView(R.id.root) LinearLayout root;
  @BindView(R.id.tool_pane) ToolView tools;
  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.image_done) ImageView image_done;
  @BindView(R.id.image_finish) ImageView image_finish;
  @BindView(R.id.image_clear) ImageButton image_clear;
  //是否橡皮擦
  public boolean earsing;
  /**
   * Flips the eraser flag, mirrors it in the button's selected state and broadcasts it as 1 for on
   * and 0 for off. For example, a tap while off posts EarseEvent(1).
   */
  @OnClick(R.id.image_clear)
  void toogleEarse() {
    if (earsing) {
      earsing = false;
      image_clear.setSelected(false);
    } else {
      earsing = true;
      image_clear.setSelected(true);
    }
    EventBus.getDefault().post(new EarseEvent(earsing?1:0));
  }
  /**
   * Runs on the main thread for any EarseResetEvent. It only switches the eraser off and posts
   * nothing back, so an eraser that is already off is left untouched.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void resetEarse( EarseResetEvent earseResetEvent){
      if (earsing) {
        earsing = false;
        image_clear.setSelected(false);
    }
  }
  /**
   * Hold the last values pushed by the surface's hasRedos/hasUndos streams. Both start false, so
   * the undo and redo buttons stay disabled until onCanvasReady subscribes.
   */
  private boolean hasRedos = false;
  private boolean hasUndos = false;
  /**
   * True between onResume and onPause. The save callback in onSupportNavigateUp checks it, so
   * up-navigation only happens if the activity is still in the foreground when saving ends.
   */
  private boolean isResumed = false;
  /**
   * Guards saveThen against starting a second save while one is in flight; it is cleared on the UI
   * thread in the save callback.
   */
  private boolean saving = false;
  /**
   * Shared by the initial load, which onCanvasReady dismisses, and by export, which ExportListener
   * or the file-creation failure dismisses. It is set to null after every dismiss so later null
   * checks skip it.
   */
  private ProgressDialog loading;
  private ProgressDialog saveDialog;
  private Uri uri;
  /**
   * Collects the tool-pane subscriptions made in onCreate so onDestroy can cancel them together.
   */
  private CompositeSubscription subscriptions = new CompositeSubscription();
  private DialogFactory mDialogFactory;
  /**
   * The finish button and the back key both go through the same leave-confirmation dialog.
   */
  @OnClick(R.id.image_finish)
  void click(){
    leaveThisActivity();
  }

  /**
   * These buttons call the surface directly, alongside the tool pane's own undo/redo streams wired
   * in onCreate.
   */
  @OnClick(R.id.iv_undo)
  void undoClick(){
    surface.undo();
  }

  @OnClick(R.id.iv_redo)
  void redoClick(){
    surface.redo();
  }

  @OnClick(R.id.image_done)
  void doneClick(){
    doExport();
  }

  /**
   * Order matters here. Injection comes before any injected field is used, and view binding comes
   * before the guide layers look up views. Event bus registration, dialogs and tool/surface wiring
   * follow, and the project source is resolved last.
   */
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    AppUtils.getAppComponent().inject(this);
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
    setContentView(R.layout.activity_main);
    ButterKnife.bind(this);
    ImmersionBar.with(this)
        .fitsSystemWindows(true)
        .statusBarColor(R.color.transparent)
        .statusBarDarkFont(true, 0.2f)
        .init();
    EventBus.getDefault().register(this);
    mDialogFactory = new DialogFactory(this, 0);
    // The guide is shown only while the BrushGuide preference is false. The flag is saved right
    // after show, so the guide appears once even if the user leaves it part-way.
    boolean BrushGuide = SpUtil.getBoolean(this, "BrushGuide", false);
    if (!BrushGuide) {
      MiroBexManager miroBex = new MiroBexManager(this); // Create LayerManage
      miroBex.addLayer(getLayer0())  // Add Layer
          .addLayer(getLayer1())
          .addLayer(getLayer2())
          .addLayer(getLayer3())
          .show();
      SpUtil.saveBoolean(this, "BrushGuide", true);
    }
    // Both buttons start disabled because the flags are still false; onCanvasReady later keeps
    // them in sync.
    iv_undo.setEnabled(hasUndos);
    iv_redo.setEnabled(hasRedos);

    // Registered before any project is handed to the surface below.
    surface.setOnCanvasReadyListener(this);
    toolbar.setNavigationIcon(null);
    setSupportActionBar(toolbar);
    this.getSupportActionBar().setDisplayShowTitleEnabled(false);
    // This dialog stays up until onCanvasReady dismisses it.
    loading = new ProgressDialog.Builder(this, 0, 2)
        .setMessage(R.string.message_downloading)
        .show();
    overlay.setVisibility(View.GONE);

    ViewCompat.setTransitionName(surface, "image");
    // The tool pane reports its padding as a four-element array, which is passed through in order
    // as the surface insets.
    subscriptions.add(tools.insetChanges().subscribe(pad -> {
      surface.setInsets(pad[0], pad[1], pad[2], pad[3]);
    }));


    // Colors used on the surface flow back into the pane's recent colors, while the pane's color,
    // brush and mask choices flow into the surface.
    Observable<Integer> colorUsedObservable = surface.colorUsedObservable();
    subscriptions.add(colorUsedObservable.subscribe(color -> {
      tools.addRecentColor(color);
    }));
    subscriptions.add(tools.color().subscribe(color -> {
      surface.setColor(color);
    }));
    subscriptions.add(tools.brush().subscribe(brush -> {
      // The onboarding manager hears about each brush choice right after the surface switches to
      // it.
      surface.selectBrush(brush);
      onboardingManager.onBrushSelected(brush);
    }));
    // The pane's save action saves with a null callback, unlike saveThen, which waits for
    // completion.
    subscriptions.add(tools.saveAction().subscribe(ignored -> surface.save(null)));
    subscriptions.add(tools.maskMode().subscribe(new Action1() {
      @Override public void call(Object o) {
        surface.setMaskType((MaskType) o);
      }
    }));
    // Undo/redo streams are subscribed only when the pane reports that it supports them.
    if (tools.supportsUndo()) {
      subscriptions.add(tools.undo().subscribe(new Action1<Void>() {
        @Override public void call(Void aVoid) {
          surface.undo();
        }
      }));
      subscriptions.add(tools.redo().subscribe(unused -> {
        surface.redo();
      }));
    }
    // Initial state of the pane: AUTO mask mode, palettes, then eraser and brushes.
    tools.setMaskType(MaskType.AUTO);
    tools.setPalettes();
    createBrushes(this);
    Intent intent = getIntent();
    Bundle bundle = intent.getExtras();
    if (bundle != null) {
      String id = bundle.getString("project_id");
      if (id != null) {
        // Looks for a directory under the app's external files/projects whose name equals the id.
        // If several names match, the last one in the listing wins.
        File root = new File(getApplication().getExternalFilesDir(null), "projects");
        File projectRoot = null;
        for (File file : root.listFiles()) {
          if (file.getName().equals(id)) projectRoot = file;
        }
        try {
          // If the project cannot be read, an error dialog is shown whose confirm button finishes
          // the activity.
          PigmentProject project = new PigmentProject(id, projectRoot);
          surface.setProject(project);
        } catch (IOException e) {
          e.printStackTrace();
          new AlertDialog.Builder(this).setTitle(R.string.error_title)
              .setMessage(R.string.error_loading_external_project)
              .setPositiveButton(R.string.confirm, (dialog, which) -> finish())
              .show();
        }
        // Returning here keeps a stored project from falling into the external-import checks
        // below.
        return;
      }
    }
    // The source URI comes from the intent data first, then from an EXTRA_STREAM extra. With
    // neither, an error dialog is shown that finishes the activity on confirm.
    if (intent.getData() != null) {
      uri = intent.getData();
    } else if (intent.hasExtra(Intent.EXTRA_STREAM)) {
      uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
    } else {
      new AlertDialog.Builder(this).setTitle(R.string.error_title)
          .setMessage(R.string.error_loading_external_unknown)
          .setPositiveButton(R.string.confirm, (dialog, which) -> finish())
          .show();
      return;
    }

    // The intent's MIME type picks the import path. JPEG, PNG and SVG are copied to a cache temp
    // file and saved as a page of a new project named import. The two project types are imported
    // directly. An empty or unlisted type shows the unknown-source error.
    String mimetype = intent.getType();
    if (TextUtils.isEmpty(mimetype)) {
      new AlertDialog.Builder(this).setTitle(R.string.error_title)
          .setMessage(R.string.error_loading_external_unknown)
          .setPositiveButton(R.string.confirm, (dialog, which) -> finish())
          .show();
    } else if (mimetype.equals("image/jpeg")) {
      // Observable.using opens the content stream, emits it once and closes it with IoUtils.close
      // when the chain is unsubscribed. The map copies the stream into a temp .jpg in the cache
      // dir, wrapping any exception in RuntimeException so it reaches the error callback.
      Observable<File> obs =
          Observable.using(() -> openStream(uri), j -> Observable.just(j), IoUtils::close).map(j -> {
            try {
              File jpeg = File.createTempFile("image", ".jpg", getCacheDir());
              OutputStream out = new FileOutputStream(jpeg);
              try {
                IoUtils.copy(j, out);
              } finally {
                IoUtils.close(out);
              }
              return jpeg;
            } catch (Exception e) {
              throw new RuntimeException(e);
            }
          });
      // flatMap creates the project, stores the copied file as its page and persists it.
      // subscribeOn runs copying and saving on the io scheduler, and observeOn hands the project
      // to the surface on the main thread.
      obs.flatMap(j -> projectDatastore.createProject("import").map(p -> {
        p.savePage(j);
        p.save();
        return p;
      }))
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(project -> {
            surface.setProject(project);
          }, error -> {
            new AlertDialog.Builder(this).setTitle(R.string.error_title)
                .setMessage(R.string.error_loading_external_image)
                .setPositiveButton(R.string.confirm, (dialog, which) -> finish())
                .show();
          });
    } else if (mimetype.equals("image/png")) {
      // Same pipeline as the JPEG branch, differing only in the .png temp file suffix.
      Observable<File> obs =
          Observable.using(() -> openStream(uri), j -> Observable.just(j), IoUtils::close).map(j -> {
            try {
              File png = File.createTempFile("image", ".png", getCacheDir());
              OutputStream out = new FileOutputStream(png);
              try {
                IoUtils.copy(j, out);
              } finally {
                IoUtils.close(out);
              }
              return png;
            } catch (Exception e) {
              throw new RuntimeException(e);
            }
          });
      obs.flatMap(j -> projectDatastore.createProject("import").map(p -> {
        p.savePage(j);
        p.save();
        return p;
      }))
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(project -> {
            surface.setProject(project);
          }, error -> {
            new AlertDialog.Builder(this).setTitle(R.string.error_title)
                .setMessage(R.string.error_loading_external_image)
                .setPositiveButton(R.string.confirm, (dialog, which) -> finish())
                .show();
          });
    } else if (mimetype.equals("image/svg+xml")) {
      // Same pipeline again, with a .svg temp file.
      Observable<File> obs =
          Observable.using(() -> openStream(uri), j -> Observable.just(j), IoUtils::close).map(j -> {
            try {
              File svg = File.createTempFile("image", ".svg", getCacheDir());
              OutputStream out = new FileOutputStream(svg);
              try {
                IoUtils.copy(j, out);
              } finally {
                IoUtils.close(out);
              }
              return svg;
            } catch (Exception e) {
              throw new RuntimeException(e);
            }
          });
      obs.flatMap(j -> projectDatastore.createProject("import").map(p -> {
        p.savePage(j);
        p.save();
        return p;
      }))
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(project -> {
            surface.setProject(project);
          }, error -> {
            new AlertDialog.Builder(this).setTitle(R.string.error_title)
                .setMessage(R.string.error_loading_external_image)
                .setPositiveButton(R.string.confirm, (dialog, which) -> finish())
                .show();
          });
    } else if (mimetype.equals("application/octet-stream")) {
      // A raw binary stream is treated as a packaged project and passed straight to importProject.
      // Any failure shows the project-loading error, which finishes on confirm.
      Observable.using(() -> openStream(uri), i -> Observable.just(i), IoUtils::close)
          .flatMap(projectDatastore::importProject)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(project -> {
            surface.setProject(project);
          }, error -> {
            new AlertDialog.Builder(this).setTitle(R.string.error_title)
                .setMessage(R.string.error_loading_external_project)
                .setPositiveButton(R.string.confirm, (dialog, which) -> finish())
                .show();
          });
    } else if (mimetype.equals("vnd.com.pixite.pigment/project")) {
      // Handled exactly like the octet-stream branch.
      Observable.using(() -> openStream(uri), i -> Observable.just(i), IoUtils::close)
          .flatMap(projectDatastore::importProject)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(project -> {
            surface.setProject(project);
          }, error -> {
            new AlertDialog.Builder(this).setTitle(R.string.error_title)
                .setMessage(R.string.error_loading_external_project)
                .setPositiveButton(R.string.confirm, (dialog, which) -> finish())
                .show();
          });
    } else {
      new AlertDialog.Builder(this).setTitle(R.string.error_title)
          .setMessage(R.string.error_loading_external_unknown)
          .setPositiveButton(R.string.confirm, (dialog, which) -> finish())
          .show();
    }
  }

  /**
   * First guide step: highlights the ib_fill view, places the first tip layout above it at
   * dp-converted offsets, and paints a bitmap into the highlight area.
   */
  private CommonGuideLayer getLayer0() {
    CommonGuideLayer layer = new CommonGuideLayer(this);
    layer.addHighlightTarget(tools.findViewById(R.id.ib_fill))
        .withExtraView(
            LayoutInflater.from(this).inflate(R.layout.tool_guide_one, null), DensityUtil.dp2px(-5), DensityUtil.dp2px(35),
            Location.TO_TOP);
    layer.setOnLayerClickListener(new CommonGuideLayer.OnLayerClickListener() {
      @Override
      public void onClick(int targetIndex, @NonNull ILayerController controller) {
        // Only a non-negative target index advances to the next layer; other clicks leave the
        // guide where it is.
        if (targetIndex >= 0) {
          controller.goNext();
        }
      }
    });
    layer.setOnHighLightDrawListener(new CommonGuideLayer.OnHighLightDrawListener() {
      @Override
      public void onDraw(int index, @NonNull Rect boundary, @NonNull Canvas canvas,
          @NonNull Paint paint) {
        // The bitmap is decoded on every draw call and painted 2 px in from the highlight's
        // top-left corner.
        Bitmap decodeResource =
            BitmapFactory.decodeResource(getResources(), R.drawable.ic_fill_selected);
        Paint paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawBitmap(decodeResource, boundary.left + 2, boundary.top + 2, paint2);
      }
    });
    return layer;
  }

  /**
   * Second guide step: same structure as the first, targeting the brushes view with a larger
   * vertical offset for its tip.
   */
  private CommonGuideLayer getLayer1() {
    CommonGuideLayer layer = new CommonGuideLayer(this);
    layer.addHighlightTarget(tools.findViewById(R.id.brushes))
        .withExtraView(
            LayoutInflater.from(this).inflate(R.layout.tool_guide_two, null), DensityUtil.dp2px(-5), DensityUtil.dp2px(70),
            Location.TO_TOP);
    layer.setOnLayerClickListener(new CommonGuideLayer.OnLayerClickListener() {
      @Override
      public void onClick(int targetIndex, @NonNull ILayerController controller) {
        if (targetIndex >= 0) {
          controller.goNext();
        }
      }
    });

    layer.setOnHighLightDrawListener(new CommonGuideLayer.OnHighLightDrawListener() {
      @Override
      public void onDraw(int index, @NonNull Rect boundary, @NonNull Canvas canvas,
          @NonNull Paint paint) {
        Bitmap decodeResource =
            BitmapFactory.decodeResource(getResources(), R.drawable.brush);
        Paint paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawBitmap(decodeResource, boundary.left + 2 , boundary.top + 2, paint2);
      }
    });
    return layer;
  }

  /**
   * Third guide step: targets view_placeholder with no offset and draws its bitmap exactly at the
   * highlight corner.
   */
  private CommonGuideLayer getLayer2() {
    CommonGuideLayer layer = new CommonGuideLayer(this);
    layer.addHighlightTarget(tools.findViewById(R.id.view_placeholder))
        .withExtraView(
            LayoutInflater.from(this).inflate(R.layout.tool_guide_three, null), 0,0, Location.TO_TOP);
    layer.setOnLayerClickListener(new CommonGuideLayer.OnLayerClickListener() {
      @Override
      public void onClick(int targetIndex, @NonNull ILayerController controller) {
        if (targetIndex >= 0) {
          controller.goNext();
        }
      }
    });

    layer.setOnHighLightDrawListener(new CommonGuideLayer.OnHighLightDrawListener() {
      @Override
      public void onDraw(int index, @NonNull Rect boundary, @NonNull Canvas canvas,
          @NonNull Paint paint) {
        Bitmap decodeResource =
            BitmapFactory.decodeResource(getResources(), R.drawable.paint_hight);

        Paint paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawBitmap(decodeResource, boundary.left , boundary.top , paint2);
      }
    });
    return layer;
  }
  /**
   * Last guide step: targets the sampler with two tip views, one above and shifted right by 40 dp,
   * one bottom-aligned and shifted left by 40 dp. No click listener is set on this layer.
   */
  private CommonGuideLayer getLayer3() {
    CommonGuideLayer layer = new CommonGuideLayer(this);
    layer.addHighlightTarget(sampler)
        .withExtraView(
            LayoutInflater.from(this).inflate(R.layout.tool_guide_four, null), DensityUtil.dp2px(40),0, Location.TO_TOP);
    layer.withExtraView(
        LayoutInflater.from(this).inflate(R.layout.tool_guide_five, null), DensityUtil.dp2px(-40),0, Location.ALIGN_BOTTOM);
    layer.setOnHighLightDrawListener(new CommonGuideLayer.OnHighLightDrawListener() {
      @Override
      public void onDraw(int index, @NonNull Rect boundary, @NonNull Canvas canvas,
          @NonNull Paint paint) {
        Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The circle is sized from the full display metrics rather than the highlight boundary
        // passed in.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
         circlePaint.setColor(Color.parseColor("#c0ffffff")); // 使用ARGB调出自己喜欢的颜色
        // The circle is centered horizontally, 44 dp above the vertical middle, with a radius of
        // half the width minus 40 dp. On a 1080x1920 screen where 44 dp is 132 px and 40 dp is 120
        // px, that gives center (540, 828) and radius 420.
        canvas.drawCircle(dm.widthPixels/2, dm.heightPixels/2-DensityUtil.dp2px(44),
            dm.widthPixels/2-DensityUtil.dp2px(40),circlePaint);
      }
    });
    return layer;
  }

  /**
   * Wraps the checked FileNotFoundException in RuntimeException so it can be thrown from the
   * resource-factory lambdas of Observable.using.
   */
  private InputStream openStream(Uri uri) throws RuntimeException {
    try {
      return getContentResolver().openInputStream(uri);
    } catch (FileNotFoundException ex) {
      throw new RuntimeException(ex);
    }
  }

  /**
   * The surface pauses before the superclass and, in onResume, resumes after it; isResumed marks
   * the span between.
   */
  @Override protected void onPause() {
    surface.onPause();
    isResumed = false;
    super.onPause();
  }

  @Override protected void onResume() {
    super.onResume();
    isResumed = true;
    surface.onResume();
  }

  /**
   * Shows the brush name and size tip and schedules it to hide 1.5 s later. Each later event
   * removes the pending hide first, so the tip stays until 1.5 s after the last event; events at 0
   * s and 1.0 s hide it at 2.5 s.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void handle(BrushProp prop) {
    ll_tip.setVisibility(View.VISIBLE);
    tv_tip_one.setText(prop.getName());
    tv_tip_two.setText(prop.getSize());
    Message message = new Message();
    message.what = 1;
    // tipCount only records whether a hide has ever been scheduled; it is set to 1 once and never
    // reset.
    if (tipCount == 0) {
      tipCount = 1;
      handler.sendMessageDelayed(message, 1500);
    } else {
      handler.removeMessages(1);
      handler.sendMessageDelayed(message, 1500);
    }
  }

  int tipCount = 0;
  /**
   * The no-argument Handler binds to the looper of the thread creating the activity, so the hide
   * runs on the UI thread; only message code 1 is acted on.
   */
  private Handler handler = new Handler() {
    @Override public void handleMessage(Message msg) {
      if (msg.what == 1) {
        ll_tip.setVisibility(View.INVISIBLE);
      }
      super.handleMessage(msg);
    }
  };

  /**
   * Releases the surface and cancels the tool-pane subscriptions before the superclass, then
   * unregisters from the event bus and releases the status-bar helper.
   */
  @Override protected void onDestroy() {
    surface.destroy();
    subscriptions.unsubscribe();
    super.onDestroy();
    EventBus.getDefault().unregister(this);
    ImmersionBar.with(this)
        .destroy();
  }

  /**
   * Back does not finish directly; it shows the same confirmation dialog as the finish button.
   */
  @Override
  public void onBackPressed() {
    leaveThisActivity();
  }
  /**
   * Confirm dismisses the dialog and finishes; cancel only dismisses it. Nothing is saved on
   * either path.
   */
  private void leaveThisActivity() {
    View.OnClickListener sure = new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        mDialogFactory.dismissDialog();
        finish();
      }
    };
    View.OnClickListener cancel = new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        mDialogFactory.dismissDialog();
      }
    };
    mDialogFactory.finishNotSaveImageDialog(sure,cancel);
  }

  /**
   * Returns true at once. The real up-navigation waits for the save callback and is skipped if the
   * activity paused in the meantime.
   */
  @Override public boolean onSupportNavigateUp() {
    saveThen(() -> {
      if (isResumed) {
        super.onSupportNavigateUp();
      }
    });
    return true;
  }

  /**
   * Starts a save only when none is running, so repeated calls while saving are ignored. The
   * completion callback is moved onto the UI thread before it clears saving, cancels the dialog
   * and runs next. It returns null because the surface's callback type expects a value.
   */
  private void saveThen(Action0 next) {
    if (!saving) {
      saving = true;
      saveDialog = new ProgressDialog.Builder(this).setMessage(R.string.saving_message)
          .setCancelable(false)
          .create();
      saveDialog.show(500);
      surface.requestSave(() -> {
        runOnUiThread(() -> {
          saving = false;
          if (saveDialog != null) saveDialog.cancel();
          next.call();
        });
        return null;
      });
    }
  }

  /**
   * The export target is a new temp .jpg in exportDir, and ExportListener dismisses the dialog on
   * success. If creating the file throws, the dialog is dismissed and an error dialog is shown.
   */
  private void doExport() {
    loading = new ProgressDialog.Builder(this).setMessage(R.string.message_exporting).show();
    try {
      // Each export gets a fresh, uniquely named temp file prefixed pigment in exportDir.
      surface.export(File.createTempFile("pigment", ".jpg", exportDir), new ExportListener());
    } catch (IOException e) {
      e.printStackTrace();
      if (loading != null) {
        loading.dismiss();
        loading = null;
      }
      new AlertDialog.Builder(this).setTitle(R.string.error_title)
          .setPositiveButton(R.string.confirm, null)
          .show();
    }
  }

  /**
   * Gives the pane the eraser and every BrushManager brush, each added with position -1. It then
   * looks up the last-used brush name and a fallback. The brush finally selected in the pane is
   * element 0 of the BrushManager list.
   */
  private void createBrushes(Context context) {
    tools.setEraser(BrushManager.eraser(context));
    Iterable<Brush> brushes = BrushManager.brushes(context);
    Observable.from(brushes).subscribe(b -> {
      tools.addBrush(b, -1);
    });

    String last = brushPreferences.lastBrushName();
    // A one-element array lets the lambdas store a result, since captured locals must be
    // effectively final.
    Brush[] found = { null };
    // first with a predicate signals an error when no brush matches; the error callback logs it
    // and found[0] stays null.
    Observable.from(brushes).first(b -> last.equals(b.getName())).subscribe(b -> {
      found[0] = b;
    }, error -> Log.e("输出异常", "输出异常"));
    if (found[0] == null) {
      String name = "填充";
      // firstOrDefault yields the brush with the matching name, or element 0 of the list if none
      // matches.
      Observable.from(brushes).firstOrDefault(BrushManager.brushes(context).get(0), b -> name.equals(b.getName()))
          .subscribe(b -> {
            found[0] = b;
          });
    }
    tools.selectBrush(BrushManager.brushes(context).get(0));
  }

  /**
   * Runs when the surface's canvas exists. It initializes every pane brush and the eraser on the
   * surface and subscribes to undo/redo availability on the main thread so the buttons track it.
   * It then dismisses the loading dialog, hides the overlay and posts FinishLoadingEvent(1).
   */
  @Override public void onCanvasReady() {
    for (Brush b : tools.brushes()) {
      surface.initBrush(b);
    }
    surface.initBrush(tools.eraser());
    surface.hasUndos()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(bool -> {
          hasUndos = bool;
          iv_undo.setEnabled(hasUndos);
        });
    surface.hasRedos()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(bool -> {
          hasRedos = bool;
          iv_redo.setEnabled(hasRedos);
        });
    if (loading != null) {
      loading.dismiss();
      loading = null;
    }
    // Calling beginDelayedTransition before the visibility change makes the overlay's removal
    // animate.
    TransitionManager.beginDelayedTransition(root);
    overlay.setVisibility(View.GONE);
    onboardingManager.onPageLoaded();
    EventBus.getDefault().post(new FinishLoadingEvent(1));
  }

  /**
   * Inner class so it can start the next activity and dismiss the activity's shared loading
   * dialog.
   */
  class ExportListener implements EditSurface.OnExportListener {
    /**
     * Passes the exported file's absolute path as the path extra to FinalizationActivity, then
     * closes the export dialog.
     */
    @Override public void onExportComplete(File image) {
      Intent intent = new Intent(EditActivity.this, FinalizationActivity.class);
      intent.putExtra("path", image.getAbsolutePath());
      startActivity(intent);
      if (loading != null) {
        loading.dismiss();
        loading = null;
      }
    }

    /**
     * Failure is logged, and the export dialog is closed.
     */
    @Override public void onExportFailed(Throwable e) {
      Log.e("输出异常", "输出异常");
      if (loading != null) {
        loading.dismiss();
        loading = null;
      }
    }
  }

  /**
   * Only request code 1 with result code 18 does anything: it clears the watermark, resumes the
   * surface and runs a new export. Other request codes go to the superclass, and request 1 with
   * any other result is ignored.
   */
  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    switch (requestCode) {
      case 1:
        if (resultCode == 18) {
          surface.setWatermark(null);
          surface.onResume();
          doExport();
        }
        break;
      default:
        super.onActivityResult(requestCode, resultCode, data);
    }
  }

  /**
   * Rounds to the nearest pixel by adding 0.5 before truncating. For example, 3 dp at density 1.5
   * is 4.5, plus 0.5 gives 5.
   */
  public static int dp2px(Context context, float dpValue) {
    final float scale = context.getResources().getDisplayMetrics().density;
    return (int) (dpValue * scale + 0.5f);
  }

  /**
   * Truncates without rounding, unlike dp2px. For example, 15 sp at a scaledDensity of 1.3 gives
   * about 19.5, so 19.
   */
  public static int sp2px(Context context, float spValue) {
    final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
    return (int) (spValue * fontScale);
  }

}
