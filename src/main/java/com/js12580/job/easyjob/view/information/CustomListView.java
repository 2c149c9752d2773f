/*
 * List view whose footer drives pull-up loading. Touches are tracked only while a listener is set
 * and the view is neither refreshing nor finished. A drag that starts with the last row visible
 * and pulls up more than PULL_DISTANCE pixels calls onRefresh on release. The caller then calls
 * onRefreshComplete to allow another pull, or isfinish to stop for good.
 */
package com.js12580.job.easyjob.view.information;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.js12580.job.easyjob.R;

/**
 * 上拉加载更多的列表: 拉到底部后继续上拉并松开时通知 OnRefreshListener
 */
public class CustomListView extends ListView {

	public interface OnRefreshListener {
		public void onRefresh();
	}

	private static final int PULL_DISTANCE = 60;

	private OnRefreshListener refreshListener;
	private View foot;
	private TextView tips;
	private View progress;
	/**
	 * -1 means no pull is tracked; any other value is the y where tracking began.
	 */
	private float downY = -1;
	private boolean refreshing;
	private boolean finished;

	public CustomListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		foot = LayoutInflater.from(context).inflate(R.layout.v_foot_layout, null);
		tips = (TextView) foot.findViewById(R.id.head_tipsTextView);
		progress = foot.findViewById(R.id.head_progressBar);
		addFooterView(foot, null, false);
		showTips(R.string.job_listview_up, false);
	}

	public void setonRefreshListener(OnRefreshListener listener) {
		refreshListener = listener;
	}

	// 本次加载完成, 可以继续上拉
	public void onRefreshComplete() {
		refreshing = false;
		showTips(R.string.job_listview_up, false);
	}

	// 已全部加载
	public void isfinish() {
		refreshing = false;
		finished = true;
		showTips(R.string.job_listview_finish, false);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!finished && !refreshing && refreshListener != null) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downY = atBottom() ? event.getY() : -1;
				break;
			case MotionEvent.ACTION_MOVE:
				// A drag that began higher up starts being tracked once the last row comes into
				// view.
				if (downY < 0 && atBottom()) {
					downY = event.getY();
				}
				if (downY >= 0) {
					showTips(downY - event.getY() > PULL_DISTANCE ? R.string.job_listview_loosen : R.string.job_listview_up, false);
				}
				break;
			case MotionEvent.ACTION_UP:
				// For example, down at y 500 and up at y 430 gives 70 > 60, which triggers a
				// refresh, while up at y 450 only resets.
				if (downY >= 0 && downY - event.getY() > PULL_DISTANCE) {
					refreshing = true;
					showTips(R.string.job_listview_refresh, true);
					refreshListener.onRefresh();
				}
				downY = -1;
				break;
			}
		}
		return super.onTouchEvent(event);
	}

	private boolean atBottom() {
		// The footer counts in getCount, so this is true once the footer is the last visible row.
		return getLastVisiblePosition() == getCount() - 1;
	}

	private void showTips(int text, boolean loading) {
		tips.setText(text);
		progress.setVisibility(loading ? View.VISIBLE : View.GONE);
	}
}
