/*
 * Runs a timed drag-and-drop quiz. Five suffix chips are long-pressed and dropped onto five
 * fields, and each field is paired with a base word and graded against a fixed answer. A
 * five-minute CountDownTimer starts on first creation. When it ends, or on the first press of the
 * next button, calculate() paints each field green or red, stores a 1 or 0 per field in the
 * "LangSuffixExe" preferences and shows the mark. The next button's label serves as the state
 * flag: once it changes, a second press turns fifteen stored scores into a percentage dialog, and
 * verify() reveals the correct answers in yellow. Colour flags, enabled states, timer end time,
 * mark text and button label go through the instance-state bundle, so a recreated screen repaints
 * the same result.
 */
package com.garrevex.english.language.exercises.suffix.suffix_4;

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

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.language.exercises.suffix.SuffixExercise;

import java.util.Locale;

public class suffix_4_3 extends AppCompatActivity {

    private TextView mTextViewCountDown;
    /**
     * The next button; its label text also holds the grading state that next() and verify() read.
     */
    private Button btnnext, btnexams;
    private CountDownTimer mCountDownTimer;
    private TextView marks;
    TextView text1, text2;
    TextView txtcounter;
    private boolean mTimerRunning;
    /**
     * Sum of the fifteen 0/1 scores read in next(); a double, so T / 15 divides without
     * truncating.
     */
    double T;
    /**
     * Percentage rounded to a whole number but kept as a double, so it prints with a trailing .0,
     * such as 80.0.
     */
    double total;
    /**
     * Wall-clock time at which the countdown reaches zero; saved so a recreated screen can work
     * out the time still left.
     */
    private long mEndTime;
    /**
     * Five minutes in milliseconds, and also the first value of mTimeLeftInMillis, so the counter
     * reads 05:00 before any tick.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Snapshots of each field's enabled state, taken in onSaveInstanceState(); false means the
     * field was already graded or revealed.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    private boolean edit5;
    /**
     * Per-field paint flags: verify() sets yellow when it reveals an answer, and calculate() sets
     * green or red. onRestoreInstanceState() repaints from them.
     */
    private boolean yellow1, yellow2, yellow3, yellow4,yellow5;
    private boolean green1, green2, green3, green4,green5;
    private boolean red1, red2, red3, red4,red5;

    /**
     * Mark out of five from the latest calculate(); static, so every instance of this activity
     * shares it.
     */
    public static int total_prefix;

    EditText tar1;
    EditText tar2;
    EditText tar3;
    EditText tar4;
    EditText tar5;
    EditText suf5;

    TextView txt1;
    TextView txt2;
    TextView txt3;
    TextView txt4;
    TextView txt5;

    TextView pref1;
    TextView pref2;
    TextView pref3;
    TextView pref4;
    TextView pref5;
    /**
     * Expected suffix for each field. The comparison is an exact, case-sensitive String.equals, so
     * an added space makes an answer wrong.
     */
    String p1_ans, p2_ans, p3_ans, p4_ans, p5_ans;

    View main,header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.suffix_exe);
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

        // Base words shown beside the fields. Field N is graded against pN_ans for the word in
        // prefN, so wide pairs with en and hope with fully.
        pref1.setText("wide");
        pref2.setText("detect");
        pref3.setText("suit");
        pref4.setText("collective");
        pref5.setText("hope");

        // The chips carry the same five distinct suffixes as the answers, in a different order, so
        // each answer can come from exactly one chip.
        txt1.setText("able");
        txt2.setText("ive");
        txt3.setText("fully");
        txt4.setText("en");
        txt5.setText("ly");

        p1_ans = "en";
        p2_ans = "ive";
        p3_ans = "able";
        p4_ans = "ly";
        p5_ans = "fully";

        main = findViewById(R.id.mainlayout);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        Button btnexams = findViewById(R.id.exe);
        Button verify = findViewById(R.id.verify);

        //block screenshots and screen recording
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // Fills the counter before the timer's first tick; on a fresh start this shows 05:00.
        updateCountDownText();
        // Tapping the counter stops the countdown for good. mTimerRunning false means
        // onRestoreInstanceState() won't restart it, and onFinish() no longer grades
        // automatically.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });

        // Only a fresh start begins the timer; after recreation, onRestoreInstanceState() decides
        // from the saved state.
        if (savedInstanceState == null) {
            startTimer();
        }
        // A long press starts the drag, and the field listeners below receive it.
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
     * Two-step handler keyed on the button label: the first press grades and relabels the button,
     * and the second press computes the overall percentage. The timer's onFinish() also relabels
     * it, so after time runs out the first press goes straight to the result.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")) {
            SharedPreferences sharedPreferencestopic = getSharedPreferences("LangSuffixExe", Context.MODE_PRIVATE);
            // Each of keys 4_1 to 4_15 holds 1 or 0, and any key never written reads as 0, so T
            // ranges from 0 to 15.
            T = sharedPreferencestopic.getInt("suffixExe_4_1", 0)
                    + sharedPreferencestopic.getInt("suffixExe_4_2", 0)
                    + sharedPreferencestopic.getInt("suffixExe_4_3", 0)
                    + sharedPreferencestopic.getInt("suffixExe_4_4", 0)
                    + sharedPreferencestopic.getInt("suffixExe_4_5", 0)
                    + sharedPreferencestopic.getInt("suffixExe_4_6", 0)
                    + sharedPreferencestopic.getInt("suffixExe_4_7", 0)
                    + sharedPreferencestopic.getInt("suffixExe_4_8", 0)
                    + sharedPreferencestopic.getInt("suffixExe_4_9", 0)
                    + sharedPreferencestopic.getInt("suffixExe_4_10", 0)
                    + sharedPreferencestopic.getInt("suffixExe_4_11", 0)
                    + sharedPreferencestopic.getInt("suffixExe_4_12", 0)
                    + sharedPreferencestopic.getInt("suffixExe_4_13", 0)
                    + sharedPreferencestopic.getInt("suffixExe_4_14", 0)
                    + sharedPreferencestopic.getInt("suffixExe_4_15", 0);

            // Example: T = 7 gives 7 / 15 * 100 = 46.67, rounded to 47 and shown as 47.0%; T = 15
            // gives 100.0%.
            total = Math.round((T / 15) * 100);

            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            View dialog_layout = getLayoutInflater().inflate(R.layout.dialog_result, null);
            Button btnback = (Button) dialog_layout.findViewById(R.id.btnback);
            TextView result = (TextView) dialog_layout.findViewById(R.id.res);
            dialog.setView(dialog_layout);
            dialog.create().show();
            // The result view belongs to the inflated layout the dialog is already showing, so
            // setting its text after show() still updates the display.
            result.setText(Double.toString(total) +"%");

            btnback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Saves the percentage as a string such as 47.0 under suffixExe_4, then opens
                    // SuffixExercise; this activity is not finished here.
                    SharedPreferences sharedPreferences = suffix_4_3.this.getSharedPreferences("LangSuffixExe", Context.MODE_PRIVATE);
                    SharedPreferences.Editor mEdit1 = sharedPreferences.edit();
                    mEdit1.putString("suffixExe_4", String.valueOf(total));
                    mEdit1.apply();

                    Intent suffixExe = new Intent(suffix_4_3.this, SuffixExercise.class);
                    startActivity(suffixExe);
                }
            });

        } else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling after grading keeps onFinish() from calling calculate() again later.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Leaves for SuffixExercise without grading or saving anything.
     */
    public void toexams(View view) {
        Intent i = new Intent(suffix_4_3.this, SuffixExercise.class);
        startActivity(i);

    }

    /**
     * Starts a drag with an empty ClipData and passes the pressed chip as local state, which tells
     * the drop handler which suffix was dropped. Returning true consumes the long press.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {

        @Override
        public boolean onLongClick(View v) {
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(
                    v
            );

            v.startDrag(data, shadowBuilder, v, 0);

            return true;
        }
    };

    /**
     * Shared by all five fields: v is the field under the drag, and the local state is the chip
     * being dragged.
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

            // ACTION_DRAG_STARTED falls to default and returns true, which Android requires for a
            // view to keep receiving the later events of that drag.
            switch (event.getAction()) {

                // Greys the whole layout while a chip hovers over a field; exit and drop restore
                // white.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.GRAY);

                    return true;

                case DragEvent.ACTION_DRAG_LOCATION:

                    return true;

                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    return true;

                case DragEvent.ACTION_DROP:

                    main.setBackgroundColor(Color.WHITE);

                    // A drop copies the chip's text into the field it landed on, replacing what
                    // was there. Dropping a second chip on the same field overwrites the first,
                    // and one chip can fill several fields.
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

                        // The chip is animated to its own current position, so it stays in place
                        // and can be dragged again.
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
                case DragEvent.ACTION_DRAG_ENDED:
                    return true;

                default:
                    break;
            }
            return true;
        }

    };

    /**
     * Reveals answers only after grading or time-out, detected through the button label or the
     * counter text; otherwise it does nothing. Each field whose text differs from its answer is
     * painted yellow and overwritten with the answer, so correct fields keep their green.
     */
    public void verify(View view) {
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
            // Runs only when answers are revealed, so pressing verify early leaves the fields
            // open.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }

    /**
     * Each field gets exactly one of green or red, because the two checks are complements. Its 1
     * or 0 goes to the keys suffixExe_4_11 to suffixExe_4_15 in the shared preferences file.
     */
    public void calculate() {
        SharedPreferences sharedPreferencestopic = getSharedPreferences("LangSuffixExe", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferencestopic.edit();

        // apply() updates the in-memory preferences at once, so the reads at the end see these
        // values before the disk write completes.
        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("suffixExe_4_11", 1);
            editor.apply();
            green1 = true;
        }
        if (!tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("suffixExe_4_11", 0);
            editor.apply();
            red1 = true;
        }
        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("suffixExe_4_12", 1);
            editor.apply();
            green2 = true;

            }
        if (!tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("suffixExe_4_12", 0);
            editor.apply();
            red2 = true;
        }
        if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("suffixExe_4_13", 1);
            editor.apply();
            green3 = true;

            }
        if (!tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
        editor.putInt("suffixExe_4_13", 0);
        editor.apply();
            red3 = true;

            }
        if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("suffixExe_4_14", 1);
            editor.apply();
            green4 = true;

            }
        if (!tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("suffixExe_4_14", 0);
            editor.apply();
            red4 = true;

            }
        if (tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("suffixExe_4_15", 1);
            editor.apply();
            green5 = true;

            }
        if (!tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("suffixExe_4_15", 0);
            editor.apply();
            red5 = true;

            }

        // Example: fields 1, 3 and 4 correct gives 1 + 0 + 1 + 1 + 0 = 3, shown as 3 followed by
        // the /5 suffix.
        total_prefix = sharedPreferencestopic.getInt("suffixExe_4_11", 0)
                + sharedPreferencestopic.getInt("suffixExe_4_12", 0)
                + sharedPreferencestopic.getInt("suffixExe_4_13", 0)
                + sharedPreferencestopic.getInt("suffixExe_4_14", 0)
                + sharedPreferencestopic.getInt("suffixExe_4_15", 0);
        marks.setText(Integer.toString(total_prefix) + "/5 درجة");

        // Disabling the fields ends editing; onSaveInstanceState() records this through the edit
        // flags.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);

    }

    /**
     * Counts down from whatever mTimeLeftInMillis holds, ticking every second, so a restore
     * resumes from the remaining time rather than the full five minutes.
     */
    private void startTimer() {
        // Recorded so a restore can compute the time left from the wall clock instead of from the
        // last tick.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Stored on each tick, so this is the value onSaveInstanceState() writes out.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Time-out grades the fields and relabels the button, so verify() can reveal
                // answers and the next press shows the result.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        // Example: 125000 ms is 125 s, that is 2 minutes and 5 seconds, shown as 02:05.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Takes fresh enabled snapshots, then writes the timer, flags, mark text and button label;
        // the label is saved under a key equal to the label literal.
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
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Runs after onCreate() on recreation, so it only overrides the defaults onCreate() set.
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


        // Paint order matters because each later block can repaint. Yellow goes on revealed-only
        // fields, then green, then red for fields graded wrong, and last yellow again where a
        // field is both red and yellow, so a revealed answer wins over its red mark.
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

        updateCountDownText();


        // Remaining time is recomputed from the saved end time, so time spent during recreation
        // counts: 100000 ms left with a 3000 ms gap restarts at 97000 ms. A stopped timer stays
        // stopped.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        // Fields are only ever disabled here, never re-enabled; a field saved as enabled keeps
        // whatever state onCreate() gave it.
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

    @Override
    protected void onDestroy() {
        // Cancels the countdown so its ticks and onFinish() stop calling into this destroyed
        // screen's views.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
