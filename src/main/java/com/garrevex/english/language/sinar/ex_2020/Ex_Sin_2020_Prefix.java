/*
 * Runs a timed five-item prefix exercise in which the learner long-presses one of five word labels
 * and drags it onto one of five answer fields. The first press of Next, or the end of the
 * five-minute countdown, calls calculate(). That method colours each field green or red, stores a
 * 1 or 0 per item in shared preferences and shows the total. Grading sets the Next label to
 * "التالي", which lets verify() write the correct answers into wrong fields and makes the next
 * press open Ex_Sin_2020_Suffix. Colour flags, enabled states, the mark, the button label and the
 * timer's end time are saved so that a recreated screen shows the same state.
 */
package com.garrevex.english.language.sinar.ex_2020;

import android.content.ClipData;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.DragEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.language.Mock2020;
import com.garrevex.english.language.Mock2020_Demo;

import java.util.Locale;

public class Ex_Sin_2020_Prefix extends AppCompatActivity {

    /**
     * txt1..txt5 are the draggable word labels; tar1..tar5 are the drop targets whose text is
     * graded, each paired by number with one of the answers p1_ans..p5_ans.
     */
    TextView txt1, txt2, txt3, txt4, txt5, txtcounter;
    EditText tar1, tar2, tar3, tar4, tar5;
    View header, main;
    private TextView mTextViewCountDown, marks;
    private CountDownTimer mCountDownTimer;
    private Button btnnext, btnexams;

    /**
     * Per-field flags, numbered by field: edit holds the enabled state captured at save time,
     * yellow marks a field whose answer verify() wrote in, and green and red mark the result
     * calculate() gave it. Background colours are not part of the views' saved state, so
     * onRestoreInstanceState repaints the fields from these flags.
     */
    private boolean mTimerRunning, edit1, edit2, edit3, edit4, edit5, yellow1, yellow2, yellow3, yellow4, yellow5 = false,
            green1, green2, green3, green4, green5,
            red1, red2, red3, red4, red5 = false;

    /**
     * Sum of the five stored item scores from the last calculate() call, from 0 to 5.
     */
    public static int total_prefix;

    /**
     * 300000 ms is 300 s, which updateCountDownText shows as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000; // 5min
    /**
     * Time still to run; onTick keeps it current so that a save captures the latest value.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock moment when the countdown reaches zero, so that a restore can subtract the time
     * spent while the screen was being recreated.
     */
    private long mEndTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prefix_last);
        txt1 = (TextView) findViewById(R.id.txt1);
        txt2 = (TextView) findViewById(R.id.txt2);
        txt3 = (TextView) findViewById(R.id.txt3);
        txt4 = (TextView) findViewById(R.id.txt4);
        txt5 = (TextView) findViewById(R.id.txt5);

        tar1 = (EditText) findViewById(R.id.tar1);
        tar2 = (EditText) findViewById(R.id.tar2);
        tar3 = (EditText) findViewById(R.id.tar3);
        tar4 = (EditText) findViewById(R.id.tar4);
        tar5 = (EditText) findViewById(R.id.tar5);

        TextView pre1 = (TextView) findViewById(R.id.pref1);
        TextView pre2 = (TextView) findViewById(R.id.pref2);
        TextView pre3 = (TextView) findViewById(R.id.pref3);
        TextView pre4 = (TextView) findViewById(R.id.pref4);
        TextView pre5 = (TextView) findViewById(R.id.pref5);

        // The five fixed words in the pref fields are set here, while the labels and sentences
        // below are read from Ex_Sin_2020_Start.
        pre1.setText("practical");
        pre2.setText("history");
        pre3.setText("happiness");
        pre4.setText("crowded");
        pre5.setText("pay");

        TextView txt1_1 = (TextView) findViewById(R.id.txt1_1);
        TextView txt2_1 = (TextView) findViewById(R.id.txt2_1);
        TextView txt3_1 = (TextView) findViewById(R.id.txt3_1);
        TextView txt4_1 = (TextView) findViewById(R.id.txt4_1);
        TextView txt5_1 = (TextView) findViewById(R.id.txt5_1);

        main = findViewById(R.id.mainlayout);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        btnnext = findViewById(R.id.next);
        Button btnectivity = findViewById(R.id.exe);
        Button btnverify = findViewById(R.id.verify);

        // Labels and sentences are read from static fields of Ex_Sin_2020_Start, so whatever that
        // class holds when this screen is created is what gets shown.
        txt1.setText(Ex_Sin_2020_Start.prefix_1);
        txt2.setText(Ex_Sin_2020_Start.prefix_2);
        txt3.setText(Ex_Sin_2020_Start.prefix_3);
        txt4.setText(Ex_Sin_2020_Start.prefix_4);
        txt5.setText(Ex_Sin_2020_Start.prefix_5);

        txt1_1.setText(Ex_Sin_2020_Start.Prefix_sen_1);
        txt2_1.setText(Ex_Sin_2020_Start.Prefix_sen_2);
        txt3_1.setText(Ex_Sin_2020_Start.Prefix_sen_3);
        txt4_1.setText(Ex_Sin_2020_Start.Prefix_sen_4);
        txt5_1.setText(Ex_Sin_2020_Start.Prefix_sen_5);

        Window window = getWindow();
        // FLAG_SECURE keeps the window out of screenshots and screen recordings while the exercise
        // is open.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // Shows 05:00 right away rather than waiting a second for the first tick.
        updateCountDownText();

        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only stops the ticking. It does not grade but clears mTimerRunning, so a
                // recreated screen keeps it stopped.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });


        // On recreation, onRestoreInstanceState restarts the timer from the saved end time.
        // Starting one here as well would leave a second timer ticking and grading.
        if (savedInstanceState == null) {
            startTimer();
        }

        // A long press on a label starts a drag, and each answer field listens for the drop.
        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);
        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);

    }


    /**
     * The button works in two steps keyed on its label. Before grading, a press grades and
     * relabels it; once the label reads "التالي", a press opens the suffix exercise.
     */
    public void next(View v) {

        if (btnnext.getText().toString().equals("التالي")) {
            Intent intnext = new Intent(this, Ex_Sin_2020_Suffix.class);
            startActivity(intnext);
        } else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling keeps onFinish from grading a second time after this press has already
            // graded.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Opens the full mock exams when the "Register" preferences hold "ok" under reg_main, and the
     * demo otherwise. A missing key reads as "0.0" and so leads to the demo.
     */
    public void toexams(View v) {
        SharedPreferences prefs = getSharedPreferences("Register", MODE_PRIVATE);
        String reg_main = prefs.getString("reg_main", "0.0");

        if (reg_main.equals("ok")) {
            Intent intnext = new Intent(this, Mock2020.class);
            startActivity(intnext);
        } else {
            Intent intnext = new Intent(this, Mock2020_Demo.class);
            startActivity(intnext);
        }

    }


    /////////////////////////////////// Verify ////////////////////////////////////////////

    public void verify(View v) {

        // The key is revealed only after grading has happened, either by Next or by time running
        // out. Otherwise nothing happens.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {

            // The comparison is an exact String.equals, so spacing or letter case that differs
            // from the answer counts as wrong. Wrong fields get the answer written in and are
            // flagged yellow; matching fields keep the green they got from grading.
            if (!tar1.getText().toString().equals(Ex_Sin_2020_Start.p1_ans)) {
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(Ex_Sin_2020_Start.p1_ans);
                yellow1 = true;
            }
            if (!tar2.getText().toString().equals(Ex_Sin_2020_Start.p2_ans)) {
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(Ex_Sin_2020_Start.p2_ans);
                yellow2 = true;
            }
            if (!tar3.getText().toString().equals(Ex_Sin_2020_Start.p3_ans)) {
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(Ex_Sin_2020_Start.p3_ans);
                yellow3 = true;
            }
            if (!tar4.getText().toString().equals(Ex_Sin_2020_Start.p4_ans)) {
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(Ex_Sin_2020_Start.p4_ans);
                yellow4 = true;
            }
            if (!tar5.getText().toString().equals(Ex_Sin_2020_Start.p5_ans)) {
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(Ex_Sin_2020_Start.p5_ans);
                yellow5 = true;
            }

            // The fields are locked only when the answers are revealed.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }

    }


    /**
     * Grades all five fields, stores each item score, totals the scores and locks the fields. It
     * is called from next() and from the timer's onFinish.
     */
    public void calculate() {
        SharedPreferences prefs = getSharedPreferences("LangExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // For each field the two opposite tests mean that exactly one of green or red applies, and
        // exactly one score, 1 or 0, is written under that item's key.
        if (tar1.getText().toString().equals(Ex_Sin_2020_Start.p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("Sin_2020_Prefix1", 1);
            // apply() updates the in-memory preferences at once, so the getInt calls below already
            // see these scores even though the disk write is asynchronous.
            editor.apply();
            green1 = true;
        }

        if (!tar1.getText().toString().equals(Ex_Sin_2020_Start.p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("Sin_2020_Prefix1", 0);
            editor.apply();
            red1 = true;
        }

        if (tar2.getText().toString().equals(Ex_Sin_2020_Start.p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("Sin_2020_Prefix2", 1);
            editor.apply();
            green2 = true;
        }

        if (!tar2.getText().toString().equals(Ex_Sin_2020_Start.p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("Sin_2020_Prefix2", 0);
            editor.apply();
            red2 = true;
        }

        if (tar3.getText().toString().equals(Ex_Sin_2020_Start.p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("Sin_2020_Prefix3", 1);
            editor.apply();
            green3 = true;
        }

        if (!tar3.getText().toString().equals(Ex_Sin_2020_Start.p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("Sin_2020_Prefix3", 0);
            editor.apply();
            red3 = true;
        }

        if (tar4.getText().toString().equals(Ex_Sin_2020_Start.p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("Sin_2020_Prefix4", 1);
            editor.apply();
            green4 = true;
        }

        if (!tar4.getText().toString().equals(Ex_Sin_2020_Start.p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("Sin_2020_Prefix4", 0);
            editor.apply();
            red4 = true;
        }

        if (tar5.getText().toString().equals(Ex_Sin_2020_Start.p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("Sin_2020_Prefix5", 1);
            editor.apply();
            green5 = true;
        }

        if (!tar5.getText().toString().equals(Ex_Sin_2020_Start.p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("Sin_2020_Prefix5", 0);
            editor.apply();
            red5 = true;
        }

        // The total is read back from preferences, where all five keys were just written, so it
        // reflects this grading only. Example: if fields 1, 3 and 4 are correct, the total is
        // 1+0+1+1+0 = 3.
        total_prefix = prefs.getInt("Sin_2020_Prefix1", 0) + prefs.getInt("Sin_2020_Prefix2", 0) +
                prefs.getInt("Sin_2020_Prefix3", 0) + prefs.getInt("Sin_2020_Prefix4", 0) + prefs.getInt("Sin_2020_Prefix5", 0);

        // With three correct answers this shows "3/5 درجة".
        marks.setText(Integer.toString(total_prefix) + "/5 درجة");

        // Locking the fields stops further typing after grading; onSaveInstanceState records this
        // through isEnabled.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);

    }

    //////////////////////////////////// Count Down /////////////////////////////////////


    private void startTimer() {
        // The end time is computed from the time that remains, so a restart after recreation keeps
        // the same deadline.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks once a second; each tick stores the remaining time and redraws the counter.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // At zero the screen grades itself and sets the button label, reaching the same
                // state as a press of Next.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        // Integer division truncates: 65000 ms gives 65 s, shown as 01:05, and 59999 ms gives 59
        // s, shown as 00:59.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Enabled states are read at save time, so fields locked by grading or by verify() stay
        // locked after recreation.
        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();

        // The remaining time and the running flag let onRestoreInstanceState decide whether to
        // restart the countdown.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);

        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);
        outState.putBoolean("edit5", edit5);

        outState.putBoolean("yellow1", yellow1);
        outState.putBoolean("yellow2", yellow2);
        outState.putBoolean("yellow3", yellow3);
        outState.putBoolean("yellow4", yellow4);
        outState.putBoolean("yellow5", yellow5);

        outState.putBoolean("green1", green1);
        outState.putBoolean("green2", green2);
        outState.putBoolean("green3", green3);
        outState.putBoolean("green4", green4);
        outState.putBoolean("green5", green5);

        outState.putBoolean("red1", red1);
        outState.putBoolean("red2", red2);
        outState.putBoolean("red3", red3);
        outState.putBoolean("red4", red4);
        outState.putBoolean("red5", red5);

        outState.putLong("endTime", mEndTime);

        // The button label is saved under the key "التالي". After a restore the counter shows a
        // mm:ss time instead of "Time Over", so the restored label is what lets verify() and
        // next() still see the graded state.
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());


    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // The mark and button label come back first, then the colour flags, the timer and finally
        // the field locks.
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        yellow1 = savedInstanceState.getBoolean("yellow1");
        yellow2 = savedInstanceState.getBoolean("yellow2");
        yellow3 = savedInstanceState.getBoolean("yellow3");
        yellow4 = savedInstanceState.getBoolean("yellow4");
        yellow5 = savedInstanceState.getBoolean("yellow5");

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        green5 = savedInstanceState.getBoolean("green5");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");
        red5 = savedInstanceState.getBoolean("red5");


        // The four colour passes run in order, and the last one that matches a field sets its
        // colour. Example: if red1 and yellow1 are both true, as after grading a wrong answer and
        // revealing it, the red pass is skipped and the field ends yellow; if only green1 is true,
        // it ends green.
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


        // The counter is first redrawn from the saved remaining time. If the timer was running,
        // that time is then recomputed against the saved end time and the timer is restarted.
        // Example: 120000 ms left at save and 3000 ms spent recreating give 117000 ms.
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();

            startTimer();
        }
        // Fields are only disabled here; fields saved as enabled keep the state the new layout
        // gave them.
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");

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
    }
    ///////////// drag start ////////////////////////////

    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            // The clip data is empty. The dragged label itself is passed as local state, so the
            // drop handler can tell which label it was from its id.
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder dragShadowBuilder = new View.DragShadowBuilder(view);
            view.startDrag(data, dragShadowBuilder, view, 0);
            // Returning true consumes the long click.
            return true;
        }
    };

    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View view, DragEvent dragEvent) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(dragEvent.getLocalState() instanceof View)) {
                return false;
            }
            // Local state is only available within this app's own drags. Every label drag here
            // starts from longClickListener, so it is always one of txt1..txt5.
            View draggableItem = (View) dragEvent.getLocalState();
            int action = dragEvent.getAction();
            switch (action) {
                // Entering or leaving any target tints the whole main layout, not the target
                // itself.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.GRAY);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                // A drop copies the dragged label's text into the target it landed on and replaces
                // anything typed there. Example: dropping txt3 on tar1 sets tar1 to txt3's text.
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);

                    if (draggableItem.getId() == R.id.txt1) {
                        if (view.getId() == R.id.tar1) {
                            tar1.setText(txt1.getText());
                        }
                        if (view.getId() == R.id.tar2) {
                            tar2.setText(txt1.getText());
                        }
                        if (view.getId() == R.id.tar3) {
                            tar3.setText(txt1.getText());
                        }
                        if (view.getId() == R.id.tar4) {
                            tar4.setText(txt1.getText());
                        }
                        if (view.getId() == R.id.tar5) {
                            tar5.setText(txt1.getText());
                        }

                        draggableItem.animate().x(draggableItem.getX())
                                .y(draggableItem.getY()).setDuration(700).start();
                    }

                    if (draggableItem.getId() == R.id.txt2) {
                        if (view.getId() == R.id.tar1) {
                            tar1.setText(txt2.getText());
                        }
                        if (view.getId() == R.id.tar2) {
                            tar2.setText(txt2.getText());
                        }
                        if (view.getId() == R.id.tar3) {
                            tar3.setText(txt2.getText());
                        }
                        if (view.getId() == R.id.tar4) {
                            tar4.setText(txt2.getText());
                        }
                        if (view.getId() == R.id.tar5) {
                            tar5.setText(txt2.getText());
                        }

                        draggableItem.animate().x(draggableItem.getX())
                                .y(draggableItem.getY()).setDuration(700).start();
                    }

                    if (draggableItem.getId() == R.id.txt3) {
                        if (view.getId() == R.id.tar1) {
                            tar1.setText(txt3.getText());
                        }
                        if (view.getId() == R.id.tar2) {
                            tar2.setText(txt3.getText());
                        }
                        if (view.getId() == R.id.tar3) {
                            tar3.setText(txt3.getText());
                        }
                        if (view.getId() == R.id.tar4) {
                            tar4.setText(txt3.getText());
                        }
                        if (view.getId() == R.id.tar5) {
                            tar5.setText(txt3.getText());
                        }

                        draggableItem.animate().x(draggableItem.getX())
                                .y(draggableItem.getY()).setDuration(700).start();
                    }

                    if (draggableItem.getId() == R.id.txt4) {
                        if (view.getId() == R.id.tar1) {
                            tar1.setText(txt4.getText());
                        }
                        if (view.getId() == R.id.tar2) {
                            tar2.setText(txt4.getText());
                        }
                        if (view.getId() == R.id.tar3) {
                            tar3.setText(txt4.getText());
                        }
                        if (view.getId() == R.id.tar4) {
                            tar4.setText(txt4.getText());
                        }
                        if (view.getId() == R.id.tar5) {
                            tar5.setText(txt4.getText());
                        }

                        draggableItem.animate().x(draggableItem.getX())
                                .y(draggableItem.getY()).setDuration(700).start();
                    }

                    if (draggableItem.getId() == R.id.txt5) {
                        if (view.getId() == R.id.tar1) {
                            tar1.setText(txt5.getText());
                        }
                        if (view.getId() == R.id.tar2) {
                            tar2.setText(txt5.getText());
                        }
                        if (view.getId() == R.id.tar3) {
                            tar3.setText(txt5.getText());
                        }
                        if (view.getId() == R.id.tar4) {
                            tar4.setText(txt5.getText());
                        }
                        if (view.getId() == R.id.tar5) {
                            tar5.setText(txt5.getText());
                        }

                        draggableItem.animate().x(draggableItem.getX())
                                .y(draggableItem.getY()).setDuration(700).start();
                    }
                    break;
            }
            // Returning true for every event of a label drag, including ACTION_DRAG_STARTED, is
            // what keeps each target subscribed to the later enter, exit and drop events.
            return true;
        }
    };
    /////////// drag end /////////////////////////////////

    @Override
    protected void onDestroy() {
        // Cancelling stops the timer from ticking and from calling calculate() on the views of a
        // screen that is being destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
