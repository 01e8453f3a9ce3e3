/*
 * Runs a timed drag-and-drop exercise in which five labels can be long-pressed and dropped onto
 * five editable targets, and each drop copies the label's text into that target. The label and
 * prompt texts and the expected answers are read from static fields of Ch_15_Start. A five-minute
 * countdown starts when the activity is first created. Grading runs when the timer ends, or when
 * the next button is pressed before grading; calculate then colours each target green or red,
 * stores 1 or 0 per item in the "ThingsCh" preferences and shows the total. After grading, verify
 * writes the expected answer into each wrong target and marks it yellow. The colour flags, enabled
 * states, timer and labels are saved in the instance-state bundle, so a recreated activity redraws
 * the same result.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_15;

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

public class Ch_15_Drag_1 extends AppCompatActivity {
    /**
     * Expected texts for targets one to five, copied from Ch_15_Start in onCreate. Both calculate
     * and verify compare them with exact String.equals, so a difference in case or spacing counts
     * as wrong.
     */
    String p1_ans,p2_ans,p3_ans,p4_ans,p5_ans;
    String p6_ans;
    /**
     * The drag_ texts are shown in main1 to main5, and the base_ texts in sec1 to sec5.
     */
    String drag_1,drag_2,drag_3,drag_4,drag_5;
    String drag_6;
    String base_1,base_2,base_3,base_4,base_5,base_6;
    /**
     * These record whether each target is enabled, and exist only to carry that state through
     * onSaveInstanceState.
     */
    private boolean edit1,edit2,edit3,edit4,edit5,edit6;
    /**
     * Holds the sum computed by the latest calculate call, from 0 to 5. It is static, so it
     * outlives this instance and is overwritten on every grading.
     */
    public static int total_drag;

    /**
     * Set by verify when a target held a wrong answer that it replaced with the expected one.
     * onRestoreInstanceState combines these with the green and red flags to choose each target's
     * colour.
     */
    private boolean yellow1,yellow2,yellow3,yellow4,yellow5;
    private boolean yellow6=false;
    /**
     * Each calculate call sets exactly one of greenN or redN per target. Nothing ever clears these
     * flags.
     */
    private boolean green1,green2,green3,green4,green5;
    private boolean green6=false;
    private boolean red1,red2,red3,red4,red5;
    private boolean red6=false;


    TextView sec1,sec2,sec3,sec4,sec5,sec6;
    private Button btnnext,btnexams, btnveriy;
    /**
     * The whole layout is tinted while a dragged label hovers over any target, not only the target
     * itself.
     */
    View main;
    TextView txt1,txt2,txt3,txt4,txt5,txt6;
    EditText tar1,tar2,tar3,tar4,tar5,tar6;
    TextView main1,main2,main3,main4,main5,main6;
    TextView txtcounter;
    private TextView mTextViewCountDown;
    private TextView marks;


    /**
     * 300000 ms is 300 s, which is 5 × 60 s, so the exercise allows five minutes.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * The countdown lowers this value on every tick. mEndTime is the wall-clock deadline that
     * onRestoreInstanceState uses to recompute the time left.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private long mEndTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they find nothing.
        setContentView(R.layout.drag);

        btnnext = findViewById(R.id.next);
        btnexams = findViewById(R.id.exe);
        btnveriy = findViewById(R.id.verify);
        // FLAG_SECURE stops screenshots and screen recording of this window while the exercise is
        // shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        main=findViewById(R.id.mainlayout);
        mTextViewCountDown=findViewById(R.id.txtcounter);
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

        // These copies are taken once at creation, so they keep whatever values Ch_15_Start held
        // at that moment.
        base_1=Ch_15_Start.ThCh_S1;
        base_2=Ch_15_Start.ThCh_S2;
        base_3=Ch_15_Start.ThCh_S3;
        base_4=Ch_15_Start.ThCh_S4;
        base_5=Ch_15_Start.ThCh_S5;

        drag_1=Ch_15_Start.ThCh_a;
        drag_2=Ch_15_Start.ThCh_b;
        drag_3=Ch_15_Start.ThCh_c;
        drag_4=Ch_15_Start.ThCh_d;
        drag_5=Ch_15_Start.ThCh_e;

        p1_ans=Ch_15_Start.ThChp1_ans;
        p2_ans=Ch_15_Start.ThChp2_ans;
        p3_ans=Ch_15_Start.ThChp3_ans;
        p4_ans=Ch_15_Start.ThChp4_ans;
        p5_ans=Ch_15_Start.ThChp5_ans;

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


        // Shows the starting value, 05:00, before the timer's first tick.
        updateCountDownText();

        // Tapping the countdown cancels the timer and freezes the shown time. After that, onFinish
        // never runs, so grading happens only through the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // The timer starts only on a fresh creation. On recreation, onRestoreInstanceState
        // restarts it only if it was still running.
        if (savedInstanceState==null) {
            startTimer();
        }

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
     * Starts a drag and passes the pressed label as local state, so that onDrag can identify the
     * source by its id. The clip data is empty because the dropped text is read directly from the
     * label.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            ClipData data = ClipData.newPlainText("","");
            View.DragShadowBuilder dragShadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(data,dragShadowBuilder,v,0);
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
            View dragging = (View)event.getLocalState();
            int action = event.getAction();
            switch(action){
                // Entering and leaving a target toggles the layout background between blue and
                // white. A drop also resets it to white.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.BLUE);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    // On a drop, the source label's id and the receiving target's id together
                    // decide the copy. For example, dropping txt3 on tar2 sets tar2 to txt3's
                    // text. A label can be dropped on several targets, and each drop replaces what
                    // the target held before.
                    if(dragging.getId() == R.id.txt1){
                        if(v.getId()== R.id.tar1){
                            tar1.setText(txt1.getText());
                        }
                        if(v.getId()== R.id.tar2){
                            tar2.setText(txt1.getText());
                        }
                        if(v.getId()== R.id.tar3){
                            tar3.setText(txt1.getText());
                        }
                        if(v.getId()== R.id.tar4){
                            tar4.setText(txt1.getText());
                        }
                        if(v.getId()== R.id.tar5){
                            tar5.setText(txt1.getText());
                        }
                        // Animates the label to the coordinates it already has, so the label stays
                        // where it was after the drop.
                        dragging.animate().x(dragging.getX()).y(dragging.getY()).setDuration(700).start();
                    }
                    if(dragging.getId() == R.id.txt2){
                        if(v.getId()== R.id.tar1){
                            tar1.setText(txt2.getText());
                        }
                        if(v.getId()== R.id.tar2){
                            tar2.setText(txt2.getText());
                        }
                        if(v.getId()== R.id.tar3){
                            tar3.setText(txt2.getText());
                        }
                        if(v.getId()== R.id.tar4){
                            tar4.setText(txt2.getText());
                        }
                        if(v.getId()== R.id.tar5){
                            tar5.setText(txt2.getText());
                        }
                        dragging.animate().x(dragging.getX()).y(dragging.getY()).setDuration(700).start();
                    }
                    if(dragging.getId() == R.id.txt3){
                        if(v.getId()== R.id.tar1){
                            tar1.setText(txt3.getText());
                        }
                        if(v.getId()== R.id.tar2){
                            tar2.setText(txt3.getText());
                        }
                        if(v.getId()== R.id.tar3){
                            tar3.setText(txt3.getText());
                        }
                        if(v.getId()== R.id.tar4){
                            tar4.setText(txt3.getText());
                        }
                        if(v.getId()== R.id.tar5){
                            tar5.setText(txt3.getText());
                        }
                        dragging.animate().x(dragging.getX()).y(dragging.getY()).setDuration(700).start();
                    }
                    if(dragging.getId() == R.id.txt4){
                        if(v.getId()== R.id.tar1){
                            tar1.setText(txt4.getText());
                        }
                        if(v.getId()== R.id.tar2){
                            tar2.setText(txt4.getText());
                        }
                        if(v.getId()== R.id.tar3){
                            tar3.setText(txt4.getText());
                        }
                        if(v.getId()== R.id.tar4){
                            tar4.setText(txt4.getText());
                        }
                        if(v.getId()== R.id.tar5){
                            tar5.setText(txt4.getText());
                        }
                        dragging.animate().x(dragging.getX()).y(dragging.getY()).setDuration(700).start();
                    }
                    if(dragging.getId() == R.id.txt5){
                        if(v.getId()== R.id.tar1){
                            tar1.setText(txt5.getText());
                        }
                        if(v.getId()== R.id.tar2){
                            tar2.setText(txt5.getText());
                        }
                        if(v.getId()== R.id.tar3){
                            tar3.setText(txt5.getText());
                        }
                        if(v.getId()== R.id.tar4){
                            tar4.setText(txt5.getText());
                        }
                        if(v.getId()== R.id.tar5){
                            tar5.setText(txt5.getText());
                        }
                        dragging.animate().x(dragging.getX()).y(dragging.getY()).setDuration(700).start();
                    }
                    break;
            }
            // Returning true for every event of a label drag, including ACTION_DRAG_STARTED, keeps
            // each target receiving the rest of the drag's events.
            return true;
        }
    };

    /**
     * Acts as a two-step button. The first press grades and switches the label; once the label
     * shows the post-grading text, a press opens Ch_15_TF_1 instead. The timer's onFinish also
     * sets that label, so after time runs out the next press only navigates.
     */
    public void next(View v){
        if (btnnext.getText().toString().equals("التالي")) {
            Intent intent = new Intent(this,Ch_15_TF_1.class);
            startActivity(intent);
        }
        else{
            // Grading runs before the label changes, so the marks are already stored and shown
            // when the button becomes a navigation button.
            calculate();
            btnnext.setText("التالي");
            // Cancelling the timer stops a later onFinish from grading a second time and
            // overwriting the label with "Time Over".
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;
        }
    }
    /**
     * Opens ThingExe without grading or stopping the timer.
     */
    public void toexams(View v){
        Intent intent = new Intent(this,ThingExe.class);
        startActivity(intent);
    }
    public void verify(View v){
        // Correct answers are revealed only after grading, either when the next button shows its
        // post-grading label or when the timer has shown "Time Over". Targets are then
        // disabled.
        if(btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")){

            // Only targets that still differ from the answer are overwritten, so after verify
            // every target holds its expected text. The green and red flags are left unchanged,
            // and the saved marks are not recomputed.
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

    /**
     * Grades the five targets, stores each item's mark and displays the total. Each target is
     * tested twice with opposite conditions, so exactly one branch runs: green and a stored 1, or
     * red and a stored 0.
     */
    public void calculate(){

        SharedPreferences Marks=getSharedPreferences("ThingsCh",MODE_PRIVATE);
        SharedPreferences.Editor WriteMarks=Marks.edit();

        if(tar1.getText().toString().equals(p1_ans)){
            tar1.setBackgroundColor(Color.GREEN);
            WriteMarks.putInt("Ch15_D1",1);
            // apply updates the in-memory preferences at once and writes to disk later, which is
            // why the getInt calls below already see these marks.
            WriteMarks.apply();
            green1=true;
        }
        if(!tar1.getText().toString().equals(p1_ans)){
            tar1.setBackgroundColor(Color.RED);
            WriteMarks.putInt("Ch15_D1",0);
            WriteMarks.apply();
            red1=true;
        }

        if(tar2.getText().toString().equals(p2_ans)){
            tar2.setBackgroundColor(Color.GREEN);
            WriteMarks.putInt("Ch15_D2",1);
            WriteMarks.apply();
            green2=true;
        }
        if(!tar2.getText().toString().equals(p2_ans)){
            tar2.setBackgroundColor(Color.RED);
            WriteMarks.putInt("Ch15_D2",0);
            WriteMarks.apply();
            red2=true;
        }

        if(tar3.getText().toString().equals(p3_ans)){
            tar3.setBackgroundColor(Color.GREEN);
            WriteMarks.putInt("Ch15_D3",1);
            WriteMarks.apply();
            green3=true;
        }
        if(!tar3.getText().toString().equals(p3_ans)){
            tar3.setBackgroundColor(Color.RED);
            WriteMarks.putInt("Ch15_D3",0);
            WriteMarks.apply();
            red3=true;
        }

        if(tar4.getText().toString().equals(p4_ans)){
            tar4.setBackgroundColor(Color.GREEN);
            WriteMarks.putInt("Ch15_D4",1);
            WriteMarks.apply();
            green4=true;
        }
        if(!tar4.getText().toString().equals(p4_ans)){
            tar4.setBackgroundColor(Color.RED);
            WriteMarks.putInt("Ch15_D4",0);
            WriteMarks.apply();
            red4=true;
        }

        if(tar5.getText().toString().equals(p5_ans)){
            tar5.setBackgroundColor(Color.GREEN);
            WriteMarks.putInt("Ch15_D5",1);
            WriteMarks.apply();
            green5=true;
        }
        if(!tar5.getText().toString().equals(p5_ans)){
            tar5.setBackgroundColor(Color.RED);
            WriteMarks.putInt("Ch15_D5",0);
            WriteMarks.apply();
            red5=true;
        }

        // The total is read back from the stored per-item marks. For example, if targets 1, 2 and
        // 4 are correct, it is 1+1+0+1+0 = 3, and the label shows "3/5" followed by the suffix.
        total_drag = Marks.getInt("Ch15_D1", 0)+
                Marks.getInt("Ch15_D2", 0)+
                Marks.getInt("Ch15_D3", 0)+
                Marks.getInt("Ch15_D4", 0)+
                Marks.getInt("Ch15_D5", 0);

        marks.setText(Integer.toString(total_drag) + "/5 درجة");

        // Disabling the targets after grading keeps a typed change from altering an answer that
        // has already been scored.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }

    //  Start CountDownTimer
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
                mTimerRunning = false ;
                // verify checks for this exact text to allow answers to be revealed after a
                // timeout.
                mTextViewCountDown.setText("Time Over");
                calculate();
                // Setting this label after grading makes the next press navigate instead of
                // grading again.
                btnnext.setText("التالي");
            }
        }.start();

    }

    /**
     * Formats the remaining time as minutes and seconds. For example, 125000 ms is 125 s, which
     * gives 2 minutes and 5 seconds, shown as 02:05. Integer division truncates, so 125999 ms also
     * shows 02:05.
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

        // The enabled states are read from the views at save time, because grading and verify
        // change them without updating these fields.
        edit1=tar1.isEnabled();
        edit2=tar2.isEnabled();
        edit3=tar3.isEnabled();
        edit4=tar4.isEnabled();
        edit5=tar5.isEnabled();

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

        // The next button's label is stored under a key equal to its post-grading text, and
        // onRestoreInstanceState reads it back under the same key.
        outState.putString("التالي",btnnext.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Restoring the label text here keeps next and verify consistent, because both decide what
        // to do by comparing it with the post-grading text.
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        mTimeLeftInMillis=savedInstanceState.getLong("millisLeft");
        mTimerRunning=savedInstanceState.getBoolean("timerRunning");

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


        // The four rule groups run in order and later ones override earlier ones. Yellow alone
        // gives yellow, green gives green, red alone gives red, and red with yellow (wrong, then
        // revealed) ends yellow. For example, with red1 and yellow1 both true, only the last group
        // applies and tar1 is shown yellow.
        if(yellow1==true && !(red1)){tar1.setBackgroundColor(Color.YELLOW);}
        if(yellow2==true && !(red2)){tar2.setBackgroundColor(Color.YELLOW);}
        if(yellow3==true && !(red3)){tar3.setBackgroundColor(Color.YELLOW);}
        if(yellow4==true && !(red4)){tar4.setBackgroundColor(Color.YELLOW);}
        if(yellow5==true && !(red5)){tar5.setBackgroundColor(Color.YELLOW);}

        if(green1==true){tar1.setBackgroundColor(Color.GREEN);}
        if(green2==true){tar2.setBackgroundColor(Color.GREEN);}
        if(green3==true){tar3.setBackgroundColor(Color.GREEN);}
        if(green4==true){tar4.setBackgroundColor(Color.GREEN);}
        if(green5==true){tar5.setBackgroundColor(Color.GREEN);}

        if(red1==true && !(yellow1)){tar1.setBackgroundColor(Color.RED);}
        if(red2==true && !(yellow2)){tar2.setBackgroundColor(Color.RED);}
        if(red3==true && !(yellow3)){tar3.setBackgroundColor(Color.RED);}
        if(red4==true && !(yellow4)){tar4.setBackgroundColor(Color.RED);}
        if(red5==true && !(yellow5)){tar5.setBackgroundColor(Color.RED);}

        if(red1==true && yellow1==true){tar1.setBackgroundColor(Color.YELLOW);}
        if(red2==true && yellow2==true){tar2.setBackgroundColor(Color.YELLOW);}
        if(red3==true && yellow3==true){tar3.setBackgroundColor(Color.YELLOW);}
        if(red4==true && yellow4==true){tar4.setBackgroundColor(Color.YELLOW);}
        if(red5==true && yellow5==true) {
            tar5.setBackgroundColor(Color.YELLOW);
        }

        // Redraws the remaining time that was just restored. The call below may replace it once
        // the timer restarts.
        updateCountDownText();

        // While the timer runs, the time left is recomputed from the saved deadline, so time spent
        // during recreation still counts. For example, a deadline 90000 ms after saving with a
        // 2000 ms recreation restarts with 88000 ms left.
        if(mTimerRunning){
            mEndTime=savedInstanceState.getLong("endTime");
            mTimeLeftInMillis=mEndTime-System.currentTimeMillis();
            startTimer();
        }

        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");
        edit5=savedInstanceState.getBoolean("edit5");

        // These lines only disable targets. A target saved as enabled keeps the state the layout
        // gave it.
        if(!edit1){tar1.setEnabled(false);}
        if(!edit2){tar2.setEnabled(false);}
        if(!edit3){tar3.setEnabled(false);}
        if(!edit4){tar4.setEnabled(false);}
        if(!edit5){tar5.setEnabled(false);}
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer here stops its callbacks from updating text or grading after the
        // activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
