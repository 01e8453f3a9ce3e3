/*
 * Runs a timed five-question preposition exercise. Five word labels filled from Ex_2016_Start can
 * be long-pressed and dragged onto five EditText targets, and a drop copies the label's text into
 * that target. A five-minute CountDownTimer starts on first creation. When it finishes, or when
 * the next button is pressed before it reads Next, calculate compares each target with the answers
 * in Ex_2016_Start, colors it green or red, stores a 0 or 1 per question in the LangExams
 * preferences and shows the total. After scoring, verify puts the correct answers into wrong
 * targets on yellow. Colors, enabled states, score text, button label and timer deadline go into
 * the instance bundle and are restored after recreation such as rotation.
 */
package com.garrevex.english.language.exams.ex_2016;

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

/**
 * Scoring state is split between the views (target text, enabled flag, button label) and the
 * boolean flags below. The next button's label doubles as the marker for whether scoring has
 * happened.
 */
public class Ex_2016_PrePosition extends AppCompatActivity {

    /**
     * txt1 to txt5 are the draggable word labels, and txt1_1 to txt5_1 show the rest of each
     * question; both are filled from static fields of Ex_2016_Start.
     */
    TextView txt1, txt1_1, txt2, txt2_1, txt3, txt3_1, txt4, txt4_1, txt5, txt5_1, ques, txtcounter;
    /**
     * Drop targets; tarN is checked against Ex_2016_Start.Prep_ans_N, so the numbering of targets
     * and answers must match.
     */
    EditText tar1, tar2, tar3, tar4, tar5;
    private TextView marks;
    private Button btnnext, btnexams;
    /**
     * Sum of the five stored 0 or 1 results, written by calculate. Being public and static, it can
     * be read without an instance and keeps its last value until calculate runs again.
     */
    public static int total_prefix = 0;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    /**
     * True while the countdown is running. It is cleared on pause, on finish and after scoring,
     * and onRestoreInstanceState uses it to decide whether to restart the timer.
     */
    private boolean mTimerRunning;
    /**
     * Wall-clock time in ms at which the countdown reaches zero. It is saved so a recreated
     * activity can subtract the current time instead of reusing a stale remainder.
     */
    private long mEndTime;
    /**
     * main is the root layout, recolored while a drag hovers over a target; header is looked up
     * only outside landscape.
     */
    View main, header;
    /**
     * Enabled state of each target, copied from the views only at save time, so targets that were
     * locked stay locked after recreation.
     */
    private boolean edit1, edit2, edit3, edit4, edit5;
    /**
     * Per-target color flags: calculate sets green or red, and verify sets yellow. A target can
     * have both red and yellow set, and onRestoreInstanceState then shows yellow.
     */
    private boolean yellow1, green1, red1, yellow2, green2, red2, yellow3, green3, red3, yellow4, green4, red4, yellow5, green5, red5;

    /**
     * 5 * 60000 = 300000 ms, shown as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 5 * 60000;
    /**
     * Remaining time, updated on every tick and restored from the bundle. startTimer counts down
     * from this value, not from START_TIME_IN_MILLIS.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    /**
     * A long press starts a drag whose local state is the label view itself, which dragListener
     * uses to tell which word is being dragged. Returning true consumes the long press.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // The clip content is never read on drop; only the local state matters.
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(data, shadowBuilder, v, 0);
            return true;
        }
    };
    /**
     * In this file the listener is attached only to the five targets, so v is the target receiving
     * the event and the local state is the dragged label.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            View view = (View) event.getLocalState();
            switch (event.getAction()) {
                // A drop clears the gray highlight, and the dragged label's text replaces whatever
                // the target held. For example, dropping txt3 on tar1 sets tar1 to txt3's text.
                // The label does not move, so the same word can be dropped on several targets.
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
                        // Animates the label to its own current x and y over 700 ms, so it keeps
                        // its place.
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
                // Leaving a target restores white, then falls through to the break shared with
                // ACTION_DRAG_ENDED.
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                case DragEvent.ACTION_DRAG_ENDED:
                    break;
                // Entering a target grays the whole main layout, not only the target.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.GRAY);
                    break;
            }
            // Returning true for every event of a label drag, including ACTION_DRAG_STARTED, keeps
            // the target receiving the later drag events such as the drop.
            return true;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain every id looked up below; the header ids are looked up only
        // outside landscape.
        setContentView(R.layout.prefix);

        txt1 = findViewById(R.id.txt1);
        txt2 = findViewById(R.id.txt2);
        txt3 = findViewById(R.id.txt3);
        txt4 = findViewById(R.id.txt4);
        txt5 = findViewById(R.id.txt5);

        tar1 = findViewById(R.id.tar1);
        tar2 = findViewById(R.id.tar2);
        tar3 = findViewById(R.id.tar3);
        tar4 = findViewById(R.id.tar4);
        tar5 = findViewById(R.id.tar5);

        txt1_1 = findViewById(R.id.txt1_1);
        txt2_1 = findViewById(R.id.txt2_1);
        txt3_1 = findViewById(R.id.txt3_1);
        txt4_1 = findViewById(R.id.txt4_1);
        txt5_1 = findViewById(R.id.txt5_1);

        ques = findViewById(R.id.ques);
        ques.setText(R.string.Pre_Ques);

        main = findViewById(R.id.mainlayout);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        btnexams = findViewById(R.id.exe);
        Button btnverify = findViewById(R.id.verify);

        // Each label shows one candidate word held in a static field of Ex_2016_Start.
        txt1.setText(Ex_2016_Start.pre_1);
        txt2.setText(Ex_2016_Start.pre_2);
        txt3.setText(Ex_2016_Start.pre_3);
        txt4.setText(Ex_2016_Start.pre_4);
        txt5.setText(Ex_2016_Start.pre_5);
        //for adding remaining text in edit text
        txt1_1.setText(Ex_2016_Start.PrePos_q1_1);
        txt2_1.setText(Ex_2016_Start.PrePos_q2_1);
        txt3_1.setText(Ex_2016_Start.PrePos_q3_1);
        txt4_1.setText(Ex_2016_Start.PrePos_q4_1);
        txt5_1.setText(Ex_2016_Start.PrePos_q5_1);
        //to block screenshots and screen recording of the exam
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // Outside landscape the header gets the exam title and color; in landscape header stays
        // null.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            TextView header_txt = findViewById(R.id.ch_header);
            header_txt.setText(R.string.Lang_EX2016);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2016);
        }
        btnexams.setText(R.string.exams);

        btnnext.setBackgroundResource(R.color.EX2016);
        btnexams.setBackgroundResource(R.color.EX2016);
        btnverify.setBackgroundResource(R.color.EX2016);

        // Shows the current remainder, 05:00 on first creation, before the timer delivers its
        // first tick.
        updateCountDownText();
        //to pause timer after clicking on text view
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel leaves mTimeLeftInMillis at the last tick's value. mCountDownTimer is
                // still null when the activity was recreated with the timer already stopped, hence
                // the check.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Only a fresh start begins the countdown. On recreation, onRestoreInstanceState runs
        // after onCreate and restarts the timer if it was running.
        if (savedInstanceState == null) {
            startTimer();//To start the timer
        }
        // Only labels start drags, and their text is copied rather than moved.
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
    //to see the report
    public void next(View v) {
        // The test is against the literal Next that this class sets. The first label comes from
        // the layout, and after recreation it comes from the saved key next.
        if (btnnext.getText().toString().equals("Next")) {
            Intent res = new Intent(this, Ex_2016_Report.class);
            startActivity(res);
        } else {
            // Scoring runs before the relabel, so a second press opens the report instead of
            // scoring again. Cancelling the timer keeps onFinish from running calculate a second
            // time.
            calculate();
            btnnext.setText("Next");//it is two fold if button text is next after getting the marks we can go the report page otherwise first calculate score then text will be changed to next for seeing report
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    //to return to the main exams page
    public void toexams(View v) {
        // Opens LangExams; this activity is not finished here.
        Intent intent = new Intent(this, LangExams.class);
        startActivity(intent);
    }
    //to reach the correct answers
    public void verify(View v) {
        // Correct answers are revealed only after scoring, when the button reads Next or the timer
        // has shown Time Over. Otherwise the call does nothing.
        if (btnnext.getText().toString().equals("Next") || mTextViewCountDown.getText().toString().equals("Time Over")) { //if condition checks button and timer text
            // A wrong target is overwritten with its answer and marked yellow, while a correct one
            // keeps the green from calculate. For example, if tar2 held a wrong word, it now shows
            // Prep_ans_2 on yellow and yellow2 is set alongside red2.
            if (!tar1.getText().toString().equals(Ex_2016_Start.Prep_ans_1)) {
                tar1.setBackgroundColor(Color.YELLOW);//changes edittext color to yellow
                tar1.setText(Ex_2016_Start.Prep_ans_1);
                yellow1 = true;//sets yellow true
            }
            if (!tar2.getText().toString().equals(Ex_2016_Start.Prep_ans_2)) {
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(Ex_2016_Start.Prep_ans_2);
                yellow2 = true;
            }
            if (!tar3.getText().toString().equals(Ex_2016_Start.Prep_ans_3)) {
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(Ex_2016_Start.Prep_ans_3);
                yellow3 = true;
            }
            if (!tar4.getText().toString().equals(Ex_2016_Start.Prep_ans_4)) {
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(Ex_2016_Start.Prep_ans_4);
                yellow4 = true;
            }
            if (!tar5.getText().toString().equals(Ex_2016_Start.Prep_ans_5)) {
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(Ex_2016_Start.Prep_ans_5);
                yellow5 = true;
            }
            // calculate has already disabled the targets; disabling them again keeps the revealed
            // answers read-only.
            tar1.setEnabled(false);//disables edittext
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }
    //to calculate the final score
    public void calculate() {
        // Each result is stored as 0 or 1 under its own key in the private LangExams file, and the
        // total is then read back from that file. apply updates the in-memory preferences at once,
        // so the reads below see the values just put.
        SharedPreferences sp = getSharedPreferences("LangExams", MODE_PRIVATE);
        SharedPreferences.Editor spe = sp.edit();
        // Each target gets an equality test and its negation, so each call sets exactly one of
        // green or red for it. The match is exact, including case and spaces.
        if (tar1.getText().toString().equals(Ex_2016_Start.Prep_ans_1)) {
            tar1.setBackgroundColor(Color.GREEN);//sets color to green if answer is correct
            spe.putInt("2016_PrePo1", 1);
            spe.apply();
            green1 = true;//sets the particular color to true as we need it in onrestoreInstanceState
        }
        if (!tar1.getText().toString().equals(Ex_2016_Start.Prep_ans_1)) {
            tar1.setBackgroundColor(Color.RED);//sets color to red if answer is wrong
            spe.putInt("2016_PrePo1", 0);
            spe.apply();
            red1 = true;//sets the particular color to true as we need it in onrestoreInstanceState
        }
        if (tar2.getText().toString().equals(Ex_2016_Start.Prep_ans_2)) {
            tar2.setBackgroundColor(Color.GREEN);
            spe.putInt("2016_PrePo2", 1);
            spe.apply();
            green2 = true;
        }
        if (!tar2.getText().toString().equals(Ex_2016_Start.Prep_ans_2)) {
            tar2.setBackgroundColor(Color.RED);
            spe.putInt("2016_PrePo2", 0);
            spe.apply();
            red2 = true;
        }
        if (tar3.getText().toString().equals(Ex_2016_Start.Prep_ans_3)) {
            tar3.setBackgroundColor(Color.GREEN);
            spe.putInt("2016_PrePo3", 1);
            spe.apply();
            green3 = true;
        }
        if (!tar3.getText().toString().equals(Ex_2016_Start.Prep_ans_3)) {
            tar3.setBackgroundColor(Color.RED);
            spe.putInt("2016_PrePo3", 0);
            spe.apply();
            red3 = true;
        }
        if (tar4.getText().toString().equals(Ex_2016_Start.Prep_ans_4)) {
            tar4.setBackgroundColor(Color.GREEN);
            spe.putInt("2016_PrePo4", 1);
            spe.apply();
            green4 = true;
        }
        if (!tar4.getText().toString().equals(Ex_2016_Start.Prep_ans_4)) {
            tar4.setBackgroundColor(Color.RED);
            spe.putInt("2016_PrePo4", 0);
            spe.apply();
            red4 = true;
        }
        if (tar5.getText().toString().equals(Ex_2016_Start.Prep_ans_5)) {
            tar5.setBackgroundColor(Color.GREEN);
            spe.putInt("2016_PrePo5", 1);
            spe.apply();
            green5 = true;
        }
        if (!tar5.getText().toString().equals(Ex_2016_Start.Prep_ans_5)) {
            tar5.setBackgroundColor(Color.RED);
            spe.putInt("2016_PrePo5", 0);
            spe.apply();
            red5 = true;
        }
        // Example: correct answers on questions 1, 3 and 4 give 1 + 0 + 1 + 1 + 0 = 3, shown as
        // 3/5 marks. A missing key counts as 0.
        total_prefix = (sp.getInt("2016_PrePo1", 0)) + (sp.getInt("2016_PrePo2", 0)) + sp.getInt("2016_PrePo3", 0) + sp.getInt("2016_PrePo4", 0) + sp.getInt("2016_PrePo5", 0);
        marks.setText(Integer.toString(total_prefix) + "/5 marks");//gets the score
        // Locking the targets keeps the scored answers fixed, and onSaveInstanceState carries the
        // lock through recreation.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }

    private void startTimer() {
        // Sets the deadline from the current remainder; onSaveInstanceState stores it so a
        // recreated activity can resume against it.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Ticks every 1000 ms starting from the current remainder, which is shorter when restarted
        // after recreation.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Reaching zero scores the exam and relabels the button without a press, so verify
                // and the report become available.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("Next");

            }
        }.start();
    }

    //for setting the countdown text and converting the miliseconds in particular format
    private void updateCountDownText() {
        long millisUntilFinished = mTimeLeftInMillis;
        // Integer division truncates. For example, 61500 ms gives 61 s, which is 1 minute and 1
        // second, shown as 01:01. Anything under 1000 ms shows 00:00.
        int minutes = (int) (millisUntilFinished / 1000) / 60;
        int seconds = (int) (millisUntilFinished / 1000) % 60;
        // Formatting uses the default locale, so the digits follow that locale.
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Enabled states are read from the views at save time; they are false only after calculate
        // or verify has run.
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
        // The deadline is saved even when the timer is stopped, but it is read back only when
        // timerRunning is true.
        outState.putLong("endTime", mEndTime);
        // Score text and button label are saved as the displayed strings, and the label is what
        // next and verify test.
        outState.putString("mark", marks.getText().toString());
        outState.putString("next", btnnext.getText().toString());
    }
    //restoring instance
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Runs after onCreate, so these values replace the ones onCreate set.
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("next"));
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
//restoring color after rotating device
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
        //different cases for setting colors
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
        // Shows the saved remainder; if the timer restarts below, its ticks then show the
        // recomputed one.
        updateCountDownText();
        if (mTimerRunning) {
            // The remainder is recomputed from the saved deadline, so time spent during recreation
            // counts. For example, a deadline 117000 ms after the current time restarts the timer
            // with 117000 ms, shown as 01:57.
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        // Only disabling is applied; a target that was enabled keeps the state the freshly created
        // view gave it.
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
        // Cancelling stops ticks and onFinish for this destroyed instance; a recreated activity
        // starts its own timer through onRestoreInstanceState.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
