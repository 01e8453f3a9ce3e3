/*
 * Runs the sixth multiple-choice question of the 2008 comprehension exam under a four-minute
 * countdown, with its question and four options copied from static fields of Ex_2008_Start. The
 * first press of the next button, or the timer running out, calls calculate. It stores 2 or 0
 * under "2008_CMUCH_6" in the "CompreExams" preferences, colours the options, locks them and
 * relabels the button, so the following press opens Ex_2008_Mc_7. Remaining time, deadline, mark
 * text, button label, enabled states and colour flags go into the saved-instance bundle so a
 * recreated screen resumes where it was. toexams shows the passage dialog, which cancel closes.
 */
package com.garrevex.english.comprehension.exams.ex_2008;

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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;

import java.util.Locale;

public class Ex_2008_Mc_6 extends AppCompatActivity {

    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    String EX2008_MC_Q6;
    String EX2008_MC_AN61;
    String EX2008_MC_AN62;
    String EX2008_MC_AN63;
    String EX2008_MC_AN64;
    TextView ques;
    TextView marks;
    /**
     * Colour flags record what calculate painted; onRestoreInstanceState repaints from them
     * because background colours are not part of the saved view state.
     */
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4=false;
    private boolean green4=false;
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private Button btnnext,btnexe;
    View header;
    /**
     * Static, so it is shared by every instance of this class; it stays null until openDialog
     * runs.
     */
    public static Dialog diol,diolMC1;

    private TextView ch_header,mTextViewCountDown;
    /**
     * 240000 ms is 4 minutes, first shown as 04:00.
     */
    private static final long START_TIME_IN_MILLIS = 240000;

    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Updated on every tick; mEndTime is the wall-clock deadline used to rebuild the remaining
     * time after recreation.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private long mEndTime;
    private boolean edit1,edit2,edit3,edit4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_multi_last);
        rbtn1=(RadioButton)findViewById(R.id.rbtn1);
        rbtn2=(RadioButton)findViewById(R.id.rbtn2);
        rbtn3=(RadioButton)findViewById(R.id.rbtn3);
        rbtn4=(RadioButton)findViewById(R.id.rbtn4);
        ques=(TextView)findViewById(R.id.mc_ques1);
        marks=(TextView)findViewById(R.id.marks);
        btnnext=(Button)findViewById(R.id.next);

        // FLAG_SECURE keeps the window out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        int currentOrientation = getResources().getConfiguration().orientation;


        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks=(TextView)findViewById(R.id.marks);

        // The texts are read once at creation, so Ex_2008_Start must have filled these statics
        // before this screen opens.
        EX2008_MC_Q6=Ex_2008_Start.MC_Q6;
        EX2008_MC_AN61=Ex_2008_Start.MC_AN61;
        EX2008_MC_AN62=Ex_2008_Start.MC_AN62;
        EX2008_MC_AN63=Ex_2008_Start.MC_AN63;
        EX2008_MC_AN64=Ex_2008_Start.MC_AN64;
        ques.setText(EX2008_MC_Q6);
        rbtn1.setText(EX2008_MC_AN61);
        rbtn2.setText(EX2008_MC_AN62);
        rbtn3.setText(EX2008_MC_AN63);
        rbtn4.setText(EX2008_MC_AN64);

        // Shows the full time before the first tick arrives.
        updateCountDownText();
        // Tapping the counter cancels the timer without scoring, so onFinish never runs and the
        // question is scored only through next.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only a fresh start creates a timer; after recreation onRestoreInstanceState restarts it
        // from the saved deadline.
        if (savedInstanceState == null) {
            startTimer();
        }

    }


    /**
     * Each checked option overwrites the stored value, and only option 1 writes 2. Example: option
     * 3 checked leaves 0, paints it red, paints option 1 green and shows "0  درجة".
     */
    public void calculate(){
        SharedPreferences prefs = getSharedPreferences("CompreExams", MODE_PRIVATE);
        SharedPreferences.Editor editor=prefs.edit();

        // Zeroing first means that when nothing is checked the score is 0 and no earlier value for
        // this key survives.
        editor.putInt("2008_CMUCH_6",0);
        editor.apply();

        if( rbtn1.isChecked()){
            editor.putInt("2008_CMUCH_6",2);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1=true;
            editor.apply();
        }
        if( rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("2008_CMUCH_6",0);
            red2=true;
            editor.apply();
        }
        if( rbtn3.isChecked()){
            editor.putInt("2008_CMUCH_6",0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3=true;
        }
        if( rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("2008_CMUCH_6",0);
            editor.apply();
            red4=true;
        }
        // apply updates the in-memory preferences at once, so this read returns the value just
        // put.
        int mark=prefs.getInt("2008_CMUCH_6",0);
        // Option 1 is painted green whatever was chosen, revealing the correct answer.
        rbtn1.setBackgroundColor(Color.GREEN);
        green1=true;
        marks.setText(Integer.toString(mark) + "  درجة");
        // Locking the options is what onSaveInstanceState later records as the edit flags.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The button label doubles as the state. It must equal exactly the label set after scoring, or
     * every press rescores instead of moving on.
     */
    public void next(View view) {
        if(btnnext.getText().toString().equals("التالي")) {

            Intent intent = new Intent(this, Ex_2008_Mc_7.class);
            startActivity(intent);
        }
       else{
            calculate();
            btnnext.setText("التالي");
            // Stopping the timer keeps onFinish from calling calculate a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }

            mTimerRunning= false;
        }


    }

    public void toexams(View view) {
        openDialog();
    }

    private void startTimer() {
        // Storing the absolute deadline lets a restore compute remaining time as deadline minus
        // now.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks each second. On expiry it scores and relabels the button exactly as a first press
        // of next would.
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

    private void updateCountDownText() {
        // Example: 125000 ms gives 125 s, so 2 minutes and 5 seconds, shown as "02:05".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops callbacks from reaching views of a destroyed screen.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        // The button label is stored under a key equal to the scored label text, and read back
        // with the same key.
        outState.putString("التالي",btnnext.getText().toString());
        // The enabled states are sampled now, so they reflect whether calculate has already locked
        // the options.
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
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Example: the saved deadline is 150000 ms ahead and recreation takes 2000 ms, so the
        // timer restarts with 148000.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        // Runs before the running check, so a stopped timer shows its frozen value.
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1= savedInstanceState.getBoolean("edit1");
        edit2= savedInstanceState.getBoolean("edit2");
        edit3= savedInstanceState.getBoolean("edit3");
        edit4= savedInstanceState.getBoolean("edit4");
        // Only disabling is applied; enabled options keep the layout's default.
        if(!edit1){
            rbtn1.setEnabled(false);
        }if(!edit2){
            rbtn2.setEnabled(false);
        }if(!edit3){
            rbtn3.setEnabled(false);
        }if(!edit4){
            rbtn4.setEnabled(false);
        }

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        red1 = savedInstanceState.getBoolean("red1");
        red2  = savedInstanceState.getBoolean("red2");
        red3 =  savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");


        // Green is painted before red, so a button with both flags ends up red.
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

    /**
     * A new dialog is built on each call and replaces the static reference.
     */
    public void openDialog() {
        diol=new Dialog(this);
        diol.setContentView(R.layout.passage_2008);


        diol.show();
    }
    /**
     * Closes only the most recently opened dialog; diol must have been set by openDialog first.
     */
    public void cancel(View view) {
        diol.cancel();
    }


}
