/*
 * Binds one card in a horizontal list of recorded course content: a cover image, a bold numbered
 * label followed by a plain description, and a play button. Sequence 0 is labelled as the full
 * course set and hides the play button, and any other sequence shows it with a numbered label.
 * Tapping the card opens the detail screen for the content's course item id.
 */
package com.beltetor.solo.plugin.live.course.viewHolder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.solo.live.models.http.CourseItemContentRecordOutlineResponse;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.NumberFormatter;
import com.beltetor.solo.widgetlibrary.horizontalRecyclerView.HorizontalLayoutId;
import com.beltetor.solo.widgetlibrary.horizontalRecyclerView.HorizontalViewHolder;

@HorizontalLayoutId(layoutName = "vh_on_live_child")
public class CourseOnLiveChildVH extends HorizontalViewHolder {

    private SimpleDraweeView previewImage;
    private TextView skuNameText;
    private ImageView playButton;

    public CourseOnLiveChildVH(View view) {
        super(view);
        previewImage = (SimpleDraweeView) view.findViewById(R.id.sdv_preview);
        skuNameText = (TextView) view.findViewById(R.id.tv_sku_name);
        playButton = (ImageView) view.findViewById(R.id.iv_play_button);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        final CourseItemContentRecordOutlineResponse courseItemContentRecordOutlineResponse = (CourseItemContentRecordOutlineResponse) data;
        String skuName;
        if (courseItemContentRecordOutlineResponse.getSequence() == 0) {
            playButton.setVisibility(View.GONE);
            skuName = "课程全集 | ";
        } else {
            playButton.setVisibility(View.VISIBLE);
            // The label number is the text NumberFormatter.toChineseNumber returns for the
            // sequence, placed between 第 and 课.
            skuName = String.format("第%s课 | ", NumberFormatter.toChineseNumber(courseItemContentRecordOutlineResponse.getSequence()));
        }

        // The bold span is set before the description is appended and is SPAN_EXCLUSIVE_EXCLUSIVE,
        // so it does not grow with the append. For sequence 0 the prefix "课程全集 | " is 7
        // characters, so indexes 0 to 7 are bold and the description after them is not.
        SpannableStringBuilder boldSkuText = new SpannableStringBuilder(skuName);
        boldSkuText.setSpan(new StyleSpan(Typeface.BOLD), 0, boldSkuText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        boldSkuText.append(courseItemContentRecordOutlineResponse.getBasicDesc());
        skuNameText.setText(boldSkuText);

        FrescoImageUtil.load(previewImage, courseItemContentRecordOutlineResponse.getCover());

        // The listener is replaced on every bind, so a recycled card opens the item it currently
        // shows.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = IntentUtils.getTeachShopDetailIntent(v.getContext(), courseItemContentRecordOutlineResponse.getCourseItemId());
                v.getContext().startActivity(intent);
            }
        });
    }

}
