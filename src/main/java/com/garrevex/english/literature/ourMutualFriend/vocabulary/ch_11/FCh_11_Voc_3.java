/*
 * Runs a timed five-question drag-and-drop vocabulary exercise. The user long-presses one of five
 * word labels and drops it on one of five text fields, and the field's text is replaced by the
 * label's text. A five-minute countdown starts on first creation. Pressing the next button or
 * letting the timer finish grades the fields through calculate(), which colours them, stores a 0
 * or 1 per question in shared preferences and shows the total. The next button's label doubles as
 * the state flag: before grading a press grades, after grading a press opens the following
 * exercise, and verify() acts only in the graded or timed-out state.
 */
package com.garrevex.english.literature.ourMutualFriend.vocabulary.ch_11;

import android.content.ClipData;
import android.content.Context;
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

public class FCh_11_Voc_3 extends AppCompatActivity {

    private Button btnexams;
    private  Button btnnext,btnveriy;

    TextView txt1,txt2,txt3,txt4,txt5;
    TextView main1,main2,main3,main4,main5,main6;
    private TextView marks;
    TextView sec1,sec2,sec3,sec4,sec5,sec6;
    EditText tar1,tar2,tar3,tar4,tar5,tar6;
    /**
     * Five minutes in milliseconds; the countdown starts from here unless a restored value
     * replaces it.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Remaining time, updated on every tick; startTimer() counts down from this value, so restore
     * code must set it before restarting the timer.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown ends, saved so a recreated activity can work out how
     * much time passed while it was gone.
     */
    private long mEndTime;
    View main;
    String drag_a,drag_b,drag_c,drag_d,drag_e;

    String base_1,base_2,base_3,base_4,base_5;
    String p1_ans,p2_ans,p3_ans,p4_ans,p5_ans,p6_ans;

    /**
     * Set by verify() for each field whose text it replaced with the expected answer; read back on
     * restore to reapply yellow.
     */
    private boolean yellow1,yellow2,yellow3,yellow4,yellow5;
    private boolean yellow6=false;

    /**
     * Set by calculate() when a field's text did not match; red and yellow together mean the field
     * was graded wrong and then revealed.
     */
    private boolean red1,red2,red3,red4,red5;
    private boolean red6=false;

    /**
     * Set by calculate() when a field's text matched its expected answer.
     */
    private boolean green1,green2,green3,green4,green5;
    private boolean green6=false;

    /**
     * Snapshot of each field's enabled state, taken in onSaveInstanceState so that graded or
     * revealed fields stay locked after recreation.
     */
    private boolean edit1,edit2,edit3,edit4,edit5,edit6;

    /**
     * Score of the most recent grading, from 0 to 5, summed from the per-question values stored in
     * preferences.
     */
    public static int total_drag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voc);
        btnnext=(Button)findViewById(R.id.next) ;
        btnexams=(Button)findViewById(R.id.exams) ;
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks= (TextView) findViewById(R.id.marks);


        txt1=(TextView) findViewById(R.id.txt1);
        txt2=(TextView) findViewById(R.id.txt2);
        txt3=(TextView) findViewById(R.id.txt3);
        txt4=(TextView) findViewById(R.id.txt4);
        txt5=(TextView) findViewById(R.id.txt5);

        tar1=(EditText) findViewById(R.id.tar1);
        tar2=(EditText) findViewById(R.id.tar2);
        tar3=(EditText) findViewById(R.id.tar3);
        tar4=(EditText) findViewById(R.id.tar4);
        tar5=(EditText) findViewById(R.id.tar5);



        main1=(TextView) findViewById(R.id.main1);
        main2=(TextView) findViewById(R.id.main2);
        main3=(TextView) findViewById(R.id.main3);
        main4=(TextView) findViewById(R.id.main4);
        main5=(TextView) findViewById(R.id.main5);

        sec1=(TextView) findViewById(R.id.sec1);
        sec2=(TextView) findViewById(R.id.sec2);
        sec3=(TextView) findViewById(R.id.sec3);
        sec4=(TextView) findViewById(R.id.sec4);
        sec5=(TextView) findViewById(R.id.sec5);


        main=findViewById(R.id.mainlayout);

        btnnext=(Button)findViewById(R.id.next) ;
        btnexams=(Button)findViewById(R.id.exe) ;
        btnveriy=(Button)findViewById(R.id.verify) ;

        //base of questions

         base_1= " ";
         base_2=" ";
         base_3=" ";
         base_4=" ";
         base_5=" ";

         // Letter prefixes shown in main1 to main5, one per question row; the sec views beside
         // them show the base texts above.
         drag_a= "(a)_  ";
         drag_b="(b)_   ";
         drag_c="(c)_   ";
         drag_d="(d)_  ";
         drag_e="(e)_  ";

        //answers
        p1_ans=" ";
        // Together with p1_ans above, these are the expected answers; calculate() and verify()
        // compare each field's full text to them with equals, so spacing and case must match
        // exactly.
        p2_ans=" ";
        p3_ans=" ";
        p4_ans=" ";
        p5_ans=" ";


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

        // Fills the counter with the current remaining time, 05:00 for a fresh 300000 ms start,
        // before any tick arrives.
        updateCountDownText();
        // Tapping the counter stops the countdown without grading; because the timer is cancelled,
        // onFinish never runs, so grading then waits for the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });


        // On recreation, onRestoreInstanceState restarts the timer from the saved end time, so
        // starting it here as well would run two timers.
        if (savedInstanceState == null)
        {
            startTimer();
        }
        // Labels are drag sources and fields are drop targets; the drag carries the label view
        // itself, which lets the drop handler tell which label was dropped.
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
     * Before grading, a press grades the fields, switches the button label and stops the timer;
     * once the label has been switched, by this method or by the timer's onFinish, a press opens
     * FCh_11_Voc_4 instead.
     */
    public void next(View view)
    {
        if(btnnext.getText().toString().equals("التالي"))
        {
            Intent intent=new Intent(FCh_11_Voc_3.this,FCh_11_Voc_4.class);
            startActivity(intent);
        }
        else
        {

            calculate();

            btnnext.setText("التالي");

            // Cancelling here keeps onFinish from running calculate() a second time on fields that
            // are already graded.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;


        }




    }

    /**
     * Opens OMF_Voc without finishing this activity, so this activity stays on the back stack.
     */
    public void toexams(View view)
    {
        Intent intent = new Intent(FCh_11_Voc_3.this, OMF_Voc.class);
        startActivity(intent);
    }
    public void verify(View view)
    {
        // Correct answers are revealed only after grading or once time has run out. Before that,
        // this method does nothing.
        if (btnnext.getText().toString().equals("التالي")|| mTextViewCountDown.getText().toString().equals("Time Over"))
        {

            // A field left untouched or holding a different label's text is painted yellow and
            // overwritten with its expected answer; a field that already matches keeps the green
            // it got from grading.
            if((!tar1.getText().toString().equals(p1_ans)))
            {
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(p1_ans);
                yellow1=true;

            }
            if((!tar2.getText().toString().equals(p2_ans)))
            {
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(p2_ans);
                yellow2=true;


            }
            if((!tar3.getText().toString().equals(p3_ans)))
            {
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(p3_ans);
                yellow3=true;


            }
            if((!tar4.getText().toString().equals(p4_ans)))
            {
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(p4_ans);
                yellow4=true;


            }
            if((!tar5.getText().toString().equals(p5_ans)))
            {
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(p5_ans);
                yellow5=true;


            }




            // The fields are locked once answers are revealed, so verify() also ends
            // further dropping or typing.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }

    }

    /**
     * Grades each field against its expected answer, colours it and records the result under its
     * own key, Ch11_Voc11 to Ch11_Voc15, in the OMF_Voc preferences file. The result therefore
     * outlives this activity, and a later run overwrites it. The total is then read back from
     * those keys.
     */
    public void calculate()
    {


        SharedPreferences prefs = getSharedPreferences("OMF_Voc", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();


        // The equal and not-equal tests for each field are complementary, so each call sets
        // exactly one of green or red for every field.
        if(tar1.getText().toString().equals(p1_ans))
        {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch11_Voc11",1);
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so the getInt calls below already see the new values.
            editor.apply();

            green1=true;

        }
        if(!tar1.getText().toString().equals(p1_ans))
        {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("Ch11_Voc11",0);
            editor.apply();

            red1=true;

        }
        if(tar2.getText().toString().equals(p2_ans))
        {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch11_Voc12",1);
            editor.apply();

            green2=true;

        }
        if(!tar2.getText().toString().equals(p2_ans))
        {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("Ch11_Voc12",0);
            editor.apply();

            red2=true;

        }
        if(tar3.getText().toString().equals(p3_ans))
        {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch11_Voc13",1);
            editor.apply();

            green3=true;

        }
        if(!tar3.getText().toString().equals(p3_ans))
        {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("Ch11_Voc13",0);
            editor.apply();

            red3=true;

        }
        if(tar4.getText().toString().equals(p4_ans))
        {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch11_Voc14",1);
            editor.apply();

            green4=true;

        }
        if(!tar4.getText().toString().equals(p4_ans))
        {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("Ch11_Voc14",0);
            editor.apply();

            red4=true;

        }
        if(tar5.getText().toString().equals(p5_ans))
        {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch11_Voc15",1);
            editor.apply();


            green5=true;

        }
        if(!tar5.getText().toString().equals(p5_ans))
        {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("Ch11_Voc15",0);
            editor.apply();

            red5=true;

        }

        // Summing the five stored values gives the score. For example, if fields 1, 3 and 4 match,
        // the stored values are 1, 0, 1, 1, 0, so the total is 3 and the marks view shows "3/5"
        // followed by the unit text.
        total_drag= prefs.getInt("Ch11_Voc11",0) + prefs.getInt("Ch11_Voc12",0)+prefs.getInt("Ch11_Voc13",0)
                +prefs.getInt("Ch11_Voc14",0)+prefs.getInt("Ch11_Voc15",0);

        marks.setText(Integer.toString(total_drag)+"/5 درجة");
        // Locking the fields after grading stops further drops and typing, and this locked state
        // is what onSaveInstanceState records.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);

    }
    /**
     * Starts a drag from a word label with an empty clip and a shadow built from the label;
     * returning true consumes the long press so no other long-click handling follows.
     */
    View.OnLongClickListener longClickListener=new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            ClipData dragHelpText = ClipData.newPlainText("","");

            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);

            v.startDrag(dragHelpText,shadowBuilder,v,0);
            return true;
        }
    };
    /**
     * Handles drags over the five fields. The whole main layout turns blue while a label is over a
     * field and goes back to white when it leaves or is dropped.
     */
    View.OnDragListener dragListener= new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {

            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View))
            {
                return false;
            }
            View view =(View) event.getLocalState();
            int dropEvent = event.getAction();

            switch (dropEvent) {
                case DragEvent.ACTION_DRAG_ENTERED: {
                    main.setBackgroundColor(Color.BLUE);
                    break;
                }
                case DragEvent.ACTION_DRAG_EXITED: {
                    main.setBackgroundColor(Color.WHITE);
                    break;
                }
                case DragEvent.ACTION_DROP: {
                    main.setBackgroundColor(Color.WHITE);


                    // On drop, the label's id and the target field's id together choose the copy.
                    // For example, dropping txt3 on tar2 sets tar2's text to txt3's text,
                    // replacing whatever it held. The same label may be dropped on several fields,
                    // and each field keeps only the last label dropped on it.
                    if(view.getId()==R.id.txt1)
                    {
                        if(v.getId()==R.id.tar1)
                        {
                            tar1.setText(txt1.getText());

                        }

                        if(v.getId()==R.id.tar2)
                        {
                            tar2.setText(txt1.getText());

                        }
                        if(v.getId()==R.id.tar3)
                        {
                            tar3.setText(txt1.getText());

                        }
                        if(v.getId()==R.id.tar4)
                        {
                            tar4.setText(txt1.getText());

                        }
                        if(v.getId()==R.id.tar5)
                        {
                            tar5.setText(txt1.getText());

                        }



                        // The animation targets the label's current x and y, so the label stays
                        // where it is; the drag shadow is what moved during the drag, not the
                        // label.
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();

                    }
                    if(view.getId()==R.id.txt2)
                    {
                        if(v.getId()==R.id.tar1)
                        {
                            tar1.setText(txt2.getText());
                        }

                        if(v.getId()==R.id.tar2)
                        {
                            tar2.setText(txt2.getText());

                        }
                        if(v.getId()==R.id.tar3)
                        {
                            tar3.setText(txt2.getText());

                        }
                        if(v.getId()==R.id.tar4)
                        {
                            tar4.setText(txt2.getText());

                        }
                        if(v.getId()==R.id.tar5)
                        {
                            tar5.setText(txt2.getText());

                        }
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();

                    }

                    if(view.getId()==R.id.txt3)
                    {
                        if(v.getId()==R.id.tar1)
                        {
                            tar1.setText(txt3.getText());

                        }

                        if(v.getId()==R.id.tar2)
                        {
                            tar2.setText(txt3.getText());

                        }
                        if(v.getId()==R.id.tar3)
                        {
                            tar3.setText(txt3.getText());

                        }
                        if(v.getId()==R.id.tar4)
                        {
                            tar4.setText(txt3.getText());

                        }
                        if(v.getId()==R.id.tar5)
                        {
                            tar5.setText(txt3.getText());

                        }
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();

                    }

                    if(view.getId()==R.id.txt4)
                    {
                        if(v.getId()==R.id.tar1)
                        {
                            tar1.setText(txt4.getText());
                        }
                        if(v.getId()==R.id.tar2)
                        {
                            tar2.setText(txt4.getText());

                        }
                        if(v.getId()==R.id.tar3)
                        {
                            tar3.setText(txt4.getText());

                        }
                        if(v.getId()==R.id.tar4)
                        {
                            tar4.setText(txt4.getText());

                        }
                        if(v.getId()==R.id.tar5)
                        {
                            tar5.setText(txt4.getText());

                        }
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();

                    }
                    if(view.getId()==R.id.txt5)
                    {
                        if(v.getId()==R.id.tar1)
                        {
                            tar1.setText(txt5.getText());
                        }
                        if(v.getId()==R.id.tar2)
                        {
                            tar2.setText(txt5.getText());

                        }
                        if(v.getId()==R.id.tar3)
                        {
                            tar3.setText(txt5.getText());

                        }
                        if(v.getId()==R.id.tar4)
                        {
                            tar4.setText(txt5.getText());

                        }
                        if(v.getId()==R.id.tar5)
                        {
                            tar5.setText(txt5.getText());

                        }
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();

                    }
                }
            }
            // Returning true for every action of a label drag, including the drag start, keeps this
            // target receiving the later enter, exit and drop events.
            return true;
        }
    };

    /**
     * Records the end time from the current remaining time, then counts down in one-second steps.
     * Each tick stores the remaining milliseconds, so onSaveInstanceState always has a recent
     * value to save.
     */
    private void startTimer() {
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
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    /**
     * Converts the remaining milliseconds to whole minutes and seconds, dropping any fraction:
     * 125400 ms is 125 s, which shows as 02:05.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * The enabled state of each field is read at save time, so fields locked by calculate() or
     * verify() are recorded as locked. The button label is stored under a key equal to the graded
     * label text, and restore reads back that same key.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        edit1=tar1.isEnabled();
        edit2=tar2.isEnabled();
        edit3=tar3.isEnabled();
        edit4=tar4.isEnabled();
        edit5=tar5.isEnabled();


        // Both the remaining time and the end time are saved; restore uses the end time only when
        // the timer was running, and otherwise shows the frozen remaining time.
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
        outState.putString("mark",marks.getText().toString());




        outState.putString("التالي",btnnext.getText().toString());


    }

    /**
     * Runs after onCreate during recreation, so the values it restores override the fresh state
     * that onCreate set up.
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
        // Colours are applied in four passes, and a later pass wins: yellow alone, then green,
        // then red alone, then red with yellow. A field that was graded wrong and then revealed
        // has both flags set and ends yellow; a field that was only graded wrong ends red.
        if(yellow1 && !red1)
        {
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if(yellow2 && !red2)
        {
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if(yellow3&&!red3)
        {
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if(yellow4 && !red4)
        {
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if(yellow5 && !red5)
        {
            tar5.setBackgroundColor(Color.YELLOW);
        }
        if(green1)
        {
            tar1.setBackgroundColor(Color.GREEN);
        }
        if(green2)
        {
            tar2.setBackgroundColor(Color.GREEN);
        }
        if(green3)
        {
            tar3.setBackgroundColor(Color.GREEN);
        }
        if(green4)
        {
            tar4.setBackgroundColor(Color.GREEN);
        }
        if(green5)
        {
            tar5.setBackgroundColor(Color.GREEN);
        }
        if(red1 && !yellow1)
        {
            tar1.setBackgroundColor(Color.RED);
        }
        if(red2 && !yellow2)
        {
            tar2.setBackgroundColor(Color.RED);
        }
        if(red3&&!yellow3)
        {
            tar3.setBackgroundColor(Color.RED);
        }
        if(red4 && !yellow4)
        {
            tar4.setBackgroundColor(Color.RED);
        }
        if(red5 && !yellow5)
        {
            tar5.setBackgroundColor(Color.RED);
        }
        if(red1 && yellow1)
        {
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if(red2 && yellow2)
        {
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if(red3&&yellow3)
        {
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if(red4 && yellow4)
        {
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if(red5 && yellow5)
        {
            tar5.setBackgroundColor(Color.YELLOW);
        }

        // First shows the saved remaining time. If the timer was running, that value is then
        // recomputed from the saved end time. For example, with an end time 200000 ms after saving
        // and recreation 5000 ms later, 195000 ms remain and the countdown restarts from there.
        updateCountDownText();
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        // Fields are only disabled here, never re-enabled; a field saved as enabled is left as
        // onCreate set it up.
        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");
        edit5=savedInstanceState.getBoolean("edit5");

        if(!edit1)
            tar1.setEnabled(false);
        if(!edit2)
            tar2.setEnabled(false);
        if(!edit3)
            tar3.setEnabled(false);
        if(!edit4)
            tar4.setEnabled(false);
        if(!edit5)
            tar5.setEnabled(false);
    }

    /**
     * Cancelling the countdown keeps onFinish from running calculate() and touching views and
     * stored scores after the activity has been destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
