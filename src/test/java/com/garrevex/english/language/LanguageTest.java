/*
 * Drives the language section's papers, exercises and quizzes through their menus with the AppTest
 * helpers, after @Before has run Launch and drained its start of NewMain. rightAnswers grades a
 * separate probe copy of a page and reads the model answers that verify reveals. answer writes
 * those answers into the real page, spoiling a chosen number of them, grades it and returns the
 * marks text. assertMark then checks that the mark fell by exactly that number. Report and menu
 * tests read the percentages and per-page marks stored in the "LangExams" preferences.
 */
package com.garrevex.english.language;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.garrevex.english.AppTest;
import com.garrevex.english.R;
import com.garrevex.english.language.exams.LangExams;
import com.garrevex.english.language.exams.ex_2013.Ex_2013_Prefix;
import com.garrevex.english.language.exams.ex_2014.Ex_2014_Word;
import com.garrevex.english.language.exams.ex_2020.Ex_2020_Word;
import com.garrevex.english.language.exercises.Lang_Exercises;
import com.garrevex.english.language.exercises.prefix.pref_4.Pref_4_1;
import com.garrevex.english.language.exercises.presentsimple.PresentSimple_Dash;
import com.garrevex.english.language.exercises.presentsimple.exams_1.QuestionLibrary;
import com.garrevex.english.language.gazeera.GazeeraExams;
import com.garrevex.english.language.khartoum.ex_2013.Ex_2013_Suffix;
import com.garrevex.english.language.nkrd.ex_2020.Ex_NKRD_2020_Word;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The language section's jobs, from their menus: national papers (with the content stub server),
 * the Gezira and mock papers, the suffix exercises and the present-simple screens.
 */
public class LanguageTest extends AppTest {

    /**
     * The label the page's Next button, and the quiz's confirm button, shows once grading is done.
     */
    private static final String NEXT = "التالي";
    /**
     * Shared by the tests that advance page clocks by idling the main looper.
     */
    private final ShadowLooper looper = shadowOf(Looper.getMainLooper());
    /**
     * One file holds string percentages per paper (such as "LangEx2019"), integer marks per page
     * (such as "2004_Gram1") and the Gezira 2020 score.
     */
    private final SharedPreferences langExams = prefs("LangExams");

    @Before
    public void startApp() throws Exception {
        // Launch sets the menus' click sound and reg_main; it opens NewMain once the stub server
        // answers its version check, which is taken off the started-activity queue here.
        app();
    }

    @Test
    public void nationalPaperAllRight_fullMarksOnReportAndMenu_untilReset() throws Exception {
        LangExams menu = Robolectric.buildActivity(LangExams.class).setup().get();
        // The start screen is opened with whatever class it is, and "gram_1" is the field that
        // load waits on.
        Activity page = open(load(tap(menu, R.id.btn2019), "gram_1"));
        for (String name : new String[]{"Grammar_1", "Grammar_2", "Prefix", "Suffix", "Word"}) {
            // Checking each page's class catches a Next that skips or repeats a page.
            assertEquals("Ex_2019_" + name, page.getClass().getSimpleName());
            // No answer is spoiled, so the mark must equal its maximum.
            assertMark(answer(page, 0), 0);
            page = next(page);
        }
        assertEquals("Ex_2019_Report", page.getClass().getSimpleName());
        for (int row = 0; row < 4; row++) {
            // On every report row the score equals the maximum, as happens only when nothing was
            // lost.
            assertEquals(text(page, MARKS[row]), text(page, SCORES[row]));
        }
        assertEquals("100.0 %", text(page, R.id.percentage));
        assertEquals("100.0", langExams.getString("LangEx2019", null));

        LangExams back = tap(page, R.id.button);
        assertEquals("100.0 %", text(back, R.id.txt2019));
        assertEquals(R.drawable.buttonshapefullmark, background(back.findViewById(R.id.btn2019)));

        reset(back);
        assertEquals("0", langExams.getString("LangEx2019", null));
        assertEquals("0 %", text(back, R.id.txt2019));
        assertEquals(R.drawable.buttonshape, background(back.findViewById(R.id.btn2019)));
        LangExams again = Robolectric.buildActivity(LangExams.class).setup().get();
        // A menu built after the reset shows an empty score, where the menu that was reset showed
        // "0 %".
        assertEquals("", text(again, R.id.txt2019));
    }

    @Test
    public void nationalPaper2007AllRight_tenWordPageReachesFullMarkOnReportAndMenu() throws Exception {
        LangExams menu = Robolectric.buildActivity(LangExams.class).setup().get();
        Activity page = open(load(tap(menu, R.id.btn2007), "gram_1"));
        for (String name : new String[]{"Grammar_1", "Grammar_2", "Prefix", "Suffix", "Word"}) {
            assertEquals("Ex_2007_" + name, page.getClass().getSimpleName());
            assertMark(answer(page, 0), 0);
            page = next(page);
        }
        assertEquals("Ex_2007_Report", page.getClass().getSimpleName());
        // The report counts ten word marks, as many as the word page grades.
        assertEquals("10", text(page, R.id.scor4));
        assertEquals("100.0 %", text(page, R.id.percentage));
        assertEquals("100.0", langExams.getString("LangEx2007", null));

        LangExams back = tap(page, R.id.button);
        assertEquals("100.0 %", text(back, R.id.txt2007));
        assertTrue(fullMark(back, R.id.btn2007));
    }

    @Test
    public void timeOverGradesThePage_verifyRevealsAnswersOnlyAfterGrading() throws Exception {
        LangExams menu = Robolectric.buildActivity(LangExams.class).setup().get();
        Activity page = open(load(tap(menu, R.id.btn2004), "gram_1"));
        assertEquals("Ex_2004_Grammar_1", page.getClass().getSimpleName());
        // The probe is a separate instance, so reading its answers leaves this page's fields
        // untouched.
        Map<Integer, String> right = rightAnswers(page.getClass());
        EditText first = page.findViewById(R.id.etxt1);
        EditText third = page.findViewById(R.id.etxt3);
        first.setText("wrong");
        third.setText(right.get(R.id.etxt3));

        // Before grading, verify reveals nothing, so the wrong answer stays.
        page.findViewById(R.id.verify).performClick();
        assertEquals("wrong", first.getText().toString());

        // 300 seconds runs out the clock, which grades the page with the first field wrong and the
        // third right.
        looper.idleFor(Duration.ofSeconds(300));
        assertEquals("Time Over", text(page, R.id.txtcounter));
        assertEquals(NEXT, text(page, R.id.next));
        assertEquals("1/6 درجة", text(page, R.id.marks));
        assertEquals(0, langExams.getInt("2004_Gram1", -1));

        page.findViewById(R.id.verify).performClick();
        assertEquals(right.get(R.id.etxt1), first.getText().toString());
        // Verify after grading fills a wrong field with the model answer on yellow and marks a
        // right one green.
        assertEquals(Color.YELLOW, ((ColorDrawable) first.getBackground()).getColor());
        assertEquals(Color.GREEN, ((ColorDrawable) third.getBackground()).getColor());

        // rotated while the clock runs, the word page still grades when time is over
        ActivityController<Ex_2020_Word> word = Robolectric.buildActivity(Ex_2020_Word.class).setup();
        word.recreate();
        looper.idleFor(Duration.ofSeconds(300));
        assertEquals("Time Over", text(word.get(), R.id.txtcounter));
        // a clock stopped by a tap stays stopped after a rotation
        word = Robolectric.buildActivity(Ex_2020_Word.class).setup();
        word.get().findViewById(R.id.txtcounter).performClick();
        word.recreate();
        looper.idleFor(Duration.ofSeconds(300));
        assertNotEquals("Time Over", text(word.get(), R.id.txtcounter));
        // graded and shown its answers early, the NKRD word page has no clock left to grade it again
        Activity words = grade(Robolectric.buildActivity(Ex_NKRD_2020_Word.class).setup().get());
        words.findViewById(R.id.verify).performClick();
        looper.idleFor(Duration.ofSeconds(300));
        assertNotEquals("Time Over", text(words, R.id.txtcounter));
    }

    @Test
    public void aDroppedSuffixFillsItsBoxAndLeavesTheBaseWordBesideIt_andADroppedWordStaysInPlace() throws Exception {
        Activity page = Robolectric.buildActivity(Ex_2013_Suffix.class).setup().get();
        // The dragged view is passed as the drag's local state and dropped on the first box, which
        // takes its text.
        assertTrue(page.findViewById(R.id.tar1).dispatchDragEvent(drag(DragEvent.ACTION_DROP, page.findViewById(R.id.txt2))));
        assertEquals(text(page, R.id.txt2), text(page, R.id.tar1));
        // The base word stays beside the box after the drop.
        assertEquals("smoke", text(page, R.id.pref1));

        assertDropLeavesWordInPlace(Ex_2014_Word.class);
        assertDropLeavesWordInPlace(Ex_2013_Prefix.class);
        assertDropLeavesWordInPlace(Pref_4_1.class);
    }

    @Test
    public void gezeeraAndMockMenus_openTheirPapers_andShareTheGezira2020Score() throws Exception {
        // The Gezira 2020 paper's report stores its score beside the other 2020 mocks'.
        langExams.edit().putString("GLangEx2020", "75.0").apply();
        GazeeraExams gezira = Robolectric.buildActivity(GazeeraExams.class).setup().get();
        assertEquals("75.0 %", text(gezira, R.id.txt2020));
        Activity page = open(load(tap(gezira, R.id.btn2019), "gram_1"));
        // The full name is checked because the Gezira 2019 pages share their simple names with the
        // national paper's.
        assertEquals("com.garrevex.english.language.gazeera.ex_2019.Ex_2019_Grammar_1", page.getClass().getName());
        assertFalse(text(page, R.id.txt1_1).isEmpty());

        Mock2020 mocks = Robolectric.buildActivity(Mock2020.class).setup().get();
        // The mock menu shows the same Gezira score, in its own text view.
        assertEquals("75.0 %", text(mocks, R.id.txtgaz));
        page = open(load(tap(mocks, R.id.btnnorth), "gram_1"));
        assertEquals("Ex_Nor_2020_Grammar_1", page.getClass().getSimpleName());
        assertFalse(text(page, R.id.txt1_1).isEmpty());
    }

    @Test
    public void suffixSetAnsweredThroughToResult_shownOnMenu() {
        Lang_Exercises exercises = Robolectric.buildActivity(Lang_Exercises.class).setup().get();
        Activity menu = tap(exercises, R.id.suffix);
        Activity page = tap(menu, R.id.btnch3);
        // Only the first page has one answer spoiled.
        int[] wrong = {1, 0, 0};
        for (int i = 0; i < 3; i++) {
            assertEquals("suffix_3_" + (i + 1), page.getClass().getSimpleName());
            assertMark(answer(page, wrong[i]), wrong[i]);
            if (i < 2) {
                page = next(page);
            }
        }
        // The last page is only graded, and grading it shows the result dialog instead of a next
        // page.
        grade(page);
        Dialog result = ShadowDialog.getLatestDialog();
        // 14 of 15.
        assertEquals("93.0%", ((TextView) result.findViewById(R.id.res)).getText().toString());
        result.findViewById(R.id.btnback).performClick();
        // The dialog's back button starts the suffix menu, followed here from the last page's
        // queue.
        Activity back = open(page);
        assertEquals("93.0 %", text(back, R.id.txtch3));
    }

    @Test
    public void presentSimpleDash_opensClueScreens_andQuizGradesWhenTimeIsOver() {
        PresentSimple_Dash dash = Robolectric.buildActivity(PresentSimple_Dash.class).setup().get();
        assertEquals("Clue_1", tap(dash, R.id.btnch1).getClass().getSimpleName());
        assertEquals("Clue_2", tap(dash, R.id.btnch2).getClass().getSimpleName());
        Activity quiz = tap(dash, R.id.btnch3);
        EditText answer = quiz.findViewById(R.id.editText);
        String expected = QuestionLibrary.mCorrectAnswers[0];

        quiz.findViewById(R.id.verify).performClick();
        // Before the question is graded, verify fills in nothing.
        assertEquals("", answer.getText().toString());
        // 30 s per question; the last 10 s each tick with a warning sound.
        looper.idleFor(Duration.ofSeconds(31));
        assertEquals(NEXT, text(quiz, R.id.confirm));
        // The empty answer is marked red, and verify then shows the first of the library's correct
        // answers.
        assertEquals(Color.RED, ((ColorDrawable) answer.getBackground()).getColor());
        quiz.findViewById(R.id.verify).performClick();
        assertEquals(expected, answer.getText().toString());

        // Questions 2 to 4 left empty; the last one right, checked by time over, scores once.
        View confirm = quiz.findViewById(R.id.confirm);
        for (int n = 2; n <= 4; n++) {
            confirm.performClick();
            // For each question the first click leaves the previous one and the second grades this
            // one empty, so the loop ends on a graded question 4.
            confirm.performClick();
        }
        // This click moves on to question 5, the last one.
        confirm.performClick();
        answer.setText(QuestionLibrary.mCorrectAnswers[4]);
        looper.idleFor(Duration.ofSeconds(31));
        confirm.performClick();
        // One right answer out of five gives 20.0%.
        assertEquals("20.0%", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.res)).getText().toString());

        // leaving mid-question with the back button closes the quiz, so its countdown stops with it
        quiz = tap(dash, R.id.btnch3);
        assertEquals("PresentSimple_Dash", tap(quiz, R.id.back).getClass().getSimpleName());
        assertTrue(quiz.isFinishing());
    }

    /**
     * Both arrays are indexed by report row, so a score id and a maximum id at the same index
     * belong together.
     */
    private static final int[] SCORES = {R.id.scor1, R.id.scor2, R.id.scor3, R.id.scor4};
    private static final int[] MARKS = {R.id.marks1, R.id.marks2, R.id.marks3, R.id.marks4};

    /** The right answers of a page's fields, as the page reveals them with verify after grading. */
    private static Map<Integer, String> rightAnswers(Class<? extends Activity> page) {
        Activity probe = Robolectric.buildActivity(page).setup().get();
        // Verify reveals answers only after grading, so the probe is graded first.
        grade(probe).findViewById(R.id.verify).performClick();
        Map<Integer, String> answers = new LinkedHashMap<>();
        // Fields come back in layout order, keyed by id.
        for (EditText field : fields(probe.getWindow().getDecorView(), new LinkedHashMap<>()).values()) {
            answers.put(field.getId(), field.getText().toString());
        }
        return answers;
    }

    /** Fills the page's fields with their right answers, `wrong` of them spoiled, grades it and returns the mark. */
    private static String answer(Activity page, int wrong) {
        Map<Integer, String> right = rightAnswers(page.getClass());
        for (EditText field : fields(page.getWindow().getDecorView(), new LinkedHashMap<>()).values()) {
            String answer = right.get(field.getId());
            // A field whose model answer is empty stays empty and is not counted as spoiled; a
            // spoiled one gets an "x" appended. Each field id must be in the map, or
            // answer.isEmpty() throws.
            field.setText(wrong > 0 && !answer.isEmpty() ? answer + "x" : answer);
            if (!answer.isEmpty()) {
                wrong--;
            }
        }
        grade(page);
        // The Next label proves the page was graded before its mark is read.
        assertEquals(NEXT, text(page, R.id.next));
        return text(page, R.id.marks);
    }

    /** Checks a "got/max ..." mark lost exactly `wrong` points. */
    private static void assertMark(String mark, int wrong) {
        // Takes the first got/max pair, so "2/6 درجة" gives got 2 and max 6; with wrong = 1 it
        // must read 5 of 6.
        Matcher m = Pattern.compile("(\\d+)/(\\d+)").matcher(mark);
        assertTrue(mark, m.find());
        assertEquals(mark, Integer.parseInt(m.group(2)) - wrong, Integer.parseInt(m.group(1)));
    }

    private static Map<Integer, EditText> fields(View view, Map<Integer, EditText> found) {
        // Searches the whole view tree depth first, and views with the same id end up as one entry
        // in the map.
        if (view instanceof EditText) {
            found.put(view.getId(), (EditText) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                fields(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }
}
