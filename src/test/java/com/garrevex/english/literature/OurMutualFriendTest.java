/*
 * Robolectric tests walk the Our Mutual Friend screens, starting from the book activity and going
 * through its menus, question, multiple-choice, drag and true/false pages, ending on each report.
 * They check the per-section scores and the percentage shown there, and then the same percentage
 * again on the menu the report returns to. Each test starts with app(), builds the book activity
 * and moves between pages through the AppTest helpers. The answer helper walks the six vocabulary
 * pages of a chapter by building each next page's class name from the first page's name.
 */
package com.garrevex.english.literature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;

import com.garrevex.english.AppTest;
import com.garrevex.english.R;
import com.garrevex.english.literature.ourMutualFriend.Mock_OMF_2020;
import com.garrevex.english.literature.ourMutualFriend.OurMutualFriend;
import com.garrevex.english.literature.ourMutualFriend.gazeera.ex_2020.Gaz_OMF_2020_Mc_1;
import com.garrevex.english.literature.ourMutualFriend.gazeera.ex_2020.Gaz_OMF_2020_Qus;
import com.garrevex.english.literature.ourMutualFriend.north.ex_2020.Nor_OMF_2020_Drag;
import com.garrevex.english.literature.ourMutualFriend.north.ex_2020.Nor_OMF_2020_Mc_1;
import com.garrevex.english.literature.ourMutualFriend.north.ex_2020.Nor_OMF_2020_Qus;
import com.garrevex.english.literature.ourMutualFriend.north.ex_2020.Nor_OMF_2020_Report;
import com.garrevex.english.literature.ourMutualFriend.north.ex_2020.Nor_OMF_2020_Start;
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;
import com.garrevex.english.literature.ourMutualFriend.tutorials.ch_1.FCh_1_Drag_1;
import com.garrevex.english.literature.ourMutualFriend.tutorials.ch_1.FCh_1_Mc_1;
import com.garrevex.english.literature.ourMutualFriend.tutorials.ch_1.FCh_1_Qus_1;
import com.garrevex.english.literature.ourMutualFriend.tutorials.ch_1.FCh_1_Report;
import com.garrevex.english.literature.ourMutualFriend.tutorials.ch_1.FCh_1_Start;
import com.garrevex.english.literature.ourMutualFriend.tutorials.ch_1.FCh_1_TF_1;
import com.garrevex.english.literature.ourMutualFriend.tutorials.ch_1.FCh_1_TF_2;
import com.garrevex.english.literature.ourMutualFriend.tutorials.ch_1.FCh_1_TF_3;
import com.garrevex.english.literature.ourMutualFriend.vocabulary.OMF_Voc;
import com.garrevex.english.literature.ourMutualFriend.vocabulary.ch_1.FCh_1_Voc_1;
import com.garrevex.english.literature.ourMutualFriend.vocabulary.ch_1.FCh_1_Voc_6;
import com.garrevex.english.literature.ourMutualFriend.vocabulary.ch_2.FCh_2_Voc_1;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/** Our Mutual Friend: a chapter tutorial, the vocabulary chapters and the Northern mock, from the book's menu. */
public class OurMutualFriendTest extends AppTest {

    @Test
    public void chapter1AnsweredToItsReportShowsThePercentageOnTheMenu() throws Exception {
        app();
        OurMutualFriend book = Robolectric.buildActivity(OurMutualFriend.class).setup().get();
        OMF_exe menu = tap(book, R.id.exe, OMF_exe.class);
        Activity page = open(load(tap(menu, R.id.btnch1, FCh_1_Start.class), "ThCh_q1"), FCh_1_Qus_1.class);
        page = next(grade(type(page, "Charles Dickens", "14", "the River Thames")), FCh_1_Mc_1.class);
        // Stripping the trailing "1" from FCh_1_Mc_1 leaves a prefix ending in "Mc_", so appending
        // n + 1 gives FCh_1_Mc_2 up to FCh_1_Mc_14.
        String mc = FCh_1_Mc_1.class.getName().replaceAll("1$", "");
        // options[n - 1] is the option chosen on multiple-choice page n.
        int[] options = {3, 1, 1, 4, 1, 3, 1, 3, 4, 1, 4, 2, 3, 4}; // question 2 wrong (2 is right)
        // Page 14 has no FCh_1_Mc_15 after it, so the loop expects the drag page there instead.
        for (int n = 1; n <= 14; n++) page = next(grade(pick(page, options[n - 1])), n < 14 ? Class.forName(mc + (n + 1)) : FCh_1_Drag_1.class);
        page = next(grade(drop(page, "b", "d", "a", "c", "e")), FCh_1_TF_1.class);
        page = next(grade(pick(page, 2, 4, 5)), FCh_1_TF_2.class);
        page = next(grade(pick(page, 1, 3, 6)), FCh_1_TF_3.class);
        page = next(grade(pick(page, 2, 4, 5)), FCh_1_Report.class);

        // questions 3 of 3, multiple choice 13 of 14, drag 5 of 5, true/false 9 of 9: 30 of 31
        assertEquals("3", text(page, R.id.scor1));
        assertEquals("13", text(page, R.id.scor2));
        assertEquals("5", text(page, R.id.scor3));
        assertEquals("9", text(page, R.id.scor5));
        assertEquals("97.0 %", text(page, R.id.percentage));
        // The menu reached from the report must show the same percentage, so the chapter's result
        // has to outlive the report activity.
        menu = tap(page, R.id.button, OMF_exe.class);
        assertEquals("97.0 %", text(menu, R.id.txtch1));
    }

    @Test
    public void vocabularyChapters1And2RunThroughTheirSixPagesToTheReports() throws Exception {
        app();
        OurMutualFriend book = Robolectric.buildActivity(OurMutualFriend.class).setup().get();
        OMF_Voc menu = tap(book, R.id.gexams, OMF_Voc.class);
        String[][] chapter1 = {{"c", "e", "b", "d", "a"}, {"b", "e", "a", "c", "d"}, {"c", "d", "a", "e", "b"},
                {"a", "e", "b", "d", "c"}, {"c", "d", "a", "e", "b"}, {"b", "e", "d", "a", "c"}};
        Activity report = answer(tap(menu, R.id.btnch1, FCh_1_Voc_1.class), chapter1);
        // Six pages of five words each give 30 when every drop is right.
        assertEquals("30", text(report, R.id.scor3));
        assertEquals("100.0 %", text(report, R.id.percentage));
        menu = tap(report, R.id.button, OMF_Voc.class);
        assertEquals("100.0 %", text(menu, R.id.txtch1));
        // fullMark is expected true at 100 % here and false at 97 % for chapter 2.
        assertTrue(fullMark(menu, R.id.btnch1));
        assertDropLeavesWordInPlace(FCh_1_Voc_6.class);

        // the first page's last word wrong
        String[][] chapter2 = {{"c", "e", "d", "a", "a"}, {"e", "b", "a", "d", "c"}, {"a", "c", "e", "d", "b"},
                {"e", "b", "a", "d", "c"}, {"d", "e", "a", "c", "b"}, {"b", "e", "a", "d", "c"}};
        report = answer(tap(menu, R.id.btnch2, FCh_2_Voc_1.class), chapter2);
        // One wrong word out of 30 leaves 29, and 29 of 30 is 96.7 %, shown as 97.0 %.
        assertEquals("29", text(report, R.id.scor3));
        assertEquals("97.0 %", text(report, R.id.percentage));
        menu = tap(report, R.id.button, OMF_Voc.class);
        assertEquals("97.0 %", text(menu, R.id.txtch2));
        assertFalse(fullMark(menu, R.id.btnch2));
    }

    /** Drops each page's letters, grades it and goes on; returns the chapter's report. */
    private static Activity answer(Activity page, String[][] letters) throws Exception {
        // Removing "Voc_1" from, for example, FCh_1_Voc_1 leaves the FCh_1_ prefix. The page
        // passed in must therefore be a chapter's first vocabulary page, and letters needs at
        // least six rows.
        String name = page.getClass().getName().replaceAll("Voc_1$", "");
        for (int n = 1; n <= 6; n++) {
            // grade's return value is discarded; next is then called on the same page object.
            grade(drop(page, letters[n - 1]));
            // Pages 1 to 5 lead to Voc_2 through Voc_6, and page 6 leads to the chapter's Report.
            page = next(page, Class.forName(name + (n < 6 ? "Voc_" + (n + 1) : "Report")));
        }
        return page;
    }

    @Test
    public void northernMockRunsThroughItsDragPageToTheReportAndVerifyWaitsForGrading() throws Exception {
        app();
        OurMutualFriend book = Robolectric.buildActivity(OurMutualFriend.class).setup().get();
        Mock_OMF_2020 menu = tap(book, R.id.mock2020, Mock_OMF_2020.class);
        Activity page = open(load(tap(menu, R.id.btnnorth, Nor_OMF_2020_Start.class), "ThingsEx_q1"), Nor_OMF_2020_Qus.class);
        page = next(grade(type(page, "Charles Dickens", "they gain by his death", "fourteen years")), Nor_OMF_2020_Mc_1.class);
        String mc = Nor_OMF_2020_Mc_1.class.getName().replaceAll("1$", "");
        // Five pages here, so the loop runs to 5 and the fifth page leads to the drag page.
        int[] options = {2, 1, 1, 4, 2}; // question 3 wrong (3 is right)
        for (int n = 1; n <= 5; n++) page = next(grade(pick(page, options[n - 1])), n < 5 ? Class.forName(mc + (n + 1)) : Nor_OMF_2020_Drag.class);

        assertEquals("(a) Phrase a of the Northern 2020 mock", text(page, R.id.main1));
        // The sixth drop repeats "a" where "b" is the expected word, so the drag page should score
        // 5 of 6.
        drop(page, "c", "d", "e", "f", "a", "a");
        // before grading, verify shows no answer and leaves the words open to change
        page.findViewById(R.id.verify).performClick();
        assertEquals("a", text(page, R.id.tar6));
        assertTrue(page.findViewById(R.id.tar6).isEnabled());
        grade(page);
        assertEquals("5/6 درجة", text(page, R.id.marks));
        // After grading, verify replaces the wrong word with the model answer, disables it and
        // colours it yellow. A word that was right, such as tar1, keeps its letter.
        page.findViewById(R.id.verify).performClick();
        assertEquals("b", text(page, R.id.tar6));
        assertFalse(page.findViewById(R.id.tar6).isEnabled());
        assertEquals(Color.YELLOW, ((ColorDrawable) page.findViewById(R.id.tar6).getBackground()).getColor());
        assertEquals("c", text(page, R.id.tar1));
        page = next(page, Nor_OMF_2020_Report.class);

        // questions 3 of 3, multiple choice 4 of 5, drag 5 of 6: 12 of 14
        assertEquals("3", text(page, R.id.scor1));
        assertEquals("4", text(page, R.id.scor2));
        assertEquals("5", text(page, R.id.scor3));
        assertEquals("86.0 %", text(page, R.id.percentage));
        menu = tap(page, R.id.button, Mock_OMF_2020.class);
        assertEquals("86.0 %", text(menu, R.id.txtnorth));

        // the Gezira mock's question page, graded when time is over and then shown its model
        // answers, goes on with its own mark
        page = Robolectric.buildActivity(Gaz_OMF_2020_Qus.class).setup().get();
        // Advancing the main looper by 360 seconds lets the page's timer run out and grade it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(360));
        page.findViewById(R.id.verify).performClick();
        // The mark is read from the question page after next, so it is checked on the page that
        // was left.
        next(page, Gaz_OMF_2020_Mc_1.class);
        // Nothing was typed, so all three answers score zero.
        assertEquals("0/3 درجة", text(page, R.id.marks));
    }
}
