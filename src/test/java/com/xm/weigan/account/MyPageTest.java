/*
 * Checks the my tab against the server: locked entries when logged out, name and points after
 * login, daily check-in, and viewing, saving and logging out of the profile. Each test sets the
 * login through UserInfo before starting the main screen, opens the tab by a click, and waits on
 * screen text or toasts before asserting. Where the server's state matters, it reads server.users
 * directly.
 */
package com.xm.weigan.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.xm.weigan.R;
import com.xm.weigan.RobolectricBase;
import com.xm.weigan.main.MainViewPagerActivity;
import com.xm.weigan.userInfo.MyInfoActivity;
import com.xm.weigan.utils.UserInfo;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class MyPageTest extends RobolectricBase {

	/**
	 * opener is the view clicked on the main screen to reach the tab. The wait ends once the tab's
	 * login button exists.
	 */
	private static MainViewPagerActivity openMyTab(int opener) {
		MainViewPagerActivity main = startMain();
		main.findViewById(opener).performClick();
		waitFor(() -> main.findViewById(R.id.bt_login) != null);
		return main;
	}

	/** Lets the points count up (one step every 50 ms). */
	private static void countUp() {
		// Moves the main looper's clock two seconds ahead so the counting reaches its final
		// number.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	@Test
	public void loggedOutShowsLoginButtonAndLocksEntries() {
		MainViewPagerActivity main = openMyTab(R.id.tab_five);
		assertEquals(View.VISIBLE, main.findViewById(R.id.bt_login).getVisibility());
		// Each locked entry must give the not-logged-in toast. Toasts are reset first so an
		// earlier toast cannot pass the check.
		for (int id : new int[] { R.id.id_my_infomation, R.id.bt_checkin, R.id.id_jifen_exchange }) {
			ShadowToast.reset();
			main.findViewById(id).performClick();
			assertEquals("你还没有登录", ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void loggedInShowsNameAndPoints() {
		loginAs("1", "weigan@qq.com");
		MainViewPagerActivity main = openMyTab(R.id.tab_five);
		waitFor(() -> text(main, R.id.id_user_name).equals("weigan@qq.com"));
		countUp();
		assertEquals("总积分：100分", text(main, R.id.user_jifen));
		assertEquals(View.INVISIBLE, main.findViewById(R.id.bt_login).getVisibility());
	}

	@Test
	public void checkInAddsTenOncePerDay() {
		loginAs("2", "xiaoli@163.com");
		// The check-in button in the action bar also opens the tab.
		MainViewPagerActivity main = openMyTab(R.id.tv_checkin_actionbar);
		waitFor(() -> text(main, R.id.id_user_name).equals("xiaoli@163.com"));
		main.findViewById(R.id.bt_checkin).performClick();
		waitFor(() -> "签到成功，积分+10".equals(ShadowToast.getTextOfLatestToast()));
		countUp();
		// The account starts at 5 points, and check-in adds 10, giving 15 both on screen and on
		// the server.
		assertEquals("总积分：15分", text(main, R.id.user_jifen));
		assertEquals(15, server.users.get("2").get("jifen").getAsInt());

		// A second check-in on the same day is refused and leaves the points at 15.
		main.findViewById(R.id.bt_checkin).performClick();
		waitFor(() -> "今天已经签到过了，明天再来吧".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(15, server.users.get("2").get("jifen").getAsInt());
	}

	@Test
	public void myInfoShowsSavesAndLogsOut() {
		loginAs("1", "weigan@qq.com");
		MainViewPagerActivity main = openMyTab(R.id.tab_five);
		main.findViewById(R.id.id_my_infomation).performClick();
		// Robolectric records the started intent instead of opening the activity, so the activity
		// is built by hand from it.
		Intent intent = shadowOf(main).getNextStartedActivity();
		MyInfoActivity info = Robolectric.buildActivity(MyInfoActivity.class, intent).setup().get();
		waitFor(() -> text(info, R.id.id_uaername).equals("weigan@qq.com"));
		assertEquals("weigan@qq.com", text(info, R.id.id_email_address));
		assertEquals("10001", text(info, R.id.id_qq_num));
		assertEquals("13800000001", text(info, R.id.id_tel_num));

		((TextView) info.findViewById(R.id.id_qq_num)).setText("20002");
		info.findViewById(R.id.id_update_info).performClick();
		waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
		// Only qq was changed, and the server must now hold the new value.
		assertEquals("20002", server.users.get("1").get("qq").getAsString());

		info.findViewById(R.id.id_quit).performClick();
		// Quitting clears the login flag at once, before any screen change.
		assertFalse(UserInfo.getLoginStage());
		Intent back = shadowOf(info).getNextStartedActivity();
		assertEquals(MainViewPagerActivity.class.getName(), back.getComponent().getClassName());
		// A new main screen must show the login button again.
		MainViewPagerActivity again = openMyTab(R.id.tab_five);
		assertEquals(View.VISIBLE, again.findViewById(R.id.bt_login).getVisibility());
	}
}
