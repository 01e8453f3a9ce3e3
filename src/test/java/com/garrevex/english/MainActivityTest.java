/*
 * Checks the older home screen's expandable list: three groups, and one item in each group opening
 * its own menu.
 */
package com.garrevex.english;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ExpandableListView;

import com.garrevex.english.comprehension.Mock2020_Compre;
import com.garrevex.english.language.exams.LangExams;
import com.garrevex.english.literature.treasureisland.TreasureIsland;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends AppTest {

    /** The old home's list: expanding a group and tapping an item opens that item's menu. */
    @Test
    public void listOpensTheMenuOfAnItemInEachGroup() {
        // launch sets Launch.mp, the click sound that the menus play.
        launch();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ExpandableListView list = main.findViewById(R.id.expandableListView);
        assertEquals(3, list.getExpandableListAdapter().getGroupCount());

        // Each pair is (group, child); {2, 2} is the third item of the Comprehension group, which
        // must open Mock2020_Compre.
        int[][] items = {{0, 0}, {1, 0}, {2, 2}};
        Class<?>[] menus = {LangExams.class, TreasureIsland.class, Mock2020_Compre.class};
        for (int i = 0; i < items.length; i++) {
            int group = items[i][0], child = items[i][1];
            list.expandGroup(group);
            // performItemClick takes a flat position that counts group headers as well, so the
            // packed child position is converted first.
            int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
            // A new child view is built for the click because rows that have not been laid out do
            // not exist yet under Robolectric.
            list.performItemClick(list.getExpandableListAdapter().getChildView(group, child, false, null, list), flat, child);
            // Taking each start off the queue means the next pass checks only its own item.
            assertEquals(menus[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
