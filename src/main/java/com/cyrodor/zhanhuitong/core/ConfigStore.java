/*
 * Keeps two groups of settings in private SharedPreferences: the push options and bound push IDs
 * in the baidu_config file, and one search-key string in search_key. Every save commits
 * synchronously. saveBaiduInfo shortens the province name before storing it, so a later
 * loadBaiduInfo returns the short form.
 */
package com.cyrodor.zhanhuitong.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyrodor.zhanhuitong.bean.BaiduInfo;
import com.cyrodor.zhanhuitong.util.StringUtils;

/**
 * @todo 配置参数缓存实体类
 */
public class ConfigStore {
	
	/**
	 * Cuts a province name to its first two characters, or three when those two are 内蒙 or 黑龙; for
	 * example 广东省 gives 广东, 黑龙江省 gives 黑龙江, and a blank input gives null.
	 */
	private String getProvince(String s){
		String rst=null;
		if(StringUtils.isBlank(s)){
			rst=null;
		}else{
			rst=s.substring(0,2);
			if(rst.equals("内蒙")){
				rst=s.substring(0,3);
			}
			if(rst.equals("黑龙")){
				rst=s.substring(0,3);
			}

		}
		return rst;
	}

    public BaiduInfo loadBaiduInfo(Context context) {

        // Each flag defaults to true and each string to empty when its key was never written.
        SharedPreferences sp = context.getSharedPreferences("baidu_config", Context.MODE_PRIVATE);

        BaiduInfo baiduInfo = new BaiduInfo();
        baiduInfo.setNewMsg(sp.getBoolean("isNewMsg", true));
        baiduInfo.setSound(sp.getBoolean("isSound", true));
        baiduInfo.setVibration(sp.getBoolean("isVibration", true));
        baiduInfo.setUser_id(sp.getString("user_id",""));
        baiduInfo.setChannel_id(sp.getString("channel_id", ""));
        baiduInfo.setProvince(sp.getString("province", ""));

        return baiduInfo;
    }

    public void saveBaiduInfo(Context context, BaiduInfo baiduInfo) {
        SharedPreferences sp = context.getSharedPreferences("baidu_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("isNewMsg", baiduInfo.isNewMsg());
        editor.putBoolean("isSound", baiduInfo.isSound());
        editor.putBoolean("isVibration", baiduInfo.isVibration());
        editor.putString("user_id",baiduInfo.getUser_id());
        editor.putString("channel_id",baiduInfo.getChannel_id());
        editor.putString("province", getProvince(baiduInfo.getProvince()));
        editor.commit();
    }

	public void save(Context context, String keys) {

		SharedPreferences sp = context.getSharedPreferences("search_key", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("keys", keys);

		editor.commit();
	}

	public String load(Context context) {

		SharedPreferences sp = context.getSharedPreferences("search_key", Context.MODE_PRIVATE);
		return sp.getString("keys", "");
	}
	
}
