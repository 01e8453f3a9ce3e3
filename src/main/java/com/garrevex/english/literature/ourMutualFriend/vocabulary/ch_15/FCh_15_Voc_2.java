/*
 * Runs a timed five-item vocabulary matching exercise in which five English words sit beside five
 * lettered choices, and the learner fills five answer fields by long-pressing label views and
 * dropping them onto the fields. A five-minute countdown starts on a fresh launch. Grading happens
 * either when the countdown finishes or on the first press of next. Either way calculate colours
 * each field green or red, stores 1 or 0 per item in the "OMF_Voc" preferences, shows the total
 * and disables the fields. After grading, verify reveals the correct letters in yellow, and the
 * switched next label makes the following press open the next exercise, while colour flags,
 * enabled states, timer and label are carried through the saved instance state.
 */
package com.garrevex.english.literature.ourMutualFriend.vocabulary.ch_15;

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
import com.garrevex.english.literature.ourMutualFriend.vocabulary.OMF_Voc;

import java.util.Locale;

public class FCh_15_Voc_2 extends AppCompatActivity {
    /**
     * The txt views are the long-press drag sources, the tar fields are the drop targets whose
     * text is graded, and the main and sec views display the lettered choices and the English
     * words set in onCreate.
     */
    TextView txt1, txt2, txt3, txt4, txt5, txt6, main1, main2, main3, main4, main5, main6, sec1, sec2, sec3, sec4, sec5, sec6;
    EditText tar1, tar2, tar3, tar4, tar5, tar6;
    /**
     * Root layout whose background turns blue while a drag is over any target and back to white on
     * exit or drop.
     */
    View main;
    /**
     * English prompt words written into sec1 to sec5.
     */
    String base_1, base_2, base_3, base_4, base_5;
    /**
     * Lettered choices written into main1 to main5; each starts with its letter in brackets, and
     * the answers in p1_ans to p5_ans are those bare letters.
     */
    String drag_a, drag_b, drag_c, drag_d, drag_e;
    private Button btnnext, btnexams, btnveriy;

    /**
     * Full exercise time: 300000 ms is 300 s, so the counter starts at 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private TextView mTextViewCountDown;
    private TextView marks;
    private CountDownTimer mCountDownTimer;

    /**
     * True from startTimer until the countdown finishes, a tap on the counter stops it, or next
     * grades; saved so a recreated activity knows whether to restart the timer.
     */
    private boolean mTimerRunning;

    /**
     * Remaining time, updated on every tick and used both for the display and as the length of the
     * next CountDownTimer built by startTimer.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock moment at which the countdown ends, kept so a restore can subtract the time that
     * passed while the activity was being recreated.
     */
    private long mEndTime;

    /**
     * Expected text of each answer field; grading compares the whole field text with equals, so
     * any extra character makes the answer wrong.
     */
    String p1_ans, p2_ans, p3_ans, p4_ans, p5_ans, p6_ans;
    /**
     * Set by verify when a field's answer had to be revealed; together with the red and green
     * flags these record each field's colour so onRestoreInstanceState can repaint it. Java gives
     * every one of these booleans false until it is assigned.
     */
    private boolean yellow1, yellow2, yellow3, yellow4, yellow5, yellow6 = false;
    /**
     * Set by calculate for each field whose text did not match its answer.
     */
    private boolean red1, red2, red3, red4, red5, red6 = false;
    /**
     * Set by calculate for each field whose text matched its answer.
     */
    private boolean green1, green2, green3, green4, green5, green6 = false;
    /**
     * Enabled state of each answer field captured in onSaveInstanceState; false once grading has
     * disabled the field.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, edit6;

    /**
     * Score from the last call to calculate, 0 to 5; static and public, so it keeps its value
     * across instances of this class.
     */
    public static int total_drag;

    TextView txtcounter;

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


        main = findViewById(R.id.mainlayout);


        btnnext = (Button) findViewById(R.id.next);
        btnexams = (Button) findViewById(R.id.exe);
        btnveriy = (Button) findViewById(R.id.verify);


        base_1 = "fate";
        base_2 = "by chance";
        base_3 = "anxiously";
        base_4 = "storm";
        base_5 = "lightning";


        drag_a = "(a)_ بقلق";
        drag_b = "(b)_ برق";
        drag_c = "(c)_ عاصفة";
        drag_d = "(d)_ مصادفة";
        drag_e = "(e)_ مصير";




        p1_ans = "e";
        p2_ans = "d";
        p3_ans = "a";
        p4_ans = "c";
        p5_ans = "b";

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


        // Writes the starting time at once, so the counter shows 05:00 before the timer reports
        // any tick.
        updateCountDownText();
        // Tapping the counter stops the countdown without grading, so onFinish never runs and the
        // answers stay open until next is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Only a fresh launch starts the timer here; after recreation onRestoreInstanceState
        // restarts it when it was running, and starting here as well would leave two timers
        // counting.
        if (savedInstanceState == null) {
            startTimer();
        }

        // Long-pressing a label starts a drag that carries the label view itself.
        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);


        // All five answer fields share one drop listener, which tells them apart by their ids.
        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);



    }

    /**
     * The button label decides the action: the first press grades, switches the label and stops
     * the timer, and once the label has switched (onFinish switches it too) a press opens
     * FCh_15_Voc_3. Because the choice rests on the label text, restoring the label in
     * onRestoreInstanceState also restores which action a press takes.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")) {
            startActivity(new Intent(FCh_15_Voc_2.this, FCh_15_Voc_3.class));
        } else {

            calculate();
            btnnext.setText("التالي");


            // Cancelling here keeps onFinish from grading a second time and from overwriting the
            // counter with Time Over.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }
    }

    /**
     * Opens the exam list without grading; the countdown is not cancelled here.
     */
    public void toexams(View view) {
        startActivity(new Intent(FCh_15_Voc_2.this, OMF_Voc.class));
    }

    public void verify(View view) {
        // Correct letters are revealed only after grading, that is when the label has switched or
        // the countdown shows "Time Over". The fields are then disabled.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            // A wrong field gets the correct letter written in and a yellow background, and its
            // yellow flag records that for a restore; for example a field holding c where d was
            // expected shows d on yellow. Right fields keep the green from calculate.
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

            // calculate has already disabled the fields on both grading paths; this keeps them
            // locked after their text was replaced.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }


    /**
     * The empty ClipData carries no text; what matters is the third argument of startDrag, the
     * pressed view, which becomes the drag's local state and tells dragListener which label was
     * dragged. Returning true consumes the long press.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {

            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
            view.startDrag(data, shadowBuilder, view, 0);
            return true;
        }
    };


    // Drop View
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View view, DragEvent dragEvent) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(dragEvent.getLocalState() instanceof View)) {
                return false;
            }
            View droppedView = (View) dragEvent.getLocalState();
            // Only enter, exit and drop change anything; every other action of a label drag falls
            // through to the return below.
            switch (dragEvent.getAction()) {
                // Entering any target turns the whole root layout blue, not just the target.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.BLUE);
                    break;

                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;

                // The dragged label's text is copied into the receiving field, replacing what was
                // there. Each block checks one source label and then which of the five fields got
                // it, so all 25 source and target pairs are written out, and one label can be
                // dropped on several fields.
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    if (droppedView.getId() == R.id.txt1) {
                        if (view.getId() == R.id.tar1)
                            tar1.setText(txt1.getText());

                        if (view.getId() == R.id.tar2)
                            tar2.setText(txt1.getText());

                        if (view.getId() == R.id.tar3)
                            tar3.setText(txt1.getText());

                        if (view.getId() == R.id.tar4)
                            tar4.setText(txt1.getText());

                        if (view.getId() == R.id.tar5)
                            tar5.setText(txt1.getText());


                        // Animating to the label's own current x and y leaves it where it is, so
                        // the label stays available for further drops.
                        droppedView.animate().x(droppedView.getX()).y(droppedView.getY()).setDuration(700).start();
                    }
                    if (droppedView.getId() == R.id.txt2) {
                        if (view.getId() == R.id.tar1)
                            tar1.setText(txt2.getText());

                        if (view.getId() == R.id.tar2)
                            tar2.setText(txt2.getText());

                        if (view.getId() == R.id.tar3)
                            tar3.setText(txt2.getText());

                        if (view.getId() == R.id.tar4)
                            tar4.setText(txt2.getText());

                        if (view.getId() == R.id.tar5)
                            tar5.setText(txt2.getText());


                        droppedView.animate().x(droppedView.getX()).y(droppedView.getY()).setDuration(700).start();
                    }
                    if (droppedView.getId() == R.id.txt3) {
                        if (view.getId() == R.id.tar1)
                            tar1.setText(txt3.getText());

                        if (view.getId() == R.id.tar2)
                            tar2.setText(txt3.getText());

                        if (view.getId() == R.id.tar3)
                            tar3.setText(txt3.getText());

                        if (view.getId() == R.id.tar4)
                            tar4.setText(txt3.getText());

                        if (view.getId() == R.id.tar5)
                            tar5.setText(txt3.getText());


                        droppedView.animate().x(droppedView.getX()).y(droppedView.getY()).setDuration(700).start();
                    }
                    if (droppedView.getId() == R.id.txt4) {
                        if (view.getId() == R.id.tar1)
                            tar1.setText(txt4.getText());

                        if (view.getId() == R.id.tar2)
                            tar2.setText(txt4.getText());

                        if (view.getId() == R.id.tar3)
                            tar3.setText(txt4.getText());

                        if (view.getId() == R.id.tar4)
                            tar4.setText(txt4.getText());

                        if (view.getId() == R.id.tar5)
                            tar5.setText(txt4.getText());


                        droppedView.animate().x(droppedView.getX()).y(droppedView.getY()).setDuration(700).start();
                    }
                    if (droppedView.getId() == R.id.txt5) {
                        if (view.getId() == R.id.tar1)
                            tar1.setText(txt5.getText());

                        if (view.getId() == R.id.tar2)
                            tar2.setText(txt5.getText());

                        if (view.getId() == R.id.tar3)
                            tar3.setText(txt5.getText());

                        if (view.getId() == R.id.tar4)
                            tar4.setText(txt5.getText());

                        if (view.getId() == R.id.tar5)
                            tar5.setText(txt5.getText());


                        droppedView.animate().x(droppedView.getX()).y(droppedView.getY()).setDuration(700).start();
                    }


                    break;
            }

            // Returning true for every event of a label drag, including ACTION_DRAG_STARTED, keeps
            // this view registered for the enter, exit and drop events that follow.
            return true;
        }
    };

    /**
     * Grades all five fields against p1_ans to p5_ans and writes each result as 1 or 0 under the
     * keys Ch15_Voc6 to Ch15_Voc10, so grading again overwrites the earlier result instead of
     * adding to it. Example: fields holding e, d, a, b, b score 1, 1, 1, 0, 1, so total_drag
     * becomes 4.
     */
    public void calculate() {
        SharedPreferences marks = getSharedPreferences("OMF_Voc", MODE_PRIVATE);
        SharedPreferences.Editor marks_vocred = marks.edit();
        // The equal and not-equal tests exclude each other, so for each field exactly one branch
        // runs, giving one colour and one flag.
        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            marks_vocred.putInt("Ch15_Voc6", 1);
            marks_vocred.apply();
            green1 = true;

        }
        if (!tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            marks_vocred.putInt("Ch15_Voc6", 0);
            marks_vocred.apply();
            red1 = true;
        }
        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            marks_vocred.putInt("Ch15_Voc7", 1);
            marks_vocred.apply();
            green2 = true;

        }
        if (!tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            marks_vocred.putInt("Ch15_Voc7", 0);
            marks_vocred.apply();
            red2 = true;
        }
        if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            marks_vocred.putInt("Ch15_Voc8", 1);
            marks_vocred.apply();
            green3 = true;

        }
        if (!tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            marks_vocred.putInt("Ch15_Voc8", 0);
            marks_vocred.apply();
            red3 = true;
        }
        if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            marks_vocred.putInt("Ch15_Voc9", 1);
            marks_vocred.apply();
            green4 = true;

        }
        if (!tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            marks_vocred.putInt("Ch15_Voc9", 0);
            marks_vocred.apply();
            red4 = true;
        }
        if (tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            marks_vocred.putInt("Ch15_Voc10", 1);
            marks_vocred.apply();
            green5 = true;

        }
        if (!tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            marks_vocred.putInt("Ch15_Voc10", 0);
            marks_vocred.apply();
            red5 = true;
        }

        // The score is read back from preferences; apply updates the in-memory values at once, so
        // these reads already see the results written above, and a missing key counts as 0.
        total_drag = marks.getInt("Ch15_Voc6", 0) + marks.getInt("Ch15_Voc7", 0) + marks.getInt("Ch15_Voc8", 0) + marks.getInt("Ch15_Voc9", 0) + marks.getInt("Ch15_Voc10", 0);
        // this.marks is the score view; the plain name marks in this method is the local
        // preferences object.
        this.marks.setText(Integer.toString(total_drag) + "/5 درجة");

        // Disabling the fields ends input, and verify and onSaveInstanceState read this state
        // afterwards.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }

    /**
     * Builds a fresh CountDownTimer from mTimeLeftInMillis with a one-second tick, so after a
     * restore it continues from the time left rather than from five minutes.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Each tick stores the remaining time, which both the display and
                // onSaveInstanceState use.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // At zero the counter reads Time Over, which verify accepts as a graded state. The
                // answers are then graded and the next label switched, the same as a first press
                // of next.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();


    }

    private void updateCountDownText() {
        // Splits the remaining milliseconds into whole minutes and seconds, dropping any fraction:
        // 125400 ms is 125 s, shown as 02:05.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);


    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the field enabled states, colour flags, timer values, score text and next label.
        // The label is stored under a key equal to the label text that next compares against.
        super.onSaveInstanceState(outState);
        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();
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
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Runs after onCreate, which has already filled the views and skipped starting the timer,
        // and repaints the saved state over them.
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


        // The colour groups run in this order so later ones win. A field graded wrong and then
        // revealed has both red and yellow set, and the last group paints it yellow. A field that
        // is only red stays red, and green fields stay green since verify leaves right answers
        // alone.
        if (yellow1 && !red1) {
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if (yellow2 && !red2) {
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if (yellow3 && !red3) {
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if (yellow4 && !red4) {
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if (yellow5 && !red5) {
            tar5.setBackgroundColor(Color.YELLOW);
        }


        if (green1) {
            tar1.setBackgroundColor(Color.GREEN);
        }
        if (green2) {
            tar2.setBackgroundColor(Color.GREEN);
        }
        if (green3) {
            tar3.setBackgroundColor(Color.GREEN);
        }
        if (green4) {
            tar4.setBackgroundColor(Color.GREEN);
        }
        if (green5) {
            tar5.setBackgroundColor(Color.GREEN);
        }


        if (red1 && !yellow1) {
            tar1.setBackgroundColor(Color.RED);
        }
        if (red2 && !yellow2) {
            tar2.setBackgroundColor(Color.RED);
        }
        if (red3 && !yellow3) {
            tar3.setBackgroundColor(Color.RED);
        }
        if (red4 && !yellow4) {
            tar4.setBackgroundColor(Color.RED);
        }
        if (red5 && !yellow5) {
            tar5.setBackgroundColor(Color.RED);
        }

        if (red1 && yellow1) {
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if (red2 && yellow2) {
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if (red3 && yellow3) {
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if (red4 && yellow4) {
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if (red5 && yellow5) {
            tar5.setBackgroundColor(Color.YELLOW);
        }

        // Shows the saved remaining time; if the timer is restarted below, its ticks replace this
        // value.
        updateCountDownText();

        // Only a running countdown is restarted, from the saved end time minus now: an end saved
        // 120000 ms ahead and restored 2000 ms later resumes with 118000 ms. A timer already
        // stopped by grading or a counter tap stays stopped.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();

        }
        // check if it is disabled
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");


        // Fields are only ever disabled here, never enabled, so a field graded before recreation
        // stays locked.
        if (!edit1) {
            tar1.setEnabled(false);
        }

        if (!edit2) {
            tar2.setEnabled(false);
        }
        if (!edit3) {
            tar3.setEnabled(false);
        }
        if (!edit4) {
            tar4.setEnabled(false);
        }
        if (!edit5) {
            tar5.setEnabled(false);
        }

    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps a pending countdown from calling onFinish, and with it calculate, after
        // this activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
