/*
 * Feedback form: the user enters content and a phone number, and submit sends both in one request
 * and then closes the page. init() creates the request object, builds the title bar and attaches
 * Astrict watchers to both fields; onCreate then wires submit and back. The reply arrives in
 * CallbackForFeedback, which shows the server's message in a toast on success. The bottom toolbar
 * navigates in the same way as the about and disclaimer pages.
 */
package com.js12580.job.easyjob.view.more;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.js12580.core.Model.ModelResult;
import com.js12580.core.network.HttpCallback;
import com.js12580.core.network.connect.FeedbackVO;
import com.js12580.core.network.connect.UserModuleReq;
import com.js12580.core.persistent.SharePersistent;
import com.js12580.easyjob.view.user.LoginACT;
import com.js12580.easyjob.view.user.UserACT;
import com.js12580.job.easyjob.R;
import com.js12580.job.easyjob.core.util.Astrict;
import com.js12580.job.easyjob.core.view.BaseActivity;
import com.js12580.job.easyjob.core.view.TitleBar;
import com.js12580.job.easyjob.core.view.ToolBar;
import com.js12580.job.easyjob.view.emap.JobMapActivity;
import com.js12580.job.easyjob.view.information.InformationActivity;
import com.js12580.job.easyjob.view.smap.ServiceMap;

/**
 * 意见反馈
 *
 */
public class FeedbackActivity extends BaseActivity {
	private EditText telText;
	private EditText feedbackText;
	private Button submit;
	private ImageButton back;
	private TitleBar titleBar;
	private ToolBar toolBar;
	/**
	 * Created in init(); RequestForFeedback relies on it being set before submit can be pressed.
	 */
	private UserModuleReq userModuleReq;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(FeedbackActivity.this, savedInstanceState);
		setContentView(R.layout.um_feedback_activity);
		initToolBar();
		init();
		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Content is checked first, so with both fields empty only the content error
				// shows; input of only whitespace counts as empty.
				if ("".equals(feedbackText.getText().toString().trim())) {
					feedbackText.setError(getResources().getString(R.string.feedback_no_content));
				} else if ("".equals(telText.getText().toString().trim())) {
					// Focus moves to the phone field so its error is visible.
					telText.requestFocus();
					telText.setError(getResources().getString(R.string.feedback_no_tel));
				}else{
					// The request is sent before finish(), so the reply arrives after the page has
					// begun closing; the toast still uses this activity as its context.
					RequestForFeedback();
					FeedbackActivity.this.finish();
				}
			}
		});

		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FeedbackActivity.this.finish();
			}
		});

	}

	/**
	 * 发送意见反馈
	 */
	private void RequestForFeedback() {
		// The server receives one string: the raw feedback text, a fixed label literal ending in a
		// colon, and then the phone text, neither of them trimmed.
		userModuleReq.FeedbackReq(FeedbackActivity.this, CallbackForFeedback, feedbackText.getText().toString()+"\ufffd\ufffd\u03f5\ufffd\ufffd\u02bd:"+telText.getText().toString());
	}

	/**
	 * 意见反馈请求响应
	 */
	private HttpCallback CallbackForFeedback = new HttpCallback() {
	
		@Override
		public void onResult(Object object) {
			// A null or unsuccessful result shows nothing. On success the payload is cast to
			// FeedbackVO and its feedback text is shown in a toast.
			ModelResult result = (ModelResult) object;
			if (result != null && result.isSuccess()) {
				FeedbackVO vo = (FeedbackVO) result.getObj();
				Toast.makeText(FeedbackActivity.this, vo.getFeedBack(), Toast.LENGTH_SHORT).show();
			}
			
		}
	};

	/**
	 * 初始化底部
	 */
	private void initToolBar() {
		toolBar = (ToolBar) findViewById(R.id.tool_bar);
		// Selects entry 5, as the about and disclaimer pages do.
		toolBar.setSelection(5);
		// Every entry except member info starts its screen and then finishes this page, dropping
		// any text typed so far.
		toolBar.setMapOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(FeedbackActivity.this, JobMapActivity.class);
				startActivity(intent);
				finish();
			}
		});
		toolBar.setJobServiceOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(FeedbackActivity.this, ServiceMap.class);
				startActivity(intent);
				finish();
			}
		});
		toolBar.setMemberInfoOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens UserACT when the stored STATUE value contains "0" and LoginACT otherwise,
				// keeping this page and its input open.
				if (SharePersistent.getInstance().get(FeedbackActivity.this, "STATUE").contains("0")) { // 已经登陆
					Intent intent = new Intent(FeedbackActivity.this, UserACT.class);
					startActivity(intent);
				} else { // 未登录
					Intent intent = new Intent(FeedbackActivity.this, LoginACT.class);
					startActivity(intent);
				}
			}
		});
		toolBar.setMoreOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(FeedbackActivity.this, MoreActivity.class));
				finish();
			}
		});
		toolBar.setJobInfoOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(FeedbackActivity.this, InformationActivity.class);
				startActivity(intent);
				finish();
			}
		});
	}

	/**
	 * 初始化
	 */
	private void init() {
		// Must be created here, before the submit listener in onCreate can call
		// RequestForFeedback.
		userModuleReq = new UserModuleReq();
		titleBar = (TitleBar) findViewById(R.id.title_bar);
	
		titleBar.addCenterSimpleText(getResources().getString(R.string.feedback_title), null);
		LinearLayout linearLeft = (LinearLayout) View.inflate(getApplicationContext(), R.layout.v_feedback_titlebar_left, null);
    	LinearLayout linearRight = (LinearLayout)View.inflate(getApplicationContext(), R.layout.v_feedback_titlebar_right, null);
    	titleBar.addLeftView(linearLeft);
    	titleBar.addRightView(linearRight);
    	back = (ImageButton) linearLeft.findViewById(R.id.back);
    	back.setBackgroundResource(R.drawable.title_bar_left_back_bg);
    	
        submit = (Button)findViewById(R.id.submit);
        feedbackText = (EditText)findViewById(R.id.feedbackText);
		telText = (EditText) findViewById(R.id.telText);
		// Attaches a watcher given 200 for the content field and 50 for the phone field, each
		// bound to its own EditText.
		feedbackText.addTextChangedListener(new Astrict(200, feedbackText));
        telText.addTextChangedListener(new Astrict(50, telText));
	}
}
