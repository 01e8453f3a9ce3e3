/*
 * Runs a timed nine-minute quiz with three free-text answers, each graded by checking for fixed
 * word fragments. onCreate fills the question texts from static fields of GEx_2016_Start and
 * starts a CountDownTimer. Either the timer's onFinish or the first press of the next button calls
 * calculate. calculate colors each field green or red, stores per-question points in the
 * "GCompreExams" SharedPreferences under 2016_Q4 to 2016_Q6, and locks the fields. After grading,
 * the button label changes, so a second press opens GEx_2016_TF_1 and verify may fill wrong fields
 * with model answers in yellow. Colors, lock state, score text, button label and timer end time
 * are kept across recreation through the instance-state Bundle.
 */
package com.garrevex.english.comprehension.gazeera.ex_2016;

import android.app.Dialog;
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

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class GEx_2016_Qus_2 extends AppCompatActivity
{

    private EditText etxt1, etxt2, etxt3 ;
    private Button btnexe, btnnext, btnverify;
    String q1,  q1_1,  q1_2, q2 , q2_1, q2_2 , q3  , q3_1 , q3_2 ;
    String answer1_1,  answer1_2,  answer1_3, answer2_1, answer2_2, answer2_3, answer3_1, answer3_2;
    String answer3_3 , answer1_4, answer1_5 , answer2_4 , answer2_5 ,answer3_4;
    TextView ques_1 , ques_2 , ques_1_1 , ques_1_2 , ques_2_1 , ques_2_2 , ques_3, ques_3_1 , ques_3_2 ;
    private TextView marks ;
    /**
     * Nine minutes: 540000/1000 = 540 s, and 540/60 = 9 min with 540%60 = 0 s, so the counter
     * starts at "09:00".
     */
    private static final long START_TIME_IN_MILLIS = 540000;

    private TextView mTextViewCountDown;

    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Remaining time, updated on every tick and saved in the Bundle so a recreated activity
     * resumes the countdown instead of starting again at nine minutes.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock moment the countdown should end; onRestoreInstanceState uses it to subtract the
     * time that passed while the activity was gone.
     */
    private long mEndTime;

    /**
     * Per-field color flags (yellow for a revealed answer, green for correct, red for wrong) and
     * enabled states, kept only so the save and restore methods can repaint and relock the fields.
     */
    private boolean yellow1 , yellow2 , yellow3=   false  , green1 , green2 , green3  , red1  , red2  , red3, edit1, edit2 , edit3;
    View header  , tail;
    private TextView ch_header ;
    /**
     * Static so that cancel can close the dialog built by openDialog; cancel relies on openDialog
     * having run first.
     */
    public static Dialog diol;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ques_last);
        ques_1 = (TextView) this.findViewById(R.id.ques_1);
        ques_2 = (TextView) this.findViewById(R.id.ques_2);
        ques_3 = (TextView) this.findViewById(R.id.ques_3);
        ques_1_1 = (TextView) this.findViewById(R.id.q1_1);
        ques_2_1 = (TextView) this.findViewById(R.id.q2_1);
        ques_3_1 = (TextView) this.findViewById(R.id.q3_1);
        ques_3_2 = (TextView) this.findViewById(R.id.q3_2);
        ques_2_2 = (TextView) this.findViewById(R.id.q2_2);
        ques_1_2 = (TextView) this.findViewById(R.id.q1_2);
        etxt1 = (EditText) this.findViewById(R.id.etxt1);
        etxt2 = (EditText) this.findViewById(R.id.etxt2);
        etxt3 = (EditText) this.findViewById(R.id.etxt3);
        btnnext = (Button) this.findViewById(R.id.next);
        btnexe = (Button) this.findViewById(R.id.exe);
        btnverify = (Button) this.findViewById(R.id.verify);
        // FLAG_SECURE keeps the window content out of screenshots and screen recordings.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);
        UIUtil.showKeyboard(this , etxt1);
        etxt1.requestFocus();

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks  =  (TextView)this.findViewById(R.id.marks);

        //all questions
        q1 = GEx_2016_Start.SH_q4;
        // Question texts come from static fields of GEx_2016_Start, so they hold whatever that
        // class stored before this screen opened.
        q2 = GEx_2016_Start.SH_q3;
        q1_1 = GEx_2016_Start.SH_q4_1;
        q2_1 = GEx_2016_Start.SH_q5_1;

        //set the questions
        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_2.setText(q2);
        // The second and third prompts get only numbering labels here.
        ques_2_1.setText("1- ");
        ques_3_1.setText("2- ");

        //answers for each question
        answer1_1= "ecrease";
        // Fragments are matched with case-sensitive contains, so a fragment without its first
        // letter such as "ecrease" matches both "decrease" and "Decrease", and "risk" also matches
        // "risks".
        answer1_2= "risk";
        answer1_3= "olluted";
        answer1_5= "water";
        // The *_4 strings are full model answers that verify writes into a wrong field; the
        // shorter fragments are what calculate and verify search for.
        answer1_4= "decreases the risks of polluted water." ;
        answer2_1= "asily";
        answer2_2= "light";
        answer2_3= "";
        answer2_4= "easily be carried";
        answer2_5= "";
        answer3_1= "tore";
        answer3_2= "long";
        answer3_3= "time";
        answer3_4= "stored for a long time.";

        // Shows "09:00" at once instead of leaving the counter blank until the first tick.
        updateCountDownText();

        // Tapping the counter stops the countdown without grading; because mTimerRunning becomes
        // false, a later recreation does not restart it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {if (mCountDownTimer != null) mCountDownTimer.cancel(); mTimerRunning = false;}});

        // Only a fresh start launches the timer here; after recreation onRestoreInstanceState
        // restarts it from the saved end time, so starting it here as well would run two timers.
        if(savedInstanceState == null)
        {
            startTimer();
        }


    }


    /**
     * Grades all three fields together. Each question has a pair of opposite conditions, so only
     * one branch runs per field: green with its points or red with 0. Points are 2, 1 and 1, so
     * the most is 4.
     */
    public void calculate()
    {

        // GEx_2016_Report reads the same preference file and adds these keys into its first
        // section.
        SharedPreferences settings = getSharedPreferences("GCompreExams", 0);
        SharedPreferences.Editor editor = settings.edit();

        // check the first question
        if(etxt1.getText().toString().contains(answer1_1)&&etxt1.getText().toString().contains(answer1_2)
                &&etxt1.getText().toString().contains(answer1_3)&&etxt1.getText().toString().contains(answer1_5))
        {
            // if the answer is correct change the color and set the right score
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("2016_Q4", 2);
            green1 = true;
            editor.apply();
        }
        // Opposite of the check above; for example "decrease the risks of dirty water" lacks
        // "olluted", lands here and scores 0.
        if(!etxt1.getText().toString().contains(answer1_1)||!etxt1.getText().toString().contains(answer1_2)
                ||!etxt1.getText().toString().contains(answer1_3)||!etxt1.getText().toString().contains(answer1_5))
        {
            // if the answer isn't correct change the color and set the right score
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("2016_Q4", 0);
            editor.apply();
            red1 = true;
        }
        // check the second question
        if(etxt2.getText().toString().contains(answer2_1)||etxt2.getText().toString().contains(answer2_2))
        {
            // if the answer is correct change the color and set the right score
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("2016_Q5", 1);
            editor.apply();
            green2 = true;
        }
        // Question two passes if either fragment appears, so "can be easily moved" passes without
        // "light".
        if(!etxt2.getText().toString().contains(answer2_1)&&!etxt2.getText().toString().contains(answer2_2))
        {
            // if the answer isn't correct change the color and set the right score
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("2016_Q5", 0);
            editor.apply();
            red2 = true;
        }
        //check the 3rd question
        if(etxt3.getText().toString().contains(answer3_1)&&etxt3.getText().toString().contains(answer3_2)
                &&etxt3.getText().toString().contains(answer3_3))
        {
            // if the answer is correct change the color and set the right score
            etxt3.setBackgroundColor(Color.GREEN);
            editor.putInt("2016_Q6", 1);
            green3 = true;
            editor.apply();
        }
        // Question three needs all three fragments, for example "stored for a long time" contains
        // "tore", "long" and "time".
        if(!etxt3.getText().toString().contains(answer3_1)||!etxt3.getText().toString().contains(answer3_2)
                ||!etxt3.getText().toString().contains(answer3_3))
        {
            // if the answer isn't correct change the color and set the right score
            etxt3.setBackgroundColor(Color.RED);
            editor.putInt("2016_Q6", 0);
            red3 = true;
            editor.apply();
        }
        // The sum is read back from the preferences, which apply updates in memory at once; for
        // example 2 + 0 + 1 shows "3/4" followed by the Arabic word.
        int sum = settings.getInt("2016_Q4", 0) + settings.getInt("2016_Q5", 0) + settings.getInt("2016_Q6", 0);
        marks.setText(Integer.toString(sum)+"/4"+" درجة");
        //disable editing for all the questions
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);

    }

    /**
     * Does nothing until grading has happened, which it detects from the button label or the "Time
     * Over" text. It then applies the same tests as calculate, overwrites each failing field with
     * its model answer in yellow, and sets the yellow flag so recreation repaints it.
     */
    public void verify(View view)
    {
        //make sure that the time finished or just click on next button
        if(btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over"))
        {
            //check the first question
            if(!etxt1.getText().toString().contains(answer1_1)||!etxt1.getText().toString().contains(answer1_2)
                    ||!etxt1.getText().toString().contains(answer1_3)||!etxt1.getText().toString().contains(answer1_5))
            {
                //if the user doesn't answer or not correctly, the correct answer will be appear
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(answer1_4);
                yellow1 = true;
            }
            //check the second question
            if(!etxt2.getText().toString().contains(answer2_1)&&!etxt2.getText().toString().contains(answer2_2))
            {
                //if the user doesn't answer or not correctly, the correct answer will be appear
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(answer2_4);
                yellow2 = true;
            }
            //check the third question
            if(!etxt3.getText().toString().contains(answer3_1)||!etxt3.getText().toString().contains(answer3_2)
                    ||!etxt3.getText().toString().contains(answer3_3))
            {
                //if the user doesn't answer or not correctly, the correct answer will be appear
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText(answer3_4);
                yellow3 = true;
            }
        }
    }


    /**
     * The button has two stages, told apart by its label: the first press grades and stops the
     * timer, and the second press opens GEx_2016_TF_1.
     */
    public void next(View view)
    {
        //answer all the questions and take the total score
        if (btnnext.getText().toString().equals("التالي"))
        {
            Intent intent;
            intent   = new Intent(GEx_2016_Qus_2.this, GEx_2016_TF_1.class);
            startActivity(intent);
        }
        else
        {
            calculate();
            btnnext.setText("التالي");
            // Cancelling here keeps onFinish from running calculate a second time after manual
            // grading.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }

    public void toexams(View view)
    {
        // The dialog stays open until cancel is called from its own layout.
        openDialog();
    }

    /**
     * Starts a new timer from mTimeLeftInMillis with one-second ticks. It is used both at first
     * launch and after restore, where mTimeLeftInMillis has already been reduced.
     */
    private void startTimer()
    {
        //remember when the timer should end
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished)
            {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }
            @Override
            public void onFinish() {
                // A time-out grades the same way as a manual first press and switches the label,
                // which lets next move on and lets verify run.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }

    private void updateCountDownText()
    {
        //set the time for questions and make it count down with format min:sec
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        //save all data in the Bundle before destroy the app
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        // The enabled state is read at save time because calculate disables the fields without
        // recording it anywhere else.
        edit1 = etxt1.isEnabled();
        edit2 = etxt2.isEnabled();
        edit3 = etxt3.isEnabled();
        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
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
        // The label is stored under the same Arabic text as a key; restoring it keeps next and
        // verify in the right stage.
        outState.putString("التالي",btnnext.getText().toString());

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        // restore all data from the bundle to it's positions before destroy
        super.onRestoreInstanceState(savedInstanceState);
        // Start from the last ticked value so updateCountDownText has something to show, even when
        // the timer is not running.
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
        // Later checks win over earlier ones: yellow first, then green, then red where nothing was
        // revealed.
        if (yellow1==true&&red1==false)
            etxt1.setBackgroundColor(Color.YELLOW);;
        if(yellow2==true&&red2==false)
            etxt2.setBackgroundColor(Color.YELLOW);
        if(yellow3==true&&red3==false)
            etxt3.setBackgroundColor(Color.YELLOW);
        if(green1==true)
            etxt1.setBackgroundColor(Color.GREEN);;
        if(green2==true)
            etxt2.setBackgroundColor(Color.GREEN);
        if(green3==true)
            etxt3.setBackgroundColor(Color.GREEN);
        if(red1==true&&yellow1==false)
            etxt1.setBackgroundColor(Color.RED);
        if(red2==true&&yellow2==false)
            etxt2.setBackgroundColor(Color.RED);
        if(red3==true&&yellow3==false)
            etxt3.setBackgroundColor(Color.RED);
        // A field that was graded red and then revealed ends yellow, matching the model answer now
        // written in it.
        if(red1==true&&yellow1==true)
            etxt1.setBackgroundColor(Color.YELLOW);
        if(red2==true&&yellow2==true)
            etxt2.setBackgroundColor(Color.YELLOW);
        if(red3==true&&yellow3==true)
            etxt3.setBackgroundColor(Color.YELLOW);
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        // Only a false flag disables a field; a new layout starts with all fields enabled, so that
        // case needs no action.
        if(!edit1)
            etxt1.setEnabled(false);
        if(!edit2)
            etxt2.setEnabled(false);
        if(!edit3)
            etxt3.setEnabled(false);
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();
        // The remaining time comes from the wall clock: if the end was saved 60 s ahead and the
        // restore happens 20 s later, 40 s remain.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
    }



    /**
     * Builds a new Dialog showing the gpassage_2016 layout and keeps it in the static diol for
     * cancel.
     */
    public void openDialog()
    {
        diol = new Dialog(this);
        diol.setContentView(R.layout.gpassage_2016);
        diol.show();
    }
    public void cancel(View view)
    {
        diol.cancel();
    }


    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks or onFinish from updating the views or scores of a
        // destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
