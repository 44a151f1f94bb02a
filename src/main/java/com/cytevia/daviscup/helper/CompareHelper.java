package com.cytevia.daviscup.helper;

import java.util.ArrayList;

/**
 * Only nulls and sizes are checked, so any two lists of the same size return true.
 */
public class CompareHelper {

    public static <T> boolean areListsEqual (ArrayList<T> left, ArrayList<T> right) {
        // QUICK CHECKS
        if (left == null && right == null) { return true; }   // DOESN'T MATTER (OR NO WAY TO CHECK)
        if (left == null || right == null) { return false; }  // SURE IT DOESN'T
        if (left.size() != right.size())   { return false; }
        return true;
   }

}
