/*
 * Feeds a ListView of character-practice sets, one row per ZiKuTypeDetailsBean. Each row shows a
 * numbered name, a cover image and an icon that marks whether the set has a matching download
 * task. setData takes the download tasks restored from OkGo's download database at that moment.
 * getView compares each row's url against those tasks' file names to pick the delete or download
 * icon. Rows are recycled through a view holder kept in the view's tag.
 */
package com.norterix.moke.home.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.db.DownloadManager;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;
import com.squareup.picasso.Picasso;
import com.norterix.moke.R;
import com.norterix.moke.bean.ZiKuTypeDetailsBean;
import com.norterix.moke.custom.util.WindowHWUtil;
import com.norterix.moke.world_and_study.utils.TransformationUtil;
import com.norterix.moke.world_and_study.utils.UIUtils;

import java.util.List;

/**
 * Description: 练字 listview 通用适配器
 */

public class ExerciseWordAdapter extends BaseAdapter {

    private List<ZiKuTypeDetailsBean> datas;
    //所有下载任务
    private List<DownloadTask> mAllTask;

    public void setData(List<ZiKuTypeDetailsBean> details) {
        mAllTask = OkDownload.restore(DownloadManager.getInstance().getAll());
        datas = details;
    }

    @Override
    public int getCount() {
        // Before setData the list is null, so the ListView gets zero rows.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(UIUtils.getContext(), R.layout.adapter_word_exercise, null);
            holder = new ViewHolder(convertView);
            // Only freshly inflated rows get this height, and recycled rows keep it. Example: a
            // 1920-pixel-tall window gives a 480-pixel cover.
            ViewGroup.LayoutParams params = holder.mIvTypeImage.getLayoutParams();
            params.height = WindowHWUtil.getHeight(UIUtils.getContext())/4;
            holder.mIvTypeImage.setLayoutParams(params);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ZiKuTypeDetailsBean ziKuTypeDetailsBean = datas.get(position);
        // Numbering is one-based: the row at position 0 reads "1 . " followed by its name.
        holder.mTvTypeName.setText((position + 1) + " . " + ziKuTypeDetailsBean.getName());

        String url = datas.get(position).url;
        Log.i("==json==", " url = " + url);
        // The download icon is the default, so a recycled row does not keep the previous row's
        // delete icon when no task matches.
        holder.mIvTypeDownload.setImageResource(R.mipmap.btn_xiazai_h2x);
        for (int i = 0; i < mAllTask.size(); i++) {
            DownloadTask task = mAllTask.get(i);
            Log.i("==json==", " name = " + task.progress.fileName);
            String fileName = task.progress.fileName;
            if (!TextUtils.isEmpty(fileName)) {
                // A row counts as matched when its url ends with a task's file name, and tasks
                // with an empty name are skipped. For example, a url ending in "/a.zip" matches a
                // task named "a.zip".
                if (url.endsWith(fileName)) {
                    holder.mIvTypeDownload.setImageResource(R.mipmap.btn_shanchu_h2x);
                    // a matching task means the item is downloaded; later tasks must not reset the icon
                    break;
                } else {
                    holder.mIvTypeDownload.setImageResource(R.mipmap.btn_xiazai_h2x);
                }
            }
        }

        // Picasso loads the cover from a fixed host plus the bean's cover path. It fits and
        // centre-crops the image to the view and applies the transformation from
        // TransformationUtil.
        Picasso.with(UIUtils.getContext())
                .load("http://app.example/"+ziKuTypeDetailsBean.getCovermap())
                .fit()
                .transform(TransformationUtil.createTransformation())
                .centerCrop()
                .into(holder.mIvTypeImage);


        return convertView;
    }

    /**
     * Fields are package-visible so the binding class can assign them directly.
     */
    static class ViewHolder {
        @BindView(R.id.iv_type_image)
        ImageView mIvTypeImage;
        @BindView(R.id.tv_type_name)
        TextView mTvTypeName;
        @BindView(R.id.iv_type_download)
        ImageView mIvTypeDownload;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
