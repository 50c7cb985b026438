/*
 * Sorts RecordInfo items by sortLetters with "@" first and "#" last. Other values sort
 * alphabetically.
 */
package com.cyrodor.zhanhuitong.util;

import com.cyrodor.zhanhuitong.bean.RecordInfo;

import java.util.Comparator;

/**
 *  @名称: RecordInfoComparator 
 *  @描述: 排序
 *
 */
public class RecordInfoComparator implements Comparator {

	@Override
	public int compare(Object o1, Object o2) {
			return compareSortLetters((RecordInfo)o1,  (RecordInfo)o2);

	}
	public int compareSortLetters(RecordInfo person1, RecordInfo person2) {
			if (person1.getSortLetters().equals(person2.getSortLetters())) {
				return 0; // 同为 "@" 或 "#" 时相等
			}
			// Checks run in order: person1 "@" or person2 "#" returns -1; then person1 "#" or
			// person2 "@" returns 1; otherwise String.compareTo decides.
			return (!person1.getSortLetters().equals("@")&&!person2.getSortLetters().equals("#")) ?
				   ((!person1.getSortLetters().equals("#")&&!person2.getSortLetters().equals("@"))?
					   person1.getSortLetters().compareTo(person2.getSortLetters()):1) : -1;

	}
	
}
