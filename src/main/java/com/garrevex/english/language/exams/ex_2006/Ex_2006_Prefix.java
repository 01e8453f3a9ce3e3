/*
 * Runs a timed matching exercise: the user long-presses one of five word labels and drops it onto
 * one of five answer fields, each shown beside a sentence. The labels, sentences and expected
 * answers come from static fields in Ex_2006_Start. A five-minute CountDownTimer starts with the
 * activity. Grading happens on the first press of the next button or when the timer finishes; both
 * paths lock the fields and switch the button label, so the next press opens Ex_2006_Suffix.
 * Grading stores a 0 or 1 per field in the "LangExams" shared preferences and sums them into
 * total_prefix. The colour flags, enabled states, timer and labels are carried across recreation
 * through the instance-state bundle.
 */
package com.garrevex.english.language.exams.ex_2006;

import android.content.ClipData;
import android.content.Context;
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
import com.garrevex.english.language.exams.LangExams;

import java.util.Locale;

import static com.garrevex.english.language.exams.ex_2006.Ex_2006_Start.Prefix_sen_1;
import static com.garrevex.english.language.exams.ex_2006.Ex_2006_Start.Prefix_sen_2;
import static com.garrevex.english.language.exams.ex_2006.Ex_2006_Start.Prefix_sen_3;
import static com.garrevex.english.language.exams.ex_2006.Ex_2006_Start.Prefix_sen_4;
import static com.garrevex.english.language.exams.ex_2006.Ex_2006_Start.Prefix_sen_5;
import static com.garrevex.english.language.exams.ex_2006.Ex_2006_Start.p1_ans;
import static com.garrevex.english.language.exams.ex_2006.Ex_2006_Start.p2_ans;
import static com.garrevex.english.language.exams.ex_2006.Ex_2006_Start.p3_ans;
import static com.garrevex.english.language.exams.ex_2006.Ex_2006_Start.p4_ans;
import static com.garrevex.english.language.exams.ex_2006.Ex_2006_Start.p5_ans;
import static com.garrevex.english.language.exams.ex_2006.Ex_2006_Start.prefix_1;
import static com.garrevex.english.language.exams.ex_2006.Ex_2006_Start.prefix_2;
import static com.garrevex.english.language.exams.ex_2006.Ex_2006_Start.prefix_3;
import static com.garrevex.english.language.exams.ex_2006.Ex_2006_Start.prefix_4;
import static com.garrevex.english.language.exams.ex_2006.Ex_2006_Start.prefix_5;

public class Ex_2006_Prefix extends AppCompatActivity {

    /**
     * Draggable word labels; the drop handler identifies the source by comparing a label's view id
     * with txt1 to txt5.
     */
    TextView txt1, txt2, txt3, txt4, txt5;
    /**
     * Answer fields that receive dropped words; their exact text is compared with p1_ans to p5_ans
     * when grading and revealing.
     */
    EditText tar1, tar2, tar3, tar4, tar5;
    /**
     * main is the whole layout, tinted grey while a drag hovers over a target.
     */
    View main, header;
    TextView txtcounter, pref1, pref2, pref3, pref4, pref5;
    /**
     * Score from the most recent grading, from 0 to 5, kept as class-wide state so it outlives
     * this activity instance.
     */
    public static int total_prefix;
    private Button btnnext, btnexams;
    private TextView mTextViewCountDown, marks;
    /**
     * Five minutes in milliseconds; the first display reads 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Wall-clock time when the countdown should end, saved so the time spent during recreation can
     * be subtracted on restore.
     */
    private long mEndTime;
    /**
     * Milliseconds left, updated on every tick; the timer is rebuilt from this value when it
     * restarts.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * edit flags hold each field's enabled state at save time; yellow flags mark fields whose
     * expected answer was revealed; red and green flags mark fields graded wrong or right.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, yellow1, yellow2, yellow3, yellow4,
            yellow5 = false, red5 = false, green5 = false;
    private boolean red1, red2, red3, red4, green1, green2, green3, green4;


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

        pref1 = findViewById(R.id.pref1);
        pref2 = findViewById(R.id.pref2);
        pref3 = findViewById(R.id.pref3);
        pref4 = findViewById(R.id.pref4);
        pref5 = findViewById(R.id.pref5);


        // These five reference labels get fixed words, while the draggable labels below take their
        // text from Ex_2006_Start.
        pref1.setText("tidy");
        pref2.setText("built");
        pref3.setText("agree");
        pref4.setText("come");
        pref5.setText("possible");


        TextView sen1 = (TextView) findViewById(R.id.txt1_1);
        TextView sen2 = (TextView) findViewById(R.id.txt2_1);
        TextView sen3 = (TextView) findViewById(R.id.txt3_1);
        TextView sen4 = (TextView) findViewById(R.id.txt4_1);
        TextView sen5 = (TextView) findViewById(R.id.txt5_1);


        main = findViewById(R.id.mainlayout);

        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = findViewById(R.id.marks);

        btnnext = findViewById(R.id.next);
        Button btnexe = findViewById(R.id.exe);
        Button btnverify = findViewById(R.id.verify);


        txt1.setText(prefix_1);
        txt2.setText(prefix_2);
        txt3.setText(prefix_3);
        txt4.setText(prefix_4);
        txt5.setText(prefix_5);


        sen1.setText(Prefix_sen_1);
        sen2.setText(Prefix_sen_2);
        sen3.setText(Prefix_sen_3);
        sen4.setText(Prefix_sen_4);
        sen5.setText(Prefix_sen_5);


        // FLAG_SECURE keeps the window out of screenshots and non-secure displays while the
        // exercise is shown.
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);


        // Shows the starting time before the first tick; at this point mTimeLeftInMillis still
        // holds START_TIME_IN_MILLIS.
        updateCountDownText();
        // Tapping the clock stops the countdown without grading or relabelling the button, so the
        // clock freezes at its last value and the fields stay editable.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // A timer starts only on a fresh launch; after recreation, onRestoreInstanceState restarts
        // it if the saved state says it was running.
        if (savedInstanceState == null) {
            startTimer();
        }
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
     * Starts a drag on long press. The label view itself is passed as local state, which the drop
     * handler uses to find the source label; the clip data is empty because the text is copied
     * from the label directly.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            ClipData clipData = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
            view.startDrag(clipData, shadowBuilder, view, 0);
            return true;
        }
    };

    /**
     * The button label doubles as the exercise state. The first press grades, relabels the button
     * and stops the timer; once the label is the one set after grading, the next press opens
     * Ex_2006_Suffix. This activity is not finished, so it stays on the back stack.
     */
    public void next(View v) {
        if (btnnext.getText().toString().equals("التالي")) {
            Intent i = new Intent(this, Ex_2006_Suffix.class);
            startActivity(i);
        } else {
            calculate();
            btnnext.setText("التالي");
            // The timer is cancelled after grading so onFinish cannot grade a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Opens the exam list; like next, it leaves this activity on the back stack.
     */
    public void toexams(View v) {
        Intent i = new Intent(this, LangExams.class);
        startActivity(i);
    }

    public void verify(View v) {
        // Answers are revealed only after grading or when time is up. Before that, this press does
        // nothing. Each wrong field gets the expected answer written into it and turns
        // yellow.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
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
            // The fields are locked once the answers are revealed.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }

    }


    /**
     * Grades each field by exact, case-sensitive string equality with its answer, so an empty
     * field or extra spaces count as wrong. Each field gets exactly one of the two branches,
     * turning it green with 1 stored or red with 0 stored. For example, if fields 1, 3 and 4
     * match, the stored values are 1, 0, 1, 1, 0 and the score shown is 3/5.
     */
    public void calculate() {
        SharedPreferences prefs = getSharedPreferences("LangExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("2006_Prefix1", 1);
            // apply updates the in-memory preferences at once, so the reads below already see the
            // new values even though the disk write is asynchronous.
            editor.apply();
            green1 = true;

        }
        if (!tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("2006_Prefix1", 0);
            editor.apply();
            red1 = true;
        }

        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("2006_Prefix2", 1);
            editor.apply();
            green2 = true;

        }
        if (!tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("2006_Prefix2", 0);
            editor.apply();
            red2 = true;
        }

        if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("2006_Prefix3", 1);
            editor.apply();
            green3 = true;

        }
        if (!tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("2006_Prefix3", 0);
            editor.apply();
            red3 = true;
        }

        if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("2006_Prefix4", 1);
            editor.apply();
            green4 = true;

        }
        if (!tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("2006_Prefix4", 0);
            editor.apply();
            red4 = true;
        }

        if (tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("2006_Prefix5", 1);
            editor.apply();
            green5 = true;

        }
        if (!tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("2006_Prefix5", 0);
            editor.apply();
            red5 = true;
        }

        // The total is read back from preferences rather than counted locally; with the values
        // just written, this gives the number of matching fields.
        total_prefix = (prefs.getInt("2006_Prefix1", 0)) + (prefs.getInt("2006_Prefix2", 0)) + (prefs.getInt("2006_Prefix3", 0)) +
                (prefs.getInt("2006_Prefix4", 0)) + (prefs.getInt("2006_Prefix5", 0));

        marks.setText(Integer.toString(total_prefix) + "/5 درجة");


        // Locking the fields ends editing for the rest of the exercise; onSaveInstanceState
        // records this so it survives recreation.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);


    }

    /**
     * Records the end time first, so a later restore can work out how much time passed. The timer
     * counts down from whatever mTimeLeftInMillis holds, so a restart after restore resumes rather
     * than starting again at five minutes.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long mSeconds) {
                // Each tick stores the remaining time so that onSaveInstanceState saves an
                // up-to-date value.
                mTimeLeftInMillis = mSeconds;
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
     * Turns milliseconds into mm:ss. For example, 125000 ms is 125 s, giving 2 minutes and 5
     * seconds, shown as 02:05. Leftover milliseconds are dropped, so 59999 ms shows 00:59.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    View.OnDragListener dragListener = new View.OnDragListener() {

        @Override
        public boolean onDrag(View v, DragEvent event) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            View draggged = (View) event.getLocalState();
            switch (event.getAction()) {
                // Greys the whole layout while a label is over a target and restores white when it
                // leaves or is dropped.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.GRAY);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                // A drop copies the dragged label's text into the target it landed on, replacing
                // any earlier text there. The label keeps its text, so one word can be dropped
                // into several fields.
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    if (draggged.getId() == R.id.txt1) {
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
                        // Animates the label to its own current coordinates over 700 ms, so the
                        // label stays where it is after the drop.
                        draggged.animate().x(draggged.getX()).y(draggged.getY()).setDuration(700).start();
                    }

                    if (draggged.getId() == R.id.txt2) {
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

                        draggged.animate().x(draggged.getX()).y(draggged.getY()).setDuration(700).start();
                    }
                    if (draggged.getId() == R.id.txt3) {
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
                        draggged.animate().x(draggged.getX()).y(draggged.getY()).setDuration(700).start();
                    }
                    if (draggged.getId() == R.id.txt4) {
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
                        draggged.animate().x(draggged.getX()).y(draggged.getY()).setDuration(700).start();
                    }
                    if (draggged.getId() == R.id.txt5) {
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
                        draggged.animate().x(draggged.getX()).y(draggged.getY()).setDuration(700).start();
                    }
                    break;
            }

            // Returning true for every event of a label drag, including ACTION_DRAG_STARTED, keeps
            // each target taking part in the rest of the drag, so it receives ENTERED, EXITED and
            // DROP.
            return true;
        }
    };

    /**
     * Captures each field's enabled state into the edit flags just before saving, so locked fields
     * stay locked after recreation.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();

        // Both the remaining time and the end time are saved; restore uses the end time when the
        // timer was running and the remaining time otherwise.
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
        // Saves the button label under a key equal to the post-grading label text; restoring it
        // preserves whether the next press grades or moves on.
        outState.putString("التالي", btnnext.getText().toString());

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

        // Colours are reapplied in four passes, and a later pass wins. A revealed field that was
        // also graded wrong has both red and yellow set, so the final pass turns it yellow. For
        // example, with red2 and yellow2 both true, the red pass is skipped and tar2 ends up
        // yellow.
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
        // Green and red are set by mutually exclusive branches in calculate, so a field that was
        // graded right comes back green.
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

        // The display first shows the saved remaining time; if the timer was running, this is
        // corrected by the first tick of the restarted timer.
        updateCountDownText();
        if (mTimerRunning) {
            // Time spent while the activity was being recreated is subtracted. For example, 120000
            // ms left at save and 5 seconds of recreation give 115000 ms.
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");

        // Fields are only ever disabled here, never re-enabled, since a freshly created activity
        // starts with them enabled.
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
        // Cancelling the timer stops onTick and onFinish from updating views or grading after the
        // activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
