/*
 * Lists, creates, edits and deletes the user's shipping addresses and loads the default one, each
 * as a single request on the shared OkHttpUtils client. URLs come from ApiUrlBuilder, and replies
 * are parsed into a paged list, a Long, Booleans or a single address. Edit and delete share one
 * per-address URL and differ only in the HTTP method.
 */
package com.beltetor.solo.manager;

import android.content.Context;

import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.solo.constants.ResponseTypeReferences;
import com.beltetor.solo.dto.UserShippingAddressInfoRequest;
import com.beltetor.solo.dto.UserShippingAddressInfoResponse;
import com.beltetor.solo.utils.ApiUrlBuilder;
import com.beltetor.solo.utils.OkHttpRequestCallBack;

import java.util.ArrayList;

public class ShippingAddressMananger {

	private static ShippingAddressMananger instance;
	
	private OkHttpUtils httpClient = OkHttpUtils.getInstance();
	
	private Context context;
	
	/**
	 * Created lazily with the application context, while the public constructor can still make
	 * separate instances.
	 */
	public static ShippingAddressMananger getInstance(){
    	if(instance == null){
    		instance = new ShippingAddressMananger(AppActivityTracker.getApplication());
    	}
    	return instance;
    }
	
	public ShippingAddressMananger(Context context) {
		this.context = context;
	}

	/**
	 * 查询收货地址列表
	 */
	public void listAddresses(Context context, BaseQuery queryRequest, OkHttpRequestCallBack<PaginationResult<ArrayList<UserShippingAddressInfoResponse>>> objectCallBack, Object tag) {
		
		String url = ApiUrlBuilder.getShippingAddressUrl(queryRequest);

		  // The query shapes the URL, and the reply is a page of addresses wrapped in
		  // PaginationResult.
		  httpClient.request("GET",url,null,objectCallBack,tag,ResponseTypeReferences.ShippingAddressPageResult);
	}
	
	public void createAddress(Context context, UserShippingAddressInfoRequest shippingAddressRequest, OkHttpRequestCallBack<Long> objectCallBack) {
		
		String url = ApiUrlBuilder.getCreateShippingAddressUrl();

		  // POST with the address as the body; the reply carries a Long, and no tag is set.
		  httpClient.request("POST",url,shippingAddressRequest,objectCallBack,null,ResponseTypeReferences.LongResult);
	}
	
	
	public void updateAddress(Context context, UserShippingAddressInfoRequest shippingAddressRequest, Long addressId, OkHttpRequestCallBack<Boolean> objectCallBack) {
		
		String url = ApiUrlBuilder.getModifyShippingAddressUrl(addressId);

		  // The full request object is the PUT body, and success comes back as a Boolean.
		  httpClient.request("PUT",url,shippingAddressRequest,objectCallBack,null,ResponseTypeReferences.BooleanResult);
	}
	
	public void deleteAddress(Context context, UserShippingAddressInfoRequest shippingAddressRequest, Long addressId, OkHttpRequestCallBack<Boolean> objectCallBack) {
		
		String url = ApiUrlBuilder.getModifyShippingAddressUrl(addressId);

		  // The DELETE also sends shippingAddressRequest as its body, to the same URL as the
		  // update.
		  httpClient.request("DELETE",url,shippingAddressRequest,objectCallBack,null,ResponseTypeReferences.BooleanResult);
	}

	public void loadDefaultAddress(Context context, OkHttpRequestCallBack<UserShippingAddressInfoResponse> getDefaultAddressCall) {
		String url = ApiUrlBuilder.getQueryDefaultShippingAddressUrl();

		  // No query and no body; the default address comes back as a single response.
		  httpClient.request("GET",url,null,getDefaultAddressCall,null,ResponseTypeReferences.ShippingAddressResult);
	}
	
}
