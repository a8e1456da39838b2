/*
 * Sorts ClasificationTeam entries into NodeListClasification buckets keyed by a string id and kept
 * in creation order. addNode puts a team that has a group name into the bucket for the given
 * tournamentId, and a team without one into a shared bucket under generalClasificationPositioner.
 * get and size expose the buckets by index.
 */
package com.valroto.olympics.utils.services;

import com.valroto.olympics.utils.services.intellicore.clasification.ClasificationTeam;

import java.util.ArrayList;
import java.util.List;

public class CustomListClasification {

    List<NodeListClasification> groups;
    /**
     * Public and non-final: changing it sends later ungrouped teams to a new key, while existing
     * buckets keep the old id.
     */
    public static String generalClasificationPositioner = "generalRanking";

    CustomListClasification() {
        super();
        groups = new ArrayList<NodeListClasification>();
    }

    /**
     * A null team throws NullPointerException at getGroupName. Example: two grouped teams for "t1"
     * and then one ungrouped team give bucket 0 "t1" with two teams and bucket 1 "generalRanking"
     * with one.
     */
    public void addNode(String tournamentId, ClasificationTeam clasificationTeam) {
        if (clasificationTeam.getGroupName() != null) {
            NodeListClasification node = getGroups(tournamentId);
            if (node == null) {
                node = new NodeListClasification(tournamentId);
                node.add(clasificationTeam);
                groups.add(node);
            } else {
                node.add(clasificationTeam);
            }
        } else {
            NodeListClasification node = getGroups(generalClasificationPositioner);
            if (node == null) {
                node = new NodeListClasification(generalClasificationPositioner);
                node.add(clasificationTeam);
                groups.add(node);
            } else {
                node.add(clasificationTeam);
            }
        }
    }

    /**
     * A linear scan that returns the first bucket whose id equals the key, or null so that addNode
     * creates one.
     */
    private NodeListClasification getGroups(String tournamentId) {
        for (int i = 0; i < groups.size(); i++) {
            if (groups.get(i).idList.equals(tournamentId)) {
                return groups.get(i);
            }
        }
        return null;
    }

    /**
     * Throws IndexOutOfBoundsException unless 0 <= i < size().
     */
    public NodeListClasification get(int i) {
        return groups.get(i);
    }

    public int size() {
        return groups.size();
    }
}
