/*
 * Feeds an ExpandableListView from a list of group titles and a map from each title to its item
 * texts, showing every row as one string in the text1 view of a stock Android layout. A child is
 * found in two steps: the group position picks a title from the list, and that title picks an item
 * list from the map, so both collections must hold the same titles. Views handed back by the list
 * are reused, and the list's position numbers double as row ids.
 */
package com.garrevex.english.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

/**
 * Shows MainActivity's groups (titles) and their items (details) as one-line rows.
 */
public class CustomExpandableListAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<String> expandableListTitle;
    private HashMap<String, List<String>> expandableListDetail;

    public CustomExpandableListAdapter(Context context, List<String> expandableListTitle,
                                       HashMap<String, List<String>> expandableListDetail) {
        this.context = context;
        this.expandableListTitle = expandableListTitle;
        this.expandableListDetail = expandableListDetail;
    }

    @Override
    public Object getChild(int listPosition, int expandedListPosition) {
        // The title list and the map must agree: if a title has no entry, the map returns null and
        // this call throws. With ExpandableListDataPump's data, (1, 0) resolves to "Literature"
        // and then to its first item, the Treasure Island row.
        return this.expandableListDetail.get(this.expandableListTitle.get(listPosition)).get(expandedListPosition);
    }

    @Override
    public long getChildId(int listPosition, int expandedListPosition) {
        // The item's index within its group serves as its id, so the same id repeats across
        // groups; this is acceptable because hasStableIds reports false.
        return expandedListPosition;
    }

    @Override
    public View getChildView(int listPosition, final int expandedListPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        // A recycled row already holds a text1 view, so only a fresh row is inflated.
        if (convertView == null) {
            // Passing parent with attachToRoot false gives the row the parent's layout params,
            // while leaving the list to add the row itself.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        TextView expandedListTextView = convertView.findViewById(android.R.id.text1);
        // The cast holds because every item stored in the map is a String.
        expandedListTextView.setText((String) getChild(listPosition, expandedListPosition));
        return convertView;
    }

    @Override
    public int getChildrenCount(int listPosition) {
        // Like getChild, this throws when a title is missing from the map, and it gives 0 for a
        // title mapped to an empty list.
        return this.expandableListDetail.get(this.expandableListTitle.get(listPosition)).size();
    }

    @Override
    public Object getGroup(int listPosition) {
        return this.expandableListTitle.get(listPosition);
    }

    @Override
    public int getGroupCount() {
        return this.expandableListTitle.size();
    }

    @Override
    public long getGroupId(int listPosition) {
        return listPosition;
    }

    @Override
    public View getGroupView(int listPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Group rows use the expandable layout variant, which leaves room for the expand
            // indicator that child rows do not show.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
        }
        TextView listTitleTextView = convertView.findViewById(android.R.id.text1);
        listTitleTextView.setText((String) getGroup(listPosition));
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // False tells the list that ids are bare positions, which may change when the data
        // changes.
        return false;
    }

    @Override
    public boolean isChildSelectable(int listPosition, int expandedListPosition) {
        // Every child row is selectable, so a tap on any item counts as a click.
        return true;
    }
}
