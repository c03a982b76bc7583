/*
 * Renders each topic tag as a list row with a cover image, a selected marker, the tag name and a
 * content-count line, reusing recycled row views. Each row also keeps its TagInfo under the
 * tag_object key, so code holding only the view can get back the tag it shows.
 */
package com.beltetor.solo.view.deploy;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltetor.solo.R;
import com.beltetor.solo.common.TuoBaseAdapter;
import com.beltetor.solo.dto.TagInfo;
import com.beltetor.solo.utils.PicassoImageUtil;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.utils.ViewCacheUtils;

class TopicSelectAdapter extends TuoBaseAdapter<TagInfo> {


    public TopicSelectAdapter(Context context) {
        super(context);
    }

    /**
     * The id is the tag's own id, not the row position, so it follows the tag wherever it sits in
     * the list.
     */
    @Override
    public long getItemId(int position) {
        return getItem(position).getTagId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.self_tag_widget, null);
        }
        ImageView topicCover = ViewCacheUtils.findViewWithCache(convertView, R.id.topic_cover);
        ImageView isSelected = ViewCacheUtils.findViewWithCache(convertView, R.id.is_selected);
        TextView topicName = ViewCacheUtils.findViewWithCache(convertView, R.id.topic_name);
        TextView topicContentCountDesc = ViewCacheUtils.findViewWithCache(convertView, R.id.topic_content_count_desc);
        TagInfo data = getItem(position);
        isSelected.setVisibility(data.isSelected() ? View.VISIBLE : View.GONE);

        // The view tag remembers which cover is currently shown, to avoid reloading it
        Object tag = topicCover.getTag();
        // The cover reloads only for a non-empty path that differs from the one remembered on the
        // view. A blank path clears both the tag and the bitmap, so a recycled row never keeps the
        // previous topic's cover.
        if (StringUtils2.isNotEmpty(data.getCoverPath())
                && (tag == null || !tag.equals(data.getCoverPath()))) {
            topicCover.setTag(data.getCoverPath());
            PicassoImageUtil.displayImage(context, topicCover, data.getCoverPath());
        } else if (StringUtils2.isBlank(data.getCoverPath())) {
            topicCover.setTag(null);
            topicCover.setImageBitmap(null);
        }

        // Either a missing count object or a missing opus count shows zero, instead of
        // concatenating null into the text.
        if (data.getTagCount() == null || data.getTagCount().getOpusCount() == null) {
            topicContentCountDesc.setText("共有0条内容");
        } else {
            topicContentCountDesc.setText("共有" + data.getTagCount().getOpusCount() + "条内容");
        }
        topicName.setText(data.getTagName());
        // A keyed tag is used because the plain view tag is not free for the row data here.
        convertView.setTag(R.id.tag_object, data);
        return convertView;
    }
}
