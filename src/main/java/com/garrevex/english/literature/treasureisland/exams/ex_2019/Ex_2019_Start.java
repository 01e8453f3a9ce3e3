/*
 * Shows a start screen for a 2019 exam and, on a tap, loads the exam's content from a server into
 * static fields before opening the questions screen. start() fixes the orientation, shows a
 * progress dialog, starts a countdown, sends one authenticated Retrofit request and plays a click.
 * The countdown's onFinish and the request's callbacks meet through mRequestsOut and mWaiting. If
 * the reply comes first, the countdown's end decides. If the countdown ends first, the reply runs
 * that end again. Either way it opens Ex_2019_Qus when ThChMC_Q1 is filled and shows a toast
 * otherwise.
 */
package com.garrevex.english.literature.treasureisland.exams.ex_2019;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.access.Launch;
import com.garrevex.english.dataaccess.JsonPlaceHolderApi;
import com.garrevex.english.dataaccess.PostTreExam;

import java.io.IOException;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The static fields outlive any one instance, so content loaded by one start stays readable by
 * later instances until a new reply overwrites it.
 */
public class Ex_2019_Start extends AppCompatActivity {

    /**
     * Static, so the countdown and the callbacks, which run after start() returns, reach the same
     * dialog; each start() replaces it.
     */
    public static ProgressDialog dialog;
    TextView head , ustaz;
    /**
     * Header value the interceptor in call() adds to every request: the word Basic followed by a
     * Base64 encoding of a fixed credential pair, with NO_WRAP keeping it on one line.
     */
    private static final String AUTH = "Basic " + Base64.encodeToString(("API_USER:API_PASSWORD").getBytes(), Base64.NO_WRAP);
    private MediaPlayer mp;
    private MediaPlayer mp2;
    CountDownTimer mCountDownTimer;

    // A countdown's end left for a reply to run, and the number of requests still out.
    CountDownTimer mWaiting;
    int mRequestsOut;

    /**
     * How long start() waits, at least, before deciding whether to open the questions screen.
     */
    long mTimeLeftInMillis = Launch.START_TIME;

    //chapter
    protected static String chapter ;

    // Chapter
    protected static String ThCh_a, ThCh_b, ThCh_c, ThCh_d, ThCh_e, ThCh_f, ThCh_g, ThCh_h, ThCh_i, ThCh_j, ThCh_k, ThCh_l, ThCh_m, ThCh_n, ThCh_x
            ,ThCh_S1 , ThCh_S2 , ThCh_S3 , ThCh_S4 , ThCh_S5 , ThCh_S6 , ThCh_S7 , ThCh_S8 , ThCh_S9 , ThCh_S10 , ThCh_S11 , ThCh_S12 , ThCh_S13 , ThCh_S14 , ThCh_S15 ;

    //question,answer and explanation of ThCh
    protected static String ThCh_q1, ThCh_q2, ThCh_q3, ThCh_q4, ThCh_q5,ThCh_q6,ThCh_q7,ThCh_q8,ThCh_q9;

    protected static String ThCh_q1_1, ThCh_q2_1, ThCh_q3_1, ThCh_q4_1,ThCh_q5_1,ThCh_q6_1,ThCh_q7_1,ThCh_q8_1,ThCh_q9_1;

    protected static String ThCh_q1_2, ThCh_q2_2, ThCh_q3_2, ThCh_q4_2,ThCh_q5_2,ThCh_q6_2,ThCh_q7_2,ThCh_q8_2,ThCh_q9_2;

    //multiple choice of ThCh
    protected static String ThChMC_Q1, ThChMC_Q2, ThChMC_Q3, ThChMC_Q4, ThChMC_Q5, ThChMC_Q6, ThChMC_Q7, ThChMC_Q8, ThChMC_Q9, ThChMC_Q10, ThChMC_Q11, ThChMC_Q12, ThChMC_Q13, ThChMC_Q14, ThChMC_Q15;
    //q1
    protected static String ThChMC_AN11, ThChMC_AN12, ThChMC_AN13, ThChMC_AN14;
    //q2
    protected static String ThChMC_AN21, ThChMC_AN22, ThChMC_AN23, ThChMC_AN24;
    //q3
    protected static String ThChMC_AN31, ThChMC_AN32, ThChMC_AN33, ThChMC_AN34;
    //q4
    protected static String ThChMC_AN41, ThChMC_AN42, ThChMC_AN43, ThChMC_AN44;
    //q5
    protected static String ThChMC_AN51, ThChMC_AN52, ThChMC_AN53, ThChMC_AN54;
    //q6
    protected static String ThChMC_AN61, ThChMC_AN62, ThChMC_AN63, ThChMC_AN64;
    //q7
    protected static String ThChMC_AN71, ThChMC_AN72, ThChMC_AN73, ThChMC_AN74;
    //q8
    protected static String ThChMC_AN81, ThChMC_AN82, ThChMC_AN83, ThChMC_AN84;
    //q9
    protected static String ThChMC_AN91, ThChMC_AN92, ThChMC_AN93, ThChMC_AN94;
    //q10
    protected static String ThChMC_AN101, ThChMC_AN102, ThChMC_AN103, ThChMC_AN104;
    //q11
    protected static String ThChMC_AN111, ThChMC_AN112, ThChMC_AN113, ThChMC_AN114;
    //q12
    protected static String ThChMC_AN121, ThChMC_AN122, ThChMC_AN123, ThChMC_AN124;
    //q13
    protected static String ThChMC_AN131, ThChMC_AN132, ThChMC_AN133, ThChMC_AN134;
    //q14
    protected static String ThChMC_AN141, ThChMC_AN142, ThChMC_AN143, ThChMC_AN144;
    //q15
    protected static String ThChMC_AN151, ThChMC_AN152, ThChMC_AN153, ThChMC_AN154;

    //True And False
    protected static String ThTF01, ThTF02, ThTF03, ThTF04;

    //answers of ThCh multiple choice
    protected static String ThChp1_ans, ThChp2_ans, ThChp3_ans, ThChp4_ans, ThChp5_ans, ThChp6_ans, ThChp7_ans, ThChp8_ans, ThChp9_ans, ThChp10_ans,
                            ThChp11_ans, ThChp12_ans, ThChp13_ans, ThChp14_ans,ThChp15_ans;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the screen and the click sound are set up here; nothing is loaded until start()
        // runs.
        setContentView(R.layout.start);
        head = findViewById(R.id.head);
        ustaz = (TextView) findViewById(R.id.ustaz);
        mp = MediaPlayer.create(this, R.raw.click_sound);

        head.setText(R.string.exam_title_Treas_2019);
        ustaz.setText(R.string.ustaz);
    }

    /**
     * Click handler for the start button. The null check makes a tap during a running countdown do
     * nothing; onFinish clears mCountDownTimer, so another try is allowed once a countdown has
     * ended.
     */
    public void start(View view) {
        if (mCountDownTimer != null) {
            return;
        }
        // The timer starts before the request is sent, so the wait counts from the tap, not from
        // the reply.
        startTimer();
        lockOri();
        dialog = new ProgressDialog(this);
        dialog.setMessage("Loading, please wait");
        dialog.setTitle("Connecting to ExamHub server");
        dialog.show();
        // Being cancelable lets the user dismiss the dialog; the countdown and the request carry
        // on regardless.
        dialog.setCancelable(true);
        call();
        mp.start();
    }

    /**
     * Only the end of the countdown matters, so onTick is empty. Usually the timer, not the
     * response, decides when to move on; a slow reply that arrives after onFinish runs it again
     * when it comes.
     */
    private void startTimer() {
        // The 1000 ms interval only sets how often the empty onTick is called.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {}
            @Override
            public void onFinish() {
                // Cleared first so a new start() is allowed, including when this end is run again
                // later through mWaiting.
                mCountDownTimer = null;

                // While a request is still out, its reply runs this end when it comes.
                mWaiting = null;
                // Example: the countdown ends while the request is pending, with mRequestsOut at 1
                // and ThChMC_Q1 null, so this end parks itself. When the reply arrives two seconds
                // later, the callback drops the count to 0, fills ThChMC_Q1 and calls onFinish
                // again, which now falls through and opens the questions screen.
                if (mRequestsOut > 0 && ThChMC_Q1 == null) {
                    mWaiting = this;
                    return;
                }
                // Reached once no request is out or data is present; the dialog closes whether the
                // screen opens or the toast shows.
                dialog.cancel();
                dialog.hide();
                // ThChMC_Q1 is static, so data left by an earlier load also opens the screen here
                // even if the latest request failed.
                if (ThChMC_Q1 != null){
                    Intent intent = new Intent(Ex_2019_Start.this, Ex_2019_Qus.class);
                    startActivity(intent);
                }else {
                    Toast.makeText(Ex_2019_Start.this, "هنالك مشكلة في الاتصال_ كرر المحاولة", Toast.LENGTH_LONG).show();
                }

            }
        }.start();
    }

    protected void call(){

        // The interceptor adds the Authorization header to each request this client sends.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        // newBuilder keeps the URL and existing headers; method() sets the same
                        // verb and body again on the copy.
                        Request newRequest = request.newBuilder()
                                .addHeader("Authorization", AUTH)
                                .method(request.method(), request.body())
                                .build();
                        return chain.proceed(newRequest);
                    }
                })
                .build();


        // The base URL is the server address from RetrofitClient with FinalApi/public/ appended,
        // and Gson turns the JSON reply into PostTreExam objects.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(com.garrevex.english.access.RetrofitClient.server() + "FinalApi/public/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();

        JsonPlaceHolderApi jsonPlaceHolderApi = retrofit.create(JsonPlaceHolderApi.class);

        Call<List<PostTreExam>> call = jsonPlaceHolderApi.getPostTreExam(2019);

        // Counted before enqueue so that a countdown ending before the reply sees the request as
        // outstanding.
        mRequestsOut++;
        mWaiting = null;
        call.enqueue(new Callback<List<PostTreExam>>() {
            @Override
            public void onResponse(Call<List<PostTreExam>> call, retrofit2.Response<List<PostTreExam>> response) {
                // Decremented first so that a countdown end run from this callback sees the
                // request as finished and does not park itself again.
                mRequestsOut--;
                // An HTTP error such as 500 shows "Code: 500" and leaves the static fields as they
                // were.
                if (!response.isSuccessful()) {
                    String st = "Code: " + response.code();
                    Toast.makeText(Ex_2019_Start.this, st, Toast.LENGTH_LONG).show();
                    dialog.cancel();
                    dialog.hide();
                    if (mWaiting != null) mWaiting.onFinish();
                    return;

                }
                List<PostTreExam> posts = response.body();
                // A null body fills nothing, so a waiting countdown end falls through to the toast
                // unless an earlier load left data.
                if (posts == null) {
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }
                // Each post overwrites the same static fields, so with several posts the last
                // one's values remain. An empty list changes nothing.
                for (PostTreExam post : posts) {

                    // Chapter
                    ThCh_q1 = post.getThCh_q1();
                    ThCh_q1_1 = post.getThCh_q1_1();
                    ThCh_q1_2 = post.getThCh_q1_2();
                    ThCh_q2 = post.getThCh_q2();
                    ThCh_q2_1 = post.getThCh_q2_1();
                    ThCh_q2_2 = post.getThCh_q2_2();
                    ThCh_q3 = post.getThCh_q3();
                    ThCh_q3_1 = post.getThCh_q3_1();
                    ThCh_q3_2 = post.getThCh_q3_2();

                    ThChMC_Q1 = post.getThChMC_Q1();
                    ThChMC_AN11 = post.getThChMC_AN11();
                    ThChMC_AN12 = post.getThChMC_AN12();
                    ThChMC_AN13 = post.getThChMC_AN13();
                    ThChMC_AN14 = post.getThChMC_AN14();
                    ThChMC_Q2 = post.getThChMC_Q2();
                    ThChMC_AN21 = post.getThChMC_AN21();
                    ThChMC_AN22 = post.getThChMC_AN22();
                    ThChMC_AN23 = post.getThChMC_AN23();
                    ThChMC_AN24 = post.getThChMC_AN24();
                    ThChMC_Q3 = post.getThChMC_Q3();
                    ThChMC_AN31 = post.getThChMC_AN31();
                    ThChMC_AN32 = post.getThChMC_AN32();
                    ThChMC_AN33 = post.getThChMC_AN33();
                    ThChMC_AN34 = post.getThChMC_AN34();
                    ThChMC_Q4 = post.getThChMC_Q4();
                    ThChMC_AN41 = post.getThChMC_AN41();
                    ThChMC_AN42 = post.getThChMC_AN42();
                    ThChMC_AN43 = post.getThChMC_AN43();
                    ThChMC_AN44 = post.getThChMC_AN44();
                    ThChMC_Q5 = post.getThChMC_Q5();
                    ThChMC_AN51 = post.getThChMC_AN51();
                    ThChMC_AN52 = post.getThChMC_AN52();
                    ThChMC_AN53 = post.getThChMC_AN53();
                    ThChMC_AN54 = post.getThChMC_AN54();

                    ThTF01 = post.getThTF01();
                    ThTF02 = post.getThTF02();
                    ThTF03 = post.getThTF03();
                    ThTF04 = post.getThTF04();
                }
                // A countdown that ended before this reply opens the screen now.
                if (mWaiting != null) mWaiting.onFinish();
            }

            @Override
            public void onFailure(Call<List<PostTreExam>> call, Throwable t) {
                // Network or conversion failure: the count still drops so that the waiting end can
                // finish and show the toast.
                mRequestsOut--;
                dialog.cancel();
                dialog.hide();
                Toast.makeText(Ex_2019_Start.this, "هنالك مشكلة في الاتصال", Toast.LENGTH_LONG).show();
                if (mWaiting != null) mWaiting.onFinish();
            }
        });

    }

    /**
     * Requests the current orientation, landscape or portrait, while still letting the sensor turn
     * the screen to the other side of that orientation.
     */
    public  void lockOri(){
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onFinish from touching the dialog or starting an activity after this
        // screen is gone. Clearing mWaiting keeps a late reply from running the end, though that
        // reply still fills the static fields.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mWaiting = null;
        super.onDestroy();
    }
}
