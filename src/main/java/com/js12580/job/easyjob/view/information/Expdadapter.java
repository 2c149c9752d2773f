/*
 * Backs an expandable list with five fixed groups whose titles are the string resources in
 * armTypes, and whose children are the five arrays given to the constructor, in that same order.
 * The constructor adjusts only the first array: a null first entry swaps it for a one-item
 * placeholder array, and trailing nulls are cut off. Both view methods inflate a new layout on
 * every call and fill its text view. A child whose text starts with '[' gets its bracketed prefix
 * colored.
 */
package com.js12580.job.easyjob.view.information;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.js12580.core.util.UMLog;
import com.js12580.job.easyjob.R;

import java.util.Arrays;

public class Expdadapter extends BaseExpandableListAdapter {
	private String[][] arms;
	private Context context;
	/**
	 * Group index i here must line up with arms[i], since getGroup and getChildrenCount share the
	 * same index.
	 */
	private int[] armTypes = { R.string.job_info_offer_title,
			R.string.job_info_school_offer_title,
			R.string.job_info_interview_title,
			R.string.job_info_trainning_title, R.string.job_info_law_title };

	public Expdadapter(Context context1, String[] offer, String[] school,
			String[] meeting, String[] training, String[] law) {
		this.context = context1;
		// offer must hold at least one entry for this check to run.
		if (offer[0] == null) {
			String[] str = { context.getResources().getString(
					R.string.job_exlistview_null) };
			arms = new String[][] { str, school, meeting, training, law };
		} else if (offer[offer.length - 1] != null) {
			arms = new String[][] { offer, school, meeting, training, law };
		} else {
			// trailing entries are null: keep only the entries before the first null
			String str = Arrays.toString(offer);
			System.out.println(str);
			System.out.println(str.indexOf("null"));

			// Keeps the entries before the first null, e.g. {"a","b",null,null} gives indexOf 2
			// and the copy {"a","b"}.
			offer = Arrays.copyOf(offer, Arrays.asList(offer).indexOf(null));
			System.out.println(Arrays.toString(offer));
			arms = new String[][] { offer, school, meeting, training, law };
		}

	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return arms[groupPosition][childPosition];
	}

	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	public int getChildrenCount(int groupPosition) {
		return arms[groupPosition].length;
	}

	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		// convertView is ignored, so every call inflates a fresh child layout.
		LinearLayout clayout = (LinearLayout) LayoutInflater.from(context)
				.inflate(R.layout.v_child_layout, null);
		TextView tv = (TextView) clayout.findViewById(R.id.ctv);
		if (tv != null && getChild(groupPosition, childPosition) != null) {
			String m_title = getChild(groupPosition, childPosition).toString();
			int first = 0;
			int last = 0;
			// The loop leaves last at the final ']' in the string, e.g. "[New]Job" gives last 4.
			if (m_title.startsWith("[")) {
				for (int i = 0; i < m_title.length(); i++) {
					if (m_title.charAt(i) == ']') {
						last = i;
					}
				}
			}

			// They stay equal when the title does not start with '[' or has no ']', so plain text
			// is shown.
			if (first == last) {
				tv.setText(m_title);
			} else {
				SpannableStringBuilder sp = new SpannableStringBuilder(m_title);
				// The span end is exclusive, so last + 1 brings the closing ']' into the color,
				// e.g. "[New]" covers 0 to 5.
				sp.setSpan(new ForegroundColorSpan(Color.rgb(37, 96, 163)),
						first, last + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
				tv.setText(sp);
			}
		} else {
			UMLog.i("tag", tv + "getChild(groupPosition, childPosition)"
					+ getChild(groupPosition, childPosition));
		}
		return clayout;
	}

	public Object getGroup(int groupPosition) {
		return context.getResources().getString(armTypes[groupPosition]);
	}

	public int getGroupCount() {
		return armTypes.length;
	}

	public long getGroupId(int groupPosition) {
		// Ids are the positions themselves, which hasStableIds reports as stable.
		return groupPosition;
	}

	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		RelativeLayout ll = (RelativeLayout) LayoutInflater.from(context)
				.inflate(R.layout.v_group_layout, null);
		TextView tv = (TextView) ll.findViewById(R.id.gtv);
		tv.setText(getGroup(groupPosition).toString());
		return ll;
	}

	public boolean isChildSelectable(int groupPosition, int childPosition) {

		return true;
	}

	public boolean hasStableIds() {
		return true;
	}
}
