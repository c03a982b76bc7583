/*
 * Renders TagInfo items held by TuoBaseAdapter as rows showing a cover image, the tag name, a
 * content count and a checkbox. The checkbox reflects each item's selected flag, which
 * CommendTopic toggles. Rows are recycled through a Holder stored as the view tag.
 */
package com.beltetor.solo.view.welcome;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.R;
import com.beltetor.solo.common.TuoBaseAdapter;
import com.beltetor.solo.dto.TagInfo;
import com.beltetor.solo.utils.ImageLoader;

public class CommendTopicAdapter extends TuoBaseAdapter<TagInfo> {

    private Context context;
    /**
     * Shared row size, full width by the new_topic_item_height dimension. It is applied to each
     * newly inflated row so every row has the same height.
     */
    private AbsListView.LayoutParams lp;

    class Holder {
        public SimpleDraweeView pic;
        public TextView desc;
        public TextView tagName;
        public CheckBox checkBox;
        public View line;
    }

    public CommendTopicAdapter(Context context) {
        super(context);
        this.context = context;
        lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, context.getResources().getDimensionPixelSize(R.dimen.new_topic_item_height));
    }

    /**
     * Returns the same pixel height that lp uses, read again from resources.
     */
    public int getSingleItemHeight() {
        return context.getResources().getDimensionPixelSize(R.dimen.new_topic_item_height);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Holder holder;
        if (view == null) {
            holder = new Holder();
            view = View.inflate(context, R.layout.topic_item_with_checkbox, null);
            holder.pic = (SimpleDraweeView) view.findViewById(R.id.tagImageId);
            holder.tagName = (TextView)view.findViewById(R.id.topic_content_count_desc);
            holder.desc = (TextView) view.findViewById(R.id.detailId);
            holder.checkBox = (CheckBox) view.findViewById(R.id.checkbox);
            holder.line = view.findViewById(R.id.lineSpecialId);
            view.setLayoutParams(lp);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        TagInfo tagInfo = getItem(i);
        holder.checkBox.setChecked(tagInfo.isSelected());
        holder.tagName.setText(tagInfo.getTagName());

        // The separator is hidden only on the first row, so no line appears above the top item.
        holder.line.setVisibility(i == 0 ? View.GONE : View.VISIBLE);

        // A missing count object is shown as zero content items rather than failing.
        if (tagInfo.getTagCount() == null ) {
            holder.desc.setText("共有0条内容");
        } else {
            holder.desc.setText("共有" + tagInfo.getTagCount().getOpusCount() + "条内容");
        }
        ImageLoader.displayImage(holder.pic, tagInfo.getCoverPath(), "?imageView2/1/w/120");
        return view;
    }
}
