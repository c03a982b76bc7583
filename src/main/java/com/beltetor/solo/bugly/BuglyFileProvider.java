/*
 * Empty subclass of the support FileProvider that adds no behaviour of its own.
 */
package com.beltetor.solo.bugly;

import android.support.v4.content.FileProvider;

public class BuglyFileProvider extends FileProvider {

}
