/*
 * Binds main products to grid cells with a shortened title, a price from Utils.getPrice, a sold
 * count and an image loaded through RequestManager. Cells are reused through a Holder stored in
 * the view tag, which also keeps the cell's pending image request so it can be cancelled on
 * rebind. refill swaps the whole data set in place and redraws.
 */
package com.xm.weigan.adapter;

import android.content.Context;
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

public class MainProductAdatper extends ArrayAdapter<MainProduct> {
	
	private List<MainProduct> products;
	private Context mContext;
	private int resourece;

	public MainProductAdatper(Context context, int resource,
			List<MainProduct> objects) {
		super(context, resource, objects);
		mContext = context;
		resourece = resource;
		products = objects;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View rowView = convertView;

		if (rowView == null) {
			LayoutInflater inflater = LayoutInflater.from(mContext);
			rowView = inflater.inflate(resourece, null);
		}

		Holder holder = getHolder(rowView);

		// Cancel the load started for this cell's previous product so that an old image cannot
		// arrive after the new one is requested.
		if (holder.imageRequest != null) {
			holder.imageRequest.cancelRequest();
		}

		MainProduct product = products.get(position);

		// For example, a 20-character title shows characters 0 to 11, while a title of exactly 12
		// characters is shown unchanged.
		String title = product.getTitle();

		// long titles are cut to their first 12 characters
		holder.productTitle.setText(title.length() >= 13 ? title.substring(0,
				12) : title);
		holder.productPrice.setText(Utils.getPrice(product));
		holder.productSales.setText("已售" + product.getVolume() + "件");

		String imageUrl = product.getPic_url();

		holder.imageRequest = RequestManager.loadImage(imageUrl,
				RequestManager.getImageListener(holder.productImage, null,
						null));

		return rowView;
	}

	private class Holder {

		public ImageView productImage;
		public TextView productTitle;
		public TextView productPrice;
		public TextView productSales;

		public ImageLoader.ImageContainer imageRequest;

		public Holder(View view) {

			productImage = (ImageView) view.findViewById(R.id.gv_main_image);
			productTitle = (TextView) view
					.findViewById(R.id.gv_main_product_title);
			productPrice = (TextView) view.findViewById(R.id.gv_main_price);
			productSales = (TextView) view.findViewById(R.id.gv_main_sales);

		}
	}

	private Holder getHolder(View view) {

		Holder holder = (Holder) view.getTag();
		if (holder == null) {
			holder = new Holder(view);
			view.setTag(holder);
		}
		return holder;
	}
	
	/**
	 * Changes the same list the constructor handed to ArrayAdapter, so clearing and refilling it
	 * changes what the adapter shows, and notifyDataSetChanged then redraws the grid. Passing the
	 * adapter's own list leaves it empty, because that list is cleared before its items are
	 * copied.
	 */
	public void refill(List<MainProduct> newProducts){
		products.clear();
		products.addAll(newProducts);
		notifyDataSetChanged();
	}
}
