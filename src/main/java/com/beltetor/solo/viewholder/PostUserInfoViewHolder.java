/*
 * Binds the author row of a waterfall post: a UserInfoSmallWidget that is itself the item view,
 * with a time label added on its right. The constructor builds that label and a click handler that
 * opens the author's detail page from the response held in the field. bindData stores the
 * PostWaterfallResponse and writes the post's creation time followed by 发布, with that suffix
 * styled. It passes the user to the widget when there is one.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.dto.UserRoleInfos;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.DateUtils;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.widgetlibrary.userinfo.UserInfoSmallWidget;

import java.util.List;

@TuoViewHolderWithView(view = UserInfoSmallWidget.class)
public class PostUserInfoViewHolder extends BaseWaterfallViewHolder {
    protected UserInfoSmallWidget userInfoWidget;
    private PostWaterfallResponse response;
    protected TextView time;

    public PostUserInfoViewHolder(View view, final Context ctx) {
        super(view);
        // The item view is cast to UserInfoSmallWidget, so any other view type fails here with a
        // ClassCastException.
        userInfoWidget = (UserInfoSmallWidget) view;
        userInfoWidget.setBackgroundResource(R.color.white);
        time = new TextView(ctx);
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the pixel value from getDimensionPx is applied
        // without being scaled again.
        time.setTextSize(0, DisplayUtils.getDimensionPx(R.dimen.sp_12));
        time.setTextColor(DisplayUtils.getColorValue(R.color.color_12));
        time.setGravity(Gravity.CENTER);
        userInfoWidget.setRightPart(time);
        userInfoWidget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks made before any bind, or on posts without a user, do nothing.
                if (response != null && response.getUser() != null) {
                    ctx.startActivity(IntentUtils.getUserDetailIntentById(response.getUser().getUserId(), v.getContext()));
                }
            }
        });
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        response = (PostWaterfallResponse) data;
        String string=DateUtils.formatDate(response.getPostsInfoResponse().getGmtCreate()) + "发布";
        SpannableString spannableString=new SpannableString(string);
        // The last two characters are the 发布 suffix. For a 10-character formatted time, the string
        // has 12 characters, and both the bold span and the color_11 span cover indexes 10 to 12.
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), string.length()-2, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(DisplayUtils.getColorValue(context, R.color.color_11)), string.length()-2, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        time.setText(spannableString);
        // Without a user, the widget keeps the data from its previous bind while the time label is
        // still updated.
        if (response.getUser() != null) {
            userInfoWidget.receiveData(response.getUser().parseToUserInfoWidgetTagVO());

        }
    }

    /**
     * Returns true at the first role whose type is 4 and whose showIcon is true. A null type or
     * null showIcon counts as no match, and a null or empty list gives false.
     */
    private boolean isTeacher(List<UserRoleInfos> roleInfos){
        if(CollectionUtils.isNotEmpty(roleInfos)){
            int len=roleInfos.size();
            for(int i=0;i<len;i++){
                if(roleInfos.get(i).getType()!=null&&roleInfos.get(i).getType()==4&&roleInfos.get(i).getShowIcon()!=null&&roleInfos.get(i).getShowIcon()){
                    return true;
                }
            }
        }
        return false;
    }
}
