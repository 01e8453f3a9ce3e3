/*
 * Runs a timed five-blank prefix exercise. The user long-presses one of five prefix labels and
 * drops it onto one of five answer fields next to base words, then grades, reveals answers or
 * moves on. onCreate fills in the words, prefixes and expected answers, wires the drag listeners
 * and, on a fresh start, begins a five-minute countdown. Pressing the next button or letting the
 * timer run out calls calculate, which colours each field, stores a 0 or 1 per blank in shared
 * preferences and shows the total. The next button's label doubles as the grading state. That
 * label, the colour flags, the enabled states and the timer are saved and rebuilt across
 * recreation.
 */
package com.garrevex.english.language.exercises.prefix.pref_6;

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
import com.garrevex.english.language.exercises.prefix.PrefixExercise;

import java.util.Locale;

public class Pref_6_2 extends AppCompatActivity {

    private TextView text1;
    TextView pref1, pref2, pref3, pref4, pref5;
    TextView txt1, txt2, txt3, txt4, txt5;
    EditText tar1, tar2, tar3, tar4, tar5;

    String p1_ans, p2_ans, p3_ans, p4_ans, p5_ans;

    private Button btnnext, btnexams;

    private TextView txtcounter;
    View main;
    private TextView marks;

    /**
     * Static, so it keeps the sum from the last calculate call across instances of this screen,
     * and any class can read it.
     */
    public static int total_prefix;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Starts at the full five minutes and is overwritten on every tick, so the value saved on
     * recreation is the remaining time rather than the original length.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock instant at which the countdown should hit zero. Restoration uses it to charge for
     * the time that passed while the activity was being recreated.
     */
    private long mEndTime;

    /**
     * Snapshot of each field's enabled state. It is written only in onSaveInstanceState and read
     * back in onRestoreInstanceState, so it tells whether the blank was already locked.
     */
    private boolean edit1, edit2, edit3, edit4, edit5;
    /**
     * Yellow marks a blank whose expected answer verify filled in. Red and green record
     * calculate's outcome. One blank can be both red and yellow. Java already defaults every
     * boolean field to false, so each flag in these lines starts false.
     */
    private boolean yellow1, yellow2, yellow3, yellow4, yellow5 = false;
    private boolean red1, red2, red3, red4, red5 = false;
    private boolean green1, green2, green3, green4, green5 = false;

    /**
     * Starts a drag with empty clip data and passes the pressed label itself as local state. The
     * drop handler identifies the dragged prefix from that state. Returning true consumes the long
     * press.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        public boolean onLongClick(View v) {
            v.startDrag(ClipData.newPlainText("", ""), new View.DragShadowBuilder(v), v, 0);
            return true;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any findViewById call, or every lookup returns null.
        setContentView(R.layout.prefix_exe);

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

        pref1 = findViewById(R.id.pref1);
        pref2 = findViewById(R.id.pref2);
        pref3 = findViewById(R.id.pref3);
        pref4 = findViewById(R.id.pref4);
        pref5 = findViewById(R.id.pref5);

        text1 = findViewById(R.id.text1);
        text1.setText(R.string.gexam_2012);

        // Base words for blanks one to five, in the same order as tar1 to tar5.
        pref1.setText("arm");
        pref2.setText("necessary");
        pref3.setText("turn");
        pref4.setText("education");
        pref5.setText("obey");

        //رتبنا المقاطع في سطر واحد دون ربطها بالكلمات لان العديد من المقاطع
        //تطابق اكثر من فراغ - تطابق اكثر من كلمة
        txt1.setText("pre");    //match 4th blank
        txt2.setText("un");     //match 2nd blank
        txt3.setText("fore");   //match 1st blank
        txt4.setText("dis");    //match 5th blank
        txt5.setText("re");     //match 3rd blank

        // Expected answer for each field: p1_ans for tar1 through p5_ans for tar5. The checks use
        // exact, case-sensitive String.equals, so a typed "Fore" or a trailing space counts as
        // wrong.
        p1_ans = "fore";
        p2_ans = "un";
        p3_ans = "re";
        p4_ans = "pre";
        p5_ans = "dis";

        // Layout whose background turns gray while a drag hovers over a target field.
        main = findViewById(R.id.mainlayout);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        Button btnexams = findViewById(R.id.exe);
        Button btnverify = findViewById(R.id.verify);

        // FLAG_SECURE blocks screenshots and screen recording of this window, and blanks its
        // preview in the recent-apps list.
        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // Shows 05:00 immediately, before the timer's first tick arrives.
        updateCountDownText();

        // Tapping the countdown stops the timer without grading. onFinish then never runs, so
        // grading happens only when the next button is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only a fresh launch starts the timer here. On recreation, onRestoreInstanceState
        // restarts it from the saved end time, so two timers never run at once.
        if (savedInstanceState == null){
            startTimer();
        }

        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);

        //        target
        View.OnDragListener dragListener = new View.OnDragListener() {
            public boolean onDrag(View v, DragEvent event) {
                // Drags from the long-click listener pass a View as local state. Other drags, such
                // as text dragged out of a target, are left to the target's own handling.
                if (!(event.getLocalState() instanceof View)) {
                    return false;
                }
                View view = (View) event.getLocalState();
                // The outer checks pick the dragged label by id and the inner checks pick the
                // target field. The text is copied, not moved, so a label can fill several blanks.
                // For example, dropping txt3 ("fore") on tar1 sets tar1 to "fore", which equals
                // p1_ans.
                int action = event.getAction();

                switch (action) {
                    case DragEvent.ACTION_DROP:
                        main.setBackgroundColor(Color.WHITE);
                        if (view.getId() == R.id.txt1) {
                            if (v.getId() == R.id.tar1)
                                tar1.setText(txt1.getText());
                            if (v.getId() == R.id.tar2)
                                tar2.setText(txt1.getText());
                            if (v.getId() == R.id.tar3)
                                tar3.setText(txt1.getText());
                            if (v.getId() == R.id.tar4)
                                tar4.setText(txt1.getText());
                            if (v.getId() == R.id.tar5)
                                tar5.setText(txt1.getText());
                            // The animation targets the label's own current x and y, so the label
                            // stays where it was for the 700 ms duration.
                            view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                        }
                        if (view.getId() == R.id.txt2) {
                            if (v.getId() == R.id.tar1)
                                tar1.setText(txt2.getText());
                            if (v.getId() == R.id.tar2)
                                tar2.setText(txt2.getText());
                            if (v.getId() == R.id.tar3)
                                tar3.setText(txt2.getText());
                            if (v.getId() == R.id.tar4)
                                tar4.setText(txt2.getText());
                            if (v.getId() == R.id.tar5)
                                tar5.setText(txt2.getText());
                            view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                        }
                        if (view.getId() == R.id.txt3) {
                            if (v.getId() == R.id.tar1)
                                tar1.setText(txt3.getText());
                            if (v.getId() == R.id.tar2)
                                tar2.setText(txt3.getText());
                            if (v.getId() == R.id.tar3)
                                tar3.setText(txt3.getText());
                            if (v.getId() == R.id.tar4)
                                tar4.setText(txt3.getText());
                            if (v.getId() == R.id.tar5)
                                tar5.setText(txt3.getText());
                            view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                        }
                        if (view.getId() == R.id.txt4) {
                            if (v.getId() == R.id.tar1)
                                tar1.setText(txt4.getText());
                            if (v.getId() == R.id.tar2)
                                tar2.setText(txt4.getText());
                            if (v.getId() == R.id.tar3)
                                tar3.setText(txt4.getText());
                            if (v.getId() == R.id.tar4)
                                tar4.setText(txt4.getText());
                            if (v.getId() == R.id.tar5)
                                tar5.setText(txt4.getText());
                            view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                        }
                        if (view.getId() == R.id.txt5) {
                            if (v.getId() == R.id.tar1)
                                tar1.setText(txt5.getText());
                            if (v.getId() == R.id.tar2)
                                tar2.setText(txt5.getText());
                            if (v.getId() == R.id.tar3)
                                tar3.setText(txt5.getText());
                            if (v.getId() == R.id.tar4)
                                tar4.setText(txt5.getText());
                            if (v.getId() == R.id.tar5)
                                tar5.setText(txt5.getText());
                            view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                        }
                        break;
                    // The whole screen goes gray while a label is over any target and returns to
                    // white on exit or on drop.
                    case DragEvent.ACTION_DRAG_ENTERED:
                        main.setBackgroundColor(Color.GRAY);
                        break;
                    case DragEvent.ACTION_DRAG_EXITED:
                        main.setBackgroundColor(Color.WHITE);
                        break;
                }
                // Returning true for every event of a label drag, including ACTION_DRAG_STARTED, is
                // what makes Android keep sending this listener the later enter, exit and drop
                // events.
                return true;
            }
        };
        //set drag
        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);
    }

    /**
     * The button label is the only state checked. Before grading, a press grades; once the label
     * has been switched, a press opens Pref_6_3.
     */
    public void next(View view) {
        //move to next page
        if (btnnext.getText().toString().equals("التالي")) {
            Intent intent = new Intent(this, Pref_6_3.class);
            startActivity(intent);
        } else {
            //calculate degrees
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Opens the exercise list as a new activity on top of this one.
     */
    public void toexams(View view) {
        //back to the exercises list
        Intent intent = new Intent(this, PrefixExercise.class);
        startActivity(intent);
    }

    public void verify(View view) {
        // Correct answers are only revealed after grading or when time has run out; before that,
        // the press does nothing.
        if (btnnext.getText().toString().equals("التالي")
                || mTextViewCountDown.getText().toString().equals("Time Over")) {
            // Any mismatch, including an empty field, counts as wrong. For example, if tar3 holds
            // "un", it turns yellow and is overwritten with "re", and yellow3 is recorded for
            // restoration.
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
            // Locking happens only when answers are revealed, so once they are shown the fields
            // take no further drops or typing.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }

    /**
     * For each blank exactly one of the paired checks is true, so each field ends green or red and
     * its key ends 1 or 0. The keys PrefExe_6_6 to PrefExe_6_10 map to blanks one to five in the
     * "LangExe" preferences file. apply writes to disk in the background but updates the in-memory
     * values at once, so the reads below see the new marks.
     */
    public void calculate() {
        SharedPreferences prefs = getSharedPreferences("LangExe", MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();

        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("PrefExe_6_6", 1);
            editor.apply();
            green1 = true;
        }
        if (!tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("PrefExe_6_6", 0);
            editor.apply();
            red1 = true;
        }
        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("PrefExe_6_7", 1);
            editor.apply();
            green2 = true;
        }
        if (!tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("PrefExe_6_7", 0);
            editor.apply();
            red2 = true;
        }
        if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("PrefExe_6_8", 1);
            editor.apply();
            green3 = true;
        }
        if (!tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("PrefExe_6_8", 0);
            editor.apply();
            red3 = true;
        }
        if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("PrefExe_6_9", 1);
            editor.apply();
            green4 = true;
        }
        if (!tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("PrefExe_6_9", 0);
            editor.apply();
            red4 = true;
        }
        if (tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("PrefExe_6_10", 1);
            editor.apply();
            green5 = true;
        }
        if (!tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("PrefExe_6_10", 0);
            editor.apply();
            red5 = true;
        }


        // The total is read back from preferences rather than counted locally, so each key
        // defaults to 0 if it is missing.
        final int sumMarks1 = prefs.getInt("PrefExe_6_6", 0);
        final int sumMarks2 = prefs.getInt("PrefExe_6_7", 0);
        final int sumMarks3 = prefs.getInt("PrefExe_6_8", 0);
        final int sumMarks4 = prefs.getInt("PrefExe_6_9", 0);
        final int sumMarks5 = prefs.getInt("PrefExe_6_10", 0);

        // For example, with blanks one, two and four correct the keys hold 1,1,0,1,0, so the total
        // is 3 and the marks view shows "3/5" followed by the unit text.
        total_prefix = sumMarks1 + sumMarks2 + sumMarks3 + sumMarks4 + sumMarks5;
        marks.setText(Integer.toString(total_prefix) + "/5 درجة");

        // Grading locks all five fields, whatever each result was.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }

    /**
     * mEndTime is computed from the current mTimeLeftInMillis. After a restore that value is
     * already the remaining time, not the full five minutes.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks arrive about every 1000 ms, counting down from the remaining time.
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

    /**
     * Integer division drops partial seconds. For example, 125000 ms gives 125 s, which shows as
     * 02:05, and 59999 ms shows as 00:59.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        // The %02d format pads single digits, so 5 minutes 3 seconds shows as 05:03.
        String timeLeftFormated = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormated);
    }

    @Override
    protected void onSaveInstanceState(Bundle save) {
        super.onSaveInstanceState(save);

        // Enabled states are captured at save time because grading and verify disable fields, and
        // that lock must survive recreation.
        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();

        // Remaining time and the running flag together decide whether onRestoreInstanceState
        // restarts the timer.
        save.putLong("millisLeft", mTimeLeftInMillis);
        save.putBoolean("timerRunning", mTimerRunning);
        //تسمية بالنسخة المقتبسة كي نسهل عملية استرجاع المعلومات
        save.putBoolean("edit1", edit1);
        save.putBoolean("edit2", edit2);
        save.putBoolean("edit3", edit3);
        save.putBoolean("edit4", edit4);
        save.putBoolean("edit5", edit5);

        save.putBoolean("yellow1", yellow1);
        save.putBoolean("yellow2", yellow2);
        save.putBoolean("yellow3", yellow3);
        save.putBoolean("yellow4", yellow4);
        save.putBoolean("yellow5", yellow5);
        save.putBoolean("green1", green1);
        save.putBoolean("green2", green2);
        save.putBoolean("green3", green3);
        save.putBoolean("green4", green4);
        save.putBoolean("green5", green5);
        save.putBoolean("red1", red1);
        save.putBoolean("red2", red2);
        save.putBoolean("red3", red3);
        save.putBoolean("red4", red4);
        save.putBoolean("red5", red5);

        save.putLong("endTime", mEndTime);
        // The marks text and button label are saved because the label is the grading state that
        // next and verify test.
        save.putString("mark", marks.getText().toString());
        // The key is the same literal that next compares against, not a separate constant.
        save.putString("التالي", btnnext.getText().toString());

    }

    /**
     * This runs after onCreate, where the new instance's flags are still false. Background colours
     * are not restored by the views themselves, so they are rebuilt here from the saved flags.
     */
    @Override
    protected void onRestoreInstanceState(Bundle save) {
        super.onRestoreInstanceState(save);

        marks.setText(save.getString("mark"));
        btnnext.setText(save.getString("التالي"));

        mTimeLeftInMillis = save.getLong("millisLeft");
        mTimerRunning = save.getBoolean("timerRunning");

        yellow1 = save.getBoolean("yellow1");
        yellow2 = save.getBoolean("yellow2");
        yellow3 = save.getBoolean("yellow3");
        yellow4 = save.getBoolean("yellow4");
        yellow5 = save.getBoolean("yellow5");
        green1 = save.getBoolean("green1");
        green2 = save.getBoolean("green2");
        green3 = save.getBoolean("green3");
        green4 = save.getBoolean("green4");
        green5 = save.getBoolean("green5");
        red1 = save.getBoolean("red1");
        red2 = save.getBoolean("red2");
        red3 = save.getBoolean("red3");
        red4 = save.getBoolean("red4");
        red5 = save.getBoolean("red5");

        // The four passes below run in order, and later passes override earlier ones. A revealed
        // blank that was never graded red becomes yellow, green blanks become green, red-only
        // blanks become red, and red blanks that were later revealed end yellow.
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

        // This final pass makes yellow win over red. For example, a blank with red1 and yellow1
        // both true skips the red pass and ends yellow.
        if (red1) {
            if (yellow1)
                tar1.setBackgroundColor(Color.YELLOW);
        }
        if (red2) {
            if (yellow2)
                tar2.setBackgroundColor(Color.YELLOW);
        }
        if (red3) {
            if (yellow3)
                tar3.setBackgroundColor(Color.YELLOW);
        }
        if (red4) {
            if (yellow4)
                tar4.setBackgroundColor(Color.YELLOW);
        }
        if (red5) {
            if (yellow5)
                tar5.setBackgroundColor(Color.YELLOW);
        }

        // Redraws the timer text from the restored remaining time, even when the timer is not
        // restarted.
        updateCountDownText();

        // Remaining time comes from the saved wall-clock end, not the last tick. For example, if
        // the end was 90000 ms after saving and recreation took 70000 ms, the timer restarts with
        // 20000 ms.
        if (mTimerRunning) {
            mEndTime = save.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = save.getBoolean("edit1");
        edit2 = save.getBoolean("edit2");
        edit3 = save.getBoolean("edit3");
        edit4 = save.getBoolean("edit4");
        edit5 = save.getBoolean("edit5");

        // Only disables fields; no field is re-enabled here. A blank locked before recreation
        // stays locked.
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

    /**
     * 300000 ms is five minutes. As a static final constant it is initialised before instance
     * fields, so mTimeLeftInMillis can use it even though it is declared further down.
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks from updating views of a destroyed activity and stops onFinish
        // from grading it.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
