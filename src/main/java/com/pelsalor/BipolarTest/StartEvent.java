/*
 * Holds one int code; MainActivity starts the quiz only when it equals 1.
 */
package com.pelsalor.BipolarTest;

public class StartEvent {
	public final int result;

	public StartEvent(int result) {
		this.result = result;
	}

	public int getResult() {
		return result;
	}
}
