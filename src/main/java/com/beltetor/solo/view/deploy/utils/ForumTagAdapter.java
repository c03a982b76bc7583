/*
 * RecyclerView adapter for tag suggestions, where the last element of the list is the keyword the
 * user typed. Rows before the last show an existing tag with the first match of the keyword
 * coloured red. The last row hides the tag text and shows a "create tag" box for the keyword.
 * Clicks read the string stored in the clicked view's tag: an existing tag posts a TitleEvent and
 * the create row posts a NoteEvent, both through EventBusUtils. The list is held by reference, so
 * whoever changes it must keep the keyword last and then notify the adapter.
 */
package com.beltetor.solo.view.deploy.utils;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.event.NoteEvent;
import com.beltetor.solo.event.TitleEvent;
import com.beltetor.solo.host.R;

import java.util.List;
import java.util.regex.Pattern;

public class ForumTagAdapter extends RecyclerView.Adapter{

    private Context context;
    private List<String> tags;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns a TagViewHolder.
        bindTagViewHolder((TagViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTagViewHolder(parent, viewType);
    }

    public ForumTagAdapter(Context context, List<String> tags) {
        this.context = context;
        this.tags = tags;
    }

    public TagViewHolder createTagViewHolder(ViewGroup parent, int viewType){
        // attachToRoot is false so RecyclerView attaches the row itself while the parent's layout
        // params still apply.
        return new TagViewHolder(LayoutInflater.from(context).inflate(R.layout.item_select_forum_tag, parent, false));
    }

    public void bindTagViewHolder(TagViewHolder holder, int position) {
        // 最后一项是输入的关键字
        String keyword = tags.get(tags.size()-1);
        if(position < tags.size() - 1){
            holder.tagText.setVisibility(View.VISIBLE);
            holder.addContainer.setVisibility(View.GONE);

            SpannableString msp = new SpannableString(tags.get(position));
            // The contains check means indexOfSubstring gets a real match; for tags ["电吉他谱","吉他"],
            // row 0 colours characters 1 to 3, "吉他".
            if(tags.get(position).contains(keyword)){
                msp.setSpan(new ForegroundColorSpan(Color.RED),indexOfSubstring(keyword, tags.get(position)),indexOfSubstring(keyword, tags.get(position))+keyword.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            holder.tagText.setText(msp, TextView.BufferType.SPANNABLE);
            // The text is stored on the view so the click listener reads it back from the clicked
            // view instead of from a position captured at bind time.
            holder.tagText.setTag(tags.get(position));

        }else if(position == tags.size() - 1){
            holder.tagText.setVisibility(View.GONE);
            holder.addContainer.setVisibility(View.VISIBLE);

            holder.addContainer.setTag(tags.get(position));
            holder.addLabel.setText("创建标签\""+tags.get(position)+"\"");
        }

        // Both listeners are set on every bind; the view hidden for this row is GONE, so it cannot
        // be clicked.
        holder.tagText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBusUtils.post(new TitleEvent((String)v.getTag()));
            }
        });

        holder.addContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBusUtils.post(new NoteEvent((String)v.getTag()));
            }
        });

    }

    /**
     * Returns the index of the first literal match of keyword in tag, i.e. the length of the text
     * before it. Pattern.quote stops regex characters in the keyword from being interpreted. For
     * example, "吉他" in "电吉他谱" splits into ["电","谱"], giving 1.
     */
    private int indexOfSubstring(String keyword, String tag){
        String [] parts = tag.split(Pattern.quote(keyword));
        // When tag equals keyword, split drops the trailing empty strings and returns an empty
        // array, so 0 is used. A tag starting with the keyword also gives 0.
        if(parts.length != 0){
            return parts[0].length();
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        // Includes the keyword row, so N suggestions give N + 1 rows.
        return tags.size();
    }

    /**
     * Each row holds both the tag text and the create box; bindTagViewHolder shows one and hides
     * the other.
     */
    class TagViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout addContainer;
        private TextView addLabel;
        private TextView tagText;

        public TagViewHolder(View itemView) {
            super(itemView);
            addContainer = (LinearLayout) itemView.findViewById(R.id.ll_select_forum_tag_add);
            addLabel = (TextView) itemView.findViewById(R.id.tv_select_forum_tag_add);
            tagText = (TextView) itemView.findViewById(R.id.tv_select_forum_tag_text);
        }
    }

}
