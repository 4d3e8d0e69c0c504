package com.norterix.moke;

import android.app.Activity;

import org.junit.Test;

/**
 * The start runner (README: mvn -B test -Dtest=StartApp): starts the backend replacement, launches the manifest's launcher
 * activity, lets the splash run, follows the screens it starts and prints each one with its visible texts.
 */
public class StartApp extends UiTest {

    @Test
    public void launcherToFirstScreen() {
        Activity shown = launch();
        print(shown);
        later(1000);
        while (started()) {
            shown = next();
            print(shown);
            later(1000);
        }
    }

    private static void print(Activity a) {
        System.out.println("[StartApp] screen " + a.getClass().getName() + (a.isFinishing() ? " (finishing)" : "")
                + "\n[StartApp]   texts " + texts(a));
    }
}
