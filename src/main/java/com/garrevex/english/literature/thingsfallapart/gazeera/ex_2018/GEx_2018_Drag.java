/*
 * Runs a timed six-item matching exercise: six labels are dragged onto six editable targets, and
 * each target's text is compared with an expected answer read from static fields of
 * GEx_2018_Start. onCreate fills the prompt views, starts a five-minute CountDownTimer on first
 * launch, and wires one long-click listener to the labels and one drag listener to the targets.
 * Grading happens when the timer finishes or on the first press of the next button; both paths
 * call calculate, which colours each target, stores a 0 or 1 per item in SharedPreferences and
 * sets total_drag. The next button's label then serves as the graded flag: a second press opens
 * the report, and verify may fill in missed answers in yellow. Timer state, colour flags, enabled
 * flags, the mark text and the button label go through the instance-state bundle, so a recreated
 * activity shows the same result.
 */
package com.garrevex.english.literature.thingsfallapart.gazeera.ex_2018;

import android.content.ClipData;
import android.content.ClipDescription;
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
import com.garrevex.english.literature.thingsfallapart.gazeera.GThingExams;

import java.util.Locale;

public class GEx_2018_Drag extends AppCompatActivity {

    /**
     * Root layout whose background turns blue while a drag hovers over any target, and back to
     * white on exit or drop.
     */
    View main;
    /**
     * Draggable answer labels; a long press on one starts a drag that carries the label view
     * itself as local state.
     */
    TextView txt1, txt2, txt3, txt4, txt5, txt6;
    /**
     * Display the drag_ strings read in onCreate; the six base_ strings go to the sec views
     * instead.
     */
    TextView main1, main2, main3, main4, main5, main6;
    TextView sec1, sec2, sec3, sec4, sec5, sec6;
    String base_1, base_2, base_3, base_4, base_5, base_6;
    String drag_1, drag_2, drag_3, drag_4, drag_5, drag_6;
    /**
     * Drop targets holding the student's answers. Because they are EditTexts they can also be
     * typed into, and grading compares their text exactly, so case and spacing count.
     */
    EditText tar1, tar2, tar3, tar4, tar5, tar6;
    /**
     * Expected text for each target, compared with String.equals in verify and calculate.
     */
    String p1_ans, p2_ans, p3_ans, p4_ans, p5_ans, p6_ans;
    /**
     * Number of correct targets after the last calculate, from 0 to 6, kept static so it outlives
     * this instance.
     */
    public static int total_drag;
    private Button btnveriy, btnnext, btnexams;
    private TextView marks;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    /**
     * True from startTimer until the timer finishes or is cancelled; it is saved so a recreated
     * activity knows whether to restart counting.
     */
    private boolean mTimerRunning;
    /**
     * Remaining time as of the last tick. It starts at the full five minutes and serves both for
     * display and as the length of any new timer.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown should end, saved so the remaining time can be
     * recomputed after recreation, counting time that passed meanwhile.
     */
    private long mEndTime;

    /**
     * 300000 ms, which updateCountDownText shows as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    /**
     * Per-target colour flags: green and red record calculate's verdict, and yellow records that
     * verify filled in the expected answer. onRestoreInstanceState repaints the targets from these
     * flags.
     */
    private boolean green1, green2, green3, green4, green5;
    private boolean red1, red2, red3, red4, red5;
    private boolean yellow1, yellow2, yellow3, yellow4, yellow5;
    /**
     * Enabled state of each target, copied from the views when saving so that disabled targets
     * stay disabled after recreation.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, edit6;
    private boolean yellow6 = false;
    private boolean red6 = false;
    private boolean green6 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drag_exam);

        btnnext = findViewById(R.id.next);
        btnexams = findViewById(R.id.exams);
        btnveriy = findViewById(R.id.verify);

        // FLAG_SECURE marks the window content as secure, so the system blocks screenshots and
        // display on non-secure screens while this activity is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        {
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

            //get base and drag name from start page
            base_1 = GEx_2018_Start.Things_S1;
            base_2 = GEx_2018_Start.Things_S2;
            base_3 = GEx_2018_Start.Things_S3;
            base_4 = GEx_2018_Start.Things_S4;
            base_5 = GEx_2018_Start.Things_S5;
            base_6 = GEx_2018_Start.Things_S6;

            drag_1 = GEx_2018_Start.Things_a;
            drag_2 = GEx_2018_Start.Things_b;
            drag_3 = GEx_2018_Start.Things_c;
            drag_4 = GEx_2018_Start.Things_d;
            drag_5 = GEx_2018_Start.Things_e;
            drag_6 = GEx_2018_Start.Things_f;

            //get target answer from start page

            p1_ans = GEx_2018_Start.p1_ans;
            p2_ans = GEx_2018_Start.p2_ans;
            p3_ans = GEx_2018_Start.p3_ans;
            p4_ans = GEx_2018_Start.p4_ans;
            p5_ans = GEx_2018_Start.p5_ans;
            p6_ans = GEx_2018_Start.p6_ans;


            // set drag_base
            main1.setText(drag_1);
            main2.setText(drag_2);
            main3.setText(drag_3);
            main4.setText(drag_4);
            main5.setText(drag_5);
            main6.setText(drag_6);

            // The prompt views are filled once here; the strings come from static fields, so they
            // hold whatever GEx_2018_Start had assigned by the time onCreate runs.
            sec1.setText(base_1);
            sec2.setText(base_2);
            sec3.setText(base_3);
            sec4.setText(base_4);
            sec5.setText(base_5);
            sec6.setText(base_6);

        }

        // Shows 05:00 before the first tick; on recreation, onRestoreInstanceState redraws it with
        // the saved time.
        updateCountDownText();
        // Tapping the countdown stops the timer for good. The displayed time freezes and onFinish
        // never runs, so grading can then happen only through the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // A non-null bundle means recreation, where onRestoreInstanceState restarts the timer from
        // the saved end time; starting one here as well would leave two timers ticking.
        if (savedInstanceState == null) {
            startTimer();
        }


        // All six labels share one listener, which passes the pressed view along as drag local
        // state.
        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);
        txt6.setOnLongClickListener(longClickListener);

        // All six targets share one drag listener; it learns the target from the view it receives
        // and the label from the local state.
        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);
        tar6.setOnDragListener(dragListener);
    }

    /**
     * Starts a drag from the pressed label. The clip carries only empty text, while the label view
     * itself goes in as local state, and that is what the drag listener reads to decide which text
     * to copy.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            ClipData.Item item = new ClipData.Item("");
            ClipData data = new ClipData("", new String[]{ClipDescription.MIMETYPE_TEXT_PLAIN}, item);
            View.DragShadowBuilder myShadowBuilder = new View.DragShadowBuilder(v);
            // Flags of 0 keep the drag inside this app's window. Returning true marks the long
            // press as handled, so no click follows it.
            v.startDrag(data, myShadowBuilder, v, 0);
            return true;
        }
    };

    /**
     * Handles every drag event for the six targets: it highlights the layout during hover and
     * copies the dragged label's text into the target it is dropped on, replacing whatever was
     * there.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            View localStateView = (View) event.getLocalState();
            switch (event.getAction()) {
                // The framework sends ENTERED, EXITED and DROP only to views that answered true to
                // DRAG_STARTED, so this empty case must still fall through to the final return.
                case DragEvent.ACTION_DRAG_STARTED:
                    break;
                case DragEvent.ACTION_DRAG_ENTERED:
                    // main is the whole layout, not the target, so the highlight shows that some
                    // target is under the finger but not which one.
                    main.setBackgroundColor(Color.BLUE);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                // v is the target receiving the drop and localStateView is the label that started
                // it. The outer tests pick the label and the inner tests pick the target, so at
                // most one setText runs per drop; for example, txt3 dropped on tar5 puts txt3's
                // text into tar5. The label keeps its own text, so one label can be dropped into
                // several targets.
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    /* takes the text view and put its text at accordance place we drag it to */
                    if (localStateView.getId() == R.id.txt1) {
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
                        // The label is animated to the coordinates it already has, so it stays in
                        // place after the drop.
                        localStateView.animate()
                                .x(localStateView.getX())
                                .y(localStateView.getY())
                                .setDuration(700)
                                .start();
                    }
                    if (localStateView.getId() == R.id.txt2) {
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
                        localStateView.animate()
                                .x(localStateView.getX())
                                .y(localStateView.getY())
                                .setDuration(700)
                                .start();
                    }
                    if (localStateView.getId() == R.id.txt3) {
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
                        localStateView.animate()
                                .x(localStateView.getX())
                                .y(localStateView.getY())
                                .setDuration(700)
                                .start();
                    }
                    if (localStateView.getId() == R.id.txt4) {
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
                        localStateView.animate()
                                .x(localStateView.getX())
                                .y(localStateView.getY())
                                .setDuration(700)
                                .start();
                    }
                    if (localStateView.getId() == R.id.txt5) {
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
                        localStateView.animate()
                                .x(localStateView.getX())
                                .y(localStateView.getY())
                                .setDuration(700)
                                .start();
                    }
                    if (localStateView.getId() == R.id.txt6) {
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
                        localStateView.animate()
                                .x(localStateView.getX())
                                .y(localStateView.getY())
                                .setDuration(700)
                                .start();
                    }
                    break;
            }
            // Every event of a label drag is reported as handled.
            return true;
        }
    };


    /**
     * Two-step handler for the next button. Before grading, it runs calculate, sets the label and
     * cancels the timer, so onFinish cannot grade a second time. Once the label matches, the next
     * press opens GEx_2018_Report.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")) {
            Intent intent = new Intent(this, GEx_2018_Report.class);
            startActivity(intent);
        } else {
            calculate();
            // This label is also written to the saved bundle and restored, so a recreated activity
            // still treats the exam as graded.
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Opens GThingExams on top of this activity without finishing it.
     */
    public void toexams(View view) {
        Intent intent = new Intent(GEx_2018_Drag.this, GThingExams.class);
        startActivity(intent);
    }

    /**
     * Shows the expected answers, but only once grading is done: either grading has set the next
     * button's label, or the countdown shows the text that onFinish writes. Before that, a press
     * does nothing.
     */
    public void verify(View view) {
        if (btnnext.getText().toString().equals("التالي") || (mTextViewCountDown.getText().toString().equals("Time Over"))) {
            // Each wrong target turns yellow and receives the expected text, while correct targets
            // keep calculate's green. The wrong target's red flag stays set, and
            // onRestoreInstanceState uses the pair to keep it yellow. For example, if tar2 holds
            // another label's text, it becomes yellow, shows p2_ans, and yellow2 becomes true.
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

            // All targets are disabled only when answers are revealed, so a press before grading
            // leaves the current answers open.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
            tar6.setEnabled(false);
        }

    }

    /**
     * Grades all six targets. For each one, the two if statements test opposite conditions, so
     * exactly one runs: a match paints green, stores 1 and sets the green flag, and anything else
     * paints red, stores 0 and sets the red flag.
     */
    public void calculate() {
        // Results go to the private preference file with this name, one key per item, overwriting
        // the values of any earlier attempt.
        SharedPreferences result = getSharedPreferences("GThingsExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = result.edit();

        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("EX2018_D1", 1);
            // apply writes to disk in the background but updates the in-memory preferences at
            // once, so the getInt calls below already see the new values.
            editor.apply();
            green1 = true;
        }

        if (!tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("EX2018_D1", 0);
            editor.apply();
            red1 = true;
        }

        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("EX2018_D2", 1);
            editor.apply();
            green2 = true;
        }

        if (!tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("EX2018_D2", 0);
            editor.apply();
            red2 = true;
        }

        if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("EX2018_D3", 1);
            editor.apply();
            green3 = true;
        }

        if (!tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("EX2018_D3", 0);
            editor.apply();
            red3 = true;
        }

        if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("EX2018_D4", 1);
            editor.apply();
            green4 = true;
        }
        if (!tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("EX2018_D4", 0);
            editor.apply();
            red4 = true;
        }
        if (tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("EX2018_D5", 1);
            editor.apply();
            green5 = true;
        }
        if (!tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("EX2018_D5", 0);
            editor.apply();
            red5 = true;
        }
        if (tar6.getText().toString().equals(p6_ans)) {
            tar6.setBackgroundColor(Color.GREEN);
            editor.putInt("EX2018_D6", 1);
            editor.apply();
            green6 = true;
        }
        if (!tar6.getText().toString().equals(p6_ans)) {
            tar6.setBackgroundColor(Color.RED);
            editor.putInt("EX2018_D6", 0);
            editor.apply();
            red6 = true;
        }
        // Sums the six stored 0 or 1 values, so the total is the count of correct targets, from 0
        // to 6. For example, if tar1, tar2, tar4 and tar6 match, the sum is 1+1+0+1+0+1 = 4, shown
        // as 4/6 followed by the suffix word.
        total_drag = result.getInt("EX2018_D1", 0) + result.getInt("EX2018_D2", 0) + result.getInt("EX2018_D3", 0) + result.getInt("EX2018_D4", 0) + result.getInt("EX2018_D5", 0) + result.getInt("EX2018_D6", 0);
        marks.setText(Integer.toString(total_drag) + "/" + "6" + " " + "درجة");

        // Locks the targets so no answer can be typed after grading; as EditTexts they would
        // otherwise still accept input.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
        tar6.setEnabled(false);
    }

    /**
     * Counts down from mTimeLeftInMillis rather than the full five minutes, so after recreation it
     * resumes with the time that was left. mEndTime is fixed first so that a later save can derive
     * the remaining time from the clock.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Ticks every second; each tick stores the remaining time, and that value is what
        // onSaveInstanceState saves.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            // When time runs out, it writes the text that verify checks for, grades the answers,
            // and sets the next button's label so the next press goes to the report.
            @Override
            public void onFinish() {
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();
    }

    /**
     * Formats mTimeLeftInMillis as mm:ss and drops partial seconds. For example, 61500 ms becomes
     * 61 s, which is 1 minute and 1 second, shown as 01:01; 300000 ms shows as 05:00. Digits
     * follow the default locale.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Saves the timer state, the per-target colour and enabled flags, the mark text and the next
     * button's label. The targets' own text is not put into the bundle here.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The edit flags are refreshed from the views just before saving, so they reflect any
        // targets that calculate or verify has disabled.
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

        // The end time is what lets a running timer resume with the time lost during recreation
        // deducted.
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The button label is stored under a key equal to that label text, and
        // onRestoreInstanceState reads the same key.
        outState.putString("التالي", btnnext.getText().toString());
    }

    /**
     * Runs after onCreate on recreation. onCreate has already filled the views and skipped
     * startTimer, so this method restores the graded display and restarts the timer if it was
     * running.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Restoring the label keeps next and verify treating the exam as graded. The countdown
        // text, by contrast, is reformatted below, so after recreation verify cannot rely on its
        // time-over text check.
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

        // The colour passes run in this order, and a later pass overrides an earlier one for the
        // same target: yellow without red, then green, then red without yellow, then red with
        // yellow back to yellow. Because calculate sets green or red for a target but not both, a
        // correct target ends green, a wrong one red, and a wrong one whose answer verify filled
        // in yellow.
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
        if (green1)
        {
            tar1.setBackgroundColor(Color.GREEN);
        }

        if (green2)
        {
            tar2.setBackgroundColor(Color.GREEN);
        }

        if (green3)
        {
            tar3.setBackgroundColor(Color.GREEN);
        }

        if (green4)
        {
            tar4.setBackgroundColor(Color.GREEN);
        }

        if (green5)
        {
            tar5.setBackgroundColor(Color.GREEN);
        }

        if (green6)
        {
            tar6.setBackgroundColor(Color.GREEN);
        }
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

        // Redraws the countdown from the saved remaining time; if the timer restarts below, its
        // first tick replaces this within a second.
        updateCountDownText();

        // The remaining time is recomputed from the saved end time, so time spent during
        // recreation counts. For example, if 90000 ms were left when saving and 4000 ms pass
        // before this runs, 86000 ms remain. A result at or below zero makes the new
        // CountDownTimer finish at once, which grades the answers.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        edit6 = savedInstanceState.getBoolean("edit6");

        // Only disabling is restored; a target saved as enabled is left as onCreate's layout
        // produced it.
        if (!edit1){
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

    /**
     * Cancels the countdown so that, once this instance is gone, it does not keep ticking or grade
     * and write preferences from onFinish. A recreated instance starts its own timer from the
     * saved end time.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
