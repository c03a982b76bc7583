/*
 * Fills the author row of a followed feed item. It shows the publish time with its two-character
 * suffix bold and coloured, the user's avatar widget data, and one text made of the nickname
 * followed by the formatted description. userInfoWidget and time come from PostUserInfoViewHolder.
 * The click listener, set once, opens the user detail page for whichever response was bound last.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.dto.FocusWaterfallResponse;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.DateUtils;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.common.helper.AtUserTextHelper;
import com.beltetor.solo.widgetlibrary.userinfo.UserInfoSmallWidget;
import com.beltetor.solo.widgetlibrary.userinfo.UserInfoWidgetVO;

/**
 * @Description:关注waterfall里面的user信息栏
 */
@TuoViewHolderWithView(view = UserInfoSmallWidget.class)
public class DynamicUserInfoViewHolder extends PostUserInfoViewHolder {

	FocusWaterfallResponse response;

	public DynamicUserInfoViewHolder(View v,final Context ctx) {
		super(v,ctx);

		userInfoWidget.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A click before any bind, or on a response without a user, does nothing.
				if(response!=null && response.getUserOutlineResponse()!=null) {
                    ctx.startActivity(IntentUtils.getUserDetailIntentById(response.getUserOutlineResponse().getUserId(), v.getContext()));
				}
			}
		});
	}

	@Override
	public void bindData(int position, Object data, final Context context) {
		userInfoWidget.setIsShowLevelIcon(false);
		userInfoWidget.setNickSingleLine(false);

		// data must be a non-null FocusWaterfallResponse, because getGmtCreate is called on it
		// straight away.
		response = (FocusWaterfallResponse) data;

		String time = DateUtils.formatTime(response.getGmtCreate()) + "发布";
		SpannableString STime = new SpannableString(time);
		// The span covers the last two characters, exactly the appended suffix. If formatTime
		// returns n characters, the bold and colour apply to indices n to n+2. Changing the suffix
		// length moves the styling.
		STime.setSpan(new StyleSpan(Typeface.BOLD), time.length() - 2, time.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		STime.setSpan(new ForegroundColorSpan(DisplayUtils.getColorValue(context, R.color.color_11)), time.length() - 2, time.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		this.time.setText(STime);

		UserOutlineResponse userOutlineResponse = response.getUserOutlineResponse();

		if(null != userOutlineResponse) {
			UserInfoWidgetVO vo = userOutlineResponse.parseToUserInfoWidgetTagVO();
			userInfoWidget.receiveData(vo);
			userInfoWidget.setNickColor(R.color.fsGray);
			//拼接昵称和描述
			SpannableStringBuilder nickBuilder = new SpannableStringBuilder();

			// SpannableString needs a non-null nickname from the VO.
			SpannableString nickSpannableString = new SpannableString(vo.getNick());
			nickSpannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#24252C")), 0, nickSpannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			nickBuilder.append(nickSpannableString);

			// The description goes through the at-user helper. When the helper returns null, only
			// the coloured nickname is shown.
			SpannableStringBuilder atUserTextBuilder = AtUserTextHelper.setAtUserText(userInfoWidget.getEtvNick(), vo.getDesc(),
					Color.parseColor("#5b8fb5"),"","");
			if (atUserTextBuilder != null) {
				nickBuilder.append(atUserTextBuilder);
			}
			userInfoWidget.getEtvNick().setText(nickBuilder);
		}
	}
}
