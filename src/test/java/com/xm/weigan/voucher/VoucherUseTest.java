/*
 * Uses the first voucher in the list end to end: the use screen opened from its button, the
 * empty-field check, a successful submit and the under-review state the list shows afterwards. A
 * second screen built from the same intent then tries the same voucher, and the server turns it
 * down.
 */
package com.xm.weigan.voucher;

import static com.xm.weigan.voucher.VoucherListTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.xm.weigan.R;
import com.xm.weigan.RobolectricBase;
import com.xm.weigan.main.MainViewPagerActivity;
import com.xm.weigan.userInfo.VoucherActivity;
import com.xm.weigan.userInfo.VoucherListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class VoucherUseTest extends RobolectricBase {

	@Test
	public void usingAVoucherSendsTheOrderForReviewAndReturnsToMain() {
		loginAs("1", "weigan@qq.com");
		VoucherListActivity listActivity = Robolectric.buildActivity(VoucherListActivity.class).setup().get();
		ListView list = (ListView) listActivity.findViewById(R.id.id_jifen_listView);
		waitFor(() -> list.getAdapter().getCount() == 10);
		row(list, 0).findViewById(R.id.button1).performClick();
		// This intent is kept so that a second use screen on the same voucher can be opened later.
		Intent use = shadowOf(listActivity).getNextStartedActivity();

		VoucherActivity activity = Robolectric.buildActivity(VoucherActivity.class, use).setup().get();
		assertEquals("双十二20元抵用券", text(activity.getWindow().getDecorView(), R.id.voucher_title));
		((EditText) activity.findViewById(R.id.et_user_name)).setText("880099887766");
		activity.findViewById(R.id.bt_login).performClick();
		// Only the first field is filled, so the screen refuses, and the toast is there as soon as
		// the click returns.
		assertEquals("填写信息不得为空", ShadowToast.getTextOfLatestToast());
		((EditText) activity.findViewById(R.id.et_loing_password)).setText("张三");
		activity.findViewById(R.id.bt_login).performClick();
		waitFor(activity::isFinishing);
		assertEquals("提交成功，请等待审核", ShadowToast.getTextOfLatestToast());
		assertEquals(MainViewPagerActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		// the server keeps the order and the voucher is now under review
		VoucherListActivity again = Robolectric.buildActivity(VoucherListActivity.class).setup().get();
		ListView list2 = (ListView) again.findViewById(R.id.id_jifen_listView);
		// After the voucher is used, the first page still holds 10 rows and row 0 is the same
		// voucher, now showing the order number and account typed above.
		waitFor(() -> list2.getAdapter().getCount() == 10);
		View row = row(list2, 0);
		assertEquals("订单号:880099887766", text(row, R.id.textView3));
		assertEquals("支付宝:张三", text(row, R.id.textView4));
		assertEquals("状态:审核中", text(row, R.id.textView6));
		assertFalse(row.findViewById(R.id.button1).isEnabled());

		// a screen left open on the same voucher gets the server's refusal
		VoucherActivity stale = Robolectric.buildActivity(VoucherActivity.class, use).setup().get();
		((EditText) stale.findViewById(R.id.et_user_name)).setText("880099887767");
		((EditText) stale.findViewById(R.id.et_loing_password)).setText("张三");
		stale.findViewById(R.id.bt_login).performClick();
		// The screen itself allows the submit again; only the server's answer stops it, so the
		// screen stays open.
		waitFor(() -> "该抵用券已使用".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(stale.isFinishing());
	}
}
