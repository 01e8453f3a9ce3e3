/*
 * Presents chapter 18's sixth timed multiple-choice question, grades it once and keeps the result
 * visible after recreation. onCreate fills the multi layout with the question and four options
 * read from static fields of Ch_18_Start, and launches a two-minute CountDownTimer when there is
 * no saved state. calculate does the grading, called from the first tap on next or from the
 * timer's onFinish. It writes 0 or 2 under this question's key in the ThingsCh preferences,
 * colours the options and disables them. After grading, the next button's label switches so the
 * following tap opens Ch_18_Mc_7. onSaveInstanceState and onRestoreInstanceState carry the timer,
 * mark text, label, enabled states and colour flags across recreation.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_18;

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

public class Ch_18_Mc_6 extends AppCompatActivity {
    String Ch_18_MC_Q6;
    String Ch_18_MC_AN61;
    String Ch_18_MC_AN62;
    String Ch_18_MC_AN63;
    String Ch_18_MC_AN64;
    RadioButton rbtn1;
    RadioButton rbtn2;
    RadioButton rbtn3;
    RadioButton rbtn4;
    TextView ques;
    TextView marks;
    private Button btnnext;
    private Button btnexe;
    public static Dialog diolMC1;
    View header;
    private TextView ch_header;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    /**
     * 120000 ms, which is two minutes and displays as 02:00 when the countdown is fresh.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    /**
     * Set by startTimer and cleared by grading, timeout or a tap on the countdown; the saved copy
     * decides whether a restore restarts the timer.
     */
    private boolean mTimerRunning;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute end time in System.currentTimeMillis terms, kept so a restore can subtract the
     * current time rather than trust the last tick.
     */
    private long mEndTime;
    /**
     * Filled from the options' enabled states only when state is saved; a false value means
     * calculate had disabled that option.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    /**
     * Record which option backgrounds calculate painted so they can be repainted after recreation;
     * green is the 2-point option, red a checked 0-point one.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4 = false;
    private boolean green4 = false;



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
        btnnext =(Button) findViewById(R.id.next);
        // The secure flag makes the system block screenshots and hide this window's content in the
        // recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);
        // Check the actual orientation of device
        int currentOrientation = getResources().getConfiguration().orientation;
        // Outside landscape only, the header text and colour are set; in landscape the two header
        // fields remain null.
        if (currentOrientation != Configuration.ORIENTATION_LANDSCAPE) {
        ch_header = findViewById(R.id.ch_header);
        ch_header.setText(R.string.Chap_18);
        header=findViewById(R.id.header);
        header.setBackgroundResource(R.color.ch18); }

        btnexe=findViewById(R.id.exe);

        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = findViewById(R.id.marks);


        // The question texts come straight from static fields on Ch_18_Start, read once at
        // creation.
        Ch_18_MC_Q6 = Ch_18_Start.ThChMC_Q6;
        Ch_18_MC_AN61 = Ch_18_Start.ThChMC_AN61;
        Ch_18_MC_AN62=Ch_18_Start.ThChMC_AN62;
        Ch_18_MC_AN63 = Ch_18_Start.ThChMC_AN63;
        Ch_18_MC_AN64 = Ch_18_Start.ThChMC_AN64;

        ques.setText(Ch_18_MC_Q6);
        rbtn1.setText(Ch_18_MC_AN61);
        rbtn2.setText(Ch_18_MC_AN62);
        rbtn3.setText(Ch_18_MC_AN63);
        rbtn4.setText(Ch_18_MC_AN64);


        updateCountDownText();

        // A tap on the countdown text halts the timer but does not grade, so only a later tap on
        // next will run calculate.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the timer is not recreated after a restore once the question was answered
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Without saved state the countdown starts at once; with it, onRestoreInstanceState
        // handles restarting.
        if (savedInstanceState == null) {

            startTimer();
        }



    }

    public void calculate(){ SharedPreferences preferences = getSharedPreferences("ThingsCh", MODE_PRIVATE);
        SharedPreferences.Editor editor=preferences.edit();
        // The key is zeroed first, so a timeout with no option checked stores 0.
        editor.putInt("Ch_18_MC_AN6",0);
        editor.apply();

        // Later checked options overwrite earlier ones, so option order 1 to 4 decides the stored
        // value; options 1, 2 and 4 store 0 and turn red.
        if (rbtn1.isChecked()){
            int MCA= 0;
            editor.putInt("Ch_18_MC_AN6", MCA);
            rbtn1.setBackgroundColor(Color.RED);
            red1 =true;
            editor.apply();
        }
        if (rbtn2.isChecked()){
           rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_18_MC_AN6", 0);
            red2 = true;
            editor.apply();
        }
        // Option 3 alone is worth 2 points and turns green when checked.
        if (rbtn3.isChecked()){
            int MCA= 2;
            editor.putInt("Ch_18_MC_AN6", MCA);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3 =true;
        }
        if (rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);
            int MCA= 0;
            editor.putInt("Ch_18_MC_AN6", MCA);
            editor.apply();
            red4 = true;
        }
        // The in-memory preferences already hold the applied value, so x is 2 when option 3 was
        // checked and 0 otherwise.
        int x = preferences.getInt("Ch_18_MC_AN6",0);

        // Option 3 is painted green whatever was checked, so the 2-point answer is always shown,
        // then every option is disabled.
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;
        // For example, x = 0 displays 0, two spaces and the suffix.
        marks.setText(Integer.toString(x)+"  "+"درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }
    public void next(View view) {
        // The label only equals this literal once grading has set it, so the first tap grades and
        // a later tap moves on.
        if("التالي".contentEquals(btnnext.getText()))
        {Intent intent = new Intent(Ch_18_Mc_6.this, Ch_18_Mc_7.class);
            startActivity(intent);}
        else {
        // Grading runs before the label change and timer cancel, so a later onFinish cannot grade
        // a second time.
        calculate();
        btnnext.setText("التالي");
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mTimerRunning = false;

        }

    }

    public void toexams(View v) {
        // ThingExe opens on top, and this activity is not finished.
        Intent intent = new Intent(Ch_18_Mc_6.this, ThingExe.class);
        startActivity(intent);
    }
    private void startTimer(){
        // The end time is captured before the countdown starts so it can be saved; counting begins
        // from the current mTimeLeftInMillis with one-second ticks.
        mEndTime= System.currentTimeMillis()+ mTimeLeftInMillis;
        mTimerRunning=true;
        mCountDownTimer=new CountDownTimer(mTimeLeftInMillis,1000)    {
            @Override
            public void onTick(long millisUntilFinished) {
                // Each tick keeps the stored remaining time current for a save.
                mTimeLeftInMillis=millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // When time runs out, the current selection is graded and the label changes so
                // next opens the following question.
                mTimerRunning=false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }

    private void updateCountDownText(){
        // Example: 61000 ms gives 61 s, which is 1 minute 1 second, shown as 01:01.
        int minutes=(int)((mTimeLeftInMillis/1000)/60);
        int seconds=(int)((mTimeLeftInMillis/1000)%60);

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);


        mTextViewCountDown.setText(timeLeftFormatted);}

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        // The label literal doubles as this Bundle key.
        outState.putString("التالي",btnnext.getText().toString());
        // Enabled states are read here because calculate disables the options without updating the
        // edit fields.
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
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();
        // Remaining time is recomputed from the saved end time: an end time 30000 ms ahead at save
        // plus a 1500 ms recreation restarts the countdown at 28500 ms.
        if (mTimerRunning) { mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");  edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Saved false flags disable options; true flags change nothing.
        if(!edit1){rbtn1.setEnabled(false);}
        if(!edit2){ rbtn2.setEnabled(false);} if(!edit3){ rbtn3.setEnabled(false);}
        if(!edit4){ rbtn4.setEnabled(false);}
        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");
        // Saved colours are reapplied, with green handled before red.
        if (green1) {rbtn1.setBackgroundColor(Color.GREEN);
        } if (green2) {rbtn2.setBackgroundColor(Color.GREEN);
        } if (green3) {rbtn3.setBackgroundColor(Color.GREEN);
        }if (green4) {rbtn4.setBackgroundColor(Color.GREEN);}
        if (red1) {rbtn1.setBackgroundColor(Color.RED);
        } if (red2) {rbtn2.setBackgroundColor(Color.RED);
        } if (red3) {rbtn3.setBackgroundColor(Color.RED);
        }if (red4) {rbtn4.setBackgroundColor(Color.RED);}
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled so no tick or onFinish runs against this destroyed instance.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
