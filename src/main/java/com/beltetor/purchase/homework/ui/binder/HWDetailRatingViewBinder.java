/*
 * Shows a homework review level as a star rating plus a matching preview image. The protected
 * bindRating sets the bar from the level and then picks one of five icons by that same value.
 */
package com.beltetor.purchase.homework.ui.binder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.beltetor.purchase.R;
import com.beltetor.purchase.homework.ui.vo.HWDetailRatingVO;

import me.drakeet.multitype.ItemViewBinder;

public class HWDetailRatingViewBinder extends ItemViewBinder<HWDetailRatingVO, HWDetailRatingViewBinder.RatingViewHolder> {
    @Override
    protected void onBindViewHolder(@NonNull RatingViewHolder holder, @NonNull HWDetailRatingVO item) {
        bindRating(holder, item);
    }

    @NonNull
    @Override
    protected RatingViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return inflateViewHolder(inflater, parent);
    }

    @NonNull
    protected RatingViewHolder inflateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.viewholder_purchase_homework_rating, parent, false);
        return new RatingViewHolder(rootView);
    }

    protected void bindRating(@NonNull RatingViewHolder holder, @NonNull HWDetailRatingVO item) {
        // The integer level is handed straight to the rating bar with no range check.
        holder.ratingBar.setRating(item.getReviewLevel());
        // Levels 1 to 5 each pick their own icon; 0, negatives or anything above 5 reach the
        // default branch, so a level of 7 shows the same image as level 1.
        switch (item.getReviewLevel()) {
            case 1:
                holder.previewImage.setImageResource(R.mipmap.ic_preview_cheer_up);
                break;
            case 2:
                holder.previewImage.setImageResource(R.mipmap.ic_preview_not_bad);
                break;
            case 3:
                holder.previewImage.setImageResource(R.mipmap.ic_preview_good);
                break;
            case 4:
                holder.previewImage.setImageResource(R.mipmap.ic_preview_nice);
                break;
            case 5:
                holder.previewImage.setImageResource(R.mipmap.ic_preview_perfect);
                break;
            default:
                holder.previewImage.setImageResource(R.mipmap.ic_preview_cheer_up);
                break;
        }
    }

    /**
     * Caches the rating bar and preview image once per inflated row so each bind only updates
     * them.
     */
    static class RatingViewHolder extends RecyclerView.ViewHolder {

        SimpleRatingBar ratingBar;
        ImageView previewImage;

        public RatingViewHolder(@NonNull View itemView) {
            super(itemView);
            ratingBar = itemView.findViewById(R.id.rate_bar);
            previewImage = itemView.findViewById(R.id.iv_preview);
        }
    }
}
