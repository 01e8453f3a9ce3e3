/*
 * Runs a timed quiz in which the learner types the past and past participle forms of two irregular
 * verbs, with a third row of fields hidden. onCreate wires the views, fills in the verbs and
 * expected answers, and starts a five-minute countdown. When the user grades or the timer ends,
 * calculate colours each field and stores a 0 or 1 score per answer in the "LangExe" preferences.
 * verify can then reveal the expected answers, and a second press of the next button turns sixteen
 * stored scores into a percentage. onSaveInstanceState and onRestoreInstanceState carry the timer,
 * the colour flags and the field lock state across recreation.
 */
package com.garrevex.english.language.exercises.irregular.irrexe_7;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.language.exercises.irregular.IrregularVerbsExercises;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class IrrVerbExe_7_3 extends AppCompatActivity {
    private TextView base1,base2,base3,marks;
    private EditText past1,past2,past3,pp1,pp2,pp3;
    private CountDownTimer mCountDownTimer;
    private TextView mTextViewCountDown;
    /**
     * The editN flags hold each field's enabled state, in the order past1, past2, past3, pp1, pp2,
     * pp3; they are only meaningful while saving and restoring.
     */
    private boolean mTimerRunning,edit1,edit2,edit3,edit4,edit5,edit6;
    /**
     * Colour flags per field, numbered as the editN flags: yellow is set by verify, and green or
     * red by calculate. They exist so onRestoreInstanceState can repaint backgrounds, which the
     * views do not keep themselves.
     */
    private boolean yellow1,yellow2,yellow3,yellow4,yellow5,yellow6,red1,red2,green1,green2;
    private boolean red3,red4,red5,red6,green3,green4,green5,green6;
    /**
     * Milliseconds still on the clock; onTick updates it, and a restore recomputes it from
     * mEndTime.
     */
    private long mTimeLeftInMillis;
    /**
     * Wall-clock time at which the countdown reaches zero, so a restore can subtract the time
     * spent while the activity was gone.
     */
    private long mEndTime;
    /**
     * Expected answers, compared against typed text in calculate and verify; only the first two of
     * each kind are assigned.
     */
    String past1_ans,past2_ans,past3_ans,pp1_ans,pp2_ans,pp3_ans;
    private Button btnnext,btnverify;
    /**
     * totalPoints is the sum of the stored 0/1 scores and total is that sum as a rounded
     * percentage; both are filled in next.
     */
    double totalPoints,total;
    /**
     * 300000 ms is five minutes, shown as 05:00 by updateCountDownText.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    View header, tail;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.irregular);
        // Set before updateCountDownText so the label first shows 05:00; on recreation
        // onRestoreInstanceState overwrites it later.
        mTimeLeftInMillis = START_TIME_IN_MILLIS;


        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        past1= findViewById(R.id.past1);
        past2= findViewById(R.id.past2);
        past3= findViewById(R.id.past3);
        pp1= findViewById(R.id.pp1);
        pp2= findViewById(R.id.pp2);
        pp3= findViewById(R.id.pp3);
        base1= findViewById(R.id.base1);
        base2= findViewById(R.id.base2);
        base3= findViewById(R.id.base3);
        btnnext = findViewById(R.id.next);
        btnverify = findViewById((R.id.verify));


        updateCountDownText();
        // Tapping the countdown label stops the timer without grading, so the shown time freezes.
        // Because mTimerRunning becomes false, a later restore does not restart it either.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });


        // Only a fresh launch starts the timer here. On recreation, onRestoreInstanceState runs
        // after onCreate and restarts it only if it was running.
        if (savedInstanceState == null) {

            startTimer();

        }
        // FLAG_SECURE keeps the window's content out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // Opens the soft keyboard on the first answer field so typing can begin at once.
        UIUtil.showKeyboard(this,past1);
        past1.requestFocus();
        tail = findViewById(R.id.tail);
        base1.setText("catch");
        base2.setText("swim");
        past1_ans  = "caught";
        past2_ans = "swam";
        pp1_ans = "caught";
        pp2_ans = "swum";
        // This screen asks about two verbs only, so the third row is hidden rather than removed.
        past3.setVisibility(View.INVISIBLE);
        base3.setVisibility(View.INVISIBLE);
        pp3.setVisibility(View.INVISIBLE);
    }
    /**
     * Works in two phases keyed on the button label. The first press grades, changes the label and
     * stops the timer. Once the label equals the value set in the else branch or in onFinish, a
     * press shows the overall result.
     */
    public void next(View view){
        if(btnnext.getText().toString().equals("التالي")){
            SharedPreferences sp = getSharedPreferences("LangExe",0);
            // Sums eight past and eight participle scores from "LangExe". This class writes only
            // the 7_7 and 7_8 keys of these, and any key that is absent counts as 0.
            double total1_1 = sp.getInt("pastexe_7_1",0)+
                    sp.getInt("pastexe_7_2",0)+
                    sp.getInt("pastexe_7_3",0)+
                    sp.getInt("pastexe_7_4",0)+
                    sp.getInt("pastexe_7_5",0)+
                    sp.getInt("pastexe_7_6",0)+
                    sp.getInt("pastexe_7_7",0)+
                    sp.getInt("pastexe_7_8",0)+
            sp.getInt("PPexe_7_1",0)+
                    sp.getInt("PPexe_7_2",0)+
                    sp.getInt("PPexe_7_3",0)+
                    sp.getInt("PPexe_7_4",0)+
                    sp.getInt("PPexe_7_5",0)+
                    sp.getInt("PPexe_7_6",0)+
                    sp.getInt("PPexe_7_7",0)+
                    sp.getInt("PPexe_7_8",0);
            totalPoints = total1_1;
            // Math.round returns a whole number, so the percentage always ends in ".0". Example:
            // 12 of 16 gives 75.0, and 5 of 16 gives 31.25, which rounds to 31.0.
            total = Math.round((totalPoints / 16) * 100);
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // The dialog layout is inflated with a null parent because AlertDialog supplies its
            // own container once setView is called.
            View rootview = getLayoutInflater().inflate(R.layout.dialog_result,null);
            Button btnback = rootview.findViewById(R.id.btnback);
            TextView result = rootview.findViewById(R.id.res);

            builder.setView(rootview);
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
            result.setText(Double.toString(total)+"%");
            // The percentage is written to preferences only when the dialog's back button is
            // pressed. It is stored as a string such as "75.0", and then the exercise list is
            // opened.
            btnback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SharedPreferences prefs5 = getSharedPreferences("LangExe", MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs5.edit();
                    editor.putString("IrrExe_7", String.valueOf(total));
                    editor.apply();
                    Intent i = new Intent(IrrVerbExe_7_3.this, IrregularVerbsExercises.class);
                    startActivity(i);
                }
            });
        }
        else{
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Leaves for the exercise list without grading or saving anything.
     */
    public void toexams(View view){
        Intent i = new Intent(this, IrregularVerbsExercises.class);
        startActivity(i);
    }


    public void verify(View view){
        // Correct answers are revealed only after grading or once the timer has shown "Time Over".
        // Before that, this does nothing. Any field that does not match is overwritten
        // with the expected answer and marked yellow.
        if(btnnext.getText().toString().equals("التالي") ||
                mTextViewCountDown.getText().toString().equals("Time Over")){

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
            // Unlike the first two rows, the third-row checks here and below compare without
            // lowercasing.
            if(!past3.getText().toString().equals(past3_ans)){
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
            if(!pp3.getText().toString().equals(pp3_ans)){
                pp3.setBackgroundColor(Color.YELLOW);
                pp3.setText(pp3_ans);
                yellow6=true;
            }
            // Locks all six fields so revealed answers cannot be edited; onSaveInstanceState
            // records this lock through isEnabled.
            past1.setEnabled(false);
            past2.setEnabled(false);
            past3.setEnabled(false);
            pp1.setEnabled(false);
            pp2.setEnabled(false);
            pp3.setEnabled(false);
        }
    }

    /**
     * Grades the answers, writes one 0/1 score per field under the "LangExe" keys, shows the score
     * for the first two rows, and locks the fields. It is called from next's first press and from
     * the timer's onFinish.
     */
    public void calculate(){
        SharedPreferences prefs1 = getSharedPreferences("LangExe", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs1.edit();

        // Each field gets exactly one of green/1 or red/0, because the two checks are exact
        // opposites. The comparison ignores case but not spaces, so "caught " scores
        // 0.
        if(past1.getText().toString().toLowerCase(Locale.ROOT).equals(past1_ans)){
            past1.setBackgroundColor(Color.GREEN);
            editor.putInt("pastexe_7_7", 1);
            green1=true;
            editor.apply();
        }
        if(!past1.getText().toString().toLowerCase(Locale.ROOT).equals(past1_ans)){
            past1.setBackgroundColor(Color.RED);
            editor.putInt("pastexe_7_7", 0);
            red1=true;
            editor.apply();
        }
        if(past2.getText().toString().toLowerCase(Locale.ROOT).equals(past2_ans)){
            past2.setBackgroundColor(Color.GREEN);
            editor.putInt("pastexe_7_8",1);
            editor.apply();
            green2=true;
        }
        if(!past2.getText().toString().toLowerCase(Locale.ROOT).equals(past2_ans)){
            past2.setBackgroundColor(Color.RED);
            editor.putInt("pastexe_7_8",0);
            editor.apply();
            red2=true;
        }
        if(past3.getText().toString().equals(past3_ans)){
            past3.setBackgroundColor(Color.GREEN);
            editor.putInt("pastexe_7_9", 1);
            green3=true;
            editor.apply();
        }
        if(!past3.getText().toString().equals(past3_ans)){
            past3.setBackgroundColor(Color.RED);
            editor.putInt("pastexe_7_9", 0);
            editor.apply();
            red3=true;
        }
        if(pp1.getText().toString().toLowerCase(Locale.ROOT).equals(pp1_ans)){
            pp1.setBackgroundColor(Color.GREEN);
            editor.putInt("PPexe_7_7",1);
            // commit writes synchronously while the apply calls above write in the background.
            // Either way the in-memory preferences change at once, so the reads below see the new
            // scores.
            editor.commit();
            green4=true;
        }
        if(!pp1.getText().toString().toLowerCase(Locale.ROOT).equals(pp1_ans)){
            pp1.setBackgroundColor(Color.RED);
            editor.putInt("PPexe_7_7",0);
            editor.commit();
            red4=true;
        }
        if(pp2.getText().toString().toLowerCase(Locale.ROOT).equals(pp2_ans)){
            pp2.setBackgroundColor(Color.GREEN);
            editor.putInt("PPexe_7_8",1);
            editor.commit();
            green5=true;
        }
        if(!pp2.getText().toString().toLowerCase(Locale.ROOT).equals(pp2_ans)){
            pp2.setBackgroundColor(Color.RED);
            editor.putInt("PPexe_7_8",0);
            editor.commit();
            red5=true;
        }
        if(pp3.getText().toString().equals(pp3_ans)){
            pp3.setBackgroundColor(Color.GREEN);
            editor.putInt("PPexe_7_9",1);
            editor.commit();
            green6=true;
        }
        if(!pp3.getText().toString().equals(pp3_ans)){
            pp3.setBackgroundColor(Color.RED);
            editor.putInt("PPexe_7_9",0);
            editor.commit();
            red6=true;
        }
        // Only the four visible answers are counted, so the label runs from 0 to 4. Example:
        // caught, swam, caught, swim gives 1+1+1+0, shown as 3/4.
        int numgreen = prefs1.getInt("pastexe_7_7",0)+
                prefs1.getInt("pastexe_7_8",0)+
                prefs1.getInt("PPexe_7_7",0)+
                prefs1.getInt("PPexe_7_8",0);
        marks.setText(Integer.toString(numgreen)+"/4 درجة");
        // Disabling the fields records grading in a form that onSaveInstanceState can capture
        // through isEnabled.
        past1.setEnabled(false);
        past2.setEnabled(false);
        past3.setEnabled(false);
        pp1.setEnabled(false);
        pp2.setEnabled(false);
        pp3.setEnabled(false);
    }


    /**
     * Sets mEndTime from the current remaining time before starting, so a later save and restore
     * can work out how much time actually passed.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks once per second; each tick stores the remaining time and refreshes the label.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();

            }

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
     * Turns mTimeLeftInMillis into mm:ss using whole seconds. Example: 61500 ms gives 61 s, which
     * is 1 minute and 1 second, shown as 01:01.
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
        // Captures whether each field was locked by grading or revealing; the EditText views keep
        // their typed text, but not their enabled state.
        edit1 = past1.isEnabled();
        edit2 = past2.isEnabled();
        edit3 = past3.isEnabled();
        edit4 = pp1.isEnabled();
        edit5 = pp2.isEnabled();
        edit6 = pp3.isEnabled();
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);
        outState.putBoolean("edit4",edit4);
        outState.putBoolean("edit5",edit5);
        outState.putBoolean("edit6",edit6);
        outState.putBoolean("yellow1",yellow1);
        outState.putBoolean("yellow2",yellow2);
        outState.putBoolean("yellow3",yellow3);
        outState.putBoolean("yellow4",yellow4);
        outState.putBoolean("yellow5",yellow5);
        outState.putBoolean("yellow6",yellow6);
        outState.putBoolean("green1",green1);
        outState.putBoolean("green2",green2);
        outState.putBoolean("green3",green3);
        outState.putBoolean("green4",green4);
        outState.putBoolean("green5",green5);
        outState.putBoolean("green6",green6);
        outState.putBoolean("red1",red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);
        outState.putBoolean("red4",red4);
        outState.putBoolean("red5",red5);
        outState.putBoolean("red6",red6);
        // Saving the end time, not just the remaining millis, lets the restore subtract the time
        // spent while the activity was gone.
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        // The button label is saved because next and verify decide their behaviour from it.
        outState.putString("التالي",btnnext.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restoring the button label first brings back next's two-phase state before anything else
        // depends on it.
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");


        yellow1= savedInstanceState.getBoolean("yellow1");
        yellow2= savedInstanceState.getBoolean("yellow2");
        yellow3= savedInstanceState.getBoolean("yellow3");
        yellow4= savedInstanceState.getBoolean("yellow4");
        yellow5= savedInstanceState.getBoolean("yellow5");
        yellow6= savedInstanceState.getBoolean("yellow6");
        green1= savedInstanceState.getBoolean("green1");
        green2= savedInstanceState.getBoolean("green2");
        green3= savedInstanceState.getBoolean("green3");
        green4= savedInstanceState.getBoolean("green4");
        green5= savedInstanceState.getBoolean("green5");
        green6= savedInstanceState.getBoolean("green6");
        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");
        red5 = savedInstanceState.getBoolean("red5");
        red6 = savedInstanceState.getBoolean("red6");
        // The colour blocks run in sequence, and the last one that matches decides the colour. A
        // field flagged red and yellow ends yellow, one flagged only red ends red, and green stays
        // only if no later red block applies.
        if(yellow1 == true && red1 != true){
            past1.setBackgroundColor(Color.YELLOW);
        }
        if(yellow2 == true && red2 != true){
            past2.setBackgroundColor(Color.YELLOW);
        }
        if(yellow3 == true && red3 != true){
            past3.setBackgroundColor(Color.YELLOW);
        }
        if(yellow4 == true && red4 != true){
            pp1.setBackgroundColor(Color.YELLOW);
        }
        if(yellow5 == true && red5 != true){
            pp2.setBackgroundColor(Color.YELLOW);
        }
        if(yellow6 == true && red6 != true){
            pp3.setBackgroundColor(Color.YELLOW);
        }
        if(green1 == true ){
            past1.setBackgroundColor(Color.GREEN);
        }
        if(green2 == true){
            past2.setBackgroundColor(Color.GREEN);
        }
        if(green3 == true){
            past3.setBackgroundColor(Color.GREEN);
        }
        if(green4 == true){
            pp1.setBackgroundColor(Color.GREEN);
        }
        if(green5 == true){
            pp2.setBackgroundColor(Color.GREEN);
        }
        if(green6 == true){
            pp3.setBackgroundColor(Color.GREEN);
        }
        if(red1 == true && yellow1 != true){
            past1.setBackgroundColor(Color.RED);
        }
        if(red2 == true && yellow2 != true){
            past2.setBackgroundColor(Color.RED);
        }
        if(red3==true && yellow3 != true){
            past3.setBackgroundColor(Color.RED);
        }
        if(red4 == true && yellow4 != true){
            pp1.setBackgroundColor(Color.RED);
        }
        if(red5 == true && yellow5 != true){
            pp2.setBackgroundColor(Color.RED);
        }
        if(red6 == true && yellow6 != true){
            pp3.setBackgroundColor(Color.RED);
        }
        if(red1 == true && yellow1 == true){
            past1.setBackgroundColor(Color.YELLOW);
        }
        if(red2 == true && yellow2 == true){
            past2.setBackgroundColor(Color.YELLOW);
        }
        if(red3 == true && yellow3 == true){
            past3.setBackgroundColor(Color.YELLOW);
        }
        if(red4 == true && yellow4 == true){
            pp1.setBackgroundColor(Color.YELLOW);
        }
        if(red5 == true && yellow5 == true){
            pp2.setBackgroundColor(Color.YELLOW);
        }
        if(red6 == true && yellow6 == true){
            pp3.setBackgroundColor(Color.YELLOW);
        }
        // Refreshes the label from the restored remaining time, which covers the case where the
        // timer was stopped and will not tick again.
        updateCountDownText();
        // A running timer resumes from the saved end time. Example: 120000 ms were left when saved
        // and 20000 ms passed before this point, so 100000 ms remain.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        // Only fields that were disabled are disabled again; the others keep the enabled state
        // they have after onCreate.
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        edit6 = savedInstanceState.getBoolean("edit6");
        if(edit1 != true){
            past1.setEnabled(false);
        }
        if(edit2 != true){
            past2.setEnabled(false);
        }
        if(edit3 != true){
            past3.setEnabled(false);
        }
        if(edit4 != true){
            pp1.setEnabled(false);
        }
        if(edit5 != true){
            pp2.setEnabled(false);
        }
        if(edit6 != true){
            pp3.setEnabled(false);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks and onFinish from touching views or preferences after the
        // activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
