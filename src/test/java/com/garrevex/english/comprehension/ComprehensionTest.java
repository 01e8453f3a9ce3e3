package com.garrevex.english.comprehension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.garrevex.english.AppTest;
import com.garrevex.english.R;
import com.garrevex.english.access.Launch;
import com.garrevex.english.comprehension.exams.CompreExams;
import com.garrevex.english.comprehension.exams.ex_2019.Ex_2019_Qus_1;
import com.garrevex.english.comprehension.exams.ex_2019.Ex_2019_Qus_2;
import com.garrevex.english.comprehension.exams.ex_2019.Ex_2019_Report;
import com.garrevex.english.comprehension.exams.ex_2019.Ex_2019_Start;
import com.garrevex.english.comprehension.exams.ex_2019.Ex_2019_TF_1;
import com.garrevex.english.comprehension.exams.ex_2019.Passage2019;
import com.garrevex.english.comprehension.gazeera.GCompreExams;
import com.garrevex.english.comprehension.gazeera.ex_2018.GEx_2018_Qus_1;
import com.garrevex.english.comprehension.gazeera.ex_2018.GEx_2018_Start;
import com.garrevex.english.comprehension.gazeera.ex_2018.GEx_2018_TF_1;
import com.garrevex.english.comprehension.gazeera.ex_2018.GPassage2018;
import com.garrevex.english.comprehension.nkrd.ex_2020.NKRD_Compr_2020_Qus_1;
import com.garrevex.english.comprehension.nkrd.ex_2020.NKRD_Compr_2020_Start;
import com.garrevex.english.comprehension.nkrd.ex_2020.NKRD_Passage_2020;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;

/** Comprehension papers from their menus, against the stubs/ content server. */
public class ComprehensionTest extends AppTest {

    @Test
    public void nationalPaperAnsweredToTheReportShowsItsPercentageOnTheMenu() throws Exception {
        launch();
        CompreExams menu = Robolectric.buildActivity(CompreExams.class).setup().get();
        menu.findViewById(R.id.btn2019).performClick();
        Passage2019 passage = open(load(open(menu, Ex_2019_Start.class)), Passage2019.class);
        assertEquals(passage.getString(R.string.compre_2019), text(passage, R.id.fullscreen_content));

        passage.findViewById(R.id.next).performClick();
        Activity page = open(passage, Ex_2019_Qus_1.class);
        type(page, "1968", "Blacks", "few");
        page.findViewById(R.id.next).performClick();
        assertEquals("2/3 درجة", text(page, R.id.marks));
        page = next(page, Ex_2019_Qus_2.class);
        type(page, "boycott", "give");
        page = next(grade(page), Ex_2019_TF_1.class);
        check(page, R.id.rbtn1, R.id.rbtn4, R.id.rbtn5);
        String mc = Ex_2019_Start.class.getPackage().getName() + ".Ex_2019_Mc_";
        page = next(grade(page), Class.forName(mc + 1));
        // the right option of Mc_1..6, then a wrong one on Mc_7
        int[] options = {R.id.rbtn1, R.id.rbtn4, R.id.rbtn2, R.id.rbtn3, R.id.rbtn1, R.id.rbtn3, R.id.rbtn1};
        for (int n = 1; n <= 7; n++) {
            check(page, options[n - 1]);
            page = next(grade(page), n < 7 ? Class.forName(mc + (n + 1)) : Ex_2019_Report.class);
        }

        // questions 4 of 5, multiple choice 12 of 14, true/false 6 of 6: 22 of 25
        assertEquals("4", text(page, R.id.scor1));
        assertEquals("12", text(page, R.id.scor2));
        assertEquals("6", text(page, R.id.scor3));
        assertEquals("88.0 %", text(page, R.id.percentage));
        page.findViewById(R.id.button).performClick();
        assertEquals("88.0 %", text(open(page, CompreExams.class), R.id.txt2019));
    }

    @Test
    public void menuMarksFullMarksAndResetClearsTheScores() {
        prefs().edit().putString("ComprEx2019", "100.0").putString("ComprEx2018", "76.0").apply();
        launch();
        CompreExams menu = Robolectric.buildActivity(CompreExams.class).setup().get();
        assertEquals("100.0 %", text(menu, R.id.txt2019));
        assertEquals(colour(menu, R.drawable.buttonshapefullmark), colour(menu.findViewById(R.id.btn2019)));
        assertEquals(colour(menu, R.drawable.buttonshape), colour(menu.findViewById(R.id.btn2018)));

        click(menu.getWindow().getDecorView(), "إعادة");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0", prefs().getString("ComprEx2019", null));
        assertEquals("0", prefs().getString("ComprEx2018", null));
        assertEquals("0 %", text(menu, R.id.txt2019));
        assertEquals(colour(menu, R.drawable.buttonshape), colour(menu.findViewById(R.id.btn2019)));
    }

    @Test
    public void geziraPaperTimeOverGradesThePageAndThenVerifyShowsTheAnswers() throws Exception {
        launch();
        GCompreExams menu = Robolectric.buildActivity(GCompreExams.class).setup().get();
        menu.findViewById(R.id.btn2018).performClick();
        GPassage2018 passage = open(load(open(menu, GEx_2018_Start.class)), GPassage2018.class);
        assertEquals(passage.getString(R.string.gazcompre_2018), text(passage, R.id.fullscreen_content));

        passage.findViewById(R.id.next).performClick();
        Activity page = open(passage, GEx_2018_Qus_1.class);
        type(page, "in Cornwall", "1976", "");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(541));
        assertEquals("Time Over", text(page, R.id.txtcounter));
        assertEquals("2/6 درجة", text(page, R.id.marks));
        assertFalse(page.findViewById(R.id.etxt1).isEnabled());

        page.findViewById(R.id.verify).performClick();
        assertEquals("Torquay in the South of England", text(page, R.id.etxt1));
        assertEquals("1976", text(page, R.id.etxt2));
        assertEquals("British", text(page, R.id.etxt3));
        next(page, GEx_2018_TF_1.class);
    }

    @Test
    public void mockPaperPassageDialogOpensAndClosesAndVerifyWaitsForGrading() throws Exception {
        launch();
        Mock2020_Compre menu = Robolectric.buildActivity(Mock2020_Compre.class).setup().get();
        menu.findViewById(R.id.btnnkrd).performClick();
        NKRD_Passage_2020 passage = open(load(open(menu, NKRD_Compr_2020_Start.class)), NKRD_Passage_2020.class);
        assertEquals(passage.getString(R.string.NKRD_comprehension_2020), text(passage, R.id.fullscreen_content));

        passage.findViewById(R.id.next).performClick();
        Activity page = open(passage, NKRD_Compr_2020_Qus_1.class);
        page.findViewById(R.id.exe).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        click(dialog.getWindow().getDecorView(), "إغلاق");
        assertFalse(dialog.isShowing());

        type(page, "for energy", "", "overweight and tooth decay");
        page.findViewById(R.id.verify).performClick();
        assertEquals("for energy", text(page, R.id.etxt1));
        page.findViewById(R.id.next).performClick();
        assertEquals("2/6 درجة", text(page, R.id.marks));
        page.findViewById(R.id.verify).performClick();
        assertEquals("for energy, growth, repairing the body and keeping it healthy", text(page, R.id.etxt1));
        assertEquals("overweight and tooth decay", text(page, R.id.etxt3));
    }

    @Test
    public void mockMenuSendsAnUnregisteredUserToTheDemoMenu() {
        Mock2020_Compre menu = Robolectric.buildActivity(Mock2020_Compre.class).setup().get();
        open(menu, Mock2020_Compre_Demo.class);
    }

    /** Taps Start on a paper's loader, waits for the stubs/ server's answer, then lets the loading time pass. */
    private static Activity load(Activity start) throws Exception {
        click(start.getWindow().getDecorView(), "ابدأ");
        Field loaded = start.getClass().getDeclaredField("SH_q1");
        loaded.setAccessible(true);
        for (int i = 0; i < 200 && loaded.get(null) == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("no answer from the stubs/ server", loaded.get(null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Launch.START_TIME));
        return start;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Activity from, Class<?> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(type.getSimpleName() + " not started", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return (T) Robolectric.buildActivity((Class<T>) type, next).setup().get();
    }

    /** The first Next grades the page. */
    private static Activity grade(Activity page) {
        page.findViewById(R.id.next).performClick();
        return page;
    }

    /** The second Next opens the following page. */
    private static Activity next(Activity page, Class<?> type) {
        page.findViewById(R.id.next).performClick();
        return open(page, type);
    }

    private static void type(Activity page, String... answers) {
        int[] fields = {R.id.etxt1, R.id.etxt2, R.id.etxt3};
        for (int i = 0; i < answers.length; i++) ((EditText) page.findViewById(fields[i])).setText(answers[i]);
    }

    private static void check(Activity page, int... options) {
        for (int option : options) ((RadioButton) page.findViewById(option)).setChecked(true);
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static void click(View root, String label) {
        View button = find(root, label);
        assertNotNull(label, button);
        assertTrue(button.performClick());
    }

    private static View find(View view, String label) {
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static int colour(View button) {
        return ((GradientDrawable) button.getBackground()).getColor().getDefaultColor();
    }

    private static int colour(Activity activity, int drawable) {
        return ((GradientDrawable) activity.getDrawable(drawable)).getColor().getDefaultColor();
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("CompreExams", 0);
    }
}
