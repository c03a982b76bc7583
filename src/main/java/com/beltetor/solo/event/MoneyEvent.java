/*
 * Carries a Money value, a label and a count. There is no constructor with arguments, so each
 * stays null until its setter is called.
 */
package com.beltetor.solo.event;

import com.beltetor.solo.dto.Money;

public class MoneyEvent {

	private Money money;
	private String label;
	private Integer count;
	public Money getMoney() {
		return money;
	}
	public void setMoney(Money money) {
		this.money = money;
	}
	public String getLabel() {
		return label;
	}
	public void setLabel(String label) {
		this.label = label;
	}
	public Integer getCount() {
		return count;
	}
	public void setCount(Integer count) {
		this.count = count;
	}

}
