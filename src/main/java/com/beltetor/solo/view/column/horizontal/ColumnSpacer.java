/*
 * An empty class with no fields or methods.
 */
package com.beltetor.solo.view.column.horizontal;

public class ColumnSpacer {
}
