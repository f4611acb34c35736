/*
 * Declares an empty utility class with no members.
 */
package com.talvarex.perfcheck;

public class Util {
	
}
