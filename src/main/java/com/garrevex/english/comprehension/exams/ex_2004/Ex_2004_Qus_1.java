/*
 * Runs a timed, three-answer comprehension exercise. The question texts come from static fields of
 * Ex_2004_Start, and the user types the answers. Either the countdown ending or the first press of
 * the next button grades them through calculate, which colors each field green or red, saves 2 or
 * 0 points per question in the CompreExams preferences and shows the total out of 6. The next
 * button's label doubles as the phase flag: once it is changed after grading, next opens
 * Ex_2004_Mc_1 and verify may fill wrong fields with model answers in yellow. Timer, colors,
 * enabled states, mark and label are saved and restored across recreation.
 */
package com.garrevex.english.comprehension.exams.ex_2004;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class Ex_2004_Qus_1 extends AppCompatActivity {
    TextView ques_1,ques_2,ques_3,ques_2_2,ques_2_1,ques_1_2,ques_1_1,ques_3_2,ques_3_1;
    private EditText etxt1,etxt2,etxt3;
    private Button btnnext,btnexe,btnverify;
    String answer1_1,answer1_2,answer1_3,answer2_1,answer2_2,answer2_3,answer3_1,answer3_2,answer3_3,answer3_4;
    String q1,q2,q3,q1_1,q2_1,q3_1,q2_2,q1_2,q3_2;
    private TextView marks;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Nine minutes, 540000 ms, for the whole exercise.
     */
    private static final long START_TIME_IN_MILLIS = 1000 * 60 * 9;
    /**
     * Remaining time, rewritten on each tick and on restore, so a restarted timer resumes from
     * here rather than from the full nine minutes.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock instant when the countdown should reach zero, saved so restore can subtract the
     * time spent while the activity was gone.
     */
    private long mEndTime;
    View header,tail;
    private TextView ch_header;
    /**
     * Color flags record which background each field got, from calculate (green or red) and verify
     * (yellow), so onRestoreInstanceState can repaint them; the edit flags carry enabled states
     * into the saved bundle.
     */
    private boolean edit1,edit2,edit3,green1,green2,green3,red1,red2,red3,yellow3=false,yellow2,yellow1;
    /**
     * Static so that cancel can close the passage dialog that openDialog created; cancel assumes
     * openDialog has already run.
     */
    public static Dialog diol;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_ques_last);
        ques_1 = findViewById(R.id.ques_1);
        ques_2 = findViewById(R.id.ques_2);
        ques_3 = findViewById(R.id.ques_3);
        ques_1_1 = findViewById(R.id.q1_1);
        ques_2_1 = findViewById(R.id.q2_1);
        ques_3_1 = findViewById(R.id.q3_1);
        ques_3_2 = findViewById(R.id.q3_2);
        ques_2_2 = findViewById(R.id.q2_2);
        ques_1_2 = findViewById(R.id.q1_2);
        etxt1 = findViewById(R.id.etxt1);
        etxt2 = findViewById(R.id.etxt2);
        etxt3 = findViewById(R.id.etxt3);
        btnnext = findViewById(R.id.next);
        btnexe = findViewById(R.id.exams);
        btnverify = findViewById(R.id.verify);
        // The first answer is capped at ten characters.
        etxt1.setFilters(new InputFilter[] { new InputFilter.LengthFilter(10) });
        // FLAG_SECURE keeps the window out of screenshots and shows it blank in the recent-apps
        // list.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);
        UIUtil.showKeyboard(this,etxt1);
        etxt1.requestFocus();


        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        q1 = Ex_2004_Start.SH_q1;
        q2 = Ex_2004_Start.SH_q2;
        q3 = Ex_2004_Start.SH_q3;
        q1_1 = Ex_2004_Start.SH_q1_1;
        q2_1 = Ex_2004_Start.SH_q2_1;
        q3_1 = Ex_2004_Start.SH_q3_1;
        ques_1.setText(q1);
        // The first sub-prompt is fixed text instead of a value taken from Ex_2004_Start.
        ques_1_1.setText("It comes from");
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_3.setText(q3);
        ques_3_1.setText(q3_1);
        answer1_1 = "Sun";
        answer1_2 = "sun";
        // Matched against the second field after withoutNonRenewable strips the non-renewable
        // forms, so it counts only a separate renewable; the first letter is left off so both
        // capitalizations match.
        answer2_1 = "enewable";
        answer2_2 = "non-ren";
        answer2_3 = "";
        answer3_1="renewable";
        answer3_2="Renewable";
        answer3_3="";
        answer3_4="";




        updateCountDownText();
        // Tapping the countdown stops it without grading, and with mTimerRunning false a later
        // recreation does not restart it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Only a fresh start begins the timer here; after recreation onRestoreInstanceState
        // restarts it from the saved end time.
        if (savedInstanceState == null) {
            startTimer();

        }

    }


    /**
     * Each question scores 2 if accepted, else 0. For each field exactly one of its two conditions
     * holds, so a single call paints it either green or red. Example: "sun" in field one,
     * "non-renewable" alone in field two and "Renewable" in field three give 2+0+2, shown as 4/6.
     */
    public void calculate(){
        SharedPreferences sh = getSharedPreferences("CompreExams", MODE_PRIVATE);
        SharedPreferences.Editor mydit = sh.edit();
        // Case-sensitive contains, so only the two listed spellings count, with any surrounding
        // text allowed.
        if(etxt1.getText().toString().contains(answer1_1) || etxt1.getText().toString().contains(answer1_2)) {
            etxt1.setBackgroundColor(Color.GREEN);
            mydit.putInt("2004_Q1",2);
            green1=true;
            mydit.apply();
        }
        if(etxt1.getText().toString().contains(answer1_1)==false && etxt1.getText().toString().contains(answer1_2)==false){
            etxt1.setBackgroundColor(Color.RED);
            mydit.putInt("2004_Q1",0);
            mydit.apply();
            red1=true;
        }
        // Needs both a renewable word outside any non-renewable and the text non-ren. Example:
        // stripping "Renewable and non-renewable" gives "Renewable and ewable", which contains
        // "enewable", and the original contains "non-ren", so it scores 2.
        if(withoutNonRenewable(etxt2).contains(answer2_1) && etxt2.getText().toString().contains(answer2_2)){
            etxt2.setBackgroundColor(Color.GREEN);
            mydit.putInt("2004_Q2",2);
            mydit.apply();
            green2=true;
        }
        if (!withoutNonRenewable(etxt2).contains(answer2_1) ||  !etxt2.getText().toString().contains(answer2_2)){
            etxt2.setBackgroundColor(Color.RED);
            mydit.putInt("2004_Q2",0);
            mydit.apply();
            red2=true;
        }
        if(withoutNonRenewable(etxt3).contains(answer3_1) || withoutNonRenewable(etxt3).contains(answer3_2)) {
            etxt3.setBackgroundColor(Color.GREEN);
            mydit.putInt("2004_Q3",2);
            green3=true;
            mydit.apply();
        }
        if(withoutNonRenewable(etxt3).contains(answer3_1)==false && withoutNonRenewable(etxt3).contains(answer3_2)==false){
            etxt3.setBackgroundColor(Color.RED);
            mydit.putInt("2004_Q3",0);
            red3=true;
            mydit.apply();
        }
        // Scores are read back from preferences; apply updates the in-memory values at once, so
        // these reads see what was just written.
        int x = sh.getInt("2004_Q1",0);
        int y = sh.getInt("2004_Q2",0);
        int z = sh.getInt("2004_Q3",0);
        int mark1 = x+y+z;
        marks.setText(Integer.toString(mark1)+"/6"+" درجة");
        // Locking the fields keeps the answers from changing after grading.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
    }

    public void verify(View view){
        // Acts only after grading, which is detected by the relabeled next button or by the
        // expired countdown text.
        if(btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")){
        if(etxt1.getText().toString().contains(answer1_1) == false && etxt1.getText().toString().contains(answer1_2)==false){
            etxt1.setBackgroundColor(Color.YELLOW);
            // Wrong answers are replaced with a model answer and marked yellow; the yellow flags
            // let restore show yellow even where calculate had set red.
            etxt1.setText("the sun");
            yellow1=true;
        }
        if(withoutNonRenewable(etxt2).contains(answer2_1) == false || etxt2.getText().toString().contains(answer2_2)==false){
            etxt2.setBackgroundColor(Color.YELLOW);
            etxt2.setText("Renewable and non-renewable");
            yellow2=true;
        }
        if(withoutNonRenewable(etxt3).contains(answer3_1) == false && withoutNonRenewable(etxt3).contains(answer3_2)==false){
            etxt3.setBackgroundColor(Color.YELLOW);
            etxt3.setText("Renewable");
            yellow3=true;
        }
    }
}


    /**
     * The first press grades the answers and stops the timer; the relabel makes the next press
     * open Ex_2004_Mc_1.
     */
    public void next(View view){
        if(btnnext.getText().toString().equals("التالي")){
            Intent nextpage = new Intent(this,Ex_2004_Mc_1.class);
            startActivity(nextpage);
        }

        else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
    }
}
    public void toexams(View view){
        openDialog();

    }
    /**
     * Case-insensitively removes non-ren, non ren and nonren, so "non-renewable" becomes "ewable"
     * and no longer holds "renewable" or "enewable".
     */
    private String withoutNonRenewable(EditText field){
        return field.getText().toString().replaceAll("(?i)non[- ]?ren", "");
    }
    @Override
    protected void onDestroy() {
        // Cancelling stops ticks and onFinish from touching the views of the destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks once a second, counting down from the remaining time rather than always from the
        // start.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                // Running out of time grades whatever has been typed, as the first press of next
                // does.
                calculate();
                btnnext.setText("التالي");


            }
        }.start();

    }




    private void updateCountDownText() {
        // Example: 125000 ms is 125 s, giving 2 minutes and 5 seconds, formatted as 02:05.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
}
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        // Enabled states are read at save time; after calculate all three are false.
        edit1 = etxt1.isEnabled();
        edit2 = etxt2.isEnabled();
        edit3 = etxt3.isEnabled();
        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);
        outState.putBoolean("yellow1",yellow1);
        outState.putBoolean("yellow2",yellow2);
        outState.putBoolean("yellow3",yellow3);
        outState.putBoolean("green1",green1);
        outState.putBoolean("green2",green2);
        outState.putBoolean("green3",green3);
        outState.putBoolean("red1",red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);
        outState.putString("mark",marks.getText().toString());
        // the next button's label is stored under its own text as key
        outState.putString("التالي",btnnext.getText().toString());

    }



    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        yellow1 = savedInstanceState.getBoolean("yellow1");
        yellow2 = savedInstanceState.getBoolean("yellow2");
        yellow3 = savedInstanceState.getBoolean("yellow3");
        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        // Later checks override earlier ones: yellow without red, then green, then red without
        // yellow, and last red with yellow turns yellow again. So a field graded wrong whose model
        // answer was then shown ends up yellow.
        if(yellow1&& red1==false) {
            etxt1.setBackgroundColor(Color.YELLOW);

        }
        if(yellow2&& red2==false){
            etxt2.setBackgroundColor(Color.YELLOW);

        }
        if(yellow3&& red3==false){
            etxt3.setBackgroundColor(Color.YELLOW);

        }
        if(green1){
            etxt1.setBackgroundColor(Color.GREEN);

        }
        if(green2){
            etxt2.setBackgroundColor(Color.GREEN);

        }
        if(green3){
            etxt3.setBackgroundColor(Color.GREEN);

        }
        if(red1 && yellow1==false){
            etxt1.setBackgroundColor(Color.RED);

        }
        if(red2 && yellow2==false){
            etxt2.setBackgroundColor(Color.RED);

        }
        if(red3&&yellow3==false){
            etxt3.setBackgroundColor(Color.RED);

        }
        if(red1&&yellow1){
            etxt1.setBackgroundColor(Color.YELLOW);

        }
        if(red2&&yellow2){
            etxt2.setBackgroundColor(Color.YELLOW);

        }
        if(red3&&yellow3){
            etxt3.setBackgroundColor(Color.YELLOW);

        }
        edit1= savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        // Fields are only ever disabled here; a true flag leaves the field as it was created.
        if(edit1==false){
            etxt1.setEnabled(false);
        }
        if(edit2==false){
            etxt2.setEnabled(false);
        }
        if(edit3==false){
            etxt3.setEnabled(false);
        }
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // Example: an end time 300000 ms away when saved, with 20000 ms spent recreating, leaves
        // 280000 ms, and startTimer then sets a new end time from that.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
    }

    /**
     * Shows the passage_2004 layout in a dialog so the passage can be read during the exercise;
     * each call replaces the static diol.
     */
    public void openDialog(){
        diol = new Dialog(this);
        diol.setContentView(R.layout.passage_2004);
        diol.show();
    }
    public void cancel(View view){
        diol.cancel();
    }

}
