/*
 * Holds three boxed Long ids and an Integer level, all null until their setters are called, since
 * only the implicit constructor exists. Any of them may be null when read, and unboxing a null
 * throws NullPointerException.
 */
package com.beltetor.solo.event;

public class TrainingIdsEvent {
	private Long firstId;
	
	private Long secondId;
	
	private Long thirdId;
	
	private Integer level;//层级

	public Long getFirstId() {
		return firstId;
	}

	public void setFirstId(Long firstId) {
		this.firstId = firstId;
	}

	public Integer getLevel() {
		return level;
	}

	public void setLevel(Integer level) {
		this.level = level;
	}

	public Long getSecondId() {
		return secondId;
	}

	public void setSecondId(Long secondId) {
		this.secondId = secondId;
	}

	public Long getThirdId() {
		return thirdId;
	}

	public void setThirdId(Long thirdId) {
		this.thirdId = thirdId;
	}
}
