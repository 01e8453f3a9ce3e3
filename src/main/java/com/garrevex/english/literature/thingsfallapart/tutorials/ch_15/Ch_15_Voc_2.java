/*
 * Runs a timed matching exercise for five vocabulary words. Five English words are shown beside
 * five lettered Arabic meanings, and the learner long-presses a draggable label and drops it into
 * one of five answer fields. A five-minute countdown starts on first creation. Grading happens
 * either on the first press of the Next button or when the countdown finishes, and both paths call
 * calculate, which colours each field, stores a 1 or 0 per word in shared preferences and shows
 * the total out of five. After grading, the button's text becomes a fixed label string that both
 * next and verify test for, so that text serves as the "graded" flag; timer, colours, enabled
 * states, mark and button text are saved and restored across recreation.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_15;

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

public class Ch_15_Voc_2 extends AppCompatActivity{

    /**
     * btnnext's text is read back as state: once it equals the post-grading label, next navigates
     * and verify reveals answers.
     */
    private Button btnnext,btnexams,btnveriy;
    private TextView mTextViewCountDown;
    private TextView marks;
    /**
     * Kept so the countdown click handler, next and onDestroy can cancel it; each startTimer call
     * replaces it with a new timer.
     */
    private CountDownTimer mCountDownTimer;

    /**
     * True from startTimer until a cancel or onFinish; saved so that restore knows whether to
     * restart the countdown.
     */
    private boolean mTimerRunning;

    /**
     * Wall-clock time at which the countdown reaches zero; saved so a restarted timer also counts
     * the time spent while the activity was being recreated.
     */
    private long mEndTime;

    /**
     * 300000 ms is five minutes, which updateCountDownText shows as "05:00".
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;


    /**
     * Sum of the five stored scores, from 0 to 5, set by calculate; being static, it keeps the
     * last computed value across instances of this activity.
     */
    public static int total_drag;

    TextView main1,sec1,main2,sec2,main3,sec3,main4,sec4,main5,sec5,main6,sec6,txtcounter;
    /**
     * Per-field flags: edit mirrors the enabled state at save time, yellow is set by verify when a
     * wrong answer was replaced, and red or green are set by calculate.
     */
    private boolean edit1,yellow1,red1,green1;
    private boolean edit2,yellow2,red2,green2;
    private boolean edit3,yellow3,red3,green3;
    private boolean edit4,yellow4,red4,green4;
    private boolean edit5,yellow5,red5,green5;
    private boolean edit6,yellow6=false,red6=false,green6=false;
    /**
     * base_n is the word shown in secn, and pn_ans is the single letter expected in tarn.
     */
    String base_1,p1_ans;
    String base_2,p2_ans;
    String base_3,p3_ans;
    String base_4,p4_ans;
    String base_5,p5_ans;
    String p6_ans;

    /**
     * Meanings shown in main1 to main5, each prefixed by the letter in parentheses that the
     * expected answers refer to.
     */
    String drag_a,drag_b,drag_c,drag_d,drag_e;
    TextView txt1,txt2,txt3,txt4,txt5,txt6;
    EditText tar1,tar2,tar3,tar4,tar5,tar6;
    /**
     * Root layout whose background colour signals when a drag is over an answer field.
     */
    View main;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voc);

        btnnext=(Button)findViewById(R.id.next);
        btnexams= (Button)findViewById(R.id.exams);
        mTextViewCountDown= (TextView)findViewById(R.id.txtcounter);
        marks= (TextView)findViewById(R.id.marks);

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

        main1=(TextView)findViewById(R.id.main1);
        main2=(TextView)findViewById(R.id.main2);
        main3=(TextView)findViewById(R.id.main3);
        main4=(TextView)findViewById(R.id.main4);
        main5=(TextView)findViewById(R.id.main5);

        sec1=(TextView)findViewById(R.id.sec1);
        sec2=(TextView)findViewById(R.id.sec2);
        sec3=(TextView)findViewById(R.id.sec3);
        sec4=(TextView)findViewById(R.id.sec4);
        sec5=(TextView)findViewById(R.id.sec5);

        main=findViewById(R.id.mainlayout);

        btnnext=(Button)findViewById(R.id.next);
        btnexams=(Button) findViewById(R.id.exe);
        btnveriy=(Button)findViewById(R.id.verify);

        // Word n pairs with pn_ans below; for example "Hell" expects "d", which is the label
        // drag_d shown in main4.
        base_1="Hell";
        base_2="Deep";
        base_3="worship";
        base_4="gently";
        base_5="hurt";

        drag_a="(a)_بلطف";
        drag_b="(b)_عميق";
        drag_c="(c)_آذى";
        drag_d="(d)_الجحيم";
        drag_e="(e)_عبادة";

        // Compared by exact string equality in calculate and verify, so a field counts as correct
        // only when its whole text is that one letter, such as "d" for tar1.
        p1_ans="d";
        p2_ans="b";
        p3_ans="e";
        p4_ans="a";
        p5_ans="c";


        main1.setText(""+drag_a);
        main2.setText(""+drag_b);
        main3.setText(""+drag_c);
        main4.setText(""+drag_d);
        main5.setText(""+drag_e);


        sec1.setText(""+base_1);
        sec2.setText(""+base_2);
        sec3.setText(""+base_3);
        sec4.setText(""+base_4);
        sec5.setText(""+base_5);


        // Shows "05:00" at once instead of waiting for the first tick a second later.
        updateCountDownText();


        // Tapping the countdown stops it without grading; the button text is left unchanged, so
        // grading then happens only through Next.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });
        // Only on a fresh start; after recreation, onRestoreInstanceState restarts the timer from
        // the saved end time instead of a new five minutes.
        if (savedInstanceState == null) {
            startTimer();
        }

        // Only these five labels can begin a drag.
        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);


        // Only these five answer fields react to drops.
        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);
    }

   /**
    * Starts a drag with empty clip data and the pressed view as local state, which is how the drop
    * handler identifies the label; returning true consumes the long press.
    */
   View.OnLongClickListener longClickListener=new View.OnLongClickListener() {
       @Override
       public boolean onLongClick(View v) {
           View.DragShadowBuilder dragshadow = new View.DragShadowBuilder(v);

           v.startDrag(ClipData.newPlainText("",""),dragshadow,v,0);
           return true;
       }
   };

    // Copies the dragged answer letter into the target field it is dropped on
    View.OnDragListener dragListener=new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            View draggedView=(View)event.getLocalState();

            switch(event.getAction()){
                case DragEvent.ACTION_DRAG_ENTERED:
                    // The whole layout turns blue while a label hovers over any answer field, and
                    // goes back to white on exit or drop.
                    main.setBackgroundColor(Color.BLUE);
                    break;

                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;

                case DragEvent.ACTION_DROP:

                    main.setBackgroundColor(Color.WHITE);

                    // Each label has its own block. Inside it, only the branch whose id matches
                    // the drop target v runs, copying the label's current text into that field and
                    // replacing anything typed or dropped there before.
                    if(draggedView.getId()==R.id.txt1){
                        if(v.getId()==R.id.tar1) {
                            tar1.setText(txt1.getText());
                        }
                        if(v.getId()==R.id.tar2){
                            tar2.setText(txt1.getText());

                        }
                        if(v.getId()==R.id.tar3){
                            tar3.setText(txt1.getText());

                        }
                        if(v.getId()==R.id.tar4){
                            tar4.setText(txt1.getText());

                        }
                        if(v.getId()==R.id.tar5){
                            tar5.setText(txt1.getText());

                        }
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();

                    }

                    if(draggedView.getId()==R.id.txt2){
                        if(v.getId()==R.id.tar1){
                            tar1.setText(txt2.getText());

                        }
                        if(v.getId()==R.id.tar2){
                            tar2.setText(txt2.getText());

                        }
                        if(v.getId()==R.id.tar3){
                            tar3.setText(txt2.getText());

                        }
                        if(v.getId()==R.id.tar4){
                            tar4.setText(txt2.getText());
                        }
                        if(v.getId()==R.id.tar5){
                            tar5.setText(txt2.getText());
                        }
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();

                    }

                    if(draggedView.getId()==R.id.txt3){
                        if(v.getId()==R.id.tar1){
                            tar1.setText(txt3.getText());    }
                        if(v.getId()==R.id.tar2){
                            tar2.setText(txt3.getText());   }
                        if(v.getId()==R.id.tar3){
                            tar3.setText(txt3.getText());  }
                        if(v.getId()==R.id.tar4){
                            tar4.setText(txt3.getText());   }
                        if(v.getId()==R.id.tar5){
                            tar5.setText(txt3.getText());    }

                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();

                    }

                    if(draggedView.getId()==R.id.txt4){
                        if(v.getId()==R.id.tar1){
                            tar1.setText(txt4.getText());  }
                        if(v.getId()==R.id.tar2){
                            tar2.setText(txt4.getText());  }
                        if(v.getId()==R.id.tar3){
                            tar3.setText(txt4.getText());   }
                        if(v.getId()==R.id.tar4){
                            tar4.setText(txt4.getText());  }
                        if(v.getId()==R.id.tar5){
                            tar5.setText(txt4.getText());  }

                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();

                    }

                    if(draggedView.getId()==R.id.txt5){
                        if(v.getId()==R.id.tar1){
                            tar1.setText(txt5.getText());  }
                        if(v.getId()==R.id.tar2){
                            tar2.setText(txt5.getText());   }
                        if(v.getId()==R.id.tar3){
                            tar3.setText(txt5.getText());   }
                        if(v.getId()==R.id.tar4){
                            tar4.setText(txt5.getText());  }
                        if(v.getId()==R.id.tar5){
                            tar5.setText(txt5.getText());   }

                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();

                    }

                    break;

            }
            // Returning true for every event of a label drag, including ACTION_DRAG_STARTED, keeps
            // the targets receiving the later enter, exit and drop events.
            return true;
        }
    };

    /**
     * The first press grades: calculate scores the fields, the text switches to the label that
     * next and verify treat as graded, and cancelling the timer keeps onFinish from grading a
     * second time. Any later press opens Ch_15_Voc_3.
     */
    public void next(View view){

        if (btnnext.getText().toString().equals("التالي")) {

            startActivity(new Intent(Ch_15_Voc_2.this, Ch_15_Voc_3.class));
        } else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }



    /**
     * Opens ThingExe without cancelling this activity's countdown.
     */
    public void toexams(View view){
        startActivity(new Intent(Ch_15_Voc_2.this, ThingExe.class));
    }


    /**
     * Correct answers are revealed only after grading, either by button or by timeout. The fields
     * are then disabled.
     */
    public void verify(View view){

        if(btnnext.getText().toString().equals("التالي") ||mTextViewCountDown.getText().toString().equals("Time Over")){


            // Each wrong field, including an empty one, turns yellow and is overwritten with its
            // expected letter; correct fields keep the green calculate gave them. The yellow flags
            // let a restore keep these colours.
            if(!tar1.getText().toString().equals(p1_ans) ){
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(p1_ans);
                yellow1=true;
            }
            if(!tar2.getText().toString().equals(p2_ans)){
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(p2_ans);
                yellow2=true;
            }
            if(!tar3.getText().toString().equals(p3_ans)){
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(p3_ans);
                yellow3=true;
            }
            if(!tar4.getText().toString().equals(p4_ans)){
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(p4_ans);
                yellow4=true;
            }
            if(!tar5.getText().toString().equals(p5_ans)){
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

    /**
     * For each field exactly one of the two opposite checks matches, so it ends green with 1 or
     * red with 0 stored under its key. The stored score is overwritten on every call, so it
     * reflects only the latest attempt.
     */
    public void calculate(){
        // Keys Ch15_Voc6 to Ch15_Voc10 in the "ThingsCh" file hold this exercise's five results,
        // one per field in order.
        SharedPreferences sh = getSharedPreferences("ThingsCh", MODE_PRIVATE);
        SharedPreferences.Editor myEdit = sh.edit();
        if (tar1.getText().toString().equals(p1_ans)){
            tar1.setBackgroundColor(Color.GREEN);
            myEdit.putInt("Ch15_Voc6", 1);
            myEdit.apply();
            green1=true;
        }
        if (!tar1.getText().toString().equals(p1_ans)){
            tar1.setBackgroundColor(Color.RED);
            myEdit.putInt("Ch15_Voc6", 0);
            myEdit.apply();
            red1=true;

        }
        if (tar2.getText().toString().equals(p2_ans)){
            tar2.setBackgroundColor(Color.GREEN);
            myEdit.putInt("Ch15_Voc7", 1);
            myEdit.apply();
            green2=true;

        }
        if (!tar2.getText().toString().equals(p2_ans)){
            tar2.setBackgroundColor(Color.RED);
            myEdit.putInt("Ch15_Voc7", 0);
            myEdit.apply();
            red2=true;

        }
        if (tar3.getText().toString().equals(p3_ans)){
            tar3.setBackgroundColor(Color.GREEN);
            myEdit.putInt("Ch15_Voc8", 1);
            myEdit.apply();
            green3=true;

        }
        if (!tar3.getText().toString().equals(p3_ans)){
            tar3.setBackgroundColor(Color.RED);
            myEdit.putInt("Ch15_Voc8", 0);
            myEdit.apply();
            red3=true;

        }
        if (tar4.getText().toString().equals(p4_ans)){
            tar4.setBackgroundColor(Color.GREEN);
            myEdit.putInt("Ch15_Voc9", 1);
            myEdit.apply();
            green4=true;

        }
        if (!tar4.getText().toString().equals(p4_ans)){
            tar4.setBackgroundColor(Color.RED);
            myEdit.putInt("Ch15_Voc9", 0);
            myEdit.apply();
            red4=true;

        }

        if (tar5.getText().toString().equals(p5_ans)){
            tar5.setBackgroundColor(Color.GREEN);
            myEdit.putInt("Ch15_Voc10", 1);
            myEdit.apply();
            green5=true;

        }
        if (!tar5.getText().toString().equals(p5_ans)){
            tar5.setBackgroundColor(Color.RED);
            myEdit.putInt("Ch15_Voc10", 0);
            myEdit.apply();
            red5=true;

        }

        // apply updates the in-memory preferences immediately, so these reads see the values just
        // written. For example, if fields 1, 2 and 4 are right, the sum is 1+1+0+1+0 = 3 and the
        // mark reads "3/5" followed by the label.
        total_drag=sh.getInt("Ch15_Voc6",0)+sh.getInt("Ch15_Voc7",0)+sh.getInt("Ch15_Voc8",0)+sh.getInt("Ch15_Voc9",0)+sh.getInt("Ch15_Voc10",0);

        marks.setText(Integer.toString(total_drag)+"/5 درجة");


        // Disabling the fields stops further editing of graded answers; onSaveInstanceState
        // records this so restore can disable them again.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);

        tar5.setEnabled(false);
    }

    /**
     * Counts down from whatever mTimeLeftInMillis holds, so the same method serves the fresh
     * five-minute start and the resumed remainder after recreation. The end time is set first so a
     * later save can recompute the remaining time from the clock.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every 1000 ms; each tick stores the remainder so a save captures it.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();

            }

            @Override
            public void onFinish() {
                // On timeout the text becomes "Time Over", which verify also accepts as graded.
                // The fields are scored and the button switches, so next navigates instead of
                // grading again.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();


    }

    private void updateCountDownText() {
        // Whole seconds are taken first, dropping any fraction, then split into minutes and
        // seconds: 61500 ms gives 61 s, shown as "01:01", and 300000 ms gives "05:00".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);


        mTextViewCountDown.setText(timeLeftFormatted);
    }



    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The enabled state is read here because it is only changed directly on the views; restore
        // uses these copies to disable fields again.
        edit1=tar1.isEnabled();
        edit2=tar2.isEnabled();
        edit3=tar3.isEnabled();
        edit4=tar4.isEnabled();
        edit5=tar5.isEnabled();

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

        // Saved so restore can compute the remainder from the clock, rather than from the last
        // tick value, which can lag by up to a second and misses the time spent while the activity
        // was gone.
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());

        // Saved under a key equal to the graded label; restoring it brings back the graded or
        // ungraded state that next and verify read.
        outState.putString("التالي", btnnext.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // onCreate has already set the words and meanings by the time this runs, so only the saved
        // state is reapplied here.
        marks.setText(savedInstanceState.getString("mark"));

        btnnext.setText(savedInstanceState.getString("التالي"));

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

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


        // Colours are applied in sequence and the last match wins for each field: green when
        // graded correct, red when graded wrong and not revealed, and yellow when revealed after
        // grading (red plus yellow) or when only yellow is set.
        if(yellow1==true&&red1==false){tar1.setBackgroundColor(Color.YELLOW);}
        if(yellow2==true&&red2==false){tar2.setBackgroundColor(Color.YELLOW);}
        if(yellow3==true&&red3==false){tar3.setBackgroundColor(Color.YELLOW);}
        if(yellow4==true&&red4==false){tar4.setBackgroundColor(Color.YELLOW);}
        if(yellow5==true&&red5==false){tar5.setBackgroundColor(Color.YELLOW);}


        if(green1==true) {
            tar1.setBackgroundColor(Color.GREEN);
        }
        if(green2==true) {
            tar2.setBackgroundColor(Color.GREEN);
        }
        if(green3==true) {
            tar3.setBackgroundColor(Color.GREEN);
        }
        if(green4==true) {
            tar4.setBackgroundColor(Color.GREEN);
        }
        if(green5==true) {
            tar5.setBackgroundColor(Color.GREEN);
        }


        if(red1==true&&yellow1==false)
        {
            tar1.setBackgroundColor(Color.RED);
        }
        if(red2==true&&yellow2==false)
        {
            tar2.setBackgroundColor(Color.RED);
        }
        if(red3==true&&yellow3==false)
        {
            tar3.setBackgroundColor(Color.RED);
        }
        if(red4==true&&yellow4==false)
        {
            tar4.setBackgroundColor(Color.RED);
        }
        if(red5==true&&yellow5==false)
        {
            tar5.setBackgroundColor(Color.RED);
        }

        if(red1==true&&yellow1==true)
        {
            tar1.setBackgroundColor(Color.YELLOW);

        }
        if(red2==true&&yellow2==true)
        {
            tar2.setBackgroundColor(Color.YELLOW);

        }
        if(red3==true&&yellow3==true)
        {
            tar3.setBackgroundColor(Color.YELLOW);

        }
        if(red4==true&&yellow4==true)
        {
            tar4.setBackgroundColor(Color.YELLOW);

        }
        if(red5==true&&yellow5==true)
        {
            tar5.setBackgroundColor(Color.YELLOW);

        }

        // Shows the saved remaining time at once, whether or not the timer is restarted below.
        updateCountDownText();
        if (mTimerRunning) {
            // The remainder is recomputed from the saved end time; if that end time is 90000 ms
            // after the current clock, the restarted timer runs 90 s, so time spent while
            // recreated still counts.
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }


        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");
        edit5=savedInstanceState.getBoolean("edit5");



        // Fields are only disabled here, never re-enabled, so fields that were enabled keep the
        // state they were inflated with.
        if(edit1==false){ tar1.setEnabled(false); }
        if(edit2==false){ tar2.setEnabled(false); }
        if(edit3==false){ tar3.setEnabled(false); }
        if(edit4==false){ tar4.setEnabled(false); }
        if(edit5==false){ tar5.setEnabled(false); }

    }

    @Override
    protected void onDestroy() {
        // Cancelling the countdown keeps onTick and onFinish, and with them calculate, from
        // running after the activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
