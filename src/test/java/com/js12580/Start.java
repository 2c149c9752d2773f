package com.js12580;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.js12580.easyjob.view.user.LogoACT;
import com.js12580.job.easyjob.view.main.Main;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (not a test): the stub server on 127.0.0.1, a location fix in Nanjing, then the
 * launcher screen under the app's own Application; the splash hands over to Main by itself.
 * Prints the screen shown and writes its screenshot to target/start-main.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends AppTest {

	@Test
	public void start() throws Exception {
		System.out.println("[start] server on 127.0.0.1:" + server.port() + ", launching " + LogoACT.class.getSimpleName());
		open(LogoACT.class);
		// Latitude 32.05, longitude 118.78: the Nanjing fix named in the class comment.
		fix(32.05, 118.78);
		Activity shown = follow(Main.class);
		// The width stays 0 until the first layout pass, and createBitmap rejects a width or
		// height of 0.
		Wait.until("Main to be drawn", () -> shown.getWindow().getDecorView().getWidth() > 0);
		System.out.println("[start] screen shown: " + shown.getClass().getName());
		View root = shown.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// This path is relative to the working directory. If the target directory is missing,
		// FileOutputStream throws.
		File png = new File("target/start-main.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			// PNG is lossless, so the quality argument of 100 is ignored.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("[start] screenshot: " + png.getAbsolutePath());
	}
}
