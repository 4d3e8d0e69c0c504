/*
 * Lets the user type text in a custom font loaded from assets and send it to one of two preview
 * screens. The vertical button opens ZiKuShowActivity with the trimmed text, even when it is
 * empty. The horizontal button rejects empty input and opens CalligraphyDetailsActivity with the
 * text and type. The clear view empties the input.
 */
package com.norterix.moke.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norterix.moke.R;

public class ZiKuContentActivity extends Activity {

    private TextView baocun;//应用书法
    private RelativeLayout tuichu;
    private TextView tv_ziku_zitie;
    private TextView tv_heng_ban;
    private EditText et_wenzi;//文字
    /**
     * Never changed here, so CalligraphyDetailsActivity always receives "1".
     */
    private String type = "1";
    private View tv_clear;
    private Typeface typeface;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zikucontent);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            getWindow().setStatusBarColor(this.getResources().getColor(R.color.colording));

        }

        initView();
    }

    private void initView() {

        baocun = (TextView) findViewById(R.id.baocun);
        baocun.setText("应用书法");
        tuichu = (RelativeLayout) findViewById(R.id.tuichu);
        tuichu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The field is bound to the tv_shu_ban view, which is the vertical layout button.
        tv_ziku_zitie = (TextView) findViewById(R.id.tv_shu_ban);
        tv_ziku_zitie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ZiKuContentActivity.this, ZiKuShowActivity.class);
                // No emptiness check here, unlike the horizontal button, so an empty string can be
                // passed on.
                intent.putExtra("text", et_wenzi.getText().toString().trim());
                startActivity(intent);
            }
        });

        tv_heng_ban = (TextView) findViewById(R.id.tv_heng_ban);
        tv_heng_ban.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming first means input made only of spaces also counts as empty.
                if (et_wenzi.getText().toString().trim().length() < 1) {
                    Toast.makeText(ZiKuContentActivity.this, "输入不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(getApplicationContext(), CalligraphyDetailsActivity.class);
                    intent.putExtra("text", et_wenzi.getText().toString().trim());
                    intent.putExtra("type", type);
                    startActivity(intent);
                }
            }
        });
        // Assigned after the click listeners above are registered; that works because those
        // listeners read et_wenzi only when clicked, after initView has finished.
        et_wenzi = (EditText) findViewById(R.id.et_wenzi);
        tv_clear = findViewById(R.id.tv_clear);
        // The font is loaded from the asset path fonts/ziti.TTF on every onCreate and applies only
        // to this input field.
        typeface = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/ziti.TTF");
        et_wenzi.setTypeface(typeface);

        tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_wenzi.setText("");
            }
        });
    }

}
