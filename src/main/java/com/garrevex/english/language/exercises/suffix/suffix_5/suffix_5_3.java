/*
 * Runs a timed drag-and-drop exercise: long-pressing one of five labels starts a drag, and
 * dropping it on one of five text fields copies that label's text into the field. A five-minute
 * countdown starts on first creation. When it ends, or when next is first pressed, calculate()
 * grades each field, colours it, stores a 0 or 1 per field in shared preferences and locks the
 * fields. A second press of next sums fifteen stored scores into a percentage dialog, and verify()
 * can then show the expected answers. Grades, colours, locks and the timer deadline are kept
 * across activity recreation through the saved instance state.
 */
package com.garrevex.english.language.exercises.suffix.suffix_5;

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

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.language.exercises.suffix.SuffixExercise;

import java.util.Locale;

public class suffix_5_3 extends AppCompatActivity {
    /**
     * Draggable source labels: onCreate clears their text and gives each one the long-click
     * listener that starts a drag.
     */
    TextView txt1;
    TextView txt2;
    TextView txt3;
    TextView txt4;
    TextView txt5;

    /**
     * Drop targets for the labels: calculate() and verify() grade their text, and both lock them
     * afterwards.
     */
    EditText tar1;
    EditText tar2;
    EditText tar3;
    EditText tar4;
    EditText tar5;

    EditText suf5;

    TextView pref1;
    TextView pref2;
    TextView pref3;
    TextView pref4;
    TextView pref5;

    TextView text1;
    TextView text2;
    TextView txtcounter;


    /**
     * Expected answers for the five targets, compared with exact, case-sensitive equals and no
     * trimming; onCreate assigns them.
     */
    String p1_ans;
    String p2_ans;
    String p3_ans;
    String p4_ans;
    String p5_ans;

    private Button btnnext;
    private Button btnexams;

    private Button exe;
    private Button verify;
    private TextView marks;
    View main;
    View header;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    /**
     * True while a CountDownTimer is counting; it is saved so onRestoreInstanceState can decide
     * whether to start a new timer.
     */
    private boolean mTimerRunning;

    /**
     * Wall-clock deadline in milliseconds, set by startTimer() to now plus the time left; after
     * recreation the remaining time comes from this deadline, so time spent during recreation
     * still counts.
     */
    private long mEndTime;

    /**
     * Five minutes: 300000 / 1000 = 300 s = 5 min, shown as 05:00 before counting starts.
     */
    static final private long START_TIME_IN_MILLIS = 300000;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;


    /**
     * Set by verify() for each slot whose text differed and was replaced by the expected answer;
     * read back only to repaint colours after recreation.
     */
    private boolean yellow1 = false;
    private boolean yellow2 = false;

    private boolean yellow3 = false;
    private boolean yellow4 = false;
    private boolean yellow5 = false;

    /**
     * Set by calculate() for a wrong slot, while the green flag below marks a right one; the two
     * tests are complements, so each grading sets exactly one of the pair per slot.
     */
    private boolean red1 = false;
    private boolean red2 = false;
    private boolean red3 = false;
    private boolean red4 = false;
    private boolean red5 = false;

    private boolean green1 = false;
    private boolean green2 = false;
    private boolean green3 = false;
    private boolean green4 = false;
    private boolean green5 = false;


    /**
     * total is the rounded percentage that next() shows and stores; T is the raw sum of fifteen
     * 0/1 scores it is derived from.
     */
    double total;
    double T;

    /**
     * Enabled state of each target, captured at save time because calculate() and verify() lock
     * the targets and the lock has to be applied again after recreation.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    private boolean edit5;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.suffix_exe);

        txt1=findViewById(R.id.txt1);
        txt2=findViewById(R.id.txt2);
        txt3=findViewById(R.id.txt3);
        txt4=findViewById(R.id.txt4);
        txt5=findViewById(R.id.txt5);

        tar1=findViewById(R.id.tar1);
        tar2=findViewById(R.id.tar2);
        tar3=findViewById(R.id.tar3);
        tar4=findViewById(R.id.tar4);
        tar5=findViewById(R.id.tar5);

        pref1=findViewById(R.id.pref1);
        pref2=findViewById(R.id.pref2);
        pref3=findViewById(R.id.pref3);
        pref4=findViewById(R.id.pref4);
        pref5=findViewById(R.id.pref5);






        pref1.setText("");pref2.setText("");pref3.setText("");pref4.setText("");pref5.setText("");


        txt1.setText("");txt2.setText("");txt3.setText("");txt4.setText("");txt5.setText("")     ;


        p1_ans="";      p2_ans="";      p3_ans ="";   p4_ans="";     p5_ans="";



        main=findViewById(R.id.mainlayout);

        mTextViewCountDown=findViewById(R.id.txtcounter);

        marks=findViewById(R.id.marks);
        btnnext=findViewById(R.id.next);
        exe=findViewById(R.id.exe);
        verify=findViewById(R.id.verify);





        // Fills the counter from mTimeLeftInMillis before any timer runs, so the text is not blank
        // after a restore that starts no timer.
        updateCountDownText();

        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // no timer exists after a restore where it had already stopped
                if (mCountDownTimer != null)
                    mCountDownTimer.cancel();
                mTimerRunning = false;
            }
        });

        // Only a fresh start begins the countdown; after recreation, onRestoreInstanceState uses
        // the saved running flag and deadline to decide whether to start one.
        if (savedInstanceState == null) {
            startTimer();}


        // The label view itself is passed as the drag's local state, and the targets' drag
        // listener reads it to find the source.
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
     * Two-phase handler keyed on the button label: before grading it runs calculate(), relabels
     * the button and stops the timer; once the label has changed, here or in the timer's onFinish,
     * it shows the section result.
     */
    public void next(View view){

        if(btnnext.getText().toString().equals("التالي")) {

            // Reads scores 1 to 15 of this section, and keys never written count as 0; this screen
            // writes keys 11 to 15 in calculate().
            SharedPreferences prefs = getSharedPreferences("LangSuffixExe", MODE_PRIVATE);


            T = prefs.getInt("suffixExe_5_1", 0) + prefs.getInt("suffixExe_5_2", 0) + prefs.getInt("suffixExe_5_3", 0) +
                    prefs.getInt("suffixExe_5_4", 0) + prefs.getInt("suffixExe_5_5", 0) +
                    prefs.getInt("suffixExe_5_6", 0) + prefs.getInt("suffixExe_5_7", 0) +
                    prefs.getInt("suffixExe_5_8", 0) + prefs.getInt("suffixExe_5_9", 0) +
                    prefs.getInt("suffixExe_5_10", 0) + prefs.getInt("suffixExe_5_11", 0) +
                    prefs.getInt("suffixExe_5_12", 0) + prefs.getInt("suffixExe_5_13", 0) +
                    prefs.getInt("suffixExe_5_14", 0) + prefs.getInt("suffixExe_5_15", 0);


            // Percentage of fifteen, rounded: T = 12 gives 12 / 15 * 100 = 80, shown as 80.0%
            // because Double.toString keeps a decimal; T = 7 gives 46.67, rounded to 47.0.
            total = Math.round((T / 15) * 100);

            androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
            final View popupView = getLayoutInflater().inflate(R.layout.dialog_result,null);
            Button btnreturn = popupView.findViewById(R.id.btnback);
            TextView resultView = popupView.findViewById(R.id.res);



            dialogBuilder.setView(popupView);
            androidx.appcompat.app.AlertDialog dialog = dialogBuilder.create();
            dialog.show();
            String s = Double.toString(total);
            resultView.setText(s + "%");

            btnreturn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    SharedPreferences pref = getSharedPreferences("LangSuffixExe", MODE_PRIVATE);

                    SharedPreferences.Editor editor = pref.edit();
                    // Stores the section percentage as text, such as 80.0, before going back to
                    // the exercise list.
                    editor.putString("suffixExe_5", String.valueOf(total));
                    editor.apply();

                    Intent i = new Intent(suffix_5_3.this, SuffixExercise.class);
                    startActivity(i);


                }
            });


        }
        else{

            // Grading and locking happen before the label changes, so the next press reaches the
            // result branch.
            calculate();

            btnnext.setText("التالي");
            // The null check covers a restore where no timer was started again.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }


    }



    public void toexams(View view){

        Intent i = new Intent(this, SuffixExercise.class);
        startActivity(i);
    }

    /**
     * Static, so every instance of this class shares the last 0-to-5 score computed by
     * calculate().
     */
    public static int total_prefix;

    /**
     * Reveals expected answers only after grading or after time ran out. Every slot that differs
     * gets the expected text and a yellow flag. The slots are then locked.
     */
    public void verify(View view) {

        // The Time Over test only holds until recreation, because onRestoreInstanceState reformats
        // the counter; after that, the restored button label still allows this, since onFinish
        // sets that label too.
        if(btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")){

            if(!tar1.getText().toString().equals(p1_ans)) {
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(p1_ans);
                yellow1 = true;
            }

            if(!tar2.getText().toString().equals(p2_ans)) {
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(p2_ans);
                yellow2 = true;
            }

            if(!tar3.getText().toString().equals(p3_ans)){
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(p3_ans);
                yellow3 = true;
            }

            if(!tar4.getText().toString().equals(p4_ans)) {
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(p4_ans);
                yellow4 = true;
            }

            if(!tar5.getText().toString().equals(p5_ans)) {
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(p5_ans);
                yellow5 = true;
            }


            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }



    /**
     * Grades each target against its expected answer, paints it green or red, writes 1 or 0 under
     * keys suffixExe_5_11 to suffixExe_5_15, shows the sum out of 5 and locks every target.
     */
    public void calculate() {


        SharedPreferences pref = getSharedPreferences("LangSuffixExe", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();


        if (tar1.getText().toString().equals(p1_ans)) {

            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("suffixExe_5_11", 1);
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so the getInt read-back at the end of this method already sees these
            // values.
            editor.apply();
            green1 = true;

        }

        // The negated test is the exact complement, so each slot gets one colour and one score,
        // and grading again overwrites its key.
        if (!tar1.getText().toString().equals(p1_ans)) {

            tar1.setBackgroundColor(Color.RED);
            editor.putInt("suffixExe_5_11", 0);
            editor.apply();
            red1 = true;
        }

        if (tar2.getText().toString().equals(p2_ans)) {

            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("suffixExe_5_12", 1);
            editor.apply();
            green2 = true;

        }

        if (!tar2.getText().toString().equals(p2_ans)) {

            tar2.setBackgroundColor(Color.RED);
            editor.putInt("suffixExe_5_12", 0);
            editor.apply();
            red2 = true;
        }

        if (tar3.getText().toString().equals(p3_ans)) {

            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("suffixExe_5_13", 1);
            editor.apply();
            green3 = true;
        }

        if (!tar3.getText().toString().equals(p3_ans)) {

            tar3.setBackgroundColor(Color.RED);
            editor.putInt("suffixExe_5_13", 0);
            editor.apply();
            red3 = true;
        }

        if (tar4.getText().toString().equals(p4_ans)) {

            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("suffixExe_5_14", 1);
            editor.apply();
            green4 = true;

        }

        if (!tar4.getText().toString().equals(p4_ans)) {


            tar4.setBackgroundColor(Color.RED);
            editor.putInt("suffixExe_5_14", 0);
            editor.apply();
            red4 = true;
        }

        if (tar5.getText().toString().equals(p5_ans)) {

            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("suffixExe_5_15", 1);
            editor.apply();
            green5 = true;

        }

        if (!tar5.getText().toString().equals(p5_ans)) {


            tar5.setBackgroundColor(Color.RED);
            editor.putInt("suffixExe_5_15", 0);
            editor.apply();
            red5 = true;

        }

        // Sum of this screen's five scores, from 0 to 5: right answers on slots 1, 3 and 4 give 3,
        // shown as 3/5 followed by the fixed suffix text.
        total_prefix = pref.getInt("suffixExe_5_11", 0) + pref.getInt("suffixExe_5_12", 0) + pref.getInt("suffixExe_5_13", 0) +
                pref.getInt("suffixExe_5_14", 0) + pref.getInt("suffixExe_5_15", 0);


        marks.setText(Integer.toString(total_prefix) + "/5 " + "درجة");



        // onSaveInstanceState records this lock in the edit flags.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);

    }



    /**
     * Starts a CountDownTimer for the time still left, ticking every 1000 ms; mEndTime is set
     * first so that a save at any point carries the deadline.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeps the remaining time for the display and for saving.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning = false;
                // Replaces the clock with fixed text, grades, and relabels the button, so a later
                // press of next shows the result and verify() can run.
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");


            }
        }.start();

    }


    /**
     * Formats the remaining time as mm:ss, truncating: 299500 ms gives 299 s, which is 4 minutes
     * 59 seconds, shown as 04:59; digits follow the device's default locale.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Starts a drag of the pressed label with empty clip data; the label itself travels as local
     * state, and the drag listener uses it to tell which label was dropped.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {

            ClipData data = ClipData.newPlainText("", "");

            View.DragShadowBuilder dragShadowBuilder = new View.DragShadowBuilder(view);
            view.startDrag(data,dragShadowBuilder,view,0);

            // Returning true consumes the long click.
            return true;
        }
    };

    /**
     * Handles drags over each target: entering a target greys the main layout, leaving it turns
     * the layout white, and a drop copies the dragged label's text into the target under it.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View view, DragEvent dragEvent) {

            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(dragEvent.getLocalState() instanceof View)) {
                return false;
            }
            View dragView = (View) dragEvent.getLocalState();

            final int action = dragEvent.getAction();

            // This first switch only tracks the hover colour; the drop case below sets the layout
            // back to white itself.
            switch (action){
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.GRAY);
                    break;

                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;

            }


            switch (action){

                case DragEvent.ACTION_DROP:

                    main.setBackgroundColor(Color.WHITE);

                    // The source is found by the label's id and the destination by the target's
                    // id, so any label can land in any target; because this listener returns true,
                    // the EditText's own drop handling does not run, and setText replaces the
                    // target's whole text.
                    if(dragView.getId()==R.id.txt1){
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


                        // Animates the label to its own current coordinates, so it stays where it
                        // is after the drop.
                        dragView.animate().x(dragView.getX()).y(dragView.getY()).setDuration(700).start();


                    }

                    if(dragView.getId()==R.id.txt2){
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




                        dragView.animate().x(dragView.getX()).y(dragView.getY()).setDuration(700).start();


                    }


                    if(dragView.getId()==R.id.txt3){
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


                        dragView.animate().x(dragView.getX()).y(dragView.getY()).setDuration(700).start();


                    }

                    if(dragView.getId()==R.id.txt4){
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




                        dragView.animate().x(dragView.getX()).y(dragView.getY()).setDuration(700).start();


                    }

                    if(dragView.getId()==R.id.txt5){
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


                        dragView.animate().x(dragView.getX()).y(dragView.getY()).setDuration(700).start();


                    }



                    break;

            }


            // Returning true for every event of a label drag, including the drag start, keeps this
            // target receiving the later events of the drag, the drop among them.
            return true;
        }
    };

    /**
     * Saves the timer, each slot's colour flags and lock state, the marks text and the button
     * label, so a recreated screen shows the same grading stage.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {



        super.onSaveInstanceState(outState);

        // Lock state is read from the views now, because calculate() and verify() change it
        // without updating these fields.
        edit1 = tar1.isEnabled();
        edit2= tar2.isEnabled();
        edit3= tar3.isEnabled();
        edit4= tar4.isEnabled();
        edit5= tar5.isEnabled();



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



        // A restore subtracts the current time from this deadline, so time spent while the
        // activity was gone still counts.
        outState.putLong("endTime", mEndTime);

        outState.putString("mark",marks.getText().toString());

        // The button label is saved under a key equal to the label text that next() and verify()
        // test.
        outState.putString("التالي",btnnext.getText().toString());



    }


    /**
     * On recreation this runs after onCreate, which has not started a timer in that case.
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


        // Colours are repainted in order and the last matching rule wins: red plus yellow ends
        // yellow, as verify() painted it after calculate(); red alone ends red; green stays green,
        // because verify() yellows only slots that still differ from the answer.
        if(yellow1 && !red1)
            tar1.setBackgroundColor(Color.YELLOW);

        if(yellow2 && !red2)
            tar2.setBackgroundColor(Color.YELLOW);

        if(yellow3 && !red3)
            tar3.setBackgroundColor(Color.YELLOW);

        if(yellow4 && !red4)
            tar4.setBackgroundColor(Color.YELLOW);

        if(yellow5 && !red5)
            tar5.setBackgroundColor(Color.YELLOW);



        if(green1 )
            tar1.setBackgroundColor(Color.GREEN);

        if(green2 )
            tar2.setBackgroundColor(Color.GREEN);

        if(green3 )
            tar3.setBackgroundColor(Color.GREEN);

        if(green4 )
            tar4.setBackgroundColor(Color.GREEN);

        if(green5 )
            tar5.setBackgroundColor(Color.GREEN);


        if(red1 && !yellow1)
            tar1.setBackgroundColor(Color.RED);

        if(red2 && !yellow2)
            tar2.setBackgroundColor(Color.RED);

        if(red3 && !yellow3)
            tar3.setBackgroundColor(Color.RED);

        if(red4 && !yellow4)
            tar4.setBackgroundColor(Color.RED);

        if(red5 && !yellow5)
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



        // Shows the saved time left; if the timer had finished, this shows the last ticked value
        // instead of the Time Over text.
        updateCountDownText();

        if (mTimerRunning) {
            // Time left is worked out again from the deadline: a deadline 60000 ms ahead at save
            // time, restored 5000 ms later, resumes with 55000 ms.
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        // These flags only disable targets; a target that was not locked keeps the enabled state
        // it has in the new layout.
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

    /**
     * Cancels the countdown so its callbacks do not grade or write to the views of a destroyed
     * screen; a recreated activity starts its own timer from the saved deadline.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
