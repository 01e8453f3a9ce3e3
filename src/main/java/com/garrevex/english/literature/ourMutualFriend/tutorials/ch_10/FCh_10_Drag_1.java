/*
 * Runs a timed drag-and-drop exercise in which five labels are long-pressed and dropped onto five
 * edit fields. Each field's text is later compared with an expected answer taken from static
 * strings of FCh_10_Start. A five-minute CountDownTimer scores automatically when it runs out;
 * otherwise the next button scores on its first press and moves on after that. Scoring colors each
 * field green or red, writes a 0 or 1 per field into the OMF_exe preferences and sums them into
 * total_drag and the marks text. verify then fills in the expected answers once scoring or
 * time-out has happened, and timer, colors, lock state and labels are carried across recreation.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_10;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipDescription;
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
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

import java.util.Locale;

public class FCh_10_Drag_1 extends AppCompatActivity {

    /**
     * Root layout, tinted blue while a dragged label hovers over a target and reset to white on
     * exit or drop.
     */
    View main;
    private Button btnnext, btnexams, btnveriy;

    TextView main1, main2, main3, main4, main5, main6;
    TextView txt1, txt2, txt3, txt4, txt5, txt6;    // draggable
    EditText tar1, tar2, tar3, tar4, tar5, tar6; // drop targets
    TextView sec1, sec2, sec3, sec4, sec5, sec6;
    TextView txtcounter;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private TextView marks;

    private boolean mTimerRunning;

    /**
     * Text copied in onCreate from FCh_10_Start: drag_ strings fill main1 to main5 and base_
     * strings fill sec1 to sec5.
     */
    String base_1, base_2, base_3, base_4, base_5, base_6;
    String drag_1, drag_2, drag_3, drag_4, drag_5, drag_6;
    /**
     * The exact text each target must hold to count as correct; comparison uses String.equals, so
     * case and spacing matter.
     */
    String p1_ans, p2_ans, p3_ans, p4_ans, p5_ans, p6_ans;
    /**
     * Last computed score, 0 to 5, summed from the per-field preference values in calculate.
     */
    public static int total_drag;

    /**
     * Snapshot of each target's enabled state, filled only in onSaveInstanceState and read back in
     * onRestoreInstanceState.
     */
    private boolean
            edit1, edit2, edit3, edit4, edit5, edit6;

    /**
     * Per-target color flags that survive recreation: green and red are set by calculate, yellow
     * by verify when it overwrites a wrong entry. Within one instance they are only ever set to
     * true.
     */
    private boolean
            yellow1, yellow2, yellow3, yellow4, yellow5,
            green1, green2, green3, green4, green5,
            red1, red2, red3, red4, red5;

    /**
     * Remaining time, updated on every tick so the display and the saved state follow it.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock moment the timer should reach zero, set in startTimer and used after recreation
     * to recompute the remaining time.
     */
    private long mEndTime;

    /**
     * 300000 ms, which updateCountDownText shows as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    private boolean yellow6 = false, red6 = false, green6 = false;

    View.OnLongClickListener longClickListener = new View.OnLongClickListener(){
        @Override
        public boolean onLongClick(View v) {
            // The clip carries only empty text; the drop handler reads the text from the dragged
            // view itself, which is passed as the drag's local state.
            ClipData.Item item =new ClipData.Item("");
            ClipData dragData=new ClipData("",new String[] { ClipDescription.MIMETYPE_TEXT_PLAIN },item);
            View.DragShadowBuilder myShadow=new View.DragShadowBuilder(v);
            v.startDrag(dragData,myShadow,v,0);
            // Returning true marks the long press as consumed.
            return true;
        }
    };

    View.OnDragListener dragListener=new View.OnDragListener() {
        @SuppressLint("UseCompatLoadingForDrawables")
        @Override
        public boolean onDrag(View v, DragEvent event) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            // vw is the label being dragged, v the target this event was delivered to.
            View vw= (View) event.getLocalState();
            int myaction = event.getAction();

            // Events other than entered, exited and drop fall through to return true, which also
            // accepts ACTION_DRAG_STARTED so the target keeps receiving events for this drag.
            switch (myaction){
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.BLUE);
                    break;

                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;

                case DragEvent.ACTION_DROP:

                    main.setBackgroundColor(Color.WHITE);

                    // Each block copies the dragged label's text into whichever target received
                    // the drop, replacing what it held; dropping txt1 on tar3, for example, sets
                    // tar3 to txt1's text.
                    if (vw.getId()==R.id.txt1) {
                        if (v.getId() == R.id.tar1)
                            tar1.setText(txt1.getText());
                        if (v.getId() == R.id.tar2)
                            tar2.setText(txt1.getText());
                        if (v.getId() == R.id.tar3)
                            tar3.setText(txt1.getText());
                        if (v.getId() == R.id.tar4)
                            tar4.setText(txt1.getText());
                        if (v.getId() == R.id.tar5)
                            tar5.setText(txt1.getText());

                        // Animates the label to its own current coordinates over 700 ms, so it
                        // stays where it was and can be dragged again onto another target.
                        vw.animate().x(vw.getX()).y(vw.getY()).setDuration(700).start();
                    }

                    if (vw.getId()==R.id.txt2) {
                        if (v.getId() == R.id.tar1)
                            tar1.setText(txt2.getText());
                        if (v.getId() == R.id.tar2)
                            tar2.setText(txt2.getText());
                        if (v.getId() == R.id.tar3)
                            tar3.setText(txt2.getText());
                        if (v.getId() == R.id.tar4)
                            tar4.setText(txt2.getText());
                        if (v.getId() == R.id.tar5)
                            tar5.setText(txt2.getText());


                        vw.animate().x(vw.getX()).y(vw.getY()).setDuration(700).start();
                    }



                    if (vw.getId()==R.id.txt3) {
                        if (v.getId() == R.id.tar1)
                            tar1.setText(txt3.getText());
                        if (v.getId() == R.id.tar2)
                            tar2.setText(txt3.getText());
                        if (v.getId() == R.id.tar3)
                            tar3.setText(txt3.getText());
                        if (v.getId() == R.id.tar4)
                            tar4.setText(txt3.getText());
                        if (v.getId() == R.id.tar5)
                            tar5.setText(txt3.getText());


                        vw.animate().x(vw.getX()).y(vw.getY()).setDuration(700).start();

                    }

                    if (vw.getId()==R.id.txt4) {
                        if (v.getId() == R.id.tar1)
                            tar1.setText(txt4.getText());
                        if (v.getId() == R.id.tar2)
                            tar2.setText(txt4.getText());
                        if (v.getId() == R.id.tar3)
                            tar3.setText(txt4.getText());
                        if (v.getId() == R.id.tar4)
                            tar4.setText(txt4.getText());
                        if (v.getId() == R.id.tar5)
                            tar5.setText(txt4.getText());


                        vw.animate().x(vw.getX()).y(vw.getY()).setDuration(700).start();

                    }

                    if (vw.getId()==R.id.txt5) {
                        if (v.getId() == R.id.tar1)
                            tar1.setText(txt5.getText());
                        if (v.getId() == R.id.tar2)
                            tar2.setText(txt5.getText());
                        if (v.getId() == R.id.tar3)
                            tar3.setText(txt5.getText());
                        if (v.getId() == R.id.tar4)
                            tar4.setText(txt5.getText());
                        if (v.getId() == R.id.tar5)
                            tar5.setText(txt5.getText());


                        vw.animate().x(vw.getX()).y(vw.getY()).setDuration(700).start();

                    }


                    break;
            }
            return true;
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drag);


        btnnext = findViewById(R.id.next);
        btnexams = findViewById(R.id.exe);
        btnveriy = findViewById(R.id.verify);
        // FLAG_SECURE keeps the window's content out of screenshots and non-secure displays while
        // the exercise is open.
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

        // The questions and answers are read once here from FCh_10_Start's static fields, so they
        // need to hold their values before this activity is created.
        base_1 = FCh_10_Start.ThCh_S1;
        base_2 = FCh_10_Start.ThCh_S2;
        base_3 = FCh_10_Start.ThCh_S3;
        base_4 = FCh_10_Start.ThCh_S4;
        base_5 = FCh_10_Start.ThCh_S5;

        drag_1 = FCh_10_Start.ThCh_a;
        drag_2 = FCh_10_Start.ThCh_b;
        drag_3 = FCh_10_Start.ThCh_c;
        drag_4 = FCh_10_Start.ThCh_d;
        drag_5 = FCh_10_Start.ThCh_e;

        p1_ans = FCh_10_Start.ThChp1_ans;
        p2_ans = FCh_10_Start.ThChp2_ans;
        p3_ans = FCh_10_Start.ThChp3_ans;
        p4_ans = FCh_10_Start.ThChp4_ans;
        p5_ans = FCh_10_Start.ThChp5_ans;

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

        // Shows the full starting time before the first tick arrives.
        updateCountDownText();
        // Tapping the countdown stops it without scoring; with mTimerRunning false the timer is
        // also not restarted after recreation.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation the timer is not started here; onRestoreInstanceState restarts it from the
        // saved end time if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }


        // Only txt1 to txt5 can start drags and only tar1 to tar5 accept drops.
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

    // First press scores the answers, the next press opens the following exercise
    public void next(View view) {
        // The button label doubles as the state flag: it is set after scoring, and both next and
        // verify test it.
        if (btnnext.getText().toString().equals("التالي")){
            startActivity(new Intent(this, FCh_10_TF_1.class));}
        else {
            // check marks
            calculate();
            btnnext.setText("التالي");
            // Stopping the timer keeps onFinish from calling calculate a second time on the same
            // answers.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Opens OMF_exe without scoring or stopping the timer.
     */
    public void toexams(View view) {
        startActivity(new Intent(this, OMF_exe.class));
    }

    public void verify(View view) {
        // Answers are revealed only after scoring or once the countdown shows its time-out text;
        // earlier presses change nothing.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {

            // Each wrong entry, an empty one included, is replaced by the expected answer and
            // turned yellow; entries that already match keep the color calculate gave them.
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


            // The targets are locked only when the reveal condition holds, so pressing verify early
            // leaves the current entries open.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }

    }

    @SuppressLint("SetTextI18n")
    public void calculate(){

        // Each answer is stored as 1 or 0 under its own key, and the total is then read back from
        // the same preferences rather than counted locally.
        SharedPreferences sharedPrefs = getSharedPreferences("OMF_exe", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPrefs.edit();

        // _____________________________Ans1 _________________
        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch10_D1", 1);
            editor.apply();
            green1 = true;
        }
        // The two checks per field are complementary, so every target ends either green with 1
        // stored or red with 0 stored.
        if (!tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("Ch10_D1", 0);
            editor.apply();
            red1 = true;
        }


        // _____________________________Ans2 _________________
        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch10_D2", 1);
            editor.apply();
            green2 = true;
        }
        if (!tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("Ch10_D2", 0);
            editor.apply();
            red2 = true;
        }


        // _____________________________Ans3 _________________
        if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch10_D3", 1);
            editor.apply();
            green3 = true;
        }
        if (!tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("Ch10_D3", 0);
            editor.apply();
            red3 = true;
        }


        // _____________________________Ans4 _________________
        if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch10_D4", 1);
            editor.apply();
            green4 = true;
        }
        if (!tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("Ch10_D4", 0);
            editor.apply();
            red4 = true;
        }

        // _____________________________Ans5 _________________
        if (tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch10_D5", 1);
            editor.apply();
            green5 = true;
        }
        if (!tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("Ch10_D5", 0);
            editor.apply();
            red5 = true;
        }

        //_____________________________________sum up marks___________________
        total_drag = sharedPrefs.getInt("Ch10_D1", 0)
                + sharedPrefs.getInt("Ch10_D2", 0)
                + sharedPrefs.getInt("Ch10_D3", 0)
                + sharedPrefs.getInt("Ch10_D4", 0)
                + sharedPrefs.getInt("Ch10_D5", 0);
        // apply() updates the in-memory preferences at once, so the sum above sees the values just
        // written; three correct fields give total_drag 3 and a marks text starting with 3/5.
        marks.setText(Integer.toString(total_drag) + "/5 درجة");



        // Locking the targets stops further typing after scoring, and the saved enabled state
        // later reapplies this lock.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);

    }






    private void startTimer() {
        // Recording the end time lets onRestoreInstanceState subtract the time that passed while
        // the activity was being recreated.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Ticks once a second, each tick storing the remaining time and redrawing the countdown.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;

                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // On expiry the answers are scored and the next button switches to its
                // second-press label, which also lets verify reveal answers.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }

    private void updateCountDownText() {

        // For Minutes
        long millis = mTimeLeftInMillis;
        // Whole seconds are split into minutes and seconds; 125000 ms gives 125 s, shown as 02:05,
        // with digits formatted for the default locale.
        int minutes1 = (int) (millis / 1000) / 60;
        int seconds1 = (int) (millis / 1000) % 60;

        @SuppressLint("DefaultLocale") String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes1, seconds1);

        mTextViewCountDown.setText(timeLeftFormatted);
    }



    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Enabled state is read from the views at save time so a lock applied by calculate or
        // verify can be reapplied after recreation.
        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();

        // Both the remaining time and the end time are saved; the end time is what the restore
        // uses when the timer was running.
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
        // The button label is what next and verify test, so saving it keeps the scored state after
        // recreation.
        outState.putString("التالي",btnnext.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        marks.setText(savedInstanceState.getString("mark"));

        btnnext.setText(savedInstanceState.getString("التالي"));

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");


        // Colors are applied in sequence and later checks override earlier ones: yellow alone,
        // then green, then red alone, and finally yellow for a field both red and yellow, so a
        // wrong answer later revealed by verify comes back yellow.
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

        // change backgrounds according to each stored variables
        if (yellow1 && !red1) {
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if (yellow2 && !red2) {
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if (yellow3 && !red3) {
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if (yellow4 && !red4) {
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if (yellow5 && !red5) {
            tar5.setBackgroundColor(Color.YELLOW);
        }

        if (green1) {
            tar1.setBackgroundColor(Color.GREEN);
        }
        if (green2) {
            tar2.setBackgroundColor(Color.GREEN);
        }
        if (green3) {
            tar3.setBackgroundColor(Color.GREEN);
        }
        if (green4) {
            tar4.setBackgroundColor(Color.GREEN);
        }
        if (green5) {
            tar5.setBackgroundColor(Color.GREEN);
        }

        if (red1 && !yellow1) {
            tar1.setBackgroundColor(Color.RED);
        }
        if (red2 && !yellow2) {
            tar2.setBackgroundColor(Color.RED);
        }
        if (red3 && !yellow3) {
            tar3.setBackgroundColor(Color.RED);
        }
        if (red4 && !yellow4) {
            tar4.setBackgroundColor(Color.RED);
        }
        if (red5 && !yellow5) {
            tar5.setBackgroundColor(Color.RED);
        }
        if (red1 && yellow1) {
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if (red2 && yellow2) {
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if (red3 && yellow3) {
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if (red4 && yellow4) {
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if (red5 && yellow5) {
            tar5.setBackgroundColor(Color.YELLOW);
        }

        // Redraws the saved remaining time before any restart, so a stopped timer still shows
        // where it stopped.
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Example: a timer started at time T with 300000 ms has end time T+300000; restored at
            // T+212000, the new timer runs for 88000 ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }


        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");

        // Targets are only disabled here, never enabled; a true flag leaves the view as the
        // recreated layout made it.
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
        // Cancelling stops pending ticks and onFinish, which would otherwise call calculate on
        // this activity after it is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
