/*
 * Runs a timed matching exercise: six draggable labels are dropped onto six text fields, then
 * checked against six expected answers. onCreate copies the prompts, items and answers from static
 * fields of Ex_2016_Start into the screen and starts a five-minute countdown. Grading happens
 * once, either from the first press of the next button or when the timer finishes; it colours each
 * field green or red, stores a 1 or 0 per item in shared preferences, and shows the total out of
 * six. After grading, verify fills in the expected answers, and the next button opens the report
 * screen. The timer, the grading state and the field colours are saved and restored across
 * activity recreation.
 */
package com.garrevex.english.literature.thingsfallapart.exams.ex_2016;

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
import com.garrevex.english.literature.thingsfallapart.exams.ThingExams;

import java.util.Locale;

public class Ex_2016_Drag extends AppCompatActivity {
    /**
     * Score from the latest grading, 0 to 6, summed in calculate(). It is static, so other classes
     * can read it without an instance and it keeps its value after this activity is gone.
     */
    public static int total_drag;
    View main;
    TextView txt1, txt2, txt3, txt4, txt5,txt6;
    /**
     * main1..main6 show the draggable item texts and sec1..sec6 show the prompt texts; both are
     * filled once in onCreate.
     */
    TextView main1, main2, main3, main4, main5, main6;
    TextView sec1, sec2, sec3, sec4,sec5, sec6;
    /**
     * Drop targets, where tarN is checked against pN_ans. Being EditTexts, they can also be typed
     * into directly while enabled.
     */
    EditText tar1, tar2, tar3, tar4, tar5, tar6;
    TextView txtcounter;
    private TextView marks;
    private Button btnnext, btnexams,btnveriy;

    /**
     * Copied from Ex_2016_Start's static fields in onCreate; the six pN_ans values are the exact
     * strings each target must equal to count as correct.
     */
    String base_1, base_2, base_3, base_4, base_5,base_6;
    String drag_1, drag_2, drag_3, drag_4, drag_5,drag_6;
    String p1_ans,p2_ans,p3_ans,p4_ans,p5_ans,p6_ans;
    /**
     * Enabled state of each target captured in onSaveInstanceState, so a recreated screen keeps
     * graded fields locked.
     */
    private boolean edit1,edit2,edit3,edit4,edit5,edit6;
    /**
     * Per-field colour flags, set by calculate() (green or red) and verify() (yellow). They exist
     * only so onRestoreInstanceState can repaint backgrounds, which are not otherwise kept across
     * recreation.
     */
    private boolean yellow1,yellow2,yellow3,yellow4,yellow5,yellow6;
    private boolean green1,green2,green3,green4,green5,green6;
    private boolean red1,red2,red3,red4,red5,red6;

   private static final long START_TIME_IN_MILLIS = 300000; // زمن التايمر هو 300000 لإنه محسوب عن طريق الميلي ثانية 5 دقائق 
    private TextView mTextViewCountDown;
    /**
     * Only the most recent timer is kept here; cancelling through this reference stops ticks and
     * keeps onFinish from grading.
     */
    private CountDownTimer mCountDownTimer;

    /**
     * True between startTimer() and either onFinish, a tap on the countdown, or grading from
     * next(). Only this flag decides whether a restored activity restarts the countdown.
     */
    private boolean mTimerRunning;

    /**
     * Remaining time, updated on each tick and used both to start a timer and to format the
     * display.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown ends, so time spent while the activity is being
     * recreated still counts.
     */
    private long mEndTime ;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drag_exam);
        btnnext = (Button) findViewById(R.id.next);
        btnexams = (Button) findViewById(R.id.exams);
        btnveriy = (Button) findViewById(R.id.verify);

        // FLAG_SECURE keeps the window's content out of screenshots, screen recordings and
        // non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);


        main = findViewById(R.id.mainlayout);
        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = (TextView) findViewById(R.id.marks);

        txt1 = (TextView) findViewById(R.id.txt1);
        txt2 = (TextView) findViewById(R.id.txt2);
        txt3 = (TextView) findViewById(R.id.txt3);
        txt4 = (TextView) findViewById(R.id.txt4);
        txt5 = (TextView) findViewById(R.id.txt5);
        txt6 = (TextView) findViewById(R.id.txt6);

        tar1 = (EditText) findViewById(R.id.tar1);
        tar2 = (EditText) findViewById(R.id.tar2);
        tar3 = (EditText) findViewById(R.id.tar3);
        tar4 = (EditText) findViewById(R.id.tar4);
        tar5 = (EditText) findViewById(R.id.tar5);
        tar6 = (EditText) findViewById(R.id.tar6);

        main1 = (TextView) findViewById(R.id.main1);
        main2 = (TextView) findViewById(R.id.main2);
        main3 = (TextView) findViewById(R.id.main3);
        main4 = (TextView) findViewById(R.id.main4);
        main5 = (TextView) findViewById(R.id.main5);
        main6 = (TextView) findViewById(R.id.main6);

        sec1 = (TextView) findViewById(R.id.sec1);
        sec2 = (TextView) findViewById(R.id.sec2);
        sec3 = (TextView) findViewById(R.id.sec3);
        sec4 = (TextView) findViewById(R.id.sec4);
        sec5 = (TextView) findViewById(R.id.sec5);
        sec6 = (TextView) findViewById(R.id.sec6);

       
        
        
        
        
        
        
        // These values are read once here; changes made to Ex_2016_Start's fields later do not
        // reach this screen.
        base_1 = Ex_2016_Start.Things_S1;
        base_2 = Ex_2016_Start.Things_S2;
        base_3 = Ex_2016_Start.Things_S3;
        base_4 = Ex_2016_Start.Things_S4;
        base_5 = Ex_2016_Start.Things_S5;
        base_6 = Ex_2016_Start.Things_S6;
        drag_1 = Ex_2016_Start.Things_a;
        drag_2 = Ex_2016_Start.Things_b;
        drag_3 = Ex_2016_Start.Things_c;
        drag_4 = Ex_2016_Start.Things_d;
        drag_5 = Ex_2016_Start.Things_e;
        drag_6 = Ex_2016_Start.Things_f;
        p1_ans = Ex_2016_Start.p1_ans;
        p2_ans = Ex_2016_Start.p2_ans;
        p3_ans = Ex_2016_Start.p3_ans;
        p4_ans = Ex_2016_Start.p4_ans;
        p5_ans = Ex_2016_Start.p5_ans;
        p6_ans = Ex_2016_Start.p6_ans;
        
        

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
        
        // Shows the starting time (05:00 for 300000 ms) at once rather than waiting about a second
        // for the first tick.
        updateCountDownText();

        // Tapping the countdown stops it without grading; the displayed time stays frozen, and
        // since mTimerRunning becomes false a recreated activity does not restart it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the timer is left to onRestoreInstanceState, which restarts it only if it
        // was running; starting here too would run two timers.
        if (savedInstanceState == null) {
            startTimer();
        }

        // Only the six labels can start a drag and only the six targets react to drops.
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
     * Starts a drag of the long-pressed label, returning true so the long press is consumed.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // The clip data is empty; the drop handler finds the source through the local state
            // (the third argument), which is the label view itself.
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(data, shadowBuilder, v, 0);
            return (true);
        }
    };
    /**
     * One listener shared by all six targets: v is the target that receives the event, and the
     * local state is the label being dragged.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {

        @Override
        public boolean onDrag(View v, DragEvent event) {
            int dragEvent = event.getAction();
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            final View view = (View) event.getLocalState();// This is the dragged View you have
            switch (dragEvent) {
                case DragEvent.ACTION_DRAG_STARTED:
                    break;
                // The whole layout turns blue while a label is over any target and white again on
                // exit or drop, as a hover cue.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.BLUE);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                // On drop the label's text is copied into whichever target received it, replacing
                // that target's text. The label stays available, so one label can fill several
                // targets, and dropping another label on a filled target overwrites it.
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    // Each block matches one source label and then finds the target by id; for
                    // example, dropping txt3 onto tar5 runs only the tar5 line of the txt3 block.
                    if (view.getId() == R.id.txt1) {
                        if (v.getId() == R.id.tar1) {
                            tar1.setText(txt1.getText());}
                        if (v.getId() == R.id.tar2) {
                            tar2.setText(txt1.getText());}
                        if (v.getId() == R.id.tar3) {
                            tar3.setText(txt1.getText());}
                        if (v.getId() == R.id.tar4) {
                            tar4.setText(txt1.getText());}
                        if (v.getId() == R.id.tar5) {
                            tar5.setText(txt1.getText());}
                        if (v.getId() == R.id.tar6) {
                            tar6.setText(txt1.getText());}

                        // Animates the label to its own current x and y over 700 ms, so the label
                        // stays where it was.
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();

                    }

                    if (view.getId() == R.id.txt2) {
                        if (v.getId() == R.id.tar1) {
                            tar1.setText(txt2.getText());
                        }
                        if (v.getId() == R.id.tar2) {
                            tar2.setText(txt2.getText());
                        }
                        if (v.getId() == R.id.tar3) {
                            tar3.setText(txt2.getText());
                        }
                        if (v.getId() == R.id.tar4) {
                            tar4.setText(txt2.getText());
                        }
                        if (v.getId() == R.id.tar5) {
                            tar5.setText(txt2.getText());
                        }
                        if (v.getId() == R.id.tar6) {
                            tar6.setText(txt2.getText());
                        }
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }

                    if (view.getId() == R.id.txt3) {
                        if (v.getId() == R.id.tar1) {
                            tar1.setText(txt3.getText());
                        }
                        if (v.getId() == R.id.tar2) {
                            tar2.setText(txt3.getText());
                        }
                        if (v.getId() == R.id.tar3) {
                            tar3.setText(txt3.getText());
                        }
                        if (v.getId() == R.id.tar4) {
                            tar4.setText(txt3.getText());
                        }
                        if (v.getId() == R.id.tar5) {
                            tar5.setText(txt3.getText());
                        }
                        if (v.getId() == R.id.tar6) {
                            tar6.setText(txt3.getText());
                        }
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }

                    if (view.getId() == R.id.txt4) {
                        if (v.getId() == R.id.tar1) {
                            tar1.setText(txt4.getText());
                        }
                        if (v.getId() == R.id.tar2) {
                            tar2.setText(txt4.getText());
                        }
                        if (v.getId() == R.id.tar3) {
                            tar3.setText(txt4.getText());
                        }
                        if (v.getId() == R.id.tar4) {
                            tar4.setText(txt4.getText());
                        }
                        if (v.getId() == R.id.tar5) {
                            tar5.setText(txt4.getText());
                        }
                        if (v.getId() == R.id.tar6) {
                            tar6.setText(txt4.getText());
                        }
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }

                    if (view.getId() == R.id.txt5) {
                        if (v.getId() == R.id.tar1) {
                            tar1.setText(txt5.getText());
                        }
                        if (v.getId() == R.id.tar2) {
                            tar2.setText(txt5.getText());
                        }
                        if (v.getId() == R.id.tar3) {
                            tar3.setText(txt5.getText());
                        }
                        if (v.getId() == R.id.tar4) {
                            tar4.setText(txt5.getText());
                        }
                        if (v.getId() == R.id.tar5) {
                            tar5.setText(txt5.getText());
                        }
                        if (v.getId() == R.id.tar6) {
                            tar6.setText(txt5.getText());
                        }
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }

                    if (view.getId() == R.id.txt6) {
                        if (v.getId() == R.id.tar1) {
                            tar1.setText(txt6.getText());
                        }
                        if (v.getId() == R.id.tar2) {
                            tar2.setText(txt6.getText());
                        }
                        if (v.getId() == R.id.tar3) {
                            tar3.setText(txt6.getText());
                        }
                        if (v.getId() == R.id.tar4) {
                            tar4.setText(txt6.getText());
                        }
                        if (v.getId() == R.id.tar5) {
                            tar5.setText(txt6.getText());
                        }
                        if (v.getId() == R.id.tar6) {
                            tar6.setText(txt6.getText());
                        }
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }

                    break;
                case DragEvent.ACTION_DRAG_ENDED:
                default:
                    break;
            }
            // Returning true for every event of a label drag, including ACTION_DRAG_STARTED, keeps
            // this target receiving the rest of the drag's events, among them the drop.
            return true;
        }
    };


    //امر السؤال القادم
    public void next(View view) {
        // The button's label serves as the state. Before grading, a press grades and relabels the
        // button; once it carries that label, a press opens the report. The timer's onFinish sets
        // the same label, so after time runs out the first press goes straight to the report.
        if (btnnext.getText().toString().equals("التالي")) {
            Intent intent = new Intent(Ex_2016_Drag.this, Ex_2016_Report.class);
            startActivity(intent);
        } else {
            // Grading happens before the relabel, so verify() can only rely on the label once the
            // scores and colours are in place.
            calculate();
            btnnext.setText("التالي");
            // Stopping the timer here keeps onFinish from calling calculate() a second time and
            // overwriting the stored score.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    //امر الرجوع إلى جدول الاختبارات
    public void toexams(View view) {
        // Opens the exams list without finishing this activity, so it stays on the back stack.
        Intent intent = new Intent(this, ThingExams.class);
        startActivity(intent);
    }

    //امر التحقق والتصحيح
    public void verify(View view) {

        // Answers are revealed only after grading, whether by button or timer. Outside those
        // states this method does nothing.
        if (btnnext.getText().toString().equals("التالي") ||
                mTextViewCountDown.getText().toString().equals("Time Over")) {
            
            // A field not equal to its answer turns yellow and gets the answer written in,
            // replacing the red set by grading. Comparison uses String.equals, so any difference
            // in case or spacing counts as wrong.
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
            // Fields are locked once answers are revealed above.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
            tar6.setEnabled(false);
        }

    }

    //امر حساب الأسئلة الصحيحة من خلال ملف
    public void calculate() {

        // All six results go to the "ThingsExams" preferences file under keys EX2016_D1 to
        // EX2016_D6, so they outlast this activity and can be read elsewhere by key.
        SharedPreferences data = getSharedPreferences("ThingsExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = data.edit();

        // Each item is tested twice, once with equals and once with its negation, so exactly one
        // of green or red is applied and exactly one of 1 or 0 is stored.
        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("EX2016_D1", 1);
            editor.apply();
            green1=true;
        }
        if (!tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("EX2016_D1", 0);
            editor.apply();
            red1=true;
        }

        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("EX2016_D2", 1);
            editor.apply();
            green2=true;
        }
        if (!tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("EX2016_D2", 0);
            editor.apply();
            red2=true;
        }

        if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("EX2016_D3", 1);
            editor.apply();
            green3=true;
        }
        if (!tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("EX2016_D3", 0);
            editor.apply();
            red3=true;
        }
        if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("EX2016_D4", 1);
            editor.apply();
            green4=true;
        }
        if (!tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("EX2016_D4", 0);
            editor.apply();
            red4=true;
        }
        if (tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("EX2016_D5", 1);
            editor.apply();
            green5=true;
        }
        if (!tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("EX2016_D5", 0);
            editor.apply();
            red5=true;
        }
        if (tar6.getText().toString().equals(p6_ans)) {
            tar6.setBackgroundColor(Color.GREEN);
            editor.putInt("EX2016_D6", 1);
            editor.apply();
            green6=true;
        }
        if (!tar6.getText().toString().equals(p6_ans)) {
            tar6.setBackgroundColor(Color.RED);
            editor.putInt("EX2016_D6", 0);
            editor.apply();
            red6=true;
        }

        // The total is read back from the preferences, not counted locally. This works because
        // apply() updates the in-memory preferences at once, even though the disk write is
        // asynchronous. For example, four matching fields give 1+1+1+1+0+0 = 4.
        total_drag = data.getInt("EX2016_D1", 0) + data.getInt("EX2016_D2", 0)
                + data.getInt("EX2016_D3", 0) + data.getInt("EX2016_D4", 0)
                + data.getInt("EX2016_D5", 0) + data.getInt("EX2016_D6", 0);
        // With four correct this reads "4/6 " followed by the Arabic word for marks.
        marks.setText(Integer.toString(total_drag)+"/6 "+"درجة");

        // Locks every target after grading, so the stored score matches what is shown; later drops
        // still call setText, but the fields can no longer be typed into.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
        tar6.setEnabled(false);

    }
    
    
    
    //امر المؤقت الزمني
    private void startTimer() {
        // The end time is fixed when the timer starts; with 300000 ms left it is now plus five
        // minutes, and onSaveInstanceState stores it for resuming.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Ticks every 1000 ms from whatever time is left, so a resumed timer counts down only the
        // remainder.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeping mTimeLeftInMillis current lets a save or restore see the time left as of
                // the last tick.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // On timeout the display shows "Time Over" (which verify() checks), the answers
                // are graded, and the button gets the label that makes the next press open the
                // report.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();

    }
    //الاكواد الخاصه للمؤقت
    private void updateCountDownText() {
        // Converts whole seconds, dropping leftover milliseconds: 61500 ms gives 61 s, which is 1
        // minute and 1 second, shown as 01:01.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        // %02d pads to two digits; minutes are not capped, so values over 99 minutes would print
        // three digits.
        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }
        //الأكواد الخاصة لحفظ حالة التطبيق عند إعادة التوجه للجهاز
        @Override
    protected void onSaveInstanceState(Bundle outstate){
        // Only the state that recreation would lose is saved: timer values, colour flags, enabled
        // flags, the score text and the button label.
        super.onSaveInstanceState(outstate);
            // Enabled state is captured at save time, so fields locked by grading or verify() stay
            // locked after recreation.
            edit1=tar1.isEnabled();
            edit2=tar2.isEnabled();
            edit3=tar3.isEnabled();
            edit4=tar4.isEnabled();
            edit5=tar5.isEnabled();
            edit6=tar6.isEnabled();

        outstate.putLong("millisLeft",mTimeLeftInMillis);
        outstate.putBoolean("timerRunning",mTimerRunning);
        outstate.putBoolean("edit1",edit1);
            outstate.putBoolean("edit2",edit2);
            outstate.putBoolean("edit3",edit3);
            outstate.putBoolean("edit4",edit4);
            outstate.putBoolean("edit5",edit5);
            outstate.putBoolean("edit6",edit6);
            outstate.putBoolean("yellow1",yellow1);
            outstate.putBoolean("yellow2",yellow2);
            outstate.putBoolean("yellow3",yellow3);
            outstate.putBoolean("yellow4",yellow4);
            outstate.putBoolean("yellow5",yellow5);
            outstate.putBoolean("yellow6",yellow6);
            outstate.putBoolean("green1",green1);
            outstate.putBoolean("green2",green2);
            outstate.putBoolean("green3",green3);
            outstate.putBoolean("green4",green4);
            outstate.putBoolean("green5",green5);
            outstate.putBoolean("green6",green6);
            outstate.putBoolean("red1",red1);
            outstate.putBoolean("red2",red2);
            outstate.putBoolean("red3",red3);
            outstate.putBoolean("red4",red4);
            outstate.putBoolean("red5",red5);
            outstate.putBoolean("red6",red6);
        // The end time is saved alongside the time left, so a running timer can account for the
        // time spent while the activity was recreated.
        outstate.putLong("endTime",mEndTime);
        outstate.putString("mark",marks.getText().toString());
        // The button label is stored under a key equal to that label's own text, and
        // onRestoreInstanceState reads it back with the same key.
        outstate.putString("التالي",btnnext.getText().toString());
            }
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState){
        super.onRestoreInstanceState(savedInstanceState);
        // Restoring the button label also restores the grading state that next() and verify() read
        // from it.
        marks.setText( savedInstanceState.getString("mark"));
        btnnext.setText( savedInstanceState.getString("التالي"));
        mTimeLeftInMillis=savedInstanceState.getLong("millisLeft");
        mTimerRunning=savedInstanceState.getBoolean("timerRunning");

        // Flags are restored before the repaint passes below, which depend on them.
        yellow1=savedInstanceState.getBoolean("yellow1");
        yellow2=savedInstanceState.getBoolean("yellow2");
        yellow3=savedInstanceState.getBoolean("yellow3");
        yellow4=savedInstanceState.getBoolean("yellow4");
        yellow5=savedInstanceState.getBoolean("yellow5");
        yellow6=savedInstanceState.getBoolean("yellow6");
        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        green4=savedInstanceState.getBoolean("green4");
        green5=savedInstanceState.getBoolean("green5");
        green6=savedInstanceState.getBoolean("green6");
        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");
        red5=savedInstanceState.getBoolean("red5");
        red6=savedInstanceState.getBoolean("red6");


        // Backgrounds are repainted in passes whose order settles overlaps: first yellow-only,
        // then green, then red where no yellow was set, and last yellow over red. A field graded
        // wrong and then revealed by verify() carries both red and yellow, and ends yellow.
        if(yellow1&&!red1){tar1.setBackgroundColor(Color.YELLOW);}
        if(yellow2&&!red2){tar2.setBackgroundColor(Color.YELLOW);}
        if(yellow3&&!red3){tar3.setBackgroundColor(Color.YELLOW);}
        if(yellow4&&!red4){tar4.setBackgroundColor(Color.YELLOW);}
        if(yellow5&&!red5){tar5.setBackgroundColor(Color.YELLOW);}
        if(yellow6&&!red6){tar5.setBackgroundColor(Color.YELLOW);}

        // Green fields are never revealed by verify(), because they already equal their answer, so
        // green does not overlap yellow in normal use.
        if(green1){tar1.setBackgroundColor(Color.GREEN);}
        if(green2){tar2.setBackgroundColor(Color.GREEN);}
        if(green3){tar3.setBackgroundColor(Color.GREEN);}
        if(green4){tar4.setBackgroundColor(Color.GREEN);}
        if(green5){tar5.setBackgroundColor(Color.GREEN);}
        if(green6){tar6.setBackgroundColor(Color.GREEN);}

        // A wrong field that was never revealed stays red.
        if(red1&&!yellow1){tar1.setBackgroundColor(Color.RED);}
        if(red2&&!yellow2){tar2.setBackgroundColor(Color.RED);}
        if(red3&&!yellow3){tar3.setBackgroundColor(Color.RED);}
        if(red4&&!yellow4){tar4.setBackgroundColor(Color.RED);}
        if(red5&&!yellow5){tar5.setBackgroundColor(Color.RED);}
        if(red6&&!yellow6){tar6.setBackgroundColor(Color.RED);}

        // This last pass makes a revealed answer show yellow, matching how verify() left it before
        // recreation.
        if(red1&&yellow1){tar1.setBackgroundColor(Color.YELLOW);}
        if(red2&&yellow2){tar2.setBackgroundColor(Color.YELLOW);}
        if(red3&&yellow3){tar3.setBackgroundColor(Color.YELLOW);}
        if(red4&&yellow4){tar4.setBackgroundColor(Color.YELLOW);}
        if(red5&&yellow5){tar5.setBackgroundColor(Color.YELLOW);}
        if(red6&&yellow6){tar6.setBackgroundColor(Color.YELLOW);}


        // Refreshes the display from the saved time left, so a stopped or finished timer still
        // shows its last value.
        updateCountDownText();
        // A running timer resumes from the saved end time. If the end was now+120000 at save and
        // recreation took 2000 ms, the new timer starts with 118000 ms.
        if(mTimerRunning){
            mEndTime=savedInstanceState.getLong("endTime");
            mTimeLeftInMillis=mEndTime-System.currentTimeMillis();
            startTimer();

        }
        // Enabled flags are read last and only ever disable a field; a field saved as enabled
        // keeps the state the fresh layout gives it.
        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");
        edit5=savedInstanceState.getBoolean("edit5");
        edit6=savedInstanceState.getBoolean("edit6");
        if(!edit1){tar1.setEnabled(false);}
        if(!edit2){tar2.setEnabled(false);}
        if(!edit3){tar3.setEnabled(false);}
        if(!edit4){tar4.setEnabled(false);}
        if(!edit5){tar5.setEnabled(false);}
        if(!edit6){tar6.setEnabled(false);}

    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops ticks and onFinish from updating views and grading after the
        // activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
