/*
 * Runs a five-minute drag-and-drop exercise: the learner long-presses one of five answer labels
 * and drops it onto one of five text targets, which then takes the label's text. Question texts,
 * option texts and the five correct answers are copied from static fields of Ch_14_Start in
 * onCreate. Scoring happens once, either from the next button or when the countdown ends. It
 * compares each target's text with its answer, colours the target green or red, stores a 1 or 0
 * per target in shared preferences and shows the sum. After scoring, verify fills wrong targets
 * with the correct answer on yellow, and the colour flags, lock flags, timer and button label go
 * through saved instance state so that a recreated activity looks the same.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_14;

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
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_14_Drag_1 extends AppCompatActivity {

    /**
     * Holds the sum of the five per-target marks most recently computed by calculate. Because it
     * is static, the value belongs to the class rather than to one activity instance.
     */
    public static int total_drag;
    TextView txt1,txt2,txt3,txt4,txt5,txt6;
    EditText tar1,tar2,tar3,tar4,tar5,tar6;
    TextView marks;
    String p1_ans, p2_ans, p3_ans, p4_ans, p5_ans, p6_ans;
    String base_1,base_2,base_3,base_4,base_5,base_6;
    String drag_1,drag_2,drag_3,drag_4,drag_5,drag_6;
    View main;
    TextView sec1,sec2,sec3,sec4,sec5,sec6;
    TextView main1,main2,main3,main4,main5,main6;
    private TextView mTextViewCountDown;
    private Button btnexams,btnnext,btnveriy;
    private CountDownTimer mCountDownTimer;
    /**
     * Sets the exam length: 300000 ms is 5 minutes, which shows as 05:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    /**
     * mTimerRunning is true only between startTimer and a cancel or finish. The edit flags copy
     * each target's enabled state so it can be saved and restored.
     */
    private boolean mTimerRunning,edit1,edit2,edit3,edit4,edit5,edit6;
    /**
     * Holds the remaining time, which starts at the full exam length and is overwritten on every
     * tick so it can be shown and saved.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Holds the wall-clock time in ms at which the countdown ends. It is saved so a recreated
     * activity can work out how much time passed while it was being rebuilt.
     */
    private long mEndTime;
    /**
     * Per-target colour flags: calculate sets green or red, and verify sets yellow. Nothing in
     * this class sets them back to false. onRestoreInstanceState uses them to repaint backgrounds,
     * because background colours are not part of a view's saved state.
     */
    private boolean yellow1,red1,green1;
    private boolean yellow2,red2,green2;
    private boolean yellow3,red3,green3;
    private boolean yellow4,red4,green4;
    private boolean yellow5,red5,green5;
    private boolean yellow6 = false,red6 =false,green6 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drag);
        btnnext = findViewById(R.id.next);
        btnexams = findViewById(R.id.exe);
        btnveriy=findViewById(R.id.verify);
        // FLAG_SECURE keeps the window content out of screenshots and off non-secure displays,
        // such as the recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        main = findViewById(R.id.mainlayout);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        txt1 = findViewById(R.id.txt1);
        txt2 = findViewById(R.id.txt2);
        txt3= findViewById(R.id.txt3);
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

        // Ch_14_Start must fill these static values before this activity opens. Answers are
        // compared with target text using equals, so a null answer never matches and that target
        // always scores 0.
        base_1 = Ch_14_Start.ThCh_S1;
        base_2 = Ch_14_Start.ThCh_S2;
        base_3 = Ch_14_Start.ThCh_S3;
        base_4 = Ch_14_Start.ThCh_S4;
        base_5 = Ch_14_Start.ThCh_S5;
        drag_1= Ch_14_Start.ThCh_a;
        drag_2= Ch_14_Start.ThCh_b;
        drag_3= Ch_14_Start.ThCh_c;
        drag_4= Ch_14_Start.ThCh_d;
        drag_5= Ch_14_Start.ThCh_e;
        p1_ans= Ch_14_Start.ThChp1_ans;
        p2_ans= Ch_14_Start.ThChp2_ans;
        p3_ans= Ch_14_Start.ThChp3_ans;
        p4_ans= Ch_14_Start.ThChp4_ans;
        p5_ans= Ch_14_Start.ThChp5_ans;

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

        updateCountDownText();
        // Tapping the counter stops the countdown for good. The timer is cancelled and marked not
        // running, and startTimer is called only from onCreate and from a restore while running.
        // The clock therefore stays frozen, and onFinish never scores automatically.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Starts the clock only on a fresh launch. After recreation, onRestoreInstanceState
        // decides whether to restart it from the saved end time, so also starting it here would
        // run a second full-length timer.
        if (savedInstanceState == null) {
            startTimer();
        }

        // Only the five labels can start a drag, and only the five targets accept the drops.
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
     * The next button has two states, told apart by its label text. Before scoring, a press scores
     * the work, stops the clock and switches the label. After that, a press opens Ch_14_TF_1. The
     * label is carried through saved state, so this state survives recreation too.
     */
    public void next(View view)
    {
        if(btnnext.getText().toString().equals("التالي"))
        {
            Intent it=new Intent(this, Ch_14_TF_1.class);
            startActivity(it);
        }
        else
        {
            // Scoring must come before the relabel, because verify treats the switched label as a
            // sign that marks and colours already exist.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Opens ThingExe on top of this activity without finishing it.
     */
    public void toexams(View view)
    {
        Intent it=new  Intent(this, ThingExe.class);
        startActivity(it);
    }

    /**
     * The reveal runs only after scoring: the label must have been switched or the counter must
     * read Time Over, and onFinish sets both. Each target whose text differs from its answer is
     * overwritten with the answer and painted yellow, while correct targets keep their green. For
     * example, a target that held the wrong label and was red now shows the answer on yellow, with
     * both its yellow and red flags set.
     */
    public void verify(View view)
    {
        if(btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over"))
        {
            if(!tar1.getText().toString().equals(p1_ans))
            {
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(p1_ans);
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


            // Targets are locked once answers are revealed.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }

    }

    /**
     * Scores all five targets. Each pair of if blocks covers both outcomes, so each target ends up
     * green with mark 1 or red with mark 0, and its matching flag is set.
     */
    public void calculate()
    {
        // Marks are kept in the private "ThingsCh" preferences under one key per target, so they
        // persist after the activity closes.
        SharedPreferences prefs = getSharedPreferences("ThingsCh",MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // The comparison is exact and case-sensitive. Text typed into a target therefore counts
        // only if it matches the answer character for character.
        if(tar1.getText().toString().equals(p1_ans))
        {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch14_D1", 1);
            editor.apply();
            green1 = true;
        }
        if(!tar1.getText().toString().equals(p1_ans))
        {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("Ch14_D1", 0);
            editor.apply();
            red1 = true;
        }
        if(tar2.getText().toString().equals(p2_ans))
        {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch14_D2", 1);
            editor.apply();
            green2 = true;
        }
        if(!tar2.getText().toString().equals(p2_ans))
        {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("Ch14_D2", 0);
            editor.apply();
            red2 = true;
        }
        if(tar3.getText().toString().equals(p3_ans))
        {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch14_D3", 1);
            editor.apply();
            green3 = true;
        }
        if(!tar3.getText().toString().equals(p3_ans))
        {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("Ch14_D3", 0);
            editor.apply();
            red3 = true;
        }
        if(tar4.getText().toString().equals(p4_ans))
        {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch14_D4", 1);
            editor.apply();
            green4 = true;
        }
        if(!tar4.getText().toString().equals(p4_ans))
        {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("Ch14_D4", 0);
            editor.apply();
            red4 = true;
        }
        if(tar5.getText().toString().equals(p5_ans))
        {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch14_D5", 1);
            editor.apply();
            green5 = true;
        }
        if(!tar5.getText().toString().equals(p5_ans))
        {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("Ch14_D5", 0);
            editor.apply();
            red5 = true;
        }
        // Reading back straight after apply works because apply updates the in-memory preferences
        // at once and only defers the disk write. For example, with targets 1, 3 and 4 correct the
        // reads give 1, 0, 1, 1, 0, total_drag becomes 3, and marks shows 3/5 followed by the unit
        // text.
        int v1 = prefs.getInt("Ch14_D1", 0);
        int v2 = prefs.getInt("Ch14_D2", 0);
        int v3 = prefs.getInt("Ch14_D3", 0);
        int v4 = prefs.getInt("Ch14_D4", 0);
        int v5 = prefs.getInt("Ch14_D5", 0);
        total_drag= v1+v2+v3+v4+v5;
        marks.setText( total_drag+ "/5 درجة");
        // Locking the targets after scoring keeps the shown colours in step with the stored marks.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }

    /**
     * Works out the end time from the current clock plus the remaining time, then counts down in
     * one-second steps. mCountDownTimer is replaced without cancelling any earlier timer, so call
     * this only when no timer is running.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeping mTimeLeftInMillis current on each tick lets onSaveInstanceState store an
                // up-to-date value.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Running out of time scores the work just as a manual press would and switches
                // the next label. A later press of next then navigates instead of scoring again.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    /**
     * Converts the remaining milliseconds to whole minutes and seconds, dropping any fraction. For
     * example, 125999 ms becomes 125 s, shown as 02:05. The default locale is used for formatting
     * the digits.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * The drag carries empty clip data. The label itself is passed as local state, which is how
     * the drop handler learns which label was dropped.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            ClipData clipData = ClipData.newPlainText("", "");
            View.DragShadowBuilder myShadow = new View.DragShadowBuilder(v);
            v.startDrag(clipData, myShadow, v, 0);

            return true;
        }
    };

    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            View Drag;
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View))
            {
                return false;
            }
            Drag = (View) event.getLocalState();

            // Entering any target tints the whole main layout blue, and leaving a target or
            // dropping sets it back to white.
            switch (event.getAction()) {
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.BLUE);
                    break;

                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;

                // On a drop, Drag identifies the label and v identifies the target. The label's
                // current text replaces whatever the target held, so one label can fill several
                // targets and a later drop overwrites an earlier one.
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    if(Drag.getId() == R.id.txt1)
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
                        Drag.animate()
                                .x(Drag.getX())
                                .y(Drag.getY())
                                .setDuration(700)
                                .start();
                    }
                    if(Drag.getId() == R.id.txt2)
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
                        Drag.animate()
                                .x(Drag.getX())
                                .y(Drag.getY())
                                .setDuration(700)
                                .start();
                    }
                    if(Drag.getId() == R.id.txt3)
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
                        Drag.animate()
                                .x(Drag.getX())
                                .y(Drag.getY())
                                .setDuration(700)
                                .start();
                    }
                    if(Drag.getId() == R.id.txt4)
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
                        Drag.animate()
                                .x(Drag.getX())
                                .y(Drag.getY())
                                .setDuration(700)
                                .start();
                    }
                    if(Drag.getId() == R.id.txt5)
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
                        Drag.animate()
                                .x(Drag.getX())
                                .y(Drag.getY())
                                .setDuration(700)
                                .start();
                    }
                    break;
            }
            // Returning true for every action of a label drag, including ACTION_DRAG_STARTED, keeps
            // this target registered for the rest of the drag. Returning false there would stop it
            // receiving the drop.
            return true;
        }
    };

    /**
     * Saves what the view system does not restore by itself: the timer values, the colour and lock
     * flags, the score text and the next button's label.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Enabled state is read from the views at save time, so targets locked by calculate or
        // verify are recorded as not editable.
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
        // The key is the same text as the switched label, and the value is whatever label the
        // button shows at save time.
        outState.putString("التالي",btnnext.getText().toString());

    }

    /**
     * Runs after onCreate on recreation and rebuilds the visual state. Backgrounds are repainted
     * in four passes, and a later match wins: yellow alone, then green, then red alone, then red
     * with yellow back to yellow. So a target scored wrong and then revealed shows yellow, one
     * scored wrong and not revealed shows red, and one scored right shows green.
     */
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

        if(yellow1 && !red1)
        {
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if(yellow2 && !red2)
        {
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if(yellow3 && !red3)
        {
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if(yellow4 && !red4)
        {
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if(yellow5 && !red5)
        {
            tar5.setBackgroundColor(Color.YELLOW);
        }


        if(green1)
        {
            tar1.setBackgroundColor(Color.GREEN);
        }
        if(green2)
        {
            tar2.setBackgroundColor(Color.GREEN);
        }
        if(green3)
        {
            tar3.setBackgroundColor(Color.GREEN);
        }
        if(green4)
        {
            tar4.setBackgroundColor(Color.GREEN);
        }
        if(green5)
        {
            tar5.setBackgroundColor(Color.GREEN);
        }



        if(red1 && !yellow1)
        {
            tar1.setBackgroundColor(Color.RED);
        }
        if(red2 && !yellow2)
        {
            tar2.setBackgroundColor(Color.RED);
        }
        if(red3 && !yellow3)
        {
            tar3.setBackgroundColor(Color.RED);
        }
        if(red4 && !yellow4)
        {
            tar4.setBackgroundColor(Color.RED);
        }
        if(red5 && !yellow5)
        {
            tar5.setBackgroundColor(Color.RED);
        }

        if(red1 && yellow1)
        {
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if(red2 && yellow2)
        {
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if(red3 && yellow3)
        {
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if(red4 && yellow4)
        {
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if(red5 && yellow5)
        {
            tar5.setBackgroundColor(Color.YELLOW);
        }
        // Redraws the counter from the restored remaining time before any restart, so a stopped
        // clock shows its last value.
        updateCountDownText();

        // A running clock resumes from the saved end time rather than the saved remaining time, so
        // the time spent during recreation still counts. For example, if the end was T+300000 and
        // the activity is rebuilt at T+65000, 235000 ms remain, shown as 03:55.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        // Reapplies the lock to targets that were disabled when saved. Targets saved as editable
        // stay as the freshly inflated layout leaves them.
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");

        if(!edit1)
        {
            tar1.setEnabled(false);
        }
        if(!edit2)
        {
            tar2.setEnabled(false);
        }

        if(!edit3)
        {
            tar3.setEnabled(false);
        }
        if(!edit4)
        {
            tar4.setEnabled(false);
        }
        if(!edit5)
        {
            tar5.setEnabled(false);
        }

    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops later ticks, and an onFinish that would score, from running
        // against this destroyed activity's views.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
