/*
 * Supplies app-level bindings from the Application passed to the constructor: the application
 * itself, a tablet flag read from resources, a private preferences file, a Glide request manager
 * and two cache directories. Each directory method prefers the app's external files area and falls
 * back to internal storage. It then deletes everything already inside, so each call returns an
 * empty directory. Scoping limits that emptying to once per component.
 */
package com.norterix.moke.injection;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.norterix.moke.R;

import dagger.Module;
import dagger.Provides;

import java.io.File;

import javax.inject.Named;
import javax.inject.Singleton;

import kotlin.io.FilesKt;

@Module
public final class AppModule {

    private final Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    @Provides @Singleton public final Application application() {
        return application;
    }

    /**
     * This binding is unscoped, so the resource flag is read again for each request.
     */
    @Provides @SuppressLint("NewApi")
    public final boolean isTablet(Application application) {
        return application.getResources().getBoolean(R.bool.is_tablet);
    }

    @Provides @Singleton
    public SharedPreferences sharedPrefs(Application application) {
        return application.getSharedPreferences("pigment", Context.MODE_PRIVATE);
    }

    @Provides @Singleton
    public RequestManager glide(Application application) {
        return Glide.with(application);
    }

    @Provides @Singleton
    @Named("images")
    public File ImageFileDir(Application application) {
        File file = new File(application.getExternalFilesDir(null), "images");
        // mkdirs returns false when the directory already exists, so the isDirectory check keeps
        // the external path on later runs. Internal storage is used only when the directory was
        // neither created nor already present.
        if (!file.mkdirs() && !file.isDirectory()) {
            file = new File(application.getFilesDir(), "images");
            file.mkdirs();
        }
        // Clear all files from previous runs.
        for (File toDelete : file.listFiles()) {
            // Deletes each entry together with its contents but leaves the directory itself in
            // place.
            FilesKt.deleteRecursively(toDelete);
        }
        return file;
    }

    /**
     * Scoped, so the exports directory is emptied only once per run.
     */
    @Provides @Singleton
    @Named("exports")
    public File ExportDir(Application application) {
        File file = new File(application.getExternalFilesDir(null), "export" + "s");
        if (!file.mkdirs() && !file.isDirectory()) {
            file = new File(application.getFilesDir(), "export" + "s");
            file.mkdirs();
        }
        // Clear all files from previous runs.
        for (File toDelete : file.listFiles()) {
            FilesKt.deleteRecursively(toDelete);
        }
        return file;
    }

}
