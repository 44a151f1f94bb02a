package com.cytevia.daviscup.helper;

import java.util.ArrayList;

/**
 * Two lists are equal when both are null, or when they hold equal elements in the same order.
 */
public class CompareHelper {

    public static <T> boolean areListsEqual (ArrayList<T> left, ArrayList<T> right) {
        // QUICK CHECKS
        if (left == null && right == null) { return true; }   // DOESN'T MATTER (OR NO WAY TO CHECK)
        if (left == null || right == null) { return false; }  // SURE IT DOESN'T
        if (left.size() != right.size())   { return false; }
        return left.equals(right);
   }

}
