/*
 * Binds a forum label row: a colored strip taken from ContentTypeForumSetResponse's content color,
 * and the label's name.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.R;
import com.beltetor.solo.dto.ContentTypeForumSetResponse;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_deploy_select_forum_label)
public class DeploySelectForumLabelViewHolder extends BaseWaterfallViewHolder {
    private View left_label;
    private TextView tv_label_name;

    public DeploySelectForumLabelViewHolder(View itemView) {
        super(itemView);
        left_label = itemView.findViewById(com.beltetor.solo.host.R.id.left_label);
        tv_label_name = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_label_name);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        ContentTypeForumSetResponse contentTypeForumSetResponse = (ContentTypeForumSetResponse) data;
        // An empty color skips the call, so the strip keeps its current color.
        if (StringUtils2.isNotEmpty(contentTypeForumSetResponse.getContentColor())) {
            // Integer.decode accepts a "0x" or "#" hex prefix, or plain decimal; toHexString then
            // gives bare lowercase hex. For example, "0xFF3366" decodes to 16724838, which becomes
            // "ff3366". Text that is not a number throws NumberFormatException.
            left_label.setBackgroundColor(StringUtils2.parseColor(Integer.toHexString(Integer.decode(contentTypeForumSetResponse.getContentColor()))));
        }
        tv_label_name.setText(contentTypeForumSetResponse.getContentName());
    }
}
