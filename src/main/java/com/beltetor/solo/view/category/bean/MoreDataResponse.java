/*
 * A subtype of CommonTitleResponse with no members of its own.
 */
package com.beltetor.solo.view.category.bean;

public class MoreDataResponse extends CommonTitleResponse{
}
