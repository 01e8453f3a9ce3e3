/*
 * Shows the second 2017 multiple-choice question with four radio options and a two-minute
 * countdown, reading its texts from static fields of Ex_2017_Start. The answer is scored by
 * calculate, called on the first press of the next button or when the countdown ends. calculate
 * stores 1 or 0 under 2017_MUCH_2 in the KTreExams preferences, marks the options green or red,
 * disables them and relabels the button Next. After that, a further press opens Ex_2017_Mc_3. The
 * timer, score text, button label, enabled states and colour flags are saved and restored so the
 * screen survives recreation with the same result.
 */
package com.garrevex.english.literature.treasureisland.khartoum.ex_2017;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.khartoum.KTreExams;

import java.util.Locale;

public class Ex_2017_Mc_2 extends AppCompatActivity {

    public static Dialog diolMC1;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    private Button btnnext;
    /**
     * Snapshot of each option's enabled state, taken only in onSaveInstanceState and applied on
     * restore.
     */
    private  boolean edit1, edit2, edit3, edit4;
    /**
     * Per-option colour flags, set by calculate and replayed on restore to repaint the options.
     */
    private  boolean green1, green2, green3;
    private  boolean red1, red2, red3;
    private boolean green4, red4;
    private Button btnexe;

    private TextView ch_header;
    View header;

    String EX2017_MC_Q2 ,
            EX2017_MC_AN21, EX2017_MC_AN22, EX2017_MC_AN23, EX2017_MC_AN24;

    private TextView mTextViewCountDown;

    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Time left in milliseconds, starting at 120000 (two minutes) and updated on each tick.
     */
    private  long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private static final long START_TIME_IN_MILLIS = 120000;
    /**
     * System time at which the countdown should reach zero; restore uses it to work out how much
     * time is really left.
     */
    private long mEndTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);
        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
        ques = (TextView) findViewById(R.id.mc_ques1);
        marks = (TextView) findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id.next);


        Window window=getWindow();
        // FLAG_SECURE keeps the window content out of screenshots and off non-secure displays.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // The header is looked up and styled only outside landscape orientation.
        if(getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE){
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.KTre_EX2017);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2017);
        }

        btnexe = findViewById(R.id.exe);

        btnnext.setBackgroundResource(R.color.EX2017);
        btnexe.setBackgroundResource(R.color.EX2017);
        btnexe.setText(R.string.exams);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        //passing questions
        EX2017_MC_Q2 = Ex_2017_Start.ThChMC_Q2;
        // Question and option texts are taken from static fields on Ex_2017_Start, which must
        // already hold them when this screen opens.
        EX2017_MC_AN21 = Ex_2017_Start.ThChMC_AN21;
        EX2017_MC_AN22 = Ex_2017_Start.ThChMC_AN22;
        EX2017_MC_AN23 = Ex_2017_Start.ThChMC_AN23;
        EX2017_MC_AN24 = Ex_2017_Start.ThChMC_AN24;

        ques.setText(EX2017_MC_Q2);
        rbtn1.setText(EX2017_MC_AN21);
        rbtn2.setText(EX2017_MC_AN22);
        rbtn3.setText(EX2017_MC_AN23);
        rbtn4.setText(EX2017_MC_AN24);

        // Fills the counter with 02:00 straight away instead of waiting for the first tick.
        updateCountDownText();
        // A tap on the counter halts the countdown without scoring; the answer is then scored only
        // by the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Only a fresh start launches the timer; after recreation, onRestoreInstanceState decides
        // whether to resume it.
        if(savedInstanceState == null) {
            startTimer();

        }

    }

   /**
    * Scores the choice: the key is reset to 0, only the second option (the correct one here) sets
    * it to 1, and a checked wrong option is painted red. The second option is painted green in
    * every case so the answer is shown, then all options are locked. If nothing is checked, the
    * score is 0.
    */
   public void calculate(){
       SharedPreferences getPrefs = getSharedPreferences("KTreExams", MODE_PRIVATE);
       SharedPreferences.Editor editor = getPrefs.edit();
       // The reset makes sure an earlier attempt's 1 does not remain when a different option is
       // chosen now.
       editor.putInt("2017_MUCH_2", 0);
       editor.apply();

       if(rbtn1.isChecked()){
           editor.putInt("2017_MUCH_2", 0);
           rbtn1.setBackgroundColor(Color.RED);
           red1= true;
           editor.apply();
       }
       if(rbtn2.isChecked()){
           rbtn2.setBackgroundColor(Color.GREEN);
           editor.putInt("2017_MUCH_2", 1);
           green2 = true;
           editor.apply();
       }

       if(rbtn3.isChecked()){
           editor.putInt("2017_MUCH_2", 0);
           rbtn3.setBackgroundColor(Color.RED);
           editor.apply();
           red3 = true;
       }
       if(rbtn4.isChecked()){
           rbtn4.setBackgroundColor(Color.RED);
           editor.putInt("2017_MUCH_2", 0);
           editor.apply();
           red4 = true;
       }

       // apply has already updated the in-memory preferences, so choosing the second option reads
       // back 1 here.
       int mark = getPrefs.getInt("2017_MUCH_2", 0);

       rbtn2.setBackgroundColor(Color.GREEN);
       green2 = true;
       // Displays text such as "0  marks".
       marks.setText(Integer.toString(mark)+"  marks");
       rbtn1.setEnabled(false);rbtn2.setEnabled(false); rbtn3.setEnabled(false); rbtn4.setEnabled(false);



   }
    /**
     * The button label selects the stage: any label other than Next means score now and stop the
     * timer, and Next means go on to the third question.
     */
    public void next(View view) {

        if("Next".equals(btnnext.getText().toString())) {
            startActivity(new Intent(Ex_2017_Mc_2.this, Ex_2017_Mc_3.class));
        }
        else{
            calculate();
            btnnext.setText("Next");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }



    }

    /**
     * Opens the exams screen while leaving this one on the back stack.
     */
    public void toexams(View view) {
        startActivity(new Intent(Ex_2017_Mc_2.this, KTreExams.class));
    }

    /**
     * Begins a one-second-tick countdown from the current remainder and records the matching end
     * time; the newest timer replaces the previous reference.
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
                // Expiry scores whatever is selected at that moment and switches the button to
                // Next, like the first press.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("Next");
            }
        }.start();

    }

    /**
     * Turns the remainder into mm:ss with whole, truncated seconds: 59999 ms is 59 s, shown as
     * 00:59.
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
        // Stores the timer values, score text, button label, enabled states and colour flags so
        // recreation can rebuild the screen.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark" , marks.getText().toString());
        outState.putString("next", btnnext.getText().toString());
        // Read from the views because calculate disables them without updating these fields.
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);

        outState.putBoolean("green1", green1);
        outState.putBoolean("green2", green2);
        outState.putBoolean("green3", green3);
        outState.putBoolean("green4", green4);

        outState.putBoolean("red1", red1);
        outState.putBoolean("red2", red2);
        outState.putBoolean("red3", red3);
        outState.putBoolean("red4", red4);

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("next"));
        updateCountDownText();

        // The saved end time is used instead of the saved remainder, so time lost during
        // recreation is subtracted: an end time 30 s ahead restarts the countdown at 30 s.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Only disables; options saved as enabled are left as they are.
        if(!edit1){rbtn1.setEnabled(false);}if(!edit2){rbtn2.setEnabled(false);}if(!edit3){rbtn3.setEnabled(false);}if(!edit4){rbtn4.setEnabled(false);}

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");
        // Green is applied before red, so red takes priority if both flags are set for the same
        // option.
        if(green1){rbtn1.setBackgroundColor(Color.GREEN);}
        if(green2){rbtn2.setBackgroundColor(Color.GREEN);}
        if(green3){rbtn3.setBackgroundColor(Color.GREEN);}
        if(green4){rbtn4.setBackgroundColor(Color.GREEN);}

        if(red1){rbtn1.setBackgroundColor(Color.RED);}
        if(red2){rbtn2.setBackgroundColor(Color.RED);}
        if(red3){rbtn3.setBackgroundColor(Color.RED);}
        if(red4){rbtn4.setBackgroundColor(Color.RED);}
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops ticks and onFinish from touching views after the screen is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
