/*
 * Empty class with no fields or methods, so an instance carries no data beyond its type.
 */
package com.beltetor.solo.dto;

public class Navigation {
}
