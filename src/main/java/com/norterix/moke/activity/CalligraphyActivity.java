/*
 * Takes text to look up and a script style, then opens CalligraphyDetailsActivity with the trimmed
 * text under "text" and the style under "type". The two style labels act as a toggle. Each click
 * moves the highlight background to the tapped label and sets type, "1" for kai and "0" for li.
 * The field type keeps the current choice until the search button sends it.
 */
package com.norterix.moke.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norterix.moke.R;

public class CalligraphyActivity extends AppCompatActivity {
    private RelativeLayout fanhui;
    private TextView textView1;
    private EditText editText;
    private TextView button;
    private Typeface typeface;
    private TextView li;
    private TextView kai;
    /**
     * The default "1" matches the kai label being highlighted in onCreate. If one changes, the
     * other must change with it.
     */
    private String type="1";//1为楷体、0为隶体
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shuru);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.colording));
        }
        textView1 = (TextView) findViewById(R.id.app_name);
        textView1.getPaint().setFakeBoldText(true);
        textView1.setText("藏字阁");
        editText = (EditText) findViewById(R.id.et_wenzi);
        button = (Button) findViewById(R.id.bt_sou);
        li = (TextView) findViewById(R.id.liti);
        kai = (TextView) findViewById(R.id.kaiti);
        // The initial highlight goes on kai to match the default type.
        kai.setBackgroundResource(R.drawable.yingyong_03);
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Empty or whitespace-only input is refused with a toast, and no screen is opened.
                if (editText.getText().toString().trim().equals("")) {
                    Toast.makeText(getApplicationContext(), "输入框不能为空！", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(getApplicationContext(), CalligraphyDetailsActivity.class);
                    // The text is trimmed again here, so the extra never has leading or trailing
                    // spaces.
                    intent.putExtra("text",editText.getText().toString().trim());
                    intent.putExtra("type", type);
                    startActivity(intent);
                }
            }
        });
        li.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Selecting li clears kai's highlight and switches type to "0", so only one label
                // looks selected at a time.
                kai.setBackgroundResource(R.color.colorText);
                li.setBackgroundResource(R.drawable.yingyong_03);
                type="0";
            }
        });
        kai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Selecting kai restores the default look and type "1".
                kai.setBackgroundResource(R.drawable.yingyong_03);
                li.setBackgroundResource(R.color.colorText);
                type="1";
            }
        });
        fanhui = (RelativeLayout) findViewById(R.id.tuichu);
        // The back area just closes this screen. The chosen style is not saved anywhere.
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
