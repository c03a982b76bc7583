/*
 * A compound tab made of an inflated layout with an icon, a title and a selection mark. Its icon
 * and title come either from the android:src and android:text attributes in XML or from setData.
 * Selecting the tab sets the icon's checked state and the title's selected state together and
 * shows the mark.
 */
package com.beltetor.solo.plugin.score.score.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltetor.solo.plugin.score.R;
import com.beltetor.solo.widgetlibrary.CheckableImageView;

public class FSTabItem extends RelativeLayout{
    private CheckableImageView iv_icon;
    private ImageView fsIvItemMark;
    private TextView tv_title;

    public FSTabItem(Context context) {
        super(context);
        init(context, null);
    }

    public FSTabItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Keeps the three child views in step with the tab's own selection.
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        iv_icon.setChecked(selected);
        tv_title.setSelected(selected);
        if(selected) {
            fsIvItemMark.setVisibility(View.VISIBLE);
        }else{
            // INVISIBLE rather than GONE keeps the mark's space, so the layout does not shift when
            // the selection changes.
            fsIvItemMark.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Must run before setSelected or setData is used, because both read the child views found
     * here.
     */
    private void init(Context context, AttributeSet attrs){
        // Inflating with this as the root attaches the layout's views directly under the tab.
        View rootView = LayoutInflater.from(context).inflate(R.layout.widget_fs_tab_item,this);
        iv_icon = (CheckableImageView) rootView.findViewById(R.id.iv_icon);
        tv_title = (TextView) rootView.findViewById(R.id.tv_title);
        fsIvItemMark = (ImageView) findViewById(R.id.fs_iv_item_mark);

        if (attrs != null) {
            // Reads the standard android namespace attributes, so the tab is set up in XML like a
            // TextView's text and an ImageView's src.
            String title = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "text");
            tv_title.setText(title);
            // The default is 0 when no src attribute is given.
            int iconId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "src", 0);
            iv_icon.setImageResource(iconId);
        }
    }

    public void setData(int iconId,String title){
        iv_icon.setImageResource(iconId);
        tv_title.setText(title);
    }
}
