/*
 * Runs a timed five-item matching exercise in which the learner long-presses a label and drops it
 * on one of five input fields, and each field receives that label's text. Each field is then
 * compared with a fixed one-letter answer. A five-minute CountDownTimer shows mm:ss, and when it
 * ends, or when next is first pressed, calculate colours each field green or red, stores a 0 or 1
 * per item in the shared preferences file OMF_Voc and shows the sum. After that, verify replaces
 * wrong entries with the answer in yellow, and a further press of next opens the following
 * exercise. The colour flags, enabled states, marks text, next's label and the timer deadline go
 * into the instance-state Bundle, so a recreated activity looks the same and its timer resumes
 * from the saved end time.
 */
package com.garrevex.english.literature.ourMutualFriend.vocabulary.ch_3;

import android.content.ClipData;
import android.content.Intent;
import android.content.SharedPreferences;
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
 * next, toexams and verify are public and take a View, the signature Android uses for click
 * handlers named in a layout; nothing in this class registers them itself.
 */
public class FCh_3_Voc_5 extends AppCompatActivity {

    /**
     * btnnext's label doubles as the phase flag: once it holds the Arabic label set after grading,
     * next navigates and verify is allowed to reveal answers.
     */
    private Button btnnext,btnexams,btnveriy;
    /**
     * edit1 to edit5 carry each field's enabled state from onSaveInstanceState to
     * onRestoreInstanceState.
     */
    private boolean edit1,edit2,edit3,edit4,edit5,edit6;
    /**
     * The red, green and yellow flags record which colours each field has been given: red and
     * green by calculate, yellow by verify. onRestoreInstanceState uses them to repaint, and
     * nothing in this class sets them back to false.
     */
    private boolean red1=false, red2=false, red3=false,red4=false,red5=false,red6=false;
    private boolean green1=false, green2=false, green3=false,green4=false,green5=false,green6=false;
    private boolean yellow1=false, yellow2=false, yellow3=false,yellow4=false,yellow5=false,yellow6=false;
    TextView main1, main2, main3, main4, main5, sec1, sec2 ,sec3 ,sec4 ,sec5;
    TextView main6, sec6, txt6;
    TextView txtcounter;
    private TextView mTextViewCountDown;
    private TextView marks;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Remaining time, rewritten on every tick and shown by updateCountDownText; it starts at the
     * full five minutes.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline in milliseconds, kept so a restored activity can work out how much time
     * passed while it was being recreated.
     */
    private long mEndTime;
    private static final long START_TIME_IN_MILLIS = 300000;
    /**
     * Expected text per field by index: field n is correct only when its whole text equals pn_ans
     * exactly, with case and spaces counting.
     */
    String p1_ans,p2_ans,p3_ans,p4_ans,p5_ans,p6_ans;
    String base_1, base_2, base_3, base_4, base_5;
    String drag_a, drag_b ,drag_c ,drag_d ,drag_e;
    /**
     * Last score computed by calculate; being static, it belongs to the process rather than to one
     * activity and can be read by other classes.
     */
    public static int total_drag;
    EditText tar1, tar2, tar3, tar4, tar5;
    TextView txt1, txt2, txt3, txt4, txt5;
    /**
     * Root layout whose background turns blue while a drag hovers over a target field.
     */
    View main;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voc);

        btnnext = findViewById(R.id.next);
        btnexams = findViewById(R.id.exams);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks= findViewById(R.id.marks);

        txt1= findViewById(R.id.txt1);
        txt2= findViewById(R.id.txt2);
        txt3= findViewById(R.id.txt3);
        txt4= findViewById(R.id.txt4);
        txt5= findViewById(R.id.txt5);
        tar1= findViewById(R.id.tar1);
        tar2= findViewById(R.id.tar2);
        tar3= findViewById(R.id.tar3);
        tar4= findViewById(R.id.tar4);
        tar5= findViewById(R.id.tar5);
        main1= findViewById(R.id.main1);
        main2= findViewById(R.id.main2);
        main3= findViewById(R.id.main3);
        main4= findViewById(R.id.main4);
        main5= findViewById(R.id.main5);
        sec1= findViewById(R.id.sec1);
        sec2= findViewById(R.id.sec2);
        sec3= findViewById(R.id.sec3);
        sec4= findViewById(R.id.sec4);
        sec5= findViewById(R.id.sec5);
        main= findViewById(R.id.mainlayout);
        btnnext = findViewById(R.id.next);
        btnexams = findViewById(R.id.exe);
        btnveriy = findViewById(R.id.verify);


        // English words in order; the answer letters below pick the lettered gloss that goes with
        // each, so word 1 takes gloss b and word 2 takes gloss e.
        base_1 = "drove up";
        base_2 = "carriage";
        base_3 = "shaking";
        base_4 = "curl";
        base_5 = "grand";

        // Arabic glosses, each prefixed with its letter, shown in main1 to main5 in letter order.
        drag_a = "(a)_ارتعاش";
        drag_b = "(b)_ قاد حتى";
        drag_c = "(c)_ كبير";
        drag_d = "(d)_لفة";
        drag_e = "(e)_مركبة";

        // Answer key by position: field 1 must hold b, field 2 e, field 3 a, field 4 d and field 5
        // c.
        p1_ans = "b";
        p2_ans = "e";
        p3_ans = "a";
        p4_ans = "d";
        p5_ans = "c";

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


        // Shows the starting time at once instead of leaving the layout's text until the first
        // tick arrives.
        updateCountDownText();

            // Tapping the countdown stops the timer for good: the display freezes at the last tick
            // and onFinish never runs, so grading then waits for the next button.
            mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (mCountDownTimer != null) {
                        mCountDownTimer.cancel();
                    }
                    mTimerRunning = false;
            }
        });
        // Only on a fresh start; after recreation onRestoreInstanceState restarts the timer if it
        // was running, and starting it here too would leave a second timer ticking.
        if (savedInstanceState == null) {
            startTimer();
        }

        // Only the five labels can start a drag and only the five fields react to drops, through
        // the two shared listeners below.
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
          * Starts a system drag with an empty clip and passes the pressed label itself as local
          * state, so the drop handler can tell by id which label was dragged.
          */
         View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
             @Override
             public boolean onLongClick(View v) {
                 ClipData data = ClipData.newPlainText("","");
                 View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                 v.startDrag(data,shadowBuilder,v,0);
                 // Returning true consumes the long press so no further click handling follows it.
                 return true;
             }
         };

         /**
          * Receives every drag event for each of the five fields: view is the field under the drag
          * and the local state is the label being dragged.
          */
         View.OnDragListener dragListener =new View.OnDragListener() {
             @Override
             public boolean onDrag(View view, DragEvent event) {

                 // Drags from the long-click listener pass a View as local state. Other drags, such
                 // as text dragged out of a target, are left to the target's own handling.
                 if (!(event.getLocalState() instanceof View)) {
                     return false;
                 }
                 View draggedView =(View) event.getLocalState();
                 int dragEvent = event.getAction();
                 switch (dragEvent)
                 {
                     // The whole layout changes colour, not the single field; exit and drop set it
                     // back to white.
                     case DragEvent.ACTION_DRAG_ENTERED:
                         main.setBackgroundColor(0xFF0000FF);//blue
                         break;

                     case DragEvent.ACTION_DRAG_EXITED:
                         main.setBackgroundColor(0xFFFFFFFF);//white
                         break;

                     // On drop the field receives the label's text and loses whatever it held
                     // before. The same label can be dropped on several fields, and a field can be
                     // overwritten any number of times. For example, dropping txt2 on tar4 runs
                     // only the tar4 branch of the txt2 block.
                     case DragEvent.ACTION_DROP:
                         main.setBackgroundColor(0xFFFFFFFF);//white

                         // Each block is chosen first by the dragged label's id and then by the
                         // target's id; ids that match no label or field change nothing.
                         if(draggedView.getId() ==R.id.txt1) {

                             if (view.getId() == R.id.tar1) {
                                 tar1.setText(txt1.getText());
                             }
                             if (view.getId() == R.id.tar2) {
                                 tar2.setText(txt1.getText());
                             }
                             if (view.getId() == R.id.tar3) {
                                 tar3.setText(txt1.getText());
                             }
                             if (view.getId() == R.id.tar4) {
                                 tar4.setText(txt1.getText());
                             }
                             if (view.getId() == R.id.tar5) {
                                 tar5.setText(txt1.getText());
                             }
                             draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                         }
                         if(draggedView.getId() ==R.id.txt2) {
                             if (view.getId() == R.id.tar1) {
                                 tar1.setText(txt2.getText());
                             }
                             if (view.getId() == R.id.tar2) {
                                 tar2.setText(txt2.getText());
                             }
                             if (view.getId() == R.id.tar3) {
                                 tar3.setText(txt2.getText());
                             }
                             if (view.getId() == R.id.tar4) {
                                 tar4.setText(txt2.getText());
                             }
                             if (view.getId() == R.id.tar5) {
                                 tar5.setText(txt2.getText());
                             }
                             draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                         }
                         if(draggedView.getId() ==R.id.txt3) {
                             if (view.getId() == R.id.tar1) {
                                 tar1.setText(txt3.getText());
                             }
                             if (view.getId() == R.id.tar2) {
                                 tar2.setText(txt3.getText());
                             }
                             if (view.getId() == R.id.tar3) {
                                 tar3.setText(txt3.getText());
                             }
                             if (view.getId() == R.id.tar4) {
                                 tar4.setText(txt3.getText());
                             }
                             if (view.getId() == R.id.tar5) {
                                 tar5.setText(txt3.getText());
                             }
                             draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                         }
                         if(draggedView.getId() ==R.id.txt4) {
                             if (view.getId() == R.id.tar1) {
                                 tar1.setText(txt4.getText());
                             }
                             if (view.getId() == R.id.tar2) {
                                 tar2.setText(txt4.getText());
                             }
                             if (view.getId() == R.id.tar3) {
                                 tar3.setText(txt4.getText());
                             }
                             if (view.getId() == R.id.tar4) {
                                 tar4.setText(txt4.getText());
                             }
                             if (view.getId() == R.id.tar5) {
                                 tar5.setText(txt4.getText());
                             }
                             draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                         }
                         if(draggedView.getId() ==R.id.txt5) {
                             if (view.getId() == R.id.tar1) {
                                 tar1.setText(txt5.getText());
                             }
                             if (view.getId() == R.id.tar2) {
                                 tar2.setText(txt5.getText());
                             }
                             if (view.getId() == R.id.tar3) {
                                 tar3.setText(txt5.getText());
                             }
                             if (view.getId() == R.id.tar4) {
                                 tar4.setText(txt5.getText());
                             }
                             if (view.getId() == R.id.tar5) {
                                 tar5.setText(txt5.getText());
                             }
                             draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                         }

                         break;

                 }
                 // The listener returns true for every action of a label drag, including
                 // ACTION_DRAG_STARTED. Without that, the targets would not receive the later
                 // ENTERED, EXITED or DROP events.
                 return true;
             }
         };

    /**
     * Two-step handler: the first press grades, relabels the button and stops the timer, and once
     * the label matches, a press opens FCh_3_Voc_6. If the timer has already ended, onFinish has
     * set the label, so the first press navigates directly.
     */
    public void next (View view)
    {
        // The same exact string is set in onFinish and restored from the Bundle, so all three
        // places must stay identical.
        if(btnnext.getText().toString().equals("التالي"))
        {
            Intent f = new Intent(this, FCh_3_Voc_6.class);
            startActivity(f);
        }
        else
        {
            calculate();
            btnnext.setText("التالي");
            // Cancelling here keeps onFinish from running calculate again later and rewriting the
            // stored results.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Opens OMF_Voc without finishing this activity, so it stays on the back stack.
     */
    public void toexams (View view)
    {
        Intent e = new Intent(this, OMF_Voc.class);
        startActivity(e);
    }

    /**
     * Reveals answers only after grading, shown either by next's new label or by the countdown
     * reading Time Over; before that a press does nothing.
     */
    public void verify (View view)
    {
        if(btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over"))
        {

            // A field that already matches keeps its green. Any other field, including an empty
            // one, is overwritten with the answer and painted yellow, and its flag lets the yellow
            // survive recreation.
            if(!tar1.getText().toString().equals(p1_ans))
            {
                tar1.setBackgroundColor(0xFFFFFF00);//yellow
                tar1.setText(p1_ans);
                yellow1 = true;
            }
            if(!tar2.getText().toString().equals(p2_ans))
            {
                tar2.setBackgroundColor(0xFFFFFF00);//yellow
                tar2.setText(p2_ans);
                yellow2 = true;
            }
            if(!tar3.getText().toString().equals(p3_ans))
            {
                tar3.setBackgroundColor(0xFFFFFF00);//yellow
                tar3.setText(p3_ans);
                yellow3 = true;
            }
            if(!tar4.getText().toString().equals(p4_ans))
            {
                tar4.setBackgroundColor(0xFFFFFF00);//yellow
                tar4.setText(p4_ans);
                yellow4 = true;
            }
            if(!tar5.getText().toString().equals(p5_ans))
            {
                tar5.setBackgroundColor(0xFFFFFF00);//yellow
                tar5.setText(p5_ans);
                yellow5 = true;
            }

            // This runs only when answers are revealed, so pressing verify before grading leaves
            // all five fields open.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }

    /**
     * Grades all five fields, stores each result and shows the score. It runs from next or from
     * onFinish, and running it again rewrites the same keys from the fields' current text.
     */
    public void calculate ()
    {
        // Mode 0 is MODE_PRIVATE. Each item's key holds 1 for correct and 0 otherwise, so grading
        // again replaces the previous result rather than adding to it.
        SharedPreferences my = getSharedPreferences("OMF_Voc", 0);
        SharedPreferences.Editor myEdit = my.edit();

        // The two ifs per field are complementary, so on every run each field gets exactly one of
        // green or red.
        if(tar1.getText().toString().equals(p1_ans))
        {
            tar1.setBackgroundColor(0xFF00FF00);//green
            // apply updates the in-memory values at once and writes to disk later, which is why
            // the reads in the sum below already see these results.
            myEdit.putInt("Ch3_Voc21", 1);
            myEdit.apply();
            green1 =true;
        }
        if(!tar1.getText().toString().equals(p1_ans))
        {
            tar1.setBackgroundColor(0xFFFF0000);//red
            myEdit.putInt("Ch3_Voc21", 0);
            myEdit.apply();
            red1 =true;
        }

        if(tar2.getText().toString().equals(p2_ans))
        {
            tar2.setBackgroundColor(0xFF00FF00);//green
            myEdit.putInt("Ch3_Voc22", 1);
            myEdit.apply();
            green2 =true;
        }
        if(!tar2.getText().toString().equals(p2_ans))
        {
            tar2.setBackgroundColor(0xFFFF0000);//red
            myEdit.putInt("Ch3_Voc22", 0);
            myEdit.apply();
            red2 =true;
        }

        if(tar3.getText().toString().equals(p3_ans))
        {
            tar3.setBackgroundColor(0xFF00FF00);//green
            myEdit.putInt("Ch3_Voc23", 1);
            myEdit.apply();
            green3 =true;
        }
        if(!tar3.getText().toString().equals(p3_ans))
        {
            tar3.setBackgroundColor(0xFFFF0000);//red
            myEdit.putInt("Ch3_Voc23", 0);
            myEdit.apply();
            red3 =true;
        }

        if(tar4.getText().toString().equals(p4_ans))
        {
            tar4.setBackgroundColor(0xFF00FF00);//green
            myEdit.putInt("Ch3_Voc24", 1);
            myEdit.apply();
            green4 =true;
        }
        if(!tar4.getText().toString().equals(p4_ans))
        {
            tar4.setBackgroundColor(0xFFFF0000);//red
            myEdit.putInt("Ch3_Voc24", 0);
            myEdit.apply();
            red4 =true;
        }

        if(tar5.getText().toString().equals(p5_ans))
        {
            tar5.setBackgroundColor(0xFF00FF00);//green
            myEdit.putInt("Ch3_Voc25", 1);
            myEdit.apply();
            green5 =true;
        }
        if(!tar5.getText().toString().equals(p5_ans))
        {
            tar5.setBackgroundColor(0xFFFF0000);//red
            myEdit.putInt("Ch3_Voc25", 0);
            myEdit.apply();
            red5 =true;
        }


        // Sums the stored 0/1 values. For example, if only fields 1, 3 and 4 match, the total is 3
        // and the label reads 3/5 followed by the Arabic word.
        total_drag = my.getInt("Ch3_Voc21",0)+my.getInt("Ch3_Voc22",0)+
                my.getInt("Ch3_Voc23",0)+my.getInt("Ch3_Voc24",0)+my.getInt("Ch3_Voc25",0);

        marks.setText(Integer.toString(total_drag)+"/5 درجة");

        // Disabling the fields blocks typed changes after grading, and onSaveInstanceState reads
        // this state back from the views.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }

    /**
     * Builds a countdown from mTimeLeftInMillis with one-second ticks and records the matching
     * wall-clock deadline for onRestoreInstanceState.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Each tick stores the remaining time, so a save during the countdown captures the
                // latest value.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();

            }

            @Override
            public void onFinish() {
                // Time Over is one of the two conditions verify checks, and relabelling next
                // afterwards makes its next press navigate.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }


        }.start();


    }

    /**
     * Integer division truncates, so 61500 ms shows 01:01, 59999 ms shows 00:59 and the full
     * 300000 ms shows 05:00.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;


        // The default locale decides which digit characters appear, while %02d keeps two digits
        // each for minutes and seconds.
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Saves what the recreated activity cannot rebuild from the layout: remaining time, running
     * flag, deadline, each field's enabled state and colour flags, the marks text and next's
     * label.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Enabled state is read from the views here because calculate and verify disable the
        // fields directly and keep no flag of their own for it.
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
        outState.putBoolean("yellow1", yellow1);//check if answer is wrong
        outState.putBoolean("yellow2", yellow2);//check if answer is wrong
        outState.putBoolean("yellow3", yellow3);//check if answer is wrong
        outState.putBoolean("yellow4", yellow4);//check if answer is wrong
        outState.putBoolean("yellow5", yellow5);//check if answer is wrong
        outState.putBoolean("green1", green1);
        outState.putBoolean("green2", green2);
        outState.putBoolean("green3", green3);
        outState.putBoolean("green4", green4);
        outState.putBoolean("green5", green5);
        outState.putBoolean("red1", red1);//check if answer is wrong
        outState.putBoolean("red2", red2);//check if answer is wrong
        outState.putBoolean("red3", red3);//check if answer is wrong
        outState.putBoolean("red4", red4);//check if answer is wrong
        outState.putBoolean("red5", red5);//check if answer is wrong
        outState.putLong("endTime", mEndTime);
        // The score text itself is saved, since total_drag is not written to the Bundle.
        outState.putString("mark",marks.getText().toString());
        // The Bundle key is the Arabic label string itself, and onRestoreInstanceState must read
        // it back under the same key.
        outState.putString("التالي",btnnext.getText().toString());

    }

    /**
     * Runs after onCreate, so the views and listeners already exist. It restores texts, repaints
     * the colours, resumes a running timer and disables fields again.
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

        // The four passes run in order, and a later one overrides an earlier one for the same
        // field. For field 2 graded wrong and then revealed, red2 and yellow2 are both true: the
        // yellow-only and red-only passes skip it and the last pass paints it yellow. A field
        // graded correct has only green set and ends green.
        if(yellow1 && !red1)
        {
            tar1.setBackgroundColor(0xFFFFFF00);//yellow
        }
        if(yellow2 && !red2)
        {
            tar2.setBackgroundColor(0xFFFFFF00);//yellow
        }
        if(yellow3 && !red3)
        {
            tar3.setBackgroundColor(0xFFFFFF00);//yellow
        }
        if(yellow4 && !red4)
        {
            tar4.setBackgroundColor(0xFFFFFF00);//yellow
        }
        if(yellow5 && !red5)
        {
            tar5.setBackgroundColor(0xFFFFFF00);//yellow
        }
        if(green1)
        {
            tar1.setBackgroundColor(0xFF00FF00);//green
        }
        if(green2)
        {
            tar2.setBackgroundColor(0xFF00FF00);//green
        }
        if(green3)
        {
            tar3.setBackgroundColor(0xFF00FF00);//green
        }
        if(green4)
        {
            tar4.setBackgroundColor(0xFF00FF00);//green
        }
        if(green5)
        {
            tar5.setBackgroundColor(0xFF00FF00);//green
        }
        if(red1 && !yellow1)
        {
            tar1.setBackgroundColor(0xFFFF0000);//red
        }
        if(red2 && !yellow2)
        {
            tar2.setBackgroundColor(0xFFFF0000);//red
        }
        if(red3 && !yellow3)
        {
            tar3.setBackgroundColor(0xFFFF0000);//red
        }
        if(red4 && !yellow4)
        {
            tar4.setBackgroundColor(0xFFFF0000);//red
        }
        if(red5 && !yellow5)
        {
            tar5.setBackgroundColor(0xFFFF0000);//red
        }
        if(red1 && yellow1)
        {
            tar1.setBackgroundColor(0xFFFFFF00);//yellow
        }
        if(red2 && yellow2)
        {
            tar2.setBackgroundColor(0xFFFFFF00);//yellow
        }
        if(red3 && yellow3)
        {
            tar3.setBackgroundColor(0xFFFFFF00);//yellow
        }
        if(red4 && yellow4)
        {
            tar4.setBackgroundColor(0xFFFFFF00);//yellow
        }
        if(red5 && yellow5)
        {
            tar5.setBackgroundColor(0xFFFFFF00);//yellow
        }


        // Shows the saved remaining time first; when the timer was running it is replaced just
        // below by the recomputed value.
        updateCountDownText();

        // Remaining time is recomputed from the wall-clock deadline so time spent during
        // recreation still counts. If the saved deadline lies 88000 ms after now, the new timer
        // starts there and shows 01:28. A deadline already passed gives a non-positive time, and
        // CountDownTimer then calls onFinish straight away, which grades the exercise.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        // Fields are only disabled here; a field saved as enabled is left as onCreate set it up.
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        if(!edit1) {
            tar1.setEnabled(false);
        }
        if(!edit2) {
            tar2.setEnabled(false);
        }
        if(!edit3) {
            tar3.setEnabled(false);
        }
        if(!edit4) {
            tar4.setEnabled(false);
        }
        if(!edit5) {
            tar5.setEnabled(false);
        }
    }

    /**
     * Cancelling stops ticks and onFinish from touching the views of a destroyed activity, for
     * example during rotation when a new instance takes over.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
