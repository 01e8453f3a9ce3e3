/*
 * Shows one timed multiple-choice question of chapter 14, grades it once and then opens
 * TreCh_14_Mc_9. onCreate fills the question and four options from static fields of TreCh_14_Start
 * and starts a two-minute countdown. Either the next button or the end of the countdown calls
 * calculate, which stores the score in SharedPreferences, paints the options and locks them. The
 * text on the next button acts as state: before grading, a tap grades the question, and after
 * grading, a tap navigates. The timer, the score text, the button text, and the enabled and color
 * flags are carried across recreation through the instance-state Bundle.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_14;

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

public class TreCh_14_Mc_8 extends AppCompatActivity {
   public static Dialog diolMC1;
   RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
   TextView ques, marks;



   String Ch_14_MC_Q8 ;
   String Ch_14_MC_AN81;
   String Ch_14_MC_AN82;
   String Ch_14_MC_AN83;
   String Ch_14_MC_AN84;

   private TextView ch_header;
   private Button btnexe;
   private  Button btnnext;

   /**
    * 120000 ms is two minutes. It is also the starting value of mTimeLeftInMillis, so a fresh
    * screen shows 02:00.
    */
   private static final long START_TIME_IN_MILLIS = 120000;
   private TextView mTextViewCountDown;
   private CountDownTimer mCountDownTimer;

   private boolean mTimerRunning;

   /**
    * Holds the remaining time. It is updated on each tick, saved on recreation, and used by
    * startTimer as the countdown length.
    */
   private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
   /**
    * The clock time at which the countdown ends, so a restored screen can subtract the time that
    * passed while it was recreated.
    */
   private long mEndTime;

   /**
    * Enabled state of each option, copied from the views only in onSaveInstanceState. A value of
    * false means the option was locked by grading.
    */
   private boolean edit1,  edit2, edit3, edit4;

   /**
    * calculate sets these flags for each option it paints red or green. onRestoreInstanceState
    * uses them to paint the options again after recreation.
    */
   private boolean  red1,red2,red3;
   private boolean red4 = false;

   private boolean green1,green2,green3;
   private boolean green4 = false;

   View header;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.multi);

      rbtn1 = (RadioButton)findViewById(R.id.rbtn1);
      rbtn2 = (RadioButton)findViewById(R.id.rbtn2);
      rbtn3 = (RadioButton)findViewById(R.id.rbtn3);
      rbtn4 = (RadioButton)findViewById(R.id.rbtn4);

      ques = (TextView)findViewById(R.id.mc_ques1);
      marks = (TextView)findViewById(R.id.marks);
      btnnext = (Button)findViewById(R.id.next);


      // FLAG_SECURE keeps the window content out of screenshots and screen recordings.
      getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);


      // The chapter header text and color are applied only when the screen is not in landscape.
      if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {

         ch_header = findViewById(R.id.ch_header);
         ch_header.setText(R.string.Header_Ch14);

         header = findViewById(R.id.header);
         header.setBackgroundResource(R.color.ch14);

      }
      btnexe =(Button) findViewById(R.id.exe);








      mTextViewCountDown = findViewById(R.id.txtcounter);
      marks = findViewById(R.id.marks);





      // The question and options are read from static fields of TreCh_14_Start rather than from
      // the Intent, so they show whatever that class last stored.
      Ch_14_MC_Q8 = TreCh_14_Start.ThChMC_Q8;
      Ch_14_MC_AN81 = TreCh_14_Start.ThChMC_AN81;
      Ch_14_MC_AN82 = TreCh_14_Start.ThChMC_AN82;
      Ch_14_MC_AN83 = TreCh_14_Start.ThChMC_AN83;
      Ch_14_MC_AN84 = TreCh_14_Start.ThChMC_AN84;



      ques.setText(Ch_14_MC_Q8);
      rbtn1.setText(Ch_14_MC_AN81);
      rbtn2.setText(Ch_14_MC_AN82);
      rbtn3.setText(Ch_14_MC_AN83);
      rbtn4.setText(Ch_14_MC_AN84);



      // Shows the full 02:00 before the timer produces its first tick.
      updateCountDownText();
      // Tapping the countdown stops it without grading. The answer can still be graded through the
      // next button, and no code in this class restarts the timer afterwards.
      mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            if (mCountDownTimer != null) {
               mCountDownTimer.cancel();
            }
            mTimerRunning = false;
         }
      });





      // Only a fresh start runs the timer here. After recreation, onRestoreInstanceState restarts
      // it if the saved flag says it was running, so it is never started twice.
      if(savedInstanceState == null)


         startTimer();



   }







   /**
    * Grades the checked option. Option 2 scores 2 and every other option scores 0, under the key
    * Ch14_MUCH_8 in the TreasCh preferences.
    */
   public void calculate(){

      SharedPreferences prefs = getSharedPreferences("TreasCh" , MODE_PRIVATE);
      SharedPreferences.Editor editor = prefs.edit();
      // Writing 0 first means that when no option is checked, the stored score is still 0 and not
      // a value left from an earlier attempt.
      editor.putInt("Ch14_MUCH_8", 0);
      editor.apply();

      if(rbtn1.isChecked()) {
         //wrong

         editor.putInt("Ch14_MUCH_8", 0);
         rbtn1.setBackgroundColor(Color.RED);
         red1 = true;

         editor.apply();
      }
      if(rbtn2.isChecked()) {
         //correct
          rbtn2.setBackgroundColor(Color.GREEN);
         // This is the only branch that writes a nonzero score.
         editor.putInt("Ch14_MUCH_8", 2);
         green2 = true;
         editor.apply();

      }
      if(rbtn3.isChecked()) {
         //wrong

         editor.putInt("Ch14_MUCH_8", 0);
         rbtn3.setBackgroundColor(Color.RED);
         editor.apply();

         red3 = true;
      }

      if(rbtn4.isChecked()) {
         //wrong
         rbtn4.setBackgroundColor(Color.RED);
         editor.putInt("Ch14_MUCH_8", 0);
         editor.apply();
         red4 = true;
      }


      // apply updates the in-memory preferences at once, so this read returns the value just put:
      // 2 when option 2 is checked, 0 otherwise.
      int i = prefs.getInt("Ch14_MUCH_8", 0);
      // The correct option is painted green whatever was chosen, so a wrong pick shows red next to
      // the green answer.
      rbtn2.setBackgroundColor(Color.GREEN);
      green2 = true;
      // Shows the score followed by an Arabic suffix. This exact text is saved and restored across
      // recreation.
      marks.setText(Integer.toString(i) + "  درجة");


      // Locking all four options keeps the answer from changing after grading. onSaveInstanceState
      // later reads this lock through isEnabled.
      rbtn1.setEnabled(false);
      rbtn2.setEnabled(false);
      rbtn3.setEnabled(false);
      rbtn4.setEnabled(false);


   }




   /**
    * If the button already shows the Arabic label that grading sets, a tap opens TreCh_14_Mc_9.
    * Otherwise the tap grades, sets that label and stops the timer, so onFinish cannot grade a
    * second time. This literal and the one in onFinish must stay identical.
    */
   public void next(View view) {

      if("التالي".equals(btnnext.getText().toString())){
         startActivity(new Intent(TreCh_14_Mc_8.this, TreCh_14_Mc_9.class));

      }else {

         calculate();
         btnnext.setText("التالي");
          if (mCountDownTimer != null) {
             mCountDownTimer.cancel();
          }
          mTimerRunning = false;
      }
   }





   /**
    * Opens TreaExe without finishing, so this screen stays on the back stack.
    */
   public void toexams(View view) {

      startActivity(new Intent(TreCh_14_Mc_8.this, TreaExe.class));
   }

   /**
    * Records the end time before starting, so a restore can work out the remaining time from the
    * clock. Ticks come every 1000 ms.
    */
   private void startTimer(){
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

            // When time runs out, grading uses whatever option is checked, and the new label makes
            // the next tap navigate.
            mTextViewCountDown.setText("Time Over");
            calculate();
            btnnext.setText("التالي");

         }
      }.start();

      mTimerRunning = true;
   }

   /**
    * Integer division splits the remaining milliseconds into minutes and seconds. For example,
    * 95000 ms is 95 seconds, which shows as 01:35.
    */
   private void updateCountDownText(){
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


      outState.putString("mark", marks.getText().toString());
      // The Arabic label also serves as the Bundle key for the button text.
      outState.putString("التالي", btnnext.getText().toString());


      // These flags are read from the views here because calculate changes only the views, not
      // these fields.
      edit1 = rbtn1.isEnabled();
      edit2 = rbtn2.isEnabled();
      edit3 = rbtn3.isEnabled();
      edit4 = rbtn4.isEnabled();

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

      // This runs after onCreate, which skipped startTimer because the Bundle was not null.
      mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
      mTimerRunning = savedInstanceState.getBoolean("timerRunning");

      marks.setText(savedInstanceState.getString("mark"));
      btnnext.setText(savedInstanceState.getString("التالي"));

      updateCountDownText();

      if (mTimerRunning) {
         mEndTime = savedInstanceState.getLong("endTime");

         // The remaining time is recomputed from the saved end time, so time spent during
         // recreation counts. For example, an end 60000 ms from now restarts at 01:00.
         mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
         startTimer();
      }


      edit1 = savedInstanceState.getBoolean("edit1");
      edit2 = savedInstanceState.getBoolean("edit2");
      edit3 = savedInstanceState.getBoolean("edit3");
      edit4 = savedInstanceState.getBoolean("edit4");


      // This only disables options. Options saved as enabled keep the default state they had in
      // the new views.
      if(edit1 == false)
      {
         rbtn1.setEnabled(false);
      }
      if(edit2 == false)
      {
         rbtn2.setEnabled(false);
      }

      if(edit3 == false)
      {
         rbtn3.setEnabled(false);
      }

      if(edit4 == false)
      {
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

      // Colors are replayed from the flags. Red is applied after green, so an option flagged both
      // ends up red.
      if(green1 == true){
         rbtn1.setBackgroundColor(Color.GREEN);
      }

      if(green2 == true){
         rbtn2.setBackgroundColor(Color.GREEN);
      }

      if(green3 == true){
         rbtn3.setBackgroundColor(Color.GREEN);
      }

      if(green4 == true){
         rbtn4.setBackgroundColor(Color.GREEN);
      }

      if(red1 == true){
         rbtn1.setBackgroundColor(Color.RED);
      }

      if(red2 == true){
         rbtn2.setBackgroundColor(Color.RED);
      }

      if(red3 == true){
         rbtn3.setBackgroundColor(Color.RED);
      }

      if(red4 == true){
         rbtn4.setBackgroundColor(Color.RED);
      }


   }

   @Override
   protected void onDestroy() {
      // Cancelling here stops a pending onFinish from grading and updating views after the screen
      // is destroyed.
      if (mCountDownTimer != null) {
         mCountDownTimer.cancel();
      }
      super.onDestroy();
   }
}
