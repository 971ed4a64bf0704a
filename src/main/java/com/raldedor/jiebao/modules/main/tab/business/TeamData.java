/*
 * Holds one team's leader, leader-member and member entries as lists of strings.
 */
package com.raldedor.jiebao.modules.main.tab.business;

import com.elrinex.utils.NoProguard;

import java.io.Serializable;
import java.util.List;

public class TeamData implements NoProguard, Serializable {
    public List<String> leader;
    public List<String> leader_member;
    public List<List<String>> member;
}
