/*
 * Checks the voucher list screen. It covers how each row shows a voucher's state, paging at the
 * bottom with a retry after a failed request, the button to the claim screen and the toast for a
 * user with no vouchers. The scroll listener is driven by hand instead of by real scrolling.
 */
package com.xm.weigan.voucher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.xm.weigan.R;
import com.xm.weigan.RobolectricBase;
import com.xm.weigan.userInfo.GetVoucherActivity;
import com.xm.weigan.userInfo.VoucherListActivity;
import com.xm.weigan.utils.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import shop.ShopServer;

public class VoucherListTest extends RobolectricBase {

	@Test
	public void listShowsVoucherRowsAndLoadsTheNextPageAtTheBottom() throws Exception {
		loginAs("1", "weigan@qq.com");
		VoucherListActivity activity = Robolectric.buildActivity(VoucherListActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.id_jifen_listView);
		waitFor(() -> list.getAdapter().getCount() == 10);

		// newest first: an unused voucher that has not expired can be used
		View row = row(list, 0);
		assertEquals("双十二20元抵用券", text(row, R.id.textView1));
		// The expected date comes from the same Utils call, so the check holds whatever format or
		// time zone that call uses.
		assertEquals("有效期:" + Utils.parseVoucherAvaliableTime("4102444800"), text(row, R.id.textView2));
		assertEquals(View.GONE, row.findViewById(R.id.textView3).getVisibility());
		assertEquals("状态:未使用", text(row, R.id.textView6));
		assertTrue(row.findViewById(R.id.button1).isEnabled());
		// a paid-back one shows its order, Alipay and feedback lines and can't be used
		row = row(list, 8);
		assertEquals("订单号:880012345679", text(row, R.id.textView3));
		assertEquals("支付宝:张三", text(row, R.id.textView4));
		assertEquals("信息回馈:已返现到支付宝", text(row, R.id.textView5));
		assertEquals("状态:已返现", text(row, R.id.textView6));
		assertFalse(row.findViewById(R.id.button1).isEnabled());

		// the next page fails once; the next stop of a scroll asks for it again
		server.on("quan", req -> {
			throw new IllegalStateException("down");
		});
		AbsListView.OnScrollListener scroll = shadowOf(list).getOnScrollListener();
		// First visible 0 plus 10 visible equals the total of 10, so the last row is on screen;
		// the idle state that follows asks for the next page.
		scroll.onScroll(list, 0, 10, 10);
		scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		waitFor(() -> "连接失败".equals(ShadowToast.getTextOfLatestToast()));
		server = ShopServer.start();
		// No onScroll comes first this time, so the retry relies on the listener keeping the
		// bottom position from the earlier scroll. The new server then supplies the last 2 of user
		// 1's 12 vouchers.
		scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		waitFor(() -> list.getAdapter().getCount() == 12);
		// unused but expired
		row = row(list, 10);
		assertEquals("状态:未使用", text(row, R.id.textView6));
		assertFalse(row.findViewById(R.id.button1).isEnabled());

		activity.findViewById(R.id.start_get_voucher).performClick();
		assertEquals(GetVoucherActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aUserWithoutVouchersIsTold() {
		loginAs("2", "xiaoli@163.com");
		VoucherListActivity activity = Robolectric.buildActivity(VoucherListActivity.class).setup().get();
		waitFor(() -> "你还没有抵用券".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, ((ListView) activity.findViewById(R.id.id_jifen_listView)).getAdapter().getCount());
	}

	static View row(ListView list, int position) {
		// A null convertView makes the adapter build a new row, so each call gives a view for that
		// position alone, never one reused from another row.
		return list.getAdapter().getView(position, null, list);
	}
}
