/*
 * Shows a fallback screen for when there is no network, offering a phone call and a text message,
 * plus a way to leave the app. onCreate builds a rich-text prompt and wires the call and SMS
 * buttons through touch listeners. These listeners swap the pressed background and act only when a
 * touch ends inside the button. Both exit paths, the title-bar exit button and the Back key, end
 * the app by calling the inherited kill() on a background thread after a 100 ms pause.
 */
package com.js12580.job.easyjob.view.no_network;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.js12580.job.easyjob.R;
import com.js12580.job.easyjob.core.view.BaseActivity;
import com.js12580.job.easyjob.core.view.TitleBar;

public class NoNetWorkActivity extends BaseActivity {
	private Button call;//号码“12580”button
	private Button sms;//号码“10658181”button
	private Button exit;//退出Button
	private String message;//信息提示内容
	private TextView tv;
	private TitleBar titleBar;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(this, savedInstanceState);
		setContentView(R.layout.um_no_network_avtivity);
		// Builds HTML with black text from resources around red highlights for "H", 10658181 and
		// 12580. Html.fromHtml turns the font tags into colored spans for the TextView.
		message = "<font color='black'>"+ getResources().getString(R.string.no_network_message1)+"</font>"
				+"<font color='red'>H</font>"
				+"<font color='black'>"+getResources().getString(R.string.no_network_message2)+"</font>"
				+"<font color='red'>10658181</font>"
				+"<font color='black'>"+getResources().getString(R.string.no_network_message3)+"</font>"+"<br/>"
				+"<font color='black'>"+getResources().getString(R.string.no_network_message4)+"</font>"
				+"<font color='red'>12580</font>"
				+"<font color='black'>"+getResources().getString(R.string.no_network_message5)+"</font>";
		tv = (TextView) findViewById(R.id.no_network_context);
		tv.setText(Html.fromHtml(message));
		
		titleBar= (TitleBar) findViewById(R.id.title_bar);
		LinearLayout linearLeft = (LinearLayout) View.inflate(getApplicationContext(), R.layout.v_no_network_titlebar_left, null);
		titleBar.addLeftView(linearLeft);
		
		exit = (Button)linearLeft.findViewById(R.id.exit);
		
		call = (Button)findViewById(R.id.call);
		sms = (Button)findViewById(R.id.sms);
		
		call.setOnTouchListener(new OnTouchListener() {			
			@Override
			public boolean onTouch(View v, MotionEvent event) {				
				// Returning false lets the Button's own touch handling run. That handling takes
				// the DOWN event, so the matching UP still reaches this listener.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					call.setBackgroundResource(R.drawable.no_network_page_btn_pressdown);
				}else if(event.getAction() == MotionEvent.ACTION_UP) {
					call.setBackgroundResource(R.drawable.no_network_page_btn);
					// A finger lifted off the button calls no one.
					if (!new Rect(0, 0, v.getWidth(), v.getHeight()).contains((int) event.getX(), (int) event.getY())) {
						return false;
					}
					Intent it = new Intent(Intent.ACTION_CALL,Uri.parse("tel:12580"));
					startActivity(it);
				}
				return false;
			}
		});
		
		sms.setOnTouchListener(new OnTouchListener() {			
			@Override
			public boolean onTouch(View v, MotionEvent event) {				
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					sms.setBackgroundResource(R.drawable.no_network_page_btn_pressdown);
				}else if(event.getAction() == MotionEvent.ACTION_UP) {
					sms.setBackgroundResource(R.drawable.no_network_page_btn);
					// Coordinates are relative to the button: on a 200x80 button, a lift at (210,
					// 40) falls outside the rectangle and sends nothing.
					if (!new Rect(0, 0, v.getWidth(), v.getHeight()).contains((int) event.getX(), (int) event.getY())) {
						return false;
					}
					//短信发送API
					Intent it = new Intent(Intent.ACTION_SENDTO,Uri.parse("sms:10658181"));
					// ACTION_SENDTO opens the messaging app addressed to 10658181 with the body
					// "H" filled in, rather than sending the message directly.
					it.putExtra("sms_body", "H");
					startActivity(it);
				}
				return false;
			}
		});
		exit.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				new Thread(){
					public void run() {
						super.run();
						// If the sleep is interrupted, kill() is skipped here, unlike the Back key
						// path, where it runs after the catch.
						try {
							Thread.sleep(100);
							kill();
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					};
				}.start();
			}
		});
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			new Thread(){
				public void run() {
					super.run();
					try {
						Thread.sleep(100);
						
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					kill();
				};
			}.start();
		}
		// Returns false for every key without calling super.onKeyDown, so the default Back
		// handling is bypassed and other keys are left unhandled by this activity.
		return false;
	}
}
