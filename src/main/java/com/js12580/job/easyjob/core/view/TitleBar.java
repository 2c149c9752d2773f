/*
 * Title bar that inflates v_title_bar into itself and keeps its left, center and right containers.
 * Callers add any views to the two sides, while the center takes text items inflated from
 * v_title_bar_text, which clearCenterView removes all at once.
 */
package com.js12580.job.easyjob.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.js12580.job.easyjob.R;

/**
 * 页面顶部的标题栏: 左, 中, 右三个区域
 */
public class TitleBar extends LinearLayout {

	private ViewGroup left;
	private ViewGroup center;
	private ViewGroup right;

	public TitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.v_title_bar, this, true);
		left = (ViewGroup) findViewById(R.id.title_left_container);
		center = (ViewGroup) findViewById(R.id.title_center_container);
		right = (ViewGroup) findViewById(R.id.title_right_container);
	}

	public void addCenterSimpleText(String text, View.OnClickListener listener) {
		// Passing center as the parent with attach set to false gives the text view that
		// container's layout params from XML without attaching it; addView below then attaches it
		// once.
		TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.v_title_bar_text, center, false);
		textView.setText(text);
		textView.setOnClickListener(listener);
		center.addView(textView);
	}

	public void clearCenterView() {
		center.removeAllViews();
	}

	public void addLeftView(View view) {
		left.addView(view);
	}

	public void addRightView(View view) {
		right.addView(view);
	}
}
