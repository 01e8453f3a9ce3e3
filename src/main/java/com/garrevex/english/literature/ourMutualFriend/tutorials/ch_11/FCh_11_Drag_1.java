/*
 * Runs a timed matching exercise in which five word labels are long-pressed and dragged onto five
 * editable target fields, then graded against answers read from static fields of FCh_11_Start.
 * onCreate wires the views, fills the prompt texts and starts a five-minute countdown, and a drop
 * copies the dragged label's text into the target it lands on. Grading happens from the first
 * press of the next button or when the countdown finishes, and stores a 1 or 0 per item in shared
 * preferences before summing them into the mark. After grading, verify can reveal the correct
 * answers, and colour, lock and timer state is carried across activity recreation through the
 * saved-instance bundle.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_11;

import android.content.ClipData;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.DragEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

import java.util.Locale;

public class FCh_11_Drag_1 extends AppCompatActivity {
    /**
     * Five minutes: 300000 ms / 1000 = 300 s, which updateCountDownText shows as 05:00.
     */
    private static final long START_TIME_IN_MILLIS=300000;
    String base_1,base_2,base_3,base_4,base_5,base_6;
    /**
     * Set by calculate to the number of correct items, 0 to 5; being static, it keeps the last
     * graded value while the class stays loaded, not just for this activity instance.
     */
    public static int total_drag;
    String drag_1,drag_2,drag_3,drag_4,drag_5,drag_6;
    String p1_ans,p2_ans,p3_ans,p4_ans,p5_ans,p6_ans;

    private Button btnnext;
    private Button btnexams;
    private Button btnveriy;

    TextView txt1,txt2,txt3,txt4,txt5,txt6;
    TextView main1,main2,main3,main4,main5,main6;
    TextView sec1,sec2,sec3,sec4,sec5,sec6;
    EditText tar1,tar2,tar3,tar4,tar5,tar6;
    View main;

    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Milliseconds left on the countdown; updated on every tick and restored after recreation, so
     * startTimer continues from here rather than from the full five minutes.
     */
    private long mTimeLeftInMillis=START_TIME_IN_MILLIS;
    /**
     * Wall-clock time, in System.currentTimeMillis terms, at which the countdown should end; saved
     * so a recreated activity can work out how much time passed while it was gone.
     */
    private long mEndTime;
    private TextView mTextViewCountDown;

    private TextView marks;
    /**
     * Copies of each target's enabled state, filled only in onSaveInstanceState and read back in
     * onRestoreInstanceState.
     */
    private boolean edit1,edit2,edit3,edit4,edit5,edit6;
    /**
     * Per-item feedback flags, all false until set: green or red records whether calculate found
     * the item right or wrong, and yellow records that verify replaced a wrong entry with the
     * answer. They exist so onRestoreInstanceState can repaint the target backgrounds.
     */
    private boolean yellow1,yellow2,yellow3,yellow4,yellow5,yellow6=false,red1,red2,red3,red4,red5,red6=false,green1,green2,green3,green4,green5,green6=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drag);

        btnnext=findViewById(R.id.next);
        btnexams=findViewById(R.id.exe);
        btnveriy=findViewById(R.id.verify);

        // FLAG_SECURE keeps the window's contents out of screenshots and screen recordings while
        // the exercise is shown.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        main=findViewById(R.id.mainlayout);
        mTextViewCountDown =findViewById(R.id.txtcounter);
        marks=findViewById(R.id.marks);

        txt1=findViewById(R.id.txt1);
        txt2=findViewById(R.id.txt2);
        txt3=findViewById(R.id.txt3);
        txt4=findViewById(R.id.txt4);
        txt5=findViewById(R.id.txt5);

        tar1=findViewById(R.id.tar1);
        tar2=findViewById(R.id.tar2);
        tar3=findViewById(R.id.tar3);
        tar4=findViewById(R.id.tar4);
        tar5=findViewById(R.id.tar5);

        main1=findViewById(R.id.main1);
        main2=findViewById(R.id.main2);
        main3=findViewById(R.id.main3);
        main4=findViewById(R.id.main4);
        main5=findViewById(R.id.main5);

        sec1=findViewById(R.id.sec1);
        sec2=findViewById(R.id.sec2);
        sec3=findViewById(R.id.sec3);
        sec4=findViewById(R.id.sec4);
        sec5=findViewById(R.id.sec5);

        // The prompt texts, draggable texts and expected answers are read once here from static
        // fields of FCh_11_Start, so whatever those fields hold when this activity is created is
        // what gets shown and graded; answers are compared with String.equals, so only an exact
        // match, including case and spaces, counts.
        base_1=FCh_11_Start.ThCh_S1;
        base_2=FCh_11_Start.ThCh_S2;
        base_3=FCh_11_Start.ThCh_S3;
        base_4=FCh_11_Start.ThCh_S4;
        base_5=FCh_11_Start.ThCh_S5;

        drag_1=FCh_11_Start.ThCh_a;
        drag_2=FCh_11_Start.ThCh_b;
        drag_3=FCh_11_Start.ThCh_c;
        drag_4=FCh_11_Start.ThCh_d;
        drag_5=FCh_11_Start.ThCh_e;

        p1_ans=FCh_11_Start.ThChp1_ans;
        p2_ans=FCh_11_Start.ThChp2_ans;
        p3_ans=FCh_11_Start.ThChp3_ans;
        p4_ans=FCh_11_Start.ThChp4_ans;
        p5_ans=FCh_11_Start.ThChp5_ans;

        // The main views show the drag texts and the sec views show the base texts; txt1 to txt5,
        // the labels actually dragged, keep the text they already have.
        main1.setText(drag_1);
        main2.setText(drag_2);
        main3.setText(drag_3);
        main4.setText(drag_4);
        main5.setText(drag_5);

        sec1.setText(base_1);
        sec2.setText(base_2);
        sec3.setText(base_3);
        sec4.setText(base_4);
        sec5.setText(base_5);

        // Shows the starting value, 05:00 for the full 300000 ms, before the first tick arrives.
        updateCountDownText();

        // Tapping the countdown stops it without grading; onFinish then never runs, and since
        // mTimerRunning becomes false, a later recreation will not restart it either.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the bundle is non-null and the timer is resumed, if it was running, by
        // onRestoreInstanceState instead, so it is not started twice.
        if(savedInstanceState==null) {
            startTimer();
        }

        //long click above provided text view for dragging text.
        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);
        //drag event listener portion(particularly from target)
        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);
    }

    /**
     * The button's label doubles as the exercise state: before grading, a press grades, stops the
     * clock and sets the label; once the label matches, a press moves on to FCh_11_TF_1 instead.
     */
    public  void next(View view)
    {
        if(btnnext.getText().toString().equals("التالي"))
        {
            Intent i=new Intent(this,FCh_11_TF_1.class);
            startActivity(i);
        }
        else
        {
            // If the countdown already finished, onFinish has graded and set the same label, so
            // this branch is skipped and grading is not repeated.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;
        }
    }
    /**
     * Opens OMF_exe without grading and without stopping the countdown.
     */
    public void toexams(View view)
    {
        Intent i = new Intent(this, OMF_exe.class);
        startActivity(i);
    }

    /**
     * Does nothing until grading is over, recognised either by the next button's label or by the
     * countdown text reading Time Over. Each target whose text differs from its answer is turned
     * yellow and filled in with the answer; targets already correct keep their current colour.
     */
    public void verify(View view)
    {
        if(btnnext.getText().toString().equals("التالي")|| mTextViewCountDown.getText().toString().equals("Time Over"))
        {
            if(!tar1.getText().toString().equals(p1_ans)) {
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(p1_ans);
                yellow1 = true;
            }
            if(!tar2.getText().toString().equals(p2_ans)) {
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(p2_ans);
                yellow2 = true;
            }
            if(!tar3.getText().toString().equals(p3_ans)) {
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(p3_ans);
                yellow3 = true;
            }
            if(!tar4.getText().toString().equals(p4_ans)) {
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(p4_ans);
                yellow4 = true;
            }
            if(!tar5.getText().toString().equals(p5_ans)) {
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(p5_ans);
                yellow5 = true;
            }

            // Targets are locked only when answers are revealed.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }

    /**
     * Grades the five targets, paints each green or red, and writes a 1 or 0 per item. The two
     * checks for each item are exact opposites, so exactly one runs per target. Example: targets
     * 1, 3 and 4 matching give 1+0+1+1+0 = 3, and the mark text begins with 3/5.
     */
    public void calculate()
    {
        // Keys Ch11_D1 to Ch11_D5 in the OMF_exe preferences are overwritten on every grading, so
        // earlier results under those keys do not carry over into the sum.
        SharedPreferences sPref=getSharedPreferences("OMF_exe",MODE_PRIVATE);//use pref
        SharedPreferences.Editor editor=sPref.edit();
        if(tar1.getText().toString().equals(p1_ans))
        {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch11_D1",1);
            // apply updates the in-memory preferences at once and writes to disk later, so the
            // getInt reads below already see these values.
            editor.apply();
            green1=true;
        }
        if(!tar1.getText().toString().equals(p1_ans))
        {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("Ch11_D1",0);
            editor.apply();
            red1=true;
        }

        if(tar2.getText().toString().equals(p2_ans))
        {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch11_D2",1);
            editor.apply();
            green2=true;
        }
        if(!tar2.getText().toString().equals(p2_ans))
        {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("Ch11_D2",0);
            editor.apply();
            red2=true;
        }

        if(tar3.getText().toString().equals(p3_ans))
        {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch11_D3",1);
            editor.apply();
            green3=true;
        }
        if(!tar3.getText().toString().equals(p3_ans))
        {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("Ch11_D3",0);
            editor.apply();
            red3=true;
        }

        if(tar4.getText().toString().equals(p4_ans))
        {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch11_D4",1);
            editor.apply();
            green4=true;
        }
        if(!tar4.getText().toString().equals(p4_ans))
        {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("Ch11_D4",0);
            editor.apply();
            red4=true;
        }

        if(tar5.getText().toString().equals(p5_ans))
        {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch11_D5",1);
            editor.apply();
            green5=true;
        }
        if(!tar5.getText().toString().equals(p5_ans))
        {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("Ch11_D5",0);
            editor.apply();
            red5=true;
        }

        // Every key was written just above, so each term is 0 or 1 and the sum runs from 0 to 5; a
        // missing key would count as 0 through the default.
        total_drag = sPref.getInt("Ch11_D1", 0) + sPref.getInt("Ch11_D2", 0)
                + sPref.getInt("Ch11_D3", 0) + sPref.getInt("Ch11_D4", 0)
                +sPref.getInt("Ch11_D5",0);


        marks.setText(Integer.toString(total_drag) + "/" + "5" + " درجة");
        // Locking the targets after grading keeps the graded entries from being typed over.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);

    }

    /**
     * starts dragging the long-clicked view.
     */

    //define onLongClickListener
    View.OnLongClickListener longClickListener=new View.OnLongClickListener() {
        // The dragged view itself is passed as local state; dragListener uses it to tell which
        // label was dropped and ignores drags that carry no view. Returning true marks the long
        // press as consumed.
        @Override
        public boolean onLongClick(View view) {
            //tell the system a drag starts from the selected view,
            //showing a shadow of that view while dragging
            ClipData data=ClipData.newPlainText("","");   //empty label and text, the view itself is passed as local state
            View.DragShadowBuilder dragShadowBuilder=new View.DragShadowBuilder(view); //add shadow
            // With flags 0 the drag is not global, so only views in this app's windows receive its
            // events.
            view.startDrag(data,dragShadowBuilder,view,0);
            return true;
        }
    };

    /**drag event listener portion(particularly from target)
     * handles drag enter, drag exit and drop.
     */

    View.OnDragListener dragListener=new View.OnDragListener() {
        // Every event of a label drag returns true, including ACTION_DRAG_STARTED. Without that the
        // target would receive no further events for this drag, and drops would be lost.
        @Override
        public boolean onDrag(View view, DragEvent dragEvent) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(dragEvent.getLocalState() instanceof View)) {
                // Returning false here, including on ACTION_DRAG_STARTED, means this target gets
                // no more events for that drag.
                return false;
            }
            //the view being dragged
            View dragableview=(View)dragEvent.getLocalState();
            //now see the specific action....like enter,exit,drop
            int dragEventAction=dragEvent.getAction();
            // Only entered, exited and drop are acted on; every other action, such as
            // ACTION_DRAG_STARTED and ACTION_DRAG_ENDED, falls through to return true so the
            // target keeps receiving events.
            switch(dragEventAction)
            {
                //inside the case of the entering the drag event...change the background color to blue
                case DragEvent.ACTION_DRAG_ENTERED:
                    // The highlight goes on the whole main layout, not on the target under the
                    // finger, and the exit and drop cases put it back to white.
                    main.setBackgroundColor(Color.BLUE);
                    break;
                //inside the case of the exiting the drag event...
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                //inside the case of the dropping (complete) the drag event...
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    // Each source label has its own block that copies that label's current text
                    // into whichever of the five targets received the drop. setText replaces what
                    // the target held, so dropping twice on one target keeps only the last label,
                    // and nothing here removes or disables a label, so one label can fill several
                    // targets.
                    if (dragableview.getId() == R.id.txt1) {   //if drag one...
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

                        //after target receive text animate the source
                        dragableview.animate().x(dragableview.getX()).y(dragableview.getY()).setDuration(700).start();

                    }
                    if (dragableview.getId() == R.id.txt2) {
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

                        //after target receive text animate the source
                        dragableview.animate().x(dragableview.getX()).y(dragableview.getY()).setDuration(700).start();


                    }
                    if (dragableview.getId() == R.id.txt3) {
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

                        //after target receive text animate the source
                        dragableview.animate().x(dragableview.getX()).y(dragableview.getY()).setDuration(700).start();

                    }
                    if (dragableview.getId() == R.id.txt4) {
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

                        //after target receive text animate the source
                        dragableview.animate().x(dragableview.getX()).y(dragableview.getY()).setDuration(700).start();


                    }
                    if (dragableview.getId() == R.id.txt5) {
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

                        //after target receive text animate the source
                        dragableview.animate().x(dragableview.getX()).y(dragableview.getY()).setDuration(700).start();

                    }
                    break;

            }
            // Also returned for the drop, which tells the system the drop was accepted.
            return true;
        }
    };

    /**
     * Records the end time first so onSaveInstanceState can save it, then counts down from
     * mTimeLeftInMillis in one-second ticks. Each call creates a new CountDownTimer and overwrites
     * the field; it is called only from onCreate on a fresh start and from onRestoreInstanceState,
     * where this instance has not yet started a timer.
     */
    private void startTimer()
    {
        mEndTime=System.currentTimeMillis()+mTimeLeftInMillis;
        mTimerRunning=true;
        mCountDownTimer=new CountDownTimer(mTimeLeftInMillis,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Storing each tick's remaining time is what lets onSaveInstanceState keep the
                // current value and a restart continue from it.
                mTimeLeftInMillis=millisUntilFinished;
                updateCountDownText();

            }

            @Override
            public void onFinish() {
                // When time runs out the activity grades itself just as a first press of next
                // would, and sets the same label so next then moves on and verify becomes
                // available.
                mTimerRunning=false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    /**
     * Integer division gives whole minutes and leftover seconds; for example 61500 ms is 61 s,
     * giving 1 minute and 1 second, and any fraction of a second is dropped.
     */
    private void updateCountDownText()
    {
        int minutes=(int)(mTimeLeftInMillis/1000)/60;
        int seconds=(int)(mTimeLeftInMillis/1000)%60;

        // %02d pads each part to two digits, so 1 minute 1 second reads 01:01; Locale.getDefault()
        // decides which digits are used.
        String timeleftformatted=String.format(Locale.getDefault(),"%02d:%02d",minutes,seconds);

        mTextViewCountDown.setText(timeleftformatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outstate) {
        super.onSaveInstanceState(outstate);
        // isEnabled is read at save time because calculate or verify may have locked the targets
        // at any point before.
        edit1=tar1.isEnabled();
        edit2=tar2.isEnabled();
        edit3=tar3.isEnabled();
        edit4=tar4.isEnabled();
        edit5=tar5.isEnabled();

        outstate.putLong("millisLeft",mTimeLeftInMillis);
        outstate.putBoolean("timerRunning",mTimerRunning);
        outstate.putBoolean("edit1",edit1);
        outstate.putBoolean("edit2",edit2);
        outstate.putBoolean("edit3",edit3);
        outstate.putBoolean("edit4",edit4);
        outstate.putBoolean("edit5",edit5);
        outstate.putBoolean("yellow1",yellow1);
        outstate.putBoolean("yellow2",yellow2);
        outstate.putBoolean("yellow3",yellow3);
        outstate.putBoolean("yellow4",yellow4);
        outstate.putBoolean("yellow5",yellow5);
        outstate.putBoolean("green1",green1);
        outstate.putBoolean("green2",green2);
        outstate.putBoolean("green3",green3);
        outstate.putBoolean("green4",green4);
        outstate.putBoolean("green5",green5);
        outstate.putBoolean("red1",red1);
        outstate.putBoolean("red2",red2);
        outstate.putBoolean("red3",red3);
        outstate.putBoolean("red4",red4);
        outstate.putBoolean("red5",red5);

        outstate.putLong("endTime",mEndTime);
        outstate.putString("mark",marks.getText().toString());
        outstate.putString("التالي",btnnext.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        mTimeLeftInMillis=savedInstanceState.getLong("millisLeft");
        mTimerRunning=savedInstanceState.getBoolean("timerRunning");

        yellow1=savedInstanceState.getBoolean("yellow1");
        yellow2=savedInstanceState.getBoolean("yellow2");
        yellow3=savedInstanceState.getBoolean("yellow3");
        yellow4=savedInstanceState.getBoolean("yellow4");
        yellow5=savedInstanceState.getBoolean("yellow5");
        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        green4=savedInstanceState.getBoolean("green4");
        green5=savedInstanceState.getBoolean("green5");
        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");
        red5=savedInstanceState.getBoolean("red5");

        // Together the colour checks leave each target as follows: green wins over yellow, red
        // alone stays red, red with yellow ends yellow because that check runs last, and yellow
        // alone stays yellow. Example: an item graded wrong and then revealed by verify has red1
        // and yellow1 set, so it is repainted yellow.
        if(yellow1&&!red1)
            tar1.setBackgroundColor(Color.YELLOW);
        if(yellow2&&!red2)
            tar2.setBackgroundColor(Color.YELLOW);
        if(yellow3&&!red3)
            tar3.setBackgroundColor(Color.YELLOW);
        if(yellow4&&!red4)
            tar4.setBackgroundColor(Color.YELLOW);
        if(yellow5&&!red5)
            tar5.setBackgroundColor(Color.YELLOW);
        if(green1)
            tar1.setBackgroundColor(Color.GREEN);
        if(green2)
            tar2.setBackgroundColor(Color.GREEN);
        if(green3)
            tar3.setBackgroundColor(Color.GREEN);
        if(green4)
            tar4.setBackgroundColor(Color.GREEN);
        if(green5)
            tar5.setBackgroundColor(Color.GREEN);

        if(red1&&!yellow1)
            tar1.setBackgroundColor(Color.RED);
        if(red2&&!yellow2)
            tar2.setBackgroundColor(Color.RED);
        if(red3&&!yellow3)
            tar3.setBackgroundColor(Color.RED);
        if(red4&&!yellow4)
            tar4.setBackgroundColor(Color.RED);
        if(red5&&!yellow5)
            tar5.setBackgroundColor(Color.RED);
        if(red1&&yellow1)
            tar1.setBackgroundColor(Color.YELLOW);
        if(red2&&yellow2)
            tar2.setBackgroundColor(Color.YELLOW);
        if(red3&&yellow3)
            tar3.setBackgroundColor(Color.YELLOW);
        if(red4&&yellow4)
            tar4.setBackgroundColor(Color.YELLOW);
        if(red5&&yellow5)
            tar5.setBackgroundColor(Color.YELLOW);

        // Shows the restored remaining time before the timer, if any, resumes.
        updateCountDownText();

        if(mTimerRunning)
        {
            // Remaining time is recomputed from the saved end time so the time spent while the
            // activity was being recreated still counts; an end time 120000 ms ahead at save and a
            // 2000 ms gap leave 118000 ms, shown as 01:58.
            mEndTime=savedInstanceState.getLong("endTime");
            mTimeLeftInMillis=mEndTime-System.currentTimeMillis();
            startTimer();
        }

        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");
        edit5=savedInstanceState.getBoolean("edit5");

        // Only disables: a target saved as enabled is left in whatever state the new view starts
        // in.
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

    @Override
    protected void onDestroy() {
        // Cancelling stops further onTick and onFinish calls, which would otherwise keep updating
        // and grading the views of an activity that is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
