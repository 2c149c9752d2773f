/*
 * Exercises the member-record screens after login: favourite jobs, saved services and news,
 * resumes, applications, contact recommendations and paid plans, plus the test menu. Records are
 * created with UserModuleReq calls through save, which blocks until the callback fires. Each
 * screen is then opened and waited on until its list holds the expected rows.
 * server.member(MEMBER) and server.outbox() confirm what the deletes, saves and SMS sends did on
 * the server side. DeviceContacts supplies the phone book for the recommendation screen.
 */
package com.js12580.easyjob.view.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.ContactsContract;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.js12580.AppTest;
import com.js12580.DeviceContacts;
import com.js12580.Wait;
import com.js12580.core.network.connect.UserModuleReq;
import com.js12580.job.easyjob.R;
import com.js12580.job.easyjob.core.view.BaseView;
import com.js12580.job.easyjob.view.emap.EMapActivity;
import com.js12580.job.easyjob.view.information.Information_details_title_Activity;
import com.js12580.job.easyjob.view.main.Main;
import com.js12580.job.easyjob.view.more.MoreActivity;
import com.js12580.job.easyjob.view.no_network.NoNetWorkActivity;
import com.js12580.job.easyjob.view.service.SerListACT;
import com.js12580.job.easyjob.view.service.Service_xiangqingACT;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class MemberRecordsTest extends AppTest {

	private static void toast(String text) {
		Wait.until("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	private static void confirm() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	private static ListView rows(android.app.Activity screen, int id, int count) {
		ListView rows = screen.findViewById(id);
		// The wait needs at least count child views as well as the adapter count. Row buttons are
		// reached through getChildAt, and those views exist only after the list lays them out.
		Wait.until(count + " rows", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == count && rows.getChildCount() >= count);
		return rows;
	}

	/** A call the member makes from another screen, through the app's request class. */
	private void save(java.util.function.Consumer<com.js12580.core.network.HttpCallback> call) {
		// The result is ignored and only its arrival matters, so a failed call still returns.
		boolean[] done = { false };
		call.accept(result -> done[0] = true);
		Wait.until("the call", () -> done[0]);
	}

	@Test
	public void favouriteJobsListTheSavedJobsMarkTheExpiredAndAreDeleted() {
		login();
		UserModuleReq req = new UserModuleReq();
		// Three jobs are saved in this order, and the first row is expected to be J04.
		save(cb -> req.PositionCollectReq(app, cb, "8", "J04", ""));
		save(cb -> req.PositionCollectReq(app, cb, "8", "J15", ""));
		save(cb -> req.PositionCollectReq(app, cb, "8", "J13", ""));
		ShouCangJobACT favourites = open(ShouCangJobACT.class);
		ListView rows = rows(favourites, R.id.joblist, 3);
		assertShown("会计", rows);
		// At least one saved job is shown with the expired label.
		assertShown(favourites.getString(R.string.Base_guoqi), rows);
		shadowOf(rows).performItemClick(0);
		assertEquals("J04", started(EMapActivity.class).getStringExtra("ListJobId"));
		favourites.findViewById(R.id.zhuxiao_btn).performClick();
		// zhuxiao_btn switches the list into edit mode. The delete buttons appear on a later pass,
		// so they are waited for.
		Wait.until("the delete buttons", () -> rows.getChildAt(0).findViewById(R.id.deleate_btn).getVisibility() == View.VISIBLE);
		// two deletes before the first reply: each reply removes its own row
		rows.getChildAt(0).findViewById(R.id.deleate_btn).performClick();
		rows.getChildAt(1).findViewById(R.id.deleate_btn).performClick();
		// Both the server's list and the shown rows must shrink to one. The job left is J13, the
		// third one saved.
		Wait.until("both deletes", () -> server.member(MEMBER).favJobs.size() == 1 && rows.getChildCount() == 1);
		assertEquals("J13", server.member(MEMBER).favJobs.get(0).optString("JobId"));
		assertShown("硬件工程师", rows);
		// Delete-all asks first, and only confirm sends the request. The empty view then replaces
		// the list.
		favourites.findViewById(R.id.deleateall_btn).performClick();
		confirm();
		Wait.until("the empty view", () -> favourites.findViewById(R.id.linearLayout5).getVisibility() == View.VISIBLE);
		assertTrue(server.member(MEMBER).favJobs.isEmpty());
	}

	@Test
	public void savedServicesAndNewsOpenTheirDetailsAndAnEmptyListShowsItsView() {
		login();
		UserModuleReq req = new UserModuleReq();
		// Service S01 and news N002 are saved, and their ids are checked on the detail screens
		// below.
		save(cb -> req.FrameworkReq(app, cb, "13", "S01", null));
		save(cb -> req.Information(app, cb, "14", "N002"));
		ShouCangWD services = open(ShouCangWD.class);
		ListView rows = rows(services, R.id.wangdianlist, 1);
		assertShown("鼓楼区人才服务中心", rows);
		shadowOf(rows).performItemClick(0);
		assertEquals("S01", started(Service_xiangqingACT.class).getStringExtra("id"));
		ShouCangInfo news = open(ShouCangInfo.class);
		// ShouCangInfo uses the same wangdianlist id for its list.
		shadowOf(rows(news, R.id.wangdianlist, 1)).performItemClick(0);
		assertEquals("N002", started(Information_details_title_Activity.class).getStringExtra("ItemId"));
		news.findViewById(R.id.zhuxiao_btn).performClick();
		news.findViewById(R.id.deleateall_btn).performClick();
		confirm();
		Wait.until("the news deleted", () -> server.member(MEMBER).favNews.isEmpty());
		// The screen is opened again after the delete, so its first load meets an empty list.
		ShouCangInfo empty = open(ShouCangInfo.class);
		Wait.until("the empty view", () -> empty.findViewById(R.id.linearLayout5).getVisibility() == View.VISIBLE);
	}

	@Test
	public void resumesShowTheDefaultSetAnotherAndOpenTheirPage() {
		login();
		ResumeListACT resumes = open(ResumeListACT.class);
		ListView rows = rows(resumes, R.id.resumelist, 2);
		// At the start, the first row's default button carries the red drawable, and that row is
		// R01 as the preview below shows.
		assertEquals(R.drawable.moren_red, shadowOf(rows.getChildAt(0).findViewById(R.id.moren_btn).getBackground()).getCreatedFromResId());
		rows.getChildAt(1).findViewById(R.id.moren_btn).performClick();
		toast("已设为默认简历");
		// The list reloads after the change. The wait therefore covers both rows being rebuilt and
		// the second row turning red.
		Wait.until("R02 the default", () -> rows.getAdapter().getCount() == 2 && rows.getChildCount() == 2
				&& shadowOf(rows.getChildAt(1).findViewById(R.id.moren_btn).getBackground()).getCreatedFromResId() == R.drawable.moren_red);
		rows.getChildAt(0).findViewById(R.id.lilan_btn).performClick();
		ResumeWebACT page = follow(ResumeWebACT.class);
		String url = shadowOf((WebView) page.findViewById(R.id.resume_web)).getLastLoadedUrl();
		// The preview loads the resume page from the stub server by its id.
		assertEquals("http://127.0.0.1:" + server.port() + "/resume/R01", url);
	}

	private BianJiJianLi edit(String id) {
		BianJiJianLi edit = open(BianJiJianLi.class, new Intent(app, BianJiJianLi.class).putExtra("id", id));
		// The name field filling up is the sign that the resume has loaded.
		Wait.until("the resume", () -> ((EditText) edit.findViewById(R.id.editText_name)).length() > 0);
		return edit;
	}

	@Test
	public void anEditedResumeIsSavedAndReadBackThenDeleted() {
		login();
		BianJiJianLi edit = edit("R01");
		assertEquals("计算机科学", ((EditText) edit.findViewById(R.id.zhuanye)).getText().toString());
		((EditText) edit.findViewById(R.id.zhuanye)).setText("软件工程");
		// back with an edit asks first and stays
		edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing() && !edit.isFinishing());
		// The negative button closes the question and keeps the edits on screen for the save.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// btn_yihun is selected here, and after the reload it must show the pressed drawable.
		edit.findViewById(R.id.btn_yihun).performClick();
		edit.findViewById(R.id.btn_baocun).performClick();
		confirm();
		toast("简历保存成功");
		started(ResumeListACT.class);
		BianJiJianLi again = edit("R01");
		assertEquals("软件工程", ((EditText) again.findViewById(R.id.zhuanye)).getText().toString());
		assertEquals(R.drawable.search_select_btn_press_down, shadowOf(again.findViewById(R.id.btn_yihun).getBackground()).getCreatedFromResId());
		again.findViewById(R.id.btn_del).performClick();
		confirm();
		toast("简历已删除");
		// One of the member's two resumes remains.
		assertEquals(1, server.member(MEMBER).resumes.size());
	}

	@Test
	public void applicationsListWhatTheMemberAppliedTo() {
		login();
		ListView none = open(TouDiJiLu.class).findViewById(R.id.toudilistView);
		// Waiting for the loading dialog to close makes the empty adapter the loaded result rather
		// than the state before the reply.
		Wait.until("the loading dialog closed", () -> !BaseView.isShowing() && none.getAdapter() != null);
		assertEquals(0, none.getAdapter().getCount());
		// R02 is applied to J13, and the row must show the company, job and resume names that
		// belong to those ids.
		save(cb -> new UserModuleReq().DeliveryResume(app, cb, "R02", "J13"));
		TouDiJiLu applications = open(TouDiJiLu.class);
		ListView rows = rows(applications, R.id.toudilistView, 1);
		assertShown("姑苏电子科技公司", rows);
		assertShown("硬件工程师", rows);
		assertShown("销售岗位简历", rows);
	}

	private TuiJianACT recommend(int people) {
		// PEOPLE is static, so it is cleared first. Each number is 1390000 followed by the index
		// padded to four digits, so index 2 gives 13900000002.
		DeviceContacts.PEOPLE.clear();
		for (int i = 0; i < people; i++) {
			DeviceContacts.PEOPLE.add(new String[] { "好友" + i, "1390000" + String.format("%04d", i) });
		}
		// Registering under ContactsContract.AUTHORITY routes the screen's contact queries to
		// DeviceContacts.
		Robolectric.setupContentProvider(DeviceContacts.class, ContactsContract.AUTHORITY);
		TuiJianACT recommend = open(TuiJianACT.class);
		ListView rows = recommend.findViewById(R.id.userlistview);
		// The wait ends when the adapter holds every contact and at least one row is laid out.
		Wait.until("the contacts", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == people && rows.getChildCount() > 0);
		return recommend;
	}

	@Test
	public void recommendingSendsEachPickedContactAnSms() {
		login();
		TuiJianACT recommend = recommend(3);
		recommend.findViewById(R.id.tuijian_btn).performClick();
		// With no contact picked, the button only shows the user_phonegeshu toast.
		assertEquals(recommend.getString(R.string.user_phonegeshu), ShadowToast.getTextOfLatestToast());
		ListView rows = recommend.findViewById(R.id.userlistview);
		rows.getChildAt(0).findViewById(R.id.check_btn).performClick();
		rows.getChildAt(2).findViewById(R.id.check_btn).performClick();
		recommend.findViewById(R.id.tuijian_btn).performClick();
		toast("已向2位好友发送推荐短信");
		// The SMS follow row order, so rows 0 and 2 give 13900000000 and 13900000002.
		assertEquals("13900000000", server.outbox().get(0).phone);
		assertEquals("13900000002", server.outbox().get(1).phone);
	}

	@Test
	public void noMoreThanTwentyContactsArePicked() {
		login();
		TuiJianACT recommend = recommend(21);
		ListView rows = recommend.findViewById(R.id.userlistview);
		for (int i = 0; i < 21; i++) {
			int row = i;
			// The selection is retried inside the wait because the list scrolls only on a later
			// layout pass. The row is reachable once it lies between the first and last visible
			// positions.
			Wait.until("row " + i, () -> {
				rows.setSelection(row);
				return rows.getFirstVisiblePosition() <= row && row <= rows.getLastVisiblePosition();
			});
			// Child views count from the first visible row, so the position is shifted back by
			// getFirstVisiblePosition.
			rows.getChildAt(i - rows.getFirstVisiblePosition()).findViewById(R.id.check_btn).performClick();
		}
		// The 21st pick is refused with the user_tuijianrenshu toast.
		assertEquals(recommend.getString(R.string.user_tuijianrenshu), ShadowToast.getTextOfLatestToast());
		recommend.findViewById(R.id.tuijian_btn).performClick();
		// The wait ends only when exactly twenty SMS are in the outbox.
		Wait.until("the SMS", () -> server.outbox().size() == 20);
	}

	@Test
	public void anOrderIsAnsweredUnpaidAndAPaidPlanShowsAsOrdered() {
		login();
		// ZCKX is marked paid before the screen loads. The wait then expects tv_zhichang shown and
		// btn_zhichang invisible.
		server.setPaid(MEMBER, "ZCKX");
		ZengZhiFuWu plans = open(ZengZhiFuWu.class);
		Wait.until("the plans", () -> plans.findViewById(R.id.tv_zhichang).getVisibility() == View.VISIBLE
				&& plans.findViewById(R.id.btn_qiuzhiban).getVisibility() == View.VISIBLE
				&& plans.findViewById(R.id.btn_xiaoyuan).getVisibility() == View.VISIBLE);
		assertEquals(View.INVISIBLE, plans.findViewById(R.id.btn_zhichang).getVisibility());
		plans.findViewById(R.id.btn_qiuzhiban).performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		// The order question names the member's number.
		assertTrue(shadowOf(ask).getMessage().toString().contains(MEMBER));
		confirm();
		// The order is answered unpaid, and ZWSD stays out of the member's paid plans.
		toast("订购未成功：计费服务未开通，本次未扣费");
		assertTrue(!server.member(MEMBER).paidPlans.contains("ZWSD"));
		// Tapping the ordered plan's text offers the tuiding_zhichangban message.
		plans.findViewById(R.id.tv_zhichang).performClick();
		assertEquals(plans.getString(R.string.tuiding_zhichangban), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void theTestMenuOpensEachScreen() {
		// This test runs without login.
		CeShiShouYe menu = open(CeShiShouYe.class);
		// buttons and screens pair by index, and button6 and button7 both open Main.
		int[] buttons = { R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5, R.id.button6, R.id.button7, R.id.button8 };
		Class<?>[] screens = { EMapActivity.class, LoginACT.class, MoreActivity.class, com.js12580.job.easyjob.view.emap.EmapListActivity.class,
				SerListACT.class, Main.class, Main.class, NoNetWorkActivity.class };
		for (int i = 0; i < buttons.length; i++) {
			menu.findViewById(buttons[i]).performClick();
			assertScreen(screens[i].asSubclass(android.app.Activity.class), shadowOf(app).getNextStartedActivity());
		}
	}
}
