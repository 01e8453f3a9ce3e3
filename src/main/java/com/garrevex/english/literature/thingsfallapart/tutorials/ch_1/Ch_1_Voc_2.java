/*
 * Runs a timed five-word vocabulary matching exercise: the English words in sec1 to sec5 are
 * paired with the lettered labels in main1 to main5. The learner long-presses a draggable label
 * txt1 to txt5 and drops it on a target field tar1 to tar5, which puts a letter in that field. A
 * five-minute CountDownTimer starts on a fresh launch. Pressing next before time runs out, or the
 * timer finishing, calls calculate, which colours each target green or red, stores a 0 or 1 score
 * per word in shared preferences and shows the total. After scoring, the next button's label
 * changes, so a second press opens Ch_1_Voc_3 and verify can reveal the right letters in yellow.
 * Colour flags, enabled states, end time, marks and the button label go through the instance-state
 * bundle, so a recreated activity shows the same result and resumes the countdown.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_1;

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
import com.garrevex.english.literature.thingsfallapart.ThingsFallApart;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe_Demo;

import java.util.Locale;

/**
 * For each target N from 1 to 5, the answer letter pN_ans, the EditText tarN and the flags greenN,
 * redN, yellowN and editN all describe one question. Scoring, verification and state restore each
 * walk the five in the same order, so adding a question means extending every one of those blocks.
 */
@SuppressLint("SetTextI18n")
public class Ch_1_Voc_2 extends AppCompatActivity {


    /**
     * base_N is the English word shown in secN, drag_X is the lettered label shown in mainX, and
     * pN_ans is the letter that tarN must hold to score. For example, base_1 is "eyebrows" and
     * p1_ans is "c", which points at drag_c, shown in main3.
     */
    String base_1 , base_2 , base_3 , base_4 , base_5
            ,drag_a , drag_b , drag_c , drag_d , drag_e, p1_ans,p2_ans,p3_ans,p4_ans,p5_ans,p6_ans;
    /**
     * secN shows word N and mainX shows label X. txt1 to txt5 are the draggable labels, whose text
     * comes from the layout, and marks shows the score text after calculate.
     */
    TextView txt1 , txt2 , txt3 , txt4 ,txtcounter ,txt5 ,txt6  ,sec1,sec2,sec3,sec4,sec5,sec6,main1,main2,main3,main4,main5,main6
            , marks;
    View main;

    /**
     * calculate sets greenN or redN for each target, and verify sets yellowN when it writes in a
     * correct letter, so a revealed wrong answer has both redN and yellowN set. editN carries
     * tarN.isEnabled() only while saving and restoring state. mTimerRunning is true from
     * startTimer until a tap on the counter, next, or onFinish clears it.
     */
    private boolean yellow1 , yellow2 , yellow3 , yellow4 ,yellow5
            , green1 , green2 , green3 , green4 ,green5
            , red1 , red2 , red3 , red4 ,red5, edit1, edit2, edit3, edit4, edit5 , mTimerRunning;

    private boolean yellow6 = false , red6 = false , green6 = false;


    EditText tar1 , tar2 , tar3 , tar4,tar5,tar6;
    private CountDownTimer mCountDownTimer;
    private TextView mTextViewCountDown;
    /**
     * Five minutes: 300000 ms / 1000 = 300 s = 5 min, which first displays as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    private Button btnnext , btnexams, btnveriy;
    /**
     * mTimeLeftInMillis is the remaining time and is updated on each tick. mEndTime is the
     * wall-clock instant the countdown ends, kept so a recreated activity can work out how much
     * time passed while it was gone.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private long mEndTime;

    /**
     * Public and static, so the last computed score out of 5 stays readable from other classes
     * after this activity is gone.
     */
    public static int total_drag;

    //saved perfrenece
    private static final String PREFS = "ThingsCh";


    /**
     * Binds views to fields, fills the word and label texts, and registers the long-press and drop
     * listeners. The timer starts here only on a fresh launch. On recreation,
     * onRestoreInstanceState runs after onCreate and restarts the timer from the saved end time,
     * but only if it was running.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voc);

        //obj of views
        btnnext= findViewById(R.id.next);
        btnexams=findViewById(R.id.exams);
        mTextViewCountDown=findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        //draged
        txt1 = findViewById(R.id.txt1);
        txt2 = findViewById(R.id.txt2);
        txt3 = findViewById(R.id.txt3);
        txt4 = findViewById(R.id.txt4);
        txt5 = findViewById(R.id.txt5);

        //target
        tar1 = findViewById(R.id.tar1);
        tar2 = findViewById(R.id.tar2);
        tar3 = findViewById(R.id.tar3);
        tar4 = findViewById(R.id.tar4);
        tar5 = findViewById(R.id.tar5);

        //main
        main1 = findViewById(R.id.main1);
        main2 = findViewById(R.id.main2);
        main3 = findViewById(R.id.main3);
        main4 = findViewById(R.id.main4);
        main5 = findViewById(R.id.main5);

        //sec
        sec1 = findViewById(R.id.sec1);
        sec2 = findViewById(R.id.sec2);
        sec3 = findViewById(R.id.sec3);
        sec4 = findViewById(R.id.sec4);
        sec5 = findViewById(R.id.sec5);

        //whole layout
        main = findViewById(R.id.mainlayout);
        btnnext= findViewById(R.id.next);
        btnexams=findViewById(R.id.exe);
        btnveriy=findViewById(R.id.verify);

        // Drag String Data.

        //base sentences
        base_1 = "eyebrows";
        base_2 = "lazy";
        base_3 = "palm wine";
        base_4 = "hut";
        base_5 = "ashamed of";

        //Draggable Data
        drag_a= "(a)_كسول";
        drag_b= "(b)_"+" "+"قطية"+"أو"+"  "+"كوخ ";
        drag_c= "(c)_الحاجبين";
        drag_d= "(d)_"+"يشعر"+" "+"بالعار"+" "+"من";
        drag_e= "(e)_"+"نبيذ"+" "+"النخيل";

        // Each answer is compared with equals against the whole target text. A target therefore
        // scores only when it holds exactly that single letter, whether typed into the EditText or
        // copied in by a drop; any other text, including extra spaces, counts as wrong.
        p1_ans="c";
        p2_ans="a";
        p3_ans="e";
        p4_ans="b";
        p5_ans="d";

        //assign draggable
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
        
        // Sets the counter from mTimeLeftInMillis, which is 300000 ms on a fresh launch and
        // formats as 05:00.
        updateCountDownText();

        // After this tap the counter stays frozen at its last value and onFinish never runs, so
        // the exercise is scored only when next is pressed. verify stays inert until then, because
        // the counter never shows "Time Over".
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the counter stops the countdown without scoring. mTimerRunning is
                // cleared.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

            // savedInstanceState is null only on a fresh start. On recreation the timer is left to
            // onRestoreInstanceState, so a countdown that was stopped or had finished stays
            // stopped after rotation.
            if (savedInstanceState == null) {
                startTimer();
            }


        //calling drag function seet listener

        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);

        //calling drop function

        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);
    }

    //next
    public void next(View v){

        if (btnnext.getText().toString().equals("التالي")){

            Intent thisIntent = new Intent(this,Ch_1_Voc_3.class);
            startActivity(thisIntent);

        }else {

            calculate();

            // The label is the only record that scoring happened: the branch above, verify and the
            // saved state all read it.
            btnnext.setText("التالي");

            // Cancelling keeps onFinish from calling calculate a second time later.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }

    }

    //start exams
    public void toexams(View v){

        if (ThingsFallApart.reg_TFA.equals("GoToMain")){
            Intent examsIntent = new Intent(this, ThingExe.class);
            startActivity(examsIntent);
        }else {
            Intent examsIntent = new Intent(this, ThingExe_Demo.class);
            startActivity(examsIntent);
        }

    }

////////////////////////////////////////////////////////////////////////

    //verification
    public void verify(View v){

        if (btnnext.getText().toString().equals("التالي")||mTextViewCountDown.getText().toString().equals("Time Over")){

            //answer is wrong
            if(!tar1.getText().toString().equals(p1_ans)){
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(p1_ans);
                // redN, set by calculate, stays true, so a revealed target ends up with both flags
                // set. onRestoreInstanceState shows that combination as yellow.
                yellow1=true;
            }
            //answer is wrong
            if(!tar2.getText().toString().equals(p2_ans)){
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(p2_ans);
                yellow2=true;
            }
            //answer is wrong
            if(!tar3.getText().toString().equals(p3_ans)){
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(p3_ans);
                yellow3=true;
            }
            //answer is wrong
            if(!tar4.getText().toString().equals(p4_ans)){
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(p4_ans);
                yellow4=true;
            }
            //answer is wrong
            if(!tar5.getText().toString().equals(p5_ans)){
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(p5_ans);
                yellow5=true;
            }



            // Targets are locked only when answers are revealed, so pressing verify before scoring
            // leaves the current answers open.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }


    }
    
    
    //mark the results.
    public void calculate(){
        
        // Mode 0 is Context.MODE_PRIVATE. The keys Ch1_Voc6 to Ch1_Voc10 in the ThingsCh
        // preferences hold this screen's per-word results and persist beyond the activity.
        SharedPreferences settings = getSharedPreferences(PREFS, 0);
        SharedPreferences.Editor editor = settings.edit();
        
        //answer is right
        if(tar1.getText().toString().equals(p1_ans)){
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch1_Voc6", 1);
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so the getInt calls below already see the new values.
            editor.apply();
            green1=true;
        }
        //answer is wrong
        if(!tar1.getText().toString().equals(p1_ans)){
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("Ch1_Voc6", 0);
            editor.apply();
            red1=true;
        }
        //answer is right
        if(tar2.getText().toString().equals(p2_ans)){
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch1_Voc7", 1);
            editor.apply();
            green2=true;
        }
        //answer is wrong
        if(!tar2.getText().toString().equals(p2_ans)){
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("Ch1_Voc7", 0);
            editor.apply();
            red2=true;
        }
        //answer is right
        if(tar3.getText().toString().equals(p3_ans)){
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch1_Voc8", 1);
            editor.apply();
            green3=true;
        }
        //answer is wrong
        if(!tar3.getText().toString().equals(p3_ans)){
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("Ch1_Voc8", 0);
            editor.apply();
            red3=true;
        }
        //answer is right
        if(tar4.getText().toString().equals(p4_ans)){
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch1_Voc9", 1);
            editor.apply();
            green4=true;
        }
        //answer is wrong
        if(!tar4.getText().toString().equals(p4_ans)){
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("Ch1_Voc9", 0);
            editor.apply();
            red4=true;
        }
        //answer is right
        if(tar5.getText().toString().equals(p5_ans)){
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch1_Voc10", 1);
            editor.apply();
            green5=true;
        }
        //answer is wrong
        if(!tar5.getText().toString().equals(p5_ans)){
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("Ch1_Voc10", 0);
            editor.apply();
            red5=true;
        }

        // The total is summed back from the preferences, not from the flags. For example, with
        // tar1, tar3 and tar4 right it is 1+0+1+1+0 = 3, and marks shows 3/5 followed by the fixed
        // suffix.
        total_drag = settings.getInt("Ch1_Voc6", 0)
                + settings.getInt("Ch1_Voc7", 0)
                + settings.getInt("Ch1_Voc8", 0)
                + settings.getInt("Ch1_Voc9", 0)
                + settings.getInt("Ch1_Voc10", 0);

        marks.setText(Integer.toString(total_drag)+"/5 "+"درجة");


        // Locks the answers after scoring. Android does not call a disabled view's OnDragListener,
        // so this also stops later drops onto the targets.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
        

    }




////////////////////////////////////////////////////////////////////////

    //start Timer
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Storing each tick keeps mTimeLeftInMillis current for onSaveInstanceState as
                // well as for the display.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Order matters here. The counter reads "Time Over" before scoring and the label
                // changes after it, so both conditions that verify checks are true once this
                // returns.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }


    /**
     * Integer division splits the remaining time. For example, 125400 ms gives 125 s, so 125 / 60
     * = 2 minutes and 125 % 60 = 5 seconds, shown as 02:05. The fraction of a second is dropped,
     * not rounded.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),"%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    //Saved Instance

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        //check if edittext is disabled or not
        edit1=tar1.isEnabled();
        edit2=tar2.isEnabled();
        edit3=tar3.isEnabled();
        edit4=tar4.isEnabled();
        edit5=tar5.isEnabled();

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);

        //edit-text
        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);
        outState.putBoolean("edit5", edit5);

        //edit-texts colores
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

        // The end time lets onRestoreInstanceState subtract the time spent away, which millisLeft
        // alone cannot show.
        outState.putLong("endTime", mEndTime);



        //result
        outState.putString("mark", marks.getText().toString());

        //text of buttons
        outState.putString("التالي", btnnext.getText().toString());

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        //result
        marks.setText(savedInstanceState.getString("mark"));
        //text of buttons
        btnnext.setText(savedInstanceState.getString("التالي"));

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        //colours of edits...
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
        //green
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
        //red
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

        //red and yellow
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


        // This overwrites the counter text. After a timeout and recreation the counter therefore
        // shows the last tick's time instead of "Time Over", and verify relies on the restored
        // next button label.
        updateCountDownText();

        // Worked example: if the state was saved with the end 120000 ms away and the activity is
        // recreated 5000 ms later, 115000 ms remain, shown as 01:55. If the end has already
        // passed, the value is zero or negative, CountDownTimer calls onFinish at once, and that
        // scores the exercise.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }


        //check if edittext is disabled or not

        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");
        edit5=savedInstanceState.getBoolean("edit5");

        // Only disabling is applied here; a target saved as enabled keeps the layout's default
        // state.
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



    }


    //////////////////////////////////////////////////////////////////////////////////////////////////

    //Drage Meathod.

    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        // Starts a drag with empty clip data and the pressed label as local state, which the drop
        // handler reads to identify the label. The drag shadow is drawn from the label, and
        // returning true marks the long press as handled.
        @Override
        public boolean onLongClick(View view) {
            ClipData clipData = ClipData.newPlainText("","");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);

            view.startDrag(clipData,shadowBuilder,view,0);
            return true;
        }
    };


    ////////////////////////////////////////////////////////////////////////////////////////////////

    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View view, DragEvent dragEvent) {

            int dragEvent1 = dragEvent.getAction();
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(dragEvent.getLocalState() instanceof View))
            {
                return false;
            }
            // The local state is the long-pressed view passed to startDrag(). Only txt1 to txt5
            // start label drags, so it is always one of them.
            final View dragView = (View) dragEvent.getLocalState();

            switch (dragEvent1){

                // The tint is blue only while the shadow is over one of the targets, because each
                // target reports its own ENTERED and EXITED.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.BLUE);
                    break;

                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;

                case DragEvent.ACTION_DROP:
                    // A drop ends the hover without an EXITED event, so the tint is cleared here.
                    main.setBackgroundColor(Color.WHITE);

                    //Txt1
                    if (dragView.getId()== R.id.txt1){
                        if (view.getId()==R.id.tar1)
                        {
                            tar1.setText(txt1.getText());
                        }
                        if (view.getId()==R.id.tar2)
                        {
                            tar2.setText(txt1.getText());
                        }
                        if (view.getId()==R.id.tar3)
                        {
                            tar3.setText(txt1.getText());
                        }
                        if (view.getId()==R.id.tar4)
                        {
                            tar4.setText(txt1.getText());
                        }
                        if (view.getId()==R.id.tar5)
                        {
                            tar5.setText(txt1.getText());
                        }

                        // The label is animated to the x and y it already has, so it stays in
                        // place and can be dragged again onto another target.
                        dragView.animate()
                                .x(dragView.getX())
                                .y(dragView.getY())
                                .setDuration(700)
                                .start();

                    }

                    //Txt2
                    if (dragView.getId()== R.id.txt2){
                        if (view.getId()==R.id.tar1)
                        {
                            tar1.setText(txt2.getText());
                        }
                        if (view.getId()==R.id.tar2)
                        {
                            tar2.setText(txt2.getText());
                        }
                        if (view.getId()==R.id.tar3)
                        {
                            tar3.setText(txt2.getText());
                        }
                        if (view.getId()==R.id.tar4)
                        {
                            tar4.setText(txt2.getText());
                        }
                        if (view.getId()==R.id.tar5)
                        {
                            tar5.setText(txt2.getText());
                        }

                        dragView.animate()
                                .x(dragView.getX())
                                .y(dragView.getY())
                                .setDuration(700)
                                .start();

                    }

                    //Txt3
                    if (dragView.getId()== R.id.txt3){
                        if (view.getId()==R.id.tar1)
                        {
                            tar1.setText(txt3.getText());
                        }
                        if (view.getId()==R.id.tar2)
                        {
                            tar2.setText(txt3.getText());
                        }
                        if (view.getId()==R.id.tar3)
                        {
                            tar3.setText(txt3.getText());
                        }
                        if (view.getId()==R.id.tar4)
                        {
                            tar4.setText(txt3.getText());
                        }
                        if (view.getId()==R.id.tar5)
                        {
                            tar5.setText(txt3.getText());
                        }

                        dragView.animate()
                                .x(dragView.getX())
                                .y(dragView.getY())
                                .setDuration(700)
                                .start();

                    }

                    //Txt4
                    if (dragView.getId()== R.id.txt4){
                        if (view.getId()==R.id.tar1)
                        {
                            tar1.setText(txt4.getText());
                        }
                        if (view.getId()==R.id.tar2)
                        {
                            tar2.setText(txt4.getText());
                        }
                        if (view.getId()==R.id.tar3)
                        {
                            tar3.setText(txt4.getText());
                        }
                        if (view.getId()==R.id.tar4)
                        {
                            tar4.setText(txt4.getText());
                        }
                        if (view.getId()==R.id.tar5)
                        {
                            tar5.setText(txt4.getText());
                        }

                        dragView.animate()
                                .x(dragView.getX())
                                .y(dragView.getY())
                                .setDuration(700)
                                .start();

                    }

                    //Txt5
                    if (dragView.getId()== R.id.txt5){
                        if (view.getId()==R.id.tar1)
                        {
                            tar1.setText(txt5.getText());
                        }
                        if (view.getId()==R.id.tar2)
                        {
                            tar2.setText(txt5.getText());
                        }
                        if (view.getId()==R.id.tar3)
                        {
                            tar3.setText(txt5.getText());
                        }
                        if (view.getId()==R.id.tar4)
                        {
                            tar4.setText(txt5.getText());
                        }
                        if (view.getId()==R.id.tar5)
                        {
                            tar5.setText(txt5.getText());
                        }

                        dragView.animate()
                                .x(dragView.getX())
                                .y(dragView.getY())
                                .setDuration(700)
                                .start();

                    }

                    break;

            }

            // Returning true for every action of a label drag, including ACTION_DRAG_STARTED, keeps
            // this target receiving the later events of the drag. On Android a listener that
            // returns false on the start event gets no ENTERED, EXITED or DROP for that drag.
            return true;
        }
    };

    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
