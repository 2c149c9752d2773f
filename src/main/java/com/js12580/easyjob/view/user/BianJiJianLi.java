/*
 * Edits one resume, picked by the "id" intent extra. onCreate wires the views and toolbar, builds
 * the year list and requests the resume. The callback fills the form and copies each loaded value
 * into its matching *_hou field, which the buttons, spinners and xiugai then update as the user
 * edits. The back key, the title back button and four toolbar tabs all call xiugai first and show
 * a leave-confirm dialog when anything differs. Saving sends every *_hou value through
 * SaveResumeData to callback2, deleting sends resumeid to del_callback, and both open
 * ResumeListACT on error code 0.
 */
package com.js12580.easyjob.view.user;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;

import com.js12580.core.Model.ModelResult;
import com.js12580.core.network.HttpCallback;
import com.js12580.core.network.connect.ResumeDataVO;
import com.js12580.core.network.connect.UserModuleReq;
import com.js12580.core.network.connect.UserVO;
import com.js12580.core.util.UMLog;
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
import java.util.List;

public class BianJiJianLi extends BaseActivity{

	// 修改后要保存到数据库的name;
	EditText name;
	
	// 修改后要保存到数据库的Gender；
	Button btn_nan;
	Button btn_nv;
	
	// 修改后要保存到数据库的BirthYear；
	Spinner birthyear;

	// 修改后要保存到数据库的WedLock；
	Button btn_yihun;
	/**
	 * WedLock_hou takes "u" from btn_weihun, "m" from btn_yihun and "s" from btn_baomi; callback
	 * highlights the loaded value by the same letters.
	 */
	Button btn_weihun;
	Button btn_baomi;
	
	//保存按钮
	Button btn_baocun;
	
	//保存修改后的工作年限
	Spinner workyear;
	
	//要保存修改后的内容
	Spinner xueli;
	
	//保存修改后的all need
	EditText zhuanye;
	EditText phone;
	EditText email;
	EditText add;
	
	ToolBar toolBar;
	TitleBar titleBar;
	
	//接收修改前的数据代码
	String Names,Gender,BirthYear,WedLock,NowAddress,Edu,WorkYear,Major,Phone,Email,resumeid;
	/**
	 * Edited values; callback first sets each to its loaded counterpart, so one differs only after
	 * the user changes it or a spinner reports a different item.
	 */
	String Names_hou,Gender_hou,BirthYear_hou,WedLock_hou,NowAddress_hou,Edu_hou,WorkYear_hou,Major_hou,Phone_hou,Email_hou;
	/**
	 * Incremented before each add in onCreate, so the first list entry is one more than this start
	 * value.
	 */
	int year=1951;//定义初试出生年份
	ArrayAdapter<String> adapter;
	ArrayAdapter<String> xueliadapter;
	
	/**
	 * Shared by the birth-year and work-year spinners through the single adapter built in
	 * callback.
	 */
	List<String> list=new ArrayList<String>();//声明adapter的显示内容
	/**
	 * Written by both the birth-year and the work-year search; a search with no match leaves the
	 * earlier value in place.
	 */
	int position=0;
	/**
	 * Index of the last xueli array entry whose text contains Edu.
	 */
	int position2=0;
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(this, savedInstanceState);
		setContentView(R.layout.um_bianjijianli_activity);
		
		// The progress dialog is dismissed in callback when the reply arrives.
		BaseView.showProgress(this, getResources().getString(R.string.dialog_shuju));
		init();
		initToolBar();
		// getExtras() is read without its own check, so the starting Intent must carry a Bundle; a
		// missing "id" key leaves resumeid null.
		if (getIntent()!=null)
		{
			resumeid= getIntent().getExtras().getString("id");//获得传递的id值
		}
		// Runs 61 times (i from 0 to 60) and increments before adding, so list holds "1952"
		// through "2012" as strings, comparable with the String BirthYear from the reply.
		for (int i = 0; i <=60; i++) {
			
             year++;
			list.add(year+"");
		}

		// Sent after init and initToolBar, so callback finds every view assigned and every
		// listener attached.
		UserModuleReq req=new UserModuleReq();
		req.GetResumeData(this, callback, resumeid);
		
}	
	/**
	 * Looks up all views and attaches all listeners; nothing here reads loaded data, which is why
	 * it can run before the resume request.
	 */
	public void init(){
		name=(EditText)findViewById(R.id.editText_name);
		btn_nan=(Button)findViewById(R.id.btn_nan);
		btn_nv=(Button)findViewById(R.id.btn_nv);
		btn_yihun=(Button)findViewById(R.id.btn_yihun);
		btn_weihun=(Button)findViewById(R.id.btn_weihun);
		btn_baomi=(Button)findViewById(R.id.btn_baomi);
		btn_baocun=(Button)findViewById(R.id.btn_baocun);
		birthyear=(Spinner)findViewById(R.id.spinner_birthyear);
	    workyear=(Spinner)findViewById(R.id.Spinner_wokeyear);
	    xueli=(Spinner)findViewById(R.id.Spinner_xueli);
	
	    zhuanye=(EditText)findViewById(R.id.zhuanye);
	    phone=(EditText)findViewById(R.id.lianxidianhua);
	    email=(EditText)findViewById(R.id.emaile);
	    add=(EditText)findViewById(R.id.EditText_add);
	    
	    //标题栏
	    
	    titleBar=(TitleBar)findViewById(R.id.user_title_bar);
	    LayoutInflater  flater=getLayoutInflater();
	    titleBar.addCenterSimpleText(getResources().getString(R.string.userACT_bianjijianli), null);
	     View view=flater.inflate(R.layout.v_feedback_titlebar_left, null, false);
	     titleBar.addLeftView(view);
	     // Declared final so the anonymous listener below can reach it.
	     final  ImageButton back=(ImageButton)view.findViewById(R.id.back);
	     back.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				back.setBackgroundResource(R.drawable.title_bar_left_back_bg);
				// With unsaved edits the confirm dialog decides whether to leave; otherwise the
				// screen closes at once.
				boolean flag=xiugai();
				if (flag) {
					showDia();
				}
				else {
					finish();
				}
				
			}
		});
	    //标题栏右按钮
	    
	   
	    View  rightview=getLayoutInflater().inflate(R.layout.v_title_right_del, null, false);
	    titleBar.addRightView(rightview);
	    ImageButton del_btn=(ImageButton)rightview.findViewById(R.id.btn_del);
	    del_btn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only the positive button sends the delete request; the negative button passes
				// null, so it just closes the dialog.
				new AlertDialog.Builder(BianJiJianLi.this)    
	            .setTitle(getResources().getString(R.string.Base_title))    
	            .setMessage(getResources().getString(R.string.Base_del_resume))    
	            .setPositiveButton(getResources().getString(R.string.Base_title_ok), new DialogInterface.OnClickListener(){    
                     public void onClick(DialogInterface dialog, int which) {    
                    	 UserModuleReq req=new UserModuleReq();
                    	 req.delResume(BianJiJianLi.this, del_callback, resumeid);
                     }    
                })  
	             .setNegativeButton(getResources().getString
	            		 (R.string.Base_title_cancel), null)
	            .show();
				
			}
		});
	    
	    //性别
	    
	
		btn_nan.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				btn_nan.setBackgroundResource(R.drawable.search_select_btn_press_down);
				btn_nv.setBackgroundResource(R.drawable.search_select_btn);
				// Setting Gender_hou is what lets xiugai see a gender change; the background swap
				// is only the visual state.
				Gender_hou="1";
				
			}
		});
		
		btn_nv.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				btn_nv.setBackgroundResource(R.drawable.search_select_btn_press_down);
				btn_nan.setBackgroundResource(R.drawable.search_select_btn);
				Gender_hou="2";
				
			}
		});
		
		//出生日期的下拉框
		  
		birthyear.setOnItemSelectedListener(new OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long id) {
					// Android reports selections made from code too, so this also runs after
					// callback calls setSelection and stores the chosen item's text rather than
					// BirthYear itself.
					BirthYear_hou=birthyear.getSelectedItem().toString();
					
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
					
				}
			});
				
				//婚姻状态
				
				btn_weihun.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						btn_weihun.setBackgroundResource(R.drawable.search_select_btn_press_down);
						btn_yihun.setBackgroundResource(R.drawable.search_select_btn);
						btn_baomi.setBackgroundResource(R.drawable.search_select_btn);
						WedLock_hou="u";
						
					}
				});
				
				btn_yihun.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						btn_yihun.setBackgroundResource(R.drawable.search_select_btn_press_down);
						btn_weihun.setBackgroundResource(R.drawable.search_select_btn);
						btn_baomi.setBackgroundResource(R.drawable.search_select_btn);
						WedLock_hou="m";
						
						
					}
				});
				
				btn_baomi.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						btn_weihun.setBackgroundResource(R.drawable.search_select_btn);
						btn_yihun.setBackgroundResource(R.drawable.search_select_btn);
						btn_baomi.setBackgroundResource(R.drawable.search_select_btn_press_down);
						WedLock_hou="s";
						
					}
				});
				
				//学历	
				
					xueli.setOnItemSelectedListener(new OnItemSelectedListener() {

						@Override
						public void onItemSelected(AdapterView<?> parent, View view,
								int position, long id) {
							// Stores the full item text; since callback picked the row with
							// contains, this equals Edu only when the row text is exactly Edu,
							// otherwise xiugai sees a change.
							Edu_hou=xueli.getSelectedItem().toString();

						}

						@Override
						public void onNothingSelected(AdapterView<?> parent) {
							
						}
					});
					
					//工作年限
					
					workyear.setOnItemSelectedListener(new OnItemSelectedListener() {

						@Override
						public void onItemSelected(AdapterView<?> parent, View view,
								int position, long id) {
							// Reads from the birth-year list, because callback gives both spinners
							// one adapter.
							WorkYear_hou=workyear.getSelectedItem().toString();

						}

						@Override
						public void onNothingSelected(AdapterView<?> parent) {
							
						}
					});
    //保存按钮点击事件
				
				btn_baocun.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						//获得修改后的数值
						Names_hou=name.getText().toString().trim();
						// The address is not trimmed, unlike the other text fields, here and in
						// xiugai alike, so surrounding spaces count as a change.
						NowAddress_hou=add.getText().toString();
						Major_hou=zhuanye.getText().toString().trim();
						Phone_hou=phone.getText().toString().trim();
						Email_hou=email.getText().toString().trim();
						
						//弹出提示框
						 new AlertDialog.Builder(BianJiJianLi.this)    
				            .setTitle(getResources().getString(R.string.Base_title))    
				            .setMessage(getResources().getString(R.string.Base_save_resume))    
				            .setPositiveButton(getResources().getString(R.string.Base_title_ok), new DialogInterface.OnClickListener(){    
			                     public void onClick(DialogInterface dialog, int which) {    
			                    	 UserModuleReq req=new UserModuleReq();
										   // Sends the *_hou values as they stand when OK is
										   // pressed; untouched fields still hold the values
										   // copied in callback.
										   req.SaveResumeData(BianJiJianLi.this, callback2, resumeid, Names_hou, Gender_hou, BirthYear_hou, 
												   WedLock_hou,NowAddress_hou , Edu_hou, WorkYear_hou, Major_hou,
												   Phone_hou, Email_hou);
				                     }    
				                })  
					             .setNegativeButton(getResources().getString(R.string.Base_title_cancel), null)
					            .show(); 
						 
						 
						
					}
				});
	}
	
	// ResumeDataVO:ErrorCode	错误代码
	//	ResumeDataVO:Error	错误信息
	//	ResumeDataVO:Name	求职者姓名
	//	ResumeDataVO:Gender	求职者性别
	//	ResumeDataVO:BirthYear	求职者出生年
	//	ResumeDataVO:WedLock	求职者婚姻状况
	//	ResumeDataVO:NowAddress	求职者所在城市
	//	ResumeDataVO:Edu	求职者学历ID
	//	ResumeDataVO:WorkYear	求职者工作年限
	//	ResumeDataVO:Major	求职者专业
	//	ResumeDataVO:Phone	求职者联系电话
	//	ResumeDataVO:Email	求职者电子邮箱
	
	
	private HttpCallback  callback=new HttpCallback() {
		
		@Override
		public void onResult(Object object) {
			// The cast fails if the callback delivers anything other than a ModelResult; a null
			// result only closes the progress dialog.
			ModelResult result=(ModelResult) object;
			BaseView.dismissProgress();
			if(result!=null)
			{
				
				 // Gender, WedLock and Edu from this object are later tested with contains, so
				 // they must be non-null for the form to fill.
				 ResumeDataVO vo=(ResumeDataVO) result.get();
				//	ResumeDataVO:ErrorCode	错误代码
				//	ResumeDataVO:Error	错误信息
				//	ResumeDataVO:Name	求职者姓名
				//	ResumeDataVO:Gender	求职者性别
				//	ResumeDataVO:BirthYear	求职者出生年
				//	ResumeDataVO:WedLock	求职者婚姻状况
				//	ResumeDataVO:NowAddress	求职者所在城市
				//	ResumeDataVO:Edu	求职者学历ID
				//	ResumeDataVO:WorkYear	求职者工作年限
				//	ResumeDataVO:Major	求职者专业
				//	ResumeDataVO:Phone	求职者联系电话
				//	ResumeDataVO:Email	求职者电子邮箱
				
				//接收数据
				
				Names=vo.getName();
				Gender=vo.getGender();
				BirthYear=vo.getBirthYear();
				WedLock=vo.getWedLock();
				NowAddress=vo.getNowAddress();
				Edu=vo.getEdu();
				WorkYear=vo.getWorkYear();
				Major=vo.getMajor();
				Phone=vo.getPhone();
				Email=vo.getEmail();
				

				
//				填充数据
				name.setText(Names);
				//性别
				if (Gender.contains("1"))
				{
					btn_nan.setBackgroundResource(R.drawable.search_select_btn_press_down);
					btn_nv.setBackgroundResource(R.drawable.search_select_btn);
					
				}
				else if (Gender.contains("2")) {
					btn_nan.setBackgroundResource(R.drawable.search_select_btn);
					btn_nv.setBackgroundResource(R.drawable.search_select_btn_press_down);
					
				}
				
				//出生年份下拉框
				
				adapter  = new ArrayAdapter<String>(BianJiJianLi.this,android.R.layout.simple_spinner_item, list);
				 adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);  
				birthyear.setAdapter(adapter);
				
				// The last exact match wins; for example BirthYear "1980" gives index 28, since
				// index 0 holds "1952". With no match the previous position is kept.
				for (int i = 0; i < list.size(); i++) {
					if (list.get(i).equals(BirthYear)) {
						position=i;
					}
				}
				
				birthyear.setSelection(position);
				
			
				
				//填充地址
				add.setText(NowAddress);
				
				//填充学历
				
				xueliadapter=new ArrayAdapter<String>(BianJiJianLi.this,android.R.layout.simple_spinner_item,  
		        getResources().getStringArray(R.array.xueli));  
			   xueliadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);  
			   xueli.setAdapter(xueliadapter);
				// The string array is fetched again on each pass and each test; a later row
				// containing Edu replaces an earlier one.
				for (int i = 0; i < getResources().getStringArray(R.array.xueli).length; i++) {
					
					if ((getResources().getStringArray(R.array.xueli)[i]).contains(Edu)) {
						position2=i;
					}
				}
				
				xueli.setSelection(position2);
				
				//婚姻状态
				
				if (WedLock.contains("u"))
				{
					btn_weihun.setBackgroundResource(R.drawable.search_select_btn_press_down);
					btn_yihun.setBackgroundResource(R.drawable.search_select_btn);
					btn_baomi.setBackgroundResource(R.drawable.search_select_btn);
					
				}
			
				else if (WedLock.contains("m"))
				{
					btn_yihun.setBackgroundResource(R.drawable.search_select_btn_press_down);
					btn_weihun.setBackgroundResource(R.drawable.search_select_btn);
					btn_baomi.setBackgroundResource(R.drawable.search_select_btn);
					
				}
				
				else if (WedLock.contains("s"))
				{
					btn_weihun.setBackgroundResource(R.drawable.search_select_btn);
					btn_yihun.setBackgroundResource(R.drawable.search_select_btn);
					btn_baomi.setBackgroundResource(R.drawable.search_select_btn_press_down);
					
				}
				
				
				//工作年限下拉框
				
				workyear.setAdapter(adapter);
				
				// position is not reset first, so when no entry equals WorkYear the work-year
				// spinner gets the index found for the birth year.
				for (int i = 0; i < list.size(); i++) {
					if (list.get(i).equals(WorkYear)) {
					
						position=i;
						
					}
				}
				
				workyear.setSelection(position);
				

				zhuanye.setText(Major);
				phone.setText(Phone);
				email.setText(Email);
				
				
				//判断是否修改了数据
			    Names_hou=Names;
			    Gender_hou=Gender;
			    BirthYear_hou=BirthYear;
			    WedLock_hou=WedLock;
			    NowAddress_hou=NowAddress;
			    Edu_hou=Edu;
			    WorkYear_hou=WorkYear;
				Major_hou=Major;
				Phone_hou=Phone;
				Email_hou=Email;
				
			}
		}
	};
	
	
// ResumeSaveDataVO:ErrorCode	错误代码
//	ResumeSaveDataVO:Error	错误信息

	
	
	HttpCallback callback2=new HttpCallback() {
		
		@Override
		public void onResult(Object object) {
			
			// No progress dialog is handled here, and a null result shows nothing.
			ModelResult result=(ModelResult) object;
			if (result!=null) {
				
				UserVO vo=(UserVO) result.get();
				
				// parseInt throws NumberFormatException if the error code is not a decimal
				// integer.
				int code=Integer.parseInt(vo.getErrorCode());
				String error=vo.getError();
				// 0 means success: the message is shown and ResumeListACT opened, with this
				// activity left on the back stack. Any other code only shows the message.
				if(code == 0)
				{
				 BaseView.toastmessage(BianJiJianLi.this,error);
				 Intent intent=new Intent(BianJiJianLi.this, ResumeListACT.class);
				 startActivity(intent);
				 }
				 else
				 {
					 BaseView.toastmessage(BianJiJianLi.this,error);
					
					
				 }
				
			}
		}
	};
	

	//删除简历回调
	
	HttpCallback del_callback=new HttpCallback() {
		
		@Override
		public void onResult(Object object) {
			ModelResult result=(ModelResult) object;
			// Unlike callback2, this also requires isSuccess(); otherwise nothing is shown.
			if (result!=null&&result.isSuccess()) {
				UserVO vo=(UserVO) result.get();
//	ResumeDeleteDataVO:ErrorCode	错误代码
//	ResumeDeleteDataVO:Error	错误信息
				int code=Integer.valueOf(vo.getErrorCode());
				String error=vo.getError();
				// 0 shows the message and opens ResumeListACT; 1 and 2 only show the message; any
				// other code is ignored with no feedback.
				switch (code) {
				case 0:
					
					BaseView.toastmessage(BianJiJianLi.this, error);
					Intent  intent=new Intent(BianJiJianLi.this, ResumeListACT.class);
					startActivity(intent);
				
					
					break;
					
				case 1:
					
					BaseView.toastmessage(BianJiJianLi.this, error);
					
					break;

				case 2:
					
					BaseView.toastmessage(BianJiJianLi.this, error);
					
					break;
				default:
					break;
				}
				

			}
			
		}
	};
	/**
	 * Each tab except member info checks xiugai before leaving, so unsaved edits raise the same
	 * confirm dialog as the back key.
	 */
	private void initToolBar(){
		toolBar=(ToolBar)findViewById(R.id.tool_bar);
		toolBar.setSelection(4);
	

		
		toolBar.setMapOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				boolean flag=xiugai();
				if (flag) {
					showDia();
				}
				else {
					Intent  intent=new Intent(BianJiJianLi.this,JobMapActivity.class);
					startActivity(intent);
				}
				
			}
			
		});
		toolBar.setJobServiceOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				boolean flag=xiugai();
				if (flag) {
					showDia();
				}
				else {
					Intent  intent=new Intent(BianJiJianLi.this,ServiceMap.class);
					startActivity(intent);
				}
			}
		});
		
		// Left empty, so tapping this tab does nothing on this screen.
		toolBar.setMemberInfoOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
			}
		});
		toolBar.setMoreOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				boolean flag=xiugai();
				if (flag) {
					showDia();
				}
				else {
					Intent  intent=new Intent(BianJiJianLi.this,MoreActivity.class);
					startActivity(intent);
				}
				
			}
		});
		toolBar.setJobInfoOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				boolean flag=xiugai();
				if (flag) {
					showDia();
				}
				else {
					Intent  intent=new Intent(BianJiJianLi.this,InformationActivity.class);
					startActivity(intent);
				}
			}
		});
	}

	/**
	 * The positive button finishes this activity without saving, and the tab that led here is not
	 * opened afterwards; the negative button passes null, which only closes the dialog.
	 */
	private void showDia() {
		new AlertDialog.Builder(this)
		.setTitle(getResources().getString(R.string.Base_title))
		.setMessage(getResources().getString(R.string.Base_likai_resume))
		.setPositiveButton(getResources().getString(R.string.Base_title_ok),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				})
				.setNegativeButton(getResources().getString(R.string.Base_title_cancel),
				null).show();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// On back with unsaved changes, the confirm dialog is shown and decides whether to leave.
		if (keyCode==KeyEvent.KEYCODE_BACK) {
			boolean flag=xiugai();
			if (flag) {
				showDia();
				return true;
			}
		
		}
		
		// Other keys, and back with no changes, get the default handling.
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Refreshes the five text *_hou fields from the EditTexts, then returns true if any of the ten
	 * edited values differs from its loaded value. It calls equals on the loaded fields, so it
	 * relies on callback having run.
	 */
	private boolean xiugai(){
		Names_hou=name.getText().toString().trim();
		NowAddress_hou=add.getText().toString();
		Major_hou=zhuanye.getText().toString().trim();
		Phone_hou=phone.getText().toString().trim();
		Email_hou=email.getText().toString().trim();
		//原始数据和修改后的数据做比较，如果不同，就退出弹出对话框
		boolean flag=true;
		// All ten pairs must match for false; for example changing only the phone text makes
		// Phone.equals(Phone_hou) false, so the method returns true.
		if(Gender.equals(Gender_hou)&&BirthYear.equals(BirthYear_hou)&&WedLock.equals(WedLock_hou)&&
				Names.equals(Names_hou)&&NowAddress.equals(NowAddress_hou)&&Edu.equals(Edu_hou)&&
				WorkYear.equals(WorkYear_hou)&&Major.equals(Major_hou)&&Phone.equals(Phone_hou)&&
				Email.equals(Email_hou))
		{
			flag=false;
			UMLog.i("aaa", ""+flag);
		}
		
		
		return flag;
	}
}
