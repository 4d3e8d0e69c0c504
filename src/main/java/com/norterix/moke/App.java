/*
 * Sets up app-wide services at start and holds process-wide state. onCreate stores the instance
 * for getContext, initialises Fresco, builds the Dagger component and injects the four named
 * directory fields. The component can also be reached through getSystemService("component").
 * Static fields carry flags and values between screens, and the activity list lets
 * removeAllActivity finish every tracked screen at once.
 */
package com.norterix.moke;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;

import com.norterix.moke.bean.DiyData;
import com.norterix.moke.injection.AppComponent;
import com.norterix.moke.injection.AppModule;
import com.norterix.moke.injection.DaggerAppComponent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * The Application: builds the Dagger graph, keeps the open activities and the flags that screens
 * hand to each other.
 */
public class App extends Application {

    private static App instance;
    private static AppComponent appComponent;
    /**
     * The same mutable map is returned by getParmarCacherMap, so callers read and change it
     * directly, and its entries live as long as the process.
     */
    private static final Map<String, String> parmarCacherMap = new HashMap<>();

    public static int number;
    public static boolean isReply;
    public static int qzUpdate = -1;
    public static int qzUp = -1;
    public static int phupdate;
    public static int tongzhi;
    public static int delectShoucang;
    public static int hadload;
    public static String isUpdate = "0";
    public static String thirdlogin = "";
    public static String tong_zhi = "";
    public static String nickname = "";
    public static String userid = "";
    public static ArrayList<DiyData> mdiyData2 = new ArrayList<>();

    /**
     * These four fields are null until appComponent.inject(this) runs in onCreate.
     */
    @Inject @Named("exports") File exportDir;
    @Inject @Named("projects") File projectDirectory;
    @Inject @Named("project_exports") File projectExportDir;
    @Inject @Named("images") File imageFileDir;

    private final List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so getContext already returns this instance while the rest of onCreate runs.
        instance = this;
        Fresco.initialize(this);
        appComponent = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
        appComponent.inject(this);
    }

    /** Answers the "component" service that utils.AppUtils asks for. */
    @Override
    public Object getSystemService(String name) {
        if ("component".equals(name)) {
            return appComponent;
        }
        return super.getSystemService(name);
    }

    public static Context getContext() {
        return instance;
    }

    public static AppComponent getAppComponent() {
        return appComponent;
    }

    public static Map<String, String> getParmarCacherMap() {
        return parmarCacherMap;
    }

    public void addActivity(Activity activity) {
        // The contains check keeps each activity in the list once even if it is added again.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void removeAllActivity() {
        // Iterates over a copy so the loop is not disturbed if the list changes while activities
        // are finishing; the list is then emptied either way.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
