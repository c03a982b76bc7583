/*
 * Shows a course card with cover, type, title, description, author icon and name, price and button
 * text, all supplied through the nested IProvider. The @BindView fields are assigned by
 * PostC2CViewHolder_ViewBinding before they are used. The constructor fixes each row to full width
 * and a dp_120 height.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidget;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidgetVO;
import com.beltetor.solo.widgetlibrary.util.FrescoUtil;

@TuoViewHolder(layoutId = R.layout.vh_post_c2c)
public class PostC2CViewHolder extends BaseWaterfallViewHolder {
    @BindView(R.id.sdv_cover)
    SimpleDraweeView sdvCover;
    @BindView(R.id.tv_course_type)
    TextView tvCourseType;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.user_icon)
    UserIconWidget userIcon;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_button)
    TextView tvButton;

    public PostC2CViewHolder(View view, final Context ctx) {
        super(view, ctx);
        // RecyclerView layout params pin the card height to dp_120 whatever the layout file says.
        ViewGroup.LayoutParams layoutParams = new RecyclerView.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.getDimensionPx(R.dimen.dp_120));
        view.setLayoutParams(layoutParams);
    }

    @Override
    public void bindData(int position, @Nullable Object data, Context ctx) {
        // Null data leaves the previous content in place.
        if (data == null) {
            return;
        }
        // Non-null data must implement IProvider, or the cast throws ClassCastException.
        IProvider provider = (IProvider) data;
        FrescoUtil.displayImage(sdvCover, provider.getCover());
        tvCourseType.setText(provider.getCourseType());
        tvTitle.setText(provider.getTitle());
        tvDesc.setText(provider.getDesc());
        userIcon.showIcon(provider.getUserIcon());
        userName.setText(provider.getUserName());
        tvPrice.setText(provider.getPrice());
        tvButton.setText(provider.getButtonText());
        // A null listener leaves whatever listener itemView already has.
        if (provider.getItemClick() != null) {
            itemView.setOnClickListener(provider.getItemClick());
        }
    }

    public interface IProvider {
        String getCourseType();

        String getCover();

        String getTitle();

        String getDesc();

        UserIconWidgetVO getUserIcon();

        String getUserName();

        /**
         * The price arrives already styled as a SpannableString.
         */
        SpannableString getPrice();

        String getButtonText();

        /**
         * Listener for the whole row. It may return null.
         */
        View.OnClickListener getItemClick();
    }
}
