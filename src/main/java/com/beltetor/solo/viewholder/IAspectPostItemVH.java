/*
 * Describes a post item by its cover URL, title, description, time, ad flag and click listener.
 */
package com.beltetor.solo.viewholder;

import android.view.View;

public interface IAspectPostItemVH {
    String getCoverUrl();

    String getTitle();

    String getDesc();

    String getTime();

    boolean isAd();

    View.OnClickListener getOnClickListener();
}
