/*
 * Shows one timed multiple-choice question of a comprehension exam, with four answer radio
 * buttons, a two-minute countdown and a button that opens the reading passage in a dialog. The
 * question and answer texts are read from static fields of KEx_2013_Start when the screen is
 * created. Scoring happens once, either on the first press of the next button or when the
 * countdown ends: calculate stores 2 or 0 in the "KCompreExams" preferences under "2013_CMUCH_3",
 * shows the mark, colours the buttons and disables them. The next button's label doubles as state,
 * so a second press after scoring opens KEx_2013_Mc_4. Timer, mark, label, enabled and colour
 * flags are saved across recreation and re-applied on restore.
 */
package com.garrevex.english.comprehension.khartoum.ex_2013;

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

public class KEx_2013_Mc_3 extends AppCompatActivity {
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    /**
     * Enabled state of each answer button, captured only while saving instance state so a
     * recreated screen keeps the answers locked after scoring.
     */
    private boolean edit1,edit2,edit3,edit4;
    TextView ques , marks;
    private Button btnnext,btnexe;
    /**
     * Static, so the dialog reference is shared by every instance of this class; cancel closes
     * whichever dialog openDialog last created.
     */
    public static Dialog diol,diolMC1;
    private TextView ch_header;
    String EX2013_MC_Q3,EX2013_MC_AN31,EX2013_MC_AN32,EX2013_MC_AN33,EX2013_MC_AN34;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    private TextView mTextViewCountDown;
    /**
     * Milliseconds still left; starts at the full two minutes and is updated on every tick so it
     * can be shown and saved.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time, from System.currentTimeMillis, at which the countdown reaches zero; saving
     * this as well as the remaining time lets time that passes during recreation still count.
     */
    private long mEndTime;
    /**
     * 120000 ms, which updateCountDownText shows as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    /**
     * One flag per colour per answer button, set in calculate and replayed in
     * onRestoreInstanceState, because background colours set in code are not part of the views'
     * saved state.
     */
    private boolean red1,green1,red2,green2,red3,green3,red4=false,green4=false;
    View header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_multi_last);
        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
        ques = (TextView) findViewById(R.id.mc_ques1);
        marks = (TextView) findViewById(R.id.marks);
        btnnext = (Button)findViewById(R.id.next);
        // FLAG_SECURE keeps the window content out of screenshots and screen recordings.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        btnexe = findViewById(R.id.exe);
        btnnext.setBackgroundResource(R.color.EX2013);
        btnexe.setBackgroundResource(R.color.EX2013);
        btnexe.setText(R.string.Passage);
        btnnext.setTextColor(Color.WHITE);
        btnexe.setTextColor(Color.WHITE);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        // These statics must already hold the texts before this activity starts; they are read
        // only here, once per creation.
        EX2013_MC_Q3= KEx_2013_Start.MC_Q3;
        EX2013_MC_AN31= KEx_2013_Start.MC_AN31;
        EX2013_MC_AN32= KEx_2013_Start.MC_AN32;
        EX2013_MC_AN33= KEx_2013_Start.MC_AN33;
        EX2013_MC_AN34= KEx_2013_Start.MC_AN34;
        ques.setText(EX2013_MC_Q3);
        rbtn1.setText(EX2013_MC_AN31);
        rbtn2.setText(EX2013_MC_AN32);
        rbtn3.setText(EX2013_MC_AN33);
        rbtn4.setText(EX2013_MC_AN34);
        // Shows 02:00 at once rather than waiting up to a second for the first tick.
        updateCountDownText();
        // Tapping the countdown stops it without scoring, so the answers stay selectable and the
        // next button keeps its label until pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation the timer is restarted from onRestoreInstanceState, which runs after
        // onCreate, so starting here as well would run two timers.
        if (savedInstanceState == null) {
            startTimer();
        }
    }
    /**
     * Scores the answer and locks the question; called from next on the first press and from the
     * timer's onFinish.
     */
    public void calculate()
    {
        SharedPreferences sharedPreferences= getSharedPreferences("KCompreExams",MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        // Resets the stored score first, so that with no button checked the key still reads 0
        // rather than a value left from an earlier attempt.
        editor.putInt("2013_CMUCH_3",0);
        editor.apply();
        // Only the third answer writes 2; any other checked answer writes 0 and is coloured red.
        // Example: with rbtn3 checked the key holds 2 and the mark reads "2  marks".
        if(rbtn1.isChecked())
        {
            editor.putInt("2013_CMUCH_3",0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            editor.apply() ;
        }
        if(rbtn2.isChecked())
        {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("2013_CMUCH_3",0);
            red2=true;
            editor.apply();
        }
        if(rbtn3.isChecked())
        {
            editor.putInt("2013_CMUCH_3",2);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3=true;
        }
        if(rbtn4.isChecked())
        {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("2013_CMUCH_3",0);
            editor.apply() ;
            red4=true;
        }
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // this read already sees the value just put.
        int k= sharedPreferences.getInt("2013_CMUCH_3",0);
        rbtn3.setBackgroundColor(Color.GREEN);
        green3=true;
        marks.setText(Integer.toString(k)+"  marks");
        // Disabling all four buttons stops the answer from being changed after it is scored.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The label is the only state: any label other than "Next" means not yet scored, so the first
     * press scores, stops the timer and relabels the button, and the following press starts
     * KEx_2013_Mc_4.
     */
    public  void  next(View v)
    {
        if("Next".equals(btnnext.getText().toString()))
        {
            Intent i=new Intent(this,KEx_2013_Mc_4.class);
            startActivity(i);
        }
        else {
            calculate();
            btnnext.setText("Next");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    /**
     * Takes a View so it can be bound as a click handler from the layout; it only opens the
     * passage dialog.
     */
    public void toexams(View view)
    {
        openDialog();
    }
    /**
     * Counts down from mTimeLeftInMillis in one-second ticks, so the same method serves a fresh
     * start with 120000 ms and a restart with whatever remained.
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

            // When time runs out the answer is scored just as a button press would score it, with
            // the current selection or none.
            @Override
            public void onFinish() {
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("Next");
            }
        }.start();

    }

    /**
     * Splits whole seconds into minutes and seconds; for example 95500 ms gives 95 s, shown as
     * 01:35.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);

    }


    /**
     * Stores what restore needs to rebuild the screen: timer state, the mark text, the next label,
     * each button's enabled state and the colour flags.
     */
    @Override
    protected void onSaveInstanceState(Bundle outstate) {
        super.onSaveInstanceState(outstate);
        outstate.putLong("millisLeft", mTimeLeftInMillis);
        outstate.putBoolean("timerRunning", mTimerRunning);
        outstate.putLong("endTime", mEndTime);
        outstate.putString("mark", marks.getText().toString());
        outstate.putString("next",btnnext.getText().toString());
        edit1=rbtn1.isEnabled();
        edit2=rbtn2.isEnabled();
        edit3=rbtn3.isEnabled();
        edit4=rbtn4.isEnabled();
        outstate.putBoolean("edit1",edit1);
        outstate.putBoolean("edit2",edit2);
        outstate.putBoolean("edit3",edit3);
        outstate.putBoolean("edit4",edit4);
        outstate.putBoolean("green1",green1);
        outstate.putBoolean("green2",green2);
        outstate.putBoolean("green3",green3);
        outstate.putBoolean("green4",green4);
        outstate.putBoolean("red1",red1);
        outstate.putBoolean("red2",red2);
        outstate.putBoolean("red3",red3);
        outstate.putBoolean("red4",red4);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("next"));
        updateCountDownText();

        // The remaining time is recomputed from the saved deadline; if the deadline has already
        // passed the value is zero or negative and the new timer finishes at once, which scores
        // the question.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");
        // Buttons are only ever disabled here, never re-enabled, since a freshly inflated layout
        // starts them enabled.
        if(edit1==false)
            rbtn1.setEnabled(false);
        if(edit2==false)
            rbtn2.setEnabled(false);
        if(edit3==false)
            rbtn3.setEnabled(false);
        if(edit4==false)
            rbtn4.setEnabled(false);
        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        green4=savedInstanceState.getBoolean("green4");
        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");
        if(green1==true)
            rbtn1.setBackgroundColor(Color.GREEN);
        if(green2==true)
            rbtn2.setBackgroundColor(Color.GREEN);
        if(green3==true)
            rbtn3.setBackgroundColor(Color.GREEN);
        if(green4==true)
            rbtn4.setBackgroundColor(Color.GREEN);
        if(red1==true)
            rbtn1.setBackgroundColor(Color.RED);
        if(red2==true)
            rbtn2.setBackgroundColor(Color.RED);
        if(red3==true)
            rbtn3.setBackgroundColor(Color.RED);
        if(red4==true)
            rbtn4.setBackgroundColor(Color.RED);
    }
    /**
     * Builds a new Dialog with the passage layout on every call and keeps it in the static field
     * for cancel.
     */
    public void openDialog()
    {
        diol = new Dialog(KEx_2013_Mc_3.this);
        diol.setContentView(R.layout.kpassage_2013);
        diol.show();
    }

    /**
     * Closes the dialog stored by openDialog; the View parameter lets a layout's click attribute
     * call it.
     */
    public void cancel(View v)
    {
        diol.cancel();
    }

    /**
     * Cancels the countdown so its ticks and onFinish stop updating and scoring a destroyed
     * screen.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
