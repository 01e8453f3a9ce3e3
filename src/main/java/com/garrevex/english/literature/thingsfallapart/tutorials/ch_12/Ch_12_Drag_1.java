/*
 * Runs a timed five-question matching exercise: five option labels can be long-pressed and dragged
 * onto five editable answer boxes, whose text is then compared with answer strings read from
 * static fields of Ch_12_Start. A five-minute CountDownTimer shows mm:ss and, on expiry, grades
 * the boxes just as the next button does. Grading colors each box, stores a 1 or 0 per box in the
 * "ThingsCh" preferences and shows the sum. After grading or expiry, verify overwrites wrong boxes
 * with the correct answer. Color flags, enabled states, remaining time, marks and the button label
 * are saved and restored, so a configuration change keeps the screen and the running timer.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_12;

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

public class Ch_12_Drag_1 extends AppCompatActivity {
    /**
     * The base_ and drag_ texts are copied once in onCreate and only displayed. The p*_ans strings
     * are what calculate and verify compare each target's whole text against with equals, so case
     * and spacing must match exactly.
     */
    String base_1, base_2, base_3, base_4 ,base_5  ;
    String drag_1, drag_2,drag_3,drag_4, drag_5;
    String p1_ans,p2_ans,p3_ans,p4_ans,p5_ans;
    EditText tar1, tar2,tar3,tar4,tar5;
    TextView marks,txt1,txt2,txt3,txt4,txt5;
    View main;
    TextView main1, main2,main3,main4,main5;
    TextView sec1, sec2,sec3,sec4,sec5;
    /**
     * mTextViewCountDown also serves as a state marker: verify checks whether its text is "Time
     * Over", which only onFinish sets.
     */
    private TextView mTextViewCountDown,txtcounter;
    private Button btnnext,btnexams,btnveriy;
    /**
     * Saved across recreation; it decides whether onRestoreInstanceState restarts the countdown.
     */
    private boolean mTimerRunning;
    private CountDownTimer mCountDownTimer;
    /**
     * Remaining time, updated on every tick; it starts at the full five minutes and is the
     * duration given to each new CountDownTimer.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock end of the countdown, set in startTimer. After recreation the remaining time is
     * recomputed from it rather than from the last tick, so time spent while the activity was
     * being rebuilt still counts.
     */
    private long mEndTime;
    /**
     * 300000 ms is five minutes, shown as "05:00" before the first tick.
     */
    private static final long START_TIME_IN_MILLIS =  300000;
    /**
     * Snapshot of each target's enabled state, taken only when saving instance state, so a graded
     * or revealed quiz stays locked after recreation.
     */
    private boolean edit1, edit2,edit3,edit4,edit5 ;
    /**
     * Per-target color flags: yellow is set by verify, green and red by calculate. They exist so
     * onRestoreInstanceState can repaint the backgrounds after recreation.
     */
    private boolean yellow1, yellow2,yellow3,yellow4,yellow5,yellow6 = false;
    private boolean red1, red2,red3,red4,red5,red6 = false;
    private boolean green1, green2,green3,green4,green5,green6 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drag);
        btnnext = findViewById(R.id.next);
        btnexams = findViewById(R.id.exe);
        btnveriy = findViewById(R.id.verify);
        // FLAG_SECURE keeps the window content out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        main = findViewById(R.id.mainlayout); //This is the parent layout id
        mTextViewCountDown = findViewById(R.id.txtcounter); //Counter
        marks = findViewById(R.id.marks); //Marks
        txt1 = findViewById(R.id.txt1); //The draggable options
        txt2 = findViewById(R.id.txt2);
        txt3 = findViewById(R.id.txt3);
        txt4 = findViewById(R.id.txt4);
        txt5 = findViewById(R.id.txt5);
        tar1 = findViewById(R.id.tar1); //The drop targets for the answers
        tar2 = findViewById(R.id.tar2);
        tar3 = findViewById(R.id.tar3);
        tar4 = findViewById(R.id.tar4);
        tar5 = findViewById(R.id.tar5);

        main1 = findViewById(R.id.main1); //Fields showing the drag_ texts
        main2 = findViewById(R.id.main2);
        main3 = findViewById(R.id.main3);
        main4 = findViewById(R.id.main4);
        main5 = findViewById(R.id.main5);
        sec1 = findViewById(R.id.sec1); //Fields showing the base_ texts
        sec2 = findViewById(R.id.sec2);
        sec3 = findViewById(R.id.sec3);
        sec4 = findViewById(R.id.sec4);
        sec5 = findViewById(R.id.sec5);


        // Read once here, so later changes to Ch_12_Start's fields are not picked up by this
        // screen.
        base_1 = Ch_12_Start.ThCh_S1; //Texts provided by Ch_12_Start
        base_2 = Ch_12_Start.ThCh_S2;
        base_3 = Ch_12_Start.ThCh_S3;
        base_4 = Ch_12_Start.ThCh_S4;
        base_5 = Ch_12_Start.ThCh_S5;
        drag_1 = Ch_12_Start.ThCh_a;
        drag_2 = Ch_12_Start.ThCh_b;
        drag_3 = Ch_12_Start.ThCh_c;
        drag_4 = Ch_12_Start.ThCh_d;
        drag_5 = Ch_12_Start.ThCh_e;
        p1_ans = Ch_12_Start.ThChp1_ans; // The correct answers
        p2_ans = Ch_12_Start.ThChp2_ans;
        p3_ans = Ch_12_Start.ThChp3_ans;
        p4_ans = Ch_12_Start.ThChp4_ans;
        p5_ans = Ch_12_Start.ThChp5_ans;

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

        // Shows "05:00" before the timer starts ticking, so the counter is never blank.
        updateCountDownText();

        // Tapping the countdown stops the timer without grading. The display keeps its last value,
        // and because onFinish never runs, grading then happens only through the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only a fresh start begins the countdown. After recreation, onRestoreInstanceState
        // restarts it from the saved end time if it was running; a second start here would run two
        // timers.
        if (savedInstanceState == null)
            startTimer();

        // Only the option labels start drags and only the targets listen, so an option dropped
        // anywhere else changes nothing.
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
     * Starts a system drag with the pressed view itself as local state. The clip data is empty
     * because the drop handler reads the text from the option view, not from the clip.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            // The third argument is what getLocalState returns in every DragEvent of this drag.
            v.startDrag(data, shadowBuilder, v, 0);
            return true;
        }
    };

    /**
     * Shared by all five targets: v is the target receiving the event, the local state is the
     * dragged option, and the parent layout's background signals hovering.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            final int action = event.getAction();
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            View view = (View) event.getLocalState();
            // Actions other than these three, including ACTION_DRAG_STARTED, fall through to
            // return true. Answering true to the start event is what makes Android keep sending
            // this target the later events of the drag.
            switch (action) {
                case DragEvent.ACTION_DRAG_ENTERED:
                    // The whole parent turns blue, not just the target, while the drag is over any
                    // target.
                    main.setBackgroundColor(Color.BLUE);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);

                    break;
                // On drop, the option's text replaces the target's text rather than being appended
                // to it. A second option dropped on the same target overwrites the first, and the
                // same option may fill several targets.
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    // Each option's block checks every target id and only the one matching v
                    // fires; for example, txt3 dropped on tar2 sets tar2 to txt3's text.
                    if (view.getId() == R.id.txt1) {
                        if (v.getId() == R.id.tar1) {
                            tar1.setText(txt1.getText());
                        }
                        if (v.getId() == R.id.tar2) {
                            tar2.setText(txt1.getText());
                        }
                        if (v.getId() == R.id.tar3) {
                            tar3.setText(txt1.getText());
                        }
                        if (v.getId() == R.id.tar4) {
                            tar4.setText(txt1.getText());
                        }
                        if (v.getId() == R.id.tar5) {
                            tar5.setText(txt1.getText());
                        }
                        // Animates the option to its own current coordinates, so it stays where it
                        // was.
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
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    break;

            }
            // Returning true for every action of a local drag also reports the drop as accepted.
            return true;

        }

    };





    /**
     * One button serves two stages. The first press grades and relabels the button; once the label
     * matches, the next press opens Ch_12_TF_1. The label text is the stage marker, and it is also
     * set by the timer's onFinish and restored after recreation.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")) {
            startActivity(new Intent(this, Ch_12_TF_1.class));
        } else {
            // Grading runs before the relabel and the timer cancel, so the marks are in place when
            // the button changes. Cancelling also keeps onFinish from grading a second time.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Opens ThingExe without grading or stopping this screen's timer.
     */
    public void toexams(View view) {
            startActivity(new Intent(this, ThingExe.class));
    }

    // once the quiz is over, shows the correct answers in place of the wrong ones
    public void verify(View view) {
        // Answers are revealed only after grading or after the time runs out. Otherwise the
        // targets are left open, with nothing marked or replaced.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            // A correct target keeps its green background from grading; only mismatches are
            // repainted and overwritten. For example, a red tar1 holding wrong text turns yellow
            // and shows p1_ans.
            if (!tar1.getText().toString().equals(p1_ans)) {
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(p1_ans);
                // The flag lets onRestoreInstanceState show yellow over red for a revealed target.
                yellow1 = true;
            }
            if (!tar2.getText().toString().equals(p2_ans)) {
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(p2_ans);
                yellow2 = true;
            }
            if (!tar3.getText().toString().equals(p3_ans)) {
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(p3_ans);
                yellow3 = true;
            }
            if (!tar4.getText().toString().equals(p4_ans)) {
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(p4_ans);
                yellow4 = true;
            }
            if (!tar5.getText().toString().equals(p5_ans)) {
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(p5_ans);
                yellow5 = true;
            }



            //disable editing of the answers
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }
    /**
     * Public static, so the latest score stays readable as Ch_12_Drag_1.total_drag after this
     * screen; it is rewritten on each grading.
     */
    public    static int total_drag;
    public void calculate() {
        // Each box's result is stored under its own key, Ch12_D1 to Ch12_D5, as 1 for correct and
        // 0 for wrong. Repeated grading therefore overwrites rather than accumulates.
        SharedPreferences sharedPreferences = getSharedPreferences("ThingsCh", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // The two tests per target are exact complements, so each target ends either green with 1
        // or red with 0.
        if (tar1.getText().toString().equals(p1_ans)){
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch12_D1", 1);
            // apply writes to the in-memory preferences at once and to disk in the background, so
            // the getInt calls below already see these values.
            editor.apply();
            green1 = true;
        }
        if (!tar1.getText().toString().equals(p1_ans)){
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("Ch12_D1", 0);
            editor.apply();
            red1 = true;
        }

        if (tar2.getText().toString().equals(p2_ans)){
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch12_D2", 1);
            editor.apply();
            green2 = true;
        }
        if (!tar2.getText().toString().equals(p2_ans)){
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("Ch12_D2", 0);
            editor.apply();
            red2 = true;
        }

        if (tar3.getText().toString().equals(p3_ans)){
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch12_D3", 1);
            editor.apply();
            green3 = true;
        }
        if (!tar3.getText().toString().equals(p3_ans)){
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("Ch12_D3", 0);
            editor.apply();
            red3 = true;
        }

        if (tar4.getText().toString().equals(p4_ans)){
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch12_D4", 1);
            editor.apply();
            green4= true;
        }
        if (!tar4.getText().toString().equals(p4_ans)){
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("Ch12_D4", 0);
            editor.apply();
            red4 = true;
        }

        if (tar5.getText().toString().equals(p5_ans)){
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch12_D5", 1);
            editor.apply();
            green5 = true;
        }
        if (!tar5.getText().toString().equals(p5_ans)){
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("Ch12_D5", 0);
            editor.apply();
            red5 = true;
        }

        // The score is read back from preferences rather than counted locally. For example, tar1,
        // tar3 and tar4 correct gives 1+0+1+1+0 = 3, shown as "3/5 " followed by the label text.
        total_drag = sharedPreferences.getInt("Ch12_D1",0)+sharedPreferences.getInt("Ch12_D2",0)
                +sharedPreferences.getInt("Ch12_D3",0)+sharedPreferences.getInt("Ch12_D4",0)
                +sharedPreferences.getInt("Ch12_D5",0);

        marks.setText(Integer.toString(total_drag)+"/5 "+"درجة");
        // Disabling the targets after grading stops further typing into them; onSaveInstanceState
        // records this so it survives recreation.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }

    /**
     * mTimeLeftInMillis must hold the wanted duration before the call. The end time is computed
     * from it, and the new timer runs exactly that long, ticking once a second.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeping the remaining time current is what lets onSaveInstanceState store an
                // accurate millisLeft.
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
        // Whole seconds are truncated: 125900 ms gives 125 s, that is 2 minutes and 5 seconds,
        // shown as "02:05".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        // Formatting uses the default locale, so the digits shown follow that locale's number
        // symbols.
        String timeFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Enabled states are read at save time, so they reflect grading, reveal or neither at that
        // moment.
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

        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The button label is saved under a key equal to the label set after grading, and restored
        // so next keeps its stage.
        outState.putString("التالي", btnnext.getText().toString());

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Runs after onCreate, which has already filled the texts and skipped startTimer because
        // the saved state was not null.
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

        // The repainting order matters: yellow-only first, then green, then red-only, then red
        // with yellow last. A target graded wrong and then revealed ends yellow, and a correct one
        // ends green.
        if(yellow1&&!(red1)){
            tar1.setBackgroundColor(Color.YELLOW);

        }
        if(yellow2&&!(red2)){
            tar2.setBackgroundColor(Color.YELLOW);

        }

        if(yellow3&&!(red3)){
            tar3.setBackgroundColor(Color.YELLOW);

        }
        if(yellow4&&!(red4)){
            tar4.setBackgroundColor(Color.YELLOW);

        }
        if(yellow5&&!(red5)){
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
        if(red1&&!(yellow1)) {
            tar1.setBackgroundColor(Color.RED);

        }
        if(red2&&!(yellow2)) {
            tar2.setBackgroundColor(Color.RED);

        }
        if(red3&&!(yellow3)) {
            tar3.setBackgroundColor(Color.RED);

        }
        if(red4&&!(yellow4)) {
            tar4.setBackgroundColor(Color.RED);

        }
        if(red5&&!(yellow5)) {
            tar5.setBackgroundColor(Color.RED);

        }

        if (red1&&yellow1)
            tar1.setBackgroundColor(Color.YELLOW);
        if (red2&&yellow2)
            tar2.setBackgroundColor(Color.YELLOW);
        if (red3&&yellow3)
            tar3.setBackgroundColor(Color.YELLOW);
        if (red4&&yellow4)
            tar4.setBackgroundColor(Color.YELLOW);
        if (red5&&yellow5)
            tar5.setBackgroundColor(Color.YELLOW);

        // Shows the saved remaining time at once; if the timer was running, the value is
        // recomputed just below.
        updateCountDownText();

        // Uses the wall-clock end time. For example, an end time 80000 ms ahead when saved, with a
        // rebuild taking 5000 ms, leaves 75000 ms, shown as 01:15 at the next tick.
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

        // Only disabling is applied; targets saved as enabled keep whatever state the new views
        // have.
        if (!edit1)
            tar1.setEnabled(false);
        if (!edit2)
            tar2.setEnabled(false);
        if (!edit3)
            tar3.setEnabled(false);
        if (!edit4)
            tar4.setEnabled(false);
        if (!edit5)
            tar5.setEnabled(false);

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks and onFinish, so a destroyed screen is not graded or
        // updated. After recreation, the restore code starts a new timer if one was running.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
