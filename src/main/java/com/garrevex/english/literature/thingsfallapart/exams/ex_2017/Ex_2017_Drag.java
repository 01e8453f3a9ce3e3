/*
 * Runs a timed, six-item drag-and-drop exam. Long-pressing one of six labels starts a drag, and
 * dropping it on one of six entry fields copies that label's text into the field. The prompts and
 * the expected answers are read from static fields of Ex_2017_Start. Grading happens in calculate,
 * which is called from next() or when the five-minute countdown ends. It colours each field green
 * or red, stores a 0 or 1 mark per item in shared preferences, sums them into total_drag and locks
 * the fields, after which verify can reveal the expected answers. The timer, colour flags, locked
 * states, score text and button label are saved in the instance state, so they survive the
 * activity being recreated.
 */
package com.garrevex.english.literature.thingsfallapart.exams.ex_2017;

import android.content.ClipData;
import android.content.ClipDescription;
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
import com.garrevex.english.literature.thingsfallapart.exams.ThingExams;

import java.util.Locale;

public class Ex_2017_Drag extends AppCompatActivity {


    private Button btnnext;
    private Button btnexams;
    private Button btnveriy;
    private TextView marks;
    /**
     * Set to true by calculate when slot N matches its expected answer. The green, red and yellow
     * flags are saved in the instance state so onRestoreInstanceState can repaint each field's
     * background.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4;
    private boolean green5;
    /**
     * Set to true by calculate when slot N does not match. calculate sets exactly one of greenN or
     * redN for each slot on every call.
     */
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4;
    private boolean red5;

    /**
     * Snapshot of each field's enabled state, taken in onSaveInstanceState and read back on
     * restore to re-lock fields that had been graded.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    private boolean edit5;
    private boolean edit6;


    /**
     * 300000 ms is five minutes, so the counter first reads 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private boolean mTimerRunning;
    /**
     * Remaining time, refreshed on every tick. It drives the display, and a restarted timer counts
     * down from it.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline, saved so that a recreated activity can subtract the time that passed
     * while it was being rebuilt.
     */
    private long mEndTime;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    /**
     * Root layout. Its background turns blue while a drag hovers over a field and turns white
     * again on exit or drop.
     */
    View main;
    /**
     * Shown in sec1..sec6.
     */
    String base_1;
    String base_2;
    String base_3;
    String base_4;
    String base_5;
    String base_6;
    /**
     * Shown in main1..main6.
     */
    String drag_1;
    String drag_2;
    String drag_3;
    String drag_4;
    String drag_5;
    String drag_6;
    /**
     * Expected text for each field, compared with exact String.equals. If one of these is null,
     * its field can never match and is always graded 0.
     */
    String p1_ans;
    String p2_ans;
    String p3_ans;
    String p4_ans;
    String p5_ans;
    String p6_ans;

    /**
     * Drag sources. Whatever text they hold at drop time is what gets copied into a field.
     */
    TextView txt1;
    TextView txt2;
    TextView txt3;
    TextView txt4;
    TextView txt5;
    TextView txt6;
    /**
     * Drop fields. Their text is the only input that calculate and verify grade.
     */
    EditText tar1;
    EditText tar2;
    EditText tar3;
    EditText tar4;
    EditText tar5;
    EditText tar6;

    /**
     * Set by verify for each slot it had to correct. onRestoreInstanceState uses them together
     * with the red flags.
     */
    private boolean yellow1;
    private boolean yellow2;
    private boolean yellow3;
    private boolean yellow4;
    private boolean yellow5;
    private boolean yellow6 =false;
    private boolean red6=false;
    private boolean green6=false;


    /**
     * main1..main6 display drag_1..drag_6, and sec1..sec6 display base_1..base_6.
     */
    TextView main1;
    TextView main2;
    TextView main3;
    TextView main4;
    TextView main5;
    TextView main6;
    TextView sec1;
    TextView sec2;
    TextView sec3;
    TextView sec4;
    TextView sec5;
    TextView sec6;

    /**
     * Last computed score, from 0 to 6. It is static, so it can be read without a reference to
     * this activity.
     */
    public static int total_drag;
    TextView txtcounter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before any of the findViewById calls below can find their
        // views.
        setContentView(R.layout.drag_exam);

        btnnext = findViewById(R.id.next);
        btnexams= findViewById(R.id.exams);
        btnveriy=findViewById(R.id.verify);

        // FLAG_SECURE stops screenshots and screen recording of the exam, and blanks it in the
        // recent-apps view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        main = findViewById(R.id.mainlayout);

        mTextViewCountDown = findViewById(R.id.txtcounter);



        tar1 = findViewById(R.id.tar1);
        tar2 = findViewById(R.id.tar2);
        tar3 = findViewById(R.id.tar3);
        tar4 = findViewById(R.id.tar4);
        tar5 = findViewById(R.id.tar5);
        tar6 = findViewById(R.id.tar6);

        main1 = findViewById(R.id.main1);
        main2 = findViewById(R.id.main2);
        main3 = findViewById(R.id.main3);
        main4 = findViewById(R.id.main4);
        main5 = findViewById(R.id.main5);
        main6 = findViewById(R.id.main6);

        sec1 = findViewById(R.id.sec1);
        sec2 = findViewById(R.id.sec2);
        sec3 = findViewById(R.id.sec3);
        sec4 = findViewById(R.id.sec4);
        sec5 = findViewById(R.id.sec5);
        sec6 = findViewById(R.id.sec6);

        marks = findViewById(R.id.marks);

        // Copies static fields of Ex_2017_Start, so those fields must already be filled when this
        // screen opens.
        base_1 = Ex_2017_Start.Things_S1;
        base_2 = Ex_2017_Start.Things_S2;
        base_3 = Ex_2017_Start.Things_S3;
        base_4 = Ex_2017_Start.Things_S4;
        base_5 = Ex_2017_Start.Things_S5;
        base_6 = Ex_2017_Start.Things_S6;
        drag_1 = Ex_2017_Start.Things_a;
        drag_2 = Ex_2017_Start.Things_b;
        drag_3 = Ex_2017_Start.Things_c;
        drag_4 = Ex_2017_Start.Things_d;
        drag_5 = Ex_2017_Start.Things_e;
        drag_6 = Ex_2017_Start.Things_f;

        p1_ans = Ex_2017_Start.p1_ans;
        p2_ans = Ex_2017_Start.p2_ans;
        p3_ans = Ex_2017_Start.p3_ans;
        p4_ans = Ex_2017_Start.p4_ans;
        p5_ans = Ex_2017_Start.p5_ans;
        p6_ans = Ex_2017_Start.p6_ans;


        txt1 = findViewById(R.id.txt1);
        txt2 = findViewById(R.id.txt2);
        txt3 = findViewById(R.id.txt3);
        txt4 = findViewById(R.id.txt4);
        txt5 = findViewById(R.id.txt5);
        txt6 = findViewById(R.id.txt6);

        main1.setText(drag_1);
        main2.setText(drag_2);
        main3.setText(drag_3);
        main4.setText(drag_4);
        main5.setText(drag_5);
        main6.setText(drag_6);

        sec1.setText(base_1);
        sec2.setText(base_2);
        sec3.setText(base_3);
        sec4.setText(base_4);
        sec5.setText(base_5);
        sec6.setText(base_6);

        // Shows the full time before the first tick arrives.
        updateCountDownText();

        // Tapping the counter stops the countdown without grading. onFinish will then never run,
        // and grading waits for next().
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });

        // The timer is started fresh only on first creation. After a recreation,
        // onRestoreInstanceState restarts it from the saved deadline, so two timers never run at
        // once.
        if (savedInstanceState == null) {
            startTimer();
        }

        // Only the txt labels start drags, and only the tar fields get the drag listener, so drops
        // land only on those six fields.
        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);

        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);
        txt6.setOnLongClickListener(longClickListener);

        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);
        tar6.setOnDragListener(dragListener);

    }
    /**
     * A two-state button, whose state is its own label. The first press grades and relabels the
     * button, and a press after that opens the report. Because the label is the state,
     * onSaveInstanceState stores it.
     */
    public void next(View v) {
        // This label is exactly what the else branch and the timer's onFinish set after grading.
        if (btnnext.getText().toString().equals("التالي"))
        {
            Intent intent = new Intent(this, Ex_2017_Report.class);
            startActivity(intent);

        }else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling here stops onFinish from calling calculate a second time after the user
            // has already graded.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning =false;

        }


    }

    /**
     * Opens the exam list without finishing this activity, so its countdown is only stopped by
     * next(), a tap on the counter, or onDestroy.
     */
    public void toexams(View v) {
        Intent intent = new Intent(this, ThingExams.class);
        startActivity(intent);


    }

    public void verify(View v) {

        // Correct answers are revealed only after grading, either by the button or by the timer
        // running out. Before that, this does nothing. Wrong slots get the expected text
        // and a yellow background, and keep the red flag set by calculate.
        if(btnnext.getText().toString().equals("التالي")||mTextViewCountDown.getText().toString().equals("Time Over"))
        {
            // Exact equality: a field differing from p1_ans in spaces or letter case counts as
            // wrong and is overwritten with p1_ans.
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
            if (!tar6.getText().toString().equals(p6_ans)) {
                tar6.setBackgroundColor(Color.YELLOW);
                tar6.setText(p6_ans);
                yellow6 = true;
            }

            // Fields are locked again here because verify can be reached through the timeout path
            // as well; disabling an already disabled field has no effect.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
            tar6.setEnabled(false);
        }
    }

    /**
     * Starts a drag from a label. The ClipData carries empty plain text, so the dragged label
     * travels as local state, which dragListener checks and casts.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            ClipData.Item item = new ClipData.Item("");

            ClipData dragData = new ClipData("",
                    new String[]{ClipDescription.MIMETYPE_TEXT_PLAIN},
                    item);

            View.DragShadowBuilder myShadow = new View.DragShadowBuilder(view);

            // Passing the view as local state lets the drop handler find out which label was
            // dragged by reading its id.
            view.startDrag(dragData,  // ClipData
                    myShadow,  // drag shadow builder
                    view,      // local data about the drag and drop operation
                    0          // flags
            );

            // Returning true consumes the long press, so no other long-click handling runs.
            return true;
        }
    };

    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View view, DragEvent dragEvent) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(dragEvent.getLocalState() instanceof View)) {
                return false;
            }
            View draggedView = (View) dragEvent.getLocalState();
            // Only ENTERED, EXITED and DROP are acted on. Every other action, including
            // ACTION_DRAG_STARTED, falls through to return true, and answering true to
            // DRAG_STARTED is what registers the field to receive the later events of this drag.
            switch (dragEvent.getAction()) {
                case DragEvent.ACTION_DRAG_ENTERED:
                    // The whole layout is tinted, not the field under the finger, so the user sees
                    // that a drop here will be accepted.
                    main.setBackgroundColor(Color.BLUE);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                case DragEvent.ACTION_DROP:
                    // Reset on drop too, so the layout does not stay blue once the drag ends over
                    // a field.
                    main.setBackgroundColor(Color.WHITE);

                    // The dragged label's id picks the text and the receiving view's id picks the
                    // field. For example, dropping txt3 on tar5 sets tar5 to txt3's text and
                    // replaces whatever tar5 held. Labels are not used up, so one label can fill
                    // several fields.
                    if (draggedView.getId() == R.id.txt1) {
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
                        if (view.getId() == R.id.tar6)
                            tar6.setText(txt1.getText());

                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }
                    if (draggedView.getId() == R.id.txt2) {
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
                        if (view.getId() == R.id.tar6)
                            tar6.setText(txt2.getText());

                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }
                    if (draggedView.getId() == R.id.txt3) {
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
                        if (view.getId() == R.id.tar6)
                            tar6.setText(txt3.getText());
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }
                    if (draggedView.getId() == R.id.txt4) {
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
                        if (view.getId() == R.id.tar6)
                            tar6.setText(txt4.getText());
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }
                    if (draggedView.getId() == R.id.txt5) {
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
                        if (view.getId() == R.id.tar6)
                            tar6.setText(txt5.getText());
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }
                    if (draggedView.getId() == R.id.txt6) {
                        if (view.getId() == R.id.tar1)
                            tar1.setText(txt6.getText());
                        if (view.getId() == R.id.tar2)
                            tar2.setText(txt6.getText());
                        if (view.getId() == R.id.tar3)
                            tar3.setText(txt6.getText());
                        if (view.getId() == R.id.tar4)
                            tar4.setText(txt6.getText());
                        if (view.getId() == R.id.tar5)
                            tar5.setText(txt6.getText());
                        if (view.getId() == R.id.tar6)
                            tar6.setText(txt6.getText());
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }

                    break;
            }
            // Events that pass the local-state check all report true, which keeps this field
            // receiving the rest of the drag.
            return true;
        }
    };

    /**
     * Grades all six fields. For each slot, the two checks are complementary, so exactly one of
     * them runs: it paints the field, writes 1 or 0 under EX2017_Dn and sets greenN or redN.
     * apply() updates the in-memory preferences at once, so the getInt calls further down already
     * see the new marks.
     */
    public void calculate() {
        // Mode 0 is MODE_PRIVATE. The file is shared by key name with any other code that opens
        // ThingsExams.
        SharedPreferences dragscore = getSharedPreferences("ThingsExams", 0);
        SharedPreferences.Editor dragmarks = dragscore.edit();

        // For example, if tar1 holds exactly p1_ans, the field turns green, EX2017_D1 becomes 1
        // and green1 is set to true.
        if (tar1.getText().toString().equals(p1_ans))
        {
            tar1.setBackgroundColor(Color.GREEN);
            dragmarks.putInt("EX2017_D1", 1);
            dragmarks.apply();
            green1=true;

        }

        if (!tar1.getText().toString().equals(p1_ans))
        {
            tar1.setBackgroundColor(Color.RED);
            dragmarks.putInt("EX2017_D1", 0);
            dragmarks.apply();
            red1=true;

        }


        if (tar2.getText().toString().equals(p2_ans))
        {
            tar2.setBackgroundColor(Color.GREEN);
            dragmarks.putInt("EX2017_D2", 1);
            dragmarks.apply();
            green2=true;

        }

        if (!tar2.getText().toString().equals(p2_ans))
        {
            tar2.setBackgroundColor(Color.RED);
            dragmarks.putInt("EX2017_D2", 0);
            dragmarks.apply();
            red2=true;

        }


        if (tar3.getText().toString().equals(p3_ans))
        {
            tar3.setBackgroundColor(Color.GREEN);
            dragmarks.putInt("EX2017_D3", 1);
            dragmarks.apply();
            green3=true;

        }

        if (!tar3.getText().toString().equals(p3_ans))
        {
            tar3.setBackgroundColor(Color.RED);
            dragmarks.putInt("EX2017_D3", 0);
            dragmarks.apply();
            red3=true;

        }

        if (tar4.getText().toString().equals(p4_ans))
        {
            tar4.setBackgroundColor(Color.GREEN);
            dragmarks.putInt("EX2017_D4", 1);
            dragmarks.apply();
            green4=true;

        }

        if (!tar4.getText().toString().equals(p4_ans))
        {
            tar4.setBackgroundColor(Color.RED);
            dragmarks.putInt("EX2017_D4", 0);
            dragmarks.apply();
            red4=true;

        }


        if (tar5.getText().toString().equals(p5_ans))
        {
            tar5.setBackgroundColor(Color.GREEN);
            dragmarks.putInt("EX2017_D5", 1);
            dragmarks.apply();
            green5=true;

        }

        if (!tar5.getText().toString().equals(p5_ans))
        {
            tar5.setBackgroundColor(Color.RED);
            dragmarks.putInt("EX2017_D5", 0);
            dragmarks.apply();
            red5=true;

        }

        if (tar6.getText().toString().equals(p6_ans))
        {
            tar6.setBackgroundColor(Color.GREEN);
            dragmarks.putInt("EX2017_D6", 1);
            dragmarks.apply();
            green6=true;

        }

        if (!tar6.getText().toString().equals(p6_ans))
        {
            tar6.setBackgroundColor(Color.RED);
            dragmarks.putInt("EX2017_D6", 0);
            dragmarks.apply();
            red6=true;

        }



        // All six keys were written above, so marks from an earlier attempt cannot leak in. With
        // four correct fields the result is 1+1+1+1+0+0 = 4.
        total_drag = dragscore.getInt("EX2017_D1", 0) + dragscore.getInt("EX2017_D2", 0)+dragscore.getInt("EX2017_D3", 0)+dragscore.getInt("EX2017_D4", 0)+dragscore.getInt("EX2017_D5", 0)+dragscore.getInt("EX2017_D6", 0);

        // Appends a fixed suffix to the count, for example 4 becomes "4/6" followed by that
        // suffix.
        marks.setText(Integer.toString(total_drag) + "/6 درجة");

        // These disabled states are what onSaveInstanceState records, so the fields stay locked
        // after recreation.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
        tar6.setEnabled(false);

    }

    /**
     * Starts a countdown from the current remaining time, ticking every 1000 ms. mEndTime is set
     * first so a later save can record the absolute deadline.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeping the remaining time lets onSaveInstanceState store it, and lets
                // updateCountDownText show it.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // When time runs out, the counter is given the exact text verify checks for, the
                // exam is graded, and next() is switched to opening the report.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();

    }

    /**
     * Converts the remaining time to whole seconds before splitting it. For example, 185000 ms is
     * 185 s, which is 3 min 5 s and displays as "03:05". Because integer division rounds down, 999
     * ms displays as "00:00".
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * The fields' text is not stored here; EditText views with ids keep their own text through
     * super's saved view state. This method stores the timer, the flags, the score text and the
     * button label.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Enabled states are read live, because calculate and verify disable fields without
        // updating any flag.
        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();
        edit6 = tar6.isEnabled();


        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);
        outState.putBoolean("edit4",edit4);
        outState.putBoolean("edit5",edit5);
        outState.putBoolean("edit6",edit6);
        outState.putBoolean("yellow1",yellow1);
        outState.putBoolean("yellow2",yellow2);
        outState.putBoolean("yellow3",yellow3);
        outState.putBoolean("yellow4",yellow4);
        outState.putBoolean("yellow5",yellow5);
        outState.putBoolean("yellow6",yellow6);
        outState.putBoolean("green1", green1);
        outState.putBoolean("green2", green2);
        outState.putBoolean("green3", green3);
        outState.putBoolean("green4", green4);
        outState.putBoolean("green5", green5);
        outState.putBoolean("green6", green6);
        outState.putBoolean("red1", red1);
        outState.putBoolean("red2", red2);
        outState.putBoolean("red3", red3);
        outState.putBoolean("red4", red4);
        outState.putBoolean("red5", red5);
        outState.putBoolean("red6", red6);
        // Absolute deadline, used on restore only when the timer was still running.
        outState.putLong("endTime", mEndTime);

        outState.putString("mark", marks.getText().toString());
        // The button label is the state of next(), so it is saved under a key equal to that
        // label's word.
        outState.putString("التالي", btnnext.getText().toString());

    }

    /**
     * Repaints backgrounds in four passes, where later passes override earlier ones for the same
     * slot. Red only ends red, green only ends green, and red plus yellow ends yellow. For
     * example, a slot graded wrong and then revealed by verify has red1 and yellow1 set: the first
     * three passes skip it, and the last one paints it yellow.
     */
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
        yellow6 = savedInstanceState.getBoolean("yellow6");
        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        green5 = savedInstanceState.getBoolean("green5");
        green6 = savedInstanceState.getBoolean("green6");
        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");
        red5 = savedInstanceState.getBoolean("red5");
        red6 = savedInstanceState.getBoolean("red6");

        if (yellow1&&!red1)
            tar1.setBackgroundColor(Color.YELLOW);
        if (yellow2&&!red2)
            tar2.setBackgroundColor(Color.YELLOW);
        if (yellow3&&!red3)
            tar3.setBackgroundColor(Color.YELLOW);
        if (yellow4&&!red4)
            tar4.setBackgroundColor(Color.YELLOW);
        if (yellow5&&!red5)
            tar5.setBackgroundColor(Color.YELLOW);
        if (yellow6&&!red6)
            tar6.setBackgroundColor(Color.YELLOW);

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
        if (green6)
            tar6.setBackgroundColor(Color.GREEN);



        if (red1&&!yellow1)
            tar1.setBackgroundColor(Color.RED);
        if (red2&&!yellow2)
            tar2.setBackgroundColor(Color.RED);
        if (red3&&!yellow3)
            tar3.setBackgroundColor(Color.RED);
        if (red4&&!yellow4)
            tar4.setBackgroundColor(Color.RED);
        if (red5&&!yellow5)
            tar5.setBackgroundColor(Color.RED);
        if (red6&&!yellow6)
            tar6.setBackgroundColor(Color.RED);


        if (red1&&yellow1)
            tar1.setBackgroundColor(Color.YELLOW);
        if (red2&&yellow2)
            tar2.setBackgroundColor(Color.YELLOW);
        if (red3&&yellow3)
            tar3.setBackgroundColor(Color.YELLOW);
        if (red4&&yellow4)
            tar4.setBackgroundColor(Color.YELLOW);
        if (red5&&yellow5)
            tar5.setBackgroundColor(Color.YELLOW);
        if (red6&&yellow6)
            tar6.setBackgroundColor(Color.YELLOW);



        // Shows the restored remaining time, computed before any deadline adjustment.
        updateCountDownText();

        // Rebases the countdown on the wall clock. If the deadline was 120000 ms away when saved
        // and recreation took 2000 ms, the timer restarts at 118000 ms. If the deadline already
        // passed, the remaining value is zero or below, and CountDownTimer.start() calls onFinish
        // right away, which grades the exam.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        // Only disabling is applied, so fields that were still enabled keep the state they were
        // inflated with.
        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");
        edit5=savedInstanceState.getBoolean("edit5");
        edit6=savedInstanceState.getBoolean("edit6");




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
        if (!edit6)
            tar6.setEnabled(false);

    }

    @Override
    protected void onDestroy() {
        // Cancels the timer so onFinish cannot grade or touch views of a destroyed activity. A
        // recreated instance starts its own timer from the saved state.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
