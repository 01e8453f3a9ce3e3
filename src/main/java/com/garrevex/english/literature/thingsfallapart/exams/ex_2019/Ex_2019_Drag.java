/*
 * Runs a timed matching exercise with six draggable labels and six answer fields, grading it once
 * and then optionally revealing the answers. onCreate loads the prompts and answers from
 * Ex_2019_Start's static fields, fills the text views, starts a five-minute countdown and wires
 * long-click drags from the labels to the fields. A drop copies the label's text into the field it
 * lands on. Grading happens in calculate(), either from the first press of next() or when the
 * timer finishes. It colours each field, stores a 0 or 1 per field in shared preferences and sums
 * them into total_drag. The label of the next button marks whether grading has happened, and it is
 * saved and restored across recreation together with the colour flags, the enabled flags and the
 * timer end time.
 */
package com.garrevex.english.literature.thingsfallapart.exams.ex_2019;

import android.content.ClipData;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.DragEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.ThingsFallApart;
import com.garrevex.english.literature.thingsfallapart.exams.ThingExams;
import com.garrevex.english.literature.thingsfallapart.exams.ThingsExamDemo;

import java.util.Locale;

/**
 * Activity whose state lives in the widgets and in parallel per-field boolean flags, so every
 * change to one field must be repeated for fields 1 to 6.
 */
public class Ex_2019_Drag extends AppCompatActivity {
    /**
     * txt1..txt6 are the drag sources, main1..main6 and sec1..sec6 display the loaded prompt
     * texts, and txtcounter is not assigned here (the countdown uses mTextViewCountDown).
     */
    TextView txt1, txt2, txt3, txt4, txt5, txt6, sec1, sec2, sec3, sec4, sec5, sec6, main1, main2, main3, main4, main5, main6, txtcounter;
    /**
     * Drop targets whose text is compared against p1_ans..p6_ans when grading and revealing.
     */
    EditText tar1, tar2, tar3, tar4, tar5, tar6;
    View main;
    /**
     * base_n and drag_n are copied from Ex_2019_Start in onCreate for display, and pN_ans is the
     * expected text for field tarN.
     */
    String base_1, base_2, base_3, base_4, base_5, base_6, drag_1, drag_2, drag_3, drag_4, drag_5, drag_6, p1_ans, p2_ans, p3_ans, p4_ans, p5_ans, p6_ans;
    /**
     * Per-field colour flags: green and red are set by calculate(), yellow by verify(). They are
     * kept so onRestoreInstanceState can repaint backgrounds after recreation.
     */
    private boolean yellow1, yellow2, yellow3, yellow4, yellow5, yellow6, red1, red2, red3, red4, red5, red6, green1, green2, green3, green4, green5, green6;
    /**
     * Snapshot of each field's enabled state, written in onSaveInstanceState and read back in
     * onRestoreInstanceState.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, edit6;
    /**
     * Sum of the six stored 0/1 scores from the last calculate() call. It is static, so the value
     * is shared by all instances of this class rather than held per activity.
     */
    public static int total_drag;
    private Button btnnext, btnexams, btnveriy;

    private TextView mTextViewCountDown;
    private TextView marks;
    private CountDownTimer mCountDownTimer;
    /**
     * True while a CountDownTimer is counting. It is saved so that a recreated activity knows
     * whether to restart the countdown.
     */
    private boolean mTimerRunning;
    /**
     * Wall-clock time in milliseconds at which the countdown should end. It lets a restored
     * activity deduct the time that passed while it was being recreated.
     */
    private long mEndTime;
    /**
     * 300000 ms is five minutes, shown as 05:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    /**
     * Remaining time, updated on every tick and used as the duration whenever startTimer() builds
     * a new timer.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drag_exam);
        btnnext = findViewById(R.id.next);
        btnexams = findViewById(R.id.exams);
        btnveriy = findViewById(R.id.verify);
        // FLAG_SECURE stops the window content from appearing in screenshots and on non-secure
        // displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        main = findViewById(R.id.mainlayout);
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

        // The prompts and answers are read from Ex_2019_Start's static fields, so they must
        // already be set before this activity is created.
        base_1 = Ex_2019_Start.Things_S1;
        base_2 = Ex_2019_Start.Things_S2;
        base_3 = Ex_2019_Start.Things_S3;
        base_4 = Ex_2019_Start.Things_S4;
        base_5 = Ex_2019_Start.Things_S5;
        base_6 = Ex_2019_Start.Things_S6;

        drag_1 = Ex_2019_Start.Things_a;
        drag_2 = Ex_2019_Start.Things_b;
        drag_3 = Ex_2019_Start.Things_c;
        drag_4 = Ex_2019_Start.Things_d;
        drag_5 = Ex_2019_Start.Things_e;
        drag_6 = Ex_2019_Start.Things_f;

        p1_ans = Ex_2019_Start.p1_ans;
        p2_ans = Ex_2019_Start.p2_ans;
        p3_ans = Ex_2019_Start.p3_ans;
        p4_ans = Ex_2019_Start.p4_ans;
        p5_ans = Ex_2019_Start.p5_ans;
        p6_ans = Ex_2019_Start.p6_ans;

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

        // Shows 05:00 immediately, instead of waiting up to one second for the first tick.
        updateCountDownText();
        // Tapping the countdown text cancels the timer without grading, so onFinish will not run
        // and grading is then left to next().
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // The timer starts only on a fresh launch. After recreation, onRestoreInstanceState
        // restarts it from the saved end time instead.
        if (savedInstanceState == null) {
            startTimer();
        }


        // Long-pressing a label starts a drag that carries the label view itself as local state.
        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);
        txt6.setOnLongClickListener(longClickListener);

        // All six fields share one listener, which uses the target's id to decide which field
        // receives the text.
        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);
        tar6.setOnDragListener(dragListener);

    }

    /**
     * Two-step button: the first press grades and stops the timer, and later presses open the
     * report. The button's label is the only record of which step applies.
     */
    public void next(View view) {
        // Until grading, the label differs from the post-grading text. onFinish sets the same
        // text, so after a timeout the next press goes straight to the report.
        if (!btnnext.getText().toString().equals("التالي")) {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        } else {
            // Ex_2019_Report is opened without extras, so it can only see results through shared
            // state such as total_drag or the stored preferences.
            startActivity(new Intent(Ex_2019_Drag.this, Ex_2019_Report.class));
        }
    }

    /**
     * Chooses between the full exam list and the demo list by comparing the static
     * ThingsFallApart.reg_TFA with "GoToMain".
     */
    public void toexams(View view) {
        if (ThingsFallApart.reg_TFA.equals("GoToMain")) {
            startActivity(new Intent(Ex_2019_Drag.this, ThingExams.class));
        } else {
            startActivity(new Intent(Ex_2019_Drag.this, ThingsExamDemo.class));
        }
    }

    /**
     * Reveals the expected answers, overwriting each wrong field with its answer and painting it
     * yellow, but only after grading has happened.
     */
    public void verify(View view) {
        // Grading is detected through either the next button's post-grading label or the "Time
        // Over" text written by onFinish.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            // A field whose text already matches keeps its green background and its yellow flag
            // stays false.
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
            // Fields are disabled only when the reveal condition is true, so pressing verify before
            // grading does not end editing.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
            tar6.setEnabled(false);
        }
    }

    /**
     * Grades all six fields. Each field gets exactly one of the two branches, because the second
     * test is the negation of the first.
     */
    public void calculate() {
        // Scores go to the private "ThingsExams" file under keys EX2019_D1..EX2019_D6, overwriting
        // any earlier attempt at this exam.
        SharedPreferences sharedPreferences = getSharedPreferences("ThingsExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The comparison is exact and case-sensitive. A field left empty or filled with the wrong
        // label scores 0.
        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("EX2019_D1", 1);
            editor.apply();
            green1 = true;
        }
        if (!tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("EX2019_D1", 0);
            editor.apply();
            red1 = true;
        }
        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("EX2019_D2", 1);
            editor.apply();
            green2 = true;
        }
        if (!tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("EX2019_D2", 0);
            editor.apply();
            red2 = true;
        }
        if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("EX2019_D3", 1);
            editor.apply();
            green3 = true;
        }
        if (!tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("EX2019_D3", 0);
            editor.apply();
            red3 = true;
        }
        if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("EX2019_D4", 1);
            editor.apply();
            green4 = true;
        }
        if (!tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("EX2019_D4", 0);
            editor.apply();
            red4 = true;
        }
        if (tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("EX2019_D5", 1);
            editor.apply();
            green5 = true;
        }
        if (!tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("EX2019_D5", 0);
            editor.apply();
            red5 = true;
        }
        if (tar6.getText().toString().equals(p6_ans)) {
            tar6.setBackgroundColor(Color.GREEN);
            editor.putInt("EX2019_D6", 1);
            editor.apply();
            green6 = true;
        }
        if (!tar6.getText().toString().equals(p6_ans)) {
            tar6.setBackgroundColor(Color.RED);
            editor.putInt("EX2019_D6", 0);
            editor.apply();
            red6 = true;
        }
        // apply() updates the in-memory preferences at once, so these reads see the values just
        // written. For example, fields 1, 2 and 4 correct gives 1+1+0+1+0+0 = 3.
        total_drag = (sharedPreferences.getInt("EX2019_D1", 0) + sharedPreferences.getInt("EX2019_D2", 0) + sharedPreferences.getInt("EX2019_D3", 0) + sharedPreferences.getInt("EX2019_D4", 0) + sharedPreferences.getInt("EX2019_D5", 0) + sharedPreferences.getInt("EX2019_D6", 0));
        // The mark is shown as the total over 6 followed by a suffix word, and this text is what
        // onSaveInstanceState stores as "mark".
        marks.setText(Integer.toString(total_drag) + "/6" + " درجة");
        // Disabling the fields blocks further typing, and verify() later relies on this graded
        // state.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
        tar6.setEnabled(false);


    }


    /**
     * Begins a system drag from the pressed label. Returning true marks the long click as
     * consumed.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {

            View.DragShadowBuilder dragShadowBuilder = new View.DragShadowBuilder(v);
            // The clip data is empty and the label view is passed as local state, so the drop
            // handler identifies the source through getLocalState() rather than the clip.
            v.startDrag(ClipData.newPlainText("", ""), dragShadowBuilder, v, 0);

            return true;
        }
    };

    /**
     * Every action of a label drag returns true, including ACTION_DRAG_STARTED. Returning false
     * there would stop this target from receiving the later enter, exit and drop events for that
     * drag.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            // Every drag event in the activity reaches each of the six fields, since they share
            // this listener.
            switch (event.getAction()) {
                case DragEvent.ACTION_DRAG_STARTED:

                    break;
                // Entering or leaving any target recolours the whole main layout, not the
                // individual field, and a drop resets it to white.
                case DragEvent.ACTION_DRAG_ENTERED:

                    main.setBackgroundColor(Color.BLUE);

                    break;
                case DragEvent.ACTION_DRAG_EXITED:

                    main.setBackgroundColor(Color.WHITE);

                    break;
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);

                    // Drags from the long-click listener pass a View as local state. Other drags,
                    // such as text dragged out of a target, are left to the target's own handling.
                    if (!(event.getLocalState() instanceof View)) {
                        return false;
                    }
                    // The id of this source view selects which label's text to copy, and the id of
                    // v selects which field receives it.
                    View view = (View) event.getLocalState();

                    // Example: dragging txt3 onto tar5 skips every block except the txt3 one, and
                    // inside it only the tar5 test matches, so tar5 gets txt3's text.
                    if (view.getId() == R.id.txt1) {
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

                        // Animates the label to its own current coordinates over 700 ms, so the
                        // label stays where it is and remains available for another drag.
                        view.animate()
                                .x(view.getX())
                                .y(view.getY())
                                .setDuration(700)
                                .start();
                    }
                    if (view.getId() == R.id.txt2) {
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

                        view.animate()
                                .x(view.getX())
                                .y(view.getY())
                                .setDuration(700)
                                .start();
                    }
                    if (view.getId() == R.id.txt3) {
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

                        view.animate()
                                .x(view.getX())
                                .y(view.getY())
                                .setDuration(700)
                                .start();
                    }
                    if (view.getId() == R.id.txt4) {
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

                        view.animate()
                                .x(view.getX())
                                .y(view.getY())
                                .setDuration(700)
                                .start();
                    }
                    if (view.getId() == R.id.txt5) {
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

                        view.animate()
                                .x(view.getX())
                                .y(view.getY())
                                .setDuration(700)
                                .start();
                    }
                    if (view.getId() == R.id.txt6) {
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

                        view.animate()
                                .x(view.getX())
                                .y(view.getY())
                                .setDuration(700)
                                .start();
                    }


                    // Only ACTION_DROP copies text. A drop with non-View local state returns false
                    // before this point.
                    break;
            }
            return true;
        }
    };


    /**
     * Builds a fresh CountDownTimer from mTimeLeftInMillis, ticking every second, and records the
     * matching end time for later restoration.
     */
    private void startTimer() {
        // The end time must be computed from the same remaining value that the timer is built
        // with, or a restored countdown would drift.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeps the remaining time current, so that a save between ticks stores an
                // up-to-date value.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();

            }

            @Override
            public void onFinish() {
                // On timeout, the "Time Over" text is what verify() checks, and calculate() grades
                // whatever has been entered so far.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                // Setting the post-grading label makes the next press of next() open the report
                // instead of grading again.
                btnnext.setText("التالي");


            }
        }.start();


    }

    /**
     * Formats the remaining time as minutes and seconds with integer division. For example, 61500
     * ms becomes 61 s and is shown as 01:01.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        // Both values are padded to two digits, so 5 minutes and 0 seconds shows as 05:00.
        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The enabled state is read from the widgets at save time, which captures the disabling
        // done by calculate() and verify().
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


        // Backgrounds are carried as flags because colours set with setBackgroundColor are
        // repainted from these values on restore.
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
        // The mark and the button label are saved as plain text. The label carries the graded or
        // ungraded state that next() and verify() test.
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());


    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
     marks.setText(savedInstanceState.getString("mark"));
     // Restoring the label matters because next() and verify() decide their behaviour from this
     // text.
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
        // The colour checks run in sequence and later matches overwrite earlier ones, so a field
        // both graded wrong and revealed ends yellow, not red.
        if (yellow1 && !red1) {
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if (yellow2 && !red2) {
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if (yellow3 && !red3) {
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if (yellow4 && !red4) {
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if (yellow5 && !red5) {
            tar5.setBackgroundColor(Color.YELLOW);
        }
        if (yellow6 && !red6) {
            tar5.setBackgroundColor(Color.YELLOW);
        }
        // A correctly graded field is never revealed by verify(), so green cannot be overwritten
        // by the yellow checks that follow.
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
        // A red field that was never revealed stays red.
        if (red1 && !yellow1) {
            tar1.setBackgroundColor(Color.RED);
        }
        if (red2 && !yellow2) {
            tar2.setBackgroundColor(Color.RED);
        }
        if (red3 && !yellow3) {
            tar3.setBackgroundColor(Color.RED);
        }
        if (red4 && !yellow4) {
            tar4.setBackgroundColor(Color.RED);
        }
        if (red5 && !yellow5) {
            tar5.setBackgroundColor(Color.RED);
        }
        if (red6 && !yellow6) {
            tar6.setBackgroundColor(Color.RED);
        }
        if (red1 && yellow1) {
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if (red2 && yellow2) {
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if (red3 && yellow3) {
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if (red4 && yellow4) {
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if (red5 && yellow5) {
            tar5.setBackgroundColor(Color.YELLOW);
        }
        if (red6 && yellow6) {
            tar6.setBackgroundColor(Color.YELLOW);
        }





        // Shows the saved remaining time at once, before any recalculation against the end time
        // below.
        updateCountDownText();


        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Deducts the time spent during recreation. For example, if 70000 ms remained at save
            // and restore happens 10000 ms later, the new timer runs for about 60000 ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        edit6 = savedInstanceState.getBoolean("edit6");

        // Fields are only ever disabled here, never re-enabled, so each field ends up matching its
        // enabled state at save time.
        if (!edit1) {
            tar1.setEnabled(false);
        }
        if (!edit2) {
            tar2.setEnabled(false);
        }
        if (!edit3) {
            tar3.setEnabled(false);
        }
        if (!edit4) {
            tar4.setEnabled(false);
        }
        if (!edit5) {
            tar5.setEnabled(false);
        }
        if (!edit6) {
            tar6.setEnabled(false);
        }

    }


    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
