/*
 * Runs a timed five-item vocabulary matching quiz: five English words fill the sec views, five
 * lettered choices fill the main views, and the learner drags labels onto five answer slots.
 * onCreate sets the texts and starts a five-minute CountDownTimer, and the long-click and drag
 * listeners copy a dragged label's text into the slot it lands on. Grading runs in calculate, on
 * the first next press or when the timer finishes, and stores a per-slot score in shared
 * preferences before showing the total. verify then fills wrong slots with the right letter, and
 * the save/restore pair carries colors, enabled state, timer and labels across recreation.
 */
package com.garrevex.english.literature.ourMutualFriend.vocabulary.ch_12;

import android.annotation.SuppressLint;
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

/**
 * Every quiz slot is handled through its own numbered field, and only indexes 1 to 5 are wired to
 * views and listeners.
 */
@SuppressWarnings("ALL")
public class FCh_12_Voc_2 extends AppCompatActivity {

    /**
     * English words shown in sec1 to sec5; slot i is the answer slot for base word i.
     */
    String base_1, base_2, base_3, base_4, base_5;
    /**
     * Lettered choice labels shown in main1 to main5, each beginning with its letter in
     * parentheses.
     */
    String drag_a, drag_b, drag_c, drag_d, drag_e;
    /**
     * Expected slot text for each base word, compared with exact String.equals in calculate and
     * verify. For example, p1_ans is "c", so base_1 "thoughtful" pairs with drag_c, the label
     * shown in main3.
     */
    String p1_ans, p2_ans, p3_ans, p4_ans, p5_ans;

    /**
     * Set by calculate to the count of correctly answered slots, from 0 to 5. Being public static,
     * it can be read from other classes by name.
     */
    public static int total_drag;

    /**
     * Created by startTimer and cancelled on the next press, on a tap on the countdown, and in
     * onDestroy.
     */
    private CountDownTimer mCountDownTimer;
    private TextView mTextViewCountDown;
    private Button btnexams, btnnext, btnveriy;
    /**
     * Five minutes; updateCountDownText shows this as "05:00" before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    /**
     * True from startTimer until the timer finishes or is cancelled. onRestoreInstanceState
     * restarts the timer only when the saved value is true.
     */
    private boolean mTimerRunning;
    /**
     * Wall-clock time at which the countdown should reach zero. It is saved so that a recreated
     * activity can compute how much time is really left.
     */
    private long mEndTime;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    TextView main1, main2, main3, main4, main5, main6;
    TextView sec1, sec2, sec3, sec4, sec5, sec6;
    TextView txt1, txt2, txt3, txt4, txt5, txt6;
    TextView txtcounter;
    private TextView marks;
    EditText tar1, tar2, tar3, tar4, tar5, tar6;
    View main;
    /**
     * Set by verify when a slot's answer was wrong and has been replaced by the correct letter.
     */
    private boolean yellow1, yellow2, yellow3, yellow4, yellow5, yellow6 = false;
    /**
     * Exactly one of redN and greenN is set for slot N on each calculate call, since the two tests
     * there are complementary.
     */
    private boolean red1, red2, red3, red4, red5, red6 = false;
    private boolean green1, green2, green3, green4, green5, green6 = false;
    /**
     * Snapshot of each slot's enabled state, taken in onSaveInstanceState and reapplied after
     * recreation.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, edit6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voc);

        // btnnext and btnexams are looked up again further down, so the later lookups decide which
        // views these fields refer to.
        btnnext = findViewById(R.id.next);
        btnexams = findViewById(R.id.exams);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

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

        btnnext = (Button) findViewById(R.id.next);
        btnexams = findViewById(R.id.exe);
        btnveriy = (Button) findViewById(R.id.verify);

        base_1 = "thoughtful";
        base_2 = "willing";
        base_3 = "parted";
        base_4 = "shook";
        base_5 = "a lady";

        drag_a = "(a)_ انصرف";
        drag_b = "(b)_" + "اهتز";
        drag_c = "(c)_ " + "وقور";
        drag_d = "(d)_ " + "سيدة";
        drag_e = "(e)_ " + "راغب ";

        p1_ans = "c";
        p2_ans = "e";
        p3_ans = "a";
        p4_ans = "b";
        p5_ans = "d";

        //Choices
        main1.setText(drag_a);
        main2.setText(drag_b);
        main3.setText(drag_c);
        main4.setText(drag_d);
        main5.setText(drag_e);

        //Base
        sec1.setText(base_1);
        sec2.setText(base_2);
        sec3.setText(base_3);
        sec4.setText(base_4);
        sec5.setText(base_5);


        // Shows the starting time, or the restored time once onRestoreInstanceState has reset
        // mTimeLeftInMillis.
        updateCountDownText();

        // Tapping the countdown stops the ticks and clears mTimerRunning. The label and the
        // grading stay as they are.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });


        // On recreation the timer is not started here; onRestoreInstanceState restarts it from the
        // saved end time if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }

        // Long-pressing a label starts the drag, and each slot listens for drops. Any other view
        // that is dragged is ignored by dragListener through its local-state check.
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
     * Starts a drag with an empty clip and the pressed view as local state. The drop handler reads
     * that local state to tell which label was dragged, so the clip text is not used.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            ClipData data = ClipData.newPlainText("", "");

            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);

            view.startDrag(data, shadowBuilder, view, 0);

            // Returning true consumes the long click, so no other long-click handling runs after
            // the drag starts.
            return true;
        }
    };

    @SuppressLint("ObjectAnimatorBinding")
    View.OnDragListener dragListener = new View.OnDragListener() {
        @SuppressLint("ResourceType")
        @Override
        public boolean onDrag(View v, DragEvent event) {
            // Background feedback is applied to the whole main layout, not to the slot under the
            // pointer.
            int dragEvent = event.getAction();
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            final View draggedView = (View) event.getLocalState();


            switch (dragEvent) {
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.BLUE);
                    break;

                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;

                // On a drop, the dragged label's id selects the source text and the receiving
                // view's id selects the slot. A drop replaces any earlier text in that slot, so
                // only the last label dropped on a slot counts when grading.
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);

                    if (draggedView.getId() == R.id.txt1) {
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
                        // The animation targets the label's current x and y, so the source label
                        // stays where it was and can be dragged again onto another slot.
                        draggedView.animate()
                                .x(draggedView.getX())
                                .y(draggedView.getY())
                                .setDuration(700)
                                .start();
                    }

                    if (draggedView.getId() == R.id.txt2) {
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
                        draggedView.animate()
                                .x(draggedView.getX())
                                .y(draggedView.getY())
                                .setDuration(700)
                                .start();
                    }

                    if (draggedView.getId() == R.id.txt3) {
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
                        draggedView.animate()
                                .x(draggedView.getX())
                                .y(draggedView.getY())
                                .setDuration(700)
                                .start();
                    }

                    if (draggedView.getId() == R.id.txt4) {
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
                        draggedView.animate()
                                .x(draggedView.getX())
                                .y(draggedView.getY())
                                .setDuration(700)
                                .start();
                    }

                    if (draggedView.getId() == R.id.txt5) {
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
                        draggedView.animate()
                                .x(draggedView.getX())
                                .y(draggedView.getY())
                                .setDuration(700)
                                .start();
                    }

                    break;
            }
            // Returning true for every action of a label drag, including ACTION_DRAG_STARTED, keeps
            // each target receiving the later events of the drag. Without that, it would never get
            // ACTION_DROP.
            return true;
        }
    };


    /**
     * The button label acts as a two-state flag. The first press grades, switches the label and
     * stops the timer; a press once the label has been switched opens the report screen. When the
     * timer finishes, onFinish switches the label itself, so the next press goes straight to the
     * report.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")) {
            Intent i = new Intent(this, FCh_12_Report.class);
            startActivity(i);
        } else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Opens the vocabulary list screen, leaving this quiz where it is.
     */
    public void toexams(View view) {
        Intent i = new Intent(this, OMF_Voc.class);
        startActivity(i);
    }


    // Reveals the correct answers once the quiz has ended
    public void verify(View view) {
        // The answers are revealed only after grading (label switched) or when the countdown shows
        // "Time Over". In either case all five slots are disabled afterwards; otherwise the method
        // returns and leaves them open.
        if (btnnext.getText().toString().equals("التالي")) {

            // For each slot whose text differs from the expected letter, the correct letter is
            // written in and the slot turns yellow. A correct slot keeps its green color from
            // calculate.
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

        } else if (mTextViewCountDown.getText().toString().equals("Time Over")) {


            // Same reveal as the branch above; it is reached when the timer has ended but the
            // button label has not been switched.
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

        } else {
            return;
        }
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }


    /**
     * Grades all five slots and saves the results. Each slot writes 1 or 0 under its own key in
     * the "OMF_Voc" preferences, and the total is then read back from those keys. apply updates
     * the in-memory preferences at once, so the reads below see the values just written.
     */
    public void calculate() {

        SharedPreferences settings = getSharedPreferences("OMF_Voc", 0);
        SharedPreferences.Editor edit = settings.edit();


        // Each slot is tested twice with opposite conditions, so it always ends either green with
        // a score of 1 or red with a score of 0.
        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            edit.putInt("Ch12_Voc6", 1);
            edit.apply();
            green1 = true;
        }

        if (!tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            edit.putInt("Ch12_Voc6", 0);
            edit.apply();
            red1 = true;
        }

        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            edit.putInt("Ch12_Voc7", 1);
            edit.apply();
            green2 = true;
        }

        if (!tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            edit.putInt("Ch12_Voc7", 0);
            edit.apply();
            red2 = true;
        }

        if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            edit.putInt("Ch12_Voc8", 1);
            edit.apply();
            green3 = true;
        }

        if (!tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            edit.putInt("Ch12_Voc8", 0);
            edit.apply();
            red3 = true;
        }

        if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            edit.putInt("Ch12_Voc9", 1);
            edit.apply();
            green4 = true;
        }

        if (!tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            edit.putInt("Ch12_Voc9", 0);
            edit.apply();
            red4 = true;
        }

        if (tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            edit.putInt("Ch12_Voc10", 1);
            edit.apply();
            green5 = true;

        }

        if (!tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            edit.putInt("Ch12_Voc10", 0);
            edit.apply();
            red5 = true;
        }


        //Calculating marks
        total_drag =
                settings.getInt("Ch12_Voc6", 0)

                        + settings.getInt("Ch12_Voc7", 0)
                        + settings.getInt("Ch12_Voc8", 0)
                        + settings.getInt("Ch12_Voc9", 0)
                        + settings.getInt("Ch12_Voc10", 0);


        marks.setText(Integer.toString(total_drag) + "/5 درجة");

        // Grading locks every slot, so its text can no longer change before verify compares it
        // with the answers.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);

    }


    /**
     * Counts down from mTimeLeftInMillis, which is the full five minutes on first launch or the
     * remaining time after restore. mEndTime is set first so that a save during the run records
     * the real finishing moment.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Storing each tick's remaining time keeps mTimeLeftInMillis current for the
                // display and for onSaveInstanceState.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // On timeout the countdown text becomes "Time Over", which verify checks for, and
                // the quiz is graded and the button label switched just as a first next press
                // would do.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();


    }


    /**
     * Converts milliseconds to whole seconds and splits them into minutes and seconds. For
     * example, 185000 ms gives 185 s, which is 3 min and 5 s, shown as "03:05".
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeFormated = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeFormated);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The enabled state is read from the slots at save time. It is false once calculate or
        // verify has run.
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
        // The button text is stored under a key equal to the label text that next compares
        // against. Restoring it keeps next's two-state behavior after recreation.
        outState.putString("التالي", btnnext.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // The slot texts are not restored here; only the marks, the button label, the flags and
        // the timer are.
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



        // The color passes run in a fixed order and later passes overwrite earlier ones. A slot
        // that was graded wrong and then revealed has both red and yellow set, and the final pass
        // makes it yellow. A wrong slot that was never revealed ends red, and a correct one ends
        // green.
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




        if (green1 == true) {
            tar1.setBackgroundColor(Color.GREEN);
        }

        if (green2 == true) {
            tar2.setBackgroundColor(Color.GREEN);
        }

        if (green3 == true) {
            tar3.setBackgroundColor(Color.GREEN);
        }

        if (green4 == true) {
            tar4.setBackgroundColor(Color.GREEN);
        }

        if (green5 == true) {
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

        // Redraws the countdown from the saved remaining time before any restart, so a stopped
        // timer still shows the time it stopped at.
        updateCountDownText();

        // The remaining time is recomputed from the saved end time. Time spent during recreation
        // therefore counts against the quiz: an end time 180000 ms ahead of the current clock
        // restarts the countdown at "03:00".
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

        // Only slots saved as disabled are disabled again; the others keep whatever state the
        // newly created views have.
        if (edit1 == false) {
            tar1.setEnabled(false);
        }

        if (edit2 == false) {
            tar2.setEnabled(false);
        }
        if (edit3 == false) {
            tar3.setEnabled(false);
        }
        if (edit4 == false) {
            tar4.setEnabled(false);
        }
        if (edit5 == false) {
            tar5.setEnabled(false);
        }


    }


    @Override
    protected void onDestroy() {
        // Cancelling here stops any further onTick or onFinish callbacks, which would otherwise
        // update views and run calculate on a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
