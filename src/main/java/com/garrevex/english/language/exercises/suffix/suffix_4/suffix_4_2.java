/*
 * Runs a timed drag-and-drop suffix quiz: the learner drags five suffix labels onto five fields
 * beside five base words, and the fields are then scored against fixed answers. A five-minute
 * CountDownTimer starts in onCreate. Scoring happens when the user presses next before time runs
 * out, or when the timer finishes. Both paths call calculate(), which colours each field, saves a
 * 1 or 0 per item in SharedPreferences, shows the total and locks the fields. After scoring,
 * verify() can fill in the expected answers, and the colour flags, lock state, label and timer are
 * carried across recreation through the instance-state bundle.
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

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.language.exercises.suffix.SuffixExercise;

import java.util.Locale;

/**
 * Each numbered view group (txtN, tarN, prefN) and each numbered answer, flag and preference key
 * refers to the same item N, so a change to one item must keep all of them in step.
 */
public class suffix_4_2 extends AppCompatActivity {


    TextView text1;
    TextView text2;
    TextView txt1;
    TextView txt2;
    TextView txt3;
    TextView txt4;
    TextView txt5;
    EditText tar1;
    EditText tar2;
    EditText tar3;
    EditText tar4;
    EditText tar5;
    TextView pref1;
    TextView pref2;
    TextView pref3;
    TextView pref4;
    TextView pref5;
    TextView txtcounter;

    /**
     * Expected suffix for each target field, compared by exact, case-sensitive string equality.
     * Because it is matched to a word and not to a label, the correct chip is never the one with
     * the same number.
     */
    String p1_ans;
    String p2_ans;
    String p3_ans;
    String p4_ans;
    String p5_ans;


    private TextView marks;

    /**
     * Set by verify() when it overwrites a wrong answer, and used only to rebuild colours after
     * recreation.
     */
    private boolean yellow1;
    private boolean yellow2;
    private boolean yellow3;
    private boolean yellow4;
    private boolean yellow5 = false;

    /**
     * Set by calculate() for a wrong field. Together with the yellow flags, it decides which
     * colour is restored.
     */
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4;
    private boolean red5 = false;

    /**
     * Set by calculate() for a correct field. During restore, green outranks a lone yellow flag.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4;
    private boolean green5 = false;

    private TextView mTextViewCountDown;
    private Button btnnext;

    private CountDownTimer mCountDownTimer;

    /**
     * True from startTimer() until the timer finishes or is cancelled. It is saved so that
     * onRestoreInstanceState knows whether to restart the countdown.
     */
    private boolean mTimerRunning;
    /**
     * Wall-clock time at which the countdown should reach zero. Keeping this absolute time lets a
     * restored activity subtract the time spent during recreation.
     */
    private long mEndTime;
    View header, main;

    /**
     * Enabled state of each target field, filled only while saving and restoring state.
     */
    private boolean edit1, edit2, edit3, edit4, edit5;

    /**
     * Score from the most recent calculate(), the sum of the five stored 0/1 values, so it ranges
     * from 0 to 5.
     */
    public static int total_prefix;

    /**
     * 300000 ms is five minutes, which updateCountDownText shows as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    /**
     * Remaining time, updated on each tick. startTimer() uses it as the duration, so after a
     * restore the timer resumes from the time left instead of restarting.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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

        // The base words and the suffix chips are set here, not in the layout. The chips are in a
        // different order from the words, so the task is to find each match.
        pref1.setText("wonder");
        pref2.setText("punctual");
        pref3.setText("relation");
        pref4.setText("magic");
        pref5.setText("physical");

        txt1.setText("ity");
        txt2.setText("ly");
        txt3.setText("al");
        txt4.setText("ship");
        txt5.setText("ful");

        // Pairs each word with its suffix: wonder+ful, punctual+ity, relation+ship, magic+al,
        // physical+ly. This is the order that calculate() and verify() check.
        p1_ans = "ful";
        p2_ans = "ity";
        p3_ans = "ship";
        p4_ans = "al";
        p5_ans = "ly";


        main = findViewById(R.id.mainlayout);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        Button btntoexam = findViewById(R.id.exe);
        Button btnverify = findViewById(R.id.verify);


        // FLAG_SECURE stops the window content from appearing in screenshots and on non-secure
        // displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        btnnext.setBackgroundResource(R.color.EX2019);
        btntoexam.setBackgroundResource(R.color.EX2019);
        btnverify.setBackgroundResource(R.color.EX2019);
        // Shows 05:00 at once, before the first tick arrives about a second later.
        updateCountDownText();
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This cancels the countdown and clears mTimerRunning. The button label is left
                // unchanged, and no scoring happens.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });


        //Continue the countdown if screen orientation changes
        if (savedInstanceState == null) {
            startTimer();
        }
        // A long press on any chip starts a drag that carries the chip view itself as local state.
        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);


        // Each field accepts drops. The shared listener reads the event's target view to decide
        // which field receives the text.
        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);


    }//  end onCreate

    /**
     * Has two roles, chosen by the button's own label. Before scoring, a press scores the page and
     * changes the label. Once the label has changed, a press opens the next exercise page.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")) {
            Intent intent = new Intent(this, suffix_4_3.class);
            startActivity(intent);
        } else {

            // Scoring comes before the label change, so a second press navigates instead of
            // scoring again.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }
    }

    /**
     * Returns to the suffix exercise list. The current page's timer is not stopped here.
     */
    public void toexams(View view) {

        Intent intent = new Intent(this, SuffixExercise.class);
        startActivity(intent);

    }

    /**
     * Shows the correct answers, but only once scoring has happened (the button label has changed)
     * or the countdown shows "Time Over". Wrong fields are overwritten with the expected suffix
     * and marked yellow.
     */
    public void verify(View view) {
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            // A field that is already correct keeps its green colour and its text. Only
            // mismatches, empty fields included, are replaced.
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
            // This runs only when the reveal branch runs, so pressing verify early leaves all five
            // fields open.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }

    /**
     * Scores each of the five fields independently. Each field turns green and stores 1 if its
     * text equals the answer, or turns red and stores 0. It then sums the stored values into the
     * mark and disables the fields so they can no longer be changed.
     */
    public void calculate() {

        // Results go into the shared "LangSuffixExe" file under keys suffixExe_4_6 to
        // suffixExe_4_10. Other pages can read these keys, and later runs of this page overwrite
        // them.
        SharedPreferences shared = getSharedPreferences("LangSuffixExe", MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();

        // Each field gets a matching pair of equal and not-equal checks, so exactly one of green
        // or red is set for it, and its key is written once.
        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("suffixExe_4_6", 1);
            editor.apply();
            green1 = true;
        }
        if (!tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("suffixExe_4_6", 0);
            editor.apply();
            red1 = true;
        }
        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("suffixExe_4_7", 1);
            editor.apply();
            green2 = true;
        }
        if (!tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("suffixExe_4_7", 0);
            editor.apply();
            red2 = true;
        }
        if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("suffixExe_4_8", 1);
            editor.apply();
            green3 = true;
        }
        if (!tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("suffixExe_4_8", 0);
            editor.apply();
            red3 = true;
        }
        if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("suffixExe_4_9", 1);
            editor.apply();
            green4 = true;
        }
        if (!tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("suffixExe_4_9", 0);
            editor.apply();
            red4 = true;
        }
        if (tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("suffixExe_4_10", 1);
            editor.apply();
            green5 = true;
        }
        if (!tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("suffixExe_4_10", 0);
            editor.apply();
            red5 = true;
        }
        // apply() updates the in-memory preferences at once, so these reads already see the values
        // just written. For example, if four fields match, 1+1+1+1+0 gives 4.
        total_prefix =  shared.getInt("suffixExe_4_6", 0) +
                shared.getInt("suffixExe_4_7", 0) +
                shared.getInt("suffixExe_4_8", 0) +
                shared.getInt("suffixExe_4_9", 0) +
                shared.getInt("suffixExe_4_10", 0);

        // With four correct fields this shows "4/5" followed by the Arabic word for marks.
        marks.setText(Integer.toString(total_prefix) + "/5 درجة");
        // Locks the fields so that scored answers cannot be changed by typing or by later drops.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);

    }

    /**
     * Creates a new one-second CountDownTimer for the remaining time and records the absolute end
     * time for restores. It is called from onCreate on a fresh start and from
     * onRestoreInstanceState when a running timer is resumed.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // The tick interval is 1000 ms, so the display updates about once a second. Each tick
        // stores the remaining millis so that a state save captures them.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // On expiry, the "Time Over" text is set before scoring. verify() checks this
                // exact text, so changing it would block answer reveal after a timeout.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }


    /**
     * Converts the remaining millis into mm:ss using integer division. For example, 61500 ms gives
     * 61 s, which shows as 01:01.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Starts a platform drag with empty clip data. Drops do not read the clip; they identify the
     * dragged chip from the local state, which is the view itself.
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

    // Copies the dragged suffix into the target field it is dropped on
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View))
            {
                return false;
            }
            // The cast is safe here because the check above returned early for any other local
            // state.
            View draggableItem = (View) event.getLocalState();

            switch (event.getAction()) {

                // The main layout turns grey while a drag is over a field and back to white when
                // it leaves or drops.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.GRAY);
                    break;

                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                // On a drop, the dragged chip's id selects the source text and the target's id
                // selects the field. The chip text replaces whatever the field held, and the same
                // chip can be dropped on more than one field.
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    if (draggableItem.getId() == R.id.txt1)
                    {
                        if (v.getId() == R.id.tar1)
                            tar1.setText(txt1.getText());
                        if (v.getId() == R.id.tar2)
                            tar2.setText(txt1.getText());
                        if (v.getId() == R.id.tar3)
                            tar3.setText(txt1.getText());
                        if (v.getId() == R.id.tar4)
                            tar4.setText(txt1.getText());
                        if (v.getId() == R.id.tar5)
                            tar5.setText(txt1.getText());
                        // Animates the chip to its current x and y over 700 ms, so it stays where
                        // it is after the drag.
                        draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(700).start();
                    }


                    if (draggableItem.getId() == R.id.txt2)
                    {
                        if (v.getId() == R.id.tar1)
                            tar1.setText(txt2.getText());
                        if (v.getId() == R.id.tar2)
                            tar2.setText(txt2.getText());
                        if (v.getId() == R.id.tar3)
                            tar3.setText(txt2.getText());
                        if (v.getId() == R.id.tar4)
                            tar4.setText(txt2.getText());
                        if (v.getId() == R.id.tar5)
                            tar5.setText(txt2.getText());

                        draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(700).start();
                    }


                    if (draggableItem.getId() == R.id.txt3)
                    {
                        if (v.getId() == R.id.tar1)
                            tar1.setText(txt3.getText());
                        if (v.getId() == R.id.tar2)
                            tar2.setText(txt3.getText());
                        if (v.getId() == R.id.tar3)
                            tar3.setText(txt3.getText());
                        if (v.getId() == R.id.tar4)
                            tar4.setText(txt3.getText());
                        if (v.getId() == R.id.tar5)
                            tar5.setText(txt3.getText());
                        draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(700).start();
                    }

                    if (draggableItem.getId() == R.id.txt4)
                    {
                        if (v.getId() == R.id.tar1)
                            tar1.setText(txt4.getText());
                        if (v.getId() == R.id.tar2)
                            tar2.setText(txt4.getText());
                        if (v.getId() == R.id.tar3)
                            tar3.setText(txt4.getText());
                        if (v.getId() == R.id.tar4)
                            tar4.setText(txt4.getText());
                        if (v.getId() == R.id.tar5)
                            tar5.setText(txt4.getText());

                        draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(700).start();
                    }


                    if (draggableItem.getId() == R.id.txt5)
                    {
                        if (v.getId() == R.id.tar1)
                            tar1.setText(txt5.getText());
                        if (v.getId() == R.id.tar2)
                            tar2.setText(txt5.getText());
                        if (v.getId() == R.id.tar3)
                            tar3.setText(txt5.getText());
                        if (v.getId() == R.id.tar4)
                            tar4.setText(txt5.getText());
                        if (v.getId() == R.id.tar5)
                            tar5.setText(txt5.getText());

                        draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(700).start();
                    }


                    break;

            }
            // Returning true for every event of a label drag, including the drag start, keeps this
            // target receiving the rest of the drag, including the drop.
            return true;
        }


    };

    /**
     * Captures everything needed to rebuild the page after recreation: the enabled state of the
     * fields, the timer state, the three colour flags per field, the mark text and the button
     * label. Field text is not written here.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Reads the live enabled state of each field, so a page that has already been scored is
        // restored as locked.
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

        // The absolute end time lets a restore subtract the time that passed while the activity
        // was being recreated.
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The button label is saved under a key equal to the label text itself. The restore below
        // must read the same key.
        outState.putString("التالي", btnnext.getText().toString());


    }

    /**
     * Rebuilds the saved state. It restores the label and mark, recomputes the colours from the
     * flags, redraws the countdown, restarts the timer if it was running, and locks any field that
     * was disabled.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Restoring the button label also restores next()'s choice between scoring and moving on.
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

        // The colour passes run in order, and a later pass overwrites an earlier one. Yellow
        // without red comes first, then green, then red without yellow, and last red with yellow,
        // which is yellow. For example, a field scored wrong and then revealed ends yellow.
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

        // Green is applied after the lone-yellow pass, so it replaces that yellow for the same
        // field.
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

        // A field that was scored wrong but not revealed shows red.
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
        // A field that was scored wrong and then revealed by verify() shows yellow, the final
        // colour of the reveal.
        if (red1 && yellow1 ) {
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
        // Shows the saved remaining time before any restart. If the timer had stopped, this value
        // stays on screen.
        updateCountDownText();

        // Only a timer that was running is resumed. A cancelled or finished timer is not started
        // again.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Remaining time comes from the saved end time. For example, an end time 120000 ms
            // ahead, restored after 2000 ms, resumes with 118000 ms, shown as 01:58.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();

        }

        // Fields are only ever disabled here, never re-enabled, so a field that was locked before
        // recreation stays locked.
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");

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

    /**
     * Cancels the countdown so that onTick and onFinish do not update views or scoring after this
     * activity is gone.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
