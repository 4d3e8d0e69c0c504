/*
 * Shows a square popup with a three-column grid of free and paid image styles, stores the one the
 * user picks in preferences under keys for that user id, and reports it to a listener. setData
 * supplies the list and the membership flag and must come before show, which builds a fresh
 * adapter from them on each call. Picking a paid item when the membership flag is 0 opens the
 * membership screen instead of selecting the item. Closing the popup calls the dismiss listener,
 * so that listener must be set before show.
 */
package com.norterix.moke.home.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.norterix.moke.R;
import com.norterix.moke.custom.util.WindowHWUtil;
import com.norterix.moke.home.bean.FontGonggeSeal;
import com.norterix.moke.mine.activity.ActivityAllVip;
import com.norterix.moke.utils.DensityUtil;
import com.norterix.moke.utils.SpUtil;

import java.util.List;

public class DialogGongge implements BaseQuickAdapter.OnItemClickListener, PopupWindow.OnDismissListener {
    private Context mContext;
    private PopupWindow mPopupWindow;
    private View mView;
    /**
     * Popup side length in pixels, set by show and reused by the adapter to size each cell.
     */
    private int mValue;
    private GonggeAdapter mGonggeAdapter;
    private List<FontGonggeSeal.DataBean> mGonggeSeals;
    /**
     * Membership flag from setData; 0 means the user is not a member.
     */
    private int mMember;
    private OnGonggeChooseListener mGonggeChooseListener;
    private int mState;
    private OnGonggeChooseDismissListener mDismissListener;
    /**
     * Put in front of each preference key, so each user id keeps its own selection.
     */
    private String mUserId;

    public DialogGongge(Context context, View v, int state, String id) {
        mMember = 0;
        mContext = context;
        mView = v;
        mState = state;
        mUserId = id;
    }

    public void show() {
        int width = WindowHWUtil.getWidth(mContext);
        // On a 1080-pixel screen this is 1080 / 5 * 4 = 864 pixels, used for both width and
        // height.
        mValue = width / 5 * 4;
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_recycle_view_2, null);
        RecyclerView rvGe = (RecyclerView) contentView.findViewById(R.id.recycle_view);
        mGonggeAdapter = new GonggeAdapter(mGonggeSeals);
        mGonggeAdapter.setOnItemClickListener(this);
        rvGe.setLayoutManager(new GridLayoutManager(mContext, 3));
        rvGe.setAdapter(mGonggeAdapter);
        mPopupWindow = new PopupWindow(contentView, mValue, mValue);
        mPopupWindow.setOnDismissListener(this);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable());
        // Touches outside do not close this popup; it closes through a selection or through
        // dismiss.
        mPopupWindow.setOutsideTouchable(false);
        // Shifted right by a tenth of the screen width. With an 864-pixel popup on a 1080-pixel
        // screen, that leaves 108 pixels on each side.
        mPopupWindow.showAsDropDown(mView, WindowHWUtil.getWidth(mContext) / 10, 0, Gravity.TOP);
    }

    public boolean isShowing() {
        if (mPopupWindow != null) return mPopupWindow.isShowing();
        return false;
    }

    public void dismiss() {
        if (null == mPopupWindow || !mPopupWindow.isShowing()) return;
        mPopupWindow.dismiss();
    }

    public void setData(List<FontGonggeSeal.DataBean> gonggeSeals, int member) {
        mGonggeSeals = gonggeSeals;
        mMember = member;
    }

    public void setDismissListener(OnGonggeChooseDismissListener dismissListener) {
        mDismissListener = dismissListener;
    }

    public void setGonggeChooseListener(OnGonggeChooseListener gonggeChooseListener) {
        mGonggeChooseListener = gonggeChooseListener;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The popup is closed before the choice is handled, whichever branch follows.
        dismiss();
        FontGonggeSeal.DataBean item = mGonggeAdapter.getData().get(position);
        // Charge "1" marks a paid item. Only members (mMember not 0) get a paid item; everyone
        // else is sent to the membership screen with argument 3, and nothing is saved.
        if (item.charge.equals("1")) {
            if (mMember == 0) {
                ActivityAllVip.startAction(mContext, 3);
            } else {
                notifyData(item);
            }
        } else {
            notifyData(item);
        }
    }

    /**
     * Stores the small image path, large image path and id under the user-prefixed keys and passes
     * the small image path and id to the choose listener. It then rebinds every cell so the
     * selection mark moves to the new id.
     */
    private void notifyData(FontGonggeSeal.DataBean item) {
        if (mState == 1) {
            SpUtil.saveString(mContext, mUserId + "font_text_gongge_small_url", item.smallImage);
            SpUtil.saveString(mContext, mUserId + "font_text_gongge_big_url", item.bigImage);
            SpUtil.saveString(mContext, mUserId + "font_text_gongge_id", item.id);
        } else {
            SpUtil.saveString(mContext, mUserId + "font_text_gongge_small_url", item.smallImage);
            SpUtil.saveString(mContext, mUserId + "font_text_gongge_big_url", item.bigImage);
            SpUtil.saveString(mContext, mUserId + "font_text_gongge_id", item.id);
        }
        mGonggeChooseListener.gonggeChoose(item.smallImage, item.id);
        mGonggeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDismiss() {
        mDismissListener.onGonggeDismiss();
    }

    class GonggeAdapter extends BaseQuickAdapter<FontGonggeSeal.DataBean, BaseViewHolder> {
        public GonggeAdapter(@Nullable List<FontGonggeSeal.DataBean> data) {
            super(R.layout.adapter_gongge, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, FontGonggeSeal.DataBean item) {
            String type;
            if (mState == 1) {
                type = SpUtil.getString(mContext, mUserId + "font_text_gongge_id");
            } else {
                type = SpUtil.getString(mContext, mUserId + "font_text_gongge_id");
            }
            SimpleDraweeView simpleDraweeView = helper.getView(R.id.img);
            RelativeLayout.LayoutParams simpleDE = (RelativeLayout.LayoutParams) simpleDraweeView.getLayoutParams();
            simpleDE.width = (mValue - DensityUtil.dp2px(128)) / 3;
            simpleDE.height = (mValue - DensityUtil.dp2px(128)) / 3;
            simpleDraweeView.setLayoutParams(simpleDE);
            ((SimpleDraweeView) helper.getView(R.id.img)).setImageURI("http://cdn.example/" + item.smallImage);
            helper.setText(R.id.text, item.name);
            // With no saved id, the first cell is shown as selected; otherwise only the cell whose
            // id matches the saved one is.
            if (TextUtils.isEmpty(type)) {
                helper.getView(R.id.iv_selected).setVisibility(helper.getAdapterPosition() == 0 ? View.VISIBLE : View.GONE);
            } else {
                helper.getView(R.id.iv_selected).setVisibility(item.id.equals(type) ? View.VISIBLE : View.GONE);
            }
            // Uses the same charge "1" test as the click handler and shows the result as a badge.
            helper.getView(R.id.iv_vip).setVisibility(item.charge.equals("1") ? View.VISIBLE : View.GONE);
        }
    }

    public interface OnGonggeChooseListener {
        void gonggeChoose(String url, String id);
    }

    public interface OnGonggeChooseDismissListener {
        void onGonggeDismiss();
    }
}
