/*
 * Inflates the dotted-line row and casts each item to HWDotLineVO. The bind hook is empty here, so
 * the row shows only what its layout defines unless a subclass overrides bindDotLine.
 */
package com.beltetor.purchase.homework.ui.binder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltetor.purchase.R;
import com.beltetor.purchase.homework.ui.vo.HWDotLineVO;

public class DotLineBinder extends me.drakeet.multitype.ItemViewBinder {
    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // The cast throws if this binder is registered for any item type other than HWDotLineVO.
        bindDotLine((DotLineViewHolder) holder, (HWDotLineVO) item);
    }


    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @NonNull
    protected DotLineViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.viewholder_purchase_common_dot_line, parent, false);
        return new DotLineViewHolder(itemView);
    }

    /**
     * 按需实现
     */
    protected void bindDotLine(@NonNull DotLineViewHolder holder, @NonNull HWDotLineVO dotlineVO) {

    }

    static class DotLineViewHolder extends RecyclerView.ViewHolder {
        TextView text;

        public DotLineViewHolder(@NonNull View itemView) {
            super(itemView);
            // The text view is looked up once per holder, so an overriding bindDotLine can set it
            // on every bind without searching the row again.
            text = itemView.findViewById(R.id.tv_dot_line);
        }
    }

}
