/*
 * Inflates an entrance layout with an icon and a title, fills them from a menu entry, and forwards
 * a click listener to the root view.
 */
package com.beltetor.solo.view.main.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.dto.MenuDO;
import com.beltetor.solo.host.R;
import com.beltetor.solo.widgetlibrary.util.FrescoUtil;

public class EntranceView {
    public View rootView;
    public SimpleDraweeView icon;
    public TextView title;

    public EntranceView(Context context) {
        // Inflated without a parent, so the caller must add rootView to a container itself.
        rootView = LayoutInflater.from(context).inflate(R.layout.vh_entraince_view, null);
        icon = (SimpleDraweeView) rootView.findViewById(R.id.rl_entrance_icon);
        title = (TextView) rootView.findViewById(R.id.rl_entrance_title);
    }

    public void bind(MenuDO mdo) {
        // The extra string is passed to FrescoUtil together with the image URL.
        FrescoUtil.displayImage(icon, mdo.getImageUrl(), "?imageView2/2/w/160");
        title.setText(mdo.getTitle());
    }

    public void setOnClickListener(View.OnClickListener listener) {
        rootView.setOnClickListener(listener);
    }
}
