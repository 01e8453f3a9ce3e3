/*
 * Runs a timed five-question preposition exercise: the learner long-presses one of five word
 * labels and drops it onto one of five answer fields, which then takes that label's text. A
 * five-minute CountDownTimer drives the on-screen clock. Either the clock running out or the first
 * press of the next button grades the fields against answers held in Ex_2015_Start, colours them
 * green or red, stores a 1 or 0 per question in the "LangExams" preferences and shows the total.
 * The next button's label doubles as the phase marker: once it reads "Next", verify may reveal the
 * expected answers in yellow, and a further press opens the report screen. Colour flags, enabled
 * states, the remaining time and the deadline go into the instance state bundle, so grading and
 * the clock survive activity recreation.
 */
package com.garrevex.english.language.exams.ex_2015;

import android.content.ClipData;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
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
import com.garrevex.english.language.exams.LangExams;

import java.util.Locale;

import static com.garrevex.english.language.exams.ex_2015.Ex_2015_Start.Prep_ans_1;
import static com.garrevex.english.language.exams.ex_2015.Ex_2015_Start.Prep_ans_2;
import static com.garrevex.english.language.exams.ex_2015.Ex_2015_Start.Prep_ans_3;
import static com.garrevex.english.language.exams.ex_2015.Ex_2015_Start.Prep_ans_4;
import static com.garrevex.english.language.exams.ex_2015.Ex_2015_Start.Prep_ans_5;

public class Ex_2015_PrePosition extends AppCompatActivity {


    /**
     * mTextViewCountDown shows the clock and also acts as a stop control when tapped; marks shows
     * the graded total.
     */
    private TextView mTextViewCountDown, marks;
    TextView txt2, txt1, txt1_1, txt2_1, ques;
    /**
     * Sum of the five stored 0/1 scores from the last grading, so it ranges from 0 to 5. Being
     * public static, other classes can read it without an instance of this activity.
     */
    public static int total_prefix;
    private Button btnnext, btnexams;
    EditText tar1, tar2, tar3, tar4, tar5;
    TextView txt3, txt4, txt5, txt3_1, txt4_1, txt5_1;
    /**
     * Null until startTimer runs, which is why every cancel call is guarded by a null check.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * Whether a countdown is active. It is saved so that recreation knows whether to restart the
     * clock.
     */
    private boolean mTimerRunning;
    /**
     * Time still on the clock. Each tick overwrites it, and it is saved so a recreated activity
     * resumes instead of restarting at five minutes.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Scratch copies of each answer field's enabled state. They are filled just before saving and
     * read back on restore, so a field locked by grading or verify stays locked after recreation.
     */
    private boolean edit1, edit2, edit3, edit4, edit5;
    /**
     * Set when verify replaced a field's text with the expected answer. Background colours are not
     * restored with the views, so these flags are needed to rebuild them.
     */
    private boolean yellow1, yellow2, yellow3, yellow4, yellow5 = false;
    /**
     * Set when calculate found the field's text different from its answer.
     */
    private boolean red1, red2, red3, red4, red5 = false;
    /**
     * Set when calculate found the field's text equal to its answer.
     */
    private boolean green1, green2, green3, green4, green5;
    TextView txtcounter;
    /**
     * 5 × 60000 ms = 300000 ms, shown as 05:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 5 * 60000;
    /**
     * Wall-clock deadline. Unlike the tick-updated remaining time, it keeps counting while the
     * activity is being recreated.
     */
    private long mEndTime;
    View header, main;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.prefix);        // set layout in java file

        txt1 = (TextView) findViewById(R.id.txt1);
        txt2 = (TextView) findViewById(R.id.txt2);
        txt3 = findViewById(R.id.txt3);
        txt4 = findViewById(R.id.txt4);
        txt5 = findViewById(R.id.txt5);
        tar1 = findViewById(R.id.tar1);
        tar2 = findViewById(R.id.tar2);
        tar3 = findViewById(R.id.tar3);
        tar4 = findViewById(R.id.tar4);
        tar5 = findViewById(R.id.tar5);
        txt1_1 = (TextView) findViewById(R.id.txt1_1);
        txt2_1 = (TextView) findViewById(R.id.txt2_1);
        txt3_1 = findViewById(R.id.txt3_1);
        txt4_1 = findViewById(R.id.txt4_1);
        txt5_1 = findViewById(R.id.txt5_1);
        ques = findViewById(R.id.ques);
        ques.setText(R.string.Pre_Ques);
        main=findViewById(R.id.mainlayout);


        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        btnnext = (Button) findViewById(R.id.next);
        Button btnexams = (Button) findViewById(R.id.exe);
        Button verify = (Button) findViewById(R.id.verify);

        // The draggable words are read from static fields of Ex_2015_Start each time the activity
        // is created.
        txt1.setText(Ex_2015_Start.pre_1);
        txt2.setText(Ex_2015_Start.pre_2);
        txt3.setText(Ex_2015_Start.pre_3);
        txt4.setText(Ex_2015_Start.pre_4);
        txt5.setText(Ex_2015_Start.pre_5);


        // Sentence text shown beside each answer field, also read from Ex_2015_Start.
        txt1_1.setText(Ex_2015_Start.PrePos_q1_1);
        txt2_1.setText(Ex_2015_Start.PrePos_q2_1);
        txt3_1.setText(Ex_2015_Start.PrePos_q3_1);
        txt4_1.setText(Ex_2015_Start.PrePos_q4_1);
        txt5_1.setText(Ex_2015_Start.PrePos_q5_1);


        // FLAG_SECURE keeps the window's content out of screenshots and screen recordings while
        // the exercise is open.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        //set header


        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            // The header title and colour are set only outside landscape. In landscape these views
            // are not looked up at all.
            TextView ch_header = (TextView) this.findViewById(R.id.ch_header);         // set toolbar txt to current chapter
            ch_header.setText(R.string.Lang_EX2015);
            header = this.findViewById(R.id.header);

            header.setBackgroundResource(R.color.EX2015);
        }
        btnexams.setText(R.string.exams);
        btnnext.setBackgroundResource(R.color.EX2015);
        btnexams.setBackgroundResource(R.color.EX2015);
        verify.setBackgroundResource(R.color.EX2015);

        // Draws the starting value before the first tick. After recreation it shows 05:00 until
        // onRestoreInstanceState sets the saved time and redraws.
        updateCountDownText();
        // Tapping the clock cancels the timer and clears the running flag. Nothing here restarts
        // it, so grading then waits for the next button, and a later recreation does not resume
        // the clock.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation the timer is left to onRestoreInstanceState, which restarts it from the
        // saved deadline only if it was running. Starting it here as well would begin a fresh
        // five-minute countdown.
        if (savedInstanceState == null) {
            startTimer();
        }

        // The labels are the drag sources and the answer fields are the drop targets. Only these
        // five labels start drags in this activity.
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
     * Starts a drag of the long-pressed label, passing the label itself as local state so the drop
     * handler can identify it by id. Returning true marks the long press as consumed.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            ClipData dragData = ClipData.newPlainText("", "");
            View.DragShadowBuilder myShadow = new View.DragShadowBuilder(v);

            v.startDrag(dragData,  // the data to be dragged
                    myShadow,  // the drag shadow builder
                    v,      // the dragged view itself as local state
                    0          // flags (not currently used, set to 0)
            );

            return true;
        }
    };

    /**
     * One listener serves all five answer fields, and the view argument tells which field received
     * the event.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View view, DragEvent dragEvent) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(dragEvent.getLocalState() instanceof View)) {
                return false;
            }
            // The local state is the TextView passed to startDrag, since only txt1 to txt5 start
            // label drags here. The empty clip data is never read.
            View draggableItem = (View) dragEvent.getLocalState();
            switch (dragEvent.getAction()) {

                // A drop copies the dragged label's text into the receiving field, replacing
                // whatever it held. Labels are not used up, so one word can be dropped on several
                // fields. For example, dragging txt2 onto tar3 sets tar3 to txt2's text.
                case DragEvent.ACTION_DROP:
                    // Undoes the grey highlight that was set when the drag entered this field.
                    main.setBackgroundColor(Color.WHITE);

                    //check for the first item
                    if (draggableItem.getId() == R.id.txt1) {
                        // Exactly one of these id checks matches, because only tar1 to tar5 carry
                        // this listener.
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
                        // Animates the label to the x and y it already has, so it stays in place
                        // over the 700 ms.
                        draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(700).start();

                    }
                    //check for the second item
                    if (draggableItem.getId() == R.id.txt2) {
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

                        draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(700).start();

                    }

                    //check for the third item //
                    if (draggableItem.getId() == R.id.txt3) {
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
                        draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(700).start();

                    }

                    //check for the fourth item  //
                    if (draggableItem.getId() == R.id.txt4) {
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
                        draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(700).start();

                    }


                    //check for the 5th item  //
                    if (draggableItem.getId() == R.id.txt5) {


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
                        draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(700).start();

                    }


                    break;

                // Entering any answer field greys the whole main layout, not just that field.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.GRAY);
                    break;
                // Leaving a field without dropping restores white; after a drop, the drop case
                // does this instead.
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
            }
            // Returning true for every event of a label drag, including ACTION_DRAG_STARTED, keeps
            // each target registered for the rest of the drag. Returning false on that first event
            // would stop drops reaching it.
            return true;
        }

    };


    /**
     * A two-phase button keyed on its own label. Before grading, any label other than "Next" makes
     * a press grade, relabel the button and stop the clock. Once the label reads "Next" (which
     * onFinish also sets and onRestoreInstanceState restores), a press opens Ex_2015_Report
     * instead. Because the test is against the literal "Next", the button's starting label must
     * differ from it, or the first press would skip grading.
     */
    public void next(View v) {
        if ("Next".equals(btnnext.getText().toString())) {
            Intent intent = new Intent(Ex_2015_PrePosition.this, Ex_2015_Report.class);
            startActivity(intent);
        } else {
            calculate();
            // Set after calculate so that the next press navigates instead of grading again.
            btnnext.setText("Next");
            // The timer is null when no countdown was started in this instance, for example after
            // recreation with the clock already stopped.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }


    /**
     * Opens the LangExams screen without grading.
     */
    public void toexams(View v) {
        Intent intent = new Intent(Ex_2015_PrePosition.this, LangExams.class);
        startActivity(intent);
    }


    /**
     * Correct answers are revealed only after grading or once time is over. Before that, this leaves
     * the fields open. A wrong or empty target turns yellow and shows the expected answer.
     */
    public void verify(View v) {

        // A "Next" button or a "Time Over" clock both mean calculate has already run, so the red
        // and green marking exists before any answers are overwritten.
        if (btnnext.getText().toString().equals("Next") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            // The comparison is an exact String.equals, so differences in case or spacing count as
            // wrong. A field that matches keeps its green.
            if (!tar1.getText().toString().equals(Prep_ans_1)) {
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(Prep_ans_1);
                yellow1 = true;
            }
            if (!tar2.getText().toString().equals(Prep_ans_2)) {
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(Prep_ans_2);
                yellow2 = true;

            }
            if (!tar3.getText().toString().equals(Prep_ans_3)) {
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(Prep_ans_3);
                yellow3 = true;

            }

            if (!tar4.getText().toString().equals(Prep_ans_4)) {
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(Prep_ans_4);
                yellow4 = true;
            }
            if (!tar5.getText().toString().equals(Prep_ans_5)) {
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(Prep_ans_5);
                yellow5 = true;
            }
            // The fields are locked so the revealed answers cannot be edited. The locked state
            // survives recreation through the edit flags.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }

    }


    //validate
    public void calculate() {

        // Each field's result is stored under its own key as 1 or 0. Every call therefore rewrites
        // all five keys, and a second grading replaces the earlier scores rather than adding to
        // them.
        SharedPreferences prefs = getSharedPreferences("LangExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();


        // A field counts as right only on an exact text match with the matching answer from
        // Ex_2015_Start.
        if (tar1.getText().toString().equals(Prep_ans_1)) {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("2015_PrePo1", 1);    // answer is correct
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so the reads at the end already see these values.
            editor.apply();
            green1 = true;
        }
        // The negated test makes exactly one of the two branches run for each field, so its key is
        // always written.
        if (!tar1.getText().toString().equals(Prep_ans_1)) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("2015_PrePo1", 0);     //answer is wrong
            editor.apply();
            red1 = true;
        }


        if (tar2.getText().toString().equals(Prep_ans_2)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("2015_PrePo2", 1);    // answer is correct
            editor.apply();
            green2 = true;

        }
        if (!tar2.getText().toString().equals(Prep_ans_2)) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("2015_PrePo2", 0);     //answer is wrong
            editor.apply();
            red2 = true;

        }

        if (tar3.getText().toString().equals(Prep_ans_3)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("2015_PrePo3", 1);    // answer is correct
            editor.apply();
            green3 = true;

        }
        if (!tar3.getText().toString().equals(Prep_ans_3)) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("2015_PrePo3", 0);     //answer is wrong
            editor.apply();
            red3 = true;

        }
        if (tar4.getText().toString().equals(Prep_ans_4)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("2015_PrePo4", 1);    // answer is correct
            editor.apply();
            green4 = true;

        }
        if (!tar4.getText().toString().equals(Prep_ans_4)) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("2015_PrePo4", 0);     //answer is wrong
            editor.apply();
            red4 = true;

        }

        if (tar5.getText().toString().equals(Prep_ans_5)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("2015_PrePo5", 1);    // answer is correct
            editor.apply();
            green5 = true;
        }
        if (!tar5.getText().toString().equals(Prep_ans_5)) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("2015_PrePo5", 0);                           //answer is wrong
            editor.apply();
            red5 = true;
        }


        // Reads the five scores back and adds them. For example, fields 1, 2 and 4 right gives
        // 1+1+0+1+0 = 3, and the label shows "3/5 marks".
        total_prefix = prefs.getInt("2015_PrePo1", 0) + prefs.getInt("2015_PrePo2", 0) + prefs.getInt("2015_PrePo3", 0) + prefs.getInt("2015_PrePo4", 0) + prefs.getInt("2015_PrePo5", 0);
        marks.setText(Integer.toString(total_prefix) + "/5 marks");
        // Disabling the fields ends editing. onSaveInstanceState reads these enabled states into
        // the edit flags.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }


    /**
     * Records the deadline first, so a save at any moment can rebuild the remaining time from
     * wall-clock time. The timer then ticks every 1000 ms from mTimeLeftInMillis: the full five
     * minutes on a fresh start, or the recomputed remainder after recreation.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeps the field current so that a save captures the latest remaining time.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // When time runs out, the exercise is graded automatically and the button switches
                // to "Next", the same end state as pressing next.
                mTimerRunning = false;
                // This exact text is one of the two conditions verify checks before revealing
                // answers.
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("Next");
            }

        }.start();


    }

    private void updateCountDownText() {
        long millis = mTimeLeftInMillis;
        // Whole minutes and seconds are taken with integer division, dropping the fraction: 299500
        // ms → 299 s → 4 min 59 s.
        int minutes = (int) (millis / 1000) / 60;
        int seconds = (int) (millis / 1000) % 60;

        // %02d pads each part to two digits, giving "04:59". The default locale decides which
        // digit characters are used.
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Background colours and enabled states are not restored by the views themselves, so they
        // are captured here as flags. The fields' typed text is left to the views' own state
        // saving.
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

        // The absolute deadline lets the restore side deduct the time that passed during
        // recreation.
        outState.putLong("endTime", mEndTime);
        // The marks and the button label are saved as displayed text, and the button label also
        // records whether grading has happened.
        outState.putString("mark", marks.getText().toString());
        outState.putString("next", btnnext.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Runs after onCreate, once the views exist. Restoring the button label restores the
        // grading phase that next and verify depend on.
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("next"));

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");


        // The colour passes below run in a fixed order, and later passes overwrite earlier ones:
        // yellow without red, then green, then red without yellow, then yellow when both red and
        // yellow are set. A field graded right has only green set, so it ends green.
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


        //values for yellow

        if ((yellow1 == true) && (red1 == false)) {
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if ((yellow2 == true) && (red2 == false)) {
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if ((yellow3 == true) && (red3 == false)) {
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if ((yellow4 == true) && (red4 == false)) {
            tar4.setBackgroundColor(Color.YELLOW);
        }

        if ((yellow5 == true) && (red5 == false)) {
            tar5.setBackgroundColor(Color.YELLOW);
        }


        //values for green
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


        //values for red
        if ((red1 == true) && (yellow1 == false)) {
            tar1.setBackgroundColor(Color.RED);
        }
        if ((red2 == true) && (yellow2 == false)) {
            tar2.setBackgroundColor(Color.RED);
        }
        if ((red3 == true) && (yellow3 == false)) {
            tar3.setBackgroundColor(Color.RED);
        }
        if ((red4 == true) && (yellow4 == false)) {
            tar4.setBackgroundColor(Color.RED);
        }
        if ((red5 == true) && (yellow5 == false)) {
            tar5.setBackgroundColor(Color.RED);
        }

        // A field graded wrong and then overwritten by verify has both red and yellow set, so it
        // ends yellow, matching what verify showed before recreation.
        if ((red1 == true) && (yellow1 == true)) {
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if ((red2 == true) && (yellow2 == true)) {
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if ((red3 == true) && (yellow3 == true)) {
            tar3.setBackgroundColor(Color.YELLOW);

        }
        if ((red4 == true) && (yellow4 == true)) {
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if ((red5 == true) && (yellow5 == true)) {
            tar5.setBackgroundColor(Color.YELLOW);
        }

        // Shows the saved remaining time first. If the clock was stopped, it stays at this value
        // without ticking.
        updateCountDownText();
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Example: with a deadline 120000 ms after the save moment, restored 2000 ms later,
            // this gives 118000 ms, so the gap is not given back. startTimer then sets the same
            // deadline again.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        // Only disabling is applied here: a field saved as enabled keeps whatever state the new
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
        // Cancelling stops ticks and onFinish from reaching this instance's views after it is
        // destroyed. A recreated instance starts its own timer if needed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
