/*
 * Exercises the seller advertising screens: looking up an application by ID, listing the logged-in
 * seller's registered products under status tabs, listing ad slots, and each screen's back button.
 * Tests that need a seller call loginAs before building the activity, which then loads from the
 * in-process server. Lists and results fill asynchronously, so every check on loaded data first
 * waits with waitFor. The cell helper reads only the first visible row, so list checks pair it
 * with a wait on getChildCount.
 */
package com.xm.weigan.advertise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.xm.weigan.R;
import com.xm.weigan.RobolectricBase;
import com.xm.weigan.main.MainViewPagerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Seller ads: look-up by Taobao ID, my registered products by status, my ad slots, back. */
public class AdvertiseTest extends RobolectricBase {

	/**
	 * Types into the ID field and taps search; callers then check the toast or wait for the
	 * result, because a lookup answers later.
	 */
	private static void lookUp(SearchAdvertiseActivity activity, String id) {
		((EditText) activity.findViewById(R.id.id_taobao)).setText(id);
		activity.findViewById(R.id.bt_search).performClick();
	}

	@Test
	public void lookUpRejectsAnEmptyOrWrongId() {
		SearchAdvertiseActivity activity = Robolectric.buildActivity(SearchAdvertiseActivity.class).setup().get();
		for (String empty : new String[] { "", "   " }) {
			// Resetting stops a toast left by the previous pass from satisfying this pass's check.
			ShadowToast.reset();
			lookUp(activity, empty);
			// Empty and blank IDs are rejected at once, without waiting for a request.
			assertEquals("请输入淘宝ID", ShadowToast.getTextOfLatestToast());
		}
		lookUp(activity, "12345");
		// An ID that passes the local check is refused only after the request, so this waits; the
		// result panel stays hidden.
		waitFor(() -> "请输入正确的ID".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(View.GONE, activity.findViewById(R.id.ad_search_result).getVisibility());
	}

	@Test
	public void lookUpShowsTheApplicationAndItsReview() {
		SearchAdvertiseActivity activity = Robolectric.buildActivity(SearchAdvertiseActivity.class).setup().get();
		// Surrounding spaces are expected to be trimmed before the lookup.
		lookUp(activity, " 40012345678 ");
		// The progress dialog shows while the request is in flight.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		waitFor(() -> activity.findViewById(R.id.ad_search_result).isShown());
		assertEquals("碎花雪纺连衣裙", text(activity, R.id.ad_kkk));
		assertEquals("59.00", text(activity, R.id.ad_price));
		assertEquals("女装", text(activity, R.id.ad_category));
		assertEquals("已排期，按时上架", text(activity, R.id.ad_message));
		assertEquals("审核通过", text(activity, R.id.ad_check));
		assertEquals("2025-01-01至2099-12-31", text(activity, R.id.ad_time));
		// Main-looper time is advanced 100 ms, within which the dialog is expected to close after
		// the result has appeared.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertTrue(!dialog.isShowing());

		lookUp(activity, "40012345681");
		waitFor(() -> "审核中".equals(text(activity, R.id.ad_check)));
		assertEquals("婴儿纯棉口水巾", text(activity, R.id.ad_kkk));
		// An application still under review leaves the time row INVISIBLE, which keeps its space
		// in the layout.
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.ad_show_time).getVisibility());
	}

	@Test
	public void myRegisteredProductsCountOnTheTabsAndListByStatus() {
		loginAs("1", "weigan@qq.com");
		ShowAdvertiseProductActivity activity = Robolectric.buildActivity(ShowAdvertiseProductActivity.class).setup()
				.get();
		assertEquals("你好:weigan@qq.com", text(activity, R.id.ad_hi));
		ListView list = (ListView) activity.findViewById(R.id.id_ad_listView);
		// Each tab label puts its count on a second line; these counts match seller 1's seeded
		// products.
		String[] tabs = { "全部\n5", "审核中\n2", "审核通过\n2", "审核未通过\n1", "上架\n1", "下架\n1" };
		int[] ids = { R.id.show_ad_01, R.id.show_ad_02, R.id.show_ad_03, R.id.show_ad_04, R.id.show_ad_05,
				R.id.show_ad_06 };
		// getChildCount above zero means rows have been laid out, not merely adapted, before cell
		// reads child 0.
		waitFor(() -> list.getCount() == 5 && list.getChildCount() > 0);
		for (int i = 0; i < 6; i++) {
			assertEquals(tabs[i], text(activity, ids[i]));
		}
		// newest first
		assertEquals("帆布双肩包", cell(list, R.id.it_ad_title));

		String[][] rows = { { "2", "帆布双肩包", "审核中" }, { "1", "北欧陶瓷马克杯", "审核未通过" },
				{ "1", "碎花雪纺连衣裙", "审核通过" }, { "1", "纯棉男士短袖T恤", "审核通过" } };
		// Indexes into ids for the under-review, rejected, on-shelf and off-shelf tabs, paired by
		// position with rows, which give the expected count, first title and status.
		int[] tab = { 1, 3, 4, 5 };
		for (int i = 0; i < rows.length; i++) {
			String[] row = rows[i];
			activity.findViewById(ids[tab[i]]).performClick();
			// Waiting on the first title as well as the count keeps a stale list of the same size
			// from passing.
			waitFor(() -> list.getCount() == Integer.parseInt(row[0]) && list.getChildCount() > 0
					&& row[1].equals(cell(list, R.id.it_ad_title)));
			assertEquals(row[2], cell(list, R.id.it_ad_status));
		}
		// a tab chosen before the previous tab's list came shows its own rows only
		activity.findViewById(ids[1]).performClick();
		// Tapping the rejected tab right after the under-review tab checks that the earlier tab's
		// late answer is not shown.
		activity.findViewById(ids[3]).performClick();
		waitFor(() -> list.getCount() > 0 && list.getChildCount() > 0);
		settle();
		// After settling, exactly the one rejected product must remain, with no rows mixed in from
		// the first tab.
		assertEquals(1, list.getCount());
		assertEquals("北欧陶瓷马克杯", cell(list, R.id.it_ad_title));
	}

	@Test
	public void aTabWithNoProductsStaysEmpty() {
		loginAs("2", "xiaoli@163.com");
		ShowAdvertiseProductActivity activity = Robolectric.buildActivity(ShowAdvertiseProductActivity.class).setup()
				.get();
		ListView list = (ListView) activity.findViewById(R.id.id_ad_listView);
		// Seller 2's default list shows one row, while the approved tab's count is zero.
		waitFor(() -> list.getChildCount() == 1);
		assertEquals("审核通过\n0", text(activity, R.id.show_ad_03));
		activity.findViewById(R.id.show_ad_03).performClick();
		waitFor(() -> list.getChildCount() == 0);
		assertEquals(0, list.getCount());
	}

	@Test
	public void comingBackShowsTheSameCountsAndRowsOnce() {
		loginAs("1", "weigan@qq.com");
		ActivityController<ShowAdvertiseProductActivity> products = Robolectric
				.buildActivity(ShowAdvertiseProductActivity.class).setup();
		ListView list = (ListView) products.get().findViewById(R.id.id_ad_listView);
		waitFor(() -> list.getCount() == 5);
		// Cycling through the lifecycle checks that coming back neither duplicates rows nor
		// changes the tab counts.
		products.pause().stop().restart().start().resume();
		settle();
		assertEquals(5, list.getCount());
		assertEquals("全部\n5", text(products.get(), R.id.show_ad_01));

		ActivityController<MyAdvertiseActivity> slots = Robolectric.buildActivity(MyAdvertiseActivity.class).setup();
		ListView slotList = (ListView) slots.get().findViewById(R.id.id_ad_listView);
		waitFor(() -> slotList.getCount() == 2);
		slots.pause().stop().restart().start().resume();
		settle();
		assertEquals(2, slotList.getCount());
	}

	private static String cell(ListView list, int id) {
		// Reads from child 0, the first visible row, which is position 0 only while the list is
		// unscrolled.
		return ((TextView) list.getChildAt(0).findViewById(id)).getText().toString();
	}

	@Test
	public void myAdSlotsListMoneyAndStatus() {
		loginAs("1", "weigan@qq.com");
		MyAdvertiseActivity activity = Robolectric.buildActivity(MyAdvertiseActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.id_ad_listView);
		waitFor(() -> list.getChildCount() == 2);
		View row = list.getChildAt(0);
		assertEquals("女装频道推荐位", ((TextView) row.findViewById(R.id.it_ad_title)).getText());
		// A slot's status shows the amount, a slash, then the review state.
		assertEquals("80/审核中", ((TextView) row.findViewById(R.id.it_ad_status)).getText());
		assertEquals("200/审核通过",
				((TextView) list.getChildAt(1).findViewById(R.id.it_ad_status)).getText());
	}

	@Test
	public void backFromEachReturnsToTheMainScreen() {
		loginAs("1", "weigan@qq.com");
		for (Class<? extends Activity> screen : java.util.Arrays.asList(SearchAdvertiseActivity.class,
				ShowAdvertiseProductActivity.class, MyAdvertiseActivity.class)) {
			Activity activity = Robolectric.buildActivity(screen).setup().get();
			activity.findViewById(R.id.tv_back).performClick();
			Intent intent = shadowOf(activity).getNextStartedActivity();
			assertEquals(MainViewPagerActivity.class.getName(), intent.getComponent().getClassName());
			// Each screen starts the main screen and finishes itself rather than relying on the
			// back stack.
			assertTrue(activity.isFinishing());
		}
	}
}
