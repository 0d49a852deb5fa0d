/*
 * Binds each MainProduct in the list to a row inflated from the layout given to the constructor,
 * and reuses recycled rows through a Holder kept in the view's tag. getView fills in the title, a
 * struck-through original price, the price actually charged and the sales count. It then starts an
 * image load through RequestManager and stores the returned container in the holder, so the load
 * can be cancelled when the row is reused for another product. Rows built from listitem_tmall also
 * show a rank that starts at 1.
 */
package com.xm.weigan.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.xm.weigan.R;
import com.xm.weigan.customview.LeftAlignTextView;
import com.xm.weigan.customview.RightAlignTextView;
import com.xm.weigan.type.MainProduct;
import com.xm.weigan.volley.RequestManager;

import java.util.List;

public class NineListViewAdapter extends ArrayAdapter<MainProduct> {

	/**
	 * Layout id used to inflate rows; getView also compares it with listitem_tmall to decide
	 * whether to fill the rank view.
	 */
	private int resourece;
	private Context mContext;
	private List<MainProduct> products;

	public NineListViewAdapter(Context context, int resource,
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

		// A recycled row may still have a load pending for the product it showed before;
		// cancelling it stops that older image from landing in the row after the new one.
		if(holder.imageRequest != null){
			holder.imageRequest.cancelRequest();
		}
		
		MainProduct product = products.get(position);
		
		String originalPrice = product.getPrice();
		String promoPrice = product.getPromotion_price();
		// A promotion price of "0.00" means there is no promotion, so the original price fills
		// both fields: price "59.00" with promo "0.00" shows ¥59.00 twice, while promo "39.00"
		// shows ¥59.00 struck through and ¥39.00.
		String desPrice = promoPrice.equals("0.00") ? originalPrice : promoPrice;
		
		holder.productTitle.setText(product.getTitle());
		holder.productPrice.setText("¥"+originalPrice);
		holder.promotionPrice.setText("¥"+desPrice);
		holder.productSales.setText("销量:"+product.getVolume()+"件");
		
		// The rank and left-align views are touched only for this layout, where position 0 is
		// shown as "1".
		if(resourece == R.layout.listitem_tmall){
			holder.countView.setText(String.valueOf(position + 1));
			holder.leftAlignView.postInvalidate();
		}
		
		String imageUrl = product.getPic_url();
		// The container is kept so the next getView on this same row can cancel the load if it has
		// not finished.
		holder.imageRequest = RequestManager.loadImage(imageUrl,
				RequestManager.getImageListener(holder.productImage, null, null));
		
		return rowView;
	}

	/**
	 * The Holder is created once per inflated view and cached in its tag, so later calls skip the
	 * findViewById lookups.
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

		public ImageView productImage;
		public TextView productTitle;
		public TextView productPrice;
		public TextView promotionPrice;
		public TextView productSales;
		public TextView countView;
		public LeftAlignTextView leftAlignView;
		
		public ImageLoader.ImageContainer imageRequest;

		public RightAlignTextView customView;

		public Holder(View view) {
			
			productImage = (ImageView) view.findViewById(R.id.listitem_image);
			productTitle = (TextView) view.findViewById(R.id.listitem_title);
			productPrice = (TextView) view.findViewById(R.id.listitem_price);
			promotionPrice = (TextView) view.findViewById(R.id.listitem_promotion_price);
			productSales = (TextView) view.findViewById(R.id.listitem_sales);
			countView = (TextView) view.findViewById(R.id.listitem_count);
			
			// The strike-through flag is OR-ed onto the existing paint flags once, when the holder
			// is built, so the original price is always drawn crossed out.
			productPrice.getPaint().setFlags(productPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			
			leftAlignView = (LeftAlignTextView) view.findViewById(R.id.id_leftalign);
		}
		
		
	}
}
