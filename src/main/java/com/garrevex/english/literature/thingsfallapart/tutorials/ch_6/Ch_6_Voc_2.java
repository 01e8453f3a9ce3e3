/*
 * Runs a timed, five-item vocabulary matching exercise. The learner long-presses a lettered label
 * and drops it on a target box, which copies the label's text into that box. A five-minute
 * CountDownTimer runs alongside. Grading happens either when the next button is first pressed or
 * when the timer finishes: calculate colours each box green or red, stores a 0/1 score per item in
 * the "ThingsCh" preferences, and shows the total. The next button's label doubles as the graded
 * flag, so next and verify both branch on it. The colour flags, lock states, timer values and that
 * label are saved across recreation and reapplied in onRestoreInstanceState.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_6;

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
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_6_Voc_2 extends AppCompatActivity {
private Button btnnext,btnexams,btnveriy;
private TextView mTextViewCountDown;
private TextView marks;
private CountDownTimer mCountDownTimer;
private boolean mTimerRunning;

/**
 * Sum of the five per-item scores, recomputed from preferences by each calculate call; it is 0 to
 * 5.
 */
public static int total_drag ;
    /**
     * Remaining time in milliseconds. It starts at the full 300000 and is overwritten on each
     * tick, so it is the value saved on recreation.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS ;
    /**
     * Wall-clock time at which the running timer should finish; on recreation the remaining time
     * is derived from it.
     */
    private long mEndTime ;
    /**
     * Set by verify for boxes whose answer was wrong and has been replaced with the correct one.
     */
    private boolean yellow1,yellow2,yellow3,yellow4,yellow5;
    private boolean yellow6=false;
    /**
     * Set by calculate for boxes graded wrong.
     */
    private boolean red1,red2,red3,red4,red5;
    private boolean red6=false;
    /**
     * Set by calculate for boxes graded right.
     */
    private boolean green1,green2,green3,green4,green5;
    private boolean green6=false;
    /**
     * Snapshot of whether each box is still editable, taken only when state is saved.
     */
    private boolean edit1,edit2,edit3,edit4,edit5,edit6;
    /**
     * 300000 ms is 300 s, shown as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    TextView txt1, txt2, txt3, txt4,txt5,txt6;
    EditText tar1, tar2, tar3, tar4,tar5,tar6;
    TextView main1, main2, main3, main4,main5,main6;
    TextView sec1, sec2, sec3, sec4,sec5,sec6;
    View main;
    String drag_a,drag_b,drag_c,drag_d,drag_e,base_1,base_2,base_3,base_4,base_5;
    /**
     * Expected exact text of each target box, compared with String.equals, so case and extra
     * characters count.
     */
    String p1_ans,p2_ans,p3_ans,p4_ans,p5_ans,p6_ans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voc);

        btnnext =  findViewById(R.id.next);
        btnexams =  findViewById(R.id.exams);
        mTextViewCountDown =  findViewById(R.id.txtcounter);
        marks=findViewById(R.id.marks);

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
        btnnext =  findViewById(R.id.next);
        btnexams =  findViewById(R.id.exe);
        btnveriy =  findViewById(R.id.verify);

        // The base words go into the sec views and the lettered options into the main views; each
        // option text begins with its letter in parentheses.
        base_1 = "Feed";
        base_2 = "Ought to";
        base_3 = "Oracle";
        base_4 = "Hills";
        base_5 = "Decided to";
        drag_a="(a)_أطعم";
        drag_b="(b)_التلال";
        drag_c="(c)_قرر أن";
        drag_d="(d)_كاهن";
        drag_e="(e)_سوف";

        // Each target box's answer is the letter of one option; for example p2_ans "e" is the
        // letter that prefixes drag_e.
        p1_ans = "a";
        p2_ans = "e";
        p3_ans = "d";
        p4_ans = "b";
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

        // Shows 05:00 at once, before the timer's first tick about a second later.
        updateCountDownText();

        // Tapping the countdown stops the timer for good. Nothing restarts it, so the display
        // freezes and grading then happens only through next.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });
        // On recreation the timer is restarted from the saved end time in onRestoreInstanceState,
        // so starting it here too would run a second, full-length timer.
        if (savedInstanceState ==null)
        {
            startTimer();
        }


        View.OnLongClickListener MyLongClickListener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The clip carries nothing. The dragged view travels as the local state instead,
                // which is what onDrag checks for.
                ClipData dragdata = ClipData.newPlainText("", "");
                View.DragShadowBuilder myshadow = new View.DragShadowBuilder(v);
                // Passing v as local state lets the drop handler tell which of txt1 to txt5 was
                // dragged by its id.
                v.startDrag(dragdata, myshadow, v, 0);
                return true;
            }
        };
         // Kept in a field so the same listener instance can be attached to all five labels below.
         this.longClickListener=MyLongClickListener;
        View.OnDragListener MyDragListener = new View.OnDragListener() {
            @Override
            public boolean onDrag(View v, DragEvent event) {
                // Drags from the long-click listener pass a View as local state. Other drags, such
                // as text dragged out of a target, are left to the target's own handling.
                if (!(event.getLocalState() instanceof View))
                {
                    return false;
                }
                View view1 = (View) event.getLocalState();
                int action = event.getAction();
                switch (action) {
                    // A drop resets the layout colour and copies the dragged label's text into
                    // whichever target received it. Any earlier text in that box is replaced.
                    case DragEvent.ACTION_DROP:
                        main.setBackgroundColor(Color.WHITE);
                        // Five blocks, one per label, each testing the drop target's id. Only one
                        // pair of ids can match, so exactly one setText runs per drop.
                        if (view1.getId() == R.id.txt1) {
                            if (v.getId() == R.id.tar1)
                            {
                                tar1.setText(txt1.getText());

                            }
                            if (v.getId() == R.id.tar2)
                            {
                                tar2.setText(txt1.getText());

                            }
                            if (v.getId() == R.id.tar3)
                            {
                                tar3.setText(txt1.getText());

                            }
                            if (v.getId() == R.id.tar4)
                            {
                                tar4.setText(txt1.getText());

                            }
                            if (v.getId() == R.id.tar5)
                            {
                                tar5.setText(txt1.getText());

                            }

                                // Animates the label to its own current coordinates over 700 ms,
                                // so it stays where it was.
                                view1.animate().x(view1.getX()).y(view1.getY()).setDuration(700).start();

                            }

                            if (view1.getId() == R.id.txt2) {
                                if (v.getId() == R.id.tar1)
                                {
                                    tar1.setText(txt2.getText());

                                }
                                if (v.getId() == R.id.tar2)
                                {
                                    tar2.setText(txt2.getText());

                                }
                                if (v.getId() == R.id.tar3)
                                {
                                    tar3.setText(txt2.getText());

                                }
                                if (v.getId() == R.id.tar4)
                                {
                                    tar4.setText(txt2.getText());

                                }
                                if (v.getId() == R.id.tar5)
                                {
                                    tar5.setText(txt2.getText());

                                }
                                    view1.animate().x(view1.getX()).y(view1.getY()).setDuration(700).start();
                                }

                                if (view1.getId() == R.id.txt3) {
                                    if (v.getId() == R.id.tar1)
                                    {
                                        tar1.setText(txt3.getText());

                                    }
                                    if (v.getId() == R.id.tar2)
                                    {
                                        tar2.setText(txt3.getText());

                                    }
                                    if (v.getId() == R.id.tar3)
                                    {
                                        tar3.setText(txt3.getText());

                                    }
                                    if (v.getId() == R.id.tar4)
                                    {
                                        tar4.setText(txt3.getText());

                                    }
                                    if (v.getId() == R.id.tar5)
                                    {
                                        tar5.setText(txt3.getText());

                                    }
                               view1.animate().x(view1.getX()).y(view1.getY()).setDuration(700).start();
                            }

                            if (view1.getId() == R.id.txt4) {
                                if (v.getId() == R.id.tar1)
                                {
                                    tar1.setText(txt4.getText());

                                }
                                if (v.getId() == R.id.tar2)
                                {
                                    tar2.setText(txt4.getText());

                                }
                                if (v.getId() == R.id.tar3)
                                {
                                    tar3.setText(txt4.getText());

                                }
                                if (v.getId() == R.id.tar4)
                                {
                                    tar4.setText(txt4.getText());

                                }
                                if (v.getId() == R.id.tar5)
                                {
                                    tar5.setText(txt4.getText());

                                }
                                    view1.animate().x(view1.getX()).y(view1.getY()).setDuration(700).start();
                            }

                            if (view1.getId() == R.id.txt5) {
                                if (v.getId() == R.id.tar1)
                                {
                                    tar1.setText(txt5.getText());

                                }
                                if (v.getId() == R.id.tar2)
                                {
                                    tar2.setText(txt5.getText());

                                }
                                if (v.getId() == R.id.tar3)
                                {
                                    tar3.setText(txt5.getText());

                                }
                                if (v.getId() == R.id.tar4)
                                {
                                    tar4.setText(txt5.getText());

                                }
                                if (v.getId() == R.id.tar5)
                                {
                                    tar5.setText(txt5.getText());

                                }
                                    view1.animate().x(view1.getX()).y(view1.getY()).setDuration(700).start();
                            }
                                break;
                        // The whole layout turns blue while a label hovers over a target and white
                        // again on exit or drop.
                        case DragEvent.ACTION_DRAG_ENTERED:
                            main.setBackgroundColor(Color.BLUE);
                            break;
                        case DragEvent.ACTION_DRAG_EXITED:
                            main.setBackgroundColor(Color.WHITE);
                            break;
                    }
                    // Returning true for every event of a label drag keeps this view receiving the
                    // rest of the drag. That includes the drop, which only arrives if
                    // ACTION_DRAG_STARTED was accepted.
                    return true;
                }
            };
    // Only the five target boxes get the drag listener, so drops elsewhere do nothing.
    dragListener = MyDragListener;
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
    View.OnLongClickListener longClickListener;
    View.OnDragListener dragListener;

    /**
     * First press grades and stops the timer; the second press, once the label has changed, opens
     * the chapter report.
     */
    public void next(View v){

        // The button text is the only graded flag, and it survives recreation because
        // onSaveInstanceState stores it.
        if (btnnext.getText().toString().equals("التالي"))
        {
            Intent i = new Intent(this, Ch_6_Report.class);
            startActivity(i);

        }
        else
        {
            // Grading runs before the relabel, so the boxes are already coloured and locked when
            // the label changes.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }

    }

    /**
     * Opens the exercise list screen; no grading or timer change happens here.
     */
    public void toexams(View v){
            Intent i = new Intent(this, ThingExe.class);
            startActivity(i);

    }

    /**
     * Reveals the correct answers, but only once grading has happened. Wrong boxes are overwritten
     * with their answer and marked yellow, then all five are locked.
     */
    public void verify(View v){
        // Answers are revealed only after grading, or after the timer has shown "Time Over". In
        // that case the boxes are locked below.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over"))
        {
            // Compares the text as it stands now; a box graded red is still wrong here, so it gets
            // both red1 and yellow1 set.
            if(!tar1.getText().toString().equals(p1_ans))
            {
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(p1_ans);
                yellow1=true;


            }
            if(!tar2.getText().toString().equals(p2_ans))
            {
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(p2_ans);
                yellow2=true;


            }
            if(!tar3.getText().toString().equals(p3_ans))
            {
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(p3_ans);
                yellow3=true;


            }
            if(!tar4.getText().toString().equals(p4_ans))
            {
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(p4_ans);
                yellow4=true;


            }
            if(!tar5.getText().toString().equals(p5_ans))
            {
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(p5_ans);
                yellow5=true;


            }

            // Locks the boxes so the revealed answers cannot be edited or replaced by a new drop.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }
    /**
     * Grades each box against its answer, stores 1 or 0 per item, then sums the stored values into
     * total_drag and the marks view. Callers are next and the timer's onFinish.
     */
    public void calculate()
    {
        // MODE_PRIVATE preferences shared under the name "ThingsCh"; items of this set use keys
        // Ch6_Voc6 to Ch6_Voc10.
        SharedPreferences score1 = getSharedPreferences("ThingsCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = score1.edit();
        if(tar1.getText().toString().equals(p1_ans))
        {
            tar1.setBackgroundColor(Color.GREEN);
            // apply writes to the in-memory preferences at once and to disk in the background.
            // That is why the reads further down already see this value.
            edit.putInt("Ch6_Voc6", 1);
            edit.apply();
            green1=true;
        }
        // Uses the complement of the check above, so each box gets exactly one colour, one score
        // and one of green or red set.
        if(!tar1.getText().toString().equals(p1_ans))
        {
            tar1.setBackgroundColor(Color.RED);
            edit.putInt("Ch6_Voc6", 0);
            edit.apply();
            red1=true;
        }
        if(tar2.getText().toString().equals(p2_ans))
        {
            tar2.setBackgroundColor(Color.GREEN);
            edit.putInt("Ch6_Voc7", 1);
            edit.apply();
            green2=true;
        }
        if(!tar2.getText().toString().equals(p2_ans))
        {
            tar2.setBackgroundColor(Color.RED);
            edit.putInt("Ch6_Voc7", 0);
            edit.apply();
            red2=true;
        }
        if(tar3.getText().toString().equals(p3_ans))
        {
            tar3.setBackgroundColor(Color.GREEN);
            edit.putInt("Ch6_Voc8", 1);
            edit.apply();
            green3=true;
        }
        if(!tar3.getText().toString().equals(p3_ans))
        {
            tar3.setBackgroundColor(Color.RED);
            edit.putInt("Ch6_Voc8", 0);
            edit.apply();
            red3=true;
        }
        if(tar4.getText().toString().equals(p4_ans))
        {
            tar4.setBackgroundColor(Color.GREEN);
            edit.putInt("Ch6_Voc9", 1);
            edit.apply();
            green4=true;
        }
        if(!tar4.getText().toString().equals(p4_ans))
        {
            tar4.setBackgroundColor(Color.RED);
            edit.putInt("Ch6_Voc9", 0);
            edit.apply();
            red4=true;
        }
        if(tar5.getText().toString().equals(p5_ans))
        {
            tar5.setBackgroundColor(Color.GREEN);
            edit.putInt("Ch6_Voc10", 1);
            edit.apply();
            green5=true;
        }
        if(!tar5.getText().toString().equals(p5_ans))
        {
            tar5.setBackgroundColor(Color.RED);
            edit.putInt("Ch6_Voc10", 0);
            edit.apply();
            red5=true;
        }

        // Reads the five scores back from preferences. For example, if only boxes 1 and 3 match,
        // the values are 1+0+1+0+0, so total_drag is 2.
        total_drag=score1.getInt("Ch6_Voc6",0) + score1.getInt("Ch6_Voc7",0) + score1.getInt("Ch6_Voc8",0)+ score1.getInt("Ch6_Voc9",0) + score1.getInt("Ch6_Voc10",0) ;

        // Shows the total over 5, followed by an Arabic word.
        marks.setText(Integer.toString(total_drag) + "/5 درجة");

        // Locks every box after grading, whether it was right or wrong.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }
    /**
     * Starts a new timer for whatever time is left. It is used both for the first five-minute
     * start and for resuming after recreation.
     */
    private void startTimer() {
        // The end time is computed before the timer starts so that a save at any point can store a
        // fixed finish time.
        mEndTime = System.currentTimeMillis() +  mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every 1000 ms; each tick stores the remaining time and redraws the mm:ss text.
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

    // show the remaining time as minutes and seconds
    private void updateCountDownText() {

        // Whole seconds are split into minutes and seconds; for example 61500 ms is 61 s, giving
        // 01:01, and 300000 ms gives 05:00.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(),"%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);


    }
    /**
     * Saves everything the restore step needs: lock states, colour flags, timer values, the marks
     * text and the next button label.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Reads the live enabled state now, because the edit fields are not kept up to date
        // anywhere else.
        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();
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

        // The absolute end time lets the restore step subtract the time spent during recreation.
        outState.putLong("endTime",mEndTime);
        outState.putString("mark",marks.getText().toString());
        // The key happens to equal the graded label text; it is read back under the same key.
        outState.putString("التالي",btnnext.getText().toString());

    }

    /**
     * Restores text and flags, then recolours each box from its flags, and resumes the timer only
     * if it was running.
     */
    @Override
    protected void onRestoreInstanceState(Bundle SaveInstanceState)
    {
        super.onRestoreInstanceState(SaveInstanceState);
        // Puts back the score text and the button label that marks whether grading already
        // happened.
        marks.setText(SaveInstanceState.getString("mark"));
        btnnext.setText(SaveInstanceState.getString("التالي"));
        mTimeLeftInMillis =SaveInstanceState.getLong("millisLeft");
        mTimerRunning=SaveInstanceState.getBoolean("timerRunning");

        yellow1=SaveInstanceState.getBoolean("yellow1");
        yellow2=SaveInstanceState.getBoolean("yellow2");
        yellow3=SaveInstanceState.getBoolean("yellow3");
        yellow4=SaveInstanceState.getBoolean("yellow4");
        yellow5=SaveInstanceState.getBoolean("yellow5");

        green1=SaveInstanceState.getBoolean("green1");
        green2=SaveInstanceState.getBoolean("green2");
        green3=SaveInstanceState.getBoolean("green3");
        green4=SaveInstanceState.getBoolean("green4");
        green5=SaveInstanceState.getBoolean("green5");

        red1=SaveInstanceState.getBoolean("red1");
        red2=SaveInstanceState.getBoolean("red2");
        red3=SaveInstanceState.getBoolean("red3");
        red4=SaveInstanceState.getBoolean("red4");
        red5=SaveInstanceState.getBoolean("red5");

        // Later blocks override earlier ones. A box graded red and then revealed has red1 and
        // yellow1 both true, so it skips this block and the red block, and the last block paints
        // it yellow.
        if (yellow1==true && red1==false)
        {
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if (yellow2==true && red2==false)
        {
            tar2.setBackgroundColor(Color.YELLOW);

        }
        if (yellow3==true && red3==false)
        {
            tar3.setBackgroundColor(Color.YELLOW);

        }
        if (yellow4==true && red4==false)
        {
            tar4.setBackgroundColor(Color.YELLOW);

        }
        if (yellow5==true && red5==false)
        {
            tar5.setBackgroundColor(Color.YELLOW);

        }
        if (green1==true)
        {
            tar1.setBackgroundColor(Color.GREEN);
        }
        if (green2==true)
        {
            tar2.setBackgroundColor(Color.GREEN);
        }
        if (green3==true)
        {
            tar3.setBackgroundColor(Color.GREEN);
        }
        if (green4==true)
        {
            tar4.setBackgroundColor(Color.GREEN);
        }
        if (green5==true)
        {
            tar5.setBackgroundColor(Color.GREEN);
        }
        if (red1==true && yellow1==false)
        {
            tar1.setBackgroundColor(Color.RED);
        }
        if (red2==true && yellow2==false)
        {
            tar2.setBackgroundColor(Color.RED);
        }
        if (red3==true && yellow3==false)
        {
            tar3.setBackgroundColor(Color.RED);
        }
        if (red4==true && yellow4==false)
        {
            tar4.setBackgroundColor(Color.RED);
        }
        if (red5==true && yellow5==false)
        {
            tar5.setBackgroundColor(Color.RED);
        }

        // Covers boxes graded wrong and then revealed by verify, which should show yellow rather
        // than red.
        if (red1==true && yellow1==true)
        {
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if (red2==true && yellow2==true)
        {
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if (red3==true && yellow3==true)
        {
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if (red4==true && yellow4==true)
        {
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if (red5==true && yellow5==true)
        {
            tar5.setBackgroundColor(Color.YELLOW);
        }

        // Draws the saved remaining time first; if the timer is still running, that value is
        // replaced below.
        updateCountDownText();

        // A timer stopped by a tap, by next or by finishing is not restarted, so the frozen time
        // stays on screen.
        if (mTimerRunning)
        {
            mEndTime=SaveInstanceState.getLong("endTime");
            // Time passed during recreation is subtracted. For example, an end time of 1,000,000
            // and a current time of 940,000 leave 60,000 ms, which shows as 01:00.
            mTimeLeftInMillis=mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1=SaveInstanceState.getBoolean("edit1");
        edit2=SaveInstanceState.getBoolean("edit2");
        edit3=SaveInstanceState.getBoolean("edit3");
        edit4=SaveInstanceState.getBoolean("edit4");
        edit5=SaveInstanceState.getBoolean("edit5");

        // Only re-locks boxes that were locked when saved; the others keep the enabled state set
        // by the layout.
        if (edit1==false) {tar1.setEnabled(false);}
        if (edit2==false) {tar2.setEnabled(false);}
        if (edit3==false) {tar3.setEnabled(false);}
        if (edit4==false) {tar4.setEnabled(false);}
        if (edit5==false) {tar5.setEnabled(false);}




    }

    @Override
    protected void onDestroy() {
        // Stops the timer so it cannot tick or run onFinish, which grades and writes preferences,
        // after this activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
    }
