package com.js12580;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.js12580.core.Model.ModelResult;
import com.js12580.core.network.connect.UserModuleReq;
import com.js12580.core.network.connect.UserVO;
import com.js12580.core.persistent.MemoryCache;
import com.js12580.core.persistent.SharePersistent;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.Predicate;

import jobserver.JobServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

/** The app against a fresh stub server, driven the way a person uses it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	/**
	 * The phone number stored as member_phone before the login request.
	 */
	protected static final String MEMBER = "13800000001";

	protected JobServer server;
	protected Application app;

	@Before
	public void startServer() throws Exception {
		// Port 0 makes the stub server take a free port. The properties point the app at this
		// test's own server.
		server = JobServer.start(0);
		System.setProperty("umg.host", "127.0.0.1");
		System.setProperty("umg.port", String.valueOf(server.port()));
		app = RuntimeEnvironment.getApplication();
		// the app keeps this cache for the life of its process; each test is a new start
		Field cache = MemoryCache.class.getDeclaredField("CACHE");
		// Reaches the private field by name, so renaming CACHE breaks every test.
		cache.setAccessible(true);
		((Map<?, ?>) cache.get(null)).clear();
	}

	@After
	public void stopServer() {
		// Each test has its own server, stopped here even when the test fails.
		server.stop();
	}

	protected <T extends Activity> T open(Class<T> screen, Intent intent) {
		// setup() takes the screen through create, start, resume and visible before returning it.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	protected <T extends Activity> T open(Class<T> screen) {
		return open(screen, new Intent(app, screen));
	}

	/** Waits until the app starts the given screen and returns the intent that started it. */
	protected Intent started(Class<? extends Activity> screen) {
		// An intent without a component, such as an implicit one, never matches.
		return started(screen.getSimpleName(),
				next -> next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName()));
	}

	/** Waits until the app starts an activity with an intent that passes the test. */
	protected Intent started(String what, Predicate<Intent> test) {
		// An array because the lambda may only capture effectively final locals.
		Intent[] found = { null };
		Wait.until("the start of " + what, () -> {
			Intent next;
			// Each started intent is taken off the queue once. Intents that fail the test are
			// dropped, and a later call will not see them.
			while (found[0] == null && (next = shadowOf(app).getNextStartedActivity()) != null) {
				if (test.test(next)) {
					found[0] = next;
				}
			}
			return found[0] != null;
		});
		return found[0];
	}

	/** Opens the screen that the app started, from the intent it built. */
	protected <T extends Activity> T follow(Class<T> screen) {
		return open(screen, started(screen));
	}

	/** Presses and releases a view with a finger. */
	protected void touch(View view) {
		long now = SystemClock.uptimeMillis();
		// Down and up at (1,1) in the view's coordinates, 50 ms apart, well short of a long press.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
		Wait.until("the touch", () -> true);
	}

	/** Logs the data's member in through the app's own login request, and keeps it as LoginACT does. */
	protected void login() {
		SharePersistent share = SharePersistent.getInstance();
		share.put(app, "user_id", "device-guid");
		share.put(app, "member_phone", MEMBER);
		share.put(app, "member_password", "123456");
		Object[] answer = { null };
		// The wait ends once any result arrives, whether the login succeeded or not.
		new UserModuleReq().memberReq(app, result -> answer[0] = result, "1", "", "");
		Wait.until("the login", () -> answer[0] != null);
		// Assumes the result object is a UserVO; any other result throws here rather than failing
		// an assertion.
		share.put(app, "STATUE", ((UserVO) ((ModelResult) answer[0]).getObj()).getErrorCode());
	}

	/** Gives the device a location fix. */
	protected void fix(double latitude, double longitude) {
		LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		ShadowLocationManager shadow = shadowOf(manager);
		// Enabled first, so this provider is among the enabled ones when the app asks for them.
		shadow.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		location.setTime(System.currentTimeMillis());
		shadow.simulateLocation(location);
	}

	protected static void assertShown(String text, View root) {
		// The failure lists every text found, to show what was on screen.
		if (!Views.texts(root).contains(text)) {
			fail("not shown: " + text + " in " + Views.texts(root));
		}
	}

	protected static void assertScreen(Class<? extends Activity> screen, Intent intent) {
		// An intent without a component throws NullPointerException here.
		assertEquals(screen.getName(), intent.getComponent().getClassName());
	}
}
