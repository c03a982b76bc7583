/*
 * Contract for classes that return a view holder's layout resource name.
 */
package com.beltetor.solo.viewholder;

public interface BaseViewHolderLayoutInfo{
	public String getLayoutName();
}
