/*
 * Runs a timed matching exercise: six labels are long-pressed and dragged onto six input fields,
 * and each drop copies the label's text into the field it lands on. Prompts, draggable strings and
 * expected answers are copied from static fields of Ex_2018_Start, while a five-minute
 * CountDownTimer runs alongside. Grading happens when the timer finishes or on a press of the next
 * button before then: each field turns green or red, a 1 or 0 per field is written to the
 * "ThingsExams" preferences, and the sum out of six is shown. After grading, verify fills wrong
 * fields with the expected answer in yellow, and the next button opens the report. Colour flags,
 * field locks, marks and timer state survive recreation through the instance-state bundle.
 */
package com.garrevex.english.literature.thingsfallapart.exams.ex_2018;

import android.content.ClipData;
import android.content.Context;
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
import com.garrevex.english.literature.thingsfallapart.exams.ThingExams;

import java.util.Locale;

/**
 * Progress is kept in widget state rather than a separate flag: once the next button reads
 * "التالي", next() navigates instead of grading and verify() is allowed to reveal answers.
 */
public class Ex_2018_Drag extends AppCompatActivity {
    EditText tar1, tar2, tar3, tar4, tar5, tar6;
    TextView txt1, txt2, txt3, txt4, txt5, txt6;
    TextView main1, main2, main3, main4, main5, main6;
    TextView sec1, sec2, sec3, sec4, sec5, sec6;
    View main;
    /**
     * Expected answers, compared with the exact text of tar1 to tar6 using String.equals, so any
     * difference in case, spacing or punctuation counts as wrong, and a null answer makes every
     * comparison false.
     */
    String p1_ans, p2_ans, p3_ans, p4_ans, p5_ans, p6_ans;
    /**
     * Per-field record of how each field was coloured, yellow by verify and green or red by
     * calculate, so onRestoreInstanceState can paint the colours again; yellow6, green6 and red6
     * below are the same flags for the sixth field.
     */
    private boolean yellow1, yellow2, yellow3, yellow4, yellow5;
    private boolean green1, green2, green3, green4, green5;
    private boolean red1, red2, red3, red4, red5;
    /**
     * Enabled state of each field, captured only in onSaveInstanceState, so fields locked by
     * grading or verify are locked again after recreation.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, edit6;
    /**
     * Score from the latest calculate(), from zero to six; being static, it is shared by all
     * instances and keeps its value after this activity is gone.
     */
    public static int total_drag;
    String base_1, base_2, base_3, base_4, base_5, base_6, drag_1, drag_2, drag_3, drag_4, drag_5, drag_6;
    private TextView mTextViewCountDown;
    private Button btnnext, btnexams, btnveriy;
    private TextView marks;
    TextView txtcounter;
    /**
     * 300000 ms is five minutes, displayed as "05:00" at the start.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private CountDownTimer mCountDownTimer;
    /**
     * True while the countdown is active; saved so a recreated activity knows whether to restart
     * it.
     */
    private boolean mTimerRunning;
    /**
     * Remaining time, refreshed on every tick; it drives the display and is the length of the next
     * timer startTimer creates.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock moment, from System.currentTimeMillis, at which the countdown ends; restoring
     * from it rather than from the remaining time also counts the time spent while the activity
     * was being recreated.
     */
    private long mEndTime;
    private boolean yellow6 = false;
    private boolean red6 = false;
    private boolean green6 = false;

    /**
     * Binds the widgets, copies the exam data, fills the prompt views, starts the timer on a fresh
     * launch only, and wires the drag listeners.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drag_exam);
        //find Buttons using handels
        btnnext = findViewById(R.id.next);
        btnexams = findViewById(R.id.exams);
        btnveriy = findViewById(R.id.verify);
//avoid taking screenshot
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // handel the scren widgets
        main = findViewById(R.id.mainlayout);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);
        txt1 = (TextView) findViewById(R.id.txt1);
        txt2 = (TextView) findViewById(R.id.txt2);
        txt3 = (TextView) findViewById(R.id.txt3);
        txt4 = (TextView) findViewById(R.id.txt4);
        txt5 = (TextView) findViewById(R.id.txt5);
        txt6 = (TextView) findViewById(R.id.txt6);
        tar1 = (EditText) findViewById(R.id.tar1);
        tar2 = (EditText) findViewById(R.id.tar2);
        tar3 = (EditText) findViewById(R.id.tar3);
        tar4 = (EditText) findViewById(R.id.tar4);
        tar5 = (EditText) findViewById(R.id.tar5);
        tar6 = (EditText) findViewById(R.id.tar6);
        main1 = (TextView) findViewById(R.id.main1);
        main2 = (TextView) findViewById(R.id.main2);
        main3 = (TextView) findViewById(R.id.main3);
        main4 = (TextView) findViewById(R.id.main4);
        main5 = (TextView) findViewById(R.id.main5);
        main6 = (TextView) findViewById(R.id.main6);
        sec1 = (TextView) findViewById(R.id.sec1);
        sec2 = (TextView) findViewById(R.id.sec2);
        sec3 = (TextView) findViewById(R.id.sec3);
        sec4 = (TextView) findViewById(R.id.sec4);
        sec5 = (TextView) findViewById(R.id.sec5);
        sec6 = (TextView) findViewById(R.id.sec6);
// read the exam content prepared in (Ex_2018_Start)
        base_1 = Ex_2018_Start.Things_S1;
        base_2 = Ex_2018_Start.Things_S2;
        base_3 = Ex_2018_Start.Things_S3;
        base_4 = Ex_2018_Start.Things_S4;
        base_5 = Ex_2018_Start.Things_S5;
        base_6 = Ex_2018_Start.Things_S6;
        drag_1 = Ex_2018_Start.Things_a;
        drag_2 = Ex_2018_Start.Things_b;
        drag_3 = Ex_2018_Start.Things_c;
        drag_4 = Ex_2018_Start.Things_d;
        drag_5 = Ex_2018_Start.Things_e;
        drag_6 = Ex_2018_Start.Things_f;
        p1_ans = Ex_2018_Start.p1_ans;
        p2_ans = Ex_2018_Start.p2_ans;
        p3_ans = Ex_2018_Start.p3_ans;
        p4_ans = Ex_2018_Start.p4_ans;
        p5_ans = Ex_2018_Start.p5_ans;
        p6_ans = Ex_2018_Start.p6_ans;
        //insert string to the drag field
        main1.setText(drag_1);
        main2.setText(drag_2);
        main3.setText(drag_3);
        main4.setText(drag_4);
        main5.setText(drag_5);
        main6.setText(drag_6);
        // The main views above get the draggable strings and the sec views get the base prompts;
        // txt1 to txt6 are not filled here, and drops copy whatever text they show.
        sec1.setText(base_1);
        sec2.setText(base_2);
        sec3.setText(base_3);
        sec4.setText(base_4);
        sec5.setText(base_5);
        sec6.setText(base_6);
        // Shows the starting time, "05:00" on a fresh launch, before any tick arrives.
        updateCountDownText();

        // Tapping the countdown stops the timer and nothing here restarts it, so grading is then
        // left to the next button, and mTimeLeftInMillis keeps its last tick for display and
        // saving.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // A fresh launch starts the timer here; after recreation, onRestoreInstanceState, which
        // runs after onCreate, restarts it from the saved end time if it was running.
        if (savedInstanceState == null) {
            startTimer();

        }

        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);
        txt6.setOnLongClickListener(longClickListener);

        // All six targets share one listener, which tells them apart by view id.
        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);
        tar6.setOnDragListener(dragListener);
    }


    /**
     * Starts a drag of the pressed label with empty clip data and passes the label itself as local
     * state; the drop handler reads the text from that view, not from the clip. Returning true
     * marks the long press as handled.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(data, shadowBuilder, v, 0);
            return true;
        }
    };
    // this code implemnts working the drag and drop by copying the dragged text into the drop container;
    // the background turns blue while a drag is over a container and white again when it leaves or drops
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            // The local state is the label view passed to startDrag by longClickListener.
            View dragimg = (View) event.getLocalState();
            int action = event.getAction();

            switch (action) {
                // Only the branch for the dragged label's id runs, and inside it only the target
                // whose id matches v is written, so the effect is to copy that label's text into
                // the target under the finger. Example: dropping txt3 on tar5 sets tar5 to txt3's
                // text. One label may be dropped on several targets, and a later drop on a target
                // replaces its earlier text.
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    if ((dragimg.getId() == R.id.txt1)) {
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

                        // The animation targets the label's own current x and y, so the label
                        // stays where it is; the drag itself never moves the label view.
                        dragimg.animate().x(dragimg.getX())
                                .y(dragimg.getY())
                                .setDuration(700)
                                .start();
                    }
                    if ((dragimg.getId() == R.id.txt2)) {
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

                        dragimg.animate().x(dragimg.getX())
                                .y(dragimg.getY())
                                .setDuration(700)
                                .start();
                    }
                    if ((dragimg.getId() == R.id.txt3)) {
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

                        dragimg.animate().x(dragimg.getX())
                                .y(dragimg.getY())
                                .setDuration(700)
                                .start();
                    }
                    if ((dragimg.getId() == R.id.txt4)) {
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
                        dragimg.animate().x(dragimg.getX())
                                .y(dragimg.getY())
                                .setDuration(700)
                                .start();
                    }
                    if ((dragimg.getId() == R.id.txt5)) {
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

                        dragimg.animate().x(dragimg.getX())
                                .y(dragimg.getY())
                                .setDuration(700)
                                .start();
                    }
                    if ((dragimg.getId() == R.id.txt6)) {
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
                        dragimg.animate().x(dragimg.getX())
                                .y(dragimg.getY())
                                .setDuration(700)
                                .start();
                    }
                    break;
                // The colour change applies to the whole layout held in main, not to the target
                // being hovered.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.BLUE);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
            }
            // Returning true for every event of a label drag, including ACTION_DRAG_STARTED, is
            // what lets each target keep receiving ENTERED, EXITED and DROP for the drag.
            return true;
        }
    };

    /**
     * The button's text acts as its state. Before grading, a press grades the fields, relabels the
     * button "التالي" and stops the timer. Once the label is "التالي", whether from that press or
     * from the timer's onFinish, a press opens Ex_2018_Report.
     */
    public void next(View view) {
        //respond to button to go to the final report if the time is over
        if (btnnext.getText().toString().equals("التالي")) {
            Intent intent = new Intent(Ex_2018_Drag.this, Ex_2018_Report.class);
            startActivity(intent);
        } else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling here keeps onFinish from grading a second time when the five minutes
            // would have run out.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Opens ThingExams without finishing this activity, so its timer keeps counting until
     * onDestroy cancels it.
     */
    public void toexams(View view) {
        Intent intent = new Intent(Ex_2018_Drag.this, ThingExams.class);
        startActivity(intent);
    }

    /**
     * Acts only after grading, detected by either the button label or the countdown text; before
     * that a press does nothing. Each field whose text differs from its answer turns yellow, is
     * overwritten with the expected answer and is flagged in its yellow flag, while correct fields
     * keep the green set by calculate.
     */
    public void verify(View view) {
        // this method to verify the aswars of the students befor time over or after  it
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            // The comparison happens before the text is replaced, so a field that already matches
            // is left as it is.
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
            // Fields are disabled once answers are revealed. Pressing verify early leaves input
            // open while the timer keeps running.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
            tar6.setEnabled(false);
        }
    }

    /**
     * Grades each field: green and 1 when its text equals the answer, otherwise red and 0, under
     * keys EX2018_D1 to EX2018_D6. The two checks for a field are exact opposites on text that
     * does not change between them, so exactly one runs and each key is rewritten on every call.
     * Example: fields 1, 2, 4 and 6 right gives 1+1+0+1+0+1 = 4 and the label "4/6 درجة". All
     * fields are then locked.
     */
    public void calculate() {
        // this method responed to verify the correct answers and calculte the grades then show it
        SharedPreferences preferences = getSharedPreferences("ThingsExams", Context.MODE_PRIVATE);
        // Every result goes through this one editor; apply() updates the in-memory preferences at
        // once, so the sum read back after the checks sees this call's values while the disk write
        // finishes in the background.
        SharedPreferences.Editor editor = preferences.edit();
        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("EX2018_D1", 1);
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
// calcukate the grades
        total_drag = preferences.getInt("EX2018_D1", 0) + preferences.getInt("EX2018_D2", 0) + preferences.getInt("EX2018_D3", 0) + preferences.getInt("EX2018_D4", 0) + preferences.getInt("EX2018_D5", 0) + preferences.getInt("EX2018_D6", 0);
        // Locking the fields right after showing the score keeps each field's text as it was
        // graded.
        marks.setText(Integer.toString(total_drag) + "/6 درجة");
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
        tar6.setEnabled(false);

    }

    /**
     * Runs for mTimeLeftInMillis rather than the full five minutes, so the same method serves a
     * fresh start and a resume after recreation. mEndTime is fixed from that same value first, so
     * a later restore can work out what is left; ticks arrive every 1000 ms.
     */
    private void startTimer() {

        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeping the remaining time current lets the display show it and
                // onSaveInstanceState save it.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // When time runs out the display reads "Time Over", the fields are graded, and the
                // button becomes "التالي", so next then goes straight to the report and verify is
                // allowed.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();
    }


    /**
     * Whole seconds are split into minutes and seconds, and any part of a second is dropped.
     * Example: 61999 ms gives 61 s, shown as "01:01", and 300000 ms gives "05:00". Formatting with
     * Locale.getDefault() lets the device locale choose the digits shown.
     */
    private void updateCountDownText() {
        int minites = (int) ((mTimeLeftInMillis / 1000) / 60);
        int sec = (int) ((mTimeLeftInMillis / 1000) % 60);
        String timeLeftFormat = String.format(Locale.getDefault(), "%02d:%02d", minites, sec);
        mTextViewCountDown.setText(timeLeftFormat);
    }

    /**
     * Saves everything onRestoreInstanceState replays: each field's enabled state read into the
     * edit flags, the timer's remaining time, running flag and end time, all colour flags, the
     * score text and the button label, which is stored under the key "التالي".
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
        outState.putString("التالي", btnnext.getText().toString());
    }

    /**
     * Replays the saved state after onCreate. Colours are applied in a fixed order where later
     * writes win: yellow for a field only revealed, then green, then red for a field only graded,
     * then yellow again for a field both graded red and revealed. Example: red1 and yellow1 both
     * true make the first and third blocks skip tar1, and the last block paints it yellow.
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


        if (yellow1 == true && red1 != true) {
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if (yellow2 == true && red2 != true) {
            tar2.setBackgroundColor(Color.YELLOW);
        }

        if (yellow3 == true && red3 != true) {
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if (yellow4 == true && red4 != true) {
            tar4.setBackgroundColor(Color.YELLOW);
        }

        if (yellow5 == true && red5 != true) {
            tar5.setBackgroundColor(Color.YELLOW);
        }
        if (yellow6 == true && red6 != true) {
            tar6.setBackgroundColor(Color.YELLOW);
        }

        if (green1 == true) {
            tar1.setBackgroundColor(Color.GREEN);
        }
        if (green2 == true) {
            tar2.setBackgroundColor(Color.GREEN);
        }

        if (green3 == true) {
            tar3.setBackgroundColor(Color.GREEN);
        }
        if (green4 == true) {
            tar4.setBackgroundColor(Color.GREEN);
        }

        if (green5 == true) {
            tar5.setBackgroundColor(Color.GREEN);
        }
        if (green6 == true) {
            tar6.setBackgroundColor(Color.GREEN);
        }
        if (red1 == true && yellow1 != true) {
            tar1.setBackgroundColor(Color.RED);
        }
        if (red2 == true && yellow2 != true) {
            tar2.setBackgroundColor(Color.RED);
        }

        if (red3 == true && yellow3 != true) {
            tar3.setBackgroundColor(Color.RED);
        }
        if (red4 == true && yellow4 != true) {
            tar4.setBackgroundColor(Color.RED);
        }

        if (red5 == true && yellow5 != true) {
            tar5.setBackgroundColor(Color.RED);
        }
        if (red6 == true && yellow6 != true) {
            tar6.setBackgroundColor(Color.RED);
        }
        if (red1 == true && yellow1 == true) {
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if (red2 == true && yellow2 == true) {
            tar2.setBackgroundColor(Color.YELLOW);
        }

        if (red3 == true && yellow3 == true) {
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if (red4 == true && yellow4 == true) {
            tar4.setBackgroundColor(Color.YELLOW);
        }

        if (red5 == true && yellow5 == true) {
            tar5.setBackgroundColor(Color.YELLOW);
        }
        if (red6 == true && yellow6 == true) {
            tar6.setBackgroundColor(Color.YELLOW);
        }

        // Shows the saved remaining time; if the timer is not restarted below, this value stays
        // frozen on screen.
        updateCountDownText();

        // keep the timer counting down across rotation using the saved end time
        if (mTimerRunning) {
            // Example: an end time 90,000 ms ahead of now leaves 90000 ms, so the timer resumes
            // from "01:30". If the end time passed during recreation, the remaining time comes out
            // zero or negative.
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

        // Only fields that were disabled are disabled again; the others keep the state the layout
        // gives them.
        if (edit1 != true) {
            tar1.setEnabled(false);
        }
        if (edit2 != true) {
            tar2.setEnabled(false);
        }
        if (edit3 != true) {
            tar3.setEnabled(false);
        }
        if (edit4 != true) {
            tar4.setEnabled(false);
        }
        if (edit5 != true) {
            tar5.setEnabled(false);
        }
        if (edit6 != true) {
            tar6.setEnabled(false);
        }

    }


    @Override
    protected void onDestroy() {
        // Cancelling stops the timer's callbacks, which would otherwise keep firing and call
        // calculate after this instance is destroyed; on rotation the new instance restarts the
        // timer from the saved end time.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
