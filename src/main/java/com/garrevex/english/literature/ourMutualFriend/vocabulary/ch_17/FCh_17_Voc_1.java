/*
 * Runs a timed vocabulary exercise in which five English words are shown beside five lettered
 * meanings, and the user long-presses a label and drops it onto one of five target fields. A
 * five-minute countdown starts on a fresh launch. Scoring is done by calculate, which runs on the
 * next button's first press or when the timer finishes. It colours each target green or red,
 * stores a 1 or 0 per item in the "OMF_Voc" preferences and shows the sum. After scoring, the same
 * button opens the following activity, and verify writes the expected answer into each wrong
 * target in yellow. Colour flags, enabled states, timer values, the score text and the button
 * label are saved and restored when the activity is recreated.
 */
package com.garrevex.english.literature.ourMutualFriend.vocabulary.ch_17;

import android.content.ClipData;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.DragEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.ourMutualFriend.vocabulary.OMF_Voc;

import java.util.Locale;

public class FCh_17_Voc_1 extends AppCompatActivity {

    /**
     * Five minutes, since 300000 / 1000 / 60 = 5. It is also the starting value of
     * mTimeLeftInMillis.
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    private Button btnnext, btnexams, btnveriy;

    /**
     * The base strings fill sec1 to sec5 and the drag strings fill main1 to main5. The pN_ans
     * strings are the exact text a target must hold for item N to count as correct.
     */
    String
            base_1, base_2, base_3, base_4, base_5,
            drag_a, drag_b, drag_c, drag_d, drag_e,
            p1_ans, p2_ans, p3_ans, p4_ans, p5_ans, p6_ans;

    /**
     * Held so the countdown can be cancelled from the counter tap, from next or from onDestroy.
     */
    private CountDownTimer mCountDownTimer;

    /**
     * Saved with the instance state; on restore it decides whether a new countdown is started.
     */
    private boolean mTimerRunning;

    /**
     * Wall-clock moment at which the running countdown should end. A restored activity uses it to
     * work out the time still left, including time spent while being recreated.
     */
    private long mEndTime;
    
    TextView sec1, sec2, sec3, sec4, sec5, sec6, main1, main2, main3, main4, main5, main6, txtcounter;
    
    EditText tar1, tar2, tar3, tar4, tar5, tar6;

    View main;

    private TextView marks;

    TextView txt1,txt2,txt3,txt4,txt5,txt6;

    private TextView mTextViewCountDown;

    /**
     * Lowered on every tick. On restore it is replaced by the saved or recomputed value.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    /**
     * Each flag records whether its target was still enabled at the moment state was saved.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, edit6;
    /**
     * The yellow flags are set by verify, and the green and red flags below by calculate. They
     * exist so target backgrounds, which views do not keep across recreation, can be repainted on
     * restore. Fields without an initializer still start false, as every boolean field does.
     */
    private boolean yellow1, yellow2, yellow3, yellow4, yellow5, yellow6 = false;
    private boolean red1, red2, red3, red4, red5, red6 = false;
    private boolean green1, green2, green3, green4, green5, green6 = false;
    /**
     * Static, so it keeps the last computed score, 0 to 5, beyond this instance's lifetime.
     */
    public static int total_drag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every findViewById below needs this layout to be set first, or they return null.
        setContentView(R.layout.voc);

        btnnext = findViewById(R.id.next);
        btnexams = findViewById(R.id.exams);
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

        main = findViewById(R.id.mainlayout);
        btnnext = findViewById(R.id.next);
        // This second assignment replaces the earlier one, so btnexams ends up bound to the view
        // with id exe.
        btnexams = findViewById(R.id.exe);
        btnveriy = findViewById(R.id.verify);

        base_1 = "a note";
        base_2 = "helpless";
        base_3 = "useless";
        base_4 = "accused";
        base_5 = "punished";

        drag_a = "(a)_مذكرة";
        drag_b = "(b)_ المتهم";
        drag_c = "(c)_عاجز";
        drag_d = "(d)_ بدون فائدة";
        drag_e = "(e)_يعاقب";

        //-------( Correct ANS Must Be Mean of Drag Txt ..!!! )--------
        p1_ans = "a";
        p2_ans = "c";
        p3_ans = "d";
        p4_ans = "b";
        p5_ans = "e";


        // The lettered meanings go in the main views and the English words in the sec views. Only
        // the txt labels can be dragged.
        main1.setText(drag_a);
        main2.setText(drag_b);
        main3.setText(drag_c);
        main4.setText(drag_d);
        main5.setText(drag_e);


        sec1.setText(base_1);
        sec2.setText(base_2);
        sec3.setText(base_3);
        sec4.setText(base_4);
        sec5.setText(base_5);

        // Fills the counter before the first tick. With 300000 ms this gives 300 s, which is 5
        // minutes and 0 seconds, shown as "05:00".
        updateCountDownText();

        // Tapping the counter stops the countdown without scoring, so onFinish will not run and
        // scoring must then come from next. Clearing mTimerRunning keeps a later restore from
        // starting the timer again.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Only a fresh launch starts the timer here; on recreation onRestoreInstanceState restarts
        // it from the saved end time if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }


        //----------------( On Long Click Listener For Drag )----------------
        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);
       


        //-----------------( On Drag Listener For Drag to Drop )----------------
        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);
       


    }

    /**
     * Works as a two-state button keyed on its own label. The first press scores, relabels the
     * button and stops the timer so onFinish cannot score a second time. A press after relabelling
     * opens FCh_17_Voc_2. When the timer has already finished, onFinish has relabelled the button,
     * so the first press goes straight to the next activity.
     */
    public void next(View view) {


        if (btnnext.getText().toString().equals("التالي")) {
            Intent intent = new Intent(this, FCh_17_Voc_2.class);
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
     * Leaves the exercise for the OMF_Voc activity without scoring.
     */
    public void toexams(View view) {

        startActivity(new Intent(this, OMF_Voc.class));
    }
    //------------------------------------------
    // On Long Click Listener To Drag
    //------------------------------------------

    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {

        @Override
        public boolean onLongClick(View v) {

            // The clip carries no data. The dragged view itself is passed as local state in
            // startDrag, and that is how the drop handler tells which label was dragged.
            ClipData data = ClipData.newPlainText("", "");

            //----( For Make Drag Shadows of Drag TextViews when clicking long time on them )----
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);

            //------------( Start To Drag View )--------------
            v.startDrag(data, shadowBuilder, v, 0);


            // Consumes the long press so no further click handling follows it.
            return true;
        }
    };

//-----------------------------------
// drag when press long time on view
//-----------------------------------

    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            // The label being dragged, as opposed to v, which is the target receiving this event.
            View view = (View) event.getLocalState();


            switch (event.getAction()) {

                // Entering a target turns the whole layout blue. Both dropping and exiting reset
                // it to white.
                case DragEvent.ACTION_DRAG_ENTERED:

                    //-------( change color when view dragging )---------
                    main.setBackgroundColor(Color.BLUE);

                    break;
                case DragEvent.ACTION_DROP:
                    //-------( change color when drag drop )---------
                    main.setBackgroundColor(Color.WHITE);




                    //1****************************************************
                    if (view.getId() == R.id.txt1) {

                        // Only the check matching the receiving target's id applies. The label's
                        // text replaces whatever that target held, so a second drop onto the same
                        // target overwrites the first.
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

                        // Animates the label over 700 ms to its own current x and y, so it stays
                        // in place. Only its text is copied to the target; the label is not moved.
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();

                    }
//2****************************************************
                    else if (view.getId() == R.id.txt2) {

                        // Same target dispatch as for the first label, copying the second label's
                        // text.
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

                        // Keeps the second label where it is, as for the first.
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();


                    }

//3****************************************************
                    else if (view.getId() == R.id.txt3) {

                        // Same target dispatch, copying the third label's text.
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

                   //4****************************************************
                    else if (view.getId() == R.id.txt4) {

                        // Same target dispatch, copying the fourth label's text.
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

//5****************************************************
                    else if (view.getId() == R.id.txt5) {

                        // Same target dispatch, copying the fifth label's text.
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

                // Leaving a target without dropping restores the white background that entering it
                // replaced.
                case DragEvent.ACTION_DRAG_EXITED:

                    main.setBackgroundColor(Color.WHITE);
                    break;
            }

            // Returning true for every action of a label drag, including ACTION_DRAG_STARTED, keeps
            // each target receiving events for the rest of the drag, so ACTION_DROP reaches it.
            return true;
        }
    };
    //--------------------------------------
    // for verify
    //---------------------------------------------

    public void verify(View view) {

        // Answers are revealed only after scoring, either through the next button or because the
        // timer ran out. Before that, this call does nothing.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {


            // Each target whose text differs from its expected answer is painted yellow and given
            // that answer. Targets already correct keep the green set by calculate. The yellow
            // flags let onRestoreInstanceState repaint the result.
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


            // Disables all targets whether or not any answer was replaced.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }


    }

    //-------------------------------------------
    // For  Calculate
    //-------------------------------------------
    public void calculate() {

        // Mode 0 is MODE_PRIVATE. Each item writes to its own key, Ch17_Voc1 to Ch17_Voc5, so
        // every run overwrites the previous attempt's results.
        SharedPreferences prefs = getSharedPreferences("OMF_Voc", 0);
        SharedPreferences.Editor editor = prefs.edit();

        // A correct item stores 1. The check that follows is its exact negation, so each target
        // ends up either green or red, never both.
        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch17_Voc1", 1);
            // apply updates the in-memory preferences at once, which is why the getInt calls when
            // the total is summed below already see these values.
            editor.apply();
            green1 = true;


        }

        if (!tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("Ch17_Voc1", 0);
            editor.apply();
            red1 = true;


        }

        //----------------------------------------
        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch17_Voc2", 1);
            editor.apply();
            green2 = true;


        }

        if (!tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("Ch17_Voc2", 0);
            editor.apply();
            red2 = true;

        }

        //-------------------------------------------
        if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch17_Voc3", 1);
            editor.apply();
            green3 = true;


        }

        if (!tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("Ch17_Voc3", 0);
            editor.apply();
            red3 = true;

        }

        //---------------------------------------------
        if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch17_Voc4", 1);
            editor.apply();
            green4 = true;


        }

        if (!tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("Ch17_Voc4", 0);
            editor.apply();
            red4 = true;

        }

        //------------------------------
        if (tar5.getText().toString().equals(p5_ans)) {

            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch17_Voc5", 1);
            editor.apply();
            green5 = true;


        }
        if (!tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("Ch17_Voc5", 0);
            editor.apply();
            red5 = true;

        }


        // Sums the five stored results. For example, if targets 1, 2 and 4 match, the sum is 1 + 1
        // + 0 + 1 + 0 = 3, and the marks text starts with "3/5".
        total_drag = prefs.getInt("Ch17_Voc1",0)+prefs.getInt("Ch17_Voc2",0)+prefs.getInt("Ch17_Voc3",0)+prefs.getInt("Ch17_Voc4",0)+prefs.getInt("Ch17_Voc5",0);
        marks.setText(Integer.toString(total_drag) + "/5 درجة");


        // Disables editing, so the scored answers stay as graded; verify and
        // onRestoreInstanceState rely on this disabled state.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);

    }

    //------------------------------------------
    // for Counter
    //------------------------------------------
    private void startTimer() {
        // The end time comes from the remaining time, not from START_TIME_IN_MILLIS, so a
        // restarted timer resumes. For example, with 120000 ms left it ends two minutes from now.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Ticks every 1000 ms. Each tick stores the remaining time so it can be saved and shown.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Sets the "Time Over" text that verify checks, scores the answers and relabels
                // the next button exactly as the first press of next would.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();

    }

    private void updateCountDownText() {
        // Integer division truncates. For example, 125999 ms gives 125 s, which is 2 minutes and 5
        // seconds, shown as "02:05".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeFormatted);
    }

    //---------------------------------------------
    //For Save State
    //---------------------------------------------
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Before scoring these read true; after calculate or verify they read false, since both
        // disable every target.
        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();

        // Remaining time is saved alongside the end time; the remaining time is shown when the
        // timer is stopped, and the end time is used when it is still running.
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
        // The score text and button label are kept, and the label decides what both next and
        // verify do after recreation.
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Runs after onCreate on recreation, so the views bound there are available to repaint.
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

        //--------------( Yellow )------------------------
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


        //--------------( Green )------------------------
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


        //--------------( Red )------------------------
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


        //--------------( Red and Yellow )------------------------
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

        // Shows the restored remaining time. The "Time Over" text is not restored, but the
        // restored button label still lets verify run.
        updateCountDownText();
        if (mTimerRunning) {
            // Recomputes the time left from the saved end time. If that end has already passed,
            // the value is zero or negative, the new timer finishes at once, and onFinish scores
            // the exercise.
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");

        // Targets come back enabled after recreation, so only those saved as disabled need
        // changing.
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
        if(!edit5){
            tar5.setEnabled(false);
        }



    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks and a late onFinish from touching this instance's views. A
        // recreated instance starts its own timer from the saved end time.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
