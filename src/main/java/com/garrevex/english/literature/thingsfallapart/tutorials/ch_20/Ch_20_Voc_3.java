/*
 * Runs a timed five-item vocabulary matching quiz in which each English word in a sec view is
 * paired with a target field. The learner long-presses an option view and drops it on a target,
 * which copies the option's text into that target. A five-minute CountDownTimer runs alongside,
 * and grading happens either when the learner presses the next button or when the timer finishes;
 * both paths call calculate(), which colours each target, stores a 0 or 1 per item in shared
 * preferences and shows the total. Once the next button has been relabelled after grading,
 * verify() can reveal answers and a further press opens the report screen. Colour flags, enabled
 * states, the remaining time and the button label are saved and restored when the activity is
 * recreated.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_20;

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

public class Ch_20_Voc_3 extends AppCompatActivity {

    private TextView mTextViewCountDown;
    /**
     * Enabled state of each target, captured only while saving state and read back on restore.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    private boolean edit5;



    /**
     * Quiz length: 300000 ms is 5 minutes, shown as 05:00 by updateCountDownText().
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private CountDownTimer mCountDownTimer;
    /**
     * True while the CountDownTimer is counting; it is cleared by tapping the countdown, by
     * grading through next(), and by onFinish().
     */
    private boolean mTimerRunning;

    /**
     * Remaining time, updated on every tick; it is also the length used whenever startTimer()
     * builds a new timer.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline in milliseconds, kept so a restored activity can subtract the time that
     * passed while it was being recreated.
     */
    private long mEndTime;


    /**
     * Expected letter for each target; a target counts as correct only when its entire text equals
     * this string exactly, case and spaces included.
     */
    String   p1_ans;
    String   p2_ans;
    String   p3_ans;
    String   p4_ans;
    String   p5_ans;

    /**
     * English words shown in the sec views; row N pairs secN with target tarN and answer pN_ans.
     */
    String base_1;
    String base_2;
    String base_3;
    String base_4;
    String base_5;

    String drag_a;
    String drag_b;
    String drag_c;
    String drag_d;
    String drag_e;


    private TextView marks;
    View main;


    TextView txt1,txt2,txt3,txt4,txt5,txt6;
    TextView main1,main2,main3,main4,main5,main6;
    EditText tar1,tar2,tar3,tar4,tar5,tar6;
    TextView sec1,sec2,sec3,sec4,sec5,sec6;

    private Button btnnext;
    private Button btnexams;
    private Button btnveriy;


    /**
     * Sum of the five stored item scores, 0 to 5, written by calculate(); being static and public,
     * it is kept on the class rather than on this instance.
     */
    public static int total_drag;
    /**
     * Per-item result flags: yellow marks an answer revealed by verify(), red a wrong grade and
     * green a correct grade from calculate(). They exist so onRestoreInstanceState() can repaint
     * the targets.
     */
    private boolean yellow1,yellow2,yellow3,yellow4,yellow5,yellow6=false;
    private boolean red6,red1,red2,red3,red4,red5=false;
    private  boolean green6,green1,green2,green3,green4,green5=false ;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voc);

        btnnext = (Button) findViewById(R.id.next);
        btnexams=(Button) findViewById(R.id.exams);

        mTextViewCountDown = findViewById(R.id.txtcounter);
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

        // These lookups replace the earlier ones, so btnexams ends up bound to R.id.exe.
        btnnext=(Button) findViewById(R.id.next);
        btnexams=(Button) findViewById(R.id.exe);
        btnveriy=(Button) findViewById(R.id.verify);

        // Worked pairing: Soldiers in sec1 expects c, the letter of drag_c, which is shown in
        // main3.
        base_1="Soldiers";
        base_2="clever";
        base_3="Peacefully";
        base_4="Falling a part";
        base_5="among us";



        // here we set the lettered meanings shown in the main views
        drag_a = "(a)_إنهار";
        drag_b = "(b)_سلميا";
        drag_c = "(c)_جنود";
        drag_d = "(d)_ذكي";
        drag_e = "(e)_بيننا";


        p1_ans = "c";
        p2_ans = "d";
        p3_ans = "b";
        p4_ans = "a";
        p5_ans = "e";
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



        // Paints the current remaining time right away, before any tick arrives.
        updateCountDownText();
        // Tapping the countdown stops it without grading. The display freezes at its last value,
        // and the answers can then be graded only through next().
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only a fresh start launches the timer here. On recreation, onRestoreInstanceState(),
        // which runs after onCreate(), decides whether to restart it from the saved deadline.
        if (savedInstanceState == null) {
            startTimer();
        }
        //Make the option text views draggable using long click
        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);
        //Make the target fields respond to drop events

        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);


    }


    /**
     * The button label acts as the quiz state. Before grading, a press grades once through
     * calculate(), switches the label and stops the timer, so onFinish() cannot grade a second
     * time. Once the label has been switched, a press opens the chapter report instead.
     */
    public void next(View view) {

        if(btnnext.getText().toString().equals("التالي")) {

            Intent intent = new Intent(Ch_20_Voc_3.this, Ch_20_Report.class);
            startActivity(intent);

        }else{

            calculate();
            btnnext.setText(("التالي"));
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;
        }

    }

    /**
     * Opens the exercises screen without grading or stopping the timer; the timer is cancelled
     * only in onDestroy().
     */
    public void toexams(View view) {

        Intent intent = new Intent(Ch_20_Voc_3.this, ThingExe.class);
        startActivity(intent);

    }




    /**
     * Correct answers are revealed only after grading or after time runs out. Otherwise this just
     * leaves the fields open without changing them.
     */
    public void verify(View view) {

        // Either condition means grading has already happened: next() sets this label, and
        // onFinish() shows Time Over before calling calculate().
        if(btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")){
            // Any target whose text differs from the answer, blank included, is overwritten with
            // the correct letter and painted yellow; correct targets keep their grading colour.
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


            if (!tar3.getText().toString().equals(p3_ans)) {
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


            // Disabled afterwards so the revealed letters cannot be edited.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }

    }

    /**
     * Grades each target by exact text match, paints it green or red, and stores 1 or 0 under its
     * key in the ThingsCh preferences. It then sums the five stored values into total_drag and
     * shows the result; for example, three matches display 3/5 followed by the label.
     */
    public void calculate(){

        SharedPreferences sr = getSharedPreferences("ThingsCh", MODE_PRIVATE);
        SharedPreferences.Editor ed = sr.edit();

        // The two checks for each item are complementary, so every call sets one of greenN or redN
        // and always overwrites that item's stored score.
        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            ed.putInt("Ch20_Voc11", 1);
            ed.apply();
            green1 = true;
        }

        if (!tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            ed.putInt("Ch20_Voc11", 0);
            ed.apply();
            red1 =true;
        }

        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            ed.putInt("Ch20_Voc12", 1);
            ed.apply();
            green2 = true;

        }

        if (!tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            ed.putInt("Ch20_Voc12", 0);
            ed.apply();
            red2 =true;
        }

        if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            ed.putInt("Ch20_Voc13", 1);
            ed.apply();
            green3=true;

        }

        if (!tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            ed.putInt("Ch20_Voc13", 0);
            ed.apply();
            red3 =true;
        }

        if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            ed.putInt("Ch20_Voc14", 1);
            ed.apply();
            green4=true;

        }

        if (!tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            ed.putInt("Ch20_Voc14", 0);
            ed.apply();
            red4 =true;
        }

        if (tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            ed.putInt("Ch20_Voc15", 1);
            ed.apply();
            green5=true;

        }

        if (!tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            ed.putInt("Ch20_Voc15", 0);
            ed.apply();
            red5 =true;
        }

        // apply() updates the in-memory preferences at once, so reading the keys straight back
        // already sees this call's scores. Each item contributes 0 or 1, giving a total from 0 to
        // 5.
        total_drag = sr.getInt("Ch20_Voc11", 0)+ sr.getInt("Ch20_Voc12", 0)+sr.getInt("Ch20_Voc13", 0)+sr.getInt("Ch20_Voc14", 0)+sr.getInt("Ch20_Voc15", 0);
        marks.setText((Integer.toString(total_drag) + "/5 درجة"));
        // Locks the targets so the graded answers stay as scored.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);

    }

    /**
     * Starts a timer for mTimeLeftInMillis with one-second ticks and records the matching
     * deadline. Any previous timer object in the field is replaced here without being cancelled.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeping the remaining time in this field is what lets onSaveInstanceState()
                // store it.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Running out of time grades the quiz and switches the button label, which is the
                // same end state as pressing next().
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText(("التالي"));
            }
        }.start();

    }

    /**
     * Converts milliseconds to whole minutes and seconds, dropping the remainder: 125999 ms is 125
     * s, shown as 02:05, and 300000 ms is 05:00.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Stores the remaining time, running flag and deadline, each target's enabled state, every
     * colour flag, the marks text and the next button's label; onRestoreInstanceState() reads them
     * back under the same keys.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);
        // Enabled states are read from the views at save time because no other field tracks them.
        edit1= tar1.isEnabled();
        edit2= tar2.isEnabled();
        edit3= tar3.isEnabled();
        edit4= tar4.isEnabled();
        edit5= tar5.isEnabled();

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
        outState.putString("mark", marks.getText().toString());
        // The label is stored under a key equal to the grading label itself.
        // onRestoreInstanceState() reads the same key, and the restored label is what next() and
        // verify() test.
        outState.putString("التالي", btnnext.getText().toString());

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the visible score and the button label first, so the quiz state survives
        // recreation even if grading already happened.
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

        // Colour rules run in order, and later ones override earlier ones: yellow alone, then
        // green, then red alone, then red with yellow back to yellow. For example, a wrong answer
        // that was later revealed has red1 and yellow1 set and ends yellow.
        if(yellow1 && !red1)
            tar1.setBackgroundColor(Color.YELLOW);

        if(yellow2 && !red2)
            tar2.setBackgroundColor(Color.YELLOW);

        if(yellow3 && !red3)
            tar3.setBackgroundColor(Color.YELLOW);

        if(yellow4 && !red4)
            tar4.setBackgroundColor(Color.YELLOW);

        if(yellow5 && !red5)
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

        if(red1&& !yellow1 )
            tar1.setBackgroundColor(Color.RED);

        if(red2&& !yellow2)
            tar2.setBackgroundColor(Color.RED);

        if(red3&& !yellow3 )
            tar3.setBackgroundColor(Color.RED);

        if(red4&& !yellow4 )
            tar4.setBackgroundColor(Color.RED);

        if(red5&& !yellow5 )
            tar5.setBackgroundColor(Color.RED);

        if(red1 && yellow1 )
            tar1.setBackgroundColor(Color.YELLOW);

        if(red2&& yellow2)
            tar2.setBackgroundColor(Color.YELLOW);

        if(red3&& yellow3 )
            tar3.setBackgroundColor(Color.YELLOW);

        if(red4&& yellow4 )
            tar4.setBackgroundColor(Color.YELLOW);

        if(red5&& yellow5 )
            tar5.setBackgroundColor(Color.YELLOW);

        // Shows the saved remaining time first. If the timer was running, the remaining time is
        // recomputed from the saved deadline and a new timer is started; for example, a deadline
        // 90000 ms ahead of now gives 01:30.
        updateCountDownText();
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // A deadline already passed gives zero or a negative length, and CountDownTimer then
            // finishes at once, which grades the quiz.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");


        // Restore only ever disables a target; a target saved as enabled is left as the layout
        // created it.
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


    //Instantiate a long click listener to handle long click event on these views
    View.OnLongClickListener longClickListener  = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {

            // Starts a drag with an empty clip and the pressed option view itself as local state,
            // which the drop handler reads to tell which option was dragged. Returning true
            // consumes the long press.
            ClipData clipData = ClipData.newPlainText("","");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(clipData,shadowBuilder,v,0);
            return true;
        }
    };


    //Instantiate a drag listener to handle the drag events
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            // Every event except a rejected drop returns true, including ACTION_DRAG_STARTED,
            // which a target must accept to receive the later enter, exit and drop events for that
            // drag.
            switch (event.getAction())
            {
                case DragEvent.ACTION_DRAG_ENTERED:
                    // The whole main layout, not the target, is tinted while a drag is over any
                    // target, and it is reset to white on exit or drop.
                    main.setBackgroundColor(Color.BLUE);
                    break;

                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;

                case DragEvent.ACTION_DROP:
                {
                    main.setBackgroundColor(Color.WHITE);

                    // Drags from the long-click listener pass a View as local state. Other drags,
                    // such as text dragged out of a target, are left to the target's own handling.
                    if (!(event.getLocalState() instanceof View))
                    {
                        return false;
                    }
                    View view  = (View) event.getLocalState();

                    //Copy the dragged option's text into the target field it was dropped on

                    if (view.getId() == R.id.txt1)
                    {

                        // The dropped option's text replaces the target's whole text, so dropping
                        // a second option on the same target overwrites the first.
                        if (v.getId() == R.id.tar1  )
                        {
                            tar1.setText(txt1.getText());

                        }
                        if (v.getId() == R.id.tar2  )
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
                        // Animates the option to its own current coordinates over 700 ms, so the
                        // dragged option stays in place and can be dragged again.
                        view.animate()
                                .x(view.getX())
                                .y(view.getY())
                                .setDuration(700)
                                .start();




                    }


                    // The blocks for txt2 to txt5 repeat the same pattern; since each option has
                    // its own id, at most one block matches a drop.
                    if (view.getId() == R.id.txt2)

                    {                        if (v.getId() == R.id.tar1)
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
                        view.animate()
                                .x(view.getX())
                                .y(view.getY())
                                .setDuration(700)
                                .start();

                    }


                    if (view.getId() == R.id.txt3)

                    {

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
                        view.animate()
                                .x(view.getX())
                                .y(view.getY())
                                .setDuration(700)
                                .start();

                    }


                    if (view.getId() == R.id.txt4)

                    {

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
                        view.animate()
                                .x(view.getX())
                                .y(view.getY())
                                .setDuration(700)
                                .start();

                    }

                    if (view.getId() == R.id.txt5)

                    {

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
                        view.animate()
                                .x(view.getX())
                                .y(view.getY())
                                .setDuration(700)
                                .start();

                    }



                    break;
                }
            }

            // Drops of option views also return true, reporting the drop as handled.
            return true;
        }
    };

    @Override
    protected void onDestroy() {
        // Cancelling here stops the ticks and keeps onFinish() from grading and writing
        // preferences after the activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
