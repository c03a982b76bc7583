/*
 * Renders the top banner of a classroom screen: a resized cover image, a description, and a title
 * taken from the holder's params rather than from the bound data. The back arrow posts a
 * CommonStateEvent with FingerRoomBack, so the hosting screen handles navigation.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.utils.ImageLoader;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.R;
import com.beltetor.solo.dto.PostsExtendTypeResponse;
import com.beltetor.solo.event.CommonStateEvent;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_finger_classroom_header)
public class FingerClassRoomHeaderVH extends WaterfallViewHolder {

    private SimpleDraweeView sdv_cover;
    private ImageView iv_back;
    private TextView tv_classRoomTitle, tv_desc, tv_title;
    /**
     * Keeps the last bound response, which bindData overwrites on every bind.
     */
    private PostsExtendTypeResponse data;

    public FingerClassRoomHeaderVH(View itemView) {
        super(itemView);
        sdv_cover = (SimpleDraweeView) itemView.findViewById(com.beltetor.solo.host.R.id.sdv_cover);
        iv_back = (ImageView) itemView.findViewById(com.beltetor.solo.host.R.id.iv_back);
        tv_classRoomTitle = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_classRoomTitle);
        tv_desc = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_desc);

        // Wired once in the constructor because the back action does not depend on bound data.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBusUtils.post(new CommonStateEvent(CommonStateEvent.CommonState.FingerRoomBack));
            }
        });

    }

    @Override
    public void bindData(int serverInex, Object data, Context context) {
        this.data = (PostsExtendTypeResponse) data;
        // The banner is requested at 720 by 360, a 2:1 ratio.
        ImageLoader.displayResized(sdv_cover, this.data.getNewBanner(), 720, 360);
        tv_desc.setText(this.data.getDes());
        // The title is looked up under barTitle in params and passed through safeToString before
        // display.
        tv_classRoomTitle.setText(StringUtils2.safeToString(params.get("barTitle")));
    }

}
