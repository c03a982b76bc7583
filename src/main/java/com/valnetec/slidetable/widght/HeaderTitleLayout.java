/*
 * One title cell of the header strip: a text view and an icon inflated from wid_headertitlelayout
 * into this RelativeLayout. HeaderListLayout sets its text, icon, click listener and icon
 * visibility. Only the icon receives clicks, and it can be removed from the layout.
 */
package com.valnetec.slidetable.widght;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnetec.R;

/**
 * 简介：表头标题
 */
public class HeaderTitleLayout extends RelativeLayout {

    private Context context;

    private View rootView;

    private ImageView iconView;

    private TextView titleView;

    public HeaderTitleLayout(Context context) {
        this(context, null);
    }

    public HeaderTitleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderTitleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        rootView = LayoutInflater.from(context).inflate(R.layout.wid_headertitlelayout, HeaderTitleLayout.this, true);
        iconView = rootView.findViewById(R.id.img_click);
        titleView = rootView.findViewById(R.id.txt_block);
        // Default icon, replaced when any setImageResource overload is called.
        iconView.setImageResource(R.drawable.icon1);
    }

    public void setText(String title) {
        titleView.setText(title);
    }

    public void setImageResource(int id) {
        // Clearing with 0 first resets the view's stored resource before the new image is set. The
        // other overloads do the same before setting a bitmap or drawable.
        iconView.setImageResource(0);
        iconView.setImageResource(id);
    }

    public void setImageResource(Bitmap bitmap) {
        iconView.setImageResource(0);
        iconView.setImageBitmap(bitmap);
    }

    public void setImageResource(Drawable drawable) {
        iconView.setImageResource(0);
        iconView.setImageDrawable(drawable);
    }

    public void setOnTitleClickListener(OnClickListener listener) {
        // Only the icon is clickable, so taps on the text never reach this listener.
        iconView.setOnClickListener(listener);
    }

    public void setImageShow(boolean show) {
        if (show) {
            iconView.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the icon also stops taking space in the cell.
            iconView.setVisibility(View.GONE);
        }
    }

}
