/*
 * Holds one stored answer row as plain fields with getters and setters. The ten-argument
 * constructor fills every column of test_submit_table except point, while title, author, points
 * and id are set only through setters. toString prints the ten row fields and leaves out title,
 * author, points and id.
 */
package com.valnevan.database;

public class Book 
{
	
	private int user_id;
	private String model_paper_name;
	private int m_paper_id;
	private int q_no;
	private String correct_answer;
	private String user_answer;
	private int attempt_status;
	private int answer_status;
	private int timetaken;
	private String subject;
	/**
	 * title, author and points are not filled by the row constructor, and points is a String while
	 * the table's point column is INTEGER.
	 */
	private String title;
	private String author;
	private String points;
	
	
	
	@Override
	public String toString() {
		return "Book [user_id=" + user_id + ", model_paper_name=" + model_paper_name + ",m_paper_id="+m_paper_id+",q_no="+q_no +",correct_answer="+correct_answer
				+",user_answer="+user_answer+",attempt_status="+attempt_status+",answer_status="+answer_status+",timetaken="+timetaken+", subject=" + subject + "]";
	}
	public String getPoints() {
		return points;
	}
	public void setPoints(String points) {
		this.points = points;
	}

	/**
	 * Leaves every int at 0 and every String at null until setters run.
	 */
	public Book()
	{
	
	}
	public String getSubject() {
		return subject;
	}
	public void setSubject(String subject) {
		this.subject = subject;
	}
	
	/**
	 * Parameters follow the table's column order up to subject, and questionNo is stored in q_no.
	 */
	public Book(int userId,String model_paper_name,int m_paper_id,int questionNo,
			String correct_answer,String user_answer,int attempt_status,int answer_status,
			int timetaken,String subject)
	{
		super();
		this.user_id=userId;
		this.model_paper_name=model_paper_name;
		this.m_paper_id=m_paper_id;
		this.q_no=questionNo;
		this.correct_answer=correct_answer;
		this.user_answer=user_answer;
		this.attempt_status=attempt_status;
		this.answer_status=answer_status;
		this.timetaken=timetaken;
		this.subject=subject;
	}
	
	
	public int getUser_id() {
		return user_id;
	}
	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}
	public String getModel_paper_name() {
		return model_paper_name;
	}
	public void setModel_paper_name(String model_paper_name) {
		this.model_paper_name = model_paper_name;
	}
	
	public int getM_paper_id() {
		return m_paper_id;
	}
	public void setM_paper_id(int m_paper_id) {
		this.m_paper_id = m_paper_id;
	}
	public int getQ_no() {
		return q_no;
	}
	public void setQ_no(int q_no) {
		this.q_no = q_no;
	}
	public String getCorrect_answer() {
		return correct_answer;
	}
	public void setCorrect_answer(String correct_answer) {
		this.correct_answer = correct_answer;
	}
	public int getAttempt_status() {
		return attempt_status;
	}
	public void setAttempt_status(int attempt_status) {
		this.attempt_status = attempt_status;
	}
	/**
	 * @return the user_answer
	 */
	public String getUser_answer() {
		return user_answer;
	}
	/**
	 * @param user_answer the user_answer to set
	 */
	public void setUser_answer(String user_answer) {
		this.user_answer = user_answer;
	}
	public int getAnswer_status() {
		return answer_status;
	}
	public void setAnswer_status(int answer_status) {
		this.answer_status = answer_status;
	}
	public int getTimetaken() {
		return timetaken;
	}
	public void setTimetaken(int timetaken) {
		this.timetaken = timetaken;
	}
	/**
	 * id is declared at the end of the class but is in scope here; it stays 0 until setId is
	 * called.
	 */
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getAuthor() {
		return author;
	}
	public void setAuthor(String author) {
		this.author = author;
	}
	private int id;
	
}
