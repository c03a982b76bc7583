package com.beltetor.solo.view.base.fragment;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltetor.solo.R;
import com.beltetor.solo.common.TuoBaseAdapter;
import com.beltetor.solo.dto.TagInfo;
import com.beltetor.solo.utils.DisplayUtil;
import com.beltetor.solo.utils.PicassoImageUtil;
import com.beltetor.solo.utils.PrefUtils;

/**
 * Topic list adapter. Styles 0 and 2 use topic_item; style 1 uses main_page_topic_item with an
 * unread badge.
 */
class TopicListFragmentAdapter extends TuoBaseAdapter<TagInfo> {

    private Context context;
    private int topicStyle;
    private int featureWidth;
    private int countWidth;

    public TopicListFragmentAdapter(Context context, int topicStyle) {
        super(context);
        this.context = context;
        this.topicStyle = topicStyle;

        // Measured once: the width of the feature label and of a two-digit count, each with its
        // margin. showFeature subtracts these from the headline's max width.
        featureWidth = DisplayUtil.getTextMeasureWidth(context, "推荐", DisplayUtil.getDimensionPixelSize(context, R.dimen.new_font6), DisplayUtil.getDimensionPixelSize(context, R.dimen.base_quarter_margin));
        countWidth = DisplayUtil.getTextMeasureWidth(context, "99", DisplayUtil.getDimensionPixelSize(context, R.dimen.new_font4), DisplayUtil.getDimensionPixelSize(context, R.dimen.base_onehalf_margin));
    }
    public int getSingleItemHeight() {
        // Not cached. getView sizes rows from a different dimension, topic_item_height.
        return context.getResources().getDimensionPixelSize(R.dimen.new_topic_item_height);
    }

    class ViewHolder {
        public ImageView pic;
        public TextView topicHeadline;
        public TextView detailInfo;
        public TextView desc;
        public TextView followCounter;
        public TextView contentCounter;
        public View line;
        public TextView feature;
    }

    /**
     * Zeroes the unread count and stores the read time for every item with this name, and
     * refreshes once per match. It does nothing outside style 1.
     */
    public void setReaded(String name) {
        // 只有样式 1 显示未读数
        if (topicStyle == 1) {
            for (int i = 0, count = this.getCount(); i < count; i++) {
                if (this.getItem(i).getTagName().equals(name)) {
                    this.getItem(i).getTagCount().setUnReadCount(0);
                    PrefUtils.updateTopicLastReadTime(name);
                    this.notifyDataSetChanged();
                }
            }
        }

    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;

        // The layout is picked only at inflation. topicStyle is fixed per adapter, so recycled
        // views always match it.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            if (topicStyle == 0 || topicStyle == 2) {
                convertView = View.inflate(context, R.layout.topic_item, null);
                viewHolder.pic = (ImageView) convertView.findViewById(R.id.tagImageId);
                viewHolder.topicHeadline = (TextView) convertView.findViewById(R.id.topic_content_count_desc);
                viewHolder.detailInfo = (TextView) convertView.findViewById(R.id.detailId);
                viewHolder.line = convertView.findViewById(R.id.lineSpecialId);
                viewHolder.followCounter = (TextView) convertView.findViewById(R.id.follow_counter);
                viewHolder.contentCounter = (TextView) convertView.findViewById(R.id.content_counter);
                viewHolder.feature = (TextView) convertView.findViewById(R.id.feature);
            }
            if (topicStyle == 1) {
                convertView = View.inflate(context, R.layout.main_page_topic_item, null);
                viewHolder.pic = (ImageView) convertView.findViewById(R.id.tagImageId);
                viewHolder.topicHeadline = (TextView) convertView.findViewById(R.id.topic_content_count_desc);
                viewHolder.detailInfo = (TextView) convertView.findViewById(R.id.count);
                viewHolder.line = convertView.findViewById(R.id.lineSpecialId);
                viewHolder.feature = (TextView) convertView.findViewById(R.id.feature);
                viewHolder.followCounter = (TextView) convertView.findViewById(R.id.follow_counter);
                viewHolder.contentCounter = (TextView) convertView.findViewById(R.id.content_counter);
                // In style 1 the description goes in detailId and the unread badge in count, the
                // reverse of styles 0 and 2. desc stays null in those styles.
                viewHolder.desc = (TextView) convertView.findViewById(R.id.detailId);
            }
            /**
             * * 取出Item的高，通过setLayoutParams生效
             */
            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT, context.getResources().getDimensionPixelSize(R.dimen.topic_item_height));
            convertView.setLayoutParams(lp);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        TagInfo t = this.getItem(position);


        // Names of 13 or more characters are cut to 12 plus "...". A 15-character name shows its
        // first 12 characters and the ellipsis.
        if (t.getTagName().length() < 13) {
            viewHolder.topicHeadline.setText(t.getTagName());
        } else {
            viewHolder.topicHeadline.setText(t.getTagName().substring(0, 12) + "...");
        }
        if (topicStyle == 0 || topicStyle == 2) {
            if (t != null && t.getTagDesc() != null) {
                // Descriptions of 20 or more characters keep their first 19 plus "...". A null
                // description shows the placeholder text.
                if (t.getTagDesc().length() < 20) {
                    viewHolder.detailInfo.setText(t.getTagDesc());
                } else {
                    viewHolder.detailInfo.setText(t.getTagDesc().substring(0, 19) + "...");
                }
            } else {
                viewHolder.detailInfo.setText("话题暂无描述");
            }
        }

        if (topicStyle == 1) {
            viewHolder.detailInfo.setText(t.getTagCount().getUnReadCount() + "");
            viewHolder.detailInfo.setTextColor(Color.WHITE);
            if (t != null && t.getTagDesc() != null) {
                if (t.getTagDesc().length() < 20) {
                    viewHolder.desc.setText(t.getTagDesc());
                } else {
                    viewHolder.desc.setText(t.getTagDesc().substring(0, 19) + "...");
                }
            } else {
                viewHolder.desc.setText("话题暂无描述");
            }
            // The badge is visible only for a non-zero unread count.
            if (t.getTagCount() != null && t.getTagCount().getUnReadCount() != 0) {
                viewHolder.detailInfo.setVisibility(View.VISIBLE);
            } else {
                viewHolder.detailInfo.setVisibility(View.GONE);
            }

        }
        showFeature(viewHolder, t, topicStyle);
        if (topicStyle == 1) {
            viewHolder.detailInfo.setText(t.getTagCount().getUnReadCount() + "");
            viewHolder.detailInfo.setTextColor(Color.WHITE);
            if (t.getTagCount() != null && t.getTagCount().getUnReadCount() != 0) {
                viewHolder.detailInfo.setVisibility(View.VISIBLE);
            } else {
                viewHolder.detailInfo.setVisibility(View.GONE);
            }

        }
        // The separator line is hidden above the first row only.
        viewHolder.line.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        // getTagCount must be non-null here, because it is dereferenced without a check.
        viewHolder.followCounter.setText(t.getTagCount().getFollowerCount() + "人关注");
        viewHolder.contentCounter.setText("共产生" + t.getTagCount().getOpusCount() + "条内容");
        PicassoImageUtil.displayImage(context, viewHolder.pic, t.getCoverPath(), "?imageView2/1/w/120", R.color.d1);
        return convertView;
    }

    /**
     * Shows the topic-type label. It also limits the headline width so the headline does not run
     * into the label or, in style 1, the count.
     */
    private void showFeature(ViewHolder viewHolder, TagInfo tagInfo, int topicStyle) {
        // 类型 0 为普通话题，2 为活动，其余为推荐
        boolean isNormalTopic = tagInfo.getTagType() == 0;
        if (!isNormalTopic) {
            viewHolder.feature.setVisibility(View.VISIBLE);
            viewHolder.feature.setText(tagInfo.getTagType() == 2 ? "活动" : "推荐");
        } else {
            viewHolder.feature.setVisibility(View.GONE);
        }
        if (topicStyle == 1 && tagInfo.getTagCount() != null && tagInfo.getTagCount().getOpusCount() > 0) {
            // For example, with a 1080px screen, 100dp = 300px, featureWidth 90 and countWidth 60,
            // the max width is 1080 - 300 - 90 - 60 = 630px. countWidth is reserved only in style
            // 1 when opusCount > 0.
            viewHolder.topicHeadline.setMaxWidth(DisplayUtil.getScreenWidth(context) - DisplayUtil.dp2px(context, 100) - (isNormalTopic ? 0 : featureWidth) - countWidth);
        } else {
            viewHolder.topicHeadline.setMaxWidth(DisplayUtil.getScreenWidth(context) - DisplayUtil.dp2px(context, 100) - (isNormalTopic ? 0 : featureWidth));
        }

    }
}
