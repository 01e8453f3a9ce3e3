/*
 * Runs a timed five-item vocabulary matching quiz. The player long-presses five labels and drags
 * them onto five text targets, and the code later compares each target's text against a fixed
 * letter answer key. A five-minute CountDownTimer starts on first creation. Either its finish or
 * the first press of the next button calls calculate(), which colours each target green or red,
 * stores a 1 or 0 per item in SharedPreferences and shows the sum. After grading, the same button
 * opens a report screen, and verify() can fill wrong targets with the correct letter in yellow.
 * Timer progress, enabled states, colour flags, the mark text and the button label are saved and
 * restored across recreation.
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
 * The next button's text doubles as the quiz phase: before grading it holds its layout label, and
 * once it equals the fixed label string set after grading, next() navigates and verify() is
 * allowed to reveal answers.
 */
public class FCh_14_Voc_4 extends AppCompatActivity {

    /**
     * 300000 ms is five minutes, the length every fresh quiz starts with.
     */
    private static final long START_TIME_IN_MILLIS = 300000;    //   60000=1 Minute
    /**
     * Sum written by calculate() from the five stored item scores, so it ranges from 0 to 5; being
     * static, it outlives this activity instance.
     */
    public static int total_drag;
    /**
     * tar1 to tar5 are the drop targets whose text is graded; the sec and main views only display
     * the base words and the lettered meanings set in onCreate.
     */
    EditText tar1,tar2,tar3,tar4,tar5,tar6;
    TextView sec1,sec2,sec3,sec4,sec5,sec6;
    private TextView marks;
    TextView txt1,txt2,txt3,txt4,txt5,txt6;   // words we are dragging
    TextView main1,main2,main3,main4,main5,main6;
    View main;
    TextView txtcounter;
    String base_1,base_2,base_3,base_4,base_5;
    String drag_a, drag_b, drag_c, drag_d, drag_e;
    /**
     * Answer key: tarN counts as correct only when its whole text equals pN_ans exactly, so extra
     * spaces or a different case count as wrong.
     */
    String p1_ans, p2_ans, p3_ans, p4_ans, p5_ans, p6_ans;
    private Button btnnext, btnexams, btnveriy;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Remaining time, updated on each tick and saved on recreation; it starts at the full five
     * minutes.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown should end, kept so a restored timer can subtract the
     * time that passed while the activity was being recreated.
     */
    private long mEndTime;
    /**
     * Snapshot of each target's enabled state, taken only in onSaveInstanceState and read back in
     * onRestoreInstanceState.
     */
    private boolean edit1,edit2,edit3,edit4,edit5,edit6;
    /**
     * Colour flags record what each target showed, and onRestoreInstanceState repaints from them:
     * yellow means verify() revealed the answer, green and red mean calculate() found it right or
     * wrong. Once set, none is cleared.
     */
    private boolean yellow1,yellow2,yellow3,yellow4,yellow5,yellow6=false;
    private boolean red1,red2,red3,red4,red5,red6=false;
    private boolean green1,green2,green3,green4,green5,green6=false;
    //----------------------------------------------------------------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voc);

        btnnext=(Button)findViewById(R.id.next);
        btnexams=(Button)findViewById(R.id.exams);
        mTextViewCountDown  =(TextView)findViewById(R.id.txtcounter);
        marks               =(TextView)findViewById(R.id.marks);
        txt1                =(TextView)findViewById(R.id.txt1);
        txt2                =(TextView)findViewById(R.id.txt2);
        txt3                =(TextView)findViewById(R.id.txt3);
        txt4                =(TextView)findViewById(R.id.txt4);
        txt5                =(TextView)findViewById(R.id.txt5);
        tar1                =(EditText)findViewById(R.id.tar1);
        tar2                =(EditText)findViewById(R.id.tar2);
        tar3                =(EditText)findViewById(R.id.tar3);
        tar4                =(EditText)findViewById(R.id.tar4);
        tar5                =(EditText)findViewById(R.id.tar5);
        main1                =(TextView)findViewById(R.id.main1);
        main2                =(TextView)findViewById(R.id.main2);
        main3                =(TextView)findViewById(R.id.main3);
        main4                =(TextView)findViewById(R.id.main4);
        main5                =(TextView)findViewById(R.id.main5);
        sec1                =(TextView)findViewById(R.id.sec1);
        sec2                =(TextView)findViewById(R.id.sec2);
        sec3                =(TextView)findViewById(R.id.sec3);
        sec4                =(TextView)findViewById(R.id.sec4);
        sec5                =(TextView)findViewById(R.id.sec5);
        main                =findViewById(R.id.mainlayout);
        btnnext=(Button)findViewById(R.id.next);
        btnexams=(Button)findViewById(R.id.exe);
        btnveriy=(Button)findViewById(R.id.verify);
        base_1  = "deserve";   base_2    =  "cottage"; base_3  = "stairs";    base_4    =  "worth"   ;base_5      = "million";

        // Each meaning string begins with a bracketed letter, and that letter is what the answer
        // key below uses to refer to it.
        drag_a  =  "(a)_ سلالم ";   drag_b =  "(b)_استحق"; drag_c  = "(c)_ مليون";   drag_d=  "(d)_كوخ" ;drag_e  = "(e)_ يستحق -معادل";
        p1_ans  = "b"; p2_ans =  "d";           p3_ans  =  "a";             p4_ans =  "e";           p5_ans = "c";
        //----------------------------------------------------------------------------------------------------

        main1.setText(drag_a );            main2.setText(drag_b);            main3.setText(drag_c);     main4.setText(drag_d);         main5.setText(drag_e);
        // Base word N is shown in secN and meaning N in mainN; the key pairs them, e.g. base_1
        // goes with the meaning prefixed (b) because p1_ans is "b".
        sec1.setText(base_1);               sec2.setText(base_2);                 sec3.setText(base_3);       sec4.setText(base_4);        sec5.setText(base_5);
        // Shows the time left before the first tick, so the counter reads 05:00 at once instead of
        // waiting a second.
        updateCountDownText();
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the countdown stops here. mTimerRunning is cleared.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }

        });
        // On recreation the timer is not started here; onRestoreInstanceState restarts it only if
        // it was running when state was saved, so a timer stopped by tapping the counter stays
        // stopped.
        if (savedInstanceState == null) {
            startTimer();
        }
        //----------------------------------------------------------------------------------------------------

        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);

        // Only the targets listen for drags, so drops anywhere else change nothing.
        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);
    }
    //----------------------------------------------------------------------------------------------------

    public void next(View view)
    {
        // The button works in two steps: the first press grades and relabels it, and the second,
        // seeing the new label, opens the report. If the timer already ran out, onFinish() has
        // relabelled it, so the first press goes straight to the report.
        if (  (btnnext.getText().toString().equals("التالي")))
        {
            Intent next = new Intent(FCh_14_Voc_4.this, FCh_14_Report.class);
            startActivity(next);
        }
        else
        {
            // Cancelling the timer after grading stops onFinish() from running calculate() again
            // and replacing the counter with the time-out text.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;

        }
    }

    /**
     * Opens the vocabulary index screen without grading, stopping the timer or finishing this
     * activity.
     */
    public void toexams(View v)
    {
        startActivity(new Intent(FCh_14_Voc_4.this, OMF_Voc.class));
    }

    public void verify(View v)
    {
        // Revealing is allowed only once grading has happened, detected through the button label
        // or the counter text that onFinish() sets.
        if (btnnext.getText().toString().equals("التالي") ||mTextViewCountDown.getText().toString().equals("Time Over"))
        {   if (!tar1.getText().toString().equals(p1_ans)) {    tar1.setBackgroundColor(Color.YELLOW);   tar1.setText(p1_ans); yellow1=true;}
            if (!tar2.getText().toString().equals(p2_ans)) {    tar2.setBackgroundColor(Color.YELLOW);   tar2.setText(p2_ans); yellow2=true;}
            if (!tar3.getText().toString().equals(p3_ans)) {    tar3.setBackgroundColor(Color.YELLOW);   tar3.setText(p3_ans); yellow3=true;}
            if (!tar4.getText().toString().equals(p4_ans)) {    tar4.setBackgroundColor(Color.YELLOW);   tar4.setText(p4_ans); yellow4=true;}
            if (!tar5.getText().toString().equals(p5_ans)) {    tar5.setBackgroundColor(Color.YELLOW);   tar5.setText(p5_ans); yellow5=true;}

            // This runs only after grading or time-out, so pressing verify before grading leaves
            // the fields open. next() can still grade them.
            tar1.setEnabled(false);   tar2.setEnabled(false);   tar3.setEnabled(false);   tar4.setEnabled(false);  tar5.setEnabled(false);
        }


    }



    //----------------------------------------------------------------------------------------------------

    public void calculate ()
    {
        // Mode 0 is MODE_PRIVATE; the "OMF_Voc" file holds one item score per target under the
        // keys Ch14_Voc16 to Ch14_Voc20.
        SharedPreferences sp=getSharedPreferences("OMF_Voc", 0);
        SharedPreferences.Editor edit =sp.edit();//open editor to write in file

        // Each pair of tests is complementary, so every target ends up exactly one of green (score
        // 1) or red (score 0), and grading again overwrites the earlier stored score.
        if(tar1.getText().toString().equals(p1_ans))
        {   tar1.setBackgroundColor(Color.GREEN);  edit.putInt("Ch14_Voc16",1);  edit.apply();green1=true; }
        if(!tar1.getText().toString().equals(p1_ans))
        {tar1.setBackgroundColor(Color.RED); edit.putInt("Ch14_Voc16",0);  edit.apply(); red1=true; }

        if(tar2.getText().toString().equals(p2_ans))
        {   tar2.setBackgroundColor(Color.GREEN);  edit.putInt("Ch14_Voc17",1);  edit.apply(); green2=true; }
        if(!tar2.getText().toString().equals(p2_ans))
        {tar2.setBackgroundColor(Color.RED);edit.putInt("Ch14_Voc17",0);  edit.apply(); red2=true; }

        if(tar3.getText().toString().equals(p3_ans))
        {   tar3.setBackgroundColor(Color.GREEN);  edit.putInt("Ch14_Voc18",1);  edit.apply(); green3=true; }
        if(!tar3.getText().toString().equals(p3_ans))
        {tar3.setBackgroundColor(Color.RED);edit.putInt("Ch14_Voc18",0);  edit.apply(); red3=true; }

        if(tar4.getText().toString().equals(p4_ans))
        {   tar4.setBackgroundColor(Color.GREEN);  edit.putInt("Ch14_Voc19",1);  edit.apply(); green4=true; }
        if(!tar4.getText().toString().equals(p4_ans))
        {tar4.setBackgroundColor(Color.RED);edit.putInt("Ch14_Voc19",0);  edit.apply(); red4=true; }

        if(tar5.getText().toString().equals(p5_ans))
        {   tar5.setBackgroundColor(Color.GREEN);  edit.putInt("Ch14_Voc20",1);  edit.apply(); green5=true; }
        if(!tar5.getText().toString().equals(p5_ans))
        {tar5.setBackgroundColor(Color.RED);edit.putInt("Ch14_Voc20",0);  edit.apply(); red5=true; }


        // apply() updates the in-memory preferences at once, so these reads see the values just
        // written; e.g. targets 1, 3 and 4 right gives 1+0+1+1+0 = 3, shown as 3/5.
        total_drag= sp.getInt("Ch14_Voc16",0)+sp.getInt("Ch14_Voc17",0)+sp.getInt("Ch14_Voc18",0)+sp.getInt("Ch14_Voc19",0)+sp.getInt("Ch14_Voc20",0);
        // The mark text is saved in onSaveInstanceState, so the score survives recreation without
        // grading again.
        marks.setText( Integer.toString(total_drag)+"/5 درجة");

        // Disabling the targets freezes the graded answers; onSaveInstanceState records this so it
        // is reapplied after recreation.
        tar1.setEnabled(false);   tar2.setEnabled(false);   tar3.setEnabled(false);   tar4.setEnabled(false);  tar5.setEnabled(false);
    }

    /**
     * Shared by all five labels.
     */
    View.OnLongClickListener longClickListener =  new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view)
        {
            // The clip data is empty because the drop handler copies text from the source label
            // itself, not from the clip.
            ClipData clipData = ClipData.newPlainText("","");
            // The third argument becomes DragEvent.getLocalState() in the drag listener; returning
            // true consumes the long press.
            view.startDrag(clipData, new View.DragShadowBuilder(view),view, 0);
            return true;
        }
    };

    //----------------------------------------------------------------------------------------------------
    View.OnDragListener dragListener =  new View.OnDragListener() {
        @Override
        public boolean onDrag(View view_destination, DragEvent dragEvent)
        {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(dragEvent.getLocalState() instanceof View))
            {
                return false;
            }
            // The cast cannot fail after the instanceof check above.
            View view_source =(View) dragEvent.getLocalState();
            int action = dragEvent.getAction();
            switch (action) {
                case DragEvent.ACTION_DRAG_ENTERED:
                    // The whole layout turns blue while a label hovers over any target, and back
                    // to white when it leaves or is dropped.
                    main.setBackgroundColor(Color.BLUE);
                    break;
   
                case DragEvent.ACTION_DRAG_EXITED:

                    main.setBackgroundColor(Color.WHITE);
                    break;

                case DragEvent.ACTION_DROP:

                    main.setBackgroundColor(Color.WHITE);
                    
                    // Each block matches one source label and writes its text into whichever
                    // target received the drop, replacing what was there. Labels are never used
                    // up, so one label dropped on two targets fills both.
                    if (view_source.getId() == R.id.txt1) {
                        if (view_destination.getId() == R.id.tar1) {           tar1.setText(txt1.getText());                     }
                        if (view_destination.getId() == R.id.tar2) {         tar2.setText(txt1.getText());                     }
                        if (view_destination.getId() == R.id.tar3) {           tar3.setText(txt1.getText());                     }
                        if (view_destination.getId() == R.id.tar4) {           tar4.setText(txt1.getText());                     }
                        if (view_destination.getId() == R.id.tar5) {           tar5.setText(txt1.getText());                     }
                        // Animating to the label's own current x and y over 700 ms leaves it where
                        // it already is.
                        view_source.animate().x(view_source.getX()).y(view_source.getY()).setDuration(700).start();
                    }
                    if (view_source.getId() == R.id.txt2)
                    {
                        if (view_destination.getId() == R.id.tar1) {           tar1.setText(txt2.getText());                     }
                        if (view_destination.getId() == R.id.tar2) {           tar2.setText(txt2.getText());                     }
                        if (view_destination.getId() == R.id.tar3) {           tar3.setText(txt2.getText());                     }
                        if (view_destination.getId() == R.id.tar4) {           tar4.setText(txt2.getText());                     }
                        if (view_destination.getId() == R.id.tar5) {           tar5.setText(txt2.getText());                     }
                        view_source.animate().x(view_source.getX()).y(view_source.getY()).setDuration(700).start();
                    }
                    if (view_source.getId() == R.id.txt3)
                    {
                        if (view_destination.getId() == R.id.tar1) {           tar1.setText(txt3.getText());                     }
                        if (view_destination.getId() == R.id.tar2) {           tar2.setText(txt3.getText());                     }
                        if (view_destination.getId() == R.id.tar3) {           tar3.setText(txt3.getText());                     }
                        if (view_destination.getId() == R.id.tar4) {           tar4.setText(txt3.getText());                     }
                        if (view_destination.getId() == R.id.tar5) {           tar5.setText(txt3.getText());                     }
                        view_source.animate().x(view_source.getX()).y(view_source.getY()).setDuration(700).start();
                    }
                    if (view_source.getId() == R.id.txt4)
                    {
                        if (view_destination.getId() == R.id.tar1) {           tar1.setText(txt4.getText());                     }
                        if (view_destination.getId() == R.id.tar2) {           tar2.setText(txt4.getText());                     }
                        if (view_destination.getId() == R.id.tar3) {           tar3.setText(txt4.getText());                     }
                        if (view_destination.getId() == R.id.tar4) {           tar4.setText(txt4.getText());                     }
                        if (view_destination.getId() == R.id.tar5) {           tar5.setText(txt4.getText());                     }
                        view_source.animate().x(view_source.getX()).y(view_source.getY()).setDuration(700).start();
                    }
                    if (view_source.getId() == R.id.txt5)
                    {
                        if (view_destination.getId() == R.id.tar1) {           tar1.setText(txt5.getText());                     }
                        if (view_destination.getId() == R.id.tar2) {           tar2.setText(txt5.getText());                     }
                        if (view_destination.getId() == R.id.tar3) {           tar3.setText(txt5.getText());                     }
                        if (view_destination.getId() == R.id.tar4) {           tar4.setText(txt5.getText());                     }
                        if (view_destination.getId() == R.id.tar5) {           tar5.setText(txt5.getText());                     }
                        view_source.animate().x(view_source.getX()).y(view_source.getY()).setDuration(700).start();
                    }


                    break;
            }

            // Returning true for every event of a label drag, ACTION_DRAG_STARTED included, keeps
            // each target receiving the drag up to the drop.
            return true;
        }
    };


    //----------------------------------------------------------------------------------------------------

    private void startTimer() {
        // The end time is fixed from the wall clock when the timer starts, so state saved at any
        // later point can work out how much time really remains.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Counts down from whatever time is left, ticking every 1000 ms, so a restored timer
        // continues rather than restarting at five minutes.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Stored on every tick so that onSaveInstanceState saves the current remaining
                // time.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Time-out grades just like the first next() press and relabels the button, so the
                // next press opens the report; the counter text set here is also what verify()
                // checks.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }


    private void updateCountDownText() {
        // Whole seconds are split into minutes and seconds, e.g. 65000 ms gives 65 s, shown as
        // 01:05, and the full 300000 ms shows 05:00.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Targets are disabled only by grading or verify(), so these snapshots record whether the
        // quiz had been marked.
        edit1=tar1.isEnabled();   edit2=tar2.isEnabled();   edit3=tar3.isEnabled();   edit4=tar4.isEnabled();   edit5=tar5.isEnabled();

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putBoolean("edit1", edit1);   outState.putBoolean("edit2", edit2);   outState.putBoolean("edit3", edit3);   outState.putBoolean("edit4", edit4);   outState.putBoolean("edit5", edit5);
        outState.putBoolean("yellow1", yellow1);   outState.putBoolean("yellow2", yellow2);   outState.putBoolean("yellow3", yellow3);   outState.putBoolean("yellow4", yellow4);   outState.putBoolean("yellow5", yellow5);
        outState.putBoolean("green1", green1);   outState.putBoolean("green2", green2);   outState.putBoolean("green3", green3);   outState.putBoolean("green4", green4);   outState.putBoolean("green5", green5);
        outState.putBoolean("red1", red1);   outState.putBoolean("red2", red2);   outState.putBoolean("red3", red3);   outState.putBoolean("red4", red4);   outState.putBoolean("red5", red5);
        // Saved so that on restore the remaining time is recomputed from the wall clock instead of
        // resuming from the last tick value.
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The button label is saved because next() and verify() decide the quiz phase from it.
        outState.putString("التالي", btnnext.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restoration runs after onCreate, so these values overwrite the defaults onCreate set up.
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        // If the timer had been stopped, this saved value is only displayed and never counts down
        // again.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning =     savedInstanceState.getBoolean("timerRunning");
        yellow1=     savedInstanceState.getBoolean("yellow1");   yellow2=savedInstanceState.getBoolean("yellow2");   yellow3=savedInstanceState.getBoolean("yellow3");   yellow4=savedInstanceState.getBoolean("yellow4");   yellow5=savedInstanceState.getBoolean("yellow5");
        green1=     savedInstanceState.getBoolean("green1");   green2=savedInstanceState.getBoolean("green2");   green3=savedInstanceState.getBoolean("green3");   green4=savedInstanceState.getBoolean("green4");   green5=savedInstanceState.getBoolean("green5");
        red1=    savedInstanceState.getBoolean("red1");   red2=savedInstanceState.getBoolean("red2");   red3=savedInstanceState.getBoolean("red3");   red4=    savedInstanceState.getBoolean("red4");   red5=    savedInstanceState.getBoolean("red5");

        // a revealed (yellow) answer wins over a wrong (red) one
        if(yellow1 && !red1)        {tar1.setBackgroundColor(Color.YELLOW) ;}
        if(yellow2 && !red2)        {tar2.setBackgroundColor(Color.YELLOW) ;}
        if(yellow3 && !red3)        {tar3.setBackgroundColor(Color.YELLOW) ;}
        if(yellow4 && !red4)        {tar4.setBackgroundColor(Color.YELLOW) ;}
        if(yellow5 && !red5)        {tar5.setBackgroundColor(Color.YELLOW) ;}
        // Green is applied after the yellow-only case and before red, so a target graded correct
        // shows green; the last block paints yellow for targets that were both marked wrong and
        // revealed.
        if(green1)                  {tar1.setBackgroundColor(Color.GREEN) ;}
        if(green2)                  {tar2.setBackgroundColor(Color.GREEN) ;}
        if(green3)                  {tar3.setBackgroundColor(Color.GREEN) ;}
        if(green4)                  {tar4.setBackgroundColor(Color.GREEN) ;}
        if(green5)                  {tar5.setBackgroundColor(Color.GREEN) ;}
        if(red1 && !yellow1 )                    {tar1.setBackgroundColor(Color.RED) ;}
        if(red2 && !yellow2 )                    {tar2.setBackgroundColor(Color.RED) ;}
        if(red3 && !yellow3 )                    {tar3.setBackgroundColor(Color.RED) ;}
        if(red4 && !yellow4 )                    {tar4.setBackgroundColor(Color.RED) ;}
        if(red5 && !yellow5 )                    {tar5.setBackgroundColor(Color.RED) ;}
        if(red1 && yellow1 )                    {tar1.setBackgroundColor(Color.YELLOW) ;}
        if(red2 && yellow2 )                    {tar2.setBackgroundColor(Color.YELLOW) ;}
        if(red3 && yellow3 )                    {tar3.setBackgroundColor(Color.YELLOW) ;}
        if(red4 && yellow4 )                    {tar4.setBackgroundColor(Color.YELLOW) ;}
        if(red5 && yellow5 )                    {tar5.setBackgroundColor(Color.YELLOW) ;}

        // Shows the saved time left; if the timer is restarted below, its first tick replaces this
        // within a second.
        updateCountDownText();

        if (mTimerRunning)
        {
            mEndTime =   savedInstanceState.getLong("endTime");
            // Time spent while the activity was being recreated is subtracted, e.g. 200000 ms left
            // at save time and 3000 ms spent recreating gives 197000 ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }


        edit1=    savedInstanceState.getBoolean("edit1");    edit2=    savedInstanceState.getBoolean("edit2");
        edit3=    savedInstanceState.getBoolean("edit3");    edit4=    savedInstanceState.getBoolean("edit4");
        edit5=    savedInstanceState.getBoolean("edit5");

        // Only disabling is applied; targets saved as enabled keep the enabled state they get from
        // the layout.
        if(edit1==false) { tar1.setEnabled(false);   }
        if(edit2==false) { tar2.setEnabled(false);   }
        if(edit3==false) { tar3.setEnabled(false);   }
        if(edit4==false) { tar4.setEnabled(false);   }
        if(edit5==false) { tar5.setEnabled(false);   }
    }

    @Override
    protected void onDestroy() {
        // Without cancelling, the timer would keep ticking after destruction and at zero run
        // calculate() on this instance, rewriting the stored scores.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
