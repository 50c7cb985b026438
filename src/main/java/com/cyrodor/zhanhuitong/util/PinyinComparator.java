/*
 * Orders ScreeningInfo items by their sortLetters string: "@" comes before everything, "#" after
 * everything, and other values sort alphabetically. For example, "@" vs "A" gives -1. Objects of
 * other types fail the cast.
 */
package com.cyrodor.zhanhuitong.util;

import com.cyrodor.zhanhuitong.bean.ScreeningInfo;

import java.util.Comparator;

/**
 *  @名称: PinyinComparator 
 *  @描述: 排序
 *
 */
public class PinyinComparator implements Comparator {

	@Override
	public int compare(Object o1, Object o2) {
			return compareSortLetters((ScreeningInfo)o1,  (ScreeningInfo)o2);

	}
	public int compareSortLetters(ScreeningInfo person1, ScreeningInfo person2) {
			if (person1.getSortLetters().equals(person2.getSortLetters())) {
				return 0; // 同为 "@" 或 "#" 时相等
			}
			return (!person1.getSortLetters().equals("@")&&!person2.getSortLetters().equals("#")) ?
				   ((!person1.getSortLetters().equals("#")&&!person2.getSortLetters().equals("@"))?
					   person1.getSortLetters().compareTo(person2.getSortLetters()):1) : -1;

	}
	
}
