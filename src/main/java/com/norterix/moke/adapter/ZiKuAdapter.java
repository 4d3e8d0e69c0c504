/*
 * Shows font-library entries with a cover image, a numbered name and a download-or-delete button.
 * On each bind, initSign matches the entry's name against the Zikutable rows in the database and
 * records "1" or "0" in downloadedFlags by position, and the click handlers read that flag. A
 * download runs on a new thread through DownloadManager into a timestamped .ttf file on external
 * storage and shows a ProgressDialog. On success, save inserts a Zikutable row, while a delete
 * removes the matching row. Both send message 123 to refreshHandler, and setData must come before
 * binding because getCount reads data.
 */
package com.norterix.moke.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.tools.ScreenUtils;
import com.norterix.moke.App;
import com.norterix.moke.R;
import com.norterix.moke.bean.ZiKuTypeDetailsBean;
import com.norterix.moke.bean.Zikutable;
import com.norterix.moke.cons.Constants;
import com.norterix.moke.custom.util.WindowHWUtil;
import com.norterix.moke.db.DatabaseManager;
import com.norterix.moke.home.activity.ActivityExercise;
import com.norterix.moke.utils.SpUtil;
import com.norterix.moke.xutils.DownloadActivity;
import com.norterix.moke.xutils.DownloadInfo;
import com.norterix.moke.xutils.DownloadManager;
import com.norterix.moke.xutils.DownloadService;
import com.norterix.moke.xutils.DownloadViewHolder;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.ex.DbException;

/**
 * 字酷适配器
 */
public class ZiKuAdapter extends BaseAdapter
{
  /**
   * Shared by every bind; only the cover image's width and height are set through it.
   */
  ViewGroup.LayoutParams params;
  private Activity mActivity;
  private Context context;
  /**
   * Reassigned on every getView; initSign and the download success callback work through whichever
   * holder was bound last.
   */
  private ViewHolder mholder;
  /**
   * Last bound row view, handed to DownloadViewHolder when a download starts.
   */
  private View view;
  private String userid = "";//用户id
  /**
   * Reloaded from the database in each initSign; the image click and the delete path search it by
   * name.
   */
  private List<Zikutable> queryList;
  private int posit = 0;
  private List list_items = new ArrayList();
  private AlertDialog mDialogDown;//下载对话框
  /**
   * Primary-key counter for save, starting at 0 for each adapter and post-incremented per insert.
   */
  private int id = 0;
  private Handler refreshHandler;
  private List<ZiKuTypeDetailsBean> data;
  Zikutable testModel;
  private ProgressDialog mProgressDialog;

  /**
   * refreshHandler receives message 123 after a font is deleted or saved, so the owner can refresh.
   */
  public ZiKuAdapter(Context context, Handler refreshHandler)
  {
    this.context = context;
    this.refreshHandler = refreshHandler;
  }

  public void setData(List<ZiKuTypeDetailsBean> data)
  {
    this.data = data;
  }

  @Override
  public int getCount()
  {
    return data.size();
  }

  @Override
  public Object getItem(int position)
  {
    return data.get(position);
  }

  @Override
  public long getItemId(int position)
  {
    return position;
  }

  /**
   * One "1" or "0" per position, padded with "0" as needed, read by both click handlers.
   */
  private List<String> downloadedFlags = new ArrayList<String>();

  @Override
  public View getView(final int position, View convertView, ViewGroup parent)
  {
    String url=null;
    if (convertView == null)
    {
      mholder = new ViewHolder();
      convertView = View.inflate(context, R.layout.activity_ziku_item, null);
      mholder.iv_ziku_img = convertView.findViewById(R.id.iv_ziku_img);
			/* 保底宽度 */
      params = mholder.iv_ziku_img.getLayoutParams();
      // Integer division comes first: a width of 1080 gives 1080 / 5 = 216, then times 4 = 864.
      params.width = WindowHWUtil.getWidth(context) / 5 * 4;
      params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
      mholder.iv_ziku_img.setLayoutParams(params);
      mholder.iv_load_delect = convertView.findViewById(R.id.iv_load_delect);
      mholder.tv_zitie_name = convertView.findViewById(R.id.tv_zitie_name);
      mholder.tv_load_prograss = convertView.findViewById(R.id.tv_load_prograss);
      convertView.setTag(mholder);
    } else
    {
      mholder = (ViewHolder) convertView.getTag();
    }
    view=convertView;
    try
    {
      // Encodes the whole URL, then restores '/' and ':' and turns '\' into '/'. Only the other
      // characters are escaped, e.g. "a b\c.png" becomes "a%20b/c.png". On exception url stays null.
      url = URLEncoder.
              encode("http://files.example/" + data.get(position).getCovermap(), "UTF-8").replaceAll("%2F", "/").
              replaceAll("%5C", "/").replaceAll("%3A", ":").replaceAll("\\+", "%20");

    } catch (UnsupportedEncodingException e)
    {
      e.printStackTrace();
    }

    // The index is shown 1-based: position 0 with name "A" displays "1.A".
    mholder.tv_zitie_name.setText(position+ (1) + "." + data.get(position).getName());
    // If encoding threw, url is still null here and Glide is given null.
    Glide.with(context).load(url).into(mholder.iv_ziku_img);

    mholder.tv_load_prograss.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        context.startActivity(new Intent(context,DownloadActivity.class));
      }
    });
		/* 单击下载 */
    final String finalUrl = url;
    mholder.iv_load_delect.setOnClickListener(new View.OnClickListener()
    {
			/* 下载 或 已经下载 */
      @Override
      public void onClick(View v)
      {
        downFontOrHadDownload(position, finalUrl);
      }

    });


    // Each bind records this row's flag in downloadedFlags at its position. The click handlers read that list by position.
    initSign(position);

		/* 单击条目图片 */
    mholder.iv_ziku_img.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
				/* 中控判断单击正常标志位 */
        if (isclick == 1)
        {
					/* 已下载,直接 跳转 */
          if (downloadedFlags.get(position).equals("1"))
          {
						/* 字体路径 */
            String ziti_path="";
            // Finds the stored font file path by name; if no row matches, ziti_path stays "".
            for(int i=0;i<queryList.size();i++){
              if(data.get(position).getName().equals(queryList.get(i).getName())) {
                ziti_path= queryList.get(i).getZitittf();
                break;
              }
            }
            Intent intent = new Intent(context, ActivityExercise.class);
            intent.putExtra("library_content", "");
            intent.putExtra("typeface_way", 2);//字库跳转标记
						/* 传入已下载字体的路径 */
            intent.putExtra("ziti", ziti_path);
            intent.putExtra("ziti_name", data.get(position).getName());
            context.startActivity(intent);
          }

					/* 没下载 */
          else if (!downloadedFlags.get(position).equals("1"))
          {
            // Not downloaded yet: a dialog offers to cancel or to start the same download as the
            // button.
            AlertDialog.Builder builder = new AlertDialog.Builder(context,R.style.dialog_download);
            View view = View.inflate(context,R.layout.alert_normal,null);
            view.findViewById(R.id.tv_seal_cancel).setOnClickListener(new View.OnClickListener()
            {
              @Override
              public void onClick(View v)
              {
                mDialogDown.dismiss();
              }
            });
            view.findViewById(R.id.tv_down).setOnClickListener(new View.OnClickListener()
            {
              @Override
              public void onClick(View v)
              {
                mDialogDown.dismiss();
                downFontOrHadDownload(position,finalUrl);//调用下载
              }
            });
            builder.setView(view);
            mDialogDown = builder.show();
            WindowManager.LayoutParams params = mDialogDown.getWindow().getAttributes();
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Five-sixths of the screen width, for example 1080 / 6 * 5 = 900.
            params.width = ScreenUtils.getScreenWidth(context) / 6 * 5;
            mDialogDown.getWindow().setAttributes(params);
          }
        }
      }
    });
    return convertView;
  }
  /**
   * 给标识赋值
   */
  private void initSign(int position)
  {
  /* 标记下载的标签 */
    queryList = DatabaseManager.getInstance().getQueryAll(Zikutable.class);
    // With an empty table the loop below never runs, so biaoji stays 0 and the download icon
    // shows.
    if(queryList.size()==0)
    {
      mholder.iv_load_delect.setImageResource(R.mipmap.btn_xiazai_h2x);
    }
    int biaoji=0;
    // Stops at the first name match with the delete icon; otherwise the download icon stays.
    for (int i=0;i<queryList.size();i++)
    {
      if (data.get(position).getName().equals(queryList.get(i).getName()))
      {
        mholder.iv_load_delect.setImageResource(R.mipmap.btn_shanchu_h2x);
        biaoji=1;
        break;
      }
      else
      {
        biaoji=0;
        mholder.iv_load_delect.setImageResource(R.mipmap.btn_xiazai_h2x);
      }
    }
    while (downloadedFlags.size() <= position) downloadedFlags.add("0");
    downloadedFlags.set(position, biaoji==1 ? "1" : "0");
  }

  /**
   * 下载 或 删除字库
   */
  private void downFontOrHadDownload(final int position, final String finalUrl) {
  // This local id is the entry's server id passed to getDownload, separate from the key counter
  // field.
  final int id = data.get(position).getId();

    userid = SpUtil.getUserId(context);	//用户id

		/* 已经下载 - 进行删除 */
    if (downloadedFlags.get(position).equals("1"))
    {
      for (int i = 0; i < queryList.size(); i++)
      {
        if (data.get(position).getName().equals(queryList.get(i).getName()))
        {
          downloadedFlags.set(position, "0");
          DatabaseManager.getInstance().delete(queryList.get(i));
          refreshHandler.sendEmptyMessage(123);
          break;
        }
      }
    }

    /* 没有下载 - 进行下载  */
    else
    {
      // The download is started off the UI thread; the progress and result arrive through the
      // callbacks below.
      new Thread(){
        @Override
        public void run()
        {
          try {
            posit = position;
						/* 单击下载,给下载完成标识位 一个初始值 */
            getDownload(position, view, id, data.get(position).getName(), data.get(position).getName(), finalUrl);
          } catch (MalformedURLException e)
          {
            e.printStackTrace();
          }
        }

      }.start();
    }
  }

  public void setActivity(Activity activity)
  {
    mActivity = activity;
  }

  private final class ViewHolder
  {
    private ImageView iv_ziku_img,iv_load_delect;/* 图片 */
    private TextView tv_zitie_name,tv_load_prograss;/*  字帖名 */
  }

  private int isclick = 1;
  /**
   * 下载字库
   */
  private void getDownload(final int position, final View vie, final int id, String ziti, final String zitiname, final String url) throws MalformedURLException
  {
    try
    {
      final DownloadInfo downloadInfo = new DownloadInfo();
      App.hadload = 0;
      // The file comes from the entry's url field, not from the cover image path used for the
      // preview.
      String ss = "http://files.example/" + data.get(position).url;
      Log.i("==TEST==", ss);
      File ls=new File(Environment.getExternalStorageDirectory(), Constants.SAVE_FONT_FILE);
      File mFileFonts =null;
      // Creates the font folder if it is missing, so the target file has a parent.
      if (!ls.exists()) ls.mkdir();
      // The name is the current time in milliseconds plus ".ttf", giving a new file for each
      // download.
      String fontName=System.currentTimeMillis()+".ttf";
      mFileFonts = new File(ls, fontName);
      final DownloadManager downloadManager = DownloadService.getDownloadManager();
      final File finalMFileFonts = mFileFonts;
      downloadManager.startDownload(ss, fontName, finalMFileFonts.getAbsolutePath(), true, false, new DownloadViewHolder(vie, downloadInfo)
      {

        @Override
        public void onWaiting()
        {
        }

        @Override
        public void onStarted()
        {
          // The dialog is created only once the download starts, which is why the error and cancel
          // callbacks check it for null.
          mProgressDialog = new ProgressDialog(context);
          mProgressDialog.setTitle(zitiname + "--下载中...");
          mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
          mProgressDialog.setCancelable(true);// 设置ProgressDialog 是否可以按退回按键取消
          mProgressDialog.setCanceledOnTouchOutside(false);
          mProgressDialog.show();
        }

        @Override
        public void onLoading(long total, long current, boolean isDownloading)
        {

          if (isDownloading)
          {
            // Percentage of bytes received: current 512 of total 2048 gives 512 / 2048 * 100 = 25.
            mProgressDialog.setProgress((int) (1f * (int) current / total * 100));
          }

        }

        @Override
        public void onSuccess(File result) {
          // The progress dialog created in onStarted is dismissed here, on error and on cancel.
          App.isUpdate = "1";/* 下载成功,标识位,给个值 */
          mProgressDialog.dismiss();
          isclick = 1;
          Toast.makeText(context, zitiname + "--下载完成", Toast.LENGTH_SHORT).show();
          mholder.iv_ziku_img.setClickable(true);
          // The row stores the downloaded file's absolute path and the cover URL, so a later
          // initSign marks this entry as downloaded by name.
          save(zitiname, finalMFileFonts.getAbsolutePath(), url);
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback)
        {
          if (mProgressDialog != null) mProgressDialog.dismiss();
          isclick = 1;
          Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancelled(Callback.CancelledException cex)
        {
          if (mProgressDialog != null) mProgressDialog.dismiss();
          isclick = 1;
          Toast.makeText(context, "下载取消", Toast.LENGTH_SHORT).show();
        }

      });
    } catch (DbException e)
    {
      e.printStackTrace();
    }
  }// download

  /**
   * 保存下载好的信息
   */
  private void save(String name, String path, String img)
  {
    // Builds a row with the next counter id, marks it loaded, inserts it and then sends message
    // 123 so the owner reloads.
    testModel = new Zikutable();
    testModel.setId(id++);//主键ID
    testModel.setName(name);//字体名称
    testModel.setIsload(true);
    testModel.setImg(img);//预览图
    testModel.setZitittf(path);//字体路径
    DatabaseManager.getInstance().insert(testModel);
    refreshHandler.sendEmptyMessage(123);
  }
}
