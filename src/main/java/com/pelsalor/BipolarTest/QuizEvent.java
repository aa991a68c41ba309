/*
 * Holds one answer's array, which MainActivity reads as question number and answer code.
 */
package com.pelsalor.BipolarTest;

public class QuizEvent {
	public final int result[];

	public QuizEvent(int[] result) {
		this.result = result;
	}

	public int[] getResult() {
		return result;
	}
}
