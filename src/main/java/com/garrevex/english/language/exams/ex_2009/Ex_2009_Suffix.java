/*
 * Runs a timed five-item suffix exercise: the learner long-presses word labels and drops them onto
 * five answer fields, which sit beside fixed root words and sentences taken from Ex_2009_Start. A
 * five-minute countdown starts on a fresh launch. When it ends, or when the next button is pressed
 * first, calculate grades each field against the stored answers, colours it green or red, saves
 * per-item scores in shared preferences and shows the total. The same button then changes its
 * label and opens the next exercise on a later press, and verify can then write the correct
 * answers in yellow. Timer values, field colours, lock state, the mark text and the button label
 * go through the saved-instance bundle, so they survive recreation.
 */
package com.garrevex.english.language.exams.ex_2009;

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

/**
 * All exercise state lives in fields, so grading, revealing and restoring read and write the same
 * five answer fields and their flag sets. Every method uses the views without null checks, so
 * onCreate must have bound them first.
 */
public class Ex_2009_Suffix extends AppCompatActivity {

    /**
     * Lock state of each answer field. It is filled only when instance state is saved, and on
     * restore it decides which fields to disable again.
     */
    private boolean edit1 , edit2 , edit3 , edit4,edit5;
    TextView txt1,txt2,txt3,txt4,txt5 ,ques;
    EditText tar1,tar2,tar3,tar4,tar5;
    TextView pref1,pref2,pref3,pref4,pref5;
    View main,header;
    private Button btnnext ,btnexams;
    /**
     * Full exercise length in milliseconds: 300000 ms is 5 minutes, shown as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    /**
     * True while a countdown is active. It is cleared by the timer's finish, by grading through
     * next and by tapping the counter, and it is saved so that recreation knows whether to restart
     * the timer.
     */
    private boolean mTimerRunning;
    /**
     * Sum of the five stored item scores, set by calculate. Because it is public and static, its
     * last value outlives this activity instance.
     */
    public static int total_Suffix;
    private TextView marks;
    /**
     * Wall-clock time at which the countdown should end, so a recreated activity can count the
     * time that passed in between.
     */
    private long mEndTime;
    /**
     * Remaining time, updated on every tick. startTimer counts down from this value, so it must be
     * current before any restart.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Set by verify for each field whose text it replaced with the correct answer. Like the two
     * rows below, these flags are never reset, and all start false by default.
     */
    private boolean yellow1,yellow2,yellow3,yellow4,yellow5 = false;
    /**
     * Set by calculate for each field graded wrong.
     */
    private boolean red1,red2,red3,red4,red5 = false;
    /**
     * Set by calculate for each field graded correct.
     */
    private boolean green1,green2,green3,green4,green5 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every findViewById below depends on this layout being set first.
        setContentView(R.layout.suffix_last);


        txt1 = (TextView)findViewById(R.id.txt1);
        txt2 = (TextView)findViewById(R.id.txt2);
        txt3 = (TextView)findViewById(R.id.txt3);
        txt4 = (TextView)findViewById(R.id.txt4);
        txt5 = (TextView)findViewById(R.id.txt5);
        tar1 = (EditText) findViewById(R.id.tar1);
        tar2 = (EditText) findViewById(R.id.tar2);
        tar3 = (EditText) findViewById(R.id.tar3);
        tar4 = (EditText) findViewById(R.id.tar4);
        tar5 = (EditText) findViewById(R.id.tar5);
        ques = (TextView)findViewById(R.id.ques);
        ques.setText(R.string.suffix_question);



        // The sentence labels are locals because nothing outside onCreate touches them again.
        TextView txt11 = (TextView)findViewById(R.id.txt1_1);
        TextView txt22 = (TextView)findViewById(R.id.txt2_1);
        TextView txt33 = (TextView)findViewById(R.id.txt3_1);
        TextView txt44 = (TextView)findViewById(R.id.txt4_1);
        TextView txt55 = (TextView)findViewById(R.id.txt5_1);


        main = findViewById(R.id.mainlayout);

        //Count Down

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView)findViewById(R.id.marks );

        //Prefex

        pref1 = (TextView)findViewById(R.id.pref1);
        pref2 = (TextView)findViewById(R.id.pref2);
        pref3 = (TextView)findViewById(R.id.pref3);
        pref4 = (TextView)findViewById(R.id.pref4);
        pref5 = (TextView)findViewById(R.id.pref5);


        // The root words are fixed strings here, unlike the draggable labels and the sentences,
        // which come from Ex_2009_Start.
        pref1.setText("danger");
        pref2.setText("Act");
        pref3.setText("polite");
        pref4.setText("encourage");
        pref5.setText("Friend");



        btnnext = (Button)findViewById(R.id.next);
        Button exam = (Button)findViewById(R.id.exe);
        Button verify = (Button)findViewById(R.id.verify);

         // The screen shows whatever the static fields of Ex_2009_Start hold at the moment it is
         // created.
         txt1.setText(Ex_2009_Start.suffix_1);
         txt2.setText(Ex_2009_Start.suffix_2);
         txt3.setText(Ex_2009_Start.suffix_3);
         txt4.setText(Ex_2009_Start.suffix_4);
         txt5.setText(Ex_2009_Start.suffix_5);

         txt11.setText(Ex_2009_Start.Suffix_sen_1);
         txt22.setText(Ex_2009_Start.Suffix_sen_2);
         txt33.setText(Ex_2009_Start.Suffix_sen_3);
         txt44.setText(Ex_2009_Start.Suffix_sen_4);
         txt55.setText(Ex_2009_Start.Suffix_sen_5);



        // FLAG_SECURE makes the system block screenshots and screen recording of this window while
        // the exercise is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // Puts the starting time into the counter before the timer's first tick arrives.
        updateCountDownText();



        // Tapping the counter stops the countdown without grading, so the automatic grading in
        // onFinish will not happen. Clearing mTimerRunning also keeps a recreated activity from
        // restarting the timer.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation the timer is not started here. onRestoreInstanceState restarts it from the
        // saved end time, but only if it was running.
        if(savedInstanceState ==null){
            startTimer();
        }
        //Drag And Drop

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
     * A two-step button keyed on its own text. The first press grades, stops the timer and
     * relabels the button. Once the button shows the Arabic label, a press opens Ex_2009_Word. The
     * timer's finish sets the same label, so after time runs out a single press moves on.
     */
    public void next (View v){

        if(btnnext.getText().toString().equals("التالي")) {
            startActivity(new Intent(this, Ex_2009_Word.class));

        }
        else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling here stops onFinish from running calculate a second time later.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }
    }
    /**
     * Opens the exam list without grading or stopping the countdown.
     */
    public void toexams(View v){
        startActivity(new Intent(this, LangExams.class));
    }
    /**
     * For each field whose text differs from its stored answer, verify writes the answer in,
     * paints the field yellow and sets its yellow flag so that restoration repaints it. Fields
     * that were correct keep the green from calculate. Example: with only the third entry wrong,
     * tar3 alone turns yellow and shows s3_ans.
     */
    public void verify (View v){

        // Answers are revealed only after grading, either from the button or from the timer
        // running out. Before that, this method does nothing.
        if (btnnext.getText().toString().equals("التالي")  || mTextViewCountDown.getText().toString().equals("Time Over")){

            if(!tar1.getText().toString().equals(Ex_2009_Start.s1_ans)){
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(Ex_2009_Start.s1_ans);
                yellow1=true;
            }
            if(!tar2.getText().toString().equals(Ex_2009_Start.s2_ans)){
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(Ex_2009_Start.s2_ans);
                yellow2=true;
            }
            if(!tar3.getText().toString().equals(Ex_2009_Start.s3_ans)){
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(Ex_2009_Start.s3_ans);
                yellow3=true;
            }
            if(!tar4.getText().toString().equals(Ex_2009_Start.s4_ans)){
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(Ex_2009_Start.s4_ans);
                yellow4=true;
            }
            if(!tar5.getText().toString().equals(Ex_2009_Start.s5_ans)){
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(Ex_2009_Start.s5_ans);
                yellow5=true;
            }

            // Fields are locked only here, so an early press leaves the current entries open.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }

    }

    /**
     * Grades each field against the answers in Ex_2009_Start and stores 1 or 0 per item under keys
     * 2009_Suffix1 to 2009_Suffix5, replacing any earlier scores. It then sums the stored values
     * to get the mark. Both next and the timer's finish call this method.
     */
    public void calculate (){
        // Scores go into the private preferences file LangExams, so they persist after this
        // activity closes.
        SharedPreferences sp = getSharedPreferences("LangExams", MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();

        // The comparison is exact String.equals, so different case, extra spaces or an empty field
        // all count as wrong.
        if(tar1.getText().toString().equals(Ex_2009_Start.s1_ans)){
            tar1.setBackgroundColor(Color.GREEN);
            edit.putInt("2009_Suffix1",1);
            // apply updates the in-memory preferences at once, which is why the reads at the end
            // already see these new scores even though the disk write happens later.
            edit.apply();
            green1=true;
        }
        // This check is the exact negation of the one above it, so each call gives each field
        // exactly one of green or red.
        if(!tar1.getText().toString().equals(Ex_2009_Start.s1_ans)){
            tar1.setBackgroundColor(Color.RED);
            edit.putInt("2009_Suffix1",0);
            edit.apply();
            red1=true;
        }

        if(tar2.getText().toString().equals(Ex_2009_Start.s2_ans)){
            tar2.setBackgroundColor(Color.GREEN);
            edit.putInt("2009_Suffix2",1);
            edit.apply();
            green2=true;
        }
        if(!tar2.getText().toString().equals(Ex_2009_Start.s2_ans)){
            tar2.setBackgroundColor(Color.RED);
            edit.putInt("2009_Suffix2",0);
            edit.apply();
            red2=true;
        }

        if(tar3.getText().toString().equals(Ex_2009_Start.s3_ans)){
            tar3.setBackgroundColor(Color.GREEN);
            edit.putInt("2009_Suffix3",1);
            edit.apply();
            green3=true;
        }
        if(!tar3.getText().toString().equals(Ex_2009_Start.s3_ans)){
            tar3.setBackgroundColor(Color.RED);
            edit.putInt("2009_Suffix3",0);
            edit.apply();
            red3=true;
        }

        if(tar4.getText().toString().equals(Ex_2009_Start.s4_ans)){
            tar4.setBackgroundColor(Color.GREEN);
            edit.putInt("2009_Suffix4",1);
            edit.apply();
            green4=true;
        }
        if(!tar4.getText().toString().equals(Ex_2009_Start.s4_ans)){
            tar4.setBackgroundColor(Color.RED);
            edit.putInt("2009_Suffix4",0);
            edit.apply();
            red4=true;
        }

        if(tar5.getText().toString().equals(Ex_2009_Start.s5_ans)){
            tar5.setBackgroundColor(Color.GREEN);
            edit.putInt("2009_Suffix5",1);
            edit.apply();
            green5=true;
        }
        if(!tar5.getText().toString().equals(Ex_2009_Start.s5_ans)){
            tar5.setBackgroundColor(Color.RED);
            edit.putInt("2009_Suffix5",0);
            edit.apply();
            red5=true;
        }

        // Example: correct answers in fields 1 and 4 only give 1+0+0+1+0 = 2, shown as 2/5
        // followed by an Arabic unit word.
        total_Suffix =
                sp.getInt("2009_Suffix1",0)
                        +sp.getInt("2009_Suffix2",0)
                        +sp.getInt("2009_Suffix3",0)
                        +sp.getInt("2009_Suffix4",0)
                        +sp.getInt("2009_Suffix5",0);

        marks.setText(Integer.toString(total_Suffix)+"/5"+" درجة");


        // Locking the fields ends editing after grading; onSaveInstanceState later reads this lock
        // state.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);


    }

    /**
     * Records the wall-clock end time, then counts down from mTimeLeftInMillis in one-second
     * ticks. Example: started with 125000 ms left at wall time t, it sets mEndTime to t+125000 and
     * finishes about 125 seconds later.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeping the remaining time current lets onSaveInstanceState save an accurate
                // value.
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
     * Splits the remaining milliseconds into whole minutes and seconds and drops the leftover
     * milliseconds. Example: 125900 ms gives 125 s, which is 2 minutes and 5 seconds, shown as
     * 02:05.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        // %02d pads each part to two digits, and with the default locale the digits follow the
        // device language.
        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Saves what is needed to rebuild a running or graded screen: the timer values, each field's
     * lock state and colour flags, and the visible texts of the mark and the next button. The keys
     * must match those read in onRestoreInstanceState.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Lock state is read from the views at save time, so edit1 to edit5 only carry meaning
        // between save and restore.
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

        outState.putString("mark",marks.getText().toString());
        // The key is the same Arabic word the button shows after grading. Restoring that text
        // keeps the two-step check in next working.
        outState.putString("التالي",btnnext.getText().toString());

    }

    /**
     * Runs after onCreate when the activity is recreated, and redraws the state that onCreate
     * alone would reset to the layout defaults.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        marks.setText(savedInstanceState.getString("mark"));
        // The restored button text is what tells next and verify that grading already happened.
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
        // The colour blocks run in order, and later ones overwrite earlier ones: yellow without
        // red, then green, then red without yellow, then yellow over red. Since verify runs only
        // after grading, a revealed wrong field has both red and yellow and ends yellow, a correct
        // field ends green, and a wrong field that was not revealed ends red.
        if(yellow1&&!red1){
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if(yellow2 && !red2){
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if(yellow3 && !red3){
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if(yellow4 && !red4){
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if(yellow5 && !red5){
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
        if(red1 && yellow1){
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if(red2 && yellow2){
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if(red3 && yellow3){
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if(red4 && yellow4){
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if(red5 && yellow5){
            tar5.setBackgroundColor(Color.YELLOW);
        }
        // Shows the saved remaining time; the restart below then recomputes it.
        updateCountDownText();

        // The remaining time comes from the saved end time rather than millisLeft, so time that
        // passed during recreation is counted. Example: if the saved end time lies 60000 ms after
        // this moment, the new timer counts 60000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");
        edit5=savedInstanceState.getBoolean("edit5");



        // Fields are only ever disabled here. A field saved as enabled keeps the state it has
        // after onCreate.
        if(!edit1){
            tar1.setEnabled(false);
        }

        if(!edit2){
            tar2.setEnabled(false);
        }

        if(!edit3){
            tar3.setEnabled(false);
        }

        if(!edit4){
            tar4.setEnabled(false);
        }

        if(!edit5){
            tar5.setEnabled(false);
        }

    }



    //Drag And Drop
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        // Starts a drag with empty clip data and passes the pressed label itself as local state.
        // The drop handler reads that label's id to know which text to copy.
        @Override
        public boolean onLongClick(View view) {
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
            view.startDrag(data, shadowBuilder, view, 0);
            return true;
        }
    };
    /**
     * While a label is dragged over a field, the main layout turns grey; it turns white again when
     * the drag leaves or drops. On a drop, the dragged label's text is written into the field that
     * received it.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag( View v, DragEvent event) {
            int dragEvent = event.getAction();
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            final View view = (View) event.getLocalState();
            switch (dragEvent) {
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.GRAY);

                    break;

                case DragEvent.ACTION_DRAG_EXITED :
                    main.setBackgroundColor(Color.WHITE);
                    break;

                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);

                    // Each label block checks the id of the receiving field and copies that
                    // label's text into it, replacing what was there. The same label can be
                    // dropped into several fields.
                    if (view.getId() == R.id.txt1) {
                        //perform actions when box are in the box area
                        if(v.getId()==R.id.tar1) {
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
                        // The animation moves the label to its own current x and y, so the label
                        // stays where it is.
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if (view.getId() == R.id.txt2 ){
                        //perform actions when box are in the box area

                        if(v.getId()==R.id.tar1) {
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
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if (view.getId() == R.id.txt3 ){
                        //perform actions when box are in the box area

                        if(v.getId()==R.id.tar1) {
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
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if (view.getId() == R.id.txt4 ){
                        //perform actions when box are in the box area

                        if(v.getId()==R.id.tar1) {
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
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    if (view.getId() == R.id.txt5 ){
                        //perform actions when box are in the box area

                        if(v.getId()==R.id.tar1) {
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
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();
                    }
                    break;
            }
            // Returning true for every event of a label drag, including the drag start, keeps this
            // listener receiving later events such as the drop.
            return true;
        }
    };

    /**
     * Cancels the countdown so onFinish cannot run calculate on the views of a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
