/*
 * Runs a timed five-item suffix exercise: base words sit beside five input fields, and the suffix
 * labels, sentences and expected answers come from static fields of Ex_2016_Start. The student
 * long-presses a label and drops it on a field, which copies the label text into that field.
 * Grading runs on the first press of next or when the five-minute countdown ends. It colours each
 * field green or red, stores 1 or 0 per item in shared preferences, sums them into the static
 * score and disables the fields. After grading the button is relabelled so the next press opens
 * the following exercise, and verify can fill in correct answers in yellow; the instance-state
 * callbacks carry timer, colour flags, enabled states, mark text and button label across
 * recreation.
 */
package com.garrevex.english.language.exams.ex_2016;

import android.content.ClipData;
import android.content.ClipDescription;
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

public class Ex_2016_Suffix extends AppCompatActivity {

    /**
     * Exam time: 300000 ms is 300 s, which updateCountDownText shows as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    /**
     * Score from the latest calculate call, from 0 to 5; it is static, so it stays readable after
     * this activity instance is gone.
     */
    public static int total_Suffix;
    /**
     * Draggable suffix labels; their text comes from Ex_2016_Start and is copied into an input
     * field on drop.
     */
    TextView txt1,txt2,txt3,txt4,txt5;
    /**
     * Base words shown before each input field; pref1 switches from "beauty" to "beauti" when
     * verify reveals the first answer or when the fifth label is dropped on the first field.
     */
    TextView pref1,pref2,pref3,pref4,pref5;
    /**
     * Answer fields compared with Ex_2016_Start.s1_ans to s5_ans; they are disabled once graded or
     * revealed.
     */
    EditText tar1,tar2,tar3,tar4,tar5;
    TextView ques;
    private TextView marks;
    View main,header;
    private TextView mTextViewCountDown;
    /**
     * Stays null until startTimer runs, which is why every cancel checks for null first.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * The label of btnnext doubles as the graded flag: next and verify compare it with the Arabic
     * label set after grading, and restore puts it back.
     */
    private Button btnnext,btnexams;
    /**
     * True from startTimer until the countdown finishes, the counter text is tapped or next
     * grades; restore restarts the timer only when this was true.
     */
    private boolean mTimerRunning;
    /**
     * Wall-clock time at which the countdown reaches zero, saved so a recreated activity can
     * subtract the current time and resume with the right remainder.
     */
    private long mEndTime;
    /**
     * Remaining time, updated on each tick and used both for display and as the length of any
     * restarted countdown.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Enabled states of tar1 to tar5, filled in only while saving and restoring state.
     */
    private boolean edit1,edit2,edit3,edit4,edit5;
    /**
     * Set by verify for fields whose answer it replaced; kept across recreation so those fields
     * are recoloured yellow.
     */
    private boolean yellow1 , yellow2 , yellow3 , yellow4 ,yellow5= false;
    /**
     * Set by calculate for wrong answers; in restore, a field with both red and yellow ends up
     * yellow.
     */
    private boolean red1,red2 ,red3 ,red4 ,red5 = false;
    /**
     * Set by calculate for correct answers; restore paints green before its red passes, so a red
     * flag on the same field would still win.
     */
    private boolean green1,green2,green3,green4,green5 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.suffix_last);

        //Textviews
        txt1 = findViewById(R.id.txt1);
        txt2 = findViewById(R.id.txt2);
        txt3 = findViewById(R.id.txt3);
        txt4 = findViewById(R.id.txt4);
        txt5 = findViewById(R.id.txt5);
        //EditTexts
        tar1 = findViewById(R.id.tar1);
        tar2 = findViewById(R.id.tar2);
        tar3 = findViewById(R.id.tar3);
        tar4 = findViewById(R.id.tar4);
        tar5 = findViewById(R.id.tar5);
        //Questions & PageLayout
        ques = findViewById(R.id.ques);
        ques.setText(R.string.suffix_question);
        TextView ex1 = findViewById(R.id.txt1_1);
        TextView ex2 = findViewById(R.id.txt2_1);
        TextView ex3 = findViewById(R.id.txt3_1);
        TextView ex4 = findViewById(R.id.txt4_1);
        TextView ex5 = findViewById(R.id.txt5_1);
        main = findViewById(R.id.mainlayout);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        //TextViews as a prefix for EditTexts
        pref1 = findViewById(R.id.pref1);
        pref2 = findViewById(R.id.pref2);
        pref3 = findViewById(R.id.pref3);
        pref4 = findViewById(R.id.pref4);
        pref5 = findViewById(R.id.pref5);
        // Base words are fixed strings set here, unlike the labels and sentences, which come from
        // Ex_2016_Start.
        pref1.setText("beauty");
        pref2.setText("child");
        pref3.setText("stupid");
        pref4.setText("friend");
        pref5.setText("music");
        //Buttons
        btnnext = findViewById(R.id.next);
        Button btnexe = findViewById(R.id.exe);
        Button btnverify = findViewById(R.id.verify);


        // Labels and sentences take their text from static fields of Ex_2016_Start at creation
        // time.
        txt1.setText(Ex_2016_Start.suffix_1);//words
        txt2.setText(Ex_2016_Start.suffix_2);
        txt3.setText(Ex_2016_Start.suffix_3);
        txt4.setText(Ex_2016_Start.suffix_4);
        txt5.setText(Ex_2016_Start.suffix_5);

        ex1.setText(Ex_2016_Start.Suffix_sen_1);//sentences
        ex2.setText(Ex_2016_Start.Suffix_sen_2);
        ex3.setText(Ex_2016_Start.Suffix_sen_3);
        ex4.setText(Ex_2016_Start.Suffix_sen_4);
        ex5.setText(Ex_2016_Start.Suffix_sen_5);

        //to block screenshots and screen recording
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // Shows the remaining time as mm:ss before any tick arrives; on a fresh start that is
        // 05:00.
        updateCountDownText();

        // Tapping the counter stops the clock without grading, so onFinish never runs and grading
        // is left to the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });


        // On recreation onRestoreInstanceState restarts the timer from the saved end time, so also
        // starting one here would leave two countdowns running.
        if (savedInstanceState == null) {
            startTimer();
        }
        //Drag and Drop: word to an empty input field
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

    public void next(View view) {

        // The first press grades, cancels the countdown and relabels the button; any press after
        // grading, including after the timeout relabel, opens Ex_2016_Word.
        if (btnnext.getText().toString().equals("التالي")){
            startActivity(new Intent(this,Ex_2016_Word.class));
        }
        else {

            calculate();//Automatically calculates exams
            btnnext.setText("التالي");
            // Cancelling here keeps onFinish from running calculate a second time when the clock
            // would later reach zero.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }

    public void toexams(View view) {

        // Goes to the exam list by starting LangExams; this activity is not finished here.
        startActivity(new Intent(this,LangExams.class));
    }

    public void verify(View view) {

        // Answers are revealed only after grading or timeout. Otherwise the block is skipped, and
        // the fields stay enabled, so the inputs are never locked without a grade.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            //Verify if it is false
            if (!tar1.getText().toString().equals(Ex_2016_Start.s1_ans)) {
                tar1.setBackgroundColor(Color.YELLOW);
                // Field one also swaps its base word to the "beauti" stem, so the shown stem
                // changes along with the revealed answer.
                pref1.setText("beauti");
                // The wrong input is overwritten with the expected answer, so after verify the
                // field no longer shows what was entered.
                tar1.setText(Ex_2016_Start.s1_ans);
                yellow1 = true;
            }
            if (!tar2.getText().toString().equals(Ex_2016_Start.s2_ans)) {
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(Ex_2016_Start.s2_ans);
                yellow2 = true;
            }
            if (!tar3.getText().toString().equals(Ex_2016_Start.s3_ans)) {
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(Ex_2016_Start.s3_ans);
                yellow3 = true;
            }
            if (!tar4.getText().toString().equals(Ex_2016_Start.s4_ans)) {
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(Ex_2016_Start.s4_ans);
                yellow4 = true;
            }
            if (!tar5.getText().toString().equals(Ex_2016_Start.s5_ans)) {
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(Ex_2016_Start.s5_ans);
                yellow5 = true;
            }
            // Disabling after the reveal stops edits to the shown answers; onSaveInstanceState
            // records these enabled states.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }

    public void calculate() {

        // Mode 0 is private access; the "LangExams" file holds the per-item results under keys
        // 2016_Suffix1 to 2016_Suffix5.
        SharedPreferences SuffixExams = getSharedPreferences("LangExams", 0);
        SharedPreferences.Editor editor = SuffixExams.edit();
        //Checks whether the exams is correct or not
        if (tar1.getText().toString().equals(Ex_2016_Start.s1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("2016_Suffix1", 1);
            // apply updates the in-memory preferences at once and writes to disk later, so the
            // getInt calls below already see this result.
            editor.apply();
            green1 = true;
        }
        // The negated test makes green and red exclusive for each field within one call.
        if (!tar1.getText().toString().equals(Ex_2016_Start.s1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("2016_Suffix1", 0);
            editor.apply();
            red1 = true;
        }
        if (tar2.getText().toString().equals(Ex_2016_Start.s2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("2016_Suffix2", 1);
            editor.apply();
            green2 = true;
        }
        if (!tar2.getText().toString().equals(Ex_2016_Start.s2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("2016_Suffix2", 0);
            editor.apply();
            red2 = true;
        }
        if (tar3.getText().toString().equals(Ex_2016_Start.s3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("2016_Suffix3", 1);
            editor.apply();
            green3 = true;
        }
        if (!tar3.getText().toString().equals(Ex_2016_Start.s3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("2016_Suffix3", 0);
            editor.apply();
            red3 = true;
        }
        if (tar4.getText().toString().equals(Ex_2016_Start.s4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("2016_Suffix4", 1);
            editor.apply();
            green4 = true;
        }
        if (!tar4.getText().toString().equals(Ex_2016_Start.s4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("2016_Suffix4", 0);
            editor.apply();
            red4 = true;
        }
        if (tar5.getText().toString().equals(Ex_2016_Start.s5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("2016_Suffix5", 1);
            editor.apply();
            green5 = true;
        }
        if (!tar5.getText().toString().equals(Ex_2016_Start.s5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("2016_Suffix5", 0);
            editor.apply();
            red5 = true;
        }
        // Reading back from preferences gives the same sum as counting locally, since every key
        // was just written; for example, items 1, 3 and 4 right give 1+0+1+1+0 = 3.
        int suffix1 = SuffixExams.getInt("2016_Suffix1" , 0);
        int suffix2 = SuffixExams.getInt("2016_Suffix2" , 0);
        int suffix3 = SuffixExams.getInt("2016_Suffix3" , 0);
        int suffix4 = SuffixExams.getInt("2016_Suffix4" , 0);
        int suffix5 = SuffixExams.getInt("2016_Suffix5" , 0);

        total_Suffix = suffix1 + suffix2 +suffix3+ suffix4+suffix5;
        // The mark shows the sum, for example "3/5 " followed by the Arabic suffix string;
        // onSaveInstanceState copies this text so it survives recreation.
        marks.setText(Integer.toString(total_Suffix) + "/5 " + "درجة" );
        // Inputs are locked once graded, so the stored per-item results keep matching what the
        // fields showed at grading.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }

               //Drag And Drop
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {

            // The clip carries empty text; the drop handler ignores it and reads the dragged
            // label's own text through the local state instead.
            ClipData.Item i1 = new ClipData.Item((CharSequence) "");
            ClipData dragData = new ClipData((CharSequence) "",new String[]{ClipDescription.MIMETYPE_TEXT_PLAIN},i1);
            View.DragShadowBuilder myshadow = new View.DragShadowBuilder(v);
            // Passing v as local state is what lets onDrag find the source label; flags 0 makes no
            // global drag, so the drag stays within this app's window.
            v.startDrag(dragData,myshadow,v,0);
            // Returning true marks the long press as consumed.
            return true;
        }
    };
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            int action = event.getAction();
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            View view = (View) event.getLocalState();
            switch (action){
                // Returning true for ACTION_DRAG_STARTED, as the final return does for every
                // action of a label drag, is what keeps this view receiving the later events,
                // including the drop.
                case DragEvent.ACTION_DRAG_STARTED:
                    break;
                case DragEvent.ACTION_DRAG_ENTERED:
                    // The whole page turns gray while a drag is over a field and white again on
                    // exit or drop, as feedback for the current target.
                    main.setBackgroundColor(Color.GRAY);
                    break;
                case DragEvent.ACTION_DRAG_LOCATION:
                    break;
                case DragEvent.ACTION_DRAG_ENDED:
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    // The outer test picks the source label by id and the inner tests pick the
                    // target field; the ids are distinct, so each drop writes one field, e.g. txt3
                    // dropped on tar2 sets tar2 to txt3's text.
                    if (view.getId() == R.id.txt1){
                        if (v.getId() == R.id.tar1){
                            tar1.setText(txt1.getText());
                        }  if (v.getId() == R.id.tar2){
                            tar2.setText(txt1.getText());
                        }  if (v.getId() == R.id.tar3){
                            tar3.setText(txt1.getText());
                        }  if (v.getId() == R.id.tar4){
                            tar4.setText(txt1.getText());
                        }  if (v.getId() == R.id.tar5){
                            tar5.setText(txt1.getText());
                        }
                        // Animating to its own current x and y leaves the label in place; labels
                        // are not used up, so one label can be dropped on several fields.
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if (view.getId() == R.id.txt2){
                        if (v.getId() == R.id.tar1){
                            tar1.setText(txt2.getText());
                        }  if (v.getId() == R.id.tar2){
                            tar2.setText(txt2.getText());
                        }  if (v.getId() == R.id.tar3){
                            tar3.setText(txt2.getText());
                        }  if (v.getId() == R.id.tar4){
                            tar4.setText(txt2.getText());
                        }  if (v.getId() == R.id.tar5){
                            tar5.setText(txt2.getText());
                        }
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if (view.getId() == R.id.txt3){
                        if (v.getId() == R.id.tar1){
                            tar1.setText(txt3.getText());
                        }  if (v.getId() == R.id.tar2){
                            tar2.setText(txt3.getText());
                        }  if (v.getId() == R.id.tar3){
                            tar3.setText(txt3.getText());
                        }  if (v.getId() == R.id.tar4){
                            tar4.setText(txt3.getText());
                        }  if (v.getId() == R.id.tar5){
                            tar5.setText(txt3.getText());
                        }
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if (view.getId() == R.id.txt4){
                        if (v.getId() == R.id.tar1){
                            tar1.setText(txt4.getText());
                        }  if (v.getId() == R.id.tar2){
                            tar2.setText(txt4.getText());
                        }  if (v.getId() == R.id.tar3){
                            tar3.setText(txt4.getText());
                        }  if (v.getId() == R.id.tar4){
                            tar4.setText(txt4.getText());
                        }  if (v.getId() == R.id.tar5){
                            tar5.setText(txt4.getText());
                        }
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }

                    if (view.getId() == R.id.txt5){
                        if (v.getId() == R.id.tar1){
                            tar1.setText(txt5.getText());
                            // Dropping the fifth label on the first field also swaps the first
                            // stem to "beauti", the same change verify makes.
                            pref1.setText("beauti");
                        }  if (v.getId() == R.id.tar2){
                            tar2.setText(txt5.getText());
                        }  if (v.getId() == R.id.tar3){
                            tar3.setText(txt5.getText());
                        }  if (v.getId() == R.id.tar4){
                            tar4.setText(txt5.getText());
                        }  if (v.getId() == R.id.tar5){
                            tar5.setText(txt5.getText());
                        }
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    break;
            }
            return true;
        }
    };

    private void startTimer() {
        // The end time is recorded before the countdown starts, so a save at any moment can resume
        // from wall-clock time.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every 1000 ms; the countdown length is whatever remains, 300000 on a fresh start.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Each tick stores the remaining time, so saving state and the display use the
                // same value.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning = false;
                // This text is what verify checks to allow revealing answers after a timeout.
                mTextViewCountDown.setText("Time Over");
                // Grading on timeout runs even if the student never pressed next; the relabel that
                // follows makes the next press navigate.
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }



    private void updateCountDownText() {
        long milli = mTimeLeftInMillis;
        // Integer division drops partial seconds: 61500 ms is 61 s, giving minutes 1 and seconds
        // 1, shown as 01:01.
        int minutes = (int) (milli / 1000) / 60;
        int seconds = (int) (milli / 1000) % 60;
        // The default locale decides which digits appear in the mm:ss text.
        String timeText = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeText);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);


        // Enabled states are read from the views at save time, so they reflect both grading and
        // verify.
        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();

        // Both remaining time and end time are saved; restore uses the end time when the timer was
        // running and the remaining time otherwise.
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


        outState.putLong("endTime", mEndTime);
        outState.putString("mark" ,marks.getText().toString());
        // The button label is saved under a key equal to the post-grading label itself, which
        // keeps the graded state after recreation.
        outState.putString("التالي" , btnnext.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Mark text and button label come back first, so next and verify act on the graded state
        // at once.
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

        // Colours are painted in four passes and later passes override earlier ones: yellow alone
        // stays yellow, green alone green, red alone red, and red with yellow ends yellow from the
        // last pass.
        if (yellow1 && !red1){
            tar1.setBackgroundColor(Color.YELLOW);
        }  if (yellow2 && !red2){
            tar2.setBackgroundColor(Color.YELLOW);
        }  if (yellow3 && !red3){
            tar3.setBackgroundColor(Color.YELLOW);
        }  if (yellow4 && !red4){
            tar4.setBackgroundColor(Color.YELLOW);
        }  if (yellow5 && !red5){
            tar5.setBackgroundColor(Color.YELLOW);
        }
        if (green1){
            tar1.setBackgroundColor(Color.GREEN);
        }  if (green2){
            tar2.setBackgroundColor(Color.GREEN);
        }  if (green3){
            tar3.setBackgroundColor(Color.GREEN);
        }  if (green4){
            tar4.setBackgroundColor(Color.GREEN);
        }  if (green5){
            tar5.setBackgroundColor(Color.GREEN);
        }
        if (red1 && !yellow1){
            tar1.setBackgroundColor(Color.RED);
        }  if (red2 && !yellow2){
            tar2.setBackgroundColor(Color.RED);
        }  if (red3 && !yellow3){
            tar3.setBackgroundColor(Color.RED);
        }  if (red4 && !yellow4){
            tar4.setBackgroundColor(Color.RED);
        }  if (red5 && !yellow5){
            tar5.setBackgroundColor(Color.RED);
        }

        if (red1 && yellow1){
            tar1.setBackgroundColor(Color.YELLOW);
        }  if (red2 && yellow2){
            tar2.setBackgroundColor(Color.YELLOW);
        }  if (red3 && yellow3){
            tar3.setBackgroundColor(Color.YELLOW);
        }  if (red4 && yellow4){
            tar4.setBackgroundColor(Color.YELLOW);
        }  if (red5 && yellow5){
            tar5.setBackgroundColor(Color.YELLOW);
        } updateCountDownText();

        // The call just above shows mm:ss from the saved remaining time, replacing any "Time Over"
        // text, so after recreation verify depends on the restored button label. A running timer
        // resumes from the saved end time: an end time of 500000 with the clock at 480000 leaves
        // 20000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // If the end passed while the activity was gone, this is zero or negative and the
            // restarted countdown finishes at once, which grades through onFinish.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        // Only disabling is applied; fields saved as enabled keep whatever state the new layout
        // gives them.
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        if (!edit1){
            tar1.setEnabled(false);
        }   if (!edit2){
            tar2.setEnabled(false);
        }  if (!edit3){
            tar3.setEnabled(false);
        }  if (!edit4){
            tar4.setEnabled(false);
        }  if (!edit5){
            tar5.setEnabled(false);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps onFinish from grading and writing preferences after the activity is
        // destroyed; a recreated instance restarts its own timer in restore.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
