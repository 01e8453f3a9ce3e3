/*
 * Runs a timed five-item drag-and-fill exercise. Labels filled from static fields of Ch_17_Start
 * are long-pressed and dropped onto five editable targets, and each drop copies the label's text
 * into the target. A five-minute countdown starts with the screen, and grading happens either when
 * it finishes or on the first press of the next button. Grading colors each target, stores 1 or 0
 * per item in the "ThingsCh" preferences, sums them into total_drag and locks the targets. The
 * next button's label acts as the graded flag for next and verify, and colors, locks, mark text,
 * label and remaining time are carried across recreation in the instance-state bundle.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_17;

import android.annotation.SuppressLint;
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
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_17_Drag_1 extends AppCompatActivity {

    private TextView mTextViewCountDown;
    private Button  btnnext , btnexams , btnveriy;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    private TextView marks;

    /**
     * 300000 ms is five minutes, which updateCountDownText renders as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    /**
     * Updated on every tick and saved in the bundle; each new timer counts down from this value,
     * not from the start constant.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time in epoch milliseconds at which the countdown ends, so a recreated activity
     * can work out how much time passed while it was being rebuilt.
     */
    private long mEndTime;

    /**
     * Static, so the last sum written by calculate is shared by every instance of this activity
     * and stays set after this screen closes.
     */
    public static int total_drag;
    /**
     * Copies of the targets' enabled state, used only to pass the locks through
     * onSaveInstanceState and onRestoreInstanceState.
     */
    private boolean edit1 , edit2 , edit3 , edit4 , edit5;
    /**
     * Yellow flags are set by verify for answers it revealed; the "= false" initializes only the
     * last name, but boolean fields default to false anyway.
     */
    private boolean yellow1 , yellow2 , yellow3 , yellow4 , yellow5 , yellow6 = false;
    /**
     * Red and green flags are set by calculate, one of the two per target, and after grading are
     * only changed by restoring them from the bundle.
     */
    private boolean red1 , red2 , red3 , red4 , red5 , red6 = false;
    private boolean green1 , green2 , green3 , green4 , green5 , green6 = false;

    TextView txt1 , txt2 , txt3 , txt4 , txt5 , txt6;
    EditText tar1 , tar2 , tar3 , tar4 , tar5 , tar6;
    TextView main1 , main2 , main3 , main4 , main5 , main6;
    TextView sec1 , sec2 , sec3 , sec4 , sec5 , sec6;

    /**
     * All three groups are copied from Ch_17_Start in onCreate; answers are matched with exact
     * String.equals, so case and spaces count.
     */
    String base_1 , base_2 , base_3 , base_4 , base_5 , base_6;
    String drag_1 , drag_2 , drag_3 , drag_4 , drag_5 , drag_6;
    String p1_ans , p2_ans , p3_ans , p4_ans , p5_ans , p6_ans;

    View main;
    TextView txtcounter;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drag);
        btnnext=findViewById(R.id.next);
        btnexams=findViewById(R.id.exe);
        btnveriy=findViewById(R.id.verify);
        // FLAG_SECURE blocks screenshots and screen recording of this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);
        this.main = findViewById(R.id.mainlayout);
        mTextViewCountDown=findViewById(R.id.txtcounter);
        marks=findViewById(R.id.marks);


        txt1 = findViewById(R.id.txt1);
        txt2 = findViewById(R.id.txt2);
        txt3 = findViewById(R.id.txt3);
        txt4 = findViewById(R.id.txt4);
        txt5 = findViewById(R.id.txt5);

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


        // Read once at creation, so later changes to these static fields don't reach an open
        // screen; a null answer never equals the typed text, so that item would always grade as
        // wrong.
        base_1 = Ch_17_Start.ThCh_S1;
        base_2 = Ch_17_Start.ThCh_S2;
        base_3 = Ch_17_Start.ThCh_S3;
        base_4 = Ch_17_Start.ThCh_S4;
        base_5 = Ch_17_Start.ThCh_S5;

        drag_1 = Ch_17_Start.ThCh_a;
        drag_2 = Ch_17_Start.ThCh_b;
        drag_3 = Ch_17_Start.ThCh_c;
        drag_4 = Ch_17_Start.ThCh_d;
        drag_5 = Ch_17_Start.ThCh_e;

        p1_ans = Ch_17_Start.ThChp1_ans;
        p2_ans = Ch_17_Start.ThChp2_ans;
        p3_ans = Ch_17_Start.ThChp3_ans;
        p4_ans = Ch_17_Start.ThChp4_ans;
        p5_ans = Ch_17_Start.ThChp5_ans;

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

        // Shows 05:00 straight away instead of waiting a second for the first tick.
        updateCountDownText();
        // Tapping the countdown stops the timer without grading; because mTimerRunning becomes
        // false, a recreation will not restart it, and grading then happens only through the next
        // button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only a fresh start launches the timer here; after recreation onRestoreInstanceState
        // restarts it from the saved end time, so two timers never run at once.
        if (savedInstanceState == null){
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
     * Two-step button: the first press grades and swaps in the completed label, and any later
     * press opens Ch_17_Voc_1; the step is decided by the label text, which is why that label is
     * saved with the instance state.
     */
    public void next (View v){
        if (btnnext.getText().toString().equals("التالي")){
            startActivity(new Intent(this,Ch_17_Voc_1.class));
        }
        else {
            // The timer is cancelled after grading so onFinish cannot grade a second time or
            // replace the countdown with "Time Over".
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Leaves without grading or stopping the timer; the countdown keeps running while this
     * activity stays alive.
     */
    public void toexams (View v){
        startActivity(new Intent(this, ThingExe.class));
    }

    /**
     * Correct answers are shown only after grading, either from the button label or the "Time
     * Over" text set in onFinish. Each wrong field turns yellow and is overwritten with its
     * answer. The fields are locked once answers are revealed.
     */
    public void verify (View v){
        // The countdown text is not restored on recreation, so after a rotation the restored
        // button label, which onFinish also sets, is what lets this branch run.
        if(btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            if (!(tar1.getText().toString().equals(p1_ans))) {
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(p1_ans);
                yellow1 = true;
            }
            if (!(tar2.getText().toString().equals(p2_ans))) {
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(p2_ans);
                yellow2 = true;
            }
            if (!(tar3.getText().toString().equals(p3_ans))) {
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(p3_ans);
                yellow3 = true;
            }
            if (!(tar4.getText().toString().equals(p4_ans))) {
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(p4_ans);
                yellow4 = true;
            }
            if (!(tar5.getText().toString().equals(p5_ans))) {
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(p5_ans);
                yellow5 = true;
            }
            // Locking runs whether or not any answer was wrong, so correct green fields are frozen
            // too.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }

    /**
     * Each target is tested twice with opposite conditions, so exactly one of its green or red
     * branches runs and each of its keys is always rewritten.
     */
    public  void calculate() {
        // Scores go under keys Ch17_D1 to Ch17_D5 in the private "ThingsCh" file, so a regraded
        // exercise overwrites the previous score for each item.
        SharedPreferences sharedPreferences = getSharedPreferences("ThingsCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch17_D1",1);
            // apply writes to disk in the background but updates the in-memory preferences at
            // once, which is why the sum below already sees the new values.
            editor.apply();
            green1 = true;
        }
        if (!(tar1.getText().toString().equals(p1_ans))) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("Ch17_D1",0);
            editor.apply();
            red1 = true;
        }
        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch17_D2",1);
            editor.apply();
            green2 = true;
        }
        if (!(tar2.getText().toString().equals(p2_ans))) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("Ch17_D2",0);
            editor.apply();
            red2 = true;
        }
        if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch17_D3",1);
            editor.apply();
            green3 = true;
        }
        if (!(tar3.getText().toString().equals(p3_ans))) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("Ch17_D3",0);
            editor.apply();
            red3 = true;
        }
        if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch17_D4",1);
            editor.apply();
            green4 = true;
        }
        if (!(tar4.getText().toString().equals(p4_ans))) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("Ch17_D4",0);
            editor.apply();
            red4 = true;
        }
        if (tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch17_D5",1);
            editor.apply();
            green5 = true;
        }
        if (!(tar5.getText().toString().equals(p5_ans))) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("Ch17_D5",0);
            editor.apply();
            red5 = true;
        }

        // All five keys were just written, so the default 0 never applies; for example, targets 1,
        // 3 and 4 right gives 1+0+1+1+0 = 3.
        total_drag = sharedPreferences.getInt("Ch17_D1",0)+sharedPreferences.getInt("Ch17_D2",0)+sharedPreferences.getInt("Ch17_D3",0)+sharedPreferences.getInt("Ch17_D4",0)+sharedPreferences.getInt("Ch17_D5",0);
        // Produces text such as "3/5 " followed by the fixed word; this text is saved and restored
        // as the mark.
        marks.setText(Integer.toString(total_drag)+"/5 "+"درجة");
        // The answers are frozen so the stored score matches what is on screen.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }

    //Move Answers
    @SuppressLint("ClickableViewAccessibility")
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // The clip carries nothing; the dragged label itself is passed as local state, and the
            // drop handler reads the text from it.
            ClipData data = ClipData.newPlainText("","");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(data,shadowBuilder,v,0);
            // Returning true consumes the long press so no normal click follows it.
            return true;
        }
    };

    //Drop Answers
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            // Returning true for every action of a label drag, including ACTION_DRAG_STARTED, keeps
            // each target receiving the later events of the drag, including the drop.
            final View view = (View)event.getLocalState();
            switch (event.getAction()) {
                case DragEvent.ACTION_DRAG_STARTED: break;
                // Entering any target colors the whole main layout, not the target, and leaving or
                // dropping resets it to white.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.BLUE);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                // The dragged label's id picks the source text and the receiving view's id picks
                // the target, so any label can fill any of the five targets and one label may be
                // used more than once.
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    if (view.getId() == R.id.txt1) {
                        if (v.getId() ==R.id.tar1) {tar1.setText(txt1.getText());}
                        if (v.getId() ==R.id.tar2) {tar2.setText(txt1.getText());}
                        if (v.getId() ==R.id.tar3) {tar3.setText(txt1.getText());}
                        if (v.getId() ==R.id.tar4) {tar4.setText(txt1.getText());}
                        if (v.getId() ==R.id.tar5) {tar5.setText(txt1.getText());}
                        // The label is animated to its own current x and y over 700 ms, so it
                        // stays where it is and can be dragged again.
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if (view.getId() == R.id.txt2) {
                        if (v.getId() ==R.id.tar1) {tar1.setText(txt2.getText());}
                        if (v.getId() ==R.id.tar2) {tar2.setText(txt2.getText());}
                        if (v.getId() ==R.id.tar3) {tar3.setText(txt2.getText());}
                        if (v.getId() ==R.id.tar4) {tar4.setText(txt2.getText());}
                        if (v.getId() ==R.id.tar5) {tar5.setText(txt2.getText());}
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if (view.getId() == R.id.txt3) {
                        if (v.getId() ==R.id.tar1) {tar1.setText(txt3.getText());}
                        if (v.getId() ==R.id.tar2) {tar2.setText(txt3.getText());}
                        if (v.getId() ==R.id.tar3) {tar3.setText(txt3.getText());}
                        if (v.getId() ==R.id.tar4) {tar4.setText(txt3.getText());}
                        if (v.getId() ==R.id.tar5) {tar5.setText(txt3.getText());}
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if (view.getId() == R.id.txt4) {
                        if (v.getId() ==R.id.tar1) {tar1.setText(txt4.getText());}
                        if (v.getId() ==R.id.tar2) {tar2.setText(txt4.getText());}
                        if (v.getId() ==R.id.tar3) {tar3.setText(txt4.getText());}
                        if (v.getId() ==R.id.tar4) {tar4.setText(txt4.getText());}
                        if (v.getId() ==R.id.tar5) {tar5.setText(txt4.getText());}
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if (view.getId() == R.id.txt5) {
                        if (v.getId() ==R.id.tar1) {tar1.setText(txt5.getText());}
                        if (v.getId() ==R.id.tar2) {tar2.setText(txt5.getText());}
                        if (v.getId() ==R.id.tar3) {tar3.setText(txt5.getText());}
                        if (v.getId() ==R.id.tar4) {tar4.setText(txt5.getText());}
                        if (v.getId() ==R.id.tar5) {tar5.setText(txt5.getText());}
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    break;
            }
            return true;
        }
    };


    //Counter
    private void startTimer(){
        // The end time is computed before the timer starts so a later save can store a fixed
        // deadline rather than a shrinking count.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every 1000 ms; onTick receives the milliseconds left until the end.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long l) {
                // For example l = 125400 gives 125 whole seconds, shown as 02:05.
                mTimeLeftInMillis = l;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // On expiry the screen grades itself and sets the completed label, so the next
                // press moves on and verify is allowed to reveal answers.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        } .start();

    }

    private void updateCountDownText(){
        // Integer division drops the remainder, so 59999 ms shows as 00:59 and the display reaches
        // 00:00 only in the last second.
        int minutes = (int) (mTimeLeftInMillis / 1000 ) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000 ) % 60;

        // The device locale decides which digit characters are used, and %02d pads single digits,
        // so 5 minutes 7 seconds shows as 05:07.
        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes , seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The superclass saves view state such as typed EditText text, but not backgrounds or
        // enabled state, which is why the flags below are saved by hand.
        super.onSaveInstanceState(outState);
        // Enabled state is read at save time so locks set by calculate or verify survive
        // recreation.
        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();

        // Saved as a fallback for the display; if the timer was running, the time left is
        // recomputed from endTime instead.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);

        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);
        outState.putBoolean("edit4",edit4);
        outState.putBoolean("edit5",edit5);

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

        outState.putLong("endTime", mEndTime);

        // The mark text and the next button's label are saved under their own keys, so the graded
        // step survives recreation.
        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // The superclass restores the EditText contents before the colors and locks below are put
        // back.
        super.onRestoreInstanceState(savedInstanceState);
        // Both strings are always written in onSaveInstanceState, so these reads find a value.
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

        // These four passes settle color precedence: yellow alone shows yellow, green wins over
        // yellow, red alone shows red, and red with yellow ends yellow; for example red1 and
        // yellow1 both true skips the first three passes and is painted yellow at the last one.
        if (yellow1 == true && (red1==false)){tar1.setBackgroundColor(Color.YELLOW);}
        if (yellow2 == true && (red2==false)){tar2.setBackgroundColor(Color.YELLOW);}
        if (yellow3 == true && (red3==false)){tar3.setBackgroundColor(Color.YELLOW);}
        if (yellow4 == true && (red4==false)){tar4.setBackgroundColor(Color.YELLOW);}
        if (yellow5 == true && (red5==false)){tar5.setBackgroundColor(Color.YELLOW);}

        if (green1 == true){tar1.setBackgroundColor(Color.GREEN);}
        if (green2 == true){tar2.setBackgroundColor(Color.GREEN);}
        if (green3 == true){tar3.setBackgroundColor(Color.GREEN);}
        if (green4 == true){tar4.setBackgroundColor(Color.GREEN);}
        if (green5 == true){tar5.setBackgroundColor(Color.GREEN);}

        if (red1 == true && (yellow1 == false)){tar1.setBackgroundColor(Color.RED);}
        if (red2 == true && (yellow2 == false)){tar2.setBackgroundColor(Color.RED);}
        if (red3 == true && (yellow3 == false)){tar3.setBackgroundColor(Color.RED);}
        if (red4 == true && (yellow4 == false)){tar4.setBackgroundColor(Color.RED);}
        if (red5 == true && (yellow5 == false)){tar5.setBackgroundColor(Color.RED);}

        if (red1 == true && yellow1 == true){tar1.setBackgroundColor(Color.YELLOW);}
        if (red2 == true && yellow2 == true){tar2.setBackgroundColor(Color.YELLOW);}
        if (red3 == true && yellow3 == true){tar3.setBackgroundColor(Color.YELLOW);}
        if (red4 == true && yellow4 == true){tar4.setBackgroundColor(Color.YELLOW);}
        if (red5 == true && yellow5 == true){tar5.setBackgroundColor(Color.YELLOW);}

        // Shows the saved time first; if the timer is not restarted the display stays at this
        // value, and "Time Over" is not shown again.
        updateCountDownText();

        // Only a timer that was running when the state was saved is restarted.
        if (mTimerRunning){
            mEndTime = savedInstanceState.getLong("endTime");
            // Time spent during recreation is counted: an end time of 1,000,000 and a current time
            // of 940,000 leave 60,000 ms; if the deadline has passed the value is zero or negative
            // and the new timer finishes at once, grading through onFinish.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");

        // Targets are only ever disabled here, never enabled, so an unlocked target keeps the
        // enabled state it has after creation.
        if (!edit1){
            tar1.setEnabled(false);
        }
        if (!edit2){
            tar2.setEnabled(false);
        }
        if (!edit3){
            tar3.setEnabled(false);
        }
        if (!edit4){
            tar4.setEnabled(false);
        }
        if (!edit5){
            tar5.setEnabled(false);
        }


    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks and onFinish from touching a destroyed activity's views; a
        // recreated activity starts its own timer from the saved end time.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
