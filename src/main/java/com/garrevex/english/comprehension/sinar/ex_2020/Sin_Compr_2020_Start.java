/*
 * Shows a start screen and, on a tap, fetches one comprehension exam from a web API into static
 * string fields, then opens the passage screen. The tap starts a countdown, pins the orientation,
 * shows a progress dialog and sends the request. The countdown's end decides whether to navigate
 * or to show an error toast. The countdown and the reply callback share mRequestsOut and mWaiting:
 * if the countdown ends while a request is still out and nothing is loaded, its end is parked in
 * mWaiting and the reply replays it. Destroying the activity cancels the countdown and drops any
 * parked end.
 */
package com.garrevex.english.comprehension.sinar.ex_2020;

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

public class Sin_Compr_2020_Start extends AppCompatActivity {
    /**
     * Created in onCreate and played on each tap that start accepts.
     */
    private MediaPlayer mp;
    /**
     * Created in start before the request is sent, so each callback and the countdown's end find
     * it non-null when they close it.
     */
    public static  ProgressDialog
            dialog;


    /**
     * Filled only by a successful reply, one field per getter; they stay null until then, and
     * SH_q1 is the field the countdown's end checks.
     */
    protected static String
            SH_q1,SH_q1_1,SH_q2,SH_q2_1,
            SH_q3,SH_q3_1,SH_q4,SH_q4_1
            ,SH_q5,SH_q5_1

            ,TF_q1
            ,TF_q2
            ,TF_q3

            ,MC_Q1,MC_AN11,MC_AN12,MC_AN13,MC_AN14,
            MC_Q2,MC_AN21,MC_AN22,MC_AN23,MC_AN24
            ,MC_Q3,MC_AN31,MC_AN32,MC_AN33,MC_AN34
            ,MC_Q4,MC_AN41,MC_AN42,MC_AN43,MC_AN44
            ,MC_Q5,MC_AN51,MC_AN52,MC_AN53,MC_AN54
            ,MC_Q6,MC_AN61,MC_AN62,MC_AN63,MC_AN64
            ,MC_Q7,MC_AN71,MC_AN72,MC_AN73,MC_AN74
            ,MC_Q8,MC_AN81,MC_AN82,MC_AN83,MC_AN84
            ,MC_Q9,MC_AN91,MC_AN92,MC_AN93,MC_AN94
            ,MC_Q10,MC_AN101,MC_AN102,MC_AN103,MC_AN104;
    TextView
            head
            ,ustaz;

    /**
     * Non-null only while a countdown runs, which lets start use it as a guard against a second
     * tap.
     */
    CountDownTimer
            mCountDownTimer;

    // A countdown's end left for a reply to run, and the number of requests still out.
    CountDownTimer mWaiting;
    /**
     * Raised in call before enqueue and lowered first thing in each callback, so it is zero once
     * every sent request has replied or failed.
     */
    int mRequestsOut;

    /**
     * Never changed in the shown code, so every countdown runs the full Launch.START_TIME.
     */
    long
            mTimeLeftInMillis = Launch.START_TIME;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);
        head=findViewById(R.id.head);
        ustaz=findViewById(R.id.ustaz);
        mp = MediaPlayer.create(this, R.raw.click_sound);
        head.setText(R.string.Sin_Compre_title_2020);
        ustaz.setText(R.string.ustaz);
    }

    /***_________________________COUNT_DOWN_TIMER__________________________________________*/
    public void start(View v) {
        // A tap during a running countdown is ignored, so one countdown sends one request; once
        // the countdown ends the field is null again and a new tap starts over.
        if (mCountDownTimer != null) {
            return;
        }
        startTimer();
        lockOri();
        dialog = new ProgressDialog(Sin_Compr_2020_Start.this);
        dialog.setMessage("Loading, please wait");
        dialog.setTitle("Connecting to the server");
        dialog.show();
        // Back can dismiss the dialog, but that stops neither the countdown nor the request.
        dialog.setCancelable(true);
        call();
        mp.start();}
    private void startTimer() {
        // Ticks each 1000 ms, but onTick is empty; only the end matters.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {}
            @Override
            public void onFinish() {
                mCountDownTimer = null;

                // While a request is still out, its reply runs this end when it comes.
                mWaiting = null;
                // Example: a request is out (mRequestsOut is 1) and SH_q1 is null, so this end
                // parks itself and returns with the dialog still up; when the reply arrives the
                // counter drops to 0 and the replay passes this check. If SH_q1 is already set,
                // the end does not wait.
                if (mRequestsOut > 0 && SH_q1 == null) {
                    mWaiting = this;
                    return;
                }
                dialog.cancel();
                dialog.hide();
                // Navigation is decided when the timer ends, or when the response arrives if that
                // is later, and a non-null SH_q1 is the sole sign that data loaded. Since the
                // fields are static, a value left by an earlier load in the same process also
                // passes this check.
                if (SH_q1!=null){
                    Intent intent =new Intent(Sin_Compr_2020_Start.this,Sin_Passage_2020.class);
                    startActivity(intent);
                }else
                    Toast.makeText(Sin_Compr_2020_Start.this, "هنالك مشكلة في الاتصال_ كرر المحاولة", Toast.LENGTH_LONG).show();
            }
        }.start();
    }
    /*___________________fetch_from_API______________________________________________*/
    protected void call (){
        // Prefixes "Basic " to the Base64 of the credential bytes; NO_WRAP keeps the value on one
        // line, as an HTTP header needs.
        final String AUTH = "Basic " + Base64.encodeToString(("USERNAME:PASSWORD").getBytes(), Base64.NO_WRAP);
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request original = chain.request();
                        Request request = original.newBuilder()
                                .addHeader("Authorization", AUTH)
                                .method(original.method(), original.body())
                                .build();
                        return chain.proceed(request);
                    }
                }).build();
        // The appended path ends in a slash, which Retrofit requires of a base URL.
        final Retrofit retrofit =new Retrofit.Builder()
                .baseUrl(com.garrevex.english.access.RetrofitClient.server() + "FinalApi/public/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient)
                .build();
        // A new client and Retrofit instance are built on each call.
        JsonPlaceHolderApi jsonPlaceHolderApi =  retrofit.create(JsonPlaceHolderApi.class);

        // Always asks for the fixed argument 8020.
        Call < List < ComprePost >> call = jsonPlaceHolderApi.getComprePost(8020);
        mRequestsOut++;
        // Any end parked by an earlier countdown is dropped, so this reply only replays an end
        // parked after it was sent.
        mWaiting = null;
        call.enqueue(new Callback < List < ComprePost >> () {
            @Override
            public void onResponse(Call < List < ComprePost >> call, retrofit2.Response < List < ComprePost >> response) {
                // Lowered before anything else, so a replayed end sees this request as finished.
                mRequestsOut--;
                // Example: a 500 reply shows "Code: 500" and closes the dialog; the replayed end
                // then shows the connection toast unless SH_q1 was set earlier.
                if (!response.isSuccessful()) {
                    String msg = "Code: " + response.code();
                    Toast.makeText(Sin_Compr_2020_Start.this, msg, Toast.LENGTH_LONG).show();
                    dialog.cancel();
                    dialog.hide();
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }
                List < ComprePost > posts = response.body();
                // With no body the fields keep their previous values and the parked end decides
                // from SH_q1.
                if (posts == null) {
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }
                // Each post overwrites every field, so with several posts the last one wins and an
                // empty list leaves them unchanged.
                for (ComprePost post: posts) {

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
//                    ___________TF______________
                    TF_q1 = post.getComprTF_q1();
                    TF_q2 = post.getComprTF_q2();
                    TF_q3 = post.getComprTF_q3();
//                    ___________MC______________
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
            public void onFailure(Call < List < ComprePost >> call, Throwable t) {
                // Lowered before the replay below, as in onResponse.
                mRequestsOut--;
                dialog.cancel();
                dialog.hide();
                // On a transport failure the dialog is closed here; the timer still runs to its
                // end and then applies its own check.
                Toast.makeText(Sin_Compr_2020_Start.this, "هنالك مشكلة في الاتصال", Toast.LENGTH_LONG).show();
                // The replayed end finds the counter at zero and decides from SH_q1 alone.
                if (mWaiting != null) mWaiting.onFinish();
            }
        });
    }

    /**
     * Keeps the current orientation family but lets the sensor flip within it: landscape maps to
     * either landscape side, and any other value, including undefined, maps to sensor portrait.
     */
    public void lockOri() {
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps onFinish from running after the activity is gone; mCountDownTimer
        // itself is not reset here.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // A reply that arrives later finds nothing to replay, though it still writes the static
        // fields.
        mWaiting = null;
        super.onDestroy();
    }
}
