/*
 * Runs the second timed true/false page of two questions and scores it. onCreate puts two question
 * strings, held statically by Ex_2016_Start, into the shared true_false layout and starts a
 * five-minute countdown. The Next button first submits through calculate; once its text reads
 * "Next", a tap opens Ex_2016_Report. calculate writes a 0-or-1 mark per question into the
 * "KTreExams" preferences under keys that differ from the first page's, shows the sum, colours the
 * chosen answers and locks the radio buttons. Timer, texts and per-button flags are saved and
 * restored when the activity is recreated.
 */
package com.garrevex.english.literature.treasureisland.khartoum.ex_2016;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.khartoum.KTreExams;

import java.util.Locale;

public class Ex_2016_TF_1 extends AppCompatActivity {
 TextView ques_1,ques_2,ques_3;
 String q1,q2,q3;
 RadioButton rbtn1,rbtn2,rbtn3,rbtn4,rbtn5,rbtn6;
 private Button btnnext,btnexe;
 private TextView marks;
 private TextView ch_header;
 private boolean edit1,edit2,edit3,edit4,edit5,edit6,green1,green2,green3,green4,green5,green6,red1,red2,red3,red4,red5,red6=false;
 View header;
 public static Dialog diol3;


 private TextView mTextViewCountDown;
 private CountDownTimer mCountDownTimer;
 private boolean mTimerRunning;

 private long mEndTime;
 private static final long START_TIME_IN_MILLIS = 300000;
 private long mTimeLeftInMillis = START_TIME_IN_MILLIS;




 @Override
 protected void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  setContentView(R.layout.true_false);


  ques_1 =findViewById(R.id.ques_1);
  ques_2 = findViewById(R.id.ques_2);
  ques_3 = findViewById(R.id.ques_3);
  rbtn1 = findViewById(R.id.rbtn1);
  rbtn2 = findViewById(R.id.rbtn2);
  rbtn3 = findViewById(R.id.rbtn3);
  rbtn4 = findViewById(R.id.rbtn4);
  rbtn5 = findViewById(R.id.rbtn5);
  rbtn6 = findViewById(R.id.rbtn6);
  btnnext = findViewById(R.id.next);
  rbtn3.setEnabled(false);
  rbtn4.setEnabled(false);
  rbtn3.setVisibility(View.INVISIBLE);
  rbtn4.setVisibility(View.INVISIBLE);

  rbtn3.setText("");
  rbtn4.setText("");
  btnexe =findViewById(R.id.exe);

  int orientation = this.getResources().getConfiguration().orientation;
  if(orientation != Configuration.ORIENTATION_LANDSCAPE){
   ch_header =findViewById(R.id.ch_header);
   ch_header.setText(R.string.KTre_EX2016);
   header = findViewById(R.id.header);
   header.setBackgroundResource(R.color. EX2016);
   ch_header.setTextColor(Color.WHITE);}
  btnnext.setBackgroundResource(R.color.EX2016);
  btnexe.setBackgroundResource(R.color.EX2016);
  btnexe.setText("Exams");
  btnnext.setTextColor(Color.WHITE);
  btnexe.setTextColor(Color.WHITE);

  mTextViewCountDown = findViewById(R.id.txtcounter);
  marks =findViewById(R.id.marks);
  q1=Ex_2016_Start.ThTF01;
  q2=Ex_2016_Start.ThTF02;
  ques_1.setText(q1);
  ques_3.setText(q2);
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

  if(savedInstanceState==null){
   startTimer();
  }
 }

 public void calculate(){
  SharedPreferences sharedPreferences = getSharedPreferences("KTreExams", 0);
  SharedPreferences.Editor editor = sharedPreferences.edit();
  editor.putInt("Ex_2016_TF_1", 0);
  editor.putInt("Ex_2016_TF_2", 0);
  editor.apply();


  if (rbtn1.isChecked()) {
   editor.putInt("Ex_2016_TF_1",1);
   rbtn1.setBackgroundColor(Color.GREEN);   green1=true;    editor.apply();
  }
  if (rbtn2.isChecked()) {
   rbtn2.setBackgroundColor(Color.RED);
   editor.putInt("Ex_2016_TF_1",0);  red2=true;  editor.apply();

  }
  if (rbtn5.isChecked()) {
   rbtn5.setBackgroundColor(Color.RED);   editor.putInt("Ex_2016_TF_2",0); editor.apply(); red5=true;
  }
  if (rbtn6.isChecked()) {
   rbtn6.setBackgroundColor(Color.GREEN);   editor.putInt("Ex_2016_TF_2",1);editor.apply();green6=true;
  }
  int total = sharedPreferences.getInt("Ex_2016_TF_1",0)  + sharedPreferences.getInt("Ex_2016_TF_2",0) ;
  String TotalMarks  = Integer.toString(total);
  marks.setText(TotalMarks + "  marks");
  rbtn1.setEnabled(false);
  rbtn2.setEnabled(false);
  rbtn3.setEnabled(false);
  rbtn4.setEnabled(false);
  rbtn5.setEnabled(false);
  rbtn6.setEnabled(false);
 }


 public void next(View v)
 {
  if("Next".equals(btnnext.getText().toString()))
  {
   Intent start = new Intent(this, Ex_2016_TF_2.class);
   startActivity(start);
  }
  else
  {
   calculate();

   btnnext.setText("Next");
   if (mCountDownTimer != null) {
    mCountDownTimer.cancel();
   }
   mTimerRunning = false;
  }
 }

 public void toexams(View v)
 {
  Intent start = new Intent(this, KTreExams.class);
  startActivity(start);
 }

 private void startTimer() {
  mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;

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
    btnnext.setText("Next");
   }
  }.start();

  mTimerRunning = true;
 }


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
  outState.putString("mark",marks.getText().toString());
  outState.putString("next",btnnext.getText().toString());
  edit1=rbtn1.isEnabled();
  edit2=rbtn2.isEnabled();
  edit3=rbtn3.isEnabled();
  edit4=rbtn4.isEnabled();
  edit5=rbtn5.isEnabled();
  edit6=rbtn6.isEnabled();
  outState.putBoolean("edit1",edit1);
  outState.putBoolean("edit2",edit2);
  outState.putBoolean("edit3",edit3);
  outState.putBoolean("edit4",edit4);
  outState.putBoolean("edit5",edit5);
  outState.putBoolean("edit6",edit6);
  outState.putBoolean("green1",green1);
  outState.putBoolean("green2",green2);
  outState.putBoolean("green3",green3);
  outState.putBoolean("green4",green4);
  outState.putBoolean("green5",green5);
  outState.putBoolean("green6",green6);
  outState.putBoolean("red1",red1);
  outState.putBoolean("red2",red2);
  outState.putBoolean("red3",red3);
  outState.putBoolean("red4",red4);
  outState.putBoolean("red5",red5);
  outState.putBoolean("red6",red6);
 }

 @Override
 protected void onRestoreInstanceState(Bundle savedInstanceState) {
  super.onRestoreInstanceState(savedInstanceState);



  mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
  mTimerRunning = savedInstanceState.getBoolean("timerRunning");
  marks.setText(savedInstanceState.getString("mark"));
  btnnext.setText(savedInstanceState.getString("next"));
  updateCountDownText();

  if (mTimerRunning) {
   mEndTime = savedInstanceState.getLong("endTime");
   mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
   startTimer();
  }
  edit1=savedInstanceState.getBoolean("edit1");
  edit2=savedInstanceState.getBoolean("edit2");
  edit3=savedInstanceState.getBoolean("edit3");
  edit4=savedInstanceState.getBoolean("edit4");
  edit5=savedInstanceState.getBoolean("edit5");
  edit6=savedInstanceState.getBoolean("edit6");
  if(!edit1){ rbtn1.setEnabled(false); }
  if(!edit2){ rbtn2.setEnabled(false); }
  if(!edit3){ rbtn3.setEnabled(false); }
  if(!edit4){ rbtn4.setEnabled(false); }
  if(!edit5){ rbtn5.setEnabled(false); }
  if(!edit6){ rbtn6.setEnabled(false); }
  green1=savedInstanceState.getBoolean("green1");
  green2=savedInstanceState.getBoolean("green2");
  green3=savedInstanceState.getBoolean("green3");
  green4=savedInstanceState.getBoolean("green4");
  green5=savedInstanceState.getBoolean("green5");
  green6=savedInstanceState.getBoolean("green6");
  red1=savedInstanceState.getBoolean("red1");
  red2=savedInstanceState.getBoolean("red2");
  red3=savedInstanceState.getBoolean("red3");
  red4=savedInstanceState.getBoolean("red4");
  red5=savedInstanceState.getBoolean("red5");
  red6=savedInstanceState.getBoolean("red6");
  if(green1){rbtn1.setBackgroundColor(Color.GREEN);}
  if(green2){rbtn2.setBackgroundColor(Color.GREEN);}
  if(green3){rbtn3.setBackgroundColor(Color.GREEN);}
  if(green4){rbtn4.setBackgroundColor(Color.GREEN);}
  if(green5){rbtn5.setBackgroundColor(Color.GREEN);}
  if(green6){rbtn6.setBackgroundColor(Color.GREEN);}
  if(red1){rbtn1.setBackgroundColor(Color.RED);}
  if(red2){rbtn2.setBackgroundColor(Color.RED);}
  if(red3){rbtn3.setBackgroundColor(Color.RED);}
  if(red4){rbtn4.setBackgroundColor(Color.RED);}
  if(red5){rbtn5.setBackgroundColor(Color.RED);}
  if(red6){rbtn6.setBackgroundColor(Color.RED);}

 }

 @Override
 protected void onDestroy() {
  if (mCountDownTimer != null) {
   mCountDownTimer.cancel();
  }
  super.onDestroy();
 }
}
