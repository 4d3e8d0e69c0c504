/*
 * Runs a competition management screen made of a contact card and a list of contestants, loaded
 * from the server once the host activity is created. The response, kept in mControlInfoBean,
 * decides the next step: CODE_102 opens the contact editing dialog, CODE_101 fills the card and
 * the list, and anything else shows the server message. Dialogs for editing the contact, editing
 * or adding a contestant and confirming a delete each bind their input views into fields when they
 * open. Each sends one request and then reloads everything, patches one row or removes one row.
 * The sign and currCompilePos fields carry the dialog mode and the chosen row between the adapter
 * callbacks and the submit handlers.
 */
package com.norterix.moke.mine.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andview.refreshview.XRefreshView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.norterix.moke.R;
import com.norterix.moke.cons.ConsPort;
import com.norterix.moke.mine.activity.UserCompetitionActivity;
import com.norterix.moke.mine.adapter.CompetitionControlAdapter;
import com.norterix.moke.mine.bean.ControlChangeInfoBean;
import com.norterix.moke.mine.bean.ControlInfoBean;
import com.norterix.moke.mine.listener.IAddCompetitorListener;
import com.norterix.moke.mine.listener.ICompetitionCompileListener;
import com.norterix.moke.mine.listener.ICompetitionDeleteListener;
import com.norterix.moke.utils.DialogUtil;
import com.norterix.moke.utils.GsonUtil;
import com.norterix.moke.utils.HttpUtils;
import com.norterix.moke.utils.IntentUtil;
import com.norterix.moke.utils.RefreshConfigUtil;
import com.norterix.moke.utils.SpUtil;
import com.norterix.moke.world_and_study.utils.UIUtils;

/**
 * Serves as the pull-to-refresh listener, as the compile, delete and empty-list callback target
 * for the adapter, and as the add-click target registered on the host activity.
 */
public class UserCompetitionControlFragment extends Fragment implements XRefreshView.XRefreshViewListener, ICompetitionCompileListener, ICompetitionDeleteListener, IAddCompetitorListener, CompetitionControlAdapter.OnNothingListener {

    /**
     * Dialog modes passed to the back and confirm listeners: TEACHER edits the contact, STUDENT
     * edits an existing contestant, ADD_PERSON creates a contestant.
     */
    private static final int TEACHER = 0X01;
    private static final int STUDENT = 0X02;
    private static final int ADD_PERSON = 0X03;
    @BindView(R.id.iv_compile_teacher_info)
    ImageView mIvCompileTeacherInfo;
    @BindView(R.id.tv_teacher_name)
    TextView mTvTeacherName;
    @BindView(R.id.tv_teacher_phone)
    TextView mTvTeacherTelephone;
    @BindView(R.id.tv_teacher_organization)
    TextView mTvTeacherOrganization;
    @BindView(R.id.tv_teacher_position)
    TextView mTvTeacherPosition;
    @BindView(R.id.tv_teacher_email)
    TextView mTvTeacherEmail;
    @BindView(R.id.rv_student)
    RecyclerView mRvStudent;
    @BindView(R.id.refreshView)
    XRefreshView mRefreshView;
    @BindView(R.id.rl_competitor_nothing)
    RelativeLayout mRlNothing;
    /**
     * These label and input references are reassigned each time a dialog is inflated, so they
     * always point at the views of the most recently opened dialog of that kind.
     */
    private TextView mTvContactName, mTvContactNumber, mTvContactUnit, mTvContactAddress, mTvContactEmail;
    private EditText mEtCompileTeacherName, mEtCompileTeacherPhone, mEtCompileTeacherOrganization, mEtCompileTeacherAddress, mEtCompileTeacherEmail;
    private EditText mEtCompileStudentName, mEtCompileStudentAge, mEtCompileStudentEmail, mEtCompileStudentOrganization, mEtCompileStudentAddress;
    private TextView mTvCompetitorName, mTvCompetitorAge;
    /**
     * Holds the last response from the management request; later submits, edits and deletes read
     * the contact id and contestant list from it, so it must be non-null before any of them run.
     */
    private ControlInfoBean mControlInfoBean;
    private CompetitionControlAdapter mControlAdapter;
    private AlertDialog mTeacherDialog, mStudentDialog, mDeleteDialog;
    private String mUserId;
    private ControlInfoBean.DataMapBean.ContactBean mContactInfo;
    /**
     * currCompilePos is the adapter row last chosen for editing and starts at 0; sign is the mode
     * of the most recent dialog, while the listeners use the copy captured when each dialog is
     * built.
     */
    private int currCompilePos, sign;
    private View mView;
    /**
     * Snapshots of the dialog inputs, copied from the EditTexts at the moment the confirm button
     * is pressed and then checked and sent.
     */
    private String mTeacherName, mTeacherPhone, mTeacherOrganization, mTeacherAddress, mTeacherEmail;
    private String mStudentName, mStudentAge, mStudentOrganization, mStudentAddress, mStudentPhone;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Runs on every view creation, so the user id is re-read from preferences even when the
        // cached root view is reused.
        initInfo();
        // The root view is inflated and bound only once; if the fragment's view is recreated, the
        // same instance, with its bound views and adapter, is returned again.
        if (mView == null) {
            mView = View.inflate(getContext(), R.layout.fragment_competition_control, null);
            ButterKnife.bind(this, mView);
            initView();
        }
        return mView;
    }

    private void initInfo() {
        mUserId = SpUtil.getUserId(getContext());
    }

    private void initView() {
        RefreshConfigUtil.config(mRefreshView, getContext());
        mRefreshView.setXRefreshViewListener(this);
        mRvStudent.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Shows the card with blank values until the server responds; organization and email then
        // read "无" because refreshContactView substitutes it for empty strings.
        refreshContactView("", "", "", "", "");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((UserCompetitionActivity) getActivity()).setOnAddClickListener(this);
        requestData();
    }

    private void requestData() {
        // Sends the user id as "uid"; the reply replaces mControlInfoBean and sends the screen
        // down one of three branches.
        OkGo.<String>get("http://api.example/artisticHomeAPIRun20190313/api/match/getManagement")
                .params("uid", mUserId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("==json==", " requestData = " + response.body());
                        mControlInfoBean = GsonUtil.json2bean(response.body(), ControlInfoBean.class);
                        // CODE_102 leaves the card as it is and opens the contact dialog straight
                        // away, so the user is asked to fill in the contact before anything else.
                        if (mControlInfoBean.code == ConsPort.LOGIN_CODE.CODE_102) {
                            compileTeacherInfo();
                        } else if (mControlInfoBean.code == ConsPort.LOGIN_CODE.CODE_101) {
                            // Keeps the contact so that the contestant dialog can prefill email,
                            // organization and address from it.
                            mContactInfo = mControlInfoBean.dataMap.Contact;
                            refreshContactView(mContactInfo.name, mContactInfo.phone, mContactInfo.mechanism, mContactInfo.address, mContactInfo.qqemail);
                            refreshView();
                        } else if (!TextUtils.isEmpty(mControlInfoBean.message)) {
                            IntentUtil.showToast(getContext(), mControlInfoBean.message);
                        }
                    }
                });
    }

    /**
     * Shows the list and hides the empty layout first, then swaps them back if the contestant list
     * is null or has no entries.
     */
    private void refreshView() {
        mRefreshView.setVisibility(View.VISIBLE);
        mRlNothing.setVisibility(View.GONE);
        if (mControlInfoBean.dataMap.pothunter != null && mControlInfoBean.dataMap.pothunter.size() > 0) {
            // The adapter is created once and attached to the RecyclerView; later reloads hand the
            // new list to the same adapter and trigger a full redraw.
            if (mControlAdapter == null) {
                mControlAdapter = new CompetitionControlAdapter();
                mControlAdapter.setData(mControlInfoBean.dataMap.pothunter);
                mRvStudent.setAdapter(mControlAdapter);
            } else {
                mControlAdapter.setData(mControlInfoBean.dataMap.pothunter);
                mControlAdapter.notifyDataSetChanged();
            }
            // The listeners are set again on each refresh; the values are the same each time, so
            // repeating this does no harm.
            mControlAdapter.setOnCompileListener(this);
            mControlAdapter.setOnDeleteListener(this);
            mControlAdapter.setOnNothingListener(this);
        } else {
            mRefreshView.setVisibility(View.GONE);
            mRlNothing.setVisibility(View.VISIBLE);
        }
    }

    /**
     * If a response exists but has no dataMap, only its message is shown. With no response at all,
     * the dialog still opens, but it cannot be prefilled.
     */
    private void addUserInfo() {
        sign = ADD_PERSON;
        if (mControlInfoBean != null && mControlInfoBean.dataMap == null) {
            IntentUtil.showToast(getContext(), mControlInfoBean.message);
            return;
        }
        compileAndAdd(sign);
    }

    /**
     * Builds the contact dialog from a fresh layout each time; DialogUtil is applied after show(),
     * when the dialog window exists.
     */
    private void compileTeacherInfo() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.alert_delete);
        View view = View.inflate(getContext(), R.layout.fragment_compile_teacher, null);
        initTeacherCompile(view);
        builder.setView(view);
        mTeacherDialog = builder.show();
        DialogUtil.configDialog(mTeacherDialog, getContext());
    }

    /**
     * Fields are bound before initTeacherDefault runs, because that method writes into them. The
     * back and confirm listeners capture TEACHER as their mode.
     */
    private void initTeacherCompile(View view) {
        sign = TEACHER;
        initTeacherEtInfo(view);
        mTvContactName = (TextView) view.findViewById(R.id.tv_contact_name);
        mTvContactNumber = (TextView) view.findViewById(R.id.tv_contact_number);
        mTvContactUnit = (TextView) view.findViewById(R.id.tv_contact_unit);
        mTvContactAddress = (TextView) view.findViewById(R.id.tv_contact_address);
        mTvContactEmail = (TextView) view.findViewById(R.id.tv_contact_email);
        initTeacherDefault();
        TextView tvBack = (TextView) view.findViewById(R.id.tv_details_back);
        TextView tvSure = (TextView) view.findViewById(R.id.tv_details_dialog_sure);
        setBackListener(tvBack, sign);
        setSureListener(tvSure, sign);
    }

    /**
     * mutate() gives each background its own drawable state, so its alpha changes only this field
     * and not others that share the resource. The phone field is set to 0x33 (51 of 255), fainter
     * than the others at 0x99 (153).
     */
    private void initTeacherEtInfo(View view) {
        mEtCompileTeacherName = (EditText) view.findViewById(R.id.et_compile_teacher_name);
        mEtCompileTeacherPhone = (EditText) view.findViewById(R.id.et_compile_teacher_phone);
        mEtCompileTeacherOrganization = (EditText) view.findViewById(R.id.et_compile_teacher_organization);
        mEtCompileTeacherAddress = (EditText) view.findViewById(R.id.et_compile_teacher_address);
        mEtCompileTeacherEmail = (EditText) view.findViewById(R.id.et_compile_teacher_email);
        mEtCompileTeacherName.getBackground().mutate().setAlpha(0x99);
        mEtCompileTeacherPhone.getBackground().mutate().setAlpha(0x33);
        mEtCompileTeacherOrganization.getBackground().mutate().setAlpha(0x99);
        mEtCompileTeacherAddress.getBackground().mutate().setAlpha(0x99);
        mEtCompileTeacherEmail.getBackground().mutate().setAlpha(0x99);
    }

    /**
     * With a loaded response, the inputs are prefilled from the stored contact. Otherwise only the
     * phone is filled, from the "user_phone_number" preference, as when CODE_102 opens the dialog
     * before any response has been stored.
     */
    private void initTeacherDefault() {
        if (mControlInfoBean != null && mControlInfoBean.dataMap != null) {
            ControlInfoBean.DataMapBean.ContactBean contact = mControlInfoBean.dataMap.Contact;
            mEtCompileTeacherName.setText(contact.name);
            mEtCompileTeacherPhone.setText(contact.phone);
            mEtCompileTeacherOrganization.setText(contact.mechanism);
            mEtCompileTeacherAddress.setText(contact.address);
            mEtCompileTeacherEmail.setText(contact.qqemail);
        } else {
            mEtCompileTeacherPhone.setText(SpUtil.getString(getContext(), "user_phone_number"));
        }
    }

    /**
     * The mode is captured per dialog, so a confirm tap always follows the dialog it belongs to,
     * even if the sign field changes later. Edit and add both go to submitAddStudent, which tells
     * them apart by that value.
     */
    private void setSureListener(TextView sureListener, final int sign) {
        sureListener.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (sign) {
                    case TEACHER:
                        submitAddTeacher();
                        break;
                    case STUDENT:
                        submitAddStudent(sign);
                        break;
                    case ADD_PERSON:
                        submitAddStudent(sign);
                        break;
                }
            }
        });
    }

    /**
     * All five contact values must be non-empty, organization and phone included, even though
     * judgeContactInfo colors labels for only three of them.
     */
    private boolean isEmpty() {
        return TextUtils.isEmpty(mTeacherName) ||
                TextUtils.isEmpty(mTeacherAddress) ||
                TextUtils.isEmpty(mTeacherOrganization) ||
                TextUtils.isEmpty(mTeacherEmail) ||
                TextUtils.isEmpty(mTeacherPhone);
    }

    /**
     * Reads the inputs, returns early when judgeContactInfo reports a gap, and otherwise posts the
     * user id, name, address, organization and email.
     */
    private void submitAddTeacher() {
        submitTeacherEditText();
        if (judgeContactInfo()) return;
        HttpParams params = HttpUtils.requestTeacherParams(mUserId, mTeacherName, mTeacherAddress, mTeacherOrganization, mTeacherEmail);
        OkGo.<String>post("http://api.example/artisticHomeAPIRun20190313/api/match/completeContactInformation")
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("==json==", " requestData = " + response.body());
                        ControlInfoBean infoBean = GsonUtil.json2bean(response.body(), ControlInfoBean.class);
                        IntentUtil.showToast(getContext(), infoBean.message);
                        // On CODE_103 or CODE_102, the screen reloads and the dialog closes. On
                        // any other code, the dialog stays open with the server message shown.
                        if (infoBean.code == ConsPort.LOGIN_CODE.CODE_103 || infoBean.code == ConsPort.LOGIN_CODE.CODE_102) {
                            requestData();
                            mTeacherDialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A failed request is only logged; the dialog stays open so the user can
                        // try again.
                        Log.i("==json==", " requestData = " + response.body());
                    }
                });
    }

    /**
     * Marks the name, address and email labels red when empty. The return value tells the caller
     * whether to stop: true means at least one of the five values is missing.
     */
    private boolean judgeContactInfo() {
        if (TextUtils.isEmpty(mTeacherName)) {
            mTvContactName.setTextColor(UIUtils.getResources().getColor(R.color.color_red_f74203));
        }
        if (TextUtils.isEmpty(mTeacherAddress)) {
            mTvContactAddress.setTextColor(UIUtils.getResources().getColor(R.color.color_red_f74203));
        }
        if (TextUtils.isEmpty(mTeacherEmail)) {
            mTvContactEmail.setTextColor(UIUtils.getResources().getColor(R.color.color_red_f74203));
        }
        if (isEmpty()) {
            IntentUtil.showToast(getContext(), "信息不全");
            return true;
        }
        return false;
    }

    /**
     * The name and age labels turn red when empty. The email, organization and address inputs are
     * never required, and the saved contact must already have a name, or the request is refused.
     */
    private void submitAddStudent(int sign) {
        submitStudentEditText();
        if (TextUtils.isEmpty(mStudentName)) {
            mTvCompetitorName.setTextColor(UIUtils.getResources().getColor(R.color.color_red_f74203));
        }
        if (TextUtils.isEmpty(mStudentAge)) {
            mTvCompetitorAge.setTextColor(UIUtils.getResources().getColor(R.color.color_red_f74203));
        }
        if (isStudentEmpty()) {
            IntentUtil.showToast(getContext(), "请填写完整的数据");
            return;
        }
        // TEACHER never gets here, so any other sign simply ends after validation.
        switch (sign) {
            case STUDENT:
                changeStudent();
                break;
            case ADD_PERSON:
                addStudent();
                break;
        }
    }

    /**
     * mStudentPhone takes its value from the email input.
     */
    private void submitStudentEditText() {
        mStudentName = mEtCompileStudentName.getText().toString();
        mStudentAge = mEtCompileStudentAge.getText().toString();
        mStudentAddress = mEtCompileStudentAddress.getText().toString();
        mStudentOrganization = mEtCompileStudentOrganization.getText().toString();
        mStudentPhone = mEtCompileStudentEmail.getText().toString();
    }

    /**
     * Checks mControlInfoBean for null first, so the later dataMap and Contact lookups run only on
     * a loaded response; dataMap and Contact themselves must be non-null.
     */
    private boolean isStudentEmpty() {
        return mControlInfoBean == null ||
                TextUtils.isEmpty(mStudentName) ||
                TextUtils.isEmpty(mStudentAge) ||
                TextUtils.isEmpty(mControlInfoBean.dataMap.Contact.name);
    }

    /**
     * Sends the id of the contestant at currCompilePos along with the new name and age. The other
     * arguments are the STUDENT constant and true.
     */
    private void changeStudent() {
        HttpParams params = HttpUtils.requestAddStudentParams(STUDENT, mControlInfoBean.dataMap.pothunter.get(currCompilePos).id, mStudentName, mStudentAge, true);
        OkGo.<String>get("http://api.example/artisticHomeAPIRun20190313/api/match/updateContestant")
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("==json==", " requestData = " + response.body());
                        ControlChangeInfoBean changeInfoBean = GsonUtil.json2bean(response.body(), ControlChangeInfoBean.class);
                        IntentUtil.showToast(getContext(), changeInfoBean.message);
                        // On CODE_103, the returned contestant replaces the stored row in place
                        // and only that row is redrawn, with no full reload.
                        if (changeInfoBean.code == ConsPort.LOGIN_CODE.CODE_103) {
                            mControlInfoBean.dataMap.pothunter.set(currCompilePos, changeInfoBean.dataMap.contestant);
                            mControlAdapter.setData(mControlInfoBean.dataMap.pothunter);
                            mControlAdapter.notifyItemChanged(currCompilePos);
                            mStudentDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * A new contestant is tied to the stored contact's id, so a contact must have been loaded
     * first.
     */
    private void addStudent() {
        HttpParams params = HttpUtils.requestAddStudentParams(1, mControlInfoBean.dataMap.Contact.id, mStudentName, mStudentAge, true);
        OkGo.<String>post("http://api.example/artisticHomeAPIRun20190313/api/match/addContestant")
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("==json==", " requestData = " + response.body());
                        ControlInfoBean infoBean = GsonUtil.json2bean(response.body(), ControlInfoBean.class);
                        IntentUtil.showToast(getContext(), infoBean.message);
                        // Only CODE_104 counts as success here; the full list is then fetched
                        // again, so the new row shows in server order.
                        if (infoBean.code == ConsPort.LOGIN_CODE.CODE_104) {
                            requestData();
                            mStudentDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * Copies the current text of the five contact inputs; this must run before validation, since
     * isEmpty and judgeContactInfo read only these snapshots.
     */
    private void submitTeacherEditText() {
        mTeacherName = mEtCompileTeacherName.getText().toString();
        mTeacherAddress = mEtCompileTeacherAddress.getText().toString();
        mTeacherEmail = mEtCompileTeacherEmail.getText().toString();
        mTeacherOrganization = mEtCompileTeacherOrganization.getText().toString();
        mTeacherPhone = mEtCompileTeacherPhone.getText().toString();
    }

    /**
     * Each value is put into a string resource format. Organization and email fall back to "无"
     * when empty, while name, phone and address are shown as they are.
     */
    private void refreshContactView(String name, String phone, String org, String address, String email) {
        mTvTeacherName.setText(UIUtils.getString(R.string.str_teacher_name, name));
        mTvTeacherTelephone.setText(UIUtils.getString(R.string.str_teacher_phone, phone));
        mTvTeacherOrganization.setText(UIUtils.getString(R.string.str_teacher_organization, TextUtils.isEmpty(org) ? "无" : org));
        mTvTeacherPosition.setText(UIUtils.getString(R.string.str_teacher_address, address));
        mTvTeacherEmail.setText(UIUtils.getString(R.string.str_teacher_email, TextUtils.isEmpty(email) ? "无" : email));
    }

    /**
     * Both student modes close the same student dialog; the mode only picks which stored dialog to
     * dismiss.
     */
    private void setBackListener(TextView backListener, final int sign) {
        backListener.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (sign) {
                    case TEACHER:
                        mTeacherDialog.dismiss();
                        break;
                    case STUDENT:
                        mStudentDialog.dismiss();
                        break;
                    case ADD_PERSON:
                        mStudentDialog.dismiss();
                        break;
                }
            }
        });
    }

    /**
     * Records the tapped row before building the dialog, so the prefill and the later update both
     * use that position.
     */
    @Override
    public void OnCompile(View view, int position) {
        sign = STUDENT;
        currCompilePos = position;
        compileAndAdd(sign);
    }

    /**
     * Each call inflates a new layout and replaces mStudentDialog, so dismiss calls always reach
     * the newest student dialog.
     */
    private void compileAndAdd(int sign) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.alert_delete);
        View view = View.inflate(getContext(), R.layout.fragment_compile_student, null);
        initStudentCompile(view, sign);
        builder.setView(view);
        mStudentDialog = builder.show();
        DialogUtil.configDialog(mStudentDialog, getContext());
    }

    /**
     * Prefill runs after the inputs and labels are bound. The title reads "edit person" for
     * STUDENT and the add wording for every other mode.
     */
    private void initStudentCompile(View view, int sign) {
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        initStudentCompileEtInfo(view);
        mTvCompetitorName = (TextView) view.findViewById(R.id.tv_competitor_name);
        mTvCompetitorAge = (TextView) view.findViewById(R.id.tv_competitor_age);
        TextView tvBack = (TextView) view.findViewById(R.id.tv_details_back);
        TextView tvSure = (TextView) view.findViewById(R.id.tv_details_dialog_sure);
        refreshCompileView(sign);
        setBackListener(tvBack, sign);
        setSureListener(tvSure, sign);
        if (sign == STUDENT) {
            tvTitle.setText(UIUtils.getString(R.string.str_compile_person));
        } else {
            tvTitle.setText(UIUtils.getString(R.string.str_compile_add));
        }
    }

    /**
     * Name and age keep the stronger 0x99 alpha; the three fields taken from the contact are shown
     * at 0x33.
     */
    private void initStudentCompileEtInfo(View view) {
        mEtCompileStudentName = (EditText) view.findViewById(R.id.et_compile_student_name);
        mEtCompileStudentAge = (EditText) view.findViewById(R.id.et_compile_student_age);
        mEtCompileStudentEmail = (EditText) view.findViewById(R.id.et_compile_student_email);
        mEtCompileStudentOrganization = (EditText) view.findViewById(R.id.et_compile_student_organization);
        mEtCompileStudentAddress = (EditText) view.findViewById(R.id.et_compile_student_address);
        mEtCompileStudentName.getBackground().mutate().setAlpha(0x99);
        mEtCompileStudentAge.getBackground().mutate().setAlpha(0x99);
        mEtCompileStudentEmail.getBackground().mutate().setAlpha(0x33);
        mEtCompileStudentOrganization.getBackground().mutate().setAlpha(0x33);
        mEtCompileStudentAddress.getBackground().mutate().setAlpha(0x33);
    }

    /**
     * When contestants exist, the row at currCompilePos is read. In ADD_PERSON mode, name and age
     * are then cleared, so a new entry starts empty. Example: editing row 2 with age 9 puts "9" in
     * the age field.
     */
    private void refreshCompileView(int sign) {
        if (mControlInfoBean != null && mControlInfoBean.dataMap.pothunter.size() > 0) {
            ControlInfoBean.DataMapBean.PothunterBean pothunterBean = mControlInfoBean.dataMap.pothunter.get(currCompilePos);
            mEtCompileStudentName.setText(sign == ADD_PERSON ? "" : pothunterBean.name);
            mEtCompileStudentAge.setText(sign == ADD_PERSON ? "" : "" + pothunterBean.age);
        }
        // Email, organization and address always come from the saved contact, or stay empty when
        // none has been loaded.
        mEtCompileStudentEmail.setText(mContactInfo == null ? "" : mContactInfo.qqemail);
        mEtCompileStudentOrganization.setText(mContactInfo == null ? "" : mContactInfo.mechanism);
        mEtCompileStudentAddress.setText(mContactInfo == null ? "" : mContactInfo.address);
    }

    @Override
    public void OnDelete(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.dialog_download);
        View view = View.inflate(getContext(), R.layout.dialog_user_account, null);
        initDeleteView(view, position);
        builder.setView(view);
        mDeleteDialog = builder.show();
        DialogUtil.configDialog(mDeleteDialog, getContext());
    }

    /**
     * The dialog layout is shared, so the title and the two button labels are set here; the second
     * slot confirms and the first cancels.
     */
    private void initDeleteView(View view, final int position) {
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView tvSure = (TextView) view.findViewById(R.id.tv_second);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_first);
        tvTitle.setText("确定删除该人员?");
        tvSure.setText(UIUtils.getString(R.string.str_sure));
        tvCancel.setText(UIUtils.getString(R.string.str_cancel));
        view.findViewById(R.id.ll_second).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteItem(position);
            }
        });
        view.findViewById(R.id.ll_first).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDeleteDialog.dismiss();
            }
        });
    }

    /**
     * The id is read when the request starts, at the given position. On CODE_102, only that row is
     * removed from the adapter, with no reload.
     */
    private void deleteItem(final int position) {
        OkGo.<String>get("http://api.example/artisticHomeAPIRun20190313/api/match/deleteContestant")
                .params("id", mControlInfoBean.dataMap.pothunter.get(position).id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("==json==", " initDeleteView = " + response.body());
                        ControlInfoBean infoBean = GsonUtil.json2bean(response.body(), ControlInfoBean.class);
                        if (infoBean.code == ConsPort.LOGIN_CODE.CODE_102) {
                            mControlAdapter.remove(position);
                        }
                        // The message and the dismissal happen whatever the result, so the dialog
                        // closes after a failed delete as well.
                        IntentUtil.showToast(getContext(), infoBean.message);
                        mDeleteDialog.dismiss();
                    }
                });
    }

    @Override
    public void onNothing() {
        mRefreshView.setVisibility(View.GONE);
        mRlNothing.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onRefresh(boolean isPullDown) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mRefreshView.stopRefresh(true);
            }
        }, 1000);
    }

    @Override
    public void onLoadMore(boolean isSilence) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mRefreshView.stopLoadMore(true);
            }
        }, 1000);
    }

    @Override
    public void onRelease(float direction) {

    }

    @Override
    public void onHeaderMove(double headerMovePercent, int offsetY) {

    }

    /**
     * The edit icon always opens the contact dialog. The add icon does nothing until a response
     * exists, and shows only the server message while dataMap is missing.
     */
    @OnClick({R.id.iv_compile_teacher_info, R.id.iv_add_competition_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_compile_teacher_info:
                compileTeacherInfo();
                break;
            case R.id.iv_add_competition_info:
                sign = ADD_PERSON;
                if (mControlInfoBean == null) {
                    break;
                }
                if (mControlInfoBean.dataMap == null) {
                    IntentUtil.showToast(getContext(), mControlInfoBean.message);
                } else {
                    compileAndAdd(sign);
                }
                break;
        }
    }

    @Override
    public void onClickListener(View view) {
        addUserInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
