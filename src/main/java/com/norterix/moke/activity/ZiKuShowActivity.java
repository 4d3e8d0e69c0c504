/*
 * Shows the text passed to it in the launching intent as a single horizontal row of grid columns,
 * one column per line, with shorter lines padded by full-width spaces to the length of the longest
 * one. initView splits the text into lines. It finds the longest line length and stores it in a
 * field that GridViewAdapter reads when drawing each item, then sizes the GridView so every line
 * fits in one row. A settings icon opens a popup whose three background options each record a
 * choice in colors_choose before opening a second popup, which holds a grid of 112 colour swatches
 * placed at a vertical offset chosen by that value. Both popups are built on first use and reused
 * afterwards.
 */
package com.norterix.moke.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.norterix.moke.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Closing is done by tapping the tuichu area, which only calls finish.
 */
public class ZiKuShowActivity extends Activity {

    private ScrollView activity_main;
    private GridView ll_content;
    private String text_content;
    private String[] strs;
    private RelativeLayout tuichu;
    private TextView baocun;
    private ImageView iv_ziku_set;
    private PopupWindow popupWindow;
    private View view;
    /**
     * Shared with GridViewAdapter2, which stores each swatch's layout params here while forcing
     * its height. initView declares a local variable of the same name, so it never touches this
     * field.
     */
    ViewGroup.LayoutParams params;
    private GridView gv_colors;
    private PopupWindow popupWindow2;
    private View view2;
    /**
     * Holds the lines of text_content in order, one per grid column. GridViewAdapter keeps this
     * same list object rather than a copy.
     */
    private List<String> cityList = new ArrayList<>();
    /**
     * Length in chars of the longest line, read by GridViewAdapter.getView to decide the padding.
     * It stays 0 when the text has a single line, because the scan only compares from index 1.
     */
    private int longestLineLength=0;
    /**
     * Running maximum used as the update bound during the scan. It is always written together with
     * longestLineLength, so the two end equal.
     */
    private int longestLengthSoFar=0;
    private ImageView iv_background;
    private ImageView iv_line_background;
    private ImageView iv_text_background;
    private LinearLayout ll_pic_word;
    private ImageView iv_had_load_zitie;

    /**
     * The layout is set before initView runs so that its findViewById calls can resolve the views.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zikushow);

        // setStatusBarColor only exists from API 21, and the window must draw system bar
        // backgrounds for the colour to take effect, hence the version guard and the flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Colour the status bar
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.colording));
        }


        initView();
    }

    private void initView() {
        // Expects a "text" string extra. String.split drops trailing empty strings, so "a\nb\n\n"
        // yields two lines, while an empty text still yields one empty line.
        text_content = getIntent().getStringExtra("text");
        strs = text_content.split("\n");
        int length=strs.length;



        activity_main = (ScrollView) findViewById(R.id.activity_main);
        baocun = (TextView) findViewById(R.id.app_name);
        baocun.setText("");

        tuichu = (RelativeLayout) findViewById(R.id.tuichu);
        tuichu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        iv_ziku_set = (ImageView) findViewById(R.id.iv_ziku_set);
        iv_ziku_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showWindow(view);
            }
        });
        ll_content = (GridView) findViewById(R.id.grid);



        for (int i=0;i<strs.length;i++)
        {
            cityList.add(strs[i]);
        }


        // 找出最长一行的字数
        for(int j=0;j<strs.length;j++)
        {
           // Each adjacent pair (j-1, j) is compared, and the longer line is checked against the
           // running maximum. Every line belongs to some pair, so the overall maximum is found
           // whenever there are at least two lines. Example with "ab", "abcd", "abc": at j=1, 4
           // beats 0 and is stored. At j=2, 3 is not longer than 4 and 4 is not above 4, so 4 is
           // kept. Equal lengths take the else branch, which is harmless.
           if(j!=0)
            {
                if(cityList.get(j).length()>cityList.get(j-1).length())
                {
                    if(cityList.get(j).length()>longestLengthSoFar) {
                        longestLineLength=cityList.get(j).length();
                        longestLengthSoFar=cityList.get(j).length();
                    }

                }else
                {
                    if(cityList.get(j-1).length()>longestLengthSoFar) {
                        longestLineLength=cityList.get(j-1).length();
                        longestLengthSoFar=cityList.get(j-1).length();
                    }
                }

            }
        }

        // size also becomes the column count, so all lines sit side by side in one row.
        int size = cityList.size();
        int length2 = 40;
        int gridviewWidth = 0;
        int itemWidth = 0;

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        // Each column gets 44 dp of grid width but only a 40 dp item. Example: 3 lines at density
        // 2.0 give a 264 px wide grid with 80 px columns.
        gridviewWidth = (int) (size*44 * density);
        itemWidth = (int) (length2 * density);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth,
                LinearLayout.LayoutParams.MATCH_PARENT);
        ll_content.setLayoutParams(params); // 设置GirdView布局参数,横向布局的关键
        ll_content.setColumnWidth(itemWidth); // 设置列表项宽
       // setHorizontalSpacing takes pixels, so unlike the widths above, this 9 is not scaled by
       // density.
       ll_content.setHorizontalSpacing(9); // 设置列表项水平间距
       // NO_STRETCH keeps every column at exactly itemWidth instead of spreading the columns over
       // the grid width.
       ll_content.setStretchMode(GridView.NO_STRETCH);
       ll_content.setNumColumns(size); // 设置列数量=列表集合数
       // The adapter is set only after longestLineLength has been computed above, because getView
       // reads that field for every item it draws.
       GridViewAdapter adapter = new GridViewAdapter(getApplicationContext(), cityList);
         ll_content.setAdapter(adapter);
    }
    /**
     * GridView的适配器
     */
    public class GridViewAdapter extends BaseAdapter {
        /**
         * The activity's cityList itself, so its size and order decide the columns.
         */
        List<String> list;
        Context context;

        public GridViewAdapter(Context _context, List<String> _list) {
            list = _list;
            context = _context;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            // A fresh item view is inflated on every call and convertView is ignored, so text from
            // an earlier position never carries over.
            view = LayoutInflater.from(context).inflate(R.layout.horizontal_list_item, null);
            TextView tvCity = (TextView) view.findViewById(R.id.text_list_item);

            String lineText=list.get(position);
            StringBuffer paddedLine=new StringBuffer();
            // Lines as long as longestLineLength are shown as is. A shorter line gets two full-width spaces per
            // missing character, so its padded text lines up with the longest line. Example: longestLineLength
            // 5 and "ab" give three iterations and six spaces. A line longer than longestLineLength is never
            // padded, because the loop bound goes negative.
            if(lineText.length()==longestLineLength)
            {
                tvCity.setText(list.get(position));
            }else
            {
                // 用全角空格补齐到最长一行
                paddedLine.append(list.get(position));
                for(int i=0;i<longestLineLength-lineText.length();i++)
                {
                    paddedLine.append("　　");
                    // Logs once per padding iteration, with the target length and the line's own
                    // length.
                    Log.e("aaaaaa",longestLineLength+"&&&"+lineText.length());
                }
                tvCity.setText(paddedLine.toString());
            }

            return view;
        }

    }


    /**
     * The popup and its listeners are created only inside the null check, on the first call. Later
     * calls reuse the same popup and only reapply the window settings and position.
     */
    private void showWindow(View parent) {
        if (popupWindow == null) {
            LayoutInflater layoutInflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.ziku_pop, null);

            iv_background = (ImageView) view.findViewById(R.id.iv_background);
            iv_background.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // colors_choose must be set before showWindow2 runs, because that method picks
                    // the popup's vertical offset from it. The clicked image is passed along, but
                    // showWindow2 anchors to iv_ziku_set regardless.
                    colors_choose=1;
                    showWindow2(view);
                }
            });

            iv_line_background = (ImageView) view.findViewById(R.id.iv_line_background);
            iv_line_background.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Choice 2 makes showWindow2 drop the colour grid 240 px below the settings
                    // icon.
                    colors_choose=2;
                    showWindow2(view);
                }
            });

            iv_text_background = (ImageView) view.findViewById(R.id.iv_text_background);
            iv_text_background.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Choice 3 makes showWindow2 drop the colour grid 340 px below the settings
                    // icon.
                    colors_choose=3;
                    showWindow2(view);
                }
            });

            ll_pic_word = (LinearLayout) view.findViewById(R.id.ll_pic_word);
            ll_pic_word.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    GraphicMerge();
                }
            });


            // 创建一个PopuWidow对象
            popupWindow = new PopupWindow(view, 480,
                    550);

        }

        // 使其聚集
        popupWindow.setFocusable(true);
        // 设置允许在外点击消失
        popupWindow.setOutsideTouchable(true);
        // 设置背景,在外点击才能消失
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 根据屏幕的宽度计算水平位置
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Example: a 1080 px wide display and this 480 px popup give 540 - 240 = 300.
        int xPos = windowManager.getDefaultDisplay().getWidth() / 2
                - popupWindow.getWidth() / 2;
        Log.i("coder", "xPos:" + xPos);


        // showAsDropDown places the popup below the anchor, using xPos as the horizontal offset
        // from the anchor's left edge.
        popupWindow.showAsDropDown(parent, xPos, 0);
    }

    private void  GraphicMerge(){
    }

    /**
     * Stays 0 until an option in the first popup is tapped. Values 1, 2 and 3 select where
     * showWindow2 shows its popup, and any other value makes showWindow2 show nothing.
     */
    private int colors_choose=0;


    /**
     * Builds the 700 x 550 px colour popup once and reuses it afterwards. The parent argument
     * plays no part in positioning.
     */
    private void showWindow2(final View parent) {
        if (popupWindow2 == null) {
            LayoutInflater layoutInflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
            view2 = layoutInflater.inflate(R.layout.ziku_pop2, null);
            // gv_colors is assigned only here, on the first call, and later calls reuse it when
            // setting the adapter.
            gv_colors = (GridView) view2.findViewById(R.id.gv_colors);

            gv_colors.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    Toast.makeText(ZiKuShowActivity.this,"nnnnnn",Toast.LENGTH_SHORT).show();
                }
            });
            popupWindow2 = new PopupWindow(view2, 700,
                    550);


        }

        // 使其聚集
        popupWindow2.setFocusable(true);
        // 设置允许在外点击消失
        popupWindow2.setOutsideTouchable(true);
        // 设置背景,在外点击才能消失
        popupWindow2.setBackgroundDrawable(new BitmapDrawable());
        // 根据屏幕的宽度计算水平位置
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int xPos = windowManager.getDefaultDisplay().getWidth() / 2
                - popupWindow2.getWidth() / 2;
        Log.i("coder", "xPos:" + xPos);

        // Offsets are fixed pixels: 400 px right of the settings icon, and 120, 240 or 340 px
        // below it for choices 1, 2 and 3.
        if(colors_choose==1)
        {
            popupWindow2.showAsDropDown(findViewById(R.id.iv_ziku_set), 400, 120);
        }else if(colors_choose==2){

            popupWindow2.showAsDropDown(findViewById(R.id.iv_ziku_set), 400, 240);
        }else if(colors_choose==3){
            popupWindow2.showAsDropDown(findViewById(R.id.iv_ziku_set), 400, 340);
        }

        // A new adapter holding the full colour list is created and set on every call, after the
        // popup has been shown.
        gridViewAdapter2=new GridViewAdapter2(getApplicationContext());
        gv_colors.setAdapter(gridViewAdapter2);
    }

    private GridViewAdapter2 gridViewAdapter2;

    /**
     * GridView的适配器
     */
    public class GridViewAdapter2 extends BaseAdapter {
        /**
         * Colour resource ids, not colour values, held in order from choose_colors1 to
         * choose_colors112. getItem returns these ids.
         */
        List<Integer> list;
        Context context;

        public GridViewAdapter2(Context _context) {
            list=new ArrayList<>();
            context = _context;
            // Exactly 112 entries are added, one per swatch, and the grid shows them in this
            // order.
            list.add(R.color.choose_colors1);
            list.add(R.color.choose_colors2);
            list.add(R.color.choose_colors3);
            list.add(R.color.choose_colors4);
            list.add(R.color.choose_colors5);
            list.add(R.color.choose_colors6);
            list.add(R.color.choose_colors7);
            list.add(R.color.choose_colors8);
            list.add(R.color.choose_colors9);
            list.add(R.color.choose_colors10);
            list.add(R.color.choose_colors11);
            list.add(R.color.choose_colors12);
            list.add(R.color.choose_colors13);
            list.add(R.color.choose_colors14);
            list.add(R.color.choose_colors15);
            list.add(R.color.choose_colors16);
            list.add(R.color.choose_colors17);
            list.add(R.color.choose_colors18);
            list.add(R.color.choose_colors19);
            list.add(R.color.choose_colors20);
            list.add(R.color.choose_colors21);
            list.add(R.color.choose_colors22);
            list.add(R.color.choose_colors23);
            list.add(R.color.choose_colors24);
            list.add(R.color.choose_colors25);
            list.add(R.color.choose_colors26);
            list.add(R.color.choose_colors27);
            list.add(R.color.choose_colors28);
            list.add(R.color.choose_colors29);
            list.add(R.color.choose_colors30);
            list.add(R.color.choose_colors31);
            list.add(R.color.choose_colors32);
            list.add(R.color.choose_colors33);
            list.add(R.color.choose_colors34);
            list.add(R.color.choose_colors35);
            list.add(R.color.choose_colors36);
            list.add(R.color.choose_colors37);
            list.add(R.color.choose_colors38);
            list.add(R.color.choose_colors39);
            list.add(R.color.choose_colors40);
            list.add(R.color.choose_colors41);
            list.add(R.color.choose_colors42);
            list.add(R.color.choose_colors43);
            list.add(R.color.choose_colors44);
            list.add(R.color.choose_colors45);
            list.add(R.color.choose_colors46);
            list.add(R.color.choose_colors47);
            list.add(R.color.choose_colors48);
            list.add(R.color.choose_colors49);
            list.add(R.color.choose_colors50);
            list.add(R.color.choose_colors51);
            list.add(R.color.choose_colors52);
            list.add(R.color.choose_colors53);
            list.add(R.color.choose_colors54);
            list.add(R.color.choose_colors55);
            list.add(R.color.choose_colors56);
            list.add(R.color.choose_colors57);
            list.add(R.color.choose_colors58);
            list.add(R.color.choose_colors59);
            list.add(R.color.choose_colors60);
            list.add(R.color.choose_colors61);
            list.add(R.color.choose_colors62);
            list.add(R.color.choose_colors63);
            list.add(R.color.choose_colors64);
            list.add(R.color.choose_colors65);
            list.add(R.color.choose_colors66);
            list.add(R.color.choose_colors67);
            list.add(R.color.choose_colors68);
            list.add(R.color.choose_colors69);
            list.add(R.color.choose_colors70);
            list.add(R.color.choose_colors71);
            list.add(R.color.choose_colors72);
            list.add(R.color.choose_colors73);
            list.add(R.color.choose_colors74);
            list.add(R.color.choose_colors75);
            list.add(R.color.choose_colors76);
            list.add(R.color.choose_colors77);
            list.add(R.color.choose_colors78);
            list.add(R.color.choose_colors79);
            list.add(R.color.choose_colors80);
            list.add(R.color.choose_colors81);
            list.add(R.color.choose_colors82);
            list.add(R.color.choose_colors83);
            list.add(R.color.choose_colors84);
            list.add(R.color.choose_colors85);
            list.add(R.color.choose_colors86);
            list.add(R.color.choose_colors87);
            list.add(R.color.choose_colors88);
            list.add(R.color.choose_colors89);
            list.add(R.color.choose_colors90);
            list.add(R.color.choose_colors91);
            list.add(R.color.choose_colors92);
            list.add(R.color.choose_colors93);
            list.add(R.color.choose_colors94);
            list.add(R.color.choose_colors95);
            list.add(R.color.choose_colors96);
            list.add(R.color.choose_colors97);
            list.add(R.color.choose_colors98);
            list.add(R.color.choose_colors99);
            list.add(R.color.choose_colors100);
            list.add(R.color.choose_colors101);
            list.add(R.color.choose_colors102);
            list.add(R.color.choose_colors103);
            list.add(R.color.choose_colors104);
            list.add(R.color.choose_colors105);
            list.add(R.color.choose_colors106);
            list.add(R.color.choose_colors107);
            list.add(R.color.choose_colors108);
            list.add(R.color.choose_colors109);
            list.add(R.color.choose_colors110);
            list.add(R.color.choose_colors111);
            list.add(R.color.choose_colors112);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder mholder;
            // Views are recycled through the ViewHolder tag, so inflating, the lookup and the
            // height change happen only when a new view is made.
            if (convertView == null) {
                mholder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.horizontal_list_colors, null);
                mholder.tvCity= (TextView) convertView.findViewById(R.id.text_list_colors);
                params = mholder.tvCity.getLayoutParams();
                // The height is forced to 87 px, not dp. The same params object is also left in
                // the activity's params field.
                params.height = 87;
                mholder.tvCity.setLayoutParams(params);
                convertView.setTag(mholder);
            } else {
                mholder = (ViewHolder) convertView.getTag();
            }

            // Applied on every call, recycled view or not, so a reused view always shows the
            // colour of its new position.
            mholder.tvCity.setBackgroundResource(list.get(position));
            return convertView;
        }

        /**
         * Caches the swatch TextView on the recycled view so findViewById runs once per created
         * view.
         */
        private final class ViewHolder
        {
            private TextView tvCity;
        }
    }


}
