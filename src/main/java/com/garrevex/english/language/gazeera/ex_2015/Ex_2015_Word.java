/*
 * Runs one timed matching exercise in which five word labels are dragged onto five answer fields
 * and then graded against the answers held in Ex_2015_Start. Long-clicks on the labels start drags
 * that carry the label view, and the shared drop listener copies that label's text into whichever
 * field receives the drop. A five-minute CountDownTimer runs alongside, and grading happens either
 * on the first press of the next button or when the timer finishes. Both grading paths switch the
 * button label, so the next press opens Ex_2015_Report instead. Colour flags, enabled states,
 * timer values and labels are saved across recreation and re-applied on restore.
 */
package com.garrevex.english.language.gazeera.ex_2015;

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

import java.util.Locale;

public class Ex_2015_Word extends AppCompatActivity {
    TextView txt1, txt2, txt3, txt4, txt5, txt1_1, ques;

    EditText tar1, tar2, tar3, tar4, tar5;

    /**
     * Milliseconds left on the countdown, starting at five minutes (300000); onTick lowers it, and
     * onRestoreInstanceState recomputes it from mEndTime when the timer was running.
     */
    private long mTimeLeftInMillis = 300000;
    private Button btnnext;
    View main,header;
    /**
     * Wall-clock time at which the countdown ends, set by startTimer as now plus the time left; it
     * is saved so a recreated activity can subtract the time that passed while it was gone.
     */
    private long mEndTime;
    private CountDownTimer mCountDownTimer;
    /**
     * Sum of the five stored per-field scores, from 0 to 5, written by calculate; being static, it
     * keeps its value after this activity instance is gone.
     */
    public static int total_Word;
    /**
     * True from startTimer until the timer is cancelled or finishes; onRestoreInstanceState
     * restarts the timer only when this was saved as true.
     */
    private boolean mTimerRunning;

    private static final long START_TIME_IN_MILLIS = 5 * 60 * 1000;

    private TextView mTextViewCountDown;
    private TextView marks;

    /**
     * Snapshot of each answer field's enabled state, taken in onSaveInstanceState and read back so
     * fields locked by grading or verify stay locked after recreation.
     */
    private boolean edit1,edit2,edit3,edit4,edit5;
    /**
     * Set when verify overwrites a wrong field with its correct answer; yellow5 is declared
     * further down with its green and red partners.
     */
    private boolean yellow1,yellow2,yellow3,yellow4;
    /**
     * Set when calculate finds a field correct; these flags are never cleared, so they record that
     * the field was graded correct at some point.
     */
    private boolean green1,green2,green3,green4;
    /**
     * Set when calculate finds a field wrong; combined with the yellow flags, they decide the
     * colour a field gets back after recreation.
     */
    private boolean red1,red2,red3,red4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.word_last);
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

        ques=findViewById(R.id.ques);
        ques.setText(R.string.word_ques);

        txt1_1 = findViewById(R.id.txt1_1);

        btnnext = findViewById(R.id.next);
        final Button btnexe = findViewById(R.id.exe);
        final Button verify=findViewById(R.id.verify);

        main = findViewById(R.id.mainlayout);
        mTextViewCountDown=findViewById(R.id.txtcounter);
        marks=findViewById(R.id.marks);

        txt1.setText(Ex_2015_Start.word_1);
        txt2.setText(Ex_2015_Start.word_2);
        txt3.setText(Ex_2015_Start.word_3);
        txt4.setText(Ex_2015_Start.word_4);
        txt5.setText(Ex_2015_Start.word_5);

        txt1_1.setText(R.string.Gaz_paragraph_2015);
        // Marking the window secure makes the system block screenshots and screen recording of the
        // exercise.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);
        // Shows the starting value before any tick arrives, for example 300000 ms as "05:00".
        updateCountDownText();

        // Tapping the countdown stops it without grading, and because the running flag is cleared,
        // a recreated activity will not restart it either.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });


        // On recreation the timer is not started here; onRestoreInstanceState restarts it from the
        // saved end time if it was still running.
        if (savedInstanceState == null) {
            startTimer();
        }

        // All five labels share one long-click listener, and all five fields share one drag
        // listener, so the label-to-field mapping is resolved inside the drop handler by view ids.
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
     * The button's own label holds the screen's state: before grading, a press grades and relabels
     * the button; after grading, a press opens the report.
     */
    public void next(View v) {
        if(btnnext.getText().toString().equals("التالي")){
            Intent word=new Intent(this, Ex_2015_Report.class);
            startActivity(word);
        }
        else{
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;
        }



    }

    public void toexams(View v) {
        Intent toexs = new Intent(this, GazeeraExams.class);
        startActivity(toexs);
    }
    /**
     * Reveals the correct answers, but only once grading has happened or time has run out; before
     * that, a press does nothing.
     */
    public void verify(View v){
        // The button-label check also covers a recreated activity, where the countdown text is
        // redrawn from the remaining time and no longer reads "Time Over", while the restored
        // button label still shows that grading took place.
        if(btnnext.getText().toString().equals("التالي")||mTextViewCountDown.getText().toString().equals("Time Over")){
            // The comparison is exact string equality, so a field that differs from the answer by
            // spacing or case is treated as wrong and overwritten.
            if (!tar1.getText().toString().equals(Ex_2015_Start.w1_ans)) {
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(Ex_2015_Start.w1_ans);
                yellow1=true;
            }
            if (!tar2.getText().toString().equals(Ex_2015_Start.w2_ans)) {
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(Ex_2015_Start.w2_ans);
                yellow2=true;

            }
            if (!tar3.getText().toString().equals(Ex_2015_Start.w3_ans)) {
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(Ex_2015_Start.w3_ans);
                yellow3=true;

            }
            if (!tar4.getText().toString().equals(Ex_2015_Start.w4_ans)) {
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(Ex_2015_Start.w4_ans);
                yellow4=true;
            }
            if (!tar5.getText().toString().equals(Ex_2015_Start.w5_ans)) {
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(Ex_2015_Start.w5_ans);
                yellow5=true;

            }
            // The fields are locked once answers are revealed.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }


    }

    /**
     * Grades all five fields, colours each one green or red, stores 1 or 0 per field in the
     * "GazeeraExams" preferences, then totals the stored values and locks the fields.
     */
    public void calculate(){
        SharedPreferences preferences=getSharedPreferences("GazeeraExams",MODE_PRIVATE);
        SharedPreferences.Editor edit=preferences.edit();
        // The two tests for each field are exact opposites, so every field gets exactly one
        // colour, one stored score and one of its green or red flags.
        if (tar1.getText().toString().equals(Ex_2015_Start.w1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            edit.putInt("2015_Word1",1);
            // apply writes the in-memory preferences at once and saves to disk in the background,
            // so the getInt reads below already see these values.
            edit.apply();
            green1=true;
        }
        if (!tar1.getText().toString().equals(Ex_2015_Start.w1_ans)){
            tar1.setBackgroundColor(Color.RED);
            edit.putInt("2015_Word1",0);
            edit.apply();
            red1=true;
        }
        if (tar2.getText().toString().equals(Ex_2015_Start.w2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            edit.putInt("2015_Word2",1);
            edit.apply();
            green2=true;
        }
        if (!tar2.getText().toString().equals(Ex_2015_Start.w2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            edit.putInt("2015_Word2",0);
            edit.apply();
            red2=true;
        }
        if (tar3.getText().toString().equals(Ex_2015_Start.w3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            edit.putInt("2015_Word3",1);
            edit.apply();
            green3=true;
        }
        if (!tar3.getText().toString().equals(Ex_2015_Start.w3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            edit.putInt("2015_Word3",0);
            edit.apply();
            red3=true;
        }
        if (tar4.getText().toString().equals(Ex_2015_Start.w4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            edit.putInt("2015_Word4",1);
            edit.apply();
            green4=true;
        }
        if (!tar4.getText().toString().equals(Ex_2015_Start.w4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            edit.putInt("2015_Word4",0);
            edit.apply();
            red4=true;
        }
        if (tar5.getText().toString().equals(Ex_2015_Start.w5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            edit.putInt("2015_Word5",1);
            edit.apply();
            green5=true;
        }
        if (!tar5.getText().toString().equals(Ex_2015_Start.w5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            edit.putInt("2015_Word5",0);
            edit.apply();
            red5=true;
        }
        int word_1,word_2,word_3,word_4,word_5;
        word_1=preferences.getInt("2015_Word1", 0);
        word_2=preferences.getInt("2015_Word2", 0);
        word_3=preferences.getInt("2015_Word3", 0);
        word_4=preferences.getInt("2015_Word4", 0);
        word_5=preferences.getInt("2015_Word5", 0);
        // Example: if fields 1, 3 and 4 match, the sum is 1+0+1+1+0 = 3 and the mark reads "3/5"
        // followed by the unit text.
        total_Word=word_1+word_2+word_3+word_4+word_5;
        marks.setText(Integer.toString(total_Word)+"/5 درجة");
        // Locking the fields after grading keeps the answers from being changed, and
        // onSaveInstanceState records this disabled state for restoration.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);


    }
    /**
     * Starts a countdown from whatever time is left, so the same method serves both the first
     * five-minute start and a resume after recreation.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks come once per second; each tick stores the remaining time so it can be saved and
        // redisplayed.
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
     * Splits the remaining milliseconds into whole minutes and seconds, dropping any leftover
     * fraction; for example, 125400 ms is 125 s, which shows as "02:05".
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);


    }
    /**
     * Shared by all five labels: a long-click starts a drag whose shadow is the label itself.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // The clip data carries empty text; the actual payload is the label view, passed as
            // local state, which the drop handler reads to learn which word was dragged.
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowbuilder = new View.DragShadowBuilder(v);
            v.startDrag(data, shadowbuilder, v, 0);
            return true;
        }
    };
    /**
     * Handles drags over the five answer fields, tinting the main layout while a drag hovers over
     * a field and copying the dragged label's text into the field on drop.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent e) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(e.getLocalState() instanceof View)) {
                return false;
            }
            View view = (View) e.getLocalState();
            switch (e.getAction()) {
                // Entering a field greys the main layout, and leaving it or dropping on it returns
                // the layout to white.
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.GRAY);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                // On drop, v is the field that received it and view is the dragged label; for
                // example, dropping txt3 onto tar1 puts txt3's word into tar1.
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    // A drop replaces whatever the field held before, and nothing stops the same
                    // label from being dropped into several fields.
                    if (view.getId() == R.id.txt1) {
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
                        view.animate().x(view.getX()).y(view.getY())
                                .setDuration(700)
                                .start();

                    }
                    if (view.getId() == R.id.txt2) {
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
                        view.animate().x(view.getX()).y(view.getY())
                                .setDuration(700)
                                .start();

                    }
                    if (view.getId() == R.id.txt3) {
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
                        view.animate().x(view.getX()).y(view.getY())
                                .setDuration(700)
                                .start();

                    }
                    if (view.getId() == R.id.txt4) {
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
                        view.animate().x(view.getX()).y(view.getY())
                                .setDuration(700)
                                .start();

                    }
                    if (view.getId() == R.id.txt5) {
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
                        view.animate().x(view.getX()).y(view.getY())
                                .setDuration(700)
                                .start();

                    }
                    break;
            }
            // Returning true for every action of a label drag, including ACTION_DRAG_STARTED, keeps
            // each target receiving the later events of the drag, including the drop.
            return true;
        }


    };

    /**
     * Flags for the fifth field, with the same meaning as the arrays of flags declared above for
     * fields one to four.
     */
    private boolean yellow5 = false;
    private boolean red5 = false;
    private boolean green5 = false;

    /**
     * Saves everything needed to rebuild the screen: the remaining time, running flag and end
     * time, each field's enabled state and colour flags, the mark text and the button label.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Enabled states are read here rather than tracked as they change, because grading and
        // verify disable the fields directly.
        edit1=tar1.isEnabled();
        edit2=tar2.isEnabled();
        edit3=tar3.isEnabled();
        edit4=tar4.isEnabled();
        edit5=tar5.isEnabled();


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
        outState.putString("mark",marks.getText().toString());
        // The button label is saved because next and verify branch on it; without it, a recreated
        // screen would grade again instead of moving on.
        outState.putString("التالي",btnnext.getText().toString());

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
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

        // The colour passes run in a fixed order so the last matching rule wins: yellow without
        // red, then green, then red without yellow, then red with yellow.
        if (yellow1&&!red1) {
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if (yellow2&&!red2) {
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if (yellow3&&!red3) {
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if (yellow4&&!red4) {
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if (yellow5&&!red5) {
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

        // A field graded wrong and not yet revealed returns red.
        if (red1&&!yellow1) {
            tar1.setBackgroundColor(Color.RED);
        }
        if (red2&&!yellow2) {
            tar2.setBackgroundColor(Color.RED);
        }
        if (red3&&!yellow3) {
            tar3.setBackgroundColor(Color.RED);
        }
        if (red4&&!yellow4) {
            tar4.setBackgroundColor(Color.RED);
        }
        if (red5&&!yellow5) {
            tar5.setBackgroundColor(Color.RED);
        }

        // A field graded wrong and then revealed by verify carries both flags; this pass comes
        // last, so the field returns yellow rather than red.
        if (red1&&yellow1) {
            tar1.setBackgroundColor(Color.YELLOW);
        }
        if (red2&&yellow2) {
            tar2.setBackgroundColor(Color.YELLOW);
        }
        if (red3&&yellow3) {
            tar3.setBackgroundColor(Color.YELLOW);
        }
        if (red4&&yellow4) {
            tar4.setBackgroundColor(Color.YELLOW);
        }
        if (red5&&yellow5) {
            tar5.setBackgroundColor(Color.YELLOW);
        }

        // Shows the saved remaining time first; if the timer was running, it is recomputed just
        // below.
        updateCountDownText();

        // Example: if the end time was saved with 120000 ms left and the activity returns 3000 ms
        // later, the timer resumes with 117000 ms. If the end time has already passed, the value
        // goes negative.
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

        // Fields are only ever disabled here, never enabled, so a field the layout creates enabled
        // stays enabled unless it was saved as locked.
        if (!edit1){tar1.setEnabled(false);}
        if (!edit2){tar2.setEnabled(false);}
        if (!edit3){tar3.setEnabled(false);}
        if (!edit4){tar4.setEnabled(false);}
        if (!edit5){tar5.setEnabled(false);}
    }

    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
