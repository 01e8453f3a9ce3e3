/*
 * Runs a timed matching exercise in which six option labels are long-pressed and dragged onto six
 * editable targets, and each drop copies the label's text into the target it lands on. Prompts,
 * option texts and expected answers are read once in onCreate from static fields of
 * Gaz_TFA_2020_Start. A five-minute CountDownTimer runs alongside. Grading happens when the timer
 * finishes, or when the next button is pressed while its label is not yet "التالي"; grading
 * switches that label so the next press opens the report screen instead. Grading stores a 1 or 0
 * per target in the "TFAExams" preferences, sums them into the static total_drag and locks the
 * targets, after which verify can fill in the expected answers. The timer, marks text, button
 * label, colour flags and enabled states are saved and restored across recreation.
 */
package com.garrevex.english.literature.thingsfallapart.gazeera.ex_2020;

import android.content.ClipData;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.DragEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.gazeera.GThingExams;
import com.garrevex.english.literature.thingsfallapart.gazeera.GThingExams_Demo;

import java.util.Locale;

public class Gaz_TFA_2020_Drag extends AppCompatActivity {

    //Timer
    private static final long START_TIME_IN_MILLIS = 300000;
    /**
     * The live countdown. It is null until startTimer first runs, which is why each cancel call
     * checks for null first.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * True while the countdown should be ticking. It is cleared by a tap on the counter, by
     * grading from next, and by onFinish, and it is saved so onRestoreInstanceState knows whether
     * to restart the timer.
     */
    private boolean mTimerRunning;
    /**
     * Wall-clock time in ms at which the current countdown ends. It is set each time startTimer
     * runs and used after recreation to subtract the time that passed while the activity was gone.
     */
    private long mEndTime;

    /**
     * Remaining time shown by the counter. It begins at five minutes (300000 ms) and is
     * overwritten on each tick with the timer's remaining milliseconds.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    TextView txtcounter;
    private Button btnveriy;
    private Button btnexams;
    private Button btnnext;
    /**
     * Root layout whose background turns blue while a dragged label is over a target and returns
     * to white on exit or drop.
     */
    View main;
    /**
     * Score from the latest grading, from 0 to 6. Being static, it keeps its value after this
     * activity is gone.
     */
    public static int total_drag;
    TextView main1;
    TextView main2;
    TextView main3;
    TextView main4;
    TextView main5;
    TextView main6;
    TextView sec1;
    TextView sec2;
    TextView sec3;
    TextView sec4;
    TextView sec5;
    TextView sec6;
    /**
     * Shows the score as "n/6 درجة" after grading; its text is saved and restored with the
     * instance state.
     */
    private TextView marks;
    /**
     * Draggable option labels; a long press starts a drag that carries the label view itself.
     */
    TextView txt1;
    TextView txt2;
    TextView txt3;
    TextView txt4;
    TextView txt5;
    TextView txt6;
    /**
     * Drop targets. Their text is what grading compares against p1_ans to p6_ans, using exact
     * string equality.
     */
    EditText tar1;
    EditText tar2;
    EditText tar3;
    EditText tar4;
    EditText tar5;
    EditText tar6;

    /**
     * Enabled state of each target, captured when state is saved so that targets locked by grading
     * or verify stay locked after recreation.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    private boolean edit5;
    private boolean edit6;

    /**
     * Per-target outcome flags: calculate sets green or red for a match or mismatch, and verify
     * sets yellow when it overwrites a wrong target with the answer. They exist so
     * onRestoreInstanceState can repaint backgrounds, because view background colours are not part
     * of saved view state.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4;
    private boolean green5;
    private boolean green6 = false;
    private boolean yellow1;
    private boolean yellow2;
    private boolean yellow3;
    private boolean yellow4;
    private boolean yellow5;
    private boolean yellow6 = false;
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4;
    private boolean red5;
    private boolean red6 = false;


    /**
     * Expected text for each target; a target scores only if its text equals this string exactly.
     */
    String p1_ans;
    String p2_ans;
    String p3_ans;
    String p4_ans;
    String p5_ans;
    String p6_ans;

    /**
     * Prompt texts shown in sec1 to sec6.
     */
    String base_1;
    String base_2;
    String base_3;
    String base_4;
    String base_5;
    String base_6;
    /**
     * Texts shown in main1 to main6.
     */
    String drag_1;
    String drag_2;
    String drag_3;
    String drag_4;
    String drag_5;
    String drag_6;

    /**
     * Binds views, copies the exercise texts and answers from Gaz_TFA_2020_Start, shows them, and
     * wires the long-press and drag listeners. The timer is started here only on a fresh launch.
     * After recreation, the countdown is left to onRestoreInstanceState, which the framework calls
     * after onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drag_exam);
        btnnext = findViewById(R.id.next);
        btnexams = findViewById(R.id.exams);
        btnveriy = findViewById(R.id.verify);
        main = findViewById(R.id.mainlayout);
        // Must be assigned before updateCountDownText is called below, because that method writes
        // to it.
        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = findViewById(R.id.marks);

        txt1 = findViewById(R.id.txt1);
        txt2 = findViewById(R.id.txt2);
        txt3 = findViewById(R.id.txt3);
        txt4 = findViewById(R.id.txt4);
        txt5 = findViewById(R.id.txt5);
        txt6 = findViewById(R.id.txt6);

        tar1 = findViewById(R.id.tar1);
        tar2 = findViewById(R.id.tar2);
        tar3 = findViewById(R.id.tar3);
        tar4 = findViewById(R.id.tar4);
        tar5 = findViewById(R.id.tar5);
        tar6 = findViewById(R.id.tar6);

        main1 = findViewById(R.id.main1);
        main2 = findViewById(R.id.main2);
        main3 = findViewById(R.id.main3);
        main4 = findViewById(R.id.main4);
        main5 = findViewById(R.id.main5);
        main6 = findViewById(R.id.main6);

        sec1 = findViewById(R.id.sec1);
        sec2 = findViewById(R.id.sec2);
        sec3 = findViewById(R.id.sec3);
        sec4 = findViewById(R.id.sec4);
        sec5 = findViewById(R.id.sec5);
        sec6 = findViewById(R.id.sec6);


        base_1 = Gaz_TFA_2020_Start.Things_S1;
        base_2 = Gaz_TFA_2020_Start.Things_S2;
        base_3 = Gaz_TFA_2020_Start.Things_S3;
        base_4 = Gaz_TFA_2020_Start.Things_S4;
        base_5 = Gaz_TFA_2020_Start.Things_S5;
        base_6 = Gaz_TFA_2020_Start.Things_S6;


        drag_1 = Gaz_TFA_2020_Start.Things_a;
        drag_2 = Gaz_TFA_2020_Start.Things_b;
        drag_3 = Gaz_TFA_2020_Start.Things_c;
        drag_4 = Gaz_TFA_2020_Start.Things_d;
        drag_5 = Gaz_TFA_2020_Start.Things_e;
        drag_6 = Gaz_TFA_2020_Start.Things_f;


        // If an answer field were null, equals(null) returns false for every target, so that
        // target would always grade red.
        p1_ans = Gaz_TFA_2020_Start.p1_ans;
        p2_ans = Gaz_TFA_2020_Start.p2_ans;
        p3_ans = Gaz_TFA_2020_Start.p3_ans;
        p4_ans = Gaz_TFA_2020_Start.p4_ans;
        p5_ans = Gaz_TFA_2020_Start.p5_ans;
        p6_ans = Gaz_TFA_2020_Start.p6_ans;



        main1.setText(drag_1);
        main2.setText(drag_2);
        main3.setText(drag_3);
        main4.setText(drag_4);
        main5.setText(drag_5);
        main6.setText(drag_6);

        sec1.setText(base_1);
        sec2.setText(base_2);
        sec3.setText(base_3);
        sec4.setText(base_4);
        sec5.setText(base_5);
        sec6.setText(base_6);


        // Shows the starting 05:00 at once rather than waiting for the first tick.
        updateCountDownText();
        // Tapping the counter stops the countdown without grading. It stays stopped even across
        // recreation, because mTimerRunning is then saved as false, so grading waits for the next
        // button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        if (savedInstanceState == null) {
            startTimer();
        }
        // Options start drags on long press and targets accept drops; one listener instance serves
        // all six of each kind and tells the views apart by id.
        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);
        txt6.setOnLongClickListener(longClickListener);
        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);
        tar6.setOnDragListener(dragListener);

    }

    /**
     * A two-step button. The first press grades, stops the timer and relabels the button "التالي";
     * a press while it carries that label opens the report screen. The label itself is the state,
     * which is why it is saved and restored with the instance state.
     */
    public void next(View v) {
        if (btnnext.getText().toString().equals("التالي")) {
            startActivity(new Intent(getApplicationContext(), Gaz_TFA_2020_Report.class));
        } else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Opens the full exams list only when the "Register" preferences hold "ok" under reg_main. Any
     * other value, including the "0.0" default when the key is missing, opens the demo list.
     */
    public void toexams(View v) {
        SharedPreferences sp = getSharedPreferences("Register", MODE_PRIVATE);
        String reg = sp.getString("reg_main", "0.0");
        if (reg.equals("ok")) {
            startActivity(new Intent(getApplicationContext(), GThingExams.class));
        } else {
            startActivity(new Intent(getApplicationContext(), GThingExams_Demo.class));

        }
    }

    /**
     * Overwrites each target whose text differs from its answer with that answer, paints it yellow
     * and sets its yellow flag; targets already correct keep their grading colour. Example: if
     * tar2 holds a wrong option it becomes p2_ans on yellow, while tar1, graded green, is left
     * untouched. Scores were already stored by calculate, so revealing answers changes neither
     * total_drag nor the marks text.
     */
    public void verify(View v) {
        // Answers are revealed only after grading (label switched) or when the countdown reads
        // "Time Over". Before that, this method does nothing.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            if (!tar1.getText().toString().equals(p1_ans)) {
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(p1_ans);
                yellow1 = true;
            }
            if (!tar2.getText().toString().equals(p2_ans)) {
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(p2_ans);
                yellow2 = true;
            }
            if (!tar3.getText().toString().equals(p3_ans)) {
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(p3_ans);
                yellow3 = true;
            }
            if (!tar4.getText().toString().equals(p4_ans)) {
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(p4_ans);
                yellow4 = true;
            }
            if (!tar5.getText().toString().equals(p5_ans)) {
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(p5_ans);
                yellow5 = true;
            }
            if (!tar6.getText().toString().equals(p6_ans)) {
                tar6.setBackgroundColor(Color.YELLOW);
                tar6.setText(p6_ans);
                yellow6 = true;
            }
            // Targets are locked once answers are revealed.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
            tar6.setEnabled(false);
        }
    }

    /**
     * Grades all six targets by exact string match, paints each one green or red, and records 1 or
     * 0 per target under Gaz_TFA_2020_D1 to D6. It then reads the six keys back and sums them.
     * Reading back works because apply updates the in-memory preferences at once, before the disk
     * write. Example: four matches give 1+1+1+1+0+0 = 4, and marks shows "4/6 درجة". Each call
     * rewrites all six keys.
     */
    public void calculate() {
        SharedPreferences prefs = getSharedPreferences("TFAExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // Each pair of if blocks tests one condition and its negation, so exactly one of the pair
        // fires per target. Both halves must stay in step if the comparison changes.
        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("Gaz_TFA_2020_D1", 1);
            editor.apply();
            green1 = true;
        }
        if (!tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("Gaz_TFA_2020_D1", 0);
            editor.apply();
            red1 = true;
        }
        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("Gaz_TFA_2020_D2", 1);
            editor.apply();
            green2 = true;
        }
        if (!tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("Gaz_TFA_2020_D2", 0);
            editor.apply();
            red2 = true;
        }
        if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("Gaz_TFA_2020_D3", 1);
            editor.apply();
            green3 = true;
        }
        if (!tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("Gaz_TFA_2020_D3", 0);
            editor.apply();
            red3 = true;
        }
        if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("Gaz_TFA_2020_D4", 1);
            editor.apply();
            green4 = true;
        }
        if (!tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("Gaz_TFA_2020_D4", 0);
            editor.apply();
            red4 = true;
        }
        if (tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("Gaz_TFA_2020_D5", 1);
            editor.apply();
            green5 = true;
        }
        if (!tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("Gaz_TFA_2020_D5", 0);
            editor.apply();
            red5 = true;
        }
        if (tar6.getText().toString().equals(p6_ans)) {
            tar6.setBackgroundColor(Color.GREEN);
            editor.putInt("Gaz_TFA_2020_D6", 1);
            editor.apply();
            green6 = true;
        }
        if (!tar6.getText().toString().equals(p6_ans)) {
            tar6.setBackgroundColor(Color.RED);
            editor.putInt("Gaz_TFA_2020_D6", 0);
            editor.apply();
            red6 = true;
        }
        // The default of 0 never applies here, since every key was written just above.
        int e1 = prefs.getInt("Gaz_TFA_2020_D1", 0);
        int e2 = prefs.getInt("Gaz_TFA_2020_D2", 0);
        int e3 = prefs.getInt("Gaz_TFA_2020_D3", 0);
        int e4 = prefs.getInt("Gaz_TFA_2020_D4", 0);
        int e5 = prefs.getInt("Gaz_TFA_2020_D5", 0);
        int e6 = prefs.getInt("Gaz_TFA_2020_D6", 0);

        total_drag = e1 + e2 + e3 + e4 + e5 + e6;
        marks.setText(Integer.toString(total_drag) + "/6 درجة");

        // Locking the targets ends editing, and onSaveInstanceState records this through
        // isEnabled.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
        tar6.setEnabled(false);
    }

    /**
     * Starts a fresh countdown with one-second ticks from mTimeLeftInMillis and records its
     * wall-clock end. On finish it shows "Time Over", grades, and relabels the next button, so
     * expiry has the same effect as the first press of next. On recreation it is called on a new
     * instance, where mCountDownTimer is still null.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeps the field current so that a saved state or a later restart resumes from
                // here rather than from five minutes.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning = false;
                // "Time Over" is also the text verify checks before revealing answers, so the two
                // strings must match.
                mTextViewCountDown.setText("Time Over");

                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    private TextView mTextViewCountDown;

    /**
     * Formats mTimeLeftInMillis as mm:ss using integer division, which drops partial seconds.
     * Example: 61500 ms is 61 s, giving 01:01; 300000 ms gives 05:00; 999 ms gives 00:00.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Saves the timer state, target enabled flags, colour flags, marks text and next-button label.
     * The end time is saved alongside the remaining time so that a restore can account for the
     * time spent while the activity was being recreated.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();
        edit6 = tar6.isEnabled();


        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);

        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);
        outState.putBoolean("edit5", edit5);
        outState.putBoolean("edit6", edit6);

        outState.putBoolean("yellow1", yellow1);
        outState.putBoolean("yellow2", yellow2);
        outState.putBoolean("yellow3", yellow3);
        outState.putBoolean("yellow4", yellow4);
        outState.putBoolean("yellow5", yellow5);
        outState.putBoolean("yellow6", yellow6);
        outState.putBoolean("green1", green1);
        outState.putBoolean("green2", green2);
        outState.putBoolean("green3", green3);
        outState.putBoolean("green4", green4);
        outState.putBoolean("green5", green5);
        outState.putBoolean("green6", green6);
        outState.putBoolean("red1", red1);
        outState.putBoolean("red2", red2);
        outState.putBoolean("red3", red3);
        outState.putBoolean("red4", red4);
        outState.putBoolean("red5", red5);
        outState.putBoolean("red6", red6);


        outState.putLong("endTime", mEndTime);


        outState.putString("mark", marks.getText().toString());
        // The key "التالي" holds the button's current label, whichever label that is.
        outState.putString("التالي", btnnext.getText().toString());
    }

    /**
     * Runs after onCreate on recreation. Restores the labels and flags, repaints backgrounds from
     * the flags, restarts the countdown if it was running, and relocks targets that were disabled.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));


        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        yellow1 = savedInstanceState.getBoolean("yellow1");
        yellow2 = savedInstanceState.getBoolean("yellow2");
        yellow3 = savedInstanceState.getBoolean("yellow3");
        yellow4 = savedInstanceState.getBoolean("yellow4");
        yellow5 = savedInstanceState.getBoolean("yellow5");
        yellow6 = savedInstanceState.getBoolean("yellow6");
        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        green5 = savedInstanceState.getBoolean("green5");
        green6 = savedInstanceState.getBoolean("green6");
        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");
        red5 = savedInstanceState.getBoolean("red5");
        red6 = savedInstanceState.getBoolean("red6");


        // Later passes overwrite earlier ones, so a target flagged both red and yellow ends
        // yellow, and one flagged only red ends red. Example: a wrong target that was later
        // revealed has red1 and yellow1 set; it skips the first three checks and is painted yellow
        // by the last pass.
        if (yellow1 && !(red1)) {
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if (yellow2 && !(red2)) {
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if (yellow3 && !(red3)) {
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if (yellow4 && !(red4)) {
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if (yellow5 && !(red5)) {
            tar5.setBackgroundColor(Color.YELLOW);
        }
        if (yellow6 && !(red6)) {
            tar5.setBackgroundColor(Color.YELLOW);
        }
        if (green1) {
            tar1.setBackgroundColor(Color.GREEN);
        }
        if (green2) {
            tar2.setBackgroundColor(Color.GREEN);
        }
        if (green3) {
            tar3.setBackgroundColor(Color.GREEN);
        }
        if (green4) {
            tar4.setBackgroundColor(Color.GREEN);
        }
        if (green5) {
            tar5.setBackgroundColor(Color.GREEN);
        }
        if (green6) {
            tar6.setBackgroundColor(Color.GREEN);
        }
        if (red1 && !(yellow1)) {
            tar1.setBackgroundColor(Color.RED);
        }
        if (red2 && !(yellow2)) {
            tar2.setBackgroundColor(Color.RED);
        }
        if (red3 && !(yellow3)) {
            tar3.setBackgroundColor(Color.RED);
        }
        if (red4 && !(yellow4)) {
            tar4.setBackgroundColor(Color.RED);
        }
        if (red5 && !(yellow5)) {
            tar5.setBackgroundColor(Color.RED);
        }
        if (red6 && !(yellow6)) {
            tar6.setBackgroundColor(Color.RED);
        }


        if (red1 && (yellow1)) {
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if (red2 && (yellow2)) {
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if (red3 && (yellow3)) {
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if (red4 && (yellow4)) {
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if (red5 && (yellow5)) {
            tar5.setBackgroundColor(Color.YELLOW);
        }
        if (red6 && (yellow6)) {
            tar6.setBackgroundColor(Color.YELLOW);
        }
        // Displays the saved remaining time; if the timer restarts below, its ticks take over from
        // there.
        updateCountDownText();

        // Only a timer that was running is restarted, and its remaining time is recomputed from
        // the saved end time so that time passed during recreation is counted. Example: if the
        // saved end lies 90000 ms ahead of now, the timer resumes at 01:30. If the end has already
        // passed, the value is zero or negative.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();

        }
        // Only false flags are acted on; a target saved as enabled keeps whatever state onCreate
        // left it in.
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        edit6 = savedInstanceState.getBoolean("edit6");
        if (edit1 == false) {
            tar1.setEnabled(false);
        }
        if (edit2 == false) {
            tar2.setEnabled(false);
        }
        if (edit3 == false) {
            tar3.setEnabled(false);
        }
        if (edit4 == false) {
            tar4.setEnabled(false);
        }
        if (edit5 == false) {
            tar5.setEnabled(false);
        }
        if (edit6 == false) {
            tar6.setEnabled(false);
        }
    }

    /**
     * Starts a system drag for the pressed option label. The label view is passed as local state
     * so the drop handler can tell which option was dragged. Returning true consumes the long
     * press.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            ClipData dragData = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(dragData, shadowBuilder, v, 0);
            return true;
        }
    };
    /**
     * Shared by all six targets. It highlights the root layout while a label hovers over a target
     * and, on drop, copies the dragged label's text into that target, replacing whatever it held.
     * Options are not used up, so dropping the same option on two targets fills both.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            View draggingView = (View) event.getLocalState();

            switch (event.getAction()) {
                case DragEvent.ACTION_DRAG_STARTED:
                    break;
                case DragEvent.ACTION_DRAG_ENTERED:
                    // The whole root layout is recoloured, not just the target under the drag.
                    main.setBackgroundColor(Color.BLUE);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    // copy the dragged option's text into the target it was dropped on
                    if (draggingView.getId() == R.id.txt1) {
                        if (v.getId() == R.id.tar1) {
                            tar1.setText(txt1.getText());
                        }
                        if (v.getId() == R.id.tar2) {
                            tar2.setText(txt1.getText());
                        }
                        if (v.getId() == R.id.tar3) {
                            tar3.setText(txt1.getText());
                        }
                        if (v.getId() == R.id.tar4) {
                            tar4.setText(txt1.getText());
                        }
                        if (v.getId() == R.id.tar5) {
                            tar5.setText(txt1.getText());
                        }
                        if (v.getId() == R.id.tar6) {
                            tar6.setText(txt1.getText());
                        }
                        draggingView.animate().x(draggingView.getX()).y(draggingView.getY()).setDuration(700).start();
                    }
                    if (draggingView.getId() == R.id.txt2) {
                        if (v.getId() == R.id.tar1) {
                            tar1.setText(txt2.getText());
                        }
                        if (v.getId() == R.id.tar2) {
                            tar2.setText(txt2.getText());
                        }
                        if (v.getId() == R.id.tar3) {
                            tar3.setText(txt2.getText());
                        }
                        if (v.getId() == R.id.tar4) {
                            tar4.setText(txt2.getText());
                        }
                        if (v.getId() == R.id.tar5) {
                            tar5.setText(txt2.getText());
                        }
                        if (v.getId() == R.id.tar6) {
                            tar6.setText(txt2.getText());
                        }
                        draggingView.animate().x(draggingView.getX()).y(draggingView.getY()).setDuration(700).start();
                    }
                    if (draggingView.getId() == R.id.txt3) {
                        if (v.getId() == R.id.tar1) {
                            tar1.setText(txt3.getText());
                        }
                        if (v.getId() == R.id.tar2) {
                            tar2.setText(txt3.getText());
                        }
                        if (v.getId() == R.id.tar3) {
                            tar3.setText(txt3.getText());
                        }
                        if (v.getId() == R.id.tar4) {
                            tar4.setText(txt3.getText());
                        }
                        if (v.getId() == R.id.tar5) {
                            tar5.setText(txt3.getText());
                        }
                        if (v.getId() == R.id.tar6) {
                            tar6.setText(txt3.getText());
                        }
                        draggingView.animate().x(draggingView.getX()).y(draggingView.getY()).setDuration(700).start();
                    }
                    if (draggingView.getId() == R.id.txt4) {
                        if (v.getId() == R.id.tar1) {
                            tar1.setText(txt4.getText());
                        }
                        if (v.getId() == R.id.tar2) {
                            tar2.setText(txt4.getText());
                        }
                        if (v.getId() == R.id.tar3) {
                            tar3.setText(txt4.getText());
                        }
                        if (v.getId() == R.id.tar4) {
                            tar4.setText(txt4.getText());
                        }
                        if (v.getId() == R.id.tar5) {
                            tar5.setText(txt4.getText());
                        }
                        if (v.getId() == R.id.tar6) {
                            tar6.setText(txt4.getText());
                        }
                        draggingView.animate().x(draggingView.getX()).y(draggingView.getY()).setDuration(700).start();
                    }
                    if (draggingView.getId() == R.id.txt5) {
                        if (v.getId() == R.id.tar1) {
                            tar1.setText(txt5.getText());
                        }
                        if (v.getId() == R.id.tar2) {
                            tar2.setText(txt5.getText());
                        }
                        if (v.getId() == R.id.tar3) {
                            tar3.setText(txt5.getText());
                        }
                        if (v.getId() == R.id.tar4) {
                            tar4.setText(txt5.getText());
                        }
                        if (v.getId() == R.id.tar5) {
                            tar5.setText(txt5.getText());
                        }
                        if (v.getId() == R.id.tar6) {
                            tar6.setText(txt5.getText());
                        }
                        draggingView.animate().x(draggingView.getX()).y(draggingView.getY()).setDuration(700).start();
                    }
                    if (draggingView.getId() == R.id.txt6) {
                        if (v.getId() == R.id.tar1) {
                            tar1.setText(txt6.getText());
                        }
                        if (v.getId() == R.id.tar2) {
                            tar2.setText(txt6.getText());
                        }
                        if (v.getId() == R.id.tar3) {
                            tar3.setText(txt6.getText());
                        }
                        if (v.getId() == R.id.tar4) {
                            tar4.setText(txt6.getText());
                        }
                        if (v.getId() == R.id.tar5) {
                            tar5.setText(txt6.getText());
                        }
                        if (v.getId() == R.id.tar6) {
                            tar6.setText(txt6.getText());
                        }
                        draggingView.animate().x(draggingView.getX()).y(draggingView.getY()).setDuration(700).start();
                    }
                    break;
                case DragEvent.ACTION_DRAG_ENDED:
                    break;
                default:
            }
            // Returning true for every action of a label drag, including DRAG_STARTED, keeps the
            // targets registered for the rest of the drag, so they receive ENTERED, EXITED and
            // DROP.
            return true;
        }
    };

    /**
     * Cancels the countdown so its ticks and onFinish, which grades and writes preferences, do not
     * run against a destroyed activity. After recreation, the countdown continues from the saved
     * end time instead.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
