/*
 * Binds points-exchange products to grid cells, showing the title, the points price, the stock
 * count and an image loaded through RequestManager, plus an exchange button. Each cell keeps its
 * views and its pending image request in a Holder stored as the view tag. That way a recycled cell
 * can cancel the load it started for an earlier product before starting a new one. Tapping
 * exchange checks the login state and either shows a toast or opens ExchangelActivity with the
 * product's id, title and cid.
 */
package com.xm.weigan.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.xm.weigan.R;
import com.xm.weigan.type.JifenProduct;
import com.xm.weigan.userInfo.ExchangelActivity;
import com.xm.weigan.utils.F;
import com.xm.weigan.utils.UserInfo;
import com.xm.weigan.volley.RequestManager;

import java.util.List;

public class JifenProductAdatper extends ArrayAdapter<JifenProduct>{
	
	private List<JifenProduct> products;
	private Context mContext;
	private int resourece;
	
	public JifenProductAdatper(Context context, int resource, List<JifenProduct> objects) {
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
		
		// A recycled cell may still be loading the image of the product it showed before;
		// cancelling that load keeps the old image from landing on this cell after the new one is
		// requested.
		if(holder.imageRequest != null){
			holder.imageRequest.cancelRequest();
		}
		
		final JifenProduct product = products.get(position);
		
		holder.productTitle.setText(product.getTitle());
		holder.productPrice.setText(product.getJifen()+"积分");
		holder.productNum.setText("库存："+product.getNum() +"件");
		
		String imageUrl = product.getImg();
		holder.imageRequest = RequestManager.loadImage(imageUrl, RequestManager.getImageListener(holder.productImage,
				null, null));
		
		// A new listener replaces the old one on every bind and captures the final product, so a
		// recycled button acts on the product currently shown.
		holder.productExchange.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				boolean login = UserInfo.getLoginStage();
				
				if(!login){
					
					F.makeToast("您还未登录，请先登录");
				}
				else{
				
					Intent intent = new Intent(mContext,ExchangelActivity.class);
					intent.putExtra("id", product.getId());	
					intent.putExtra("title", product.getTitle());
					intent.putExtra("cid", product.getCid());		 		
					
					// The cast on the next line requires the adapter's context to be an Activity,
					// and the transition applied right after starting animates this launch.
					mContext.startActivity(intent);
					((Activity) mContext).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				}
					
			}
		});
		
		return rowView;
	}
	
	private class Holder{
		
		public ImageView productImage;
		public TextView productTitle;
		public TextView productPrice;
		public TextView productNum;
		public TextView productExchange;
		
		public ImageLoader.ImageContainer imageRequest;
		
		public Holder(View view){
			
			productImage = (ImageView) view.findViewById(R.id.gv_jifen_image);
			productTitle = (TextView) view.findViewById(R.id.gv_jifen_product_title);
			productPrice = (TextView) view.findViewById(R.id.gv_jifen_price);
			productNum = (TextView) view.findViewById(R.id.id_num);
			productExchange = (TextView) view.findViewById(R.id.id_exchange);
			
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
