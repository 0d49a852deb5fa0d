/*
 * Smoke-tests two screens reached only from tests: the push test screen and the pull-to-refresh
 * sample list. Starting the push screen must enable the push agent and log its state. The sample
 * list's adapter count is its three headers, plus the loaded products, plus one footer. The sample
 * test stops and restarts the activity to check that nothing is added twice, then scrolls to the
 * footer to pull the next page of ten.
 */
package com.xm.weigan.extras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.huewu.pla.lib.MultiColumnPullToRefreshListView;
import com.umeng.message.PushAgent;
import com.xm.weigan.PushTestActivity;
import com.xm.weigan.R;
import com.xm.weigan.RobolectricBase;
import com.xm.weigan.sample.PullToRefreshSampleActivity;
import com.xm.weigan.wxapi.WXEntryActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class PushAndSampleTest extends RobolectricBase {

	@Test
	public void pushScreenEnablesAgentAndLogsState() {
		PushTestActivity push = Robolectric.buildActivity(PushTestActivity.class).setup().get();
		PushAgent agent = PushAgent.getInstance(push);
		assertTrue(agent.isEnabled());
		// Nothing registers here, so the agent is enabled but has no device token yet.
		assertFalse(agent.isRegistered());
		assertTrue(logged("push agent is eanble"));
		assertTrue(logged("not registered"));
		assertTrue(logged("deviece token: "));
		// The share-callback activity must stay open after setup rather than finish at once.
		assertFalse(Robolectric.buildActivity(WXEntryActivity.class).setup().get().isFinishing());
	}

	@Test
	public void sampleListShowsHeadersAndProductsAndLoadsNextPageAtBottom() {
		ActivityController<PullToRefreshSampleActivity> controller = Robolectric
				.buildActivity(PullToRefreshSampleActivity.class).setup();
		PullToRefreshSampleActivity sample = controller.get();
		MultiColumnPullToRefreshListView list = sample.findViewById(R.id.list);
		// action bar, banner pager and category tabs above, the loading footer below
		waitFor(() -> list.getAdapter().getCount() == 3 + 10 + 1);
		assertEquals(3, list.getHeaderViewsCount());
		controller.pause().stop().restart().start().resume();
		assertEquals(3, list.getHeaderViewsCount());
		// Still 14 after the restart, so coming back neither re-adds headers nor reloads the first
		// page.
		assertEquals(3 + 10 + 1, list.getAdapter().getCount());
		// Position 1 is the banner header; its pager gets an adapter only once the banners arrive.
		ViewPager banner = (ViewPager) list.getAdapter().getView(1, null, list).findViewById(R.id.auto_scroll_viewpager_kk);
		waitFor(() -> banner.getAdapter() != null);
		TextView title = list.getAdapter().getView(3, null, list).findViewById(R.id.gv_main_product_title);
		// Position 3, the first row after the three headers, shows the first seeded browse
		// product.
		assertEquals(server.seed("browse").getAsJsonArray("products").get(0).getAsJsonObject().get("title").getAsString(),
				title.getText().toString());

		// Position 13 is the footer (3 headers + 10 products); reaching it asks for page two, and
		// idling the main looper lets the scroll finish.
		list.smoothScrollToPosition(13);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		waitFor(() -> list.getAdapter().getCount() == 3 + 20 + 1);
	}
}
