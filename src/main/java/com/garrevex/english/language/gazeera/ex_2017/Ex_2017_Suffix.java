/*
 * Runs a timed five-item suffix exercise. Suffix labels whose text comes from static fields of
 * Ex_2017_Start are long-pressed and dragged onto five answer fields next to stem words, while a
 * five-minute countdown runs. Grading compares each field with the expected answers in
 * Ex_2017_Start, stores 1 or 0 per item in SharedPreferences and shows the sum. The next button
 * has two states, told apart only by its text: before grading it grades and stops the timer, and
 * after grading it opens Ex_2017_Word. The timer, colour flags, enabled states, mark and button
 * text are saved and reapplied by hand across recreation.
 */
package com.garrevex.english.language.gazeera.ex_2017;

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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.language.gazeera.GazeeraExams;

import java.util.Locale;

public class Ex_2017_Suffix extends AppCompatActivity {
    /**
     * Sum of the five stored item scores, from 0 to 5, set by calculate; being static, the last
     * value outlives this instance.
     */
    public static  int total_Suffix;
    /**
     * The txt views are the draggable suffix labels; ques holds the instruction text.
     */
    TextView txt1,txt2,txt3,txt4,txt5,ques;
    private TextView marks;
    /**
     * Answer fields: they take typed text or the text of a dropped label, and are both drop
     * targets and what grading compares.
     */
    EditText tar1,tar2,tar3,tar4,tar5;
    /**
     * Stem words shown beside each answer field; pref1 and pref3 are respelled when certain
     * suffixes land on them.
     */
    TextView pref1,pref2,pref3,pref4,pref5;
    View main,header;
    private Button btnexams,btnnext;
    private boolean mTimerRunning;
    private TextView mTextViewCountDown;
    /**
     * 1000 * 60 * 5 = 300000 ms, a five-minute exam.
     */
    private static final long START_TIME_IN_MILLIS=1000*60*5;
    private CountDownTimer mCountDownTimer;
    /**
     * Updated on every tick, so it is the source for both the displayed time and the saved
     * remaining time.
     */
    private long mTimeLeftInMillis=START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline, kept so remaining time can be recomputed after recreation from real
     * elapsed time instead of the last tick.
     */
    private long mEndTime;
    /**
     * Snapshot of each field's enabled state, written just before saving and read back on restore.
     */
    private boolean edit1,edit2,edit3,edit4,edit5;
    /**
     * Set when verify replaced a wrong answer with the expected one; the trailing false only
     * restates the default for boolean fields.
     */
    private boolean yellow1,yellow2,yellow3,yellow4,yellow5=false;
    /**
     * Set by calculate for each item graded wrong.
     */
    private boolean red1,red2,red3,red4,red5=false;
    /**
     * Set by calculate for each item graded right.
     */
    private boolean green1,green2,green3,green4,green5=false;
    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.suffix_last);
        txt1 =  findViewById(R.id.txt1);
        txt2 =  findViewById(R.id.txt2);
        txt3 =  findViewById(R.id.txt3);
        txt4 =  findViewById(R.id.txt4);
        txt5 =  findViewById(R.id.txt5);
        tar1=  findViewById(R.id.tar1);
        tar2=  findViewById(R.id.tar2);
        tar3=  findViewById(R.id.tar3);
        tar4=  findViewById(R.id.tar4);
        tar5=  findViewById(R.id.tar5);
        ques =  findViewById(R.id.ques);
        // The prompt comes from a string resource, unlike the labels and sentences, which come
        // from Ex_2017_Start.
        ques.setText(R.string.suffix_question);
        TextView suffix_sen_1 = findViewById(R.id.txt1_1);
        TextView suffix_sen_2 = findViewById(R.id.txt2_1);
        TextView suffix_sen_3 = findViewById(R.id.txt3_1);
        TextView suffix_sen_4 = findViewById(R.id.txt4_1);
        TextView suffix_sen_5 = findViewById(R.id.txt5_1);
        main= findViewById(R.id.mainlayout);
        mTextViewCountDown =  findViewById(R.id.txtcounter);
        marks =  findViewById(R.id.marks);
        btnnext=  findViewById(R.id.next);
        Button btnexams=  findViewById(R.id.exe);
        Button verify=  findViewById(R.id.verify);
        // Labels and sentences show whatever the static fields of Ex_2017_Start hold when this
        // runs.
        txt1.setText(Ex_2017_Start.suffix_1);
        txt2.setText(Ex_2017_Start.suffix_2);
        txt3.setText(Ex_2017_Start.suffix_3);
        txt4.setText(Ex_2017_Start.suffix_4);
        txt5.setText(Ex_2017_Start.suffix_5);
        suffix_sen_1.setText(Ex_2017_Start.Suffix_sen_1);
        suffix_sen_2.setText(Ex_2017_Start.Suffix_sen_2);
        suffix_sen_3.setText(Ex_2017_Start.Suffix_sen_3);
        suffix_sen_4.setText(Ex_2017_Start.Suffix_sen_4);
        suffix_sen_5.setText(Ex_2017_Start.Suffix_sen_5);
        //Screenshot
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        pref1 =  findViewById(R.id.pref1);
        pref2 =  findViewById(R.id.pref2);
        pref3 =  findViewById(R.id.pref3);
        pref4 =  findViewById(R.id.pref4);
        pref5 =  findViewById(R.id.pref5);
        // Initial stems; the drop handler and verify later overwrite pref1 and pref3 with
        // shortened spellings.
        pref1.setText("imagine");
        pref2.setText("physical");
        pref3.setText("creative");
        pref4.setText("advertise");
        pref5.setText("wonder");
        //Counter
        updateCountDownText();
        // Tapping the counter stops the countdown without grading; the display freezes at the last
        // tick and never reads "Time Over", so verify stays locked until next grades.
        mTextViewCountDown.setOnClickListener( new View.OnClickListener(){
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Only a fresh start begins the countdown; after recreation onRestoreInstanceState
        // restarts it if needed, so starting here as well would run two timers.
        if(savedInstanceState==null){
            startTimer();
        }

        //long Click
        txt1.setOnLongClickListener(longClickListener);
        // Every suffix label shares one long-press listener, which starts the drag.
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);

        // Every answer field shares one drag listener, which decides what a drop writes by the ids
        // of source and target.
        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);

    }
    /**
     * Passes the pressed label itself as the drag's local state; the drop handler reads that
     * view's id to know which suffix was dragged, so the clip data can stay empty.
     */
    View.OnLongClickListener longClickListener=new View.OnLongClickListener() {


        @Override
        public boolean onLongClick(View view) {
            ClipData clipData = ClipData.newPlainText("","");
            View.DragShadowBuilder myShadowBuilder = new View.DragShadowBuilder(view);
            // Starts the drag
            view.startDrag(clipData,myShadowBuilder,view,0);
            // Returning true consumes the long press so no click follows it.
            return true;
        }
    };
    View.OnDragListener dragListener=new View.OnDragListener() {
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onDrag(View view, DragEvent dragEvent) {
            // Only enter, exit and drop change anything; every other action falls to default and
            // still returns true.
            int action=dragEvent.getAction();
            // Handles each of the expected events
            switch(action) {
                case DragEvent.ACTION_DRAG_ENTERED:
                    // The whole screen turns gray while a drag hovers over any answer field, and
                    // back to white on exit or drop.
                    main.setBackgroundColor(Color.GRAY);
                    break;

                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                // On drop, the outer test picks the source label and the inner test picks the
                // target field; the field's text is replaced by the label's current text, whatever
                // was typed there before.
                case DragEvent.ACTION_DROP:
                    // Drags from the long-click listener pass a View as local state. Other drags,
                    // such as text dragged out of a target, are left to the target's own handling.
                    if (!(dragEvent.getLocalState() instanceof View)) {
                        return false;
                    }
                    // Safe after the instanceof check above, which filters out drags that carry no
                    // view.
                    View vw = (View) dragEvent.getLocalState();

                    // Dropped: put the dragged suffix into the target field
                    main.setBackgroundColor(Color.WHITE);
                    // Example: dropping txt1 onto tar3 writes txt1's text into tar3 and shortens
                    // the stem shown in pref3; dropping it on any other field changes only that
                    // field.
                    if (vw.getId()==R.id.txt1){
                        if (view.getId()==R.id.tar1){
                            tar1.setText(txt1.getText());
                        }
                        if (view.getId()==R.id.tar2){
                            tar2.setText(txt1.getText());
                        }
                        if (view.getId()==R.id.tar3){
                            tar3.setText(txt1.getText());
                            // Show the stem as spelled before this suffix
                            pref3.setText("creativ");

                        }
                        if (view.getId()==R.id.tar4){
                            tar4.setText(txt1.getText());
                        }
                        if (view.getId()==R.id.tar5){
                            tar5.setText(txt1.getText());
                        }

                        // Animates the label to its own current position, so the source label
                        // stays where it was and can be dragged again to another field.
                        vw.animate().x(vw.getX()).y(vw.getY()).setDuration(700).start();
                    }
                    if (vw.getId()==R.id.txt2){
                        if (view.getId()==R.id.tar1){
                            tar1.setText(txt2.getText());

                        }
                        if (view.getId()==R.id.tar2){
                            tar2.setText(txt2.getText());

                        }
                        if (view.getId()==R.id.tar3){
                            tar3.setText(txt2.getText());
                        }
                        if (view.getId()==R.id.tar4){
                            tar4.setText(txt2.getText());
                        }
                        if (view.getId()==R.id.tar5){
                            tar5.setText(txt2.getText());
                        }

                        vw.animate().x(vw.getX()).y(vw.getY()).setDuration(700).start();
                    }
                    // Only txt3 onto tar1 and txt1 onto tar3 respell a stem; a later drop of
                    // another label on the same field does not restore the original stem.
                    if (vw.getId()==R.id.txt3){
                        if (view.getId()==R.id.tar1){
                            tar1.setText(txt3.getText());
                            // Show the stem as spelled before this suffix
                            pref1.setText("imagina");
                        }
                        if (view.getId()==R.id.tar2){
                            tar2.setText(txt3.getText());
                        }
                        if (view.getId()==R.id.tar3){
                            tar3.setText(txt3.getText());

                        }
                        if (view.getId()==R.id.tar4){
                            tar4.setText(txt3.getText());
                        }
                        if (view.getId()==R.id.tar5){
                            tar5.setText(txt3.getText());
                        }
                        vw.animate().x(vw.getX()).y(vw.getY()).setDuration(700).start();
                    }
                    if (vw.getId()==R.id.txt4){
                        if (view.getId()==R.id.tar1){
                            tar1.setText(txt4.getText());
                        }
                        if (view.getId()==R.id.tar2){
                            tar2.setText(txt4.getText());
                        }
                        if (view.getId()==R.id.tar3){
                            tar3.setText(txt4.getText());
                        }
                        if (view.getId()==R.id.tar4){
                            tar4.setText(txt4.getText());
                        }
                        if (view.getId()==R.id.tar5){
                            tar5.setText(txt4.getText());
                        }
                        vw.animate().x(vw.getX()).y(vw.getY()).setDuration(700).start();
                    }
                    if (vw.getId()==R.id.txt5){
                        if (view.getId()==R.id.tar1){
                            tar1.setText(txt5.getText());
                        }
                        if (view.getId()==R.id.tar2){
                            tar2.setText(txt5.getText());
                        }
                        if (view.getId()==R.id.tar3){
                            tar3.setText(txt5.getText());
                        }
                        if (view.getId()==R.id.tar4){
                            tar4.setText(txt5.getText());
                        }
                        if (view.getId()==R.id.tar5){
                            tar5.setText(txt5.getText());
                        }
                        vw.animate().x(vw.getX()).y(vw.getY()).setDuration(700).start();
                    }
                    break;
                // Events such as ACTION_DRAG_STARTED and ACTION_DRAG_ENDED fall through here
                // without any change.
                default:
                    break;
            }

            // Returning true for every event of a label drag, including ACTION_DRAG_STARTED, is
            // what keeps this view registered to receive ACTION_DROP.
            return true;
        }

    };
    /**
     * Two-step button keyed on its own text: the first press grades, stops the timer and relabels
     * the button; once it shows that label, a press opens the next exercise.
     */
    public void next(View v) {
        if (btnnext.getText().toString().equals("التالي")){
            Intent intent = new Intent(this, Ex_2017_Word.class);
            startActivity(intent);
        }else{
            // Grades before the relabel, so the scores are written and the fields disabled by the
            // time the button reads as graded.
            calculate();
            btnnext.setText("التالي");
            // Cancelling keeps onFinish from firing later and grading a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;
        }
    }

    /**
     * Leaves for the exam list without grading; the countdown is left running.
     */
    public void toexams(View v) {

        Intent intent = new Intent(this,GazeeraExams.class);
        startActivity(intent);

    }

    /**
     * Answers are revealed only after grading or after the countdown text reads "Time Over".
     * Otherwise the fields are left open.
     */
    public void verify(View v) {
        // Both unlock conditions are plain text comparisons, the button label or the counter text.
        // Each wrong field turns yellow and receives the expected answer, while correct fields
        // keep the colour grading gave them. Matching uses exact string equality, so a difference
        // in case or spacing counts as wrong.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")){

            if (!tar1.getText().toString().equals(Ex_2017_Start.s1_ans)){
                tar1.setBackgroundColor(Color.YELLOW);
                // The stem is respelled to match the revealed answer, as the drop handler does for
                // the same pairing.
                pref1.setText("imagina");
                tar1.setText(Ex_2017_Start.s1_ans);
                yellow1=true;
            }
            if (!tar2.getText().toString().equals(Ex_2017_Start.s2_ans)){
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(Ex_2017_Start.s2_ans);
                yellow2=true;
            }
            if (!tar3.getText().toString().equals(Ex_2017_Start.s3_ans)){
                tar3.setBackgroundColor(Color.YELLOW);
                pref3.setText("creativ");
                tar3.setText(Ex_2017_Start.s3_ans);
                yellow3=true;
            }
            if (!tar4.getText().toString().equals(Ex_2017_Start.s4_ans)){
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(Ex_2017_Start.s4_ans);
                yellow4=true;
            }
            if (!tar5.getText().toString().equals(Ex_2017_Start.s5_ans)){
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(Ex_2017_Start.s5_ans);
                yellow5=true;
            }

            // Runs only on reveal, so pressing verify before grading leaves the fields open.
            tar1.setEnabled(false);
            // Together with the call above, locks all five fields once answers are shown.
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }

    /**
     * For each item, the two complementary tests mean exactly one branch runs: green with score 1
     * or red with score 0, stored under keys "2017_Suffix1" to "2017_Suffix5". Example: items 1, 2
     * and 4 right give 1+1+0+1+0 = 3, shown as "3/5" followed by the unit word. The fields are
     * then disabled so answers cannot change after grading.
     */
    public  void calculate(){
        // Mode 0 is a private preferences file shared with the other exam screens under the name
        // "GazeeraExams".
        SharedPreferences MyPreferences =  getSharedPreferences("GazeeraExams", 0);
        SharedPreferences.Editor editor = MyPreferences.edit();

        if (tar1.getText().toString().equals(Ex_2017_Start.s1_ans)){
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("2017_Suffix1",1);
            // apply writes to disk in the background but updates the in-memory values at once, so
            // the getInt reads below already see this grading.
            editor.apply();
            green1=true;
        }
        if (!tar1.getText().toString().equals(Ex_2017_Start.s1_ans)){
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("2017_Suffix1",0);
            editor.apply();
            red1=true;
        }
        if (tar2.getText().toString().equals(Ex_2017_Start.s2_ans)){
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("2017_Suffix2",1);
            editor.apply();
            green2=true;
        }
        if (!tar2.getText().toString().equals(Ex_2017_Start.s2_ans)){
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("2017_Suffix2",0);
            editor.apply();
            red2=true;
        }
        if (tar3.getText().toString().equals(Ex_2017_Start.s3_ans)){
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("2017_Suffix3",1);
            editor.apply();
            green3=true;
        }
        if (!tar3.getText().toString().equals(Ex_2017_Start.s3_ans)){
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("2017_Suffix3",0);
            editor.apply();
            red3=true;
        }

        if (tar4.getText().toString().equals(Ex_2017_Start.s4_ans)){
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("2017_Suffix4",1);
            editor.apply();
            green4=true;
        }
        if (!tar4.getText().toString().equals(Ex_2017_Start.s4_ans)){
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("2017_Suffix4",0);
            editor.apply();
            red4=true;
        }if (tar5.getText().toString().equals(Ex_2017_Start.s5_ans)){
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("2017_Suffix5",1);
            editor.apply();
            green5=true;
        }
        if (!tar5.getText().toString().equals(Ex_2017_Start.s5_ans)){
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("2017_Suffix5",0);
            editor.apply();
            red5=true;
        }

        // Reads the sum back from preferences instead of counting locally; since all five keys
        // were written just above, the total reflects this grading only.
        total_Suffix=MyPreferences.getInt("2017_Suffix1", 0) +MyPreferences.getInt("2017_Suffix2", 0)+
                MyPreferences.getInt("2017_Suffix3", 0)+MyPreferences.getInt("2017_Suffix4", 0)+MyPreferences.getInt("2017_Suffix5", 0);
        marks.setText(Integer.toString(total_Suffix)+"/5" + " درجة");
        // These disabled states are what onSaveInstanceState records, so the lock survives
        // recreation.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }

    /**
     * Records the deadline first so a later restore can recompute remaining time, then ticks once
     * a second from the current remaining time.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Built from mTimeLeftInMillis, so a restart after recreation continues from the restored
        // value instead of five minutes.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }
            @Override
            public void onFinish() {
                // Running out of time grades automatically, sets "Time Over" to unlock verify, and
                // relabels the button so the next press moves on.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }

    /**
     * Example: 125000 ms gives 125 s, that is 2 minutes and 5 seconds, shown as "02:05"; integer
     * division drops any partial second.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        // The default locale decides which digits are used for the two zero-padded fields.
        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Background colours and enabled states are not kept by the views across recreation, so the
     * colour flags and a fresh snapshot of enabled states are saved here with the timer, mark and
     * button text.
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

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

        // Saved even when the timer is stopped; restore only uses it when timerRunning was true.
        outState.putLong("endTime", mEndTime);
        String mark=marks.getText().toString();
        outState.putString("mark",mark);
        String next=btnnext.getText().toString();
        // The key is the same string as the graded button label, and the value is whatever the
        // button showed.
        outState.putString("التالي",next);

    }

    /**
     * Colours are reapplied in passes, and a later pass overwrites an earlier one for the same
     * field. Example: an item graded wrong and then revealed has red and yellow set, so the
     * yellow-only and red-only passes skip it and the last pass makes it yellow; an item graded
     * right only passes the green test.
     */
    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String mark=savedInstanceState.getString("mark");
        marks.setText(mark);
        String next=savedInstanceState.getString("التالي");
        btnnext.setText(next);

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

        if (yellow1 && red1==false){
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if (yellow2 && red2==false){
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if (yellow3 && red3==false){
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if (yellow4 && red4==false){
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if (yellow5 && red5==false){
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

        if (red1 && yellow1==false ){
            tar1.setBackgroundColor(Color.RED);
        }
        if (red2 && yellow2==false ){
            tar2.setBackgroundColor(Color.RED);
        }
        if (red3 && yellow3==false ){
            tar3.setBackgroundColor(Color.RED);
        }
        if (red4 && yellow4==false ){
            tar4.setBackgroundColor(Color.RED);
        }
        if (red5 && yellow5==false ){
            tar5.setBackgroundColor(Color.RED);
        }

        if (red1 && yellow1 ){
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if (red2 && yellow2 ){
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if (red3 && yellow3 ){
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if (red4 && yellow4 ){
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if (red5 && yellow5 ){
            tar5.setBackgroundColor(Color.YELLOW);
        }
        // Shows the saved remaining time before any restart; when the timer was stopped the
        // counter stays at this value.
        updateCountDownText();

        // Remaining time is recomputed from the wall clock. Example: a deadline of 300000 ms after
        // start, restored 210000 ms after start, leaves 90000 ms. If the deadline passed while
        // away, the remaining time is zero or less and the new timer finishes at once, which
        // grades.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1= savedInstanceState.getBoolean("edit1");
        edit2= savedInstanceState.getBoolean("edit2");
        edit3= savedInstanceState.getBoolean("edit3");
        edit4= savedInstanceState.getBoolean("edit4");
        edit5= savedInstanceState.getBoolean("edit5");
        // Only disables: a field saved as enabled keeps whatever state it has after recreation.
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

    /**
     * Cancels the countdown so a timer belonging to a destroyed instance cannot tick or grade
     * against its views; a recreated instance restarts from the saved deadline.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
