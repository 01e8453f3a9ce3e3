/*
 * Runs a timed five-item vocabulary matching exercise. English words and lettered options are
 * shown, and the learner long-presses a label and drops it onto one of five answer boxes, which
 * then takes that label's text. Scoring happens either from the next button or when the
 * five-minute countdown ends. It colors each box green or red, stores a 0 or 1 per item in shared
 * preferences, sums those into the static total_drag and locks the boxes. After scoring, the same
 * button opens the chapter report, and verify fills each wrong box with the right letter in
 * yellow. Color flags, lock states, the button label, the mark text and the timer's end time are
 * saved with the instance state, so a recreated screen repaints and resumes where it was.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_21;

import android.content.ClipData;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.DragEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_21_Voc_2 extends AppCompatActivity {

    /**
     * Five minutes: 300000 ms / 1000 = 300 s, which updateCountDownText shows as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    /**
     * Answer boxes. A drop writes the dragged label's text into whichever box received it, and
     * scoring compares that text with the matching pN_ans.
     */
    EditText tar1, tar2, tar3, tar4, tar5;
    /**
     * Draggable labels. Their text comes from the layout, since nothing in this class sets it.
     */
    TextView txt1,txt2,txt3,txt4,txt5;
    TextView marks;
    /**
     * The sec views show the five English words and the main views the five lettered options;
     * onCreate fills both.
     */
    TextView sec1,sec2,sec3,sec4,sec5;
    TextView main1,main2,main3,main4,main5;
    View main;
    private Button btnnext, btnveriy, btnexams;
    /**
     * Enabled state of each box, captured on save. False means scoring or verify had locked the
     * box, so it must be locked again on restore.
     */
    private boolean edit1,edit2,edit3,edit4,edit5;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Remaining time. Every tick updates it, and it seeds the timer started after recreation.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown reaches zero. It is saved so a recreated screen can
     * subtract the time spent away.
     */
    private long mEndTime;

    /**
     * Static, so the last computed score stays readable through the class after this instance is
     * gone. Each calculate call overwrites it.
     */
    public static int total_drag = 0;
    String base_1,base_2,base_3,base_4,base_5;
    String drag_a,drag_b,drag_c,drag_d,drag_e;

    String p1_ans, p2_ans, p3_ans, p4_ans, p5_ans;
    /**
     * Per-box flags for the color each box was given: yellow by verify, red or green by calculate.
     * They default to false and are only ever set to true, and onRestoreInstanceState repaints
     * from them.
     */
    private boolean yellow1,yellow2,yellow3,yellow4,yellow5,yellow6=false;
    private boolean red1,red2,red3,red4,red5,red6=false;
    private boolean green1,green2,green3,green4,green5,green6=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voc);
        btnnext = findViewById(R.id.next);
        btnexams = findViewById(R.id.exams);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        txt1 = (TextView) findViewById(R.id.txt1);
        txt2 = (TextView) findViewById(R.id.txt2);
        txt3 = (TextView) findViewById(R.id.txt3);
        txt4 = (TextView) findViewById(R.id.txt4);
        txt5 = (TextView) findViewById(R.id.txt5);

        tar1 = (EditText) findViewById(R.id.tar1);
        tar2 = (EditText) findViewById(R.id.tar2);
        tar3 = (EditText) findViewById(R.id.tar3);
        tar4 = (EditText) findViewById(R.id.tar4);
        tar5 = (EditText) findViewById(R.id.tar5);

        main1 = findViewById(R.id.main1);
        main2 = findViewById(R.id.main2);
        main3 = findViewById(R.id.main3);
        main4 = findViewById(R.id.main4);
        main5 = findViewById(R.id.main5);

        sec1 = findViewById(R.id.sec1);
        sec2 = findViewById(R.id.sec2);
        sec3 = findViewById(R.id.sec3);
        sec4 = findViewById(R.id.sec4);
        sec5 = findViewById(R.id.sec5);

        main = findViewById(R.id.mainlayout);

        btnnext = findViewById(R.id.next);
        btnexams = findViewById(R.id.exe);
        btnveriy = findViewById(R.id.verify);


        base_1 = "Clerk";
        base_2 = "Interested";
        base_3 = "Bravery";
        base_4 = "Breaking up";
        base_5 = "Tore off";

        drag_a = "(a)_شجاعة";
        drag_b = "(b)_كاتب";
        drag_c = "(c)_انفصال";
        drag_d = "(d)_مهتم";
        drag_e = "(e)_مزق";


        // The letter each box must hold, compared with exact, case-sensitive equality. Box 1
        // counts as right only if its text is exactly "b", so "B" or "b " scores 0.
        p1_ans = "b";
        p2_ans = "d";
        p3_ans = "a";
        p4_ans = "c";
        p5_ans = "e";

        main1.setText(drag_a);
        main2.setText(drag_b);
        main3.setText(drag_c);
        main4.setText(drag_d);
        main5.setText(drag_e);

        sec1.setText(base_1);
        sec2.setText(base_2);
        sec3.setText(base_3);
        sec4.setText(base_4);
        sec5.setText(base_5);

        // Fills the counter before the timer's first tick. On recreation, onRestoreInstanceState
        // overwrites it with the saved remainder.
        updateCountDownText();
        // Tapping the counter stops the countdown without scoring. mTimerRunning is cleared.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The timer field can be null on a recreated instance that never started one. With
                // mTimerRunning false, a later recreation does not restart the countdown, so the
                // exercise stays unscored until the next button is pressed.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Only a fresh launch starts the countdown here. On recreation, onRestoreInstanceState
        // restarts it from the saved end time, so starting here as well would add a second
        // full-length timer.
        if (savedInstanceState == null) {
            startTimer();
        }


        // All labels share one long-click listener and all boxes share one drag listener; the
        // pressed label travels as the drag's local state.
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

    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {

        public boolean onLongClick(View view) {

            // The clip carries no data. The dropped text is read from the label view itself, which
            // is passed as local state.
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(
                    view);
            view.startDrag(data, shadowBuilder, view, 0);

            // Returning true marks the long press as handled, so no click follows it.
            return true;
        }

    };



    View.OnDragListener dragListener = new View.OnDragListener() {

        public boolean onDrag(View v, DragEvent event) {
            int dragEvent = event.getAction();
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            final View view = (View) event.getLocalState();

            // The highlight goes on the whole screen layout rather than on the box under the
            // finger, and exit or drop clears it.
            switch (dragEvent) {
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.BLUE);
                    break;

                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;

                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);


                    // For each label, only the box matching v (the view that received the drop) is
                    // written. setText replaces whatever the box held, so the last drop wins. The
                    // label stays in place, so one label can fill several boxes.
                    if (view.getId() == R.id.txt1) {
                        if (v.getId() == R.id.tar1) {
                            tar1.setText(txt1.getText());
                        }
                        if (v.getId() == R.id.tar2) {
                            tar2.setText(txt1.getText());
                        }
                        if (v.getId() == R.id.tar3) {
                            tar3.setText(txt1.getText());
                        }
                        if (v.getId() == R.id.tar4) {
                            tar4.setText(txt1.getText());
                        }
                        if (v.getId() == R.id.tar5) {
                            tar5.setText(txt1.getText());
                        }

                        // Animates the label to the coordinates it already has, so it does not
                        // move on screen.
                        view.animate().x(view.getX()).y(view.getY())
                                .setDuration(700).start();
                    }
                    if (view.getId() == R.id.txt2) {

                        if (v.getId() == R.id.tar1) {
                            tar1.setText(txt2.getText());
                        }
                        if (v.getId() == R.id.tar2) {
                            tar2.setText(txt2.getText());
                        }
                        if (v.getId() == R.id.tar3) {
                            tar3.setText(txt2.getText());
                        }
                        if (v.getId() == R.id.tar4) {
                            tar4.setText(txt2.getText());
                        }
                        if (v.getId() == R.id.tar5) {
                            tar5.setText(txt2.getText());
                        }
                        view.animate().x(view.getX()).y(view.getY())
                                .setDuration(700).start();
                    }
                    if (view.getId() == R.id.txt3) {

                        if (v.getId() == R.id.tar1) {
                            tar1.setText(txt3.getText());
                        }
                        if (v.getId() == R.id.tar2) {
                            tar2.setText(txt3.getText());
                        }
                        if (v.getId() == R.id.tar3) {
                            tar3.setText(txt3.getText());
                        }
                        if (v.getId() == R.id.tar4) {
                            tar4.setText(txt3.getText());
                        }
                        if (v.getId() == R.id.tar5) {
                            tar5.setText(txt3.getText());
                        }
                        view.animate().x(view.getX()).y(view.getY())
                                .setDuration(700).start();
                    }
                    if (view.getId() == R.id.txt4) {

                        if (v.getId() == R.id.tar1) {
                            tar1.setText(txt4.getText());
                        }
                        if (v.getId() == R.id.tar2) {
                            tar2.setText(txt4.getText());
                        }
                        if (v.getId() == R.id.tar3) {
                            tar3.setText(txt4.getText());
                        }
                        if (v.getId() == R.id.tar4) {
                            tar4.setText(txt4.getText());
                        }
                        if (v.getId() == R.id.tar5) {
                            tar5.setText(txt4.getText());
                        }
                        view.animate().x(view.getX()).y(view.getY())
                                .setDuration(700).start();
                    }
                    if (view.getId() == R.id.txt5) {

                        if (v.getId() == R.id.tar1) {
                            tar1.setText(txt5.getText());
                        }
                        if (v.getId() == R.id.tar2) {
                            tar2.setText(txt5.getText());
                        }
                        if (v.getId() == R.id.tar3) {
                            tar3.setText(txt5.getText());
                        }
                        if (v.getId() == R.id.tar4) {
                            tar4.setText(txt5.getText());
                        }
                        if (v.getId() == R.id.tar5) {
                            tar5.setText(txt5.getText());
                        }
                        view.animate().x(view.getX()).y(view.getY())
                                .setDuration(700).start();
                    }

                    break;

            }
            // Returning true for every action of a label drag, including ACTION_DRAG_STARTED, keeps
            // each target subscribed to the rest of the drag so it can take the drop.
            return true;
        }
    };


    /**
     * The button serves as both submit and continue. While its text differs from the label set
     * after scoring, a press scores and relabels; once relabeled, a press opens the report.
     */
    public void next(View view){
        if (btnnext.getText().toString().equals("التالي")){
            Intent intent = new Intent(this, Ch_21_Report.class);
            startActivity(intent);
        }
        else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling keeps onFinish from scoring a second time and replacing the counter with
            // its end text.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;
        }
    }

    /**
     * Opens the exercises screen without scoring or saving anything first.
     */
    public void toexams(View view){
        Intent intent = new Intent(this, ThingExe.class);
        startActivity(intent);}

    /**
     * The correct letters are revealed only after scoring, when the button is relabeled or the
     * counter reads "Time Over". Each revealed box is marked yellow and flagged so a restore can
     * repaint it. Only then do the targets end up locked.
     */
    public void verify(View view){
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            // Only wrong boxes change, so a correct box keeps the green that calculate gave it.
            // For example, a box holding "c" where "b" is due turns yellow and shows "b".
            if (!tar1.getText().toString().equals(p1_ans)){
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(p1_ans);
                yellow1=true;
            }
            if (!tar2.getText().toString().equals(p2_ans)){
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(p2_ans);
                yellow2=true;
            }
            if (!tar3.getText().toString().equals(p3_ans)){
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(p3_ans);
                yellow3=true;
            }
            if (!tar4.getText().toString().equals(p4_ans)){
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(p4_ans);
                yellow4=true;
            }
            if (!tar5.getText().toString().equals(p5_ans)){
                tar5.setBackgroundColor(Color.YELLOW);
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
     * Each box is tested twice with opposite conditions on unchanged text. So exactly one of green
     * or red applies, and one of 0 or 1 is written under its key: box 1 to Ch21_Voc6 through box 5
     * to Ch21_Voc10.
     */
    public void calculate(){
        SharedPreferences preferences = getSharedPreferences("ThingsCh", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
                    if (tar1.getText().toString().equals(p1_ans)){
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch21_Voc6", 1);
            // apply() updates the in-memory preferences at once and writes to disk later, so the
            // reads below already see these values.
            editor.apply();
            green1=true;
                    }
                    if (!tar1.getText().toString().equals(p1_ans)){
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("Ch21_Voc6", 0);
            editor.apply();
            red1=true;
                    }
                    if (tar2.getText().toString().equals(p2_ans)){
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch21_Voc7", 1);
            editor.apply();
            green2=true;
                    }
                    if (!tar2.getText().toString().equals(p2_ans)){
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("Ch21_Voc7", 0);
            editor.apply();
            red2=true;
                    }
                    if (tar3.getText().toString().equals(p3_ans)){
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch21_Voc8", 1);
            editor.apply();
            green3=true;
                    }
                    if (!tar3.getText().toString().equals(p3_ans)){
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("Ch21_Voc8", 0);
            editor.apply();
            red3=true;
                    }
                    if (tar4.getText().toString().equals(p4_ans)){
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch21_Voc9", 1);
            editor.apply();
            green4=true;
                    }
                    if (!tar4.getText().toString().equals(p4_ans)){
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("Ch21_Voc9", 0);
            editor.apply();
            red4=true;
                    }
                    if (tar5.getText().toString().equals(p5_ans)){
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch21_Voc10", 1);
            editor.apply();
            green5=true;
                    }
                    if (!tar5.getText().toString().equals(p5_ans)){
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("Ch21_Voc10", 0);
            editor.apply();
            red5=true;
                    }

        // Sums the five stored 0/1 values read back from preferences. For example, boxes holding
        // b, d, x, c and nothing give 1+1+0+1+0 = 3, shown as 3/5 followed by the unit text.
        total_drag = preferences.getInt("Ch21_Voc6",0 )+
                     preferences.getInt("Ch21_Voc7",0 )+
                     preferences.getInt("Ch21_Voc8",0 )+
                     preferences.getInt("Ch21_Voc9",0 )+
                     preferences.getInt("Ch21_Voc10",0 );

        marks.setText(Integer.toString(total_drag)+"/5 درجة");

        // Locking keeps the answers fixed after scoring. onSaveInstanceState reads this enabled
        // state back as editN.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }

    private void startTimer() {
        // Fixing the end time from the clock now lets a restore compute the true remaining time.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;


        // Counts down from the current remainder, ticking once a second.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Time-out scores the same way the next button does: it runs calculate, then sets
                // the relabel that makes the next press open the report. The end text also
                // satisfies verify's check.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();


    }



    /**
     * Integer division truncates to whole seconds. For example, 125999 ms is 125 s, which is 2
     * minutes and 5 seconds, shown as 02:05.
     */
    private void updateCountDownText() {
        long millis = mTimeLeftInMillis;
        int minutes = (int) (millis / 1000) / 60;
        int seconds = (int) (millis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),"%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Each box's enabled state records whether scoring or verify had locked it.
        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();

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
        // Saving the wall-clock end time rather than the remainder lets the restored timer account
        // for time spent while recreating.
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        // The button label is stored under a key equal to the post-scoring label. Restoring it
        // keeps next() choosing correctly between scoring and opening the report.
        outState.putString("التالي",btnnext.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Restoring the label also keeps verify usable after recreation, because the counter no
        // longer shows its end text (see below).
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

        // The four passes run in order and later ones overwrite earlier ones. A box flagged red
        // and yellow (scored wrong, then revealed) ends yellow, red alone ends red, and green
        // alone ends green.
        if (yellow1 && !red1) { tar1.setBackgroundColor(Color.YELLOW); }
        if (yellow2 && !red2) { tar2.setBackgroundColor(Color.YELLOW); }
        if (yellow3 && !red3) { tar3.setBackgroundColor(Color.YELLOW); }
        if (yellow4 && !red4) { tar4.setBackgroundColor(Color.YELLOW); }
        if (yellow5 && !red5) { tar5.setBackgroundColor(Color.YELLOW); }

        if (green1) { tar1.setBackgroundColor(Color.GREEN); }
        if (green2) { tar2.setBackgroundColor(Color.GREEN); }
        if (green3) { tar3.setBackgroundColor(Color.GREEN); }
        if (green4) { tar4.setBackgroundColor(Color.GREEN); }
        if (green5) { tar5.setBackgroundColor(Color.GREEN); }

        if (red1 && !yellow1) { tar1.setBackgroundColor(Color.RED); }
        if (red2 && !yellow2) { tar2.setBackgroundColor(Color.RED); }
        if (red3 && !yellow3) { tar3.setBackgroundColor(Color.RED); }
        if (red4 && !yellow4) { tar4.setBackgroundColor(Color.RED); }
        if (red5 && !yellow5) { tar5.setBackgroundColor(Color.RED); }

        if (red1 && yellow1) { tar1.setBackgroundColor(Color.YELLOW); }
        if (red2 && yellow2) { tar2.setBackgroundColor(Color.YELLOW); }
        if (red3 && yellow3) { tar3.setBackgroundColor(Color.YELLOW); }
        if (red4 && yellow4) { tar4.setBackgroundColor(Color.YELLOW); }
        if (red5 && yellow5) { tar5.setBackgroundColor(Color.YELLOW); }

        // Shows the saved remainder. If the timer had already stopped, this puts the last ticked
        // remainder on the counter in place of the end text.
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Example: 2000 ms left when saved and 500 ms spent recreating leaves 1500 ms. If the
            // end time has already passed, the remainder is zero or negative, and the new timer
            // finishes at once, which runs the scoring.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1= savedInstanceState.getBoolean("edit1");
        edit2= savedInstanceState.getBoolean("edit2");
        edit3= savedInstanceState.getBoolean("edit3");
        edit4= savedInstanceState.getBoolean("edit4");
        edit5= savedInstanceState.getBoolean("edit5");
        // Only locking is restored here. A box saved as enabled keeps the enabled state it had
        // after onCreate.
        if (!edit1){ tar1.setEnabled(false); }
        if (!edit2){ tar2.setEnabled(false); }
        if (!edit3){ tar3.setEnabled(false); }
        if (!edit4){ tar4.setEnabled(false); }
        if (!edit5){ tar5.setEnabled(false); }

    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so this instance's timer cannot tick or score after the screen is
        // gone. A recreated instance starts its own timer.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
