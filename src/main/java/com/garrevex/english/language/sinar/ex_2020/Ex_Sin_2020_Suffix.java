/*
 * Runs a timed five-item drag-and-drop exercise: five word labels, filled from static fields of
 * Ex_Sin_2020_Start, are long-pressed and dropped onto five edit fields, each shown beside a fixed
 * stem word and a sentence. A five-minute CountDownTimer counts down, and when it finishes it
 * calls calculate() itself. calculate() compares each field with the matching answer field of
 * Ex_Sin_2020_Start, colours it green or red, stores 1 or 0 per item in the "LangExams"
 * preferences, sums them into total_Suffix and locks the fields. After that, verify() can write
 * the expected answers in yellow, and next() either scores or moves on depending on the button's
 * current label. Colour flags, enabled states, timer state and labels go into the instance-state
 * bundle and are reapplied on restore.
 */
package com.garrevex.english.language.sinar.ex_2020;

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
import com.garrevex.english.language.Mock2020;
import com.garrevex.english.language.Mock2020_Demo;

import java.util.Locale;

public class Ex_Sin_2020_Suffix extends AppCompatActivity {

    /**
     * 300000 ms is five minutes, which updateCountDownText shows as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    /**
     * Remaining time. It is updated on every tick, saved in the bundle, and used by startTimer as
     * the length of the next timer.
     */
    private long mTimeLeftInMillis =   START_TIME_IN_MILLIS;


    /**
     * Wall-clock time at which the timer should end. It is saved so that a restore can work out
     * the remaining time from the clock rather than from the last tick.
     */
    private long mEndTime;

    /**
     * The edit flags are written only in onSaveInstanceState, from the fields' enabled state, and
     * read back in onRestoreInstanceState.
     */
    private boolean edit1 ;
    private boolean edit2 ;
    private boolean edit3 ;
    private boolean edit4 ;
    private boolean edit5 ;
    /**
     * The yellow flags are set by verify for each answer it reveals. The red and green flags are
     * set by calculate for wrong and right items. An item that was wrong when scored and is later
     * revealed carries both red and yellow.
     */
    private boolean yellow1 ;
    private boolean yellow2 ;
    private boolean yellow3 ;
    private boolean yellow4 ;
    private boolean yellow5 = false;
    private boolean red1 ;
    private boolean red2 ;
    private boolean red3 ;
    private boolean red4 ;
    private boolean red5 = false;
    private boolean green1 ;
    private boolean green2 ;
    private boolean green3 ;
    private boolean green4 ;
    private boolean green5= false;
    /**
     * Set true by startTimer. It is cleared by a tap on the counter, by next() and by onFinish,
     * and it decides whether a restore restarts the timer.
     */
    private boolean mTimerRunning;



    /**
     * Static, so other classes can read it after calculate has run. It holds a value from 0 to 5.
     */
    public static int total_Suffix ;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
private TextView marks;
    private Button btnnext;
    private Button btnexams;
    /**
     * Root layout whose background turns gray while a drag hovers over a target.
     */
    View main;



    /**
     * Draggable labels holding the candidate words; only their text is copied on a drop.
     */
    TextView txt1;
    TextView txt2;
    TextView txt3;
    TextView txt4;
    TextView txt5;

    TextView ques;
    /**
     * Stem words shown beside each field. Some of them are replaced during certain drops and
     * during the reveal.
     */
    TextView pref1;
    TextView pref2;
    TextView pref3;
    TextView pref4;
    TextView pref5;

    /**
     * Drop targets; their text is what calculate and verify compare with the answers.
     */
    EditText tar1;
    EditText tar2;
    EditText tar3;
    EditText tar4;
    EditText tar5;

    View header;


    /**
     * Wires the views, fills the labels and sentences from Ex_Sin_2020_Start's static fields, and
     * sets fixed stems. The timer starts here only on a fresh start. On recreation,
     * onRestoreInstanceState restarts it from the saved end time, so starting it here as well
     * would leave two timers ticking.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.suffix_last);

        txt1 = findViewById(R.id.txt1);
        txt2 =  findViewById(R.id.txt2);
        txt3 =  findViewById(R.id.txt3);
        txt4 =  findViewById(R.id.txt4);
        txt5 =  findViewById(R.id.txt5);

        tar1 = findViewById(R.id.tar1);
        tar2 = findViewById(R.id.tar2);
        tar3 = findViewById(R.id.tar3);
        tar4 = findViewById(R.id.tar4);
        tar5 = findViewById(R.id.tar5);

        ques = findViewById(R.id.ques);
        ques.setText(R.string.suffix_question);
        TextView sentence1 = findViewById(R.id.txt1_1);
        TextView sentence2 = findViewById(R.id.txt2_1);
        TextView sentence3 = findViewById(R.id.txt3_1);
        TextView sentence4 = findViewById(R.id.txt4_1);
        TextView sentence5 = findViewById(R.id.txt5_1);

        main = findViewById(R.id.mainlayout);

        mTextViewCountDown = findViewById(R.id.txtcounter);
       marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        Button byes = findViewById(R.id.exe);
        Button verify = findViewById(R.id.verify);

        // These static fields of Ex_Sin_2020_Start must already hold the exercise content when
        // this activity opens.
        txt1.setText(Ex_Sin_2020_Start.suffix_1);
        txt2.setText(Ex_Sin_2020_Start.suffix_2);
        txt3.setText(Ex_Sin_2020_Start.suffix_3);
        txt4.setText(Ex_Sin_2020_Start.suffix_4);
        txt5.setText(Ex_Sin_2020_Start.suffix_5);

        sentence1.setText(Ex_Sin_2020_Start.Suffix_sen_1);
        sentence2.setText(Ex_Sin_2020_Start.Suffix_sen_2);
        sentence3.setText(Ex_Sin_2020_Start.Suffix_sen_3);
        sentence4.setText(Ex_Sin_2020_Start.Suffix_sen_4);
        sentence5.setText(Ex_Sin_2020_Start.Suffix_sen_5);

        // FLAG_SECURE keeps the window content out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        pref1 = findViewById(R.id.pref1);
        pref2 = findViewById(R.id.pref2);
        pref3 = findViewById(R.id.pref3);
        pref4 = findViewById(R.id.pref4);
        pref5 = findViewById(R.id.pref5);

        // The stems are hard-coded here, unlike the labels and sentences.
        pref1.setText("entertain");
        pref2.setText("tradition");
        pref3.setText("lonely");
        pref4.setText("pollute");
        pref5.setText("law");

        // Shows the full time at once instead of waiting for the first tick.
        updateCountDownText();
        // Tapping the counter stops the timer without scoring. Because mTimerRunning is cleared, a
        // later recreation does not restart it, and the counter keeps the last time shown.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        if (savedInstanceState == null) {
            startTimer();
            }
        // All five targets share one drag listener, which identifies the dropped label through the
        // drag's local state.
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
     * The button's label acts as the state here. The first press scores through calculate,
     * relabels the button and stops the timer. A press while the button already carries that label
     * opens Ex_Sin_2020_Word. If the timer has already finished, onFinish has set the label, so
     * the first press navigates straight away.
     */
    public void next(View v){
        if(btnnext.getText().toString().equals("التالي")){
            startActivity(new Intent(this,Ex_Sin_2020_Word.class));
        }
        else {
            calculate();
            // verify and the next press both test for this exact text to know that scoring is
            // done.
            btnnext.setText("التالي");
            // Cancelling keeps onFinish from calling calculate a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;
            }

    }

    /**
     * Reads "reg_main" from the "Register" preferences. Only the exact value "ok" opens Mock2020;
     * any other value, including the default "0.0", opens Mock2020_Demo.
     */
    public void toexams(View v) {
        SharedPreferences sharedPreferences = getSharedPreferences("Register", Context.MODE_PRIVATE);
        String string = sharedPreferences.getString("reg_main", "0.0");

        if (string.equals("ok")) {
            startActivity(new Intent(this, Mock2020.class));
        } else {
            startActivity(new Intent(this, Mock2020_Demo.class));
        }
    }
    /**
     * Each field that still differs from its answer is overwritten with the answer and painted
     * yellow. Fields that match keep the green that calculate gave them.
     */
    public void verify(View v) {

        // Answers are revealed only after scoring, either from next() or when the timer has run
        // out. Otherwise this method does nothing.
        if(btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {

            if (!tar1.getText().toString().equals(Ex_Sin_2020_Start.s1_ans)) {
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(Ex_Sin_2020_Start.s1_ans);

                // Saved in the bundle so the yellow survives recreation.
                yellow1 = true;

            }
            if (!tar2.getText().toString().equals(Ex_Sin_2020_Start.s2_ans)) {
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(Ex_Sin_2020_Start.s2_ans);
                yellow2 = true;
            }
            if (!tar3.getText().toString().equals(Ex_Sin_2020_Start.s3_ans)) {
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(Ex_Sin_2020_Start.s3_ans);
                yellow3 = true;
            }
            if (!tar4.getText().toString().equals(Ex_Sin_2020_Start.s4_ans)) {
                tar4.setBackgroundColor(Color.YELLOW);
                // Revealing item 4 also replaces its stem, which the other items do not do.
                pref4.setText("marri");
                tar4.setText(Ex_Sin_2020_Start.s4_ans);
                yellow4 = true;
            }
            if (!tar5.getText().toString().equals(Ex_Sin_2020_Start.s5_ans)) {
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(Ex_Sin_2020_Start.s5_ans);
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
     * For each item, exactly one of the two complementary checks matches, so every key ends as 1
     * or 0 and every field gets one colour. Matching uses exact String.equals, so a difference in
     * case or spacing counts as wrong. All five keys are overwritten before they are summed, so
     * older values in "LangExams" do not leak into the total.
     */
    public void calculate(){
        SharedPreferences prefs = getSharedPreferences("LangExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        if (tar1.getText().toString().equals(Ex_Sin_2020_Start.s1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            // apply() updates the in-memory preferences at once and writes to disk later. That is
            // why the getInt calls below already see the new values.
            editor.putInt("Sin_2020_Suffix1", 1);
            editor.apply();
            green1 = true;
        }
        if (!tar1.getText().toString().equals(Ex_Sin_2020_Start.s1_ans)) {
            tar1.setBackgroundColor(Color.RED);

            editor.putInt("Sin_2020_Suffix1", 0);

            editor.apply();
            red1 = true;
        }
        if (tar2.getText().toString().equals(Ex_Sin_2020_Start.s2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("Sin_2020_Suffix2", 1);
            editor.apply();
            green2 = true;
        }
        if (!tar2.getText().toString().equals(Ex_Sin_2020_Start.s2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("Sin_2020_Suffix2", 0);

            editor.apply();
            red2 = true;
        }
        if (tar3.getText().toString().equals(Ex_Sin_2020_Start.s3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("Sin_2020_Suffix3", 1);
            editor.apply();
            green3 = true;
        }
        if (!tar3.getText().toString().equals(Ex_Sin_2020_Start.s3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("Sin_2020_Suffix3", 0);

            editor.apply();
            red3 = true;
        }
        if (tar4.getText().toString().equals(Ex_Sin_2020_Start.s4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);

            editor.putInt("Sin_2020_Suffix4", 1);
            editor.apply();
            green4 = true;
        }
        if (!tar4.getText().toString().equals(Ex_Sin_2020_Start.s4_ans)) {
            tar4.setBackgroundColor(Color.RED);

            editor.putInt("Sin_2020_Suffix4", 0);

            editor.apply();
            red4 = true;
        }
        if (tar5.getText().toString().equals(Ex_Sin_2020_Start.s5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);

            editor.putInt("Sin_2020_Suffix5", 1);
            editor.apply();
            green5 = true;
        }
        if (!tar5.getText().toString().equals(Ex_Sin_2020_Start.s5_ans)) {
            tar5.setBackgroundColor(Color.RED);

            editor.putInt("Sin_2020_Suffix5", 0);

            editor.apply();
            red5 = true;
        }
        // Example: if items 1, 3 and 4 match, the keys read 1, 0, 1, 1, 0 and the sum is 3.
        total_Suffix = prefs.getInt("Sin_2020_Suffix1",0) + prefs.getInt("Sin_2020_Suffix2",0) +
                prefs.getInt("Sin_2020_Suffix3",0) + prefs.getInt("Sin_2020_Suffix4",0)+ prefs.getInt("Sin_2020_Suffix5",0);
        // The marks text is saved in the bundle as a plain string, so it survives recreation
        // without recalculating.
        marks.setText(Integer.toString(total_Suffix) + "/5 درجة");
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
        }

    /**
     * mEndTime is recorded before the timer starts so that onSaveInstanceState always has the
     * deadline of the running timer. Ticks arrive about once a second.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeps the remaining time current for updateCountDownText and for saving.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning = false;

                mTextViewCountDown.setText("Time Over");

                calculate();

                btnnext.setText("التالي");
            }
        }.start();


    }



    /**
     * Integer division drops fractions. For example, 185000 ms gives 185 s, which is 3 minutes and
     * 5 seconds, shown as "03:05". 59999 ms shows "00:59".
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }



    /**
     * The ClipData is empty because the drop handler reads only the local state. Passing the
     * pressed label as local state is what lets the drop handler tell the labels apart. Returning
     * true consumes the long press.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {

            ClipData dragData = ClipData.newPlainText("", "");
            View.DragShadowBuilder myShadow = new View.DragShadowBuilder(view);

            view.startDrag(dragData, myShadow, view, 0);

            return true;
        }
    };

    /**
     * Entering and leaving a target tints the whole main layout rather than the target. On a drop,
     * the label's text is copied into the target that received it, and the label stays where it
     * was. Labels can therefore be used more than once, and a later drop overwrites a target's
     * text.
     */
    View.OnDragListener dragListener =  new View.OnDragListener() {
        @Override
        public boolean onDrag(View view, DragEvent dragEvent) {

            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(dragEvent.getLocalState() instanceof View)) {
                return false;
            }
            View draggedView = (View) dragEvent.getLocalState();

            int action = dragEvent.getAction();

            switch (action) {

                case DragEvent.ACTION_DRAG_ENTERED:
                   main.setBackgroundColor(Color.GRAY);
                    break;

                case DragEvent.ACTION_DRAG_EXITED:
                   main.setBackgroundColor(Color.WHITE);
                    break;

                // Leaving a target by dropping on it does not raise ACTION_DRAG_EXITED, so the
                // background is reset here as well.
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);

                    // The five label checks are independent ifs, but a view has only one id, so at
                    // most one of them matches.
                    if (draggedView.getId() == R.id.txt1) {

                        if (view.getId() == R.id.tar1) {

                            tar1.setText(txt1.getText());
                        }
                        if (view.getId() == R.id.tar2) {

                            tar2.setText(txt1.getText());
                        }
                        if (view.getId() == R.id.tar3) {

                            tar3.setText(txt1.getText());
                            // This one pairing, txt1 on tar3, also changes stem 3. The stem is not
                            // changed back if another label later replaces the text.
                            pref3.setText("loneli");
                        }
                        if (view.getId() == R.id.tar4) {

                            tar4.setText(txt1.getText());
                        }
                        if (view.getId() == R.id.tar5) {

                            tar5.setText(txt1.getText());
                        }

                        // Animates the label to its own current x and y over 700 ms, so it does
                        // not visibly move.
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();

                    }
                    if (draggedView.getId() == R.id.txt2) {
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

                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();

                    }
                    if (draggedView.getId() == R.id.txt3) {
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

                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();

                    }
                    if (draggedView.getId() == R.id.txt4) {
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

                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();

                    }
                    if (draggedView.getId() == R.id.txt5) {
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
                            // As with stem 3, only txt5 dropped on tar5 changes stem 5, and
                            // nothing resets it.
                            pref5.setText("lawy");
                        }

                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();

                    }

                    break;

                default:
                    break;
            }

            // Returning true for every event of a label drag, including ACTION_DRAG_STARTED, keeps
            // this target receiving the later drag events for the same drag.
            return true;
        }
    };

    /**
     * The fields' enabled states are copied into the edit flags just before saving. The button
     * label is saved under a key equal to the label that next() sets.
     */
    protected void onSaveInstanceState(Bundle outState){
        super.onSaveInstanceState(outState);
        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();
        outState.putLong("millisLeft",mTimeLeftInMillis);
        outState.putBoolean("timerRunning",mTimerRunning);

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
        // The end time is saved so a restore can recompute the remaining time from the clock.
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());
    }

    /**
     * This runs after onCreate on recreation. It restores the labels, colour flags and timer
     * state, then repaints the fields in passes whose order matters. The net result is green for
     * green items, red for items that are only red, and yellow for any yellow item.
     */
    protected void onRestoreInstanceState(Bundle savedInstanceState){
        super.onRestoreInstanceState(savedInstanceState);

        marks.setText(savedInstanceState.getString("mark"));

        btnnext.setText(savedInstanceState.getString("التالي"));
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        yellow1 =savedInstanceState.getBoolean("yellow1");
        yellow2 =savedInstanceState.getBoolean("yellow2");
        yellow3 =savedInstanceState.getBoolean("yellow3");
        yellow4 =savedInstanceState.getBoolean("yellow4");
        yellow5 =savedInstanceState.getBoolean("yellow5");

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

        // Pass one paints items that are yellow and not red.
        if(yellow1){
            if(!red1){
                tar1.setBackgroundColor(Color.YELLOW);
            }
        }
        if(yellow2){
            if(!red2) {
                tar2.setBackgroundColor(Color.YELLOW);
            }
        }
        if(yellow3){
            if(!red3) {
                tar3.setBackgroundColor(Color.YELLOW);
            }
        }
        if(yellow4){
            if(!red4) {
                tar4.setBackgroundColor(Color.YELLOW);
            }
        }
        if(yellow5){
            if(!red5) {
                tar5.setBackgroundColor(Color.YELLOW);
            }
        }
        // Pass two paints green items.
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
        // Pass three paints red items that were never revealed.
        if(red1){
            if(!yellow1) {
                tar1.setBackgroundColor(Color.RED);
            }
        }
        if(red2){
            if(!yellow2) {
                tar2.setBackgroundColor(Color.RED);
            }
        }
        if(red3){
            if(!yellow3) {
                tar3.setBackgroundColor(Color.RED);
            }
        }
        if(red4){
            if(!yellow4) {
                tar4.setBackgroundColor(Color.RED);
            }
        }
        if(red5){
            if(!yellow5) {
                tar5.setBackgroundColor(Color.RED);
            }
        }


        // Pass four settles items that are both red and yellow as yellow. For example, with red4
        // and yellow4 true, passes one and three skip item 4 and this pass paints it yellow.
        if(red1){
            if(yellow1) {
                tar1.setBackgroundColor(Color.YELLOW);
            }
        }
        if(red2){
            if(yellow2) {
                tar2.setBackgroundColor(Color.YELLOW);
            }
        }
        if(red3){
            if(yellow3) {
                tar3.setBackgroundColor(Color.YELLOW);
            }
        }
        if(red4){
            if(yellow4) {
                tar4.setBackgroundColor(Color.YELLOW);
            }
        }
        if(red5){
            if(yellow5) {
                tar5.setBackgroundColor(Color.YELLOW);
            }
        }


        // Shows the saved remaining time before any recalculation.
        updateCountDownText();

        // The remaining time comes from the saved deadline, not the last tick. For example, if the
        // deadline was 40000 ms away at save and the restore happens 2000 ms later, 38000 ms
        // remain. If the deadline has already passed, the value is zero or negative, and
        // CountDownTimer then finishes at once and runs onFinish.
        if(mTimerRunning){
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        // These flags only ever disable a field. A true flag leaves the field as onCreate created
        // it.
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2= savedInstanceState.getBoolean("edit2");
        edit3= savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");


        if(!edit1){

            tar1.setEnabled(false);
        }
        if(!edit2){

            tar2.setEnabled(false);
        }
        if(!edit3){

            tar3.setEnabled(false);
        }

        if(!edit4){

            tar4.setEnabled(false);
        }
        if(!edit5){

            tar5.setEnabled(false);
        }


    }

    /**
     * Cancels the timer so no tick or finish callback runs after destruction. A recreated activity
     * starts its own timer from the saved deadline.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
