/*
 * Plain mutable statics shared by every screen in the process: any screen may read or overwrite
 * them at any time, and their values last only as long as the process does.
 */
package com.valnevan.dashboard;

import com.valnevan.parsexml.Question;

import java.util.ArrayList;
import java.util.List;

/**
 * Values shared between screens: the paper being taken, the points shown on the report, and the
 * ring angles the dashboard draws.
 */
public class Constants {
	/** The parsed paper; index 0 holds its category entry, so question N is at index N. */
	public static List<Question> question = new ArrayList<Question>();
	public static int points;

	public static int purchasedChemistry;
	public static int purchasedPhysics;
	public static int purchasedMaths;

	public static int attemptedChemistry;
	public static int attemptedPhysics;
	public static int attemptedMaths;
}
