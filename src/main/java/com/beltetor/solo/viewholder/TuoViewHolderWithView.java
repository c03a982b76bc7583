/*
 * Runtime-visible class annotation naming a View subclass, which the factory builds through its
 * Context constructor instead of inflating a layout.
 */
package com.beltetor.solo.viewholder;

import android.view.View;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 如果ViewHolder里有一个自定义的View即对应这个注解
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface TuoViewHolderWithView {
    Class<? extends View> view();
}
