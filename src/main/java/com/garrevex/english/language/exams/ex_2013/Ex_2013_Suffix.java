/*
 * Runs a timed five-item suffix exercise in which the learner long-presses one of five suffix
 * labels and drops it onto one of five answer fields, each shown beside a stem word and a
 * sentence. Labels, sentences and expected answers come from static fields of Ex_2013_Start.
 * Grading runs from next() or when the five-minute CountDownTimer finishes. It colours each field,
 * stores a 0 or 1 per item in the "LangExams" preferences and shows the total, and the relabelled
 * next button then switches next() from grading to navigating and lets verify() reveal answers.
 * Timer state, colour flags, field locks, mark and button label are carried across recreation
 * through the instance-state bundle.
 */
package com.garrevex.english.language.exams.ex_2013;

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

public class Ex_2013_Suffix extends AppCompatActivity {

    private TextView mTextViewCountDown;
    /**
     * 300000 ms is five minutes, which updateCountDownText shows as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Wall-clock time at which the countdown ends, set in startTimer and saved so a restored
     * activity can subtract the time that passed meanwhile.
     */
    private long mEndTime;
    /**
     * Remaining time, refreshed on each tick; startTimer always counts down from this value.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Score of the last grading, 0 to 5, summed in calculate from the stored per-item values.
     */
    public static int total_Suffix;
    private Button btnnext,btnexams;
    private TextView marks;
    View main;
    TextView pref1;
    TextView pref2;
    TextView pref3;
    TextView pref4;
    TextView pref5;
    View header;
    EditText tar1,tar2,tar3,tar4,tar5;
    TextView txt1,txt2,txt3,txt4,txt5,ques;
    /**
     * Per-field flags numbered 1 to 5: red and green record calculate's verdict, yellow that
     * verify replaced a wrong entry with the answer, and edit the enabled state captured on save.
     * All start false by Java's default for boolean fields; the initializer only names yellow5.
     */
    private boolean red1,red2,red3,red4,red5,edit1,edit2,edit3,edit4,edit5,green1,green2,green3,green4,green5,yellow1,yellow2,yellow3,yellow4,yellow5 = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.suffix_last);

        txt1 = (TextView)findViewById(R.id.txt1);
        txt2 = (TextView)findViewById(R.id.txt2);
        txt3 = (TextView)findViewById(R.id.txt3);
        txt4 = (TextView)findViewById(R.id.txt4);
        txt5 = (TextView)findViewById(R.id.txt5);
        tar1 = (EditText)findViewById(R.id.tar1);
        tar2 = (EditText)findViewById(R.id.tar2);
        tar3 = (EditText)findViewById(R.id.tar3);
        tar4 = (EditText)findViewById(R.id.tar4);
        tar5 = (EditText)findViewById(R.id.tar5);
        ques = (TextView)findViewById(R.id.ques);
        ques.setText(R.string.suffix_question);

        TextView txtsen_1 = (TextView)findViewById(R.id.txt1_1);
        TextView txtsen_2 = (TextView)findViewById(R.id.txt2_1);
        TextView txtsen_3 = (TextView)findViewById(R.id.txt3_1);
        TextView txtsen_4 = (TextView)findViewById(R.id.txt4_1);
        TextView txtsen_5 = (TextView)findViewById(R.id.txt5_1);


        // Root layout, recoloured grey and white by the drag listener.
        main = findViewById(R.id.mainlayout);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);
        pref1=(TextView)findViewById(R.id.pref1);
        pref2=(TextView)findViewById(R.id.pref2);
        pref3=(TextView)findViewById(R.id.pref3);
        pref4=(TextView)findViewById(R.id.pref4);
        pref5=(TextView)findViewById(R.id.pref5);
        // Stem words shown beside the answer fields; pref4 is shortened later by certain drops and
        // by revealing the fourth answer.
        pref1.setText("hope");
        pref2.setText("Home");
        pref3.setText("electric");
        pref4.setText("produce");
        pref5.setText("drink");

        btnnext = (Button)findViewById(R.id.next);
        Button btnexe = (Button)findViewById(R.id.exe);
        Button btnverify = (Button)findViewById(R.id.verify);

        // The labels and sentences show whatever Ex_2013_Start's static fields hold when this
        // activity is created.
        txt1.setText(Ex_2013_Start.suffix_1);
        txt2.setText(Ex_2013_Start.suffix_2);
        txt3.setText(Ex_2013_Start.suffix_3);
        txt4.setText(Ex_2013_Start.suffix_4);
        txt5.setText(Ex_2013_Start.suffix_5);

        txtsen_1.setText(Ex_2013_Start.Suffix_sen_1);
        txtsen_2.setText(Ex_2013_Start.Suffix_sen_2);
        txtsen_3.setText(Ex_2013_Start.Suffix_sen_3);
        txtsen_4.setText(Ex_2013_Start.Suffix_sen_4);
        txtsen_5.setText(Ex_2013_Start.Suffix_sen_5);

        // FLAG_SECURE keeps the window's content out of screenshots and non-secure displays.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // Shows 05:00 before the first tick; on recreation onRestoreInstanceState replaces it.
        updateCountDownText();
        // Tapping the countdown stops it without grading: the display freezes at the last tick and
        // onFinish never runs, so grading then has to come from next().
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // A fresh start begins the countdown here; after recreation the timer is restarted only by
        // onRestoreInstanceState, and only if it was running when saved.
        if (savedInstanceState == null) {
            startTimer();
        }
        /**
         * On Long Click event of the textviews for drag and drop
         */
        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);
        /**
         * Drag event listener
         */
        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);

    }
    public void next (View v)

    {
        // The button label doubles as state. Before grading, a press grades, relabels and cancels
        // the timer so onFinish cannot grade a second time; once relabelled, a press opens
        // Ex_2013_Word. The label is saved and restored, so this choice survives recreation.
        if(btnnext.getText().toString().equals("التالي"))
        {
            Intent i = new Intent(this, Ex_2013_Word.class);
            startActivity(i);
        }
        else
        {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning =false;
        }
    }
    public void toexams (View v)

    {
        // Opens LangExams without grading, cancelling the timer or finishing this activity.
        Intent i = new Intent(this, LangExams.class);
        startActivity(i);
    }
    /**
     * Answers are revealed only after grading, either by the next button or by the timer ending,
     * which is detected through the "Time Over" text that onFinish() sets. The fields are locked
     * only then, so a press before grading leaves them open.
     */
    public void verify(View v)
    {

        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            // Each wrong field, including an empty one, is overwritten with the expected answer
            // and turned yellow; correct fields keep the green from grading. The yellow flag lets
            // onRestoreInstanceState redraw the colour.
            if (!tar1.getText().toString().equals(Ex_2013_Start.s1_ans)) {
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(Ex_2013_Start.s1_ans);
                yellow1 = true;
            }
            if (!tar2.getText().toString().equals(Ex_2013_Start.s2_ans)) {
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(Ex_2013_Start.s2_ans);
                yellow2 = true;
            }
            if (!tar3.getText().toString().equals(Ex_2013_Start.s3_ans)) {
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(Ex_2013_Start.s3_ans);
                yellow3 = true;
            }
            if (!tar4.getText().toString().equals(Ex_2013_Start.s4_ans)) {
                tar4.setBackgroundColor(Color.YELLOW);
                // The stem is shown as "produc" when the fourth answer is revealed, the same
                // change a drop of txt3 on the fourth field makes.
                pref4.setText("produc");
                tar4.setText(Ex_2013_Start.s4_ans);
                yellow4 = true;
            }
            if (!tar5.getText().toString().equals(Ex_2013_Start.s5_ans)) {
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(Ex_2013_Start.s5_ans);
                yellow5 = true;
            }


            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }

    }
    public void calculate ()
    {
        // Mode 0 is MODE_PRIVATE; each item is written under its own key as 1 or 0.
        SharedPreferences savescore = getSharedPreferences("LangExams", 0);
        SharedPreferences.Editor edit = savescore.edit();

        // Each field is tested by a pair of complementary conditions, so exactly one of green or
        // red is applied per field. The comparison is exact String.equals, so a difference in
        // case, spacing or extra characters makes an answer wrong.
        if (tar1.getText().toString().equals(Ex_2013_Start.s1_ans)) {
            tar1.setBackgroundColor(Color.GREEN);
            edit.putInt("2013_Suffix1", 1 );
            edit.apply();
            green1 = true;
        }
        if (!tar1.getText().toString().equals(Ex_2013_Start.s1_ans)) {
            tar1.setBackgroundColor(Color.RED);
            edit.putInt("2013_Suffix1", 0 );
            edit.apply();
            red1 = true;
        }
        if (tar2.getText().toString().equals(Ex_2013_Start.s2_ans)) {
            tar2.setBackgroundColor(Color.GREEN);
            edit.putInt("2013_Suffix2", 1 );
            edit.apply();
            green2 = true;
        }
        if (!tar2.getText().toString().equals(Ex_2013_Start.s2_ans)) {
            tar2.setBackgroundColor(Color.RED);
            edit.putInt("2013_Suffix2", 0 );
            edit.apply();
            red2 = true;
        }
        if (tar3.getText().toString().equals(Ex_2013_Start.s3_ans)) {
            tar3.setBackgroundColor(Color.GREEN);
            edit.putInt("2013_Suffix3", 1 );
            edit.apply();
            green3 = true;
        }
        if (!tar3.getText().toString().equals(Ex_2013_Start.s3_ans)) {
            tar3.setBackgroundColor(Color.RED);
            edit.putInt("2013_Suffix3", 0 );
            edit.apply();
            red3 = true;
        }
        if (tar4.getText().toString().equals(Ex_2013_Start.s4_ans)) {
            tar4.setBackgroundColor(Color.GREEN);
            edit.putInt("2013_Suffix4", 1 );
            edit.apply();
            green4 = true;
        }
        if (!tar4.getText().toString().equals(Ex_2013_Start.s4_ans)) {
            tar4.setBackgroundColor(Color.RED);
            edit.putInt("2013_Suffix4", 0 );
            edit.apply();
            red4 = true;
        }
        if (tar5.getText().toString().equals(Ex_2013_Start.s5_ans)) {
            tar5.setBackgroundColor(Color.GREEN);
            edit.putInt("2013_Suffix5", 1 );
            edit.apply();
            green5 = true;
        }
        if (!tar5.getText().toString().equals(Ex_2013_Start.s5_ans)) {
            tar5.setBackgroundColor(Color.RED);
            edit.putInt("2013_Suffix5", 0 );
            edit.apply();
            red5 = true;
        }

        // The total is read back from the preferences rather than counted locally; apply() updates
        // the in-memory values at once, so these reads see the writes above. Example: fields 1, 3
        // and 4 correct give 1+0+1+1+0 = 3, shown as "3/5 " followed by the Arabic word.
        total_Suffix = (savescore.getInt("2013_Suffix1",0))+(savescore.getInt("2013_Suffix2",0))+(savescore.getInt("2013_Suffix3",0))+(savescore.getInt("2013_Suffix4",0))+(savescore.getInt("2013_Suffix5",0));
        marks.setText(Integer.toString(total_Suffix) + "/5 "+"درجة"  );
        // Locks the fields after grading; onSaveInstanceState records this lock so it can be
        // re-applied.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);
    }


    private void startTimer() {
        // mEndTime is derived from the remaining time, not the original start, so a restart after
        // restore continues from where the countdown was.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks roughly once a second; each tick stores the remaining time so a save captures it.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Expiry grades the same way next() does and relabels the button, so a later
                // next() press navigates and verify() accepts the "Time Over" text.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                 calculate();
                 btnnext.setText("التالي");

            }
        }.start();

    }
    private void updateCountDownText() {
        // Whole seconds are truncated: 299500 ms gives 299 s, shown as 04:59. Formatting with the
        // default locale means the digits follow that locale.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }
    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Captures each field's enabled state so the lock set by calculate or verify can be
        // re-applied after recreation.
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
        // The end time, not only the remaining time, is saved so the restore can subtract the time
        // spent during recreation.
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The next button's label is saved under a key equal to the label next() compares against;
        // restoring it keeps next() choosing between grading and navigating as before.
        outState.putString( "التالي", btnnext.getText().toString());
    }
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString( "التالي"));
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        yellow1= savedInstanceState.getBoolean("yellow1");
        yellow2= savedInstanceState.getBoolean("yellow2");
        yellow3= savedInstanceState.getBoolean("yellow3");
        yellow4= savedInstanceState.getBoolean("yellow4");
        yellow5= savedInstanceState.getBoolean("yellow5");
        green1= savedInstanceState.getBoolean("green1");
        green2= savedInstanceState.getBoolean("green2");
        green3= savedInstanceState.getBoolean("green3");
        green4= savedInstanceState.getBoolean("green4");
        green5= savedInstanceState.getBoolean("green5");
        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");
        red5 = savedInstanceState.getBoolean("red5");
        // The colour passes run in order, and a later pass wins. Red plus yellow ends yellow, red
        // without yellow ends red even if green is set, green otherwise wins over a lone yellow,
        // and a lone yellow stays yellow.
        if(yellow1 && red1 ==false) tar1.setBackgroundColor(Color.YELLOW);
        if(yellow2 && red2 ==false) tar2.setBackgroundColor(Color.YELLOW);
        if(yellow3 && red3 ==false) tar3.setBackgroundColor(Color.YELLOW);
        if(yellow4 && red4 ==false) tar4.setBackgroundColor(Color.YELLOW);
        if(yellow5 && red5 ==false) tar5.setBackgroundColor(Color.YELLOW);

        if(green1) tar1.setBackgroundColor(Color.GREEN);
        if(green2) tar2.setBackgroundColor(Color.GREEN);
        if(green3) tar3.setBackgroundColor(Color.GREEN);
        if(green4) tar4.setBackgroundColor(Color.GREEN);
        if(green5) tar5.setBackgroundColor(Color.GREEN);

        if(red1 && yellow1 == false) tar1.setBackgroundColor(Color.RED);
        if(red2 && yellow2 == false) tar2.setBackgroundColor(Color.RED);
        if(red3 && yellow3 == false) tar3.setBackgroundColor(Color.RED);
        if(red4 && yellow4 == false) tar4.setBackgroundColor(Color.RED);
        if(red5 && yellow5 == false) tar5.setBackgroundColor(Color.RED);

        if(red1 && yellow1 ) tar1.setBackgroundColor(Color.YELLOW);
        if(red2 && yellow2 ) tar2.setBackgroundColor(Color.YELLOW);
        if(red3 && yellow3 ) tar3.setBackgroundColor(Color.YELLOW);
        if(red4 && yellow4 ) tar4.setBackgroundColor(Color.YELLOW);
        if(red5 && yellow5 ) tar5.setBackgroundColor(Color.YELLOW);

        // Redraws the saved remaining time before the timer restarts.
        updateCountDownText();
        if (mTimerRunning) {
            // Remaining time is recomputed from the saved end time, so time spent during
            // recreation still counts. Example: if 120000 ms were left when saved and 2000 ms
            // passed before restore, the countdown resumes at 118000 ms.
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        // Only locks are re-applied here; a field saved as enabled is not touched.
        if(edit1 == false) tar1.setEnabled(false);
        if(edit2 == false) tar2.setEnabled(false);
        if(edit3 == false) tar3.setEnabled(false);
        if(edit4 == false) tar4.setEnabled(false);
        if(edit5 == false) tar5.setEnabled(false);

    }


    /**
     * Long-pressing a suffix label starts a drag with empty clip data. The label view itself
     * travels as local state, and the drop handler identifies it by id. Returning true consumes
     * the long press.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            ClipData dragData = ClipData.newPlainText("", "");

            View.DragShadowBuilder myShadow = new View.DragShadowBuilder(v);

            v.startDrag(dragData, myShadow, v, 0);
            return true;
        }
    };
    /**
     * Attached to each answer field: it greys the whole layout while a label hovers over a field
     * and writes the label's text into the field it is dropped on.
     */
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            int action = event.getAction();
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            View view = (View) event.getLocalState();
            // Returning true for every event of a label drag, including ACTION_DRAG_STARTED, keeps
            // this field receiving the later events of the drag, including the drop.
            switch (action) {
                case DragEvent.ACTION_DRAG_STARTED:
                    break;
                case DragEvent.ACTION_DRAG_ENTERED:
                    main.setBackgroundColor(Color.GRAY);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    main.setBackgroundColor(Color.WHITE);
                    break;
                case DragEvent.ACTION_DROP:
                    main.setBackgroundColor(Color.WHITE);

                    // A drop replaces the field's text, so the last label dropped wins. Labels are
                    // not used up and can be dropped on several fields.
                    if(view.getId() == R.id.txt1){
                        if (v.getId() ==  R.id.tar1) tar1.setText(txt1.getText());
                        if (v.getId() ==  R.id.tar2) tar2.setText(txt1.getText());
                        if (v.getId() ==  R.id.tar3) tar3.setText(txt1.getText());
                        if (v.getId() ==  R.id.tar4) tar4.setText(txt1.getText());
                        if (v.getId() ==  R.id.tar5) tar5.setText(txt1.getText());

                        // The animation targets the label's current coordinates, so the label
                        // stays where it is.
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();}

                    if(view.getId() == R.id.txt2){
                        if (v.getId() ==  R.id.tar1) tar1.setText(txt2.getText());
                        if (v.getId() ==  R.id.tar2) tar2.setText(txt2.getText());
                        if (v.getId() ==  R.id.tar3) tar3.setText(txt2.getText());
                        if (v.getId() ==  R.id.tar4) tar4.setText(txt2.getText());
                        if (v.getId() ==  R.id.tar5) tar5.setText(txt2.getText());
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();}


                    if(view.getId() == R.id.txt3){
                        if (v.getId() ==  R.id.tar1) tar1.setText(txt3.getText());
                        if (v.getId() ==  R.id.tar2) tar2.setText(txt3.getText());
                        if (v.getId() ==  R.id.tar3) tar3.setText(txt3.getText());
                        if (v.getId() ==  R.id.tar4) {
                            tar4.setText(txt3.getText());
                            // Dropping txt3 on the fourth field also shortens its stem to
                            // "produc", the same change verify makes when revealing that answer.
                            pref4.setText("produc");
                        }
                        if (v.getId() ==  R.id.tar5) tar5.setText(txt3.getText());
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();}


                    if(view.getId() == R.id.txt4){
                        if (v.getId() ==  R.id.tar1) tar1.setText(txt4.getText());
                        if (v.getId() ==  R.id.tar2) tar2.setText(txt4.getText());
                        if (v.getId() ==  R.id.tar3) tar3.setText(txt4.getText());
                        if (v.getId() ==  R.id.tar4) tar4.setText(txt4.getText());
                        if (v.getId() ==  R.id.tar5) tar5.setText(txt4.getText());
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();}


                    if(view.getId() == R.id.txt5){
                        if (v.getId() ==  R.id.tar1) tar1.setText(txt5.getText());
                        if (v.getId() ==  R.id.tar2) tar2.setText(txt5.getText());
                        if (v.getId() ==  R.id.tar3) tar3.setText(txt5.getText());
                        if (v.getId() ==  R.id.tar4) tar4.setText(txt5.getText());
                        if (v.getId() ==  R.id.tar5) tar5.setText(txt5.getText());
                        view.animate().x(view.getX()).y(view.getY()).setDuration(700).start();}

                    break;
            }

            return true;
        }
    };

    @Override
    protected void onDestroy() {
        // Cancelling stops the pending ticks and onFinish, which would otherwise still grade,
        // write preferences and update views after the activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
