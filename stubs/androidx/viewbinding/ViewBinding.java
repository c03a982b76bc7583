// Stand-in for androidx.viewbinding.ViewBinding (com.android.databinding:viewbinding, not served): the interface ViewDataBinding implements.
package androidx.viewbinding;

import android.view.View;

/**
 * A binding of a layout: gives the layout's root view.
 */
public interface ViewBinding {
    View getRoot();
}
