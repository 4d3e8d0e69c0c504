/*
 * Lets a user pick areas of expertise from six tag groups and submit them as part of a lecturer
 * application. initData seeds the user's hobby rows through LecturerHobbyUtil when needed, reads
 * six category types and their names from LecturerHobbyDao, and builds one Boolean flag list per
 * group whose entry i mirrors tag i. initView reads the fields initData sets, so initData has to
 * run first; it fills the six TagContainerLayouts and marks the preset names as selected. Tag
 * clicks flip a flag and repaint the tag, the counter is recomputed from all six flag lists, and a
 * long press removes only tags added in this session. The submit button joins the checked names
 * with commas, sends them with the user id in a GET request, and on success opens
 * ActivityBecomeLecturerState.
 */
package com.norterix.moke.mine.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.norterix.moke.R;
import com.norterix.moke.cons.LecturerHobbyUtil;
import com.norterix.moke.custom.util.WindowHWUtil;
import com.norterix.moke.mine.bean.LecturerRecommendBean;
import com.norterix.moke.mine.dao.LecturerHobbyDao;
import com.norterix.moke.utils.DialogAttrUtil;
import com.norterix.moke.utils.GsonUtil;
import com.norterix.moke.utils.HttpUtils;
import com.norterix.moke.utils.IntentUtil;
import com.norterix.moke.utils.SpUtil;
import com.norterix.moke.view.androidtagview.TagContainerLayout;
import com.norterix.moke.view.androidtagview.TagView;
import com.norterix.moke.world_and_study.utils.KeyBoardUtils;

import java.util.ArrayList;
import java.util.List;

public class ActivityBecomeLecturerDomain extends ActivityBecomeLecturerBase {

    /**
     * Key of a boolean stored through SpUtil that records whether this user's hobby rows were
     * seeded. initData sets it to true after seeding, and AddOrDelete sets it back to false after
     * any add or delete, so the next initData seeds again.
     */
    private static final String LECTURER_HOBBY_INIT = "initlecturerhobby";
    @BindView(R.id.textview_title)
    TextView mTextviewTitle;
    @BindView(R.id.flowlayout_huihua)
    TagContainerLayout mFlowlayoutHuihua;
    @BindView(R.id.flowlayout_shougong)
    TagContainerLayout mFlowlayoutShougong;
    @BindView(R.id.flowlayout_music)
    TagContainerLayout mFlowlayoutMusic;
    @BindView(R.id.flowlayout_dance)
    TagContainerLayout mFlowlayoutDance;
    @BindView(R.id.flowlayout_shufa)
    TagContainerLayout mFlowlayoutShufa;
    @BindView(R.id.flowlayout_wenxue)
    TagContainerLayout mFlowlayoutWenxue;
    @BindView(R.id.textview_hobby_count)
    TextView mTextviewHobbyCount;
    @BindView(R.id.textview_selected)
    TextView mTextviewSelected;
    //我擅长的领域
    private List<String> mHadSelectedItem;
    /**
     * Six tag backgrounds and six tag text colors; index i of this array pairs with index i of
     * mTagTextColor.
     */
    private int[] mTagBgArr = new int[]{R.drawable.tag_background_22c077, R.drawable.tag_background_e16c2c,
            R.drawable.tag_background_e35e93, R.drawable.tag_background_f05e4c,
            R.drawable.tag_background_ad6c18, R.drawable.tag_background_228ac0};
    private int[] mTagTextColor = new int[]{R.color.tag_text_color_22c077, R.color.tag_text_color_e16c2c,
            R.color.tag_text_color_e35e93, R.color.tag_text_color_f05e4c, R.color.tag_text_color_ad6c18,
            R.color.tag_text_color_228ac0};
    /**
     * Names per category, read from the DAO in initDomainData. Each list is handed to its layout
     * through setTags, so the position a tag callback receives is an index into the matching list.
     */
    private List<String> mHuiHuaList;
    private List<String> mShouGongList;
    private List<String> mMusicList;
    private List<String> mDanceList;
    private List<String> mShuFaList;
    private List<String> mWenXueList;
    /**
     * Names the user typed in during this session, one list per category.
     * setOnItemDeleteClickListener deletes a tag only when its text is in the matching list, so
     * names loaded from the DAO can't be removed.
     */
    private List<String> mHuiHuaAddList = new ArrayList<>();
    private List<String> mShouGongAddList = new ArrayList<>();
    private List<String> mMusicAddList = new ArrayList<>();
    private List<String> mDanceAddList = new ArrayList<>();
    private List<String> mShuFaAddList = new ArrayList<>();
    private List<String> mWenXueAddList = new ArrayList<>();
    /**
     * Selection flags that run parallel to the name lists: entry i is true when tag i is selected.
     * initCheckedListDetails gives them their length, and getCount, getSelectArr and
     * needAddToDbWithItemName read them by the same index, so any insert or removal has to keep
     * both lists aligned.
     */
    private List<Boolean> mHuiHuaCheckedList = new ArrayList<>();
    private List<Boolean> mShouGongCheckedList = new ArrayList<>();
    private List<Boolean> mMusicCheckedList = new ArrayList<>();
    private List<Boolean> mDanceCheckedList = new ArrayList<>();
    private List<Boolean> mShuFaCheckedList = new ArrayList<>();
    private List<Boolean> mWenXueCheckedList = new ArrayList<>();
    private String mUserId;
    private LecturerHobbyDao mHobbyDao;
    /**
     * Category types in the order queryAllType returns them. initDomainData reads indexes 0 to 5
     * and initView reads 0 to 4, so the list needs at least six entries or get throws
     * IndexOutOfBoundsException.
     */
    private List<String> mTypesList;
    /**
     * Rebuilt as a new list on every getAllSelectName call and filled by getSelectArr.
     */
    private List<String> mSelectNames;
    /**
     * The lecturer name, email and WX value are passed as they are to
     * HttpUtils.requestBecomeLecturer when the request is built.
     */
    private String mLecturerEmail;
    private String mLecturerName;
    private String mLecturerWX;


    @Override
    public int getViewId() {
        return R.layout.activity_become_lecturer_domain;
    }

    @Override
    protected void initData() {
        // Names shown as selected when the screen opens. initView looks up each name's category
        // and flips its flag, so five names that all exist start the selection at five.
        mHadSelectedItem = new ArrayList<>();
        mHadSelectedItem.add("儿童画");
        mHadSelectedItem.add("纸粘土");
        mHadSelectedItem.add("篆书");
        mHadSelectedItem.add("古典舞");
        mHadSelectedItem.add("废物利用");
        // Every DAO query and write below is keyed by this id, so each user has separate hobby
        // rows.
        mUserId = SpUtil.getUserId(this);
        // Seeding runs while the flag is false or this user has no rows yet. It must come before
        // queryAllType, because the type list is read from the seeded rows.
        if (!SpUtil.getBoolean(this, LECTURER_HOBBY_INIT, false)
                || new LecturerHobbyDao(this).queryAllType(mUserId).isEmpty()) {
            LecturerHobbyUtil.initHobby(this, mUserId);
            SpUtil.saveBoolean(this, LECTURER_HOBBY_INIT, true);
        }
        mHobbyDao = new LecturerHobbyDao(this);
        // The order of this list decides which group each layout shows: index 0 fills Huihua, 1
        // Shougong, 2 Music, 3 Dance, 4 Shufa and 5 Wenxue.
        mTypesList = mHobbyDao.queryAllType(mUserId);
        initDomainData();

    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        mTextviewTitle.setText(R.string.str_lecturer_infos);
        if (mHadSelectedItem != null) {
            // Starts the counter at the size of the preset list, five here, rather than at
            // getCount. The first click replaces it with the true flag total, so the two can
            // differ when a preset name is not found in any group.
            mTextviewHobbyCount.setText(getResources().getString(R.string.str_lecturer_hobby_count, mHadSelectedItem.size()));
        }
        // The tags have to be laid out before the loop below, because setSelectItemState fetches
        // TagView children by index.
        initDomainView();
        for (int i = 0; i < mHadSelectedItem.size(); i++) {
            //已选中的爱好
            String selectItem = mHadSelectedItem.get(i);
            // Gets the stored category of this name and compares it with the type list to pick a
            // group. Any type that doesn't match indexes 0 to 4, including the type at index 5,
            // falls into the Wenxue branch.
            String itemType = mHobbyDao.queryTypeWithName(mUserId, selectItem);
            if (itemType.equals(mTypesList.get(0))) {
                setSelectItemState(mHadSelectedItem.get(i), mHuiHuaList,
                        mFlowlayoutHuihua, mHuiHuaCheckedList, R.color.color_22c077);
            } else if (itemType.equals(mTypesList.get(1))) {
                setSelectItemState(mHadSelectedItem.get(i), mShouGongList,
                        mFlowlayoutShougong, mShouGongCheckedList, R.color.color_e16c2c);
            } else if (itemType.equals(mTypesList.get(2))) {
                setSelectItemState(mHadSelectedItem.get(i), mMusicList,
                        mFlowlayoutMusic, mMusicCheckedList, R.color.color_e35e93);
            } else if (itemType.equals(mTypesList.get(3))) {
                setSelectItemState(mHadSelectedItem.get(i), mDanceList,
                        mFlowlayoutDance, mDanceCheckedList, R.color.color_f05e4c);
            } else if (itemType.equals(mTypesList.get(4))) {
                setSelectItemState(mHadSelectedItem.get(i), mShuFaList,
                        mFlowlayoutShufa, mShuFaCheckedList, R.color.color_ad6c18);
            } else {
                setSelectItemState(mHadSelectedItem.get(i), mWenXueList,
                        mFlowlayoutWenxue, mWenXueCheckedList, R.color.color_228ac0);

            }
        }
    }

    /**
     * Scans one group for every tag equal to itemName, flips its flag, and paints it as selected:
     * light text on the group's color. A name that is absent from the list changes nothing.
     * Because the flag is flipped instead of set, a name listed twice in the preset list is
     * flipped twice.
     */
    private void setSelectItemState(String itemName, List<String> itemList,
                                    TagContainerLayout layout, List<Boolean> checkedList, int colorRes) {
        for (int j = 0; j < itemList.size(); j++) {
            if (itemName.equals(itemList.get(j))) {
                // Index j is valid for getTagView because setTags was given this same list, so tag
                // order matches list order.
                TagView tagView = layout.getTagView(j);
                checkedList.set(j, !checkedList.get(j));
                tagView.setTagTextColor(getResources().getColor(R.color.color_f4f4f4));
                tagView.setTagBackgroundColor(getResources().getColor(colorRes));
            }
        }
    }

    /**
     * Binds each of the six layouts to its name list and click handlers. It depends on
     * initDomainData having filled the lists and flag lists first.
     */
    private void initDomainView() {
        initHuihua();
        initShougong();
        initMusic();
        initDance();
        initShufa();
        initWenxue();
    }

    private void initHuihua() {
        mFlowlayoutHuihua.setTags(mHuiHuaList);
        mFlowlayoutHuihua.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(TagView tagView, int position, String text) {
                // The paint uses the flag before it flips. A checked tag returns to colored text
                // on a light background, and an unchecked tag gets light text on the group's
                // color. setOnClickListener then flips the flag, so what is painted and what is
                // stored agree.
                tagView.setTagTextColor(mHuiHuaCheckedList.get(position) ? getResources().getColor(R.color.color_22c077) : getResources().getColor(R.color.color_f4f4f4));
                tagView.setTagBackgroundColor(mHuiHuaCheckedList.get(position) ? getResources().getColor(R.color.color_f4f4f4) : getResources().getColor(R.color.color_22c077));
                setOnClickListener(position, mHuiHuaCheckedList);
            }

            @Override
            public void onTagLongClick(int position, String text) {
                // A long press asks before deleting, but only for tags whose text is in
                // mHuiHuaAddList; any other tag shows a toast instead.
                setOnItemDeleteClickListener(position, text, mFlowlayoutHuihua,
                        mHuiHuaList, mHuiHuaAddList);
            }

            // Taps on the cross icon are ignored in this group and in each group below.
            @Override
            public void onTagCrossClick(int position) {
            }
        });

    }

    private void initShougong() {
        mFlowlayoutShougong.setTags(mShouGongList);
        mFlowlayoutShougong.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(TagView tagView, int position, String text) {
                // Follows the same paint-then-flip order as the Huihua group, using this group's
                // color and flag list.
                tagView.setTagTextColor(mShouGongCheckedList.get(position) ? getResources().getColor(R.color.color_e16c2c) : getResources().getColor(R.color.color_f4f4f4));
                tagView.setTagBackgroundColor(mShouGongCheckedList.get(position) ? getResources().getColor(R.color.color_f4f4f4) : getResources().getColor(R.color.color_e16c2c));
                setOnClickListener(position, mShouGongCheckedList);
            }

            @Override
            public void onTagLongClick(int position, String text) {
                setOnItemDeleteClickListener(position, text, mFlowlayoutShougong,
                        mShouGongList, mShouGongAddList);
            }

            @Override
            public void onTagCrossClick(int position) {
            }
        });
    }

    private void initMusic() {
        mFlowlayoutMusic.setTags(mMusicList);
        mFlowlayoutMusic.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(TagView tagView, int position, String text) {
                tagView.setTagTextColor(mMusicCheckedList.get(position) ? getResources().getColor(R.color.color_e35e93) : getResources().getColor(R.color.color_f4f4f4));
                tagView.setTagBackgroundColor(mMusicCheckedList.get(position) ? getResources().getColor(R.color.color_f4f4f4) : getResources().getColor(R.color.color_e35e93));
                setOnClickListener(position, mMusicCheckedList);
            }

            @Override
            public void onTagLongClick(int position, String text) {
                setOnItemDeleteClickListener(position, text, mFlowlayoutMusic,
                        mMusicList, mMusicAddList);
            }

            @Override
            public void onTagCrossClick(int position) {
            }
        });
    }

    private void initDance() {
        mFlowlayoutDance.setTags(mDanceList);
        mFlowlayoutDance.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(TagView tagView, int position, String text) {
                tagView.setTagTextColor(mDanceCheckedList.get(position) ? getResources().getColor(R.color.color_f05e4c) : getResources().getColor(R.color.color_f4f4f4));
                tagView.setTagBackgroundColor(mDanceCheckedList.get(position) ? getResources().getColor(R.color.color_f4f4f4) : getResources().getColor(R.color.color_f05e4c));
                setOnClickListener(position, mDanceCheckedList);
            }

            @Override
            public void onTagLongClick(int position, String text) {
                setOnItemDeleteClickListener(position, text, mFlowlayoutDance,
                        mDanceList, mDanceAddList);
            }

            @Override
            public void onTagCrossClick(int position) {
            }
        });
    }

    private void initShufa() {
        mFlowlayoutShufa.setTags(mShuFaList);
        mFlowlayoutShufa.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(TagView tagView, int position, String text) {
                tagView.setTagTextColor(mShuFaCheckedList.get(position) ? getResources().getColor(R.color.color_ad6c18) : getResources().getColor(R.color.color_f4f4f4));
                tagView.setTagBackgroundColor(mShuFaCheckedList.get(position) ? getResources().getColor(R.color.color_f4f4f4) : getResources().getColor(R.color.color_ad6c18));
                setOnClickListener(position, mShuFaCheckedList);
            }

            @Override
            public void onTagLongClick(int position, String text) {
                setOnItemDeleteClickListener(position, text, mFlowlayoutShufa,
                        mShuFaList, mShuFaAddList);
            }

            @Override
            public void onTagCrossClick(int position) {
            }
        });
    }

    private void initWenxue() {
        mFlowlayoutWenxue.setTags(mWenXueList);
        mFlowlayoutWenxue.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(TagView tagView, int position, String text) {
                tagView.setTagTextColor(mWenXueCheckedList.get(position) ? getResources().getColor(R.color.color_228ac0) : getResources().getColor(R.color.color_f4f4f4));
                tagView.setTagBackgroundColor(mWenXueCheckedList.get(position) ? getResources().getColor(R.color.color_f4f4f4) : getResources().getColor(R.color.color_228ac0));
                setOnClickListener(position, mWenXueCheckedList);
            }

            @Override
            public void onTagLongClick(int position, String text) {
                setOnItemDeleteClickListener(position, text, mFlowlayoutWenxue,
                        mWenXueList, mWenXueAddList);
            }

            @Override
            public void onTagCrossClick(int position) {

            }
        });
    }


    /**
     * Flips the flag at position and then recounts all six groups for the counter. For example,
     * two flags set in one group and one in another shows 3.
     */
    private void setOnClickListener(int position, List<Boolean> checkedList) {
        checkedList.set(position, !checkedList.get(position));
        mTextviewHobbyCount.setText(getResources().getString(R.string.str_lecturer_hobby_count, getCount()));
    }

    /**
     * Only user-added tags can be deleted, and only after a confirmation dialog; any other tag
     * gets a short toast. On confirm, the tag at position is removed from the layout and the first
     * equal name is removed from itemList and from addList. The position check skips all three
     * removals when the layout has no child at that index.
     */
    private void setOnItemDeleteClickListener(int position, String text, TagContainerLayout layout,
                                              List<String> itemList, List<String> addList) {
        if (addList.contains(text)) {
            new AlertDialog.Builder(this)
                    .setMessage("确定删除这个标签?")
                    .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (position < layout.getChildCount()) {
                                layout.removeTag(position);
                                itemList.remove(text);
                                addList.remove(text);
                            }
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create().show();
        } else {
            Toast.makeText(this, "该标签不能删除", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Handles a tap in a group whose last entry opens an add dialog instead of toggling. Any other
     * position flips its flag. In both cases the counter is refreshed with getCount.
     */
    private void onItemClickListener(int position, TagContainerLayout viewGroup, List<String> itemList, List<String> addList, List<Boolean> checkedList) {

        String string = itemList.get(position);
        Log.i("===json==", " string = " + string);
        if (position == itemList.size() - 1) {
            final Dialog dialog = new Dialog(this, R.style.DialogPop);
            final View contentView = View.inflate(this, R.layout.dialog_add_lecturer_domain, null);
            final EditText editText = (EditText) contentView.findViewById(R.id.tv_content);
            TextView tvAdd = (TextView) contentView.findViewById(R.id.button_add);
            TextView tvDismiss = (TextView) contentView.findViewById(R.id.button_cancel);

            tvAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The name comes straight from the field. An empty value gets a toast, and a
                    // name that already has a DAO row for this user is refused so duplicates are
                    // not added.
                    String addContent = editText.getText().toString();
                    if (TextUtils.isEmpty(addContent)) {
                        IntentUtil.showToast(ActivityBecomeLecturerDomain.this, "请输入内容");
                        return;
                    }
                    boolean existWithItem = mHobbyDao.isExistWithItem(mUserId, addContent);
                    if (existWithItem) {
                        IntentUtil.showToast(ActivityBecomeLecturerDomain.this, "该标签已存在");
                        return;
                    }
                    // Inserts before the trailing entry so it stays last. For example, [a, b, Z]
                    // becomes [a, b, new, Z] with size 4. The false flag then goes in at index 3,
                    // which grows a three-entry flag list to four.
                    itemList.add(itemList.size() - 1, addContent);
                    addList.add(addContent);
                    checkedList.add(itemList.size() - 1, false);
                    KeyBoardUtils.hideKeyBoard(ActivityBecomeLecturerDomain.this, editText);
                    // Resets the layout from the list so the new tag is drawn and tag positions
                    // again match list indexes.
                    viewGroup.setTags(itemList);
                    dialog.dismiss();
                }
            });
            tvDismiss.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    KeyBoardUtils.hideKeyBoard(ActivityBecomeLecturerDomain.this, editText);
                    dialog.dismiss();
                }
            });
            dialog.setContentView(contentView);
            // Sets the dialog width to three quarters of the window width. On a 1080 px window
            // that is 1080 / 4 * 3 = 810. Integer division runs first, so a width not divisible by
            // 4 loses its remainder before the multiply.
            DialogAttrUtil.setAttrBySelf(dialog, WindowHWUtil.getWidth(this) / 4 * 3, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.show();
        }
        // Runs right after the dialog is shown, before any add happens. When position is the last
        // flag index the flag is left alone, so tapping the add entry is never counted as a
        // selection.
        if (position != checkedList.size() - 1)
            checkedList.set(position, !checkedList.get(position));
        mTextviewHobbyCount.setText(getResources().getString(R.string.str_lecturer_hobby_count, getCount()));
    }

    //true add
    private void AddOrDelete(String addContent, TagContainerLayout viewGroup, boolean add) {
        // Maps the layout id to that group's category string resource, then adds or deletes the
        // row for this user, category and name. An id that matches none of the six layouts writes
        // nothing, but still clears the seed flag below.
        switch (viewGroup.getId()) {
            case R.id.flowlayout_huihua:
                if (add) {
                    mHobbyDao.add(mUserId, getResources().getString(R.string.str_domain_huihua), addContent);
                } else {
                    mHobbyDao.delete(mUserId, getResources().getString(R.string.str_domain_huihua), addContent);
                }
                break;
            case R.id.flowlayout_shougong:
                if (add) {
                    mHobbyDao.add(mUserId, getResources().getString(R.string.str_domain_shougong), addContent);

                } else {
                    mHobbyDao.delete(mUserId, getResources().getString(R.string.str_domain_shougong), addContent);
                }
                break;
            case R.id.flowlayout_music:
                if (add) {
                    mHobbyDao.add(mUserId, getResources().getString(R.string.str_domain_music), addContent);

                } else {
                    mHobbyDao.delete(mUserId, getResources().getString(R.string.str_domain_music), addContent);
                }
                break;
            case R.id.flowlayout_dance:
                if (add) {
                    mHobbyDao.add(mUserId, getResources().getString(R.string.str_domain_dance), addContent);

                } else {
                    mHobbyDao.delete(mUserId, getResources().getString(R.string.str_domain_dance), addContent);
                }
                break;
            case R.id.flowlayout_shufa:
                if (add) {
                    mHobbyDao.add(mUserId, getResources().getString(R.string.str_domain_shufa), addContent);

                } else {
                    mHobbyDao.delete(mUserId, getResources().getString(R.string.str_domain_shufa), addContent);
                }
                break;
            case R.id.flowlayout_wenxue:
                if (add) {
                    mHobbyDao.add(mUserId, getResources().getString(R.string.str_domain_wenxue), addContent);

                } else {
                    mHobbyDao.delete(mUserId, getResources().getString(R.string.str_domain_wenxue), addContent);
                }
                break;
        }
        // Clearing the flag after any write means the next initData runs
        // LecturerHobbyUtil.initHobby again for this user.
        SpUtil.saveBoolean(this, LECTURER_HOBBY_INIT, false);
    }

    /**
     * Counts checked tags across all six groups. getTypeCount carries the running total through
     * each group, for example 1 + 0 + 2 + 0 + 0 + 1 = 4.
     */
    private int getCount() {
        int count = 0;
        count = getTypeCount(count, mHuiHuaCheckedList);
        count = getTypeCount(count, mShouGongCheckedList);
        count = getTypeCount(count, mMusicCheckedList);
        count = getTypeCount(count, mDanceCheckedList);
        count = getTypeCount(count, mShuFaCheckedList);
        count = getTypeCount(count, mWenXueCheckedList);
        return count;
    }

    /**
     * Adds one to count for each true flag in the list and returns the new total; an empty list
     * returns count unchanged.
     */
    private int getTypeCount(int count, List<Boolean> booleanList) {
        for (int i = 0; i < booleanList.size(); i++) {
            if (booleanList.get(i)) {
                count++;
            }
        }
        return count;
    }

    @OnClick({R.id.image_finish, R.id.textview_selected})
    public void onViewClicked(View view) {
        // The back image closes the screen. Submit shows a toast when nothing is checked;
        // otherwise it sends the request. That guard also ensures the joined name string built in
        // requestBecomeLecturer is never empty.
        switch (view.getId()) {
            case R.id.image_finish:
                finish();
                break;
            case R.id.textview_selected:
                if (getCount() <= 0) {
                    IntentUtil.showToast(this, "请选择您的擅长领域!");
                } else {
                    requestBecomeLecturer();
                }
                break;
        }

    }

    private void requestBecomeLecturer() {
        StringBuilder builder = new StringBuilder();
        // Each getAllSelectName call rebuilds mSelectNames from the flags. The flags don't change
        // inside this loop, so every call returns the same names in the same order.
        for (int i = 0; i < getAllSelectName().size(); i++) {
            builder.append(getAllSelectName().get(i));
            builder.append(",");
        }
        // Drops the trailing comma: names A and B build "A,B," and leave "A,B". An empty builder
        // would throw here, which the getCount check in onViewClicked rules out.
        builder.deleteCharAt(builder.length() - 1);
        HttpParams params = HttpUtils.requestBecomeLecturer(mUserId, mLecturerName, mLecturerEmail,
                mLecturerWX, builder.toString(), "");
        // Sends a GET request with the parameters built by HttpUtils. Only onSuccess is overridden
        // and navigation happens only there, so a failed request leaves the user on this screen.
        OkGo.<String>get("https://api.example/artisticHomeAPIRun20190313/api/accountUserLabel/submitTeacher")
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("===json==", "onSuccess = " + response.body());
                        // Parses the body into LecturerRecommendBean. Its message, when it is not
                        // empty, is shown as a toast before the screen changes.
                        LecturerRecommendBean recommendBean = GsonUtil.json2bean(response.body(), LecturerRecommendBean.class);
                        if (!TextUtils.isEmpty(recommendBean.message)) {
                            IntentUtil.showToast(ActivityBecomeLecturerDomain.this, recommendBean.message);
                        }
                        // Moves to the state screen on any successful HTTP response, whatever the
                        // bean contains, and then calls the base class's removeAllActivity.
                        IntentUtil.startIntentAndFinish(ActivityBecomeLecturerDomain.this, ActivityBecomeLecturerState.class);
                        removeAllActivity();
                    }
                });
    }

    /**
     * Runs needAddToDbWithItemName once for each of the six groups, in the same group order used
     * everywhere else in this class.
     */
    private void addToDb() {
        needAddToDbWithItemName(mHuiHuaCheckedList, mHuiHuaList, mFlowlayoutHuihua);
        needAddToDbWithItemName(mShouGongCheckedList, mShouGongList, mFlowlayoutShougong);
        needAddToDbWithItemName(mMusicCheckedList, mMusicList, mFlowlayoutMusic);
        needAddToDbWithItemName(mDanceCheckedList, mDanceList, mFlowlayoutDance);
        needAddToDbWithItemName(mShuFaCheckedList, mShuFaList, mFlowlayoutShufa);
        needAddToDbWithItemName(mWenXueCheckedList, mWenXueList, mFlowlayoutWenxue);
    }

    /**
     * @param booleanList list checked state list
     * @param list        list item name
     * @param viewGroup   the item viewgroup
     */
    private void needAddToDbWithItemName(List<Boolean> booleanList, List<String> list, TagContainerLayout viewGroup) {
        // Loops over the flag list's length and reads the name at the same index, so it relies on
        // the two lists staying aligned. Every name without a row is inserted, whether or not it
        // is checked. Each insert goes through AddOrDelete, which also clears the seed flag.
        for (int i = 0; i < booleanList.size(); i++) {
            boolean existWithItem = mHobbyDao.isExistWithItem(mUserId, list.get(i));
            //添加到数据库中
            if (!existWithItem) {
                AddOrDelete(list.get(i), viewGroup, true);
            }
        }
    }

    /**
     * Collects checked names in group order (Huihua, Shougong, Music, Dance, Shufa, Wenxue) into a
     * new mSelectNames, so the submitted string follows that order.
     */
    private List<String> getAllSelectName() {
        mSelectNames = new ArrayList<>();
        getSelectArr(mHuiHuaCheckedList, mHuiHuaList);
        getSelectArr(mShouGongCheckedList, mShouGongList);
        getSelectArr(mMusicCheckedList, mMusicList);
        getSelectArr(mDanceCheckedList, mDanceList);
        getSelectArr(mShuFaCheckedList, mShuFaList);
        getSelectArr(mWenXueCheckedList, mWenXueList);
        return mSelectNames;
    }

    /**
     * Appends list.get(i) for every true flag i. It needs mSelectNames to have been created by
     * getAllSelectName first.
     */
    private void getSelectArr(List<Boolean> booleanList, List<String> list) {
        for (int i = 0; i < booleanList.size(); i++) {
            if (booleanList.get(i)) {
                mSelectNames.add(list.get(i));
            }
        }
    }

    /**
     * Loads each group's names by its type index, then calls initCheckedList, which sizes the flag
     * lists to match these name lists.
     */
    private void initDomainData() {
        mHuiHuaList = mHobbyDao.queryAllName(mUserId, mTypesList.get(0));
        mShouGongList = mHobbyDao.queryAllName(mUserId, mTypesList.get(1));
        mMusicList = mHobbyDao.queryAllName(mUserId, mTypesList.get(2));
        mDanceList = mHobbyDao.queryAllName(mUserId, mTypesList.get(3));
        mShuFaList = mHobbyDao.queryAllName(mUserId, mTypesList.get(4));
        mWenXueList = mHobbyDao.queryAllName(mUserId, mTypesList.get(5));
        initCheckedList();
    }

    /**
     * Moves the str_zidingyi entry to the end of the list, for example [a, Z, b] becomes [a, b,
     * Z]. A list that doesn't contain it still gets one appended.
     */
    private void changeListPosition(List<String> list) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).equals(getResources().getString(R.string.str_zidingyi))) {
                list.remove(i);
            }
        }
        list.add(getResources().getString(R.string.str_zidingyi));
    }

    /**
     * Gives each flag list one false entry per name, so all tags start unchecked before initView
     * applies the preset names.
     */
    private void initCheckedList() {
        initCheckedListDetails(mHuiHuaList, mHuiHuaCheckedList);
        initCheckedListDetails(mShouGongList, mShouGongCheckedList);
        initCheckedListDetails(mMusicList, mMusicCheckedList);
        initCheckedListDetails(mDanceList, mDanceCheckedList);
        initCheckedListDetails(mShuFaList, mShuFaCheckedList);
        initCheckedListDetails(mWenXueList, mWenXueCheckedList);
    }

    /**
     * Appends to the list instead of clearing it, so it must run once per list; calling it a
     * second time would double the flag list's length.
     */
    private void initCheckedListDetails(List<String> list, List<Boolean> booleanList) {
        for (int i = 0; i < list.size(); i++) {
            booleanList.add(false);
        }
    }
}
