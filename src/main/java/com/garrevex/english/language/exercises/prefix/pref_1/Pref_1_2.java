/*
 * Runs a timed five-minute prefix-matching exercise. Five base words appear beside draggable
 * prefix labels, and the learner long-presses a label and drops it on a word's answer field, which
 * copies the label text in. Grading happens either from the next button or when the countdown
 * ends: it colours each field green or red, stores a 1 or 0 per field in the "LangExe" preferences
 * and shows the sum. After grading, the next button opens the following exercise, and verify fills
 * wrong fields with their answer in yellow. Timer, colour, lock and mark state survive recreation
 * through the saved bundle.
 */
package com.garrevex.english.language.exercises.prefix.pref_1;

import android.content.ClipData;
import android.content.ClipDescription;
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
import com.garrevex.english.language.exercises.prefix.PrefixExercise;
import com.garrevex.english.language.exercises.prefix.PrefixExercise_Demo;

import java.util.Locale;

public class Pref_1_2 extends AppCompatActivity {
/**
 * Five minutes: 300000 ms is 300 s.
 */
private static final long START_TIME_IN_MILLIS = 300000L;
/**
 * Expected prefix for each target field, matched by number, so p1_ans belongs to tar1 beside
 * pref1. Grading compares the field text to it exactly, so any difference in case or spacing
 * counts as wrong.
 */
String p1_ans, p2_ans, p3_ans,p4_ans,p5_ans;
/**
 * pref1 to pref5 show the fixed base words; text1 shows a heading string resource.
 */
TextView text1, pref1, pref2, pref3, pref4, pref5;
/**
 * Draggable prefix labels; their order differs from the answer order, for example txt1 holds "il",
 * which is p2_ans.
 */
TextView txt1,txt2,txt3,txt4,txt5;
/**
 * Drop targets; being EditTexts they can also be typed into, and their current text is what
 * calculate grades.
 */
EditText tar1, tar2, tar3, tar4, tar5;
TextView text2, txtcounter;
private Button btnnext, btnexams;
private TextView mTextViewCountDown;
    private TextView marks;
    /**
     * Score of the last grading, 0 to 5, held in a static field so it outlives this activity
     * instance and can be read from other classes.
     */
    public static int total_prefix;
    View header, main;
private CountDownTimer mCountDownTimer;
private boolean mTimerRunning;

/**
 * Remaining time, updated on every tick and saved in the bundle so a recreated activity can
 * continue from it.
 */
private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
/**
 * Wall-clock time in milliseconds at which the countdown should end; restore uses it so time spent
 * during recreation still counts.
 */
private long mEndTime;
/**
 * Enabled state of each field, captured only at save time, because the views do not keep their
 * enabled state across recreation themselves.
 */
private boolean edit1, edit2, edit3,edit4,edit5;
/**
 * Set by verify for fields whose answer it revealed; these and the flags below rebuild background
 * colours on restore, which the views do not keep.
 */
private boolean yellow1, yellow2, yellow3,yellow4,yellow5;
    /**
     * Set by calculate for each field that matched its answer.
     */
    private boolean green1,green2,green3,green4,green5;
    /**
     * Set by calculate for each field that did not match its answer.
     */
    private boolean red1,red2,red3,red4,red5;



/**
 * Binds the views, fills in the fixed words, labels and answers, shows the starting time and wires
 * the drag listeners. The timer starts only on a fresh launch; on recreation
 * onRestoreInstanceState restarts it from the saved end time, so starting it here as well would
 * run two timers.
 */
@Override
        protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        text1.setText(R.string.exam_2013);


pref1.setText("cast");
pref2.setText("literacy");
pref3.setText("use");
pref4.setText("active");
pref5.setText("common");

                                                                         


txt1.setText("il");
        txt2.setText("mis");
        txt3.setText("un");
        txt4.setText("in");
        txt5.setText("fore");

              p1_ans = "fore";
              p2_ans = "il";
              p3_ans = "mis";
              p4_ans = "in";
              p5_ans = "un";


main = findViewById(R.id.mainlayout);
mTextViewCountDown = findViewById(R.id.txtcounter);
marks = findViewById(R.id.marks);
btnnext = findViewById(R.id.next);
Button btnExe = findViewById(R.id.exe);
Button btnVerify = findViewById(R.id.verify);


        // Shows 05:00 (300000 ms is 5 min 0 s) before any tick has run.
        updateCountDownText();

        // Tapping the countdown pauses it without grading. Because mTimerRunning becomes false, a
        // later recreation does not restart it, and mTimeLeftInMillis keeps the value from the
        // last tick.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mTimerRunning = false;
        }
        });


        if (savedInstanceState == null) {
        startTimer();
        }

        // A long press starts a drag that carries the label view itself as local state.
        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);
        
        // All targets share one listener, which picks the text from the dragged label's id.
        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);


        }


        /**
         * Two-stage button: the first press grades, cancels the timer and sets the button label;
         * the second press sees that label and opens the next exercise. The label is the only
         * record of the stage, and it is saved and restored, so the stage survives recreation.
         * Timer expiry reaches the second stage by setting the same label.
         */
        public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")) {
        Intent intent = new Intent(this, Pref_1_3.class);
        startActivity(intent);
        } else {
        // Grading runs before the label change; calculate also disables the fields, so no answer
        // can be edited after its score is written.
        calculate();
        btnnext.setText("التالي");
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mTimerRunning = false;
        }
        }


        /**
         * Opens the prefix exercise list: the full one only when the "Register" preferences hold
         * "ok" under "reg_main". When the key is absent the default "0.0" leads to the demo list.
         */
        public void toexams(View view) {

SharedPreferences pref = getSharedPreferences("Register",MODE_PRIVATE);
String reg_main = pref.getString("reg_main", "0.0");
        if (reg_main.equals("ok")) {
        Intent i = new Intent(Pref_1_2.this, PrefixExercise.class);
        startActivity(i);
        }
        else
        {
        Intent j = new Intent(Pref_1_2.this, PrefixExercise_Demo.class);

        startActivity(j);

        }
        }


    public void verify(View view) {
// Correct answers are revealed only after grading or after time runs out. Every wrong field is
// then overwritten with its answer and flagged yellow. Before that point this method does
// nothing.
if((btnnext.getText().toString().equals("التالي"))||(mTextViewCountDown.getText().toString().equals("Time Over"))){
// Only the text is compared here, so a field graded red is overwritten and flagged yellow, while a
// field graded green already holds its answer and keeps its colour.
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
            // The fields are locked only when verify runs after grading.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
}

    }


    /**
     * Each field gets an equal test and a not-equal test, so exactly one branch runs per field: it
     * sets the background, writes 1 or 0 under that field's key and sets the matching flag. Keys
     * PrefExe_1_6 to PrefExe_1_10 belong to fields 1 to 5 and overwrite any earlier score stored
     * under them.
     */
    public void calculate() {

        SharedPreferences pref = getSharedPreferences("LangExe", MODE_PRIVATE);

        SharedPreferences.Editor editor = pref.edit();

        if (tar1.getText().toString().equals(p1_ans)) {

            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("PrefExe_1_6", 1);
            editor.apply();
            green1 = true;
        }
        if (!tar1.getText().toString().equals(p1_ans)) {

        tar1.setBackgroundColor(Color.RED);
        editor.putInt("PrefExe_1_6", 0);
        editor.apply();
red1 = true;
        }
        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("PrefExe_1_7", 1);
            editor.apply();
            green2=true;

        }
if(!tar2.getText().toString().equals(p2_ans)) {

    tar2.setBackgroundColor(Color.RED);
    editor.putInt("PrefExe_1_7", 0);
    editor.apply();
    red2=true;

}
if(tar3.getText().toString().equals(p3_ans))
{
    tar3.setBackgroundColor(Color.GREEN);
    editor.putInt("PrefExe_1_8",1);
    editor.apply();
    green3=true;

}
if(!tar3.getText().toString().equals(p3_ans)) {

    tar3.setBackgroundColor(Color.RED);
    editor.putInt("PrefExe_1_8", 0);
    editor.apply();
red3=true;

}
        if(tar4.getText().toString().equals(p4_ans))
        {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("PrefExe_1_9",1);
            editor.apply();
green4=true;

        }
        if(!tar4.getText().toString().equals(p4_ans)) {

            tar4.setBackgroundColor(Color.RED);
            editor.putInt("PrefExe_1_9", 0);
            editor.apply();
            red4=true;
        }
        if(tar5.getText().toString().equals(p5_ans))
        {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("PrefExe_1_10",1);
            editor.apply();
            green5= true;

        }
        if(!tar5.getText().toString().equals(p5_ans)) {

            tar5.setBackgroundColor(Color.RED);
            editor.putInt("PrefExe_1_10", 0);
            editor.apply();
red5=true;
        }

      // apply updates the in-memory preferences at once, so these reads see the values just
      // written. Example: fields holding fore, il, mis, un, un score 1+1+1+0+1, and the marks show
      // 4/5 followed by the fixed suffix.
      total_prefix = pref.getInt("PrefExe_1_6", 0) + pref.getInt("PrefExe_1_7", 0) + pref.getInt("PrefExe_1_8", 0) + pref.getInt("PrefExe_1_9", 0) +
                pref.getInt("PrefExe_1_10", 0);
marks.setText(Integer.toString(total_prefix) + "/5 درجة");

        // Because the fields are disabled here, saving records their edit flags as false, and
        // restore disables them again.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
                }

/**
 * Counts down from mTimeLeftInMillis rather than the full five minutes, so a restored run
 * continues where it stopped. The end time is fixed first so that a later save can record it.
 */
private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
@Override
public void onTick(long millisUntilFinished) {
        // Keeps the remaining time current for both the display and the saved bundle.
        mTimeLeftInMillis = millisUntilFinished;
        updateCountDownText();
        }

// Expiry grades whatever the fields hold and sets the button label, so the next press moves on and
// verify is allowed both by that label and by the "Time Over" text.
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
 * Splits milliseconds into whole minutes and seconds, truncating: 125900 ms is 125 s, shown as
 * 02:05.
 */
private void updateCountDownText() {
        long millinum = mTimeLeftInMillis;
        int minutes = (int) (millinum / 1000) / 60;
        int seconds = (int) (millinum / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);

        }

/**
 * Stores what the views do not keep by themselves: the timer position and running state, the
 * wall-clock end time, the enabled states, the colour flags, the mark text and the next button
 * label. The button label goes under a key equal to its post-grading text.
 */
@Override
protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Read from the views now; the edit fields are assigned only here and on restore.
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

        outState.putString("التالي", btnnext.getText().toString());

        }

/**
 * Runs after onCreate, which skipped starting the timer because a bundle exists. It rebuilds the
 * marks, the button stage, the colours, the timer and the field locks from the saved values.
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

        // Restore the answer colours: yellow marks a revealed answer, and it wins over red
        if(yellow1&&red1==false)
            tar1.setBackgroundColor(Color.YELLOW);

        if(yellow2&&red2==false)
            tar2.setBackgroundColor(Color.YELLOW);

        if(yellow3&&red3==false)
            tar3.setBackgroundColor(Color.YELLOW);

        if(yellow4&&red4==false)
            tar4.setBackgroundColor(Color.YELLOW);
        if(yellow5&&red5==false)
            tar5.setBackgroundColor(Color.YELLOW);
        // A single grading sets only one of green and red for each field, so the green and red
        // passes do not overwrite each other.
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
        if(red1&&yellow1==false)
            tar1.setBackgroundColor(Color.RED);

        if(red2&&yellow2==false)
            tar2.setBackgroundColor(Color.RED);

        if(red3&&yellow3==false)
            tar3.setBackgroundColor(Color.RED);

        if(red4&&yellow4==false)
            tar4.setBackgroundColor(Color.RED);
        if(red5&&yellow5==false)
            tar5.setBackgroundColor(Color.RED);
        // A field that was graded red and then revealed is skipped by the red pass above, and this
        // pass sets it yellow again, so yellow is its final colour.
        if(red1&&yellow1)
            tar1.setBackgroundColor(Color.YELLOW);

        if(red2&&yellow2)
            tar2.setBackgroundColor(Color.YELLOW);

        if(red3&&yellow3)
            tar3.setBackgroundColor(Color.YELLOW);

        if(red4&&yellow4)
            tar4.setBackgroundColor(Color.YELLOW);
        if(red5&&yellow5)
            tar5.setBackgroundColor(Color.YELLOW);

        // Displays the saved remaining time in mm:ss. After expiry this replaces the "Time Over"
        // text, and verify still works because the button label was restored.
        updateCountDownText();

        if (mTimerRunning) {
        mEndTime = savedInstanceState.getLong("endTime");
        // Recomputes the remaining time from the end time, so time spent during recreation counts:
        // with 60000 ms saved and 2000 ms gone, the timer restarts at 58000 ms.
        mTimeLeftInMillis = mEndTime - System.currentTimeMillis();

        startTimer();
        }
        // Restore only disables: fields saved as enabled keep the enabled state that onCreate gave
        // them.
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
     * Starts a drag with a plain-text clip holding an empty string; the drop handling ignores the
     * clip and uses the label view passed as local state.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            ClipData.Item item = new ClipData.Item("");
            ClipData cData = new ClipData("", new String[]{ClipDescription.MIMETYPE_TEXT_PLAIN}, item);
            View.DragShadowBuilder myShadow = new View.DragShadowBuilder(view);

            view.startDrag(cData, myShadow, view, 0);
            return true;
        }
    };
    /**
     * Shared by all five targets: the receiving target arrives as v and the dragged label as the
     * local state.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            int action = event.getAction();
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            View draggedView = (View) event.getLocalState();

            switch (action) {
                case DragEvent.ACTION_DRAG_STARTED:
                    break;
                case DragEvent.ACTION_DRAG_ENTERED:
                    // Greys the whole layout while a label is over a target; leaving the target or
                    // dropping on it restores white.
                    main.setBackgroundColor(Color.GRAY);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);

                    break;
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);

                    // Copy the dragged prefix into whichever target field received the drop
                    if (draggedView.getId() == R.id.txt1) {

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
                        // Animating the label to its own current coordinates leaves it in place,
                        // so a label can be dragged again and one prefix may fill several fields.
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY())
                                .setDuration(700).start();
                    }

                    if (draggedView.getId() == R.id.txt2) {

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
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY())
                                .setDuration(700).start();
                    }

                    if (draggedView.getId() == R.id.txt3) {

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

                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY())
                                .setDuration(700).start();
                    }

                    if (draggedView.getId() == R.id.txt4) {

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

                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY())
                                .setDuration(700).start();
                    }

                    if (draggedView.getId() == R.id.txt5) {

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

                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY())
                                .setDuration(700).start();
                    }

                    break;
                // Nothing needs resetting at drag end, because exit and drop have already restored
                // the background.
                case DragEvent.ACTION_DRAG_ENDED:
                    break;
            }
            // Returning true for every event of a label drag, including ACTION_DRAG_STARTED, keeps
            // the targets receiving the rest of the drag's events.
            return true;
        }
    };

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from updating views or writing grades after the
        // activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
