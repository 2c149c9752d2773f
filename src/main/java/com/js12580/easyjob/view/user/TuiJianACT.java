/*
 * Loads the device's contacts on a background thread, then lists them so the user can tick up to
 * 20 people and send all their phone numbers in one recommendation request. onCreate starts a
 * thread that fills nameList and list with one entry per contact at the same index, then posts
 * message 1 to MessageHandler on the UI looper. MessageHandler then installs UserADp, or shows an
 * alert when no contacts were found. Each tick or untick in UserADp updates state by row position
 * and rebuilds the comma-separated phone buffer and the count geshu from every ticked row. The
 * send button passes that buffer to UserModuleReq.Recommend, and callback shows the reply text as
 * a toast.
 */
package com.js12580.easyjob.view.user;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.PhoneLookup;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.js12580.core.Model.ModelResult;
import com.js12580.core.network.HttpCallback;
import com.js12580.core.network.connect.RecommendVO;
import com.js12580.core.network.connect.UserModuleReq;
import com.js12580.job.easyjob.R;
import com.js12580.job.easyjob.core.view.BaseActivity;
import com.js12580.job.easyjob.core.view.BaseView;
import com.js12580.job.easyjob.core.view.TitleBar;
import com.js12580.job.easyjob.core.view.ToolBar;
import com.js12580.job.easyjob.view.emap.JobMapActivity;
import com.js12580.job.easyjob.view.information.InformationActivity;
import com.js12580.job.easyjob.view.more.MoreActivity;
import com.js12580.job.easyjob.view.smap.ServiceMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class TuiJianACT extends BaseActivity {
	TitleBar titleBar;
	ToolBar toolBar;
	ListView userListView;
	Button tuijian_btn;
	TextView renshu;
	/**
	 * One single-entry map per contact, name to phone number, kept at the same index as nameList
	 * so row i can look up its own number.
	 */
	List<HashMap<String, String>> list = new ArrayList();
	List<String> nameList = new ArrayList();
	/**
	 * Comma-separated numbers of the ticked rows with a trailing comma, e.g. "111,222,"; it is
	 * rebuilt from scratch after every tick or untick.
	 */
	StringBuffer phone = new StringBuffer();
	MessageHandler handler;
	/**
	 * Row position to ticked flag; the adapter constructor sets every index from 0 to
	 * nameList.size()-1 to false, so the recount loops can read each key.
	 */
	HashMap<Integer, Boolean> state = new HashMap<Integer, Boolean>();
	/**
	 * Number of ticked rows, recounted with the buffer; rentou holds 20 minus this count for the
	 * label.
	 */
	int geshu = 0;
	int rentou;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(this, savedInstanceState);
		setContentView(R.layout.um_tuijian_activity);
		init();
		initTitleBar();
		initToolBar();
		// Called from onCreate, so this is the main thread's looper and handleMessage runs where
		// the ListView may be touched.
		Looper looper=Looper.myLooper();
		handler=new MessageHandler(looper);
		new Thread(){
			@Override
			public void run() {
				// The contact queries run off the UI thread, and both lists are complete before
				// message 1 is sent, so the adapter never sees half-filled lists.
				getContactList();
				Message msg=new Message();
				msg.what=1;
				handler.sendMessage(msg);
				super.run();
			}
			
		}.start();
	}
	public void  init(){
		userListView = (ListView)findViewById(R.id.userlistview);
		userListView.setCacheColorHint(0);
		userListView.setVerticalScrollBarEnabled(false); 
		userListView.setHorizontalScrollBarEnabled(false); 
		userListView.setDivider(null);
		 
		 tuijian_btn=(Button)findViewById(R.id.tuijian_btn);
		 
		 renshu=(TextView)findViewById(R.id.renshu_text);
		 tuijian_btn.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					// Every ticked row appends at least a comma, so an empty buffer means no row
					// is ticked and no request is sent.
					if(phone.length()==0){
						BaseView.toastmessage(TuiJianACT.this, getResources().getString(R.string.user_phonegeshu));
					}else{
						UserModuleReq uml=new UserModuleReq();
						// The buffer is sent as is, trailing comma included; the reply arrives in
						// callback.
						uml.Recommend(TuiJianACT.this, callback, phone.toString(), "", 0);
					}
				}
		 });
	}
	public void initTitleBar() {
			titleBar = (TitleBar) findViewById(R.id.title_bar);
			titleBar.addCenterSimpleText(getResources().getString(R.string.user_tuijian), null);
			LayoutInflater inflater=getLayoutInflater();
			View view=inflater.inflate(R.layout.v_feedback_titlebar_left,null,false);
			titleBar.addLeftView(view);
			final ImageButton back=(ImageButton)view.findViewById(R.id.back);
			back.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					back.setBackgroundResource(R.drawable.title_bar_left_back_bg);
					TuiJianACT.this.finish();
				}
			});
	}
	public void initToolBar() {
		toolBar = (ToolBar) findViewById(R.id.tool_bar);
		toolBar.setSelection(4);
		toolBar.setMapOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(TuiJianACT.this,JobMapActivity.class);
				TuiJianACT.this.startActivity(intent);
			}
		});
		toolBar.setJobServiceOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(TuiJianACT.this,ServiceMap.class);
				TuiJianACT.this.startActivity(intent);
			}
		});
		toolBar.setMemberInfoOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
			}
		});
		toolBar.setMoreOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(TuiJianACT.this,MoreActivity.class);
				TuiJianACT.this.startActivity(intent);
			}
		});
		toolBar.setJobInfoOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(TuiJianACT.this,InformationActivity.class);
				TuiJianACT.this.startActivity(intent);
			}
		});
	}
	/**
	 * Runs one query over all contacts, then a second query over phone rows filtered by each
	 * contact's _ID. When a contact has several numbers the inner loop overwrites phone, so only
	 * the last one is kept.
	 */
	private void getContactList() {
		ContentResolver cr = getContentResolver(); 
		Cursor cur = cr.query(ContactsContract.Contacts.CONTENT_URI, null, null, 
		null, null);
		String name="";
		String phone="";
		while (cur.moveToNext()) {
		// Reset for each contact so that one with no phone rows gets "" rather than the previous
		// contact's number.
		phone="";
		int nameFieldColumnIndex=cur.getColumnIndex(PhoneLookup.DISPLAY_NAME); 
		if(nameFieldColumnIndex!=-1){
			name = cur.getString(nameFieldColumnIndex);
		}
		
		int idFieldColumnIndex= cur.getColumnIndex(ContactsContract.Contacts._ID);
		if(idFieldColumnIndex!=-1){
			String contactId = cur.getString(idFieldColumnIndex);
		
		//取得电话列表 
		Cursor phones = cr.query(Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID+"="+contactId, null, null); 
		
		while (phones.moveToNext()) {
		 
		  int phoneFieldColumnIndex= phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
			phone = phones.getString(phoneFieldColumnIndex);
			
		} 
		phones.close();
		}
		// Name and map are appended together so that index i means the same contact in both lists;
		// the adapter and the recount loops rely on this.
		nameList.add(name);
		HashMap<String,String> map=new HashMap<String, String>();
		map.put(name, phone);
		list.add(map);
		
		} 
		cur.close();
	
	}
	/**
	 * Builds one row per entry in nameList and keeps the tick flags in the outer state map, so it
	 * must be created only after getContactList has finished, which MessageHandler ensures.
	 */
	class UserADp extends BaseAdapter {
		Context context;
    	LayoutInflater mInflater;
    	
    	public UserADp(Context context) {
			this.context = context;
			mInflater = LayoutInflater.from(context); 
			for (int i = 0; i < nameList.size(); i++) {
				state.put(i,false);
			}
		}
		@Override
		public int getCount() {
			return nameList.size();
		}

		@Override
		public Object getItem(int position) {
			return nameList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Inflates a fresh row on every call instead of reusing convertView, so each click
			// listener is bound to the position of its own row.
			View contentView=mInflater.inflate(R.layout.v_tuijian_item,null);
			final TextView name=(TextView)contentView.findViewById(R.id.userName);
			final Button check=(Button)contentView.findViewById(R.id.check_btn);
			name.setText(nameList.get(position));
			check.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					if(!state.get(position)){
						// At most 20 rows can be ticked: with 20 already ticked, a further tap
						// shows a toast and leaves state and the buffer unchanged.
						if(geshu>=20){
							BaseView.toastmessage(TuiJianACT.this, getResources().getString(R.string.user_tuijianrenshu));
						}else{
							state.put(position, true);
							check.setBackgroundResource(R.drawable.checked_btn_press_down);
							phone.setLength(0);
							geshu=0;
							// Recounts over all positions rather than adding only the new number.
							// For example, with rows 0 and 3 ticked, geshu becomes 2, phone
							// becomes "n0,n3," and the label shows 18.
							for(int i=0;i<state.size();i++){
								if(state.get(i)){
									geshu++;
									phone.append(list.get(i).get(nameList.get(i)));
									phone.append(",");
								}
							}
							rentou=20-geshu;
							if(rentou>=0){
								renshu.setText(getResources().getString(R.string.user_keyituijian)+rentou+getResources().getString(R.string.user_tuijiangeshu));
							} 
						}
					}else{
						if(state.get(position)){
							state.put(position,false);
							check.setBackgroundResource(R.drawable.xuankuang);
							
							for (Iterator iterator = list.iterator(); iterator.hasNext();) {
								String key = ""+iterator.next();
								if(key.equals(list.get(position).get(nameList.get(position)))){
									iterator.remove();
								}
							}
							
							// Same rebuild as the tick path, so the buffer and count always match
							// state.
							phone.setLength(0);
							geshu=0;
							for(int i=0;i<state.size();i++){
								if(state.get(i)){
									geshu++;
									phone.append(list.get(i).get(nameList.get(i)));
									phone.append(",");
								}
							}
							rentou=20-geshu;
							if(rentou>=0){
								renshu.setText(getResources().getString(R.string.user_keyituijian)+rentou+getResources().getString(R.string.user_tuijiangeshu));
							} 
						}
					}
				}
				
			});
			// Sets the background from the stored flag, so a row re-created while scrolling shows
			// its tick again.
			if(state.get(position)){
				check.setBackgroundResource(R.drawable.checked_btn_press_down);
			}else{
				check.setBackgroundResource(R.drawable.xuankuang);
			}
			return contentView;
		}	
	} 
	class MessageHandler extends Handler{

		public MessageHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			if(msg.what==1){
				// With no contacts the alert is shown and no adapter is set, so the list stays
				// empty.
				if(nameList.size()==0){
					BaseView.alert(getResources().getString(R.string.alert_wudianhua), TuiJianACT.this);
				}else{
					UserADp  uadp=new UserADp(TuiJianACT.this);
					userListView.setAdapter(uadp);
					}
				}
		}
	}
	/**
	 * A null result is ignored; otherwise the error text of the RecommendVO is shown as a toast.
	 */
	HttpCallback callback = new HttpCallback() {
		@Override
		public void onResult(Object t) {
			ModelResult modelResult = (ModelResult) t;
			if (modelResult != null) {
				RecommendVO recommendVO = (RecommendVO) modelResult.get();
				BaseView.toastmessage(TuiJianACT.this, recommendVO.getError());
			}
		}
	};	
}
