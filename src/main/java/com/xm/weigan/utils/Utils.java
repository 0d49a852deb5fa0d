/*
 * Static helpers with no shared state besides one compiled email pattern. They cover screen setup,
 * building request URLs, and turning server values (prices, timestamps in seconds, voucher status
 * codes) into display text. The timestamp helpers build on one another: parseVoucherAvaliableTime
 * calls parseTimeStamp.
 */
package com.xm.weigan.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.umeng.socialize.controller.UMSocialService;
import com.xm.weigan.R;
import com.xm.weigan.application.AppData;
import com.xm.weigan.main.MainViewPagerActivity;
import com.xm.weigan.type.MainProduct;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

/**
 * 常用工具方法
 */
public class Utils {

	private static final Pattern EMAIL = Pattern
			.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");

	/**
	 * 设置 action_bar 的返回、标题和右侧按钮文字，为 null 的隐藏
	 */
	public static void initActionbar(FrameLayout actionbar, String left, String title, String right) {
		setText((TextView) actionbar.findViewById(R.id.tv_back), left);
		setText((TextView) actionbar.findViewById(R.id.tv_title), title);
		setText((TextView) actionbar.findViewById(R.id.tv_option), right);
	}

	/**
	 * A null text hides the view; otherwise the text is set and the view made visible again, so a
	 * reused bar can change which parts show.
	 */
	private static void setText(TextView view, String text) {
		if (text == null) {
			view.setVisibility(View.GONE);
		} else {
			view.setText(text);
			view.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 回到主页面
	 */
	public static void backToMainActivity(Activity activity) {
		Intent intent = new Intent(activity, MainViewPagerActivity.class);
		// CLEAR_TOP closes the activities stacked above an existing main screen instead of
		// starting a second one.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		activity.finish();
	}

	public static int dpToPx(int dp) {
		// Adding 0.5 before the cast rounds to the nearest pixel. 10 dp at density 2.25 gives 22.5
		// + 0.5 = 23.0, which becomes 23.
		return (int) (dp * AppData.getContext().getResources().getDisplayMetrics().density + 0.5f);
	}

	/**
	 * 在线程池中执行 AsyncTask
	 */
	public static <P> void executeAsyncTask(AsyncTask<P, ?, ?> task, P... params) {
		// Uses the shared thread pool, so tasks run in parallel instead of one after another as
		// with execute().
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
	}

	/**
	 * 显示价格：有促销价（不是 "0.00"）时显示促销价
	 */
	public static String getPrice(MainProduct product) {
		String promotion = product.getPromotion_price();
		// Only a null or exactly "0.00" promotion falls back to price. For example, price "59.00"
		// with promotion "39.90" shows "¥39.90".
		boolean none = promotion == null || promotion.equals("0.00");
		return "¥" + (none ? product.getPrice() : promotion);
	}

	/**
	 * 搜索 URL，页码接在末尾
	 */
	public static String getSearchBaseUrl(String keyword) {
		try {
			// If encoding fails, the keyword stays as given.
			keyword = URLEncoder.encode(keyword, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return "http://www.shop.example/index.php?mod=phone&act=search&keyword=" + keyword + "&page=";
	}

	public static String getJifenDetailUrl(String uid, int page) {
		return "http://www.shop.example/index.php?mod=phone&act=jifen&uid=" + uid + "&page=" + page;
	}

	public static boolean isEmailValid(String email) {
		return email != null && EMAIL.matcher(email).matches();
	}

	/**
	 * 时间戳（秒）是否晚于现在
	 */
	public static boolean isTimeLargerThanNow(String timeStamp) {
		// Seconds are multiplied by 1000 to compare with milliseconds; a non-numeric stamp throws
		// NumberFormatException.
		return Long.parseLong(timeStamp) * 1000 > System.currentTimeMillis();
	}

	/**
	 * 时间戳（秒）转为日期
	 */
	public static String parseTimeStamp(String timeStamp) {
		// Formats in the device's default time zone, so the same stamp can give a different day in
		// another zone.
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(timeStamp) * 1000));
	}

	public static String parseVoucherAvaliableTime(String endTime) {
		return "至" + parseTimeStamp(endTime);
	}

	/**
	 * Any status other than 0, 1 or 2, negatives included, maps to the last text.
	 */
	public static String parseVoucherStatus(int status) {
		switch (status) {
		case 0:
			return "未使用";
		case 1:
			return "审核中";
		case 2:
			return "已返现";
		default:
			return "未通过";
		}
	}

	/**
	 * 分享的文字和链接
	 */
	public static void setShareContent(UMSocialService controller, String url) {
		// The url follows the fixed text after one space.
		controller.setShareContent("每日精选优惠商品，下载领积分换礼品 " + url);
	}
}
