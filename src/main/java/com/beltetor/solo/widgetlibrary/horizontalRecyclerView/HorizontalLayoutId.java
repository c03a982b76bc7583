package com.beltetor.solo.widgetlibrary.horizontalRecyclerView;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the layout a HorizontalViewHolder is inflated from; the name is looked up at runtime.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface HorizontalLayoutId {
    String layoutName();
}
