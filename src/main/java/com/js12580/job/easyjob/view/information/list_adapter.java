/*
 * Supplies rows for the information list from two parallel lists: titles in listName and ids in
 * listID, which the caller keeps filling after construction. getView shortens long titles, colours
 * the leading part up to the last ']', and makes the row open Information_details_title_Activity
 * with that row's id. Observer registration is empty, so the list only sees new rows when the
 * adapter is set on it again.
 */
package com.js12580.job.easyjob.view.information;

import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.js12580.core.util.UMLog;
import com.js12580.job.easyjob.R;

import java.util.ArrayList;

public class list_adapter implements ListAdapter {
	Context context;
 	private java.util.ArrayList<String> listName;
	private java.util.ArrayList<String> listID;
/**
 * Keeps the caller's list objects rather than copies, so getCount follows later additions.
 */
public list_adapter(java.util.ArrayList<String> listName,java.util.ArrayList<String> listID,Context context) {
		 this.listName=listName;
 		this.listID=listID;
		this.context = context;
  
	}


	@Override
	public void unregisterDataSetObserver(DataSetObserver arg0) {

	}

	@Override
	public void registerDataSetObserver(DataSetObserver arg0) {

	}

	@Override
	public boolean isEmpty() {
		return false;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public int getViewTypeCount() {
		return 1;
	}

	@Override
	public View getView(final int position, View arg1, ViewGroup arg2) {
		String m_title;
		 
		// Titles longer than 14 characters are cut to their first 15, so a 20-character title is
		// shown as characters 0 to 14.
		if (listName.get(position).length()>14) {
 			if(listName.get(position).startsWith("") && listName.get(position).length()>14){
 				m_title = listName.get(position).substring(0, 15) + "";
			} else {
				m_title = listName.get(position).substring(0, 13) + "";
			}
		} else {
			m_title = listName.get(position);

		}
 		// A new row view is inflated on each call, and the recycled view argument is not used.
 		View view = LayoutInflater.from(context).inflate(R.layout.v_child_listview_layout, null);
 		TextView mTextView = (TextView) view.findViewById(R.id.c_listview_tv);
  		RelativeLayout mre_list = (RelativeLayout) view.findViewById(R.id.re_list);
   		// first stays 0, so a coloured span always begins at the start of the title, and last
   		// becomes the index of the final ']'.
   		int first=0,last=0;
 		if(m_title.startsWith("")){
			for(int i=0;i<m_title.length();i++){
 				if(m_title.charAt(i)==']'){
 					last=i;	
				}
 			}
		}
 		// With "[Nanjing]Job", last is 8, so characters 0 to 8 get the blue colour. With no ']',
 		// last stays 0 and the plain title is set.
 		if(first!=last){
 		SpannableStringBuilder sp = new SpannableStringBuilder(m_title);  
 		sp.setSpan(new ForegroundColorSpan(Color.rgb(37, 96, 163)),first,last+1,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);   
				mTextView.setText(sp);
		}else{
			mTextView.setText(m_title);
 		}
		// The click is handled on the row layout, and position is captured so the click reads the
		// matching entry of listID.
		mre_list.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UMLog.i("tag", listName.get(position) + "");
				UMLog.i("tag", listID.get(position) + "");
  				Intent  intent = new Intent(context,Information_details_title_Activity.class);
  				intent.putExtra("ItemId", listID.get(position));
  				context.startActivity(intent);
			}
		});
		return view;
	}

	@Override
	public int getItemViewType(int arg0) {
		return arg0;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public int getCount() {
		return listName.size();
	}

	@Override
	public boolean isEnabled(int arg0) {
		// List-level selection and item clicks are off for every row, so the row layout's own
		// listener handles the click.
		return false;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

}
