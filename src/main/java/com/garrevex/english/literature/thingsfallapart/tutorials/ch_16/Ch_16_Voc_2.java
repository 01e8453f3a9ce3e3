/*
 * Runs a timed five-item vocabulary matching exercise in which the user long-presses a label and
 * drags it onto one of five editable targets, and each drop copies that label's text into the
 * target. Scoring happens the first time the next button is tapped or when the five-minute
 * countdown ends. It compares each target with a one-letter answer key, colours it green or red,
 * stores a 0 or 1 per item in shared preferences and shows the sum. After scoring, verify fills
 * wrong targets with the key in yellow, and a second tap on next opens the report screen. Colour
 * flags, enabled states, the timer and the labels go through the instance-state bundle, so a
 * recreated activity shows the same picture.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_16;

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
 * One activity instance holds all exercise state in the fields below; the listeners and the timer
 * callback read and write them on the UI thread.
 */
public class Ch_16_Voc_2 extends AppCompatActivity {
    private Button btnnext;
    private Button btnexams;
    private Button btnveriy;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    /**
     * Wall-clock time in milliseconds at which the running countdown should reach zero; it is kept
     * so that a recreated activity can work out how much time is left.
     */
    private long mEndTime;
    private TextView marks;

    /**
     * Copies of the targets' enabled states, captured only when state is saved and read back on
     * restore; false means that target was already locked.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    private boolean edit5;

    /**
     * Set per target by verify when that target was wrong and got the answer written in, so
     * restore can paint it yellow again.
     */
    private boolean yellow1;
    private boolean yellow2;
    private boolean yellow3;
    private boolean yellow4;
    private boolean yellow5;

    /**
     * Set per target by calculate when that target matched its answer.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4;
    private boolean green5;

    /**
     * Set per target by calculate when that target did not match its answer; a target is never
     * both green and red, but may be red and yellow after verify.
     */
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4;
    private boolean red5;


    /**
     * True from startTimer until the countdown finishes or is cancelled; saved so that restore
     * knows whether to restart the timer.
     */
    private boolean mTimerRunning;

    /**
     * Static, so the last computed score stays readable through the class after this screen is
     * gone; it holds 0 to 5.
     */
    public static int total_drag;

    /**
     * 300000 ms is five minutes, the full time allowed for the exercise.
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    /**
     * Remaining time, updated on each tick; startTimer always counts down from this value, not
     * from the constant.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    /**
     * English words shown in the sec views, one per target row.
     */
    String base_1;
    String base_2;
    String base_3;
    String base_4;
    String base_5;

    /**
     * Labels shown in the main views; each starts with a letter in parentheses that the answer key
     * refers to.
     */
    String drag_a;
    String drag_b;
    String drag_c;
    String drag_d;
    String drag_e;

    /**
     * Answer key: target n is correct only when its whole text equals pn_ans, so tar1 must read
     * exactly "d".
     */
    String p1_ans;
    String p2_ans;
    String p3_ans;
    String p4_ans;
    String p5_ans;
    String p6_ans;

    /**
     * Labels the user long-presses to start a drag; the drop listener tells them apart by view id.
     */
    TextView txt1;
    TextView txt2;
    TextView txt3;
    TextView txt4;
    TextView txt5;

    /**
     * Drop targets; each drop replaces the whole text, and scoring compares the text as typed or
     * dropped.
     */
    EditText tar1;
    EditText tar2;
    EditText tar3;
    EditText tar4;
    EditText tar5;

    /**
     * Display-only views filled with the drag_ strings in onCreate.
     */
    TextView main1;
    TextView main2;
    TextView main3;
    TextView main4;
    TextView main5;
    TextView main6;

    /**
     * Display-only views filled with the base_ words in onCreate.
     */
    TextView sec1;
    TextView sec2;
    TextView sec3;
    TextView sec4;
    TextView sec5;
    TextView sec6;
    /**
     * Root layout, tinted while a drag hovers over a target.
     */
    View main;

    private boolean yellow6 = false;
    private boolean red6 = false;
    private boolean green6 = false;

    TextView txtcounter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede every findViewById below, since the views only exist once this layout is
        // inflated.
        setContentView(R.layout.voc);

        btnnext = findViewById(R.id.next);
        btnexams = findViewById(R.id.exams);
        mTextViewCountDown = (TextView) findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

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
        // btnnext and btnexams are looked up again here; the btnexams value from this line is the
        // one that remains.
        btnnext = findViewById(R.id.next);
        btnexams = findViewById(R.id.exe);
        btnveriy = findViewById(R.id.verify);

        base_1 = "Church";
        base_2 =  "Straw";
        base_3 = "In charge";
        base_4 = "Christianity";
        base_5 = "Christian";


        drag_a = "(a)_مسؤول عن";
        drag_b = "(b)_مسيحي";
        drag_c = "(c)_قش";
        drag_d = "(d)_كنيسة";
        drag_e = "(e)_الدين المسيحي";

        // Each key is one letter, so a target scores only if its text is exactly that single
        // character with no spaces or extra text.
        p1_ans = "d";
        p2_ans = "c";
        p3_ans = "a";
        p4_ans = "e";
        p5_ans = "b";

        //setting text for drag texts and target texts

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



        // Shows the starting time, 05:00, before the first tick arrives.
        updateCountDownText();

        // Tapping the countdown stops it without scoring and without changing the button label, so
        // the answers stay open until next is tapped.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On a fresh start the timer begins here; on recreation onRestoreInstanceState runs after
        // onCreate and restarts it only if it was running.
        if(savedInstanceState == null) {
            startTimer();
        }
        //add long-click listener for each draggable text

        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);

        //add drag listeners for each target view of draggable text

        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);


    }

    //onClick method for next button
    public void next(View view){

        // The button label records whether scoring has happened: the first tap scores and changes
        // the label, and any later tap opens the report.
        if(btnnext.getText().toString().equals("التالي")){

            startActivity(new Intent(this, Ch_16_Report.class));
        }
        else {

            // Scores before the label changes, so verify and state saving both see a finished
            // exercise.
            calculate();
            btnnext.setText("التالي");
            // Cancelling stops onFinish from calling calculate a second time later.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }
    }

    //onClick method for Exams button

    public void toexams(View view) {
        // Opens the exercises screen without scoring or stopping the timer.
        startActivity(new Intent(this, ThingExe.class));
    }

//method for verify button

    public void verify(View view){
        // Answers are only revealed once scoring has happened: either the next button already
        // shows "التالي" or the timer has finished. Before that, the targets are left open.
        if(btnnext.getText().toString().equals("التالي") || (mTextViewCountDown.getText().toString().equals("Time Over"))){
            // After scoring, a wrong target is overwritten with the key letter and flagged yellow;
            // a correct one keeps its green background and text.
            if(!tar1.getText().toString().equals(p1_ans)){
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(p1_ans);
                yellow1 = true;
            }
            if(!tar2.getText().toString().equals(p2_ans)){
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(p2_ans);
                yellow2 = true;

            }
            if(!tar3.getText().toString().equals(p3_ans)){
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(p3_ans);
                yellow3 = true;

            }
            if(!tar4.getText().toString().equals(p4_ans)){
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(p4_ans);
                yellow4 = true;

            }
            if(!tar5.getText().toString().equals(p5_ans)){

                 tar5.setBackgroundColor(Color.YELLOW);
                 tar5.setText(p5_ans);
                 yellow5 = true;

            }

            // Locking the targets here means the revealed answers can no longer be edited.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }

        }

        //method for calculation the marks

    public void calculate()
    {
        // All items write to one private preferences file under keys Ch16_Voc6 to Ch16_Voc10, one
        // key for targets 1 to 5, so the result outlives this activity.
        SharedPreferences mypre=getSharedPreferences("ThingsCh", MODE_PRIVATE);
        SharedPreferences.Editor editor=mypre.edit();

        // Each target has a matching pair of checks on the same text, so exactly one of them runs:
        // green plus 1, or red plus 0.
        if(tar1.getText().toString().equals(p1_ans)){
            tar1.setBackgroundColor(Color.GREEN);
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so the getInt calls further down already see this value.
            editor.putInt("Ch16_Voc6",1);
            editor.apply();

            green1 = true;

        }

        if(!tar1.getText().toString().equals(p1_ans)){
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("Ch16_Voc6",0);
            editor.apply();
            red1 = true;
        }

        if(tar2.getText().toString().equals(p2_ans)){
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch16_Voc7",1);
            editor.apply();
            green2 = true;
        }

        if(!tar2.getText().toString().equals(p2_ans)){
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("Ch16_Voc7",0);
            editor.apply();
            red2 = true;
        }

        if(tar3.getText().toString().equals(p3_ans)){
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch16_Voc8",1);
            editor.apply();
            green3 = true;
        }

        if(!tar3.getText().toString().equals(p3_ans)){
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("Ch16_Voc8",0);
            editor.apply();

            red3 = true;
        }

        if(tar4.getText().toString().equals(p4_ans)){
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch16_Voc9",1);
            editor.apply();
            green4 = true;
        }

        if(!tar4.getText().toString().equals(p4_ans)){
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("Ch16_Voc9",0);
            editor.apply();
            red4 = true;
        }

        if(tar5.getText().toString().equals(p5_ans)){
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch16_Voc10",1);
            editor.apply();
            green5 = true;
        }

        if(!tar5.getText().toString().equals(p5_ans)){
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("Ch16_Voc10",0);
            editor.apply();
            red5 = true;
        }


        // The score is read back from preferences rather than counted locally; for example, with
        // targets 1, 3 and 4 right it is 1+0+1+1+0 = 3.
        total_drag = mypre.getInt("Ch16_Voc6", 0) + mypre.getInt("Ch16_Voc7", 0) +
                mypre.getInt("Ch16_Voc8", 0) + mypre.getInt("Ch16_Voc9", 0) + mypre.getInt("Ch16_Voc10", 0);

        // With three correct, the marks view shows "3/5" followed by a space and the word after
        // it.
        marks.setText(Integer.toString(total_drag) + "/5" + " " + "درجة"  );

        // Locks the targets against further editing once scored; onSaveInstanceState records this
        // so the lock survives recreation.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }

    //start timer method

    private void startTimer(){

        // Recording the absolute end time lets restore compute the time left even if the app was
        // paused in between.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every 1000 ms from the current remaining time, so a timer restarted after restore
        // resumes rather than starting again at five minutes.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis,1000){

            @Override
            public void onTick(long millisUntilFinished) {

                // Stored on every tick so that saved state and the next startTimer both use the
                // latest remaining time.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();

            }

            @Override
            public void onFinish() {

                mTimerRunning = false;
                // verify checks for this exact text, so changing it would stop the answers from
                // being revealed after a timeout.
                mTextViewCountDown.setText("Time Over");
                // Timeout scores the exercise exactly as a first tap on next would, then sets the
                // label so the next tap opens the report.
                calculate();
                btnnext.setText("التالي");


            }
        }.start();


    }

    //update countdown text method

    private void updateCountDownText(){
        long temp = mTimeLeftInMillis;
        // Integer division drops partial seconds; for 125400 ms, 125 seconds gives 2 minutes and 5
        // seconds, shown as "02:05".
        int minutes = (int)(temp/1000)/60;
        int seconds = (int)(temp/1000)%60;

        String timeLeftFormatted = String.format(Locale.getDefault(),"%02d:%02d",minutes,seconds);

        mTextViewCountDown.setText(timeLeftFormatted);

    }

    //save states of all variables - [onSaveInstanceState method]

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Enabled states are read from the views at save time because only calculate and verify
        // change them, without touching these flags.
        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();

        // Remaining time and the running flag let restore decide between showing a frozen time and
        // restarting the countdown.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning",mTimerRunning);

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

        // Saved alongside the remaining time because a running timer is resumed from the end time,
        // not from millisLeft.
        outState.putLong("endTime",mEndTime);

        // Marks text and button label are saved as strings; the label's key is the label text
        // itself, and restoring it tells next whether scoring already happened.
        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());

    }


    //restore all the states of variables on activity again

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Restoring the button label puts next back into the same scored or unscored mode as
        // before recreation.
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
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

        // The four groups of checks run in order and later ones override earlier ones: yellow
        // alone, then green, then red alone, then red with yellow giving yellow.
        if(yellow1 == true && red1 == false) {
            tar1.setBackgroundColor(Color.YELLOW);

        }


        if(yellow2 == true && red2 == false ) {
            tar2.setBackgroundColor(Color.YELLOW);

        }



        if(yellow3 == true && red3 == false ) {
            tar3.setBackgroundColor(Color.YELLOW);

        }



        if(yellow4 == true && red4 == false) {
            tar4.setBackgroundColor(Color.YELLOW);

        }



        if(yellow5 == true && red5 == false ) {
            tar5.setBackgroundColor(Color.YELLOW);

        }


        // A green target is never also red, and verify never flags a correct target yellow, so
        // green is final for that target.
        if(green1 == true) {
            tar1.setBackgroundColor(Color.GREEN);

        }



        if(green2 == true) {
            tar2.setBackgroundColor(Color.GREEN);

        }



        if(green3 == true) {
            tar3.setBackgroundColor(Color.GREEN);

        }



        if(green4 == true) {
            tar4.setBackgroundColor(Color.GREEN);

        }



        if(green5 == true) {
            tar5.setBackgroundColor(Color.GREEN);

        }

        // Red is painted only when verify did not reveal that target, because a revealed one shows
        // the answer.
        if(red1 == true && yellow1 == false) {
            tar1.setBackgroundColor(Color.RED);

        }



        if(red2 == true && yellow2 == false) {
            tar2.setBackgroundColor(Color.RED);

        }



        if(red3 == true && yellow3 == false) {
            tar3.setBackgroundColor(Color.RED);

        }



        if(red4 == true && yellow4 == false) {
            tar4.setBackgroundColor(Color.RED);

        }



        if(red5 == true && yellow5 == false) {
            tar5.setBackgroundColor(Color.RED);

        }

        // A target that was scored wrong and then revealed by verify ends up yellow, matching what
        // verify painted.
        if(red1 == true && yellow1 == true) {
            tar1.setBackgroundColor(Color.YELLOW);

        }



        if(red2 == true && yellow2 == true) {
            tar2.setBackgroundColor(Color.YELLOW);

        }



        if(red3 == true && yellow3 == true) {
            tar3.setBackgroundColor(Color.YELLOW);

        }



        if(red4 == true && yellow4 == true) {
            tar4.setBackgroundColor(Color.YELLOW);

        }



        if(red5 == true && yellow5 == true) {
            tar5.setBackgroundColor(Color.YELLOW);

        }

        // Shows the saved remaining time at once, which is the final display when the timer was
        // not running.
        updateCountDownText();

        // The remaining time is recomputed from the saved end time; for example, with 200000 ms
        // left at save and a recreation 50000 ms later, the timer restarts with 150000 ms.
        if(mTimerRunning){
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        // A target that was enabled at save time is left as the new views have it; the flags only
        // ever disable a target.
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");

        if(!edit1){
            tar1.setEnabled(false);
        }
        if(!edit2){
            tar2.setEnabled(false);
        }
        if(!edit3){
            tar3.setEnabled(false);
        }
        if(!edit4){
            tar4.setEnabled(false);
        }
        if(!edit5){
            tar5.setEnabled(false);
        }

    }

    //define a long-click listener defining addtional data object

    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {

            // The clip data is empty; the drop side identifies the label through the local state
            // passed below, not through the clip.
            ClipData clipData = ClipData.newPlainText("","");
            View.DragShadowBuilder myShadow = new View.DragShadowBuilder(view);
            // The dragged label is passed as local state, which the drag listener casts back to a
            // View to read its id.
            view.startDrag(clipData,myShadow,view,0);

            return true;
        }
    };

    //define drag listener to handle drag event

    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {

            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            // The label being dragged; its id chooses whose text is copied, and v is the target
            // under the finger.
            View view = (View)event.getLocalState();
            int dragEvent = event.getAction();

            switch(dragEvent){
                case DragEvent.ACTION_DRAG_ENTERED:
                    // Tints the whole root layout, not just the target, while the drag is over any
                    // target.
                    main.setBackgroundColor(Color.BLUE);
                    break;

                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;

                // On drop the dragged label's text replaces whatever the target held, so dropping
                // a second label onto a target overwrites the first.
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    // Only one of the five label-id branches matches, and within it only the
                    // branch for this target's id copies text.
                    if(view.getId() == R.id.txt1){

                        if(v.getId() == R.id.tar1){

                            tar1.setText(txt1.getText());
                        }

                        if(v.getId() == R.id.tar2){

                            tar2.setText(txt1.getText());
                        }

                        if(v.getId() == R.id.tar3){

                            tar3.setText(txt1.getText());
                        }

                        if(v.getId() == R.id.tar4){

                            tar4.setText(txt1.getText());
                        }

                        if(v.getId() == R.id.tar5){

                            tar5.setText(txt1.getText());
                        }

                        // The animation moves the label to its present x and y, so the label stays
                        // where it was after the drop.
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();

                    }

                    if(view.getId() == R.id.txt2){

                        if(v.getId() == R.id.tar1){

                            tar1.setText(txt2.getText());
                        }

                        if(v.getId() == R.id.tar2){

                            tar2.setText(txt2.getText());
                        }

                        if(v.getId() == R.id.tar3){

                            tar3.setText(txt2.getText());
                        }

                        if(v.getId() == R.id.tar4){

                            tar4.setText(txt2.getText());
                        }

                        if(v.getId() == R.id.tar5){

                            tar5.setText(txt2.getText());
                        }


                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();

                    }

                    if(view.getId() == R.id.txt3){

                        if(v.getId() == R.id.tar1){

                            tar1.setText(txt3.getText());
                        }

                        if(v.getId() == R.id.tar2){

                            tar2.setText(txt3.getText());
                        }

                        if(v.getId() == R.id.tar3){

                            tar3.setText(txt3.getText());
                        }

                        if(v.getId() == R.id.tar4){

                            tar4.setText(txt3.getText());
                        }

                        if(v.getId() == R.id.tar5){

                            tar5.setText(txt3.getText());
                        }


                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();

                    }

                    if(view.getId() == R.id.txt4){

                        if(v.getId() == R.id.tar1){

                            tar1.setText(txt4.getText());
                        }

                        if(v.getId() == R.id.tar2){

                            tar2.setText(txt4.getText());
                        }

                        if(v.getId() == R.id.tar3){

                            tar3.setText(txt4.getText());
                        }

                        if(v.getId() == R.id.tar4){

                            tar4.setText(txt4.getText());
                        }

                        if(v.getId() == R.id.tar5){

                            tar5.setText(txt4.getText());
                        }


                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();

                    }

                    if(view.getId() == R.id.txt5){

                        if(v.getId() == R.id.tar1){

                            tar1.setText(txt5.getText());
                        }

                        if(v.getId() == R.id.tar2){

                            tar2.setText(txt5.getText());
                        }

                        if(v.getId() == R.id.tar3){

                            tar3.setText(txt5.getText());
                        }

                        if(v.getId() == R.id.tar4){

                            tar4.setText(txt5.getText());
                        }

                        if(v.getId() == R.id.tar5){

                            tar5.setText(txt5.getText());
                        }


                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();

                    }



                default:

                    break;

            }

            // Returning true for every action of a label drag, including ACTION_DRAG_STARTED, keeps
            // this target receiving the later events of the drag, among them the drop.
            return true;
        }
    };

    @Override
    protected void onDestroy() {
        // Cancelling here keeps a pending tick or onFinish from touching views of a destroyed
        // activity, which would also run calculate and write preferences.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
