/*
 * Runs a timed drag-and-drop prefix exercise: five prefix labels are long-pressed and dropped onto
 * five text fields, each beside a root word, and the entries are graded against fixed answers. A
 * five-minute CountDownTimer starts on first creation. Grading happens on the first press of the
 * next button or when the timer finishes, and both paths call calculate, which colours each field,
 * stores a 1 or 0 per item in shared preferences and shows the sum. The relabelled button then
 * sends the next press to the following exercise and lets verify reveal the answers. Timer, colour
 * flags, enabled states, score text and button label are saved and restored across recreation.
 */
package com.garrevex.english.language.exercises.prefix.pref_6;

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

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.language.exercises.prefix.PrefixExercise;

import java.util.Locale;

/**
 * Holds the view references, answer strings, timer state and per-field colour flags that the
 * grading, reveal and restore paths share.
 */
public class Pref_6_1 extends AppCompatActivity {

    /**
     * Five minutes: 300000 ms / 1000 = 300 s = 5 min. This is also the first value of
     * mTimeLeftInMillis.
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    private TextView mTextViewCountDown;
    private TextView marks;
    private Button btnnext;

    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;

    /**
     * Remaining time, updated on every tick. It seeds each new CountDownTimer, so a restart
     * resumes from here rather than from five minutes.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the running timer should reach zero. It is saved so a restored
     * activity can subtract the time spent being recreated.
     */
    private long mEndTime;

    TextView txt1, txt2, txt3, txt4, txt5;
    TextView pref1,pref2,pref3,pref4,pref5,text1,text2;
    EditText tar1,tar2,tar3,tar4,tar5;

    /**
     * Expected text for each field, compared with String.equals. Case and spaces must match
     * exactly, and an empty field counts as wrong.
     */
    String p1_ans,p2_ans,p3_ans,p4_ans,p5_ans;

    View main,header;

    /**
     * Snapshot of each field's enabled state, taken only when state is saved and used to
     * re-disable graded fields on restore.
     */
    private boolean edit1, edit2, edit3, edit4, edit5;
    /**
     * Set by verify for a field that was wrong and has been overwritten with its answer.
     */
    private boolean yellow1, yellow2, yellow3, yellow4, yellow5 = false;
    /**
     * Set by calculate for a wrong field. The green flags below are set for a right one.
     */
    private boolean red1, red2, red3, red4, red5 = false;
    private boolean green1, green2, green3, green4, green5 = false;

    /**
     * Sum of the five stored item scores, from 0 to 5, written by calculate. Being static, it is
     * shared by every instance of this class.
     */
    public static int total_prefix;

    private Button exams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prefix_exe);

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
        pref1 = (TextView) findViewById(R.id.pref1);
        pref2 = (TextView) findViewById(R.id.pref2);
        pref3= (TextView) findViewById(R.id.pref3);
        pref4= (TextView) findViewById(R.id.pref4);
        pref5= (TextView) findViewById(R.id.pref5);
        text1 = (TextView) findViewById(R.id.text1);

        text1.setText(R.string.gexam_2013);
        // Root words beside the fields. With p1_ans to p5_ans they pair as un+clean, mis+behavior,
        // in+formal, mid+day and extra+efforts.
        pref1.setText("clean");
        pref2.setText("behavior");
        pref3.setText("formal");
        pref4.setText("day");
        pref5.setText("efforts");
        // The draggable labels list the same five prefixes in a different order from the fields,
        // so a label's position does not match the field it belongs to.
        txt1.setText("mis");
        txt2.setText("mid");
        txt3.setText("un");
        txt4.setText("in");
        txt5.setText("extra");

        p1_ans = "un";
        p2_ans = "mis";
        p3_ans = "in";
        p4_ans = "mid";
        p5_ans = "extra";

        main = findViewById(R.id.mainlayout);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        Button exe = (Button) findViewById(R.id.exe);
        Button verify = (Button) findViewById(R.id.verify);

        // FLAG_SECURE keeps the window's content out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // Shows 05:00 before the first tick arrives.
        updateCountDownText();

        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            // Tapping the counter stops the countdown without grading. The text keeps its last
            // value and the button is not relabelled, so grading then waits for the next button.
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the timer is restarted from onRestoreInstanceState with the saved end time
        // instead, so starting here as well would run two timers.
        if (savedInstanceState == null) {
            startTimer();
        }

        // Each label starts a drag on long press, and each field accepts drops through the shared
        // listener.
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
     * Works as a two-step button whose label is its state. The first press grades, relabels the
     * button and stops the timer, and any press with the relabelled text opens Pref_6_2. Because
     * onFinish relabels it too, a press after time runs out goes straight to the next screen.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")) {
            startActivity(new Intent(Pref_6_1.this, Pref_6_2.class));
        } else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view) {
        startActivity(new Intent(Pref_6_1.this, PrefixExercise.class));
    }

    public void verify(View view) {

        // Answers are revealed only after grading, either through the relabelled button or a timer
        // that has run out. Before that, a press does nothing.
        if(btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {

            // Only mismatching fields are changed, so correct ones keep the green set by
            // calculate, and the red flag of a wrong field stays set alongside the new yellow one.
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
     * Grades all five fields and writes one key per item, PrefExe_6_1 to PrefExe_6_5, as 1 or 0 in
     * the private LangExe preferences, then reads them back for the total. Example: fields 1, 2
     * and 4 right gives 1+1+0+1+0 = 3, and the marks text starts with 3/5.
     */
    public void calculate(){
        SharedPreferences sharedPref = getSharedPreferences("LangExe", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();

        // Each field is tested twice, for a match and for a mismatch, so exactly one of green or
        // red is set. Its key always gets a fresh value instead of keeping a score from an earlier
        // run.
        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("PrefExe_6_1", 1);
            editor.apply();
            green1 = true;
        }
        if (!tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("PrefExe_6_1", 0);
            editor.apply();
            red1 = true;
        }
        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("PrefExe_6_2", 1);
            editor.apply();
            green2 = true;
        }
        if (!tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("PrefExe_6_2", 0);
            editor.apply();
            red2 = true;
        }
        if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("PrefExe_6_3", 1);
            editor.apply();
            green3 = true;
        }
        if (!tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("PrefExe_6_3", 0);
            editor.apply();
            red3 = true;
        }
        if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("PrefExe_6_4", 1);
            editor.apply();
            green4 = true;
        }
        if (!tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("PrefExe_6_4", 0);
            editor.apply();
            red4 = true;
        }
        if (tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("PrefExe_6_5", 1);
            editor.apply();
            green5 = true;
        }
        if (!tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("PrefExe_6_5", 0);
            editor.apply();
            red5 = true;
        }

        // apply updates the in-memory preferences at once, so these reads already see the values
        // just written above.
        total_prefix = sharedPref.getInt("PrefExe_6_1", 0) + sharedPref.getInt("PrefExe_6_2", 0) +
                sharedPref.getInt("PrefExe_6_3", 0) +sharedPref.getInt("PrefExe_6_4", 0) +
                sharedPref.getInt("PrefExe_6_5", 0);

        marks.setText((Integer.toString(total_prefix) + "/5 " + "درجة"));

        // Locking the fields after grading keeps the shown colours and score in step with the text
        // they judged.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }

    /**
     * Starts a countdown from mTimeLeftInMillis with one-second ticks and records the matching end
     * time. Both the first start and a restore come through here.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Storing each tick keeps the value saved in onSaveInstanceState current to within
                // a second.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            // When time runs out, the answers are graded just as on the first next press. The
            // "Time Over" text is what verify also accepts as a sign that grading is done.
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
        // Example: 125400 ms gives 125 whole seconds, which is 2 minutes and 5 seconds, shown as
        // 02:05.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Enabled states are read at save time so that fields disabled by grading can be disabled
        // again after recreation.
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

        // The end time is saved rather than the elapsed time, so the restore can subtract the
        // current clock from it.
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The button label is stored under a key equal to its post-grading text. Restoring it
        // brings back the two-step behaviour of next.
        outState.putString("التالي" , btnnext.getText().toString());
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

        // Colours are reapplied in an order where later rules override earlier ones: yellow
        // without red, then green, then red without yellow, then red with yellow shown as yellow.
        // A wrong field that verify revealed stays yellow, and a wrong field not yet revealed is
        // red.
        if(yellow1 && !red1)
            tar1.setBackgroundColor(Color.YELLOW);

        if(yellow2 && !red2)
            tar2.setBackgroundColor(Color.YELLOW);

        if(yellow3 && !red3)
            tar3.setBackgroundColor(Color.YELLOW);

        if(yellow4 && !red4)
            tar4.setBackgroundColor(Color.YELLOW);

        if(yellow5 && !red5)
            tar5.setBackgroundColor(Color.YELLOW);

        if(green1)
            tar1.setBackgroundColor(Color.GREEN);

        if(green2)
            tar2.setBackgroundColor(Color.GREEN);

        if(green3)
            tar3.setBackgroundColor(Color.GREEN);

        if(green4)
            tar4.setBackgroundColor(Color.GREEN);

        if(green5)
            tar5.setBackgroundColor(Color.GREEN);

        if(red1 && !yellow1)
            tar1.setBackgroundColor(Color.RED);

        if(red2 && !yellow2)
            tar2.setBackgroundColor(Color.RED);

        if(red3 && !yellow3)
            tar3.setBackgroundColor(Color.RED);

        if(red4 && !yellow4)
            tar4.setBackgroundColor(Color.RED);

        if(red5 && !yellow5)
            tar5.setBackgroundColor(Color.RED);

        if(red1 && yellow1)
            tar1.setBackgroundColor(Color.YELLOW);

        if(red2 && yellow2)
            tar2.setBackgroundColor(Color.YELLOW);

        if(red3 && yellow3)
            tar3.setBackgroundColor(Color.YELLOW);

        if(red4 && yellow4)
            tar4.setBackgroundColor(Color.YELLOW);

        if(red5 && yellow5)
            tar5.setBackgroundColor(Color.YELLOW);

        // This replaces any "Time Over" text with the formatted remaining time, so after
        // recreation verify relies on the restored button label.
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Remaining time is recomputed from the wall clock. For example, an end 90 s away at
            // save time plus 2 s spent recreating leaves 88 s.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");

        // Only disabling is applied. Fields saved as enabled keep whatever state the new layout
        // gives them.
        if(!edit1)
            tar1.setEnabled(false);
        if(!edit2)
            tar2.setEnabled(false);
        if(!edit3)
            tar3.setEnabled(false);
        if(!edit4)
            tar4.setEnabled(false);
        if(!edit5)
            tar5.setEnabled(false);
    }

    /**
     * Starts a system drag with an empty clip, a shadow drawn from the label, and the label view
     * itself as local state. The drop handler reads that local state to tell which prefix was
     * dragged. Returning true consumes the long press.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener(){

        public boolean onLongClick(View v) {
            ClipData data = ClipData.newPlainText("" ,"");
            View.DragShadowBuilder shadow = new View.DragShadowBuilder(v);
            v.startDrag(data, shadow, v, 0);
            return true;
        }
    };

    View.OnDragListener dragListener = new View.OnDragListener(){

        // Shared by all five fields, with v being the field that receives the event.
        @Override
        public boolean onDrag(View v, DragEvent event) {

            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            final View dragab = (View) event.getLocalState();

            // The listener returns true for every event of a label drag, including
            // ACTION_DRAG_STARTED. Returning false there would stop this view from receiving the
            // rest of the drag, including the drop.
            switch (event.getAction()){
                case DragEvent.ACTION_DRAG_STARTED:
                    break;

                // The whole layout turns grey while a drag is over a field and returns to white
                // when the drag leaves or drops.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.GRAY);
                    break;

                case DragEvent.ACTION_DRAG_LOCATION:
                    break;

                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;

                // A drop replaces the field's text with the label's text. The label is not used
                // up, so one prefix can be dropped on several fields, and a later drop overwrites
                // an earlier one.
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);

                    // copy the dragged prefix into whichever target field received the drop
                    if(dragab.getId() ==R.id.txt1) {
                        if (v.getId()== R.id.tar1)
                            tar1.setText(txt1.getText());
                        if (v.getId()== R.id.tar2)
                            tar2.setText(txt1.getText());
                        if (v.getId()== R.id.tar3)
                            tar3.setText(txt1.getText());
                        if (v.getId()== R.id.tar4)
                            tar4.setText(txt1.getText());
                        if (v.getId()== R.id.tar5)
                            tar5.setText(txt1.getText());
                        dragab.animate()
                                .x(dragab.getX())
                                .y(dragab.getY())
                                .setDuration(700)
                                .start();
                    }
                    if(dragab.getId() ==R.id.txt2) {
                        if (v.getId()==R.id.tar1)
                            tar1.setText(txt2.getText());
                        if (v.getId()==R.id.tar2)
                            tar2.setText(txt2.getText());
                        if (v.getId()==R.id.tar3)
                            tar3.setText(txt2.getText());
                        if (v.getId()==R.id.tar4)
                            tar4.setText(txt2.getText());
                        if (v.getId()==R.id.tar5)
                            tar5.setText(txt2.getText());
                        dragab.animate()
                                .x(dragab.getX())
                                .y(dragab.getY())
                                .setDuration(700)
                                .start();
                    }
                    if(dragab.getId() ==R.id.txt3) {
                        if (v.getId()==R.id.tar1)
                            tar1.setText(txt3.getText());
                        if (v.getId()==R.id.tar2)
                            tar2.setText(txt3.getText());
                        if (v.getId()==R.id.tar3)
                            tar3.setText(txt3.getText());
                        if (v.getId()==R.id.tar4)
                            tar4.setText(txt3.getText());
                        if (v.getId()==R.id.tar5)
                            tar5.setText(txt3.getText());
                        dragab.animate()
                                .x(dragab.getX())
                                .y(dragab.getY())
                                .setDuration(700)
                                .start();
                    }
                    if(dragab.getId() ==R.id.txt4) {
                        if (v.getId()==R.id.tar1)
                            tar1.setText(txt4.getText());
                        if (v.getId()==R.id.tar2)
                            tar2.setText(txt4.getText());
                        if (v.getId()==R.id.tar3)
                            tar3.setText(txt4.getText());
                        if (v.getId()==R.id.tar4)
                            tar4.setText(txt4.getText());
                        if (v.getId()==R.id.tar5)
                            tar5.setText(txt4.getText());
                        dragab.animate()
                                .x(dragab.getX())
                                .y(dragab.getY())
                                .setDuration(700)
                                .start();
                    }
                    if(dragab.getId() ==R.id.txt5) {
                        if (v.getId()==R.id.tar1)
                            tar1.setText(txt5.getText());
                        if (v.getId()==R.id.tar2)
                            tar2.setText(txt5.getText());
                        if (v.getId()==R.id.tar3)
                            tar3.setText(txt5.getText());
                        if (v.getId()==R.id.tar4)
                            tar4.setText(txt5.getText());
                        if (v.getId()==R.id.tar5)
                            tar5.setText(txt5.getText());
                        dragab.animate()
                                .x(dragab.getX())
                                .y(dragab.getY())
                                .setDuration(700)
                                .start();
                    }
                    break;

                case DragEvent.ACTION_DRAG_ENDED:
                    break;

                default:
                    break;
            }
            return true;
        }
    };

    @Override
    protected void onDestroy() {
        // Cancelling here stops pending ticks and keeps onFinish from running calculate and
        // updating the views of a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
