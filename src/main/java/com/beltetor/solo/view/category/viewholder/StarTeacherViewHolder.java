/*
 * Displays a recommended-teacher card with an icon, name, description, specialty, optional tag
 * image and click action. Its view fields are assigned by StarTeacherViewHolder_ViewBinding, and
 * the constructor fixes the card size. bindData copies one StarTeacherInfo into the views,
 * clearing the listener and the tag image when the data has none, so recycled cards show nothing
 * stale.
 */
package com.beltetor.solo.view.category.viewholder;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.R;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidget;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidgetVO;

@TuoViewHolder(layoutId = R.layout.star_teacher)
public class StarTeacherViewHolder extends BaseWaterfallViewHolder {

    /**
     * Left package-private and annotated so the binding class can assign each field from the view
     * with the given id.
     */
    @BindView(R.id.user_icon)
    UserIconWidget userIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_speciality)
    TextView tvSpeciality;
    @BindView(R.id.sdv_tag)
    SimpleDraweeView sdvTag;

    public StarTeacherViewHolder(View itemView, Context context) {
        super(itemView, context);
        // Each card is fixed at 130dp wide and 164dp tall; the 12.5dp left and right padding falls
        // inside that width, leaving 105dp for content.
        int height = DisplayUtils.dp2px(164);
        int width = DisplayUtils.dp2px(130);
        itemView.setLayoutParams(new RecyclerView.LayoutParams(width, height));
        int margin = DisplayUtils.dp2px(12.5f);
        itemView.setPadding(margin, 0, margin, 0);
    }

    @Override
    public void bindData(int position, Object data, Context activity) {
        if (data != null) {
            // The cast requires data to be a StarTeacherInfo: any other non-null type throws
            // ClassCastException, and null data leaves the views unchanged.
            StarTeacherInfo info = (StarTeacherInfo) data;
            userIcon.showIcon(info.getUserIcon());
            tvName.setText(info.getName());
            tvDesc.setText(info.getDesc());
            tvSpeciality.setText(info.getSpeciality());
            // The listener is replaced when one is given. Otherwise the earlier listener is cleared.
            if (info.getClickListener() != null) {
                itemView.setOnClickListener(info.getClickListener());
            } else {
                itemView.setOnClickListener(null);
            }
            // Loaded only when a tag URL is present. Otherwise sdvTag's earlier content is cleared.
            if (StringUtils2.isNotEmpty(info.getTagImage())) {
                FrescoImageUtil.loadScaledToWidth(sdvTag, info.getTagImage(), 16);
            } else {
                sdvTag.setImageURI((Uri) null);
            }
        }
    }

    /**
     * The contract the card reads from. StarTeacherItem adapts a teacher response to it, and a
     * null from getClickListener leaves the card without a click action.
     */
    public interface StarTeacherInfo {

        UserIconWidgetVO getUserIcon();

        String getName();

        String getDesc();

        String getSpeciality();

        View.OnClickListener getClickListener();

        String getTagImage();

    }
}
