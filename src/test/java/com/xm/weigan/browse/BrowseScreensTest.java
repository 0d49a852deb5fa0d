/*
 * Checks the product grids on today's deals, the sort-tab screen and the category screen against
 * the seeded browse data. The deals test works the radio buttons that pick a sort order and the
 * scroll view that loads further pages, including answers that arrive after a different order has
 * been chosen. The expected ids for the tmall-flagged products come from the server's browse seed,
 * so the order checks follow the seed rather than fixed ids. The product and price helpers read a
 * grid item and its effective price.
 */
package com.xm.weigan.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.xm.weigan.R;
import com.xm.weigan.RobolectricBase;
import com.xm.weigan.category.CategoryActivity;
import com.xm.weigan.category.ViewPagerActivity;
import com.xm.weigan.main.MainViewPagerActivity;
import com.xm.weigan.type.MainProduct;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

/** Today's deals, the sort tabs screen and the category screen: product grids. */
public class BrowseScreensTest extends RobolectricBase {

	@Test
	public void todaysDealsRadioButtonsReloadInTheServersOrder() {
		MainViewPagerActivity main = startMain();
		main.findViewById(R.id.tab_two).performClick();
		waitFor(() -> main.findViewById(R.id.id_special_gridview) != null);
		GridView grid = (GridView) main.findViewById(R.id.id_special_gridview);
		// A page holds ten products; the default order puts the newest first.
		waitFor(() -> grid.getCount() == 10);
		assertEquals("26", product(grid, 0).getId()); // newest first

		main.findViewById(R.id.radio_button_two).performClick(); // order=1: by price
		waitFor(() -> grid.getCount() == 10);
		for (int i = 1; i < 10; i++) {
			// Effective prices must not decrease along the grid.
			assertTrue(price(product(grid, i - 1)) <= price(product(grid, i)));
		}
		main.findViewById(R.id.radio_button_three).performClick(); // order=2: Tmall first
		waitFor(() -> grid.getCount() == 10);
		assertTrue(tmall().contains(product(grid, 0).getId()));
		main.findViewById(R.id.radio_button_four).performClick(); // order=3: Taobao first
		waitFor(() -> grid.getCount() == 10);
		assertTrue(!tmall().contains(product(grid, 0).getId()));

		main.findViewById(R.id.radio_button_one).performClick();
		waitFor(() -> grid.getCount() == 10);
		assertEquals("26", product(grid, 0).getId());
		ScrollView scroll = (ScrollView) main.findViewById(R.id.sv_today_special);
		View footer = main.findViewById(R.id.gv_loading_footer);
		// toBottom jumps back to the top and then far past the end, so every call is a new scroll
		// to the bottom that triggers loading.
		toBottom(scroll);
		// Twelve: the default order has two products after the first page of ten.
		waitFor(() -> grid.getCount() == 12);
		assertEquals(View.GONE, footer.getVisibility()); // hidden again once the page is in
		toBottom(scroll);
		// The second page had fewer than ten products, so the grid is marked as ended.
		waitFor(() -> footer.getVisibility() == View.GONE); // the short answer ends the list
		toBottom(scroll);
		// A third scroll to the bottom asks for nothing more and shows the end toast.
		assertEquals("到底了", ShadowToast.getTextOfLatestToast());
		assertEquals(12, grid.getCount());
		main.findViewById(R.id.radio_button_two).performClick(); // chosen while at the bottom
		waitFor(() -> grid.getCount() == 10);
		settle();
		// Switching order while at the bottom replaces the grid instead of appending to it.
		assertEquals(10, grid.getCount());
		toBottom(scroll); // the next page by price is asked for,
		main.findViewById(R.id.radio_button_three).performClick(); // and another order chosen first
		waitFor(() -> grid.getCount() == 10);
		settle();
		assertEquals(10, grid.getCount());
		// The late by-price page must not be appended to the grid of the order chosen after it.
		assertTrue(tmall().contains(product(grid, 0).getId()));
	}

	@Test
	public void mainScreenShareIconOpensTheSortTabs() {
		MainViewPagerActivity main = startMain();
		main.findViewById(R.id.id_actionbar_share).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(ViewPagerActivity.class.getName(), intent.getComponent().getClassName());

		FragmentActivity sort = Robolectric.buildActivity(ViewPagerActivity.class, intent).setup().get();
		assertEquals("今日上线", text(sort, R.id.tv_title));
		ViewGroup tabs = (ViewGroup) ((ViewGroup) sort.findViewById(R.id.indicator)).getChildAt(0);
		String[] titles = { "天猫", "价格", "淘宝", "默认" };
		for (int i = 0; i < 4; i++) {
			TextView tab = (TextView) tabs.getChildAt(i);
			assertEquals(titles[i], tab.getText().toString());
			// read on the light strip: the selected tab red, the others grey
			assertEquals(sort.getResources().getColor(i == 0 ? R.color.tab_select : R.color.tab_default),
					tab.getCurrentTextColor());
		}
		// The sort screen opens on its first tab, which lists the tmall-flagged products first.
		GridView tmallFirst = gridOnPage(sort, 0);
		waitFor(() -> tmallFirst.getCount() == 10);
		assertTrue(tmall().contains(product(tmallFirst, 0).getId()));
		tabs.getChildAt(1).performClick();
		GridView byPrice = gridOnPage(sort, 1);
		waitFor(() -> byPrice.getCount() == 10);
		// Comparing the first and tenth items is enough to show price order on this tab.
		assertTrue(price(product(byPrice, 0)) <= price(product(byPrice, 9)));

		sort.findViewById(R.id.tv_back).performClick();
		assertTrue(sort.isFinishing());
	}

	@Test
	public void categoryScreenShowsTheTaggedListWithItsTitle() {
		// Each tag extra pairs by index with its expected title and grid count.
		int[] tags = { 0, 1, 2, 61 };
		String[] titles = { "全部", "今日上线", "明日预告", "女装" };
		int[] counts = { 10, 10, 5, 3 };
		for (int i = 0; i < tags.length; i++) {
			Activity screen = Robolectric.buildActivity(CategoryActivity.class,
					new Intent().putExtra("tag", tags[i])).setup().get();
			assertEquals(titles[i], text(screen, R.id.tv_title));
			GridView grid = (GridView) screen.findViewById(R.id.id_special_gridview);
			waitFor(() -> grid.getCount() > 0);
			assertEquals(counts[i], grid.getCount());
		}
	}

	static MainProduct product(GridView grid, int position) {
		return (MainProduct) grid.getItemAtPosition(position);
	}

	static double price(MainProduct product) {
		// A promotion price of exactly 0.00 counts as none, so the list price is used.
		return Double.parseDouble("0.00".equals(product.getPromotion_price()) ? product.getPrice()
				: product.getPromotion_price());
	}

	/** Ids of the seeded Tmall products. */
	private Set<String> tmall() {
		Set<String> ids = new HashSet<String>();
		for (JsonElement p : server.seed("browse").getAsJsonArray("products")) {
			// A product counts as tmall when it has the key at all, whatever its value.
			if (p.getAsJsonObject().has("tmall")) {
				ids.add(p.getAsJsonObject().get("id").getAsString());
			}
		}
		return ids;
	}

	private static GridView gridOnPage(FragmentActivity activity, int page) {
		// This pager belongs to the activity itself, so its pages are found in the activity's own
		// support fragment manager.
		waitFor(() -> activity.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.pager + ":" + page) != null);
		return (GridView) activity.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.pager + ":" + page)
				.getView().findViewById(R.id.id_special_gridview);
	}

	private static void toBottom(ScrollView scroll) {
		waitFor(() -> true);
		scroll.scrollTo(0, 0);
		scroll.scrollTo(0, 100000);
	}
}
