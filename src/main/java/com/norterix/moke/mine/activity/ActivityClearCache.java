/*
 * Settings screen that shows the app's cache size and offers two bottom-sheet dialogs built from
 * one layout. One dialog deletes the saved font file from external storage and every Zikutable
 * row. The other clears the cache through DataCleanManager and sets the size label to "0.0M". Each
 * dialog is kept in a field because its own button listeners dismiss it through that field.
 */
package com.norterix.moke.mine.activity;

import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norterix.moke.R;
import com.norterix.moke.base.ActivityBaseLecturer;
import com.norterix.moke.bean.Zikutable;
import com.norterix.moke.cons.Constants;
import com.norterix.moke.custom.util.WindowHWUtil;
import com.norterix.moke.db.DataCleanManager;
import com.norterix.moke.db.DatabaseManager;
import com.norterix.moke.db.FileUtils;
import com.norterix.moke.utils.DialogAttrUtil;

import java.io.File;

public class ActivityClearCache extends ActivityBaseLecturer {
    @BindView(R.id.textview_title)
    TextView mTvTitle;
    @BindView(R.id.tv_cache_data)
    TextView mTvCacheData;
    /**
     * Assigned from builder.show(). The listeners read the field only when clicked, which is after
     * show has returned and the field has been set.
     */
    private AlertDialog mClearFontDialog;
    /**
     * Same role as mClearFontDialog, for the cache-data dialog.
     */
    private AlertDialog mDialogClearInfo;

    @Override
    public int getViewId() {
        return R.layout.activity_clear_cache;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        mTvTitle.setText("清除缓存");
        // If the size lookup throws, the error is only printed and the label keeps its layout
        // text.
        try {
            mTvCacheData.setText(DataCleanManager.getTotalCacheSize(getApplicationContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.fitsSystemWindows(true)
                .statusBarColor(R.color.color_fcfcfc) //状态栏颜色
                .statusBarDarkFont(true, 0.2f) //状态栏字体深色
                .init();
    }

    @OnClick({R.id.image_finish, R.id.rl_clear_font, R.id.rl_clear_cache})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_finish:
                finish();
                break;
            case R.id.rl_clear_font:
                clearFont();
                break;
            case R.id.rl_clear_cache:
                clearCache();
                break;
        }
    }

    private void clearFont() {
        // The bottom-sheet style and the shared dialog layout are reused by clearCache. Only the
        // confirm button's label differs.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.DialogPopBottom);
        View contentView = View.inflate(this, R.layout.dialog_clear_all_info, null);
        TextView text = contentView.findViewById(R.id.tv_sure);
        text.setText("清除缓存字体");
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClearFontDialog.dismiss();
            }
        });
        contentView.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The font file path is the external storage root joined with
                // Constants.SAVE_FONT_FILE. The file and the Zikutable table are cleared together.
                File file = new File(Environment.getExternalStorageDirectory(), Constants.SAVE_FONT_FILE);
                FileUtils.deleteFile(file);
                // Deletes all Zikutable records, not just those tied to the deleted file.
                DatabaseManager.getInstance().delete(Zikutable.class);
                mClearFontDialog.dismiss();
                Toast.makeText(ActivityClearCache.this, "清除成功", Toast.LENGTH_SHORT).show();
            }
        });
        builder.setView(contentView);
        // show() both displays the dialog and returns it, and the cancel and confirm listeners
        // need that returned reference.
        mClearFontDialog = builder.show();
        // The width is the full window width.
        DialogAttrUtil.setAttrBottom(mClearFontDialog, WindowHWUtil.getWidth(this), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void clearCache() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.DialogPopBottom);
        View contentView = View.inflate(this, R.layout.dialog_clear_all_info, null);
        TextView text = contentView.findViewById(R.id.tv_sure);
        text.setText("清除缓存数据");
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogClearInfo.dismiss();
            }
        });
        contentView.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the clear runs. The label is then set to a fixed
                // "0.0M" rather than measuring the size again.
                mDialogClearInfo.dismiss();
                DataCleanManager.clearAllCache(getApplicationContext());
                mTvCacheData.setText("0.0M");
                Toast.makeText(ActivityClearCache.this, "已清除", Toast.LENGTH_SHORT).show();
            }
        });
        builder.setView(contentView);
        mDialogClearInfo = builder.show();
        // Sized like the font dialog: full window width, with height wrapping its content.
        DialogAttrUtil.setAttrBottom(mDialogClearInfo, WindowHWUtil.getWidth(this), ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
