/*
 * Covers the job search flow: SearchActivity's filter dialogs, the JobMapActivity results map with
 * its marker popup and page gallery, EmapListActivity showing the same results as rows, and the
 * map's tool bar. search() rebuilds the intent SearchActivity would send, so map tests can skip
 * the dialog. Because search() reads the cached x and y when it is called, nearby tests put those
 * coordinates into MemoryCache first. markers() waits for the results on the MapView and returns
 * the first PoiOverlay. popupName() reads the popup that sits as the map's first child view.
 */
package com.js12580.job.easyjob.view.emap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ListView;
import android.widget.TextView;

import com.js12580.AppTest;
import com.js12580.Wait;
import com.js12580.core.persistent.MemoryCache;
import com.js12580.easyjob.view.user.LoginACT;
import com.js12580.job.easyjob.R;
import com.js12580.job.easyjob.view.information.InformationActivity;
import com.js12580.job.easyjob.view.more.MoreActivity;
import com.js12580.job.easyjob.view.search.SearchActivity;
import com.js12580.job.easyjob.view.smap.ServiceMap;
import com.mapabc.mapapi.map.MapView;
import com.mapabc.mapapi.map.PoiOverlay;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class JobSearchTest extends AppTest {

	/** The intent that SearchActivity builds, with what its dialogs give. */
	private Intent search(String city, String function, String function2, String keyword, String type) {
		// Seeds the two cache entries a search from SearchActivity leaves behind, before the map
		// activity is opened.
		MemoryCache.put("search", "search");
		MemoryCache.put("From_Search", "From_Search");
		// Trade and Date are always blank and page starts at 1; X and Y are whatever the cache
		// holds at this moment, null if nothing was put.
		return new Intent(app, JobMapActivity.class).putExtra("SearchType", type).putExtra("Keyword", keyword)
				.putExtra("City", city).putExtra("Trade", "").putExtra("Function", function).putExtra("Function2", function2)
				.putExtra("Date", "").putExtra("page", 1).putExtra("Flag", "SearchActivity")
				.putExtra("X", (String) MemoryCache.get("x")).putExtra("Y", (String) MemoryCache.get("y"));
	}

	/**
	 * Opens the field's choice dialog with a click, then picks the item at that position from the
	 * latest alert dialog.
	 */
	private static void choose(View button, int item) {
		button.performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
	}

	/**
	 * Waits for a PoiOverlay among the overlays and at least one child view, then returns the
	 * first such overlay; when run inside another wait it is re-evaluated on each check.
	 */
	private static PoiOverlay markers(JobMapActivity map) {
		MapView view = map.findViewById(R.id.geocode_MapView);
		Wait.until("the markers", () -> view.getOverlays().stream().anyMatch(o -> o instanceof PoiOverlay) && view.getChildCount() > 0);
		return (PoiOverlay) view.getOverlays().stream().filter(o -> o instanceof PoiOverlay).findFirst().get();
	}

	/**
	 * Does not wait, so call markers first; child 0 of the MapView is the popup view.
	 */
	private static String popupName(JobMapActivity map) {
		MapView view = map.findViewById(R.id.geocode_MapView);
		return ((TextView) view.getChildAt(0).findViewById(R.id.PoiName)).getText().toString();
	}

	@Test
	public void searchDialogSendsTheChosenFiltersToTheJobMap() {
		SearchActivity dialog = open(SearchActivity.class);
		// tradeList is static on SearchActivity and holds 5 entries once the areas and industries
		// have loaded.
		Wait.until("the areas and industries", () -> SearchActivity.tradeList.size() == 5);
		// Area item 2 shows 南京市, which the intent below carries as City 320100.
		choose(dialog.findViewById(R.id.area), 2);
		assertEquals("南京市", ((TextView) dialog.findViewById(R.id.area)).getText().toString());
		// Picking function 1 loads its sub-categories; function2 then shows 会计, and the intent
		// carries Function 20 and Function2 2001.
		choose(dialog.findViewById(R.id.function1), 1);
		Wait.until("the sub-categories", () -> "会计".contentEquals(((TextView) dialog.findViewById(R.id.function2)).getText()));
		// Date item 2 is sent as 7.
		choose(dialog.findViewById(R.id.date), 2);
		// The company-key row is clicked before typing; with the keyword set, the intent carries
		// SearchType 2.
		dialog.findViewById(R.id.companyKeyLayout).performClick();
		EditText key = dialog.findViewById(R.id.keyEdit);
		key.setText("秦淮财务咨询公司有限责任公司");
		// The field caps input at 10 characters, so the 14-character name is cut to 10.
		assertEquals(10, key.getText().length());
		key.setText("秦淮");
		dialog.findViewById(R.id.search).performClick();
		Intent map = started(JobMapActivity.class);
		assertEquals("320100", map.getStringExtra("City"));
		assertEquals("20", map.getStringExtra("Function"));
		assertEquals("2001", map.getStringExtra("Function2"));
		assertEquals("7", map.getStringExtra("Date"));
		assertEquals("2", map.getStringExtra("SearchType"));
		assertEquals("秦淮", map.getStringExtra("Keyword"));
	}

	@Test
	public void jobMapShowsTheResultsAndItsPopupOpensTheCompany() {
		// City 320100 with function 20 gives four results.
		JobMapActivity map = open(JobMapActivity.class, search("320100", "20", "", "", "1"));
		assertEquals(4, markers(map).size());
		// The popup opens on the first result's company.
		assertEquals("秦淮财务咨询公司", popupName(map));
		MapView view = map.findViewById(R.id.geocode_MapView);
		// Clicking the popup opens that company's details under the map keys.
		view.getChildAt(0).performClick();
		Intent details = started(EMapActivity.class);
		assertEquals("C02", details.getStringExtra("mapCorpId"));
		assertEquals("from_emap_activity", details.getStringExtra("from_where"));
	}

	@Test
	public void aPageChosenInTheGalleryIsAskedFor() {
		JobMapActivity map = open(JobMapActivity.class, search("320100", "", "", "", "1"));
		// Without a function there are 14 results: a first page of 10 and a second of 4, hence two
		// gallery entries.
		assertEquals(10, markers(map).size());
		long started = System.currentTimeMillis();
		Gallery pages = map.findViewById(R.id.search_list_gallery);
		assertEquals(2, pages.getCount());
		String first = popupName(map);
		// a person looks at the first page a while before choosing the next
		Wait.until("a look at page 1", () -> System.currentTimeMillis() > started + 3000);
		pages.setSelection(1);
		// Idling the main looper for three seconds lets delayed work posted by the selection run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Wait.until("page 2", () -> markers(map).size() == 4);
		// The popup now names a result of the second page rather than the first.
		assertTrue(!first.equals(popupName(map)));
	}

	@Test
	public void aSearchWithNoResultShowsItsAlert() {
		JobMapActivity map = open(JobMapActivity.class, search("320100", "", "", "没有这个职位", "1"));
		// The alert can come after opening, so the wait checks both that a dialog exists and what
		// its message says.
		Wait.until("the alert", () -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& map.getString(R.string.no_result_job).equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
		// With no results the page gallery is hidden but keeps its space, INVISIBLE rather than
		// GONE.
		assertEquals(View.INVISIBLE, map.findViewById(R.id.search_list_gallery).getVisibility());
	}

	@Test
	public void nearbySearchesAroundTheDevicesFix() {
		// The device location is put before search() copies it into X and Y.
		MemoryCache.put("x", "118.7969");
		MemoryCache.put("y", "32.0603");
		// With city 0000 the search runs around the location, and its ten markers fit one gallery
		// page.
		JobMapActivity map = open(JobMapActivity.class, search("0000", "", "", "", "1"));
		// the jobs of the three companies within 3000 m of the fix
		assertEquals(10, markers(map).size());
		assertEquals(1, ((Gallery) map.findViewById(R.id.search_list_gallery)).getCount());
	}

	@Test
	public void manualAreaWaitsForALongPressAndSearchesAroundIt() {
		MemoryCache.put("x", "118.7969");
		MemoryCache.put("y", "32.0603");
		// City 0000000 makes the map ask for an area, so the hint toast comes before any search.
		JobMapActivity map = open(JobMapActivity.class, search("0000000", "", "", "", "1"));
		Wait.until("the hint", () -> map.getString(R.string.longPress_toast).equals(ShadowToast.getTextOfLatestToast()));
		MapView view = map.findViewById(R.id.geocode_MapView);
		long now = SystemClock.uptimeMillis();
		// A long press at the map's centre: down, one second of looper time, then up at the same
		// point with an event time 1000 ms later.
		float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 1000, MotionEvent.ACTION_UP, x, y, 0));
		// The pressed point's latitude must be within 1000 E6 units, 0.001 degree, of 32.0603,
		// which is 32060300 in E6.
		assertEquals(32060300, map.locPoint.getLatitudeE6(), 1000);
		assertEquals(10, markers(map).size());
	}

	@Test
	public void theListShowsTheSameSearchAndARowOpensTheJob() {
		JobMapActivity map = open(JobMapActivity.class, search("320100", "20", "", "", "1"));
		// Called only for its wait, so the map's results are in before the list is opened.
		markers(map);
		map.findViewById(R.id.favourite).performClick();
		EmapListActivity list = follow(EmapListActivity.class);
		ListView rows = list.findViewById(R.id.job_list);
		Wait.until("the rows", () -> rows.getAdapter().getCount() == 4);
		// The third argument builds the failure text, giving the drawn row count and list height
		// if the rows never appear.
		Wait.until("the rows drawn", () -> rows.getChildCount() == 4, () -> rows.getChildCount() + " rows, height " + rows.getHeight());
		assertShown("会计", rows);
		shadowOf(rows).performItemClick(0);
		Intent job = started(EMapActivity.class);
		assertEquals("from_emap_list_activity", job.getStringExtra("from_where"));
		// resultList is static on EmapListActivity; the job id of row 0 is passed as ListJobId.
		assertEquals(EmapListActivity.resultList.get(0).getJobId(), job.getStringExtra("ListJobId"));
		list.findViewById(R.id.map).performClick();
		// Going back to the map from the list marks the intent with Flag EmapList instead of
		// SearchActivity.
		assertEquals("EmapList", started(JobMapActivity.class).getStringExtra("Flag"));
	}

	@Test
	public void toolBarOpensTheOtherParts() {
		JobMapActivity map = open(JobMapActivity.class, search("320100", "", "", "", "1"));
		map.findViewById(R.id.jobService).performClick();
		started(ServiceMap.class);
		map.findViewById(R.id.jobInfo).performClick();
		started(InformationActivity.class);
		map.findViewById(R.id.more).performClick();
		started(MoreActivity.class);
		map.findViewById(R.id.member).performClick();
		// No login is stored in this test, so the member button opens LoginACT.
		started(LoginACT.class);
		map.findViewById(R.id.map_search_button).performClick();
		started(SearchActivity.class);
	}
}
