/*
 * Runs a timed five-item vocabulary matching exercise. Long-pressing one of five labels starts a
 * drag, and dropping it on one of five input fields copies that label's text into the field. A
 * five-minute countdown starts on a fresh launch. When it finishes, or when the next button is
 * first pressed, calculate compares each field with its expected letter, colours it green or red,
 * stores a 1 or 0 per item in shared preferences and shows the sum. The next button's label
 * doubles as the state flag: once it reads التالي, a further press opens the report screen and
 * verify may reveal the expected answers in yellow. Colour flags, editable states, the timer's end
 * time and the shown mark are saved and restored when the activity is recreated.
 */
package com.garrevex.english.literature.ourMutualFriend.vocabulary.ch_13;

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
 * Each item number ties together four views: a txt label to drag, a tar field to drop into, a main
 * view showing an option and a sec view showing a base word. All state lives in fields read by the
 * listeners and lifecycle methods.
 */
public class FCh_13_Voc_3 extends AppCompatActivity {

    /**
     * Drag sources. The drop handler identifies them by view id and copies their current text into
     * the target field.
     */
    TextView txt1, txt2, txt3, txt4, txt5;
    /**
     * Drop targets. As EditTexts they can also be typed into, and calculate compares their text
     * exactly, so "d " with a trailing space scores as wrong.
     */
    EditText tar1, tar2, tar3, tar4, tar5;
    TextView main1, main2, main3, main4, main5;
    TextView sec1, sec2, sec3, sec4, sec5;
    /**
     * Base words, shown one per sec view.
     */
    String base_1, base_2, base_3, base_4, base_5;
    /**
     * Options shown in the main views. Their letter prefixes (a) to (e) are the letters the p*_ans
     * keys use.
     */
    String drag_a, drag_b, drag_c, drag_d, drag_e;
    private Button btnnext, btnexams;
    /**
     * Root layout, tinted blue while a drag is over a target and reset to white on exit or drop.
     */
    View main;
    private static final long START_TIME_IN_MILLIS = 300000; //5 minutes!
    private TextView mTextViewCountDown, marks;
    private CountDownTimer mCountDownTimer;
    /**
     * True from startTimer until the countdown finishes or is cancelled. It is saved so a restore
     * knows whether to restart the timer.
     */
    private boolean mTimerRunning;
    /**
     * Wall-clock time in milliseconds at which the countdown reaches zero. A restore uses it to
     * work out how much time is left, including the time spent while the activity was being
     * recreated.
     */
    private long mEndTime;
    /**
     * Updated on every tick, so it always holds the remaining time last shown.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Expected letters for fields 1 to 5, compared with plain String.equals.
     */
    String p1_ans;
    String p2_ans;
    String p3_ans;
    String p4_ans;
    String p5_ans;
    String p6_ans;
    TextView txt6, main6, txtcounter, sec6;
    EditText tar6;
    /**
     * Scratch copies of each field's enabled state, filled just before saving and read back when
     * restoring.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, edit6;
    private Button btnveriy;

    /**
     * Binds views, fills the option and base-word labels, and wires the timer and drag listeners.
     * The timer starts here only on a fresh launch. After recreation, onRestoreInstanceState
     * restarts it from the saved end time instead.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voc);

        //Button
        btnnext = (Button) findViewById(R.id.next);
        btnexams = (Button) findViewById(R.id.exams);
        //TextView
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        txt1 = (TextView) findViewById(R.id.txt1);
        txt2 = (TextView) findViewById(R.id.txt2);
        txt3 = (TextView) findViewById(R.id.txt3);
        txt4 = (TextView) findViewById(R.id.txt4);
        txt5 = (TextView) findViewById(R.id.txt5);

        //EditText
        tar1 = (EditText) findViewById(R.id.tar1);
        tar2 = (EditText) findViewById(R.id.tar2);
        tar3 = (EditText) findViewById(R.id.tar3);
        tar4 = (EditText) findViewById(R.id.tar4);
        tar5 = (EditText) findViewById(R.id.tar5);

        //TextView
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
        //Button
        btnnext = (Button) findViewById(R.id.next);
        btnexams = (Button) findViewById(R.id.exe);
        btnveriy = (Button) findViewById(R.id.verify);
        //initialize string
        base_1 = "parted";
        base_2 = "mind";
        base_3 = "still";
        base_4 = "shilling";
        base_5 = "hate";

        drag_a = "(a)_هادئ";
        drag_b = "(b)_عقل";
        drag_c = "(c)_كراهية ";
        drag_d = "(d)_تفرق";
        drag_e = "(e)_شلن ";
        // For example, field 1 sits beside base word "parted" and expects "d", the letter of
        // option drag_d.
        p1_ans = "d";
        p2_ans = "b";
        p3_ans = "a";
        p4_ans = "e";
        p5_ans = "c";


        //Put drag and base strings into TextView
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

        //First Start Timer
        updateCountDownText();
        // Tapping the counter cancels the countdown without scoring. onFinish then never runs, so
        // scoring happens only through next, and the display stays at its last value.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });
        // A non-null bundle means recreation, where onRestoreInstanceState decides whether to
        // restart the timer.
        if (savedInstanceState == null) {
            startTimer();
        }
        // Only the five labels start drags, and only the five fields accept drops.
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
     * Two-step button. The first press scores, switches the label to التالي and stops the timer. A
     * press while the label already reads التالي opens the report screen. The label is saved and
     * restored, so this step survives recreation.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")) {
            startActivity(new Intent(this, FCh_13_Report.class));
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
     * Opens the OMF_Voc screen; nothing is scored or saved first.
     */
    public void toexams(View view) {
        startActivity(new Intent(this, OMF_Voc.class));
    }

    /**
     * For each field that differs from its key, writes the expected letter into it, tints it
     * yellow and sets its yellow flag so the tint can be rebuilt after recreation. Fields that
     * already match keep their current colour.
     */
    public void verify(View view) {

        // Answers are revealed only after scoring or once the countdown shows "Time Over". The
        // fields are then disabled.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {

            // Example: tar1 holds "b" while p1_ans is "d", so tar1 becomes "d" on yellow.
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

    //ToCalculate Score
    private boolean green1, green2, green3, green4, green5, green6 = false;
    /**
     * Set by calculate for fields whose text did not match. Restoring them rebuilds the red tints.
     */
    private boolean red1, red2, red3, red4, red5, red6 = false;
    /**
     * Set by verify for fields it overwrote with the expected letter.
     */
    private boolean yellow1, yellow2, yellow3, yellow4, yellow5, yellow6 = false;
    /**
     * Static, so every instance shares it. It holds the score from the most recent calculate.
     */
    public static int total_drag;

    //Computing marks

    public void calculate() {
        // Scores all five fields. For each one, exactly one of its two opposite checks runs,
        // because nothing between them changes the text. That check sets the colour, the flag and
        // a 0 or 1 preference entry. apply() updates the in-memory preferences at once, so the
        // getInt calls below already see the new values.
        SharedPreferences shar = this.getSharedPreferences("OMF_Voc",
                MODE_PRIVATE);
        SharedPreferences.Editor edit = shar.edit();
        // Example: tar1 reads "d", equal to p1_ans, so Ch13_Voc11 becomes 1 and tar1 turns green.
        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            edit.putInt("Ch13_Voc11", 1).apply();
            green1 = true;
        }
        if (!tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            edit.putInt("Ch13_Voc11", 0).apply();
            red1 = true;
        }
        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            edit.putInt("Ch13_Voc12", 1).apply();
            green2 = true;
        }
        if (!tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            edit.putInt("Ch13_Voc12", 0).apply();
            red2 = true;
        }
        if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            edit.putInt("Ch13_Voc13", 1).apply();
            green3 = true;
        }
        if (!tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            edit.putInt("Ch13_Voc13", 0).apply();
            red3 = true;
        }
        if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            edit.putInt("Ch13_Voc14", 1).apply();
            green4 = true;
        }
        if (!tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            edit.putInt("Ch13_Voc14", 0).apply();
            red4 = true;
        }
        if (tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            edit.putInt("Ch13_Voc15", 1).apply();
            green5 = true;
        }

        if (!tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            edit.putInt("Ch13_Voc15", 0).apply();
            red5 = true;
        }

        // The score is read back from the stored entries rather than counted from the flags.
        // Example: fields 1, 3 and 4 correct gives 1+0+1+1+0 = 3, shown as "3/5 درجة".
        total_drag = shar.getInt("Ch13_Voc11", 0) + shar.getInt("Ch13_Voc12", 0) + shar.getInt("Ch13_Voc13", 0) + shar.getInt("Ch13_Voc14", 0)
                + shar.getInt("Ch13_Voc15", 0);
        marks.setText(Integer.toString(total_drag) + "/5 درجة");

        // Disabling the fields locks the answers. onSaveInstanceState records this so a restore
        // keeps them locked.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }

    /**
     * Starts a drag with empty clip data and the pressed view as local state. The drop handler
     * reads that local state to tell which label was dragged. Returning true consumes the long
     * click.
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
        public boolean onDrag(View view, DragEvent event) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            View draggedView = (View) event.getLocalState();
            // Only entered, exited and drop change anything. Other actions fall through to the
            // final return.
            int dragEvent = event.getAction();
            switch (dragEvent) {
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.BLUE);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    // Each label block compares the receiving view's id with the five fields.
                    // Since this listener is attached only to tar1 to tar5, exactly one comparison
                    // matches. Dropping replaces the field's previous text; for example, dropping
                    // txt3 on tar2 sets tar2 to txt3's text.
                    if (draggedView.getId() == R.id.txt1) {


                        if (view.getId() == R.id.tar1) {
                            tar1.setText(txt1.getText());
                        }
                        if (view.getId() == R.id.tar2) {
                            tar2.setText(txt1.getText());
                        }
                        if (view.getId() == R.id.tar3) {
                            tar3.setText(txt1.getText());
                        }
                        if (view.getId() == R.id.tar4) {
                            tar4.setText(txt1.getText());
                        }
                        if (view.getId() == R.id.tar5) {
                            tar5.setText(txt1.getText());

                        }
                        // Animates the label to its own current x and y over 700 ms. Only the drag
                        // shadow moves during a drag, so the label is already in place.
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }
                    if (draggedView.getId() == R.id.txt2) {
                        if (view.getId() == R.id.tar1) {
                            tar1.setText(txt2.getText());
                        }
                        if (view.getId() == R.id.tar2) {
                            tar2.setText(txt2.getText());
                        }
                        if (view.getId() == R.id.tar3) {
                            tar3.setText(txt2.getText());
                        }
                        if (view.getId() == R.id.tar4) {
                            tar4.setText(txt2.getText());
                        }
                        if (view.getId() == R.id.tar5) {
                            tar5.setText(txt2.getText());

                        }
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();

                    }
                    if (draggedView.getId() == R.id.txt3) {
                        if (view.getId() == R.id.tar1) {
                            tar1.setText(txt3.getText());
                        }
                        if (view.getId() == R.id.tar2) {
                            tar2.setText(txt3.getText());
                        }
                        if (view.getId() == R.id.tar3) {
                            tar3.setText(txt3.getText());
                        }
                        if (view.getId() == R.id.tar4) {
                            tar4.setText(txt3.getText());
                        }
                        if (view.getId() == R.id.tar5) {
                            tar5.setText(txt3.getText());

                        }
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();

                    }
                    if (draggedView.getId() == R.id.txt4) {
                        if (view.getId() == R.id.tar1) {
                            tar1.setText(txt4.getText());
                        }
                        if (view.getId() == R.id.tar2) {
                            tar2.setText(txt4.getText());
                        }
                        if (view.getId() == R.id.tar3) {
                            tar3.setText(txt4.getText());
                        }
                        if (view.getId() == R.id.tar4) {
                            tar4.setText(txt4.getText());
                        }
                        if (view.getId() == R.id.tar5) {
                            tar5.setText(txt4.getText());

                        }
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();

                    }
                    if (draggedView.getId() == R.id.txt5) {
                        if (view.getId() == R.id.tar1) {
                            tar1.setText(txt5.getText());
                        }
                        if (view.getId() == R.id.tar2) {
                            tar2.setText(txt5.getText());
                        }
                        if (view.getId() == R.id.tar3) {
                            tar3.setText(txt5.getText());
                        }
                        if (view.getId() == R.id.tar4) {
                            tar4.setText(txt5.getText());
                        }
                        if (view.getId() == R.id.tar5) {
                            tar5.setText(txt5.getText());

                        }
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();

                    }
                    break;

            }
            // Returning true for every event of a label drag keeps this view receiving the rest of
            // the drag, including the drop.
            return true;
        }
    };

    /**
     * The end time is stored as now plus the remaining time. Example: 300000 ms left at clock
     * 1000000 gives an end time of 1300000. Ticks arrive about every 1000 ms and refresh the
     * display.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning = false;
                // verify checks for this exact text to decide whether answers may be revealed.
                mTextViewCountDown.setText("Time Over");
                // Scores automatically and switches the next label, so both verify and the report
                // screen become available when time runs out.
                calculate();
                btnnext.setText("التالي");

            }

        }.start();
    }

    /**
     * Whole seconds are split into minutes and seconds, with fractions dropped. Example: 125400 ms
     * is 125 s, which shows as 02:05, and 300000 ms shows as 05:00.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);

    }

    /**
     * Saves the timer, the colour and editable flags, the mark text and the next label, so a
     * recreated activity can redraw the same screen.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Captures which fields are still editable. They are all disabled once scoring has run.
        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();

        // Remaining time and running state. A restore overwrites the remaining time from endTime
        // when the timer was running.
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
        // The key is the label text itself. onRestoreInstanceState reads the same key.
        outState.putString("التالي", btnnext.getText().toString());
    }

    /**
     * Rebuilds tints from the flags in a fixed order, where later blocks override earlier ones. It
     * then redraws the timer and re-disables locked fields.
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

        // Yellow from verify alone, with no red flag.
        if (yellow1) {
            if (!red1)
                tar1.setBackgroundColor(Color.YELLOW);
        }
        if (yellow2) {
            if (!red2)
                tar2.setBackgroundColor(Color.YELLOW);
        }
        if (yellow3) {
            if (!red3)
                tar3.setBackgroundColor(Color.YELLOW);
        }
        if (yellow4) {
            if (!red4)
                tar4.setBackgroundColor(Color.YELLOW);
        }
        if (yellow5) {
            if (!red5)
                tar5.setBackgroundColor(Color.YELLOW);
        }

        // Green overrides anything set above.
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

        // Red is applied only when the field was not also revealed.
        if (red1) {
            if (!yellow1)
                tar1.setBackgroundColor(Color.RED);
        }
        if (red2) {
            if (!yellow2)
                tar2.setBackgroundColor(Color.RED);
        }
        if (red3) {
            if (!yellow3)
                tar3.setBackgroundColor(Color.RED);
        }
        if (red4) {
            if (!yellow4)
                tar4.setBackgroundColor(Color.RED);
        }
        if (red5) {
            if (!yellow5)
                tar5.setBackgroundColor(Color.RED);
        }

        // Applied last, so a field that was scored wrong and then revealed ends yellow. Example:
        // red1 and yellow1 both true gives tar1 yellow.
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

        // Shows the saved remaining time first. If the timer was running, startTimer below soon
        // replaces it with the recomputed value.
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Example: an end time 40000 ms after the current clock restarts the countdown with 40
            // s left, so the time spent recreating still counts.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        // Fields saved as disabled are disabled again. Fields saved as enabled keep the layout's
        // default state.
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

    /**
     * Cancelling stops further ticks and onFinish, which would otherwise score and update views
     * after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
