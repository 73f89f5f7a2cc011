/*
 * Holds a question's general feedback text together with the format and file details given with
 * it; unlike Answer, each setter replaces the earlier value instead of adding.
 */
package com.valnevan.parsexml;

public class GeneralFeedback {
	private String generalFeedback;
	private String gformat;
	private String gBase64string;
	private String gFname;
	private String gFencoding;

	public String getGeneralFeedback() {
		return generalFeedback;
	}

	public void setGeneralFeedback(String generalFeedback) {
		this.generalFeedback = generalFeedback;
	}

	public void setGformat(String gformat) {
		this.gformat = gformat;
	}

	public void setGBase64string(String gBase64string) {
		this.gBase64string = gBase64string;
	}

	public void setGFname(String gFname) {
		this.gFname = gFname;
	}

	public void setGFencoding(String gFencoding) {
		this.gFencoding = gFencoding;
	}
}
