/*
 * Looks up the screen size once and caches the width and height in static fields. It forms a
 * lookup key by writing the width's digits followed by the height's, so 480x800 gives 480800. Each
 * getter calls initWindowSize first, then maps that key through a switch to fixed layout numbers
 * for 240x320, 240x400, 320x480, 480x800 and 480x854. Any other size falls back to values that
 * mostly repeat the 480-wide rows.
 */
package com.js12580.core.util;

import android.content.Context;
import android.view.Display;
import android.view.WindowManager;

public class WindowSize {

	private static int w_size = 0;
	private static int w_width = 0;
	private static int w_height = 0;

	private static void initWindowSize(Context context) {
		// Fills only while either dimension is zero, so the display seen through the first Context
		// decides every later answer, and a later rotation is not picked up.
		if (w_width == 0 || w_height == 0) {
			WindowManager windowM = (WindowManager) context
					.getSystemService(Context.WINDOW_SERVICE);
			Display display = windowM.getDefaultDisplay();
			w_width = display.getWidth();
			w_height = display.getHeight();
			// Width comes first: a landscape 800x480 display gives 800480, which matches no case
			// below and takes the defaults.
			w_size = Integer.parseInt(String.valueOf(w_width)
					+ String.valueOf(w_height));
		}
	}

	public static int[] getWindowSize(Context context) {
		initWindowSize(context);
		return new int[] { w_width, w_height };
	}

	public static int[] getImgDegree(Context context) {
		int[] wind_sizes = getWindowSize(context);
		// Rebuilds the same key as w_size from the returned array.
		int wind_size = Integer.parseInt("" + wind_sizes[0] + wind_sizes[1]);
		int[] size;
		switch (wind_size) {
		case 240400:
			size = new int[] { 1, 5 };
			break;
		case 320480:
			size = new int[] { 2, 6 };
			break;
		case 480800:
			size = new int[] { 4, 8 };
			break;
		case 240320:
			size = new int[] { 1, 5 };
			break;
		case 480854:
			size = new int[] { 4, 8 };
			break;
		default:
			size = new int[] { 4, 7 };
			break;
		}
		return size;
	}

	public static boolean getTipLayout(Context context) {
		initWindowSize(context);
		boolean b;
		// Only 240x400 yields false; every other size, known or not, yields true.
		switch (w_size) {
		case 320480:
			b = true;
			break;
		case 480800:
			b = true;
			break;
		case 240400:
			b = false;
			break;
		case 240320:
			b = true;
			break;
		case 480854:
			b = true;
			break;
		default:
			b = true;
			break;
		}
		return b;
	}

	public static int[] getChoicenessViewShowSize(Context context) {
		initWindowSize(context);
		int[] width;
		switch (w_size) {
		case 320480:
			// The second value is 0.6 of the first in every row: 320 gives 192, 480 gives 288 and
			// 240 gives 144.
			width = new int[] { 320, 192 };
			break;
		case 480800:
			width = new int[] { 480, 288 };
			break;
		case 240400:
			width = new int[] { 240, 144 };
			break;
		case 240320:
			width = new int[] { 240, 144 };
			break;
		case 480854:
			width = new int[] { 480, 288 };
			break;
		default:
			width = new int[] { 480, 288 };
			break;
		}
		return width;
	}

	/**
	 * @param context
	 * @return 详细页图的长宽、圆角、标签的半径和宽度
	 */
	public static int[] getSpecialDetailShowSize(Context context) {
		initWindowSize(context);
		int[] width;
		switch (w_size) {
		case 320480:
			width = new int[] { 81, 71, 208, 277 };
			break;
		case 480800:
			width = new int[] { 122, 108, 314, 416 };
			break;
		case 240400:
			width = new int[] { 52, 52, 156, 208 };
			break;
		case 240320:
			width = new int[] { 52, 52, 156, 208 };
			break;
		case 480854:
			width = new int[] { 122, 108, 314, 416 };
			break;
		default:
			width = new int[] { 122, 108, 314, 416 };
			break;
		}
		return width;
	}

	public static int[] getMoreSpecialShowSize(Context context) {
		initWindowSize(context);
		int[] width;
		switch (w_size) {
		case 320480:
			// The 480-wide rows are 1.5 times these and the 240-wide rows 0.75 times: 120 x 1.5 =
			// 180 and 104 x 0.75 = 78.
			width = new int[] { 120, 104 };
			break;
		case 480800:
			width = new int[] { 180, 156 };
			break;
		case 240400:
			width = new int[] { 90, 78 };
			break;
		case 240320:
			width = new int[] { 90, 78 };
			break;
		case 480854:
			width = new int[] { 180, 156 };
			break;
		default:
			width = new int[] { 180, 156 };
			break;
		}
		return width;
	}

	public static int[] getSpecialDetailSize(Context context) {
		int[] size;
		initWindowSize(context);
		// Both 240-wide sizes share one row, as do 480x800, 480x854 and the default.
		switch (w_size) {
		case 240320:
			size = new int[] { 1, 13 };
			break;
		case 240400:
			size = new int[] { 1, 13 };
			break;
		case 320480:
			size = new int[] { 3, 16 };
			break;
		case 480800:
			size = new int[] { 4, 20 };
			break;
		case 480854:
			size = new int[] { 4, 20 };
			break;
		default:
			size = new int[] { 4, 20 };
			break;
		}
		return size;
	}

	public static int[] getSpecialListSize(Context context) {
		int[] size;
		initWindowSize(context);
		// Same grouping as getSpecialDetailSize: the 240-wide sizes share a row, and the 480 sizes
		// match the default.
		switch (w_size) {
		case 240320:
			size = new int[] { 11, 17 };
			break;
		case 240400:
			size = new int[] { 11, 17 };
			break;
		case 320480:
			size = new int[] { 12, 21 };
			break;
		case 480800:
			size = new int[] { 14, 24 };
			break;
		case 480854:
			size = new int[] { 14, 24 };
			break;
		default:
			size = new int[] { 14, 24 };
			break;
		}
		return size;
	}

}
