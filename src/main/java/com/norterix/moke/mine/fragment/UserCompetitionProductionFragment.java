/*
 * Shows the signed-in user's competition entries and the works submitted to each one. It lets the
 * user stage an image and name for a work and upload it, rename a work, or replace a work's image.
 * requestData loads the competitions into mInfoBean. The first competition, or one picked from the
 * drop-down popup, is passed to refreshProductionView, which loads its works into mProInfoBean and
 * binds a CompetitionProductionAdapter with this fragment as every listener. Adapter callbacks
 * store the tapped ImageViews and row positions in fields, set isChange, then open
 * PictureSelector. onActivityResult then either stages the image in mAddMap for a later onLoad
 * upload, or previews a replacement and asks for confirmation before uploading. Uploads are
 * multipart OkGo posts with a progress dialog; on success the server's copy of the row replaces
 * the local one.
 */
package com.norterix.moke.mine.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andview.refreshview.XRefreshView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.squareup.picasso.Picasso;
import com.norterix.moke.R;
import com.norterix.moke.adapter.GridImageAdapter;
import com.norterix.moke.cons.ConsPort;
import com.norterix.moke.custom.util.WindowHWUtil;
import com.norterix.moke.home.bean.CommonBean;
import com.norterix.moke.mine.adapter.AllCompetitionAdapter;
import com.norterix.moke.mine.adapter.CompetitionProductionAdapter;
import com.norterix.moke.mine.bean.CompetitionInfoBean;
import com.norterix.moke.mine.bean.CompetitionProInfoBean;
import com.norterix.moke.mine.bean.MatchProUploadBean;
import com.norterix.moke.mine.listener.IChangeProductionListener;
import com.norterix.moke.utils.GsonUtil;
import com.norterix.moke.utils.HttpUtils;
import com.norterix.moke.utils.IntentUtil;
import com.norterix.moke.utils.RefreshConfigUtil;
import com.norterix.moke.utils.SpUtil;
import com.norterix.moke.world_and_study.listener.OnItemClickListener;
import com.norterix.moke.world_and_study.listener.OnItemDeleteListener;
import com.norterix.moke.world_and_study.listener.OnItemShowProductionListener;
import com.norterix.moke.world_and_study.listener.OnUploadListener;
import com.norterix.moke.world_and_study.utils.TransformationUtil;
import com.norterix.moke.world_and_study.utils.UIUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserCompetitionProductionFragment extends Fragment implements OnItemClickListener
        , PopupWindow.OnDismissListener, OnItemShowProductionListener
        , OnItemDeleteListener, OnUploadListener, XRefreshView.XRefreshViewListener, IChangeProductionListener {

    /**
     * Inflated once and cached, so later onCreateView calls return the same view tree and keep its
     * ButterKnife bindings instead of rebuilding them.
     */
    private View mView;
    @BindView(R.id.tv_user_apply_competition)
    TextView mTvUserApplyCompetition;
    @BindView(R.id.iv_user_apply_change)
    ImageView mIvUserApplyChange;
    @BindView(R.id.ll_all_competition)
    LinearLayout mLlAllCompetition;
    @BindView(R.id.rv_user_production)
    RecyclerView mRvUserProduction;
    @BindView(R.id.ll_all)
    LinearLayout mLlAll;
    @BindView(R.id.refreshView)
    XRefreshView mRefreshView;
    private PopupWindow mPopupWindow;
    private AllCompetitionAdapter mAllAdapter;
    /**
     * Parsed competition list for the user; stays null until the first requestData response
     * arrives, and currentPos indexes into its data.
     */
    private CompetitionInfoBean mInfoBean;
    private LinearLayoutManager mManager;
    private String mUserId;
    /**
     * Index into mInfoBean.data of the competition whose works are shown; it is changed only by
     * popup clicks, and its starting value 0 matches the first entry that requestData shows.
     */
    private int currentPos;
    private AlertDialog mProductionCompileDialog;
    private AlertDialog mDialogChangePro;
    private EditText mEvProductionName;
    private ImageView mIvProduction;
    private int mCompetitorPosition;
    /**
     * Works of the selected competition; row positions from the adapter callbacks index into its
     * data. It is replaced on every refresh, and a single row is overwritten in place after a
     * successful upload.
     */
    private CompetitionProInfoBean mProInfoBean;
    private CompetitionProductionAdapter mProductionAdapter;
    private ImageView mIvShowClear;
    private ImageView mIvDeleteClear;
    /**
     * Row whose add-image slot was last tapped; the picker result carries no position, so
     * onActivityResult uses this to key mAddMap.
     */
    private int mAddPosition;
    /**
     * Image view captured from the last onChange call, so async results (local preview, server
     * reload or failure restore) can draw into it later.
     */
    private ImageView mIvChangePro;
    private ImageView mIvDelete;
    private ImageView mIvShow;
    /**
     * Passed to the picker as the preselected media and replaced by each picker result.
     */
    private List<LocalMedia> mSelectList = new ArrayList<>();
    private Bitmap mBitmap;
    private String path;
    /**
     * Images that were picked but not yet uploaded, keyed by work row position; it is cleared
     * whenever the competition changes or the list refreshes, because the positions would then
     * point into a different list.
     */
    private Map<Integer, LocalMedia> mAddMap = new HashMap<>();
    /**
     * Holds CHANGE or NO_CHANGE and is set just before the picker opens so onActivityResult knows
     * which flow to continue; the default 0 matches neither, so such a result is ignored.
     */
    private int isChange;
    /**
     * UPLOAD and NO_UPLOAD choose how refreshProductionView rebinds the list, CHANGE and NO_CHANGE
     * choose the picker and upload flow, and SUCCESS and FAILED pick the result toast's icon and
     * text.
     */
    private static final int UPLOAD = 1;
    private static final int NO_UPLOAD = 2;
    private static final int CHANGE = 3;
    private static final int NO_CHANGE = 4;
    private static final int SUCCESS = 5;
    private static final int FAILED = 6;
    private int mResult;
    private ProgressDialog mProgressDialog;
    /**
     * Name, local file and row carried from onChange, through the picker and the confirm dialog,
     * into uploadProduction with CHANGE.
     */
    private String mChangeProName;
    private File mFileChangePro;
    private int positionChangePro;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Runs even when the cached view is reused, so the user id is re-read from preferences on
        // each view creation.
        initInfo();
        if (null == mView) {
            mView = View.inflate(getContext(), R.layout.frag_user_competition_production, null);
            ButterKnife.bind(this, mView);
            initView();
        }
        return mView;
    }

    private void initInfo() {
        mUserId = SpUtil.getUserId(getContext());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Started once the host activity exists; the response arrives asynchronously and then
        // fills the header label and the works list.
        requestData();
    }

    private void initView() {
        mManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRvUserProduction.setLayoutManager(mManager);
        // The refresh view is configured by the shared helper and reports its pulls to this
        // fragment's XRefreshViewListener methods.
        RefreshConfigUtil.config(mRefreshView, getContext());
        mRefreshView.setXRefreshViewListener(this);
    }

    /**
     * On code 103 with a non-empty list, the first competition's name is shown and its works are
     * loaded. Any other code, or an empty or null list, shows the no-report text and loads no
     * works.
     */
    private void requestData() {
        OkGo.<String>get("http://server.example/artisticHomeAPIRun20190313/api/match/eventRecordWithUserid")
                .params("userid", mUserId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("==json==", " requestData = " + response.body());
                        mInfoBean = GsonUtil.json2bean(response.body(), CompetitionInfoBean.class);
                        if (mInfoBean.code == ConsPort.LOGIN_CODE.CODE_103
                                && mInfoBean.data != null
                                && mInfoBean.data.size() > 0) {
                            mTvUserApplyCompetition.setText(UIUtils.getString(R.string.str_choice_report));
                            mTvUserApplyCompetition.setText(mInfoBean.data.get(0).name);
                            refreshProductionView(mInfoBean.data.get(0).id, NO_UPLOAD);
                        } else {
                            mTvUserApplyCompetition.setText(UIUtils.getString(R.string.str_no_report));
                        }
                    }
                });
    }

    /**
     * Opens the rename dialog for the tapped work row. The dialog is 5/6 of the screen width,
     * computed with integer division first: a 1080 px screen gives 1080/6 = 180, and 180*5 = 900.
     */
    @Override
    public void onItemClick(View v, int position) {
        mCompetitorPosition = position;
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.alert_delete);
        View view = View.inflate(getContext(), R.layout.dialog_production_compile, null);
        initDialogView(view, position);
        builder.setView(view);
        mProductionCompileDialog = builder.show();
        mProductionCompileDialog.setCanceledOnTouchOutside(true);
        // Size changes go through the window's attributes after show(), because the builder gives
        // no width setting.
        WindowManager.LayoutParams attributes = mProductionCompileDialog.getWindow().getAttributes();
        attributes.width = WindowHWUtil.getWidth(getContext()) / 6 * 5;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mProductionCompileDialog.getWindow().setAttributes(attributes);
    }

    /**
     * The sure listener captures position, so the dialog always acts on the row that opened it,
     * even if another row is tapped later.
     */
    private void initDialogView(View view, int position) {
        mEvProductionName = view.findViewById(R.id.et_production_name);
        mIvProduction = view.findViewById(R.id.iv_production);
        TextView tvBack = view.findViewById(R.id.tv_details_back);
        TextView tvSure = view.findViewById(R.id.tv_details_dialog_sure);
        controlBackClickListener(tvBack);
        controlSureClickListener(tvSure, position);
        refreshDialogView(position);
        // The preview is set to 5/8 by 5/12 of the screen width, for example 675 by 450 on a 1080
        // px screen. The params object is changed in place before builder.show(), so the first
        // layout uses these sizes.
        ViewGroup.LayoutParams params = mIvProduction.getLayoutParams();
        params.width = WindowHWUtil.getWidth(getContext()) / 8 * 5;
        params.height = WindowHWUtil.getWidth(getContext()) / 12 * 5;
    }

    /**
     * Fills the dialog with the row's current name and server image; if no works have loaded, it
     * returns early and the dialog stays blank.
     */
    private void refreshDialogView(int position) {
        if (mProInfoBean == null) {
            return;
        }
        mEvProductionName.setText(mProInfoBean.data.get(position).workname);
        Picasso.with(getContext()).load("http://server.example/" + mProInfoBean.data.get(position).work)
                .fit()
                .transform(TransformationUtil.createTransformation())
                .centerCrop()
                .error(R.drawable.button_radio_10_f8c301)
                .into(mIvProduction);
    }

    /**
     * Rejects an empty name and a name equal to the stored one, each with a toast; only a changed,
     * non-empty name reaches the server together with the row's id.
     */
    private void controlSureClickListener(TextView tvSure, final int position) {
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mProInfoBean == null) {
                    return;
                }
                String strName = mEvProductionName.getText().toString();
                if (TextUtils.isEmpty(strName)) {
                    IntentUtil.showToast(getContext(), "名称不能为空");
                } else if (mProInfoBean.data.get(position).workname.equals(strName)) {
                    IntentUtil.showToast(getContext(), "名称和之前相同,未做出修改");
                } else {
                    changeProTitle(mProInfoBean.data.get(position).id, strName);
                }
            }
        });
    }

    /**
     * Sends only the id and the URL-encoded name as query parameters, with no file part; for
     * example a space becomes %20. On success it closes the dialog, shows the server's message and
     * reloads the current competition's works.
     */
    private void changeProTitle(String id, String title) {
        String uploadUrl = "http://server.example/artisticHomeAPIRun20190313/api/match/workUpload?id="
                + id + "&name=" + Uri.encode(title);
        OkGo.<String>post(uploadUrl)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        mProductionCompileDialog.dismiss();
                        CommonBean commonBean = GsonUtil.json2bean(response.body(), CommonBean.class);
                        IntentUtil.showToast(getContext(), commonBean.message);
                        // NO_UPLOAD rebuilds the adapter from scratch, so the renamed title comes
                        // from the fresh server list.
                        refreshProductionView(mInfoBean.data.get(currentPos).id, NO_UPLOAD);
                    }
                });
    }

    /**
     * Back only closes the dialog; the typed name is discarded.
     */
    private void controlBackClickListener(TextView tvBack) {
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mProductionCompileDialog.dismiss();
            }
        });
    }


    /**
     * The arrow icon points down while the popup is open and flips back in onDismiss. The popup
     * takes the header's current width, and the background drawable together with
     * outside-touchable and focusable lets a tap outside close it.
     */
    private void showAllCompetition() {
        mIvUserApplyChange.setImageResource(R.mipmap.icon_triangle_down_3x);
        mPopupWindow = new PopupWindow(getContext());
        View view = View.inflate(getContext(), R.layout.popupwindow_all_compeition, null);
        initAllCompetitionView(view);
        mPopupWindow.setWidth(mLlAllCompetition.getWidth());
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setContentView(view);
        mPopupWindow.showAsDropDown(mLlAllCompetition, 0, 0);
        // Registered after the popup is shown; it fires on every dismissal, both from a selection
        // and from an outside tap.
        mPopupWindow.setOnDismissListener(this);

    }

    @Override
    public void onDismiss() {
        mIvUserApplyChange.setImageResource(R.mipmap.icon_triangle_up_3x);
    }

    /**
     * The competition adapter is kept between popups; its data is reset from mInfoBean every time
     * and its click listener is attached again.
     */
    private void initAllCompetitionView(View view) {
        RecyclerView rvAllCompetition = view.findViewById(R.id.rv_all_competition);
        RefreshConfigUtil.setLayout(mInfoBean.data.size(), rvAllCompetition, getContext());
        rvAllCompetition.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        if (mAllAdapter == null) {
            mAllAdapter = new AllCompetitionAdapter();
            mAllAdapter.setData(mInfoBean.data);
        } else {
            mAllAdapter.setData(mInfoBean.data);
            mAllAdapter.notifyDataSetChanged();
        }
        rvAllCompetition.setAdapter(mAllAdapter);
        setItemClickListener();
    }

    /**
     * Selecting a competition records currentPos and drops staged images, whose keys belong to the
     * old works list. It then updates the label, closes the popup and loads the new competition's
     * works.
     */
    private void setItemClickListener() {
        mAllAdapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                currentPos = position;
                if (mAddMap != null) {
                    mAddMap.clear();
                }
                if (mInfoBean.data != null && mInfoBean.data.size() > 0) {
                    mTvUserApplyCompetition.setText(mInfoBean.data.get(position).name);
                    mPopupWindow.dismiss();
                    refreshProductionView(mInfoBean.data.get(position).id, NO_UPLOAD);
                }
            }
        });
    }

    /**
     * Each response replaces mProInfoBean. sign decides the rebinding: UPLOAD keeps the existing
     * adapter and refreshes a single item, and any other value builds a new adapter.
     */
    private void refreshProductionView(String id, final int sign) {
        HttpParams params = HttpUtils.requestCompProductionParams(mUserId, id);
        OkGo.<String>get("http://server.example/artisticHomeAPIRun20190313/api/match/findWorksByCondition")
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("==json==", " refreshProductionView = " + response.body());
                        mProInfoBean = GsonUtil.json2bean(response.body(), CompetitionProInfoBean.class);
                        if (sign == UPLOAD) {
                            refreshUploadProView();
                        } else {
                            refreshCompetitionProView();
                        }
                    }
                });
    }

    /**
     * Left empty; the refresh work is done in the boolean overload below.
     */
    @Override
    public void onRefresh() {

    }

    /**
     * After 300 ms it clears staged images. If the competitions never loaded it retries
     * requestData; otherwise it reloads the current competition's works. stopRefresh runs right
     * after the request starts, without waiting for the response.
     */
    @Override
    public void onRefresh(boolean isPullDown) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mAddMap != null) {
                    mAddMap.clear();
                }
                if (mInfoBean == null) {
                    requestData();
                    mRefreshView.stopRefresh(true);
                    return;
                }
                if (mInfoBean.data != null && mInfoBean.data.size() > 0) {
                    refreshProductionView(mInfoBean.data.get(currentPos).id, NO_UPLOAD);
                }
                mRefreshView.stopRefresh(true);
            }
        }, 300);
    }

    /**
     * There is no paging; load-more only hides its indicator after 500 ms.
     */
    @Override
    public void onLoadMore(boolean isSilence) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mRefreshView.stopLoadMore(true);
            }
        }, 500);
    }

    @Override
    public void onRelease(float direction) {

    }

    @Override
    public void onHeaderMove(double headerMovePercent, int offsetY) {

    }

    /**
     * A new adapter is created each time, so the five listeners must be registered on it again.
     */
    private void refreshCompetitionProView() {
        mProductionAdapter = new CompetitionProductionAdapter();
        mProductionAdapter.setData(mProInfoBean.data);
        mRvUserProduction.setAdapter(mProductionAdapter);
        setListener();
    }

    /**
     * The adapter is reused when one exists; its data is swapped and only the item at currentPos
     * is notified.
     */
    private void refreshUploadProView() {
        if (mProductionAdapter == null) {
            mProductionAdapter = new CompetitionProductionAdapter();
            mProductionAdapter.setData(mProInfoBean.data);
            mRvUserProduction.setAdapter(mProductionAdapter);
        } else {
            mProductionAdapter.setData(mProInfoBean.data);
            mProductionAdapter.notifyItemChanged(currentPos);
        }
        setListener();
    }

    /**
     * The fragment acts as the adapter's click, show, delete, upload and change listener.
     */
    private void setListener() {
        mProductionAdapter.setItemClickListener(this);
        mProductionAdapter.setOnItemShowProductionListener(this);
        mProductionAdapter.setOnItemDeleteListener(this);
        mProductionAdapter.setOnUploadListener(this);
        mProductionAdapter.setOnChangeListener(this);
    }

    /**
     * Captures the slot's views and row so the picker result can be placed later, then previews or
     * picks.
     */
    @Override
    public void onShow(ImageView ivShow, ImageView ivDelete, int position) {
        mIvShow = ivShow;
        mIvDelete = ivDelete;
        mAddPosition = position;
        choicePic(position);
    }

    /**
     * The delete callback's views are kept in separate fields, so they don't overwrite the ones
     * captured for a pending pick.
     */
    @Override
    public void onDelete(ImageView ivShow, ImageView ivDelete, int position) {
        mIvShowClear = ivShow;
        mIvDeleteClear = ivDelete;
        clearImg(position);
    }

    /**
     * Uploads a new work for the row, using the typed name and the image staged in mAddMap.
     */
    @Override
    public void onLoad(String content, int position) {
        uploadProduction(content, position, NO_CHANGE);
    }


    /**
     * Keeps the row's current name, so a replacement changes only the image.
     */
    @Override
    public void onChange(ImageView view, int position) {
        mIvChangePro = view;
        choiceUploadPro(mProInfoBean.data.get(position).workname, position);
    }

    /**
     * isChange must be set before the picker opens; otherwise onActivityResult would route the
     * result into the staging flow.
     */
    private void choiceUploadPro(String workname, int position) {
        isChange = CHANGE;
        positionChangePro = position;
        mChangeProName = workname;
        onAddPicClickListener.onAddPicClick();
    }

    /**
     * Both branches post to the same id and name URL. CHANGE sends mFileChangePro; otherwise the
     * name and staged image are checked first and the staged compressed file is sent. A reply with
     * code 103 or 104 replaces the row with the server's matchWork; any other code shows the
     * server message.
     */
    private void uploadProduction(String content, int position, int state) {
        if (mProInfoBean == null) {
            return;
        }
        String uploadUrl;
        HttpParams params;
        if (state == CHANGE) {
            uploadUrl = "http://server.example/artisticHomeAPIRun20190313/api/match/workUpload?id="
                    + mProInfoBean.data.get(position).id + "&name=" + Uri.encode(content);
            params = getHttpParams(mFileChangePro);
        } else {
            uploadUrl = "http://server.example/artisticHomeAPIRun20190313/api/match/workUpload?id="
                    + mProInfoBean.data.get(position).id + "&name=" + Uri.encode(content);
            // The check has to run before mAddMap.get(position) is used, because a row with no
            // staged image has no entry.
            if (isEmpty(content, position)) {
                return;
            }
            File file = new File(mAddMap.get(position).getCompressPath());
            params = getHttpParams(file);
        }
        OkGo.<String>post(uploadUrl)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("==json==", " uploadProduction onSuccess = " + response.body());
                        // The dialog exists here because onStart creates it before the request is
                        // sent.
                        mProgressDialog.dismiss();
                        MatchProUploadBean uploadBean = GsonUtil.json2bean(response.body(), MatchProUploadBean.class);
                        if (uploadBean.code == ConsPort.LOGIN_CODE.CODE_103
                                || uploadBean.code == ConsPort.LOGIN_CODE.CODE_104) {
                            // Updating the row in place lets later rename and change dialogs read
                            // the new workname and work without a reload.
                            mProInfoBean.data.set(position, uploadBean.dataMap.matchWork);
                            refreshUploadResult(state, position);
                            mResult = SUCCESS;
                            successSubmit(state, mResult);
                        } else {
                            // When a row has a stored image path, that server image is drawn back
                            // into the last view passed to onChange, replacing any local preview.
                            if (!TextUtils.isEmpty(mProInfoBean.data.get(position).work)) {
                                Picasso.with(getContext())
                                        .load("http://server.example/" + mProInfoBean.data.get(position).work)
                                        .fit()
                                        .transform(TransformationUtil.createTransformation())
                                        .centerCrop()
                                        .into(mIvChangePro);
                            }
                            IntentUtil.showToast(getContext(), uploadBean.message);
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        // A new progress dialog is built for each upload; it stays up until
                        // success or error dismisses it.
                        mProgressDialog = new ProgressDialog(getActivity());
                        mProgressDialog.setTitle("正在上传中...");
                        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                        mProgressDialog.setCancelable(true);
                        mProgressDialog.setCanceledOnTouchOutside(false);
                        mProgressDialog.show();
                    }

                    @Override
                    public void uploadProgress(Progress progress) {
                        // The fraction runs from 0 to 1 and is scaled to the 0 to 100 range; for
                        // example 0.42 becomes 42.
                        mProgressDialog.setProgress((int) (progress.fraction * 100));
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        // State picks the failure wording: change-failed for CHANGE, upload-failed
                        // otherwise.
                        mResult = FAILED;
                        successSubmit(state, mResult);
                    }
                });
    }


    /**
     * Handles both outcomes with a centred custom toast: result picks the icon, and state picks
     * between change wording and upload wording.
     */
    private void successSubmit(int state, int result) {
        Toast toast = new Toast(getContext());
        View view = View.inflate(getContext(), R.layout.dialog_upload_submit, null);
        ImageView ivSummitResult = view.findViewById(R.id.iv_submit_result);
        TextView tvSummitResult = view.findViewById(R.id.tv_submit_result);
        ivSummitResult.setImageResource(result == SUCCESS ? R.mipmap.icon_load_success_3x
                : R.mipmap.icon_load_failed_3x);
        if (state == CHANGE) {
            tvSummitResult.setText(UIUtils.getString(result == SUCCESS
                    ? R.string.str_change_success : R.string.str_change_failed));
        } else {
            tvSummitResult.setText(UIUtils.getString(result == SUCCESS
                    ? R.string.str_upload_success : R.string.str_upload_failed));
        }

        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    @NonNull
    private HttpParams getHttpParams(File file) {
        HttpParams params = new HttpParams();
        params.put("work", file);
        return params;
    }

    /**
     * CHANGE draws the uploaded local file into the captured view; a new upload notifies its row
     * so the adapter redraws it from the updated data.
     */
    private void refreshUploadResult(int state, int position) {
        if (state == CHANGE) {
            Picasso.with(getContext())
                    .load(mFileChangePro)
                    .fit()
                    .transform(TransformationUtil.createTransformation())
                    .centerCrop()
                    .into(mIvChangePro);
        } else {
            mProductionAdapter.notifyItemChanged(position);
        }
    }

    /**
     * Returns true after showing a toast when the name is empty or no image is staged for the row;
     * false means the upload can go ahead.
     */
    private boolean isEmpty(String content, int position) {
        if (TextUtils.isEmpty(content)) {
            IntentUtil.showToast(getContext(), "请输入作品名");
            return true;
        }
        if (mAddMap.get(position) == null) {
            IntentUtil.showToast(getContext(), "请添加作品");
            return true;
        }
        return false;
    }

    /**
     * Tapping the background hides the keyboard; tapping the header opens the competition popup,
     * but only after at least one competition has loaded.
     */
    @OnClick({R.id.ll_all, R.id.ll_all_competition})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_all:
                InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                // Hiding is skipped when the input method is not active.
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(
                            view.getApplicationWindowToken(),
                            0);
                }
                break;
            case R.id.ll_all_competition:
                // Returning here has the same effect as break; nothing follows the switch.
                if (mInfoBean == null) {
                    return;
                }
                if (mInfoBean.data != null && mInfoBean.data.size() > 0) {
                    showAllCompetition();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 作品上传Listener
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        // Opens a single-image gallery with a camera option and compression; the pick returns
        // through onActivityResult with CHOOSE_REQUEST. Because compression is on, later code
        // reads getCompressPath.
        @Override
        public void onAddPicClick() {
            PictureSelector.create(UserCompetitionProductionFragment.this)
                    .openGallery(PictureMimeType.ofImage())// 只选图片
                    .theme(R.style.picture_default_style)// 主题样式设置
                    .maxSelectNum(1)// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量
                    .imageSpanCount(4)// 每行显示个数
                    .selectionMode(PictureConfig.SINGLE)// 单选
                    .previewImage(true)// 是否可预览图片
                    .previewVideo(true)// 是否可预览视频
                    .enablePreviewAudio(true) // 是否可播放音频
                    .isCamera(true)// 是否显示拍照按钮
                    .isZoomAnim(true)// 图片列表点击 缩放效果
                    .enableCrop(false)// 是否裁剪
                    .compress(true)// 是否压缩
                    .glideOverride(100, 100)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                    .hideBottomControls(false)// 是否隐藏uCrop工具栏
                    .isGif(true)// 是否显示gif图片
                    .openClickSound(false)// 是否开启点击声音
                    .selectionMedia(mSelectList)// 是否传入已选图片
                    .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
        }
    };

    /**
     * 清除图片
     */
    private void clearImg(int position) {
        // Drops the row's staged image and its bitmap reference, empties the slot and hides the
        // delete icon, so the next tap on the slot picks a new image.
        mBitmap = null;
        mAddMap.remove(position);
        mIvShowClear.setImageBitmap(null);
        mIvDeleteClear.setVisibility(View.GONE);
    }


    /**
     * 选择图片
     */
    private void choicePic(int position) {
        // With no staged image the picker opens in NO_CHANGE mode; with one, the image is
        // previewed full screen at index 0, so replacing it means deleting it first.
        if (mAddMap.get(position) == null) {
            isChange = NO_CHANGE;
            onAddPicClickListener.onAddPicClick();
        } else {
            List<LocalMedia> mediaList = new ArrayList<>();
            LocalMedia localMedia = mAddMap.get(position);
            mediaList.add(localMedia);
            PictureSelector.create(this).externalPicturePreview(0, mediaList);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored, which leaves the captured views and
        // isChange as they were.
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            switch (isChange) {
                case NO_CHANGE:
                    uploadProduction(data);
                    break;
                case CHANGE:
                    changeProduction(data);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Rejects .webp and .WEBP by extension only. A valid pick is drawn into the captured view as a
     * local preview, then the confirm dialog is shown.
     */
    private void changeProduction(Intent data) {
        mSelectList = PictureSelector.obtainMultipleResult(data);
        if (mSelectList.size() > 0) {
            // A local variable that shadows the path field, so the staging flow's path is left
            // unchanged.
            String path = mSelectList.get(0).getCompressPath();
            if (path.endsWith(".webp") || path.endsWith(".WEBP")) {
                Toast.makeText(getActivity(), "该格式暂时不支持", Toast.LENGTH_SHORT).show();
                return;
            }
            mFileChangePro = new File(path);
            Picasso.with(getContext())
                    .load(mFileChangePro)
                    .fit()
                    .transform(TransformationUtil.createTransformation())
                    .centerCrop()
                    .into(mIvChangePro);
            showChangePro();
        }
    }

    /**
     * Only stages the pick: it stores it under mAddPosition and decodes the full file into the
     * slot's image view. The network send happens later through onLoad.
     */
    private void uploadProduction(Intent data) {
        mSelectList = PictureSelector.obtainMultipleResult(data);
        if (mSelectList.size() > 0) {
            path = mSelectList.get(0).getCompressPath();
            if (path.endsWith(".webp") || path.endsWith(".WEBP")) {
                Toast.makeText(getActivity(), "该格式暂时不支持", Toast.LENGTH_SHORT).show();
                return;
            }
            // The key comes from onShow, so the image lands in the row whose slot was tapped.
            mAddMap.put(mAddPosition, mSelectList.get(0));
            mBitmap = BitmapFactory.decodeFile(path);
            mIvShow.setImageBitmap(mBitmap);
            mIvDelete.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sized like the rename dialog, at 5/6 of the screen width with wrap-content height.
     */
    private void showChangePro() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.alert_delete);
        View view = View.inflate(getContext(), R.layout.dialog_production_change, null);
        TextView tvCancel = view.findViewById(R.id.tv_details_back);
        TextView tvSure = view.findViewById(R.id.tv_details_dialog_sure);
        setCancelListener(tvCancel);
        setSureListener(tvSure);
        builder.setView(view);
        mDialogChangePro = builder.show();
        mDialogChangePro.setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams attributes = mDialogChangePro.getWindow().getAttributes();
        attributes.width = WindowHWUtil.getWidth(getContext()) / 6 * 5;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mDialogChangePro.getWindow().setAttributes(attributes);
    }

    /**
     * Cancelling discards the local preview by reloading the row's server image into the captured
     * view.
     */
    private void setCancelListener(TextView tvCancel) {
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Picasso.with(getContext())
                        .load("http://server.example/" + mProInfoBean.data.get(positionChangePro).work)
                        .fit()
                        .transform(TransformationUtil.createTransformation())
                        .centerCrop()
                        .into(mIvChangePro);
                mDialogChangePro.dismiss();
            }
        });
    }

    /**
     * Confirming uploads the picked file for positionChangePro under its old name. The dialog
     * closes at once and the upload's progress dialog takes over.
     */
    private void setSureListener(TextView tvSure) {
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                uploadProduction(mChangeProName, positionChangePro, CHANGE);
                mDialogChangePro.dismiss();
            }
        });
    }

    /**
     * mView is not released here, so the cached view tree is reused by the next onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
