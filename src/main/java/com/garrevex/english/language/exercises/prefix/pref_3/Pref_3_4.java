/*
 * Runs one timed prefix exercise: five stems sit beside five input fields, and the user
 * long-presses one of five prefix labels and drags it onto a field to fill it. A five-minute
 * CountDownTimer runs from the first launch. When the user presses the next button or the timer
 * ends, calculate grades each field against a fixed answer key, colours it green or red, stores a
 * 0 or 1 per item in the "LangExe" preferences, and disables the fields. After grading, a second
 * press sums twenty stored item scores into a percentage and shows it in a dialog, and verify can
 * reveal the correct prefixes in yellow. The colour flags, field enabled states, button label,
 * mark text and timer end time go through the instance-state bundle so a recreated activity shows
 * the same screen.
 */
package com.garrevex.english.language.exercises.prefix.pref_3;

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

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.language.exercises.prefix.PrefixExercise;

import java.util.Locale;

/**
 * Each numbered group of fields below lines up by index: prefN is the stem, tarN is the field that
 * takes a prefix, and pN_ans is the prefix expected in tarN.
 */
public class Pref_3_4 extends AppCompatActivity {
    /**
     * The answer key, compared by exact string equality with the field text, so case or spacing
     * differences count as wrong.
     */
    String p1_ans, p2_ans, p3_ans, p4_ans, p5_ans;
    EditText tar1, tar2, tar3, tar4, tar5;
    TextView txt1, txt2, txt3, txt4, txt5;
    TextView pref1, pref2, pref3, pref4, pref5;
    /**
     * Static, so it keeps the last graded count (0 to 5) after the activity goes away and is
     * shared by every instance of this class.
     */
    public static int total_prefix;
    private TextView mTextViewCountDown, marks, text1, text2;
    private Button btnnext, btnexams;
    /**
     * Five minutes in milliseconds, the length of a fresh attempt.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Time left, updated on each tick; updateCountDownText formats this value, so it must be set
     * before that call.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time when the timer will end, kept so a recreated activity can work out how much
     * time really passed while it was being rebuilt.
     */
    private long mEndTime;
    /**
     * Per-field colour flags that onRestoreInstanceState uses to repaint backgrounds: yellow means
     * verify revealed the answer, red and green are set by calculate.
     */
    private boolean yellow1 = false, yellow2 = false, yellow3 = false, yellow4 = false, yellow5 = false;
    private boolean red1 = false, red2 = false, red3 = false, red4 = false, red5 = false;
    private boolean green1 = false, green2 = false, green3 = false, green4 = false, green5 = false;
    /**
     * Enabled state of each field, filled only while saving and restoring state.
     */
    private boolean edit1, edit2, edit3, edit4, edit5;
    /**
     * Root layout, tinted grey while a dragged label is over a field and reset to white on exit or
     * drop.
     */
    View main;
    View header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prefix_exe);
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
        // The wording shown in this header comes from a string resource.
        text1.setText(R.string.exam_2008);

        // Stems in order of the fields; the prefix that fits each one is set in the answer key
        // below.
        pref1.setText("responsible");
        pref2.setText("fortunate");
        pref3.setText("complete");
        pref4.setText("slept");
        pref5.setText("agree");
        // The draggable labels hold the same five prefixes as the key, but in a different order,
        // so a label's position never tells which field it belongs to.
        txt1.setText("dis");
        txt2.setText("over");
        txt3.setText("in");
        txt4.setText("ir");
        txt5.setText("un");
        p1_ans = "ir";
        p2_ans = "un";
        p3_ans = "in";
        p4_ans = "over";
        p5_ans = "dis";

        main = findViewById(R.id.mainlayout);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        Button exe = findViewById(R.id.exe);
        Button verify = findViewById(R.id.verify);

        // FLAG_SECURE keeps the window's content out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // Shows 05:00 at once, before the first tick arrives about a second later.
        updateCountDownText();

        // Tapping the clock stops the countdown without grading; the display freezes on the last
        // tick, and because mTimerRunning turns false, a later state save will not restart it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only a first launch starts a new timer; after recreation, onRestoreInstanceState
        // restarts it from the saved end time if it was still running.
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
     * Starts a drag from a prefix label, passing the label itself as local state; the drag
     * listener uses that view's id to tell which prefix was dropped. The clip data is empty and
     * carries nothing.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            ClipData cd = ClipData.newPlainText("", "");
            View.DragShadowBuilder db = new View.DragShadowBuilder(view);
            view.startDrag(cd, db, view, 0);
            return true;
        }
    };


    /**
     * Attached to each of the five fields. Returning true for every action, including the drag
     * start, keeps the field receiving the later enter, exit and drop events.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View view, DragEvent dragEvent) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(dragEvent.getLocalState() instanceof View)) {
                return false;
            }
            View draggedView = (View) dragEvent.getLocalState();
            switch (dragEvent.getAction()) {
                // Grey marks that the drag is over a field; it does not say which one.
                case DragEvent.ACTION_DRAG_ENTERED:

                    main.setBackgroundColor(Color.GRAY);
                    break;

                case DragEvent.ACTION_DRAG_EXITED:

                    main.setBackgroundColor(Color.WHITE);
                    break;

                // On drop, the target field's whole text is replaced by the dragged label's
                // prefix, so dropping a second label on the same field overwrites the first. The
                // labels are not used up, and one prefix can fill several fields.
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);

                    if (draggedView.getId() == R.id.txt1) {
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
                        // Animates the dragged label to the x and y it already has, over 700 ms.
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }


                    if (draggedView.getId() == R.id.txt2) {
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
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }

                    if (draggedView.getId() == R.id.txt3) {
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
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }

                    if (draggedView.getId() == R.id.txt4) {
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
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }

                    if (draggedView.getId() == R.id.txt5) {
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
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }
                    break;
            }

            // Every event carrying a View as local state counts as handled, including drops of a
            // label that matches none of the five ids.
            return true;
        }
    };

    /**
     * Two-stage handler chosen by the button label. Before grading, a press grades the answers,
     * switches the label and stops the timer. After grading (including when onFinish has already
     * switched the label), a press shows the overall result dialog.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")) {
            SharedPreferences pref = getSharedPreferences("LangExe", MODE_PRIVATE);
            // Sums item scores 1 to 20 of this exercise set; this screen writes only items 16 to
            // 20, and any item never graded counts as 0.
            score = (pref.getInt("PrefExe_3_1", 0) + pref.getInt("PrefExe_3_2", 0) + pref.getInt("PrefExe_3_3", 0) +
                    pref.getInt("PrefExe_3_4", 0) + pref.getInt("PrefExe_3_5", 0) + pref.getInt("PrefExe_3_6", 0) +
                    pref.getInt("PrefExe_3_7", 0) + pref.getInt("PrefExe_3_8", 0) + pref.getInt("PrefExe_3_9", 0) +
                    pref.getInt("PrefExe_3_10", 0) + pref.getInt("PrefExe_3_11", 0) + pref.getInt("PrefExe_3_12", 0) +
                    pref.getInt("PrefExe_3_13", 0) + pref.getInt("PrefExe_3_14", 0) + pref.getInt("PrefExe_3_15", 0) +
                    pref.getInt("PrefExe_3_16", 0) + pref.getInt("PrefExe_3_17", 0) + pref.getInt("PrefExe_3_18", 0) +
                    pref.getInt("PrefExe_3_19", 0) + pref.getInt("PrefExe_3_20", 0));

            // score is a double, so the division is not integer division. Example: 14 correct
            // gives 14 / 20 = 0.7, times 100 = 70, and Math.round gives 70, which res then shows
            // as "70.0%".
            total = Math.round((score / 20) * 100);

            AlertDialog.Builder mBuilder = new AlertDialog.Builder(Pref_3_4.this);
            View mView = getLayoutInflater().inflate(R.layout.dialog_result, null);
            Button btnsave = (Button) mView.findViewById(R.id.btnback);
            TextView res = (TextView) mView.findViewById(R.id.res);

            mBuilder.setView(mView);
            AlertDialog dialog = mBuilder.create();
            dialog.show();
            res.setText(Double.toString(total) + "%");


            btnsave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SharedPreferences sp = getSharedPreferences("LangExe", MODE_PRIVATE);
                    SharedPreferences.Editor Ed = sp.edit();
                    // Stores the percentage as text via the double, for example "70.0".
                    Ed.putString("PrefExe_3", String.valueOf(total));
                    Ed.apply();

                    // Opens the exercise list screen on top; this activity is not finished here
                    // and stays in the back stack.
                    Intent intent = new Intent(Pref_3_4.this, PrefixExercise.class);
                    startActivity(intent);
                }
            });
        } else {
            // calculate runs before the label changes, so the fields are graded and disabled
            // before the next press can read the stored scores.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Filled only by the result path of next: the summed item scores and the rounded percentage.
     */
    double score;
    double total;

    /**
     * Opens the exercise list screen without grading or saving anything.
     */
    public void toexams(View view) {
        Intent intent = new Intent(this, PrefixExercise.class);
        startActivity(intent);
    }


    public void verify(View view) {
        // Only reveals answers after grading or once time is over. Each wrong slot gets the
        // correct prefix and turns yellow. The fields are then disabled.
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
            // Fields stay disabled after reveal so the shown answers cannot be edited, and
            // onSaveInstanceState records that.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }


    /**
     * Grades the five fields, writes one score per item under PrefExe_3_16 to PrefExe_3_20, and
     * shows the count. It is called from next and from the timer's onFinish.
     */
    public void calculate() {

        SharedPreferences pref = getSharedPreferences("LangExe", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        // Each field has a matching and a non-matching test on the same text, so exactly one of
        // them runs and the field ends up green with 1 stored, or red with 0 stored.
        if (tar1.getText().toString().equals(p1_ans)) {

            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("PrefExe_3_16", 1);
            editor.apply();
            green1 = true;
        }
        if (!tar1.getText().toString().equals(p1_ans)) {

            tar1.setBackgroundColor(Color.RED);
            editor.putInt("PrefExe_3_16", 0);
            editor.apply();
            red1 = true;
        }
        if (tar2.getText().toString().equals(p2_ans)) {

            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("PrefExe_3_17", 1);
            editor.apply();
            green2 = true;
        }
        if (!tar2.getText().toString().equals(p2_ans)) {

            tar2.setBackgroundColor(Color.RED);
            editor.putInt("PrefExe_3_17", 0);
            editor.apply();
            red2 = true;
        }
        if (tar3.getText().toString().equals(p3_ans)) {

            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("PrefExe_3_18", 1);
            editor.apply();
            green3 = true;
        }
        if (!tar3.getText().toString().equals(p3_ans)) {

            tar3.setBackgroundColor(Color.RED);
            editor.putInt("PrefExe_3_18", 0);
            editor.apply();
            red3 = true;
        }
        if (tar4.getText().toString().equals(p4_ans)) {

            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("PrefExe_3_19", 1);
            editor.apply();
            green4 = true;
        }
        if (!tar4.getText().toString().equals(p4_ans)) {

            tar4.setBackgroundColor(Color.RED);
            editor.putInt("PrefExe_3_19", 0);
            editor.apply();
            red4 = true;
        }
        if (tar5.getText().toString().equals(p5_ans)) {

            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("PrefExe_3_20", 1);
            editor.apply();
            green5 = true;
        }
        if (!tar5.getText().toString().equals(p5_ans)) {

            tar5.setBackgroundColor(Color.RED);
            editor.putInt("PrefExe_3_20", 0);
            editor.apply();
            red5 = true;
        }

        // apply() updates the in-memory preferences at once, so these reads already see the values
        // just written. Example: only tar1 "ir" and tar2 "un" right gives 1+1+0+0+0 = 2, shown as
        // "2/5" plus the label text.
        total_prefix = (pref.getInt("PrefExe_3_16", 0) + pref.getInt("PrefExe_3_17", 0) + pref.getInt("PrefExe_3_18", 0) +
                pref.getInt("PrefExe_3_19", 0) + pref.getInt("PrefExe_3_20", 0));
        marks.setText(Integer.toString(total_prefix) + "/5 درجة");

        // Disabling the fields ends the attempt; verify and the restore logic rely on these
        // enabled states.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }

    /**
     * Starts a one-second-interval countdown from mTimeLeftInMillis, which is the full five
     * minutes on first launch or the time left after restore. It records the end time so the
     * countdown can be recomputed after recreation.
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
                // This exact text is also what verify checks to allow revealing answers after time
                // runs out.
                mTextViewCountDown.setText("Time Over");
                // When time runs out, the answers are graded and the label switches, so the next
                // press goes straight to the result dialog.
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }

    /**
     * Shows the time left as minutes and seconds, truncating the milliseconds. Example: 125000 ms
     * gives 125 s, so 2 minutes and 5 seconds, shown as 02:05.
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
        // Enabled states are read from the fields at save time, so a field disabled by calculate
        // or verify is restored as disabled. Field text is not put in the bundle; EditText views
        // with ids keep their own text across recreation.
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
        // The end time is saved instead of relying on millisLeft alone, so time spent while the
        // activity is rebuilt still counts against the user.
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The button label is saved under a key that is the post-grading label text itself, and
        // restored from it, so next keeps its stage after recreation.
        outState.putString("التالي", btnnext.getText().toString());
    }

    /**
     * Runs after onCreate on recreation. It restores the mark, button stage, colour flags, timer
     * and field enabled states from the bundle written by onSaveInstanceState.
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
        // The colour blocks run in a set order, and later ones win: a lone yellow first, then
        // green, then a lone red, then red together with yellow, which shows yellow. So a
        // graded-wrong field whose answer was revealed stays yellow rather than red.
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


        // Shows the saved time left at once; if the timer was running, it is recomputed from the
        // end time just below.
        updateCountDownText();
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Time left is the saved end time minus now. If the end time has already passed, this
            // is zero or negative, and CountDownTimer calls onFinish at once on start, which
            // grades the answers.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();

        }
        // Only disables here: a field saved as enabled is left in whatever state onCreate gave it.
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
     * Cancels the countdown so its callbacks do not keep updating views or grading after this
     * activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
