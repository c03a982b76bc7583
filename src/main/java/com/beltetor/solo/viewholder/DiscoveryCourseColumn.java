/*
 * Shows one course column card in a waterfall list. The row is fixed at full width and 110 dp
 * high, and each bind fills the title, description, page-view text and cover image from an
 * IProvider passed as the bind data. Taps anywhere on the container go to the provider's own click
 * listener. The view fields are assigned by the companion view binding before any bind.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.R;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;

@TuoViewHolder(layoutId = R.layout.vh_discovery_column)
public class DiscoveryCourseColumn extends BaseWaterfallViewHolder {

    @BindView(R.id.rl_container)
    RelativeLayout rlContainer;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_describe)
    TextView tvDescribe;

    @BindView(R.id.iv_eye)
    ImageView ivEye;

    @BindView(R.id.tv_page_view)
    TextView tvPageView;

    @BindView(R.id.iv_cover)
    SimpleDraweeView ivCover;

    public DiscoveryCourseColumn(View itemView, Context context) {
        super(itemView, context);
        // The height is 110 dp converted to pixels for the device density, so every card has the
        // same height whatever its text length.
        itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DisplayUtilDoNotUseEverAgin.dp2px(context, 110)));
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // With null data the row keeps whatever the previous bind left in its views.
        if (data == null) {
            return;
        }
        // Bind data must implement IProvider, or this cast throws ClassCastException.
        IProvider provider = (IProvider) data;
        tvTitle.setText(provider.getTitle());
        // A null cover URI clears the previously loaded image.
        if (provider.getCoverImageUri() != null) {
            ivCover.setImageURI(provider.getCoverImageUri());
        } else {
            // The cast selects the Uri overload of setImageURI, because a bare null would be
            // ambiguous with the String overload.
            ivCover.setImageURI((Uri) null);
        }
        tvDescribe.setText(provider.getDescribe());
        tvPageView.setText(provider.getPageView());

        // The listener is replaced on every bind, so a recycled row never keeps the previous
        // item's click target; a null listener from the provider leaves the row with none.
        rlContainer.setOnClickListener(provider.getOnClickListener());
    }

    /**
     * Supplies every value the card shows; the page-view count arrives as ready-to-display text.
     */
    public interface IProvider {
        String getTitle();

        Uri getCoverImageUri();

        String getDescribe();

        String getPageView();

        View.OnClickListener getOnClickListener();

    }
}
