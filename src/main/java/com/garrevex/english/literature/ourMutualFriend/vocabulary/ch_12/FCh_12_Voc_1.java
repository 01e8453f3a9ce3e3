/*
 * Runs a timed five-item matching exercise: English words sit beside lettered glosses, and the
 * learner long-presses a letter label and drops it on an answer box, which takes the label's text.
 * A five-minute countdown starts with the screen. Pressing the next button, or letting the time
 * run out, grades every box against a fixed answer letter, colours it, stores a 1 or 0 per item in
 * shared preferences and shows the summed score. After grading, verify fills wrong boxes with the
 * right letter and the next button moves to the following page. Colour flags, enabled states,
 * timer and button labels are saved and rebuilt when the screen is recreated.
 */
package com.garrevex.english.literature.ourMutualFriend.vocabulary.ch_12;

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

public class FCh_12_Voc_1 extends AppCompatActivity {

    /**
     * base_1 to base_5 are the English words shown in sec1 to sec5, and drag_a to drag_e are the
     * lettered glosses shown in main1 to main5. p1_ans to p5_ans hold the letter that box 1 to box
     * 5 must contain, compared by exact string equality.
     */
    String base_1,base_2,base_3,base_4,base_5,
            drag_a,drag_b,drag_c,drag_d,drag_e,
            p1_ans,p2_ans,p3_ans,p4_ans,p5_ans,p6_ans;
    /**
     * Score from the latest grading, summed from the five stored per-item values. Being static, it
     * is shared by every instance of this screen.
     */
    public static int total_drag;
    TextView txt1,txt2,txt3,txt4,txt5,txt6,sec1,sec2,sec3,sec4,sec5,sec6,main1,main2,main3,main4,main5,main6,txtcounter;
    private TextView marks;
    /**
     * Answer boxes; each one is filled by drops and graded by plain string equality, so extra
     * spaces or a different letter count as wrong.
     */
    EditText tar1,tar2,tar3,tar4,tar5,tar6;
    private TextView mTextViewCountDown;
    private Button btnnext, btnexams,btnveriy;
    View main;

    /**
     * Held so the timer can be cancelled from a tap, from grading or when the screen is destroyed.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * False once the timer is stopped by a tap, by grading or by finishing; on restore it decides
     * whether a new timer is started.
     */
    private boolean mTimerRunning;

    /**
     * Time left, updated on each tick; it starts at 300000 ms, five minutes.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock moment the countdown should reach zero, kept so a restored screen can subtract
     * the time spent away.
     */
    private long mEndTime;
    private static final long START_TIME_IN_MILLIS = 300000;

    private boolean yellow6 = false;
    private boolean red6 = false;
    private boolean green6 = false;

    /**
     * edit1 to edit5 mirror whether each box was still enabled at save time. The yellow, green and
     * red flags mark boxes revealed by verify, graded correct, or graded wrong, and they drive the
     * colour rebuilding on restore.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, edit6,
            yellow1, yellow2, yellow3, yellow4, yellow5,
            red1, red2, red3, red4, red5,
            green1, green2, green3, green4, green5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voc);

        btnnext = (Button) findViewById(R.id.next);
        btnexams = (Button) findViewById(R.id.exams);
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


        // The whole layout, which the drag listener tints while a label hovers over a box.
        main = findViewById(R.id.mainlayout);
        btnnext = (Button) findViewById(R.id.next);
        btnexams = (Button) findViewById(R.id.exe);
        btnveriy = (Button) findViewById(R.id.verify);

        // Words and glosses are paired through the answer letters below: base_1 goes with the
        // gloss marked e, base_2 with d, base_3 with a, base_4 with c and base_5 with b.
        base_1 = "further up";
        base_2 = "indeed";
        base_3 = "treat";
        base_4 = "pain";
        base_5 = "silly";
        drag_a = "(a)_تعامل مع";
        drag_b = "(b)_ سخيف  ";
        drag_c = "(c)_\u0627\u0644\u0645";
        drag_d = "(d)_فعلا";
        drag_e = "(e)_ أعلى أكثر";

        // Answer for box n, compared against the box's whole text.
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

        // Shows 05:00 before the first tick arrives: 300000 ms is 300 s, which is 5 minutes and 0
        // seconds.
        updateCountDownText();

        // Tapping the countdown cancels the timer and clears the running flag, which freezes the
        // shown time. Nothing in this class restarts it apart from a fresh start of the screen.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the timer is restarted from onRestoreInstanceState with the saved end
        // time, so starting it here as well would run a second timer.
        if (savedInstanceState == null) {
            startTimer();
        }


        //Drag and drop
        txt1.setOnLongClickListener(longClickListener);
        // Each label starts a drag on long press, and each box handles the resulting drop.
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
     * The next button has two roles, chosen by its label. Before grading, a press grades, stops
     * the timer and relabels the button, so the following press opens the next vocabulary page.
     * Running out of time relabels it the same way.
     */
    public void next(View v) {
        if (btnnext.getText().toString().equals("التالي")) {
            //go to next voc page
            startActivity(new Intent(this, FCh_12_Voc_2.class));

        } else {
            //calculate
            calculate();
            // This label is also what verify checks, so setting it here unlocks revealing the
            // answers.
            btnnext.setText("التالي");
            // Cancelling keeps onFinish from grading a second time later, which would recolour
            // boxes that verify has already filled with the answers.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Opens the vocabulary exams screen without grading or stopping the timer.
     */
    public void toexams(View v) {
        //go to exams
        startActivity(new Intent(this, OMF_Voc.class));
    }

    /**
     * Answers are revealed only after grading or after time runs out. Before that, a press leaves
     * the targets open without showing anything.
     */
    public void verify(View v) {
        // Both conditions only become true after calculate has run, either from the next button or
        // from onFinish.
        if (btnnext.getText().toString().equals("التالي") ||
                mTextViewCountDown.getText().toString().equals("Time Over")) {
            // A wrong box is overwritten with its answer letter and flagged yellow, while a
            // correct box keeps its grading colour. For example, a box 2 holding a instead of d
            // turns yellow and shows d.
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
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }

    /**
     * Grades each box with two checks, equal and then not equal, so exactly one of green or red
     * applies. The stored value for that item is overwritten with 1 or 0 on every grading.
     */
    public void calculate() {
        // Per-item marks are kept in the private preferences file OMF_Voc under the keys Ch12_Voc1
        // to Ch12_Voc5.
        SharedPreferences prefs = getSharedPreferences("OMF_Voc", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        //calculate marks
        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch12_Voc1", 1);
            // apply updates the in-memory preferences at once, so the reads that build the total
            // below already see these values.
            editor.apply();
            green1 = true;
        }
        if (!tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("Ch12_Voc1", 0);
            editor.apply();
            red1 = true;
        }
        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch12_Voc2", 1);
            editor.apply();
            green2 = true;
        }
        if (!tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("Ch12_Voc2", 0);
            editor.apply();
            red2 = true;
        }
        if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch12_Voc3", 1);
            editor.apply();
            green3 = true;
        }
        if (!tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("Ch12_Voc3", 0);
            editor.apply();
            red3 = true;
        }
        if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch12_Voc4", 1);
            editor.apply();
            green4 = true;
        }
        if (!tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("Ch12_Voc4", 0);
            editor.apply();
            red4 = true;
        }
        if (tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch12_Voc5", 1);
            editor.apply();
            green5 = true;
        }
        if (!tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("Ch12_Voc5", 0);
            editor.apply();
            red5 = true;
        }
        // The total is read back from preferences, not counted locally. For example, boxes 1, 3
        // and 4 right give 1+0+1+1+0 = 3, shown as 3/5 followed by the suffix text.
        total_drag = prefs.getInt("Ch12_Voc1", 0) + prefs.getInt("Ch12_Voc2", 0) + prefs.getInt("Ch12_Voc3", 0) +
                prefs.getInt("Ch12_Voc4", 0) + prefs.getInt("Ch12_Voc5", 0);
        marks.setText(Integer.toString(total_drag) + "/5" + " درجة");

        // Disabled boxes stop typed edits, and this enabled state is what onSaveInstanceState
        // records as edit1 to edit5.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }

    /**
     * Starts a drag with the pressed label as local state. The clip data is empty because drops
     * read the text from the label view itself. Returning true consumes the long press.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {

            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder dragShadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(data, dragShadowBuilder, v, 0);
            return true;
        }
    };

    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {

            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            View draggableItem = (View) event.getLocalState();

            // Returning true for every event of a label drag, including ACTION_DRAG_STARTED, keeps
            // each target receiving the rest of the drag's events.
            switch (event.getAction()) {

                case DragEvent.ACTION_DRAG_STARTED:
                    break;
                // The whole layout turns blue, not just the box, while a label is over any box. It
                // turns white again on exit or drop.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.BLUE);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);

                    // Each label block copies that label's text into whichever box received the
                    // drop and replaces any earlier answer there. For example, txt3 dropped on
                    // tar5 sets tar5 to txt3's text.
                    if (draggableItem.getId() == R.id.txt1) {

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

                        // Animating to the label's own current x and y leaves it in place, so the
                        // same label can be dropped again on another box.
                        draggableItem.animate()
                                .x(draggableItem.getX()).y(draggableItem.getY())
                                .setDuration(700)
                                .start();
                    }

                    if (draggableItem.getId() == R.id.txt2) {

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

                        draggableItem.animate()
                                .x(draggableItem.getX()).y(draggableItem.getY())
                                .setDuration(700)
                                .start();
                    }

                    if (draggableItem.getId() == R.id.txt3) {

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

                        draggableItem.animate()
                                .x(draggableItem.getX()).y(draggableItem.getY())
                                .setDuration(700)
                                .start();
                    }

                    if (draggableItem.getId() == R.id.txt4) {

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

                        draggableItem.animate()
                                .x(draggableItem.getX()).y(draggableItem.getY())
                                .setDuration(700)
                                .start();
                    }

                    if (draggableItem.getId() == R.id.txt5) {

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

                        draggableItem.animate()
                                .x(draggableItem.getX()).y(draggableItem.getY())
                                .setDuration(700)
                                .start();
                    }
            }
            return true;
        }
    };

    /**
     * Anchors mEndTime to the wall clock and counts down from mTimeLeftInMillis in 1000 ms steps.
     * This lets a restored screen start it with a shorter remaining time.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeping the remaining time current is what onSaveInstanceState stores as
                // millisLeft.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning = false;
                // Time Over is set before grading, and verify accepts this text, so answers can be
                // revealed without pressing next.
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();


    }

    /**
     * For example, 125400 ms left gives 125 s, which is 2 minutes and 5 seconds, shown as 02:05;
     * integer division drops the leftover 400 ms.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }


    /**
     * Saves the box states, the timer, the colour flags and both labels. The colours and the next
     * button's label carry the grading state that verify and next depend on.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Flags are taken from the views at save time, because grading and verify disable the
        // boxes without updating these fields.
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
        // The key is the same text as the after-grading label, and only the saved value differs
        // between graded and ungraded screens.
        outState.putString("التالي", btnnext.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Restoring the button label brings back whether next grades or navigates, and whether
        // verify is allowed.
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

        // The colour blocks run in order and later ones override earlier ones for the same box. A
        // box flagged both red and yellow ends yellow, so a revealed answer keeps its reveal
        // colour.
        if (yellow1 == true && red1 == false) {
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if (yellow2 == true && red2 == false) {
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if (yellow3 == true && red3 == false) {
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if (yellow4 == true && red4 == false) {
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if (yellow5 == true && red5 == false) {
            tar5.setBackgroundColor(Color.YELLOW);
        }

        // Green comes from grading and is applied only to boxes that matched their answer.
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

        if (red1 == true && yellow1 == false) {
            tar1.setBackgroundColor(Color.RED);
        }
        if (red2 == true && yellow2 == false) {
            tar2.setBackgroundColor(Color.RED);
        }
        if (red3 == true && yellow3 == false) {
            tar3.setBackgroundColor(Color.RED);
        }
        if (red4 == true && yellow4 == false) {
            tar4.setBackgroundColor(Color.RED);
        }
        if (red5 == true && yellow5 == false) {
            tar5.setBackgroundColor(Color.RED);
        }

        if (red1 == true && yellow1 == true) {
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if (red2 == true && yellow2 == true) {
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if (red3 == true && yellow3 == true) {
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if (red4 == true && yellow4 == true) {
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if (red5 == true && yellow5 == true) {
            tar5.setBackgroundColor(Color.YELLOW);
        }
        // Shows the saved time immediately; if the timer was running it is then rebuilt from the
        // saved end time.
        updateCountDownText();

        // For example, a save with the end 120000 ms ahead and a restore 30000 ms later leave
        // 90000 ms, so the countdown resumes from 01:30.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        // Only disabling is needed here, because the locked boxes are the state being carried
        // over; an enabled box stays as the layout created it.
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");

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
        // Cancelling stops further ticks, and the onFinish grading, from running against a
        // destroyed screen.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
