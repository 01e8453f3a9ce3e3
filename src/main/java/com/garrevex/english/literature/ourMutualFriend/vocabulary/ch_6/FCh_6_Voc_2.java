/*
 * Runs a timed five-item matching quiz in which five labels are long-pressed and dropped onto five
 * answer fields, and each drop copies the label's text into the field it lands on. A five-minute
 * countdown starts on a fresh launch and ends in grading, as does the first press of the next
 * button. Grading compares each field with a fixed answer letter, colours it green or red, stores
 * 1 or 0 per item in shared preferences and shows the sum out of five. After grading, verify
 * writes the right letter into each wrong field in yellow. Colour flags, enabled states, the
 * timer's end time and the texts go through the instance-state bundle, so a recreated activity
 * shows the same state and the countdown keeps its place.
 */
package com.garrevex.english.literature.ourMutualFriend.vocabulary.ch_6;

import android.content.ClipData;
import android.content.Context;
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
import com.garrevex.english.literature.ourMutualFriend.vocabulary.OMF_Voc;

import java.util.Locale;

public class FCh_6_Voc_2 extends AppCompatActivity {
    /**
     * Five minutes (300000 ms = 300 s) is the length of a fresh countdown, and updateCountDownText
     * shows it as "05:00".
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Remaining time, updated on each tick and saved on recreation; startTimer counts down from
     * this value, not from the start value.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock instant at which the countdown reaches zero, set by startTimer; restoring uses it
     * to subtract the time spent while the activity was recreated.
     */
    private long mEndTime;

    /**
     * Used in numbered sets of five: meaning texts in main1–main5, English words in sec1–sec5,
     * draggable labels txt1–txt5 and answer fields tar1–tar5, where item n pairs sec n with tar n.
     */
    TextView main1, main2, main3, main4, main5, main6;
    TextView sec1, sec2, sec3, sec4, sec5, sec6;
    TextView txt1, txt2, txt3, txt4, txt5, txt6;
    EditText tar1, tar2, tar3, tar4, tar5, tar6;
    TextView txtcounter;

    private Button btnnext;
    private Button btnexams;
    private Button btnveriy;

    String base_1, base_2, base_3, base_4, base_5;
    String drag_a, drag_b, drag_c, drag_d, drag_e;
    /**
     * Static, so it holds the total from the latest grading by any instance of this class, not
     * only this one.
     */
    public static int total_drag;
    /**
     * Expected content of each target; each is one of the letters a–e that lead the texts in
     * main1–main5, and calculate and verify use exact string equality, so case and spaces count.
     */
    String p1_ans, p2_ans, p3_ans, p4_ans, p5_ans, p6_ans;
    View main;
    private TextView marks;

    /**
     * Set by verify when it replaced a wrong answer with the right one; it is never reset and is
     * read back on restore to pick a background colour.
     */
    private boolean yellow1 = false;
    private boolean yellow2 = false;
    private boolean yellow3 = false;
    private boolean yellow4 = false;
    private boolean yellow5 = false;
    private boolean yellow6 = false;
    /**
     * Set by calculate for a target whose text did not match; it stays true after verify
     * overwrites the text, which restore relies on.
     */
    private boolean red1 = false;
    private boolean red2 = false;
    private boolean red3 = false;
    private boolean red4 = false;
    private boolean red5 = false;
    private boolean red6 = false;
    /**
     * Set by calculate for a target that matched; each grading sets exactly one of the green and
     * red flags for each target.
     */
    private boolean green1 = false;
    private boolean green2 = false;
    private boolean green3 = false;
    private boolean green4 = false;
    private boolean green5 = false;
    private boolean green6 = false;

    /**
     * Snapshot of each target's enabled state, taken in onSaveInstanceState because a view does
     * not keep its enabled state across recreation by itself.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    private boolean edit5;
    private boolean edit6;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voc);
        btnnext = (Button) findViewById(R.id.next);
        btnexams = (Button) findViewById(R.id.exams);

        // Count Down Timer

        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = (TextView) findViewById(R.id.marks);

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

        main1 = (TextView) findViewById(R.id.main1);
        main2 = (TextView) findViewById(R.id.main2);
        main3 = (TextView) findViewById(R.id.main3);
        main4 = (TextView) findViewById(R.id.main4);
        main5 = (TextView) findViewById(R.id.main5);

        sec1 = (TextView) findViewById(R.id.sec1);
        sec2 = (TextView) findViewById(R.id.sec2);
        sec3 = (TextView) findViewById(R.id.sec3);
        sec4 = (TextView) findViewById(R.id.sec4);
        sec5 = (TextView) findViewById(R.id.sec5);

        // Root layout whose background turns blue while a label is dragged over a target and back
        // to white on exit or drop.
        main = findViewById(R.id.mainlayout);

        btnnext = (Button) findViewById(R.id.next);
        btnexams = (Button) findViewById(R.id.exe);
        btnveriy = (Button) findViewById(R.id.verify);

        // English words shown in sec1–sec5; word n belongs to target n.
        base_1 = "deep";
        base_2 = "improve";
        base_3 = "company";
        base_4 = "against";
        base_5 = "row";

        // Texts shown in main1–main5, each led by the letter a–e that the answers use.
        drag_a = "(a)_ رفقة";
        drag_b = "(b)_عميق";
        drag_c = "(c)_ضد";
        drag_d = "(d)_تحسن";
        drag_e = "(e)_ صف ";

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


        //Count Down Timer
        updateCountDownText();

        // Tapping the countdown stops the timer without grading, so Time Over never appears and
        // grading then comes only from the next button.
        mTextViewCountDown.
                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mCountDownTimer != null) {
                            mCountDownTimer.cancel();
                        }
                        mTimerRunning = false;
                    }
                });
        // On recreation onRestoreInstanceState restarts the timer from the saved end time, so
        // starting one here as well would run two timers.
        if (savedInstanceState == null) {
            startTimer();
        }

        // Drag Listener

        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);

        // Each target gets the same listener, which tells targets apart by view id.
        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);

    }


    /**
     * Starts a drag with an empty clip and passes the pressed label itself as local state, which
     * the drag listener uses to learn which label was dropped; returning true consumes the long
     * press.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {

        @Override
        public boolean onLongClick(View v) {

            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(data, shadowBuilder, v, 0);

            return true;
        }
    };

    /**
     * Receives drag events for all five targets: v is the target getting the event and the local
     * state is the label being dragged.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {

        @Override
        public boolean onDrag(View v, DragEvent event) {


            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            View view = (View) event.getLocalState();
            int dragEvent = event.getAction();
            switch (dragEvent) {

                // Entering any target turns the whole layout blue, not only the target.
                case DragEvent.ACTION_DRAG_ENTERED:

                    main.setBackgroundColor(Color.BLUE);
                    break;

                case DragEvent.ACTION_DRAG_EXITED:

                    main.setBackgroundColor(Color.WHITE);
                    break;

                // A drop replaces the target's text with the dragged label's current text; for
                // example, dropping txt3 on tar2 sets tar2 to txt3's text. The same label may be
                // dropped on several targets.
                case DragEvent.ACTION_DROP:

                    main.setBackgroundColor(Color.WHITE);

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

                        // Animates the label to the x and y it already has, so it stays where it
                        // was rather than moving to the drop point.
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();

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

                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();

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

                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();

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

                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();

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

                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();

                    }

                // With no break after the drop case, a drop falls through to here, which adds
                // nothing before leaving the switch.
                case DragEvent.ACTION_DRAG_ENDED:

                    break;
            }

            // Returning true for every action of a label drag, including ACTION_DRAG_STARTED, keeps
            // the targets receiving the later events of the drag.
            return true;
        }

    };

    /**
     * The button acts in two steps: while its label differs from the one set after grading, a
     * press grades and stops the timer; once that label is set, here or by the timer's finish, a
     * press opens FCh_6_Voc_3 and leaves this activity on the back stack.
     */
    public void next(View v){

        if (btnnext.getText().toString().equals("التالي")){

            Intent inew = new Intent(FCh_6_Voc_2.this, FCh_6_Voc_3.class);
            startActivity(inew);
        }
        else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling keeps onFinish from running calculate again later and replacing the
            // countdown text with Time Over.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }

    /**
     * Opens OMF_Voc without grading; this activity stays on the back stack and its timer keeps
     * counting.
     */
    public void toexams(View v){

        Intent inew = new Intent(FCh_6_Voc_2.this, OMF_Voc.class);
        startActivity(inew);

    }

    //Verification Code
    public void verify(View v) {

        // Answers are revealed only after grading, detected by the button's post-grading label or
        // the Time Over text; before that a press does nothing.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            // A target whose text differs gets the correct letter on a yellow background; for
            // example, tar2 holding "a" becomes "d" in yellow. Targets already correct keep their
            // green.
            if (!tar1.getText().toString().equals(p1_ans)) {
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(p1_ans);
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

            // Targets are locked only when the answers are revealed.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }


    }


    //Mark Code
    public void calculate() {

        // Scores live in the "OMF_Voc" preferences file under one key per item, Ch6_Voc6 to
        // Ch6_Voc10 for targets 1 to 5, so they outlive this activity.
        SharedPreferences sharedPreferences = getSharedPreferences("OMF_Voc", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();

        //Write Code for Each the TextView
        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch6_Voc6", 1);
            // apply() updates the in-memory preferences at once and writes to disk later, so the
            // reads for the total below already see these values.
            editor.apply();
            green1 = true;
        }
        if (!tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("Ch6_Voc6", 0);
            editor.apply();
            red1 = true;
        }
        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch6_Voc7", 1);
            editor.apply();
            green2 = true;
        }
        if (!tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("Ch6_Voc7", 0);
            editor.apply();
            red2 = true;
        }

        if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch6_Voc8", 1);
            editor.apply();
            green3 = true;
        }
        if (!tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("Ch6_Voc8", 0);
            editor.apply();
            red3 = true;
        }

        if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch6_Voc9", 1);
            editor.apply();
            green4 = true;
        }
        if (!tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("Ch6_Voc9", 0);
            editor.apply();
            red4 = true;
        }

        if (tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch6_Voc10", 1);
            editor.apply();
            green5 = true;
        }
        if (!tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("Ch6_Voc10", 0);
            editor.apply();
            red5 = true;
        }

        //Code for Total Calculation

        total_drag = sharedPreferences.getInt("Ch6_Voc6", 0) + sharedPreferences.getInt("Ch6_Voc7", 0)
                + sharedPreferences.getInt("Ch6_Voc8", 0) + sharedPreferences.getInt("Ch6_Voc9", 0)
                + sharedPreferences.getInt("Ch6_Voc10", 0);
        // Shows the total over five followed by a fixed word; for example, targets 1, 3 and 4
        // correct gives 1+0+1+1+0 = 3, shown as "3/5" and the word.
        marks.setText(Integer.toString(total_drag) + "/" + "5" + " درجة");

        //To Stop More Editing

        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);

    }





    //Code to start Counting Time

    private void startTimer() {
        // The end time is recorded before starting so a restore can work out what remains; the
        // timer counts from mTimeLeftInMillis, which after a restore is that remainder, not five
        // minutes.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every 1000 ms; each tick stores the remainder and redraws the text.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Running out marks the timer stopped, shows Time Over, which opens verify,
                // grades, and switches the next button to its post-grading label so the following
                // press navigates.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    //Code to Update Timer Text

    private void updateCountDownText() {
        // Integer division truncates: 125999 ms gives 125 s, so minutes 2 and seconds 5, shown as
        // "02:05"; the format pads each part to two digits.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    // Change Orientation
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Disabled targets mean grading or revealing already happened, so their state is captured
        // before the bundle is written.
        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();


        // Keys here must match those read in onRestoreInstanceState; the targets' texts are not
        // written because EditText keeps its own text across recreation.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);
        outState.putBoolean("edit5", edit5);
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
        // Saved even when the timer is stopped; restore reads it only if timerRunning was true.
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The button label is stored under a key that is itself the post-grading label, and read
        // back under the same key.
        outState.putString("التالي", btnnext.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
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
        // These rules run in order and the last match wins: graded wrong and then revealed (red
        // and yellow) ends yellow, graded wrong only ends red, graded right ends green, and yellow
        // alone shows yellow unless green also holds.
        if (yellow1 && !red1)
            tar1.setBackgroundColor(Color.YELLOW);
        if (yellow2 && !red2)
            tar2.setBackgroundColor(Color.YELLOW);
        if (yellow3 && !red3)
            tar3.setBackgroundColor(Color.YELLOW);
        if (yellow4 && !red4)
            tar4.setBackgroundColor(Color.YELLOW);
        if (yellow5 && !red5)
            tar5.setBackgroundColor(Color.YELLOW);
        if (green1)
            tar1.setBackgroundColor(Color.GREEN);
        if (green2)
            tar2.setBackgroundColor(Color.GREEN);
        if (green3)
            tar3.setBackgroundColor(Color.GREEN);
        if (green4)
            tar4.setBackgroundColor(Color.GREEN);
        if (green5)
            tar5.setBackgroundColor(Color.GREEN);
        if (red1 && !yellow1)
            tar1.setBackgroundColor(Color.RED);
        if (red2 && !yellow2)
            tar2.setBackgroundColor(Color.RED);
        if (red3 && !yellow3)
            tar3.setBackgroundColor(Color.RED);
        if (red4 && !yellow4)
            tar4.setBackgroundColor(Color.RED);
        if (red5 && !yellow5)
            tar5.setBackgroundColor(Color.RED);
        if (red1 && yellow1)
            tar1.setBackgroundColor(Color.YELLOW);
        if (red2 && yellow2)
            tar2.setBackgroundColor(Color.YELLOW);
        if (red3 && yellow3)
            tar3.setBackgroundColor(Color.YELLOW);
        if (red4 && yellow4)
            tar4.setBackgroundColor(Color.YELLOW);
        if (red5 && yellow5)
            tar5.setBackgroundColor(Color.YELLOW);

        // Redraws the saved remainder at once; if the timer was running, the restarted timer's
        // ticks take over from here.
        updateCountDownText();

        // The remainder is recomputed from the saved end time so time spent during recreation
        // still counts; an end time 90000 ms ahead restarts a 90 s countdown. A remainder at or
        // below zero makes CountDownTimer call onFinish at once, which grades.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");


        // Only disabling is applied; targets saved as enabled stay as the new layout creates them.
        if (!edit1)
            tar1.setEnabled(false);
        if (!edit2)
            tar2.setEnabled(false);
        if (!edit3)
            tar3.setEnabled(false);
        if (!edit4)
            tar4.setEnabled(false);
        if (!edit5)
            tar5.setEnabled(false);
    }

    @Override
    protected void onDestroy() {
        // The running timer belongs to this instance and calls its methods; cancelling stops its
        // ticks and onFinish after destruction, while a recreated activity starts its own timer.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
