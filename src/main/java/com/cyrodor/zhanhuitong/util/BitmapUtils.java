/*
 * Decodes a drawable resource as an RGB_565 bitmap, unscaled, so a large background takes half
 * the memory of the default decoding.
 *
 * Shrinks bitmaps by re-encoding them as JPEG at a falling quality until the bytes fit a size
 * limit. The result is returned as bytes, as a decoded bitmap, or as a file at
 * StoragePaths.IMAGE_FILE. Only the JPEG quality changes, down to 0 at the lowest; width and height
 * are never reduced. Each pass resets the buffer, so only the last encoding remains.
 */
package com.cyrodor.zhanhuitong.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.cyrodor.zhanhuitong.core.StoragePaths;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 *  @名称: BitmapUtils
 *  @描述: 以最省内存的方式读取本地资源的图片
 *
 */
public class BitmapUtils {

	public static Bitmap readBitmap(Context context, int resId) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		return BitmapFactory.decodeStream(context.getResources().openRawResource(resId), null, opt);
	}

	/*
	 *@Description 压缩图片至100kB以内并保存为文件
	 *@Param [bitmap]
	 *@Return File
	 */
	public static File saveCompressedJpeg(final Bitmap bitmap) {
		int kB = 100;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int quality = 100;
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos); // 质量压缩方法，把压缩后的数据存放到baos中
		// Integer division makes the limit slightly generous. 103,423 bytes divides to 100 and
		// ends the loop, while 103,424 divides to 101 and starts another pass at 10 lower quality.
		while (baos.toByteArray().length / 1024 > kB && quality > 0) { // 循环判断如果压缩后图片是否大于kB,大于继续压缩(质量最低为0)
			baos.reset();// 重置baos即让下一次的写入覆盖之前的内容
			quality -= 10;// 图片质量每次减少10
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);// 将压缩后的图片保存到baos中
		}
		// Every call writes to the same fixed path, so each save replaces the image written by the
		// previous call.
		File file = new File(StoragePaths.IMAGE_FILE);
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(file);
			fos.write(baos.toByteArray());
			fos.flush();
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return file;
	}

	public static byte[] compressToBytes(Bitmap image, int kB) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int options = 100;
		image.compress(Bitmap.CompressFormat.JPEG, 100, baos);//质量压缩方法，把压缩后的数据存放到baos中
		// Same size test as saveCompressedJpeg, with the limit passed in. For example, kB 50 stops
		// once the bytes divide by 1024 to 50 or less.
		while (baos.toByteArray().length / 1024 > kB && options >= 0) {  //循环判断如果压缩后图片是否大于kB,大于继续压缩(质量最低为0)
			baos.reset();//重置baos即让下一次的写入覆盖之前的内容
			image.compress(Bitmap.CompressFormat.JPEG, options, baos);//将压缩后的图片保存到baos中
			options -= 10;//图片质量每次减少10
		}
		return baos.toByteArray();
	}

	public static Bitmap compressBitmap(Bitmap image,int kB) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int options = 100;
		image.compress(Bitmap.CompressFormat.JPEG, 100, baos);//质量压缩方法，把压缩后的数据存放到baos中
		while (baos.toByteArray().length / 1024 > kB && options >= 0) {  //循环判断如果压缩后图片是否大于kB,大于继续压缩(质量最低为0)
			baos.reset();//重置baos即让下一次的写入覆盖之前的内容
			image.compress(Bitmap.CompressFormat.JPEG, options, baos);//将压缩后的图片保存到baos中
			options -= 10;//图片质量每次减少10
		}
		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
		// Decoding the final JPEG bytes produces a new Bitmap. The image passed in is not
		// modified.
		Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片
		return bitmap;
	}

}
