/*
 * Runs a five-minute, five-item drag-and-drop exercise in which labels are long-pressed and
 * dropped onto five text fields, which are then graded against answers held in static fields of
 * Ch_3_Start. onCreate fills the prompt and label views from those fields and starts a
 * CountDownTimer. Either the next button or the timer's onFinish calls calculate, which colours
 * each field green or red, stores 1 or 0 per field in the "ThingsCh" preferences and shows the
 * sum. After grading, the button's changed label makes next open Ch_3_TF_1, and verify writes the
 * expected answer into each wrong field in yellow. Colour flags, field lock state, remaining time
 * and labels go into the instance Bundle and are reapplied on restore.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_3;

import android.content.ClipData;
import android.content.Context;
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_3_Drag_1 extends AppCompatActivity {
    View main;

    TextView main1, main2, main3, main4, main5, txtcounter, main6;
    TextView sec1, sec2,marks, sec3, sec4, sec5, sec6;
    TextView txt1, txt2, txt3, txt4, txt5, txt6;
    private Button btnnext, btnexams, btnveriy;

    EditText tar1, tar2, tar3, tar4, tar5, tar6;


    /**
     * Filled in onCreate from Ch_3_Start: base_ texts go to the sec views, drag_ texts to the main
     * views, and p_ans texts are the exact strings that calculate and verify compare each field
     * against.
     */
    String base_1, base_2, base_3, base_4, base_5, base_6;
    String p1_ans, p2_ans, p3_ans, p4_ans, p5_ans, p6_ans;
    String drag_1, drag_2, drag_3, drag_4, drag_5, drag_6;

    /**
     * Score from the last calculate call, summed from the five stored preference values; being
     * static, it is shared by every instance of this class and outlives any one of them.
     */
    public static int total_drag = 0;

    private CountDownTimer mCountDownTimer;
    /**
     * True from startTimer until onFinish, next, or a tap on the countdown stops it; saved so that
     * a restore decides whether to start a new timer.
     */
    private boolean mTimerRunning;
    /**
     * Colour flags are only ever set, never cleared: calculate sets green or red per field and
     * verify sets yellow, so a wrong field that was revealed has both red and yellow true, which
     * the restore uses to pick yellow.
     */
    private boolean yellow6 = false;
    private boolean red6 = false;
    private boolean green6 = false;
    private boolean red5, red4, red3, red2, red1, green5, green4, green3, green2, green1, yellow5, yellow4, yellow3, yellow2, yellow1;
    /**
     * Snapshot of each field's isEnabled taken at save time, because the restore step needs it to
     * lock the same fields again.
     */
    private boolean edit1, edit2, edit3, edit4, edit5;
    /**
     * Wall-clock time at which the countdown reaches zero, kept so a restore can count time that
     * passed while the activity was being recreated.
     */
    private long mEndTime;

    /**
     * Displays as 05:00: 300000 ms is 300 s, which is 5 minutes and 0 seconds.
     */
    private static final long START_TIME_IN_MILLIS = 300000; //5 mins
    /**
     * Overwritten on every tick; it is both what the counter shows and the duration handed to the
     * next timer that startTimer creates.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private TextView mTextViewCountDown;

  @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.drag);

        btnnext = (Button) findViewById(R.id.next);
        btnexams = (Button) findViewById(R.id.exe);
        btnveriy = (Button) findViewById(R.id.verify);
      // FLAG_SECURE makes the system block screenshots and screen recording of this window.
      getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
              WindowManager.LayoutParams.FLAG_SECURE);

        main = findViewById(R.id.mainlayout);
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

        // These are read once at creation, so any later change to Ch_3_Start's fields does not
        // reach an activity that is already open.
        base_1 = Ch_3_Start.ThCh_S1;
        base_2 = Ch_3_Start.ThCh_S2;
        base_3 = Ch_3_Start.ThCh_S3;
        base_4 = Ch_3_Start.ThCh_S4;
        base_5 = Ch_3_Start.ThCh_S5;

        drag_1 = Ch_3_Start.ThCh_a;
        drag_2 = Ch_3_Start.ThCh_b;
        drag_3 = Ch_3_Start.ThCh_c;
        drag_4 = Ch_3_Start.ThCh_d;
        drag_5 = Ch_3_Start.ThCh_e;

        p1_ans = Ch_3_Start.ThChp1_ans;
        p2_ans = Ch_3_Start.ThChp2_ans;
        p3_ans = Ch_3_Start.ThChp3_ans;
        p4_ans = Ch_3_Start.ThChp4_ans;
        p5_ans = Ch_3_Start.ThChp5_ans;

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

        // Fills the counter with the start value before the timer delivers its first tick.
        updateCountDownText();
        // A tap on the counter stops the timer without grading; the shown time freezes, the fields
        // stay editable, and because onFinish will no longer run, grading then waits for next.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Starts a timer only on a fresh launch; after recreation onRestoreInstanceState starts
        // one from the saved end time, and starting here as well would leave two timers running.
        if (savedInstanceState == null)
        {
            startTimer();
        }

        // Long-pressing any of the five labels starts a drag; only the five fields get a drag
        // listener, so only they can accept a drop.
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
     * Two-stage handler keyed on the button's own text: the first press grades and relabels the
     * button, and a press once it carries the relabelled text opens Ch_3_TF_1. The timer is
     * cancelled after grading so that onFinish cannot run calculate a second time.
     */
    public void next (View v)
    {
         // The same literal is set at the relabel step below, in onFinish, and used as a Bundle
         // key; all copies must match, or the second press grades again instead of moving on.
         if (btnnext.getText().toString().equals("\u0627\u0644\u062a\u0627\u0644\u064a"))
        {
            Intent intent = new Intent(Ch_3_Drag_1.this, Ch_3_TF_1.class);
            startActivity(intent);
        }

        else
            {
            calculate();
            btnnext.setText("\u0627\u0644\u062a\u0627\u0644\u064a");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }

    /**
     * Opens ThingExe on top of this activity; nothing here stops the timer, so the countdown keeps
     * running while the other screen is shown.
     */
    public void toexams(View v)
    {
        Intent intent = new Intent(this, ThingExe.class);
        startActivity(intent);
    }

    public void verify(View v)
    {
        // Correct answers are revealed only once grading has happened or the countdown shows "Time
        // Over". The five fields are then locked, so no more drops can change them.
        if (btnnext.getText().toString().equals("\u0627\u0644\u062a\u0627\u0644\u064a") || mTextViewCountDown.getText().toString().equals("Time Over"))
        {
            // Only fields whose text differs from the answer are overwritten, so correct fields
            // keep the green that calculate gave them.
            if(!tar1.getText().toString().equals(p1_ans))
            {
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(p1_ans);
                // The yellow flag is set while red from calculate stays true; the restore reads
                // that pair as a revealed answer.
                yellow1 = true;
            }
            if(!tar2.getText().toString().equals(p2_ans))
            {
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(p2_ans);
                yellow2 = true;
            }
            if(!tar3.getText().toString().equals(p3_ans))
            {
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(p3_ans);
                yellow3 = true;
            }
            if(!tar4.getText().toString().equals(p4_ans))
            {
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(p4_ans);
                yellow4 = true;
            }
            if(!tar5.getText().toString().equals(p5_ans))
            {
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
     * Grades each field by exact string equality with its answer, so a stray space or a different
     * letter case counts as wrong, and an empty field is wrong unless the answer is empty too.
     * Within one call, the two complementary tests per field set exactly one of green or red and
     * write 1 or 0 under that field's key.
     */
    public void calculate()
    {
        // Per-field results for this exercise live under keys Ch3_D1 to Ch3_D5 in the private
        // "ThingsCh" preferences file.
        SharedPreferences preferences = getSharedPreferences("ThingsCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        if(tar1.getText().toString().equals(p1_ans))
        {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch3_D1", 1);
            editor.apply();
            green1 = true;
        }
        if(!tar1.getText().toString().equals(p1_ans))
        {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("Ch3_D1", 0);
            editor.apply();
            red1 = true;
        }

        if(tar2.getText().toString().equals(p2_ans))
        {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch3_D2", 1);
            editor.apply();
            green2 = true;
        }
        if(!tar2.getText().toString().equals(p2_ans))
        {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("Ch3_D2", 0);
            editor.apply();
            red2 = true;
        }

        if(tar3.getText().toString().equals(p3_ans))
        {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch3_D3", 1);
            editor.apply();
            green3 = true;
        }
        if(!tar3.getText().toString().equals(p3_ans))
        {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("Ch3_D3", 0);
            editor.apply();
            red3 = true;
        }

        if(tar4.getText().toString().equals(p4_ans))
        {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch3_D4", 1);
            editor.apply();
            green4 = true;
        }
        if(!tar4.getText().toString().equals(p4_ans))
        {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("Ch3_D4", 0);
            editor.apply();
            red4 = true;
        }

        if(tar5.getText().toString().equals(p5_ans))
        {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch3_D5", 1);
            editor.apply();
            green5 = true;
        }
        if(!tar5.getText().toString().equals(p5_ans))
        {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("Ch3_D5", 0);
            editor.apply();
            red5 = true;
        }

        // The sum is read back from preferences rather than counted locally; apply updates the
        // in-memory preferences at once, so the values just written are the ones read. Example:
        // fields 1, 3 and 4 correct gives 1+0+1+1+0 = 3, shown as "3/5" followed by a fixed
        // suffix.
        total_drag = (preferences.getInt("Ch3_D1", 0)) +
                (preferences.getInt("Ch3_D2", 0)) +
                (preferences.getInt("Ch3_D3", 0)) +
                (preferences.getInt("Ch3_D4", 0)) +
                (preferences.getInt("Ch3_D5", 0));
        marks.setText(Integer.toString(total_drag) + "/5 \u062f\u0631\u062c\u0629");

        // Locks the graded answers; onSaveInstanceState records this lock so that it survives
        // recreation.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }

    /**
     * Starts a new timer for whatever mTimeLeftInMillis holds, ticking once a second, so callers
     * must set that value first: onCreate leaves the full 300000, and the restore sets the
     * deadline minus the current time. mEndTime is recorded here so that a later save can pass the
     * wall-clock deadline on.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeping the remaining time in the field lets onSaveInstanceState store it and
                // lets updateCountDownText show it.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning = false;
                // "Time Over" is set before grading, and it is one of verify's two unlock
                // conditions. Relabelling the button afterwards makes the next press navigate, as
                // after a manual grade.
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("\u0627\u0644\u062a\u0627\u0644\u064a");
            }
        }.start();

    }

    private void updateCountDownText()
    {
        // Integer division truncates: 125400 ms is 125 s, which gives minutes 2 and seconds 5 and
        // displays as "02:05", and any time under 1000 ms shows "00:00".
        int minutes = (int) ((mTimeLeftInMillis / 1000) / 60);
        int seconds = (int) ((mTimeLeftInMillis / 1000) % 60);

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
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

        // Stored even when no timer runs; the restore reads it only when timerRunning was true.
        outState.putLong("endTime", mEndTime);
        // Saved as the displayed string because total_drag is not recomputed on restore.
        outState.putString("mark", marks.getText().toString());
        outState.putString("\u0627\u0644\u062a\u0627\u0644\u064a", btnnext.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("\u0627\u0644\u062a\u0627\u0644\u064a"));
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

        // Later steps overwrite earlier ones, so the final colour is green for green alone, red
        // for red alone, yellow for yellow alone, and yellow when red and yellow are both set (a
        // graded-wrong field whose answer was revealed).
        if(yellow1 && !red1) tar1.setBackgroundColor(Color.YELLOW); 
        if(yellow2 && !red2) tar2.setBackgroundColor(Color.YELLOW);
        if(yellow3 && !red3) tar3.setBackgroundColor(Color.YELLOW);
        if(yellow4 && !red4) tar4.setBackgroundColor(Color.YELLOW);
        if(yellow5 && !red5) tar5.setBackgroundColor(Color.YELLOW);

        if(green1) tar1.setBackgroundColor(Color.GREEN);
        if(green2) tar2.setBackgroundColor(Color.GREEN);
        if(green3) tar3.setBackgroundColor(Color.GREEN);
        if(green4) tar4.setBackgroundColor(Color.GREEN);
        if(green5) tar5.setBackgroundColor(Color.GREEN);

        if(red1 && !yellow1) tar1.setBackgroundColor(Color.RED);
        if(red2 && !yellow2) tar2.setBackgroundColor(Color.RED);
        if(red3 && !yellow3) tar3.setBackgroundColor(Color.RED);
        if(red4 && !yellow4) tar4.setBackgroundColor(Color.RED);
        if(red5 && !yellow5) tar5.setBackgroundColor(Color.RED);

        if(red1 && yellow1) tar1.setBackgroundColor(Color.YELLOW);
        if(red2 && yellow2) tar2.setBackgroundColor(Color.YELLOW);
        if(red3 && yellow3) tar3.setBackgroundColor(Color.YELLOW);
        if(red4 && yellow4) tar4.setBackgroundColor(Color.YELLOW);
        if(red5 && yellow5) tar5.setBackgroundColor(Color.YELLOW);

        // Shows the saved remaining time; if the timer was running, the next step replaces it with
        // the time recomputed from the deadline.
        updateCountDownText();

        if (mTimerRunning)
        {
            // Example: if the deadline was 40000 ms away at save time and recreation took 1500 ms,
            // the new timer runs for 38500 ms and shows "00:38". If the deadline has already
            // passed, the value is zero or negative, CountDownTimer then goes straight to
            // onFinish, and that grades.
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");

        // Views in a rebuilt layout start enabled, so only fields saved as disabled need any
        // action.
        if(!edit1) tar1.setEnabled(false);
        if(!edit2) tar2.setEnabled(false);
        if(!edit3) tar3.setEnabled(false);
        if(!edit4) tar4.setEnabled(false);
        if(!edit5) tar5.setEnabled(false);

    }

    /**
     * Starts a system drag of the pressed label with empty clip data and passes the label View
     * itself as local state, which is how dragListener tells which of the five labels was dropped.
     * Returning true consumes the long press.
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

    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            int dragEvent = event.getAction();
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View))
            {
                return false;
            }
            final View view = (View) event.getLocalState();
            // ENTERED and EXITED tint the whole main layout blue while the drag shadow is over any
            // one field and reset it to white when the shadow leaves.
            switch (dragEvent) {
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.BLUE);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                // A drop copies the dragged label's text into the field that received it and
                // replaces whatever that field held; one label may be dropped into several fields,
                // and later drops overwrite earlier ones.
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    // The label and field id tests are independent ifs, but each view has one id,
                    // so one label block and one field branch match per drop.
                    if(view.getId() == R.id.txt1)
                    {
                        if(v.getId() == R.id.tar1)
                        {
                            tar1.setText(txt1.getText());
                        }
                        if(v.getId() == R.id.tar2)
                        {
                            tar2.setText(txt1.getText());
                        }
                        if(v.getId() == R.id.tar3)
                        {
                            tar3.setText(txt1.getText());
                        }
                        if(v.getId() == R.id.tar4)
                        {
                            tar4.setText(txt1.getText());
                        }
                        if(v.getId() == R.id.tar5)
                        {
                            tar5.setText(txt1.getText());
                        }
                        // Animating to the label's own current x and y keeps it where it is, so
                        // the label stays in place and can be dragged again.
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }


                    if(view.getId() == R.id.txt2)
                    {
                        if(v.getId() == R.id.tar1)
                        {
                            tar1.setText(txt2.getText());
                        }
                        if(v.getId() == R.id.tar2)
                        {
                            tar2.setText(txt2.getText());
                        }
                        if(v.getId() == R.id.tar3)
                        {
                            tar3.setText(txt2.getText());
                        }
                        if(v.getId() == R.id.tar4)
                        {
                            tar4.setText(txt2.getText());
                        }
                        if(v.getId() == R.id.tar5)
                        {
                            tar5.setText(txt2.getText());
                        }
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }


                    if(view.getId() == R.id.txt3)
                    {
                        if(v.getId() == R.id.tar1)
                        {
                            tar1.setText(txt3.getText());
                        }
                        if(v.getId() == R.id.tar2)
                        {
                            tar2.setText(txt3.getText());
                        }
                        if(v.getId() == R.id.tar3)
                        {
                            tar3.setText(txt3.getText());
                        }
                        if(v.getId() == R.id.tar4)
                        {
                            tar4.setText(txt3.getText());
                        }
                        if(v.getId() == R.id.tar5)
                        {
                            tar5.setText(txt3.getText());
                        }
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }

                    if(view.getId() == R.id.txt4)
                    {
                        if(v.getId() == R.id.tar1)
                        {
                            tar1.setText(txt4.getText());
                        }
                        if(v.getId() == R.id.tar2)
                        {
                            tar2.setText(txt4.getText());
                        }
                        if(v.getId() == R.id.tar3)
                        {
                            tar3.setText(txt4.getText());
                        }
                        if(v.getId() == R.id.tar4)
                        {
                            tar4.setText(txt4.getText());
                        }
                        if(v.getId() == R.id.tar5)
                        {
                            tar5.setText(txt4.getText());
                        }
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }

                    if(view.getId() == R.id.txt5)
                    {
                        if(v.getId() == R.id.tar1)
                        {
                            tar1.setText(txt5.getText());
                        }
                        if(v.getId() == R.id.tar2)
                        {
                            tar2.setText(txt5.getText());
                        }
                        if(v.getId() == R.id.tar3)
                        {
                            tar3.setText(txt5.getText());
                        }
                        if(v.getId() == R.id.tar4)
                        {
                            tar4.setText(txt5.getText());
                        }
                        if(v.getId() == R.id.tar5)
                        {
                            tar5.setText(txt5.getText());
                        }
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    break;
            }

             // Returning true for every action of a label drag, including the drag start, keeps
             // each target receiving the rest of that drag's events, drop included.
             return true;
        }
    };

    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
