/*
 * Binds main products to grid cells with the full title, a price from Utils.getPrice, a sold count
 * and an image loaded through RequestManager. Cells are reused through a Holder stored in the view
 * tag, which also keeps each cell's pending image request. refill replaces the data set in place
 * and redraws.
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

public class MainProductAdatperTest extends ArrayAdapter<MainProduct> {
	
	private List<MainProduct> products;
	private Context mContext;
	private int resourece;

	public MainProductAdatperTest(Context context, int resource,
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

		// A recycled cell may still be fetching its previous product's image; cancelling it stops
		// that image from replacing the one requested below.
		if (holder.imageRequest != null) {
			holder.imageRequest.cancelRequest();
		}

		MainProduct product = products.get(position);

		String title = product.getTitle();

		// The title is set whole, with no length limit.
		holder.productTitle.setText(title);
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
	 * Clears and refills the very list given to ArrayAdapter in the constructor, then notifies it
	 * so the grid redraws. If newProducts is that same list, it is already empty when addAll runs,
	 * so the adapter ends up empty.
	 */
	public void refill(List<MainProduct> newProducts){
		products.clear();
		products.addAll(newProducts);
		notifyDataSetChanged();
	}
}
