/*
 * Drives sign-up, login and third-party login through Robolectric, starting from the main screen
 * and following each started intent into a newly built activity. openLogin and openRegister chain
 * those hops and assert every target class, so broken navigation fails before any form checks run.
 * Results are read from three places: the latest toast, the in-process server's users map, and
 * UserInfo's login state. The third-party tests set fake accounts through the static
 * UMSocialService.setAccount and clear them in finally blocks, so later tests start from the
 * default cancelled authorization.
 */
package com.xm.weigan.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;
import com.xm.weigan.R;
import com.xm.weigan.customview.EmailAutoCompleteTextView;
import com.xm.weigan.login.LoginActivity;
import com.xm.weigan.login.RegisterActivity;
import com.xm.weigan.login.ServiceTermActivity;
import com.xm.weigan.main.MainViewPagerActivity;
import com.xm.weigan.RobolectricBase;
import com.xm.weigan.application.AppData;
import com.xm.weigan.utils.UserInfo;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class RegisterLoginTest extends RobolectricBase {

	/** Main screen → tab five → login button → the login screen. */
	private static LoginActivity openLogin() {
		MainViewPagerActivity main = startMain();
		main.findViewById(R.id.tab_five).performClick();
		// The login button belongs to the tab's content, which appears later; without this wait
		// findViewById could return null and performClick would throw.
		waitFor(() -> main.findViewById(R.id.bt_login) != null);
		main.findViewById(R.id.bt_login).performClick();
		// getNextStartedActivity consumes the recorded intent, and the login screen is built from
		// that same intent so whatever the main screen put on it reaches LoginActivity.
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
	}

	/** The login screen's 注册 option → the register screen. */
	private static RegisterActivity openRegister() {
		LoginActivity login = openLogin();
		login.findViewById(R.id.tv_option).performClick();
		Intent intent = shadowOf(login).getNextStartedActivity();
		assertEquals(RegisterActivity.class.getName(), intent.getComponent().getClassName());
		// Moving to sign-up is expected to finish the login screen, so back from sign-up does not
		// return to it.
		assertTrue(login.isFinishing());
		return Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
	}

	private static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	/**
	 * Calling equals on the expected text makes a null latest toast, when none has been shown,
	 * simply give false.
	 */
	private static boolean toastIs(String text) {
		return text.equals(ShadowToast.getTextOfLatestToast());
	}

	private static boolean startedMain(Activity a) {
		// peek rather than get keeps the intent queued, so every poll inside waitFor still sees
		// it.
		Intent next = shadowOf(a).peekNextStartedActivity();
		return next != null && next.getComponent().getClassName().equals(MainViewPagerActivity.class.getName());
	}

	@Test
	public void registerEnablesSignUpAtSixCharactersAndReturnsToMain() {
		RegisterActivity register = openRegister();
		EmailAutoCompleteTextView email = (EmailAutoCompleteTextView) register.findViewById(R.id.et_user_name);
		// A partial domain after the at sign is expected to produce two suggestions, the first
		// completing it to the 163.com domain.
		email.setText("newbie@1");
		waitFor(() -> email.getAdapter().getCount() == 2);
		assertEquals("newbie@163.com", email.getAdapter().getItem(0));
		email.setText("newbie@qq.com");
		type(register, R.id.et_loing_password, "abcdef");
		// A confirmation one character short of the password keeps sign-up disabled; only matching
		// six-character entries enable it.
		type(register, R.id.et_loing_password_again, "abcde");
		assertFalse(register.findViewById(R.id.bt_singup).isEnabled());
		type(register, R.id.et_loing_password_again, "abcdef");
		assertTrue(register.findViewById(R.id.bt_singup).isEnabled());
		((CheckBox) register.findViewById(R.id.checkBox1)).setChecked(true);
		// The terms box is checked first, because with it unchecked sign-up stops at the terms
		// toast, as the next test shows.
		register.findViewById(R.id.bt_singup).performClick();

		waitFor(() -> startedMain(register));
		// The test expects the server's seed to hold two users, so the new account is stored under
		// id 3.
		JsonObject user = server.users.get("3");
		assertEquals("newbie@qq.com", user.get("ddusername").getAsString());
		assertEquals("abcdef", user.get("password").getAsString());
		assertTrue(UserInfo.getLoginStage());
		assertEquals("3", UserInfo.getUserId());
		assertEquals(1, UserInfo.getRegisterCount());
	}

	@Test
	public void registerRefusesBadInputAndTakenName() {
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		type(register, R.id.et_user_name, "weigan-at-qq.com");
		type(register, R.id.et_loing_password, "123456");
		type(register, R.id.et_loing_password_again, "123456");
		register.findViewById(R.id.bt_singup).performClick();
		// The address check runs before the terms check: with the box still unchecked, a malformed
		// address reports the format error.
		assertEquals("邮箱格式输入错误", ShadowToast.getTextOfLatestToast());

		type(register, R.id.et_user_name, "weigan@qq.com");
		register.findViewById(R.id.bt_singup).performClick();
		assertEquals("你还没有同意服务条款", ShadowToast.getTextOfLatestToast());

		((CheckBox) register.findViewById(R.id.checkBox1)).setChecked(true);
		// Only with a valid address and the box checked does a request go out, and the server
		// refuses the address already in its seed.
		register.findViewById(R.id.bt_singup).performClick();
		waitFor(() -> toastIs("该邮箱已被注册"));
		// Still two users: the refused sign-up added nothing and left the user logged out.
		assertEquals(2, server.users.size());
		assertFalse(UserInfo.getLoginStage());
	}

	@Test
	public void loginFailsWithWrongPasswordThenSucceeds() {
		LoginActivity login = openLogin();
		type(login, R.id.et_user_name, "weigan@qq.com");
		type(login, R.id.et_loing_password, "wrong1");
		login.findViewById(R.id.bt_login).performClick();
		// A wrong password is refused by the server, so the test waits for the toast and the user
		// stays logged out.
		waitFor(() -> toastIs("用户名或密码错误"));
		assertFalse(UserInfo.getLoginStage());

		type(login, R.id.et_loing_password, "123456");
		login.findViewById(R.id.bt_login).performClick();
		// The same screen can retry after a failure; the correct password logs in as user 1 and
		// starts the main screen.
		waitFor(() -> startedMain(login));
		assertEquals("1", UserInfo.getUserId());
		assertEquals("weigan@qq.com", UserInfo.getUserName());
		assertTrue(UserInfo.getLoginStage());
		// the password is not kept on the phone
		assertFalse(AppData.getContext().getSharedPreferences("user_info", 0).contains("password"));
	}

	@Test
	public void thirdPartyLoginIsCancelledByDefaultAndLogsInWithAnAccount() {
		RegisterActivity register = openRegister();
		// With no account set on the fake service, authorization is cancelled at once, so the
		// toast is checked without waiting.
		register.findViewById(R.id.login_by_qq).performClick();
		assertEquals("授权取消", ShadowToast.getTextOfLatestToast());
		UMSocialService.setAccount(SHARE_MEDIA.QQ, "", "小明"); // no id: the server refuses
		try {
			register.findViewById(R.id.login_by_qq).performClick();
			waitFor(() -> toastIs("授权信息错误"));
			UMSocialService.setAccount(SHARE_MEDIA.QQ, "qq-777", "小明");
			register.findViewById(R.id.login_by_qq).performClick();
			// executePendingTransactions applies the dialog fragment's commit so that
			// findFragmentByTag can see it.
			register.getFragmentManager().executePendingTransactions();
			// The fragment tagged dialog is the progress dialog, shown while the login request is
			// in flight.
			assertTrue(register.getFragmentManager().findFragmentByTag("dialog").isAdded());
			waitFor(() -> startedMain(register));
		} finally {
			UMSocialService.setAccount(SHARE_MEDIA.QQ, null, null);
		}
		JsonObject user = server.users.get("3");
		assertEquals("小明", user.get("ddusername").getAsString());
		// A third-party account is stored with its source and external id instead of a password.
		assertEquals("qq", user.get("web").getAsString());
		assertEquals("qq-777", user.get("webid").getAsString());
		assertEquals("3", UserInfo.getUserId());
		register.getFragmentManager().executePendingTransactions();
		// Once login completes, the progress dialog must have been removed.
		assertEquals(null, register.getFragmentManager().findFragmentByTag("dialog"));
	}

	@Test
	public void thirdPartyFailuresHideTheDialogAndLetTheNextTapTry() {
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		// QQ and WeChat authorize but give no account info; Sina authorizes without a uid
		UMSocialService.setAccount(SHARE_MEDIA.QQ, "qq-777", null);
		UMSocialService.setAccount(SHARE_MEDIA.WEIXIN, "wx-777", null);
		UMSocialService.setAccount(SHARE_MEDIA.SINA, "", "小明");
		try {
			// QQ is tapped twice: after a failure, the next tap must start a new attempt rather
			// than show the repeated-tap toast.
			for (int button : new int[] { R.id.login_by_qq, R.id.login_by_wx, R.id.login_by_qq,
					R.id.login_by_sina_a }) {
				register.findViewById(button).performClick();
				assertNotEquals("正在登入，请勿重复点击", ShadowToast.getTextOfLatestToast());
				register.getFragmentManager().executePendingTransactions();
				// Each failure must also remove the progress dialog.
				assertEquals(null, register.getFragmentManager().findFragmentByTag("dialog"));
			}
			// the account info comes, but the server can't be reached
			UMSocialService.setAccount(SHARE_MEDIA.QQ, "qq-777", "小明");
			// Making the reglogin_a handler throw simulates an unreachable server after the
			// account info has arrived.
			server.on("reglogin_a", req -> {
				throw new IllegalStateException("down");
			});
			register.findViewById(R.id.login_by_qq).performClick();
			// Pending transactions are run on each poll because the dialog is removed only after
			// the failed request returns.
			waitFor(() -> {
				register.getFragmentManager().executePendingTransactions();
				return register.getFragmentManager().findFragmentByTag("dialog") == null;
			});
			register.findViewById(R.id.login_by_qq).performClick();
			// Seeing the authorization toast again shows that the failed request cleared the
			// in-progress state.
			assertEquals("授权完成", ShadowToast.getTextOfLatestToast());
		} finally {
			UMSocialService.setAccount(SHARE_MEDIA.QQ, null, null);
			UMSocialService.setAccount(SHARE_MEDIA.WEIXIN, null, null);
			UMSocialService.setAccount(SHARE_MEDIA.SINA, null, null);
		}
	}

	@Test
	public void serviceTermsShowAndCloseWithBack() {
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		register.findViewById(R.id.service_term).performClick();
		Intent intent = shadowOf(register).getNextStartedActivity();
		ServiceTermActivity terms = Robolectric.buildActivity(ServiceTermActivity.class, intent).setup().get();
		assertEquals("服务条款", ((TextView) terms.findViewById(R.id.tv_title)).getText().toString());
		ArrayList<View> found = new ArrayList<View>();
		// FIND_VIEWS_WITH_TEXT matches views whose text contains the string; exactly one view is
		// expected to carry it, showing that the terms body rendered.
		terms.getWindow().getDecorView().findViewsWithText(found, "积分", View.FIND_VIEWS_WITH_TEXT);
		assertEquals(1, found.size());
		terms.findViewById(R.id.tv_back).performClick();
		assertTrue(terms.isFinishing());
	}
}
