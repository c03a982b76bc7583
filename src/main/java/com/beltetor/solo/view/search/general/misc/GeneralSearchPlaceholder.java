/*
 * Empty class that declares no fields, methods or constructors.
 */
package com.beltetor.solo.view.search.general.misc;

public class GeneralSearchPlaceholder {
}
