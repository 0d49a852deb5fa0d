/*
 * Binds a list of exchange records to list rows. getView reuses the recycled row when the list
 * passes one, or inflates the layout given to the constructor, then fills three text fields from
 * the record at that position.
 */
package com.xm.weigan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.xm.weigan.R;
import com.xm.weigan.type.ExchangHistory;
import com.xm.weigan.utils.Utils;

import java.util.List;

/**
 * One exchange a row: the gift, the points it cost, and the day.
 */
public class ExchangHistoryAdapter extends ArrayAdapter<ExchangHistory> {

	private Context mContext;
	private int resourece;
	private List<ExchangHistory> histories;

	public ExchangHistoryAdapter(Context context, int resource,
			List<ExchangHistory> objects) {
		super(context, resource, objects);
		mContext = context;
		resourece = resource;
		histories = objects;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = convertView;
		if (rowView == null) {
			LayoutInflater inflater = LayoutInflater.from(mContext);
			// Inflated with no parent, so the layout parameters on the root of the XML are not
			// applied.
			rowView = inflater.inflate(resourece, null);
		}
		// All three texts are set on every call, because a reused row still shows the record it
		// held before. The points get a leading minus, so a jifen of "200" reads -200积分.
		ExchangHistory history = histories.get(position);
		((TextView) rowView.findViewById(R.id.id_content)).setText(history.getTitle());
		((TextView) rowView.findViewById(R.id.id_jifen)).setText("-" + history.getJifen() + "积分");
		((TextView) rowView.findViewById(R.id.id_addtime)).setText(Utils.parseTimeStamp(history.getAddtime()));
		return rowView;
	}
}
