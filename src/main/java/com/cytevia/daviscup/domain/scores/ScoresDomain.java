/*
 * Holds the score groups in a list created empty on the first getGroups call, so callers can add
 * to it and never get null.
 */
package com.cytevia.daviscup.domain.scores;

import com.cytevia.daviscup.domain.BaseDomain;

import java.io.Serializable;
import java.util.ArrayList;

public class ScoresDomain extends BaseDomain implements Serializable {
    private ArrayList<GroupDomain> groups;

    public ArrayList<GroupDomain> getGroups() {
        if (groups == null) {
            groups = new ArrayList<>();
        }

        return groups;
    }
}
