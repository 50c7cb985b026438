/*
 * Validates strings with two regular expressions, each of which must match the whole input.
 */
package com.cyrodor.zhanhuitong.util;

import java.util.regex.Pattern;

/**
 *  @名称: PhoneUtils
 *
 */
public class PhoneUtils {
	// 验证手机号码
	public static boolean isMobile(String number) {
		String regex = "(\\+\\d+)?1[3458]\\d{9}$";//可带"+"国际区号，"1"代表第1位为数字1，"[3458]"代表第二位可以为3、4、5、8中的一个，"\\d{9}"代表后面是可以是0～9的数字，有9位。  
		return Pattern.matches(regex, number);
	}

	public static boolean isAlphanumericChinese(String num){
		// The + requires at least one character, so an empty string returns false.
		return Pattern.matches("^[a-zA-Z0-9\u4e00-\u9fa5]+$", num);
	}
}
