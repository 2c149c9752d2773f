/*
 * Drives the login, registration, password and member-centre screens against the stub server,
 * typing and clicking as a user would. Each step then waits for a toast, a started screen or a
 * stored preference. After a good login the STATUE preference contains "0", and after a logout it
 * equals "1". The server's SMS outbox supplies the passwords that registration and recovery send.
 * The refused cases check that no further screen is launched.
 */
package com.js12580.easyjob.view.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.js12580.AppTest;
import com.js12580.Wait;
import com.js12580.core.persistent.SharePersistent;
import com.js12580.job.easyjob.R;
import com.js12580.job.easyjob.view.main.Main;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class AccountTest extends AppTest {

	/**
	 * The toast is polled rather than read once because it follows a request whose answer arrives
	 * later.
	 */
	private static void toast(String text) {
		Wait.until("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	private static void type(android.app.Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	private LoginACT tryLogin(String mobile, String password) {
		LoginACT login = open(LoginACT.class);
		type(login, R.id.mobile, mobile);
		type(login, R.id.password, password);
		login.findViewById(R.id.login_btn).performClick();
		return login;
	}

	private Intent browser() {
		// Only a started intent whose action is ACTION_VIEW counts, and its data string is the
		// link the browser was given.
		return started("the browser", next -> Intent.ACTION_VIEW.equals(next.getAction()));
	}

	private static void confirm() {
		// This takes the latest dialog, so it must run right after the click that shows the
		// dialog.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	@Test
	public void loginOpensTheMemberCentreAndIsKept() {
		tryLogin(MEMBER, "123456");
		started(UserACT.class);
		assertTrue(SharePersistent.getInstance().get(app, "STATUE").contains("0"));
		// Only the status is kept, and the stored password stays empty.
		assertEquals("", SharePersistent.getInstance().get(app, "member_password"));
		// After login, touching the member icon on Main leads to the member centre and not to the
		// login screen.
		touch(open(Main.class).findViewById(R.id.member));
		started(UserACT.class);
	}

	@Test
	public void loginChecksTheNumberThePasswordAndTheServersAnswer() {
		// Seven digits fails the length check before any request is sent, so the toast is read
		// without waiting. A blank password is refused the same way.
		tryLogin("1380000", "123456");
		assertEquals(app.getString(R.string.loginAct_tishimobileweishu), ShadowToast.getTextOfLatestToast());
		tryLogin(MEMBER, " ");
		assertEquals(app.getString(R.string.loginAct_tishipassword), ShadowToast.getTextOfLatestToast());
		// Only the server can refuse a wrong password, so this toast is waited for.
		tryLogin(MEMBER, "000000");
		toast("手机号码或密码错误");
		assertFalse(SharePersistent.getInstance().get(app, "STATUE").contains("0"));
		// None of the refused logins launched a screen.
		assertEquals(null, shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void registerAndForgotPasswordLinksAskThenOpenTheSiteInTheBrowser() {
		LoginACT login = open(LoginACT.class);
		login.findViewById(R.id.tv_regist).performClick();
		// The link first shows a dialog with the site text, and the browser opens only after
		// confirm.
		assertEquals(login.getString(R.string.wap_reg_text), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		confirm();
		assertEquals(LoginACT.REG_URL, browser().getDataString());
		login.findViewById(R.id.wjpassword).performClick();
		confirm();
		assertEquals(LoginACT.WJ_PASSWORD_URL, browser().getDataString());
	}

	@Test
	public void registeringSendsAPasswordThatLogsIn() {
		RegistionACT register = open(RegistionACT.class);
		register.findViewById(R.id.xieyi_text).performClick();
		assertEquals(register.getString(R.string.fuwutiaokuang), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// Clicking check_btn between the two attempts is what lets the second registration
		// through.
		register.findViewById(R.id.check_btn).performClick();
		type(register, R.id.mobile, "13912345678");
		register.findViewById(R.id.registion_btn).performClick();
		assertEquals(register.getString(R.string.zhuce_zhuce), ShadowToast.getTextOfLatestToast());
		register.findViewById(R.id.check_btn).performClick();
		register.findViewById(R.id.registion_btn).performClick();
		toast("注册成功，密码已发送到您的手机");
		// The last six characters of the SMS are taken as the password it carries.
		String sms = server.outbox().get(0).text;
		assertEquals("13912345678", server.outbox().get(0).phone);
		tryLogin("13912345678", sms.substring(sms.length() - 6));
		started(UserACT.class);
	}

	@Test
	public void aRegisteredNumberIsRefused() {
		RegistionACT register = open(RegistionACT.class);
		type(register, R.id.mobile, MEMBER);
		register.findViewById(R.id.registion_btn).performClick();
		toast("该手机号码已注册");
		// A refused number must send no SMS.
		assertTrue(server.outbox().isEmpty());
	}

	@Test
	public void findPasswordSendsThePasswordAgain() {
		FindPassACT find = open(FindPassACT.class);
		type(find, R.id.find_pass, MEMBER);
		find.findViewById(R.id.find_btn).performClick();
		toast("密码已发送到您的手机");
		// The message is expected to end with the member's current password.
		assertTrue(server.outbox().get(0).text.endsWith("123456"));
	}

	@Test
	public void aChangedPasswordLogsInAndTheOldOneNoLonger() {
		login();
		XiuGaiMiMa change = open(XiuGaiMiMa.class);
		type(change, R.id.jiupass, "123456");
		type(change, R.id.onepass, "654321");
		change.findViewById(R.id.commint_btn).performClick();
		toast("密码修改成功");
		started(UserACT.class);
		// After the change, the server must refuse the old password and accept the new one.
		tryLogin(MEMBER, "123456");
		toast("手机号码或密码错误");
		tryLogin(MEMBER, "654321");
		started(UserACT.class);
	}

	@Test
	public void theMemberCentreOpensEachRecordAndLogsOut() {
		login();
		UserACT centre = open(UserACT.class);
		// rows and screens pair by index, so each row must launch the screen at the same position.
		int[] rows = { R.id.Layout_zhiwei, R.id.Layout_wangdian, R.id.Layout_zixun, R.id.Layout_jianli, R.id.Layout_toudi,
				R.id.Layout_zengzhi, R.id.Layout_tuijian };
		Class<?>[] screens = { ShouCangJobACT.class, ShouCangWD.class, ShouCangInfo.class, ResumeListACT.class, TouDiJiLu.class,
				ZengZhiFuWu.class, TuiJianACT.class };
		for (int i = 0; i < rows.length; i++) {
			centre.findViewById(rows[i]).performClick();
			assertScreen(screens[i].asSubclass(android.app.Activity.class), shadowOf(app).getNextStartedActivity());
		}
		centre.findViewById(R.id.Layout_mima).performClick();
		confirm();
		// The password row opens the site only after the confirm dialog.
		assertEquals(UserACT.ALTER_PASSWORD_URL, browser().getDataString());
		centre.findViewById(R.id.zhuxiao_btn).performClick();
		started(LoginACT.class);
		// STATUE turns to "1" after LoginACT is started, so the change is waited for.
		Wait.until("the logout", () -> "1".equals(SharePersistent.getInstance().get(app, "STATUE")));
		touch(open(Main.class).findViewById(R.id.member));
		started(LoginACT.class);
	}

	@Test
	public void aLogoutWithNoAnswerKeepsTheDevicesGuid() {
		login();
		UserACT centre = open(UserACT.class);
		// With the server stopped, the logout gets no answer. Yet the status still turns to "1",
		// and user_id stays the device's guid.
		server.stop();
		centre.findViewById(R.id.zhuxiao_btn).performClick();
		Wait.until("the logout", () -> "1".equals(SharePersistent.getInstance().get(app, "STATUE")));
		assertEquals("device-guid", SharePersistent.getInstance().get(app, "user_id"));
	}
}
