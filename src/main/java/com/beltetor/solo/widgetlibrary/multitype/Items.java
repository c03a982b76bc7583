/*
 * A LinkedList of untyped objects, so one list can hold items of mixed types.
 */
package com.beltetor.solo.widgetlibrary.multitype;

import java.util.LinkedList;

public class Items extends LinkedList<Object> {
}
