/*
 * Displays the fragment_li layout: onCreateView inflates it with no parent and keeps it in view,
 * and onCreate only calls through to the superclass.
 */
package com.norterix.moke.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lidroid.xutils.BitmapUtils;
import com.norterix.moke.R;
import com.norterix.moke.adapter.CommentVideoAdapter;
import com.norterix.moke.bean.VideoPunLunDetails;
import com.norterix.moke.view.NoTouchLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class LiFragment extends Fragment {
    private CommentVideoAdapter adapter;

    private int n;
    private BitmapUtils bitmapUtils;

    private String id;
    private View view;
    private ListView mListData;
    private EditText mCommentEdittext;
    private Button mSendBut;
    private NoTouchLinearLayout mLytEdittextVG;
    private LinearLayout tang,linearLayout;
    private String comment = "";
    private boolean isReply;
    private int position,num,shu;
    private VideoPunLunDetails videoPunLunDetails;

    private List<VideoPunLunDetails.VideoPunLunDetailsItemItem> commentReplies = new ArrayList<>();

    /**
     * A public no-argument constructor lets the framework recreate the fragment after a
     * configuration change or a process restart.
     */
    public LiFragment(){

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflating with a null root returns the layout unattached, leaving the fragment manager
        // to add it to the container.
        view = View.inflate(getActivity(), R.layout.fragment_li,null);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }



}
