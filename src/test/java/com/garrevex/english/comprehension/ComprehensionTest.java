/*
 * Drives the comprehension papers through their menus with the AppTest helpers. Each test builds a
 * menu or page, types or picks answers, grades with the first Next and follows the second, then
 * checks the marks text, report scores, menu percentages and the preferences behind them. Papers
 * fetched from the stubs/ server pass through load with the "SH_q1" gate field. Timed pages are
 * run by idling the main looper past their clocks, and several tests recreate a page to check that
 * grading state survives a rotation.
 */
package com.garrevex.english.comprehension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.garrevex.english.AppTest;
import com.garrevex.english.R;
import com.garrevex.english.comprehension.exams.CompreExams;
import com.garrevex.english.comprehension.exams.ex_2001.Ex_2001_Mc_1;
import com.garrevex.english.comprehension.exams.ex_2004.Ex_2004_Qus_1;
import com.garrevex.english.comprehension.exams.ex_2006.Ex_2006_Qus_2;
import com.garrevex.english.comprehension.exams.ex_2012.Ex_2012_Qus_2;
import com.garrevex.english.comprehension.exams.ex_2014.Ex_2014_Qus_1;
import com.garrevex.english.comprehension.exams.ex_2018.Ex_2018_Qus_2;
import com.garrevex.english.comprehension.exams.ex_2019.Ex_2019_Qus_1;
import com.garrevex.english.comprehension.exams.ex_2020.Ex_2020_Qus_1;
import com.garrevex.english.comprehension.exams.ex_2020.Ex_2020_Report;
import com.garrevex.english.comprehension.exams.ex_2020.Ex_2020_TF_1;
import com.garrevex.english.comprehension.exams.ex_2020.Ex_2020_TF_2;
import com.garrevex.english.comprehension.exams.ex_2019.Ex_2019_Qus_2;
import com.garrevex.english.comprehension.exams.ex_2019.Ex_2019_Report;
import com.garrevex.english.comprehension.exams.ex_2019.Ex_2019_Start;
import com.garrevex.english.comprehension.exams.ex_2019.Ex_2019_TF_1;
import com.garrevex.english.comprehension.exams.ex_2019.Passage2019;
import com.garrevex.english.comprehension.gazeera.GCompreExams;
import com.garrevex.english.comprehension.gazeera.ex_2018.GEx_2018_Qus_1;
import com.garrevex.english.comprehension.gazeera.ex_2018.GEx_2018_Qus_2;
import com.garrevex.english.comprehension.gazeera.ex_2018.GEx_2018_Start;
import com.garrevex.english.comprehension.gazeera.ex_2018.GEx_2018_TF_1;
import com.garrevex.english.comprehension.gazeera.ex_2018.GPassage2018;
import com.garrevex.english.comprehension.nkrd.ex_2020.NKRD_Compr_2020_Qus_1;
import com.garrevex.english.comprehension.nkrd.ex_2020.NKRD_Compr_2020_Start;
import com.garrevex.english.comprehension.nkrd.ex_2020.NKRD_Passage_2020;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Comprehension papers from their menus, against the stubs/ content server. */
public class ComprehensionTest extends AppTest {

    @Test
    public void nationalPaperAnsweredToTheReportShowsItsPercentageOnTheMenu() throws Exception {
        // Launch runs first so that the click sound the menus play is set before any menu is
        // built.
        launch();
        CompreExams menu = Robolectric.buildActivity(CompreExams.class).setup().get();
        // The 2019 button opens the start screen, load taps Start and waits for SH_q1 to be set,
        // and the passage is then opened from the intent the start screen queued.
        Passage2019 passage = open(load(tap(menu, R.id.btn2019, Ex_2019_Start.class), "SH_q1"), Passage2019.class);
        assertEquals(passage.getString(R.string.compre_2019), text(passage, R.id.fullscreen_content));

        // Three answers are typed and graded, and two of the three score, giving 2 of 3; with
        // Qus_2's 2 of 2 this makes the report's 4 of 5.
        Activity page = grade(type(next(passage, Ex_2019_Qus_1.class), "1968", "Blacks", "few"));
        assertEquals("2/3 درجة", text(page, R.id.marks));
        page = next(page, Ex_2019_Qus_2.class);
        page = next(grade(type(page, "boycott", "give")), Ex_2019_TF_1.class);
        // One option is picked in each of the three true/false pairs, all of them right, so 2
        // marks per statement give the report's 6.
        pick(page, 1, 4, 5);
        // The multiple-choice pages share a name prefix, so each one is loaded by name with
        // Class.forName, from Ex_2019_Mc_1 to Ex_2019_Mc_7.
        String mc = Ex_2019_Start.class.getPackage().getName() + ".Ex_2019_Mc_";
        page = next(grade(page), Class.forName(mc + 1));
        // the right option of Mc_1..6, then a wrong one on Mc_7
        int[] options = {1, 4, 2, 3, 1, 3, 1};
        // Every pass grades and then follows Next, so the seventh page leads to the report; seven
        // pages of 2 marks make 14, and the one wrong pick leaves 12.
        for (int n = 1; n <= 7; n++) page = next(grade(pick(page, options[n - 1])), n < 7 ? Class.forName(mc + (n + 1)) : Ex_2019_Report.class);

        // questions 4 of 5, multiple choice 12 of 14, true/false 6 of 6: 22 of 25
        assertEquals("4", text(page, R.id.scor1));
        assertEquals("12", text(page, R.id.scor2));
        assertEquals("6", text(page, R.id.scor3));
        // 22 / 25 = 0.88, which the report shows with one decimal and a spaced percent sign.
        assertEquals("88.0 %", text(page, R.id.percentage));
        // The report's button returns to the menu, which reads the percentage the report stored.
        assertEquals("88.0 %", text(tap(page, R.id.button, CompreExams.class), R.id.txt2019));
    }

    @Test
    public void menuMarksFullMarksAndResetClearsTheScores() {
        // Scores are stored as strings and seeded before the menu is built, because the menu reads
        // them during setup.
        prefs("CompreExams").edit().putString("ComprEx2019", "100.0").putString("ComprEx2018", "76.0").apply();
        launch();
        CompreExams menu = Robolectric.buildActivity(CompreExams.class).setup().get();
        assertEquals("100.0 %", text(menu, R.id.txt2019));
        // Only a stored "100.0" gets the full-mark background, while 76.0 keeps the plain shape.
        assertEquals(R.drawable.buttonshapefullmark, background(menu.findViewById(R.id.btn2019)));
        assertEquals(R.drawable.buttonshape, background(menu.findViewById(R.id.btn2018)));

        // Reset taps the menu's reset label, confirms the dialog's positive button and idles so
        // the change is applied.
        reset(menu);
        // Reset writes "0" for each paper instead of removing the key, so null would mean the key
        // is missing.
        assertEquals("0", prefs("CompreExams").getString("ComprEx2019", null));
        assertEquals("0", prefs("CompreExams").getString("ComprEx2018", null));
        assertEquals("0 %", text(menu, R.id.txt2019));
        assertEquals(R.drawable.buttonshape, background(menu.findViewById(R.id.btn2019)));
    }

    @Test
    public void geziraPaperTimeOverGradesThePageAndThenVerifyShowsTheAnswers() throws Exception {
        launch();
        GCompreExams menu = Robolectric.buildActivity(GCompreExams.class).setup().get();
        GPassage2018 passage = open(load(tap(menu, R.id.btn2018, GEx_2018_Start.class), "SH_q1"), GPassage2018.class);
        assertEquals(passage.getString(R.string.gazcompre_2018), text(passage, R.id.fullscreen_content));

        // The third field is left empty, and the page is not graded by hand.
        Activity page = type(next(passage, GEx_2018_Qus_1.class), "in Cornwall", "1976", "");
        // 541 seconds of looper time runs out the page's countdown, which grades the page on its
        // own.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(541));
        assertEquals("Time Over", text(page, R.id.txtcounter));
        assertEquals("2/6 درجة", text(page, R.id.marks));
        // Time over also disables the answer fields.
        assertFalse(page.findViewById(R.id.etxt1).isEnabled());

        page.findViewById(R.id.verify).performClick();
        // After grading, verify replaces wrong or empty answers with the model answer and leaves
        // "1976" as typed, which matches the 2 of 6.
        assertEquals("Torquay in the South of England", text(page, R.id.etxt1));
        assertEquals("1976", text(page, R.id.etxt2));
        assertEquals("British", text(page, R.id.etxt3));
        // Time over counted as the first Next, so a single click here opens the true/false page.
        next(page, GEx_2018_TF_1.class);
    }

    @Test
    public void mockPaperPassageDialogOpensAndClosesAndVerifyWaitsForGrading() throws Exception {
        launch();
        Mock2020_Compre menu = Robolectric.buildActivity(Mock2020_Compre.class).setup().get();
        NKRD_Passage_2020 passage = open(load(tap(menu, R.id.btnnkrd, NKRD_Compr_2020_Start.class), "SH_q1"), NKRD_Passage_2020.class);
        assertEquals(passage.getString(R.string.NKRD_comprehension_2020), text(passage, R.id.fullscreen_content));

        Activity page = next(passage, NKRD_Compr_2020_Qus_1.class);
        // The exe button shows the passage in a dialog, closed here by its close label.
        page.findViewById(R.id.exe).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        click(dialog.getWindow().getDecorView(), "إغلاق");
        assertFalse(dialog.isShowing());

        type(page, "for energy", "", "overweight and tooth decay");
        // Before grading, verify changes nothing, so the typed answer is still there.
        page.findViewById(R.id.verify).performClick();
        assertEquals("for energy", text(page, R.id.etxt1));
        grade(page);
        assertEquals("2/6 درجة", text(page, R.id.marks));
        page.findViewById(R.id.verify).performClick();
        // After grading, the wrong first answer is replaced by the model answer and the right
        // third one is kept, which fits the 2 of 6.
        assertEquals("for energy, growth, repairing the body and keeping it healthy", text(page, R.id.etxt1));
        assertEquals("overweight and tooth decay", text(page, R.id.etxt3));
    }

    @Test
    public void mockMenuSendsAnUnregisteredUserToTheDemoMenu() {
        // Launch, which sets reg_main, is not started here, and setting up the mock menu alone
        // starts the demo menu.
        Mock2020_Compre menu = Robolectric.buildActivity(Mock2020_Compre.class).setup().get();
        open(menu, Mock2020_Compre_Demo.class);
    }

    @Test
    public void paper2020ScoresItsFourTrueFalseStatementsAndTheGeziraMenuShowsItsMockScore() {
        launch();
        // Grading with nothing picked still lets the second Next open TF_2.
        next(grade(Robolectric.buildActivity(Ex_2020_TF_1.class).setup().get()), Ex_2020_TF_2.class);

        // Four statement marks of 2, 2, 2 and 0 add to the report's 6. The Gezira 2020 mock score
        // sits in the "CompreExams" file, beside the national scores.
        prefs("CompreExams").edit().putInt("2020_TF_1", 2).putInt("2020_TF_2", 2).putInt("2020_TF_3", 2)
                .putInt("2020_TF_4", 0).putString("GCompreEx2020", "100.0").apply();
        assertEquals("6", text(Robolectric.buildActivity(Ex_2020_Report.class).setup().get(), R.id.scor3));

        GCompreExams menu = Robolectric.buildActivity(GCompreExams.class).setup().get();
        assertEquals("100.0 %", text(menu, R.id.txt2020));
        reset(menu);
        // Resetting the Gezira menu writes "0" under its key in that shared file.
        assertEquals("0", prefs("CompreExams").getString("GCompreEx2020", null));
    }

    @Test
    public void timedPageAcrossRotationKeepsItsMarkAndAStoppedClock() {
        launch();
        // The controller is kept so the same page can be recreated, as a rotation does.
        ActivityController<Ex_2001_Mc_1> screen = Robolectric.buildActivity(Ex_2001_Mc_1.class).setup();
        // rotated while the clock runs: the destroyed screen's clock must not grade over the new answer
        screen.recreate();
        // Option 3 is right on this page and stores 2; the 3 minutes idled next let any clock from
        // the destroyed instance fire.
        grade(pick(screen.get(), 3));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        // A default of -1 tells a missing key apart from a stored 0.
        assertEquals(2, prefs("CompreExams").getInt("2001_CMUCH_1", -1));
        // rotated after grading, no timer is left for a tap on the clock
        screen.recreate();
        screen.get().findViewById(R.id.txtcounter).performClick();
        // The Next button still reads "Next", so the tap on the clock did not put the page back
        // into its answering state.
        assertEquals("Next", text(screen.get(), R.id.next));

        // a clock stopped by a tap stays stopped after a rotation, and the page still grades
        screen = Robolectric.buildActivity(Ex_2001_Mc_1.class).setup();
        // Tapping the clock stops the countdown before the rotation.
        screen.get().findViewById(R.id.txtcounter).performClick();
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        assertNotEquals("Time Over", text(screen.get(), R.id.txtcounter));
        grade(pick(screen.get(), 1));
        // Option 1 is wrong and stores 0, so grading still works once the clock is stopped.
        assertEquals(0, prefs("CompreExams").getInt("2001_CMUCH_1", -1));
    }

    @Test
    public void questionPagesTotalTheirOwnMarksAndRefuseTheOppositeAnswer() {
        launch();
        // Two answers on a page worth 4.
        Activity page = grade(type(Robolectric.buildActivity(Ex_2012_Qus_2.class).setup().get(), "six brothers and five sisters", "no"));
        assertEquals("2/4 درجة", text(page, R.id.marks));
        // "non-renewable" holds "renewable": it is neither both kinds (Q2) nor the renewable kind (Q3)
        page = grade(type(Robolectric.buildActivity(Ex_2004_Qus_1.class).setup().get(), "the sun", "non-renewable", "non-renewable"));
        assertEquals("2/6 درجة", text(page, R.id.marks));
        // each answer gives 2, so three right read 6 of 6
        page = grade(type(Robolectric.buildActivity(Ex_2020_Qus_1.class).setup().get(), "Kenana factories", "45", "white sugar and sugar syrup"));
        assertEquals("6/6 درجة", text(page, R.id.marks));
        // the page adds its own two marks, not the previous page's
        prefs("GCompreExams").edit().putInt("2018_Q1", 2).putInt("2018_Q2", 2).apply();
        page = grade(type(Robolectric.buildActivity(GEx_2018_Qus_2.class).setup().get(), "Archibald Christie", "by joining the fight against illiteracy"));
        // Each of this page's two answers is worth 1.
        assertEquals("2/2 درجة", text(page, R.id.marks));
        // an empty answer to question 4 scores nothing
        page = grade(type(Robolectric.buildActivity(GEx_2018_Qus_2.class).setup().get(), "", "by joining the fight against illiteracy"));
        assertEquals("1/2 درجة", text(page, R.id.marks));
        // a right answer typed with a capital, as phone keyboards start a field, still scores
        page = grade(type(Robolectric.buildActivity(Ex_2006_Qus_2.class).setup().get(), "Expensive", "In Europe"));
        assertEquals("4/10 درجة", text(page, R.id.marks));
    }

    @Test
    public void verifyRevealsWhatGradingMarkedWrongAndKeepsWhatItMarkedRight() {
        launch();
        Activity page = grade(type(Robolectric.buildActivity(Ex_2014_Qus_1.class).setup().get(), "", "", "the white blood cells"));
        page.findViewById(R.id.verify).performClick();
        // The typed right answer is kept as it is, while the empty first field gets its model
        // answer.
        assertEquals("the white blood cells", text(page, R.id.etxt3));
        assertEquals("a lot of energy", text(page, R.id.etxt1));

        // graded wrong and rotated: verify still shows question 4's model answer
        ActivityController<Ex_2018_Qus_2> screen = Robolectric.buildActivity(Ex_2018_Qus_2.class).setup();
        grade(type(screen.get(), "in May", "her mother"));
        screen.recreate();
        screen.get().findViewById(R.id.verify).performClick();
        // The mark and the model answers outlive recreate, so verify on the new instance still
        // reveals them.
        assertEquals("The third of March 1887 the day she met her teacher Miss Sulivan", text(screen.get(), R.id.etxt1));
    }

    @Test
    public void aSecondStartWhileLoadingOpensThePassageOnce() throws Exception {
        app();
        Activity start = tap(Robolectric.buildActivity(CompreExams.class).setup().get(), R.id.btn2019, Ex_2019_Start.class);
        // This first Start tap is left unanswered; load then clears the gate and taps Start again.
        click(start, "ابدأ");
        open(load(start, "SH_q1"), Passage2019.class);
        // The queue is empty after the passage is opened, so both taps together started only one
        // passage.
        assertNull(shadowOf(start).getNextStartedActivity());
    }
}
