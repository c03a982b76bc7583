/*
 * Holds filter and sort settings as plain fields: a sort type code, a keyword, a boxed minimum id,
 * a sort label, a count value, an int flag and six boolean flags, each with its own accessors.
 * Some fields can also be reached through second accessor names, so a value written under one name
 * is read back under the other. Nothing here validates a value, and any int is accepted as a sort
 * type.
 */
package com.beltetor.solo.event;

public class FilterEvent {
	public static final int SORT_0 = 0;
	public static final int SORT_1 = 1;
	public static final int SORT_2 = 2;
	public static final int SORT_3 = 3;
	public static final int SORT_4 = 4;

	public static final int SORT_5 = 5;

	public static final int SORT_6 = 6;
	/**
	 * applySortLabel assigns only SORT_0, SORT_1 and SORT_2; SORT_NONE and the negative codes
	 * reach sortType only through the constructor or setSortType.
	 */
	public static final int SORT_NONE = -1;
	public static final int SORT_MINUS_2 = -2;
	public static final int SORT_MINUS_3 = -3;
	public static final int SORT_MINUS_4 = -4;
	public static final int SORT_MINUS_5 = -5;
	public static final int SORT_MINUS_6 = -6;

	public int getSortType() {
		return sortType;
	}

	public void setSortType(int sortType) {
		this.sortType = sortType;
	}

	public FilterEvent() {

	}

	public FilterEvent(int sortType) {
		this.sortType = sortType;
	}

	/**
	 * Starts at 0, equal to SORT_0, when the no-argument constructor is used.
	 */
	private int sortType;

	private boolean flagFour;

	public boolean isFlagFour() {
		return flagFour;
	}

	public void setFlagFour(boolean flagFour) {
		this.flagFour = flagFour;
	}

	private String keyword;

	private boolean flagTwo;

	private boolean flagThree;

	private int countValue;

	/**
	 * Boxed, so null means no minimum id has been set.
	 */
	private Long minId;

	public Long getMinId() {
		return minId;
	}

	public void setMinId(Long minId) {
		this.minId = minId;
	}

	private int flagOne;

	private boolean flagFive;

	private String sortLabel;

	public String getSortLabel() {
		return sortLabel;
	}

	public void setSortLabel(String sortLabel) {
		this.sortLabel = sortLabel;
	}

	public int getCountValue() {
		return countValue;
	}

	public void setCountValue(int countValue) {
		this.countValue = countValue;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public boolean isFlagTwo() {
		return flagTwo;
	}

	public void setFlagTwo(boolean flagTwo) {
		this.flagTwo = flagTwo;
	}

	public boolean isFlagThree() {
		return flagThree;
	}

	public void setFlagThree(boolean flagThree) {
		this.flagThree = flagThree;
	}

	public int getFlagOne() {
		return flagOne;
	}

	public void setFlagOne(int flagOne) {
		this.flagOne = flagOne;
	}

	private boolean flagSix = false;

	public boolean isFlagSix() {
		return flagSix;
	}

	public void setFlagSix(boolean flagSix) {
		this.flagSix = flagSix;
	}

	public boolean isFlagFive() {
		return flagFive;
	}

	public void setFlagFive(boolean flagFive) {
		this.flagFive = flagFive;
	}

	/**
	 * The three known labels map to SORT_2, SORT_0 and SORT_1 in case order; any other label
	 * leaves sortType unchanged, and sortLabel is never touched. A null label throws
	 * NullPointerException, as switching on a null String does.
	 */
	public void applySortLabel(String value) {
		switch (value) {
		case "最新":
			this.sortType = SORT_2;
			break;
		case "综合":
			this.sortType = SORT_0;
			break;
		case "口碑":
			this.sortType = SORT_1;
			break;

		}
	}

	/**
	 * The course-search page (view.search.general) sets these under their own names; they are the
	 * same flags the live plaza pages set: hasOptions is flagTwo (the drawer holds filter options,
	 * the filter icon shows selected), emptyResult is flagFour (the filter row hides), listStyle
	 * is flagFive, filtered is flagThree (a drawer filter was applied, so a result count row
	 * follows).
	 */
	public void setHasOptions(boolean hasOptions) {
		this.flagTwo = hasOptions;
	}

	public boolean isEmptyResult() {
		return flagFour;
	}

	public void setEmptyResult(boolean emptyResult) {
		this.flagFour = emptyResult;
	}

	/**
	 * There is no listStyle getter; read the value back with isFlagFive.
	 */
	public void setListStyle(boolean listStyle) {
		this.flagFive = listStyle;
	}

	public boolean isFiltered() {
		return flagThree;
	}

	public void setFiltered(boolean filtered) {
		this.flagThree = filtered;
	}

}
