/*
 * Runs a timed five-item vocabulary matching exercise: five words and five lettered meanings are
 * displayed, and the learner long-presses a source label and drops it on an answer field, which
 * receives that label's text. A five-minute CountDownTimer runs alongside it. Grading happens on
 * the first press of the next button or when the timer finishes, and both paths go through
 * calculate, which colours each field green or red, stores a 1 or 0 per item in the OMF_Voc
 * preferences and shows the summed score. After grading, the next button is relabelled, so a
 * second press opens the following exercise, and verify may then reveal the expected letters.
 * Colour flags, enabled states, timer values and labels go into the instance-state bundle so a
 * recreated activity can repaint what the views do not keep by themselves.
 */
package com.garrevex.english.literature.ourMutualFriend.vocabulary.ch_1;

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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.ourMutualFriend.vocabulary.OMF_Voc;

import java.util.Locale;

public class FCh_1_Voc_3 extends AppCompatActivity {
    private Button btnexams;
    private Button btnnext;
    private Button btnveriy;
    TextView txt1;
    TextView txt2;
    TextView txt3;
    TextView txt4;
    TextView txt5;
    TextView txt6;
    View main;
    TextView sec1;
    TextView sec2;
    TextView sec3;
    TextView sec4;
    TextView sec5;
    TextView sec6;
    /**
     * Score from the most recent grading, stored as a static field so it outlives this instance;
     * each call to calculate overwrites it.
     */
    public static int total_drag;
    String base_1;
    String base_2;
    String base_3;
    String base_4;
    String base_5;
    private TextView marks;
    EditText tar1;
    EditText tar2;
    EditText tar3;
    EditText tar4;
    EditText tar5;
    TextView main1;
    TextView main2;
    TextView main3;
    TextView main4;
    TextView main5;
    TextView main6;
    /**
     * Expected text for each answer field: tar1 must read c, tar2 d, and so on. Grading compares
     * the whole field text with equals, so extra spaces or a capital letter count as wrong.
     */
    String p1_ans;
    String p2_ans;
    String p3_ans;
    String p4_ans;
    String p5_ans;
    String p6_ans;
    String drag_a;
    String drag_b;
    String drag_c;
    String drag_d;
    String drag_e;

    /**
     * Per-field paint state kept so onRestoreInstanceState can repaint backgrounds: yellow marks a
     * revealed answer, and red and green mark the graded result.
     */
    private boolean yellow1,yellow2,yellow3,yellow4,yellow5,yellow6;
    private boolean red1,red2,red3,red4,red5,red6;
    private boolean green1,green2,green3,green4,green5,green6;
    /**
     * Enabled state of each answer field, captured in onSaveInstanceState because grading disables
     * the fields and that must be reapplied on restore.
     */
    private boolean edit1,edit2,edit3,edit4,edit5,edit6;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Five minutes per attempt.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    /**
     * Remaining time, updated on every tick and saved so a recreated activity can resume from it.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline. Resuming from it rather than from mTimeLeftInMillis also counts the
     * time that passed while the activity was being recreated.
     */
    private long mEndTime;

    TextView txtcounter;
    /**
     * Binds the views, fills the word and meaning labels and the answer keys, then wires up the
     * drag sources and drop targets.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.voc);
        btnnext = (Button) findViewById(R.id.next);
        btnexams = (Button) findViewById(R.id.exams);
        mTextViewCountDown = (TextView)findViewById(R.id.txtcounter);
        marks = (TextView)findViewById(R.id.marks);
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
        main4= (TextView) findViewById(R.id.main4);
        main5 = (TextView) findViewById(R.id.main5);
        sec1 = (TextView) findViewById(R.id.sec1);
        sec2 = (TextView) findViewById(R.id.sec2);
        sec3 = (TextView) findViewById(R.id.sec3);
        sec4 = (TextView) findViewById(R.id.sec4);
        sec5 = (TextView) findViewById(R.id.sec5);

        // Root layout whose background shows when a dragged label is over an answer field.
        main = findViewById(R.id.mainlayout);

        btnnext = (Button) findViewById(R.id.next);
        btnexams = (Button) findViewById(R.id.exe);


        btnveriy = (Button) findViewById(R.id.verify);

        // Words shown in sec1 to sec5. main1 to main5 show the lettered meanings, and the answer
        // keys below pair each word with one letter.
        base_1 ="rowing ";
        base_2 ="shadow ";
        base_3 ="pretty ";
        base_4 ="oars ";
        base_5 ="hook";


        drag_a ="(a)_جميلة";
        drag_b ="(b)_صنارة صيد";
        drag_c ="(c)_ تجديف";
        drag_d ="(d)_ ظل";
        drag_e=  "(e)_ المجاذيف";


        // Item 1 expects c, item 2 d, item 3 a, item 4 e and item 5 b; these match the letter
        // prefixes of the meaning strings above.
        p1_ans = "c";
        p2_ans="d";
        p3_ans="a";
        p4_ans="e";
        p5_ans="b";


        main1.setText("(a)_جميلة");
        main2.setText(drag_b);
        main3.setText(drag_c);
        main4.setText(drag_d);
        main5.setText(drag_e);

        sec1.setText(base_1);
        sec2.setText(base_2);
        sec3.setText(base_3);
        sec4.setText(base_4);
        sec5.setText(base_5);

        // Shows 05:00 before the first tick arrives.
        updateCountDownText();
        // Tapping the counter only stops the clock. It does not grade, so the exercise then waits
        // for the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation, onRestoreInstanceState restarts the timer from the saved deadline, so
        // starting one here as well would run two timers.
        if (bundle == null) {
            startTimer();
        }

        // Only the five source labels start drags, and only the five answer fields accept drops.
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
     * Starts a drag with empty clip data. The pressed label itself travels as local state, so the
     * drop handler can tell which label it came from. Returning true consumes the long press.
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
     * Shared by all answer fields: v is the field under the drag, and the local state is the label
     * being dragged.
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

            switch (event.getAction()) {

                case DragEvent.ACTION_DRAG_STARTED:

                    break;

                case DragEvent.ACTION_DRAG_ENTERED:
                    // The whole layout, not just the field, turns blue while a drag is over any
                    // answer field, and goes back to white on exit or drop.
                    main.setBackgroundColor(Color.BLUE);
                    break;

                case DragEvent.ACTION_DRAG_LOCATION:

                    break;

                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                case DragEvent.ACTION_DROP:

                    main.setBackgroundColor(Color.WHITE);

                    // Each block copies the dragged label's text into whichever field received the
                    // drop, replacing its old content. The label stays where it is, so the same
                    // label can be dropped on several fields.
                    if (view.getId() == R.id.txt1) {
                        if (v.getId() == R.id.tar1)
                            tar1.setText(txt1.getText());

                        if (v.getId() == R.id.tar2)
                            tar2.setText(txt1.getText());

                        if (v.getId() == R.id.tar3)
                            tar3.setText(txt1.getText());

                        if (v.getId() == R.id.tar4)
                            tar4.setText(txt1.getText());

                        if (v.getId() == R.id.tar5)
                            tar5.setText(txt1.getText());

                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();

                    }
                    if (view.getId() == R.id.txt2) {
                        if (v.getId() == R.id.tar1)
                            tar1.setText(txt2.getText());

                        if (v.getId() == R.id.tar2)
                            tar2.setText(txt2.getText());

                        if (v.getId() == R.id.tar3)
                            tar3.setText(txt2.getText());

                        if (v.getId() == R.id.tar4)
                            tar4.setText(txt2.getText());

                        if (v.getId() == R.id.tar5)
                            tar5.setText(txt2.getText());

                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();

                    }
                    if (view.getId() == R.id.txt3) {
                        if (v.getId() == R.id.tar1)
                            tar1.setText(txt3.getText());

                        if (v.getId() == R.id.tar2)
                            tar2.setText(txt3.getText());

                        if (v.getId() == R.id.tar3)
                            tar3.setText(txt3.getText());

                        if (v.getId() == R.id.tar4)
                            tar4.setText(txt3.getText());

                        if (v.getId() == R.id.tar5)
                            tar5.setText(txt3.getText());

                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();

                    }
                    if (view.getId() == R.id.txt4) {
                        if (v.getId() == R.id.tar1)
                            tar1.setText(txt4.getText());

                        if (v.getId() == R.id.tar2)
                            tar2.setText(txt4.getText());

                        if (v.getId() == R.id.tar3)
                            tar3.setText(txt4.getText());

                        if (v.getId() == R.id.tar4)
                            tar4.setText(txt4.getText());

                        if (v.getId() == R.id.tar5)
                            tar5.setText(txt4.getText());

                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();

                    }
                    if (view.getId() == R.id.txt5) {
                        if (v.getId() == R.id.tar1)
                            tar1.setText(txt5.getText());

                        if (v.getId() == R.id.tar2)
                            tar2.setText(txt5.getText());

                        if (v.getId() == R.id.tar3)
                            tar3.setText(txt5.getText());

                        if (v.getId() == R.id.tar4)
                            tar4.setText(txt5.getText());

                        if (v.getId() == R.id.tar5)
                            tar5.setText(txt5.getText());

                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();

                    }
                    break;
            }
            // Returning true for every action of a label drag, including DRAG_STARTED, keeps this
            // target receiving the later events of the drag.
            return true;
        }
    };

    /**
     * Bound from the layout. The first press grades and relabels the button, so a later press,
     * whose label now matches, opens FCh_1_Voc_4. After a timeout, onFinish has already relabelled
     * the button, so the first press goes straight on.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")) {
            startActivity(new Intent(this, FCh_1_Voc_4.class));
        }

        else {


            calculate();

            btnnext.setText("التالي");
            // Stopping the timer here keeps onFinish from grading a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Returns to the exercise list screen.
     */
    public void toexams(View view) {
        startActivity(new Intent(this, OMF_Voc.class));
    }


    /**
     * Correct answers are shown only after grading or timeout. Every field that does not match is
     * painted yellow and overwritten with its answer letter. The fields are then disabled.
     */
    public void verify(View view){

        // Reveal is allowed only after grading, shown either by the relabelled button or by the
        // Time Over text; a press before that does nothing.
        if (btnnext.getText().toString().equals("التالي")||mTextViewCountDown.getText().toString().equals("Time Over")){
            // Fields that already match keep their text and their green background.
            if (!tar1.getText().toString().equals(p1_ans)) {

                                tar1.setBackgroundColor(Color.YELLOW);
                                tar1.setText(p1_ans);
                                yellow1=true;


            }
            if (!tar2.getText().toString().equals(p2_ans)) {


                                tar2.setBackgroundColor(Color.YELLOW);
                                tar2.setText(p2_ans);
                                yellow2=true;


            }
            if (!tar3.getText().toString().equals(p3_ans)) {


                                tar3.setBackgroundColor(Color.YELLOW);
                                tar3.setText(p3_ans);
                                yellow3=true;


            }

            if (!tar4.getText().toString().equals(p4_ans)) {


                                tar4.setBackgroundColor(Color.YELLOW);
                                tar4.setText(p4_ans);
                                yellow4=true;


            }
            if (!tar5.getText().toString().equals(p5_ans)) {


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
     * Grades each field, records 1 or 0 under the keys Ch1_Voc11 to Ch1_Voc15 in the OMF_Voc
     * preferences, then reads them back to build the score. Example: fields holding c, d, a, b and
     * empty give 1+1+1+0+0, so marks shows 3/5 followed by the suffix.
     */
    public void calculate(){

        SharedPreferences sharedPreferences = getSharedPreferences("OMF_Voc", MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();

        // The matching and non-matching tests are complementary, so each call sets exactly one of
        // green or red per field; an empty field counts as wrong.
        if (tar1.getText().toString().equals(p1_ans))
        {

            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch1_Voc11", 1);
            editor.apply();
            green1=true;
        }
        if (!tar1.getText().toString().equals(p1_ans)){

            tar1.setBackgroundColor(Color.RED);
            editor.putInt("Ch1_Voc11", 0);
            editor.apply();
            red1=true;

        }

        if (tar2.getText().toString().equals(p2_ans))
        {

            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch1_Voc12", 1);
            editor.apply();
            green2=true;

        }
        if (!tar2.getText().toString().equals(p2_ans)){

            tar2.setBackgroundColor(Color.RED);
            editor.putInt("Ch1_Voc12", 0);
            editor.apply();
            red2=true;
        }

        if (tar3.getText().toString().equals(p3_ans))
        {

            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch1_Voc13", 1);
            editor.apply();
            green3=true;

        }
        if (!tar3.getText().toString().equals(p3_ans)){
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("Ch1_Voc13", 0);
            editor.apply();
            red3=true;

        }
        if (tar4.getText().toString().equals(p4_ans))
        {

            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch1_Voc14", 1);
            editor.apply();
            green4=true;

        }
        if (!tar4.getText().toString().equals(p4_ans)){
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("Ch1_Voc14", 0);
            editor.apply();
            red4=true;

        }

        if (tar5.getText().toString().equals(p5_ans))
        {

            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch1_Voc15", 1);
            editor.apply();
            green5=true;

        }
        if (!tar5.getText().toString().equals(p5_ans)){
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("Ch1_Voc15", 0);
            editor.apply();
            red5=true;

        }


        // apply() updates the in-memory preferences at once, so these reads see the values just
        // written even though the disk write is asynchronous.
        final int drag_1 = sharedPreferences.getInt("Ch1_Voc11",0);
        final int drag_2 = sharedPreferences.getInt("Ch1_Voc12",0);
        final int drag_3 = sharedPreferences.getInt("Ch1_Voc13",0);
        final int drag_4 = sharedPreferences.getInt("Ch1_Voc14",0);
        final int drag_5 = sharedPreferences.getInt("Ch1_Voc15",0);

        // Ranges from 0 to 5.
        total_drag = drag_1+drag_2+drag_3+drag_4+drag_5;
        marks.setText(Integer.toString(total_drag)+ "/5" + " درجة");

        // Graded fields are disabled so they cannot be edited after grading.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);


    }

    /**
     * Derives the deadline from the current remaining time before starting, so the same method
     * serves a fresh start and a resume after restore.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks once per second, refreshing the counter text each time.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning = false;
                // verify checks for this counter text as one of its two conditions.
                mTextViewCountDown.setText("Time Over");
                // A timeout grades the current answers and relabels the next button, reaching the
                // same end state as a first press of next.
                calculate();
                btnnext.setText("التالي");

            }
        }.start();

    }

    /**
     * Splits the remaining milliseconds into whole minutes and seconds, truncating: 125900 ms
     * gives 125 s, shown as 02:05.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Saves what the views do not keep for themselves: backgrounds and enabled states as booleans,
     * plus timer state, the score text and the button label, whose key reuses the label string.
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Enabled state is read from the views here because grading changes it directly and does
        // not update edit1 to edit5.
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
        outState.putLong("endTime", mEndTime);
        // Saved exactly as displayed, so restore shows the score without recalculating it.
        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());
    }



    /**
     * Restores labels and flags, repaints each field, then resumes the timer and disables the
     * fields that were disabled.
     */
    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        // mTimeLeftInMillis is replaced below if the timer was running.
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

        // Repaint order per field: yellow alone paints yellow, green paints green, red alone
        // paints red, and red with yellow ends as yellow. A revealed answer therefore shows yellow
        // even though it was graded red.
        if (yellow1&&!red1){tar1.setBackgroundColor(Color.YELLOW);}
        if (yellow2&&!red2){tar2.setBackgroundColor(Color.YELLOW);}
        if (yellow3&&!red3){tar3.setBackgroundColor(Color.YELLOW);}
        if (yellow4&&!red4){tar4.setBackgroundColor(Color.YELLOW);}
        if (yellow5&&!red5){tar5.setBackgroundColor(Color.YELLOW);}

        if (green1){tar1.setBackgroundColor(Color.GREEN);}
        if (green2){tar2.setBackgroundColor(Color.GREEN);}
        if (green3){tar3.setBackgroundColor(Color.GREEN);}
        if (green4){tar4.setBackgroundColor(Color.GREEN);}
        if (green5){tar5.setBackgroundColor(Color.GREEN);}

        if (red1&&!yellow1){tar1.setBackgroundColor(Color.RED);}
        if (red2&&!yellow2){tar2.setBackgroundColor(Color.RED);}
        if (red3&&!yellow3){tar3.setBackgroundColor(Color.RED);}
        if (red4&&!yellow4){tar4.setBackgroundColor(Color.RED);}
        if (red5&&!yellow5){tar5.setBackgroundColor(Color.RED);}

        if (red1&&yellow1){tar1.setBackgroundColor(Color.YELLOW);}
        if (red2&&yellow2){tar2.setBackgroundColor(Color.YELLOW);}
        if (red3&&yellow3){tar3.setBackgroundColor(Color.YELLOW);}
        if (red4&&yellow4){tar4.setBackgroundColor(Color.YELLOW);}
        if (red5&&yellow5){tar5.setBackgroundColor(Color.YELLOW);}

        updateCountDownText();
        // A running timer resumes from the saved deadline. For example, a deadline of T+300000
        // restored at T+4000 leaves 296000 ms. A stopped timer keeps the saved remaining time and
        // is not restarted.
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


        // Only disabling is applied; fields saved as enabled keep the state set by the layout.
        if (!edit1){tar1.setEnabled(false);}
        if (!edit2){tar2.setEnabled(false);}
        if (!edit3){tar3.setEnabled(false);}
        if (!edit4){tar4.setEnabled(false);}
        if (!edit5){tar5.setEnabled(false);}

    }

    @Override
    protected void onDestroy() {
        // Cancelling prevents pending ticks and onFinish from updating or grading the views of a
        // destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
