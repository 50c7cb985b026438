/*
 * The settings store: push flags, push ids and the shortened province survive a save and load.
 */
package com.cyrodor.zhanhuitong.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.cyrodor.zhanhuitong.bean.BaiduInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConfigStoreTest {

	/**
	 * Robolectric gives each test a fresh application, so every test starts with empty
	 * preferences.
	 */
	private final Context context = RuntimeEnvironment.getApplication();
	private final ConfigStore store = new ConfigStore();

	/**
	 * Saves fixed flags, the ids u1 and c1 and the given province through one store, then loads
	 * them back with the same store.
	 */
	private BaiduInfo saveAndLoad(String province) {
		BaiduInfo info = new BaiduInfo();
		info.setNewMsg(false);
		info.setSound(true);
		info.setVibration(false);
		info.setUser_id("u1");
		info.setChannel_id("c1");
		info.setProvince(province);
		store.saveBaiduInfo(context, info);
		return store.loadBaiduInfo(context);
	}

	@Test
	public void pushSettingsRoundTripWithShortProvince() {
		BaiduInfo loaded = saveAndLoad("广东省");
		assertFalse(loaded.isNewMsg());
		assertTrue(loaded.isSound());
		assertFalse(loaded.isVibration());
		assertEquals("u1", loaded.getUser_id());
		assertEquals("c1", loaded.getChannel_id());
		assertEquals("广东", loaded.getProvince());
		// The trailing 省 and 自治区 are both cut, leaving 黑龙江 and 内蒙古.
		assertEquals("黑龙江", saveAndLoad("黑龙江省").getProvince());
		assertEquals("内蒙古", saveAndLoad("内蒙古自治区").getProvince());
	}

	@Test
	public void blankProvinceIsStoredAsNull() {
		saveAndLoad("广东省");
		// A blank province saved after a real one must remove the province key from baidu_config,
		// and loading then gives an empty string.
		assertEquals("", saveAndLoad("  ").getProvince());
		assertFalse(context.getSharedPreferences("baidu_config", Context.MODE_PRIVATE).contains("province"));
	}

	@Test
	public void unsavedSettingsDefaultToOn() {
		BaiduInfo info = store.loadBaiduInfo(context);
		// With nothing saved, all three flags read as true.
		assertTrue(info.isNewMsg() && info.isSound() && info.isVibration());
		assertEquals("", info.getProvince());
	}
}
