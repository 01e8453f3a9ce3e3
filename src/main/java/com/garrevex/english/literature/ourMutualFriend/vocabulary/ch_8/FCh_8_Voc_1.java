/*
 * Runs a timed five-item matching exercise: five prompt words sit beside five lettered labels, and
 * the user long-presses a source view and drops it on a target field to copy its text there.
 * Grading compares each target's text with a one-letter key, colors each field green or red,
 * stores a 1 or 0 per item in the OMF_Voc shared preferences and shows the sum out of five.
 * Grading runs on the first press of the next button or when the five-minute countdown ends, and
 * either way the button label changes so the next press opens FCh_8_Voc_2. Once grading has
 * happened, verify overwrites wrong fields with the key in yellow. Colors, lock state, score,
 * button label and timer state are written to the instance state and reapplied in
 * onRestoreInstanceState.
 */
package com.garrevex.english.literature.ourMutualFriend.vocabulary.ch_8;

import android.annotation.SuppressLint;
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

public class FCh_8_Voc_1 extends AppCompatActivity {

    /**
     * Full exercise time in milliseconds: 300000 / 1000 = 300 seconds, shown as 05:00 by
     * updateCountDownText.
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    /**
     * True while a CountDownTimer is counting. It is saved so that a recreated activity knows
     * whether to restart the countdown.
     */
    private boolean mTimerRunning;
    /**
     * Wall-clock deadline (System.currentTimeMillis() plus the remaining time), set when the timer
     * starts. It lets a recreated activity work out how much time passed while it was being
     * rebuilt.
     */
    private long mEndTime;
    private Button btnexams;
    private Button btnnext;
    private Button btnveriy;
    TextView txt1;
    TextView txt2;
    TextView txt3;
    TextView txt4;
    TextView txt5;
    TextView sec1;
    TextView sec2;
    TextView sec3;
    TextView sec4;
    TextView sec5;
    TextView sec6;
    EditText tar1;
    EditText tar2;
    EditText tar3;
    EditText tar4;
    EditText tar5;
    EditText tar6;
    TextView main1;
    TextView main2;
    TextView main3;
    TextView main4;
    TextView main5;
    TextView main6;
    private TextView marks;
    View main;
    String drag_a;
    String drag_b;
    String drag_c;
    String drag_d;
    String drag_e;
    String base_1;
    String base_2;
    String base_3;
    String base_4;
    String base_5;
    String p1_ans;
    String p2_ans;
    String p3_ans;
    String p4_ans;
    String p5_ans;
    String p6_ans;
    /**
     * Static, so the last computed score is held at class level rather than per instance, and it
     * is overwritten by each call to calculate.
     */
    public static int total_drag;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    /**
     * Yellow flags are set by verify for each field it overwrote with the key. They exist only so
     * that onRestoreInstanceState can repaint the colors after recreation.
     */
    private boolean yellow1;
    private boolean yellow2;
    private boolean yellow3;
    private boolean yellow4;
    private boolean yellow5;
    private boolean yellow6 = false;

    /**
     * Red flags mark the fields that calculate found wrong. A field can be both red and yellow,
     * and restore gives yellow priority in that case.
     */
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4;
    private boolean red5;
    private boolean red6 = false;

    /**
     * Green flags mark the fields that calculate found correct. verify never sets yellow on these,
     * because it only touches fields whose text differs from the key.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4;
    private boolean green5;
    private boolean green6 = false;

    /**
     * Snapshots of each target's enabled state, taken in onSaveInstanceState, so that a field
     * locked by grading stays locked after recreation.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    private boolean edit5;

    /**
     * Starts at the full five minutes. It is lowered on every tick, and again on restore from the
     * saved end time.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    @SuppressLint("ClickableViewAccessibility")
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


        // Prompt words shown in the sec views, one per row; row n is answered by key pn_ans.
        base_1 = "delight";
        base_2 = "admire";
        base_3 = "toss";
        base_4 = "great deal";
        base_5 = "a play";

        // Lettered labels shown in the main views. The letter in each label is what the key
        // strings below refer to.
        drag_a = "(a)_ حرك";
        drag_b = "(b)_ بهجة";
        drag_c = "(c)_ مسرحية";
        drag_d = "(d)_كثير جدا";
        drag_e = "(e)_ معجب";

        // One-letter key per row. calculate and verify compare the whole field text to these with
        // equals, so any extra text or spaces makes a row wrong.
        p1_ans = "b";
        p2_ans = "e";
        p3_ans = "a";
        p4_ans = "d";
        p5_ans = "c";

        // The main and sec views only display text. Dragging and grading use the txt and tar
        // views.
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


        // Shows 05:00 before the first tick. Without this call the counter would show the layout
        // text until one second had passed.
        updateCountDownText();
        // Tapping the countdown stops it without grading. The display keeps the last time shown,
        // so verify stays inactive until the next button grades.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Only a fresh start begins the countdown. On recreation, onRestoreInstanceState restarts
        // it from the saved deadline instead, which avoids two timers running at once.
        if (savedInstanceState == null) {
            startTimer();
        }


        // Each of the five source views uses the same listener, which passes the pressed view
        // itself as the drag's local state.
        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);

        // Each of the five targets uses the same listener, which tells the targets apart by
        // v.getId() and the sources by the local state's id.
        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);


    }

    // Starts dragging the long-pressed answer view.
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // The clip data is empty because the drop handler reads the text from the source view
            // found through the local state, not from the clip.
            ClipData clipData = ClipData.newPlainText("", "");
            View.DragShadowBuilder myShadowBuilder = new View.DragShadowBuilder(v);

            // The third argument, v, becomes event.getLocalState() in every drag event, which is
            // how the drop handler knows which txt view was dragged.
            v.startDrag(clipData, myShadowBuilder, v, 0);
            return true;
        }

    };

    // Copies the dropped answer's text into the target field it was dropped on.
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            int dragEvent = event.getAction();
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            // The local state is the source view passed to startDrag in the long-click listener.
            final View endview = (View) event.getLocalState();

            // ACTION_DRAG_STARTED and other actions fall through to return true. Returning true
            // for the start event is what makes Android keep sending this target the later events
            // of the drag, including the drop.
            switch (dragEvent) {
                // The highlight is applied to the whole main layout, not to the target under the
                // finger, and the exit and drop events reset it to white.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.BLUE);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;

                // Only the target that received the drop changes. For example, dragging txt2 onto
                // tar4 sets tar4's text to txt2's text, replacing whatever was there, and leaves
                // the other targets alone.
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    if (endview.getId() == R.id.txt1) {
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
                        // The animation targets the view's own current x and y, so the source
                        // stays where it is and can be dragged again onto another target.
                        endview.animate().x(endview.getX()).y(endview.getY()).setDuration(700L).start();
                    }

                    if (endview.getId() == R.id.txt2) {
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
                        endview.animate().x(endview.getX()).y(endview.getY()).setDuration(700L).start();
                    }


                    if (endview.getId() == R.id.txt3) {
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
                        endview.animate().x(endview.getX()).y(endview.getY()).setDuration(700L).start();
                    }


                    if (endview.getId() == R.id.txt4) {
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
                        endview.animate().x(endview.getX()).y(endview.getY()).setDuration(700L).start();
                    }


                    if (endview.getId() == R.id.txt5) {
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
                        endview.animate().x(endview.getX()).y(endview.getY()).setDuration(700L).start();
                    }


                    break;
            }

            // Return true to indicate success.
            return true;
        }
    };


    /**
     * Two-step button. While the label differs from the post-grading label, a press grades and
     * stops the timer. Once the label has been switched, by this method or by the timer's
     * onFinish, a press opens the next exercise.
     */
    public void next(View view) {
        // The button label is the only state this check reads. It survives recreation because
        // onSaveInstanceState stores the label and onRestoreInstanceState puts it back.
        if (btnnext.getText().toString().equals("التالي")) {
            startActivity(new Intent(FCh_8_Voc_1.this, FCh_8_Voc_2.class));
        } else {
            // Grades before the label changes, so that calculate writes the scores and locks the
            // fields before the next press can leave this screen.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }
    }

    /**
     * Opens the vocabulary menu activity without grading or stopping the timer here. The timer is
     * cancelled only if this activity is later destroyed.
     */
    public void toexams(View view) {
        startActivity(new Intent(FCh_8_Voc_1.this, OMF_Voc.class));
    }

    public void verify(View view) {
        // Answers are revealed only after grading, either by the button or by the timer running
        // out. Before that, verify() does nothing.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            // A mismatch covers both wrong and empty fields, and either one is replaced by the key
            // letter. For example, if tar3 holds "b" while p3_ans is "a", tar3 becomes "a" on
            // yellow and yellow3 is set.
            if (tar1.getText().toString().equals(p1_ans) == false) {
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(p1_ans);
                yellow1 = true;
            }
            if (tar2.getText().toString().equals(p2_ans) == false) {
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(p2_ans);
                yellow2 = true;
            }
            if (tar3.getText().toString().equals(p3_ans) == false) {
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(p3_ans);
                yellow3 = true;
            }
            if (tar4.getText().toString().equals(p4_ans) == false) {
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(p4_ans);
                yellow4 = true;
            }
            if (tar5.getText().toString().equals(p5_ans) == false) {
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(p5_ans);
                yellow5 = true;
            }
            // Fields are locked once the key is revealed.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }

    /**
     * Grades all five rows in order. For each row exactly one of the two branches runs, because
     * they test the same equals result and its negation, so every row ends either green with 1
     * stored or red with 0 stored.
     */
    public void calculate() {
        // Scores are written per item under the keys Ch8_Voc1 to Ch8_Voc5 in the OMF_Voc
        // preferences file, so a later attempt overwrites the earlier result for the same item.
        SharedPreferences prefs = getSharedPreferences("OMF_Voc", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // The field is compared to the key letter before its text can be changed by verify, which
        // is why verify is gated on grading having already happened.
        if (tar1.getText().toString().equals(p1_ans) == true) {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch8_Voc1", 1);
            editor.apply();
            green1 = true;
        }
        if (tar1.getText().toString().equals(p1_ans) == false) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("Ch8_Voc1", 0);
            editor.apply();
            red1 = true;
        }
        if (tar2.getText().toString().equals(p2_ans) == true) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch8_Voc2", 1);
            editor.apply();
            green2 = true;
        }
        if (tar2.getText().toString().equals(p2_ans) == false) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("Ch8_Voc2", 0);
            editor.apply();
            red2 = true;
        }
        if (tar3.getText().toString().equals(p3_ans) == true) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch8_Voc3", 1);
            editor.apply();
            green3 = true;
        }
        if (tar3.getText().toString().equals(p3_ans) == false) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("Ch8_Voc3", 0);
            editor.apply();
            red3 = true;
        }
        if (tar4.getText().toString().equals(p4_ans) == true) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch8_Voc4", 1);
            editor.apply();
            green4 = true;
        }
        if (tar4.getText().toString().equals(p4_ans) == false) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("Ch8_Voc4", 0);
            editor.apply();
            red4 = true;
        }
        if (tar5.getText().toString().equals(p5_ans) == true) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch8_Voc5", 1);
            editor.apply();
            green5 = true;
        }
        if (tar5.getText().toString().equals(p5_ans) == false) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("Ch8_Voc5", 0);
            editor.apply();
            red5 = true;
        }
        // apply writes to disk in the background but updates the in-memory preferences at once, so
        // these reads already see the values just stored. For example, if rows 1, 3 and 4 are
        // correct, the total is 1+0+1+1+0 = 3.
        total_drag = prefs.getInt("Ch8_Voc1",  0) + prefs.getInt("Ch8_Voc2",  0) + prefs.getInt("Ch8_Voc3",  0) + prefs.getInt("Ch8_Voc4",  0) + prefs.getInt("Ch8_Voc5",  0);
        // The score is shown as the total, then "/5 ", then a word. This text is saved and
        // restored as is.
        marks.setText(Integer.toString(total_drag) + "/5 " + "درجة");
        // Locks the fields after grading so they can't be retyped. Their enabled state is saved
        // through the edit flags.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);

    }

    private void startTimer() {
        // The deadline is recorded before counting starts, so a save at any point afterwards can
        // store it and a restore can measure the time already spent.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every 1000 ms, starting from the current remaining time rather than the full five
        // minutes, so a restarted timer continues where the old one left off.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeping the remaining time in the field lets a state save record it, and lets
                // updateCountDownText format it.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // On timeout the countdown text becomes "Time Over". verify checks for that text,
                // so answers can be revealed even if the next button was never pressed.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                // Grading on timeout has the same effects as pressing the next button: scores are
                // stored, fields are locked and the label is switched.
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }


    /**
     * Formats the remaining time as two-digit minutes and seconds.
     */
    private void updateCountDownText() {
        // Integer division drops partial seconds. For example, 125999 ms becomes 125 s, which is 2
        // minutes and 5 seconds, shown as 02:05.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        // The default locale is passed so that digits are formatted the way the device's language
        // expects.
        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }



    /**
     * Stores everything needed to rebuild the screen after recreation: timer state, lock state,
     * color flags, score text and button label. Text typed or dropped into the targets is not
     * written here.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Enabled state is read from the views at save time, which captures both grading and the
        // locking done by verify.
        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();

        // Both the remaining time and the deadline are stored. Restore uses the deadline when the
        // timer was running, and the remaining time only for the display when it was not.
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

        // A wall-clock time, so the gap between saving and restoring counts against the remaining
        // time.
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The label is stored under a key equal to the post-grading label text, and
        // onRestoreInstanceState reads it back with the same key.
        outState.putString("التالي", btnnext.getText().toString());

    }


    /**
     * Restores the saved state, then repaints the colors, restarts the timer if it was running,
     * and relocks the fields. The color passes run in a fixed order, so that a field with several
     * flags ends with the right color.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Restoring the label also restores the two-step state of next(), because that method only
        // looks at the label text.
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        // The flags are read into the fields so that the color passes below can work from them.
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

        // First pass: yellow without red. In this activity, a field can only be yellow after
        // grading, so this case comes up only through restore ordering. It is painted yellow.
        if (yellow1 == true) {
            if (red1 == false) {
                tar1.setBackgroundColor(Color.YELLOW);
            }
        }
        if (yellow2 == true) {
            if (red2 == false) {
                tar2.setBackgroundColor(Color.YELLOW);
            }
        }
        if (yellow3 == true) {
            if (red3 == false) {
                tar3.setBackgroundColor(Color.YELLOW);
            }
        }
        if (yellow4 == true) {
            if (red4 == false) {
                tar4.setBackgroundColor(Color.YELLOW);
            }
        }
        if (yellow5 == true) {
            if (red5 == false) {
                tar5.setBackgroundColor(Color.YELLOW);
            }
        }

        // Green wins only over fields that have no red flag. A green field is never yellow,
        // because verify only overwrites fields that fail to match the key.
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

        // Red without yellow: the row was graded wrong but the key was not revealed, so it stays
        // red.
        if (red1 == true) {
            if (yellow1 == false) {
                tar1.setBackgroundColor(Color.RED);
            }
        }
        if (red2 == true) {
            if (yellow2 == false) {
                tar2.setBackgroundColor(Color.RED);
            }
        }
        if (red3 == true) {
            if (yellow3 == false) {
                tar3.setBackgroundColor(Color.RED);
            }
        }
        if (red4 == true) {
            if (yellow4 == false) {
                tar4.setBackgroundColor(Color.RED);
            }
        }
        if (red5 == true) {
            if (yellow5 == false) {
                tar5.setBackgroundColor(Color.RED);
            }
        }

        // Red with yellow: the row was graded wrong and then overwritten with the key by verify.
        // It ends yellow, matching what verify displayed.
        if (red1 == true) {
            if (yellow1 == true) {
                tar1.setBackgroundColor(Color.YELLOW);
            }
        }
        if (red2 == true) {
            if (yellow2 == true) {
                tar2.setBackgroundColor(Color.YELLOW);
            }
        }
        if (red3 == true) {
            if (yellow3 == true) {
                tar3.setBackgroundColor(Color.YELLOW);
            }
        }
        if (red4 == true) {
            if (yellow4 == true) {
                tar4.setBackgroundColor(Color.YELLOW);
            }
        }
        if (red5 == true) {
            if (yellow5 == true) {
                tar5.setBackgroundColor(Color.YELLOW);
            }
        }

        // Shows the saved remaining time straight away. If the timer was stopped, this is the
        // frozen value, otherwise it is replaced on the first tick.
        updateCountDownText();

        // Restarts the countdown only if it was running at save time. A timer stopped by grading,
        // by tapping or by finishing stays stopped.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Subtracts the time spent during recreation. For example, if the deadline was 90000
            // ms away at save time and the restore happens 4000 ms later, the timer resumes from
            // 86000 ms, shown as 01:26.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        // Read after the timer restart. Only false values act below, because a freshly inflated
        // field is enabled and needs no change.
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");

        // Relocks fields that were disabled at save time, so a graded or revealed exercise can't
        // be edited after rotation.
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
     * Cancelling the timer stops ticks and a late onFinish from updating views or calling
     * calculate after this activity is gone.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
