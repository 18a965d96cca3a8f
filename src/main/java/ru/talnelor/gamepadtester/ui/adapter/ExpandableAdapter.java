/*
 * Connects a SparseArrayCompat of groups, each holding its own SparseArrayCompat of children, to
 * Android's expandable list. Every adapter callback finds the group by position with valueAt, so
 * list order follows the sparse array's key order, and the group or child builds its own View. Ids
 * come from the items' id fields, and hasStableIds reports them as stable, so each item's id must
 * stay fixed.
 */
package ru.talnelor.gamepadtester.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import androidx.collection.SparseArrayCompat;

public class ExpandableAdapter extends BaseExpandableListAdapter {
    /**
     * Kept by reference without copying, so later changes to this array show up in the list once
     * it is notified.
     */
    SparseArrayCompat<? extends ExpandableGroup> groups;

    public ExpandableAdapter(SparseArrayCompat<? extends ExpandableGroup> groups) {
        this.groups = groups;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.valueAt(groupPosition).getChild(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return groups.valueAt(groupPosition).getChild(childPosition).id;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return groups.valueAt(groupPosition).getChild(childPosition).getView(isLastChild, convertView, parent);
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.valueAt(groupPosition).getChildCount();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.valueAt(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groups.valueAt(groupPosition).id;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return groups.valueAt(groupPosition).getView(isExpanded, convertView, parent);
    }

    @Override
    public boolean hasStableIds() {
        // Tells the list that an id stays tied to the same item across data changes.
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // No child row can be selected.
        return false;
    }

    public static abstract class ExpandableGroup {
        public int id;
        /**
         * Keyed by child id; getChild's position counts through the keys in sorted order and is
         * not a key value.
         */
        protected SparseArrayCompat<ExpandableChild> children = new SparseArrayCompat<>();

        public ExpandableGroup(int id) {
            this.id = id;
        }

        public ExpandableChild getChild(int childPosition) {
            return children.valueAt(childPosition);
        }

        public int getChildCount() {
            return children.size();
        }

        /**
         * Subclasses return the header row view; the adapter passes their result through
         * unchanged.
         */
        public abstract View getView(boolean isExpanded, View convertView, ViewGroup parent);
    }

    public static abstract class ExpandableChild {
        public int id;

        public ExpandableChild(int id) {
            this.id = id;
        }

        public abstract View getView(boolean isLastChild, View convertView, ViewGroup parent);
    }
}
