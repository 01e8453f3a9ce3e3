/*
 * Runs a timed five-item exercise: the user drags word labels onto five editable fields beside
 * fixed stems, and the fields are then graded against the static values Ex_2008_Start.s1_ans to
 * s5_ans. The long-click listener starts a drag that carries the source label as local state, and
 * the drag listener copies that label's text into whichever field receives the drop. calculate
 * colours each field, stores a 1 or 0 per item in the "LangExams" preferences, sums the five
 * stored values into total_Suffix and locks the fields. It runs on the first tap of next or when
 * the five-minute timer finishes. verify fills in the expected values only after that grading, and
 * the save and restore callbacks carry the timer, colour flags, lock state, mark and button label
 * across recreation.
 */
package com.garrevex.english.language.exams.ex_2008;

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

public class Ex_2008_Suffix extends AppCompatActivity {

    /**
     * The tar fields receive dropped text and are the only values graded; the txt labels are the
     * drag sources, and the pref labels show the stems beside the fields.
     */
    EditText tar1, tar2, tar3, tar4, tar5;
    TextView txt1, txt2, txt3, txt4, txt5, pref1, pref2, pref3, pref4, pref5, ques;
    View main;
    /**
     * Static, so the last graded sum outlives this activity instance for as long as the process
     * lives; calculate overwrites it on every grading.
     */
    public static int total_Suffix;
    private CountDownTimer mCountDownTimer;
    private TextView mTextViewCountDown,marks;
    /**
     * Five minutes; updateCountDownText turns 300000 ms into 300 s and shows 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private Button btnexams,btnnext;
    private boolean mTimerRunning;
    /**
     * mTimeLeftInMillis tracks the remaining time on each tick, while mEndTime is the wall-clock
     * deadline that restoration uses to work out how much time passed while the activity was being
     * recreated.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private long mEndTime;
    /**
     * Set by verify for each field whose text differed from the expected value and was overwritten
     * with it.
     */
    private boolean yellow1,yellow2,yellow3,yellow4,yellow5 = false;
    /**
     * calculate sets exactly one of redN or greenN per field on each run, red for a mismatch and
     * green for a match.
     */
    private boolean red1,red2,red3,red4,red5 = false;
    private boolean green1,green2,green3,green4,green5=false;
    /**
     * Snapshot of each field's enabled state, written only in onSaveInstanceState and read back in
     * onRestoreInstanceState.
     */
    private boolean edit1,edit2,edit3,edit4,edit5 ;
    View header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every view looked up below must exist in the suffix_last layout, or the matching field
        // stays null and the first call on it throws.
        setContentView(R.layout.suffix_last);
        txt1=findViewById(R.id.txt1);
        txt2=findViewById(R.id.txt2);
        txt3=findViewById(R.id.txt3);
        txt4=findViewById(R.id.txt4);
        txt5=findViewById(R.id.txt5);
        tar1=findViewById(R.id.tar1);
        tar2=findViewById(R.id.tar2);
        tar3=findViewById(R.id.tar3);
        tar4=findViewById(R.id.tar4);
        tar5=findViewById(R.id.tar5);
        ques=findViewById(R.id.ques);
        ques.setText(R.string.suffix_question);


        TextView sent1=findViewById(R.id.txt1_1);
        TextView sent2=findViewById(R.id.txt2_1);
        TextView sent3=findViewById(R.id.txt3_1);
        TextView sent4=findViewById(R.id.txt4_1);
        TextView sent5=findViewById(R.id.txt5_1);


        main = findViewById(R.id.mainlayout);
        mTextViewCountDown=findViewById(R.id.txtcounter);
        marks=findViewById(R.id.marks);
        btnnext=findViewById(R.id.next);

        Button btnexams=findViewById(R.id.exe);
        Button verify= findViewById(R.id.verify);



        // Label and sentence texts come from static fields of Ex_2008_Start, so that screen must
        // have filled them before this one opens.
        txt1.setText(Ex_2008_Start.suffix_1);
        txt2.setText(Ex_2008_Start.suffix_2);
        txt3.setText(Ex_2008_Start.suffix_3);
        txt4.setText(Ex_2008_Start.suffix_4);
        txt5.setText(Ex_2008_Start.suffix_5);


        sent1.setText(Ex_2008_Start.Suffix_sen_1);
        sent2.setText(Ex_2008_Start.Suffix_sen_2);
        sent3.setText(Ex_2008_Start.Suffix_sen_3);
        sent4.setText(Ex_2008_Start.Suffix_sen_4);
        sent5.setText(Ex_2008_Start.Suffix_sen_5);

        // FLAG_SECURE keeps the window out of screenshots and shows it blank in the recent-apps
        // list.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,  WindowManager.LayoutParams.FLAG_SECURE);


        pref1=findViewById(R.id.pref1);
        pref2=findViewById(R.id.pref2);
        pref3=findViewById(R.id.pref3);
        pref4=findViewById(R.id.pref4);
        pref5=findViewById(R.id.pref5);

        // Fixed stems shown beside the five fields; two of them are replaced later by the drop and
        // verify branches.
        pref1.setText("care");
        pref2.setText("Love");
        pref3.setText("treat");
        pref4.setText("happy");
        pref5.setText("active");

        // Shows 05:00 at once, before the timer's first tick, or the saved value when the activity
        // is being recreated.
        updateCountDownText();

        // Tapping the counter stops the timer
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the timer is restarted in onRestoreInstanceState from the saved deadline
        // instead, so starting it here too would run two timers updating the same text.
        if (savedInstanceState == null) startTimer();



        // All five labels share one listener; the label view itself becomes the drag's local
        // state.
        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);

        // All five fields share one drop handler, which tells them apart by view id.
        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);

    }
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            // The clip is empty because the drop handler reads only the local state, never the
            // clip contents.
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
            // Passing the label as local state lets the drop handler read its id; flags 0 keeps
            // the drag within this app.
            view.startDrag(data, shadowBuilder, view, 0);
            return true;
        }
    };

    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View view, DragEvent dragEvent) {
            int dragEvnt = dragEvent.getAction();
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(dragEvent.getLocalState() instanceof View)) {
                return false;
            }
            // The source view arrives as local state from startDrag, and its id decides which text
            // is copied. Only txt1 to txt5 start label drags here.
            final View dragView = (View) dragEvent.getLocalState();
            switch (dragEvnt) {
                // Entering any target greys the whole main layout, and leaving a target or
                // dropping turns it white again.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.GRAY);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                // A drop copies the source label's text into the target, replacing what was there.
                // For example, txt3 dropped on tar1 sets tar1 to txt3's text.
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);

                        if (dragView.getId() == R.id.txt1) {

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

                            dragView.animate()
                                    .x(dragView.getX())
                                    .y(dragView.getY())
                                    .setDuration(700)
                                    .start();

                        }
                        if (dragView.getId() == R.id.txt2) {

                            if (view.getId() == R.id.tar1) {
                                tar1.setText(txt2.getText());
                            }
                            if (view.getId() == R.id.tar2) {
                                tar2.setText(txt2.getText());
                            }
                            if (view.getId() == R.id.tar3) {
                                tar3.setText(txt2.getText());
                            }
                            // Only this pairing, txt2 on tar4, also changes the stem beside tar4,
                            // to "happi".
                            if (view.getId() == R.id.tar4) {
                                tar4.setText(txt2.getText());
                                pref4.setText("happi");
                            }

                            if (view.getId() == R.id.tar5) {
                                tar5.setText(txt2.getText());
                            }

                            dragView.animate()
                                    .x(dragView.getX())
                                    .y(dragView.getY())
                                    .setDuration(700)
                                    .start();

                        }
                        if (dragView.getId() == R.id.txt3) {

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
                            // Likewise only txt3 dropped on tar5 changes the fifth stem, to
                            // "activ".
                            if (view.getId() == R.id.tar5) {
                                tar5.setText(txt3.getText());
                                pref5.setText("activ");
                            }
                            dragView.animate()
                                    .x(dragView.getX())
                                    .y(dragView.getY())
                                    .setDuration(700)
                                    .start();

                        }
                        if (dragView.getId() == R.id.txt4) {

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
                            dragView.animate()
                                    .x(dragView.getX())
                                    .y(dragView.getY())
                                    .setDuration(700)
                                    .start();

                        }

                        if (dragView.getId() == R.id.txt5) {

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

                            dragView.animate()
                                    .x(dragView.getX())
                                    .y(dragView.getY())
                                    .setDuration(700)
                                    .start();


                        }
            }

            // Returning true for every action of a label drag, including ACTION_DRAG_STARTED, keeps
            // each target receiving the later events of the drag, among them the drop.
            return true;
            }
    };
    /**
     * Two-stage button whose state lives in its own label: the first tap grades and relabels it,
     * and once the label matches, the next tap opens Ex_2008_Word.
     */
    public void next(View view){
        if (btnnext.getText().toString().equals("التالي")) {

            Intent done_ques = new Intent(this, Ex_2008_Word.class);
            startActivity(done_ques);
        }
        else {
            // Grading happens before the relabel, so the label only changes after calculate has
            // stored the results and locked the fields.
            calculate();
            btnnext.setText("التالي");
            // Cancelling here stops onFinish from running calculate a second time over the same
            // fields.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }
    }
    /**
     * Opens LangExams without finishing this activity, so the timer keeps running until onDestroy.
     */
    public void toexams(View view){
        Intent intent=new Intent(this,LangExams.class);
        startActivity(intent);
    }
    public void verify(View view){
        // Answers are filled in only after grading, either by the button or by the timer running
        // out. Only then are the five fields locked, so an early tap on verify
        // leaves the current entries open.
        if(btnnext.getText().toString().equals("التالي") || (mTextViewCountDown.getText().toString().equals("Time Over"))) {
            // Each mismatching field is marked yellow, its text replaced by the expected value,
            // and yellowN recorded so the colour can be rebuilt after recreation.
            if (!tar1.getText().toString().equals(Ex_2008_Start.s1_ans)) {
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(Ex_2008_Start.s1_ans);
                yellow1=true;

            }
            if (!tar2.getText().toString().equals(Ex_2008_Start.s2_ans)) {
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(Ex_2008_Start.s2_ans);
                yellow2=true;

            }
            if (!tar3.getText().toString().equals(Ex_2008_Start.s3_ans)) {
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(Ex_2008_Start.s3_ans);
                yellow3=true;

            }
            if (!tar4.getText().toString().equals(Ex_2008_Start.s4_ans)) {
                tar4.setBackgroundColor(Color.YELLOW);
                // Sets the same stem spellings as the matching drop branches, so the stems fit the
                // filled-in values.
                pref4.setText("happi");
                tar4.setText(Ex_2008_Start.s4_ans);
                yellow4=true;

            }
            if (!tar5.getText().toString().equals(Ex_2008_Start.s5_ans)) {
                tar5.setBackgroundColor(Color.YELLOW);
                pref5.setText("activ");
                tar5.setText(Ex_2008_Start.s5_ans);
                yellow5=true;

            }
            // Locks all five fields even when every answer already matched and nothing was
            // overwritten.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }
    public void calculate(){
        // A private preferences file shared by name with the other exam screens that open it.
        SharedPreferences exams = getSharedPreferences("LangExams", MODE_PRIVATE);
        //get the editing handle
        SharedPreferences.Editor edtExams = exams.edit();

        // The match and mismatch tests are mutually exclusive, so each field gets exactly one
        // colour, one stored 0 or 1, and one of greenN or redN.
        if (tar1.getText().toString().equals(Ex_2008_Start.s1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so the getInt calls below already see these values.
            edtExams.putInt("2008_Suffix1",1);
            edtExams.apply();
            green1=true;
        }
        if(!(tar1.getText().toString().equals(Ex_2008_Start.s1_ans))) {
            tar1.setBackgroundColor(Color.RED);
            edtExams.putInt("2008_Suffix1",0);
            edtExams.apply();
            red1=true;
        }
        if (tar2.getText().toString().equals(Ex_2008_Start.s2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            edtExams.putInt("2008_Suffix2",1);
            edtExams.apply();
            green2=true;
        }
        if(!(tar2.getText().toString().equals(Ex_2008_Start.s2_ans))) {
            tar2.setBackgroundColor(Color.RED);
            edtExams.putInt("2008_Suffix2",0);
            edtExams.apply();
            red2=true;
        }
        if (tar3.getText().toString().equals(Ex_2008_Start.s3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            edtExams.putInt("2008_Suffix3",1);
            edtExams.apply();
            green3=true;
        }
        if(!(tar3.getText().toString().equals(Ex_2008_Start.s3_ans))) {
            tar3.setBackgroundColor(Color.RED);
            edtExams.putInt("2008_Suffix3",0);
            edtExams.apply();
            red3=true;
        }
        if (tar4.getText().toString().equals(Ex_2008_Start.s4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            edtExams.putInt("2008_Suffix4",1);
            edtExams.apply();
            green4=true;
        }
        if(!(tar4.getText().toString().equals(Ex_2008_Start.s4_ans))) {
            tar4.setBackgroundColor(Color.RED);
            edtExams.putInt("2008_Suffix4",0);
            edtExams.apply();
            red4=true;
        }
        if (tar5.getText().toString().equals(Ex_2008_Start.s5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            edtExams.putInt("2008_Suffix5",1);
            edtExams.apply();
            green5=true;
        }
        if(!(tar5.getText().toString().equals(Ex_2008_Start.s5_ans))) {
            tar5.setBackgroundColor(Color.RED);
            edtExams.putInt("2008_Suffix5",0);
            edtExams.apply();
            red5=true;
        }

        // Sums the values just written, for example three matches and two mismatches give
        // 1+1+1+0+0 = 3.
        total_Suffix = exams.getInt("2008_Suffix1", 0) +
                exams.getInt("2008_Suffix2", 0) +
                exams.getInt("2008_Suffix3", 0)+
                exams.getInt("2008_Suffix4", 0)+
                exams.getInt("2008_Suffix5", 0);
        // With a total of 3 the mark reads "3/5" followed by an Arabic word.
        marks.setText(Integer.toString(total_Suffix)+"/5"+" درجة" );

        // Locking the fields here is what onSaveInstanceState records in the edit flags.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);

    }
    private void startTimer() {
        // The deadline is recorded at each start, so a restart after recreation with a shortened
        // mTimeLeftInMillis still keeps the original finish time.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Ticks once a second; each tick stores the remaining time so that onSaveInstanceState
        // saves the latest value.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Setting "Time Over" before grading matters because verify accepts that exact
                // counter text as proof that grading has happened.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();

    }

    private void updateCountDownText() {
        // Whole seconds, split into minutes and seconds. For example, 125400 ms gives 125 s, shown
        // as 02:05.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read from the views at save time, so fields locked by calculate or verify stay locked
        // after recreation.
        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);
        outState.putBoolean("edit4",edit4);
        outState.putBoolean("edit5",edit5);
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
        // The deadline is saved as wall-clock time so that restoring can subtract the current time
        // from it.
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        // The button label is saved under an Arabic key and restored from the same key; next and
        // verify depend on it.
        outState.putString("التالي",btnnext.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restoring the label brings back next's second stage after recreation, so a tap opens the
        // next screen instead of grading again.
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");


        // Missing keys default to false, so a bundle written before any grading restores no
        // colours.
        yellow1 = savedInstanceState.getBoolean("yellow1", false);
        yellow2 = savedInstanceState.getBoolean("yellow2", false);
        yellow3 = savedInstanceState.getBoolean("yellow3", false);
        yellow4 = savedInstanceState.getBoolean("yellow4", false);
        yellow5 = savedInstanceState.getBoolean("yellow5", false);

        green1 = savedInstanceState.getBoolean("green1", false);
        green2 = savedInstanceState.getBoolean("green2", false);
        green3 = savedInstanceState.getBoolean("green3", false);
        green4 = savedInstanceState.getBoolean("green4", false);
        green5 = savedInstanceState.getBoolean("green5", false);

        red1 = savedInstanceState.getBoolean("red1", false);
        red2 = savedInstanceState.getBoolean("red2", false);
        red3 = savedInstanceState.getBoolean("red3", false);
        red4 = savedInstanceState.getBoolean("red4", false);
        red5 = savedInstanceState.getBoolean("red5", false);

        // Later lines win. For item 1, yellow and not red gives yellow, then green overrides, then
        // red alone gives red, and red together with yellow gives yellow, matching calculate
        // followed by verify.
        if (yellow1 && !red1)tar1.setBackgroundColor(Color.YELLOW);
        if (yellow2 && !red2)tar2.setBackgroundColor(Color.YELLOW);
        if (yellow3 && !red3)tar3.setBackgroundColor(Color.YELLOW);
        if (yellow4 && !red4)tar4.setBackgroundColor(Color.YELLOW);
        if (yellow5 && !red5)tar5.setBackgroundColor(Color.YELLOW);

        if (green1 )tar1.setBackgroundColor(Color.GREEN);
        if (green2 )tar2.setBackgroundColor(Color.GREEN);
        if (green3 )tar3.setBackgroundColor(Color.GREEN);
        if (green4 )tar4.setBackgroundColor(Color.GREEN);
        if (green5 )tar5.setBackgroundColor(Color.GREEN);

        if (red1 && !yellow1)tar1.setBackgroundColor(Color.RED);
        if (red2 && !yellow2)tar2.setBackgroundColor(Color.RED);
        if (red3 && !yellow3)tar3.setBackgroundColor(Color.RED);
        if (red4 && !yellow4)tar4.setBackgroundColor(Color.RED);
        if (red5 && !yellow5)tar5.setBackgroundColor(Color.RED);

        if (red1 && yellow1)tar1.setBackgroundColor(Color.YELLOW);
        if (red2 && yellow2)tar2.setBackgroundColor(Color.YELLOW);
        if (red3 && yellow3)tar3.setBackgroundColor(Color.YELLOW);
        if (red4 && yellow4)tar4.setBackgroundColor(Color.YELLOW);
        if (red5 && yellow5)tar5.setBackgroundColor(Color.YELLOW);


        // Shows the saved remaining time; if the timer was running, startTimer below takes over
        // the display from the recalculated value.
        updateCountDownText();

        // When the timer was stopped by grading, a tap on the counter or the finish, it stays
        // stopped and only the saved value is shown.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Remaining time is the saved deadline minus now. For example, a deadline 90000 ms
            // ahead restored 2000 ms later gives 88000 ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        // getBoolean without a default returns false for a missing key, which would lock that
        // field.
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");

        // Only locks fields; a field saved as enabled keeps whatever state the freshly inflated
        // layout gives it.
        if(!edit1)
            tar1.setEnabled(false);
        if(!edit2)
            tar2.setEnabled(false);
        if(!edit3)
            tar3.setEnabled(false);
        if(!edit4)
            tar4.setEnabled(false);
        if(!edit5)
            tar5.setEnabled(false);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks and onFinish from calling calculate and updating views of a
        // destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
