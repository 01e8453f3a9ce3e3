/*
 * Runs a timed drag-and-drop exercise in which five source labels are long-pressed and dropped
 * onto five input fields, which are then graded against five answer strings. A five-minute
 * CountDownTimer runs alongside; when it finishes, or when the next button is pressed the first
 * time, calculate colours each field, stores a 0 or 1 per field in the "LangExe" preferences and
 * locks the fields. A second press of the next button sums twenty per-question keys from the same
 * preferences into a percentage, shows it in a dialog and saves it under "PrefExe_7". The verify
 * button can then overwrite wrong fields with the answers in yellow. Colour flags, enabled states,
 * the marks text, the button label and the timer's end time are saved in the instance state and
 * reapplied after recreation.
 */
package com.garrevex.english.language.exercises.prefix.pref_7;

import android.content.ClipData;
import android.content.ClipDescription;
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

public class Pref_7_4 extends AppCompatActivity {
    /**
     * 300000 ms is five minutes, so the counter starts at 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000L;
    /**
     * Set only by calculate to the number of correct fields in this screen, from 0 to 5; being
     * static, it keeps its last value across instances.
     */
    public static int total_prefix;
    /**
     * T is the raw sum of the twenty 0/1 keys read in next, and total is that sum turned into a
     * rounded percentage.
     */
    double T;
    double total;
    View main;
    TextView text1, text2;
    TextView pref1, pref2, pref3, pref4, pref5;
    EditText tar1, tar2, tar3, tar4, tar5;
    TextView txt1, txt2, txt3, txt4, txt5;
    String p1_ans, p2_ans, p3_ans, p4_ans, p5_ans;
    /**
     * The edit flags hold each field's enabled state, captured in onSaveInstanceState so that
     * locked fields stay locked after recreation.
     */
    private boolean edit1, edit2, edit3, edit4, edit5;
    /**
     * Colour flags per field: green and red are set by calculate, yellow by verify. Nothing in
     * this class sets them back to false, and onRestoreInstanceState uses them to repaint the
     * backgrounds.
     */
    private boolean yellow1, yellow2, yellow3, yellow4;
    private boolean yellow5 = false;
    private boolean red1, red2, red3, red4;
    private boolean red5 = false;
    private boolean green1, green2, green3, green4;
    private boolean green5 = false;
    private TextView mTextViewCountDown;
    private TextView marks;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown should reach zero; after recreation it lets the
     * remaining time be recomputed from the real elapsed time rather than from the last tick.
     */
    private long mEndTime;
    private Button btnexams, btnnext;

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
        text2 = findViewById(R.id.text2);
        //questions displaying
        text1.setText("الشهادة السودانية");
        text2.setText("");
        pref1.setText("");
        pref2.setText("");
        pref3.setText("");
        pref4.setText("");
        pref5.setText("");
        //sentences displaying
        txt1.setText("");
        txt2.setText("");
        txt3.setText("");
        txt4.setText("");
        txt5.setText("");

        // correct answers
        p1_ans = "";
        p2_ans = "";
        p3_ans = "";
        p4_ans = "";
        p5_ans = "";

        //dragging & dropping textViews
        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);
        //dragging & dropping EditTexts
        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);
        main = findViewById(R.id.mainlayout);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        btnexams = findViewById(R.id.exe);
        Button verify = findViewById(R.id.verify);
        //block screenshots and screen recording
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        updateCountDownText();
        // Tapping the counter stops the countdown without grading. Clearing mTimerRunning means a
        // later recreation will not restart it, and the display stays frozen at the last tick.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // The timer starts only on a fresh launch; on recreation, onRestoreInstanceState restarts
        // it from the saved end time if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }


    }

    /**
     * Works in two stages, keyed on the button's label text. First press (any other label): grade,
     * switch the label, stop the timer. Second press (switched label): compute and show the
     * chapter percentage. onFinish also switches the label, so after time runs out the next press
     * goes straight to the result.
     */
    public void next(View v) {
        if (btnnext.getText().toString().equals("التالي")) {
            SharedPreferences sp2 = getSharedPreferences("LangExe", MODE_PRIVATE);
            // Reads all twenty per-question keys of this chapter, keys 16 to 20 written by
            // calculate here and the rest presumably by sibling screens; absent keys count as 0.
            T = sp2.getInt("PrefExe_7_1", 0)
                    + sp2.getInt("PrefExe_7_2", 0)
                    + sp2.getInt("PrefExe_7_3", 0)
                    + sp2.getInt("PrefExe_7_4", 0)
                    + sp2.getInt("PrefExe_7_5", 0)
                    + sp2.getInt("PrefExe_7_6", 0)
                    + sp2.getInt("PrefExe_7_7", 0)
                    + sp2.getInt("PrefExe_7_8", 0)
                    + sp2.getInt("PrefExe_7_9", 0)
                    + sp2.getInt("PrefExe_7_10", 0)
                    + sp2.getInt("PrefExe_7_11", 0)
                    + sp2.getInt("PrefExe_7_12", 0)
                    + sp2.getInt("PrefExe_7_13", 0)
                    + sp2.getInt("PrefExe_7_14", 0)
                    + sp2.getInt("PrefExe_7_15", 0)
                    + sp2.getInt("PrefExe_7_16", 0)
                    + sp2.getInt("PrefExe_7_17", 0)
                    + sp2.getInt("PrefExe_7_18", 0)
                    + sp2.getInt("PrefExe_7_19", 0)
                    + sp2.getInt("PrefExe_7_20", 0);
            // Example: 15 of the 20 keys set to 1 gives 15 / 20 * 100 = 75, rounded to 75 and held
            // as a double, so the dialog shows "75.0%".
            total = Math.round(T / 20.0 * 100.0);

            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            View v1 = getLayoutInflater().inflate(R.layout.dialog_result, null);
            Button btnback = v1.findViewById(R.id.btnback);
            TextView res = v1.findViewById(R.id.res);
            alert.setView(v1);
            AlertDialog dialog = alert.create();
            dialog.show();
            // The text is set after show; it still updates because res is a view inside the
            // dialog's layout.
            res.setText(Double.toString(total) + "%");

            btnback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SharedPreferences sp2 = getSharedPreferences("LangExe", MODE_PRIVATE);
                    SharedPreferences.Editor editor2 = sp2.edit();
                    // Stores the percentage as a string such as "75.0", not as a number, so
                    // readers of "PrefExe_7" must parse it.
                    editor2.putString("PrefExe_7", String.valueOf(total));
                    editor2.apply();
                    Intent previous = new Intent(Pref_7_4.this, PrefixExercise.class);
                    startActivity(previous);
                }
            });
        } else {
            // Grading runs before the label changes, so the fields are coloured and locked before
            // the next press reads the preferences.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Returns to the exercise list without grading or saving anything.
     */
    public void toexams(View view) {
        Intent next = new Intent(this, PrefixExercise.class);
        startActivity(next);
    }

    /**
     * Starts a drag that carries the pressed label as local state. The drop handler identifies the
     * source by its view id and reads its current text. Returning true consumes the long press.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // The clip holds only an empty item; dropped text comes from the local-state view, not
            // from this clip.
            ClipData.Item item = new ClipData.Item("");
            ClipData data = new ClipData("", new String[]{ClipDescription.MIMETYPE_TEXT_PLAIN}, item);
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            // Passing v as the local state is what lets dragListener accept the drag, since it
            // ignores drags whose local state is not a View.
            v.startDrag(data, shadowBuilder, v, 0);
            return (true);
        }
    };
    /**
     * Shared by all five fields. It greys the main layout while a label hovers over a field and
     * restores white on exit or drop. On drop it copies the source label's text into the field
     * that received the event, replacing whatever the field held. A label can be dropped onto
     * several fields, and its text is copied each time.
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
                    // The background changes on the whole layout, not on the field under the drag,
                    // so every field entered and exited toggles the same view.
                    main.setBackgroundColor(Color.GRAY);
                    break;
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    // Two checks pick the copy: the outer one identifies which label is dragged,
                    // the inner ones which field received the drop. Example: dropping the third
                    // label on the second field runs only tar2.setText(txt3.getText()).
                    if (dragView.getId() == R.id.txt1) {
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
                        dragView.animate().x(dragView.getX()).y(dragView.getY()).setDuration(700).start();
                    }
                    if (dragView.getId() == R.id.txt2) {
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
                        dragView.animate().x(dragView.getX()).y(dragView.getY()).setDuration(700).start();
                    }
                    if (dragView.getId() == R.id.txt3) {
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
                        dragView.animate().x(dragView.getX()).y(dragView.getY()).setDuration(700).start();
                    }
                    if (dragView.getId() == R.id.txt4) {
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
                        dragView.animate().x(dragView.getX()).y(dragView.getY()).setDuration(700).start();
                    }
                    if (dragView.getId() == R.id.txt5) {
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
                        dragView.animate().x(dragView.getX()).y(dragView.getY()).setDuration(700).start();
                    }
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                case DragEvent.ACTION_DRAG_ENDED:

                    break;
            }

            // Returning true for every event of a label drag, including ACTION_DRAG_STARTED, keeps
            // each field receiving the rest of the drag's events.
            return (true);
        }
    };

    public void verify(View v) {
        // Answers are revealed only after grading (label switched) or once time is over. Before
        // that, this does nothing.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            // Each mismatching field is painted yellow, filled with its answer and flagged
            // yellow1–yellow5 for restore. Matching fields keep the colour calculate gave them.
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


            // The fields are locked once answers are revealed.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }


    }

    /**
     * Grades each field with a pair of complementary checks, so each field gets exactly one of
     * green/1 or red/0 on this call. The results are written under keys PrefExe_7_16 to
     * PrefExe_7_20, and the marks are then read back from those keys.
     */
    public void calculate() {
        SharedPreferences sp2 = getSharedPreferences("LangExe", MODE_PRIVATE);
        SharedPreferences.Editor editor2 = sp2.edit();

        // Every put is followed by apply, which updates the in-memory preferences at once and
        // writes to disk in the background, so the getInt calls below already see these values.
        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            editor2.putInt("PrefExe_7_16", 1);
            editor2.apply();
            green1 = true;
        }
        if (!tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            editor2.putInt("PrefExe_7_16", 0);
            editor2.apply();
            red1 = true;
        }
        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor2.putInt("PrefExe_7_17", 1);
            editor2.apply();
            green2 = true;
        }
        if (!tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            editor2.putInt("PrefExe_7_17", 0);
            editor2.apply();
            red2 = true;
        }
        if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor2.putInt("PrefExe_7_18", 1);
            editor2.apply();
            green3 = true;
        }
        if (!tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            editor2.putInt("PrefExe_7_18", 0);
            editor2.apply();
            red3 = true;
        }
        if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor2.putInt("PrefExe_7_19", 1);
            editor2.apply();
            green4 = true;
        }
        if (!tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            editor2.putInt("PrefExe_7_19", 0);
            editor2.apply();
            red4 = true;
        }
        if (tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor2.putInt("PrefExe_7_20", 1);
            editor2.apply();
            green5 = true;
        }
        if (!tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            editor2.putInt("PrefExe_7_20", 0);
            editor2.apply();
            red5 = true;
        }


        // Sums only this screen's five keys; the chapter-wide sum of twenty is computed separately
        // in next.
        total_prefix =
                sp2.getInt("PrefExe_7_16", 0) +
                        sp2.getInt("PrefExe_7_17", 0) +
                        sp2.getInt("PrefExe_7_18", 0) +
                        sp2.getInt("PrefExe_7_19", 0) +
                        sp2.getInt("PrefExe_7_20", 0);
        // Example: three matching fields give the number 3 followed by "/5" and the label word.
        marks.setText(Integer.toString(total_prefix) + "/" + 5 + " " + "درجة");
        // Locking the fields after grading keeps the stored 0/1 results in line with the displayed
        // text.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }

    /**
     * Called from onCreate with the full five minutes, or from onRestoreInstanceState with the
     * recomputed remainder; each call builds a new timer from mTimeLeftInMillis.
     */
    private void startTimer() {
        // The end time is fixed here, and onSaveInstanceState persists it for the next recreation.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Ticks once per second, copying the remaining time back into mTimeLeftInMillis so that a
        // saved state holds the latest value.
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
     * Formats mTimeLeftInMillis as mm:ss, truncating to whole seconds.
     */
    private void updateCountDownText() {
        // Example: 61500 ms gives 61 whole seconds, which is minute 1 and second 1, shown as
        // "01:01"; 300000 ms shows "05:00".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Saves everything needed to rebuild the graded look: enabled states, colour flags, timer
     * values, the marks text and the button label. The label is stored under a key equal to the
     * switched label text.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The edit fields are refreshed from the live views here, since they are not kept up to
        // date elsewhere.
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

        // yellows
        outState.putBoolean("yellow1", yellow1);
        outState.putBoolean("yellow2", yellow2);
        outState.putBoolean("yellow3", yellow3);
        outState.putBoolean("yellow4", yellow4);
        outState.putBoolean("yellow5", yellow5);

        // greens
        outState.putBoolean("green1", green1);
        outState.putBoolean("green2", green2);
        outState.putBoolean("green3", green3);
        outState.putBoolean("green4", green4);
        outState.putBoolean("green5", green5);
        // reds
        outState.putBoolean("red1", red1);
        outState.putBoolean("red2", red2);
        outState.putBoolean("red3", red3);
        outState.putBoolean("red4", red4);
        outState.putBoolean("red5", red5);

        // Saved so that a running timer can resume from real elapsed time instead of the last tick
        // value.
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());
    }

    /**
     * Runs after onCreate on recreation, so it overrides the texts and states that onCreate just
     * set.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        //marks and next
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        // yellows
        yellow1 = savedInstanceState.getBoolean("yellow1");
        yellow2 = savedInstanceState.getBoolean("yellow2");
        yellow3 = savedInstanceState.getBoolean("yellow3");
        yellow4 = savedInstanceState.getBoolean("yellow4");
        yellow5 = savedInstanceState.getBoolean("yellow5");
        //green
        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        green5 = savedInstanceState.getBoolean("green5");
        //red
        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");
        red5 = savedInstanceState.getBoolean("red5");


        //yellow 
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
        //green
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
        //red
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


        // This repaint has to come after the green and red blocks, so that the revealed answer
        // colour wins over the red grading colour.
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

        // Shows the saved remaining time first; if the timer was running, the value is recomputed
        // below and ticks resume.
        updateCountDownText();
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Example: an end time 40000 ms after the current time gives 40000, and the restarted
            // timer shows "00:40" from its first tick.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        // Fields are only ever disabled here; a field saved as enabled keeps whatever state
        // onCreate left it in.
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
     * Cancelling stops further ticks and onFinish, which would otherwise grade, write preferences
     * and set texts after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
