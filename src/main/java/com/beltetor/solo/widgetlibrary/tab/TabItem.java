/*
 * Builds one tab cell from an inflated layout holding an icon, a title and a notification dot. The
 * icon and title can come from the standard android text and src attributes in XML, or later from
 * setData and setContent. Selection state is pushed down to the icon and title, and an optional
 * pre-click hook lets TabBar skip its default handling.
 */
package com.beltetor.solo.widgetlibrary.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltetor.solo.widgetlibrary.CheckableImageView;
import com.beltetor.solo.widgetlibrary.R;

public class TabItem extends RelativeLayout {

    private CheckableImageView iv_icon;
    private TextView           tv_title;
    private View        notify_view;

    private TabItemClickPre itemClickPre;

    @Override
    public void setSelected(boolean selected) {
        // Mirrors the selected state onto the icon's checked state and the title's selected state,
        // so their drawables and colors follow the tab.
        super.setSelected(selected);
        iv_icon.setChecked(selected);
        tv_title.setSelected(selected);
    }

    public TabItemClickPre getItemClickPre() {
        return itemClickPre;
    }

    public void setItemClickPre(TabItemClickPre itemClickPre) {
        this.itemClickPre = itemClickPre;
    }

    public TabItem(Context context) {
        super(context);
        init(context, null);
    }

    public TabItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // The layout is inflated into this view, so the lookups below find children of this tab.
        View  view = LayoutInflater.from(context).inflate(R.layout.widget_tab_item, this);
        iv_icon = (CheckableImageView) view.findViewById(R.id.iv_icon);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        notify_view = view.findViewById(R.id.notify_view);

        if (attrs != null) {
            // Reads the plain android text and src attributes directly; when src is missing, 0 is
            // passed as the resource.
            tv_title.setText(attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "text"));
            iv_icon.setImageResource(attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "src", 0));
        }

    }

    public void showNotifyDot(boolean isShow) {
        // GONE removes the dot from layout instead of only hiding it.
        notify_view.setVisibility(isShow ? VISIBLE : GONE);
    }

    public void setData(int iconRes, String content) {
        iv_icon.setImageResource(iconRes);
        tv_title.setText(content);
    }

    public CheckableImageView getIvIcon() {
        return iv_icon;
    }

    public void setContent(String content) {
        tv_title.setText(content);
    }

  /**
   * Returning true makes TabBar drop the click without changing selection or calling its listener.
   */
  public interface TabItemClickPre {
    /**
     * 是否拦截默认事件，默认false
     *
     * @param v 被点击的view
     * @return true拦截，false不拦截
     */
    boolean preAction(View v);
  }
}
