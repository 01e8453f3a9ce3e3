/*
 * Runs a timed six-item matching exam: six labels are long-pressed and dropped onto six editable
 * slots, and each slot's text is then compared with an answer string copied from GEx_2014_Start.
 * onCreate fills the prompts and answers from those static fields and starts a five-minute
 * CountDownTimer. Grading happens through calculate, either on the first press of next or in the
 * timer's onFinish; it colors the slots, stores per-item scores in SharedPreferences and shows the
 * total. After grading, verify can reveal the correct answers. The save/restore pair carries
 * timer, color, lock and mark state across recreation.
 */
package com.garrevex.english.literature.thingsfallapart.gazeera.ex_2014;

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
import com.garrevex.english.literature.thingsfallapart.gazeera.GThingExams;

import java.util.Locale;

public class GEx_2014_Drag extends AppCompatActivity {
    /**
     * Exam length: 300000 ms is 5 minutes, which updateCountDownText shows as 05:00 before the
     * first tick.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    /**
     * Prompt texts copied once in onCreate from GEx_2014_Start; each base_ value goes to the sec
     * view with the same number.
     */
    String base_1,base_2,base_3,base_4,base_5,base_6;
    /**
     * Each drag_ value is shown in the main view with the same number.
     */
    String drag_1,drag_2,drag_3,drag_4,drag_5,drag_6;
    /**
     * Expected slot texts. A slot scores only when its text equals the matching one exactly by
     * String.equals, so case and spacing count.
     */
    String p1_ans,p2_ans,p3_ans,p4_ans,p5_ans,p6_ans;

    /**
     * Sum of the six stored item scores from the most recent calculate run; being static, it
     * outlives this activity instance.
     */
    static public int total_drag;
    private TextView mTextViewCountDown;
    private Button btnnext,btnveriy,btnexams;
    private CountDownTimer mCountDownTimer;
    /**
     * True while a countdown is active. It is saved so that a recreated activity restarts the
     * timer only if it was running.
     */
    private boolean mTimerRunning;
    /**
     * Remaining time, refreshed on every tick. startTimer counts down from whatever this holds, so
     * it must be set before that call.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private TextView marks;
    /**
     * Wall-clock deadline set by startTimer. On restore the remaining time is recomputed from it,
     * so time spent during recreation still counts.
     */
    private long mEndTime;
    /**
     * Snapshot of each slot's enabled state, filled only in onSaveInstanceState and used to
     * re-lock slots on restore.
     */
    private boolean edit1,edit2,edit3,edit4,edit5,edit6;
    /**
     * Set by verify for slots whose answer was revealed; all six start false.
     */
    private boolean yellow1,yellow2,yellow3,yellow4,yellow5,yellow6 = false;
    /**
     * Set by calculate for slots that matched their answer, and not cleared again within this
     * instance.
     */
    private boolean green1,green2,green3,green4,green5,green6;
    /**
     * Set by calculate for slots that did not match; all six start false.
     */
    private boolean red1,red2,red3,red4,red5,red6 = false;
    /**
     * Draggable labels; a label's text is copied into a slot when it is dropped there.
     */
    TextView txt1,txt2,txt3,txt4,txt5,txt6;
    TextView sec1,sec2,sec3,sec4,sec5,sec6;
    TextView main1,main2,main3,main4,main5,main6;
    TextView txtcounter;
    /**
     * Answer slots. Their text is what calculate and verify compare against the p_ans strings.
     */
    EditText tar1,tar2,tar3,tar4,tar5,tar6;
    /**
     * Root layout whose background signals a drag hovering over any slot.
     */
    View main;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drag_exam);
        btnnext = findViewById(R.id.next);
        btnexams= findViewById(R.id.exams);
        btnveriy=findViewById(R.id.verify);
        // FLAG_SECURE keeps the window out of screenshots and screen recordings while the exam is
        // shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        main= findViewById(R.id.mainlayout);
        mTextViewCountDown= findViewById(R.id.txtcounter);
        marks= findViewById(R.id.marks);

        txt1= findViewById(R.id.txt1);
        txt2= findViewById(R.id.txt2);
        txt3= findViewById(R.id.txt3);
        txt4= findViewById(R.id.txt4);
        txt5= findViewById(R.id.txt5);
        txt6= findViewById(R.id.txt6);

        tar1= findViewById(R.id.tar1);
        tar2= findViewById(R.id.tar2);
        tar3= findViewById(R.id.tar3);
        tar4= findViewById(R.id.tar4);
        tar5= findViewById(R.id.tar5);
        tar6= findViewById(R.id.tar6);

        main1= findViewById(R.id.main1);
        main2= findViewById(R.id.main2);
        main3= findViewById(R.id.main3);
        main4= findViewById(R.id.main4);
        main5= findViewById(R.id.main5);
        main6= findViewById(R.id.main6);

        sec1=findViewById(R.id.sec1);
        sec2=findViewById(R.id.sec2);
        sec3=findViewById(R.id.sec3);
        sec4=findViewById(R.id.sec4);
        sec5=findViewById(R.id.sec5);
        sec6=findViewById(R.id.sec6);

        //get Questions
        base_1= GEx_2014_Start.Things_S1;
        base_2= GEx_2014_Start.Things_S2;
        base_3= GEx_2014_Start.Things_S3;
        base_4= GEx_2014_Start.Things_S4;
        base_5= GEx_2014_Start.Things_S5;
        base_6= GEx_2014_Start.Things_S6;

        drag_1= GEx_2014_Start.Things_a;
        drag_2= GEx_2014_Start.Things_b;
        drag_3= GEx_2014_Start.Things_c;
        drag_4= GEx_2014_Start.Things_d;
        drag_5= GEx_2014_Start.Things_e;
        drag_6= GEx_2014_Start.Things_f;

        // The answers are copied once here, and calculate and verify compare against these copies.
        p1_ans= GEx_2014_Start.p1_ans;
        p2_ans= GEx_2014_Start.p2_ans;
        p3_ans= GEx_2014_Start.p3_ans;
        p4_ans= GEx_2014_Start.p4_ans;
        p5_ans= GEx_2014_Start.p5_ans;
        p6_ans= GEx_2014_Start.p6_ans;

        //set Questions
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


            // Shows the starting remainder, 05:00 on a fresh start, before the timer delivers its
            // first tick.
            updateCountDownText();

            // Tapping the countdown stops it without grading and without writing Time Over.
            // Because mTimerRunning becomes false, a recreated activity will not restart it, and
            // verify stays closed until next is pressed.
            mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                            if (mCountDownTimer != null) {
                                mCountDownTimer.cancel();
                            }
                            mTimerRunning = false;
                }
          });

        // On a fresh start the timer begins here. On recreation onRestoreInstanceState restarts it
        // instead, so only one timer runs.
        if (savedInstanceState == null) {
            startTimer();
        }
        //drag started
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

    //go to next Activity
    public void next(View view){
        // The button serves as both submit and next. Its label is switched by this method and by
        // onFinish once grading is done, so a press before that grades and a press after opens
        // GEx_2014_Report.
        if(btnnext.getText().toString().equals("التالي")){
            Intent intent = new Intent(GEx_2014_Drag.this, GEx_2014_Report.class);
            startActivity(intent);
            }else {
            // Grades first, then relabels the button and stops the timer so that onFinish cannot
            // grade a second time.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;
        }
    }

        /**
         * Opens the GThingExams screen without grading.
         */
        public void toexams(View view){
            Intent intent = new Intent(GEx_2014_Drag.this, GThingExams.class);
            startActivity(intent);
        }
    public void verify(View view){
        // Answers are revealed only after grading or after time ran out. The targets below are
        // disabled only in that case, so pressing verify earlier leaves them open.
        if(btnnext.getText().toString().equals("التالي")||mTextViewCountDown.getText().toString().equals("Time Over")) {

            // Each slot whose text still differs from its answer turns yellow and receives the
            // answer text. Its yellow flag lets a restore repaint it. Slots that matched keep the
            // green that calculate gave them.
            if (!tar1.getText().toString().equals(p1_ans)) {
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(p1_ans);
                yellow1=true;
            }
            if (!tar2.getText().toString().equals(p2_ans)) {
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(p2_ans);
                yellow2=true;
            }
            if (!tar3.getText().toString().equals(p3_ans)) {
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(p3_ans);
                yellow3=true;
            }
            if (!tar4.getText().toString().equals(p4_ans)) {
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(p4_ans);
                yellow4=true;
            }
            if (!tar5.getText().toString().equals(p5_ans)) {
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(p5_ans);
                yellow5=true;
            }
            if (!tar6.getText().toString().equals(p6_ans)) {
                tar6.setBackgroundColor(Color.YELLOW);
                tar6.setText(p6_ans);
                yellow6=true;
            }
            // Locks every slot once answers are revealed.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
            tar6.setEnabled(false);
        }
        }
    /**
     * Grades all six slots in one pass. Each slot gets green or red and a 1 or 0 under its own
     * EX2014_D key in the GThingsExams preferences; the six stored values are then read back and
     * summed.
     */
    public void calculate(){
        SharedPreferences settings;
        // نتيجة الامتحان
        settings = getSharedPreferences("GThingsExams", 0);
        SharedPreferences.Editor editorM1 = settings.edit();

        // Each item runs two opposite checks, so exactly one of the two branches fires for every
        // slot.
        if(tar1.getText().toString().equals(p1_ans)){
            tar1.setBackgroundColor(Color.GREEN);
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, which is why the reads below already see these values.
            editorM1.putInt("EX2014_D1", 1);editorM1.apply();
            green1=true;
        }
        if(!tar1.getText().toString().equals(p1_ans)){
            tar1.setBackgroundColor(Color.RED);
            editorM1.putInt("EX2014_D1", 0);editorM1.apply();
            red1=true;
        }
        if(tar2.getText().toString().equals(p2_ans)){
            tar2.setBackgroundColor(Color.GREEN);
            editorM1.putInt("EX2014_D2", 1);editorM1.apply();
            green2=true;
        }
        if(!tar2.getText().toString().equals(p2_ans)){
            tar2.setBackgroundColor(Color.RED);
            editorM1.putInt("EX2014_D2", 0);editorM1.apply();
            red2=true;
        }
        if(tar3.getText().toString().equals(p3_ans)){
            tar3.setBackgroundColor(Color.GREEN);
            editorM1.putInt("EX2014_D3", 1);editorM1.apply();
            green3=true;
        }
        if(!tar3.getText().toString().equals(p3_ans)){
            tar3.setBackgroundColor(Color.RED);
            editorM1.putInt("EX2014_D3", 0);editorM1.apply();
            red3=true;
        }
        if(tar4.getText().toString().equals(p4_ans)){
            tar4.setBackgroundColor(Color.GREEN);
            editorM1.putInt("EX2014_D4", 1);editorM1.apply();
            green4=true;
        }
        if(!tar4.getText().toString().equals(p4_ans)){
            tar4.setBackgroundColor(Color.RED);
            editorM1.putInt("EX2014_D4", 0);editorM1.apply();
            red4=true;
        }
        if(tar5.getText().toString().equals(p5_ans)){
            tar5.setBackgroundColor(Color.GREEN);
            editorM1.putInt("EX2014_D5", 1);editorM1.apply();
            green5=true;
        }
        if(!tar5.getText().toString().equals(p5_ans)){
            tar5.setBackgroundColor(Color.RED);
            editorM1.putInt("EX2014_D5", 0);editorM1.apply();
            red5=true;
        }
        if(tar6.getText().toString().equals(p6_ans)){
            tar6.setBackgroundColor(Color.GREEN);
            editorM1.putInt("EX2014_D6", 1);editorM1.apply();
            green6=true;
        }
        if(!tar6.getText().toString().equals(p6_ans)){
            tar6.setBackgroundColor(Color.RED);
            editorM1.putInt("EX2014_D6", 0);editorM1.apply();
            red6=true;
        }

        // Reading back with a default of 0 means an item with no stored value counts as wrong.
        int rd1 = settings.getInt("EX2014_D1", 0);
        int rd2 = settings.getInt("EX2014_D2", 0);
        int rd3 = settings.getInt("EX2014_D3", 0);
        int rd4 = settings.getInt("EX2014_D4", 0);
        int rd5 = settings.getInt("EX2014_D5", 0);
        int rd6 = settings.getInt("EX2014_D6", 0);

        // Example: slots 1, 2, 4 and 5 match, so D1 to D6 read 1, 1, 0, 1, 1, 0 and total_drag is
        // 4, shown as 4/6 followed by the suffix.
        total_drag=rd1+rd2+rd3+rd4+rd5+rd6;
        marks.setText(Integer.toString(total_drag)+"/6"+" درجة");

        // Locks the slots so answers cannot change after grading. onSaveInstanceState records this
        // lock through isEnabled.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
        tar6.setEnabled(false);
    }

    //CountDown
    private void startTimer() {
        // Records the deadline as now plus the remaining time, for example now plus 300000 ms on a
        // fresh start.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every 1000 ms starting from the current remaining time, so a restart after
        // recreation continues from the shortened value rather than from five minutes.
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

    private void updateCountDownText() {
        // Integer division drops partial seconds. For example, 61500 ms gives 61 s, which is 1
        // minute and 1 second, shown as 01:01.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }


    //Drop starts
    View.OnLongClickListener  longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // The clip is empty and the label itself is passed as local state, which is how the
            // drag listener learns which label was dropped. The drag shadow is drawn from the
            // label.
            v.startDrag(ClipData.newPlainText("",""),new View.DragShadowBuilder(v),v,0);
            // Returning true marks the long click as consumed.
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

            // Every event of a label drag, including ACTION_DRAG_STARTED, falls through to return
            // true. That is what keeps the targets receiving the later ENTERED, EXITED and DROP
            // events.
            switch(event.getAction()){
                // Enter and exit recolor the whole main layout, not the slot under the finger.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.BLUE);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                // Here v is the slot receiving the drop and view is the dragged label. Each label
                // block copies that label's text into whichever slot matches v, replacing what the
                // slot held; for example, txt3 dropped on tar5 sets tar5 to txt3's text. The label
                // is not consumed, so it can be dropped on several slots.
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    if(view.getId()==R.id.txt1){
                        if(v.getId() == R.id.tar1){
                            tar1.setText(txt1.getText());
                        }
                        if(v.getId() == R.id.tar2){
                            tar2.setText(txt1.getText());
                        }
                        if(v.getId() == R.id.tar3){
                            tar3.setText(txt1.getText());
                        }
                        if(v.getId() == R.id.tar4){
                            tar4.setText(txt1.getText());
                        }
                        if(v.getId() == R.id.tar5){
                            tar5.setText(txt1.getText());
                        }
                        if(v.getId() == R.id.tar6){
                            tar6.setText(txt1.getText());
                        }
                        // Animates the label to its own current x and y over 700 ms, so it stays
                        // where it started.
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if(view.getId()==R.id.txt2){
                        if(v.getId() == R.id.tar1){
                            tar1.setText(txt2.getText());
                        }
                        if(v.getId() == R.id.tar2){
                            tar2.setText(txt2.getText());
                        }
                        if(v.getId() == R.id.tar3){
                            tar3.setText(txt2.getText());
                        }
                        if(v.getId() == R.id.tar4){
                            tar4.setText(txt2.getText());
                        }
                        if(v.getId() == R.id.tar5){
                            tar5.setText(txt2.getText());
                        }
                        if(v.getId() == R.id.tar6){
                            tar6.setText(txt2.getText());
                        }
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if(view.getId()==R.id.txt3){
                        if(v.getId() == R.id.tar1){
                            tar1.setText(txt3.getText());
                        }
                        if(v.getId() == R.id.tar2){
                            tar2.setText(txt3.getText());
                        }
                        if(v.getId() == R.id.tar3){
                            tar3.setText(txt3.getText());
                        }
                        if(v.getId() == R.id.tar4){
                            tar4.setText(txt3.getText());
                        }
                        if(v.getId() == R.id.tar5){
                            tar5.setText(txt3.getText());
                        }
                        if(v.getId() == R.id.tar6){
                            tar6.setText(txt3.getText());
                        }
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if(view.getId()==R.id.txt4){
                        if(v.getId() == R.id.tar1){
                            tar1.setText(txt4.getText());
                        }
                        if(v.getId() == R.id.tar2){
                            tar2.setText(txt4.getText());
                        }
                        if(v.getId() == R.id.tar3){
                            tar3.setText(txt4.getText());
                        }
                        if(v.getId() == R.id.tar4){
                            tar4.setText(txt4.getText());
                        }
                        if(v.getId() == R.id.tar5){
                            tar5.setText(txt4.getText());
                        }
                        if(v.getId() == R.id.tar6){
                            tar6.setText(txt4.getText());
                        }
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if(view.getId()==R.id.txt5){
                        if(v.getId() == R.id.tar1){
                            tar1.setText(txt5.getText());
                        }
                        if(v.getId() == R.id.tar2){
                            tar2.setText(txt5.getText());
                        }
                        if(v.getId() == R.id.tar3){
                            tar3.setText(txt5.getText());
                        }
                        if(v.getId() == R.id.tar4){
                            tar4.setText(txt5.getText());
                        }
                        if(v.getId() == R.id.tar5){
                            tar5.setText(txt5.getText());
                        }
                        if(v.getId() == R.id.tar6){
                            tar6.setText(txt5.getText());
                        }
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if(view.getId()==R.id.txt6){
                        if(v.getId() == R.id.tar1){
                            tar1.setText(txt6.getText());
                        }
                        if(v.getId() == R.id.tar2){
                            tar2.setText(txt6.getText());
                        }
                        if(v.getId() == R.id.tar3){
                            tar3.setText(txt6.getText());
                        }
                        if(v.getId() == R.id.tar4){
                            tar4.setText(txt6.getText());
                        }
                        if(v.getId() == R.id.tar5){
                            tar5.setText(txt6.getText());
                        }
                        if(v.getId() == R.id.tar6){
                            tar6.setText(txt6.getText());
                        }
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    break;
            }

            return true;
        }
    };

    /**
     * Saves the exam state that onRestoreInstanceState rebuilds by hand: timer state and deadline,
     * the three color flag sets, each slot's enabled state, the mark text and the button label.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Enabled states are read from the views at save time, so slots locked by calculate or
        // verify are saved as false.
        edit1=tar1.isEnabled();edit2=tar2.isEnabled();edit3=tar3.isEnabled();edit4=tar4.isEnabled();edit5=tar5.isEnabled();edit6=tar6.isEnabled();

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

        // The deadline is saved even when the timer is stopped; restore reads it only when the
        // timer was running.
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The button label is stored under a key spelled the same as the label that calculate's
        // callers set.
        outState.putString("التالي",btnnext.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Restoring the label lets next and verify see the same grading state as before
        // recreation.
        marks.setText(savedInstanceState.getString("mark"));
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


        // The four color passes run in order, and later passes overwrite earlier ones. For
        // example, yellow1 and red1 together end yellow from the last pass; red1 with green1 but
        // without yellow1 ends red; green1 alone ends green; yellow1 alone stays yellow from this
        // first pass.
        if(yellow1&&!red1) {
            tar1.setBackgroundColor(Color.YELLOW);
        }if(yellow2&&!red2) {
            tar2.setBackgroundColor(Color.YELLOW);
        }if(yellow3&&!red3) {
            tar3.setBackgroundColor(Color.YELLOW);
        }if(yellow4&&!red4) {
            tar4.setBackgroundColor(Color.YELLOW);
        }if(yellow5&&!red5) {
            tar5.setBackgroundColor(Color.YELLOW);
        }if(yellow6&&!red6) {
            tar6.setBackgroundColor(Color.YELLOW);
        }




        if(green1) {
            tar1.setBackgroundColor(Color.GREEN);
        }
        if(green2) {
            tar2.setBackgroundColor(Color.GREEN);
        }
        if(green3) {
            tar3.setBackgroundColor(Color.GREEN);
        }
        if(green4) {
            tar4.setBackgroundColor(Color.GREEN);
        }
        if(green5) {
            tar5.setBackgroundColor(Color.GREEN);
        }
        if(green6) {
            tar6.setBackgroundColor(Color.GREEN);
        }

        if(red1&&!yellow1) {
            tar1.setBackgroundColor(Color.RED);
        }if(red2&&!yellow2) {
            tar2.setBackgroundColor(Color.RED);
        }if(red3&&!yellow3) {
            tar3.setBackgroundColor(Color.RED);
        }if(red4&&!yellow4) {
            tar4.setBackgroundColor(Color.RED);
        }if(red5&&!yellow5) {
            tar5.setBackgroundColor(Color.RED);
        }if(red6&&!yellow6) {
            tar6.setBackgroundColor(Color.RED);
        }

        if(red1&&yellow1) {
            tar1.setBackgroundColor(Color.YELLOW);
        }if(red2&&yellow2) {
            tar2.setBackgroundColor(Color.YELLOW);
        }if(red3&&yellow3) {
            tar3.setBackgroundColor(Color.YELLOW);
        }if(red4&&yellow4) {
            tar4.setBackgroundColor(Color.YELLOW);
        }if(red5&&yellow5) {
            tar5.setBackgroundColor(Color.YELLOW);
        }if(red6&&yellow6) {
            tar6.setBackgroundColor(Color.YELLOW);
        }

        // Shows the saved remainder immediately; when the timer was running, the remainder is
        // recomputed just below and the next tick refreshes the text. After expiry this prints the
        // last ticked value in place of Time Over, so verify then depends on the restored button
        // label.
        updateCountDownText();

        // The remaining time is the saved deadline minus now. For example, a deadline 120000 ms
        // ahead at save time, recreated 2000 ms later, resumes from 118000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        // Slots are only ever disabled here, never re-enabled, so a slot saved as enabled keeps
        // its default state from the layout.
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        edit6 = savedInstanceState.getBoolean("edit6");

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
        if(!edit6){
            tar6.setEnabled(false);
        }




    }

    @Override
    protected void onDestroy() {
        // Stops the timer so onFinish cannot grade against this destroyed instance. A recreated
        // instance starts its own timer from the saved deadline.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
