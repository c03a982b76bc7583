/*
 * Carries a result string and defines three named result strings. The no-argument constructor
 * leaves result null.
 */
package com.beltetor.solo.event;

public class ResultEvent {
	private String result;
	public static final String RESULT_ERR="RES_ERR";
	public static final String RESULT_OK="RES_OK";
	public static final String RESULT_ERR_CANCEL="RES_ERR_CANCEL";

	public ResultEvent(String result) {
		this.result = result;
	}

	public ResultEvent() {

	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}
}
