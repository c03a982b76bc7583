// Stand-in for android.viewbinding.ViewBinding (com.android.databinding:viewbinding 9.5.0, not served): the interface ViewDataBinding implements.
package android.viewbinding;

import android.view.View;

/**
 * A binding of a layout: gives the layout's root view.
 */
public interface ViewBinding {
    View getRoot();
}
