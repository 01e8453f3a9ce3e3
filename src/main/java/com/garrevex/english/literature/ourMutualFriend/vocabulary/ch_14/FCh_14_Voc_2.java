/*
 * Runs a timed five-item vocabulary matching exercise: five English prompts sit beside five
 * lettered options, and the learner long-presses a letter label and drops it onto an answer field,
 * or types in it. A five-minute countdown starts in onCreate and ends either in onFinish or when
 * next() is pressed, and both routes call calculate(). calculate() colours each field green or
 * red, stores a 0 or 1 per item in the "OMF_Voc" preferences and shows the sum. Once the next
 * button carries its follow-on label, verify() may reveal the correct letters, and a further press
 * of next() opens FCh_14_Voc_3. Colour flags, enabled states, timer end time, mark text and button
 * label go into the instance-state bundle so a recreated activity can repaint the same screen.
 */
package com.garrevex.english.literature.ourMutualFriend.vocabulary.ch_14;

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

/**
 * Activity holding one exercise round; all its state lives in the view fields and boolean flags
 * below, with no separate model object.
 */
public class FCh_14_Voc_2 extends AppCompatActivity{
    /**
     * Sum of the five stored 0/1 item scores from the latest calculate() call; it is static, so
     * one value is shared by every instance of this class.
     */
    public static int total_drag;
    private Button btnexams, btnnext, btnveriy;
    /**
     * Answer fields that receive dropped letters; their text is what calculate() and verify()
     * compare with p1_ans to p5_ans.
     */
    EditText tar1, tar2, tar3, tar4, tar5;
    /**
     * Draggable labels whose long press starts a drag; on a drop their displayed text is copied
     * into the target field.
     */
    TextView txt1, txt2, txt3, txt4, txt5;
    TextView sec1, sec2, sec3, sec4, sec5;
    TextView main1, main2, main3, main4, main5;
    View main;
    /**
     * English prompts shown in sec1 to sec5; prompt n is graded through answer field tarn against
     * pn_ans.
     */
    String base_1, base_2,base_3, base_4, base_5;
    /**
     * Lettered option texts shown in main1 to main5; the letter in the prefix is what the learner
     * must enter, not the text after it.
     */
    String drag_a, drag_b,drag_c, drag_d, drag_e;
    /**
     * Expected letter for each field, compared by exact string equality, so a different case,
     * extra spaces or the full option text all count as wrong. For example, tar2 is correct only
     * when it holds exactly "d".
     */
    String p1_ans, p2_ans,p3_ans, p4_ans,p5_ans;

    /**
     * 300000 ms is five minutes, which updateCountDownText shows as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Remaining time, overwritten on each tick and saved across recreation.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock moment the countdown should reach zero; it is saved so a recreated activity can
     * subtract the time the recreation took.
     */
    private long mEndTime;
    private TextView mTextViewCountDown, marks, txtcounter;
    /**
     * Enabled state of each field as captured in onSaveInstanceState, used only to carry that
     * state into onRestoreInstanceState.
     */
    private boolean edit1, edit2, edit3, edit4, edit5;
    /**
     * Set by verify() when it replaced a wrong entry with the correct letter.
     */
    private boolean yellow1, yellow2, yellow3, yellow4, yellow5;
    private boolean yellow6 = false, red6 = false, green6 = false;
    /**
     * Set by calculate() for each field that matched its key.
     */
    private boolean green1, green2, green3, green4, green5;
    /**
     * Set by calculate() for each field that did not match its key.
     */
    private boolean red1, red2, red3, red4, red5;

    @Override
    protected void onCreate(Bundle savedInstancestate) {
        super.onCreate(savedInstancestate);
        setContentView(R.layout.voc);

        btnnext = (Button) findViewById(R.id.next); //next button
        btnexams = (Button) findViewById(R.id.exams); //exams button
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

        main = findViewById(R.id.mainlayout);

        btnnext = (Button) findViewById(R.id.next);
        btnexams = (Button) findViewById(R.id.exe);
        btnveriy = (Button) findViewById(R.id.verify);


        // Prompt n pairs with key pn_ans. For example, "upset" is prompt 3 and expects "c", the
        // option shown in main3.
        base_1 = "cunning";
        base_2 = "pack your bags";
        base_3 = "upset";
        base_4 = "stamping";
        base_5 = "respect";

        //values
        drag_a = "(a)_ مكر ";
        drag_b = "(b)_  احترام";
        drag_c = "(c)_ منزعج";
        drag_d = "(d)_ تحزم حقائبك ";
        drag_e = "(e)_ ختم ";

        p1_ans = "a";
        p2_ans = "d";
        p3_ans = "c";
        p4_ans = "e";
        p5_ans = "b";

        // Options and prompts are shown in a fixed order, and only the answer keys define which
        // option belongs to which prompt, so reordering either list means updating p1_ans to
        // p5_ans too.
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

        // Draws 05:00 at once, before any timer exists.
        updateCountDownText();
        // Tapping the countdown stops the timer without grading; mTimerRunning is cleared.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                // With the flag cleared, a recreated activity keeps the frozen time on screen and
                // does not restart the countdown; no grading happens until next() is pressed.
                mTimerRunning = false;
            }
        });
        // Only a fresh launch starts the timer here; on recreation onRestoreInstanceState restarts
        // it from the saved end time, which avoids a second timer and a reset to five minutes.
        if (savedInstancestate == null) {
            startTimer();
        }
        // A long press on any label starts a drag that carries the label view itself as its local
        // state.
        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);

        // All five fields share one drag listener, which tells them apart by view id.
        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);;
        tar3.setOnDragListener(dragListener);;
        tar4.setOnDragListener(dragListener);;
        tar5.setOnDragListener(dragListener);;
    }


    /**
     * Two-stage button: the first press grades and relabels, the second navigates. The label text
     * is the only state that decides which stage runs, so it must match, character for character,
     * the string set below and in onFinish.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")) {
            Intent go = new Intent(this, FCh_14_Voc_3.class);
            startActivity(go);
        } else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling here stops onFinish from later grading a second time and overwriting the
            // button label again.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
            }
        }

    public void toexams(View view) {
        // Opens the OMF_Voc activity on top of this one.
        Intent go = new Intent(this, OMF_Voc.class);
        startActivity(go);
    }
    public void verify(View view) {
        // Answers are revealed only after grading or when the countdown text reads "Time Over". A
        // wrong field gets the correct letter and turns yellow, and the yellow flag records it as
        // revealed. The fields are then disabled.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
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
            // The fields are disabled on every call that passes the check, including when all five
            // were already right and nothing was revealed.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }
    /**
     * Grades each field by its own pair of tests, equal and not equal, so exactly one branch runs
     * per field on each call. A match gives green and a stored 1, anything else red and a stored
     * 0. Each call overwrites the stored values, so only the latest attempt counts.
     */
    public void calculate() {

        SharedPreferences scoreStore = getSharedPreferences("OMF_Voc", 0);
        SharedPreferences.Editor scoreEdit = scoreStore.edit();
        // For example, tar1 holding "a" turns green and writes Ch14_Voc6 = 1, while an empty tar1
        // turns red and writes 0.
        if(tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            scoreEdit.putInt("Ch14_Voc6", 1);
            scoreEdit.apply();
            green1 = true;
        }
        if (!tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            scoreEdit.putInt("Ch14_Voc6", 0);
            scoreEdit.apply();
            red1 = true;
        }
            if(tar2.getText().toString().equals(p2_ans)) {
                tar2.setBackgroundColor(Color.GREEN);
                scoreEdit.putInt("Ch14_Voc7", 1);
                scoreEdit.apply();
                green2 = true;
            }
            if (!tar2.getText().toString().equals(p2_ans)) {
                tar2.setBackgroundColor(Color.RED);
                scoreEdit.putInt("Ch14_Voc7", 0);
                scoreEdit.apply();
                red2 = true;
            }
                if(tar3.getText().toString().equals(p3_ans)) {
                    tar3.setBackgroundColor(Color.GREEN);
                    scoreEdit.putInt("Ch14_Voc8", 1);
                    scoreEdit.apply();
                    green3 = true;
                }
                if (!tar3.getText().toString().equals(p3_ans)) {
                    tar3.setBackgroundColor(Color.RED);
                    scoreEdit.putInt("Ch14_Voc8", 0);
                    scoreEdit.apply();
                    red3 = true;
                }
                if(tar4.getText().toString().equals(p4_ans)) {
                    tar4.setBackgroundColor(Color.GREEN);
                    scoreEdit.putInt("Ch14_Voc9", 1);
                    scoreEdit.apply();
                    green4 = true;
                }
                if (!tar4.getText().toString().equals(p4_ans)) {
                    tar4.setBackgroundColor(Color.RED);
                    scoreEdit.putInt("Ch14_Voc9", 0);
                    scoreEdit.apply();
                    red4 = true;
                }
                if(tar5.getText().toString().equals(p5_ans)) {
                    tar5.setBackgroundColor(Color.GREEN);
                    scoreEdit.putInt("Ch14_Voc10", 1);
                    scoreEdit.apply();
                    green5 = true;
                }
                if (!tar5.getText().toString().equals(p5_ans)) {
                    tar5.setBackgroundColor(Color.RED);
                    scoreEdit.putInt("Ch14_Voc10", 0);
                    scoreEdit.apply();
                    red5 = true;
                }
        // apply() updates the in-memory preferences at once, so these reads already see the values
        // written above even though the disk write happens later. For example, with only tar1 and
        // tar3 correct, 1+0+1+0+0 = 2 and the mark text begins "2/5".
        total_drag = scoreStore.getInt("Ch14_Voc6", 0) + scoreStore.getInt("Ch14_Voc7", 0) +
                scoreStore.getInt("Ch14_Voc8", 0) + scoreStore.getInt("Ch14_Voc9", 0) +
                scoreStore.getInt("Ch14_Voc10", 0);
        marks.setText(String.valueOf(total_drag) + "/" + 5 + " درجة");
    // Grading locks the fields so the answers can no longer change; onSaveInstanceState records
    // this through the edit flags.
    tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }

    /**
     * Counts down from whatever mTimeLeftInMillis holds, so onRestoreInstanceState sets that value
     * before calling here. mEndTime is computed first so a save during the run can recover the
     * remaining time from the wall clock.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // A 1000 ms interval gives one text update per second.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // "Time Over" is one of the two texts verify() accepts. Setting the follow-on
                // label makes the next press of next() navigate instead of grading again.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }
    /**
     * Truncates to whole seconds, then splits them into minutes and seconds. For example, 125400
     * ms gives 125 s, which is 2 minutes and 5 seconds and shows as 02:05.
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
        // The enabled states are read here, at save time, because nothing else keeps them in the
        // edit flags.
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
        // The button label is stored under a key equal to the follow-on label text;
        // onRestoreInstanceState reads it back with the same key.
        outState.putString("التالي", btnnext.getText().toString());
    }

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
        // The colour passes run in this order, so a later pass wins. A field that was graded wrong
        // and then revealed, so both red and yellow, ends yellow through the last pass. Red alone
        // shows red, green shows green, and yellow without red shows yellow.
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
        // Both the first yellow pass and the red pass skip fields that are red and yellow, so
        // without this pass a revealed wrong answer would be left with no colour.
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
        // Shows the saved remaining time instead of the five-minute value onCreate drew.
        updateCountDownText();
        if (mTimerRunning) {
            // The remaining time comes from the wall clock, so time spent during recreation counts
            // against it. For example, an end time 60000 ms ahead of now gives 60000 ms, shown as
            // 01:00, and a new timer runs from there.
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        // This only disables fields; a field that was enabled keeps the state onCreate gave it.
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

   /**
    * Starts a drag with an empty plain-text clip and a shadow drawn from the pressed label. The
    * label itself goes in as local state, which the drag listener uses to tell which letter is
    * moving. Returning true marks the long press as consumed.
    */
   View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                view.startDrag(ClipData.newPlainText("","")
                        ,new View.DragShadowBuilder(view),view,0);
                return true;
            }};

    // Copies the dragged answer letter into the target field it is dropped on
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            View draggableItem = (View) event.getLocalState();
            // Returning true for every event of a label drag, including ACTION_DRAG_STARTED, is
            // what lets each target field receive the later drop.
            switch (event.getAction()) {
                // main is the root layout, tinted blue while a drag is over a target field and
                // reset to white on exit or drop.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.BLUE);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    // The dragged label's id picks the source text and the receiving view's id
                    // picks the field. Any label can therefore fill any field, and a later drop
                    // overwrites an earlier one; for example, dropping txt2 on tar4 sets tar4 to
                    // txt2's text.
                    if (draggableItem.getId() == R.id.txt1){
                       if(v.getId() == R.id.tar1)
                           tar1.setText(txt1.getText());
                        if(v.getId() == R.id.tar2)
                            tar2.setText(txt1.getText());
                        if(v.getId() == R.id.tar3)
                            tar3.setText(txt1.getText());
                        if(v.getId() == R.id.tar4)
                            tar4.setText(txt1.getText());
                        if(v.getId() == R.id.tar5)
                            tar5.setText(txt1.getText());
                        // Animates the label to its own current x and y over 700 ms, so it stays
                        // where it is once the drag ends.
                        draggableItem.animate()
                                .x(draggableItem.getX())
                                .y(draggableItem.getY())
                                .setDuration(700)
                                .start();
                    }
                    if (draggableItem.getId() == R.id.txt2){
                        if(v.getId() == R.id.tar1)
                            tar1.setText(txt2.getText());
                        if(v.getId() == R.id.tar2)
                            tar2.setText(txt2.getText());
                        if(v.getId() == R.id.tar3)
                            tar3.setText(txt2.getText());
                        if(v.getId() == R.id.tar4)
                            tar4.setText(txt2.getText());
                        if(v.getId() == R.id.tar5)
                            tar5.setText(txt2.getText());
                        draggableItem.animate()
                                .x(draggableItem.getX())
                                .y(draggableItem.getY())
                                .setDuration(700)
                                .start();
                    }

                    if (draggableItem.getId() == R.id.txt3){
                        if(v.getId() == R.id.tar1)
                            tar1.setText(txt3.getText());
                        if(v.getId() == R.id.tar2)
                            tar2.setText(txt3.getText());
                        if(v.getId() == R.id.tar3)
                            tar3.setText(txt3.getText());
                        if(v.getId() == R.id.tar4)
                            tar4.setText(txt3.getText());
                        if(v.getId() == R.id.tar5)
                            tar5.setText(txt3.getText());
                        draggableItem.animate()
                                .x(draggableItem.getX())
                                .y(draggableItem.getY())
                                .setDuration(700)
                                .start();
                    }

                    if (draggableItem.getId() == R.id.txt4){
                        if(v.getId() == R.id.tar1)
                            tar1.setText(txt4.getText());
                        if(v.getId() == R.id.tar2)
                            tar2.setText(txt4.getText());
                        if(v.getId() == R.id.tar3)
                            tar3.setText(txt4.getText());
                        if(v.getId() == R.id.tar4)
                            tar4.setText(txt4.getText());
                        if(v.getId() == R.id.tar5)
                            tar5.setText(txt4.getText());
                        draggableItem.animate()
                                .x(draggableItem.getX())
                                .y(draggableItem.getY())
                                .setDuration(700)
                                .start();
                    }

                    if (draggableItem.getId() == R.id.txt5){
                        if(v.getId() == R.id.tar1)
                            tar1.setText(txt5.getText());
                        if(v.getId() == R.id.tar2)
                            tar2.setText(txt5.getText());
                        if(v.getId() == R.id.tar3)
                            tar3.setText(txt5.getText());
                        if(v.getId() == R.id.tar4)
                            tar4.setText(txt5.getText());
                        if(v.getId() == R.id.tar5)
                            tar5.setText(txt5.getText());
                        draggableItem.animate()
                                .x(draggableItem.getX())
                                .y(draggableItem.getY())
                                .setDuration(700)
                                .start();
                    }

                    break;
            }
            return true;
        }
    };

    @Override
    protected void onDestroy() {
        // Cancelling stops further onTick and onFinish callbacks, which would otherwise keep
        // updating views and run calculate() after the activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
