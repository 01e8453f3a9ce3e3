/*
 * Runs a timed five-question matching exercise: the learner long-presses a draggable label and
 * drops it on an answer field, which copies the label's text there. A five-minute CountDownTimer
 * runs alongside. When it finishes, or when next is first pressed, calculate compares each field
 * with its answer letter, colours it green or red, stores 1 or 0 per question in the "ThingsCh"
 * preferences and shows the total. Only after that does verify fill each wrong field with the
 * right letter in yellow, and a second press of next opens the following exercise. The button
 * label, the per-field colour flags and the timer's end time go into the instance state, so a
 * recreated screen returns in the same phase.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_20;

import android.annotation.SuppressLint;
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

public class Ch_20_Voc_2 extends AppCompatActivity {
    String p1_ans, p2_ans, p3_ans, p4_ans, p5_ans, p6_ans;
    /**
     * Five minutes in milliseconds: 300000 / 1000 = 300 seconds, which updateCountDownText shows
     * as 05:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private TextView mTextViewCountDown;
    private TextView marks;
    private Button btnnext, btnexams;
    private CountDownTimer mCountDownTimer;
    /**
     * Saved in the instance state so onRestoreInstanceState knows whether to restart the
     * countdown. It is set to false by a tap on the countdown, a scoring press of next, or the
     * timer finishing.
     */
    private boolean mTimerRunning;
    private boolean edit1, edit2, edit3,edit4,edit5, edit6;
    /**
     * Per-field colour flags: verify sets yellow, and calculate sets green or red.
     * onRestoreInstanceState repaints the fields from them, since the backgrounds are rebuilt by
     * hand after recreation.
     */
    private boolean yellow1,yellow2,yellow3,yellow4,yellow5, yellow6 = false;
    private boolean red1,red2,red3,red4,red5, red6 = false;
    private boolean green1,green2,green3,green4,green5, green6 = false;
    /**
     * Remaining time, updated on every tick so it can be saved; it starts at the full five minutes
     * and is overwritten from the bundle on recreation.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown should end, so time that passes while the screen is
     * recreated still counts against the learner.
     */
    private long mEndTime;
    TextView txt1,txt2,txt3,txt4,txt5,txt6,txtcounter;
    TextView main1, main2, main3, main4, main5, main6;
    TextView sec1,sec2,sec3,sec4,sec5,sec6;
    View main;
    EditText tar1,tar2,tar3,tar4,tar5,tar6;
    String drag_a,drag_b,drag_c,drag_d,drag_e;
    String base_1,base_2,base_3,base_4,base_5;
    private Button btnveriy;
    /**
     * Latest sum of the five stored results, kept in a static field and so shared across instances
     * of this class.
     */
    public static int total_drag;



    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voc);

        btnnext = findViewById(R.id.next);
        btnexams = findViewById(R.id.exams);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        txt1 = findViewById(R.id.txt1);
        txt2 =  findViewById(R.id.txt2);
        txt3 =  findViewById(R.id.txt3);
        txt4 =  findViewById(R.id.txt4);
        txt5 =  findViewById(R.id.txt5);

        tar1 = findViewById(R.id.tar1);
        tar2 =  findViewById(R.id.tar2);
        tar3 = findViewById(R.id.tar3);
        tar4 =  findViewById(R.id.tar4);
        tar5 =  findViewById(R.id.tar5);

        main1 =  findViewById(R.id.main1);
        main2 = findViewById(R.id.main2);
        main3 =  findViewById(R.id.main3);
        main4 =  findViewById(R.id.main4);
        main5 =  findViewById(R.id.main5);

        sec1 =  findViewById(R.id.sec1);
        sec2 =  findViewById(R.id.sec2);
        sec3 =  findViewById(R.id.sec3);
        sec4 =  findViewById(R.id.sec4);
        sec5 =  findViewById(R.id.sec5);


        main = findViewById(R.id.mainlayout);
        btnnext = findViewById(R.id.next);
        btnexams = findViewById(R.id.exe);
        btnveriy = findViewById(R.id.verify);

        // Words shown in sec1 to sec5; the answer checked for field tarN is pN_ans.
        base_1 = "Messenger";
        base_2 = "hate";
        base_3 = "Judge";
        base_4 = "Guarded";
        base_5 = "Prison";

        // Option labels shown in main1 to main5. Each begins with a letter in parentheses and an
        // underscore, and that letter is what the answer keys below refer to.
        drag_a = "(a)_" + "القاضي";
        drag_b = "(b)_" + "محروس";
        drag_c = "(c)_" + "رسول";
        drag_d = "(d)_" + "السجن";
        drag_e = "(e)_" + "كره";

        // Compared with the field text by exact, case-sensitive equals, so a field must hold just
        // the letter. For tar1 the text must be "c"; "(c)" or "C" scores 0.
        p1_ans = "c";
        p2_ans = "e";
        p3_ans = "a";
        p4_ans = "b";
        p5_ans = "d";


        main1.setText("(a)_" + "القاضي");
        main2.setText(drag_b);
        main3.setText(drag_c);
        main4.setText(drag_d);
        main5.setText(drag_e);

        sec1.setText(base_1);
        sec2.setText(base_2);
        sec3.setText(base_3);
        sec4.setText(base_4);
        sec5.setText(base_5);

        // Shows the starting 05:00 before the first tick arrives.
        updateCountDownText();
        // Tapping the countdown stops the timer without scoring. After that only a press of next
        // scores the answers, and a recreated screen won't restart the clock because mTimerRunning
        // is saved as false.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation onRestoreInstanceState restarts the timer with the remaining time if it
        // was running. Starting here as well would run two timers or reset the clock to five
        // minutes.
        if (savedInstanceState == null) {
            startTimer();
        }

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
     * Starts a drag with an empty clip and the pressed label itself as local state; the drop
     * handler reads that view's id to know whose text to copy. Returning true consumes the long
     * press.
     */
    View.OnLongClickListener longClickListener = view -> {
        ClipData data = ClipData.newPlainText("", "");
        View.DragShadowBuilder shadow = new View.DragShadowBuilder(view);
        view.startDrag(data,shadow,view,0);

        return true;
    };

    // Copies the dragged option's text into the answer field it is dropped on
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View view, DragEvent dragEvent) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(dragEvent.getLocalState() instanceof View)) {
                return false;
            }
            View vie = (View) dragEvent.getLocalState();

            int dragEvent_action = dragEvent.getAction();

            switch (dragEvent_action) {
                // Highlights the whole layout, not just the field, while a drag is over any answer
                // field.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.BLUE);
                    break;

                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;

                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);

                    // The source label's id picks the text to copy and the receiving view's id
                    // picks the field to fill; a drop on a field that already holds text replaces
                    // it. Dropping txt3 on tar2, for example, puts txt3's text into tar2.
                    if (vie.getId() == R.id.txt1) {
                        if (view.getId() == R.id.tar1){
                            tar1.setText(txt1.getText());
                        }
                        if (view.getId() == R.id.tar2){
                            tar2.setText(txt1.getText());
                        }
                        if (view.getId() == R.id.tar3){
                            tar3.setText(txt1.getText());
                        }
                        if (view.getId() == R.id.tar4){
                            tar4.setText(txt1.getText());
                        }
                        if (view.getId() == R.id.tar5){
                            tar5.setText(txt1.getText());
                        }
                        vie.animate().x(vie.getX()).y(vie.getY()).setDuration(700).start();
                    }
                    if (vie.getId() == R.id.txt2) {
                        if (view.getId() == R.id.tar1){
                            tar1.setText(txt2.getText());
                        }
                        if (view.getId() == R.id.tar2){
                            tar2.setText(txt2.getText());
                        }
                        if (view.getId() == R.id.tar3){
                            tar3.setText(txt2.getText());
                        }
                        if (view.getId() == R.id.tar4){
                            tar4.setText(txt2.getText());
                        }
                        if (view.getId() == R.id.tar5){
                            tar5.setText(txt2.getText());
                        }
                        vie.animate().x(vie.getX()).y(vie.getY()).setDuration(700).start();

                    }
                    if (vie.getId() == R.id.txt3) {

                        if (view.getId() == R.id.tar1){
                            tar1.setText(txt3.getText());
                        }
                        if (view.getId() == R.id.tar2){
                            tar2.setText(txt3.getText());
                        }
                        if (view.getId() == R.id.tar3){
                            tar3.setText(txt3.getText());
                        }
                        if (view.getId() == R.id.tar4){
                            tar4.setText(txt3.getText());
                        }
                        if (view.getId() == R.id.tar5){
                            tar5.setText(txt3.getText());
                        }
                        vie.animate().x(vie.getX()).y(vie.getY()).setDuration(700).start();

                    }
                    if (vie.getId() == R.id.txt4) {
                        if (view.getId() == R.id.tar1){
                            tar1.setText(txt4.getText());
                        }
                        if (view.getId() == R.id.tar2){
                            tar2.setText(txt4.getText());
                        }
                        if (view.getId() == R.id.tar3){
                            tar3.setText(txt4.getText());
                        }
                        if (view.getId() == R.id.tar4){
                            tar4.setText(txt4.getText());
                        }
                        if (view.getId() == R.id.tar5){
                            tar5.setText(txt4.getText());
                        }
                        vie.animate().x(vie.getX()).y(vie.getY()).setDuration(700).start();

                    }
                    if (vie.getId() == R.id.txt5) {
                        if (view.getId() == R.id.tar1){
                            tar1.setText(txt5.getText());
                        }
                        if (view.getId() == R.id.tar2){
                            tar2.setText(txt5.getText());
                        }
                        if (view.getId() == R.id.tar3){
                            tar3.setText(txt5.getText());
                        }
                        if (view.getId() == R.id.tar4){
                            tar4.setText(txt5.getText());
                        }
                        if (view.getId() == R.id.tar5){
                            tar5.setText(txt5.getText());
                        }
                        vie.animate().x(vie.getX()).y(vie.getY()).setDuration(700).start();

                    }
                    break;
            }
            // Returning true for every event of a label drag, including ACTION_DRAG_STARTED, keeps
            // each target registered to receive the later ENTERED, EXITED and DROP events.
            return true;
        }
    };

    /**
     * The button label doubles as the phase marker. While it shows its initial text, a press
     * scores the answers, stops the timer and switches the label; once it shows the Arabic label,
     * a press opens Ch_20_Voc_3. The label is saved and restored, so the phase survives
     * recreation.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")) {
            startActivity(new Intent(this, Ch_20_Voc_3.class));
        }else{
            calculate();
            btnnext.setText("التالي");
            // Without this cancel, onFinish would later run calculate a second time, and after
            // verify that would repaint the corrected fields green.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Opens the chapter exercise screen without scoring or stopping the timer.
     */
    public void toexams(View view) {
        startActivity(new Intent(this, ThingExe.class));
    }


    public void verify(View v) {
        // Answers are revealed only after scoring, which either a press of next or the timer
        // running out triggers; before that this does nothing. Fields already holding the
        // right letter keep their colour.
        if(btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")){
            // Each wrong field turns yellow and gets its answer letter. Since calculate already
            // flagged it red, it ends with both red and yellow set, which onRestoreInstanceState
            // resolves to yellow.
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

            // Keeps the revealed answers from being edited.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }
    @SuppressLint("SetTextI18n")
    public void calculate() {

        // Results are kept per question under keys Ch20_Voc6 to Ch20_Voc10, so each scoring run
        // overwrites the previous result for this exercise.
        SharedPreferences sp = this.getSharedPreferences("ThingsCh", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        // The two checks for each field are complements, so exactly one runs per field: either
        // green, 1 and the green flag, or red, 0 and the red flag.
        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch20_Voc6", 1);
            editor.apply();
            green1 = true;

        }
        if ( !tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("Ch20_Voc6", 0);
            editor.apply();
            red1 = true;
        }
        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch20_Voc7", 1);
            editor.apply();
            green2 = true;

        }
        if ( !tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("Ch20_Voc7", 0);
            editor.apply();
            red2 = true;
        }
        if(tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch20_Voc8", 1);
            editor.apply();
            green3 = true;
        }
        if ( !tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("Ch20_Voc8", 0);
            editor.apply();
            red3 = true;
        }
        if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch20_Voc9", 1);
            editor.apply();
            green4 = true;
        }
        if ( !tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("Ch20_Voc9", 0);
            editor.apply();
            red4 = true;
        }
        if (tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch20_Voc10", 1);
            editor.apply();
            green5 = true;

        }
        if ( !tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("Ch20_Voc10", 0);
            editor.apply();
            red5 = true;
        }
        // apply() updates the in-memory preferences at once and writes to disk later, so these
        // reads already see the values just put. If tar1, tar2 and tar4 are correct, this gives
        // 1+1+0+1+0 = 3 and the mark reads "3/5 " followed by the Arabic word.
        total_drag = sp.getInt("Ch20_Voc6",0)+
                sp.getInt("Ch20_Voc7",0)+
                sp.getInt("Ch20_Voc8",0)+
                sp.getInt("Ch20_Voc9",0)+
                sp.getInt("Ch20_Voc10",0);

        marks.setText(Integer.toString(total_drag) + "/5 " + "درجة");
        // Locks the fields so the scored answers can't change before verify or the next exercise.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }

    /**
     * Computes the absolute end time from the remaining time before starting, so a start after
     * recreation continues the countdown rather than resetting it. onTick each second keeps
     * mTimeLeftInMillis current for saving.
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

            // When time runs out the answers are scored just as a first press of next would score
            // them. The label switch then makes the next press navigate, and "Time Over" opens
            // verify.
            @SuppressLint("SetTextI18n")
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
     * Splits the remaining milliseconds into whole minutes and seconds, dropping the fraction:
     * 125999 ms gives 125 s, so 2 minutes and 5 seconds, shown as 02:05.
     */
    @SuppressLint("DefaultLocale")
    private void updateCountDownText() {
        long millis = mTimeLeftInMillis;
        int seconds = (int) (millis / 1000) % 60;
        int minutes = (int) ((millis / 1000) / 60);

        String timeLeftFormatted;
        timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * The fields' enabled state and colours are saved as flags because onRestoreInstanceState
     * rebuilds them by hand. The Arabic next label also serves as the bundle key for the button
     * text.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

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
        // onRestoreInstanceState works out the remaining time of a running countdown from this end
        // time, not from millisLeft.
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());

    }

    /**
     * Restores the mark text and button label first, then repaints colours from the flags, resumes
     * the clock if it was running, and finally re-disables the locked fields.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);



        marks.setText(savedInstanceState.getString("mark"));

        btnnext.setText(savedInstanceState.getString("التالي"));



        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        yellow1 =savedInstanceState.getBoolean("yellow1");
        yellow2 =savedInstanceState.getBoolean("yellow2");
        yellow3 =savedInstanceState.getBoolean("yellow3");
        yellow4 =savedInstanceState.getBoolean("yellow4");
        yellow5 =savedInstanceState.getBoolean("yellow5");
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

        // The colour blocks run in order, and later ones win for the same field: yellow alone,
        // then green, then red alone, then red with yellow as yellow. A field wrong at scoring and
        // then revealed has both red and yellow set and ends yellow; one wrong and not revealed
        // ends red.
        if(yellow1 && !red1)
            tar1.setBackgroundColor(Color.YELLOW);
        if(yellow2&& !red2)
            tar2.setBackgroundColor(Color.YELLOW);
        if(yellow3&& !red3)
            tar3.setBackgroundColor(Color.YELLOW);
        if(yellow4 && !red4)
            tar4.setBackgroundColor(Color.YELLOW);
        if(yellow5 && !red5)
            tar5.setBackgroundColor(Color.YELLOW);

        if(green1 )
            tar1.setBackgroundColor(Color.GREEN);
        if(green2 )
            tar2.setBackgroundColor(Color.GREEN);
        if(green3 )
            tar3.setBackgroundColor(Color.GREEN);
        if(green4)
            tar4.setBackgroundColor(Color.GREEN);
        if(green5 )
            tar5.setBackgroundColor(Color.GREEN);
        if(red1 && !yellow1)
            tar1.setBackgroundColor(Color.RED);
        if(red2 && !yellow2)
            tar2.setBackgroundColor(Color.RED);
        if(red3 && !yellow3)
            tar3.setBackgroundColor(Color.RED);
        if(red4 && !yellow4)
            tar4.setBackgroundColor(Color.RED);
        if(red5 && !yellow5)
            tar5.setBackgroundColor(Color.RED);

        if(red1 && yellow1)
            tar1.setBackgroundColor(Color.YELLOW);
        if(red2 && yellow2)
            tar2.setBackgroundColor(Color.YELLOW);
        if(red3 && yellow3)
            tar3.setBackgroundColor(Color.YELLOW);
        if(red4 && yellow4)
            tar4.setBackgroundColor(Color.YELLOW);
        if(red5 && yellow5)
            tar5.setBackgroundColor(Color.YELLOW);


        // Shows the saved remaining time as mm:ss, so after time ran out the clock no longer reads
        // "Time Over". Verify still works because the restored button label already marks the
        // answers as scored.
        updateCountDownText();

        // Time spent during recreation counts. If the end time was 200000 ms away when saved and
        // recreation takes 5000 ms, 195000 ms remain and the clock resumes at 03:15.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");

        // Fields are only disabled here, never re-enabled, matching the states read in
        // onSaveInstanceState.
        if (!edit1) tar1.setEnabled(false);
        if (!edit2) tar2.setEnabled(false);
        if (!edit3) tar3.setEnabled(false);
        if (!edit4) tar4.setEnabled(false);
        if (!edit5) tar5.setEnabled(false);
    }

    /**
     * The countdown runs independently of the activity. Without this cancel it would keep ticking
     * and call calculate on a destroyed screen when it finishes.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
