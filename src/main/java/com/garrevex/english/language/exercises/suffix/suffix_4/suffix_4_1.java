/*
 * A timed drag-and-drop exercise in which five suffix labels (txt1–txt5) are dragged onto five
 * EditText targets (tar1–tar5), and each target is checked against a fixed expected suffix.
 * Long-clicking a label starts a drag whose local state is the label itself, and dropping it on a
 * target copies the label's text into that target. The next button works in two steps: the first
 * press grades through calculate(), which stores a 1 or 0 per target in SharedPreferences, shows
 * the score and stops the timer; the second press opens the following exercise. A five-minute
 * CountDownTimer grades automatically when it finishes. The grading colours, lock state and timer
 * deadline are saved and restored when the activity is recreated.
 */
package com.garrevex.english.language.exercises.suffix.suffix_4;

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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.language.exercises.suffix.SuffixExercise;

import java.util.Locale;

public class suffix_4_1 extends AppCompatActivity {
    /**
     * 300000 ms is five minutes, which updateCountDownText shows as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    /**
     * Set only by calculate() to the sum of the five stored marks, so it ranges from 0 to 5. It is
     * static and public, so the value outlives this activity instance.
     */
    public static int total_prefix;

    EditText tar1, tar2, tar3, tar4, tar5;
    EditText suf5;
    TextView txt1, txt2, txt3, txt4, txt5;
    TextView text1, text2;
    /**
     * Expected text for each target: p1_ans is compared with tar1, p2_ans with tar2, and so on.
     * Comparisons use String.equals, so they are exact and case-sensitive.
     */
    String p1_ans, p2_ans, p3_ans, p4_ans, p5_ans;
    TextView pref1, pref2, pref3, pref4, pref5;
    private TextView marks;
    /**
     * mTimerRunning is cleared when the timer is cancelled or finishes. onSaveInstanceState saves
     * it, and it decides whether the timer is restarted after recreation.
     */
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    TextView txtcounter;

    /**
     * mTimeLeftInMillis follows the last tick. mEndTime is the wall-clock deadline, used to
     * recompute the remaining time after recreation.
     */
    private long mTimeLeftInMillis;
    private long mEndTime;
    /**
     * Snapshots of each target's enabled state, taken only while saving state and read back on
     * restore.
     */
    private boolean edit1, edit2, edit3, edit4, edit5;

    /**
     * Java boolean fields default to false, so all fifteen flags start false whatever their
     * initialisers say. Yellow is set by verify when it reveals an answer, and red or green by
     * calculate when it grades.
     */
    private boolean yellow1, yellow2, yellow3, yellow4, yellow5 = false;
    private boolean red1, red2, red3, red4, red5 = false;
    private boolean green1, green2, green3, green4, green5 = false;

    private Button btnnext, btnexams;

    View main, header;

    private TextView mTextViewCountDown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This must be set before updateCountDownText is called further down, so the first display
        // reads 05:00.
        mTimeLeftInMillis = START_TIME_IN_MILLIS;
        setContentView(R.layout.suffix_exe);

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

        pref1 = (TextView) findViewById(R.id.pref1);
        pref2 = (TextView) findViewById(R.id.pref2);
        pref3 = (TextView) findViewById(R.id.pref3);
        pref4 = (TextView) findViewById(R.id.pref4);
        pref5 = (TextView) findViewById(R.id.pref5);

        pref1.setText("appear");
        pref2.setText("eventual");
        pref3.setText("talk");
        pref4.setText("aware");
        pref5.setText("advertise");

        // The labels are listed in a different order from the answers, so the player has to match
        // them. For example, txt2's "ance" is the answer for tar1, not tar2.
        txt1.setText("ness");
        txt2.setText("ance");
        txt3.setText("ment");
        txt4.setText("ly");
        txt5.setText("ative");

        p1_ans = "ance";
        p2_ans = "ly";
        p3_ans = "ative";
        p4_ans = "ness";
        p5_ans = "ment";

        main = findViewById(R.id.mainlayout);
        mTextViewCountDown = (TextView) findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id.next);
        Button btnexams = (Button) findViewById(R.id.exe);
        Button btnverify = (Button) findViewById(R.id.verify);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE); //secure this window from taking screenshot
        updateCountDownText();

        // Tapping the countdown cancels the timer without grading. onFinish then never runs, so
        // the text never becomes "Time Over", and grading only happens through the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() { //cancels the countdown timer
            @Override
            public void onClick(View v) {

                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                // Clearing the flag stops onRestoreInstanceState from restarting the timer after a
                // rotation.
                mTimerRunning = false;
            }
        });

        if (savedInstanceState == null) { //This line of code to not reset the timer when screen rotation
            startTimer();
        }

        // Labels are drag sources and targets are drop receivers; dragListener matches them by
        // view id.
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
     * Starts a drag from the long-pressed label, passing the label view as local state so the drop
     * handler can tell which label was dragged. Returning true consumes the long click.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            String clipText = "";
            // The clip carries only an empty string. The dropped text is read from the source
            // label when the drop arrives, not from the clip.
            ClipData  data = ClipData.newPlainText(clipText,clipText);
            View.DragShadowBuilder myShadow = new View.DragShadowBuilder(v);

            v.startDrag(data, myShadow, v, 0);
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
            // On a drop, the dragged label's text replaces whatever the target held. One label may
            // be dropped on several targets, so the same suffix can appear more than once. For
            // example, dropping txt4 on tar2 writes "ly" into tar2, which matches p2_ans.
            switch (event.getAction()) {
                case DragEvent.ACTION_DROP:
                    // A drop also ends the hover, so the gray set on entering is cleared here as
                    // well.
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

                        // This animates the label to the coordinates it already has, so it stays
                        // where it is rather than moving to the target.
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
                case DragEvent.ACTION_DRAG_ENTERED:
                    // The whole screen, not just the target, turns gray while a label is over any
                    // target.
                    main.setBackgroundColor(Color.GRAY);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
            }


            // Returning true for every event of a label drag, including the drag start, keeps each
            // target registered to receive the later enter, exit and drop events.
            return true;
        }
    };

    /**
     * The button's own text serves as the state. Until it shows the label string, a press grades,
     * sets that label and stops the timer; once it does, a press opens suffix_4_2. onFinish also
     * sets the label, so after a time-out a single press goes straight on.
     */
    public void next(View view) {

        if (btnnext.getText().toString().equals("التالي")) {
            startActivity(new Intent(this, suffix_4_2.class));
        } else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }
    }

    /**
     * Opens the suffix exercise screen and leaves this activity in the back stack.
     */
    public void toexams(View view) {

        startActivity(new Intent(this, SuffixExercise.class));

    }

    /**
     * After grading or time-out, this locks the fields. It also fills each wrong field with the
     * correct suffix and marks it yellow.
     */
    public void verify(View view) {

        // The reveal runs only once grading has happened, detected by the button label or the
        // timer text. Pressing earlier does nothing. An empty target is unequal to its answer, so
        // it is filled in too.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {

            if (!tar1.getText().toString().equals(p1_ans)) {
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(p1_ans);
                // calculate() has already set red for this target. Red and yellow together make
                // onRestoreInstanceState show yellow.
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


            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }

    }

    /**
     * Each target is checked twice, once for a match and once for a mismatch. Exactly one of green
     * or red is set for it, and a 1 or 0 is written under its own key.
     */
    public void calculate() {

        // The keys suffixExe_4_1 to suffixExe_4_5 live in the shared "LangSuffixExe" file. They
        // persist across launches, and each grading overwrites the previous marks.
        SharedPreferences fastsave = getSharedPreferences("LangSuffixExe", MODE_PRIVATE);

        SharedPreferences.Editor editor = fastsave.edit();

        ///////////////1
        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("suffixExe_4_1", 1);
            // apply() updates the in-memory preferences at once, so the getInt calls below already
            // see these values even though the disk write is asynchronous.
            editor.apply();
            green1 = true;
        }
        if (!tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("suffixExe_4_1", 0);
            editor.apply();
            red1 = true;
        }
        ////////////////2
        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("suffixExe_4_2", 1);
            editor.apply();
            green2 = true;
        }
        if (!tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("suffixExe_4_2", 0);
            editor.apply();
            red2 = true;
        }
        ///////////////3
        if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("suffixExe_4_3", 1);
            editor.apply();
            green3 = true;
        }
        if (!tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("suffixExe_4_3", 0);
            editor.apply();
            red3 = true;
        }
        //////////////4
        if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("suffixExe_4_4", 1);
            editor.apply();
            green4 = true;
        }
        if (!tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("suffixExe_4_4", 0);
            editor.apply();
            red4 = true;
        }
        //////////////5
        if (tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("suffixExe_4_5", 1);
            editor.apply();
            green5 = true;
        }
        if (!tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("suffixExe_4_5", 0);
            editor.apply();
            red5 = true;
        }


        // The marks just written are read back and summed. If only tar1 ("ance") and tar2 ("ly")
        // match, this gives 1+1+0+0+0 = 2, and marks shows "2/5" followed by the fixed word.
        total_prefix = fastsave.getInt("suffixExe_4_1", 0) + fastsave.getInt("suffixExe_4_2", 0) + fastsave.getInt("suffixExe_4_3", 0) +
                fastsave.getInt("suffixExe_4_4", 0) + fastsave.getInt("suffixExe_4_5", 0);
        marks.setText(Integer.toString(total_prefix) + "/5 درجة");
        // Targets are locked after grading, so the graded answers can no longer be edited.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }

    /**
     * Records the deadline before starting, so a later restore can compute how much time is left.
     * It is called from onCreate on a fresh start and from onRestoreInstanceState when the timer
     * was running.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every 1000 ms, starting from whatever mTimeLeftInMillis holds: the full five
        // minutes at first, or the recomputed remainder after a restore.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {

                mTimerRunning = false;
                // verify checks for this exact text, so changing it also changes when the answers
                // can be revealed.
                mTextViewCountDown.setText("Time Over");
                // Time running out grades the answers the same way as the first press of next.
                // Setting the label afterwards makes the next press navigate instead of grading
                // again.
                calculate();
                btnnext.setText("التالي");
            }
        }.start();


    }

    private void updateCountDownText() {
        // Integer division truncates. 185000 ms gives 185 s, so 3 minutes and 5 seconds, shown as
        // "03:05"; 185999 ms shows the same.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;

        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Enabled state is captured here rather than tracked elsewhere, because calculate and
        // verify lock the targets directly.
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


        // The deadline is saved alongside the remaining millis. The restore uses the deadline, so
        // time spent during recreation still counts.
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The key is the same literal string as the button label it stores.
        outState.putString("التالي", btnnext.getText().toString());

    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        // This runs after onCreate, which skipped startTimer because a saved state exists. The
        // timer therefore restarts only through the check further down.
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


        // Colour rules are applied in order, and a later match overwrites an earlier one for the
        // same target. Yellow without red shows yellow, green then wins over that, red without
        // yellow shows red, and red with yellow, the state verify leaves after calculate, ends
        // yellow.
        if (yellow1 == true && red1 == false)
            tar1.setBackgroundColor(Color.YELLOW);
        if (yellow2 == true && red2 == false)
            tar2.setBackgroundColor(Color.YELLOW);
        if (yellow3 == true && red3 == false)
            tar3.setBackgroundColor(Color.YELLOW);
        if (yellow4 == true && red4 == false)
            tar4.setBackgroundColor(Color.YELLOW);
        if (yellow5 == true && red5 == false)
            tar5.setBackgroundColor(Color.YELLOW);

        if (green1 == true)
            tar1.setBackgroundColor(Color.GREEN);
        if (green2 == true)
            tar2.setBackgroundColor(Color.GREEN);
        if (green3 == true)
            tar3.setBackgroundColor(Color.GREEN);
        if (green4 == true)
            tar4.setBackgroundColor(Color.GREEN);
        if (green5 == true)
            tar5.setBackgroundColor(Color.GREEN);


        if (red1 == true && yellow1 == false)
            tar1.setBackgroundColor(Color.RED);
        if (red2 == true && yellow2 == false)
            tar2.setBackgroundColor(Color.RED);
        if (red3 == true && yellow3 == false)
            tar3.setBackgroundColor(Color.RED);
        if (red4 == true && yellow4 == false)
            tar4.setBackgroundColor(Color.RED);
        if (red5 == true && yellow5 == false)
            tar5.setBackgroundColor(Color.RED);


        if (red1 == true && yellow1 == true)
            tar1.setBackgroundColor(Color.YELLOW);
        if (red2 == true && yellow2 == true)
            tar2.setBackgroundColor(Color.YELLOW);
        if (red3 == true && yellow3 == true)
            tar3.setBackgroundColor(Color.YELLOW);
        if (red4 == true && yellow4 == true)
            tar4.setBackgroundColor(Color.YELLOW);
        if (red5 == true && yellow5 == true)
            tar5.setBackgroundColor(Color.YELLOW);


        // This redraws the saved remaining time, replacing the 05:00 that onCreate displayed.
        updateCountDownText();
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // The remaining time is recomputed from the deadline. If 90000 ms remained at save and
            // recreation took 1500 ms, the timer resumes at 88500 ms and shows 01:28.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");

        // Targets are only ever disabled here. A target saved as enabled keeps whatever state
        // onCreate gave it.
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
        // Cancelling stops ticks from updating views of a destroyed activity and keeps onFinish
        // from grading it.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
