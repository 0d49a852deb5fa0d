/*
 * Covers sharing from the My tab with the share SDK's result preset. A success on WEIXIN_CIRCLE
 * must start SendShareSuccessService with type 40, and running that service credits points on the
 * fake server. No result, or a success on another channel, starts nothing. The preset is cleared
 * after each test so it cannot leak into the next.
 */
package com.xm.weigan.extras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;
import com.xm.weigan.R;
import com.xm.weigan.RobolectricBase;
import com.xm.weigan.database.service.SendShareSuccessService;
import com.xm.weigan.main.MainViewPagerActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import shop.ReportApi;

public class ShareTest extends RobolectricBase {

	@After
	public void clearShareResult() {
		// null with code 0 is the "not shared" state that the second test's first share relies on.
		UMSocialService.setShareResult(null, 0);
	}

	/** Main screen → My tab → 分享; returns the service the share started, if any. */
	private static Intent shareFromMyTab() {
		MainViewPagerActivity main = startMain();
		main.findViewById(R.id.tab_five).performClick();
		waitFor(() -> main.findViewById(R.id.bt_share) != null);
		main.findViewById(R.id.bt_share).performClick();
		Application app = RuntimeEnvironment.getApplication();
		// Null when the share started no service.
		return shadowOf(app).getNextStartedService();
	}

	@Test
	public void weixinShareSuccessAddsSharePointsOnServer() {
		loginAs("1", "weigan@qq.com");
		UMSocialService.setShareResult(SHARE_MEDIA.WEIXIN_CIRCLE, 200);
		Intent service = shareFromMyTab();
		assertEquals(SendShareSuccessService.class.getName(), service.getComponent().getClassName());
		assertEquals("40", service.getStringExtra("type"));

		Robolectric.buildService(SendShareSuccessService.class, service).create().startCommand(0, 1);
		// The seeded user has 100 points, as the other test shows, so 110 means one credit of 10
		// reached the server.
		waitFor(() -> server.users.get("1").get("jifen").getAsInt() == 110);
		assertEquals(1, ReportApi.shares.size());
		assertEquals("分享到微信", server.pointLog.get(server.pointLog.size() - 1).get("content").getAsString());
	}

	@Test
	public void notSharedAndSinaSuccessSendNothing() {
		loginAs("1", "weigan@qq.com");
		assertNull(shareFromMyTab());
		assertTrue(logged("share failure"));

		UMSocialService.setShareResult(SHARE_MEDIA.SINA, 200);
		assertNull(shareFromMyTab());
		assertTrue(logged("share success"));
		// Neither attempt reached the server: the points stay at the seeded 100.
		assertEquals(100, server.users.get("1").get("jifen").getAsInt());
	}
}
