/*
 * Walks Treasure Island screens with Robolectric and the AppTest helpers. One test runs the
 * chapter 12 tutorial from the book's exercise menu to its report; the other runs the 2012
 * national paper from the exams board to its report and back. The chapter test also leaves one
 * multiple-choice page to its countdown, so that the time-out grades it. Each flow ends on the
 * menu or board, where the stored percentage, the full-mark state and the reset are checked.
 */
package com.garrevex.english.literature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.garrevex.english.AppTest;
import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.TreasureIsland;
import com.garrevex.english.literature.treasureisland.exams.TreaExams;
import com.garrevex.english.literature.treasureisland.exams.ex_2012.Ex_2012_Mc_1;
import com.garrevex.english.literature.treasureisland.exams.ex_2012.Ex_2012_Qus;
import com.garrevex.english.literature.treasureisland.exams.ex_2012.Ex_2012_Report;
import com.garrevex.english.literature.treasureisland.exams.ex_2012.Ex_2012_Start;
import com.garrevex.english.literature.treasureisland.exams.ex_2012.Ex_2012_TF_1;
import com.garrevex.english.literature.treasureisland.exams.ex_2012.Ex_2012_TF_2;
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe;
import com.garrevex.english.literature.treasureisland.tutorials.ch_12.TreCh_12_Mc_1;
import com.garrevex.english.literature.treasureisland.tutorials.ch_12.TreCh_12_Mc_5;
import com.garrevex.english.literature.treasureisland.tutorials.ch_12.TreCh_12_Mc_6;
import com.garrevex.english.literature.treasureisland.tutorials.ch_12.TreCh_12_Mc_7;
import com.garrevex.english.literature.treasureisland.tutorials.ch_12.TreCh_12_Ques_1;
import com.garrevex.english.literature.treasureisland.tutorials.ch_12.TreCh_12_Report;
import com.garrevex.english.literature.treasureisland.tutorials.ch_12.TreCh_12_Start;
import com.garrevex.english.literature.treasureisland.tutorials.ch_12.TreCh_12_TF_1;
import com.garrevex.english.literature.treasureisland.tutorials.ch_12.TreCh_12_TF_2;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/** Treasure Island: a chapter tutorial and a national paper, from the book's menu, against the stubs/ server. */
public class TreasureIslandTest extends AppTest {

    @Test
    public void chapter12RunsThroughQuestions5And6ToItsReportAndTheMenuShowsThePercentage() throws Exception {
        app();
        TreasureIsland book = Robolectric.buildActivity(TreasureIsland.class).setup().get();
        TreaExe menu = tap(book, R.id.exe, TreaExe.class);
        Activity page = open(load(tap(menu, R.id.btnch12, TreCh_12_Start.class), "ThChMC_Q1"), TreCh_12_Ques_1.class);
        page = next(grade(type(page, "in Ben Gunn's cave")), TreCh_12_Mc_1.class);
        String mc = TreCh_12_Mc_1.class.getName().replaceAll("1$", "");
        // These are the right options for questions 1 to 4; each pass grades its pick and expects
        // the next numbered page, built from the class name with its final 1 removed.
        int[] right = {4, 3, 4, 2};
        for (int n = 1; n <= 4; n++) page = next(grade(pick(page, right[n - 1])), Class.forName(mc + (n + 1)));

        // question 5 answered right, left to the clock: time over grades it and Next moves on
        assertEquals("Multiple-choice question 5 of chapter 12.", text(page, R.id.mc_ques1));
        // Option 3 is picked but not graded, so only the clock can grade it.
        pick(page, 3);
        // Idling the main looper for 121 seconds runs the page's countdown out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121));
        assertEquals("Time Over", text(page, R.id.txtcounter));
        // A right answer graded by the time-out still earns 2; the expected text has two spaces
        // before the mark word.
        assertEquals("2  درجة", text(page, R.id.marks));
        // After the time-out the options are disabled.
        assertFalse(page.findViewById(R.id.rbtn3).isEnabled());
        page = next(page, TreCh_12_Mc_6.class);
        // question 6 answered wrong
        page = grade(pick(page, 2));
        assertEquals("0  درجة", text(page, R.id.marks));
        page = next(page, TreCh_12_Mc_7.class);
        // Only entries 7 to 10 are read, so the array is indexed by question number and the first
        // six entries are never used.
        right = new int[] {0, 0, 0, 0, 0, 0, 2, 1, 2, 4};
        // After question 10 the walk switches to the first true/false page instead of a numbered
        // one.
        for (int n = 7; n <= 10; n++) page = next(grade(pick(page, right[n - 1])), n < 10 ? Class.forName(mc + (n + 1)) : TreCh_12_TF_1.class);
        // pick with several options ticks all three on the first true/false page.
        page = next(grade(pick(page, 1, 3, 5)), TreCh_12_TF_2.class);
        page = next(grade(pick(page, 2)), TreCh_12_Report.class);

        // question 2 of 2, multiple choice 18 of 20, true/false 6 of 8: 26 of 30
        assertEquals("2", text(page, R.id.scor1));
        assertEquals("18", text(page, R.id.scor2));
        assertEquals("6", text(page, R.id.scor3));
        // 26 / 30 is 86.67, shown rounded as 87.0.
        assertEquals("87.0 %", text(page, R.id.percentage));
        menu = tap(page, R.id.button, TreaExe.class);
        assertEquals("87.0 %", text(menu, R.id.txtch12));
        assertFalse(fullMark(menu, R.id.btnch12));
    }

    @Test
    public void nationalPaperFromTheBookMenuScoresFullMarksOnItsBoardAndResetClearsIt() throws Exception {
        app();
        TreasureIsland book = Robolectric.buildActivity(TreasureIsland.class).setup().get();
        TreaExams board = tap(book, R.id.exams, TreaExams.class);
        Activity page = open(load(tap(board, R.id.btn2012, Ex_2012_Start.class), "ThChMC_Q1"), Ex_2012_Qus.class);
        // Three blanks, and the report's 3 means each is worth one mark.
        page = next(grade(type(page, "Jim Hawkins", "The treasure", "in Ben Gunn's cave")), Ex_2012_Mc_1.class);
        String mc = Ex_2012_Mc_1.class.getName().replaceAll("1$", "");
        int[] right = {2, 1, 3, 1, 4};
        for (int n = 1; n <= 5; n++) page = next(grade(pick(page, right[n - 1])), n < 5 ? Class.forName(mc + (n + 1)) : Ex_2012_TF_1.class);
        // There are two picks on each true/false page, and both pages together give the report's
        // 4.
        page = next(grade(pick(page, 2, 5)), Ex_2012_TF_2.class);
        page = next(grade(pick(page, 1, 6)), Ex_2012_Report.class);

        assertEquals("3", text(page, R.id.scor1));
        assertEquals("5", text(page, R.id.scor2));
        assertEquals("4", text(page, R.id.scor3));
        // 3 + 5 + 4 is 12 of 12, a full score.
        assertEquals("100.0 %", text(page, R.id.percentage));
        board = tap(page, R.id.button, TreaExams.class);
        assertEquals("100.0 %", text(board, R.id.txt2012));
        assertTrue(fullMark(board, R.id.btn2012));
        // A year with no stored score shows empty text.
        assertEquals("", text(board, R.id.txt2013));

        reset(board);
        // Unlike the Gezira board, this reset stores the string 0 under TreEx2012 instead of
        // removing the key.
        assertEquals("0", prefs("TreaExams").getString("TreEx2012", null));
        assertEquals("0 %", text(board, R.id.txt2012));
        assertFalse(fullMark(board, R.id.btn2012));
    }
}
