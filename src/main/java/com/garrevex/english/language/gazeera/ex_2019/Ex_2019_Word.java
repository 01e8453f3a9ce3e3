/*
 * Runs a timed five-blank word exercise. Five labels, filled from Ex_2019_Start's word fields, are
 * long-pressed and dragged onto five text fields while a five-minute countdown runs. The answers
 * are graded against Ex_2019_Start's answer fields when the next button is first pressed or when
 * the countdown ends. Grading colours each field green or red, writes a 1 or 0 per field to the
 * GazeeraExams preferences, totals them into the static total_Word and locks the fields. The next
 * button's label doubles as the state flag: once it reads التالي, a press opens the report screen
 * and verify may reveal the correct answers. Colours, lock state, the mark text, the label and the
 * timer's end time are carried through Bundle state, so a recreated activity looks the same.
 */
package com.garrevex.english.language.gazeera.ex_2019;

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
import com.garrevex.english.language.gazeera.GazeeraExams_Demo;

import java.util.Locale;

public class Ex_2019_Word extends AppCompatActivity {
    TextView ques;
    /**
     * Sum of the five per-field scores that calculate() reads back from preferences, from 0 to 5.
     * It is static, so it belongs to the class rather than one activity instance and holds the
     * last graded total.
     */
    public  static int total_Word;
    TextView txt1;
    TextView txt2;
    TextView txt3;
    TextView txt4;
    TextView txt5;
    /**
     * Answer fields filled by dropping a label on them. They are graded, revealed and locked as a
     * group.
     */
    EditText tar1;
    EditText tar2;
    EditText tar3;
    EditText tar4;
    EditText tar5;
    TextView txt1_1;
    /**
     * Its label is also read as state by next() and verify(), and it is saved and restored with
     * the instance state.
     */
    private Button btnnext;
    View main;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    View header;

    /**
     * Set by verify() for each field whose entry was replaced by the correct answer.
     * onRestoreInstanceState uses it to repaint that field yellow.
     */
    private boolean yellow1 = false;
    private boolean yellow2 = false;
    private boolean yellow3 = false;
    private boolean yellow4 = false;
    private boolean yellow5 = false;

    /**
     * Set by calculate() when the field matched its answer at grading time, so a recreated
     * activity can repaint it green.
     */
    private boolean green1 = false;
    private boolean green2 = false;
    private boolean green3 = false;
    private boolean green4 = false;
    private boolean green5 = false;

    /**
     * Set by calculate() when the field did not match. On restore, a red flag shows red unless the
     * yellow flag for the same field is also set.
     */
    private boolean red1 = false;
    private boolean red2 = false;
    private boolean red3 = false;
    private boolean red4 = false;
    private boolean red5 = false;
    /**
     * Enabled state of each field, captured in onSaveInstanceState and used on restore to lock
     * fields again after grading or a reveal.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    private boolean edit5;
    private TextView marks;




    /**
     * Five minutes in milliseconds. mTimeLeftInMillis starts here and is lowered on every tick.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown should end. It is saved so the remaining time can be
     * recomputed after recreation instead of being taken from the last tick.
     */
    private long mEndTime;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.word_last);

        txt1 = (TextView) findViewById(R.id.txt1);
        txt2 = (TextView) findViewById(R.id.txt2);
        txt3 = (TextView) findViewById(R.id.txt3);
        txt4 = findViewById(R.id.txt4);
        txt5 = findViewById(R.id.txt5);

        tar1 = findViewById(R.id.tar1);
        tar2 = findViewById(R.id.tar2);
        tar3 = findViewById(R.id.tar3);
        tar4 = findViewById(R.id.tar4);
        tar5 = findViewById(R.id.tar5);

        ques = findViewById(R.id.ques);
        ques.setText(R.string.word_ques);

        txt1_1 = findViewById(R.id.txt1_1);

        btnnext = findViewById(R.id.next);
        Button btnexe = findViewById(R.id.exe);
        Button btnVerify = findViewById(R.id.verify);


        main = findViewById(R.id.mainlayout);

        mTextViewCountDown = findViewById(R.id.txtcounter);


        marks = findViewById(R.id.marks);


        // The draggable labels show the word bank kept in Ex_2019_Start's static fields, and the
        // targets are graded against that class's answer fields.
        txt1.setText(Ex_2019_Start.word_1);
        txt2.setText(Ex_2019_Start.word_2);
        txt3.setText(Ex_2019_Start.word_3);
        txt4.setText(Ex_2019_Start.word_4);
        txt5.setText(Ex_2019_Start.word_5);

        txt1_1.setText(R.string.Gaz_paragraph_2019);

        // FLAG_SECURE keeps the window out of screenshots and non-secure displays while the
        // exercise is on screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // The text showing the counter
        updateCountDownText();

        //Stop the counter when you click on it
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the timer is not started here. onRestoreInstanceState restarts it from the
        // saved end time only if it was running, so a stopped or finished countdown stays stopped.
        if (savedInstanceState == null){
            startTimer();
        }

        // Long-pressing any label starts a drag that carries the label as local state, and the
        // five target fields accept the drop.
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
     * Bound to the next button, whose label is the state. Before grading, a press grades, relabels
     * the button and stops the countdown. Once the label reads التالي, whether set here or by
     * onFinish(), a press opens the report screen instead.
     */
    public void next(View v){
        if (btnnext.getText().toString().equals("التالي")){
            Intent i = new Intent(Ex_2019_Word.this, Ex_2019_Report.class);
            startActivity(i);
        }else {


            // Grading happens before the relabel, so the marks and colours are in place by the
            // time a second press can leave the screen.
            calculate();

            btnnext.setText("التالي");
            // Cancelling stops onFinish() from later grading again and replacing the counter text
            // with Time Over.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }


    /**
     * Opens the full exam list only when the Register preferences hold "ok" under reg_main. Any
     * other value, including the "0.0" default for a missing key, leads to the demo list.
     */
    public void toexams(View v){
        SharedPreferences prefs = getSharedPreferences("Register", Context.MODE_PRIVATE);
        String accept = prefs.getString("reg_main","0.0");
        if (accept.equals("ok")){
            Intent i = new Intent(Ex_2019_Word.this, GazeeraExams.class);
            startActivity(i);
        }else {
            Intent i = new Intent(Ex_2019_Word.this, GazeeraExams_Demo.class);
            startActivity(i);
        }
    }

    public void verify(View v){

        // Answers are revealed only once marking has happened (the button carries the label that
        // next() and onFinish() set) or the counter reads "Time Over". Otherwise this does
        // nothing. Each field whose text differs from its answer turns yellow and gets the
        // correct answer, and its yellow flag is set so the colour survives recreation.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")  ){
            if (!tar1.getText().toString().equals(Ex_2019_Start.w1_ans)){
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(Ex_2019_Start.w1_ans);
                yellow1 = true;
            }

            if (!tar2.getText().toString().equals(Ex_2019_Start.w2_ans)){
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(Ex_2019_Start.w2_ans);
                yellow2 = true;
            }
            if (!tar3.getText().toString().equals(Ex_2019_Start.w3_ans)){
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(Ex_2019_Start.w3_ans);
                yellow3 = true;
            }
            if (!tar4.getText().toString().equals(Ex_2019_Start.w4_ans)){
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(Ex_2019_Start.w4_ans);
                yellow4 = true;
            }
            if (!tar5.getText().toString().equals(Ex_2019_Start.w5_ans)){
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(Ex_2019_Start.w5_ans);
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

    /**
     * Grades all five fields by exact, case-sensitive string comparison with the stored answers.
     * Each field passes exactly one of its two checks, so it ends either green with score 1 or red
     * with score 0, and the matching colour flag is set for restore. The scores are then read back
     * from the same preferences, summed into total_Word and shown, and all fields are locked.
     */
    public void calculate(){
        SharedPreferences sp = getSharedPreferences("GazeeraExams",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();


        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // which is why the getInt calls below already see these scores.
        if (tar1.getText().toString().equals(Ex_2019_Start.w1_ans)){
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("2019_Word1", 1);
            editor.apply();
            green1 = true;
        }

        if (!tar1.getText().toString().equals(Ex_2019_Start.w1_ans)){
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("2019_Word1", 0);
            editor.apply();
            red1 = true;
        }

        if (tar2.getText().toString().equals(Ex_2019_Start.w2_ans)){
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("2019_Word2", 1);
            editor.apply();
            green2 = true;
        }

        if (!tar2.getText().toString().equals(Ex_2019_Start.w2_ans)){
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("2019_Word2", 0);
            editor.apply();
            red2 = true;
        }

        if (tar3.getText().toString().equals(Ex_2019_Start.w3_ans)){
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("2019_Word3", 1);
            editor.apply();
            green3 = true;
        }

        if (!tar3.getText().toString().equals(Ex_2019_Start.w3_ans)){
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("2019_Word3", 0);
            editor.apply();
            red3 = true;
        }

        if (tar4.getText().toString().equals(Ex_2019_Start.w4_ans)){
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("2019_Word4", 1);
            editor.apply();
            green4 = true;
        }

        if (!tar4.getText().toString().equals(Ex_2019_Start.w4_ans)){
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("2019_Word4", 0);
            editor.apply();
            red4 = true;
        }

        if (tar5.getText().toString().equals(Ex_2019_Start.w5_ans)){
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("2019_Word5", 1);
            editor.apply();
            green5 = true;
        }

        if (!tar5.getText().toString().equals(Ex_2019_Start.w5_ans)){
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("2019_Word5", 0);
            editor.apply();
            red5 = true;
        }

        // Read back with a default of 0, so a missing key would count as wrong, though each key
        // has just been written above.
        int sum1 = sp.getInt("2019_Word1", 0);
        int sum2 = sp.getInt("2019_Word2", 0);
        int sum3 = sp.getInt("2019_Word3", 0);
        int sum4 = sp.getInt("2019_Word4", 0);
        int sum5 = sp.getInt("2019_Word5", 0);

        // Example: fields 1, 3 and 4 correct give 1+0+1+1+0 = 3, shown as "3/5 marks".
        total_Word = sum1 + sum2 + sum3 + sum4 + sum5;

        marks.setText(Integer.toString(total_Word) + "/5 marks");


        // Locking stops further typing after grading. onSaveInstanceState records this enabled
        // state, so the lock survives recreation.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }

    /**
     * Starts a countdown for whatever mTimeLeftInMillis holds. It first records the matching
     * wall-clock end time so onRestoreInstanceState can work out the time left after recreation.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Ticks every 1000 ms. Each tick stores the remaining time, so both the display and saved
        // state use the latest value.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();

            }
            @Override
            public void onFinish() {

                // On expiry the counter shows Time Over, which verify() also accepts. Grading then
                // runs and the button is relabelled, so the next press opens the report.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");

                calculate();


                btnnext.setText("التالي");
            }
        }.start();


    }

    /**
     * Formats the remaining time as two-digit minutes and seconds. Example: 300000 ms is 300 s,
     * giving 05:00, and 61500 ms truncates to 61 s, giving 01:01.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Starts a drag from the long-pressed label with an empty clip. The label itself is passed as
     * local state, which is how the drop handler tells which word was dragged. Returning true
     * consumes the long press.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {

            ClipData clipData = ClipData.newPlainText("", "");
            View.DragShadowBuilder dragShadowBuilder = new View.DragShadowBuilder(v);

            v.startDrag(clipData, dragShadowBuilder, v, 0);

            return true;
        }
    };
    /**
     * Shared by all five target fields. v is the field receiving the event, and view is the label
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
            View view = (View) event.getLocalState();
            // While a label is dragged over a target, the whole layout turns grey. It goes back to
            // white when the drag leaves or is dropped.
            switch (event.getAction()){
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.GRAY);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                // On drop, the dragged label's text replaces the target field's text. Example:
                // dropping txt3 on tar1 sets tar1 to txt3's word. Each label block checks all five
                // targets, but only the one matching v's id applies.
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    if (view.getId() == R.id.txt1) {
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
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }

                    if (view.getId() == R.id.txt2) {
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
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }

                    if (view.getId() == R.id.txt3) {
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
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }

                    if (view.getId() == R.id.txt4) {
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
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }

                    if (view.getId() == R.id.txt5){
                        if (v.getId()==R.id.tar1){
                            tar1.setText(txt5.getText());
                        }
                        if (v.getId()==R.id.tar2){
                            tar2.setText(txt5.getText());
                        }
                        if (v.getId()==R.id.tar3){
                            tar3.setText(txt5.getText());
                        }
                        if (v.getId()==R.id.tar4){
                            tar4.setText(txt5.getText());
                        }

                        if (v.getId() == R.id.tar5){
                            tar5.setText(txt5.getText());
                        }
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();

                    }
                    break;
            }
            // Returning true for every event of a label drag, including ACTION_DRAG_STARTED, keeps
            // each target receiving the later events of the drag, ACTION_DROP among them.
            return true;
        }
    };

    /**
     * Saves the timer, colour flags, lock state, mark text and button label. The enabled flags are
     * read from the fields at this moment rather than tracked as the fields change.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();




        // Both the last ticked time and the running flag are saved. The time is used for display
        // on restore, while a running timer recomputes its remaining time from the end time saved
        // below.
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

        String markString = marks.getText().toString();
        outState.putString("mark", markString);

        // The button label is stored under a key equal to the label text, and restore reads the
        // same key. Because the label is the grading state, restoring it keeps next() from grading
        // a second time.
        String buttonString = btnnext.getText().toString();
        outState.putString("التالي" , buttonString);

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        String markString = savedInstanceState.getString("mark");
        marks.setText(markString);


        String buttonString = savedInstanceState.getString("التالي");
        btnnext.setText(buttonString);



        // Restored before updateCountDownText below, so the counter shows the saved time even when
        // the timer is not restarted, for example after it was tapped to stop.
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

        // The colour passes run in this order, so later ones win: yellow alone, then green, then
        // red alone, then red with yellow.
        if (yellow1 && !red1){
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if (yellow2 && !red2){
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if (yellow3 && !red3){
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if (yellow4 && !red4){
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if (yellow5 && !red5){
            tar5.setBackgroundColor(Color.YELLOW);
        }

        if (green1){
            tar1.setBackgroundColor(Color.GREEN);
        }
        if (green2){
            tar2.setBackgroundColor(Color.GREEN);
        }
        if (green3){
            tar3.setBackgroundColor(Color.GREEN);
        }
        if (green4){
            tar4.setBackgroundColor(Color.GREEN);
        }
        if (green5){
            tar5.setBackgroundColor(Color.GREEN);
        }

        if (red1 && !yellow1){
            tar1.setBackgroundColor(Color.RED);
        }
        if (red2 && !yellow2){
            tar2.setBackgroundColor(Color.RED);
        }
        if (red3 && !yellow3){
            tar3.setBackgroundColor(Color.RED);
        }
        if (red4 && !yellow4){
            tar4.setBackgroundColor(Color.RED);
        }

        if (red5 && !yellow5){
            tar5.setBackgroundColor(Color.RED);
        }

        // Fields with both red and yellow flags are skipped by the first yellow pass and by the
        // red pass. This pass paints them yellow, the colour verify() left them, after any green
        // from the green pass.
        if (red1 && yellow1){
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if (red2 && yellow2){
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if (red3 && yellow3){
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if (red4 && yellow4){
            tar4.setBackgroundColor(Color.YELLOW);
        }

        if (red5 && yellow5){
            tar5.setBackgroundColor(Color.YELLOW);
        }






        updateCountDownText();
        // Only a countdown that was running at save time is restarted. Its remaining time comes
        // from the saved end time, so time spent during recreation is counted: if 90000 ms were
        // left at save and restore runs 4000 ms later, the timer restarts with about 86000 ms.
        if (mTimerRunning){
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }


        // A field that was locked when state was saved is locked again. Fields that were enabled
        // are left as the new layout creates them.
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");

        if (!edit1){
            tar1.setEnabled(false);
        }
        if (!edit2){
            tar2.setEnabled(false);
        }
        if (!edit3){
            tar3.setEnabled(false);
        }
        if (!edit4){
            tar4.setEnabled(false);
        }
        if (!edit5){
            tar5.setEnabled(false);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling the countdown stops later ticks and onFinish() from updating views and
        // writing grades for an activity that is being destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
