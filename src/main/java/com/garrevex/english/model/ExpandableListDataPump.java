/*
 * Builds the fixed three-group data behind MainActivity's expandable list: each group title maps
 * to the item texts shown under it. Every call returns a new map, so a caller may change its copy
 * without affecting later calls.
 */
package com.garrevex.english.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The groups and items of MainActivity's list. The item texts are the ones MainActivity compares
 * when an item is clicked, and the groups keep the order they are put in.
 */
public class ExpandableListDataPump {
    public static HashMap<String, List<String>> getData() {
        // The declared type is HashMap, but the object is a LinkedHashMap, so iterating it gives
        // the groups in the order they are put.
        HashMap<String, List<String>> expandableListDetail = new LinkedHashMap<String, List<String>>();

        List<String> language = new ArrayList<String>();
        // The leading spaces belong to the item text and must match exactly wherever that text is
        // compared.
        language.add("  امتحان الشهادة السودانية");
        language.add("  التمارين التفاعلية");
        language.add("  الامتحان التجريبي ولاية الجزيرة");
        language.add("  الامتحان التجريبي 2020");

        List<String> literature = new ArrayList<String>();
        literature.add("Treasure Island       جزيرة الكنز");
        literature.add("Our Mutual Friend    صديقنا المشترك");
        literature.add("Things Fall Apart    الأشياء تتداعى");

        List<String> comprehension = new ArrayList<String>();
        // These three texts also appear under Language, so an item's text alone does not show
        // which group it came from.
        comprehension.add("  امتحان الشهادة السودانية");
        comprehension.add("  الامتحان التجريبي ولاية الجزيرة");
        comprehension.add("  الامتحان التجريبي 2020");

        // This order puts Language at group 0, Literature at 1 and Comprehension at 2, the
        // positions MainActivityTest expands.
        expandableListDetail.put("Language", language);
        expandableListDetail.put("Literature", literature);
        expandableListDetail.put("Comprehension", comprehension);
        return expandableListDetail;
    }
}
