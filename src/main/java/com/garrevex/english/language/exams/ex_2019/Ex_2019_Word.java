/*
 * Runs a timed five-blank word exercise: the five labels show words from Ex_2019_Start, and a long
 * press drags one onto any of five edit fields, where the drop copies the label text in. A
 * five-minute CountDownTimer runs alongside. When it finishes, or on the first press of the next
 * button, calculate grades each field against the Ex_2019_Start answers, stores a 0 or 1 per field
 * in the "LangExams" preferences and sums them into total_Word. It then disables the fields and
 * switches the button label, so a second press opens Ex_2019_Report and verify can reveal answers.
 * Timer deadline, colour flags, enabled states and labels are saved to the instance bundle and
 * replayed on recreation.
 */
package com.garrevex.english.language.exams.ex_2019;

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

public class Ex_2019_Word extends AppCompatActivity {

    TextView txt1,txt2,txt3,txt4,txt5,ques,txt1_1;
    /**
     * The five answer fields; field n is only ever compared with Ex_2019_Start's wn_ans, so their
     * order must match the answers.
     */
    EditText tar1, tar2, tar3, tar4, tar5;
    View header, main;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    /**
     * 300000 ms is five minutes, which updateCountDownText first shows as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;//5 dk
    private boolean mTimerRunning;
    /**
     * Wall-clock deadline (now plus remaining time), saved so a recreated activity can work out
     * how much time really passed.
     */
    private long mEndTime;
    private TextView marks;
    private Button btnnext;
    /**
     * Remaining time, refreshed on every tick; startTimer uses it as the new timer's duration.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Score from the last calculate call, from 0 to 5, kept in a static so it outlives this
     * instance.
     */
    public static int total_Word;
    /**
     * Scratch copies of each field's enabled state, used only to carry it through the saved-state
     * bundle.
     */
    private boolean edit1, edit2, edit3, edit4, edit5;
    /**
     * Per-field outcome flags: yellow is set by verify, green and red by calculate. Backgrounds
     * set in code are not restored by the views themselves, so onRestoreInstanceState repaints
     * from these flags.
     */
    private boolean yellow1, yellow2, yellow3, yellow4, yellow5 = false;
    private boolean red1, red2, red3, red4,red5 = false;
    private boolean green1, green2, green3, green4,green5 = false;
    /**
     * Binds the views and fills the labels. It secures the window and starts the timer only on a
     * fresh start; after recreation, onRestoreInstanceState decides whether to restart it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.word_last);

        txt1= findViewById(R.id.txt1);
        txt2= findViewById(R.id.txt2);
        txt3= findViewById(R.id.txt3);
        txt4= findViewById(R.id.txt4);
        txt5= findViewById(R.id.txt5);
        tar1= findViewById(R.id.tar1);
        tar2= findViewById(R.id.tar2);
        tar3= findViewById(R.id.tar3);
        tar4= findViewById(R.id.tar4);
        tar5= findViewById(R.id.tar5);
        ques=findViewById(R.id.ques);
        ques.setText(R.string.word_ques);
        txt1_1=findViewById(R.id.txt1_1);
        btnnext = findViewById(R.id.next);
        Button btnexe = findViewById(R.id.exe);
        Button btnverify = findViewById(R.id.verify);
        main= findViewById(R.id.mainlayout);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // The drop handler copies text from these labels, so a correctly placed word equals the
        // label text exactly, which is what calculate's String.equals test needs.
        txt1.setText(Ex_2019_Start.word_1);
        txt2.setText(Ex_2019_Start.word_2);
        txt3.setText(Ex_2019_Start.word_3);
        txt4.setText(Ex_2019_Start.word_4);
        txt5.setText(Ex_2019_Start.word_5);

        txt1_1.setText(R.string.paragraph_2019);

        // FLAG_SECURE keeps the exercise out of screenshots and off non-secure displays.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // Draws the initial 05:00 from mTimeLeftInMillis before any tick arrives.
        updateCountDownText();
        // Tapping the counter cancels the timer and clears mTimerRunning. onFinish then never
        // runs, so grading waits for the next button, and a later recreation will not restart the
        // timer.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the bundle is non-null and onRestoreInstanceState restarts the timer when
        // needed, so starting one here too would run two timers at once.
        if (savedInstanceState == null) {
            startTimer(); // تشغيل المؤقت
        }

        // Every label is a drag source and every field a drop target; any word can go into any
        // field.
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
     * Two-step button whose label text acts as the state. The first press grades, stops the timer
     * and switches the label. Once the label matches, the press opens the report instead. onFinish
     * sets the same label, so after a timeout a single press opens the report.
     */
    public void  next(View view) {
        if (btnnext.getText().toString().equals("التالي")) {
            startActivity(new Intent(this, Ex_2019_Report.class));
        } else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling here stops onFinish from running calculate a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    /**
     * Reads "reg_main" from the "Register" preferences. Only the exact value "ok" opens LangExams;
     * anything else, including the "0.0" default, opens LangExams_Demo.
     */
    public void toexams(View view) {
        SharedPreferences pref = getSharedPreferences("Register", MODE_PRIVATE);
        String FullVersion = pref.getString("reg_main", "0.0");
        if (FullVersion.equals("ok")) {
            startActivity(new Intent(this, LangExams.class));
        } else {
            startActivity(new Intent(this, LangExams_Demo.class));
        }
    }

    /**
     * Answers are revealed only after grading (label switched) or once time ran out. A field whose
     * text is not exactly the expected answer is overwritten with it and marked yellow. The fields
     * are then disabled.
     */
    public void verify(View view) {
        if (btnnext.getText().toString().equals("التالي") ||
                mTextViewCountDown.getText().toString().equals("Time Over")) {
            // String.equals is exact and case-sensitive, so a field left empty or holding the
            // wrong word is replaced, while a correct field keeps its colour from calculate.
            if(!tar1.getText().toString().equals(Ex_2019_Start.w1_ans)){
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(Ex_2019_Start.w1_ans);
                // The field is usually also flagged red by calculate; onRestoreInstanceState
                // paints red-plus-yellow fields yellow.
                yellow1=true;
            } if (!tar2.getText().toString().equals(Ex_2019_Start.w2_ans)) {
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(Ex_2019_Start.w2_ans);
                yellow2=true;
            }if (!tar3.getText().toString().equals(Ex_2019_Start.w3_ans)) {
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(Ex_2019_Start.w3_ans);
                yellow3=true;
            }if (!tar4.getText().toString().equals(Ex_2019_Start.w4_ans)) {
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(Ex_2019_Start.w4_ans);
                yellow4=true;
            }if (!tar5.getText().toString().equals(Ex_2019_Start.w5_ans)) {
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(Ex_2019_Start.w5_ans);
                yellow5=true;
            }
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }

    /**
     * Each field is tested with equals and then with its negation, so exactly one branch runs per
     * field: green, a stored 1 and green flag, or red, a stored 0 and red flag. Results are
     * written under keys 2019_Word1 to 2019_Word5 in the "LangExams" preferences and overwrite any
     * earlier attempt's values.
     */
    public void calculate() {
        SharedPreferences mypref = getSharedPreferences("LangExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor myedit = mypref.edit();

        if (tar1.getText().toString().equals(Ex_2019_Start.w1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            myedit.putInt("2019_Word1", 1);
            myedit.apply();
            green1=true;
        }
        if (!tar1.getText().toString().equals(Ex_2019_Start.w1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            myedit.putInt("2019_Word1", 0);
            myedit.apply();
            red1=true;
        }
        if (tar2.getText().toString().equals(Ex_2019_Start.w2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            myedit.putInt("2019_Word2", 1);
            myedit.apply();
            green2=true;
        }
        if (!tar2.getText().toString().equals(Ex_2019_Start.w2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            myedit.putInt("2019_Word2", 0);
            myedit.apply();
            red2=true;
        }
        if (tar3.getText().toString().equals(Ex_2019_Start.w3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            myedit.putInt("2019_Word3", 1);
            myedit.apply();
            green3=true;
        }
        if (!tar3.getText().toString().equals(Ex_2019_Start.w3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            myedit.putInt("2019_Word3", 0);
            myedit.apply();
            red3=true;
        }
        if (tar4.getText().toString().equals(Ex_2019_Start.w4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            myedit.putInt("2019_Word4", 1);
            myedit.apply();
            green4=true;
        }
        if (!tar4.getText().toString().equals(Ex_2019_Start.w4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            myedit.putInt("2019_Word4", 0);
            myedit.apply();
            red4=true;
        }
        if (tar5.getText().toString().equals(Ex_2019_Start.w5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            myedit.putInt("2019_Word5", 1);
            myedit.apply();
            green5=true;
        }
        if (!tar5.getText().toString().equals(Ex_2019_Start.w5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            myedit.putInt("2019_Word5", 0);
            myedit.apply();
            red5=true;
        }
        // apply updates the in-memory preferences at once (disk writes happen later), so these
        // reads see the values just written. For example, with fields 1, 3 and 4 correct the sum
        // is 1+0+1+1+0 = 3.
        total_Word=mypref.getInt("2019_Word1",0)
                +mypref.getInt("2019_Word2",0)
                +mypref.getInt("2019_Word3",0)
                +mypref.getInt("2019_Word4",0)
                +mypref.getInt("2019_Word5",0);
        // Shows the score out of 5, such as "3/5" followed by the Arabic suffix.
        marks.setText(Integer.toString(total_Word)+"/5 درجة");

        // Disabling the fields freezes the graded text, which verify and the saved edit flags rely
        // on.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }

    /**
     * Starts a drag from a long-pressed label. The ClipData is empty because the label view itself
     * travels as local state, and the drag listener identifies the source by its ID. Flag 0 keeps
     * the drag inside this app, and returning true consumes the long press.
     */
    View.OnLongClickListener longClickListener=new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            ClipData clipData= ClipData.newPlainText("","");
            View.DragShadowBuilder shadowBuilder= new View.DragShadowBuilder(view);
            view.startDrag(clipData,shadowBuilder,view,0);
            return true;
        }
    };

    /**
     * Sets the deadline from the current remaining time, then runs a one-second-tick timer. Ticks
     * update mTimeLeftInMillis and the counter; finishing grades the exercise just as the first
     * next press does.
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
                // verify checks for this exact text to allow revealing answers after a timeout.
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    /**
     * Integer division truncates to whole seconds: 299500 ms becomes 299 s, so 4 minutes and 59
     * seconds, shown as "04:59".
     */
    private void updateCountDownText() {
        long millisLef = mTimeLeftInMillis;

        int minutes = (int) (millisLef / 1000) / 60;
        int seconds = (int) (millisLef / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Snapshots the timer, the enabled states, the outcome flags, the score text and the next
     * button's label. Restoring the label is what keeps next's two-step state across recreation.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        edit1=tar1.isEnabled();
        edit2=tar2.isEnabled();
        edit3=tar3.isEnabled();
        edit4=tar4.isEnabled();
        edit5=tar5.isEnabled();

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
        // The deadline lets the restore step count time spent while the activity was being
        // recreated.
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());
    }

    /**
     * Restores flags and repaints in a fixed order where later blocks override earlier ones. The
     * net result per field: red and yellow gives yellow, red alone gives red, green without red
     * gives green, and yellow alone gives yellow. It then restarts a running timer against the
     * saved deadline and re-disables fields that were disabled.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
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

        if(yellow1&&!red1){
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if(yellow2&&!red2){
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if(yellow3&&!red3){
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if(yellow4&&!red4){
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if(yellow5&&!red5){
            tar5.setBackgroundColor(Color.YELLOW);
        }
        if(green1){
            tar1.setBackgroundColor(Color.GREEN);
        }
        if(green2){
            tar2.setBackgroundColor(Color.GREEN);
        }
        if(green3){
            tar3.setBackgroundColor(Color.GREEN);
        }
        if(green4){
            tar4.setBackgroundColor(Color.GREEN);
        }
        if(green5){
            tar5.setBackgroundColor(Color.GREEN);
        }

        if(red1&&!yellow1){
            tar1.setBackgroundColor(Color.RED);
        }
        if(red2&&!yellow2){
            tar2.setBackgroundColor(Color.RED);
        }
        if(red3&&!yellow3){
            tar3.setBackgroundColor(Color.RED);
        }
        if(red4&&!yellow4){
            tar4.setBackgroundColor(Color.RED);
        }
        if(red5&&!yellow5){
            tar5.setBackgroundColor(Color.RED);
        }
        if(red1&&yellow1){
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if(red2&&yellow2){
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if(red3&&yellow3){
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if(red4&&yellow4){
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if(red5&&yellow5){
            tar5.setBackgroundColor(Color.YELLOW);
        }

        // Shows the saved remaining time, which is all that appears when the timer is not
        // restarted.
        updateCountDownText();
        if (mTimerRunning) {
            // Remaining time is recomputed from the wall clock. For example, with 200000 ms left
            // at save and 3000 ms spent recreating, it resumes at 197000 ms and startTimer sets
            // the same deadline again. If the deadline has already passed, the value is zero or
            // negative and CountDownTimer calls onFinish at once, grading as on a timeout.
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        // Enabled state is not part of a view's saved state, so graded or revealed fields would
        // come back editable without this.
        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");
        edit5=savedInstanceState.getBoolean("edit5");
        if(!edit1)tar1.setEnabled(false);
        if(!edit2)tar2.setEnabled(false);
        if(!edit3)tar3.setEnabled(false);
        if(!edit4)tar4.setEnabled(false);
        if(!edit5)tar5.setEnabled(false);

    }

    /**
     * Attached to each answer field. While a label hovers over a field the main layout turns gray,
     * and leaving or dropping turns it white again. A drop replaces the field's text with the
     * dragged label's text.
     */
    View.OnDragListener dragListener=new View.OnDragListener() {
        @Override
        public boolean onDrag(View view, DragEvent dragEvent) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(dragEvent.getLocalState() instanceof View)) {
                return false;
            }
            View dragView = (View) dragEvent.getLocalState();
            int action = dragEvent.getAction();
            switch (action) {
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.GRAY); // لحظة دخول منطقة الإفلات
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE); // لحظة الخروج من منطقة الإفلات
                    break;

                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE); // لحظة الإفلات

                    // Source label ID times target field ID picks the copy; for example, dropping
                    // txt3 on tar1 sets tar1 to txt3's text. Labels are not used up, so the same
                    // word can fill several fields.
                    if (dragView.getId() == R.id.txt1) {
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
                        dragView.animate().x(dragView.getX()).y(dragView.getY())
                                .setDuration(700).start(); // تحريك الكلمة المسحوبة بالانميشن
                    }
                    if (dragView.getId() == R.id.txt2) {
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
                        dragView.animate().x(dragView.getX()).y(dragView.getY())
                                .setDuration(700).start(); // تحريك الكلمة المسحوبة بالانميشن
                    }
                    if (dragView.getId() == R.id.txt3) {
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
                        dragView.animate().x(dragView.getX()).y(dragView.getY())
                                .setDuration(700).start(); // تحريك الكلمة المسحوبة بالانميشن
                    }
                    if (dragView.getId() == R.id.txt4) {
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
                        dragView.animate().x(dragView.getX()).y(dragView.getY())
                                .setDuration(700).start(); // تحريك الكلمة المسحوبة بالانميشن
                    }
                    if (dragView.getId() == R.id.txt5) {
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
                        dragView.animate().x(dragView.getX()).y(dragView.getY())
                                .setDuration(700).start(); // تحريك الكلمة المسحوبة بالانميشن
                    }
                    break;
            }
            // Returning true for every event of a label drag, including ACTION_DRAG_STARTED, is
            // what keeps this view receiving the later enter, exit and drop events.
            return true;
        }
    };

    /**
     * Cancelling stops the timer from ticking or calling onFinish, and so calculate, after the
     * activity is gone.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
