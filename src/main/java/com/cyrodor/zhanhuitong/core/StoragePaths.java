package com.cyrodor.zhanhuitong.core;

import android.os.Environment;

import java.io.File;

/**
 * @todo 配置应用运行所依赖的文件目录路径
 */
public class StoragePaths {

	/** 外部存储的主目录 **/
	public static final String APP_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "/3158zhanhuitong/";

	/** 图像文件 **/
	public static final String IMAGE_FILE = APP_DIR + "/IMG_" + System.currentTimeMillis() + ".jpg";

	/** 相机所拍摄图像所存放的目录 **/
	public static final String CAMERA_DIR = Environment.getExternalStorageDirectory() + "/DCIM/Camera";

	/** 图像文件的存储目录 **/
	public static final String DCIM_DIR = Environment.getExternalStorageDirectory() + "/DCIM/";

}
