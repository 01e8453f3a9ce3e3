/*
 * Runs a timed exercise that pairs five base words with five suffixes. The user long-presses a
 * suffix chip (txt1 to txt5) and drops it on one of five targets (tar1 to tar5), which copies the
 * chip's text into that target. A five-minute CountDownTimer runs alongside. When it finishes, or
 * when Next is pressed first, calculate scores each target against p1_ans to p5_ans, colours it
 * green or red, stores 1 or 0 per item in the "LangSuffixExe" preferences, and shows the sum.
 * After scoring, verify writes the right suffix into wrong targets in yellow. The colour flags,
 * enabled states, timer end time, mark and button label are carried through activity recreation
 * via the instance-state bundle.
 */
package com.garrevex.english.language.exercises.suffix.suffix_2;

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

public class suffix_2_2 extends AppCompatActivity {
    /**
     * The tar fields are the drop targets; drops fill them, and calculate and verify compare their
     * text with the answer of the same index using exact, case-sensitive equals.
     */
    EditText tar1, tar2, tar3, tar4, tar5, suf5;
    /**
     * txt1 to txt5 are the draggable suffix chips and pref1 to pref5 the base words; onCreate sets
     * the text of both.
     */
    TextView txt1, txt2, txt3, txt4, txt5, pref1, pref2, pref3;
    TextView pref4, pref5, text1, text2;
    TextView txtcounter;
    private TextView marks;
    View main , header;
    /**
     * Expected suffix for the target with the same number; each pairs with the pref word of that
     * number.
     */
    String p1_ans ;
    String p2_ans ;
    String p3_ans ;
    String p4_ans ;
    String p5_ans ;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    /**
     * 300000 ms is five minutes, so updateCountDownText first shows "05:00".
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private Button btnnext, btnexams;
    /**
     * Overwritten on every tick and saved on recreation, so it always holds the last remaining
     * time that was shown.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock instant at which the running timer reaches zero; on restore it lets the remaining
     * time include the time spent while the activity was being recreated.
     */
    private long mEndTime;
    private boolean mTimerRunning;
    /**
     * Snapshot of each target's isEnabled taken in onSaveInstanceState and read back on restore.
     */
    private boolean edit1,edit2,edit3,edit4,edit5;
    /**
     * The yellow, green and red flags record which colour verify or calculate gave each target so
     * onRestoreInstanceState can repaint it; as instance booleans they all start false, with or
     * without the explicit initialiser.
     */
    private boolean yellow1,yellow2,yellow3,yellow4,yellow5=false;
    private boolean green1,green2,green3,green4,green5=false;
    private boolean red1,red2,red3,red4,red5=false;
    /**
     * Sum of the five stored item scores; being static, it can be read without an instance of this
     * activity.
     */
    public static int total_prefix;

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


        // Base words in target order; joined with the answers below they give electricity,
        // drinking, difficulty, development and quietly.
        pref1.setText("electric");
        pref2.setText("drink");
        pref3.setText("difficult");
        pref4.setText("develop");
        pref5.setText("quiet");


        // Chips appear in a different order from the answers: target 1 needs "ity", which sits on
        // txt4.
        txt1.setText("ing");
        txt2.setText("ment");
        txt3.setText("ly");
        txt4.setText("ity");
        txt5.setText("y");

        p1_ans = "ity";
        p2_ans = "ing";
        p3_ans = "y";
        p4_ans = "ment";
        p5_ans = "ly";


        main = findViewById(R.id.mainlayout);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        Button btnback2 = findViewById(R.id.exe);
        Button verify = findViewById(R.id.verify);

        // FLAG_SECURE keeps the window's content out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // Renders the starting value before the timer posts any tick.
        updateCountDownText();
        //--------------start timer -----------------
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the countdown stops it without scoring: the text stays at its last
                // value, onFinish never runs, and scoring then happens only through Next.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });


        // Starts the timer only on a fresh launch; after recreation, onRestoreInstanceState
        // restarts it from the saved end time, so only one timer is created.
        if (savedInstanceState == null) {
            startTimer();
        }

        // A long press on any chip begins a drag.
        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);

        // Only the five targets react to drops.
        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);

    }
    //--------------Start click btn next-------------------
    public void next(View view){
        //results already shown
        if(btnnext.getText().toString().equals("التالي")){
            // The label reads Next only after calculate has run, either from the else branch here
            // or from onFinish, so a second press opens the following exercise; this activity is
            // not finished, so Back returns to it.
            startActivity(new Intent(this, suffix_2_3.class));

        }else{           //finish before the timer runs out
            // Scores first, then relabels the button, then cancels the timer so that onFinish
            // cannot run calculate a second time.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    //-------------back to exams-----------------------------
    public void toexams(View view){
        // Opens the exercise list without finishing this activity.
        startActivity(new Intent(this, SuffixExercise.class));
    }

    /**
     * Only targets whose text differs from the answer are overwritten: if tar2 holds "ment", it
     * becomes "ing" on yellow, while correct targets keep their green. A second press finds every
     * target equal to its answer and changes nothing.
     */
    public void verify (View view){
        // Answers are revealed only once scoring has happened, detected through the Next label or
        // the "Time Over" text. The fields are then disabled.
        if(btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            //verification of choose answer from user that fail --> yellow
            if (!tar1.getText().toString().equals(p1_ans)) {
                // Yellow replaces the red that calculate gave a wrong target, and the yellow flag
                // lets the restore logic repaint it yellow rather than red.
                tar1.setBackgroundColor(0XFFFFFF00);
                tar1.setText(p1_ans);
                yellow1 = true;
            }
            if (!tar2.getText().toString().equals(p2_ans)) {
                tar2.setBackgroundColor(0XFFFFFF00);
                tar2.setText(p2_ans);
                yellow2 = true;
            }
            if (!tar3.getText().toString().equals(p3_ans)) {
                tar3.setBackgroundColor(0XFFFFFF00);
                tar3.setText(p3_ans);
                yellow3 = true;
            }
            if (!tar4.getText().toString().equals(p4_ans)) {
                tar4.setBackgroundColor(0XFFFFFF00);
                tar4.setText(p4_ans);
                yellow4 = true;
            }
            if (!tar5.getText().toString().equals(p5_ans)) {
                tar5.setBackgroundColor(0XFFFFFF00);
                tar5.setText(p5_ans);
                yellow5 = true;
            }
            // Locks the revealed answers against editing.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }

    public void calculate(){
        //count number of correct answers
        SharedPreferences myprefs = getSharedPreferences("LangSuffixExe",MODE_PRIVATE);
        // One editor serves all five items; each item gets key suffixExe_2_6 to suffixExe_2_10,
        // and a later run overwrites the earlier value.
        SharedPreferences.Editor editor1 = myprefs.edit();
        // The two checks per target test opposite conditions on unchanged text, so exactly one
        // runs, giving green with score 1 or red with score 0.
        if(tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(0xFF00FF00);
            editor1.putInt("suffixExe_2_6", 1);
            // apply writes the value into this SharedPreferences instance's memory at once, so the
            // getInt calls in the sum below already see it.
            editor1.apply();
            green1=true; }
        // A target left empty does not equal its answer, so it is scored red with 0.
        if(!tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(0xFFFF0000);
            editor1.putInt("suffixExe_2_6", 0);
            editor1.apply();
            red1=true; }

        if(tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(0xFF00FF00);
            editor1.putInt("suffixExe_2_7", 1);
            editor1.apply();
            green2=true; }
        if(!tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(0xFFFF0000);
            editor1.putInt("suffixExe_2_7", 0);
            editor1.apply();
            red2=true; }

        // Target 3 needs "y" (difficult to difficulty); a drop of "ly" is scored red.
        if(tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(0xFF00FF00);
            editor1.putInt("suffixExe_2_8", 1);
            editor1.apply();
            green3=true; }
        if(!tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(0xFFFF0000);
            editor1.putInt("suffixExe_2_8", 0);
            editor1.apply();
            red3=true; }

        if(tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(0xFF00FF00);
            editor1.putInt("suffixExe_2_9", 1);
            editor1.apply();
            green4=true; }
        if(!tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(0xFFFF0000);
            editor1.putInt("suffixExe_2_9", 0);
            editor1.apply();
            red4=true;}

        // Target 5 needs "ly" (quiet to quietly).
        if(tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(0xFF00FF00);
            editor1.putInt("suffixExe_2_10", 1);
            editor1.apply();
            green5=true; }
        if(!tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(0xFFFF0000);
            editor1.putInt("suffixExe_2_10", 0);
            editor1.apply();
            red5=true; }

        //sum all answer correct from user
        total_prefix = myprefs.getInt("suffixExe_2_6",0)+myprefs.getInt("suffixExe_2_7",0)+myprefs.getInt("suffixExe_2_8",0)+myprefs.getInt("suffixExe_2_9",0)+myprefs.getInt("suffixExe_2_10",0);
        // For that case the text is "3/5" followed by the label word.
        marks.setText(Integer.toString(total_prefix)+"/5"+" درجة");
        //disable edit in case you are in case next
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }

    //------------- start timer & update timer-------------------
    private void startTimer() {
        // The end time is taken from the remaining time, not from START_TIME_IN_MILLIS, so a
        // restarted timer keeps the earlier deadline.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Ticks once per second, starting from whatever time remains.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeps the field current so a save during the countdown stores the latest value.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }
            @Override
            public void onFinish() {
                // "Time Over" is the text verify checks; scoring and the Next label then follow
                // the same path as an early finish.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        // Integer division truncates: 125000 ms gives 125 s, so 2 minutes and 5 seconds, shown as
        // "02:05".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }


    //-------------onSaveInstanceState & onRestoreInstanceState--------------
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Enabled states are read live here because they are not otherwise tracked in the edit
        // fields.
        super.onSaveInstanceState(outState);
        edit1=tar1.isEnabled();
        edit2=tar2.isEnabled();
        edit3=tar3.isEnabled();
        edit4=tar4.isEnabled();
        edit5=tar5.isEnabled();

        // The remaining time and running flag are saved together; restore uses the flag to decide
        // whether to restart the timer.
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

        // Used on restore only when the timer was running.
        outState.putLong("endTime", mEndTime);

        // The mark text and button label are stored as shown, so after restore next and verify see
        // the same scored or unscored state.
        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        // When the timer was not running, this saved value is what the countdown text shows.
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

        red1= savedInstanceState.getBoolean("red1");
        red2= savedInstanceState.getBoolean("red2");
        red3= savedInstanceState.getBoolean("red3");
        red4= savedInstanceState.getBoolean("red4");
        red5= savedInstanceState.getBoolean("red5");

        // Repaint order is yellow-only, then green, then red-only, then red plus yellow as yellow.
        // A wrong target that was scored and then revealed has both red and yellow, skips the
        // first and third blocks, and ends yellow.
        if(yellow1&&!red1) tar1.setBackgroundColor(0XFFFFFF00);
        if(yellow2&&!red2) tar2.setBackgroundColor(0XFFFFFF00);
        if(yellow3&&!red3) tar3.setBackgroundColor(0XFFFFFF00);
        if(yellow4&&!red4) tar4.setBackgroundColor(0XFFFFFF00);
        if(yellow5&&!red5) tar5.setBackgroundColor(0XFFFFFF00);

        // Green is applied on its own flag, after any yellow-only repaint.
        if(green1)tar1.setBackgroundColor(0xFF00FF00);
        if(green2)tar2.setBackgroundColor(0xFF00FF00);
        if(green3)tar3.setBackgroundColor(0xFF00FF00);
        if(green4)tar4.setBackgroundColor(0xFF00FF00);
        if(green5)tar5.setBackgroundColor(0xFF00FF00);


        // Red-only marks a target that was scored wrong but not revealed.
        if(red1&&!yellow1){
            tar1.setBackgroundColor(0xFFFF0000);
        }
        if(red2&&!yellow2){
            tar2.setBackgroundColor(0xFFFF0000);
        }
        if(red3&&!yellow3){
            tar3.setBackgroundColor(0xFFFF0000);
        }
        if(red4&&!yellow4){
            tar4.setBackgroundColor(0xFFFF0000);
        }
        if(red5&&!yellow5){
            tar5.setBackgroundColor(0xFFFF0000);
        }



        // Revealed answers win over the red from scoring.
        if(red1&&yellow1){
            tar1.setBackgroundColor(0xFFFFFF00);
        }
        if(red2&&yellow2){
            tar2.setBackgroundColor(0xFFFFFF00);
        }
        if(red3&&yellow3){
            tar3.setBackgroundColor(0xFFFFFF00);
        }
        if(red4&&yellow4){
            tar4.setBackgroundColor(0xFFFFFF00);
        }
        if(red5&&yellow5){
            tar5.setBackgroundColor(0xFFFFFF00);
        }


        // Shows the restored remaining time before any restart.
        updateCountDownText();

        if (mTimerRunning) {
            // Remaining time comes from the saved deadline: with endTime 1000000 and the clock at
            // 980000, the timer restarts with 20000 ms.
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        // A target is disabled only if it was disabled when saved; otherwise it keeps its state
        // from the freshly inflated layout.
        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");
        edit5=savedInstanceState.getBoolean("edit5");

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
    //--------------Start Drag & Drop-------------------
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // The clip carries no data; the chip view itself is passed as local state, and the
            // drop handler reads its id to find which suffix was dragged.
            ClipData clipData= ClipData.newPlainText("","");
            View.DragShadowBuilder my_shadow= new View.DragShadowBuilder(v); //shadow builder object
            // The flags argument is 0, so the drag stays inside this window.
            v.startDrag(clipData,my_shadow , v,0); //start dragging the object you touch
            // Returning true consumes the long press.
            return true;
        }
    };

    /**
     * Handles drops on the targets by copying the dragged chip's text into the target that got the
     * drop. One chip can fill several targets, and a later drop replaces a target's earlier text.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            View view = (View) event.getLocalState();
            switch (event.getAction()) {
                // Entering a target greys the whole main layout; leaving it or dropping turns the
                // layout white again.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.GRAY);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    // The dragged view's id chooses the source chip and v's id chooses the target;
                    // v is the single view receiving the drop, so exactly one setText runs.
                    if(view.getId()==R.id.txt1){
                        if(v.getId()==R.id.tar1)
                            tar1.setText(txt1.getText());
                        if(v.getId()==R.id.tar2)
                            tar2.setText(txt1.getText());
                        if(v.getId()==R.id.tar3)
                            tar3.setText(txt1.getText());
                        if(v.getId()==R.id.tar4)
                            tar4.setText(txt1.getText());
                        if(v.getId()==R.id.tar5)
                            tar5.setText(txt1.getText());
                        // Animates the chip to its own current x and y over 700 ms, so the chip
                        // remains where it is.
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if(view.getId()==R.id.txt2){
                        if(v.getId()==R.id.tar1)
                            tar1.setText(txt2.getText());
                        if(v.getId()==R.id.tar2)
                            tar2.setText(txt2.getText());
                        if(v.getId()==R.id.tar3)
                            tar3.setText(txt2.getText());
                        if(v.getId()==R.id.tar4)
                            tar4.setText(txt2.getText());
                        if(v.getId()==R.id.tar5)
                            tar5.setText(txt2.getText());
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if(view.getId()==R.id.txt3){
                        if(v.getId()==R.id.tar1)
                            tar1.setText(txt3.getText());
                        if(v.getId()==R.id.tar2)
                            tar2.setText(txt3.getText());
                        if(v.getId()==R.id.tar3)
                            tar3.setText(txt3.getText());
                        if(v.getId()==R.id.tar4)
                            tar4.setText(txt3.getText());
                        if(v.getId()==R.id.tar5)
                            tar5.setText(txt3.getText());
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if(view.getId()==R.id.txt4){
                        if(v.getId()==R.id.tar1)
                            tar1.setText(txt4.getText());
                        if(v.getId()==R.id.tar2)
                            tar2.setText(txt4.getText());
                        if(v.getId()==R.id.tar3)
                            tar3.setText(txt4.getText());
                        if(v.getId()==R.id.tar4)
                            tar4.setText(txt4.getText());
                        if(v.getId()==R.id.tar5)
                            tar5.setText(txt4.getText());
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if(view.getId()==R.id.txt5){
                        if(v.getId()==R.id.tar1)
                            tar1.setText(txt5.getText());
                        if(v.getId()==R.id.tar2)
                            tar2.setText(txt5.getText());
                        if(v.getId()==R.id.tar3)
                            tar3.setText(txt5.getText());
                        if(v.getId()==R.id.tar4)
                            tar4.setText(txt5.getText());
                        if(v.getId()==R.id.tar5)
                            tar5.setText(txt5.getText());
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    break;
            }
            // Returning true for every event with a View as local state, including the drag start,
            // is what lets a target go on to receive the drop.
            return true;
        }
    };

    @Override
    protected void onDestroy() {
        // Cancels the timer so onFinish cannot run calculate after the activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
