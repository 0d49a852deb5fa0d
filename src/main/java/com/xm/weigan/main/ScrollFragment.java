/*
 * Single image page. newInstance stores an image URL in the arguments, and onCreateView loads it
 * into the layout's one image view through the shared request manager. Create the fragment through
 * newInstance, because onCreateView reads the arguments without a null check.
 */
package com.xm.weigan.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.xm.weigan.R;
import com.xm.weigan.type.VFourBaseFragment;
import com.xm.weigan.volley.RequestManager;

public class ScrollFragment extends VFourBaseFragment {
	private ImageView imageView;
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_auto_scroll,null);
		imageView = (ImageView) rootView.findViewById(R.id.iv_auto_scroll);
		
		Bundle mBundle = getArguments();
		String url = mBundle.getString("url");
		RequestManager.loadImage(url, RequestManager.getImageListener(imageView, null, null));
		return rootView;
	}
	
	public static final ScrollFragment newInstance(String urlAdd){
		ScrollFragment f = new ScrollFragment() ;
		Bundle bundle = new Bundle();
		bundle.putString("url", urlAdd);
		f.setArguments(bundle);
		return f;
	}

}
