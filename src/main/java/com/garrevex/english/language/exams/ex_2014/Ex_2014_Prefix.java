/*
 * Runs a timed five-item prefix exercise. Each of five choice words is long-pressed and dragged
 * onto one of five EditText targets, and the target copies the dragged word's text. Answers are
 * graded against the answer strings held on Ex_2014_Start, either when the five-minute
 * CountDownTimer finishes or on the first press of the next button. Grading paints each target,
 * stores 0 or 1 per item in the "LangExams" preferences and shows the total, after which verify
 * can reveal the expected answers. Colour flags, enabled states, remaining time and labels go into
 * the instance-state bundle so a recreated activity looks the same.
 */
package com.garrevex.english.language.exams.ex_2014;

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

public class Ex_2014_Prefix extends AppCompatActivity {
    /**
     * Kept so the counter tap, next and onDestroy can cancel the countdown; it stays null until
     * startTimer runs.
     */
    private CountDownTimer mCountDownTimer;
    private TextView mTextViewCountDown,marks;
    private Button btnnext,btnexams;
    /**
     * The edit flags snapshot each target's enabled state for the bundle. Green and red record
     * calculate's verdict per item, and yellow records that verify replaced a mismatched answer.
     * onRestoreInstanceState rebuilds the backgrounds from these flags.
     */
    private boolean mTimerRunning,edit1,edit2,edit3,edit4,edit5,red1,red2,red3,red4,yellow1,yellow2,yellow3,yellow4
            ,green1,green2,green3,green4,red5,yellow5,green5;
    /**
     * Wall-clock instant at which the countdown ends, so a recreated activity can work out the
     * remaining time from the clock rather than from the last tick.
     */
    private long mEndTime;
    /**
     * 300000 ms is five minutes, which updateCountDownText shows as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    /**
     * Overwritten on every tick, and used as the duration whenever a timer is started.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    TextView pref1,pref2,pref3,pref4,pref5;
    EditText tar1,tar2,tar3,tar4,tar5;
    TextView txt1,txt2,txt3,txt4,txt5;
    View header,main;
    TextView txtcounter;
    /**
     * Static, so the last score stays readable from other classes after this activity has graded;
     * only calculate assigns it.
     */
    public static int total_prefix;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prefix_last);
        // All other flags start false by Java's field default, so these three assignments only
        // repeat that default.
        yellow5 = false;
        red5 = false;
        green5 = false;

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
        pref1 = (TextView) findViewById(R.id.pref1);
        pref2 = (TextView) findViewById(R.id.pref2);
        pref3 = (TextView) findViewById(R.id.pref3);
        pref4 = (TextView) findViewById(R.id.pref4);
        pref5 = (TextView) findViewById(R.id.pref5);
        // The base words beside each target are fixed text here, unlike the draggable choices and
        // sentences, which come from Ex_2014_Start.
        pref1.setText("ground");
        pref2.setText("practical");
        pref3.setText("necessary");
        pref4.setText("honest");
        pref5.setText("work");

        TextView sen1 = (TextView)  findViewById(R.id.txt1_1);
        TextView sen2 = (TextView)  findViewById(R.id.txt2_1);
        TextView sen3 = (TextView)  findViewById(R.id.txt3_1);
        TextView sen4 = (TextView)  findViewById(R.id.txt4_1);
        TextView sen5 = (TextView)  findViewById(R.id.txt5_1);

        main = findViewById(R.id.mainlayout);
        mTextViewCountDown = (TextView) findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);
        btnnext = (Button)findViewById(R.id.next);
        Button btnexe = (Button)findViewById(R.id.exe);
        Button btnverify = (Button)findViewById(R.id.verify);

        // Read from static fields of Ex_2014_Start, so whatever those hold when this activity is
        // created is what appears.
        txt1.setText(Ex_2014_Start.prefix_1);
        txt2.setText(Ex_2014_Start.prefix_2);
        txt3.setText(Ex_2014_Start.prefix_3);
        txt4.setText(Ex_2014_Start.prefix_4);
        txt5.setText(Ex_2014_Start.prefix_5);

        sen1.setText(Ex_2014_Start.Prefix_sen_1);
        sen2.setText(Ex_2014_Start.Prefix_sen_2);
        sen3.setText(Ex_2014_Start.Prefix_sen_3);
        sen4.setText(Ex_2014_Start.Prefix_sen_4);
        sen5.setText(Ex_2014_Start.Prefix_sen_5);

        // FLAG_SECURE blocks screenshots and hides the window's contents in the recent-apps
        // preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // Shows 05:00 straight away, before the first tick arrives a second later.
        updateCountDownText();

        // Tapping the counter stops the countdown. The display freezes, and because onFinish then
        // never runs, grading is left to the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Starts the timer only on a fresh start. After recreation, onRestoreInstanceState
        // restarts it from the saved end time if it was running, instead of granting a new five
        // minutes.
        if(savedInstanceState==null){
            startTimer();
        }

        // Any choice can be long-pressed to start a drag, and any of the five targets accepts the
        // drop.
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
     * Starts a drag with empty clip data and passes the pressed view itself as local state, which
     * is how the drop handler learns which choice was dragged. Returning true consumes the long
     * press.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            ClipData clipData = ClipData.newPlainText("","");
            View.DragShadowBuilder dragShadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(clipData,dragShadowBuilder,v, 0);
            return true;
        }
    };

    /**
     * Greys the main layout while a drag hovers over a target and turns it white again when the
     * drag exits or drops.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {

            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            // Safe after the instanceof check above; in practice this is one of txt1 to txt5.
            final View draggableItem = (View)event.getLocalState();

            int dragEvent = event.getAction();

            switch (dragEvent){
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.GRAY);
                    break;
                case  DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                // The pair of dragged choice and receiving target decides the copy: dragging txt3
                // onto tar2 sets tar2 to txt3's text. The choice stays in place, so one word can
                // fill several targets, and a later drop onto the same target overwrites its text.
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);

                    if(draggableItem.getId() == R.id.txt1) {
                        if(v.getId()== R.id.tar1) {
                            tar1.setText(txt1.getText());
                        }
                        if(v.getId()==R.id.tar2) {
                            tar2.setText(txt1.getText());
                        }
                        if(v.getId()==R.id.tar3) {
                            tar3.setText(txt1.getText());
                        }
                        if(v.getId()==R.id.tar4) {
                            tar4.setText(txt1.getText());
                        }
                        if(v.getId()==R.id.tar5) {
                            tar5.setText(txt1.getText());
                        }
                        // Animates the dragged view to its own current coordinates over 700 ms, so
                        // it stays where it is.
                        draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(700).start();
                    }

                    if(draggableItem.getId() == R.id.txt2) {
                        if(v.getId()== R.id.tar1) {
                            tar1.setText(txt2.getText());
                        }
                        if(v.getId()==R.id.tar2) {
                            tar2.setText(txt2.getText());
                        }
                        if(v.getId()==R.id.tar3) {
                            tar3.setText(txt2.getText());
                        }
                        if(v.getId()==R.id.tar4) {
                            tar4.setText(txt2.getText());
                        }
                        if(v.getId()==R.id.tar5) {
                            tar5.setText(txt2.getText());
                        }
                        draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(700).start();
                    }

                    if(draggableItem.getId() == R.id.txt3) {
                        if(v.getId()== R.id.tar1) {
                            tar1.setText(txt3.getText());
                        }
                        if(v.getId()==R.id.tar2) {
                            tar2.setText(txt3.getText());
                        }
                        if(v.getId()==R.id.tar3) {
                            tar3.setText(txt3.getText());
                        }
                        if(v.getId()==R.id.tar4) {
                            tar4.setText(txt3.getText());
                        }
                        if(v.getId()==R.id.tar5) {
                            tar5.setText(txt3.getText());
                        }
                        draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(700).start();
                    }

                    if(draggableItem.getId() == R.id.txt4) {
                        if(v.getId()== R.id.tar1) {
                            tar1.setText(txt4.getText());
                        }
                        if(v.getId()==R.id.tar2) {
                            tar2.setText(txt4.getText());
                        }
                        if(v.getId()==R.id.tar3) {
                            tar3.setText(txt4.getText());
                        }
                        if(v.getId()==R.id.tar4) {
                            tar4.setText(txt4.getText());
                        }
                        if(v.getId()==R.id.tar5) {
                            tar5.setText(txt4.getText());
                        }
                        draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(700).start();
                    }

                    if(draggableItem.getId() == R.id.txt5) {
                        if(v.getId()== R.id.tar1) {
                            tar1.setText(txt5.getText());
                        }
                        if(v.getId()==R.id.tar2) {
                            tar2.setText(txt5.getText());
                        }
                        if(v.getId()==R.id.tar3) {
                            tar3.setText(txt5.getText());
                        }
                        if(v.getId()==R.id.tar4) {
                            tar4.setText(txt5.getText());
                        }
                        if(v.getId()==R.id.tar5) {
                            tar5.setText(txt5.getText());
                        }
                        draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(700).start();
                    }
                    break;
                default: break;
            }
            // Returning true for every action of such a drag keeps the target receiving later
            // events of that drag, including the drop.
            return true;
        }
    };

    /**
     * A two-stage button whose text acts as its state. The first press grades and relabels, and
     * the second press opens Ex_2014_Suffix. onFinish relabels the same way, so after time runs
     * out one press navigates.
     */
    public void next(View v){
        if(btnnext.getText().toString().equals("التالي")) {
            Intent i = new Intent(Ex_2014_Prefix.this, Ex_2014_Suffix.class);
            startActivity(i);
        }
        else{
            // Grading comes before the relabel. Cancelling and clearing mTimerRunning stop
            // onFinish from grading a second time and keep a recreated activity from restarting
            // the timer.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    /**
     * Opens LangExams without finishing this activity, so back returns here.
     */
    public void toexams(View v){
        Intent iexams = new Intent(Ex_2014_Prefix.this, LangExams.class);
        startActivity(iexams);
    }
    /**
     * Correct answers are revealed only after grading has happened, either because the button was
     * relabelled or because the counter shows "Time Over". The fields are then locked.
     */
    public void verify(View v){
        // Uses exact string equality, as calculate does, so any difference in spacing or case
        // counts as a mismatch. Each mismatched field gets the expected answer and turns yellow
        // over calculate's red, while matched fields keep their green. The stored marks and
        // displayed score are not changed.
        if(btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")){
            if(!tar1.getText().toString().equals(Ex_2014_Start.p1_ans)) {
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(Ex_2014_Start.p1_ans);
                yellow1 = true;
            }
            if(!tar2.getText().toString().equals(Ex_2014_Start.p2_ans)) {
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(Ex_2014_Start.p2_ans);
                yellow2 = true;
            }
            if(!tar3.getText().toString().equals(Ex_2014_Start.p3_ans)) {
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(Ex_2014_Start.p3_ans);
                yellow3 = true;
            }
            if(!tar4.getText().toString().equals(Ex_2014_Start.p4_ans)) {
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(Ex_2014_Start.p4_ans);
                yellow4 = true;
            }
            if(!tar5.getText().toString().equals(Ex_2014_Start.p5_ans)) {
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(Ex_2014_Start.p5_ans);
                yellow5 = true;
            }
            // The targets are locked again here because, when reached through "Time Over", this
            // also covers a path where calculate's locking has not been restored.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }
    /**
     * Grades each target by exact string equality with its answer. Each item's two tests are
     * complementary, so exactly one of the green/1 and red/0 branches runs per item. The result
     * goes into the item's own key, "2014_Prefix1" to "2014_Prefix5", which is overwritten rather
     * than added to if grading runs again.
     */
    public void calculate(){

        SharedPreferences marks2014 = getSharedPreferences("LangExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = marks2014.edit();

        if(tar1.getText().toString().equals(Ex_2014_Start.p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            // apply is called after every put on the same editor. The write to disk is
            // asynchronous, but the in-memory preferences update at once.
            edit.putInt("2014_Prefix1",1).apply();
            green1 = true;
        }
        if(!tar1.getText().toString().equals(Ex_2014_Start.p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            edit.putInt("2014_Prefix1",0).apply();
            red1 = true;
        }
        if(tar2.getText().toString().equals(Ex_2014_Start.p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            edit.putInt("2014_Prefix2",1).apply();
            green2 = true;
        }
        if(!tar2.getText().toString().equals(Ex_2014_Start.p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            edit.putInt("2014_Prefix2",0).apply();
            red2 = true;
        }
        if(tar3.getText().toString().equals(Ex_2014_Start.p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            edit.putInt("2014_Prefix3",1).apply();
            green3 = true;
        }
        if(!tar3.getText().toString().equals(Ex_2014_Start.p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            edit.putInt("2014_Prefix3",0).apply();
            red3 = true;
        }
        if(tar4.getText().toString().equals(Ex_2014_Start.p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            edit.putInt("2014_Prefix4",1).apply();
            green4 = true;
        }
        if(!tar4.getText().toString().equals(Ex_2014_Start.p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            edit.putInt("2014_Prefix4",0).apply();
            red4 = true;
        }
        if(tar5.getText().toString().equals(Ex_2014_Start.p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            edit.putInt("2014_Prefix5",1).apply();
            green5 = true;
        }
        if(!tar5.getText().toString().equals(Ex_2014_Start.p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            edit.putInt("2014_Prefix5",0).apply();
            red5 = true;
        }
        // Reads the five keys straight back. Because apply has already updated memory, this sum
        // reflects this grading: three matches and two mismatches give 3, shown as "3/5" followed
        // by the fixed suffix.
        total_prefix = marks2014.getInt("2014_Prefix1",0)+marks2014.getInt("2014_Prefix2",0)+marks2014.getInt("2014_Prefix3",0)+marks2014.getInt("2014_Prefix4",0)+marks2014.getInt("2014_Prefix5",0);
        marks.setText(Integer.toString(total_prefix) + "/5 درجة");

        // Locks every target after grading, so no drop or typing can change a graded answer.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }

    /**
     * Stores the end time before starting, so onSaveInstanceState can hand it to a recreated
     * activity. The timer ticks every 1000 ms for mTimeLeftInMillis. If that duration is zero or
     * negative, CountDownTimer finishes at once and grading happens immediately.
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
     * Integer division drops the milliseconds. For example, 125000 ms is 125 s and shows 02:05,
     * and 59999 ms shows 00:59.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        // Formats with the default locale, so digits follow the device's locale.
        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Captures each target's enabled state just before saving. Colours are saved as flags, not as
     * colour values, along with remaining time, end time, the score text and the next button's
     * label. The label is stored under a key equal to the relabelled text.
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
        outState.putString("التالي", btnnext.getText().toString());

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Restoring the label restores the next button's stage, and with it verify's first test.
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

        // Backgrounds are rebuilt in passes, and a later pass overrides an earlier one. For a
        // field graded wrong and then verified, red1 and yellow1 are both true: this pass and the
        // red-only pass skip it, and the final pass paints it yellow. A field graded wrong but not
        // verified has red only and ends up red.
        if(yellow1==true && red1 == false){
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if(yellow2 ==true && red2 == false) {
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if(yellow3 ==true && red3 == false) {
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if(yellow4 ==true && red4 == false) {
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if(yellow5 ==true && red5 == false) {
            tar5.setBackgroundColor(Color.YELLOW);
        }

        // A field graded correct is never marked yellow, because verify skips matching fields, so
        // green is final for it.
        if(green1 ==true) {
            tar1.setBackgroundColor(Color.GREEN);
        }
        if(green2 ==true) {
            tar2.setBackgroundColor(Color.GREEN);
        }
        if(green3 ==true) {
            tar3.setBackgroundColor(Color.GREEN);
        }
        if(green4 ==true) {
            tar4.setBackgroundColor(Color.GREEN);
        }
        if(green5 ==true) {
            tar5.setBackgroundColor(Color.GREEN);
        }

        if(red1 ==true && yellow1 == false) {
            tar1.setBackgroundColor(Color.RED);
        }
        if(red2 ==true && yellow2 == false) {
            tar2.setBackgroundColor(Color.RED);
        }
        if(red3 ==true && yellow3 == false) {
            tar3.setBackgroundColor(Color.RED);
        }
        if(red4 ==true && yellow4 == false) {
            tar4.setBackgroundColor(Color.RED);
        }
        if(red5 ==true && yellow5 == false) {
            tar5.setBackgroundColor(Color.RED);
        }


        if(red1 ==true && yellow1 == true) {
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if(red2 ==true && yellow2 == true) {
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if(red3 ==true && yellow3 == true) {
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if(red4 ==true && yellow4 == true) {
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if(red5==true && yellow5==true) {
            tar5.setBackgroundColor(Color.YELLOW);
        }

        // Shows the restored time. If the timer had finished, this is the last ticked value rather
        // than "Time Over", and verify still opens through the restored button label.
        updateCountDownText();

        // Remaining time is recomputed from the saved end time. For example, an end time 10000 ms
        // ahead at save, with recreation taking 2000 ms, restarts the timer with 8000 ms. Time
        // spent away from the activity therefore still counts.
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

        // Only disables: fields saved as enabled keep the enabled state they get when the layout
        // is inflated.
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

    @Override
    protected void onDestroy() {
        // Cancelling here stops the old instance's timer from ticking on, or running calculate
        // against the views of a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
