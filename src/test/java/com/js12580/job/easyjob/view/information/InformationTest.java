/*
 * Covers the information section: the InformationActivity home with its city gallery and five
 * expandable groups, an item's detail screen, a category's paged list with pull-to-load, and the
 * login checks. home() puts the city into MemoryCache, opens the screen and returns only once the
 * loading dialog is gone, five groups are drawn and the gallery shows a white selection. That way
 * each test starts from a loaded home. The helper open() keeps redrawing a group until its item
 * appears, and item() waits until an item's content is filled.
 */
package com.js12580.job.easyjob.view.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ExpandableListView;
import android.widget.Gallery;
import android.widget.TextView;

import com.js12580.AppTest;
import com.js12580.Views;
import com.js12580.Wait;
import com.js12580.core.persistent.MemoryCache;
import com.js12580.easyjob.view.user.LoginACT;
import com.js12580.easyjob.view.user.ShouCangInfo;
import com.js12580.job.easyjob.R;
import com.js12580.job.easyjob.core.view.BaseView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class InformationTest extends AppTest {

	private InformationActivity home(String city) {
		// Put before opening so the home starts on that city.
		MemoryCache.put("city_name", city);
		InformationActivity home = open(InformationActivity.class);
		ExpandableListView groups = home.findViewById(R.id.list);
		// the loading dialog goes once the offers have come
		Wait.until("the five groups", () -> !BaseView.isShowing() && groups.getChildCount() == 5);
		// the city gallery settles on the fix city, marked white, before a person opens a group
		Gallery cities = home.findViewById(R.id.jsCityName);
		Wait.until("the city settled", () -> cities.getSelectedView() != null
				&& ((TextView) cities.getSelectedView()).getCurrentTextColor() == android.graphics.Color.WHITE);
		return home;
	}

	/**
	 * Opens a group and waits until it shows the given item. Only the first group's reply rebuilds the
	 * list, so rows drawn before their own group's reply stay blank until a person opens it again.
	 */
	private static void open(ExpandableListView groups, int group, String item) {
		groups.expandGroup(group);
		Wait.until("the item " + item, () -> {
			if (Views.texts(groups).contains(item)) {
				return true;
			}
			// Collapsing and expanding redraws the group's rows, which then pick up a reply that
			// has come in; each failed check repeats this.
			groups.collapseGroup(group);
			groups.expandGroup(group);
			return false;
		}, () -> Views.texts(groups).toString());
	}

	@Test
	public void homeShowsTheGroupsOfTheFixCityAndATitleOpensItsItem() {
		InformationActivity home = home("南京市");
		assertEquals("南京市", ((TextView) ((Gallery) home.findViewById(R.id.jsCityName)).getSelectedView()).getText().toString());
		ExpandableListView groups = home.findViewById(R.id.list);
		// All five group titles must be drawn; on failure the message lists what is shown.
		assertTrue(Views.texts(groups).toString(), Views.texts(groups).containsAll(java.util.List.of("招聘信息", "校园招聘", "面试技巧", "培训信息", "政策法规")));
		open(groups, 2, "面试时如何介绍自己");
		open(groups, 0, "南京市第1期综合招聘会");
		// Flat position 1 is the row under the header of expanded group 0, whose item id is N001.
		groups.performItemClick(groups.getChildAt(1), 1, 0);
		assertEquals("N001", started(Information_details_title_Activity.class).getStringExtra("ItemId"));
	}

	@Test
	public void pickingAnotherCityReloadsTheOffers() {
		InformationActivity home = home("南京市");
		ExpandableListView groups = home.findViewById(R.id.list);
		Gallery cities = home.findViewById(R.id.jsCityName);
		// Position 4 is the city whose offers, Suzhou's, are checked below.
		cities.setSelection(4);
		// the gallery marks a city white once the choice has settled
		Wait.until("the city taken", () -> cities.getSelectedItemPosition() == 4 && cities.getSelectedView() != null
				&& ((TextView) cities.getSelectedView()).getCurrentTextColor() == android.graphics.Color.WHITE);
		// Clicking the group 0 header at flat position 0 expands it with the new city's offers.
		groups.performItemClick(groups.getChildAt(0), 0, 0);
		Wait.until("Suzhou's offers", () -> Views.texts(groups).contains("苏州市第1期专场招聘会"));
		assertShown("苏州市第2期专场招聘会", groups);
		// Nanjing's offers must be gone, not merely joined by Suzhou's.
		assertFalse(Views.texts(groups).contains("南京市第1期综合招聘会"));
	}

	@Test
	public void aCityWithNoOffersSaysSo() {
		InformationActivity home = home("宿迁市");
		// For a city with no offers, group 0 shows the empty-list text as an item.
		open(home.findViewById(R.id.list), 0, home.getString(R.string.job_exlistview_null));
	}

	/**
	 * Opens an item's detail screen by its id and waits until the content view has text.
	 */
	private Information_details_title_Activity item(String id) {
		Information_details_title_Activity item = open(Information_details_title_Activity.class,
				new Intent(app, Information_details_title_Activity.class).putExtra("ItemId", id));
		Wait.until("the item", () -> ((TextView) item.findViewById(R.id.tv_content)).getText().length() > 0);
		return item;
	}

	@Test
	public void anItemShowsItsTitleAndDecodedContentAndIsSaved() {
		login();
		Information_details_title_Activity item = item("N002");
		assertEquals("南京市第2期综合招聘会", ((TextView) item.findViewById(R.id.tv_title)).getText().toString());
		// The content is shown decoded and begins with the title followed by a full stop.
		assertTrue(((TextView) item.findViewById(R.id.tv_content)).getText().toString().startsWith("南京市第2期综合招聘会。"));
		item.findViewById(R.id.job_info_fav).performClick();
		Wait.until("the toast", () -> "资讯收藏成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("N002", server.member(MEMBER).favNews.get(0).optString("ItemId"));
		// The folder opens the saved items because login() ran first.
		item.findViewById(R.id.folder).performClick();
		started(ShouCangInfo.class);
	}

	@Test
	public void theFolderAsksALoggedOutPersonToLogIn() {
		item("N001").findViewById(R.id.folder).performClick();
		started(LoginACT.class);
	}

	@Test
	public void aCategoryListsItsTitlesTwentyAtATimeAndMoreOnPull() {
		InformationActivity home = home("南京市");
		home.findViewById(R.id.image1).performClick();
		Information_details_Activity category = follow(Information_details_Activity.class);
		CustomListView list = category.findViewById(R.id.details_imagebtn_list);
		// 21 counts the 20 titles of the first page plus one extra row of the list.
		Wait.until("the first page", () -> list.getCount() == 21 && list.getChildCount() > 0);
		assertShown("南京市第1期综合招聘会", list);
		// Scrolls to the end first so the drag starts on the list's last rows.
		scrollToEnd(list);
		long now = SystemClock.uptimeMillis();
		// a finger drags the end of the list up and lets go
		list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 400, 0));
		// Twelve MOVE events step y from 380 down to 160 by 20, with times of 400 - y ms: from 20
		// ms up to 240 ms, before UP at 300 ms.
		for (int y = 380; y >= 160; y -= 20) {
			list.dispatchTouchEvent(MotionEvent.obtain(now, now + 400 - y, MotionEvent.ACTION_MOVE, 50, y, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(now, now + 300, MotionEvent.ACTION_UP, 50, 160, 0));
		// the category's 28 items of all cities: 20, then 8 more
		Wait.until("the second page", () -> list.getCount() == 29);
		scrollToEnd(list);
		// Past the last page, the list shows its finish text.
		Wait.until("the end", () -> Views.texts(list).contains(category.getString(R.string.job_listview_finish)));
		assertShown("苏州市第3期专场招聘会", list);
		// Scrolls up in 500 px steps until the first row is at the top, so child 0 is the first
		// title.
		Wait.until("the top", () -> {
			list.scrollListBy(-500);
			return list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= 0;
		});
		list.getChildAt(0).performClick();
		assertEquals("N001", started(Information_details_title_Activity.class).getStringExtra("ItemId"));
	}

	private static void scrollToEnd(CustomListView list) {
		// Scrolls 500 px before each check until the last position is visible.
		Wait.until("the end of the list", () -> {
			list.scrollListBy(500);
			return list.getLastVisiblePosition() == list.getCount() - 1;
		});
	}

	@Test
	public void theCategorysMemberTabAsksALoggedOutPersonToLogIn() {
		// NameTitle carries a string resource id, which the title bar shows as text; jiekouID is
		// 13.
		Information_details_Activity category = open(Information_details_Activity.class, new Intent(app, Information_details_Activity.class)
				.putExtra("NameTitle", R.string.job_info_law_title).putExtra("jiekouID", "13"));
		assertShown(category.getString(R.string.job_info_law_title), category.findViewById(R.id.title_bar));
		category.findViewById(R.id.member).performClick();
		started(LoginACT.class);
	}
}
