/*
 * Pairs an int id with a shipping address response, both held in public fields set by the
 * constructor.
 */
package com.beltetor.solo.event;

import com.beltetor.solo.dto.UserShippingAddressInfoResponse;

public class ShippingAddressEvent {
	public int id;
	public UserShippingAddressInfoResponse address;

	public ShippingAddressEvent(int id, UserShippingAddressInfoResponse address) {
		super();
		this.id = id;
		this.address = address;
	}
}
