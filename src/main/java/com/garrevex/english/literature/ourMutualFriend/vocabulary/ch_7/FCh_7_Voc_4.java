/*
 * An Android screen for a five-item drag-and-drop vocabulary quiz with a five-minute countdown.
 * The student long-presses one of the txt labels and drops it on one of the tar fields, which
 * copies the label's text into that field. Scoring runs when the student presses next() or when
 * the timer finishes: each field is compared with its expected answer, colored green or red, and a
 * 0/1 result is written to SharedPreferences. verify() can then reveal the expected answers in
 * yellow. Field colors, enabled states, the timer, the mark text and the button label are saved
 * across recreation and put back in onRestoreInstanceState.
 */
package com.garrevex.english.literature.ourMutualFriend.vocabulary.ch_7;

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

public class FCh_7_Voc_4 extends AppCompatActivity {

    /**
     * The main labels show the fixed letter prompts from drag_a to drag_e, and the sec labels show
     * the base strings. The txt labels are what the student drags, and the tar fields are the drop
     * targets that get scored.
     */
    TextView main1,main2,main3,main4,main5,main6;
    EditText tar1,tar2,tar3,tar4,tar5,tar6;
    TextView txt1,txt2,txt3,txt4,txt5,txt6,sec1,sec2,sec3,sec4,sec5,sec6;
    View main;
    /**
     * The latest score out of five, computed in calculate(). Because it is public and static,
     * other classes can read it without an instance, and it outlives this activity object.
     */
    public static int total_drag;
    private TextView mTextViewCountDown;
    private TextView marks;

    private Button btnnext, btnveriy, btnexams;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Wall-clock time at which the countdown should reach zero, set in startTimer(). It is saved
     * so the remaining time can be worked out again after recreation.
     */
    private long mEndTime;

    private static final long START_TIME_IN_MILLIS = 300000; //300000 milli seconds = 5 minutes

    /**
     * Remaining countdown time in milliseconds. onTick keeps it current, and updateCountDownText()
     * formats it.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    // edit text boolean to save state

    private boolean edit1, edit2, edit3, edit4, edit5;

    /**
     * One set of flags per field, recording which colors calculate() (green/red) and verify()
     * (yellow) applied. View background colors are not part of saved view state, so these flags
     * are what lets onRestoreInstanceState repaint the fields.
     */
    private boolean yellow1, yellow2, yellow3, yellow4, yellow5, yellow6 = false;
    private boolean red1, red2, red3, red4, red5, red6 = false;
    private boolean green1, green2, green3, green4, green5, green6 = false;

    //define our strings here
    String base_1, base_2, base_3, base_4, base_5;
    String drag_a, drag_b, drag_c, drag_d, drag_e;
    /**
     * Expected answer for each tar field, matched by exact String.equals against the field text in
     * verify() and calculate(). Case, spacing and punctuation must all match.
     */
    String p1_ans, p2_ans, p3_ans, p4_ans, p5_ans, p6_ans;


    /**
     * Finds the views, fills the prompt labels, shows the starting time and wires up the drag and
     * drop. It must finish before onRestoreInstanceState, which uses the views found here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //load our voc xml file here

        setContentView(R.layout.voc);

        //1. Find view by id

        btnnext = (Button) findViewById(R.id.next);
        // btnnext and btnexams are looked up again further down; the later assignments are the
        // ones that stay in effect, so btnexams ends up bound to R.id.exe.
        btnexams = (Button) findViewById(R.id.exams);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        txt1=(TextView) findViewById(R.id.txt1);
        txt2=(TextView) findViewById(R.id.txt2);
        txt3=(TextView) findViewById(R.id.txt3);
        txt4=(TextView) findViewById(R.id.txt4);
        txt5=(TextView) findViewById(R.id.txt5);
        tar1 = findViewById(R.id.tar1);
        tar2 = findViewById(R.id.tar2);
        tar3 = findViewById(R.id.tar3);
        tar4 = findViewById(R.id.tar4);
        tar5 = findViewById(R.id.tar5);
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
        // The root layout. The drag listener changes its background, not the target's, to show
        // that a drag is over a target.
        main = findViewById(R.id.mainlayout);
        btnnext=(Button) findViewById(R.id.next);
        btnexams=(Button) findViewById(R.id.exe);
        btnveriy=findViewById(R.id.verify);

        //Define strings here

        base_1 = " ";
        base_2 = " ";
        base_3 = " ";
        base_4 = " ";
        base_5 = " ";

        // Letter prompts shown in main1 to main5, in order a to e.
        drag_a ="(a)_  ";
        drag_b ="(b)_   ";
        drag_c ="(c)_   ";
        drag_d ="(d)_  ";
        drag_e ="(e)_  ";

        p1_ans = " ";
        p2_ans = " ";
        p3_ans = " ";
        p4_ans = " ";
        p5_ans = " ";

        //set strings here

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

        //show the initial time

        updateCountDownText();

        /*stop counter after click the TextViewCountDown*/

        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the counter stops the countdown for good on this screen. mTimerRunning
                // becomes false, so a recreation will not restart the timer either, and the
                // display stays at the last tick.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // The timer starts only on a fresh launch. After recreation, onRestoreInstanceState
        // restarts it from the saved end time if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }

        //set drag view

        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);


        //set drop edit text to make the student know where he should put the answers

        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);

    }

    //set long click to start draging here
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        // Long-pressing a txt label starts a drag with an empty clip. The dragged view itself is
        // passed as local state, which the drag listener reads to tell which label is being
        // dropped.
        @Override
        public boolean onLongClick(View v) {
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            // Flags are 0, so this is a drag within this window only. Returning true consumes the
            // long press.
            v.startDrag(data, shadowBuilder, v, 0);
            return true;
        }
    };

    //set drop listener to make a reaction
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            View view = (View) event.getLocalState();
            int eventAction = event.getAction();

            // Every action of a label drag returns true, including ACTION_DRAG_STARTED. Android
            // only keeps sending a drag's later events to a view that returns true there, so the
            // drop would never arrive without it.
            switch (eventAction) {
                case DragEvent.ACTION_DRAG_STARTED:
                    break;
                case DragEvent.ACTION_DRAG_ENTERED:
                    // Entering any target turns the whole layout blue, and leaving or dropping
                    // turns it white again.
                    main.setBackgroundColor(Color.BLUE);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                case DragEvent.ACTION_DROP:
                    // On drop, the outer checks pick the dragged label by its id, and the inner
                    // checks pick the target v by its id. The label's text then replaces whatever
                    // the target field held. Any label may go on any target, and the same label
                    // may fill several targets.
                    main.setBackgroundColor(Color.WHITE);

                    //the first drag view can be dropped on any edit text
                    if (view.getId() == R.id.txt1) {
                        // v is the field that received the drop. Only one of these five ids can
                        // match it, so exactly one field changes.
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
                        view.animate()
                                .x(view.getX())
                                .y(view.getY())
                                .setDuration(700)
                                .start();
                    }

                    //the second drag view can be dropped on any edit text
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


                        view.animate()
                                .x(view.getX())
                                .y(view.getY())
                                .setDuration(700)
                                .start();
                    }

                    //the third drag view can be dropped on any edit text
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


                        view.animate()
                                .x(view.getX())
                                .y(view.getY())
                                .setDuration(700)
                                .start();
                    }

                    //the forth drag view can be dropped on any edit text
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


                        view.animate()
                                .x(view.getX())
                                .y(view.getY())
                                .setDuration(700)
                                .start();
                    }

                    //the fifth drag view can be dropped on any edit text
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


                        view.animate()
                                .x(view.getX())
                                .y(view.getY())
                                .setDuration(700)
                                .start();
                    }

                // ACTION_DROP has no break of its own, so it runs on into this case, which only
                // breaks. After either case the method returns true.
                case DragEvent.ACTION_DRAG_ENDED:
                    break;
            }
            return true;
        }
    };

    //Go to next
    public void next(View view) {
        // The first press scores the answers, switches the button to the label tested here and
        // stops the timer. A press while that label is showing opens the chapter report instead.
        // onFinish sets the same label, so after a time-out the next press goes straight to the
        // report.
        if (btnnext.getText().toString().equals("التالي")){
            Intent intent = new Intent(this, FCh_7_Report.class);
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
     * Opens the vocabulary list screen without finishing this one.
     */
    public void toexams(View view) {

        //back to the vocabulary list
        Intent intent = new Intent(this, OMF_Voc.class);
        startActivity(intent);

    }

    public void verify(View view) {
        // Acts only after scoring, detected through the button label or the counter text set in
        // onFinish. After a recreation the counter shows mm:ss again instead of the time-over
        // text, so the restored button label is what keeps this check passing.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {

            // A field whose text differs from its expected answer is overwritten with that answer
            // and turned yellow. Matching fields keep their green color from calculate().
            if (!(tar1.getText().toString().equals(p1_ans))){
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(p1_ans);
                yellow1=true;
            }
            if (!(tar2.getText().toString().equals(p2_ans))){
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(p2_ans);
                yellow2=true;
            }
            if (!(tar3.getText().toString().equals(p3_ans))){
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(p3_ans);
                yellow3=true;
            }
            if (!(tar4.getText().toString().equals(p4_ans))){
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(p4_ans);
                yellow4=true;
            }
            if (!(tar5.getText().toString().equals(p5_ans))){
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(p5_ans);
                yellow5=true;
            }
            // Fields are disabled once the answers are revealed.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }

    }

    //MARKS FUNCTION ACCORDING TO ANSWERS
    public void calculate(){

        // The same preferences file is written per item and read back below for the total. apply()
        // updates the in-memory values at once, so the reads further down already see these writes
        // even though the disk write is asynchronous.
        SharedPreferences prefs=getSharedPreferences("OMF_Voc",MODE_PRIVATE);

        SharedPreferences.Editor editor=prefs.edit();

        // Each pair of checks is complementary, so every field ends up either green with a stored
        // 1 or red with a stored 0. A field left empty simply fails the comparison.
        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch7_Voc16", 1).apply();
            green1=true;
        }

        if (!tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("Ch7_Voc16", 0).apply();
            red1=true;
        }

        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch7_Voc17", 1).apply();
            green2=true;

        }
        if (!tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("Ch7_Voc17", 0).apply();
            red2=true;
        }

        if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch7_Voc18", 1).apply();
            green3=true;
        }
        if (!tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("Ch7_Voc18", 0).apply();
            red3=true;
        }

        if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch7_Voc19", 1).apply();
            green4=true;
        }
        if (!tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("Ch7_Voc19", 0).apply();
            red4=true;
        }

        if (tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch7_Voc20", 1).apply();
            green5=true;
        }
        if (!tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("Ch7_Voc20", 0).apply();
            red5=true;
        }


        // Sums the five stored results. For example, fields 1, 3 and 4 correct store 1, 0, 1, 1,
        // 0, giving total_drag = 3.
        total_drag = prefs.getInt("Ch7_Voc16", 0) + prefs.getInt("Ch7_Voc17", 0) + prefs.getInt("Ch7_Voc18", 0) + prefs.getInt("Ch7_Voc19", 0) + prefs.getInt("Ch7_Voc20", 0);
        // With the example above the label reads "3/5" followed by the suffix. It is saved and
        // restored as plain text.
        marks.setText(Integer.toString(total_drag)+"/5 درجة");

        // Scored fields are locked. onSaveInstanceState records this so the lock survives
        // recreation.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);

    }

    /**
     * Starts a countdown from whatever mTimeLeftInMillis holds, ticking once per second. It is
     * also called from onRestoreInstanceState with a recomputed remaining time.
     */
    private void startTimer() {
        // Records the absolute end time from the wall clock so the remaining time can be rebuilt
        // after the activity is recreated. For example, a start at time T with 300000 ms left
        // gives an end time of T+300000.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning = false;
                // At zero the counter text changes, the answers are scored and the button label is
                // switched. After that, verify() is allowed and next() opens the report.
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();

    }

    //show the remaining time as mm:ss

    private void updateCountDownText() {
        // Integer division drops the milliseconds. For example, 125999 ms becomes 125 s, giving 2
        // minutes and 5 seconds, shown as "02:05".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        // %02d pads each part to two digits. The default locale decides which digits are used.
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }



    /**
     * Saves what the views do not keep themselves: the enabled state of each field, the color
     * flags, the timer values, the mark text and the button label. Field text is not written here.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        //save edit text states
        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();

        // The remaining time and running flag are saved together with endTime below. Restore uses
        // endTime only when the timer was running.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putBoolean("edit1", edit1 );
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

        //save marks text state
        outState.putString("mark", marks.getText().toString());
        //save button state
        outState.putString("التالي",btnnext.getText().toString());


    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        //restore text marks
        marks.setText(savedInstanceState.getString("mark"));

        //restore button next state

        btnnext.setText(savedInstanceState.getString("التالي"));

        // When the timer was stopped, this saved value is the final one shown. When it was
        // running, it is replaced from endTime below.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        // Copies the color flags back so later calls and further recreations still see them.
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

        // These checks run in order, and later ones overwrite earlier colors. Green beats yellow
        // alone, red alone stays red, and red with yellow ends yellow. For example, a field scored
        // wrong and then revealed by verify() has red and yellow set and ends yellow.
        if (yellow1  && !red1)
            tar1.setBackgroundColor(Color.YELLOW);
        if (yellow2  && !red2)
            tar2.setBackgroundColor(Color.YELLOW);
        if (yellow3  && !red3)
            tar3.setBackgroundColor(Color.YELLOW);
        if (yellow4  && !red4)
            tar4.setBackgroundColor(Color.YELLOW);
        if (yellow5  && !red5)
            tar5.setBackgroundColor(Color.YELLOW);
        if (green1)
            tar1.setBackgroundColor(Color.GREEN);
        if (green2)
            tar2.setBackgroundColor(Color.GREEN);
        if (green3)
            tar3.setBackgroundColor(Color.GREEN);
        if (green4)
            tar4.setBackgroundColor(Color.GREEN);
        if (green5)
            tar5.setBackgroundColor(Color.GREEN);
        if (red1 && !yellow1)
            tar1.setBackgroundColor(Color.RED);
        if (red2 && !yellow2)
            tar2.setBackgroundColor(Color.RED);
        if (red3 && !yellow3)
            tar3.setBackgroundColor(Color.RED);
        if (red4 && !yellow4)
            tar4.setBackgroundColor(Color.RED);
        if (red5 && !yellow5)
            tar5.setBackgroundColor(Color.RED);

        // This case covers a field scored wrong and then revealed. The yellow color shows that its
        // text is now the expected answer.
        if (red1 && yellow1)
            tar1.setBackgroundColor(Color.YELLOW);
        if (red2 && yellow2)
            tar2.setBackgroundColor(Color.YELLOW);
        if (red3 && yellow3)
            tar3.setBackgroundColor(Color.YELLOW);
        if (red4 && yellow4)
            tar4.setBackgroundColor(Color.YELLOW);
        if (red5 && yellow5)
            tar5.setBackgroundColor(Color.YELLOW);

        // Draws the saved time at once, before any tick from a restarted timer arrives.
        updateCountDownText();

        // Rebuilds the remaining time from the saved wall-clock end, so time that passed while the
        // activity was being recreated still counts. For example, an end time 200000 ms ahead at
        // save and a restore 30000 ms later leaves 170000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        //restore edit text states
        edit1 = savedInstanceState.getBoolean("edit1");
        // A saved false means the field had been locked by scoring or by verify(), so it is
        // disabled again. Fields saved as enabled keep the enabled state they have after
        // recreation.
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");

        if (!edit1 )
            tar1.setEnabled(false);
        if (!edit2 )
            tar2.setEnabled(false);
        if (!edit3 )
            tar3.setEnabled(false);
        if (!edit4 )
            tar4.setEnabled(false);
        if (!edit5 )
            tar5.setEnabled(false);

    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its ticks and onFinish scoring do not keep running for this
        // instance after it is destroyed. A recreated instance builds its own timer.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
