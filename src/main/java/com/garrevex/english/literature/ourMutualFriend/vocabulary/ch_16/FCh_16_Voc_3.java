/*
 * Runs a timed five-item vocabulary matching exercise. Five English words are shown beside five
 * Arabic texts tagged (a) to (e), and the learner long-presses draggable labels and drops them
 * onto five input fields, one per word. A five-minute countdown starts on first creation. When it
 * ends, or when the next button is first pressed, calculate() colours each field green or red,
 * stores a 0 or 1 per item in shared preferences and shows the sum out of five, after which
 * verify() can fill wrong fields with the expected letter. Colour, enabled and timer state live in
 * fields and are carried through the saved-instance bundle across recreation.
 */
package com.garrevex.english.literature.ourMutualFriend.vocabulary.ch_16;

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
 * Items are tied together by index: word base_i is shown in sec_i, the learner's answer goes into
 * tar_i, and it is graded against p_i_ans, with the colour flags of index i recording what
 * happened to tar_i.
 */
public class FCh_16_Voc_3 extends AppCompatActivity  {
    /**
     * English words shown in sec1 to sec5, in the same order as the answer fields tar1 to tar5.
     */
    String base_1;
    String base_2;
    String base_3;
    String base_4;
    String base_5;

    /**
     * Arabic texts shown in main1 to main5, each prefixed with the tag letter that the answer
     * strings below refer to.
     */
    String drag_a;
    String drag_b;
    String drag_c;
    String drag_d;
    String drag_e;

    /**
     * Expected text of each field, compared with equals, so any extra character, space or case
     * change makes an answer wrong; tar1 must hold exactly "c".
     */
    String p1_ans;
    String p2_ans;
    String p3_ans;
    String p4_ans;
    String p5_ans;
    String p6_ans;


    TextView sec1;
    TextView sec2;
    TextView sec3;
    TextView sec4;
    TextView sec5;
    TextView sec6;

    private Button btnnext;
    private Button btnexams;

    // for counter
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    /**
     * True from startTimer until the timer finishes, or until it is stopped by a tap on the
     * counter or by next(). It is saved so that recreation knows whether to restart the countdown.
     */
    private boolean mTimerRunning;
    /**
     * Remaining milliseconds, refreshed on every tick and saved for recreation. Reading the
     * constant declared below is allowed because it is a static compile-time constant.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * 300 * 1000 = 300000 ms, displayed as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300 *  1000L ;
    /**
     * Wall-clock time at which the running countdown ends, so a restored timer subtracts the time
     * the activity was away.
     */
    private long mEndTime;

    /**
     * Root layout whose background turns blue while a label is dragged over a field.
     */
    View main;

    // Views for dragging and dropping
    TextView txt1;
    TextView txt2;
    TextView txt3;
    TextView txt4;
    TextView txt5;


    EditText tar1;
    EditText tar2;
    EditText tar3;
    EditText tar4;
    EditText tar5;

    TextView main1;
    TextView main2;
    TextView main3;
    TextView main4;
    TextView main5;
    TextView main6;


    // editText boolean
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    private boolean edit5;
    private boolean edit6;

    // background colour flags
    private boolean yellow1;
    private boolean yellow2;
    private boolean yellow3;
    private boolean yellow4;
    private boolean yellow5;
    private boolean yellow6 = false;

    /**
     * Set by calculate() for a correct field, while the red flags mark wrong ones. No flag is ever
     * cleared, and they are read only to repaint fields after recreation.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4;
    private boolean green5;
    private boolean green6 = false;

    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4;
    private boolean red5;
    private boolean red6 = false;

    // buttons
    private Button btnveriy;
    private TextView marks;

    /**
     * Score of the latest grading, summed from the stored preferences. Being static, it is shared
     * by every instance in the process.
     */
    public static int total_drag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voc);

        // Views for buttons and timer
        btnnext = findViewById(R.id.next);
        btnexams = findViewById(R.id.exams);

        mTextViewCountDown = findViewById(R.id.txtcounter);

        // Views for Marks
        marks = findViewById(R.id.marks);

        //Views for Draging and dropping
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

        //Base ans For drag and drop

        base_1 = "smashing";
        base_2 = "unconscious";
        base_3 = "torn";
        base_4 = "bloodstained";
        base_5 = "knelt";



        drag_a = "(a)_ فاقد الوعي ";
        drag_b = "(b)_ راكع";
        drag_c = "(c)_ تحطيم  ";
        drag_d = "(d)_بالدماء  ";
        drag_e = "(e)_ ممزق ";



        p1_ans = "c";
        p2_ans = "a";
        p3_ans = "e";
        p4_ans =  "d";
        p5_ans = "b";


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

        // Fills the counter from mTimeLeftInMillis, which shows 05:00 on a fresh start.
        updateCountDownText();
        // Tapping the counter stops the countdown without grading. Since onFinish never runs and
        // mTimerRunning is false, grading then waits for next(), and a recreation does not restart
        // the timer.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });


        // On recreation the timer is restarted from the saved end time in onRestoreInstanceState.
        // Starting it here as well would leave two timers running.
        if(savedInstanceState==null) {
            startTimer();
        }
        // dragging and dropping
        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);



        // Each field accepts drops; the pair of dragged label and target field decides which text
        // is written where.
        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);

    }

    /**
     * The button label holds the state of a two-step flow: the first press grades, the second
     * opens the next exercise. Because onFinish sets the same label, a single press navigates once
     * time is over.
     */
    public void next(View view) {
        if(btnnext.getText().toString().equals("التالي")){
            Intent intnext = new Intent(FCh_16_Voc_3.this,FCh_16_Voc_4.class);
            startActivity(intnext);
        }else {
            // Grading runs before the label changes, so the score is in place when the button
            // turns into a plain navigation button.
            calculate();
            btnnext.setText("التالي");
            // Cancelling prevents onFinish from running calculate() a second time later.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning= false;
        }
    }

    /**
     * Opens the OMF_Voc screen without grading; the countdown is not stopped here.
     */
    public void toexams(View view) {
        Intent intexe = new Intent(FCh_16_Voc_3.this,OMF_Voc.class);
        startActivity(intexe);

    }
    /**
     * Correct answers are only revealed after grading, which the button label shows, or after the
     * timer has run out. Each wrong field is overwritten with its answer letter and marked yellow.
     * The fields are then disabled.
     */
    public void verify(View view) {
        // After recreation the counter shows the saved mm:ss rather than "Time Over", so this
        // branch then depends on the restored next label. Fields that already hold their answer
        // keep the green set by calculate().
        if(btnnext.getText().toString().equals("التالي")|| mTextViewCountDown.getText().toString().equals("Time Over")) {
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

            // All five fields are locked, including correct ones, so revealed answers cannot be
            // edited.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }

    }

    /**
     * For each field, exactly one of its two opposite checks runs: a match writes 1 and paints
     * green, otherwise 0 and red. The total is then read back from the same preferences rather
     * than counted locally.
     */
    public void calculate(){
        // Mode 0 is private mode. Keys Ch16_Voc11 to Ch16_Voc15 hold this exercise's five item
        // scores and are overwritten on each grading.
        SharedPreferences marks = getSharedPreferences("OMF_Voc",0);
        SharedPreferences.Editor evc11 =marks.edit();

        if(tar1.getText().toString().equals(p1_ans)){
            tar1.setBackgroundColor(Color.GREEN);
            evc11.putInt("Ch16_Voc11",1);
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so the getInt calls below already see the new values.
            evc11.apply();
            green1 =true;
        }

        if(!tar1.getText().toString().equals(p1_ans)){
            tar1.setBackgroundColor(Color.RED);
            evc11.putInt("Ch16_Voc11",0);
            evc11.apply();
            red1 =true;
        }

        if(tar2.getText().toString().equals(p2_ans)){
            tar2.setBackgroundColor(Color.GREEN);
            evc11.putInt("Ch16_Voc12",1);
            evc11.apply();
            green2 =true;
        }
        if(!tar2.getText().toString().equals(p2_ans)){
            tar2.setBackgroundColor(Color.RED);
            evc11.putInt("Ch16_Voc12",0);
            evc11.apply();
            red2 =true;
        }
        if(tar3.getText().toString().equals(p3_ans)){
            tar3.setBackgroundColor(Color.GREEN);
            evc11.putInt("Ch16_Voc13",1);
            evc11.apply();
            green3 =true;
        }
        if(!tar3.getText().toString().equals(p3_ans)){
            tar3.setBackgroundColor(Color.RED);
            evc11.putInt("Ch16_Voc13",0);
            evc11.apply();
            red3 =true;
        }
        if(tar4.getText().toString().equals(p4_ans)){
            tar4.setBackgroundColor(Color.GREEN);
            evc11.putInt("Ch16_Voc14",1);
            evc11.apply();
            green4 =true;
        }
        if(!tar4.getText().toString().equals(p4_ans)){
            tar4.setBackgroundColor(Color.RED);
            evc11.putInt("Ch16_Voc14",0);
            evc11.apply();
            red4 =true;
        }

        if(tar5.getText().toString().equals(p5_ans)){
            tar5.setBackgroundColor(Color.GREEN);
            evc11.putInt("Ch16_Voc15",1);
            evc11.apply();
            green5 =true;
        }
        if(!tar5.getText().toString().equals(p5_ans)){
            tar5.setBackgroundColor(Color.RED);
            evc11.putInt("Ch16_Voc15",0);
            evc11.apply();
            red5 =true;
        }


        // Example: fields holding c, a, x, d, b give 1 + 1 + 0 + 1 + 1 = 4, shown as "4/5"
        // followed by the label text.
        total_drag =  marks.getInt("Ch16_Voc11",0)
                +marks.getInt("Ch16_Voc12",0)
                +marks.getInt("Ch16_Voc13",0)
                +marks.getInt("Ch16_Voc14",0)
                +marks.getInt("Ch16_Voc15",0);
        // The qualifier is required because the local preferences variable named marks hides the
        // TextView field of the same name.
        FCh_16_Voc_3.this.marks.setText(Integer.toString(total_drag)+ "/5 درجة"  );

        // The disabled state is what onSaveInstanceState later records in the edit flags.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);

    }


    /**
     * Runs the countdown for whatever time remains, which may be less than five minutes after a
     * restore, and records the matching wall-clock end time.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Kept up to date so that a save at any moment captures the current remaining
                // time.
                mTimeLeftInMillis = millisUntilFinished;

                updateCountDownText();
            }
            @Override
            public void onFinish() {
                mTimerRunning = false;
                // The text is set before grading; verify() treats this exact string as one of its
                // two conditions for revealing answers.
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }
    /**
     * Whole seconds are split into minutes and seconds, and the sub-second part is dropped: 61500
     * ms gives 61 s, shown as 01:01.
     */
    private void updateCountDownText() {
        long millis = mTimeLeftInMillis;
        int minutes = (int) (millis / 1000) / 60;
        int seconds = (int) (millis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }


    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {

            View.DragShadowBuilder myShadow = new View.DragShadowBuilder(v);

            // The clip carries no content, because the drop handler reads the dragged label from
            // the local state instead.
            ClipData dragData = ClipData.newPlainText("", "");

            // Starts the drag
            v.startDrag(dragData,    // the data to be dragged
                    myShadow,       // the drag shadow builder
                    v,         // local state: the dragged view
                    0);            // flags

            return true;
        }
    };
    View.OnDragListener dragListener = new View.OnDragListener(){
        @Override
        public boolean onDrag(View v, DragEvent event) {

            int action = event.getAction();
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            final View view = (View) event.getLocalState();

            switch(action){
                // Blue marks a field under the dragged label; a drop or an exit restores white.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.BLUE);
                    break;

                case DragEvent.ACTION_DROP:

                    main.setBackgroundColor(Color.WHITE);

                    // The outer check picks the dragged label and the inner checks pick the target
                    // field v. A drop replaces any earlier text in the field, and the label stays
                    // in place, so the same text can be dropped into several fields.
                    if(view.getId() ==R.id.txt1) {
                        if(v.getId()==R.id.tar1)
                            tar1.setText(txt1.getText());
                        if(v.getId()== R.id.tar2)
                            tar2.setText(txt1.getText());
                        if(v.getId()== R.id.tar3)
                            tar3.setText(txt1.getText());
                        if(v.getId()== R.id.tar4)
                            tar4.setText(txt1.getText());
                        if(v.getId()== R.id.tar5)
                            tar5.setText(txt1.getText());


                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if(view.getId() ==R.id.txt2) {
                        if(v.getId()==R.id.tar1)
                            tar1.setText(txt2.getText());
                        if(v.getId()== R.id.tar2)
                            tar2.setText(txt2.getText());
                        if(v.getId()== R.id.tar3)
                            tar3.setText(txt2.getText());
                        if(v.getId()== R.id.tar4)
                            tar4.setText(txt2.getText());
                        if(v.getId()== R.id.tar5)
                            tar5.setText(txt2.getText());


                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if(view.getId() ==R.id.txt3) {
                        if(v.getId()==R.id.tar1)
                            tar1.setText(txt3.getText());
                        if(v.getId()== R.id.tar2)
                            tar2.setText(txt3.getText());
                        if(v.getId()== R.id.tar3)
                            tar3.setText(txt3.getText());
                        if(v.getId()== R.id.tar4)
                            tar4.setText(txt3.getText());
                        if(v.getId()== R.id.tar5)
                            tar5.setText(txt3.getText());



                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if(view.getId() ==R.id.txt4) {
                        if(v.getId()==R.id.tar1)
                            tar1.setText(txt4.getText());
                        if(v.getId()== R.id.tar2)
                            tar2.setText(txt4.getText());
                        if(v.getId()== R.id.tar3)
                            tar3.setText(txt4.getText());
                        if(v.getId()== R.id.tar4)
                            tar4.setText(txt4.getText());
                        if(v.getId()== R.id.tar5)
                            tar5.setText(txt4.getText());


                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if(view.getId() ==R.id.txt5) {
                        if(v.getId()==R.id.tar1)
                            tar1.setText(txt5.getText());
                        if(v.getId()== R.id.tar2)
                            tar2.setText(txt5.getText());
                        if(v.getId()== R.id.tar3)
                            tar3.setText(txt5.getText());
                        if(v.getId()== R.id.tar4)
                            tar4.setText(txt5.getText());
                        if(v.getId()== R.id.tar5)
                            tar5.setText(txt5.getText());



                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }

                    // Returning true reports the drop as handled.
                    return true;

                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                default:
                    // An unknown action type was received.
                    break;
            }
            // Returning true for every event of a label drag, including drag start, keeps this view
            // receiving the later events of the drag.
            return true;
        }


    };

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        edit1=  tar1.isEnabled();
        edit2=  tar2.isEnabled();
        edit3=  tar3.isEnabled();
        edit4=  tar4.isEnabled();
        edit5=  tar5.isEnabled();
        // The remaining time covers a stopped timer, while the end time is used to resume a
        // running one.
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
        outState.putString("التالي",btnnext.getText().toString());
    }
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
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

        // The colour blocks run in order and later ones win. A field flagged both red and yellow
        // ends yellow, a red-only field ends red, and a green field without a red flag ends green,
        // so reordering the blocks changes the restored colours.
        if(yellow1 && red1==false) {
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if(yellow2 && red2==false){
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if(yellow3 && red3==false){
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if(yellow4 && red4==false){
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if(yellow5 && red5==false){
            tar5.setBackgroundColor(Color.YELLOW);
        }

        if(green1 ){
            tar1.setBackgroundColor(Color.GREEN);
        }
        if(green2){
            tar2.setBackgroundColor(Color.GREEN);
        }
        if(green3 ){
            tar3.setBackgroundColor(Color.GREEN);
        }
        if(green4){
            tar4.setBackgroundColor(Color.GREEN);
        }
        if(green5){
            tar5.setBackgroundColor(Color.GREEN);
        }

        if(red1 && yellow1==false) {
            tar1.setBackgroundColor(Color.RED);
        }
        if(red2 && yellow2==false){
            tar2.setBackgroundColor(Color.RED);
        }
        if(red3 && yellow3==false){
            tar3.setBackgroundColor(Color.RED);
        }
        if(red4 && yellow4==false){
            tar4.setBackgroundColor(Color.RED);
        }
        if(red5 && yellow5==false){
            tar5.setBackgroundColor(Color.RED);
        }
        if(red1 && yellow1==true) {
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if(red2 && yellow2==true){
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if(red3 && yellow3==true){
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if(red4 && yellow4==true ){
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if(red5 && yellow5==true){
            tar5.setBackgroundColor(Color.YELLOW);
        }

        updateCountDownText();
        // Example: if the end time was 120000 ms after the save and the restore happens 5000 ms
        // after the save, the timer resumes with 115000 ms, shown as 01:55.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        // Only disabling is done here; a field saved as enabled keeps the state the newly created
        // view already has.
        if( edit1 ==false)
            tar1.setEnabled(false);
        if( edit2 ==false)
            tar2.setEnabled(false);
        if( edit3 ==false)
            tar3.setEnabled(false);
        if( edit4 ==false)
            tar4.setEnabled(false);
        if( edit5 ==false)
            tar5.setEnabled(false);
    }

    @Override
    protected void onDestroy() {
        // Without this, the timer would go on ticking after the activity is gone, and onFinish
        // would still run calculate() and update its views.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
