/*
 * Drives the claim-by-code screen through its four outcomes for a logged-in user: an empty code,
 * an unknown code, a code already claimed and a code that succeeds. Robolectric only records the
 * services and activities the screen starts, so the test builds and runs each one itself. It runs
 * the count-updating service first, then the voucher check, then the list screen that the claim
 * opens.
 */
package com.xm.weigan.voucher;

import static com.xm.weigan.voucher.VoucherListTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.xm.weigan.R;
import com.xm.weigan.RobolectricBase;
import com.xm.weigan.userInfo.GetVoucherActivity;
import com.xm.weigan.userInfo.SetVoucherNumService;
import com.xm.weigan.userInfo.VoucherListActivity;
import com.xm.weigan.utils.UserInfo;
import com.xm.weigan.welcome.CheckVoucherService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class GetVoucherTest extends RobolectricBase {

	@Test
	public void claimingByCode() {
		loginAs("1", "weigan@qq.com");
		GetVoucherActivity activity = Robolectric.buildActivity(GetVoucherActivity.class).setup().get();
		EditText code = (EditText) activity.findViewById(R.id.id_get_voucher);
		// The claim button is found as the second child of the code field's parent, so moving it
		// in the layout breaks this lookup.
		View button = ((ViewGroup) code.getParent()).getChildAt(1);
		button.performClick();
		assertEquals("抵用券号不得为空", ShadowToast.getTextOfLatestToast());
		code.setText("WT0000X0X0");
		button.performClick();
		// The empty-code toast is already there when the click returns, but these answers come
		// later, so the test waits for the toast text.
		waitFor(() -> "抵用券号不存在".equals(ShadowToast.getTextOfLatestToast()));
		code.setText("WT2025C1Q9");
		button.performClick();
		waitFor(() -> "该抵用券已被领取".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(activity.isFinishing());

		code.setText("WT2026A8K3");
		button.performClick();
		waitFor(activity::isFinishing);
		assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
		Intent intent = shadowOf(activity).getNextStartedService();
		assertEquals(SetVoucherNumService.class.getName(), intent.getComponent().getClassName());
		SetVoucherNumService service = Robolectric.buildService(SetVoucherNumService.class, intent)
				.create().startCommand(0, 1).get();
		waitFor(() -> shadowOf(service).isStoppedBySelf());
		// User 1 starts with 12 seeded vouchers, so one claim makes 13.
		assertEquals(13, UserInfo.getUserVoucherNumber());
		// so the next start does not show one's own claim as new
		CheckVoucherService check = Robolectric.buildService(CheckVoucherService.class).create().startCommand(0, 1).get();
		waitFor(() -> shadowOf(check).isStoppedBySelf());
		assertFalse(UserInfo.getUserVoucherStage());

		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(VoucherListActivity.class.getName(), next.getComponent().getClassName());
		VoucherListActivity listActivity = Robolectric.buildActivity(VoucherListActivity.class, next).setup().get();
		ListView list = (ListView) listActivity.findViewById(R.id.id_jifen_listView);
		waitFor(() -> list.getAdapter().getCount() == 10);
		// The claimed voucher is now the newest, so it takes row 0 ahead of the one
		// VoucherListTest expects there.
		assertEquals("满200减20元抵用券", text(row(list, 0), R.id.textView1));
	}
}
