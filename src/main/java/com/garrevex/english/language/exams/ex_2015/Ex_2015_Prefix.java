/*
 * Runs a timed five-item exercise in which the learner long-presses word labels and drops them
 * onto five editable answer fields, each shown beside a sentence label. A five-minute countdown
 * starts on first creation. When it ends, or when the next button is first pressed, calculate
 * grades each field against answers held in Ex_2015_Start, colours it, stores a 1 or 0 per item in
 * the "LangExams" preferences and shows the total. The next button's own label holds the stage:
 * once it reads "التالي", a further press opens Ex_2015_Suffix and verify may reveal the correct
 * answers. Colour flags, enabled states, timer end time, marks text and button label go into the
 * saved-state bundle, so a recreated activity, for example after rotation, returns to the same
 * stage.
 */
package com.garrevex.english.language.exams.ex_2015;

import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.language.exams.LangExams;

import java.util.Locale;

public class Ex_2015_Prefix extends AppCompatActivity {

    /**
     * Set only by calculate, as the sum of the five stored item scores, so it ranges from 0 to 5.
     * Being public and static, other classes can read it as Ex_2015_Prefix.total_prefix.
     */
    public static int total_prefix;
    /**
     * 300000 ms is 300 seconds, or five minutes, which the counter first shows as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    TextView txt1, txt2, txt3, txt4, txt5;
    TextView pref1, pref2, pref3, pref4, pref5;
    EditText tar1, tar2, tar3, tar4, tar5;
    View main, header;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private Button btnnext, btnexams;
    private boolean mTimerRunning;
    /**
     * Updated on every tick. Both the counter text and any restart of the timer use it.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time in milliseconds at which the countdown ends. It is kept so that the
     * remaining time can be recomputed after recreation.
     */
    private long mEndTime;
    private TextView marks;
    /**
     * Per-item colour flags: calculate sets red or green, and verify sets yellow when it writes in
     * the expected answer. They are read back only in onRestoreInstanceState to recolour the
     * fields. The trailing "= false" applies only to the last name of each group, but every
     * boolean field starts false by Java default anyway.
     */
    private boolean yellow1, yellow2, yellow3, yellow4, yellow5 = false,
            red1, red2, red3, red4, red5 = false,
            green1, green2, green3, green4, green5 = false;
    /**
     * A snapshot of each field's enabled state, taken at save time and read at restore.
     */
    private boolean edit1, edit2, edit3, edit4, edit5;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prefix_last);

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

        TextView txt1_1 = (TextView) findViewById(R.id.txt1_1);
        TextView txt2_1 = (TextView) findViewById(R.id.txt2_1);
        TextView txt3_1 = (TextView) findViewById(R.id.txt3_1);
        TextView txt4_1 = (TextView) findViewById(R.id.txt4_1);
        TextView txt5_1 = (TextView) findViewById(R.id.txt5_1);

        main = findViewById(R.id.mainlayout);

        mTextViewCountDown = (TextView) findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id.next);
        Button btnboard = (Button) findViewById(R.id.exe);
        Button verify = (Button) findViewById(R.id.verify);

        // The word and sentence labels read static fields of Ex_2015_Start, so that class must
        // have filled them before this activity starts.
        txt1.setText(Ex_2015_Start.prefix_1);
        txt2.setText(Ex_2015_Start.prefix_2);
        txt3.setText(Ex_2015_Start.prefix_3);
        txt4.setText(Ex_2015_Start.prefix_4);
        txt5.setText(Ex_2015_Start.prefix_5);

        txt1_1.setText(Ex_2015_Start.Prefix_sen_1);
        txt2_1.setText(Ex_2015_Start.Prefix_sen_2);
        txt3_1.setText(Ex_2015_Start.Prefix_sen_3);
        txt4_1.setText(Ex_2015_Start.Prefix_sen_4);
        txt5_1.setText(Ex_2015_Start.Prefix_sen_5);

        // FLAG_SECURE stops screenshots and screen recording of this window while the exercise is
        // shown.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);


        pref1 = (TextView) findViewById(R.id.pref1);
        pref2 = (TextView) findViewById(R.id.pref2);
        pref3 = (TextView) findViewById(R.id.pref3);
        pref4 = (TextView) findViewById(R.id.pref4);
        pref5 = (TextView) findViewById(R.id.pref5);

        // These labels get fixed literal words, not values from Ex_2015_Start.
        pref1.setText("obey");
        pref2.setText("visit");
        pref3.setText("accurate");
        pref4.setText("pleasant");
        pref5.setText("nutrition");


        // Shows the full time, 05:00, at once instead of waiting for the first tick a second
        // later.
        updateCountDownText();

        // Tapping the counter cancels the countdown and clears the running flag. Nothing here
        // starts it again, and because the flag is false, a recreation will not restart it either.
        // onFinish then never runs, so grading waits for the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // The timer starts only on a fresh creation. On recreation, onRestoreInstanceState
        // restarts it from the saved end time instead, so the countdown does not jump back to five
        // minutes.
        if (savedInstanceState == null) {
            startTimer();
        }

        // Word labels are the drag sources and the answer fields are the drop sites. Both share
        // the single listeners defined below, which tell views apart by id.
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
     * The first press, while the label is not yet "التالي", grades and flips the label; later
     * presses navigate. The timer is cancelled so that its onFinish cannot run calculate a second
     * time over the graded fields.
     */
    public void next(@NonNull View v) {
        String btnText = btnnext.getText().toString();
        // This is an exact match on the Arabic label text. The same literal is written in onFinish
        // and tested in verify, so all three must stay in step.
        if (btnText.equals("التالي")) {

            startActivity(new Intent(Ex_2015_Prefix.this, Ex_2015_Suffix.class));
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
     * Opens the exams list. This activity is not finished here, so its timer keeps running until
     * onDestroy cancels it.
     */
    public void toexams(@NonNull View V) {
        startActivity(new Intent(Ex_2015_Prefix.this, LangExams.class));
    }


    /**
     * Answers are revealed only after grading, or after the counter shows "Time Over". Each wrong
     * target turns yellow and gets the expected answer written into it. The targets are disabled
     * only then, so a call before grading leaves them open.
     */
    public void verify(@NonNull View v) {
        // The "Time Over" text comes from onFinish, which also sets the button label, so either
        // test marks the exercise as graded.
        String btnText = btnnext.getText().toString();
        if (    btnText.equals("التالي")
                ||mTextViewCountDown.getText().toString().equals("Time Over")
        ) {

            // Comparison is exact String.equals, so any extra space or different letter case
            // counts as wrong. A yellow flag records the reveal; on restore, yellow wins over red
            // for that item.
            if (!tar1.getText().
                    toString().equals(Ex_2015_Start.p1_ans)) {
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(Ex_2015_Start.p1_ans);
                yellow1=true;

            }

            if (!tar2.getText().
                    toString().equals(Ex_2015_Start.p2_ans)) {
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(Ex_2015_Start.p2_ans);
                yellow2=true;

            }

            if (!tar3.getText().
                    toString().equals(Ex_2015_Start.p3_ans)) {
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(Ex_2015_Start.p3_ans);
                yellow3=true;

            }

            if (!tar4.getText().
                    toString().equals(Ex_2015_Start.p4_ans)) {
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(Ex_2015_Start.p4_ans);
                yellow4=true;

            }

            if (!tar5.getText().
                    toString().equals(Ex_2015_Start.p5_ans)) {
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(Ex_2015_Start.p5_ans);
                yellow5=true;

            }
            // All five fields are locked, including those that were already correct.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }


    }

    /**
     * Each item has two complementary checks on the same unchanged text, so exactly one of them
     * runs. It writes 1 or 0 and sets the green or red flag. For example, three matching fields
     * give "3/5 درجة".
     */
    public void calculate() {
        // Keys "2015_Prefix1" to "2015_Prefix5" are overwritten on every grading, so each run
        // replaces the scores from any earlier attempt.
        SharedPreferences sp = getSharedPreferences("LangExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        if (tar1.getText().
                toString().equals(Ex_2015_Start.p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("2015_Prefix1", 1);
            editor.apply();
            green1=true;
        }

        if (!tar1.getText().
                toString().equals(Ex_2015_Start.p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("2015_Prefix1", 0);
            editor.apply();
            red1=true;

        }

        if (tar2.getText().
                toString().equals(Ex_2015_Start.p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("2015_Prefix2", 1);
            editor.apply();
            green2=true;
        }

        if (!tar2.getText().
                toString().equals(Ex_2015_Start.p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("2015_Prefix2", 0);
            editor.apply();
            red2=true;

        }

        if (tar3.getText().
                toString().equals(Ex_2015_Start.p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("2015_Prefix3", 1);
            editor.apply();
            green3=true;
        }

        if (!tar3.getText().
                toString().equals(Ex_2015_Start.p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("2015_Prefix3", 0);
            editor.apply();
            red3=true;

        }

        if (tar4.getText().
                toString().equals(Ex_2015_Start.p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("2015_Prefix4", 1);
            editor.apply();
            green4=true;
        }

        if (!tar4.getText().
                toString().equals(Ex_2015_Start.p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("2015_Prefix4", 0);
            editor.apply();
            red4=true;

        }

        if (tar5.getText().
                toString().equals(Ex_2015_Start.p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("2015_Prefix5", 1);
            editor.apply();
            green5=true;
        }

        if (!tar5.getText().
                toString().equals(Ex_2015_Start.p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("2015_Prefix5", 0);
            editor.apply();
            red5=true;

        }

        // The total is read back from the preferences rather than counted locally. This works
        // because apply updates the in-memory preferences at once, even though the disk write
        // happens later.
        int prefix1 = sp.getInt("2015_Prefix1", 0);
        int prefix2 = sp.getInt("2015_Prefix2", 0);
        int prefix3 = sp.getInt("2015_Prefix3", 0);
        int prefix4 = sp.getInt("2015_Prefix4", 0);
        int prefix5 = sp.getInt("2015_Prefix5", 0);


        // Each key holds 0 or 1, so the sum is between 0 and 5.
        total_prefix = prefix1 + prefix2 + prefix3 + prefix4 + prefix5;
        marks.setText(Integer.toString(total_prefix)+"/5 درجة");


        // Locks the fields so that graded answers cannot be edited. onSaveInstanceState reads this
        // state back from the views.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }


    /**
     * The current mTimeLeftInMillis is used as the duration, so callers must set it first. For
     * example, with 120000 ms left at time t, the end time becomes t + 120000 and ticks arrive
     * about once a second.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeping the remaining time in a field lets save and restore, and the text
                // update, use the same value.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();


            }

            // The order matters: the counter shows "Time Over", the fields are graded, and then
            // the button label flips, so the next press navigates and verify is allowed.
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
     * Whole seconds are split into minutes and seconds by integer division. For example, 61500 ms
     * gives 61 s, which is shown as "01:01", and the leftover 500 ms is dropped. The text is
     * formatted with the device's default locale.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Starts a drag that carries an empty clip and passes the pressed label itself as local state.
     * The drop handler reads that state to learn which word was dragged. Returning true consumes
     * the long press.
     */
    View.OnLongClickListener longClickListener=new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            ClipData data=ClipData.newPlainText("","");
            View.DragShadowBuilder shadowBuilder=new View.DragShadowBuilder(v);
            v.startDrag(data,shadowBuilder,v,0);
            return true;
        }
    };

    View.OnDragListener dragListener=new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            // view is the dragged label and v is the answer field that received this event.
            View view=(View)event.getLocalState();
            switch (event.getAction()){

                // The whole layout turns gray while a drag is over a field. It is reset to white
                // on drop or on exit.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.GRAY);
                    break;

                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    // The dragged label's id picks the word and the target's id picks the field.
                    // For example, txt3 dropped on tar1 puts txt3's text into tar1. A later drop
                    // on the same field replaces its text.
                    if(view.getId()==R.id.txt1){
                        if(v.getId()==R.id.tar1){
                            tar1.setText(txt1.getText());
                        }
                        if(v.getId()==R.id.tar2){
                            tar2.setText(txt1.getText());
                        }
                        if(v.getId()==R.id.tar3){
                            tar3.setText(txt1.getText());
                        }
                        if(v.getId()==R.id.tar4){
                            tar4.setText(txt1.getText());
                        }
                        if(v.getId()==R.id.tar5){
                            tar5.setText(txt1.getText());
                        }
                        // The label is animated to its own current position, so it stays in place
                        // and can be dragged again onto another field.
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }

                    if(view.getId()==R.id.txt2){
                        if(v.getId()==R.id.tar1){
                            tar1.setText(txt2.getText());
                        }
                        if(v.getId()==R.id.tar2){
                            tar2.setText(txt2.getText());
                        }
                        if(v.getId()==R.id.tar3){
                            tar3.setText(txt2.getText());
                        }
                        if(v.getId()==R.id.tar4){
                            tar4.setText(txt2.getText());
                        }
                        if(v.getId()==R.id.tar5){
                            tar5.setText(txt2.getText());
                        }
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }

                    if(view.getId()==R.id.txt3){
                        if(v.getId()==R.id.tar1){
                            tar1.setText(txt3.getText());
                        }
                        if(v.getId()==R.id.tar2){
                            tar2.setText(txt3.getText());
                        }
                        if(v.getId()==R.id.tar3){
                            tar3.setText(txt3.getText());
                        }
                        if(v.getId()==R.id.tar4){
                            tar4.setText(txt3.getText());
                        }
                        if(v.getId()==R.id.tar5){
                            tar5.setText(txt3.getText());
                        }
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }

                    if(view.getId()==R.id.txt4){
                        if(v.getId()==R.id.tar1){
                            tar1.setText(txt4.getText());
                        }
                        if(v.getId()==R.id.tar2){
                            tar2.setText(txt4.getText());
                        }
                        if(v.getId()==R.id.tar3){
                            tar3.setText(txt4.getText());
                        }
                        if(v.getId()==R.id.tar4){
                            tar4.setText(txt4.getText());
                        }
                        if(v.getId()==R.id.tar5){
                            tar5.setText(txt4.getText());
                        }
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }

                    if(view.getId()==R.id.txt5){
                        if(v.getId()==R.id.tar1){
                            tar1.setText(txt5.getText());
                        }
                        if(v.getId()==R.id.tar2){
                            tar2.setText(txt5.getText());
                        }
                        if(v.getId()==R.id.tar3){
                            tar3.setText(txt5.getText());
                        }
                        if(v.getId()==R.id.tar4){
                            tar4.setText(txt5.getText());
                        }
                        if(v.getId()==R.id.tar5){
                            tar5.setText(txt5.getText());
                        }
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }

                    break;

                // Leaving a field without dropping restores the white background.
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
            }
            // Returning true for every event of a label drag, including the drag start, keeps each
            // target receiving the rest of the drag's events.
            return  true;
        }
    };

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);


        // Enabled states are read from the views, so any locking done by calculate or verify is
        // captured.
        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();


        // The remaining time and the running flag let onRestoreInstanceState decide whether to
        // restart the countdown.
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

        // The end time is always saved, but it is read back only when the timer was running.
        outState.putLong("endTime", mEndTime);

        outState.putString("mark", marks.getText().toString());
        // The button label is saved under the key "التالي". Restoring it keeps the graded stage,
        // so the next press navigates instead of grading again.
        outState.putString("التالي", btnnext.getText().toString());
    }

    /**
     * Runs after onCreate on recreation, so the views are already bound. Because onCreate skipped
     * startTimer, this method restarts the countdown.
     */
    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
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

        // The colour steps run in an order whose result per item is: red and yellow give yellow (a
        // revealed wrong answer), red alone gives red, green without red gives green, and yellow
        // alone gives yellow.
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

        }if (red5 && !yellow5) {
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


        // Shows the saved remaining time. If the timer restarts below, its first tick replaces
        // this text.
        updateCountDownText();


        // The remaining time is recomputed from the wall clock, so time spent during recreation
        // still counts. For example, 100000 ms left at save time and recreation 3000 ms later
        // leave 97000 ms. A stopped or finished timer is not restarted.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }


        // Only disabling is restored. Fields saved as enabled keep whatever state the layout gives
        // them.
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

    /**
     * Cancelling stops the timer from ticking, or from grading in onFinish, after this activity is
     * gone. A recreated activity restarts it from the saved end time.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
