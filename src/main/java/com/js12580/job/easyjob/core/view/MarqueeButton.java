/*
 * Button that always reports itself focused, so marquee scrolling of long text keeps running
 * without real focus.
 */
package com.js12580.job.easyjob.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 文字过长时滚动显示的按钮
 */
public class MarqueeButton extends Button {

	public MarqueeButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean isFocused() {
		return true;
	}
}
