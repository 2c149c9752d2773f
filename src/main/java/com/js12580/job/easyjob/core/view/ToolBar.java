/*
 * Bottom tab bar inflated from v_toolbar. Three parallel five-entry arrays map each tab button to
 * its normal and pressed icon, and each tab gets its click listener from its own setter.
 */
package com.js12580.job.easyjob.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.js12580.job.easyjob.R;

/**
 * 页面底部的工具栏: 1 职位地图, 2 职业服务, 3 就业资讯, 4 会员, 5 更多
 */
public class ToolBar extends LinearLayout {

	/**
	 * TABS, ICONS and ICONS_DOWN are matched by position, so all three must keep the same length
	 * and order.
	 */
	private static final int[] TABS = { R.id.map, R.id.jobService, R.id.jobInfo, R.id.member, R.id.more };
	private static final int[] ICONS = { R.drawable.icon1, R.drawable.icon2, R.drawable.icon3, R.drawable.icon4, R.drawable.icon5 };
	private static final int[] ICONS_DOWN = { R.drawable.icon1_press_down, R.drawable.icon2_press_down,
			R.drawable.icon3_press_down, R.drawable.icon4_press_down, R.drawable.icon5_press_down };

	public ToolBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.v_toolbar, this, true);
	}

	// 标记当前页面所在的栏目 (1-5)
	public void setSelection(int index) {
		// For example, setSelection(3) shows the pressed icon on the third tab and normal icons on
		// the other four; 0 or any value above 5 leaves every tab normal.
		for (int i = 0; i < TABS.length; i++) {
			((ImageButton) findViewById(TABS[i])).setImageResource(i + 1 == index ? ICONS_DOWN[i] : ICONS[i]);
		}
	}

	public void setMapOnClickListener(View.OnClickListener listener) {
		findViewById(R.id.map).setOnClickListener(listener);
	}

	public void setJobServiceOnClickListener(View.OnClickListener listener) {
		findViewById(R.id.jobService).setOnClickListener(listener);
	}

	public void setJobInfoOnClickListener(View.OnClickListener listener) {
		findViewById(R.id.jobInfo).setOnClickListener(listener);
	}

	public void setMemberInfoOnClickListener(View.OnClickListener listener) {
		findViewById(R.id.member).setOnClickListener(listener);
	}

	public void setMoreOnClickListener(View.OnClickListener listener) {
		findViewById(R.id.more).setOnClickListener(listener);
	}
}
