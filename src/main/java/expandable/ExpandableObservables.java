/*
 * Base classes an expandable list adapter can hold: each group carries a stable id and a mutable
 * list of child rows, and both groups and children build their own row views in getView.
 */
package expandable;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of an expandable list that make their own views: groups holding their child rows.
 */
public final class ExpandableObservables {
    private ExpandableObservables() {
    }

    public abstract static class GroupObservable {
        private final long id;
        /**
         * getChilds hands out this list itself, so children are added and removed in place; it
         * starts empty.
         */
        private final List<ChildObservable> childs = new ArrayList<>();

        public GroupObservable(long id) {
            this.id = id;
        }

        public final long getId() {
            return id;
        }

        public final List<ChildObservable> getChilds() {
            return childs;
        }

        public abstract View getView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent);
    }

    public abstract static class ChildObservable {
        private final long id;

        public ChildObservable(long id) {
            this.id = id;
        }

        public final long getId() {
            return id;
        }

        public abstract View getView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent);
    }
}
