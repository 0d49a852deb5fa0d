/*
 * Binds point records to list rows. getView takes the recycled row or inflates the constructor's
 * layout, then writes the record's content, its points with the 积分 suffix, and its time formatted
 * by Utils.parseTimeStamp.
 */
package com.xm.weigan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.xm.weigan.R;
import com.xm.weigan.type.JifenDetail;
import com.xm.weigan.utils.Utils;

import java.util.List;

/**
 * One point record a row: what it was for, how many points, and the day.
 */
public class JifenListViewAdapter extends ArrayAdapter<JifenDetail> {

	private Context mContext;
	private int resourece;
	private List<JifenDetail> details;

	public JifenListViewAdapter(Context context, int resource,
			List<JifenDetail> objects) {
		super(context, resource, objects);
		mContext = context;
		resourece = resource;
		details = objects;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = convertView;
		if (rowView == null) {
			LayoutInflater inflater = LayoutInflater.from(mContext);
			rowView = inflater.inflate(resourece, null);
		}
		// Every text is rewritten on each call because a reused row still shows its earlier
		// record. Unlike the exchange rows, no sign is added, so the points value shows as stored.
		JifenDetail detail = details.get(position);
		((TextView) rowView.findViewById(R.id.id_content)).setText(detail.getContent());
		((TextView) rowView.findViewById(R.id.id_jifen)).setText(detail.getJifen() + "积分");
		((TextView) rowView.findViewById(R.id.id_addtime)).setText(Utils.parseTimeStamp(detail.getAddtime()));
		return rowView;
	}
}
