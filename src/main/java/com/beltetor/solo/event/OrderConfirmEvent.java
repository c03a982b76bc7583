package com.beltetor.solo.event;

/**
 * Posted after an order was confirmed, so the item page reloads when shown again.
 */
public class OrderConfirmEvent {
}
