/*
 * Runs a timed matching exercise in which six source labels are long-pressed and dropped onto six
 * answer boxes, copying their text in. Prompts and correct answers are read from static fields of
 * Ex_2012_Start when the screen is created. Scoring runs when the next button is first pressed or
 * when the five-minute countdown ends. It colours each box green or red, saves a 0 or 1 mark per
 * item in the "ThingsExams" preferences, sums them into the static total_drag and locks the boxes.
 * After scoring, verify can fill wrong boxes with the correct answers, and the instance-state
 * methods carry the timer, colours, lock state and labels across recreation.
 */
package com.garrevex.english.literature.thingsfallapart.exams.ex_2012;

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

public class Ex_2012_Drag extends AppCompatActivity  {
    /**
     * 300000 ms is five minutes, so the counter starts at "05:00".
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Remaining time, updated on every tick and saved across recreation; it starts at the full
     * five minutes.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown should end. It is saved so a restored screen can work
     * out how long is left instead of resuming from the last tick.
     */
    private long mEndTime;
    private Button btnnext;
    private Button btnexams;
    private Button btnveriy;
    private TextView marks;
    /**
     * Enabled state of each answer box, captured just before saving so that locked boxes stay
     * locked after recreation.
     */
    private boolean edit1,edit2,edit3,edit4,edit5,edit6;
    /**
     * Set by verify for each box whose text did not match and was replaced by the correct answer.
     */
    private boolean yellow1,yellow2,yellow3,yellow4,yellow5;
    private boolean yellow6=false;
    /**
     * Set by calculate for each box that was wrong when scored.
     */
    private boolean red1,red2,red3,red4,red5;
    private boolean red6=false;
    /**
     * Set by calculate for each box that matched its answer when scored. Together with the yellow
     * and red flags, these let onRestoreInstanceState repaint the colours.
     */
    private boolean green1,green2,green3,green4,green5;
    private boolean green6=false;
    TextView txt1,txt2,txt3,txt4,txt5,txt6;
    EditText tar1,tar2,tar3,tar4,tar5,tar6;
    TextView main1,main2,main3,main4,main5,main6;
    TextView sec1,sec2,sec3,sec4,sec5,sec6;

    /**
     * Static, so the sum of the six marks from the latest scoring can be read without a reference
     * to this screen.
     */
    public static int total_drag;

    /**
     * Prompt texts, shown in the sec views.
     */
    String base_1,base_2,base_3,base_4,base_5,base_6;
    /**
     * Texts shown in the main views. The draggable txt views are not given text by this code.
     */
    String drag_1,drag_2,drag_3,drag_4,drag_5,drag_6;

    /**
     * Expected text of each answer box. A box counts as right only when its whole text equals this
     * string exactly.
     */
    String p1_ans,p2_ans,p3_ans,p4_ans,p5_ans,p6_ans;

    View main;
    TextView txtcounter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drag_exam);

        btnnext = (Button)findViewById(R.id.next);
        btnexams = (Button)findViewById(R.id.exams);
        btnveriy = (Button)findViewById(R.id.verify);

        // Block screenshots and screen recording of the exam
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        main = findViewById(R.id.mainlayout);

        mTextViewCountDown = (TextView)findViewById(R.id.txtcounter);
        marks = (TextView)findViewById(R.id.marks);
        txt1 = (TextView)findViewById(R.id.txt1);
        txt2 = (TextView)findViewById(R.id.txt2); txt3 = (TextView)findViewById(R.id.txt3);
        txt4 = (TextView)findViewById(R.id.txt4);
        txt5 = (TextView)findViewById(R.id.txt5);
        txt6 = (TextView)findViewById(R.id.txt6);

        tar1 = (EditText) findViewById(R.id.tar1);
        tar2 = (EditText) findViewById(R.id.tar2);
        tar3 = (EditText) findViewById(R.id.tar3);
        tar4 = (EditText) findViewById(R.id.tar4);
        tar5 = (EditText) findViewById(R.id.tar5);
        tar6 = (EditText) findViewById(R.id.tar6);

        main1 = (TextView)findViewById(R.id.main1);
        main2 = (TextView)findViewById(R.id.main2);
        main3 = (TextView)findViewById(R.id.main3);
        main4 = (TextView)findViewById(R.id.main4);
        main5 = (TextView)findViewById(R.id.main5);
        main6 = (TextView)findViewById(R.id.main6);

        sec1 = (TextView)findViewById(R.id.sec1);
        sec2 = (TextView)findViewById(R.id.sec2);
        sec3 = (TextView)findViewById(R.id.sec3);
        sec4 = (TextView)findViewById(R.id.sec4);
        sec5 = (TextView)findViewById(R.id.sec5);
        sec6 = (TextView)findViewById(R.id.sec6);

        // Copied from static fields of Ex_2012_Start, so that screen must have filled them before
        // this one is created.
        base_1 = Ex_2012_Start.Things_S1;
        base_2 = Ex_2012_Start.Things_S2;
        base_3 = Ex_2012_Start.Things_S3;
        base_4 = Ex_2012_Start.Things_S4;
        base_5 = Ex_2012_Start.Things_S5;
        base_6 = Ex_2012_Start.Things_S6;

        drag_1 = Ex_2012_Start.Things_a;
        drag_2 = Ex_2012_Start.Things_b;
        drag_3 = Ex_2012_Start.Things_c;
        drag_4 = Ex_2012_Start.Things_d;
        drag_5 = Ex_2012_Start.Things_e;
        drag_6 = Ex_2012_Start.Things_f;

        p1_ans = Ex_2012_Start.p1_ans;
        p2_ans = Ex_2012_Start.p2_ans;
        p3_ans = Ex_2012_Start.p3_ans;
        p4_ans = Ex_2012_Start.p4_ans;
        p5_ans = Ex_2012_Start.p5_ans;
        p6_ans = Ex_2012_Start.p6_ans;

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

        // Shows the remaining time straight away, before any tick arrives.
        updateCountDownText();

        // Tapping the counter stops the countdown without scoring, so scoring then waits for the
        // next button.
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
        // time, so starting it here as well would run two timers.
        if (savedInstanceState == null) {
            startTimer();
        }

        // Each label starts a drag on long press.
        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);
        txt6.setOnLongClickListener(longClickListener);

        // Each answer box accepts drops from the labels.
        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);
        tar6.setOnDragListener(dragListener);
    }
    /**
     * Two-step button. The first press scores and relabels the button, and the second press,
     * recognised by the new label, opens the report screen. Cancelling the timer here keeps
     * onFinish from scoring a second time.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")) {
            Intent intent = new Intent(Ex_2012_Drag.this, Ex_2012_Report.class);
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
     * Opens the exam list screen without scoring.
     */
    public void toexams(View view) {
        Intent intent = new Intent(Ex_2012_Drag.this, ThingExams.class);
        startActivity(intent);
    }
    /**
     * Correct answers are revealed only after scoring, either by the relabelled button or by the
     * "Time Over" text set in onFinish. The boxes are then disabled.
     */
    public void verify(View v){
        if ((btnnext.getText().toString().equals("التالي"))
                || (mTextViewCountDown.getText().toString().equals("Time Over"))) {
            // Only mismatched boxes change, so boxes scored green keep both their colour and their
            // text.
            if (!tar1.getText().toString().equals(p1_ans)) {tar1.setBackgroundColor(Color.YELLOW);tar1.setText(p1_ans); yellow1 = true;}
            if (!tar2.getText().toString().equals(p2_ans)) {tar2.setBackgroundColor(Color.YELLOW);tar2.setText(p2_ans);yellow2 = true;}
            if (!tar3.getText().toString().equals(p3_ans)) {tar3.setBackgroundColor(Color.YELLOW);tar3.setText(p3_ans);yellow3 = true;}
            if (!tar4.getText().toString().equals(p4_ans)) {tar4.setBackgroundColor(Color.YELLOW);tar4.setText(p4_ans);yellow4 = true;}
            if (!tar5.getText().toString().equals(p5_ans)) {tar5.setBackgroundColor(Color.YELLOW);tar5.setText(p5_ans);yellow5 = true;}
            if (!tar6.getText().toString().equals(p6_ans)) {tar6.setBackgroundColor(Color.YELLOW);tar6.setText(p6_ans);yellow6 = true;}
            tar1.setEnabled(false);tar2.setEnabled(false);tar3.setEnabled(false);
            tar4.setEnabled(false);tar5.setEnabled(false);tar6.setEnabled(false);
        }
    }
    /**
     * Scores all six boxes, records a per-item mark, shows the total and locks the boxes. It is
     * called from next and from the timer's onFinish.
     */
    public void calculate() {
        SharedPreferences shared_drag = getSharedPreferences("ThingsExams",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor dedit = shared_drag.edit();

        // The equal and not-equal tests are complementary. Each box therefore ends this call with
        // one colour, one stored mark, and either its green or its red flag set.
        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            dedit.putInt("EX2012_D1", 1);
            dedit.apply();
            green1 = true;
        }

        if (!tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            dedit.putInt("EX2012_D1", 0);
            dedit.apply();
            red1 = true;
        }
        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            dedit.putInt("EX2012_D2", 1);
            dedit.apply();
            green2 = true;
        }

        if (!tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            dedit.putInt("EX2012_D2", 0);
            dedit.apply();
            red2 = true;
        }
        if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            dedit.putInt("EX2012_D3", 1);
            dedit.apply();
            green3 = true;
        }

        if (!tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            dedit.putInt("EX2012_D3", 0);
            dedit.apply();
            red3 = true;
        }
        if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            dedit.putInt("EX2012_D4", 1);
            dedit.apply();
            green4 = true;
        }

        if (!tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            dedit.putInt("EX2012_D4", 0);
            dedit.apply();
            red4 = true;
        }
        if (tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            dedit.putInt("EX2012_D5", 1);
            dedit.apply();
            green5 = true;
        }

        if (!tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            dedit.putInt("EX2012_D5", 0);
            dedit.apply();
            red5 = true;
        }
        if (tar6.getText().toString().equals(p6_ans)) {
            tar6.setBackgroundColor(Color.GREEN);
            dedit.putInt("EX2012_D6", 1);
            dedit.apply();
            green6 = true;
        }

        if (!tar6.getText().toString().equals(p6_ans)) {
            tar6.setBackgroundColor(Color.RED);
            dedit.putInt("EX2012_D6", 0);
            dedit.apply();
            red6 = true;
        }

        // Marks are read back from preferences rather than from the flags. Because apply() updates
        // the in-memory preferences at once, these reads see the values just written.
        int markS1 = shared_drag.getInt("EX2012_D1",0);
        int markS2 = shared_drag.getInt("EX2012_D2",0);
        int markS3 = shared_drag.getInt("EX2012_D3",0);
        int markS4 = shared_drag.getInt("EX2012_D4",0);
        int markS5 = shared_drag.getInt("EX2012_D5",0);
        int markS6 = shared_drag.getInt("EX2012_D6",0);

        // For example, four boxes matched and two did not, so 1+1+1+1+0+0 gives 4, shown as "4/6"
        // followed by the unit label.
        total_drag = (markS1+markS2+markS3+markS4+markS5+markS6);

        marks.setText(Integer.toString(total_drag) + "/6" + " درجة");

        // Locking the boxes keeps the answers fixed after scoring; their enabled state is what
        // onSaveInstanceState records.
        tar1.setEnabled(false);tar2.setEnabled(false);tar3.setEnabled(false);
        tar4.setEnabled(false);tar5.setEnabled(false);tar6.setEnabled(false);
    }
    /**
     * Starts a countdown from mTimeLeftInMillis with one tick per second. It first fixes the end
     * time that a restore relies on.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Storing each tick's remaining time lets onSaveInstanceState save it.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");}
        }.start();

    }
    private void updateCountDownText() {
        // Splits whole seconds into minutes and seconds. For example, 125400 ms gives 125 s, shown
        // as "02:05"; the partial second is dropped.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),"%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }
    /**
     * Starts a system drag of the pressed label with empty clip data. The label itself is passed
     * as local state so the drop handler can tell which label was dropped. Returning true marks
     * the long press as handled.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener(){
        @Override
        public boolean onLongClick(View v) {

            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(data, shadowBuilder, v, 0);
            return true;
        }
    };
    View.OnDragListener dragListener = new View.OnDragListener(){
        @Override
        public boolean onDrag(View v, DragEvent event) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            View drag = (View)event.getLocalState();
            switch (event.getAction())
            {
                // On drop, the dragged label's text is copied into the box it landed on, replacing
                // what was there. One label may be dropped on several boxes.
                case DragEvent.ACTION_DROP:
                    //Set Background color to the original color
                    main.setBackgroundColor(Color.WHITE);
                    if(drag.getId()==R.id.txt1){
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
                        // Animates the label to its current coordinates over 700 ms.
                        drag.animate().x(drag.getX()).y(drag.getY()).setDuration(700).start();}
                    if(drag.getId()==R.id.txt2){
                        if(v.getId()==R.id.tar1) tar1.setText(txt2.getText());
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
                        drag.animate().x(drag.getX()).y(drag.getY()).setDuration(700).start();}
                    if(drag.getId()==R.id.txt3){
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
                        drag.animate().x(drag.getX()).y(drag.getY()).setDuration(700).start();}
                    if(drag.getId()==R.id.txt4){
                        if(v.getId()==R.id.tar1)
                            tar1.setText(txt4.getText());
                        if(v.getId()==R.id.tar2)
                            tar2.setText(txt4.getText());
                        if(v.getId()==R.id.tar3)
                            tar3.setText(txt4.getText());;
                        if(v.getId()==R.id.tar4)
                            tar4.setText(txt4.getText());
                        if(v.getId()==R.id.tar5)
                            tar5.setText(txt4.getText());
                        if(v.getId()==R.id.tar6)
                            tar6.setText(txt4.getText());
                        drag.animate().x(drag.getX()).y(drag.getY()).setDuration(700).start();}
                    if(drag.getId()==R.id.txt5){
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
                        drag.animate().x(drag.getX()).y(drag.getY()).setDuration(700).start();}
                    if(drag.getId()==R.id.txt6){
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
                        drag.animate().x(drag.getX()).y(drag.getY()).setDuration(700).start();}
                    break;


                // The whole layout turns blue while a drag is over a box, and white again when the
                // drag leaves or drops.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.BLUE);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
            }
            return true;
        }
    };
    /**
     * Saves the timer, colour flags, lock state and the two labels. The enabled flags are read
     * from the boxes here because nothing else keeps them current.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();
        edit6 = tar6.isEnabled();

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
        outState.putBoolean("yellow5",yellow5); outState.putBoolean("yellow6",yellow6);
        outState.putBoolean("green1",green1);outState.putBoolean("green2",green2);
        outState.putBoolean("green3",green3);outState.putBoolean("green4",green4);
        outState.putBoolean("green5",green5);outState.putBoolean("green6",green6);
        outState.putBoolean("red1",red1);outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);outState.putBoolean("red4",red4);
        outState.putBoolean("red5",red5);outState.putBoolean("red6",red6);

        outState.putLong("endTime",mEndTime);
        outState.putString("mark",marks.getText().toString());
        // The next button's label is saved under a key equal to its post-scoring label. Restoring
        // it keeps the two-step behaviour of next.
        outState.putString("التالي",btnnext.getText().toString());
    }
    /**
     * Restores the labels, flags, colours, timer and locks. It runs after onCreate, so it
     * overrides the fresh state set there.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        yellow1 = savedInstanceState.getBoolean("yellow1");yellow2 = savedInstanceState.getBoolean("yellow2");
        yellow3 = savedInstanceState.getBoolean("yellow3");yellow4 = savedInstanceState.getBoolean("yellow4");
        yellow5 = savedInstanceState.getBoolean("yellow5");yellow6 = savedInstanceState.getBoolean("yellow6");
        green1 = savedInstanceState.getBoolean("green1");green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");green4 = savedInstanceState.getBoolean("green4");
        green5 = savedInstanceState.getBoolean("green5");green6 = savedInstanceState.getBoolean("green6");
        red1 = savedInstanceState.getBoolean("red1");red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");red4 = savedInstanceState.getBoolean("red4");
        red5 = savedInstanceState.getBoolean("red5");red6 = savedInstanceState.getBoolean("red6");

        // Colours are applied in order: yellow only, then green, then red only, and a box with
        // both red and yellow ends yellow. For example, a box scored wrong and then verified has
        // red1 and yellow1 true, so tar1 is yellow, as it was before recreation.
        if(yellow1){if (!red1)tar1.setBackgroundColor(Color.YELLOW);}
        if(yellow2){ if (!red2)tar2.setBackgroundColor(Color.YELLOW);}
        if(yellow3){if (!red3)tar3.setBackgroundColor(Color.YELLOW);}
        if(yellow4){ if (!red4)tar4.setBackgroundColor(Color.YELLOW);}
        if(yellow5){if (!red5)tar5.setBackgroundColor(Color.YELLOW);}
        if(yellow6){if (!red6)tar6.setBackgroundColor(Color.YELLOW);}

        if(green1)tar1.setBackgroundColor(Color.GREEN);
        if(green2) tar2.setBackgroundColor(Color.GREEN);
        if(green3)tar3.setBackgroundColor(Color.GREEN);
        if(green4) tar4.setBackgroundColor(Color.GREEN);
        if(green5)tar5.setBackgroundColor(Color.GREEN);
        if(green6)tar6.setBackgroundColor(Color.GREEN);

        if(red1){if (!yellow1)tar1.setBackgroundColor(Color.RED);}
        if(red2){if (!yellow2)tar2.setBackgroundColor(Color.RED);}
        if(red3){if (!yellow3)tar3.setBackgroundColor(Color.RED);}
        if(red4){if (!yellow4)tar4.setBackgroundColor(Color.RED);}
        if(red5){if (!yellow5)tar5.setBackgroundColor(Color.RED);}
        if(red6){if (!yellow6)tar6.setBackgroundColor(Color.RED);}

        if(red1&&yellow1)tar1.setBackgroundColor(Color.YELLOW);
        if(red2&&yellow2)tar2.setBackgroundColor(Color.YELLOW);
        if(red3&&yellow3)tar3.setBackgroundColor(Color.YELLOW);
        if(red4&&yellow4)tar4.setBackgroundColor(Color.YELLOW);
        if(red5&&yellow5)tar5.setBackgroundColor(Color.YELLOW);
        if(red6&&yellow6)tar6.setBackgroundColor(Color.YELLOW);

        // Shows the saved remaining time even when the timer is not restarted.
        updateCountDownText();
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Remaining time is recomputed from the saved end time, so time passed while the
            // screen was recreated still counts. For example, an end time 90 s ahead at saving,
            // restored 10 s later, gives 80000 ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        // Boxes are only ever disabled here, never re-enabled.
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        edit6 = savedInstanceState.getBoolean("edit6");
        if (!edit1) tar1.setEnabled(false);
        if (!edit2) tar2.setEnabled(false);
        if (!edit3) tar3.setEnabled(false);
        if (!edit4) tar4.setEnabled(false);
        if (!edit5) tar5.setEnabled(false);
        if (!edit6) tar6.setEnabled(false);
    }

    /**
     * Cancels the countdown so its callbacks do not run after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
