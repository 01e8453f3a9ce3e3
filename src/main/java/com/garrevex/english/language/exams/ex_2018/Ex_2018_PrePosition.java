/*
 * Runs a timed five-blank preposition exercise: words from Ex_2018_Start are long-pressed and
 * dropped onto five editable blanks while a five-minute countdown runs. Scoring happens in one of
 * two ways: the first press of the next button, or the timer finishing. Both paths call
 * calculate(), which colours each blank green or red, records per-blank results in the LangExams
 * preferences, totals them and relabels the button "Next". Once that label appears, the next
 * button opens the report screen and verify() reveals the correct answers. The button label, the
 * countdown text and the colour flags are the shared state these steps read, and the rotation
 * handlers carry them across activity recreation.
 */
package com.garrevex.english.language.exams.ex_2018;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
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
import com.garrevex.english.language.exams.LangExams;

import java.util.Locale;

@SuppressWarnings("deprecation")
@SuppressLint("Registered")
public class Ex_2018_PrePosition extends AppCompatActivity {
    /**
     * Five minutes: 300000 ms / 1000 = 300 s, which updateCountDownText() shows as 05:00 before
     * the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    /**
     * Score from the last calculate() call, from 0 to 5. It is kept here as well as being shown in
     * marks.
     */
    public static int total_prefix;
    EditText tar1, tar2, tar3, tar4, tar5;
    TextView txt1, txt2, txt3, txt4, txt5, txt1_1, txt2_1, txt3_1, txt4_1, txt5_1, ques;
    View main, header;
    private boolean mTimerRunning;
    /**
     * Remaining time, updated on every tick. It seeds each new CountDownTimer, so a restart
     * continues from the last tick rather than from five minutes.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private TextView mTextViewCountDown, marks;
    /**
     * Wall-clock instant at which the countdown should reach zero. It is saved on rotation so the
     * remaining time can be recomputed from the clock instead of from the last tick.
     */
    private long mEndTime;
    /**
     * Per-blank flags: edit holds the enabled state captured for saving, green and red record
     * calculate()'s verdict, and yellow marks a blank whose answer verify() replaced. The colour
     * flags are only ever set to true or copied from the saved bundle, so they accumulate over the
     * instance's life.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, yellow1, yellow2, yellow3, yellow4, yellow5 = false, red1, red2, red3, red4, red5 = false,
            green1, green2, green3, green4, green5;
    private CountDownTimer mCountDownTimer;
    private Button btnnext, btnexams;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prefix);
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
        txt1_1 = (TextView) findViewById(R.id.txt1_1);
        txt2_1 = (TextView) findViewById(R.id.txt2_1);
        txt3_1 = (TextView) findViewById(R.id.txt3_1);
        txt4_1 = (TextView) findViewById(R.id.txt4_1);
        txt5_1 = (TextView) findViewById(R.id.txt5_1);
        ques = (TextView) findViewById(R.id.ques);
        ques.setText(R.string.Pre_Ques);
        main = findViewById(R.id.mainlayout);

        mTextViewCountDown = (TextView) findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id.next);
        Button btnExe = (Button) findViewById(R.id.exe);
        Button btnVerify = (Button) findViewById(R.id.verify);

        // The draggable words come from pre_1..pre_5 and the sentence parts from PrePos_q*_1. The
        // answers compared later are the separate Prep_ans_* values, so a blank matches only when
        // the dropped word equals its answer exactly.
        txt1.setText(Ex_2018_Start.pre_1);
        txt2.setText(Ex_2018_Start.pre_2);
        txt3.setText(Ex_2018_Start.pre_3);
        txt4.setText(Ex_2018_Start.pre_4);
        txt5.setText(Ex_2018_Start.pre_5);

        txt1_1.setText(Ex_2018_Start.PrePos_q1_1);
        txt2_1.setText(Ex_2018_Start.PrePos_q2_1);
        txt3_1.setText(Ex_2018_Start.PrePos_q3_1);
        txt4_1.setText(Ex_2018_Start.PrePos_q4_1);
        txt5_1.setText(Ex_2018_Start.PrePos_q5_1);

        // FLAG_SECURE keeps the window out of screenshots and screen recordings while the exercise
        // is open.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // Header views are looked up and styled only outside landscape; in landscape they are not
        // touched.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            TextView th_header = (TextView) findViewById(R.id.ch_header);
            th_header.setText(R.string.Lang_EX2018);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2018);
        }
        btnExe.setText(R.string.exams);
        btnnext.setBackgroundResource(R.color.EX2018);
        btnExe.setBackgroundResource(R.color.EX2018);
        btnVerify.setBackgroundResource(R.color.EX2018);
        // Shows 05:00 straight away instead of waiting one second for the first tick.
        updateCountDownText();

        // Tapping the countdown stops it without scoring. The timer is cancelled and marked not
        // running, so onFinish() never fires and a later rotation does not restart it; scoring
        // then depends on pressing the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only a fresh start begins the countdown here. After recreation, onRestoreInstanceState()
        // restarts it when the saved state says it was running, so starting it here too would
        // leave two timers ticking.
        if (savedInstanceState == null) {
            startTimer();
        }

        // The words are the drag sources and the five blanks the drop targets. The same two
        // listener objects serve all of them and tell them apart by view id.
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
     * Works in two stages keyed on the button label: the first press scores and switches the label
     * to "Next", and the second opens the report. The layout's initial label must differ from
     * "Next", or scoring is skipped.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("Next")) {
            Intent verb = new Intent(Ex_2018_PrePosition.this, Ex_2018_Report.class);
            startActivity(verb);
        } else {
            calculate();
            btnnext.setText("Next");
            // Cancelling here stops onFinish() from scoring a second time later.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Leaves for the exam list without scoring. The timer keeps running until this activity is
     * destroyed.
     */
    public void toexams(View v) {
        startActivity(new Intent(this, LangExams.class));
    }

    /**
     * Correct answers are revealed only after scoring, either by the Next label or by the timer's
     * "Time Over" text. Both literals must match the strings set in next() and onFinish(). The
     * fields are then disabled.
     */
    public void verify(View view) {
        if ((btnnext.getText().toString()).equals("Next") || (mTextViewCountDown.getText().toString()).equals("Time Over")) {
            // Only mismatched blanks are touched, so a green blank keeps its text and colour. Each
            // wrong blank turns yellow, receives the expected answer and sets its yellow flag so
            // rotation can repaint it. Example: if only blank 2 was wrong, tar2 alone becomes
            // yellow.
            if (!(tar1.getText().toString()).equals(Ex_2018_Start.Prep_ans_1)) {
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(Ex_2018_Start.Prep_ans_1);
                yellow1 = true;
            }
            if (!(tar2.getText().toString()).equals(Ex_2018_Start.Prep_ans_2)) {
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(Ex_2018_Start.Prep_ans_2);
                yellow2 = true;
            }
            if (!(tar3.getText().toString()).equals(Ex_2018_Start.Prep_ans_3)) {
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(Ex_2018_Start.Prep_ans_3);
                yellow3 = true;
            }
            if (!(tar4.getText().toString()).equals(Ex_2018_Start.Prep_ans_4)) {
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(Ex_2018_Start.Prep_ans_4);
                yellow4 = true;
            }
            if (!(tar5.getText().toString()).equals(Ex_2018_Start.Prep_ans_5)) {
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(Ex_2018_Start.Prep_ans_5);
                yellow5 = true;
            }
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }

    /**
     * Scores the five blanks by exact string comparison with Prep_ans_1..5. Each blank passes
     * exactly one of its paired checks, so it ends green with a stored 1 or red with a stored 0
     * under keys 2018_PrePo1..5, overwriting any earlier result.
     */
    public void calculate() {

        int a;

        SharedPreferences settings = getSharedPreferences("LangExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        if ((tar1.getText().toString()).equals(Ex_2018_Start.Prep_ans_1)) {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("2018_PrePo1", 1);
            editor.apply();
            green1 = true;
        }
        if (!(tar1.getText().toString()).equals(Ex_2018_Start.Prep_ans_1)) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("2018_PrePo1", 0);
            editor.apply();
            red1 = true;
        }
        if ((tar2.getText().toString()).equals(Ex_2018_Start.Prep_ans_2)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("2018_PrePo2", 1);
            editor.apply();
            green2 = true;
        }
        if (!(tar2.getText().toString()).equals(Ex_2018_Start.Prep_ans_2)) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("2018_PrePo2", 0);
            editor.apply();
            red2 = true;
        }
        if ((tar3.getText().toString()).equals(Ex_2018_Start.Prep_ans_3)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("2018_PrePo3", 1);
            editor.apply();
            green3 = true;
        }
        if (!(tar3.getText().toString()).equals(Ex_2018_Start.Prep_ans_3)) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("2018_PrePo3", 0);
            editor.apply();
            red3 = true;
        }
        if ((tar4.getText().toString()).equals(Ex_2018_Start.Prep_ans_4)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("2018_PrePo4", 1);
            editor.apply();
            green4 = true;
        }
        if (!(tar4.getText().toString()).equals(Ex_2018_Start.Prep_ans_4)) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("2018_PrePo4", 0);
            editor.apply();
            red4 = true;
        }
        if ((tar5.getText().toString()).equals(Ex_2018_Start.Prep_ans_5)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("2018_PrePo5", 1);
            editor.apply();
            green5 = true;
        }
        if (!(tar5.getText().toString()).equals(Ex_2018_Start.Prep_ans_5)) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("2018_PrePo5", 0);
            editor.apply();
            red5 = true;
        }
        // apply() updates the in-memory preferences at once, so these reads see the values just
        // written even though the disk write is asynchronous. Example: blanks 1, 3 and 5 correct
        // give 1+0+1+0+1 = 3, shown as "3/5 marks".
        a = (settings.getInt("2018_PrePo1", 0)) + (settings.getInt("2018_PrePo2", 0)) + (settings.getInt("2018_PrePo3", 0)) + (settings.getInt("2018_PrePo4", 0)) + (settings.getInt("2018_PrePo5", 0));

        total_prefix = a;
        String value = Integer.toString(a) + "/5 marks";
        marks.setText(value);

        // Disabling the blanks marks the exercise as scored for onSaveInstanceState(), which saves
        // isEnabled() as the edit flags.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }

    //timer
    private void startTimer() {
        // The end time comes from the remaining time rather than from START_TIME_IN_MILLIS. After
        // a restore, the new timer therefore ends at the same wall-clock moment as the old one.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Ticks once per second, and each tick stores the remaining time so it can be saved and
        // formatted.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // A timeout scores just like the first press of next. "Time Over" and the "Next"
                // label both open verify(), and the "Next" label sends the next press to the
                // report.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();

                btnnext.setText("Next");
            }
        }.start();
    }

    private void updateCountDownText() {

        // Integer division drops partial seconds: 61500 ms gives 61 s, shown as 01:01, and 999 ms
        // shows 00:00.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }
    //timer end

    // Drag and drop of the answer words onto the blanks
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // The drag carries no clip text. The pressed word view itself travels as local state,
            // which the drop handler reads to learn which word was dragged. Returning true
            // consumes the long press.
            v.startDrag(ClipData.newPlainText("", ""), new View.DragShadowBuilder(v), v, 0);
            return true;
        }
    };

    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            View view = (View) event.getLocalState();
            // ENTERED and EXITED tint the whole main layout gray and back to white, whichever
            // blank is involved.
            switch (event.getAction()) {
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.GRAY);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                // The source id picks the word and the receiving view's id picks the blank, so
                // each drop copies one word into one blank. Example: txt3 dropped on tar1 sets
                // tar1 to txt3's text. The word stays available to fill other blanks, and a drop
                // replaces whatever the blank held.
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
            // Returning true for every event, including ACTION_DRAG_STARTED, keeps each blank
            // registered to receive the later enter, exit and drop events.
            return true;
        }
    };

    //For activity rotate==========================================================================
    @Override
    protected void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);

        // The views do not restore their enabled state or background colour themselves, so both
        // are saved as flags. Enabled state is read from the views now; colours come from the
        // flags set by calculate() and verify().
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

        // Saved for onRestoreInstanceState(), which uses it only when the timer was running.
        outState.putLong("endTime", mEndTime);

        // The marks text and the button label are saved as shown. The label decides what next()
        // and verify() do after recreation.
        outState.putString("mark", marks.getText().toString());
        outState.putString("next", btnnext.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Restoring the "Next" label keeps the exercise in its scored state. verify() therefore
        // still works after rotation, even though the countdown text is rebuilt as digits and no
        // longer reads "Time Over".
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("next"));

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

        // Colours are applied in order, with later rules overriding earlier ones: yellow only,
        // then green, then red without yellow, then red with yellow. Traced: a blank scored wrong
        // and then revealed has red and yellow, skips the first and third rules and ends yellow. A
        // correct blank ends green unless it also has red and yellow, and a wrong, unrevealed
        // blank ends red.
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
        // Redraws the saved remaining time, replacing whatever text the countdown view held
        // before.
        updateCountDownText();

        // The remaining time is recomputed from the saved end time, so time spent during
        // recreation still counts. Example: with the end 10 s away at save and 2 s spent
        // recreating, about 8 s remain.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        // Blanks that were disabled before saving are disabled again. Enabled ones are left as the
        // new layout created them.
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
//For activity rotate======END================================================================

    @Override
    protected void onDestroy() {
        // Cancels the timer so its ticks and onFinish() stop touching this instance's views. After
        // rotation, the new instance runs its own timer.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
