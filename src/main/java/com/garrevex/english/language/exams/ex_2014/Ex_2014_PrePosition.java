/*
 * Runs a timed five-question drag-and-drop exercise. Five words (txt1–txt5) are long-pressed and
 * dropped onto five editable targets (tar1–tar5) beside five prompt lines, with every text read
 * from static fields of Ex_2014_Start. A five-minute CountDownTimer runs meanwhile. When it
 * finishes, or on the first press of the next button, calculate compares each target with its
 * answer, colours it green or red, writes 1 or 0 per question to the "LangExams" preferences and
 * shows the total. The button label then becomes "Next", which next and verify both test as the
 * sign that grading is done. Colour flags, enabled states, time, mark text and label go into the
 * instance-state bundle, so a recreated activity gets its screen and countdown back.
 */
package com.garrevex.english.language.exams.ex_2014;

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

public class Ex_2014_PrePosition extends AppCompatActivity {

    /**
     * txt1–txt5 are the draggable words and txt1_1–txt5_1 the prompt lines, one per target.
     */
    TextView txt1,txt2,txt3,txt4,txt5, txt1_1,txt2_1,txt3_1,txt4_1,txt5_1, ques, txtcounter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The header views are looked up further down only when not in landscape, so this code
        // needs them in the non-landscape layout alone.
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
        // btnverify only gets a colour here. The texts below come from static fields of
        // Ex_2014_Start, so those must be filled before this activity opens.
        Button btnverify = findViewById(R.id.verify);

        ((TextView) findViewById(R.id.txt1)).setText(Ex_2014_Start.pre_1);
        ((TextView) findViewById(R.id.txt2)).setText(Ex_2014_Start.pre_2);
        ((TextView) findViewById(R.id.txt3)).setText(Ex_2014_Start.pre_3);
        ((TextView) findViewById(R.id.txt4)).setText(Ex_2014_Start.pre_4);
        ((TextView) findViewById(R.id.txt5)).setText(Ex_2014_Start.pre_5);
        ((TextView) findViewById(R.id.txt1_1)).setText(Ex_2014_Start.PrePos_q1_1);
        ((TextView) findViewById(R.id.txt2_1)).setText(Ex_2014_Start.PrePos_q2_1);
        ((TextView) findViewById(R.id.txt3_1)).setText(Ex_2014_Start.PrePos_q3_1);
        ((TextView) findViewById(R.id.txt4_1)).setText(Ex_2014_Start.PrePos_q4_1);
        ((TextView) findViewById(R.id.txt5_1)).setText(Ex_2014_Start.PrePos_q5_1);

        // Set on every onCreate, so the flag holds after recreation as well.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE); //Flag to disable screenshot

        // The chapter header and its colour exist only in the non-landscape case.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ((TextView) findViewById(R.id.ch_header)).setText(R.string.Lang_EX2014);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2014);
        }

        btnexams.setText(R.string.exams);
        btnnext.setBackgroundResource(R.color.EX2014);
        btnexams.setBackgroundResource(R.color.EX2014);
        btnverify.setBackgroundResource(R.color.EX2014);

        // Shows the full time before the first tick: 300000 ms is 300 s, which gives 5 min 0 s,
        // shown as "05:00".
        updateCountDownText();

        // Tapping the counter cancels the countdown and leaves the last shown time. Because
        // mTimerRunning becomes false, onFinish will not grade and a recreated activity will not
        // restart the timer.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // A new timer starts only on a fresh launch. After recreation, onRestoreInstanceState
        // restarts it only if the saved flag says it was running.
        if (savedInstanceState == null) {
            startTimer();
        }

        // Words start drags and targets receive drops; the words themselves are never targets.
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
     * Two-stage button whose state is its literal label. The first press grades, relabels and
     * stops the timer, so onFinish cannot grade again. Any press after that opens the report. If
     * the timer ran out first, onFinish has already set "Next", so the press goes straight to the
     * report.
     */
    public void next(View v) {
        if (btnnext.getText().toString().equals("Next"))
            startActivity(new Intent(this,Ex_2014_Report.class));
        else {
            calculate();
            btnnext.setText("Next");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Opens the exam list without finishing this activity.
     */
    public void toexams(View v) {
        startActivity(new Intent(this,LangExams.class));
    }
    /**
     * Handles the verify button. If allowed, it reveals the correct answers and then locks all five
     * targets.
     */
    public void verify(View v) {
        // Answers are revealed only after grading, or once the counter shows the exact text set in
        // onFinish. The targets below are then disabled.
        if (btnnext.getText().toString().equals("Next") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            // A target that already holds the right answer keeps its green. A wrong or empty one
            // gets the answer text in yellow, and its yellow flag is saved for restore. For
            // example, a red tar2 holding a wrong word ends yellow, showing Prep_ans_2.
            if (!tar1.getText().toString().equals(Ex_2014_Start.Prep_ans_1)) {
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(Ex_2014_Start.Prep_ans_1);
                yellow1 = true;
            }
            if (!tar2.getText().toString().equals(Ex_2014_Start.Prep_ans_2)) {
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(Ex_2014_Start.Prep_ans_2);
                yellow2 = true;
            }
            if (!tar3.getText().toString().equals(Ex_2014_Start.Prep_ans_3)) {
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(Ex_2014_Start.Prep_ans_3);
                yellow3 = true;
            }
            if (!tar4.getText().toString().equals(Ex_2014_Start.Prep_ans_4)) {
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(Ex_2014_Start.Prep_ans_4);
                yellow4 = true;
            }
            if (!tar5.getText().toString().equals(Ex_2014_Start.Prep_ans_5)) {
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(Ex_2014_Start.Prep_ans_5);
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
     * Each target is matched with String.equals, so case and spaces must agree exactly. Every if
     * and if-not pair sets exactly one of green or red per target. Scores go under fixed
     * per-question keys, so a second call overwrites earlier results rather than adding to them.
     */
    public void calculate() {
        // This local marks holds the preferences and hides the field of the same name, hence
        // this.marks below.
        final SharedPreferences marks = getSharedPreferences("LangExams", MODE_PRIVATE);
        final SharedPreferences.Editor editor = marks.edit();

        if (tar1.getText().toString().equals(Ex_2014_Start.Prep_ans_1)) {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("2014_PrePo1", 1);
            // apply updates the in-memory preferences at once and writes to disk later, so the
            // getInt calls below already see these values.
            editor.apply();
            green1 = true;
        }
        if (!tar1.getText().toString().equals(Ex_2014_Start.Prep_ans_1)) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("2014_PrePo1", 0);
            editor.apply();
            red1 = true;
        }
        if (tar2.getText().toString().equals(Ex_2014_Start.Prep_ans_2)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("2014_PrePo2", 1);
            editor.apply();
            green2 = true;
        }
        if (!tar2.getText().toString().equals(Ex_2014_Start.Prep_ans_2)) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("2014_PrePo2", 0);
            editor.apply();
            red2 = true;
        }
        if (tar3.getText().toString().equals(Ex_2014_Start.Prep_ans_3)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("2014_PrePo3", 1);
            editor.apply();
            green3 = true;
        }
        if (!tar3.getText().toString().equals(Ex_2014_Start.Prep_ans_3)) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("2014_PrePo3", 0);
            editor.apply();
            red3 = true;
        }
        if (tar4.getText().toString().equals(Ex_2014_Start.Prep_ans_4)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("2014_PrePo4", 1);
            editor.apply();
            green4 = true;
        }
        if (!tar4.getText().toString().equals(Ex_2014_Start.Prep_ans_4)) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("2014_PrePo4", 0);
            editor.apply();
            red4 = true;
        }
        if (tar5.getText().toString().equals(Ex_2014_Start.Prep_ans_5)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("2014_PrePo5", 1);
            editor.apply();
            green5 = true;
        }
        if (!tar5.getText().toString().equals(Ex_2014_Start.Prep_ans_5)) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("2014_PrePo5", 0);
            editor.apply();
            red5 = true;
        }

        // Sum of five 0/1 values, from 0 to 5. For example, three matching targets give "3/5
        // marks". total_prefix is static, so it outlives this instance.
        total_prefix = marks.getInt("2014_PrePo1", 0) + marks.getInt("2014_PrePo2", 0) + marks.getInt("2014_PrePo3", 0) +
                marks.getInt("2014_PrePo4",0) + marks.getInt("2014_PrePo5", 0);
        this.marks.setText(Integer.toString(total_prefix) + "/5 marks");
        // These disabled states are what onSaveInstanceState later records as edit1–edit5.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }

    /**
     * Counts down from the current mTimeLeftInMillis, not from the constant, so a restored run
     * continues. mEndTime is the wall-clock deadline used after recreation to subtract the time
     * that passed.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks once per second. Each tick stores the remaining time, so a save between ticks is
        // off by under one second.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // "Time Over" is the exact text verify checks. Grading here happens even if next
                // was never pressed, and the relabel sends the next press to the report.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("Next");
            }
        }.start();

    }

    /**
     * Integer division drops the remainder. For example, 125000 ms becomes 125 s, so 2 min and 5
     * s, shown as "02:05"; 59999 ms shows "00:59".
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Enabled states are read from the views at save time, not kept up to date elsewhere.
        super.onSaveInstanceState(outState);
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
        // The mark text and button label carry the graded state, so they are saved as displayed.
        outState.putString("mark", marks.getText().toString());
        outState.putString("next", btnnext.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Target text is not in this bundle; it comes back through the EditText views' own saved
        // state.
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

        // Later blocks overwrite earlier ones. The final colour is yellow when red and yellow are
        // both set; red when only red is set; green when red is unset and green is set; and yellow
        // when only yellow is set. For example, a wrong answer that was graded and then verified
        // has red1 and yellow1, so it ends yellow, as verify left it.
        if (yellow1 && !red1)
            tar1.setBackgroundColor(Color.YELLOW);
        if (yellow2 && !red2)
            tar2.setBackgroundColor(Color.YELLOW);
        if (yellow3 && !red3)
            tar3.setBackgroundColor(Color.YELLOW);
        if (yellow4 && !red4)
            tar4.setBackgroundColor(Color.YELLOW);
        if (yellow5 && !red5)
            tar5.setBackgroundColor(Color.YELLOW);

        if (green1)
            tar1.setBackgroundColor(Color.GREEN);
        if (green2)
            tar2.setBackgroundColor(Color.GREEN);
        if (green3)
            tar3.setBackgroundColor(Color.GREEN);
        if (green4)
            tar4.setBackgroundColor(Color.GREEN);
        if (green5)
            tar5.setBackgroundColor(Color.GREEN);

        if (red1 && !yellow1)
            tar1.setBackgroundColor(Color.RED);
        if (red2 && !yellow2)
            tar2.setBackgroundColor(Color.RED);
        if (red3 && !yellow3)
            tar3.setBackgroundColor(Color.RED);
        if (red4 && !yellow4)
            tar4.setBackgroundColor(Color.RED);
        if (red5 && !yellow5)
            tar5.setBackgroundColor(Color.RED);

        if (red1 && yellow1)
            tar1.setBackgroundColor(Color.YELLOW);
        if (red2 && yellow2)
            tar2.setBackgroundColor(Color.YELLOW);
        if (red3 && yellow3)
            tar3.setBackgroundColor(Color.YELLOW);
        if (red4 && yellow4)
            tar4.setBackgroundColor(Color.YELLOW);
        if (red5 && yellow5)
            tar5.setBackgroundColor(Color.YELLOW);

        // Shows the saved time first; a restarted timer corrects it on its first tick. The "Time
        // Over" text is not restored, but the saved "Next" label still lets verify run.
        updateCountDownText();

        // Time spent during recreation is subtracted. For example, endTime 500000 and current time
        // 440000 leave 60000 ms, shown as "01:00". If the deadline has passed,
        // CountDownTimer.start calls onFinish at once, which grades.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        // The edit flags only disable targets; enabled ones keep their default state.
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");

        // Targets locked by calculate or verify before the save stay locked.
        if (!edit1)
            tar1.setEnabled(false);
        if (!edit2)
            tar2.setEnabled(false);
        if (!edit3)
            tar3.setEnabled(false);
        if (!edit4)
            tar4.setEnabled(false);
        if (!edit5)
            tar5.setEnabled(false);
    }

    public static int total_prefix;
    /**
     * tar1–tar5 are the drop targets, compared with Prep_ans_1 to Prep_ans_5.
     */
    EditText tar1, tar2, tar3, tar4, tar5;
    private TextView marks;
    private Button btnnext, btnexams;
    /**
     * 300000 ms is 5 minutes.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Starts at the full duration and is lowered by each tick. It is the input to startTimer and
     * updateCountDownText.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    /**
     * Deadline in milliseconds of System.currentTimeMillis, meaningful only while the timer runs.
     */
    private long mEndTime;

    View header;
    View main;

    /**
     * Per-target flags that start false by the Java default. Green and red are set by calculate,
     * yellow by verify, and edit at save time.
     */
    private boolean edit1,edit2,edit3,edit4,edit5;
    private boolean yellow1,yellow2,yellow3,yellow4,yellow5 = false;
    private boolean red1,red2,red3,red4,red5 = false;
    private boolean green1,green2,green3,green4,green5 = false;

    /**
     * The clip is an empty plain text. The dragged view travels as local state, which the drag
     * listener requires. Returning true consumes the long press.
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

    /**
     * Attached only to the targets. ENTERED and EXITED tint the whole layout grey and back to
     * white. Returning true for every action, including ACTION_DRAG_STARTED, keeps the target
     * receiving this drag's later events and marks drops as handled.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            View dragView = (View) event.getLocalState();
            switch (event.getAction()) {
                case DragEvent.ACTION_DRAG_STARTED:
                    break;
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.GRAY);
                    break;
                case DragEvent.ACTION_DRAG_LOCATION:
                    break;
                case DragEvent.ACTION_DRAG_ENDED:
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    // The source id selects the word and the target id selects the field. For
                    // example, dropping txt3 on tar2 sets tar2 to txt3's text. Words are not used
                    // up, so one word can fill several targets, and a new drop replaces a target's
                    // text.
                    if (dragView.getId()==R.id.txt1){
                        if (v.getId()==R.id.tar1) tar1.setText(txt1.getText());
                        if (v.getId()==R.id.tar2) tar2.setText(txt1.getText());
                        if (v.getId()==R.id.tar3) tar3.setText(txt1.getText());
                        if (v.getId()==R.id.tar4) tar4.setText(txt1.getText());
                        if (v.getId()==R.id.tar5) tar5.setText(txt1.getText());
                        // Animates the word to the x and y it already has over 700 ms, so it stays
                        // where it was.
                        dragView.animate().x(dragView.getX()).y(dragView.getY()).setDuration(700).start();
                    }
                    if (dragView.getId()==R.id.txt2){
                        if (v.getId()==R.id.tar1) tar1.setText(txt2.getText());
                        if (v.getId()==R.id.tar2) tar2.setText(txt2.getText());
                        if (v.getId()==R.id.tar3) tar3.setText(txt2.getText());
                        if (v.getId()==R.id.tar4) tar4.setText(txt2.getText());
                        if (v.getId()==R.id.tar5) tar5.setText(txt2.getText());
                        dragView.animate().x(dragView.getX()).y(dragView.getY()).setDuration(700).start();
                    }
                    if (dragView.getId()==R.id.txt3){
                        if (v.getId()==R.id.tar1) tar1.setText(txt3.getText());
                        if (v.getId()==R.id.tar2) tar2.setText(txt3.getText());
                        if (v.getId()==R.id.tar3) tar3.setText(txt3.getText());
                        if (v.getId()==R.id.tar4) tar4.setText(txt3.getText());
                        if (v.getId()==R.id.tar5) tar5.setText(txt3.getText());
                        dragView.animate().x(dragView.getX()).y(dragView.getY()).setDuration(700).start();
                    }
                    if (dragView.getId()==R.id.txt4){
                        if (v.getId()==R.id.tar1) tar1.setText(txt4.getText());
                        if (v.getId()==R.id.tar2) tar2.setText(txt4.getText());
                        if (v.getId()==R.id.tar3) tar3.setText(txt4.getText());
                        if (v.getId()==R.id.tar4) tar4.setText(txt4.getText());
                        if (v.getId()==R.id.tar5) tar5.setText(txt4.getText());
                        dragView.animate().x(dragView.getX()).y(dragView.getY()).setDuration(700).start();
                    }
                    if (dragView.getId()==R.id.txt5){
                        if (v.getId()==R.id.tar1) tar1.setText(txt5.getText());
                        if (v.getId()==R.id.tar2) tar2.setText(txt5.getText());
                        if (v.getId()==R.id.tar3) tar3.setText(txt5.getText());
                        if (v.getId()==R.id.tar4) tar4.setText(txt5.getText());
                        if (v.getId()==R.id.tar5) tar5.setText(txt5.getText());
                        dragView.animate().x(dragView.getX()).y(dragView.getY()).setDuration(700).start();
                    }
                    break;
                default:
                    break;
            }
            return true;
        }
    };

    /**
     * Cancelling stops onFinish from grading and writing preferences for a destroyed activity;
     * after recreation, a new timer comes from the restored state.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
