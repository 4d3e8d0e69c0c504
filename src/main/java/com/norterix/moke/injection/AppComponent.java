/*
 * Declares the app-wide object graph built from the app, API and data modules. The inject methods
 * fill the fields of objects that already exist, while the accessor methods hand shared objects
 * straight to callers. Because the component is singleton-scoped, a scoped binding returns one
 * instance for the life of each built component.
 */
package com.norterix.moke.injection;

import android.app.Application;
import android.content.SharedPreferences;

import com.norterix.moke.App;
import com.norterix.moke.data.ApiModule;
import com.norterix.moke.data.BrushPreferences;
import com.norterix.moke.data.DataModule;
import com.norterix.moke.data.ProjectDatastore;
import com.norterix.moke.data.SchedulerTransformer;
import com.norterix.moke.features.editor.EditActivity;
import com.norterix.moke.home.activity.PaintItemActivity;
import com.norterix.moke.home.activity.PaintItemActivity2;
import com.norterix.moke.views.ToolView;

import dagger.Component;

import java.io.File;

import javax.inject.Named;
import javax.inject.Singleton;

@Component(
        modules = {
                AppModule.class,
                ApiModule.class,
                DataModule.class
        }
)
@Singleton public
interface AppComponent {
    // Each inject call fills that object's fields in place, so it must run before the object reads
    // any of them.
    void inject(App app);
    void inject(EditActivity editActivity);
    void inject(ToolView toolView);
    void inject(PaintItemActivity2 paintItemActivity2);
    void inject(PaintItemActivity paintItemActivity);

    // The same preferences instance also backs the brush preferences.
    SharedPreferences sharedPrefs();

    /** Backing datastore for all projects. */
    ProjectDatastore projectDatastore();

    BrushPreferences brushPrefs();

    /** Standard transformer for RxJava streams. */
    SchedulerTransformer schedulerTransformer();

    /** Directory for cached images, emptied when created. */
    @Named("images") File imageFileDir();
    /** Directory for cached exported projects. */
    @Named("exports") File exportDir();

    // This is the Application given to the app module, returned unchanged.
    Application application();
}
