/*
 * Shows the world tab: a titled screen whose three sections and news icon each open another
 * screen. initView hides the back icon, sets a bold title, and routes every click to onClick,
 * which tells the views apart by id. The attention section and the news icon first read the
 * "login" preference. Only the value "1" opens their screen; any other value, including the ""
 * default for a missing key, opens Login2Activity instead.
 */
package com.norterix.moke.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norterix.moke.R;
import com.norterix.moke.activity.AddPeopleActivity;
import com.norterix.moke.login.activity.Login2Activity;
import com.norterix.moke.activity.WorldAttentionActivity;
import com.norterix.moke.activity.WorldPaihangActivity;
import com.norterix.moke.activity.ZuixinActivity;
import com.norterix.moke.view.SharedPreferencesUtil;

public class WorldFragment extends Fragment implements View.OnClickListener {

    private View view;
    private LinearLayout ll_world_find;
    private LinearLayout ll_world_attention;
    private LinearLayout ll_world_ranking;
    private ImageView iv_world_news;
    private ImageView fanhui;
    private TextView app_name;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = View.inflate(getActivity(), R.layout.fragment_shijie, null);
        initView();
        return view;
    }

    private void initView() {
        fanhui = (ImageView) view.findViewById(R.id.fanhui);
        fanhui.setVisibility(View.GONE);
        app_name = (TextView) view.findViewById(R.id.app_name);
        // setFakeBoldText draws the title bold through the Paint without needing a bold typeface.
        app_name.getPaint().setFakeBoldText(true);
        app_name.setText("世界");
        ll_world_find = (LinearLayout) view.findViewById(R.id.ll_world_find);
        ll_world_attention = (LinearLayout) view.findViewById(R.id.ll_world_attention);
        ll_world_ranking = (LinearLayout) view.findViewById(R.id.ll_world_ranking);
        iv_world_news = (ImageView) view.findViewById(R.id.iv_world_news);
        // All four views share this fragment as listener, so each new clickable view also needs a
        // case in onClick.
        iv_world_news.setOnClickListener(this);
        ll_world_find.setOnClickListener(this);
        ll_world_attention.setOnClickListener(this);
        ll_world_ranking.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Finding and ranking open directly, with no login check.
            case R.id.ll_world_find:
                Intent intent = new Intent(getActivity(), ZuixinActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_world_attention:
                // Only the stored value "1" counts as logged in; a missing key yields "" and goes
                // to the login screen.
                if (SharedPreferencesUtil.getStringData(getActivity(), "login", "").equals("1")) {
                    Intent intent2 = new Intent(getActivity(), WorldAttentionActivity.class);
                    startActivity(intent2);
                } else {
                    startActivity(new Intent(getActivity(), Login2Activity.class));
                }
                break;
            case R.id.ll_world_ranking:
                Intent intent3 = new Intent(getActivity(), WorldPaihangActivity.class);
                startActivity(intent3);
                break;
            case R.id.iv_world_news:
                if (SharedPreferencesUtil.getStringData(getActivity(), "login", "").equals("1")) {
                    Intent intent4 = new Intent(getActivity(), AddPeopleActivity.class);
                    startActivity(intent4);
                } else {
                    startActivity(new Intent(getActivity(), Login2Activity.class));
                }
                break;
        }
    }
}
