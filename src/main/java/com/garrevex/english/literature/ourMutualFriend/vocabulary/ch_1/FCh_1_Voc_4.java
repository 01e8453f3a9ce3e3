/*
 * Runs a timed five-item matching quiz: the user long-presses one of five text views and drops it
 * on one of five edit-text targets, which copies the dragged text into that target. A five-minute
 * countdown starts when the activity is first created. Grading happens on the first tap of next or
 * when the countdown finishes, and both paths call calculate. calculate colors each target, stores
 * a 0 or 1 per item in shared preferences and shows the total. The next button's label doubles as
 * the graded state that next and verify read, and the instance-state callbacks carry the timer,
 * colors, locks and labels across recreation.
 */
package com.garrevex.english.literature.ourMutualFriend.vocabulary.ch_1;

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
import com.garrevex.english.literature.ourMutualFriend.vocabulary.OMF_Voc;

import java.util.Locale;

public class FCh_1_Voc_4 extends AppCompatActivity {
    /**
     * Five minutes. It is also the initial value of mTimeLeftInMillis, so a fresh activity shows
     * 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    private TextView mTextViewCountDown;
    private Button btnnext, btnexams,btnveriy;
    private TextView marks;

    private CountDownTimer mCountDownTimer;

    /**
     * Set by startTimer and cleared by onFinish, by a tap on the countdown or by grading through
     * next. It is saved so a recreated activity knows whether to restart the countdown.
     */
    private boolean mTimerRunning;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline in milliseconds, set by startTimer. Restoring subtracts the current time
     * from it, because the saved remaining time stops shrinking while the activity is being
     * recreated.
     */
    private long mEndTime;
    /**
     * Sum of the five stored item scores from the last calculate call, from 0 to 5. Being static
     * and public, it is held on the class rather than on this activity instance.
     */
    public static int total_drag;
    /**
     * The flags numbered 1 to 5 track tar1 to tar5. edit mirrors whether the target is still
     * enabled, green and red record the grading result, and yellow records that verify replaced a
     * wrong answer. All of them are saved and restored so the colors survive recreation.
     */
    private boolean edit1,edit2,edit3,edit4,edit5,edit6,yellow1,yellow2,yellow3,yellow4,yellow5,yellow6=false,red1,red2,red3,red4,red5,red6=false,green1,green2,green3,green4,green5,green6=false;
    /**
     * Expected letter for each target. calculate and verify compare the target's full text with it
     * exactly, so any extra characters count as wrong.
     */
    String p1_ans,p2_ans,p3_ans,p4_ans,p5_ans,p6_ans;

    /**
     * The base_ words are shown in sec1 to sec5 and the drag_ options in main1 to main5. Each
     * option begins with its letter (a) to (e), and those letters are what the answer keys refer
     * to.
     */
    String base_1,base_2,base_3,base_4,base_5,drag_a,drag_b,drag_c,drag_d,drag_e;
    TextView txt1,txt2,txt3,txt4,txt5,txt6;
    EditText tar1,tar2,tar3,tar4,tar5,tar6;
    TextView main1,main2,main3,main4,main5,main6;
    TextView sec1,sec2,sec3,sec4,sec5,sec6;
    TextView txtcounter;
    View main;

    @Override
    protected void onCreate (Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voc);

        // These first button lookups are replaced further down, where btnexams ends up bound to
        // R.id.exe.
        btnnext= findViewById(R.id.next);
        btnexams= findViewById(R.id.exams);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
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

        btnnext= (Button) findViewById(R.id.next);
        btnexams= (Button) findViewById(R.id.exe);
        btnveriy= (Button) findViewById(R.id.verify);

        base_1 = "greedy";
        base_2 = "sharp";
        base_3 = "stretched";
        base_4 = "pale";
        base_5 = "harm";


        drag_a ="(a)_ جشع";
        drag_b ="(b)_ امتدت";
        drag_c ="(c)_ضرر";
        drag_d ="(d)_باهت";
        drag_e ="(e)_ حاد";

        // For example, tar2 is graded correct only when its text is exactly e.
        p1_ans ="a";
        p2_ans ="e";
        p3_ans ="b";
        p4_ans ="d";
        p5_ans ="c";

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


        // Fills the counter from mTimeLeftInMillis right away, before any tick arrives.
        updateCountDownText();
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops the ticks only. onFinish never runs, so nothing is graded here and
                // mTimerRunning is cleared.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });

        // Only a fresh start begins the countdown here. After recreation, onRestoreInstanceState
        // restarts it from the saved deadline if it was running, so starting it here as well would
        // leave two timers.
        if (savedInstanceState == null) {
            startTimer();
        }

        // Make the TextView as the listening component
        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);


        // Only the five targets accept drops, and the drag listener writes into whichever one
        // receives ACTION_DROP.
        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);
    }

    /**
     * The first tap grades and relabels the button. Any tap once the label equals the graded label
     * opens FCh_1_Voc_5. onFinish sets the same label, so a timed-out quiz also moves on with the
     * next tap.
     */
    public void next(View v){
        if(btnnext.getText().toString().equals("التالي")){

            Intent intent = new Intent(this, FCh_1_Voc_5.class);
            startActivity(intent);
            return;
        }
        else{
            // Cancelling after grading keeps onFinish from running later and grading a second
            // time, which would rewrite the stored scores and the marks.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }
    /**
     * Opens OMF_Voc without grading or stopping the countdown. The timer keeps running until
     * onFinish or until onDestroy cancels it.
     */
    public void toexams(View v){

        Intent intent = new Intent(this, OMF_Voc.class);
        startActivity(intent);
    }
    public void verify(View v){

        // Correct answers are revealed only once the quiz is graded or the time is over. Otherwise
        // this method does nothing.
        if( btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over") ){
            // For each wrong target, the correct letter replaces the user's text, the background
            // turns yellow and the yellow flag is set so onRestoreInstanceState can repaint it.
            if(!tar1.getText().toString().equals(p1_ans)) {
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(p1_ans);
                yellow1=true;
            }
            if(!tar2.getText().toString().equals(p2_ans)) {
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(p2_ans);
                yellow2=true;
            }
            if(!tar3.getText().toString().equals(p3_ans)) {
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(p3_ans);
                yellow3=true;
            }
            if(!tar4.getText().toString().equals(p4_ans)) {
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(p4_ans);
                yellow4=true;
            }
            if(!tar5.getText().toString().equals(p5_ans)) {
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(p5_ans);
                yellow5=true;
            }


            // Runs only when the answers are revealed.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }

    }
    /**
     * Grades the five targets against p1_ans to p5_ans. Each pair of checks is complementary, so
     * every target is painted exactly one of green or red, and its stored key is overwritten with
     * 1 or 0.
     */
    public void calculate(){
        // Keys Ch1_Voc16 to Ch1_Voc20 in the OMF_Voc preferences file hold this activity's five
        // item scores.
        SharedPreferences sharedPreferences = getSharedPreferences("OMF_Voc", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        if(tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch1_Voc16", 1);
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so the getInt calls below already see these values.
            editor.apply();
            green1=true;
        }
        if(!tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("Ch1_Voc16", 0);
            editor.apply();
            red1=true;
        }
        if(tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch1_Voc17", 1);
            editor.apply();
            green2=true;

        }
        if(!tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("Ch1_Voc17", 0);
            editor.apply();
            red2=true;
        }
        if(tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch1_Voc18", 1);
            editor.apply();
            green3=true;
        }
        if(!tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("Ch1_Voc18", 0);
            editor.apply();
            red3=true;
        }
        if(tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch1_Voc19", 1);
            editor.apply();
            green4=true;
        }
        if(!tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("Ch1_Voc19", 0);
            editor.apply();
            red4=true;
        }
        if(tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch1_Voc20", 1);
            editor.apply();
            green5=true;
        }
        if(!tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("Ch1_Voc20", 0);
            editor.apply();
            red5=true;
        }

        // Reads the five scores back and adds them. For example, if only tar1 and tar3 are right,
        // the sum is 1+0+1+0+0 = 2 and the marks label starts with 2/5.
        total_drag= sharedPreferences.getInt("Ch1_Voc16", 0)+sharedPreferences.getInt("Ch1_Voc17", 0)+sharedPreferences.getInt("Ch1_Voc18", 0)+sharedPreferences.getInt("Ch1_Voc19", 0)+sharedPreferences.getInt("Ch1_Voc20", 0);

        marks.setText(Integer.toString(total_drag)+"/5"+" درجة");

        // Disables the targets after grading so the graded text is not edited by typing.
        // onSaveInstanceState records this through edit1 to edit5.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);

    }

    // Creating a long press listener
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // Creates a new drag event
            ClipData.Item item = new ClipData.Item("");
            // The clip text is empty. The drop handler identifies the source by the view passed as
            // local state, not by the clip data.
            ClipData dragData = new ClipData("", new String[]{"text/plain"}, item);
            View.DragShadowBuilder myShadow = new View.DragShadowBuilder(v);
            // Starts the drag
            v.startDrag(
                    dragData,   // The data to be dragged
                    myShadow,   // The drag shadow builder
                    v,      // The dragged view, passed as local state
                    0    // No flags
            );
            // Returning true marks the long press as consumed.
            return true;
        }
    };
    // Creating the drag listener
    View.OnDragListener dragListener = new View.OnDragListener() {
        // Returns true for every event of a long-press drag. Returning true on ACTION_DRAG_STARTED
        // is what lets this target receive the later enter, exit and drop events.
        @Override
        public boolean onDrag(View v, DragEvent event) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            // The dragged text view, passed as local state
            View view = (View) event.getLocalState();
            // Let's get the action of the drag event
            switch (event.getAction()) {
                // Drag event started but not yet dropped
                case DragEvent.ACTION_DRAG_STARTED: {
                    break;
                }
                // Drag entered the target
                case DragEvent.ACTION_DRAG_ENTERED: {
                    // main is the whole layout, so it turns blue when the drag enters any target
                    // and white again on exit or drop.
                    main.setBackgroundColor(Color.BLUE);
                    break;
                }
                case DragEvent.ACTION_DRAG_EXITED:{
                    main.setBackgroundColor(Color.WHITE);
                    break;
                }
                // Dropped on the target
                case DragEvent.ACTION_DROP: {
                    main.setBackgroundColor(Color.WHITE);
                    // Checks which text view was dragged onto which target
                    if (view.getId() == R.id.txt1){
                        if(v.getId()==R.id.tar1) tar1.setText(txt1.getText());
                        if(v.getId()==R.id.tar2) tar2.setText(txt1.getText());
                        if(v.getId()==R.id.tar3) tar3.setText(txt1.getText());
                        if(v.getId()==R.id.tar4) tar4.setText(txt1.getText());
                        if(v.getId()==R.id.tar5) tar5.setText(txt1.getText());
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if (view.getId() == R.id.txt2){
                        if(v.getId()==R.id.tar1) tar1.setText(txt2.getText());
                        if(v.getId()==R.id.tar2) tar2.setText(txt2.getText());
                        if(v.getId()==R.id.tar3) tar3.setText(txt2.getText());
                        if(v.getId()==R.id.tar4) tar4.setText(txt2.getText());
                        if(v.getId()==R.id.tar5) tar5.setText(txt2.getText());
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if (view.getId() == R.id.txt3){
                        if(v.getId()==R.id.tar1) tar1.setText(txt3.getText());
                        if(v.getId()==R.id.tar2) tar2.setText(txt3.getText());
                        if(v.getId()==R.id.tar3) tar3.setText(txt3.getText());
                        if(v.getId()==R.id.tar4) tar4.setText(txt3.getText());
                        if(v.getId()==R.id.tar5) tar5.setText(txt3.getText());
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }

                    if (view.getId() == R.id.txt4){

                        if(v.getId()==R.id.tar1) tar1.setText(txt4.getText());
                        if(v.getId()==R.id.tar2) tar2.setText(txt4.getText());
                        if(v.getId()==R.id.tar3) tar3.setText(txt4.getText());
                        if(v.getId()==R.id.tar4) tar4.setText(txt4.getText());
                        if(v.getId()==R.id.tar5) tar5.setText(txt4.getText());
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if (view.getId() == R.id.txt5){

                        if(v.getId()==R.id.tar1) tar1.setText(txt5.getText());
                        if(v.getId()==R.id.tar2) tar2.setText(txt5.getText());
                        if(v.getId()==R.id.tar3) tar3.setText(txt5.getText());
                        if(v.getId()==R.id.tar4) tar4.setText(txt5.getText());
                        if(v.getId()==R.id.tar5) tar5.setText(txt5.getText());
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    break;
                }
                default: {
                    break;
                }
            }
            return true;

        }
    };

    private void startTimer() {
        // The deadline is now plus the remaining time, so a restart after recreation continues
        // from the recomputed remainder.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every 1000 ms. Each tick stores the remaining time so onSaveInstanceState saves
        // the latest value.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning = false;
                // verify checks for this exact text before it allows revealing answers after a
                // timeout.
                mTextViewCountDown.setText("Time Over");
                // Grades whatever the targets hold when time runs out, then sets the same label as
                // next, so the next tap moves on instead of grading again.
                calculate();
                btnnext.setText("التالي");



            }
        }.start();

    }

    /**
     * Truncates to whole seconds: 125900 ms gives 125 s, shown as 02:05.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The targets are disabled in calculate, in verify and when restoring, so isEnabled tells
        // whether grading or revealing has happened.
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



        // The marks text and the button label are saved explicitly. The button label carries the
        // graded state that next and verify test.
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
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

        // Later lines override earlier ones. Yellow alone gives yellow, green gives green, red
        // alone gives red, and red with yellow, a wrong answer later revealed, gives yellow.
        if(yellow1==true && red1==false) tar1.setBackgroundColor(Color.YELLOW);
        if(yellow2==true && red2==false) tar2.setBackgroundColor(Color.YELLOW);
        if(yellow3==true && red3==false) tar3.setBackgroundColor(Color.YELLOW);
        if(yellow4==true && red4==false) tar4.setBackgroundColor(Color.YELLOW);
        if(yellow5==true && red5==false) tar5.setBackgroundColor(Color.YELLOW);

        if(green1==true) tar1.setBackgroundColor(Color.GREEN);
        if(green2==true) tar2.setBackgroundColor(Color.GREEN);
        if(green3==true) tar3.setBackgroundColor(Color.GREEN);
        if(green4==true) tar4.setBackgroundColor(Color.GREEN);
        if(green5==true) tar5.setBackgroundColor(Color.GREEN);

        if(red1==true && yellow1==false) tar1.setBackgroundColor(Color.RED);
        if(red2==true && yellow2==false) tar2.setBackgroundColor(Color.RED);
        if(red3==true && yellow3==false) tar3.setBackgroundColor(Color.RED);
        if(red4==true && yellow4==false) tar4.setBackgroundColor(Color.RED);
        if(red5==true && yellow5==false) tar5.setBackgroundColor(Color.RED);

        if(red1==true && yellow1==true) tar1.setBackgroundColor(Color.YELLOW);
        if(red2==true && yellow2==true) tar2.setBackgroundColor(Color.YELLOW);
        if(red3==true && yellow3==true) tar3.setBackgroundColor(Color.YELLOW);
        if(red4==true && yellow4==true) tar4.setBackgroundColor(Color.YELLOW);
        if(red5==true && yellow5==true) tar5.setBackgroundColor(Color.YELLOW);


        // Shows the saved remaining time. If the timer was running, the time is recomputed just
        // below and the next tick corrects the display.
        updateCountDownText();

        // Example: with 90000 ms left, the deadline was the save time plus 90000; if recreation
        // took 3000 ms, the timer restarts with 87000 ms. A timer stopped by grading or by a tap
        // stays stopped and keeps its saved remaining time.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");
        edit5=savedInstanceState.getBoolean("edit5");
        // The targets are rebuilt from the layout, so each one that was locked before recreation
        // is disabled again here.
        if(edit1==false) tar1.setEnabled(false);
        if(edit2==false) tar2.setEnabled(false);
        if(edit3==false) tar3.setEnabled(false);
        if(edit4==false) tar4.setEnabled(false);
        if(edit5==false) tar5.setEnabled(false);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks and onFinish from touching this activity's views and preferences
        // after it is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
