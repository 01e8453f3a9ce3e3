/*
 * Runs a timed five-item exercise. Each of five source labels can be long-pressed and dropped onto
 * one of five answer fields, which copies the label's text there. Label texts, sentences and
 * expected answers come from static fields of Ex_2015_Start. A five-minute countdown starts on
 * first creation. Grading happens on the first press of the next button or when the countdown
 * ends: it colours each field, stores 1 or 0 per item in the "LangExams" preferences and shows the
 * total, after which verify can reveal expected answers. Timer, colour flags, lock state and
 * labels survive recreation through the saved-instance bundle.
 */
package com.garrevex.english.language.exams.ex_2015;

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

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.language.exams.LangExams;

import java.util.Locale;

public class Ex_2015_Suffix extends AppCompatActivity {

    /**
     * The txt labels are the drag sources, the pref views show the word stem beside each answer
     * field, and ques holds the instruction text.
     */
    TextView txt1, txt2, txt3, txt4,txt5,pref1,pref2,pref3,pref4,pref5,ques;
    private TextView mTextViewCountDown,marks;
    /**
     * Answer fields accept drops and typing until grading or verify disables them.
     */
    EditText tar1,tar2,tar3,tar4,tar5;
    View main,header;
    /**
     * Five minutes: 300000 ms / 1000 = 300 s, shown as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Remaining time, updated on each tick and saved so the countdown can be resumed after
     * recreation.
     */
    private long mTimeLeftInMillis=START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown reaches zero; on restore it is used to subtract the
     * time spent while the activity was being recreated.
     */
    private long mEndTime;
    /**
     * Per-field marks: yellow means verify replaced the entry with the expected answer, while red
     * and green record the result of calculate. They are saved and used to repaint field
     * backgrounds after recreation.
     */
    private boolean yellow1=false,yellow2=false,yellow3=false,yellow4=false;
    private boolean yellow5=false;
    private boolean red1=false,red2=false,red3=false,red4=false,red5=false;
    private boolean green1=false,green2=false,green3=false,green4=false,green5=false;
    /**
     * Sum of the five stored item scores, 0 to 5, set by calculate.
     */
    public  static  int total_Suffix;
    private Button btnnext, btnexams;
    /**
     * Enabled state of each answer field, captured at save time and reapplied on restore.
     */
    private boolean edit1,edit2,edit3,edit4,edit5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.suffix_last);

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

        ques = (TextView) findViewById(R.id.ques);

        ques.setText(R.string.suffix_question);

        TextView suffix_sen1 = (TextView) findViewById(R.id.txt1_1);
        TextView suffix_sen2 = (TextView) findViewById(R.id.txt2_1);
        TextView suffix_sen3 = (TextView) findViewById(R.id.txt3_1);
        TextView suffix_sen4 = (TextView) findViewById(R.id.txt4_1);
        TextView suffix_sen5 = (TextView) findViewById(R.id.txt5_1);

        main = findViewById(R.id.mainlayout);

        mTextViewCountDown=(TextView) findViewById(R.id.txtcounter);

        marks=(TextView) findViewById(R.id.marks);

        btnnext =(Button) findViewById(R.id.next);
        final Button btnexe =(Button) findViewById(R.id.exe);
        final Button btnverify =(Button) findViewById(R.id.verify);



        pref1=(TextView) findViewById(R.id.pref1);
        pref2=(TextView) findViewById(R.id.pref2);
        pref3=(TextView) findViewById(R.id.pref3);
        pref4=(TextView) findViewById(R.id.pref4);
        pref5=(TextView) findViewById(R.id.pref5);


        // Word stems shown beside the five answer fields; verify and the drop handler may later
        // replace the first two with shorter forms.
        pref1.setText("fame");
        pref2.setText("important");
        pref3.setText("rich");
        pref4.setText("health");
        pref5.setText("improve");
        // The label words and their sentences are taken from Ex_2015_Start statics, so the content
        // shown here depends on what that class holds.
        txt1.setText(Ex_2015_Start.suffix_1);
        txt2.setText(Ex_2015_Start.suffix_2);
        txt3.setText(Ex_2015_Start.suffix_3);
        txt4.setText(Ex_2015_Start.suffix_4);
        txt5.setText(Ex_2015_Start.suffix_5);
        suffix_sen1.setText(Ex_2015_Start.Suffix_sen_1);
        suffix_sen2.setText(Ex_2015_Start.Suffix_sen_2);
        suffix_sen3.setText(Ex_2015_Start.Suffix_sen_3);
        suffix_sen4.setText(Ex_2015_Start.Suffix_sen_4);
        suffix_sen5.setText(Ex_2015_Start.Suffix_sen_5);

        // FLAG_SECURE keeps the window contents out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);


        // Shows the starting 05:00 before the first tick arrives.
        updateCountDownText();
        // Tapping the countdown stops it without grading. With mTimerRunning false, a later
        // recreation does not restart it, and grading then happens only through the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation the timer is resumed in onRestoreInstanceState instead, from the saved end
        // time.
        if (savedInstanceState == null) {
            startTimer();
        }


        // Each label starts a drag on long press, and every answer field accepts drops through the
        // one shared listener.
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
     * Two-step button: the first press grades, relabels the button and stops the countdown; once
     * the label equals the next-step text, a press opens Ex_2015_Word. The button text therefore
     * doubles as the already-graded flag, which verify and state saving also rely on.
     */
    public void next (View v){
        if (btnnext.getText().toString().equals("التالي"))
        startActivity(new Intent(this,Ex_2015_Word.class));
        else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling here keeps onFinish from grading a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;


        }
    }
    /**
     * Opens the exam list screen.
     */
    public void toexams (View v){

        startActivity(new Intent(this,LangExams.class));
    }
    /**
     * Reveals answers. For each field whose text differs from its expected answer, it paints the
     * field yellow, writes the answer in and sets that field's yellow flag; fields already
     * matching keep their grading colour. For items 1 and 2 the stem beside the field is also
     * replaced with a shorter form. All five fields are then disabled, so revealed answers cannot
     * be edited.
     */
    public void verify(View v) {

        // Answers are revealed only after grading or timeout. Before that, this method leaves
        // the fields open.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            if (!tar1.getText().toString().equals(Ex_2015_Start.s1_ans)) {
                tar1.setBackgroundColor(Color.YELLOW);
                pref1.setText("fam");
                tar1.setText(Ex_2015_Start.s1_ans);
                yellow1 = true;
            }
            if (!tar2.getText().toString().equals(Ex_2015_Start.s2_ans)) {
                tar2.setBackgroundColor(Color.YELLOW);
                pref2.setText("importan");
                tar2.setText(Ex_2015_Start.s2_ans);
                yellow2 = true;
            }
            if (!tar3.getText().toString().equals(Ex_2015_Start.s3_ans)) {
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(Ex_2015_Start.s3_ans);
                yellow3 = true;
            }
            if (!tar4.getText().toString().equals(Ex_2015_Start.s4_ans)) {
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(Ex_2015_Start.s4_ans);
                yellow4 = true;
            }
            if (!tar5.getText().toString().equals(Ex_2015_Start.s5_ans)) {
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(Ex_2015_Start.s5_ans);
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
     * Grades the five fields against the Ex_2015_Start answers. For each item the two checks are
     * complementary, so exactly one of green or red is painted and one of 1 or 0 is stored under
     * its "2015_SuffixN" key. Scores go to the "LangExams" preferences file and overwrite any
     * earlier run of this exercise.
     */
    public void calculate() {
        SharedPreferences prefs;
        prefs = getSharedPreferences("LangExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        if (tar1.getText().toString().equals(Ex_2015_Start.s1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("2015_Suffix1", 1);
            editor.apply();
            green1=true;
        }
        if (!tar1.getText().toString().equals(Ex_2015_Start.s1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("2015_Suffix1", 0);
            editor.apply();
            red1=true;
        }
        if (tar2.getText().toString().equals(Ex_2015_Start.s2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("2015_Suffix2", 1);
            editor.apply();
            green2=true;
        }
        if (!tar2.getText().toString().equals(Ex_2015_Start.s2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("2015_Suffix2", 0);
            editor.apply();
            red2=true;
        }
        if (tar3.getText().toString().equals(Ex_2015_Start.s3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("2015_Suffix3", 1);
            editor.apply();
            green3=true;
        }
        if (!tar3.getText().toString().equals(Ex_2015_Start.s3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("2015_Suffix3", 0);
            editor.apply();
            red3=true;
        }
        if (tar4.getText().toString().equals(Ex_2015_Start.s4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("2015_Suffix4", 1);
            editor.apply();
            green4=true;
        }
        if (!tar4.getText().toString().equals(Ex_2015_Start.s4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("2015_Suffix4", 0);
            editor.apply();
            red4=true;
        }
        if (tar5.getText().toString().equals(Ex_2015_Start.s5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("2015_Suffix5", 1);
            editor.apply();
            green5=true;
        }
        if (!tar5.getText().toString().equals(Ex_2015_Start.s5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("2015_Suffix5", 0);
            editor.apply();
            red5=true;
        }

        // The total is read back from preferences; apply updates the in-memory map at once, so
        // these reads see the values just written. Example: items 1, 3 and 4 correct give
        // 1+0+1+1+0 = 3, shown as "3/5" followed by the unit label.
        total_Suffix = prefs.getInt("2015_Suffix1",0) + prefs.getInt("2015_Suffix2",0) + prefs.getInt("2015_Suffix3",0) + prefs.getInt("2015_Suffix4",0) + prefs.getInt("2015_Suffix5",0);
        marks.setText(Integer.toString(total_Suffix)+"/5 درجة");
        // Locking the fields keeps the graded answers from being changed after the score is shown.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }


    /**
     * The end time is computed from the current remaining time, so calling this after a restore
     * with a reduced mTimeLeftInMillis resumes the countdown rather than restarting it. Ticks
     * arrive every 1000 ms.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Storing each tick's remaining time lets onSaveInstanceState record where the
                // countdown stands.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning = false;
                // verify checks for this exact text, alongside the button label, before revealing
                // answers.
                mTextViewCountDown.setText("Time Over");
                // A timeout grades automatically and sets the next-step label, so the next button
                // then navigates instead of grading again.
                calculate();
                btnnext.setText("التالي");

            }
        }.start();

    }

    /**
     * Splits the remaining milliseconds into minutes and seconds: 125000 ms gives 125 s, which is
     * 2 min and 5 s, shown as "02:05". Digits follow the default locale.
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
        super.onSaveInstanceState(outState);


        // Enabled state is read from the fields at save time because grading and verify disable
        // them in code; saving it lets restore lock them again.
        edit1 = tar1.isEnabled();
        edit2 = tar2.isEnabled();
        edit3 = tar3.isEnabled();
        edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();

        // The end time is saved alongside the remaining time; restore uses it only when the timer
        // was running.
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
        // The score text and button label are saved because they carry the graded state that next
        // and verify test.
        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        // When the timer was stopped, the saved remaining time is shown as it is; when it was
        // running, the value is recomputed below from the end time.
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

        // Revealed answers (yellow) take precedence over wrong ones (red)
        if (yellow1==true && red1!=true)
            tar1.setBackgroundColor(Color.YELLOW);
        if (yellow2==true && red2!=true)
            tar2.setBackgroundColor(Color.YELLOW);
        if (yellow3==true && red3!=true)
            tar3.setBackgroundColor(Color.YELLOW);
        if (yellow4==true && red4!=true)
            tar4.setBackgroundColor(Color.YELLOW);
        if (yellow5==true && red5!=true)
            tar5.setBackgroundColor(Color.YELLOW);
        if (green1==true)
            tar1.setBackgroundColor(Color.GREEN);
        if (green2==true)
            tar2.setBackgroundColor(Color.GREEN);
        if (green3==true)
            tar3.setBackgroundColor(Color.GREEN);
        if (green4==true)
            tar4.setBackgroundColor(Color.GREEN);
        if (green5==true)
            tar5.setBackgroundColor(Color.GREEN);
        // Red shows only for wrong answers that were not revealed. The block after this one
        // repaints revealed wrong answers yellow, so for those fields yellow wins whatever the
        // earlier order.
        if (red1 == true && yellow1!=true)
            tar1.setBackgroundColor(Color.RED);
        if (red2 == true && yellow2!=true)
            tar2.setBackgroundColor(Color.RED);
        if (red3 == true && yellow3!=true)
            tar3.setBackgroundColor(Color.RED);
        if (red4 == true && yellow4!=true)
            tar4.setBackgroundColor(Color.RED);
        if (red5 == true && yellow5!=true)
            tar5.setBackgroundColor(Color.RED);
        if (red1 == true && yellow1==true)
            tar1.setBackgroundColor(Color.YELLOW);
        if (red2 == true && yellow2==true)
            tar2.setBackgroundColor(Color.YELLOW);
        if (red3 == true && yellow3==true)
            tar3.setBackgroundColor(Color.YELLOW);
        if (red4 == true && yellow4==true)
            tar4.setBackgroundColor(Color.YELLOW);
        if (red5 == true && yellow5==true)
            tar5.setBackgroundColor(Color.YELLOW);


        updateCountDownText();

        // Example: if the saved end time lies 40000 ms after the current time, the countdown
        // resumes with 40 s left instead of the value from the last tick.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }


        // Fields are only ever disabled here, never re-enabled, matching the one-way locking done
        // by grading and verify.
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");

        if (!edit1) {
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


    /**
     * Starts a drag with an empty plain-text clip. The dragged label itself is passed as local
     * state, which is how the drop handler knows which label's text to copy. Returning true
     * consumes the long press.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            ClipData.Item item = new ClipData.Item("");
            ClipData clipData = new ClipData("", new String[]{ClipDescription.MIMETYPE_TEXT_PLAIN}, item);
            View.DragShadowBuilder dragShadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(clipData, dragShadowBuilder, v, 0);
            return true;
        }
    };

    /**
     * Handles drags over the five answer fields. Entering a field greys the main layout, and
     * leaving or dropping restores white. On drop, the label's id selects the source text and the
     * receiving field's id selects which field gets it, replacing whatever it held; any label may
     * go into any field.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {

            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            View draggedView = (View) event.getLocalState();
            switch (event.getAction()) {
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.GRAY);
                    break;

                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;

                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);
                    if (draggedView.getId() == R.id.txt1) {

                        if (v.getId() == R.id.tar1)
                            tar1.setText(txt1.getText());
                        if (v.getId() == R.id.tar2)
                            tar2.setText(txt1.getText());
                        if (v.getId() == R.id.tar3)
                            tar3.setText(txt1.getText());
                        if (v.getId() == R.id.tar4)
                            tar4.setText(txt1.getText());
                        if (v.getId() == R.id.tar5)
                            tar5.setText(txt1.getText());

                        // Animates the label to the coordinates it already has, over 700 ms.
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();


                    }
                    if (draggedView.getId() == R.id.txt2) {

                        if (v.getId() == R.id.tar1)
                            tar1.setText(txt2.getText());
                        if (v.getId() == R.id.tar2) {
                            tar2.setText(txt2.getText());
                            // Dropping label 2 onto field 2 also switches stem 2 to its shorter
                            // form, as verify does when revealing that answer.
                            pref2.setText("importan");
                        }

                        if (v.getId() == R.id.tar3)
                            tar3.setText(txt2.getText());
                        if (v.getId() == R.id.tar4)
                            tar4.setText(txt2.getText());
                        if (v.getId() == R.id.tar5)
                            tar5.setText(txt2.getText());
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }
                    if (draggedView.getId() == R.id.txt3) {

                        if (v.getId() == R.id.tar1)
                            tar1.setText(txt3.getText());
                        if (v.getId() == R.id.tar2)
                            tar2.setText(txt3.getText());
                        if (v.getId() == R.id.tar3)
                            tar3.setText(txt3.getText());
                        if (v.getId() == R.id.tar4)
                            tar4.setText(txt3.getText());
                        if (v.getId() == R.id.tar5)
                            tar5.setText(txt3.getText());

                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();

                    }
                    if (draggedView.getId() == R.id.txt4) {
                        if (v.getId() == R.id.tar1) {
                            tar1.setText(txt4.getText());
                            // Likewise, dropping label 4 onto field 1 switches stem 1 to its
                            // shorter form.
                            pref1.setText("fam");
                        }

                        if (v.getId() == R.id.tar2)
                            tar2.setText(txt4.getText());
                        if (v.getId() == R.id.tar3)
                            tar3.setText(txt4.getText());
                        if (v.getId() == R.id.tar4)
                            tar4.setText(txt4.getText());
                        if (v.getId() == R.id.tar5)
                            tar5.setText(txt4.getText());
                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }

                    if (draggedView.getId() == R.id.txt5) {

                        if (v.getId() == R.id.tar1)
                            tar1.setText(txt5.getText());
                        if (v.getId() == R.id.tar2)
                            tar2.setText(txt5.getText());
                        if (v.getId() == R.id.tar3)
                            tar3.setText(txt5.getText());
                        if (v.getId() == R.id.tar4)
                            tar4.setText(txt5.getText());
                        if (v.getId() == R.id.tar5)
                            tar5.setText(txt5.getText());

                        draggedView.animate().x(draggedView.getX()).y(draggedView.getY()).setDuration(700).start();
                    }


                    break;
            }
            // Returning true for every event of a label drag, including ACTION_DRAG_STARTED, keeps
            // each field registered to receive the later enter, exit and drop events of the drag.
            return true;

        }

    };

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks and onFinish from updating views or grading after the
        // activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
