/*
 * A timed drag-and-drop exercise. The user long-presses one of five prefix labels and drops it
 * onto one of five target fields shown with five root words. A five-minute countdown starts on a
 * fresh launch. When it ends, or when the next button is first pressed, the grading step compares
 * each field with a fixed answer, colors it green or red, stores 1 or 0 per item in shared
 * preferences and shows the sum out of five. The verify button works only after that, writing the
 * answer into each wrong field in yellow. Timer, colors, enabled fields, mark and button label are
 * carried through the instance-state bundle so a recreated activity looks the same.
 */
package com.garrevex.english.language.exercises.prefix.pref_3;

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
import com.garrevex.english.language.exercises.prefix.PrefixExercise;

import java.util.Locale;

public class Pref_3_2 extends AppCompatActivity {
    /**
     * Five minutes: 300000 / 1000 = 300 seconds, which is 5 minutes and 0 seconds, so the first
     * display reads "05:00".
     */
    private static final long START_TIME_IN_MILLIS = 300000 ;
    View main;
    TextView txt1, txt2, txt3, txt4, txt5, pref1, pref2, pref3, pref4, pref5, text1, text2;
    EditText tar1, tar2, tar3, tar4, tar5;
    /**
     * Expected text for tar1 to tar5 in that order. Grading uses String.equals, so a field counts
     * only if it holds exactly this text, case included.
     */
    String p1_ans, p2_ans, p3_ans, p4_ans, p5_ans;
    View header;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Filled from the targets' isEnabled() only when state is saved, then read back on restore to
     * decide which fields stay disabled.
     */
    private boolean edit1,edit2,edit3,edit4,edit5;
    private TextView mTextViewCountDown;
    private TextView marks;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private long mEndTime;
    private Button btnnext,btnexams;
    /**
     * Java gives boolean fields false by default, so all five yellow flags start false, not just
     * yellow5. Yellow means verify revealed the answer, green means graded correct and red means
     * graded wrong; onRestoreInstanceState rebuilds the colors from these flags.
     */
    private boolean yellow1,yellow2,yellow3,yellow4,yellow5 = false;
    private boolean green1,green2,green3,green4,green5;
    private boolean red1,red2,red3,red4,red5 = false;
    /**
     * Static, so the latest score written by calculate is visible through the class itself and is
     * shared by every instance.
     */
    public static int total_prefix;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prefix_exe);
        txt1 = findViewById(R.id.txt1);
        txt2 = findViewById(R.id.txt2);
        txt3 = findViewById(R.id.txt3);
        txt4 = findViewById(R.id.txt4);
        txt5 = findViewById(R.id.txt5);

        tar1 = findViewById(R.id.tar1);
        tar2 = findViewById(R.id.tar2);
        tar3 = findViewById(R.id.tar3);
        tar4 = findViewById(R.id.tar4);
        tar5 = findViewById(R.id.tar5);

        pref1 = findViewById(R.id.pref1);
        pref2 = findViewById(R.id.pref2);
        pref3 = findViewById(R.id.pref3);
        pref4 = findViewById(R.id.pref4);
        pref5 = findViewById(R.id.pref5);

        text1 = findViewById(R.id.text1);
        text1.setText(R.string.exam_2014);

        pref1.setText("ground");
        pref2.setText("practical");
        pref3.setText("necessary");
        pref4.setText("honest");
        pref5.setText("work");

        txt1.setText("un");
        txt2.setText("over");
        txt3.setText("im");
        txt4.setText("dis");
        txt5.setText("under");

        p1_ans = "under";
        p2_ans = "im";
        p3_ans = "un";
        p4_ans = "dis";
        p5_ans = "over";

        main = findViewById(R.id.mainlayout);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        btnnext=findViewById(R.id.next);
        btnexams=findViewById(R.id.exe);



        final Button verify = findViewById(R.id.verify);

        // FLAG_SECURE keeps the window out of screenshots and blanks its preview in the
        // recent-apps list.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // Shows "05:00" before the first tick arrives.
        updateCountDownText();

        // Tapping the countdown stops it for good. The text keeps its last value and onFinish
        // never runs, so grading then happens only through the next button. Clearing mTimerRunning
        // also stops a recreated activity from restarting the timer.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
                                                  @Override
                                                  public void onClick(View v) {
                                                      if (mCountDownTimer != null) {
                                                          mCountDownTimer.cancel();
                                                      }
                                                      mTimerRunning = false;

                                                  }
                                              }
        );


        // On recreation the timer is restarted from onRestoreInstanceState with the time still
        // left. Starting it here as well would leave two timers running.
        if (savedInstanceState == null)
        startTimer();

        // The same listener starts a drag from any of the five prefix labels.
        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);



        //assign drag listener

        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);



    }
    /**
     * Two-state button keyed on its own label. The first press grades, stops the timer and
     * relabels the button. A press after that opens Pref_3_3. Because the state lives in the
     * label, the label is saved and restored with the instance state.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")) {
            Intent i = new Intent(this, Pref_3_3.class);
            startActivity(i);
        }
        else{
            // calculate also disables all targets, so answers are locked once graded.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            // Keeps a later recreation from restarting the cancelled timer.
            mTimerRunning = false;

        }

    }

    /**
     * Opens the exercise list on top of this activity without finishing it.
     */
    public void toexams(View view){
        Intent i=new Intent(this,PrefixExercise.class);
        startActivity(i);
    }

    /**
     * Correct answers are revealed only after grading or time-out. Each wrong field is overwritten
     * with its answer and marked yellow. The targets are then disabled.
     */
    public void verify(View view) {
        // Before grading or time-out, a press does nothing. After a recreation the timer text is
        // reformatted from the remaining time and no longer reads "Time Over", so the check then
        // depends on the restored button label, which onFinish also sets.
        if((btnnext.getText().toString().equals("التالي")) || (mTextViewCountDown.getText().toString().equals("Time Over"))) {
            if (!tar1.getText().toString().equals(p1_ans)){
                tar1.setBackgroundColor(0xffffff00);
                tar1.setText(p1_ans);
                yellow1=true;
            }
            // For example, if tar2 holds "un" it does not equal "im", so tar2 becomes "im" in
            // yellow. Since calculate already marked it red, restore shows it yellow because both
            // flags are set.
            if (!tar2.getText().toString().equals(p2_ans)){
                tar2.setBackgroundColor(0xffffff00);
                tar2.setText(p2_ans);
                yellow2=true;
            }

            if (!tar3.getText().toString().equals(p3_ans)){
                tar3.setBackgroundColor(0xffffff00);
                tar3.setText(p3_ans);
                yellow3=true;
            }

            if (!tar4.getText().toString().equals(p4_ans)){
                tar4.setBackgroundColor(0xffffff00);
                tar4.setText(p4_ans);
                yellow4=true;
            }
            if (!tar5.getText().toString().equals(p5_ans)){
                tar5.setBackgroundColor(0xffffff00);
                tar5.setText(p5_ans);
                yellow5=true;
            }


            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }

    }

    /**
     * Each field is tested twice, once for a match and once for a mismatch, so each call sets
     * exactly one of green or red per field. The result is stored as 1 or 0 under a per-item key
     * in the "LangExe" preferences file, opened with mode 0 (MODE_PRIVATE).
     */
    public void calculate() {
        SharedPreferences totals=getSharedPreferences("LangExe",0);
        SharedPreferences.Editor edit_total=totals.edit();

        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(0xff00ff00);
            edit_total.putInt("PrefExe_3_6",1);
            edit_total.apply();
            green1=true;
        }

        if (!tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(0xffff0000);
            edit_total.putInt("PrefExe_3_6",0);
            edit_total.apply();
            red1=true;
        }

        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(0xff00ff00);
            edit_total.putInt("PrefExe_3_7",1);
            edit_total.apply();
            green2=true;
        }
        if (!tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(0xffff0000);
            edit_total.putInt("PrefExe_3_7",0);
            edit_total.apply();
            red2=true;
        }
        if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(0xff00ff00);
            edit_total.putInt("PrefExe_3_8",1);
            edit_total.apply();
            green3=true;
        }
        if (!tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(0xffff0000);
            edit_total.putInt("PrefExe_3_8",0);
            edit_total.apply();
            red3=true;
        }
        if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(0xff00ff00);
            edit_total.putInt("PrefExe_3_9",1);
            edit_total.apply();
            green4=true;
        }
        if (!tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(0xffff0000);
            edit_total.putInt("PrefExe_3_9",0);
            edit_total.apply();
            red4=true;
        }
        if (tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(0xff00ff00);
            edit_total.putInt("PrefExe_3_10",1);
            edit_total.apply();
            green5=true;
        }
        if (!tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(0xffff0000);
            edit_total.putInt("PrefExe_3_10",0);
            edit_total.apply();
            red5=true;
        }
        // apply() updates the in-memory preferences at once, so these reads see the values just
        // put. For example, tar1 "under" and tar2 "im" correct with the rest wrong give 1+1+0+0+0
        // = 2.
        total_prefix=totals.getInt("PrefExe_3_6",0)+totals.getInt("PrefExe_3_7",0)+totals.getInt("PrefExe_3_8",0)+totals.getInt("PrefExe_3_9",0)
                +totals.getInt("PrefExe_3_10",0);
        // Shows, for example, "2/5" followed by a fixed Arabic word.
        marks.setText(Integer.toString(total_prefix)+"/"+5+" "+"درجة");


        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);

    }
    private void startTimer() {
        // Stored as a wall-clock end time so a recreated activity can subtract the current time
        // and resume with the right remainder.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Ticks every 1000 ms, counting down from whatever is left: 300000 on a fresh start, or
        // the recomputed remainder after a restore.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Sets "Time Over", which verify checks, grades the current answers and relabels
                // the button so the next press moves on.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();

    }


    /**
     * Splits the remaining time into minutes and seconds. For example, 125000 ms is 125 s, which
     * gives 2 minutes and 5 seconds, shown as "02:05".
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    //makes text views move
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // The clip data is empty. The dragged label itself goes in as local state, and the
            // drag listener reads it to learn which prefix was dropped.
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(data, shadowBuilder, v, 0);
            // Returning true consumes the long press.
            return true;
        }
    };

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Enabled states are read from the views at save time rather than tracked as they change.
        edit1=tar1.isEnabled();
        edit2=tar2.isEnabled();
        edit3=tar3.isEnabled();
        edit4=tar4.isEnabled();
        edit5=tar5.isEnabled();

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);

        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);
        outState.putBoolean("edit4",edit4);
        outState.putBoolean("edit5",edit5);

        outState.putBoolean("yellow1",yellow1);
        outState.putBoolean("yellow2",yellow2);
        outState.putBoolean("yellow3",yellow3);
        outState.putBoolean("yellow4",yellow4);
        outState.putBoolean("yellow5",yellow5);

        outState.putBoolean("green1",green1);
        outState.putBoolean("green2",green2);
        outState.putBoolean("green3",green3);
        outState.putBoolean("green4",green4);
        outState.putBoolean("green5",green5);

        outState.putBoolean("red1",red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);
        outState.putBoolean("red4",red4);
        outState.putBoolean("red5",red5);


        // Lets the restore step work out how much time passed while the activity was being
        // recreated.
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        // The button label is stored under the Arabic word itself as its key.
        outState.putString("التالي",btnnext.getText().toString());
    }

    /**
     * Colors are applied in a fixed order. Yellow-only comes first, then green, then red-only, and
     * finally red plus yellow, which shows yellow. A wrong field that verify filled in therefore
     * stays yellow, not red.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        // Loaded before updateCountDownText so a stopped or finished timer shows its last
        // remaining time.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        yellow1= savedInstanceState.getBoolean("yellow1");
        yellow2= savedInstanceState.getBoolean("yellow2");
        yellow3= savedInstanceState.getBoolean("yellow3");
        yellow4= savedInstanceState.getBoolean("yellow4");
        yellow5= savedInstanceState.getBoolean("yellow5");

        green1= savedInstanceState.getBoolean("green1");
        green2= savedInstanceState.getBoolean("green2");
        green3= savedInstanceState.getBoolean("green3");
        green4= savedInstanceState.getBoolean("green4");
        green5= savedInstanceState.getBoolean("green5");

        red1= savedInstanceState.getBoolean("red1");
        red2= savedInstanceState.getBoolean("red2");
        red3= savedInstanceState.getBoolean("red3");
        red4= savedInstanceState.getBoolean("red4");
        red5= savedInstanceState.getBoolean("red5");

        if (yellow1 && (!red1)){
            tar1.setBackgroundColor(0xffffff00);
        }
        if (yellow2 && (!red2)){
            tar2.setBackgroundColor(0xffffff00);
        }
        if (yellow3 && (!red3)){
            tar3.setBackgroundColor(0xffffff00);
        }
        if (yellow4 && (!red4)){
            tar4.setBackgroundColor(0xffffff00);
        }
        if (yellow5 && (!red5)){
            tar5.setBackgroundColor(0xffffff00);
        }

        if (green1){
            tar1.setBackgroundColor(0xff00ff00);
        }
        if (green2){
            tar2.setBackgroundColor(0xff00ff00);
        }
        if (green3){
            tar3.setBackgroundColor(0xff00ff00);
        }
        if (green4){
            tar4.setBackgroundColor(0xff00ff00);
        }
        if (green5){
            tar5.setBackgroundColor(0xff00ff00);
        }


        if (red1 && (!yellow1)){
            tar1.setBackgroundColor(0xffff0000);
        }
        if (red2 && (!yellow2)){
            tar2.setBackgroundColor(0xffff0000);
        }
        if (red3 && (!yellow3)){
            tar3.setBackgroundColor(0xffff0000);
        }
        if (red4 && (!yellow4)){
            tar4.setBackgroundColor(0xffff0000);
        }
        if (red5 && (!yellow5)){
            tar5.setBackgroundColor(0xffff0000);
        }

        if (red1 && yellow1){
            tar1.setBackgroundColor(0xffffff00);
        }
        if (red2 && yellow2){
            tar2.setBackgroundColor(0xffffff00);
        }
        if (red3 && yellow3){
            tar3.setBackgroundColor(0xffffff00);
        }
        if (red4 && yellow4){
            tar4.setBackgroundColor(0xffffff00);
        }
        if (red5 && yellow5){
            tar5.setBackgroundColor(0xffffff00);
        }

        updateCountDownText();

        if (mTimerRunning) {
            // For example, with the end time saved at start + 200000 and the activity recreated at
            // start + 50000, 150000 ms are left and the timer restarts from there. If the end time
            // has already passed, the value is zero or negative.
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();

            startTimer();
        }
        // Only disables fields. A field saved as enabled keeps the enabled state it had when
        // inflated.
        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");
        edit5=savedInstanceState.getBoolean("edit5");
        if (!edit1){
            tar1.setEnabled(false);
        }
        if (!edit2){
            tar2.setEnabled(false);
        }
        if (!edit3){
            tar3.setEnabled(false);
        }
        if (!edit4){
            tar4.setEnabled(false);
        }
        if (!edit5){
            tar5.setEnabled(false);
        }



    }


   //when text views land on target text views perform below action

    View.OnDragListener dragListener = new View.OnDragListener() {

        // One listener serves all five targets. Returning true for every event of a label drag,
        // including ACTION_DRAG_STARTED, is what lets each target receive the later enter, exit and
        // drop events.
        @Override
        public boolean onDrag(View v, DragEvent event) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            //handle events now
            View view = (View) event.getLocalState();
            final int action = event.getAction();
            switch (action) {
                // Entering or leaving any target switches the whole main layout between gray and
                // white while a prefix is dragged over it.
                case DragEvent.ACTION_DRAG_ENTERED:
                    //change color of mainlayout
                    main.setBackgroundColor(Color.GRAY);
                    break;

                case DragEvent.ACTION_DRAG_EXITED:
                    //set main layout color back

                    main.setBackgroundColor(Color.WHITE);
                    break;

                case DragEvent.ACTION_DROP:
                    //dropped, copy the dragged prefix into the target
                    main.setBackgroundColor(Color.WHITE);



                    if(view.getId()==R.id.txt1){
                        if (v.getId()==R.id.tar1){
                            tar1.setText(txt1.getText());}
                        if (v.getId()==R.id.tar2){
                            tar2.setText(txt1.getText());}
                        if (v.getId()==R.id.tar3){
                            tar3.setText(txt1.getText());}
                        if (v.getId()==R.id.tar4){
                            tar4.setText(txt1.getText());}
                        if (v.getId()==R.id.tar5){
                            tar5.setText(txt1.getText());}

                        // Animates the label to the coordinates it already has, so its position
                        // does not change. Only the drag shadow moved.
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();}

                    if(view.getId()==R.id.txt2){
                        if (v.getId()==R.id.tar1){
                            tar1.setText(txt2.getText());}
                        if (v.getId()==R.id.tar2){
                            tar2.setText(txt2.getText());}
                        if (v.getId()==R.id.tar3){
                            tar3.setText(txt2.getText());}
                        if (v.getId()==R.id.tar4){
                            tar4.setText(txt2.getText());}
                        if (v.getId()==R.id.tar5){
                            tar5.setText(txt2.getText());}
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();}

                    if(view.getId()==R.id.txt3){
                        if (v.getId()==R.id.tar1){
                            tar1.setText(txt3.getText());}
                        if (v.getId()==R.id.tar2){
                            tar2.setText(txt3.getText());}
                        if (v.getId()==R.id.tar3){
                            tar3.setText(txt3.getText());}
                        if (v.getId()==R.id.tar4){
                            tar4.setText(txt3.getText());}
                        if (v.getId()==R.id.tar5){
                            tar5.setText(txt3.getText());}
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();}

                    if(view.getId()==R.id.txt4){
                        if (v.getId()==R.id.tar1){
                            tar1.setText(txt4.getText());}
                        if (v.getId()==R.id.tar2){
                            tar2.setText(txt4.getText());}
                        if (v.getId()==R.id.tar3){
                            tar3.setText(txt4.getText());}
                        if (v.getId()==R.id.tar4){
                            tar4.setText(txt4.getText());}
                        if (v.getId()==R.id.tar5){
                            tar5.setText(txt4.getText());}
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if(view.getId()==R.id.txt5){
                        if (v.getId()==R.id.tar1){
                            tar1.setText(txt5.getText());}
                        if (v.getId()==R.id.tar2){
                            tar2.setText(txt5.getText());}
                        if (v.getId()==R.id.tar3){
                            tar3.setText(txt5.getText());}
                        if (v.getId()==R.id.tar4){
                            tar4.setText(txt5.getText());}
                        if (v.getId()==R.id.tar5){
                            tar5.setText(txt5.getText());}
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();

                    }

                    // Other actions, such as drag start, location and end, fall through to return
                    // true so the targets keep getting events for this drag.
                    break;
            }

            return true;

        }
    };

    /**
     * Cancelling stops the old timer from calling onFinish, and through it calculate, on a
     * destroyed instance. A recreated activity starts its own timer.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
