/*
 * Runs one timed matching exercise: the learner long-presses one of five prefix tiles and drags it
 * onto one of five input fields, each beside a base word, while a five-minute countdown runs.
 * Grading happens on the first press of the next button or when the countdown expires. It compares
 * each field exactly against its answer, colors the field green or red, and stores a 1 or 0 per
 * item in the "LangExe" preferences under items 16 to 20 of this exercise set. A second press of
 * the next button averages all twenty stored item scores into a percentage, shows it in a dialog,
 * and moves on. Timer, colors, lock state, mark text and button label are carried across activity
 * recreation through the instance-state bundle.
 */
package com.garrevex.english.language.exercises.prefix.pref_1;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.language.exercises.prefix.PrefixExercise;
import com.garrevex.english.language.exercises.prefix.PrefixExercise_Demo;

import java.util.Locale;

@SuppressWarnings("ALL")
public class Pref_1_4 extends AppCompatActivity {

    /**
     * Tiles txt1 to txt5 are the drag sources holding the prefixes, pref1 to pref5 show the base
     * words beside the targets, and text1 shows the heading string.
     */
    TextView txt1, txt2, txt3, txt4, txt5,pref1,pref2,pref3,pref4,pref5,text1,text2;
    /**
     * Drop targets; whatever text they hold at grading time is compared with the matching answer,
     * so text typed in while they are enabled is graded the same as dropped text.
     */
    EditText     tar1, tar2, tar3, tar4, tar5;
    /**
     * Expected content of tar1 to tar5 in order; the comparison uses String.equals, so case and
     * surrounding spaces matter and an empty field counts as wrong.
     */
    String p1_ans,p2_ans,p3_ans,p4_ans,p5_ans;
    /**
     * Number of the five items answered correctly at the last grading, read back from preferences;
     * being static, it is shared by every instance of this class in the process.
     */
    public static int total_prefix;
    View header,main;

    /**
     * 300000 ms / 1000 = 300 s = 5 min, shown as "05:00" before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    private TextView mTextViewCountDown;
    private Button btnnext;
    private Button btnexams;
    private TextView marks;
    /**
     * Null until startTimer runs; the click handler, next() and onDestroy all null-check it before
     * cancelling.
     */
    private CountDownTimer mCountDownTimer;

    /**
     * Saved on recreation; when true, onRestoreInstanceState starts a new timer from the stored
     * end time.
     */
    private boolean mTimerRunning;

    /**
     * Updated on every tick so that onSaveInstanceState and updateCountDownText see the latest
     * remaining time.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock instant at which the countdown should reach zero, used after recreation to
     * subtract the time that passed instead of resuming from the last ticked value.
     */
    private long mEndTime;

    /**
     * Enabled state of each target captured when saving state; a false value disables that target
     * again after restore.
     */
    private boolean edit1,edit2,edit3,edit4,edit5;
    /**
     * Set by verify when a field was wrong and the correct answer was written into it. All start
     * false.
     */
    private boolean yellow1,yellow2,yellow3,yellow4,yellow5=false;
    /**
     * Set when a field failed grading; together with the yellow flag it decides the color
     * repainted on restore.
     */
    private boolean red1,red2,red3,red4,red5=false;
    /**
     * Set when a field matched its answer at grading.
     */
    private boolean green1,green2,green3,green4,green5=false;
    /**
     * T is the sum of the twenty stored item scores, and total is the rounded percentage derived
     * from it in next().
     */
    double total,T;

    /**
     * Binds the views, fills in the five base words and the five tiles, and wires the drag
     * listeners. The timer starts only on a fresh launch; after recreation, onRestoreInstanceState
     * decides whether to resume it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prefix_exe);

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
        pref1 = (TextView)findViewById(R.id.pref1);
        pref2 = (TextView)findViewById(R.id.pref2);
        pref3 = (TextView)findViewById(R.id.pref3);
        pref4 = (TextView)findViewById(R.id.pref4);
        pref5 = (TextView)findViewById(R.id.pref5);
        text1 = (TextView)findViewById(R.id.text1);


        // The tile order fore, over, im, dis, un differs from the answer order, so position alone
        // does not give the match.
        text1.setText(R.string.exam_2009);
        pref1.setText("possible");
        pref2.setText("agree");
        pref3.setText("come");
        pref4.setText("tidy");
        pref5.setText("head");
        txt1.setText("fore");
        txt2.setText("over");
        txt3.setText("im");
        txt4.setText("dis");
        txt5.setText("un");


        // Answer key by target: possible takes im, agree takes dis, come takes over, tidy takes
        // un, and head takes fore.
        p1_ans="im";
        p2_ans="dis";
        p3_ans="over";
        p4_ans="un";
        p5_ans="fore";

        main=findViewById(R.id.mainlayout);
        mTextViewCountDown = (TextView) findViewById(R.id.txtcounter);
        marks=(TextView)findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        btnexams=findViewById(R.id.exe);
        Button btnverifiy = findViewById(R.id.verify);


        // Shows "05:00" at once so the counter is not blank before the first one-second tick.
        updateCountDownText();

        // Tapping the counter stops the countdown: mTimerRunning becomes false, so a later save
        // and restore will not restart it, and grading then waits for the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // A non-null bundle means the activity is being recreated; starting a timer here as well
        // would leave two running once onRestoreInstanceState starts its own.
        if(savedInstanceState == null) {
            startTimer();
        }

        // Any tile can be dragged to any target and may be used more than once, since dropping
        // copies the text and leaves the tile in place.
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
     * Two-step handler for the next button, keyed on the button's label text. While the label
     * differs from the text set after grading, a press grades and switches the label. Once it
     * matches, a press shows the overall result.
     */
    public void next(View view)
    {
        if(btnnext.getText().toString().equals("التالي")){
            // Reads the twenty per-item scores of this exercise set; items never graded read as 0
            // through the default.
            SharedPreferences prefe = getSharedPreferences("LangExe", Context.MODE_PRIVATE);
            int int1=0,int2=0,int3=0,int4=0,int5=0,int6=0,int7=0,int8=0,int9=0,int10=0,int11=0,int12=0,int13=0,int14=0,int15=0,int16=0,int17=0,int18=0;
            int int19=0,int20=0;
            int1=  prefe.getInt("PrefExe_1_1", 0);
            int2=prefe.getInt("PrefExe_1_2", 0);
            int3= prefe.getInt("PrefExe_1_3", 0);
            int4=prefe.getInt("PrefExe_1_4", 0);
            int5=  prefe.getInt("PrefExe_1_5", 0);
            int6=prefe.getInt("PrefExe_1_6", 0);
            int7=  prefe.getInt("PrefExe_1_7", 0);
            int8=prefe.getInt("PrefExe_1_8", 0);
            int9=  prefe.getInt("PrefExe_1_9", 0);
            int10=prefe.getInt("PrefExe_1_10", 0);
            int11=  prefe.getInt("PrefExe_1_11", 0);
            int12=prefe.getInt("PrefExe_1_12", 0 );
            int13=  prefe.getInt("PrefExe_1_13", 0);
            int14=prefe.getInt("PrefExe_1_14", 0);
            int15=  prefe.getInt("PrefExe_1_15", 0);
            int16=prefe.getInt("PrefExe_1_16", 0);
            int17=  prefe.getInt("PrefExe_1_17", 0);
            int18=prefe.getInt("PrefExe_1_18", 0);
            int19=  prefe.getInt("PrefExe_1_19", 0);
            int20=prefe.getInt("PrefExe_1_20", 0);

            // Example: if 15 of the 20 items hold 1, T = 15 and total = 15/20 = 0.75; times 100
            // gives 75.0, which Math.round keeps, so the dialog shows "75.0%". T is a double, so
            // T/20 is not integer division.
            T=int1+int2+int3+int4+int5+int6+int7+int8+int9+int10+int11+int12+int13+int14+int15+int16+int17+int18+int19+int20;
            total=T/20;
            total= total *100;
            total=Math.round(total);


            // The dialog layout is inflated without a parent, and its back button is the path
            // shown here that saves the percentage and leaves.
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            LayoutInflater inflater = this.getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.dialog_result, null);

            Button mBtncheck = dialogView.findViewById(R.id.btnback);
            TextView resu = dialogView.findViewById(R.id.res);

            alertDialogBuilder.setView(dialogView);
            androidx.appcompat.app.AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
            resu.setText(Double.toString(total)+"%");

            mBtncheck.setOnClickListener(
                    new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View view)
                        {
                            // The percentage is stored as a string such as "75.0" under the set's
                            // summary key. The learner then goes to the full exercise list when
                            // registration is "ok" and to the demo list otherwise.
                            SharedPreferences pref = getSharedPreferences("LangExe", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = pref.edit();
                            editor.putString("PrefExe_1", String.valueOf(total));
                            editor.apply();
                            SharedPreferences shared = getSharedPreferences("Register", Context.MODE_PRIVATE);
                            // A missing registration value defaults to "0.0", which is not "ok",
                            // so unregistered users reach the demo screen.
                            String reg = (shared.getString("reg_main", "0.0"));
                            if(reg.equals("ok")) {


                                Intent intent=new Intent(Pref_1_4.this, PrefixExercise.class);
                                Pref_1_4.this.startActivity(intent);}
                            else
                            {
                                Intent intent=new Intent(Pref_1_4.this, PrefixExercise_Demo.class);
                                Pref_1_4.this.startActivity(intent);

                            }

                        }
                    }
            );

        }

        else {
            // Grading happens on this first press, and the label change then makes verify usable
            // and turns the next press into the result step. Stopping the timer keeps onFinish
            // from grading a second time.
            calculate(); //To verify answers
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    /**
     * Leaves the exercise without grading, choosing the destination by the same registration check
     * as the result dialog.
     */
    public void toexams(View view){
        SharedPreferences shared = getSharedPreferences("Register", Context.MODE_PRIVATE);
        String reg = (shared.getString("reg_main", "0.0"));
        if(reg.equals("ok")) {

            Intent intent2 = new Intent(Pref_1_4.this, PrefixExercise.class);
            startActivity(intent2);
        }
        else
        {
            Intent intent=new Intent(Pref_1_4.this, PrefixExercise_Demo.class);
            Pref_1_4.this.startActivity(intent);

        }

    }

    /**
     * Reveals the correct answers only after grading or after time ran out. The fields are
     * then locked.
     */
    public void verify(View view){
        // Both accepted conditions are set only together with a call to calculate, so yellow goes
        // only on fields that grading already colored red. Fields already correct keep their text
        // and their green color.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")){
            if(!(tar1.getText().toString().equals(p1_ans))) {
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(p1_ans);
                yellow1=true;
            }
            if(!(tar2.getText().toString().equals(p2_ans))) {
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(p2_ans);
                yellow2=true;
            }
            if(!(tar3.getText().toString().equals(p3_ans))) {
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(p3_ans);
                yellow3=true;
            }
            if(!(tar4.getText().toString().equals(p4_ans))) {
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(p4_ans);
                yellow4=true;
            }
            if(!(tar5.getText().toString().equals(p5_ans))) {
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
     * Scores each field independently. Exactly one branch of each pair runs, so every item key is
     * written as 1 or 0, every field ends green or red, and the flags record which color to
     * repaint on restore.
     */
    public void calculate(){
        SharedPreferences prefe = getSharedPreferences("LangExe", Context.MODE_PRIVATE);
        // apply() writes to disk in the background, but SharedPreferences updates its in-memory
        // copy at once, so the reads at the end of this method already see these values.
        SharedPreferences.Editor editor = prefe.edit();

        // Example: if tar4 holds "dis" instead of "un", tar4 turns red and PrefExe_1_19 is 0,
        // giving 4/5 when the other four match.
        if(tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("PrefExe_1_16", 1);
            editor.apply();
            green1=true;

        }
        if(!(tar1.getText().toString().equals(p1_ans))) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("PrefExe_1_16", 0); // Storing integer
            editor.apply();
            red1=true;

        }
        if(tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("PrefExe_1_17", 1);
            editor.apply();
            green2=true;

        }
        if(!(tar2.getText().toString().equals(p2_ans))) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("PrefExe_1_17", 0); // Storing integer
            editor.apply();
            red2=true;

        }
        if(tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("PrefExe_1_18", 1);
            editor.apply();
            green3=true;

        }
        if(!(tar3.getText().toString().equals(p3_ans))) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("PrefExe_1_18", 0); // Storing integer
            editor.apply();
            red3=true;

        }
        if(tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("PrefExe_1_19", 1);
            editor.apply();
            green4=true;

        }
        if(!(tar4.getText().toString().equals(p4_ans))) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("PrefExe_1_19", 0); // Storing integer
            editor.apply();
            red4=true;

        }
        if(tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("PrefExe_1_20", 1);
            editor.apply();
            green5=true;
        }
        if(!(tar5.getText().toString().equals(p5_ans))) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("PrefExe_1_20", 0); // Storing integer
            editor.apply();
            red5=true;

        }

        // The score is re-read from preferences rather than counted from the flags; it equals the
        // number of 1s written just above.
        total_prefix= prefe.getInt("PrefExe_1_16", 0)+ prefe.getInt("PrefExe_1_17", 0)+prefe.getInt("PrefExe_1_18", 0)+prefe.getInt("PrefExe_1_19", 0)+prefe.getInt("PrefExe_1_20", 0);
        marks.setText(Integer.toString(total_prefix)+"/5 "+"درجة");
        // Locking the targets keeps the graded text fixed, and onSaveInstanceState records the
        // lock so it survives recreation.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }


    /**
     * Records the end instant before starting so that a restore can compute the time left from the
     * wall clock; ticks come every 1000 ms, counting down from mTimeLeftInMillis.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Each call creates a new timer and replaces the reference, so the field can cancel only
        // the latest one.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            // On expiry it grades just like the first next press and sets the counter to "Time
            // Over", which unlocks verify. Because mTimerRunning is false, a later restore does
            // not start the countdown again.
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
     * Example: 125400 ms gives 125 s, that is 2 minutes and 5 seconds, formatted as "02:05"; %02d
     * pads single digits with a zero.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),"%02d:%02d", minutes,seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }


    /**
     * Captures what the layout does not keep on its own: timer state, each target's enabled flag,
     * the color flags, the mark text and the button label, whose bundle key is the same string the
     * label shows after grading.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The enabled flags are read from the views at save time, since calculate and verify
        // change enablement without updating these fields.
        edit1=tar1.isEnabled();
        edit2=tar2.isEnabled();
        edit3=tar3.isEnabled();
        edit4=tar4.isEnabled();
        edit5=tar5.isEnabled();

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

        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());

    }

    /**
     * Runs after onCreate on recreation. It restores the label and mark text, repaints the colors,
     * relocks the fields, and restarts the countdown only if it was running.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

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

        // The four passes are ordered so that later ones win: a field only revealed turns yellow,
        // green then overrides, a field only failed turns red, and a field both failed and
        // revealed ends yellow.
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

        if(red1 && !yellow1)
            tar1.setBackgroundColor(Color.RED);
        if(red2 && !yellow2)
            tar2.setBackgroundColor(Color.RED);
        if(red3 && !yellow3)
            tar3.setBackgroundColor(Color.RED);
        if(red4 && !yellow4)
            tar4.setBackgroundColor(Color.RED);
        if(red5 && !yellow5)
            tar5.setBackgroundColor(Color.RED);

        if(red1 && yellow1)
            tar1.setBackgroundColor(Color.YELLOW);
        if(red2 && yellow2)
            tar2.setBackgroundColor(Color.YELLOW);
        if(red3 && yellow3)
            tar3.setBackgroundColor(Color.YELLOW);
        if(red4 && yellow4)
            tar4.setBackgroundColor(Color.YELLOW);
        if(red5 && yellow5)
            tar5.setBackgroundColor(Color.YELLOW);

        // Draws the saved remaining time first; if the timer resumes, the next tick replaces it
        // with the recomputed value.
        updateCountDownText();
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Example: a timer due to end 120000 ms after the save and recreated 3000 ms later
            // resumes with 117000 ms. If the end time has already passed, the value is zero or
            // negative and the new timer finishes at once, grading as usual.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        // Only disabling is done here; fields saved as enabled keep the state the layout gave
        // them.
        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");
        edit5=savedInstanceState.getBoolean("edit5");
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

    /**
     * Starts a drag with an empty clip and the pressed tile as local state; the drop handler reads
     * the tile's id from that local state, not from the clip. Returning true consumes the long
     * press.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            ClipData data = ClipData.newPlainText("","");
            View.DragShadowBuilder dragShadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(data, dragShadowBuilder, v, 0);
            return true;
        }
    };

    /**
     * For drags started by the tiles, a drop copies the dragged tile's text into the target it
     * lands on. Entering a target tints the main layout gray, and leaving it or dropping turns it
     * white again.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            View view = (View) event.getLocalState();
            // Returning true for ACTION_DRAG_STARTED is what makes the system keep sending this
            // target the later events of the drag, including the drop.
            switch (event.getAction()) {
                case DragEvent.ACTION_DROP:
                    // Clears the gray hover tint set when the drag entered this target.
                    main.setBackgroundColor(Color.WHITE);
                    // Only the branch for the dragged tile's id runs, and within it only the
                    // target whose id equals v's, so one field receives one tile's text.
                    if (view.getId() == R.id.txt1){

                        if(v.getId()== R.id.tar1)
                            tar1.setText(txt1.getText());
                        if(v.getId()==R.id.tar2)
                            tar2.setText(txt1.getText());
                        if(v.getId()==R.id.tar3)
                            tar3.setText(txt1.getText());
                        if(v.getId()==R.id.tar4)
                            tar4.setText(txt1.getText());
                        if(v.getId()==R.id.tar5)
                            tar5.setText(txt1.getText());
                        // Animates the tile to its own current coordinates over 700 ms, so it
                        // stays where it is and can be dragged again.
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if (view.getId() == R.id.txt2){

                        if(v.getId()== R.id.tar1)
                            tar1.setText(txt2.getText());
                        if(v.getId()==R.id.tar2)
                            tar2.setText(txt2.getText());
                        if(v.getId()==R.id.tar3)
                            tar3.setText(txt2.getText());
                        if(v.getId()==R.id.tar4)
                            tar4.setText(txt2.getText());
                        if(v.getId()==R.id.tar5)
                            tar5.setText(txt2.getText());
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }

                    if (view.getId() == R.id.txt3){

                        if(v.getId()== R.id.tar1)
                            tar1.setText(txt3.getText());
                        if(v.getId()==R.id.tar2)
                            tar2.setText(txt3.getText());
                        if(v.getId()==R.id.tar3)
                            tar3.setText(txt3.getText());
                        if(v.getId()==R.id.tar4)
                            tar4.setText(txt3.getText());
                        if(v.getId()==R.id.tar5)
                            tar5.setText(txt3.getText());

                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if (view.getId() == R.id.txt4){

                        if(v.getId()== R.id.tar1)
                            tar1.setText(txt4.getText());
                        if(v.getId()==R.id.tar2)
                            tar2.setText(txt4.getText());
                        if(v.getId()==R.id.tar3)
                            tar3.setText(txt4.getText());
                        if(v.getId()==R.id.tar4)
                            tar4.setText(txt4.getText());
                        if(v.getId()==R.id.tar5)
                            tar5.setText(txt4.getText());

                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if (view.getId() == R.id.txt5){

                        if(v.getId()== R.id.tar1)
                            tar1.setText(txt5.getText());
                        if(v.getId()==R.id.tar2)
                            tar2.setText(txt5.getText());
                        if(v.getId()==R.id.tar3)
                            tar3.setText(txt5.getText());
                        if(v.getId()==R.id.tar4)
                            tar4.setText(txt5.getText());
                        if(v.getId()==R.id.tar5)
                            tar5.setText(txt5.getText());

                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }

                    break;
                case DragEvent.ACTION_DRAG_STARTED:
                    break;
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.GRAY);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                // ACTION_DRAG_ENDED and any other action fall through with no effect, still
                // returning true.
                case DragEvent.ACTION_DRAG_ENDED:
            }
            return true;
        }
    };


    /**
     * Cancels the countdown before teardown so that onTick and onFinish cannot update or grade the
     * views of a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
