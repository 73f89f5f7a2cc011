/*
 * Collects the parts of a question's answers in parallel lists, each setter appending to its own
 * list, so entry i of every list belongs to answer i only while each answer supplies every part in
 * turn.
 */
package com.valnevan.parsexml;

import java.util.ArrayList;
import java.util.List;

/**
 * The answers of one question, in document order: each setter adds the value of the next answer.
 */
public class Answer {
	private final List<String> answers = new ArrayList<String>();
	private final List<String> fractions = new ArrayList<String>();
	private final List<String> formats = new ArrayList<String>();
	private final List<String> files = new ArrayList<String>();
	private final List<String> fileNames = new ArrayList<String>();
	private final List<String> fileEncodings = new ArrayList<String>();

	public void setAnswer(String answer) {
		answers.add(answer);
	}

	public void setFraction(String fraction) {
		fractions.add(fraction);
	}

	public void setAformat(String format) {
		formats.add(format);
	}

	public void setABase64string(String file) {
		files.add(file);
	}

	public void setAFname(String fileName) {
		fileNames.add(fileName);
	}

	public void setAFencoding(String fileEncoding) {
		fileEncodings.add(fileEncoding);
	}

	public String getAnswer(int index) {
		// The index is zero-based; an index past the answers added so far throws
		// IndexOutOfBoundsException.
		return answers.get(index);
	}

	/**
	 * "100" marks the right answer.
	 */
	public String getFraction(int index) {
		return fractions.get(index);
	}
}
