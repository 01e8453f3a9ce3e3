package com.garrevex.english.literature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.garrevex.english.AppTest;
import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.ThingsFallApart;
import com.garrevex.english.literature.thingsfallapart.exams.ThingExams;
import com.garrevex.english.literature.thingsfallapart.exams.ex_2019.Ex_2019_Drag;
import com.garrevex.english.literature.thingsfallapart.exams.ex_2019.Ex_2019_Mc_1;
import com.garrevex.english.literature.thingsfallapart.exams.ex_2019.Ex_2019_Qus;
import com.garrevex.english.literature.thingsfallapart.exams.ex_2019.Ex_2019_Report;
import com.garrevex.english.literature.thingsfallapart.exams.ex_2019.Ex_2019_Start;
import com.garrevex.english.literature.thingsfallapart.gazeera.GThingExams;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;
import com.garrevex.english.literature.thingsfallapart.tutorials.ch_5.Ch_5_Drag_1;
import com.garrevex.english.literature.thingsfallapart.tutorials.ch_5.Ch_5_Mc_1;
import com.garrevex.english.literature.thingsfallapart.tutorials.ch_5.Ch_5_Qus_1;
import com.garrevex.english.literature.thingsfallapart.tutorials.ch_5.Ch_5_Qus_2;
import com.garrevex.english.literature.thingsfallapart.tutorials.ch_5.Ch_5_Report;
import com.garrevex.english.literature.thingsfallapart.tutorials.ch_5.Ch_5_Start;
import com.garrevex.english.literature.thingsfallapart.tutorials.ch_5.Ch_5_Voc_1;
import com.garrevex.english.literature.thingsfallapart.tutorials.ch_5.Ch_5_Voc_2;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Things Fall Apart: a chapter tutorial, a national paper and the Gezira board's reset, from the book's menu, against the stubs/ server. */
public class ThingsFallApartTest extends AppTest {

    @Test
    public void chapter5AnsweredToItsReportShowsThePercentageOnTheMenu() throws Exception {
        app();
        ThingsFallApart book = Robolectric.buildActivity(ThingsFallApart.class).setup().get();
        ThingExe menu = tap(book, R.id.exe, ThingExe.class);
        Activity page = open(load(tap(menu, R.id.btnch5, Ch_5_Start.class), "ThChMC_Q1"), Ch_5_Qus_1.class);
        page = grade(type(page, "Ekwefi", "45", "Ezinma"));
        assertEquals("6/6 درجة", text(page, R.id.marks));
        page = next(page, Ch_5_Qus_2.class);
        page = next(grade(type(page, "He invited his friend to a meal")), Ch_5_Mc_1.class);
        String mc = Ch_5_Mc_1.class.getName().replaceAll("1$", "");
        int[] options = {2, 1, 1, 3, 2}; // question 4 wrong (4 is right)
        for (int n = 1; n <= 5; n++) page = next(grade(pick(page, options[n - 1])), n < 5 ? Class.forName(mc + (n + 1)) : Ch_5_Drag_1.class);
        page = next(grade(drop(page, "c", "d", "e", "f", "a", "b")), Ch_5_Voc_1.class);
        page = next(grade(drop(page, "c", "a", "b", "e", "d")), Ch_5_Voc_2.class);
        page = next(grade(drop(page, "e", "a", "c", "b", "d")), Ch_5_Report.class);

        // questions 8 of 8, multiple choice 8 of 10, drag 6 of 6, vocabulary 10 of 10: 32 of 34
        assertEquals("8", text(page, R.id.scor1));
        assertEquals("8", text(page, R.id.scor2));
        assertEquals("6", text(page, R.id.scor3));
        assertEquals("10", text(page, R.id.scor4));
        assertEquals("94.0 %", text(page, R.id.percentage));
        menu = tap(page, R.id.button, ThingExe.class);
        assertEquals("94.0 %", text(menu, R.id.txtch5));
        assertFalse(fullMark(menu, R.id.btnch5));
    }

    @Test
    public void nationalPaperAnsweredToItsReportShowsThePercentageOnTheBoard() throws Exception {
        app();
        ThingsFallApart book = Robolectric.buildActivity(ThingsFallApart.class).setup().get();
        ThingExams board = tap(book, R.id.exams, ThingExams.class);
        Activity page = open(load(tap(board, R.id.btn2019, Ex_2019_Start.class), "ThingsEx_q1"), Ex_2019_Qus.class);
        page = next(grade(type(page, "16", "they hang him", "matchets", "guns")), Ex_2019_Mc_1.class);
        String mc = Ex_2019_Mc_1.class.getName().replaceAll("1$", "");
        int[] options = {1, 2, 2, 4, 1}; // question 2 wrong (3 is right)
        for (int n = 1; n <= 5; n++) page = next(grade(pick(page, options[n - 1])), n < 5 ? Class.forName(mc + (n + 1)) : Ex_2019_Drag.class);
        page = grade(drop(page, "c", "d", "e", "f", "a", "a"));
        assertEquals("5/6 درجة", text(page, R.id.marks));
        page = next(page, Ex_2019_Report.class);

        // questions 4 of 4, multiple choice 4 of 5, drag 5 of 6: 13 of 15
        assertEquals("4", text(page, R.id.scor1));
        assertEquals("4", text(page, R.id.scor2));
        assertEquals("5", text(page, R.id.scor3));
        assertEquals("87.0 %", text(page, R.id.percentage));
        board = tap(page, R.id.button, ThingExams.class);
        assertEquals("87.0 %", text(board, R.id.txt2019));
        assertFalse(fullMark(board, R.id.btn2019));
    }

    @Test
    public void geziraBoardResetClearsAStoredScoreForGood() throws Exception {
        app();
        prefs("GThingsExams").edit().putString("GThingEx2012", "100.0").commit();
        ThingsFallApart book = Robolectric.buildActivity(ThingsFallApart.class).setup().get();
        GThingExams board = tap(book, R.id.gexams, GThingExams.class);
        assertEquals("100.0 %", text(board, R.id.txt2012));
        assertTrue(fullMark(board, R.id.btn2012));

        reset(board);
        assertEquals("0 %", text(board, R.id.txt2012));
        board = tap(book, R.id.gexams, GThingExams.class);
        assertEquals("", text(board, R.id.txt2012));
        assertFalse(fullMark(board, R.id.btn2012));
    }
}
