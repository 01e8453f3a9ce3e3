/*
 * Runs a timed matching exercise: five English words and five lettered meanings are shown, and the
 * learner drags labels into five answer fields, each graded by exact match against a letter key. A
 * five-minute CountDownTimer started in onCreate counts down once per second. Grading happens in
 * calculate, either when the timer finishes or on the first press of the next button; it stores a
 * 0 or 1 per item in the OMF_Voc SharedPreferences and shows the total. Both grading paths change
 * the next button's label, and next() tests that label, so the same button then opens the report
 * screen. verify reveals answers only after grading, and the color flags, enabled states and timer
 * values are carried through onSaveInstanceState so a recreated activity repaints the same result.
 */
package com.garrevex.english.literature.ourMutualFriend.vocabulary.ch_3;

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

public class FCh_3_Voc_6 extends AppCompatActivity {

    /**
     * Show the English words to be matched; onCreate fills the first five from base_1 to base_5.
     */
    TextView sec1,sec2,sec3,sec4,sec5,sec6;
    /**
     * Long-press drag sources; their text comes from the layout and is what a drop copies into an
     * answer field.
     */
    TextView txt1 ,txt2 ,txt3 ,txt4 ,txt5 ,txt6 ;
    /**
     * Show the lettered meanings drag_a to drag_e.
     */
    TextView main1 ,main2 ,main3,main4,main5,main6;
    /**
     * Answer fields that receive drops; each field's whole text is compared with equals against
     * its pN_ans, so any extra character or typed text counts as wrong.
     */
    EditText tar1,tar2,tar3,tar4,tar5,tar6 ;
    private TextView mTextViewCountDown,marks;
    View main;
    TextView txtcounter;
    /**
     * Score from the last calculate call, from 0 to 5. Because it is static, it belongs to the
     * class rather than to one activity instance.
     */
    public static int total_drag;
    String base_1,base_2 ,base_3,base_4 ,base_5 ;
    String drag_a,drag_b , drag_c , drag_d,drag_e ;
    /**
     * Answer key: pN_ans is the only text accepted in tarN.
     */
    String p1_ans,p2_ans,p3_ans,p4_ans,p5_ans,p6_ans;
    private Button btnnext,btnveriy;
    private Button btnexams;

    private CountDownTimer mCountDownTimer;
    /**
     * Remaining time, updated on each tick and saved across recreation; startTimer uses it as the
     * duration of every new timer.
     */
    private long mTimeLeftInMillis; // millisecond
    /**
     * Wall-clock time at which the countdown ends, so the remaining time after recreation can be
     * computed from the clock instead of from the last tick.
     */
    private long mEndTime;
    private static final long START_TIME_IN_MILLIS = 300000L;// in millisecond, total 5 minutes

    /**
     * Becomes false after a tap on the countdown, the next button or the finish;
     * onRestoreInstanceState restarts the timer only when this was saved as true.
     */
    private boolean mTimerRunning; // check whether timer is running or not

    /**
     * Set by calculate: redN when tarN was wrong, greenN when it was right; each grading sets
     * exactly one of the pair for every field.
     */
    private boolean red1, red2, red3, red4, red5, red6;
    /**
     * Set by verify when it replaced a wrong answer with the key; together with the red flags
     * these decide which color is repainted after recreation.
     */
    private boolean yellow1, yellow2, yellow3, yellow4, yellow5, yellow6;
    private boolean green1, green2, green3, green4, green5, green6;
    /**
     * Snapshots of the fields' enabled states taken in onSaveInstanceState, so the lock applied
     * after grading can be put back on a recreated activity.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, edit6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.voc);

        btnnext = findViewById(R.id.next);
        btnexams = (Button) findViewById(R.id.exams);
        // A fresh start begins with the full five minutes; a restored instance overwrites this in
        // onRestoreInstanceState.
        mTimeLeftInMillis = START_TIME_IN_MILLIS; //millisecond of 5 minutes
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

        btnnext = findViewById(R.id.next);
        btnexams = (Button) findViewById(R.id.exe);

        btnveriy = (Button) findViewById(R.id.verify);

        // Exercise data: sec views show the base words and main views the lettered meanings in a
        // different order, and the p answers below pair them.
        base_1="waved";
        base_2="thoughts";
        base_3="society";
        base_4="handsome";
        base_5="ugly";

        drag_a="(a)_قبيح";
        drag_b="(b)_أفكار";
        drag_c="(c)_وسيم";
        drag_d="(d)_ المجتمع";
        drag_e="(e)_لوح  ";

        // For example, tar1 is right only if its text is exactly "e"; a label dragged in must
        // carry the same text.
        p1_ans="e";
        p2_ans="b";
        p3_ans="d";
        p4_ans="c";
        p5_ans="a";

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


        //start timer//
        updateCountDownText();

        // Tapping the countdown stops the timer for the rest of this screen: nothing here restarts
        // it, the shown time freezes, and grading then waits for the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only a fresh launch starts the timer here. After recreation, onRestoreInstanceState runs
        // after onCreate and restarts it from the saved end time, so starting it here as well
        // would run two timers.
        if (savedInstanceState == null) {
            startTimer();
        }

        // A long press on a label starts a drag; the drops land on the answer fields registered
        // below.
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
     * Two-step handler for the next button. The first press grades, cancels the timer and relabels
     * the button; once the button carries that label, which the timer's onFinish also sets, a
     * press opens the report screen. The label string is the state, so it must match the literal
     * used in onFinish, verify and the saved state.
     */
    public void next(View view)
    {
        if (btnnext.getText().toString().equals("التالي"))
        {

            startActivity(new Intent(FCh_3_Voc_6.this, FCh_3_Report.class));

        }
        else
        {
            calculate();
            btnnext.setText("التالي");
            // Cancelling here keeps onFinish from calling calculate a second time later.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }
    /**
     * Opens OMF_Voc; nothing is graded or stored on this path.
     */
    public void toexams(View view)
    {
        startActivity(new Intent(FCh_3_Voc_6.this, OMF_Voc.class));
    }

    // shows the correct answers once the exercise is finished, then locks the answer fields
    public void verify(View view)
    {
        // Answers are revealed only after grading, either by the button or by the timeout text.
        // The fields below are then disabled.
        if(btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over"))
        {
            // Only wrong fields change: the key replaces the text and the field turns yellow,
            // while right fields keep the green that calculate gave them. For example, tar2
            // holding "a" gets "b" and yellow2 becomes true, and red2 from grading stays true.
            if(!tar1.getText().toString().equals(p1_ans))
            { tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(p1_ans);
                yellow1=true;}
            if(!tar2.getText().toString().equals(p2_ans))
            { tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(p2_ans);
                yellow2=true;}
            if(!tar3.getText().toString().equals(p3_ans))
            { tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(p3_ans);
                yellow3=true;}
            if(!tar4.getText().toString().equals(p4_ans))
            { tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(p4_ans);
                yellow4=true;}
            if(!tar5.getText().toString().equals(p5_ans))
            { tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(p5_ans);
                yellow5=true;}
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }

    }


    /**
     * Grades all five fields, records each result and shows the total. Each item has two
     * complementary tests, so each field ends green or red and writes exactly one value, 1 or 0,
     * under its key Ch3_Voc26 to Ch3_Voc30, overwriting any earlier result for that item.
     */
    public void calculate()
    {
        // Results go to the private OMF_Voc preferences file, one integer key per item.
        SharedPreferences prefs = getSharedPreferences("OMF_Voc", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        if (tar1.getText().toString().equals(p1_ans))
        {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch3_Voc26", 1);
            // apply updates the in-memory preferences at once and writes to disk later, so the
            // getInt reads below already see the values written here.
            editor.apply();
            green1=true;
        }

        if (!tar1.getText().toString().equals(p1_ans))
        {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("Ch3_Voc26", 0);
            editor.apply();
            red1=true;

        }

        if (tar2.getText().toString().equals(p2_ans))
        {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch3_Voc27", 1);
            editor.apply();
            green2=true;
        }

        if (!tar2.getText().toString().equals(p2_ans))
        {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("Ch3_Voc27", 0);
            editor.apply();
            red2=true;
        }

        if (tar3.getText().toString().equals(p3_ans))
        {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch3_Voc28", 1);
            editor.apply();
            green3=true;
        }

        if (!tar3.getText().toString().equals(p3_ans))
        {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("Ch3_Voc28", 0);
            editor.apply();
            red3=true;
        }

        if (tar4.getText().toString().equals(p4_ans))
        {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch3_Voc29", 1);
            editor.apply();
            green4=true;
        }

        if (!tar4.getText().toString().equals(p4_ans))
        {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("Ch3_Voc29", 0);
            editor.apply();
            red4=true;
        }


        if (tar5.getText().toString().equals(p5_ans))
        {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch3_Voc30", 1);
            editor.apply();
            green5=true;
        }

        if (!tar5.getText().toString().equals(p5_ans))
        {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("Ch3_Voc30", 0);
            editor.apply();
            red5=true;
        }

        /////////////////////////////// calculating total marks /////////////////////////////////
        int ch3_sd1 = prefs.getInt("Ch3_Voc26", 0);
        int ch3_sd2 = prefs.getInt("Ch3_Voc27", 0);
        int ch3_sd3 = prefs.getInt("Ch3_Voc28", 0);
        int ch3_sd4 = prefs.getInt("Ch3_Voc29", 0);
        int ch3_sd5 = prefs.getInt("Ch3_Voc30", 0);


        // The total is summed from the stored values, with 0 as the default for missing keys. For
        // example, items 1, 3 and 4 right gives 1+0+1+1+0 = 3, shown as 3/5 followed by the unit
        // word.
        total_drag = ch3_sd1 + ch3_sd2 + ch3_sd3 + ch3_sd4 + ch3_sd5;

        marks.setText(Integer.toString(total_drag) + "/5 درجة");


        // Fields are locked after grading so the shown answers stay those that were scored;
        // onSaveInstanceState records this lock.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);


    }
    /**
     * Builds a new timer from mTimeLeftInMillis, so callers set that value first; mEndTime is set
     * from the clock here so it can be saved for a later restore.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                // Each tick, once per 1000 ms, stores the remaining time for saving and redraws
                // the mm:ss text.
                updateCountDownText();
            }

            @Override
            public void onFinish() {

                // The "Time Over" text is what verify accepts as proof that time ran out; grading
                // then runs, and the button is relabeled so its next press opens the report.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    /**
     * Formats whole minutes and seconds and drops the leftover milliseconds. For example, 300000
     * gives 300 s and 05:00; 61999 gives 61 s and 01:01.
     */
    private void updateCountDownText() {

        long millisUntilFin = mTimeLeftInMillis;
        // The cast applies to the seconds value before the /60 and %60, so both use int
        // arithmetic.
        int minute= (int) (millisUntilFin/1000)/60;
        int second= (int) (millisUntilFin/1000)%60;

        String countDown = String.format(Locale.getDefault(), "%02d:%02d", minute, second);
        mTextViewCountDown.setText(countDown);

    }

    //drag and drop
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        // Starts a system drag with empty clip data and passes the pressed label itself as local
        // state, which the drop handler reads to tell which label was dropped. Returning true
        // consumes the long click.
        @Override
        public boolean onLongClick(View view) {

            ClipData clipData = ClipData.newPlainText("", "") ;
            View.DragShadowBuilder myShadow = new View.DragShadowBuilder(view);
            view.startDrag(clipData,myShadow,view,0);

            return true;
        }
    };


    /**
     * One listener serves all five answer fields; its view argument is the field being dragged
     * over or dropped on.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View view, DragEvent event) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            //Handles each of the expected events.
            View draggableItem = (View) event.getLocalState();
            int dragEvent = event.getAction();
            switch (dragEvent) {

                //sets the main layout background to blue when the draggable view enters the dropping area.
                case DragEvent.ACTION_DRAG_ENTERED:
                    // The whole main layout turns blue, not only the field, while a label is over
                    // any answer field.
                    main.setBackgroundColor(Color.BLUE);
                    break;

                //resets the main layout background when draggable view exits the dropping area.
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;

                case DragEvent.ACTION_DROP:
                    //set text from the draggable view.
                    // text of draggable view will be set as text of the dropping area.

                    main.setBackgroundColor(Color.WHITE);


                    // Each source label is checked against each target, and the target's text is
                    // replaced. A later drop therefore overwrites an earlier one, and the same
                    // label can be dropped on several fields.
                    if (draggableItem.getId() == R.id.txt1) {
                        if (view.getId() == R.id.tar1)
                            tar1.setText(txt1.getText());

                        if (view.getId() == R.id.tar2)
                            tar2.setText(txt1.getText());

                        if (view.getId() == R.id.tar3)
                            tar3.setText(txt1.getText());

                        if (view.getId() == R.id.tar4)
                            tar4.setText(txt1.getText());

                        if (view.getId() == R.id.tar5)
                            tar5.setText(txt1.getText());

                        draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(700).start();
                    }


                    if (draggableItem.getId() == R.id.txt2) {
                        if (view.getId() == R.id.tar1)
                            tar1.setText(txt2.getText());

                        if (view.getId() == R.id.tar2)
                            tar2.setText(txt2.getText());

                        if (view.getId() == R.id.tar3)
                            tar3.setText(txt2.getText());

                        if (view.getId() == R.id.tar4)
                            tar4.setText(txt2.getText());

                        if (view.getId() == R.id.tar5)
                            tar5.setText(txt2.getText());

                        draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(700).start();
                    }

                    if (draggableItem.getId() == R.id.txt3) {
                        if (view.getId() == R.id.tar1)
                            tar1.setText(txt3.getText());

                        if (view.getId() == R.id.tar2)
                            tar2.setText(txt3.getText());

                        if (view.getId() == R.id.tar3)
                            tar3.setText(txt3.getText());

                        if (view.getId() == R.id.tar4)
                            tar4.setText(txt3.getText());

                        if (view.getId() == R.id.tar5)
                            tar5.setText(txt3.getText());

                        draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(700).start();
                    }

                    if (draggableItem.getId() == R.id.txt4) {
                        if (view.getId() == R.id.tar1)
                            tar1.setText(txt4.getText());

                        if (view.getId() == R.id.tar2)
                            tar2.setText(txt4.getText());

                        if (view.getId() == R.id.tar3)
                            tar3.setText(txt4.getText());

                        if (view.getId() == R.id.tar4)
                            tar4.setText(txt4.getText());

                        if (view.getId() == R.id.tar5)
                            tar5.setText(txt4.getText());

                        draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(700).start();
                    }

                    if (draggableItem.getId() == R.id.txt5) {
                        if (view.getId() == R.id.tar1)
                            tar1.setText(txt5.getText());

                        if (view.getId() == R.id.tar2)
                            tar2.setText(txt5.getText());

                        if (view.getId() == R.id.tar3)
                            tar3.setText(txt5.getText());

                        if (view.getId() == R.id.tar4)
                            tar4.setText(txt5.getText());

                        if (view.getId() == R.id.tar5)
                            tar5.setText(txt5.getText());

                        draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(700).start();
                    }


                    break;

                // Other actions, including ACTION_DRAG_STARTED and ACTION_DRAG_ENDED, need no work
                // but still reach the return below.
                default:
                    break;
            }
            // Returning true for every action of a label drag, including ACTION_DRAG_STARTED, keeps
            // the targets receiving the later ENTERED, EXITED and DROP events for the drag.
            return true;
        }
    };

    /////////  on Save Instance       //////////////////////////////
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Enabled states are read from the views at save time, since grading or verify may have
        // locked fields since the flags were last set.
        super.onSaveInstanceState(outState);
        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();

        // Both remaining time and end time are saved: restore uses the end time when the timer was
        // running, and millisLeft alone for a stopped countdown.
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

        // The score text and button label are saved as shown, because the button label drives
        // next() and verify.
        outState.putString("mark", marks.getText().toString());

        outState.putString("التالي", btnnext.getText().toString());


    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);


        // The score text and button label are put back directly; the answer fields' enabled states
        // are handled by the edit flags below.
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


        // Repaint order matters: yellow alone, then green, then red alone, then red with yellow.
        // In the usual flow verify only changes fields that calculate marked red, so a revealed
        // field has both flags and ends yellow. For example, with red2 and yellow2 true the first
        // and third steps skip tar2 and the last one paints it yellow.
        if (yellow1 && !red1) { tar1.setBackgroundColor(Color.YELLOW); }
        if (yellow2 && !red2) { tar2.setBackgroundColor(Color.YELLOW); }
        if (yellow3 && !red3) { tar3.setBackgroundColor(Color.YELLOW); }
        if (yellow4 && !red4) { tar4.setBackgroundColor(Color.YELLOW); }
        if (yellow5 && !red5) { tar5.setBackgroundColor(Color.YELLOW); }

        if (green1) { tar1.setBackgroundColor(Color.GREEN); }
        if (green2) { tar2.setBackgroundColor(Color.GREEN); }
        if (green3) { tar3.setBackgroundColor(Color.GREEN); }
        if (green4) { tar4.setBackgroundColor(Color.GREEN); }
        if (green5) { tar5.setBackgroundColor(Color.GREEN); }

        if (red1 && !yellow1) { tar1.setBackgroundColor(Color.RED); }
        if (red2 && !yellow2) { tar2.setBackgroundColor(Color.RED); }
        if (red3 && !yellow3) { tar3.setBackgroundColor(Color.RED); }
        if (red4 && !yellow4) { tar4.setBackgroundColor(Color.RED); }
        if (red5 && !yellow5) { tar5.setBackgroundColor(Color.RED); }

        if (red1 && yellow1) { tar1.setBackgroundColor(Color.YELLOW); }
        if (red2 && yellow2) { tar2.setBackgroundColor(Color.YELLOW); }
        if (red3 && yellow3) { tar3.setBackgroundColor(Color.YELLOW); }
        if (red4 && yellow4) { tar4.setBackgroundColor(Color.YELLOW); }
        if (red5 && yellow5) { tar5.setBackgroundColor(Color.YELLOW);}

        // Shows the saved time first; if the timer restarts below, its ticks take over the
        // display.
        updateCountDownText();

        // Remaining time comes from the saved end time and the clock, so time spent during
        // recreation still counts: 120000 ms left at save and 3000 ms to recreate gives 117000. If
        // the end time has passed, the value is zero or negative and the timer finishes at once,
        // which grades the exercise.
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

        // Only disables: a field saved as enabled keeps its default enabled state.
        if (!edit1) { tar1.setEnabled(false); }
        if (!edit2) { tar2.setEnabled(false); }
        if (!edit3) { tar3.setEnabled(false); }
        if (!edit4) { tar4.setEnabled(false); }
        if (!edit5) { tar5.setEnabled(false); }


    }

    @Override
    protected void onDestroy() {
        // Stops the timer so its callbacks cannot grade or redraw this destroyed instance
        // alongside the new timer that a recreated instance starts.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
