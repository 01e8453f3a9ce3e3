/*
 * Runs a timed five-item matching exercise: five English words and five Arabic options labelled
 * (a) to (e) are shown, and the learner long-presses a label view (txt1 to txt5) and drags it onto
 * one of five EditText targets (tar1 to tar5). A five-minute CountDownTimer runs alongside.
 * Grading happens when the timer finishes or on the first press of the next button, which then
 * relabels itself so a second press opens FCh_13_Voc_3. calculate stores a 0 or 1 per item in the
 * "OMF_Voc" preferences, sums them into total_drag and colours each target green or red. verify
 * then writes the correct letter into wrong targets in yellow, and colour flags, enabled states,
 * timer data, mark text and button label survive recreation through the saved-state bundle.
 */
package com.garrevex.english.literature.ourMutualFriend.vocabulary.ch_13;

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

public class FCh_13_Voc_2 extends AppCompatActivity {
    private Button btnnext, btnexams,btnveriy;
    private TextView mTextViewCountDown,marks;
    private CountDownTimer mCountDownTimer;

    /**
     * Snapshot of each target's enabled state, taken in onSaveInstanceState and read back in
     * onRestoreInstanceState to re-disable targets that were already locked.
     */
    private boolean edit1,edit2,edit3,edit4,edit5;
    private boolean mTimerRunning;
    /**
     * Per-target colour flags: yellow is set by verify, green and red by calculate;
     * onRestoreInstanceState rebuilds the backgrounds from them.
     */
    private boolean yellow1,yellow2,yellow3,yellow4,yellow5,yellow6;
    private boolean green1,green2,green3,green4,green5,green6;
    private boolean red1,red2,red3,red4,red5,red6;

    /**
     * Remaining time, updated on every tick and saved on recreation; it starts at the full five
     * minutes.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline, current time plus remaining time when the timer started, used to work
     * out how much time passed while the activity was being recreated.
     */
    private long mEndTime;
    private static final long START_TIME_IN_MILLIS = 300000;  // 5 minutes = 5 min * 60 sec * 1000 ms/sec

    /**
     * Static, so the last computed score stays readable from any class after this activity is
     * gone.
     */
    public static int total_drag;
    TextView txt1,txt2,txt3,txt4,txt5,  main1,main2,main3,main4,main5,  sec1,sec2,sec3,sec4,sec5;
    TextView txtcounter;
    EditText tar1,tar2,tar3,tar4,tar5;
    View main;
    String base_1,base_2,base_3,base_4,base_5,
            drag_a,drag_b,drag_c,drag_d,drag_e;
    /**
     * Expected letter for each target: tar1 is compared against p1_ans, tar2 against p2_ans, and
     * so on.
     */
    String p1_ans,p2_ans,p3_ans,p4_ans,p5_ans,p6_ans;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voc);

        btnnext=findViewById(R.id.next);btnexams=findViewById(R.id.exams);
        mTextViewCountDown=findViewById(R.id.txtcounter);marks=findViewById(R.id.marks);
        txt1=findViewById(R.id.txt1);txt2=findViewById(R.id.txt2);txt3=findViewById(R.id.txt3);txt4=findViewById(R.id.txt4);txt5=findViewById(R.id.txt5);
        tar1=findViewById(R.id.tar1);tar2=findViewById(R.id.tar2);tar3=findViewById(R.id.tar3);tar4=findViewById(R.id.tar4);tar5=findViewById(R.id.tar5);
        main1=findViewById(R.id.main1);main2=findViewById(R.id.main2);main3=findViewById(R.id.main3);main4=findViewById(R.id.main4);main5=findViewById(R.id.main5);
        sec1=findViewById(R.id.sec1);sec2=findViewById(R.id.sec2);sec3=findViewById(R.id.sec3);sec4=findViewById(R.id.sec4);sec5=findViewById(R.id.sec5);
        main =findViewById(R.id.mainlayout);
        btnnext=findViewById(R.id.next);
        btnexams=findViewById(R.id.exe);btnveriy=findViewById(R.id.verify);

        base_1="steadily";base_2="deputy keeper";base_3="lock";base_4="chief";base_5="insult";
        drag_a="(a)_ رئيس";drag_b="(b)_ إهانة";drag_c="(c)_  مستقر";drag_d="(d)_ نائب حارس ";drag_e="(e)_ حاجز";

        // Answer key: item 1 expects "c", item 2 "d", item 3 "e", item 4 "a", item 5 "b";
        // comparison is exact, so a target must hold just that letter.
        p1_ans="c";p2_ans="d";p3_ans="e";p4_ans="a";p5_ans="b";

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

        // Shows 05:00 at once; on recreation this default is later replaced by the restored value.
        updateCountDownText();

        // Tapping the countdown stops the timer without grading; mTimerRunning false is then
        // saved, so a rotation does not restart it, and grading is left to the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Only a fresh launch starts the timer here; on recreation onRestoreInstanceState restarts
        // it from the saved deadline instead, which avoids running two timers.
        if(savedInstanceState==null) {
            startTimer();
        }

        // Labels are drag sources and targets are drop zones; dropping a label copies its text
        // into the target it lands on.
        txt1.setOnLongClickListener(longClickListener);txt2.setOnLongClickListener(longClickListener);txt3.setOnLongClickListener(longClickListener);txt4.setOnLongClickListener(longClickListener);txt5.setOnLongClickListener(longClickListener);
        tar1.setOnDragListener(dragListener);tar2.setOnDragListener(dragListener);tar3.setOnDragListener(dragListener);tar4.setOnDragListener(dragListener);tar5.setOnDragListener(dragListener);

    }

    /**
     * Two-stage button: while its text is not the "next" word, a press grades and relabels it;
     * once relabelled, a press moves on to the next exercise.
     */
    public void next(View view){
        if( btnnext.getText().toString().equals("التالي")) //next
        {
            Intent i = new Intent(this, FCh_13_Voc_3.class);    startActivity(i);
        }
        else{
            calculate();
            btnnext.setText("التالي");
            // Cancelling keeps onFinish from running calculate a second time and overwriting the
            // stored marks.
            if (mCountDownTimer != null) mCountDownTimer.cancel();   mTimerRunning=false;
        }
    }
    public void toexams(View view){
        Intent i = new Intent(this, OMF_Voc.class);   startActivity(i);
    }

    /**
     * Answers can only be revealed after grading, when the button already shows the "next" word or
     * the countdown reads "Time Over".
     */
    public void verify(View view){
        if(btnnext.getText().toString().equals("التالي")||mTextViewCountDown.getText().toString().equals("Time Over"))
        {
            // Any target that does not exactly equal its answer, including an empty one, is
            // overwritten with the answer and flagged yellow so the colour survives rotation.
            if (!tar1.getText().toString().equals(p1_ans))
            {
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(p1_ans);
                yellow1=true;
            }
            if (!tar2.getText().toString().equals(p2_ans))
            {
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(p2_ans);
                yellow2=true;
            }
            if (!tar3.getText().toString().equals(p3_ans))
            {
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(p3_ans);
                yellow3=true;
            }
            if (!tar4.getText().toString().equals(p4_ans))
            {
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(p4_ans);
                yellow4=true;
            }
            if (!tar5.getText().toString().equals(p5_ans))
            {
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(p5_ans);
                yellow5=true;
            }
            // Runs only when the answers were revealed above.
            tar1.setEnabled(false);tar2.setEnabled(false);tar3.setEnabled(false);tar4.setEnabled(false);tar5.setEnabled(false);
        }
    }



    /**
     * Grades all five targets, persists a per-item result, then derives the total from the stored
     * values rather than from local counts.
     */
    public void calculate(){
        SharedPreferences pref;
        // Mode 0 is MODE_PRIVATE; this is the same preference file the keys Ch13_Voc6 to
        // Ch13_Voc10 are written to.
        pref = getSharedPreferences("OMF_Voc", 0);
        SharedPreferences.Editor edt=pref.edit();
        // The right and wrong tests for each target are exact complements, so each call sets
        // exactly one of green or red per target and writes exactly one value per key.
        if(tar1.getText().toString().equals(p1_ans))  //if answer right
        {
            tar1.setBackgroundColor(Color.GREEN);
            edt.putInt("Ch13_Voc6",1);
            edt.apply();
            green1=true;
        }
        if(!tar1.getText().toString().equals(p1_ans))  //if answer wrong
        {
            tar1.setBackgroundColor(Color.RED);
            edt.putInt("Ch13_Voc6",0);
            edt.apply();
            red1=true;
        }
        if(tar2.getText().toString().equals(p2_ans))  //if answer right
        {
            tar2.setBackgroundColor(Color.GREEN);
            edt.putInt("Ch13_Voc7",1);
            edt.apply();
            green2=true;

        }
        if(!tar2.getText().toString().equals(p2_ans))  //if answer wrong
        {
            tar2.setBackgroundColor(Color.RED);
            edt.putInt("Ch13_Voc7",0);
            edt.apply();
            red2=true;

        }
        if(tar3.getText().toString().equals(p3_ans))  //if answer right
        {
            tar3.setBackgroundColor(Color.GREEN);
            edt.putInt("Ch13_Voc8",1);
            edt.apply();
            green3=true;

        }
        if(!tar3.getText().toString().equals(p3_ans))  //if answer wrong
        {
            tar3.setBackgroundColor(Color.RED);
            edt.putInt("Ch13_Voc8",0);
            edt.apply();
            red3=true;

        }
        if(tar4.getText().toString().equals(p4_ans))  //if answer right
        {
            tar4.setBackgroundColor(Color.GREEN);
            edt.putInt("Ch13_Voc9",1);
            edt.apply();
            green4=true;

        }
        if(!tar4.getText().toString().equals(p4_ans))  //if answer wrong
        {
            tar4.setBackgroundColor(Color.RED);
            edt.putInt("Ch13_Voc9",0);
            edt.apply();
            red4=true;
        }
        if(tar5.getText().toString().equals(p5_ans))  //if answer right
        {
            tar5.setBackgroundColor(Color.GREEN);
            edt.putInt("Ch13_Voc10",1);
            edt.apply();
            green5=true;
        }
        if(!tar5.getText().toString().equals(p5_ans))  //if answer wrong
        {
            tar5.setBackgroundColor(Color.RED);
            edt.putInt("Ch13_Voc10",0);
            edt.apply();
            red5=true;

        }

        int ch13_1,ch13_2,ch13_3,ch13_4,ch13_5;

        // apply updates the in-memory preferences at once, so these reads already see the values
        // just written, and a missing key counts as 0.
        ch13_1=pref.getInt("Ch13_Voc6",0);ch13_2=pref.getInt("Ch13_Voc7",0);ch13_3=pref.getInt("Ch13_Voc8",0);ch13_4=pref.getInt("Ch13_Voc9",0);ch13_5=pref.getInt("Ch13_Voc10",0);
        // Example: if only tar1 ("c") and tar4 ("a") are right, the keys hold 1,0,0,1,0 and
        // total_drag is 2, shown as "2/5" followed by the Arabic word.
        total_drag=ch13_1+ch13_2+ch13_3+ch13_4+ch13_5;
        marks.setText(Integer.toString(total_drag)+"/5"+" درجة");
        // Locks every target after grading so the answers cannot change once scored.
        tar1.setEnabled(false);tar2.setEnabled(false);tar3.setEnabled(false);tar4.setEnabled(false);tar5.setEnabled(false);

    }

    /**
     * Starts counting from whatever mTimeLeftInMillis holds, so it serves both a fresh five
     * minutes and a restored remainder.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {    // 1st value is the total time, 2nd is the interval between two ticks
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeping the field current lets onSaveInstanceState store the exact remainder.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // "Time Over" is set before grading and is one of the two texts verify checks; the
                // button is relabelled so the next press navigates instead of grading again.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }

    /**
     * Example: 125000 ms gives 125 s, so minutes = 125 / 60 = 2 and seconds = 125 % 60 = 5, shown
     * as "02:05"; the division truncates, so 59999 ms shows "00:59".
     */
    private void updateCountDownText() {
        long TimeInMin=mTimeLeftInMillis;
        int minutes = (int) (TimeInMin/ 1000)/60;
        int seconds = (int) (TimeInMin / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);       //00:00

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override                                           //save the state "Orientation change"
    protected void onSaveInstanceState(Bundle myState) {
        super.onSaveInstanceState(myState);

        // The enabled state is read from the views at save time, so targets locked by calculate or
        // verify stay locked after recreation.
        edit1=tar1.isEnabled();
        edit2=tar2.isEnabled();
        edit3=tar3.isEnabled();
        edit4=tar4.isEnabled();
        edit5=tar5.isEnabled();

        myState.putLong("millisLeft", mTimeLeftInMillis);
        myState.putBoolean("timerRunning", mTimerRunning);
        myState.putBoolean("edit1", edit1);
        myState.putBoolean("edit2", edit2);
        myState.putBoolean("edit3", edit3);
        myState.putBoolean("edit4", edit4);
        myState.putBoolean("edit5", edit5);
        myState.putBoolean("yellow1",yellow1);
        myState.putBoolean("yellow2",yellow2);
        myState.putBoolean("yellow3",yellow3);
        myState.putBoolean("yellow4",yellow4);
        myState.putBoolean("yellow5",yellow5);
        myState.putBoolean("green1",green1);
        myState.putBoolean("green2",green2);
        myState.putBoolean("green3",green3);
        myState.putBoolean("green4",green4);
        myState.putBoolean("green5",green5);
        myState.putBoolean("red1",red1);
        myState.putBoolean("red2",red2);
        myState.putBoolean("red3",red3);
        myState.putBoolean("red4",red4);
        myState.putBoolean("red5",red5);
        // Saved alongside millisLeft so the restore can subtract the time spent recreating rather
        // than resume from the stale remainder.
        myState.putLong("endTime", mEndTime);
        myState.putString("mark",marks.getText().toString());
        // The bundle key is the Arabic "next" word itself; the value is the button's current text,
        // which tells whether grading already happened.
        myState.putString("التالي",btnnext.getText().toString());
    }

    @Override                                             //restore the state "Orientation change"
    protected void onRestoreInstanceState(Bundle myState) {
        super.onRestoreInstanceState(myState);

        // Restores the mark text and the button stage so next keeps its grading-or-navigating
        // behaviour.
        marks.setText(myState.getString("mark"));
        btnnext.setText(myState.getString("التالي"));
        mTimeLeftInMillis = myState.getLong("millisLeft");
        mTimerRunning = myState.getBoolean("timerRunning");
        yellow1 = myState.getBoolean("yellow1");
        yellow2 = myState.getBoolean("yellow2");
        yellow3 = myState.getBoolean("yellow3");
        yellow4 = myState.getBoolean("yellow4");
        yellow5 = myState.getBoolean("yellow5");
        green1 = myState.getBoolean("green1");
        green2= myState.getBoolean("green2");
        green3 = myState.getBoolean("green3");
        green4 = myState.getBoolean("green4");
        green5 = myState.getBoolean("green5");
        red1= myState.getBoolean("red1");
        red2= myState.getBoolean("red2");
        red3 = myState.getBoolean("red3");
        red4 = myState.getBoolean("red4");
        red5 = myState.getBoolean("red5");

        // Colours are reapplied in a fixed order where later checks win: yellow only, then green,
        // then red only, and finally red with yellow gives yellow, so a wrong answer that was
        // revealed shows yellow.
        if(this.yellow1&&(!this.red1)) { tar1.setBackgroundColor(Color.YELLOW); }
        if(this.yellow2&&(!this.red2)) { tar2.setBackgroundColor(Color.YELLOW); }
        if(this.yellow3&&(!this.red3)) { tar3.setBackgroundColor(Color.YELLOW); }
        if(this.yellow4&&(!this.red4)) { tar4.setBackgroundColor(Color.YELLOW); }
        if(this.yellow5&&(!this.red5)) { tar5.setBackgroundColor(Color.YELLOW); }


        if(this.green1) { tar1.setBackgroundColor(Color.GREEN); }
        if(this.green2) { tar2.setBackgroundColor(Color.GREEN); }
        if(this.green3) { tar3.setBackgroundColor(Color.GREEN); }
        if(this.green4) { tar4.setBackgroundColor(Color.GREEN); }
        if(this.green5) { tar5.setBackgroundColor(Color.GREEN); }

        if(this.red1&&(!this.yellow1)) { tar1.setBackgroundColor(Color.RED); }
        if(this.red2&&(!this.yellow2)) { tar2.setBackgroundColor(Color.RED); }
        if(this.red3&&(!this.yellow3)) { tar3.setBackgroundColor(Color.RED); }
        if(this.red4&&(!this.yellow4)) { tar4.setBackgroundColor(Color.RED); }
        if(this.red5&&(!this.yellow5)) { tar5.setBackgroundColor(Color.RED); }

        if(this.red1&&(this.yellow1)) { tar1.setBackgroundColor(Color.YELLOW); }
        if(this.red2&&(this.yellow2)) { tar2.setBackgroundColor(Color.YELLOW); }
        if(this.red3&&(this.yellow3)) { tar3.setBackgroundColor(Color.YELLOW); }
        if(this.red4&&(this.yellow4)) { tar4.setBackgroundColor(Color.YELLOW); }
        if(this.red5&&(this.yellow5)) { tar5.setBackgroundColor(Color.YELLOW); }

        // Shows the saved remainder immediately; if the timer is still running, startTimer below
        // corrects it on its ticks.
        updateCountDownText();
        if (mTimerRunning) {
            // Example: with a saved deadline 120000 ms ahead and a recreation taking 2000 ms, the
            // timer restarts with 118000 ms and a new mEndTime.
            mEndTime = myState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = myState.getBoolean("edit1");
        edit2 = myState.getBoolean("edit2");
        edit3 = myState.getBoolean("edit3");
        edit4 = myState.getBoolean("edit4");
        edit5 = myState.getBoolean("edit5");
        // Targets are only ever disabled here, never enabled, so one that was enabled keeps its
        // default state from the layout.
        if(!edit1){ tar1.setEnabled(false); }
        if(!edit2){ tar2.setEnabled(false); }
        if(!edit3){ tar3.setEnabled(false); }
        if(!edit4){ tar4.setEnabled(false); }
        if(!edit5){ tar5.setEnabled(false); }

    }

    /**
     * Long-press starts a drag whose local state is the pressed label, which dragListener uses to
     * know which label was dropped; returning true consumes the long click.
     */
    View.OnLongClickListener longClickListener=new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // The clip data is an empty plain-text item; the drop reads the label's text from the
            // view itself, not from the clip.
            ClipData data= ClipData.newPlainText("","");
            View.DragShadowBuilder shadowBuilder=new View.DragShadowBuilder(v);
            v.startDrag(data,shadowBuilder,v,0);
            return true;
        }
    };

    /**
     * Shared by all five targets; v is the target receiving the event and src is the dragged
     * label.
     */
    View.OnDragListener dragListener=new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            View src= (View) event.getLocalState();
            switch (event.getAction()){
                // The whole layout turns blue while a label is over any target and back to white
                // when it leaves or is dropped.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.BLUE);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);

                    // Each label branch writes into whichever target received the drop, replacing
                    // its text; labels are not used up, so one letter can be dropped on several
                    // targets.
                    if (src.getId() ==R.id.txt1)
                    {if (v.getId()==R.id.tar1)  {tar1.setText(txt1.getText());}

                        if (v.getId()==R.id.tar2)   {tar2.setText(txt1.getText());}

                        if (v.getId()==R.id.tar3)   {tar3.setText(txt1.getText());}

                        if (v.getId()==R.id.tar4)  {tar4.setText(txt1.getText());}

                        if (v.getId()==R.id.tar5)   {tar5.setText(txt1.getText());}
                        // Animates the label to its own current position, so it stays where it is
                        // after the drop.
                        src.animate().x(src.getX()).y(src.getY()).setDuration(700).start();
                    }
                    if (src.getId() ==R.id.txt2)
                    {if (v.getId()==R.id.tar1)  {tar1.setText(txt2.getText());}

                        if (v.getId()==R.id.tar2)   {tar2.setText(txt2.getText());}

                        if (v.getId()==R.id.tar3)   {tar3.setText(txt2.getText());}

                        if (v.getId()==R.id.tar4)  {tar4.setText(txt2.getText());}

                        if (v.getId()==R.id.tar5)   {tar5.setText(txt2.getText());}
                        src.animate().x(src.getX()).y(src.getY()).setDuration(700).start();
                    }
                    if (src.getId() ==R.id.txt3)
                    {if (v.getId()==R.id.tar1)  {tar1.setText(txt3.getText());}

                        if (v.getId()==R.id.tar2)   {tar2.setText(txt3.getText());}

                        if (v.getId()==R.id.tar3)   {tar3.setText(txt3.getText());}

                        if (v.getId()==R.id.tar4)  {tar4.setText(txt3.getText());}

                        if (v.getId()==R.id.tar5)   {tar5.setText(txt3.getText());}
                        src.animate().x(src.getX()).y(src.getY()).setDuration(700).start();
                    }
                    if (src.getId() ==R.id.txt4)
                    {if (v.getId()==R.id.tar1)  {tar1.setText(txt4.getText());}

                        if (v.getId()==R.id.tar2)   {tar2.setText(txt4.getText());}

                        if (v.getId()==R.id.tar3)   {tar3.setText(txt4.getText());}

                        if (v.getId()==R.id.tar4)  {tar4.setText(txt4.getText());}

                        if (v.getId()==R.id.tar5)   {tar5.setText(txt4.getText());}
                        src.animate().x(src.getX()).y(src.getY()).setDuration(700).start();
                    }
                    if (src.getId() ==R.id.txt5)
                    {if (v.getId()==R.id.tar1)  {tar1.setText(txt5.getText());}

                        if (v.getId()==R.id.tar2)   {tar2.setText(txt5.getText());}

                        if (v.getId()==R.id.tar3)   {tar3.setText(txt5.getText());}

                        if (v.getId()==R.id.tar4)  {tar4.setText(txt5.getText());}

                        if (v.getId()==R.id.tar5)   {tar5.setText(txt5.getText());}
                        src.animate().x(src.getX()).y(src.getY()).setDuration(700).start();
                    }
                    break;
            }
            // Returns true for every event of a label drag, including drag start, so each target
            // keeps receiving the rest of the drag's events.
            return true;
        }
    };

    @Override
    protected void onDestroy() {
        // Stops the timer so no tick or finish callback updates views or writes preferences after
        // the activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
