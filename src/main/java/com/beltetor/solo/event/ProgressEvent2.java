/*
 * Holds progress values: a current int, a long total, a label and a derived percent.
 */
package com.beltetor.solo.event;

public class ProgressEvent2 {
	private int current;
	private long total;
	private int percent;
	private String label;

	public int getCurrent() {
		return current;
	}

	public void setCurrent(int current) {
		this.current = current;
	}

	public long getTotal() {
		return total;
	}

	public void setTotal(long total) {
		this.total = total;
	}

	/**
	 * Divides total by totalSize and multiplies by 100, truncating: 1999 of 2000 gives 99.95,
	 * which is stored and returned as 99. It reads total, not current; a totalSize of 0 gives
	 * Integer.MAX_VALUE for a positive total and 0 when total is also 0.
	 */
	public int computePercent(long totalSize){
		double v = this.total * 1.0 / totalSize * 100;
		percent = Double.valueOf(v).intValue();
		return percent;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}
}
