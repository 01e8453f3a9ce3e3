/*
 * Runs a timed drag-and-drop exercise in which five labels showing fixed letters are long-pressed
 * and dropped onto five editable targets, each drop copying the label's letter into that target. A
 * five-minute CountDownTimer drives the counter text. When it ends, or when next is pressed for
 * the first time, calculate compares each target with its answer string, paints it green or red,
 * stores 1 or 0 per item in the "ThingsCh" preferences and shows the total out of 5. After that,
 * verify may overwrite wrong targets with the right answer in yellow. The colour flags, enabled
 * states, timer state, mark text and button label go into the saved-state Bundle so a recreated
 * activity repaints the same result and resumes the countdown.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_1;

import android.content.ClipData;
import android.content.ClipDescription;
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.ThingsFallApart;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe_Demo;

import java.util.Locale;

public class Ch_1_Drag_2 extends AppCompatActivity {
    /**
     * drag_N and base_N are only shown in the mainN and secN views. pN_ans is compared with the
     * text of tarN by exact string equality, so any extra space or different case counts as wrong.
     */
    String drag_1;
    String p1_ans;

    String drag_2;
    String p2_ans;

    String drag_3;
    String p3_ans;

    String drag_4;
    String p4_ans;

    String drag_5;
    String p5_ans;

    String drag_6;
    String p6_ans;

    String base_1;
    String base_2;
    String base_3;
    String base_4;
    String base_5;
    String base_6;
    View main;
    TextView txt1, txt2, txt3, txt4, txt5, txt6;
    EditText tar1, tar2, tar3, tar4, tar5, tar6;
    TextView main1, main2, main3, main4, main5, main6;
    TextView sec1, sec2, sec3, sec4, sec5, sec6;
    /**
     * 300000 ms is five minutes. It is the starting value of mTimeLeftInMillis on a fresh start.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private Button btnnext,btnexams,btnveriy;
    private TextView mTextViewCountDown;
    /**
     * Set only by calculate. Being static, its last value stays on the class after this activity
     * instance is gone.
     */
    public  static int total_drag;
    private TextView marks,txtcounter;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;
    /**
     * Updated on every tick. mEndTime holds the wall-clock end so the remaining time can be
     * recomputed after recreation.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private long mEndTime;
    /**
     * Only verify sets the yellow flags, and only calculate sets the green and red flags. All of
     * them are boolean fields, so each starts false whether or not it has an initializer.
     * onRestoreInstanceState uses them to repaint the targets.
     */
    private boolean yellow1,yellow2,yellow3,yellow4,yellow5 = false,yellow6=false;
    private  boolean red1,red2,red3,red4,red5,red6=false;
    private boolean green1,green2,green3,green4,green5,green6=false;
    /**
     * Snapshot of each target's enabled state, taken in onSaveInstanceState and read back in
     * onRestoreInstanceState.
     */
    private boolean edit1,edit2,edit3,edit4,edit5,edit6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById call, or those calls return null.
        setContentView(R.layout.drag);

        btnnext = findViewById(R.id.next);
        btnexams = findViewById(R.id.exe);
        btnveriy = findViewById(R.id.verify);
        txt1 = findViewById(R.id.txt1);
        txt2 = findViewById(R.id.txt2);
        txt3 = findViewById(R.id.txt3);
        txt4 = findViewById(R.id.txt4);
        txt5 = findViewById(R.id.txt5);

        // These letters are what a drop copies into a target, so they are the only values a target
        // can hold through dragging.
        txt1.setText("f");
        txt2.setText("g");
        txt3.setText("h");
        txt4.setText("i");
        txt5.setText("j");
        // FLAG_SECURE makes the system block screenshots and screen capture of this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // get handles to the View defined in the layout
        main = findViewById(R.id.mainlayout);
        mTextViewCountDown = findViewById(R.id.txtcounter);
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


        // References to the Ch_1_Start static strings are copied once here. A later reassignment
        // of those statics is not seen by this instance.
        base_1 = Ch_1_Start.ThCh_S6;
        base_2 = Ch_1_Start.ThCh_S7;
        base_3 = Ch_1_Start.ThCh_S8;
        base_4 = Ch_1_Start.ThCh_S9;
        base_5 = Ch_1_Start.ThCh_S10;

        drag_1 = Ch_1_Start.ThCh_f;
        drag_2 = Ch_1_Start.ThCh_g;
        drag_3 = Ch_1_Start.ThCh_h;
        drag_4 = Ch_1_Start.ThCh_i;
        drag_5 = Ch_1_Start.ThCh_j;

        p1_ans = Ch_1_Start.ThChp6_ans;
        p2_ans = Ch_1_Start.ThChp7_ans;
        p3_ans = Ch_1_Start.ThChp8_ans;
        p4_ans = Ch_1_Start.ThChp9_ans;
        p5_ans = Ch_1_Start.ThChp10_ans;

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

        // Shows 05:00 before the timer's first tick arrives.
        updateCountDownText();

        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Cancelling here freezes the displayed time and means onFinish never runs, so no
                // automatic scoring happens. mTimerRunning is cleared.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }


        });

        // Starts the timer only on a fresh start. On recreation, onRestoreInstanceState restarts
        // it from the saved end time if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }

        // A long press on a label starts the drag, and the targets' drag listener handles the
        // drop.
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

    // called when the user long-touches a source View
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {

            // The clip carries empty text. The source label travels as the drag's local state
            // instead, and onDrag reads its id from there.
            ClipData.Item item = new ClipData.Item("");
            ClipData dragData = new ClipData("", new String[]{ClipDescription.MIMETYPE_TEXT_PLAIN}, item);
            View.DragShadowBuilder myShadow = new View.DragShadowBuilder(view);

            // Flag 0 keeps the drag inside this application. Returning true consumes the long
            // click, so no further click handling follows.
            view.startDrag(dragData, myShadow, view, 0);
            return true;
        }

    };

    /**
     * One listener is shared by all five targets. In onDrag, view is the target getting the event,
     * and the local state is the label being dragged.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {

        @Override
        public boolean onDrag(View view, DragEvent event) {


            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            // handle each drag event
            View dragView = (View) event.getLocalState();
            // Returning true for every action of a label drag, including ACTION_DRAG_STARTED, keeps
            // the target receiving later events such as ENTERED and DROP.
            switch (event.getAction()) {

                // Turns the whole layout blue, not just the target, while a label is over any
                // target. EXITED and DROP set it back to white.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.BLUE);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:

                    // revert the View to its original appearance
                    main.setBackgroundColor(Color.WHITE);
                    break;
                // The source label's id chooses the text, and the target's id chooses which
                // EditText receives it. For example, dropping txt3 on tar2 replaces tar2's text
                // with "h". A label is not used up, so the same letter can be dropped on several
                // targets.
                case DragEvent.ACTION_DROP:

                    main.setBackgroundColor(Color.WHITE);

                    if (dragView.getId() == R.id.txt1) {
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
                        // Animates the label to the coordinates it already has, so it stays where
                        // it is. Only the drag shadow moved.
                        dragView.animate().x(dragView.getX()).y(dragView.getY()).setDuration(700).start();
                    }

                    if (dragView.getId() == R.id.txt2) {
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

                        dragView.animate().x(dragView.getX()).y(dragView.getY()).setDuration(700).start();
                    }

                    if (dragView.getId() == R.id.txt3) {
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

                        dragView.animate().x(dragView.getX()).y(dragView.getY()).setDuration(700).start();
                    }
                    if (dragView.getId() == R.id.txt4) {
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

                        dragView.animate().x(dragView.getX()).y(dragView.getY()).setDuration(700).start();
                    }

                    if (dragView.getId() == R.id.txt5) {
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

                        dragView.animate().x(dragView.getX()).y(dragView.getY()).setDuration(700).start();
                    }

                    break;


            }
            return true;
        }
    };


    /**
     * The button's own label serves as the state. The first press scores, switches the label and
     * stops the timer. A press once the label has switched opens Ch_1_Drag_3. Because onFinish
     * also switches the label, after time runs out a single press navigates.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")) {

            startActivity(new Intent(this, Ch_1_Drag_3.class));
        } else {
            // Scoring runs before the label changes, so the label only switches once results have
            // been written.
            calculate();
            btnnext.setText("التالي");
            // The null check covers a recreation where the timer had already stopped and was never
            // rebuilt.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }


    public void toexams(View view) {
        // reg_TFA is dereferenced directly, so it must be non-null here. Only the exact value
        // "GoToMain" opens ThingExe; any other value opens the demo.
        if(ThingsFallApart.reg_TFA.equals("GoToMain")) {
            startActivity(new Intent(this, ThingExe.class));
        }else {
            startActivity(new Intent(this, ThingExe_Demo.class));
        }
    }


    /**
     * Does anything only after scoring, meaning the button shows its switched label or the counter
     * reads "Time Over". Otherwise the press is ignored.
     */
    public void verify(View view) {

        if(btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {


        // A wrong target is repainted yellow and filled with its answer. A correct one keeps the
        // green that calculate gave it. For example, if only tar1 and tar4 differ from their
        // answers, just those two turn yellow and set yellow1 and yellow4.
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
        // The targets are disabled only when the condition above passes and the answers are
        // revealed.
        tar1.setEnabled(false);tar2.setEnabled(false);tar3.setEnabled(false);tar4.setEnabled(false);tar5.setEnabled(false);
    }

    }








    /**
     * Exactly one of each pair of equal and not-equal checks runs, so every target ends up either
     * green with 1 stored or red with 0 stored under Ch1_D6 to Ch1_D10. Calling calculate again
     * overwrites those stored values.
     */
    public void calculate() {
        SharedPreferences prefs = getSharedPreferences("ThingsCh", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch1_D6", 1);
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so the getInt calls below already see these values.
            editor.apply();
            green1=true;
        }

        if (!tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("Ch1_D6", 0);
            editor.apply();
            red1=true;
        }

        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch1_D7", 1);
            editor.apply();
            green2=true;
        }

        if (!tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("Ch1_D7", 0);
            editor.apply();
            red2=true;
        }


        if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch1_D8", 1);
            editor.apply();
            green3=true;
        }

        if (!tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("Ch1_D8", 0);
            editor.apply();
            red3=true;
        }

        if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch1_D9", 1);
            editor.apply();
            green4=true;
        }

        if (!tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("Ch1_D9", 0);
            editor.apply();
            red4=true;
        }

        if (tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch1_D10", 1);
            editor.apply();
            green5=true;
        }

        if (!tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("Ch1_D10", 0);
            editor.apply();
            red5=true;
        }





        // All five keys were written just above, so the sum counts this attempt only and lies
        // between 0 and 5. For example, three correct targets give 1+1+1+0+0 = 3.
        total_drag = (prefs.getInt("Ch1_D6", 0))+
                (prefs.getInt("Ch1_D7", 0))+
                (prefs.getInt("Ch1_D8", 0))+
                (prefs.getInt("Ch1_D9", 0))+
                (prefs.getInt("Ch1_D10", 0));

        // For a total of 3, the text becomes "3/5" followed by the Arabic suffix.
        marks.setText(Integer.toString(total_drag) + "/5" + " درجة");

        // Disables the targets so their text can no longer be edited after scoring.
        tar1.setEnabled(false);tar2.setEnabled(false);tar3.setEnabled(false);tar4.setEnabled(false);tar5.setEnabled(false);

    }

    /**
     * Builds a new timer from whatever time is left, so both a fresh start and a restore after
     * recreation go through here. The end time is recomputed from that remaining time, and ticks
     * come every 1000 ms.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // onFinish scores automatically and switches the button label. That switch,
                // together with "Time Over", is what lets verify act.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
               calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }

    private void updateCountDownText() {
        // The value is floored to whole seconds. For example, 125400 ms becomes 125 s, which is 2
        // minutes and 5 seconds and displays as "02:05".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        // The default locale can change the digits used, and the display later compared as "Time
        // Over" only comes from onFinish.
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState (@NonNull Bundle outState){
        super.onSaveInstanceState(outState);

        // The enabled states are read from the views at save time rather than kept up to date
        // elsewhere.
        edit1=tar1.isEnabled();edit2=tar2.isEnabled();edit3=tar3.isEnabled();edit4=tar4.isEnabled();edit5=tar5.isEnabled();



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


        // The absolute end time lets the restore step subtract the time spent recreating.
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString() );
        outState.putString("التالي",btnnext.getText().toString() );


    }

    @Override
    protected void onRestoreInstanceState (@NonNull Bundle savedInstanceState){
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




        // The repaint steps run in order, and a later step overrides an earlier one. Yellow-only
        // comes first, then green, then red-only, then red with yellow. For example, a target with
        // red1 and yellow1 both true skips the red step and ends up yellow, which matches what
        // verify left on screen.
        if(yellow1 && !red1)tar1.setBackgroundColor(Color.YELLOW);
        if(yellow2 && !red2)tar2.setBackgroundColor(Color.YELLOW);
        if(yellow3 && !red3)tar3.setBackgroundColor(Color.YELLOW);
        if(yellow4 && !red4)tar4.setBackgroundColor(Color.YELLOW);
        if(yellow5 && !red5)tar5.setBackgroundColor(Color.YELLOW);


        if(green1)tar1.setBackgroundColor(Color.GREEN);
        if(green2)tar2.setBackgroundColor(Color.GREEN);
        if(green3)tar3.setBackgroundColor(Color.GREEN);
        if(green4)tar4.setBackgroundColor(Color.GREEN);
        if(green5)tar5.setBackgroundColor(Color.GREEN);

        if(red1 && !yellow1)tar1.setBackgroundColor(Color.RED);
        if(red2 && !yellow2)tar2.setBackgroundColor(Color.RED);
        if(red3 && !yellow3)tar3.setBackgroundColor(Color.RED);
        if(red4 && !yellow4)tar4.setBackgroundColor(Color.RED);
        if(red5 && !yellow5)tar5.setBackgroundColor(Color.RED);

        if(red1 && yellow1)tar1.setBackgroundColor(Color.YELLOW);
        if(red2 && yellow2)tar2.setBackgroundColor(Color.YELLOW);
        if(red3 && yellow3)tar3.setBackgroundColor(Color.YELLOW);
        if(red4 && yellow4)tar4.setBackgroundColor(Color.YELLOW);
        if(red5 && yellow5)tar5.setBackgroundColor(Color.YELLOW);



        // Shows the saved remaining time right away, which also covers a timer that had stopped
        // and is not restarted.
        updateCountDownText();

        // If 180000 ms were left at save time and recreation took 2000 ms, the countdown resumes
        // at 178000 ms instead of the saved value.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }




        // These flags can only disable targets. A target that was enabled at save time keeps the
        // enabled state it gets from the layout.
        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");
        edit5=savedInstanceState.getBoolean("edit5");


        if(!edit1)tar1.setEnabled(false);
        if(!edit2)tar2.setEnabled(false);
        if(!edit3)tar3.setEnabled(false);
        if(!edit4)tar4.setEnabled(false);
        if(!edit5)tar5.setEnabled(false);

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further tick and finish callbacks, so onFinish cannot run calculate
        // against this activity's views after it is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
