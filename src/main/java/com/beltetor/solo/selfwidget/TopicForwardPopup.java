/*
 * Supplies share content for a topic tag to the BaseForwardPopup sharing flow. The title is the
 * tag name and the image is the tag cover, or a default drawable when there is none. The
 * description is the tag description or a fixed invitation text, and the link comes from
 * ApiUrlBuilder. After a share completes, the tag is reported through TagManager with the
 * inherited pointIncCallback.
 */
package com.beltetor.solo.selfwidget;

import android.app.Activity;
import android.view.View;

import com.beltetor.library.util.StringUtils2;
import com.beltetor.social.emun.Platform;
import com.beltetor.social.model.ShareImage;
import com.beltetor.social.widget.ForwardType;
import com.beltetor.solo.dto.TagInfo;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.TagManager;
import com.beltetor.solo.utils.ApiUrlBuilder;

public class TopicForwardPopup extends BaseForwardPopup implements View.OnClickListener{
	private TagInfo tagInfo;
	
	public TopicForwardPopup(Activity parent, TagInfo tagInfo){
		super(parent);
		this.parent = parent;
		this.tagInfo = tagInfo;
	}

	@Override
	public void onForwardComplete(Platform platform) {
		TagManager.getInstance().setTagFeatured(parent.getBaseContext(), tagInfo.getTagId(), pointIncCallback, null);
	}


	@Override
	public ShareImage getImage(ForwardType type) {
		if(StringUtils2.isNotEmpty(tagInfo.getCoverPath())){
			// A fixed image-processing query is appended to the cover path before StringUtils2
			// turns it into an image URL.
			return new ShareImage(parent, StringUtils2.toImageUrl(tagInfo.getCoverPath()+"?imageView2/1/w/160/q/100/format/jpg"),true);
		}else{
			return new ShareImage(parent,R.drawable.forward_default_cover);
		}
	}

	@Override
	public String getShareTitle(ForwardType type) {
		return tagInfo.getTagName();
	}

	@Override
	public String getShareDesc(ForwardType type) {
		if(StringUtils2.isEmpty(tagInfo.getTagDesc())){
			// The fallback text wraps the tag name in #…# inside a fixed invitation sentence.
			return String.format("Hi，我在\"Tunely\"发现了一个超有意思的话题: #%s# , 一起来玩吧",tagInfo.getTagName());
		}else{
			return tagInfo.getTagDesc();
		}
	}

	@Override
	public String getWeiboDesc(ForwardType type) {
		// The Weibo text is the normal description followed by a fixed attribution and the share
		// link.
		return getShareDesc(type)+"(来自@Tunely应用),戳刺查看:" + getTargetUrl(type);
	}

	@Override
	public String getTargetUrl(ForwardType type) {
		return ApiUrlBuilder.getShareHashTagUrl(parent, tagInfo.getTagName());
	}

	@Override
	public String getAnalyseContentType() {
		return "话题信息";
	}
}
