/*
 * Runs a timed matching exercise: six labels are dragged onto six text targets, and the result is
 * then graded, revealed and stored. onCreate loads the prompts and expected answers from static
 * fields of NKRD_OMF_2020_Start. It wires each label to start a drag on long click and each target
 * to accept drops, and it starts a five-minute CountDownTimer on a fresh launch. Grading in
 * calculate runs either from the first press of the next button or from the timer's onFinish; both
 * then relabel that button, after which next opens the report screen and verify can overwrite
 * wrong slots with their answers. Per-slot scores go to SharedPreferences and their sum to the
 * static total_drag, while the color flags, enabled states, marks, button text and timer end time
 * travel through the instance-state Bundle, so a recreated activity shows the same state.
 */
package com.garrevex.english.literature.ourMutualFriend.northkordfan.ex_2020;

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
import com.garrevex.english.literature.ourMutualFriend.Mock_OMF_2020;

import java.util.Locale;

public class NKRD_OMF_2020_Drag extends AppCompatActivity {

    /**
     * Prompt texts copied from NKRD_OMF_2020_Start in onCreate: base_* are shown in the sec views
     * and drag_* in the main views.
     */
    String base_1,base_2,base_3,base_4,base_5,base_6;
    String drag_1,drag_2,drag_3,drag_4,drag_5,drag_6;
    /**
     * Expected text for each target. Grading and verify compare a target's whole text to these
     * with exact, case-sensitive equals, so an extra space or a different spelling counts as
     * wrong.
     */
    String p1_ans,p2_ans,p3_ans,p4_ans,p5_ans,p6_ans;

    /**
     * tar* are the drop targets whose text is graded; txt* are the drag sources whose text is
     * copied into a target on drop.
     */
    EditText tar1,tar2,tar3,tar4,tar5,tar6;
    TextView txt1,txt2,txt3,txt4,txt5,txt6;
    TextView sec1,sec2,sec3,sec4,sec5,sec6;
    TextView main1,main2,main3,main4,main5,main6;
    private Button btnnext,btnexams,btnveriy;
    /**
     * The edit* flags mirror each target's enabled state as it is at save time, so a target locked
     * by grading stays locked after recreation.
     */
    private boolean edit1,edit2,edit3,edit4,edit5,edit6;
    /**
     * Per-slot color flags: verify sets yellow, and calculate sets green or red. They are only
     * ever set, never cleared, and onRestoreInstanceState repaints the target backgrounds from
     * them.
     */
    private boolean yellow1,yellow2,yellow3,yellow4,yellow5,yellow6;
    private boolean green1,green2,green3,green4,green5,green6;
    private boolean red1,red2,red3,red4,red5,red6;


    /**
     * Root layout, tinted blue while a drag is over any target and set back to white on exit or
     * drop.
     */
    View main;
    /**
     * Sum of the six stored per-slot scores, written by calculate; it is public static so other
     * classes can read it without this instance.
     */
    public static int total_drag;

    private TextView marks,txtcounter;
    /////Timer
    private static final long START_TIME_IN_MILLIS = 300000;
    /**
     * mEndTime is the wall-clock moment the countdown should reach zero. It lets a restored
     * activity subtract the time that passed while it was gone, which mTimeLeftInMillis alone
     * cannot do.
     */
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    private long mEndTime;
    /**
     * Starts at five minutes (300000 ms) and is overwritten on every tick, so it holds the
     * remaining time as of the last tick.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drag_exam);
        btnnext=(Button)findViewById(R.id.next);
        btnexams=(Button)findViewById(R.id.exams);
        btnveriy=(Button)findViewById(R.id.verify);

        // Block screenshots and screen recording of the exam
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        main = findViewById(R.id.mainlayout);
        btnnext.setTextColor(Color.WHITE);
        btnexams.setTextColor(Color.WHITE);
        btnveriy.setTextColor(Color.WHITE);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks=(TextView)findViewById(R.id.marks);
        txt1=(TextView)findViewById(R.id.txt1);
        txt2=(TextView)findViewById(R.id.txt2);
        txt3=(TextView)findViewById(R.id.txt3);
        txt4=(TextView)findViewById(R.id.txt4);
        txt5=(TextView)findViewById(R.id.txt5);
        txt6=(TextView)findViewById(R.id.txt6);
        tar1=(EditText)findViewById(R.id.tar1);
        tar2=(EditText)findViewById(R.id.tar2);
        tar3=(EditText)findViewById(R.id.tar3);
        tar4=(EditText)findViewById(R.id.tar4);
        tar5=(EditText)findViewById(R.id.tar5);
        tar6=(EditText)findViewById(R.id.tar6);
        main1=(TextView)findViewById(R.id.main1);
        main2=(TextView)findViewById(R.id.main2);
        main3=(TextView)findViewById(R.id.main3);
        main4=(TextView)findViewById(R.id.main4);
        main5=(TextView)findViewById(R.id.main5);
        main6=(TextView)findViewById(R.id.main6);
        sec1=(TextView)findViewById(R.id.sec1);
        sec2=(TextView)findViewById(R.id.sec2);
        sec3=(TextView)findViewById(R.id.sec3);
        sec4=(TextView)findViewById(R.id.sec4);
        sec5=(TextView)findViewById(R.id.sec5);
        sec6=(TextView)findViewById(R.id.sec6);



        // Reads the static fields of NKRD_OMF_2020_Start as they are at this moment, so they must
        // be filled before this activity starts. A null answer can never equal a target's text, so
        // that slot would always grade as wrong.
        base_1 = NKRD_OMF_2020_Start.Things_S1;
        base_2 = NKRD_OMF_2020_Start.Things_S2;
        base_3 = NKRD_OMF_2020_Start.Things_S3;
        base_4 = NKRD_OMF_2020_Start.Things_S4;
        base_5 = NKRD_OMF_2020_Start.Things_S5;
        base_6 = NKRD_OMF_2020_Start.Things_S6;
        drag_1 =NKRD_OMF_2020_Start.Things_a;
        drag_2 =NKRD_OMF_2020_Start.Things_b;
        drag_3 =NKRD_OMF_2020_Start.Things_c;
        drag_4 =NKRD_OMF_2020_Start.Things_d;
        drag_5 =NKRD_OMF_2020_Start.Things_e;
        drag_6 =NKRD_OMF_2020_Start.Things_f;
        p1_ans =NKRD_OMF_2020_Start.p1_ans;
        p2_ans =NKRD_OMF_2020_Start.p2_ans;
        p3_ans =NKRD_OMF_2020_Start.p3_ans;
        p4_ans =NKRD_OMF_2020_Start.p4_ans;
        p5_ans =NKRD_OMF_2020_Start.p5_ans;
        p6_ans =NKRD_OMF_2020_Start.p6_ans;


        main1.setText(drag_1);
        main2.setText(drag_2);
        main3.setText(drag_3);
        main4.setText(drag_4);
        main5.setText(drag_5);
        main6.setText(drag_6);

        sec1.setText(base_1);
        sec2.setText(base_2);
        sec3.setText(base_3);
        sec4.setText(base_4);
        sec5.setText(base_5);
        sec6.setText(base_6);

        // Fills the counter from mTimeLeftInMillis before any timer exists; for example, 300000 ms
        // shows as 05:00.
        updateCountDownText();
        // Tapping the counter cancels the countdown and clears mTimerRunning. After that, onFinish
        // never grades and a later recreation does not restart the timer; nothing in this class
        // starts it again.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only a fresh launch starts the timer here. On recreation, onRestoreInstanceState decides
        // from the saved running flag and end time whether to restart it.
        if (savedInstanceState == null){
            startTimer();
        }


        // All six sources share one long-click listener and all six targets share one drag
        // listener; the handlers tell the views apart by id.
        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);
        txt6.setOnLongClickListener(longClickListener);

        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);
        tar6.setOnDragListener(dragListener);

    }


    /**
     * The button's text acts as the state. Before grading it differs from the fixed string, so a
     * press grades, relabels the button and stops the timer; once relabeled, by this method or by
     * onFinish, a press opens NKRD_OMF_2020_Report instead. Because the check compares displayed
     * text, this literal must match the one set below, the one set in onFinish and the one
     * restored from the Bundle.
     */
    public void next(View view){
        if(btnnext.getText().toString().equals("التالي")){
            Intent intent =new Intent(this,NKRD_OMF_2020_Report.class);
            startActivity(intent);
        }
        else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;
        }
    }
    /**
     * Opens Mock_OMF_2020 at any moment, without grading or stopping the timer.
     */
    public void toexams(View view){
        Intent intent =new Intent(this, Mock_OMF_2020.class);
        startActivity(intent);
    }

    public void verify(View view){

        // Correct answers are revealed only after grading has happened, by button or by timeout.
        // Wrong or empty slots are overwritten with the expected answer and marked yellow. The
        // targets are then disabled.
        if(btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")){

            // A slot that still mismatches after calculate painted it red ends up with both red
            // and yellow set, and onRestoreInstanceState paints that combination yellow. A second
            // call finds every slot equal to its answer and changes nothing.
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
            if(!tar6.getText().toString().equals(p6_ans)){
                tar6.setBackgroundColor(Color.YELLOW);
                tar6.setText(p6_ans);
                yellow6=true;
            }

            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
            tar6.setEnabled(false);
        }

    }

    /**
     * Each slot runs a test and then its exact negation, so every call paints each target either
     * green or red and stores either 1 or 0 under that slot's key.
     */
    public void calculate(){

        // Scores are kept in the OMFExams preferences file with one key per slot, so each grading
        // overwrites the values from any earlier attempt.
        final SharedPreferences drag= getSharedPreferences("OMFExams", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = drag.edit();

        if(tar1.getText().toString().equals(p1_ans)){
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("NKRD_OMF_EX2020_D1",1);
            editor.apply();
            green1=true;
        }
        if(!tar1.getText().toString().equals(p1_ans)){
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("NKRD_OMF_EX2020_D1",0);
            editor.apply();
            red1=true;
        }
        if(tar2.getText().toString().equals(p2_ans)){
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("NKRD_OMF_EX2020_D2",1);
            editor.apply();
            green2=true;
        }
        if(!tar2.getText().toString().equals(p2_ans)){
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("NKRD_OMF_EX2020_D2",0);
            editor.apply();
            red2=true;
        }
        if(tar3.getText().toString().equals(p3_ans)){
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("NKRD_OMF_EX2020_D3",1);
            editor.apply();
            green3=true;
        }
        if(!tar3.getText().toString().equals(p3_ans)){
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("NKRD_OMF_EX2020_D3",0);
            editor.apply();
            red3=true;
        }
        if(tar4.getText().toString().equals(p4_ans)){
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("NKRD_OMF_EX2020_D4",1);
            editor.apply();
            green4=true;
        }
        if(!tar4.getText().toString().equals(p4_ans)){
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("NKRD_OMF_EX2020_D4",0);
            editor.apply();
            red4=true;
        }
        if(tar5.getText().toString().equals(p5_ans)){
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("NKRD_OMF_EX2020_D5",1);
            editor.apply();
            green5=true;
        }
        if(!tar5.getText().toString().equals(p5_ans)){
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("NKRD_OMF_EX2020_D5",0);
            editor.apply();
            red5=true;
        }
        if(tar6.getText().toString().equals(p6_ans)){
            tar6.setBackgroundColor(Color.GREEN);
            editor.putInt("NKRD_OMF_EX2020_D6",1);
            editor.apply();
            green6=true;
        }
        if(!tar6.getText().toString().equals(p6_ans)){
            tar6.setBackgroundColor(Color.RED);
            editor.putInt("NKRD_OMF_EX2020_D6",0);
            editor.apply();
            red6=true;
        }

        // apply updates the in-memory preferences at once, so these reads see the values just put
        // even before the disk write finishes. Example: slots 1, 3 and 4 right give 1+0+1+1+0+0 =
        // 3, shown as 3/6 followed by the suffix.
        total_drag = drag.getInt("NKRD_OMF_EX2020_D1",0) + drag.getInt("NKRD_OMF_EX2020_D2",0) +drag.getInt("NKRD_OMF_EX2020_D3",0) +drag.getInt("NKRD_OMF_EX2020_D4",0) +drag.getInt("NKRD_OMF_EX2020_D5",0) + drag.getInt("NKRD_OMF_EX2020_D6",0);
        marks.setText(Integer.toString(total_drag) + "/6 درجة");
        // Disables the targets once graded so no answer can be typed in afterwards.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
        tar6.setEnabled(false);
    }

/////////////////////TImer///////////////////////////////////////////////////////////////////////////////////////////////////////////
    private void startTimer() {
        // Records the absolute end time before starting, so onSaveInstanceState can store it and a
        // restore can measure how long the activity was away.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Ticks every 1000 ms. onTick keeps mTimeLeftInMillis current, so a save in the middle of
        // the countdown stores the latest remaining time.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }
            @Override
            public void onFinish() {
                // On timeout the counter reads Time Over, which verify also accepts as proof of
                // grading. calculate then grades, and the relabeled button sends the next press to
                // the report.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }
    private void updateCountDownText() {
        // Integer division drops the milliseconds: 125999 ms gives 125 s, so minutes is 2 and
        // seconds is 5, shown as 02:05.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeFormatted);
    }
    ////////////////////Save Restore//////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The edit flags are refreshed from the views right before saving, so they include any
        // grading done since the last save.
        super.onSaveInstanceState(outState);

        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();
        edit6 = tar6.isEnabled();


        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);

        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);
        outState.putBoolean("edit5", edit5);
        outState.putBoolean("edit6", edit6);


        outState.putBoolean("yellow1", yellow1);
        outState.putBoolean("yellow2", yellow2);
        outState.putBoolean("yellow3", yellow3);
        outState.putBoolean("yellow4", yellow4);
        outState.putBoolean("yellow5", yellow5);
        outState.putBoolean("yellow6", yellow6);


        outState.putBoolean("green1", green1);
        outState.putBoolean("green2", green2);
        outState.putBoolean("green3", green3);
        outState.putBoolean("green4", green4);
        outState.putBoolean("green5", green5);
        outState.putBoolean("green6", green6);


        outState.putBoolean("red1", red1);
        outState.putBoolean("red2", red2);
        outState.putBoolean("red3", red3);
        outState.putBoolean("red4", red4);
        outState.putBoolean("red5", red5);
        outState.putBoolean("red6", red6);


        outState.putLong("endTime", mEndTime);

        // The marks text and the next button's label are saved as displayed. The label's key is
        // the same string the button shows after grading.
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());

    }
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        marks.setText(savedInstanceState.getString("mark"));
        // Restoring the label brings back next()'s mode: grade on the next press, or go to the
        // report.
        btnnext.setText(savedInstanceState.getString("التالي"));


        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        yellow1 = savedInstanceState.getBoolean("yellow1");
        yellow2 = savedInstanceState.getBoolean("yellow2");
        yellow3 = savedInstanceState.getBoolean("yellow3");
        yellow4 = savedInstanceState.getBoolean("yellow4");
        yellow5 = savedInstanceState.getBoolean("yellow5");
        yellow6 = savedInstanceState.getBoolean("yellow6");


        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        green5 = savedInstanceState.getBoolean("green5");
        green6 = savedInstanceState.getBoolean("green6");


        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");
        red5 = savedInstanceState.getBoolean("red5");
        red6 = savedInstanceState.getBoolean("red6");

        // Four passes repaint in a fixed order, so later rules win: yellow alone, then green, then
        // red alone, then red with yellow back to yellow. A slot graded wrong and then revealed
        // has red and yellow set, so only the last rule leaves it yellow; a slot graded right has
        // only green and is painted by the second rule.
        if(yellow1==true && red1!=true){
            tar1.setBackgroundColor(Color.YELLOW); }
        if(yellow2==true && red2!=true){
            tar2.setBackgroundColor(Color.YELLOW); }
        if(yellow3==true && red3!=true){
            tar3.setBackgroundColor(Color.YELLOW); }
        if(yellow4==true && red4!=true){
            tar4.setBackgroundColor(Color.YELLOW); }
        if(yellow5==true && red5!=true){
            tar5.setBackgroundColor(Color.YELLOW); }
        if(yellow6==true && red6!=true){
            tar6.setBackgroundColor(Color.YELLOW); }


        if(green1==true){
            tar1.setBackgroundColor(Color.GREEN); }
        if(green2==true) {
            tar2.setBackgroundColor(Color.GREEN); }
        if(green3==true) {
            tar3.setBackgroundColor(Color.GREEN); }
        if(green4==true) {
            tar4.setBackgroundColor(Color.GREEN); }
        if(green5==true) {
            tar5.setBackgroundColor(Color.GREEN); }
        if(green6==true) {
            tar6.setBackgroundColor(Color.GREEN); }


        if(red1==true && yellow1!=true){
            tar1.setBackgroundColor(Color.RED); }
        if(red2==true && yellow2!=true) {
            tar2.setBackgroundColor(Color.RED); }
        if(red3==true && yellow3!=true) {
            tar3.setBackgroundColor(Color.RED); }
        if(red4==true && yellow4!=true) {
            tar4.setBackgroundColor(Color.RED); }
        if(red5==true && yellow5!=true) {
            tar5.setBackgroundColor(Color.RED); }
        if(red6==true && yellow6!=true){
            tar6.setBackgroundColor(Color.RED); }

        if(red1==true && yellow1==true){
            tar1.setBackgroundColor(Color.YELLOW); }
        if(red2==true && yellow2==true) {
            tar2.setBackgroundColor(Color.YELLOW); }
        if(red3==true && yellow3==true) {
            tar3.setBackgroundColor(Color.YELLOW); }
        if(red4==true && yellow4==true) {
            tar4.setBackgroundColor(Color.YELLOW); }
        if(red5==true && yellow5==true) {
            tar5.setBackgroundColor(Color.YELLOW); }
        if(red6==true && yellow6==true){
            tar6.setBackgroundColor(Color.YELLOW); }


        // Repaints the counter from the restored remaining time. After a timeout this replaces
        // Time Over with the last tick's time, so after recreation verify depends on the restored
        // button label instead.
        updateCountDownText();
        // A running countdown resumes from the saved end time, so time spent away still counts. If
        // the end was 200000 ms ahead at save and 30000 ms pass, 170000 ms remain. If the end has
        // already passed, the value is zero or negative, and CountDownTimer then finishes at once,
        // which grades.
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
        edit6 = savedInstanceState.getBoolean("edit6");



        // Only disables targets; a target saved as enabled is left as the layout created it.
        if(edit1==false){ tar1.setEnabled(false); }
        if(edit2==false){ tar2.setEnabled(false); }
        if(edit3==false){ tar3.setEnabled(false); }
        if(edit4==false){ tar4.setEnabled(false); }
        if(edit5==false){ tar5.setEnabled(false); }
        if(edit6==false){ tar6.setEnabled(false); }
    }


    /**
     * Starts a drag that carries empty clip data and the pressed view itself as local state. The
     * drop handler reads the source's id and text from that view, not from the clip. Returning
     * true consumes the long click.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            ClipData clipData = ClipData.newPlainText("", "");
            View.DragShadowBuilder myShadow = new View.DragShadowBuilder(v);
            v.startDrag(clipData, myShadow, v, 0);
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
            View dragged = (View) event.getLocalState();

            switch (event.getAction()){
                case DragEvent.ACTION_DRAG_ENTERED:
                    // Entering any target tints the whole root layout, not the target alone.
                    main.setBackgroundColor(Color.BLUE);
                    break;

                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;

                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);

                    // The source's id picks which label's text to copy, and the receiving view's
                    // id picks the target. Only the matching pair writes, replacing whatever that
                    // target held. For example, dropping txt3 on tar5 sets tar5 to txt3's text,
                    // and a later drop of another label there overwrites it.
                    if (dragged.getId() == R.id.txt1){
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
                        if(v.getId()==R.id.tar6){
                            tar6.setText(txt1.getText());
                        }
                        // The source is animated to its own current coordinates over 700 ms, so it
                        // stays in place and can be dragged onto another target.
                        dragged.animate().x(dragged.getX()).y(dragged.getY()).setDuration(700).start();
                    }
                    if (dragged.getId() == R.id.txt2){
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
                        if(v.getId()==R.id.tar6){
                            tar6.setText(txt2.getText());
                        }
                        dragged.animate().x(dragged.getX()).y(dragged.getY()).setDuration(700).start();
                    }
                    if (dragged.getId() == R.id.txt3){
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
                        if(v.getId()==R.id.tar6){
                            tar6.setText(txt3.getText());
                        }
                        dragged.animate().x(dragged.getX()).y(dragged.getY()).setDuration(700).start();
                    }
                    if (dragged.getId() == R.id.txt4){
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
                        if(v.getId()==R.id.tar6){
                            tar6.setText(txt4.getText());
                        }
                        dragged.animate().x(dragged.getX()).y(dragged.getY()).setDuration(700).start();
                    }
                    if (dragged.getId() == R.id.txt5){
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
                        if(v.getId()==R.id.tar6){
                            tar6.setText(txt5.getText());
                        }
                        dragged.animate().x(dragged.getX()).y(dragged.getY()).setDuration(700).start();
                    }
                    if (dragged.getId() == R.id.txt6){
                        if(v.getId()==R.id.tar1){
                            tar1.setText(txt6.getText());
                        }
                        if(v.getId()==R.id.tar2){
                            tar2.setText(txt6.getText());
                        }
                        if(v.getId()==R.id.tar3){
                            tar3.setText(txt6.getText());
                        }
                        if(v.getId()==R.id.tar4){
                            tar4.setText(txt6.getText());
                        }
                        if(v.getId()==R.id.tar5){
                            tar5.setText(txt6.getText());
                        }
                        if(v.getId()==R.id.tar6){
                            tar6.setText(txt6.getText());
                        }
                        dragged.animate().x(dragged.getX()).y(dragged.getY()).setDuration(700).start();
                    }

                    break;
            }

            // Returning true for every action of a label drag, including ACTION_DRAG_STARTED, is
            // what keeps this view receiving the later ENTERED, EXITED and DROP events for the same
            // drag. Returning false at the start would drop this target out of the drag.
            return true;
        }
    };

    @Override
    protected void onDestroy() {
        // Cancels the countdown so onFinish cannot grade and write preferences after the activity
        // is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
