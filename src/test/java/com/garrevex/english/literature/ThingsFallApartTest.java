/*
 * Drives Things Fall Apart screens end to end with Robolectric, using the AppTest helpers to tap
 * buttons, fill blanks, pick options, drop words and grade each page before moving on. Two tests
 * walk from the book's menu or exams board through a Start page, whose loaded row opens the first
 * question, to a report, and then back to check the stored percentage and the full-mark state. A
 * third test seeds a stored Gezira score and resets it. The rest build single question,
 * multiple-choice and drag pages directly to pin grading rules: capitalised and repeated answers,
 * time running out while the screen is gone, and colours and fills kept through a rotation.
 */
package com.garrevex.english.literature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.DragEvent;
import android.view.View;

import com.garrevex.english.AppTest;
import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.ThingsFallApart;
import com.garrevex.english.literature.thingsfallapart.exams.ThingExams;
import com.garrevex.english.literature.thingsfallapart.exams.ex_2015.Ex_2015_Qus;
import com.garrevex.english.literature.thingsfallapart.exams.ex_2019.Ex_2019_Drag;
import com.garrevex.english.literature.thingsfallapart.exams.ex_2019.Ex_2019_Mc_1;
import com.garrevex.english.literature.thingsfallapart.exams.ex_2019.Ex_2019_Mc_3;
import com.garrevex.english.literature.thingsfallapart.exams.ex_2019.Ex_2019_Qus;
import com.garrevex.english.literature.thingsfallapart.exams.ex_2019.Ex_2019_Report;
import com.garrevex.english.literature.thingsfallapart.exams.ex_2019.Ex_2019_Start;
import com.garrevex.english.literature.thingsfallapart.gazeera.GThingExams;
import com.garrevex.english.literature.thingsfallapart.gazeera.ex_2020.Gaz_TFA_2020_Qus;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;
import com.garrevex.english.literature.thingsfallapart.tutorials.ch_11.Ch_11_Qus_2;
import com.garrevex.english.literature.thingsfallapart.tutorials.ch_14.Ch_14_Qus_2;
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
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** Things Fall Apart: a chapter tutorial, a national paper and the Gezira board's reset, from the book's menu, against the stubs/ server; then the rules of the paper's pages. */
public class ThingsFallApartTest extends AppTest {

    @Test
    public void chapter5AnsweredToItsReportShowsThePercentageOnTheMenu() throws Exception {
        app();
        ThingsFallApart book = Robolectric.buildActivity(ThingsFallApart.class).setup().get();
        ThingExe menu = tap(book, R.id.exe, ThingExe.class);
        // The Start page is given the row key ThChMC_Q1 through load, and open then expects
        // Ch_5_Qus_1 as the screen it leads to; each helper returns the next screen, so the calls
        // nest in travel order.
        Activity page = open(load(tap(menu, R.id.btnch5, Ch_5_Start.class), "ThChMC_Q1"), Ch_5_Qus_1.class);
        // Three right blanks give the full 6 marks, so each blank here is worth 2.
        page = grade(type(page, "Ekwefi", "45", "Ezinma"));
        assertEquals("6/6 درجة", text(page, R.id.marks));
        page = next(page, Ch_5_Qus_2.class);
        page = next(grade(type(page, "He invited his friend to a meal")), Ch_5_Mc_1.class);
        // Stripping only the trailing 1 from the class name leaves the package-qualified prefix,
        // so Class.forName(mc + 2) and onward names Ch_5_Mc_2 to Ch_5_Mc_5 without importing each
        // one.
        String mc = Ch_5_Mc_1.class.getName().replaceAll("1$", "");
        int[] options = {2, 1, 1, 3, 2}; // question 4 wrong (4 is right)
        // Each pass grades options[n - 1] and expects the next numbered page; after the fifth, the
        // ternary switches to the drag page. One wrong pick of five against the report's 8 of 10
        // means each right pick counts 2.
        for (int n = 1; n <= 5; n++) page = next(grade(pick(page, options[n - 1])), n < 5 ? Class.forName(mc + (n + 1)) : Ch_5_Drag_1.class);
        // Six words go into six targets, giving the drag score of 6 of 6 that the report shows.
        page = next(grade(drop(page, "c", "d", "e", "f", "a", "b")), Ch_5_Voc_1.class);
        page.findViewById(R.id.verify).performClick(); // before grading it leaves the words open
        assertTrue(page.findViewById(R.id.tar5).isEnabled());
        page = next(grade(drop(page, "c", "a", "b", "e", "d")), Ch_5_Voc_2.class);
        // The two vocabulary pages of five drops each together make the report's 10 of 10.
        page = next(grade(drop(page, "e", "a", "c", "b", "d")), Ch_5_Report.class);

        // questions 8 of 8, multiple choice 8 of 10, drag 6 of 6, vocabulary 10 of 10: 32 of 34
        assertEquals("8", text(page, R.id.scor1));
        assertEquals("8", text(page, R.id.scor2));
        assertEquals("6", text(page, R.id.scor3));
        assertEquals("10", text(page, R.id.scor4));
        // The percentage is rounded to a whole number and printed with one decimal: 32 / 34 is
        // 94.12 and shows as 94.0, while the national paper's 13 / 15, 86.67, shows as 87.0.
        assertEquals("94.0 %", text(page, R.id.percentage));
        // The report's button returns to ThingExe, whose label beside the chapter button is
        // expected to carry the same percentage text.
        menu = tap(page, R.id.button, ThingExe.class);
        assertEquals("94.0 %", text(menu, R.id.txtch5));
        // Below 100 the chapter button is not in its full-mark state; the Gezira test shows the
        // true case at 100.0.
        assertFalse(fullMark(menu, R.id.btnch5));
    }

    @Test
    public void nationalPaperAnsweredToItsReportShowsThePercentageOnTheBoard() throws Exception {
        app();
        ThingsFallApart book = Robolectric.buildActivity(ThingsFallApart.class).setup().get();
        ThingExams board = tap(book, R.id.exams, ThingExams.class);
        // The 2019 paper is reached the same way as the chapter: board button, Start, loaded row,
        // then open to Ex_2019_Qus.
        Activity page = open(load(tap(board, R.id.btn2019, Ex_2019_Start.class), "ThingsEx_q1"), Ex_2019_Qus.class);
        // Four right blanks, and the report later shows 4, so each blank here counts 1.
        page = next(grade(type(page, "16", "they hang him", "matchets", "guns")), Ex_2019_Mc_1.class);
        String mc = Ex_2019_Mc_1.class.getName().replaceAll("1$", "");
        int[] options = {1, 2, 2, 4, 1}; // question 2 wrong (3 is right)
        // This is the same numbered-class walk as in the chapter test, but the report's 4 of 5
        // means one mark per option page here.
        for (int n = 1; n <= 5; n++) page = next(grade(pick(page, options[n - 1])), n < 5 ? Class.forName(mc + (n + 1)) : Ex_2019_Drag.class);
        // The last two drops are both a, so one target takes a repeated word; the page grades it 5
        // of 6 instead of refusing the repeat.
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
        // A score of 100.0 is written straight into the GThingsExams preferences as a string,
        // using commit so that it is stored before the board reads it; the board adds the percent
        // sign itself.
        prefs("GThingsExams").edit().putString("GThingEx2012", "100.0").commit();
        ThingsFallApart book = Robolectric.buildActivity(ThingsFallApart.class).setup().get();
        GThingExams board = tap(book, R.id.gexams, GThingExams.class);
        assertEquals("100.0 %", text(board, R.id.txt2012));
        // Exactly 100 is what puts the 2012 button into its full-mark state.
        assertTrue(fullMark(board, R.id.btn2012));

        reset(board);
        assertEquals("0 %", text(board, R.id.txt2012));
        // Right after the reset the open board shows 0 %, but a freshly opened board shows empty
        // text. The stored score is therefore expected to be gone rather than saved as 0, unlike
        // the Treasure Island board, which stores "0".
        board = tap(book, R.id.gexams, GThingExams.class);
        assertEquals("", text(board, R.id.txt2012));
        assertFalse(fullMark(board, R.id.btn2012));
    }

    @Test
    public void questionPagesScoreCapitalisedAndRepeatedAnswersRightAndDoNotGradeTwiceAfterTimeOut() throws Exception {
        // Answers typed with capitals still score 3 of 3, both on the Gezira 2020 page and on the
        // 2015 page below.
        Activity page = grade(type(Robolectric.buildActivity(Gaz_TFA_2020_Qus.class).setup().get(),
                "Palm oil", "Knew everything about birds and animals", "After the Week of Peace."));
        assertEquals("3/3 درجة", text(page, R.id.marks));
        page = grade(type(Robolectric.buildActivity(Ex_2015_Qus.class).setup().get(), "Eighteen", "Invited friends to large meals", "Powerful."));
        assertEquals("3/3 درجة", text(page, R.id.marks));

        // a second try with the same word in blanks 3 and 4 gets no mark left from the first try
        grade(type(Robolectric.buildActivity(Ex_2019_Qus.class).setup().get(), "16", "they hang him", "matchets", "guns"));
        // On a fresh page, guns in both blanks 3 and 4 counts only once, giving 3 of 4.
        page = grade(type(Robolectric.buildActivity(Ex_2019_Qus.class).setup().get(), "16", "they hang him", "guns", "guns"));
        assertEquals("3/4 درجة", text(page, R.id.marks));

        // the time ran out while the screen was gone: it grades once, and answers shown later do not count
        ActivityController<Ex_2019_Qus> paper = Robolectric.buildActivity(Ex_2019_Qus.class).setup();
        // These answers are typed before the screen goes away and are not expected to count.
        type(paper.get(), "1", "2", "3", "4");
        Bundle state = new Bundle();
        // Only the saved bundle reaches the new activity, because the old one is fully destroyed.
        paper.saveInstanceState(state).pause().stop().destroy();
        // An endTime one second in the past makes the restored page find its time already over as
        // soon as it is set up.
        state.putLong("endTime", System.currentTimeMillis() - 1000);
        paper = Robolectric.buildActivity(Ex_2019_Qus.class).setup(state);
        // The page grades once on restore, at 0 of 4, so the typed 1 to 4 were not scored.
        assertEquals("0/4 درجة", text(paper.get(), R.id.marks));
        paper.get().findViewById(R.id.verify).performClick();
        paper.recreate();
        // Neither verify nor the rotation that follows grades again: the marks stay at 0 of 4.
        assertEquals("0/4 درجة", text(paper.get(), R.id.marks));
        // The default of -1 tells a missing key apart from a stored 0, so this checks that the
        // time-out wrote 0 to EX2019_Q1.
        assertEquals(0, prefs("ThingsExams").getInt("EX2019_Q1", -1));
    }

    @Test
    public void theRightOptionStaysGreenAfterAWrongPickAndARotation() {
        ActivityController<Ex_2019_Mc_3> page = Robolectric.buildActivity(Ex_2019_Mc_3.class).setup();
        // Option 1 is the wrong pick; the right option is expected to be button 2.
        grade(pick(page.get(), 1));
        // recreate goes through save and restore, so the green background must come back from the
        // restored state.
        page.recreate();
        Drawable right = page.get().findViewById(R.id.rbtn2).getBackground();
        // The instanceof check comes first, so a background that is not a ColorDrawable fails the
        // assertion instead of throwing on the cast.
        assertTrue(right instanceof ColorDrawable && ((ColorDrawable) right).getColor() == Color.GREEN);
    }

    @Test
    public void aDroppedWordStaysInPlaceAndTextDraggedFromAFieldIsLeftToIt() throws Exception {
        Activity page = Robolectric.buildActivity(Ex_2019_Drag.class).setup().get();
        View word = page.findViewById(R.id.txt1);
        float x = word.getX();
        // dispatchDragEvent returns whether the target handled the event, so true here means tar2
        // took the drop of txt1.
        assertTrue(page.findViewById(R.id.tar2).dispatchDragEvent(drag(DragEvent.ACTION_DROP, word)));
        // Idling the main looper for a second lets any work posted by the drop run before the
        // checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(text(page, R.id.txt1), text(page, R.id.tar2));
        // The dragged word itself does not move: its x stays within 1 pixel of where it started.
        assertEquals(x, word.getX(), 1f);

        // A drop whose local state is a plain object rather than a word view must leave tar2
        // holding the earlier word.
        page.findViewById(R.id.tar3).dispatchDragEvent(drag(DragEvent.ACTION_DROP, new Object()));
        assertEquals(text(page, R.id.txt1), text(page, R.id.tar2));
    }

    @Test
    public void aRepeatedAnswerScoresOnceAndVerifyShowsAcceptedAnswersThatARotationKeeps() {
        // A first try on its own page, so the result of the next page shows that nothing carries
        // over.
        grade(type(Robolectric.buildActivity(Ch_14_Qus_2.class).setup().get(), "matchets", "", "", "guns"));
        Activity page = grade(type(Robolectric.buildActivity(Ch_14_Qus_2.class).setup().get(), "guns", "", "", "guns"));
        // guns in boxes 1 and 4 scores once, giving 2 of 4.
        assertEquals("2/4 درجة", text(page, R.id.marks));

        // box 4 holds the first accepted answer, so verify fills box 1 with the other one
        ActivityController<Ch_14_Qus_2> two = Robolectric.buildActivity(Ch_14_Qus_2.class).setup();
        // spears in box 1 is wrong and matchets in box 4 is right; verify then fills box 1.
        grade(type(two.get(), "spears", "", "", "matchets")).findViewById(R.id.verify).performClick();
        assertEquals("guns", text(two.get(), R.id.etxt1));
        two.recreate();
        // After recreate, box 1 keeps the yellow of a verify-filled answer and box 4 the green of
        // a right one, and the right box stays disabled.
        assertEquals(Color.YELLOW, colour(two.get().findViewById(R.id.etxt1)));
        assertEquals(Color.GREEN, colour(two.get().findViewById(R.id.etxt4)));
        assertFalse(two.get().findViewById(R.id.etxt4).isEnabled());

        page = grade(type(Robolectric.buildActivity(Ch_11_Qus_2.class).setup().get(), "Ezinma"));
        page.findViewById(R.id.verify).performClick();
        // With its single blank answered wrong, the page shows the accepted answer Okonkwo in that
        // blank after verify.
        assertEquals("Okonkwo", text(page, R.id.etxt1));
    }

    /**
     * Reads the solid background colour of a view, or returns 0 when the background is not a
     * ColorDrawable, so a wrong background fails the equality check instead of throwing on a cast.
     */
    private static int colour(View view) {
        Drawable background = view.getBackground();
        return background instanceof ColorDrawable ? ((ColorDrawable) background).getColor() : 0;
    }
}
