// Stand-in for the platform's hidden com.android.internal.util.Predicate, which Fresco 1.5 uses
// and which newer Android releases (and Robolectric's android-all) no longer have.
package com.android.internal.util;

public interface Predicate<T> {
    boolean apply(T t);
}
