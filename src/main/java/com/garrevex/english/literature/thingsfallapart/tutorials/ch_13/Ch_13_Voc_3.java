/*
 * Runs a timed drag-and-drop vocabulary matching exercise. Five English words and five Arabic
 * glosses are shown, and the learner long-presses one of five labels and drops it on one of five
 * answer slots, which copies the label's text into the slot. A five-minute countdown starts on
 * first creation. Grading happens on the first press of the next button or when the countdown
 * ends: each slot is coloured green or red, a 1 or 0 per slot goes to shared preferences, and the
 * summed score is shown. The next button's label marks the graded state, and colours, enabled
 * states, score text, label and timer deadline survive recreation.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_13;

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

public class Ch_13_Voc_3 extends AppCompatActivity {

    private Button btnnext;
    private Button btnexams;
    private TextView marks;
    /**
     * Score from the most recent grading, 0 to 5. It is static and public, so every instance of
     * this screen shares it and other classes can read it.
     */
    public static  int total_drag;
    /**
     * Five minutes: 300000 ms / 1000 = 300 s = 5 × 60 s.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Starts at the full five minutes. Each tick overwrites it, and updateCountDownText and
     * startTimer read it, so a restart continues from the last tick's value.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline set when the timer starts. On restore it gives the time that passed
     * while the screen was being recreated.
     */
    private long mEndTime;
    TextView txt1,txt2,txt3,txt4,txt5,txt6;
    TextView txtcounter;
    EditText tar1,tar2,tar3,tar4,tar5,tar6;
    /**
     * Snapshot of each slot's enabled state, taken just before saving, so a graded or revealed
     * slot stays locked after recreation.
     */
    private boolean edit1,edit2,edit3,edit4,edit5,edit6;
    TextView main1,main2,main3,main4,main5,main6;
    TextView sec1,sec2,sec3,sec4,sec5,sec6;
    View main;
    private Button btnveriy;
    String base_1,base_2,base_3,base_4,base_5;
    String  drag_a,drag_b,drag_c,drag_d,drag_e;
    /**
     * A slot counts as correct only when its text equals the matching answer exactly under
     * String.equals, case and whitespace included.
     */
    String p1_ans,p2_ans,p3_ans,p4_ans,p5_ans,p6_ans;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voc);

        btnnext=findViewById(R.id.next);
        btnexams=findViewById(R.id.exams);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks=findViewById(R.id.marks);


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


        base_1="Sheet";
        base_2="Metal";
        base_3="Sounded";
        base_4="Thunder";
        base_5="Bare feet";

        drag_a="(a)_لوح";
        drag_b="(b)_صوت الرعد";
        drag_c="(c)_معدن";
        drag_d="(d)_أقدام حافية";
        drag_e="(e)_بدا";

        p1_ans="a";
        p2_ans="c";
        p3_ans="e";
        p4_ans="b";
        p5_ans="d";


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


         // Fills the countdown view from mTimeLeftInMillis before any tick has run, which shows
         // 05:00 on a fresh start.
         updateCountDownText();

        // Tapping the countdown stops it without grading. The slots stay editable, the text keeps
        // its last value and onFinish never runs, so grading then waits for the next button. The
        // cleared flag also keeps the timer from restarting on recreation.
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
        // whether to restart it from the saved deadline, so a rotation does not reset it to five
        // minutes.
        if (savedInstanceState == null) {
            startTimer();
        }


        // Labels act only as drag sources and slots only as drop targets. The label view itself
        // travels as the drag's local state.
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
     * The first press grades, and once the label holds the post-grading string a press opens
     * Ch_13_Voc_4. Example: a press at 03:10 left runs calculate, cancels the timer and changes
     * the label; a second press opens the next screen. After a timeout, onFinish has already
     * changed the label, so the first press navigates.
     */
    public void next(View view) {
        if(btnnext.getText().toString().equals("التالي")){
            Intent i=new Intent(this,Ch_13_Voc_4.class);
            startActivity(i);
        }else{
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            // Cleared so a later save records the timer as stopped and restore does not restart
            // it.
            mTimerRunning=false;
        }

    }
    /**
     * Opens ThingExe without grading or cancelling the timer, so the countdown keeps running while
     * this screen is in the background.
     */
    public void toexams(View view) {

        Intent i=new Intent(this, ThingExe.class);
        startActivity(i);
    }
    public void verify(View view){
        // Correct answers are revealed only after grading or after the countdown shows "Time
        // Over". The slots are then disabled.
        if(btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over"))
        {
            // Each slot that does not match its answer is overwritten with the answer and marked
            // yellow, while matching slots keep their colour. The yellow flags let restore repaint
            // these slots.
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



            // Locks the slots so the revealed answers cannot be edited by typing.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }
    /**
     * Grades each slot by exact match, paints it green or red, and writes 1 or 0 under that slot's
     * key in the "ThingsCh" preferences. The score is then read back from those keys. apply()
     * updates the in-memory preferences at once, so the reads see the values just written.
     * Example: slots 1, 3 and 4 right gives 1+0+1+1+0 = 3, shown as "3/5" followed by the label
     * text.
     */
    public void calculate(){
        SharedPreferences sharedPreferences = getSharedPreferences("ThingsCh", MODE_PRIVATE);
        SharedPreferences.Editor myEdit = sharedPreferences.edit();

        // The two checks for each slot are complementary, so each call sets exactly one of that
        // slot's green and red flags. This method never clears a flag set earlier.
        if(tar1.getText().toString().equals(p1_ans)){
            tar1.setBackgroundColor(Color.GREEN);
            myEdit.putInt("Ch13_Voc11",1);
            myEdit.apply();
            green1=true;
        }
        if(!tar1.getText().toString().equals(p1_ans)){
            tar1.setBackgroundColor(Color.RED);
            myEdit.putInt("Ch13_Voc11",0);
            myEdit.apply();
            red1=true;
        }
        if(tar2.getText().toString().equals(p2_ans)){
            tar2.setBackgroundColor(Color.GREEN);
            myEdit.putInt("Ch13_Voc12",1);
            myEdit.apply();
            green2=true;

        }
        if(!tar2.getText().toString().equals(p2_ans)){
            tar2.setBackgroundColor(Color.RED);
            myEdit.putInt("Ch13_Voc12",0);
            myEdit.apply();
            red2=true;

        }
        if(tar3.getText().toString().equals(p3_ans)){
            tar3.setBackgroundColor(Color.GREEN);
            myEdit.putInt("Ch13_Voc13",1);
            myEdit.apply();
            green3=true;
        }
        if(!tar3.getText().toString().equals(p3_ans)){
            tar3.setBackgroundColor(Color.RED);
            myEdit.putInt("Ch13_Voc13",0);
            myEdit.apply();
            red3=true;
        }
        if(tar4.getText().toString().equals(p4_ans)){
            tar4.setBackgroundColor(Color.GREEN);
            myEdit.putInt("Ch13_Voc14",1);
            myEdit.apply();
            green4=true;
        }
        if(!tar4.getText().toString().equals(p4_ans)){
            tar4.setBackgroundColor(Color.RED);
            myEdit.putInt("Ch13_Voc14",0);
            myEdit.apply();
            red4=true;
        }
        if(tar5.getText().toString().equals(p5_ans)){
            tar5.setBackgroundColor(Color.GREEN);
            myEdit.putInt("Ch13_Voc15",1);
            myEdit.apply();
            green5=true;
        }
        if(!tar5.getText().toString().equals(p5_ans)){
            tar5.setBackgroundColor(Color.RED);
            myEdit.putInt("Ch13_Voc15",0);
            myEdit.apply();
            red5=true;
        }

        int a=sharedPreferences.getInt("Ch13_Voc11", 0);
        int b=sharedPreferences.getInt("Ch13_Voc12", 0);
        int c=sharedPreferences.getInt("Ch13_Voc13", 0);
        int d=sharedPreferences.getInt("Ch13_Voc14", 0);
        int e=sharedPreferences.getInt("Ch13_Voc15", 0);

        total_drag=a+b+c+d+e;

        marks.setText(Integer.toString(total_drag)+"/5"+" "+"درجة");


        // Locks all slots so the graded answers stay as they were scored.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);

    }
    /**
     * Starts a countdown that ticks every second from whatever mTimeLeftInMillis holds. The same
     * method therefore serves a fresh five-minute start and a restart with the remaining time.
     * mEndTime is fixed first so a later save can record the deadline.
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
     * Converts remaining milliseconds to whole minutes and seconds, truncating. Example: 125999 ms
     * gives 125 s, which is 2 min 5 s and shows as "02:05".
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Colour flags for each slot, set whenever a colour is applied and saved with the instance
     * state. Backgrounds set in code are not part of the views' own saved state, so
     * onRestoreInstanceState repaints from these flags.
     */
    private boolean yellow1=false;
    private boolean yellow2=false;
    private boolean yellow3=false;
    private boolean yellow4=false;
    private boolean yellow5=false;
    private boolean yellow6=false;

    private boolean red1=false;
    private boolean red2=false;
    private boolean red3=false;
    private boolean red4=false;
    private boolean red5=false; private boolean red6=false;
    private boolean green1=false;
    private boolean green2=false;
    private boolean green3=false;
    private boolean green4=false;
    private boolean green5=false;
    private boolean green6=false;

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        // Enabled states are read at save time rather than tracked as they change, so they reflect
        // every path that disabled a slot.
        edit1=tar1.isEnabled();
        edit2=tar2.isEnabled();
        edit3=tar3.isEnabled();
        edit4=tar4.isEnabled();
        edit5=tar5.isEnabled();

        // Both the remaining time and the deadline are stored. Restore uses the deadline when the
        // timer was running and the remaining time otherwise.
        savedInstanceState.putLong("millisLeft", mTimeLeftInMillis);
        savedInstanceState.putBoolean("timerRunning", mTimerRunning);

        //Keep Enability of Drags
        savedInstanceState.putBoolean("edit1",edit1);
        savedInstanceState.putBoolean("edit2",edit2);
        savedInstanceState.putBoolean("edit3",edit3);
        savedInstanceState.putBoolean("edit4",edit4);
        savedInstanceState.putBoolean("edit5",edit5);

        //Keep color of Drags
        savedInstanceState.putBoolean("yellow1",yellow1);
        savedInstanceState.putBoolean("yellow2",yellow2);
        savedInstanceState.putBoolean("yellow3",yellow3);
        savedInstanceState.putBoolean("yellow4",yellow4);
        savedInstanceState.putBoolean("yellow5",yellow5);
        savedInstanceState.putBoolean("green1",green1);
        savedInstanceState.putBoolean("green2",green2);
        savedInstanceState.putBoolean("green3",green3);
        savedInstanceState.putBoolean("green4",green4);
        savedInstanceState.putBoolean("green5",green5);
        savedInstanceState.putBoolean("red1",red1);
        savedInstanceState.putBoolean("red2",red2);
        savedInstanceState.putBoolean("red3",red3);
        savedInstanceState.putBoolean("red4",red4);
        savedInstanceState.putBoolean("red5",red5);

        savedInstanceState.putLong("endTime", mEndTime);

        // The score is saved as its displayed text, not as a number. The button label is saved
        // under a key equal to the post-grading string, and restoring that label is what carries
        // the graded state across recreation.
        savedInstanceState.putString("mark",marks.getText().toString());
        savedInstanceState.putString("التالي",btnnext.getText().toString());

    }
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {

        super.onRestoreInstanceState(savedInstanceState);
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


        // The passes below run in order, and later ones overwrite earlier ones. A slot flagged red
        // and yellow (graded wrong, then revealed) ends yellow, a slot flagged green and not red
        // ends green, a red-only slot ends red, and a yellow-only slot ends yellow.
        if(yellow1 && !red1){
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if(yellow2 && !red2){
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if(yellow3 && !red3){
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if(yellow4 && !red4){
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if(yellow5 && !red5){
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

        if(red1 && !yellow1){
            tar1.setBackgroundColor(Color.RED);
        }
        if(red2 && !yellow2){
            tar2.setBackgroundColor(Color.RED);
        }
        if(red3 && !yellow3){
            tar3.setBackgroundColor(Color.RED);
        }
        if(red4 && !yellow4){
            tar4.setBackgroundColor(Color.RED);
        }
        if(red5 && !yellow5){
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

        // Shows the saved remaining time. When the timer was running, the restart below goes on to
        // replace it with recomputed values.
        updateCountDownText();

        if (mTimerRunning) {
            // Remaining time is recomputed from the wall-clock deadline, so time spent during
            // recreation counts. Example: with the deadline 90000 ms after the save and restore
            // 3000 ms later, 87000 ms are left, shown as 01:27.
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();

            startTimer();
        }


        // Slots are only disabled here. A slot saved as enabled is left as the layout created it.
        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");
        edit5=savedInstanceState.getBoolean("edit5");

        if(!edit1){tar1.setEnabled(false);}
        if(!edit2){tar2.setEnabled(false);}
        if(!edit3){tar3.setEnabled(false);}
        if(!edit4){tar4.setEnabled(false);}
        if(!edit5){tar5.setEnabled(false);}

    }



    /**
     * Starts a system drag with empty clip data and passes the pressed label as local state, which
     * is how dragListener knows which label was dropped. Returning true consumes the long press.
     */
    View.OnLongClickListener longClickListener=new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            ClipData dragData = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(dragData,  // ClipData
                    shadowBuilder,
                    v,
                    0);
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
            View view = (View) event.getLocalState();
            switch (event.getAction()){
                // Entering any slot tints the whole main layout blue, and leaving or dropping
                // turns it white. The layout changes colour, not the slot.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.BLUE);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    // Source label and target slot are matched by id. Any label may go into any
                    // slot, and a new drop replaces the slot's text. Example: dropping txt3 on
                    // tar2 copies txt3's text into tar2.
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
                        // Animates the label to the coordinates it already has, so it stays in
                        // place and can be dragged again.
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


            }
            // Returning true for every event of a label drag, including ACTION_DRAG_STARTED, makes
            // every target accept drops and receive the later events.
            return true;
        }
    };


    /**
     * Cancels the countdown so its ticks, and onFinish, which grades and edits this screen's
     * views, stop once the activity is gone. A recreated activity restarts its own timer from the
     * saved deadline.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
