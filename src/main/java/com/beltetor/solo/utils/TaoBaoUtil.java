/*
 * Opens a product's detail page through the Alibaba trade SDK and reports the purchase outcome to
 * UMeng analytics. redirectToTaoBaoDetail uses the affiliate (taoke) call when the item's isTk
 * flag is set, which attaches a pid read from the app's string resources, and otherwise the plain
 * call, which titles the web view. Both calls register a TradeProcessCallback. On failure it sends
 * event e30 with the open id, the logged-in user id and the error code joined by underscores. On
 * payment success it sends e29 with the open id and user id. Each outcome is also written to the
 * log.
 */
package com.beltetor.solo.utils;

import android.app.Activity;
import android.util.Log;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.trade.ItemService;
import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.model.TaokeParams;
import com.alibaba.sdk.android.trade.model.TradeResult;
import com.taobao.tae.sdk.webview.TaeWebViewUiSettings;
import com.beltetor.solo.R;
import com.beltetor.solo.dto.ItemInfo;
import com.beltetor.solo.view.base.TuoApplication;

import java.util.HashMap;
import java.util.Map;

public class TaoBaoUtil {
	/**
	 * 跳转到下单页面
	 */
	public static void redirectToTaoBaoDetail(Activity currentActivity,ItemInfo itemInfo){
		// isTk alone picks the SDK call. Both calls pass getOpeniid as the item to show, while
		// getOpenId is only used in the analytics values.
		if (itemInfo.isTk()) { // 淘客
			showTaokeItemDetailByOpenItemId(currentActivity,itemInfo);
		}else {
			showItemDetailByOpenItemId(currentActivity,itemInfo);
		}
	}
	private static void showTaokeItemDetailByOpenItemId(final Activity activityCopy,final ItemInfo itemInfo) {
		
		TaeWebViewUiSettings taeSettings = new TaeWebViewUiSettings();
        
        TaokeParams taokeParams = new TaokeParams();
        // The affiliate pid comes from the taoKePid string resource, so it can change without a
        // code change; exParams stays empty and is passed as is.
        taokeParams.pid = activityCopy.getResources().getString(R.string.taoKePid);;
        taokeParams.unionId = "null";
        Map<String, String> exParams = new HashMap<String, String>();

        ItemService itemService = AlibabaSDK.getService(ItemService.class);

        itemService.showTaokeItemDetailByOpenItemId(activityCopy, new TradeProcessCallback() {
            @Override
            public void onFailure(int code, String msg) {
            	// For example, open id 123, user 7 and code 1002 give "123_7_1002" under the key
            	// mallItemId_uid_code. The user id is read when the SDK calls back, not when the
            	// page is opened.
            	UMengUtil.SendEventToUmeng(activityCopy,"e30",new String[]{"mallItemId_uid_code",itemInfo.getOpenId()+"_"+TuoApplication.instance.getLoginUserId()+"_"+code});
                Log.e("taobao-pay-failure", "code=" + code + ",msg=" + msg);
            }

            @Override
            public void onPaySuccess(TradeResult tradeResult) {
                Log.e("taobao-pay-success", "paySuccessOrders=" + tradeResult.paySuccessOrders + ",payFailedOrders=" + tradeResult.payFailedOrders);
                UMengUtil.SendEventToUmeng(activityCopy,"e29",new String[]{"mallItemId_uid",itemInfo.getOpenId()+"_"+TuoApplication.instance.getLoginUserId()});
            }

        },taeSettings, itemInfo.getOpeniid(), 1, exParams, taokeParams);
	}
	private static void showItemDetailByOpenItemId(final Activity activityCopy,final ItemInfo itemInfo) {
		TaeWebViewUiSettings taeSettings = new TaeWebViewUiSettings();
        // Only the non-affiliate call sets a web-view title, and it passes null where the
        // affiliate call passes its taoke params.
        taeSettings.title = "商品详情";
        ItemService itemService = AlibabaSDK.getService(ItemService.class);
        
        itemService.showItemDetailByOpenItemId(activityCopy, new TradeProcessCallback() {
            @Override
            public void onFailure(int code, String msg) {
            	UMengUtil.SendEventToUmeng(activityCopy,"e30",new String[]{"mallItemId_uid_code",itemInfo.getOpenId()+"_"+TuoApplication.instance.getLoginUserId()+"_"+code});
                Log.e("taobao-pay-failure", "code=" + code + ",msg=" + msg);
            }

            @Override
            public void onPaySuccess(TradeResult tradeResult) {
            	UMengUtil.SendEventToUmeng(activityCopy,"e29",new String[]{"mallItemId_uid",itemInfo.getOpenId()+"_"+TuoApplication.instance.getLoginUserId()});
                Log.e("taobao-pay-success", "paySuccessOrders=" + tradeResult.paySuccessOrders + ",payFailedOrders=" + tradeResult.payFailedOrders);
            }

        },taeSettings, itemInfo.getOpeniid(), 1, null);
	}
}
