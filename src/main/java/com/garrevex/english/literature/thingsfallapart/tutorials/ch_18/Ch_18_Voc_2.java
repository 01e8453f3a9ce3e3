/*
 * Runs a timed five-item matching exercise. Five labels can be long-pressed and dropped onto five
 * answer fields, which copies the label's text into the field while a five-minute countdown runs.
 * Scoring happens when the next button is first tapped or when the countdown ends. It colours each
 * field green or red, stores a 1 or 0 per item in shared preferences and shows the sum out of
 * five. After scoring, verify fills each wrong field with the expected letter in yellow, and a
 * further tap on next opens the report screen. Colour flags, enabled states, the mark text, the
 * button label and the timer state are saved and restored when the activity is recreated.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_18;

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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_18_Voc_2 extends AppCompatActivity
{

    /**
     * The text of btnnext doubles as the exercise state. Once it carries the post-scoring label,
     * next() navigates instead of scoring, and verify() is allowed to reveal the answers.
     */
    private Button btnnext, btnexams, btnveriy;
    private TextView marks,txtcounter;

    TextView txt1, txt2,txt3,txt4,txt5;
    EditText tar1, tar2,tar3,tar4,tar5;

    TextView main1, main2,main3, main4,main5;
    /**
     * The base_ words are shown in the sec views and the drag_ strings in the main views. Each
     * drag_ string begins with a letter in parentheses, and the p_ans answers below are those bare
     * letters.
     */
    String base_1, base_2,base_3,base_4,base_5;
    String drag_a, drag_b,drag_c,drag_d,drag_e;
    String p1_ans,p2_ans,p3_ans,p4_ans,p5_ans,p6_ans;
    /**
     * These flags exist so onRestoreInstanceState can repaint the fields. green and red record the
     * result from calculate, yellow records that verify overwrote a wrong entry, and edit mirrors
     * each field's enabled state only while state is saved and restored.
     */
    private boolean edit1,edit2,edit3,edit4,edit5,edit6,yellow1,yellow2,yellow3,yellow4,yellow5
            ,yellow6,green1,green2,green3,green4,green5,green6,red1,red2,red3,red4,red5,red6;
    TextView sec1, sec2,sec3,sec4,sec5,sec6;
    /**
     * Holds the score from the last calculate call, a sum of five 0/1 values and so always 0 to 5.
     * Being static, it belongs to the class rather than to one activity instance.
     */
    public static int total_drag;

    View main;

    private static final long START_TIME_IN_MILLIS = 300000; //300000 ms = 5 min
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Updated on every tick, so a save captures the time remaining; a fresh start begins at the
     * full five minutes.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline set by startTimer, which the restore path uses to account for time that
     * passed while the activity was being recreated.
     */
    private long mEndTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voc);
        btnnext = (Button) findViewById(R.id.next);
        btnexams  = (Button) findViewById(R.id.exams);
        mTextViewCountDown = (TextView) findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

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

        main1 = (TextView) findViewById(R.id.main1);
        main2 = (TextView) findViewById(R.id.main2);
        main3 = (TextView) findViewById(R.id.main3);
        main4 = (TextView) findViewById(R.id.main4);
        main5 = (TextView) findViewById(R.id.main5);
        sec1 = (TextView) findViewById(R.id.sec1);
        sec2 = (TextView) findViewById(R.id.sec2);
        sec3 = (TextView) findViewById(R.id.sec3);
        sec4 = (TextView) findViewById(R.id.sec4);
        sec5 = (TextView) findViewById(R.id.sec5);

        main = findViewById(R.id.mainlayout);
        btnnext = (Button) findViewById(R.id.next);
        btnexams = (Button) findViewById(R.id.exe);
        btnveriy = (Button) findViewById(R.id.verify);



        // These words go into the sec views; the drag_ strings below go into the main views.
        base_1 = "inviting";
        base_2 = "cutoff";
        base_3 = "lies";
        base_4 = "worry";
        base_5 = "driving away";

        drag_a = "(a)_أبعد";
        drag_b = "(b)_الأكاذيب";
        drag_c = "(c)_قلق";
        drag_d = "(d)_يدعو";
        drag_e = "(e)_قطع";




        // Answers assign
        p1_ans = "d";
        // A field counts as correct only when its whole text equals the letter exactly. A drop
        // therefore scores only if the dropped label's text is exactly that letter, and typed text
        // such as "D" or " d" is marked wrong.
        p2_ans = "e";
        p3_ans = "b";
        p4_ans = "c";
        p5_ans = "a";


        // Set the text view
        main1.setText(drag_a);
        main2.setText(drag_b);
        main3.setText(drag_c);
        main4.setText(drag_d);
        main5.setText(drag_e);



        // Set the text view
        sec1.setText(base_1);
        sec2.setText(base_2);
        sec3.setText(base_3);
        sec4.setText(base_4);
        sec5.setText(base_5);


        // Draws the starting value "05:00" straight away, so the counter shows a time before the
        // first tick arrives.
        updateCountDownText();

        // Tapping the counter stops the countdown without scoring. The remaining time stays on
        // screen, and because mTimerRunning is false the timer is not restarted after recreation.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only a fresh start launches the timer. On recreation, onRestoreInstanceState restarts it
        // from the saved deadline if it was running, which avoids a second timer and a reset to
        // five minutes.
        if (savedInstanceState == null) {


            startTimer();
        }

        // Setting the long click listner
        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);


        //Set the drag listener
        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);


    }

    // The onclick section executes the result activity.
    public void next(View v)
    {
        // The first tap scores the exercise and switches the label; the next tap, or any tap after
        // the timer has already scored, opens the report. Comparing the label text makes the
        // button's own caption the only record of whether scoring happened.
        if (btnnext.getText().toString().equals("التالي"))
        {
            Intent secondNext = new Intent(Ch_18_Voc_2.this, Ch_18_Report.class);
            startActivity(secondNext);
        }
        else {


            // The timer is cancelled after scoring so onFinish cannot run calculate a second time
            // and overwrite the stored results.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }
    }
    public void toexams(View v) {

        Intent exam = new Intent(Ch_18_Voc_2.this, ThingExe.class);
        startActivity(exam);

    }

    //Editext veryfy
    public void verify (View v)
    {

        // Correct answers are revealed only after scoring, either by the button or by the timer
        // reaching "Time Over". Before that, a tap does nothing. Wrong fields are
        // overwritten with the expected letter and flagged yellow so the colour survives
        // recreation.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")){
            if (!tar1.getText().toString().equals(p1_ans)){
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(p1_ans);
                yellow1 = true;
            }

            if (!tar2.getText().toString().equals(p2_ans)){
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(p2_ans);
                yellow2 = true;
            }


            if (!tar3.getText().toString().equals(p3_ans)){
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(p3_ans);
                yellow3 = true;
            }

            if (!tar4.getText().toString().equals(p4_ans)){
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(p4_ans);
                yellow4 = true;
            }

            if (!tar5.getText().toString().equals(p5_ans)){
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(p5_ans);
                yellow5 = true;
            }

            // The fields are locked once the answers are revealed.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }

    }


    //Calculation Section
    public void calculate()
    {
        //Shared Preference - Created
        SharedPreferences Ch18_drag = getSharedPreferences("ThingsCh",MODE_PRIVATE);
        // A single editor serves all five items, and apply follows each put. The reads at the end
        // go to the same preferences object, whose in-memory values apply updates at once, so the
        // sum includes the values just written.
        SharedPreferences.Editor editor = Ch18_drag.edit();

        // Each item is handled by two complementary tests, so exactly one of green or red applies
        // per call, and the stored value for that item is 1 or 0 accordingly.
        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch18_Voc6", 1); // Storing integer
            editor.apply(); //Saving the value
            green1 = true;
        }
        if (!tar1.getText().toString().equals(p1_ans)){
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("Ch18_Voc6", 0); // Storing integer
            editor.apply(); //Saving the value
            red1 = true;
        }

        if (tar2.getText().toString().equals(p2_ans))
        {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch18_Voc7", 1); // Storing integer
            editor.apply(); //Saving the value
            green2 = true;
        }
        if (!tar2.getText().toString().equals(p2_ans)){
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("Ch18_Voc7", 0); // Storing integer
            editor.apply(); //Saving the value
            red2 = true;
        }

        if (tar3.getText().toString().equals(p3_ans))
        {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch18_Voc8", 1); // Storing integer
            editor.apply(); //Saving the value
            green3 = true;
        }
        if (!tar3.getText().toString().equals(p3_ans)){
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("Ch18_Voc8", 0); // Storing integer
            editor.apply(); //Saving the value
            red3 = true;
        }

        if (tar4.getText().toString().equals(p4_ans))
        {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch18_Voc9", 1); // Storing integer
            editor.apply(); //Saving the value
            green4 = true;
        }
        if (!tar4.getText().toString().equals(p4_ans)){
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("Ch18_Voc9", 0); // Storing integer
            editor.apply(); //Saving the value
            red4 = true;
        }

        if (tar5.getText().toString().equals(p5_ans))
        {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch18_Voc10", 1); // Storing integer
            editor.apply(); //Saving the value
            green5 = true;
        }
        if (!tar5.getText().toString().equals(p5_ans)){
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("Ch18_Voc10", 0); // Storing integer
            editor.apply(); //Saving the value
            red5 = true;
        }

        //Total marks section
        total_drag = Ch18_drag.getInt("Ch18_Voc6", 0) + Ch18_drag.getInt("Ch18_Voc7", 0) + Ch18_drag.getInt("Ch18_Voc8", 0)
                + Ch18_drag.getInt("Ch18_Voc9", 0) + Ch18_drag.getInt("Ch18_Voc10", 0);
        marks.setText(Integer.toString(total_drag)+ "/5 درجة");

        // Fields are locked so scored answers cannot be edited afterwards. onSaveInstanceState
        // reads this enabled state back as the edit flags.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);


    }
    //Long click listener
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {

            //Setup drag
            //Create the dummy item to drag
            ClipData item = ClipData.newPlainText("", "");

            //Create a drag shadow therefore it will look like the button you are dragging
            View.DragShadowBuilder myShadow = new View.DragShadowBuilder(v);

           //Start the drag
            v.startDrag(item, myShadow, v, 0);
            // Returning true consumes the long press, so no other long-click handling runs for the
            // label.
            return true;
        }
    };

    //Drag listener
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View view, DragEvent dragEvent) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(dragEvent.getLocalState() instanceof View)) {
                return false;
            }
            //Getting the view from the event being dragged
            View draggedView = (View) dragEvent.getLocalState(); //The operation on say button1
            // Only the drop and the enter/exit events act; every other action falls through the
            // switch unchanged.
            int action = dragEvent.getAction();

            switch (action)
            {
                case DragEvent.ACTION_DROP:
                    // The background is reset here because a drop arrives after
                    // ACTION_DRAG_ENTERED turned the layout blue, with no exit event in between.
                    main.setBackgroundColor(Color.WHITE);
                    // The outer test picks the dragged label and the inner tests pick the
                    // receiving field. For example, dragging txt3 onto tar2 replaces whatever tar2
                    // held with txt3's text.
                    if (draggedView.getId() == R.id.txt1){

                        if (view.getId() == R.id.tar1){
                            tar1.setText(txt1.getText());
                        }
                        if (view.getId() == R.id.tar2){
                            tar2.setText(txt1.getText());
                        }
                        if (view.getId() == R.id.tar3){
                            tar3.setText(txt1.getText());
                        }
                        if (view.getId() == R.id.tar4){
                            tar4.setText(txt1.getText());
                        }
                        if (view.getId() == R.id.tar5){
                            tar5.setText(txt1.getText());
                        }
                        // The label is animated to its own current coordinates, so it stays where
                        // it is. Labels are never used up, and the same label can be dropped onto
                        // several fields.
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }

                    if (draggedView.getId() == R.id.txt2){

                        if (view.getId() == R.id.tar1){
                            tar1.setText(txt2.getText());
                        }
                        if (view.getId() == R.id.tar2){
                            tar2.setText(txt2.getText());
                        }
                        if (view.getId() == R.id.tar3){
                            tar3.setText(txt2.getText());
                        }
                        if (view.getId() == R.id.tar4){
                            tar4.setText(txt2.getText());
                        }
                        if (view.getId() == R.id.tar5){
                            tar5.setText(txt2.getText());
                        }
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }

                    if (draggedView.getId() == R.id.txt3){

                        if (view.getId() == R.id.tar1){
                            tar1.setText(txt3.getText());
                        }
                        if (view.getId() == R.id.tar2){
                            tar2.setText(txt3.getText());
                        }
                        if (view.getId() == R.id.tar3){
                            tar3.setText(txt3.getText());
                        }
                        if (view.getId() == R.id.tar4){
                            tar4.setText(txt3.getText());
                        }
                        if (view.getId() == R.id.tar5){
                            tar5.setText(txt3.getText());
                        }
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }

                    if (draggedView.getId() == R.id.txt4){

                        if (view.getId() == R.id.tar1){
                            tar1.setText(txt4.getText());
                        }
                        if (view.getId() == R.id.tar2){
                            tar2.setText(txt4.getText());
                        }
                        if (view.getId() == R.id.tar3){
                            tar3.setText(txt4.getText());
                        }
                        if (view.getId() == R.id.tar4){
                            tar4.setText(txt4.getText());
                        }
                        if (view.getId() == R.id.tar5){
                            tar5.setText(txt4.getText());
                        }
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }

                    if (draggedView.getId() == R.id.txt5){

                        if (view.getId() == R.id.tar1){
                            tar1.setText(txt5.getText());
                        }
                        if (view.getId() == R.id.tar2){
                            tar2.setText(txt5.getText());
                        }
                        if (view.getId() == R.id.tar3){
                            tar3.setText(txt5.getText());
                        }
                        if (view.getId() == R.id.tar4){
                            tar4.setText(txt5.getText());
                        }
                        if (view.getId() == R.id.tar5){
                            tar5.setText(txt5.getText());
                        }
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }
                    break;

                case DragEvent.ACTION_DRAG_ENTERED:
                    // The whole layout turns blue, not the field being hovered, so the colour does
                    // not show which target will receive the drop.
                    main.setBackgroundColor(Color.BLUE);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
            }
            // Returning true for every event of a label drag, including the start of the drag,
            // keeps this field receiving later events such as the drop.
            return true;
        }
    };


    private void startTimer() {
        // The deadline is set before the timer starts, so a save at any point during the run
        // records a valid end time.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // The timer ticks every 1000 ms; each tick stores the remaining milliseconds and redraws
        // the counter.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning = false;
                // "Time Over" is the exact text verify() checks before it reveals answers. Scoring
                // follows, and then the label change puts next() into navigation mode.
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }


    private void updateCountDownText() {
        long millis = mTimeLeftInMillis;
        // Remaining time is truncated to whole seconds. For example, 300000 ms gives 300 s, shown
        // as "05:00", and 65999 ms gives 65 s, shown as "01:05".
        int minutes = (int) (millis / 1000) / 60;
        int seconds = (int) (millis / 1000) % 60;
        String timeLeftFormatted;

        timeLeftFormatted = String.format(Locale.getDefault(),
                    "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }


    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // The enabled states are captured at save time because scoring and verifying disable the
        // fields, and that change is recorded nowhere else.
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
        // The button label is stored under a key with the same text as the post-scoring label.
        // Restoring it brings back whether the exercise was already scored.
        outState.putString("التالي",btnnext.getText().toString());

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The mark and label are restored first, so next() and verify() treat a recreated scored
        // screen as scored.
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

        // Colour precedence follows the order of the blocks below, and the last matching block
        // wins. Green is applied, red applies only when yellow is unset, and yellow wins when both
        // red and yellow are set. For example, red1 and yellow1 both true skip the first three
        // blocks for tar1 and end at yellow.
        if (yellow1 == true && red1 == false){
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if (yellow2 == true && red2 == false){
            tar2.setBackgroundColor(Color.YELLOW);

        }
        if (yellow3 == true && red3 == false){
            tar3.setBackgroundColor(Color.YELLOW);

        }
        if (yellow4 == true && red4 == false){
            tar4.setBackgroundColor(Color.YELLOW);

        }
        if (yellow5 == true && red5 == false){
            tar5.setBackgroundColor(Color.YELLOW);

        }




        if (green1 == true ){
            tar1.setBackgroundColor(Color.GREEN);

        }

        if (green2 == true ){

            tar2.setBackgroundColor(Color.GREEN);
        }
        if (green3 == true ){

            tar3.setBackgroundColor(Color.GREEN);
        }
        if (green4 == true ){

            tar4.setBackgroundColor(Color.GREEN);
        }
        if (green5 == true ){

            tar5.setBackgroundColor(Color.GREEN);
        }



        if (red1 == true && yellow1 == false){

            tar1.setBackgroundColor(Color.RED);
        }
        if (red2 == true && yellow2 == false){


            tar2.setBackgroundColor(Color.RED);
        }
        if (red3 == true && yellow3 == false){

            tar3.setBackgroundColor(Color.RED);
        }
        if (red4 == true && yellow4 == false){


            tar4.setBackgroundColor(Color.RED);
        }
        if (red5 == true && yellow5 == false){

            tar5.setBackgroundColor(Color.RED);
        }

        if (red1 == true && yellow1 == true){
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if (red2 == true && yellow2 == true){
            tar2.setBackgroundColor(Color.YELLOW);

        }
        if (red3 == true && yellow3 == true){
            tar3.setBackgroundColor(Color.YELLOW);

        }
        if (red4 == true && yellow4 == true){
            tar4.setBackgroundColor(Color.YELLOW);

        }
        if (red5 == true && yellow5 == true){
            tar5.setBackgroundColor(Color.YELLOW);

        }

        // This redraw shows the saved remaining time. If the timer was running, the recomputed
        // value appears from the next tick onwards.
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // The remaining time is recomputed from the wall-clock deadline rather than the saved
            // millisLeft, so time spent during recreation is counted. For example, 120000 ms left
            // at save and 5000 ms to recreate gives 115000 ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();

            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");


        // This only disables fields. A field saved as enabled keeps the state the freshly created
        // view already has.
        if (edit1 == false){
            tar1.setEnabled(false);
        }
        if (edit2 == false){
            tar2.setEnabled(false);
        }
        if (edit3 == false){
            tar3.setEnabled(false);
        }
        if (edit4 == false){
            tar4.setEnabled(false);
        }
        if (edit5 == false){
            tar5.setEnabled(false);
        }

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops a pending onFinish from running calculate, and writing preferences,
        // after this activity has been destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
