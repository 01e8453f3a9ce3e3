/*
 * Runs a timed exercise in which the learner long-presses one of five labels, drags it onto one of
 * five target fields, and has the targets scored against five answers read from static fields of
 * Ch_2_Start. The long-click listener starts each drag and the shared drag listener copies the
 * dragged label's text into whichever target receives the drop. Scoring in calculate() runs either
 * from the first press of the next button or when the five-minute countdown finishes; it colours
 * each target, stores a 0/1 per target in shared preferences, totals them and locks the targets.
 * verify() can then fill in the expected answers, and the instance-state methods carry the timer,
 * colours, lock state and labels across recreation.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_2;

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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_2_Drag_1 extends AppCompatActivity {
    /**
     * Five minutes in milliseconds, shown as "05:00" by updateCountDownText before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private TextView marks;
    private Button btnnext, btnexams, btnveriy;
    /**
     * The base_, drag_ and pN_ans strings are copied from Ch_2_Start in onCreate; pN_ans is the
     * text tarN must equal exactly, via String.equals, to count as correct.
     */
    String base_1, base_2, base_3, base_4, base_5, drag_1, drag_2, drag_3, drag_4, drag_5, p1_ans, p2_ans, p3_ans, p4_ans, p5_ans;

    View main;
    TextView txt1, txt2, txt3, txt4, txt5, main1, main2, main3, main4, main5, txtcounter;
    TextView sec1, sec2, sec3, sec4, sec5, sec6, txt6, main6;
    EditText tar1, tar2, tar3, tar4, tar5;
    /**
     * Sum of the five stored per-target scores written by calculate(), so it ranges from 0 to 5;
     * being static, it keeps the last value across instances of this activity.
     */
    public static int total_drag;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;
    /**
     * Enabled state of tar1..tar5, captured only while saving state and read back on restore to
     * re-lock targets that were locked.
     */
    private boolean edit1, edit2, edit3, edit4, edit5;
    /**
     * Wall-clock time at which the countdown should reach zero, set in startTimer and used on
     * restore to work out how much time really passed.
     */
    private long mEndTime;
    /**
     * Remaining time, updated on every tick; it starts at START_TIME_IN_MILLIS and is overwritten
     * from the bundle when the activity is recreated.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;


    /**
     * Per-target colour flags, numbered to match tar1..tar5: green or red is set by calculate(),
     * yellow by verify(); onRestoreInstanceState uses their combination to repaint each target.
     */
    private boolean yellow1, yellow2, yellow3, yellow4, yellow5, yellow6;
    private boolean red1, red2, red3, red4, red5, red6;
    private boolean green1, green2, green3, green4, green5, green6;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drag);
        btnnext = findViewById(R.id.next);
        btnexams = findViewById(R.id.exe);
        btnveriy = findViewById(R.id.verify);

        // FLAG_SECURE keeps the window content out of screenshots and off non-secure displays
        // while the exercise is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        main = findViewById(R.id.mainlayout);

        //Timer
        mTextViewCountDown = findViewById(R.id.txtcounter);

        //result
        marks = (TextView) findViewById(R.id.marks);

        //main lines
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

        // The sec views show the base_ strings and the main views show the drag_ strings; the
        // dragged text itself comes from txt1..txt5, whose text is not set here.
        base_1 = Ch_2_Start.ThCh_S1;
        base_2 = Ch_2_Start.ThCh_S2;
        base_3 = Ch_2_Start.ThCh_S3;
        base_4 = Ch_2_Start.ThCh_S4;
        base_5 = Ch_2_Start.ThCh_S5;

        drag_1 = Ch_2_Start.ThCh_a;
        drag_2 = Ch_2_Start.ThCh_b;
        drag_3 = Ch_2_Start.ThCh_c;
        drag_4 = Ch_2_Start.ThCh_d;
        drag_5 = Ch_2_Start.ThCh_e;

        // Expected answers, compared against the target texts in calculate() and verify().
        p1_ans = Ch_2_Start.ThChp1_ans;
        p2_ans = Ch_2_Start.ThChp2_ans;
        p3_ans = Ch_2_Start.ThChp3_ans;
        p4_ans = Ch_2_Start.ThChp4_ans;
        p5_ans = Ch_2_Start.ThChp5_ans;


        //Main
        main1.setText(drag_1);
        main2.setText(drag_2);
        main3.setText(drag_3);
        main4.setText(drag_4);
        main5.setText(drag_5);

        //Sec
        sec1.setText(base_1);
        sec2.setText(base_2);
        sec3.setText(base_3);
        sec4.setText(base_4);
        sec5.setText(base_5);


        // Draws the starting "05:00" immediately, so the counter is not blank before the timer's
        // first tick.
        updateCountDownText();

        // Tapping the counter cancels the countdown and clears the running flag without scoring;
        // the display keeps the last time shown, and onFinish will not run for this timer.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // The timer is started only on a fresh launch; on recreation onRestoreInstanceState, which
        // runs after onCreate, restarts it from the saved end time if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }


        //listner
        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);

        // Only the five targets get the drag listener, so drops land only on tar1..tar5; the five
        // txt labels above are the drag sources through the shared long-click listener.
        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);
    }

    /**
     * Acts in two steps, keyed on the button's label: the first press scores and relabels the
     * button, and a press once the label matches moves on to Ch_2_TF_1. If the timer already
     * finished, onFinish has relabelled it, so the first press navigates.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")) {
            Intent intent = new Intent(Ch_2_Drag_1.this, Ch_2_TF_1.class);
            startActivity(intent);

        } else {
            // Scoring comes before the relabel, and the timer is cancelled afterwards so onFinish
            // cannot run calculate() a second time.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Opens ThingExe on top of this activity; the exercise state here is left as it is.
     */
    public void toexams(View view) {
        Intent intent = new Intent(Ch_2_Drag_1.this, ThingExe.class);
        startActivity(intent);
    }

    /**
     * Each target whose text differs from its answer is overwritten with the answer and marked
     * yellow; targets already correct keep the green set by calculate(). The yellow flags are what
     * onRestoreInstanceState uses to repaint revealed targets.
     */
    public void verify(View view) {
        // Answers are revealed only after scoring, either by the button or by the timer reaching
        // "Time Over". Before that, this method does nothing.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            if (!(tar1.getText().toString().equals(p1_ans))) {
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(p1_ans);
                yellow1=true;
            }
            if (!(tar2.getText().toString().equals(p2_ans))) {
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(p2_ans);
                yellow2=true;
            }
            if (!(tar3.getText().toString().equals(p3_ans))) {
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(p3_ans);
                yellow3=true;
            }
            if (!(tar4.getText().toString().equals(p4_ans))) {
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(p4_ans);
                yellow4=true;
            }
            if (!(tar5.getText().toString().equals(p5_ans))) {
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(p5_ans);
                yellow5=true;
            }
            // The targets are locked after the reveal, so a reveal cannot be followed by further drops.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }

    }

    /**
     * Starts a drag from the pressed label, passing the label itself as local state so the drop
     * handler can tell which of txt1..txt5 was dragged; the clip data carries empty text and is
     * not read.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            //drag and drop
            v.startDrag(ClipData.newPlainText("", ""), new View.DragShadowBuilder(v), v, 0);

            // Returning true consumes the long click, so no other long-click handling runs on the
            // label.
            return true;
        }
    };

    /**
     * Shared by all five targets; v is the target currently receiving the event, and the dragged
     * label arrives through getLocalState().
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            //handling drag image
            View draggableItem = (View) event.getLocalState();
            int dragEvent = event.getAction();

            switch (dragEvent) {
                case DragEvent.ACTION_DRAG_STARTED:

                    //when we start dragging the item
                    break;

                // ENTERED is delivered separately to each target the drag passes over, and it
                // tints the whole main layout rather than the target itself.
                case DragEvent.ACTION_DRAG_ENTERED:
                    //when the dragged view enters any view, this event is triggered
                    //for example, when the draggable view goes onto target view, this event is triggered

                    main.setBackgroundColor(Color.BLUE);

                    break;

                // Resets the layout tint when the drag leaves a target, so moving between targets
                // flashes white then blue.
                case DragEvent.ACTION_DRAG_EXITED:

                    //when the dragged view goes out of any view this event is triggered
                    //for example, when the draggable view goes out of the target view, this event is triggered

                    main.setBackgroundColor(Color.WHITE);


                    break;

                // The drop is delivered only to the target under the release point, so exactly one
                // tarN is written per drop, replacing any text it held before.
                case DragEvent.ACTION_DROP:
                    //when the draggable view is dropped or released, it generates drop event.
                    //you will get this event only if you release the dragged item inside any target view

                    //Find out where it was dropped and copy its text to the corresponding target.


                    //change background color
                    main.setBackgroundColor(Color.WHITE);

                    // Each outer if picks the source label by id and each inner if picks the
                    // receiving target by id; for example dragging txt3 onto tar5 sets tar5's text
                    // to txt3's text, and the same label can be dropped on several targets.
                    if (draggableItem.getId() == txt1.getId()) {

                        if (v.getId() == tar1.getId()) {
                            tar1.setText(txt1.getText());

                        }
                        if (v.getId() == tar2.getId()) {
                            tar2.setText(txt1.getText());

                        }
                        if (v.getId() == tar3.getId()) {
                            tar3.setText(txt1.getText());

                        }
                        if (v.getId() == tar4.getId()) {
                            tar4.setText(txt1.getText());

                        }
                        if (v.getId() == tar5.getId()) {
                            tar5.setText(txt1.getText());

                        }



                        // Animates the label to its own current coordinates over 700 ms, so it
                        // stays where it is and remains available for further drags.
                        draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(700).start();

                    }


                    if (draggableItem.getId() == txt2.getId()) {


                        if (v.getId() == tar1.getId()) {
                            tar1.setText(txt2.getText());

                        }
                        if (v.getId() == tar2.getId()) {
                            tar2.setText(txt2.getText());

                        }
                        if (v.getId() == tar3.getId()) {
                            tar3.setText(txt2.getText());

                        }
                        if (v.getId() == tar4.getId()) {
                            tar4.setText(txt2.getText());

                        }
                        if (v.getId() == tar5.getId()) {
                            tar5.setText(txt2.getText());

                        }

                        draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(700).start();

                    }

                    if (draggableItem.getId() == txt3.getId()) {

                        if (v.getId() == tar1.getId()) {
                            tar1.setText(txt3.getText());

                        }
                        if (v.getId() == tar2.getId()) {
                            tar2.setText(txt3.getText());

                        }
                        if (v.getId() == tar3.getId()) {
                            tar3.setText(txt3.getText());

                        }
                        if (v.getId() == tar4.getId()) {
                            tar4.setText(txt3.getText());

                        }
                        if (v.getId() == tar5.getId()) {
                            tar5.setText(txt3.getText());

                        }



                        draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(700).start();

                    }
                    if (draggableItem.getId() == txt4.getId()) {



                        if (v.getId() == tar1.getId()) {
                            tar1.setText(txt4.getText());

                        }
                        if (v.getId() == tar2.getId()) {
                            tar2.setText(txt4.getText());

                        }
                        if (v.getId() == tar3.getId()) {
                            tar3.setText(txt4.getText());

                        }
                        if (v.getId() == tar4.getId()) {
                            tar4.setText(txt4.getText());

                        }
                        if (v.getId() == tar5.getId()) {
                            tar5.setText(txt4.getText());

                        }



                        draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(700).start();

                    }
                    if (draggableItem.getId() == txt5.getId()) {

                        if (v.getId() == tar1.getId()) {
                            tar1.setText(txt5.getText());

                        }
                        if (v.getId() == tar2.getId()) {
                            tar2.setText(txt5.getText());

                        }
                        if (v.getId() == tar3.getId()) {
                            tar3.setText(txt5.getText());

                        }
                        if (v.getId() == tar4.getId()) {
                            tar4.setText(txt5.getText());

                        }
                        if (v.getId() == tar5.getId()) {
                            tar5.setText(txt5.getText());

                        }




                        draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(700).start();

                    }


                    break;

            }

            // Returning true for every action of a label drag, including ACTION_DRAG_STARTED, makes
            // every target keep receiving the events of the drag.
            return true;
        }
    };

    /**
     * Exactly one of each pair of checks matches, so every target ends up either green with a
     * stored 1 or red with a stored 0. Values are written under keys Ch2_D1..Ch2_D5, replacing any
     * from an earlier attempt, and the total is read back from the same preferences.
     */
    public void calculate() {


        // The "ThingsCh" preferences file holds the per-target results so the score lives outside
        // this activity's instance.
        SharedPreferences pref_retub = getSharedPreferences("ThingsCh", MODE_PRIVATE);
        SharedPreferences.Editor pref_edittub = pref_retub.edit();

        // An empty or partly dragged target never equals its answer, so it scores 0 and turns red.
        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            pref_edittub.putInt("Ch2_D1", 1);
            pref_edittub.apply();
            green1=true;
        }
        if (!tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            pref_edittub.putInt("Ch2_D1", 0);
            pref_edittub.apply();
            red1=true;
        }

        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            pref_edittub.putInt("Ch2_D2", 1);
            pref_edittub.apply();
            green2=true;
        }
        if (!tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            pref_edittub.putInt("Ch2_D2", 0);
            pref_edittub.apply();
            red2=true;
        }


        if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            pref_edittub.putInt("Ch2_D3", 1);
            pref_edittub.apply();
            green3=true;
        }
        if (!tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            pref_edittub.putInt("Ch2_D3", 0);
            pref_edittub.apply();
            red3=true;
        }
        if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            pref_edittub.putInt("Ch2_D4", 1);
            pref_edittub.apply();
            green4=true;
        }
        if (!tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            pref_edittub.putInt("Ch2_D4", 0);
            pref_edittub.apply();
            red4=true;
        }
        if (tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            pref_edittub.putInt("Ch2_D5", 1);
            pref_edittub.apply();
            green5=true;
        }
        if (!tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            pref_edittub.putInt("Ch2_D5", 0);
            pref_edittub.apply();
            red5=true;
        }



        // apply() updates the in-memory preferences at once, so these reads see the values just
        // written; for example three correct targets give 1+1+1+0+0 = 3.
        total_drag = pref_retub.getInt("Ch2_D1", 0) + pref_retub.getInt("Ch2_D2", 0) + pref_retub.getInt("Ch2_D3", 0) + pref_retub.getInt("Ch2_D4", 0) + pref_retub.getInt("Ch2_D5", 0);
        // Shows the total out of five followed by an Arabic unit word, for example "3/5" and that
        // word for three correct targets.
        marks.setText(Integer.toString(total_drag) + "/5 درجة");


        // Locks all targets once scored, and onSaveInstanceState reads this lock through
        // isEnabled().
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);

    }

    /**
     * Starts a countdown from whatever mTimeLeftInMillis currently holds, so it serves both the
     * fresh five-minute start and a restart with the remaining time after recreation.
     */
    private void startTimer() {
        // The end time is fixed here, so time spent while the activity is being recreated still
        // counts against the learner.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Ticks once a second; each tick stores the remaining milliseconds so the display and
        // saved state stay current.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // On expiry the counter shows "Time Over", which verify() also accepts as a reason
                // to reveal answers, and scoring plus the relabel put the next button into its
                // navigate step.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }


    /**
     * Splits the remaining time into whole minutes and seconds; for example 125,000 ms is 125 s,
     * giving 2 minutes and 5 seconds and the text "02:05".
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        // Formatting uses the device locale, so the digits follow that locale's digit style.
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }


    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // The enabled state of each target is read here, at save time, rather than tracked while
        // the exercise runs.
        super.onSaveInstanceState(outState);
        edit1=tar1.isEnabled();
        edit2=tar2.isEnabled();
        edit3=tar3.isEnabled();
        edit4=tar4.isEnabled();
        edit5=tar5.isEnabled();


        // Remaining time and running flag are saved so the restore step can decide whether to
        // restart the countdown.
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


        // The saved end time lets the restore step subtract the real time that passed while the
        // activity was being recreated.
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        // The next button's label is saved under a key equal to the label text itself, and read
        // back with the same key on restore.
        outState.putString("التالي",btnnext.getText().toString());

    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        // Restores the saved labels, colours, timer and lock state onto the views built by
        // onCreate, which always runs before this method.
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

        // Colours are applied in a fixed order and later blocks override earlier ones: a revealed
        // but unscored target is yellow, a correct one green, a wrong unrevealed one red, and a
        // wrong revealed one yellow again.
        if(yellow1==true && red1==false){
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if(yellow2==true && red2==false){
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if(yellow3==true && red3==false){
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if(yellow4==true && red4==false){
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if(yellow5==true && red5==false){
            tar5.setBackgroundColor(Color.YELLOW);
        }

        // Green is set only by calculate() when the text matched, and a matching target is never
        // marked yellow by verify(), so green and yellow do not occur together.
        if(green1==true){
            tar1.setBackgroundColor(Color.GREEN);
        }
        if(green2==true){
            tar2.setBackgroundColor(Color.GREEN);
        }
        if(green3==true){
            tar3.setBackgroundColor(Color.GREEN);
        }
        if(green4==true){
            tar4.setBackgroundColor(Color.GREEN);
        }
        if(green5==true){
            tar5.setBackgroundColor(Color.GREEN);
        }

        // A wrong answer stays red on restore only when verify() has not revealed it.
        if(red1==true && yellow1==false){
            tar1.setBackgroundColor(Color.RED);
        }

        if(red2==true && yellow2==false){
            tar2.setBackgroundColor(Color.RED);
        }
        if(red3==true && yellow3==false){
            tar3.setBackgroundColor(Color.RED);
        }
        if(red4==true && yellow4==false){
            tar4.setBackgroundColor(Color.RED);
        }
        if(red5==true && yellow5==false){
            tar5.setBackgroundColor(Color.RED);
        }

        // A wrong answer that was later revealed is shown yellow, the same as right after verify()
        // ran.
        if(red1==true && yellow1==true){
            tar1.setBackgroundColor(Color.YELLOW);
        }

        if(red2==true && yellow2==true){
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if(red3==true && yellow3==true){
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if(red4==true && yellow4==true){
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if(red5==true && yellow5==true){
            tar5.setBackgroundColor(Color.YELLOW);
        }


        // Shows the saved remaining time first; if the timer restarts below, its ticks take over
        // the display.
        updateCountDownText();

        // Remaining time is recomputed from the saved end time; for example an end time 90,000 ms
        // ahead, restored 5,000 ms later, leaves 85,000 ms, shown as "01:25".
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        // Targets that were locked when state was saved are locked again; targets that were
        // enabled keep the enabled state set up in onCreate.
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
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
        // Cancelling stops further ticks and the onFinish call, so scoring and view updates do not
        // run after the activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
