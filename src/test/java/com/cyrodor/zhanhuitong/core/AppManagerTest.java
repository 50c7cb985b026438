/*
 * The stack of open screens: finishActivity closes only the given screen, exitApp closes every
 * screen still on the stack, and screens opened afterwards are tracked again.
 */
package com.cyrodor.zhanhuitong.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppManagerTest {

	private Activity open(AppManager manager) {
		Activity activity = Robolectric.buildActivity(Activity.class).create().get();
		manager.addActivity(activity);
		return activity;
	}

	@Test
	public void finishActivityClosesOnlyThatScreen() {
		AppManager manager = AppManager.getInstance();
		assertSame(manager, AppManager.getInstance());
		Activity a = open(manager);
		Activity b = open(manager);
		manager.finishActivity(b);
		assertTrue(b.isFinishing());
		assertFalse(a.isFinishing());
		manager.exitApp();
	}

	@Test
	public void exitAppClosesEveryOpenScreen() {
		AppManager manager = AppManager.getInstance();
		Activity a = open(manager);
		Activity b = open(manager);
		Activity c = open(manager);
		manager.finishActivity(b);
		manager.exitApp();
		assertTrue(a.isFinishing() && c.isFinishing());
		Activity d = open(manager);
		manager.exitApp();
		assertTrue(d.isFinishing());
	}
}
