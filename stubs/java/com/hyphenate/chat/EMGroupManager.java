// Stand-in for com.hyphenate.chat.EMGroupManager (Hyphenate chat SDK 3.x, not served by any
// registry): groups and their members. The app only lists them; createGroup is how a group comes
// to be (the app never makes one).
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EMGroupManager {
    private final List<EMGroup> groups = new ArrayList<>();

    /**
     * A group of the logged-in account and the given accounts; its id is a number.
     */
    public EMGroup createGroup(String groupName, String[] members) {
        List<String> all = new ArrayList<>(Arrays.asList(members));
        all.add(0, EMClient.getInstance().getCurrentUser());
        EMGroup group = new EMGroup(String.valueOf(groups.size() + 1), groupName, all);
        groups.add(group);
        return group;
    }

    /**
     * The groups the logged-in account belongs to.
     */
    public List<EMGroup> getAllGroups() {
        List<EMGroup> mine = new ArrayList<>();
        for (EMGroup group : groups) {
            if (group.members.contains(EMClient.getInstance().getCurrentUser())) {
                mine.add(group);
            }
        }
        return mine;
    }

    EMGroup getGroup(String groupId) {
        for (EMGroup group : groups) {
            if (group.getGroupId().equals(groupId)) {
                return group;
            }
        }
        return null;
    }
}
