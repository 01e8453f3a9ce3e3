/*
 * Runs one timed five-item vocabulary exercise in which the user long-presses answer labels and
 * drops them onto five input fields, which are then graded against a fixed key. A five-minute
 * countdown starts with the screen and grades the answers itself when it runs out. The first press
 * of the next button also grades and stops the timer, and a second press moves on to the following
 * exercise. Grading stores a 0 or 1 per item in shared preferences and shows the total. The next
 * button's label is the shared "already graded" flag that the buttons and saved state all rely on,
 * and per-field colour flags let the result colours survive recreation.
 */
package com.garrevex.english.literature.ourMutualFriend.vocabulary.ch_9;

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
import com.garrevex.english.literature.ourMutualFriend.vocabulary.OMF_Voc;

import java.util.Locale;

public class FCh_9_Voc_4 extends AppCompatActivity {
    TextView txt1, txt2, txt3, txt4, txt5, txt6;
    EditText tar1,tar2,tar3, tar4, tar5, tar6;
    TextView main1, main2,main3, main4,main5, main6;
    TextView sec1,sec2,sec3, sec4,sec5, sec6;
    TextView txtcounter;
    String base_1,base_2,base_3,base_4,base_5;
    String drag_a,drag_b,drag_c,drag_d,drag_e;
    String p1_ans, p2_ans, p3_ans, p4_ans, p5_ans, p6_ans;
    /**
     * Sum of the five stored item scores from the latest grading, from 0 to 5.
     */
    public static int total_drag;
    private TextView marks;
    private Button btnnext,btnexams,btnveriy;
    /**
     * Per-field flags: yellow means verify filled in the key letter, green or red is the result of
     * grading, and edit is the enabled state captured when the state is saved.
     */
    private boolean yellow1,yellow2,yellow3, yellow4, yellow5, yellow6 = false;
    private boolean edit1,edit2,edit3, edit4, edit5, edit6;
    private boolean green1,green2,green3, green4, green5, green6;
    private boolean red1,red2,red3,red4,red5,red6;


    /**
     * Five minutes: 300000 ms / 1000 = 300 s = 5 min, shown as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    private TextView mTextViewCountDown;

    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;


    /**
     * Remaining time. It is updated on every tick and restored after recreation, so a restarted
     * timer resumes instead of starting at five minutes again.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    /**
     * Wall-clock time at which the countdown reaches zero. It is saved so that time spent while
     * the activity was being recreated is still counted.
     */
    private long mEndTime;
    /**
     * Root layout whose background turns blue while a label hovers over a field and white again on
     * exit or drop.
     */
    View main;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voc);
        main=findViewById(R.id.mainlayout);
        btnnext=(Button)findViewById(R.id.next);
        btnexams=(Button)findViewById(R.id.exams);
        txt1=(TextView)findViewById(R.id.txt1);
        txt2=(TextView)findViewById(R.id.txt2);
        txt3=(TextView)findViewById(R.id.txt3);
        txt4=(TextView)findViewById(R.id.txt4);
        txt5=(TextView)findViewById(R.id.txt5);
        main1=(TextView)findViewById(R.id.main1);
        main2=(TextView)findViewById(R.id.main2);
        main3=(TextView)findViewById(R.id.main3);
        main4=(TextView)findViewById(R.id.main4);
        main5=(TextView)findViewById(R.id.main5);
        tar1=(EditText)findViewById(R.id.tar1);
        tar2=(EditText)findViewById(R.id.tar2);
        tar3=(EditText)findViewById(R.id.tar3);
        tar4=(EditText)findViewById(R.id.tar4);
        tar5=(EditText)findViewById(R.id.tar5);

        sec1=(TextView)findViewById(R.id.sec1);
        sec2=(TextView)findViewById(R.id.sec2);
        sec3=(TextView)findViewById(R.id.sec3);
        sec4=(TextView)findViewById(R.id.sec4);
        sec5=(TextView)findViewById(R.id.sec5);
        btnnext=(Button)findViewById(R.id.next);
        btnexams=(Button)findViewById(R.id.exe);
        btnveriy=(Button)findViewById(R.id.verify);


        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks=(TextView)findViewById(R.id.marks);
        // Words shown in the sec views, one per row to be matched.
        base_1="shut";
        base_2="draw out";
        base_3="gripped";
        base_4="threatening";
        base_5="rival";

        // Lettered labels shown in the main views. The fields are graded by letter only, through
        // the pN_ans keys below.
        drag_a="(a)_ يجتاح ";
        drag_b="(b)_ منافس";
        drag_c="(c)_اغلق";
        drag_d="(d)_ تهديد";
        drag_e="(e)_ استدراج";

        // Answer key: field N counts as correct only when its text equals pN_ans exactly, with
        // case and spacing included.
        p1_ans="c";
        p2_ans="e";
        p3_ans="a";
        p4_ans="d";
        p5_ans="b";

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


        // Shows the full time (05:00) right away, before the first tick arrives about a second
        // later.
        updateCountDownText();
        // Tapping the counter stops the countdown without grading. Because mTimerRunning becomes
        // false, onFinish never grades and a recreated activity does not restart the timer.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On a fresh start only. After recreation, onRestoreInstanceState restarts the timer from
        // the saved end time if it was running.
        if(savedInstanceState==null) {
            startTimer();
        }

        // The drag listener reads these labels' ids, so only the five txt labels can be dropped to
        // fill a field.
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
     * The button label decides the mode. Before grading, a press grades, switches the label and
     * stops the timer. Once the label has been switched, by this method or by onFinish, a press
     * opens the next exercise. The label also tells verify that grading has happened.
     */
    public void next(View view) {
        if(btnnext.getText().toString().equals("التالي")){
            Intent intent2=new Intent(FCh_9_Voc_4.this, FCh_9_Voc_5.class);
            startActivity(intent2);
        }else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;

        }

    }
    public void toexams(View view){
        Intent intent2=new Intent(FCh_9_Voc_4.this,OMF_Voc.class);
        startActivity(intent2);
    }
    /**
     * Only fields whose text differs from the key get the correct letter written in and turn
     * yellow. The fields are disabled only when the reveal condition holds.
     */
    public void verify(View view){
        // Correct answers are only revealed once the answers were checked or the time ran out
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")){

            // Example: if field 1 holds "e", it is overwritten with "c" and turns yellow. A field
            // that already holds its key keeps its green background.
            if (!tar1.getText().toString().equals(p1_ans)){
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(p1_ans);
                yellow1=true;
            }
            if (!tar2.getText().toString().equals(p2_ans)){
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(p2_ans);
                yellow2=true;
            }
            if (!tar3.getText().toString().equals(p3_ans)){
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(p3_ans);
                yellow3=true;
            }
            if (!tar4.getText().toString().equals(p4_ans)){
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(p4_ans);
                yellow4=true;
            }
            if (!tar5.getText().toString().equals(p5_ans)){
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(p5_ans);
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
     * Grades all five fields in the same way. Each score is written to the "OMF_Voc" preferences
     * under its own key, the stored values are read back and summed into total_drag, and the
     * fields are locked.
     */
    public void calculate() {
        SharedPreferences sh=getSharedPreferences("OMF_Voc",MODE_PRIVATE);
        SharedPreferences.Editor edi=sh.edit();

        // The equal and not-equal checks are complementary, so each field ends up with exactly one
        // of green or red and a stored 1 or 0. An empty field counts as wrong.
        if (tar1.getText().toString().equals(p1_ans)){
            tar1.setBackgroundColor(Color.GREEN);
            edi.putInt("Ch9_Voc16",1);
            edi.apply();
            green1=true;
        }
        if (!tar1.getText().toString().equals(p1_ans)){
            tar1.setBackgroundColor(Color.RED);
            edi.putInt("Ch9_Voc16",0);
            edi.apply();
            red1=true;
        }
        if (tar2.getText().toString().equals(p2_ans)){
            tar2.setBackgroundColor(Color.GREEN);
            edi.putInt("Ch9_Voc17",1);
            edi.apply();
            green2=true;
        }
        if (!tar2.getText().toString().equals(p2_ans)){
            tar2.setBackgroundColor(Color.RED);
            edi.putInt("Ch9_Voc17",0);
            edi.apply();
            red2=true;
        }
        if (tar3.getText().toString().equals(p3_ans)){
            tar3.setBackgroundColor(Color.GREEN);
            edi.putInt("Ch9_Voc18",1);
            edi.apply();
            green3=true;
        }
        if (!tar3.getText().toString().equals(p3_ans)){
            tar3.setBackgroundColor(Color.RED);
            edi.putInt("Ch9_Voc18",0);
            edi.apply();
            red3=true;
        }
        if (tar4.getText().toString().equals(p4_ans)){
            tar4.setBackgroundColor(Color.GREEN);
            edi.putInt("Ch9_Voc19",1);
            edi.apply();
            green4=true;
        }
        if (!tar4.getText().toString().equals(p4_ans)){
            tar4.setBackgroundColor(Color.RED);
            edi.putInt("Ch9_Voc19",0);
            edi.apply();
            red4=true;
        }
        if (tar5.getText().toString().equals(p5_ans)){
            tar5.setBackgroundColor(Color.GREEN);
            edi.putInt("Ch9_Voc20",1);
            edi.apply();
            green5=true;
        }
        if (!tar5.getText().toString().equals(p5_ans)){
            tar5.setBackgroundColor(Color.RED);
            edi.putInt("Ch9_Voc20",0);
            edi.apply();
            red5=true;
        }
        // apply() updates the in-memory preferences at once, so these reads already see the values
        // just put. Example: fields 1, 3 and 4 correct gives 1+0+1+1+0 = 3, shown as "3/5" plus a
        // suffix.
        total_drag = sh.getInt("Ch9_Voc16", 0) + sh.getInt("Ch9_Voc17", 0)+ sh.getInt("Ch9_Voc18", 0)+sh.getInt("Ch9_Voc19", 0)+sh.getInt("Ch9_Voc20", 0);
        marks.setText(Integer.toString(total_drag) +"/5 درجة");
        // Locks the answers after grading. onSaveInstanceState records this so the lock outlasts
        // recreation.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }

    /**
     * Counts down from whatever time remains, not from five minutes, so calling it again after a
     * restore continues the same countdown. mEndTime is set first so that saved state can
     * recompute the remaining time later.
     */
    private void startTimer() {

       mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
       mTimerRunning = true;

        // Ticks about once per second. Each tick stores the remaining milliseconds and redraws the
        // mm:ss text.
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
     * Converts the remaining milliseconds to mm:ss using integer division. Example: 299500 ms
     * becomes 299 s, then 299/60 = 4 and 299%60 = 59, shown as "04:59". With 0 ms it shows
     * "00:00".
     */
    private void updateCountDownText() {
        long milliseconds = mTimeLeftInMillis;

        int minutes = (int) (milliseconds / 1000) / 60;
        int seconds = (int) (milliseconds / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            // The clip carries no data. The pressed view itself is passed as local state, and the
            // drop handler identifies the label by that view's id.
            ClipData dragData = ClipData.newPlainText("", "");
            View.DragShadowBuilder myShadow = new View.DragShadowBuilder(view);
            view.startDrag(dragData,myShadow,view,0);
            return true;
        }
    };

    /**
     * Returning true for every action of a label drag, including DRAG_STARTED, keeps each target
     * receiving events for the rest of the drag and accepts the drop.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        // Receives events for each of the five fields, with view being the field the event is for.
        @Override
        public boolean onDrag(View view, DragEvent event) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            // The label being dragged, whose id selects which text is copied on a drop.
            View draggableItem = (View) event.getLocalState();
            switch (event.getAction()){
                case DragEvent.ACTION_DRAG_STARTED:
                    break;
                case  DragEvent.ACTION_DRAG_ENTERED:
                    // The whole layout, not just the field, is tinted to show that a drop here
                    // will land.
                    main.setBackgroundColor(Color.BLUE);
                    break;
                case  DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                case  DragEvent.ACTION_DRAG_ENDED:
                    break;
                // A drop replaces any earlier text in the target field. Only the field whose id
                // matches view receives the text, and the other four are left as they were.
                case  DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    // Copy the dragged answer's text into the target field it was dropped on
                    if (draggableItem.getId()==R.id.txt1){
                        if (view.getId()==R.id.tar1){
                            tar1.setText(txt1.getText());
                        }
                        if (view.getId()==R.id.tar2){
                            tar2.setText(txt1.getText());
                        }
                        if (view.getId()==R.id.tar3){
                            tar3.setText(txt1.getText());
                        }
                        if (view.getId()==R.id.tar4){
                            tar4.setText(txt1.getText());
                        }
                        if (view.getId()==R.id.tar5){
                            tar5.setText(txt1.getText());
                        }
                        // Animates the label to its own current coordinates over 700 ms, so it
                        // stays where it was and can be dragged again.
                        draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(700).start();

                    }
                    if (draggableItem.getId()==R.id.txt2){
                        if (view.getId()==R.id.tar1){
                            tar1.setText(txt2.getText());
                        }
                        if (view.getId()==R.id.tar2){
                            tar2.setText(txt2.getText());
                        }
                        if (view.getId()==R.id.tar3){
                            tar3.setText(txt2.getText());
                        }
                        if (view.getId()==R.id.tar4){
                            tar4.setText(txt2.getText());
                        }
                        if (view.getId()==R.id.tar5){
                            tar5.setText(txt2.getText());
                        }
                        // Same handling for txt2: its text goes into whichever field it was
                        // dropped on.
                        draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(700).start();
                    }
                    if (draggableItem.getId()==R.id.txt3){
                        if (view.getId()==R.id.tar1){
                            tar1.setText(txt3.getText());
                        }
                        if (view.getId()==R.id.tar2){
                            tar2.setText(txt3.getText());
                        }
                        if (view.getId()==R.id.tar3){
                            tar3.setText(txt3.getText());
                        }
                        if (view.getId()==R.id.tar4){
                            tar4.setText(txt3.getText());
                        }
                        if (view.getId()==R.id.tar5){
                            tar5.setText(txt3.getText());
                        }
                        // Same handling for txt3.
                        draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(700).start();
                    }
                    if (draggableItem.getId()==R.id.txt4){
                        if (view.getId()==R.id.tar1){
                            tar1.setText(txt4.getText());
                        }
                        if (view.getId()==R.id.tar2){
                            tar2.setText(txt4.getText());
                        }
                        if (view.getId()==R.id.tar3){
                            tar3.setText(txt4.getText());
                        }
                        if (view.getId()==R.id.tar4){
                            tar4.setText(txt4.getText());
                        }
                        if (view.getId()==R.id.tar5){
                            tar5.setText(txt4.getText());
                        }
                        // Same handling for txt4.
                        draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(700).start();
                    }
                    if (draggableItem.getId()==R.id.txt5){
                        if (view.getId()==R.id.tar1){
                            tar1.setText(txt5.getText());
                        }
                        if (view.getId()==R.id.tar2){
                            tar2.setText(txt5.getText());
                        }
                        if (view.getId()==R.id.tar3){
                            tar3.setText(txt5.getText());
                        }
                        if (view.getId()==R.id.tar4){
                            tar4.setText(txt5.getText());
                        }
                        if (view.getId()==R.id.tar5){
                            tar5.setText(txt5.getText());
                        }
                        // Same handling for txt5.
                        draggableItem.animate().x(draggableItem.getX()).y(draggableItem.getY()).setDuration(700).start();
                    }
                    break;
            }
            // Reached for every action once the local state is a View, including started and
            // ended, as the comment above the listener requires.
            return true;
        }
    };
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Reads the live enabled state at save time, so fields locked by calculate or verify are
        // saved as false.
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
        outState.putLong("endTime",mEndTime);

        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());
    }
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        marks.setText(savedInstanceState.getString("mark"));
        // Restoring the label also restores the graded mode that next and verify check for.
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

        // Colours are applied in a fixed order so that later blocks win. Yellow without red comes
        // first, then green, then red without yellow, and finally red with yellow, which turns
        // yellow again.
        if(yellow1==true && red1==false){
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if(yellow2==true && red2==false){
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if(yellow3==true && red3==false){
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if(yellow4==true && red4==false){
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if(yellow5==true && red5==false){
            tar5.setBackgroundColor(Color.YELLOW);
        }
        if(green1==true){
            tar1.setBackgroundColor(Color.GREEN);
        }
        if(green2==true){
            tar2.setBackgroundColor(Color.GREEN);
        }
        if(green3==true){
            tar3.setBackgroundColor(Color.GREEN);
        }
        if(green4==true){
            tar4.setBackgroundColor(Color.GREEN);
        }
        if(green5==true){
            tar5.setBackgroundColor(Color.GREEN);
        }
        // Example: a field graded wrong and then revealed has red1 and yellow1 both true. This
        // block skips it and the last block paints it yellow, so it ends up showing the revealed
        // answer.
        if(red1==true && yellow1==false){
            tar1.setBackgroundColor(Color.RED);
        }
        if(red2==true && yellow2==false){
            tar2.setBackgroundColor(Color.RED);
        }
        if(red3==true && yellow3==false){
            tar3.setBackgroundColor(Color.RED);
        }
        if(red4==true && yellow4==false){
            tar4.setBackgroundColor(Color.RED);
        }
        if(red5==true && yellow5==false){
            tar5.setBackgroundColor(Color.RED);
        }
        if(red1==true && yellow1==true){
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if(red2==true && yellow2==true){
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if(red3==true && yellow3==true){
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if(red4==true && yellow4==true){
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if(red5==true && yellow5==true){
            tar5.setBackgroundColor(Color.YELLOW);
        }

        // Redraws the counter from the restored remaining time before any tick arrives.
        updateCountDownText();

        if (mTimerRunning) {
            // Recomputes the remaining time as saved end minus now. Example: with 120000 ms left
            // and a 5000 ms recreation, the timer restarts at 115000 ms.
            mEndTime =savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        // Fields are only disabled here, never enabled: a field saved as enabled keeps the enabled
        // state it has from the layout.
        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");
        edit5=savedInstanceState.getBoolean("edit5");

        if(edit1==false){
            tar1.setEnabled(false);
        }
        if(edit2==false){
            tar2.setEnabled(false);
        }
        if(edit3==false){
            tar3.setEnabled(false);
        }
        if(edit4==false){
            tar4.setEnabled(false);
        }
        if(edit5==false){
            tar5.setEnabled(false);
        }

    }

    @Override
    protected void onDestroy() {
        // Stops the ticks so that onTick and onFinish do not keep updating views and preferences
        // for a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
