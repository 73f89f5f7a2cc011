package com.valnevan.parsexml;

/**
 * Holds one parsed question. All fields start as null and are filled only through the setters.
 */
public class Question {
	private String type;
	private Name name;
	private QuestionText questiontext;
	private GeneralFeedback generalfeedback;
	private String defaultgrade;
	private String penalty;
	private String hidden;
	private String single;
	private String answer_numbering;
	private Answer answer;
	
	
	
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public Name getName() {
		return name;
	}
	public void setName(Name name) {
		this.name = name;
	}
	/**
	 * @return the hidden
	 */
	public String getHidden() {
		return hidden;
	}
	/**
	 * @param hidden the hidden to set
	 */
	public void setHidden(String hidden) {
		this.hidden = hidden;
	}
	/**
	 * @return the single
	 */
	public String getSingle() {
		return single;
	}
	/**
	 * @param single the single to set
	 */
	public void setSingle(String single) {
		this.single = single;
	}
	/**
	 * @return the answer_numbering
	 */
	public String getAnswerNumbering() {
		return answer_numbering;
	}
	/**
	 * @param answer_numbering the answer_numbering to set
	 */
	public void setAnswerNumbering(String answer_numbering) {
		this.answer_numbering = answer_numbering;
	}
	public String getDefaultGrade() {
		return defaultgrade;
	}
	public void setDefaultGrade(String defaultgrade) {
		this.defaultgrade = defaultgrade;
	}
	public String getPenalty() {
		return penalty;
	}
	public void setPenalty(String penalty) {
		this.penalty = penalty;
	}
	public Answer getAnswer() {
		return answer;
	}
	public void setAnswer(Answer answer) {
		this.answer = answer;
	}
	public GeneralFeedback getGeneralFeedback() {
		return generalfeedback;
	}
	public void setGeneralFeedback(GeneralFeedback generalfeedback) {
		this.generalfeedback = generalfeedback;
	}
	public QuestionText getQuestionText() {
		return questiontext;
	}
	public void setQuestionText(QuestionText questiontext) {
		this.questiontext = questiontext;
	}
	

	@Override
	public String toString() {
		// Options A to D come from answer indices 0 to 3, so answer must hold at least four
		// answers. questiontext and answer must both be set, or this throws NullPointerException.
		return questiontext.getQuestionText() + "\n" + "(A)   "
				+ answer.getAnswer(0) + "</br>" + "(B)   "
				+ answer.getAnswer(1) + "</br>" + "(C)   "
				+answer.getAnswer(2) + "</br>" + "(D)   "
				+ answer.getAnswer(3);
	}
	
	public String getSolution() {
		// Throws NullPointerException if no general feedback was set.
		return generalfeedback.getGeneralFeedback();
	}
	
}
