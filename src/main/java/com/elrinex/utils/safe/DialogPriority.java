/*
 * A static counter whose initializers run in order: basePriority takes 1, then nextPriority
 * becomes 2.
 */
package com.elrinex.utils.safe;

public class DialogPriority {

	public static int nextPriority = 1;

	public static int basePriority = nextPriority++;

}
