/*
 * Runs a five-question timed prefix exercise: the user long-presses a word label and drops it on
 * one of five answer fields, then grades the attempt. A five-minute CountDownTimer starts on first
 * creation; when it ends, or when the next button is first pressed, calculate() compares each
 * field with the answers held in Ex_2012_Start, colours it green or red, stores 0/1 per question
 * in the "LangExams" preferences and shows the total. After grading or "Time Over", verify() fills
 * wrong fields with the correct answer in yellow. The remaining time, colour flags, lock states,
 * mark and button label are saved in onSaveInstanceState and rebuilt in onRestoreInstanceState
 * after recreation.
 */
package com.garrevex.english.language.exams.ex_2012;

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
import com.garrevex.english.language.exams.LangExams;

import java.util.Locale;

public class Ex_2012_Prefix extends AppCompatActivity {

    //1- Declaration
    TextView txt1, txt2, txt3, txt4, txt5 ;
    /**
     * Labels beside the answer fields that show the five base words set in onCreate.
     */
    TextView pref1, pref2, pref3, pref4, pref5;
    /**
     * Drop targets and graded answers; each is compared by exact string equality with the matching
     * p*_ans field of Ex_2012_Start.
     */
    EditText tar1, tar2, tar3, tar4, tar5;

    /**
     * Shows mm:ss while counting and "Time Over" once finished; verify() reads that text to decide
     * whether answers may be revealed.
     */
    TextView mTextViewCountDown;
    private TextView marks;

    View main, header;
    private Button btnexams;

    private CountDownTimer mCountDownTimer;
    /**
     * Saved across recreation; onRestoreInstanceState restarts the timer only when this is true,
     * so a stopped timer stays stopped after rotation.
     */
    private boolean mTimerRunning;


    /**
     * Milliseconds left, refreshed on every tick and used as the starting length when startTimer()
     * builds a new CountDownTimer.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline, so time that passes while the activity is being recreated still counts
     * against the user.
     */
    private long mEndTime;
    TextView txtcounter;

    /**
     * Snapshot of each field's enabled state, taken only in onSaveInstanceState and used on
     * restore to re-lock fields.
     */
    private boolean edit1, edit2, edit3, edit4, edit5;
    /**
     * A true flag marks a field whose correct answer was filled in by verify(); the flags are
     * saved so the yellow colour survives recreation.
     */
    private boolean yellow1, yellow2, yellow3, yellow4, yellow5  = false;
    /**
     * Red and green flags record the per-field result of calculate() so the colours can be
     * repainted after recreation.
     */
    private boolean red1, red2, red3, red4, red5 = false;
    private boolean green1, green2, green3, green4, green5 = false;


    /**
     * Exam length: 300000 ms is 300 seconds, shown as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    /**
     * Score out of five from the last calculate() call; as a static field it outlives this
     * activity instance.
     */
    public static int total_prefix;
    private Button next;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before any findViewById call below, or every lookup would return
        // null.
        setContentView(R.layout.prefix_last);

        //2- References or Hooks to View xml
        txt1 = findViewById(R.id.txt1); txt2 = findViewById(R.id.txt2); txt3 = findViewById(R.id.txt3);
        txt4 = findViewById(R.id.txt4); txt5 = findViewById(R.id.txt5);

        tar1 = findViewById(R.id.tar1); tar2 = findViewById(R.id.tar2); tar3 = findViewById(R.id.tar3);
        tar4 = findViewById(R.id.tar4); tar5 = findViewById(R.id.tar5);

        pref1 = findViewById(R.id.pref1); pref2 = findViewById(R.id.pref2); pref3 = findViewById(R.id.pref3);
        pref4 = findViewById(R.id.pref4); pref5 = findViewById(R.id.pref5);

        // Base words the user turns into prefixed forms; they are fixed here rather than read from
        // Ex_2012_Start.
        pref1.setText("nutrition"); pref2.setText("polite");
        pref3.setText("wise"); pref4.setText("visit");
        pref5.setText("satisfied");

        TextView sen1 = findViewById(R.id.txt1_1);
        TextView sen2 = findViewById(R.id.txt2_1);
        TextView sen3 = findViewById(R.id.txt3_1);
        TextView sen4 = findViewById(R.id.txt4_1);
        TextView sen5 = findViewById(R.id.txt5_1);

        main = findViewById(R.id.mainlayout);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        next = findViewById(R.id.next);
        Button btn_exe = findViewById(R.id.exe);
        Button btn_verify = findViewById(R.id.verify);


        //3- Event Handeng
        txt1.setText(Ex_2012_Start.prefix_1); txt2.setText(Ex_2012_Start.prefix_2); txt3.setText(Ex_2012_Start.prefix_3);
        txt4.setText(Ex_2012_Start.prefix_4); txt5.setText(Ex_2012_Start.prefix_5);
        sen1.setText(Ex_2012_Start.Prefix_sen_1); sen2.setText(Ex_2012_Start.Prefix_sen_2); sen3.setText(Ex_2012_Start.Prefix_sen_3);
        sen4.setText(Ex_2012_Start.Prefix_sen_4); sen5.setText(Ex_2012_Start.Prefix_sen_5);

        //////////////////////////////  BLOCK SCREENSHOTS ////////////////////////
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // Paints the full time (05:00 on a fresh start) before the first tick arrives one second
        // later.
        updateCountDownText();
        // Tapping the counter stops the countdown; clearing mTimerRunning keeps a later recreation
        // from restarting it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation the timer is instead restarted from the saved deadline in
        // onRestoreInstanceState, so starting here too would reset it to five minutes.
        if (savedInstanceState == null) {
            startTimer();
        }
        // long click and drag & drop
        txt1.setOnLongClickListener(longClickListener);
        // Each label starts a drag on long press; the same listener serves all five.
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);

        // Every answer field shares one drag listener, which tells targets apart by view id on
        // drop.
        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);

    } // End of onCreate

    /**
     * Two-stage button: the first press grades and relabels the button to "التالي", and a press
     * while it reads "التالي" opens Ex_2012_Suffix.
     */
    public void next(View view) {
        if (next.getText().toString().equals("التالي")) {
            Intent exam = new Intent(this, Ex_2012_Suffix.class);
            startActivity(exam);
        }
        else {
            // Grading runs before the label changes, so the next press on the same button
            // navigates instead of grading again.
            calculate();
            next.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Opens the exam list screen without finishing this one.
     */
    public void toexams(View view) {
        Intent exams = new Intent(this, LangExams.class);
        startActivity(exams);
    }

    public void verify(View view) {
        // Correct answers are only revealed after grading or after "Time Over". Before that the
        // fields are left open without showing anything.
        if (next.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
                // Only mismatching fields are overwritten and turned yellow; a field already equal
                // to the answer keeps its text and colour.
                if (!tar1.getText().toString().equals(Ex_2012_Start.p1_ans)) {
                    tar1.setBackgroundColor(Color.YELLOW);
                    tar1.setText(Ex_2012_Start.p1_ans);
                    yellow1 = true;
                }
                if (!tar2.getText().toString().equals(Ex_2012_Start.p2_ans)) {
                    tar2.setBackgroundColor(Color.YELLOW);
                    tar2.setText(Ex_2012_Start.p2_ans);
                    yellow2 = true;
                }
                if (!tar3.getText().toString().equals(Ex_2012_Start.p3_ans)) {
                    tar3.setBackgroundColor(Color.YELLOW);
                    tar3.setText(Ex_2012_Start.p3_ans);
                    yellow3 = true;
                }
                if (!tar4.getText().toString().equals(Ex_2012_Start.p4_ans)) {
                    tar4.setBackgroundColor(Color.YELLOW);
                    tar4.setText(Ex_2012_Start.p4_ans);
                    yellow4 = true;
                }
                if (!tar5.getText().toString().equals(Ex_2012_Start.p5_ans)) {
                    tar5.setBackgroundColor(Color.YELLOW);
                    tar5.setText(Ex_2012_Start.p5_ans);
                    yellow5 = true;
                }
                // All five fields are locked here, so after a reveal no drop can change an answer.
                tar1.setEnabled(false); tar2.setEnabled(false); tar3.setEnabled(false); tar4.setEnabled(false); tar5.setEnabled(false);
        }
    }

    /**
     * Grades all five fields, persists one 0/1 value per question under keys "2012_Prefix1" to
     * "2012_Prefix5", shows the total and locks the fields; it is called from next() and from the
     * timer's onFinish().
     */
    public void calculate() {
        //4- Calculate the mark
        SharedPreferences prefs = getSharedPreferences("LangExams", MODE_PRIVATE);
        SharedPreferences.Editor editprefs = prefs.edit();

        // The equal and not-equal tests are complementary, so each field ends up with exactly one
        // of green or red and one stored value per call.
        if(tar1.getText().toString().equals(Ex_2012_Start.p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            editprefs.putInt("2012_Prefix1", 1);
            editprefs.apply();
            green1 = true;
        }
        if(!tar1.getText().toString().equals(Ex_2012_Start.p1_ans)){
            tar1.setBackgroundColor(Color.RED);
            editprefs.putInt("2012_Prefix1", 0);
            editprefs.apply();
            red1 = true;
        }

        if(tar2.getText().toString().equals(Ex_2012_Start.p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editprefs.putInt("2012_Prefix2", 1);
            editprefs.apply();
            green2 = true;
        }
        if(!tar2.getText().toString().equals(Ex_2012_Start.p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            editprefs.putInt("2012_Prefix2", 0);
            editprefs.apply();
            red2 = true;
        }

        if(tar3.getText().toString().equals(Ex_2012_Start.p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editprefs.putInt("2012_Prefix3", 1);
            editprefs.apply();
            green3 = true;
        }
        if(!tar3.getText().toString().equals(Ex_2012_Start.p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            editprefs.putInt("2012_Prefix3", 0);
            editprefs.apply();
            red3 = true;
        }

        if(tar4.getText().toString().equals(Ex_2012_Start.p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editprefs.putInt("2012_Prefix4", 1);
            editprefs.apply();
            green4 = true;
        }
        if(!tar4.getText().toString().equals(Ex_2012_Start.p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            editprefs.putInt("2012_Prefix4", 0);
            editprefs.apply();
            red4 = true;
        }

        if(tar5.getText().toString().equals(Ex_2012_Start.p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editprefs.putInt("2012_Prefix5", 1);
            editprefs.apply();
            green5 = true;
        }
        if(!tar5.getText().toString().equals(Ex_2012_Start.p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            editprefs.putInt("2012_Prefix5", 0);
            editprefs.apply();
            red5 = true;
        }

        // apply() updates the in-memory preferences at once, so these reads see the values written
        // above; for example, fields 1, 3 and 4 correct gives 1+0+1+1+0 = 3.
        total_prefix = prefs.getInt("2012_Prefix1",0) + prefs.getInt("2012_Prefix2",0)
                + prefs.getInt("2012_Prefix3",0) + prefs.getInt("2012_Prefix4",0) +
                prefs.getInt("2012_Prefix5",0);
        // For the example above the mark reads "3/5 درجة".
        marks.setText(Integer.toString(total_prefix) + "/" + 5 + " درجة");

        // Locking after grading keeps a later drop from changing an answer that has already been
        // scored.
        tar1.setEnabled(false); tar2.setEnabled(false); tar3.setEnabled(false); tar4.setEnabled(false); tar5.setEnabled(false);
    }

    /**
     * Starts a drag whose local state is the pressed label itself; the drop handler reads that
     * view's id and text.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            // The clip data carries nothing; the answer text is taken from the label view passed
            // as local state.
            ClipData clipData = ClipData.newPlainText("", "");
            View.DragShadowBuilder my = new View.DragShadowBuilder(view);
            view.startDrag(clipData, my,view, 0);
            return true;
        }
    };


    /**
     * Handles drags over the answer fields: it greys the main layout while a label hovers over a
     * field and, on drop, copies the dragged label's text into that field.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View view, DragEvent dragEvent) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(dragEvent.getLocalState() instanceof View)) {
                return false;
            }
            View v = (View) dragEvent.getLocalState();
            switch (dragEvent.getAction()) {
                // The background change gives feedback only; it is reset to white on exit and on
                // drop.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.GRAY);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                // Only the branch whose label id matches the dragged view runs, and within it only
                // the field whose id matches the drop target is written, so one drop fills one
                // field.
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    // long head click1
                    if(v.getId() == R.id.txt1) {
                        if(view.getId() == R.id.tar1) {tar1.setText(txt1.getText());}
                        if(view.getId() == R.id.tar2) {tar2.setText(txt1.getText());}
                        if(view.getId() == R.id.tar3) {tar3.setText(txt1.getText());}
                        if(view.getId() == R.id.tar4) {tar4.setText(txt1.getText());}
                        if(view.getId() == R.id.tar5) {tar5.setText(txt1.getText());}
                        v.animate().x(v.getX()).y(v.getY()).setDuration(700).start();
                    }

                    // long head click2
                    if(v.getId() == R.id.txt2) {
                        if(view.getId() == R.id.tar1) {tar1.setText(txt2.getText());}
                        if(view.getId() == R.id.tar2) {tar2.setText(txt2.getText());}
                        if(view.getId() == R.id.tar3) {tar3.setText(txt2.getText());}
                        if(view.getId() == R.id.tar4) {tar4.setText(txt2.getText());}
                        if(view.getId() == R.id.tar5) {tar5.setText(txt2.getText());}
                        v.animate().x(v.getX()).y(v.getY()).setDuration(700).start();
                    }
                    // long head click3
                    if(v.getId() == R.id.txt3) {
                        if(view.getId() == R.id.tar1) {tar1.setText(txt3.getText());}
                        if(view.getId() == R.id.tar2) {tar2.setText(txt3.getText());}
                        if(view.getId() == R.id.tar3) {tar3.setText(txt3.getText());}
                        if(view.getId() == R.id.tar4) {tar4.setText(txt3.getText());}
                        if(view.getId() == R.id.tar5) {tar5.setText(txt3.getText());}
                        v.animate().x(v.getX()).y(v.getY()).setDuration(700).start();
                    }
                    // long head click4
                    if(v.getId() == R.id.txt4) {
                        if(view.getId() == R.id.tar1) {tar1.setText(txt4.getText());}
                        if(view.getId() == R.id.tar2) {tar2.setText(txt4.getText());}
                        if(view.getId() == R.id.tar3) {tar3.setText(txt4.getText());}
                        if(view.getId() == R.id.tar4) {tar4.setText(txt4.getText());}
                        if(view.getId() == R.id.tar5) {tar5.setText(txt4.getText());}
                        v.animate().x(v.getX()).y(v.getY()).setDuration(700).start();
                    }

                    // long head click5
                    if(v.getId() == R.id.txt5) {
                        if(view.getId() == R.id.tar1) {tar1.setText(txt5.getText());}
                        if(view.getId() == R.id.tar2) {tar2.setText(txt5.getText());}
                        if(view.getId() == R.id.tar3) {tar3.setText(txt5.getText());}
                        if(view.getId() == R.id.tar4) {tar4.setText(txt5.getText());}
                        if(view.getId() == R.id.tar5) {tar5.setText(txt5.getText());}
                        v.animate().x(v.getX()).y(v.getY()).setDuration(700).start();
                    }
                    break;
            }
            // Returning true for every action of a label drag, including ACTION_DRAG_STARTED, keeps
            // each target receiving the later ENTERED, EXITED and DROP events for that drag.
            return true;
        }
    };


    /**
     * Records the deadline before starting so a later save can compute the time still left; the
     * timer counts down from the current mTimeLeftInMillis, not always from five minutes.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // A one-second interval drives the mm:ss display once per second.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // On expiry the counter reads "Time Over", which also unlocks verify(), and the
                // attempt is graded automatically.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                //Calculate
                calculate();
                // Set after grading so the next press on the button opens the next screen rather
                // than grading again.
                next.setText("التالي");
            }
        }.start();

    }

    /**
     * Converts the remaining milliseconds to whole minutes and seconds, dropping the fraction of a
     * second.
     */
    private void updateCountDownText() {
        // For example 65000 ms gives 65 s, so 1 minute and 5 seconds, shown as 01:05.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // Stores every piece of state needed to rebuild the screen after recreation; restore reads
        // the same keys back.
        super.onSaveInstanceState(outState);
        //5- Save my variables to avoid the landscape rotation problem

        edit1 = tar1.isEnabled(); edit2 = tar2.isEnabled(); edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled(); edit5 = tar5.isEnabled();

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);

        outState.putBoolean("edit1", edit1); outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3); outState.putBoolean("edit4", edit4);
        outState.putBoolean("edit5", edit5);

        outState.putBoolean("yellow1", yellow1); outState.putBoolean("yellow2", yellow2);
        outState.putBoolean("yellow3", yellow3); outState.putBoolean("yellow4", yellow4);
        outState.putBoolean("yellow5", yellow5);

        outState.putBoolean("green1", green1); outState.putBoolean("green2", green2);
        outState.putBoolean("green3", green3); outState.putBoolean("green4", green4);
        outState.putBoolean("green5", green5);

        outState.putBoolean("red1", red1); outState.putBoolean("red2", red2);
        outState.putBoolean("red3", red3); outState.putBoolean("red4", red4);
        outState.putBoolean("red5", red5);
        // Saved so the restore can subtract the current time and credit time spent while the
        // activity was recreated.
        outState.putLong("endTime", mEndTime);

        outState.putString("mark", marks.getText().toString());
        // The button text is saved under the same Arabic string it usually holds, and restore
        // reads that key back.
        outState.putString("التالي", next.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Restoring the button label keeps the two-stage next() flow where it was: graded screens
        // still navigate on the next press.
        marks.setText(savedInstanceState.getString("mark"));
        next.setText(savedInstanceState.getString("التالي"));

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        yellow1 = savedInstanceState.getBoolean("yellow1"); yellow2 = savedInstanceState.getBoolean("yellow2");
        yellow3 = savedInstanceState.getBoolean("yellow3"); yellow4 = savedInstanceState.getBoolean("yellow4");
        yellow5 = savedInstanceState.getBoolean("yellow5");

        green1 = savedInstanceState.getBoolean("green1"); green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3"); green4 = savedInstanceState.getBoolean("green4");
        green5 = savedInstanceState.getBoolean("green5");

        red1 = savedInstanceState.getBoolean("red1"); red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3"); red4 = savedInstanceState.getBoolean("red4");
        red5 = savedInstanceState.getBoolean("red5");


        // Colours are applied in a fixed order and later steps override earlier ones: yellow-only,
        // then green, then red-only, then red with yellow shows yellow again, so a graded wrong
        // answer that was revealed keeps its yellow.
        if(yellow1 && !red1) {tar1.setBackgroundColor(Color.YELLOW);}
        if(yellow2 && !red2) {tar2.setBackgroundColor(Color.YELLOW);}
        if(yellow3 && !red3) {tar3.setBackgroundColor(Color.YELLOW);}
        if(yellow4 && !red4) {tar4.setBackgroundColor(Color.YELLOW);}
        if(yellow5 && !red5) {tar5.setBackgroundColor(Color.YELLOW);}

        if(green1) {tar1.setBackgroundColor(Color.GREEN);}
        if(green2) {tar2.setBackgroundColor(Color.GREEN);}
        if(green3) {tar3.setBackgroundColor(Color.GREEN);}
        if(green4) {tar4.setBackgroundColor(Color.GREEN);}
        if(green5) {tar5.setBackgroundColor(Color.GREEN);}

        if(red1 && !yellow1) {tar1.setBackgroundColor(Color.RED);}
        if(red2 && !yellow2) {tar2.setBackgroundColor(Color.RED);}
        if(red3 && !yellow3) {tar3.setBackgroundColor(Color.RED);}
        if(red4 && !yellow4) {tar4.setBackgroundColor(Color.RED);}
        if(red5 && !yellow5) {tar5.setBackgroundColor(Color.RED);}

        if(red1 && yellow1) {tar1.setBackgroundColor(Color.YELLOW);}
        if(red2 && yellow2) {tar2.setBackgroundColor(Color.YELLOW);}
        if(red3 && yellow3) {tar3.setBackgroundColor(Color.YELLOW);}
        if(red4 && yellow4) {tar4.setBackgroundColor(Color.YELLOW);}
        if(red5 && yellow5) {tar5.setBackgroundColor(Color.YELLOW);}

        // Shows the restored time at once, before any tick from a restarted timer.
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Recomputes the time left from the saved deadline; for example 3 seconds spent
            // recreating with 120000 ms left gives about 117000 ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1"); edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3"); edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        // Restore only ever disables fields, so graded or revealed answers stay locked after
        // rotation.
        if(edit1 == false) {tar1.setEnabled(false);} if(edit2 == false) {tar2.setEnabled(false);}
        if(edit3 == false) {tar3.setEnabled(false);} if(edit4 == false) {tar4.setEnabled(false);}
        if(edit5 == false) {tar5.setEnabled(false);}
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks and onFinish() from running grading and text updates on this
        // destroyed activity's views.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
