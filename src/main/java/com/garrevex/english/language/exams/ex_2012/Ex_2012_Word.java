/*
 * Runs a timed five-blank exercise: word labels filled from Ex_2012_Start are long-pressed and
 * dropped onto five answer fields, which can also be typed into. A five-minute CountDownTimer runs
 * alongside, and grading happens from the next button or when the timer finishes. calculate
 * colours each field, stores 1 or 0 per blank in the "LangExams" preferences and shows the sum.
 * The next button's label also serves as state: once it holds the graded label, next opens the
 * report and verify can reveal answers. Colour flags, enabled states, mark, label and timer are
 * saved and rebuilt when the activity is recreated.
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

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.language.exams.LangExams;

import java.util.Locale;

public class Ex_2012_Word extends AppCompatActivity {
    /**
     * txt1..txt5 are the draggable source labels and tar1..tar5 the drop targets; the drop code
     * pairs them by view id, not by field name.
     */
    TextView txt1,ques,txt1_1,txt2,txt3,txt4,txt5;
    EditText tar1,tar2,tar3,tar4,tar5;
    private Button btnnext;
    View header,main;
    private TextView marks;
    /**
     * Static, so the last computed total stays readable after this activity instance is gone; it
     * is written only by calculate.
     */
    public static int total_Word;
    private TextView mTextViewCountDown;
    /**
     * 300000 ms is 5 minutes, so the counter first shows 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Overwritten on every tick, so it always holds the time still left; it is what gets saved and
     * shown.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown ends, kept so a recreated activity can work out how
     * much time passed while it was rebuilt.
     */
    private long mEndTime;
    /**
     * Java fields default to false, so every flag starts false even though only the last of each
     * group has an initializer. The yellow flags mark revealed answers, green and red mark graded
     * results, and the edit flags hold enabled states across recreation.
     */
    private boolean edit1,edit2,edit3,edit4,edit5,yellow1,yellow2,yellow3,yellow4,yellow5=false,red1,red2,red3,red4,red5=false,green1,green2,green3,green4,green5=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.word_last);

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

        ques = findViewById(R.id.ques);
        // The prompt and paragraph come from string resources, while the five draggable words come
        // from static fields of Ex_2012_Start, so that screen's values must already be set.
        ques.setText(R.string.word_ques);

        txt1_1 = findViewById(R.id.txt1_1);

        btnnext = findViewById(R.id.next);

        Button exe = findViewById(R.id.exe);
        Button verify = findViewById(R.id.verify);

        main = findViewById(R.id.mainlayout);

        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = findViewById(R.id.marks);

        txt1.setText(Ex_2012_Start.word_1);
        txt2.setText(Ex_2012_Start.word_2);
        txt3.setText(Ex_2012_Start.word_3);
        txt4.setText(Ex_2012_Start.word_4);
        txt5.setText(Ex_2012_Start.word_5);
        txt1_1.setText(R.string.paragraph_2012);

        // FLAG_SECURE keeps the window out of screenshots and screen recording.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // Shows the starting 05:00 before any tick arrives.
        updateCountDownText();

        // Tapping the counter stops the countdown without grading, so onFinish never runs and
        // grading then waits for the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only a fresh start begins the timer; after recreation onRestoreInstanceState restarts it
        // from the saved end time, if it was running.
        if(savedInstanceState == null) {
            startTimer();
        }

        // Long-pressing a label starts the drag; the drag listener only reacts on the five answer
        // fields.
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
     * Two-press button: the first press grades and stops the timer, and the second, seeing the
     * relabelled text, opens the report.
     */
    public void next(View v){
        if (btnnext.getText().toString().equals("التالي")){
            Intent nn = new Intent(this, Ex_2012_Report.class);
            startActivity(nn);
        }else {
            // Grading runs before the relabel, so the label check in verify stays closed until
            // results exist.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Opens the exam list on top of this activity; this screen does not call finish here.
     */
    public void toexams(View v){
        Intent ne = new Intent(this, LangExams.class);
        startActivity(ne);
    }

    public void verify(View v){
        // Answers are revealed only after grading or timeout. Before that, pressing verify
        // leaves the fields open without showing anything.
        if (btnnext.getText().toString().equals("التالي")||mTextViewCountDown.getText().toString().equals("Time Over")){
            // A wrong field is overwritten with the correct answer and marked yellow. The yellow
            // flag lets onRestoreInstanceState show the reveal again, and it takes priority over
            // the red set earlier by grading.
            if(!tar1.getText().toString().equals(Ex_2012_Start.w1_ans)){
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(Ex_2012_Start.w1_ans);
                yellow1=true;
            }
            if(!tar2.getText().toString().equals(Ex_2012_Start.w2_ans)){
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(Ex_2012_Start.w2_ans);
                yellow2=true;
            }
            if(!tar3.getText().toString().equals(Ex_2012_Start.w3_ans)){
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(Ex_2012_Start.w3_ans);
                yellow3=true;
            }
            if(!tar4.getText().toString().equals(Ex_2012_Start.w4_ans)){
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(Ex_2012_Start.w4_ans);
                yellow4=true;
            }
            if(!tar5.getText().toString().equals(Ex_2012_Start.w5_ans)){
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(Ex_2012_Start.w5_ans);
                yellow5=true;
            }

            // Runs only when answers are revealed, so verify ends editing only after grading.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }

    //calculate the right and false answers number
    public void calculate(){
        // Results go to the shared "LangExams" preferences under per-blank keys, so the report
        // screen can read them after this activity leaves.
        SharedPreferences prefs = getSharedPreferences("LangExams",MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Each blank has two complementary checks, so exactly one runs: a match stores 1 and turns
        // green, anything else, including an empty field, stores 0 and turns red. The comparison
        // is exact String.equals, so case or a trailing space counts as wrong.
        if(tar1.getText().toString().equals(Ex_2012_Start.w1_ans)){
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("2012_Word1", 1);
            editor.apply();
            green1=true;
        }
        if(!tar1.getText().toString().equals(Ex_2012_Start.w1_ans)){
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("2012_Word1", 0);
            editor.apply();
            red1=true;
        }
        if(tar2.getText().toString().equals(Ex_2012_Start.w2_ans)){
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("2012_Word2", 1);
            editor.apply();
            green2=true;
        }
        if(!tar2.getText().toString().equals(Ex_2012_Start.w2_ans)){
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("2012_Word2", 0);
            editor.apply();
            red2=true;
        }
        if(tar3.getText().toString().equals(Ex_2012_Start.w3_ans)){
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("2012_Word3", 1);
            editor.apply();
            green3=true;
        }
        if(!tar3.getText().toString().equals(Ex_2012_Start.w3_ans)){
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("2012_Word3", 0);
            editor.apply();
            red3=true;
        }
        if(tar4.getText().toString().equals(Ex_2012_Start.w4_ans)){
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("2012_Word4", 1);
            editor.apply();
            green4=true;
        }
        if(!tar4.getText().toString().equals(Ex_2012_Start.w4_ans)){
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("2012_Word4", 0);
            editor.apply();
            red4=true;
        }
        if(tar5.getText().toString().equals(Ex_2012_Start.w5_ans)){
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("2012_Word5", 1);
            editor.apply();
            green5=true;
        }
        if(!tar5.getText().toString().equals(Ex_2012_Start.w5_ans)){
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("2012_Word5", 0);
            editor.apply();
            red5=true;
        }

        // apply() updates the in-memory preferences at once, so these reads already see the values
        // just written. Example: blanks 1, 3 and 4 correct gives 1+0+1+1+0 = 3.
        total_Word = prefs.getInt("2012_Word1",0) + prefs.getInt("2012_Word2",0)
                + prefs.getInt("2012_Word3",0) + prefs.getInt("2012_Word4",0)
                + prefs.getInt("2012_Word5",0);
        // The mark is built as the total, then "/5" and a fixed word, so three correct shows "3/5"
        // followed by that word.
        marks.setText(Integer.toString(total_Word)+"/5 درجة");
        // Fields are locked after grading so answers cannot change once scored;
        // onSaveInstanceState records this through isEnabled.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);

    }

    /**
     * Shared by all five labels, so the dragged label is told apart only by the local state passed
     * to startDrag.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // The clip data is empty because the drop handler reads the label text straight from
            // the source view, not from the drag payload.
            ClipData clipData = ClipData.newPlainText("","");
            View.DragShadowBuilder drag = new View.DragShadowBuilder(v);

            // Passing v as local state lets onDrag learn which label is being dragged through
            // getLocalState.
            v.startDrag(clipData,drag,v,0);

            // Returning true consumes the long press so no further click handling follows.
            return true;
        }
    };

    //create listener to move the items
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            // Safe to cast after the instanceof check above; this is the label that was
            // long-pressed.
            View view = (View)event.getLocalState();

            switch (event.getAction()){
                // Entering a target greys the whole main layout, not just the target, and exiting
                // or dropping sets it back to white.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.GRAY);
                    break;

                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;

                // The drop copies the dragged label's text into whichever field received it,
                // replacing any text already there. Example: dropping txt3 on tar5 sets tar5 to
                // txt3's text, and the label stays available for another drop.
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);

                    if (view.getId() == R.id.txt1){
                        if (v.getId() == R.id.tar1){
                            tar1.setText(txt1.getText());
                        }
                        if (v.getId() == R.id.tar2){
                            tar2.setText(txt1.getText());
                        }
                        if (v.getId() == R.id.tar3){
                            tar3.setText(txt1.getText());
                        }
                        if (v.getId() == R.id.tar4){
                            tar4.setText(txt1.getText());
                        }
                        if (v.getId() == R.id.tar5){
                            tar5.setText(txt1.getText());
                        }
                        // Animates the label to the coordinates it already has, so it stays where
                        // it is in the layout.
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }

                    if (view.getId() == R.id.txt2){
                        if (v.getId() == R.id.tar1){
                            tar1.setText(txt2.getText());
                        }
                        if (v.getId() == R.id.tar2){
                            tar2.setText(txt2.getText());
                        }
                        if (v.getId() == R.id.tar3){
                            tar3.setText(txt2.getText());
                        }
                        if (v.getId() == R.id.tar4){
                            tar4.setText(txt2.getText());
                        }
                        if (v.getId() == R.id.tar5){
                            tar5.setText(txt2.getText());
                        }

                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }

                    if (view.getId() == R.id.txt3){
                        if (v.getId() == R.id.tar1){
                            tar1.setText(txt3.getText());
                        }
                        if (v.getId() == R.id.tar2){
                            tar2.setText(txt3.getText());
                        }
                        if (v.getId() == R.id.tar3){
                            tar3.setText(txt3.getText());
                        }
                        if (v.getId() == R.id.tar4){
                            tar4.setText(txt3.getText());
                        }
                        if (v.getId() == R.id.tar5){
                            tar5.setText(txt3.getText());
                        }

                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }

                    if (view.getId() == R.id.txt4){
                        if (v.getId() == R.id.tar1){
                            tar1.setText(txt4.getText());
                        }
                        if (v.getId() == R.id.tar2){
                            tar2.setText(txt4.getText());
                        }
                        if (v.getId() == R.id.tar3){
                            tar3.setText(txt4.getText());
                        }
                        if (v.getId() == R.id.tar4){
                            tar4.setText(txt4.getText());
                        }
                        if (v.getId() == R.id.tar5){
                            tar5.setText(txt4.getText());
                        }

                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }

                    if (view.getId() == R.id.txt5){
                        if (v.getId() == R.id.tar1){
                            tar1.setText(txt5.getText());
                        }
                        if (v.getId() == R.id.tar2){
                            tar2.setText(txt5.getText());
                        }
                        if (v.getId() == R.id.tar3){
                            tar3.setText(txt5.getText());
                        }
                        if (v.getId() == R.id.tar4){
                            tar4.setText(txt5.getText());
                        }
                        if (v.getId() == R.id.tar5){
                            tar5.setText(txt5.getText());
                        }

                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }

                    break;
            }
            // Returning true for every action of a label drag, including ACTION_DRAG_STARTED, is
            // what keeps this field receiving later events of the drag. Returning false at the
            // start would stop drops here.
            return true;
        }
    };

    /**
     * mEndTime must be set from the current remaining time before the timer starts, since
     * onSaveInstanceState stores it for recreation.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every 1000 ms from whatever time is left, so a restart after recreation continues
        // rather than resetting to five minutes.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Storing each tick's value keeps the saved remaining time and the display in
                // step.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // On timeout this sets the text that verify checks, grades whatever is in the
                // fields and relabels the button, so the next press opens the report.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();

    }

    /**
     * Whole seconds are truncated, never rounded. Example: 125999 ms becomes 125 s, shown as
     * 02:05; 300000 ms becomes 05:00.
     */
    private void updateCountDownText() {
        long millisUntilFinished = mTimeLeftInMillis;
        int minutes = (int) (millisUntilFinished / 1000) / 60;
        int seconds = (int) (millisUntilFinished / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(),"%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The enabled states show whether grading or revealing has already locked the fields, and
        // they are captured here so the lock survives recreation.
        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();

        // The running flag decides on restore whether the countdown restarts or only its last
        // value is shown.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);

        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);
        outState.putBoolean("edit4",edit4);
        outState.putBoolean("edit5",edit5);

        outState.putBoolean("yellow1",yellow1);
        outState.putBoolean("yellow2",yellow2);
        outState.putBoolean("yellow3",yellow3);
        outState.putBoolean("yellow4",yellow4);
        outState.putBoolean("yellow5",yellow5);

        outState.putBoolean("green1",green1);
        outState.putBoolean("green2",green2);
        outState.putBoolean("green3",green3);
        outState.putBoolean("green4",green4);
        outState.putBoolean("green5",green5);

        outState.putBoolean("red1",red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);
        outState.putBoolean("red4",red4);
        outState.putBoolean("red5",red5);

        // End time is stored as wall-clock milliseconds, not as time left, so the seconds spent
        // rebuilding still count against the user.
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The button label is saved under a key equal to the graded label text and read back under
        // the same key, so next and verify keep their state after recreation.
        outState.putString("التالي", btnnext.getText().toString());

    }

    /**
     * Called after onCreate on recreation, which did not start the timer because
     * savedInstanceState was not null.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Mark and button label come back first, so the label-based checks in next and verify
        // behave as before recreation.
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

        // Colours are applied in a fixed order where later steps win: yellow alone, then green,
        // then red alone, then yellow again when both red and yellow are set. A field graded wrong
        // and then revealed ends yellow, matching what verify showed.
        if (yellow1 && !red1){
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if (yellow2 && !red2){
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if (yellow3 && !red3){
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if (yellow4 && !red4){
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if (yellow5 && !red5){
            tar5.setBackgroundColor(Color.YELLOW);
        }
        if (green1){
            tar1.setBackgroundColor(Color.GREEN);
        }
        if (green2){
            tar2.setBackgroundColor(Color.GREEN);
        }
        if (green3){
            tar3.setBackgroundColor(Color.GREEN);
        }
        if (green4){
            tar4.setBackgroundColor(Color.GREEN);
        }
        if (green5){
            tar5.setBackgroundColor(Color.GREEN);
        }
        if (red1 && !yellow1){
            tar1.setBackgroundColor(Color.RED);
        }
        if (red2 && !yellow2){
            tar2.setBackgroundColor(Color.RED);
        }
        if (red3 && !yellow3){
            tar3.setBackgroundColor(Color.RED);
        }
        if (red4 && !yellow4){
            tar4.setBackgroundColor(Color.RED);
        }
        if (red5 && !yellow5){
            tar5.setBackgroundColor(Color.RED);
        }
        if(red1 && yellow1){
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if(red2 && yellow2){
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if(red3 && yellow3){
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if(red4 && yellow4){
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if(red5 && yellow5){
            tar5.setBackgroundColor(Color.YELLOW);
        }

        // Shows the saved remaining time straight away; if the timer is not running, this is the
        // final display.
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Time left is rebuilt from the saved end time. Example: saved with 120000 ms left,
            // recreated 3000 ms later, it restarts with 117000 ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }


        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");

        // Only fields that were disabled are disabled again; enabled fields keep the enabled state
        // the new layout gave them.
        if (!edit1){
            tar1.setEnabled(false);
        }
        if (!edit2){
            tar2.setEnabled(false);
        }
        if (!edit3){
            tar3.setEnabled(false);
        }
        if (!edit4){
            tar4.setEnabled(false);
        }
        if (!edit5){
            tar5.setEnabled(false);
        }

    }

    /**
     * Cancelling here stops ticks and onFinish from reaching this destroyed instance's views;
     * after rotation the new instance starts its own timer.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
