/*
 * Holds a question's text with its format and a base64 string; each setter overwrites the earlier
 * value, so one object carries one question text.
 */
package com.valnevan.parsexml;

public class QuestionText {
	private String questionText;
	private String format;
	private String base64string;

	public String getQuestionText() {
		return questionText;
	}

	public void setQuestionText(String questionText) {
		this.questionText = questionText;
	}

	public void setFormat(String format) {
		this.format = format;
	}

	public void setBase64string(String base64string) {
		this.base64string = base64string;
	}
}
