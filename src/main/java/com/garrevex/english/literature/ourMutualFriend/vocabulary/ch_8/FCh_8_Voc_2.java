/*
 * Runs a timed five-item vocabulary matching exercise. The user long-presses a word label and
 * drops it on one of five answer fields, which copies the label's text into that field. A
 * five-minute CountDownTimer starts on first creation. Grading happens when the next button is
 * pressed before grading or when the timer finishes: calculate colors each field green or red
 * against its answer letter, stores 1 or 0 per item in the OMF_Voc preferences, sums them into
 * total_drag and disables the fields. Remaining time, color flags, enablement, score text and
 * button label go through the instance-state bundle so a recreated activity shows the same state.
 */
package com.garrevex.english.literature.ourMutualFriend.vocabulary.ch_8;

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
 * Holds the view references, answer keys and per-field color flags that the grading, reveal, drag
 * and state-saving methods all share.
 */
public class FCh_8_Voc_2 extends AppCompatActivity {
    //View Objects
    TextView txt1,txt2,txt3,txt4,txt5;
    /**
     * Shows the score text built by calculate and is restored from the bundle after recreation.
     */
    private TextView marks;
    EditText tar1, tar2, tar3, tar4, tar5;
    TextView main1,main2,main3,main4,main5,sec1,sec2,sec3,sec4,sec5;
    /**
     * Expected letter for each answer field. Comparison is exact string equality, so any extra
     * space or different case counts as wrong.
     */
    String p1_ans,p2_ans,p3_ans,p4_ans,p5_ans;
    /**
     * Lettered choices written into main1 to main5 in onCreate.
     */
    String drag_a, drag_b, drag_c, drag_d, drag_e;
    String base_1, base_2, base_3, base_4, base_5;

    /**
     * Set by verify for fields whose wrong text it replaced with the answer, and saved so the
     * yellow reveal survives recreation.
     */
    private boolean yellow1 = false, yellow2 = false, yellow3 = false, yellow4 = false, yellow5 = false;
    /**
     * Set by calculate. A field that was graded red and later revealed by verify has both its red
     * and yellow flags true.
     */
    private boolean red1 = false, red2 = false, red3 = false, red4 = false, red5 = false;
    private boolean green1 = false, green2 = false, green3 = false, green4 = false, green5 = false;
    /**
     * Carry each field's enabled state through the bundle: written in onSaveInstanceState and read
     * back in onRestoreInstanceState.
     */
    private boolean edit1 = false, edit2 = false, edit3 = false, edit4 = false, edit5 = false;
    /**
     * Score from 0 to 5, recomputed from preferences by each calculate call. It is static, so it
     * keeps the last computed value for the process, independent of any one instance.
     */
    public static int total_drag;


    //View objects
    private Button btnnext,btnveriy,btnexams;
    View main;

    //Timer objects
    private TextView mTextViewCountDown;
    /**
     * 300000 ms is five minutes, which updateCountDownText shows as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    private CountDownTimer mCountDownTimer;

    /**
     * True from startTimer until the timer finishes or is cancelled. onRestoreInstanceState
     * restarts the timer only when this was true.
     */
    private boolean mTimerRunning;

    /**
     * Updated on every tick. It is both the displayed value and the duration used when the timer
     * is restarted.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline. On restore, the time spent away is subtracted by computing the
     * remaining time from it.
     */
    private long mEndTime;


    //OnCreate method
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The voc layout must contain every id looked up below; otherwise findViewById returns
        // null and the first call on that view throws.
        setContentView(R.layout.voc);

        //Initializing objects
        btnnext = (Button) findViewById(R.id.next);
        btnexams = (Button) findViewById(R.id.exams);
        //Text View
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

        main1 = (TextView)findViewById(R.id.main1);
        main2 = (TextView)findViewById(R.id.main2);
        main3 = (TextView)findViewById(R.id.main3);
        main4 = (TextView)findViewById(R.id.main4);
        main5 = (TextView)findViewById(R.id.main5);

        sec1 = (TextView)findViewById(R.id.sec1);
        sec2 = (TextView)findViewById(R.id.sec2);
        sec3 = (TextView)findViewById(R.id.sec3);
        sec4 = (TextView)findViewById(R.id.sec4);
        sec5 = (TextView)findViewById(R.id.sec5);

        main = findViewById(R.id.mainlayout);
        btnnext = (Button) findViewById(R.id.next);
        btnexams = (Button)findViewById(R.id.exe);
        btnveriy = (Button) findViewById(R.id.verify);

        base_1 = "ought to";
        base_2 = "certainly ";
        base_3 = "selfish ";
        base_4 = "remarking ";
        base_5 = "purse";

        drag_a = "(a)_ أناني";
        drag_b = "(b)_ من المؤكد";
        drag_c = "(c)_ ملاحظة";
        drag_d = "(d)_ محفظة";
        drag_e = "(e)_يجب ان";

        // Field 1 expects e, field 2 b, field 3 a, field 4 c and field 5 d.
        p1_ans = "e";
        p2_ans = "b";
        p3_ans = "a";
        p4_ans = "c";
        p5_ans = "d";

        //Set Texts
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

        //Count down timer code
        updateCountDownText();
        // Tapping the counter stops the timer without grading. Because mTimerRunning becomes
        // false, onFinish never fires and a rotation does not restart the timer, so grading then
        // waits for the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // The timer starts only on first creation. On recreation, onRestoreInstanceState, which
        // runs after onCreate, restarts it from the saved deadline if it was running.
        if(savedInstanceState == null) {
            startTimer();
        }

        //Dragging Coding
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

    //method to go to next activity
    public void next(View view)
    {
        // The button's label doubles as the graded flag. The first press grades and switches the
        // label; a press after grading, whether from here or from onFinish, opens FCh_8_Voc_3.
        if(btnnext.getText().toString().equals("التالي"))
        {
            startActivity(new Intent(FCh_8_Voc_2.this,FCh_8_Voc_3.class));
        }
        else
        {
            calculate();
            btnnext.setText("التالي");
            // Cancelling prevents onFinish from running later, which would grade a second time and
            // set the counter to Time Over.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view)
    {
        // Opens OMF_Voc without finishing this activity, so back returns here.
        startActivity(new Intent(FCh_8_Voc_2.this,OMF_Voc.class));

    }

    //method to verify
    public void verify(View view)
    {
        // Correct letters are revealed only after grading, either from the next button or from
        // timeout; the fields are disabled only in that case.
        if(btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            // Runs only after grading, judged by the button label or the Time Over text. Each
            // field not matching its letter turns yellow and receives the correct letter, while
            // matching fields keep the green from calculate. Before grading the method does
            // nothing.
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
            if (!tar3.getText().toString().equals(p3_ans) ) {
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
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }


    public void calculate()
    {
        // Uses the private OMF_Voc preferences with one key per field, Ch8_Voc6 to Ch8_Voc10, each
        // holding 1 for correct or 0 for wrong.
        SharedPreferences preferences = getSharedPreferences("OMF_Voc",MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        // Each pair of checks is complementary, so every field gets exactly one color and its key
        // is overwritten with this grading's result.
        if (tar1.getText().toString().equals(p1_ans) ) {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch8_Voc6", 1);
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so the reads in the sum below already see these values.
            editor.apply();
            green1 = true;

        }
        if (!tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("Ch8_Voc6", 0);
            editor.apply();
            red1=true;
        }
        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch8_Voc7", 1);
            editor.apply();
            green2 = true;

        }
        if (!tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("Ch8_Voc7", 0);
            editor.apply();
            red2=true;
        }

        if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch8_Voc8", 1);
            editor.apply();
            green3 = true;

        }
        if (!tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("Ch8_Voc8", 0);
            editor.apply();
            red3=true;
        }
        if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch8_Voc9", 1);
            editor.apply();
            green4 = true;

        }
        if (!tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("Ch8_Voc9", 0);
            editor.apply();
            red4=true;
        }

        if (tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch8_Voc10", 1);
            editor.apply();
            green5 = true;

        }
        if (!tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("Ch8_Voc10", 0);
            editor.apply();
            red5=true;
        }

        // Sums the five keys. For example, with fields 1, 3 and 4 correct the sum is 1+0+1+1+0,
        // which is 3, and the marks text becomes 3/5 followed by the suffix.
        total_drag = (preferences.getInt("Ch8_Voc6",0) + preferences.getInt("Ch8_Voc7",0) + preferences.getInt("Ch8_Voc8",0) + preferences.getInt("Ch8_Voc9",0) + preferences.getInt("Ch8_Voc10",0));
        marks.setText(Integer.toString(total_drag)  + "/"+ 5 +" درجة");

        // Disabling the fields is also what onSaveInstanceState records, so the fields stay
        // disabled after recreation.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);

    }

    //Count Down Timer Code
    //Timer Function
    private void startTimer() {
        // The deadline is computed from the current remaining time, so a restart after restore
        // keeps the same end point.
        mEndTime = System.currentTimeMillis()+mTimeLeftInMillis;
        mTimerRunning = true;
        // Ticks every 1000 ms; onTick receives the milliseconds still remaining.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long l) {
                mTimeLeftInMillis = l;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning = false;
                // The Time Over text is what lets verify run after a timeout. Grading and the
                // relabel make the next press navigate.
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }

    //method to update count down text
    private void updateCountDownText() {
        //Calculation minurtes
        int minutes = (int) (mTimeLeftInMillis/1000)/60;
        //Calculation seconds
        int seconds = (int) (mTimeLeftInMillis/1000)%60;
        //Formatting seconds and minutes
        String timeLeftFormatted = String.format(Locale.getDefault(),"%02d:%02d",minutes,seconds);

        //set formatted string in textview
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    //onSaveInstanceState Method
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        //getting status
        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();




        // Remaining time and running state let the restore step redraw the counter and decide
        // whether to restart.
        outState.putLong("millisLeft",mTimeLeftInMillis);
        outState.putBoolean("timerRunning",mTimerRunning);

        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);
        outState.putBoolean("edit4",edit4);
        outState.putBoolean("edit5",edit5);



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

        // The deadline lets the restore step subtract the time spent while the activity was gone.
        outState.putLong("endTime",mEndTime);

        // The score text and the button label are saved; the label carries whether the exercise
        // has been graded.
        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());



    }




    //Code for dragging
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            // The clip data is empty. The dragged label reaches the drag listener as the
            // local-state argument of startDrag instead.
            ClipData dragData = ClipData.newPlainText("", "");

            View.DragShadowBuilder myShadowBuilder = new View.DragShadowBuilder(view);

            //start
            view.startDrag(dragData,myShadowBuilder,view,0);
            // Returning true consumes the long click.
            return true;
        }
    };

    //method to Restore Instance state
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        //retrieving data
        marks.setText(savedInstanceState.getString("mark"));
        // Restoring the label keeps the next button's graded-or-not behavior across recreation.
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
        red3 =savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");
        red5 = savedInstanceState.getBoolean("red5");

        //setting color
        if(yellow1 && !red1) tar1.setBackgroundColor(Color.YELLOW);
        if(yellow2 && !red2) tar2.setBackgroundColor(Color.YELLOW);
        if(yellow3 && !red3) tar3.setBackgroundColor(Color.YELLOW);
        if(yellow4 && !red4) tar4.setBackgroundColor(Color.YELLOW);
        if(yellow5 && !red5) tar5.setBackgroundColor(Color.YELLOW);

        if(green1) tar1.setBackgroundColor(Color.GREEN);
        if(green2) tar2.setBackgroundColor(Color.GREEN);
        if(green3) tar3.setBackgroundColor(Color.GREEN);
        if(green4) tar4.setBackgroundColor(Color.GREEN);
        if(green5) tar5.setBackgroundColor(Color.GREEN);

        if(red1 && !yellow1) tar1.setBackgroundColor(Color.RED);
        if(red2 && !yellow2) tar2.setBackgroundColor(Color.RED);
        if(red3 && !yellow3) tar3.setBackgroundColor(Color.RED);
        if(red4 && !yellow4) tar4.setBackgroundColor(Color.RED);
        if(red5 && !yellow5) tar5.setBackgroundColor(Color.RED);

        if(red1 && yellow1) tar1.setBackgroundColor(Color.YELLOW);
        if(red2 && yellow2) tar2.setBackgroundColor(Color.YELLOW);
        if(red3 && yellow3) tar3.setBackgroundColor(Color.YELLOW);
        if(red4 && yellow4) tar4.setBackgroundColor(Color.YELLOW);
        if(red5 && yellow5) tar5.setBackgroundColor(Color.YELLOW);

        //Updating timer
        updateCountDownText();

        //Restoring Timer
        if(mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // For example, if the deadline was 200000 ms after the save and 5000 ms passed before
            // restore, the timer restarts with 195000 ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        //enable disable
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");

        //disabling/enabling
        if(!edit1) tar1.setEnabled(false);
        if(!edit2) tar2.setEnabled(false);
        if(!edit3) tar3.setEnabled(false);
        if(!edit4) tar4.setEnabled(false);
        if(!edit5) tar5.setEnabled(false);




    }


    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View view, DragEvent event) {

            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View))
            {
                // Returning false for these events leaves such drags to the field's own handling.
                return false;
            }
            //take object on which we are currently dragging
            View dragged_object =(View)event.getLocalState();

            // Every answer field shares this listener; view is the field receiving the event.
            switch(event.getAction())
            {
                //when it enters destination
                case DragEvent.ACTION_DRAG_ENTERED:
                    // The whole main layout turns blue while a label is over any answer field, and
                    // white again on exit or drop.
                    main.setBackgroundColor(Color.BLUE);
                    break;

                //when it leaves destination
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;

                    //As soon as the item is dropped
                case DragEvent.ACTION_DROP:

                    main.setBackgroundColor(Color.WHITE);
                    //Copy the dragged word into the target field it was dropped on

                    if(dragged_object.getId() == R.id.txt1) {
                        if (view.getId() == R.id.tar1) tar1.setText(txt1.getText());
                        if (view.getId() == R.id.tar2) tar2.setText(txt1.getText());
                        if (view.getId() == R.id.tar3) tar3.setText(txt1.getText());
                        if (view.getId() == R.id.tar4) tar4.setText(txt1.getText());
                        if (view.getId() == R.id.tar5) tar5.setText(txt1.getText());

                        //Set Animation to drop
                        dragged_object.animate().x(dragged_object.getX()).y(dragged_object.getY()).setDuration(700).start();
                    }


                    if(dragged_object.getId() == R.id.txt2)
                    {
                        if (view.getId() == R.id.tar1) tar1.setText(txt2.getText());
                        if (view.getId() == R.id.tar2) tar2.setText(txt2.getText());
                        if (view.getId() == R.id.tar3) tar3.setText(txt2.getText());
                        if (view.getId() == R.id.tar4) tar4.setText(txt2.getText());
                        if (view.getId() == R.id.tar5) tar5.setText(txt2.getText());

                        //Set Animation to drop
                        dragged_object.animate().x(dragged_object.getX()).y(dragged_object.getY()).setDuration(700).start();

                    }


                    if(dragged_object.getId() == R.id.txt3)
                    {
                        if (view.getId() == R.id.tar1) tar1.setText(txt3.getText());
                        if (view.getId() == R.id.tar2) tar2.setText(txt3.getText());
                        if (view.getId() == R.id.tar3) tar3.setText(txt3.getText());
                        if (view.getId() == R.id.tar4) tar4.setText(txt3.getText());
                        if (view.getId() == R.id.tar5) tar5.setText(txt3.getText());

                        //Set Animation to drop
                        dragged_object.animate().x(dragged_object.getX()).y(dragged_object.getY()).setDuration(700).start();

                    }

                    if(dragged_object.getId() == R.id.txt4)
                    {
                        if (view.getId() == R.id.tar1) tar1.setText(txt4.getText());
                        if (view.getId() == R.id.tar2) tar2.setText(txt4.getText());
                        if (view.getId() == R.id.tar3) tar3.setText(txt4.getText());
                        if (view.getId() == R.id.tar4) tar4.setText(txt4.getText());
                        if (view.getId() == R.id.tar5) tar5.setText(txt4.getText());

                        //Set Animation to drop
                        dragged_object.animate().x(dragged_object.getX()).y(dragged_object.getY()).setDuration(700).start();

                    }


                    if(dragged_object.getId() == R.id.txt5)
                    {
                        if (view.getId() == R.id.tar1) tar1.setText(txt5.getText());
                        if (view.getId() == R.id.tar2) tar2.setText(txt5.getText());
                        if (view.getId() == R.id.tar3) tar3.setText(txt5.getText());
                        if (view.getId() == R.id.tar4) tar4.setText(txt5.getText());
                        if (view.getId() == R.id.tar5) tar5.setText(txt5.getText());

                        //Set Animation to drop
                        dragged_object.animate().x(dragged_object.getX()).y(dragged_object.getY()).setDuration(700).start();

                    }

                    // Other actions, such as drag start and location updates, fall through to
                    // return true.
                    break;



            }
            // Returning true for every event of a label drag, including the drag start, keeps this
            // target receiving the rest of the drag events.
            return true;
        }
    };

    @Override
    protected void onDestroy() {
        // Cancelling stops the timer's callbacks from running after destruction, including
        // onFinish, which would grade and relabel. A recreated activity restarts its own timer
        // from the saved deadline.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
