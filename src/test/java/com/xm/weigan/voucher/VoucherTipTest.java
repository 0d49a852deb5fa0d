/*
 * Follows the red tip on the voucher entry of the My page across app starts. The tip shows while
 * the user has vouchers the app has not seen, goes away once the entry is tapped, and comes back
 * when the shop adds one. Each start runs the welcome screen, then the voucher check service by
 * hand, then the fifth tab of the main screen. The tip is judged from what the entry draws.
 */
package com.xm.weigan.voucher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.xm.weigan.R;
import com.xm.weigan.RobolectricBase;
import com.xm.weigan.main.MainViewPagerActivity;
import com.xm.weigan.userInfo.VoucherListActivity;
import com.xm.weigan.utils.UserInfo;
import com.xm.weigan.welcome.CheckVoucherService;
import com.xm.weigan.welcome.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowLegacyCanvas;

import shop.VoucherApi;

public class VoucherTipTest extends RobolectricBase {

	/**
	 * Set on each startAppAndOpenMyPage call, so the started-activity check reads the latest main
	 * screen.
	 */
	private MainViewPagerActivity main;

	@Test
	public void newVouchersShowTheRedTipUntilTheEntryIsTapped() {
		// just logged in: the app has seen none of user 1's 12 seeded vouchers
		loginAs("1", "weigan@qq.com");
		TextView entry = startAppAndOpenMyPage();
		assertTrue(redDotShown(entry));
		assertEquals(View.VISIBLE, entry.getVisibility());

		entry.performClick();
		assertFalse(redDotShown(entry));
		assertEquals(12, UserInfo.getUserVoucherNumber());
		assertEquals(VoucherListActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		// the shop gives the user another one: the next start shows the tip again
		VoucherApi.give("1", "店庆5元抵用券", "5", "4102444800");
		assertTrue(redDotShown(startAppAndOpenMyPage()));
	}

	private TextView startAppAndOpenMyPage() {
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		Intent intent = shadowOf(welcome).getNextStartedService();
		assertEquals(CheckVoucherService.class.getName(), intent.getComponent().getClassName());
		CheckVoucherService service = Robolectric.buildService(CheckVoucherService.class, intent)
				.create().startCommand(0, 1).get();
		// The check has to stop before the main screen is built, so the entry shows the result the
		// check left.
		waitFor(() -> shadowOf(service).isStoppedBySelf());
		main = startMain();
		main.findViewById(R.id.tab_five).performClick();
		// The tab's page is filled in after the click, so the entry is looked up only once it
		// exists.
		waitFor(() -> main.findViewById(R.id.id_my_Voucher) != null);
		return (TextView) main.findViewById(R.id.id_my_Voucher);
	}

	/** Draws the entry and looks for a red dot at its right centre. */
	private static boolean redDotShown(TextView entry) {
		// A fixed 480-pixel width and a free height give the entry a size before drawing; a view
		// that was never laid out has zero width and height.
		entry.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		entry.layout(0, 0, entry.getMeasuredWidth(), entry.getMeasuredHeight());
		Canvas canvas = new Canvas();
		entry.draw(canvas);
		ShadowLegacyCanvas drawn = Shadow.extract(canvas);
		if (!drawn.hasDrawnCircle()) {
			return false;
		}
		ShadowCanvas.CirclePaintHistoryEvent dot = drawn.getDrawnCircle(0);
		// Only the first circle drawn counts. For example, a width of 480 with right padding of 20
		// puts the dot's right edge at 460, such as centre 452 and radius 8. The floats must match
		// exactly.
		return dot.paint.getColor() == Color.RED && dot.centerY == entry.getHeight() / 2f
				&& dot.centerX + dot.radius == entry.getWidth() - entry.getPaddingRight();
	}
}
