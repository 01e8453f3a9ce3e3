/*
 * Runs a timed exercise with five blanks: the user long-presses one of five prefix labels and
 * drops it onto a blank beside a word stem, and then the blanks are scored. The drag listener
 * copies the dropped label's text into the target blank. calculate compares each blank with its
 * expected prefix, colours it green or red, stores a 0 or 1 per blank in the LangExe preferences
 * and shows the sum. Scoring is triggered by the first press of the next button or by the
 * five-minute countdown finishing, and both paths relabel the button so that a later press opens
 * Pref_1_2. Colour flags, enabled states, score text, button label and the timer's end time are
 * saved in the instance Bundle, so a recreated activity shows the same state and the countdown
 * resumes.
 */
package com.garrevex.english.language.exercises.prefix.pref_1;

import android.content.ClipData;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.DragEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.language.exercises.prefix.PrefixExercise;
import com.garrevex.english.language.exercises.prefix.PrefixExercise_Demo;

import java.util.Locale;

public class Pref_1_1 extends AppCompatActivity {


    /**
     * Countdown length in milliseconds: 300000 / 1000 = 300 seconds, shown as 05:00 before the
     * first tick.
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    private Button btnnext;
    View header;
    View main;
    TextView text1, txt1, txt2, txt3, txt4, txt5;
    EditText tar1, tar2, tar3, tar4, tar5;
    TextView pref1, pref2, pref3, pref4, pref5;
    private Button btnexams;
    TextView txtcounter;

    /**
     * Static, so the last computed score stays readable through the class after this instance is
     * gone; it is reassigned on every calculate call.
     */
    public static int total_prefix;

    //timer
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;
    /**
     * Remaining time, updated on every tick and saved on rotation; it starts at the full five
     * minutes.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock moment when the countdown should end, so a restored activity can subtract the
     * current time rather than trust a stale remaining count.
     */
    private long mEndTime;
    private TextView marks;

    /**
     * Expected prefix for each blank, compared by exact string equality against the blank's text.
     */
    String p1_ans, p2_ans, p3_ans, p4_ans, p5_ans;

    /**
     * Set by verify when a wrong blank was overwritten with its answer; onRestoreInstanceState
     * uses these to repaint yellow.
     */
    private boolean yellow1, yellow2, yellow3, yellow4, yellow5 = false;
    /**
     * Set by calculate for blanks that did not match their answer.
     */
    private boolean red1, red2, red3, red4, red5 = false;
    /**
     * Set by calculate for blanks that matched their answer.
     */
    private boolean green1, green2, green3, green4, green5 = false;
    /**
     * Holds the enabled state of each blank between save and restore; true means the blank still
     * accepts input.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    private boolean edit5;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prefix_exe);

        //Initialize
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
        text1.setText(R.string.exam_2018);
        // Word stems shown beside the five blanks; the blank at position n belongs to prefn.
        pref1.setText("ground");
        pref2.setText("suitable");
        pref3.setText("curable");
        pref4.setText("possible");
        pref5.setText("sleep");

        // Draggable labels, deliberately in a different order from the answers below, so label
        // position gives nothing away.
        txt1.setText("un");
        txt2.setText("in");
        txt3.setText("im");
        txt4.setText("over");
        txt5.setText("under");

        // Blank 1 pairs with the stem ground and expects under; blank 2 pairs with suitable and
        // expects un, and so on by position.
        p1_ans = "under";
        p2_ans = "un";
        p3_ans = "in";
        p4_ans = "im";
        p5_ans = "over";


        main = findViewById(R.id.mainlayout);
        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        Button btnexam = findViewById(R.id.exe);
        Button btnverify = findViewById(R.id.verify);


        // Formats the initial 300000 ms as 05:00 so the counter is filled in before the timer's
        // first tick.
        updateCountDownText();

        // Tapping the counter stops the countdown without scoring; the displayed time freezes and
        // onFinish will not run.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;


            }
        });

        // Only a fresh launch starts the timer here; on recreation onRestoreInstanceState restarts
        // it from the saved end time if it was running.
        if (savedInstanceState == null)
            startTimer();


        //drag textView
        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);

        //drop textView onto the EditText views
        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);

    }


    /**
     * A two-step button: the first press scores and relabels, and the second press, once the label
     * is التالي, opens the next exercise.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")) {
            Intent nextIntent = new Intent(this, Pref_1_2.class);
            startActivity(nextIntent);
        } else {
            // Scores before the timer is cancelled, so the marks are shown even though onFinish
            // will now never fire.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }

    }


    public void toexams(View view) {
        // Registration is read from the Register preferences; only the exact value ok opens the
        // full exercise list, and the default 0.0 or any other value opens the demo list.
        SharedPreferences pref = getSharedPreferences("Register", 0);
        String reg = pref.getString("reg_main", "0.0");
        if (reg.equals("ok")) {
            Intent rgIntent = new Intent(this, PrefixExercise.class);
            startActivity(rgIntent);
        } else {
            Intent rgIntent = new Intent(this, PrefixExercise_Demo.class);
            startActivity(rgIntent);
        }
    }


    /**
     * Answers are revealed, in yellow, only after scoring has happened: either "التالي" is showing
     * or the counter reads "Time Over". The blanks are disabled only when answers
     * are revealed.
     */
    public void verify(View view) {
        // The gate tests the button label or the counter text; until one of them shows the scored
        // state, tapping verify changes nothing.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {

            // A blank that already matches keeps its colour; any other is overwritten with its
            // answer and flagged yellow, so after rotation it can be repainted yellow instead of
            // red.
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

            // Re-disables every blank so a revealed answer cannot be edited and rescored as the
            // user's own.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }

    /**
     * Scores each blank by exact text match, paints it, persists a per-blank 0 or 1, sums the five
     * stored values into the marks text and locks the blanks.
     */
    public void calculate() {
        SharedPreferences pref = this.getSharedPreferences("LangExe", 0);
        SharedPreferences.Editor editor = pref.edit();

        // The positive and negative tests use the same condition, so exactly one of each pair runs
        // per blank and the stored value is always overwritten.
        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            // Keys PrefExe_1_1 to PrefExe_1_5 in the LangExe file hold one result per blank of
            // this exercise.
            editor.putInt("PrefExe_1_1", 1);
            editor.apply();
            green1 = true;
        }

        if (!tar1.getText().toString().equals(p1_ans)) {

            tar1.setBackgroundColor(Color.RED);
            editor.putInt("PrefExe_1_1", 0);
            editor.apply();
            red1 = true;

        }
        if (tar2.getText().toString().equals(p2_ans)) {

            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("PrefExe_1_2", 1);
            editor.apply();
            green2 = true;
        }

        if (!tar2.getText().toString().equals(p2_ans)) {

            tar2.setBackgroundColor(Color.RED);
            editor.putInt("PrefExe_1_2", 0);
            editor.apply();
            red2 = true;
        }
        if (tar3.getText().toString().equals(p3_ans)) {

            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("PrefExe_1_3", 1);
            editor.apply();
            green3 = true;
        }

        if (!tar3.getText().toString().equals(p3_ans)) {

            tar3.setBackgroundColor(Color.RED);
            editor.putInt("PrefExe_1_3", 0);
            editor.apply();
            red3 = true;
        }
        if (tar4.getText().toString().equals(p4_ans)) {

            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("PrefExe_1_4", 1);
            editor.apply();
            green4 = true;
        }

        if (!tar4.getText().toString().equals(p4_ans)) {

            tar4.setBackgroundColor(Color.RED);
            editor.putInt("PrefExe_1_4", 0);
            editor.apply();
            red4 = true;
        }

        if (tar5.getText().toString().equals(p5_ans)) {

            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("PrefExe_1_5", 1);
            editor.apply();
            green5 = true;
        }

        if (!tar5.getText().toString().equals(p5_ans)) {

            tar5.setBackgroundColor(Color.RED);
            editor.putInt("PrefExe_1_5", 0);
            editor.apply();
            red5 = true;
        }

        // apply updates the in-memory preferences at once, so these reads see the values just
        // written. With blanks 1, 2 and 5 correct, the values are 1, 1, 0, 0, 1 and the total is
        // 3.
        int prefix_1 = pref.getInt("PrefExe_1_1", 0);
        int prefix_2 = pref.getInt("PrefExe_1_2", 0);
        int prefix_3 = pref.getInt("PrefExe_1_3", 0);
        int prefix_4 = pref.getInt("PrefExe_1_4", 0);
        int prefix_5 = pref.getInt("PrefExe_1_5", 0);
        total_prefix = prefix_1 + prefix_2 + prefix_3 + prefix_4 + prefix_5;

        // With a total of 3 the text becomes 3/5 درجة.
        marks.setText(Integer.toString(total_prefix) + "/5 درجة");
        // Locking the blanks after scoring is also how verify and onSaveInstanceState recognise
        // the finished state.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }


    /**
     * Shared by all five labels; passing the pressed view as local state lets the drop handler
     * tell which label was dragged.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            //create data that will be dragged
            ClipData dragData = ClipData.newPlainText("", "");
            //start drag passing in the drag object
            v.startDrag(dragData, new View.DragShadowBuilder(v), v, 0);
            return true;
        }
    };


    /**
     * Shared by all five blanks; v is the blank receiving the event and receivedView is the label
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
            // The local state is only present while the drag started in this activity. Every label
            // drag here starts from a prefix TextView.
            View receivedView = (View) event.getLocalState();
            switch (event.getAction()) {
                // Grays the whole layout while a label hovers over a blank as a drop cue; EXITED
                // and DROP both restore white.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.GRAY);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);


                    // Copies the dragged label's text into whichever blank took the drop. Dropping
                    // txt2 (un) on tar1 sets tar1 to un, which calculate will mark red because
                    // blank 1 expects under.
                    if (receivedView.getId() == R.id.txt1) {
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
                        // Animates the label to its own current coordinates over 700 ms, so it
                        // stays where it is and can be dragged again for another blank.
                        receivedView.animate().x(receivedView.getX()).y(receivedView.getY()).setDuration(700).start();
                    }
                    if (receivedView.getId() == R.id.txt2) {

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

                        receivedView.animate().x(receivedView.getX()).y(receivedView.getY()).setDuration(700).start();
                    }
                    if (receivedView.getId() == R.id.txt3) {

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

                        receivedView.animate().x(receivedView.getX()).y(receivedView.getY()).setDuration(700).start();
                    }
                    if (receivedView.getId() == R.id.txt4) {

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

                        receivedView.animate().x(receivedView.getX()).y(receivedView.getY()).setDuration(700).start();
                    }
                    if (receivedView.getId() == R.id.txt5) {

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

                        receivedView.animate().x(receivedView.getX()).y(receivedView.getY()).setDuration(700).start();
                    }


            }

            // Returning true for every action of a label drag, including ACTION_DRAG_STARTED, keeps
            // this view registered to receive the later ENTERED, EXITED and DROP events.
            return true;
        }
    };


    /**
     * Stores the end time before starting so a restore can work out the remaining time from the
     * clock.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Ticks once per second with the current remaining time, which both updates the display
        // and keeps mTimeLeftInMillis ready for saving.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // When time runs out the activity scores automatically and relabels the button,
                // matching what the first press of next would have done.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                //Automatic calculation
                calculate();

                btnnext.setText("التالي");

            }
        }.start();

    }


    /**
     * Whole minutes and leftover seconds from the remaining milliseconds; for example 125400 ms
     * gives 125 s, which is 2 minutes and 5 seconds, shown as 02:05.
     */
    private void updateCountDownText() {
        long milliToMin = mTimeLeftInMillis;

        int minutes = (int) (milliToMin / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        // Zero-padding keeps the text at a fixed mm:ss width.
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Reads the live enabled state of each blank so a locked, scored exercise stays locked
        // after recreation.
        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();


        // The remaining time is saved for display, and the end time further down is used to resume
        // the countdown accurately.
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
        // The button label is saved under a key equal to the label text itself; the restore uses
        // the same key.
        outState.putString("التالي", btnnext.getText().toString());

    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Restores the score text and button label first, so next keeps its two-step behaviour
        // after rotation.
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
        // Colours are applied in sequence and the last write wins: a yellow-only blank is yellow,
        // a green blank is green, a red-only blank is red, and a blank that is both red and yellow
        // ends up yellow.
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


        // Shows the saved remaining time first; if the timer was running it is recomputed just
        // below.
        updateCountDownText();

        // Remaining time is recomputed from the saved end time, so time spent during recreation
        // still counts. An end time 40000 ms ahead of now resumes a 40-second countdown.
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
        // Only blanks saved as disabled are changed; the others keep the state they already have
        // from the new layout.
        if (!edit1) {
            tar1.setEnabled(edit1);
        }
        if (!edit2) {
            tar2.setEnabled(edit2);
        }
        if (!edit3) {
            tar3.setEnabled(edit3);
        }
        if (!edit4) {
            tar4.setEnabled(edit4);
        }
        if (!edit5) {
            tar5.setEnabled(edit5);
        }


    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so it cannot tick or finish, and run calculate against this
        // activity's views, after the activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
