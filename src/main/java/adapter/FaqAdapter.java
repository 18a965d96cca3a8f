/*
 * Feeds an ExpandableListView from a list of question groups that the adapter owns. Counts, items
 * and ids are read straight from that list and from each group's child list. Every view is
 * delegated to the group or child object, which inflates or reuses its own layout. Callers fill
 * the list returned by getItems and then notify the adapter, since the list does no change
 * tracking of its own.
 */
package adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import java.util.ArrayList;
import java.util.List;

import expandable.ExpandableObservables;

/**
 * Expandable list adapter over question rows, each with its answer rows; the rows make their views.
 */
public final class FaqAdapter extends BaseExpandableListAdapter {
    /**
     * Positions from the list view index directly into this list and into each group's child list,
     * so an out-of-range position throws IndexOutOfBoundsException.
     */
    private final List<ExpandableObservables.GroupObservable> items = new ArrayList<>();

    public List<ExpandableObservables.GroupObservable> getItems() {
        return items;
    }

    @Override
    public int getGroupCount() {
        return items.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return items.get(groupPosition).getChilds().size();
    }

    @Override
    public ExpandableObservables.GroupObservable getGroup(int groupPosition) {
        return items.get(groupPosition);
    }

    @Override
    public ExpandableObservables.ChildObservable getChild(int groupPosition, int childPosition) {
        return items.get(groupPosition).getChilds().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return getGroup(groupPosition).getId();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return getChild(groupPosition, childPosition).getId();
    }

    /**
     * Ids come from the rows' getId, so each id must be unique and stay fixed for its row. The
     * list view may use these ids to keep a group's expanded state across data changes.
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return getGroup(groupPosition).getView(groupPosition, isExpanded, convertView, parent);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return getChild(groupPosition, childPosition).getView(groupPosition, childPosition, isLastChild, convertView, parent);
    }

    /**
     * Answer rows never report as selectable, so the list view's child click handling is not
     * triggered for them.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
