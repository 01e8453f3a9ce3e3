/*
 * Runs a five-minute preposition exercise in which five word labels can be dragged onto five
 * answer fields, and the answers are then graded. The words, sentences and expected answers come
 * from static fields of Ex_2013_Start. The next button works in two stages: the first press grades
 * the answers, and the second press opens the report. Grading also runs on its own when the
 * countdown ends. Grading colours each field and stores a 1 or 0 per question in the "LangExams"
 * preferences, and verify can afterwards fill in the correct text. The timer, colours, enabled
 * states, score text and button label are saved and restored across recreation.
 */
package com.garrevex.english.language.exams.ex_2013;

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

public class Ex_2013_PrePosition extends AppCompatActivity {

    TextView txt1,txt2,txt3,txt4,txt5,txt1_1,txt2_1,txt3_1,txt4_1,txt5_1;
    TextView ques;
    EditText tar1,tar2,tar3,tar4,tar5;
    private TextView mTextViewCountDown;
    TextView txtcounter;
    private TextView marks;
    private Button btnnext;
    private Button btnexams;
    private CountDownTimer mCountDownTimer;
    /**
     * Score from the last grading, 0 to 5, summed from the stored preference values. It is static,
     * so it outlives this activity instance and can be read without a reference to it.
     */
    public static int total_prefix;

    /**
     * True while the countdown is live. onSaveInstanceState stores it so that
     * onRestoreInstanceState knows whether to restart the timer.
     */
    private boolean mTimerRunning;
    /**
     * Enabled states of tar1 to tar5, captured at save time so that graded fields stay locked
     * after recreation.
     */
    private boolean edit1,edit2,edit3,edit4,edit5;

    /**
     * Wall-clock time in milliseconds at which the countdown ends, used to work out the remaining
     * time after recreation.
     */
    private long mEndTime;
    /**
     * 300000 ms is 5 minutes, which updateCountDownText shows as "05:00" before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Set by verify when a field held a wrong answer and was overwritten with the expected one.
     */
    private boolean yellow1,yellow2,yellow3,yellow4;
    private boolean yellow5 = false;
    /**
     * Set by calculate for each field whose text did not match its expected answer.
     */
    private boolean red1,red2,red3,red4;
    private boolean red5 = false;
    /**
     * Set by calculate for each field whose text matched its expected answer.
     */
    private boolean green1,green2,green3,green4;
    private boolean green5 = false;

    /**
     * The root layout, whose background the drag listener turns grey while a word hovers over a
     * field and white again afterwards.
     */
    View header,main;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prefix);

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
        txt1_1 = (TextView) findViewById(R.id.txt1_1);
        txt2_1 = (TextView) findViewById(R.id.txt2_1);
        txt3_1 = (TextView) findViewById(R.id.txt3_1);
        txt4_1 = (TextView) findViewById(R.id.txt4_1);
        txt5_1 = (TextView) findViewById(R.id.txt5_1);
        ques=(TextView)findViewById(R.id.ques);
        ques.setText(R.string.Pre_Ques);
        main       = findViewById(R.id.mainlayout);
        mTextViewCountDown = (TextView) findViewById(R.id.txtcounter);
        marks      =(TextView)findViewById(R.id.marks);
        btnnext    =(Button)findViewById(R.id.next);
        Button btnexe = (Button) findViewById(R.id.exe);
        Button btnverify = (Button) findViewById(R.id.verify);
        txt1.setText(Ex_2013_Start.pre_1);
        txt2.setText(Ex_2013_Start.pre_2);
        txt3.setText(Ex_2013_Start.pre_3);
        txt4.setText(Ex_2013_Start.pre_4);
        txt5.setText(Ex_2013_Start.pre_5);
        txt1_1.setText(Ex_2013_Start.PrePos_q1_1);
        txt2_1.setText(Ex_2013_Start.PrePos_q2_1);
        txt3_1.setText(Ex_2013_Start.PrePos_q3_1);
        txt4_1.setText(Ex_2013_Start.PrePos_q4_1);
        txt5_1.setText(Ex_2013_Start.PrePos_q5_1);

        // FLAG_SECURE blocks screenshots and screen recording of this window while the exercise is
        // shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // The header is looked up and styled only when the device is not in landscape, so a
        // landscape layout does not need these views.
        if (this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            TextView header_heading = (TextView) findViewById(R.id.ch_header);
            header_heading.setText(R.string.Lang_EX2013);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2013);
        }
        btnexe.setText(R.string.exams);
        btnnext.setBackgroundResource(R.color.EX2013);
        btnexe.setBackgroundResource(R.color.EX2013);
        btnverify.setBackgroundResource(R.color.EX2013);

        //for 5 minutes startcountdown
        updateCountDownText();
        // Tapping the countdown stops it without grading, and mTimerRunning is cleared so a later
        // recreation does not restart it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the timer is restarted by onRestoreInstanceState from the saved end time
        // instead, so starting it here too would run two timers.
        if (savedInstanceState == null)
        {
            startTimer();
        }

        // Only the five word labels can start a drag.
        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);


        // Only the five answer fields react to drops.
        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);
    }
    /**
     * Starts a drag from the long-pressed label. The clip data is empty, and the label itself is
     * passed as local state so the drop handler can tell by its id which word is being dragged.
     * Returning true consumes the long press.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            ClipData data = ClipData.newPlainText("","");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(data,shadowBuilder,v,0);
            return true;
        }
    };

    // Dropping a word onto an answer field copies the word's text into that field
    View.OnDragListener dragListener = new View.OnDragListener() {
        // Every event of a label drag returns true, including ACTION_DRAG_STARTED. A view that
        // returns false there gets no further events for that drag, including the drop.
        @Override
        public boolean onDrag(View receiver, DragEvent event) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            View draggedView = (View) event.getLocalState();
            // DRAG_ENTERED and DRAG_EXITED fire per field, so the whole layout is grey only while
            // the shadow is over one of the answer fields.
            switch(event.getAction()){
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.GRAY);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                // The background is reset here as well because no EXITED event follows a drop.
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);

                    // Each label branch copies that label's word into whichever field received the
                    // drop, replacing any earlier text. For example, dropping txt3 on tar5 sets
                    // tar5 to txt3's word.
                    if (draggedView.getId() == R.id.txt1) {
                        if(receiver.getId()==R.id.tar1){
                            tar1.setText(txt1.getText());
                        }
                        if(receiver.getId()==R.id.tar2){
                            tar2.setText(txt1.getText());
                        }
                        if(receiver.getId()==R.id.tar3){
                            tar3.setText(txt1.getText());
                        }
                        if(receiver.getId()==R.id.tar4){
                            tar4.setText(txt1.getText());
                        }
                        if(receiver.getId()==R.id.tar5){
                            tar5.setText(txt1.getText());
                        }
                        // A drag only moves a shadow, so the label is animated to its own current
                        // coordinates and stays in place, ready to be dragged onto another field.
                        draggedView.animate()
                                .x(draggedView.getX())
                                .y(draggedView.getY())
                                .setDuration(700)
                                .start();

                    }

                    if (draggedView.getId() == R.id.txt2) {
                        if(receiver.getId()==R.id.tar1){
                            tar1.setText(txt2.getText());
                        }
                        if(receiver.getId()==R.id.tar2){
                            tar2.setText(txt2.getText());
                        }
                        if(receiver.getId()==R.id.tar3){
                            tar3.setText(txt2.getText());
                        }
                        if(receiver.getId()==R.id.tar4){
                            tar4.setText(txt2.getText());
                        }
                        if(receiver.getId()==R.id.tar5){
                            tar5.setText(txt2.getText());
                        }
                        draggedView.animate()
                                .x(draggedView.getX())
                                .y(draggedView.getY())
                                .setDuration(700)
                                .start();
                    }

                    if (draggedView.getId() == R.id.txt3) {
                        if(receiver.getId()==R.id.tar1){
                            tar1.setText(txt3.getText());
                        }
                        if(receiver.getId()==R.id.tar2){
                            tar2.setText(txt3.getText());
                        }
                        if(receiver.getId()==R.id.tar3){
                            tar3.setText(txt3.getText());
                        }
                        if(receiver.getId()==R.id.tar4){
                            tar4.setText(txt3.getText());
                        }
                        if(receiver.getId()==R.id.tar5){
                            tar5.setText(txt3.getText());
                        }
                        draggedView.animate()
                                .x(draggedView.getX())
                                .y(draggedView.getY())
                                .setDuration(700)
                                .start();
                    }

                    if (draggedView.getId() == R.id.txt4) {
                        if(receiver.getId()==R.id.tar1){
                            tar1.setText(txt4.getText());
                        }
                        if(receiver.getId()==R.id.tar2){
                            tar2.setText(txt4.getText());
                        }
                        if(receiver.getId()==R.id.tar3){
                            tar3.setText(txt4.getText());
                        }
                        if(receiver.getId()==R.id.tar4){
                            tar4.setText(txt4.getText());
                        }
                        if(receiver.getId()==R.id.tar5){
                            tar5.setText(txt4.getText());
                        }
                        draggedView.animate()
                                .x(draggedView.getX())
                                .y(draggedView.getY())
                                .setDuration(700)
                                .start();
                    }

                    if (draggedView.getId() == R.id.txt5) {
                        if(receiver.getId()==R.id.tar1){
                            tar1.setText(txt5.getText());
                        }
                        if(receiver.getId()==R.id.tar2){
                            tar2.setText(txt5.getText());
                        }
                        if(receiver.getId()==R.id.tar3){
                            tar3.setText(txt5.getText());
                        }
                        if(receiver.getId()==R.id.tar4){
                            tar4.setText(txt5.getText());
                        }
                        if(receiver.getId()==R.id.tar5){
                            tar5.setText(txt5.getText());
                        }
                        draggedView.animate()
                                .x(draggedView.getX())
                                .y(draggedView.getY())
                                .setDuration(700)
                                .start();
                    }

                    break;
            }
            return true;
        }
    };


    /**
     * The button label acts as state: until it reads "Next", a press grades the answers and stops
     * the timer; after that, a press opens the report screen.
     */
    public void next(View view){

        if(btnnext.getText().toString().equals("Next"))
        {
            Intent int1 = new Intent(Ex_2013_PrePosition.this, Ex_2013_Report.class);
            startActivity(int1);

        }else{

            // calculate runs before the relabel, so the score and colours are in place when the
            // button switches to its second stage.
            calculate();
            btnnext.setText("Next");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

/**
 * Opens the exam list activity.
 */
public void toexams(View view){
    Intent intex = new Intent(this,LangExams.class);
    startActivity(intex);
}

    /**
     * Shows the expected answers once grading is done. Each field whose text differs from its
     * answer is overwritten with that answer and marked yellow, and its yellow flag is kept for
     * restore. Pressing it before grading does nothing.
     */
    public void verify(View view){

        // Grading is recognised either by the relabelled button or by the "Time Over" text that
        // the timer sets just before it grades.
        if(btnnext.getText().toString().equals("Next") || mTextViewCountDown.getText().toString().equals("Time Over")){
            // String.equals is exact and case-sensitive, so a typed answer with an extra space or
            // different case is replaced as wrong.
            if(!tar1.getText().toString().equals(Ex_2013_Start.Prep_ans_1)){
                    tar1.setBackgroundColor(Color.YELLOW);
                    tar1.setText(Ex_2013_Start.Prep_ans_1);
                    yellow1 = true;
                }
            if(!tar2.getText().toString().equals(Ex_2013_Start.Prep_ans_2)){
                    tar2.setBackgroundColor(Color.YELLOW);
                    tar2.setText(Ex_2013_Start.Prep_ans_2);
                    yellow2 = true;
                }
            if(!tar3.getText().toString().equals(Ex_2013_Start.Prep_ans_3)){
                    tar3.setBackgroundColor(Color.YELLOW);
                    tar3.setText(Ex_2013_Start.Prep_ans_3);
                    yellow3 = true;
                }
            if(!tar4.getText().toString().equals(Ex_2013_Start.Prep_ans_4)){
                    tar4.setBackgroundColor(Color.YELLOW);
                    tar4.setText(Ex_2013_Start.Prep_ans_4);
                    yellow4 = true;
                }
            if(!tar5.getText().toString().equals(Ex_2013_Start.Prep_ans_5)){
                    tar5.setBackgroundColor(Color.YELLOW);
                    tar5.setText(Ex_2013_Start.Prep_ans_5);
                    yellow5 = true;
                }

            // The fields are disabled only when the check above passed.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
       }
    }

    /**
     * Grades all five fields against the expected answers, stores one result per question, sums
     * them into total_prefix, shows the score and locks the fields.
     */
    public void calculate(){
        // Mode 0 is MODE_PRIVATE.
        SharedPreferences garreVex = getSharedPreferences("LangExams", 0);
        SharedPreferences.Editor editor = garreVex.edit();

        // Each field's equal and not-equal tests are exact opposites on the same text, so each
        // call gives every field exactly one of green or red and stores 1 or 0 for it.
        if(tar1.getText().toString().equals(Ex_2013_Start.Prep_ans_1)){

            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("2013_PrePo1", 1);
            editor.apply();
            green1 = true;
        }
        if(!tar1.getText().toString().equals(Ex_2013_Start.Prep_ans_1)){

            tar1.setBackgroundColor(Color.RED);
            editor.putInt("2013_PrePo1", 0);
            editor.apply();
            red1 =true;
        }

        if(tar2.getText().toString().equals(Ex_2013_Start.Prep_ans_2)){

            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("2013_PrePo2", 1);
            editor.apply();
            green2 = true;
        }
        if(!tar2.getText().toString().equals(Ex_2013_Start.Prep_ans_2)){

            tar2.setBackgroundColor(Color.RED);
            editor.putInt("2013_PrePo2", 0);
            editor.apply();
            red2 =true;
        }

        if(tar3.getText().toString().equals(Ex_2013_Start.Prep_ans_3)){

            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("2013_PrePo3", 1);
            editor.apply();
            green3 = true;
        }
        if(!tar3.getText().toString().equals(Ex_2013_Start.Prep_ans_3)) {

            tar3.setBackgroundColor(Color.RED);
            editor.putInt("2013_PrePo3", 0);
            editor.apply();
            red3 = true;
        }

        if(tar4.getText().toString().equals(Ex_2013_Start.Prep_ans_4)){

                tar4.setBackgroundColor(Color.GREEN);
                editor.putInt("2013_PrePo4", 1);
                editor.apply();
                green4 = true;
            }
        if(!tar4.getText().toString().equals(Ex_2013_Start.Prep_ans_4)) {

            tar4.setBackgroundColor(Color.RED);
            editor.putInt("2013_PrePo4", 0);
            editor.apply();
            red4 = true;
        }

        if(tar5.getText().toString().equals(Ex_2013_Start.Prep_ans_5)){

            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("2013_PrePo5", 1);
            editor.apply();
            green5 = true;
        }
        if(!tar5.getText().toString().equals(Ex_2013_Start.Prep_ans_5)) {

            tar5.setBackgroundColor(Color.RED);
            editor.putInt("2013_PrePo5", 0);
            editor.apply();
            red5 = true;
        }
        // apply updates the in-memory preferences at once, so these reads already see the values
        // written above. For example, if only answers 1, 3 and 5 match, the sum is 1+0+1+0+1 = 3
        // and the text reads "3/5 marks".
        total_prefix =
                (garreVex.getInt("2013_PrePo1",0)) +
                        (garreVex.getInt("2013_PrePo2",0)) +
                        (garreVex.getInt("2013_PrePo3",0)) +
                        (garreVex.getInt("2013_PrePo4",0)) +
                        (garreVex.getInt("2013_PrePo5",0));

        marks.setText(Integer.toString(total_prefix)+"/5 marks");
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }



    /**
     * Starts a countdown from mTimeLeftInMillis with a tick every second. It also records the
     * wall-clock end time so that a recreated activity can resume from it.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeping the remaining time in the field lets onSaveInstanceState store it and
                // lets the display be redrawn after recreation.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                // Time running out grades the answers and moves the button to its second stage, as
                // the first press of next would.
                calculate();
                btnnext.setText("Next");
            }
        }.start();

    }

    /**
     * Formats the remaining time as minutes and seconds. For example, 125000 ms is 125 s, which
     * shows as "02:05". Integer division truncates, so 59999 ms shows as "00:59".
     */
    private void updateCountDownText() {
        int minutes = (int) ((mTimeLeftInMillis / 1000) / 60) ;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState){
        super.onSaveInstanceState(outState);
        // Fields are enabled until grading or verification disables them, so these flags record
        // whether that has happened.
        edit1 =  tar1.isEnabled();
        edit2 =  tar2.isEnabled();
        edit3 =  tar3.isEnabled();
        edit4 =  tar4.isEnabled();
        edit5 =  tar5.isEnabled();
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);
        outState.putBoolean("edit4",edit4);
        outState.putBoolean("edit5",edit5);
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
        // The end time is saved with the remaining time because a running timer is resumed from
        // the wall clock, not from the last tick.
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        outState.putString("next",btnnext.getText().toString());
    }

    /**
     * Restores the score, button stage, colour flags, timer and field locks. Colours are repainted
     * in a set order, so a field ends up in the last colour whose condition holds.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState){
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

        // Yellow without red is painted first, so it can be replaced by a later rule.
        if(yellow1 &&!red1 ){tar1.setBackgroundColor(Color.YELLOW);}
        if(yellow2 &&!red2 ){tar2.setBackgroundColor(Color.YELLOW);}
        if(yellow3 &&!red3 ){tar3.setBackgroundColor(Color.YELLOW);}
        if(yellow4 &&!red4 ){tar4.setBackgroundColor(Color.YELLOW);}
        if(yellow5 &&!red5 ){tar5.setBackgroundColor(Color.YELLOW);}

        // Correct fields are painted green.
        if(green1){tar1.setBackgroundColor(Color.GREEN);}
        if(green2){tar2.setBackgroundColor(Color.GREEN);}
        if(green3){tar3.setBackgroundColor(Color.GREEN);}
        if(green4){tar4.setBackgroundColor(Color.GREEN);}
        if(green5){tar5.setBackgroundColor(Color.GREEN);}

        // A wrong field that was not then verified stays red.
        if(red1 &&!yellow1){tar1.setBackgroundColor(Color.RED);}
        if(red2 &&!yellow2){tar2.setBackgroundColor(Color.RED);}
        if(red3 &&!yellow3){tar3.setBackgroundColor(Color.RED);}
        if(red4 &&!yellow4){tar4.setBackgroundColor(Color.RED);}
        if(red5 &&!yellow5){tar5.setBackgroundColor(Color.RED);}

        // A field that was graded red and then overwritten by verify ends up yellow, because this
        // rule runs last.
        if(red1 &&yellow1){tar1.setBackgroundColor(Color.YELLOW);}
        if(red2 &&yellow2){tar2.setBackgroundColor(Color.YELLOW);}
        if(red3 &&yellow3){tar3.setBackgroundColor(Color.YELLOW);}
        if(red4 &&yellow4){tar4.setBackgroundColor(Color.YELLOW);}
        if(red5 &&yellow5){tar5.setBackgroundColor(Color.YELLOW);}

        // The saved remaining time is drawn first, so the display is right even when the timer is
        // not restarted.
        updateCountDownText();
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // The time spent during recreation is subtracted. For example, if 90 s remained and
            // recreation took 2 s, the timer restarts with 88 s.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1  = savedInstanceState.getBoolean("edit1");
        edit2 =  savedInstanceState.getBoolean("edit2");
        edit3 =  savedInstanceState.getBoolean("edit3");
        edit4 =  savedInstanceState.getBoolean("edit4");
        edit5 =  savedInstanceState.getBoolean("edit5");


        // Fields are only ever disabled here, never re-enabled, so a locked field stays locked
        // after recreation.
        if(!edit1)
        {
            tar1.setEnabled(false);
        }if(!edit2)
        {
            tar2.setEnabled(false);
        }if(!edit3)
        {
            tar3.setEnabled(false);
        }if(!edit4)
        {
            tar4.setEnabled(false);
        }if(!edit5)
        {
            tar5.setEnabled(false);
        }



    }




    /**
     * Cancelling the timer stops further ticks and a late onFinish, which would otherwise grade
     * and write preferences after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
