/*
 * Runs a timed suffix exercise with five base words, five draggable suffix labels and five
 * editable blanks. Long-pressing a label starts a drag. Dropping it on its matching blank hides
 * the base word and shows the joined word as a hint; dropping it anywhere else writes the suffix
 * into that blank. A countdown of 300000 ms (five minutes) runs alongside. Grading happens when
 * the countdown ends or the next button is first pressed: calculate compares each blank with a
 * fixed word, ignoring case, stores 1 or 0 per item in SharedPreferences, shows the total and
 * locks the blanks. The relabeled next button and the "Time Over" counter text then let verify
 * reveal answers and let next open the following exercise, and onSaveInstanceState carries timer,
 * colors, lock state, mark and label across recreation.
 */
package com.garrevex.english.language.exercises.suffix.suffix_6;

import android.annotation.SuppressLint;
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
import com.garrevex.english.language.exercises.suffix.SuffixExercise;
import com.garrevex.english.language.exercises.suffix.SuffixExercise_Demo;

import java.util.Locale;

/**
 * One screen of the exercise set; its layout comes from R.layout.suffix_exe and its button
 * handlers are the public next, toexams and verify methods that take a View.
 */
public class suffix_6_1 extends AppCompatActivity {

    /**
     * txt1 to txt5 are the draggable suffix labels; tar1 to tar5 on the next line are the blanks
     * whose typed text is graded.
     */
    TextView txt1, txt2,txt3,txt4,txt5, txtcounter;
    EditText tar1,tar2,tar3,tar4,tar5;
    // BLANKS
    String p1_ans;
    String p2_ans;
    String p3_ans;
    String p4_ans;
    String p5_ans;

    /**
     * pref1 to pref5 show the base word beside each blank and are hidden once its matching suffix
     * is dropped there or its answer is revealed.
     */
    TextView pref1,pref2,pref3,pref4,pref5,text1,text2;

    /**
     * main is the whole layout, tinted gray while a drag is over a blank and set back to white on
     * exit or drop.
     */
    View header,main;

    //Timer Fields
    private static final long START_TIME_IN_MILLIS = 300000;
    /**
     * Shows the score text that calculate writes.
     */
    private TextView marks;

    private Button btnnext,btnexams;

    /**
     * Filled from the blanks' enabled state only at save time, so a restore can lock again the
     * blanks that grading or revealing had locked.
     */
    private boolean edit1,edit2,edit3,edit4 ,edit5;
    //Colors
    private boolean green1,green2,green3,green4,green5,yellow1,yellow2,yellow3,yellow4,red1,red2,red3,red4;
    private boolean yellow5=false,red5=false;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;


    /**
     * Starts at the full 300000 ms and is overwritten on every tick, so the saved state carries
     * the time still left rather than the starting amount.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute wall-clock deadline set in startTimer; after recreation it is used to subtract the
     * time spent away.
     */
    private long mEndTime;

    /**
     * Static, so other classes can read it; it holds the last computed score, from 0 to 5.
     */
    public static int total_prefix;

    @SuppressLint("ClickableViewAccessibility")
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
        // Base words in blank order; verify and calculate expect happiness, heavily, imagination,
        // importance and increasing for blanks 1 to 5.
        pref1.setText("happy");
        pref2.setText("heavy");
        pref3.setText("imagine");
        pref4.setText("important");
        pref5.setText("increase");
        // TXTVIEWS
        txt1.setText("ness");
        txt2.setText("tion");
        txt3.setText("ing");
        txt4.setText("ly");
        txt5.setText("ce");

        // BLANKS
        p1_ans = "ness";
        p2_ans = "ly";
        p3_ans = "tion";
        p4_ans = "ce";
        p5_ans = "ing";

        main = findViewById(R.id.mainlayout);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        Button exams = findViewById(R.id.exe);
        Button verify = findViewById(R.id.verify);


        // FLAG_SECURE blocks screenshots and screen capture of this window and blanks it in the
        // recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // Shows the start time before the first tick: 300000 / 1000 = 300 s, 300 / 60 = 5 and 300
        // % 60 = 0, so "05:00".
        updateCountDownText();

        // Tapping the counter stops the countdown for good. The display freezes on the last time
        // shown, onFinish never runs so there is no automatic grading, and mTimerRunning being
        // false keeps a recreation from restarting it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;


            }
        });
        // Starts the timer only on a fresh launch; on recreation onRestoreInstanceState restarts
        // it from the saved end time, so two timers never run at once.
        if (savedInstanceState == null) {
            startTimer();
        }


        // Drag and Drop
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
     * The pressed label is passed as the drag's local state so the drop handler can tell which
     * suffix arrived by its id; the clip data is left empty because nothing is read from it.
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
     * Returning true for every action of a label drag, including ACTION_DRAG_STARTED, keeps each
     * blank registered for the later events of the same drag.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            // Safe cast because of the instanceof check above; only its id is read, and its
            // position is read for the animation.
            View dragged_text = (View) event.getLocalState();

            switch (event.getAction()) {
                case DragEvent.ACTION_DRAG_STARTED:
                    break;

                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.GRAY);
                    break;

                case DragEvent.ACTION_DRAG_LOCATION:
                    break;

                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;

                // A drop is handled first by the dragged label's id and then by the receiving
                // blank's id. Matching pairs are txt1 to tar1, txt2 to tar3, txt3 to tar5, txt4 to
                // tar2 and txt5 to tar4; any other pair writes the label's suffix into the blank,
                // replacing its content.
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);

                    if (dragged_text.getId() == R.id.txt1) {

                        if (v.getId() == R.id.tar1) {
                            pref1.setVisibility(View.INVISIBLE);
                            // The joined text is set and then cleared at once, so the blank ends
                            // up empty with only the hint showing. Grading reads the text, not the
                            // hint, so the user must still type the word, and a blank left empty
                            // is graded wrong.
                            tar1.setText("happyness");
                            tar1.setText("");
                            tar1.setHint("happyness");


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

                        // Animates the label to its own current coordinates over 700 ms, so it
                        // stays where it is after the drop.
                        dragged_text.animate().x(dragged_text.getX()).y(dragged_text.getY()).setDuration(700).start();
                    }

                    if (dragged_text.getId() == R.id.txt2) {

                        if (v.getId() == R.id.tar1) {
                            tar1.setText(txt2.getText());
                        }
                        if (v.getId() == R.id.tar2) {
                            tar2.setText(txt2.getText());
                        }
                        if (v.getId() == R.id.tar3) {
                            pref3.setVisibility(View.INVISIBLE);
                            tar3.setText("imaginetion");
                            tar3.setText("");
                            tar3.setHint("imaginetion");
                        }
                        if (v.getId() == R.id.tar4) {
                            tar4.setText(txt2.getText());
                        }
                        if (v.getId() == R.id.tar5) {
                            tar5.setText(txt2.getText());
                        }
                        dragged_text.animate().x(dragged_text.getX()).y(dragged_text.getY()).setDuration(700).start();
                    }
                    if (dragged_text.getId() == R.id.txt3) {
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
                            pref5.setVisibility(View.INVISIBLE);
                            tar5.setText("increaseing");
                            tar5.setText("");
                            tar5.setHint("increaseing");
                        }
                        dragged_text.animate().x(dragged_text.getX()).y(dragged_text.getY()).setDuration(700).start();
                    }
                    if (dragged_text.getId() == R.id.txt4) {
                        if (v.getId() == R.id.tar1) {
                            tar1.setText(txt4.getText());
                        }
                        if (v.getId() == R.id.tar2) {
                            pref2.setVisibility(View.INVISIBLE);
                            tar2.setText("heavyly");
                            tar2.setText("");
                            tar2.setHint("heavyly");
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
                        dragged_text.animate().x(dragged_text.getX()).y(dragged_text.getY()).setDuration(700).start();
                    }
                    if (dragged_text.getId() == R.id.txt5) {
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
                            pref4.setVisibility(View.INVISIBLE);
                            tar4.setText("importantce");
                            tar4.setText("");
                            tar4.setHint("importantce");
                        }
                        if (v.getId() == R.id.tar5) {
                            tar5.setText(txt5.getText());
                        }
                        dragged_text.animate().x(dragged_text.getX()).y(dragged_text.getY()).setDuration(700).start();
                    }

                // ACTION_DROP has no break and falls through to here and into default, which only
                // breaks, so no extra work is done.
                case DragEvent.ACTION_DRAG_ENDED:

                default:
                    break;
            }
            // Returning true for every action keeps each blank registered for later events of the
            // same drag.
            return true;
        }
    };

    /**
     * A two-state button. The first press grades, relabels the button and stops the timer; a press
     * once the label matches opens suffix_6_2. onFinish sets the same label, so after time runs
     * out one press moves on.
     */
    public void next(View view) {
        if(btnnext.getText().toString().equals("التالي")){
            startActivity(new Intent(suffix_6_1.this, suffix_6_2.class));


        }else{
            calculate();
            // Set after calculate because this label is the flag that verify and the branch above
            // test, and it is saved and restored across recreation.
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;
        }


    }


    /**
     * Reads "reg_main" from the "Register" preferences. Only the exact value "ok" opens
     * SuffixExercise; any other value, including the "0.0" default when the key was never written,
     * opens SuffixExercise_Demo.
     */
    public void toexams(View view) {
        SharedPreferences pref2 = getSharedPreferences("Register", Context.MODE_PRIVATE);
        String status = pref2.getString("reg_main", "0.0");
        if (status.equals("ok")) {
            startActivity(new Intent(suffix_6_1.this, SuffixExercise.class));

        } else {

            startActivity(new Intent(suffix_6_1.this, SuffixExercise_Demo.class));

        }
    }

    /**
     * Correct answers are revealed only after grading (button relabeled) or after the timer has
     * run out. Each blank still wrong is then filled with its answer and marked yellow. The
     * blanks are also locked.
     */
    public void verify(View view) {
        // Example: a blank holding "Happiness" passes the case-insensitive test and keeps its
        // green, while one holding "ness" turns yellow and is filled with "happiness".
        if(btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            if (!tar1.getText().toString().equalsIgnoreCase("happiness")) {
                tar1.setBackgroundColor(Color.YELLOW);
                pref1.setVisibility(View.INVISIBLE);
                tar1.setText("happiness");
                yellow1=true;
            }
            if (!tar2.getText().toString().equalsIgnoreCase("heavily")) {
                tar2.setBackgroundColor(Color.YELLOW);
                pref2.setVisibility(View.INVISIBLE);
                tar2.setText("heavily");
                yellow2 = true;

            }
            if (!tar3.getText().toString().equalsIgnoreCase("imagination")) {
                tar3.setBackgroundColor(Color.YELLOW);
                pref3.setVisibility(View.INVISIBLE);
                tar3.setText("imagination");
                yellow3 = true;
            }
            if (!tar4.getText().toString().equalsIgnoreCase("importance")) {
                tar4.setBackgroundColor(Color.YELLOW);
                pref4.setVisibility(View.INVISIBLE);
                tar4.setText("importance");
                yellow4 = true;
            }
            if (!tar5.getText().toString().equalsIgnoreCase("increasing")) {
                tar5.setBackgroundColor(Color.YELLOW);
                pref5.setVisibility(View.INVISIBLE);
                tar5.setText("increasing");
                yellow5 = true;
            }
            // These lines run only when answers are revealed, so pressing verify early leaves the
            // blanks open.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }

    }

    /**
     * For each blank, exactly one of the two opposite tests matches, so each item key gets 1 or 0
     * and the blank gets green or red. The five stored values are then read back and summed, so
     * the score reflects this grading run.
     */
    public void calculate() {
        SharedPreferences sharedPreferences = getSharedPreferences("LangSuffixExe", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        if (tar1.getText().toString().equalsIgnoreCase("happiness")) {

            tar1.setBackgroundColor(Color.GREEN);
            // apply writes to disk in the background but updates the in-memory preferences at
            // once, so the getInt calls in the sum below already see these values.
            editor.putInt("suffixExe_6_1", 1);
            editor.apply();
            green1=true;
        }
        if (!tar1.getText().toString().equalsIgnoreCase("happiness")) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("suffixExe_6_1", 0);
            editor.apply();
            red1=true;
        }
        if (tar2.getText().toString().equalsIgnoreCase("heavily")) {

            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("suffixExe_6_2", 1);
            editor.apply();
            green2=true;
        }
        if (!tar2.getText().toString().equalsIgnoreCase("heavily")) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("suffixExe_6_2", 0);
            editor.apply();
            red2=true;
        }
        if (tar3.getText().toString().equalsIgnoreCase("imagination")) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("suffixExe_6_3", 1);
            editor.apply();
            green3=true;
        }
        if (!tar3.getText().toString().equalsIgnoreCase("imagination")) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("suffixExe_6_3", 0);
            editor.apply();
            red3=true;
        }
        if (tar4.getText().toString().equalsIgnoreCase("importance")) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("suffixExe_6_4", 1);
            editor.apply();
            green4=true;
        }
        if (!tar4.getText().toString().equalsIgnoreCase("importance")) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("suffixExe_6_4", 0);
            editor.apply();
            red4=true;
        }
        if (tar5.getText().toString().equalsIgnoreCase("increasing")) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("suffixExe_6_5", 1);
            editor.apply();
            green5=true;
        }
        if (!tar5.getText().toString().equalsIgnoreCase("increasing")) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("suffixExe_6_5", 0);
            editor.apply();
            red5=true;
        }
        // Example: with blanks 1, 3 and 4 correct the keys hold 1, 0, 1, 1, 0, giving a total of
        // 3.
        total_prefix = sharedPreferences.getInt("suffixExe_6_1", 0) +
                sharedPreferences.getInt("suffixExe_6_2", 0) +
                sharedPreferences.getInt("suffixExe_6_3", 0) +
                sharedPreferences.getInt("suffixExe_6_4", 0) +
                sharedPreferences.getInt("suffixExe_6_5", 0);
        // Shows the score out of 5, such as "3/5" followed by the label text.
        marks.setText(Integer.toString(total_prefix) + "/5 درجة");
        // Locks all five blanks after grading, even the correct ones; onSaveInstanceState captures
        // this through the edit flags.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);

    }

    /**
     * Counts down from the current mTimeLeftInMillis rather than the constant, so a restart after
     * recreation continues where it left off, and it records the new deadline for the next save.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every 1000 ms.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Kept so onSaveInstanceState can store the remaining time and the display can be
                // rebuilt from it.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Sets "Time Over", which verify accepts as permission to reveal, then grades and
                // relabels the button so the next press navigates.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();


    }

    /**
     * Integer division truncates: 125000 ms gives 125 s, then 2 minutes and 5 seconds, shown as
     * "02:05"; anything under 1000 ms shows "00:00".
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        // The enabled state is read from the views at save time, so it reflects any locking done
        // by calculate or verify.
        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();

        // Only the remaining time and the running flag are saved for the timer itself; the
        // CountDownTimer object is not, and a new one is built on restore.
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

        savedInstanceState.putLong("endTime", mEndTime);
        savedInstanceState.putString("mark", marks.getText().toString());
        // The button label is stored under that same label string as the key, and
        // onRestoreInstanceState reads it back with the same key.
        savedInstanceState.putString("التالي", btnnext.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the score text and the button label first, so verify and next behave as before
        // recreation.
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
        // The color passes run in order and later ones overwrite earlier ones: yellow only, then
        // green, then red only, then red with yellow. So a blank graded wrong and later revealed
        // ends up yellow, matching what verify last painted.
        if (yellow1 == true && red1 == false) {
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if (yellow2 == true && red2 == false) {
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if (yellow3 == true && red3 == false) {
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if (yellow4 == true && red4 == false) {
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if (yellow5 == true && red5 == false) {
            tar5.setBackgroundColor(Color.YELLOW);
        }

        if (green1 == true) tar1.setBackgroundColor(Color.GREEN);
        if (green2 == true) tar2.setBackgroundColor(Color.GREEN);
        if (green3 == true) tar3.setBackgroundColor(Color.GREEN);
        if (green4 == true) tar4.setBackgroundColor(Color.GREEN);
        if (green5 == true) tar5.setBackgroundColor(Color.GREEN);

        if (red1 == true && yellow1 == false) tar1.setBackgroundColor(Color.RED);
        if (red2 == true && yellow2 == false) tar2.setBackgroundColor(Color.RED);
        if (red3 == true && yellow3 == false) tar3.setBackgroundColor(Color.RED);
        if (red4 == true && yellow4 == false) tar4.setBackgroundColor(Color.RED);
        if (red5 == true && yellow5 == false) tar5.setBackgroundColor(Color.RED);

        if (red1 == true && yellow1 == true) tar1.setBackgroundColor(Color.YELLOW);
        if (red2 == true && yellow2 == true) tar2.setBackgroundColor(Color.YELLOW);
        if (red3 == true && yellow3 == true) tar3.setBackgroundColor(Color.YELLOW);
        if (red4 == true && yellow4 == true) tar4.setBackgroundColor(Color.YELLOW);
        if (red5 == true && yellow5 == true) tar5.setBackgroundColor(Color.YELLOW);

        // Writes the restored remaining time into the counter, replacing whatever text it showed
        // before.
        updateCountDownText();

        // Recomputes the remaining time from the saved deadline. Example: with the deadline 90000
        // ms after the save and 3000 ms spent recreating, the timer restarts with 87000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        // These flags only lock blanks; a blank saved as enabled keeps the enabled state the new
        // view starts with.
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
        // Cancelling stops further ticks and keeps onFinish from grading and updating views after
        // the activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
