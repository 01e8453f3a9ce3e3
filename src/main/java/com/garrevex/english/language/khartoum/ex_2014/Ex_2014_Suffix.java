/*
 * Runs one timed exercise screen: five draggable labels and five example sentences come from
 * static fields of Ex_2014_Start, and five fixed words are shown beside them. A long press on a
 * label starts a drag, and dropping it on one of five EditText targets copies the label's text
 * into that target. A five-minute CountDownTimer runs alongside. Grading happens in calculate(),
 * either from the first press of the next button or when the timer finishes; it colours each
 * target, stores 1 or 0 per item in SharedPreferences, shows the total and disables the targets.
 * The button text "Next", the countdown text and a set of colour flags act as shared state that
 * verify(), next() and the save/restore pair all read.
 */
package com.garrevex.english.language.khartoum.ex_2014;

import android.annotation.SuppressLint;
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
import com.garrevex.english.language.khartoum.KhartoumExams;

import java.util.Locale;

public class Ex_2014_Suffix extends AppCompatActivity{

   View main,header;
    TextView txt1, txt2, txt3, txt4, txt5, pref1, pref2, pref3, pref4, pref5,ques, mTextViewCountDown, marks;
    EditText tar1, tar2, tar3, tar4, tar5;
    /**
     * Five minutes in milliseconds, so before the first tick updateCountDownText() shows "05:00".
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    /**
     * mTimerRunning tells onRestoreInstanceState whether to start a new timer; a tap on the
     * countdown or the timer finishing clears it, so a stopped timer is not resumed after
     * recreation.
     */
    private boolean mTimerRunning,yellow5 = false,red5 =false, green5 = false;
    /**
     * Updated on every tick, so it holds the last whole-second value the timer reported, not the
     * exact time left.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock end of the countdown; after recreation the remaining time is taken from it so the
     * time spent recreating still counts.
     */
    private long mEndTime;
    private CountDownTimer mCountDownTimer;
    /**
     * For each target N: yellowN is set when verify() replaces a wrong answer, greenN or redN when
     * calculate() grades it. They carry the colours through onSaveInstanceState because the
     * colours themselves are not restored.
     */
    private boolean yellow4;
    private boolean yellow3;
    private boolean yellow2;
    private boolean yellow1;
    private boolean green4;
    private boolean green3;
    private boolean green2;
    private boolean green1;
    private boolean red4;
    private boolean red3;
    private boolean red2;
    private boolean red1;
    /**
     * Snapshot of each target's enabled state, taken in onSaveInstanceState and read back on
     * restore.
     */
    private boolean edit5;
    private boolean edit4;
    private boolean edit3;
    private boolean edit2;
    private boolean edit1;
    private Button btnnext,btnexams;
    /**
     * Static, so it stays readable from other classes after grading; it holds the last sum of the
     * five stored item scores, 0 to 5.
     */
    public static int total_Suffix;



    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);

        setContentView(R.layout.suffix_last);


        txt1 = (TextView) findViewById(R.id.txt1);
        txt2 = (TextView) findViewById(R.id.txt2);
        txt3 = (TextView) findViewById(R.id.txt3);
        txt4 = (TextView) findViewById(R.id.txt4);
        txt5 = (TextView) findViewById(R.id.txt5);
        tar1 = (EditText) findViewById(R.id.tar1);
        tar2 = (EditText) findViewById(R.id.tar2);
        tar3 = (EditText) findViewById(R.id.tar3);
        tar4 = (EditText) findViewById(R.id.tar4);
        tar5 =(EditText)findViewById(R.id.tar5);
        ques = (TextView) findViewById(R.id.ques);
        ques.setText(R.string.suffix_question);
        TextView s1 = (TextView) findViewById(R.id.txt1_1);
        TextView s2 = (TextView) findViewById(R.id.txt2_1);
        TextView s3 = (TextView) findViewById(R.id.txt3_1);
        TextView s4 = (TextView) findViewById(R.id.txt4_1);
        TextView s5 = (TextView) findViewById(R.id.txt5_1);

        main = findViewById(R.id.mainlayout);
        mTextViewCountDown = (TextView) findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id.next);
        Button btnexe = (Button) findViewById(R.id.exe);
        Button btnverify = (Button) findViewById(R.id.verify);

        // The label texts and sentences are read from Ex_2014_Start's static fields, so they must
        // already be set before this activity is created.
        txt1.setText(Ex_2014_Start.suffix_1);
        txt2.setText(Ex_2014_Start.suffix_2);
        txt3.setText(Ex_2014_Start.suffix_3);
        txt4.setText(Ex_2014_Start.suffix_4);
        txt5.setText(Ex_2014_Start.suffix_5);

        s1.setText(Ex_2014_Start.Suffix_sen_1);
        s2.setText(Ex_2014_Start.Suffix_sen_2);
        s3.setText(Ex_2014_Start.Suffix_sen_3);
        s4.setText(Ex_2014_Start.Suffix_sen_4);
        s5.setText(Ex_2014_Start.Suffix_sen_5);
        // FLAG_SECURE stops screenshots and keeps the window content off non-secure displays while
        // the exercise is open.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        pref1 = (TextView) findViewById(R.id.pref1);
        pref2 = (TextView) findViewById(R.id.pref2);
        pref3 = (TextView) findViewById(R.id.pref3);
        pref4 = (TextView) findViewById(R.id.pref4);
        pref5 = (TextView) findViewById(R.id.pref5);


        // These five words are fixed in code, not read from Ex_2014_Start like the labels and
        // sentences.
        pref1.setText("active");
        pref2.setText("entertain");
        pref3.setText("decide");
        pref4.setText("produce");
        pref5.setText("grow");




        btnexe.setText(R.string.exams);

        btnnext.setBackgroundResource(R.color.EX2014);
        btnexe.setBackgroundResource(R.color.EX2014);
        btnverify.setBackgroundResource(R.color.EX2014);


        // Shows the starting value at once; otherwise the counter would stay as the layout defines
        // it until the first tick, about a second later.
        updateCountDownText();

        // A tap on the counter stops the countdown without grading; the display freezes at its
        // last value, so verify() stays gated until next() grades.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only cancels the countdown; mTimerRunning is cleared.
                if (mCountDownTimer != null) {
                   mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Only a fresh start creates the timer; on recreation onRestoreInstanceState restarts it
        // from the saved end time, and starting here too would run two timers.
        if (savedInstanceState == null) {
            startTimer();
        }



        // on long click
        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);


        // ondragListners for every target

        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);


    }



    // one method for on long click listener( apply to all texts views)

    View.OnLongClickListener longClickListener = new View.OnLongClickListener(){

        @Override
        public boolean onLongClick(View v){
            // The clip data is empty; the dragged label itself is passed as the local state, and
            // that is what the drag listener reads to find the source.
            ClipData data = ClipData.newPlainText("","");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(data,shadowBuilder,v,0);

            // Returning true consumes the long press, so no other long-click handling runs on the
            // label.
            return true;
        }
    };




    // on drag listener


    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {

            // fist declare the dragged view here

            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            // Reading the label's id below tells the drop code which label text to copy.
            View dragged = (View) event.getLocalState();

            // Returning true for every event of a label drag, ACTION_DRAG_STARTED included, is what
            // keeps the target receiving the later enter, exit and drop events.
            switch (event.getAction()){

                // set the background to gray when a dragged view enters a target
                case DragEvent.ACTION_DRAG_ENTERED:
                    // The whole main layout turns gray, not the target, so the highlight shows
                    // that some target is under the drag.
                    main.setBackgroundColor(Color.GRAY);
                    break;
                // A drop copies the label text into the target and replaces whatever the target
                // already held. The label is not used up, so the same label can be dropped on
                // several targets.
                case DragEvent.ACTION_DROP:
                    //when the view is dropped, set the background to original condition
                    main.setBackgroundColor(Color.WHITE);

                    //on drop of any view, say if you are on txt1
                    if (dragged.getId()== R.id.txt1){

                        //and if you drop it on target 1
                        if (v.getId() == R.id.tar1) {

                            // it will show there the text

                            tar1.setText(txt1.getText());
                        }
                        //and if you drop it on target 2
                        if (v.getId() == R.id.tar2) {

                            // it will show there the text

                            tar2.setText(txt1.getText());
                        }

                        //and if you drop it on target 3
                        if(v.getId() == R.id.tar3) {

                            //it will show there the text

                            tar3.setText(txt1.getText());
                        }

                        //and if you drop it on target 4

                        if (v.getId() == R.id.tar4){

                            // it will show here the text
                            tar4.setText(txt1.getText());
                        }

                        if (v.getId() == R.id.tar5){

                            tar5.setText(txt1.getText());
                        }

                        // and the texts will move to their coordinates
                        dragged.animate().x(dragged.getX()).y(dragged.getY()).setDuration(700).start();
                    }
                    if (dragged.getId()== R.id.txt2){

                        if (v.getId() == R.id.tar1) {
                            tar1.setText(txt2.getText());

                        }
                        if (v.getId() == R.id.tar2) {
                            tar2.setText(txt2.getText());
                        }
                        if(v.getId() == R.id.tar3) {
                            tar3.setText(txt2.getText());
                        }
                        if (v.getId() == R.id.tar4){
                            tar4.setText(txt2.getText());
                        }

                        if (v.getId() == R.id.tar5){
                            tar5.setText(txt2.getText());
                        }

                        // The animation targets the label's current x and y, so the label stays
                        // where it was after the drop.
                        dragged.animate().x(dragged.getX()).y(dragged.getY()).setDuration(700).start();
                    }
                    if (dragged.getId()== R.id.txt3){

                        if (v.getId() == R.id.tar1) {
                            tar1.setText(txt3.getText());
                        }
                        if (v.getId() == R.id.tar2) {
                            tar2.setText(txt3.getText());
                        }
                        if(v.getId() == R.id.tar3) {
                            tar3.setText(txt3.getText());
                        }
                        if (v.getId() == R.id.tar4){
                            tar4.setText(txt3.getText());
                        }

                        if (v.getId() == R.id.tar5){
                            tar5.setText(txt3.getText());
                        }

                        dragged.animate().x(dragged.getX()).y(dragged.getY()).setDuration(700).start();
                    }
                    if (dragged.getId()== R.id.txt4){

                        if (v.getId() == R.id.tar1) {
                            tar1.setText(txt4.getText());
                        }
                        if (v.getId() == R.id.tar2) {
                            tar2.setText(txt4.getText());
                        }
                        if(v.getId() == R.id.tar3) {
                            tar3.setText(txt4.getText());
                        }
                        if (v.getId() == R.id.tar4){
                            tar4.setText(txt4.getText());
                        }

                        if (v.getId() == R.id.tar5){
                            tar5.setText(txt4.getText());
                        }

                        dragged.animate().x(dragged.getX()).y(dragged.getY()).setDuration(700).start();
                    }
                    if (dragged.getId()== R.id.txt5){

                        if (v.getId() == R.id.tar1) {
                            tar1.setText(txt5.getText());
                        }
                        if (v.getId() == R.id.tar2) {
                            tar2.setText(txt5.getText());
                        }
                        if(v.getId() == R.id.tar3) {
                            tar3.setText(txt5.getText());
                        }
                        if (v.getId() == R.id.tar4){
                            tar4.setText(txt5.getText());

                        }

                        if (v.getId() == R.id.tar5){
                            tar5.setText(txt5.getText());
                        }

                        dragged.animate().x(dragged.getX()).y(dragged.getY()).setDuration(700).start();
                    }

                    break;

                case DragEvent.ACTION_DRAG_EXITED:
                    // leaving a target restores the white background
                    main.setBackgroundColor(Color.WHITE);
                    break;
            }
            // Handled drags reach this line for every action, including DRAG_STARTED,
            // DRAG_LOCATION and DRAG_ENDED, which need no work here.
            return true;
        }
    };

    /**
     * The button has two roles, chosen by its text: before grading a press grades and stops the
     * timer; once its text is "Next" a press opens Ex_2014_Word.
     */
    public void next(View view) {


        if(btnnext.getText().toString().equals("Next")){

            Intent i = new Intent(this, Ex_2014_Word.class);
            startActivity(i);


        }else{

            // Grading runs before the text changes, so a second press cannot grade again; it only
            // opens the next screen.
            calculate();

            btnnext.setText("Next");
            // Cancelling here stops onFinish() from grading a second time later.
            if (mCountDownTimer != null) {
               mCountDownTimer.cancel();
            }
            mTimerRunning = false;



        }


    }

    /**
     * Opens the exams list screen on top of this one, with no result passed back.
     */
    public void toexams(View view) {

        Intent i = new Intent(this, KhartoumExams.class);
        startActivity(i);
    }

    /**
     * Reveals answers only after grading or when the timer has run out. Each wrong target gets the
     * expected answer, shown in yellow. The targets are then disabled.
     */
    public void verify(View view) {

        // "Time Over" is set only by the timer's onFinish(), which also grades, so in both
        // branches the targets have already been graded when answers are revealed.
        if (btnnext.getText().toString().equals("Next") || mTextViewCountDown.getText().toString().equals("Time Over")) {

            // The match is exact and case-sensitive, so extra spaces or different case count as
            // wrong; the wrong text is then replaced by the expected answer.
            if (!tar1.getText().toString().equals(Ex_2014_Start.s1_ans)) {
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(Ex_2014_Start.s1_ans);
                yellow1 = true;
            }

            if (!tar2.getText().toString().equals(Ex_2014_Start.s2_ans)) {
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(Ex_2014_Start.s2_ans);
                yellow2 = true;
            }

            if (!tar3.getText().toString().equals(Ex_2014_Start.s3_ans)) {
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(Ex_2014_Start.s3_ans);
                yellow3 = true;
            }
            if (!tar4.getText().toString().equals(Ex_2014_Start.s4_ans)) {
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(Ex_2014_Start.s4_ans);
                yellow4 = true;
            }
            if (!tar5.getText().toString().equals(Ex_2014_Start.s5_ans)) {
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(Ex_2014_Start.s5_ans);
                yellow5 = true;
            }
            // Runs only when the answers are revealed.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }


    /**
     * Grades all five targets. Each target is checked with two complementary conditions, so each
     * one gets exactly one of green or red, one stored score and one flag. Later calls overwrite
     * the same keys.
     */
    public void calculate() {
        // The scores go into the "KhartoumExams" preferences under keys "2014_Suffix1" to
        // "2014_Suffix5", and the total below is read back from these keys.
        SharedPreferences prefs = getSharedPreferences("KhartoumExams",
                MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        if (tar1.getText().toString().equals(Ex_2014_Start.s1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            // apply() writes asynchronously to disk but updates the in-memory preferences at once,
            // so the getInt calls below already see the new values.
            editor.putInt("2014_Suffix1", 1);
            editor.apply();
            green1 = true;
        }
        if (!tar1.getText().toString().equals(Ex_2014_Start.s1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("2014_Suffix1", 0);
            editor.apply();
            red1 = true;
        }

        if (tar2.getText().toString().equals(Ex_2014_Start.s2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("2014_Suffix2", 1);
            editor.apply();
            green2 = true;
        }
        if (!tar2.getText().toString().equals(Ex_2014_Start.s2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("2014_Suffix2", 0);
            editor.apply();
            red2 = true;

        }
        if (tar3.getText().toString().equals(Ex_2014_Start.s3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("2014_Suffix3", 1);
            editor.apply();
            green3 = true;
        }
        if (!tar3.getText().toString().equals(Ex_2014_Start.s3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("2014_Suffix3", 0);
            editor.apply();
            red3 = true;
        }
        if (tar4.getText().toString().equals(Ex_2014_Start.s4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("2014_Suffix4", 1);
            editor.apply();
            green4 = true;
        }

        if (!tar4.getText().toString().equals(Ex_2014_Start.s4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("2014_Suffix4", 0);
            editor.apply();
            red4 = true;
        }

        if (tar5.getText().toString().equals(Ex_2014_Start.s5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("2014_Suffix5", 1);
            editor.apply();
            green5 = true;
        }

        if (!tar5.getText().toString().equals(Ex_2014_Start.s5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("2014_Suffix5", 0);
            editor.apply();
            red5 = true;
        }

        // Each key holds 1 or 0. For example, with targets 1, 3 and 4 correct the sum is 1+0+1+1+0
        // = 3.
        total_Suffix = (prefs.getInt("2014_Suffix1", 0))
                + (prefs.getInt("2014_Suffix2", 0))
                + (prefs.getInt("2014_Suffix3", 0))
                + (prefs.getInt("2014_Suffix4", 0)) + (prefs.getInt("2014_Suffix5", 0));

        // With that example the label reads "3/5 marks"; the text is also saved in
        // onSaveInstanceState so it survives recreation.
        marks.setText(Integer.toString(total_Suffix) + "/5 marks");

        // Disabling the targets ends editing; onSaveInstanceState records this so it is kept after
        // recreation.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }

    /**
     * Starts a countdown from whatever mTimeLeftInMillis holds: the full five minutes on a fresh
     * start, or the rebased remainder after recreation.
     */
    private void startTimer() {
        // Recorded before the timer starts, so a save during the countdown can rebuild the
        // remaining time from the clock.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks once per second; each tick stores the remaining time and redraws the counter.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning = false;
                // verify() checks for this exact text, so it must match there for answers to be
                // revealed after a timeout.
                mTextViewCountDown.setText("Time Over");
                //Grade and disable EditTexts
                calculate();
                // After a timeout the button goes straight to its "Next" role, so next() will not
                // grade again.
                btnnext.setText("Next");
            }
        }.start();

    }

    /**
     * Formats the remaining time as two-digit minutes and seconds, dropping any part of a second.
     */
    private void updateCountDownText() {
        // Example: 125,400 ms gives 125 whole seconds, 2 minutes and 5 seconds, so the counter
        // shows "02:05".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    //Saves the screen state, e.g. when rotation happens
    @Override
    protected void onSaveInstanceState(Bundle saveState) {
        // The super call saves the views' own state, such as the target texts; this method adds
        // the fields the views do not keep.
        super.onSaveInstanceState(saveState);

        //If EditText was Disabled then Remember it
        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();


        // Both the remaining time and the running flag are saved; only a running timer is
        // restarted, and it uses the end time saved below.
        saveState.putLong("millisLeft", mTimeLeftInMillis);
        saveState.putBoolean("timerRunning", mTimerRunning);
        saveState.putBoolean("edit1", edit1);
        saveState.putBoolean("edit2", edit2);
        saveState.putBoolean("edit3", edit3);
        saveState.putBoolean("edit4", edit4);
        saveState.putBoolean("edit5", edit5);

        saveState.putBoolean("yellow1", yellow1);
        saveState.putBoolean("yellow2", yellow2);
        saveState.putBoolean("yellow3", yellow3);
        saveState.putBoolean("yellow4", yellow4);
        saveState.putBoolean("yellow5", yellow5);
        saveState.putBoolean("green1", green1);
        saveState.putBoolean("green2", green2);
        saveState.putBoolean("green3", green3);
        saveState.putBoolean("green4", green4);
        saveState.putBoolean("green5", green5);

        saveState.putBoolean("red1", red1);
        saveState.putBoolean("red2", red2);
        saveState.putBoolean("red3", red3);
        saveState.putBoolean("red4", red4);
        saveState.putBoolean("red5",red5);

        // Saved even when the timer has stopped, but read back only when timerRunning was true.
        saveState.putLong("endTime", mEndTime);

        // The marks text and the button text are saved as shown; the button text decides the
        // next() branch after recreation.
        saveState.putString("mark", marks.getText().toString());
        saveState.putString("next", btnnext.getText().toString());


    }

    //When the Screen is restored then this method will regain it
    @Override
    protected void onRestoreInstanceState(Bundle saveState) {
        super.onRestoreInstanceState(saveState);
        // Restoring the button text also restores whether next() grades or navigates.
        marks.setText(saveState.getString("mark"));
        btnnext.setText(saveState.getString("next"));

        mTimeLeftInMillis = saveState.getLong("millisLeft");
        mTimerRunning = saveState.getBoolean("timerRunning");

        yellow1 = saveState.getBoolean("yellow1");
        yellow2 = saveState.getBoolean("yellow2");
        yellow3 = saveState.getBoolean("yellow3");
        yellow4 = saveState.getBoolean("yellow4");
        yellow5 = saveState.getBoolean("yellow5");

        green1 = saveState.getBoolean("green1");
        green2 = saveState.getBoolean("green2");
        green3 = saveState.getBoolean("green3");
        green4 = saveState.getBoolean("green4");
        green5 = saveState.getBoolean("green5");

        red1 = saveState.getBoolean("red1");
        red2 = saveState.getBoolean("red2");
        red3 = saveState.getBoolean("red3");
        red4 = saveState.getBoolean("red4");
        red5 = saveState.getBoolean("red5");

        // Colours are applied in this order: yellow only, then green, then red only, then red with
        // yellow, so a graded-wrong then revealed target ends yellow.
        if (yellow1 && !red1)
            tar1.setBackgroundColor(Color.YELLOW);
        if (yellow2 && !red2)
            tar2.setBackgroundColor(Color.YELLOW);
        if (yellow3 && !red3)
            tar3.setBackgroundColor(Color.YELLOW);
        if (yellow4 && !red4)
            tar4.setBackgroundColor(Color.YELLOW);
        if (yellow5 && !red5)
            tar5.setBackgroundColor(Color.YELLOW);


        // Green comes after the yellow-only pass, so a green flag wins over a yellow flag without
        // red.
        if (green1)
            tar1.setBackgroundColor(Color.GREEN);
        if (green2)
            tar2.setBackgroundColor(Color.GREEN);
        if (green3)
            tar3.setBackgroundColor(Color.GREEN);
        if (green4)
            tar4.setBackgroundColor(Color.GREEN);
        if (green5)
            tar5.setBackgroundColor(Color.GREEN);

        if (red1 && !yellow1)
            tar1.setBackgroundColor(Color.RED);
        if (red2 && !yellow2)
            tar2.setBackgroundColor(Color.RED);
        if (red3 && !yellow3)
            tar3.setBackgroundColor(Color.RED);
        if (red4 && !yellow4)
            tar4.setBackgroundColor(Color.RED);
        if (red5 && !yellow5)
            tar5.setBackgroundColor(Color.RED);

        // A target graded red and then corrected by verify() shows yellow, matching what verify()
        // painted.
        if (red1 && yellow1)
            tar1.setBackgroundColor(Color.YELLOW);
        if (red2 && yellow2)
            tar2.setBackgroundColor(Color.YELLOW);
        if (red3 && yellow3)
            tar3.setBackgroundColor(Color.YELLOW);
        if (red4 && yellow4)
            tar4.setBackgroundColor(Color.YELLOW);
        if (red5 && yellow5)
            tar5.setBackgroundColor(Color.YELLOW);


        // Shows the saved time at once; when the timer restarts below, the first tick brings the
        // counter up to date.
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = saveState.getLong("endTime");
            // Example: with the saved end time 120,000 ms ahead of the clock at save, and 3,000 ms
            // spent recreating, the new timer runs from 117,000 ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        //If it is not Enabled then remove it
        edit1 = saveState.getBoolean("edit1");
        edit2 = saveState.getBoolean("edit2");
        edit3 = saveState.getBoolean("edit3");
        edit4 = saveState.getBoolean("edit4");
        edit5 = saveState.getBoolean("edit5");

        // Restoring only disables targets and never re-enables them, so a target stays editable
        // here only if the layout leaves it enabled.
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
      // Without this cancel the timer would keep running after the screen is gone, and onFinish()
      // would still grade and write preferences through the old views.
      if (mCountDownTimer != null) {
         mCountDownTimer.cancel();
      }
      super.onDestroy();
   }
}
