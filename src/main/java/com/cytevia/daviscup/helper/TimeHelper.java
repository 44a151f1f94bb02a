/*
 * Gives the current wall-clock time in milliseconds since the epoch.
 */
package com.cytevia.daviscup.helper;

public class TimeHelper {

    static public long getCurMilisec()
    {
        return System.currentTimeMillis();
    }

}
