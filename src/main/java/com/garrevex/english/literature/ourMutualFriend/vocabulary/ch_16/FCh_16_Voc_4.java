/*
 * Runs a timed five-row matching quiz. Each row shows an English word in sec1 to sec5, and main1
 * to main5 list lettered choices. The learner fills the targets tar1 to tar5, either by dragging
 * the sources txt1 to txt5 onto them or by typing. Grading in calculate runs from the first press
 * of next or when the five-minute countdown ends. It compares each target with a letter answer,
 * colors it, stores 1 or 0 per row in shared preferences and sums those values into the score.
 * Once grading has run, verify can fill in the right letters. Color flags, enabled states, timer,
 * score and button label go through the saved-instance bundle, so a recreated screen comes back
 * the same.
 */
package com.garrevex.english.literature.ourMutualFriend.vocabulary.ch_16;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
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
import com.garrevex.english.literature.ourMutualFriend.vocabulary.OMF_Voc;

import java.util.Locale;

public class FCh_16_Voc_4 extends AppCompatActivity {
    /**
     * Sum of the five stored row results from the last grading, from 0 to 5; being static, it
     * outlives this screen instance and is readable without one.
     */
    public static int total_drag;
    String base_1,base_2,base_3,base_4,base_5;
    TextView main1,main2,main3,main4,main5;
    View main;
    TextView sec1,sec2,sec3,sec4,sec5;
    EditText tar1,tar2,tar3,tar4,tar5;
    /**
     * Choice labels; each begins with a letter in parentheses, and that letter is what a correct
     * target must hold.
     */
    String drag_a,drag_b,drag_c,drag_d,drag_e;
    /**
     * Expected target text per row: the letter of the choice paired with that row's word, e.g. row
     * 2 shows "inn" and expects "c", the prefix of drag_c.
     */
    String p1_ans,p2_ans,p3_ans,p4_ans,p5_ans;
    /**
     * Per-target color flags set by grading (green, red) and by verify (yellow); views do not keep
     * background colors across recreation, so these are saved and replayed in
     * onRestoreInstanceState.
     */
    private boolean green1,green2,green3,green4,green5;
    private boolean red1,red2,red3,red4,red5;
    private boolean yellow1,yellow2,yellow3,yellow4,yellow5;
    private boolean yellow6 = false,red6 = false,green6 = false;
    /**
     * Enabled state of each target copied just before saving, used to disable the same targets
     * again after recreation.
     */
    private boolean edit1,edit2,edit3,edit4,edit5;
    private Button btnnext,btnexams,btnveriy;
    TextView txt1,txt2,txt3,txt4,txt5;

    /**
     * 300000 ms is five minutes, shown as 05:00 before any tick.
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    private TextView mTextViewCountDown;

    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Remaining time, overwritten on each tick and restored from the bundle.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown reaches zero, kept so a restarted timer can subtract
     * the time spent during recreation.
     */
    private long mEndTime;

    private TextView marks;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voc);

        btnnext = findViewById(R.id.next);
        btnexams = findViewById(R.id.exams);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView)findViewById(R.id.marks);

        txt1 = (TextView) findViewById(R.id.txt1);
        txt2 = (TextView) findViewById(R.id.txt2);
        txt3 = (TextView) findViewById(R.id.txt3);
        txt4 = (TextView) findViewById(R.id.txt4);
        txt5 = (TextView) findViewById(R.id.txt5);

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

        main = findViewById(R.id.mainlayout);

        btnnext = (Button) findViewById(R.id.next);
        btnexams = (Button) findViewById(R.id.exe);
        btnveriy = (Button) findViewById(R.id.verify);

        // Row words; the word shown in row N is graded against pN_ans.
        base_1 = "fasten";
        base_2 = "inn";
        base_3 = "sleeves";
        base_4 = "spotted";
        base_5 = "pie ";

        drag_a = "(a)_ ربط";
        drag_b = "(b)_ ملطخ";
        drag_c = "(c)_خان";
        drag_d = "(d)_ الأكمام";
        drag_e = "(e)_ فطيرة";

        p1_ans = "a";
        p2_ans = "c";
        p3_ans = "d";
        p4_ans = "b";
        p5_ans = "e";

        main1.setText(drag_a);
        main2.setText(drag_b);
        main3.setText(drag_c);
        main4.setText(drag_d);
        main5.setText(drag_e);

        sec1.setText(base_1);
        sec2.setText(base_2);
        sec3.setText(base_3);
        sec4.setText(base_4);
        sec5.setText(base_5);

        // Shows the full time at once, so the label is filled even when no timer is started below.
        updateCountDownText();

        // Tapping the countdown stops it without grading; onFinish then never runs, and with
        // mTimerRunning false a recreation will not restart it, so grading is left to the next
        // button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() { //stopping the timer
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });


        // Only a fresh start begins the countdown here; after recreation onRestoreInstanceState
        // restarts it from the saved running flag, and starting here as well would run two timers.
        if (savedInstanceState == null) {
            startTimer();
        }

        // Sources start a drag on long press and targets accept the drops; the sources' text comes
        // from the layout.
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
     * The first press grades, stops the timer and relabels the button; any later press, or a press
     * after onFinish set that label, opens the report screen. The branch rests only on the exact
     * label text, which onRestoreInstanceState puts back.
     */
    public void next(View view)
    {
        if(btnnext.getText().toString().equals("التالي"))
        {
            startActivity(new Intent(this, FCh_16_Report.class));
        }
        else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    /**
     * Opens the vocabulary list screen without grading or stopping the timer.
     */
    public void toexams(View view)
    {
        startActivity(new Intent(this, OMF_Voc.class));
    }


    /**
     * Reveals answers only after grading, whether by the button or by the timer running out;
     * before that it does nothing. A wrong cell is overwritten with its answer and marked yellow,
     * while its red flag from grading stays set.
     */
    public void verify(View view) {

        if(btnnext.getText().toString().equals("التالي")|| mTextViewCountDown.getText().toString().equals("Time Over"))
        {
            // The comparison is exact and case-sensitive, so a cell holding "A" or "a " counts as
            // wrong and is replaced by "a".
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


            // Keeping targets disabled stops a revealed answer from being edited;
            // onSaveInstanceState carries this state through the edit flags.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }

    }

    /**
     * Grades each target and writes 1 or 0 under its own key in the "OMF_Voc" preferences file,
     * replacing that key's earlier result; the two if-blocks per target test opposite conditions,
     * so exactly one runs for each row.
     */
    public void calculate()
    {

        SharedPreferences sharedPreferences = getSharedPreferences("OMF_Voc", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // Keys Ch16_Voc16 to Ch16_Voc20 belong to rows 1 to 5 in order.
        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch16_Voc16", 1);
            editor.apply();
            green1 = true;
        }
        if (!tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("Ch16_Voc16", 0);
            editor.apply();
            red1 = true;
        }

        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch16_Voc17", 1);
            editor.apply();
            green2 = true;
        }
        if (!tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("Ch16_Voc17", 0);
            editor.apply();
            red2 = true;
        }

        if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch16_Voc18", 1);
            editor.apply();
            green3 = true;
        }
        if (!tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("Ch16_Voc18", 0);
            editor.apply();
            red3 = true;
        }

        if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch16_Voc19", 1);
            editor.apply();
            green4 = true;
        }
        if (!tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("Ch16_Voc19", 0);
            editor.apply();
            red4 = true;
        }

        if (tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch16_Voc20", 1);
            editor.apply();
            green5 = true;
        }
        if (!tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("Ch16_Voc20", 0);
            editor.apply();
            red5 = true;
        }

        // apply() updates the in-memory preferences at once, so these reads see the five values
        // just written. Example: rows 1, 2 and 5 right gives 1+1+0+0+1 = 3, shown as "3/5"
        // followed by the suffix text.
        total_drag = sharedPreferences.getInt("Ch16_Voc16",0) + sharedPreferences.getInt("Ch16_Voc17",0) + sharedPreferences.getInt("Ch16_Voc18",0) + sharedPreferences.getInt("Ch16_Voc19",0) + sharedPreferences.getInt("Ch16_Voc20",0);

        marks.setText(Integer.toString(total_drag)+"/5 درجة");

        // Disabling the targets ends input after grading; onSaveInstanceState records this through
        // isEnabled.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }

    /**
     * Starts a drag with an empty plain-text clip; the drag listener below reads the source view
     * from the local state and does not use the clip. Returning true marks the long click as
     * consumed.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            // Create a new ClipData.Item holding an empty string
            ClipData.Item item = new ClipData.Item("");

            // Create a new ClipData with an empty label, the plain text MIME type and
            // the already-created item
            ClipData dragData = new ClipData("",
                    new String[] { ClipDescription.MIMETYPE_TEXT_PLAIN },
                    item);

            // Instantiates the drag shadow builder.
            View.DragShadowBuilder myShadow = new View.DragShadowBuilder(view);

            // Starts the drag
            view.startDrag(dragData,  // the data to be dragged
                    myShadow,  // the drag shadow builder
                    view,      // the dragged view, read back as local state on drop
                    0          // flags (not currently used, set to 0)
            );
            return true ;
        }
    };

    /**
     * For drags from the sources, returns true for every event, including ACTION_DRAG_STARTED,
     * which keeps this target receiving the later events of that drag; because the listener
     * returns true, the EditText's own drag handling is not used for these drags.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View view, DragEvent dragEvent) {

            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(dragEvent.getLocalState() instanceof View)) {
                return false;
            }
            View draggableItem = (View) dragEvent.getLocalState();

            final int action = dragEvent.getAction();
            switch (action) {
                case DragEvent.ACTION_DRAG_STARTED:
                    //do nothing
                    break;
                // The highlight is set on the whole layout main, not on the target entered.
                case DragEvent.ACTION_DRAG_ENTERED:
                    //when location of drag event intersects with a view
                    main.setBackgroundColor(Color.BLUE);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    // Clears the highlight set on entering.
                    main.setBackgroundColor(Color.WHITE);

                    break;
                case DragEvent.ACTION_DROP:

                    // Reset here as well, since the drop ends the hover over this target.
                    main.setBackgroundColor(Color.WHITE);

                    // Source and target are matched by ID; the source's text replaces the whole
                    // text of the target, so a second drop on a filled target overwrites it, and
                    // one source may fill several targets.
                    if (draggableItem.getId() == R.id.txt1) {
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
                        // Animates the source to the coordinates it already has, so it stays in
                        // place and can be dragged again.
                        draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY())
                                .setDuration(700).start();
                    }

                    if (draggableItem.getId() == R.id.txt2) {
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
                        draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY())
                                .setDuration(700).start();
                    }

                    if (draggableItem.getId() == R.id.txt3) {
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
                        draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY())
                                .setDuration(700).start();
                    }

                    if (draggableItem.getId() == R.id.txt4) {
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
                        draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY())
                                .setDuration(700).start();
                    }

                    if (draggableItem.getId() == R.id.txt5) {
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
                        draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY())
                                .setDuration(700).start();
                    }

                    break;
            }
            // Actions not listed in the switch, such as ACTION_DRAG_ENDED, have no effect but
            // still return true.
            return true;
        }
    };


    /**
     * Records the wall-clock end time before starting, so a recreation can work out the time left;
     * ticks come once per second from the current remaining time.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Example tick: 299000 ms left gives 299 s, shown as 04:59.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Order matters: "Time Over" is shown before grading, and the label change after
                // it lets next open the report and lets verify reveal answers.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();


    }

    /**
     * Integer division drops partial seconds: 125900 ms gives 125 s, that is 2 minutes and 5
     * seconds, shown as 02:05.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }


    /**
     * Background colors and enabled states are not kept by the views across recreation, so flags
     * carry them; the target texts are left to the EditTexts' own saved state.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Reads the live enabled state just before saving, so the edit flags are current whether
        // or not grading has run.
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



        // The end time is saved even when the timer is stopped; restore uses it only when the
        // running flag is true.
        outState.putLong("endTime", mEndTime);
        // A plain TextView does not keep its text across recreation by default, so the score and
        // the button label are saved here; the label is stored under a key spelled like the label
        // itself.
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // This runs after onCreate only when saved state exists, which pairs with the null check
        // there.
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

        // The four color passes run in order, and later ones overwrite earlier ones: yellow
        // without red, then green, then red without yellow, then yellow with red. Example: row 3
        // graded wrong and then revealed has red3 and yellow3 set, so only the last pass applies
        // and it ends yellow.
        if (yellow1 && !red1) {
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if (yellow2 && !red2) {
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if (yellow3 && !red3) {
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if (yellow4 && !red4) {
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if (yellow5 && !red5) {
            tar5.setBackgroundColor(Color.YELLOW);
        }

        if (green1) {
            tar1.setBackgroundColor(Color.GREEN);
        }
        if (green2) {
            tar2.setBackgroundColor(Color.GREEN);
        }
        if (green3) {
            tar3.setBackgroundColor(Color.GREEN);
        }
        if (green4) {
            tar4.setBackgroundColor(Color.GREEN);
        }
        if (green5) {
            tar5.setBackgroundColor(Color.GREEN);
        }

        if (red1 && !yellow1) {
            tar1.setBackgroundColor(Color.RED);
        }
        if (red2 && !yellow2) {
            tar2.setBackgroundColor(Color.RED);
        }
        if (red3 && !yellow3) {
            tar3.setBackgroundColor(Color.RED);
        }
        if (red4 && !yellow4) {
            tar4.setBackgroundColor(Color.RED);
        }
        if (red5 && !yellow5) {
            tar5.setBackgroundColor(Color.RED);
        }

        if (red1 && yellow1) {
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if (red2 && yellow2) {
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if (red3 && yellow3) {
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if (red4 && yellow4) {
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if (red5 && yellow5) {
            tar5.setBackgroundColor(Color.YELLOW);
        }

        // Shows the saved remaining time at once; if the timer restarts below, its ticks take
        // over.
        updateCountDownText();

        // Remaining time is recomputed from the saved end time, so time spent during recreation
        // counts: with 200000 ms left and 3000 ms spent, the timer resumes from 197000 ms. If the
        // end time has already passed, the value is zero or negative and CountDownTimer finishes
        // on start, which grades the quiz.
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

        // Targets come back enabled from the layout, so only the ones saved as disabled need
        // setting.
        if (!edit1 ) {
            tar1.setEnabled(false);
        }
        if (!edit2 ) {
            tar2.setEnabled(false);
        }
        if (!edit3 ) {
            tar3.setEnabled(false);
        }
        if (!edit4 ) {
            tar4.setEnabled(false);
        }
        if (!edit5 ) {
            tar5.setEnabled(false);
        }

    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown so its callbacks stop touching this instance's views; after
        // recreation a new timer is started from the saved end time instead.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
