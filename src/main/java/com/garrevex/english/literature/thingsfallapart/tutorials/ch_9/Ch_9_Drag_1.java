/*
 * Runs a timed matching exercise: five labels are dragged onto five editable targets, each target
 * is graded against an answer string, and the score is stored in shared preferences. Prompts and
 * answers are read from Ch_9_Start in onCreate, and a five-minute countdown starts on a fresh
 * launch. Grading is triggered when the next button is pressed with its first label or when the
 * countdown ends; both paths call calculate and relabel the button. That label, or the timeout
 * text, then lets verify reveal the expected answers. The instance-state methods carry the timer,
 * colours and locks across recreation.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_9;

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
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_9_Drag_1 extends AppCompatActivity {
    /**
     * Five minutes: 300000 ms / 1000 = 300 s = 5 min, which updateCountDownText shows as "05:00"
     * before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    /**
     * Root layout whose background signals drag hover: blue while a label is over a target, white
     * otherwise.
     */
    View main;

    TextView txtcounter;
    private TextView marks;
    TextView txt1,txt2,txt3,txt4,txt5;
    TextView  sec1,sec2,sec3,sec4,sec5,sec6;
    TextView  main1,main2,main3,main4,main5,main6;
    EditText tar1,tar2,tar3,tar4,tar5,tar6;
    private Button btnnext,btnexams, btnveriy;

    String base_1, base_2, base_3, base_4, base_5, base_6;
    String drag_1, drag_2, drag_3, drag_4, drag_5, drag_6;

    String p1_ans, p2_ans, p3_ans, p4_ans, p5_ans, p6_ans;

    private TextView mTextViewCountDown;

    private CountDownTimer mCountDownTimer;

    /**
     * Score from the latest grading, 0 to 5, kept static so other classes can read it after this
     * activity is gone.
     */
    public static int total_drag;
    private boolean mTimerRunning;
    /**
     * Enabled state of each target, filled only while saving and restoring state; false means the
     * target had been locked by grading or verify.
     */
    private boolean edit1,edit2,edit3,edit4,edit5;
    /**
     * Set by verify when a target did not match and was overwritten with its answer; the shown
     * code never sets these back to false.
     */
    private boolean yellow1,yellow2,yellow3,yellow4,yellow5;
    /**
     * Set by calculate for targets that matched their answer when grading ran.
     */
    private boolean green1,green2,green3,green4,green5;
    /**
     * Set by calculate for targets that did not match; after verify a target can have both red and
     * yellow set, which onRestoreInstanceState shows as yellow.
     */
    private boolean red1,red2,red3,red4,red5;


    private boolean yellow6 =false;
    private boolean red6 =false;
    private boolean green6 =false;
    /**
     * Updated on every tick so that a save always has a recent remaining time, even if the timer
     * was stopped by a tap.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time in ms at which the countdown reaches zero; set in startTimer and used on
     * restore to account for time spent away.
     */
    private long mEndTime;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drag);

        btnnext = findViewById(R.id.next);
        btnexams = findViewById(R.id.exe);
        btnveriy = findViewById(R.id.verify);

        // FLAG_SECURE keeps the exercise out of screenshots and shows it blank in the recent-apps
        // view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        main = findViewById(R.id.mainlayout);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks=findViewById(R.id.marks);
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
        main1 = findViewById(R.id.main1);
        main2 = findViewById(R.id.main2);
        main3 = findViewById(R.id.main3);
        main4 = findViewById(R.id.main4);
        main5 = findViewById(R.id.main5);
        sec1 = findViewById(R.id.sec1);
        sec2 = findViewById(R.id.sec2);
        sec3 = findViewById(R.id.sec3);
        sec4 = findViewById(R.id.sec4);
        sec5 = findViewById(R.id.sec5);


        // Only the string references are copied here, so reassigning the Ch_9_Start fields later
        // does not change this screen.
        base_1 = Ch_9_Start.ThCh_S1;
        base_2 = Ch_9_Start.ThCh_S2;
        base_3 = Ch_9_Start.ThCh_S3;
        base_4 = Ch_9_Start.ThCh_S4;
        base_5 = Ch_9_Start.ThCh_S5;


        drag_1 = Ch_9_Start.ThCh_a;
        drag_2 = Ch_9_Start.ThCh_b;
        drag_3 = Ch_9_Start.ThCh_c;
        drag_4 = Ch_9_Start.ThCh_d;
        drag_5 = Ch_9_Start.ThCh_e;


        // Answers are compared with String.equals in calculate and verify, so a match must be
        // exact, including case and spaces; a null answer makes every comparison false and that
        // target always grades wrong.
        p1_ans = Ch_9_Start.ThChp1_ans;
        p2_ans = Ch_9_Start.ThChp2_ans;
        p3_ans = Ch_9_Start.ThChp3_ans;
        p4_ans = Ch_9_Start.ThChp4_ans;
        p5_ans = Ch_9_Start.ThChp5_ans;


        main1.setText(drag_1);
        main2.setText(drag_2);
        main3.setText(drag_3);
        main4.setText(drag_4);
        main5.setText(drag_5);
        sec1.setText(base_1);
        sec2.setText(base_2);
        sec3.setText(base_3);
        sec4.setText(base_4);
        sec5.setText(base_5);


        // Shows the starting time at once; on recreation this briefly shows the initial five
        // minutes until onRestoreInstanceState formats the saved value.
        updateCountDownText();

        // Tapping the countdown stops it without grading; onFinish then never runs, so grading
        // depends only on the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the timer is not started here; onRestoreInstanceState restarts it only if
        // it was running when state was saved.
        if (savedInstanceState == null) {
            startTimer();
        }

        // Only the labels start drags and only the targets listen, so a label dropped anywhere
        // else changes nothing.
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
     * The button text doubles as the grading state: before grading a click grades and relabels,
     * after grading the same click opens Ch_9_TF_1.
     */
    public void next(View v){
            if(btnnext.getText().toString().equals("التالي")){
                startActivity(new Intent(this, Ch_9_TF_1.class));
            }
            else {
                // Grading comes before the relabel, and cancelling the timer keeps onFinish from
                // grading a second time.
                calculate();
                btnnext.setText("التالي");
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }

    }
    /**
     * Opens ThingExe without grading or stopping the countdown.
     */
    public void toexams(View v){
        startActivity(new Intent(this, ThingExe.class));
    }

    /**
     * Passes the label view itself as local state so the drop handler can tell by its id which
     * label was dragged; the clip data is an empty placeholder. Returning true consumes the long
     * click.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            ClipData data = ClipData.newPlainText("","");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
            view.startDrag(data,shadowBuilder,view,0);
            return true;
        }
    };

    /**
     * One listener serves all five targets: the target receiving the event is the view argument,
     * and the dragged label comes from the local state.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View view, DragEvent dragEvent) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(dragEvent.getLocalState() instanceof View)) {
                return false;
            }
            View v = (View) dragEvent.getLocalState();
            int action = dragEvent.getAction();

            switch (action){
                // ENTERED and EXITED arrive per target, so the layout turns blue only while the
                // shadow is over a target and white again when it leaves.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.BLUE);
                    break;

                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;

                // The layout is reset to white, then the label's text replaces whatever the target
                // held; dropping onto a filled target overwrites it, and one label can fill
                // several targets.
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    {
                        // Each block pairs one label with the five targets; exactly one inner test
                        // matches because only tar1 to tar5 have this listener.
                        if (v.getId() == R.id.txt1) {
                            if (view.getId() == R.id.tar1) {
                                tar1.setText(txt1.getText());
                            }

                            if (view.getId() == R.id.tar2) {
                                tar2.setText(txt1.getText());
                            }

                            if (view.getId() == R.id.tar3) {
                                tar3.setText(txt1.getText());
                            }

                            if (view.getId() == R.id.tar4) {
                                tar4.setText(txt1.getText());
                            }
                            if (view.getId() == R.id.tar5) {
                                tar5.setText(txt1.getText());
                            }

                            // Animates the label over 700 ms to the coordinates it already has, so
                            // it stays where it was.
                            v.animate().x(v.getX()).y(v.getY()).setDuration(700).start();
                        }

                        if (v.getId() == R.id.txt2) {
                            if (view.getId() == R.id.tar1) {
                                tar1.setText(txt2.getText());
                            }

                            if (view.getId() == R.id.tar2) {
                                tar2.setText(txt2.getText());
                            }

                            if (view.getId() == R.id.tar3) {
                                tar3.setText(txt2.getText());
                            }

                            if (view.getId() == R.id.tar4) {
                                tar4.setText(txt2.getText());
                            }
                            if (view.getId() == R.id.tar5) {
                                tar5.setText(txt2.getText());
                            }
                            v.animate().x(v.getX()).y(v.getY()).setDuration(700).start();
                        }

                        if (v.getId() == R.id.txt3) {
                            if (view.getId() == R.id.tar1) {
                                tar1.setText(txt3.getText());
                            }
                            if (view.getId() == R.id.tar2) {
                                tar2.setText(txt3.getText());
                            }
                            if (view.getId() == R.id.tar3) {
                                tar3.setText(txt3.getText());
                            }
                            if (view.getId() == R.id.tar4) {
                                tar4.setText(txt3.getText());
                            }
                            if (view.getId() == R.id.tar5) {
                                tar5.setText(txt3.getText());
                            }
                            v.animate().x(v.getX()).y(v.getY()).setDuration(700).start();
                        }

                        if (v.getId() == R.id.txt4) {
                            if (view.getId() == R.id.tar1) {
                                tar1.setText(txt4.getText());
                            }
                            if (view.getId() == R.id.tar2) {
                                tar2.setText(txt4.getText());
                            }
                            if (view.getId() == R.id.tar3) {
                                tar3.setText(txt4.getText());
                            }
                            if (view.getId() == R.id.tar4) {
                                tar4.setText(txt4.getText());
                            }
                            if (view.getId() == R.id.tar5) {
                                tar5.setText(txt4.getText());
                            }
                            v.animate().x(v.getX()).y(v.getY()).setDuration(700).start();
                        }

                        if (v.getId() == R.id.txt5) {
                            if (view.getId() == R.id.tar1) {
                                tar1.setText(txt5.getText());
                            }
                            if (view.getId() == R.id.tar2) {
                                tar2.setText(txt5.getText());
                            }
                            if (view.getId() == R.id.tar3) {
                                tar3.setText(txt5.getText());
                            }
                            if (view.getId() == R.id.tar4) {
                                tar4.setText(txt5.getText());
                            }
                            if (view.getId() == R.id.tar5) {
                                tar5.setText(txt5.getText());
                            }
                            v.animate().x(v.getX()).y(v.getY()).setDuration(700).start();
                        }

                    }
                    break;
            }
            // Returning true for every event of a label drag, including the drag start, keeps the
            // target registered for the rest of the drag and accepts the drop.
            return true;
        }
    };

    /**
     * Answers are revealed only after grading (button relabelled) or after the timeout text is
     * shown. Each target that differs from its answer is overwritten with the answer and marked
     * yellow. The targets are then disabled.
     */
    public void verify(View v){
        {
            // The button label is set only after calculate, and "Time Over" only by onFinish,
            // which also calls calculate, so any reveal comes after grading; otherwise the click
            // does nothing.
            if(btnnext.getText().toString().equals("التالي")||mTextViewCountDown.getText().toString().equals("Time Over")) {
                // Example: if tar3 holds text different from p3_ans, it turns yellow and shows
                // p3_ans, while a matching target keeps the green set by calculate.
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

                // Locks the targets so revealed answers cannot be edited; onSaveInstanceState
                // records this through isEnabled.
                tar1.setEnabled(false);
                tar2.setEnabled(false);
                tar3.setEnabled(false);
                tar4.setEnabled(false);
                tar5.setEnabled(false);
            }
        }

    }

    /**
     * Each target gets exactly one of two complementary branches: green and 1, or red and 0,
     * stored under Ch9_D1 to Ch9_D5 in the "ThingsCh" preferences opened with mode 0
     * (MODE_PRIVATE). The keys are overwritten on every run, so the stored score is always that of
     * the latest grading.
     */
    public void calculate() {

        //start shared to save marks
        SharedPreferences sp2 = getSharedPreferences("ThingsCh", 0);
        final SharedPreferences.Editor editor = sp2.edit();

        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch9_D1", 1);
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so the getInt calls below already see these values.
            editor.apply();
            green1 = true;
        }
        if (!tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("Ch9_D1", 0);
            editor.apply();
            red1 = true;
        }
        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch9_D2", 1);
            editor.apply();
            green2 = true;
        }
        if (!tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("Ch9_D2", 0);
            editor.apply();
            red2 = true;
        }
        if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch9_D3", 1);
            editor.apply();
            green3 = true;
        }
        if (!tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("Ch9_D3", 0);
            editor.apply();
            red3 = true;
        }
        if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch9_D4", 1);
            editor.apply();
            green4 = true;
        }
        if (!tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("Ch9_D4", 0);
            editor.apply();
            red4 = true;
        }
        if (tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch9_D5", 1);
            editor.apply();
            green5 = true;
        }
        if (!tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("Ch9_D5", 0);
            editor.apply();
            red5 = true;
        }
        // Example: targets 1, 2 and 4 match, so the keys hold 1, 1, 0, 1, 0 and total_drag is 3;
        // the default 0 is never used because every key was just written.
        total_drag = sp2.getInt("Ch9_D1", 0)
                + sp2.getInt("Ch9_D2", 0)
                + sp2.getInt("Ch9_D3", 0)
                + sp2.getInt("Ch9_D4", 0)
                + sp2.getInt("Ch9_D5", 0);
        // With three correct the text starts "3/5 " followed by the fixed word after it.
        marks.setText(Integer.toString(total_drag) + "/5 " + "درجة");
        // Locking the targets after grading keeps them from being edited once the score is shown.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
        //end to save marks in shared

    }

    /**
     * Counts down from mTimeLeftInMillis, which holds five minutes on a fresh start or the
     * recomputed remainder after recreation.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Ticks about once a second and finishes by calling onFinish, unless cancel is called
        // first.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning = false;
                // verify checks for this exact text, so the two strings must stay identical.
                mTextViewCountDown.setText("Time Over");
                // Grades whatever the targets hold at that moment, empty ones included;
                // relabelling afterwards makes the next click navigate instead of grading again.
                calculate();
                btnnext.setText("التالي");

            }
        }.start();


    }

    /**
     * Uses truncated whole seconds: 61500 ms gives 61 s, that is 1 min and 1 s, shown as "01:01";
     * 999 ms shows "00:00". The default locale also decides the digits.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * EditText restores its own text, but the views keep neither enabled state nor background
     * colour, so those are saved here with the grading flags.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Reads the live enabled state because calculate and verify disable targets without
        // updating edit1 to edit5.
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
        outState.putString("mark", marks.getText().toString());
        // Stored under a key equal to the string next() compares, so the restored label decides
        // whether the next click grades or navigates.
        outState.putString("التالي", btnnext.getText().toString());


    }

    /**
     * Runs after onCreate, so it overrides the fresh views with the saved score text, button
     * label, colours, timer and locks.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        yellow1=savedInstanceState.getBoolean("yellow1");
        yellow2=savedInstanceState.getBoolean("yellow2");
        yellow3=savedInstanceState.getBoolean("yellow3");
        yellow4=savedInstanceState.getBoolean("yellow4");
        yellow5=savedInstanceState.getBoolean("yellow5");
        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        green4=savedInstanceState.getBoolean("green4");
        green5=savedInstanceState.getBoolean("green5");
        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");
        red5=savedInstanceState.getBoolean("red5");

        // Colour rules run in a fixed order and later ones overwrite earlier ones: yellow only,
        // then green, then red only, then red with yellow. Example: a target graded wrong and then
        // revealed has red and yellow set, skips the first and third rules and ends yellow; a
        // target graded right has only green set and ends green.
        if(yellow1 && red1 ==false)
            tar1.setBackgroundColor(Color.YELLOW);

        if(yellow2 && red2 ==false)
            tar2.setBackgroundColor(Color.YELLOW);

        if(yellow3 && red3 ==false)
            tar3.setBackgroundColor(Color.YELLOW);

        if(yellow4 && red4 ==false)
            tar4.setBackgroundColor(Color.YELLOW);

        if(yellow5 && red5 ==false)
            tar5.setBackgroundColor(Color.YELLOW);

        if(green1)
            tar1.setBackgroundColor(Color.GREEN);

        if(green2)
            tar2.setBackgroundColor(Color.GREEN);

        if(green3)
            tar3.setBackgroundColor(Color.GREEN);

        if(green4)
            tar4.setBackgroundColor(Color.GREEN);

        if(green5)
            tar5.setBackgroundColor(Color.GREEN);

        if(red1 && yellow1==false)
            tar1.setBackgroundColor(Color.RED);

        if(red2 && yellow2==false)
            tar2.setBackgroundColor(Color.RED);

        if(red3 && yellow3==false)
            tar3.setBackgroundColor(Color.RED);

        if(red4 && yellow4==false)
            tar4.setBackgroundColor(Color.RED);

        if(red5 && yellow5==false)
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


        // Shows the saved remainder first; if the timer was running, the time left is recomputed
        // from the end time. Example: an end time 90000 ms ahead gives 90000 ms left, about
        // "01:30". An end time already past gives zero or less, and the restarted timer finishes,
        // which grades at once.
        updateCountDownText();
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        // A target locked before recreation is locked again; an enabled one is left as the new
        // view has it.
        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");
        edit5=savedInstanceState.getBoolean("edit5");
        if(edit1==false)
            tar1.setEnabled(false);
        if(edit2==false)
            tar2.setEnabled(false);
        if(edit3==false)
            tar3.setEnabled(false);
        if(edit4==false)
            tar4.setEnabled(false);
        if(edit5==false)
            tar5.setEnabled(false);

    }

    /**
     * Cancelling first keeps a pending onFinish from grading and touching views of a destroyed
     * activity.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
