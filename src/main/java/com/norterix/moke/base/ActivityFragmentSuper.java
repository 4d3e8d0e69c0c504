package com.norterix.moke.base;

import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

/**
 * Base of the screens that host fragments (a pager of tabs).
 */
public abstract class ActivityFragmentSuper extends AppCompatActivity {

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
