/*
 * Runs a timed five-item exercise in which the learner long-presses one of five word labels and
 * drops it on one of five answer fields, and the label's text is copied into that field. A
 * five-minute CountDownTimer runs meanwhile. Grading happens on the first press of the next button
 * or when the timer finishes, and both paths call calculate(). calculate() colours each field
 * green or red, stores a 0 or 1 per item in SharedPreferences and shows the total. The next
 * button's label doubles as the graded flag that next() and verify() test. Colour flags, enabled
 * states, the timer deadline and the labels are saved and restored when the activity is recreated.
 */
package com.garrevex.english.language.exams.ex_2010;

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

public class Ex_2010_Prefix extends AppCompatActivity {
    /**
     * The tar fields hold the learner's answers and receive drops, the txt views are the draggable
     * labels, and the pref views show base words fixed in onCreate.
     */
    EditText tar1,tar2,tar3,tar4,tar5;
    TextView pref1,pref2,pref3,pref4,pref5;
    TextView txt1,txt2,txt3,txt4,txt5;
    /**
     * Five minutes; updateCountDownText shows it as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300_000;
    private CountDownTimer mCountDownTimer;
    private Button btnexams,btnnext;
    /**
     * True while the countdown runs; it is saved so that onRestoreInstanceState knows whether to
     * start a new timer from the saved deadline.
     */
    private boolean mTimerRunning;
    TextView txtcounter;
    /**
     * Remaining time, updated on each tick, so the value saved in the bundle is the one from the
     * last tick.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Yellow marks a field whose wrong text verify() replaced with the correct answer; red and
     * green record calculate()'s verdict. All three sets are saved and decide the colours that
     * onRestoreInstanceState repaints.
     */
    private boolean yellow1,yellow2,yellow3,yellow4,yellow5 = false;
    private boolean red1,red2,red3,red4,red5 = false;
    private boolean green1,green2,green3,green4,green5 = false;
    /**
     * Snapshot of each target's enabled state, taken in onSaveInstanceState; a false value
     * disables that target again after recreation.
     */
    private boolean edit1,edit2,edit3,edit4,edit5;
    private TextView  marks,mTextViewCountDown;
    /**
     * Public and static so that code outside this activity can read the last total, which ranges
     * from 0 to 5 and is set only by calculate().
     */
    public static int total_prefix;
    /**
     * Wall-clock deadline from System.currentTimeMillis(); restoring from it means the time spent
     * while the activity is recreated still counts down.
     */
    private long mEndTime;
    /**
     * Root layout whose background turns gray while a drag is over a target and white again on
     * exit or drop.
     */
    View main;
    //Drag and Drop

    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        // Starts a drag with an empty plain-text clip and the pressed label itself as local state,
        // which is how onDrag tells which label was dropped. Returning true consumes the long
        // press.
        @Override
        public boolean onLongClick(View view) {
            //drag
            view.startDrag(ClipData.newPlainText("","")
                    ,new View.DragShadowBuilder(view)
                    ,view
                    ,0);
            return true;
        }
    };
    View header;
    /**
     * One handler is shared by all five target fields; it tells the targets apart by v.getId().
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View))
            {
                return false;
            }
            View view = (View) event.getLocalState();
            int action = event.getAction();
            switch (action)
            {
                // Entering or leaving a target recolours the whole layout rather than the target
                // itself.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.GRAY);
                    break;

                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;



                // On drop, v is the target field and view is the dragged label. The label's text
                // replaces whatever the field held, so a second drop on the same field overwrites
                // the first. For example, dropping txt3 on tar2 sets tar2 to txt3's text. Labels
                // are not used up and can be dropped again on other fields.
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);

                    if (view.getId()==R.id.txt1)
                    {
                        if (v.getId()==R.id.tar1)
                        {
                            tar1.setText(txt1.getText());
                        }
                        if (v.getId()==R.id.tar2)
                        {
                            tar2.setText(txt1.getText());
                        }
                        if (v.getId()==R.id.tar3)
                        {
                            tar3.setText(txt1.getText());
                        }
                        if (v.getId()==R.id.tar4)
                        {
                            tar4.setText(txt1.getText());
                        }
                        if (v.getId()==R.id.tar5)
                        {
                            tar5.setText(txt1.getText());
                        }

                        // Animates the label over 700 ms to the x and y it already has, so the
                        // label stays where it was.
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();

                    }

                    if (view.getId()==R.id.txt2)
                    {
                        if (v.getId()==R.id.tar1)
                        {
                            tar1.setText(txt2.getText());
                        }
                        if (v.getId()==R.id.tar2)
                        {
                            tar2.setText(txt2.getText());
                        }
                        if (v.getId()==R.id.tar3)
                        {
                            tar3.setText(txt2.getText());
                        }
                        if (v.getId()==R.id.tar4)
                        {
                            tar4.setText(txt2.getText());
                        }
                        if (v.getId()==R.id.tar5)
                        {
                            tar5.setText(txt2.getText());
                        }
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();

                    }

                    if (view.getId()==R.id.txt3)
                    {
                        if (v.getId()==R.id.tar1)
                        {
                            tar1.setText(txt3.getText());
                        }
                        if (v.getId()==R.id.tar2)
                        {
                            tar2.setText(txt3.getText());
                        }
                        if (v.getId()==R.id.tar3)
                        {
                            tar3.setText(txt3.getText());
                        }
                        if (v.getId()==R.id.tar4)
                        {
                            tar4.setText(txt3.getText());
                        }
                        if (v.getId()==R.id.tar5)
                        {
                            tar5.setText(txt3.getText());
                        }
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();

                    }

                    if (view.getId()==R.id.txt4)
                    {
                        if (v.getId()==R.id.tar1)
                        {
                            tar1.setText(txt4.getText());
                        }
                        if (v.getId()==R.id.tar2)
                        {
                            tar2.setText(txt4.getText());
                        }
                        if (v.getId()==R.id.tar3)
                        {
                            tar3.setText(txt4.getText());
                        }
                        if (v.getId()==R.id.tar4)
                        {
                            tar4.setText(txt4.getText());
                        }
                        if (v.getId()==R.id.tar5)
                        {
                            tar5.setText(txt4.getText());
                        }
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();

                    }

                    if (view.getId()==R.id.txt5)
                    {
                        if (v.getId()==R.id.tar1)
                        {
                            tar1.setText(txt5.getText());
                        }
                        if (v.getId()==R.id.tar2)
                        {
                            tar2.setText(txt5.getText());
                        }
                        if (v.getId()==R.id.tar3)
                        {
                            tar3.setText(txt5.getText());
                        }
                        if (v.getId()==R.id.tar4)
                        {
                            tar4.setText(txt5.getText());
                        }
                        if (v.getId()==R.id.tar5)
                        {
                            tar5.setText(txt5.getText());
                        }
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();

                    }



                    break;
            }
            // Returning true for every event of a label drag, including ACTION_DRAG_STARTED, keeps
            // the targets receiving the later events of the drag. Returning false there would stop
            // all further events for that target, so drops would never arrive.
            return true;
        }
    };


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prefix_last);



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
        pref5= (TextView) findViewById(R.id.pref5);

        // These base words are fixed here, while the draggable labels, the sentences and the
        // expected answers come from static fields of Ex_2010_Start.
        pref1.setText("true");
        pref2.setText("patient");
        pref3.setText("honest");
        pref4.setText("capable");
        pref5.setText("weight");

        txt1.setText(Ex_2010_Start.prefix_1);
        txt2.setText(Ex_2010_Start.prefix_2);
        txt3.setText(Ex_2010_Start.prefix_3);
        txt4.setText(Ex_2010_Start.prefix_4);
        txt5.setText(Ex_2010_Start.prefix_5);

        // The sentence views are locals because nothing else in the class uses them after their
        // text is set.
        TextView s1= (TextView) findViewById(R.id.txt1_1);
        TextView s2 = (TextView) findViewById(R.id.txt2_1);
        TextView s3 = (TextView) findViewById(R.id.txt3_1);
        TextView s4 = (TextView) findViewById(R.id.txt4_1);
        TextView s5 = (TextView) findViewById(R.id.txt5_1);

        main = findViewById(R.id.mainlayout);



        s1.setText(Ex_2010_Start.Prefix_sen_1);
        s2.setText(Ex_2010_Start.Prefix_sen_2);
        s3.setText(Ex_2010_Start.Prefix_sen_3);
        s4.setText(Ex_2010_Start.Prefix_sen_4);
        s5.setText(Ex_2010_Start.Prefix_sen_5);


        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        final Button btnexe = findViewById(R.id.exe);
        final Button btnverify = findViewById(R.id.verify);


        //textviews long click
        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);

        //edittexts as drop targets
        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);




        // FLAG_SECURE keeps screenshots and screen recordings from capturing the exam window.
        getWindow().setFlags( WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // Fills the counter before the timer delivers its first tick.
        updateCountDownText();

        // clicking the countdown stops the timer
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stopping the timer this way does not grade; the counter freezes at its last
                // value, and grading must then come from the next button.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });



        // On recreation the timer is restarted in onRestoreInstanceState from the saved deadline
        // instead, so starting one here as well would leave two timers updating the same views.
        if (savedInstanceState==null) {
            startTimer();
        }

    }



    /**
     * Two-step button: the first press grades, switches the label to the text tested below and
     * stops the timer. Once the label shows that text, a press opens the suffix exercise. Because
     * the label itself is the state, it is saved and restored with the instance state.
     */
    public void next(View v){


        if (btnnext.getText().toString().equals("التالي")){

            // The suffix activity is started without finishing this one.
            startActivity(new Intent(this,Ex_2010_Suffix.class));
        }
        else {
            // Grading runs before the label changes, so later presses take the first branch and
            // never grade again.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }
    /**
     * Opens the exam list without finishing this activity.
     */
    public void toexams(View v){

        startActivity(new Intent(this,LangExams.class));
    }
    /**
     * Correct answers are revealed only after grading or after time runs out. Each wrong target is
     * overwritten with its answer and flagged yellow. The score was already stored by calculate(),
     * so the overwritten text does not change it. All targets are then disabled.
     */
    public void verify(View v){

        // Either test passes only after calculate() has run: next() sets the label after grading,
        // and onFinish() sets both the label and the counter text. Before that, pressing verify
        // does nothing.
        if (btnnext.getText().toString().equals("التالي") ||
                mTextViewCountDown.getText().toString().equals("Time Over"))

        {
            // Only mismatching fields change, so a correct field keeps its green colour and flag.
            // String.equals is exact and case-sensitive, so text that differs only in case or
            // spacing counts as wrong.
            if (!tar1.getText().toString().equals(Ex_2010_Start.p1_ans))
            {
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(Ex_2010_Start.p1_ans);
                yellow1=true;
            }
            if (!tar2.getText().toString().equals(Ex_2010_Start.p2_ans))
            {
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(Ex_2010_Start.p2_ans);
                yellow2=true;
            }
            if (!tar3.getText().toString().equals(Ex_2010_Start.p3_ans))
            {
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(Ex_2010_Start.p3_ans);
                yellow3=true;
            }
            if (!tar4.getText().toString().equals(Ex_2010_Start.p4_ans))
            {
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(Ex_2010_Start.p4_ans);
                yellow4=true;
            }
            if (!tar5.getText().toString().equals(Ex_2010_Start.p5_ans))
            {
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(Ex_2010_Start.p5_ans);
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
     * Grades the five fields against the answers in Ex_2010_Start, then paints and stores each
     * result. For each field exactly one of its two tests passes, so it ends green with a stored 1
     * or red with a stored 0.
     */
    public void calculate(){
        //Calculation
        //Shared Preferences
        String DBname = "LangExams";
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences pref = getSharedPreferences(DBname, 0);
        SharedPreferences.Editor editor =   pref.edit();



        if (tar1.getText().toString().equals(Ex_2010_Start.p1_ans))
        {
            tar1.setBackgroundColor(Color.GREEN);
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so the getInt calls for the total already see these values.
            editor.putInt("2010_Prefix1",1);
            editor.apply();
            green1=true;
        }
        if (!tar1.getText().toString().equals(Ex_2010_Start.p1_ans))
        {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("2010_Prefix1",0);
            editor.apply();

            red1=true;
        }
        if (tar2.getText().toString().equals(Ex_2010_Start.p2_ans))
        {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("2010_Prefix2",1);
            editor.apply();
            green2=true;
        }
        if (!tar2.getText().toString().equals(Ex_2010_Start.p2_ans))
        {
            tar2.setBackgroundColor(Color.RED);

            editor.putInt("2010_Prefix2",0);
            editor.apply();
            red2=true;
        }
        if (tar3.getText().toString().equals(Ex_2010_Start.p3_ans))
        {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("2010_Prefix3",1);
            editor.apply();
            green3=true;
        }
        if (!tar3.getText().toString().equals(Ex_2010_Start.p3_ans))
        {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("2010_Prefix3",0);
            editor.apply();
            red3=true;
        }
        if (tar4.getText().toString().equals(Ex_2010_Start.p4_ans))
        {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("2010_Prefix4",1);
            editor.apply();
            green4=true;
        }
        if (!tar4.getText().toString().equals(Ex_2010_Start.p4_ans))
        {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("2010_Prefix4",0);
            editor.apply();
            red4=true;
        }
        if (tar5.getText().toString().equals(Ex_2010_Start.p5_ans))
        {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("2010_Prefix5",1);
            editor.apply();
            green5=true;
        }
        if (!tar5.getText().toString().equals(Ex_2010_Start.p5_ans))
        {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("2010_Prefix5",0);
            editor.apply();
            red5=true;
        }

        //Total Mark
        total_prefix = pref.getInt("2010_Prefix1",0)
                + pref.getInt("2010_Prefix2",0)
                + pref.getInt("2010_Prefix3",0)
                + pref.getInt("2010_Prefix4",0)
                + pref.getInt("2010_Prefix5",0);
        // Example: if only items 1, 3 and 4 match, the stored values are 1, 0, 1, 1 and 0, the sum
        // is 3, and the view shows 3/5 followed by the unit text.
        marks.setText(Integer.toString(total_prefix ) + "/5 درجة");




        //DONE With Calculation
        //Disable the EditTexts so the answers can't be changed anymore
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);


    }

    /**
     * Needs mTimeLeftInMillis set first: on a fresh start it is the full five minutes, and after
     * recreation it is the time left until the saved deadline. The deadline is recomputed here
     * from that value.
     */
    private void startTimer() {

            mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
            mTimerRunning = true;



            // Ticks every second. If the remaining time is zero or negative,
            // CountDownTimer.start() calls onFinish() at once, so a deadline that passed during
            // recreation grades immediately.
            mCountDownTimer = new CountDownTimer(mTimeLeftInMillis,1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    mTimeLeftInMillis = millisUntilFinished;
                    updateCountDownText();

                }

                @Override
                public void onFinish() {
                    //Calculations
                    mTimerRunning = false;
                    // verify() compares against this exact text, so the two must be changed
                    // together.
                    mTextViewCountDown.setText("Time Over");
                    // Grading on expiry also disables every field, so answers can no longer change
                    // once time is up.
                    calculate();
                    btnnext.setText("التالي");



                }
            }.start();

    }



    /**
     * Whole seconds are truncated, for example 185,900 ms gives 185 s, shown as 03:05. With a
     * five-minute start, minutes never exceed 5.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Enabled state is read from the views at save time, because calculate() and verify()
        // disable the fields directly rather than through these flags.
        edit1 = tar1.isEnabled(); edit2=tar2.isEnabled();edit3=tar3.isEnabled();edit4=tar4.isEnabled();edit5=tar5.isEnabled();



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

        outState.putString("mark",marks.getText().toString());
        // The key happens to equal the graded label; what matters is that onRestoreInstanceState
        // reads the same key.
        outState.putString("التالي",btnnext.getText().toString());


    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Restoring the label also restores the graded state that next() and verify() test.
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
        // These four passes run in order and the last matching one wins. A correct field has only
        // green and ends green. A wrong field left unrevealed has only red and ends red. A wrong
        // field revealed by verify() has red and yellow, skips the first and third passes, and is
        // painted yellow by the final pass. A field with no flags keeps its default background.
        if (yellow1 && !red1)
            tar1.setBackgroundColor(Color.YELLOW);

        if (yellow2 && !red2)
            tar2.setBackgroundColor(Color.YELLOW);

        if (yellow3 && !red3)
            tar3.setBackgroundColor(Color.YELLOW);

        if (yellow4 && !red4)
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

        //Revealed answers keep yellow over red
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

        // Shows the saved remaining time first; if the timer was running, the new timer's ticks
        // replace it with the value computed from the deadline.
        updateCountDownText();
            if (mTimerRunning) {
                mEndTime = savedInstanceState.getLong("endTime");
                // Example: if the deadline was 120,000 ms away at saving and recreation took 5,000
                // ms, the new timer gets 115,000 ms.
                mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
                startTimer();
            }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");

        // Only disabling is applied here; a field saved as enabled keeps the state its new view
        // was created with.
        if (!edit1) tar1.setEnabled(false);
        if (!edit2) tar2.setEnabled(false);
        if (!edit3) tar3.setEnabled(false);
        if (!edit4) tar4.setEnabled(false);
        if (!edit5) tar5.setEnabled(false);
    }


    @Override
    protected void onDestroy() {
        // Cancelling stops further onTick and onFinish calls, which would otherwise update views
        // and run calculate() on a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
