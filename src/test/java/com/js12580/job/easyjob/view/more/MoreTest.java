/*
 * Covers the More section: its rows and navigation, the about, disclaimer and version screens, and
 * feedback sending with its field checks. Feedback goes to the test server, whose stored list
 * shows what was sent.
 */
package com.js12580.job.easyjob.view.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.js12580.AppTest;
import com.js12580.Wait;
import com.js12580.job.easyjob.R;
import com.js12580.job.easyjob.view.main.Main;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MoreTest extends AppTest {

	@Test
	public void theRowsOpenTheirScreensAndHomeAndBackGoToMain() {
		MoreActivity more = open(MoreActivity.class);
		more.findViewById(R.id.feekback).performClick();
		started(FeedbackActivity.class);
		more.findViewById(R.id.disclaimer).performClick();
		started(DisclaimerActivity.class);
		more.findViewById(R.id.versionInfo).performClick();
		started(VersionInfoActivity.class);
		more.findViewById(R.id.about).performClick();
		started(AboutActivity.class);
		more.findViewById(R.id.home).performClick();
		started(Main.class);
		// onKeyDown is called directly with BACK; like the home row, it starts Main.
		more.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		started(Main.class);
	}

	@Test
	public void aboutDisclaimerAndVersionShowTheirTextsAndGoBack() {
		AboutActivity about = open(AboutActivity.class);
		assertEquals("个人服务热线：55501", ((TextView) about.findViewById(R.id.personServiceTel)).getText().toString());
		assertEquals("jobs.example", ((TextView) about.findViewById(R.id.web)).getText().toString());
		about.findViewById(R.id.back).performClick();
		assertTrue(about.isFinishing());
		DisclaimerActivity disclaimer = open(DisclaimerActivity.class);
		// The texts are searched across the whole window.
		assertShown(disclaimer.getString(R.string.disclaimer), disclaimer.getWindow().getDecorView());
		VersionInfoActivity version = open(VersionInfoActivity.class);
		assertShown(version.getString(R.string.version_info), version.getWindow().getDecorView());
		version.findViewById(R.id.back).performClick();
		assertTrue(version.isFinishing());
	}

	@Test
	public void feedbackSendsTheTextAndPhoneAndShowsTheAnswer() {
		FeedbackActivity feedback = open(FeedbackActivity.class);
		EditText text = feedback.findViewById(R.id.feedbackText);
		// 250 characters are cut to the field's limit of 200.
		text.setText("好".repeat(250));
		assertEquals(200, text.length());
		text.setText("希望增加更多城市");
		((EditText) feedback.findViewById(R.id.telText)).setText("13900000000");
		feedback.findViewById(R.id.submit).performClick();
		// The screen finishes at once; the server's answer arrives later as a toast.
		assertTrue(feedback.isFinishing());
		Wait.until("the answer", () -> "感谢您的反馈，我们会尽快处理".equals(ShadowToast.getTextOfLatestToast()));
		String kept = server.feedbacks().get(0);
		// The stored feedback begins with the text and ends with the phone number.
		assertTrue(kept, kept.startsWith("希望增加更多城市") && kept.endsWith("13900000000"));
	}

	@Test
	public void feedbackAsksForEachEmptyField() {
		FeedbackActivity feedback = open(FeedbackActivity.class);
		EditText text = feedback.findViewById(R.id.feedbackText);
		EditText tel = feedback.findViewById(R.id.telText);
		// Each submit marks only the first empty field: content first, then the phone.
		feedback.findViewById(R.id.submit).performClick();
		assertEquals(feedback.getString(R.string.feedback_no_content), String.valueOf(text.getError()));
		text.setText("建议");
		feedback.findViewById(R.id.submit).performClick();
		assertEquals(feedback.getString(R.string.feedback_no_tel), String.valueOf(tel.getError()));
		// Neither failed submit finishes the screen or reaches the server.
		assertTrue(!feedback.isFinishing() && server.feedbacks().isEmpty());
	}
}
