/*
 * Runs one timed multiple-choice question: the question and its four options come from static
 * strings on Ex_2013_Start, and a two-minute countdown starts on a fresh launch. The first press
 * of the next button, or the timer running out, scores the choice. Scoring stores 0 or 1 under
 * "2013_MUCH_5" in the "KTreExams" preferences, colours the options, locks them and relabels the
 * button "Next". A later press then opens Ex_2013_TF_1. The countdown, marks text, button label,
 * enabled states and colour flags go into the instance-state bundle and are reapplied after
 * recreation, and a running timer resumes from its saved deadline.
 */
package com.garrevex.english.literature.treasureisland.khartoum.ex_2013;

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
import com.garrevex.english.literature.treasureisland.khartoum.KTreExams;

import java.util.Locale;

public class Ex_2013_Mc_5 extends AppCompatActivity {
    TextView ques,marks;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    private Button btnexe,btnnext;
    private TextView mTextViewCountDown,ch_header;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    public static Dialog diolMC1;
    /**
     * 120000 ms is two minutes. It is also the starting value of mTimeLeftInMillis.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    /**
     * Updated on every tick. It is the value saved on rotation and the length used when the timer
     * restarts.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline, used after recreation to work out how much time is really left.
     */
    private long mEndTime;
    String EX2013_MC_Q5,EX2013_MC_AN51,EX2013_MC_AN52,EX2013_MC_AN53,EX2013_MC_AN54;
    /**
     * Colour flags record which backgrounds calculate painted, so onRestoreInstanceState can paint
     * them again. The edit flags copy each button's enabled state at save time.
     */
    private boolean red1,red2,red3,green1,edit1,green2,edit2,green3,edit3,green4=false,edit4;
    private boolean red4=false;
    View header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);
        rbtn1=(RadioButton) findViewById(R.id.rbtn1);
        rbtn2=(RadioButton) findViewById(R.id.rbtn2);
        rbtn3=(RadioButton)findViewById(R.id.rbtn3) ;
        rbtn4=(RadioButton)findViewById(R.id.rbtn4) ;
        ques=(TextView)findViewById(R.id.mc_ques1);
        marks=(TextView)findViewById(R.id.marks);
        btnnext =(Button)findViewById(R.id.next);
        // FLAG_SECURE blocks screenshots and hides the window content in the recent-apps view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);
        int orientation = this.getResources().getConfiguration().orientation;
        // The title and header are only looked up and styled outside landscape, so ch_header and
        // header stay null in landscape.
        if(orientation!=Configuration.ORIENTATION_LANDSCAPE){
            ch_header=findViewById(R.id.ch_header);
            ch_header.setText(R.string.Tre_EX2013);
            header=findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2013);
        }
        btnexe=(Button)findViewById(R.id.exe);
        btnnext.setBackgroundResource(R.color.EX2013);
        btnexe.setBackgroundResource(R.color.EX2013);
        btnexe.setText(R.string.exams);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks=findViewById(R.id.marks);
        // The question and options are read from static fields, so Ex_2013_Start must have filled
        // them before this activity opens.
        EX2013_MC_Q5=Ex_2013_Start.ThChMC_Q5;
        EX2013_MC_AN51 =Ex_2013_Start.ThChMC_AN51;
        EX2013_MC_AN52 =Ex_2013_Start.ThChMC_AN52 ;
        EX2013_MC_AN53=Ex_2013_Start.ThChMC_AN53;
        EX2013_MC_AN54=Ex_2013_Start.ThChMC_AN54;
        ques.setText(EX2013_MC_Q5);
        rbtn1.setText(EX2013_MC_AN51);

        rbtn2.setText(EX2013_MC_AN52);

        rbtn3.setText(EX2013_MC_AN53);

        rbtn4.setText(EX2013_MC_AN54);

        // Shows the starting time before the first tick: 120000 ms is 120 s, which gives 2 min 0 s
        // and "02:00".
        updateCountDownText();
        // Tapping the countdown stops the timer without scoring. Because mTimerRunning becomes
        // false, a later recreation will not restart it either.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Only a fresh launch starts the timer. After recreation, onRestoreInstanceState decides
        // whether to resume it.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Scores 1 only when option 2 is checked. For example, choosing option 3 paints it red, stores
     * 0 and shows "0  marks", while option 2 still turns green.
     */
    public void calculate(){
        SharedPreferences sharedPreferences = getSharedPreferences("KTreExams",MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Writes 0 first, so pressing with nothing selected scores 0 and any 1 left by an earlier
        // attempt is cleared.
        editor.putInt("2013_MUCH_5",0);
        editor.apply();
        if(rbtn1.isChecked() ) {
            editor.putInt("2013_MUCH_5",0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            editor.apply();
        }
        if(rbtn2.isChecked() ) {
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("2013_MUCH_5",1);
            green2=true;
            editor.apply();
        }
        if(rbtn3.isChecked() ) {
            editor.putInt("2013_MUCH_5",0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if(rbtn4.isChecked() ) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("2013_MUCH_5",0);
            editor.apply();
            red4 = true;
        }
        // apply updates the in-memory preferences at once, so this read already sees the value
        // written just above.
        int s =sharedPreferences.getInt("2013_MUCH_5",0);
        // Option 2 is painted green whatever was chosen, which marks it as the right option.
        // green2 is set so the colour survives recreation.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2=true;
        marks.setText(Integer.toString(s)+ "  marks");
        // Locks the options so the scored choice cannot be changed.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The button label is the state flag: any label other than exactly "Next" means scoring has
     * not happened yet, so the first press scores and the second press moves on.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("Next")){
            Intent intent1=new Intent(this,Ex_2013_TF_1.class);
            startActivity(intent1);        }
        else {
            calculate();
            btnnext.setText("Next");
            // Cancelling here stops onFinish from scoring a second time later.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;
        }
    }

    public void toexams(View view) {
        Intent intent=new Intent(this, KTreExams.class);
        startActivity(intent);
    }


    /**
     * Records the deadline as now plus the time left, then ticks once a second until it finishes.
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
                // When time runs out, it scores whatever is selected and switches the button to
                // its navigation role.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("Next");

            }
        }.start();
    }

    private void updateCountDownText() {
        // For example, 75000 ms is 75 s, which gives 1 min and 15 s and displays "01:15".
        int minutes = (int) ((mTimeLeftInMillis / 1000) / 60);
        int seconds = (int) ((mTimeLeftInMillis / 1000) % 60);
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        outState.putString("next",btnnext.getText().toString());
        // The enabled state is read from the widgets themselves, because calculate disables them
        // without updating the edit fields.
        edit1=rbtn1.isEnabled();
        edit2=rbtn2.isEnabled();
        edit3=rbtn3.isEnabled();
        edit4=rbtn4.isEnabled();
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
        btnnext.setText(savedInstanceState.getString("next"));
        // This first shows the saved remaining time. If the timer is resumed below, the next tick
        // corrects the display.
        updateCountDownText();

        // The time left is recomputed from the deadline, so time spent during recreation counts.
        // For example, with a deadline 50000 ms ahead at save and a 2000 ms restart, 48000 ms
        // remain. If the deadline has already passed, the value is not positive and the timer
        // finishes at once, which scores.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");

        // Options are only ever disabled here. Options saved as enabled keep their default enabled
        // state.
        if(!edit1){
            rbtn1.setEnabled(false);}
        if(!edit2){
            rbtn2.setEnabled(false);
        }
        if(!edit3){
            rbtn3.setEnabled(false);
        }
        if(!edit4){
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

        // Green is applied before red, so a button with both flags set ends up red.
        if(green1){
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if(green2){
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if(green3){
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if(green4){
            rbtn4.setBackgroundColor(Color.GREEN);
        }
        if(red1){
            rbtn1.setBackgroundColor(Color.RED);
        }
        if(red2){
            rbtn2.setBackgroundColor(Color.RED);
        }
        if(red3){
            rbtn3.setBackgroundColor(Color.RED);
        }
        if(red4){
            rbtn4.setBackgroundColor(Color.RED);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops onFinish from scoring on a destroyed screen.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
