/*
 * A named bucket of ClasificationTeam entries in insertion order. CustomListClasification matches
 * on idList, and add appends without checking for duplicates.
 */
package com.valroto.olympics.utils.services;

import com.valroto.olympics.utils.services.intellicore.clasification.ClasificationTeam;

import java.util.ArrayList;
import java.util.List;

public class NodeListClasification {

    List<ClasificationTeam> group;
    String idList;

    NodeListClasification(String idList) {
        this.idList = idList;
        this.group = new ArrayList<>();
    }

    public void add(ClasificationTeam team) {
        group.add(team);
    }
}
