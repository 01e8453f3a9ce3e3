/*
 * Runs one timed exam item where five word labels are dragged onto five answer fields. The five
 * sentences, the label texts and the expected answers all come from static fields of
 * Ex_2021_Start. The next button works in two steps: the first press scores the fields and changes
 * its label, and a second press moves on to the next item. Scoring writes a 0 or 1 per field to
 * the "LangExams" preferences and totals them into total_Suffix. verify can fill in correct
 * answers only after scoring or once the timer has run out. Timer, colours, enabled states and
 * labels are saved and restored across recreation.
 */
package com.garrevex.english.language.exams.ex_2021;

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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.language.exams.LangExams;
import com.garrevex.english.language.exams.LangExams_Demo;

import java.util.Locale;

@SuppressWarnings("deprecation")
public class Ex_2021_Suffix extends AppCompatActivity {
    /**
     * Written only by calculate(), as the sum of the five stored 0/1 item marks, so it ranges from
     * 0 to 5. It is static and public, so other classes can read it after this screen closes.
     */
    public static int total_Suffix;
    /**
     * txt1..txt5 are the draggable word labels and tar1..tar5 the answer fields that accept drops.
     * The number in each name pairs a field with its sentence and its stem.
     */
    TextView txt1,txt2,txt3,txt4,txt5;
    EditText tar1,tar2,tar3,tar4,tar5;
    TextView pref1, pref2, pref3, pref4, pref5;
    TextView ques;
    View header;
    private TextView marks;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    /**
     * mTimerRunning is cleared when the timer finishes, when the counter is tapped and when next()
     * scores. It is saved so that a recreated screen restarts the countdown only if it was still
     * running.
     */
    private boolean mTimerRunning;
    private long mTimeLeftInMillis;
    /**
     * 300000 ms is five minutes, so the counter first shows 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private Button btnnext;
    private Button btnexams;
    View main;



    //برمجة السحب والإفلات وكل ما يتعلق ب الحدث أو الفعالية
    //الحدث الخاص بعملية إفلات النص السحوب على مربع الإجابة
    private boolean edit1, edit2,edit3,edit4,edit5;
    /**
     * Per-field colour flags. Yellow is set by verify() when it replaces a wrong entry, and green
     * or red is set by calculate(). A wrong field that is later revealed ends up with both red and
     * yellow set, which onRestoreInstanceState resolves to yellow.
     */
    private boolean yellow1 = false, green1 = false, red1 = false;
    private boolean yellow2 = false, green2 = false, red2 = false;
    private boolean yellow3 = false, green3 = false, red3 = false;
    private boolean yellow4 = false, green4 = false, red4 = false;
    private boolean yellow5 = false, green5 = false, red5 = false;
    /**
     * Wall-clock end of the countdown, in epoch milliseconds. It lets a restored screen work out
     * how much time passed while it was being recreated.
     */
    private long mEndTime;
    /**
     * Starts a system drag from the long-pressed label and passes the label itself as local state,
     * which the drag listener uses to tell which word is being dropped.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // The clip carries no text. The dropped word is read from the source label, not from
            // the clip data.
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            // startDrag is the older form of this call, which is why the class suppresses
            // deprecation warnings.
            v.startDrag(data, shadowBuilder, v, 0);
            return true;
        }
    };

    //عند السحب
    View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            // Drags from the long-click listener pass a View as local state. Other drags, such as
            // text dragged out of a target, are left to the target's own handling.
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            // العنصر المسحوب
            View dragView = (View) event.getLocalState();

            // Returning true for every action of a label drag, including the start of a drag, keeps
            // this target receiving the later events of that drag, among them the drop.
            switch (event.getAction()) {
                case DragEvent.ACTION_DRAG_ENTERED:
                    // تغيير خلفية الصفحة
                    main.setBackgroundColor(Color.GRAY);
                    break;

                case DragEvent.ACTION_DRAG_EXITED:
                    // استعادة خلفية الأصلية
                    main.setBackgroundColor(Color.WHITE);
                    break;

                case DragEvent.ACTION_DROP:
                    // استعادة خلفية الأصلية
                    main.setBackgroundColor(Color.WHITE);

                    // عند إسقاط النص
                    if (dragView.getId()==R.id.txt1) {
                        switch (v.getId()){
                            case R.id.tar1:
                                tar1.setText(txt1.getText());
                                break;  case R.id.tar2:
                                tar2.setText(txt1.getText());
                                break;  case R.id.tar3:
                                tar3.setText(txt1.getText());
                                break;  case R.id.tar4:
                                tar4.setText(txt1.getText());
                                break;  case R.id.tar5:
                                tar5.setText(txt1.getText());
                                break;
                        }
                        // The label is animated to its own current coordinates, so it stays where
                        // it is and stays available for further drops.
                        dragView.animate().x(dragView.getX()).y(dragView.getY()).setDuration(700).start(); }
                    if (dragView.getId()==R.id.txt2) {
                        switch (v.getId()){
                            case R.id.tar1:
                                tar1.setText(txt2.getText());
                                break;  case R.id.tar2:
                                tar2.setText(txt2.getText());
                                break;  case R.id.tar3:
                                tar3.setText(txt2.getText());
                                break;  case R.id.tar4:
                                tar4.setText(txt2.getText());
                                break;  case R.id.tar5:
                                tar5.setText(txt2.getText());
                                break;
                        }
                        dragView.animate().x(dragView.getX()).y(dragView.getY()).setDuration(700).start(); }
                    if (dragView.getId()==R.id.txt3) {
                        switch (v.getId()){
                            case R.id.tar1:
                                tar1.setText(txt3.getText());
                                break;  case R.id.tar2:
                                tar2.setText(txt3.getText());
                                break;  case R.id.tar3:
                                tar3.setText(txt3.getText());
                                // This is the only drop that changes a stem. The text beside the
                                // third field loses its final "e", and dropping a different label
                                // on tar3 later does not put it back.
                                pref3.setText("agricultur");
                                break;  case R.id.tar4:
                                tar4.setText(txt3.getText());
                                break;  case R.id.tar5:
                                tar5.setText(txt3.getText());
                                break;
                        }
                        dragView.animate().x(dragView.getX()).y(dragView.getY()).setDuration(700).start(); }
                    if (dragView.getId()==R.id.txt4) {
                        switch (v.getId()){
                            case R.id.tar1:
                                tar1.setText(txt4.getText());
                                break;  case R.id.tar2:
                                tar2.setText(txt4.getText());
                                break;  case R.id.tar3:
                                tar3.setText(txt4.getText());
                                break;  case R.id.tar4:
                                tar4.setText(txt4.getText());
                                break;  case R.id.tar5:
                                tar5.setText(txt4.getText());
                                break;
                        }
                        dragView.animate().x(dragView.getX()).y(dragView.getY()).setDuration(700).start(); }
                    if (dragView.getId()==R.id.txt5) {
                        switch (v.getId()){
                            case R.id.tar1:
                                tar1.setText(txt5.getText());
                                break;  case R.id.tar2:
                                tar2.setText(txt5.getText());
                                break;  case R.id.tar3:
                                tar3.setText(txt5.getText());
                                break;  case R.id.tar4:
                                tar4.setText(txt5.getText());
                                break;  case R.id.tar5:
                                tar5.setText(txt5.getText());
                                break;
                        }
                        dragView.animate().x(dragView.getX()).y(dragView.getY()).setDuration(700).start(); }

                    break;

                default:
                    break;
            }
            // Returning true for label drags lets the system report the drop as accepted.
            return true;
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.suffix_last);

        // These lookups must come after setContentView, or findViewById returns null.
        txt1 = findViewById(R.id.txt1);  txt2 = findViewById(R.id.txt2);  txt3 = findViewById(R.id.txt3);  txt4 = findViewById(R.id.txt4);  txt5 = findViewById(R.id.txt5);
        tar1 = findViewById(R.id.tar1);  tar2 = findViewById(R.id.tar2);  tar3 = findViewById(R.id.tar3);  tar4 = findViewById(R.id.tar4);  tar5 = findViewById(R.id.tar5);

        ques = findViewById(R.id.ques);
        ques.setText(R.string.suffix_question);

        // s1..s5 hold the five sentences and are needed only here, so they stay local.
        TextView s1 = findViewById(R.id.txt1_1); TextView s2 = findViewById(R.id.txt2_1); TextView s3 = findViewById(R.id.txt3_1); TextView s4 = findViewById(R.id.txt4_1); TextView s5 = findViewById(R.id.txt5_1);

        main = findViewById(R.id.mainlayout);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        Button exe = findViewById(R.id.exe);
        Button verify = findViewById(R.id.verify);

        //استدعاء الكلمات والجمل
        txt1.setText(Ex_2021_Start.suffix_1); txt2.setText(Ex_2021_Start.suffix_2); txt3.setText(Ex_2021_Start.suffix_3); txt4.setText(Ex_2021_Start.suffix_4); txt5.setText(Ex_2021_Start.suffix_5);
        s1.setText(Ex_2021_Start.Suffix_sen_1); s2.setText(Ex_2021_Start.Suffix_sen_2); s3.setText(Ex_2021_Start.Suffix_sen_3); s4.setText(Ex_2021_Start.Suffix_sen_4); s5.setText(Ex_2021_Start.Suffix_sen_5);


        // FLAG_SECURE blocks screenshots and screen recording of the exam and blanks its preview
        // in the recent-apps list.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        pref1 = findViewById(R.id.pref1); pref2 = findViewById(R.id.pref2); pref3 = findViewById(R.id.pref3); pref4 = findViewById(R.id.pref4); pref5 = findViewById(R.id.pref5);

        // The stem words shown beside the answer fields. pref3 is shortened later by a drop or by
        // verify().
        pref1.setText("father"); pref2.setText("short"); pref3.setText("agriculture"); pref4.setText("visit"); pref5.setText("suit");


        // The counter shows the full time before the first tick. On recreation,
        // onRestoreInstanceState later overwrites both this value and the text.
        mTimeLeftInMillis = START_TIME_IN_MILLIS;
        updateCountDownText();

        // إيقاف الساعة باستخدام الأمر
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only a fresh start begins the countdown here. After recreation, onRestoreInstanceState
        // restarts it from the saved end time if it was still running.
        if (savedInstanceState == null) {
            startTimer();
        }

        // تفعيل دعم السحب والإفلات على العناوين
        txt1.setOnLongClickListener(longClickListener);
        txt2.setOnLongClickListener(longClickListener);
        txt3.setOnLongClickListener(longClickListener);
        txt4.setOnLongClickListener(longClickListener);
        txt5.setOnLongClickListener(longClickListener);

        //السماح بالإفلات والوضع على الكل
        tar1.setOnDragListener(dragListener);
        tar2.setOnDragListener(dragListener);
        tar3.setOnDragListener(dragListener);
        tar4.setOnDragListener(dragListener);
        tar5.setOnDragListener(dragListener);
    }
    //عندما ينتهي من حل الأسئلة
    public void next(View view){
        // The button text decides the mode. After scoring, the label set below makes the next
        // press open Ex_2021_Word instead of scoring again.
        if (btnnext.getText().toString().equals("التالي")){
            Intent myIntent = new Intent(this, Ex_2021_Word.class);
            startActivity(myIntent);
        }else {
        // calculate() runs before the label changes, and the label is the state that verify() and
        // the next press test.
        calculate();
        btnnext.setText("التالي");
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mTimerRunning =false;}
    }
    public void  toexams(View view){
        // The "reg_main" value chooses the destination. Only the exact string "ok" opens
        // LangExams, while a missing value reads as "0.0" and any other value opens
        // LangExams_Demo.
        SharedPreferences sharedPreferences = getSharedPreferences("Register",MODE_PRIVATE);
        String Reg = sharedPreferences.getString("reg_main","0.0");
        if (Reg.equals("ok")){
        Intent next = new Intent(Ex_2021_Suffix.this, LangExams.class);
        startActivity(next);}
        else {
            Intent next = new Intent(Ex_2021_Suffix.this, LangExams_Demo.class);
            startActivity(next);
        }
    }
    public void verify(View view) {
        // Answers are revealed only after scoring through next() or after the counter has shown
        // "Time Over". Before that, this method does nothing.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            // Comparison is exact and case-sensitive against the stored answer. A wrong or empty
            // field is overwritten with the answer and marked yellow, while a correct one keeps
            // its green background.
            if (!tar1.getText().toString().equals(Ex_2021_Start.s1_ans)) {
                tar1.setBackgroundColor(Color.YELLOW);
                tar1.setText(Ex_2021_Start.s1_ans);
                yellow1 = true;
            }
            if (!tar2.getText().toString().equals(Ex_2021_Start.s2_ans)) {
                tar2.setBackgroundColor(Color.YELLOW);
                tar2.setText(Ex_2021_Start.s2_ans);
                yellow2 = true;
            }
            if (!tar3.getText().toString().equals(Ex_2021_Start.s3_ans)) {
                tar3.setBackgroundColor(Color.YELLOW);
                tar3.setText(Ex_2021_Start.s3_ans);
                // The third stem is shortened the same way as when txt3 is dropped on tar3, so the
                // stem and the revealed answer appear together.
                pref3.setText("agricultur");
                yellow3 = true;
            }
            if (!tar4.getText().toString().equals(Ex_2021_Start.s4_ans)) {
                tar4.setBackgroundColor(Color.YELLOW);
                tar4.setText(Ex_2021_Start.s4_ans);
                yellow4 = true;
            }

            if (!tar5.getText().toString().equals(Ex_2021_Start.s5_ans)) {
                tar5.setBackgroundColor(Color.YELLOW);
                tar5.setText(Ex_2021_Start.s5_ans);
                yellow5 = true;
            }

            // This runs only when answers are revealed, so pressing verify before scoring leaves
            // every field open.
            tar1.setEnabled(false);
            tar2.setEnabled(false);
            tar3.setEnabled(false);
            tar4.setEnabled(false);
            tar5.setEnabled(false);
        }
    }

    //الحصول على الدرجة والمجموع الكلي
    public void calculate(){
        // Each item's mark is stored under its own "2021_SuffixN" key, which replaces any earlier
        // value for that key, so the total below reflects only this attempt.
        SharedPreferences preferences = getSharedPreferences("LangExams",MODE_PRIVATE);
        SharedPreferences.Editor editor=preferences.edit();

        // The two tests for each field are complementary, so exactly one of them runs: green and 1
        // for an exact match, red and 0 otherwise.
        if (tar1.getText().toString().equals(Ex_2021_Start.s1_ans)){
            tar1.setBackgroundColor(Color.GREEN);
            editor.putInt("2021_Suffix1", 1);
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so the getInt calls below already see these values.
            editor.apply();
            green1=true;
        }
        if (!tar1.getText().toString().equals(Ex_2021_Start.s1_ans)){
            tar1.setBackgroundColor(Color.RED);
            editor.putInt("2021_Suffix1", 0);
            editor.apply();
            red1=true;
        }if (tar2.getText().toString().equals(Ex_2021_Start.s2_ans)){
            tar2.setBackgroundColor(Color.GREEN);
            editor.putInt("2021_Suffix2", 1);
            editor.apply();
            green2=true;
        }
        if (!tar2.getText().toString().equals(Ex_2021_Start.s2_ans)){
            tar2.setBackgroundColor(Color.RED);
            editor.putInt("2021_Suffix2", 0);
            editor.apply();
            red2=true;
        }if (tar3.getText().toString().equals(Ex_2021_Start.s3_ans)){
            tar3.setBackgroundColor(Color.GREEN);
            editor.putInt("2021_Suffix3", 1);
            editor.apply();
            green3=true;
        }
        if (!tar3.getText().toString().equals(Ex_2021_Start.s3_ans)){
            tar3.setBackgroundColor(Color.RED);
            editor.putInt("2021_Suffix3", 0);
            editor.apply();
            red3=true;
        }if (tar4.getText().toString().equals(Ex_2021_Start.s4_ans)){
            tar4.setBackgroundColor(Color.GREEN);
            editor.putInt("2021_Suffix4", 1);
            editor.apply();
            green4=true;
        }
        if (!tar4.getText().toString().equals(Ex_2021_Start.s4_ans)){
            tar4.setBackgroundColor(Color.RED);
            editor.putInt("2021_Suffix4", 0);
            editor.apply();
            red4=true;
        }if (tar5.getText().toString().equals(Ex_2021_Start.s5_ans)){
            tar5.setBackgroundColor(Color.GREEN);
            editor.putInt("2021_Suffix5", 1);
            editor.apply();
            green5=true;
        }
        if (!tar5.getText().toString().equals(Ex_2021_Start.s5_ans)){
            tar5.setBackgroundColor(Color.RED);
            editor.putInt("2021_Suffix5", 0);
            editor.apply();
            red5=true;
        }


        // The marks are read back rather than counted locally. Example: with fields 1, 2 and 4
        // correct, the sum is 1+1+0+1+0 = 3, and the marks label shows 3 followed by "/5".
        total_Suffix =  preferences.getInt("2021_Suffix1",0)+preferences.getInt("2021_Suffix2",0)+preferences.getInt("2021_Suffix3",0)+ preferences.getInt("2021_Suffix4",0)+preferences.getInt("2021_Suffix5",0);
        marks.setText(Integer.toString(total_Suffix)+ "/5 درجة");
        // Once scored, the fields are locked so that the marks and colours cannot drift from the
        // entries, and onSaveInstanceState records this lock.
        tar1.setEnabled(false);
        tar2.setEnabled(false);
        tar3.setEnabled(false);
        tar4.setEnabled(false);
        tar5.setEnabled(false);

    }

    private void startTimer() {
        // The end time is taken from whatever time is left, so a restarted timer after recreation
        // keeps the original deadline.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Ticks arrive about once a second. Each one stores the remaining time so that rotation
        // can save it.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning = false;
                // "Time Over" is the text that verify() checks, so expiry also unlocks revealing
                // the answers.
                mTextViewCountDown.setText("Time Over");
                // Running out of time scores the attempt and switches the button exactly as a
                // press of next would, except that the timer is already finished.
                calculate();
                btnnext.setText("التالي");

            }
        }.start();

    }

    private void updateCountDownText() {
        // Integer division of whole seconds. Example: 125000 ms gives 125 s, which is 2 minutes
        // and 5 seconds, shown as "02:05".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Enabled state is not kept by the views across recreation here, so it is copied into the
        // edit flags and saved.
        edit1 = tar1.isEnabled();  edit2 = tar2.isEnabled();  edit3 = tar3.isEnabled();  edit4 = tar4.isEnabled();
        edit5 = tar5.isEnabled();
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);

        outState.putBoolean("edit1", edit1);  outState.putBoolean("edit2", edit2);  outState.putBoolean("edit3", edit3);  outState.putBoolean("edit4", edit4);
        outState.putBoolean("edit5", edit5);

        outState.putBoolean("yellow1", yellow1);  outState.putBoolean("yellow2", yellow2);  outState.putBoolean("yellow3", yellow3);  outState.putBoolean("yellow4", yellow4);
        outState.putBoolean("yellow5", yellow5);

        outState.putBoolean("green1", green1);  outState.putBoolean("green2", green2);  outState.putBoolean("green3", green3);  outState.putBoolean("green4", green4);
        outState.putBoolean("green5", green5);

        outState.putBoolean("red1", red1);  outState.putBoolean("red2", red2);  outState.putBoolean("red3", red3);  outState.putBoolean("red4", red4);
        outState.putBoolean("red5", red5);

        // The end time is saved alongside the remaining time so that a restored running timer can
        // be corrected for the time spent recreating the activity.
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The key is the same Arabic word as the post-scoring label. What is saved is the button's
        // current text in either state.
        outState.putString("التالي", btnnext.getText().toString());

    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Restoring the button text also restores which step next() and verify() will take.
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        yellow1 = savedInstanceState.getBoolean("yellow1");  yellow2 = savedInstanceState.getBoolean("yellow2");  yellow3 = savedInstanceState.getBoolean("yellow3");  yellow4 = savedInstanceState.getBoolean("yellow4");
        yellow5 = savedInstanceState.getBoolean("yellow5");
        green1 = savedInstanceState.getBoolean("green1");  green2 = savedInstanceState.getBoolean("green2");  green3 = savedInstanceState.getBoolean("green3");  green4 = savedInstanceState.getBoolean("green4");
        green5 = savedInstanceState.getBoolean("green5");
        red1= savedInstanceState.getBoolean("red1");  red2 = savedInstanceState.getBoolean("red2");  red3 = savedInstanceState.getBoolean("red3");  red4 = savedInstanceState.getBoolean("red4");
        red5 = savedInstanceState.getBoolean("red5");
        // The colour checks run in a fixed order and later ones win. Yellow alone is used after a
        // reveal without red, green marks a correct field, red alone marks a wrong field that was
        // not revealed, and red with yellow (scored wrong, then revealed) ends as yellow.
        if (yellow1&&!red1){tar1.setBackgroundColor(Color.YELLOW);  }
        if (yellow2&&!red2){tar2.setBackgroundColor(Color.YELLOW);  }  if (yellow3&&!red3){tar3.setBackgroundColor(Color.YELLOW);  }  if (yellow4&&!red4){tar4.setBackgroundColor(Color.YELLOW);  }if (yellow5&&!red5){tar5.setBackgroundColor(Color.YELLOW); }
        if (green1){tar1.setBackgroundColor(Color.GREEN);  }  if (green2){tar2.setBackgroundColor(Color.GREEN);  }  if (green3){tar3.setBackgroundColor(Color.GREEN);  }  if (green4){tar4.setBackgroundColor(Color.GREEN);  }if (green5){tar5.setBackgroundColor(Color.GREEN);  }
        if (red1&&!yellow1){tar1.setBackgroundColor(Color.RED);  }  if (red2&&!yellow2){tar2.setBackgroundColor(Color.RED);  }  if (red3&&!yellow3){tar3.setBackgroundColor(Color.RED);  }  if (red4&&!yellow4){tar4.setBackgroundColor(Color.RED);  }if (red5&&!yellow5){tar5.setBackgroundColor(Color.RED);  }
        if (red1&&yellow1){tar1.setBackgroundColor(Color.YELLOW);  }  if (red2&&yellow2){tar2.setBackgroundColor(Color.YELLOW);  }  if (red3&&yellow3){tar3.setBackgroundColor(Color.YELLOW);  }  if (red4&&yellow4){tar4.setBackgroundColor(Color.YELLOW);  }if (red5&&yellow5){tar5.setBackgroundColor(Color.YELLOW);  }

        // This shows the saved remaining time. If the timer was running, the value is then
        // replaced by the time measured against the wall clock.
        updateCountDownText();
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Example: with a saved end time of 1,000,000 and a current time of 940,000, 60,000 ms
            // remain, so the counter resumes at 01:00.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");  edit2 = savedInstanceState.getBoolean("edit2");  edit3 = savedInstanceState.getBoolean("edit3");  edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        // Fields are only ever disabled here, because a freshly created layout starts with them
        // enabled.
        if (!edit1) {tar1.setEnabled(false);  }  if (!edit2) {tar2.setEnabled(false);  }  if (!edit3){tar3.setEnabled(false);  }  if (!edit4){tar4.setEnabled(false);  }  if (!edit5){tar5.setEnabled(false);  }

    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps onTick and onFinish from touching this activity's views or preferences
        // after it is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
