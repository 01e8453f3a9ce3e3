/*
 * Runs a timed five-item exercise. The learner long-presses a word label, drags it onto one of
 * five answer fields, and the fields are graded against answers held as static fields of
 * Ex_Nor_2020_Start. A five-minute CountDownTimer starts when the screen is created. When it ends,
 * or when the next button is first pressed, calculate colors each field green or red, stores a 1
 * or 0 per item in shared preferences and shows the total. After grading, verify fills in the
 * expected answers and marks the overwritten fields yellow, and a second press of next opens the
 * suffix exercise. Colors, field locks, the score text, the button label and the timer's end time
 * are carried across recreation through the saved instance state.
 */
package com.garrevex.english.language.north.ex_2020;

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
import com.garrevex.english.language.Mock2020;
import com.garrevex.english.language.Mock2020_Demo;

import java.util.Locale;

public class Ex_Nor_2020_Prefix extends AppCompatActivity {

    /**
     * The five draggable labels; their text is filled from Ex_Nor_2020_Start in onCreate and
     * copied into a target when a drop lands.
     */
    TextView txt1;
    TextView txt2;
    TextView txt3;
    TextView txt4;
    TextView txt5;
    /**
     * The five drop targets; calculate and verify compare each one's text with its answer using
     * equals, so a match needs the exact string, with no trimming or case folding.
     */
    EditText tar1;
    EditText tar2;
    EditText tar3;
    EditText tar4;
    EditText tar5;
    View header;
    /**
     * Root layout whose background turns gray while a drag is over a target and white again on
     * exit or drop.
     */
    View main;
    /**
     * Score from the last calculate call, 0 to 5, summed from the stored per-item values and kept
     * on the class rather than on the instance.
     */
    public static int total_prefix;
    TextView txtcounter;
    /**
     * Null until startTimer runs, which is why each cancel is guarded by a null check.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * True only while the countdown is live; it is saved so that a recreated activity knows
     * whether to restart it.
     */
    private boolean mTimerRunning;
    private TextView mTextViewCountDown;
    /**
     * Wall-clock time in milliseconds at which the countdown should end; on restore it lets the
     * time spent during recreation be subtracted.
     */
    private long mEndTime;
    /**
     * Two-state button whose label doubles as its state: equals checks on that label decide
     * whether a press grades or moves on.
     */
    private Button btnnext;
    private Button btnexams;
    /**
     * Enabled state of each target, captured only in onSaveInstanceState and applied in
     * onRestoreInstanceState.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    private boolean edit5;
    /**
     * Set by verify when a wrong field was overwritten with its answer.
     */
    private boolean yellow1;
    private boolean yellow2;
    private boolean yellow3;
    private boolean yellow4;
    private boolean yellow5 = false;
    /**
     * Set by calculate when a field's text did not match its answer.
     */
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4;
    private boolean red5 = false;
    /**
     * Set by calculate when a field's text matched its answer.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4;
    private boolean green5 = false;
    private TextView marks;
    /**
     * Remaining time, updated on every tick; it starts at the full duration.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    /**
     * 300000 ms is five minutes, so the first display reads 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prefix_last);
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
        TextView prefix1 = findViewById(R.id.pref1);
        TextView prefix2 = findViewById(R.id.pref2);
        TextView prefix3 = findViewById(R.id.pref3);
        TextView prefix4 = findViewById(R.id.pref4);
        TextView prefix5 = findViewById(R.id.pref5);
        // The word beside each item is fixed here, unlike the labels and sentences, which are read
        // from Ex_Nor_2020_Start.
        prefix1.setText("nutrition");
        prefix2.setText("uses");
        prefix3.setText("move");
        prefix4.setText("dangers");
        prefix5.setText("ground");
        TextView sentence1 = findViewById(R.id.txt1_1);
        TextView sentence2 = findViewById(R.id.txt2_1);
        TextView sentence3 = findViewById(R.id.txt3_1);
        TextView sentence4 = findViewById(R.id.txt4_1);
        TextView sentence5 = findViewById(R.id.txt5_1);
        main = findViewById(R.id.mainlayout);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        Button btnexe = findViewById(R.id.exe);
        Button btnverify = findViewById(R.id.verify);

        // These views show whatever the static fields of Ex_Nor_2020_Start hold at the moment this
        // screen is created.
        txt1.setText(Ex_Nor_2020_Start.prefix_1);
        txt2.setText(Ex_Nor_2020_Start.prefix_2);
        txt3.setText(Ex_Nor_2020_Start.prefix_3);
        txt4.setText(Ex_Nor_2020_Start.prefix_4);
        txt5.setText(Ex_Nor_2020_Start.prefix_5);
        sentence1.setText(Ex_Nor_2020_Start.Prefix_sen_1);
        sentence2.setText(Ex_Nor_2020_Start.Prefix_sen_2);
        sentence3.setText(Ex_Nor_2020_Start.Prefix_sen_3);
        sentence4.setText(Ex_Nor_2020_Start.Prefix_sen_4);
        sentence5.setText(Ex_Nor_2020_Start.Prefix_sen_5);
        // FLAG_SECURE keeps the window content out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // Draws the starting time at once, before the first tick arrives.
        updateCountDownText();
        // Tapping the countdown stops it for good. The timer is cancelled, so onFinish never runs
        // and grading waits for the next button; nothing here starts the timer again.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation, onRestoreInstanceState decides whether to restart the timer from the
        // saved end time instead.
        if (savedInstanceState == null)
            startTimer();
        // All labels share one long-click listener and all targets share one drag listener; the
        // handlers tell the views apart by id.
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
     * Starts a drag whose local state is the pressed label itself, and the drop handler reads that
     * label's id and text. The clip data stays empty because the text is copied from the label,
     * not from the clip. Returning true consumes the long press.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            ClipData clipData = ClipData.newPlainText("", "");
            View.DragShadowBuilder dragShadowBuilder = new View.DragShadowBuilder(view);
            view.startDrag(clipData, dragShadowBuilder, view, 0);
            return true;
        }
    };
    /**
     * The same listener serves every target; the target that gets the event arrives as view.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View view, DragEvent event) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            View dragView = (View) event.getLocalState();
            int dragEvent = event.getAction();
            switch (dragEvent) {
                // ENTERED and EXITED arrive separately for each target, so the background is gray
                // only while the label is over one of them.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.GRAY);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                // The dropped label's text replaces the target's text. Labels stay in place and
                // can be dropped again, so one word may fill several targets. For example,
                // dropping txt3 on tar1 sets tar1 to txt3's text.
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    // Ids are distinct, so at most one source block and one target test match each
                    // drop.
                    if (dragView.getId() == R.id.txt1) {
                        if (view.getId() == R.id.tar1)
                            tar1.setText(txt1.getText());
                        if (view.getId() == R.id.tar2)
                            tar2.setText(txt1.getText());
                        if (view.getId() == R.id.tar3)
                            tar3.setText(txt1.getText());
                        if (view.getId() == R.id.tar4)
                            tar4.setText(txt1.getText());
                        if (view.getId() == R.id.tar5)
                            tar5.setText(txt1.getText());
                        dragView.animate().x(dragView.getX()).y(dragView.getY()).setDuration(700).start();
                    }
                    if (dragView.getId() == R.id.txt2) {
                        if (view.getId() == R.id.tar1)
                            tar1.setText(txt2.getText());
                        if (view.getId() == R.id.tar2)
                            tar2.setText(txt2.getText());
                        if (view.getId() == R.id.tar3)
                            tar3.setText(txt2.getText());
                        if (view.getId() == R.id.tar4)
                            tar4.setText(txt2.getText());
                        if (view.getId() == R.id.tar5)
                            tar5.setText(txt2.getText());
                        dragView.animate().x(dragView.getX()).y(dragView.getY()).setDuration(700).start();
                    }
                    if (dragView.getId() == R.id.txt3) {
                        if (view.getId() == R.id.tar1)
                            tar1.setText(txt3.getText());
                        if (view.getId() == R.id.tar2)
                            tar2.setText(txt3.getText());
                        if (view.getId() == R.id.tar3)
                            tar3.setText(txt3.getText());
                        if (view.getId() == R.id.tar4)
                            tar4.setText(txt3.getText());
                        if (view.getId() == R.id.tar5)
                            tar5.setText(txt3.getText());
                        dragView.animate().x(dragView.getX()).y(dragView.getY()).setDuration(700).start();
                    }
                    if (dragView.getId() == R.id.txt4) {
                        if (view.getId() == R.id.tar1)
                            tar1.setText(txt4.getText());
                        if (view.getId() == R.id.tar2)
                            tar2.setText(txt4.getText());
                        if (view.getId() == R.id.tar3)
                            tar3.setText(txt4.getText());
                        if (view.getId() == R.id.tar4)
                            tar4.setText(txt4.getText());
                        if (view.getId() == R.id.tar5)
                            tar5.setText(txt4.getText());
                        dragView.animate().x(dragView.getX()).y(dragView.getY()).setDuration(700).start();
                    }
                    if (dragView.getId() == R.id.txt5) {
                        if (view.getId() == R.id.tar1)
                            tar1.setText(txt5.getText());
                        if (view.getId() == R.id.tar2)
                            tar2.setText(txt5.getText());
                        if (view.getId() == R.id.tar3)
                            tar3.setText(txt5.getText());
                        if (view.getId() == R.id.tar4)
                            tar4.setText(txt5.getText());
                        if (view.getId() == R.id.tar5)
                            tar5.setText(txt5.getText());
                        dragView.animate().x(dragView.getX()).y(dragView.getY()).setDuration(700).start();
                    }
                    break;
            }
            // Returning true for every event of a label drag, including ACTION_DRAG_STARTED, is
            // what keeps the targets receiving later events such as ACTION_DROP.
            return true;
        }
    };

    /**
     * The first press, while the label differs from the next label, grades, relabels the button
     * and stops the timer. A press after that, or after time runs out (onFinish sets the same
     * label), opens the suffix exercise.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")) {
            Intent intent = new Intent(this, Ex_Nor_2020_Suffix.class);
            startActivity(intent);
        } else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view) {
        // Opens the full mock-exam screen only when the stored registration value is exactly "ok";
        // a missing key falls back to "0.0" and so to the demo.
        SharedPreferences share = getSharedPreferences("Register", Context.MODE_PRIVATE);
        String exam = share.getString("reg_main", "0.0");
        if (exam.equals("ok")) {
            Intent intent = new Intent(this, Mock2020.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, Mock2020_Demo.class);
            startActivity(intent);
        }
    }

    /**
     * Fields that already match are left as they are. Each wrong field gets the answer text and a
     * yellow background, and its yellow flag is kept for restore. For example, a wrong tar2
     * becomes the p2 answer on yellow, while a correct tar1 keeps its green.
     */
    public void verify(View view) {
        // Correct answers are revealed only after grading or once time is over. Otherwise verify
        // does nothing.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            if (!tar1.getText().toString().equals(Ex_Nor_2020_Start.p1_ans)) {
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(Ex_Nor_2020_Start.p1_ans);
                yellow1 = true;
            }
            if (!tar2.getText().toString().equals(Ex_Nor_2020_Start.p2_ans)) {
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(Ex_Nor_2020_Start.p2_ans);
                yellow2 = true;
            }
            if (!tar3.getText().toString().equals(Ex_Nor_2020_Start.p3_ans)) {
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(Ex_Nor_2020_Start.p3_ans);
                yellow3 = true;
            }
            if (!tar4.getText().toString().equals(Ex_Nor_2020_Start.p4_ans)) {
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(Ex_Nor_2020_Start.p4_ans);
                yellow4 = true;
            }
            if (!tar5.getText().toString().equals(Ex_Nor_2020_Start.p5_ans)) {
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(Ex_Nor_2020_Start.p5_ans);
                yellow5 = true;
            }
            // Keeps the revealed answers locked so they cannot be edited.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }

    public void calculate() {
        // Each item's 1 or 0 goes to the LangExams preferences under its own key, overwriting any
        // earlier result for that item.
        SharedPreferences result_sheet = getSharedPreferences("LangExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = result_sheet.edit();
        //correct if - wrong if - red is for wrong
        if (tar1.getText().toString().equals(Ex_Nor_2020_Start.p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("Nor_2020_Prefix1", 1);
            editor.apply();
            green1 = true;
        }
        // The match is tested twice with opposite outcomes, so each call sets exactly one of green
        // or red per field. apply updates the in-memory preferences at once and writes to disk in
        // the background.
        if (!tar1.getText().toString().equals(Ex_Nor_2020_Start.p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("Nor_2020_Prefix1", 0);
            editor.apply();
            red1 = true;
        }
        if (tar2.getText().toString().equals(Ex_Nor_2020_Start.p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("Nor_2020_Prefix2", 1);
            editor.apply();
            green2 = true;
        }
        if (!tar2.getText().toString().equals(Ex_Nor_2020_Start.p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("Nor_2020_Prefix2", 0);
            editor.apply();
            red2 = true;
        }
        if (tar3.getText().toString().equals(Ex_Nor_2020_Start.p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("Nor_2020_Prefix3", 1);
            editor.apply();
            green3 = true;
        }
        if (!tar3.getText().toString().equals(Ex_Nor_2020_Start.p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("Nor_2020_Prefix3", 0);
            editor.apply();
            red3 = true;
        }
        if (tar4.getText().toString().equals(Ex_Nor_2020_Start.p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("Nor_2020_Prefix4", 1);
            editor.apply();
            green4 = true;
        }
        if (!tar4.getText().toString().equals(Ex_Nor_2020_Start.p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("Nor_2020_Prefix4", 0);
            editor.apply();
            red4 = true;
        }
        if (tar5.getText().toString().equals(Ex_Nor_2020_Start.p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("Nor_2020_Prefix5", 1);
            editor.apply();
            green5 = true;
        }
        if (!tar5.getText().toString().equals(Ex_Nor_2020_Start.p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("Nor_2020_Prefix5", 0);
            editor.apply();
            red5 = true;
        }
        // The total is read back from the preferences rather than from the flags; this works
        // because apply has already updated the in-memory values. For example, items 1, 3 and 4
        // correct give 1+0+1+1+0 = 3.
        total_prefix = result_sheet.getInt("Nor_2020_Prefix1", 0) + result_sheet.getInt("Nor_2020_Prefix2", 0) + result_sheet.getInt("Nor_2020_Prefix3", 0) + result_sheet.getInt("Nor_2020_Prefix4", 0) + result_sheet.getInt("Nor_2020_Prefix5", 0);
        // Shows, for example, "3/5 " followed by a fixed suffix.
        marks.setText(Integer.toString(total_prefix) + "/5 \u062F\u0631\u062C\u0629");
        // Locks the fields so a graded answer can no longer be typed over.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }

    /**
     * Derives the end time from the time left, so a restart with a reduced mTimeLeftInMillis
     * continues instead of resetting. Each one-second tick stores the remainder and refreshes the
     * display.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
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
     * Partial seconds are dropped: 185400 ms gives 185 s, shown as 03:05.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // The enabled state is read from the fields here so that locks set by grading and verify
        // can be put back after recreation.
        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();

        savedInstanceState.putLong("millisLeft", mTimeLeftInMillis);
        savedInstanceState.putBoolean("timerRunning", mTimerRunning);
        savedInstanceState.putBoolean("edit1", edit1);
        savedInstanceState.putBoolean("edit2", edit2);
        savedInstanceState.putBoolean("edit3", edit3);
        savedInstanceState.putBoolean("edit4", edit4);
        savedInstanceState.putBoolean("edit5", edit5);
        savedInstanceState.putBoolean("yellow1", yellow1);
        savedInstanceState.putBoolean("yellow2", yellow2);
        savedInstanceState.putBoolean("yellow3", yellow3);
        savedInstanceState.putBoolean("yellow4", yellow4);
        savedInstanceState.putBoolean("yellow5", yellow5);
        savedInstanceState.putBoolean("green1", green1);
        savedInstanceState.putBoolean("green2", green2);
        savedInstanceState.putBoolean("green3", green3);
        savedInstanceState.putBoolean("green4", green4);
        savedInstanceState.putBoolean("green5", green5);
        savedInstanceState.putBoolean("red1", red1);
        savedInstanceState.putBoolean("red2", red2);
        savedInstanceState.putBoolean("red3", red3);
        savedInstanceState.putBoolean("red4", red4);
        savedInstanceState.putBoolean("red5", red5);
        // Both the remaining time and the absolute end time are saved; restore uses the end time
        // only when the timer was running.
        savedInstanceState.putLong("endTime", mEndTime);
        savedInstanceState.putString("mark", marks.getText().toString());
        // The button label is stored under a key equal to the next label itself.
        savedInstanceState.putString("التالي", btnnext.getText().toString());
    }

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
        // Colors are reapplied so that later steps win: first green, then red for wrong fields
        // that were not revealed, then yellow for wrong fields that verify overwrote. A field
        // marked red by calculate and then yellow by verify therefore ends yellow, as it looked
        // before recreation.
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
        // Draws the saved remaining time first. If the timer was running, the time left is then
        // recomputed from the end time. For example, an end time 90000 ms ahead of now leaves
        // 01:30, which counts the time spent recreating.
        updateCountDownText();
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
        // Only disabling is applied; a field saved as enabled keeps whatever enabled state it has
        // after recreation.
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

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks, so onFinish cannot grade and write preferences after
        // this activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
