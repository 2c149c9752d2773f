/*
 * Drives EMapActivity, the job-details screen, against the `server` inherited from AppTest. Each
 * test opens the screen with the intent extras that the job list or the job map would send, then
 * waits for the loaded fields. It then clicks tabs and buttons and checks views, dialogs, toasts
 * or the member data the server stored. fromList builds the list-style launch and returns only
 * once the job name is filled, so later asserts never read an empty screen. Tests that need a
 * member call login first; one instead writes a status value straight into SharePersistent.
 */
package com.js12580.job.easyjob.view.emap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.js12580.AppTest;
import com.js12580.Wait;
import com.js12580.core.persistent.SharePersistent;
import com.js12580.easyjob.view.user.LoginACT;
import com.js12580.job.easyjob.R;
import com.js12580.job.easyjob.core.view.BaseView;
import com.mapabc.mapapi.map.MapView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class JobDetailsTest extends AppTest {

	/**
	 * Passes the job and company ids under the list screen's keys, then blocks until the job name
	 * view has text, because the details arrive after the activity opens.
	 */
	private EMapActivity fromList(String jobId, String corpId) {
		EMapActivity details = open(EMapActivity.class, new Intent(app, EMapActivity.class)
				.putExtra("from_where", "from_emap_list_activity").putExtra("ListJobId", jobId).putExtra("ListCorpId", corpId));
		Wait.until("the job", () -> ((TextView) details.findViewById(R.id.jobName)).getText().length() > 0);
		return details;
	}

	/**
	 * Casts the found view to TextView, so an id of any other view type throws ClassCastException.
	 */
	private static String text(EMapActivity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/**
	 * Compares only the most recent toast, so the wait holds only while no other toast has
	 * followed the expected one.
	 */
	private static void toast(String text) {
		Wait.until("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void tabsShowTheJobTheCompanysOtherJobsTheCompanyAndItsMap() {
		// J04 belongs to company C02, whose three jobs the other-jobs tab waits for below.
		EMapActivity details = fromList("J04", "C02");
		assertEquals("会计", text(details, R.id.jobName));
		assertEquals("薪资待遇：4000-6000", text(details, R.id.salary));
		details.findViewById(R.id.btn_other_jobs).performClick();
		ListView jobs = details.findViewById(R.id.job_list);
		// Both counts must reach 3: the adapter can be filled before the rows are laid out, and
		// assertShown needs drawn rows.
		Wait.until("the other jobs", () -> jobs.getAdapter().getCount() == 3 && jobs.getChildCount() == 3);
		assertShown("出纳", jobs);
		// Position 1 holds 出纳; clicking it replaces the job shown on this same screen instead of
		// starting another.
		shadowOf(jobs).performItemClick(1);
		Wait.until("that job", () -> "出纳".equals(text(details, R.id.jobName)));
		// The row click also switches back to the job tab, which makes view_job_detail visible
		// again.
		assertEquals(View.VISIBLE, details.findViewById(R.id.view_job_detail).getVisibility());
		details.findViewById(R.id.btn_company_detail).performClick();
		Wait.until("the company", () -> "秦淮财务咨询公司".equals(text(details, R.id.company_name2)));
		assertEquals("所属行业：金融", text(details, R.id.trade_type));
		details.findViewById(R.id.btn_company_map).performClick();
		MapView map = details.findViewById(R.id.geocode_MapView);
		// The company appears as a single child of the MapView, a popup whose PoiName view holds
		// the name.
		Wait.until("the company's marker", () -> map.getChildCount() == 1);
		assertEquals("秦淮财务咨询公司", ((TextView) map.getChildAt(0).findViewById(R.id.PoiName)).getText().toString());
	}

	@Test
	public void aCompanyWithoutCoordinatesShowsItsAlertOnTheMapTab() {
		// Opened the way the job map opens it, under the map keys; this company has no
		// coordinates, as the test name says.
		EMapActivity details = open(EMapActivity.class, new Intent(app, EMapActivity.class)
				.putExtra("from_where", "from_emap_activity").putExtra("mapCorpId", "C08").putExtra("mapJobId", "J16"));
		Wait.until("the company", () -> "长江物流有限公司".equals(text(details, R.id.company_name2)));
		details.findViewById(R.id.btn_company_map).performClick();
		// The alert is checked without waiting because the company has already loaded; the map
		// view stays gone.
		assertEquals(details.getString(R.string.no_xy_job), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals(View.GONE, details.findViewById(R.id.view_company_map).getVisibility());
	}

	@Test
	public void theJobIsSavedToTheMembersFavourites() {
		login();
		EMapActivity details = fromList("J04", "C02");
		details.findViewById(R.id.fav_btn).performClick();
		toast("职位收藏成功");
		// The saved job is the first entry of the member's favJobs list on the server.
		assertEquals("J04", server.member(MEMBER).favJobs.get(0).optString("JobId"));
	}

	@Test
	public void applyingAsksALoggedOutPersonToLogIn() {
		EMapActivity details = fromList("J04", "C02");
		// Without a login, applying starts LoginACT instead of fetching resumes.
		details.findViewById(R.id.offer_btn).performClick();
		started(LoginACT.class);
	}

	@Test
	public void applyingWithALoginTheServerNoLongerKnowsClosesTheDialog() {
		// Writes the logged-in status value locally without a server login, so the app acts logged
		// in while the server knows no such member.
		SharePersistent.getInstance().put(app, "STATUE", "0");
		EMapActivity details = fromList("J04", "C02");
		details.findViewById(R.id.offer_btn).performClick();
		// Only checks that BaseView's loading dialog closes after the failed request rather than
		// staying up.
		Wait.until("the dialog closed", () -> !BaseView.isShowing());
	}

	@Test
	public void applyingSendsTheResumePickedFromTheMembersList() {
		login();
		EMapActivity details = fromList("J04", "C02");
		details.findViewById(R.id.offer_btn).performClick();
		// resumeListView stays null until the resumes arrive, so the null check guards the child
		// count.
		Wait.until("the resumes", () -> details.resumeListView != null && details.resumeListView.getChildCount() == 2);
		assertShown("软件开发简历（默认）", details.resumeListView);
		assertShown("销售岗位简历", details.resumeListView);
		// Position 1 is the second resume, R02, which the server must record with the job.
		shadowOf(details.resumeListView).performItemClick(1);
		toast("简历投递成功");
		assertEquals("R02", server.member(MEMBER).applications.get(0).optString("ResumeId"));
		assertEquals("J04", server.member(MEMBER).applications.get(0).optString("JobId"));
	}

	@Test
	public void theJobIsSentToAnElevenDigitPhoneOnly() {
		EMapActivity details = fromList("J04", "C02");
		// The ten-digit number goes first and is refused; only the eleven-digit one reaches the
		// outbox, so the outbox holds exactly one message.
		for (String number : new String[] { "1390000000", "13900000000" }) {
			details.findViewById(R.id.msg_btn).performClick();
			// Each click opens a new dialog, so the latest one is fetched again on every pass.
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			((EditText) dialog.findViewById(R.id.editText)).setText(number);
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		}
		toast("职位信息已发送");
		// showedToast searches every toast shown, because the success toast has already replaced
		// the error one.
		assertTrue(ShadowToast.showedToast(details.getString(R.string.emap_msg_error)));
		assertEquals(1, server.outbox().size());
		assertEquals("13900000000", server.outbox().get(0).phone);
		// The sent text carries the job name, 会计.
		assertTrue(server.outbox().get(0).text.contains("会计"));
	}
}
