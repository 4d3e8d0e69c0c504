/*
 * Dagger module wiring the data layer: a singleton scheduler transformer, singleton brush
 * preferences, the projects and project_exports directories, the project datastore built from
 * those two directories, and an onboarding manager. The directory providers are unscoped, so each
 * request for them repeats their filesystem work, and for exports that includes emptying the
 * directory. Thread switching goes through shared stateless transformers that subscribe on the IO
 * scheduler and deliver on the Android main thread.
 */
package com.norterix.moke.data;

import android.app.Application;
import android.content.SharedPreferences;

import com.norterix.moke.features.editor.onboarding.OnboardingManager;

import dagger.Provides;

import java.io.File;

import javax.inject.Named;
import javax.inject.Singleton;

import kotlin.io.FilesKt;

import rx.Observable;
import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@dagger.Module
public final class DataModule {

    @Singleton
    @Provides
    public final SchedulerTransformer schedulerTransformer() {
        return new SchedulerTransformerImpl();
    }

    @Singleton
    @Provides
    public final BrushPreferences brushPreferences(SharedPreferences sharedPreferences, Boolean isTablet) {
        return new BrushPreferences(sharedPreferences, isTablet);
    }

    @Provides
    @Named("projects")
    public final File projectDirectory(Application application) {
        // The app's external files area is preferred; only when a non-directory file already sits
        // at that path does the code switch to internal storage.
        File projectDir = new File(application.getExternalFilesDir(null), "projects");
        if (projectDir.exists()) {
            if (projectDir.isDirectory()) {
                // Already exists
            } else {
                projectDir = new File(application.getFilesDir(), "projects");
            }
        }
        // Creates the chosen directory, with any missing parents, only when nothing exists there
        // yet.
        if (!projectDir.exists()) {
            projectDir.mkdirs();
        }
        return projectDir;
    }

    @Provides @Named("project_exports") public final File projectExportDir(Application application) {
        File exportDir = new File(application.getExternalFilesDir(null), "project_exports");
        // mkdirs returns false both on failure and when the directory already exists, so
        // isDirectory tells the two apart; only when no directory is there does the code switch to
        // internal storage.
        if (!exportDir.mkdirs()) {
            if (!exportDir.isDirectory()) {
                exportDir = new File(application.getFilesDir(), "project_exports");
            }
        }
        if (!exportDir.exists()) {
            exportDir.mkdirs();
        }
        // Deletes everything inside the export directory, recursively, each time this provider
        // runs, so earlier exports are gone afterwards.
        for (File file : exportDir.listFiles()) {
            FilesKt.deleteRecursively(file);
        }
        return exportDir;
    }

    @Provides @Singleton public final ProjectDatastore projectDatastore(
            @Named("projects") File projectDirectory,
            @Named("project_exports") File projectExportDir) {
        // Returns ProjectRepository behind the ProjectDatastore interface; because it is a
        // singleton, it is built, and its export directory cleared through this path, only once.
        return new ProjectRepository(projectDirectory, projectExportDir);
    }

    @Provides public OnboardingManager providedBoardingManager(SharedPreferences sharedPreferences) {
        return new OnboardingManager(sharedPreferences);
    }

    /**
     * A stateless transformer shared through INSTANCE; the raw type lets this one object serve
     * every element type T.
     */
    static final class ObservableSchedulers<T, R>
            implements Observable.Transformer<T, T> {
        public static final ObservableSchedulers INSTANCE = new ObservableSchedulers();

        /**
         * subscribeOn runs the upstream work on the IO pool, and observeOn delivers results on the
         * Android main thread.
         */
        public final Observable<T> call(Observable<T> it) {
            return it.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }
    }

    static final class SingleSchedulers<T, R> implements Single.Transformer<T, T> {
        public static final SingleSchedulers INSTANCE = new SingleSchedulers();

        public final Single<T> call(Single<T> it) {
            return it.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }
    }

    /**
     * A non-static inner class, so each instance keeps a reference to its DataModule; its methods
     * return the shared transformers cast unchecked to the caller's T, which never alters values
     * because the transformers only change threads.
     */
    public final class SchedulerTransformerImpl implements SchedulerTransformer {
        SchedulerTransformerImpl() {
        }

        public <T> Observable.Transformer<T, T> observableSchedulers() {
            return ObservableSchedulers.INSTANCE;
        }

        public <T> Single.Transformer<T, T> singleSchedulers() {
            return SingleSchedulers.INSTANCE;
        }
    }
}
