/*
 * Shows one multiple-choice question from chapter 11, with a two-minute countdown for answering
 * it. The question text and its four options are read from static fields of FCh_11_Start. Scoring
 * happens in calculate, which is reached either from the first press of next or from the timer's
 * onFinish. It stores 0 or 1 under a per-question key in the "OMF_exe" preferences file, colours
 * and locks the options, and relabels btnnext so that the next press opens FCh_11_Mc_8. The timer
 * values, mark text, button label and colour/lock flags pass through the instance-state Bundle, so
 * recreation keeps the question's progress.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_11;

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

public class FCh_11_Mc_7 extends AppCompatActivity{

    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    TextView ques,marks;
    private Button btnnext,btnexe;
    public static Dialog diolMC1;
    String Ch_11_MC_Q7,Ch_11_MC_AN71,Ch_11_MC_AN72,Ch_11_MC_AN73,Ch_11_MC_AN74;
    private TextView ch_header;
    View header;

    /**
     * Each question gets 120000 ms, which is two minutes; mTimeLeftInMillis starts from this value
     * and is lowered on every tick.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * The wall-clock time at which the running timer should end, saved so that a recreated
     * activity can work out how much time really passed.
     */
    private long mEndTime;
    /**
     * editN records whether option N is enabled, and greenN and redN record the colour calculate
     * gave it; these flags are what save and restore carry across recreation. Only red4 has an
     * initializer, but Java boolean fields default to false, so every flag starts false.
     */
    private boolean edit1,edit2,edit3,edit4,green1,green2,green3,green4,red1,red2,red3,red4=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);
        rbtn1=(RadioButton)findViewById(R.id.rbtn1);
        rbtn2=(RadioButton)findViewById(R.id.rbtn2);
        rbtn3=(RadioButton)findViewById(R.id.rbtn3);
        rbtn4=(RadioButton)findViewById(R.id.rbtn4);
        ques=(TextView)findViewById(R.id.mc_ques1);
        marks=(TextView)findViewById(R.id.marks);
        btnnext=(Button)findViewById(R.id.next);
        // FLAG_SECURE keeps the window contents out of screenshots and non-secure displays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        int orientation = this.getResources().getConfiguration().orientation;
        // The header is styled only when not in landscape; in landscape, ch_header and header stay
        // null.
        if(orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
            // nothing to set up in landscape
        }else {
            ch_header=findViewById(R.id.ch_header);
            // To change the contents of a TextView control
            ch_header.setText(R.string.FChap_11);
            header=findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch11);
        }

        btnexe=(Button) findViewById (R.id.exe);
        mTextViewCountDown=(TextView)findViewById (R.id.txtcounter);
        marks=(TextView)findViewById(R.id.marks);

        // The question and option texts are taken from static fields of FCh_11_Start, so those
        // fields need values before this activity is created.
        Ch_11_MC_Q7=FCh_11_Start.ThChMC_Q7;
        Ch_11_MC_AN71=FCh_11_Start.ThChMC_AN71;
        Ch_11_MC_AN72=FCh_11_Start.ThChMC_AN72;
        Ch_11_MC_AN73=FCh_11_Start.ThChMC_AN73;
        Ch_11_MC_AN74=FCh_11_Start.ThChMC_AN74;

        ques.setText(Ch_11_MC_Q7);
        rbtn1.setText(Ch_11_MC_AN71);
        rbtn2.setText(Ch_11_MC_AN72);
        rbtn3.setText(Ch_11_MC_AN73);
        rbtn4.setText(Ch_11_MC_AN74);


        // Shows the starting time of 02:00 at once, before the first tick arrives.
        updateCountDownText();

        // Tapping the countdown stops it without scoring; the options stay open, and the first
        // press of next still scores.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel ();
                }
                mTimerRunning = false;
            }
        });

        // Only a fresh launch starts the timer here; after recreation, onRestoreInstanceState,
        // which Android calls after onCreate, decides whether to restart it.
        if(savedInstanceState==null){
            startTimer ();
        }
    }

    //calculation of marks and checking the correctness of the answer
    public void calculate(){
        SharedPreferences prefs=getSharedPreferences ("OMF_exe",MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit ();
        // The key is reset to 0 first so that an earlier attempt's result never survives; apply
        // updates the in-memory preferences at once, which is why getInt below sees the new value.
        editor.putInt ("Ch_11_MC_AN7",0);
        editor.apply ();
        // Each checked option is painted and flagged; only the rbtn4 branch writes 1 and it runs
        // last, so the stored mark is 1 exactly when rbtn4 is checked.
        if(rbtn1.isChecked ()){
            editor.putInt ("Ch_11_MC_AN7",0);
            rbtn1.setBackgroundColor (Color.RED);
            red1=true;
            editor.apply ();
        }
        if(rbtn2.isChecked ()){
            rbtn2.setBackgroundColor (Color.RED);
            editor.putInt ("Ch_11_MC_AN7",0);
            red2=true;
            editor.apply ();
        }
        if(rbtn3.isChecked ()){
            editor.putInt ("Ch_11_MC_AN7",0);
            rbtn3.setBackgroundColor (Color.RED);
            editor.apply ();
            red3=true;
        }
        if(rbtn4.isChecked ()){
            rbtn4.setBackgroundColor (Color.GREEN);
            editor.putInt ("Ch_11_MC_AN7",1);
            editor.apply ();
            green4=true;
        }
        int Result1=prefs.getInt ("Ch_11_MC_AN7",0);
        // rbtn4 is painted green whatever was chosen, so the learner always sees which option
        // scores; green4 is set only when rbtn4 itself was the choice.
        rbtn4.setBackgroundColor (Color.GREEN);
        // Shows the stored 0 or 1 followed by a fixed Arabic suffix.
        marks.setText (Integer.toString (Result1)+"  درجة");
        // Locking all four options keeps the answer from changing after it has been scored.
        rbtn1.setEnabled (false);
        rbtn2.setEnabled (false);
        rbtn3.setEnabled (false);
        rbtn4.setEnabled (false);
    }

    public void next(View view) {
        // The button's own label separates the two presses: any other label means the question is
        // still unscored, so the first press scores and relabels, and the following press moves
        // on.
        if(btnnext.getText ().toString ().equals ("التالي")){
            Intent i=new Intent(FCh_11_Mc_7.this,FCh_11_Mc_8.class);
            startActivity (i);
        }else{
            calculate();
            btnnext.setText("التالي");
            // Cancelling here keeps onFinish from scoring the question a second time later.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;
        }
    }

    public void toexams(View view){
        // Leaves the question for the OMF_exe screen without scoring it.
        Intent intent = new Intent(FCh_11_Mc_7.this, OMF_exe.class);
        startActivity(intent);
    }

    //creating the countdown timer
    private void startTimer() {
        // Recording an absolute end time lets restore subtract the current time instead of
        // trusting the last tick; for example, 90000 ms left now gives mEndTime = now + 90000.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks once per second, and each tick stores the remaining time so it can be shown and
        // saved.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // When time runs out, the question is scored automatically and the button gets the
                // label that makes next open the following question.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                // To change the contents of a button control
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        // Integer division splits the remaining time; for example, 75500 ms is 75 s, shown as
        // 01:15.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState (outState);
        outState.putLong ("millisLeft",mTimeLeftInMillis);
        outState.putBoolean ("timerRunning",mTimerRunning);
        outState.putLong ("endTime",mEndTime);
        // The mark text and the button label are saved as shown, so the restored screen reflects
        // whether scoring already happened; the label is stored under a key equal to the label
        // string itself.
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());
        // Enabled states are read from the widgets here because calculate locks them without
        // updating the edit flags.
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
        super.onRestoreInstanceState (savedInstanceState);
        mTimeLeftInMillis=savedInstanceState.getLong ("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // Only a running timer is restarted. For example, if it was saved with mEndTime at now +
        // 90000 and recreated 5000 ms later, mTimeLeftInMillis becomes 85000, and startTimer then
        // sets a new mEndTime from it.
        if(mTimerRunning){
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis=mEndTime-System.currentTimeMillis ();
            startTimer ();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Options that were locked before recreation are locked again; the others are left as
        // onCreate made them.
        if(!edit1){
            rbtn1.setEnabled(false);
        }
        if(!edit2){
            rbtn2.setEnabled(false);
        }
        if(!edit3){
            rbtn3.setEnabled(false);
        }
        if(!edit4){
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

        // Green is applied before red, so an option flagged with both would end up red.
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
        // Cancelling here stops ticks and onFinish from touching this destroyed instance's views;
        // a recreated instance runs its own timer.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
