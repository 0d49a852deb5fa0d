/*
 * Tests the free-shipping and ranked list tabs of the main screen and the product page a row
 * opens. openTab starts the main screen, picks a bottom tab and waits for its list view, storing
 * the activity in the main field that the other helpers read. listOnPage reaches a free-shipping
 * page's list through the host fragment's child fragment manager, using the android:switcher tag
 * form that FragmentPagerAdapter gives its pages. Lists load page by page with a trailing
 * loading-footer row, which is why scrollToEnd expects one item more than the product total and
 * why a tap on the last position must open nothing.
 */
package com.xm.weigan.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.xm.weigan.R;
import com.xm.weigan.RobolectricBase;
import com.xm.weigan.category.CategoryActivity;
import com.xm.weigan.customview.ListviewToTopButton;
import com.xm.weigan.customview.ToTopButton;
import com.xm.weigan.http.ShowWeb;
import com.xm.weigan.main.MainViewPagerActivity;
import com.xm.weigan.type.MainProduct;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import shop.ShopServer;

/** The main screen's list tabs: free shipping, Tmall, and the product page they open. */
public class BrowseListsTest extends RobolectricBase {

	/**
	 * Set by openTab; every helper and test here works on this instance.
	 */
	private MainViewPagerActivity main;

	@Test
	public void freeShippingTabsListWithinTheirPriceCapsPageByPage() {
		openTab(R.id.tab_three);
		ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.indicator)).getChildAt(0);
		// The third free-shipping tab carries the 29.9 cap in its label.
		assertEquals("29块9", ((TextView) tabs.getChildAt(2)).getText().toString());
		// caps and totals pair with tabs by index: every product on a tab must cost at most its
		// cap, and the tab holds that many products in all.
		double[] caps = { 9.9, 19.9, 29.9 };
		int[] totals = { 7, 15, 21 };
		for (int tab = 0; tab < 3; tab++) {
			tabs.getChildAt(tab).performClick();
			ListView list = listOnPage(tab);
			waitFor(() -> list.getCount() > 1);
			// All pages are loaded before the prices are read, so later pages are checked too.
			scrollToEnd(list, totals[tab]);
			for (int i = 0; i < totals[tab]; i++) {
				double price = Double.parseDouble(price((MainProduct) list.getItemAtPosition(i)));
				assertTrue(price + " > " + caps[tab], price <= caps[tab]);
			}
		}
		// chosen again, the tab shows the page it was left on, loaded afresh
		main.findViewById(R.id.tab_one).performClick();
		waitFor(() -> ((ViewGroup) main.findViewById(R.id.points)).getChildCount() > 0);
		main.findViewById(R.id.tab_three).performClick();
		waitFor(() -> main.findViewById(R.id.pager) != null);
		// Returning to the tab puts the pager back on the page left, index 2.
		assertEquals(2, ((ViewPager) main.findViewById(R.id.pager)).getCurrentItem());
		ListView again = listOnPage(2);
		// A count of 11 rather than the 22 reached earlier shows the page was loaded again from
		// its first page.
		waitFor(() -> again.getCount() == 11);
	}

	@Test
	public void productTapOpensItsPageInShowWeb() {
		openTab(R.id.tab_three);
		ListView list = listOnPage(0);
		waitFor(() -> list.getChildCount() > 1);
		MainProduct product = (MainProduct) list.getItemAtPosition(1);
		// performItemClick takes the row view, its position and its id; row 1 is a product, not
		// the footer.
		list.performItemClick(list.getChildAt(1), 1, 1);
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(ShowWeb.class.getName(), intent.getComponent().getClassName());

		ShowWeb web = Robolectric.buildActivity(ShowWeb.class, intent).setup().get();
		assertEquals(product.getTitle(), ((TextView) web.findViewById(R.id.tv_title)).getText());
		assertEquals(product.getClick_url(),
				shadowOf((WebView) web.findViewById(R.id.id_webview)).getLastLoadedUrl());
		assertTrue(web.findViewById(R.id.web_view_share).isShown());
		web.findViewById(R.id.tv_back).performClick();
		assertTrue(web.isFinishing());
	}

	@Test
	public void aTapOnTheLoadingFooterOpensNothing() {
		openTab(R.id.tab_three);
		ListView nine = listOnPage(0);
		waitFor(() -> nine.getChildCount() > 1);
		// The last position is the footer row; tapping it must start no activity.
		nine.performItemClick(null, nine.getCount() - 1, 0);
		assertEquals(null, shadowOf(main).getNextStartedActivity());
		openTab(R.id.tab_four);
		// The ranked tab uses the same list id, so it is found directly on the main screen.
		ListView tmall = (ListView) main.findViewById(R.id.id_nine_listView);
		waitFor(() -> tmall.getChildCount() > 1);
		tmall.performItemClick(null, tmall.getCount() - 1, 0);
		assertEquals(null, shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void tmallListIsRankedWithStruckOriginalPrice() {
		openTab(R.id.tab_four);
		ListView list = (ListView) main.findViewById(R.id.id_nine_listView);
		waitFor(() -> list.getChildCount() > 1);
		for (int i = 0; i < 2; i++) {
			View row = list.getChildAt(i);
			MainProduct product = (MainProduct) list.getItemAtPosition(i);
			// Rank numbers start at 1 for the first row.
			assertEquals(String.valueOf(i + 1), text(row, R.id.listitem_count));
			TextView original = (TextView) row.findViewById(R.id.listitem_price);
			assertEquals("¥" + product.getPrice(), original.getText().toString());
			// The list price is struck through, and beside it the effective price shows, using the
			// same promotion rule as price.
			assertTrue((original.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
			assertEquals("¥" + price(product), text(row, R.id.listitem_promotion_price));
			assertEquals("销量:" + product.getVolume() + "件", text(row, R.id.listitem_sales));
		}
		// The ranked list holds nine products in all.
		scrollToEnd(list, 9);
	}

	@Test
	public void scrollingUpShowsTheToTopButtonWhichScrollsTheListUp() {
		openTab(R.id.tab_three);
		ListView list = listOnPage(1);
		waitFor(() -> list.getChildCount() > 1);
		ViewGroup listParent = (ViewGroup) list.getParent();
		// The to-top button is taken as the list parent's last child, so adding views after it in
		// the layout would break this lookup.
		View button = listParent.getChildAt(listParent.getChildCount() - 1);
		assertTrue(button instanceof ListviewToTopButton);
		assertEquals(View.INVISIBLE, button.getVisibility());
		// The button appears only on an upward scroll: moving down to row 6 and then back up to
		// row 3 shows it.
		list.setSelection(6);
		waitFor(() -> list.getFirstVisiblePosition() == 6);
		list.setSelection(3);
		waitFor(() -> button.getVisibility() == View.VISIBLE);
		button.performClick();
		// Allows up to 40 steps of 50 ms of main-looper time for the animated scroll to reach the
		// top.
		for (int i = 0; i < 40 && list.getFirstVisiblePosition() > 0; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
		assertEquals(0, list.getFirstVisiblePosition());

		// the grids' ScrollController does the same over their scroll view
		Activity screen = Robolectric.buildActivity(CategoryActivity.class).setup().get();
		ScrollView scroll = (ScrollView) screen.findViewById(R.id.sv_today_special);
		waitFor(() -> ((GridView) screen.findViewById(R.id.id_special_gridview)).getCount() == 10);
		ViewGroup parent = (ViewGroup) scroll.getParent();
		View toTop = parent.getChildAt(parent.getChildCount() - 1);
		assertTrue(toTop instanceof ToTopButton);
		// Scrolling down to 300 keeps the button hidden; moving back up to 200 shows it.
		scroll.scrollTo(0, 300);
		assertEquals(View.INVISIBLE, toTop.getVisibility());
		scroll.scrollTo(0, 200);
		assertEquals(View.VISIBLE, toTop.getVisibility());
		toTop.performClick();
		// The canvas serves only as a drawing target in the loop below.
		Canvas frame = new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888));
		for (int i = 0; i < 40 && scroll.getScrollY() > 0; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			screen.getWindow().getDecorView().draw(frame); // a frame runs the smooth scroll
		}
		assertEquals(0, scroll.getScrollY());
	}

	@Test
	public void failedLoadOffersARetryThatLoadsThePage() throws Exception {
		// Every tmall request throws, so the tab's first load fails and offers a retry.
		server.on("tmall", req -> {
			throw new IllegalStateException("down");
		});
		openTab(R.id.tab_four);
		// the home tab's progress dialog came first, so wait for the toast that comes with the retry
		waitFor(() -> "连接失败".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("是否重新连接", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		// The new server must be in place before the retry is tapped, because the tap sends the
		// request.
		server = ShopServer.start(); // a fresh server that answers again
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ListView list = (ListView) main.findViewById(R.id.id_nine_listView);
		// Ten items: the nine products plus the footer row.
		waitFor(() -> list.getCount() == 10);
	}

	private void openTab(int tab) {
		main = startMain();
		main.findViewById(tab).performClick();
		// Both the free-shipping and ranked tabs contain this list id, so its presence marks the
		// tab's content as created.
		waitFor(() -> main.findViewById(R.id.id_nine_listView) != null);
	}

	/** The list on the free shipping pager's page. */
	private ListView listOnPage(int page) {
		Fragment host = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
		String tag = "android:switcher:" + R.id.pager + ":" + page;
		// A page the pager has not yet created returns null here, hence the wait.
		waitFor(() -> host.getChildFragmentManager().findFragmentByTag(tag) != null);
		return (ListView) host.getChildFragmentManager().findFragmentByTag(tag).getView()
				.findViewById(R.id.id_nine_listView);
	}

	/** Shows the last row until the list holds all the products. */
	private static void scrollToEnd(ListView list, int total) {
		// count - 1 leaves out the footer; each pass selects the last row to request the next page
		// and waits until the count grows.
		while (list.getCount() - 1 < total) {
			int count = list.getCount();
			list.setSelection(count - 1);
			waitFor(() -> list.getCount() > count);
		}
		// For total 7, the loop ends at count 8; selecting position 7 shows the footer, and the
		// count must then stay at 8, with no further page added.
		list.setSelection(total);
		waitFor(() -> true);
		assertEquals(total + 1, list.getCount());
	}

	private static String price(MainProduct product) {
		// A promotion price of exactly 0.00 means there is no promotion, so the list price
		// applies.
		return "0.00".equals(product.getPromotion_price()) ? product.getPrice()
				: product.getPromotion_price();
	}
}
