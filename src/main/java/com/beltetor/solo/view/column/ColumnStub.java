/*
 * An empty class with no fields or methods.
 */
package com.beltetor.solo.view.column;

public class ColumnStub {
}
