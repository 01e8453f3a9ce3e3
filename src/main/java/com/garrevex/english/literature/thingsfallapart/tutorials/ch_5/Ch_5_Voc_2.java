/*
 * Runs a timed, five-item vocabulary matching exercise: five lettered choices, (a) to (e), and
 * five English words are shown, and the user long-presses a label and drops its text into one of
 * five answer fields. Grading happens once, through next() or when the five-minute countdown ends.
 * calculate() colours each field green or red, stores a 1 or 0 per item in shared preferences and
 * shows the total. After grading, verify() fills wrong fields with the key letter in yellow, and a
 * second press of next opens the chapter report. Timer, colours, score and field locks are carried
 * across recreation through the instance-state bundle.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_5;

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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_5_Voc_2 extends AppCompatActivity {
    private Button btnnext, btnexams, btnveriy;
    private TextView marks, mTextViewCountDown;
    /**
     * Drag sources. Their text is not set here, so what a drop writes into a field is whatever the
     * layout gives these labels.
     */
    TextView txt1, txt2, txt3, txt4, txt5;
    /**
     * 300000 ms is five minutes, which updateCountDownText() shows as "05:00".
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private CountDownTimer mCountDownTimer;
    View main;
    EditText tar1, tar2, tar3, tar4, tar5;
    /**
     * drag_a to drag_e fill the main rows, base_1 to base_5 fill the sec rows, and p1_ans to
     * p5_ans are the exact strings the target fields must hold.
     */
    String drag_a, drag_b, drag_c, drag_d, drag_e, p1_ans, p2_ans, p3_ans, p4_ans, p5_ans,
            base_1, base_2, base_3, base_4, base_5;
    TextView main1, main2, main3, main4, main5, sec1, sec2, sec3, sec4, sec5;
    /**
     * Static, so it holds the last score computed by any instance of this screen.
     */
    public static int total_drag;
    private boolean mTimerRunning;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the running countdown should end. onRestoreInstanceState() uses it
     * to work out how much time passed while the activity was being recreated.
     */
    private long mEndTime;
    /**
     * Per-field marks for restoring colours. green/red are set by calculate() and yellow by
     * verify(). editN mirrors whether target N was still enabled when state was saved.
     */
    private boolean yellow1, yellow2, yellow3, yellow4, yellow5, edit1, edit2, edit3, edit4, edit5,
            green1, green2, green3, green4, green5, red1, red2, red3, red4, red5, yellow6 = false,
            red6 = false, green6 = false;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voc);

        btnnext = (Button) findViewById(R.id.next);
        btnexams = (Button) findViewById(R.id.exams);
        mTextViewCountDown = (TextView) findViewById(R.id.txtcounter);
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

        main = findViewById(R.id.mainlayout);
        btnnext = (Button) findViewById(R.id.next);
        btnexams = (Button) findViewById(R.id.exe);
        btnveriy = (Button) findViewById(R.id.verify);

        base_1 = "sweat";
        base_2 = "wonder";
        base_3 = "muscles";
        base_4 = "bent";
        base_5 = "grab";


        // Each choice starts with its letter, which is the letter the answer keys below refer to.
        drag_a = "(a)_" + "اندهش";
        drag_b = "(b)_" + "طوى _انحنى";
        drag_c = "(c)_" + "العضلات";
        drag_d = "(d)_" + "انتزع";
        drag_e = "(e)_" + "عرق";

        // Key N belongs to field tarN, which sits beside word base_N. For example, base_1 "sweat"
        // expects "e", the letter of drag_e. Comparisons are exact string equality, so extra
        // characters count as wrong.
        p1_ans = "e";
        p2_ans = "a";
        p3_ans = "c";
        p4_ans = "b";
        p5_ans = "d";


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

        // Shows "05:00" immediately, before the first tick arrives about a second later.
        updateCountDownText();

        // Tapping the countdown stops it without grading. Nothing in this class starts a timer
        // stopped this way again, so the fields stay open until next() grades them.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // The timer starts only on a fresh launch. On recreation, onRestoreInstanceState()
        // restarts it from the saved end time, and starting here as well would run two timers.
        if (savedInstanceState == null) {
            startTimer();
        }


        // The five labels share one listener, which passes the pressed view itself as the drag's
        // local state.
        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);

        // The five fields share one listener, which reads the dragged label and the receiving
        // field by id.
        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);
    }


    /**
     * A two-step button. The first press grades and relabels the button. Once the label equals the
     * string compared here, the next press opens Ch_5_Report. The label can also be switched by
     * onFinish(), in which case one press navigates.
     */
    public void next(View v) {
        if (btnnext.getText().toString().equals("التالي")) {
            Intent i = new Intent(Ch_5_Voc_2.this, Ch_5_Report.class);
            startActivity(i);

        } else {
            // Grading happens before the relabel and before the timer is cancelled. Cancelling
            // keeps onFinish() from calling calculate() a second time later.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View v) {
        Intent i = new Intent(Ch_5_Voc_2.this, ThingExe.class);
        startActivity(i);
    }

    public void verify(View v) {
        // Answers are revealed only once grading has happened: either next() has switched the
        // label, or the timer reached zero and onFinish() wrote "Time Over" and graded. Before
        // that, this method does nothing.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            // An empty branch means the answer matched: that field keeps the green colour
            // calculate() gave it, and its yellow flag stays false.
            if (tar1.getText().toString().equals(p1_ans)) {
            } else {
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(p1_ans);
                yellow1 = true;
            }

            if (tar2.getText().toString().equals(p2_ans)) {
            } else {
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(p2_ans);
                yellow2 = true;
            }

            if (tar3.getText().toString().equals(p3_ans)) {
            } else {
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(p3_ans);
                yellow3 = true;
            }

            if (tar4.getText().toString().equals(p4_ans)) {
            } else {
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(p4_ans);
                yellow4 = true;
            }

            if (tar5.getText().toString().equals(p5_ans)) {
            } else {
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(p5_ans);
                yellow5 = true;
            }
            // These lines run only when answers are revealed, so pressing verify before grading
            // leaves the fields open.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }

    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // The clip data is empty because the drop handler never reads it. It copies the
            // dragged label's text instead, using the view handed over as local state. Returning
            // true marks the long click as consumed.
            ClipData clipData = ClipData.newPlainText("", "");
            View.DragShadowBuilder dragShadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(clipData, dragShadowBuilder, v, 0);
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
            View draggedView = (View) event.getLocalState();
            switch (event.getAction()) {
                // The main layout's highlight is cleared first, since a drop ends the hover that
                // ACTION_DRAG_ENTERED started.
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    // Each label block checks the target id on its own. A drop replaces any text
                    // already in that field, and the same label can be dropped into several
                    // fields, so duplicate answers are possible.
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

                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY())
                                .setDuration(700).start();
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

                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY())
                                .setDuration(700).start();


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
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY())
                                .setDuration(700).start();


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
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY())
                                .setDuration(700).start();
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
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY())
                                .setDuration(700).start();


                    }

                    break;

                // Entering any field turns the whole main layout blue, and leaving it turns the
                // layout white again, as a hover cue.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.BLUE);
                    break;

                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
            }
            // Returning true for every event of a label drag, including ACTION_DRAG_STARTED, keeps
            // this target receiving later events of the drag. Returning false there would stop
            // drops from reaching it.
            return true;
        }
    };

    /**
     * Grades all five fields. A field equal to its key is coloured green and stored as 1, and any
     * other text, including empty, is coloured red and stored as 0. The stored values are then
     * summed into the score and the fields are locked. Each field gets exactly one of the two
     * branches, because the second test is the negation of the first.
     */
    public void calculate() {
        SharedPreferences shared_1;
        // Mode 0 is Context.MODE_PRIVATE. Keys Ch5_Voc6 to Ch5_Voc10 hold this screen's five
        // results in the "ThingsCh" file.
        shared_1 = getSharedPreferences("ThingsCh", 0);
        SharedPreferences.Editor editor = shared_1.edit();
        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so the sum below already sees these values.
            editor.putInt("Ch5_Voc6", 1);
            editor.apply();

            green1 = true;
        }

        if (!tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("Ch5_Voc6", 0);
            editor.apply();

            red1 = true;
        }

        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch5_Voc7", 1);
            editor.apply();

            green2 = true;
        }


        if (!tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("Ch5_Voc7", 0);
            editor.apply();

            red2 = true;
        }


        if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch5_Voc8", 1);
            editor.apply();

            green3 = true;

        }

        if (!tar3.getText().toString().equals(p3_ans)) {

            tar3.setBackgroundColor(Color.RED);
            editor.putInt("Ch5_Voc8", 0);
            editor.apply();

            red3 = true;
        }


        if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch5_Voc9", 1);
            editor.apply();

            green4 = true;
        }

        if (!tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("Ch5_Voc9", 0);
            editor.apply();

            red4 = true;
        }

        if (tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch5_Voc10", 1);
            editor.apply();

            green5 = true;
        }

        if (!tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("Ch5_Voc10", 0);
            editor.apply();

            red5 = true;
        }

        // For example, with fields 1, 2 and 4 correct the values are 1+1+0+1+0 = 3, and the label
        // reads "3/5" followed by the Arabic suffix.
        total_drag = shared_1.getInt("Ch5_Voc6", 0) + shared_1.getInt("Ch5_Voc7", 0) +
                shared_1.getInt("Ch5_Voc8", 0) + shared_1.getInt("Ch5_Voc9", 0) + shared_1.getInt("Ch5_Voc10", 0);

        marks.setText(Integer.toString(total_drag) + "/5 " + "درجة");

        // Locking the fields stops later drops from changing answers that have already been
        // scored.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }

    /**
     * Uses mTimeLeftInMillis as the duration, so the same method serves a fresh five-minute start
     * and a restart with the remaining time after recreation.
     */
    private void startTimer() {
        // The end time is recorded before the timer starts, so a save taken at any later point can
        // work out the true remaining time.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeps the remaining time current, so onSaveInstanceState() can save it.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Sets "Time Over" before grading. verify() accepts that text, and the relabel
                // that follows makes the next press go straight to the report.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");


            }
        }.start();

    }

    /**
     * Integer division drops the milliseconds. For example, 61500 ms gives 61 s, which is 1 minute
     * and 1 second and shows as "01:01". 300000 ms shows as "05:00".
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);

    }

    /**
     * Saves what the views alone would not restore: timer state, colour flags, field locks, score
     * text and the next-button label.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Enabled states are read at save time because calculate() and verify() disable fields
        // without updating the edit flags.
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
        // The button label is stored under the same Arabic string that next() compares against,
        // and it is read back with that key.
        outState.putString("التالي", btnnext.getText().toString());

    }

    /**
     * Restores in a fixed order: texts and flags first, then colours, then the timer, then the
     * field locks. The timer step needs the saved end time, because time passes between saving and
     * restoring.
     */
    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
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

        // Later blocks override earlier ones for the same field. A yellow-only field starts
        // yellow, green then wins if set, a red-only field ends red, and a field that is both red
        // and yellow ends yellow.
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

        // This is the usual case after verify(): calculate() marked the field red, then verify()
        // revealed the key. Being last, this block keeps the reveal colour.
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

        // Shows the saved remaining time as mm:ss. After a timeout this replaces "Time Over", but
        // verify() still works because the restored button label matches.
        updateCountDownText();

        // For example, if 120000 ms were left at the saved end time's reference and recreation
        // took 3000 ms, the timer restarts with 117000 ms. A stopped timer is not restarted.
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

        // Fields only ever get disabled here. Fields that were enabled keep the state they were
        // created with.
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

    /**
     * Cancelling stops the pending callbacks, so an old timer cannot call onFinish() and grade
     * after this activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
