/*
 * Runs a timed quiz in which the learner types the past and past-participle forms of three
 * irregular verbs, then grades the answers, reveals the correct ones and totals a score. onCreate
 * fills in the verb prompts and answer keys and starts a CountDownTimer. Grading happens in
 * calculate, which runs either on the first press of the next button or from the timer's onFinish.
 * Both paths then switch the button label to the Arabic text that next and verify test for. Each
 * graded field writes 1 or 0 to the "LangExe" SharedPreferences under keys numbered 7 to 9. The
 * second press of next sums eighteen such keys into a percentage. Per-field colour flags, enabled
 * states, the timer deadline, and the button and mark text survive recreation through the
 * saved-instance Bundle.
 */
package com.garrevex.english.language.exercises.irregular.irrexe_5;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.language.exercises.irregular.IrregularVerbsExercises;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class IrrVerbExe_5_3 extends AppCompatActivity {

    private TextView mTextViewCountDown;
    private TextView marks;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;

    /**
     * Remaining time in milliseconds. It starts at the full duration and is updated on every tick,
     * so a restored timer resumes from the saved value rather than from the start.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline, equal to System.currentTimeMillis() plus the remaining time. It is
     * saved so that a restore can subtract the time spent while the activity was gone.
     */
    private long mEndTime;

    private TextView base1;
    private EditText past1;

    private TextView base2;
    private EditText past2;

    private TextView base3;
    private EditText past3;


    private EditText pp1;

    private EditText pp2;

    private EditText pp3;



    View tail;

    /**
     * Snapshots of each field's isEnabled taken in onSaveInstanceState. Indexes 1 to 3 are past1
     * to past3 and indexes 4 to 6 are pp1 to pp3, and the colour flags below use the same
     * numbering.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    private boolean edit5;
    private boolean edit6;
    /**
     * Set by verify when a field's text did not match and was replaced by the correct answer.
     */
    private boolean yellow1;
    private boolean yellow2;
    private boolean yellow3;
    private boolean yellow4;
    private boolean yellow5;
    private boolean yellow6 = false;
    /**
     * Set by calculate when the field matched its answer.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4;
    private boolean green5;
    private boolean green6 = false;
    /**
     * Set by calculate when the field did not match. It can coexist with the matching yellow flag,
     * and onRestoreInstanceState resolves that pair to yellow.
     */
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4;
    private boolean red5;
    private boolean red6 = false;

    View header;

    private Button btnnext;
    private Button btnverify;


    /**
     * 300000 ms is five minutes, so the counter first shows 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    /**
     * Sum of the eighteen stored 0/1 marks, read when the result dialog is built.
     */
    double score;
    /**
     * Percentage rounded to a whole number but kept as a double. For example, Double.toString
     * turns 67 into "67.0", and that string is both shown and saved.
     */
    double total;
    String past1_ans;
    String past2_ans;
    String past3_ans;
    String pp1_ans;
    String pp2_ans;
    String pp3_ans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.irregular);


        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        past1 = findViewById(R.id.past1);
        past2 = findViewById(R.id.past2);
        past3 = findViewById(R.id.past3);

        pp1 = findViewById(R.id.pp1);
        pp2 = findViewById(R.id.pp2);
        pp3 = findViewById(R.id.pp3);


        base1 = findViewById(R.id.base1);
        base2 = findViewById(R.id.base2);
        base3 = findViewById(R.id.base3);


        btnnext = findViewById(R.id.next);
        Button exe = findViewById(R.id.exe);
        btnverify = findViewById(R.id.verify);

        // Draws the full time before any tick arrives, so the counter is never blank.
        updateCountDownText();

        // Tapping the counter stops the timer without grading, and because mTimerRunning is then
        // false, a later recreation will not restart it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the timer is restarted by onRestoreInstanceState from the saved deadline
        // instead. Starting it here as well would run two timers.
        if (savedInstanceState == null) {
            startTimer();
        }
        // FLAG_SECURE: blocks screenshots and screen recording
        Window window = getWindow();
        window.setFlags(8192, 8192);

        UIUtil.showKeyboard(IrrVerbExe_5_3.this, past1);
        past1.requestFocus();
        tail=findViewById(R.id.tail);

        // Typed answers are lower-cased and compared with equals, so spaces and trailing whitespace
        // count: "spent " is graded wrong.
        base1.setText("spend");
        base2.setText("stand");
        base3.setText("take");
        past1_ans="spent";
        past2_ans="stood";
        past3_ans="took";
        pp1_ans="spent";
        pp2_ans="stood";
        pp3_ans="taken";


    }
    /**
     * Two-step handler chosen by the button label. The first press grades and relabels the button.
     * The next press shows the overall result and offers a way back.
     */
    @SuppressLint("SetTextI18n")
    public void next(View view) {
        // The label is set only by calculate's callers, so matching it means grading has already
        // happened, whether by a press or by time-out.
        if(btnnext.getText().toString().equals("التالي")){

            SharedPreferences preferences = this.getSharedPreferences("LangExe", Context.MODE_PRIVATE);
            // This screen writes only keys 7 to 9 of each series. Every other key is read as
            // stored, and a missing one counts as 0, so the sum ranges from 0 to 18.
            score = (preferences.getInt("pastexe_5_1", 0)
                    + preferences.getInt("pastexe_5_2", 0)
                    + preferences.getInt("pastexe_5_3", 0)
                    + preferences.getInt("pastexe_5_4", 0)
                    + preferences.getInt("pastexe_5_5", 0)
                    + preferences.getInt("pastexe_5_6", 0)
                    + preferences.getInt("pastexe_5_7", 0)
                    + preferences.getInt("pastexe_5_8", 0)
                    + preferences.getInt("pastexe_5_9", 0)

                    + preferences.getInt("PPexe_5_1", 0)
                    + preferences.getInt("PPexe_5_2", 0)
                    + preferences.getInt("PPexe_5_3", 0)
                    + preferences.getInt("PPexe_5_4", 0)
                    + preferences.getInt("PPexe_5_5", 0)
                    + preferences.getInt("PPexe_5_6", 0)
                    + preferences.getInt("PPexe_5_7", 0)
                    + preferences.getInt("PPexe_5_8", 0)
                    + preferences.getInt("PPexe_5_9", 0)
                    );
            // Worked example: 12 correct gives 12/18 × 100 = 66.67, which Math.round turns into
            // 67.
            total=Math.round((score/18.0)*100);
            AlertDialog.Builder dialog  = new AlertDialog.Builder(this);
            View view1=getLayoutInflater().inflate(R.layout.dialog_result,null);
            Button btnback = view1.findViewById(R.id.btnback);
            TextView result=view1.findViewById(R.id.res);
            dialog.setView(view1);
            dialog.create().show();
            result.setText(Double.toString(total)+"%");

        // Saves the percentage string under "IrrExe_5" before leaving, so the score is written
        // only when the learner presses this button.
        btnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences.Editor editor2 = getSharedPreferences("LangExe", Context.MODE_PRIVATE).edit();
                editor2.putString("IrrExe_5", String.valueOf(total));
                editor2.apply();
                Intent go = new Intent(IrrVerbExe_5_3.this, IrregularVerbsExercises.class);

                startActivity(go);
            }
        });


        }
        else{
            // Grading comes before the relabel, so the label check in verify only passes once
            // marks have been written.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }

    }
    public void toexams(View view) {

        Intent go = new Intent(this, IrregularVerbsExercises.class);

        startActivity(go);
    }
    /**
     * Shows correct answers. Each field whose lower-cased text differs from its key is painted
     * yellow and overwritten with the key, and then every field is locked.
     */
    public void verify(View view) {
        // Correct answers are revealed only after grading or time-out. Before that, verify does
        // nothing.
        if(btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")){
            // Once overwritten, the field text equals the answer, so running this check again
            // finds no mismatch for that field.
            if(!past1.getText().toString().toLowerCase(Locale.ROOT).equals(past1_ans)){
                past1.setBackgroundColor(Color.YELLOW);
                past1.setText(past1_ans);
                yellow1=true;

            }
            if(!past2.getText().toString().toLowerCase(Locale.ROOT).equals(past2_ans)){
                past2.setBackgroundColor(Color.YELLOW);
                past2.setText(past2_ans);
                yellow2=true;
            }
            if(!past3.getText().toString().toLowerCase(Locale.ROOT).equals(past3_ans)){
                past3.setBackgroundColor(Color.YELLOW);
                past3.setText(past3_ans);
                yellow3=true;
            }

            if(!pp1.getText().toString().toLowerCase(Locale.ROOT).equals(pp1_ans)){
                pp1.setBackgroundColor(Color.YELLOW);
                pp1.setText(pp1_ans);
                yellow4=true;
            }
            if(!pp2.getText().toString().toLowerCase(Locale.ROOT).equals(pp2_ans)){
                pp2.setBackgroundColor(Color.YELLOW);
                pp2.setText(pp2_ans);
                yellow5=true;
            }
            if(!pp3.getText().toString().toLowerCase(Locale.ROOT).equals(pp3_ans)){
                pp3.setBackgroundColor(Color.YELLOW);
                pp3.setText(pp3_ans);
                yellow6=true;
            }

            // All six fields are disabled here even when no answer was wrong. onSaveInstanceState
            // records this state through isEnabled.
            past1.setEnabled(false);
            past2.setEnabled(false);
            past3.setEnabled(false);
            pp1.setEnabled(false);
            pp2.setEnabled(false);
            pp3.setEnabled(false);
        }

    }
    /**
     * Grades all six fields against their keys. For each field, the two opposite conditions ensure
     * that exactly one colour, one flag and one stored value (1 or 0) result.
     */
    @SuppressLint("SetTextI18n")
    public void calculate(){


        SharedPreferences preferences = this.getSharedPreferences("LangExe", Context.MODE_PRIVATE);
        // One editor is shared by all writes. Because each put is followed by apply or commit,
        // every result reaches the preferences before the sum below reads them back.
        SharedPreferences.Editor editor = preferences.edit();
        int mark;


        // Matching lower-cases with Locale.ROOT, so "Took" counts as "took" whatever the device
        // language.
        if(past1.getText().toString().toLowerCase(Locale.ROOT).equals(past1_ans)){
            this.past1.setBackgroundColor(Color.GREEN);

            editor.putInt("pastexe_5_7",(1));

            green1=true;

            editor.apply();

        }
        if(!past1.getText().toString().toLowerCase(Locale.ROOT).equals(past1_ans)){
            this.past1.setBackgroundColor(Color.RED);
            editor.putInt("pastexe_5_7", (0));

            red1=true;

            editor.apply();

        }

        if(past2.getText().toString().toLowerCase(Locale.ROOT).equals(past2_ans)){
            past2.setBackgroundColor(Color.GREEN);
            editor.putInt("pastexe_5_8",(1));
            editor.apply();
            green2=true;


        }

        if(!past2.getText().toString().toLowerCase(Locale.ROOT).equals(past2_ans)){
            past2.setBackgroundColor(Color.RED);
            editor.putInt("pastexe_5_8", (0));
            editor.apply();

            red2=true;

        }


        if(past3.getText().toString().toLowerCase(Locale.ROOT).equals(past3_ans)){
            past3.setBackgroundColor(Color.GREEN);
            editor.putInt("pastexe_5_9",(1));

            green3=true;
            editor.apply();


        }

        if(!past3.getText().toString().toLowerCase(Locale.ROOT).equals(past3_ans)){
            past3.setBackgroundColor(Color.RED);
            editor.putInt("pastexe_5_9", (0));


            editor.apply();

            red3=true;

        }
        if(pp1.getText().toString().toLowerCase(Locale.ROOT).equals(pp1_ans)){
            pp1.setBackgroundColor(Color.GREEN);

            editor.putInt("PPexe_5_7",(1));
            // commit writes synchronously while apply does not. Both update the in-memory values
            // that getInt reads below.
            editor.commit();

            green4=true;


        }

        if(!pp1.getText().toString().toLowerCase(Locale.ROOT).equals(pp1_ans)){
            pp1.setBackgroundColor(Color.RED);

            editor.putInt("PPexe_5_7", (0));
            editor.commit();

            red4=true;

        }

        if(pp2.getText().toString().toLowerCase(Locale.ROOT).equals(pp2_ans)){
            pp2.setBackgroundColor(Color.GREEN);
            editor.putInt("PPexe_5_8",(1));
            editor.commit();


            green5=true;


        }

        if(!pp2.getText().toString().toLowerCase(Locale.ROOT).equals(pp2_ans)){
            pp2.setBackgroundColor(Color.RED);
            editor.putInt("PPexe_5_8", (0));
            editor.commit();

            red5=true;

        }
        if(pp3.getText().toString().toLowerCase(Locale.ROOT).equals(pp3_ans)){
            pp3.setBackgroundColor(Color.GREEN);
            editor.putInt("PPexe_5_9",(1));
            editor.commit();



            green6=true;


        }

        if(!pp3.getText().toString().toLowerCase(Locale.ROOT).equals(pp3_ans)){
            pp3.setBackgroundColor(Color.RED);

            editor.putInt("PPexe_5_9", (0));
            editor.commit();
            red6=true;

        }





        // The mark is read back from preferences rather than counted from the green flags.
        // Example: four matches give 4, shown as "4/6" followed by the Arabic suffix.
        mark=preferences.getInt("pastexe_5_7",0)+
                preferences.getInt("pastexe_5_8",0)
                +preferences.getInt("pastexe_5_9",0)+
                preferences.getInt("PPexe_5_7",0)+
                preferences.getInt("PPexe_5_8",0)
                +preferences.getInt("PPexe_5_9",0);
        marks.setText(Integer.toString(mark)+"/6 درجة");

        // Locks the fields so the graded text cannot be edited after marks are stored.
        past1.setEnabled(false);
        past2.setEnabled(false);
        past3.setEnabled(false);
        pp1.setEnabled(false);
        pp2.setEnabled(false);
        pp3.setEnabled(false);




    }


    /**
     * Records the deadline first, so a save taken during the run carries a correct end time.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every 1000 ms. onTick stores the remaining time for saving, and onFinish grades
        // exactly as the first press of next would.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onFinish() {
                mTimerRunning = false;
                // This text is what verify accepts as the time-out signal.
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();


    }

    /**
     * Splits the remaining milliseconds into whole minutes and seconds. For example, 125000 ms
     * gives 125 s, which shows as "02:05".
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeFormatted);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

             // The enabled state is read from the views at save time, so locks made by calculate
             // or verify are captured without separate bookkeeping.
             edit1 = past1.isEnabled();
             edit2 = past2.isEnabled();
             edit3 = past3.isEnabled();
             edit4 = pp1.isEnabled();
             edit5 = pp2.isEnabled();
             edit6 = pp3.isEnabled();


        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);

        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);
        outState.putBoolean("edit5", edit5);
        outState.putBoolean("edit6", edit6);

        outState.putBoolean("yellow1", yellow1);
        outState.putBoolean("yellow2", yellow2);
        outState.putBoolean("yellow3", yellow3);
        outState.putBoolean("yellow4", yellow4);
        outState.putBoolean("yellow5", yellow5);
        outState.putBoolean("yellow6", yellow6);

        outState.putBoolean("green1", green1);
        outState.putBoolean("green2", green2);
        outState.putBoolean("green3", green3);
        outState.putBoolean("green4", green4);
        outState.putBoolean("green5", green5);
        outState.putBoolean("green6", green6);

        outState.putBoolean("red1", red1);
        outState.putBoolean("red2", red2);
        outState.putBoolean("red3", red3);
        outState.putBoolean("red4", red4);
        outState.putBoolean("red5", red5);
        outState.putBoolean("red6", red6);
        outState.putLong("endTime", mEndTime);

        outState.putString("mark", marks.getText().toString());
        // The Arabic label doubles as the Bundle key. Restoring it tells next and verify whether
        // grading already happened.
        outState.putString("التالي", btnnext.getText().toString());



    }

    /**
     * Rebuilds colours, counter and locks after recreation. It runs after onCreate, which has
     * already reset every field to its default look.
     */
    @SuppressLint("SetTextI18n")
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
        yellow6 = savedInstanceState.getBoolean("yellow6");

         green1= savedInstanceState.getBoolean("green1");
         green2= savedInstanceState.getBoolean("green2");
         green3= savedInstanceState.getBoolean("green3");
        green4= savedInstanceState.getBoolean("green4");
         green5= savedInstanceState.getBoolean("green5");
         green6= savedInstanceState.getBoolean("green6");


         red1= savedInstanceState.getBoolean("red1");
         red2= savedInstanceState.getBoolean("red2");
         red3= savedInstanceState.getBoolean("red3");
         red4= savedInstanceState.getBoolean("red4");
         red5= savedInstanceState.getBoolean("red5");
         red6= savedInstanceState.getBoolean("red6");


        // Yellow from verify is applied first, and the green step below can override it.
        if (yellow1 &&!red1)
            past1.setBackgroundColor(Color.YELLOW);
        if (yellow2 &&!red2)
            past2.setBackgroundColor(Color.YELLOW);
        if (yellow3 &&!red3)
            past3.setBackgroundColor(Color.YELLOW);
        if (yellow4 &&!red4)
            pp1.setBackgroundColor(Color.YELLOW);
        if (yellow5 &&!red5)
            pp2.setBackgroundColor(Color.YELLOW);
        if (yellow6&&!red6)
            pp3.setBackgroundColor(Color.YELLOW);

        // Green is set only by calculate on a match, so it wins over any earlier yellow for that
        // field.
        if(green1)
            past1.setBackgroundColor(Color.GREEN);
        if(green2)
            past2.setBackgroundColor(Color.GREEN);
        if(green3)
            past3.setBackgroundColor(Color.GREEN);
        if(green4)
            pp1.setBackgroundColor(Color.GREEN);
        if(green5)
            pp2.setBackgroundColor(Color.GREEN);
        if(green6)
            pp3.setBackgroundColor(Color.GREEN);

        // A wrong field that was never revealed stays red.
        if(red1 && !yellow1)
            past1.setBackgroundColor(Color.RED);
        if(red2 && !yellow2)
            past2.setBackgroundColor(Color.RED);
        if(red3 && !yellow3)
            past3.setBackgroundColor(Color.RED);
        if(red4 && !yellow4)
            pp1.setBackgroundColor(Color.RED);
        if(red5&&!yellow5)
            pp2.setBackgroundColor(Color.RED);
        if(red6&&!yellow6)
            pp3.setBackgroundColor(Color.RED);

        // Applied last, so a field graded red and then revealed by verify shows yellow. Example:
        // red4 and yellow4 both true leave pp1 yellow.
        if(red1&&yellow1)
            past1.setBackgroundColor(Color.YELLOW);
        if(red2&&yellow2)
            past2.setBackgroundColor(Color.YELLOW);
        if(red3&&yellow3)
            past3.setBackgroundColor(Color.YELLOW);
        if(red4&&yellow4)
            pp1.setBackgroundColor(Color.YELLOW);
        if(red5&&yellow5)
            pp2.setBackgroundColor(Color.YELLOW);
        if(red6&&yellow6)
            pp3.setBackgroundColor(Color.YELLOW);



        // Shows the saved remaining time before the timer, if any, restarts and ticks again.
        updateCountDownText();

        // Time spent while the activity was gone is subtracted using the wall-clock deadline.
        // Example: a deadline of 60000 ms ahead, restored 5000 ms later, resumes with 55000 ms.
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
        edit6 = savedInstanceState.getBoolean("edit6");





        // Restore only disables. A field saved as enabled keeps whatever enabled state it was
        // given on creation.
        if (!edit1) {
            past1.setEnabled(false);
        }

        if (!edit2) {
            past2.setEnabled(false);
        }

        if (!edit3) {
            past3.setEnabled(false);
        }

        if (!edit4) {
            pp1.setEnabled(false);
        }

        if (!edit5) {
            pp2.setEnabled(false);
        }

        if (!edit6) {
            pp3.setEnabled(false);
        }

    }

    /**
     * Cancelling stops further ticks and any pending onFinish from reaching this instance's views
     * once it is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
