/*
 * Shows one timed multiple-choice question from chapter 13, grades the answer into shared
 * preferences, and then leads on to Ch_13_Mc_2. onCreate fills the question and four options from
 * static fields of Ch_13_Start, then starts a two-minute CountDownTimer unless the activity is
 * being recreated. The timer either redraws the mm:ss label on each tick or, when it runs out,
 * calls calculate and relabels the next button. The next button works in two presses, keyed on its
 * own text: the first press grades and stops the timer, and the second press opens the following
 * question. The timer, the mark text, the button label and the per-option enabled and colour flags
 * are saved and restored across recreation.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_13;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_13_Mc_1 extends AppCompatActivity {
    //خيارات مجموعة1
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    //نص
    TextView ques, marks;

    /**
     * Time allowed per question in milliseconds (2 × 60 × 1000), and also the starting value of
     * mTimeLeftInMillis.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    public static Dialog diolMC1;
    String Ch_13_MC_Q1, Ch_13_MC_AN11, Ch_13_MC_AN12, Ch_13_MC_AN13, Ch_13_MC_AN14;
    private Button  btnnext,btnexe;
    private TextView  ch_header;
    View header;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * mTimeLeftInMillis follows each tick and is the duration startTimer uses. mEndTime is the
     * wall-clock deadline, so a restored activity can resume from real elapsed time rather than
     * from the last tick.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS,mEndTime;
    private boolean edit1,edit2,edit3,edit4;
    /**
     * Records which options calculate painted, so onRestoreInstanceState can repaint them after
     * the views are rebuilt.
     */
    private boolean green1,green2,green3,red1,red2,red3;
    private boolean red4=false,green4=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);

        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
        ques = (TextView) findViewById(R.id.mc_ques1);
        marks  = (TextView) findViewById(R.id.marks);
        btnnext =(Button) findViewById(R.id.next);
        // FLAG_SECURE blocks screenshots and blanks this screen in the recent-apps thumbnail.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // ch_header and header are only looked up outside landscape, so they stay null in
        // landscape.
        if (this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE){
            ch_header = (TextView)findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_13);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch13);}

        btnexe = (Button)findViewById(R.id.exe);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks  = (TextView) findViewById(R.id.marks);
        // Ch_13_Start's static fields must already hold the texts; if they are null, the views
        // show empty text.
        Ch_13_MC_Q1 =Ch_13_Start.ThChMC_Q1;
        Ch_13_MC_AN11 = Ch_13_Start.ThChMC_AN11;
        Ch_13_MC_AN12 = Ch_13_Start.ThChMC_AN12;
        Ch_13_MC_AN13 = Ch_13_Start.ThChMC_AN13;
        Ch_13_MC_AN14 = Ch_13_Start.ThChMC_AN14;
        ques.setText(Ch_13_MC_Q1);
        rbtn1.setText(Ch_13_MC_AN11);
        rbtn2.setText(Ch_13_MC_AN12);
        rbtn3.setText(Ch_13_MC_AN13);
        rbtn4.setText(Ch_13_MC_AN14);
        // Shows the full 02:00 before the first tick arrives about a second later.
        updateCountDownText();
        // Tapping the countdown only stops it; the answer stays ungraded until next is pressed.
        // mTimerRunning=false also keeps a later rotation from restarting it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //break the timer on click to the time text
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        //restore timer if user rotate the screen
        if(savedInstanceState == null) {
            //start the time for a total of 2 minutes
            startTimer();
        }

    }

    /**
     * Grades the checked option under key "Ch_13_MC_AN1" in the "ThingsCh" preferences: 2 if rbtn1
     * is checked, and 0 for any other choice or for no choice. It resets the key to 0 first. apply
     * updates the in-memory values at once, so the getInt below sees the new score even though the
     * disk write is asynchronous.
     */
    public void calculate(){

        SharedPreferences savedScore = getSharedPreferences("ThingsCh",MODE_PRIVATE);
        SharedPreferences.Editor updater = savedScore.edit();
        updater.putInt("Ch_13_MC_AN1",0);
        updater.apply();
        //اختار الاجابة الصحيحة
        if(rbtn1.isChecked()){
            // موافق
            updater.putInt("Ch_13_MC_AN1",2);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1=true;
            updater.apply();
        }
        if(rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED);
            // خطأ
            updater.putInt("Ch_13_MC_AN1",0);
            red2=true;
            updater.apply();

        }
        if(rbtn3.isChecked()){
            // خطأ
            updater.putInt("Ch_13_MC_AN1",0);
            rbtn3.setBackgroundColor(Color.RED);
            updater.apply();
            red3=true;
        }
        if(rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);
            // خطأ
            updater.putInt("Ch_13_MC_AN1",0);
            updater.apply();
            red4=true;
        }
        int result = savedScore.getInt("Ch_13_MC_AN1",0);
        // rbtn1 is painted green whatever was picked. For example, choosing rbtn3 leaves rbtn3
        // red, rbtn1 green and a mark of 0.
        rbtn1.setBackgroundColor(Color.GREEN);
        green1=true;
        marks.setText(Integer.toString(result) + "  درجة");
        // Locks all options so the graded answer cannot be changed.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }


    /**
     * getText returns a CharSequence, so contentEquals compares its characters. A label other than
     * the post-grading one means the question is still open. The second press starts Ch_13_Mc_2
     * without finishing this activity, so Back returns here.
     */
    public void next(View view) {
        if("التالي".contentEquals(btnnext.getText())){
            startActivity(new Intent(this,Ch_13_Mc_2.class));
        }
        else{
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;
        }
    }
    public void toexams(View view) {
        startActivity(new Intent(this, ThingExe.class));
    }
    /**
     * Uses the current mTimeLeftInMillis as the duration, so after a restore the timer runs only
     * for the time that remained. Ticks come every 1000 ms.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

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
     * Example: 95000 ms is 95 s, which is 1 minute and 35 seconds, shown as 01:35. Integer
     * division truncates, so 1999 ms shows 00:01.
     */
    private void updateCountDownText() {
        //calculate minutes and seconds from the milisecond
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        //pad minutes and seconds to two digits
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        //Show it on text view
        mTextViewCountDown.setText(timeLeftFormatted);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        // The mark and the button label are kept so that after rotation the next press still knows
        // whether grading happened.
        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());
        // The enabled states are read from the views at save time, so they show whether calculate
        // has locked the options.
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);
        outState.putBoolean("edit4",edit4);
        outState.putBoolean("green1",green1);
        outState.putBoolean("green2",green2);
        outState.putBoolean("green3",green3);
        outState.putBoolean("green4",green4);
        outState.putBoolean("red1",red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);
        outState.putBoolean("red4",red4);
    }

    /**
     * Runs after onCreate, which has already reset the texts and, because a bundle exists, skipped
     * startTimer.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // Recomputes the remainder from the wall clock. For example, an endTime of 1,000,000 with
        // now at 970,000 gives 30000 ms. If the deadline passed while the activity was away, the
        // duration is non-positive and CountDownTimer.start calls onFinish straight away.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1= savedInstanceState.getBoolean("edit1");
        edit2= savedInstanceState.getBoolean("edit2");
        edit3= savedInstanceState.getBoolean("edit3");
        edit4= savedInstanceState.getBoolean("edit4");
        // Only disables options; recreated views start enabled, so nothing needs to be turned back
        // on.
        if(edit1 == false){rbtn1.setEnabled(false);}
        if(edit2 == false){rbtn2.setEnabled(false);}
        if(edit3 == false){rbtn3.setEnabled(false);}
        if(edit4 == false){rbtn4.setEnabled(false);}
        green1= savedInstanceState.getBoolean("green1");
        green2= savedInstanceState.getBoolean("green2");
        green3= savedInstanceState.getBoolean("green3");
        green4= savedInstanceState.getBoolean("green4");
        red1= savedInstanceState.getBoolean("red1");
        red2= savedInstanceState.getBoolean("red2");
        red3= savedInstanceState.getBoolean("red3");
        red4= savedInstanceState.getBoolean("red4");


        // Greens are applied before reds, so an option with both flags would end up red.
        if(green1){rbtn1.setBackgroundColor(Color.GREEN);}
        if(green2){rbtn2.setBackgroundColor(Color.GREEN);}
        if(green3){rbtn3.setBackgroundColor(Color.GREEN);}
        if(green4){rbtn4.setBackgroundColor(Color.GREEN);}
        if(red1){rbtn1.setBackgroundColor(Color.RED);}
        if(red2){rbtn2.setBackgroundColor(Color.RED);}
        if(red3){rbtn3.setBackgroundColor(Color.RED);}
        if(red4){rbtn4.setBackgroundColor(Color.RED);}
    }

    /**
     * Cancels the timer so an old instance's countdown cannot keep ticking or grade against views
     * that are gone after recreation.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
