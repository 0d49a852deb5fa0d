/*
 * Binds the user's advertise products to list rows showing the goods name, the title, a formatted
 * creation time, and the money amount joined to a status label. Rows are reused when the list
 * hands one back, and each row's view lookups are cached in a Holder stored as its tag.
 * getStatusString turns the numeric status into fixed text.
 */
package com.xm.weigan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.xm.weigan.R;
import com.xm.weigan.type.AdvertiseProduct;
import com.xm.weigan.utils.Utils;

import java.util.List;

public class MyAdvetiseAdapter extends ArrayAdapter<AdvertiseProduct> {
	
	private List<AdvertiseProduct> details;
	private Context mContext;
	private int resourece;
	
	public MyAdvetiseAdapter(Context context, int resource, List<AdvertiseProduct> objects) {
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
		
		AdvertiseProduct adDetail = details.get(position);		

		holder.title.setText(adDetail.getGoodsname());
		holder.category.setText(adDetail.getTitle());
		holder.time.setText(Utils.parseTimeStamp(adDetail.getCreatetime()));
		int status= Integer.valueOf(adDetail.getStatus());
		// For example, money 50 with status 2 shows "50/" followed by the not-approved text.
		holder.status.setText(adDetail.getMoney()+"/"+getStatusString(status));
		
		return rowView;
	}
	private String getStatusString(int sta) {
		
		String status=null;
		
		switch(sta){
			case 1:
				status="审核通过";
				break;
			case 2:
				status="审核未通过";
				break;
			case 3:
				status="审核中";
				break;
			// Codes other than 1, 2 or 3 show the fetch-failed text.
			default:
				status="获取失败";
				break;
		
		}
		return status;
	}
	private class Holder{
		
		public TextView title;
		public TextView time;
		public TextView category;
		public TextView status;
		
		
		public Holder(View view){
			
			title  = (TextView) view.findViewById(R.id.it_ad_title);
			time   = (TextView) view.findViewById(R.id.it_ad_time);
			category = (TextView) view.findViewById(R.id.it_ad_category);
			status = (TextView) view.findViewById(R.id.it_ad_status);
			
		}
	}
	private Holder getHolder(View view){
		
		// A freshly inflated row has no tag yet, so its Holder is built once and attached, and
		// later binds of that row reuse it.
		Holder holder = (Holder) view.getTag();
		if(holder == null){
			holder = new Holder(view);
			view.setTag(holder);
		}
		return holder;		
	}

}
