/*
 * Runs a timed five-minute drag-and-drop exercise in which six labels are dragged onto six
 * editable target fields, with prompts and expected answers read from static fields of
 * Ex_2015_Start in onCreate. A long press on a label starts a drag that carries the label view,
 * and the shared drag listener copies that label's text into whichever target receives the drop.
 * Grading happens on the first press of the next button or when the countdown finishes; after that
 * the button's label changes and a later press opens the report screen. calculate() stores a 0 or
 * 1 per item in shared preferences, sums them into the static total_drag and disables the targets,
 * after which verify() can overwrite wrong entries. Colour flags, timer state, the mark text and
 * the button label are saved and restored when the activity is recreated.
 */
package com.garrevex.english.literature.thingsfallapart.exams.ex_2015;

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
import com.garrevex.english.literature.thingsfallapart.exams.ThingExams;

import java.util.Locale;

public class Ex_2015_Drag extends AppCompatActivity {
    /**
     * Root layout whose background turns blue while a drag hovers over a target and goes back to
     * white on exit or drop.
     */
    View main;
    /**
     * main1..main6 show the drag_ texts and sec1..sec6 show the base_ texts, both set once in
     * onCreate.
     */
    TextView main1, main2, main3, main4, main5, main6;
    TextView sec1, sec2, sec3, sec4, sec5, sec6;
    private TextView marks;
    /**
     * Long-press drag sources; the drop handler finds the source by comparing its id with these
     * labels' ids and reads that label's text.
     */
    TextView txt1, txt2, txt3, txt4, txt5, txt6;



    TextView txtcounter;

    /**
     * Filled from each target's isEnabled() in onSaveInstanceState and read back in
     * onRestoreInstanceState, so fields that were graded or revealed stay disabled after
     * recreation.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, edit6;  // to be used in data update edit text


    /**
     * drag_1..drag_6 come from Things_a..Things_f and base_1..base_6 from Things_S1..Things_S6,
     * copied when the screen is created.
     */
    String drag_1,drag_2,drag_3,drag_4,drag_5,drag_6;
    String base_1,base_2,base_3,base_4,base_5,base_6;

    /**
     * Expected answers; calculate() and verify() compare with exact String.equals, so a target's
     * text must match in case, spacing and punctuation to count.
     */
    String p1_ans,p2_ans,p3_ans,p4_ans,p5_ans,p6_ans;

    private Button
            btnnext,btnexams,
            btnveriy;

    /**
     * Drop targets and answer fields at once; as EditTexts they also accept typed input until they
     * are disabled by grading or verification.
     */
    EditText tar1,tar2,tar3,tar4,tar5,tar6;

    /**
     * Sum of the six stored item scores, from 0 to 6, set by calculate(); being public static, the
     * last value outlives this activity instance.
     */
    public static int total_drag=0;

    private TextView mTextViewCountDown;
    /**
     * Null until startTimer() runs, which is why every cancel() call is guarded by a null check.
     */
    private CountDownTimer mCountDownTimer;

    /**
     * True from startTimer() until the timer finishes, the countdown text is tapped or next()
     * grades; it is saved so that restore decides whether to resume the countdown.
     */
    private boolean mTimerRunning;

    /**
     * Wall-clock time at which the countdown should reach zero; restore derives the remaining time
     * from it, so time spent while the activity was being recreated still counts.
     */
    private long mEndTime;

    /**
     * 300000 ms is five minutes, shown as 05:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    /**
     * Overwritten on each tick with the time remaining, so it is the value that gets saved and
     * displayed.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    /**
     * Yellow is set by verify() for entries it replaced; green and red are set by calculate(). A
     * field can carry both red and yellow, and restore uses the combination to choose its colour.
     */
    private boolean yellow1,red1,green1,
            yellow2,red2,green2,
            yellow3,red3,green3,
            yellow4,red4,green4,
            yellow5,red5,green5,
            yellow6 = false,  red6 = false,  green6 = false;

    /**
     * Fields must be bound before the listeners and the timer touch them, so the view lookups come
     * first.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drag_exam);

        btnnext =findViewById(R.id.next);
        btnexams =findViewById(R.id.exams);
        btnveriy =findViewById(R.id.verify);

        // FLAG_SECURE blocks screenshots and screen recording of this window while the exercise is
        // shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        main =  findViewById(R.id.mainlayout);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks   = findViewById(R.id.marks);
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

        main1 = findViewById(R.id.main1);
        main2 = findViewById(R.id.main2);
        main3 = findViewById(R.id.main3);
        main4 = findViewById(R.id.main4);
        main5 = findViewById(R.id.main5);
        main6 = findViewById(R.id.main6);

        sec1 = findViewById(R.id.sec1);
        sec2 = findViewById(R.id.sec2);
        sec3 = findViewById(R.id.sec3);
        sec4 = findViewById(R.id.sec4);
        sec5 = findViewById(R.id.sec5);
        sec6 = findViewById(R.id.sec6);

        // These static values must already have been set by Ex_2015_Start before this activity
        // starts, because they are only read here.
        base_1=Ex_2015_Start.Things_S1;
        base_2=Ex_2015_Start.Things_S2;
        base_3=Ex_2015_Start.Things_S3;
        base_4=Ex_2015_Start.Things_S4;
        base_5=Ex_2015_Start.Things_S5;
        base_6=Ex_2015_Start.Things_S6;

        drag_1 = Ex_2015_Start.Things_a;
        drag_2 = Ex_2015_Start.Things_b;
        drag_3 = Ex_2015_Start.Things_c;
        drag_4= Ex_2015_Start.Things_d;
        drag_5 = Ex_2015_Start.Things_e;
        drag_6 = Ex_2015_Start.Things_f;

        p1_ans = Ex_2015_Start.p1_ans;
        p2_ans = Ex_2015_Start.p2_ans;
        p3_ans = Ex_2015_Start.p3_ans;
        p4_ans = Ex_2015_Start.p4_ans;
        p5_ans = Ex_2015_Start.p5_ans;
        p6_ans = Ex_2015_Start.p6_ans;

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



        // Shows the full remaining time right away, before the first tick about one second later.
        updateCountDownText();

        // Tapping the countdown stops it without grading, and the shown time freezes; onFinish()
        // then never runs, so grading is left to the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Starts the timer only on a fresh start; on recreation onRestoreInstanceState resumes it
        // from the saved end time if it was running.
        if (savedInstanceState == null) {
        startTimer();}

        // All six labels share one long-click listener, which drags whichever view was pressed.
        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);
        txt6.setOnLongClickListener(longClickListener);


        // All six targets share one drag listener, which tells source and target apart by view id.
        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);
        tar6.setOnDragListener(dragListener);


    }

    /**
     * Starts a drag with an empty ClipData and the pressed label as local state; the drop handler
     * relies only on that local state, and flag 0 keeps the drag inside this app. Returning true
     * consumes the long click.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {

        @Override
        public boolean onLongClick(View view) {
            ClipData data = ClipData.newPlainText("","");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
            view.startDrag(data,shadowBuilder,view,0);
            return true;
        }
    };

    // Copies the dropped word into the target field it was released on
    View.OnDragListener dragListener = new View.OnDragListener() {
        // On a drop, the source label's id picks which text is copied and the receiving view's id
        // picks which target gets it, so any label can fill any target and a later drop overwrites
        // an earlier one.
        @Override
        public boolean onDrag(View view, DragEvent dragEvent) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(dragEvent.getLocalState() instanceof View)) {
                return false;
            }
            View v = (View)dragEvent.getLocalState();
            switch (dragEvent.getAction()){
                // Entry and exit events go to the target under the shadow, but the colour is
                // applied to the whole root layout.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.BLUE);
                    break;
                case DragEvent.ACTION_DROP:
                    // Clears the blue set on entry, since the drag ends here with the drop.
                    main.setBackgroundColor(Color.WHITE);

                    // Example: dragging txt3 onto tar5 skips this block, enters the txt3 block,
                    // passes only the tar5 test and sets tar5's text to txt3's text.
                    if (v.getId() == R.id.txt1) {
                        if (view.getId()  == R.id.tar1) {
                            tar1.setText(txt1.getText());
                        }
                        if (view.getId()  == R.id.tar2) {
                            tar2.setText(txt1.getText());
                        }
                        if (view.getId()  == R.id.tar3) {
                            tar3.setText(txt1.getText());
                        }
                        if (view.getId()  == R.id.tar4) {
                            tar4.setText(txt1.getText());
                        }
                        if (view.getId()  == R.id.tar5) {
                            tar5.setText(txt1.getText());
                        }
                        if (view.getId()  == R.id.tar6) {
                            tar6.setText(txt1.getText());
                        }

                        // Animates the label over 700 ms to the x and y it already has, so the
                        // label stays in place and can be dragged again.
                        v.animate().x(v.getX()).y(v.getY()).setDuration(700).start();
                    }

                    if (v.getId() == R.id.txt2) {
                        if (view.getId()  == R.id.tar1) {
                            tar1.setText(txt2.getText());
                        }
                        if (view.getId()  == R.id.tar2) {
                            tar2.setText(txt2.getText());
                        }
                        if (view.getId()  == R.id.tar3) {
                            tar3.setText(txt2.getText());
                        }
                        if (view.getId()  == R.id.tar4) {
                            tar4.setText(txt2.getText());
                        }
                        if (view.getId()  == R.id.tar5) {
                            tar5.setText(txt2.getText());
                        }
                        if (view.getId()  == R.id.tar6) {
                            tar6.setText(txt2.getText());
                        }
                        v.animate().x(v.getX()).y(v.getY()).setDuration(700).start();
                    }

                    if (v.getId() == R.id.txt3) {
                        if (view.getId()  == R.id.tar1) {
                            tar1.setText(txt3.getText());
                        }
                        if (view.getId()  == R.id.tar2) {
                            tar2.setText(txt3.getText());
                        }
                        if (view.getId()  == R.id.tar3) {
                            tar3.setText(txt3.getText());
                        }
                        if (view.getId()  == R.id.tar4) {
                            tar4.setText(txt3.getText());
                        }
                        if (view.getId()  == R.id.tar5) {
                            tar5.setText(txt3.getText());
                        }
                        if (view.getId()  == R.id.tar6) {
                            tar6.setText(txt3.getText());
                        }
                        v.animate().x(v.getX()).y(v.getY()).setDuration(700).start();
                    }

                    if (v.getId() == R.id.txt4) {
                        if (view.getId()  == R.id.tar1) {
                            tar1.setText(txt4.getText());
                        }
                        if (view.getId()  == R.id.tar2) {
                            tar2.setText(txt4.getText());
                        }
                        if (view.getId()  == R.id.tar3) {
                            tar3.setText(txt4.getText());
                        }
                        if (view.getId()  == R.id.tar4) {
                            tar4.setText(txt4.getText());
                        }
                        if (view.getId()  == R.id.tar5) {
                            tar5.setText(txt4.getText());
                        }
                        if (view.getId()  == R.id.tar6) {
                            tar6.setText(txt4.getText());
                        }
                        v.animate().x(v.getX()).y(v.getY()).setDuration(700).start();
                    }

                    if (v.getId() == R.id.txt5) {
                        if (view.getId()  == R.id.tar1) {
                            tar1.setText(txt5.getText());
                        }
                        if (view.getId()  == R.id.tar2) {
                            tar2.setText(txt5.getText());
                        }
                        if (view.getId()  == R.id.tar3) {
                            tar3.setText(txt5.getText());
                        }
                        if (view.getId()  == R.id.tar4) {
                            tar4.setText(txt5.getText());
                        }
                        if (view.getId()  == R.id.tar5) {
                            tar5.setText(txt5.getText());
                        }
                        if (view.getId()  == R.id.tar6) {
                            tar6.setText(txt5.getText());
                        }
                        v.animate().x(v.getX()).y(v.getY()).setDuration(700).start();
                    }

                    if (v.getId() == R.id.txt6) {
                        if (view.getId()  == R.id.tar1) {
                            tar1.setText(txt6.getText());
                        }
                        if (view.getId()  == R.id.tar2) {
                            tar2.setText(txt6.getText());
                        }
                        if (view.getId()  == R.id.tar3) {
                            tar3.setText(txt6.getText());
                        }
                        if (view.getId()  == R.id.tar4) {
                            tar4.setText(txt6.getText());
                        }
                        if (view.getId()  == R.id.tar5) {
                            tar5.setText(txt6.getText());
                        }
                        if (view.getId()  == R.id.tar6) {
                            tar6.setText(txt6.getText());
                        }
                        v.animate().x(v.getX()).y(v.getY()).setDuration(700).start();
                    }

                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                // Other actions, such as drag start, location and end, change nothing here but
                // still return true below.
                default:break;
            }
            // Returns true for every event of a label drag, including ACTION_DRAG_STARTED, so each
            // target keeps receiving drag events up to and including the drop.
            return true;
        }
    };

    /**
     * The button works in two stages, with its label as the state: the first press grades and
     * stops the timer, and once the label has been switched a press opens the report.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")){
            Intent intent = new Intent(Ex_2015_Drag.this, Ex_2015_Report.class);
            startActivity(intent);
            }else{calculate();
                    btnnext.setText("التالي");
                    if (mCountDownTimer != null) {
                        mCountDownTimer.cancel();
                    }
                    // Clearing the flag means a later save records the timer as stopped, so
                    // restore won't start it again.
                    mTimerRunning = false;

        }
    }

    /**
     * Opens the exam list on top of this activity without finishing it.
     */
    public void toexams(View view) {
        Intent intent = new Intent(Ex_2015_Drag.this, ThingExams.class);
        startActivity(intent);
    }

    public void verify(View view) {

        // Answers are revealed only after grading or timeout. A wrong entry is replaced by the
        // expected answer and marked yellow. Pressed before that, the method does nothing
        // and leaves the entries as they are.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {

            if(!tar1.getText().toString().equals(p1_ans)){
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(p1_ans);
                yellow1 = true;}

            if(!tar2.getText().toString().equals(p2_ans)){
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(p2_ans);
                yellow2 = true;}

            if(!tar3.getText().toString().equals(p3_ans)){
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(p3_ans);
                yellow3 = true;}

            if(!tar4.getText().toString().equals(p4_ans)){
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(p4_ans);
                yellow4 = true;}

            if(!tar5.getText().toString().equals(p5_ans)){
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(p5_ans);
                yellow5 = true;}

            if(!tar6.getText().toString().equals(p6_ans)){
                tar6.setBackgroundColor(Color.YELLOW);
                tar6.setText(p6_ans);
                yellow6 = true;}
            // Targets are disabled after revealing, so the answers shown can't be edited or
            // changed by another drop.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
            tar6.setEnabled(false);
        }
    }

    /**
     * For each item exactly one of the paired checks matches, writing 1 or 0 under
     * EX2015_D1..EX2015_D6 in the "ThingsExams" preferences (mode 0 is private) and setting the
     * green or red flag.
     */
    public void calculate(){
        SharedPreferences score = getSharedPreferences("ThingsExams", 0);
        SharedPreferences.Editor my_score = score.edit();
        if (tar1.getText().toString().equals(p1_ans)){ 
            tar1.setBackgroundColor(Color.GREEN);  
            my_score.putInt("EX2015_D1",1);
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so the getInt reads below already see these values.
            my_score.apply();
            green1 = true;}
        if (!tar1.getText().toString().equals(p1_ans)){ 
            tar1.setBackgroundColor(Color.RED);  
            my_score.putInt("EX2015_D1",0);  
            my_score.apply();
            red1 = true;}
        if (tar2.getText().toString().equals(p2_ans)){ 
            tar2.setBackgroundColor(Color.GREEN);  
            my_score.putInt("EX2015_D2",1);
            my_score.apply();
            green2 = true;}
        if (!tar2.getText().toString().equals(p2_ans)){ 
            tar2.setBackgroundColor(Color.RED);  
            my_score.putInt("EX2015_D2",0);  
            my_score.apply();
            red2 = true;}
        if (tar3.getText().toString().equals(p3_ans)){ 
            tar3.setBackgroundColor(Color.GREEN);  
            my_score.putInt("EX2015_D3",1);
            my_score.apply();
            green3 = true;}
        if (!tar3.getText().toString().equals(p3_ans)){ 
            tar3.setBackgroundColor(Color.RED);  
            my_score.putInt("EX2015_D3",0);  
            my_score.apply();
            red3 = true;}
        if (tar4.getText().toString().equals(p4_ans)){ 
            tar4.setBackgroundColor(Color.GREEN);  
            my_score.putInt("EX2015_D4",1);
            my_score.apply();
            green4 = true;}
        if (!tar4.getText().toString().equals(p4_ans)){ 
            tar4.setBackgroundColor(Color.RED);  
            my_score.putInt("EX2015_D4",0);  
            my_score.apply();
            red4 = true;}
        if (tar5.getText().toString().equals(p5_ans)){  
            tar5.setBackgroundColor(Color.GREEN);  
            my_score.putInt("EX2015_D5",1);
            my_score.apply();
            green5 = true;}
        if (!tar5.getText().toString().equals(p5_ans)){ 
            tar5.setBackgroundColor(Color.RED);  
            my_score.putInt("EX2015_D5",0);  
            my_score.apply();
            red5 = true;}
        if (tar6.getText().toString().equals(p6_ans)){  
            tar6.setBackgroundColor(Color.GREEN);  
            my_score.putInt("EX2015_D6",1);
            my_score.apply();
            green6 = true;}
        if (!tar6.getText().toString().equals(p6_ans)){ 
            tar6.setBackgroundColor(Color.RED);  
            my_score.putInt("EX2015_D6",0);  
            my_score.apply();
            red6 = true;}
        // Example: if items 1, 2 and 4 match, the sum is 1+1+0+1+0+0 = 3, and the mark text
        // becomes "3/6 " followed by the word after it.
        total_drag = score.getInt("EX2015_D1", 0) + score.getInt("EX2015_D2", 0) + score.getInt("EX2015_D3", 0) +
                     score.getInt("EX2015_D4", 0) + score.getInt("EX2015_D5", 0) + score.getInt("EX2015_D6", 0);
        marks.setText(Integer.toString(total_drag) + "/6 " + "درجة");
        
        // Disabling all targets ends input after grading and is what onSaveInstanceState records
        // in the edit flags.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
        tar6.setEnabled(false);
    }

    /**
     * The end time is fixed before the timer starts so that a restore can recompute the remaining
     * time from the clock.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every 1000 ms; each tick stores the remaining time and redraws the display.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // "Time Over" is set before grading, and verify() tests for that exact text, so
                // answers can be revealed after a timeout even before the label switch.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                // Switching the label makes the next press open the report instead of grading a
                // second time.
                btnnext.setText("التالي");
            }
        }.start();

    }

    /**
     * Example: 185000 ms gives 185 s, so 3 minutes and 5 seconds, shown as "03:05"; integer
     * division rounds down, so 59999 ms shows "00:59".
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
        
        edit1  = tar1.isEnabled();
        edit2  = tar2.isEnabled();
        edit3  = tar3.isEnabled();
        edit4  = tar4.isEnabled();
        edit5  = tar5.isEnabled();
        edit6  = tar6.isEnabled();
        
        
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);
        outState.putBoolean("edit4",edit4);
        outState.putBoolean("edit5",edit5);
        outState.putBoolean("edit6",edit6);
        outState.putBoolean("yellow1",yellow1);
        outState.putBoolean("yellow2",yellow2);
        outState.putBoolean("yellow3",yellow3);
        outState.putBoolean("yellow4",yellow4);
        outState.putBoolean("yellow5",yellow5);
        outState.putBoolean("yellow6",yellow6);
        outState.putBoolean("green1",green1);
        outState.putBoolean("green2",green2);
        outState.putBoolean("green3",green3);
        outState.putBoolean("green4",green4);
        outState.putBoolean("green5",green5);
        outState.putBoolean("green6",green6);
        outState.putBoolean("red1",red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);
        outState.putBoolean("red4",red4);
        outState.putBoolean("red5",red5);
        outState.putBoolean("red6",red6);
        outState.putLong("endTime", mEndTime);
        // The mark text and button label are saved so that next() and verify() stay in the same
        // stage after recreation; the label's key is the Arabic label string itself.
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // This runs after onCreate, which skipped startTimer() because the bundle was not null, so
        // resuming the timer is left to this method.
        super.onRestoreInstanceState(savedInstanceState);
        marks.setText(savedInstanceState.getString("mark"));
        // Restoring the label keeps the two-stage logic of next() and the check in verify() in
        // step with what happened before recreation.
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

        // Colours are applied in four passes: yellow only, green, red only, and red with yellow; a
        // later pass overrides an earlier one for the same field.
        if (yellow1 == true && red1 == false) {
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if (yellow2 == true && red2 == false) {
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if (yellow3 == true && red3 == false) {
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if (yellow4 == true && red4 == false) {
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if (yellow5 == true && red5 == false) {
            tar5.setBackgroundColor(Color.YELLOW);
        }
        if (yellow6 == true && red6 == false) {
            tar5.setBackgroundColor(Color.YELLOW);
        }


        if (green1 == true) {
            tar1.setBackgroundColor(Color.GREEN);
        }
        if (green2 == true) {
            tar2.setBackgroundColor(Color.GREEN);
        }
        if (green3 == true) {
            tar3.setBackgroundColor(Color.GREEN);
        }
        if (green4 == true) {
            tar4.setBackgroundColor(Color.GREEN);
        }
        if (green5 == true) {
            tar5.setBackgroundColor(Color.GREEN);
        }
        if (green6 == true) {
            tar6.setBackgroundColor(Color.GREEN);
        }

        if (red1 == true && yellow1 == false) {
            tar1.setBackgroundColor(Color.RED);
        }
        if (red2 == true && yellow2 == false) {
            tar2.setBackgroundColor(Color.RED);
        }
        if (red3 == true && yellow3 == false) {
            tar3.setBackgroundColor(Color.RED);
        }
        if (red4 == true && yellow4 == false) {
            tar4.setBackgroundColor(Color.RED);
        }
        if (red5 == true && yellow5 == false) {
            tar5.setBackgroundColor(Color.RED);
        }
        if (red6 == true && yellow6 == false) {
            tar6.setBackgroundColor(Color.RED);
        }


        // A field graded red and then revealed carries both flags and ends up yellow, matching
        // what verify() painted.
        if (red1 == true && yellow1 == true) {
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if (red2 == true && yellow2 == true) {
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if (red3 == true && yellow3 == true) {
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if (red4 == true && yellow4 == true) {
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if (red5 == true && yellow5 == true) {
            tar5.setBackgroundColor(Color.YELLOW);
        }
        if (red6 == true && yellow6 == true) {
            tar6.setBackgroundColor(Color.YELLOW);
        }

        // Shows the saved remaining time even when the timer is not resumed, so a stopped
        // countdown keeps its frozen value.
        updateCountDownText();

        // Example: with a saved end time of 1000000 and a current time of 940000, 60000 ms remain
        // and the countdown resumes at 01:00.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        edit6 = savedInstanceState.getBoolean("edit6");

        // Targets are only ever disabled here, never enabled, so ungraded fields stay editable.
        if (edit1 == false){tar1.setEnabled(false);}
        if (edit2 == false){tar2.setEnabled(false);}
        if (edit3 == false){tar3.setEnabled(false);}
        if (edit4 == false){tar4.setEnabled(false);}
        if (edit5 == false){tar5.setEnabled(false);}
        if (edit6 == false){tar6.setEnabled(false);} 
    }

    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
