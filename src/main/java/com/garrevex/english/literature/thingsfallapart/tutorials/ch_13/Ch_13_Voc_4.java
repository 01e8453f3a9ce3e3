/*
 * Runs a timed five-item matching exercise and scores it. Five words appear in the sec views and
 * five letter-labelled options in the main views. The learner fills the five target fields by
 * dragging the txt labels onto them, and the fields can also hold typed text. Scoring happens
 * either when the next button is first pressed or when the five-minute countdown ends. Each field
 * is compared with its expected letter, coloured green or red, and its result is stored as 0 or 1
 * in shared preferences, from which the total mark is built. A later verify press writes the
 * expected letters into wrong fields. The timer, colours, locks, mark and button label are carried
 * across activity recreation through the saved-state bundle.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_13;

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
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

/**
 * Holds the whole exercise in one activity. Each group of five fields is indexed alike, so sec1,
 * tar1, p1_ans and the result key Ch13_Voc16 all belong to the same item.
 */
public class Ch_13_Voc_4 extends AppCompatActivity {

    /**
     * btnnext's label doubles as the scoring flag. Once calculate has run it holds the label that
     * next() and verify() compare against.
     */
    private Button btnnext,btnexams,btnveriy;

    private TextView marks;

    private TextView mTextViewCountDown;


    View main;
    /**
     * The sec views show the base words. The main views show the lettered labels that the answers
     * refer to.
     */
    TextView sec1, sec2, sec3, sec4, sec5;
    TextView main1, main2, main3, main4, main5;

    /**
     * These are the answer fields that are scored. Their text is compared as a whole string with
     * the matching pN_ans value, so the match is exact and case-sensitive.
     */
    EditText tar1, tar2, tar3, tar4, tar5;

    /**
     * These are the draggable source labels. Their text comes from the layout and is copied
     * verbatim into whichever target they are dropped on.
     */
    TextView txt1, txt2, txt3, txt4, txt5;

    String drag_a, drag_b, drag_c, drag_d, drag_e;
    String base_1, base_2, base_3, base_4, base_5;
    /**
     * Each expected answer is the letter prefix of one label. For example, sec1 shows "burnt" and
     * p1_ans is "d", which is the prefix of drag_d shown in main4.
     */
    String p1_ans, p2_ans, p3_ans, p4_ans, p5_ans;

    /**
     * 300000 ms is five minutes, which updateCountDownText shows as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * This is the remaining time, refreshed on every tick. It is saved and restored so a recreated
     * activity resumes rather than restarts.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * This is the wall-clock deadline, currentTimeMillis plus the remaining time. It is used after
     * recreation to work out how much time passed while the activity was gone.
     */
    private long mEndTime;

    /**
     * These snapshot each field's enabled state at save time so that locked fields stay locked
     * after recreation.
     */
    private boolean edit1,edit2,edit3,edit4,edit5;
    /**
     * The yellow flags mark fields that verify corrected. yellow6, green6 and red6 are never read
     * or written elsewhere in this class.
     */
    private boolean yellow1,yellow2,yellow3,yellow4,yellow5,yellow6=false;
    /**
     * calculate sets exactly one of greenN or redN per field, depending on whether the field
     * matched.
     */
    private boolean green1,green2,green3,green4,green5,green6;
    private boolean red1,red2,red3,red4,red5,red6=false;

    /**
     * This is the score out of 5 from the last calculate. It is static and public, so it outlives
     * this instance and is visible to other classes.
     */
    public static  int total_drag;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain every id looked up below. A missing id makes findViewById return
        // null and fails at the first use.
        setContentView(R.layout.voc);

        btnnext = (Button) findViewById(R.id.next);
        btnexams= (Button) findViewById(R.id.exams);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        //-------------------------------------------------

        txt1 = (TextView) findViewById(R.id.txt1);
        txt2 = (TextView) findViewById(R.id.txt2);
        txt3 = (TextView) findViewById(R.id.txt3);
        txt4 = (TextView) findViewById(R.id.txt4);
        txt5 = (TextView) findViewById(R.id.txt5);

        tar1 = (EditText) findViewById(R.id.tar1);
        tar2 = (EditText) findViewById(R.id.tar2);
        tar3 = (EditText) findViewById(R.id.tar3);
        tar4 = (EditText) findViewById(R.id.tar4);
        tar5 = (EditText) findViewById(R.id.tar5);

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

        //-------------------------------------------------
        btnnext = (Button) findViewById(R.id.next);
        // These lookups replace the next and exams buttons assigned above. btnexams ends up bound
        // to R.id.exe.
        btnexams = (Button) findViewById(R.id.exe);
        btnveriy = (Button) findViewById(R.id.verify);

        //-------------------------------------------------

        base_1 = "burnt";
        base_2 = "seed";
        base_3 = "serious";
        base_4 = "guess";
        base_5 = "gently";

        //-------------------------------------------------

        drag_a = "(a)_خمن";
        drag_b = "(b)_بلطف";
        drag_c = "(c)_بذرة";
        drag_d = "(d)_أحرق";
        drag_e = "(e)_جدي";

        //-------------------------------------------------

        p1_ans = "d";
        p2_ans = "c";
        p3_ans = "e";
        p4_ans = "a";
        p5_ans = "b";

        //-------------------------------------------------

        main1.setText(drag_a);
        main2.setText(drag_b);
        main3.setText(drag_c);
        main4.setText(drag_d);
        main5.setText(drag_e);


        //-------------------------------------------------

        sec1.setText(base_1);
        sec2.setText(base_2);
        sec3.setText(base_3);
        sec4.setText(base_4);
        sec5.setText(base_5);

        //-------------------------------------------------

        updateCountDownText();

        // Tapping the countdown only stops the timer. Nothing is scored and nothing is relabelled,
        // so the exercise then waits for the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // The timer starts only on a fresh launch. After recreation, onRestoreInstanceState
        // restarts it from the saved deadline instead, which avoids a second timer running from
        // the full five minutes.
        if (savedInstanceState == null) {
            startTimer();
        }

        // Only the txt labels can start a drag, and only the tar fields react to one.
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
//-------------------------------------------------
    public void next(View v) {
        if (btnnext.getText().toString().equals("التالي")) {
            startActivity(new Intent(this, Ch_13_Report.class));
        }
        else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling here keeps onFinish from calling calculate a second time and overwriting
            // the stored results.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View v)
    {
        startActivity(new Intent(this, ThingExe.class));
    }

    public void verify(View v)
    {
        // Answers are revealed only after scoring: either the button has been relabelled, or the
        // countdown text shows the time-out message. Otherwise nothing happens. A wrong
        // field is overwritten with its expected letter and marked yellow, and the yellow flag is
        // kept for restoring colours.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            //در حالة الضغط على السؤال التالي
            if (!tar1.getText().toString().equals(p1_ans) ) {
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(p1_ans);
                yellow1 =true;
            }
            if (!tar2.getText().toString().equals(p2_ans) ) {
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(p2_ans);
                yellow2=true;

            }
            if (!tar3.getText().toString().equals(p3_ans) ) {
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(p3_ans);
                yellow3=true;

            }
            if (!tar4.getText().toString().equals(p4_ans)) {
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(p4_ans);
                yellow4=true;
            }
            if (!tar5.getText().toString().equals(p5_ans)) {
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(p5_ans);
                yellow5=true;
            }

            // Fields are locked only when answers are revealed, so pressing verify before scoring
            // does not end editing.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }

    }
    //-------------------------------------------------
    public void calculate() {

        // Results live in the shared "ThingsCh" preferences under keys Ch13_Voc16 to Ch13_Voc20.
        // Each run overwrites the previous attempt's values.
        SharedPreferences prefs= getSharedPreferences("ThingsCh", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch13_Voc16",1);
            // apply() updates the in-memory preferences at once and writes to disk later. That is
            // why the getInt reads further down already see these new values.
            editor.apply();
            green1=true;
        }
        if (!tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("Ch13_Voc16",0);
            editor.apply();
            red1=true;
        }
        //-------------------------------------------------

        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch13_Voc17",1);
            editor.apply();
            green2=true;

        }
        if (!tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("Ch13_Voc17",0);
            editor.apply();
            red2=true;
        }

//-------------------------------------------------

        if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch13_Voc18",1);
            editor.apply();
            green3=true;

        }
        if (!tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("Ch13_Voc18",0);
            editor.apply();
            red3=true;
        }
//-------------------------------------------------

        if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch13_Voc19",1);
            editor.apply();
            green4=true;

        }
        if (!tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("Ch13_Voc19",0);
            editor.apply();
            red4=true;
        }
//-------------------------------------------------
        if (tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch13_Voc20",1);
            editor.apply();
            green5=true;
        }
        if (!tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("Ch13_Voc20",0);
            editor.apply();
            red5=true;

        }


        // The total is the sum of the five stored flags. For example, if tar1 and tar3 match and
        // the rest do not, the sum is 1+0+1+0+0 = 2 and the mark reads "2/5" followed by the
        // suffix.
        total_drag = prefs.getInt("Ch13_Voc16",0) + prefs.getInt("Ch13_Voc17",0) + prefs.getInt("Ch13_Voc18",0) + prefs.getInt("Ch13_Voc19",0) + prefs.getInt("Ch13_Voc20",0);
        marks.setText(Integer.toString(total_drag)+ "/5 درجة");
        // Locking the fields after scoring stops later edits or drops from changing answers that
        // are already scored.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }

    //---------------------------------------------------------------------------------------
    private void startTimer()
    {
        // The deadline is recorded before the timer starts so that a save taken at any point
        // afterwards has a valid end time.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished)
            {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish()
            {
                mTimerRunning = false;
                // The text is set before scoring. verify also accepts this exact text as proof
                // that the exercise is over.
                mTextViewCountDown.setText("Time Over");

                // On timeout, scoring and relabelling happen just as they would on the first press
                // of next.
                calculate();
                btnnext.setText("التالي");

            }
        }.start();

    }

    /**
     * Converts the remaining milliseconds into whole minutes and seconds, dropping the fraction.
     * For example, 61500 ms becomes 61 s, which shows as 01:01, and 300000 ms shows as 05:00.
     */
    private void updateCountDownText() {
        long mSec = mTimeLeftInMillis;
        int minutes = (int) (mSec / 1000) / 60;
        int seconds = (int) (mSec / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The enabled state is read from the views at save time rather than tracked separately.
        // Only this snapshot tells the restore step which fields had been locked.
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
        // The button label is stored under a key that equals the post-scoring label text.
        outState.putString("التالي", btnnext.getText().toString());

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);

        // The mark and button label are restored first so that next() and verify() see the scored
        // state again.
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


    //-------------------------------------------------

        if (yellow1 && !red1) {
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if (yellow2 && !red2)  {
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if (yellow3&& !red3)  {
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if (yellow4&& !red4)  {
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if (yellow5&& !red5)  {
            tar5.setBackgroundColor(Color.YELLOW);
        }
        //-------------------------------------------------

        if (green1) {
            tar1.setBackgroundColor(Color.GREEN);

        }
        if (green2)  {
            tar2.setBackgroundColor(Color.GREEN);
        }
        if (green3)  {
            tar3.setBackgroundColor(Color.GREEN);
        }
        if (green4)  {
            tar4.setBackgroundColor(Color.GREEN);
        }
        if (green5)  {
            tar5.setBackgroundColor(Color.GREEN);
        }
        //-------------------------------------------------
        if (red1 && !yellow1) {
            tar1.setBackgroundColor(Color.RED);
        }
        if (red2  && !yellow2)  {
            tar2.setBackgroundColor(Color.RED);
        }
        if (red3  && !yellow3)  {
            tar3.setBackgroundColor(Color.RED);
        }
        if (red4  && !yellow4)  {
            tar4.setBackgroundColor(Color.RED);
        }
        if (red5  && !yellow5)  {
            tar5.setBackgroundColor(Color.RED);
        }

        //-------------------------------------------------
        if (red1 && yellow1) {
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if (red2 && yellow2)  {
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if (red3 && yellow3)  {
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if (red4 && yellow4)  {
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if (red5 && yellow5)  {
            tar5.setBackgroundColor(Color.YELLOW);
        }

        // This shows the saved remaining time. It also replaces a "Time Over" text, so after
        // recreation verify depends on the button label rather than on the countdown text.
        updateCountDownText();

        // The remaining time is recomputed from the wall-clock deadline. For example, if endTime
        // was 120000 ms ahead at save time and recreation takes 5000 ms, the timer resumes with
        // 115000 ms, which shows as 01:55. A zero or negative remainder makes CountDownTimer
        // finish at once, which scores the exercise.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        //-------------------------------------------------

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        // Fields are only ever disabled here and never re-enabled, so a field that was enabled at
        // save time keeps whatever state the layout gives it.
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
     * Starts a drag with an empty clip, passing the pressed label itself as local state. The drop
     * handler identifies the source by that view's id rather than by the clip contents.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(data, shadowBuilder, v, 0);
            return true;
        }
    };

    /**
     * Handles drags over any tar field, where v is the field under the drag. While a drag is
     * inside a field the whole layout turns blue, and it turns back to white on exit or drop.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            // Every event of a label drag, including the drag start, returns true. Returning true
            // at the start is what lets the field keep receiving enter, exit and drop events.
            View view = (View) event.getLocalState();

            int action = event.getAction();

            switch (action) {

                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.BLUE);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                // A drop copies the dragged label's text into the field it landed on and replaces
                // whatever that field held. Dropping the same label on two fields fills both.
                // Dropping onto a disabled, already-scored field still sets its text.
                case DragEvent.ACTION_DROP:

                    main.setBackgroundColor(Color.WHITE);

                    //Item 1 تحريك عنصر
                    if (view.getId() == R.id.txt1) {

                        if (v.getId() == R.id.tar1)
                        {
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

                        // Animates the source label to its own current coordinates over 700 ms.
                        // The drag moved only a shadow, so the label stays in its place.
                        view.animate()
                                .x(view.getX())
                                .y(view.getY())
                                .setDuration(700)
                                .start();
                    }
//-------------------------------------------------
                    if (view.getId() == R.id.txt2) {

                        if (v.getId() == R.id.tar1)
                        {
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

                        view.animate()
                                .x(view.getX())
                                .y(view.getY())
                                .setDuration(700)
                                .start();
                    }
//-------------------------------------------------
                    if (view.getId() == R.id.txt3) {

                        if (v.getId() == R.id.tar1)
                        {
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

                        view.animate()
                                .x(view.getX())
                                .y(view.getY())
                                .setDuration(700)
                                .start();
                    }
//-------------------------------------------------
                    if (view.getId() == R.id.txt4) {

                        if (v.getId() == R.id.tar1)
                        {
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

                        view.animate()
                                .x(view.getX())
                                .y(view.getY())
                                .setDuration(700)
                                .start();
                    }
//-------------------------------------------------
                    if (view.getId() == R.id.txt5) {

                        if (v.getId() == R.id.tar1)
                        {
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

                        view.animate()
                                .x(view.getX())
                                .y(view.getY())
                                .setDuration(700)
                                .start();
                    }

                    break;

            }
            // Returning false on a label drag would stop this field from receiving its enter, exit
            // and drop events.
            return true;
        }

    };

    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
