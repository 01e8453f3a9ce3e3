/*
 * Runs a timed suffix exercise: five suffix labels are dragged onto five sentence blanks, then
 * graded against answers held in static fields of Ex_2019_Start. A long click starts a drag that
 * carries the label as local state, and the drag listener copies that label's text into whichever
 * blank receives the drop. Grading comes from the next button or from the five-minute
 * CountDownTimer finishing, and it writes per-blank scores to SharedPreferences before summing
 * them. The next button's text doubles as the graded flag that next and verify read, and instance
 * state carries the timer, colour flags and locks across recreation.
 */
package com.garrevex.english.language.khartoum.ex_2019;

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
import com.garrevex.english.language.khartoum.KhartoumExams;

import java.util.Locale;

public class Ex_2019_Suffix extends AppCompatActivity {
    View header;
    private TextView marks;

    TextView txt1,txt2,txt3,txt4,txt5,pref1,pref2,pref3,pref4,pref5,ques;
    EditText tar1,tar2,tar3,tar4,tar5;
    private Button btnnext, btnexams;
    View main;
    /**
     * Five minutes: 300000 ms / 1000 = 300 s, which updateCountDownText shows as 05:00 before the
     * timer starts.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown ends, saved so a recreated activity can work out how
     * much time passed while it was gone.
     */
    private long mEndTime;
    /**
     * Enabled state of each blank, captured only when instance state is saved; false means grading
     * or revealing had already locked that blank.
     */
    private boolean edit1, edit2, edit3, edit4, edit5;
    /**
     * Set by verify when a blank's answer had to be revealed, and restored to choose the
     * background colour after recreation.
     */
    private boolean yellow1, yellow2, yellow3, yellow4,yellow5 = false;
    /**
     * Red and green record each blank's grading outcome; calculate sets one of the pair per blank
     * on each run, because its two tests are complements.
     */
    private boolean red1, red2, red3, red4, red5 = false;
    private boolean green1, green2, green3, green4, green5 = false;
    /**
     * Sum of the five stored per-blank scores, from 0 to 5, kept in a static field so the value
     * outlives this activity instance.
     */
    public static int total_Suffix;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.suffix_last);
        txt1=(TextView)findViewById(R.id.txt1);
        txt2=(TextView)findViewById(R.id.txt2);
        txt3=(TextView)findViewById(R.id.txt3);
        txt4= (TextView) findViewById(R.id.txt4);
        txt5= (TextView) findViewById(R.id.txt5);

       tar1= (EditText) findViewById(R.id.tar1);
       tar2= (EditText) findViewById(R.id.tar2);
        tar3= (EditText) findViewById(R.id.tar3);
        tar4= (EditText) findViewById(R.id.tar4);
        tar5= (EditText) findViewById(R.id.tar5);

        ques= (TextView) findViewById(R.id.ques);
        ques.setText(R.string.suffix_question);
       TextView txt1_1= (TextView) findViewById(R.id.txt1_1);
       TextView txt2_1= (TextView) findViewById(R.id.txt2_1);
     TextView txt3_1= (TextView) findViewById(R.id.txt3_1);
      TextView txt4_1= (TextView) findViewById(R.id.txt4_1);
     TextView txt5_1= (TextView) findViewById(R.id.txt5_1);

        main= findViewById(R.id.mainlayout);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        btnnext=(Button)findViewById(R.id.next);
        Button btnexams=(Button)findViewById(R.id.exe);
        Button verify=(Button)findViewById(R.id.verify);

        // The labels show the five suffixes and the txt*_1 views show the five sentences, all read
        // from static fields of Ex_2019_Start.
        txt1.setText(Ex_2019_Start.suffix_1);
        txt2.setText(Ex_2019_Start.suffix_2);
        txt3.setText(Ex_2019_Start.suffix_3);
     txt4.setText(Ex_2019_Start.suffix_4);
     txt5.setText(Ex_2019_Start.suffix_5);

        txt1_1.setText(Ex_2019_Start.Suffix_sen_1);
       txt2_1.setText(Ex_2019_Start.Suffix_sen_2);
      txt3_1.setText(Ex_2019_Start.Suffix_sen_3);
      txt4_1.setText(Ex_2019_Start.Suffix_sen_4);
      txt5_1.setText(Ex_2019_Start.Suffix_sen_5);


        // FLAG_SECURE blocks screenshots and screen recording of this window and hides its preview
        // in the recent-apps list.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        pref1 =(TextView) findViewById(R.id.pref1);
        pref2 =(TextView) findViewById(R.id.pref2);
        pref3= (TextView)findViewById(R.id.pref3);
        pref4 =(TextView) findViewById(R.id.pref4);
        pref5 =(TextView) findViewById(R.id.pref5);

    // The pref views start empty; only two specific drops put text into them.
    pref1.setText("");
        pref2.setText("");
        pref3.setText("");
        pref4.setText("");
        pref5.setText("");

        btnexams.setText(R.string.exams);
        btnnext.setBackgroundResource(R.color.EX2019);
        btnexams.setBackgroundResource(R.color.EX2019);
        verify.setBackgroundResource(R.color.EX2019);

        // Shows the starting time, 05:00, before the timer delivers any tick.
        updateCountDownText();

        // Tapping the countdown stops it without grading. With mTimerRunning false, a recreation
        // will not restart it and onFinish never fires, so grading then waits for the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });

        // A fresh start launches the timer here. On recreation, onRestoreInstanceState restarts it
        // from the saved end time instead, so starting it here as well would run two timers.
        if (savedInstanceState == null) {
            startTimer();
        }
        // Each label is a drag source and each blank a drop target; dragListener resolves which
        // source went to which target by view id.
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

    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            // The clip data is empty; the dragged label itself travels as local state, which is
            // how the drop handler tells which suffix was dropped.
            view.startDrag(ClipData.newPlainText("", ""),
                    new View.DragShadowBuilder(view),
                    view,
                    0
            );
            // Returning true consumes the long click, so no ordinary click handling follows it.
            return true;
        }
    };
    /**
     * Returning true for every event of a label drag, including ACTION_DRAG_STARTED, keeps each
     * blank listening for the rest of the drag. Returning false there would mean it never receives
     * the drop.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View view, DragEvent dragEvent) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(dragEvent.getLocalState() instanceof View)) {
                return false;
            }
            View view1 = (View) dragEvent.getLocalState();
            switch (dragEvent.getAction()) {
                case DragEvent.ACTION_DRAG_STARTED:
                    break;
                // The tint applies to the whole main layout, not just the hovered blank, as a cue
                // that the drag is over a drop target.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.GRAY);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                     main.setBackgroundColor(Color.WHITE);
                    break;
                case DragEvent.ACTION_DROP:
                    // A drop resets the tint itself because no EXITED event follows a drop onto
                    // the same view.
                    main.setBackgroundColor(Color.WHITE);
                    // The outer test picks the dragged label and the inner tests pick the
                    // receiving blank. The label's text replaces whatever the blank held, so a
                    // second drop overwrites the first; for example, dragging txt3 onto tar5 sets
                    // tar5 to txt3's text.
                    if (view1.getId() == R.id.txt1) {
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
                     view1.animate().x(view1.getX()).y(view1.getY()).setDuration(700).start();
                    }
                    if (view1.getId() == R.id.txt2) {

                        if (view.getId() == R.id.tar1) {
                            tar1.setText(txt2.getText());
                            // Only this pairing writes a fixed string into pref1; dropping any
                            // other label on tar1 leaves pref1 as it was.
                            pref1.setText("wid");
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
                        view1.animate().x(view1.getX()).y(view1.getY()).setDuration(700).start();
                    }
                    if (view1.getId() == R.id.txt3) {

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
                        view1.animate().x(view1.getX()).y(view1.getY()).setDuration(700).start();
                    }
                    if (view1.getId() == R.id.txt4) {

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
                        view1.animate().x(view1.getX()).y(view1.getY()).setDuration(700).start();
                    }
                    if (view1.getId() == R.id.txt5) {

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
                            // Likewise, only txt5 dropped on tar4 fills pref4 with a fixed string.
                            pref4.setText("ero");
                        }
                        if (view.getId() == R.id.tar5) {
                            tar5.setText(txt5.getText());
                        }
                        view1.animate().x(view1.getX()).y(view1.getY()).setDuration(700).start();
                    }
                    break;
            }
            return true;
        }
    };

    /**
     * The button text acts as a two-state switch. Before grading, a tap grades, sets the text to
     * Next and stops the timer; once the text reads Next, a tap opens Ex_2019_Word. The timer's
     * onFinish makes the same switch, so after time runs out a single tap moves on.
     */
    public void next(View v) {
        if (btnnext.getText().toString().equals("Next")) {
            Intent n = new Intent(this, Ex_2019_Word.class);
            startActivity(n);

        } else {
            calculate();
            btnnext.setText("Next");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }
    }

    /**
     * Opens the exam list without grading or stopping the timer; the timer is cancelled only when
     * this activity is destroyed.
     */
    public void toexams(View v) {
        Intent n = new Intent(this, KhartoumExams.class);
        startActivity(n);

    }
    /**
     * Reveals answers only after grading, which it detects from the next button reading Next or
     * the countdown reading Time Over. Each blank whose text differs from its answer turns yellow
     * and is overwritten with the answer, while matching blanks keep the colour grading gave them.
     */
    public void verify(View v) {

        if(btnnext.getText().toString().equals("Next") || (mTextViewCountDown.getText().toString().equals("Time Over"))) {
            if (!tar1.getText().toString().equals(Ex_2019_Start.s1_ans)) {
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(Ex_2019_Start.s1_ans);
                yellow1=true;
            }
            if (!tar2.getText().toString().equals(Ex_2019_Start.s2_ans)) {
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(Ex_2019_Start.s2_ans);
                yellow2=true;
            }
            if (!tar3.getText().toString().equals(Ex_2019_Start.s3_ans)) {
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(Ex_2019_Start.s3_ans);
                yellow3=true;
            }
            if (!tar4.getText().toString().equals(Ex_2019_Start.s4_ans)) {
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(Ex_2019_Start.s4_ans);
                yellow4=true;
            }
            if (!tar5.getText().toString().equals(Ex_2019_Start.s5_ans)) {
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(Ex_2019_Start.s5_ans);
                yellow5=true;
            }

            // Runs only on reveal, so an early tap leaves the blanks open without revealing or
            // scoring.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }

    /**
     * Grades each blank with an exact, case-sensitive string comparison against its answer, so an
     * empty blank or one with an extra space scores 0. Each score, 1 or 0, is stored under its own
     * key in the KhartoumExams preferences, and the total is then read back from those keys.
     */
    public void calculate() {
        SharedPreferences prefs = getSharedPreferences("KhartoumExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        if (tar1.getText().toString().equals(Ex_2019_Start.s1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("2019_Suffix1",1);
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so the getInt calls below already see these values.
            editor.apply();
            green1=true;
        }
        // The negated test runs on unchanged text, so for each blank exactly one of the two
        // branches fires.
        if (!tar1.getText().toString().equals(Ex_2019_Start.s1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("2019_Suffix1",0);
            editor.apply();
            red1=true;
        }

        if (tar2.getText().toString().equals(Ex_2019_Start.s2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("2019_Suffix2",1);
            editor.apply();
            green2=true;
        }
        if (!tar2.getText().toString().equals(Ex_2019_Start.s2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("2019_Suffix2",0);
            editor.apply();
            red2=true;
        }

        if (tar3.getText().toString().equals(Ex_2019_Start.s3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("2019_Suffix3",1);
            editor.apply();
            green3=true;
        }
        if (!tar3.getText().toString().equals(Ex_2019_Start.s3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("2019_Suffix3",0);
            editor.apply();
            red3=true;
        }

        if (tar4.getText().toString().equals(Ex_2019_Start.s4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("2019_Suffix4",1);
            editor.apply();
            green4=true;
        }
        if (!tar4.getText().toString().equals(Ex_2019_Start.s4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("2019_Suffix4",0);
            editor.apply();
            red4=true;
        }

        if (tar5.getText().toString().equals(Ex_2019_Start.s5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("2019_Suffix5",1);
            editor.apply();
            green5=true;
        }
        if (!tar5.getText().toString().equals(Ex_2019_Start.s5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("2019_Suffix5",0);
            editor.apply();
            red5=true;
        }

       // Example: blanks 1, 2 and 4 correct give 1+1+0+1+0 = 3, shown as "3/5 marks". A missing
       // key counts as 0.
       total_Suffix=prefs.getInt("2019_Suffix1",0)+prefs.getInt("2019_Suffix2",0)+prefs.getInt("2019_Suffix3",0)+prefs.getInt("2019_Suffix4",0)+prefs.getInt("2019_Suffix5",0);
        marks.setText(Integer.toString( total_Suffix)+"/5 marks");

        // Locking the blanks after grading stops any further typing into the graded answers.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }
    /**
     * Counts down from mTimeLeftInMillis, which is 300000 on a fresh start or the recomputed
     * remainder after recreation, and records the matching wall-clock end time.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeps the remaining time current, so a save between ticks stores the latest
                // value.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Running out of time grades and flips the next button, the same steps as a manual
                // tap. The Time Over text is also one of the two conditions verify checks before
                // revealing answers.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("Next");
            }
        }.start();

    }

    private void updateCountDownText() {
        // Whole seconds are truncated: 61500 ms gives 61 s, which is 1 minute and 1 second, shown
        // as 01:01.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Enabled flags are read from the views at save time, because nothing else records when
        // grading or revealing disabled them.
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

        outState.putBoolean("yellow1",yellow1);
        outState.putBoolean("yellow2",yellow2);
        outState.putBoolean("yellow3",yellow3);
        outState.putBoolean("yellow4",yellow4);
        outState.putBoolean("yellow5",yellow5);

        outState.putBoolean("green1",green1);
        outState.putBoolean("green2",green2);
        outState.putBoolean("green3",green3);
        outState.putBoolean("green4",green4);
        outState.putBoolean("green5",green5);

        outState.putBoolean("red1",red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);
        outState.putBoolean("red4",red4);
        outState.putBoolean("red5",red5);

        outState.putLong("endTime", mEndTime);
        outState.putString("mark" ,marks.getText().toString());
        // The next button's text is saved because it carries whether grading has happened, which
        // next and verify depend on.
        outState.putString("next",btnnext.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Runs after onCreate has rebuilt the views, so the values set here override the fresh
        // layout state.
        super.onRestoreInstanceState(savedInstanceState);
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("next"));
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

        // The colour blocks run in order, and later ones win. A blank revealed after grading has
        // both red and yellow set: the first and third groups skip it and the last group paints it
        // yellow. A blank that was only graded wrong ends red, and one graded right ends green.
        if(yellow1 && (!red1)){
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if(yellow2 && (!red2)){
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if(yellow3&& (!red3)){
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if(yellow4&& (!red4)){
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if(yellow5&& (!red5)){
            tar5.setBackgroundColor(Color.YELLOW);
        }

        if(green1){
            tar1.setBackgroundColor(Color.GREEN);
        }
        if(green2){
            tar2.setBackgroundColor(Color.GREEN);
        }
        if(green3){
            tar3.setBackgroundColor(Color.GREEN);
        }
        if(green4){
            tar4.setBackgroundColor(Color.GREEN);
        }
        if(green5){
            tar5.setBackgroundColor(Color.GREEN);
        }

        if(red1 && (!yellow1)){
            tar1.setBackgroundColor(Color.RED);
        }
        if(red2&& (!yellow2)){
            tar2.setBackgroundColor(Color.RED);
        }
        if(red3&& (!yellow3)){
            tar3.setBackgroundColor(Color.RED);
        }
        if(red4&& (!yellow4)){
            tar4.setBackgroundColor(Color.RED);
        }
        if(red5&& (!yellow5)){
            tar5.setBackgroundColor(Color.RED);
        }

        if(red1 && yellow1 ){
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if(red2&& yellow2){
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if(red3&& yellow3){
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if(red4&& yellow4){
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if(red5&& yellow5){
            tar5.setBackgroundColor(Color.YELLOW);
        }
        // Redraws the countdown from the restored remainder; a running timer then refreshes it on
        // each tick.
        updateCountDownText();

        // Only a running timer restarts, and its remainder is the saved end time minus now, so
        // time spent during recreation counts. Example: with 90000 ms left at save and 2000 ms
        // spent recreating, 88000 ms remain.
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

        // Only disabling is restored; blanks saved as enabled keep the enabled state the layout
        // gives them.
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
        // Stops the countdown so its callbacks do not grade or update the views of a destroyed
        // activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
