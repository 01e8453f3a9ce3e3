/*
 * Presents one timed multiple-choice question, using the text and options held in TreCh_10_Start's
 * static fields, and grades it once. startTimer begins a two-minute countdown in onCreate.
 * calculate runs on the first press of the next button or when time expires; it saves 2 in the
 * TreasCh preferences for the second option and 0 otherwise, paints the options and disables them.
 * After grading, the next button's text is set to the marker string, and a press when it holds
 * that string moves on to TreCh_10_Mc_7. The save and restore callbacks preserve the countdown,
 * score text, button text and per-option flags across recreation.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_10;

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
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe;

import java.util.Locale;

public class TreCh_10_Mc_6 extends AppCompatActivity {
    private TextView mTextViewCountDown;
    public static Dialog diolMC1;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    TextView ques,marks;
    private TextView ch_header;
    private Button btnnext ;
    String Ch_10_MC_Q6;
    String Ch_10_MC_AN61,Ch_10_MC_AN62,Ch_10_MC_AN63,Ch_10_MC_AN64;
    /**
     * Whether each option was enabled when the state was saved; restore uses these flags to
     * disable again the options that grading had locked.
     */
    private boolean edit1,edit2,edit3,edit4;
    /**
     * Colour flags set by calculate and saved with the state; restore repaints the options from
     * them.
     */
    private boolean green1,green2,green3,green4;
    private boolean red1,red2,red3,red4=false;
    /**
     * Each question allows 120000 ms, which is displayed as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    /**
     * Remaining time, overwritten on every tick and saved across recreation.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Wall-clock end of the countdown, used on restore to deduct the time spent while the activity
     * was being recreated.
     */
    private long mEndTime;
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);
        rbtn1=(RadioButton)findViewById(R.id.rbtn1);
        rbtn2=(RadioButton)findViewById(R.id.rbtn2);
        rbtn3=(RadioButton)findViewById(R.id.rbtn3);
        rbtn4=(RadioButton)findViewById(R.id.rbtn4);
        ques=(TextView)findViewById(R.id.mc_ques1);
        marks=(TextView)findViewById(R.id.marks);
        btnnext=(Button)findViewById(R.id.next);

        // FLAG_SECURE keeps the window out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // Outside landscape the header views are found and coloured; in landscape header and
        // ch_header remain null.
        if(this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE){
                ch_header = (TextView) findViewById(R.id.ch_header);
                ch_header.setText(R.string.Header_Ch10);
                header = findViewById(R.id.header);
                header.setBackgroundResource(R.color.ch10);
       }
        btnexe = (Button) findViewById(R.id.exe);
        // Both buttons get the chapter colour as their background.
        btnnext.setBackgroundResource(R.color.ch10);
        btnexe.setBackgroundResource(R.color.ch10);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks=(TextView)findViewById(R.id.marks);
        // The texts are copied from static fields of TreCh_10_Start and reflect whatever that
        // class last assigned.
        Ch_10_MC_Q6=TreCh_10_Start.ThChMC_Q6;
        Ch_10_MC_AN61=TreCh_10_Start.ThChMC_AN61;
        Ch_10_MC_AN62=TreCh_10_Start.ThChMC_AN62;
        Ch_10_MC_AN63=TreCh_10_Start.ThChMC_AN63;
        Ch_10_MC_AN64=TreCh_10_Start.ThChMC_AN64;
        ques.setText(Ch_10_MC_Q6);
        rbtn1.setText(Ch_10_MC_AN61);
        rbtn2.setText(Ch_10_MC_AN62);
        rbtn3.setText(Ch_10_MC_AN63);
        rbtn4.setText(Ch_10_MC_AN64);
        // Displays 02:00 before the first tick arrives.
        updateCountDownText();
        // A tap on the countdown halts the clock without grading; the next button can still grade
        // the answer afterwards.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation onRestoreInstanceState restarts the timer from the saved end time, so a
        // second start here would run two timers.
        if (savedInstanceState == null) {
            startTimer();
        }
    }
    /**
     * Only the second option earns 2; any other choice, or none, leaves 0 stored under
     * Ch10_MUCH_6.
     */
    public void calculate(){
        SharedPreferences sh = getSharedPreferences("TreasCh", MODE_PRIVATE );
        SharedPreferences.Editor myEdit = sh.edit();
        // Resetting the score to 0 first records an unanswered question as 0 instead of keeping a
        // value from an earlier attempt.
        myEdit.putInt("Ch10_MUCH_6",0);
        myEdit.apply();
        if(rbtn1.isChecked()){
            myEdit.putInt("Ch10_MUCH_6",0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            myEdit.apply();
        }
        if(rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.GREEN);
            myEdit.putInt("Ch10_MUCH_6", 2);
            green2=true;
            myEdit.apply();
        }
        if (rbtn3.isChecked()){
            myEdit.putInt("Ch10_MUCH_6",0);
            rbtn3.setBackgroundColor(Color.RED);
            myEdit.apply();
            red3=true;
        }
        if (rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);
            myEdit.putInt("Ch10_MUCH_6",0);
            myEdit.apply();
            red4=true;
        }
        // apply updates the in-memory preferences immediately, so this read sees the value just
        // written.
        int i = sh.getInt("Ch10_MUCH_6", 0);
        // The second option is marked green whatever was picked, so a wrong choice is shown red
        // next to the green option.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2=true;
        marks.setText(Integer.toString(i)+"  درجة");
        // Disabling all four options locks the answer, and the save callback records this as the
        // edit flags.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }
    View header;
    /**
     * The button text acts as state. Before grading, a press grades, relabels the button and
     * cancels the timer. When the text already equals the marker string, set either here or by
     * onFinish, a press opens TreCh_10_Mc_7.
     */
    public void next(View v){
        if("التالي".contentEquals(btnnext.getText())){
            startActivity(new Intent(TreCh_10_Mc_6.this, TreCh_10_Mc_7.class));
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
    private Button btnexe;
    /**
     * Opens TreaExe without flags, so this activity stays behind it.
     */
    public void toexams(View v){
        startActivity(new Intent(this, TreaExe.class));
    }
    /**
     * Starts a countdown from the current remaining time with 1000 ms ticks and records the
     * matching wall-clock end time.
     */
    private void startTimer(){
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
     * Integer division turns milliseconds into mm:ss; for example, 75500 ms is 75 s, shown as
     * 01:15.
     */
    private void updateCountDownText(){
        int minute = (int) (mTimeLeftInMillis / 1000) / 60;
        int sec = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeleft;
        timeleft = String.format(Locale.getDefault(), "%02d:%02d", minute, sec);
        mTextViewCountDown.setText(timeleft);
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        // The key for the button text is the marker string itself.
        outState.putString("التالي",btnnext.getText().toString());
        edit1=rbtn1.isEnabled();
        edit2=rbtn2.isEnabled();
        edit3=rbtn3.isEnabled();
        edit4=rbtn4.isEnabled();
        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);
        outState.putBoolean("edit4",edit4);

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
        mTimerRunning=savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        // Shows the saved remaining time; if the timer was running, that time is recomputed below
        // from the saved end time.
        updateCountDownText();
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Example: the save happened 90000 ms before the end time and recreation took 5000 ms,
            // which leaves 85000 ms; startTimer then stores a new end time from that value.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");
        // Restore only disables, since the buttons of a freshly inflated layout start enabled.
        if(edit1==false){
            rbtn1.setEnabled(false);
        }
        if(edit2==false){
            rbtn2.setEnabled(false);
        }
        if (edit3==false){
            rbtn3.setEnabled(false);
        }
        if(edit4==false){
            rbtn4.setEnabled(false);
        }
        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        green4=savedInstanceState.getBoolean("green4");
        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");
        // Green is applied before red. calculate sets only green2 and red1, red3 and red4, so no
        // button receives both colours.
        if (green1){
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if (green2){
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if (green3){
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if (green4){
            rbtn4.setBackgroundColor(Color.GREEN);
        }
        if(red1) {
            rbtn1.setBackgroundColor(Color.RED);
        }
        if(red2) {
            rbtn2.setBackgroundColor(Color.RED);
        }
        if (red3){
            rbtn3.setBackgroundColor(Color.RED);
        }
        if (red4){
            rbtn4.setBackgroundColor(Color.RED);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks and onFinish, which would otherwise grade and touch the
        // views of a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
