/*
 * Runs a timed five-slot drag-and-drop exercise in which long-pressing one of five labels and
 * dropping it on one of five EditText targets copies the label's text there. Prompt texts and
 * expected answers are copied in onCreate from static fields of FCh_9_Start. Grading happens
 * either on the first press of the next button or when the five-minute CountDownTimer finishes. It
 * colors each target green or red, stores a 0/1 score per slot in the OMF_exe preferences, sums
 * them into total_drag and locks the targets. verify can then reveal expected answers in yellow,
 * and the save/restore pair carries colors, lock state, button label, mark and remaining time
 * across recreation.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_9;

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

public class FCh_9_Drag_1 extends AppCompatActivity {

    private Button btnnext,btnexams,btnveriy;

    private   TextView mTextViewCountDown;
    private TextView marks;
    /**
     * Current timer; it is cancelled by the countdown tap, by the first grading press of next and
     * by onDestroy.
     */
    private CountDownTimer mCountDownTimer;

    /**
     * True from startTimer until expiry or a manual stop; it is saved so recreation knows whether
     * to restart the countdown.
     */
    private boolean mTimerRunning;
    /**
     * Five minutes: 300000 ms / 1000 = 300 s, and 300 / 60 = 5, shown as 05:00 before the first
     * tick.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    /**
     * Remaining time, refreshed on each tick and saved across recreation; startTimer counts down
     * from this value rather than from the constant, so a restarted timer resumes instead of
     * starting over.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline set by startTimer; after recreation the remaining time is recomputed
     * from it, so time spent while the activity was being rebuilt still counts.
     */
    private long mEndTime;
    TextView txt1,txt2,txt3,txt4,txt5;
    EditText tar1,tar2,tar3,tar4,tar5;
    TextView txtcounter,main1,main2,main3,main4,main5,sec1,sec2,sec3,sec4,sec5;

    /**
     * Prompt texts shown in sec1..sec5, read from static fields of FCh_9_Start, which must already
     * hold values when this activity starts.
     */
    String base_1,base_2,base_3,base_4,base_5;
    String drag_1,drag_2,drag_3,drag_4,drag_5;
    /**
     * Expected text for tar1..tar5; grading uses exact String.equals, so case, spacing and
     * punctuation must match, and a null answer never matches.
     */
    String p1_ans,p2_ans,p3_ans,p4_ans,p5_ans;
    /**
     * Snapshot of each target's enabled state, taken only when saving state and used on restore to
     * relock graded targets.
     */
    private boolean edit1,edit2,edit3,edit4,edit5;
    /**
     * Per-target flags: yellow marks an answer revealed by verify, red a wrong grade and green a
     * right one; onRestoreInstanceState repaints the backgrounds from them.
     */
    private boolean yellow1,yellow2,yellow3,yellow4,yellow5 = false;
    private boolean red1,red2,red3,red4,red5 = false;
    private boolean green1,green2,green3,green4,green5 = false;
    private boolean yellow6,red6,green6 = false;

    View main;
    /**
     * Sum of the five stored 0/1 slot scores, so always 0 to 5 once calculate has run; being
     * static, it belongs to the class rather than to this instance.
     */
    public static int  total_drag;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drag);

        //read XML details
        btnnext = (Button) findViewById(R.id.next);
        btnexams = (Button) findViewById(R.id.exe);
        btnveriy = (Button) findViewById(R.id.verify);

        // FLAG_SECURE keeps the window content out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        main = findViewById(R.id.mainlayout);

        mTextViewCountDown = (TextView) findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);
        txt1 = (TextView) findViewById(R.id.txt1);
        txt2 = (TextView) findViewById(R.id.txt2);
        txt3 = (TextView) findViewById(R.id.txt3);
        txt4 = (TextView) findViewById(R.id.txt4);
        txt5 = (TextView) findViewById(R.id.txt5);

        tar1 = (EditText) findViewById(R.id.tar1);
        tar2 = (EditText) findViewById(R.id.tar2);
        tar3 = (EditText) findViewById(R.id.tar3);
        tar4 = (EditText) findViewById(R.id.tar4);
        tar5 = (EditText) findViewById(R.id.tar5);

        main1 = (TextView) findViewById(R.id.main1);
        main2 = (TextView) findViewById(R.id.main2);
        main3 = (TextView) findViewById(R.id.main3);
        main4 = (TextView) findViewById(R.id.main4);
        main5 = (TextView) findViewById(R.id.main5);
        sec1 = (TextView) findViewById(R.id.sec1);
        sec2 = (TextView) findViewById(R.id.sec2);
        sec3 = (TextView) findViewById(R.id.sec3);
        sec4 = (TextView) findViewById(R.id.sec4);
        sec5 = (TextView) findViewById(R.id.sec5);

        base_1 = FCh_9_Start.ThCh_S1;
        base_2 = FCh_9_Start.ThCh_S2;
        base_3 = FCh_9_Start.ThCh_S3;
        base_4 = FCh_9_Start.ThCh_S4;
        base_5 = FCh_9_Start.ThCh_S5;

        drag_1 =FCh_9_Start.ThCh_a;
        drag_2 = FCh_9_Start.ThCh_b;
        drag_3 = FCh_9_Start.ThCh_c;
        drag_4 =FCh_9_Start.ThCh_d;
        drag_5 = FCh_9_Start.ThCh_e;

        p1_ans =FCh_9_Start.ThChp1_ans;
        p2_ans =FCh_9_Start.ThChp2_ans;
        p3_ans =FCh_9_Start.ThChp3_ans;
        p4_ans =FCh_9_Start.ThChp4_ans;
        p5_ans =FCh_9_Start.ThChp5_ans;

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

        // Shows the starting 05:00 before the first tick arrives.
        updateCountDownText();

        // Tapping the countdown stops it without grading; with mTimerRunning false a later
        // recreation does not restart it and onFinish never fires, so grading then waits for the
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

        // Only a fresh start launches the timer; on recreation onRestoreInstanceState, which runs
        // after onCreate, restarts it from the saved deadline if it was running, so it is not
        // started twice.
        if (savedInstanceState == null) {
            startTimer();
        }

        // Labels are drag sources and targets are drop sites; the shared listeners tell them apart
        // by view id.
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
     * Two-step button keyed on its own label: the first press grades, relabels and stops the
     * timer; once relabeled (onFinish relabels it too), a press opens FCh_9_TF_1. The label is
     * saved and restored, so the step survives recreation.
     */
    public void next (View v)
    {

        if(btnnext.getText().toString().equals("التالي")) {
            Intent i = new Intent(this, FCh_9_TF_1.class);
            startActivity(i);
        }
        else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }


    }

    public void toexams (View v) {
        Intent i = new Intent(this, OMF_exe.class);
        startActivity(i);
    }

    public void verify (View v) {

        // Answers are revealed only after grading or timeout. The fields below are disabled in
        // that case.
        if(btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {

            // Each mismatching target is overwritten with its expected answer and flagged yellow;
            // matching targets keep their grade color. Example: tar2 holds a wrong text, so it
            // turns yellow, shows p2_ans and sets yellow2, which restore then paints over red2.
            if (!tar1.getText().toString().equals(p1_ans)) {
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(p1_ans);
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


            // Locking after the reveal keeps the shown answers from being edited or re-dropped
            // into.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }

    }


    /**
     * Grades each target independently: an exact match paints green, stores 1 under its Ch9_D key
     * and sets the green flag; anything else, including an empty target, paints red, stores 0 and
     * sets the red flag. The two checks per slot are complementary and the text does not change
     * between them, so each slot gets exactly one outcome.
     */
    public void calculate() {
        // Scores go to the private OMF_exe preferences file, so they persist after the activity
        // closes and are overwritten by each grading.
        SharedPreferences prefs = getSharedPreferences("OMF_exe", MODE_PRIVATE);
        SharedPreferences.Editor prfsEditor = prefs.edit();

        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);

            int number_one = 1;
            prfsEditor.putInt("Ch9_D1", number_one);
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so the getInt reads below already see these values.
            prfsEditor.apply();
            
            green1 = true;
        }

        if (!tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.RED);

            int number_zero =  0;
            prfsEditor.putInt("Ch9_D1", number_zero);
            prfsEditor.apply();
            
            red1 = true;
        }

        //////////////////////////////

        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            int number_one = 1;
            prfsEditor.putInt("Ch9_D2", number_one);
            prfsEditor.apply();
            
            green2 = true;
        }

        if (!tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            int number_zero =  0;
            prfsEditor.putInt("Ch9_D2", number_zero);
            prfsEditor.apply();
            red2 = true;
        }

        ///////////////////////////////////
        if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            int number_one = 1;
            prfsEditor.putInt("Ch9_D3", number_one);
            prfsEditor.apply();
            
            green3 = true;
        }

        if (!tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            int number_zero =  0;
            prfsEditor.putInt("Ch9_D3", number_zero);
            prfsEditor.apply();
            
            red3 = true;
        }

        /////////////////////////////
        if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            int number_one = 1;
            prfsEditor.putInt("Ch9_D4", number_one);
            prfsEditor.apply();
            
            green4 = true;
        }

        if (!tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            int number_zero =  0;
            prfsEditor.putInt("Ch9_D4", number_zero);
            prfsEditor.apply();
            
            red4 = true;
        }

        ////////////////////////////////
        if (tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            int number_one = 1;
            prfsEditor.putInt("Ch9_D5", number_one);
            prfsEditor.apply();
            
            green5 = true;
        }

        if (!tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            int number_zero =  0;
            prfsEditor.putInt("Ch9_D5", number_zero);
            prfsEditor.apply();
            
            red5 = true;
        }


        // Sum of the five stored slots, 0 to 5. Example: tar1, tar3 and tar4 match while tar2 and
        // tar5 do not, giving 1+0+1+1+0 = 3 and a mark text starting with 3/5.
        total_drag =  prefs.getInt("Ch9_D1", 0) + prefs.getInt("Ch9_D2", 0)+prefs.getInt("Ch9_D3", 0)+prefs.getInt("Ch9_D4", 0)
                +prefs.getInt("Ch9_D5", 0);

        marks.setText(Integer.toString((total_drag))+"/5 درجة");

        // Locking ends editing; onSaveInstanceState records the disabled state so restore relocks
        // the targets.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);

    }


    /**
     * Counts down from mTimeLeftInMillis rather than the full five minutes, so the same method
     * serves resumption after restore; the deadline is set first so it can be saved.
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
                // On expiry the display reads Time Over, which verify checks; the answers are
                // graded and the button relabeled, so the next press moves on.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate(); // to calculate the marks for the task.
                btnnext.setText("التالي");
            }
        }.start();


    }

    /**
     * Integer division truncates to whole seconds. Example: 61500 ms gives 61 s, which is 1 minute
     * and 1 second, shown as 01:01.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),"%02d:%02d",minutes,seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }


    // Drag and drop listeners
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // The drag shadow is the label itself and the clip data is empty; the label view
            // travels as local state, which the drag listener uses to learn which label was
            // dropped.
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);

            v.startDrag(ClipData.newPlainText("", ""), shadowBuilder, v, 0);

            return true;
        }
    };

    /**
     * Shared by all five targets: v is the target receiving the event and the local state is the
     * dragged label.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            View view = (View) event.getLocalState();
            int action = event.getAction();
            switch (action) {
                case DragEvent.ACTION_DRAG_ENTERED:

                    // The highlight covers the whole layout, not just the single target; exit and
                    // drop reset it to white.
                    main.setBackgroundColor(Color.BLUE);

                    break;
                case DragEvent.ACTION_DRAG_EXITED:

                    main.setBackgroundColor(Color.WHITE);

                    break;
                case DragEvent.ACTION_DROP:

                    main.setBackgroundColor(Color.WHITE);



                    // Copies the dragged label's text into the target it was dropped on, replacing
                    // any earlier drop there. Example: txt3 dropped on tar2 sets tar2 to txt3's
                    // text. The label stays in place and can be dropped again on other targets.
                    if(view.getId() == R.id.txt1) {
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


                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if(view.getId() == R.id.txt2) {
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
                    if(view.getId() == R.id.txt3) {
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
                    if(view.getId() == R.id.txt4) {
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
                    if(view.getId() == R.id.txt5) {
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
            // Returning true for every event of a label drag, including ACTION_DRAG_STARTED, keeps
            // the targets receiving the later drag events and the drop.
            return true;
        }
    };


    /**
     * Saves the remaining time, running flag and deadline, each target's enabled state, the color
     * flags, the mark text and the button label, which is stored under the label string itself as
     * key.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Enabled state is read from the views at save time, so it reflects any grading or reveal
        // that has happened.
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
        outState.putString("التالي", btnnext.getText().toString());


    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Restoring the label restores which step next() performs.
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

        // Colors are applied in a fixed order and the last write wins: yellow-only, then green,
        // then red-only, then red-plus-yellow back to yellow. So a slot graded red and later
        // revealed ends yellow, and a slot flagged green and yellow but not red ends green.
        if (yellow1 == true && red1 != true) {
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if (yellow2 == true && red2 != true) {
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if (yellow3 == true && red3 != true) {
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if (yellow4 == true && red4 != true) {
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if (yellow5 == true && red5 != true) {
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

        if (red1 == true && yellow1 != true) {
            tar1.setBackgroundColor(Color.RED);
        }
        if (red2 == true && yellow2 != true) {
            tar2.setBackgroundColor(Color.RED);
        }
        if (red3 == true && yellow3 != true) {
            tar3.setBackgroundColor(Color.RED);
        }
        if (red4 == true && yellow4 != true) {
            tar4.setBackgroundColor(Color.RED);
        }
        if (red5 == true && yellow5 != true) {
            tar5.setBackgroundColor(Color.RED);
        }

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

        // Redraws the countdown from the saved remaining time.
        updateCountDownText();

        // A running timer resumes against the saved deadline. Example: 120000 ms remained at save
        // and recreation took 2000 ms, so the new timer starts at 118000 ms.
        if (mTimerRunning == true) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();

        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");


        // This only disables; a target saved as enabled keeps whatever state the layout gives it.
        if (edit1 != true) {
            tar1.setEnabled(false);
        }
        if (edit2 != true) {
            tar2.setEnabled(false);
        }
        if (edit3 != true) {
            tar3.setEnabled(false);
        }
        if (edit4 != true) {
            tar4.setEnabled(false);
        }
        if (edit5 != true) {
            tar5.setEnabled(false);
        }


    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks and keeps onFinish from grading and writing preferences
        // after the activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
