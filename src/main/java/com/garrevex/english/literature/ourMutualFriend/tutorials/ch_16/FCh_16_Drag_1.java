/*
 * Runs a timed drag-and-drop exercise: five labels are long-pressed and dropped onto five editable
 * targets, each drop copying the label's text into the target. Prompt texts and expected answers
 * are read from static fields of FCh_16_Start at creation. Grading compares each target's text to
 * its answer, colours it green or red, stores 1 or 0 per item in the OMF_exe preferences and shows
 * the summed mark. A five-minute CountDownTimer grades by itself when it runs out, and the next
 * button grades on its first press and navigates on its second, so its label serves as the graded
 * flag. After grading, verify writes the correct answers into wrong targets in yellow, and the
 * colour flags, enabled states, timer and labels are saved and restored when the activity is
 * recreated.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_16;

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
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

import java.util.Locale;

public class FCh_16_Drag_1 extends AppCompatActivity {
    private Button btnnext,btnexams,btnveriy;
    /**
     * Root layout whose background turns blue while a dragged label hovers over a target and white
     * again on exit or drop.
     */
    View main;
    TextView txt1,txt2,txt3,txt4,txt5,txt6,main1,main2,main3,main4,main5,main6,sec1,sec2,sec3,sec4,sec5,sec6,marks;
    /**
     * Drop targets whose text is graded against p1_ans to p5_ans; calculate and verify disable
     * them once grading or the reveal is done.
     */
    EditText tar1,tar2,tar3,tar4,tar5,tar6;
    /**
     * Prompt texts copied from FCh_16_Start at creation: base_ values go to the sec views and
     * drag_ values to the main views.
     */
    String base_1,base_2,base_3,base_4,base_5,base_6;
    String drag_1,drag_2,drag_3,drag_4,drag_5,drag_6;
    /**
     * Expected text for each target, compared with String.equals, so case, spacing and punctuation
     * must match exactly.
     */
    String p1_ans,p2_ans,p3_ans,p4_ans,p5_ans,p6_ans;

    /**
     * Snapshot of each target's enabled state, taken in onSaveInstanceState and used on restore to
     * disable targets that were already graded.
     */
    private boolean edit1,edit2,edit3,edit4,edit5,edit6;
    /**
     * Colour flags: yellow marks a target whose answer verify revealed, green a target correct at
     * grading, red one wrong at grading. As fields they start false; onRestoreInstanceState reads
     * them to repaint the backgrounds after recreation.
     */
    private boolean yellow1,yellow2,yellow3,yellow4,yellow5,yellow6=false;
    private boolean green1,green2,green3,green4,green5,green6;
    private boolean red1,red2,red3,red4,red5,red6=false;

    /**
     * Sum of the five stored item scores, 0 to 5, set by calculate; being public and static it is
     * not tied to one activity instance.
     */
    public static int total_drag;
    private TextView mTextViewCountDown,txtcounter;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * 5 × 60 × 1000 = 300000 ms, so a fresh screen shows 05:00.
     */
    private static final long START_TIME_IN_MILLIS=5*60*1000;
    /**
     * Remaining time, refreshed on every tick and saved across recreation.
     */
    private long mTimeLeftInMillis=START_TIME_IN_MILLIS;
    /**
     * Wall-clock moment the countdown reaches zero; saving it lets a restored screen deduct the
     * time spent while it was being recreated.
     */
    private long mEndTime;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drag);
        btnnext=findViewById(R.id.next);
        btnexams=findViewById(R.id.exe);
        btnveriy=findViewById(R.id.verify);
        // FLAG_SECURE keeps the window content out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        main=findViewById(R.id.mainlayout);

        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = (TextView)findViewById(R.id.marks);

        // Each id must exist in the drag layout; a missing one leaves its field null and the later
        // setText or listener call throws.
        txt1 = (TextView) findViewById(R.id.txt1);
        txt2 = (TextView) findViewById(R.id.txt2);
        txt3 = (TextView) findViewById(R.id.txt3);
        txt4 = (TextView) findViewById(R.id.txt4);
        txt5 = (TextView) findViewById(R.id.txt5);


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

        // The prompt and answer strings come from static fields of FCh_16_Start, so they must be
        // set before this activity is created.
        base_1=FCh_16_Start.ThCh_S1;
        base_2=FCh_16_Start.ThCh_S2;
        base_3=FCh_16_Start.ThCh_S3;
        base_4=FCh_16_Start.ThCh_S4;
        base_5=FCh_16_Start.ThCh_S5;

        drag_1=FCh_16_Start.ThCh_a;
        drag_2=FCh_16_Start.ThCh_b;
        drag_3=FCh_16_Start.ThCh_c;
        drag_4=FCh_16_Start.ThCh_d;
        drag_5=FCh_16_Start.ThCh_e;

        p1_ans=FCh_16_Start.ThChp1_ans;
        p2_ans=FCh_16_Start.ThChp2_ans;
        p3_ans=FCh_16_Start.ThChp3_ans;
        p4_ans=FCh_16_Start.ThChp4_ans;
        p5_ans=FCh_16_Start.ThChp5_ans;

        // The draggable labels txt1 to txt5 receive no text here; a drop copies whatever they
        // display.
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

        // Paints the starting 05:00 before the first tick arrives.
        updateCountDownText();


        // Tapping the countdown stops it without grading. Clearing mTimerRunning keeps
        // onRestoreInstanceState from restarting it, and the mark appears only when next is
        // pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // A fresh start launches the timer; on recreation onRestoreInstanceState, which runs after
        // onCreate, restarts it from the saved end time instead, so it is not started twice.
        if (savedInstanceState == null)
        {
            startTimer();
        }
        // A long press starts a drag carrying the pressed label as local state.
        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);


        // All five targets share one listener, which tells them apart by view id.
        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);

    }
    /**
     * The first press grades, stops the timer and relabels the button with the literal compared
     * here. A later press, or any press after onFinish has relabelled it, opens FCh_16_TF_1. The
     * label is saved and restored, so the two-step behaviour survives recreation.
     */
    public void next(View view){
        if (btnnext.getText().toString().equals("التالي")){
            Intent intent = new Intent(FCh_16_Drag_1.this, FCh_16_TF_1.class);
            startActivity(intent);
        }else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    /**
     * Opens the exercise list without cancelling the countdown, which keeps running and can still
     * grade through onFinish while that screen is shown, unless this activity is destroyed.
     */
    public void toexams(View view){
        Intent intent = new Intent(FCh_16_Drag_1.this, OMF_exe.class);
        startActivity(intent);
    }
    /**
     * Answers are revealed only after grading or timeout; before that this call does nothing. A
     * revealed target gets the correct text and a yellow background, and its yellow flag is kept
     * for restore.
     */
    public void verify(View view){
        // The relabelled button or the "Time Over" text marks a finished round. After the counter
        // is only tapped neither holds, so verify does nothing until next is pressed.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over") ){
            // Correct targets keep their green. A wrong one was painted red at grading and keeps
            // red1 set, and onRestoreInstanceState shows yellow when both red and yellow are set.
            if (!tar1.getText().toString().equals(p1_ans)){
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(p1_ans);
                yellow1=true;
            }
            if (!tar2.getText().toString().equals(p2_ans)){
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(p2_ans);
                yellow2=true;
            }
            if (!tar3.getText().toString().equals(p3_ans)){
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(p3_ans);
                yellow3=true;
            }
            if (!tar4.getText().toString().equals(p4_ans)){
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(p4_ans);
                yellow4=true;
            }
            if (!tar5.getText().toString().equals(p5_ans)){
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(p5_ans);
                yellow5=true;
            }
            // Keeps all targets read-only after a reveal; onSaveInstanceState records this through
            // the edit flags.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }
    /**
     * The two if blocks for each target are complementary, so each call sets exactly one of its
     * green or red flags and writes exactly one result.
     */
    public void calculate() {
        // Mode 0 is MODE_PRIVATE; results land in the OMF_exe preferences under Ch16_D1 to
        // Ch16_D5, overwriting any earlier attempt.
        SharedPreferences prefs =getSharedPreferences("OMF_exe",0);
        SharedPreferences.Editor edit = prefs.edit();

        // Exact String.equals comparison; a target with nothing dropped on it scores 0 unless its
        // text happens to equal the answer.
        if (tar1.getText().toString().equals(p1_ans)){
            tar1.setBackgroundColor(Color.GREEN);
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so the getInt reads below already see these values.
            edit.putInt("Ch16_D1",1);
            edit.apply();
            green1=true;
        }
        if (!tar1.getText().toString().equals(p1_ans)){
            tar1.setBackgroundColor(Color.RED);
            edit.putInt("Ch16_D1",0);
            edit.apply();
            red1=true;
        }
        if (tar2.getText().toString().equals(p2_ans)){
            tar2.setBackgroundColor(Color.GREEN);
            edit.putInt("Ch16_D2",1);
            edit.apply();
            green2=true;
        }
        if (!tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            edit.putInt("Ch16_D2",0);
            edit.apply();
            red2 = true;
        }
        if (tar3.getText().toString().equals(p3_ans)){
            tar3.setBackgroundColor(Color.GREEN);
            edit.putInt("Ch16_D3",1);
            edit.apply();
            green3=true;
        }
        if (!tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            edit.putInt("Ch16_D3",0);
            edit.apply();
            red3 = true;
        }
        if (tar4.getText().toString().equals(p4_ans)){
            tar4.setBackgroundColor(Color.GREEN);
            edit.putInt("Ch16_D4",1);
            edit.apply();
            green4=true;
        }
        if (!tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            edit.putInt("Ch16_D4",0);
            edit.apply();
            red4 = true;
        }
        if (tar5.getText().toString().equals(p5_ans)){
            tar5.setBackgroundColor(Color.GREEN);
            edit.putInt("Ch16_D5",1);
            edit.apply();
            green5=true;
        }
        if (!tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            edit.putInt("Ch16_D5",0);
            edit.apply();
            red5 = true;
        }

        // Sums the five stored results. Example: targets 1, 3 and 4 correct give 1+0+1+1+0 = 3,
        // shown as 3/5 followed by the suffix.
        total_drag = (prefs.getInt("Ch16_D1",0))+
                prefs.getInt("Ch16_D2",0)+
                prefs.getInt("Ch16_D3",0)+
                prefs.getInt("Ch16_D4",0)+
                prefs.getInt("Ch16_D5",0);
                marks.setText(Integer.toString(total_drag)+"/5"+" درجة");

        // Locks the targets so the graded text cannot change; onSaveInstanceState reads this
        // enabled state back as the edit flags.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);

    }

    /**
     * Starts a system drag from the pressed label. The ClipData is empty; the label view itself
     * goes as local state, which dragListener uses to learn which label was dropped. Returning
     * true consumes the long click.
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
    /**
     * Handles drag events for all five targets. It highlights the root layout while a label hovers
     * and, on drop, copies the dragged label's text into the target under it, replacing what the
     * target held.
     */
    View.OnDragListener dragListener=new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            View view=(View)event.getLocalState();
            switch (event.getAction())
            {
                // The highlight goes on the shared root layout, not on the target itself.
                case DragEvent.ACTION_DRAG_ENTERED:
                        main.setBackgroundColor(Color.BLUE);
                        break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    // The outer check picks the label by id and the inner one the receiving
                    // target. Labels are not consumed, so one label may be copied into several
                    // targets.
                    if (view.getId()==R.id.txt1){
                        if (v.getId()==R.id.tar1){
                            tar1.setText(txt1.getText());
                        }
                        if (v.getId()==R.id.tar2){
                            tar2.setText(txt1.getText());
                        }
                        if (v.getId()==R.id.tar3){
                            tar3.setText(txt1.getText());
                        }
                        if (v.getId()==R.id.tar4){
                            tar4.setText(txt1.getText());
                        }
                        if (v.getId()==R.id.tar5){
                            tar5.setText(txt1.getText());
                        }

                        // Animates the label over 700 ms to the coordinates it already has,
                        // leaving it where it was.
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if (view.getId()==R.id.txt2){
                        if (v.getId()==R.id.tar1){
                            tar1.setText(txt2.getText());
                        }
                        if (v.getId()==R.id.tar2){
                            tar2.setText(txt2.getText());
                        }
                        if (v.getId()==R.id.tar3){
                            tar3.setText(txt2.getText());
                        }
                        if (v.getId()==R.id.tar4){
                            tar4.setText(txt2.getText());
                        }
                        if (v.getId()==R.id.tar5){
                            tar5.setText(txt2.getText());
                        }
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();

                    }
                    if (view.getId()==R.id.txt3){
                        if (v.getId()==R.id.tar1){
                            tar1.setText(txt3.getText());
                        }
                        if (v.getId()==R.id.tar2){
                            tar2.setText(txt3.getText());
                        }
                        if (v.getId()==R.id.tar3){
                            tar3.setText(txt3.getText());
                        }
                        if (v.getId()==R.id.tar4){
                            tar4.setText(txt3.getText());
                        }
                        if (v.getId()==R.id.tar5){
                            tar5.setText(txt3.getText());
                        }
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();

                    }
                    if (view.getId()==R.id.txt4){
                        if (v.getId()==R.id.tar1){
                            tar1.setText(txt4.getText());
                        }
                        if (v.getId()==R.id.tar2){
                            tar2.setText(txt4.getText());
                        }
                        if (v.getId()==R.id.tar3){
                            tar3.setText(txt4.getText());
                        }
                        if (v.getId()==R.id.tar4){
                            tar4.setText(txt4.getText());
                        }
                        if (v.getId()==R.id.tar5){
                            tar5.setText(txt4.getText());
                        }
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();

                    }
                    if (view.getId()==R.id.txt5){
                        if (v.getId()==R.id.tar1){
                            tar1.setText(txt5.getText());
                        }
                        if (v.getId()==R.id.tar2){
                            tar2.setText(txt5.getText());
                        }
                        if (v.getId()==R.id.tar3){
                            tar3.setText(txt5.getText());
                        }
                        if (v.getId()==R.id.tar4){
                            tar4.setText(txt5.getText());
                        }
                        if (v.getId()==R.id.tar5){
                            tar5.setText(txt5.getText());
                        }
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();

                    }

                    break;
            }
            // Returning true for every action of a label drag, ACTION_DRAG_STARTED included, keeps
            // this target receiving the later events; otherwise no drop would reach it.
            return true;
        }
    };
    /**
     * Records the end time from the current remaining time, then counts down in one-second steps.
     * On a restore this runs with the shortened remaining time, so mEndTime is recomputed to the
     * same moment.
     */
    private void startTimer()
    {
        mEndTime=System.currentTimeMillis() +mTimeLeftInMillis;
        mTimerRunning = true;
        // onTick stores the remaining milliseconds so a save mid-run carries the latest value.
        // onFinish marks the round over, grades and relabels the button, and these steps are what
        // enable verify.
        mCountDownTimer=new CountDownTimer(mTimeLeftInMillis,1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                mTimeLeftInMillis=millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning=false;
                mTextViewCountDown.setText("Time Over");

                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }
    /**
     * Splits the remaining milliseconds into minutes and seconds, truncating: 185000 ms is 185 s,
     * or 3 min 5 s, shown as 03:05, and 59999 ms shows 00:59. The digits follow the device locale
     * through String.format.
     */
    private void updateCountDownText() {
            int minutes = (int)(mTimeLeftInMillis / 1000) / 60;
            int seconds = (int)(mTimeLeftInMillis / 1000) % 60;
            String timeLeftFormatted = String.format(Locale.getDefault(),"%02d:%02d", minutes, seconds);
            mTextViewCountDown.setText(timeLeftFormatted);

    }
    /**
     * Saves each target's enabled state, the colour flags, the timer values, the mark and the
     * button label. The label is stored under the same literal it is compared with.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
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

        // The end time lets a restore recompute the remaining time from the clock rather than from
        // the last tick.
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());


    }
    /**
     * Runs after onCreate on recreation, so it overrides the fresh mark, label, colours and timer
     * set there.
     */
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

        // Painting order decides the final colour: yellow without red, then green, then red
        // without yellow, then red with yellow. Example: a target wrong at grading and later
        // revealed has red1 and yellow1 true, skips the red block and ends yellow.
        if (yellow1==true && red1==false){
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if (yellow2==true && red2==false){
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if (yellow3==true && red3==false){
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if (yellow4==true && red4==false){
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if (yellow5==true && red5==false){
            tar5.setBackgroundColor(Color.YELLOW);
        }
        if (green1==true){
            tar1.setBackgroundColor(Color.GREEN);
        }
        if (green2==true){
            tar2.setBackgroundColor(Color.GREEN);
        }
        if (green3==true){
            tar3.setBackgroundColor(Color.GREEN);
        }
        if (green4==true){
            tar4.setBackgroundColor(Color.GREEN);
        }
        if (green5==true){
            tar5.setBackgroundColor(Color.GREEN);
        }

        if (red1==true && yellow1==false){
            tar1.setBackgroundColor(Color.RED);
        }
        if (red2==true && yellow2==false){
            tar2.setBackgroundColor(Color.RED);
        }
        if (red3==true && yellow3==false){
            tar3.setBackgroundColor(Color.RED);
        }
        if (red4==true && yellow4==false){
            tar4.setBackgroundColor(Color.RED);
        }
        if (red5==true && yellow5==false){
            tar5.setBackgroundColor(Color.RED);
        }
        if (red1==true && yellow1==true){
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if (red2==true && yellow2==true){
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if (red3==true && yellow3==true){
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if (red4==true && yellow4==true){
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if (red5==true && yellow5==true){
            tar5.setBackgroundColor(Color.YELLOW);
        }






        updateCountDownText();


        // A running timer resumes from the saved end time. With an end time 120000 ms ahead and
        // 3000 ms spent recreating, 117000 ms remain. If that is zero or less, the new
        // CountDownTimer finishes at once and grades through onFinish.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        // Only disables; a target saved as enabled keeps the state the layout gave it.
        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");
        edit5=savedInstanceState.getBoolean("edit5");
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

    /**
     * Cancelling stops further ticks and a late onFinish from touching this destroyed activity's
     * views or grading after it is gone. On recreation a new timer is started from the saved
     * state.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
