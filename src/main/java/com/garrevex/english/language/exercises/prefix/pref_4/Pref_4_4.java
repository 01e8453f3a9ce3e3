/*
 * Runs one timed prefix exercise: five prefix labels are dragged onto five editable targets beside
 * base words, and the targets are graded against fixed answers. onCreate fills the views and
 * answers, starts a five-minute CountDownTimer, and wires the long-click drags on the labels to
 * the targets' drop listener. Grading happens in calculate, which is reached from the first press
 * of next or when the timer finishes. It colours each target, writes 0 or 1 per item to the
 * "LangExe" preferences, and the caller then switches the next button's label, which next and
 * verify test to choose what they do. A second press of next averages twenty stored items into a
 * percentage dialog, while colour flags, enabled states, the timer and both labels pass through
 * the instance-state bundle so a recreated activity resumes at the same stage.
 */
package com.garrevex.english.language.exercises.prefix.pref_4;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.language.exercises.prefix.PrefixExercise;

import java.util.Locale;

public class Pref_4_4 extends AppCompatActivity {

    View header;

    //**********************************************************************
    //CountDownTimer
    private static final long START_TIME_IN_MILLIS = 300000;
    private TextView mTextViewCountDown;
    private Button btnexams, btnnext;
    private TextView marks;
    /**
     * T holds the raw sum of twenty 0/1 item scores read in next, and total holds the rounded
     * percentage derived from it; both are fields so the dialog's back-button listener can still
     * save total after next has returned.
     */
    double total;
    double T;
    /**
     * Holds the latest 0 to 5 count from calculate; being static, it is one value shared by every
     * instance of this class rather than kept per screen.
     */
    public static int total_prefix;
    private CountDownTimer mCountDownTimer;
    /**
     * Becomes false when the timer finishes, when grading cancels it, or when the countdown text
     * is tapped; onRestoreInstanceState restarts the timer only if this was true at save time.
     */
    private boolean mTimerRunning;

    /**
     * Remaining time, refreshed by each tick; it sizes every new CountDownTimer and is the value
     * the bundle saves.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock instant at which the countdown should end, fixed in startTimer; after recreation
     * the remaining time is recomputed from it, so time spent while the activity was rebuilt still
     * counts.
     */
    private long mEndTime;

    /**
     * Expected prefix for each target, compared by exact, case-sensitive string equality, so "Mis"
     * or "mis " typed by hand is marked wrong.
     */
    String p1_ans,p2_ans,p3_ans,p4_ans,p5_ans;

    /**
     * Drop targets; as EditTexts they also accept typed text until calculate or verify disables
     * them.
     */
    EditText tar1,tar2,tar3,tar4,tar5;
    /**
     * txt1 to txt5 are the draggable prefix labels, and their text is what a drop copies into a
     * target.
     */
    TextView txt1,txt2,txt3,txt4,txt5,txtcounter;
    TextView pref1,pref2,pref3,pref4,pref5;
    TextView text1,text2;
    /**
     * Root layout whose background the drag listener turns gray while a label hovers over a target
     * and white again on drop or exit.
     */
    View  main;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.prefix_exe);

        txt1=(TextView)findViewById(R.id.txt1);
        txt2=(TextView)findViewById(R.id.txt2);
        txt3=(TextView)findViewById(R.id.txt3);
        txt4=(TextView)findViewById(R.id.txt4);
        txt5=(TextView)findViewById(R.id.txt5);

        tar1 = (EditText)findViewById(R.id.tar1);
        tar2 = (EditText)findViewById(R.id.tar2);
        tar3 = (EditText)findViewById(R.id.tar3);
        tar4 = (EditText)findViewById(R.id.tar4);
        tar5 = (EditText)findViewById(R.id.tar5);

        pref1 = (TextView)findViewById(R.id.pref1);
        pref2 = (TextView)findViewById(R.id.pref2);
        pref3 = (TextView)findViewById(R.id.pref3);
        pref4 = (TextView)findViewById(R.id.pref4);
        pref5 = (TextView)findViewById(R.id.pref5);

        text1 = (TextView)findViewById(R.id.text1);
        text1.setText(R.string.gexam_2019);

        // The label order differs from the answer order (txt1 is "im" but p1_ans is "mis"), so
        // changing a word here must be matched in the pN_ans values below.
        pref1.setText("trust");
        pref2.setText("lucky");
        pref3.setText("educational");
        pref4.setText("proper");
        pref5.setText("book");

        txt1.setText("im");
        txt2.setText("over");
        txt3.setText("un");
        txt4.setText("mis");
        txt5.setText("co");

        // Each of the five label texts is the answer for exactly one target.
        p1_ans="mis";
        p2_ans="un";
        p3_ans="co";
        p4_ans="im";
        p5_ans="over";

        main = findViewById(R.id.mainlayout);

        //**********************************************************************
        //CountDownTimer

        mTextViewCountDown = findViewById(R.id.txtcounter);
        // Shows the count set by calculate; its text is saved and restored across recreation.
        marks = (TextView)findViewById(R.id.marks);
        btnnext = (Button)findViewById(R.id.next);
        Button btnexe = (Button)findViewById(R.id.exe);
        Button btnverify = (Button)findViewById(R.id.verify);

        //**********************************************************************
        //Prevent screenshots

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        updateCountDownText();
        // Tapping the countdown stops the timer without grading; because mTimerRunning becomes
        // false, a later recreation does not restart it, and nothing in this class starts it
        // again.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mCountDownTimer is null when no timer was started in this instance, for example
                // after a recreation where the saved timer was not running.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // A fresh launch starts the countdown here; on recreation the timer is restarted from the
        // saved end time in onRestoreInstanceState instead, so starting it here too would leave
        // two timers running.
        if (savedInstanceState == null) {
            startTimer();
        }

        //**********************************************************************
        //Dragable text


        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);

        // Only these five targets get the drop listener, so releasing a label anywhere else leaves
        // every target unchanged.
        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);
    }

    //OnClick events:
    public void next(View v) {
        // next serves two stages keyed on the button label: before grading it grades and relabels
        // itself, and afterwards it shows the overall percentage. The same label string is also
        // set by the timer's onFinish and restored from the bundle, so all three places must use
        // identical text.
        if(btnnext.getText().toString().equals("التالي"))
        {
            SharedPreferences sharedPreferences = getSharedPreferences("LangExe", Context.MODE_PRIVATE);

            // Reads twenty item scores of this exercise group; this class writes only keys 16 to
            // 20 (in calculate), and a key never written counts as 0 through the default value.
            double T1 = sharedPreferences.getInt("PrefExe_4_1",0);
            double T2 = sharedPreferences.getInt("PrefExe_4_2",0);
            double T3 = sharedPreferences.getInt("PrefExe_4_3",0);
            double T4 = sharedPreferences.getInt("PrefExe_4_4",0);
            double T5 = sharedPreferences.getInt("PrefExe_4_5",0);
            double T6 = sharedPreferences.getInt("PrefExe_4_6",0);
            double T7 = sharedPreferences.getInt("PrefExe_4_7",0);
            double T8 = sharedPreferences.getInt("PrefExe_4_8",0);
            double T9 = sharedPreferences.getInt("PrefExe_4_9",0);
            double T10 = sharedPreferences.getInt("PrefExe_4_10",0);
            double T11 = sharedPreferences.getInt("PrefExe_4_11",0);
            double T12= sharedPreferences.getInt("PrefExe_4_12",0);
            double T13 = sharedPreferences.getInt("PrefExe_4_13",0);
            double T14 = sharedPreferences.getInt("PrefExe_4_14",0);
            double T15 = sharedPreferences.getInt("PrefExe_4_15",0);
            double T16 = sharedPreferences.getInt("PrefExe_4_16",0);
            double T17 = sharedPreferences.getInt("PrefExe_4_17",0);
            double T18 = sharedPreferences.getInt("PrefExe_4_18",0);
            double T19 = sharedPreferences.getInt("PrefExe_4_19",0);
            double T20 = sharedPreferences.getInt("PrefExe_4_20",0);

            // Each item is 0 or 1, so T ranges from 0 to 20; for T = 17, 17/20*100 gives 85, shown
            // as "85.0%" because total is a double, and Math.round removes any floating-point
            // residue of the division.
            T = T1+T2+T3+T4+T5+T6+T7+T8+T9+T10+T11+T12+T13+T14+T15+T16+T17+T18+T19+T20;
            total = Math.round((T/20)*100);

            AlertDialog.Builder myBuilder = new AlertDialog.Builder(Pref_4_4.this);

            LayoutInflater inflater = getLayoutInflater();
            final View myView = inflater.inflate(R.layout.dialog_result,null);

            final Button btn_back = (Button)myView.findViewById(R.id.btnback);
            final TextView res = (TextView)myView.findViewById(R.id.res);

            myBuilder.setView(myView);

            final AlertDialog dialog = myBuilder.create();
            dialog.show();

            res.setText(Double.toString(total) + "%");

            btn_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //Save Score
                    SharedPreferences mPrefs = getSharedPreferences("LangExe", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = mPrefs.edit();
                    // Saves the percentage as a string such as "85.0" rather than as a number, so
                    // any reader of "PrefExe_4" must parse it.
                    editor.putString("PrefExe_4", String.valueOf(total));
                    editor.apply();
                    Intent intent = new Intent(Pref_4_4.this, PrefixExercise.class);
                    startActivity(intent);
                }
            });
        }
        else
        {
            // First press: grade, relabel so the next press takes the summary branch, and cancel
            // the timer so onFinish cannot run calculate a second time later.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    public void toexams(View view)
    {
        // Leaves for PrefixExercise without grading or saving anything.
        Intent intent = new Intent(this,PrefixExercise.class);
        startActivity(intent);
    }
    public void verify(View view)
    {
        // Answers are revealed only after grading or once the timer text reads "Time Over". Before
        // that, a press does nothing.
        if(btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")){
            // Only wrong targets change: each gets its answer written in and a yellow background,
            // and its yellow flag is set so onRestoreInstanceState can repaint yellow over the red
            // left by grading. Correct targets keep their green.
            if(!tar1.getText().toString().equals(p1_ans)){
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(p1_ans);
                yellow1 = true;
            }
            if(!tar2.getText().toString().equals(p2_ans)){
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(p2_ans);
                yellow2 = true;
            }
            if(!tar3.getText().toString().equals(p3_ans)){
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(p3_ans);
                yellow3 = true;
            }
            if(!tar4.getText().toString().equals(p4_ans)){
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(p4_ans);
                yellow4 = true;
            }
            if(!tar5.getText().toString().equals(p5_ans)){
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(p5_ans);
                yellow5 = true;
            }

            // Runs only when answers are revealed, so pressing verify before grading leaves the
            // fields open.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }

    }
    /**
     * Grades the five targets, stores each result and the sum, and locks the fields. It is called
     * from next's first press and from the timer's onFinish; both callers then set the next
     * button's label, and that label is what stops next from grading again.
     */
    public void calculate(){
        // Results go to keys PrefExe_4_16 to PrefExe_4_20, the last five of the twenty keys that
        // next averages.
        SharedPreferences sharedPreferences = getSharedPreferences("LangExe", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // Each pair of tests is an exact complement, so a target ends either green with 1 stored
        // or red with 0 stored; writing 0 explicitly means a regrade overwrites an earlier 1.
        if(tar1.getText().toString().equals(p1_ans)){
            tar1.setBackgroundColor(Color.GREEN);
            // apply updates the in-memory preferences at once and writes to disk later, so the
            // getInt reads below already see these values.
            editor.putInt("PrefExe_4_16",1);
            editor.apply();
            green1 = true;
        }
        if(!tar1.getText().toString().equals(p1_ans)){
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("PrefExe_4_16",0);
            editor.apply();
            red1 = true;
        }

        if(tar2.getText().toString().equals(p2_ans)){
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("PrefExe_4_17",1);
            editor.apply();
            green2 = true;
        }
        if(!tar2.getText().toString().equals(p2_ans)){
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("PrefExe_4_17",0);
            editor.apply();
            red2 = true;
        }

        if(tar3.getText().toString().equals(p3_ans)){
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("PrefExe_4_18",1);
            editor.apply();
            green3 =true;
        }
        if(!tar3.getText().toString().equals(p3_ans)){
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("PrefExe_4_18",0);
            editor.apply();
            red3 =true;
        }

        if(tar4.getText().toString().equals(p4_ans)){
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("PrefExe_4_19",1);
            editor.apply();
            green4 = true;
        }
        if(!tar4.getText().toString().equals(p4_ans)){
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("PrefExe_4_19",0);
            editor.apply();
            red4 = true;
        }

        if(tar5.getText().toString().equals(p5_ans)){
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("PrefExe_4_20",1);
            editor.apply();
            green5 = true;
        }
        if(!tar5.getText().toString().equals(p5_ans)){
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("PrefExe_4_20",0);
            editor.apply();
            red5 = true;
        }

        // The five results are read back rather than counted locally; for example, targets 1 and 3
        // right give 1+1+0+0+0... more precisely 1+0+1+0+0 = 2, shown as "2/5" followed by the
        // fixed suffix.
        int T1 = sharedPreferences.getInt("PrefExe_4_16",0);
        int T2 = sharedPreferences.getInt("PrefExe_4_17",0);
        int T3 = sharedPreferences.getInt("PrefExe_4_18",0);
        int T4 = sharedPreferences.getInt("PrefExe_4_19",0);
        int T5 = sharedPreferences.getInt("PrefExe_4_20",0);
        total_prefix = T1+T2+T3+T4+T5;

        marks.setText(Integer.toString(total_prefix)+"/5 درجة");



        // Disabling here makes grading final for this screen; onSaveInstanceState records these
        // states so they survive recreation.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);

    }
    //**********************************************************************
    //CountDownTimer
    private void startTimer() {
        // Uses whatever mTimeLeftInMillis holds, so a fresh start runs five minutes and a
        // recreation resumes the remainder; mEndTime is fixed from that same value for the next
        // recomputation.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every 1000 ms, and each tick stores the remaining millis so a save in between
        // captures the current value.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Expiry grades whatever is in the targets and sets the post-grading label,
                // matching next's first press; "Time Over" is the exact text verify checks before
                // revealing answers.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();

    }

    private void updateCountDownText() {
        // Splits the remaining time into whole minutes and seconds, truncating: 125500 ms is 125
        // s, giving "02:05".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        // %02d pads each part to two digits, and the device's default Locale decides which digit
        // characters are drawn.
        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    //Dragable text
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // The clip carries empty text; the drop handler ignores the clip and reads the dragged
            // label from the local state passed as the third argument.
            ClipData clipData = ClipData.newPlainText("", "");
            View.DragShadowBuilder dragShadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(clipData, dragShadowBuilder, v, 0);
            return true;
        }
    };
    /**
     * Drop handler shared by the five targets. On a drop it copies the dragged label's text into
     * the target that received it, replacing any earlier text; labels are not used up, so one
     * prefix can be dropped on several targets.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            View dragView = (View) event.getLocalState();
            int dragEvent = event.getAction();

            switch (dragEvent) {
                // The background turns gray while a label hovers over any target, and a drop or
                // leaving the target restores white.
                case DragEvent.ACTION_DRAG_ENTERED: {
                    main.setBackgroundColor(Color.GRAY);
                    break;
                }
                case DragEvent.ACTION_DROP: {
                    main.setBackgroundColor(Color.WHITE);

                    // The outer test picks which label was dragged and the inner tests pick the
                    // receiving target by id; v is always one of the five targets, so exactly one
                    // inner branch matches.
                    if (dragView.getId() == R.id.txt1) {
                        if (v.getId() == R.id.tar1)
                            tar1.setText(txt1.getText());

                        if (v.getId() == R.id.tar2)
                            tar2.setText(txt1.getText());


                        if (v.getId() == R.id.tar3)
                            tar3.setText(txt1.getText());

                        if (v.getId() == R.id.tar4)
                            tar4.setText(txt1.getText());

                        if (v.getId() == R.id.tar5)
                            tar5.setText(txt1.getText());

                        //The translate method will move the text with animation
                        dragView.animate().x(dragView.getX()).y(dragView.getY()).setDuration(700).start();
                    }

                    if (dragView.getId() == R.id.txt2) {
                        if (v.getId() == R.id.tar1)
                            tar1.setText(txt2.getText());

                        if (v.getId() == R.id.tar2)
                            tar2.setText(txt2.getText());

                        if (v.getId() == R.id.tar3)
                            tar3.setText(txt2.getText());

                        if (v.getId() == R.id.tar4)
                            tar4.setText(txt2.getText());

                        if (v.getId() == R.id.tar5)
                            tar5.setText(txt2.getText());

                        //The translate method will move the text with animation
                        dragView.animate().x(dragView.getX()).y(dragView.getY()).setDuration(700).start();
                    }

                    if (dragView.getId() == R.id.txt3) {
                        if (v.getId() == R.id.tar1)
                            tar1.setText(txt3.getText());

                        if (v.getId() == R.id.tar2)
                            tar2.setText(txt3.getText());

                        if (v.getId() == R.id.tar3)
                            tar3.setText(txt3.getText());

                        if (v.getId() == R.id.tar4)
                            tar4.setText(txt3.getText());

                        if (v.getId() == R.id.tar5)
                            tar5.setText(txt3.getText());

                        //The translate method will move the text with animation
                        dragView.animate().x(dragView.getX()).y(dragView.getY()).setDuration(700).start();
                    }

                    if (dragView.getId() == R.id.txt4) {
                        if (v.getId() == R.id.tar1)
                            tar1.setText(txt4.getText());

                        if (v.getId() == R.id.tar2)
                            tar2.setText(txt4.getText());

                        if (v.getId() == R.id.tar3)
                            tar3.setText(txt4.getText());

                        if (v.getId() == R.id.tar4)
                            tar4.setText(txt4.getText());

                        if (v.getId() == R.id.tar5)
                            tar5.setText(txt4.getText());

                        //The translate method will move the text with animation
                        dragView.animate().x(dragView.getX()).y(dragView.getY()).setDuration(700).start();
                    }

                    if (dragView.getId() == R.id.txt5) {
                        if (v.getId() == R.id.tar1)
                            tar1.setText(txt5.getText());

                        if (v.getId() == R.id.tar2)
                            tar2.setText(txt5.getText());

                        if (v.getId() == R.id.tar3)
                            tar3.setText(txt5.getText());

                        if (v.getId() == R.id.tar4)
                            tar4.setText(txt5.getText());

                        if (v.getId() == R.id.tar5)
                            tar5.setText(txt5.getText());

                        //The translate method will move the text with animation
                        dragView.animate().x(dragView.getX()).y(dragView.getY()).setDuration(700).start();
                    }
                    break;
                }
                case  DragEvent.ACTION_DRAG_EXITED: {
                    main.setBackgroundColor(Color.WHITE);
                    break;
                }
            }

            // Returning true for every event of a label drag, including ACTION_DRAG_STARTED, keeps
            // each target receiving the rest of the drag; false there would stop the drop from
            // arriving.
            return true;
        }
    };

    /**
     * Set by verify when a wrong target's answer is revealed; saved and restored so the yellow
     * survives recreation.
     */
    private boolean yellow1,yellow2,yellow3,yellow4,yellow5 = false;
    /**
     * Copies of each target's enabled state, filled only inside onSaveInstanceState and
     * onRestoreInstanceState.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    private boolean edit5;
    /**
     * Set by calculate for targets graded right.
     */
    private boolean green1,green2,green3,green4,green5 = false;
    /**
     * Set by calculate for targets graded wrong.
     */
    private boolean red1,red2,red3,red4,red5 = false;

    //Saving states
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stores the timer state, each target's enabled flag, the colour flags, the marks text and
        // the button label that next and verify branch on.
        super.onSaveInstanceState(outState);

        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();

        outState.putLong("millisLeft",mTimeLeftInMillis);
        outState.putBoolean("timerRunning",mTimerRunning);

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

        // Saved as an absolute time so onRestoreInstanceState can deduct the time that passed
        // during recreation.
        outState.putLong("endTime",mEndTime);
        outState.putString("mark",marks.getText().toString());
        // The key is the label text itself; restoring this value is what keeps next in the summary
        // stage after a rotation.
        outState.putString("التالي",btnnext.getText().toString());
    }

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

        // Repainting order matters, because later checks override earlier ones. A target graded
        // wrong and then revealed has both red and yellow set and ends yellow through the last
        // group; red alone ends red, and green ends green.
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

        if (red1 && yellow1)
            tar1.setBackgroundColor(Color.YELLOW);

        if (red2 && yellow2)
            tar2.setBackgroundColor(Color.YELLOW);

        if (red3 && yellow3)
            tar3.setBackgroundColor(Color.YELLOW);

        if (red4 && yellow4)
            tar4.setBackgroundColor(Color.YELLOW);

        if (red5 && yellow5)
            tar5.setBackgroundColor(Color.YELLOW);

        updateCountDownText();

        // Only a timer running at save time is restarted: for example, 120000 ms left at save and
        // 3000 ms spent rebuilding restarts it at 117000. Otherwise the countdown keeps showing
        // the saved remaining time drawn by updateCountDownText above.
        if(mTimerRunning){
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");

        // These checks only disable; a target saved as enabled keeps the enabled state it was
        // created with.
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
        // Cancelling stops pending ticks and onFinish from touching this activity's views after it
        // is destroyed; a recreated activity starts its own timer.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
