/*
 * Sleeps for a given time, either in one call or in 100 ms steps that stop early once a shared id
 * changes.
 */
package com.cytevia.daviscup.helper;

public class ThreadHelper {

    public static boolean sleep(long timeMs, int localThrId, IntHolder thrId)
    {
        boolean result        = false;
        long    beginTimeMs   = System.currentTimeMillis();

        while (System.currentTimeMillis() - beginTimeMs < timeMs)
        {
            // Another thread cancels by changing thrId.value, and the change is seen within about
            // 100 ms.
            if (localThrId != thrId.value)
            {
                return false;
            }

            try {
                Thread.sleep(100, 0);
            } catch (InterruptedException e) {
                // An interrupt is only printed, and the wait continues.
                e.printStackTrace();
            }
        }
        result = true;
        return result;
    }


    public static boolean sleep (long timeMs) {
         boolean result = false;
         try {
                 Thread.sleep(timeMs, 0);
                 result = true;
            } catch (InterruptedException e2) {
        }
        return result;
    }

}
