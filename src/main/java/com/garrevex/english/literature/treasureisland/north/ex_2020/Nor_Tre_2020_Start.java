/*
 * Runs the start screen for one exam. Tapping start begins a countdown, locks the orientation,
 * shows a progress dialog and sends an authenticated request for exam 5020. The reply copies the
 * exam text into static fields. These outlive any one instance of the screen. When the countdown
 * ends, the question screen opens if the first multiple-choice question holds a value; otherwise a
 * toast appears. If the countdown ends while the request is still out, that end is parked in
 * mWaiting and the reply's callback runs it again. Retrofit delivers those callbacks on the main
 * thread, so these counters are touched from one thread.
 */
package com.garrevex.english.literature.treasureisland.north.ex_2020;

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

public class Nor_Tre_2020_Start extends AppCompatActivity {

    /**
     * In this class call() assigns only the short questions 1–3, multiple-choice 1–5 and the four
     * true/false items; the other static fields are not assigned here.
     */
    protected static String chapter;
    protected static String ThCh_q1,ThCh_q1_1,ThCh_q1_2, ThCh_q2,ThCh_q2_1,ThCh_q2_2, ThCh_q3,ThCh_q3_1,ThCh_q3_2;
    protected static String ThCh_q4,ThCh_q4_1,ThCh_q4_2, ThCh_q5,ThCh_q5_1,ThCh_q5_2, ThCh_q6,ThCh_q6_1,ThCh_q6_2;
    protected static String ThCh_q7,ThCh_q7_1,ThCh_q7_2, ThCh_q8,ThCh_q8_1,ThCh_q8_2, ThCh_q9,ThCh_q9_1,ThCh_q9_2;
    protected static String ThCh_S1, ThCh_S2,ThCh_a,ThCh_b,ThCh_c, ThCh_S3,ThCh_d,ThCh_e,ThCh_f, ThCh_S4,ThCh_g,ThCh_h,ThCh_i;
    protected static String ThCh_S5, ThCh_S6,ThCh_j,ThCh_k,ThCh_l, ThCh_S7,ThCh_m,ThCh_n,ThCh_x, ThCh_S8,ThCh_S9,ThCh_S10;
    protected static String ThCh_S11, ThCh_S12,ThCh_S13,ThCh_S14, ThCh_S15;


    protected static String ThChMC_Q1,ThChMC_AN11,ThChMC_AN12,ThChMC_AN13,ThChMC_AN14, ThChMC_Q2,ThChMC_AN21,ThChMC_AN22,ThChMC_AN23,ThChMC_AN24;
    protected static String ThChMC_Q3,ThChMC_AN31,ThChMC_AN32,ThChMC_AN33,ThChMC_AN34, ThChMC_Q4,ThChMC_AN41,ThChMC_AN42,ThChMC_AN43,ThChMC_AN44;
    protected static String ThChMC_Q5,ThChMC_AN51,ThChMC_AN52,ThChMC_AN53,ThChMC_AN54, ThChMC_Q6,ThChMC_AN61,ThChMC_AN62,ThChMC_AN63,ThChMC_AN64;
    protected static String ThChMC_Q7,ThChMC_AN71,ThChMC_AN72,ThChMC_AN73,ThChMC_AN74, ThChMC_Q8,ThChMC_AN81,ThChMC_AN82,ThChMC_AN83,ThChMC_AN84;
    protected static String ThChMC_Q9,ThChMC_AN91,ThChMC_AN92,ThChMC_AN93,ThChMC_AN94,ThChMC_Q10,ThChMC_AN101,ThChMC_AN102,ThChMC_AN103,ThChMC_AN104;
    protected static String ThChMC_Q11,ThChMC_AN111,ThChMC_AN112,ThChMC_AN113,ThChMC_AN114,ThChMC_Q12,ThChMC_AN121,ThChMC_AN122,ThChMC_AN123,ThChMC_AN124;
    protected static String ThChMC_Q13,ThChMC_AN131,ThChMC_AN132,ThChMC_AN133,ThChMC_AN134,ThChMC_Q14,ThChMC_AN141,ThChMC_AN142,ThChMC_AN143,ThChMC_AN144;
    protected static String ThChMC_Q15,ThChMC_AN151,ThChMC_AN152,ThChMC_AN153,ThChMC_AN154;

    protected static String ThTF01,ThTF02,ThTF03,ThTF04;

    protected static String ThChp1_ans,ThChp2_ans,ThChp3_ans,ThChp4_ans,ThChp5_ans,ThChp6_ans,ThChp7_ans,ThChp8_ans,ThChp9_ans,ThChp10_ans;
    protected static String ThChp11_ans,ThChp12_ans,ThChp13_ans,ThChp14_ans,ThChp15_ans;

    /**
     * Non-null only while a countdown runs; start() uses it to ignore repeated taps.
     */
    CountDownTimer mCountDownTimer;

    // A countdown's end left for a reply to run, and the number of requests still out.
    CountDownTimer mWaiting;
    /**
     * Raised just before each enqueue and lowered first thing in each callback.
     */
    int mRequestsOut;

    /**
     * The wait length before the questions can open; it is not changed in this class.
     */
    long mTimeLeftInMillis = Launch.START_TIME;
    TextView head, ustaz;
    private MediaPlayer mp, mp2;

    /**
     * Static and replaced on each start, so the callbacks close whichever dialog was shown last.
     */
    public static ProgressDialog dialog;

    /**
     * Base64 with NO_WRAP keeps a line break out of the header value; getBytes uses the platform's
     * default charset.
     */
    private static final String AUTH =
            "Basic " + Base64.encodeToString("USERNAME:PASSWORD".getBytes(), Base64.NO_WRAP);



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only sets the titles and loads the click sound; nothing is fetched until start is
        // tapped.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);

        head = findViewById(R.id.head);
        ustaz = findViewById(R.id.ustaz);
        mp = MediaPlayer.create(this,R.raw.click_sound);

        head.setText(R.string.Nor_Tre_EX2020);
        ustaz.setText(R.string.ustaz);

    }

    public void start(View view) {
        if (mCountDownTimer != null) {
            return;
        }
        // The timer starts before the request, so the screen waits at least the full countdown
        // even when the reply is fast.
        startTimer();
        lockOri();
        dialog = new ProgressDialog(Nor_Tre_2020_Start.this);
        dialog.setMessage("Loading, please wait");
        dialog.setTitle("Connecting to Lumen server");
        dialog.show();
        // The user can dismiss the dialog, but the countdown and request go on.
        dialog.setCancelable(true);
        call();
        mp.start();
    }

    // When the timer runs out, open the questions if the exam data has arrived
    private void startTimer() {
        // onTick does nothing; the one-second interval only matters for the timer's own
        // scheduling.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // Clearing this first lets start be tapped again after a failed attempt.
                mCountDownTimer = null;

                // While a request is still out, its reply runs this end when it comes.
                mWaiting = null;
                // With data already present, even from an earlier fetch, it does not wait for the
                // new reply. The stored `this` is this timer, whose onFinish the callbacks call
                // later.
                if (mRequestsOut > 0 && ThChMC_Q1 == null) {
                    mWaiting = this;
                    return;
                }
                dialog.cancel();
                dialog.hide();
                // A non-null first question is the only sign that data arrived. A response that
                // lands after the timer ends runs this check itself when it comes. A value left
                // from an earlier successful fetch also passes this check.
                if (ThChMC_Q1!=null) {
                    Intent intent = new Intent(Nor_Tre_2020_Start.this, Nor_Tre_2020_Qus.class);
                    startActivity(intent);
                }
                else {
                    Toast.makeText(Nor_Tre_2020_Start.this,"هنالك مشكلة في الاتصال_ كرر المحاولة",Toast.LENGTH_LONG).show();
                }
            }
        }.start();
    }

    /**
     * Builds a fresh OkHttp client and Retrofit instance on each call.
     */
    protected void call() {

        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {

                Request request = chain.request();
                // Adds the Basic Authorization header to every request while keeping its method
                // and body unchanged.
                Request newRequest = request.newBuilder().addHeader("Authorization", Nor_Tre_2020_Start.AUTH)
                        .method(request.method(), request.body()).build();
                return chain.proceed(newRequest);
            }
        }).build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(com.garrevex.english.access.RetrofitClient.server() + "FinalApi/public/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();

        JsonPlaceHolderApi jsonPlaceHolderApi = retrofit.create(JsonPlaceHolderApi.class);

        Call<List<PostTreExam>> call1 = jsonPlaceHolderApi.getPostTreExam(5020);

        // Counting the request before enqueue means a countdown that ends before the reply sees it
        // as outstanding.
        mRequestsOut++;
        // Drops any end parked by an earlier request so only this request's reply can rerun it.
        mWaiting = null;
        call1.enqueue(new Callback<List<PostTreExam>>() {
            @Override
            public void onResponse(Call<List<PostTreExam>> call1, retrofit2.Response<List<PostTreExam>> response) {
                // Lowering the count first makes a rerun onFinish see 0 and go on, instead of
                // parking itself again.
                mRequestsOut--;

                // On an HTTP error the code is shown, and a parked end then opens the questions
                // only if ThChMC_Q1 still holds an earlier value.
                if (!response.isSuccessful()) {
                    String t1 = "Code: " + response.code();
                    Toast.makeText(Nor_Tre_2020_Start.this, t1, Toast.LENGTH_LONG).show();
                    dialog.cancel();
                    dialog.hide();
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }

                List<PostTreExam> posts = response.body();
                // A null body shows no message; only a parked end runs.
                if (posts == null) {
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }

                // Each post overwrites the same fields, so the last post wins; an empty list
                // assigns nothing and leaves earlier values.
                for (PostTreExam post : posts) {

                    ThCh_q1 = post.getThCh_q1(); ThCh_q1_1 = post.getThCh_q1_1(); ThCh_q1_2= post.getThCh_q1_2();
                    ThCh_q2 = post.getThCh_q2(); ThCh_q2_1 = post.getThCh_q2_1(); ThCh_q2_2= post.getThCh_q2_2();
                    ThCh_q3 = post.getThCh_q3(); ThCh_q3_1 = post.getThCh_q3_1(); ThCh_q3_2= post.getThCh_q3_2();

                    ThChMC_Q1 = post.getThChMC_Q1(); ThChMC_AN11 = post.getThChMC_AN11(); ThChMC_AN12 = post.getThChMC_AN12(); ThChMC_AN13 = post.getThChMC_AN13(); ThChMC_AN14 = post.getThChMC_AN14();
                    ThChMC_Q2 = post.getThChMC_Q2(); ThChMC_AN21 = post.getThChMC_AN21(); ThChMC_AN22 = post.getThChMC_AN22(); ThChMC_AN23 = post.getThChMC_AN23(); ThChMC_AN24 = post.getThChMC_AN24();
                    ThChMC_Q3 = post.getThChMC_Q3(); ThChMC_AN31 = post.getThChMC_AN31(); ThChMC_AN32 = post.getThChMC_AN32(); ThChMC_AN33 = post.getThChMC_AN33(); ThChMC_AN34 = post.getThChMC_AN34();
                    ThChMC_Q4 = post.getThChMC_Q4(); ThChMC_AN41 = post.getThChMC_AN41(); ThChMC_AN42 = post.getThChMC_AN42(); ThChMC_AN43 = post.getThChMC_AN43(); ThChMC_AN44 = post.getThChMC_AN44();
                    ThChMC_Q5 = post.getThChMC_Q5(); ThChMC_AN51 = post.getThChMC_AN51(); ThChMC_AN52 = post.getThChMC_AN52(); ThChMC_AN53 = post.getThChMC_AN53(); ThChMC_AN54 = post.getThChMC_AN54();

                    ThTF01 = post.getThTF01(); ThTF02 = post.getThTF02(); ThTF03 = post.getThTF03(); ThTF04 = post.getThTF04();

                }
                // A countdown that ended before this reply opens the screen now.
                if (mWaiting != null) mWaiting.onFinish();
            }

            @Override
            public void onFailure(Call<List<PostTreExam>> call1, Throwable t) {
                // A network or parsing failure closes the dialog, shows a toast and lets a parked
                // end decide what to open.
                mRequestsOut--;
                dialog.cancel();
                dialog.hide();
                Toast.makeText(Nor_Tre_2020_Start.this, "هنالك مشكلة في الاتصال", Toast.LENGTH_LONG).show();
                if (mWaiting != null) mWaiting.onFinish();
            }
        });
    }

    public void lockOri() {
        // Keeps the current orientation; a rotation would normally recreate the activity, and
        // onDestroy would cancel the countdown. Nothing in this class unlocks it.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        else
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onFinish from opening a screen or showing a toast after this activity
        // is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // A reply arriving after destruction then finds nothing parked to run.
        mWaiting = null;
        super.onDestroy();
    }
}
