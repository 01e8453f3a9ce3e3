/*
 * Runs a timed matching exercise: five English words and five lettered entries, (a) to (e), are
 * shown, and the learner long-presses one of five draggable labels and drops it on one of five
 * answer fields. A five-minute countdown starts on a fresh launch. Grading happens either when the
 * learner presses the next button or when the countdown ends, and both paths go through
 * calculate(). calculate() colours each field, stores a 1 or 0 per item in shared preferences and
 * shows the summed mark. The same button then opens the next exercise, and verify() can reveal the
 * correct letters only once grading has happened. Per-field colour flags, enabled states, the
 * mark, the button label and the timer's end time go into the instance state so a recreated screen
 * can rebuild them.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_13;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.DragEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_13_Voc_2 extends AppCompatActivity {
    /**
     * Five minutes: 300000 ms / 1000 = 300 s, shown as 05:00 by updateCountDownText().
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    /**
     * Only used while saving and restoring, to carry each target's enabled state through the
     * bundle.
     */
    private boolean edit1, edit2, edit3, edit4, edit5;
    /**
     * Set by verify() for a target whose content was wrong and has been replaced by the correct
     * letter; onRestoreInstanceState reads it back to pick the colour.
     */
    private boolean yellow1, yellow2, yellow3, yellow4, yellow5, yellow6 = false;
    /**
     * Red and green record calculate()'s outcome per target; each run of calculate() sets exactly
     * one of the pair for each target, because its two checks are complements on the same text.
     */
    private boolean red1, red2, red3, red4, red5, red6 = false;
    private boolean green1, green2, green3, green4, green5, green6 = false;
    /**
     * Static, so the latest score stays readable through the class after this screen is gone; it
     * sums the five stored item results, so it ranges from 0 to 5.
     */
    public static int total_drag;
    TextView txt1, txt2, txt3, txt4, txt5, txt6, txtcounter;
    private TextView marks;
    /**
     * The targets are EditTexts, so an answer can also be typed; grading only looks at their final
     * text.
     */
    EditText tar1, tar2, tar3, tar4, tar5, tar6;
    View main;
    TextView sec1, sec2, sec3, sec4, sec5, sec6;
    TextView main1, main2, main3, main4, main5, main6;
    String base_1, base_2, base_3, base_4, base_5;
    String drag_a, drag_b, drag_c, drag_d, drag_e;
    String p1_ans, p2_ans, p3_ans, p4_ans, p5_ans, p6_ans;

    private Button btnnext, btnexams, btnveriy;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    /**
     * True from startTimer() until the timer finishes, is cancelled by a tap on the counter, or is
     * cancelled by grading in next(); it is saved so recreation restarts the countdown only when
     * it was live.
     */
    private boolean mTimerRunning;
    /**
     * Wall-clock time at which the countdown reaches zero; unlike the remaining millis, it stays
     * correct across the time the activity spends being recreated.
     */
    private long mEndTime;

    /**
     * Remaining time, overwritten on every tick; startTimer() counts down from whatever value it
     * holds.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voc);

        btnnext = findViewById(R.id.next);
        btnexams = findViewById(R.id.exams);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);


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



        main1 = findViewById(R.id.main1);
        main2 = findViewById(R.id.main2);
        main3 = findViewById(R.id.main3);
        main4 = findViewById(R.id.main4);
        main5 = findViewById(R.id.main5);

        sec1 = findViewById(R.id.sec1);
        sec2 = findViewById(R.id.sec2);
        sec3 = findViewById(R.id.sec3);
        sec4 = findViewById(R.id.sec4);
        sec5 = findViewById(R.id.sec5);

        main = findViewById(R.id.mainlayout);

        btnnext = findViewById(R.id.next);
        btnexams = findViewById(R.id.exe);
        btnveriy = findViewById(R.id.verify);




        base_1 = "Silence";
        base_2 = "Pleasure";
        base_3 = "Melted";
        base_4 = "Blew";
        base_5= "Banged";



        drag_a = "(a)_الذائب" ;
        drag_b = "(b)_عصف أو هب";
        drag_c = "(c)_سعادة أو سرور";
        drag_d = "(d)_الصمت";
        drag_e = "(e)_ضرب بعنف";



        // Word N in sec1..sec5 is paired with answer pN_ans and target tarN, so tar1, next to
        // Silence, must hold exactly d to score.
        p1_ans = "d";
        p2_ans = "c";
        p3_ans = "a";
        p4_ans = "b";
        p5_ans = "e";


        // The letters in the meanings list are what the learner drops into the targets; the
        // correct pairing lives only in p1_ans..p5_ans, not in the order shown.
        main1.setText(drag_a);
        main2.setText(drag_b);
        main3.setText(drag_c);
        main4.setText(drag_d);
        main5.setText(drag_e);

        sec1.setText(base_1);
        sec2.setText(base_2);
        sec3.setText(base_3);
        sec4.setText(base_4);
        sec5.setText(base_5);

        updateCountDownText();

        // Tapping the counter stops the countdown for good, because mTimerRunning false also
        // prevents a restart on recreation. The counter then keeps its last mm:ss text, so
        // verify() stays locked until next() grades.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Only a fresh start launches the timer; after recreation onRestoreInstanceState restarts
        // it from the saved end time, so starting it here as well would reset it to five minutes.
        if (savedInstanceState==null){
            startTimer();
        }

        // Each label starts its own drag, and each target accepts a drop from any label.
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
     * The dragged view is passed as the drag's local state, which is how dragListener tells which
     * label was dropped; the clip data is empty and the drop handling never reads it. Returning
     * true consumes the long press.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            ClipData clipData  = ClipData.newPlainText("","");
            View.DragShadowBuilder dragShadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(clipData,dragShadowBuilder,v,0);
            return true;
        }
    }; View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            View draggedView = (View) event.getLocalState();
            switch (event.getAction()) {
                // Entering any target tints the whole layout blue as drop feedback; leaving the
                // target or dropping on it resets it to white.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.BLUE);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                case DragEvent.ACTION_DROP:

                    // A drop copies the label's text into the target it landed on, replacing what
                    // was there. The label itself stays put, since its animation targets its
                    // current x and y. Dropping the same label on two targets fills both.
                    main.setBackgroundColor(Color.WHITE);
                    if (draggedView.getId() == R.id.txt1) {
                        if(v.getId()==R.id.tar1){
                            tar1.setText(txt1.getText());
                        }if(v.getId()==R.id.tar2){
                            tar2.setText(txt1.getText());
                        }if(v.getId()==R.id.tar3){
                            tar3.setText(txt1.getText());
                        }if(v.getId()==R.id.tar4){
                            tar4.setText(txt1.getText());
                        }if(v.getId()==R.id.tar5){
                            tar5.setText(txt1.getText());
                        }

                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }
                    if (draggedView.getId() == R.id.txt2) {
                        if(v.getId()==R.id.tar1){
                            tar1.setText(txt2.getText());
                        }if(v.getId()==R.id.tar2){
                            tar2.setText(txt2.getText());
                        }if(v.getId()==R.id.tar3){
                            tar3.setText(txt2.getText());
                        }if(v.getId()==R.id.tar4){
                            tar4.setText(txt2.getText());
                        }if(v.getId()==R.id.tar5){
                            tar5.setText(txt2.getText());
                        }
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }
                    if (draggedView.getId() == R.id.txt3) {
                        if(v.getId()==R.id.tar1){
                            tar1.setText(txt3.getText());
                        }if(v.getId()==R.id.tar2){
                            tar2.setText(txt3.getText());
                        }if(v.getId()==R.id.tar3){
                            tar3.setText(txt3.getText());
                        }if(v.getId()==R.id.tar4){
                            tar4.setText(txt3.getText());
                        }if(v.getId()==R.id.tar5){
                            tar5.setText(txt3.getText());
                        }
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }
                    if (draggedView.getId() == R.id.txt4) {
                        if(v.getId()==R.id.tar1){
                            tar1.setText(txt4.getText());
                        }if(v.getId()==R.id.tar2){
                            tar2.setText(txt4.getText());
                        }if(v.getId()==R.id.tar3){
                            tar3.setText(txt4.getText());
                        }if(v.getId()==R.id.tar4){
                            tar4.setText(txt4.getText());
                        }if(v.getId()==R.id.tar5){
                            tar5.setText(txt4.getText());
                        }
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }
                    if (draggedView.getId() == R.id.txt5) {
                        if(v.getId()==R.id.tar1){
                            tar1.setText(txt5.getText());
                        }if(v.getId()==R.id.tar2){
                            tar2.setText(txt5.getText());
                        }if(v.getId()==R.id.tar3){
                            tar3.setText(txt5.getText());
                        }if(v.getId()==R.id.tar4){
                            tar4.setText(txt5.getText());
                        }if(v.getId()==R.id.tar5){
                            tar5.setText(txt5.getText());
                        }
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }



                default:
                    break;
            }
            // Returning true for every event of a label drag, including the drag start, keeps this
            // target receiving the later drag events of the same drag.
            return true;
        }
    };

    /**
     * One button does two jobs, chosen by its current label. Before grading, a press grades and
     * switches the label; after grading, whether by this method or by the timer's onFinish, the
     * next press opens Ch_13_Voc_3. Cancelling the timer here keeps onFinish from grading a second
     * time.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")) {

            Intent rel1 = new Intent(Ch_13_Voc_2.this, Ch_13_Voc_3.class);
            startActivity(rel1);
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
     * Opens ThingExe without finishing this screen, so the exercise state stays on the back stack.
     */
    public void toexams(View view) {
        Intent exe = new Intent(this, ThingExe.class);
        startActivity(exe);
    }

    public void verify(View view) {
        // Answers are revealed only after a submission or a timeout. The targets are then
        // locked, so nothing can be edited after the answers are revealed.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            // A wrong or empty target gets the correct letter written in and turns yellow, while
            // correct ones keep the green from calculate(). Example: tar3 holding d is not a, so
            // it then shows a on yellow.
            if (!tar1.getText().toString().equals(p1_ans)) {
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(p1_ans);
                yellow1 = true;
            }
            if (!tar2.getText().toString().equals(p2_ans)) {
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(p2_ans);
                yellow2 = true;
            }
            if (!tar3.getText().toString().equals(p3_ans)) {
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(p3_ans);
                yellow3 = true;
            }
            if (!tar4.getText().toString().equals(p4_ans)) {
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(p4_ans);
                yellow4 = true;
            }
            if (!tar5.getText().toString().equals(p5_ans)) {
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(p5_ans);
                yellow5 = true;
            }
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }


    /**
     * Each target is compared with its answer letter by exact string match. A match turns it green
     * and stores 1 under its key; anything else, including empty text or the letter with extra
     * spaces or another case, turns it red and stores 0. Keys Ch13_Voc6 to Ch13_Voc10 in the file
     * ThingsCh are overwritten on every run, so only the latest attempt counts.
     */
    public void calculate() {

        SharedPreferences preferences = getSharedPreferences("ThingsCh", MODE_PRIVATE);
        SharedPreferences.Editor ed = preferences.edit();

        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            ed.putInt("Ch13_Voc6", 1);
            ed.apply();
            green1 = true;
        }
        if (!tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            ed.putInt("Ch13_Voc6", 0);
            ed.apply();
            red1 = true;
        }
        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            ed.putInt("Ch13_Voc7", 1);
            ed.apply();
            green2 = true;
        }
        if (!tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            ed.putInt("Ch13_Voc7", 0);
            ed.apply();
            red2 = true;
        }
        if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            ed.putInt("Ch13_Voc8", 1);
            ed.apply();
            green3 = true;
        }
        if (!tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            ed.putInt("Ch13_Voc8", 0);
            ed.apply();
            red3 = true;
        }
        if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            ed.putInt("Ch13_Voc9", 1);
            ed.apply();
            green4 = true;
        }
        if (!tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            ed.putInt("Ch13_Voc9", 0);
            ed.apply();
            red4 = true;
        }
        if (tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            ed.putInt("Ch13_Voc10", 1);
            ed.apply();
            green5 = true;
        }
        if (!tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            ed.putInt("Ch13_Voc10", 0);
            ed.apply();
            red5 = true;
        }


        // apply() puts the editor's changes into the preferences' in-memory copy before returning,
        // so these reads already see the values just stored. Example: d, c, blank, b, e gives
        // 1+1+0+1+1 = 4, shown as 4/5.
        total_drag=
                preferences.getInt("Ch13_Voc6",0)+
                        preferences.getInt("Ch13_Voc7",0)+
                        preferences.getInt("Ch13_Voc8",0)+
                        preferences.getInt("Ch13_Voc9",0)+
                        preferences.getInt("Ch13_Voc10",0);
        marks.setText(Integer.toString(total_drag) + "/5 درجة");
        // Disabling the targets ends editing once graded; onSaveInstanceState reads this enabled
        // state to carry it over recreation.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);

    }


    /**
     * Counts down from mTimeLeftInMillis with one tick per second: five minutes on first launch,
     * or the recomputed remainder after recreation.
     */
    private void startTimer() {
        // The end time is fixed before the timer starts, so a later save records when the
        // countdown will actually reach zero.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // On expiry the counter shows Time Over, which verify() checks, and grading runs
                // just as a press of next() would. The label switch then lets the next press of
                // the button navigate.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");


            }
        }.start();

    }

    /**
     * Integer division drops fractions: 61500 ms gives 61 s, which is 1 minute and 1 second, shown
     * as 01:01.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);

    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The views' enabled state is copied into the edit flags because onRestoreInstanceState
        // rebuilds it from the bundle rather than from the views.
        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();



        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);

        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2",edit2);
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
        // The mark and button label are saved as text. Restoring the label keeps next() in its
        // navigate mode after a rotation; it is stored under a key equal to the label string that
        // next() compares against.
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The mark text and button label come back exactly as they were shown at save time, so a
        // screen that was never graded keeps its ungraded label.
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


        // Colour precedence follows statement order, since later blocks overwrite earlier ones:
        // yellow alone, then green, then red alone, then red with yellow. A target graded wrong
        // and then revealed by verify() has both red and yellow set, and the last block leaves it
        // yellow, as verify() did.
        if (yellow1 && !red1) {
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if (yellow2 && !red2) {
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if (yellow3 && !red3) {
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if (yellow4 && !red4) {
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if (yellow5 && !red5) {
            tar5.setBackgroundColor(Color.YELLOW);
        }

        if (green1) {
            tar1.setBackgroundColor(Color.GREEN);
        }
        if (green2) {
            tar2.setBackgroundColor(Color.GREEN);
        }
        if (green3) {
            tar3.setBackgroundColor(Color.GREEN);
        }
        if (green4) {
            tar4.setBackgroundColor(Color.GREEN);
        }
        if (green5) {
            tar5.setBackgroundColor(Color.GREEN);
        }

        if (red1 && !yellow1) {
            tar1.setBackgroundColor(Color.RED);
        }
        if (red2 && !yellow2) {
            tar2.setBackgroundColor(Color.RED);
        }
        if (red3 && !yellow3) {
            tar3.setBackgroundColor(Color.RED);
        }
        if (red4 && !yellow4) {
            tar4.setBackgroundColor(Color.RED);
        }
        if (red5 && !yellow5) {
            tar5.setBackgroundColor(Color.RED);
        }


        if (red1 && yellow1) {
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if (red2 && yellow2) {
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if (red3 && yellow3) {
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if (red4 && yellow4) {
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if (red5 && yellow5) {
            tar5.setBackgroundColor(Color.YELLOW);
        }
        // The counter is first drawn from the saved remainder; if the timer was live, the
        // remainder is then recomputed from the saved end time. Example: an end time 120000 ms
        // ahead at save and recreation 3000 ms later give 117000 ms, so the countdown resumes at
        // 01:57.
        updateCountDownText();
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();

            startTimer();
        }
        // Restoring only ever disables: a target saved as enabled is left in whatever state the
        // layout gives it.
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
        // Cancelling stops further ticks and keeps onFinish from grading and writing preferences
        // for a screen that is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
