/*
 * Runs a timed suffix-matching exercise. Five suffix labels and five sentences come from static
 * fields of Ex_2018_Start, and the learner long-presses a label and drops it on one of five answer
 * fields beside fixed base words. Grading happens in one of two ways: pressing next while its
 * label is not yet the advance text, or the five-minute countdown finishing. calculate then colors
 * each field green or red, stores 1 or 0 per item in the GazeeraExams preferences and sums them
 * into total_Suffix. Once grading switches the next button's label, next moves on to Ex_2018_Word
 * and verify can fill wrong fields with the correct answer in yellow. The countdown, colors, field
 * locks, score text and button label are carried across recreation through the saved instance
 * state bundle.
 */
package com.garrevex.english.language.gazeera.ex_2018;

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
import com.garrevex.english.language.gazeera.GazeeraExams;

import java.util.Locale;

public class Ex_2018_Suffix extends AppCompatActivity {
    /**
     * Answer fields, one per sentence. Each receives dropped suffix text and is compared with the
     * matching sN_ans of Ex_2018_Start.
     */
    EditText tar1, tar2, tar3, tar4, tar5;
    /**
     * Draggable suffix labels; a drop copies a label's text into whichever answer field it lands
     * on.
     */
    TextView txt1, txt2, txt3, txt4, txt5;
    /**
     * Base words beside each answer field. Those in rows 2, 4 and 5 are replaced by a shorter stem
     * after certain drops or when verify reveals the answer.
     */
    TextView pref1, pref2, pref3, pref4, pref5;
    TextView ques;
    View main;
    /**
     * Sum of the five stored item scores, from 0 to 5, written by calculate. Because it is static,
     * it keeps the last sum after this activity is gone.
     */
    public static int total_Suffix;

    /**
     * True from startTimer until the countdown finishes, is tapped, or next grades. It is saved so
     * a recreated activity knows whether to restart the countdown.
     */
    private boolean mTimerRunning;

    private TextView marks;
    private TextView mTextViewCountDown;
    private Button btnnext;
    private Button btnexams;
    private CountDownTimer mCountDownTimer;
    /**
     * 300000 ms is five minutes.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    /**
     * Remaining time, refreshed on every tick. It feeds both the mm:ss display and the length of
     * any newly started timer.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Per-row color flags kept across recreation. Yellow marks a row revealed by verify, while
     * green and red mark a correct or wrong row from calculate; a wrong row revealed later has
     * both red and yellow set.
     */
    private boolean yellow1, yellow2, yellow3, yellow4, yellow5 = false;
    private boolean green1, green2, green3, green4, green5 = false;
    private boolean red1, red2, red3, red4, red5 = false;
    /**
     * Wall-clock time at which the countdown ends. Unlike mTimeLeftInMillis, it stays meaningful
     * while the activity is being recreated, so the remaining time can be recomputed from it.
     */
    private long mEndTime;
    /**
     * Snapshots of each answer field's enabled state, taken only when saving state.
     */
    private boolean edit1, edit2, edit3, edit4, edit5;

    /**
     * Binds the views, fills the labels and sentences from Ex_2018_Start, sets the base words,
     * starts the countdown on a fresh launch only, and wires the labels as drag sources and the
     * answer fields as drop targets.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.suffix_last);

        // initialize components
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

        ques = findViewById(R.id.ques);
        ques.setText(R.string.suffix_question);
        TextView s1, s2, s3, s4, s5;
        s1 = findViewById(R.id.txt1_1);
        s2 = findViewById(R.id.txt2_1);
        s3 = findViewById(R.id.txt3_1);
        s4 = findViewById(R.id.txt4_1);
        s5 = findViewById(R.id.txt5_1);
        main = findViewById(R.id.mainlayout);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id.next);

        Button button = findViewById(R.id.exe);
        Button button1 = findViewById(R.id.verify);

        // suffixes
        txt1.setText(Ex_2018_Start.suffix_1);
        txt2.setText(Ex_2018_Start.suffix_2);
        txt3.setText(Ex_2018_Start.suffix_3);
        txt4.setText(Ex_2018_Start.suffix_4);
        txt5.setText(Ex_2018_Start.suffix_5);
        // sentences
        s1.setText(Ex_2018_Start.Suffix_sen_1);
        s2.setText(Ex_2018_Start.Suffix_sen_2);
        s3.setText(Ex_2018_Start.Suffix_sen_3);
        s4.setText(Ex_2018_Start.Suffix_sen_4);
        s5.setText(Ex_2018_Start.Suffix_sen_5);

        // disable screen capture
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // base words

        pref1 = findViewById(R.id.pref1);
        pref2 = findViewById(R.id.pref2);
        pref3 = findViewById(R.id.pref3);
        pref4 = findViewById(R.id.pref4);
        pref5 = findViewById(R.id.pref5);

        // Base words are fixed strings here, while the suffixes, sentences and answers come from
        // Ex_2018_Start.
        pref1.setText("talk");
        pref2.setText("space");
        pref3.setText("entertain");
        pref4.setText("industry");
        pref5.setText("irrigate");

        // timer

        updateCountDownText();
        // Tapping the counter stops the countdown without grading. The displayed time freezes and
        // mTimerRunning turns false, so neither onCreate nor onRestoreInstanceState starts it
        // again.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only a fresh launch starts the countdown here; on recreation onRestoreInstanceState
        // restarts it from the saved end time, and starting it here as well would run two timers.
        if (savedInstanceState == null) {
            startTimer();
        }

        //Drag and drop
        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);
        // Only the five answer fields accept drops, and only the five labels start drags.
        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);


    }

    /**
     * The button label doubles as the graded flag. Before grading, a press grades, switches the
     * label and stops the timer; once the label has switched, a press opens Ex_2018_Word, so the
     * first press never navigates.
     */
    public void next(View view) {

        if (btnnext.getText().toString().equals("التالي")) {
            Intent intent = new Intent(this, Ex_2018_Word.class);
            startActivity(intent);
        } else {
            calculate();
            btnnext.setText("التالي");
            // Stopping the countdown keeps onFinish from calling calculate a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }

    /**
     * Opens GazeeraExams without grading or stopping the countdown.
     */
    public void toexams(View view) {
        Intent intent = new Intent(this, GazeeraExams.class);
        startActivity(intent);
    }

    public void verify(View view) {
        // Answers are revealed only after grading has happened, either by pressing next or by the
        // timer ending. In both cases the button reads "التالي" or the counter reads "Time Over".
        // Otherwise this does nothing.
        if (btnnext.getText().toString().equals("التالي")||mTextViewCountDown.getText().toString().equals("Time Over")) {

            // test answer1

            if (!tar1.getText().toString().equals(Ex_2018_Start.s1_ans)) {
                // Each wrong row is overwritten with its expected answer. A second call finds
                // every row equal to its answer and changes nothing.
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(Ex_2018_Start.s1_ans);
                yellow1 = true;
            }

            // test answer2

            if (!tar2.getText().toString().equals(Ex_2018_Start.s2_ans)) {
                tar2.setBackgroundColor(Color.YELLOW);

                // Rows 2, 4 and 5 also get the same stem that dropping the matching label would
                // set; rows 1 and 3 keep their base word.
                pref2.setText("spaci");
                tar2.setText(Ex_2018_Start.s2_ans);
                yellow2 = true;
            }

            // test answer3

            if (!tar3.getText().toString().equals(Ex_2018_Start.s3_ans)) {
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(Ex_2018_Start.s3_ans);
                yellow3 = true;
            }

            // test answer4

            if (!tar4.getText().toString().equals(Ex_2018_Start.s4_ans)) {
                tar4.setBackgroundColor(Color.YELLOW);

                pref4.setText("industri");
                tar4.setText(Ex_2018_Start.s4_ans);
                yellow4 = true;
            }

            // test answer5

            if (!tar5.getText().toString().equals(Ex_2018_Start.s5_ans)) {
                tar5.setBackgroundColor(Color.YELLOW);
                pref5.setText("irrigat");
                tar5.setText(Ex_2018_Start.s5_ans);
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
     * Grades all five rows and records the result. In each row the two checks are exact
     * complements, so exactly one fires: a match sets green, score 1 and the green flag, and
     * anything else sets red, score 0 and the red flag. Matching uses String.equals, so case or
     * spacing differences count as wrong.
     */
    public void calculate() {

        // Scores go to the GazeeraExams preferences under 2018_Suffix1 to 2018_Suffix5,
        // overwriting any earlier attempt.
        SharedPreferences scores = getSharedPreferences("GazeeraExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = scores.edit();

        //test1
        if (tar1.getText().toString().equals(Ex_2018_Start.s1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("2018_Suffix1", 1);
            editor.apply();
            green1 = true;
        }
        if (!tar1.getText().toString().equals(Ex_2018_Start.s1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("2018_Suffix1", 0);
            editor.apply();
            red1 = true;
        }

        //test2
        if (tar2.getText().toString().equals(Ex_2018_Start.s2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("2018_Suffix2", 1);
            editor.apply();
            green2 = true;

        }
        if (!tar2.getText().toString().equals(Ex_2018_Start.s2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("2018_Suffix2", 0);
            editor.apply();
            red2 = true;
        }

        //test3
        if (tar3.getText().toString().equals(Ex_2018_Start.s3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("2018_Suffix3", 1);
            editor.apply();
            green3 = true;
        }
        if (!tar3.getText().toString().equals(Ex_2018_Start.s3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("2018_Suffix3", 0);
            editor.apply();
            red3 = true;

        }

        //test4
        if (tar4.getText().toString().equals(Ex_2018_Start.s4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("2018_Suffix4", 1);
            editor.apply();
            green4 = true;
        }
        if (!tar4.getText().toString().equals(Ex_2018_Start.s4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("2018_Suffix4", 0);
            editor.apply();
            red4 = true;
        }

        //test5
        if (tar5.getText().toString().equals(Ex_2018_Start.s5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("2018_Suffix5", 1);
            editor.apply();
            green5 = true;
        }
        if (!tar5.getText().toString().equals(Ex_2018_Start.s5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("2018_Suffix5", 0);
            editor.apply();
            red5 = true;
        }

        // apply updates the in-memory preferences at once, so these reads see the values just put.
        // For example, rows 1, 3 and 4 correct give 1+0+1+1+0 = 3.
        total_Suffix = scores.getInt("2018_Suffix1", 0) + scores.getInt("2018_Suffix2", 0) + scores.getInt("2018_Suffix3", 0) + scores.getInt("2018_Suffix4", 0) + scores.getInt("2018_Suffix5", 0);

        // With three rows correct, this shows 3/5 followed by the score word.
        marks.setText(Integer.toString(Ex_2018_Suffix.total_Suffix) + "/5 " + "درجة");

        // Locks the fields so typing can no longer change graded answers; onSaveInstanceState
        // records these locks.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);

    }

    ///////////////////////////////////////    DRAG AND DROP   //////////////////////////////////////////////////////////////////////////////////



    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        // Long-pressing a label starts a drag whose local state is the label itself. The clip data
        // is empty, so the drop reads its text from the label, not the clip. Returning true
        // consumes the long press.
        @Override
        public boolean onLongClick(View view) {
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
            view.startDrag(data, shadowBuilder, view, 0);
            return true;
        }
    };

    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View view, DragEvent dragEvent) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(dragEvent.getLocalState() instanceof View)) {
                return false;
            }
            View myView = (View) dragEvent.getLocalState();
            switch (dragEvent.getAction()) {
                case DragEvent.ACTION_DRAG_STARTED:
                    break;

                case DragEvent.ACTION_DRAG_ENTERED:
                    // Entering any target grays the whole main layout, not just the target; exit
                    // and drop restore white.
                    main.setBackgroundColor(Color.GRAY);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                // The label's id picks the source text and the target's id picks the field. Any
                // label can fill any field, and a later drop overwrites an earlier one.
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);

                    // suffix 1
                    if (myView.getId() == R.id.txt1) {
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

                            // Only three label and field pairs also swap the base word for a stem:
                            // txt1 on tar5, txt2 on tar4 and txt4 on tar2, the same stems verify
                            // sets for rows 5, 4 and 2. A later, different drop on that field does
                            // not restore the base word.
                            pref5.setText("irrigat");

                        }
                        // Animates the label to its current coordinates over 700 ms, so it stays
                        // where it was.
                        myView.animate().x(myView.getX()).y(myView.getY()).setDuration(700).start();

                    }

                    // suffix 2
                    if (myView.getId() == R.id.txt2) {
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

                            pref4.setText("industri");
                        }
                        if (view.getId() == R.id.tar5) {
                            tar5.setText(txt2.getText());

                        }
                        myView.animate().x(myView.getX()).y(myView.getY()).setDuration(700).start();
                    }

                    // suffix 3
                    if (myView.getId() == R.id.txt3) {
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
                        myView.animate().x(myView.getX()).y(myView.getY()).setDuration(700).start();

                    }

                    // suffix 4
                    if (myView.getId() == R.id.txt4) {
                        if (view.getId() == R.id.tar1) {
                            tar1.setText(txt4.getText());
                        }
                        if (view.getId() == R.id.tar2) {
                            tar2.setText(txt4.getText());

                            pref2.setText("spaci");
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
                        myView.animate().x(myView.getX()).y(myView.getY()).setDuration(700).start();
                    }

                    // suffix 5
                    if (myView.getId() == R.id.txt5) {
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
                        myView.animate().x(myView.getX()).y(myView.getY()).setDuration(700).start();
                    }
                    break;
            }
            // Returning true for every event of a label drag, including ACTION_DRAG_STARTED, keeps
            // this target receiving the later drag events and the drop.
            return true;
        }
    };

    ///////////////////////////////////////    TIMER   //////////////////////////////////////////////////////////////////////////////////

    private void startTimer() {
        // Records the wall-clock end so a restore can recompute what is left. For example, 300000
        // ms left at time T gives an end of T+300000.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Counts down from the current remaining time rather than START_TIME_IN_MILLIS, so a
        // restart after recreation continues where it left off, ticking once per second.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // On expiry this grades and switches the button label, as next does. The Time Over
                // text is what verify checks as its second condition.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();

    }

    /**
     * Formats the remaining time as mm:ss with integer division. For example, 61999 ms is 61 s,
     * giving minutes 1 and seconds 1, shown as 01:01; 300000 ms shows 05:00.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }
///////////////////////////////////////    SAVE and RESTORE STATES   //////////////////////////////////////////////////////////////////////////////

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Enabled states are read from the fields at save time, so locks set by calculate or
        // verify survive recreation.
        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        // edit text enabled states
        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);
        outState.putBoolean("edit5", edit5);
        // answer colors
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
        // The button label is saved under a key equal to the advance text. After restore, it again
        // tells next and verify whether grading has happened.
        outState.putString("التالي", btnnext.getText().toString());


    }

    /**
     * Runs after onCreate on recreation, so its values replace what onCreate set up.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        // answer colors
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

        // Colors are reapplied in an order that leaves one final color per row: yellow alone, then
        // green, then red alone, then red with yellow. A correct row has only green.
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
        if (green1 == true) {
            tar1.setBackgroundColor(Color.GREEN);
        }
        if (green2 == true) {
            tar2.setBackgroundColor(Color.GREEN);
        }
        if (green3 == true) {
            tar3.setBackgroundColor(Color.GREEN);
        }
        if (green4 == true) {
            tar4.setBackgroundColor(Color.GREEN);
        }
        if (green5 == true) {
            tar5.setBackgroundColor(Color.GREEN);
        }
        if (red1 == true && yellow1 == false) {
            tar1.setBackgroundColor(Color.RED);
        }
        if (red2 == true && yellow2 == false) {
            tar2.setBackgroundColor(Color.RED);
        }
        if (red3 == true && yellow3 == false) {
            tar3.setBackgroundColor(Color.RED);
        }
        if (red4 == true && yellow4 == false) {
            tar4.setBackgroundColor(Color.RED);
        }
        if (red5 == true && yellow5 == false) {
            tar5.setBackgroundColor(Color.RED);
        }
        // Applied last, so a row graded wrong and then revealed by verify ends yellow rather than
        // red.
        if (red1 == true && yellow1 == true) {
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if (red2 == true && yellow2 == true) {
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if (red3 == true && yellow3 == true) {
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if (red4 == true && yellow4 == true) {
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if (red5 == true && yellow5 == true) {
            tar5.setBackgroundColor(Color.YELLOW);
        }
        // Shows the saved remaining time. After the countdown has finished, this replaces the Time
        // Over text with the last ticked value, so verify then depends on the restored button
        // label.
        updateCountDownText();
        // If the countdown was running, the remaining time is recomputed from the saved end so
        // time spent during recreation counts. For example, an end of T+120000 restored at T+5000
        // leaves 115000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();

        }
        edit1 = savedInstanceState.getBoolean("edit1");
        // Only locks are restored; a field saved as enabled is left as it is.
        if (edit1 == false) {
            tar1.setEnabled(false);

        }
        edit2 = savedInstanceState.getBoolean("edit2");
        if (edit2 == false) {
            tar2.setEnabled(false);
        }
        edit3 = savedInstanceState.getBoolean("edit3");
        if (edit3 == false) {
            tar3.setEnabled(false);
        }
        edit4 = savedInstanceState.getBoolean("edit4");
        if (edit4 == false) {
            tar4.setEnabled(false);
        }
        edit5 = savedInstanceState.getBoolean("edit5");
        if (edit5 == false) {
            tar5.setEnabled(false);
        }

    }


    @Override
    protected void onDestroy() {
        // Cancelling keeps a pending onFinish from grading and writing preferences for an activity
        // that is already destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
