/*
 * Text view that always reports itself focused, so marquee scrolling of long text keeps running
 * without real focus.
 */
package com.js12580.job.easyjob.view.information;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 文字过长时滚动显示的文字
 */
public class MarqueeTextview extends TextView {

	public MarqueeTextview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean isFocused() {
		return true;
	}
}
