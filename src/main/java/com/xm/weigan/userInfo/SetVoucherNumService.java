/*
 * Reuses CheckVoucherService's request but stores the server count as the known voucher number.
 */
package com.xm.weigan.userInfo;

import com.xm.weigan.utils.UserInfo;
import com.xm.weigan.welcome.CheckVoucherService;

/**
 * 自己领取抵用券后存下最新的数量，这些券不算新的抵用券
 */
public class SetVoucherNumService extends CheckVoucherService {

	@Override
	protected void onVoucherNum(int num) {
		UserInfo.setUserVoucherNum(num);
	}
}
