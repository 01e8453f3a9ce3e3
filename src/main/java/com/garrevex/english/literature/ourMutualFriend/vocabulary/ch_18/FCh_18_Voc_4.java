/*
 * Runs a timed five-item matching exercise: the user long-presses one of five source texts and
 * drops it onto one of five editable answer slots, which copies the text into that slot. A
 * five-minute countdown starts on first creation. Pressing the next button or letting the timer
 * expire calls calculate, which colors each slot green or red, stores a 1 or 0 per slot in shared
 * preferences and shows the sum. After grading, the same button opens the report screen, and
 * verify overwrites wrong slots with the expected answers in yellow. Timer, colors, locks, score
 * text and button label are carried across recreation in the instance-state bundle.
 */
package com.garrevex.english.literature.ourMutualFriend.vocabulary.ch_18;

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

public class FCh_18_Voc_4 extends AppCompatActivity
{
    
    private CountDownTimer mCountDownTimer;
    private TextView mTextViewCountDown,marks,sec1, sec2, sec3, sec4,sec5, main1, main2,main3, main4, main5;
    private Button btnnext, btnveriy, btnexams;
    EditText tar1,tar2,tar3,tar4,tar5;
    TextView txt1,txt2,txt3,txt4,txt5,txt6,txtcounter,main6;
    /**
     * 300000 ms is five minutes, so the counter starts at 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    /**
     * Lowered by each onTick, saved in the bundle, and used by startTimer both as the timer length
     * and to compute mEndTime.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private boolean mTimerRunning;
    /**
     * Per-slot paint flags set by verify (yellow) and calculate (green, red). The bundle keeps
     * them because background colors are not restored with the views.
     */
    private boolean yellow1,yellow2,yellow3,yellow4,yellow5,yellow6;
    private boolean green1,green2,green3,green4,green5,green6;
    private boolean red1,red2,red3,red4,red5,red6;
    /**
     * Filled from each slot's isEnabled() just before saving, so a lock set by grading can be put
     * back after recreation.
     */
    private boolean edit1,edit2,edit3,edit4,edit5,edit6;
    /**
     * Wall-clock deadline in milliseconds, so a restored timer can subtract the time spent while
     * the activity was being recreated.
     */
    private long mEndTime;
    String drag_a,drag_b,drag_c,drag_d,drag_e;
    String base_1,base_2,base_3,base_4,base_5;
    View main;
    
    /**
     * Expected text per slot. Grading uses exact String.equals, so spacing and case in a slot must
     * match.
     */
    String p1_ans,p2_ans,p3_ans,p4_ans,p5_ans,p6_ans;
    /**
     * Static, so the last computed sum stays in the class after this activity instance is gone.
     * calculate rebuilds it from the stored per-slot scores.
     */
    public static int total_drag;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // All views come from the voc layout, and every findViewById below assumes those ids exist
        // in it.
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
        btnexams = findViewById(R.id.exe);
        btnveriy = findViewById(R.id.verify);
        
        ///// Read Questions Text
        base_1= " ";
        base_2= " ";
        base_3= " ";
        base_4= " ";
        base_5= " ";
        
        //////// Read Draggables Text
        
        drag_a= "(a)_  ";
        drag_b= "(b)_   ";
        drag_c= "(c)_   ";
        drag_d= "(d)_  ";
        drag_e= "(e)_  ";
        
        ///////// Answer
        
        p1_ans = " ";
        p2_ans = " ";
        p3_ans = " ";
        p4_ans = " ";
        p5_ans = " ";

        
        
        //////// Set Draggables Text
        
        main1.setText(drag_a);
        main2.setText(drag_b);
        main3.setText(drag_c);
        main4.setText(drag_d);
        main5.setText(drag_e);
        
        ///// Set Questions Text
        
        sec1.setText(base_1);
        sec2.setText(base_2);
        sec3.setText(base_3);
        sec4.setText(base_4);
        sec5.setText(base_5);
        
        
        // Shows 05:00 at once instead of the layout's own text until the first tick arrives about
        // a second later.
        updateCountDownText();
        mTextViewCountDown.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Cancelling here clears mTimerRunning.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation onRestoreInstanceState restarts the timer if it was running. Starting here
        // as well would leave two timers ticking against the same counter.
        if (savedInstanceState == null)
        {
            startTimer();
        }
        
        // A long press on any of the five source texts starts a drag. Only the five slots get the
        // drag listener, so only they can take a drop.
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
     * Two-stage button: the first press grades, locks the slots and stops the timer; once the
     * label reads the grading label, the next press opens the report screen. onFinish sets the
     * same label, so after a timeout one press goes straight to the report.
     */
    public void next(View view)
    {
        if( btnnext.getText().toString().equals("التالي"))
        {
            Intent s = new Intent(FCh_18_Voc_4.this, FCh_18_Report.class);
            startActivity(s);
        }
        else
        {
            // Grading runs before the label change, so the report is never opened without
            // calculate having written the scores.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    public void toexams(View view)
    {
        Intent s = new Intent(FCh_18_Voc_4.this, OMF_Voc.class);
        startActivity(s);
    }
    
    
    View.OnLongClickListener longClickListener = new View.OnLongClickListener()
    {
        @Override
        public boolean onLongClick(View v)
        {
            // The clip carries no data. The drop handler identifies the dragged item through the
            // local-state argument, the source view itself, passed third to startDrag.
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(data, shadowBuilder, v, 0);
            // Returning true consumes the long press, so no ordinary click follows it.
            return true;
        }
    };
    View.OnDragListener dragListener = new View.OnDragListener()
    {
        @Override
        public boolean onDrag(View v, DragEvent event)
        {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View))
            {
                return false;
            }
            View view = (View) event.getLocalState();
            int dragEdge = event.getAction();
            switch (dragEdge)
            {
                case DragEvent.ACTION_DRAG_STARTED:
                    break;
                case DragEvent.ACTION_DRAG_ENTERED:
                    // The whole layout turns blue while a drag is over a slot, and turns white
                    // again on exit or drop.
                    main.setBackgroundColor(Color.BLUE);
                    break;
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    // For example, long-pressing txt3 and dropping it on tar2 runs only the txt3
                    // block and its tar2 branch, so tar2 gets txt3's text. A drop replaces any
                    // text already in the slot, and one source may be dropped into several slots.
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
                        
                        // Animates the source to its own current coordinates, so it keeps its
                        // place and can be dragged again.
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
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                case DragEvent.ACTION_DRAG_ENDED:
                    break;
                default:
                    break;
            }
            // Returning true, including for ACTION_DRAG_STARTED, tells the framework this slot
            // wants the rest of the drag's events. Without it the slot would not receive the drop.
            return true;
        }
    };
    
    
    public void verify(View view)
    {
        // Answers are revealed only after grading or after the timer ran out. In that case the
        // slots are locked at the end.
        if(btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over"))
        {
            // A slot that differs from its expected answer is overwritten with the answer and
            // marked yellow. Matching slots keep the color calculate gave them. Because the text
            // is replaced, yellow1 is the only record that this slot was wrong.
            if(!tar1.getText().toString().equals(p1_ans))
            {
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(p1_ans);
                yellow1 = true;
            }
    
            if(!tar2.getText().toString().equals(p2_ans))
            {
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(p2_ans);
                yellow2 = true;
            }
    
            if(!tar3.getText().toString().equals(p3_ans))
            {
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(p3_ans);
                yellow3 = true;
            }
            if(!tar4.getText().toString().equals(p4_ans))
            {
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(p4_ans);
                yellow4 = true;
            }
            if(!tar5.getText().toString().equals(p5_ans))
            {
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
        // Scores live in the private preferences file OMF_Voc, one int key per slot, so they
        // outlast this screen. A later call overwrites the same keys.
        SharedPreferences settings = getSharedPreferences("OMF_Voc", MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        
         // Each slot is tested twice with opposite conditions, so exactly one branch runs: green
         // with a stored 1, or red with a stored 0.
         if( tar1.getText().toString().equals(p1_ans))
        {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch18_Voc16", 1);
            editor.apply();
            green1 = true;
        }
        if (!tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("Ch18_Voc16", 0);
            editor.apply();
            red1 = true;
        }
    
        if( tar2.getText().toString().equals(p2_ans))
        {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch18_Voc17", 1);
            editor.apply();
            green2 = true;
        }
        if (!tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("Ch18_Voc17", 0);
            editor.apply();
            red2 = true;
        }
        if( tar3.getText().toString().equals(p3_ans))
        {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch18_Voc18", 1);
            editor.apply();
            green3 = true;
        }
        if (!tar3.getText().toString().equals(p3_ans))
        {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("Ch18_Voc18", 0);
            editor.apply();
            red3 = true;
        }
        if( tar4.getText().toString().equals(p4_ans))
        {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch18_Voc19", 1);
            editor.apply();
            green4 = true;
        }
        if (!tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("Ch18_Voc19", 0);
            editor.apply();
            red4 = true;
        }
        if( tar5.getText().toString().equals(p5_ans))
        {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch18_Voc20", 1);
            editor.apply();
            green5 = true;
        }
        if (!tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("Ch18_Voc20", 0);
            editor.apply();
            red5 = true;
        }
        
        // apply() updates the in-memory preferences at once, so these reads already see the values
        // just written. Example: slots 1, 3 and 5 correct give 1+0+1+0+1 = 3, shown as 3 out of 5.
        total_drag = settings.getInt("Ch18_Voc16",0)+settings.getInt("Ch18_Voc17",0)+settings.getInt("Ch18_Voc18",0)+settings.getInt("Ch18_Voc19",0)+settings.getInt("Ch18_Voc20",0);
        marks.setText(Integer.toString(total_drag)+"/5 درجة");
        // Locks the slots so typing can no longer change an answer that has been graded.
        // onSaveInstanceState reads this through isEnabled().
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }
    
    
    
    
    
    private void startTimer()
    {
        // Computed from the current remaining time, not from the five-minute start, so a restored
        // timer keeps counting toward the same deadline.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        
        // Ticks once a second. Each tick stores the remaining time and redraws the counter.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000)
        {
            @Override
            public void onTick(long millisUntilFinished)
            {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }
            
            @Override
            public void onFinish()
            {
                // The Time Over text is what lets verify reveal answers once time runs out, even
                // if next was never pressed. Grading follows, then the label switches so the next
                // press opens the report.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
        
    }
    
    private void updateCountDownText()
    {
        // Example: 125000 ms gives 125 s, which is 2 minutes and 5 seconds, shown as 02:05.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        
        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);
        
        mTextViewCountDown.setText(timeLeftFormatted);
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        
        // The enabled state is read here, at save time, because the recreated slots would come
        // back enabled and nothing else records the lock.
        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();
        // The remaining time and the running flag decide whether onRestoreInstanceState restarts
        // the countdown.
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
        // The score text and the button label are saved explicitly so the restored screen keeps
        // the result and the two-stage state of the next button.
        outState.putString("mark", marks.getText().toString());
        // The key is the same string as the grading label; onRestoreInstanceState reads it back
        // with that key.
        outState.putString("التالي", btnnext.getText().toString());
    }
    
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);
        
        // Restoring the label first means that a screen graded before recreation still sends the
        // next press to the report.
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        
        yellow1 =  savedInstanceState.getBoolean("yellow1");
        yellow2 =  savedInstanceState.getBoolean("yellow2");
        yellow3 =  savedInstanceState.getBoolean("yellow3");
        yellow4 =  savedInstanceState.getBoolean("yellow4");
        yellow5 =  savedInstanceState.getBoolean("yellow5");
        
        green1 =  savedInstanceState.getBoolean("green1");
        green2 =  savedInstanceState.getBoolean("green2");
        green3 =  savedInstanceState.getBoolean("green3");
        green4 =  savedInstanceState.getBoolean("green4");
        green5 =  savedInstanceState.getBoolean("green5");
        
        red1 =  savedInstanceState.getBoolean("red1");
        red2 =  savedInstanceState.getBoolean("red2");
        red3 =  savedInstanceState.getBoolean("red3");
        red4 =  savedInstanceState.getBoolean("red4");
        red5 =  savedInstanceState.getBoolean("red5");
        
        // The color blocks run in order and later ones repaint earlier ones. A slot that is yellow
        // without red becomes yellow, any green slot becomes green, red without yellow becomes
        // red, and the last block makes red plus yellow end up yellow.
        if (yellow1 && !red1 )
        {
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if (yellow2 && !red2)
        {
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if (yellow3 && !red3)
        {
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if (yellow4 && !red4)
        {
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if (yellow5 && !red5)
        {
            tar5.setBackgroundColor(Color.YELLOW);
        }
        
        
        if (green1 )
        {
            tar1.setBackgroundColor(Color.GREEN);
        }
        if (green2 )
        {
            tar2.setBackgroundColor(Color.GREEN);
        }
        if (green3 )
        {
            tar3.setBackgroundColor(Color.GREEN);
        }
        if (green4 )
        {
            tar4.setBackgroundColor(Color.GREEN);
        }
        if (green5)
        {
            tar5.setBackgroundColor(Color.GREEN);
        }
    
    
        if (red1  && !yellow1 )
        {
            tar1.setBackgroundColor(Color.RED);
        }
        if (red2 && !yellow2)
        {
            tar2.setBackgroundColor(Color.RED);
        }
        if (red3 && !yellow3)
        {
            tar3.setBackgroundColor(Color.RED);
        }
        if (red4 && !yellow4)
        {
            tar4.setBackgroundColor(Color.RED);
        }
        if (red5 && !yellow5)
        {
            tar5.setBackgroundColor(Color.RED);
        }
    
    
    
        // A slot graded red and then revealed by verify has both flags, so this last pass shows
        // the revealed answer's yellow instead of red.
        if (red1 && yellow1 )
        {
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if (red2 && yellow2)
        {
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if (red3 && yellow3)
        {
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if (red4 && yellow4)
        {
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if (red5 && yellow5)
        {
            tar5.setBackgroundColor(Color.YELLOW);
        }
    
        
        // Draws the saved remaining time even when the timer is not restarted, so a stopped
        // countdown shows where it stopped.
        updateCountDownText();
        
        if (mTimerRunning)
        {
            // The remaining time is recomputed from the saved deadline. For example, with 180000
            // ms left at save and 2000 ms spent recreating, the timer restarts with 178000 ms. A
            // deadline already past gives a negative value, and the timer ends at once, which runs
            // grading.
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
    
        edit1 =  savedInstanceState.getBoolean("edit1");
        edit2 =  savedInstanceState.getBoolean("edit2");
        edit3 =  savedInstanceState.getBoolean("edit3");
        edit4 =  savedInstanceState.getBoolean("edit4");
        edit5 =  savedInstanceState.getBoolean("edit5");
        
        
        // Only slots that were locked at save time are disabled again; the flags never re-enable a
        // slot.
        if(!edit1)
        {
            tar1.setEnabled(false);
        }
        if(!edit2)
        {
            tar2.setEnabled(false);
        }
        if(!edit3)
        {
            tar3.setEnabled(false);
        }
        if(!edit4)
        {
            tar4.setEnabled(false);
        }
        if(!edit5)
        {
            tar5.setEnabled(false);
        }
        
        
    }
    
    @Override
    protected void onDestroy() {
        // Stops the countdown so onFinish cannot grade and touch the views of a destroyed
        // instance, and so an old timer does not keep running beside the one a recreated instance
        // starts.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
