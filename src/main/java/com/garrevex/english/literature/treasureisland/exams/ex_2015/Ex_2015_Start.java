/*
 * Starts the 2015 Treasure Island exam: a tap on start runs a fixed-length countdown and, at the
 * same time, fetches the exam's questions from the server into static string fields. The
 * countdown's end decides what happens next: it opens Ex_2015_Qus if question text has arrived,
 * and otherwise shows an error toast. If the countdown ends while the request is still out, the
 * end parks itself in mWaiting, and the reply, whether success or failure, reruns it. mRequestsOut
 * counts requests not yet answered, and onDestroy cancels the timer and drops any parked end.
 */
package com.garrevex.english.literature.treasureisland.exams.ex_2015;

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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Ex_2015_Start extends AppCompatActivity {
    /**
     * The interceptor in call() sends this value on every request as HTTP Basic credentials,
     * Base64-encoded without line breaks.
     */
    private static final String AUTH =
            "Basic " + Base64.encodeToString("USERNAME:PASSWORD".getBytes(), Base64.NO_WRAP);

    TextView head , ustaz;
    /**
     * Nothing shown here changes this value, so every start waits the full Launch.START_TIME.
     */
    long mTimeLeftInMillis = Launch.START_TIME;
    /**
     * Non-null only while a countdown runs; start() uses it to ignore further taps, and onFinish
     * sets it back to null.
     */
    CountDownTimer mCountDownTimer;

    // A countdown's end left for a reply to run, and the number of requests still out.
    CountDownTimer mWaiting;
    int mRequestsOut;

    private MediaPlayer mp;
    private MediaPlayer mp2;
    /**
     * These fields are static, so their values stay set across instances of this activity in the
     * same process; call() fills only short questions 1 to 3, multiple-choice 1 to 5 and
     * true/false 1 to 4.
     */
    static protected String ThCh_q1,ThCh_q1_1,ThCh_q1_2,ThCh_m,ThCh_n,ThCh_x,ThCh_a,ThCh_b,ThCh_c,ThCh_d,ThCh_e
            ,ThCh_f,ThCh_g,ThCh_h,ThCh_i,ThCh_j,ThCh_k,ThCh_l,ThChp1_ans,ThCh_q2,ThCh_q2_1,ThCh_q2_2,ThChp2_ans,ThCh_q3
            ,ThCh_q3_1,ThCh_q3_2,ThChp3_ans,ThCh_q4,ThCh_q4_1,ThCh_q4_2,ThChp4_ans,ThCh_q5,ThCh_q5_1,ThCh_q5_2,ThChp5_ans,ThCh_q6
            ,ThCh_q6_1,ThCh_q6_2,ThChp6_ans,ThCh_q7,ThCh_q7_1,ThCh_q7_2,ThChp7_ans,ThCh_q8,ThCh_q8_1,ThCh_q8_2,ThChp8_ans,ThCh_q9,ThCh_q9_1,ThCh_q9_2,ThChp9_ans
            ,ThChp10_ans,ThCh_S1,ThCh_S2,ThCh_S3,ThCh_S4,ThCh_S5,ThCh_S6,ThCh_S7,ThCh_S8,ThCh_S9,ThCh_S10
            ,ThChp11_ans,ThChp12_ans,ThChp13_ans,ThChp14_ans,ThChp15_ans,ThCh_S11,ThCh_S12,ThCh_S13,ThCh_S14,ThCh_S15, ThChMC_Q1,
            ThChMC_AN11,ThChMC_AN12,ThChMC_AN13,ThChMC_AN14,ThChMC_Q2,ThChMC_AN21,ThChMC_AN22,ThChMC_AN23,ThChMC_AN24,ThChMC_Q3,
            ThChMC_AN31,ThChMC_AN32,ThChMC_AN33,ThChMC_AN34,ThChMC_Q4,ThChMC_AN41,ThChMC_AN42,ThChMC_AN43,ThChMC_AN44,ThChMC_Q5,
            ThChMC_AN51,ThChMC_AN52,ThChMC_AN53,ThChMC_AN54,ThChMC_Q6,ThChMC_AN61,ThChMC_AN62,ThChMC_AN63,ThChMC_AN64,ThChMC_Q7,
            ThChMC_AN71,ThChMC_AN72,ThChMC_AN73,ThChMC_AN74,ThChMC_Q8,ThChMC_AN81,ThChMC_AN82,ThChMC_AN83,ThChMC_AN84,ThChMC_Q9,
            ThChMC_AN91,ThChMC_AN92,ThChMC_AN93,ThChMC_AN94,ThChMC_Q10,ThChMC_AN101,ThChMC_AN102,ThChMC_AN103,ThChMC_AN104,ThChMC_Q11,
            ThChMC_AN111,ThChMC_AN112,ThChMC_AN113,ThChMC_AN114,ThChMC_Q12,ThChMC_AN121,ThChMC_AN122,ThChMC_AN123,ThChMC_AN124,ThChMC_Q13,
            ThChMC_AN131,ThChMC_AN132,ThChMC_AN133,ThChMC_AN134,ThChMC_Q14,ThChMC_AN141,ThChMC_AN142,ThChMC_AN143,ThChMC_AN144,ThChMC_Q15,
            ThChMC_AN151,ThChMC_AN152,ThChMC_AN153,ThChMC_AN154,ThTF01,ThTF02,ThTF03,ThTF04,chapter;


    public static ProgressDialog dialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);
        head = (TextView) findViewById(R.id.head);
        ustaz = (TextView) findViewById(R.id.ustaz);
        mp = MediaPlayer.create(this,R.raw.click_sound);
        head.setText(R.string.exam_title_Treas_2015);
        ustaz.setText(R.string.ustaz);
    }
    /**
     * The timer starts before the request. The timer, not the response, decides when to move on,
     * unless the response comes after it ends.
     */
    public void start(View view) {
        // A second tap while a countdown runs does nothing, so each round starts only one timer
        // and one request.
        if (mCountDownTimer != null) {
            return;
        }
        startTimer();
        lockOri();
        dialog= new ProgressDialog(Ex_2015_Start.this);
        dialog.setMessage("Loading, please wait" );
        dialog.setTitle("Connecting to Studyline server");
        dialog.show();
        // Back can dismiss the dialog, but that stops neither the countdown nor the request.
        dialog.setCancelable(true);
        call();
        mp.start();

    }
    private void startTimer() {

        // Ticks every second, but onTick does nothing; only the end matters.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis , 1000 ) {
            @Override
            public void onTick(long millisUntilFinished) {
            }
            @Override
            public void onFinish() {
                // Cleared first so start() accepts a new tap once this end has run, even if the
                // end then waits for a reply.
                mCountDownTimer = null;

                // While a request is still out, its reply runs this end when it comes.
                mWaiting = null;
                // Example: the countdown ends while the request is out and nothing has arrived, so
                // mRequestsOut is 1 and ThChMC_Q1 is null, and the end returns here. The reply
                // later brings the count to 0 and calls onFinish again, which now falls through.
                // Because ThChMC_Q1 is static, a value left by an earlier successful reply skips
                // the wait.
                if (mRequestsOut > 0 && ThChMC_Q1 == null) {
                    mWaiting = this;
                    return;
                }
                dialog.cancel();dialog.hide();
                // ThChMC_Q1 serves as the sign that the question data arrived.
                if(ThChMC_Q1!=null) {
                    Intent j = new Intent(Ex_2015_Start.this, Ex_2015_Qus.class);
                    startActivity(j);
                }else{
                    Toast.makeText(Ex_2015_Start.this, "هنالك مشكلة في الاتصال_ كرر المحاولة", Toast.LENGTH_LONG).show();
                }
            }
        }.start();
    }


    protected void call() {

        // Each request passes through an interceptor that rebuilds it with the same method and
        // body plus the Authorization header.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        Request authenticatedRequest = request.newBuilder()
                                .addHeader("Authorization", AUTH).method(request.method(), request.body()).build();
                        return chain.proceed(authenticatedRequest);
                    }
                }).build();

        // Gson maps the JSON array in the response to a list of PostTreExam.
        Retrofit PostRetrofit = new Retrofit.Builder()
                .baseUrl(com.garrevex.english.access.RetrofitClient.server() + "FinalApi/public/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();

        JsonPlaceHolderApi jsonPlaceHolderApi = PostRetrofit.create(JsonPlaceHolderApi.class);

        Call<List<PostTreExam>> call = jsonPlaceHolderApi.getPostTreExam(2015);

        // Counted before enqueue so a countdown that ends before the reply sees the request as
        // out; every reply path, success or failure, decrements it once.
        mRequestsOut++;
        // Drops any end parked by an earlier round, so only this round's countdown can be resumed.
        mWaiting = null;
        call.enqueue(new Callback<List<PostTreExam>>() {

            @Override
            public void onResponse(Call<List<PostTreExam>> call, retrofit2.Response<List<PostTreExam>> response) {
                // Decremented before any resume so the rerun end sees the request as no longer
                // out.
                mRequestsOut--;
                if (!response.isSuccessful()) {
                    String message = "Code: " + response.code();
                    Toast.makeText(Ex_2015_Start.this, message, Toast.LENGTH_LONG).show();
                    // A non-success code closes the dialog at once; the resumed end, if any, then
                    // shows its own toast unless earlier data left ThChMC_Q1 set.
                    dialog.cancel();dialog.hide();
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }
                List<PostTreExam> posts = response.body();
                if (posts == null) {
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }

                // Each element overwrites the same fields, so with several posts the last one's
                // values remain, and an empty list leaves them as they were.
                for (PostTreExam post : posts) {
                    ThCh_q1 =post.getThCh_q1();     ThCh_q1_1 =post.getThCh_q1_1();    ThCh_q1_2 =post.getThCh_q1_2();
                    ThCh_q2 =post.getThCh_q2();     ThCh_q2_1 =post.getThCh_q2_1();    ThCh_q2_2 =post.getThCh_q2_2();
                    ThCh_q3 =post.getThCh_q3();     ThCh_q3_1 =post.getThCh_q3_1();    ThCh_q3_2 =post.getThCh_q3_2();
                    //MuC Q
                    ThChMC_Q1 =post.getThChMC_Q1();
                    ThChMC_AN11 =post.getThChMC_AN11();
                    ThChMC_AN12 =post.getThChMC_AN12();
                    ThChMC_AN13 =post.getThChMC_AN13();
                    ThChMC_AN14 =post.getThChMC_AN14();
                    ThChMC_Q2 =post.getThChMC_Q2();
                    ThChMC_AN21 =post.getThChMC_AN21();
                    ThChMC_AN22 =post.getThChMC_AN22();
                    ThChMC_AN23 =post.getThChMC_AN23();
                    ThChMC_AN24 =post.getThChMC_AN24();
                    ThChMC_Q3 =post.getThChMC_Q3();
                    ThChMC_AN31 =post.getThChMC_AN31();
                    ThChMC_AN32 =post.getThChMC_AN32();
                    ThChMC_AN33 =post.getThChMC_AN33();
                    ThChMC_AN34 =post.getThChMC_AN34();
                    ThChMC_Q4 =post.getThChMC_Q4();
                    ThChMC_AN41 =post.getThChMC_AN41();
                    ThChMC_AN42 =post.getThChMC_AN42();
                    ThChMC_AN43 =post.getThChMC_AN43();
                    ThChMC_AN44 =post.getThChMC_AN44();
                    ThChMC_Q5 =post.getThChMC_Q5();
                    ThChMC_AN51 =post.getThChMC_AN51();
                    ThChMC_AN52 =post.getThChMC_AN52();
                    ThChMC_AN53 =post.getThChMC_AN53();
                    ThChMC_AN54 =post.getThChMC_AN54();
                    //T/F
                    ThTF01 =post.getThTF01();
                    ThTF02 =post.getThTF02();
                    ThTF03 =post.getThTF03();
                    ThTF04 =post.getThTF04();

                }
                // A countdown that ended before this reply opens the screen now.
                if (mWaiting != null) mWaiting.onFinish();
            }
            @Override
            public void onFailure(Call<List<PostTreExam>> call, Throwable t) {
                mRequestsOut--;
                dialog.cancel();dialog.hide();
                Toast.makeText(Ex_2015_Start.this, "هنالك مشكلة في الاتصال" , Toast.LENGTH_LONG).show();

                // After a failure, the resumed end finds ThChMC_Q1 still null unless an earlier
                // reply set it, and shows its own toast as well.
                if (mWaiting != null) mWaiting.onFinish();
            }

        });

    }

// lock screen orientation
    public void lockOri(){

        int orientation = this.getResources().getConfiguration().orientation;
        // Picks the sensor variant of the current orientation, so the screen can still flip upside
        // down but cannot turn between portrait and landscape while loading.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps onFinish from opening a screen or touching the dialog after this
        // activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // Any parked end is dropped too, so a reply that arrives later has nothing to resume.
        mWaiting = null;
        super.onDestroy();
    }
}
