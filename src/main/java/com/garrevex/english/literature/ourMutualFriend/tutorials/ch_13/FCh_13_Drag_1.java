/*
 * Runs a timed drag-and-drop exercise: five prompt pairs and five answer strings are copied from
 * static fields of FCh_13_Start, and the user long-presses one of five source labels and drops it
 * on one of five EditText targets to fill that target with the label's text. Grading happens in
 * calculate, either when next is pressed the first time or when the five-minute countdown ends. It
 * colors each target green or red, writes 1 or 0 per slot to the "OMF_exe" preferences and sums
 * them into total_drag. The text of the next button doubles as state: once it holds the label that
 * calculate's callers set, next moves on to FCh_13_TF_1 and verify may reveal answers. Color
 * flags, target enabled states, timer values, marks text and button label survive recreation
 * through the saved-instance bundle.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_13;

import android.annotation.SuppressLint;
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

public class FCh_13_Drag_1 extends AppCompatActivity {
    private Button btnnext, btnexams, btnveriy;
    String base_1, base_2, base_3, base_4, base_5, base_6;
    String drag_1, drag_2, drag_3, drag_4, drag_5, drag_6;

    String p1_ans, p2_ans, p3_ans, p4_ans, p5_ans, p6_ans;

    EditText tar1, tar2, tar3, tar4, tar5, tar6;
    TextView txt1, txt2, txt3, txt4, txt5, txt6;
    View main;
    TextView main1, main2, main3, main4, main5, main6;
    TextView sec1, sec2, sec3, sec4, sec5, sec6, txtcounter;
    private TextView marks, mTextViewCountDown;
    /**
     * Static, so it outlives this instance; calculate overwrites it with the sum of the five
     * stored slot values, giving a whole number from 0 to 5.
     */
    public static int total_drag;


    // Count Down
    private static final long START_TIME_IN_MILLIS = 300000;
    /**
     * Saved and restored so a recreated instance knows whether to restart the countdown; every
     * cancel path sets it to false.
     */
    private boolean mTimerRunning;
    /**
     * Starts at 300000 ms, shown as 05:00; onTick lowers it once per second and the restore path
     * recomputes it from mEndTime.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown reaches zero, set by startTimer; restoring from it
     * means time spent during recreation is still counted.
     */
    private long mEndTime;

    /**
     * Stays null when the activity is recreated with the timer stopped, which is why each cancel
     * call is null-checked.
     */
    private CountDownTimer mCountDownTimer;
    ///////////////////////////////////////////////////////////////
    private boolean yellow1, yellow2, yellow3, yellow4, yellow5;
    /**
     * Per-slot flags: yellow marks a slot whose answer verify filled in, green a slot graded
     * correct, red a slot graded wrong; onRestoreInstanceState replays them to recolor the
     * targets.
     */
    private boolean green1, green2, green3, green4, green5;
    private boolean red1, red2, red3, red4, red5;
    /**
     * The edit flags only carry each target's enabled state from onSaveInstanceState into
     * onRestoreInstanceState.
     */
    private boolean yellow6 = false, green6 = false, red6 = false, edit1, edit2, edit3, edit4, edit5, edit6;

    /**
     * Binds the views, copies the question and answer strings out of FCh_13_Start's statics, wires
     * the listeners and starts the timer on a fresh launch; those statics must already be filled
     * when this screen opens, or the labels and answers read here are whatever they hold at that
     * time.
     */
    @SuppressLint("WrongViewCast")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drag);

        btnnext = (Button) findViewById(R.id.next);
        btnexams = (Button) findViewById(R.id.exe);
        btnveriy = (Button) findViewById(R.id.verify);

        // Block screenshots and screen recording on this screen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        main = findViewById(R.id.mainlayout);
        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = findViewById(R.id.marks);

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
//////////////////////////*******************************/////////////////////////////////////////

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

////////////////////////////////////******************************///////////////////

        base_1 = FCh_13_Start.ThCh_S1;
        base_2 = FCh_13_Start.ThCh_S2;
        base_3 = FCh_13_Start.ThCh_S3;
        base_4 = FCh_13_Start.ThCh_S4;
        base_5 = FCh_13_Start.ThCh_S5;


        drag_1 = FCh_13_Start.ThCh_a;
        drag_2 = FCh_13_Start.ThCh_b;
        drag_3 = FCh_13_Start.ThCh_c;
        drag_4 = FCh_13_Start.ThCh_d;
        drag_5 = FCh_13_Start.ThCh_e;

        // These answer strings are what calculate and verify compare each target's text to with
        // String.equals, so a slot counts as correct only when the dropped text matches exactly,
        // including case and spacing.
        p1_ans = FCh_13_Start.ThChp1_ans;
        p2_ans = FCh_13_Start.ThChp2_ans;
        p3_ans = FCh_13_Start.ThChp3_ans;
        p4_ans = FCh_13_Start.ThChp4_ans;
        p5_ans = FCh_13_Start.ThChp5_ans;

//////////////////////--Set Questions--/////////////////////////////////////////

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

        //////////////////////////////////////////////////////////////////

        updateCountDownText();

        // Tapping the countdown stops the timer without grading; the display freezes at the last
        // tick and, because mTimerRunning is saved as false, a later recreation does not restart
        // it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });

        // On recreation onRestoreInstanceState restarts the timer from the saved end time, so
        // starting it here as well would leave two timers ticking into the same fields.
        if (savedInstanceState == null) {
            startTimer();
        }
        //////////////////////////////////////////////////////////////////////////

        txt1.setOnLongClickListener(longClickListener);
        // Every source label shares one long-click listener, which tells them apart only through
        // the view it passes along as drag local state.
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);

//////////////////////////////////////////////////////////////////////////////

        tar1.setOnDragListener(dragListener);
        // All five targets share one drag listener; it uses the id of the view it is called for to
        // decide which target receives the text.
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);

///////////////////////////////////////////////////////////////////////////////


    }


    /**
     * Starts a system drag on a long press, passing the pressed label itself as local state, and
     * returns true so the long press is consumed.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {

            View.DragShadowBuilder myShadow = new View.DragShadowBuilder(v);
            // The clip data is empty because the drop handler reads the text from the label view,
            // not from the clip; the flags are 0.
            v.startDrag(ClipData.newPlainText("", ""), myShadow, v, 0);
            return true;

        }
    };


    /**
     * Handles drag events on the targets: highlights the whole layout while a label hovers over a
     * target and copies the label's text into the target on drop.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {

            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            View dragView = (View) event.getLocalState();

            // Only ENTERED, EXITED and DROP change anything; other actions fall through to return
            // true.
            int ActionIndex = event.getAction();


            switch (ActionIndex) {

                // Entering any target turns the main layout blue; both EXITED and DROP reset it to
                // white, so it does not stay blue after a drop.
                case DragEvent.ACTION_DRAG_ENTERED:

                    main.setBackgroundColor(Color.BLUE);
                    break;

                case DragEvent.ACTION_DRAG_EXITED:

                    main.setBackgroundColor(Color.WHITE);

                    break;

                // A drop replaces whatever the target held, and the same label may be dropped on
                // several targets, so one label's text can appear in more than one slot.
                case DragEvent.ACTION_DROP:

                    main.setBackgroundColor(Color.WHITE);

                    // Example: dropping txt3 onto tar2 skips this block, then matches the txt3
                    // block and the tar2 check, so tar2 gets txt3's text.
                    if (dragView.getId() == R.id.txt1) {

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



                        // Animates the label to the coordinates it already has, so it stays where
                        // it was; only the drag shadow moved during the drag.
                        dragView.animate().x(dragView.getX()).y(dragView.getY()).setDuration(700).start();
                    }


                    if (dragView.getId() == R.id.txt2) {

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



                        dragView.animate().x(dragView.getX()).y(dragView.getY()).setDuration(700).start();
                    }


                    if (dragView.getId() == R.id.txt3) {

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



                        dragView.animate().x(dragView.getX()).y(dragView.getY()).setDuration(700).start();
                    }


                    if (dragView.getId() == R.id.txt4) {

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



                        dragView.animate().x(dragView.getX()).y(dragView.getY()).setDuration(700).start();
                    }


                    if (dragView.getId() == R.id.txt5) {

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


                        dragView.animate().x(dragView.getX()).y(dragView.getY()).setDuration(700).start();


                    }
                    break;

            }

            // Returning true for every event of a label drag, including ACTION_DRAG_STARTED, keeps
            // the targets receiving the rest of the drag; false on start would stop later events,
            // including the drop.
            return true;


        }
    };


    /**
     * Two-stage button: the first press grades, swaps in the label compared below and stops the
     * timer; a press while that label is shown opens FCh_13_TF_1. Because onFinish sets the same
     * label, after a timeout the first press goes straight to the next screen.
     */
    public void next(View v) {


        // The comparison is against the literal label text, so the text set after grading must
        // match this string exactly for the button to navigate.
        if (btnnext.getText().toString().equals("التالي")) {
            startActivity(new Intent(FCh_13_Drag_1.this, FCh_13_TF_1.class));
        } else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }


    public void toexams(View v) {                        //To OMF_exe
        startActivity(new Intent(FCh_13_Drag_1.this, OMF_exe.class));
    }


    //Count Down
    private void startTimer() {
        // Computes the end time from whatever time is left, so the same method serves the first
        // start (five minutes) and a restart after recreation.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every 1000 ms; each tick stores the remaining time and redraws the display, so
        // saved state is at most about a second stale.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Timing out grades automatically and sets the same button label as a manual
                // grade, so verify and next then behave as if next had been pressed.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();


    }

    private void updateCountDownText() {
        // Integer division truncates: for 125400 ms, 125400 / 1000 = 125 s, giving 2 minutes and 5
        // seconds, shown as "02:05"; anything under 1000 ms shows "00:00".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    //Count Down--------->*

    public void verify(View v) {


        // Verify does nothing until grading has run or the timer reads "Time Over"; after that,
        // each target whose text differs from its answer is filled with the answer, colored yellow
        // and flagged.
        if ((btnnext.getText().toString().equals("التالي")) || (mTextViewCountDown.getText().toString().equals("Time Over")) ) {

            // Example: a wrong slot 1, already red from calculate, turns yellow here and shows
            // p1_ans; a matching slot keeps its green background and text.
            if (!tar1.getText().toString().equals(p1_ans)) {
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(p1_ans);
                yellow1 = true;

            }if (!tar2.getText().toString().equals(p2_ans)) {
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(p2_ans);
                yellow2 = true;

            }if (!tar3.getText().toString().equals(p3_ans)) {
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(p3_ans);
                yellow3 = true;

            }if (!tar4.getText().toString().equals(p4_ans)) {
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(p4_ans);
                yellow4 = true;

            }if (!tar5.getText().toString().equals(p5_ans)) {
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(p5_ans);
                yellow5 = true;

            }
            // The targets are locked only when verify runs after grading.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }

    }

    /**
     * Grades each slot with two complementary checks, so exactly one of green or red is set per
     * slot; each result is applied to the "OMF_exe" preferences under keys Ch13_D1 to Ch13_D5,
     * then all five are read back and summed.
     */
    public void calculate() {


        // The preferences file is shared by name with other code, so these keys keep the latest
        // grade for each slot across launches.
        SharedPreferences sharedPreferences = getSharedPreferences("OMF_exe", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
/////******************************************************************************************//////////            1

        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            // apply updates the in-memory preferences at once and writes to disk later, which is
            // why the getInt calls below already see this value.
            editor.putInt("Ch13_D1", 1);
            editor.apply();
            green1 = true;

        }if (!tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("Ch13_D1",0);
            editor.apply();
            red1 = true;

        }
/////******************************************************************************************//////////                2

        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch13_D2", 1);
            editor.apply();
            green2 = true;

        }if (!tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("Ch13_D2",0);
            editor.apply();
            red2 = true;

        }
/////******************************************************************************************//////////                3

        if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch13_D3", 1);
            editor.apply();
            green3 = true;

        }if (!tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("Ch13_D3",0);
            editor.apply();
            red3 = true;

        }
/////******************************************************************************************//////////             4

        if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch13_D4", 1);
            editor.apply();
            green4 = true;

        }if (!tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("Ch13_D4", 0);
            editor.apply();
            red4 = true;

        }
/////******************************************************************************************//////////            5

        if (tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch13_D5", 1);
            editor.apply();
            green5 = true;

        }if (!tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("Ch13_D5",0);
            editor.apply();
            red5 = true;

        }


        //Marks
        total_drag = (sharedPreferences.getInt("Ch13_D1", 0) + sharedPreferences.getInt("Ch13_D2", 0) +sharedPreferences.getInt("Ch13_D3", 0) + sharedPreferences.getInt("Ch13_D4", 0) + sharedPreferences.getInt("Ch13_D5", 0));
        marks.setText(Integer.toString(total_drag) + "/5 درجة");

        // Disabling the targets marks them as graded; onSaveInstanceState reads this enabled state
        // back into the edit flags.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);



        }

//save instance

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Records the enabled state of the targets into the edit flags, then saves the timer, the
        // color flags, the end time, the marks text and the next button's label, the last one
        // under a key equal to the label text itself.
        super.onSaveInstanceState(outState);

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


    //    Restore  <-----------<-----------<-----------<-----------<-----------<-----------<-----------<-----------<------------
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Restores the text, timer and flags, then recolors the targets in four passes where a
        // later pass overrides an earlier one for the same slot.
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


        // First pass: revealed but not graded wrong gives yellow.
        if (yellow1 && !red1) {
            tar1.setBackgroundColor(Color.YELLOW);
        } if (yellow2 && !red2) {
            tar2.setBackgroundColor(Color.YELLOW);
        } if (yellow3 && !red3) {
            tar3.setBackgroundColor(Color.YELLOW);
        } if (yellow4 && !red4) {
            tar4.setBackgroundColor(Color.YELLOW);
        } if (yellow5 && !red5) {
            tar5.setBackgroundColor(Color.YELLOW);
        }
        // Second pass: a correct grade gives green, overriding the first pass.
        if (green1) {
            tar1.setBackgroundColor(Color.GREEN);
        } if (green2) {
            tar2.setBackgroundColor(Color.GREEN);
        } if (green3) {
            tar3.setBackgroundColor(Color.GREEN);
        } if (green4) {
            tar4.setBackgroundColor(Color.GREEN);
        } if (green5) {
            tar5.setBackgroundColor(Color.GREEN);
        }
        // Third pass: a wrong grade with no reveal gives red.
        if (red1 && !yellow1) {
            tar1.setBackgroundColor(Color.RED);
        } if (red2 && !yellow2) {
            tar2.setBackgroundColor(Color.RED);
        } if (red3 && !yellow3) {
            tar3.setBackgroundColor(Color.RED);
        } if (red4 && !yellow4) {
            tar4.setBackgroundColor(Color.RED);
        } if (red5 && !yellow5) {
            tar5.setBackgroundColor(Color.RED);
        }

        // Last pass: a slot graded wrong and then revealed ends up yellow, matching what verify
        // left on screen; for example red2 and yellow2 both true leave tar2 yellow.
        if (red1 && yellow1) {
            tar1.setBackgroundColor(Color.YELLOW);
        } if (red2 && yellow2) {
            tar2.setBackgroundColor(Color.YELLOW);
        } if (red3 && yellow3) {
            tar3.setBackgroundColor(Color.YELLOW);
        } if (red4 && yellow4) {
            tar4.setBackgroundColor(Color.YELLOW);
        } if (red5 && yellow5) {
            tar5.setBackgroundColor(Color.YELLOW);
        }



        // Draws the saved remaining time first; when the timer was running, the value is
        // recomputed just below and the next tick corrects the display.
        updateCountDownText();
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Example: if the saved end time was 90000 ms ahead at save time and recreation takes
            // 10000 ms, the timer restarts with 80000 ms left.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");


        // Targets are only ever disabled here, never enabled, so a target stays in whatever
        // enabled state the layout gives it unless it was disabled when the state was saved.
        if (!edit1) {
            tar1.setEnabled(false);
        }
        if (!edit2) {
            tar2.setEnabled(false);
        }
        if (!edit3) {
            tar3.setEnabled(false);
        }
        if (!edit4) {
            tar4.setEnabled(false);
        }
        if (!edit5) {
            tar5.setEnabled(false);
        }


    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown so its callbacks stop updating views and preferences of the
        // destroyed instance; a recreated instance starts its own timer from saved state.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
