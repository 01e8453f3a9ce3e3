/*
 * Runs a timed vocabulary matching drill. Five English words and five lettered Arabic meanings are
 * shown, and the learner long-presses answer labels and drops them onto five text targets. A
 * five-minute CountDownTimer starts at launch. Either its finish or the first press of the next
 * button calls calculate(), which compares each target with its expected letter, colours it green
 * or red, stores a 0 or 1 per item in SharedPreferences and shows the total. After scoring,
 * verify() writes the expected letters into wrong targets in yellow, and a second press of next
 * opens the chapter report. Colour flags, enabled states, the timer and the button label survive
 * recreation through the instance-state bundle.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_10;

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

/**
 * Activity whose fields hold the views looked up in onCreate, plus the answer, colour and timer
 * state that the scoring, reveal and save/restore methods share.
 */
public class Ch_10_Voc_3 extends AppCompatActivity {
    private TextView mTextViewCountDown;
    private Button btnnext,btnexams,btnveriy;
    private TextView marks;
    TextView main1,main2,main3,main4,main5,sec1,sec2,sec3,sec4,sec5;
    View main;
    /**
     * Full round length: 300000 ms is 300 s, which updateCountDownText shows as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    TextView txt1,txt2,txt3,txt4,txt5,txt6,txtcounter;
    EditText tar1,tar2,tar3,tar4,tar5,tar6;
    private CountDownTimer mCountDownTimer;
    /**
     * One red, green and yellow flag per target, set by calculate() and verify(), so
     * onRestoreInstanceState can repaint each target's background after recreation.
     */
    private boolean red1,red2,red3,red4,red5;
    private boolean green1,green2,green3,green4,green5;
    private boolean yellow1,yellow2,yellow3,yellow4,yellow5;
    /**
     * Enabled state of each target, captured only at save time so restore can re-disable targets
     * that scoring or the reveal had locked.
     */
    private boolean edit1,edit2,edit3,edit4,edit5;
    private boolean mTimerRunning;
    /**
     * Score of the last calculate() call, from 0 to 5. Because it is public and static, it is
     * shared by every instance and outlives this activity.
     */
    public static int total_drag=0;
    /**
     * Wall-clock time at which the running countdown ends. It is saved so a recreated activity can
     * work out how much time passed while it was being rebuilt.
     */
    private long mEndTime;
    String base_1,base_2,base_3,base_4,base_5,
            drag_a,drag_b,drag_c,drag_d,drag_e;
    /**
     * Remaining time, updated on every tick; starts at the full round.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Expected text for targets one to five. It is compared with String.equals, so a match must be
     * exact and case-sensitive.
     */
    String p1_ans,p2_ans,p3_ans,p4_ans,p5_ans,p6_ans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voc);
        btnnext=findViewById(R.id.next);
        btnexams=findViewById(R.id.exams);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks=findViewById(R.id.marks);
        txt1=(TextView)findViewById(R.id.txt1);
        txt2=(TextView)findViewById(R.id.txt2);
        txt3=(TextView)findViewById(R.id.txt3);
        txt4=(TextView)findViewById(R.id.txt4);
        txt5=(TextView)findViewById(R.id.txt5);
        tar1=(EditText)findViewById(R.id.tar1);
        tar2=(EditText)findViewById(R.id.tar2);
        tar3=(EditText)findViewById(R.id.tar3);
        tar4=(EditText)findViewById(R.id.tar4);
        tar5=(EditText)findViewById(R.id.tar5);
        main1 =(TextView)findViewById(R.id.main1);
        main2 =(TextView)findViewById(R.id.main2);
        main3 =(TextView)findViewById(R.id.main3);
        main4 =(TextView)findViewById(R.id.main4);
        main5 =(TextView)findViewById(R.id.main5);
        sec1 =(TextView)findViewById(R.id.sec1);
        sec2 =(TextView)findViewById(R.id.sec2);
        sec3 =(TextView)findViewById(R.id.sec3);
        sec4 =(TextView)findViewById(R.id.sec4);
        sec5 =(TextView)findViewById(R.id.sec5);
        main=findViewById(R.id.mainlayout);
        // These later lookups replace the values assigned a few lines above, so btnexams ends up
        // bound to R.id.exe rather than R.id.exams.
        btnnext=(Button)findViewById(R.id.next);
        btnexams=(Button)findViewById(R.id.exe);
        btnveriy=(Button)findViewById(R.id.verify);

        base_1="supper";
        base_2="suddenly";
        base_3="often";
        base_4="scream";
        base_5="loudly";


        // The meanings carry letters a to e, and p1_ans to p5_ans name these letters. For example,
        // p1_ans is "d", the letter of the meaning shown in main4, which is paired with base_1 in
        // sec1.
        drag_a="(a)_فجأة";
        drag_b="(b)_بصوت عالي";
        drag_c="(c)_غالبا";

        drag_d="(d)_عشاء";
        drag_e="(e)_صرخة";

        p1_ans="d";
        p2_ans="a";
        p3_ans="c";
        p4_ans="e";
        p5_ans="b";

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
        // Shows 05:00 at once instead of waiting a second for the first tick.
        updateCountDownText();

        // Tapping the counter stops the countdown without scoring. Because mTimerRunning becomes
        // false, a later recreation does not restart it either.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // A fresh launch starts the round. On recreation, onRestoreInstanceState restarts the
        // timer from the saved end time instead, so this guard keeps two timers from running.
        if (savedInstanceState == null) {
            startTimer();
        }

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
     * The next button's label doubles as the round state. Any label other than "التالي" means the
     * round is unscored, so the first press scores it and relabels the button, and the press after
     * that opens the report.
     */
    public void next(View v){
        if(btnnext.getText().toString().equals("التالي")){
            startActivity(new Intent(this, Ch_10_Report.class));
        }
        else{
            calculate();
            btnnext.setText("التالي");
            // Cancelling here keeps onFinish from running later and calling calculate() a second
            // time on the same answers.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;
        }
    }


    /**
     * Opens the exercises screen without scoring the round or stopping the timer.
     */
    public void toexams(View v){
        startActivity(new Intent(this, ThingExe.class));
    }


    /**
     * For each target whose text differs from its expected letter, writes that letter in, paints
     * the target yellow and sets the matching yellow flag. Targets that were already correct keep
     * the green that calculate() gave them. For example, a target scored red for "a" where "d" was
     * expected becomes yellow with "d", and both its red and yellow flags are set.
     */
    public void verify(View v){

        // Answers are revealed only after scoring, either through next() or when the timer ran out
        // and set "Time Over". Otherwise this method does nothing.
        if(btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            if (!tar1.getText().toString().equals(p1_ans)){
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(p1_ans);
                yellow1=true;
            }
            if (!tar2.getText().toString().equals(p2_ans)){
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(p2_ans);
                yellow2=true;
            }
            if (!tar3.getText().toString().equals(p3_ans)){
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(p3_ans);
                yellow3=true;
            }
            if (!tar4.getText().toString().equals(p4_ans)) {
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(p4_ans);
                yellow4=true;
            }
            if (!tar5.getText().toString().equals(p5_ans)){
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(p5_ans);
                yellow5=true;
            }



                 // The targets are locked only when answers are revealed, so calling verify
                 // early does not end editing.
                 tar1.setEnabled(false);
                 tar2.setEnabled(false);
                 tar3.setEnabled(false);
                 tar4.setEnabled(false);
                 tar5.setEnabled(false);
        }

    }


    /**
     * Starts a drag of the long-pressed label with an empty plain-text clip. The label itself is
     * passed as local state so the drop handler can tell which label was dragged, and returning
     * true marks the long press as consumed.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            v.startDrag(ClipData.newPlainText("","")
                    ,new View.DragShadowBuilder(v)
                    ,v
                    ,0);
            return true;
        }
    };
    /**
     * Shared by all five targets: v is the target receiving the event and the local state is the
     * dragged label. The whole layout turns blue while a label is over a target and back to white
     * when the label leaves or is dropped.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            // The dragged label, as handed to startDrag by the long-click listener.
            View view = (View) event.getLocalState();

            switch (event.getAction()) {
                case DragEvent.ACTION_DRAG_ENTERED:

                    main.setBackgroundColor(Color.BLUE);

                    break;

                case DragEvent.ACTION_DRAG_EXITED:

                    main.setBackgroundColor(Color.WHITE);

                    break;



                // Nothing to undo here, since leaving a target or dropping already resets the
                // background.
                case DragEvent.ACTION_DRAG_ENDED:

                    break;


                //when drop is called

                case DragEvent.ACTION_DROP:

                    // Reset first so the highlight from ACTION_DRAG_ENTERED does not remain after
                    // the drop.
                    main.setBackgroundColor(Color.WHITE);

                    // The source label's id picks one of five blocks, and inside it the target's
                    // id picks which EditText receives the label's text. Only one pair matches, so
                    // exactly one target is overwritten and its earlier content is replaced.
                    if(view.getId()==R.id.txt1) {

                        if (v.getId() == R.id.tar1) {
                            tar1.setText(txt1.getText());

                        }
                        if (v.getId() == R.id.tar2) {
                            tar2.setText(txt1.getText());

                        }
                        if (v.getId() == R.id.tar3) {
                            tar3.setText(txt1.getText());

                        }
                        if (v.getId() == R.id.tar4) {
                            tar4.setText(txt1.getText());

                        }
                        if (v.getId() == R.id.tar5) {
                            tar5.setText(txt1.getText());

                        }
                        //move
                        view.animate()
                                .x(view.getX())
                                .y(view.getY())
                                .setDuration(700)
                                .start();
                    }

                    // Same pattern for the second label. The blocks for the third to fifth labels
                    // differ only in which label's text is copied.
                    if(view.getId()==R.id.txt2) {

                        if (v.getId() == R.id.tar1) {
                            tar1.setText(txt2.getText());

                        }
                        if (v.getId() == R.id.tar2) {
                            tar2.setText(txt2.getText());

                        }
                        if (v.getId() == R.id.tar3) {
                            tar3.setText(txt2.getText());

                        }
                        if (v.getId() == R.id.tar4) {
                            tar4.setText(txt2.getText());

                        }
                        if (v.getId() == R.id.tar5) {
                            tar5.setText(txt2.getText());

                        }
                        //move
                        view.animate()
                                .x(view.getX())
                                .y(view.getY())
                                .setDuration(700)
                                .start();
                    }

                    if(view.getId()==R.id.txt3) {

                        if (v.getId() == R.id.tar1) {
                            tar1.setText(txt3.getText());

                        }
                        if (v.getId() == R.id.tar2) {
                            tar2.setText(txt3.getText());

                        }
                        if (v.getId() == R.id.tar3) {
                            tar3.setText(txt3.getText());

                        }
                        if (v.getId() == R.id.tar4) {
                            tar4.setText(txt3.getText());

                        }
                        if (v.getId() == R.id.tar5) {
                            tar5.setText(txt3.getText());
                        }
                        //move
                        view.animate()
                                .x(view.getX())
                                .y(view.getY())
                                .setDuration(700)
                                .start();
                    }

                    if(view.getId()==R.id.txt4) {

                        if (v.getId() == R.id.tar1) {
                            tar1.setText(txt4.getText());

                        }
                        if (v.getId() == R.id.tar2) {
                            tar2.setText(txt4.getText());

                        }
                        if (v.getId() == R.id.tar3) {
                            tar3.setText(txt4.getText());

                        }
                        if (v.getId() == R.id.tar4) {
                            tar4.setText(txt4.getText());

                        }
                        if (v.getId() == R.id.tar5) {
                            tar5.setText(txt4.getText());

                        }
                        //move
                        view.animate()
                                .x(view.getX())
                                .y(view.getY())
                                .setDuration(700)
                                .start();
                    }

                    if(view.getId()==R.id.txt5) {

                        if (v.getId() == R.id.tar1) {
                            tar1.setText(txt5.getText());

                        }
                        if (v.getId() == R.id.tar2) {
                            tar2.setText(txt5.getText());

                        }
                        if (v.getId() == R.id.tar3) {
                            tar3.setText(txt5.getText());

                        }
                        if (v.getId() == R.id.tar4) {
                            tar4.setText(txt5.getText());

                        }
                        if (v.getId() == R.id.tar5) {
                            tar5.setText(txt5.getText());

                        }
                        //move
                        view.animate()
                                .x(view.getX())
                                .y(view.getY())
                                .setDuration(700)
                                .start();
                    }

                    // Other actions, such as ACTION_DRAG_STARTED and ACTION_DRAG_LOCATION, reach
                    // here with no work done.
                    break;
            }
            // Returning true for every event of a label drag, including ACTION_DRAG_STARTED, keeps
            // each target registered for the rest of the drag, so it still receives the drop.
            return true;
        }
    };
    /**
     * Scores the five targets in order. For each one, the equal and not-equal tests are exclusive
     * and together cover every case, so exactly one of green or red is painted and one of 1 or 0
     * is stored under that item's key in the "ThingsCh" preferences. Each call overwrites the
     * keys, so only the latest round counts.
     */
    public void calculate(){

        SharedPreferences sh = getSharedPreferences("ThingsCh", MODE_PRIVATE);
        SharedPreferences.Editor editor = sh.edit();

        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so the getInt reads at the end of this method already see these values.
        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch10_Voc11",1);
            editor.apply();
            green1=true;
        }

        if (!tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("Ch10_Voc11",0);
            editor.apply();
            red1=true;
        }


        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch10_Voc12",1);
            editor.apply();
            green2=true;
        }

        if (!tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("Ch10_Voc12",0);
            editor.apply();
            red2=true;
        }

        if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch10_Voc13",1);
            editor.apply();
            green3=true;
        }
        if (!tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("Ch10_Voc13",0);
            editor.apply();
            red3=true;
        }

        if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch10_Voc14",1);
            editor.apply();
            green4=true;
        }

        if (!tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("Ch10_Voc14",0);
            editor.apply();
            red4=true;

        }

        if (tar5.getText().toString().equals(p5_ans)){
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch10_Voc15",1);
            editor.apply();
            green5=true;
        }
        if (!tar5.getText().toString().equals(p5_ans)){
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("Ch10_Voc15",0);
            editor.apply();
            red5=true;
        }

        // The total is read back from the stored keys rather than counted locally. For example,
        // with targets one and two correct and the rest wrong it is 1+1+0+0+0 = 2, shown as "2/5
        // درجة".
        total_drag=sh.getInt("Ch10_Voc11",0)+ sh.getInt("Ch10_Voc12",0)+
                sh.getInt("Ch10_Voc13",0)+sh.getInt("Ch10_Voc14",0)+
                sh.getInt("Ch10_Voc15",0);
        marks.setText(Integer.toString(total_drag) + "/5 درجة");

        // Locking the targets after scoring stops answers from changing once marked. This enabled
        // state is also what onSaveInstanceState records.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);

    }

    /**
     * mEndTime is fixed from the current clock plus the remaining time before the timer starts, so
     * a save at any moment records when this round will end. Ticks arrive about every 1000 ms.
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
            // "Time Over" is set before calculate() so verify() can detect an ended round from the
            // counter text. The button is then relabelled so the next press opens the report.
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
     * Splits the remaining time into whole minutes and seconds with integer division. For example,
     * 125000 ms is 125 s, giving 02:05, and anything under 1000 ms shows 00:00.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeFormatted);
    }

    /**
     * Records each target's enabled state at save time, then stores it together with the colour
     * flags, timer values, score text and button label.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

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
        // The score and button label are saved as text. next() and verify() test that label to
        // decide whether the round has been scored, so it must survive recreation.
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());

    }
    /**
     * Rebuilds screen state, and the order of the colour rules sets their precedence: yellow
     * without red, then green, then red without yellow, and last red with yellow, which repaints
     * yellow. For example, a wrong answer revealed by verify() has red1 and yellow1 set, so it
     * ends yellow. A correct answer has only green1 set and ends green.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        // False for a round stopped by tapping the counter, by pressing next, or by the timer
        // finishing, so none of these restarts.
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

        if(yellow1==true && red1==false){tar1.setBackgroundColor(Color.YELLOW);}
        if(yellow2==true && red2==false){tar2.setBackgroundColor(Color.YELLOW);}
        if(yellow3==true && red3==false){tar3.setBackgroundColor(Color.YELLOW);}
        if(yellow4==true && red4==false){tar4.setBackgroundColor(Color.YELLOW);}
        if(yellow5==true && red5==false){tar5.setBackgroundColor(Color.YELLOW);}
        if(green1){tar1.setBackgroundColor(Color.GREEN);}
        if(green2){tar2.setBackgroundColor(Color.GREEN);}
        if(green3){tar3.setBackgroundColor(Color.GREEN);}
        if(green4){tar4.setBackgroundColor(Color.GREEN);}
        if(green5){tar5.setBackgroundColor(Color.GREEN);}
        if(red1==true && yellow1==false){ tar1.setBackgroundColor(Color.RED);}
        if(red2==true && yellow2==false){ tar2.setBackgroundColor(Color.RED);}
        if(red3==true && yellow3==false){ tar3.setBackgroundColor(Color.RED);}
        if(red4==true && yellow4==false){ tar4.setBackgroundColor(Color.RED);}
        if(red5==true && yellow5==false){ tar5.setBackgroundColor(Color.RED);}

        if(red1==true && yellow1==true){ tar1.setBackgroundColor(Color.YELLOW);}
        if(red2==true && yellow2==true){ tar2.setBackgroundColor(Color.YELLOW);}
        if(red3==true && yellow3==true){ tar3.setBackgroundColor(Color.YELLOW);}
        if(red4==true && yellow4==true){ tar4.setBackgroundColor(Color.YELLOW);}
        if(red5==true && yellow5==true){ tar5.setBackgroundColor(Color.YELLOW);}

        // Redraws the counter from the restored remaining time before any restart, so a stopped
        // round shows the time it stopped at.
        updateCountDownText();

        if (mTimerRunning) {
            // Remaining time is recomputed from the saved end time, so time spent during
            // recreation still counts. If the end has already passed, the value is zero or
            // negative and the framework timer finishes at once, running onFinish.
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            // startTimer sets mEndTime again from the current clock plus the remaining time, which
            // matches the saved end time to within a few milliseconds.
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        // Only ever disables: a target saved as enabled keeps whatever state the fresh layout
        // gives it.
        if (!edit1) {
            tar1.setEnabled(false);

        }
        if (!edit2) {
            tar2.setEnabled(false);

        }
        if (!edit3) {
            tar3.setEnabled(false);

        }
        if (!edit4) {
            tar4.setEnabled(false);

        }
        if (!edit5) {
            tar5.setEnabled(false);

        }

    }

    /**
     * Cancelled before teardown so no further ticks or onFinish reach this activity's views or
     * call calculate().
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
