/*
 * Binds advertise products to list rows, filling each row with the goods name, the title, a
 * formatted creation time and a status label. getView reuses a recycled row when it is given one.
 * Each row's view lookups are kept in a Holder stored as the row's tag, so findViewById runs once
 * per inflated row.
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

public class AdvetiseProductAdapter extends ArrayAdapter<AdvertiseProduct> {
	
	private List<AdvertiseProduct> details;
	private Context mContext;
	private int resourece;
	
	public AdvetiseProductAdapter(Context context, int resource, List<AdvertiseProduct> objects) {
		super(context, resource, objects);
		mContext = context;
		resourece = resource;
		details = objects;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View rowView = convertView;
		
		// A null convertView means no recycled row is available, so a new row is inflated from the
		// layout id given to the constructor.
		if(rowView == null){
			LayoutInflater inflater = LayoutInflater.from(mContext);
			rowView = inflater.inflate(resourece, null);
		}
		
		Holder holder = getHolder(rowView);
		
		AdvertiseProduct adDetail = details.get(position);		

		holder.title.setText(adDetail.getGoodsname());
		holder.category.setText(adDetail.getTitle());
		holder.time.setText(Utils.parseTimeStamp(adDetail.getCreatetime()));
		// The status is turned into an int so it can pick a case in getStatusString; for example 3
		// yields the under-review text.
		int status= Integer.valueOf(adDetail.getStatus());
		holder.status.setText(getStatusString(status));
		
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
			// Any code other than 1, 2 or 3, including 0, lands here and shows the fetch-failed
			// text.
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
		
		Holder holder = (Holder) view.getTag();
		if(holder == null){
			holder = new Holder(view);
			view.setTag(holder);
		}
		return holder;		
	}

}
