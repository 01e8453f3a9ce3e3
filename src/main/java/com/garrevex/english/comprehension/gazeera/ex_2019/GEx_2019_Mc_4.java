/*
 * Presents one multiple-choice question whose text and four answers come from static fields of
 * GEx_2019_Start, with a four-minute countdown. calculate() scores the pick when the next button
 * is first pressed or the timer ends. It stores 2 or 0 under this question's preference key,
 * paints the answers and disables them, and the changed button label makes the following press
 * open GEx_2019_Mc_5. The countdown, mark text, label, enabled states and color flags are written
 * to the instance bundle and restored after recreation.
 */
package com.garrevex.english.comprehension.gazeera.ex_2019;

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

public class GEx_2019_Mc_4 extends AppCompatActivity {
    TextView ques;
    TextView marks;
    RadioButton rbtn1;
    RadioButton rbtn2;
    RadioButton rbtn3;
    RadioButton rbtn4;
    /**
     * Static reference shared by openDialog() and cancel(); cancel() relies on openDialog() having
     * set it.
     */
    public  static Dialog diol, diolMC1;
    private Button btnnext, btnexe;
    /**
     * Snapshot of each answer's enabled state, taken while saving and read back when restoring.
     */
    private boolean edit1, edit2, edit3, edit4;
    /**
     * Flags set by calculate() for painted answers; the restore step repaints from them, applying
     * red after green.
     */
    private boolean green1, green2, green3;
    private boolean red1, red2, red3;
    View header;
    //Timer
    private static final long START_TIME_IN_MILLIS = 240000;
    private TextView mTextViewCountDown;

    private CountDownTimer mCountDownTimer;

    /**
     * Set by startTimer() and cleared on a counter tap, a scoring press or expiry; saved so
     * recreation can resume the countdown.
     */
    private boolean mTimerRunning;

    /**
     * Begins at 240000 ms, four minutes, and each tick overwrites it; mEndTime holds the
     * wall-clock end set in startTimer().
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS, mEndTime;

    private boolean red4 = false;
    private boolean green4 = false;

    ///// Text Header Variables //////
    private TextView ch_header;

    //// MC Questions /////

    String EX2019_MC_Q4 , EX2019_MC_AN41, EX2019_MC_AN42, EX2019_MC_AN43, EX2019_MC_AN44 ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_multi_last);


        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);


        ques = findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);


        // FLAG_SECURE keeps screenshots and non-secure displays from showing this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);


        ///////// TIMER ///////
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);


        // Init QMC
        EX2019_MC_Q4 = GEx_2019_Start.MC_Q4;
        // Read from static fields, so these texts are whatever GEx_2019_Start holds when this
        // activity is created.
        EX2019_MC_AN41 = GEx_2019_Start.MC_AN41;
        EX2019_MC_AN42 = GEx_2019_Start.MC_AN42;
        EX2019_MC_AN43 = GEx_2019_Start.MC_AN43;
        EX2019_MC_AN44 = GEx_2019_Start.MC_AN44;



        ques.setText(EX2019_MC_Q4);
        rbtn1.setText(EX2019_MC_AN41);
        rbtn2.setText(EX2019_MC_AN42);
        rbtn3.setText(EX2019_MC_AN43);
        rbtn4.setText(EX2019_MC_AN44);



        // Displays 04:00 until the first tick replaces it.
        updateCountDownText();
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A tap on the counter halts the countdown without scoring or locking the answers.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;


            }
        });
        // The countdown starts only on a fresh launch; a recreated activity resumes it in
        // onRestoreInstanceState.
        if(savedInstanceState==null){
            startTimer();
        }


    }
    /**
     * The key is reset to 0, then each checked answer writes its value (2 for the first, 0 for the
     * others) and is colored. With no answer checked the mark stays 0.
     */
    public void calculate(){

        SharedPreferences sharedPreferences1 = getSharedPreferences("GCompreExams",MODE_PRIVATE);
        SharedPreferences.Editor editor =sharedPreferences1.edit();
        editor.putInt("2019_CMUCH_4",0);
        editor.apply();
        if(rbtn1.isChecked()){
            editor.putInt("2019_CMUCH_4",2);
            rbtn1.setBackgroundColor(Color.GREEN);
            editor.apply();
            green1 = true;
        }
        if(rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("2019_CMUCH_4",0);
            editor.apply();
            red2 = true;
        }
        if(rbtn3.isChecked()){
            editor.putInt("2019_CMUCH_4",0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if(rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("2019_CMUCH_4",0);
            editor.apply();
            red4 = true;
        }

        // apply() changes the in-memory preferences immediately, so this returns the value just
        // put, for example 2 when the first answer is checked.
        int mark=sharedPreferences1.getInt("2019_CMUCH_4",0);

        // The first answer is painted green regardless of the choice, so a wrong pick appears red
        // next to it.
        rbtn1.setBackgroundColor(Color.GREEN);
        green1 = true;
        marks.setText(Integer.toString(mark)+"  درجة");
        // All answers are disabled to lock the choice; onSaveInstanceState captures these states.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);


    }

    /**
     * If the label is already the string assigned below, the press opens question 5; otherwise it
     * scores, relabels the button and stops the timer.
     */
    public void next(View view){
        if("التالي".contentEquals(btnnext.getText())){
            Intent intent = new Intent(this,GEx_2019_Mc_5.class);
            startActivity(intent);
        }else{
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }
    }
    public void toexams(View view){
        openDialog();
    }

    private void startTimer() {
        // Saving the absolute end time lets a restore work out how much of the countdown passed
        // while the activity was away.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every 1000 ms starting from the remaining time, so a restarted timer continues
        // where the old one stood.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Expiry scores just as the next button does and relabels it, so the next press
                // advances.
                mTimerRunning = false;

                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();



    }

    private void updateCountDownText() {
        // Milliseconds are cut to whole seconds, then split; for example, 61500 ms is 61 s,
        // displayed as 01:01.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        // Mark text and label are saved as shown, so the scored state comes back without calling
        // calculate() again.
        outState.putString("mark",marks.getText().toString());

        // The key for the button label is the same string as the label.
        outState.putString("التالي",btnnext.getText().toString());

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

        // Runs after onCreate, which left the timer unstarted because the bundle was non-null.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();

        // For example, an end saved 120000 ms ahead with recreation 30000 ms later leaves 90000
        // ms, and a new timer runs from there.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // These calls only disable; answers saved as enabled keep the layout's default state.
        if(!edit1)  rbtn1.setEnabled(false);
        if(!edit2)  rbtn2.setEnabled(false);
        if(!edit3)  rbtn3.setEnabled(false);
        if(!edit4)  rbtn4.setEnabled(false);




        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");

        if(green1)  rbtn1.setBackgroundColor(Color.GREEN);
        if(green2)  rbtn2.setBackgroundColor(Color.GREEN);
        if(green3)  rbtn3.setBackgroundColor(Color.GREEN);
        if(green4)  rbtn4.setBackgroundColor(Color.GREEN);

        // Red comes after green, so any button flagged both ways ends up red.
        if(red1)  rbtn1.setBackgroundColor(Color.RED);
        if(red2)  rbtn2.setBackgroundColor(Color.RED);
        if(red3)  rbtn3.setBackgroundColor(Color.RED);
        if(red4)  rbtn4.setBackgroundColor(Color.RED);








    }

    // Dialog PassMC Method

    public void openDialog(){
        // Every call creates a fresh dialog with the passage layout and overwrites the static
        // reference.
        diol = new Dialog(this);
        diol.setContentView(R.layout.gpassage_2019);
        diol.show();

    }
    public void cancel(View view){
        diol.cancel();

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks and prevents onFinish from calling calculate() after the
        // activity has been destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
