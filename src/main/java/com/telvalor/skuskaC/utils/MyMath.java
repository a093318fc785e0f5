package com.telvalor.skuskaC.utils;

public class MyMath {

	/**
	 * 
	 * @param x
	 *            must be on interval (0,1)
	 * @return a value on interval (0,1)
	 */
	public static float interpolation(double x) {
		if (x >= 1) {
			return 1;
		}
		// A log curve through (0,0) and (1,1); for example, 0.5 maps to ln(11.5/3)/ln(20/3) ≈
		// 0.71.
		return (float) ((Math.log(17 * x + 3) - Math.log(3)) / (Math.log(20) - Math.log(3)));
	}

	public static float reverseInterpolation(double x) {
		if (x >= 1) {
			return 1;
		}
		return 1 - interpolation(1 - x);
	}
}
