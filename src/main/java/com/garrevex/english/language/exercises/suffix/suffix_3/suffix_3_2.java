/*
 * Runs one timed round of matching suffixes to base words. onCreate fills in the words and chips,
 * wires long-press drags from the chips to the fields, and starts a CountDownTimer only on a fresh
 * launch. Grading happens once, through calculate(), called either from next() or from the timer's
 * onFinish. calculate() colours each field, stores a 0 or 1 for it and shows the total; after
 * that, next() navigates and verify() reveals the answers. The colour flags, the fields' enabled
 * states, the button label, the score text and the timer's end time go through onSaveInstanceState
 * and onRestoreInstanceState, so a recreated screen looks the same and keeps counting from the
 * real deadline.
 */
package com.garrevex.english.language.exercises.suffix.suffix_3;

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
import com.garrevex.english.language.exercises.suffix.SuffixExercise;

import java.util.Locale;

/**
 * Suffix-matching exercise: five suffix chips (txt1..txt5) are dragged onto five fields
 * (tar1..tar5) beside base words (pref1..pref5), with a five-minute limit. Each field's result is
 * stored as 0 or 1 under "LangSuffixExe" keys suffixExe_3_6..suffixExe_3_10.
 */
public class suffix_3_2 extends AppCompatActivity {
    /**
     * Draggable suffix chips; on a drop, their text is copied into a field and the chip itself
     * stays in place.
     */
    TextView txt1,txt2,txt3,txt4,txt5;
    /**
     * Drop targets; as EditTexts they also accept typed text, and they are disabled once graded or
     * revealed.
     */
    EditText tar1,tar2,tar3,tar4,tar5;
    /**
     * Base words shown beside each field; set once in onCreate and never graded.
     */
    TextView pref1,pref2,pref3,pref4,pref5;
    /**
     * The expected suffix for each field, compared exactly by calculate() and written into wrong
     * fields by verify().
     */
    String p1_ans,p2_ans,p3_ans,p4_ans,p5_ans;
    /**
     * Its label carries the graded state that next(), verify() and the restore code read.
     */
    private Button btnnext;



    /**
     * Last total from calculate(), in the range 0..5. Because it is static, one value is shared by
     * every instance in the process, and it stays 0 until the first grading.
     */
    public static int total_prefix ;

    /**
     * The current timer; null until startTimer() runs, and replaced on each start.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * True while a timer is counting. It is cleared by a tap on the counter, by next() and by
     * onFinish, and it is saved so that restore knows whether to start a timer again.
     */
    private boolean mTimerRunning;

    /**
     * 300000 ms is 5 minutes, so the counter first shows 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    /**
     * Updated on each tick and saved; on restore it is recomputed from mEndTime when the timer was
     * running.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock millis at which the limit runs out; set only in startTimer().
     */
    private long mEndTime;

    /**
     * Shows mm:ss while counting and "Time Over" after a timeout; verify() reads this text.
     */
    private TextView mTextViewCountDown;
    /**
     * Shows the score text after grading; the text is saved and restored as is, without grading
     * again.
     */
    private TextView marks;

    /**
     * Per-field colour flags: verify() sets yellow, and calculate() sets green or red. They only
     * ever change from false to true, and onRestoreInstanceState repaints the backgrounds from
     * them.
     */
    private boolean yellow1,yellow2,yellow3,yellow4,yellow5= false;
    private boolean red1,red2,red3,red4,red5= false;
    private boolean green1,green2,green3,green4,green5= false;
    /**
     * Each field's enabled state, filled only while saving instance state.
     */
    private boolean edit1,edit2,edit3,edit4,edit5= false;

    private Button btnexams ;

    TextView txtcounter;
    View main;
    View header;
    TextView text1,text2;

    

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.suffix_exe);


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

        // With the answers below, these make friend+ship, kind+ness, teach+er, use+ful and
        // child+hood.
        pref1.setText("friend");
        pref2.setText("kind");
        pref3.setText("teach");
        pref4.setText("use");
        pref5.setText("child");

        txt1.setText("ful");
        txt2.setText("hood");
        txt3.setText("ship");
        txt4.setText("er");
        txt5.setText("ness");

        // pN_ans is the expected suffix for prefN and tarN, for example "friend" + "ship". The
        // chips are listed in a different order, so a chip's position does not match its field.
        p1_ans = "ship";
        p2_ans = "ness";
        p3_ans = "er";
        p4_ans = "ful";
        p5_ans = "hood";





        // main is the whole layout, greyed while a chip hovers over a field.
        main = findViewById(R.id.mainlayout);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        Button btnexe = findViewById(R.id.exe);
        Button btn_verify = findViewById(R.id.verify);
        // FLAG_SECURE keeps the exercise out of screenshots, screen recordings and the recent-apps
        // preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // Shows 05:00 before the first tick, and the saved time when the activity is recreated.
        updateCountDownText();
        // A tap cancels the timer and clears mTimerRunning, so onFinish never runs and the shown
        // time stops changing; grading then waits for next(). The cleared flag also keeps
        // onRestoreInstanceState from starting a timer again.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Start the timer only on a fresh launch. After recreation, onRestoreInstanceState
        // restarts it from the saved end time, so starting it here too would run two timers.
        if (savedInstanceState == null) {
            startTimer();
        }

        // Each chip starts a drag on long press, and every field takes the drop through the one
        // shared dragListener.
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
     * The button label doubles as the state flag. A first press grades and relabels it to
     * "التالي"; after that, a press opens the next exercise. verify() and onRestoreInstanceState
     * depend on this exact string.
     */
    public void next(View view) {
        // Any other label, including the layout's initial one, counts as not yet graded.
        if (btnnext.getText().toString().equals("التالي")){

            // This activity is not finished, so going back returns to the graded screen.
            startActivity(new Intent (suffix_3_2.this ,suffix_3_3.class));

        }else{
            // Grading runs before the relabel, so a second press goes to the branch above instead
            // of grading again.
            calculate();
            btnnext.setText("التالي");
            // Stops onFinish from grading a second time after a manual submit.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            // Clearing the flag also stops onRestoreInstanceState from starting a timer after a
            // manual submit.
            mTimerRunning=false;
        }
    }

    public void toexams(View view) {
        // This activity is not finished here, so a timer that is still counting is not cancelled
        // by this call.
        startActivity(new Intent(suffix_3_2.this,SuffixExercise.class));
    }

    /**
     * Answers are revealed only after grading, by button or by timeout. Otherwise this
     * does nothing. Because calculate() has already stored the score, overwriting a wrong field
     * with the correct suffix does not change the mark.
     */
    public void verify(View view) {
        // Both conditions mean calculate() has already run: the label changes only after grading,
        // and "Time Over" is set just before onFinish grades.
        if(btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")){
            // A field that already holds the answer keeps its green background and gets no yellow
            // flag.
            if (!tar1.getText().toString().equals(p1_ans)){
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(p1_ans);
                // Yellow marks a field whose correct answer was filled in by this reveal.
                // onRestoreInstanceState gives it priority over red.
                yellow1=true;
            }
            if(!tar2.getText().toString().equals(p2_ans)) {
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(p2_ans);
                yellow2 = true;
            }

            if(!tar3.getText().toString().equals(p3_ans)) {
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(p3_ans);
                yellow3 = true;
            }
            if(!tar4.getText().toString().equals(p4_ans)) {
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(p4_ans);
                yellow4 = true;
            }
            if(!tar5.getText().toString().equals(p5_ans)) {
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
     * Each field gets exactly one of green/1 or red/0, because the two checks per field are
     * complementary. The comparison is exact and case-sensitive: a dropped chip matches, but a
     * typed "Ize" scores 0.
     */
    public void calculate(){
        // Mode 0 is Context.MODE_PRIVATE. Only the keys suffixExe_3_6 to suffixExe_3_10 are
        // written here, and other keys in the same file are left as they are.
        SharedPreferences settings = getSharedPreferences("LangSuffixExe", 0);
        SharedPreferences.Editor editor = settings.edit();

        // The whole field text is compared, so an empty field, or "ship " with a trailing space,
        // scores 0.
        if(tar1.getText().toString().equals(p1_ans)){
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("suffixExe_3_6",1);
            // apply() updates the in-memory preferences at once, so the getInt reads below already
            // see these values even before the disk write finishes.
            editor.apply();
            green1 = true;
        }
        if(!tar1.getText().toString().equals(p1_ans)){
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("suffixExe_3_6",0);
            editor.apply();
            red1=true;
        }
        if(tar2.getText().toString().equals(p2_ans)){
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("suffixExe_3_7",1);
            editor.apply();
            green2 = true;
        }
        if(!tar2.getText().toString().equals(p2_ans)){
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("suffixExe_3_7",0);
            editor.apply();
            red2=true;
        }
        if(tar3.getText().toString().equals(p3_ans)){
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("suffixExe_3_8",1);
            editor.apply();
            green3 = true;
        }
        if(!tar3.getText().toString().equals(p3_ans)){
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("suffixExe_3_8",0);
            editor.apply();
            red3=true;
        }
        if(tar4.getText().toString().equals(p4_ans)){
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("suffixExe_3_9",1);
            editor.apply();
            green4 = true;
        }
        if(!tar4.getText().toString().equals(p4_ans)){
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("suffixExe_3_9",0);
            editor.apply();
            red4=true;
        }
        if(tar5.getText().toString().equals(p5_ans)){
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("suffixExe_3_10",1);
            editor.apply();
            green5 = true;
        }
        if(!tar5.getText().toString().equals(p5_ans)){
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("suffixExe_3_10",0);
            editor.apply();
            red5=true;
        }

        // Every key was written above in one branch or the other, so each read returns the 0 or 1
        // just stored, and the default 0 is never needed.
        int t1 = settings.getInt("suffixExe_3_6",0);
        int t2 = settings.getInt("suffixExe_3_7",0);
        int t3 = settings.getInt("suffixExe_3_8",0);
        int t4 = settings.getInt("suffixExe_3_9",0);
        int t5 = settings.getInt("suffixExe_3_10",0);

        // Range 0..5. For example, three correct fields give 3, shown as "3/5 درجة".
        total_prefix=t1+t2+t3+t4+t5;

        marks.setText(Integer.toString(total_prefix) +"/5 درجة");

        // Locks the fields so their text cannot change after scoring; verify() is the only later
        // writer.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);

    }


    /**
     * Starts a timer for the current mTimeLeftInMillis, so after restore it continues from the
     * recomputed remainder instead of the full five minutes. It runs at most once per instance:
     * from onCreate on a fresh launch, or from onRestoreInstanceState after recreation.
     */
    private void startTimer() {
        // The wall-clock end time is saved so a recreated activity can work out how much time
        // really passed while it was gone.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Ticks every 1000 ms. onTick keeps mTimeLeftInMillis current for onSaveInstanceState.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }
            @Override
            public void onFinish() {
                mTimerRunning = false;
                // Set before grading. verify() checks this exact text to allow revealing answers
                // after a timeout.
                mTextViewCountDown.setText("Time Over");
                // Grades whatever the fields hold at the deadline; empty fields score 0.
                calculate();
                // After a timeout, the button only navigates, so the answers are never graded
                // twice.
                btnnext.setText("التالي");
            }
        }.start();

    }
    /**
     * Formats mTimeLeftInMillis as mm:ss. For example, 300000 ms gives 05:00, and anything under
     * 1000 ms gives 00:00.
     */
    private void updateCountDownText() {

            // Integer division truncates. For example, 299500 ms is 299 s, which shows as 04:59.
            int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
            int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
            String timeLeftFormatted = String.format(Locale.getDefault(),
                        "%02d:%02d", minutes, seconds);
            mTextViewCountDown.setText(timeLeftFormatted);

    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Enabled state is captured because grading and verify() lock the fields, and a recreated
        // view would otherwise come back editable.
        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();

        // millisLeft is updated only by onTick, so it can trail the real remainder by up to a
        // second. When the timer was running, restore recomputes the remainder from endTime
        // instead.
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


        // Used only when timerRunning is true, to recompute the remaining time on restore.
        outState.putLong("endTime", mEndTime);

        // Saved as plain text, so a restored screen shows the score without grading again.
        outState.putString("mark",marks.getText().toString() );
        // The key is the label text itself. The stored value is the current button label, which
        // carries the graded/not-graded state.
        outState.putString("التالي",btnnext.getText().toString() );



    }
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Restoring the label restores the graded state: with "التالي", next() navigates and
        // verify() reveals the answers.
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        // Used as is only when no timer was running; otherwise it is overwritten from endTime
        // below.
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

        // These four passes must stay in this order. Yellow without red is set first, then green,
        // then red without yellow, and finally red with yellow is forced back to yellow. The net
        // effect: a revealed wrong field ends yellow, and an unrevealed wrong field ends red.
        if (yellow1 && !red1) {
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if (yellow2 && !red2) {
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if (yellow3 && !red3) {
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if (yellow4 && !red4) {
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if (yellow5 && !red5) {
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

        if (red1 && !yellow1) {
            tar1.setBackgroundColor(Color.RED);
        }
        if (red2 && !yellow2) {
            tar2.setBackgroundColor(Color.RED);
        }
        if (red3 && !yellow3) {
            tar3.setBackgroundColor(Color.RED);
        }
        if (red4 && !yellow4) {
            tar4.setBackgroundColor(Color.RED);
        }
        if (red5 && !yellow5) {
            tar5.setBackgroundColor(Color.RED);
        }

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

        // Shows the saved remaining time until the restarted timer ticks.
        updateCountDownText();

        // A timer stopped by grading, by timeout or by a tap on the counter is not started again,
        // and the counter keeps showing the saved time.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Time spent away counts against the limit. For example, if 120000 ms were left and 30
            // s passed, 90000 ms remain. If the deadline already passed, the value is zero or
            // negative, and CountDownTimer goes straight to onFinish, which grades.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();

            // onCreate skipped startTimer() because savedInstanceState is not null, and onDestroy
            // cancelled the old instance's timer, so this one counts alone.
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");

        // Fields are only ever disabled here. A field saved as enabled keeps its state from the
        // layout.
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
     * The clip is empty. The drop handler identifies the chip through the local state, which is
     * the dragged view itself.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            ClipData dragData = ClipData.newPlainText("", "");
            View.DragShadowBuilder myShadow = new View.DragShadowBuilder(view);

            view.startDrag(dragData, myShadow, view, 0);

            // Returning true consumes the long press, so no other long-click handling runs for the
            // chip.
            return true;
        }
    };

    /**
     * Returning true for every event of a label drag, including ACTION_DRAG_STARTED, is what lets
     * the fields keep receiving drag events up to ACTION_DROP.
     */
    View.OnDragListener dragListener = (view, event) -> {
        // Drags from the long-click listener pass a View as local state. Other drags, such as text
        // dragged out of a target, are left to the target's own handling.
        if (!(event.getLocalState() instanceof View)) {
            return false;
        }
        // The instanceof check above guarantees that this cast succeeds; the value is the chip
        // that was long-pressed.
        View draggableItem =  (View)event.getLocalState();

        int action = event.getAction();

        switch (action)
        {
            case DragEvent.ACTION_DRAG_STARTED:
                break;

            case DragEvent.ACTION_DRAG_ENTERED:
                // The whole layout turns gray while a chip is over a field. Both EXITED and DROP
                // reset it to white.
                main.setBackgroundColor(Color.GRAY);
                break;

            case DragEvent.ACTION_DRAG_EXITED:
                // Every field shares this listener, so moving from one field to another gives
                // EXITED on the first and then ENTERED on the second.
                main.setBackgroundColor(Color.WHITE);
                break;

            case DragEvent.ACTION_DROP:
                // Dropping copies the chip's current text into the target field, replacing
                // whatever was there. The chip stays available, so the same suffix can be dropped
                // on several fields.
                main.setBackgroundColor(Color.WHITE);
                // draggableItem is the chip, and view is the field under the drop; only the branch
                // for that pair writes. For example, dropping txt3 on tar1 puts "ship" into tar1,
                // which matches p1_ans.
                if (draggableItem.getId()==R.id.txt1) {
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
                    draggableItem.animate()
                            .x(draggableItem.getX())
                            .y(draggableItem.getY())
                            .setDuration(700) // duration in milliseconds
                            .start();
                }
                if (draggableItem.getId()==R.id.txt2) {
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
                    draggableItem.animate()
                            .x(draggableItem.getX())
                            .y(draggableItem.getY())
                            .setDuration(700) // duration in milliseconds
                            .start();
                }
                if (draggableItem.getId()==R.id.txt3) {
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
                    draggableItem.animate()
                            .x(draggableItem.getX())
                            .y(draggableItem.getY())
                            .setDuration(700) // duration in milliseconds
                            .start();
                }
                if (draggableItem.getId()==R.id.txt4) {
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
                    draggableItem.animate()
                            .x(draggableItem.getX())
                            .y(draggableItem.getY())
                            .setDuration(700) // duration in milliseconds
                            .start();
                }
                if (draggableItem.getId()==R.id.txt5) {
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
                    draggableItem.animate()
                            .x(draggableItem.getX())
                            .y(draggableItem.getY())
                            .setDuration(700) // duration in milliseconds
                            .start();
                }

                break;
        }

        // Events not listed in the switch, such as ACTION_DRAG_LOCATION and ACTION_DRAG_ENDED,
        // also return true here.
        return true;
    };

    @Override
    protected void onDestroy() {
        // Stops ticks and onFinish from touching this activity's views after it is destroyed; a
        // recreated activity starts its own timer from the saved end time.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
