/*
 * Runs a five-minute matching exercise in which the user long-presses one of five option labels
 * and drags it onto one of five text targets, then grades each target against a fixed answer
 * letter. onCreate binds the views, sets the word and option texts and the answer keys, attaches
 * the listeners and starts the countdown on a fresh start. The drag listener copies label text
 * into targets, and calculate scores them, stores each item's mark in shared preferences and locks
 * the targets. verify, allowed only after grading or time-out, writes the key letter into every
 * wrong target. The next button's label doubles as the grading state, and the save and restore
 * callbacks carry the timer, colour flags, label and locked state across recreation.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_12;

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

public class Ch_12_Voc_3 extends AppCompatActivity {
    private Button btnnext;
    private Button btnexams;
    private Button btnveriy;
    private TextView mTextViewCountDown;
    /**
     * Stays null until startTimer runs, so each cancel first checks for null; the countdown tap,
     * next or onDestroy can all come before any timer exists, for example after a restore with the
     * timer stopped.
     */
    private CountDownTimer mCountDownTimer;
    private TextView marks;
    /**
     * Tells onRestoreInstanceState whether to start a new timer; it is cleared by the countdown
     * tap, by grading through next and by onFinish.
     */
    private boolean mTimerRunning;
    /**
     * Wall-clock time in milliseconds at which the countdown reaches zero; it is saved so that a
     * restored timer resumes from the real remaining time rather than from the last tick.
     */
    private long mEndTime;
    /**
     * Snapshots of each target's enabled state, taken only in onSaveInstanceState and read back in
     * onRestoreInstanceState to disable the targets again.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    private boolean edit5;

    private boolean edit6;

    /**
     * 300000 ms is five minutes, which updateCountDownText shows as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000; //in millis

    /**
     * Each tick overwrites this, so the saved value can lag the real remaining time by up to one
     * 1000 ms interval.
     */
    private long mTimeLeftInMillis =  START_TIME_IN_MILLIS;

    EditText tar1,tar2,tar3,tar4,tar5;
    TextView txt1,txt2,txt3,txt4,txt5,txt6;
    TextView txtcounter;
    TextView sec1,sec2,sec3,sec4,sec5,sec6;
    TextView main1,main2,main3,main4,main5,main6;

    /**
     * Sum of the five stored item marks, from 0 to 5, rewritten on each calculate call.
     */
    public static int total_drag;

    String base_1;
    String base_2;
    String base_3;
    String base_4;
    String base_5;


    String drag_a;
    String drag_b;
    String drag_c;
    String drag_d;
    String drag_e;


    /**
     * A target counts as correct only when its whole text equals its key exactly, including case
     * and any spaces.
     */
    String p1_ans;
    String p2_ans;
    String p3_ans;
    String p4_ans;
    String p5_ans;
    String p6_ans;

/**
 * Set by verify for each target whose text it replaced with the key; read only when repainting
 * after recreation, because background colours are not saved by this code.
 */
private boolean yellow1;
private boolean yellow2;
private boolean yellow3;
private boolean yellow4;
private boolean yellow5;
private boolean yellow6 = false;

/**
 * Set by calculate for each target that did not match its key at grading time.
 */
private boolean red1;
private boolean red2;
private boolean red3;
private boolean red4;
private boolean red5;
private boolean red6 = false;

/**
 * Set by calculate for each target that matched its key at grading time.
 */
private boolean green1;
private boolean green2;
private boolean green3;
private boolean green4;
private boolean green5;

private boolean green6=false;


    /**
     * Root layout; its background, not the target's, shows that a drag is hovering over a target.
     */
    View main;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.voc);
        btnnext = findViewById(R.id.next);
        btnexams = findViewById(R.id.exams);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks=findViewById(R.id.marks);



        //draggable options
        txt1=findViewById(R.id.txt1);
        txt2=findViewById(R.id.txt2);
        txt3=findViewById(R.id.txt3);
        txt4=findViewById(R.id.txt4);
        txt5=findViewById(R.id.txt5);


//drop targets
        tar1=findViewById(R.id.tar1);
        tar2=findViewById(R.id.tar2);
        tar3=findViewById(R.id.tar3);
        tar4=findViewById(R.id.tar4);
        tar5=findViewById(R.id.tar5);

//main
        main1=findViewById(R.id.main1);
        main2=findViewById(R.id.main2);
        main3=findViewById(R.id.main3);
        main4=findViewById(R.id.main4);
        main5=findViewById(R.id.main5);

//sec
        sec1=findViewById(R.id.sec1);
        sec2=findViewById(R.id.sec2);
        sec3=findViewById(R.id.sec3);
        sec4=findViewById(R.id.sec4);
        sec5=findViewById(R.id.sec5);
//root layout
        main=findViewById(R.id.mainlayout);

//btns
        btnnext=findViewById(R.id.next);
        btnexams=findViewById(R.id.exe);
        btnveriy=findViewById(R.id.verify);


//main answers
        base_1="Exploded";
        base_2="Iron";
        base_3="Heart";
        base_4="Terrible";
        base_5="committed a crime";

//options
        drag_a="(a)_انفجرت";
        drag_b="(b)_رهيب";
        drag_c="(c)_حديد";
        drag_d="(d)_ارتكب جريمة";
        drag_e="(e)_قلب";

//Ans for options
        p1_ans="a";
        p2_ans="c";
        p3_ans="e";
        p4_ans="b";
        p5_ans="d";

//set text
        main1.setText("(a)_انفجرت");
        main2.setText(drag_b);
        main3.setText(drag_c);
        main4.setText(drag_d);
        main5.setText(drag_e);
        sec1.setText(base_1);
        sec2.setText(base_2);
        sec3.setText(base_3);
        sec4.setText(base_4);
        sec5.setText(base_5);




        // On a recreation this still shows 05:00, because the saved remaining time is applied
        // later in onRestoreInstanceState, which redraws the text.
        updateCountDownText();//show the initial countdown text
        // Tapping the countdown stops it without grading; because mTimerRunning becomes false, a
        // recreation does not restart it and the targets stay editable until next is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Runs only on a fresh start; after recreation onRestoreInstanceState decides from the
        // saved state, so a second timer starting again from five minutes is avoided.
        if (savedInstanceState == null) {
            startTimer();

        }




//set on long click on all option text views
        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);


        //set on DRAG listener on all edit text views
        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);


    }


    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // The clip data is empty; the drop handler instead identifies the label through the
            // view passed as local state (the third argument) and reads its text directly.
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(data, shadowBuilder, v, 0);
            // Returning true marks the long press as handled.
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
            View draggedView = (View) event.getLocalState();
            final int action = event.getAction();
            switch (action) {
                case DragEvent.ACTION_DRAG_ENTERED:
                    // The whole screen turns blue while the drag is over any target, not only the
                    // one under the finger.
                    main.setBackgroundColor(Color.BLUE);
                    break;

                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;

                case DragEvent.ACTION_DROP:
                    // The background is reset on drop as well as on exit, since no other drag
                    // action here restores it.
                    main.setBackgroundColor(Color.WHITE);
                    // The label is identified by the id of the local-state view and the target by
                    // the id of v; the copied text overwrites whatever the target holds, and one
                    // label can fill several targets. Example: dropping txt3 on tar2 sets tar2 to
                    // txt3's text, and a later drop of txt5 on tar2 replaces it.
                    if (draggedView.getId() == R.id.txt1) {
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
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }

                    if (draggedView.getId() == R.id.txt2) {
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
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }
                    if (draggedView.getId() == R.id.txt3) {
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
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }
                    if (draggedView.getId() == R.id.txt4) {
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
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }

                    if (draggedView.getId() == R.id.txt5) {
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
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }
                default:
                    break;
            }
            // Returning true for every event of a label drag, including ACTION_DRAG_STARTED, keeps
            // each target subscribed to the rest of the drag, so ENTERED, EXITED and DROP arrive
            // here.
            return true;
        }
    };



    //next button
    public void next(View view) {
        // After grading or time-out the button carries this label, so a second press navigates;
        // the first press grades, relabels the button and stops the timer.
        if (btnnext.getText().toString().equals("التالي")) {
            startActivity(new Intent(this, Ch_12_Voc_4.class));
        } else {
            // Grading runs before the relabel, so if calculate throws, the button keeps its
            // grading role.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    //to exams
    public void toexams(View view) {
        // Opens the exams screen whatever the grading state.
        Intent i = new Intent(this, ThingExe.class);
        startActivity(i);
    }

    //verify button
    public void verify(View v) {
        // Correct answers are written in only after grading has happened (label flipped) or time
        // has run out. The targets below are disabled only when this branch runs.
        if(btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {

        // Targets that already match keep their text and colour; each mismatch is replaced by its
        // key letter and turned yellow, so a tar2 holding "b" becomes "c". The red flag set by
        // calculate stays true, which makes a restore paint that target yellow.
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

            // Disables the targets so that the key letters written above cannot be edited.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }

    }


    //calculate marks
    public void calculate() {
        // Item marks go into the private "ThingsCh" file under Ch12_Voc11 to Ch12_Voc15, each 1
        // for correct or 0 for wrong.
        SharedPreferences marks = getSharedPreferences("ThingsCh", MODE_PRIVATE);
        SharedPreferences.Editor e1 = marks.edit();

        //drop 1
        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            e1.putInt("Ch12_Voc11",1);
            // apply updates the in-memory values at once and writes to disk in the background, so
            // the getInt reads below already see these marks.
            e1.apply();
            green1 = true;
        }
        if(!tar1.getText().toString().equals(p1_ans)){
            tar1.setBackgroundColor(Color.RED);
            e1.putInt("Ch12_Voc11",0);
            e1.apply();
            red1 = true;
        }


        //drop 2
        if(tar2.getText().toString().equals(p2_ans))  {
            tar2.setBackgroundColor(Color.GREEN);
            e1.putInt("Ch12_Voc12",1);
            e1.apply();
            green2 = true;
        }
        if(!tar2.getText().toString().equals(p2_ans)){
            tar2.setBackgroundColor(Color.RED);
            e1.putInt("Ch12_Voc12",0);
            e1.apply();
            red2 = true;
        }

        //drop 3
        if(tar3.getText().toString().equals(p3_ans))  {
            tar3.setBackgroundColor(Color.GREEN);
            e1.putInt("Ch12_Voc13",1);
            e1.apply();
            green3 = true;
        }
        if(!tar3.getText().toString().equals(p3_ans)){
            tar3.setBackgroundColor(Color.RED);
            e1.putInt("Ch12_Voc13",0);
            e1.apply();
            red3 = true;
        }

        //drop 4
        if(tar4.getText().toString().equals(p4_ans))  {
            tar4.setBackgroundColor(Color.GREEN);
            e1.putInt("Ch12_Voc14",1);
            e1.apply();
            green4 = true;
        }

        if(!tar4.getText().toString().equals(p4_ans)){
            tar4.setBackgroundColor(Color.RED);
            e1.putInt("Ch12_Voc14",0);
            e1.apply();
            red4 = true;
        }

        //drop 5
        if(tar5.getText().toString().equals(p5_ans))  {
            tar5.setBackgroundColor(Color.GREEN);
            e1.putInt("Ch12_Voc15",1);
            e1.apply();
            green5 = true;
        }

        if(!tar5.getText().toString().equals(p5_ans)){
            tar5.setBackgroundColor(Color.RED);
            e1.putInt("Ch12_Voc15",0);
            e1.apply();
            red5 = true;
        }

        //sum all
        total_drag=marks.getInt("Ch12_Voc11",0)+marks.getInt("Ch12_Voc12",0)+marks.getInt("Ch12_Voc13",0)+marks.getInt("Ch12_Voc14",0)
        +marks.getInt("Ch12_Voc15",0);

        // this.marks is the TextView field; the local preferences variable named marks hides it
        // inside this method.
        this.marks.setText(Integer.toString(total_drag)+"/5 درجة");


        // Locks the answers after scoring; onSaveInstanceState records this so that a restore
        // locks them again.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }


    private void startTimer() {
        // The end time is derived from the remaining time, so restarting with 90000 ms left sets
        // it to now plus 90000.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every 1000 ms, and each tick redraws the countdown.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // On time-out whatever the targets hold is graded; the "Time Over" text is also
                // what lets verify run without next being pressed.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();

                btnnext.setText("التالي");
            }
        }.start();


    }
    //update countdown text according to countdown timer
    private void updateCountDownText() {

        // Integer division truncates: 61500 ms gives 61 s, then 1 min 1 s, shown as "01:01"; the
        // last partial second shows "00:00".
        int totalSec = (int) (mTimeLeftInMillis / 1000);
        int minutes = totalSec / 60;
        int seconds = totalSec % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),"%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    //on configuration changes
    @Override
    protected void onSaveInstanceState(Bundle outstate) {
        super.onSaveInstanceState(outstate);

        // The enabled state is read at save time, so targets locked by calculate or verify are
        // recorded as false.
        edit1=tar1.isEnabled();
        edit2=tar2.isEnabled();
        edit3=tar3.isEnabled();
        edit4=tar4.isEnabled();
        edit5=tar5.isEnabled();

        outstate.putLong("millisLeft", mTimeLeftInMillis);
        outstate.putBoolean("timerRunning", mTimerRunning);
        outstate.putBoolean("edit1",edit1);
        outstate.putBoolean("edit2",edit2);
        outstate.putBoolean("edit3",edit3);
        outstate.putBoolean("edit4",edit4);
        outstate.putBoolean("edit5",edit5);

        outstate.putBoolean("yellow1",yellow1);
        outstate.putBoolean("yellow2",yellow2);
        outstate.putBoolean("yellow3",yellow3);
        outstate.putBoolean("yellow4",yellow4);
        outstate.putBoolean("yellow5",yellow5);

        outstate.putBoolean("green1",green1);
        outstate.putBoolean("green2",green2);
        outstate.putBoolean("green3",green3);
        outstate.putBoolean("green4",green4);
        outstate.putBoolean("green5",green5);

        outstate.putBoolean("red1",red1);
        outstate.putBoolean("red2",red2);
        outstate.putBoolean("red3",red3);
        outstate.putBoolean("red4",red4);
        outstate.putBoolean("red5",red5);
        // endTime is only used on restore when timerRunning is true.
        outstate.putLong("endTime", mEndTime);

        outstate.putString("mark",marks.getText().toString());
        // The button label is stored under a key equal to that same label, which
        // onRestoreInstanceState reads back with the same literal.
        outstate.putString("التالي",btnnext.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The restored label decides whether the next press grades or navigates.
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


        //yellow
        if ( yellow1 && (!red1)){
            // The colour passes run in the order yellow-only, green, red-only, then red with
            // yellow, so the later pass wins: red with yellow gives yellow, red alone gives red
            // even over green, green alone gives green, and yellow alone gives yellow.
            tar1.setBackgroundColor(Color.YELLOW);
        }

        if ( yellow2 && (!red2)){
            tar2.setBackgroundColor(Color.YELLOW);
        }

        if ( yellow3 && (!red3)){
            tar3.setBackgroundColor(Color.YELLOW);
        }

        if ( yellow4 && (!red4)){
            tar4.setBackgroundColor(Color.YELLOW);
        }

        if ( yellow5 && (!red5)){
            tar5.setBackgroundColor(Color.YELLOW);
        }

        //green
        if ( green1){
            tar1.setBackgroundColor(Color.GREEN);
        }

        if ( green2){
            tar2.setBackgroundColor(Color.GREEN);
        }

        if ( green3){
            tar3.setBackgroundColor(Color.GREEN);
        }

        if ( green4){
            tar4.setBackgroundColor(Color.GREEN);
        }

        if ( green5){
            tar5.setBackgroundColor(Color.GREEN);
        }

        //red
        if ((red1) && (!yellow1)){
            tar1.setBackgroundColor(Color.RED);
        }

        if ((red2) && (!yellow2)){
            tar2.setBackgroundColor(Color.RED);
        }

        if ((red3) && (!yellow3)){
            tar3.setBackgroundColor(Color.RED);
        }

        if ((red4) && (!yellow4)){
            tar4.setBackgroundColor(Color.RED);
        }

        if ((red5) && (!yellow5)){
            tar5.setBackgroundColor(Color.RED);
        }

        //red+yellow
        if ((red1) && (yellow1)){
            // After verify, a target graded wrong has both flags, and this last pass leaves it
            // yellow.
            tar1.setBackgroundColor(Color.YELLOW);
        }

        if ((red2) && (yellow2)){
            tar2.setBackgroundColor(Color.YELLOW);
        }

        if ((red3) && (yellow3)){
            tar3.setBackgroundColor(Color.YELLOW);
        }

        if ((red4) && (yellow4)){
            tar4.setBackgroundColor(Color.YELLOW);
        }

        if ((red5) && (yellow5)){
            tar5.setBackgroundColor(Color.YELLOW);
        }


        // Redraws from the restored remaining time; a saved 42000 ms shows "00:42".
        updateCountDownText();
        if (mTimerRunning) {
            // Remaining time is recomputed from the wall clock, so time spent during recreation
            // counts: a restore 3000 ms after the save resumes with 3 s less.
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        // Targets are disabled only after they have been recoloured, and only those that were
        // disabled when the state was saved.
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
        // Cancelling stops pending ticks and onFinish, so the timer does not redraw the countdown
        // or grade the targets after this screen is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
