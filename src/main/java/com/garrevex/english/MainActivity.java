/*
 * Shows the home screen as an expandable list whose groups and child labels come from
 * ExpandableListDataPump, and opens a study activity when a child row is tapped. The click
 * listener reads the tapped child's label and its group title, then matches that pair against
 * fixed strings. For the exam entries it also reads "reg_main" from the "Register" preferences: it
 * opens the full activity when the value equals "ok" and the demo activity otherwise. Exercise and
 * literature entries open one activity whatever that value is.
 */
package com.garrevex.english;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.comprehension.Mock2020_Compre;
import com.garrevex.english.comprehension.Mock2020_Compre_Demo;
import com.garrevex.english.comprehension.exams.CompreExams;
import com.garrevex.english.comprehension.exams.CompreExams_Demo;
import com.garrevex.english.comprehension.gazeera.GCompreExams;
import com.garrevex.english.comprehension.gazeera.GCompreExams_Demo;
import com.garrevex.english.language.Mock2020;
import com.garrevex.english.language.Mock2020_Demo;
import com.garrevex.english.language.exams.LangExams;
import com.garrevex.english.language.exams.LangExams_Demo;
import com.garrevex.english.language.exercises.Lang_Exercises;
import com.garrevex.english.language.gazeera.GazeeraExams;
import com.garrevex.english.language.gazeera.GazeeraExams_Demo;
import com.garrevex.english.literature.ourMutualFriend.OurMutualFriend;
import com.garrevex.english.literature.thingsfallapart.ThingsFallApart;
import com.garrevex.english.literature.treasureisland.TreasureIsland;
import com.garrevex.english.model.CustomExpandableListAdapter;
import com.garrevex.english.model.ExpandableListDataPump;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The map and title list must describe the same groups the adapter shows, because the child
 * listener reaches the map through the title list.
 */
public class MainActivity extends AppCompatActivity {
    ExpandableListView expandableListView;
    TextView txt;
    ExpandableListAdapter expandableListAdapter;
    List<String> expandableListTitle;
    HashMap<String, List<String>> expandableListDetail;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        expandableListView = (ExpandableListView) findViewById(R.id.expandableListView);
        // Each key is a group title, and its list holds the child labels shown under it; the same
        // map is read again on every click.
        expandableListDetail = ExpandableListDataPump.getData();
        // Group positions index this list, so group order is the key-set iteration order of the
        // returned map.
        expandableListTitle = new ArrayList<String>(expandableListDetail.keySet());
        // The adapter receives these same list and map objects, so the positions it reports in
        // clicks line up with the lookups done in the listener.
        expandableListAdapter = new CustomExpandableListAdapter(this, expandableListTitle, expandableListDetail);
        expandableListView.setAdapter(expandableListAdapter);
        // The expand and collapse listeners do nothing, so expanding and collapsing keep the
        // list's default behaviour.
        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
            }
        });

        expandableListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {

            @Override
            public void onGroupCollapse(int groupPosition) {
            }
        });

        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int
                    childPosition, long id) {
                // Resolves the tapped row to its label; for example, group 1, child 0 gives the
                // first label in the second title's list. The labels below are compared character
                // for character, leading spaces included, so a label changed in the data no longer
                // matches and the tap opens nothing.
                final String wordsel  = expandableListDetail.get(expandableListTitle.get(groupPosition)).get(childPosition);
                final String titlesel = expandableListTitle.get(groupPosition);
                // The value is read on every click, so a value written by another activity takes
                // effect without restarting this one. When the key was never written, the default
                // "0.0" is used; it is not "ok", so the demo activities are chosen.
                SharedPreferences regprefs = getSharedPreferences("Register", Context.MODE_PRIVATE);
                String Reg = regprefs.getString("reg_main","0.0");
                // These checks are separate ifs, not an else chain. The same exam label appears
                // under both Language and Comprehension, so the group title decides which activity
                // opens, and at most one branch matches a given pair.
                if(titlesel.equals("Language") && wordsel.equals("  امتحان الشهادة السودانية")){
                    if (Reg.equals("ok")){
                        Intent intent = new Intent(MainActivity.this, LangExams.class);
                        startActivity(intent);
                    }else {
                        Intent intent = new Intent(MainActivity.this, LangExams_Demo.class);
                        startActivity(intent);
                    }
                }
                // Exercises open without checking the registration value.
                if(titlesel.equals("Language") && wordsel.equals("  التمارين التفاعلية")){
                    Intent intent = new Intent(MainActivity.this, Lang_Exercises.class);
                    startActivity(intent);
                }
                if(titlesel.equals("Language") && wordsel.equals("  الامتحان التجريبي ولاية الجزيرة")){
                    if (Reg.equals("ok")){
                        Intent intent = new Intent(MainActivity.this, GazeeraExams.class);
                        startActivity(intent);
                    }else {
                        Intent intent = new Intent(MainActivity.this, GazeeraExams_Demo.class);
                        startActivity(intent);
                    }
                }
                if(titlesel.equals("Language") && wordsel.equals("  الامتحان التجريبي 2020")){
                    if (Reg.equals("ok")){
                        Intent intent = new Intent(MainActivity.this, Mock2020.class);
                        startActivity(intent);
                    }else {
                        Intent intent = new Intent(MainActivity.this, Mock2020_Demo.class);
                        startActivity(intent);
                    }
                }

                // Literature labels hold an English title, then spacing, then a second title; the
                // spacing has to match the data exactly.
                if(titlesel.equals("Literature") && wordsel.equals("Treasure Island       جزيرة الكنز")){
                    Intent intent = new Intent(MainActivity.this, TreasureIsland.class);
                    startActivity(intent);
                }
                if(titlesel.equals("Literature") && wordsel.equals("Our Mutual Friend    صديقنا المشترك")){
                    Intent intent = new Intent(MainActivity.this, OurMutualFriend.class);
                    startActivity(intent);
                }
                if(titlesel.equals("Literature") && wordsel.equals("Things Fall Apart    الأشياء تتداعى")){
                    Intent intent = new Intent(MainActivity.this, ThingsFallApart.class);
                    startActivity(intent);
                }

                if(titlesel.equals("Comprehension") && wordsel.equals("  امتحان الشهادة السودانية")){
                    if (Reg.equals("ok")){
                        Intent intent = new Intent(MainActivity.this, CompreExams.class);
                        startActivity(intent);
                    }else {
                        Intent intent = new Intent(MainActivity.this, CompreExams_Demo.class);
                        startActivity(intent);
                    }
                }

                if(titlesel.equals("Comprehension") && wordsel.equals("  الامتحان التجريبي ولاية الجزيرة")){
                    if (Reg.equals("ok")){
                        Intent intent = new Intent(MainActivity.this, GCompreExams.class);
                        startActivity(intent);
                    }else {
                        Intent intent = new Intent(MainActivity.this, GCompreExams_Demo.class);
                        startActivity(intent);
                    }
                }

                if(titlesel.equals("Comprehension") && wordsel.equals("  الامتحان التجريبي 2020")){
                    if (Reg.equals("ok")){
                        Intent intent = new Intent(MainActivity.this, Mock2020_Compre.class);
                        startActivity(intent);
                    }else {
                        Intent intent = new Intent(MainActivity.this, Mock2020_Compre_Demo.class);
                        startActivity(intent);
                    }
                }

                // Returning true marks the click as handled even when no label matched and nothing
                // was started.
                return true;
            }
        });

    }

}
