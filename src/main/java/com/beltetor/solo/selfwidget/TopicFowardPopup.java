/*
 * Builds a share popup for one topic tag on top of BaseFowardPopup. It fills the inherited image,
 * animation and share listener, and answers the title, description, Weibo text and target URL
 * getters from the stored TagInfo. Each share that completes with code 200 is reported to the
 * server for the tag held at that moment, so a later setTagInfo call changes which tag is
 * reported.
 */
package com.beltetor.solo.selfwidget;

import android.app.Activity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.beltetor.solo.R;
import com.beltetor.solo.dto.TagInfo;
import com.beltetor.solo.manager.TopicManager;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ResStringUtil;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.view.base.TuoApplication;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMImage;

public class TopicFowardPopup extends BaseFowardPopup implements View.OnClickListener{
	private TagInfo tagInfo;
	
	/**
	 * Replaces the tag and rebuilds the share image, so parent must already be set, which the
	 * constructor does. The query suffix added here differs from the constructor's, so the image
	 * URL depends on which path built it.
	 */
	public void setTagInfo(TagInfo tagInfo){
		this.tagInfo = tagInfo;
		if(StringUtils2.isNotEmpty(tagInfo.getCoverPath())){
			image = new UMImage(parent, tagInfo.getCoverPath()+"?imageView2/1/w/640"+"/format/jpg");
		}else{
			image = new UMImage(parent, R.drawable.audio_default_cover);
		}
	}
	
	public TopicFowardPopup(final Activity parent,TagInfo tagInfo) {
		this.parent = parent;
		this.tagInfo = tagInfo;
		animation = AnimationUtils.loadAnimation(parent, R.anim.popup_in);
		if(StringUtils2.isNotEmpty(tagInfo.getCoverPath())){
			image = new UMImage(parent, tagInfo.getCoverPath()+"?imageView2/1/w/160"+"/format/jpg");
		}else{
			image = new UMImage(parent, R.drawable.audio_default_cover);
		}
		// Called only after parent, animation and image are assigned.
		initShareWidget(parent);
		//友盟分享回调
		snsPostListener = new SocializeListeners.SnsPostListener() {
			
			public void onStart() {
			}
			
			public void onComplete(SHARE_MEDIA platform, int eCode,SocializeEntity entity) {
				if (eCode == 200) {
					if(platform == SHARE_MEDIA.SINA){
						Toast.makeText(TuoApplication.instance, "分享成功", Toast.LENGTH_SHORT).show();
					}
					callBack = new OkHttpRequestCallBack<Void>(parent.getBaseContext()) {
						@Override
						public void onBizSuccess(Void response) {
						}
					};
					// Reads the tag through the outer instance at completion time rather than the
					// constructor argument, so it follows setTagInfo.
					TopicManager.getInstance().forwardTopicTellServer(parent.getBaseContext(), TopicFowardPopup.this.tagInfo.getTagId(), callBack, null);
					
				}
				// Runs on every completion, success or not, so each registration of this listener
				// handles one share result.
				mController.unregisterListener(this);
			}
		};
	}
	
	public String getShareTitle() {
		return tagInfo.getTagName();
	}

	public String getShareDesc() {
		if(StringUtils2.isBlank(tagInfo.getTagDesc())){
			// Used when the description is blank; a tag named "guitar" yields the template with
			// #guitar# inserted.
			return String.format("Hi，我在“样例乐坊”发现了一个超有意思的话题: #%s# , 一起来玩吧", tagInfo.getTagName());
		}else{
			return tagInfo.getTagDesc();
		}
	}
	
	public String getWeiboDesc() {
		// Appends the Weibo mention and the link from getTargetUrl to the plain description.
		return getShareDesc() + "(来自@样例乐坊),戳刺查看:"+getTargetUrl();
	}

	public String getTargetUrl() {
		return ResStringUtil.getShareTagServerStr(parent,tagInfo.getTagName());
	}
}
