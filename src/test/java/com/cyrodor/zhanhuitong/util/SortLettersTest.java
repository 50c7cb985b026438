/*
 * The A–Z index order of the city picker and the contact records: names get the first letter of
 * their pinyin (重庆 under Z, the plain first reading), "@" entries come first and "#" entries last.
 */
package com.cyrodor.zhanhuitong.util;

import static org.junit.Assert.assertEquals;

import com.cyrodor.zhanhuitong.bean.RecordInfo;
import com.cyrodor.zhanhuitong.bean.ScreeningInfo;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class SortLettersTest {

	private static String letterOf(String name) {
		String first = PinyinHelper.getInstance().getPinyin(name).substring(0, 1).toUpperCase();
		return first.matches("[A-Z]") ? first : "#";
	}

	@Test
	public void pinyinIsLowercaseWithoutTones() {
		assertEquals("zhongqing", PinyinHelper.getInstance().getPinyin("重庆"));
		assertEquals("guangzhou", PinyinHelper.getInstance().getPinyin("广州"));
		assertEquals("a1", PinyinHelper.getInstance().getPinyin("a1"));
	}

	@Test
	public void citiesSortByLetterWithAtFirstAndHashLast() {
		List<ScreeningInfo> cities = new ArrayList<ScreeningInfo>();
		for (String name : new String[] {"重庆", "3号馆", "北京", "上海", "广州"}) {
			cities.add(new ScreeningInfo("", name, letterOf(name)));
		}
		cities.add(new ScreeningInfo("", "不限", "@"));
		Collections.sort(cities, new PinyinComparator());
		List<String> names = new ArrayList<String>();
		for (ScreeningInfo city : cities) {
			names.add(city.getName());
		}
		assertEquals(Arrays.asList("不限", "北京", "广州", "上海", "重庆", "3号馆"), names);
	}

	@Test
	public void recordsSortByLetterWithHashLast() {
		List<RecordInfo> records = new ArrayList<RecordInfo>();
		for (String name : new String[] {"张三", "1", "Tom", "李四", "王五"}) {
			RecordInfo record = new RecordInfo();
			record.setRealname(name);
			record.setSortLetters(letterOf(name));
			records.add(record);
		}
		Collections.sort(records, new RecordInfoComparator());
		List<String> names = new ArrayList<String>();
		for (RecordInfo record : records) {
			names.add(record.getRealname());
		}
		assertEquals(Arrays.asList("李四", "Tom", "王五", "张三", "1"), names);
	}
}
