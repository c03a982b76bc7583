/*
 * Binds one cell of a horizontal list of finger class rooms, either to a nav tab or, when the data
 * is null, to a "more topics" entry. Every view is found once in the constructor and reused across
 * binds. Each branch therefore resets the texts, the stub, the corner mark and the click listener.
 * A tab cell opens a class room screen built from the tab's type, order type and name, and shows
 * the corner mark only when the official type is 1. The empty cell opens the finger class room
 * list.
 */
package com.beltetor.solo.view.column.horizontal;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.solo.dto.PostNavTabResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.widget.CornerRounded;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.widgetlibrary.horizontalRecyclerView.HorizontalLayoutId;
import com.beltetor.solo.widgetlibrary.horizontalRecyclerView.HorizontalViewHolder;

@HorizontalLayoutId(layoutName = "vh_colum_finger_horizontal")
public class ColumnFingerViewHolder extends HorizontalViewHolder{

    private SimpleDraweeView backImage;
    private TextView nameText;
    private TextView descText;
    private ViewStub emptyStub;
    private CornerRounded cornerMark;

    public ColumnFingerViewHolder(View itemView) {
        super(itemView);
        backImage = (SimpleDraweeView) itemView.findViewById(R.id.sdv_back_img);
        nameText = (TextView) itemView.findViewById(R.id.tv_name);
        descText = (TextView) itemView.findViewById(R.id.tv_desc);
        emptyStub = (ViewStub) itemView.findViewById(R.id.vs_empty);
        cornerMark = (CornerRounded) itemView.findViewById(R.id.corner_mark);

    }

    @Override
    public void bindData(int cellWidth, Object data, final Context context) {
        if (data != null) {
            // The caller must pass a PostNavTabResponse whenever the data is non-null, or this
            // cast throws ClassCastException.
            final PostNavTabResponse navTab = (PostNavTabResponse) data;
            FrescoImageUtil.loadImage(backImage, navTab.getCoverPath(), "?imageView2/1/w/120/q/100");
            nameText.setText(navTab.getTabName());
            descText.setText(navTab.getDesc());
            // Before the stub is inflated, GONE only records the visibility. After inflation,
            // ViewStub applies it to the inflated view, which hides the overlay left from an
            // earlier null bind.
            emptyStub.setVisibility(View.GONE);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This listener uses the Context passed to bindData, while the empty-cell
                    // listener uses the clicked view's own context.
                    context.startActivity(IntentUtils.getClassRoomWithTitleIntent(context, navTab.getTabType(), navTab.getOrderType(), navTab.getTabName()));
                }
            });
            // The official type is a boxed value, so it is checked for null before being compared
            // with 1. Otherwise unboxing a null would throw NullPointerException. A null or any
            // value other than 1 hides the mark.
            if (navTab.getOfficialType() != null && navTab.getOfficialType() == 1) {
                cornerMark.setVisibility(View.VISIBLE);
            } else {
                cornerMark.setVisibility(View.GONE);
            }
        } else {
            nameText.setText("");
            descText.setText("");
            // The stub is still in the view tree only until its first inflate, and a second
            // inflate would throw. The parent check makes inflation happen once per holder.
            if (emptyStub.getParent() != null) emptyStub.inflate();
            emptyStub.setVisibility(View.VISIBLE);
            // A holder that showed the mark for an official tab must hide it when it is reused for
            // the empty cell.
            cornerMark.setVisibility(View.GONE);
            // The hint view lives in the stub's inflated layout, so it can be found only after
            // inflation.
            TextView emptyHintText = (TextView) itemView.findViewById(R.id.tv_empty_hint);
            emptyHintText.setText("更多专题");
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.getContext().startActivity(IntentUtils.getFingerClassRoomListIntent(v.getContext()));

                }
            });
        }
    }
}
