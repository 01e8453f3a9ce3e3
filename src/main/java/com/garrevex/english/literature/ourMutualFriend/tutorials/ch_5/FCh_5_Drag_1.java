/*
 * Runs a timed drag-and-drop exercise in which five labels are long-pressed and dropped onto five
 * editable targets, and the text in each target is compared with an expected answer. The prompt
 * strings and answers are read from static fields of FCh_5_Start in onCreate, and a five-minute
 * CountDownTimer starts on first creation. Grading, done by the next button or by the timer
 * running out, paints each target green or red, writes a 0 or 1 per target to shared preferences
 * and shows the sum. verify can then reveal the expected answers in yellow. Timer, colour flags
 * and lock state are saved and restored across recreation.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_5;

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

public class FCh_5_Drag_1 extends AppCompatActivity {
    private Button btnnext,btnexams, btnveriy;
    private TextView mTextViewCountDown, marks;
    TextView main1, main2, main3, main4, main5, main6,
            sec1, sec2, sec3, sec4, sec5, sec6, txtcounter;
    /**
     * False once the countdown is tapped, grading is triggered or the timer finishes; its saved
     * value decides whether onRestoreInstanceState starts a new timer.
     */
    private boolean mTimerRunning;
    private boolean edit1, edit2, edit3,
            edit4, edit5, edit6;
    /**
     * Per-target colour flags, set by verify (yellow), calculate (green or red), and read back
     * only in onRestoreInstanceState to repaint the targets after recreation.
     */
    private boolean yellow1 , yellow2, yellow3, yellow4, yellow5;
    private boolean green1, green2, green3, green4, green5;
    private boolean red1, red2, red3, red4, red5;
    private CountDownTimer mCountDownTimer;
    /**
     * mEndTime is the wall-clock deadline in milliseconds, kept so that time passing while the
     * activity is recreated still counts; mTimeLeftInMillis is what the display and a new timer
     * use.
     */
    private long mEndTime, mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * 300000 ms is 300 s, shown as 05:00 by updateCountDownText.
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    /**
     * Static, so the last computed score is held by the class rather than by one activity
     * instance.
     */
    public static int total_drag = 0;
    /**
     * Expected answers, compared with the target text by exact String.equals, so case, spacing and
     * punctuation must all match.
     */
    String p1_ans,p2_ans,p3_ans,
    p4_ans,p5_ans;
    String base_1, base_2, base_3, base_4, base_5, base_6, drag_1, drag_2, drag_3, drag_4, drag_5, drag_6;
    TextView txt1, txt2, txt3, txt4, txt5, txt6;
    EditText tar1, tar2, tar3, tar4, tar5, tar6;

    View main;
    private boolean yellow6 = false;
    private boolean red6 = false;
    private boolean green6 = false;
    String p6_ans;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drag);
        btnnext = findViewById(R.id.next);
        btnexams = findViewById(R.id.exe);
        btnveriy = findViewById(R.id.verify);
        // FLAG_SECURE stops the window content from appearing in screenshots or on non-secure
        // displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        main = findViewById(R.id.mainlayout);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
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

        //get values
        base_1 = FCh_5_Start.ThCh_S1;
        base_2 = FCh_5_Start.ThCh_S2;
        base_3 = FCh_5_Start.ThCh_S3;
        base_4 = FCh_5_Start.ThCh_S4;
        base_5 = FCh_5_Start.ThCh_S5;
        drag_1 = FCh_5_Start.ThCh_a;
        drag_2 = FCh_5_Start.ThCh_b;
        drag_3 = FCh_5_Start.ThCh_c;
        drag_4 = FCh_5_Start.ThCh_d;
        drag_5 = FCh_5_Start.ThCh_e;


        // These answers must be in the same order as the targets: p1_ans is checked against tar1,
        // p2_ans against tar2, and so on.
        p1_ans = FCh_5_Start.ThChp1_ans;
        p2_ans = FCh_5_Start.ThChp2_ans;
        p3_ans = FCh_5_Start.ThChp3_ans;
        p4_ans = FCh_5_Start.ThChp4_ans;
        p5_ans = FCh_5_Start.ThChp5_ans;


        //set Values
        main1.setText(drag_1);
        // The mainN views show the ThCh_a to ThCh_e strings and the secN views show the ThCh_S1 to
        // ThCh_S5 strings; these are display only and take no part in grading.
        main2.setText(drag_2);
        main3.setText(drag_3);
        main4.setText(drag_4);
        main5.setText(drag_5);

        sec1.setText(base_1);
        sec2.setText(base_2);
        sec3.setText(base_3);
        sec4.setText(base_4);
        sec5.setText(base_5);




//set timer
        updateCountDownText();

        // Tapping the countdown stops the timer without grading; with mTimerRunning false, a later
        // recreation will not restart it either.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only a fresh start begins the timer here; after recreation, onRestoreInstanceState
        // restarts it from the saved deadline, so starting here too would run two timers.
        if (savedInstanceState == null) {
            startTimer();
        }


        //set listeners

        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);

        // Only the five targets accept drops; the labels themselves never get a drag listener.
        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);


    }

    /**
     * Shared by all five labels: a long press starts a system drag of the pressed label.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // The clip data is empty; the pressed view itself is passed as local state, and the
            // drag listener reads the label's id and text from it.
            ClipData clipData = ClipData.newPlainText("", "");
            View.DragShadowBuilder dragShadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(clipData, dragShadowBuilder, v, 0);

            // Returning true marks the long press as consumed.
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
            // The dragged label, used below to pick which label's text to copy.
            View view = (View) event.getLocalState();

            //Handle each drag envt
            switch (event.getAction()) {
                //case drag started
                case DragEvent.ACTION_DRAG_STARTED:
                    //do nothing
                    break;
                // The colour change is applied to the whole layout, not to the target under the
                // finger; exiting a target sets it back to white.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.BLUE);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                   main.setBackgroundColor(Color.WHITE);
                    break;

                // A drop resets the layout colour and copies the dragged label's text into the
                // target it landed on, overwriting any text already there.
                case DragEvent.ACTION_DROP:
                    //my dropped value

                    main.setBackgroundColor(Color.WHITE);
                    // For example, dropping txt3 on tar5 skips this block, enters the txt3 block,
                    // matches only the tar5 check and sets tar5 to txt3's text; a label can be
                    // dropped on several targets, and each copy is independent.
                    if(view.getId()==R.id.txt1){
                        if(v.getId()==R.id.tar1){
                            tar1.setText(txt1.getText());
                        }
                        if(v.getId()==R.id.tar2){
                            tar2.setText(txt1.getText());
                        }
                        if(v.getId()==R.id.tar3){
                            tar3.setText(txt1.getText());
                        }
                        if(v.getId()==R.id.tar4){
                            tar4.setText(txt1.getText());
                        }
                        if(v.getId()==R.id.tar5){
                            tar5.setText(txt1.getText());
                        }

                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if(view.getId()==R.id.txt2){
                        if(v.getId()==R.id.tar1){
                            tar1.setText(txt2.getText());
                        }
                        if(v.getId()==R.id.tar2){
                            tar2.setText(txt2.getText());
                        }
                        if(v.getId()==R.id.tar3){
                            tar3.setText(txt2.getText());
                        }
                        if(v.getId()==R.id.tar4){
                            tar4.setText(txt2.getText());
                        }
                        if(v.getId()==R.id.tar5){
                            tar5.setText(txt2.getText());
                        }

                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if(view.getId()==R.id.txt3){
                        if(v.getId()==R.id.tar1){
                            tar1.setText(txt3.getText());
                        }
                        if(v.getId()==R.id.tar2){
                            tar2.setText(txt3.getText());
                        }
                        if(v.getId()==R.id.tar3){
                            tar3.setText(txt3.getText());
                        }
                        if(v.getId()==R.id.tar4){
                            tar4.setText(txt3.getText());
                        }
                        if(v.getId()==R.id.tar5){
                            tar5.setText(txt3.getText());
                        }

                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if(view.getId()==R.id.txt4){
                        if(v.getId()==R.id.tar1){
                            tar1.setText(txt4.getText());
                        }
                        if(v.getId()==R.id.tar2){
                            tar2.setText(txt4.getText());
                        }
                        if(v.getId()==R.id.tar3){
                            tar3.setText(txt4.getText());
                        }
                        if(v.getId()==R.id.tar4){
                            tar4.setText(txt4.getText());
                        }
                        if(v.getId()==R.id.tar5){
                            tar5.setText(txt4.getText());
                        }

                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if(view.getId()==R.id.txt5){
                        if(v.getId()==R.id.tar1){
                            tar1.setText(txt5.getText());
                        }
                        if(v.getId()==R.id.tar2){
                            tar2.setText(txt5.getText());

                        }
                        if(v.getId()==R.id.tar3){
                            tar3.setText(txt5.getText());
                        }
                        if(v.getId()==R.id.tar4){
                            tar4.setText(txt5.getText());
                        }
                        if(v.getId()==R.id.tar5){
                            tar5.setText(txt5.getText());
                        }

                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }


                    break;
            }
            // Returning true for every event of a label drag, ACTION_DRAG_STARTED included, is what
            // keeps each target receiving the later events of the drag.
            return true;
        }
    };

    /**
     * Two-step button: the first press grades and relabels it, the second press sees the new label
     * and opens FCh_5_Report.
     */
    public void next(View view) {
        if(btnnext.getText().toString().equals("التالي")) {
            Intent intent = new Intent(this, FCh_5_Report.class);
            startActivity(intent);
        }else{
            calculate();
            btnnext.setText("التالي");
            // Cancelling stops onFinish from grading a second time later.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    /**
     * Opens OMF_exe without grading or stopping the timer; the timer keeps running in this
     * activity.
     */
    public void toexams (View view){
        Intent intent = new Intent(this, OMF_exe.class);
        startActivity(intent);
    }
    public void verify (View view){
        // Answers are revealed only after grading, detected through the button label, or after the
        // timeout label; the targets are then locked.
        if(btnnext.getText().toString().equals( "التالي") ||
                mTextViewCountDown.getText().toString().equals("Time Over")){
            // For example, if tar1 holds a wrong word, it is replaced by p1_ans and turned yellow;
            // a correct target is left with its green colour.
            if(!tar1.getText().toString().equals(p1_ans)){
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(p1_ans);
                yellow1 = true;
            }
            if(!tar2.getText().toString().equals(p2_ans)){
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(p2_ans);
                yellow2 = true;
            }
            if(!tar3.getText().toString().equals(p3_ans)){
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(p3_ans);
                yellow3 = true;
            }
            if(!tar4.getText().toString().equals(p4_ans)){
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(p4_ans);
                yellow4 = true;
            }
            if(!tar5.getText().toString().equals(p5_ans)){
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(p5_ans);
                yellow5 = true;
            }
            // Targets are disabled here as well, so a revealed answer cannot be edited or
            // overwritten by another drop.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }


    /**
     * Grades all five targets. For each one, exactly one of the two complementary checks runs: it
     * paints the target, stores 1 or 0 under Ch5_D1 to Ch5_D5 in the OMF_exe preferences, and sets
     * the matching green or red flag.
     */
    public void calculate() {
        SharedPreferences sharedPreferences = getSharedPreferences("OMF_exe", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // For example, with p1_ans "said" a target holding "said " or "Said" fails and is painted
        // red.
        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch5_D1", 1);
            // apply updates the in-memory preferences at once, so the getInt reads below already
            // see the values written here.
            editor.apply();
            green1 = true;
        } if(!tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("Ch5_D1", 0);
            editor.apply();
            red1 = true;
        } if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch5_D2", 1);
            editor.apply();
            green2 = true;
        } if(!tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("Ch5_D2", 0);
            editor.apply();
            red2 = true;
        } if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch5_D3", 1);
            editor.apply();
            green3 = true;
        } if(!tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("Ch5_D3", 0);
            editor.apply();
            red3 = true;
        } if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch5_D4", 1);
            editor.apply();
            green4 = true;
        } if(!tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("Ch5_D4", 0);
            editor.apply();
            red4 = true;
        } if (tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch5_D5", 1);
            editor.apply();
            green5 = true;
        } if(!tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("Ch5_D5", 0);
            editor.apply();
            red5 = true;
        }
        // Sums the five stored 0/1 values; for example, targets 1, 2 and 4 correct gives 1+1+0+1+0
        // = 3.
        total_drag = sharedPreferences.getInt("Ch5_D1", 0) + sharedPreferences.getInt("Ch5_D2", 0) + sharedPreferences.getInt("Ch5_D3",0) + sharedPreferences.getInt("Ch5_D4", 0) + sharedPreferences.getInt("Ch5_D5", 0);
        // With the example above the label reads "3/5" followed by the Arabic word for marks.
        marks.setText(Integer.toString(total_drag) +"/5 درجة");
        // Locking the targets after grading keeps the shown colours in line with the text that was
        // graded.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }

    /**
     * Starts counting down from mTimeLeftInMillis, which is 300000 on a fresh start or the rest of
     * the saved deadline after recreation.
     */
    private void startTimer() {

        // Recording the deadline lets onRestoreInstanceState work out the remaining time from the
        // clock rather than from the last tick.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // A tick every 1000 ms refreshes the mm:ss display.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // On timeout the label becomes "Time Over", which verify checks before revealing
                // answers; the activity is then graded and the next button relabelled, exactly as
                // if it had been pressed.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");       }

        }.start();

    }

    /**
     * Converts the remaining milliseconds to whole minutes and seconds; for example, 125000 ms is
     * 125 s, shown as 02:05, and any part of a second is dropped.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Saves everything recreation would otherwise lose: remaining time, deadline, running state,
     * which targets are enabled, the colour flags, the marks text and the next button's label.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Enabled state is read from the views at save time, so targets locked by calculate or
        // verify are recorded as locked.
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
        // The deadline is saved so the restored timer can subtract the time the activity spent
        // being recreated.
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());
    }

    /**
     * Restoring the button label also restores the two-step state of next and the graded check in
     * verify.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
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

        // Colours are applied in this order so the final colour is yellow for a revealed answer,
        // green for a correct one and red for a wrong one that was not revealed. For example, red1
        // and yellow1 both true skips the first three blocks and the last block paints tar1
        // yellow.
        if (yellow1 == true) {
            if(red1 == false){
                tar1.setBackgroundColor(Color.YELLOW);
            }
        } if (yellow2 == true) {
            if(red2 == false){
                tar2.setBackgroundColor(Color.YELLOW);
            }
        } if (yellow3 == true) {
            if(red3 == false){
                tar3.setBackgroundColor(Color.YELLOW);
            }
        } if (yellow4 == true) {
            if(red4 == false){
                tar4.setBackgroundColor(Color.YELLOW);
            }
        } if (yellow5 == true) {
            if(red5 == false){
                tar5.setBackgroundColor(Color.YELLOW);
            }
        }

        if (green1 == true) {
            tar1.setBackgroundColor(Color.GREEN);
        } if (green2 == true) {
            tar2.setBackgroundColor(Color.GREEN);
        } if (green3 == true) {
            tar3.setBackgroundColor(Color.GREEN);
        } if (green4 == true) {
            tar4.setBackgroundColor(Color.GREEN);
        } if (green5 == true) {
            tar5.setBackgroundColor(Color.GREEN);
        }

        if (red1 == true) {
            if(yellow1 == false){
                tar1.setBackgroundColor(Color.RED);
            }
        } if (red2 == true) {
            if(yellow2 == false){
                tar2.setBackgroundColor(Color.RED);
            }
        } if (red3 == true) {
            if(yellow3 == false){
                tar3.setBackgroundColor(Color.RED);
            }
        } if (red4 == true) {
            if(yellow4 == false){
                tar4.setBackgroundColor(Color.RED);
            }
        } if (red5 == true) {
            if(yellow5 == false){
                tar5.setBackgroundColor(Color.RED);
            }
        }

        if (red1 == true && yellow1 == true) {
            tar1.setBackgroundColor(Color.YELLOW);
        } if (red2 == true && yellow2 == true) {
            tar2.setBackgroundColor(Color.YELLOW);
        } if (red3 == true && yellow3 == true) {
            tar3.setBackgroundColor(Color.YELLOW);
        } if (red4 == true && yellow4 == true) {
            tar4.setBackgroundColor(Color.YELLOW);
        } if (red5 == true && yellow5 == true) {
            tar5.setBackgroundColor(Color.YELLOW);
        }

        // Shows the saved remaining time straight away; if the timer is restarted, the next tick
        // brings it up to date.
        updateCountDownText();
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // For example, a deadline saved 120000 ms ahead, restored 5000 ms later, leaves 115000
            // ms, shown as 01:55.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");

        // Only locked targets need work here, since views are enabled by default when the activity
        // is recreated.
        if (edit1 == false) {
            tar1.setEnabled(false);
        } if (edit2 == false) {
            tar2.setEnabled(false);
        } if (edit3 == false) {
            tar3.setEnabled(false);
        } if (edit4 == false) {
            tar4.setEnabled(false);
        } if (edit5 == false) {
            tar5.setEnabled(false);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the timer from ticking and grading against this activity's views after
        // it is destroyed, and avoids a second timer after a recreation starts its own.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
