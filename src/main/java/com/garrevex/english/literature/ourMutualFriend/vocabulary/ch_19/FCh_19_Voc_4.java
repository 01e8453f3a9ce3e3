/*
 * Runs a timed five-item vocabulary matching exercise. The user long-presses one of five word
 * labels and drops it on one of five input fields, which copies the word into that field. A
 * five-minute countdown starts on a fresh launch. When it ends, or when the next button is first
 * pressed, calculate colours each field green or red against its expected answer, stores a 1 or 0
 * per item in the OMF_Voc shared preferences and shows the total out of 5. After that, the next
 * button opens the chapter report and verify can reveal the expected answers. Colour flags,
 * enabled states, timer values and labels pass through the instance-state bundle so that
 * recreation keeps them.
 */
package com.garrevex.english.literature.ourMutualFriend.vocabulary.ch_19;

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

public class FCh_19_Voc_4 extends AppCompatActivity {
    private Button btnnext;
    /**
     * Per-field colour flags. Yellow is set by verify, and green or red by calculate. They are
     * saved and restored so onRestoreInstanceState can repaint each field.
     */
    private boolean yellow6 = false;
    private boolean red6 = false;
    private boolean green6 = false;
    private boolean red5;
    private boolean red4;
    private boolean red3;
    private boolean red2;
    private boolean red1;
    private boolean green5;
    private boolean green4;
    private boolean green3;
    private boolean green2;
    private boolean green1;
    private boolean yellow5;
    private boolean yellow4;
    private boolean yellow3;
    private boolean yellow2;
    private boolean yellow1;
    private Button btnexams;
    private Button btnveriy;
    /**
     * Copies of each field's enabled state, taken at save time so that graded, locked fields stay
     * locked after recreation.
     */
    private boolean edit6;
    private boolean edit5;
    private boolean edit4;
    private boolean edit3;
    private boolean edit2;
    private boolean edit1;
    /**
     * Wall-clock time in milliseconds at which the countdown should reach zero.
     * onRestoreInstanceState uses it to subtract the time spent during recreation.
     */
    private long mEndTime;
    private TextView marks;
    private TextView mTextViewCountDown;
    private boolean mTimerRunning;
    private CountDownTimer mCountDownTimer;
    /**
     * Starts at the full 300000 ms, which is five minutes. onTick lowers it and restore replaces
     * it.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private static final long START_TIME_IN_MILLIS = 300000;

    String base_1,base_2,base_3,base_4,base_5;
    String drag_a,drag_b,drag_c,drag_d,drag_e;
    /**
     * Public and static, so other classes can read the last computed total without a reference to
     * this activity.
     */
    public static int total_drag;
    TextView txt1,txt2,txt3,txt4,txt5,txt6;
    TextView main1,main2,main3,main4,main5,main6;
    TextView sec1,sec2,sec3,sec4,sec5,sec6;
    TextView txtcounter;
    EditText tar1,tar2,tar3,tar4,tar5,tar6;
    /**
     * Expected answers. calculate and verify compare each field's full text to them with equals,
     * so spacing and case must match exactly.
     */
    String p1_ans, p2_ans, p3_ans, p4_ans, p5_ans, p6_ans;
    View main;



    /**
     * Binds the views, puts the prompts (a) to (e) on the main labels and blanks the sec labels,
     * then wires the listeners. The timer starts here only when there is no saved state. After
     * recreation, onRestoreInstanceState restarts it from the saved end time, so starting it here
     * as well would leave two timers ticking.
     */
    protected void onCreate(Bundle onSaveInstanceState){
        super.onCreate(onSaveInstanceState);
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

        base_1 = " ";
        base_2 = " ";
        base_3 = " ";
        base_4 = " ";
        base_5 = " ";

        drag_a = "(a)_  ";
        drag_b = "(b)_   ";
        drag_c= "(c)_   ";
        drag_d = "(d)_  ";
        drag_e = "(e)_  ";

        // Each answer is a single space, and a field's text must equal it exactly to be marked
        // correct.
        p1_ans = " ";
        p2_ans = " ";
        p3_ans = " ";
        p4_ans = " ";
        p5_ans = " ";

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

        // Shows the full 05:00 at once instead of waiting for the first tick.
        updateCountDownText();
        // Tapping the countdown stops it without grading. The label keeps its last time, so
        // verify's Time Over condition cannot become true; only pressing next unlocks verify.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        if (onSaveInstanceState == null) {
            startTimer();
        }

        // Only the five word labels can start a drag.
        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);

        // Only the five input fields receive drag events.
        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);

    }
    /**
     * Starts a drag with empty plain-text clip data. The pressed view itself goes along as local
     * state, which is how the drop handler tells which word was moved. Returning true consumes the
     * long press.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
            view.startDrag(data, shadowBuilder,view,0);
            return true;
        }
    };

    /**
     * For a word drag, this listener returns true for every action, including ACTION_DRAG_STARTED.
     * That keeps the target subscribed to the rest of the drag's events.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View view, DragEvent dragEvent) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(dragEvent.getLocalState() instanceof View)) {
                return false;
            }
            View dragableView = (View) dragEvent.getLocalState();
            switch (dragEvent.getAction()){
                // The highlight goes on the whole main layout, not on the target. Exit and drop
                // both reset it to white.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.BLUE);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);

                    // Each source block copies the dragged label's current text into whichever
                    // field received the drop, replacing what was there. For example, dropping
                    // txt3 on tar2 sets tar2 to txt3's text. The label itself stays in place, so
                    // one word can fill several fields.
                    if(dragableView.getId() == R.id.txt1){
                        if(view.getId() == R.id.tar1){
                            tar1.setText(txt1.getText());
                        }
                        if(view.getId() == R.id.tar2){
                            tar2.setText(txt1.getText());
                        }
                        if(view.getId() == R.id.tar3){
                            tar3.setText(txt1.getText());
                        }
                        if(view.getId() == R.id.tar4){
                            tar4.setText(txt1.getText());
                        }
                        if(view.getId() == R.id.tar5){
                            tar5.setText(txt1.getText());
                        }
                        // Animates the label to its own current x and y over 700 ms, so it stays
                        // where it already is.
                        dragableView.animate()
                                .x(dragableView.getX())
                                .y(dragableView.getY())
                                .setDuration(700)
                                .start();
                    }

                    if(dragableView.getId() == R.id.txt2){
                        if(view.getId() == R.id.tar1){
                            tar1.setText(txt2.getText());
                        }
                        if(view.getId() == R.id.tar2){
                            tar2.setText(txt2.getText());
                        }
                        if(view.getId() == R.id.tar3){
                            tar3.setText(txt2.getText());
                        }
                        if(view.getId() == R.id.tar4){
                            tar4.setText(txt2.getText());
                        }
                        if(view.getId() == R.id.tar5){
                            tar5.setText(txt2.getText());
                        }
                        dragableView.animate()
                                .x(dragableView.getX())
                                .y(dragableView.getY())
                                .setDuration(700)
                                .start();
                    }

                    if(dragableView.getId() == R.id.txt3){
                        if(view.getId() == R.id.tar1){
                            tar1.setText(txt3.getText());
                        }
                        if(view.getId() == R.id.tar2){
                            tar2.setText(txt3.getText());
                        }
                        if(view.getId() == R.id.tar3){
                            tar3.setText(txt3.getText());
                        }
                        if(view.getId() == R.id.tar4){
                            tar4.setText(txt3.getText());
                        }
                        if(view.getId() == R.id.tar5){
                            tar5.setText(txt3.getText());
                        }
                        dragableView.animate()
                                .x(dragableView.getX())
                                .y(dragableView.getY())
                                .setDuration(700)
                                .start();
                    }

                    if(dragableView.getId() == R.id.txt4){
                        if(view.getId() == R.id.tar1){
                            tar1.setText(txt4.getText());
                        }
                        if(view.getId() == R.id.tar2){
                            tar2.setText(txt4.getText());
                        }
                        if(view.getId() == R.id.tar3){
                            tar3.setText(txt4.getText());
                        }
                        if(view.getId() == R.id.tar4){
                            tar4.setText(txt4.getText());
                        }
                        if(view.getId() == R.id.tar5){
                            tar5.setText(txt4.getText());
                        }
                        dragableView.animate()
                                .x(dragableView.getX())
                                .y(dragableView.getY())
                                .setDuration(700)
                                .start();
                    }

                    if(dragableView.getId() == R.id.txt5){
                        if(view.getId() == R.id.tar1){
                            tar1.setText(txt5.getText());
                        }
                        if(view.getId() == R.id.tar2){
                            tar2.setText(txt5.getText());
                        }
                        if(view.getId() == R.id.tar3){
                            tar3.setText(txt5.getText());
                        }
                        if(view.getId() == R.id.tar4){
                            tar4.setText(txt5.getText());
                        }
                        if(view.getId() == R.id.tar5){
                            tar5.setText(txt5.getText());
                        }
                        dragableView.animate()
                                .x(dragableView.getX())
                                .y(dragableView.getY())
                                .setDuration(700)
                                .start();
                    }
                    break;
            }
            return true;
        }
    };
    /**
     * A two-state button keyed on its own label. The first press grades, relabels the button and
     * stops the timer. Any press after that opens the report screen.
     */
    public  void next(View view){
        if(btnnext.getText().toString().equals("التالي")){
            Intent intent_2 = new Intent(this, FCh_19_Report.class);
            startActivity(intent_2);

        }else {
            // Grading runs before relabelling. Both this method and verify read the new label as
            // the sign that grading is done.
            calculate();
            btnnext.setText("التالي");
            // Cancelling keeps onFinish from running calculate again later. Clearing the flag
            // means a save won't restart the timer.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    /**
     * Opens the exercise list on top of this screen; this activity is not finished.
     */
    public void toexams(View veiw){
        Intent intent_4 = new Intent(this, OMF_Voc.class);
        startActivity(intent_4);
    }

    /**
     * Correct answers are revealed only after grading or once the countdown reads "Time Over". A
     * revealed field turns yellow and its text is replaced by the expected answer. The fields are
     * then disabled.
     */
    public void verify(View view){
        // Fields that already match are left alone and keep their green. Each revealed field keeps
        // the red flag from grading, and onRestoreInstanceState relies on that red plus yellow
        // pair to keep it yellow.
        if (btnnext.getText().toString().equals("التالي") || (mTextViewCountDown.getText().toString().equals("Time Over"))){
            if(!tar1.getText().toString().equals(p1_ans)){
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(p1_ans);
                yellow1 = true;
            }
            if(!tar2.getText().toString().equals(p2_ans)){
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(p2_ans);
                yellow2 = true;
            }
            if(!tar3.getText().toString().equals(p3_ans)){
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(p3_ans);
                yellow3 = true;
            }
            if(!tar4.getText().toString().equals(p4_ans)){
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(p4_ans);
                yellow4 = true;
            }
            if(!tar5.getText().toString().equals(p5_ans)){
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
     * Grades all five fields against the answers and writes each result to preferences. It then
     * sums the stored results into total_drag, shows the mark and locks the fields.
     */
    public void calculate(){
        SharedPreferences sharedPreferences = getSharedPreferences("OMF_Voc", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The two checks per field are complementary. Each call sets exactly one of green or red
        // per field and writes 1 or 0 under that item's key, Ch19_Voc16 to Ch19_Voc20.
        if(tar1.getText().toString().equals(p1_ans)){
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch19_Voc16", 1);
            // apply updates the in-memory preferences at once and writes to disk in the
            // background. That is why the getInt reads below already see these values.
            editor.apply();
            green1 = true;
        }
        if(!tar1.getText().toString().equals(p1_ans)){
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("Ch19_Voc16", 0);
            editor.apply();
            red1 = true;
        }
        if(tar2.getText().toString().equals(p2_ans)){
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch19_Voc17", 1);
            editor.apply();
            green2 = true;
        }
        if(!tar2.getText().toString().equals(p2_ans)){
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("Ch19_Voc17", 0);
            editor.apply();
            red2 = true;
        }
        if(tar3.getText().toString().equals(p3_ans)){
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch19_Voc18", 1);
            editor.apply();
            green3 = true;
        }
        if(!tar3.getText().toString().equals(p3_ans)){
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("Ch19_Voc18", 0);
            editor.apply();
            red3 = true;
        }
        if(tar4.getText().toString().equals(p4_ans)){
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch19_Voc19", 1);
            editor.apply();
            green4 = true;
        }
        if(!tar4.getText().toString().equals(p4_ans)){
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("Ch19_Voc19", 0);
            editor.apply();
            red4 = true;
        }
        if(tar5.getText().toString().equals(p5_ans)){
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch19_Voc20", 1);
            editor.apply();
            green5 = true;
        }
        if(!tar5.getText().toString().equals(p5_ans)){
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("Ch19_Voc20", 0);
            editor.apply();
            red5 = true;
        }
        // The total is read back from preferences, not counted from the flags. For example, fields
        // 1, 3 and 4 correct give 1+0+1+1+0 = 3.
        total_drag = sharedPreferences.getInt("Ch19_Voc16", 0) + sharedPreferences.getInt("Ch19_Voc17", 0) + sharedPreferences.getInt("Ch19_Voc18", 0) + sharedPreferences.getInt("Ch19_Voc19", 0) + sharedPreferences.getInt("Ch19_Voc20", 0);

        // With a total of 3, this shows "3/5" followed by a space and the unit word.
        marks.setText(Integer.toString(total_drag) + "/" + "5" + " " + "درجة");
        // Locking the fields ends editing. onSaveInstanceState records these states as the edit
        // flags.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }

    /**
     * Records the end time first so a later restore can work out the remaining time. The timer
     * counts down from mTimeLeftInMillis, which is the full 300000 ms on a first start or the
     * remainder after recreation.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long l) {
                // Keeps the remaining time current so that a save mid-run stores the latest value.
                mTimeLeftInMillis = l;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning = false;
                // The label is set before grading. verify checks for this exact text as one of its
                // two unlocking conditions.
                mTextViewCountDown.setText("Time Over");
                calculate();
                // After relabelling, the next press on the button opens the report instead of
                // grading again.
                btnnext.setText("التالي");
            }
        }.start();

    }

    /**
     * Splits the remaining milliseconds into whole minutes and seconds. For example, 61500 ms
     * becomes 61 s, shown as 01:01, and 300000 ms becomes 300 s, shown as 05:00.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Taken from the live widgets, so they reflect any locking done by calculate or verify.
        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putBoolean("edit1", edit1 );
        outState.putBoolean("edit2", edit2 );
        outState.putBoolean("edit3", edit3 );
        outState.putBoolean("edit4", edit4 );
        outState.putBoolean("edit5", edit5 );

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

        // Saved so restore can deduct the time that passed while the activity was being recreated.
        outState.putLong("endTime", mEndTime);

        outState.putString("mark", marks.getText().toString());
        // The key is the post-grading label text itself, and the value is the button's current
        // label.
        outState.putString("التالي", btnnext.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        String marks_2 = savedInstanceState.getString("mark");
        String next = savedInstanceState.getString("التالي");

        // Restoring the button label keeps next in its second state after grading, so it doesn't
        // grade again.
        marks.setText(marks_2);
        btnnext.setText(next);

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

        // The four groups run in order, and a later group overrides an earlier one. First, yellow
        // alone gives yellow.
        if(yellow1 == true && red1 != true){
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if(yellow2 == true && red2 != true){
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if(yellow3 == true && red3 != true){
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if(yellow4 == true && red4 != true){
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if(yellow5 == true && red5 != true){
            tar5.setBackgroundColor(Color.YELLOW);
        }
        // Green then replaces any yellow-only colour set above.
        if(green1 == true){
            tar1.setBackgroundColor(Color.GREEN);
        }
        if(green2 == true){
            tar2.setBackgroundColor(Color.GREEN);
        }
        if(green3 == true){
            tar3.setBackgroundColor(Color.GREEN);
        }
        if(green4 == true){
            tar4.setBackgroundColor(Color.GREEN);
        }
        if(green5 == true){
            tar5.setBackgroundColor(Color.GREEN);
        }
        // Red alone gives red.
        if(red1 == true && yellow1 != true){
            tar1.setBackgroundColor(Color.RED);
        }
        if(red2 == true && yellow2 != true){
            tar2.setBackgroundColor(Color.RED);
        }
        if(red3 == true && yellow3 != true){
            tar3.setBackgroundColor(Color.RED);
        }
        if(red4 == true && yellow4 != true){
            tar4.setBackgroundColor(Color.RED);
        }
        if(red5 == true && yellow5 != true){
            tar5.setBackgroundColor(Color.RED);
        }
        // Red plus yellow marks a field that was graded wrong and then revealed, so it ends
        // yellow.
        if(red1 == true && yellow1 == true){
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if(red2 == true && yellow2 == true){
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if(red3 == true && yellow3 == true){
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if(red4 == true && yellow4 == true){
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if(red5 == true && yellow5 == true){
            tar5.setBackgroundColor(Color.YELLOW);
        }

        // Shows the saved remaining time at once, whether or not the timer restarts.
        updateCountDownText();

        // Only a timer that was running restarts, with the remainder taken as the saved end time
        // minus now. For example, an end 90000 ms ahead at save time and 300 ms spent recreating
        // gives 89700 ms. A stopped timer keeps its saved value on screen.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        // Only false flags are acted on. A true flag leaves the field as the layout creates it.
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");

        if(edit1 != true){
            tar1.setEnabled(false);
        }
        if(edit2 != true){
            tar2.setEnabled(false);
        }
        if(edit3 != true){
            tar3.setEnabled(false);
        }
        if(edit4 != true){
            tar4.setEnabled(false);
        }
        if(edit5 != true){
            tar5.setEnabled(false);
        }
    }

    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
