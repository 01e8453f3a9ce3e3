/*
 * Runs a timed five-item vocabulary matching exercise: the learner long-presses a source label and
 * drops it onto one of five editable slots, which copies the label's text into that slot. A
 * five-minute countdown starts on a fresh launch. Grading happens on the first press of the next
 * button or when the countdown finishes, and it writes a 1 or 0 per item to shared preferences
 * before summing them into a mark. The next button's label doubles as the "graded" state, and both
 * next and verify test it. Colour flags, slot enabled states, the timer and the labels are saved
 * and restored when the screen is recreated.
 */
package com.garrevex.english.literature.ourMutualFriend.vocabulary.ch_3;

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

public class FCh_3_Voc_3 extends AppCompatActivity {

    private Button btnnext;
    private Button btnexams;
    TextView txtcounter;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    private TextView mTextViewCountDown;
    /**
     * Five minutes: 300000 ms / 1000 = 300 s, which the counter shows as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    /**
     * Remaining time, updated on every tick and saved on recreation; startTimer counts down from
     * whatever value this holds.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private TextView marks;
    /**
     * Static, so the last computed mark is shared by every instance of this screen and outlives
     * it; calculate overwrites it on each grading.
     */
    public static int total_drag;
    /**
     * Wall-clock time in ms at which the countdown ends, so a recreated screen can work out how
     * much time passed while it was gone.
     */
    private long mEndTime;
    /**
     * Per-slot flags: yellow marks a slot that verify corrected, red one that calculate graded
     * wrong, green one graded right; onRestoreInstanceState rebuilds the slot colours from them.
     */
    private boolean yellow1,yellow2,yellow3,yellow4,yellow5,yellow6=false;
    private boolean red1,red2,red3,red4,red5,red6=false;
    private boolean green1,green2,green3,green4,green5,green6=false;
    /**
     * Enabled state of each slot, captured in onSaveInstanceState so that locked slots stay locked
     * after recreation.
     */
    private boolean edit1,edit2,edit3,edit4,edit5,edit6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voc);
        btnnext = findViewById(R.id.next);
        btnexams = findViewById(R.id.exams);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        // Sources txt1 to txt5 are the views that get dragged; tar1 to tar5 are the drop slots
        // that get graded.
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
        // main1 to main5 show the lettered meanings and sec1 to sec5 the English words to be
        // matched.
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
        btnnext = (Button) findViewById(R.id.next);
        btnexams = (Button) findViewById(R.id.exe);
        btnveriy = (Button)findViewById(R.id.verify);

        base_1 = "temper";
        base_2 = "broad";
        base_3 = "fellow";
        base_4 = "stick";
        base_5 = "wicked";
        drag_a = "(a)_واسع";//spacious
        drag_b = "(b)_وقح";//cheeky
        drag_c = "(c)_ لين، لطف، هدأ";//mild
        drag_d = "(d)_عصا";//stick
        drag_e = "(e)_ زميل";//fellow


        // Grading compares a slot's full text with these letters using equals, so slot n counts as
        // correct only when its text is exactly pn_ans; any extra characters make it wrong.
        p1_ans = "c";
        p2_ans = "a";
        p3_ans = "e";
        p4_ans = "d";
        p5_ans = "b";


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



        // Shows 05:00 before the first tick arrives; on recreation onRestoreInstanceState runs
        // afterwards and sets the text again.
        updateCountDownText();

        // Tapping the counter stops the countdown without grading; onFinish then never runs, so
        // grading waits for the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation the timer is restarted from onRestoreInstanceState using the saved end
        // time, so starting it here as well would create a second timer.
        if (savedInstanceState == null)
        {
            startTimer();
        }
        // Each source starts a drag on long press, and every slot receives drops through one
        // shared listener that tells sources and slots apart by view id.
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
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            // The clip carries no data; the source view itself is passed as local state, and the
            // drop handler reads its id to know which text to copy.
            ClipData data = ClipData.newPlainText("","");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
            view.startDrag(data,shadowBuilder,view,0);
            return true;
        }
    };
    TextView txt1,txt2,txt3,txt4,txt5,txt6;
    EditText tar1,tar2,tar3,tar4,tar5,tar6;
    View.OnDragListener dragListener= new View.OnDragListener() {
        @Override
        public boolean onDrag(View view, DragEvent dragEvent) {
            // Returning true from every branch except the rejected drop, including
            // ACTION_DRAG_STARTED, tells the framework this slot wants the rest of the drag's
            // events.
            switch (dragEvent.getAction())
            {
                case DragEvent.ACTION_DRAG_STARTED:
                    break;
                case DragEvent.ACTION_DRAG_ENTERED:
                    // The whole layout, not the slot, is tinted while the shadow is over any slot;
                    // exit and drop reset it to white.
                    main.setBackgroundColor(Color.BLUE);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                case DragEvent.ACTION_DROP:
                    // Drags from the long-click listener pass a View as local state. Other drags,
                    // such as text dragged out of a target, are left to the target's own handling.
                    if (!(dragEvent.getLocalState() instanceof View))
                    {
                        return false;
                    }
                    // The five blocks below follow one pattern: match the dragged source, then the
                    // slot that received it, and copy the source's text into that slot, replacing
                    // what was there. For example, dropping txt3 on tar4 sets tar4 to txt3's text.
                    View dragview = (View)dragEvent.getLocalState();
                    main.setBackgroundColor(Color.WHITE);
                    if (dragview.getId() == R.id.txt1)
                    {
                            if (view.getId() == R.id.tar1)
                                tar1.setText(txt1.getText());
                            if (view.getId() == R.id.tar2)
                                tar2.setText(txt1.getText());
                            if (view.getId() == R.id.tar3)
                                tar3.setText(txt1.getText());
                            if (view.getId() == R.id.tar4)
                                tar4.setText(txt1.getText());
                            if (view.getId() == R.id.tar5)
                                tar5.setText(txt1.getText());
                        // Animates the source to its own current coordinates, so it stays in place
                        // and can be dragged again to another slot.
                        dragview.animate().x(dragview.getX()).y(dragview.getY()).setDuration(700).start();
                    }
                    if (dragview.getId() == R.id.txt2)
                    {
                        if (view.getId() == R.id.tar1)
                            tar1.setText(txt2.getText());
                        if (view.getId() == R.id.tar2)
                            tar2.setText(txt2.getText());
                        if (view.getId() == R.id.tar3)
                            tar3.setText(txt2.getText());
                        if (view.getId() == R.id.tar4)
                            tar4.setText(txt2.getText());
                        if (view.getId() == R.id.tar5)
                            tar5.setText(txt2.getText());
                        dragview.animate().x(dragview.getX()).y(dragview.getY()).setDuration(700).start();
                    }
                    if (dragview.getId() == R.id.txt3)
                    {
                        if (view.getId() == R.id.tar1)
                            tar1.setText(txt3.getText());
                        if (view.getId() == R.id.tar2)
                            tar2.setText(txt3.getText());
                        if (view.getId() == R.id.tar3)
                            tar3.setText(txt3.getText());
                        if (view.getId() == R.id.tar4)
                            tar4.setText(txt3.getText());
                        if (view.getId() == R.id.tar5)
                            tar5.setText(txt3.getText());
                        dragview.animate().x(dragview.getX()).y(dragview.getY()).setDuration(700).start();
                    }
                    if (dragview.getId() == R.id.txt4)
                    {
                        if (view.getId() == R.id.tar1)
                            tar1.setText(txt4.getText());
                        if (view.getId() == R.id.tar2)
                            tar2.setText(txt4.getText());
                        if (view.getId() == R.id.tar3)
                            tar3.setText(txt4.getText());
                        if (view.getId() == R.id.tar4)
                            tar4.setText(txt4.getText());
                        if (view.getId() == R.id.tar5)
                            tar5.setText(txt4.getText());
                        dragview.animate().x(dragview.getX()).y(dragview.getY()).setDuration(700).start();
                    }
                    if (dragview.getId() == R.id.txt5)
                    {
                        if (view.getId() == R.id.tar1)
                            tar1.setText(txt5.getText());
                        if (view.getId() == R.id.tar2)
                            tar2.setText(txt5.getText());
                        if (view.getId() == R.id.tar3)
                            tar3.setText(txt5.getText());
                        if (view.getId() == R.id.tar4)
                            tar4.setText(txt5.getText());
                        if (view.getId() == R.id.tar5)
                            tar5.setText(txt5.getText());
                        dragview.animate().x(dragview.getX()).y(dragview.getY()).setDuration(700).start();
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

    TextView main1 , main2 , main3 , main4 , main5 , main6;
    TextView sec1 , sec2 , sec3 , sec4 , sec5 , sec6;
    View main;
    String drag_a, drag_b, drag_c, drag_d, drag_e;
    String p1_ans, p2_ans,p3_ans,p4_ans,p5_ans,p6_ans;
    String base_1,base_2,base_3,base_4,base_5;
    private Button btnveriy;

    /**
     * The button label is the state. Before grading, a press grades, relabels and stops the timer;
     * after grading, whether by a press or by onFinish, the same press opens FCh_3_Voc_4. The
     * comparison uses the exact text set below, so the two strings must stay identical.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي"))
        {
            Intent intent = new Intent(FCh_3_Voc_3.this, FCh_3_Voc_4.class);
            startActivity(intent);
        }
        else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling keeps onFinish from running calculate again and rewriting the scores
            // later.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Opens OMF_Voc without grading or stopping the timer; the timer is cancelled in onDestroy if
     * this screen is destroyed.
     */
    public void toexams(View view) {
        Intent intent = new Intent(FCh_3_Voc_3.this, OMF_Voc.class);
        startActivity(intent);
    }

    public void verify(View view) {
        // Answers are revealed only after grading, which sets the button label, or after the
        // countdown ends. The countdown end is detected by the exact "Time Over" text that
        // onFinish writes, so both strings must stay identical. Otherwise this method does nothing.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            // Each wrong slot turns yellow and gets the key letter written in, so after verify
            // every slot shows its correct answer, while correct slots keep the colour grading
            // gave them.
            if (!tar1.getText().toString().equals(p1_ans))
            {
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(p1_ans);
                yellow1=true;
            }
            if (!tar2.getText().toString().equals(p2_ans))
            {
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(p2_ans);
                yellow2=true;
            }
            if (!tar3.getText().toString().equals(p3_ans))
            {
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(p3_ans);
                yellow3=true;
            }
            if (!tar4.getText().toString().equals(p4_ans))
            {
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(p4_ans);
                yellow4=true;
            }
            if (!tar5.getText().toString().equals(p5_ans))
            {
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(p5_ans);
                yellow5=true;
            }
            // Slots are locked once answers are revealed.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }

    /**
     * Grades all five slots and records a 1 or 0 per item under keys Ch3_Voc11 to Ch3_Voc15 in the
     * "OMF_Voc" preferences file. It then reads the five values back and sums them into total_drag
     * and the mark text.
     */
    public void calculate(){

        SharedPreferences.Editor editable;

        SharedPreferences pref = getSharedPreferences("OMF_Voc",MODE_PRIVATE);

        editable = pref.edit();
        // The two tests for each slot are exact opposites, so each slot ends with exactly one of
        // green or red, and its key is always rewritten, replacing any score from an earlier
        // attempt.
        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            editable.putInt("Ch3_Voc11", 1);
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so the getInt reads below already see these values.
            editable.apply();
            green1 = true;
        }
        if (!tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            editable.putInt("Ch3_Voc11", 0);
            editable.apply();
            red1 = true;
        }
        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editable.putInt("Ch3_Voc12", 1);
            editable.apply();
            green2 = true;
        }
        if (!tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            editable.putInt("Ch3_Voc12", 0);
            editable.apply();
            red2 = true;
        }
        if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editable.putInt("Ch3_Voc13", 1);
            editable.apply();
            green3 = true;
        }
        if (!tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            editable.putInt("Ch3_Voc13", 0);
            editable.apply();
            red3 = true;
        }
        if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editable.putInt("Ch3_Voc14", 1);
            editable.apply();
            green4 = true;
        }
        if (!tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            editable.putInt("Ch3_Voc14", 0);
            editable.apply();
            red4 = true;
        }
        if (tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editable.putInt("Ch3_Voc15", 1);
            editable.apply();
            green5 = true;
        }
        if (!tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            editable.putInt("Ch3_Voc15", 0);
            editable.apply();
            red5 = true;
        }

        // Example: slots 1, 3 and 4 correct give 1+0+1+1+0 = 3, shown as "3/5" followed by the
        // unit label. Every key was just written, so the 0 defaults here are never used.
        total_drag = pref.getInt("Ch3_Voc11", 0) + pref.getInt("Ch3_Voc12", 0)
                + pref.getInt("Ch3_Voc13", 0) + pref.getInt("Ch3_Voc14", 0)
                + pref.getInt("Ch3_Voc15", 0);
        marks.setText(Integer.toString(total_drag) + "/" + "5" + " درجة");

        // Locking the slots ends the attempt; disabling does not stop setText, so verify can still
        // write the key letters afterwards.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }
    /**
     * mEndTime is set before counting so a save can record the absolute end. Ticks arrive every
     * 1000 ms and copy the remaining time into mTimeLeftInMillis before the counter is redrawn.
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
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }
    private void updateCountDownText() {
        // Integer division truncates: 61500 ms gives 61 s, which is 1 minute and 1 second, shown
        // as "01:01"; 300000 ms shows "05:00". Digits are formatted with the device's default
        // locale.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Enabled states are read from the views at save time, since nothing else keeps these
        // fields up to date.
        edit1=tar1.isEnabled();
        edit2=tar2.isEnabled();
        edit3=tar3.isEnabled();
        edit4=tar4.isEnabled();
        edit5=tar5.isEnabled();
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);
        outState.putBoolean("edit5", edit5);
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
        // The end time lets the restore subtract the current clock time and resume with the true
        // remaining time rather than the last tick's value.
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        // The button label is stored under a key that is itself the label text;
        // onRestoreInstanceState must read the same key.
        outState.putString("التالي",btnnext.getText().toString());
    }
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restoring the mark and the label keeps a graded screen graded: next still navigates and
        // verify still works.
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        yellow1=savedInstanceState.getBoolean("yellow1");
        yellow2=savedInstanceState.getBoolean("yellow2");
        yellow3=savedInstanceState.getBoolean("yellow3");
        yellow4=savedInstanceState.getBoolean("yellow4");
        yellow5=savedInstanceState.getBoolean("yellow5");
        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        green4=savedInstanceState.getBoolean("green4");
        green5=savedInstanceState.getBoolean("green5");
        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");
        red5=savedInstanceState.getBoolean("red5");

        // Colours are applied in four passes, and later passes override earlier ones: yellow
        // without red, then green, then red without yellow, then yellow again for red with yellow.
        // So a slot graded wrong and then corrected by verify (red1 and yellow1 both true) ends
        // yellow.
        if (yellow1 &&!red1)
            tar1.setBackgroundColor(Color.YELLOW);
        if (yellow2 &&!red2)
            tar2.setBackgroundColor(Color.YELLOW);
        if (yellow3 &&!red3)
            tar3.setBackgroundColor(Color.YELLOW);
        if (yellow4 &&!red4)
            tar4.setBackgroundColor(Color.YELLOW);
        if (yellow5 && !red5)
            tar5.setBackgroundColor(Color.YELLOW);

        if (green1)
            tar1.setBackgroundColor(Color.GREEN);
        if (green2)
            tar2.setBackgroundColor(Color.GREEN);
        if (green3)
            tar3.setBackgroundColor(Color.GREEN);
        if (green4)
            tar4.setBackgroundColor(Color.GREEN);
        if (green5)
            tar5.setBackgroundColor(Color.GREEN);

        if (red1 && !yellow1)
            tar1.setBackgroundColor(Color.RED);
        if (red2 && !yellow2)
            tar2.setBackgroundColor(Color.RED);
        if (red3 && !yellow3)
            tar3.setBackgroundColor(Color.RED);
        if (red4 && !yellow4)
            tar4.setBackgroundColor(Color.RED);
        if (red5 && !yellow5)
            tar5.setBackgroundColor(Color.RED);

        if (red1 && yellow1)
            tar1.setBackgroundColor(Color.YELLOW);
        if (red2 && yellow2)
            tar2.setBackgroundColor(Color.YELLOW);
        if (red3 && yellow3)
            tar3.setBackgroundColor(Color.YELLOW);
        if (red4 && yellow4)
            tar4.setBackgroundColor(Color.YELLOW);
        if (red5 && yellow5)
            tar5.setBackgroundColor(Color.YELLOW);

        // This overwrites the counter with the saved remaining time, so a "Time Over" label does
        // not come back; after a timeout, verify then relies on the restored button label.
        updateCountDownText();
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Example: a countdown with 120000 ms left whose screen takes 5000 ms to be recreated
            // resumes at 115000 ms, shown as "01:55".
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        // Each slot that was disabled at save time is disabled again; a slot that was enabled is
        // left as the restored view has it.
        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");
        edit5=savedInstanceState.getBoolean("edit5");

        if ( !edit1)
            tar1.setEnabled(false);
        if ( !edit2)
            tar2.setEnabled(false);
        if ( !edit3)
            tar3.setEnabled(false);
        if ( !edit4)
            tar4.setEnabled(false);
        if ( !edit5)
            tar5.setEnabled(false);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks and onFinish, which would otherwise update views and
        // grade on a destroyed screen.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
