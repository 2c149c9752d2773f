/*
 * Covers start-up and the top level. LogoACT registers the terminal, takes the device location and
 * hands over to Main, and the test checks both. It also covers Main's plates and back dialog and
 * the update download through UpdateVersionActivity to the installer. NoNetWorkActivity is
 * exercised both when a request finds no active network and through its own buttons. The update
 * tests create /sdcard before downloading. The network test swaps HttpReq's static
 * ConnectivityManager state and restores it in a finally block.
 */
package com.js12580.job.easyjob.view.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.js12580.AppTest;
import com.js12580.Wait;
import com.js12580.core.network.HttpReq;
import com.js12580.core.network.connect.ConnectReq;
import com.js12580.core.persistent.MemoryCache;
import com.js12580.core.persistent.SharePersistent;
import com.js12580.easyjob.view.user.LoginACT;
import com.js12580.easyjob.view.user.LogoACT;
import com.js12580.easyjob.view.user.UserACT;
import com.js12580.job.easyjob.R;
import com.js12580.job.easyjob.core.update.UpdateVersionActivity;
import com.js12580.job.easyjob.view.emap.JobMapActivity;
import com.js12580.job.easyjob.view.information.InformationActivity;
import com.js12580.job.easyjob.view.more.MoreActivity;
import com.js12580.job.easyjob.view.no_network.NoNetWorkActivity;
import com.js12580.job.easyjob.view.smap.ServiceMap;

import java.io.File;
import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class StartTest extends AppTest {

	@Test
	public void launchRegistersTheTerminalLocatesTheDeviceAndHandsOverToMain() {
		open(LogoACT.class);
		// The location is given after the splash has opened; Main's intent is checked only
		// afterwards.
		fix(32.05, 118.78);
		Intent main = started(Main.class);
		SharePersistent share = SharePersistent.getInstance();
		// Registration leaves a non-empty user_id and the init marker in SharePersistent.
		assertFalse(share.get(app, "user_id").isEmpty());
		assertEquals("init", share.get(app, "init"));
		assertEquals("南京市", MemoryCache.get("city_name"));
		// x holds the longitude as a string.
		assertEquals("118.78", MemoryCache.get("x"));
		// the server has a newer version than 2.0.4
		assertEquals("2.1.0", main.getStringExtra("version"));
		// The download url and version come from the server and reach Main as extras.
		assertTrue(main.getStringExtra("url").endsWith("/download/easyjob.apk"));
	}

	@Test
	public void eachPlateOpensItsScreenWithItsPressedOverlay() {
		Main main = open(Main.class);
		ImageView overlay = main.findViewById(R.id.main_plate_press_down);
		// Each row pairs a plate's view id with the drawable its overlay must show while pressed;
		// screens lists, in the same order, what each plate opens.
		int[][] plates = { { R.id.emap, R.drawable.main_plate_press_down }, { R.id.service, R.drawable.main_plate_press_down2 },
				{ R.id.member, R.drawable.main_plate_press_down3 }, { R.id.more, R.drawable.main_plate_press_down4 },
				{ R.id.infomation, R.drawable.main_plate_press_down5 } };
		Class<?>[] screens = { JobMapActivity.class, ServiceMap.class, LoginACT.class, MoreActivity.class, InformationActivity.class };
		for (int i = 0; i < plates.length; i++) {
			View plate = main.findViewById(plates[i][0]);
			// Pressing shows the overlay with the plate's drawable; releasing hides it and starts
			// the plate's screen.
			plate.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
			assertEquals(View.VISIBLE, overlay.getVisibility());
			assertEquals(plates[i][1], shadowOf(overlay.getBackground()).getCreatedFromResId());
			plate.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 50, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
			assertEquals(View.INVISIBLE, overlay.getVisibility());
			assertScreen(screens[i].asSubclass(android.app.Activity.class), shadowOf(app).getNextStartedActivity());
		}
		// logged in, the member plate opens the member centre
		SharePersistent.getInstance().put(app, "STATUE", "0");
		touch(main.findViewById(R.id.member));
		assertScreen(UserACT.class, shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void backAsksAndOkEndsTheApp() {
		Main main = open(Main.class);
		// Sends both halves of a BACK press; the screen only asks and is not finishing until OK is
		// pressed.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(main.isFinishing());
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(main.getString(R.string.Base_title_message), shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Finishing may follow the click's work, so it is waited for.
		Wait.until("the app to end", main::isFinishing);
	}

	@Test
	public void newerVersionDownloadsTheFileAndHandsItToTheInstaller() {
		new File("/sdcard").mkdirs();
		// The extras the splash passes to Main when a newer version exists; the dialog repeats the
		// version and size.
		Intent fromSplash = new Intent(app, Main.class).putExtra("url", "http://127.0.0.1:" + server.port() + "/download/easyjob.apk")
				.putExtra("version", "2.1.0").putExtra("size", "20KB");
		open(Main.class, fromSplash);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(shadowOf(dialog).getMessage().toString().contains("2.1.0"));
		assertTrue(shadowOf(dialog).getMessage().toString().contains("20KB"));
		// OK starts UpdateVersionActivity, which downloads and then starts a VIEW intent on the
		// saved file.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		follow(UpdateVersionActivity.class);
		Intent install = started("the installer", next -> Intent.ACTION_VIEW.equals(next.getAction()));
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		File apk = new File(install.getData().getPath());
		// 20480 bytes is the advertised 20KB: 20 × 1024.
		assertEquals(20480, apk.length());
	}

	@Test
	public void failedDownloadOffersToTryAgain() {
		new File("/sdcard").mkdirs();
		UpdateVersionActivity update = open(UpdateVersionActivity.class, new Intent(app, UpdateVersionActivity.class)
				.putExtra("apk_url", "http://127.0.0.1:" + server.port() + "/no-such-file"));
		// String.valueOf handles a null message while the latest AlertDialog is not yet the retry
		// one.
		Wait.until("the retry dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && update.getString(R.string.Base_title_fail)
				.equals(String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage())));
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Retry starts the update screen again with the same apk_url, and the failed screen
		// finishes.
		assertEquals("http://127.0.0.1:" + server.port() + "/no-such-file", started(UpdateVersionActivity.class).getStringExtra("apk_url"));
		assertTrue(update.isFinishing());
	}

	@Test
	public void withoutNetworkARequestOpensTheNoNetworkScreen() throws Exception {
		// HttpReq keeps the ConnectivityManager in a private static field named manager;
		// reflection reads it with a null receiver.
		Field field = HttpReq.class.getDeclaredField("manager");
		field.setAccessible(true);
		ConnectivityManager manager = (ConnectivityManager) field.get(null);
		android.net.NetworkInfo online = manager.getActiveNetworkInfo();
		// With no active network, the request opens NoNetWorkActivity instead of going out.
		shadowOf(manager).setActiveNetworkInfo(null);
		try {
			// A one-element array lets the lambda store a result; it still holds none afterwards,
			// showing the callback never ran.
			Object[] answer = { "none" };
			new ConnectReq().CityReq(app, result -> answer[0] = result);
			follow(NoNetWorkActivity.class);
			assertEquals("none", answer[0]);
		} finally {
			// Restores the earlier network even when an assert fails, because the static manager
			// outlives this test.
			shadowOf(manager).setActiveNetworkInfo(online);
		}
	}

	@Test
	public void noNetworkScreenHandsCallAndSmsToThePhoneAndExits() {
		NoNetWorkActivity screen = open(NoNetWorkActivity.class);
		// a finger that slides off before it lifts calls no one
		long now = SystemClock.uptimeMillis();
		screen.findViewById(R.id.call).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		// Up lands at -100, -100, outside the view, so the call button does nothing.
		screen.findViewById(R.id.call).dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, -100, -100, 0));
		assertNull(shadowOf(app).getNextStartedActivity());
		// A full touch inside the view starts an ACTION_CALL intent to the service number.
		touch(screen.findViewById(R.id.call));
		Intent call = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:12580", call.getDataString());
		touch(screen.findViewById(R.id.sms));
		Intent sms = shadowOf(app).getNextStartedActivity();
		assertEquals("sms:10658181", sms.getDataString());
		// The SMS intent carries a fixed body text.
		assertEquals("H", sms.getStringExtra("sms_body"));
		screen.findViewById(R.id.exit).performClick();
		Wait.until("the app to end", screen::isFinishing);
		// Exit finishes the screen without starting any other.
		assertNull(shadowOf(app).getNextStartedActivity());
	}
}
