/*
 * Copies fields from a login response into SpUtil storage under fixed keys. Gold, id, nickname and
 * username are always written. State, image name, WeChat token and phone number are written only
 * when non-empty, so an empty value keeps whatever was stored before.
 */
package com.norterix.moke.utils;

import android.content.Context;
import android.text.TextUtils;

import com.norterix.moke.bean.Login2Bean;

/**
 * 用户信息相关的数据
 */

public class UserInfoUtil {
  public static void saveInfo(Context context , Login2Bean.SuccessInfo success){
      SpUtil.saveInt(context,"usergold",success.gold);
      SpUtil.saveStringData(context,"user_id",success.id);
      //用户昵称
      SpUtil.saveStringData(context,"nick_name",success.nickname);
      SpUtil.saveStringData(context,"user_name",success.username);


          if(!TextUtils.isEmpty(success.state)){
              SpUtil.saveStringData(context,"user_lecturer_state",success.state);
          }
      if(!TextUtils.isEmpty(success.imgname)){
          SpUtil.saveStringData(context,"user_image",success.imgname);
      }
      if(!TextUtils.isEmpty(success.vxtoken)){
          SpUtil.saveStringData(context,"user_wx_token",success.vxtoken);
      }
      if(!TextUtils.isEmpty(success.phonenumber)){
          SpUtil.saveStringData(context,"user_phone_number",success.phonenumber);
      }
  }
}
