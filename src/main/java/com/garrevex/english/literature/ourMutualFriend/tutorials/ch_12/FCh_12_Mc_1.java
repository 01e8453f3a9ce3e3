/*
 * Runs a single two-minute multiple-choice question. The question and its four options come from
 * static strings on FCh_12_Start, and the fourth option is credited. Grading happens on the first
 * press of the next button or when the CountDownTimer ends. It stores 0 or 1 under "Ch_12_MC_AN1"
 * in the "OMF_exe" preferences, colours the options, shows the mark and locks all four options.
 * The button's label then changes so that a later press opens FCh_12_Mc_2. The timer, mark, label
 * and per-option flags go into the instance bundle and are reapplied on restore, and the window is
 * marked secure so the system blocks screenshots of it.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_12;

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
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

import java.util.Locale;

public class FCh_12_Mc_1 extends AppCompatActivity {
 private Button btnnext,btnexe;
    TextView ques,marks;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;

    String Ch_12_MC_Q1,Ch_12_MC_AN11,Ch_12_MC_AN12,Ch_12_MC_AN13,Ch_12_MC_AN14;
    /**
     * Two minutes, so the counter first reads "02:00".
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private TextView mTextViewCountDown;
    View header;
    private TextView ch_header;
    /**
     * The "= false" applies only to red4, but every boolean field starts false anyway. green and
     * red flags record which options were painted, and edit flags copy the enabled states at save
     * time.
     */
    private boolean mTimerRunning, green1,green2,green3,green4,edit1,edit2,edit3,edit4,red1,red2,red3,red4
            = false;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private long mEndTime;


    public static Dialog diolMC1;
    private CountDownTimer mCountDownTimer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);
        rbtn1  =(RadioButton)findViewById(R.id.rbtn1);
        rbtn2  =(RadioButton)findViewById(R.id.rbtn2);
        rbtn3  =(RadioButton)findViewById(R.id.rbtn3);
        rbtn4  =(RadioButton)findViewById(R.id.rbtn4);
        ques =(TextView) findViewById(R.id.mc_ques1);
        marks =(TextView) findViewById(R.id.marks);
        btnnext =(Button) findViewById(R.id.next);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);



        if(getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header  =(TextView)findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_12);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch12);
        }
        btnexe =(Button) findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks =(TextView) findViewById(R.id.marks);



        // Question and option texts are read from FCh_12_Start statics, so those must be set
        // before this activity starts.
        Ch_12_MC_Q1 = FCh_12_Start.ThChMC_Q1;
        Ch_12_MC_AN11 = FCh_12_Start.ThChMC_AN11;
        Ch_12_MC_AN12 = FCh_12_Start.ThChMC_AN12;
        Ch_12_MC_AN13 = FCh_12_Start.ThChMC_AN13;
        Ch_12_MC_AN14 = FCh_12_Start.ThChMC_AN14;


        ques.setText(Ch_12_MC_Q1);
        rbtn1.setText(Ch_12_MC_AN11);
        rbtn2.setText(Ch_12_MC_AN12);
        rbtn3.setText(Ch_12_MC_AN13);
        rbtn4.setText(Ch_12_MC_AN14);



        updateCountDownText();
        // A tap stops the countdown without grading. With mTimerRunning false, restore will not
        // restart it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                 mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation the timer is restarted from onRestoreInstanceState instead, so only one
        // timer runs.
        if(savedInstanceState==null){
            startTimer();

        }
    }



    /**
     * Resets the key to 0. A checked option 1, 2 or 3 then writes 0 and turns red, while a checked
     * option 4 writes 1 and turns green. After that, option 4 is painted green and flagged
     * whatever was chosen, so the credited answer shows even after a wrong choice or none.
     */
    public void calculate(){


        final SharedPreferences sharedpref = getSharedPreferences("OMF_exe",0);
        SharedPreferences.Editor editor = sharedpref.edit();
        editor.putInt("Ch_12_MC_AN1",0);
        editor.apply();

        if(rbtn1.isChecked()) {

            editor.putInt("Ch_12_MC_AN1",0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }

        if(rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_12_MC_AN1",0);
            red2 = true;
            editor.apply();
        }

        if(rbtn3.isChecked()) {
            editor.putInt("Ch_12_MC_AN1",0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }

        if(rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_12_MC_AN1",1);
            editor.apply();
            green4 = true;
        }

        // apply updates the in-memory preferences at once, so this read sees the value just
        // written. The mark is 1 only when option 4 was checked; for example, choosing option 2
        // shows 0.
        int Ch_12_MC_AN1 = sharedpref.getInt("Ch_12_MC_AN1",0);
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;
        marks.setText(Integer.toString (Ch_12_MC_AN1) +  "  درجة");
        // Locking stops changes after grading, and onSaveInstanceState carries the lock through
        // recreation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }
    /**
     * The label serves as the state. The first press grades, relabels the button and stops the
     * timer; any later press opens FCh_12_Mc_2.
     */
    public void next(View v){

        if("التالي".contentEquals(btnnext.getText())) {
            startActivity(new Intent(FCh_12_Mc_1.this, FCh_12_Mc_2.class));
        } else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling keeps onFinish from grading a second time.
            if (mCountDownTimer != null) {
             mCountDownTimer.cancel();
            }
            mTimerRunning=false;
        }
    }


    public void toexams(View view){
        startActivity(new Intent(this, OMF_exe.class));

    }

    /**
     * Starts a countdown of mTimeLeftInMillis with one-second ticks and records its end time.
     * Ticks store the time left and redraw the counter. At the end the counter reads "Time Over",
     * and the answer is graded and the button relabelled.
     */
    private void startTimer() {

        mEndTime = System.currentTimeMillis()+ mTimeLeftInMillis;
        mTimerRunning = true;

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
                calculate();
                btnnext.setText("التالي");
            }
        }.start();


    }

    /**
     * Example: 45000 ms is 45 s, shown as "00:45". Partial seconds are dropped.
     */
    private void updateCountDownText() {
        long millisUntilFinished = mTimeLeftInMillis;

        int minutes = (int) ((millisUntilFinished/ 1000) / 60);
        int seconds = (int) ((millisUntilFinished / 1000) % 60);
        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d",minutes,seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft",mTimeLeftInMillis);
        outState.putBoolean("timerRunning",mTimerRunning);
        outState.putLong("endTime",mEndTime);
        outState.putString("mark",marks.getText().toString());
        // The button's label literal also serves as its bundle key.
        outState.putString("التالي",btnnext.getText().toString());

        // Enabled states are read from the options at save time.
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

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();
        // The time left is recomputed from the saved end time. For example, a timer started with
        // 120000 ms and restored 30000 ms later resumes with 90000 ms. Otherwise only the saved
        // value is shown.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }


        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only disabling is needed, because onCreate creates the options enabled.
        if (edit1==false) {
            rbtn1.setEnabled(false);
        }
        if (edit2==false) {
            rbtn2.setEnabled(false);
        }
        if (edit3==false) {
            rbtn3.setEnabled(false);
        }
        if (edit4==false) {
            rbtn4.setEnabled(false);
        }

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");

        if (green1==true) {
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if (green2==true) {
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if (green3==true) {
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if (green4==true) {
            rbtn4.setBackgroundColor(Color.GREEN);
        }

        // Red is applied after green. Option 4 is never flagged red, so a wrong choice shows red
        // next to a green option 4.
        if (red1==true) {
            rbtn1.setBackgroundColor(Color.RED);
        }
        if (red2==true) {
            rbtn2.setBackgroundColor(Color.RED);
        }
        if (red3==true) {
            rbtn3.setBackgroundColor(Color.RED);
        }
        if (red4==true) {
            rbtn4.setBackgroundColor(Color.RED);
        }
    }

 /**
  * Cancelling stops a pending onFinish from grading after the activity is destroyed.
  */
 @Override
 protected void onDestroy() {
  if (mCountDownTimer != null) {
   mCountDownTimer.cancel();
  }
  super.onDestroy();
 }
}
