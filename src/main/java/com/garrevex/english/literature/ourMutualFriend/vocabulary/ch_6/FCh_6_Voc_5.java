/*
 * Runs a timed five-item matching exercise in which the user long-presses one of the labels txt1
 * to txt5 and drops it on one of the fields tar1 to tar5, beside the base words stare, disgrace,
 * behave, drag and crutches. A five-minute CountDownTimer runs alongside; grading happens either
 * on the first tap of the next button or when the timer finishes, and both paths go through
 * calculate(). calculate() colors each field, stores a 0 or 1 per item in the "OMF_Voc"
 * preferences and shows the sum. After grading, or once the counter reads "Time Over", verify()
 * fills in and highlights the correct letters. Colors, enabled states, the score text, the button
 * label and the timer are saved in the Bundle and rebuilt on recreation.
 */
package com.garrevex.english.literature.ourMutualFriend.vocabulary.ch_6;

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

public class FCh_6_Voc_5 extends AppCompatActivity {

    /**
     * Answer key: the letter each of tar1 to tar5 must hold. Matching uses String.equals, so it is
     * exact and case-sensitive; for example, tar1 is correct only when it holds exactly "c", the
     * letter of the option shown in main3.
     */
    String p1_ans, p2_ans, p3_ans, p4_ans, p5_ans, p6_ans;
    private Button btnnext;
    private Button btnexams;
    private Button btnveriy;
    private TextView mTextViewCountDown;
    private TextView marks;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Milliseconds still on the clock; onTick keeps it current, and the Bundle carries it across
     * recreation. A static final constant is initialized before instance fields, so this starts at
     * 300000.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the running timer should end. It is kept so that a restored
     * instance can work out how much time passed while it was being rebuilt.
     */
    private long mEndTime;
    private static final long START_TIME_IN_MILLIS = 300000;
    TextView main1, main2, main3, main4, main5, main6, txtcounter;
    TextView sec1, sec2, sec3, sec4, sec5,sec6;
    TextView txt1, txt2, txt3, txt4, txt5, txt6;
    EditText tar1, tar2, tar3, tar4, tar5, tar6;
    String drag_a, drag_b, drag_c, drag_d, drag_e;
    String base_1, base_2, base_3, base_4, base_5;
    /**
     * Score of the last grading, 0 to 5, rebuilt in calculate() from the stored preference values.
     * Being static, it is shared by every instance of this class.
     */
    public static int total_drag = 0;
    View main;

    /**
     * yellowN is set by verify() when field N was wrong and has been overwritten with the correct
     * letter.
     */
    private boolean yellow1;    //variables for rotating the screen
    private boolean yellow2;
    private boolean yellow3;
    private boolean yellow4;
    private boolean yellow5;
    private boolean yellow6 = false;

    /**
     * redN is set by calculate() when field N did not match its answer.
     */
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4;
    private boolean red5;
    private boolean red6 = false;

    /**
     * greenN is set by calculate() when field N matched its answer.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4;
    private boolean green5;
    private boolean green6 = false;

    /**
     * Snapshot of each field's enabled state, taken in onSaveInstanceState and applied again on
     * restore.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    private boolean edit5;
    private boolean edit6;

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voc);
        btnnext = (Button) findViewById(R.id.next);
        btnexams = (Button) findViewById(R.id.exams);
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

        main = findViewById(R.id.mainlayout);

        btnnext = (Button) findViewById(R.id.next);
        btnexams = (Button) findViewById(R.id.exe);
        btnveriy = (Button) findViewById(R.id.verify);
        base_1 = "stare";
        base_2 = "disgrace";
        base_3 = "behave";
        base_4 = "drag";
        base_5 = "crutches";
        drag_a = "(a)_عار  ";
        drag_b = "(b)_ سحب  ";
        drag_c = "(c)_ حدق  ";
        drag_d = "(d)_ركائز  ";
        drag_e = "(e)_تصرف  ";


        p1_ans = "c";
        p2_ans = "a";
        p3_ans = "e";
        p4_ans = "b";
        p5_ans = "d";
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

        // Shows the starting value before the first tick: 300000 ms is 300 s, which gives 5
        // minutes and 0 seconds, so the counter reads "05:00".
        updateCountDownText();

        // cancel() does not reset mTimeLeftInMillis, so the display freezes at its last value.
        // Clearing mTimerRunning stops onRestoreInstanceState from restarting the timer after a
        // rotation.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() { // Allows to stop time.
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });

        // On recreation, no fresh five-minute timer is started here; onRestoreInstanceState
        // restarts the old one only if it was still running.
        if (savedInstanceState == null) {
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

    public void next(View v) {
        // The button label works as the state flag. Before grading, a tap grades and relabels the
        // button; once it shows this label, which onFinish also sets, a tap opens the next
        // exercise.
        if (btnnext.getText().toString().equals("التالي")) {
            Intent i = new Intent(this, FCh_6_Voc_6.class);
            startActivity(i);
        } else {
            // Grading happens before the timer is cancelled. Whether the grade comes from this tap
            // or from onFinish, the fields are disabled and scored the same way.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();//for the timer
            }
            mTimerRunning = false;//for the timer


        }
    }


    public void toexams(View v) {
        Intent i = new Intent(this, OMF_Voc.class);
        startActivity(i);
    }

    public void verify(View v) {

        // Correct answers are revealed only after grading or after the time runs out. In any other
        // case this method does nothing.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            // Each field that does not hold its answer, including an empty one, is overwritten
            // with the correct letter and turned yellow. For example, if tar1 holds "a", it
            // becomes "c" on yellow. Fields that were already right keep their green.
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


            // This runs only when answers are revealed.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }

    public void calculate(){
        // Mode 0 is Context.MODE_PRIVATE. Keys Ch6_Voc21 to Ch6_Voc25 hold one 0 or 1 per item, so
        // summing them gives the score.
        SharedPreferences prefs= getSharedPreferences("OMF_Voc", 0);
        SharedPreferences.Editor edit= prefs.edit();
        //verification for correct

        if (tar1.getText().toString().equals(p1_ans)) {
            // Each field is tested twice with opposite conditions, so exactly one branch runs. A
            // match stores 1 with green; anything else, including empty text, stores 0 with red.
            tar1.setBackgroundColor(Color.GREEN);
            edit.putInt("Ch6_Voc21", 1);
            edit.apply();
            green1 = true;
        }
        //verification for wrong
        if (!tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            edit.putInt("Ch6_Voc21", 0);
            edit.apply();
            red1 = true;
        }

        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            edit.putInt("Ch6_Voc22", 1);
            edit.apply();
            green2 = true;
        }
        if (!tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            edit.putInt("Ch6_Voc22", 0);
            edit.apply();
            red2 = true;
        }

        if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            edit.putInt("Ch6_Voc23", 1);
            edit.apply();
            green3 = true;
        }
        if (!tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            edit.putInt("Ch6_Voc23", 0);
            edit.apply();
            red3 = true;
        }

        if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            edit.putInt("Ch6_Voc24", 1);
            edit.apply();
            green4 = true;
        }
        if (!tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            edit.putInt("Ch6_Voc24", 0);
            edit.apply();
            red4 = true;
        }

        if (tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            edit.putInt("Ch6_Voc25", 1);
            edit.apply();
            green5 = true;
        }
        if (!tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            edit.putInt("Ch6_Voc25", 0);
            edit.apply();
            red5 = true;
        }




        //Total of OMF
        total_drag = prefs.getInt("Ch6_Voc21",0)+prefs.getInt("Ch6_Voc22",0)+prefs.getInt("Ch6_Voc23",0)+prefs.getInt("Ch6_Voc24",0)+prefs.getInt("Ch6_Voc25",0);
        // apply() updates the in-memory preferences at once, so the getInt calls above already see
        // this grading's values. For example, three matching fields give total_drag = 1+0+1+1+0 =
        // 3, and marks shows "3/5" followed by the unit word.
        marks.setText(Integer.toString(total_drag) +"/5"+" درجة");

        //disabling
        tar1.setEnabled(false);
        // Fields stay disabled from here on, so a graded answer cannot be changed.
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);

    }

    private void startTimer() {
        // The end time is taken from the current remaining time, so a timer restarted after a
        // restore ends at the originally scheduled moment.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true; // for the timer
        // One tick per second keeps the mm:ss display current. The countdown length is whatever
        // remains, not always the full five minutes.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }
            @Override
            public void onFinish() {
                // The counter text is set to "Time Over" before grading, and the button is
                // relabelled afterwards. From then on, verify() accepts either condition and
                // next() navigates.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }

    private void updateCountDownText() {
        // Whole seconds are split into minutes and seconds. For example, 61500 ms gives 61 s,
        // which shows as "01:01"; a partial second is dropped.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

     //saving data
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Android restores the text of an EditText by itself, but not its enabled state or a
        // background color set in code. Those are therefore carried in the flags saved below.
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

        // Saved so that a running timer can be resumed against the wall clock, not from the last
        // tick.
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The button label is saved under a key equal to the post-grading label. Restoring it is
        // what lets next() and verify() recognize that grading already happened.
        outState.putString("التالي", btnnext.getText().toString());
    }

    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);


        //restoring data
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

        // Colors are applied in four passes, and later passes win. The result is green for a
        // correct field, red for a wrong field that was not revealed, and yellow for a wrong field
        // that verify() overwrote.
        if (yellow1 == true && red1 != true)
            tar1.setBackgroundColor(Color.YELLOW);
        if (yellow2 == true && red2 != true)
            tar2.setBackgroundColor(Color.YELLOW);
        if (yellow3 == true && red3 != true)
            tar3.setBackgroundColor(Color.YELLOW);
        if (yellow4 == true && red4 != true)
            tar4.setBackgroundColor(Color.YELLOW);
        if (yellow5 == true && red5 != true)
            tar5.setBackgroundColor(Color.YELLOW);



        if (green1 == true)
            tar1.setBackgroundColor(Color.GREEN);
        if (green2 == true)
            tar2.setBackgroundColor(Color.GREEN);
        if (green3 == true)
            tar3.setBackgroundColor(Color.GREEN);
        if (green4 == true)
            tar4.setBackgroundColor(Color.GREEN);
        if (green5 == true)
            tar5.setBackgroundColor(Color.GREEN);



        if (red1 == true && yellow1 != true)
            tar1.setBackgroundColor(Color.RED);
        if (red2 == true && yellow2!= true)
            tar2.setBackgroundColor(Color.RED);
        if (red3 == true && yellow3!= true)
            tar3.setBackgroundColor(Color.RED);
        if (red4 == true && yellow4!= true)
            tar4.setBackgroundColor(Color.RED);
        if (red5 == true && yellow5!= true)
            tar5.setBackgroundColor(Color.RED);

        // A field can be both red (wrong at grading) and yellow (then revealed). This last pass
        // makes yellow win for that case.
        if (red1 == true && yellow1 == true)
            tar1.setBackgroundColor(Color.YELLOW);
        if (red2 == true && yellow2== true)
            tar2.setBackgroundColor(Color.YELLOW);
        if (red3 == true && yellow3== true)
            tar3.setBackgroundColor(Color.YELLOW);
        if (red4 == true && yellow4== true)
            tar4.setBackgroundColor(Color.YELLOW);
        if (red5 == true && yellow5== true)
            tar5.setBackgroundColor(Color.YELLOW);

        // Writes the restored time in mm:ss. This replaces a "Time Over" text, so after recreation
        // verify() relies on the restored button label instead.
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // The remaining time is recomputed from the saved end time. For example, an end 120000
            // ms away at save time, restored 5000 ms later, leaves 115000 ms, which shows as
            // "01:55".
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");

        // Only fields that were disabled before the save are disabled again; all the others keep
        // the enabled state the layout gives them.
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

    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        String str = "";

        @Override
        public boolean onLongClick(View v) {
            // The clip carries empty text; the drop handler reads only the local state, which is
            // the pressed label v.
            ClipData data = ClipData.newPlainText(str, str);
            View.DragShadowBuilder myShadow = new View.DragShadowBuilder(v);
            // Flags 0 keep the drag inside this window. Passing v as local state lets dragListener
            // tell which label is being dropped.
            v.startDrag(data, myShadow, v, 0);
            // Returning true consumes the long press, so no other long-click handling runs on the
            // label.
            return true;
        }
    };

    /**
     * Shared by tar1..tar5. Returning true for every event of a label drag, including the drag
     * start, keeps this listener receiving the later enter, exit and drop events.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            View dragged = (View) event.getLocalState();

            // Entering a target tints the whole main layout blue, and leaving it turns the layout
            // white again. A drop also resets the layout to white.
            int dragEvent = event.getAction();
            switch (dragEvent) {
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.BLUE);
                    break;

                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;

                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    // The outer if picks the dragged label, and v, the field that received the
                    // drop, picks which target gets the label's text. A drop replaces whatever
                    // text the target held.
                    if (dragged.getId() == R.id.txt1) {
                        if (v.getId() == R.id.tar1) {
                            tar1.setText(txt1.getText());

                        }
                        if (v.getId() == R.id.tar2) {
                            tar2.setText(txt1.getText());
                        }
                        if (v.getId() == R.id.tar3) {
                            tar3.setText(txt1.getText());
                        }if (v.getId() == R.id.tar4) {
                            tar4.setText(txt1.getText());
                        }
                        if (v.getId() == R.id.tar5) {
                            tar5.setText(txt1.getText());
                        }

                        // The label is animated to its own current coordinates over 700 ms, so it
                        // ends where it started and can be dragged again.
                        dragged.animate().x(dragged.getX()).y(dragged.getY()).setDuration(700).start();
                    }

                    if (dragged.getId() == R.id.txt2) {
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
                        dragged.animate().x(dragged.getX()).y(dragged.getY()).setDuration(700).start();
                    }

                    if (dragged.getId() == R.id.txt3) {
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
                        dragged.animate().x(dragged.getX()).y(dragged.getY()).setDuration(700).start();
                    }

                    if (dragged.getId() == R.id.txt4) {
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
                        dragged.animate().x(dragged.getX()).y(dragged.getY()).setDuration(700).start();
                    }

                    if (dragged.getId() == R.id.txt5) {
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
                        dragged.animate().x(dragged.getX()).y(dragged.getY()).setDuration(700).start();
                    }

                    break;
                // Nothing needs undoing when a drag ends, because the drop case has already
                // written the text and restored the background.
                case DragEvent.ACTION_DRAG_ENDED:
                    break;


                default:
                    break;
            }
            return true;
        }
    };

    @Override
    protected void onDestroy() {
        // CountDownTimer keeps firing after the activity is gone unless it is cancelled. Without
        // this, onFinish could grade and update views of a destroyed screen.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
