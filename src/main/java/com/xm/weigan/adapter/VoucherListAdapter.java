/*
 * Shows the user's vouchers, one row per VoucherItem, with the title and expiry, plus order
 * number, account name and feedback lines that are hidden when empty. The status text comes from
 * Utils. The exchange button is enabled only when the status is 0 and the end time is still in the
 * future, and tapping it opens VoucherActivity with the voucher's id and title.
 */
package com.xm.weigan.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.xm.weigan.R;
import com.xm.weigan.type.VoucherItem;
import com.xm.weigan.userInfo.VoucherActivity;
import com.xm.weigan.utils.Utils;

import java.util.List;

public class VoucherListAdapter extends ArrayAdapter<VoucherItem> {

	private Context mContext;
	private int resourece;
	private List<VoucherItem> details;
	
	public VoucherListAdapter(Context context, int resource,
			List<VoucherItem> objects) {
		super(context, resource, objects);
		
		mContext = context;
		resourece = resource;
		details = objects;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View rowView = convertView;
		if(rowView == null){
			LayoutInflater inflater = LayoutInflater.from(mContext);
			rowView = inflater.inflate(resourece, null);
		}
		
		Holder holder = getHolder(rowView);
		
		// Declared final so the click listener created below can capture this row's voucher.
		final VoucherItem voucher = details.get(position);

		holder.diyongquan.setText(voucher.getTitle());
		holder.youxiaoqi.setText("有效期:"+Utils.parseVoucherAvaliableTime(voucher.getEndtime()));
		String orderNum = voucher.getOrdernum();
		// Both branches set the visibility explicitly because rows are recycled; a row that hid a
		// field for one voucher must show it again for the next.
		if (TextUtils.isEmpty(orderNum)) {
			holder.dingdanhao.setVisibility(View.GONE);
		} else {
			holder.dingdanhao.setVisibility(View.VISIBLE);
			holder.dingdanhao.setText("订单号:" + orderNum);
		}
		String alipayName = voucher.getTaoname();
		if (TextUtils.isEmpty(alipayName)) {
			holder.zhifubao.setVisibility(View.GONE);
		} else {
			holder.zhifubao.setVisibility(View.VISIBLE);
			holder.zhifubao.setText("支付宝:" + alipayName);
		}
		String returnMsg = voucher.getMsg();
		if (TextUtils.isEmpty(returnMsg)) {
			holder.xinxihuikui.setVisibility(View.GONE);
		} else {
			holder.xinxihuikui.setVisibility(View.VISIBLE);
			holder.xinxihuikui.setText("信息回馈:" + returnMsg);
		}
		
		// The status must be integer text, or Integer.valueOf throws NumberFormatException out of
		// getView.
		int status = Integer.valueOf(voucher.getStatus());
		holder.zhuangtai.setText("状态:"+ Utils.parseVoucherStatus(status));
		
		//能够兑换的先决条件是status为0，且没有过期
		if(status == 0 && Utils.isTimeLargerThanNow(voucher.getEndtime())){
			holder.diyongduihuan.setEnabled(true);
			holder.diyongduihuan.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					Intent intent = new Intent(mContext,VoucherActivity.class);
					intent.putExtra("id", voucher.getId());
					intent.putExtra("title", voucher.getTitle());
					mContext.startActivity(intent);
				}
			});
		}else{
			holder.diyongduihuan.setEnabled(false);
		}
		
		return rowView;
	}

	/**
	 * Creates the Holder once per inflated view and caches it in the tag for reuse.
	 */
	private Holder getHolder(View view) {
		Holder holder = (Holder) view.getTag();
		if(holder == null){
			holder = new Holder(view);
			view.setTag(holder);
		}
		return holder;
	}

	private class Holder{

		public TextView diyongquan;
		public TextView youxiaoqi;
		public TextView dingdanhao;
		public TextView zhifubao;
		public TextView xinxihuikui;
		public TextView zhuangtai;
		public Button diyongduihuan;

		public Holder(View view) {
			
			diyongquan = (TextView) view.findViewById(R.id.textView1);
			youxiaoqi = (TextView) view.findViewById(R.id.textView2);
			dingdanhao = (TextView) view.findViewById(R.id.textView3);
			zhifubao = (TextView) view.findViewById(R.id.textView4);
			xinxihuikui = (TextView) view.findViewById(R.id.textView5);
			zhuangtai = (TextView) view.findViewById(R.id.textView6);
			diyongduihuan = (Button) view.findViewById(R.id.button1);
		}
	}
	

}
