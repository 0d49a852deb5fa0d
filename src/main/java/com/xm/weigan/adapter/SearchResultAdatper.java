/*
 * Lists search results and colours in red the first place where the current search keys appear in
 * each product title. Rows are recycled through a Holder kept in the view tag, and any image load
 * still pending for a reused row is cancelled before a new one starts. setSearchKeys must be
 * called before rows are drawn because getView reads the keys for every row. refill swaps the list
 * contents and asks the list view to redraw.
 */
package com.xm.weigan.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.xm.weigan.R;
import com.xm.weigan.type.MainProduct;
import com.xm.weigan.utils.Utils;
import com.xm.weigan.volley.RequestManager;

import java.util.List;

public class SearchResultAdatper extends ArrayAdapter<MainProduct> {

	private int resourece;
	private Context mContext;
	private List<MainProduct> products;
	
	/**
	 * The text to highlight. It is read on every getView call and replaced only through
	 * setSearchKeys.
	 */
	private String searchKeys;

	public SearchResultAdatper(Context context, int resource,
			List<MainProduct> objects) {
		super(context, resource, objects);
		mContext = context;
		resourece = resource;
		products = objects;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View rowView = convertView;
		if(rowView == null){
			LayoutInflater inflater = LayoutInflater.from(mContext);
			rowView = inflater.inflate(resourece, null);
		}
		
		Holder holder = getHolder(rowView);

		// Cancels a load that may still be pending from this row's earlier product, so that image
		// cannot overwrite the new one.
		if(holder.imageRequest != null){
			holder.imageRequest.cancelRequest();
		}
		
		MainProduct product = products.get(position);
		
		String title = product.getTitle();
		
		SpannableString wordToSpan = new SpannableString(title);
		// indexOf finds only the first, case-sensitive match. With the title "red shoes red" and
		// the key "red", start is 0 and end is 3, so only the first "red" turns red. If the key
		// does not occur, start is -1 and no span is set.
		int start = title.indexOf(searchKeys);
		int end = start + searchKeys.length();

		// highlight the search keys only where they occur in the title
		if (start >= 0) {
			wordToSpan.setSpan(new ForegroundColorSpan(Color.RED),
					start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		
		
		holder.productTitle.setText(wordToSpan);
		// Price text comes from Utils.getPrice, so its format is decided there.
		holder.productPrice.setText(Utils.getPrice(product));
		holder.productSales.setText("已售"+product.getVolume()+"件");
		
		String imageUrl = product.getPic_url();
		holder.imageRequest = RequestManager.loadImage(imageUrl,
				RequestManager.getImageListener(holder.productImage, null, null));
		
		return rowView;
	}

	private Holder getHolder(View view) {
		Holder holder = (Holder) view.getTag();
		if(holder == null){
			holder = new Holder(view);
			view.setTag(holder);
		}
		return holder;
	}

	/**
	 * Clears and refills the list object the adapter was built with instead of replacing the
	 * field, then notifyDataSetChanged makes the visible rows bind the new items.
	 */
	public void refill(List<MainProduct> productDeatils) {
		
		products.clear();
		products.addAll(productDeatils);
		notifyDataSetChanged();
		
	}

	public void setSearchKeys(String searchKeys) {
		this.searchKeys = searchKeys;
	}
	 
	private class Holder{

		public ImageView productImage;
		public TextView productTitle;
		public TextView productPrice;
		public TextView productSales;
		
		public ImageLoader.ImageContainer imageRequest;

		public Holder(View view) {
			
			productImage = (ImageView) view.findViewById(R.id.gv_main_image);
			productTitle = (TextView) view.findViewById(R.id.gv_main_product_title);
			productPrice = (TextView) view.findViewById(R.id.gv_main_price);
			productSales = (TextView) view.findViewById(R.id.gv_main_sales);
			
		}
	}
	
}
