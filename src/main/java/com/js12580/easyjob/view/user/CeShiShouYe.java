/*
 * A launcher screen with a grid of buttons, each wired to open another activity with a plain
 * intent so that any screen can be reached directly. No listener calls finish, so this activity
 * stays on the back stack under whatever it opens.
 */
package com.js12580.easyjob.view.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.js12580.job.easyjob.R;
import com.js12580.job.easyjob.core.util.Times;
import com.js12580.job.easyjob.view.emap.EMapActivity;
import com.js12580.job.easyjob.view.emap.EmapListActivity;
import com.js12580.job.easyjob.view.main.Main;
import com.js12580.job.easyjob.view.more.MoreActivity;
import com.js12580.job.easyjob.view.no_network.NoNetWorkActivity;
import com.js12580.job.easyjob.view.service.SerListACT;

/**
 *  主页按钮
 *
 */
public class CeShiShouYe extends Activity {

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.um_ceshi_activity);
		
		// Writes the Times.compare_date result to standard output before the buttons are wired. It
		// has no effect on the screen.
		System.out.print(Times.compare_date("2012-02-11"));

		// The ids button1 to button9 come from um_ceshi_activity. findViewById returns null for an
		// id missing from that layout, and a setOnClickListener call below would then throw a
		// NullPointerException.
		Button zhiweixiangqing = (Button) findViewById(R.id.button1);
		Button user = (Button) findViewById(R.id.button2);
		Button more = (Button) findViewById(R.id.button3);
		Button etu = (Button) findViewById(R.id.button4);
		Button fuwu = (Button) findViewById(R.id.button5);
		Button test = (Button) findViewById(R.id.button6);
		Button main = (Button) findViewById(R.id.button7);
		Button noNetwork = (Button) findViewById(R.id.button8);
		Button button = (Button) findViewById(R.id.button9);

		// This button and the one bound to main both open Main.
		test.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(CeShiShouYe.this, Main.class);

				startActivity(intent);

			}
		});

		zhiweixiangqing.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(CeShiShouYe.this, EMapActivity.class);
				// Adds a from_where string extra with the value from_emap_list_activity. The
				// receiving activity can read it with getStringExtra.
				intent.putExtra("from_where", "from_emap_list_activity");
				startActivity(intent);

			}
		});
		user.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// LoginACT is the login screen in this same package.
				Intent intent = new Intent(CeShiShouYe.this, LoginACT.class);
				startActivity(intent);

			}
		});

		etu.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(CeShiShouYe.this,
						EmapListActivity.class);
				startActivity(intent);

			}
		});

		fuwu.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(CeShiShouYe.this, SerListACT.class);
				startActivity(intent);

			}
		});

		more.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(CeShiShouYe.this, MoreActivity.class);
				startActivity(intent);

			}
		});

		main.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(CeShiShouYe.this, Main.class);
				startActivity(intent);
			}
		});

		noNetwork.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(CeShiShouYe.this, NoNetWorkActivity.class);
				startActivity(intent);
			}
		});

	}

}
