/*
 * Adapts CompareSelectItemVO rows for a multitype RecyclerView list: onCreateViewHolder inflates
 * the row layout through its binding class, and onBindViewHolder hands each item to the holder,
 * which pushes it into that binding.
 */
package com.beltetor.instrument.dictionary.compare.ui.itemviewbinder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.beltetor.instrument.dictionary.compare.ui.vo.CompareSelectItemVO;
import com.beltetor.instrument.dictionary.databinding.CompareSelectItemViewholderBinding;

import me.drakeet.multitype.ItemViewBinder;

public class CompareSelectItemItemViewBinder extends ItemViewBinder<CompareSelectItemVO, CompareSelectItemItemViewBinder.CompareSelectItemViewHolder> {
    @Override
    protected void onBindViewHolder(@NonNull CompareSelectItemItemViewBinder.CompareSelectItemViewHolder holder, @NonNull CompareSelectItemVO item) {
        holder.bind(item);
    }

    @NonNull
    @Override
    protected CompareSelectItemItemViewBinder.CompareSelectItemViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the row itself; passing the
        // parent still lets the root take layout params from it.
        CompareSelectItemViewholderBinding binding = CompareSelectItemViewholderBinding.inflate(inflater,parent,false);
        return new CompareSelectItemViewHolder(binding);
    }

    static class CompareSelectItemViewHolder extends RecyclerView.ViewHolder {
        private CompareSelectItemViewholderBinding binding;

        public CompareSelectItemViewHolder(CompareSelectItemViewholderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(CompareSelectItemVO item) {
            binding.setItem(item);
            // Applies the pending bindings now instead of on the next frame, so a recycled row
            // does not show the previous item's checkbox state or text.
            binding.executePendingBindings();
        }


    }

}
