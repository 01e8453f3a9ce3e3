/*
 * Runs a timed five-item suffix exercise. Five word labels are long-pressed and dragged onto five
 * EditText targets, and each target sits beside a fixed stem word and a sentence read from static
 * fields of Ex_2016_Start. A five-minute CountDownTimer runs alongside. Either the first press of
 * the next button or the end of the timer calls calculate, which colours each target green or red,
 * stores a 1 or 0 per item in the "GazeeraExams" preferences and shows the sum out of five. After
 * grading, the button label lets verify reveal the expected answers in yellow and makes the next
 * press move on. Colour, enabled and timer state are carried across recreation through the
 * instance-state bundle.
 */
package com.garrevex.english.language.gazeera.ex_2016;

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

public class Ex_2016_Suffix extends AppCompatActivity {
    /**
     * Sum of the five stored item scores, set only by calculate. It is static, so it belongs to
     * the class rather than to one instance and keeps its value while the process lives.
     */
    public static int total_Suffix;
    private TextView marks;
    /**
     * Drop targets that receive the dragged label text. Their text is what calculate and verify
     * compare with s1_ans to s5_ans.
     */
    EditText tar1, tar2, tar3, tar4, tar5;
    /**
     * txt1 to txt5 are the draggable labels, ques is the instruction text, and pref1 to pref5 are
     * the stem words shown next to the matching targets.
     */
    TextView txt1, txt2, txt3, txt4, txt5, ques, pref1,
            pref2, pref3, pref4, pref5;
    private Button btnnext;
    private Button btnexams;
    View main;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Remaining time. It is updated on each tick and used as the starting length whenever
     * startTimer builds a new timer.
     */
    private long mTimeLeftInMillis;
    /**
     * Wall-clock instant the countdown ends. It is saved so that a recreated activity can subtract
     * the time that passed while it was away.
     */
    private long mEndTime;
    /**
     * 300000 ms is five minutes, shown as 05:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    /**
     * Each new instance starts with the full five minutes; onRestoreInstanceState replaces this
     * value when state is restored.
     */
    public Ex_2016_Suffix() {
        mTimeLeftInMillis = START_TIME_IN_MILLIS;
    }

    /**
     * The edit flags copy each target's enabled state at save time, and restore re-applies them to
     * the targets.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    private boolean edit5;
    /**
     * The yellow flags mark targets whose answer verify revealed. The red and green flags below
     * mark the grade calculate gave. Together they decide the colour repainted after recreation.
     */
    private boolean yellow1;
    private boolean yellow2;
    private boolean yellow3;
    private boolean yellow4;
    private boolean yellow5 = false;
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4;
    private boolean red5 = false;
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4;
    private boolean green5 = false;
    View header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.suffix_last);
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
        ques = findViewById(R.id.ques);
        ques.setText(R.string.suffix_question);
        final TextView sen1 = findViewById(R.id.txt1_1);
        final TextView sen2 = findViewById(R.id.txt2_1);
        final TextView sen3 = findViewById(R.id.txt3_1);
        final TextView sen4 = findViewById(R.id.txt4_1);
        final TextView sen5 = findViewById(R.id.txt5_1);
        main = findViewById(R.id.mainlayout);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        Button btnexe = findViewById(R.id.exe);
        Button btnverify = findViewById(R.id.verify);
        // Labels, sentences and answers all come from static fields of Ex_2016_Start, so this
        // screen shows whatever those fields hold when it is created.
        txt1.setText(Ex_2016_Start.suffix_1);
        txt2.setText(Ex_2016_Start.suffix_2);
        txt3.setText(Ex_2016_Start.suffix_3);
        txt4.setText(Ex_2016_Start.suffix_4);
        txt5.setText(Ex_2016_Start.suffix_5);

        sen1.setText(Ex_2016_Start.Suffix_sen_1);
        sen2.setText(Ex_2016_Start.Suffix_sen_2);
        sen3.setText(Ex_2016_Start.Suffix_sen_3);
        sen4.setText(Ex_2016_Start.Suffix_sen_4);
        sen5.setText(Ex_2016_Start.Suffix_sen_5);

        // FLAG_SECURE keeps the window out of screenshots and screen recordings, and blanks it in
        // the recent-apps view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        pref1 = findViewById(R.id.pref1);
        pref2 = findViewById(R.id.pref2);
        pref3 = findViewById(R.id.pref3);
        pref4 = findViewById(R.id.pref4);
        pref5 = findViewById(R.id.pref5);
        // Fixed stem words shown beside targets 1 to 5. The drop and verify handlers later shorten
        // the second and fourth.
        pref1.setText("harm");
        pref2.setText("true");
        pref3.setText("act");
        pref4.setText("Smoke");
        pref5.setText("punctual");
        // Shows 05:00 at once instead of waiting a second for the first tick.
        updateCountDownText();
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the countdown stops the ticks, and mTimerRunning is cleared.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                // With mTimerRunning false, a later save and restore does not restart the
                // countdown, so the counter keeps the value it last showed.
                mTimerRunning = false;
            }
        });
        // The countdown starts here only on a fresh start. On recreation, onRestoreInstanceState
        // restarts it from the saved end time, and starting it here as well would run two timers.
        if (savedInstanceState == null) {
            startTimer();
        }
        // Labels start drags by long press, and only the five targets listen for drops.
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
     * The button label acts as the stage marker. Before grading, a press runs calculate and
     * relabels the button; once it carries the post-grading label, a press opens Ex_2016_Word. For
     * example, a first press with three correct fields shows 3 out of 5, and a second press moves
     * on.
     */
    public void next(View v) {
        if (btnnext.getText().toString().equals("التالي")) {
            Intent intMain = new Intent(this, Ex_2016_Word.class);
            startActivity(intMain);
        } else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling stops onFinish from running calculate a second time and overwriting the
            // colours and stored scores.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Opens GazeeraExams without grading or stopping the timer. The timer is cancelled only when
     * onDestroy runs for this activity.
     */
    public void toexams(View v) {
        Intent intMain = new Intent(this, GazeeraExams.class);
        startActivity(intMain);
    }

    /**
     * Reveals the expected answer in each target whose text does not match, colouring it yellow
     * and setting its yellow flag. Matching targets keep whatever colour they already have. An
     * empty target counts as not matching, so its answer is filled in too.
     */
    public void verify(View v) {
        // Answers are revealed only after grading or after the timer has written "Time Over".
        // Before that, tapping verify leaves the five fields open without showing anything.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            if (tar1.getText().toString().equals(Ex_2016_Start.s1_ans)) {
            } else {
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(Ex_2016_Start.s1_ans);
                yellow1 = true;
            }

            if (tar2.getText().toString().equals(Ex_2016_Start.s2_ans)) {
            } else {
                tar2.setBackgroundColor(Color.YELLOW);
                // Revealing the second answer also trims the stem beside it from true to tru, the
                // same change the drop handler makes when label 1 lands on this target.
                pref2.setText("tru");
                tar2.setText(Ex_2016_Start.s2_ans);
                yellow2 = true;
            }

            if (tar3.getText().toString().equals(Ex_2016_Start.s3_ans)) {
            } else {
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(Ex_2016_Start.s3_ans);
                yellow3 = true;
            }
            if (tar4.getText().toString().equals(Ex_2016_Start.s4_ans)) {
            } else {
                tar4.setBackgroundColor(Color.YELLOW);
                // Revealing the fourth answer likewise trims its stem from Smoke to Smok.
                pref4.setText("Smok");
                tar4.setText(Ex_2016_Start.s4_ans);
                yellow4 = true;
            }
            if (tar5.getText().toString().equals(Ex_2016_Start.s5_ans)) {
            } else {
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(Ex_2016_Start.s5_ans);
                yellow5 = true;
            }
            // Runs only when answers are revealed.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }

    /**
     * Grades the five targets against s1_ans to s5_ans. The text does not change between a field's
     * two tests, so each field meets exactly one of them and gets one colour, one flag and one
     * stored score of 1 or 0. The score keys live in the preferences file opened by the name
     * GazeeraExams.
     */
    public void calculate() {
        SharedPreferences GazeeraExams2016 = getSharedPreferences("GazeeraExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = GazeeraExams2016.edit();
        if (tar1.getText().toString().equals(Ex_2016_Start.s1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("2016_Suffix1", 1);
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so the getInt calls below already see these values.
            editor.apply();
            green1 = true;
        }
        if (!tar1.getText().toString().equals(Ex_2016_Start.s1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("2016_Suffix1", 0);
            editor.apply();
            red1 = true;
        }
        if (tar2.getText().toString().equals(Ex_2016_Start.s2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("2016_Suffix2", 1);
            editor.apply();
            green2 = true;
        }
        if (!tar2.getText().toString().equals(Ex_2016_Start.s2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("2016_Suffix2", 0);
            editor.apply();
            red2 = true;
        }
        if (tar3.getText().toString().equals(Ex_2016_Start.s3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("2016_Suffix3", 1);
            editor.apply();
            green3 = true;
        }
        if (!tar3.getText().toString().equals(Ex_2016_Start.s3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("2016_Suffix3", 0);
            editor.apply();
            red3 = true;
        }
        if (tar4.getText().toString().equals(Ex_2016_Start.s4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("2016_Suffix4", 1);
            editor.apply();
            green4 = true;
        }
        if (!tar4.getText().toString().equals(Ex_2016_Start.s4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("2016_Suffix4", 0);
            editor.apply();
            red4 = true;
        }
        if (tar5.getText().toString().equals(Ex_2016_Start.s5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("2016_Suffix5", 1);
            editor.apply();
            green5 = true;
        }
        if (!tar5.getText().toString().equals(Ex_2016_Start.s5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("2016_Suffix5", 0);
            editor.apply();
            red5 = true;
        }

        // Reads the five stored scores back and adds them. With items 1, 3 and 4 correct this is
        // 1+0+1+1+0 = 3, shown as 3/5 followed by the fixed unit text.
        total_Suffix = GazeeraExams2016.getInt("2016_Suffix1", 0) + GazeeraExams2016.getInt("2016_Suffix2", 0)
                + GazeeraExams2016.getInt("2016_Suffix3", 0) + GazeeraExams2016.getInt("2016_Suffix4", 0)
                + GazeeraExams2016.getInt("2016_Suffix5", 0);
        marks.setText(Integer.toString(total_Suffix) + "/5 درجة");
        // Disabling the targets stops typing after grading. onSaveInstanceState records this
        // disabled state in the edit flags.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }

    /**
     * Starts a drag with an empty plain-text clip and the pressed label itself as local state;
     * dragListener uses that local state to tell which label was dropped. Returning true consumes
     * the long press.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
            // Flags of 0 keep the drag within this app's window.
            view.startDrag(data, shadowBuilder, view, 0);
            return true;
        }
    };

    /**
     * One listener serves all five targets: v is the target receiving the event, and the local
     * state is the dragged label.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            View draggedView = (View) event.getLocalState();
            switch (event.getAction()) {
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    // On drop, the dragged label's text replaces the target's text. A label may be
                    // dropped on any target and is not removed, so the same word can be copied
                    // into several targets, and each target keeps only the last label dropped on
                    // it.
                    if (draggedView.getId() == R.id.txt1) {
                        if (v.getId() == R.id.tar1) {
                            tar1.setText(txt1.getText());
                        }
                        if (v.getId() == R.id.tar2) {
                            tar2.setText(txt1.getText());
                            // Dropping label 1 on target 2 also trims the stem beside it from true
                            // to tru.
                            pref2.setText("tru");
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
                        // Animates the label over 700 ms to the x and y it already has, so it
                        // stays where it was rather than moving to the drop point.
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).
                                setDuration(700).start();
                    }
                    if (draggedView.getId() == R.id.txt2) {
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
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).
                                setDuration(700).start();
                    }
                    if (draggedView.getId() == R.id.txt3) {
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
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).
                                setDuration(700).start();
                    }
                    if (draggedView.getId() == R.id.txt4) {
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
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).
                                setDuration(700).start();
                    }
                    if (draggedView.getId() == R.id.txt5) {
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
                            // Dropping label 5 on target 4 also trims the stem beside it from
                            // Smoke to Smok.
                            pref4.setText("Smok");
                        }
                        if (v.getId() == R.id.tar5) {
                            tar5.setText(txt5.getText());
                        }
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).
                                setDuration(700).start();
                    }
                    break;
                // Greys the whole main layout while a drag is over any target; DROP and EXITED set
                // it back to white.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.GRAY);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
            }
            // Returning true for every action of a label drag, including ACTION_DRAG_STARTED, keeps
            // this target receiving the later drag events.
            return true;
        }
    };

    /**
     * Records the end instant first, then counts down from mTimeLeftInMillis in one-second ticks.
     * Each call creates a new timer and stores it in the field.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeping the latest remainder in the field lets onSaveInstanceState save it and
                // updateCountDownText format it.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // On expiry, grading runs automatically and the button moves to its post-grading
                // label, so the next press navigates. The Time Over text also unlocks verify.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();
    }

    /**
     * Splits the whole seconds into minutes and seconds and drops the leftover milliseconds. For
     * example, 61500 ms gives 61 s, shown as 01:01, and 300000 ms gives 05:00.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Enabled state is read at save time, so a field disabled by calculate or verify is saved
        // as false.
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
        // The marks text and the button label are saved because TextView and Button text is not
        // kept across recreation by default. The button label also records whether grading has
        // happened.
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        marks.setText(savedInstanceState.getString("mark"));
        // Restoring the post-grading label keeps verify unlocked after recreation, because the
        // counter text that can also unlock it is rewritten by updateCountDownText below.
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
        // Shows the saved remainder first. If the timer was running, the remainder is then
        // recomputed from the saved end instant, so time spent during recreation still counts.
        updateCountDownText();
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // For example, an end time 120000 ms after the moment of saving and a recreation 5000
            // ms later leave 115000 ms, shown as 01:55. If the end has already passed, the value
            // is zero or negative and CountDownTimer finishes at once, which runs onFinish.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");

        // These checks only disable targets; a target saved as enabled is left as the layout
        // created it.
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

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks, and onFinish, from calling calculate and updating the
        // views of a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
