/*
 * Personal-center tab of the main screen. It shows the signed-in user's name and point total, and
 * sends taps on its entries to the account, points, voucher and advertising screens. Each time the
 * fragment starts, setUserName reads the stored login state. If the user is signed in, it hides
 * the login button and fetches the user record, whose response fills in the points through
 * setUserJifen and the name through setUserName. Most entries check UserInfo.getLoginStage first
 * and only show a toast when signed out. Check-in posts the user id and, on a success code, raises
 * the shown total by ten from the last fetched value.
 */
package com.xm.weigan.main;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.xm.weigan.R;
import com.xm.weigan.advertise.MyAdvertiseActivity;
import com.xm.weigan.advertise.SearchAdvertiseActivity;
import com.xm.weigan.advertise.ShowAdvertiseProductActivity;
import com.xm.weigan.controller.ShareController;
import com.xm.weigan.customview.AutoIncreaseTextView;
import com.xm.weigan.customview.RightCenterRedTipTextView;
import com.xm.weigan.login.LoginActivity;
import com.xm.weigan.userInfo.ExchangeHistoryActivity;
import com.xm.weigan.userInfo.GetVoucherActivity;
import com.xm.weigan.userInfo.JifenDetailActivity;
import com.xm.weigan.userInfo.JifenExchangeActivity;
import com.xm.weigan.userInfo.MyInfoActivity;
import com.xm.weigan.userInfo.VoucherListActivity;
import com.xm.weigan.utils.F;
import com.xm.weigan.utils.UserInfo;
import com.xm.weigan.volley.RequestManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主界面下的个人中心
 * 
 */
public class MyFragment extends Fragment implements View.OnClickListener {
	
	/* 顶部登录按钮 和 我的标签 */
	private ImageView loginButton;
	private TextView myInfo ;

	/* 顶部用户总积分 和 积分标签 */
	private AutoIncreaseTextView myTotalJifen;
	private TextView myJifen;
	
	/* 顶部签到按钮 */
	private ImageButton checkInButton  ; 
	
	/**
	 * Point total from the last successful user-info response. A successful check-in displays this
	 * value plus ten without changing the field itself.
	 */
	private int userJifen ;
	
	/* 顶部用户名 */
	private TextView myName;
	
	/* 顶部分享，积分兑换，积分兑换纪录 */
	private Button shareButton ;
	private TextView jifenExchange ;
	private TextView jifenExchangeHistory;
	
	/* 底部,搜索广告商品，显示广告商品，我的广告，我的优惠券 */
	private TextView adSearch,adProduct,myAd;
	private RightCenterRedTipTextView myVoucher;
	private TextView mGetVoucher;
	
	private ShareController mShare;
	
	private String shareUrl,shareTitle,shareContent;
	
	/**
	 * True until the first points value is shown. The first value goes through the custom view's
	 * setTextNum, and later ones replace the text with a plain label.
	 */
	private boolean isFirstIn = true;
	
	/**
	 * Copy of the stored voucher flag, taken in setUserName. While it is true, the next tap on the
	 * voucher entry clears it both here and in UserInfo and resets the stored voucher count before
	 * opening the list.
	 */
	private boolean voucherStage ;
	
	private SocializeListeners.SnsPostListener mSnsPostListener;

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		
		
		// Created once per fragment instance and reused by every tap on the share button.
		mShare = ShareController.newInstance(getActivity());
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// initView must run here, before onStart, because every later lifecycle and click method
		// uses the fields it fills.
		View rootView = inflater.inflate(R.layout.fragment_my, null);
		initView(rootView);
		return rootView;
	}
	
	@Override
	public void onStart(){
		super.onStart();
		// Runs on every start, so coming back from the login screen refreshes the name and points
		// without rebuilding the view.
		setUserName();
		if(UserInfo.getUserVoucherStage()){
			myVoucher.setVisibility(1);
		}
	}
	
	/**
	 * Does nothing when signed out, so the shown name stays as it was; unsetUserName is the path
	 * that brings the login button back.
	 */
	public void setUserName(){
		if(UserInfo.getLoginStage()){
			loginButton.setVisibility(View.INVISIBLE);
			getUserInfo();
			voucherStage = UserInfo.getUserVoucherStage();
		
		}

	}
	
	/**
	 * Example: a first response of 120 passes 120 to setTextNum; a later refresh with 130 sets the
	 * text to the total label followed by 130 and the unit.
	 */
	private void setUserJifen(int jifen){
		if(isFirstIn){
			myTotalJifen.setTextNum(jifen);
			isFirstIn = false;
		}else{
			myTotalJifen.setText("总积分："+jifen+"分");
		}
	}
	
	
	private void setUserName(String name){
		myName.setText(name);
		myName.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Acts only when the stored state says signed out, so a call while still signed in leaves the
	 * header unchanged.
	 */
	public void unsetUserName(){
		F.makeLog("call unsetUsername");
		if(!UserInfo.getLoginStage()){
			loginButton.setVisibility(View.VISIBLE);
			myName.setVisibility(View.INVISIBLE);
		}
	}

	
	public void initView(View view) {
		/* 控件实例化 */
		loginButton = (ImageView) view.findViewById(R.id.bt_login);
		
		myInfo = (TextView) view.findViewById(R.id.id_my_infomation);
		myJifen = (TextView) view.findViewById(R.id.id_jifen_detail);
		checkInButton = (ImageButton) view.findViewById(R.id.bt_checkin);
		shareButton = (Button) view.findViewById(R.id.bt_share);
		jifenExchange = (TextView) view.findViewById(R.id.id_jifen_exchange);
		jifenExchangeHistory = (TextView) view.findViewById(R.id.id_jifen_exchange_history);
		
		myName = (TextView) view.findViewById(R.id.id_user_name);
		
		adSearch = (TextView) view.findViewById(R.id.id_search_ad_product);
		adProduct = (TextView) view.findViewById(R.id.id_show_ad_product);
		myAd = (TextView) view.findViewById(R.id.id_my_ad);
		
		myTotalJifen = (AutoIncreaseTextView) view.findViewById(R.id.user_jifen);
		myVoucher = (RightCenterRedTipTextView) view.findViewById(R.id.id_my_Voucher);
		mGetVoucher = (TextView) view.findViewById(R.id.get_voucher);
		
		/*控件监听事件*/
		loginButton.setOnClickListener(this);
		myInfo.setOnClickListener(this);
		myJifen.setOnClickListener(this);
		checkInButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		jifenExchange.setOnClickListener(this);
		jifenExchangeHistory.setOnClickListener(this);
		
		adSearch.setOnClickListener(this);
		adProduct.setOnClickListener(this);
		myAd.setOnClickListener(this);
		myVoucher.setOnClickListener(this);
		mGetVoucher.setOnClickListener(this);
		
		mSnsPostListener= new SocializeListeners.SnsPostListener() {          
			@Override          
			public void onStart() {  
				F.makeLog("onStart");
			} 
			       
			@Override          
			public void onComplete(SHARE_MEDIA platform, int stCode, SocializeEntity entity) {  
				F.makeLog("onComplete");
			}
			
		};
		
	}


	@Override
	public void onClick(View v) {
		// One handler for every view registered in initView; an id that is not listed falls
		// through with no effect.
		int id = v.getId() ;
		switch(id){
		case R.id.bt_login:
			Intent loginIntent = new Intent(getActivity(),LoginActivity.class);  
			startActivity(loginIntent);  
			// Called after startActivity so that the slide animation applies to this transition.
			getActivity().overridePendingTransition(  
					R.anim.push_left_in, R.anim.push_left_out);
			break ;
			
		case R.id.bt_checkin:
			if(!UserInfo.getLoginStage()){
				F.makeToast("你还没有登录");
			}else{
				checkIn();
			}
			break ;
			
		case R.id.id_my_infomation :
			if(!UserInfo.getLoginStage()){
				F.makeToast("你还没有登录");
			}else{
				Intent infoIntent = new Intent(getActivity(),MyInfoActivity.class);
				startActivity(infoIntent);  
				getActivity().overridePendingTransition(  
						R.anim.push_left_in, R.anim.push_left_out);
			}
			break;
			
		case R.id.id_jifen_detail:
			if(!UserInfo.getLoginStage()){
				F.makeToast("你还没有登录");
			}else{
				Intent jifenDetailIntent = new Intent(getActivity(),JifenDetailActivity.class);
				startActivity(jifenDetailIntent);
				getActivity().overridePendingTransition(  
						R.anim.push_left_in, R.anim.push_left_out);
			}
			break ;
			
		case R.id.id_jifen_exchange:
			if(!UserInfo.getLoginStage()){
				F.makeToast("你还没有登录");
			}else{
				Intent exchangeIntent = new Intent(getActivity(),JifenExchangeActivity.class);
				getActivity().startActivity(exchangeIntent);  
			}
			break ;
			
		case R.id.id_jifen_exchange_history:
			if(!UserInfo.getLoginStage()){
				F.makeToast("你还没有登录");
			}else{
				Intent histroyIntent = new Intent(getActivity(),ExchangeHistoryActivity.class);
				getActivity().startActivity(histroyIntent);  
			}
			break ;
			
		case R.id.id_search_ad_product:
			Intent searchInten = new Intent(getActivity(),SearchAdvertiseActivity.class);
			getActivity().startActivity(searchInten);  
			break ;
			
		case R.id.id_show_ad_product:
			if(!UserInfo.getLoginStage()){
				F.makeToast("你还没有登录");
			}else{
				Intent showInten = new Intent(getActivity(),ShowAdvertiseProductActivity.class);
				getActivity().startActivity(showInten);  
			}
			break ;
			
		case R.id.id_my_ad:
			if(!UserInfo.getLoginStage()){
				F.makeToast("你还没有登录");
			}else{
				Intent myAdInten = new Intent(getActivity(),MyAdvertiseActivity.class);
				getActivity().startActivity(myAdInten);  
			}
			break ;
			
		case R.id.id_my_Voucher:
			if(!UserInfo.getLoginStage()){
				F.makeToast("你还没有登录");
			}else{
				// The flag is cleared before the list opens, so the stored state is reset even if
				// the user backs out at once.
				if(voucherStage){
					voucherStage = false ;
					UserInfo.setUserVoucherStage(false);
					myVoucher.setVisibility(View.VISIBLE);
					UserInfo.resetUserVoucherNum();
				}
				
				Intent voucherIntent = new Intent(getActivity(),VoucherListActivity.class);
				getActivity().startActivity(voucherIntent);  
			}
			break ;
			
		case R.id.get_voucher:
			if(!UserInfo.getLoginStage()){
				F.makeToast("你还没有登录");
			}else{
				Intent getVoucherIntend = new Intent(getActivity(),GetVoucherActivity.class);
				getActivity().startActivity(getVoucherIntend);  
			}
			break ;
			
		case R.id.bt_share:
			// Runs whether or not the user is signed in.
			mShare.startShare(getActivity());
			break ;
		}

	}
	
	private void checkIn(){
		final String url = "http://www.shop.example/index.php?mod=phone&act=sign";
		// POST request; getParams supplies the uid form field when the request body is built.
		StringRequest request = new StringRequest(
				Request.Method.POST,url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						Log.d("TAG", response);
						try {
							JSONObject jsonObject = new JSONObject(response);
							F.makeLog("translate result "+jsonObject.toString());
							F.makeToast(jsonObject.getString("msg"));
							// Code 1 means the sign-in was accepted; any other code shows only the
							// server's message. Example: with userJifen at 120, the total goes to
							// 130.
							if(jsonObject.getInt("code")==1){
								myTotalJifen.setTextNumIncreaseTen(userJifen + 10);
							}
						} catch (JSONException e) {
							// A body that is not JSON, or one that lacks msg or code, ends here
							// and is only printed, so no toast appears.
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Log.e("TAG", error.getMessage(), error);
					}
				}){
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				map.put("uid", UserInfo.getUserId());
				return map;
			}
		};
		
		// Queued with a null tag, while getUserInfo tags its request with this fragment.
		RequestManager.addRequest(request, null);
	}
	
	
	private void getUserInfo(){
		// The user id is appended straight to the query string because this three-argument
		// StringRequest is a GET with no form body.
		final String url = "http://www.shop.example/index.php?mod=phone" +
				"&act=user&uid="+UserInfo.getUserId();
		StringRequest request = new StringRequest(url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				F.makeLog(response);
				try {
					JSONObject jsonObject = new JSONObject(response);
					
					int code = jsonObject.getInt("code");
					// Code 0 carries an error text in msg. Code 1 carries an object holding the
					// name and the points as a string, for example jifen "120" parsed to 120.
					// Other codes are ignored.
					if(code == 0){
						F.makeToast(jsonObject.getString("msg"));
					}else if (code == 1) {
						JSONObject msgObject = jsonObject.getJSONObject("msg");
						String username = msgObject.getString("ddusername");
						userJifen = Integer.valueOf(msgObject.getString("jifen"));
						setUserJifen(userJifen);
						setUserName(username);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				error.printStackTrace();
				F.makeToast("连接失败");
				// The confirm button calls getUserInfo again, so every failure offers a new retry;
				// the dialog is built from getActivity.
				AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
				builder.setTitle("网络连接失败")
				.setMessage("是否重新连接")
				.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						getUserInfo();
					}
				})
				.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
					}
				});
				builder.show();
			}
		});
		RequestManager.addRequest(request, this);
	}
	
	
	@Override
	public void onDestroy(){
		super.onDestroy();
		F.makeLog("myFragment onDestory");
	}
	

	
}
