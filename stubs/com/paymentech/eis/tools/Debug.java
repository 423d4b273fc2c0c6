// Stand-in for the Paymentech SDK's debugging helper, which can't be had here.
package com.paymentech.eis.tools;

public class Debug {

	public static void ASSERT(String expression, boolean condition) {
		if (!condition) {
			throw new IllegalStateException("Assertion failed: " + expression);
		}
	}

	public static void trace_error(String where, String message) {
		System.err.println(where + ": " + message);
	}
}
