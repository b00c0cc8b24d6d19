/*
 * Scales a coordinate given for a 480x800 layout to the screen size held by Loading.
 */
package com.fenletec.fruitscatch;

public class Facter {
	
	/**
	 * For 480X800
	 *
	 */
	static float w_f(float a) {
		return (a / 480) * Loading.screenW;
	}
	static float h_f(float b) {
		return (b / 800) * Loading.screenH;
	}

}
