/*
 * Shows a plain String as a bold heading in a TextView built in code, with no layout file.
 */
package com.beltetor.instrument.dictionary.mainpage.ui.itemviewbinder;

import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltetor.instrument.dictionary.R;
import com.beltetor.library.util.DisplayUtils;

import me.drakeet.multitype.ItemViewBinder;

public class TextItemViewBinder extends ItemViewBinder<String, TextItemViewBinder.TextViewHolder> {

    @NonNull
    @Override
    protected TextViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        TextView textView = new TextView(inflater.getContext());
        // RecyclerView.LayoutParams are set directly because the view is not inflated against the
        // parent. The row spans the list width and wraps its text height.
        textView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        // setTextSize(float) takes scaled pixels, so the size follows the user's font scale.
        textView.setTextSize(16f);
        textView.setTextColor(DisplayUtils.getColorValue(inflater.getContext(), R.color.mainfont));
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        textView.setPadding(DisplayUtils.dp2px(13f), DisplayUtils.dp2px(20f), 0, DisplayUtils.dp2px(10f));
        return new TextViewHolder(textView);
    }

    @Override
    protected void onBindViewHolder(@NonNull TextViewHolder holder, @NonNull String data) {
        holder.textView.setText(data);
    }

    static class TextViewHolder extends RecyclerView.ViewHolder {

        private TextView textView;

        public TextViewHolder(View itemView) {
            super(itemView);
            // The holder expects its item view to be the TextView that onCreateViewHolder built.
            this.textView = (TextView) itemView;
        }
    }

}
