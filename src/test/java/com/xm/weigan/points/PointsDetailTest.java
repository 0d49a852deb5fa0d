/*
 * Checks in from the My tab, then opens the points detail list. The list must show the check-in as
 * its newest row, with the registration bonus last, and must link to the exchange history. The
 * four rows are three earlier entries plus the new check-in, newest first.
 */
package com.xm.weigan.points;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.xm.weigan.R;
import com.xm.weigan.RobolectricBase;
import com.xm.weigan.main.MainViewPagerActivity;
import com.xm.weigan.userInfo.ExchangeHistoryActivity;
import com.xm.weigan.userInfo.JifenDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class PointsDetailTest extends RobolectricBase {

	@Test
	public void checkInShowsInPointsDetail() {
		loginAs("1", "weigan@qq.com");
		MainViewPagerActivity main = startMain();
		main.findViewById(R.id.tab_five).performClick();
		// The My tab's views exist only after the switch, so the button is looked up once it
		// appears.
		waitFor(() -> main.findViewById(R.id.bt_checkin) != null);
		main.findViewById(R.id.bt_checkin).performClick();
		// The toast confirms the check-in reached the server and added 10 points.
		waitFor(() -> "签到成功，积分+10".equals(ShadowToast.getTextOfLatestToast()));

		main.findViewById(R.id.id_jifen_detail).performClick();
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(JifenDetailActivity.class.getName(), next.getComponent().getClassName());
		// Started with the intent the main screen sent, as the app would be.
		JifenDetailActivity detail = Robolectric.buildActivity(JifenDetailActivity.class, next).setup().get();
		ListView list = (ListView) detail.findViewById(R.id.id_jifen_listView);
		waitFor(() -> list.getAdapter().getCount() == 4);
		View newest = list.getAdapter().getView(0, null, list);
		assertEquals("每日签到", text(newest, R.id.id_content));
		assertEquals("10积分", text(newest, R.id.id_jifen));
		// The oldest row, the registration bonus, comes last at index 3.
		assertEquals("注册奖励", text(list.getAdapter().getView(3, null, list), R.id.id_content));

		detail.findViewById(R.id.start_jifen_exchange_history).performClick();
		assertEquals(ExchangeHistoryActivity.class.getName(),
				shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
	}
}
