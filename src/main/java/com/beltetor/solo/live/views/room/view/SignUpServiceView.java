/*
 * A LinearLayout that inflates sign_up_service_view into itself and shows an icon, a title and a
 * description. Each constructor chains to the three-argument one, which stores the context and
 * then inflates and binds. The three bound views are therefore set before setServiceInfo can fill
 * them.
 */
package com.beltetor.solo.live.views.room.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.solo.host.R;

public class SignUpServiceView extends LinearLayout {


    @BindView(R.id.sdv_icon)
    SimpleDraweeView sdvIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_desc)
    TextView tvDesc;

    private Context context;

    public SignUpServiceView(Context context) {
        this(context, null);
    }

    public SignUpServiceView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignUpServiceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        bindViews();
    }

    private void bindViews() {
        // Passing this as root attaches the layout to this view and returns this same view, so
        // ButterKnife binds this view's own fields.
        View view = LayoutInflater.from(context).inflate(R.layout.sign_up_service_view, this);
        ButterKnife.bind(view);
    }
    
    public void setServiceInfo(String iconUrl, String title, String desc) {
        FrescoImageUtil.load(sdvIcon, iconUrl);
        // A null title or description leaves that text view's current text, while the icon URL
        // goes to the loader unchecked.
        if (title != null) {
            tvTitle.setText(title);
        }
        if (desc != null) {
            tvDesc.setText(desc);
        }
    }
}
