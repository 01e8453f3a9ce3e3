/*
 * Runs a timed exercise in which five word labels, filled from static fields of Ex_2013_Start, are
 * long-pressed and dragged onto five text fields, each drop copying the label's text into the
 * field under it. A five-minute countdown runs alongside. Scoring happens on the first press of
 * the next button or when the countdown finishes: each field is compared with its expected answer,
 * coloured green or red, and given a 1 or 0 stored in shared preferences, and the total is shown.
 * After scoring, or once the time is over, the verify button writes the missing answers in yellow.
 * The colour flags, lock states, timer and labels are saved in the instance-state bundle and
 * replayed when the activity is recreated.
 */
package com.garrevex.english.language.gazeera.ex_2013;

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

/**
 * Holds all exam state in instance fields, except the static total, so anything not written to the
 * bundle in onSaveInstanceState is lost when the activity is recreated.
 */
public class Ex_2013_Word extends AppCompatActivity {

    TextView ques;
    /**
     * Drop targets, one per answer slot; each is compared with the matching wN_ans answer of
     * Ex_2013_Start.
     */
    EditText tar1, tar2, tar3, tar4, tar5;
    /**
     * Draggable word labels; txt1_1 shows the passage the words belong to.
     */
    TextView txt1, txt2, txt3, txt4, txt5, txt1_1;
    View main, header;
    /**
     * Sum of the five per-word scores from the last calculate run, from 0 to 5; it is static, so
     * other classes can read it after this activity has scored.
     */
    public static int total_Word;
    private Button btnnext;
    /**
     * Snapshots of each field's enabled state, taken at save time and used at restore time to lock
     * fields again.
     */
    private boolean edit1, edit2, edit3, edit4, edit5;
    /**
     * Set when verify writes the correct answer into a field; all five start false, as Java
     * booleans default to false.
     */
    private boolean yellow1, yellow2, yellow3, yellow4,yellow5 =false;
    /**
     * Set by calculate when a field did not match its answer; exactly one of red or green is set
     * per field on each scoring run.
     */
    private boolean red1, red2, red3, red4,red5= false;
    private boolean green1, green2, green3, green4,green5= false;
    private TextView marks;
    /**
     * 300000 ms is a five-minute exam.
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    /**
     * Remaining time, overwritten on every tick and read by updateCountDownText and
     * onSaveInstanceState.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    private boolean mTimerRunning;

    /**
     * Wall-clock instant at which the countdown should end; restore uses it to subtract the time
     * spent while the activity was being recreated.
     */
    private long mEndTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or every lookup returns null.
        setContentView(R.layout.word_last);
        //assigning variables to objects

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
        // The question text comes from a string resource, while the five words come from static
        // fields set elsewhere.
        ques.setText(R.string.word_ques);
        txt1_1 = findViewById(R.id.txt1_1);
        btnnext = findViewById(R.id.next);
        Button exe = findViewById(R.id.exe);
        Button verify = findViewById(R.id.verify);
        main = findViewById(R.id.mainlayout);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        //setting text into textviews

        txt1.setText(Ex_2013_Start.word_1);
        txt2.setText(Ex_2013_Start.word_2);
        txt3.setText(Ex_2013_Start.word_3);
        txt4.setText(Ex_2013_Start.word_4);
        txt5.setText(Ex_2013_Start.word_5);
        txt1_1.setText(R.string.Gaz_paragraph_2013);

        //blocking screenshots and screen recording of the exam.

        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        //starting timer

        updateCountDownText();
        // Tapping the countdown stops it and clears the running flag, so a later recreation will
        // not restart it; no scoring is triggered here.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // A non-null bundle means the activity is being recreated; onRestoreInstanceState then
        // restarts the timer only if it was running, so starting it here as well would give two
        // timers.
        if(savedInstanceState==null)
        {
            startTimer();
        }

        //onlongclick listener to enable drag and drop functionality
        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);

        //drag listener actively listens to changes

        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);

    }

    // go to next level or see marks

    public void next(View view) {

        //if the next button is used for the first time, calculator method gets called, else the activity gets switched.

        if (btnnext.getText().toString().equals("التالي")) {
            Intent next = new Intent(Ex_2013_Word.this, Ex_2013_Report.class);

            startActivity(next);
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
     * Opens the exams list; this activity is not finished here, so it stays on the back stack.
     */
    public void toexams(View view) {

        Intent it = new Intent(Ex_2013_Word.this, GazeeraExams.class);

        startActivity(it);
    }

    //verify button shows correct answers in yellow
    public void verify(View view) {

        // Answers are revealed only once the exam is scored or the timer has run out. Before that,
        // a press does nothing.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            // Only fields whose text differs from the answer are changed: each one gets the right
            // answer and a yellow background, and its yellow flag is set so the colour survives
            // recreation. Fields that already match keep the green that calculate gave them.
            if (!tar1.getText().toString().equals(Ex_2013_Start.w1_ans)) {

                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(Ex_2013_Start.w1_ans);
                yellow1 = true;
            }
            if (!tar2.getText().toString().equals(Ex_2013_Start.w2_ans)) {

                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(Ex_2013_Start.w2_ans);
                yellow2 = true;
            }
            if (!tar3.getText().toString().equals(Ex_2013_Start.w3_ans)) {

                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(Ex_2013_Start.w3_ans);
                yellow3 = true;
            }
            if (!tar4.getText().toString().equals(Ex_2013_Start.w4_ans)) {

                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(Ex_2013_Start.w4_ans);
                yellow4 = true;
            }
            if (!tar5.getText().toString().equals(Ex_2013_Start.w5_ans)) {

                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(Ex_2013_Start.w5_ans);
                yellow5 = true;
            }
            // Fields are locked once answers are revealed.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }

    }

    //LongClickListener starts the drag of the long-pressed word.

    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {

            //the dragged view itself is passed as local state

            ClipData clipData = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(clipData, shadowBuilder, v, 0);
            return true;
        }
    };

    //DragListener is used to set text on the predefined text views with respect to the positioning of the views.

    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {

            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            View drag = (View) event.getLocalState();

            // v is the target field receiving the event and drag is the label being dragged.
            // ENTERED and EXITED tint the whole main layout grey and back to white while the
            // finger is over a field.
            switch (event.getAction()) {
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.GRAY);
                    break;

                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;

                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);

                    // Five identical blocks, one per label: the block whose id matches the dragged
                    // label copies that label's text into whichever target v is. Only one target
                    // test can match, because this listener is registered only on tar1 to tar5.
                    // For example, dropping txt3 on tar5 sets tar5 to txt3's text. A later drop on
                    // the same field overwrites the earlier word, and the same word can be dropped
                    // on several fields.
                    if (drag.getId() == R.id.txt1) {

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

                        // Animates the label to its current coordinates, so the label stays where
                        // it is and only its text is copied.
                        drag.animate().x(drag.getX()).y(drag.getY()).setDuration(700).start();
                    }

                    if (drag.getId() == R.id.txt2) {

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

                        drag.animate().x(drag.getX()).y(drag.getY()).setDuration(700).start();
                    }
                    if (drag.getId() == R.id.txt3) {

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

                        drag.animate().x(drag.getX()).y(drag.getY()).setDuration(700).start();
                    }
                    if (drag.getId() == R.id.txt4) {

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

                        drag.animate().x(drag.getX()).y(drag.getY()).setDuration(700).start();
                    }
                    if (drag.getId() == R.id.txt5) {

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

                        drag.animate().x(drag.getX()).y(drag.getY()).setDuration(700).start();
                    }
                    break;

            }
            // Returning true for every event of a label drag, including ACTION_DRAG_STARTED, keeps
            // this field registered for the rest of the drag. Without it, no drop would arrive.
            return true;
        }
    };
    //calculate function calculates individual scores and total score

    public void calculate() {
        // Every score goes to the "GazeeraExams" preferences under keys 2013_Word1 to 2013_Word5,
        // so results from an earlier run are overwritten and not added to.
        SharedPreferences prefread = getSharedPreferences("GazeeraExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefedit = prefread.edit();

        // Each field gets two opposite tests with the same comparison, so exactly one branch runs.
        // The match is an exact, case-sensitive String.equals, so an empty field, extra spaces or
        // different case score 0 and turn red.
        if (tar1.getText().toString().equals(Ex_2013_Start.w1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            prefedit.putInt( "2013_Word1", 1);
            prefedit.apply();
            green1=true;
        }
        if (!tar1.getText().toString().equals(Ex_2013_Start.w1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            prefedit.putInt( "2013_Word1" , 0);
            prefedit.apply();
            red1=true;
        }

        if (tar2.getText().toString().equals(Ex_2013_Start.w2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            prefedit.putInt( "2013_Word2", 1);
            prefedit.apply();
            green2=true;
        }
        if (!tar2.getText().toString().equals(Ex_2013_Start.w2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            prefedit.putInt( "2013_Word2" , 0);
            prefedit.apply();
            red2=true;
        }

        if (tar3.getText().toString().equals(Ex_2013_Start.w3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            prefedit.putInt( "2013_Word3", 1);
            prefedit.apply();
            green3=true;
        }
        if (!tar3.getText().toString().equals(Ex_2013_Start.w3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            prefedit.putInt( "2013_Word3" , 0);
            prefedit.apply();
            red3=true;
        }

        if (tar4.getText().toString().equals(Ex_2013_Start.w4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            prefedit.putInt("2013_Word4", 1);
            prefedit.apply();
            green4=true;
        }
        if (!tar4.getText().toString().equals(Ex_2013_Start.w4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            prefedit.putInt("2013_Word4", 0);
            prefedit.apply();
            red4=true;
        }

        if (tar5.getText().toString().equals(Ex_2013_Start.w5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            prefedit.putInt("2013_Word5", 1);
            prefedit.apply();
            green5=true;

        }
        if (!tar5.getText().toString().equals(Ex_2013_Start.w5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            prefedit.putInt("2013_Word5", 0);
            prefedit.apply();
            red5=true;
        }
        //total calculation


        total_Word = prefread.getInt("2013_Word1", 0) + prefread.getInt("2013_Word2", 0) + prefread.getInt("2013_Word3", 0) + prefread.getInt("2013_Word4", 0) + prefread.getInt("2013_Word5", 0);


        // Shows, for example, "3/5 " followed by the label word; the denominator is the fixed text
        // "5", not a count of fields.
        marks.setText(Integer.toString(total_Word) + "/" + "5" + " " + "درجة");
        // Scored fields are locked; onSaveInstanceState records this lock so it outlasts
        // recreation.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);

    }
    //start the timer
    private void startTimer() {

        // The end instant is recorded before the timer starts so a save at any moment can store
        // it; mTimeLeftInMillis must already hold the time to run, whether the full five minutes
        // or a restored remainder.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks once a second; each tick stores the remaining time so a save mid-exam captures it.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning = false;
                // The exact text "Time Over" is what verify checks to allow revealing answers
                // after a timeout.
                mTextViewCountDown.setText("Time Over");
                // Scores automatically on timeout and relabels the button, so the next press goes
                // to the report instead of scoring again.
                calculate();
                btnnext.setText("التالي");


            }
        }.start();


    }
    //timer is getting updated.
    private void updateCountDownText() {

        // Splits whole seconds into minutes and seconds, dropping the leftover milliseconds.
        // Example: 300000 ms is 300 s, shown as 05:00; 125999 ms is 125 s, shown as 02:05.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int secondss = (int) (mTimeLeftInMillis / 1000) % 60;

        // Zero-padded two-digit fields keep the width fixed at mm:ss for any time up to 99
        // minutes.
        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, secondss);

        mTextViewCountDown.setText(timeLeftFormatted);

    }



    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The lock state is read from the views at save time, so locks set by calculate or verify
        // are both captured.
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
        // The end instant is saved so restore can measure how long the activity was gone instead
        // of resuming from the stale remaining time.
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        // The button's label is saved under a key spelled the same as the label; restoring it
        // brings back the scored flag that next and verify read.
        outState.putString("التالي",btnnext.getText().toString());

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // The marks text and button label are restored first, so the scored state is back before
        // any later logic reads them.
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


        // The four colour passes run in order and later passes overwrite earlier ones. Yellow
        // without red is applied first, then green, then red without yellow, and last red with
        // yellow gives yellow. So a field that was wrong and then revealed ends yellow, and a
        // field that was only wrong ends red.
        if (yellow1 && !red1) {

            tar1.setBackgroundColor(Color.YELLOW);
        }
        if (yellow2 && !red2)
        {
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if (yellow3 && !red3)
        {
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if (yellow4 && !red4)
        {
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if (yellow5&&!red5)
        {
            tar5.setBackgroundColor(Color.YELLOW);
        }
        if (green1) {

            tar1.setBackgroundColor(Color.GREEN);
        }
        if (green2)
        {
            tar2.setBackgroundColor(Color.GREEN);
        }
        if (green3)
        {
            tar3.setBackgroundColor(Color.GREEN);
        }
        if (green4)
        {
            tar4.setBackgroundColor(Color.GREEN);
        }
        if (green5)
        {
            tar5.setBackgroundColor(Color.GREEN);
        }
        if (red1 && !yellow1) {

            tar1.setBackgroundColor(Color.RED);
        }
        if (red2 && !yellow2)
        {
            tar2.setBackgroundColor(Color.RED);
        }
        if (red3 && !yellow3)
        {
            tar3.setBackgroundColor(Color.RED);
        }
        if (red4 && !yellow4)
        {
            tar4.setBackgroundColor(Color.RED);
        }
        if (red5 && !yellow5)
        {
            tar5.setBackgroundColor(Color.RED);
        }
        if (red1 && yellow1) {

            tar1.setBackgroundColor(Color.YELLOW);
        }
        if (red2 && yellow2)
        {
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if (red3 && yellow3)
        {
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if (red4 && yellow4)
        {
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if (red5 && yellow5)
        {
            tar5.setBackgroundColor(Color.YELLOW);
        }
        // Shows the restored remaining time right away, before any restarted timer ticks.
        updateCountDownText();

        if (mTimerRunning) {
            // Remaining time is rebuilt from the saved end instant. Example: if the end was saved
            // as T+120000 and the restore happens at T+30000, mTimeLeftInMillis becomes 90000 and
            // the timer resumes at 01:30.
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }



        // Restored lock flags can only disable fields; a field saved as enabled is left as the
        // recreated view has it.
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        if (edit1 != true)
            tar1.setEnabled(false);
        if (edit2 != true)
            tar2.setEnabled(false);
        if (edit3 != true)
            tar3.setEnabled(false);
        if (edit4 != true)
            tar4.setEnabled(false);
        if (edit5 != true)
            tar5.setEnabled(false);

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further onTick and onFinish callbacks, which would otherwise keep
        // updating views and run calculate after the activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
