package com.norterix.moke.login.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.norterix.moke.App;

/**
 * Base of the login, register and reset-password screens: each one joins App's activity list, so
 * that removeAllActivity() closes the whole sign-in flow once it succeeds.
 */
public class BaseActivity extends AppCompatActivity {
    private App mApp;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mApp = (App) getApplication();
        mApp.addActivity(this);
    }

    public void removeAllActivity() {
        mApp.removeAllActivity();
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        mApp.removeActivity(this);
        super.onDestroy();
    }
}
