/*
 * Runs a one-shot countdown and a single Retrofit fetch side by side, and opens the passage screen
 * once both have settled. start() launches the timer, shows a progress dialog and calls call(),
 * whose reply copies one ComprePost into the static exam fields that later screens read. The
 * timer's onFinish and the request callbacks coordinate through mRequestsOut and mWaiting. If the
 * countdown ends while a request is still out and SH_q1 is null, the timer parks itself in
 * mWaiting, and the next callback replays its onFinish. onDestroy cancels the timer and drops any
 * parked end.
 */
package com.garrevex.english.comprehension.gazeera.ex_2013;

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

/**
 * Screen that starts a fixed countdown and fetches the exam in the background. When the countdown
 * ends, it opens GPassage2013 only if content has arrived, or waits for a fetch still running.
 */
public class GEx_2013_Start extends AppCompatActivity {

    /**
     * Static, so the callbacks and onFinish always close whichever dialog the most recent start()
     * created.
     */
    public static ProgressDialog dialog;
    /**
     * Basic authorization value that the interceptor in call() adds to every request; it is built
     * once, when the class loads.
     */
    private static final String AUTH = "Basic " + Base64.encodeToString("USERNAME:PASSWORD".getBytes(), Base64.NO_WRAP);
    TextView head, ustaz;
    CountDownTimer mCountDownTimer;

    // A countdown's end left for a reply to run, and the number of requests still out.
    CountDownTimer mWaiting;
    /**
     * Raised in call() before enqueue and lowered first thing in each callback, so onFinish can
     * tell whether a reply may still arrive.
     */
    int mRequestsOut;

    /**
     * The wait always lasts at least this long, however quickly the response comes back.
     */
    long mTimeLeftInMillis = Launch.START_TIME;
    private MediaPlayer mp, mp2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);
        head = findViewById(R.id.head);
        ustaz = findViewById(R.id.ustaz);
        // Click sound played at the end of start(); created once per activity instance.
        mp = MediaPlayer.create(this, R.raw.click_sound);
        head.setText(R.string.GCompre_EX2013);
        ustaz.setText(R.string.ustaz);
    }

    public void start(View view) {
        // mCountDownTimer is non-null only while a countdown runs, so repeated taps are ignored.
        // onFinish clears it, so a tap after a failed attempt starts a fresh round.
        if (mCountDownTimer != null) {
            return;
        }
        // The timer starts before the request, so the minimum wait is counted from the tap and not
        // from the reply.
        startTimer();
        // Keeps the current portrait or landscape mode for the rest of this activity's life, so
        // the wait is not interrupted by a switch.
        lockOri();
        dialog = new ProgressDialog(this);
        dialog.setMessage("Loading, please wait");
        dialog.setTitle("Connecting to Schoolbox server");
        dialog.show();
        // Back can dismiss the dialog, but the countdown and the request keep running.
        dialog.setCancelable(true);
        call();
        mp.start();
    }

    private void startTimer() {
        //now create and start the timer
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // Cleared before anything else, so start() accepts a new tap even when this end is
                // parked below.
                mCountDownTimer = null;

                // While a request is still out, its reply runs this end when it comes.
                mWaiting = null;
                // For example, if the countdown ends with one request pending and SH_q1 null, the
                // end is parked. If SH_q1 is already set by an earlier fetch (the fields are
                // static), the screen opens at once.
                if (mRequestsOut > 0 && SH_q1 == null) {
                    // Stores the timer itself. A callback later calls its onFinish, which re-runs
                    // this check with mRequestsOut already lowered.
                    mWaiting = this;
                    return;
                }
                dialog.cancel();
                dialog.hide();
                // SH_q1 serves as the sign that content arrived. An empty list, a null body or a
                // failed call leaves it null, and the user gets the toast instead.
                if (GEx_2013_Start.SH_q1 != null) {
                    Intent intent = new Intent(GEx_2013_Start.this, GPassage2013.class);
                    startActivity(intent);
                } else {
                    Toast toast = Toast.makeText(GEx_2013_Start.this, "هنالك مشكلة في الاتصال_ كرر المحاولة", Toast.LENGTH_LONG);
                    toast.show();
                }
            }
        }.start();
    }

    // exam content loaded from the server
    // SH
    protected static String SH_q1, SH_q1_1, SH_q2, SH_q2_1, SH_q3, SH_q3_1, SH_q4, SH_q4_1, SH_q5, SH_q5_1;
    // TF
    protected static String TF_q1, TF_q2, TF_q3;
    // MC
    protected static String MC_Q1, MC_AN11, MC_AN12, MC_AN13, MC_AN14, MC_Q2, MC_AN21, MC_AN22, MC_AN23, MC_AN24, MC_Q3, MC_AN31, MC_AN32, MC_AN33, MC_AN34, MC_Q4, MC_AN41, MC_AN42, MC_AN43, MC_AN44,
            MC_Q5, MC_AN51, MC_AN52, MC_AN53, MC_AN54, MC_Q6, MC_AN61, MC_AN62, MC_AN63, MC_AN64, MC_Q7, MC_AN71, MC_AN72, MC_AN73, MC_AN74, MC_Q8, MC_AN81, MC_AN82, MC_AN83, MC_AN84,
            MC_Q9, MC_AN91, MC_AN92, MC_AN93, MC_AN94, MC_Q10, MC_AN101, MC_AN102, MC_AN103, MC_AN104;

    // fetch the exam from the server
    protected void call() {
        // A new OkHttp client and Retrofit instance are built on every call(). The interceptor
        // copies the request's method and body unchanged and only adds the Authorization header.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                Request newRequest = request.newBuilder()
                        .addHeader("Authorization", AUTH).method(request.method(), request.body()).build();
                return chain.proceed(newRequest);
            }
        }).build();
        // Retrofit requires a base URL that ends in "/", which the appended path provides.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(com.garrevex.english.access.RetrofitClient.server() + "FinalApi/public/").addConverterFactory(GsonConverterFactory.create()).client(client).build();
        JsonPlaceHolderApi jsonPlaceHolderApi = retrofit.create(JsonPlaceHolderApi.class);

        Call<List<ComprePost>> call = jsonPlaceHolderApi.getComprePost(3013);

        // Retrofit delivers these callbacks on the Android main thread, the same thread that runs
        // the timer, so the counter and mWaiting are not touched concurrently. Clearing mWaiting
        // here means only a countdown that ends after this point can be replayed.
        mRequestsOut++;
        mWaiting = null;
        call.enqueue(new Callback<List<ComprePost>>() {
            @Override
            public void onResponse(Call<List<ComprePost>> call, retrofit2.Response<List<ComprePost>> response) {
                // Lowered before any replay, so the replayed onFinish sees no request out and does
                // not park again.
                mRequestsOut--;
                // Non-2xx reply: the HTTP code is shown and the dialog closed. A replayed end then
                // decides between opening the screen and showing its error toast, depending on
                // SH_q1.
                if (!response.isSuccessful()) {
                    String code = "Code: " + response.code();
                    Toast toast = Toast.makeText(GEx_2013_Start.this, code, Toast.LENGTH_LONG);
                    toast.show();
                    dialog.cancel();
                    dialog.hide();
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }
                List<ComprePost> comprePosts = response.body();
                // A null body stores nothing; a parked end replays and, with SH_q1 still null,
                // shows the error toast.
                if (comprePosts == null) {
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }
                // Each element overwrites every field, so with several posts the last one wins. An
                // empty list leaves the previous values in place.
                for (ComprePost comprePost : comprePosts) {

                    SH_q1 = comprePost.getComprSH_q1();
                    SH_q1_1 = comprePost.getComprSH_q1_1();
                    SH_q2 = comprePost.getComprSH_q2();
                    SH_q2_1 = comprePost.getComprSH_q2_1();
                    SH_q3 = comprePost.getComprSH_q3();
                    SH_q3_1 = comprePost.getComprSH_q3_1();
                    SH_q4 = comprePost.getComprSH_q4();
                    SH_q4_1 = comprePost.getComprSH_q4_1();
                    SH_q5 = comprePost.getComprSH_q5();
                    SH_q5_1 = comprePost.getComprSH_q5_1();

                    TF_q1 = comprePost.getComprTF_q1();
                    TF_q2 = comprePost.getComprTF_q2();
                    TF_q3 = comprePost.getComprTF_q3();

                    MC_Q1 = comprePost.getComprMC_Q1();
                    MC_AN11 = comprePost.getComprMC_AN11();
                    MC_AN12 = comprePost.getComprMC_AN12();
                    MC_AN13 = comprePost.getComprMC_AN13();
                    MC_AN14 = comprePost.getComprMC_AN14();
                    MC_Q2 = comprePost.getComprMC_Q2();
                    MC_AN21 = comprePost.getComprMC_AN21();
                    MC_AN22 = comprePost.getComprMC_AN22();
                    MC_AN23 = comprePost.getComprMC_AN23();
                    MC_AN24 = comprePost.getComprMC_AN24();
                    MC_Q3 = comprePost.getComprMC_Q3();
                    MC_AN31 = comprePost.getComprMC_AN31();
                    MC_AN32 = comprePost.getComprMC_AN32();
                    MC_AN33 = comprePost.getComprMC_AN33();
                    MC_AN34 = comprePost.getComprMC_AN34();
                    MC_Q4 = comprePost.getComprMC_Q4();
                    MC_AN41 = comprePost.getComprMC_AN41();
                    MC_AN42 = comprePost.getComprMC_AN42();
                    MC_AN43 = comprePost.getComprMC_AN43();
                    MC_AN44 = comprePost.getComprMC_AN44();
                    MC_Q5 = comprePost.getComprMC_Q5();
                    MC_AN51 = comprePost.getComprMC_AN51();
                    MC_AN52 = comprePost.getComprMC_AN52();
                    MC_AN53 = comprePost.getComprMC_AN53();
                    MC_AN54 = comprePost.getComprMC_AN54();
                    MC_Q6 = comprePost.getComprMC_Q6();
                    MC_AN61 = comprePost.getComprMC_AN61();
                    MC_AN62 = comprePost.getComprMC_AN62();
                    MC_AN63 = comprePost.getComprMC_AN63();
                    MC_AN64 = comprePost.getComprMC_AN64();
                    MC_Q7 = comprePost.getComprMC_Q7();
                    MC_AN71 = comprePost.getComprMC_AN71();
                    MC_AN72 = comprePost.getComprMC_AN72();
                    MC_AN73 = comprePost.getComprMC_AN73();
                    MC_AN74 = comprePost.getComprMC_AN74();
                    MC_Q8 = comprePost.getComprMC_Q8();
                    MC_AN81 = comprePost.getComprMC_AN81();
                    MC_AN82 = comprePost.getComprMC_AN82();
                    MC_AN83 = comprePost.getComprMC_AN83();
                    MC_AN84 = comprePost.getComprMC_AN84();
                    MC_Q9 = comprePost.getComprMC_Q9();
                    MC_AN91 = comprePost.getComprMC_AN91();
                    MC_AN92 = comprePost.getComprMC_AN92();
                    MC_AN93 = comprePost.getComprMC_AN93();
                    MC_AN94 = comprePost.getComprMC_AN94();
                    MC_Q10 = comprePost.getComprMC_Q10();
                    MC_AN101 = comprePost.getComprMC_AN101();
                    MC_AN102 = comprePost.getComprMC_AN102();
                    MC_AN103 = comprePost.getComprMC_AN103();
                    MC_AN104 = comprePost.getComprMC_AN104();
                }
                // A countdown that ended before this reply opens the screen now.
                if (mWaiting != null) mWaiting.onFinish();
            }

            @Override
            public void onFailure(Call<List<ComprePost>> call, Throwable t) {
                // Called for network or conversion errors. It closes the dialog, shows its own
                // toast and replays any parked end.
                mRequestsOut--;
                dialog.cancel();
                dialog.hide();
                Toast toast = Toast.makeText(GEx_2013_Start.this, "هنالك مشكلة في الاتصال", Toast.LENGTH_LONG);
                toast.show();
                if (mWaiting != null) mWaiting.onFinish();
            }
        });
    }

    public void lockOri() {
        // The SENSOR_ variants still let the screen flip 180 degrees within the chosen
        // orientation.
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // code for landscape mode
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            // code for portrait mode
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onFinish from running on a destroyed activity. Clearing mWaiting stops
        // a late reply from replaying it.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mWaiting = null;
        super.onDestroy();
    }
}
