/*
 * Drives SearchActivity against the fake shop server. An empty result area shows the hot keywords,
 * and a search fills the product grid 10 to a page with the words marked red in each title.
 * Reaching the bottom of the ScrollView loads the next page, while category names open the main
 * screen instead of searching. open() runs before each test and keeps the controller, so a test
 * can stop and restart the activity. One test holds AsyncTasks in a PausedExecutorService so that
 * an old page arrives after a new search.
 */
package com.xm.weigan.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.xm.weigan.R;
import com.xm.weigan.RobolectricBase;
import com.xm.weigan.category.SearchActivity;
import com.xm.weigan.main.MainViewPagerActivity;
import com.xm.weigan.type.MainProduct;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** The search screen: hot keywords, results with the words marked, paging, no result, category words. */
public class SearchTest extends RobolectricBase {

	private ActivityController<SearchActivity> controller;
	private SearchActivity activity;
	private GridView results;

	/**
	 * Runs before each test, so every test starts on a fresh screen whose hot keywords are being
	 * fetched.
	 */
	@Before
	public void open() {
		controller = Robolectric.buildActivity(SearchActivity.class).setup();
		activity = controller.get();
		results = (GridView) activity.findViewById(R.id.id_special_gridview);
	}

	private void search(String words) {
		((EditText) activity.findViewById(R.id.search_words)).setText(words);
		activity.findViewById(R.id.start_search).performClick();
	}

	private String title(int position) {
		return ((MainProduct) results.getItemAtPosition(position)).getTitle();
	}

	@Test
	public void hotKeywordsFillTheEmptyViewAndTappingOneSearches() {
		GridView words = (GridView) activity.findViewById(R.id.empty_view_gridview);
		// The hot keywords come from the server, so the grid fills some time after setup.
		waitFor(() -> words.getChildCount() > 0);
		assertTrue(words.isShown());
		TextView first = (TextView) words.getChildAt(0).findViewById(R.id.emptyview_item);
		assertEquals("连衣裙", first.getText().toString());
		assertEquals(8, words.getCount());
		controller.pause().stop().restart().start().resume(); // fetched again on coming back
		settle();
		// Fetching again on return replaces the keywords rather than adding to them: still 8.
		assertEquals(8, words.getCount());

		first.performClick();
		waitFor(() -> results.getCount() > 0);
		// 连衣裙 matches one seeded product.
		assertEquals(1, results.getCount());
		assertEquals("碎花雪纺连衣裙", title(0));
		// Showing results hides the keyword grid.
		waitFor(() -> !words.isShown());
	}

	@Test
	public void searchTrimsTheWordsAndMarksThemRed() {
		// Leading and trailing spaces are dropped, so 纯棉 is searched, and it matches two titles.
		search("  纯棉 ");
		waitFor(() -> results.getChildCount() == 2);
		for (int i = 0; i < 2; i++) {
			TextView title = (TextView) results.getChildAt(i).findViewById(R.id.gv_main_product_title);
			Spanned text = (Spanned) title.getText();
			int start = text.toString().indexOf("纯棉");
			ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
			assertEquals(1, spans.length);
			// 0xffff0000 is opaque red as an ARGB int; the single span must cover exactly the two
			// characters of the first 纯棉 in the title.
			assertEquals(0xffff0000, spans[0].getForegroundColor());
			assertEquals(start, text.getSpanStart(spans[0]));
			assertEquals(start + 2, text.getSpanEnd(spans[0]));
		}
	}

	@Test
	public void reachingTheBottomLoadsTheNextPagesUntilTheEnd() {
		// an empty search matches every title: the 30 seeded products, 10 a page
		search("");
		waitFor(() -> results.getCount() == 10);
		ScrollView scroll = (ScrollView) activity.findViewById(R.id.sv_today_special);
		for (int shown : new int[] { 10, 20 }) {
			// The grid must lay out every shown row before the scroll, so that the scroll lands on
			// the real bottom.
			waitFor(() -> results.getChildCount() == shown);
			scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
			// Each bottom reach adds one page of 10.
			waitFor(() -> results.getCount() == shown + 10);
		}
		waitFor(() -> results.getChildCount() == 30);
		// Position 29 holds the last of the 30 seeded products.
		assertEquals("手机支架", title(29));
		// page 4 answers code 0; after that the bottom only says so
		scroll.scrollTo(0, 0);
		scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
		// The fourth page's code 0 hides the loading footer.
		waitFor(() -> View.INVISIBLE == activity.findViewById(R.id.gv_loading_footer).getVisibility());
		scroll.scrollTo(0, 0);
		scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
		// Later bottom reaches only toast and load nothing.
		assertEquals("到底了", ShadowToast.getTextOfLatestToast());
		assertEquals(30, results.getCount());
	}

	@Test
	public void searchWithoutMatchToastsAndShowsTheKeywordsInsteadOfTheLastResults() {
		search("连衣裙");
		waitFor(() -> results.getCount() == 1);
		search("电视机");
		// An unmatched search toasts with the searched words inside the message.
		waitFor(() -> "暂无电视机的相关信息".equals(ShadowToast.getTextOfLatestToast()));
		// The earlier single result is cleared rather than left on screen.
		waitFor(() -> results.getCount() == 0);
		assertTrue(activity.findViewById(R.id.empty_view_gridview).isShown());
	}

	@Test
	public void aPageOfTheLastSearchThatComesLateIsNotAddedToTheNewOne() {
		search("");
		waitFor(() -> results.getChildCount() == 10);
		PausedExecutorService background = new PausedExecutorService();
		// From here each AsyncTask waits until runNext runs it, one at a time in queue order.
		ShadowPausedAsyncTask.overrideExecutor(background);
		search("纯棉");
		// The new search's read is queued first.
		waitFor(() -> background.hasQueuedTasks());
		// the old results' bottom is reached while the new search is read
		ScrollView scroll = (ScrollView) activity.findViewById(R.id.sv_today_special);
		// Reaching the old results' bottom queues a next-page read for the earlier empty search
		// behind it.
		scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
		settle();
		background.runNext(); // the new search's results are shown
		settle();
		assertEquals(2, results.getCount());
		background.runNext(); // then the old search's next page is read
		settle();
		// The late page from the old search is dropped: the grid still holds only the two 纯棉
		// results.
		assertEquals(2, results.getCount());
		assertTrue(title(1).contains("纯棉"));
	}

	@Test
	public void categoryWordsOpenTheMainScreenOnThatTab() {
		// 女装 is a category name, so after trimming it opens the main screen instead of searching.
		search(" 女装 ");
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(MainViewPagerActivity.class.getName(), intent.getComponent().getClassName());
		// The "search" extra carries the tab index, 1 for 女装; CLEAR_TOP brings forward a main
		// screen already in the stack and closes those above it.
		assertEquals(1, intent.getIntExtra("search", -1));
		assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

		MainViewPagerActivity main = Robolectric.buildActivity(MainViewPagerActivity.class, intent).setup().get();
		waitFor(() -> main.findViewById(R.id.pager) != null
				&& ((ViewPager) main.findViewById(R.id.pager)).getCurrentItem() == 1);
		ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
		// The page at index 1 is titled 女装, matching the chosen tab.
		assertEquals("女装", pager.getAdapter().getPageTitle(1).toString().trim());
	}

	@Test
	public void backClosesTheScreen() {
		// tv_back finishes the activity.
		activity.findViewById(R.id.tv_back).performClick();
		assertTrue(activity.isFinishing());
	}
}
