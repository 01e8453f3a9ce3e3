/*
 * Runs a timed vocabulary matching exercise with five English words and five lettered choices. The
 * user long-presses a label to drag it, and dropping it on one of five text targets copies the
 * label's text there. A five-minute countdown starts on a fresh launch. Grading happens when the
 * next button is pressed the first time or when the timer finishes: each target turns green or
 * red, a 0 or 1 per item is stored in shared preferences, and the sum is shown. After grading,
 * verify writes the expected letter into each wrong target in yellow. Timer, colours, enabled
 * states, mark and button label are saved and restored across recreation.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_11;

import android.content.ClipData;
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
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_11_Voc_1 extends AppCompatActivity {

    private TextView mTextViewCountDown;
    /**
     * Static so other classes can read the last score; every calculate() call overwrites it with
     * the sum of the five stored 0/1 values, so it ranges from 0 to 5.
     */
    public static int total_drag;
    /**
     * Null until startTimer() runs, which is why every cancel is guarded by a null check.
     */
    private CountDownTimer mCountDownTimer;

    // Tabs
    private Button btnnext, btnexams, btnveriy;

    // Marks
    private TextView marks;

    // Drag Outs
    TextView txt1, txt2, txt3, txt4, txt5;

    // Drag Targets
    EditText tar1, tar2, tar3, tar4, tar5;

    // Texts
    TextView main1, main2, main3, main4, main5;
    TextView sec1, sec2, sec3, sec4, sec5, sec6;
    /**
     * A target counts as correct only when its whole text equals one of these single letters
     * exactly, so any extra characters in the target make it wrong.
     */
    String p1_ans, p2_ans, p3_ans, p4_ans, p5_ans, p6_ans;
    /**
     * Shown in sec1..sec5 as the English words to be matched.
     */
    String base_1, base_2, base_3, base_4, base_5;
    /**
     * Shown in main1..main5; each begins with the letter in parentheses that the answer strings
     * refer to.
     */
    String drag_a, drag_b, drag_c, drag_d, drag_e;

    // Layouts
    View main;

    // Flags used to maintain countdown and edittext upon orientation change
    private boolean edit1, edit2, edit3, edit4, edit5;
    /**
     * Saved on rotation and decides whether onRestoreInstanceState restarts the countdown, so
     * every path that stops the timer also clears it.
     */
    private boolean mTimerRunning;

    // involved in the yellow color of the level layouts
    private boolean yellow1, yellow2, yellow3, yellow4, yellow5;
    /**
     * Yellow flags are set only by verify(), and red and green flags only by calculate(). The
     * first five of each colour are saved and used to repaint the targets after recreation.
     */
    private boolean yellow6 = false;
    // involved in the red color of the level layouts
    private boolean red1, red2, red3, red4, red5;
    private boolean red6 = false;
    // involved in the green color of the level layouts
    private boolean green1, green2, green3, green4, green5;
    private boolean green6 = false;

    // Counter Length
    private static final long START_TIME_IN_MILLIS = 300000;

    // Counter Flags
    private long mEndTime;
    /**
     * Starts at 300000 ms, shown as 05:00, and is lowered on every tick so it always holds the
     * time still to run.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voc);

        // Tabs
        btnnext = (Button) findViewById(R.id.next);
        btnexams = (Button) findViewById(R.id.exams);

        // Counter and mark
        mTextViewCountDown = (TextView) findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        // Drags
        txt1 = (TextView) findViewById(R.id.txt1);
        txt2 = (TextView) findViewById(R.id.txt2);
        txt3 = (TextView) findViewById(R.id.txt3);
        txt4 = (TextView) findViewById(R.id.txt4);
        txt5 = (TextView) findViewById(R.id.txt5);

        // Targets
        tar1 = (EditText) findViewById(R.id.tar1);
        tar2 = (EditText) findViewById(R.id.tar2);
        tar3 = (EditText) findViewById(R.id.tar3);
        tar4 = (EditText) findViewById(R.id.tar4);
        tar5 = (EditText) findViewById(R.id.tar5);

        // Dragouts
        main1 = (TextView) findViewById(R.id.main1);
        main2 = (TextView) findViewById(R.id.main2);
        main3 = (TextView) findViewById(R.id.main3);
        main4 = (TextView) findViewById(R.id.main4);
        main5 = (TextView) findViewById(R.id.main5);

        // Dragtargets
        sec1 = (TextView) findViewById(R.id.sec1);
        sec2 = (TextView) findViewById(R.id.sec2);
        sec3 = (TextView) findViewById(R.id.sec3);
        sec4 = (TextView) findViewById(R.id.sec4);
        sec5 = (TextView) findViewById(R.id.sec5);

        // Layouts
        main = findViewById(R.id.mainlayout);

        // Tabs
        btnnext = (Button) findViewById(R.id.next);
        btnexams = (Button) findViewById(R.id.exe);

        // Verify button
        btnveriy = (Button) findViewById(R.id.verify);

        // Words
        base_1 = "hurry";
        base_2 = "tears";
        base_3 = "ought to";
        base_4 = "foolish";
        base_5 = "cock";

        drag_a = "(a)_يجب ان";
        drag_b = "(b)_تعجل";
        drag_c = "(c)_أحمق";
        drag_d = "(d)_دموع";
        drag_e = "(e)_ديك";

        // Answers
        p1_ans = "b";
        p2_ans = "d";
        p3_ans = "a";
        p4_ans = "c";
        p5_ans = "e";

        // Pairing example: sec1 shows "hurry" and p1_ans is "b", and main2 is the choice that
        // starts with "(b)", so that is the match the grading expects for the first target.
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

        // Fills the counter at once so it reads 05:00 before the first tick arrives about a second
        // later.
        updateCountDownText();

        // Tapping the counter stops the timer without grading. The counter keeps its last value
        // instead of "Time Over", so verify still waits for the next button to be pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // When the app is just started the timer begins
        if (savedInstanceState == null) {
            // Only on a fresh start; after recreation the countdown is restarted from
            // onRestoreInstanceState, and only if it was running.
            startTimer();
        }

        // Start the drag when finger is on the text
        txt1.setOnLongClickListener(longClickListener);
        // Every label shares one listener, and each target shares the other, so the drop handler
        // has to work out from view ids which label landed where.
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);

        // Drop the drag on textboxes
        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);

    }

    // Confirm the activity
    public void next(View view) {

        // Two-phase button keyed on its own label. Example: the first press grades, relabels to
        // "التالي" and stops the timer; the second press opens Ch_11_Voc_2. Once the timer has run
        // out, the label is already "التالي", so the first press navigates.
        if (btnnext.getText().toString().equals("التالي")) {

            // Nothing finishes this activity here, so it stays in the back stack beneath the next
            // screen.
            Intent icount1 = new Intent(Ch_11_Voc_1.this, Ch_11_Voc_2.class);
            startActivity(icount1);

        }else{

            // Calc the marks
            calculate();

            // Change the text to التالي
            btnnext.setText("التالي");

            // Cancel the timer when press on button التالي
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            // Clearing the flag keeps a later rotation from restarting a countdown for a test that
            // is already graded.
            mTimerRunning = false;
        }
    }

    // To examinations
    public void toexams(View view) {

        // Opens the exercise list screen; the timer is not stopped, so it keeps running while that
        // screen is shown.
        Intent iex = new Intent(Ch_11_Voc_1.this, ThingExe.class);
        startActivity(iex);

    }

    // For verifying the answers
    public void verify(View view) {

        // If the button text is التالي
        if (btnnext.getText().toString().equals("التالي") ||
                // OR if the Time is over
                mTextViewCountDown.getText().toString().equals("Time Over")) {

            // Show the correct answer in yellow for every wrong target
            if (tar1.getText().toString().equals(p1_ans)) {
            } else {
                // Only runs after grading, because of the label or "Time Over" check above. A
                // wrong target gets the expected letter written in and turns yellow, while a
                // correct one keeps its green; the flag lets the yellow survive rotation.
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(p1_ans);
                yellow1 = true;
            }

            // Same reveal for the second target against "d"; the remaining three follow the same
            // pattern with their own letters.
            if (tar2.getText().toString().equals(p2_ans)) {
            } else {
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(p2_ans);
                yellow2 = true;
            }

            if (tar3.getText().toString().equals(p3_ans)) {
            } else {
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(p3_ans);
                yellow3 = true;
            }

            if (tar4.getText().toString().equals(p4_ans)) {
            } else {
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(p4_ans);
                yellow4 = true;
            }

            if (tar5.getText().toString().equals(p5_ans)) {
            } else {
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(p5_ans);
                yellow5 = true;
            }


            // When the button of verifying is clicked after grading disable the targets textboxes
            tar1.setEnabled(false);
            // Disabling again after the reveal keeps the user from editing the shown answers.
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }

    // Calculating marks, only after confirm or when Time is over
    public void calculate() {

        // Each item's result lives under its own key, Ch11_Voc1 to Ch11_Voc5, in the "ThingsCh"
        // file. Each pair of checks is complementary, so every call writes each key exactly once,
        // as 1 or 0.
        SharedPreferences sh = getSharedPreferences("ThingsCh", MODE_PRIVATE);
        SharedPreferences.Editor editor = sh.edit();

        // Change to green color if the targets equal to its answers
        if (tar1.getText().toString().equals(p1_ans)) {
            // A green match sets only the green flag, and the red branch below sets only red, so
            // one call never sets both for the same target.
            tar1.setBackgroundColor(Color.GREEN);
            // Save the result as 1 or 0
            editor.putInt("Ch11_Voc1", 1);
            editor.apply();
            green1 = true;
        }
        // Change to red color if the targets does not equal to its answers
        if (!tar1.getText().toString().equals(p1_ans)) {
            // An empty target also lands here, since "" never equals an answer letter.
            tar1.setBackgroundColor(Color.RED);
            // Save the result as 1 or 0
            editor.putInt("Ch11_Voc1", 0);
            editor.apply();
            red1 = true;
        }

        // Change to green color if the targets equal to its answers
        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            // Save the result as 1 or 0
            editor.putInt("Ch11_Voc2", 1);
            editor.apply();
            green2 = true;
        }
        // Change to red color if the targets does not equal to its answers
        if (!tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            // Save the result as 1 or 0
            editor.putInt("Ch11_Voc2", 0);
            editor.apply();
            red2 = true;
        }

        // Change to green color if the targets equal to its answers
        if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            // Save the result as 1 or 0
            editor.putInt("Ch11_Voc3", 1);
            editor.apply();
            green3 = true;
        }
        // Change to red color if the targets does not equal to its answers
        if (!tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            // Save the result as 1 or 0
            editor.putInt("Ch11_Voc3", 0);
            editor.apply();
            red3 = true;
        }

        // Change to green color if the targets equal to its answers
        if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            // Save the result as 1 or 0
            editor.putInt("Ch11_Voc4", 1);
            editor.apply();
            green4 = true;
        }
        // Change to red color if the targets does not equal to its answers
        if (!tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            // Save the result as 1 or 0
            editor.putInt("Ch11_Voc4", 0);
            editor.apply();
            red4 = true;
        }

        // Change to green color if the targets equal to its answers
        if (tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            // Save the result as 1 or 0
            editor.putInt("Ch11_Voc5", 1);
            editor.apply();
            green5 = true;
        }
        // Change to red color if the targets does not equal to its answers
        if (!tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            // Save the result as 1 or 0
            editor.putInt("Ch11_Voc5", 0);
            editor.apply();
            red5 = true;
        }

        // apply() updates the in-memory preferences at once, so these reads already see the values
        // written above. Example: targets 1, 3 and 4 right gives 1+0+1+1+0 = 3, shown as "3/5
        // درجة".
        total_drag = (sh.getInt("Ch11_Voc1", 0) + sh.getInt("Ch11_Voc2", 0) + sh.getInt("Ch11_Voc3", 0) +
                sh.getInt("Ch11_Voc4", 0) + sh.getInt("Ch11_Voc5", 0));

        marks.setText(Integer.toString(total_drag) + "/5 درجة");

        // Locks the targets after grading so typing cannot change an answer that has already been
        // scored.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }

    // **********************************    Drag Functions    ********************************** //
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            // The clip carries no data; the dragged label itself travels as local state, which is
            // what the drop handler reads.
            ClipData data = ClipData.newPlainText("","");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);

            // Passing the label view as the third argument is what lets onDrag tell label drags
            // apart from other drags.
            view.startDrag(data,shadowBuilder,view,0);

            // Returning true consumes the long press so no other long-click handling follows the
            // drag start.
            return true;
        }
    };

    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View view, DragEvent dragEvent) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(dragEvent.getLocalState() instanceof View)) {
                return false;
            }
            // Safe to cast here because the instanceof check above returned early for anything
            // else.
            View draggedView = (View) dragEvent.getLocalState();
            switch (dragEvent.getAction()){

                // The layout turned blue on enter, so the drop resets it to white as well.
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);

                    //For Dragout txt1
                    if (draggedView.getId() == R.id.txt1){

                        // Dropping replaces whatever text the target held, and a label is never
                        // used up, so the same choice can be dropped on several targets.
                        if(view.getId() == R.id.tar1){
                            tar1.setText(txt1.getText());
                        }

                        if(view.getId() == R.id.tar2){
                            tar2.setText(txt1.getText());
                        }

                        if(view.getId() == R.id.tar3){
                            tar3.setText(txt1.getText());
                        }

                        if(view.getId() == R.id.tar4){
                            tar4.setText(txt1.getText());
                        }

                        if(view.getId() == R.id.tar5){
                            tar5.setText(txt1.getText());
                        }

                        // Animates the label to the coordinates it already has, so the label
                        // itself stays in place while its text is copied.
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();

                    }

                    //For Dragout txt2
                    if (draggedView.getId() == R.id.txt2){

                        // Same five-way target check as for txt1, only copying txt2's text; txt3
                        // to txt5 below repeat it for their own labels.
                        if(view.getId() == R.id.tar1){
                            tar1.setText(txt2.getText());
                        }

                        if(view.getId() == R.id.tar2){
                            tar2.setText(txt2.getText());
                        }

                        if(view.getId() == R.id.tar3){
                            tar3.setText(txt2.getText());
                        }

                        if(view.getId() == R.id.tar4){
                            tar4.setText(txt2.getText());
                        }

                        if(view.getId() == R.id.tar5){
                            tar5.setText(txt2.getText());
                        }

                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();

                    }

                    //For Dragout txt3
                    if (draggedView.getId() == R.id.txt3){

                        if(view.getId() == R.id.tar1){
                            tar1.setText(txt3.getText());
                        }

                        if(view.getId() == R.id.tar2){
                            tar2.setText(txt3.getText());
                        }

                        if(view.getId() == R.id.tar3){
                            tar3.setText(txt3.getText());
                        }

                        if(view.getId() == R.id.tar4){
                            tar4.setText(txt3.getText());
                        }

                        if(view.getId() == R.id.tar5){
                            tar5.setText(txt3.getText());
                        }

                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }

                    //For Dragout txt4
                    if (draggedView.getId() == R.id.txt4){

                        if(view.getId() == R.id.tar1){
                            tar1.setText(txt4.getText());
                        }

                        if(view.getId() == R.id.tar2){
                            tar2.setText(txt4.getText());
                        }

                        if(view.getId() == R.id.tar3){
                            tar3.setText(txt4.getText());
                        }

                        if(view.getId() == R.id.tar4){
                            tar4.setText(txt4.getText());
                        }

                        if(view.getId() == R.id.tar5){
                            tar5.setText(txt4.getText());
                        }

                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }

                    //For Dragout txt5
                    if (draggedView.getId() == R.id.txt5){

                        if(view.getId() == R.id.tar1){
                            tar1.setText(txt5.getText());
                        }

                        if(view.getId() == R.id.tar2){
                            tar2.setText(txt5.getText());
                        }

                        if(view.getId() == R.id.tar3){
                            tar3.setText(txt5.getText());
                        }

                        if(view.getId() == R.id.tar4){
                            tar4.setText(txt5.getText());
                        }

                        if(view.getId() == R.id.tar5){
                            tar5.setText(txt5.getText());
                        }

                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }

                    break;

                case DragEvent.ACTION_DRAG_ENTERED:
                    // The whole layout turns blue while a label hovers over any target, as
                    // feedback that a drop will land.
                    main.setBackgroundColor(Color.BLUE);
                    break;

                case DragEvent.ACTION_DRAG_EXITED:
                    // Leaving a target without dropping restores the white background.
                    main.setBackgroundColor(Color.WHITE);
                    break;
            }

            // Returning true for every action of a label drag, including ACTION_DRAG_STARTED, keeps
            // this target receiving the later enter, exit and drop events.
            return true;
        }
    };

    // **********************************    Counter Functions    ********************************** //
    private void startTimer() {
        // Stores the wall-clock finish time so that after recreation the remaining time can be
        // worked out from the real clock, not from the last tick.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Each run counts down whatever is left, not the full five minutes, and ticks once a
        // second with the remaining milliseconds.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long l) {
                mTimeLeftInMillis = l;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Cleared first, so a rotation after the finish does not start the countdown
                // again.
                mTimerRunning = false;
                // This exact text is also one of the conditions verify() checks before revealing
                // answers.
                mTextViewCountDown.setText("Time Over");

                // Calculate the marks when Time Over
                calculate();

                // Relabelling makes the next press navigate straight away, since grading has just
                // run.
                btnnext.setText("التالي");
            }
        }.start();

    }



    // Arrange the time
    private void updateCountDownText() {
        // Integer division drops fractions. Example: 125900 ms gives 125 s, so 2 minutes and 5
        // seconds, shown as "02:05".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }


    // To avoid the resetting of everything on orientation change
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The targets' typed text is kept by the EditText views themselves, but their enabled
        // state is not, hence the edit flags.
        super.onSaveInstanceState(outState);

        // Remember the Edittext text whether on or off
        edit1 = tar1.isEnabled();
        // A disabled target means grading or the reveal has already happened for it.
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();

        // The remaining time is saved for display; when the timer is running, the restore step
        // replaces it using endTime.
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

        // Needed to work out how much time passed while the activity was being recreated.
        outState.putLong("endTime", mEndTime);

        // The button label itself is stored under the key "التالي"; next() and verify() decide
        // their behaviour from that label text.
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Restoring the label keeps the two-phase next button in the right phase after rotation.
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        // Used directly for the counter display only when the timer was stopped; a running timer
        // gets a fresh value below.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        // Yellows
        yellow1 = savedInstanceState.getBoolean("yellow1");
        yellow2 = savedInstanceState.getBoolean("yellow2");
        yellow3 = savedInstanceState.getBoolean("yellow3");
        yellow4 = savedInstanceState.getBoolean("yellow4");
        yellow5 = savedInstanceState.getBoolean("yellow5");

        // Greens
        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        green5 = savedInstanceState.getBoolean("green5");

        // Reds
        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");
        red5 = savedInstanceState.getBoolean("red5");

            // Set yellow if yellow and not red
            if (yellow1 == true && red1 == false) {
                tar1.setBackgroundColor(Color.YELLOW);
            }
            if (yellow2 == true && red2 == false) {
                tar2.setBackgroundColor(Color.YELLOW);
            }
            if (yellow3 == true && red3 == false) {
                tar3.setBackgroundColor(Color.YELLOW);
            }
            if (yellow4 == true && red4 == false) {
                tar4.setBackgroundColor(Color.YELLOW);
            }
            if (yellow5 == true && red5 == false) {
                tar5.setBackgroundColor(Color.YELLOW);
            }

            // Set green if green
            if(green1 == true){
                // A green target was correct at grading, so verify() never set its yellow flag;
                // any green flag wins over the yellow-only block above.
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

            // Set red if red and not yellow
            if(red1 == true && yellow1 == false){
                // Red stays only for targets whose answer was not revealed afterwards.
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

            // Yellow when both red and yellow
        if(red1 == true && yellow1 == true){
            // Yellow wins over red because the reveal happened after grading and replaced the
            // wrong text.
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if(red2 == true && yellow2 == true){
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if(red3 == true && yellow3 == true){
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if(red4 == true && yellow4 == true){
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if(red5 == true && yellow5 == true){
            tar5.setBackgroundColor(Color.YELLOW);
        }

        // Shows the saved time right away; a running timer will correct it on its first tick.
        updateCountDownText();

        // If the timer was running
        if (mTimerRunning) {
            // Example: the end time was 200000 ms past the start and recreation happens 50000 ms
            // in, so 150000 ms remain and the countdown resumes from 02:30.
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            // A new timer instance starts here because the old one belonged to the destroyed
            // activity and was cancelled in onDestroy.
            startTimer();
        }


        // These are read after the timer restart, but only their order against each other and the
        // setEnabled calls below matters.
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");


        // Check if edittext still disabled or enabled upon orienting

        if (!edit1) {
            // Only disabling is needed, because new views start enabled as the layout defines
            // them.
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
        // Cancelling stops ticks and onFinish from touching this instance's views, or grading
        // through them, after it is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
