/*
 * Shows three short-answer questions of the 2016 comprehension exam as text fields, with a
 * nine-minute countdown. Question texts come from static fields on Ex_2016_Start. calculate checks
 * each field against the fixed answers, stores a 0 or 1 per question in the "CompreExams"
 * preferences, colours the fields, shows the total out of 3 and locks the fields. calculate runs
 * from the first press of the next button or from the timer's end. Once graded, verify fills wrong
 * fields with the model answer in yellow, and a second press of next opens Ex_2016_Qus_2. Timer,
 * lock, colour, mark and label state survive recreation through the instance-state Bundle.
 */
package com.garrevex.english.comprehension.exams.ex_2016;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class Ex_2016_Qus_1 extends AppCompatActivity {

 private Button btnnext,btnexe;
    private Button btnverify;

    private EditText etxt1,etxt2,etxt3;
    /**
     * The yellow flags mark fields whose text verify replaced with the model answer. Green and red
     * come from calculate, and onRestoreInstanceState combines all three.
     */
    private boolean yellow1,yellow2,yellow3=false;
    private boolean green1,green2,green3;
    private boolean red1,red2,red3;
    View header,tail;
    TextView ques_1,ques_1_1,ques_2,ques_2_1,ques_3,ques_3_1,
            ques_3_2,ques_2_2,ques_1_2;

   private TextView ch_header;

   private TextView marks;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private long mEndTime;
    /**
     * 540000 ms is nine minutes, shown as 09:00.
     */
    private static final long START_TIME_IN_MILLIS = 540000;

    String answer1_1,  answer1_2,  answer1_3;
    String answer2_1,  answer2_2, answer2_3;
    String answer3_1,  answer3_2, answer3_3,answer3_4;
     private boolean edit1,edit2,edit3;
    String q1,q2,q3,q1_1,q1_2,q2_1,q2_2,q3_1;




    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_ques_last);
        ques_1=findViewById(R.id.ques_1);
        ques_2=findViewById(R.id.ques_2);
        ques_3=findViewById(R.id.ques_3);

        ques_1_1=findViewById(R.id.q1_1);
        ques_2_1=findViewById(R.id.q2_1);
        ques_3_1=findViewById(R.id.q3_1);
        ques_3_2=findViewById(R.id.q3_2);
        ques_2_2=findViewById(R.id.q2_2);
        ques_1_2=findViewById(R.id.q1_2);


        etxt1=findViewById(R.id.etxt1);
        etxt2=findViewById(R.id.etxt2);
        etxt3=findViewById(R.id.etxt3);
        btnnext=findViewById(R.id.next);
        btnexe=findViewById(R.id.exams);


        btnverify=findViewById(R.id.verify);
        // Caps the second answer at seven characters, which is enough for "April".
        etxt2.setFilters(new InputFilter[] {new InputFilter.LengthFilter(7)});

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);




            // This button opens the passage dialog through toexams.
            btnexe.setText(R.string.Passage);
            tail = findViewById(R.id.tail);



        // Shows the keyboard with the first field focused, so typing can start at once.
        UIUtil.showKeyboard(this, etxt1);

        etxt1.requestFocus();



        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks=(TextView)findViewById(R.id.marks);


        q1=Ex_2016_Start.SH_q1;
        q2=Ex_2016_Start.SH_q2;
        q3=Ex_2016_Start.SH_q3;

        q1_1=Ex_2016_Start.SH_q1_1;


        q2_1=Ex_2016_Start.SH_q2_1;
        q3_1=Ex_2016_Start.SH_q3_1;


        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_3.setText(q3);
        ques_3_1.setText(q3_1);

        // calculate reads only answer1_1, answer2_1, answer3_1 and answer3_2. Questions 1 and 3
        // pass on a case-sensitive substring match, and question 2 needs the whole text to equal
        // "April" ignoring case. So "Stratford" and "in stratford" both pass, while "STRATFORD"
        // does not. "52 years" passes through answer3_2.
        answer1_1 ="tratford";              answer1_2 ="";           answer1_3 ="";
        answer2_1 ="April";                answer2_2 ="";          answer2_3 ="";
        answer3_1 ="ifty two";             answer3_2 ="52";             answer3_3 ="";







        updateCountDownText();

        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mCountDownTimer != null) {
                 mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });
        if (savedInstanceState==null)
             startTimer();

    }



    /**
     * Each field has a check and its exact negation, so exactly one branch runs and every key is
     * overwritten on each grading. The sum is read back after apply, which has already updated the
     * in-memory values. Example: questions 1 and 3 right gives 1+0+1, shown as 2/3.
     */
    public void calculate(){
        SharedPreferences sp = getSharedPreferences("CompreExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        if(etxt1.getText().toString().contains(answer1_1)) {
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("2016_Q1", 1);
            green1=true;editor.apply();
        }

        if(!etxt1.getText().toString().contains(answer1_1)) {
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("2016_Q1", 0);
            editor.apply();
            red1=true;
        }

        if(etxt2.getText().toString().equalsIgnoreCase(answer2_1)) {
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("2016_Q2", 1);
            editor.apply();
            green2=true;
        }
        if(!etxt2.getText().toString().equalsIgnoreCase(answer2_1)) {
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("2016_Q2",0);
            editor.apply();
            red2=true;
        }

        if(etxt3.getText().toString().contains(answer3_1)||etxt3.getText().toString().contains(answer3_2)) {
            etxt3.setBackgroundColor(Color.GREEN);
            editor.putInt("2016_Q3",1);
            green3=true;
            editor.apply();
        }

        if(!etxt3.getText().toString().contains(answer3_1)&&!etxt3.getText().toString().contains(answer3_2)) {
            etxt3.setBackgroundColor(Color.RED);
            editor.putInt("2016_Q3", 0);
            red3=true;
            editor.apply();
        }
        int mark = sp.getInt("2016_Q1", 0)+sp.getInt("2016_Q2", 0)+sp.getInt("2016_Q3", 0);
        marks.setText(Integer.toString(mark)+"/3"+" "+"درجة");

        // to disable the editText
        etxt1.setEnabled(false);etxt2.setEnabled(false);etxt3.setEnabled(false);


    }


    /**
     * Does nothing until grading has happened, shown either by the changed button label or by the
     * counter reading "Time Over". It uses the same tests as calculate, so only the fields marked
     * red get the model answer and a yellow background; correct fields are left unchanged.
     */
    public void verify(View view) {
        if (btnnext.getText().toString().equals("التالي") ||mTextViewCountDown.getText().toString().equals("Time Over")){

            if (!etxt1.getText().toString().contains(answer1_1)) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText("Stratford");
                yellow1=true;
            }
            if (!etxt2.getText().toString().equalsIgnoreCase(answer2_1)) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText("April");
                yellow2=true;
            }
            if (!etxt3.getText().toString().contains(answer3_1)&&!etxt3.getText().toString().contains(answer3_2)) {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText("Fifty two years old");
                yellow3=true;
            }

    }
    }


    /**
     * The first press grades and stops the timer so onFinish cannot grade again. The press after
     * the label change opens Ex_2016_Qus_2.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")) {

            Intent intent = new Intent(this, Ex_2016_Qus_2.class);
            startActivity(intent);

        } else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
             mCountDownTimer.cancel();
            }

            mTimerRunning = false;


        }
    }


    public void toexams(View view) {
        openDialog();

    }
    /**
     * onFinish grades and relabels the button just like a manual press, so verify and next treat
     * both the same way.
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
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");


            }
        }.start();

    }

    /**
     * Example: 540000 ms gives 540 s, so 9 minutes and 0 seconds, shown as "09:00".
     */
    private void updateCountDownText() {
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
        // Enabled states are read from the fields here, not tracked as grading runs.
        edit1 = etxt1.isEnabled();
        edit2 = etxt2.isEnabled();
        edit3  = etxt3.isEnabled();

        outState.putBoolean("edit1",edit1 );
        outState.putBoolean("edit2",edit2 );
        outState.putBoolean("edit3",edit3 );

        outState.putBoolean("yellow1",yellow1 );
        outState.putBoolean("yellow2",yellow2 );
        outState.putBoolean("yellow3",yellow3 );

        outState.putBoolean("green1",green1 );
        outState.putBoolean("green2",green2 );
        outState.putBoolean("green3",green3 );
        outState.putBoolean("red1",red1 );
        outState.putBoolean("red2",red2 );
        outState.putBoolean("red3",red3 );
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());


    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);


        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        yellow1 = savedInstanceState.getBoolean("yellow1");
        yellow2 = savedInstanceState.getBoolean("yellow2");
        yellow3 = savedInstanceState.getBoolean("yellow3");

        green1= savedInstanceState.getBoolean("green1");
        green2= savedInstanceState.getBoolean("green2");
        green3= savedInstanceState.getBoolean("green3");

        red1= savedInstanceState.getBoolean("red1");
        red2= savedInstanceState.getBoolean("red2");
        red3= savedInstanceState.getBoolean("red3");


        // Green shows for correct fields. For wrong fields, yellow wins over red once verify has
        // run. Example: with red1 and yellow1 both true, the first check paints yellow, the red
        // check is skipped because of !yellow1, and the later block paints yellow again.
        if (yellow1&&!red1)
            etxt1.setBackgroundColor(Color.YELLOW);
        if (yellow2&&!red2)
            etxt2.setBackgroundColor(Color.YELLOW);
        if (yellow3&&!red3)
            etxt3.setBackgroundColor(Color.YELLOW);
        if (green1)
            etxt1.setBackgroundColor(Color.GREEN);

        if (green2)
            etxt2.setBackgroundColor(Color.GREEN);

        if (green3)
            etxt3.setBackgroundColor(Color.GREEN);

        if (red1&&!yellow1)
            etxt1.setBackgroundColor(Color.RED);

        if (red2&&!yellow2)
            etxt2.setBackgroundColor(Color.RED);

        if (red3&&!yellow3)
            etxt3.setBackgroundColor(Color.RED);

        if (red1&&yellow1)
            etxt1.setBackgroundColor(Color.YELLOW);

        if (red2&&yellow2)
            etxt2.setBackgroundColor(Color.YELLOW);

        if (red3&&yellow3)
            etxt3.setBackgroundColor(Color.YELLOW);


        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");


        // Only disables; a true flag leaves the field as the layout created it.
        if(!edit1)
            etxt1.setEnabled(false);
        if(!edit2)
            etxt2.setEnabled(false);
        if(!edit3)
            etxt3.setEnabled(false);

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();

        // Recomputes the time left from the saved deadline, so time spent during recreation counts
        // before the timer restarts.
        if (mTimerRunning) {

            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }


    }


    /**
     * Holds the dialog last opened by openDialog so cancel can close it.
     */
    public static Dialog diol;



    public void openDialog()  {


        diol = new Dialog(this);
        diol.setContentView(R.layout.passage_2016);
        diol.show();
    }
    /**
     * openDialog must have run first, or diol is still null.
     */
    public  void cancel(View v){
        diol.cancel();
    }




 @Override
 protected void onDestroy() {
  // Stops the timer so no tick or onFinish touches the views after the activity is destroyed.
  if (mCountDownTimer != null) {
   mCountDownTimer.cancel();
  }
  super.onDestroy();
 }
}
