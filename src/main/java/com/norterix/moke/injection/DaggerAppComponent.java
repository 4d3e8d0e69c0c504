/*
 * Implements the component by building one provider per binding in initialize, then routing every
 * accessor and inject call through those providers. Bindings wrapped in DoubleCheck.provider are
 * created on their first get and return that same instance afterwards. The tablet flag, the two
 * project directories and the onboarding manager are not wrapped, so they are produced anew at
 * every use. A component comes only from the Builder, which requires an AppModule and supplies a
 * default DataModule.
 */
package com.norterix.moke.injection;

import android.app.Application;
import android.content.SharedPreferences;

import com.norterix.moke.App;
import com.norterix.moke.App_MembersInjector;
import com.norterix.moke.data.ApiModule;
import com.norterix.moke.data.BrushPreferences;
import com.norterix.moke.data.DataModule;
import com.norterix.moke.data.DataModule_BrushPreferencesFactory;
import com.norterix.moke.data.DataModule_ProjectDatastoreFactory;
import com.norterix.moke.data.DataModule_ProjectDirectoryFactory;
import com.norterix.moke.data.DataModule_ProjectExportDirFactory;
import com.norterix.moke.data.DataModule_ProvidedBoardingManagerFactory;
import com.norterix.moke.data.DataModule_SchedulerTransformerFactory;
import com.norterix.moke.data.ProjectDatastore;
import com.norterix.moke.data.SchedulerTransformer;
import com.norterix.moke.features.editor.EditActivity;
import com.norterix.moke.features.editor.EditActivity_MembersInjector;
import com.norterix.moke.features.editor.onboarding.OnboardingManager;
import com.norterix.moke.home.activity.PaintItemActivity;
import com.norterix.moke.home.activity.PaintItemActivity2;
import com.norterix.moke.home.activity.PaintItemActivity2_MembersInjector;
import com.norterix.moke.home.activity.PaintItemActivity_MembersInjector;
import com.norterix.moke.views.ToolView;
import com.norterix.moke.views.ToolView_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {

  /**
   * Held so the private helper methods can call data-module methods directly. It is set in
   * initialize before any helper can run.
   */
  private DataModule dataModule;

  /**
   * Cached, so every binding receives the same Application that the AppModule was built with.
   */
  private Provider<Application> applicationProvider;

  private Provider<SharedPreferences> sharedPrefsProvider;

  /**
   * This factory is left uncached, so each get reads the resource again.
   */
  private AppModule_IsTabletFactory isTabletProvider;

  private Provider<BrushPreferences> brushPreferencesProvider;

  /**
   * Only the project datastore uses this factory; the App and the activities get the project
   * directory through projectDirectory instead.
   */
  private DataModule_ProjectDirectoryFactory projectDirectoryProvider;

  private DataModule_ProjectExportDirFactory projectExportDirProvider;

  private Provider<ProjectDatastore> projectDatastoreProvider;

  private Provider<SchedulerTransformer> schedulerTransformerProvider;

  /**
   * Cached, so the images directory is cleared once per component no matter how many objects
   * receive it.
   */
  private Provider<File> ImageFileDirProvider;

  private Provider<File> ExportDirProvider;

  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Calls the module method again on every injection instead of reusing an earlier result.
   */
  private File projectDirectory() {
    return DataModule_ProjectDirectoryFactory.proxyProjectDirectory(dataModule, applicationProvider.get());
  }

  private File projectExportDir() {
    return DataModule_ProjectExportDirFactory.proxyProjectExportDir(dataModule, applicationProvider.get());
  }

  /**
   * Builds a new onboarding manager for each editor injection, backed by the shared preferences
   * instance.
   */
  private OnboardingManager getOnboardingManager() {
    return DataModule_ProvidedBoardingManagerFactory.proxyProvidedBoardingManager(
            dataModule, sharedPrefsProvider.get()
    );
  }

  /**
   * The order of these steps matters. The application provider must exist before the factories
   * that capture it, shared preferences before brush preferences, and both project directory
   * factories before the datastore that holds them.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.applicationProvider =
        DoubleCheck.provider(AppModule_ApplicationFactory.create(builder.appModule));
    this.sharedPrefsProvider =
        DoubleCheck.provider(AppModule_SharedPrefsFactory.create(builder.appModule, applicationProvider));
    this.isTabletProvider =
        AppModule_IsTabletFactory.create(builder.appModule, applicationProvider);
    this.brushPreferencesProvider =
        DoubleCheck.provider(DataModule_BrushPreferencesFactory.create(builder.dataModule, sharedPrefsProvider, isTabletProvider));
    this.ImageFileDirProvider =
        DoubleCheck.provider(AppModule_ImageFileDirFactory.create(builder.appModule, applicationProvider));
    // Cached too, so the exports directory is emptied once and later injections keep its files.
    this.ExportDirProvider =
        DoubleCheck.provider(AppModule_ExportDirFactory.create(builder.appModule, applicationProvider));
    // Copied from the builder, which has already replaced a missing data module with a default
    // one.
    this.dataModule = builder.dataModule;
    this.projectDirectoryProvider =
        DataModule_ProjectDirectoryFactory.create(builder.dataModule, applicationProvider);
    this.projectExportDirProvider =
        DataModule_ProjectExportDirFactory.create(builder.dataModule, applicationProvider);
    this.projectDatastoreProvider =
        DoubleCheck.provider(DataModule_ProjectDatastoreFactory.create(builder.dataModule, projectDirectoryProvider, projectExportDirProvider));
    this.schedulerTransformerProvider =
        DoubleCheck.provider(DataModule_SchedulerTransformerFactory.create(builder.dataModule));
  }

  @Override
  public Application application() {
    return applicationProvider.get();
  }

  @Override
  public BrushPreferences brushPrefs() {
    return brushPreferencesProvider.get();
  }

  @Override
  public File exportDir() {
    // The first call creates and empties the exports directory; later calls return that same File.
    return ExportDirProvider.get();
  }

  @Override
  public File imageFileDir() {
    return ImageFileDirProvider.get();
  }

  @Override
  public void inject(App app) {
    injectApp(app);
  }

  @Override
  public void inject(ToolView toolView) {
    injectToolView(toolView);
  }

  @Override
  public void inject(PaintItemActivity2 paintItemActivity2) {
    injectPaintItemActivity2(paintItemActivity2);
  }

  @Override
  public void inject(PaintItemActivity paintItemActivity) {
    injectPaintItemActivity(paintItemActivity);
  }

  @Override
  public void inject(EditActivity editActivity) {
    injectEditActivity(editActivity);
  }

  @Override
  public ProjectDatastore projectDatastore() {
    return projectDatastoreProvider.get();
  }

  @Override
  public SchedulerTransformer schedulerTransformer() {
    return schedulerTransformerProvider.get();
  }

  @Override
  public SharedPreferences sharedPrefs() {
    return sharedPrefsProvider.get();
  }

  private App injectApp(App instance) {
    // The first exportDir() call and the first ImageFileDirProvider.get() anywhere in the
    // component are what empty those directories. Whichever injection or accessor runs first
    // therefore triggers the deletion.
    App_MembersInjector.injectExportDir(instance, exportDir());
    App_MembersInjector.injectProjectDirectory(instance, projectDirectory());
    App_MembersInjector.injectProjectExportDir(instance, projectExportDir());
    App_MembersInjector.injectImageFileDir(instance, ImageFileDirProvider.get());
    return instance;
  }

  private ToolView injectToolView(ToolView instance) {
    ToolView_MembersInjector.injectBrushPreferences(instance, brushPreferencesProvider.get());
    return instance;
  }

  private PaintItemActivity2 injectPaintItemActivity2(PaintItemActivity2 instance) {
    PaintItemActivity2_MembersInjector.injectProjectDatastore(instance, projectDatastoreProvider.get());
    PaintItemActivity2_MembersInjector.injectSharedPreferences(instance, sharedPrefsProvider.get());
    PaintItemActivity2_MembersInjector.injectImageFileDir(instance, ImageFileDirProvider.get());
    PaintItemActivity2_MembersInjector.injectProjectExportDir(instance, projectExportDir());
    return instance;
  }

  private PaintItemActivity injectPaintItemActivity(PaintItemActivity instance) {
    PaintItemActivity_MembersInjector.injectProjectDatastore(instance, projectDatastoreProvider.get());
    PaintItemActivity_MembersInjector.injectSharedPreferences(instance, sharedPrefsProvider.get());
    PaintItemActivity_MembersInjector.injectImageFileDir(instance, ImageFileDirProvider.get());
    PaintItemActivity_MembersInjector.injectProjectExportDir(instance, projectExportDir());
    return instance;
  }

  private EditActivity injectEditActivity(EditActivity instance) {
    EditActivity_MembersInjector.injectProjectDatastore(instance, projectDatastoreProvider.get());
    EditActivity_MembersInjector.injectBrushPreferences(instance, brushPreferencesProvider.get());
    EditActivity_MembersInjector.injectExportDir(instance, exportDir());
    // Each EditActivity injection gets its own onboarding manager. The datastore and brush
    // preferences, by contrast, are shared.
    EditActivity_MembersInjector.injectOnboardingManager(instance, getOnboardingManager());
    return instance;
  }

  /**
   * Collects the modules before building. Each build call makes a separate component with its own
   * caches, even when it reuses the same modules.
   */
  public static final class Builder {
    private DataModule dataModule;
    private AppModule appModule;

    private Builder() {
    }

    public AppComponent build() {
      // There is no default AppModule because one needs the Application, so building without one
      // throws IllegalStateException.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      // A DataModule can be made with no arguments, so a missing one is created here rather than
      // rejected.
      if (dataModule == null) {
        this.dataModule = new DataModule();
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    @Deprecated
    public Builder apiModule(ApiModule apiModule) {
      Preconditions.checkNotNull(apiModule);
      return this;
    }

    public Builder dataModule(DataModule dataModule) {
      // Replaces the default data module; passing null throws a NullPointerException.
      this.dataModule = Preconditions.checkNotNull(dataModule);
      return this;
    }
  }
}
