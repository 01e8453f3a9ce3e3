/*
 * Runs one timed exercise of five items, each pairing a base word with the prefix it takes: the
 * learner drags one of five prefix labels into each answer field, or types it. The answers are
 * scored when the learner presses next or when the five-minute countdown ends. Scoring colours
 * each field green or red, saves a 1 or 0 per item to shared preferences and shows the total.
 * After scoring, verify writes the expected prefix into every wrong field and marks it yellow. The
 * same next button then opens the following exercise. Timer, colour flags and field locks are
 * saved on rotation and restored with the deadline recomputed.
 */
package com.garrevex.english.language.exercises.prefix.pref_7;

import android.annotation.SuppressLint;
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
import com.garrevex.english.language.exercises.prefix.PrefixExercise;

import java.util.Locale;

public class Pref_7_1 extends AppCompatActivity {
    /**
     * Labels showing the five base words; item N pairs prefN with tarN and pNAns.
     */
    TextView pref1, pref2, pref3, pref4, pref5;
    TextView txt1, txt2, txt3, txt4, txt5;
    TextView text1, text2;
    /**
     * Answer fields; they take dropped prefixes and can also be typed into, and their text is
     * compared exactly, case included, with the matching pN_ans.
     */
    EditText tar1, tar2, tar3, tar4, tar5;
    /**
     * Expected prefix per item. Item 1 expects "ir", the text of txt5, so dropping txt5 onto tar1
     * is the correct move.
     */
    String p1_ans, p2_ans, p3_ans, p4_ans, p5_ans;

    View main, header;

    private TextView marks;
    /**
     * Static, so the latest score stays readable from other classes after this activity is gone;
     * calculate overwrites it each time it runs.
     */
    public static int total_prefix;

    /**
     * Five minutes in milliseconds; also the starting value of mTimeLeftInMillis.
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    private TextView mTextViewCountDown;
    private Button btnexams, btnnext;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;
    /**
     * Updated on every tick and saved on rotation, so it holds the remaining time even after the
     * timer stops.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline set when the timer starts; on restore the remaining time is rebuilt from
     * it, so time spent during recreation still counts.
     */
    private long mEndTime;

    /**
     * Per-item outcome flags, all starting false: yellow means verify revealed the answer, green
     * and red mean calculate scored the item right or wrong. Together they let
     * onRestoreInstanceState repaint the field colours.
     */
    private boolean yellow1, yellow2, yellow3, yellow4, yellow5 = false;
    private boolean green1, green2, green3, green4, green5;
    private boolean red1, red2, red3, red4, red5;
    /**
     * Enabled state of each field captured on save, so locked fields stay locked after recreation.
     */
    private boolean edit1, edit2, edit3, edit4, edit5;


    /**
     * Binds the views, fills in the words and prefixes, protects the window, and starts the
     * countdown only on a fresh launch. On recreation the timer is left to onRestoreInstanceState,
     * which restarts it if it was running.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prefix_exe);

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

        pref1 = (TextView) findViewById(R.id.pref1);
        pref2 = (TextView) findViewById(R.id.pref2);
        pref3 = (TextView) findViewById(R.id.pref3);
        pref4 = (TextView) findViewById(R.id.pref4);
        pref5 = (TextView) findViewById(R.id.pref5);

        text1 = (TextView) findViewById(R.id.text1);

        text1.setText(R.string.kexam_2014);

        // The prefix labels are deliberately out of order relative to the words, so the learner
        // must match them; the pN_ans values below give the intended pairing.
        pref1.setText("regular");
        pref2.setText("fortunately");
        pref3.setText("crowded");
        pref4.setText("take");
        pref5.setText("occupy");

        txt1.setText("un");
        txt2.setText("over");
        txt3.setText("in");
        txt4.setText("pre");
        txt5.setText("ir");


        p1_ans = "ir";
        p2_ans = "un";
        p3_ans = "over";
        p4_ans = "in";
        p5_ans = "pre";

        main = findViewById(R.id.mainlayout);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) this.findViewById(R.id.marks);
        btnnext = (Button) this.findViewById(R.id.next);
        Button exe = (Button) this.findViewById(R.id.exe);
        Button verify = (Button) this.findViewById(R.id.verify);


        //to prevent screenshots and screen recording of the exercise
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        //initialize countdowntimer
        updateCountDownText();
        // Tapping the countdown stops it without scoring; because mTimerRunning becomes false, a
        // later rotation will not restart it either.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // A non-null bundle means recreation; starting here as well would run two timers at once.
        if (savedInstanceState == null){
            //start the countdowntimer when launching the activity
            startTimer();
        }


        //the prefixes can be dragged with a long click
        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);

        //the answer fields receive the dropped prefixes
        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);


    }

    /**
     * Two-stage button. The first press scores, relabels the button and stops the timer; once the
     * label matches the escaped string, the next press opens Pref_7_2.
     */
    public void next(View view) {
        // The current label is the only record of whether scoring has happened, and it is also
        // restored after rotation.
        if (btnnext.getText().toString().equals("\u0627\u0644\u062a\u0627\u0644\u064a")) {
            startActivity(new Intent(this, Pref_7_2.class));
        } else {
            calculate();
            btnnext.setText("\u0627\u0644\u062a\u0627\u0644\u064a");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Handler for the button that returns to the exercise list.
     */
    public void toexams(View view) {
        startActivity(new Intent(this, PrefixExercise.class));
    }

    /**
     * Reveals the answers only after scoring, shown by the relabelled next button, or after the
     * timer has shown "Time Over"; otherwise it does nothing.
     */
    @SuppressLint("ResourceAsColor")
    public void verify(View view) {
        if (btnnext.getText().toString().equals("\u0627\u0644\u062a\u0627\u0644\u064a") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            // A wrong field gets the expected prefix and a yellow background, which replaces the
            // red set by calculate; the yellow flag lets restore keep that colour.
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
            // The fields are locked only when verify reveals the answers, not while the exercise
            // is still running.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }

    /**
     * Scores all five items, called from next and from the timer's onFinish. Each field is tested
     * twice, once for a match and once for a mismatch, so exactly one of green or red is set per
     * item and its preference key gets 1 or 0.
     */
    public void calculate() {
        // Results are kept in the private "LangExe" preferences file, one key per item of this
        // exercise.
        SharedPreferences sp = getSharedPreferences("LangExe", 0); // 0 - for private mode
        SharedPreferences.Editor editor = sp.edit();
        // apply() updates the in-memory preferences at once, which is why the getInt calls below
        // already see these values.
        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("PrefExe_7_1", 1);
            editor.apply();
            green1 = true;
        }
        if (!tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("PrefExe_7_1", 0);
            editor.apply();
            red1 = true;

        }
        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("PrefExe_7_2", 1);
            editor.apply();
            green2 = true;
        }
        if (!tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("PrefExe_7_2", 0);
            editor.apply();
            red2 = true;
        }
        if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("PrefExe_7_3", 1);
            editor.apply();
            green3 = true;
        }
        if (!tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("PrefExe_7_3", 0);
            editor.apply();
            red3 = true;
        }
        if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("PrefExe_7_4", 1);
            editor.apply();
            green4 = true;
        }
        if (!tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("PrefExe_7_4", 0);
            editor.apply();
            red4 = true;
        }
        if (tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("PrefExe_7_5", 1);
            editor.apply();
            green5 = true;

        }
        if (!tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("PrefExe_7_5", 0);
            editor.apply();
            red5 = true;
        }

        // Reads back the values just written, each 0 or 1; 0 is the default if a key were absent.
        int total_a = sp.getInt("PrefExe_7_1", 0);
        int total_b = sp.getInt("PrefExe_7_2", 0);
        int total_c = sp.getInt("PrefExe_7_3", 0);
        int total_d = sp.getInt("PrefExe_7_4", 0);
        int total_e = sp.getInt("PrefExe_7_5", 0);

        // Sum of the five results, from 0 to 5; for example items 1, 3 and 5 right gives 1+0+1+0+1
        // = 3.
        total_prefix = total_a + total_b + total_c + total_d + total_e;
        // Shows the score over five, for example "3/5", followed by the escaped suffix string.
        marks.setText(Integer.toString(total_prefix) + "/5"+" \u062f\u0631\u062c\u0629");
        // Locks the fields so answers cannot change after scoring.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }

    //300 seconds to answer

    private void startTimer() {

        // Deadline recorded before starting so a saved state can recompute the time left from the
        // clock.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Counts down from whatever time is left, not always from five minutes, so a restart after
        // rotation resumes. Ticks come every 1000 ms.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Expiry scores the answers automatically and relabels next, putting the activity
                // in the same state as pressing next.
                mTimerRunning = false;
                // verify checks for this exact text, so changing it would stop answers being
                // revealed after a timeout unless next was pressed.
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("\u0627\u0644\u062a\u0627\u0644\u064a");
            }
        }.start();
    }


    /**
     * Formats the remaining time as mm:ss. For example 300000 ms gives 300 s, shown as 05:00, and
     * 61999 ms gives 61 s, shown as 01:01.
     */
    private void updateCountDownText() {
        // Integer division drops the leftover milliseconds, so the display rounds down to the
        // whole second.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }


    //starts dragging the long-clicked prefix
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        // Starts a drag for the long-pressed prefix label and consumes the long click.
        @Override
        public boolean onLongClick(View v) {
            // The clip carries no data; the drop handler finds the source through the local state
            // instead.
            ClipData data = ClipData.newPlainText("", "");
            // the shadow shows the view being dragged until it is dropped
            View.DragShadowBuilder shadow = new View.DragShadowBuilder(v);
            // Passing v as local state lets the drag listener read the dragged label's id on drop.
            v.startDrag(data, shadow, v, 0);
            return true;
        }
    };

    // handles prefixes dropped on the answer fields
    View.OnDragListener dragListener = new View.OnDragListener() {
        // Any drag of a label reaches every answer field. Gray/white feedback is applied to the
        // main layout as the drag enters or leaves a field, and the drop copies the label's text
        // into the field it landed on.
        @Override
        public boolean onDrag(View v, DragEvent event) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                // Returning false also means this field receives no further events for that drag.
                return false;
            }
            //the dragged prefix view
            View w = (View) event.getLocalState();
            // Returning true for every action of a label drag, ACTION_DRAG_STARTED included, keeps
            // this field receiving the rest of the drag, including the drop.
            switch (event.getAction()) {
                // Nothing to do at start, but reaching the final return true is what registers
                // interest in the drag.
                case DragEvent.ACTION_DRAG_STARTED:
                    break;
                // Grays the whole main layout, not just the field, while a label hovers over a
                // target.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.GRAY);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                case DragEvent.ACTION_DROP:
                    // dropped, copy the prefix into the target field
                    main.setBackgroundColor(Color.WHITE);
                    // The outer check picks the source label and the inner checks pick the target
                    // field, so each of the 25 label-field pairs copies that label's text into
                    // that field. A drop replaces any text already in the field.
                    if (w.getId() == R.id.txt1) {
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
                        // Animates the label to the coordinates it already has, so it stays where
                        // it is.
                        w.animate().x(w.getX()).y(w.getY()).setDuration(700).start();
                    }
                    if (w.getId() == R.id.txt2) {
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
                        w.animate().x(w.getX()).y(w.getY()).setDuration(700).start();
                    }
                    if (w.getId() == R.id.txt3) {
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
                        w.animate().x(w.getX()).y(w.getY()).setDuration(700).start();
                    }
                    if (w.getId() == R.id.txt4) {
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
                        w.animate().x(w.getX()).y(w.getY()).setDuration(700).start();
                    }
                    if (w.getId() == R.id.txt5) {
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
                        w.animate().x(w.getX()).y(w.getY()).setDuration(700).start();
                    }
                    break;
                // Drag end needs no handling; the method still returns true.
                case DragEvent.ACTION_DRAG_ENDED:
            }
            return true;
        }
    };

    /**
     * Saves the timer, the colour flags, the enabled state of each field, the score text and the
     * next button label, so the activity can be rebuilt after rotation.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Enabled state is read from the views now, since calculate and verify change it directly
        // without updating the edit flags.
        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();
        // Saves the time left as of the last tick; it is used directly only if the timer was not
        // running.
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
        // Saving the deadline lets a running timer be resumed on restore without losing the time
        // spent during recreation.
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The label is saved under the same escaped string that next compares against, keeping its
        // stage after recreation.
        outState.putString("\u0627\u0644\u062a\u0627\u0644\u064a", btnnext.getText().toString());
    }


    /**
     * Runs after onCreate only when there is a saved state. It restores the texts and flags,
     * repaints each field and resumes or freezes the countdown.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restoring the button label also restores the next/verify stage, since both methods test
        // it.
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("\u0627\u0644\u062a\u0627\u0644\u064a"));
        // Read first so updateCountDownText shows the saved time when the timer is stopped.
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
        // The four colour passes run in order so later ones win. The net result per field: yellow
        // if revealed, even if scored wrong; otherwise green if scored right, red if scored wrong;
        // and no colour if neither flag is set.
        if (yellow1 == true && red1 == false) {
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if (yellow2 == true && red2 == false) {
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if (yellow3 == true && red3 == false) {
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if (yellow4 == true && red4 == false) {
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if (yellow5 == true && red5 == false) {
            tar5.setBackgroundColor(Color.YELLOW);
        }

        // Green follows the first yellow pass. verify only marks fields whose text differs from
        // the answer, so a field scored right is not marked yellow by a later verify.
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
        // Red only when the answer was not revealed; a revealed wrong answer is handled by the
        // next pass.
        if (red1 == true && yellow1 == false) {
            tar1.setBackgroundColor(Color.RED);
        }
        if (red2 == true && yellow2 == false) {
            tar2.setBackgroundColor(Color.RED);
        }
        if (red3 == true && yellow3 == false) {
            tar3.setBackgroundColor(Color.RED);
        }
        if (red4 == true && yellow4 == false) {
            tar4.setBackgroundColor(Color.RED);
        }
        if (red5 == true && yellow5 == false) {
            tar5.setBackgroundColor(Color.RED);
        }
        // A field scored wrong and then revealed keeps the yellow of the reveal, matching what
        // verify displayed.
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
        // Shows the restored time right away instead of waiting for the first tick.
        updateCountDownText();

        // A running timer is restarted from the saved deadline. A stopped one, whether finished,
        // tapped or scored, stays stopped and keeps its saved time on display.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // For example, a deadline 200000 ms after the current time restarts the countdown at
            // 200 seconds.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        // Flags saved from the views' enabled state before recreation.
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");

        // Only disables fields; fields that were enabled stay at the enabled state created in
        // onCreate.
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
    }

    /**
     * Stops the countdown so onFinish cannot run calculate and update views after the activity is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        // The timer exists only if startTimer ran, so it may still be null here.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
