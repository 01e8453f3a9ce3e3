/*
 * Runs a timed chapter-four matching exercise. Five short labels are dragged by long press onto
 * five text targets, each shown beside prompt texts taken from static fields of Ch_4_Start, and
 * the targets are later compared with expected answers from the same class. A five-minute
 * CountDownTimer starts with the screen. Scoring happens in calculate, either from the next button
 * or when the timer finishes; it stores one 0 or 1 per item in the "ThingsCh" preferences, then
 * sums them into total_drag and the marks text. After scoring, the same button switches to
 * navigation and verify is allowed to show missed answers in yellow. Colour flags, enabled states,
 * the remaining time, and the button and mark texts are kept across recreation, and a running
 * timer is restarted from its saved end time.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_4;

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
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

/**
 * Each widget, string and flag is its own numbered field, and the five items are handled by
 * parallel per-item blocks that follow the same pattern.
 */
public class Ch_4_Drag_2 extends AppCompatActivity {
    private TextView mTextViewCountDown;
    private Button btnnext, btnexams, btnveriy;
    /**
     * Five minutes in milliseconds: 300000 / 1000 = 300 s = 5 min, first shown as "05:00".
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private CountDownTimer mCountDownTimer;
    /**
     * Remaining time, updated on each tick and saved across recreation; it is the start value for
     * the next startTimer call, so a restarted timer continues instead of beginning again.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock instant, based on System.currentTimeMillis, at which the current countdown ends;
     * it is saved so a recreated screen can subtract the real time that passed.
     */
    private long mEndTime;
    String base_1, base_2, base_3, base_4, base_5, base_6;
    String drag_1, drag_2, drag_3, drag_4, drag_5, drag_6;
    String p1_ans, p2_ans, p3_ans, p4_ans, p5_ans, p6_ans;
    TextView sec1, sec2, sec3, sec4, sec5, sec6;
    TextView main1, main2, main3, main4, main5, main6;
    EditText tar1, tar2, tar3, tar4, tar5, tar6;
    private TextView marks;
    TextView txtcounter;
    TextView txt1, txt2, txt3, txt4, txt5, txt6;
    /**
     * Per-target state, numbered by target: green and red record the outcome from calculate,
     * yellow records that verify replaced a wrong entry with the answer, and edit holds the
     * enabled state captured at save time; mTimerRunning tells onRestoreInstanceState whether to
     * restart the countdown.
     */
    private boolean yellow1, red1, green1, edit1, yellow2, red2, green2, edit2, mTimerRunning,
            yellow3, red3, green3, edit3, yellow4, red4, green4, edit4, edit5,
            yellow5, red5, green5 = false;
    private boolean yellow6, red6, green6 = false;
    View main;
    /**
     * Score of the latest calculate run, from 0 to 5, kept static so it can be read without an
     * instance.
     */
    public static int total_drag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drag);
        btnnext = (Button) findViewById(R.id.next);
        btnexams = (Button) findViewById(R.id.exe);
        btnveriy = (Button) findViewById(R.id.verify);
        txt1 = (TextView) findViewById(R.id.txt1);
        txt2 = (TextView) findViewById(R.id.txt2);
        txt3 = (TextView) findViewById(R.id.txt3);
        txt4 = (TextView) findViewById(R.id.txt4);
        txt5 = (TextView) findViewById(R.id.txt5);
        txt1.setText("f");
        txt2.setText("g");
        txt3.setText("h");
        txt4.setText("i");
        txt5.setText("j");
        // FLAG_SECURE keeps the window out of screenshots and screen recordings, so the questions
        // and answers cannot be captured from this screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        main = findViewById(R.id.mainlayout);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);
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

        main1 = (TextView) findViewById(R.id.main1);
        main2 = (TextView) findViewById(R.id.main2);
        main3 = (TextView) findViewById(R.id.main3);
        main4 = (TextView) findViewById(R.id.main4);
        main5 = (TextView) findViewById(R.id.main5);

        sec1 = (TextView) findViewById(R.id.sec1);
        sec2 = (TextView) findViewById(R.id.sec2);
        sec3 = (TextView) findViewById(R.id.sec3);
        sec4 = (TextView) findViewById(R.id.sec4);
        sec5 = (TextView) findViewById(R.id.sec5);

        // Prompts, drag texts and answers are read from Ch_4_Start at creation; items 6 to 10
        // there map to local items 1 to 5 here, so target n is checked against ThChp(n+5)_ans.
        base_1 = Ch_4_Start.ThCh_S6;
        base_2 = Ch_4_Start.ThCh_S7;
        base_3 = Ch_4_Start.ThCh_S8;
        base_4 = Ch_4_Start.ThCh_S9;
        base_5 = Ch_4_Start.ThCh_S10;


        drag_1 = Ch_4_Start.ThCh_f;
        drag_2 = Ch_4_Start.ThCh_g;
        drag_3 = Ch_4_Start.ThCh_h;
        drag_4 = Ch_4_Start.ThCh_i;
        drag_5 = Ch_4_Start.ThCh_j;

        p1_ans = Ch_4_Start.ThChp6_ans;
        p2_ans = Ch_4_Start.ThChp7_ans;
        p3_ans = Ch_4_Start.ThChp8_ans;
        p4_ans = Ch_4_Start.ThChp9_ans;
        p5_ans = Ch_4_Start.ThChp10_ans;


        // The main views show the drag strings and the sec views the base strings; the draggable
        // labels themselves only carry the letters f to j set above.
        main1.setText(drag_1);
        main2.setText(drag_2);
        main3.setText(drag_3);
        main4.setText(drag_4);
        main5.setText(drag_5);

        sec1.setText(base_1);
        sec2.setText(base_2);
        sec3.setText(base_3);
        sec4.setText(base_4);
        sec5.setText(base_5);


        // Shows the full "05:00" straight away, before the first tick arrives.
        updateCountDownText();
        // Tapping the counter stops the countdown without scoring; because mTimerRunning becomes
        // false, a later recreation will not restart it, and the screen then waits for the next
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
        // Only a fresh start begins the timer here; on recreation, onRestoreInstanceState decides
        // whether to restart it, so two timers are not started.
        if (savedInstanceState == null)
            startTimer();


        // Labels are drag sources and targets are drop sites; any label can be dropped on any
        // target, and a later drop overwrites the target's text.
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
     * Two-step button: the first press scores, relabels the button and stops the timer; once the
     * label equals the string it was given, the next press opens Ch_4_TF_1. onFinish sets the same
     * label, so after time runs out the first press already navigates.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")) {
            Intent intent_s = new Intent(Ch_4_Drag_2.this, Ch_4_TF_1.class);
            startActivity(intent_s);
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
     * Opens the ThingExe screen without scoring or stopping the timer.
     */
    public void toexams(View view) {
        Intent intent_s = new Intent(Ch_4_Drag_2.this, ThingExe.class);
        startActivity(intent_s);
    }

    /**
     * Answers are revealed only after scoring or once time is over. A wrong target gets the yellow
     * flag and the correct answer as its text. All targets are disabled only when the reveal
     * runs.
     */
    public void verify(View view) {
        // The gate uses either the button label set after scoring or the counter text written by
        // onFinish. After recreation the counter shows formatted time again, so only the label
        // check can open the reveal then.
        if (btnnext.getText().toString().equals("التالي")
                || mTextViewCountDown.getText().toString().equals("Time Over")) {
            // Only targets whose text differs from the answer change; correct ones keep the green
            // set by calculate. For example, a tar2 holding a letter other than p2_ans is set to
            // p2_ans and turns yellow while red2 stays true from scoring, a pair that
            // onRestoreInstanceState repaints as yellow.
            if (!tar1.getText().toString().equals(p1_ans)) {
                yellow1 = true;
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(p1_ans);
            }
            if (!tar2.getText().toString().equals(p2_ans)) {
                yellow2 = true;
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(p2_ans);
            }
            if (!tar3.getText().toString().equals(p3_ans)) {
                yellow3 = true;
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(p3_ans);
            }
            if (!tar4.getText().toString().equals(p4_ans)) {
                yellow4 = true;
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(p4_ans);
            }
            if (!tar5.getText().toString().equals(p5_ans)) {
                yellow5 = true;
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(p5_ans);
            }


            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }

    // Declare to know the answer correct or NO
    public void calculate() {
        // Scores go into the private "ThingsCh" preferences under keys Ch4_D6 to Ch4_D10, one per
        // target, so other screens using that file can read each item's result.
        SharedPreferences exm_data = Ch_4_Drag_2.this.getSharedPreferences("ThingsCh", MODE_PRIVATE);
        SharedPreferences.Editor editor = exm_data.edit();

            // For each target the equal and not-equal checks are exclusive and together cover
            // every case, so exactly one of green or red is set and the key gets 1 or 0. The match
            // is exact String.equals, so any difference in case or spacing counts as wrong.
            if (tar1.getText().toString().equals(p1_ans)) {
                green1 = true;
                tar1.setBackgroundColor(Color.GREEN);
                editor.putInt("Ch4_D6", 1);
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so the getInt reads below already see this call's values.
                editor.apply();
            }
            if(!tar1.getText().toString().equals(p1_ans)) {
                red1 = true;
                tar1.setBackgroundColor(Color.RED);
                editor.putInt("Ch4_D6", 0);
                editor.apply();
            }
            // Check  Answer 2
            if (tar2.getText().toString().equals(p2_ans)) {
                green2 = true;
                tar2.setBackgroundColor(Color.GREEN);
                editor.putInt("Ch4_D7", 1);
                editor.apply();
            }
            if (!tar2.getText().toString().equals(p2_ans)) {
                red2 = true;
                tar2.setBackgroundColor(Color.RED);
                editor.putInt("Ch4_D7", 0);
                editor.apply();
            }

            // Check Answer 3
            if (tar3.getText().toString().equals(p3_ans)) {
                green3 = true;
                tar3.setBackgroundColor(Color.GREEN);
                editor.putInt("Ch4_D8", 1);
                editor.apply();
            }
            if (!tar3.getText().toString().equals(p3_ans)) {
                red3 = true;
                tar3.setBackgroundColor(Color.RED);
                editor.putInt("Ch4_D8", 0);
                editor.apply();
            }

            // Check Answer 4
            if (tar4.getText().toString().equals(p4_ans)) {
                green4 = true;
                tar4.setBackgroundColor(Color.GREEN);
                editor.putInt("Ch4_D9", 1);
                editor.apply();
            }
            if (!tar4.getText().toString().equals(p4_ans)) {
                red4 = true;
                tar4.setBackgroundColor(Color.RED);
                editor.putInt("Ch4_D9", 0);
                editor.apply();
            }

            // Check Answer 5
            if (tar5.getText().toString().equals(p5_ans)) {
                green5 = true;
                tar5.setBackgroundColor(Color.GREEN);
                editor.putInt("Ch4_D10", 1);
                editor.apply();
            }
            if (!tar5.getText().toString().equals(p5_ans)) {
                red5 = true;
                tar5.setBackgroundColor(Color.RED);
                editor.putInt("Ch4_D10", 0);
                editor.apply();
            }


        // Check Answer Final
        total_drag = (exm_data.getInt("Ch4_D6",0) + exm_data.getInt("Ch4_D7",0) +
                exm_data.getInt("Ch4_D8",0) + exm_data.getInt("Ch4_D9",0) + exm_data.getInt("Ch4_D10",0));
        // The total is read back from preferences rather than counted locally; for example,
        // targets 1, 3 and 4 correct give 1+0+1+1+0 = 3 and the text "3/5 " followed by the word
        // after it.
        marks.setText(Integer.toString(total_drag) + "/5 " + "درجة");

        // Disabling the targets ends input after scoring; onSaveInstanceState captures this
        // through isEnabled, so it survives recreation.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }

    /**
     * A long press begins a drag whose local state is the pressed label itself; the drop handler
     * identifies the label by its id, so the clip data carries nothing.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {

            // An empty label and text are enough, since the dropped text is taken from the source
            // view and not from the clip.
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);

            v.startDrag(data, shadowBuilder, v, 0);

            // Returning true consumes the long click, so no other long-click handling runs on the
            // label.
            return true;
        }
    };
    /**
     * One listener is shared by all five targets; v is the target receiving the event and the
     * local state is the dragged label.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {

            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            final View view = (View) event.getLocalState();
            // Handles each of the expected events.
            switch (event.getAction()) {
                // The whole main layout, not the target, is tinted blue while a label is over any
                // target, and is reset to white on exit or drop.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.BLUE);
                    break;

                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;

                // A drop copies the dragged label's current text into whichever target received
                // it; for example, txt3 showing "h" dropped on tar2 sets tar2 to "h". Only txt1 to
                // txt5 are matched, so other sources change nothing.
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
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
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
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
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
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
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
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
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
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
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }

                    break;

            }

            // Returning true for every event of a label drag, including ACTION_DRAG_STARTED, is
            // what makes each target receive the later ENTERED, EXITED and DROP events of the same
            // drag.
            return true;
        }

    };

    /**
     * Starts a countdown from mTimeLeftInMillis, which is either the full five minutes or the time
     * left after recreation; the end time is recorded first so a save during the countdown has it.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Ticks every 1000 ms; each tick stores the remaining time so a save at any point captures
        // it.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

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
     * Formats the remaining milliseconds as minutes and seconds; for example, 125000 ms is 125 s,
     * giving 2 and 5, shown as "02:05".
     */
    private void updateCountDownText() {
        int minutes = (int) ((mTimeLeftInMillis / 1000) / 60);
        int seconds = (int) ((mTimeLeftInMillis / 1000) % 60);

        // The default locale is passed to the formatter, so the digits may follow that locale's
        // number format.
        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);

    }

    /**
     * Captures what is needed to rebuild the screen: the enabled state of each target, time left
     * and end time, whether the timer ran, the colour flags, the marks text and the button label,
     * which is stored under a key spelled as that same label text.
     */
    @ Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();
        // Both remaining time and end time are saved; the remaining time is used when the timer
        // was stopped, and the end time when it was running.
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
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());
    }

    /**
     * Restores texts and flags, repaints targets from the flags, restarts a running timer and
     * re-disables targets that were disabled.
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

        // Colours are applied in four passes and the last matching setBackgroundColor wins: yellow
        // alone gives yellow, green gives green, red alone gives red, and red with yellow ends
        // yellow. For example, red1 true with yellow1 and green1 false skips the first two passes
        // and ends red.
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

        // A wrong answer that was later revealed stays yellow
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




        // Shows the saved remaining time first, and ticks replace it if the timer restarts; a
        // finished or stopped timer shows formatted time here, not "Time Over".
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Real elapsed time counts: an end time 90000 ms ahead at save, with 4000 ms spent
            // recreating, leaves 86000 ms. If the end has already passed, the value is zero or
            // negative and CountDownTimer.start calls onFinish at once, which scores the screen.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        // Only disabling is reapplied; targets saved as enabled keep the enabled state they were
        // created with.
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");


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

    }

    /**
     * Cancelling stops further onTick and onFinish calls, which would otherwise update views and
     * run calculate after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
