/*
 * Fills one page of the emoji panel with a fixed 24 cells. Cells 0 to 22 show the page's emoji
 * images and cell 23 is a delete button. Taps are posted on MessageBus, either as an EmojiEvent
 * carrying the emoji's index in the full EmojiUtils list or as an EmojiDeleteEvent.
 */
package com.beltetor.imlibrary.chat_room.emoji;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.imlibrary.R;
import com.beltetor.imlibrary.bus.MessageBus;
import com.beltetor.imlibrary.chat_room.event.EmojiDeleteEvent;
import com.beltetor.imlibrary.chat_room.event.EmojiEvent;
import com.beltetor.imlibrary.util.EmojiUtils;

import java.util.List;

/**
 * 表情数据
 */
public class EmojiAdapter extends RecyclerView.Adapter {

    private Context context;
    private int pageIndex;

    private List<String> emojis;

    EmojiAdapter(Context context, List<String> list, int index) {
        this.emojis = list;
        this.context = context;
        this.pageIndex = index;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createEmojiViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EmojiViewHolder viewHolder = (EmojiViewHolder) holder;
        bindEmojiItem(viewHolder, position);
    }

    @Override
    public int getItemCount() {
        // Always 24 cells, which makes three rows in EmojiFragment's eight-column grid, whatever
        // the page holds; cells without an emoji are hidden in bindEmojiItem.
        return 24;
    }

    //创建表情的 holder
    public EmojiViewHolder createEmojiViewHolder(ViewGroup parent, int viewType) {
        return new EmojiViewHolder(LayoutInflater.from(context).inflate(R.layout.tuoim_item_emoji, parent, false));
    }

    public void bindEmojiItem(EmojiViewHolder holder, final int position) {
        if (position == 23) { // 删除按钮
            // Visibility is reset on every bind because RecyclerView reuses holders, and this one
            // may have been set GONE for an empty slot.
            holder.itemView.setVisibility(View.VISIBLE);

            String deleteDrawableName = "tuoim_ic_emoji_delete";
            int id = context.getResources().getIdentifier(deleteDrawableName, "drawable", context.getPackageName());
            holder.image.setImageURI(Uri.parse("res:///" + id));
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MessageBus.getInstance().post(new EmojiDeleteEvent());
                }
            });
        } else {
            // Only cells 0 to 22 reach this branch; a short last page has fewer emojis, and the
            // leftover cells are set GONE below.
            if (position < emojis.size()) {
                Integer id = EmojiUtils.getEmojiResIdByText(context, emojis.get(position));
                holder.itemView.setVisibility(View.VISIBLE);
                holder.image.setImageURI(Uri.parse("res:///" + id));

                holder.image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int emojiIndex = position;
                        if (pageIndex > 0) {
                            // Each page shows 23 emojis, so the global index is position + 23 *
                            // page. For example, position 5 on page 2 gives 51, the same entry
                            // EmojiFragment.getEmojis placed there, starting from index 46.
                            emojiIndex += (23 * pageIndex);
                        }
                        MessageBus.getInstance().post(new EmojiEvent(emojiIndex));
                    }
                });
            } else {
                holder.itemView.setVisibility(View.GONE);
            }
        }

    }


    //表情 ViewHolder
    static class EmojiViewHolder extends RecyclerView.ViewHolder {


        /**
         * Fresco image view from tuoim_item_emoji that shows the emoji or the delete icon and
         * receives the click listener.
         */
        SimpleDraweeView image;


        EmojiViewHolder(View itemView) {
            super(itemView);

            image = (SimpleDraweeView) itemView.findViewById(R.id.sv_emoji);
        }

    }

}
