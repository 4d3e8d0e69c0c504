/*
 * Lists the font rows (Zikutable) stored through DatabaseManager, lets the user delete them all,
 * and hands a tapped font onward. The "tagTypeface" extra decides where it goes:
 * "DownLoadTypeface" starts ActivityExercise, and "typeface" returns the font to the caller as a
 * result. In both cases this screen then finishes. onCreate loads the rows once, and initView
 * builds the list and listeners on that same list instance.
 */
package com.norterix.moke.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norterix.moke.App;
import com.norterix.moke.R;
import com.norterix.moke.adapter.HadLoadZiKuAdapter;
import com.norterix.moke.bean.Zikutable;
import com.norterix.moke.db.DatabaseManager;
import com.norterix.moke.home.activity.ActivityExercise;

import java.util.List;

/**
 * 已加载字库（sql）
 */
public class HadLoadZiKuActivity extends Activity {


    private static final String FILE_NAME = "ziku.txt"; // 已加载

    private TextView delect;
    /**
     * This is the same list object the adapter displays, so changes made to it in place show up
     * after notifyDataSetChanged.
     */
    private List<Zikutable> queryList;   //从数据库中获取的已加载字库
    private String mStringFormOldCustom;  //来源标识：DownLoadTypeface 或 typeface
    private HadLoadZiKuAdapter hadLoadAdapter;  //已加载字库适配器
    private ListView lv_had_load;
    private RelativeLayout tuichu;  //退出

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hadload_ziku);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.color_fcfcfc));
        }
        // Only the values "DownLoadTypeface" and "typeface" lead to any action in the item click
        // handler.
        mStringFormOldCustom = getIntent().getStringExtra("tagTypeface");

        queryList = DatabaseManager.getInstance().getQueryAll(Zikutable.class);
        for (int i=0;i<queryList.size();i++){
            String zitittf = queryList.get(i).getZitittf();
        }

        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private void initView() {
        tuichu = (RelativeLayout) findViewById(R.id.tuichu);
        delect = (TextView) findViewById(R.id.tv_had_load_delect);
        lv_had_load = (ListView) findViewById(R.id.lv_had_load);
        tuichu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        delect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The shared App.isUpdate flag is set to "1" before the rows are removed.
                App.isUpdate = "1";
                // The list shared with the adapter is cleared in place and then every Zikutable
                // row is deleted. The adapter exists only if rows were present at start, hence the
                // null check.
                queryList.clear();
                DatabaseManager.getInstance().delete(Zikutable.class);
                if (hadLoadAdapter != null) {
                    hadLoadAdapter.notifyDataSetChanged();
                }
            }
        });
        // An empty table at start leaves the ListView with no adapter at all.
        if (queryList.size() > 0) {
            hadLoadAdapter = new HadLoadZiKuAdapter(this, queryList);
            lv_had_load.setAdapter(hadLoadAdapter);
        }

        lv_had_load.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // contentEquals compares the characters of the tag. A tag matching neither branch
                // makes a tap do nothing.
                if (mStringFormOldCustom.contentEquals("DownLoadTypeface")) {   //课程库字体
                    Intent intent = new Intent(HadLoadZiKuActivity.this,ActivityExercise.class);
                    intent.putExtra("typeface", "");

                    intent.putExtra("ziti", queryList.get(i).getZitittf());

                    intent.putExtra("ziti_name", queryList.get(i).getName());

                    // The extras are an empty typeface, the row's ttf and name, and typeface_way
                    // 2. The screen then finishes so it does not stay in the back stack.
                    intent.putExtra("typeface_way", 2);
                    startActivity(intent);
                    finish();
                } else if (mStringFormOldCustom.contentEquals("typeface")) {  //自定义字体
                    // This path sends the same font extras back through setResult with RESULT_OK,
                    // but without typeface_way. The caller receives them only if it started this
                    // screen for a result.
                    Intent intentCustom = new Intent();
                    intentCustom.putExtra("typeface", "");
                    intentCustom.putExtra("ziti", queryList.get(i).getZitittf());
                    intentCustom.putExtra("ziti_name", queryList.get(i).getName());
                    setResult(RESULT_OK, intentCustom);
                    finish();
                }
            }
        });
    }

}
