/*
 * Runs a timed five-blank word exercise. Five word labels are filled from Ex_2020_Start, and each
 * can be long-pressed and dragged onto one of five edit fields, or the fields can be typed into. A
 * five-minute CountDownTimer starts on first creation. When it finishes, or when the user presses
 * the next button, calculate() scores each field against Ex_2020_Start's answers, stores a 0 or 1
 * per field in the "LangExams" preferences and shows the total. The next button's label records
 * whether scoring has happened, so a second press opens the report screen and verify() reveals the
 * right answers only after that point. Timer state, the label and the colour flags are carried
 * across recreation through the saved instance state.
 */
package com.garrevex.english.language.exams.ex_2020;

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
import com.garrevex.english.language.exams.LangExams_Demo;

import java.util.Locale;

public class Ex_2020_Word extends AppCompatActivity {
    /**
     * Last total computed by calculate(), from 0 to 5; being static, it keeps its value after this
     * activity is gone.
     */
    public static int total_Word ;
    /**
     * txt1 to txt5 are the draggable word sources; ques shows the question and txt1_1 the
     * paragraph.
     */
    TextView txt1,txt2,txt3,txt4,txt5,ques,txt1_1;
    /**
     * Answer fields. Each is scored by exact, case-sensitive String.equals against its matching
     * Ex_2020_Start answer, so an extra space makes an answer wrong.
     */
    EditText tar1,tar2,tar3,tar4,tar5;

    View main;
    View header;
    private Button btnnext;
    private TextView marks;
    /**
     * 300000 ms / 1000 = 300 s = 5 minutes, first shown as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    /**
     * Enabled state of each answer field, captured in onSaveInstanceState and written to the
     * bundle.
     */
    private boolean edit1 ;
    private boolean edit2 ;
    private boolean edit3 ;
    private boolean edit4 ;
    private boolean edit5 ;
    /**
     * True while the countdown is live; onRestoreInstanceState uses it to decide whether to start
     * a new timer from the saved time left.
     */
    private boolean mTimerRunning;

    /**
     * Time remaining, updated on every tick. It is the starting length for each new
     * CountDownTimer, so a restarted timer continues rather than resetting to five minutes.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private long mEndTime;

    /**
     * Per-field colour flags: yellow is set by verify() for a revealed answer, and green and red
     * are set by calculate(); all of them are saved and restored with the instance state.
     */
    private boolean yellow1,yellow2,yellow3,yellow4;
    private boolean yellow5 = false;
    private boolean red1,red2,red3,red4,red5 = false;
    private boolean green1,green2,green3,green4,green5 = false;
    @Override
    protected void onCreate (Bundle savedInstanceState){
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
        ques.setText(R.string.word_ques);

        txt1_1 = findViewById(R.id.txt1_1);

        btnnext = findViewById(R.id.next);
        Button btnexe = findViewById(R.id.exe);
        Button btnveri = findViewById(R.id.verify);

        main= findViewById(R.id.mainlayout);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // The word labels show whatever Ex_2020_Start's static fields hold at the moment this
        // screen is created.
        txt1.setText(Ex_2020_Start.word_1);
        txt2.setText(Ex_2020_Start.word_2);
        txt3.setText(Ex_2020_Start.word_3);
        txt4.setText(Ex_2020_Start.word_4);
        txt5.setText(Ex_2020_Start.word_5);

        txt1_1.setText(R.string.paragraph_2020);

        // FLAG_SECURE keeps the window's content out of screenshots and non-secure displays while
        // the exercise is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);


        // Shows 05:00 before the first tick, since mTimeLeftInMillis still holds
        // START_TIME_IN_MILLIS at this point.
        updateCountDownText();

        // Tapping the countdown cancels it without scoring, and the time shown stays at its last
        // tick.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             if (mCountDownTimer != null) {
                 mCountDownTimer.cancel();
             }
             // The tap stops the clock for good: a recreated screen does not restart it.
             mTimerRunning = false;


            }
        });

        // A new timer is started only on first creation. A recreated activity restarts a running
        // timer from its saved remaining time in onRestoreInstanceState() instead.
        if (savedInstanceState == null) {
            startTimer();
        }

        // Words act only as drag sources and fields only as drop targets; each group shares one
        // listener, which tells views apart by ID.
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
     * Starts a system drag with an empty clip and passes the pressed view itself as local state,
     * which the drag listener reads to know which word moved. Returning true consumes the long
     * press.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {

            v.startDrag(ClipData.newPlainText("",""),new View.DragShadowBuilder(v),v,0);
            return true;
        }
    };
    /**
     * Attached to the five answer fields, so v is always the field under the drag.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            // The local state is the TextView that started the drag, because only the five word
            // views start label drags.
            View view = (View)event.getLocalState();
            int action=event.getAction();
            // Returning true for every event of a label drag, including ACTION_DRAG_STARTED, keeps
            // each target field receiving the rest of the drag events.
            switch (action){
                case DragEvent.ACTION_DRAG_STARTED:
                    break;
                case DragEvent.ACTION_DRAG_ENTERED:
                    // Entering any field greys the whole layout; leaving it or dropping restores
                    // white.
                    main.setBackgroundColor(Color.GRAY);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                case DragEvent.ACTION_DRAG_ENDED:
                    break;
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    // copy the dragged word into the field it was dropped on
                    if (view.getId() == R.id.txt1) {

                        if (v.getId() == R.id.tar1){
                            tar1.setText(txt1.getText());}
                        if (v.getId() == R.id.tar2){
                            tar2.setText(txt1.getText());}
                        if (v.getId() == R.id.tar3){
                            tar3.setText(txt1.getText());}
                        if (v.getId() == R.id.tar4){
                            tar4.setText(txt1.getText());}
                        if (v.getId() == R.id.tar5){
                            tar5.setText(txt1.getText());}

                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if (view.getId() == R.id.txt2) {
                        if (v.getId() == R.id.tar1){
                            tar1.setText(txt2.getText());}
                        if (v.getId() == R.id.tar2){
                            tar2.setText(txt2.getText());}
                        if (v.getId() == R.id.tar3){
                            tar3.setText(txt2.getText());}
                        if (v.getId() == R.id.tar4){
                            tar4.setText(txt2.getText());}
                        if (v.getId() == R.id.tar5){
                            tar5.setText(txt2.getText());}

                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if (view.getId() == R.id.txt3) {
                        if (v.getId() == R.id.tar1){
                            tar1.setText(txt3.getText());}
                        if (v.getId() == R.id.tar2){
                            tar2.setText(txt3.getText());}
                        if (v.getId() == R.id.tar3){
                            tar3.setText(txt3.getText());}
                        if (v.getId() == R.id.tar4){
                            tar4.setText(txt3.getText());}
                        if (v.getId() == R.id.tar5){
                            tar5.setText(txt3.getText());}

                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if (view.getId() == R.id.txt4) {
                        if (v.getId() == R.id.tar1){
                            tar1.setText(txt4.getText());}
                        if (v.getId() == R.id.tar2){
                            tar2.setText(txt4.getText());}
                        if (v.getId() == R.id.tar3){
                            tar3.setText(txt4.getText());}
                        if (v.getId() == R.id.tar4){
                            tar4.setText(txt4.getText());}
                        if (v.getId() == R.id.tar5){
                            tar5.setText(txt4.getText());}

                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if (view.getId() == R.id.txt5) {
                        if (v.getId() == R.id.tar1){
                            tar1.setText(txt5.getText());}
                        if (v.getId() == R.id.tar2){
                            tar2.setText(txt5.getText());}
                        if (v.getId() == R.id.tar3){
                            tar3.setText(txt5.getText());}
                        if (v.getId() == R.id.tar4){
                            tar4.setText(txt5.getText());}
                        if (v.getId() == R.id.tar5){
                            tar5.setText(txt5.getText());}

                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }


                    break;
            }
            return true;
        }
    };


    /**
     * Bound from the layout's click handler. The button label acts as the scored flag. Before
     * scoring, a press runs calculate(), switches the label and cancels the clock so onFinish()
     * cannot score a second time. Once the label is switched, a press opens Ex_2020_Report.
     */
    public void next (View view){

        if(btnnext.getText().toString().equals("التالي")){

            startActivity(new Intent(this,Ex_2020_Report.class));
        }else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    /**
     * Chooses the exam list from the "reg_main" value in the "Register" preferences. Only the
     * exact string "ok" opens LangExams; any other value, or no value (default "0.0"), opens
     * LangExams_Demo.
     */
    public void toexams (View view){
        SharedPreferences prefsreg = getSharedPreferences("Register", Context.MODE_PRIVATE);
        String resultreg = prefsreg.getString("reg_main", "0.0");
        if (resultreg.equals("ok")) {

            Intent i = new Intent(this, LangExams.class);
            startActivity(i);
        }else {

            Intent i = new Intent(this, LangExams_Demo.class);
            startActivity(i);
        }

    }
    /**
     * Acts only after scoring, detected either by the switched next label or by the "Time Over"
     * text that onFinish() writes. Each wrong field is overwritten with its correct answer and
     * turned yellow, while correct fields keep the green set by calculate(). Before scoring, the
     * method does nothing.
     */
    public void verify (View view){
        if(btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")){
            if (!tar1.getText().toString().equals(Ex_2020_Start.w1_ans)){
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(Ex_2020_Start.w1_ans);
                yellow1 = true;
            }
            if (!tar2.getText().toString().equals(Ex_2020_Start.w2_ans)){
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(Ex_2020_Start.w2_ans);
                yellow2 = true;
            }
            if (!tar3.getText().toString().equals(Ex_2020_Start.w3_ans)){
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(Ex_2020_Start.w3_ans);
                yellow3 = true;
            }
            if (!tar4.getText().toString().equals(Ex_2020_Start.w4_ans)){
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(Ex_2020_Start.w4_ans);
                yellow4 = true;
            }
            if (!tar5.getText().toString().equals(Ex_2020_Start.w5_ans)){
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(Ex_2020_Start.w5_ans);
                yellow5 = true;
            }

            // The fields are locked only when answers are revealed, so a verify tap before
            // scoring leaves editing open.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }

    }

    /**
     * Scores the five fields. For each field the equal and not-equal tests are complementary, so
     * exactly one branch runs: green with 1 stored, or red with 0 stored, under the keys
     * "2020_Word1" to "2020_Word5".
     */
    public void calculate (){
        SharedPreferences sharedpref = getSharedPreferences("LangExams", MODE_PRIVATE);
        // apply() updates the in-memory preferences at once and writes them to disk in the
        // background, so the getInt reads below already see the values put here.
        SharedPreferences.Editor editor2 = sharedpref.edit();


        if(tar1.getText().toString().equals(Ex_2020_Start.w1_ans)){
            tar1.setBackgroundColor(Color.GREEN);
            editor2.putInt("2020_Word1", 1);
            editor2.apply();
             green1=true;
        }

        if(!tar1.getText().toString().equals(Ex_2020_Start.w1_ans)){
            tar1.setBackgroundColor(Color.RED);
            editor2.putInt("2020_Word1", 0);
            editor2.apply();
            red1=true;
        }

        if(tar2.getText().toString().equals(Ex_2020_Start.w2_ans)){
            tar2.setBackgroundColor(Color.GREEN);
            editor2.putInt("2020_Word2", 1);
            editor2.apply();
            green2=true;
        }

        if(!tar2.getText().toString().equals(Ex_2020_Start.w2_ans)){
            tar2.setBackgroundColor(Color.RED);
            editor2.putInt("2020_Word2", 0);
            editor2.apply();
            red2=true;
        }

        if(tar3.getText().toString().equals(Ex_2020_Start.w3_ans)){
            tar3.setBackgroundColor(Color.GREEN);
            editor2.putInt("2020_Word3", 1);
            editor2.apply();
           green3=true;
        }

        if(!tar3.getText().toString().equals(Ex_2020_Start.w3_ans)){
            tar3.setBackgroundColor(Color.RED);
            editor2.putInt("2020_Word3", 0);
            editor2.apply();
            red3=true;
        }

        if(tar4.getText().toString().equals(Ex_2020_Start.w4_ans)){
            tar4.setBackgroundColor(Color.GREEN);
            editor2.putInt("2020_Word4", 1);
            editor2.apply();
            green4=true;
        }

        if(!tar4.getText().toString().equals(Ex_2020_Start.w4_ans)){
            tar4.setBackgroundColor(Color.RED);
            editor2.putInt("2020_Word4", 0);
            editor2.apply();
            red4=true;
        }

        if(tar5.getText().toString().equals(Ex_2020_Start.w5_ans)){
            tar5.setBackgroundColor(Color.GREEN);
            editor2.putInt("2020_Word5", 1);
            editor2.apply();
            green5=true;
        }

        if(!tar5.getText().toString().equals(Ex_2020_Start.w5_ans)){
            tar5.setBackgroundColor(Color.RED);
            editor2.putInt("2020_Word5", 0);
            editor2.apply();
            red5=true;
        }
        // Sums the five stored 0/1 values, with 0 used for any missing key. For example, right
        // answers in fields 1, 2 and 4 give 1+1+0+1+0 = 3, shown as "3/5" followed by the mark
        // suffix.
        total_Word = (sharedpref.getInt("2020_Word1",0))+(sharedpref.getInt("2020_Word2",0))+(sharedpref.getInt("2020_Word3",0))+(sharedpref.getInt("2020_Word4",0))+(sharedpref.getInt("2020_Word5",0));

        marks.setText(Integer.toString(total_Word) + "/5 درجة");

        // Disabling the fields ends typing once a score exists.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);

    }



    /**
     * Starts a countdown of mTimeLeftInMillis with one-second ticks. mEndTime records the
     * wall-clock time the countdown is due to end and is saved with the state.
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


    /**
     * Converts milliseconds to mm:ss with integer division, dropping partial seconds. For example,
     * 125999 ms gives 125 s, which is 2 min and 5 s, shown as "02:05".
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
        // Stores what is needed to rebuild the screen's progress: the fields' enabled states, the
        // timer, the colour flags, the shown mark and the next label.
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


        outState.putLong("endTime", mEndTime);

        outState.putString("mark",marks.getText().toString());
        // The label is saved under a key equal to the label text itself, and
        // onRestoreInstanceState reads it back with the same key.
        outState.putString("التالي",btnnext.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Runs after onCreate, which skipped startTimer because the bundle was non-null. Restoring
        // the label brings back the scored state that next() and verify() test.
        super.onRestoreInstanceState(savedInstanceState);

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        // If the clock was live when the state was saved, a new timer starts with the saved
        // remaining time; for example, 42000 ms left resumes at 00:42. A timer stopped by a tap or
        // by onFinish() stays stopped.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        if (mTimerRunning) {
            startTimer();
        }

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

    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops pending ticks and keeps onFinish() from scoring after the screen
        // is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
