/*
 * Runs a timed drag-and-drop exercise in which five prefix labels are dragged onto five blanks
 * placed beside base words, then scores the blanks and shows a combined percentage. A long click
 * on a label starts a drag carrying the label view, and dropping it on a blank copies the label's
 * text there. The five-minute CountDownTimer, the next button and calculate() all rely on the next
 * button's text to mark the phase: once it holds the relabeled string, the next press shows the
 * result dialog instead of scoring. Per-blank scores go to the "LangExe" preferences, and the
 * color and lock flags are carried across recreation through the instance-state bundle.
 */
package com.garrevex.english.language.exercises.prefix.pref_7;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.language.exercises.prefix.PrefixExercise;

import java.util.Locale;

public class Pref_7_2 extends AppCompatActivity {
    /**
     * txt1 to txt5 are the draggable prefix labels, pref1 to pref5 show the base words, and tar1
     * to tar5 below are the blanks that receive drops.
     */
    TextView txt1, txt2, txt3, txt4, txt5, pref1, pref2, pref3, pref4, pref5, txtcounter, text1, text2;
    View main, header;
    EditText tar1, tar2, tar3, tar4, tar5;
    Button btnexams, btnnext;
    private TextView mTextViewCountDown, marks;
    /**
     * T holds the raw sum of ten 0/1 scores and total the rounded percentage, both filled in by
     * next().
     */
    double T, total;
    /**
     * Static, so the last score computed by calculate(), from 0 to 5, stays readable through the
     * class rather than through one instance.
     */
    public static int total_prefix;
    private CountDownTimer mCountDownTimer;
    /**
     * True while the countdown is live; it is saved on rotation and decides whether
     * onRestoreInstanceState restarts the timer.
     */
    private boolean mTimerRunning;

    /**
     * Remaining countdown time, updated on each tick and formatted by updateCountDownText().
     */
    private long mTimeLeftInMillis;
    /**
     * Wall-clock time in ms at which the countdown should end, kept so a recreated activity can
     * subtract the time that passed meanwhile.
     */
    private long mEndTime;
    /**
     * Expected prefix for each blank, index-matched to tar1..tar5 and compared by exact,
     * case-sensitive string equality.
     */
    String p1_ans, p2_ans, p3_ans, p4_ans, p5_ans;

    /**
     * 300000 ms is five minutes, shown as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    /**
     * Per-blank display flags: yellow means verify() filled in the correct answer, green and red
     * record calculate()'s verdict, and edit holds whether the blank was still enabled at save
     * time; onRestoreInstanceState rebuilds the background colors from them.
     */
    private boolean yellow1, yellow2, yellow3, yellow4, yellow5,
            green1, green2, green3, green4, green5,
            red1, red2, red3, red4, red5,
            edit1, edit2, edit3, edit4, edit5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prefix_exe);
        // Each new instance starts at the full five minutes; a restored instance overwrites this
        // in onRestoreInstanceState.
        mTimeLeftInMillis = START_TIME_IN_MILLIS;
        yellow5 = false;
        red5 = false;
        green5 = false;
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
        text1 = findViewById(R.id.text1);
        text1.setText(R.string.kexam_2015);
        // The base words pair with blanks tar1..tar5 in order, while the labels are set in a
        // different order, so a label's position does not match its blank.
        pref1.setText("nutrition");
        pref2.setText("polite");
        pref3.setText("obedient");
        pref4.setText("fill");
        pref5.setText("wise");
        txt1.setText("im");
        txt2.setText("dis");
        txt3.setText("mal");
        txt4.setText("un");
        txt5.setText("re");
        // Answers per blank in the same order as the base words: "mal" goes with the first word,
        // "im" with the second, and so on.
        p1_ans = "mal";
        p2_ans = "im";
        p3_ans = "dis";
        p4_ans = "re";
        p5_ans = "un";
        main = findViewById(R.id.mainlayout);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        btnexams = findViewById(R.id.exe);
        btnnext = findViewById(R.id.next);
        Button btnverify = findViewById(R.id.verify);

        // FLAG_SECURE marks the window content as secure, so the system blocks screenshots and
        // display on non-secure screens.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // Shows 05:00 before the first tick arrives.
        updateCountDownText();
        // Tapping the clock stops the countdown without scoring; the clock keeps its last value
        // and, with mTimerRunning false, the timer is not restarted after recreation either.
        mTextViewCountDown.setOnClickListener(new TextView.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation the timer is restarted from the saved end time in onRestoreInstanceState
        // instead, so starting it here as well would run two timers.
        if (savedInstanceState == null) {
            startTimer();
        }
        // All five labels share one long-click listener and all five blanks share one drag
        // listener; the listeners tell the views apart by id.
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
     * Two-stage handler for the next button. While the button shows its initial text, a press
     * scores the sheet, relabels the button and stops the clock; once relabeled, here or by the
     * timer's onFinish, a press shows the overall percentage.
     */
    public void next(View view) {
        // The button text doubles as the phase flag, so this literal must stay identical to the
        // one set at the end of this method, in onFinish, and to the one checked in verify().
        if (btnnext.getText().toString().equals("التالي")) {
            SharedPreferences shar = this.getSharedPreferences("LangExe", Context.MODE_PRIVATE);
            // Sums ten stored scores of 0 or 1; this class writes only PrefExe_7_6 to
            // PrefExe_7_10, and any key never written counts as 0.
            T = shar.getInt("PrefExe_7_1", 0) + shar.getInt("PrefExe_7_2", 0) +
                    shar.getInt("PrefExe_7_3", 0) + shar.getInt("PrefExe_7_4", 0) +
                    shar.getInt("PrefExe_7_5", 0) + shar.getInt("PrefExe_7_6", 0) +
                    shar.getInt("PrefExe_7_7", 0) + shar.getInt("PrefExe_7_8", 0) +
                    shar.getInt("PrefExe_7_9", 0) + shar.getInt("PrefExe_7_10", 0);
            // Example: seven correct gives T = 7, (7 / 10) * 100.0 = 70.0, Math.round gives 70,
            // and the double total prints as "70.0%". Rounding happens after the multiplication,
            // so the percentage has no fractional part.
            total = Math.round((T / 10) * 100.0);

            // My Dialog
            AlertDialog.Builder dialog = new AlertDialog.Builder(Pref_7_2.this);
            LayoutInflater inflater = getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.dialog_result, null);
            Button btn_back = dialogView.findViewById(R.id.btnback);
            TextView res = dialogView.findViewById(R.id.res);
            dialog.setView(dialogView);
            // The dialog is shown before its text is set; this works because res refers to the
            // inflated view that is now displayed.
            dialog.create().show();
            res.setText(Double.toString(total) + "%");
            // The overall percentage is stored only when this button is pressed.
            btn_back.setOnClickListener(new Button.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SharedPreferences shared = getSharedPreferences("LangExe", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = shared.edit();
                    // Stored as the string form of the double, e.g. "70.0", not as an int like the
                    // per-blank keys.
                    editor.putString("PrefExe_7", String.valueOf(total));
                    editor.apply();
                    // Opens the exercise list as a new activity; this activity is not finished
                    // here.
                    Intent intent = new Intent(Pref_7_2.this, PrefixExercise.class);
                    startActivity(intent);
                }
            });
        } else {
            // calculate() writes the per-blank scores, shows the mark and disables the blanks.
            calculate();
            btnnext.setText("التالي");
            // Stopping the timer keeps onFinish from scoring a second time later.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Leaves for the exercise list without scoring or storing anything.
     */
    public void toexams(View view) {
        startActivity(new Intent(this, PrefixExercise.class));
    }

    /**
     * Reveals the answers: each blank whose text differs from its expected prefix turns yellow and
     * receives the correct prefix, while correct blanks keep the color calculate() gave them. It
     * acts only after scoring, which it detects from the relabeled button or from the clock text
     * that onFinish writes.
     */
    public void verify(View view) {
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            if (!(tar1.getText().toString().equals(p1_ans))) {
                tar1.setBackgroundColor(Color.YELLOW);
                // Because the text is overwritten, a later comparison against p1_ans would count
                // this blank as right; the yellow flag records that the answer was filled in, not
                // earned.
                tar1.setText(p1_ans);
                yellow1 = true;
            }
            if (!(tar2.getText().toString().equals(p2_ans))) {
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(p2_ans);
                yellow2 = true;
            }
            if (!(tar3.getText().toString().equals(p3_ans))) {
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(p3_ans);
                yellow3 = true;
            }
            if (!(tar4.getText().toString().equals(p4_ans))) {
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(p4_ans);
                yellow4 = true;
            }
            if (!(tar5.getText().toString().equals(p5_ans))) {
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(p5_ans);
                yellow5 = true;
            }
            // This runs only when the condition above held, so pressing verify early leaves the
            // blanks open.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }

    /**
     * Long-pressing a label starts a drag whose local state is the label view itself; the clip
     * data is empty because the drop handler reads the text from the label, not from the clip.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            ClipData clipData = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            // Passing the label as local state lets the drop handler identify which prefix was
            // dragged by its id.
            v.startDrag(clipData, shadowBuilder, v, 0);
            return true;
        }
    };
    /**
     * Every blank uses this listener. It tints the whole main layout while a label hovers over a
     * blank and, on drop, copies the dragged label's text into the blank that received it.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View receier, DragEvent event) {
            int action = event.getAction();
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            View draggbleItem = (View) event.getLocalState();
            switch (action) {
                case DragEvent.ACTION_DRAG_ENTERED:
                    // The tint goes on the main layout, not on the blank, so it only shows that
                    // some blank is under the drag.
                    main.setBackgroundColor(Color.GRAY);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    // Reset on both exit and drop, so the tint does not remain after a drop.
                    main.setBackgroundColor(Color.WHITE);
                    break;
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    // Each of the five source blocks checks the receiver id against all five
                    // blanks, and exactly one matches; a later drop onto the same blank replaces
                    // the earlier text.
                    if (draggbleItem.getId() == R.id.txt1) {
                        if (receier.getId() == R.id.tar1) {
                            tar1.setText(txt1.getText());
                        }
                        if (receier.getId() == R.id.tar2) {
                            tar2.setText(txt1.getText());
                        }
                        if (receier.getId() == R.id.tar3) {
                            tar3.setText(txt1.getText());
                        }
                        if (receier.getId() == R.id.tar4) {
                            tar4.setText(txt1.getText());
                        }
                        if (receier.getId() == R.id.tar5) {
                            tar5.setText(txt1.getText());
                        }
                        // The label is animated to its own current position, so it stays in place
                        // and can be dropped again onto other blanks.
                        draggbleItem.animate().x(draggbleItem.getX()).y(draggbleItem.getY()).setDuration(700).start();
                    }
                    if (draggbleItem.getId() == R.id.txt2) {
                        if (receier.getId() == R.id.tar1) {
                            tar1.setText(txt2.getText());
                        }
                        if (receier.getId() == R.id.tar2) {
                            tar2.setText(txt2.getText());
                        }
                        if (receier.getId() == R.id.tar3) {
                            tar3.setText(txt2.getText());
                        }
                        if (receier.getId() == R.id.tar4) {
                            tar4.setText(txt2.getText());
                        }
                        if (receier.getId() == R.id.tar5) {
                            tar5.setText(txt2.getText());
                        }
                        draggbleItem.animate().x(draggbleItem.getX()).y(draggbleItem.getY()).setDuration(700).start();
                    }
                    if (draggbleItem.getId() == R.id.txt3) {
                        if (receier.getId() == R.id.tar1) {
                            tar1.setText(txt3.getText());
                        }
                        if (receier.getId() == R.id.tar2) {
                            tar2.setText(txt3.getText());
                        }
                        if (receier.getId() == R.id.tar3) {
                            tar3.setText(txt3.getText());
                        }
                        if (receier.getId() == R.id.tar4) {
                            tar4.setText(txt3.getText());
                        }
                        if (receier.getId() == R.id.tar5) {
                            tar5.setText(txt3.getText());
                        }
                        draggbleItem.animate().x(draggbleItem.getX()).y(draggbleItem.getY()).setDuration(700).start();
                    }
                    if (draggbleItem.getId() == R.id.txt4) {
                        if (receier.getId() == R.id.tar1) {
                            tar1.setText(txt4.getText());
                        }
                        if (receier.getId() == R.id.tar2) {
                            tar2.setText(txt4.getText());
                        }
                        if (receier.getId() == R.id.tar3) {
                            tar3.setText(txt4.getText());
                        }
                        if (receier.getId() == R.id.tar4) {
                            tar4.setText(txt4.getText());
                        }
                        if (receier.getId() == R.id.tar5) {
                            tar5.setText(txt4.getText());
                        }
                        draggbleItem.animate().x(draggbleItem.getX()).y(draggbleItem.getY()).setDuration(700).start();
                    }
                    if (draggbleItem.getId() == R.id.txt5) {
                        if (receier.getId() == R.id.tar1) {
                            tar1.setText(txt5.getText());
                        }
                        if (receier.getId() == R.id.tar2) {
                            tar2.setText(txt5.getText());
                        }
                        if (receier.getId() == R.id.tar3) {
                            tar3.setText(txt5.getText());
                        }
                        if (receier.getId() == R.id.tar4) {
                            tar4.setText(txt5.getText());
                        }
                        if (receier.getId() == R.id.tar5) {
                            tar5.setText(txt5.getText());
                        }
                        draggbleItem.animate().x(draggbleItem.getX()).y(draggbleItem.getY()).setDuration(700).start();
                    }
                    break;
            }
            // Returning true for every event of a label drag, including ACTION_DRAG_STARTED, keeps
            // each blank receiving the later events of the drag.
            return true;
        }
    };

    /**
     * Scores the five blanks. Each blank takes exactly one of two branches: a green background and
     * a stored 1 when its text equals the expected prefix, or red and 0 otherwise. The sum is then
     * read back from preferences, shown as the mark and kept in total_prefix, and every blank is
     * disabled.
     */
    public void calculate() {
        SharedPreferences shar = this.getSharedPreferences("LangExe", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shar.edit();
        // Empty or mismatched text, including a difference only in letter case, fails equals and
        // is scored 0.
        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so the getInt calls below already see these values.
            editor.putInt("PrefExe_7_6", 1);
            editor.apply();
            green1 = true;
        }
        if (!tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("PrefExe_7_6", 0);
            editor.apply();
            red1 = true;
        }
        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("PrefExe_7_7", 1);
            editor.apply();
            green2 = true;
        }
        if (!tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("PrefExe_7_7", 0);
            editor.apply();
            red2 = true;
        }
        if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("PrefExe_7_8", 1);
            editor.apply();
            green3 = true;
        }
        if (!tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("PrefExe_7_8", 0);
            editor.apply();
            red3 = true;
        }
        if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("PrefExe_7_9", 1);
            editor.apply();
            green4 = true;
        }
        if (!tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("PrefExe_7_9", 0);
            editor.apply();
            red4 = true;
        }
        if (tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("PrefExe_7_10", 1);
            editor.apply();
            green5 = true;
        }
        if (!tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("PrefExe_7_10", 0);
            editor.apply();
            red5 = true;
        }
        // Example: with blanks 1, 2 and 4 right the sum is 1 + 1 + 0 + 1 + 0 = 3, shown as "3/5"
        // followed by the fixed suffix text.
        total_prefix = shar.getInt("PrefExe_7_6", 0) + shar.getInt("PrefExe_7_7", 0)
                + shar.getInt("PrefExe_7_8", 0) + shar.getInt("PrefExe_7_9", 0)
                + shar.getInt("PrefExe_7_10", 0);
        marks.setText(Integer.toString(total_prefix) + "/5 درجة");
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }

    /**
     * Starts a CountDownTimer for whatever time is left, ticking every second, and records the
     * matching end time for later restoration.
     */
    private void startTimer() {
        // The end time is fixed before the timer starts, so after a rotation the remaining time
        // can be recomputed from the clock rather than from the last tick.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Ticks arrive about once a second, so the saved remaining time can lag real time
                // by up to a second; onRestoreInstanceState uses mEndTime instead.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning = false;
                // verify() checks for this exact text, so it serves as a second marker that
                // scoring has happened.
                mTextViewCountDown.setText("Time Over");
                // Scoring on time-out uses whatever the blanks hold, including empty ones, which
                // score 0.
                calculate();
                // Relabeling puts next() into its second stage, so the next press shows the result
                // dialog rather than scoring again.
                btnnext.setText("التالي");
            }
        }.start();
    }

    private void updateCountDownText() {
        // Example: 61500 ms gives 61 whole seconds, which is 1 minute and 1 second, shown as
        // "01:01"; leftover milliseconds are truncated.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        // %02d pads single digits with a leading zero, and the default locale decides which digit
        // characters are used.
        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }


    /**
     * Saves the timer state, the blanks' enabled flags, the color flags, the mark text and the
     * button text that marks the phase, so a recreated activity can show the same sheet.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The enabled state is read from the blanks at save time rather than tracked separately,
        // so it covers locks from both calculate() and verify().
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
        // The key is the same literal as the phase text, and onRestoreInstanceState reads it back
        // under that key.
        outState.putString("التالي", btnnext.getText().toString());
    }

    /**
     * Restores the saved state, rebuilds each blank's background from the color flags, restarts a
     * running timer and re-locks the blanks that were disabled.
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
        // The color checks run in this order so the last match wins: yellow alone, then green,
        // then red without yellow, then red with yellow. Example: a blank scored wrong and then
        // revealed has red1 and yellow1 both true, so it ends yellow; a correct blank has only
        // green1 set and ends green.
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
        // This shows the saved remaining time; if the timer is still running, the time is
        // recomputed from the end time just below.
        updateCountDownText();
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Example: saved with mEndTime 120000 ms ahead and recreated 20000 ms later, the timer
            // restarts with 100000 ms left, so time spent during recreation still counts.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        // Only disabling is applied; a blank saved as enabled keeps the enabled state that the
        // fresh layout gives it.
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
        // Cancelling keeps ticks and onFinish from running against the views of a destroyed
        // activity, such as calling calculate() after the screen is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
