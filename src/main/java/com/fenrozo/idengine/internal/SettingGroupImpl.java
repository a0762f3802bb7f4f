/*
 * Represents a setting group that can link to a parent group when it is built, recording the
 * parent's id and adding its own id to the parent's list of child ids.
 */
package com.fenrozo.idengine.internal;

import com.fenrozo.idengine.api.SettingGroup;

import java.util.ArrayList;
import java.util.List;

public class SettingGroupImpl extends CustomizableImpl implements SettingGroup {
    private static final long serialVersionUID = 1L;

    private long parentGroupId;
    private ArrayList<Long> childGroupIds = new ArrayList<>();

    public SettingGroupImpl(long id, String name, String title, String description) throws IllegalArgumentException {
        super(id, name, title, description);
    }

    public SettingGroupImpl(long id, String name, String title) {
        // Builds a group with a null description and no parent.
        this(id, name, title, null);
    }

    /**
     * The super constructor runs first, so getId() already returns this group's id when setParent
     * adds it to the parent.
     */
    public SettingGroupImpl(SettingGroup parentGroup, long id, String name, String title, String description) throws IllegalArgumentException {
        super(id, name, title, description);
        setParent(parentGroup);
    }

    public SettingGroupImpl(SettingGroup parentGroup, long id, String name, String title) {
        this(parentGroup, id, name, title, null);
    }

    /**
     * The parent must be a SettingGroupImpl, or the cast throws ClassCastException. Without a
     * parent, the parent id is set to 0.
     */
    private void setParent(SettingGroup parentGroup) {
        if (parentGroup != null) {
            SettingGroupImpl implParent = (SettingGroupImpl) parentGroup;
            parentGroupId = implParent.getId();
            implParent.childGroupIds.add(this.getId());
        } else {
            parentGroupId = 0;
        }
    }

    public long getParentGroupId() {
        return parentGroupId;
    }

    /**
     * Returns the live internal list, not a copy.
     */
    public List<Long> getChildGroupIds() {
        return childGroupIds;
    }
}
