/*
 * Shows a dialog listing message entries supplied through setData, each row showing observer and
 * observed names, content, formatted time and an avatar. show() inflates the layout, binds the
 * annotated views with ButterKnife, attaches the adapter and opens the dialog, so the click
 * handlers work only after it. The close icon dismisses the dialog, while taps on a row's photo,
 * icon, name or like views all land in onItemChildClick.
 */
package com.norterix.moke.home.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.norterix.moke.R;
import com.norterix.moke.home.bean.MusicMessageBean;
import com.norterix.moke.utils.DateUtil;

import java.util.List;

public class DialogMusicMessage implements BaseQuickAdapter.OnItemChildClickListener{


    @BindView(R.id.recycle_view_message)
    RecyclerView mRecycleViewMessage;
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.et_message)
    EditText mEtMessage;
    @BindView(R.id.tv_message_send)
    TextView mTvMessageSend;
    private Context mContext;
    private AlertDialog mMessageDialog;
    /**
     * Set by setData and read in show(), where the adapter is built from it, so it must be set
     * first.
     */
    private List<MusicMessageBean.DataBean> infos;

    public DialogMusicMessage(Context context) {
        mContext = context;

    }

    public void setData(List<MusicMessageBean.DataBean> infos){
        this.infos = infos;
    }

    public void show() {

        AlertDialog.Builder dialog = new AlertDialog.Builder(mContext, R.style.DialogPopBottom2);
        View inflate = View.inflate(mContext, R.layout.message_list, null);
        // Binding fills the annotated fields from this layout, so it must run before they are used
        // and before the click handlers can fire.
        ButterKnife.bind(this, inflate);
        mRecycleViewMessage.setLayoutManager(new LinearLayoutManager(mContext));
        MessageAdapter adapter = new MessageAdapter(infos);
        mRecycleViewMessage.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);

        dialog.setView(inflate);
        mMessageDialog = dialog.show();
        // Outside taps do not close this dialog; only the close icon or dismiss() does.
        mMessageDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * ButterKnife wires this during the bind in show(), so mMessageDialog is already set when the
     * close case runs.
     */
    @OnClick({R.id.iv_close, R.id.tv_message_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                mMessageDialog.dismiss();
                break;
            case R.id.tv_message_send:
                break;
        }
    }

    public void dismiss() {
        if (mMessageDialog != null && mMessageDialog.isShowing()) {
            mMessageDialog.dismiss();
        }
    }

    /**
     * Every registered child view in any row shows the same short toast; view and position are not
     * consulted.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Toast.makeText(mContext,"点击",Toast.LENGTH_SHORT).show();
    }



    class MessageAdapter extends BaseQuickAdapter<MusicMessageBean.DataBean, BaseViewHolder> {

        public MessageAdapter(@Nullable List<MusicMessageBean.DataBean> data) {
            super(R.layout.adapter_message_2, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MusicMessageBean.DataBean item) {
            // Five child views per row are registered for clicks, and all of them are handled by
            // onItemChildClick.
            helper.setText(R.id.tv_message_name, item.observername)
                    .setText(R.id.tv_message_name2, item.beobservername)
                    .setText(R.id.tv_message_content, item.content)
                    .setText(R.id.tv_message_date, DateUtil.formatTime2(Long.valueOf(item.createtime)))
                    .addOnClickListener(R.id.iv_message_photo)
                    .addOnClickListener(R.id.iv_message)
                    .addOnClickListener(R.id.tv_message_name)
                    .addOnClickListener(R.id.tv_message_name2)
                    .addOnClickListener(R.id.iv_like);
            // The avatar address is a fixed base followed by observerimage.
            SimpleDraweeView ivPhoto = (SimpleDraweeView)helper.getView(R.id.iv_message_photo);
            ivPhoto.setImageURI("http://images.example/" + item.observerimage);
        }
    }


}
