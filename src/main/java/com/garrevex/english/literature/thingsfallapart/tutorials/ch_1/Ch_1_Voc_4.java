/*
 * Runs a timed five-item matching exercise. The user long-presses a label to drag it into one of
 * five answer fields, and each field is graded by comparing its text with a single answer letter.
 * A five-minute CountDownTimer starts on first creation. Grading happens either when the next
 * button is pressed or when the timer finishes, and both paths call calculate, which colours the
 * fields, writes a 1 or 0 per item to SharedPreferences and shows the summed mark. After grading,
 * the button label is set to a fixed Arabic string that acts as the graded marker, and next and
 * verify both test for it. Colours, locks, timer state and the mark are saved across recreation
 * and reapplied in onRestoreInstanceState.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_1;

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
import com.garrevex.english.literature.thingsfallapart.ThingsFallApart;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe_Demo;

import java.util.Locale;

public class Ch_1_Voc_4 extends AppCompatActivity
{
    /**
     * Milliseconds left on the countdown; starts at START_TIME_IN_MILLIS, is updated on each tick
     * and is recomputed from mEndTime after recreation.
     */
    private long mTimeLeftInMillis;
    /**
     * Wall-clock deadline from System.currentTimeMillis, set each time the timer starts; saved so
     * a recreated activity can subtract the time that passed while it was gone.
     */
    private long mEndTime;
    /**
     * True from startTimer until the timer finishes or is cancelled; onRestoreInstanceState
     * restarts the timer only when this was saved as true.
     */
    private boolean mTimerRunning;
    /**
     * The text of btnnext doubles as state: once it equals the marker label, grading is done.
     */
    private Button btnnext,btnexams,btnveriy;
    TextView txt1,txt2,txt3,txt4,txt5,txt6,main1,main2,main3,main4,main5,main6,sec1,sec2,sec3,sec4,sec5,sec6;
    EditText tar1,tar2,tar3,tar4,tar5,tar6;
    /**
     * 300000 ms is five minutes, shown as 05:00 by updateCountDownText.
     */
    private static final long START_TIME_IN_MILLIS =  300000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private TextView marks;
    /**
     * Sum of the five stored item scores, from 0 to 5, set by calculate. It is static and public,
     * so it outlives this instance and holds the mark of the latest grading.
     */
    public static int total_drag;
    /**
     * Snapshot of each answer field's enabled state taken in onSaveInstanceState, because the
     * enabled flag is reapplied by hand after recreation.
     */
    private boolean edit1,edit2,edit3,edit4,edit5,edit6;
    /**
     * Set by verify for a field whose answer was wrong and has just been replaced with the
     * expected letter.
     */
    private boolean yellow1,yellow2,yellow3,yellow4,yellow5,yellow6;
    /**
     * Set by calculate for a matching field; within one call exactly one of greenN and redN is
     * set, since the two checks are complementary.
     */
    private boolean green1,green2,green3,green4,green5,green6;
    private boolean red1,red2,red3,red4,red5,red6;
    /**
     * Expected text for each answer field: a single letter that the field's text must equal
     * exactly, with no extra spaces or characters.
     */
    String p1_ans,p2_ans,p3_ans,p4_ans,p5_ans,p6_ans;
    /**
     * English words shown in sec1 to sec5; sec1 shows base_1, and p1_ans is "e", so it pairs with
     * drag_e, the label that starts with "(e)" and appears in main5.
     */
    String base_1,base_2,base_3,base_4,base_5;
    /**
     * Labels shown in main1 to main5; each starts with its letter in parentheses, which is what
     * the answer letters in p1_ans to p5_ans refer to.
     */
    String drag_a,drag_b,drag_c,drag_d,drag_e;
    /**
     * Root layout whose background turns blue while a dragged label is over a target and back to
     * white when it leaves or drops.
     */
    View main;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voc);
        // Reset to the full five minutes; on recreation, onRestoreInstanceState runs after
        // onCreate and replaces this with the saved value.
        mTimeLeftInMillis = START_TIME_IN_MILLIS;
        btnnext = findViewById(R.id.next);
        btnexams = findViewById(R.id.exams);
        mTextViewCountDown = findViewById(R.id.txtcounter);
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

        main=findViewById(R.id.mainlayout);

        // These lookups replace the earlier ones; btnexams ends up bound to R.id.exe.
        btnnext=findViewById(R.id.next);
        btnexams=findViewById(R.id.exe);
        btnveriy=findViewById(R.id.verify);

        base_1="a shrine";
        base_2="respected";
        base_3="wooden figures";
        base_4="clan";
        base_5="fame";

        drag_a="(a)_محترم";
        drag_b="(b)_تماثيل خشبية";
        drag_c="(c)_شهرة";
        drag_d="(d)_قبيلة";
        drag_e="(e)_معبد";

        // Each answer field tarN is graded against pN_ans, both in calculate and in verify.
        p1_ans="e";
        p2_ans="a";
        p3_ans="b";
        p4_ans="d";
        p5_ans="c";

        main1.setText("(a)_محترم");
        main2.setText(drag_b);
        main3.setText(drag_c);
        main4.setText(drag_d);
        main5.setText(drag_e);

        sec1.setText(base_1);
        sec2.setText(base_2);
        sec3.setText(base_3);
        sec4.setText(base_4);
        sec5.setText(base_5);

        // Shows 05:00 before the first tick arrives.
        updateCountDownText();


        mTextViewCountDown.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Tapping the countdown stops the timer. It does not grade, and it clears
                // mTimerRunning.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                // With the flag false, a later save and restore does not restart the timer, so the
                // countdown stays at its last shown value.
                mTimerRunning = false;
            }
        });

        // Only a fresh start launches the timer here; on recreation onRestoreInstanceState decides
        // whether to restart it from the saved end time, so two timers are not started.
        if (savedInstanceState == null)
        {
            startTimer();
        }

        //Long Hold
        txt1.setOnLongClickListener(longClickListener);
        // Each label txt1 to txt5 starts a drag on long press, and the pressed view itself travels
        // as the drag's local state for dragListener to identify.
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);

        //Drag Listener Answer
        tar1.setOnDragListener(dragListener);
        // All five fields share one listener, which tells them apart by the receiving view's id.
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);
    }

    /**
     * A two-step button. The first press grades and sets the marker label; once the label equals
     * that string, a press opens Ch_1_Report instead. The time-out path sets the same label, so
     * after a time-out the first press navigates.
     */
    public void next(View view)
    {
        if(btnnext.getText().toString().equals("التالي"))
        {
            Intent intent = new Intent(Ch_1_Voc_4.this,Ch_1_Report.class);
            startActivity(intent);
        }
        else {
            // Grading runs first, then the timer is cancelled so onFinish cannot grade a second
            // time.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Chooses between ThingExe and ThingExe_Demo by comparing the static ThingsFallApart.reg_TFA
     * with "GoToMain"; reg_TFA must be non-null here because equals is called on it.
     */
    public void toexams(View view)
    {
        if(ThingsFallApart.reg_TFA.equals("GoToMain"))
        {
            Intent intent = new Intent(Ch_1_Voc_4.this, ThingExe.class);
            startActivity(intent);
        }
        else
        {
            Intent intent = new Intent(Ch_1_Voc_4.this, ThingExe_Demo.class);
            startActivity(intent);
        }

    }

    public void verify(View view)
    {
        // Answers are revealed only after grading, whether by button or by time-out. Before that,
        // this method does nothing.
        if((btnnext.getText().toString().equals("التالي")) || (mTextViewCountDown.getText().toString().equals("Time Over")))
        {
            // Only wrong fields change: each is painted yellow, overwritten with the expected
            // letter and flagged so the yellow survives recreation. Correct fields keep the green
            // set by calculate.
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

            // The fields are locked once the answers are revealed.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }


    }

    /**
     * Grades all five fields, stores one score per item in the "ThingsCh" preferences under keys
     * Ch1_Voc16 to Ch1_Voc20, each 1 for a match and 0 otherwise, then shows the total and locks
     * the fields.
     */
    public void calculate()
    {

        SharedPreferences shared = getSharedPreferences("ThingsCh", MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();

        // Each field's pair of checks is complementary, so the field ends either green or red and
        // its key is always written; an empty field counts as wrong.
        if(tar1.getText().toString().equals(p1_ans))
        {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch1_Voc16", 1);
            editor.apply();
            green1=true;
        }
        if(!tar1.getText().toString().equals(p1_ans))
        {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("Ch1_Voc16", 0 );
            editor.apply();
            red1=true;
        }
        if(tar2.getText().toString().equals(p2_ans))
        {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch1_Voc17", 1);
            editor.apply();
            green2=true;
        }
        if(!tar2.getText().toString().equals(p2_ans))
        {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("Ch1_Voc17", 0 );
            editor.apply();
            red2=true;
        }
        if(tar3.getText().toString().equals(p3_ans))
        {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch1_Voc18", 1);
            editor.apply();
            green3=true;
        }
        if(!tar3.getText().toString().equals(p3_ans))
        {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("Ch1_Voc18", 0 );
            editor.apply();
            red3=true;
        }
        if(tar4.getText().toString().equals(p4_ans))
        {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch1_Voc19", 1);
            editor.apply();
            green4=true;
        }
        if(!tar4.getText().toString().equals(p4_ans))
        {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("Ch1_Voc19", 0 );
            editor.apply();
            red4=true;
        }
        if(tar5.getText().toString().equals(p5_ans))
        {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch1_Voc20", 1);
            editor.apply();
            green5=true;
        }
        if(!tar5.getText().toString().equals(p5_ans))
        {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("Ch1_Voc20", 0 );
            editor.apply();
            red5=true;
        }

        // apply updates the in-memory preferences at once, so these reads see the values just
        // written even though the disk write is asynchronous. For example, fields 1, 2 and 4
        // correct give 1+1+0+1+0 = 3.
        total_drag = shared.getInt("Ch1_Voc16", 0) +
                     shared.getInt("Ch1_Voc17", 0) +
                     shared.getInt("Ch1_Voc18", 0) +
                     shared.getInt("Ch1_Voc19", 0) +
                     shared.getInt("Ch1_Voc20", 0);
        // Shown as the total, a slash, 5 and the Arabic word, for example "3/5" followed by that
        // word.
        marks.setText(Integer.toString(total_drag)+"/"+"5"+" "+"درجة");

        // Locking after grading stops further edits; onSaveInstanceState records this lock so it
        // survives recreation.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }

    /**
     * Starts a countdown from the current mTimeLeftInMillis, so the same method serves the fresh
     * five-minute start and the resumed remainder after recreation. mEndTime is fixed first so a
     * later save can carry the deadline.
     */
    private void startTimer()
    {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished)
            {
                // Each one-second tick stores the remainder, so a save made between ticks keeps
                // the latest value.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish()
            {
                // A time-out takes the same grading path as the next button, then sets the marker
                // label so the next press opens the report.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }
    private void updateCountDownText()
    {
        // Whole seconds are split into minutes and seconds, dropping any fraction. For example,
        // 61500 ms gives 61 s, so 1 minute and 1 second, shown as 01:01.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        // The enabled flags are read from the views at save time, so fields locked by calculate or
        // verify are recorded as false.
        super.onSaveInstanceState(outState);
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

        // The deadline is saved alongside millisLeft so the restore can measure the time spent
        // away.
        outState.putLong("endTime", mEndTime);

        // The mark text and the button label are saved as strings; the label is stored under a key
        // equal to the marker text itself.
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        // Runs after onCreate has reset every view, so the mark, the label, the colours, the timer
        // and the locks are all reapplied here.
        super.onRestoreInstanceState(savedInstanceState);
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        yellow1= savedInstanceState.getBoolean("yellow1");
        yellow2= savedInstanceState.getBoolean("yellow2");
        yellow3= savedInstanceState.getBoolean("yellow3");
        yellow4= savedInstanceState.getBoolean("yellow4");
        yellow5= savedInstanceState.getBoolean("yellow5");

        green1= savedInstanceState.getBoolean("green1");
        green2= savedInstanceState.getBoolean("green2");
        green3= savedInstanceState.getBoolean("green3");
        green4= savedInstanceState.getBoolean("green4");
        green5= savedInstanceState.getBoolean("green5");

        red1= savedInstanceState.getBoolean("red1");
        red2= savedInstanceState.getBoolean("red2");
        red3= savedInstanceState.getBoolean("red3");
        red4= savedInstanceState.getBoolean("red4");
        red5= savedInstanceState.getBoolean("red5");

        // Colour precedence comes from statement order, with later statements winning: yellow
        // alone, then green, then red alone, then red with yellow. A field graded wrong and then
        // revealed has both red and yellow set and ends yellow, as verify left it.
        if(yellow1 && red1==false){tar1.setBackgroundColor(Color.YELLOW);}
        if(yellow2 && red2==false){tar2.setBackgroundColor(Color.YELLOW);}
        if(yellow3 && red3==false){tar3.setBackgroundColor(Color.YELLOW);}
        if(yellow4 && red4==false){tar4.setBackgroundColor(Color.YELLOW);}
        if(yellow5 && red5==false){tar5.setBackgroundColor(Color.YELLOW);}


        if(green1) {tar1.setBackgroundColor(Color.GREEN);}
        if(green2) {tar2.setBackgroundColor(Color.GREEN);}
        if(green3) {tar3.setBackgroundColor(Color.GREEN);}
        if(green4) {tar4.setBackgroundColor(Color.GREEN);}
        if(green5) {tar5.setBackgroundColor(Color.GREEN);}


        if(red1==true && yellow1==false) {tar1.setBackgroundColor(Color.RED);}
        if(red2==true && yellow2==false) {tar2.setBackgroundColor(Color.RED);}
        if(red3==true && yellow3==false) {tar3.setBackgroundColor(Color.RED);}
        if(red4==true && yellow4==false) {tar4.setBackgroundColor(Color.RED);}
        if(red5==true && yellow5==false) {tar5.setBackgroundColor(Color.RED);}

        if(red1==true && yellow1==true) {tar1.setBackgroundColor(Color.YELLOW);}
        if(red2==true && yellow2==true) {tar2.setBackgroundColor(Color.YELLOW);}
        if(red3==true && yellow3==true) {tar3.setBackgroundColor(Color.YELLOW);}
        if(red4==true && yellow4==true) {tar4.setBackgroundColor(Color.YELLOW);}
        if(red5==true && yellow5==true) {tar5.setBackgroundColor(Color.YELLOW);}



        // Shows the saved remainder; if the timer had finished, this replaces the "Time Over" text
        // with the formatted remaining time.
        updateCountDownText();


        if (mTimerRunning)
        {
            // The remainder is taken from the saved deadline rather than from millisLeft, so time
            // spent during recreation still counts. If the deadline has passed, the value is zero
            // or negative.
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");

        // Only disabling is applied; a field saved as enabled keeps whatever state onCreate left
        // it in.
        if (!edit1)
        {
            tar1.setEnabled(false);
        }
        if (!edit2)
        {
            tar2.setEnabled(false);
        }
        if (!edit3)
        {
            tar3.setEnabled(false);
        }
        if (!edit4)
        {
            tar4.setEnabled(false);
        }
        if (!edit5)
        {
            tar5.setEnabled(false);
        }
    }

//______________________________________________________________________________
    //Drag Drop

    View.OnLongClickListener longClickListener=new View.OnLongClickListener()
    {
        // Define the onLongClick() implementation.
        @Override
        public boolean onLongClick(View v)
        {
            // Create a new ClipData.
            ClipData dragData=ClipData.newPlainText("", "");
            // Initialize a new View.DragShadowBuilder instance.
            View.DragShadowBuilder myShadow=new View.DragShadowBuilder(v);
            // Start the drag.
            v.startDrag(dragData, // The ClipData that will be sent with the drag
                    myShadow, // The drag shadow builder
                    v, // The dragged view, passed as local state
                    0 // Flags (not currently used, set to 0)
            );
            // Indicate that the long-click was handled.
            return true;
        }
    };

    /**
     * Shared by all five answer fields. receivingView tells which field got the event, and the
     * dragged view's id tells which label's text to copy.
     */
    View.OnDragListener dragListener=new View.OnDragListener()
    {
        @Override
        public boolean onDrag(View receivingView, DragEvent event)
        {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View))
            {
                return false;
            }
            View draggedView = (View) event.getLocalState();

            // Returning true for every action of a label drag, including ACTION_DRAG_STARTED, keeps
            // each target receiving events for the rest of the drag.
            switch(event.getAction())
            {
                case DragEvent.ACTION_DRAG_ENTERED:
                {
                    // Entering any target paints the whole root layout blue, not the target
                    // itself.
                    main.setBackgroundColor(Color.BLUE);
                }
                break;

                case DragEvent.ACTION_DRAG_EXITED:
                {
                    main.setBackgroundColor(Color.WHITE);
                }
                break;

                case DragEvent.ACTION_DROP:
                {
                    // Put the dragged text into the receiving field and animate the dragged view.

                    main.setBackgroundColor(Color.WHITE);


                    //txt1---------------------
                    if (draggedView.getId() == R.id.txt1)
                    {
                        // Only the field that matches receivingView gets the text, and it replaces
                        // anything dropped there earlier; the label itself can be dragged again to
                        // other fields.
                        if (receivingView.getId() == R.id.tar1)
                        {
                            tar1.setText(txt1.getText());
                        }
                        if (receivingView.getId() == R.id.tar2)
                        {
                            tar2.setText(txt1.getText());
                        }
                        if (receivingView.getId() == R.id.tar3)
                        {
                            tar3.setText(txt1.getText());
                        }
                        if (receivingView.getId() == R.id.tar4)
                        {
                            tar4.setText(txt1.getText());
                        }
                        if (receivingView.getId() == R.id.tar5)
                        {
                            tar5.setText(txt1.getText());
                        }
                        // Animates the label to its own current coordinates over 700 ms, so it
                        // ends where it started.
                        draggedView.animate()
                                .x(draggedView.getX())
                                .y(draggedView.getY())
                                .setDuration(700)
                                .start();
                    }

                    //txt2---------------------
                    if (draggedView.getId() == R.id.txt2)
                    {
                        if (receivingView.getId() == R.id.tar1)
                        {
                            tar1.setText(txt2.getText());
                        }
                        if (receivingView.getId() == R.id.tar2)
                        {
                            tar2.setText(txt2.getText());
                        }
                        if (receivingView.getId() == R.id.tar3)
                        {
                            tar3.setText(txt2.getText());
                        }
                        if (receivingView.getId() == R.id.tar4)
                        {
                            tar4.setText(txt2.getText());
                        }
                        if (receivingView.getId() == R.id.tar5)
                        {
                            tar5.setText(txt2.getText());
                        }
                        draggedView.animate()
                                .x(draggedView.getX())
                                .y(draggedView.getY())
                                .setDuration(700)
                                .start();
                    }

                    //txt3---------------------
                    if (draggedView.getId() == R.id.txt3)
                    {
                        if (receivingView.getId() == R.id.tar1)
                        {
                            tar1.setText(txt3.getText());
                        }
                        if (receivingView.getId() == R.id.tar2)
                        {
                            tar2.setText(txt3.getText());
                        }
                        if (receivingView.getId() == R.id.tar3)
                        {
                            tar3.setText(txt3.getText());
                        }
                        if (receivingView.getId() == R.id.tar4)
                        {
                            tar4.setText(txt3.getText());
                        }
                        if (receivingView.getId() == R.id.tar5)
                        {
                            tar5.setText(txt3.getText());
                        }
                        draggedView.animate()
                                .x(draggedView.getX())
                                .y(draggedView.getY())
                                .setDuration(700)
                                .start();
                    }

                    //txt4---------------------
                    if (draggedView.getId() == R.id.txt4)
                    {
                        if (receivingView.getId() == R.id.tar1)
                        {
                            tar1.setText(txt4.getText());
                        }
                        if (receivingView.getId() == R.id.tar2)
                        {
                            tar2.setText(txt4.getText());
                        }
                        if (receivingView.getId() == R.id.tar3)
                        {
                            tar3.setText(txt4.getText());
                        }
                        if (receivingView.getId() == R.id.tar4)
                        {
                            tar4.setText(txt4.getText());
                        }
                        if (receivingView.getId() == R.id.tar5)
                        {
                            tar5.setText(txt4.getText());
                        }
                        draggedView.animate()
                                .x(draggedView.getX())
                                .y(draggedView.getY())
                                .setDuration(700)
                                .start();
                    }

                    //txt5---------------------
                    if (draggedView.getId() == R.id.txt5)
                    {
                        if (receivingView.getId() == R.id.tar1)
                        {
                            tar1.setText(txt5.getText());
                        }
                        if (receivingView.getId() == R.id.tar2)
                        {
                            tar2.setText(txt5.getText());
                        }
                        if (receivingView.getId() == R.id.tar3)
                        {
                            tar3.setText(txt5.getText());
                        }
                        if (receivingView.getId() == R.id.tar4)
                        {
                            tar4.setText(txt5.getText());
                        }
                        if (receivingView.getId() == R.id.tar5)
                        {
                            tar5.setText(txt5.getText());
                        }
                        draggedView.animate()
                                .x(draggedView.getX())
                                .y(draggedView.getY())
                                .setDuration(700)
                                .start();
                    }



                }
                break;
            }
            // Label drags return true for every action, including a drop whose dragged id matches
            // none of txt1 to txt5.
            return true;
        }
    };

    @Override
    protected void onDestroy() {
        // Cancels the timer so its onFinish cannot grade and write preferences after the activity
        // is gone; a recreated instance restarts it from the saved deadline.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
