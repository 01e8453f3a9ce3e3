/*
 * An activity that runs a timed matching exercise: five word labels are dragged onto five editable
 * fields, each beside a fixed base word and a sentence, and the fields are graded against answers
 * held in static fields of Ex_2019_Start. onCreate fills the screen and, on a fresh start, begins
 * a five-minute countdown. A long press on a label starts a drag, and dropping it on a field
 * copies the label's text into that field. Grading runs in calculate, either from the first press
 * of the next button or when the timer finishes. It colours each field, stores a 0/1 score per
 * item in shared preferences and shows the sum. verify can then reveal the right answers, and the
 * save/restore pair carries the timer, colours, enabled state, mark text and button label across
 * recreation.
 */
package com.garrevex.english.language.gazeera.ex_2019;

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
import com.garrevex.english.language.gazeera.GazeeraExams;
import com.garrevex.english.language.gazeera.GazeeraExams_Demo;

import java.util.Locale;

public class Ex_2019_Prefix extends AppCompatActivity{
    TextView txt1,txt2,txt3,txt4,txt5,txtcounter;
    EditText tar1,tar2,tar3,tar4,tar5;
    View header,main;
    private TextView mTextViewCountDown,marks;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * 300000 ms is five minutes, the full exam length and the value used when no saved state
     * exists.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline, current time plus remaining time. It is saved so a recreated activity
     * can work out how much time really passed.
     */
    private long mEndTime;
    private Button btnexams,btnnext;
    /**
     * Public and static, so the last computed score outlives this instance. calculate overwrites
     * it with the sum of the five stored item scores.
     */
    public static int total_prefix;
    /**
     * Snapshot of each field's enabled state, taken in onSaveInstanceState and used on restore to
     * disable fields that were locked.
     */
    private boolean edit1,edit2,edit3,edit4,edit5;
    /**
     * These flags and the red and green ones below record which colour each field was given.
     * Yellow comes from verify, and green or red from calculate. They exist only so
     * onRestoreInstanceState can repaint the fields.
     */
    private boolean yellow1,yellow2,yellow3,yellow4,yellow5 = false;
    private boolean red1,red2,red3,red4,red5 = false;
    private boolean green1,green2,green3,green4,green5 = false;

    /**
     * Shared by all five labels. The dragged view itself is passed as the drag's local state,
     * which is how the drop handler knows which label was moved.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {

            // The clip carries no data. The dropped text is read from the dragged label's view,
            // not from the clip.
            ClipData clipData = ClipData.newPlainText("","");

            View.DragShadowBuilder dragShadowBuilder = new View.DragShadowBuilder(view);

            view.startDrag(clipData, dragShadowBuilder,view,0);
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
            // v is the label being dragged, while view is the field this listener is attached to
            // and that is receiving the event.
            View v = (View) dragEvent.getLocalState();

            switch (dragEvent.getAction()){
                case DragEvent.ACTION_DRAG_ENTERED:
                    // The whole layout is greyed while a label hovers over a field and is set back
                    // to white when it leaves or is dropped.
                    main.setBackgroundColor(Color.GRAY);
                    break;

                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;

                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    // Each block matches one source label and then copies its text into whichever
                    // field received the drop. For example, dragging txt3 onto tar2 runs only the
                    // txt3 block's tar2 line. A drop on a field replaces any text already in it.
                    if(v.getId() == R.id.txt1){
                        if (view.getId()== R.id.tar1){ tar1.setText(txt1.getText()); }
                        if (view.getId()== R.id.tar2){ tar2.setText(txt1.getText()); }
                        if (view.getId()== R.id.tar3){ tar3.setText(txt1.getText()); }
                        if (view.getId()== R.id.tar4){ tar4.setText(txt1.getText()); }
                        if (view.getId()== R.id.tar5){ tar5.setText(txt1.getText()); }
                        v.animate().x(v.getX()).y(v.getY()).setDuration(700).start();
                    }

                    if(v.getId() == R.id.txt2){
                        if (view.getId()== R.id.tar1){ tar1.setText(txt2.getText()); }
                        if (view.getId()== R.id.tar2){ tar2.setText(txt2.getText()); }
                        if (view.getId()== R.id.tar3){ tar3.setText(txt2.getText()); }
                        if (view.getId()== R.id.tar4){ tar4.setText(txt2.getText()); }
                        if (view.getId()== R.id.tar5){ tar5.setText(txt2.getText()); }
                        v.animate().x(v.getX()).y(v.getY()).setDuration(700).start();
                    }

                    if(v.getId() == R.id.txt3){
                        if (view.getId()== R.id.tar1){ tar1.setText(txt3.getText()); }
                        if (view.getId()== R.id.tar2){ tar2.setText(txt3.getText()); }
                        if (view.getId()== R.id.tar3){ tar3.setText(txt3.getText()); }
                        if (view.getId()== R.id.tar4){ tar4.setText(txt3.getText()); }
                        if (view.getId()== R.id.tar5){ tar5.setText(txt3.getText()); }
                        v.animate().x(v.getX()).y(v.getY()).setDuration(700).start();
                    }

                    if(v.getId() == R.id.txt4){
                        if (view.getId()== R.id.tar1){ tar1.setText(txt4.getText()); }
                        if (view.getId()== R.id.tar2){ tar2.setText(txt4.getText()); }
                        if (view.getId()== R.id.tar3){ tar3.setText(txt4.getText()); }
                        if (view.getId()== R.id.tar4){ tar4.setText(txt4.getText()); }
                        if (view.getId()== R.id.tar5){ tar5.setText(txt4.getText()); }
                        v.animate().x(v.getX()).y(v.getY()).setDuration(700).start();
                    }

                    if(v.getId() == R.id.txt5){
                        if (view.getId()== R.id.tar1){ tar1.setText(txt5.getText()); }
                        if (view.getId()== R.id.tar2){ tar2.setText(txt5.getText()); }
                        if (view.getId()== R.id.tar3){ tar3.setText(txt5.getText()); }
                        if (view.getId()== R.id.tar4){ tar4.setText(txt5.getText()); }
                        if (view.getId()== R.id.tar5){ tar5.setText(txt5.getText()); }
                        v.animate().x(v.getX()).y(v.getY()).setDuration(700).start();
                    }
                    break;

                default:
                    break;
            }
            // Returning true for every event of a label drag, including the drag start, keeps this
            // blank receiving later drag events and the drop.
            return true;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be looked up before the listeners and texts below are set, and before
        // onRestoreInstanceState, which runs after onCreate and repaints these same views.
        setContentView(R.layout.prefix_last);

        txt1 =findViewById(R.id.txt1);
        txt2 =findViewById(R.id.txt2);
        txt3 =findViewById(R.id.txt3);
        txt4 =findViewById(R.id.txt4);
        txt5 =findViewById(R.id.txt5);

        tar1 = findViewById(R.id.tar1);
        tar2 = findViewById(R.id.tar2);
        tar3 = findViewById(R.id.tar3);
        tar4 = findViewById(R.id.tar4);
        tar5 = findViewById(R.id.tar5);

        TextView pref1 = findViewById(R.id.pref1);
        TextView pref2 = findViewById(R.id.pref2);
        TextView pref3 = findViewById(R.id.pref3);
        TextView pref4 = findViewById(R.id.pref4);
        TextView pref5 = findViewById(R.id.pref5);

        // The five base words are fixed here. The draggable words, sentences and answers come from
        // Ex_2019_Start's static fields, which must already hold values when this activity starts.
        pref1.setText("trust");
        pref2.setText("lucky");
        pref3.setText("educational");
        pref4.setText("proper");
        pref5.setText("book");

        TextView sen1 = findViewById(R.id.txt1_1);
        TextView sen2 = findViewById(R.id.txt2_1);
        TextView sen3 = findViewById(R.id.txt3_1);
        TextView sen4 = findViewById(R.id.txt4_1);
        TextView sen5 = findViewById(R.id.txt5_1);

        main = findViewById(R.id.mainlayout);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        btnnext = findViewById(R.id.next);
        Button btnexe = findViewById(R.id.exe);
        Button btnverify = findViewById(R.id.verify);

        txt1.setText(Ex_2019_Start.prefix_1);
        txt2.setText(Ex_2019_Start.prefix_2);
        txt3.setText(Ex_2019_Start.prefix_3);
        txt4.setText(Ex_2019_Start.prefix_4);
        txt5.setText(Ex_2019_Start.prefix_5);

        sen1.setText(Ex_2019_Start.Prefix_sen_1);
        sen2.setText(Ex_2019_Start.Prefix_sen_2);
        sen3.setText(Ex_2019_Start.Prefix_sen_3);
        sen4.setText(Ex_2019_Start.Prefix_sen_4);
        sen5.setText(Ex_2019_Start.Prefix_sen_5);

        // Block screenshots and screen recording of the exam
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        updateCountDownText();
        // Tapping the countdown cancels the timer without grading. The display then stays at the
        // last shown time and onFinish never runs.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only a fresh start begins the full five minutes. On recreation onRestoreInstanceState
        // restarts the timer from the saved deadline instead, so starting here as well would run
        // two timers.
        if(savedInstanceState==null) {
            startTimer();
        }


        // Only the labels start drags, and only the fields below accept drops.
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
     * The button works in two steps. While its label is anything other than the Arabic label set
     * below, a press grades the exam, sets that label and stops the timer. Once the label is set,
     * a press opens Ex_2019_Suffix. Timer expiry sets the same label, so after it the next press
     * navigates straight away.
     */
    public void next(View view){

        if(btnnext.getText().toString().equals("التالي") ) {startActivity(new Intent(this,Ex_2019_Suffix.class));}
        else {

            calculate();

            btnnext.setText("التالي");

            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;
        }
    }

    public void toexams(View view){

        // Only the exact string "ok" under "reg_main" opens GazeeraExams. A missing key reads as
        // "0.0" and, like any other value, opens the demo list.
        if (getSharedPreferences("Register", MODE_PRIVATE).getString("reg_main","0.0").equals("ok")  ) {
            startActivity(new Intent(this,GazeeraExams.class));
        }
        else {startActivity(new Intent(this, GazeeraExams_Demo.class));}
    }

    /**
     * If neither condition holds, nothing happens.
     */
    public void verify(View view){

        // Correct answers are revealed only once the exam has been graded or the timer has run
        // out. The fields are then disabled.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over") ) {

            // Each wrong or empty field is overwritten with its expected answer and turned yellow,
            // and its yellow flag is set. Fields that already match keep their text and colour.
            // Because the text now equals the answer, a later comparison of that field would count
            // it as correct.
            if (!tar1.getText().toString().equals(Ex_2019_Start.p1_ans)) {tar1.setBackgroundColor(Color.YELLOW); tar1.setText(Ex_2019_Start.p1_ans); yellow1=true;}
            if (!tar2.getText().toString().equals(Ex_2019_Start.p2_ans)) {tar2.setBackgroundColor(Color.YELLOW); tar2.setText(Ex_2019_Start.p2_ans); yellow2=true;}
            if (!tar3.getText().toString().equals(Ex_2019_Start.p3_ans)) {tar3.setBackgroundColor(Color.YELLOW); tar3.setText(Ex_2019_Start.p3_ans); yellow3=true;}
            if (!tar4.getText().toString().equals(Ex_2019_Start.p4_ans)) {tar4.setBackgroundColor(Color.YELLOW); tar4.setText(Ex_2019_Start.p4_ans); yellow4=true;}
            if (!tar5.getText().toString().equals(Ex_2019_Start.p5_ans)) {tar5.setBackgroundColor(Color.YELLOW); tar5.setText(Ex_2019_Start.p5_ans); yellow5=true;}



            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }

    }

    /**
     * Compares each field's text exactly, case-sensitively, with its answer from Ex_2019_Start.
     * Each item's result is written under its own key in the "GazeeraExams" preferences, and the
     * five are then summed.
     */
    public void calculate(){

        SharedPreferences sharedPref = getSharedPreferences("GazeeraExams",MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();

        // Each field gets exactly one of the two paired branches, so it ends either green with
        // score 1 or red with score 0. Running calculate again overwrites the stored scores. The
        // red and green flags, however, stay set from any earlier run.
        if (tar1.getText().toString().equals(Ex_2019_Start.p1_ans)) {tar1.setBackgroundColor(Color.GREEN); editor.putInt("2019_Prefix1" , 1); editor.apply(); green1=true;}
        if (!tar1.getText().toString().equals(Ex_2019_Start.p1_ans)) {tar1.setBackgroundColor(Color.RED); editor.putInt("2019_Prefix1" , 0); editor.apply(); red1=true;}
        if (tar2.getText().toString().equals(Ex_2019_Start.p2_ans)) {tar2.setBackgroundColor(Color.GREEN); editor.putInt("2019_Prefix2" , 1); editor.apply(); green2=true;}
        if (!tar2.getText().toString().equals(Ex_2019_Start.p2_ans)) {tar2.setBackgroundColor(Color.RED); editor.putInt("2019_Prefix2" , 0); editor.apply(); red2=true;}
        if (tar3.getText().toString().equals(Ex_2019_Start.p3_ans)) {tar3.setBackgroundColor(Color.GREEN); editor.putInt("2019_Prefix3" , 1); editor.apply(); green3=true;}
        if (!tar3.getText().toString().equals(Ex_2019_Start.p3_ans)) {tar3.setBackgroundColor(Color.RED); editor.putInt("2019_Prefix3" , 0); editor.apply(); red3=true;}
        if (tar4.getText().toString().equals(Ex_2019_Start.p4_ans)) {tar4.setBackgroundColor(Color.GREEN); editor.putInt("2019_Prefix4" , 1); editor.apply(); green4=true;}
        if (!tar4.getText().toString().equals(Ex_2019_Start.p4_ans)) { tar4.setBackgroundColor(Color.RED); editor.putInt("2019_Prefix4" , 0); editor.apply(); red4=true;}
        if (tar5.getText().toString().equals(Ex_2019_Start.p5_ans)) {tar5.setBackgroundColor(Color.GREEN); editor.putInt("2019_Prefix5" , 1); editor.apply(); green5=true;}
        if (!tar5.getText().toString().equals(Ex_2019_Start.p5_ans)) {tar5.setBackgroundColor(Color.RED); editor.putInt("2019_Prefix5" , 0); editor.apply(); red5=true;}

        // The sum is read back through the preferences rather than counted locally. This works
        // because apply updates the in-memory preference values at once. For example, fields 1, 3
        // and 4 correct store 1, 0, 1, 1, 0, giving 3 and the text "3/5 marks".
        total_prefix = sharedPref.getInt("2019_Prefix1",0) + sharedPref.getInt("2019_Prefix2",0) + sharedPref.getInt("2019_Prefix3",0) + sharedPref.getInt("2019_Prefix4",0) + sharedPref.getInt("2019_Prefix5",0);

        marks.setText(Integer.toString(total_prefix) + "/5 marks");




        // Locking the fields after grading prevents answers from being edited once scored.
        // onSaveInstanceState records this through the edit flags.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }

    /**
     * Starts a countdown of whatever mTimeLeftInMillis holds: the full five minutes on first
     * start, or the recomputed remainder after recreation.
     */
    private void startTimer()
    {
        // The deadline is fixed before the timer starts, so a save at any later moment stores the
        // same end time.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000)
        {
            @Override
            public void onTick(long millisUntilFinished)
            {
                // Keeping the remaining time in the field lets onSaveInstanceState store it and
                // lets updateCountDownText format it.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish()
            {
                mTimerRunning = false;
                // The "Time Over" text is also what verify checks, so after expiry answers can be
                // revealed even before the next button is pressed.
                mTextViewCountDown.setText("Time Over");

                // Expiry grades the same way a press of next does and sets the same button label,
                // so both paths leave the screen in the same state.
                calculate();

                btnnext.setText("التالي");
            }
        }.start();


    }

    /**
     * Integer division truncates. For example, 125400 ms becomes 125 s, which is 2 minutes and 5
     * seconds, shown as "02:05". At 0 ms it shows "00:00".
     */
    private void updateCountDownText()
    {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Enabled states are copied into the fields first, then written to the bundle along with
        // the timer values, colour flags, mark text and button label.
        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();

        outState.putLong("millisLeft", mTimeLeftInMillis);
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

        outState.putLong("endTime", mEndTime);

        outState.putString("mark", marks.getText().toString());


        // The key is the same Arabic label that next compares against. The value is whatever the
        // button currently shows, so the two-step behaviour of next survives recreation.
        outState.putString("التالي",btnnext.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // The saved mark and button label are put back first, so verify and next behave as before
        // recreation.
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

        // The four passes run in order and the last matching one wins. Red with yellow shows
        // yellow. Red alone shows red. Green without red shows green. Yellow alone shows yellow.
        // For example, a field graded red and then revealed by verify ends yellow, as it looked
        // before.
        if (yellow1 && !red1) {tar1.setBackgroundColor(Color.YELLOW);}
        if (yellow2 && !red2) {tar2.setBackgroundColor(Color.YELLOW);}
        if (yellow3 && !red3) {tar3.setBackgroundColor(Color.YELLOW);}
        if (yellow4 && !red4) {tar4.setBackgroundColor(Color.YELLOW);}
        if (yellow5 && !red5) {tar5.setBackgroundColor(Color.YELLOW);}

        if (green1) {tar1.setBackgroundColor(Color.GREEN);}
        if (green2) {tar2.setBackgroundColor(Color.GREEN);}
        if (green3) {tar3.setBackgroundColor(Color.GREEN);}
        if (green4) {tar4.setBackgroundColor(Color.GREEN);}
        if (green5) {tar5.setBackgroundColor(Color.GREEN);}

        if (red1 && !yellow1) {tar1.setBackgroundColor(Color.RED);}
        if (red2 && !yellow2) {tar2.setBackgroundColor(Color.RED);}
        if (red3 && !yellow3) {tar3.setBackgroundColor(Color.RED);}
        if (red4 && !yellow4) {tar4.setBackgroundColor(Color.RED);}
        if (red5 && !yellow5) {tar5.setBackgroundColor(Color.RED);}

        if (red1 && yellow1) {tar1.setBackgroundColor(Color.YELLOW);}
        if (red2 && yellow2) {tar2.setBackgroundColor(Color.YELLOW);}
        if (red3 && yellow3) {tar3.setBackgroundColor(Color.YELLOW);}
        if (red4 && yellow4) {tar4.setBackgroundColor(Color.YELLOW);}
        if (red5 && yellow5) {tar5.setBackgroundColor(Color.YELLOW);}

        // Shows the saved remaining time at once. If the timer is restarted below, the first tick
        // replaces it with the recomputed value.
        updateCountDownText();

        // A running timer is resumed from the saved deadline, not from the saved remainder, so
        // time spent during recreation still counts. For example, a deadline 120000 ms ahead when
        // saved and a restore 5000 ms later leaves 115000 ms. If the deadline passed while the
        // activity was gone, the result is zero or negative.
        if (mTimerRunning)
        {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        // Fields are only ever disabled here, never re-enabled, matching the locked state captured
        // on save.
        edit1 = savedInstanceState.getBoolean("edit1");
        if (!edit1) tar1.setEnabled(false);

        edit2 = savedInstanceState.getBoolean("edit2");
        if (!edit2) tar2.setEnabled(false);

        edit3 = savedInstanceState.getBoolean("edit3");
        if (!edit3) tar3.setEnabled(false);

        edit4 = savedInstanceState.getBoolean("edit4");
        if (!edit4) tar4.setEnabled(false);

        edit5 = savedInstanceState.getBoolean("edit5");
        if (!edit5) tar5.setEnabled(false);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops a timer from a destroyed instance from ticking on and from grading
        // through onFinish after the activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
