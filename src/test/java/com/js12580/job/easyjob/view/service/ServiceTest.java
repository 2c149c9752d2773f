/*
 * Robolectric tests of the service-outlet flow: the search dialog (Search_serACT), the results map
 * (ServiceMap), the outlet list (SerListACT), the details screen (Service_xiangqingACT) and the
 * outlet's own map (ENetMapActivity). Each test opens a screen through the AppTest helpers and
 * clicks its views. It then either checks the Intent the click started or follows it into the next
 * screen. Lists, popups and details fill in after their screen opens, so reads of that content
 * wait first with Wait.until. The favourite and SMS tests also check the test server's member
 * records and outbox.
 */
package com.js12580.job.easyjob.view.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.js12580.AppTest;
import com.js12580.Wait;
import com.js12580.core.persistent.MemoryCache;
import com.js12580.easyjob.view.user.LoginACT;
import com.js12580.job.easyjob.R;
import com.js12580.job.easyjob.core.view.BaseView;
import com.js12580.job.easyjob.view.smap.ENetMapActivity;
import com.js12580.job.easyjob.view.smap.ServiceMap;
import com.mapabc.mapapi.map.MapView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class ServiceTest extends AppTest {

	/**
	 * Waits until the map holds exactly one child view, the popup a PoiOverlay adds, and some
	 * PoiOverlay among its overlays has count points. A screen that shows its markers but opens no
	 * popup never satisfies this.
	 */
	private static void markers(MapView map, int count) {
		Wait.until(count + " markers with a popup", () -> map.getChildCount() == 1
				&& map.getOverlays().stream().anyMatch(o -> o instanceof com.mapabc.mapapi.map.PoiOverlay
						&& ((com.mapabc.mapapi.map.PoiOverlay) o).size() == count));
	}

	/**
	 * Only the latest toast is compared, so if another toast follows the expected one before the
	 * condition is checked, the match is lost.
	 */
	private static void toast(String text) {
		Wait.until("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/**
	 * Waits for the area spinner to hold all 15 entries, because the tests select a city by
	 * position and position 2 must already be the entry whose code is 320100.
	 */
	private Search_serACT dialog() {
		Search_serACT dialog = open(Search_serACT.class);
		Spinner areas = dialog.findViewById(R.id.spinner1);
		Wait.until("the cities", () -> areas.getAdapter().getCount() == 15);
		return dialog;
	}

	@Test
	public void searchNeedsATypeAndSendsTheChosenCity() {
		Search_serACT dialog = dialog();
		dialog.findViewById(R.id.search).performClick();
		// Asserted right after the click without waiting, so the missing-type check must show its
		// toast during the click itself.
		assertEquals(dialog.getString(R.string.ser_search_leibie), ShadowToast.getTextOfLatestToast());
		Spinner areas = dialog.findViewById(R.id.spinner1);
		areas.setSelection(2);
		// The chosen city reaches dialog.code through the spinner's selection handling, which need
		// not have run when setSelection returns, hence the wait.
		Wait.until("the city chosen", () -> "320100".equals(dialog.code));
		// Picks the type whose search, as the extras below show, carries KeyType 40.
		dialog.findViewById(R.id.jigoulayout).performClick();
		((EditText) dialog.findViewById(R.id.tiaojian_edi)).setText("南京");
		dialog.findViewById(R.id.search).performClick();
		Intent map = started(ServiceMap.class);
		assertEquals("320100", map.getStringExtra("AreaCode"));
		assertEquals("40", map.getStringExtra("KeyType"));
		assertEquals("南京", map.getStringExtra("KeyWord"));
	}

	@Test
	public void aNearbySearchShowsItsOutletsOnTheMapAndInTheList() {
		// Seeds a position before the dialog opens for the nearby type (wdlayout) used below. x is
		// the longitude and y the latitude, the same pairing the next test sends as x and y
		// extras.
		MemoryCache.put("x", "118.7969");
		MemoryCache.put("y", "32.0603");
		Search_serACT dialog = dialog();
		dialog.findViewById(R.id.wdlayout).performClick();
		dialog.findViewById(R.id.search).performClick();
		ServiceMap map = follow(ServiceMap.class);
		MapView view = map.findViewById(R.id.geocode_MapView);
		// Two outlets are expected, with the popup opened on the first one.
		markers(view, 2);
		assertEquals("鼓楼区人才服务中心", ((TextView) view.getChildAt(0).findViewById(R.id.PoiName)).getText().toString());
		// The view with id favourite is the one that leads from the map to the outlet list.
		map.findViewById(R.id.favourite).performClick();
		SerListACT list = follow(SerListACT.class);
		ListView rows = list.findViewById(R.id.ser_list);
		// The list must show the same two outlets as the map.
		Wait.until("the nearby outlets", () -> rows.getChildCount() == 2);
		assertShown("玄武区就业服务站", rows);
		// Clicking the second row must open the details of outlet S02, so the rows keep the order
		// the ids are listed in.
		shadowOf(rows).performItemClick(1);
		assertEquals("S02", started(Service_xiangqingACT.class).getStringExtra("id"));
	}

	@Test
	public void theListOfAManualSearchKeepsItsPoint() {
		MemoryCache.put("searchM", "searchM");
		// Opens the map directly from the extras a search sends, with an x and y point added. The
		// list the map leads to must pass that point on as X and Y.
		ServiceMap map = open(ServiceMap.class, new Intent(app, ServiceMap.class).putExtra("KeyWord", "").putExtra("AreaCode", "0000000")
				.putExtra("KeyType", "30").putExtra("page", 1).putExtra("x", "118.7969").putExtra("y", "32.0603"));
		markers(map.findViewById(R.id.geocode_MapView), 2);
		map.findViewById(R.id.favourite).performClick();
		Intent list = started(SerListACT.class);
		assertEquals("118.7969", list.getStringExtra("X"));
		assertEquals("32.0603", list.getStringExtra("Y"));
	}

	@Test
	public void thePopupOpensTheDetailsWhichShowTheOutletAndItsMap() {
		MemoryCache.put("searchM", "searchM");
		MemoryCache.put("From_Ser", "fromSer");
		ServiceMap map = open(ServiceMap.class, new Intent(app, ServiceMap.class).putExtra("KeyWord", "").putExtra("AreaCode", "320100")
				.putExtra("KeyType", "40").putExtra("page", 1).putExtra("Flag", "Search_serACT"));
		MapView view = map.findViewById(R.id.geocode_MapView);
		markers(view, 2);
		// Clicking the popup, the map's only child view, opens the details of the outlet it shows.
		view.getChildAt(0).performClick();
		Service_xiangqingACT details = follow(Service_xiangqingACT.class);
		TextView name = details.findViewById(R.id.companyName);
		// Details fill in after the screen opens; an empty name means the reply has not been shown
		// yet.
		Wait.until("the details", () -> name.getText().length() > 0);
		assertEquals("南京职业技能鉴定中心", name.getText().toString());
		assertShown("所属区县：秦淮区", details.getWindow().getDecorView());
		assertShown("联系电话：025-83005005", details.getWindow().getDecorView());
		assertShown("职业技能培训与鉴定。", details.getWindow().getDecorView());
		// The map button opens the outlet's own map, which must show a single marker with its
		// popup.
		details.findViewById(R.id.map_imgbtn).performClick();
		ENetMapActivity outlet = follow(ENetMapActivity.class);
		MapView outletMap = outlet.findViewById(R.id.geocode_MapView);
		markers(outletMap, 1);
		assertEquals("南京职业技能鉴定中心", ((TextView) outletMap.getChildAt(0).findViewById(R.id.PoiName)).getText().toString());
	}

	/**
	 * Opens the details screen for the given outlet id and returns only once the name has been
	 * filled in.
	 */
	private Service_xiangqingACT details(String id) {
		Service_xiangqingACT details = open(Service_xiangqingACT.class, new Intent(app, Service_xiangqingACT.class).putExtra("id", id));
		Wait.until("the details", () -> ((TextView) details.findViewById(R.id.companyName)).getText().length() > 0);
		return details;
	}

	@Test
	public void aFailedDetailsReplyAndAnEmptyListPageCloseTheLoadingDialog() {
		// The id S99 is expected to get a failed reply. The wait passes only once BaseView reports
		// no loading dialog, so a failure must still hide it. The list part below does the same
		// for a keyword that matches nothing.
		open(Service_xiangqingACT.class, new Intent(app, Service_xiangqingACT.class).putExtra("id", "S99"));
		Wait.until("the details' dialog closed", () -> !BaseView.isShowing());
		open(SerListACT.class, new Intent(app, SerListACT.class).putExtra("Result", "Result").putExtra("Keyword", "无此机构")
				.putExtra("City", "320100").putExtra("KeyType", "30").putExtra("page", 1).putExtra("totalpage", 1));
		Wait.until("the list's dialog closed", () -> !BaseView.isShowing());
	}

	@Test
	public void savingAsksALoggedOutPersonToLogIn() {
		// The save button is clicked without logging in first, so the app must toast the login
		// prompt and start LoginACT.
		details("S01").findViewById(R.id.shoucang_btn).performClick();
		toast("请先登录");
		started(LoginACT.class);
	}

	@Test
	public void theOutletIsSavedAndSentByTheMember() {
		login();
		Service_xiangqingACT details = details("S01");
		details.findViewById(R.id.shoucang_btn).performClick();
		toast("机构收藏成功");
		// Reads the server's record of the member: the first saved outlet must be S01.
		assertEquals("S01", server.member(MEMBER).favServices.get(0).optString("ServId"));
		details.findViewById(R.id.msg_imgbtn).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(R.id.editText)).setText("13900000000");
		// The phone number typed in the dialog is sent with the positive button.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		toast("服务信息已发送");
		// get(0) assumes this is the first SMS the server's outbox holds, and the message must
		// begin with the outlet's name.
		assertTrue(server.outbox().get(0).text.startsWith("鼓楼区人才服务中心"));
	}
}
