/*
 * Turns one set's statistics into a list of display rows, one StatDomain per statistic, in a fixed
 * order from aces to total points won. Each row gets a localized label from the application
 * context, the home and away values as text, two detail strings and two integer percentages. Count
 * rows show raw numbers and give each team's share of the set-wide total. Rate rows show each
 * team's own success percentage, with a won/total detail. Every percentage is a double division
 * rounded half up by Math.round.
 */
package com.cytevia.daviscup.helper;

import com.cytevia.daviscup.MyApplication;
import com.cytevia.daviscup.R;
import com.cytevia.daviscup.domain.scores.SetStatisticsDomain;
import com.cytevia.daviscup.domain.scores.StatDomain;
import com.cytevia.daviscup.domain.scores.TeamStatisticsDomain;

import java.util.ArrayList;

public class StatsHelper {

    /**
     * Appended to the displayed values of rate rows, so 65 becomes 65%.
     */
    public static final String PERCENTAGE_SUFFIX = "%";

    /**
     * setStats and both of its teams must be non-null, since every getter is called without a
     * check.
     */
    public static ArrayList <StatDomain> toArray(SetStatisticsDomain setStats) {
        ArrayList<StatDomain> arr = new ArrayList<>();

        TeamStatisticsDomain home = setStats.getTeamHome();
        TeamStatisticsDomain away = setStats.getTeamAway();
        StatDomain           stat;
        int                  p1, p2;

        // Count row: the percentages split the set's total of aces. For example, home 3 and away 5
        // of 8 give 37.5 and 62.5, rounded to 38 and 63, so a pair can add up to 101.
        stat = new StatDomain  (MyApplication.getAppContext().getString(R.string.stat_aces),
                                Integer.toString(home.getAces()),
                                Integer.toString(away.getAces()),
                                "", "",
                                // percentage
                                (int) Math.round(((double) home.getAces()) / ((double) setStats.getAcesTotal()) * 100),
                                (int) Math.round(((double) away.getAces()) / ((double) setStats.getAcesTotal()) * 100)
        );
        arr.add (stat);
                      
        // When both teams have zero and the set total is zero, 0.0/0.0 is NaN and Math.round turns
        // it into 0, so both percentages read 0.
        stat = new StatDomain  (MyApplication.getAppContext().getString(R.string.stat_double_faults),
                                Integer.toString(home.getDoubleFaults()),
                                Integer.toString(away.getDoubleFaults()),
                                "", "",
                                // percentage
                                (int) Math.round(((double) home.getDoubleFaults()) / ((double) setStats.getDoubleFaultsTotal()) * 100),
                                (int) Math.round(((double) away.getDoubleFaults()) / ((double) setStats.getDoubleFaultsTotal()) * 100)
        );
        arr.add (stat);
                      
        // Rate row: each team is measured against its own total, not the set's. For example, 40
        // first serves in out of 62 gives 64.5, rounded to 65, shown as 65% with detail 40/62.
        p1 = (int) Math.round(((double) home.getFirstServe()) / ((double) home.getFirstServeTotal()) * 100);
        p2 = (int) Math.round(((double) away.getFirstServe()) / ((double) away.getFirstServeTotal()) * 100);
        // The rounded rate is used twice, once as the displayed text with the suffix and once as
        // the integer percentage, so the two always agree.
        stat = new StatDomain  (MyApplication.getAppContext().getString(R.string.stat_1st_serve),
                                Integer.toString(p1) + PERCENTAGE_SUFFIX,
                                Integer.toString(p2) + PERCENTAGE_SUFFIX,
                                Integer.toString(home.getFirstServe()) + "/" + Integer.toString(home.getFirstServeTotal()),
                                Integer.toString(away.getFirstServe()) + "/" + Integer.toString(away.getFirstServeTotal()),
                                // percentage
                                p1,
                                p2
        );
        arr.add (stat);
                      
        // Same per-team rate scheme. For example, 28 points won out of 40 gives exactly 70, shown
        // as 70% with detail 28/40.
        p1 = (int) Math.round(((double) home.getPointsWonOnFirstServe()) / ((double) home.getPointsWonOnFirstServeTotal()) * 100);
        p2 = (int) Math.round(((double) away.getPointsWonOnFirstServe()) / ((double) away.getPointsWonOnFirstServeTotal()) * 100);
        stat = new StatDomain  (MyApplication.getAppContext().getString(R.string.stat_won_1st_serve),
                                Integer.toString(p1) + PERCENTAGE_SUFFIX,
                                Integer.toString(p2) + PERCENTAGE_SUFFIX,
                               Integer.toString(home.getPointsWonOnFirstServe()) + "/" + Integer.toString(home.getPointsWonOnFirstServeTotal()),
                                Integer.toString(away.getPointsWonOnFirstServe()) + "/" + Integer.toString(away.getPointsWonOnFirstServeTotal()),
                                // percentage
                                p1,
                                p2
        );
        arr.add (stat);
                      
        // For example, 15 second serves in out of 22 gives 68.18, which rounds down to 68.
        p1 = (int) Math.round(((double) home.getSecondServe()) / ((double) home.getSecondServeTotal()) * 100);
        p2 = (int) Math.round(((double) away.getSecondServe()) / ((double) away.getSecondServeTotal()) * 100);
        stat = new StatDomain  (MyApplication.getAppContext().getString(R.string.stat_2nd_serve),
                                Integer.toString(p1) + PERCENTAGE_SUFFIX,
                                Integer.toString(p2) + PERCENTAGE_SUFFIX,
                                Integer.toString(home.getSecondServe()) + "/" + Integer.toString(home.getSecondServeTotal()),
                                Integer.toString(away.getSecondServe()) + "/" + Integer.toString(away.getSecondServeTotal()),
                                // percentage
                                p1,
                                p2
        );
        arr.add (stat);
                      
        // For example, 9 points won out of 15 second serves gives 60, with detail 9/15.
        p1 = (int) Math.round(((double) home.getPointsWonOnSecondServe()) / ((double) home.getPointsWonOnSecondServeTotal()) * 100);
        p2 = (int) Math.round(((double) away.getPointsWonOnSecondServe()) / ((double) away.getPointsWonOnSecondServeTotal()) * 100);
        stat = new StatDomain  (MyApplication.getAppContext().getString(R.string.stat_won_2nd_serve),
                                Integer.toString(p1) + PERCENTAGE_SUFFIX,
                                Integer.toString(p2) + PERCENTAGE_SUFFIX,
                                Integer.toString(home.getPointsWonOnSecondServe()) + "/" + Integer.toString(home.getPointsWonOnSecondServeTotal()),
                                Integer.toString(away.getPointsWonOnSecondServe()) + "/" + Integer.toString(away.getPointsWonOnSecondServeTotal()),
                                // percentage
                                p1,
                                p2
        );
        arr.add (stat);
                      
        // For example, 2 break points converted out of 7 gives 28.57, rounded to 29, shown as 29%
        // with detail 2/7.
        p1 = (int) Math.round(((double) home.getBreakPoint()) / ((double) home.getBreakPointTotal()) * 100);
        p2 = (int) Math.round(((double) away.getBreakPoint()) / ((double) away.getBreakPointTotal()) * 100);
        stat = new StatDomain  (MyApplication.getAppContext().getString(R.string.stat_break_point),
                                Integer.toString(p1) + PERCENTAGE_SUFFIX,
                                Integer.toString(p2) + PERCENTAGE_SUFFIX,
                                Integer.toString(home.getBreakPoint()) + "/" + Integer.toString(home.getBreakPointTotal()),
                                Integer.toString(away.getBreakPoint()) + "/" + Integer.toString(away.getBreakPointTotal()),
                                // percentage
                                p1,
                                p2
        );
        arr.add (stat);
                      
        // Back to share rows: the divisor comes from setStats, not from the team. For example, 12
        // and 18 winners of 30 give 40 and 60.
        stat = new StatDomain  (MyApplication.getAppContext().getString(R.string.stat_total_winners),
                                Integer.toString(home.getTotalWinners()),
                                Integer.toString(away.getTotalWinners()),
                                "", "",
                                // percentage
                                (int) Math.round(((double) home.getTotalWinners()) / ((double) setStats.getTotalWinnersTotal()) * 100),
                                (int) Math.round(((double) away.getTotalWinners()) / ((double) setStats.getTotalWinnersTotal()) * 100)
        );
        arr.add (stat);
                      
        // Forehand and backhand winners each divide by their own set total, so their shares need
        // not match those of the total winners row.
        stat = new StatDomain  (MyApplication.getAppContext().getString(R.string.stat_forehand_winners),
                                Integer.toString(home.getForehandWinners()),
                                Integer.toString(away.getForehandWinners()),
                                "", "",
                                // percentage
                                (int) Math.round(((double) home.getForehandWinners()) / ((double) setStats.getForehandWinnersTotal()) * 100),
                                (int) Math.round(((double) away.getForehandWinners()) / ((double) setStats.getForehandWinnersTotal()) * 100)
        );
        arr.add (stat);
                      
        stat = new StatDomain  (MyApplication.getAppContext().getString(R.string.stat_backhand_winners),
                                Integer.toString(home.getBackhandWinners()),
                                Integer.toString(away.getBackhandWinners()),
                                "", "",
                                // percentage
                                (int) Math.round(((double) home.getBackhandWinners()) / ((double) setStats.getBackhandWinnersTotal()) * 100),
                                (int) Math.round(((double) away.getBackhandWinners()) / ((double) setStats.getBackhandWinnersTotal()) * 100)
        );
        arr.add (stat);
                      
        // Forced and unforced errors use the same share scheme, each against its own set total,
        // with empty detail strings.
        stat = new StatDomain  (MyApplication.getAppContext().getString(R.string.stat_forced_errors),
                                Integer.toString(home.getForcedErrors()),
                                Integer.toString(away.getForcedErrors()),
                                "", "",
                                // percentage
                                (int) Math.round(((double) home.getForcedErrors()) / ((double) setStats.getForcedErrorsTotal()) * 100),
                                (int) Math.round(((double) away.getForcedErrors()) / ((double) setStats.getForcedErrorsTotal()) * 100)
        );
        arr.add (stat);
                      
        stat = new StatDomain  (MyApplication.getAppContext().getString(R.string.stat_unforced_errors),
                                Integer.toString(home.getUnforcedErrors()),
                                Integer.toString(away.getUnforcedErrors()),
                                "", "",
                                // percentage
                                (int) Math.round(((double) home.getUnforcedErrors()) / ((double) setStats.getUnforcedErrorsTotal()) * 100),
                                (int) Math.round(((double) away.getUnforcedErrors()) / ((double) setStats.getUnforcedErrorsTotal()) * 100)
        );
        arr.add (stat);
                      
        // Net points are a per-team rate like the serve rows. For example, 7 out of 10 gives 70%,
        // with detail 7/10.
        p1 = (int) Math.round(((double) home.getNetPointsWon()) / ((double) home.getNetPointsWonTotal()) * 100);
        p2 = (int) Math.round(((double) away.getNetPointsWon()) / ((double) away.getNetPointsWonTotal()) * 100);
        stat = new StatDomain  (MyApplication.getAppContext().getString(R.string.stat_net_points_won),
                                Integer.toString(p1) + PERCENTAGE_SUFFIX,
                                Integer.toString(p2) + PERCENTAGE_SUFFIX,
                                Integer.toString(home.getNetPointsWon()) + "/" + Integer.toString(home.getNetPointsWonTotal()),
                                Integer.toString(away.getNetPointsWon()) + "/" + Integer.toString(away.getNetPointsWonTotal()),
                                // percentage
                                p1,
                                p2
        );
        arr.add (stat);
                      
        // The divisor is the set-level getTotalPointsWon, so the two shares split every point
        // counted for the set. For example, 45 and 55 give 45 and 55.
        stat = new StatDomain  (MyApplication.getAppContext().getString(R.string.stat_total_points_won),
                                Integer.toString(home.getTotalPointsWon()),
                                Integer.toString(away.getTotalPointsWon()),
                                "", "",
                                // percentage
                                (int) Math.round(((double) home.getTotalPointsWon()) / ((double) setStats.getTotalPointsWon()) * 100),
                                (int) Math.round(((double) away.getTotalPointsWon()) / ((double) setStats.getTotalPointsWon()) * 100)
        );
        arr.add (stat);
                      
        // On a normal return a new list of fourteen rows comes back, in the order they were added.
        return arr;
    }

}
