/*
 * Runs one timed vocabulary exercise in which five source labels are long-pressed and dragged onto
 * five input fields. Each field is then graded by exact string comparison against a fixed expected
 * value. A five-minute countdown starts on first creation. Pressing the next button, or letting
 * the timer finish, calls calculate, which colours each field green or red, stores 0 or 1 per
 * field in shared preferences and shows the total. Grading also changes the button caption, so a
 * second press opens the next exercise, and verify can then overwrite wrong fields with the
 * expected value. Colour flags, enabled states, the caption, the mark text and the timer deadline
 * are saved and reapplied so that a recreated screen shows the same stage.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_2;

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
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_2_Voc_1 extends AppCompatActivity {
    /**
     * base_* are the words shown in sec1 to sec5, and the drag_* strings below are the lettered
     * labels shown in main1 to main5.
     */
    String base_1,base_2,base_3,base_4,base_5;
    /**
     * Expected final text of tar1 to tar5. The check uses String.equals, so case and surrounding
     * spaces must match exactly.
     */
    String p1_ans,p2_ans,p3_ans,p4_ans,p5_ans;
    private Button btnexams,btnnext,btnveriy;
    private TextView mTextViewCountDown;
    private TextView marks;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Static, so the last computed score is shared by every instance of this activity and is
     * overwritten by each call to calculate.
     */
    public static int total_drag;
    /**
     * Remaining countdown time. It starts from START_TIME_IN_MILLIS and is refreshed on each tick,
     * so a saved state captures roughly the current value.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline for the countdown, kept so that a restored screen can work out how much
     * time passed while it was being recreated.
     */
    private long mEndTime;
    TextView main1,main2,main3,main4,main5,main6,txtcounter;
    /**
     * Enabled states of tar1 to tar5. They are captured only inside onSaveInstanceState and read
     * back in onRestoreInstanceState.
     */
    private boolean edit1,edit2,edit3,edit4,edit5;
    /**
     * Set by verify for fields it overwrote with the expected value. No code here clears them
     * except a restore.
     */
    private boolean yellow1,yellow2,yellow3,yellow4,yellow5;
    /**
     * red* and green* are set by calculate for wrong and right fields. A field gets exactly one of
     * the two per grading.
     */
    private boolean red1,red2,red3,red4,red5;
    private boolean green1,green2,green3,green4,green5;
    TextView txt1,txt2,txt3,txt4,txt5,txt6;
    EditText tar1,tar2,tar3,tar4,tar5,tar6;
    TextView sec1,sec2,sec3,sec4,sec5,sec6;
    String drag_a,drag_b,drag_c,drag_d,drag_e;
    private boolean yellow6=false;
    private boolean red6=false;
    private boolean green6=false;
    View main;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        base_1 = "crowd";
        base_2 = "gong";
        base_3 = "crying out";
        base_4 = "greeting";
        base_5 = "beard";

        drag_a="(a)_ناقوس";
        drag_b="(b)_تحية";
        drag_c="(c)_حشد";
        drag_d="(d)_لحية";
        drag_e="(e)_يصرخ";
        // Each key is one of the letters used as prefixes in the drag_* labels. A drop copies the
        // text of a txt view, not of a main view, so a field matches only if the dropped txt view
        // holds exactly that letter.
        p1_ans="c";
        p2_ans="a";
        p3_ans="e";
        p4_ans="b";
        p5_ans="d";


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


        // Shows the full time before the first tick. 300000 ms is 300 s, which is 5 min 0 s and
        // displays as "05:00".
        updateCountDownText();

        // Tapping the counter stops the countdown without grading. With mTimerRunning false, a
        // later save and restore will not restart it, and onFinish never runs to grade
        // automatically.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null)
                    mCountDownTimer.cancel();
                mTimerRunning = false;
            }
        });
        // The timer starts only on a fresh creation. On recreation, onRestoreInstanceState
        // restarts it from the saved deadline, so starting it here as well would run two timers.
        if (savedInstanceState==null)
            startTimer();

        //enableDragging

        txt1.setOnLongClickListener(longClickListener);
        // Only the txt labels can start a drag and only the tar fields accept drops, so a drop
        // anywhere else changes no field.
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

        public void next(View view) {

            // The caption itself records whether grading has happened. It is set by the else
            // branch below and by onFinish, and it is restored from the saved state. The first
            // press grades; the second opens Ch_2_Voc_2.
            if (btnnext.getText().toString().equals("التالي"))
            {
                Intent intent =new Intent(this, Ch_2_Voc_2.class);
                startActivity(intent);
            }
            else {
                // Grading runs before the relabel. Cancelling the timer afterwards stops onFinish
                // from calling calculate a second time.
                calculate();
                btnnext.setText("التالي");
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning=false;
            }

            }

        /**
         * Opens the exams screen without grading, and without cancelling the countdown.
         */
        public void toexams(View view) {
            Intent intent = new Intent(this, ThingExe.class);
            startActivity(intent);
        }

    /**
     * Starts a system drag from the pressed label. The label view itself is passed as local state
     * so that the drop handler can tell by its id which label was dragged. Returning true consumes
     * the long click.
     */
    View.OnLongClickListener longClickListener= new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The clip payload is empty, because the drop handler reads the text from the
                // label view rather than from the clip.
                ClipData data=ClipData.newPlainText("","");
                View.DragShadowBuilder myShadowBuilder = new View.DragShadowBuilder(v);
                v.startDrag(data, // the data to be dragged
                        myShadowBuilder, // the drag shadow builder
                        v, // local state: the dragged view
                        0 // flags
                );
                return true;
            }
        };
    View.OnDragListener dragListener=new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View))
            {
                return false;
            }
            View view = (View) event.getLocalState();

            switch (event.getAction()){
                case DragEvent.ACTION_DROP:
                    // Clears the highlight that ACTION_DRAG_ENTERED set on the whole layout.
                    main.setBackgroundColor(Color.WHITE);
                    // The outer check picks the dragged label and the inner checks pick the target
                    // that received the drop. At most one inner branch matches, and it replaces
                    // whatever text the field held. For example, dragging txt3 onto tar2 sets tar2
                    // to txt3's text.
                    if (view.getId()==R.id.txt1) {

                        if (v.getId()==R.id.tar1)
                        {
                            tar1.setText(txt1.getText());
                        }
                        if (v.getId()==R.id.tar2)
                        {
                            tar2.setText(txt1.getText());
                        }
                        if (v.getId()==R.id.tar3)
                        {
                            tar3.setText(txt1.getText());
                        }
                        if (v.getId()==R.id.tar4)
                        {
                            tar4.setText(txt1.getText());
                        }
                        if (v.getId()==R.id.tar5)
                        {
                            tar5.setText(txt1.getText());
                        }
                        // Animates the label to its own current x and y over 700 ms, so its
                        // position stays the same.
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }


                    if (view.getId() == R.id.txt2) {

                        if (v.getId()==R.id.tar1)
                        {
                            tar1.setText(txt2.getText());
                        }
                        if (v.getId()==R.id.tar2)
                        {
                            tar2.setText(txt2.getText());
                        }
                        if (v.getId()==R.id.tar3)
                        {
                            tar3.setText(txt2.getText());
                        }
                        if (v.getId()==R.id.tar4)
                        {
                            tar4.setText(txt2.getText());
                        }
                        if (v.getId()==R.id.tar5)
                        {
                            tar5.setText(txt2.getText());
                        }
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }



                    if (view.getId() == R.id.txt3) {

                        if (v.getId()==R.id.tar1)
                        {
                            tar1.setText(txt3.getText());
                        }
                        if (v.getId()==R.id.tar2)
                        {
                            tar2.setText(txt3.getText());
                        }
                        if (v.getId()==R.id.tar3)
                        {
                            tar3.setText(txt3.getText());
                        }
                        if (v.getId()==R.id.tar4)
                        {
                            tar4.setText(txt3.getText());
                        }
                        if (v.getId()==R.id.tar5)
                        {
                            tar5.setText(txt3.getText());
                        }
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }


                    if (view.getId() == R.id.txt4) {

                        if (v.getId()==R.id.tar1)
                        {
                            tar1.setText(txt4.getText());
                        }
                        if (v.getId()==R.id.tar2)
                        {
                            tar2.setText(txt4.getText());
                        }
                        if (v.getId()==R.id.tar3)
                        {
                            tar3.setText(txt4.getText());
                        }
                        if (v.getId()==R.id.tar4)
                        {
                            tar4.setText(txt4.getText());
                        }
                        if (v.getId()==R.id.tar5)
                        {
                            tar5.setText(txt4.getText());
                        }
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }

                    if (view.getId() == R.id.txt5)
                    {

                        if (v.getId()==R.id.tar1)
                        {
                            tar1.setText(txt5.getText());
                        }

                        if (v.getId()==R.id.tar2)
                        {
                            tar2.setText(txt5.getText());
                        }
                        if (v.getId()==R.id.tar3)
                        {
                            tar3.setText(txt5.getText());
                        }

                        if (v.getId()==R.id.tar4)
                        {
                            tar4.setText(txt5.getText());
                        }

                        if (v.getId()==R.id.tar5)
                        {
                            tar5.setText(txt5.getText());
                        }

                    view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                }

                    break;
                // Enter and exit arrive for each target separately, so the whole layout turns blue
                // while the drag is over any one target and white again when it leaves.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.BLUE);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
            }
            // Returning true for every event of a label drag, including ACTION_DRAG_STARTED, is
            // what keeps the targets receiving the later enter, exit and drop events.
            return true;
        }
    };


    /**
     * Reveals the answers only after grading, that is once the button has been relabelled or the
     * counter reads "Time Over". Each wrong field is replaced by the expected letter and flagged
     * yellow, so a restore can show it as revealed rather than red. The targets are disabled
     * only when the condition holds.
     */
    public void verify(View view) {
       if (btnnext.getText().toString().equals("التالي")|| mTextViewCountDown.getText().toString().equals("Time Over"))
       {
           // Compares the current text, so a field calculate graded as correct keeps its green
           // colour and no yellow flag. For example, if tar2 holds "b", it is replaced by "a" and
           // flagged yellow.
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

           tar1.setEnabled(false);
           tar2.setEnabled(false);
           tar3.setEnabled(false);
           tar4.setEnabled(false);
           tar5.setEnabled(false);  
       }
    }

    public void calculate() {

        // Mode 0 is Context.MODE_PRIVATE. The five keys Ch2_Voc1 to Ch2_Voc5 hold this exercise's
        // per-field results.
        SharedPreferences sharedPreferences = getSharedPreferences("ThingsCh",0);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // The paired equals and not-equals checks make exactly one branch run per field, storing 1
        // with green or 0 with red. Each result is written under its key before the sum is read.
        if(tar1.getText().toString().equals(p1_ans))
        {
            tar1.setBackgroundColor(Color.GREEN);
            // apply updates the in-memory preferences at once and writes to disk later, which is
            // why the getInt calls below already see this value.
            editor.putInt("Ch2_Voc1",1);
            editor.apply();
            green1 = true;
        }
        if(!tar1.getText().toString().equals(p1_ans))
        {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("Ch2_Voc1",0);
            editor.apply();
            red1 = true;
        }


        if(tar2.getText().toString().equals(p2_ans))
        {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch2_Voc2",1);
            editor.apply();
            green2 = true;
        }
        if(!tar2.getText().toString().equals(p2_ans))
        {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("Ch2_Voc2",0);
            editor.apply();
            red2 = true;
        }



        if(tar3.getText().toString().equals(p3_ans))
        {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch2_Voc3",1);
            editor.apply();
            green3 = true;
        }
        if(!tar3.getText().toString().equals(p3_ans))
        {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("Ch2_Voc3",0);
            editor.apply();
            red3 = true;
        }

        if(tar4.getText().toString().equals(p4_ans))
        {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch2_Voc4",1);
            editor.apply();
            green4 = true;
        }
        if(!tar4.getText().toString().equals(p4_ans))
        {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("Ch2_Voc4",0);
            editor.apply();
            red4 = true;
        }

        if(tar5.getText().toString().equals(p5_ans))
        {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch2_Voc5",1);
            editor.apply();
            green5 = true;
        }
        if(!tar5.getText().toString().equals(p5_ans))
        {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("Ch2_Voc5",0);
            editor.apply();
            red5 = true;
        }


            // The total is read back from preferences rather than counted locally. For example, if
            // only tar1 and tar3 match, the keys hold 1,0,1,0,0 and marks shows "2/5" followed by
            // the label text.
            total_drag= sharedPreferences.getInt("Ch2_Voc1",0)+ sharedPreferences.getInt("Ch2_Voc2",0)+ sharedPreferences.getInt("Ch2_Voc3",0)+ sharedPreferences.getInt("Ch2_Voc4",0)+ sharedPreferences.getInt("Ch2_Voc5",0);
            marks.setText(Integer.toString(total_drag)+ "/5 درجة");

        // Locks the fields after grading. onSaveInstanceState records them as not enabled, so a
        // restore keeps them locked.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);

    }
    /**
     * 300000 ms, which is five minutes.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private void startTimer() {
        // The deadline is computed from the current remaining time before the timer starts, so a
        // restore can subtract the time that passed since this point.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every 1000 ms. Each tick stores the remaining time and redraws the counter.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning = false;
                // "Time Over" is one of the two conditions verify accepts. The relabel below makes
                // the next press navigate instead of grading again.
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }

    private void updateCountDownText() {
        // Integer division truncates. For example, 125000 ms gives 125 s, which is 2 min and 5 s,
        // shown as "02:05"; 59999 ms gives 59 s, shown as "00:59".
        int minutes = (int) ((mTimeLeftInMillis / 1000) / 60);
        int seconds = (int) ((mTimeLeftInMillis / 1000) % 60);

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);
        // Enabled states are copied into fields first and then written, so the bundle holds the
        // state the user currently sees.
        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();


        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);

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



        // The deadline is saved alongside millisLeft. A restore of a running timer uses the
        // deadline, not millisLeft, to decide how much time is left.
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        // The caption is stored under the same string that next compares against, and a restore
        // copies it back so the graded stage survives recreation.
        outState.putString("التالي",btnnext.getText().toString());
    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);


        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        mTimeLeftInMillis =savedInstanceState.getLong("millisLeft");
        mTimerRunning=savedInstanceState.getBoolean("timerRunning");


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


        // The four colour blocks run in order, and each later one overrides the earlier ones.
        // Tracing the flags: green only gives green, red only gives red, yellow only gives yellow,
        // and red plus yellow gives yellow.
        if(yellow1 && !red1) {
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if(yellow2 && !red2) {
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if(yellow3&& !red3) {
            tar3.setBackgroundColor(Color.YELLOW);
        }

        if(yellow4 && !red4) {
            tar4.setBackgroundColor(Color.YELLOW);
        }

        if(yellow5&& !red5) {
            tar5.setBackgroundColor(Color.YELLOW);
        }


       if(green1) {
            tar1.setBackgroundColor(Color.GREEN);
        }
       if(green2) {
            tar2.setBackgroundColor(Color.GREEN);
        }
       if(green3) {
            tar3.setBackgroundColor(Color.GREEN);
        }
        if(green4) {
            tar4.setBackgroundColor(Color.GREEN);
        }
        if(green5) {
            tar5.setBackgroundColor(Color.GREEN);
        }



        if(red1 && !yellow1) {
            tar1.setBackgroundColor(Color.RED);
        }
        if(red2 && !yellow2) {
            tar2.setBackgroundColor(Color.RED);
        }
        if(red3 && !yellow3) {
            tar3.setBackgroundColor(Color.RED);
        }
        if(red4 && !yellow4) {
            tar4.setBackgroundColor(Color.RED);
        }
        if(red5 && !yellow5) {
            tar5.setBackgroundColor(Color.RED);
        }

         if(red1 && yellow1) {
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if(red2 && yellow2) {
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if(red3 && yellow3) {
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if(red4 && yellow4) {
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if(red5 && yellow5) {
            tar5.setBackgroundColor(Color.YELLOW);
        }

        // Redraws the counter from the restored millisLeft before any restart.
        updateCountDownText();

        // Recomputes the remaining time from the wall-clock deadline, so time spent during
        // recreation counts. For example, if the deadline was 120000 ms ahead when saved and
        // recreation takes 3000 ms, the new timer starts with 117000 ms.
        if (mTimerRunning ) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");


        // This block only disables fields. A field saved as enabled keeps the enabled state it
        // already had.
        if (!edit1){
            tar1.setEnabled(false);
        }
        if (!edit2){
            tar2.setEnabled(false);
        }
        if (!edit3){
            tar3.setEnabled(false);
        }
        if (!edit4){
            tar4.setEnabled(false);
        }
        if (!edit5){
            tar5.setEnabled(false);
        }

    }





    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks and stops onFinish from grading and writing to the views
        // of a destroyed instance. A recreated screen starts its own timer in
        // onRestoreInstanceState.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
