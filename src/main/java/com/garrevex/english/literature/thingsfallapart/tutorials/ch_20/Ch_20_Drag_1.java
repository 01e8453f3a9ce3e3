/*
 * Runs a timed drag-and-drop exercise with five items. Long-pressing one of the txt labels starts
 * a drag, and dropping it on a tar field copies the label's text into that field. The phrases,
 * base words and expected answers are read once from static fields of Ch_20_Start. A five-minute
 * CountDownTimer runs meanwhile; when it finishes, or when next is first pressed, calculate
 * colours each field green or red, stores 1 or 0 per item in the "ThingsCh" preferences, shows the
 * total and locks the fields. The next button's text then serves as the "marked" flag that next,
 * verify and the saved instance state all rely on.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_20;

import android.content.ClipData;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.DragEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_20_Drag_1 extends AppCompatActivity {

    /**
     * Sum of the five stored item marks, so 0 to 5, written by calculate; being static it can be
     * read without an instance of this activity.
     */
    public static int total_drag;
    /**
     * Shows the score as the total followed by "/5" and a word, and its text is saved and restored
     * as-is across recreation.
     */
    private TextView marks;

    /**
     * The text of btnnext doubles as state: once it holds the "next" text set after marking, next
     * navigates instead of marking and verify is allowed to correct answers.
     */
    private Button btnnext, btnveriy, btnexams;

    /**
     * sec views show the base words, main views the phrases, txt views are the draggable labels
     * and tar fields receive the dropped answers; item n of each group belongs together.
     */
    TextView sec1 , sec2, sec3, sec4, sec5,sec6;
    TextView main1 , main2, main3, main4, main5, main6;
    TextView txt1, txt2, txt3, txt4, txt5, txt6;
    EditText tar1, tar2, tar3, tar4, tar5, tar6;
    View main;

    //Storing the answer to quick access
    String p1_ans, p2_ans, p3_ans, p4_ans, p5_ans, p6_ans;
    //Quick access to base word(s)
    String base_1, base_2, base_3, base_4, base_5, base_6;
    //Quick access to phrases
    String drag_1, drag_2, drag_3, drag_4, drag_5, drag_6;


    //timer variable and handeling
    private static final long START_TIME_IN_MILLIS = 300000;
    /**
     * Shows the remaining time as mm:ss; a click on it stops the timer, and the "Time Over" text
     * set on finish is checked by verify.
     */
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    /**
     * True from startTimer until the timer is cancelled or finishes; saved so that a recreated
     * activity knows whether to start a new timer.
     */
    private boolean mTimerRunning;
    /**
     * Starts at 300000 ms, i.e. 5:00; each tick overwrites it, and it sizes any new timer that
     * startTimer builds.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the timer should reach zero; saving it lets the remaining time
     * after recreation be recomputed from the clock, so time spent during a rotation still counts.
     */
    private long mEndTime;

    //screen rotation handeling
       private boolean yellow1, yellow2, yellow3, yellow4, yellow5, yellow6=false;
       /**
        * Only the last name in each list carries the initializer, but boolean fields default to
        * false anyway, so every flag starts false; calculate sets green or red, verify sets
        * yellow, and none of them is ever reset.
        */
       private boolean green1, green2, green3, green4, green5, green6=false;
       private boolean red1, red2, red3, red4, red5, red6=false;
       /**
        * Copies of each tar field's enabled state, taken when the instance state is saved.
        */
       private boolean edit1, edit2, edit3, edit4, edit5, edit6 =false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drag);
        btnnext = findViewById(R.id.next);
        btnexams = findViewById(R.id.exe);
        btnveriy = findViewById(R.id.verify);


        //This function disables taking screenshots and screen recordings
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // relating the variables to thier unique IDs
        main = this.findViewById(R.id.mainlayout);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = this.findViewById(R.id.marks);
        txt1 = this.findViewById(R.id.txt1);
        txt2 = this.findViewById(R.id.txt2);
        txt3 = this.findViewById(R.id.txt3);
        txt4 = this.findViewById(R.id.txt4);
        txt5 = this.findViewById(R.id.txt5);
        tar1 = this.findViewById(R.id.tar1);
        tar2 = this.findViewById(R.id.tar2);
        tar3 = this.findViewById(R.id.tar3);
        tar4 = this.findViewById(R.id.tar4);
        tar5 = this.findViewById(R.id.tar5);
        main1 = this.findViewById(R.id.main1);
        main2 = this.findViewById(R.id.main2);
        main3 = this.findViewById(R.id.main3);
        main4 = this.findViewById(R.id.main4);
        main5 = this.findViewById(R.id.main5);
        sec1 = this.findViewById(R.id.sec1);
        sec2 = this.findViewById(R.id.sec2);
        sec3 = this.findViewById(R.id.sec3);
        sec4 = this.findViewById(R.id.sec4);
        sec5 = this.findViewById(R.id.sec5);

        // fetching the data from the start activity
        base_1 = Ch_20_Start.ThCh_S1;
        base_2 = Ch_20_Start.ThCh_S2;
        base_3 = Ch_20_Start.ThCh_S3;
        base_4 = Ch_20_Start.ThCh_S4;
        base_5 = Ch_20_Start.ThCh_S5;

        drag_1 = Ch_20_Start.ThCh_a;
        drag_2 = Ch_20_Start.ThCh_b;
        drag_3 = Ch_20_Start.ThCh_c;
        drag_4 = Ch_20_Start.ThCh_d;
        drag_5 = Ch_20_Start.ThCh_e;

        // The answers are compared with String.equals against the tar text in calculate and
        // verify, so only an exact match, including case and spaces, counts as correct.
        p1_ans = Ch_20_Start.ThChp1_ans;
        p2_ans = Ch_20_Start.ThChp2_ans;
        p3_ans = Ch_20_Start.ThChp3_ans;
        p4_ans = Ch_20_Start.ThChp4_ans;
        p5_ans = Ch_20_Start.ThChp5_ans;


        //iterating the data from start activity into the drag-drop activity
        main1.setText(drag_1);
        main2.setText(drag_2);
        main3.setText(drag_3);
        main4.setText(drag_4);
        main5.setText(drag_5);

        sec1.setText(base_1);
        sec2.setText(base_2);
        sec3.setText(base_3);
        sec4.setText(base_4);
        sec5.setText(base_5);


        //Showing the initial timer value
        updateCountDownText();

        // Stoping the timer if clicked
        mTextViewCountDown.setOnClickListener(v->
        {
            // Cancelling here does not mark anything: the display freezes on the last ticked value
            // and the fields stay editable until next is pressed.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        });

          //This condition is for screen rotation to resume rather than reset
         if (savedInstanceState == null) {
             // starting the timer
             startTimer();
         }

        //Long pressing a text starts dragging it; the targets accept the drop
        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);

        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);


    }
    /**
     * Works in two presses: the first marks the answers and changes the button text, the second
     * opens the true/false activity.
     */
    public void next(View view) {

        //if the button's text is "next" and clicked , the user will be send to the true and false questions
           if (btnnext.getText().toString().equals("التالي")) {
              Intent intent = new Intent(Ch_20_Drag_1.this,Ch_20_TF_1.class);
              startActivity(intent);
          } else {
              // Marking runs before the text changes, so the scores and colours are in place once
              // the button reports the marked state.
              calculate();
              //changing the button text to be "next"
              btnnext.setText("التالي");
              //stoping the timer
              if (mCountDownTimer != null) {
                  mCountDownTimer.cancel();
              }
              //setting the timer to "false" false means not started nor running
              mTimerRunning = false;
          }
      }

    //opening the exams activity
    public void toexams(View view) {
        // Opens the exams screen with a plain startActivity; this activity is not finished here.
        Intent intent = new Intent(Ch_20_Drag_1.this, ThingExe.class);
        startActivity(intent);

    }
    /**
     * Does nothing until the answers are marked, either by next (button text) or by the timer
     * (counter text "Time Over"); then each wrong field is overwritten with its expected answer
     * and turned yellow.
     */
    public void verify(View view) {

        //once the answers are marked (next pressed or time over), wrong answers are shown corrected in yellow
       if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")){
           if (!tar1.getText().toString().equals(p1_ans)) {
               tar1.setBackgroundColor(Color.YELLOW);
               tar1.setText(p1_ans);
               // The red flag set earlier by calculate stays true, and onRestoreInstanceState uses
               // the pair red plus yellow to bring back the yellow colour.
               yellow1 = true;
           }
           if (!tar2.getText().toString().equals(p2_ans)) {
               tar2.setBackgroundColor(Color.YELLOW);
               tar2.setText(p2_ans);
               yellow2 = true;
           }
           if (!tar3.getText().toString().equals(p3_ans)) {
               tar3.setBackgroundColor(Color.YELLOW);
               tar3.setText(p3_ans);
               yellow3 = true;
           }
           if (!tar4.getText().toString().equals(p4_ans)) {
               tar4.setBackgroundColor(Color.YELLOW);
               tar4.setText(p4_ans);
               yellow4 = true;
           }
           if (!tar5.getText().toString().equals(p5_ans)) {
               tar5.setBackgroundColor(Color.YELLOW);
               tar5.setText(p5_ans);
               yellow5 = true;
           }


           // The targets are locked only once the answers have been marked.
           tar1.setEnabled(false);
           tar2.setEnabled(false);
           tar3.setEnabled(false);
           tar4.setEnabled(false);
           tar5.setEnabled(false);
       }
    }

    /**
     * For each item the two conditions are exact opposites, so exactly one branch runs: green with
     * mark 1 or red with mark 0, and the matching flag is set for restoring colours.
     */
    public void calculate(){
        // Storing the marks in shared preferences
        SharedPreferences sharedPreferences1 = getSharedPreferences("ThingsCh" , MODE_PRIVATE);
        // One editor collects all five marks; apply updates the in-memory preferences at once, so
        // the reads below already see the new values.
        SharedPreferences.Editor editor = sharedPreferences1.edit();

        //the following checks if the answers correct or wrong

        //0 or 1 is used because an 'int' will be stored only, if we wanted to store a word, we can to 'string'

        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch20_D1", 1);
            editor.apply();
            green1=true;
        }
        if (tar1.getText().toString().equals(p1_ans) == false) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("Ch20_D1", 0);
            editor.apply();
            red1=true;
        }
        //going for the rest of the answer
        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch20_D2", 1);
            editor.apply();
            green2=true;
        }
        if (tar2.getText().toString().equals(p2_ans) == false) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("Ch20_D2", 0);
            editor.apply();
            red2=true;
        }
        if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch20_D3", 1);
            editor.apply();
            green3= true;
        }
        if (tar3.getText().toString().equals(p3_ans)== false) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("Ch20_D3", 0);
            editor.apply();
            red3=true;
        }
        if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch20_D4", 1);
            editor.apply();
            green4=true;
        }
        if (tar4.getText().toString().equals(p4_ans)== false ) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("Ch20_D4", 0);
            editor.apply();
            red4=true;
        }


        if (tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch20_D5", 1);
            editor.apply();

            green5=true;
        }
        if (tar5.getText().toString().equals(p5_ans)== false) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("Ch20_D5", 0);
            editor.apply();
            red5= true;
        }
        //the mark is the sum of the stored answer marks
        total_drag = sharedPreferences1.getInt("Ch20_D1", 0) + sharedPreferences1.getInt("Ch20_D2",0) +
                sharedPreferences1.getInt("Ch20_D3",0) + sharedPreferences1.getInt("Ch20_D4",0) +
                sharedPreferences1.getInt("Ch20_D5",0);


        marks.setText(Integer.toString(total_drag)+ "/5 درجة");

        //disabling editting the answer
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }

    /**
     * Builds a new timer from the current remaining time rather than resuming one, so the same
     * method serves the first start and the restart after recreation.
     */
    private void startTimer() {
        //finding out when the timer ends
        mEndTime= System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        //initialising class
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            //class methods
            @Override
            public void onTick(long millisUntilFinished) {
                // Storing each tick keeps the saved state and the display in step with the real
                // remaining time.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }
            @Override
            public void onFinish() {
                // Sets the counter to "Time Over", which verify checks, marks the answers and
                // switches the button, so the next press navigates.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                //after the timer end, make the button next
                btnnext.setText("التالي");
            }
        }.start();
    }
    //This is the implemntion for the time formula
    private void updateCountDownText() {
        // Integer division drops partial seconds: 125900 ms gives 125 s, so 2 minutes and 5
        // seconds, shown as "02:05".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            // start drag and drop event
            ClipData clipData = ClipData.newPlainText("", "");
            View.DragShadowBuilder dragShadowBuilder = new View.DragShadowBuilder(view);

            view.startDrag(clipData, dragShadowBuilder, view, 0);
            // Returning true consumes the long click, so no other long-click handling runs for the
            // label.
            return true;
        }
    };

    /**
     * Copies a label's text into the target it is dropped on, highlighting the whole main layout
     * while a drag is over a target.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View view, DragEvent dragEvent) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(dragEvent.getLocalState() instanceof View)) {
                return false;
            }
            View dragableView = (View) dragEvent.getLocalState();
            int action = dragEvent.getAction();
            switch (action) {
                case DragEvent.ACTION_DRAG_ENTERED:
                    // hint the user about destination
                    main.setBackgroundColor(Color.BLUE);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    // remove your hints of destination
                    main.setBackgroundColor(Color.WHITE);
                    break;
                case DragEvent.ACTION_DROP:
                    // copying the dragged text into the target it was dropped on
                    main.setBackgroundColor(Color.WHITE);
                    // The outer check picks the dragged label and the inner check the target, so
                    // exactly one pair matches and one field is written; the label's text is
                    // copied, not moved, so one label can fill several targets.
                    if (dragableView.getId() == R.id.txt1) {
                        if (view.getId() == R.id.tar1) tar1.setText(txt1.getText());
                        if (view.getId() == R.id.tar2) tar2.setText(txt1.getText());
                        if (view.getId() == R.id.tar3) tar3.setText(txt1.getText());
                        if (view.getId() == R.id.tar4) tar4.setText(txt1.getText());
                        if (view.getId() == R.id.tar5) tar5.setText(txt1.getText());
                        //Animate
                        dragableView.animate().x(dragableView.getX()).y(dragableView.getY()).setDuration(700).start();
                    }
                    if (dragableView.getId() == R.id.txt2) {
                        if (view.getId() == R.id.tar1) tar1.setText(txt2.getText());
                        if (view.getId() == R.id.tar2) tar2.setText(txt2.getText());
                        if (view.getId() == R.id.tar3) tar3.setText(txt2.getText());
                        if (view.getId() == R.id.tar4) tar4.setText(txt2.getText());
                        if (view.getId() == R.id.tar5) tar5.setText(txt2.getText());
                        dragableView.animate().x(dragableView.getX()).y(dragableView.getY()).setDuration(700).start();
                    }
                    if (dragableView.getId() == R.id.txt3) {
                        if (view.getId() == R.id.tar1) tar1.setText(txt3.getText());
                        if (view.getId() == R.id.tar2) tar2.setText(txt3.getText());
                        if (view.getId() == R.id.tar3) tar3.setText(txt3.getText());
                        if (view.getId() == R.id.tar4) tar4.setText(txt3.getText());
                        if (view.getId() == R.id.tar5) tar5.setText(txt3.getText());
                        dragableView.animate().x(dragableView.getX()).y(dragableView.getY()).setDuration(700).start();
                    }
                    if (dragableView.getId() == R.id.txt4) {
                        if (view.getId() == R.id.tar1) tar1.setText(txt4.getText());
                        if (view.getId() == R.id.tar2) tar2.setText(txt4.getText());
                        if (view.getId() == R.id.tar3) tar3.setText(txt4.getText());
                        if (view.getId() == R.id.tar4) tar4.setText(txt4.getText());
                        if (view.getId() == R.id.tar5) tar5.setText(txt4.getText());
                        dragableView.animate().x(dragableView.getX()).y(dragableView.getY()).setDuration(700).start();
                    }
                    if (dragableView.getId() == R.id.txt5) {
                        if (view.getId() == R.id.tar1) tar1.setText(txt5.getText());
                        if (view.getId() == R.id.tar2) tar2.setText(txt5.getText());
                        if (view.getId() == R.id.tar3) tar3.setText(txt5.getText());
                        if (view.getId() == R.id.tar4) tar4.setText(txt5.getText());
                        if (view.getId() == R.id.tar5) tar5.setText(txt5.getText());
                        dragableView.animate().x(dragableView.getX()).y(dragableView.getY()).setDuration(700).start();
                    }
                    break;

                default:
                    // unknown action type received.
                    break;
            }

            // Returning true for every event of a label drag, including the start of the drag,
            // keeps this target receiving the later events of the same drag. Without that it would
            // never get the drop.
            return true;
        }
    };
  @Override
  protected void onSaveInstanceState(Bundle outState) {
      // Records the timer, the colour and editing flags, the mark text and the button text so a
      // recreated activity shows the same exercise state.
      super.onSaveInstanceState(outState);
// Is the editing state still editable ?
      edit1 = tar1.isEnabled();
      edit2 = tar2.isEnabled();
      edit3 = tar3.isEnabled();
      edit4 = tar4.isEnabled();
      edit5 = tar5.isEnabled();
      //This is for the timer
      outState.putLong("millisLeft", mTimeLeftInMillis);
      outState.putBoolean("timerRunning", mTimerRunning);
      //This is for saving the editing state of the app
      outState.putBoolean("edit1", edit1);
      outState.putBoolean("edit2", edit2);
      outState.putBoolean("edit3", edit3);
      outState.putBoolean("edit4", edit4);
      outState.putBoolean("edit5", edit5);
  //Saving all the colors in a boolean state
      outState.putBoolean("yellow1", yellow1);
      outState.putBoolean("yellow2", yellow2);
      outState.putBoolean("yellow3", yellow3);
      outState.putBoolean("yellow4", yellow4);
      outState.putBoolean("yellow5", yellow5);

      outState.putBoolean("green1", green1);
      outState.putBoolean("green2", green2);
      outState.putBoolean("green3", green3);
      outState.putBoolean("green4", green4);
      outState.putBoolean("green5", green5);

      outState.putBoolean("red1", red1);
      outState.putBoolean("red2", red2);
      outState.putBoolean("red3", red3);
      outState.putBoolean("red4", red4);
      outState.putBoolean("red5", red5);

    outState.putLong("endTime",mEndTime);

    outState.putString("mark",marks.getText().toString());
    // The button text is stored under the same word it holds once marked; restore reads it back
    // under that key.
    outState.putString("التالي",btnnext.getText().toString());

  }
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // The colour rules run in order so that the last matching one wins: yellow without red,
        // then green, then red without yellow, then red with yellow gives yellow.
        super.onRestoreInstanceState(savedInstanceState);
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        yellow1 = savedInstanceState.getBoolean("yellow1");
        yellow2 = savedInstanceState.getBoolean("yellow2");
        yellow3 = savedInstanceState.getBoolean("yellow3");
        yellow4 = savedInstanceState.getBoolean("yellow4");
        yellow5 = savedInstanceState.getBoolean("yellow5");

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        green5 = savedInstanceState.getBoolean("green5");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");
        red5 = savedInstanceState.getBoolean("red5");

        // Trace for a wrong item that was corrected: red and yellow are both true, so this and the
        // red-only rule skip it and the final rule colours it yellow; a wrong item not yet
        // corrected ends red, a correct one green.
        if (yellow1 == true & red1==false) tar1.setBackgroundColor(Color.YELLOW);
        if (yellow2 == true & red2==false) tar2.setBackgroundColor(Color.YELLOW);
        if (yellow3 == true & red3==false) tar3.setBackgroundColor(Color.YELLOW);
        if (yellow4 == true & red4==false) tar4.setBackgroundColor(Color.YELLOW);
        if (yellow5 == true & red5==false) tar5.setBackgroundColor(Color.YELLOW);

        if (green1==true) tar1.setBackgroundColor(Color.GREEN);
        if (green2==true) tar2.setBackgroundColor(Color.GREEN);
        if (green3==true) tar3.setBackgroundColor(Color.GREEN);
        if (green4==true) tar4.setBackgroundColor(Color.GREEN);
        if (green5==true) tar5.setBackgroundColor(Color.GREEN);

        if (red1==true&yellow1==false) tar1.setBackgroundColor(Color.RED);
        if (red2==true&yellow2==false) tar2.setBackgroundColor(Color.RED);
        if (red3==true&yellow3==false) tar3.setBackgroundColor(Color.RED);
        if (red4==true&yellow4==false) tar4.setBackgroundColor(Color.RED);
        if (red5==true&yellow5==false) tar5.setBackgroundColor(Color.RED);

        if (red1&&yellow1) tar1.setBackgroundColor(Color.YELLOW);
        if (red2&&yellow2) tar2.setBackgroundColor(Color.YELLOW);
        if (red3&&yellow3) tar3.setBackgroundColor(Color.YELLOW);
        if (red4&&yellow4) tar4.setBackgroundColor(Color.YELLOW);
        if (red5&&yellow5) tar5.setBackgroundColor(Color.YELLOW);

        // Shows the last ticked time first; if the timer was running, the new timer's ticks
        // replace it.
        updateCountDownText();

        if (mTimerRunning) {
            // If the saved end time was 120000 ms after the save and recreation took 3000 ms, the
            // new timer gets 117000 ms.
            mEndTime=savedInstanceState.getLong("endTime");
            mTimeLeftInMillis= mEndTime-System.currentTimeMillis();
            startTimer();
        }

     //Getting the recovered "editing" state
        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");
        edit5=savedInstanceState.getBoolean("edit5");

        // Only disabling is done: fields saved as enabled are left as the new layout creates them.
        if (edit1==false) tar1.setEnabled(false);
        if (edit2==false) tar2.setEnabled(false);
        if (edit3==false) tar3.setEnabled(false);
        if (edit4==false) tar4.setEnabled(false);
        if (edit5==false) tar5.setEnabled(false);

    }

    @Override
    protected void onDestroy() {
        // The timer runs independently of the views, so it is cancelled here to stop this instance
        // from ticking or marking after destruction; a recreated activity starts its own.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
