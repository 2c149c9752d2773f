/*
 * Home screen that sends five image buttons to the app's sections and, when it is launched with
 * update extras, asks whether to update. onCreate reads url, version and size from the launching
 * Intent. A non-empty url shows a dialog from the shared builder, and its OK button opens
 * UpdateVersionActivity with that url. The five touch listeners share one overlay ImageView: a
 * press shows it with that button's drawable, and a release hides it and starts the target screen.
 * Back is intercepted and answered with an exit confirmation dialog.
 */
package com.js12580.job.easyjob.view.main;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.js12580.core.persistent.SharePersistent;
import com.js12580.core.util.UMLog;
import com.js12580.easyjob.view.user.LoginACT;
import com.js12580.easyjob.view.user.UserACT;
import com.js12580.job.easyjob.R;
import com.js12580.job.easyjob.core.update.UpdateVersionActivity;
import com.js12580.job.easyjob.core.view.BaseActivity;
import com.js12580.job.easyjob.view.emap.JobMapActivity;
import com.js12580.job.easyjob.view.information.InformationActivity;
import com.js12580.job.easyjob.view.more.MoreActivity;
import com.js12580.job.easyjob.view.smap.ServiceMap;

/**
 * 主页
 * 
 */
public class Main extends BaseActivity {
	private ImageButton emap;
	private ImageButton service;
	private ImageButton more;
	private ImageButton member;
	private ImageButton information;
	private LayoutInflater inflater;
	private AlertDialog.Builder builder;
	/**
	 * Shared press overlay for all five buttons; each ACTION_DOWN swaps in its own drawable, so
	 * the overlay shows the last pressed button's look.
	 */
	private ImageView selectImageView;
	
	/**
	 * Update values from the launching Intent's extras; they stay null when there were no extras
	 * or reading them threw. The dialog's OK handler reads url later.
	 */
	String url, version,size;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(Main.this, savedInstanceState);
		setContentView(R.layout.um_main_activity);
		// init() must follow setContentView, since it looks up views in that layout.
		init();
		inflater = getLayoutInflater();
		// The builder is a field because showSelectedDialog configures and shows it, so it must
		// exist before the update check below.
		builder = new AlertDialog.Builder(this);
		
		// Any exception while reading extras is swallowed, which leaves the fields null so no
		// update dialog appears.
		try {
			if (getIntent().getExtras() != null) {
				UMLog.e("aaa", "getIntent()" + getIntent());
				url = getIntent().getExtras().getString("url");
				version = getIntent().getExtras().getString("version");
				size = getIntent().getExtras().getString("size");
			}
		} catch (Exception e) {

		}
		
		// 判断是否有更新
		if (!"".equals(url) && url != null) {
			// Reached only for a non-empty url; "".equals(null) is false, so the null test is what
			// keeps a missing url out.
			String renew = getResources().getString(R.string.Base_title_renew);
			String ver = getResources().getString(R.string.Base_title_version);
			String daxiao = getResources().getString(R.string.Base_title_size);
			
			// The message is the renew text, a blank line, then the version label with version
			// and the size label with size. Either value may print as "null" if its extra was
			// absent.
			showSelectedDialog(renew+"\n\n"+ver+version+daxiao+size);
		}
	}

	/**
	 * 初始化
	 */
	private void init() {
		emap = (ImageButton) findViewById(R.id.emap);
		service = (ImageButton) findViewById(R.id.service);
		more = (ImageButton) findViewById(R.id.more);
		member = (ImageButton) findViewById(R.id.member);
		information = (ImageButton) findViewById(R.id.infomation);
		selectImageView = (ImageView) findViewById(R.id.main_plate_press_down);

		// Every listener below follows one pattern: ACTION_DOWN shows the overlay with the
		// button's drawable, and ACTION_UP hides it and opens the screen. Other actions, such as
		// MOVE, change nothing.
		emap.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_DOWN){
					selectImageView.setBackgroundResource(R.drawable.main_plate_press_down);
					selectImageView.setVisibility(View.VISIBLE);
				}else if (event.getAction() == MotionEvent.ACTION_UP){
					selectImageView.setVisibility(View.INVISIBLE);
					Intent intent = new Intent(Main.this, JobMapActivity.class);
					startActivity(intent);
				}
				// Returning false leaves the event unconsumed, so the button's own touch handling
				// still runs.
				return false;
			}
		});
		service.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_DOWN){
					selectImageView.setBackgroundResource(R.drawable.main_plate_press_down2);
					selectImageView.setVisibility(View.VISIBLE);
				}else if (event.getAction() == MotionEvent.ACTION_UP){
					selectImageView.setVisibility(View.INVISIBLE);		
					Intent intent = new Intent(Main.this, ServiceMap.class);
					startActivity(intent);
				}
				return false;
			}
		});
		more.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_DOWN){
					selectImageView.setBackgroundResource(R.drawable.main_plate_press_down4);
					selectImageView.setVisibility(View.VISIBLE);
				}else if (event.getAction() == MotionEvent.ACTION_UP){
					selectImageView.setVisibility(View.INVISIBLE);
					Intent intent = new Intent(Main.this, MoreActivity.class);
					startActivity(intent);
				}
				return false;
			}
		});
		member.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_DOWN){
					selectImageView.setBackgroundResource(R.drawable.main_plate_press_down3);
					selectImageView.setVisibility(View.VISIBLE);
				}else if (event.getAction() == MotionEvent.ACTION_UP){
					selectImageView.setVisibility(View.INVISIBLE);		
					// Any stored STATUE value that contains "0", for example "0" or "10", opens
					// UserACT; any other value opens LoginACT.
					if (SharePersistent.getInstance().get(Main.this, "STATUE").contains("0")) { // 已经登陆
						Intent intent = new Intent(Main.this, UserACT.class);
						startActivity(intent);
					} else { // 未登录
						Intent intent = new Intent(Main.this, LoginACT.class);
						startActivity(intent);
					}
				}
				return false;
			}
		});
		information.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_DOWN){
					selectImageView.setBackgroundResource(R.drawable.main_plate_press_down5);
					selectImageView.setVisibility(View.VISIBLE);
				}else if (event.getAction() == MotionEvent.ACTION_UP){
					selectImageView.setVisibility(View.INVISIBLE);
					Intent intent = new Intent(Main.this, InformationActivity.class);
					startActivity(intent);
				}
				return false;
			}
		});
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back shows a confirm dialog. OK calls kill(), and Cancel only closes the dialog.
		// super.onKeyDown runs for every other key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AlertDialog.Builder build = new AlertDialog.Builder(this)
					.setIcon(R.drawable.icon)
					.setTitle(getResources().getString(R.string.Base_title))
					.setMessage(
							getResources().getString(
									R.string.Base_title_message))
					.setPositiveButton(
							getResources()
									.getString(R.string.Base_title_ok),
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,int which) {
									kill();
								}
							})
					.setNegativeButton(
							getResources().getString(
									R.string.Base_title_cancel),
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {

								}
							});
			build.create().show();
			// Consuming Back stops the default handling from finishing the activity; leaving now
			// depends on the dialog's OK button.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Reuses the field builder, so each call sets view, title, message and buttons on it again
	 * before showing. The inflated layout appears together with the message s.
	 */
	private void showSelectedDialog(String s) {
		View aboutView = inflater
				.inflate(R.layout.um_error_correction_dialog, null);
		builder.setView(aboutView);
		builder.setTitle(R.string.Base_title).setMessage(s);
		// A null listener means Cancel only dismisses the dialog.
		builder.setNegativeButton(R.string.Base_title_cancel, null);
		builder.setPositiveButton(R.string.Base_title_ok,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

						// The update screen is started from a new thread after a 300 ms sleep; an
						// interrupt is printed and the start still goes ahead.
						new Thread() {
							public void run() {
								super.run();
								try {
									sleep(300);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
								Intent intent = new Intent(Main.this,
										UpdateVersionActivity.class);
								// Hands on the url from the launching extras under the key
								// apk_url.
								intent.putExtra("apk_url", url);
								startActivity(intent);
							};
						}.start();

					}
				}).show();
	}

}
