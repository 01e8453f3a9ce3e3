/*
 * Runs a timed drag-and-drop matching exercise. Five labels are long-pressed and dropped onto five
 * editable targets, and each target takes the dropped label's text; the labels and answers are
 * read from FCh_2_Start's static strings. A five-minute countdown starts on first creation. When
 * it ends, or when the next button is first pressed, calculate compares each target with its
 * answer, colours it green or red, stores a 0 or 1 per item in shared preferences and shows the
 * total. After that, the next button's label changes so a second press opens FCh_2_TF_1, and
 * verify fills in correct answers in yellow; colour flags, enabled states, the timer and the
 * labels are saved across recreation and put back on restore.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_2;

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
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

import java.util.Locale;

/**
 * Holds all exercise state in fields: view references, per-target colour flags read back after
 * recreation, and countdown bookkeeping.
 */
public class FCh_2_Drag_1 extends AppCompatActivity{
    private Button btnnext, btnveriy, btnexams;
    View   main;
    /**
     * Per-target flags. An edit flag mirrors whether a target was still enabled at save time;
     * green and red are set by calculate for a right or wrong answer; yellow is set by verify when
     * it overwrote a wrong answer. Several flags can be true for one target, and
     * onRestoreInstanceState settles this by the order in which it applies colours.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, edit6,
            green1, green2, green3, green4, green5 ,
            red1, red2, red3, red4, red5,
            yellow1, yellow2, yellow3, yellow4, yellow5;
    TextView main1,main2,main3,main4,main5,main6,
            sec1,sec2,sec3,sec4,sec5,sec6,
            txtcounter,txt1,txt2,txt3,txt4,txt5,txt6;
    EditText tar1,tar2,tar3,tar4,tar5,tar6;
    /**
     * 300000 ms is five minutes, shown as 05:00 by updateCountDownText.
     */
    private static  final long START_TIME_IN_MILLIS = 300000;
    private boolean mTimerRunning;
    private TextView mTextViewCountDown,marks;
    private CountDownTimer mCountDownTimer;
    /**
     * Remaining time, updated on every tick; it starts at the full five minutes and is the value
     * saved in the bundle.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time in ms at which the countdown should end; it is saved so a restored activity
     * can subtract the current time and resume with only what is left.
     */
    private long mEndTime;
    /**
     * Filled from FCh_2_Start in onCreate: drag_ strings label the main rows, base_ strings the
     * sec rows, and the p*_ans strings are the expected target texts, compared by exact string
     * equality.
     */
    String drag_1, drag_2, drag_3, drag_4, drag_5, drag_6,
            base_1, base_2, base_3, base_4, base_5, base_6,
            p1_ans, p2_ans, p3_ans,p4_ans, p5_ans, p6_ans;
    /**
     * Static so other classes can read the last computed score; in this class only calculate
     * writes it.
     */
    public static int total_drag;
    private boolean yellow6 = false, red6 = false, green6 = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.drag);

        btnnext = findViewById(R.id.next);

        btnexams = findViewById(R.id.exe);

        btnveriy = findViewById(R.id.verify);

        // Marks the window secure, so the system blocks screenshots and screen recording of the
        // exercise and hides its content in the recents view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        main = findViewById(R.id.mainlayout);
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

        // Reads whatever FCh_2_Start's static fields hold when this activity is created; later
        // changes there are not picked up.
        base_1 = FCh_2_Start.ThCh_S1;
        base_2 = FCh_2_Start.ThCh_S2;
        base_3 = FCh_2_Start.ThCh_S3;
        base_4 = FCh_2_Start.ThCh_S4;
        base_5 = FCh_2_Start.ThCh_S5;

        drag_1 = FCh_2_Start.ThCh_a;
        drag_2 = FCh_2_Start.ThCh_b;
        drag_3 = FCh_2_Start.ThCh_c;
        drag_4 = FCh_2_Start.ThCh_d;
        drag_5 = FCh_2_Start.ThCh_e;

        p1_ans = FCh_2_Start.ThChp1_ans;
        p2_ans = FCh_2_Start.ThChp2_ans;
        p3_ans = FCh_2_Start.ThChp3_ans;
        p4_ans = FCh_2_Start.ThChp4_ans;
        p5_ans = FCh_2_Start.ThChp5_ans;

        main1.setText(drag_1);
        main2.setText(drag_2);
        main3.setText(drag_3);
        main4.setText(drag_4);
        main5.setText(drag_5);

        sec1.setText(base_1);
        sec2.setText(base_2);
        sec3.setText(base_3);
        sec4.setText(base_4);
        sec5.setText(base_5);

        // Fills the countdown text from mTimeLeftInMillis before any tick, so the view shows a
        // time even when no timer is started below.
        updateCountDownText();

        // Tapping the countdown text stops the timer without scoring; since onFinish then never
        // runs, scoring waits for the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only on first creation. After recreation the bundle is non-null, and
        // onRestoreInstanceState restarts the timer if the saved state says it was running, so a
        // second timer is not started here.
        if (savedInstanceState == null) {
            startTimer();

        }

        // Only the five labels start drags and only the five targets accept them; all share one
        // listener of each kind and tell sources and targets apart by view id.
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
     * Starts a system drag of the pressed label with an empty plain-text clip. The label view
     * itself is passed as local state, which is how the drop handler learns which label was
     * dragged; returning true consumes the long press.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            ClipData
                    clipData = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
            view.startDrag(clipData, shadowBuilder, view, 0);
            return true;
        }

    };

    /**
     * One listener serves all five targets; the view argument is the target receiving the event.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View view, DragEvent event) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            View draggingView = (View) event.getLocalState();
            final int action = event.getAction();
            switch (action) {
                // Entering or leaving any target tints the whole main layout blue and back to
                // white, not the target itself.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.BLUE);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                // On a drop, the receiving target's text is replaced by the dragged label's text.
                // Dropping on a filled target overwrites it, and one label can be dropped on
                // several targets.
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    // Each source block checks all five target ids, but only the one matching the
                    // receiving view changes.
                    if (draggingView.getId() == R.id.txt1) {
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
                        // Animates the label over 700 ms to the coordinates it already has, so it
                        // stays where it was; the drop does not move or remove the label.
                        draggingView.animate()
                                .x(draggingView.getX())
                                .y(draggingView.getY())
                                .setDuration(700)
                                .start();
                    }
                    if (draggingView.getId() == R.id.txt2) {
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
                        draggingView.animate()
                                .x(draggingView.getX())
                                .y(draggingView.getY())
                                .setDuration(700)
                                .start();
                    }
                    if (draggingView.getId() == R.id.txt3) {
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
                        draggingView.animate()
                                .x(draggingView.getX())
                                .y(draggingView.getY())
                                .setDuration(700)
                                .start();
                    }
                    if (draggingView.getId() == R.id.txt4) {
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
                        draggingView.animate()
                                .x(draggingView.getX())
                                .y(draggingView.getY())
                                .setDuration(700)
                                .start();
                    }
                    if (draggingView.getId() == R.id.txt5) {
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
                        draggingView.animate()
                                .x(draggingView.getX())
                                .y(draggingView.getY())
                                .setDuration(700)
                                .start();
                    }
                    break;
            }
            // Returning true for every event of a label drag, ACTION_DRAG_STARTED included, keeps
            // each target receiving the later events of the drag, including the drop.
            return true;

        }
    };

    /**
     * Two-step button. While its label differs from the literal, a press scores the exercise, sets
     * that literal as the label and stops the timer; once relabelled, a press opens FCh_2_TF_1.
     * The label is the only state checked here, so saving and restoring it is what keeps the step
     * across recreation.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")) {
            Intent next = new Intent(this, FCh_2_TF_1.class);
            startActivity(next);
        }else{
            // Scoring comes before the relabel, and the timer is then cancelled so onFinish cannot
            // score a second time.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Opens OMF_exe at any point, whatever the scoring or timer state.
     */
    public void toexams(View view) {
        Intent next = new Intent(this, OMF_exe.class);
        startActivity(next);
    }

    public void verify(View view) {
        // Acts only after scoring, either by the next button (its label changed) or by the timer
        // ending (the countdown text reads Time Over); before that, a press does nothing.
        if(btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")){
            // A wrong target is overwritten with its expected answer and marked yellow. Its red
            // flag from calculate stays set, and onRestoreInstanceState reads red plus yellow as
            // yellow.
            if(!tar1.getText().toString().equals(p1_ans)){
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(p1_ans);
                yellow1 = true ;
            }
            if(!tar2.getText().toString().equals(p2_ans)){
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(p2_ans);
                yellow2 = true ;

            }
            if(!tar3.getText().toString().equals(p3_ans)){
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(p3_ans);
                yellow3= true ;
            }
            if(!tar4.getText().toString().equals(p4_ans)){
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(p4_ans);
                yellow4 = true ;
            }
            if(!tar5.getText().toString().equals(p5_ans)){
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(p5_ans);
                yellow5 = true ;
            }

            // Runs only when answers are revealed, so pressing verify before scoring leaves the
            // targets open.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }

    /**
     * Scores each target by exact string comparison with its answer. A match gets a green
     * background, a 1 under its Ch2_D key and its green flag; otherwise it gets red, 0 and its red
     * flag. Each key is rewritten on every call, so the stored values reflect only the latest
     * attempt.
     */
    public void calculate(){

        // The OMF_exe preferences file is private to the app; these per-item keys live alongside
        // whatever else is stored there.
        SharedPreferences preferences = getSharedPreferences
                ("OMF_exe", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=preferences.edit();
        // The match and mismatch tests are two separate ifs with opposite conditions, so exactly
        // one of them runs for each target.
        if(tar1.getText().toString().equals(p1_ans)){

            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch2_D1",1);
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, which is why the getInt calls below already see these values.
            editor.apply();
            green1 = true ;
        }
        if(!tar1.getText().toString().equals(p1_ans)){
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("Ch2_D1",0);
            editor.apply();
            red1 = true ;
        }
        if(tar2.getText().toString().equals(p2_ans)){
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch2_D2",1);
            editor.apply();
            green2= true ;
        }
        if(!tar2.getText().toString().equals(p2_ans)){
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("Ch2_D2",0);
            editor.apply();
            red2 = true ;
        }
        if(tar3.getText().toString().equals(p3_ans)){
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch2_D3",1);
            editor.apply();
            green3 = true ;
        }
        if(!tar3.getText().toString().equals(p3_ans)){
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("Ch2_D3",0);
            editor.apply();
            red3 = true ;
        }
        if(tar4.getText().toString().equals(p4_ans)){
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch2_D4",1);
            editor.apply();
            green4 = true ;
        }
        if(!tar4.getText().toString().equals(p4_ans)){
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("Ch2_D4",0);
            editor.apply();
            red4= true ;
        }
        if(tar5.getText().toString().equals(p5_ans)){
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch2_D5",1);
            editor.apply();
            green5 = true ;
        }
        if(!tar5.getText().toString().equals(p5_ans)){
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("Ch2_D5",0);
            editor.apply();
            red5 = true ;
        }

        // Sums the five 0/1 values. For example, with targets 1, 3 and 4 correct, 1+0+1+1+0 gives
        // 3, shown as 3 over 5.
        total_drag = preferences.getInt("Ch2_D1",0)+preferences.getInt("Ch2_D2",0)
                +preferences.getInt("Ch2_D3",0)+preferences.getInt("Ch2_D4",0)
                +preferences.getInt("Ch2_D5",0);
        marks.setText(Integer.toString(total_drag)+"/5 درجة");

        // Disables every target after scoring so the marked answers cannot be typed over.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);


    }

    /**
     * Starts a countdown with one-second ticks for whatever is left in mTimeLeftInMillis. It
     * records the wall-clock end first, so a save during the run can store it.
     */
    private void startTimer(){
        mEndTime = System.currentTimeMillis()+mTimeLeftInMillis;
        mTimerRunning = true;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000){
            @Override
            public void onTick(long millisUntilFinished) {
                // Storing the remaining time on each tick keeps the value that onSaveInstanceState
                // saves current.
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
     * Turns the remaining ms into whole minutes and seconds, dropping the fraction: 125900 ms is
     * 125 s, so 2 minutes and 5 seconds, shown as 02:05.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis/1000)/60;
        int seconds = (int) (mTimeLeftInMillis/1000)%60;
        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d",minutes,seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The edit fields are refreshed from the views here, since nothing else keeps them
        // current.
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
        outState.putLong("endTime",mEndTime);
        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        marks.setText(savedInstanceState.getString("mark"));
        // Restoring the label restores next's two-step state: after scoring, the next press opens
        // the next screen instead of scoring again.
        btnnext.setText(savedInstanceState.getString("التالي"));
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        yellow1=savedInstanceState.getBoolean("yellow1");
        yellow2=savedInstanceState.getBoolean("yellow2");
        yellow3=savedInstanceState.getBoolean("yellow3");
        yellow4=savedInstanceState.getBoolean("yellow4");
        yellow5=savedInstanceState.getBoolean("yellow5");
        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        green4=savedInstanceState.getBoolean("green4");
        green5=savedInstanceState.getBoolean("green5");
        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");
        red5=savedInstanceState.getBoolean("red5");
        // Colours are applied in four passes, and a later pass overrides an earlier one for the
        // same target. Per target: green alone gives green, and red alone gives red. Red with
        // yellow, the state after scoring and then verifying, ends yellow in the last pass. Yellow
        // without red gives yellow unless green is also set.
        if(yellow1&&!red1){
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if(yellow2&&!red2){
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if(yellow3&&!red3){
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if(yellow4&&!red4){
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if(yellow5&&!red5){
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
        if(red1&&!yellow1){
            tar1.setBackgroundColor(Color.RED);
        }
        if(red2&&!yellow2){
            tar2.setBackgroundColor(Color.RED);
        }
        if(red3&&!yellow3){
            tar3.setBackgroundColor(Color.RED);
        }
        if(red4&&!yellow4){
            tar4.setBackgroundColor(Color.RED);
        }
        if(red5&&!yellow5){
            tar5.setBackgroundColor(Color.RED);
        }
        if(red1&&yellow1){
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if(red2&&yellow2){
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if(red3&&yellow3){
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if(red4&&yellow4){
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if(red5&&yellow5){
            tar5.setBackgroundColor(Color.YELLOW);
        }
        // Redraws the countdown from the saved remaining time; if the timer had stopped, this is
        // its final value.
        updateCountDownText();
        // A running timer resumes from the saved end time rather than the saved remaining time, so
        // time spent on recreation is counted. For example, with 120000 ms left at save and 3000
        // ms passing before restore, it restarts with 117000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        // Targets saved as disabled are disabled again; those saved as enabled keep the state the
        // new views were created with.
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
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

    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
