/*
 * Runs a timed five-item suffix exercise in which the user long-presses one of five word labels
 * and drops it onto one of five answer fields, then grades, reveals answers and moves on. The word
 * texts, sentence texts and expected answers come from static fields of Ex_2012_Start, while the
 * base words beside each field are fixed here. A five-minute CountDownTimer starts in onCreate.
 * Either its finish or the first press of the next button calls calculate, which stores a 0 or 1
 * per item in the "LangExams" preferences and sums them into total_Suffix. The colour flags, the
 * enabled state of each field, the mark text and the button label are saved in the instance-state
 * Bundle and replayed in onRestoreInstanceState, so the screen looks the same after recreation.
 */
package com.garrevex.english.language.exams.ex_2012;

import android.content.ClipData;
import android.content.Context;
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

public class Ex_2012_Suffix extends AppCompatActivity {
    private TextView mTextViewCountDown;
    private Button btnnext;
    private Button btnexams;

    /**
     * 300000 ms is five minutes, which updateCountDownText shows as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    private TextView marks;

    private CountDownTimer mCountDownTimer;

    /**
     * True from startTimer until onFinish, a counter tap or grading through next. It is saved so
     * that restore restarts only a countdown that was still live.
     */
    private boolean mTimerRunning;

    /**
     * Updated on every tick. startTimer uses it as the duration of the new timer, so a restart
     * continues from what is left instead of from the full five minutes.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute wall-clock deadline. Restore subtracts the current time from it, so time spent
     * while the activity was being recreated still counts. For example, 120000 ms left at save and
     * recreation 5000 ms later gives 115000 ms.
     */
    private long mEndTime;
    EditText tar1,tar2,tar3,tar4,tar5;
    TextView pref1,pref2,pref3,pref4,pref5;
    TextView ques;
    TextView txt1, txt2,txt3,txt4,txt5;
    View main;
    View header;


    /**
     * Sum of the five stored item scores, from 0 to 5, set only by calculate. Being static, other
     * classes can read it without this instance.
     */
    public static int total_Suffix;
    /**
     * Filled from isEnabled only in onSaveInstanceState and read back on restore. False means
     * grading or verify had locked that field.
     */
    private boolean edit1,edit2,edit3,edit4,edit5;

    /**
     * Set by verify for each slot whose answer it replaced with the correct one.
     */
    private boolean yellow1,yellow2,yellow3,yellow4;
    private boolean yellow5=false;

    /**
     * Set by calculate for each wrong slot. A slot that was graded wrong and then revealed has
     * both red and yellow set, and restore paints it yellow.
     */
    private boolean red1,red2,red3,red4;
    private boolean red5=false;

    /**
     * Set by calculate for each correct slot. calculate sets exactly one of green or red per slot.
     */
    private boolean green1,green2,green3,green4;
    private boolean green5=false;





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.suffix_last);
        txt1 = findViewById(R.id.txt1);
        txt2 = findViewById(R.id.txt2);
        txt3= findViewById(R.id.txt3);
        txt4= findViewById(R.id.txt4);
        txt5 = findViewById(R.id.txt5);
        tar1 = findViewById(R.id.tar1);
        tar2 = findViewById(R.id.tar2);
        tar3 = findViewById(R.id.tar3);
        tar4= findViewById(R.id.tar4);
        tar5 = findViewById(R.id.tar5);
        // The question text comes from a string resource, while the words and sentences come from
        // Ex_2012_Start.
        ques = findViewById(R.id.ques); ques.setText(R.string.suffix_question);
        TextView sen1 = findViewById(R.id.txt1_1);
        TextView sen2 = findViewById(R.id.txt2_1);
        TextView sen3 = findViewById(R.id.txt3_1);
        TextView sen4 = findViewById(R.id.txt4_1);
        TextView sen5 = findViewById(R.id.txt5_1);
        main = findViewById(R.id.mainlayout);
        mTextViewCountDown= findViewById(R.id.txtcounter);
        marks= findViewById(R.id.marks);
        btnnext= findViewById(R.id.next);
        Button b1 = findViewById(R.id.exe);
        Button b = findViewById(R.id.verify);

        // These five labels are the drag sources. Their text is what gets copied into a field on
        // drop.
        txt1.setText(Ex_2012_Start.suffix_1);
        txt2.setText(Ex_2012_Start.suffix_2);
        txt3.setText(Ex_2012_Start.suffix_3);
        txt4.setText(Ex_2012_Start.suffix_4);
        txt5.setText(Ex_2012_Start.suffix_5);


        // Sentence texts for the five items, shown beside the answer fields.
        sen1.setText(Ex_2012_Start.Suffix_sen_1);
        sen2.setText(Ex_2012_Start.Suffix_sen_2);
        sen3.setText(Ex_2012_Start.Suffix_sen_3);
        sen4.setText(Ex_2012_Start.Suffix_sen_4);
        sen5.setText(Ex_2012_Start.Suffix_sen_5);

        // Base words shown next to each field. pref4 is switched to another text when tar4 is
        // revealed by verify or when txt2 is dropped onto tar4.
        pref1 = findViewById(R.id.pref1); pref2 = findViewById(R.id.pref2); pref3= findViewById(R.id.pref3); pref4= findViewById(R.id.pref4); pref5 = findViewById(R.id.pref5);
        pref1.setText("difficult");
        pref2.setText("develop");
        pref3.setText("quiet");
        pref4.setText("lonely");
        pref5.setText("danger");



        // FLAG_SECURE stops screenshots and screen recording of the exercise and hides its content
        // in the recent-apps view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);


        // Draws 05:00 at once, so the counter shows a value before the first tick arrives.
        updateCountDownText();

        // Tapping the counter stops the ticking without grading. mTimerRunning is cleared.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                        if (mCountDownTimer != null) {
                            mCountDownTimer.cancel();
                        }
                        mTimerRunning = false;
                    }
                });

        // Only a fresh launch starts the timer. On recreation, onRestoreInstanceState decides
        // whether to restart it from the saved deadline, so the countdown is not reset to five
        // minutes and no second timer is started.
        if (savedInstanceState == null)
        {
            startTimer();
        }



        // Any long-press on a word label starts a drag carrying that label as local state.
        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);



        // All five fields share one drag listener, which uses the target's id to pick which field
        // receives the text.
        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);

    }

    /**
     * Created as a field initialiser, so it exists before onCreate attaches it. The clip data is
     * empty because the drop handler reads the word from the source view, not from the clip.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            ClipData data = ClipData.newPlainText("","");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            // Passing v as local state is what the drag listener checks with instanceof and getId.
            // Flags of 0 keep the drag within this app.
            v.startDrag(data,shadowBuilder,v,0);
            // Returning true consumes the long-press, so no click or other long-press handling
            // runs after the drag starts.
            return true;
        }
    };

    /**
     * Works in two stages, with the button label itself as the state. The first press grades, sets
     * the label and stops the timer. A press while the label already equals that value opens
     * Ex_2012_Word. The label is saved in the Bundle, so the stage survives recreation.
     */
    public void next(View v)
    {
        if (btnnext.getText().toString().equals("التالي"))
        {
            Intent intent = new Intent(this, Ex_2012_Word.class);
            startActivity(intent);
        }
        else
        {
            // If the timer already finished, onFinish has graded and set the label, so the first
            // branch runs instead and calculate is not called a second time.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            // Cleared so that a save after grading records no running timer and restore does not
            // restart it.
            mTimerRunning = false;
        }
    }

    /**
     * Opens the exam list without grading and without cancelling the countdown.
     */
    public void toexams(View v)
    {
        Intent intent = new Intent(this, LangExams.class);
        startActivity(intent);
    }

    public void verify(View v)
    {
        // Answers are revealed only after grading or after the countdown shows "Time Over". Before
        // that, this does nothing. Each wrong slot gets the correct text and is marked
        // yellow so the colour survives recreation.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over" )) {
            // Exact, case-sensitive string comparison, so an extra space or different
            // capitalisation counts as wrong and gets replaced.
            if (!tar1.getText().toString().equals(Ex_2012_Start.s1_ans)) {
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(Ex_2012_Start.s1_ans);

                yellow1 = true;
            }
            if (!tar2.getText().toString().equals(Ex_2012_Start.s2_ans)) {
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(Ex_2012_Start.s2_ans);
                yellow2 = true;
            }
            if (!tar3.getText().toString().equals(Ex_2012_Start.s3_ans)) {
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(Ex_2012_Start.s3_ans);
                yellow3 = true;
            }
            if (!tar4.getText().toString().equals(Ex_2012_Start.s4_ans)) {
                tar4.setBackgroundColor(Color.YELLOW);
                // The base word for item four is switched together with the revealed answer, in
                // the same way a drop of txt2 onto tar4 switches it.
                pref4.setText("loneli");
                tar4.setText(Ex_2012_Start.s4_ans);

                yellow4 = true;
            }
            if (!tar5.getText().toString().equals(Ex_2012_Start.s5_ans)) {
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(Ex_2012_Start.s5_ans);
                yellow5 = true;
            }
            // Locking every field after the reveal means onSaveInstanceState records false for
            // each, and restore keeps them locked.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }

    /**
     * Tests each item twice with opposite conditions, so exactly one branch runs per item. That
     * branch writes 1 or 0 under key "2012_SuffixN" and sets the green or red flag. Grading
     * happens from next or from the timer's finish.
     */
    public void calculate()
    {
        // The "LangExams" preferences file outlives this screen, so the per-item scores persist
        // after it closes.
        SharedPreferences sharedPreferences = getSharedPreferences("LangExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (tar1.getText().toString().equals(Ex_2012_Start.s1_ans))
        {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("2012_Suffix1",1);
            // apply writes to disk in the background but updates the in-memory values at once, so
            // the getInt reads below already see the new scores.
            editor.apply();
            green1=true;
        }

        if (!tar1.getText().toString().equals(Ex_2012_Start.s1_ans))
        {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("2012_Suffix1",0);
            editor.apply();
            red1=true;
        }
        if (tar2.getText().toString().equals(Ex_2012_Start.s2_ans))
        {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("2012_Suffix2",1);
            editor.apply();
            green2=true;
        }

        if (!tar2.getText().toString().equals(Ex_2012_Start.s2_ans))
        {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("2012_Suffix2",0);
            editor.apply();
            red2=true;
        }


        if (tar3.getText().toString().equals(Ex_2012_Start.s3_ans))
        {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("2012_Suffix3",1);
            editor.apply();
            green3=true;
        }

        if (!tar3.getText().toString().equals(Ex_2012_Start.s3_ans))
        {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("2012_Suffix3",0);
            editor.apply();
            red3=true;
        }
        if (tar4.getText().toString().equals(Ex_2012_Start.s4_ans))
        {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("2012_Suffix4",1);
            editor.apply();
            green4=true;
        }

        if (!tar4.getText().toString().equals(Ex_2012_Start.s4_ans))
        {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("2012_Suffix4",0);
            editor.apply();
            red4=true;
        }

        if (tar5.getText().toString().equals(Ex_2012_Start.s5_ans))
        {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("2012_Suffix5",1);
            editor.apply();
            green5=true;
        }

        if (!tar5.getText().toString().equals(Ex_2012_Start.s5_ans))
        {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("2012_Suffix5",0);
            editor.apply();
            red5=true;
        }
        // The total is read back from preferences rather than counted locally. For example, items
        // 1, 3 and 4 correct gives 1+0+1+1+0 = 3, and marks shows 3 followed by "/5" and the
        // suffix text.
        int s1 = sharedPreferences.getInt("2012_Suffix1",0);
        int s2 = sharedPreferences.getInt("2012_Suffix2",0);
        int s3 = sharedPreferences.getInt("2012_Suffix3",0);
        int s4 = sharedPreferences.getInt("2012_Suffix4",0);
        int s5 = sharedPreferences.getInt("2012_Suffix5",0);
        total_Suffix = s1+s2+s3+s4+s5;
        marks.setText(Integer.toString(total_Suffix) + "/5 درجة");
        // Locks the graded answers. Their disabled state is saved as the edit flags and reapplied
        // on restore.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }

    private void startTimer() {
        // The deadline is computed from the current remaining time, not from START_TIME_IN_MILLIS,
        // so a timer restarted on restore ends at the same moment as before.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks once per second, and each tick redraws the counter.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Stored so that onSaveInstanceState captures the latest remaining time.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning = false;
                // The text is set before grading. verify checks for this exact text to allow
                // revealing answers after a timeout.
                mTextViewCountDown.setText("Time Over");
                calculate();
                // Setting the label makes the next press navigate instead of grading again.
                btnnext.setText("التالي");

            }
        }.start();

    }


    /**
     * Uses integer division on whole seconds. For example, 299400 ms is 299 s, which gives 4
     * minutes and 59 seconds, shown as 04:59.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Enabled states are copied into fields first and then put in the Bundle, so a field
        // locked by grading or verify stays locked after recreation.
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
        // The mark text is saved explicitly because the five scores are not recomputed on restore.
        outState.putString("mark",marks.getText().toString());
        // The button label is saved under a key equal to that label. The restored label is what
        // next and verify test to know whether grading has happened.
        outState.putString("التالي", btnnext.getText().toString());

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Android calls this after onStart only when there is saved state, so it runs after
        // onCreate has found all views and skipped startTimer.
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

        // Colours are applied in four passes, and later passes override earlier ones. First come
        // yellow-only slots, then green, then red-only, then red and yellow together, which ends
        // yellow. A slot graded wrong and then revealed therefore ends yellow, as it looked before
        // recreation.
        if(yellow1 == true && red1 == false){
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if(yellow2 == true && red2 == false){
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if(yellow3 == true && red3 == false){
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if(yellow4 == true && red4 == false){
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if(yellow5 == true && red5 == false){
            tar5.setBackgroundColor(Color.YELLOW);
        }


        // A correct slot is never revealed by verify, so green here is final for that slot.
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

        // Red applies only to wrong slots that were never revealed.
        if(red1 == true && yellow1 == false){
            tar1.setBackgroundColor(Color.RED);
        }
        if(red2 == true && yellow2 == false){
            tar2.setBackgroundColor(Color.RED);
        }
        if(red3 == true && yellow3 == false){
            tar3.setBackgroundColor(Color.RED);
        }
        if(red4 == true && yellow4 == false){
            tar4.setBackgroundColor(Color.RED);
        }
        if(red5 == true && yellow5 == false){
            tar5.setBackgroundColor(Color.RED);
        }

        // A slot graded red and later revealed by verify shows yellow, matching what verify
        // painted.
        if(red1 == true && yellow1 == true) {
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if(red2 == true && yellow2 == true) {
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if(red3 == true && yellow3 == true) {
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if(red4 == true && yellow4 == true) {
            tar4.setBackgroundColor(Color.YELLOW);
        }


        if(red5 == true && yellow5 == true){
            tar5.setBackgroundColor(Color.YELLOW);
        }
        // Draws the saved remaining time straight away, whether or not the timer restarts.
        updateCountDownText();

        // The countdown resumes only if it was running at save. The remaining time is recomputed
        // from the wall-clock deadline instead of the saved millisLeft.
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



        // Only locked fields are changed. Fields that were still editable keep the default enabled
        // state from the layout.
        if (edit1== false) {
            tar1.setEnabled(false);

        }
        if (edit2== false) {
            tar2.setEnabled(false);

        }
        if (edit3== false) {
            tar3.setEnabled(false);

        }
        if (edit4== false) {
            tar4.setEnabled(false);

        }
        if (edit5== false) {
            tar5.setEnabled(false);

        }
    }



    /**
     * Any of the five words can be dropped into any of the five fields. The word's text is copied,
     * not moved, so the same word can fill several fields. Returning true for every event of a
     * label drag keeps this listener receiving the drag events, including the drop.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        // Runs for every drag event on each of the five fields. The v parameter is the field that
        // receives the event.
        @Override
        public boolean onDrag(View v, DragEvent event) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            View draggedView = (View)event.getLocalState();
            int action = event.getAction();
            switch (action)
            {
                // The whole layout turns grey while a word hovers over any field and white again
                // when it leaves. This is the only visual feedback for the target.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.GRAY);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                case DragEvent.ACTION_DROP:
                    // The grey from the hover is cleared because an exit event does not run when
                    // the drop lands.
                    main.setBackgroundColor(Color.WHITE);

                    // The source label's id picks which word's text to copy, and the receiving
                    // field's id picks the destination. Dropping onto a field overwrites whatever
                    // it held.
                    if (draggedView.getId() == R.id.txt1) {
                    if (v.getId() == R.id.tar1) {
                        tar1.setText(txt1.getText());
                        }
                    if (v.getId() == R.id.tar2) {
                   tar2.setText(txt1.getText());
                        }
                    if (v.getId() == R.id.tar3){
                   tar3.setText(txt1.getText());}
                    if (v.getId() == R.id.tar4){
                   tar4.setText(txt1.getText());}
                    if (v.getId() == R.id.tar5){
                     tar5.setText(txt1.getText());}

                    // Animates the label to its own current x and y, so the source label stays
                    // where it is after the drop.
                    draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }

                    if (draggedView.getId() == R.id.txt2) {
                        if (v.getId() == R.id.tar1) {
                            tar1.setText(txt2.getText());
                        }
                        if (v.getId() == R.id.tar2) {
                            tar2.setText(txt2.getText());
                        }
                        if (v.getId() == R.id.tar3){
                            tar3.setText(txt2.getText());}
                        if (v.getId() == R.id.tar4){
                            // Dropping txt2 onto the fourth field also switches that field's base
                            // word, the same switch verify makes when it reveals item four.
                            tar4.setText(txt2.getText());pref4.setText("loneli");}
                        if (v.getId() == R.id.tar5){
                            tar5.setText(txt2.getText());}

                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }

                    if (draggedView.getId() == R.id.txt3) {
                        if (v.getId() == R.id.tar1) {
                            tar1.setText(txt3.getText());
                        }
                        if (v.getId() == R.id.tar2) {
                            tar2.setText(txt3.getText());
                        }
                        if (v.getId() == R.id.tar3){
                            tar3.setText(txt3.getText());}
                        if (v.getId() == R.id.tar4){
                            tar4.setText(txt3.getText());}
                        if (v.getId() == R.id.tar5){
                            tar5.setText(txt3.getText());}

                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }

                    if (draggedView.getId() == R.id.txt4) {
                        if (v.getId() == R.id.tar1) {
                            tar1.setText(txt4.getText());
                        }
                        if (v.getId() == R.id.tar2) {
                            tar2.setText(txt4.getText());
                        }
                        if (v.getId() == R.id.tar3){
                            tar3.setText(txt4.getText());}
                        if (v.getId() == R.id.tar4){
                            tar4.setText(txt4.getText());}
                        if (v.getId() == R.id.tar5){
                            tar5.setText(txt4.getText());}

                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }
                    if (draggedView.getId() == R.id.txt5) {
                        if (v.getId() == R.id.tar1) {
                            tar1.setText(txt5.getText());
                        }
                        if (v.getId() == R.id.tar2) {
                            tar2.setText(txt5.getText());
                        }
                        if (v.getId() == R.id.tar3){
                            tar3.setText(txt5.getText());}
                        if (v.getId() == R.id.tar4){
                            tar4.setText(txt5.getText());}
                        if (v.getId() == R.id.tar5){
                            tar5.setText(txt5.getText());}

                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }

                    break;
                // Drag-end and all other events need no action, but they still return true.
                case DragEvent.ACTION_DRAG_ENDED:
                default:
                    break;
            }
            return true;
        }
    };

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks and onFinish from running calculate after the activity is gone.
        // On recreation, the new instance starts its own timer in restore.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
