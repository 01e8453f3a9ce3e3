/*
 * Runs a timed five-blank word exercise. Five word labels taken from Ex_2021_Start are
 * long-pressed and dragged onto five EditText targets, and each drop copies the word into the
 * target. A five-minute CountDownTimer starts on a fresh launch. Grading happens either on the
 * first press of the next button or when the timer finishes: it stores a 0 or 1 per blank in the
 * "LangExams" preferences, sums them into total_Word, colors each target green or red and locks
 * the fields. After grading, verify overwrites wrong fields with the expected answers in yellow.
 * The next button's label, the timer fields and the color flags are shared state, and the save and
 * restore callbacks carry them across recreation so the timer, colors and locks come back.
 */
package com.garrevex.english.language.exams.ex_2021;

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
import com.garrevex.english.language.exams.LangExams;
import com.garrevex.english.language.exams.LangExams_Demo;

import java.util.Locale;

public class Ex_2021_Word extends AppCompatActivity {
    View main,header;
    TextView ques;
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
    TextView txt1_1;

    private TextView mTextViewCountDown;
    private TextView marks;
    private CountDownTimer mCountDownTimer;
    private Button btnnext;

    /**
     * Score from the last call to calculate, from 0 to 5. Being static, it belongs to the class
     * rather than to this screen instance, so it keeps its value after the activity is gone.
     */
    public static int total_Word;

    private boolean mTimerRunning;
    /**
     * Remaining time in milliseconds. It starts at the full five minutes, is lowered on every
     * tick, and is the value that updateCountDownText formats and onSaveInstanceState saves.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock moment at which the running timer should reach zero, set by startTimer. Restore
     * uses it to charge the time that passed while the activity was being recreated.
     */
    private long mEndTime;

    /**
     * Snapshots of whether each target was still enabled. They are filled only in
     * onSaveInstanceState and read back in onRestoreInstanceState.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    private boolean edit5;

    /**
     * Color flags per target. Yellow is set when verify replaces a wrong field with its answer,
     * and red and green are set by calculate. They let the restore step repaint the backgrounds,
     * which are not saved with the views.
     */
    private boolean yellow1,yellow2,yellow3,yellow4, yellow5 = false;
    private boolean red1,red2,red3,red4,red5 = false;
    private boolean green1,green2,green3,green4,green5 = false;
    /**
     * 300000 ms is 300 seconds, shown on the counter as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.word_last);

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

        ques = (TextView) findViewById(R.id.ques);
        ques.setText(R.string.word_ques);

        txt1_1 = (TextView) findViewById(R.id.txt1_1);
        btnnext = (Button) findViewById(R.id.next);
        Button exe = (Button)findViewById(R.id.exe);
        Button btnverify = (Button) findViewById(R.id.verify);

        main = findViewById(R.id.mainlayout);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView)findViewById(R.id.marks);

        // The draggable labels show whatever the static word fields of Ex_2021_Start hold at the
        // moment this screen is created.
        txt1.setText(Ex_2021_Start.word_1);
        txt2.setText(Ex_2021_Start.word_2);
        txt3.setText(Ex_2021_Start.word_3);
        txt4.setText(Ex_2021_Start.word_4);
        txt5.setText(Ex_2021_Start.word_5);
        txt1_1.setText(R.string.paragraph_2021);

        // Prevent screenshots and screen recording during the exam
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // Shows the starting value, 05:00 on a fresh start, before the first tick arrives a second
        // later.
        updateCountDownText();

        // Tapping the counter cancels the timer and clears mTimerRunning without grading. The
        // display stays at the last shown time, and because mTimerRunning is false the timer is
        // not restarted after recreation.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On a fresh start the timer begins here. After recreation, onRestoreInstanceState
        // restarts it instead from the saved end time, so starting it here as well would run two
        // timers.
        if (savedInstanceState == null) {
            startTimer();
        }

        // Labels are the drag sources and targets are the drop sites; dragListener tells them
        // apart by view id.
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
     * The button label doubles as a state flag. While it is not "التالي", a press grades, relabels
     * the button and stops the timer. Once it reads "التالي" (set here or by the timer's
     * onFinish), the next press opens Ex_2021_Report.
     */
    public void next(View v){

        if(btnnext.getText().toString().equals("التالي")){
            startActivity(new Intent(this, Ex_2021_Report.class));
        }
        else {
            // Grading runs before the relabel, so total_Word and the stored marks are already set
            // by the time the report can be opened.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }

    /**
     * Returns to the exam list. Only a "reg_main" value of exactly "ok" in the "Register"
     * preferences opens LangExams. A missing key reads as "0.0" and, like any other value, opens
     * LangExams_Demo.
     */
    public void toexams(View v){
        SharedPreferences pref2 = getSharedPreferences("Register", MODE_PRIVATE);
        String loginStatus = pref2.getString("reg_main", "0.0");
        if (loginStatus.equals("ok")) {
            startActivity(new Intent(this, LangExams.class));
        } else {
            startActivity(new Intent(this, LangExams_Demo.class));
        }
    }

    /**
     * Reveals the correct answers only after grading or time-out. Before that, it leaves the
     * fields open without showing anything.
     */
    public void verify(View v) {
        // Either test means grading has already run. The label is set to "التالي" right after
        // calculate, and "Time Over" is written by onFinish just before it calls calculate.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            // Compares the exact text. A field left empty or holding a different word gets the
            // answer written in and turns yellow, while a correct field keeps the green it got
            // from grading.
            if (!tar1.getText().toString().equals(Ex_2021_Start.w1_ans)) {
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(Ex_2021_Start.w1_ans);
                yellow1 = true;
            }
            if (!tar2.getText().toString().equals(Ex_2021_Start.w2_ans)) {
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(Ex_2021_Start.w2_ans);
                yellow2 = true;
            }
            if (!tar3.getText().toString().equals(Ex_2021_Start.w3_ans)) {
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(Ex_2021_Start.w3_ans);
                yellow3 = true;
            }
            if (!tar4.getText().toString().equals(Ex_2021_Start.w4_ans)) {
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(Ex_2021_Start.w4_ans);
                yellow4 = true;
            }
            if (!tar5.getText().toString().equals(Ex_2021_Start.w5_ans)) {
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(Ex_2021_Start.w5_ans);
                yellow5 = true;
            }
            // The fields are locked once the answers are revealed.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }
    /**
     * Grades each target by exact string comparison with its expected answer. The two opposite
     * checks per field mean exactly one of green or red is set on each call. Each result is
     * written as 1 or 0 under its own key, and every call overwrites the previous marks.
     */
    public void calculate(){

        // Results go to the "LangExams" preferences file under the keys 2021_Word1 to 2021_Word5.
        SharedPreferences preferences = getSharedPreferences("LangExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        if(tar1.getText().toString().equals(Ex_2021_Start.w1_ans)){
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("2021_Word1", 1);
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so the getInt calls at the end of this method already see these values.
            editor.apply();
            green1 = true;
        }
        if(!tar1.getText().toString().equals(Ex_2021_Start.w1_ans)){
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("2021_Word1", 0);
            editor.apply();
            red1 = true;
        }
        if(tar2.getText().toString().equals(Ex_2021_Start.w2_ans)){
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("2021_Word2", 1);
            editor.apply();
            green2 = true;
        }
        if(!tar2.getText().toString().equals(Ex_2021_Start.w2_ans)){
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("2021_Word2", 0);
            editor.apply();
            red2 = true;
        }
        if(tar3.getText().toString().equals(Ex_2021_Start.w3_ans)){
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("2021_Word3", 1);
            editor.apply();
            green3 = true;
        }
        if(!tar3.getText().toString().equals(Ex_2021_Start.w3_ans)){
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("2021_Word3", 0);
            editor.apply();
            red3 = true;
        }
        if(tar4.getText().toString().equals(Ex_2021_Start.w4_ans)){
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("2021_Word4", 1);
            editor.apply();
            green4 = true;
        }
        if(!tar4.getText().toString().equals(Ex_2021_Start.w4_ans)){
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("2021_Word4", 0);
            editor.apply();
            red4 = true;
        }
        if(tar5.getText().toString().equals(Ex_2021_Start.w5_ans)){
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("2021_Word5", 1);
            editor.apply();
            green5 = true;
        }
        if(!tar5.getText().toString().equals(Ex_2021_Start.w5_ans)){
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("2021_Word5", 0);
            editor.apply();
            red5 = true;
        }

        // Sums the five stored marks. For example, correct answers in blanks 1, 2 and 4 give
        // 1+1+0+1+0 = 3, shown as "3/5 درجة".
        total_Word = preferences.getInt("2021_Word1", 0) + preferences.getInt("2021_Word2", 0) + preferences.getInt("2021_Word3", 0) + preferences.getInt("2021_Word4", 0) + preferences.getInt("2021_Word5", 0);
        marks.setText(Integer.toString(total_Word) + "/5 درجة");
        // Locks all targets after grading so the graded answers can no longer be typed over.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);

    }

    /**
     * Starts a drag with an empty clip, a shadow of the pressed label, and the label itself as
     * local state; the local state is how dragListener learns which word is being moved. Returning
     * true consumes the long press.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            ClipData clipData = ClipData.newPlainText("","");
            View.DragShadowBuilder dragShadowBuilder = new View.DragShadowBuilder(view);
            view.startDrag(clipData,dragShadowBuilder,view,0);
            return true;
        }
    };

    // Copies the dragged word into the target field it is dropped on
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View view, DragEvent dragEvent) {
            int action = dragEvent.getAction();
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(dragEvent.getLocalState() instanceof View)) {
                return false;
            }
            // The local state is the dragged label, while view is the target that receives this
            // event.
            View dragableView = (View) dragEvent.getLocalState();

            switch (action){
                // Entering any target grays the whole main layout as drop feedback; leaving or
                // dropping restores white.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.GRAY);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                // On drop, the dragged label's text replaces whatever the target held, so a target
                // keeps only the last word dropped on it. The same word can be dropped into
                // several targets, since the label stays in place.
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);

                    // Example: dropping txt3 onto tar2 matches the txt3 block and its tar2 check,
                    // writing txt3's text into tar2; every other check fails.
                    if(dragableView.getId() == R.id.txt1){

                        if(view.getId() == R.id.tar1){
                            tar1.setText(txt1.getText());
                        }
                        if(view.getId() == R.id.tar2){
                            tar2.setText(txt1.getText());
                        }
                        if(view.getId() == R.id.tar3){
                            tar3.setText(txt1.getText());
                        }
                        if(view.getId() == R.id.tar4){
                            tar4.setText(txt1.getText());
                        }
                        if(view.getId() == R.id.tar5){
                            tar5.setText(txt1.getText());
                        }

                        // Animates the label to its own current x and y over 700 ms, so it stays
                        // where it was.
                        dragableView.animate().x(dragableView.getX()).y(dragableView.getY()).setDuration(700).start();
                    }

                    if(dragableView.getId() == R.id.txt2){

                        if(view.getId() == R.id.tar1){
                            tar1.setText(txt2.getText());
                        }
                        if(view.getId() == R.id.tar2){
                            tar2.setText(txt2.getText());
                        }
                        if(view.getId() == R.id.tar3){
                            tar3.setText(txt2.getText());
                        }
                        if(view.getId() == R.id.tar4){
                            tar4.setText(txt2.getText());
                        }
                        if(view.getId() == R.id.tar5){
                            tar5.setText(txt2.getText());
                        }

                        dragableView.animate().x(dragableView.getX()).y(dragableView.getY()).setDuration(700).start();
                    }

                    if(dragableView.getId() == R.id.txt3){

                        if(view.getId() == R.id.tar1){
                            tar1.setText(txt3.getText());
                        }
                        if(view.getId() == R.id.tar2){
                            tar2.setText(txt3.getText());
                        }
                        if(view.getId() == R.id.tar3){
                            tar3.setText(txt3.getText());
                        }
                        if(view.getId() == R.id.tar4){
                            tar4.setText(txt3.getText());
                        }
                        if(view.getId() == R.id.tar5){
                            tar5.setText(txt3.getText());
                        }

                        dragableView.animate().x(dragableView.getX()).y(dragableView.getY()).setDuration(700).start();
                    }

                    if(dragableView.getId() == R.id.txt4){

                        if(view.getId() == R.id.tar1){
                            tar1.setText(txt4.getText());
                        }
                        if(view.getId() == R.id.tar2){
                            tar2.setText(txt4.getText());
                        }
                        if(view.getId() == R.id.tar3){
                            tar3.setText(txt4.getText());
                        }
                        if(view.getId() == R.id.tar4){
                            tar4.setText(txt4.getText());
                        }
                        if(view.getId() == R.id.tar5){
                            tar5.setText(txt4.getText());
                        }

                        dragableView.animate().x(dragableView.getX()).y(dragableView.getY()).setDuration(700).start();
                    }

                    if(dragableView.getId() == R.id.txt5){

                        if(view.getId() == R.id.tar1){
                            tar1.setText(txt5.getText());
                        }
                        if(view.getId() == R.id.tar2){
                            tar2.setText(txt5.getText());
                        }
                        if(view.getId() == R.id.tar3){
                            tar3.setText(txt5.getText());
                        }
                        if(view.getId() == R.id.tar4){
                            tar4.setText(txt5.getText());
                        }
                        if(view.getId() == R.id.tar5){
                            tar5.setText(txt5.getText());
                        }

                        dragableView.animate().x(dragableView.getX()).y(dragableView.getY()).setDuration(700).start();
                    }
                    break;
            }
            // Returning true for every event of a label drag, including ACTION_DRAG_STARTED, is
            // what keeps the target receiving the enter, exit and drop events.
            return true;
        }
    };

    ////////////////////////////// Timer /////////////////////////////////////////////
    private void startTimer() {
        // The wall-clock end time is fixed before the countdown starts, so a later restore can
        // compute the true remaining time. The countdown runs from whatever mTimeLeftInMillis
        // holds, either the full time or a restored value.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every 1000 ms; each tick stores the remaining milliseconds and redraws the
        // counter.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // At zero the counter shows "Time Over", the exercise is graded and the button is
                // relabeled. This gives the same graded state a press of next produces, so verify
                // and the report both work afterward.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        // Integer division truncates. For example, 125999 ms is 125 s, which gives 2 minutes and 5
        // seconds, shown as "02:05".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        // %02d pads with a leading zero, so 0 minutes and 5 seconds reads "00:05".
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Enabled state is read straight from the views at save time and stored as the edit flags.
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

        // The end time is saved together with timerRunning, so restore restarts only a timer that
        // was running and subtracts the time that passed.
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        // The button label is saved under the key "التالي" and restored as it was, which keeps the
        // grade-then-report behavior of next across recreation.
        outState.putString("التالي",btnnext.getText().toString());

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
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

        // The color passes run in a fixed order, and a later pass overwrites an earlier one for
        // the same field: yellow without red, then green, then red without yellow, then yellow
        // with red. For example, a blank graded wrong and then revealed has both red and yellow
        // set, so it skips the first three passes and ends yellow. A wrong blank that was never
        // revealed ends red.
        if(yellow1 && !red1){
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if(yellow2 && !red2){
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if(yellow3 && !red3){
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if(yellow4 && !red4){
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if(yellow5 && !red5){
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

        if(red1 && !yellow1){
            tar1.setBackgroundColor(Color.RED);
        }
        if(red2 && !yellow2){
            tar2.setBackgroundColor(Color.RED);
        }
        if(red3 && !yellow3){
            tar3.setBackgroundColor(Color.RED);
        }
        if(red4 && !yellow4){
            tar4.setBackgroundColor(Color.RED);
        }
        if(red5 && !yellow5){
            tar5.setBackgroundColor(Color.RED);
        }

        if(red1 && yellow1){
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if(red2 && yellow2){
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if(red3 && yellow3){
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if(red4 && yellow4){
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if(red5 && yellow5){
            tar5.setBackgroundColor(Color.YELLOW);
        }


        updateCountDownText();

        // Only a timer that was running is restarted, with the saved end time minus now as the
        // remaining time. With 120000 ms left at save and 5 seconds spent recreating, it resumes
        // at 115000 ms. If the difference is zero or below, CountDownTimer.start calls onFinish
        // straight away and the exercise is graded.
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

        // Restore only disables fields. A target that was still editable at save time is left as
        // the freshly built layout creates it.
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
        // Cancels the timer so it stops ticking and cannot call calculate on this destroyed
        // instance; after a recreation, the new instance starts its own timer.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
