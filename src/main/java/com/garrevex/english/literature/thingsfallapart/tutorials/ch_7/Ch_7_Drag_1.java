/*
 * Runs a timed drag-and-drop exercise: five label views are long-pressed and dropped onto five
 * text fields, and each field then takes the dropped label's text. Prompts and answer keys are
 * read from static fields of Ch_7_Start when the activity is created. A five-minute CountDownTimer
 * runs alongside. Pressing the next button first, or the timer finishing, calls calculate.
 * calculate colours each field, stores a 0 or 1 per field in SharedPreferences, sums these into
 * total_drag and locks the fields. The button's new label then makes the next press open
 * Ch_7_TF_1. Colours, lock state, mark and timer go into the instance Bundle and are reapplied on
 * recreation.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_7;

import android.content.ClipData;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.DragEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_7_Drag_1 extends AppCompatActivity {

    TextView main1, main2, main3, main4, main5, main6;
    TextView sec1, sec2, sec3, sec4, sec5, sec6;
    EditText tar1, tar2, tar3, tar4, tar5, tar6;
    String base_1, base_2, base_3, base_4, base_5, base_6;
    String drag_1, drag_2, drag_3, drag_4, drag_5, drag_6;
    String p1_ans, p2_ans, p3_ans, p4_ans, p5_ans, p6_ans;
    private Button btnnext, btnveriy, btnexams;
    private TextView marks;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    private TextView mTextViewCountDown;
    /**
     * 300000 ms is five minutes, so a fresh timer first shows 300 s as "05:00".
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    /**
     * Wall-clock time at which the countdown reaches zero. It is saved so that recreation can
     * subtract the time spent away instead of resuming from the last tick.
     */
    private long mEndTime;
    /**
     * Each tick overwrites this, and it seeds both the display and any restarted timer.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    TextView txtcounter;
    TextView txt1, txt2, txt3, txt4,  txt5, txt6;
    /**
     * Sum of the stored 0/1 results for keys Ch7_D1 to Ch7_D5, so it ranges from 0 to 5. Being
     * static and public, it is readable without an instance of this activity.
     */
    public static int total_drag=0;
    View main;
    /**
     * Enabled state of each field, captured only in onSaveInstanceState. It is used only to
     * re-lock fields after recreation.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, edit6;
    /**
     * calculate sets the green and red flags and verify sets the yellow flags. A wrong field can
     * end up both red and yellow, and onRestoreInstanceState resolves that case to yellow.
     */
    private boolean red1, red2, red3, red4, red5;
    private boolean red6=false;
    private boolean yellow6=false;
    private boolean green6=false;
    private boolean yellow1, yellow2, yellow3,yellow4,yellow5;
    private boolean green1, green2, green3, green4, green5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.drag);

        btnnext=findViewById(R.id.next);
        btnexams=findViewById(R.id.exe);
        btnveriy=findViewById(R.id.verify);

        Window window = getWindow();
        // FLAG_SECURE keeps the window out of screenshots and screen recordings while the exercise
        // is open.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        main=findViewById(R.id.mainlayout);

        mTextViewCountDown=findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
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

        // These values are copied once at creation, and calculate and verify compare field text
        // against the p*_ans copies with exact String.equals.
        base_1= Ch_7_Start.ThCh_S1;
        base_2= Ch_7_Start.ThCh_S2;
        base_3= Ch_7_Start.ThCh_S3;
        base_4= Ch_7_Start.ThCh_S4;
        base_5= Ch_7_Start.ThCh_S5;


        drag_1= Ch_7_Start.ThCh_a;
        drag_2= Ch_7_Start.ThCh_b;
        drag_3= Ch_7_Start.ThCh_c;
        drag_4= Ch_7_Start.ThCh_d;
        drag_5= Ch_7_Start.ThCh_e;

        p1_ans= Ch_7_Start.ThChp1_ans;
        p2_ans= Ch_7_Start.ThChp2_ans;
        p3_ans= Ch_7_Start.ThChp3_ans;
        p4_ans= Ch_7_Start.ThChp4_ans;
        p5_ans= Ch_7_Start.ThChp5_ans;

        // The main views show the drag_ values and the sec views show the base_ values, pairing
        // each text with its prompt on screen.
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

        // Shows "05:00" before the first tick arrives about a second later.
        updateCountDownText();

        // Tapping the countdown cancels the timer, so onFinish never runs and grading waits for
        // the next button. The display keeps its last value.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) { if (mCountDownTimer != null) mCountDownTimer.cancel(); mTimerRunning = false; }
        });

        // Starts only on a fresh launch. On recreation, onRestoreInstanceState restarts the timer
        // if the saved state says it was running.
        if (savedInstanceState==null){ startTimer(); }

        // Only txt1 to txt5 start drags and only tar1 to tar5 accept drops. Both listeners are
        // shared, so they tell the views apart by id.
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
     * A two-stage button: the first press grades and stops the timer, and the label it sets makes
     * the next press navigate. The check compares against a literal, so the label text and this
     * literal must stay identical.
     */
    public void next(View view) {

        if(btnnext.getText().toString().equals("التالي")){
            Intent y=new Intent(this, Ch_7_TF_1.class);
            startActivity(y);}
        else {
            calculate();
            // This label also unlocks verify, which treats it as the sign that grading has
            // happened.
            btnnext.setText("التالي");
            // Cancelling prevents onFinish from later calling calculate and grading a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }}


    /**
     * Opens ThingExe without grading or stopping the timer.
     */
    public void toexams(View view) {
        Intent y=new Intent(this, ThingExe.class);
        startActivity(y);
    }

    /**
     * Answers are revealed only after grading, either from the next button or from the timer
     * running out. A wrong field gets the expected answer and a yellow background, and its yellow
     * flag is saved for recreation. The fields are then locked.
     */
    public void verify(View view) {

        // "Time Over" is written by onFinish, so either path into calculate unlocks the reveal.
        // Before grading, the button does nothing.
        if(btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")){
            if(tar1.getText().toString().equals(p1_ans)){
            }
            else { tar1.setBackgroundColor(Color.YELLOW); tar1.setText(p1_ans); yellow1=true; }

            if(tar2.getText().toString().equals(p2_ans)){
            }
            else { tar2.setBackgroundColor(Color.YELLOW); tar2.setText(p2_ans); yellow2=true;}

            if(tar3.getText().toString().equals(p3_ans)){
            }
            else { tar3.setBackgroundColor(Color.YELLOW); tar3.setText(p3_ans); yellow3=true;}

            if(tar4.getText().toString().equals(p4_ans)){
            }
            else { tar4.setBackgroundColor(Color.YELLOW); tar4.setText(p4_ans); yellow4=true;}

            if(tar5.getText().toString().equals(p5_ans)){
            }
            else  { tar5.setBackgroundColor(Color.YELLOW); tar5.setText(p5_ans); yellow5=true;}
            // Re-disables the fields, which calculate has already locked.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }

    }

    /**
     * Long-pressing a label starts a system drag whose shadow is a copy of the label.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            String s = "";
            // The clip data is empty. The drop handler identifies the source through the local
            // state, not the clip.
            ClipData clipData = ClipData.newPlainText(s, s);
            View.DragShadowBuilder shadow = new View.DragShadowBuilder(view);
            // Passing the pressed view as local state lets ACTION_DROP read its id. Flags 0 keeps
            // the drag inside this app.
            view.startDrag(clipData, shadow, view, 0);
            // Returning true consumes the long press, so no other long-click behaviour runs on the
            // label.
            return true;
        } };

    View.OnDragListener dragListener = new View.OnDragListener() {

        // Returning true for every event of a label drag, including ACTION_DRAG_STARTED, keeps this
        // target receiving the later drag events.
        @Override public boolean onDrag(View view, DragEvent dragEvent) {

            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(dragEvent.getLocalState() instanceof View)) {
                return false;
            }
            View v = (View)dragEvent.getLocalState();
            int action = dragEvent.getAction();
            // Highlight the layout while a dragged item is over a target
            switch(action){
                case DragEvent.ACTION_DRAG_STARTED:
                    break;

                case DragEvent.ACTION_DRAG_ENTERED:
                    // The whole main layout is tinted, not the field under the finger.
                    // ACTION_DRAG_EXITED and ACTION_DROP reset it to white.
                    main.setBackgroundColor(Color.BLUE);
                    break;

                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;

                // WHEN THE DROP IS EXECUTED
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    // The source label's id picks the text and the receiving view's id picks the
                    // field. For example, dragging txt3 onto tar2 sets tar2 to txt3's text and
                    // replaces whatever it held.
                    if(v.getId()==R.id.txt1) {

                        if(view.getId()==R.id.tar1){ tar1.setText(txt1.getText()); }
                        if(view.getId()==R.id.tar2){ tar2.setText(txt1.getText()); }
                        if(view.getId()==R.id.tar3){ tar3.setText(txt1.getText()); }
                        if(view.getId()==R.id.tar4){ tar4.setText(txt1.getText()); }
                        if(view.getId()==R.id.tar5){ tar5.setText(txt1.getText()); }
                        // Animates the label to its own current position over 700 ms, so it stays
                        // in place. A label is never used up and can be dropped onto several
                        // fields.
                        v.animate().x(v.getX()).y(v.getY()).setDuration(700).start();

                    }
                    if(v.getId()==R.id.txt2) {

                        if(view.getId()==R.id.tar1){ tar1.setText(txt2.getText()); }
                        if(view.getId()==R.id.tar2){ tar2.setText(txt2.getText()); }
                        if(view.getId()==R.id.tar3){ tar3.setText(txt2.getText()); }
                        if(view.getId()==R.id.tar4){ tar4.setText(txt2.getText()); }
                        if(view.getId()==R.id.tar5){ tar5.setText(txt2.getText()); }

                        v.animate().x(v.getX()).y(v.getY()).setDuration(700).start();
                    }

                    if(v.getId()==R.id.txt3) {


                        if(view.getId()==R.id.tar1){ tar1.setText(txt3.getText()); }
                        if(view.getId()==R.id.tar2){ tar2.setText(txt3.getText()); }
                        if(view.getId()==R.id.tar3){ tar3.setText(txt3.getText()); }
                        if(view.getId()==R.id.tar4){ tar4.setText(txt3.getText()); }
                        if(view.getId()==R.id.tar5){ tar5.setText(txt3.getText()); }
                        v.animate().x(v.getX()).y(v.getY()).setDuration(700).start();
                    }
                    if(v.getId()==R.id.txt4) {

                        if(view.getId()==R.id.tar1){ tar1.setText(txt4.getText()); }
                        if(view.getId()==R.id.tar2){ tar2.setText(txt4.getText()); }
                        if(view.getId()==R.id.tar3){ tar3.setText(txt4.getText()); }
                        if(view.getId()==R.id.tar4){ tar4.setText(txt4.getText()); }
                        if(view.getId()==R.id.tar5){ tar5.setText(txt4.getText()); }

                        v.animate().x(v.getX()).y(v.getY()).setDuration(700).start(); }

                    if(v.getId()==R.id.txt5) {

                        if(view.getId()==R.id.tar1){ tar1.setText(txt5.getText()); }
                        if(view.getId()==R.id.tar2){ tar2.setText(txt5.getText()); }
                        if(view.getId()==R.id.tar3){ tar3.setText(txt5.getText()); }
                        if(view.getId()==R.id.tar4){ tar4.setText(txt5.getText()); }
                        if(view.getId()==R.id.tar5){ tar5.setText(txt5.getText()); }

                        v.animate().x(v.getX()).y(v.getY()).setDuration(700).start(); }

                    break;

                // Drag end falls through to default; nothing needs resetting because the drop
                // already restored the background.
                case DragEvent.ACTION_DRAG_ENDED:
                default: break; }

            return true; } };

    /**
     * Each field is checked twice with opposite conditions, so exactly one branch runs per field
     * and every key gets a 1 or a 0. Comparison is exact String.equals, so a difference in case or
     * spacing counts as wrong.
     */
    public void calculate(){

        SharedPreferences sp = getSharedPreferences("ThingsCh", MODE_PRIVATE);
        SharedPreferences.Editor myEdit = sp.edit();

        if(tar1.getText().toString().equals(p1_ans)){
            tar1.setBackgroundColor(Color.GREEN);
            // apply writes to disk in the background but updates the in-memory preferences at
            // once, so the getInt calls below already see these values.
            myEdit.putInt("Ch7_D1",(int)(1));
            myEdit.apply();
            green1=true;
        }
        if (!tar1.getText().toString().equals(p1_ans)){
            tar1.setBackgroundColor(Color.RED);
            myEdit.putInt("Ch7_D1",(int)(0));
            myEdit.apply();
            red1=true;}

        if(tar2.getText().toString().equals(p2_ans)){
            tar2.setBackgroundColor(Color.GREEN);
            myEdit.putInt("Ch7_D2",(int)(1));
            myEdit.apply();
            green2=true;}
        if (!tar2.getText().toString().equals(p2_ans)){
            tar2.setBackgroundColor(Color.RED);
            myEdit.putInt("Ch7_D2",(int)(0));
            myEdit.apply();
            red2=true;}

        if(tar3.getText().toString().equals(p3_ans)){
            tar3.setBackgroundColor(Color.GREEN);
            myEdit.putInt("Ch7_D3",(int)(1));
            myEdit.apply();
            green3=true; }
        if (!tar3.getText().toString().equals(p3_ans)){
            tar3.setBackgroundColor(Color.RED);
            myEdit.putInt("Ch7_D3",(int)(0));
            myEdit.apply();
            red3=true;}

        if(tar4.getText().toString().equals(p4_ans)){
            tar4.setBackgroundColor(Color.GREEN);
            myEdit.putInt("Ch7_D4",(int)(1));
            myEdit.apply();
            green4=true;}
        if (!tar4.getText().toString().equals(p4_ans)){
            tar4.setBackgroundColor(Color.RED);
            myEdit.putInt("Ch7_D4",(int)(0));
            myEdit.apply();
            red4=true;}

        if(tar5.getText().toString().equals(p5_ans)){
            tar5.setBackgroundColor(Color.GREEN);
            myEdit.putInt("Ch7_D5",(int)(1));
            myEdit.apply();
            green5=true;}
        if (!tar5.getText().toString().equals(p5_ans)){
            tar5.setBackgroundColor(Color.RED);
            myEdit.putInt("Ch7_D5",(int)(0));
            myEdit.apply();
            red5=true; }

        // Rereads the stored results instead of counting locally. For example, correct fields 1, 2
        // and 4 give 1+1+0+1+0 = 3.
        total_drag=sp.getInt("Ch7_D1", 0)+sp.getInt("Ch7_D2", 0)
                +sp.getInt("Ch7_D3", 0)
                +sp.getInt("Ch7_D4", 0)
                +sp.getInt("Ch7_D5", 0);

        // For that example the mark shows "3" followed by the fixed "/5" suffix.
        marks.setText(Integer.toString(total_drag)+"/5 درجة");
        // Locking the fields freezes the graded answers. onSaveInstanceState records this state so
        // recreation keeps it.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);}

    /**
     * Uses whatever mTimeLeftInMillis holds, which is the full five minutes on launch or the
     * recomputed remainder after recreation.
     */
    private void startTimer() {
        // For example, 120000 ms left at 10:00:00 gives an end time of 10:02:00.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // A one-second interval matches the seconds resolution of the display.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Storing the remaining time each tick keeps it ready for onSaveInstanceState.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText(); }

            @Override
            public void onFinish() {
                mTimerRunning = false;
                // This text is set before grading because verify checks for it to allow the
                // reveal.
                mTextViewCountDown.setText("Time Over");
                calculate();
                // The changed label makes a later next press navigate instead of calling calculate
                // again.
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        // Integer division truncates. For example, 125000 ms gives 125 s, which is 2 minutes and 5
        // seconds and shows as "02:05".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        // Default-locale formatting follows the device's digit style.
        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Enabled state is read from the views here because nothing else records it when
        // setEnabled is called.
        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();

        // Both the remaining time and the end time are saved. Only the end time is used if the
        // timer was running.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);
        outState.putBoolean("edit5", edit5);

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
        // The button label is saved so a graded exercise stays graded. Its key is the same literal
        // the button text is compared with.
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        marks.setText(savedInstanceState.getString("mark"));;
        btnnext.setText(savedInstanceState.getString("التالي"));
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        yellow1= savedInstanceState.getBoolean("yellow1");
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

        // These four groups run in order and later ones win. Red and yellow together ends yellow,
        // red alone ends red, and green alone ends green.
        if(yellow1 && !red1){tar1.setBackgroundColor(Color.YELLOW); }
        if(yellow2 && !red2){tar2.setBackgroundColor(Color.YELLOW);}
        if(yellow3 && !red3){tar3.setBackgroundColor(Color.YELLOW);}
        if(yellow4 && !red4){tar4.setBackgroundColor(Color.YELLOW);}
        if(yellow5 && !red5){tar5.setBackgroundColor(Color.YELLOW);}

        if(green1 ){tar1.setBackgroundColor(Color.GREEN);}
        if(green2 ){tar2.setBackgroundColor(Color.GREEN);}
        if(green3){tar3.setBackgroundColor(Color.GREEN);}
        if(green4){tar4.setBackgroundColor(Color.GREEN);}
        if(green5){tar5.setBackgroundColor(Color.GREEN);}

        if(red1 && !yellow1){tar1.setBackgroundColor(Color.RED); }
        if(red2 && !yellow2){tar2.setBackgroundColor(Color.RED); }
        if(red3 && !yellow3){tar3.setBackgroundColor(Color.RED); }
        if(red4 && !yellow4){tar4.setBackgroundColor(Color.RED); }
        if(red5 && !yellow5){tar5.setBackgroundColor(Color.RED); }

        if(red1 && yellow1){tar1.setBackgroundColor(Color.YELLOW); }
        if(red2 && yellow2){tar2.setBackgroundColor(Color.YELLOW); }
        if(red3 && yellow3){tar3.setBackgroundColor(Color.YELLOW); }
        if(red4 && yellow4){tar4.setBackgroundColor(Color.YELLOW); }
        if(red5 && yellow5){tar5.setBackgroundColor(Color.YELLOW); }

        // Redraws from the saved remaining time, replacing whatever text the countdown view holds,
        // such as "Time Over".
        updateCountDownText();

        // A running timer resumes from the saved end time. For example, an end of 10:02:00
        // restored at 10:01:30 leaves 30000 ms.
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
        // Only disabling is applied, so fields locked by grading stay locked after recreation.
        if(!edit1){tar1.setEnabled(false);}
        if(!edit2){tar2.setEnabled(false);}
        if(!edit3){tar3.setEnabled(false);}
        if(!edit4){tar4.setEnabled(false);}
        if(!edit5){tar5.setEnabled(false);}

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks and any onFinish call to calculate against views of a
        // destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
