/*
 * Runs a timed five-item matching exercise: the user long-presses a word label and drops it on one
 * of five text fields, and that field takes the label's text. A five-minute CountDownTimer starts
 * on first creation. Scoring happens when the timer finishes or on the first press of the next
 * button; both paths call calculate, which colours each field green or red, stores a 1 or 0 per
 * item in the "ThingsCh" preferences and shows the sum. After scoring, verify fills each wrong
 * field with its expected letter in yellow, and a second press of next opens Ch_19_Report. Colour
 * flags, enabled states, timer, score text and button label go into the instance bundle, and
 * onRestoreInstanceState restarts the timer only if it was running.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_19;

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

public class Ch_19_Voc_2 extends AppCompatActivity {
    private TextView mTextViewCountDown;
    private TextView marks;
    private CountDownTimer mCountDownTimer;
    /**
     * Sum of the five stored marks from the last calculate call; it is static and public, so it
     * outlives this instance and other classes can read it.
     */
    public static int total_drag;
    private Button btnnext, btnexams, btnveriy;
    /**
     * Labels shown in main1 to main5; each starts with a letter in parentheses, and that letter is
     * what the answer key refers to.
     */
    String drag_a, drag_b, drag_c, drag_d, drag_e;
    /**
     * Words shown in sec1 to sec5, paired by position with p1_ans to p5_ans: the first field
     * expects "d", which is the letter of the label held in drag_d.
     */
    String base_1, base_2, base_3, base_4, base_5;
    /**
     * Expected field contents, compared with exact, case-sensitive String.equals, so a field
     * holding "D" or " d" counts as wrong.
     */
    String p1_ans, p2_ans, p3_ans, p4_ans, p5_ans;
    String p6_ans;
    /**
     * True from startTimer until the timer finishes or is cancelled; it is saved so a restore
     * restarts the countdown only when it was live.
     */
    private boolean mTimerRunning;
    private boolean edit1, edit2, edit3, edit4, edit5, edit6;
    /**
     * Per-field colour flags, set to yellow by verify and to green or red by calculate;
     * onRestoreInstanceState repaints the field backgrounds from them.
     */
    private boolean yellow1,yellow2,yellow3,yellow4,yellow5;
    private boolean green1,green2,green3,green4,green5;
    private boolean red1,red2,red3,red4,red5;
    TextView txt1, txt2, txt3, txt4, txt5, txt6;
    TextView main1, main2, main3, main4, main5, main6;
    TextView sec1, sec2, sec3, sec4, sec5, sec6;
    EditText tar1, tar2, tar3, tar4, tar5, tar6;
    /**
     * Wall-clock time in milliseconds at which the countdown reaches zero; it is saved so a
     * restore can subtract the time that passed while the activity was recreated.
     */
    private long mEndTime;
    View main;
    TextView txtcounter;
    /**
     * 300000 ms is 300 s, or five minutes, which the display shows as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    /**
     * Milliseconds still to count; each tick updates it, and it is both the displayed value and
     * the duration used when startTimer runs again.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private boolean yellow6 = false, red6 = false, green6 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voc);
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
        btnnext = findViewById(R.id.next);
        btnexams = findViewById(R.id.exe);
        btnveriy = findViewById(R.id.verify);

        base_1 = "Stream"; base_2 = "Basket"; base_3 = "Excitedly"; base_4 = "Allowed"; base_5 = "Respected";
        drag_a = "(a)_سمح";
        drag_b = "(b)_سلة" ;
        drag_c = "(c)_محترم";
        drag_d = "(d)_جدول";
        drag_e = "(e)_بحماس";
        // Position N of this key is the letter the Nth field must hold for calculate to give it a
        // mark.
        p1_ans = "d"; p2_ans = "b"; p3_ans = "e"; p4_ans = "a"; p5_ans = "c";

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

        // Shows the remaining time before any tick arrives; on a restore, onRestoreInstanceState
        // recomputes and redisplays it.
        updateCountDownText();


        // Tapping the countdown stops it without scoring, and the display freezes at its last
        // value, so verify stays locked until next is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The timer is not recreated when the activity is restored after it stopped
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only a fresh start begins the countdown here; after recreation, onRestoreInstanceState
        // decides whether to restart it, so one timer is started per instance.
        if (savedInstanceState == null) {
            startTimer();
        }

        // Only the five word labels start drags, and only the five fields listen for them.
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
        @Override
        public boolean onLongClick(View view) {
            // The clip carries empty text; the dropped content is read from the label view passed
            // as local state, not from the clip.
            ClipData data = ClipData.newPlainText("","");


            View.DragShadowBuilder dragShadowBuilder = new View.DragShadowBuilder(view);
            // The label view itself is passed as local state, which the drag listener checks
            // first; only the shadow follows the finger.
            view.startDrag(data,dragShadowBuilder,view,0);
            // Returning true consumes the long press, so no other long-click handling runs.
            return true;
        }
    };

    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View view, DragEvent dragEvent) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(dragEvent.getLocalState() instanceof View))
            {
                return false;
            }
            View draggedView = (View) dragEvent.getLocalState();
            int action = dragEvent.getAction();
            switch (action)
            {
                case DragEvent.ACTION_DRAG_STARTED:
                    break;
                // Entering any field turns the whole layout blue; exiting or dropping turns it
                // back to white.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.BLUE);
                    break;
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    // Copy the dragged word's text into the target field it was dropped on
                    if(draggedView.getId() == R.id.txt1)
                    {
                        // The target's id picks which field receives the text. A drop replaces
                        // whatever the field held, so a second label dropped on the same field
                        // overwrites the first, and one label can fill several fields.
                        if(view.getId() == R.id.tar1)
                        {
                            tar1.setText(txt1.getText());
                        }
                        if(view.getId() == R.id.tar2)
                        {
                            tar2.setText(txt1.getText());
                        }
                        if(view.getId() == R.id.tar3)
                        {
                            tar3.setText(txt1.getText());
                        }
                        if(view.getId() == R.id.tar4)
                        {
                            tar4.setText(txt1.getText());
                        }
                        if(view.getId() == R.id.tar5)
                        {
                            tar5.setText(txt1.getText());
                        }
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();


                    }
                    if(draggedView.getId() == R.id.txt2)
                    {
                        if(view.getId() == R.id.tar1)
                        {
                            tar1.setText(txt2.getText());
                        }
                        if(view.getId() == R.id.tar2)
                        {
                            tar2.setText(txt2.getText());
                        }
                        if(view.getId() == R.id.tar3)
                        {
                            tar3.setText(txt2.getText());
                        }
                        if(view.getId() == R.id.tar4)
                        {
                            tar4.setText(txt2.getText());
                        }
                        if(view.getId() == R.id.tar5)
                        {
                            tar5.setText(txt2.getText());
                        }
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();


                    }
                    if(draggedView.getId() == R.id.txt3)
                    {
                        if(view.getId() == R.id.tar1)
                        {
                            tar1.setText(txt3.getText());
                        }
                        if(view.getId() == R.id.tar2)
                        {
                            tar2.setText(txt3.getText());
                        }
                        if(view.getId() == R.id.tar3)
                        {
                            tar3.setText(txt3.getText());
                        }
                        if(view.getId() == R.id.tar4)
                        {
                            tar4.setText(txt3.getText());
                        }
                        if(view.getId() == R.id.tar5)
                        {
                            tar5.setText(txt3.getText());
                        }
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();


                    }
                    if(draggedView.getId() == R.id.txt4)
                    {
                        if(view.getId() == R.id.tar1)
                        {
                            tar1.setText(txt4.getText());
                        }
                        if(view.getId() == R.id.tar2)
                        {
                            tar2.setText(txt4.getText());
                        }
                        if(view.getId() == R.id.tar3)
                        {
                            tar3.setText(txt4.getText());
                        }
                        if(view.getId() == R.id.tar4)
                        {
                            tar4.setText(txt4.getText());
                        }
                        if(view.getId() == R.id.tar5)
                        {
                            tar5.setText(txt4.getText());
                        }
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();


                    }
                    if(draggedView.getId() == R.id.txt5)
                    {
                        if(view.getId() == R.id.tar1)
                        {
                            tar1.setText(txt5.getText());
                        }
                        if(view.getId() == R.id.tar2)
                        {
                            tar2.setText(txt5.getText());
                        }
                        if(view.getId() == R.id.tar3)
                        {
                            tar3.setText(txt5.getText());
                        }
                        if(view.getId() == R.id.tar4)
                        {
                            tar4.setText(txt5.getText());
                        }
                        if(view.getId() == R.id.tar5)
                        {
                            tar5.setText(txt5.getText());
                        }
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();


                    }

                break;
                // Placing default before ACTION_DRAG_EXITED does not change matching; that action
                // still reaches its own case.
                default:
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
            }
            // Returning true for every event of a label drag, including ACTION_DRAG_STARTED, keeps
            // each target registered for the drag. If it returned false there, that view would not
            // get the later drop.
            return true;
        }
    };

    /**
     * Next works in two steps, keyed on its own text. The first press scores, relabels the button
     * and stops the timer. Once the button is relabelled, by this method or by the timer's
     * onFinish, a press opens Ch_19_Report instead.
     */
    public void next(View view) {

        if (btnnext.getText().toString().equals("التالي")) {
            Intent intent = new Intent(this, Ch_19_Report.class);
            startActivity(intent);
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
     * Opens ThingExe without scoring; the timer keeps running in this activity until it finishes
     * or onDestroy cancels it.
     */
    public void toexams(View view) {
        Intent intent = new Intent(this, ThingExe.class);
        startActivity(intent);
    }

    public void verify(View view) {
        // Answers are revealed only after scoring or when the countdown text reads "Time Over".
        // The fields below are disabled only when answers are revealed.
        if (btnnext.getText().toString().equals("التالي") || (mTextViewCountDown.getText().toString().equals("Time Over"))) {
            // Each field whose text differs from its letter is overwritten with the letter and
            // turned yellow, and correct fields keep their green. The score that calculate showed
            // is not recomputed, so it still reflects the user's own answers.
            if (!tar1.getText().toString().equals(p1_ans))
            {
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(p1_ans);
                yellow1 = true;
            }
            if (!tar2.getText().toString().equals(p2_ans))
            {
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(p2_ans);
                yellow2 = true;
            }
            if (!tar3.getText().toString().equals(p3_ans))
            {
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(p3_ans);
                yellow3 = true;
            }
            if (!tar4.getText().toString().equals(p4_ans))
            {
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(p4_ans);
                yellow4 = true;
            }
            if (!tar5.getText().toString().equals(p5_ans))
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

    public void calculate() {
        // Marks go to the "ThingsCh" preferences file under keys Ch19_Voc6 to Ch19_Voc10, one key
        // per field, so they persist beyond this activity.
        SharedPreferences sharedPreferences = getSharedPreferences("ThingsCh", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The two tests for each field are exact opposites, so exactly one runs: the field ends
        // green with mark 1 or red with mark 0, and the stored key is always overwritten.
        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            int mark = 1;
            editor.putInt("Ch19_Voc6", mark);
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so the reads at the end of this method see these values.
            editor.apply();
            green1 = true;
        }
        if (!tar1.getText().toString().equals(p1_ans))
        {
            tar1.setBackgroundColor(Color.RED);
            int mark = 0;
            editor.putInt("Ch19_Voc6", mark);
            editor.apply();
            red1 = true;
        }
        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            int mark = 1;
            editor.putInt("Ch19_Voc7", mark);
            editor.apply();
            green2 = true;
        }
        if (!tar2.getText().toString().equals(p2_ans))
        {
            tar2.setBackgroundColor(Color.RED);
            int mark = 0;
            editor.putInt("Ch19_Voc7", mark);
            editor.apply();
            red2= true;
        }
        if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            int mark = 1;
            editor.putInt("Ch19_Voc8", mark);
            editor.apply();
            green3 = true;
        }
        if (!tar3.getText().toString().equals(p3_ans))
        {
            tar3.setBackgroundColor(Color.RED);
            int mark = 0;
            editor.putInt("Ch19_Voc8", mark);
            editor.apply();
            red3 = true;
        }
        if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            int mark = 1;
            editor.putInt("Ch19_Voc9", mark);
            editor.apply();
            green4 = true;
        }
        if (!tar4.getText().toString().equals(p4_ans))
        {
            tar4.setBackgroundColor(Color.RED);
            int mark = 0;
            editor.putInt("Ch19_Voc9", mark);
            editor.apply();
            red4 = true;
        }
        if (tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            int mark = 1;
            editor.putInt("Ch19_Voc10", mark);
            editor.apply();
            green5 = true;
        }
        if (!tar5.getText().toString().equals(p5_ans))
        {
            tar5.setBackgroundColor(Color.RED);
            int mark = 0;
            editor.putInt("Ch19_Voc10", mark);
            editor.apply();
            red5 = true;
        }
        // Sum read back from preferences. For example, fields 1, 2 and 4 correct give 1+1+0+1+0 =
        // 3, shown as 3/5 followed by the suffix.
        total_drag = sharedPreferences.getInt("Ch19_Voc6", 0) + sharedPreferences.getInt("Ch19_Voc7", 0) + sharedPreferences.getInt("Ch19_Voc8", 0) + sharedPreferences.getInt("Ch19_Voc9", 0) + sharedPreferences.getInt("Ch19_Voc10", 0);
        marks.setText(Integer.toString(total_drag) + "/5 درجة");
        // Disabling the fields blocks typing after scoring; onSaveInstanceState reads this enabled
        // state back when saving.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }

    private void startTimer() {
        // The deadline is fixed from the current remaining time, so a restart after a restore,
        // which passes the recomputed remainder, keeps the same deadline.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Ticks every 1000 ms, and each tick stores the remaining time so that a save captures it.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }
            @Override
            public void onFinish() {
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }

    private void updateCountDownText() {
        // Whole seconds are taken first, then split. For example, 125400 ms gives 125 s, which is
        // 2 minutes and 5 seconds, shown as 02:05; the leftover 400 ms are dropped.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Enabled state is read from the fields at save time, because calculate and verify disable
        // the fields without setting these flags.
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
        // The deadline is saved along with millisLeft; restore uses it only when the timer was
        // running.
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The button text is stored under a key equal to the scored label, and restore reads the
        // same key, so the two must stay in step.
        outState.putString("التالي", btnnext.getText().toString());

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restoring the button label keeps the two-step behaviour of next, so a scored screen
        // still opens the report on the next press.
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
        // Later checks override earlier ones: a revealed answer stays yellow even when it was marked wrong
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
        // A field that calculate marked correct is repainted green.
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
        // Wrong answers that verify has not revealed go back to red.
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
        updateCountDownText();
        // For a running timer, the remaining time is recomputed from the saved deadline. For
        // example, a saved end 120000 ms ahead, restored 3000 ms later, gives 117000 ms, and
        // startTimer keeps that deadline. A stopped timer keeps the saved millisLeft, which the
        // call above already displayed.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        // Fields that were disabled at save time are disabled again; fields that were enabled keep
        // the state onCreate gave them.
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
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
        // Cancelling here stops further ticks and onFinish from touching the views and preferences
        // of a destroyed activity; a recreated instance starts its own timer.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
