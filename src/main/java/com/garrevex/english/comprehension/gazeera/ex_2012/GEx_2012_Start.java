/*
 * Fetches one comprehension exam from a web service and opens the passage screen once a fixed
 * loading countdown has ended. Tapping start locks the orientation, shows a progress dialog,
 * starts the countdown and enqueues a Retrofit request. The request's reply copies every question
 * and answer into static fields that later screens read. The countdown's end and the reply meet
 * through mRequestsOut and mWaiting: if the countdown ends while the request is out and no
 * questions are loaded, it parks itself in mWaiting, and the reply, whatever its outcome, reruns
 * it. The passage opens only when SH_q1 is non-null; otherwise a connection toast is shown.
 */
package com.garrevex.english.comprehension.gazeera.ex_2012;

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
import com.garrevex.english.dataaccess.ComprePost;
import com.garrevex.english.dataaccess.JsonPlaceHolderApi;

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

public class GEx_2012_Start extends AppCompatActivity {

    //**************************************************Creating and predefining all the vars*************************
    protected static String SH_q1, SH_q1_1;
    protected static String SH_q2, SH_q2_1;
    protected static String SH_q3, SH_q3_1;
    protected static String SH_q4, SH_q4_1;
    protected static String SH_q5, SH_q5_1;

    protected static String TF_q1, TF_q2, TF_q3;

    protected static String MC_Q1, MC_AN11, MC_AN12, MC_AN13, MC_AN14;
    protected static String MC_Q2, MC_AN21, MC_AN22, MC_AN23, MC_AN24;
    protected static String MC_Q3, MC_AN31, MC_AN32, MC_AN33, MC_AN34;
    protected static String MC_Q4, MC_AN41, MC_AN42, MC_AN43, MC_AN44;
    protected static String MC_Q5, MC_AN51, MC_AN52, MC_AN53, MC_AN54;
    protected static String MC_Q6, MC_AN61, MC_AN62, MC_AN63, MC_AN64;
    protected static String MC_Q7, MC_AN71, MC_AN72, MC_AN73, MC_AN74;
    protected static String MC_Q8, MC_AN81, MC_AN82, MC_AN83, MC_AN84;
    protected static String MC_Q9, MC_AN91, MC_AN92, MC_AN93, MC_AN94;
    protected static String MC_Q10, MC_AN101, MC_AN102, MC_AN103, MC_AN104;
    /**
     * Non-null only while a countdown runs, which is how start() ignores repeated taps.
     */
    CountDownTimer mCountDownTimer;

    // A countdown's end left for a reply to run, and the number of requests still out.
    CountDownTimer mWaiting;
    /**
     * Incremented in call() before enqueuing and decremented first in every callback, so it is
     * already back down when a callback reruns a parked countdown end.
     */
    int mRequestsOut;

    /**
     * The passage opens when this countdown ends, not earlier when the response arrives. A reply
     * that comes later than Launch.START_TIME runs the countdown's end itself when it comes.
     */
    long mTimeLeftInMillis = Launch.START_TIME;
    TextView head, ustaz;
    /**
     * Static and shared: the callbacks and the countdown end both cancel and hide it, and each new
     * start replaces it.
     */
    public static ProgressDialog dialog;
    private MediaPlayer mp;
    private MediaPlayer mp2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);

        head = findViewById(R.id.head);
        ustaz = findViewById(R.id.ustaz);
        mp = MediaPlayer.create(this, R.raw.click_sound);
        head.setText(R.string.GCompre_EX2012);
        ustaz.setText(R.string.ustaz);
    }

    /**
     * The dialog is built before call(), so the callbacks, which Retrofit delivers on the main
     * thread after this method returns, always find it. It is cancelable, so dismissing it stops
     * neither the countdown nor the request.
     */
    public void start(View view) {
        if (mCountDownTimer != null) {
            return;
        }
        startTimer();
        lockOri();
        dialog = new ProgressDialog(this);
        dialog.setMessage("Loading, please wait");
        dialog.setTitle("Connecting to ExamHub server");
        dialog.show();
        dialog.setCancelable(true);
        call();
        mp.start();
    }

    private void startTimer() {

        // The one-second ticks do nothing; only the end of the countdown matters.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                //nothing
            }

            @Override
            public void onFinish() {
                // Cleared first so start() accepts a new tap once this countdown has ended, even
                // while its end is parked waiting for a reply.
                mCountDownTimer = null;

                // While a request is still out, its reply runs this end when it comes.
                mWaiting = null;
                // Example: the countdown ends with mRequestsOut 1 and SH_q1 null, so it parks. The
                // reply drops the count to 0 and calls onFinish, which now passes this test and
                // opens the passage or shows the toast. Questions left in SH_q1 by an earlier load
                // in the same process skip the wait.
                if (mRequestsOut > 0 && SH_q1 == null) {
                    // Parks the countdown itself, so the rerun takes this same path with the
                    // updated counter.
                    mWaiting = this;
                    return;
                }
                dialog.cancel();
                dialog.hide();
                // the passage opens only once the web service has delivered the questions
                if (SH_q1 != null) {
                    Intent i = new Intent(GEx_2012_Start.this, GPassage2012.class);
                    GEx_2012_Start.this.startActivity(i);

                } else {

                    // Reached only when no request is out and no questions are loaded: after an
                    // error status, a failure, a null body or an empty list.
                    Toast.makeText(GEx_2012_Start.this, "هنالك مشكلة في الاتصال_ كرر المحاولة", Toast.LENGTH_LONG).show();
                }

            }
        }.start();
    }

    //*******************************************Connecting to WebService************************************************************
    private static final String AUTH = "Basic " + Base64.encodeToString(("API_USER:API_PASSWORD").getBytes(), Base64.NO_WRAP);

    protected void call() {
        // Builds a fresh client and Retrofit on every call. The interceptor adds the Basic
        // Authorization header to each request and keeps the original method and body.
        OkHttpClient okHttpClient = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request originalRequest = chain.request();

                // customize the request
                Request request = originalRequest.newBuilder()
                        .addHeader("Authorization", AUTH)
                        .method(originalRequest.method(), originalRequest.body())
                        .build();

                Response response = chain.proceed(request);

                return response;
            }
        }).build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(com.garrevex.english.access.RetrofitClient.server() + "FinalApi/public/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();

        JsonPlaceHolderApi jsonPlaceHolderApi = retrofit.create(JsonPlaceHolderApi.class);

        Call<List<ComprePost>> call = jsonPlaceHolderApi.getComprePost(3012);

        // Clearing mWaiting drops any countdown end parked by an earlier tap, so only the
        // countdown started alongside this request decides what happens next.
        mRequestsOut++;
        mWaiting = null;
        call.enqueue(new Callback<List<ComprePost>>() {
            @Override
            public void onResponse(Call<List<ComprePost>> call, retrofit2.Response<List<ComprePost>> response) {
                mRequestsOut--;
                // On an error status, shows the status code, closes the dialog and reruns a parked
                // end. That end then shows the connection toast unless questions are already
                // loaded from before.
                if (!response.isSuccessful()) {
                    String errorCode = "Code: " + response.code();
                    Toast.makeText(GEx_2012_Start.this, errorCode, Toast.LENGTH_LONG).show();
                    dialog.cancel();
                    dialog.hide();
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }

                List<ComprePost> posts = response.body();
                // A null body stores nothing; the dialog stays until the countdown end cancels it.
                if (posts == null) {
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }

                // Each post overwrites every field, so with several posts the last one wins; an
                // empty list leaves SH_q1 as it was.
                for (ComprePost post : posts) {

                    SH_q1 = post.getComprSH_q1();
                    SH_q1_1 = post.getComprSH_q1_1();

                    SH_q2 = post.getComprSH_q2();
                    SH_q2_1 = post.getComprSH_q2_1();

                    SH_q3 = post.getComprSH_q3();
                    SH_q3_1 = post.getComprSH_q3_1();

                    SH_q4 = post.getComprSH_q4();
                    SH_q4_1 = post.getComprSH_q4_1();

                    SH_q5 = post.getComprSH_q5();
                    SH_q5_1 = post.getComprSH_q5_1();

                    TF_q1 = post.getComprTF_q1();
                    TF_q2 = post.getComprTF_q2();
                    TF_q3 = post.getComprTF_q3();

                    MC_Q1 = post.getComprMC_Q1();
                    MC_AN11 = post.getComprMC_AN11();
                    MC_AN12 = post.getComprMC_AN12();
                    MC_AN13 = post.getComprMC_AN13();
                    MC_AN14 = post.getComprMC_AN14();

                    MC_Q2 = post.getComprMC_Q2();
                    MC_AN21 = post.getComprMC_AN21();
                    MC_AN22 = post.getComprMC_AN22();
                    MC_AN23 = post.getComprMC_AN23();
                    MC_AN24 = post.getComprMC_AN24();

                    MC_Q3 = post.getComprMC_Q3();
                    MC_AN31 = post.getComprMC_AN31();
                    MC_AN32 = post.getComprMC_AN32();
                    MC_AN33 = post.getComprMC_AN33();
                    MC_AN34 = post.getComprMC_AN34();

                    MC_Q4 = post.getComprMC_Q4();
                    MC_AN41 = post.getComprMC_AN41();
                    MC_AN42 = post.getComprMC_AN42();
                    MC_AN43 = post.getComprMC_AN43();
                    MC_AN44 = post.getComprMC_AN44();

                    MC_Q5 = post.getComprMC_Q5();
                    MC_AN51 = post.getComprMC_AN51();
                    MC_AN52 = post.getComprMC_AN52();
                    MC_AN53 = post.getComprMC_AN53();
                    MC_AN54 = post.getComprMC_AN54();

                    MC_Q6 = post.getComprMC_Q6();
                    MC_AN61 = post.getComprMC_AN61();
                    MC_AN62 = post.getComprMC_AN62();
                    MC_AN63 = post.getComprMC_AN63();
                    MC_AN64 = post.getComprMC_AN64();

                    MC_Q7 = post.getComprMC_Q7();
                    MC_AN71 = post.getComprMC_AN71();
                    MC_AN72 = post.getComprMC_AN72();
                    MC_AN73 = post.getComprMC_AN73();
                    MC_AN74 = post.getComprMC_AN74();

                    MC_Q8 = post.getComprMC_Q8();
                    MC_AN81 = post.getComprMC_AN81();
                    MC_AN82 = post.getComprMC_AN82();
                    MC_AN83 = post.getComprMC_AN83();
                    MC_AN84 = post.getComprMC_AN84();

                    MC_Q9 = post.getComprMC_Q9();
                    MC_AN91 = post.getComprMC_AN91();
                    MC_AN92 = post.getComprMC_AN92();
                    MC_AN93 = post.getComprMC_AN93();
                    MC_AN94 = post.getComprMC_AN94();

                    MC_Q10 = post.getComprMC_Q10();
                    MC_AN101 = post.getComprMC_AN101();
                    MC_AN102 = post.getComprMC_AN102();
                    MC_AN103 = post.getComprMC_AN103();
                    MC_AN104 = post.getComprMC_AN104();

                }

                // A countdown that ended before this reply opens the screen now.
                if (mWaiting != null) mWaiting.onFinish();
            }

            @Override
            public void onFailure(Call<List<ComprePost>> call, Throwable t) {
                // A network or conversion failure is handled like an error status, with the
                // connection toast in place of the code.
                mRequestsOut--;
                dialog.cancel();
                dialog.hide();
                Toast.makeText(GEx_2012_Start.this, "هنالك مشكلة في الاتصال", Toast.LENGTH_LONG).show();
                if (mWaiting != null) mWaiting.onFinish();
            }
        });
    }

    //*******************************************************************************************
    public void lockOri() {
        // Fixes the requested orientation to the sensor variant of the current one. The screen can
        // flip within portrait or landscape but not switch between them, a switch that normally
        // recreates the activity and loses the countdown and waiting state held in its fields.
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }
//**********************************************************************************************

    @Override
    protected void onDestroy() {
        // Drops a parked end as well, so a reply arriving after destruction still stores the
        // questions but opens no screen.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mWaiting = null;
        super.onDestroy();
    }
}
