/*
 * Runs a timed matching exercise. Five word labels (txt1 to txt5) are long-pressed and dragged
 * onto five target fields (tar1 to tar5), and each drop copies the dragged label's text into the
 * field it lands on, while main1 to main5 list the lettered options and sec1 to sec5 list the
 * words to match. A five-minute CountDownTimer runs alongside. Either the next button or the
 * timer's end calls calculate, which colours each field green or red against its expected letter,
 * stores 1 or 0 per item in the "OMF_Voc" SharedPreferences, sums those five entries into the
 * static total_drag and locks the fields. After grading, verify writes the expected letter in
 * yellow into each wrong field, and a second press of next opens the report screen. Colour flags,
 * enabled states, score text, button label and timer end time go through the instance-state bundle
 * so a recreated activity can redraw the same state.
 */
package com.garrevex.english.literature.ourMutualFriend.vocabulary.ch_11;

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

public class FCh_11_Voc_2 extends AppCompatActivity {
    private Button btnnext, btnexams, btnveriy;
    private TextView mTextViewCountDown;
    /**
     * 300000 ms is five minutes. It is also the starting value of mTimeLeftInMillis, so a fresh
     * screen shows 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    private CountDownTimer mCountDownTimer;

    /**
     * True from startTimer until onFinish or a cancel. It is saved in the bundle and decides
     * whether onRestoreInstanceState starts the countdown again.
     */
    private boolean mTimerRunning;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Snapshot of each tarN.isEnabled() taken in onSaveInstanceState. Only the first five are
     * written or read.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, edit6;
    /**
     * Wall-clock time in milliseconds at which the countdown reaches zero. Restoring subtracts the
     * current time from it, so time spent while the activity is recreated still counts against the
     * player.
     */
    private long mEndTime;
    private TextView marks;
    /**
     * Set by verify for each field that did not hold its expected letter and was overwritten with
     * it. These flags are saved so the yellow background can be redrawn after recreation.
     */
    private boolean yellow1, yellow2, yellow3, yellow4, yellow5,yellow6 = false;
    /**
     * Set by calculate for each field whose text differed from its expected letter. After verify,
     * a field can have both red and yellow set.
     */
    private boolean red1, red2, red3, red4, red5,red6 = false;
    /**
     * Set by calculate for each field that matched. Green and red come from opposite tests on the
     * same text, so one call of calculate sets only one of them per field.
     */
    private boolean green1, green2, green3, green4, green5,green6 = false;


    /**
     * The English words shown in sec1 to sec5, in item order.
     */
    String base_1, base_2, base_3, base_4, base_5;
    /**
     * The option labels shown in main1 to main5, each prefixed by its letter a to e.
     */
    String drag_a, drag_b, drag_c, drag_d, drag_e;
    /**
     * pN_ans is the letter tarN must hold. The comparison is exact String.equals, so any extra
     * character, space or different case counts as wrong.
     */
    String p1_ans, p2_ans, p3_ans, p4_ans, p5_ans, p6_ans;
    TextView txt1, txt2, txt3, txt4, txt5, txt6;
    EditText tar1, tar2, tar3, tar4, tar5, tar6;
    TextView main1, main2, main3, main4, main5, main6;
    TextView sec1, sec2, sec3, sec4, sec5, sec6;
    View main;
    TextView txtcounter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voc);

        btnnext = findViewById(R.id.next);
        btnexams = findViewById(R.id.exams);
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

        main = findViewById(R.id.mainlayout);

        btnnext = findViewById(R.id.next);
        btnexams = findViewById(R.id.exe);
        btnveriy = findViewById(R.id.verify);

        base_1 = "spend";
        base_2 = "soft hearted";
        base_3 = "proud";
        base_4 = "comfortable";
        base_5 = "burst";


        drag_a = "(a)_ مريح";
        drag_b = "(b)_حنون";
        drag_c = "(c)_ متغطرس";
        drag_d = "(d)_ أنفق";
        drag_e = "(e)_انفجار";

        // Answer key: item N pairs with option pN_ans. For example, base_4 "comfortable" pairs
        // with drag_a because p4_ans is "a", and base_1 "spend" pairs with drag_d.
        p1_ans = "d";
        p2_ans = "b";
        p3_ans = "c";
        p4_ans = "a";
        p5_ans = "e";


        // Options are shown in letter order while the words are in item order, so the key is not
        // simply a to e down the list.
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


        // Draws the starting time before the timer's first tick arrives.
        updateCountDownText();

        // Tapping the countdown stops it without grading. Because mTimerRunning becomes false, a
        // later rotation does not restart it. Because onFinish never runs, grading then happens
        // only through next.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Starts only on a fresh launch. After recreation, onRestoreInstanceState restarts the
        // timer from the saved end time, so starting here as well would begin a second countdown
        // from the full five minutes.
        if (savedInstanceState == null) {
            startTimer();
        }


        // All five labels share one listener. The label being dragged is passed as the drag's
        // local state, which is how the drop handler tells the sources apart.
        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);

        // All five fields share dragListener, which uses v.getId() to tell which field received
        // the drop.
        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);


    }

    /**
     * A two-state handler whose state lives in the button text. While the label is anything else,
     * a press grades and relabels. Once it equals the text that also marks grading in onFinish, a
     * press opens FCh_11_Report. Its View parameter is the signature used by layout onClick
     * handlers.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")) {
            Intent i = new Intent(FCh_11_Voc_2.this, FCh_11_Report.class);
            startActivity(i);
        }
        else{calculate();
            // This label is the marker that grading has happened. verify tests for the same text,
            // and onSaveInstanceState carries it across recreation.
            btnnext.setText("التالي");
            // Cancelling stops onFinish from running calculate a second time and from overwriting
            // the label later.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning =false;}
    }


    /**
     * Static, so it is shared by all instances and readable by other classes. It holds the last
     * computed score from 0 to 5 and keeps that value until calculate runs again.
     */
    public static int total_drag = 0;

    /**
     * Opens OMF_Voc without grading or stopping the timer.
     */
    public void toexams(View view) {
        Intent i = new Intent(FCh_11_Voc_2.this, OMF_Voc.class);
        startActivity(i);
    }

    // Once the quiz is over, reveals the correct answers in yellow
    public void verify(View v) {
        // Acts only after grading, shown either by the next label or by the "Time Over" text set
        // in onFinish. If the countdown was stopped by a tap, it still shows digits, so next must
        // be pressed first.
        if (btnnext.getText().toString().equals("التالي") || (mTextViewCountDown.getText().toString().equals("Time Over"))) {

            // Only wrong fields are rewritten, so correct ones keep their green. For example, tar3
            // holding "a" becomes "c" on yellow and yellow3 is set.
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

            // The targets are disabled only when the condition above is true, so pressing verify
            // early leaves the answers open.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }




    /**
     * For each field, two complementary tests choose either green with a stored 1 or red with a
     * stored 0. The score is then read back from SharedPreferences rather than counted locally.
     * apply() updates the in-memory preferences at once, so the getInt calls below see the values
     * just put. Example: tar1 "d" and tar2 "b" with the other three wrong store 1, 1, 0, 0, 0,
     * giving total_drag 2 and marks showing "2/5" followed by the suffix.
     */
    public void calculate() {

        // Keys Ch11_Voc6 to Ch11_Voc10 hold tar1 to tar5 of this screen. Each grading overwrites
        // all five, so a retake replaces the earlier result rather than adding to it.
        SharedPreferences sh = getSharedPreferences("OMF_Voc", MODE_PRIVATE);
        SharedPreferences.Editor editor = sh.edit();


        if (tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch11_Voc6", 1);
            editor.apply();
            green1 = true;
        }

        if (!tar1.getText().toString().equals(p1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("Ch11_Voc6", 0);
            editor.apply();
            red1 = true;
        }

        if (tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch11_Voc7", 1);
            editor.apply();
            green2 = true;
        }

        if (!tar2.getText().toString().equals(p2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("Ch11_Voc7", 0);
            editor.apply();
            red2 = true;
        }

        if (tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch11_Voc8", 1);
            editor.apply();
            green3 = true;
        }

        if (!tar3.getText().toString().equals(p3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("Ch11_Voc8", 0);
            editor.apply();
            red3 = true;
        }

        if (tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch11_Voc9", 1);
            editor.apply();
            green4 = true;
        }

        if (!tar4.getText().toString().equals(p4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("Ch11_Voc9", 0);
            editor.apply();
            red4 = true;
        }

        if (tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch11_Voc10", 1);
            editor.apply();
            green5 = true;
        }

        if (!tar5.getText().toString().equals(p5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("Ch11_Voc10", 0);
            editor.apply();
            red5 = true;
        }


        // Missing keys default to 0, so the sum always stays between 0 and 5.
        total_drag = sh.getInt("Ch11_Voc6", 0) + sh.getInt("Ch11_Voc7", 0) + sh.getInt("Ch11_Voc8", 0) + sh.getInt("Ch11_Voc9", 0) + sh.getInt("Ch11_Voc10", 0);
        marks.setText(Integer.toString(total_drag) + "/5 درجة");

        // Locks the graded fields so their text no longer changes. onSaveInstanceState records
        // this through the edit flags.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }


    /**
     * The ClipData is empty because the payload travels as the local state, which is the pressed
     * label itself. Returning true consumes the long press.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadow = new View.DragShadowBuilder(v);
            v.startDrag(data, shadow, v, 0);
            return true;
        }
    };

    /**
     * Handles drops for all five fields. Which label is being dragged and which field received it
     * are both decided by view ids.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {

            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            // Set by startDrag in longClickListener, so for label drags started in this activity it
            // is the source txt view.
            View local = (View) event.getLocalState();
            switch (event.getAction()) {
                case DragEvent.ACTION_DRAG_ENTERED:
                    // Tints the whole layout, not just the field being hovered, so the same blue
                    // appears for every target.
                    main.setBackgroundColor(Color.BLUE);
                    break;

                case DragEvent.ACTION_DROP:
                    // Resets the tint that ACTION_DRAG_ENTERED set, since no exit event is relied
                    // on after a drop.
                    main.setBackgroundColor(Color.WHITE);

                    // Each source block copies that label's text into whichever field got the
                    // drop, replacing what was there. A second drop onto the same field overwrites
                    // it, and one label can fill several fields because the label stays in place.
                    // Example: dropping txt2 on tar4 sets tar4 to txt2's text.
                    if (local.getId() == R.id.txt1) {
                        if (v.getId() == R.id.tar1) {
                            tar1.setText(txt1.getText());
                        }
                        if (v.getId() == R.id.tar2) {
                            tar2.setText(txt1.getText());
                        }
                        if (v.getId() == R.id.tar3) {
                            tar3.setText(txt1.getText());
                        }
                        if (v.getId() == R.id.tar4) {
                            tar4.setText(txt1.getText());
                        }
                        if (v.getId() == R.id.tar5) {
                            tar5.setText(txt1.getText());
                        }
                        // Animates the label to the coordinates it already has over 700 ms, so its
                        // position does not change.
                        local.animate().x(local.getX()).y(local.getY()).setDuration(700).start();
                    }
                    if (local.getId() == R.id.txt2) {
                        if (v.getId() == R.id.tar1) {
                            tar1.setText(txt2.getText());
                        }
                        if (v.getId() == R.id.tar2) {
                            tar2.setText(txt2.getText());
                        }
                        if (v.getId() == R.id.tar3) {
                            tar3.setText(txt2.getText());
                        }
                        if (v.getId() == R.id.tar4) {
                            tar4.setText(txt2.getText());
                        }
                        if (v.getId() == R.id.tar5) {
                            tar5.setText(txt2.getText());
                        }
                        local.animate().x(local.getX()).y(local.getY()).setDuration(700).start();
                    }
                    if (local.getId() == R.id.txt3) {
                        if (v.getId() == R.id.tar1) {
                            tar1.setText(txt3.getText());
                        }
                        if (v.getId() == R.id.tar2) {
                            tar2.setText(txt3.getText());
                        }
                        if (v.getId() == R.id.tar3) {
                            tar3.setText(txt3.getText());
                        }
                        if (v.getId() == R.id.tar4) {
                            tar4.setText(txt3.getText());
                        }
                        if (v.getId() == R.id.tar5) {
                            tar5.setText(txt3.getText());
                        }
                        local.animate().x(local.getX()).y(local.getY()).setDuration(700).start();
                    }
                    if (local.getId() == R.id.txt4) {
                        if (v.getId() == R.id.tar1) {
                            tar1.setText(txt4.getText());
                        }
                        if (v.getId() == R.id.tar2) {
                            tar2.setText(txt4.getText());
                        }
                        if (v.getId() == R.id.tar3) {
                            tar3.setText(txt4.getText());
                        }
                        if (v.getId() == R.id.tar4) {
                            tar4.setText(txt4.getText());
                        }
                        if (v.getId() == R.id.tar5) {
                            tar5.setText(txt4.getText());
                        }
                        local.animate().x(local.getX()).y(local.getY()).setDuration(700).start();
                    }
                    if (local.getId() == R.id.txt5) {
                        if (v.getId() == R.id.tar1) {
                            tar1.setText(txt5.getText());
                        }
                        if (v.getId() == R.id.tar2) {
                            tar2.setText(txt5.getText());
                        }
                        if (v.getId() == R.id.tar3) {
                            tar3.setText(txt5.getText());
                        }
                        if (v.getId() == R.id.tar4) {
                            tar4.setText(txt5.getText());
                        }
                        if (v.getId() == R.id.tar5) {
                            tar5.setText(txt5.getText());
                        }
                        local.animate().x(local.getX()).y(local.getY()).setDuration(700).start();
                    }

                    break;
                // Clears the blue tint when the drag leaves a field without dropping.
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);

                    break;
            }


            // Returning true for every action of a label drag, including ACTION_DRAG_STARTED, keeps
            // this listener receiving the later events of the drag.
            return true;
        }
    };

    /**
     * The end time is computed from the remaining time before the timer starts, so a save at any
     * moment can rebuild the remaining time. Each call creates a new CountDownTimer and replaces
     * the stored reference.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks once per second. Each tick updates the remaining time that onSaveInstanceState
        // stores under "millisLeft".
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
     * Integer division truncates. For example, 125000 ms is 125 s, which gives 2 minutes and 5
     * seconds and shows "02:05", and 59999 ms shows "00:59".
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }




    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // View backgrounds are not part of the saved view state, so the colours are carried as
        // flags and redrawn in onRestoreInstanceState.
        super.onSaveInstanceState(outState);


        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();




        // The remaining time as of the last tick. When the timer is running, the restore path
        // recomputes it from endTime instead.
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


        outState.putLong("endTime", mEndTime);

        outState.putString("mark", marks.getText().toString());
        // The bundle key is the same text as the graded label. It stores whichever label the
        // button currently shows, so the two-state behaviour of next survives recreation.
        outState.putString("التالي", btnnext.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Runs after onCreate, which has already rebuilt the views and skipped startTimer because
        // the bundle is not null.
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




        // The four passes run in order and later ones win. A field ends yellow if it was graded
        // wrong and then revealed, red if graded wrong and not revealed, and green if graded
        // right.
        if (yellow1 && !red1)
          tar1.setBackgroundColor(Color.YELLOW);
        if (yellow2 && !red2)
           tar2.setBackgroundColor(Color.YELLOW);
        if (yellow3 && !red3)
            tar3.setBackgroundColor(Color.YELLOW);
        if (yellow4 && !red4)
           tar4.setBackgroundColor(Color.YELLOW);
        if (yellow5 && !red5)
            tar5.setBackgroundColor(Color.YELLOW);


        if (green1)
            tar1.setBackgroundColor(Color.GREEN);
        if (green2)
            tar2.setBackgroundColor(Color.GREEN);
        if (green3)
            tar3.setBackgroundColor(Color.GREEN);
        if (green4)
            tar4.setBackgroundColor(Color.GREEN);
        if (green5)
            tar5.setBackgroundColor(Color.GREEN);


        if (red1 && !yellow1)
            tar1
                    .setBackgroundColor(Color.RED);
        if (red2 && !yellow2)
            tar2.setBackgroundColor(Color.RED);
        if (red3 && !yellow3)
            tar3.setBackgroundColor(Color.RED);
        if (red4 && !yellow4)
            tar4.setBackgroundColor(Color.RED);
        if (red5 && !yellow5)
            tar5.setBackgroundColor(Color.RED);


        if (red1 && yellow1)
            tar1
                    .setBackgroundColor(Color.YELLOW);
        if (red2 && yellow2)
            tar2.setBackgroundColor(Color.YELLOW);
        if (red3 && yellow3)
            tar3.setBackgroundColor(Color.YELLOW);
        if (red4 && yellow4)
            tar4.setBackgroundColor(Color.YELLOW);
        if (red5 && yellow5)
            tar5.setBackgroundColor(Color.YELLOW);

        // Draws the saved remaining time. When the timer restarts below, its ticks replace this
        // value.
        updateCountDownText();



 // Remaining time is rebuilt from the wall clock. Example: an end time 40000 ms ahead at save,
 // restored 3000 ms later, gives 37000 ms left. Only a timer that was running is restarted, so a
 // stopped or finished countdown stays as it was.
 if (mTimerRunning) {
     mEndTime = savedInstanceState.getLong("endTime");
     mTimeLeftInMillis = mEndTime - System.currentTimeMillis();

            startTimer();
        }


        // False for fields locked by calculate or verify before the save, so they are locked again
        // in the new instance.
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");

        if (!edit1)
            tar1.setEnabled(false);
        if (!edit2)
            tar2.setEnabled(false);
        if (!edit3)
            tar3.setEnabled(false);
        if (!edit4)
            tar4.setEnabled(false);
        if (!edit5)
            tar5.setEnabled(false);

    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown so it cannot tick, or run calculate from onFinish, after this
        // activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
