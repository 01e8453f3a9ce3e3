/*
 * Runs a timed quiz on three irregular verbs, where the user types each verb's past and past
 * participle into six fields. A five-minute CountDownTimer starts in onCreate. When it ends, or
 * when the next button is first pressed, calculate colours each field, writes a 0 or 1 score per
 * field into the LangExe preferences and shows the mark out of six. A second press of next sums
 * eighteen stored scores, this screen's six plus twelve other keys, into a percentage that is
 * shown in a dialog and saved before leaving. Colour flags, field lock state, timer and labels are
 * carried across activity recreation through the instance-state bundle.
 */
package com.garrevex.english.language.exercises.irregular.irrexe_1;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.language.exercises.irregular.IrregularVerbsExercises;
import com.garrevex.english.language.exercises.irregular.IrregularVerbsExercises_Demo;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class IrrVerbExe_1_3 extends AppCompatActivity {
    /**
     * Five minutes; it is also the initial value of mTimeLeftInMillis, so a fresh screen counts
     * down from 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    /**
     * Expected answers, filled in onCreate and compared with the lower-cased text of past1..past3
     * and pp1..pp3 respectively.
     */
    String past1_ans,past2_ans,past3_ans,pp1_ans,pp2_ans,pp3_ans;
    private EditText past1,past2,past3,pp1,pp2,pp3;
    private Button btnnext,btnverify;
    View tail;
    private TextView mTextViewCountDown;
    private TextView base1,base2,base3,marks;
    private CountDownTimer mCountDownTimer;

    /**
     * True while the countdown is live; saved so that onRestoreInstanceState knows whether to
     * start a new timer.
     */
    private boolean mTimerRunning;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown ends, kept so that time spent while the activity is
     * being recreated still counts against the user.
     */
    private long mEndTime;
    /**
     * Set by verify for each field whose answer was wrong and has been replaced by the expected
     * one; numbers 1 to 6 map to past1, past2, past3, pp1, pp2, pp3. All these flags start false.
     */
    private boolean yellow1,yellow2,yellow3,yellow4,yellow5, yellow6 = false;
    /**
     * Set by calculate for each field scored wrong, with the same 1 to 6 mapping; used with the
     * yellow flags to choose the colour after recreation.
     */
    private boolean red1,red2,red3,red4,red5, red6 = false;
    /**
     * Set by calculate for each field scored correct, with the same 1 to 6 mapping.
     */
    private boolean green1,green2,green3,green4,green5, green6 = false;
    /**
     * Snapshot of each field's enabled state taken in onSaveInstanceState, so locked fields stay
     * locked after recreation.
     */
    private boolean edit1,edit2,edit3,edit4,edit5,edit6;
    /**
     * T is the raw count of correct answers across eighteen stored scores, and total is that count
     * as a rounded percentage.
     */
    double total, T;
    View header;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.irregular);

        mTextViewCountDown =findViewById(R.id.txtcounter);
        marks= findViewById(R.id.marks);
        past1= findViewById(R.id.past1);
        past2= findViewById(R.id.past2);
        past3= findViewById(R.id.past3);
        pp1= findViewById(R.id.pp1);
        pp2= findViewById(R.id.pp2);
        pp3= findViewById(R.id.pp3);
        base1=findViewById(R.id.base1);
        base2=findViewById(R.id.base2);
        base3=findViewById(R.id.base3);
        btnnext= findViewById(R.id.next);
        Button btnexe = findViewById(R.id.exe);
        btnverify=findViewById(R.id.verify);

        // Fills the counter from mTimeLeftInMillis before any timer tick has happened.
        updateCountDownText();
        // Tapping the counter stops the countdown without scoring; clearing mTimerRunning stops
        // onRestoreInstanceState from starting it again.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Only a first creation starts the timer here; on recreation onRestoreInstanceState
        // restarts it from the saved end time, so two timers never run at once.
        if (savedInstanceState == null){
            startTimer();
        }


        UIUtil.showKeyboard(this, past1);
        past1.requestFocus();

        // This view is looked up but not otherwise used in the code shown.
        tail= findViewById(R.id.tail);
        // Each base verb is followed by its expected past and past participle. Answers are checked
        // with String.equals after lower-casing, so any extra spaces make an answer wrong.
        base1.setText("choose");
        base2.setText("come");
        base3.setText("cost");
        past1_ans="chose";
        past2_ans="came";
        past3_ans="cost";
        pp1_ans="chosen";
        pp2_ans="come";
        pp3_ans="cost";
    }


    /**
     * Two-stage handler. The first press scores the screen and relabels the button. A press once
     * the button carries that label shows the overall result.
     */
    public void next(View view) {


        // The label is set at the end of the else branch below and in the timer's onFinish, so
        // this branch runs only after calculate has stored this screen's scores.
        if(btnnext.getText().toString().equals("التالي")){
            SharedPreferences preferences1 = getSharedPreferences("LangExe", Context.MODE_PRIVATE);
            // Missing keys count as 0, so screens never scored lower the result instead of
            // failing.
            T = (preferences1.getInt("pastexe_1_1",0)+ preferences1.getInt("pastexe_1_2",0)
                    +preferences1.getInt("pastexe_1_3",0)+ preferences1.getInt("pastexe_1_4",0)+preferences1.getInt("pastexe_1_5",0)+
                    preferences1.getInt("pastexe_1_6",0)+preferences1.getInt("pastexe_1_7",0)+preferences1.getInt("pastexe_1_8",0)+
                    preferences1.getInt("pastexe_1_9",0)+ preferences1.getInt("PPexe_1_1",0)+
                    preferences1.getInt("PPexe_1_2",0)+preferences1.getInt("PPexe_1_3",0)+ preferences1.getInt("PPexe_1_4",0)+
                    preferences1.getInt("PPexe_1_5",0)+preferences1.getInt("PPexe_1_6",0)+
                    preferences1.getInt("PPexe_1_7",0)+preferences1.getInt("PPexe_1_8",0)+preferences1.getInt("PPexe_1_9",0));
            // Math.round gives a whole number, stored as a double; for example, 15 correct gives
            // 15 / 18 * 100 = 83.33, rounded to 83, shown as "83.0%".
            total = Math.round((T / 18) * 100);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View view1 = getLayoutInflater().inflate(R.layout.dialog_result,null);
            Button btnback = view1.findViewById(R.id.btnback);
            TextView res = view1.findViewById(R.id.res);
            builder.setView(view1);
            final AlertDialog dialog = builder.create();
            dialog.show();
            res.setText(Double.toString(total) + "%");
            btnback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SharedPreferences sp1 = getSharedPreferences("LangExe", Context.MODE_PRIVATE);
                    SharedPreferences.Editor Ed1=sp1.edit();
                    // Stored as a string such as "83.0", not as a number.
                    Ed1.putString("IrrExe_1", String.valueOf(total));
                    Ed1.apply();
                    SharedPreferences preferences2 = getSharedPreferences("Register", Context.MODE_PRIVATE);
                    // Any value other than "ok", including the "0.0" default when the key is
                    // absent, sends the user to the demo exercise list.
                    String reg_main = preferences2.getString("reg_main", "0.0");
                    if (reg_main.equals("ok")) {
                        Intent intent=new Intent(IrrVerbExe_1_3.this,IrregularVerbsExercises.class);
                        startActivity(intent);
                    } else {
                        Intent intent=new Intent(IrrVerbExe_1_3.this, IrregularVerbsExercises_Demo.class);
                        startActivity(intent);
                    }
                }
            });
        }
        else{
            // Scoring comes before the relabel so that the stored scores exist before the next
            // press reads them.
            calculate();
            btnnext.setText("التالي");
            // Stopping the timer here keeps onFinish from scoring the screen a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }

    /**
     * Leaves the exercise without scoring, choosing the full or demo list by the same reg_main
     * test that next uses.
     */
    public void toexams(View view) {
        SharedPreferences preferences = getSharedPreferences("Register", Context.MODE_PRIVATE);
        String reg_main = preferences.getString("reg_main", "0.0");
        if (reg_main.equals("ok")) {
            Intent intent=new Intent(IrrVerbExe_1_3.this,IrregularVerbsExercises.class);
            startActivity(intent);
        } else {
            Intent intent=new Intent(IrrVerbExe_1_3.this, IrregularVerbsExercises_Demo.class);
            startActivity(intent);
        }
    }

    public void verify(View view) {
        // Answers may be revealed only after scoring or after time ran out, so the user cannot
        // look them up and then score them.
        if(btnnext.getText().toString().equals("التالي")||mTextViewCountDown.getText().toString().equals("Time Over")){

            // A wrong field gets yellow and is overwritten with the expected answer; a correct one
            // keeps the colour calculate gave it.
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



            // The inputs are locked once the answers are revealed.
            past1.setEnabled(false);
            past2.setEnabled(false);
            past3.setEnabled(false);
            pp1.setEnabled(false);
            pp2.setEnabled(false);
            pp3.setEnabled(false);
        }
    }

    // Marks each answer green or red, stores the per-question scores and shows the total
    public void calculate() {
        SharedPreferences preferences = getSharedPreferences("LangExe", Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = preferences.edit();
        // Each field is tested twice with opposite conditions, so exactly one of its two branches
        // runs and sets its score to 1 or 0.
        if(past1.getText().toString().toLowerCase(Locale.ROOT).equals(past1_ans)){
            past1.setBackgroundColor(Color.GREEN);
            // This screen owns keys 7 to 9 of both series; the others hold the scores that next
            // adds into the overall percentage.
            ed.putInt("pastexe_1_7", 1);
            green1=true;
            ed.apply();
        }
        if(!past1.getText().toString().toLowerCase(Locale.ROOT).equals(past1_ans)){
            past1.setBackgroundColor(Color.RED);
            ed.putInt("pastexe_1_7", 0);
            red1 =true;
            ed.apply();
        }

        if(past2.getText().toString().toLowerCase(Locale.ROOT).equals(past2_ans)){
            past2.setBackgroundColor(Color.GREEN);
            ed.putInt("pastexe_1_8", 1);
            ed.apply();
            green2=true;
        }
        if(!past2.getText().toString().toLowerCase(Locale.ROOT).equals(past2_ans)){
            past2.setBackgroundColor(Color.RED);
            ed.putInt("pastexe_1_8", 0);
            ed.apply();
            red2 =true;
        }

        if(past3.getText().toString().toLowerCase(Locale.ROOT).equals(past3_ans)){
            past3.setBackgroundColor(Color.GREEN);
            ed.putInt("pastexe_1_9", 1);
            green3=true;
            ed.apply();
        }
        if(!past3.getText().toString().toLowerCase(Locale.ROOT).equals(past3_ans)){
            past3.setBackgroundColor(Color.RED);
            ed.putInt("pastexe_1_9", 0);
            ed.apply();
            red3 =true;
        }

        // commit writes synchronously where apply writes in the background; both update the
        // in-memory preferences at once, so the sum below sees this run's values either way.
        if(pp1.getText().toString().toLowerCase(Locale.ROOT).equals(pp1_ans)){
            pp1.setBackgroundColor(Color.GREEN);
            ed.putInt("PPexe_1_7", 1);
            ed.commit();
            green4=true;
        }
        if(!pp1.getText().toString().toLowerCase(Locale.ROOT).equals(pp1_ans)){
            pp1.setBackgroundColor(Color.RED);
            ed.putInt("PPexe_1_7", 0);
            ed.commit();
            red4 =true;
        }

        if(pp2.getText().toString().toLowerCase(Locale.ROOT).equals(pp2_ans)){
            pp2.setBackgroundColor(Color.GREEN);
            ed.putInt("PPexe_1_8", 1);
            ed.commit();
            green5=true;
        }
        if(!pp2.getText().toString().toLowerCase(Locale.ROOT).equals(pp2_ans)){
            pp2.setBackgroundColor(Color.RED);
            ed.putInt("PPexe_1_8", 0);
            ed.commit();
            red5 =true;
        }

        if(pp3.getText().toString().toLowerCase(Locale.ROOT).equals(pp3_ans)){
            pp3.setBackgroundColor(Color.GREEN);
            ed.putInt("PPexe_1_9", 1);
            ed.commit();
            green6=true;
        }
        if(!pp3.getText().toString().toLowerCase(Locale.ROOT).equals(pp3_ans)){
            pp3.setBackgroundColor(Color.RED);
            ed.putInt("PPexe_1_9", 0);
            ed.commit();
            red6 =true;
        }

        // The mark is read back from the preferences rather than counted from the flags. For
        // example, two wrong answers give 4 and the text "4/6" followed by the label's suffix.
        int mark=preferences.getInt("pastexe_1_7",0)+preferences.getInt("pastexe_1_8", 0)
                +preferences.getInt("pastexe_1_9", 0)
                +preferences.getInt("PPexe_1_7",0)
                +preferences.getInt("PPexe_1_8",0)
                +preferences.getInt("PPexe_1_9",0);

        marks.setText(Integer.toString(mark) +"/6 درجة");
        // Locking the fields keeps the scored answers from being edited; verify and
        // onSaveInstanceState rely on this enabled state.
        past1.setEnabled(false);
        past2.setEnabled(false);
        past3.setEnabled(false);
        pp1.setEnabled(false);
        pp2.setEnabled(false);
        pp3.setEnabled(false);
    }

    /**
     * mEndTime is taken from the current mTimeLeftInMillis, so a resumed timer keeps the original
     * deadline.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Stored on each one-second tick, so a save at any moment records at most about a
                // second of lag.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Clearing the flag before calculate keeps a later save from asking for a restart.
                mTimerRunning = false;
                // verify checks for this exact text, so changing it would stop answers being
                // revealed after a time-out.
                mTextViewCountDown.setText("Time Over");
                calculate();
                // Gives the button the label that sends the next press to the results dialog.
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        // Whole seconds are split into minutes and seconds; for example, 125000 ms is 125 s, shown
        // as 02:05.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);


        mTextViewCountDown.setText(timeLeftFormatted);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);


        // Captured from the views because verify and calculate lock fields without recording it
        // anywhere else.
        edit1=past1.isEnabled();
        edit2=past2.isEnabled();
        edit3=past3.isEnabled();
        edit4=pp1.isEnabled();
        edit5=pp2.isEnabled();
        edit6=pp3.isEnabled();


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

        // Saved together with timerRunning so that a restore can work out how much time is really
        // left.
        outState.putLong("endTime", mEndTime);


        // The mark and the button label are saved as text; the label decides which branch next
        // takes after recreation.
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());


    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);



        // Labels are restored first so that next and verify behave as they did before recreation.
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

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        green5 = savedInstanceState.getBoolean("green5");
        green6 = savedInstanceState.getBoolean("green6");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");
        red5 = savedInstanceState.getBoolean("red5");
        red6 = savedInstanceState.getBoolean("red6");

        // Colours are applied in passes, and later passes override earlier ones: yellow alone,
        // then green, then red alone, then yellow over red, so a field that was scored wrong and
        // then revealed ends up yellow.
        if (yellow1 && !red1) {
            past1.setBackgroundColor(Color.YELLOW);
        }
        if (yellow2 && !red2) {
            past2.setBackgroundColor(Color.YELLOW);
        }
        if (yellow3 && !red3) {
            past3.setBackgroundColor(Color.YELLOW);
        }
        if (yellow4 && !red4) {
            pp1.setBackgroundColor(Color.YELLOW);
        }
        if (yellow5 && !red5) {
            pp2.setBackgroundColor(Color.YELLOW);
        }
        if (yellow6 && !red6) {
            pp3.setBackgroundColor(Color.YELLOW);
        }


        // Green is set only by calculate's correct branch, and verify never changes a correct
        // field, so a green field keeps green unless it was also marked red.
        if (green1 ) {
            past1.setBackgroundColor(Color.GREEN);
        }
        if (green2) {
            past2.setBackgroundColor(Color.GREEN);
        }
        if (green3) {
            past3.setBackgroundColor(Color.GREEN);
        }
        if (green4) {
            pp1.setBackgroundColor(Color.GREEN);
        }
        if (green5) {
            pp2.setBackgroundColor(Color.GREEN);
        }
        if (green6) {
            pp3.setBackgroundColor(Color.GREEN);
        }

        // A wrong field that was never revealed stays red.
        if (red1 && !yellow1) {
            past1.setBackgroundColor(Color.RED);
        }
        if (red2 && !yellow2) {
            past2.setBackgroundColor(Color.RED);
        }
        if (red3 && !yellow3) {
            past3.setBackgroundColor(Color.RED);
        }
        if (red4 && !yellow4) {
            pp1.setBackgroundColor(Color.RED);
        }
        if (red5 && !yellow5) {
            pp2.setBackgroundColor(Color.RED);
        }
        if (red6 && !yellow6) {
            pp3.setBackgroundColor(Color.RED);
        }

        // A field scored wrong and then revealed shows yellow, matching what verify did before
        // recreation.
        if (red1 && yellow1) {
            past1.setBackgroundColor(Color.YELLOW);
        }
        if (red2 && yellow2) {
            past2.setBackgroundColor(Color.YELLOW);
        }
        if (red3 && yellow3) {
            past3.setBackgroundColor(Color.YELLOW);
        }
        if (red4 && yellow4) {
            pp1.setBackgroundColor(Color.YELLOW);
        }
        if (red5 && yellow5) {
            pp2.setBackgroundColor(Color.YELLOW);
        }
        if (red6 && yellow6) {
            pp3.setBackgroundColor(Color.YELLOW);
        }

        // Redraws the counter from the saved millisLeft, which is the frozen value when the timer
        // had stopped.
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Remaining time is recomputed from the saved deadline. For example, an end time 90000
            // ms after the current time restarts the countdown at 01:30.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");
        edit5=savedInstanceState.getBoolean("edit5");
        edit6=savedInstanceState.getBoolean("edit6");





        // Fields are only ever disabled here, never enabled, because a new layout starts with
        // every field enabled.
        if(!edit1){
            past1.setEnabled(false); }
        if(!edit2){
            past2.setEnabled(false); }
        if(!edit3){
            past3.setEnabled(false); }
        if(!edit4){
            pp1.setEnabled(false); }
        if(!edit5){
            pp2.setEnabled(false); }
        if(!edit6){
            pp3.setEnabled(false); }


    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks and the onFinish scoring once the activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
