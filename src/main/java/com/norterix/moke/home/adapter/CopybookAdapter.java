/*
 * Lays out single characters for a copybook page in a RecyclerView, drawing each one in a typeface
 * chosen once in setData. When the way argument is 1, the typeface comes from a bundled asset
 * font. Otherwise it is loaded from the file path that FileUtils.getTTFName derives from the given
 * path. Each cell's container is sized to a square one quarter of the window width.
 */
package com.norterix.moke.home.adapter;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norterix.moke.R;
import com.norterix.moke.custom.util.WindowHWUtil;
import com.norterix.moke.utils.FileUtils;
import com.norterix.moke.world_and_study.utils.UIUtils;

import java.util.List;

/**
 * Description: 临字帖 recyclerview 通用适配器
 */

public class CopybookAdapter extends RecyclerView.Adapter<CopybookAdapter.CopyViewHolder> {

    /**
     * One typeface is shared by every row and built only in setData, so setData must run before
     * any row is bound.
     */
    private Typeface typeface;
    private List<Character> mDatas;
    private int mChooseWay;
    private String mTypefacePath;

    @Override
    public CopyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contentView = View.inflate(UIUtils.getContext(), R.layout.adapter_copybook, null);
        return new CopyViewHolder(contentView);
    }

    @Override
    public void onBindViewHolder(CopyViewHolder holder, int position) {
        holder.mTvWord.setText(String.valueOf(mDatas.get(position)));
        holder.mTvWord.setTypeface(typeface);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void setData(List<Character> datas,int way,String typefacePath) {
        mDatas = datas;
        mChooseWay = way;
        mTypefacePath = typefacePath;
        // Example: setData(chars, 1, null) uses the asset font and never reads the path. Any other
        // way, such as 2, loads a font file from storage.
        if (mChooseWay == 1) {
            typeface = Typeface.createFromAsset(UIUtils.getContext().getAssets(), "fonts/xingkai.ttf");
        } else {
            String fileName = FileUtils.getTTFName(mTypefacePath);
            typeface = Typeface.createFromFile(fileName);
        }
    }

    class CopyViewHolder extends RecyclerView.ViewHolder {
        private final TextView mTvWord;

        public CopyViewHolder(View itemView) {
            super(itemView);
            mTvWord = (TextView) itemView.findViewById(R.id.tv_word);
            RelativeLayout rlWord = (RelativeLayout) itemView.findViewById(R.id.rl_word);

            ViewGroup.LayoutParams lp = rlWord.getLayoutParams();
            // Both sides use the window width, so a 1080-pixel-wide window gives each cell a 270
            // by 270 square.
            lp.width = WindowHWUtil.getWidth(UIUtils.getContext())/4;
            lp.height = WindowHWUtil.getWidth(UIUtils.getContext())/4;
            rlWord.setLayoutParams(lp);
        }
    }
}
