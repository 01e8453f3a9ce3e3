/*
 * Runs a timed vocabulary matching exercise. Five base words and five lettered meanings are shown,
 * and the learner long-presses a label and drops it on one of five text fields, which copies that
 * label's text into the field. Grading runs from the next button or when the five-minute
 * CountDownTimer finishes. It compares each field with its answer string, colors the field, stores
 * a 0 or 1 per item in shared preferences and shows the summed mark. After grading, verify writes
 * the right answer into each wrong field. Color flags, enabled states, the mark, the button label
 * and the timer go into the instance-state bundle and are reapplied on recreation.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_12;

import android.content.ClipData;
import android.content.Context;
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

public class Ch_12_Voc_1 extends AppCompatActivity
{
    /**
     * txt views are the draggable source labels and tar fields are the drop targets whose text is
     * graded; the views numbered 1 to 5 are bound in onCreate.
     */
    TextView txt1,txt2,txt3,txt4,txt5,txt6;
    EditText tar1,tar2,tar3,tar4,tar5,tar6;
    TextView marks;
    /**
     * main labels display the lettered meanings and sec labels display the base words; both are
     * filled once in onCreate.
     */
    TextView main1,main2,main3,main4,main5,main6;
    TextView sec1,sec2,sec3,sec4,sec5,sec6;
    private Button btnnext,btnexams,btnveriy;
    String base_1,base_2,base_3,base_4,base_5;
    String drag_a,drag_b,drag_c,drag_d,drag_e;
    /**
     * Expected text for tar1 to tar5. Grading is an exact, case-sensitive String.equals against
     * the whole field text, so any extra character makes an answer wrong.
     */
    String p1_ans,p2_ans,p3_ans,p4_ans,p5_ans;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Five minutes: 300000 / 1000 = 300 s, shown as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    /**
     * Remaining time. onTick overwrites it, and a restart after recreation builds a new
     * CountDownTimer from this value rather than from the full five minutes.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock instant at which the countdown ends. It is saved so that time passing while the
     * activity is recreated is subtracted on restore.
     */
    private long mEndTime;
    /**
     * Public and static, so the last computed score, from 0 to 5, can be read from other classes
     * by name.
     */
    public static int total_drag;
    View main;
    TextView txtcounter;
    /**
     * Copies of the tar fields' enabled states, filled only while saving state and read back on
     * restore.
     */
    private boolean edit1,edit2,edit3,edit4,edit5;
    /**
     * yellow flags mark fields whose correct answer verify wrote in, and red and green flags
     * record calculate's result per field. The background colors themselves are not put in the
     * bundle, so these flags are what rebuild them after recreation.
     */
    private boolean yellow1,yellow2, yellow3,yellow4,yellow5,yellow6 = false;
    private boolean red1,red2, red3,red4,red5,red6 = false;
    private boolean green1,green2, green3,green4,green5,green6 = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voc);

        btnnext = findViewById(R.id.next);
        btnexams = findViewById(R.id.exams);
        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = findViewById(R.id.marks);
        txt1=findViewById(R.id.txt1);
        txt2=findViewById(R.id.txt2);
        txt3=findViewById(R.id.txt3);
        txt4=findViewById(R.id.txt4);
        txt5=findViewById(R.id.txt5);

        tar1=findViewById(R.id.tar1);
        tar2=findViewById(R.id.tar2);
        tar3=findViewById(R.id.tar3);
        tar4=findViewById(R.id.tar4);
        tar5=findViewById(R.id.tar5);

        main1=findViewById(R.id.main1);
        main2=findViewById(R.id.main2);
        main3=findViewById(R.id.main3);
        main4=findViewById(R.id.main4);
        main5=findViewById(R.id.main5);

        sec1=findViewById(R.id.sec1);
        sec2=findViewById(R.id.sec2);
        sec3=findViewById(R.id.sec3);
        sec4=findViewById(R.id.sec4);
        sec5=findViewById(R.id.sec5);

        main=findViewById(R.id.mainlayout);
        btnnext=findViewById(R.id.next);
        btnexams=findViewById(R.id.exe);
        btnveriy=findViewById(R.id.verify);

        //-----------------------------Strings
        base_1="Fast a sleep";
        base_2="Worry";
        base_3="Funeral";
        base_4="Roof";
        base_5="Torch";
        drag_a="(a)_قلق";
        drag_b="(b)_سقف";
        drag_c="(c)_شعلة";
        drag_d="(d)_مستغرق في النوم";
        drag_e="(e)_جنازة";
        //-----------------------------Strings

        //----------------------Strings Answers-----------------
        p1_ans="d";
        p2_ans="a";
        p3_ans="e";
        p4_ans="b";
        p5_ans="c";
        //----------------------Strings Answers-----------------
        //-----------------Dropped Answers Set
        main1.setText(drag_a);
        main2.setText(drag_b);
        main3.setText(drag_c);
        main4.setText(drag_d);
        main5.setText(drag_e);
        //-----------------Dropped Answers Set
        //---------------------------------Base Set
        sec1.setText(base_1);
        sec2.setText(base_2);
        sec3.setText(base_3);
        sec4.setText(base_4);
        sec5.setText(base_5);
        //----------------------------------Base Set

        updateCountDownText();

        // Tapping the countdown stops it without grading and leaves the button label unchanged, so
        // the fields stay editable until next is pressed. Setting mTimerRunning to false also
        // keeps the timer from restarting after recreation.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the timer is restarted in onRestoreInstanceState from the saved end time,
        // and only if it was running. Starting it here as well would leave two timers running.
        if (savedInstanceState==null)
        {
            startTimer();
        }


        // A long press on any label starts a drag that carries the label itself as local state;
        // the drag listener on each target reads that state to learn which label was dropped.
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
     * The button label holds the state. Before grading, a press grades the answers, stops the
     * timer and switches the label. Once the label equals the text set here or by the timer's
     * onFinish, a press opens Ch_12_Voc_2 instead.
     */
    public void next(View v)
    {
        if (btnnext.getText().toString().equals("التالي"))
        {
            startActivity(new Intent(this,Ch_12_Voc_2.class));
        }
        else {
         calculate();
         btnnext.setText("التالي");
         // Cancelling here keeps onFinish from grading a second time later.
         if (mCountDownTimer != null) {
             mCountDownTimer.cancel();
         }
         mTimerRunning=false;
        }
    }

    /**
     * Opens ThingExe without grading or stopping the timer.
     */
    public void toexams(View v)
    {
        startActivity(new Intent(this, ThingExe.class));
    }

    /**
     * A field already equal to its answer is left alone. Every other field, including an empty
     * one, gets the answer text, a yellow background and its yellow flag, so the yellow survives
     * recreation. Example: if tar2 holds "b", it becomes "a" and turns yellow.
     */
    public void verify(View view)
    {
        // Correct answers are revealed only after grading: either the label was switched by next()
        // or onFinish, or the countdown shows "Time Over". Only then are the five fields
        // disabled below, so a press before grading leaves them open.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")){

            if (tar1.getText().toString().equals(p1_ans)){
            }
            else{
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(p1_ans);
                yellow1=true;
            }
            if (tar2.getText().toString().equals(p2_ans)){
            }
            else{
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(p2_ans);
                yellow2=true;
            }

            if (tar3.getText().toString().equals(p3_ans)){
            }
            else{
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(p3_ans);
                yellow3=true;
            }

            if (tar4.getText().toString().equals(p4_ans)){
            }
            else{
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(p4_ans);
                yellow4=true;
            }

            if (tar5.getText().toString().equals(p5_ans)){
            }
            else{
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(p5_ans);
                yellow5=true;
            }

            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }

    /**
     * Runs two opposite checks per field, so exactly one branch runs each time: either green
     * color, stored value 1 and green flag, or red, value 0 and red flag. Scores go to the
     * "ThingsCh" preferences under Ch12_Voc1 to Ch12_Voc5 and overwrite any earlier run.
     */
    public void calculate(){

        SharedPreferences preference = getSharedPreferences("ThingsCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        //---------------------------------tar1-----------------------------------
        if (tar1.getText().toString().equals(p1_ans))
        {
            tar1.setBackgroundColor(-16711936);
            editor.putInt("Ch12_Voc1", 1);
            editor.apply();
            green1=true;
        }
        if (tar1.getText().toString().equals(p1_ans)==false)
        {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("Ch12_Voc1", 0);
            editor.apply();
            red1=true;
        }
        //---------------------------------tar1-----------------------------------

        //---------------------------------tar2-----------------------------------
        if (tar2.getText().toString().equals(p2_ans))
        {
            tar2.setBackgroundColor(-16711936);
            editor.putInt("Ch12_Voc2", 1);
            editor.apply();
            green2=true;
        }
        if (tar2.getText().toString().equals(p2_ans)==false)
        {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("Ch12_Voc2", 0);
            editor.apply();
            red2=true;
        }
        //---------------------------------tar2-----------------------------------

        //---------------------------------tar3-----------------------------------
        if (tar3.getText().toString().equals(p3_ans))
        {
            tar3.setBackgroundColor(-16711936);
            editor.putInt("Ch12_Voc3", 1);
            editor.apply();
            green3=true;
        }
        if (tar3.getText().toString().equals(p3_ans)==false)
        {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("Ch12_Voc3", 0);
            editor.apply();
            red3=true;
        }
        //---------------------------------tar3-----------------------------------

        //---------------------------------tar4-----------------------------------
        if (tar4.getText().toString().equals(p4_ans))
        {
            tar4.setBackgroundColor(-16711936);
            editor.putInt("Ch12_Voc4", 1);
            editor.apply();
            green4=true;
        }
        if (tar4.getText().toString().equals(p4_ans)==false)
        {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("Ch12_Voc4", 0);
            editor.apply();
            red4=true;
        }
        //---------------------------------tar4-----------------------------------

        //---------------------------------tar5-----------------------------------
        if (tar5.getText().toString().equals(p5_ans))
        {
            tar5.setBackgroundColor(-16711936);

            editor.putInt("Ch12_Voc5", 1);
            editor.apply();
            green5=true;
        }
        if (tar5.getText().toString().equals(p5_ans)==false)
        {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("Ch12_Voc5", 0);
            editor.apply();
            red5=true;
        }
        //---------------------------------tar5-----------------------------------
        total_drag= preference.getInt("Ch12_Voc1", 0)
                + preference.getInt("Ch12_Voc2", 0)
                + preference.getInt("Ch12_Voc3", 0)
                + preference.getInt("Ch12_Voc4", 0)
                + preference.getInt("Ch12_Voc5", 0);

        marks.setText(Integer.toString(total_drag)+ "/5 "+"درجة");
        // Disabling ends editing; onSaveInstanceState records this so the fields stay locked after
        // recreation.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }

    /**
     * mEndTime is computed from the current mTimeLeftInMillis, so a call after restore continues
     * from the remaining time. Each call builds and starts a new CountDownTimer with one-second
     * ticks and stores it in mCountDownTimer, which next, the countdown's click listener and
     * onDestroy cancel.
     */
    private void startTimer() {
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
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    /**
     * Integer division splits the milliseconds: 61500 ms gives 61 s, which is 1 min and 1 s, shown
     * as "01:01"; 300000 ms shows "05:00".
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //----------------------------------Read editText enabled state----------------------------
        edit1= tar1.isEnabled();
        edit2= tar2.isEnabled();
        edit3= tar3.isEnabled();
        edit4= tar4.isEnabled();
        edit5= tar5.isEnabled();
        //----------------------------------Read editText enabled state----------------------------
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        //-------------------Save is editText Enable or not?----------
        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);
        outState.putBoolean("edit4",edit4);
        outState.putBoolean("edit5",edit5);
        //-------------------Save is editText Enable or not?----------

        //----------------Save editText Colors----------------------------------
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
        //----------------Save editText Colors----------------------------------
        outState.putLong("endTime", mEndTime);
        // The mark text and the button label are saved as plain strings. Restore therefore puts
        // back whatever was showing, including the label that makes next navigate.
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());
    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        marks.setText(savedInstanceState.getString("mark"));
        // Restoring the label restores next's mode: a graded screen stays graded, and the next
        // press navigates rather than grading again.
        btnnext.setText(savedInstanceState.getString("التالي"));

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        //----------Restore editText Colors---------------------------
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
        // These checks run in order and the last match wins. A field with only the yellow flag
        // ends yellow, a green field ends green, and a red field ends red. A field that was graded
        // red and then filled by verify has both red and yellow set, so it ends yellow.
        if (yellow1==true && red1==false){ tar1.setBackgroundColor(Color.YELLOW); }
        if (yellow2==true && red2==false){ tar2.setBackgroundColor(Color.YELLOW); }
        if (yellow3==true && red3==false){ tar3.setBackgroundColor(Color.YELLOW); }
        if (yellow4==true && red4==false){ tar4.setBackgroundColor(Color.YELLOW); }
        if (yellow5==true && red5==false){ tar5.setBackgroundColor(Color.YELLOW); }
        if (green1==true){ tar1.setBackgroundColor(-16711936); }
        if (green2==true){ tar2.setBackgroundColor(-16711936); }
        if (green3==true){ tar3.setBackgroundColor(-16711936); }
        if (green4==true){ tar4.setBackgroundColor(-16711936); }
        if (green5==true){ tar5.setBackgroundColor(-16711936); }
        if (red1==true && yellow1==false){ tar1.setBackgroundColor(Color.RED); }
        if (red2==true && yellow2==false){ tar2.setBackgroundColor(Color.RED); }
        if (red3==true && yellow3==false){ tar3.setBackgroundColor(Color.RED); }
        if (red4==true && yellow4==false){ tar4.setBackgroundColor(Color.RED); }
        if (red5==true && yellow5==false){ tar5.setBackgroundColor(Color.RED); }
        if (red1==true && yellow1==true){ tar1.setBackgroundColor(Color.YELLOW); }
        if (red2==true && yellow2==true){ tar2.setBackgroundColor(Color.YELLOW); }
        if (red3==true && yellow3==true){ tar3.setBackgroundColor(Color.YELLOW); }
        if (red4==true && yellow4==true){ tar4.setBackgroundColor(Color.YELLOW); }
        if (red5==true && yellow5==true){ tar5.setBackgroundColor(Color.YELLOW); }
        //----------Restore editText Colors---------------------------

        updateCountDownText();

        // Example: if the state was saved with the end 40 s away and restored 3 s later, 37000 ms
        // remain, and startTimer rebuilds the countdown from that value.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();

            startTimer();
        }

        //-----------Disable Edit Text------------------
        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");
        edit5=savedInstanceState.getBoolean("edit5");

        // Restore only disables; fields saved as enabled are left as the recreated layout made
        // them.
        if (edit1==false){
            tar1.setEnabled(false);
        }
        if (edit2==false){
            tar2.setEnabled(false);
        }
        if (edit3==false){
            tar3.setEnabled(false);
        }
        if (edit4==false){
            tar4.setEnabled(false);
        }
        if (edit5==false){
            tar5.setEnabled(false);
        }
        //-----------Disable Edit Text------------------
    }


    /**
     * The clip is an empty plain-text item. A drop uses only the local state v passed to
     * startDrag, which is the long-pressed label.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            String clipText="";

            ClipData clipData = ClipData.newPlainText(clipText,clipText);
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(clipData,shadowBuilder,v,0);

            return true;
        }
    };


    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            int dragEvent = event.getAction();
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            final View view = (View)event.getLocalState();
            switch (dragEvent){
                case DragEvent.ACTION_DRAG_ENTERED:
                    // The whole layout turns blue while a label is over a target, and back to
                    // white when the label leaves or is dropped.
                    main.setBackgroundColor(Color.BLUE);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                case DragEvent.ACTION_DROP:

                    main.setBackgroundColor(Color.WHITE);
                    // The outer check picks the source label and the inner one picks the receiving
                    // target; the target's text is replaced by the label's. Example: txt3 dropped
                    // on tar4 sets tar4 to txt3's text. The label stays available, so it can be
                    // dropped on several targets.
                    if (view.getId() == R.id.txt1){

                        if (v.getId()== R.id.tar1){
                            tar1.setText(txt1.getText());}
                        if (v.getId()== R.id.tar2){
                            tar2.setText(txt1.getText());}
                        if (v.getId()== R.id.tar3){
                            tar3.setText(txt1.getText());}
                        if (v.getId()== R.id.tar4){
                            tar4.setText(txt1.getText());}
                        if (v.getId()== R.id.tar5){
                            tar5.setText(txt1.getText());}
                        // The animation moves the label to the coordinates it already has over 700
                        // ms, so it stays in place.
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();}

                    //--------------------------------------txt2-----------------------------------------
                    if (view.getId() == R.id.txt2){

                        if (v.getId()== R.id.tar1){
                            tar1.setText(txt2.getText());}
                        if (v.getId()== R.id.tar2){
                            tar2.setText(txt2.getText());}
                        if (v.getId()== R.id.tar3){
                            tar3.setText(txt2.getText());}
                        if (v.getId()== R.id.tar4){
                            tar4.setText(txt2.getText());}
                        if (v.getId()== R.id.tar5){
                            tar5.setText(txt2.getText());}
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();}
                    //--------------------------------------txt3-----------------------------------------
                    if (view.getId() == R.id.txt3){

                        if (v.getId()== R.id.tar1){
                            tar1.setText(txt3.getText());}
                        if (v.getId()== R.id.tar2){
                            tar2.setText(txt3.getText());}
                        if (v.getId()== R.id.tar3){
                            tar3.setText(txt3.getText());}
                        if (v.getId()== R.id.tar4){
                            tar4.setText(txt3.getText());}
                        if (v.getId()== R.id.tar5){
                            tar5.setText(txt3.getText());}
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();}
                    //--------------------------------------txt4-----------------------------------------
                    if (view.getId() == R.id.txt4){

                        if (v.getId()== R.id.tar1){
                            tar1.setText(txt4.getText());}
                        if (v.getId()== R.id.tar2){
                            tar2.setText(txt4.getText());}
                        if (v.getId()== R.id.tar3){
                            tar3.setText(txt4.getText());}
                        if (v.getId()== R.id.tar4){
                            tar4.setText(txt4.getText());}
                        if (v.getId()== R.id.tar5){
                            tar5.setText(txt4.getText());}
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();}
                    //--------------------------------------txt5-----------------------------------------
                    if (view.getId() == R.id.txt5){

                        if (v.getId()== R.id.tar1){
                            tar1.setText(txt5.getText());}
                        if (v.getId()== R.id.tar2){
                            tar2.setText(txt5.getText());}
                        if (v.getId()== R.id.tar3){
                            tar3.setText(txt5.getText());}
                        if (v.getId()== R.id.tar4){
                            tar4.setText(txt5.getText());}
                        if (v.getId()== R.id.tar5){
                            tar5.setText(txt5.getText());}
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();}
                    //--------------------------------------------------------------------------------------------------------

                    break;
                case DragEvent.ACTION_DRAG_ENDED:
                    break;
                case DragEvent.ACTION_DRAG_LOCATION:
                    break;
                // The listener returns true for every event of a label drag. Returning true on
                // ACTION_DRAG_STARTED is required for a target to receive the later events of that
                // drag.
                case DragEvent.ACTION_DRAG_STARTED:
                    break;
            }
            return true;
        }
    };



    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks and keeps a later onFinish from touching views or writing
        // preferences after the activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
    }
