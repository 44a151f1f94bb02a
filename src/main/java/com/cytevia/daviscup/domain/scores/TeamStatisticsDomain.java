/*
 * Carries a fixed set of 24 counters for one side's match statistics, all supplied at construction
 * and exposed only through getters. Every field is final, so an instance never changes after it is
 * built, and no counter is derived from another inside the class.
 */
package com.cytevia.daviscup.domain.scores;

import com.cytevia.daviscup.domain.BaseDomain;

import java.io.Serializable;

public class TeamStatisticsDomain extends BaseDomain implements Serializable {
    final private int aces;
    final private int doubleFaults;
    final private int serviceWinners;
    final private int firstServe;
    /**
     * Several counters come in pairs: a value followed by a field with the same name plus Total.
     * The class stores both independently and never checks that the value stays within its total.
     */
    final private int firstServeTotal;
    final private int pointsWonOnFirstServe;
    final private int pointsWonOnFirstServeTotal;
    final private int secondServe;
    final private int secondServeTotal;
    final private int pointsWonOnSecondServe;
    final private int pointsWonOnSecondServeTotal;
    final private int receivingPointsWon;
    final private int receivingPointsWonTotal;
    final private int breakPoint;
    final private int breakPointTotal;
    final private int returnOfServeWinner;
    final private int totalWinners;
    final private int forehandWinners;
    final private int backhandWinners;
    final private int forcedErrors;
    final private int unforcedErrors;
    final private int netPointsWon;
    final private int netPointsWonTotal;
    final private int totalPointsWon;

    /**
     * Takes 24 int parameters in the same order as the field declarations. Because all share one
     * type, swapping two arguments compiles without error and stores the values in the wrong
     * fields, so callers must match this order exactly.
     */
    public TeamStatisticsDomain(int aces,
                                int doubleFaults,
                                int serviceWinners,
                                int firstServe,
                                int firstServeTotal,
                                int pointsWonOnFirstServe,
                                int pointsWonOnFirstServeTotal,
                                int secondServe,
                                int secondServeTotal,
                                int pointsWonOnSecondServe,
                                int pointsWonOnSecondServeTotal,
                                int receivingPointsWon,
                                int receivingPointsWonTotal,
                                int breakPoint,
                                int breakPointTotal,
                                int returnOfServeWinner,
                                int totalWinners,
                                int forehandWinners,
                                int backhandWinners,
                                int forcedErrors,
                                int unforcedErrors,
                                int netPointsWon,
                                int netPointsWonTotal,
                                int totalPointsWon) {
        // Values are copied as given, with no range checks, so negative or inconsistent counts are
        // kept unchanged.
        this.aces = aces;
        this.doubleFaults = doubleFaults;
        this.serviceWinners = serviceWinners;
        this.firstServe = firstServe;
        this.firstServeTotal = firstServeTotal;
        this.pointsWonOnFirstServe = pointsWonOnFirstServe;
        this.pointsWonOnFirstServeTotal = pointsWonOnFirstServeTotal;
        this.secondServe = secondServe;
        this.secondServeTotal = secondServeTotal;
        this.pointsWonOnSecondServe = pointsWonOnSecondServe;
        this.pointsWonOnSecondServeTotal = pointsWonOnSecondServeTotal;
        this.receivingPointsWon = receivingPointsWon;
        this.receivingPointsWonTotal = receivingPointsWonTotal;
        this.breakPoint = breakPoint;
        this.breakPointTotal = breakPointTotal;
        this.returnOfServeWinner = returnOfServeWinner;
        this.totalWinners = totalWinners;
        this.forehandWinners = forehandWinners;
        this.backhandWinners = backhandWinners;
        this.forcedErrors = forcedErrors;
        this.unforcedErrors = unforcedErrors;
        this.netPointsWon = netPointsWon;
        this.netPointsWonTotal = netPointsWonTotal;
        this.totalPointsWon = totalPointsWon;
    }

    /**
     * Each getter returns its int field directly; ints are copied by value, so callers cannot
     * alter the stored statistics through them.
     */
    public int getAces() {
        return aces;
    }

    public int getDoubleFaults() {
        return doubleFaults;
    }

    public int getServiceWinners() {
        return serviceWinners;
    }

    /**
     * Only raw counts are returned, and any percentage built from a value and its total is left to
     * callers. No division happens here, so a zero total cannot throw inside this class.
     */
    public int getFirstServe() {
        return firstServe;
    }

    public int getFirstServeTotal() {
        return firstServeTotal;
    }

    public int getPointsWonOnFirstServe() {
        return pointsWonOnFirstServe;
    }

    public int getPointsWonOnFirstServeTotal() {
        return pointsWonOnFirstServeTotal;
    }

    public int getSecondServe() {
        return secondServe;
    }

    public int getSecondServeTotal() {
        return secondServeTotal;
    }

    public int getPointsWonOnSecondServe() {
        return pointsWonOnSecondServe;
    }

    public int getPointsWonOnSecondServeTotal() {
        return pointsWonOnSecondServeTotal;
    }

    public int getReceivingPointsWon() {
        return receivingPointsWon;
    }

    public int getReceivingPointsWonTotal() {
        return receivingPointsWonTotal;
    }

    public int getBreakPoint() {
        return breakPoint;
    }

    public int getBreakPointTotal() {
        return breakPointTotal;
    }

    public int getReturnOfServeWinner() {
        return returnOfServeWinner;
    }

    /**
     * Returned as passed to the constructor, not summed from forehandWinners and backhandWinners,
     * so it need not equal their sum.
     */
    public int getTotalWinners() {
        return totalWinners;
    }

    public int getForehandWinners() {
        return forehandWinners;
    }

    public int getBackhandWinners() {
        return backhandWinners;
    }

    public int getForcedErrors() {
        return forcedErrors;
    }

    public int getUnforcedErrors() {
        return unforcedErrors;
    }

    public int getNetPointsWon() {
        return netPointsWon;
    }

    public int getNetPointsWonTotal() {
        return netPointsWonTotal;
    }

    /**
     * Likewise stored rather than computed from the serve and receiving counters, so it is only as
     * consistent as the code that built the instance.
     */
    public int getTotalPointsWon() {
        return totalPointsWon;
    }
}
