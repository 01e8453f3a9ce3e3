/*
 * A timed five-item vocabulary matching exercise. Five English words sit beside five lettered
 * labels, and the learner long-presses source text views and drops them on five edit-text targets,
 * which copies the source's text into the target. A five-minute CountDownTimer starts on a fresh
 * launch. Either its finish or the first press of next grades each target against an answer
 * letter, colours it green or red, stores 1 or 0 per item in the "OMF_Voc" shared preferences and
 * shows the summed mark. After grading, next opens the following exercise and verify reveals
 * answers in yellow; colour flags, enabled states, timer and mark survive recreation through the
 * instance-state bundle.
 */
package com.garrevex.english.literature.ourMutualFriend.vocabulary.ch_4;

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
import com.garrevex.english.literature.ourMutualFriend.vocabulary.OMF_Voc;

import java.util.Locale;

public class FCh_4_Voc_1 extends AppCompatActivity {

    TextView txt1,txt2,txt3,txt4,txt5,txt6,txtcounter;
    EditText tar1,tar2,tar3,tar4,tar5,tar6;
    TextView main1,main2,main3,main4,main5,main6;
    TextView sec1,sec2,sec3,sec4,sec5,sec6;
    Button btnveriy;
    private Button btnnext;
    private Button btnexams;
    private TextView marks;
    View main;
    String base_1,base_2,base_3,base_4,base_5,
            drag_a,drag_b,drag_c,drag_d,drag_e;
    /**
     * Score from the most recent calculate call: the sum of the five stored per-item results.
     * Being static, it outlives this activity instance and can be read from other classes.
     */
    public static int total_drag;
    /**
     * Expected letter for each target, compared by exact string equality, so any extra character
     * or different case counts as wrong.
     */
    String  p1_ans,p2_ans,p3_ans,p4_ans,p5_ans,p6_ans;
    /**
     * Enabled state of each target, sampled in onSaveInstanceState and reapplied after recreation.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    private boolean edit5;
    private boolean edit6;
    /**
     * Set by verify when a target was wrong and its answer has been written in.
     */
    private boolean yellow1;
    private boolean yellow2;
    private boolean yellow3;
    private boolean yellow4;
    private boolean yellow5;
    private boolean yellow6=false;
    /**
     * Green and red record the outcome calculate gave each target, so its background can be
     * repainted after recreation.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4;
    private boolean green5;
    private boolean green6=false;
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4;
    private boolean red5;
    private boolean red6=false;
    /**
     * 300000 ms is five minutes, the full length of a fresh countdown.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private CountDownTimer mCountDownTimer;
    private TextView mTextViewCountDown;
    private boolean mTimerRunning;
    /**
     * Wall-clock time at which the running countdown should end, kept so a recreated activity can
     * subtract the time that passed while it was gone.
     */
    private long mEndTime;
    /**
     * Remaining time. It is updated on every tick and is the value a new timer counts down from.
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
        main1 = (TextView) findViewById(R.id.main1);
        main2 = (TextView) findViewById(R.id.main2);
        main3 = (TextView) findViewById(R.id.main3);
        main4 = (TextView) findViewById(R.id.main4);
        main5 = (TextView) findViewById(R.id.main5);
        sec1 = (TextView) findViewById(R.id.sec1);
        sec2 = (TextView) findViewById(R.id.sec2);
        sec3 = (TextView) findViewById(R.id.sec3);
        sec4 = (TextView) findViewById(R.id.sec4);
        sec5 = (TextView) findViewById(R.id.sec5);
        main = findViewById(R.id.mainlayout);
        btnnext = (Button) findViewById(R.id.next);
        btnexams = (Button) findViewById(R.id.exe);
        btnveriy = (Button) findViewById(R.id.verify);

        // Target i is graded against the word in sec i. For example, target 1 sits with "blowing"
        // and expects "e", the letter of drag_e, which is shown in main5, so the labels are
        // deliberately out of order.
        base_1 = "blowing";
        base_2 = "idly";
        base_3 = "grave";
        base_4 = "ghost";
        base_5 = "figure";
        drag_a = "(a)_ قبر";
        drag_b = "(b)_ مكتوفي الأيدي";
        drag_c = "(c)_ شخصية";
        drag_d = "(d)_ شبح";
        drag_e = "(e)_ نفخ";

        p1_ans="e";
        p2_ans="b";
        p3_ans="a";
        p4_ans="d";
        p5_ans="c";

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

        // Shows the starting value, 05:00 on a fresh start, before the first tick arrives.
        updateCountDownText();

        // Tapping the countdown stops it without grading and clears mTimerRunning, so onFinish
        // never runs for that timer.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Starts only on a fresh creation. After recreation onRestoreInstanceState resumes the
        // saved remaining time instead, so a second full five-minute timer is not started.
        if (savedInstanceState == null) {
            startTimer();
        }

        // Long-pressing a source starts a drag, and only the targets listen for drops.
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
        public boolean onLongClick(View v) {
            // The clip carries nothing. The real payload is the dragged view itself, passed as
            // local state, which onDrag reads back to find which source was dropped.
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(data, shadowBuilder, v, 0);
            return true;
        }
    };

    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            View view = (View) event.getLocalState();
            int action = event.getAction();
            // Entering a target turns the whole layout blue, and leaving it or dropping on it
            // turns it back to white.
            switch (action) {
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.BLUE);
                    break;
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    // Each source block copies that source's text into whichever target received
                    // the drop. A later drop on the same target replaces its text, and one source
                    // can fill several targets.
                    if (view.getId() == R.id.txt1) {
                        if (v.getId() == R.id.tar1) {
                            tar1.setText(txt1.getText());
                        }if (v.getId() == R.id.tar2) {
                            tar2.setText(txt1.getText());
                        }if (v.getId() == R.id.tar3) {
                            tar3.setText(txt1.getText());
                        }if (v.getId() == R.id.tar4) {
                            tar4.setText(txt1.getText());
                        }if (v.getId() == R.id.tar5) {
                            tar5.setText(txt1.getText());
                        }
                        // Animates the source to its own current coordinates over 700 ms, so the
                        // source view stays where it was.
                        view.animate().x(view.getX()).y(view.getY())
                                .setDuration(700)
                                .start();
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
                        view.animate().x(view.getX()).y(view.getY())
                                .setDuration(700)
                                .start();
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
                        view.animate().x(view.getX()).y(view.getY())
                                .setDuration(700)
                                .start();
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
                        view.animate().x(view.getX()).y(view.getY())
                                .setDuration(700)
                                .start();
                    }
                    if (view.getId() == R.id.txt5) {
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
                        view.animate().x(view.getX()).y(view.getY())
                                .setDuration(700)
                                .start();
                    }
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                default:
                    break;
            }
            // Returning true for every event of a label drag, including ACTION_DRAG_STARTED, is
            // what keeps this target receiving the later ENTERED, EXITED and DROP events of the
            // same drag.
            return true;
        }
    };

    /**
     * Acts in two phases keyed on the button label. The first press grades, relabels the button
     * and stops the timer so onFinish cannot grade a second time. A press after that opens
     * FCh_4_Voc_2.
     */
    public void next(View view) {

        // The label text is the only marker of whether grading has happened. Both grading paths
        // set it, and it is restored from the bundle after recreation.
        if (btnnext.getText().toString().equals("التالي")) {
            Intent pgk = new Intent(this, FCh_4_Voc_2.class);
            startActivity(pgk);
        }

        else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Opens OMF_Voc without grading and without stopping the timer.
     */
    public void toexams (View v) {
        Intent pgk_1 = new Intent(this, OMF_Voc.class);
        startActivity(pgk_1);
    }

    /**
     * Reveals the correct letters, but only after grading. Each wrong target gets a yellow
     * background, its answer written in and its yellow flag set.
     */
    public  void verify (View view){

        // Grading is recognised either by the button label or by the "Time Over" text that
        // onFinish writes. Tapping the countdown to stop it sets neither, so verify stays inactive
        // until next is pressed.
        if (btnnext.getText().toString().equals("التالي")||  mTextViewCountDown.getText().toString().equals("Time Over")) {
            // A target reaching here was already marked red by calculate, so it ends with both red
            // and yellow set. onRestoreInstanceState shows that combination as yellow.
            if(!tar1.getText().toString().equals(p1_ans)){
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(p1_ans);
                yellow1=true;

            }
            if(!tar2.getText().toString().equals(p2_ans)){
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(p2_ans);
                yellow2=true;
            }
            if(!tar3.getText().toString().equals(p3_ans)){
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(p3_ans);
                yellow3=true;

            }
            if(!tar4.getText().toString().equals(p4_ans)){
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(p4_ans);
                yellow4=true;

            }
            if(!tar5.getText().toString().equals(p5_ans)){
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(p5_ans);
                yellow5=true;

            }

            // The targets are locked only when answers are revealed, not on a press before grading.
            // Inputs frozen this way stay frozen until the activity is created fresh.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }
    /**
     * Grades all five targets. Each target gets exactly one of the equal or not-equal branches, so
     * each call writes one result per item key and sets one of that target's green or red flags.
     */
    public void calculate (){
        SharedPreferences pref_1 = getSharedPreferences("OMF_Voc", MODE_PRIVATE);
        SharedPreferences.Editor editor_1 = pref_1.edit();

        // An empty or wrong target stores 0 and a matching one stores 1, overwriting any result
        // saved by an earlier attempt at this exercise.
        if(tar1.getText().toString().equals(p1_ans)){
            tar1.setBackgroundColor(Color.GREEN);
            editor_1.putInt("Ch4_Voc1",1);
            // apply updates the in-memory preferences at once, so the getInt reads below already
            // see the values just written, even though the disk write happens later.
            editor_1.apply();
            green1=true;
        }
        if(!tar1.getText().toString().equals(p1_ans)){
            tar1.setBackgroundColor(Color.RED);
            editor_1.putInt("Ch4_Voc1",0);
            editor_1.apply();
            red1=true;
        }

        if(tar2.getText().toString().equals(p2_ans)){
            tar2.setBackgroundColor(Color.GREEN);
            editor_1.putInt("Ch4_Voc2",1);
            editor_1.apply();
            green2=true;
        }
        if(!tar2.getText().toString().equals(p2_ans)){
            tar2.setBackgroundColor(Color.RED);
            editor_1.putInt("Ch4_Voc2",0);
            editor_1.apply();
            red2=true;
        }

        if(tar3.getText().toString().equals(p3_ans)){
            tar3.setBackgroundColor(Color.GREEN);
            editor_1.putInt("Ch4_Voc3",1);
            editor_1.apply();
            green3=true;
        }
        if(!tar3.getText().toString().equals(p3_ans)){
            tar3.setBackgroundColor(Color.RED);
            editor_1.putInt("Ch4_Voc3",0);
            editor_1.apply();
            red3=true;
        }

        if(tar4.getText().toString().equals(p4_ans)){
            tar4.setBackgroundColor(Color.GREEN);
            editor_1.putInt("Ch4_Voc4",1);
            editor_1.apply();
            green4=true;
        }
        if(!tar4.getText().toString().equals(p4_ans)){
            tar4.setBackgroundColor(Color.RED);
            editor_1.putInt("Ch4_Voc4",0);
            editor_1.apply();
            red4=true;
        }

        if(tar5.getText().toString().equals(p5_ans)){
            tar5.setBackgroundColor(Color.GREEN);
            editor_1.putInt("Ch4_Voc5",1);
            editor_1.apply();
            green5=true;
        }
        if(!tar5.getText().toString().equals(p5_ans)){
            tar5.setBackgroundColor(Color.RED);
            editor_1.putInt("Ch4_Voc5",0);
            editor_1.apply();
            red5=true;
        }
        // Sums only this exercise's five keys, so other keys in the same preferences file do not
        // affect it. For example, if targets 1, 3 and 4 are correct, the sum is 1+0+1+1+0 = 3 and
        // the mark reads "3/5" followed by the suffix.
        total_drag = (pref_1.getInt("Ch4_Voc1", 0)+
                pref_1.getInt("Ch4_Voc2", 0)+
                pref_1.getInt("Ch4_Voc3", 0)+
                pref_1.getInt("Ch4_Voc4", 0)+
                pref_1.getInt("Ch4_Voc5", 0));
        marks.setText(Integer.toString(total_drag)+"/5 درجة");
        // Disables all five targets once grading is done.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);

    }
    /**
     * mEndTime is derived from the remaining time rather than from the constant, so a resumed
     * timer keeps the same absolute deadline.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks once per second. onTick stores the remaining time first, because
        // updateCountDownText reads that field rather than the argument.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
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

    @SuppressLint("DefaultLocale")
    private void updateCountDownText() {
        // Integer division drops partial seconds. For example, 125000 ms gives 125 s, which is 2
        // minutes and 5 seconds and displays as "02:05", and 1999 ms displays as "00:01".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Enabled states are read from the views at save time rather than tracked as they change,
        // so they reflect grading and reveal alike.
        edit1 =tar1.isEnabled();
        edit2 =tar2.isEnabled();
        edit3 =tar3.isEnabled();
        edit4 =tar4.isEnabled();
        edit5 =tar5.isEnabled();

        // The remaining time and end time are both saved. Which one is used on restore depends on
        // whether the timer was running.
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
        outState.putString("mark",marks.getText().toString());
        // The button label is saved under a key equal to the graded label text, and
        // onRestoreInstanceState reads it back with the same key.
        outState.putString("التالي",btnnext.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Restoring the mark and the button label first lets next and verify behave as they did
        // before recreation.
        marks.setText(savedInstanceState.getString("mark"));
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

        // These blocks run in order, and later ones overwrite earlier ones. The result is: yellow
        // alone gives yellow, green gives green, red alone gives red, and red plus yellow (wrong,
        // then revealed) gives yellow.
        if(yellow1==true && red1!=true){
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if(yellow2==true && red2!=true){
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if(yellow3==true && red3!=true){
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if(yellow4==true && red4!=true){
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if(yellow5==true && red5!=true){
            tar5.setBackgroundColor(Color.YELLOW);
        }
        if(green1==true){
            tar1.setBackgroundColor(Color.GREEN);
        }
        if(green2==true){
            tar2.setBackgroundColor(Color.GREEN);
        }
        if(green3==true){
            tar3.setBackgroundColor(Color.GREEN);
        }
        if(green4==true){
            tar4.setBackgroundColor(Color.GREEN);
        }
        if(green5==true){
            tar5.setBackgroundColor(Color.GREEN);
        }
        if(red1==true && yellow1!=true){
            tar1.setBackgroundColor(Color.RED);
        }
        if(red2==true && yellow2!=true){
            tar2.setBackgroundColor(Color.RED);
        }
        if(red3==true && yellow3!=true){
            tar3.setBackgroundColor(Color.RED);
        }
        if(red4==true && yellow4!=true){
            tar4.setBackgroundColor(Color.RED);
        }
        if(red5==true && yellow5!=true){
            tar5.setBackgroundColor(Color.RED);
        }

        if(red1==true && yellow1==true){
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if(red2==true&& yellow2==true){
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if(red3==true&& yellow3==true){
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if(red4==true&& yellow4==true){
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if(red5==true&& yellow5==true){
            tar5.setBackgroundColor(Color.YELLOW);
        }

        // If the timer was stopped or had finished, this shows the frozen remaining time saved in
        // the bundle.
        updateCountDownText();

        // A running timer is resumed from the saved deadline, so time spent during recreation
        // still counts. For example, a deadline 40 s after this moment restarts the timer with
        // 40000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        // Only disabling is applied here; targets saved as enabled keep whatever state the layout
        // gives them.
        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");
        edit5=savedInstanceState.getBoolean("edit5");

        if(edit1==false ){
            tar1.setEnabled(false);
        }
        if( edit2==false){
            tar2.setEnabled(false);
        }
        if(edit3==false){
            tar3.setEnabled(false);
        }
        if( edit4==false){
            tar4.setEnabled(false);
        }
        if(edit5==false){
            tar5.setEnabled(false);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown so it cannot keep ticking or call calculate against this
        // activity's views after it is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
