/*
 * Runs a timed five-item prefix exercise. Five word labels filled from Ex_2015_Start are dragged
 * onto five editable targets while a five-minute countdown runs. Grading happens either from
 * next() or when the timer finishes, through calculate(). It colors each target green or red,
 * stores a 1 or 0 per item in the "GazeeraExams" preferences and shows the sum out of five. The
 * next button's label is the state switch: once relabelled, next() opens Ex_2015_Suffix and
 * verify() may reveal answers in yellow. Colors, enabled states, marks, label and the timer
 * deadline go through the instance-state bundle so a recreated screen matches.
 */
package com.garrevex.english.language.gazeera.ex_2015;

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
import com.garrevex.english.language.gazeera.GazeeraExams;

import java.util.Locale;

public class Ex_2015_Prefix extends AppCompatActivity {
    /**
     * Exam length: 300000 ms is 300 s, which updateCountDownText shows as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    /**
     * Score from the most recent calculate() call, from 0 to 5. It is static, so it outlives this
     * activity instance and can be read without one.
     */
    public static int total_prefix;
    /**
     * Enabled state of each target, read from the views in onSaveInstanceState and reapplied on
     * restore, since grading or revealing disables the targets.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    private boolean edit5;
    private Button btnexams;
    private Button btnnext;
    private TextView marks;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    /**
     * True from startTimer() until the timer finishes, next() stops it or the countdown is tapped;
     * onRestoreInstanceState restarts the timer only when this was saved as true.
     */
    private boolean mTimerRunning;
    /**
     * Remaining time, refreshed on every tick; starts at the full five minutes and is what
     * startTimer() counts down from.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline set by startTimer(); on restore the remaining time is recomputed from
     * it, so time spent while the screen is recreated still counts.
     */
    private long mEndTime;
    EditText tar1, tar2, tar3, tar4, tar5;
    TextView txt1, txt2, txt3, txt4, txt5, txtcounter;
    View header, main;
    /**
     * Set by verify() for targets whose text it replaced with the answer; together with the green
     * and red flags these let onRestoreInstanceState repaint each target.
     */
    private boolean yellow1, yellow2, yellow3, yellow4;
    private boolean yellow5 = false;
    /**
     * Set by calculate() for targets whose text matched the answer.
     */
    private boolean green1, green2, green3, green4;
    private boolean green5 = false;
    /**
     * Set by calculate() for targets that did not match; its two tests per target are
     * complementary, so one grading run sets exactly one of green and red per target.
     */
    private boolean red1, red2, red3, red4;
    private boolean red5 = false;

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

        TextView prefix1 = (TextView) findViewById(R.id.pref1);
        TextView prefix2 = (TextView) findViewById(R.id.pref2);
        TextView prefix3 = (TextView) findViewById(R.id.pref3);
        TextView prefix4 = (TextView) findViewById(R.id.pref4);
        TextView prefix5 = (TextView) findViewById(R.id.pref5);

        // The five base words are fixed here, unlike the labels and sentences, which come from
        // Ex_2015_Start.
        prefix1.setText("weight");
        prefix2.setText("regular");
        prefix3.setText("use");
        prefix4.setText("advantage");
        prefix5.setText("wise");

        TextView txt1_1 = (TextView) findViewById(R.id.txt1_1);
        TextView txt2_1 = (TextView) findViewById(R.id.txt2_1);
        TextView txt3_1 = (TextView) findViewById(R.id.txt3_1);
        TextView txt4_1 = (TextView) findViewById(R.id.txt4_1);
        TextView txt5_1 = (TextView) findViewById(R.id.txt5_1);

        main = findViewById(R.id.mainlayout);

        mTextViewCountDown = (TextView) findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id.next);
        Button btnexe = (Button) findViewById(R.id.exe);
        Button btnvrf = (Button) findViewById(R.id.verify);

        // The draggable labels show whatever Ex_2015_Start holds when this screen is created, and
        // their text is what a drop copies into a target.
        txt1.setText(Ex_2015_Start.prefix_1);
        txt2.setText(Ex_2015_Start.prefix_2);
        txt3.setText(Ex_2015_Start.prefix_3);
        txt4.setText(Ex_2015_Start.prefix_4);
        txt5.setText(Ex_2015_Start.prefix_5);

        txt1_1.setText(Ex_2015_Start.Prefix_sen_1);
        txt2_1.setText(Ex_2015_Start.Prefix_sen_2);
        txt3_1.setText(Ex_2015_Start.Prefix_sen_3);
        txt4_1.setText(Ex_2015_Start.Prefix_sen_4);
        txt5_1.setText(Ex_2015_Start.Prefix_sen_5);

        // FLAG_SECURE keeps the window out of screenshots and non-secure displays while the exam
        // is on screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // Shows 05:00 straight away rather than leaving the countdown blank until the first tick.
        updateCountDownText();
        // Tapping the countdown stops the timer without grading or relabelling the button, so
        // onFinish never runs and grading is left to next().
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Only a fresh launch starts the full countdown. On recreation onRestoreInstanceState
        // restarts it from the saved deadline instead, so the time is not reset to five minutes.
        if (savedInstanceState == null) {
            startTimer();
        }

        // A long press on a label starts the drag, and a drop onto any of the five targets is
        // handled by dragListener.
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
     * Two-step button: the first press grades, relabels the button and stops the timer, and any
     * press after the label has changed opens Ex_2015_Suffix. The label is restored from the
     * bundle, so the step survives recreation.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")) {
            Intent intent = new Intent(this, Ex_2015_Suffix.class);
            startActivity(intent);
        } else {
            calculate();
            btnnext.setText("التالي");
            // Stopping the timer here keeps onFinish from later running calculate() a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }
    }

    /**
     * This screen is not finished here and its timer is not cancelled, so the countdown can still
     * reach onFinish while the other screen is shown.
     */
    public void toexams(View view) {
        Intent intent = new Intent(this, GazeeraExams.class);
        startActivity(intent);
    }

    /**
     * Correct answers are revealed only after grading (button already relabelled) or after the
     * time is up. Before that, this does nothing. Matching is exact and case-sensitive,
     * so any field differing from the answer, including an empty one, is overwritten and marked
     * yellow.
     */
    public void verify(View view) {
        // Either gate is enough. The button's label changes after any grading, while "Time Over"
        // is written only by onFinish and is not saved, so after recreation only the label check
        // applies.
        if ((btnnext.getText().toString().equals("التالي")) || (mTextViewCountDown.getText().toString().equals("Time Over"))) {
            // Each target is checked on its own. A matching target keeps its text and green
            // background, while every other target gets the answer and a yellow background.
            if (!(tar1.getText().toString().equals(Ex_2015_Start.p1_ans))) {
                tar1.setBackgroundColor(0xffffff00);
                tar1.setText(Ex_2015_Start.p1_ans);
                yellow1 = true;
            }
            if (!(tar2.getText().toString().equals(Ex_2015_Start.p2_ans))) {
                tar2.setBackgroundColor(0xffffff00);
                tar2.setText(Ex_2015_Start.p2_ans);
                yellow2 = true;
            }
            if (!(tar3.getText().toString().equals(Ex_2015_Start.p3_ans))) {
                tar3.setBackgroundColor(0xffffff00);
                tar3.setText(Ex_2015_Start.p3_ans);
                yellow3 = true;
            }
            if (!(tar4.getText().toString().equals(Ex_2015_Start.p4_ans))) {
                tar4.setBackgroundColor(0xffffff00);
                tar4.setText(Ex_2015_Start.p4_ans);
                yellow4 = true;
            }
            if (!(tar5.getText().toString().equals(Ex_2015_Start.p5_ans))) {
                tar5.setBackgroundColor(0xffffff00);
                tar5.setText(Ex_2015_Start.p5_ans);
                yellow5 = true;
            }


            // Targets stay disabled after revealing so the shown answers cannot be edited;
            // onSaveInstanceState records this through isEnabled().
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }

    /**
     * Starts a drag with an empty clip and the pressed label as local state; dragListener reads
     * that view's id to know which word is moving. Returning true marks the long press as handled.
     */
    View.OnLongClickListener longClickListener =
            new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    ClipData data = ClipData.newPlainText("", "");
                    View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                    v.startDrag(data, shadowBuilder, v, 0);
                    return true;
                }
            };

    /**
     * Shared by all five targets. Returning true for every action of a label drag, including
     * ACTION_DRAG_STARTED, is what makes each target accept drops. The main layout turns gray while
     * a word hovers over a target and white again on exit or drop.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {

        @Override
        public boolean onDrag(View view, DragEvent event) {
            int dragEvent = event.getAction();
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            final View dragView = (View) event.getLocalState();
            switch (dragEvent) {
                case DragEvent.ACTION_DRAG_ENTERED:
                    final int color = Color.GRAY;
                    main.setBackgroundColor(color);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                case DragEvent.ACTION_DROP:
                    // The drop ends the hover, so the gray background set on ACTION_DRAG_ENTERED
                    // is cleared here.
                    main.setBackgroundColor(Color.WHITE);

                    // The dragged label's id picks the word and the receiving target's id picks
                    // the field. Dropping txt3 on tar5, for example, copies txt3's text into tar5
                    // and replaces its old text. Labels are not used up, so one word can fill
                    // several targets.
                    if (dragView.getId() == R.id.txt1) {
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
                        dragView.animate().x(dragView.getX()).y(dragView.getY())
                                .setDuration(700).start();

                    }

                    if (dragView.getId() == R.id.txt2) {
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
                        dragView.animate().x(dragView.getX()).y(dragView.getY())
                                .setDuration(700).start();

                    }
                    if (dragView.getId() == R.id.txt3) {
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
                        dragView.animate().x(dragView.getX()).y(dragView.getY())
                                .setDuration(700).start();

                    }
                    if (dragView.getId() == R.id.txt4) {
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
                        dragView.animate().x(dragView.getX()).y(dragView.getY())
                                .setDuration(700).start();

                    }
                    if (dragView.getId() == R.id.txt5) {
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
                        dragView.animate().x(dragView.getX()).y(dragView.getY())
                                .setDuration(700).start();

                    }
                    break;
                default:
                    break;
            }
            return true;
        }
    };

    /**
     * Grades each target by exact, case-sensitive string match against Ex_2015_Start's answers.
     * The score is then rebuilt from the stored per-item values rather than counted locally.
     */
    public void calculate() {
// saved Data
        SharedPreferences prefs = getSharedPreferences("GazeeraExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // The matching and non-matching tests read the same text, so exactly one of them runs for
        // each target: green with 1 stored, or red with 0 stored.
        if (tar1.getText().toString().equals(Ex_2015_Start.p1_ans)) {
            tar1.setBackgroundColor(0xff00ff00);
            editor.putInt("2015_Prefix1", 1);
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, which is why the getInt reads below already see the new values.
            editor.apply();
            green1 = true;
        }
        if (!(tar1.getText().toString().equals(Ex_2015_Start.p1_ans))) {
            tar1.setBackgroundColor(0xffff0000);
            editor.putInt("2015_Prefix1", 0);
            editor.apply();
            red1 = true;
        }
        if (tar2.getText().toString().equals(Ex_2015_Start.p2_ans)) {
            tar2.setBackgroundColor(0xff00ff00);
            editor.putInt("2015_Prefix2", 1);
            editor.apply();
            green2 = true;
        }
        if (!(tar2.getText().toString().equals(Ex_2015_Start.p2_ans))) {
            tar2.setBackgroundColor(0xffff0000);
            editor.putInt("2015_Prefix2", 0);
            editor.apply();
            red2 = true;
        }
        if (tar3.getText().toString().equals(Ex_2015_Start.p3_ans)) {
            tar3.setBackgroundColor(0xff00ff00);
            editor.putInt("2015_Prefix3", 1);
            editor.apply();
            green3 = true;
        }
        if (!(tar3.getText().toString().equals(Ex_2015_Start.p3_ans))) {
            tar3.setBackgroundColor(0xffff0000);
            editor.putInt("2015_Prefix3", 0);
            editor.apply();
            red3 = true;
        }
        if (tar4.getText().toString().equals(Ex_2015_Start.p4_ans)) {
            tar4.setBackgroundColor(0xff00ff00);
            editor.putInt("2015_Prefix4", 1);
            editor.apply();
            green4 = true;
        }
        if (!(tar4.getText().toString().equals(Ex_2015_Start.p4_ans))) {
            tar4.setBackgroundColor(0xffff0000);
            editor.putInt("2015_Prefix4", 0);
            editor.apply();
            red4 = true;
        }
        if (tar5.getText().toString().equals(Ex_2015_Start.p5_ans)) {
            tar5.setBackgroundColor(0xff00ff00);
            editor.putInt("2015_Prefix5", 1);
            editor.apply();
            green5 = true;
        }
        if (!(tar5.getText().toString().equals(Ex_2015_Start.p5_ans))) {
            tar5.setBackgroundColor(0xffff0000);
            editor.putInt("2015_Prefix5", 0);
            editor.apply();
            red5 = true;
        }

        // Example: if targets 1, 3 and 4 match, the keys hold 1, 0, 1, 1, 0, so total_prefix is 3
        // and marks starts with "3/5 ". Every key is overwritten on each grading, so the sum
        // reflects only this run.
        total_prefix = prefs.getInt("2015_Prefix1", 0) + prefs.getInt("2015_Prefix2", 0)
                + prefs.getInt("2015_Prefix3", 0) + prefs.getInt("2015_Prefix4", 0)
                + prefs.getInt("2015_Prefix5", 0);
        marks.setText(Integer.toString(total_prefix) + "/5 " + "درجة");
        // Disabling the targets ends answering, and onSaveInstanceState then records them as not
        // editable.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);

    }

    /**
     * Counts down from mTimeLeftInMillis, so the same method serves a fresh start with the full
     * five minutes and a restore with the time left before the saved deadline.
     */
    private void startTimer() {
        // The deadline is recorded before the timer starts, so onSaveInstanceState can hand it to
        // the next instance.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks once per second; each tick stores the remaining time and redraws it as mm:ss.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();

            }

            @Override
            public void onFinish() {
                // When time runs out, grading happens automatically and the button is relabelled,
                // so verify() is unlocked and the next press moves on.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                // show verify and total marks
                calculate();
                btnnext.setText("التالي");

            }


        }.start();


    }


    private void updateCountDownText() {
        // Example: 125400 ms left gives 125 whole seconds, so 2 minutes and 5 seconds, shown as
        // "02:05". Integer division drops the partial second.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Saves everything needed to rebuild the screen: timer state and deadline, which targets are
     * editable, each target's color flags, the marks text and the button's label. The label also
     * decides how next() and verify() behave after recreation.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Enabled state is read from the views, as nothing else tracks it. Target text is not
        // saved here because an EditText with an id keeps its own text across recreation.
        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();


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
     * Repaints the targets from the saved flags, reapplies disabled states and restarts the timer
     * if it was running when saved.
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

        // The color passes run in order and later ones win: yellow alone, then green, then red
        // alone, then red with yellow. A target graded wrong and then revealed therefore ends
        // yellow, as it was on screen.
        if (yellow1 && !red1) {
            tar1.setBackgroundColor(0xffffff00);
        }
        if (yellow2 && !red2) {
            tar2.setBackgroundColor(0xffffff00);
        }
        if (yellow3 && !red3) {
            tar3.setBackgroundColor(0xffffff00);
        }
        if (yellow4 && !red4) {
            tar4.setBackgroundColor(0xffffff00);
        }
        if (yellow5 && !red5) {
            tar5.setBackgroundColor(0xffffff00);
        }

        if (green1) {
            tar1.setBackgroundColor(0xff00ff00);
        }
        if (green2) {
            tar2.setBackgroundColor(0xff00ff00);
        }
        if (green3) {
            tar3.setBackgroundColor(0xff00ff00);
        }
        if (green4) {
            tar4.setBackgroundColor(0xff00ff00);
        }
        if (green5) {
            tar5.setBackgroundColor(0xff00ff00);
        }

        if (red1 && !yellow1) {
            tar1.setBackgroundColor(0xffff0000);
        }
        if (red2 && !yellow2) {
            tar2.setBackgroundColor(0xffff0000);
        }
        if (red3 && !yellow3) {
            tar3.setBackgroundColor(0xffff0000);
        }
        if (red4 && !yellow4) {
            tar4.setBackgroundColor(0xffff0000);
        }
        if (red5 && !yellow5) {
            tar5.setBackgroundColor(0xffff0000);
        }

        if (red1 && yellow1) {
            tar1.setBackgroundColor(0xffffff00);
        }
        if (red2 && yellow2) {
            tar2.setBackgroundColor(0xffffff00);
        }
        if (red3 && yellow3) {
            tar3.setBackgroundColor(0xffffff00);
        }
        if (red4 && yellow4) {
            tar4.setBackgroundColor(0xffffff00);
        }
        if (red5 && yellow5) {
            tar5.setBackgroundColor(0xffffff00);
        }

        // Draws the saved remaining time first; when the timer is restarted below, its first tick
        // redraws it from the recomputed value.
        updateCountDownText();

        // Example: a deadline 120000 ms after the save, recreated 30000 ms later, leaves 90000 ms
        // and the countdown resumes at 01:30. If the deadline has already passed, the time left is
        // zero or less, and the new timer finishes at once and grades.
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

        // Only disabling is applied; a target saved as editable is left as the layout created it.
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

    @Override
    protected void onDestroy() {
        // Cancelling keeps a pending onFinish from grading and writing preferences after this
        // screen is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
