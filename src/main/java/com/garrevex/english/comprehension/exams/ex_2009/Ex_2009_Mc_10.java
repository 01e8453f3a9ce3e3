/*
 * Runs the tenth and last multiple-choice question of the 2009 comprehension exam on a four-minute
 * countdown. onCreate loads the question and answers from static fields of Ex_2009_Start and
 * starts the timer unless the activity is being recreated. calculate runs when the user first taps
 * next or when time runs out. It stores 2 or 0 under "2009_CMUCH_10" in the "CompreExams"
 * preferences, paints the options and disables them. After that the button carries the next label
 * and a tap opens Ex_2009_Report. Timer values, mark, label and the enabled and colour flags are
 * written to the Bundle on save and applied again on restore.
 */
package com.garrevex.english.comprehension.exams.ex_2009;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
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

import java.util.Locale;

public class  Ex_2009_Mc_10 extends AppCompatActivity {
    RadioButton rbtn1;
    RadioButton rbtn2;
    RadioButton rbtn3;
    RadioButton rbtn4;
    TextView ques;
    TextView marks;
    private Button btnnext;

    View header;
    private TextView ch_header;
    private Button btnexe;
    /**
     * Static dialog reference shared between openDialog and cancel; null until the first
     * openDialog call.
     */
    static public Dialog diol,diolMC1;
   /**
    * Per-question limit of 240000 ms, shown as 04:00.
    */
   private  static  final  long START_TIME_IN_MILLIS=4*60000;
    private TextView mTextViewCountDown;
    private  CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Remaining milliseconds, refreshed on each tick; saving it lets a stopped timer show the
     * right value after recreation.
     */
    private  long mTimeLeftInMillis=START_TIME_IN_MILLIS;
    /**
     * Absolute end moment from System.currentTimeMillis, used on restore to recompute what is
     * left.
     */
    private  long mEndTime;
    /**
     * Snapshot of each option's enabled state, taken in onSaveInstanceState.
     */
    private boolean edit1,edit2,edit3,edit4;
    /**
     * Remember which options were painted green or red, so a restore can repaint them; here only
     * rbtn4 can become green.
     */
    private boolean green1 ,green2,green3;
    private  boolean red1,red2,red3,red4=false,green4=false;

    /**
     * AN101 through AN104 fill rbtn1 through rbtn4 in order.
     */
    String EX2009_MC_Q10,EX2009_MC_AN101, EX2009_MC_AN102 ,EX2009_MC_AN103 , EX2009_MC_AN104;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_multi_last);

        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
        ques=(TextView)findViewById(R.id.mc_ques1);
        marks=(TextView)findViewById(R.id.marks);
        btnnext=(Button)findViewById(R.id.next);
        // Keeps the window contents out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);
        //=========================== LOAD THE DATA FROM  Ex_2009_Start =============================================================
        mTextViewCountDown=findViewById(R.id.txtcounter);
        marks=(TextView)findViewById(R.id.marks);
        EX2009_MC_Q10=Ex_2009_Start.MC_Q10;
        EX2009_MC_AN101=Ex_2009_Start.MC_AN101;
        EX2009_MC_AN102=Ex_2009_Start.MC_AN102;
        EX2009_MC_AN103=Ex_2009_Start.MC_AN103;
        EX2009_MC_AN104=Ex_2009_Start.MC_AN104;

        //=========================   SET THE DATA   =======================================

        ques.setText(EX2009_MC_Q10);
        rbtn1.setText(EX2009_MC_AN101);
        rbtn2.setText(EX2009_MC_AN102);
        rbtn3.setText(EX2009_MC_AN103);
        rbtn4.setText(EX2009_MC_AN104);

        // Shows the current remaining time before the timer posts anything.
        updateCountDownText();
        // A tap on the countdown cancels it without grading; with mTimerRunning false a restore
        // leaves it stopped.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer!=null)
                    mCountDownTimer.cancel();
                mTimerRunning = false;
            }
        });

        // A recreated activity skips this, because onRestoreInstanceState restarts the timer
        // itself when needed.
        if (savedInstanceState==null){
            startTimer();
        }
    }



    /**
     * Scores the question: rbtn4 is the correct option and earns 2, while any other option or none
     * earns 0. The result is saved, read back for the mark text, and every option is locked.
     */
    public  void  calculate()
    {
        SharedPreferences pref = getSharedPreferences("CompreExams", 0); // 0 - for private mode
        SharedPreferences.Editor editor = pref.edit();
        // Cleared first so no stale score from a previous attempt survives when nothing is
        // checked.
        editor.putInt("2009_CMUCH_10", 0);
        editor.apply();
        // Options 1 to 3 each write 0 and turn red when checked.
        if (rbtn1.isChecked()) {
            editor.putInt("2009_CMUCH_10", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("2009_CMUCH_10", 0);
            red2=true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("2009_CMUCH_10", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3=true;
        }
        // The correct choice writes 2 and turns green.
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("2009_CMUCH_10", 2);
            editor.apply();
            green4=true;
        }
        // Reads the in-memory value that apply has just set; for example, rbtn4 checked gives 2
        // and rbtn2 checked gives 0.
        int a = pref.getInt("2009_CMUCH_10", 0);
        // rbtn4 is shown green in every case, so the right answer is always visible after grading.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4=true;
        // The shown mark is the score plus a fixed Arabic label, and this text is what gets saved
        // and restored.
        marks.setText(Integer.toString(a) + "  درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * Button with two roles decided by its label: before grading a tap scores and relabels, and
     * afterwards a tap opens Ex_2009_Report.
     */
    public void next(View v)
    {
        if ("التالي".equals(btnnext.getText().toString())){
            Intent intent=new Intent(this, Ex_2009_Report.class);
            startActivity(intent);

        }else{
            // The timer is cancelled after grading so onFinish will not grade and relabel a second
            // time.
            calculate();
            btnnext.setText("التالي");
            // the timer is not recreated after a restore once it has stopped
            if (mCountDownTimer!=null)
                mCountDownTimer.cancel();
            // Cleared so the next save records the countdown as stopped.
            mTimerRunning=false;
        }
    }
    public void toexams(View v) {
        openDialog();
    }


    private void startTimer() {
        // The end moment is recorded before starting so it can be saved and used for a restart.
        mEndTime= System.currentTimeMillis() +mTimeLeftInMillis;
        mTimerRunning=true;

        // Counts down in one-second steps from the current remaining time; when it reaches zero,
        // the answer is graded and the button relabelled without a tap.
        mCountDownTimer=new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis=millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning=false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }

    /**
     * Integer division gives whole minutes and seconds; for example, 240000 ms is 240 s, shown as
     * 04:00 in the default locale.
     */
    private void updateCountDownText() {
        int minutes=(int)(mTimeLeftInMillis/1000)/60;
        int seconds=(int)(mTimeLeftInMillis/1000)%60;

        String timeLeftFormatted;
        timeLeftFormatted=String.format(Locale.getDefault(),"%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Puts the timer values, visible texts and per-option flags into the Bundle for
     * onRestoreInstanceState.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime",mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());

        // Read from the views, so after calculate all four are saved as false.
        edit1= rbtn1.isEnabled();
        edit2= rbtn2.isEnabled();
        edit3= rbtn3.isEnabled();
        edit4= rbtn4.isEnabled();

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

        // Applied before the running check so the label matches even for a stopped timer.
        mTimeLeftInMillis=savedInstanceState.getLong("millisLeft");
        mTimerRunning=savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // The remaining time is rebuilt from the saved end: an end 60000 ms after the save,
        // restored 2000 ms later, leaves 58000 ms. A value of zero or less makes CountDownTimer
        // finish immediately, which grades the question.
        if (mTimerRunning){
            mEndTime=savedInstanceState.getLong("endTime");
            mTimeLeftInMillis=mEndTime-System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Only turns options off; one saved as enabled is left as the layout makes it.
        if (edit1==false)
            rbtn1.setEnabled(false);
        if (edit2==false)
            rbtn2.setEnabled(false);
        if (edit3==false)
            rbtn3.setEnabled(false);
        if (edit4==false)
            rbtn4.setEnabled(false);


        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");

        // Greens go first and reds second, so red wins if a button had both flags.
        if (green1==true)
            rbtn1.setBackgroundColor(Color.GREEN);
        if (green2==true)
            rbtn2.setBackgroundColor(Color.GREEN);
        if (green3==true)
            rbtn3.setBackgroundColor(Color.GREEN);
        if (green4==true)
            rbtn4.setBackgroundColor(Color.GREEN);

        if (red1==true)
            rbtn1.setBackgroundColor(Color.RED);
        if (red2==true)
            rbtn2.setBackgroundColor(Color.RED);
        if (red3==true)
            rbtn3.setBackgroundColor(Color.RED);
        if (red4==true)
            rbtn4.setBackgroundColor(Color.RED);
    }

    /**
     * Each call replaces diol with a new dialog showing passage_2009, so cancel affects only the
     * latest one.
     */
    public  void  openDialog() {
        diol = new Dialog(Ex_2009_Mc_10.this);
        diol.setContentView(R.layout.passage_2009);
        diol.show();
    }
    public  void  cancel(View v){
        diol.cancel();

    }

    /**
     * Stops the countdown so neither ticks nor calculate run after the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer!=null)
            mCountDownTimer.cancel();
        super.onDestroy();
    }
}
