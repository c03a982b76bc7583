/*
 * Empty class with no fields or methods, so it holds no state or behavior.
 */
package com.beltetor.solo.category.placeholder;

public class CategoryPlaceholder {

}
