package com.js12580;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Runs the main looper until the app's worker threads and callbacks have done what is asked. */
public final class Wait {

	private Wait() {
	}

	public static void until(String what, BooleanSupplier done) {
		until(what, done, () -> "");
	}

	public static void until(String what, BooleanSupplier done, java.util.function.Supplier<String> state) {
		// The budget is 15 seconds of wall-clock time per call, not phone time.
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			// time passes on the phone too: its frames and delayed messages run
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			if (done.getAsBoolean()) {
				return;
			}
			// This is checked after done, so a condition met on the last pass still succeeds.
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for " + what + " " + state.get());
			}
			try {
				// A real sleep lets the app's worker threads run and post their results to the
				// looper.
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
	}
}
