/*
 * Exercises the points shop. JifenExchangeActivity shows one gift grid per category tab, and a
 * gift's 兑换 opens ExchangelActivity with the user's profile filled in. Confirming the form spends
 * points and stock on the fake server and adds a row to the exchange history. grid() waits for a
 * tab's page and first load, gift() finds a row by title, and exchange() chains these into a
 * filled form. huan() reads a category's list straight from the server to check stock, and server
 * failures must pass without a toast or dialog.
 */
package com.xm.weigan.points;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.xm.weigan.R;
import com.xm.weigan.RobolectricBase;
import com.xm.weigan.main.MainViewPagerActivity;
import com.xm.weigan.userInfo.ExchangeHistoryActivity;
import com.xm.weigan.userInfo.ExchangelActivity;
import com.xm.weigan.userInfo.JifenExchangeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.nio.charset.StandardCharsets;

public class PointsExchangeTest extends RobolectricBase {

	/** The gift grid of one category tab, once its first page has come. */
	private static GridView grid(FragmentActivity shop, int tab, int count) {
		// The category pager lives in the fragment in fragment_container, so its pages are child
		// fragments of that host.
		Fragment host = shop.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
		String tag = "android:switcher:" + R.id.pager + ":" + tab;
		// A tab's fragment and its view appear only once the pager has built that page, which can
		// be later than the tab click.
		waitFor(() -> host.getChildFragmentManager().findFragmentByTag(tag) != null
				&& host.getChildFragmentManager().findFragmentByTag(tag).getView() != null);
		GridView grid = (GridView) host.getChildFragmentManager().findFragmentByTag(tag).getView()
				.findViewById(R.id.id_special_gridview);
		// Waits for exactly count rows, so the caller's count also checks the page size.
		waitFor(() -> grid.getAdapter().getCount() == count);
		return grid;
	}

	private static View gift(GridView grid, String title) {
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			// Rows are built fresh through the adapter, so rows off screen can be matched too.
			View row = grid.getAdapter().getView(i, null, grid);
			if (text(row, R.id.gv_jifen_product_title).equals(title)) {
				return row;
			}
		}
		throw new AssertionError(title);
	}

	private static Activity start(Class<? extends Activity> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Taps the gift's 兑换 and fills the exchange form that opens, with the name given. */
	private static ExchangelActivity exchange(FragmentActivity shop, GridView grid, String title, String name) {
		gift(grid, title).findViewById(R.id.id_exchange).performClick();
		ExchangelActivity form = (ExchangelActivity) start(ExchangelActivity.class, shadowOf(shop).getNextStartedActivity());
		// The phone field is filled from the profile request; waiting for it ensures the profile
		// has arrived before the name is typed.
		waitFor(() -> text(form.getWindow().getDecorView(), R.id.id_ex_tel).length() > 0);
		((TextView) form.findViewById(R.id.id_ex_name)).setText(name);
		return form;
	}

	private String huan(String cid) throws Exception {
		// Reads page 1 of one category's gift list directly from the fake server, past the app, to
		// see stored points and stock.
		try (InputStream in = new URL("http://www.shop.example/index.php?mod=phone&act=huan&cid=" + cid + "&page=1").openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	@Test
	public void shopShowsCategoryTabsAndTheirGifts() {
		loginAs("1", "weigan@qq.com");
		MainViewPagerActivity main = startMain();
		main.findViewById(R.id.tab_five).performClick();
		waitFor(() -> main.findViewById(R.id.id_jifen_exchange) != null);
		main.findViewById(R.id.id_jifen_exchange).performClick();
		FragmentActivity shop = (FragmentActivity) start(JifenExchangeActivity.class, shadowOf(main).getNextStartedActivity());

		// Tab 0 lists all gifts, 10 to a page.
		GridView all = grid(shop, 0, 10);
		assertEquals("1元现金", text(all.getAdapter().getView(0, null, all), R.id.gv_jifen_product_title));
		// the bottom of the grid brings the next page
		((View) all.getParent().getParent()).scrollTo(0, 100000);
		waitFor(() -> all.getAdapter().getCount() == 12);
		// The indicator's first child holds one view per tab: five tabs, the third being 话费.
		ViewGroup tabs = (ViewGroup) ((ViewGroup) shop.findViewById(R.id.indicator)).getChildAt(0);
		assertEquals(5, tabs.getChildCount());
		assertEquals("话费", ((TextView) tabs.getChildAt(2)).getText().toString());
		tabs.getChildAt(2).performClick();
		// Tab 2 holds three gifts.
		GridView phone = grid(shop, 2, 3);
		View row = gift(phone, "5元话费");
		assertEquals("500积分", text(row, R.id.gv_jifen_price));
		assertEquals("库存：30件", text(row, R.id.id_num));
	}

	@Test
	public void exchangeDeductsPointsAndStockAndShowsInHistory() throws Exception {
		loginAs("1", "weigan@qq.com");
		FragmentActivity shop = (FragmentActivity) start(JifenExchangeActivity.class, null);
		GridView all = grid(shop, 0, 10);

		ExchangelActivity form = exchange(shop, all, "1个Q币", "张三");
		assertEquals("weigan@qq.com", text(form.getWindow().getDecorView(), R.id.id_ex_email));
		form.findViewById(R.id.id_comfirm_exchange).performClick();
		waitFor(() -> "兑换成功，请等待审核".equals(ShadowToast.getTextOfLatestToast()));
		// The user had 100 points and the Q币 gift costs 80, leaving 20.
		assertEquals(20, server.users.get("1").get("jifen").getAsInt());
		// The server's list now shows the gift at 80 points with 99 in stock.
		assertTrue(huan("54").contains("\"title\":\"1个Q币\",\"cid\":54,\"jifen\":80,\"num\":99"));

		// 200 points for 2元话费, with 20 left
		form = exchange(shop, all, "2元话费", "张三");
		form.findViewById(R.id.id_comfirm_exchange).performClick();
		// The refused exchange changes neither the points nor the gift's stock of 30.
		waitFor(() -> "积分不足，兑换失败".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(20, server.users.get("1").get("jifen").getAsInt());
		assertTrue(huan("13").contains("\"jifen\":200,\"num\":30"));

		ExchangeHistoryActivity history = (ExchangeHistoryActivity) start(ExchangeHistoryActivity.class, null);
		ListView list = (ListView) history.findViewById(R.id.id_jifen_listView);
		// Only the successful exchange appears in the history.
		waitFor(() -> list.getAdapter().getCount() == 1);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("1个Q币", text(row, R.id.id_content));
		assertEquals("-80积分", text(row, R.id.id_jifen));
		list.performItemClick(row, 0, 0);
		// Tapping a history row toasts its status and delivery details; the address is empty
		// because this gift's form hides the address row.
		assertEquals("兑换状态：审核中\n收货地址：\n收件人：张三\n手机：13800000001", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void formChecksNameAndPhoneAndHidesRowsByCid() {
		loginAs("1", "weigan@qq.com");
		FragmentActivity shop = (FragmentActivity) start(JifenExchangeActivity.class, null);
		GridView all = grid(shop, 0, 10);

		// The name is left empty to trigger the first check.
		ExchangelActivity form = exchange(shop, all, "2元话费", "");
		// The rows shown follow the gift's category: of these three, the 话费 gift shows only the
		// alipay row, the Q币 gift the QQ row and the keychain the address row.
		assertEquals(View.GONE, form.findViewById(R.id.ll_add).getVisibility());
		assertEquals(View.GONE, form.findViewById(R.id.ll_qq).getVisibility());
		assertEquals(View.VISIBLE, form.findViewById(R.id.ll_alipay).getVisibility());
		form.findViewById(R.id.id_comfirm_exchange).performClick();
		// The name is checked before the phone number.
		assertEquals("用户名不得为空", ShadowToast.getTextOfLatestToast());
		((TextView) form.findViewById(R.id.id_ex_name)).setText("张三");
		((TextView) form.findViewById(R.id.id_ex_tel)).setText(" ");
		form.findViewById(R.id.id_comfirm_exchange).performClick();
		assertEquals("手机号不得为空", ShadowToast.getTextOfLatestToast());

		form = exchange(shop, all, "1个Q币", "张三");
		assertEquals(View.GONE, form.findViewById(R.id.ll_add).getVisibility());
		assertEquals(View.VISIBLE, form.findViewById(R.id.ll_qq).getVisibility());
		form = exchange(shop, all, "精美钥匙扣", "张三");
		assertEquals(View.VISIBLE, form.findViewById(R.id.ll_add).getVisibility());
		assertEquals(View.GONE, form.findViewById(R.id.ll_alipay).getVisibility());
		// Opening forms and failing their checks spent nothing: the seeded 100 remain.
		assertEquals(100, server.users.get("1").get("jifen").getAsInt());
	}

	@Test
	public void aProfileFailingAfterTheFormIsLeftAndAnErrorHistoryShowNothing() {
		loginAs("1", "weigan@qq.com");
		CountDownLatch left = new CountDownLatch(1);
		// The profile request blocks until the form has been destroyed, then fails, so the failure
		// arrives for a closed screen.
		server.on("user", req -> {
			left.await(5, TimeUnit.SECONDS);
			throw new IllegalStateException("down");
		});
		// Setup sends the profile request, and the form is torn down while that request waits.
		Robolectric.buildActivity(ExchangelActivity.class, new Intent()).setup().pause().stop().destroy();
		left.countDown();
		// Lets the failed reply reach the main thread; no toast and no dialog may follow.
		settle();
		assertNull(ShadowToast.getTextOfLatestToast());
		assertNull(ShadowDialog.getLatestDialog());

		// a history answer that is no list, an error object, leaves the list empty
		server.on("huanlog", req -> server.answer(0, "用户不存在"));
		ExchangeHistoryActivity history = (ExchangeHistoryActivity) start(ExchangeHistoryActivity.class, null);
		settle();
		assertEquals(0, ((ListView) history.findViewById(R.id.id_jifen_listView)).getAdapter().getCount());
	}

	@Test
	public void loggedOutExchangeAndEmptyHistoryToast() {
		FragmentActivity shop = (FragmentActivity) start(JifenExchangeActivity.class, null);
		// Without a login, the exchange button only toasts and opens no form.
		gift(grid(shop, 0, 10), "1元现金").findViewById(R.id.id_exchange).performClick();
		assertEquals("您还未登录，请先登录", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(shop).getNextStartedActivity());

		// This user has made no exchanges.
		loginAs("2", "xiaoli@163.com");
		start(ExchangeHistoryActivity.class, null);
		waitFor(() -> "你没有兑换记录".equals(ShadowToast.getTextOfLatestToast()));
	}
}
