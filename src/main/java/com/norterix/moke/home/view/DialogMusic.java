/*
 * Shows a bottom-anchored dialog listing the songs of the given playlist, rebuilding its views on
 * each show() call. The inner adapter draws each row against MusicManager's current song: that row
 * gets the highlight and play icon, and other marked songs get the ivSuo icon. A row tap goes
 * through onItemClick, which may notify the OnLockClickListener, switches playback if needed,
 * refreshes the rows and closes the dialog. The dialog grows with its content up to three fifths
 * of the window height.
 */
package com.norterix.moke.home.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzx.musiclibrary.aidl.model.SongInfo;
import com.lzx.musiclibrary.manager.MusicManager;
import com.norterix.moke.R;
import com.norterix.moke.custom.util.WindowHWUtil;
import com.norterix.moke.utils.DateUtil;

import java.util.List;

public class DialogMusic {

    private final Context mContext;
    private AlertDialog mMusicShow;
    private final List<SongInfo> mPlayList;
    private MusicAdapter mMusicAdapter;
    private OnLockClickListener mOnLockClickListener;
    /**
     * Display mode: 1 shows the album header and divider and enables the lock callback on marked
     * songs; any other value hides both.
     */
    private final int mKind;

    /**
     * Filled from R.string.str_music_name by DialogMusic_ViewBinding when that binding is created.
     */
    @BindString(R.string.str_music_name)
    String musicName;

    public DialogMusic(Context context, List<SongInfo> playList, int kind) {
        mContext = context;
        mPlayList = playList;
        mKind = kind;
    }


    public void show() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(mContext, R.style.DialogPopBottom2);
        // mContext must be an Activity, because its layout inflater is used; any other Context
        // fails this cast.
        View view = ((Activity)mContext).getLayoutInflater().inflate(R.layout.recycleview_1, null);
        RecyclerView recycleview = view.findViewById(R.id.recycle_view);
        TextView tvAlbumName = view.findViewById(R.id.tv_album_name);
        View line = view.findViewById(R.id.view);
        tvAlbumName.setVisibility(mKind == 1 ? View.VISIBLE : View.GONE);
        line.setVisibility(mKind == 1 ? View.VISIBLE : View.GONE);
        // The album header comes from the first song only, so the playlist must hold at least one
        // item or get(0) throws.
        SongInfo songInfo = mPlayList.get(0);
        if (songInfo.getAlbumInfo() != null) {
            tvAlbumName.setText("专辑:" + songInfo.getAlbumInfo().getAlbumName());
        }
        recycleview.setLayoutManager(new LinearLayoutManager(mContext));
        mMusicAdapter = new MusicAdapter(mPlayList);
        recycleview.setAdapter(mMusicAdapter);
        mMusicAdapter.setOnItemClickListener((adapter, view1, position) -> onItemClick(adapter, view1, position));
        mMusicAdapter.setOnItemChildClickListener((adapter, view1, position) -> onItemChildClick(adapter, view1, position));
        // Measuring with unspecified specs gives the list's natural height, which is read below to
        // decide whether to cap the dialog.
        view.measure(0,0);
        dialog.setView(view);
        mMusicShow = dialog.show();
        mMusicShow.setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams layoutParams = mMusicShow.getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        // The cap multiplies before dividing, so a 1920 pixel window gives 1920 * 3 / 5 = 1152;
        // taller content is held to that height and shorter content wraps.
        int winheight = WindowHWUtil.getHeight(mContext)*3/5;
        int measuredHeight = view.getMeasuredHeight();


        if (measuredHeight > winheight){
            layoutParams.height = winheight;
        }else {
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        mMusicShow.getWindow().setAttributes(layoutParams);
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view1, int position) {

    }

    public void setOnLockClickListener(OnLockClickListener onLockClickListener) {
        mOnLockClickListener = onLockClickListener;
    }

    /**
     * Reports a marked song in kind 1, starts the tapped song only when it is not already current,
     * refreshes the highlights and closes the dialog.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        SongInfo songInfo = mMusicAdapter.getData().get(position);
        if (mKind == 1 && songInfo.getTempInfo() != null && songInfo.getTempInfo().getTemp_2().equals("1")) {
            // The lock listener must be set before a marked song is tapped in kind 1.
            mOnLockClickListener.onLockClick();
        }
        // Comparing song ids avoids restarting the track that is already playing; MusicManager
        // must have a current song here.
        if (!MusicManager.get().getCurrPlayingMusic().getSongId().equals(songInfo.getSongId())) {
            MusicManager.get().playMusicByInfo(mMusicAdapter.getData().get(position));
        }
        mMusicAdapter.notifyDataSetChanged();
        dismiss();
    }

    /**
     * Rows are recycled, so each bind first clears both icons and the selection, then re-applies
     * them against MusicManager's current song.
     */
    class MusicAdapter extends BaseQuickAdapter<SongInfo,BaseViewHolder>{

        public MusicAdapter(@Nullable List<SongInfo> data) {
            super(R.layout.adapter_music_1, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SongInfo item) {
            LinearLayout llItem = (LinearLayout) helper.getView(R.id.ll_item);
            ImageView ivMusicPlay = (ImageView) helper.getView(R.id.iv_music_play);
            ImageView ivSuo = (ImageView) helper.getView(R.id.iv_suozi);
            ivMusicPlay.setVisibility(View.GONE);
            ivSuo.setVisibility(View.GONE);
            llItem.setSelected(false);
            if (MusicManager.get().getCurrPlayingMusic().getSongId().equals(item.getSongId())){
                llItem.setSelected(true);
                ivMusicPlay.setVisibility(View.VISIBLE);
            }
            // The ivSuo icon appears only on marked songs that are not current, so a row never
            // shows both icons.
            if (!MusicManager.get().getCurrPlayingMusic().getSongId().equals(item.getSongId()) &&  item.getTempInfo() != null && item.getTempInfo().getTemp_2().equals("1")){
                ivSuo.setVisibility(View.VISIBLE);
            }

            String musicName;
            // With an album, the str_music_name format joins album name and song name; otherwise
            // only the song name is shown.
            if (item.getAlbumInfo() != null) {
                musicName = mContext.getResources().getString(R.string.str_music_name,item.getAlbumInfo().getAlbumName(),item.getSongName());
            }else {
                musicName = item.getSongName();
            }
            // Duration is cast to int for formatTime8, and taps on the play icon go to the
            // child-click handler instead of the row click.
            helper.setText(R.id.tv_music_title, musicName)
                    .setText(R.id.tv_music_time, DateUtil.formatTime8((int) item.getDuration()))
            .addOnClickListener(R.id.iv_music_play);
        }
    }

    /**
     * Does nothing if show() was never called or the dialog is already closed.
     */
    public void dismiss() {
        if (mMusicShow != null && mMusicShow.isShowing()){
            mMusicShow.dismiss();
        }
    }

    public boolean isShowing() {
        return mMusicShow != null && mMusicShow.isShowing();
    }

    public void showToast(String msg){
        Toast.makeText(mContext,msg,Toast.LENGTH_SHORT).show();
    }

    public interface OnLockClickListener{
        void onLockClick();
    }
}
