/*
 * Shows one selected forum by inflating a layout into this RelativeLayout. It keeps the
 * ContentTypeForumResponse passed to setData so that callers can read it back with getData.
 */
package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltetor.solo.dto.ContentTypeForumResponse;
import com.beltetor.solo.host.R;

public class SelectedForumWidget extends RelativeLayout{
    private ImageView iv_close_btn;
    private TextView tv_forum_name;

    private ContentTypeForumResponse data;

    public SelectedForumWidget(Context context) {
        super(context);
        View view= LayoutInflater.from(context).inflate(R.layout.self_selected_forum,this);
        iv_close_btn=(ImageView)view.findViewById(R.id.iv_close_btn);
        tv_forum_name=(TextView)view.findViewById(R.id.tv_forum_name);
    }

    /**
     * Both the response and its forum are dereferenced, so neither may be null; the label shows
     * the forum's name.
     */
    public void setData(ContentTypeForumResponse data) {
        this.data = data;
        tv_forum_name.setText(data.getForum().getName());
    }

    public ContentTypeForumResponse getData() {
        return data;
    }
}
