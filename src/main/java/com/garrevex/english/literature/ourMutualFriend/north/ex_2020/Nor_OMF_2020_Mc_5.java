/*
 * Shows one multiple-choice question with four radio-button answers under a two-minute countdown.
 * The question and answer texts come from static fields of Nor_OMF_2020_Start. calculate() grades
 * the answer either on the first press of the next button or when the timer runs out. It stores
 * the score in SharedPreferences, colours the answers and locks all four buttons, after which the
 * button reads "التالي" and a second press opens Nor_OMF_2020_Drag. Timer state, score text,
 * button label, enabled flags and colour flags are saved in the instance-state bundle, so a
 * recreated activity, for example after rotation, resumes where it stopped.
 */
package com.garrevex.english.literature.ourMutualFriend.north.ex_2020;

import android.app.Dialog;
import android.content.Context;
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
import com.garrevex.english.literature.ourMutualFriend.Mock_OMF_2020;

import java.util.Locale;

public class Nor_OMF_2020_Mc_5 extends AppCompatActivity {
    RadioButton rbtn1 ;
    RadioButton rbtn2 ;
    /**
     * The red and green flags record which buttons calculate() painted, so onRestoreInstanceState
     * can repaint the same buttons after recreation.
     */
    private  boolean red1 ;
    private boolean red2 ;
    private boolean red3 ;
    private boolean red4 = false;
    private boolean green1 ;
    private boolean green2 ;
    private boolean green3 ;
    private boolean green4 = false;
    RadioButton rbtn3 ;
    RadioButton rbtn4 ;
    TextView ques ,marks;
    private TextView ch_header;
    private Button btnexe,btnnext;
    View header;
    String EX2020_MC_Q5, EX2020_MC_AN51, EX2020_MC_AN52, EX2020_MC_AN53, EX2020_MC_AN54; // ده MC إختصار
    //-------------------------------------- حط فيهم الإسئلة و الاختيارات بتاعت السؤال---------------------------------

    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Each question gets two minutes; 120000 ms is shown as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * This is the wall-clock time, in System.currentTimeMillis() terms, at which the running
     * countdown ends. It is kept so a restored activity can work out how much time really remains.
     */
    private long mEndTime;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi); // --------------------------------------------- ده اسم صفحه الإسئلة
        //----------------- إقتران المتغيرات بالعناصر ------
        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        ques = findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);

        // block screenshots and screen recording
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // The header views are looked up only outside landscape, so ch_header and header stay null
        // in landscape.
        if(getResources().getConfiguration().orientation!= Configuration.ORIENTATION_LANDSCAPE)
        {
            ch_header=findViewById(R.id.ch_header);
            ch_header.setText(R.string.Nor_OMF_EX2020);
            header=findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2020);
        }
        btnexe = findViewById(R.id.exe);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        //---------- إدخال الإسئلة و الإختيارات ----
        EX2020_MC_Q5 = Nor_OMF_2020_Start.ThingsMC_Q5;
        EX2020_MC_AN51 = Nor_OMF_2020_Start.ThingsMC_AN51;
        EX2020_MC_AN52 = Nor_OMF_2020_Start.ThingsMC_AN52;
        EX2020_MC_AN53 = Nor_OMF_2020_Start.ThingsMC_AN53;
        EX2020_MC_AN54 = Nor_OMF_2020_Start.ThingsMC_AN54;
        ques.setText(EX2020_MC_Q5);
        rbtn1.setText(EX2020_MC_AN51);
        rbtn2.setText(EX2020_MC_AN52);
        rbtn3.setText(EX2020_MC_AN53);
        rbtn4.setText(EX2020_MC_AN54);


        // Shows the remaining time right away, before the timer delivers any tick.
        updateCountDownText();
        // Tapping the countdown text cancels the timer and marks it stopped, so the answer is not
        // graded automatically when time would have run out.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                        if (mCountDownTimer != null) {
                            mCountDownTimer.cancel();
                        }
                        mTimerRunning = false;
                    }
        });

        // The timer starts here only on a fresh launch; after recreation, onRestoreInstanceState
        // restarts it if it was running.
        if(savedInstanceState==null)startTimer();


    }



    public  void calculate(){

        // All scores share the OMFExams preferences file. This question's key is reset to 0 first,
        // so an unanswered question scores 0.
        SharedPreferences sp = getSharedPreferences("OMFExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor myeditor = sp.edit();
        myeditor.putInt("Nor_OMF_EX2020_MC_AN5", 0);
        myeditor.apply();
        if (rbtn1.isChecked()) // ----------------- ده معناه لو ضغط على الإجابة رقم    واحد
            //--------------   ده بيحصل اتلون لون معين
        {
            myeditor.putInt("Nor_OMF_EX2020_MC_AN5", 0); // ---------- ده معناه أعطى نقطه الإجابة دى لاإجابات هذا السؤال
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            myeditor.apply();
        }
        // The second answer is the one worth 1 mark, and every other choice writes 0.
        if (rbtn2.isChecked())
        {
            rbtn2.setBackgroundColor(Color.GREEN);
            myeditor.putInt("Nor_OMF_EX2020_MC_AN5", 1);

            green2 = true;
            myeditor.apply();
        }
        if (rbtn3.isChecked())
        {
            myeditor.putInt("Nor_OMF_EX2020_MC_AN5", 0);
            rbtn3.setBackgroundColor(Color.RED);
            myeditor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked())
        {
            rbtn4.setBackgroundColor(Color.RED);
            myeditor.putInt("Nor_OMF_EX2020_MC_AN5", 0);
            myeditor.apply();
            red4 = true;
        }



        // apply() updates the in-memory preferences at once, so this reads the value just written.
        // For example, with the second button checked the label becomes "1  درجة", and with
        // nothing checked it becomes "0  درجة".
        int mark = sp.getInt("Nor_OMF_EX2020_MC_AN5", 0); // ايجاد ناتج المجموع كامل
        // Marks the right answer in green whatever the user chose.
        rbtn2.setBackgroundColor(Color.GREEN);
        marks.setText(Integer.toString(mark) + "  درجة");
        // Locks all four answers so the choice can't change after grading.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);


    }




    /**
     * The button label acts as the state. The first press grades, relabels the button and stops
     * the timer. Once the label equals "التالي", a press opens the drag question instead.
     */
    public void next(View v){
        if("التالي".contentEquals(btnnext.getText())){
            startActivity(new Intent(Nor_OMF_2020_Mc_5.this, Nor_OMF_2020_Drag.class));
            // -------------------------------------------------------------------- حط هنا إسم صفه الدراغ -------
        }else{
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;

        }
    }
    public void toexams(View v){
        startActivity(new Intent(Nor_OMF_2020_Mc_5.this, Mock_OMF_2020.class));
        //--------------------------------------------------------- ده إسم صفحة بداية الاسئلة
    }
    /**
     * Counts down from mTimeLeftInMillis rather than the full two minutes, so a restored timer
     * continues from what is left.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every 1000 ms, so the display changes once a second.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            // When time runs out, the answer is graded automatically and the button switches to
            // "التالي", so the next press moves on.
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
     * Example: 75500 ms gives 75 whole seconds, which is 1 minute and 15 seconds, shown as
     * "01:15".
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }
    @Override
    protected  void onSaveInstanceState(Bundle outstate) {
        super.onSaveInstanceState(outstate);


        // Every key written here is read back in onRestoreInstanceState; a renamed key would be
        // restored as 0, false or null.
        outstate.putLong("millisLeft", mTimeLeftInMillis);
        outstate.putBoolean("timerRunning", mTimerRunning);
        outstate.putLong("endTime", mEndTime);
        outstate.putString("mark",marks.getText().toString());
        outstate.putString("التالي",btnnext.getText().toString());

        // The enabled state is read at save time, which tells whether the answers were already
        // locked by grading.
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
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
    protected void onRestoreInstanceState(Bundle savedstate) {
        super.onRestoreInstanceState(savedstate);
        mTimeLeftInMillis = savedstate.getLong("millisLeft");
        mTimerRunning = savedstate.getBoolean("timerRunning");
        marks.setText(savedstate.getString("mark"));
        btnnext.setText(savedstate.getString("التالي"));

        updateCountDownText();
        // A timer that had stopped keeps the saved remaining time, and only the text is refreshed.
        if (mTimerRunning) {
            mEndTime = savedstate.getLong("endTime");
            // Recomputes from the deadline, so time spent during recreation still counts. For
            // example, a deadline 90000 ms away, restored 5000 ms later, leaves 85000 ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }


        // "edit"+1 builds the same "edit1" key used when saving.
        edit1 =  savedstate.getBoolean("edit"+1);
        edit2 =  savedstate.getBoolean("edit"+2);
        edit3 =  savedstate.getBoolean("edit"+3);
        edit4 =  savedstate.getBoolean("edit"+4);
        if (!edit1)
            rbtn1.setEnabled(false);
        if (!edit2)
            rbtn2.setEnabled(false);
        if (!edit3)
            rbtn3.setEnabled(false);
        if (!edit4)
            rbtn4.setEnabled(false);
        green1 =  savedstate.getBoolean("green"+1);
        green2 =  savedstate.getBoolean("green"+2);
        green3 =  savedstate.getBoolean("green"+3);
        green4 =  savedstate.getBoolean("green"+4);

        red1 =  savedstate.getBoolean("red"+1);
        red2 =  savedstate.getBoolean("red"+2);
        red3 =  savedstate.getBoolean("red"+3);
        red4 =  savedstate.getBoolean("red"+4);

        // Green is painted before red, so a button with both flags set ends up red.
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

        if (red1){
            rbtn1.setBackgroundColor(Color.RED);
        }
        if (red2){
            rbtn2.setBackgroundColor(Color.RED);
        }
        if (red3){
            rbtn3.setBackgroundColor(Color.RED);
        }
        if (red4){
            rbtn4.setBackgroundColor(Color.RED);
        }


    }

    public static Dialog diolMC1;









    @Override
    protected void onDestroy() {
        // Stops the timer so no tick or onFinish, which calls calculate(), runs after the activity
        // is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
