/*
 * Loads the chapter 4 exercise content from the server and then opens the first question screen. A
 * tap on start runs a fixed countdown, locks the orientation, shows a progress dialog and queues
 * one authenticated Retrofit request. The reply copies the question, choice and true/false values
 * of the returned items into static strings that outlast this activity. The countdown's end and
 * the reply meet through mRequestsOut and mWaiting: the end moves on only when no request is out
 * or ThChMC_Q1 is already set, and otherwise the reply runs that end itself when it comes. That
 * end closes the dialog and starts TreCh_4_Ques_1 when ThChMC_Q1 is set, or shows a connection
 * toast when it is not.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_4;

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
import com.garrevex.english.dataaccess.PostTreExe;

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

public class TreCh_4_Start extends AppCompatActivity {
    /**
     * Header views, filled once in onCreate from string resources.
     */
    TextView head,ustaz;
    /**
     * Length of each countdown, read when startTimer builds it and taken from Launch.START_TIME.
     */
    long mTimeLeftInMillis = Launch.START_TIME;
    /**
     * Set while a countdown runs and cleared at its end; start ignores taps while it is set.
     */
    CountDownTimer mCountDownTimer;

    // A countdown's end left for a reply to run, and the number of requests still out.
    CountDownTimer mWaiting;
    int mRequestsOut;

    /**
     * Static so the callbacks and the countdown's end can close it; each accepted tap replaces it
     * with a new dialog.
     */
    public static ProgressDialog dialog;
    /**
     * Basic authentication value that the interceptor in call adds to every request; NO_WRAP keeps
     * the Base64 text on one line, since a line break inside a header value would break the
     * header.
     */
    private static final String AUTH = "Basic " + Base64.encodeToString("USERNAME:PASSWORD".getBytes(), Base64.NO_WRAP);

    private MediaPlayer mp,mp2;
    /**
     * Loaded content is static, so it outlasts this activity, stays readable by other classes in
     * this package after startActivity, and keeps its values between taps.
     */
    protected static String chapter,
            ThCh_q1,ThCh_q1_1,ThCh_q1_2,
            ThCh_q2,ThCh_q2_1,ThCh_q2_2,
            ThCh_q3,ThCh_q3_1,ThCh_q3_2,
            ThCh_q4,ThCh_q4_1,ThCh_q4_2,
            ThCh_q5,ThCh_q5_1,ThCh_q5_2,
            ThCh_q6,ThCh_q6_1,ThCh_q6_2,
            ThCh_q7,ThCh_q7_1,ThCh_q7_2,
            ThCh_q8,ThCh_q8_1,ThCh_q8_2,
            ThCh_q9,ThCh_q9_1,ThCh_q9_2;
    /**
     * ThChMC_Q1 doubles as the ready flag: the countdown's end moves on only when it is non-null.
     */
    protected static String ThChMC_Q1,ThChMC_AN11,ThChMC_AN12,ThChMC_AN13,ThChMC_AN14;
    protected static String ThChMC_Q2,ThChMC_AN21,ThChMC_AN22,ThChMC_AN23,ThChMC_AN24;
    protected static String ThChMC_Q3,ThChMC_AN31,ThChMC_AN32,ThChMC_AN33,ThChMC_AN34;
    protected static String ThChMC_Q4,ThChMC_AN41,ThChMC_AN42,ThChMC_AN43,ThChMC_AN44;
    protected static String ThChMC_Q5,ThChMC_AN51,ThChMC_AN52,ThChMC_AN53,ThChMC_AN54;
    protected static String ThChMC_Q6,ThChMC_AN61,ThChMC_AN62,ThChMC_AN63,ThChMC_AN64;
    protected static String ThChMC_Q7,ThChMC_AN71,ThChMC_AN72,ThChMC_AN73,ThChMC_AN74;
    protected static String ThChMC_Q8,ThChMC_AN81,ThChMC_AN82,ThChMC_AN83,ThChMC_AN84;
    protected static String ThChMC_Q9,ThChMC_AN91,ThChMC_AN92,ThChMC_AN93,ThChMC_AN94;
    protected static String ThChMC_Q10,ThChMC_AN101,ThChMC_AN102,ThChMC_AN103,ThChMC_AN104;
    protected static String ThChMC_Q11,ThChMC_AN111,ThChMC_AN112,ThChMC_AN113,ThChMC_AN114;
    protected static String ThChMC_Q12,ThChMC_AN121,ThChMC_AN122,ThChMC_AN123,ThChMC_AN124;
    protected static String ThChMC_Q13,ThChMC_AN131,ThChMC_AN132,ThChMC_AN133,ThChMC_AN134;
    protected static String ThChMC_Q14,ThChMC_AN141,ThChMC_AN142,ThChMC_AN143,ThChMC_AN144;
    protected static String ThChMC_Q15,ThChMC_AN151,ThChMC_AN152,ThChMC_AN153,ThChMC_AN154;
    protected static String ThChMC_Q16,ThChMC_AN161,ThChMC_AN162,ThChMC_AN163,ThChMC_AN164;
    protected static String ThChMC_Q17,ThChMC_AN171,ThChMC_AN172,ThChMC_AN173,ThChMC_AN174;
    protected static String ThChMC_Q18,ThChMC_AN181,ThChMC_AN182,ThChMC_AN183,ThChMC_AN184;
    protected static String ThChMC_Q19,ThChMC_AN191,ThChMC_AN192,ThChMC_AN193,ThChMC_AN194;
    protected static String ThChMC_Q20,ThChMC_AN201,ThChMC_AN202,ThChMC_AN203,ThChMC_AN204;
    protected static String ThCh_S1,ThCh_S2,ThCh_S3,ThCh_S4,ThCh_S5,ThCh_S6,ThCh_S7,ThCh_S8,ThCh_S9,ThCh_S10,ThCh_S11,ThCh_S12,ThCh_S13,ThCh_S14,ThCh_S15;
    protected static String ThChp1_ans,ThChp2_ans,ThChp3_ans,ThChp4_ans,ThChp5_ans,ThChp6_ans,ThChp7_ans,ThChp8_ans,ThChp9_ans,ThChp10_ans,ThChp11_ans,ThChp12_ans,ThChp13_ans,ThChp14_ans,ThChp15_ans;
    protected static String ThTF01,ThTF02,ThTF03,ThTF04,ThTF05,ThTF06,ThTF07,ThTF08,ThTF09,ThTF010,ThTF011,ThTF012,ThTF013,ThTF014,ThTF015,ThTF016,ThTF017,ThTF018,ThTF019,ThTF020,ThTF021,ThTF022,ThTF023,ThTF024,ThTF025,ThTF026;
    protected static String ThCh_a,ThCh_b,ThCh_c,ThCh_d,ThCh_e,ThCh_f,ThCh_g,ThCh_h,ThCh_i,ThCh_j,ThCh_k,ThCh_l,ThCh_m,ThCh_n,ThCh_x;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);
        head = findViewById(R.id.head);
        ustaz = findViewById(R.id.ustaz);
        head.setText(R.string.Tre_Ch_4);
        ustaz.setText(R.string.ustaz);
        // Created once here; start plays it on each accepted tap.
        mp = MediaPlayer.create(this, R.raw.click_sound);
    }

    /**
     * The timer starts before the request, so the wait is fixed at mTimeLeftInMillis when the
     * server answers early, and lasts until the answer when it is late. The orientation is locked
     * next because a rotation would recreate the activity while the timer and callback still point
     * at this instance.
     */
    public void start(View v) {
        // A running countdown means a load is already under way, so without this check a second
        // tap would start a second timer and a second request.
        if (mCountDownTimer != null) {
            return;
        }
        startTimer();
        lockOri();
        dialog = new ProgressDialog(this);
        dialog.setMessage("Loading, please wait");
        dialog.setTitle("Connecting to LearnHub server");
        dialog.show();
        // With this set, a back press dismisses the dialog but leaves the countdown and the
        // request running.
        dialog.setCancelable(true);
        call();
        mp.start();
    }

    private void startTimer(){
        // Ticks every 1000 ms, but onTick does nothing, so only the end matters. With a 3000 ms
        // length, a reply at 1000 ms still waits until 3000 ms, while a reply at 5000 ms opens the
        // screen at 5000 ms through mWaiting.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }
            @Override
            public void onFinish() {
                // Cleared first so a new tap is accepted once the end has run, even when the end
                // is deferred below; that new tap's call then drops the deferred end.
                mCountDownTimer = null;

                // While a request is still out, its reply runs this end when it comes.
                mWaiting = null;
                // Trace with one request: call raises mRequestsOut to 1. If the end comes first
                // with ThChMC_Q1 null, it saves itself and returns. The reply lowers the count to
                // 0, fills the fields and calls onFinish, which now passes this check. If
                // ThChMC_Q1 is already set from an earlier load, the end does not wait, even with
                // a request out.
                if (mRequestsOut > 0 && ThChMC_Q1 == null) {
                    mWaiting = this;
                    return;
                }
                // Moving on depends solely on ThChMC_Q1 being set when this check runs. A response
                // that arrives after the timer ends runs it when it comes. Values from an earlier
                // successful load, still in the statics, let the user through even if this request
                // failed.
                dialog.cancel();
                dialog.hide();
                if(ThChMC_Q1!=null) {
                    // No extras are passed; the loaded content stays in the static fields.
                    Intent intent = new Intent(TreCh_4_Start.this, TreCh_4_Ques_1.class);
                    startActivity(intent);
                }
                else
                    Toast.makeText(TreCh_4_Start.this,"هنالك مشكلة في الاتصال_ كرر المحاولة", Toast.LENGTH_LONG).show();
            }
        }.start();
    }

    protected void call() {
        // A new client and Retrofit instance are built on each call; the interceptor adds the
        // Authorization header to every request sent through this client.
        OkHttpClient okClient = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();
                // newBuilder keeps the original URL and headers, and the method and body are
                // passed back unchanged, so the only change is the added header.
                Request request = original.newBuilder().addHeader("Authorization", AUTH).method(original.method(), original.body()).build();
                return chain.proceed(request);
            }
        }).build();
        // The base URL ends in a slash, which Retrofit requires before it resolves relative
        // endpoint paths.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(com.garrevex.english.access.RetrofitClient.server() + "FinalApi/public/").addConverterFactory(GsonConverterFactory.create()).client(okClient).build();
        JsonPlaceHolderApi jsonPlaceHolderApi = retrofit.create(JsonPlaceHolderApi.class);
        // Passes 4, the same number as this chapter screen.
        Call<List<PostTreExe>> call = jsonPlaceHolderApi.getPostTreExe(4);
        // Counted before enqueue, so the countdown's end sees the request as out until a callback
        // lowers the count; each callback below lowers it exactly once.
        mRequestsOut++;
        // Keeps a deferred end from an earlier countdown from being run by this request's reply;
        // the countdown started with this tap does the check instead.
        mWaiting = null;
        // Retrofit on Android runs these callbacks on the main thread, the same thread as the
        // countdown, so mRequestsOut and mWaiting are only touched from one thread.
        call.enqueue(new Callback<List<PostTreExe>>() {
            @Override
            public void onResponse(Call<List<PostTreExe>> call, retrofit2.Response<List<PostTreExe>> response) {
                mRequestsOut--;
                // A non-2xx status leaves the fields as they were. The code is shown, and a
                // deferred end still runs so the user is not left waiting.
                if (!response.isSuccessful()) {
                    Toast.makeText(TreCh_4_Start.this, "Code: " + response.code(), Toast.LENGTH_LONG).show();
                    dialog.cancel();
                    dialog.hide();
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }
                // A null body returns early. Each element overwrites every field, so with several
                // elements only the last one's values remain. An empty list assigns nothing, and
                // the earlier values stay.
                List<PostTreExe> Posts = response.body();
                if (Posts == null) {
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }
                for (PostTreExe Post : Posts) {
                    ThCh_q1 = Post.getThCh_q1 ();ThCh_q1_1 = Post.getThCh_q1_1();ThCh_q1_2 = Post.getThCh_q1_2();
                    ThCh_q2 = Post.getThCh_q2 ();ThCh_q2_1 = Post.getThCh_q2_1();ThCh_q2_2 = Post.getThCh_q2_2();
                    ThCh_q3 = Post.getThCh_q3 ();ThCh_q3_1 = Post.getThCh_q3_1();ThCh_q3_2 = Post.getThCh_q3_2();
                    ThCh_q4 = Post.getThCh_q4 ();ThCh_q4_1 = Post.getThCh_q4_1();ThCh_q4_2 = Post.getThCh_q4_2();
                    ThCh_q5 = Post.getThCh_q5 ();ThCh_q5_1 = Post.getThCh_q5_1();ThCh_q5_2 = Post.getThCh_q5_2();
                    ThCh_q6 = Post.getThCh_q6 ();ThCh_q6_1 = Post.getThCh_q6_1();ThCh_q6_2 = Post.getThCh_q6_2();
                    ThCh_q7 = Post.getThCh_q7 ();ThCh_q7_1 = Post.getThCh_q7_1();ThCh_q7_2 = Post.getThCh_q7_2();
                    ThCh_q8 = Post.getThCh_q8 ();ThCh_q8_1 = Post.getThCh_q8_1();ThCh_q8_2 = Post.getThCh_q8_2();
                    ThCh_q9 = Post.getThCh_q9 ();ThCh_q9_1 = Post.getThCh_q9_1();ThCh_q9_2 = Post.getThCh_q9_2();
                    // ThChMC_Q1 is the field the ready check reads, so a null value from the
                    // server makes the end treat the load as failed.
                    ThChMC_Q1 = Post.getThChMC_Q1 ();ThChMC_AN11 = Post.getThChMC_AN11 ();ThChMC_AN12 = Post.getThChMC_AN12 ();ThChMC_AN13 = Post.getThChMC_AN13 ();ThChMC_AN14 = Post.getThChMC_AN14 ();
                    ThChMC_Q2 = Post.getThChMC_Q2 ();ThChMC_AN21 = Post.getThChMC_AN21 ();ThChMC_AN22 = Post.getThChMC_AN22 ();ThChMC_AN23 = Post.getThChMC_AN23 ();ThChMC_AN24 = Post.getThChMC_AN24 ();
                    ThChMC_Q3 = Post.getThChMC_Q3 ();ThChMC_AN31 = Post.getThChMC_AN31 ();ThChMC_AN32 = Post.getThChMC_AN32 ();ThChMC_AN33 = Post.getThChMC_AN33 ();ThChMC_AN34 = Post.getThChMC_AN34 ();
                    ThChMC_Q4 = Post.getThChMC_Q4 ();ThChMC_AN41 = Post.getThChMC_AN41 ();ThChMC_AN42 = Post.getThChMC_AN42 ();ThChMC_AN43 = Post.getThChMC_AN43 ();ThChMC_AN44 = Post.getThChMC_AN44 ();
                    ThChMC_Q5 = Post.getThChMC_Q5 ();ThChMC_AN51 = Post.getThChMC_AN51 ();ThChMC_AN52 = Post.getThChMC_AN52 ();ThChMC_AN53 = Post.getThChMC_AN53 ();ThChMC_AN54 = Post.getThChMC_AN54 ();
                    ThChMC_Q6 = Post.getThChMC_Q6 ();ThChMC_AN61 = Post.getThChMC_AN61 ();ThChMC_AN62 = Post.getThChMC_AN62 ();ThChMC_AN63 = Post.getThChMC_AN63 ();ThChMC_AN64 = Post.getThChMC_AN64 ();
                    ThChMC_Q7 = Post.getThChMC_Q7 ();ThChMC_AN71 = Post.getThChMC_AN71 ();ThChMC_AN72 = Post.getThChMC_AN72 ();ThChMC_AN73 = Post.getThChMC_AN73 ();ThChMC_AN74 = Post.getThChMC_AN74 ();
                    ThChMC_Q8 = Post.getThChMC_Q8 ();ThChMC_AN81 = Post.getThChMC_AN81 ();ThChMC_AN82 = Post.getThChMC_AN82 ();ThChMC_AN83 = Post.getThChMC_AN83 ();ThChMC_AN84 = Post.getThChMC_AN84 ();
                    ThChMC_Q9 = Post.getThChMC_Q9 ();ThChMC_AN91 = Post.getThChMC_AN91 ();ThChMC_AN92 = Post.getThChMC_AN92 ();ThChMC_AN93 = Post.getThChMC_AN93 ();ThChMC_AN94 = Post.getThChMC_AN94 ();
                    ThChMC_Q10 = Post.getThChMC_Q10 ();ThChMC_AN101 = Post.getThChMC_AN101();ThChMC_AN102 = Post.getThChMC_AN102();ThChMC_AN103 = Post.getThChMC_AN103();ThChMC_AN104 = Post.getThChMC_AN104();
                    ThChMC_Q11 = Post.getThChMC_Q11 ();ThChMC_AN111 = Post.getThChMC_AN111 ();ThChMC_AN112 = Post.getThChMC_AN112 ();ThChMC_AN113 = Post.getThChMC_AN113 ();ThChMC_AN114 = Post.getThChMC_AN114 ();
                    ThChMC_Q12 = Post.getThChMC_Q12 ();ThChMC_AN121 = Post.getThChMC_AN121 ();ThChMC_AN122 = Post.getThChMC_AN122 ();ThChMC_AN123 = Post.getThChMC_AN123 ();ThChMC_AN124 = Post.getThChMC_AN124 ();
                    ThChMC_Q13 = Post.getThChMC_Q13 ();ThChMC_AN131 = Post.getThChMC_AN131 ();ThChMC_AN132 = Post.getThChMC_AN132 ();ThChMC_AN133 = Post.getThChMC_AN133 ();ThChMC_AN134 = Post.getThChMC_AN134 ();
                    ThChMC_Q14 = Post.getThChMC_Q14 ();ThChMC_AN141 = Post.getThChMC_AN141 ();ThChMC_AN142 = Post.getThChMC_AN142 ();ThChMC_AN143 = Post.getThChMC_AN143 ();ThChMC_AN144 = Post.getThChMC_AN144 ();
                    ThChMC_Q15 = Post.getThChMC_Q15 ();ThChMC_AN151 = Post.getThChMC_AN151 ();ThChMC_AN152 = Post.getThChMC_AN152 ();ThChMC_AN153 = Post.getThChMC_AN153 ();ThChMC_AN154 = Post.getThChMC_AN154 ();
                    ThChMC_Q16 = Post.getThChMC_Q16 ();ThChMC_AN161 = Post.getThChMC_AN161 ();ThChMC_AN162 = Post.getThChMC_AN162 ();ThChMC_AN163 = Post.getThChMC_AN163 ();ThChMC_AN164 = Post.getThChMC_AN164 ();
                    ThChMC_Q17 = Post.getThChMC_Q17 ();ThChMC_AN171 = Post.getThChMC_AN171 ();ThChMC_AN172 = Post.getThChMC_AN172 ();ThChMC_AN173 = Post.getThChMC_AN173 ();ThChMC_AN174 = Post.getThChMC_AN174 ();
                    ThChMC_Q18 = Post.getThChMC_Q18 ();ThChMC_AN181 = Post.getThChMC_AN181 ();ThChMC_AN182 = Post.getThChMC_AN182 ();ThChMC_AN183 = Post.getThChMC_AN183 ();ThChMC_AN184 = Post.getThChMC_AN184 ();
                    ThChMC_Q19 = Post.getThChMC_Q19 ();ThChMC_AN191 = Post.getThChMC_AN191 ();ThChMC_AN192 = Post.getThChMC_AN192 ();ThChMC_AN193 = Post.getThChMC_AN193 ();ThChMC_AN194 = Post.getThChMC_AN194 ();
                    ThChMC_Q20 = Post.getThChMC_Q20 ();ThChMC_AN201 = Post.getThChMC_AN201 ();ThChMC_AN202 = Post.getThChMC_AN202 ();ThChMC_AN203 = Post.getThChMC_AN203 ();ThChMC_AN204 = Post.getThChMC_AN204 ();
                    //TF
                    ThTF01 = Post.getThTF01();ThTF02 = Post.getThTF02();ThTF03 = Post.getThTF03();ThTF04 = Post.getThTF04();ThTF05 = Post.getThTF05();ThTF06 = Post.getThTF06();ThTF07 = Post.getThTF07();ThTF08 = Post.getThTF08();ThTF09 = Post.getThTF09();ThTF010 = Post.getThTF010();ThTF011 = Post.getThTF011();ThTF012 = Post.getThTF012();ThTF013 = Post.getThTF013();
                    ThTF014 = Post.getThTF014();ThTF015 = Post.getThTF015();ThTF016 = Post.getThTF016();ThTF017 = Post.getThTF017();ThTF018 = Post.getThTF018();ThTF019 = Post.getThTF019();ThTF020 = Post.getThTF020();ThTF021 = Post.getThTF021();ThTF022 = Post.getThTF022();
                    ThTF023 = Post.getThTF023();ThTF024 = Post.getThTF024();ThTF025 = Post.getThTF025();ThTF026 = Post.getThTF026();
                }
                // A countdown that ended before this reply opens the screen now.
                if (mWaiting != null) mWaiting.onFinish();
            }
            @Override
            public void onFailure(Call<List<PostTreExe>> call, Throwable t) {
                // Lowered here as in onResponse, so a failed request no longer holds up the
                // countdown's end.
                mRequestsOut--;
                dialog.cancel();
                dialog.hide();
                Toast.makeText(TreCh_4_Start.this,"هنالك مشكلة في الاتصال",Toast.LENGTH_LONG).show();
                // When the end was deferred and ThChMC_Q1 is still null, the end adds its own
                // connection toast after this one.
                if (mWaiting != null) mWaiting.onFinish();
            }
        });
    }



    public void lockOri() {
        // The sensor variants keep the current landscape or portrait family while still allowing
        // the 180-degree flip within it.
        if (getResources().
                getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation
                    (ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            // Any orientation that is not landscape, including an undefined one, locks to
            // portrait.
            setRequestedOrientation
                    (ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }


    @Override
    protected void onDestroy() {
        // Without cancel, the countdown would still end after the activity is gone and try to
        // close the dialog and start the next screen from it.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // Cleared so a reply arriving after destruction fills the fields but opens nothing.
        mWaiting = null;
        super.onDestroy();
    }
}
