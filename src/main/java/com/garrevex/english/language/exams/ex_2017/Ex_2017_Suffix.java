/*
 * Runs a timed five-item suffix exercise: the learner long-presses one of five suffix labels and
 * drops it on one of five text fields, each shown beside a sentence and a fixed base word, or
 * types into a field. A five-minute countdown starts on first creation. When it finishes, or when
 * the next button is first pressed, calculate compares each field with the answers held in
 * Ex_2017_Start, colours it green or red, stores a 0 or 1 per item in the LangExams shared
 * preferences and shows the sum. After grading, the same button moves on to Ex_2017_Word, and
 * verify fills each wrong field with its answer in yellow. The button label doubles as the graded
 * state, and it is saved and replayed across recreation together with the colour flags, enabled
 * states, marks text and timer deadline.
 */
package com.garrevex.english.language.exams.ex_2017;

import android.annotation.SuppressLint;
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
import com.garrevex.english.language.exams.LangExams;

import java.util.Locale;

public class Ex_2017_Suffix extends AppCompatActivity {

    /**
     * txt1 to txt5 hold the draggable suffixes, ques the instructions, and pref1 to pref5 the base
     * words shown beside the fields; all are bound in onCreate.
     */
    TextView txt1 , txt2 , txt3 , txt4 , txt5 , ques ,pref1,pref2,pref3,pref4,pref5;
    /**
     * Answer fields, filled by drops or typing, read by calculate and verify, and disabled once
     * either of them runs.
     */
    EditText tar1 , tar2 , tar3 , tar4 , tar5;
    /**
     * main is the root layout that the drag listener recolours while a drag hovers over a field.
     */
    View  main , header;
    private Button btnnext , btnexams;
    private TextView mTextViewCountDown , marks;
    private CountDownTimer mCountDownTimer;



    /**
     * Sum of the five stored item scores, from 0 to 5, set by calculate; being static, it outlives
     * this activity instance.
     */
    public static  int total_Suffix;
    /**
     * Remaining time in milliseconds; it starts at the full five minutes, is updated on every
     * tick, and is the value updateCountDownText formats.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown should reach zero, saved so that a recreated activity
     * can tell how much time really passed.
     */
    private long mEndTime;
    /**
     * 300000 ms is 5 minutes, shown as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    /**
     * edit1 to edit5 mirror the fields' enabled state and are used only while saving and
     * restoring.
     */
    private boolean mTimerRunning,edit1,edit2,edit3,edit4,edit5;
    /**
     * Set by verify for a field it overwrote with the answer, and read only when restoring
     * colours.
     */
    private boolean yellow1 , yellow2 , yellow3 , yellow4 , yellow5 = false;
    private boolean red1 , red2 , red3 , red4 , red5 = false;
    /**
     * Set by calculate for a correct field; each call sets exactly one flag of every numbered
     * red/green pair.
     */
    private boolean green1 , green2 , green3 , green4 , green5 = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.suffix_last);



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

        ques = findViewById(R.id.ques);
        ques.setText(R.string.suffix_question);
        TextView sentence1 = findViewById(R.id.txt1_1);
        TextView sentence2 = findViewById(R.id.txt2_1);
        TextView sentence3 = findViewById(R.id.txt3_1);
        TextView sentence4 = findViewById(R.id.txt4_1);
        TextView sentence5 = findViewById(R.id.txt5_1);
        main = findViewById(R.id.mainlayout);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        pref1 = findViewById(R.id.pref1);
        pref2 = findViewById(R.id.pref2);
        pref3 = findViewById(R.id.pref3);
        pref4 = findViewById(R.id.pref4);
        pref5 = findViewById(R.id.pref5);

        // A fixed base word for each row; the fifth one can be rewritten later by a drop or by
        // verify.
        pref1.setText("hope");
        pref2.setText("polite");
        pref3.setText("equal");
        pref4.setText("kind");
        pref5.setText("nature");


        btnnext = findViewById(R.id.next);
        Button exe = findViewById(R.id.exe);
        Button verify = findViewById(R.id.verify);



        // Suffix labels and sentences are read from static fields on Ex_2017_Start, the same class
        // that supplies the answers checked later.
        txt1.setText(Ex_2017_Start.suffix_1);
        txt2.setText(Ex_2017_Start.suffix_2);
        txt3.setText(Ex_2017_Start.suffix_3);
        txt4.setText(Ex_2017_Start.suffix_4);
        txt5.setText(Ex_2017_Start.suffix_5);
        sentence1.setText(Ex_2017_Start.Suffix_sen_1);
        sentence2.setText(Ex_2017_Start.Suffix_sen_2);
        sentence3.setText(Ex_2017_Start.Suffix_sen_3);
        sentence4.setText(Ex_2017_Start.Suffix_sen_4);
        sentence5.setText(Ex_2017_Start.Suffix_sen_5);









        // Block screenshots and screen recording of the exam
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);





        // Shows 05:00 straight away instead of a blank counter before the first tick.
        updateCountDownText();
        // Tapping the counter stops the countdown without grading. Clearing mTimerRunning keeps a
        // recreation from restarting it, and the display stays frozen at the last tick.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation, onRestoreInstanceState decides whether to restart the timer from the
        // saved deadline, so starting one here as well would leave two timers running.
        if (savedInstanceState ==null){
            startTimer();
        }

        // Only the labels start drags and only the fields accept drops.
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

    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            // The drop handler identifies the dragged label from the local state passed to
            // startDrag, not from this clip.
            ClipData data = ClipData.newPlainText("" ,"");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
            view.startDrag(data , shadowBuilder , view , 0);
            return true;
        }
    };


    /**
     * Returning true for every event of a label drag, including ACTION_DRAG_STARTED, is what keeps
     * a target receiving the later events of the drag, including the drop.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View view, DragEvent event) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            // The dragged label, as passed in the local state of startDrag.
            View draggableitem = (View) event.getLocalState();
            switch (event.getAction()){
                case DragEvent.ACTION_DRAG_STARTED:
                    break;
                case DragEvent.ACTION_DRAG_ENTERED:
                    // Gray shows that the pointer is over a field; exiting or dropping turns the
                    // layout white again.
                    main.setBackgroundColor(Color.GRAY);
                    break;
                case DragEvent.ACTION_DRAG_LOCATION:
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    // Each label block copies that label's text into whichever field received the
                    // drop and replaces what was there. For example, txt3 dropped on tar2 sets
                    // tar2 to txt3's text. The label itself does not move and can be dropped
                    // again.
                    if (draggableitem.getId() == R.id.txt1 ){

                        if (view.getId() == R.id.tar1){
                            tar1.setText(txt1.getText());
                        }
                        if (view.getId() == R.id.tar2){
                            tar2.setText(txt1.getText());
                        }
                        if (view.getId() == R.id.tar3){
                            tar3.setText(txt1.getText());
                        }
                        if (view.getId() == R.id.tar4){
                            tar4.setText(txt1.getText());
                        }
                        if (view.getId() == R.id.tar5){
                            tar5.setText(txt1.getText());
                        }







                        draggableitem.animate().x(draggableitem.getX()).y(draggableitem.getY());
                        draggableitem.animate().setDuration(700).start();

                    }
                    if (draggableitem.getId() == R.id.txt2 ){

                        if (view.getId() == R.id.tar1){
                            tar1.setText(txt2.getText());
                        }
                        if (view.getId() == R.id.tar2){
                            tar2.setText(txt2.getText());
                        }
                        if (view.getId() == R.id.tar3){
                            tar3.setText(txt2.getText());
                        }
                        if (view.getId() == R.id.tar4){
                            tar4.setText(txt2.getText());
                        }
                        if (view.getId() == R.id.tar5){
                            tar5.setText(txt2.getText());
                            // Only this pairing, txt2 on tar5, also rewrites the fifth base word,
                            // which is the same change verify makes when it reveals the fifth
                            // answer.
                            pref5.setText("natur");
                        }


                        draggableitem.animate().x(draggableitem.getX()).y(draggableitem.getY());
                        draggableitem.animate().setDuration(700).start();

                    }
                    if (draggableitem.getId() == R.id.txt3 ){

                        if (view.getId() == R.id.tar1){
                            tar1.setText(txt3.getText());
                        }
                        if (view.getId() == R.id.tar2){
                            tar2.setText(txt3.getText());
                        }
                        if (view.getId() == R.id.tar3){
                            tar3.setText(txt3.getText());
                        }
                        if (view.getId() == R.id.tar4){
                            tar4.setText(txt3.getText());
                        }
                        if (view.getId() == R.id.tar5){
                            tar5.setText(txt3.getText());
                        }




                        draggableitem.animate().x(draggableitem.getX()).y(draggableitem.getY());
                        draggableitem.animate().setDuration(700).start();

                    }
                    if (draggableitem.getId() == R.id.txt4 ){

                        if (view.getId() == R.id.tar1){
                            tar1.setText(txt4.getText());
                        }
                        if (view.getId() == R.id.tar2){
                            tar2.setText(txt4.getText());
                        }
                        if (view.getId() == R.id.tar3){
                            tar3.setText(txt4.getText());
                        }
                        if (view.getId() == R.id.tar4){
                            tar4.setText(txt4.getText());
                        }
                        if (view.getId() == R.id.tar5){
                            tar5.setText(txt4.getText());
                        }
                        draggableitem.animate().x(draggableitem.getX()).y(draggableitem.getY());
                        draggableitem.animate().setDuration(700).start();
                    }
                    if (draggableitem.getId() == R.id.txt5 ){

                        if (view.getId() == R.id.tar1){
                            tar1.setText(txt5.getText());
                        }
                        if (view.getId() == R.id.tar2){
                            tar2.setText(txt5.getText());
                        }
                        if (view.getId() == R.id.tar3){
                            tar3.setText(txt5.getText());
                        }
                        if (view.getId() == R.id.tar4){
                            tar4.setText(txt5.getText());
                        }
                        if (view.getId() == R.id.tar5){
                            tar5.setText(txt5.getText());
                        }
                        draggableitem.animate().x(draggableitem.getX()).y(draggableitem.getY());
                        draggableitem.animate().setDuration(700).start();

                    }
                    break;
                case DragEvent.ACTION_DRAG_ENDED:
                    break;
            }
            return true;
        }
    };






    /**
     * Takes a View so it can act as a click handler. The first tap grades and stops the timer;
     * once the button shows the label set here or by onFinish, the next tap opens Ex_2017_Word.
     */
    public void next(View view){

        // The button text is the only record of whether grading has already happened.
        if (btnnext.getText().toString().equals("التالي")){
            startActivity(new Intent(this , Ex_2017_Word.class));
        }

        else{
            // Grading comes before the relabel, so calculate always sees the fields as the learner
            // left them.
            calculate();
            btnnext.setText("التالي");
            // Cancelling stops onFinish from grading a second time later.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }

    public void toexams(View view){
        startActivity(new Intent(this , LangExams.class));

    }

    public  void verify(View view) {

        // Answers are revealed only after grading or timeout. Before that, this method does
        // nothing.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            // Any field whose text differs from its answer, including an empty field, is
            // overwritten with the answer and turned yellow. Correct fields keep their green.
            // yellowN records the reveal so the colour survives recreation.
            if (!tar1.getText().toString().equals(Ex_2017_Start.s1_ans)) {
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(Ex_2017_Start.s1_ans);

                yellow1 = true;
            }
            if (!tar2.getText().toString().equals(Ex_2017_Start.s2_ans)) {
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(Ex_2017_Start.s2_ans);

                yellow2 = true;
            }
            if (!tar3.getText().toString().equals(Ex_2017_Start.s3_ans)) {
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(Ex_2017_Start.s3_ans);

                yellow3 = true;
            }
            if (!tar4.getText().toString().equals(Ex_2017_Start.s4_ans)) {
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(Ex_2017_Start.s4_ans);

                yellow4 = true;
            }
            if (!tar5.getText().toString().equals(Ex_2017_Start.s5_ans)) {
                tar5.setBackgroundColor(Color.YELLOW);
                // The fifth base word is switched before its answer is shown, as in the
                // txt2-on-tar5 drop.
                pref5.setText("natur");
                tar5.setText(Ex_2017_Start.s5_ans);

                yellow5 = true;
            }

            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }



    public void calculate(){

        // Mode 0 is MODE_PRIVATE; the item scores live under keys 2017_Suffix1 to 2017_Suffix5 in
        // the LangExams file.
        SharedPreferences suffixlevel = getSharedPreferences("LangExams" , 0);
        @SuppressLint("CommitPrefEdits") SharedPreferences.Editor editor = suffixlevel.edit();

        // The comparison uses exact String.equals, with no trimming or case folding, so a trailing
        // space counts as wrong.
        if (tar1.getText().toString().equals(Ex_2017_Start.s1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);

            editor.putInt("2017_Suffix1", 1);
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, which is why the getInt reads below already see these scores.
            editor.apply();
            green1 = true;
        }



    // This is the exact negation of the test above, so only one of the two branches runs for each
    // field.
    if (!tar1.getText().toString().equals(Ex_2017_Start.s1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("2017_Suffix1", 0);
            editor.apply();
            red1 = true;
        }


        if (tar2.getText().toString().equals(Ex_2017_Start.s2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("2017_Suffix2", 1);
            editor.apply();
            green2 = true;
        }


        if (!tar2.getText().toString().equals(Ex_2017_Start.s2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("2017_Suffix2", 0);
            editor.apply();
            red2 = true;
        }

        if (tar3.getText().toString().equals(Ex_2017_Start.s3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("2017_Suffix3", 1);
            editor.apply();
            green3 = true;
        }


        if (!tar3.getText().toString().equals(Ex_2017_Start.s3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("2017_Suffix3", 0);
            editor.apply();
            red3 = true;
        }
        if (tar4.getText().toString().equals(Ex_2017_Start.s4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("2017_Suffix4", 1);
            editor.apply();
            green4 = true;
        }


        if (!tar4.getText().toString().equals(Ex_2017_Start.s4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("2017_Suffix4", 0);
            editor.apply();
            red4 = true;
        }
        if (tar5.getText().toString().equals(Ex_2017_Start.s5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("2017_Suffix5", 1);
            editor.apply();
            green5 = true;
        }

        if (!tar5.getText().toString().equals(Ex_2017_Start.s5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("2017_Suffix5", 0);
            editor.apply();
            red5 = true;
        }

        // Each key is rewritten above, so the total reflects only this attempt. For example,
        // fields 1, 2 and 4 correct give 1+1+0+1+0 = 3, shown as 3/5 followed by the unit text.
        total_Suffix = suffixlevel.getInt("2017_Suffix1" , 0) + suffixlevel.getInt("2017_Suffix2" , 0)
                + suffixlevel.getInt("2017_Suffix3" , 0) + suffixlevel.getInt("2017_Suffix4" , 0)
                + suffixlevel.getInt("2017_Suffix5" , 0);
        marks.setText((Integer.toString(total_Suffix)) + "/5" + " درجة");
        // Locking the fields keeps the graded answers from being edited afterwards.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);





    }


    /**
     * Counts down from whatever mTimeLeftInMillis holds, so a restart after recreation resumes
     * instead of going back to five minutes. mEndTime is recomputed from that value.
     */
    private void startTimer(){
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks once per second; each tick stores the remaining time and refreshes the display.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis , 1000){
            @Override
            public void onTick(long l) {
                mTimeLeftInMillis = l;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Expiry grades just as the first next tap does. The Time Over text is also what
                // verify accepts as a finished state.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();


    }



    /**
     * Example: 300000 ms is 300 s, which gives 5 min and 0 s, shown as 05:00; 61500 ms truncates
     * to 61 s, shown as 01:01.
     */
    private void updateCountDownText(){

        long milllsec = mTimeLeftInMillis;
        int minutes = (int) ((milllsec/1000) / 60);
        int seconds =  ((int) (milllsec/1000) % 60);
        // Formatting with the default locale means the digits follow that locale's number style.
        String timeFormatted = String.format(Locale.getDefault() , "%02d:%02d" , minutes , seconds);
        mTextViewCountDown.setText(timeFormatted);


    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The enabled state is captured at save time, so a field locked by grading or by verify
        // stays locked after recreation.
        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();

        outState.putLong("millisLeft" , mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);

        outState.putBoolean("edit1" , edit1);
        outState.putBoolean("edit2" , edit2);
        outState.putBoolean("edit3" , edit3);
        outState.putBoolean("edit4" , edit4);
        outState.putBoolean("edit5" , edit5);

        outState.putBoolean("yellow1" , yellow1);
        outState.putBoolean("yellow2" , yellow2);
        outState.putBoolean("yellow3" , yellow3);
        outState.putBoolean("yellow4" , yellow4);
        outState.putBoolean("yellow5" , yellow5);

        outState.putBoolean("green1" , green1);
        outState.putBoolean("green2" , green2);
        outState.putBoolean("green3" , green3);
        outState.putBoolean("green4" , green4);
        outState.putBoolean("green5" , green5);

        outState.putBoolean("red1" , red1);
        outState.putBoolean("red2" , red2);
        outState.putBoolean("red3" , red3);
        outState.putBoolean("red4" , red4);
        outState.putBoolean("red5" , red5);

        // The deadline is saved alongside the remaining time so that a running timer can account
        // for the time spent while the activity was gone.
        outState.putLong("endTime" , mEndTime);

        outState.putString("mark" , marks.getText().toString());
        // The key happens to be the same text as the moved-on label, but the value is whatever the
        // button shows, graded or not.
        outState.putString("التالي" , btnnext.getText().toString());



    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Restoring the button label restores the graded state that next and verify test.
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


        // These four passes run in order and later ones win: yellow without red, then green, then
        // red without yellow, then yellow with red. A field graded wrong and then revealed has
        // both red and yellow set and ends yellow, as verify showed it; a correct field ends
        // green.
        if (yellow1 && !red1){
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if (yellow2 && !red2){
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if (yellow3 && !red3){
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if (yellow4 && !red4){
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if (yellow5 && !red5){
            tar5.setBackgroundColor(Color.YELLOW);
        }
        if (green1){
            tar1.setBackgroundColor(Color.GREEN);
        }
        if (green2){
            tar2.setBackgroundColor(Color.GREEN);
        }
        if (green3){
            tar3.setBackgroundColor(Color.GREEN);
        }
        if (green4){
            tar4.setBackgroundColor(Color.GREEN);
        }
        if (green5){
            tar5.setBackgroundColor(Color.GREEN);
        }


        if (red1 && !yellow1){
            tar1.setBackgroundColor(Color.RED);
        }
        if (red2 && !yellow2){
            tar2.setBackgroundColor(Color.RED);
        }
        if (red3 && !yellow3){
            tar3.setBackgroundColor(Color.RED);
        }
        if (red4 && !yellow4){
            tar4.setBackgroundColor(Color.RED);
        }
        if (red5 && !yellow5){
            tar5.setBackgroundColor(Color.RED);
        }

        if (red1 && yellow1){
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if (red2 && yellow2){
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if (red3 && yellow3){
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if (red4 && yellow4){
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if (red5 && yellow5){
            tar5.setBackgroundColor(Color.YELLOW);
        }

       // After the timer has finished, this shows the last ticked value instead of Time Over.
       // verify still runs because it also checks the restored button label.
       updateCountDownText();
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // The remaining time is recomputed from the saved deadline. For example, a deadline 90
            // s after the save, recreated 5 s later, resumes at about 85 s. A value at or below
            // zero makes CountDownTimer finish at once, which grades the answers.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");



        // Fields are only ever disabled here, never re-enabled; a saved false means grading or
        // verify had already locked the field.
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
        // Cancelling here stops the timer's callbacks from grading or updating views after this
        // instance is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
