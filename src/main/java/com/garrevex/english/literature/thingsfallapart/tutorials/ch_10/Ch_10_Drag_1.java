/*
 * Runs a timed drag-and-drop quiz: five source words are long-pressed and dropped onto five answer
 * fields, which are then scored against answers read from static fields of Ch_10_Start. The next
 * button's label marks the quiz state. Before scoring, pressing it or letting the five-minute
 * countdown end calls calculate, which colours each field green or red, stores 1 or 0 per slot in
 * shared preferences and shows the total. After scoring, the same button opens the next screen and
 * verify can reveal the right answers in yellow. Timer, colour flags, enabled states, mark and
 * label are saved on recreation and re-applied in onRestoreInstanceState.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_10;

import android.content.ClipData;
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
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_10_Drag_1 extends AppCompatActivity {
    /**
     * Score from the most recent calculate call, from 0 to 5; being static, it is held by the
     * class rather than by one instance of this screen.
     */
    public static int total_drag;
    private Button btnnext, btnexams ,btnveriy;
    private TextView mTextViewCountDown;
    private TextView marks;
    EditText tar1,tar2,tar3,tar4,tar5,tar6;
    TextView txt1,txt2,txt3,txt4,txt5,txt6,main1,main2,main3,main4,main5,main6,sec1,sec2,sec3,sec4,sec5,sec6;
    View main;
    /**
     * Copies of each field's enabled state, taken only when state is saved, so a recreated screen
     * keeps scored fields locked.
     */
    private boolean edit1,edit2,edit3,edit4,edit5,edit6;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Set by verify for each slot whose answer had to be revealed, and saved so the yellow
     * background can be redrawn after recreation.
     */
    private boolean yellow1,yellow2,yellow3,yellow4,yellow5,yellow6=false;
    /**
     * Set by calculate for each slot scored wrong.
     */
    private boolean red1,red2,red3,red4,red5,red6=false;
    /**
     * Set by calculate for each slot scored right.
     */
    private boolean green1,green2,green3,green4,green5,green6=false;
    /**
     * Five minutes, which updateCountDownText shows as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    /**
     * Wall-clock time at which the countdown should end; saved so a recreated screen can subtract
     * the time that passed while it was being rebuilt.
     */
    private long mEndTime;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    TextView txtcounter;
    /**
     * drag_ texts fill the main views, base_ texts fill the sec views, and the p*_ans values are
     * the exact text each target must hold to score.
     */
    String drag_1 ,drag_2,drag_3,drag_4,drag_5,drag_6;
    String base_1,base_2,base_3,base_4,base_5,base_6;
    String p1_ans,p2_ans,p3_ans,p4_ans,p5_ans,p6_ans;





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

            setContentView(R.layout.drag);
            btnnext = findViewById(R.id.next);
            btnexams = findViewById(R.id.exe);
           btnveriy = findViewById(R.id.verify);

        //remove screenshot
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);

        main = findViewById(R.id. mainlayout);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        txt1 =  findViewById(R.id.txt1);
        txt2 =  findViewById(R.id.txt2);
        txt3 =  findViewById(R.id.txt3);
        txt4 =  findViewById(R.id.txt4);
        txt5 =  findViewById(R.id.txt5);
        tar1 =  findViewById(R.id.tar1);
        tar2 =  findViewById(R.id.tar2);
        tar3 =  findViewById(R.id.tar3);
        tar4 =  findViewById(R.id.tar4);
        tar5 =  findViewById(R.id.tar5);
        main1 =  findViewById(R.id.main1);
        main2 = findViewById(R.id.main2);
        main3 = findViewById(R.id.main3);
        main4 = findViewById(R.id.main4);
        main5 = findViewById(R.id.main5);
        sec1 = findViewById(R.id.sec1);
        sec2 = findViewById(R.id.sec2);
        sec3 = findViewById(R.id.sec3);
        sec4 = findViewById(R.id.sec4);
        sec5 = findViewById(R.id.sec5);


        // These are read from static fields only at creation, so Ch_10_Start must have set them
        // before this screen opens; if an answer is null, equals returns false and that slot
        // always scores wrong.
        base_1 =  Ch_10_Start.ThCh_S1;
        base_2 =  Ch_10_Start.ThCh_S2;
        base_3 =  Ch_10_Start.ThCh_S3;
        base_4 =  Ch_10_Start.ThCh_S4;
        base_5 =  Ch_10_Start.ThCh_S5;

        drag_1 =  Ch_10_Start.ThCh_a;
        drag_2 =  Ch_10_Start.ThCh_b;
        drag_3 =  Ch_10_Start.ThCh_c;
        drag_4 =  Ch_10_Start.ThCh_d;
        drag_5 =  Ch_10_Start.ThCh_e;

        p1_ans = Ch_10_Start.ThChp1_ans;
        p2_ans = Ch_10_Start.ThChp2_ans;
        p3_ans = Ch_10_Start.ThChp3_ans;
        p4_ans = Ch_10_Start.ThChp4_ans;
        p5_ans = Ch_10_Start.ThChp5_ans;



        main1.setText( drag_1);
        main2.setText(drag_2);
        main3.setText(drag_3);
        main4.setText(drag_4);
        main5.setText(drag_5);

        sec1.setText(base_1);
        sec2.setText(base_2);
        sec3.setText(base_3);
        sec4.setText(base_4);
        sec5.setText(base_5);

        // Shows 05:00 at once, before the timer's first tick arrives.
        updateCountDownText();

        // Tapping the counter stops the countdown without scoring, so onFinish never runs and
        // scoring must then come from the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the timer is restarted from onRestoreInstanceState using the saved end
        // time; starting one here as well would leave two timers running.
        if (savedInstanceState == null) {
            startTimer();
        }
        // Only the five source words start drags, and only the five target fields accept drops.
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
     * Starts a drag with empty clip data; the pressed view itself is passed as local state, which
     * the drop handler reads to learn which word was dragged. Returning true marks the long click
     * as consumed.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            ClipData data = ClipData.newPlainText("", "");

            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(data,shadowBuilder,v,0);
            return true;
        }
    };

    /**
     * Serves all five targets and returns true for every action it handles, including the start of
     * a drag, which keeps the target receiving the enter, exit and drop events that follow.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            View dropped = (View) event.getLocalState();
            int act = event.getAction();
            switch (act){
                // Entering any target tints the whole main layout blue, not just that field;
                // exiting or dropping restores white.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.BLUE);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);

                    // A drop copies the dragged word's text into whichever target received it. The
                    // source stays where it was, so one word can fill several fields, and a later
                    // drop on a field overwrites the earlier one. Example: dragging txt3 onto tar2
                    // sets tar2 to txt3's text.
                    if (dropped.getId() ==  R.id.txt1){
                        if (v.getId() == R.id.tar1)
                            tar1.setText(txt1.getText());
                        if (v.getId() == R.id.tar2)
                            tar2.setText(txt1.getText() );
                        if (v.getId() == R.id.tar3)
                            tar3.setText(txt1.getText());
                        if (v.getId() == R.id.tar4)
                            tar4.setText(txt1.getText() );
                        if (v.getId() == R.id.tar5)
                            tar5.setText(txt1.getText());
                        dropped.animate().x(dropped.getX()).y(dropped.getY()).setDuration(700).start();
                    }
                    if (dropped.getId() ==  R.id.txt2){
                        if (v.getId() == R.id.tar1)
                            tar1.setText(txt2.getText());
                        if (v.getId() == R.id.tar2)
                            tar2.setText(txt2.getText() );
                        if (v.getId() == R.id.tar3)
                            tar3.setText(txt2.getText());
                        if (v.getId() == R.id.tar4)
                            tar4.setText(txt2.getText() );
                        if (v.getId() == R.id.tar5)
                            tar5.setText(txt2.getText());
                        dropped.animate().x(dropped.getX()).y(dropped.getY()).setDuration(700).start();
                    }
                    if (dropped.getId() == R.id.txt3 ){
                        if (v.getId() == R.id.tar1)
                            tar1.setText(txt3.getText());
                        if (v.getId() == R.id.tar2)
                            tar2.setText(txt3.getText() );
                        if (v.getId() == R.id.tar3)
                            tar3.setText(txt3.getText());
                        if (v.getId() == R.id.tar4)
                            tar4.setText(txt3.getText() );
                        if (v.getId() == R.id.tar5)
                            tar5.setText(txt3.getText());
                        dropped.animate().x(dropped.getX()).y(dropped.getY()).setDuration(700).start();
                    }
                    if (dropped.getId() == R.id.txt4 ){
                        if (v.getId() == R.id.tar1)
                            tar1.setText(txt4.getText());
                        if (v.getId() == R.id.tar2)
                            tar2.setText(txt4.getText() );
                        if (v.getId() == R.id.tar3)
                            tar3.setText(txt4.getText());
                        if (v.getId() == R.id.tar4)
                            tar4.setText(txt4.getText() );
                        if (v.getId() == R.id.tar5)
                            tar5.setText(txt4.getText());
                        dropped.animate().x(dropped.getX()).y(dropped.getY()).setDuration(700).start();
                    }
                    if (dropped.getId() ==  R.id.txt5){
                        if (v.getId() == R.id.tar1)
                            tar1.setText(txt5.getText());
                        if (v.getId() == R.id.tar2)
                            tar2.setText(txt5.getText() );
                        if (v.getId() == R.id.tar3)
                            tar3.setText(txt5.getText());
                        if (v.getId() == R.id.tar4)
                            tar4.setText(txt5.getText() );
                        if (v.getId() == R.id.tar5)
                            tar5.setText(txt5.getText());
                        dropped.animate().x(dropped.getX()).y(dropped.getY()).setDuration(700).start();
                    }
                    break;
            }
            return true;
        }
    };



    /**
     * The button label doubles as the quiz state. Before scoring, a press scores the slots,
     * switches the label and stops the timer. Once the label has been switched, by this method or
     * by the timer's onFinish, a press opens Ch_10_TF_1.
     */
    public void next(View v) {
        if(btnnext.getText().toString().equals("التالي")){
            startActivity(new Intent(this, Ch_10_TF_1.class));
        }
        else{
            calculate();
            btnnext.setText("التالي");
            // Stopping the timer keeps its onFinish from scoring a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;
        }
    }

    /**
     * Opens ThingExe without scoring or stopping the countdown.
     */
    public  void toexams(View v){
        startActivity(new Intent(this, ThingExe.class));
    }


    /**
     * Handles the verify button. It reveals correct answers once the quiz is over and then locks
     * the five fields.
     */
    public void verify(View v){
        // Answers are revealed only after scoring, either by the button or by the timer ending.
        // Before that, this does nothing. Each wrong slot is overwritten with its answer
        // and marked yellow.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")){
            // The comparison is an exact, case-sensitive string match, so an empty field or one
            // with extra spaces counts as wrong and is overwritten.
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

            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }

    }

    //========================================================RESULT===================================================================
    public void calculate() {
        // Scores are kept in the preferences file ThingsCh, opened with mode 0, under one key per
        // slot, so they outlast this screen.
        SharedPreferences result = getSharedPreferences("ThingsCh",0);
        SharedPreferences.Editor edit = result.edit();
        // For each slot exactly one of the paired checks holds: a match paints the field green,
        // stores 1 and sets the green flag, and anything else paints it red, stores 0 and sets the
        // red flag.
        if(tar1.getText().toString().equals(p1_ans)){
            tar1.setBackgroundColor(Color.GREEN);
            edit.putInt("Ch10_D1", 1);
            edit.apply();
            green1=true;
        }
        if(!tar1.getText().toString().equals(p1_ans)){
            tar1.setBackgroundColor(Color.RED);
            edit.putInt("Ch10_D1", 0);
            edit.apply();
            red1=true;
        }
        if(tar2.getText().toString().equals(p2_ans)){
            tar2.setBackgroundColor(Color.GREEN);
            edit.putInt("Ch10_D2", 1);
            edit.apply();
            green2=true;
        }
        if(!tar2.getText().toString().equals(p2_ans)){
            tar2.setBackgroundColor(Color.RED);
            edit.putInt("Ch10_D2", 0);
            edit.apply();
            red2=true;
        }
        if(tar3.getText().toString().equals(p3_ans)){
            tar3.setBackgroundColor(Color.GREEN);
            edit.putInt("Ch10_D3", 1);
            edit.apply();
            green3=true;
        }
        if(!tar3.getText().toString().equals(p3_ans)){
            tar3.setBackgroundColor(Color.RED);
            edit.putInt("Ch10_D3", 0);
            edit.apply();
            red3=true;
        }
        if(tar4.getText().toString().equals(p4_ans)){
            tar4.setBackgroundColor(Color.GREEN);
            edit.putInt("Ch10_D4", 1);
            edit.apply();
            green4=true;
        }
        if(!tar4.getText().toString().equals(p4_ans)){
            tar4.setBackgroundColor(Color.RED);
            edit.putInt("Ch10_D4", 0);
            edit.apply();
            red4=true;
        }
        if(tar5.getText().toString().equals(p5_ans)){
            tar5.setBackgroundColor(Color.GREEN);
            edit.putInt("Ch10_D5", 1);
            edit.apply();
            green5=true;
        }
        if(!tar5.getText().toString().equals(p5_ans)){
            tar5.setBackgroundColor(Color.RED);
            edit.putInt("Ch10_D5", 0);
            edit.apply();
            red5=true;
        }
        // apply updates the in-memory preferences at once, so these reads see the values just
        // written. Example: slots 1, 2 and 4 match, so the sum is 1+1+0+1+0 = 3 and the mark reads
        // 3/5 followed by the suffix text.
        total_drag =
                        result.getInt("Ch10_D1", 0) +
                        result.getInt("Ch10_D2", 0) +
                        result.getInt("Ch10_D3", 0) +
                        result.getInt("Ch10_D4", 0) +
                        result.getInt("Ch10_D5", 0);

        marks.setText(Integer.toString(total_drag) +"/5"+" درجة");
        // Locks the fields so answers cannot change after scoring; onSaveInstanceState records
        // this lock so it survives recreation.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }
    //===============================================================================================
    //=======================================timer==================================================
    //==============================================================================================
    private void startTimer() {
        // The end time is recorded before starting so a later restore can work out how much time
        // passed. Ticks arrive every 1000 ms and store the remaining time, which is what gets
        // saved.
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
                // When time runs out the quiz is scored as a next-button press would score it, and
                // the label switch means the next press navigates; the counter shows the literal
                // text Time Over, which verify checks.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }
    /**
     * Splits the remaining time into whole minutes and seconds and drops the leftover
     * milliseconds. Example: 125,400 ms is 125 s, so 2 minutes and 5 seconds, shown as 02:05.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(),"%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }
    //==============================================================================================
    //=======================================save_instant_state==================================================
    //==============================================================================================
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

            // Enabled states, colour flags, the mark text and the button label are saved here
            // because they are not part of the views' own saved state; the typed text of the
            // EditText fields is restored by the framework.
            edit1 = tar1.isEnabled();
            edit2 = tar2.isEnabled();
            edit3 = tar3.isEnabled();
            edit4 = tar4.isEnabled();
            edit5 = tar5.isEnabled();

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
        // The end time is saved along with the remaining time so a restore can account for the
        // time spent during recreation.
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The label is stored under a key equal to the label text itself, and
        // onRestoreInstanceState reads it back under the same key.
        outState.putString("التالي", btnnext.getText().toString());



    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Runs after onCreate has set up the views, so these values overwrite its defaults; the
        // restored label decides which branch next() takes.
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

        //set background

        if(yellow1&&!red1)tar1.setBackgroundColor(Color.YELLOW);
        // Later calls overwrite earlier ones, so the order of these rules sets priority: a slot
        // flagged both red and yellow ends yellow, a green slot ends green, and a red slot without
        // yellow ends red. Example: with red1 and yellow1 both true, tar1 skips the first and
        // third rules and ends yellow from the last.
        if(yellow2&&!red2)tar2.setBackgroundColor(Color.YELLOW);
        if(yellow3&&!red3)tar3.setBackgroundColor(Color.YELLOW);
        if(yellow4&&!red4)tar4.setBackgroundColor(Color.YELLOW);
        if(yellow5&&!red5)tar5.setBackgroundColor(Color.YELLOW);
        if(green1)tar1.setBackgroundColor(Color.GREEN);
        if(green2)tar2.setBackgroundColor(Color.GREEN);
        if(green3)tar3.setBackgroundColor(Color.GREEN);
        if(green4)tar4.setBackgroundColor(Color.GREEN);
        if(green5)tar5.setBackgroundColor(Color.GREEN);
        if(red1&&!yellow1)tar1.setBackgroundColor(Color.RED);
        if(red2&&!yellow2)tar2.setBackgroundColor(Color.RED);
        if(red3&&!yellow3)tar3.setBackgroundColor(Color.RED);
        if(red4&&!yellow4)tar4.setBackgroundColor(Color.RED);
        if(red5&&!yellow5)tar5.setBackgroundColor(Color.RED);
        if(red1&&yellow1) tar1.setBackgroundColor(Color.YELLOW);
        if(red2&&yellow2) tar2.setBackgroundColor(Color.YELLOW);
        if(red3&&yellow3) tar3.setBackgroundColor(Color.YELLOW);
        if(red4&&yellow4) tar4.setBackgroundColor(Color.YELLOW);
        if(red5&&yellow5) tar5.setBackgroundColor(Color.YELLOW);





        // The counter first shows the saved remaining time. If the timer was running, that time is
        // recomputed from the saved end time and the timer restarted. Example: if the end was
        // 60,000 ms away at saving and recreation took 2,000 ms, the timer restarts at 58,000 ms.
        // A timer stopped by scoring or a tap stays stopped.
        updateCountDownText();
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


        // Only disabling is applied here; fields saved as enabled keep the enabled state that
        // onCreate gave them.
        if (edit1 == false)tar1.setEnabled(false);
        if (edit2 == false)tar2.setEnabled(false);
        if (edit3 == false)tar3.setEnabled(false);
        if (edit4 == false)tar4.setEnabled(false);
        if (edit5 == false)tar5.setEnabled(false);
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps further ticks and onFinish from touching the views of a destroyed
        // screen; a recreated screen starts a new timer from the saved end time.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
