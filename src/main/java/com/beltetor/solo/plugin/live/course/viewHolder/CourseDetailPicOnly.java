/*
 * An image-only cell that shows the template's content as a picture and opens a large-picture
 * screen when tapped. bindCell first picks the aspect ratio: 16:9, unless the ext map carries a
 * proportion. It then loads the image, sending local paths through a resized local load and
 * anything else through a plain Fresco load. In both branches the path is stored as the view's
 * tag, and the click handler reads it back from there.
 */
package com.beltetor.solo.plugin.live.course.viewHolder;

import android.content.Context;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.models.http.CourseItemDescriptionResponse;
import com.beltetor.solo.live.models.model.CourseConfig;
import com.beltetor.solo.live.util.LiveDisplayUtils;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.viewholder.TuoViewHolderWithView;

/**
 * Description:完全图片。
 * 支持本地和线上图片
 */
@TuoViewHolderWithView(view = SimpleDraweeView.class)
public class CourseDetailPicOnly extends CourseDetailBaseCell {
    private SimpleDraweeView view;

    public CourseDetailPicOnly(View itemView) {
        super(itemView);
        this.view = (SimpleDraweeView) itemView;
        // Padding is 20dp on the left, right and bottom, with none on top.
        view.setPadding(DisplayUtils.getDimensionPx(R.dimen.dp_20), 0, DisplayUtils.getDimensionPx(R.dimen.dp_20), DisplayUtils.getDimensionPx(R.dimen.dp_20));
    }

    @Override
    protected void bindCell(int position, CourseConfig courseConfig, Context context) {
        CourseItemDescriptionResponse template = (CourseItemDescriptionResponse) courseConfig.data;
        // The ratio is reset to 16:9 on every bind, so a recycled view never keeps an earlier
        // cell's ratio.
        view.setAspectRatio(1.7777f);
        if (template.getExtMap() != null) {
            String proportion = (String) template.getExtMap().get("proportion");
            if (StringUtils2.isNotEmpty(proportion)) {
                String[] split = proportion.split(":");
                // A proportion of "4:3" gives 4 / 3 ≈ 1.33. Any other number of parts keeps 16:9,
                // and a part that is not a number makes Float.parseFloat throw
                // NumberFormatException.
                if (split.length == 2) {
                    view.setAspectRatio(Float.parseFloat(split[0]) / Float.parseFloat(split[1]));
                }
            }
        }

        itemView.measure(0, 0);
        if (LiveDisplayUtils.isLocalPath(template.getContent())) {
            // The image is decoded at half the screen width and a fixed 16:9 height, whatever
            // ratio was set above; for example, a 1080px screen gives 540 × 303.
            int width = DisplayUtils.getScreenWidth() / 2;
            FrescoImageUtil.loadLocalResized((SimpleDraweeView) itemView, template.getContent(), width, (int) (width / 1.7777f));
            itemView.setTag(template.getContent());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = (String) v.getTag();
                    if (StringUtils2.isNotEmpty(url)) {
                        // This branch passes true as the third argument, while the remote branch
                        // passes false.
                        v.getContext().startActivity(IntentUtils.getBigPictureIntent(url, null, true, v.getContext()));
                    }
                }
            });
        } else {
            FrescoImageUtil.load((SimpleDraweeView) itemView, template.getContent());
            itemView.setTag(template.getContent());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = (String) v.getTag();
                    if (StringUtils2.isNotEmpty(url)) {
                        v.getContext().startActivity(IntentUtils.getBigPictureIntent(url, null, false, v.getContext()));
                    }
                }
            });
        }

    }

}
