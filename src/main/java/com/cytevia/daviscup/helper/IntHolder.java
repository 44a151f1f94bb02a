package com.cytevia.daviscup.helper;

// AUXILARY CLASS TO HAVE POINTER TO INT VARIABLE
public class IntHolder {
    /**
     * A caller can change value after passing the holder, for example to stop ThreadHelper.sleep
     * early.
     */
    public int value;
}
