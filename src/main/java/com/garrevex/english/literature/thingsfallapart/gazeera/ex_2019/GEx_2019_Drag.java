/*
 * Runs a timed six-item matching exercise. Six labels can be long-pressed and dropped onto six
 * answer slots, which copies the label's text into the slot. Prompt texts and expected answers are
 * read from static fields of GEx_2019_Start in onCreate, and a five-minute countdown starts on
 * fresh creation. Scoring happens in calculate, either when the countdown finishes or when the
 * next button is pressed. calculate colours each slot, stores a 1 or 0 per item in shared
 * preferences, sums them into total_drag and disables the slots. After scoring, verify can reveal
 * the expected answers, and the instance-state methods carry timer, colour and enabled state
 * across recreation.
 */
package com.garrevex.english.literature.thingsfallapart.gazeera.ex_2019;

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
import com.garrevex.english.literature.thingsfallapart.ThingsFallApart;
import com.garrevex.english.literature.thingsfallapart.gazeera.GThingExams;
import com.garrevex.english.literature.thingsfallapart.gazeera.GThingExams_Demo;

import java.util.Locale;

/**
 * The next button's label doubles as the "already scored" flag. next, verify and the countdown's
 * onFinish all read or set it, and it is saved with the instance state so that meaning survives
 * recreation.
 */
public class GEx_2019_Drag extends AppCompatActivity {
    /**
     * Prompt texts shown in main1 to main6. base_1 to base_6 fill sec1 to sec6, and p1_ans to
     * p6_ans are the texts each slot must equal exactly (String.equals, so case and spacing
     * count).
     */
    String drag_1, drag_2, drag_3, drag_4, drag_5, drag_6;
    String base_1, base_2, base_3, base_4, base_5, base_6;
    String p1_ans, p2_ans, p3_ans, p4_ans, p5_ans, p6_ans;
    View main;
    TextView main1,main2,main3,main4,main5,main6,
            sec1,sec2,sec3,sec4,sec5,sec6;
    TextView txt1,txt2,txt3,txt4,txt5,txt6,marks,txtcounter;
    EditText tar1,tar2,tar3,tar4,tar5,tar6;

    private Button btnnext,btnexams,btnveriy;


    /**
     * 300000 ms is five minutes, which updateCountDownText shows as 05:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    /**
     * Set by verify when it overwrote a wrong slot with the expected answer. A slot can have both
     * its yellow and red flag set, and onRestoreInstanceState then paints it yellow.
     */
    private boolean yellow1, yellow2, yellow3, yellow4, yellow5 , yellow6 = false;
    /**
     * Set by calculate for slots whose text did not match. Each slot gets exactly one of its red
     * or green flag per scoring.
     */
    private boolean red1, red2, red3, red4, red5 , red6 = false;
    private boolean green1, green2, green3, green4, green5 , green6 = false;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;
    /**
     * Overwritten on every tick. After recreation it is recomputed from mEndTime, so it also
     * counts the time spent while the activity was being recreated.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown should reach zero, set in startTimer and saved so a
     * restarted timer keeps the original deadline.
     */
    private long mEndTime;
    /**
     * Snapshots of each slot's enabled state, taken only while saving and read back while
     * restoring. A false value means the slot was already scored or revealed.
     */
    private boolean edit1,edit2,edit3,edit4,edit5,edit6;
    /**
     * Sum of the six stored item scores, from 0 to 6. It is static and public, so its value
     * outlives this activity instance.
     */
    public static int total_drag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drag_exam);
        btnnext = (Button) findViewById(R.id.next);
        btnexams = (Button) findViewById(R.id.exams);
        btnveriy = (Button) findViewById(R.id.verify);
        // FLAG_SECURE stops screenshots and screen recording of the exercise and hides its content
        // in the recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        main=findViewById(R.id.mainlayout);
        mTextViewCountDown = (TextView) findViewById(R.id.txtcounter);
        marks=(TextView)findViewById(R.id.marks);
        txt1=(TextView)findViewById(R.id.txt1) ;
        txt2=(TextView)findViewById(R.id.txt2) ;
        txt3=(TextView)findViewById(R.id.txt3) ;
        txt4=(TextView)findViewById(R.id.txt4) ;
        txt5=(TextView)findViewById(R.id.txt5) ;
        txt6=(TextView)findViewById(R.id.txt6) ;
        tar1=(EditText)findViewById(R.id.tar1) ;
        tar2=(EditText)findViewById(R.id.tar2) ;
        tar3=(EditText)findViewById(R.id.tar3) ;
        tar4=(EditText)findViewById(R.id.tar4) ;
        tar5=(EditText)findViewById(R.id.tar5) ;
        tar6=(EditText)findViewById(R.id.tar6) ;
        main1=(TextView)findViewById(R.id.main1) ;
        main2=(TextView)findViewById(R.id.main2) ;
        main3=(TextView)findViewById(R.id.main3) ;
        main4=(TextView)findViewById(R.id.main4) ;
        main5=(TextView)findViewById(R.id.main5) ;
        main6=(TextView)findViewById(R.id.main6) ;
        sec1=(TextView)findViewById(R.id.sec1) ;
        sec2=(TextView)findViewById(R.id.sec2) ;
        sec3=(TextView)findViewById(R.id.sec3) ;
        sec4=(TextView)findViewById(R.id.sec4) ;
        sec5=(TextView)findViewById(R.id.sec5) ;
        sec6=(TextView)findViewById(R.id.sec6) ;
        // These static values must be set before this activity starts. If an answer is null, the
        // String.equals call in calculate returns false for that item, so it scores 0.
        base_1 = GEx_2019_Start.Things_S1;
        base_2 = GEx_2019_Start.Things_S2;
        base_3 = GEx_2019_Start.Things_S3;
        base_4 = GEx_2019_Start.Things_S4;
        base_5 = GEx_2019_Start.Things_S5;
        base_6 = GEx_2019_Start.Things_S6;
        drag_1 = GEx_2019_Start.Things_a;
        drag_2 = GEx_2019_Start.Things_b;
        drag_3 = GEx_2019_Start.Things_c;
        drag_4 = GEx_2019_Start.Things_d;
        drag_5 = GEx_2019_Start.Things_e;
        drag_6 = GEx_2019_Start.Things_f;

        p1_ans = GEx_2019_Start.p1_ans;
        p2_ans = GEx_2019_Start.p2_ans;
        p3_ans = GEx_2019_Start.p3_ans;
        p4_ans = GEx_2019_Start.p4_ans;
        p5_ans = GEx_2019_Start.p5_ans;
        p6_ans = GEx_2019_Start.p6_ans;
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


        // Shows the starting time before any tick arrives. Tapping the countdown stops the timer
        // without scoring, so onFinish then never runs and only the next button can score.
        updateCountDownText(); mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    });

        // Starts the timer only on a fresh start. On recreation, onRestoreInstanceState runs after
        // onCreate and restarts it from the saved deadline if it was still running.
        if(savedInstanceState == null){
            startTimer();
        }


        // Labels are the drag sources and slots are the drop targets. Both listeners are shared
        // fields that tell views apart by their ids.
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
     * The first press scores the exercise, switches the label and stops the timer. Once the label
     * has switched, the next press opens GEx_2019_Report. calculate runs before the label changes,
     * so the score and stored values exist before the report can be opened.
     */
    public void next(View view){
        if(btnnext.getText().toString().equals("التالي")) {
            Intent intent = new Intent(this, GEx_2019_Report.class);
            startActivity(intent);
        } else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * The value of ThingsFallApart.reg_TFA decides which exam list opens. Only the exact string
     * "GoToMain" leads to GThingExams, and any other value leads to the demo list.
     */
    public void toexams(View view){
        if(ThingsFallApart.reg_TFA.equals("GoToMain")) {
            Intent intent = new Intent(this, GThingExams.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, GThingExams_Demo.class);
            startActivity(intent);
        }
    }

    /**
     * Correct answers are only revealed once the exercise has been scored or time has run out.
     * Before that, this does nothing, so the answers can still be changed.
     */
    public void verify(View view){
        // Both conditions follow a call to calculate, from next or onFinish, so wrong slots
        // already show red here. For example, if slot 2 holds the wrong label, it turns yellow,
        // its text is replaced with p2_ans and yellow2 is set next to red2. Correct slots keep
        // their green.
        if( (btnnext.getText().toString().equals("التالي")) || (mTextViewCountDown.getText().toString().equals("Time Over")) ){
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
            // Runs only when answers are revealed.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
            tar6.setEnabled(false);
        }
    }

    /**
     * The two checks per slot are exact complements, so each slot gets exactly one colour, one
     * flag and one stored value. The stored keys EX2019_D1 to EX2019_D6 in the "GThingsExams"
     * preferences file overwrite any earlier result of this exercise.
     */
    public void calculate() {
        SharedPreferences GThingsBasePref = getSharedPreferences("GThingsExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor Editor = GThingsBasePref.edit();

        if(tar1.getText().toString().equals(p1_ans)){
            tar1.setBackgroundColor(Color.GREEN);
            Editor.putInt("EX2019_D1", 1);
            Editor.apply();
            green1=true;
        }
        if(!tar1.getText().toString().equals(p1_ans)){
            tar1.setBackgroundColor(Color.RED);
            Editor.putInt("EX2019_D1", 0);
            Editor.apply();
            red1=true;
        }
        if(tar2.getText().toString().equals(p2_ans)){
            tar2.setBackgroundColor(Color.GREEN);
            Editor.putInt("EX2019_D2", 1);
            Editor.apply();
            green2=true;
        }
        if(!tar2.getText().toString().equals(p2_ans)){
            tar2.setBackgroundColor(Color.RED);
            Editor.putInt("EX2019_D2", 0);
            Editor.apply();
            red2=true;
        }
        if(tar3.getText().toString().equals(p3_ans)){
            tar3.setBackgroundColor(Color.GREEN);
            Editor.putInt("EX2019_D3", 1);
            Editor.apply();
            green3=true;
        }
        if(!tar3.getText().toString().equals(p3_ans)){
            tar3.setBackgroundColor(Color.RED);
            Editor.putInt("EX2019_D3", 0);
            Editor.apply();
            red3=true;
        }
        if(tar4.getText().toString().equals(p4_ans)){
            tar4.setBackgroundColor(Color.GREEN);
            Editor.putInt("EX2019_D4", 1);
            Editor.apply();
            green4=true;
        }
        if(!tar4.getText().toString().equals(p4_ans)){
            tar4.setBackgroundColor(Color.RED);
            Editor.putInt("EX2019_D4", 0);
            Editor.apply();
            red4=true;
        }
        if(tar5.getText().toString().equals(p5_ans)){
            tar5.setBackgroundColor(Color.GREEN);
            Editor.putInt("EX2019_D5", 1);
            Editor.apply();
            green5=true;
        }
        if(!tar5.getText().toString().equals(p5_ans)){
            tar5.setBackgroundColor(Color.RED);
            Editor.putInt("EX2019_D5", 0);
            Editor.apply();
            red5=true;
        }
        if(tar6.getText().toString().equals(p6_ans)){
            tar6.setBackgroundColor(Color.GREEN);
            Editor.putInt("EX2019_D6", 1);
            Editor.apply();
            green6=true;
        }
        if(!tar6.getText().toString().equals(p6_ans)){
            tar6.setBackgroundColor(Color.RED);
            Editor.putInt("EX2019_D6", 0);
            Editor.apply();
            red6=true;
        }
        // apply updates the in-memory preferences immediately, so these reads already see the
        // values just written even though the disk write may still be pending. For example, four
        // matching slots give 1+1+0+1+1+0 = 4 and the label shows 4/6.
        total_drag=GThingsBasePref.getInt("EX2019_D1",0)+GThingsBasePref.getInt("EX2019_D2",0)+ GThingsBasePref.getInt("EX2019_D3",0)+ GThingsBasePref.getInt("EX2019_D4",0)+ GThingsBasePref.getInt("EX2019_D5",0)
                + GThingsBasePref.getInt("EX2019_D6",0) ;
        marks.setText(Integer.toString(total_drag) + "/6 درجة");
        // Disabling the slots is how the finished state is recorded. onSaveInstanceState reads it
        // back through isEnabled.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
        tar6.setEnabled(false);
    }

    /**
     * The deadline is taken from the current remaining time. This lets the same method serve both
     * a fresh five-minute start and a resumed start with a shorter remaining time.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every 1000 ms. If the remaining time is zero or negative, CountDownTimer calls
        // onFinish right away, which scores the exercise.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeping the remaining time current is what lets onSaveInstanceState save a
                // meaningful value.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // The "Time Over" text set here is one of verify's two unlock conditions.
                // Relabelling the button after calculate makes the next press open the report
                // instead of scoring again.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }


    /**
     * Integer division truncates. For example, 125000 ms gives 125 s, which shows as 02:05, and
     * 59999 ms gives 59 s, which shows as 00:59.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        // The default locale may render the digits in that locale's own numeral system.
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Saves the timer, the three colour flags per slot, the enabled state per slot, the score text
     * and the button label. Nothing in it holds the slot texts themselves.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState){
        super.onSaveInstanceState(outState);
        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();
        edit6 = tar6.isEnabled();

        outState.putLong("millisLeft",mTimeLeftInMillis);
        outState.putBoolean("timerRunning",mTimerRunning);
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
        outState.putLong("endTime",mEndTime);
        // Saving the button label keeps the label-as-state test in next and verify working after
        // recreation.
        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());
    }

    /**
     * Restores the saved values, then repaints in four passes: yellow-only, green, red-only, and
     * finally red-and-yellow. A later pass overrides an earlier one on the same slot.
     */
    @Override
    protected  void onRestoreInstanceState(Bundle savedInstanceState){
        super.onRestoreInstanceState(savedInstanceState);
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        mTimeLeftInMillis =savedInstanceState.getLong("millisLeft");
        mTimerRunning =savedInstanceState.getBoolean("timerRunning");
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

        // Paints slots that were revealed without having been marked red.
        if(yellow1 && !red1)
            tar1.setBackgroundColor(Color.YELLOW);
        if(yellow2 && !red2)
            tar2.setBackgroundColor(Color.YELLOW);
        if(yellow3 && !red3)
            tar3.setBackgroundColor(Color.YELLOW);
        if(yellow4 && !red4)
            tar4.setBackgroundColor(Color.YELLOW);
        if(yellow5 && !red5)
            tar5.setBackgroundColor(Color.YELLOW);
        if(yellow6 && !red6)
            tar5.setBackgroundColor(Color.YELLOW);
        if(green1)
            tar1.setBackgroundColor(Color.GREEN);
        if(green2)
            tar2.setBackgroundColor(Color.GREEN);
        if(green3)
            tar3.setBackgroundColor(Color.GREEN);
        if(green4)
            tar4.setBackgroundColor(Color.GREEN);
        if(green5)
            tar5.setBackgroundColor(Color.GREEN);
        if(green6)
            tar6.setBackgroundColor(Color.GREEN);
        if(red1 && !yellow1)
            tar1.setBackgroundColor(Color.RED);
        if(red2 && !yellow2)
            tar2.setBackgroundColor(Color.RED);
        if(red3 && !yellow3)
            tar3.setBackgroundColor(Color.RED);
        if(red4 && !yellow4)
            tar4.setBackgroundColor(Color.RED);
        if(red5 && !yellow5)
            tar5.setBackgroundColor(Color.RED);
        if(red6 && !yellow6)
            tar6.setBackgroundColor(Color.RED);
        // A slot that was scored wrong and then revealed carries both flags. This last pass makes
        // it yellow, matching what verify showed.
        if(red1 && yellow1)
            tar1.setBackgroundColor(Color.YELLOW);
        if(red2 && yellow2)
            tar2.setBackgroundColor(Color.YELLOW);
        if(red3 && yellow3)
            tar3.setBackgroundColor(Color.YELLOW);
        if(red4 && yellow4)
            tar4.setBackgroundColor(Color.YELLOW);
        if(red5 && yellow5)
            tar5.setBackgroundColor(Color.YELLOW);
        if(red6 && yellow6)
            tar6.setBackgroundColor(Color.YELLOW);
        // After a finished timer this replaces the "Time Over" text with the last ticked time. In
        // that case verify relies on the restored button label to unlock.
        updateCountDownText();

        // For example, if the saved deadline was 90000 ms ahead at save time and recreation took
        // 2000 ms, the timer restarts with 88000 ms. A deadline that has already passed makes
        // onFinish run at once.
        if (mTimerRunning){
            mEndTime=savedInstanceState.getLong("endTime");
            mTimeLeftInMillis= mEndTime-System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        edit6 = savedInstanceState.getBoolean("edit6");

        // Only disables slots. A slot that was still editable is left in whatever state the
        // recreated view has.
        if (!edit1) tar1.setEnabled(false);
        if (!edit2) tar2.setEnabled(false);
        if (!edit3) tar3.setEnabled(false);
        if (!edit4) tar4.setEnabled(false);
        if (!edit5) tar5.setEnabled(false);
        if (!edit6) tar6.setEnabled(false);
    }

    /**
     * Starts a drag with an empty plain-text clip and passes the pressed label as local state,
     * which dragListener uses to tell which label is being dragged. Returning true consumes the
     * long press.
     */
    View.OnLongClickListener longClickListener=new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            ClipData clipData = ClipData.newPlainText("","");
            View.DragShadowBuilder myShadow = new View.DragShadowBuilder(v);
            v.startDrag(clipData,myShadow,v,0);
            return true;
        }
    };

    /**
     * Every event of a label drag returns true. Returning true for ACTION_DRAG_STARTED is what
     * makes a slot receive the later events of the drag, including the drop.
     */
    View.OnDragListener dragListener= new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            // Safe to cast here because the check above returned false for every drag without a
            // View as local state.
            View movedItem = (View) event.getLocalState();
            switch (event.getAction()){
                case DragEvent.ACTION_DRAG_STARTED:
                    break;

                case DragEvent.ACTION_DRAG_LOCATION:
                    break;

                // The whole layout turns blue while a dragged label is over any slot. It turns
                // white again when the drag leaves the slot or is dropped.
                case DragEvent.ACTION_DRAG_ENTERED :
                    main.setBackgroundColor(Color.BLUE);
                    break;

                case DragEvent.ACTION_DRAG_EXITED :
                    main.setBackgroundColor(Color.WHITE);
                    break;

                case DragEvent.ACTION_DROP :
                    main.setBackgroundColor(Color.WHITE);
                    // The source id picks the text and the target id picks the slot. The slot's
                    // text is replaced, not appended, and the same label can be dropped into
                    // several slots or over an earlier drop.
                    if(movedItem.getId()==R.id.txt1) {
                        if(v.getId()==R.id.tar1)
                            tar1.setText(txt1.getText());
                        if(v.getId()==R.id.tar2)
                            tar2.setText(txt1.getText());
                        if(v.getId()==R.id.tar3)
                            tar3.setText(txt1.getText());
                        if(v.getId()==R.id.tar4)
                            tar4.setText(txt1.getText());
                        if(v.getId()==R.id.tar5)
                            tar5.setText(txt1.getText());
                        if(v.getId()==R.id.tar6)
                            tar6.setText(txt1.getText());
                        // Animates the label to the coordinates it already has. Only the drag
                        // shadow moved during the drag, so the label stays in place.
                        movedItem.animate().x(movedItem.getX()).y(movedItem.getY()).setDuration(700).start();
                    }
                    if(movedItem.getId()==R.id.txt2){
                        if(v.getId()==R.id.tar1)
                            tar1.setText(txt2.getText());
                        if(v.getId()==R.id.tar2)
                            tar2.setText(txt2.getText());
                        if(v.getId()==R.id.tar3)
                            tar3.setText(txt2.getText());
                        if(v.getId()==R.id.tar4)
                            tar4.setText(txt2.getText());
                        if(v.getId()==R.id.tar5)
                            tar5.setText(txt2.getText());
                        if(v.getId()==R.id.tar6)
                            tar6.setText(txt2.getText());
                        movedItem.animate().x(movedItem.getX()).y(movedItem.getY()).setDuration(700).start();
                    }
                    if(movedItem.getId()==R.id.txt3) {
                        if(v.getId()==R.id.tar1)
                            tar1.setText(txt3.getText());
                        if(v.getId()==R.id.tar2)
                            tar2.setText(txt3.getText());
                        if(v.getId()==R.id.tar3)
                            tar3.setText(txt3.getText());
                        if(v.getId()==R.id.tar4)
                            tar4.setText(txt3.getText());
                        if(v.getId()==R.id.tar5)
                            tar5.setText(txt3.getText());
                        if(v.getId()==R.id.tar6)
                            tar6.setText(txt3.getText());
                        movedItem.animate().x(movedItem.getX()).y(movedItem.getY()).setDuration(700).start();
                    }
                    if(movedItem.getId()==R.id.txt4) {
                        if(v.getId()==R.id.tar1)
                            tar1.setText(txt4.getText());
                        if(v.getId()==R.id.tar2)
                            tar2.setText(txt4.getText());
                        if(v.getId()==R.id.tar3)
                            tar3.setText(txt4.getText());
                        if(v.getId()==R.id.tar4)
                            tar4.setText(txt4.getText());
                        if(v.getId()==R.id.tar5)
                            tar5.setText(txt4.getText());
                        if(v.getId()==R.id.tar6)
                            tar6.setText(txt4.getText());
                        movedItem.animate().x(movedItem.getX()).y(movedItem.getY()).setDuration(700).start();
                    }
                    if(movedItem.getId()==R.id.txt5) {
                        if(v.getId()==R.id.tar1)
                            tar1.setText(txt5.getText());
                        if(v.getId()==R.id.tar2)
                            tar2.setText(txt5.getText());
                        if(v.getId()==R.id.tar3)
                            tar3.setText(txt5.getText());
                        if(v.getId()==R.id.tar4)
                            tar4.setText(txt5.getText());
                        if(v.getId()==R.id.tar5)
                            tar5.setText(txt5.getText());
                        if(v.getId()==R.id.tar6)
                            tar6.setText(txt5.getText());
                        movedItem.animate().x(movedItem.getX()).y(movedItem.getY()).setDuration(700).start();
                    }
                    if(movedItem.getId()==R.id.txt6) {
                        if(v.getId()==R.id.tar1)
                            tar1.setText(txt6.getText());
                        if(v.getId()==R.id.tar2)
                            tar2.setText(txt6.getText());
                        if(v.getId()==R.id.tar3)
                            tar3.setText(txt6.getText());
                        if(v.getId()==R.id.tar4)
                            tar4.setText(txt6.getText());
                        if(v.getId()==R.id.tar5)
                            tar5.setText(txt6.getText());
                        if(v.getId()==R.id.tar6)
                            tar6.setText(txt6.getText());
                        movedItem.animate().x(movedItem.getX()).y(movedItem.getY()).setDuration(700).start();
                    }
                    break;

                // Nothing needs undoing here because the drop branch already reset the layout
                // colour.
                case DragEvent.ACTION_DRAG_ENDED :
                    break;
            }
            return true;
        }
    };

    /**
     * Cancelling stops a pending onFinish from scoring and writing preferences for a destroyed
     * instance. After a rotation, onRestoreInstanceState starts a new timer from the saved
     * deadline.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
