/*
 * Marks a view holder class with its layout resource, readable at runtime; addToViewGroup defaults
 * to false.
 */
package com.beltetor.solo.viewholder;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface TuoViewHolder {
	int layoutId();
	boolean addToViewGroup() default false;
}
