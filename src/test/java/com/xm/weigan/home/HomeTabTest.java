/*
 * Drives MainViewPagerActivity against the fake shop server. The bottom tabs swap the fragment in
 * fragment_container, the home grid pages by ten when its ScrollView reaches the bottom, banners
 * are stored through DBManager, and a failing index request ends in a retry dialog. Several tests
 * route AsyncTask through a PausedExecutorService, so a background read can be held back and
 * finished at a chosen moment; this is how races between a tab change or a new page and a reply
 * are staged. open() keeps the activity in main, which shown() reads.
 */
package com.xm.weigan.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.xm.weigan.R;
import com.xm.weigan.RobolectricBase;
import com.xm.weigan.category.SearchActivity;
import com.xm.weigan.database.DBManager;
import com.xm.weigan.http.ShowWeb;
import com.xm.weigan.main.FreeShipViewPagerFragment;
import com.xm.weigan.main.MainViewPagerActivity;
import com.xm.weigan.main.MainViewPagerFragment;
import com.xm.weigan.main.MyFragment;
import com.xm.weigan.main.TmallFragment;
import com.xm.weigan.main.TodaySpecialFragment;
import com.xm.weigan.type.Banner;
import com.xm.weigan.type.MainProduct;
import com.xm.weigan.welcome.GetDataService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import shop.ShopServer;

/** The main screen's bottom tabs and its home tab: banners, product grid, tag buttons. */
public class HomeTabTest extends RobolectricBase {

	/**
	 * Assigned by open() or startMain(); shown() dereferences it, so a test must set it first.
	 */
	private MainViewPagerActivity main;

	private MainViewPagerActivity open() {
		main = Robolectric.buildActivity(MainViewPagerActivity.class).setup().get();
		return main;
	}

	private Fragment shown() {
		return main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
	}

	@Test
	public void bottomTabsSwitchFragments() {
		main = startMain();
		assertTrue(shown() instanceof MainViewPagerFragment);
		// tab_one comes last, so switching back to the home fragment is checked too.
		int[] tabs = { R.id.tab_two, R.id.tab_three, R.id.tab_four, R.id.tab_five, R.id.tab_one };
		Class<?>[] shows = { TodaySpecialFragment.class, FreeShipViewPagerFragment.class,
				TmallFragment.class, MyFragment.class, MainViewPagerFragment.class };
		for (int i = 0; i < tabs.length; i++) {
			main.findViewById(tabs[i]).performClick();
			Class<?> expected = shows[i];
			// Fragment transactions are not immediate, so the test waits for both the expected
			// class and its view.
			waitFor(() -> expected.isInstance(shown()) && shown().getView() != null);
		}
		main.findViewById(R.id.search_text).performClick();
		assertEquals(SearchActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aTabChosenBeforeTheBannersArriveLetsThemArrive() {
		// background tasks run only when the test says, so the tab is chosen while the banners are
		// read and before they are shown
		PausedExecutorService background = new PausedExecutorService();
		// From here AsyncTasks queue on background and run only when runAll or runNext is called.
		ShadowPausedAsyncTask.overrideExecutor(background);
		open();
		LinearLayout points = (LinearLayout) main.findViewById(R.id.points);
		// The comparison holds for any count runAll returns, so each poll drains the queue and
		// then checks for the logged banner count.
		waitFor(() -> background.runAll() >= 0 && ShadowLog.getLogsForTag("debug").stream()
				.anyMatch(l -> l.msg.startsWith("banners length")));
		// The banners have been read but no dots exist yet, so the tab switch below happens before
		// they are shown.
		assertEquals(0, points.getChildCount());
		main.findViewById(R.id.tab_two).performClick();
		main.getSupportFragmentManager().executePendingTransactions();
		// The dots must still appear after the home fragment has been left.
		waitFor(() -> points.getChildCount() > 0);
	}

	@Test
	public void homeGridPagesToTheEndAndBannersAreCached() {
		// a banner kept from an earlier start shows until the server's banners come
		List<Banner> kept = new Gson().fromJson("[{\"pic_url\":\"http://img.shop.example/old.png\","
				+ "\"jump_url\":\"http://www.shop.example/topic/old\"}]", new TypeToken<List<Banner>>() {
				}.getType());
		// One old banner is stored before the start, so the first screen can show it until the
		// server answers.
		new DBManager(RuntimeEnvironment.getApplication()).updateBanerData(kept);
		open();
		GridView grid = (GridView) main.findViewById(R.id.id_main_gridview);
		ScrollView scroll = (ScrollView) main.findViewById(R.id.sv_main);
		waitFor(() -> grid.getCount() == 10);
		assertEquals("碎花雪纺连衣裙", ((MainProduct) grid.getItemAtPosition(0)).getTitle());
		// Each bottom reach loads one more page of 10, giving 20 and then 30; expected is a copy
		// because the lambda can capture only an effectively final value.
		for (int count = 20; count <= 30; count += 10) {
			int expected = count;
			scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
			waitFor(() -> grid.getCount() == expected);
		}
		// Scrolling up and back down fires a fresh bottom reach; with all 30 shown, the only
		// answer is the 到底了 toast and the count stays at 30.
		scroll.scrollTo(0, 0);
		scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
		waitFor(() -> "到底了".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(30, grid.getCount());

		// one dot per banner, and the banners are kept for the next start
		LinearLayout points = (LinearLayout) main.findViewById(R.id.points);
		// The server's three banners replace the old one: three dots on screen and three stored
		// rows for the next start.
		waitFor(() -> points.getChildCount() == 3);
		assertEquals(3, new DBManager(main).query().size());
		ViewPager banners = (ViewPager) main.findViewById(R.id.auto_scroll_viewpager);
		banners.getChildAt(0).performClick();
		Intent web = shadowOf(main).getNextStartedActivity();
		assertEquals(ShowWeb.class.getName(), web.getComponent().getClassName());
		// A banner tap opens ShowWeb with that banner's jump_url.
		assertEquals("http://www.shop.example/topic/1", web.getStringExtra("url"));

		// With the server stopped, a new start builds the banner adapter from the stored rows
		// alone; its count is asserted as Integer.MAX_VALUE.
		server.stop();
		open();
		banners = (ViewPager) main.findViewById(R.id.auto_scroll_viewpager);
		assertEquals(Integer.MAX_VALUE, banners.getAdapter().getCount());
	}

	@Test
	public void anErrorPageForTheNextPageAddsNothing() {
		open();
		GridView grid = (GridView) main.findViewById(R.id.id_main_gridview);
		ScrollView scroll = (ScrollView) main.findViewById(R.id.sv_main);
		waitFor(() -> grid.getCount() == 10);
		PausedExecutorService background = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(background);
		// The next index request answers with an HTML error page instead of JSON.
		server.on("index", req -> "<html><body>" + "服务器出错了，请稍后再试。".repeat(10) + "</body></html>");
		scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
		// Waits until the scroll has queued the page read, then runs it and lets the main looper
		// finish, so the reply is fully handled before the count is checked.
		waitFor(() -> background.hasQueuedTasks());
		background.runAll();
		settle();
		// A reply that cannot be parsed adds no rows: the grid still holds the first 10.
		assertEquals(10, grid.getCount());
	}

	@Test
	public void retryDialogOkRefetchesThroughGetDataService() throws Exception {
		server.on("index", req -> {
			throw new IllegalStateException("home page down");
		});
		open();
		// The failing request leads to two dialogs; the latest one holds the OK button under test.
		waitFor(() -> ShadowAlertDialog.getShownDialogs().size() == 2);
		// A fresh server replaces the shared server field before OK, so the refetch can succeed.
		server = ShopServer.start();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// OK does not fetch directly; it starts GetDataService, which the test must run itself
		// because Robolectric does not run started services.
		Intent service = shadowOf(main).getNextStartedService();
		assertEquals(GetDataService.class.getName(), service.getComponent().getClassName());
		Robolectric.buildService(GetDataService.class, service).create().startCommand(0, 1);
		GridView grid = (GridView) main.findViewById(R.id.id_main_gridview);
		waitFor(() -> grid.getCount() == 10);
	}

	@Test
	public void tagButtonsSwitchCategoryTabsAndRiv05TogglesThePanel() {
		open();
		ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
		// riv_05 toggles the panel that holds riv_06; the second tap hides it after an animation,
		// hence the one-second idle.
		View all = main.findViewById(R.id.riv_05);
		View more = main.findViewById(R.id.riv_06);
		assertFalse(more.isShown());
		all.performClick();
		assertTrue(more.isShown());
		all.performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertFalse(more.isShown());

		main.findViewById(R.id.riv_01).performClick();
		assertEquals(1, pager.getCurrentItem());
		// FragmentPagerAdapter tags pages "android:switcher:<pager id>:<position>", which is how
		// the page for tab 1 is found.
		GridView grid = (GridView) ((MainViewPagerFragment) shown()).getChildFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.pager + ":1").getView()
				.findViewById(R.id.id_special_gridview);
		// Tab 1's category holds three seeded products.
		waitFor(() -> grid.getCount() == 3);
		assertEquals("高腰显瘦牛仔裤", ((MainProduct) grid.getItemAtPosition(1)).getTitle());

		all.performClick();
		// With the panel open again, riv_06 selects tab 2.
		more.performClick();
		assertEquals(2, pager.getCurrentItem());
	}
}
