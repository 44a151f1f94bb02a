package com.cytevia.daviscup.helper;

/**
 * Both assertion overloads are empty, so conditions are evaluated but never enforced.
 */
public class DebugHelper {

    // all methods in this class are dummy

    static public void assertion(boolean val) { }

    static public void assertion(boolean val, String str) { }

}
