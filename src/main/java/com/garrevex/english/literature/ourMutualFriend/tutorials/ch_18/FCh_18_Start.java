/*
 * Loads the chapter 18 question set from the server and keeps it in static fields, which later
 * screens read through this class. start() runs a fixed countdown, locks the orientation, shows a
 * progress dialog and enqueues one Retrofit request. The countdown's end and the request callbacks
 * coordinate through mRequestsOut and mWaiting. If the countdown ends while a request is still out
 * and nothing is loaded, the end is parked and the reply runs it later. The end itself either
 * opens FCh_18_Mc_1, when ThCh_q1 has a value, or shows an error Toast.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_18;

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
import com.garrevex.english.dataaccess.PostThExe;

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
 * Chapter 18 start screen. Pressing start downloads the chapter's question set into static fields,
 * then moves to FCh_18_Mc_1 when a countdown ends, or when the reply comes if it is still out
 * then, but only if the data has arrived.
 */
public class FCh_18_Start extends AppCompatActivity {

    /**
     * Created in start() and closed by the countdown end or by the request callbacks. Those paths
     * assume start() has already run.
     */
    ProgressDialog dialog;
    /**
     * Static, so the values outlive this activity and any later instance still sees them. They
     * start as null and are only overwritten by a successful, non-empty reply. ThCh_q1 serves as
     * the marker that data is present: a value kept from an earlier load also counts.
     */
    protected static String chapter, ThCh_q1, ThCh_q1_1, ThCh_q1_2, ThCh_q2, ThCh_q2_1, ThCh_q2_2, ThCh_q3, ThCh_q3_1, ThCh_q3_2,
            ThCh_q4, ThCh_q4_1, ThCh_q4_2, ThCh_q5, ThCh_q5_1, ThCh_q5_2, ThCh_q6, ThCh_q6_1, ThCh_q6_2,
            ThCh_q7, ThCh_q7_1, ThCh_q7_2, ThCh_q8, ThCh_q8_1, ThCh_q8_2, ThCh_q9, ThCh_q9_1, ThCh_q9_2,
            ThChMC_Q1, ThChMC_AN11, ThChMC_AN12, ThChMC_AN13, ThChMC_AN14, ThChMC_Q2, ThChMC_AN21, ThChMC_AN22, ThChMC_AN23,
            ThChMC_AN24, ThChMC_Q3, ThChMC_AN31,
            ThChMC_AN32, ThChMC_AN33, ThChMC_AN34, ThChMC_Q4, ThChMC_AN41, ThChMC_AN42, ThChMC_AN43, ThChMC_AN44,
            ThChMC_Q5, ThChMC_AN51, ThChMC_AN52, ThChMC_AN53, ThChMC_AN54, ThChMC_Q6, ThChMC_AN61, ThChMC_AN62, ThChMC_AN63,
            ThChMC_AN64, ThChMC_Q7, ThChMC_AN71, ThChMC_AN72, ThChMC_AN73, ThChMC_AN74, ThChMC_Q8, ThChMC_AN81, ThChMC_AN82,
            ThChMC_AN83, ThChMC_AN84, ThChMC_Q9, ThChMC_AN91, ThChMC_AN92, ThChMC_AN93, ThChMC_AN94, ThChMC_Q10,
            ThChMC_AN101, ThChMC_AN102, ThChMC_AN103, ThChMC_AN104, ThChMC_Q11, ThChMC_AN111, ThChMC_AN112, ThChMC_AN113,
            ThChMC_AN114, ThChMC_Q12, ThChMC_AN121, ThChMC_AN122, ThChMC_AN123, ThChMC_AN124, ThChMC_Q13, ThChMC_AN131, ThChMC_AN132,
            ThChMC_AN133, ThChMC_AN134, ThChMC_Q14, ThChMC_AN141, ThChMC_AN142, ThChMC_AN143, ThChMC_AN144, ThChMC_Q15, ThChMC_AN151,
            ThChMC_AN152, ThChMC_AN153, ThChMC_AN154, ThChMC_Q16, ThChMC_AN161, ThChMC_AN162, ThChMC_AN163, ThChMC_AN164,
            ThChMC_Q17, ThChMC_AN171, ThChMC_AN172, ThChMC_AN173, ThChMC_AN174, ThChMC_Q18, ThChMC_AN181, ThChMC_AN182, ThChMC_AN183,
            ThChMC_AN184, ThChMC_Q19, ThChMC_AN191, ThChMC_AN192, ThChMC_AN193, ThChMC_AN194, ThChMC_Q20, ThChMC_AN201, ThChMC_AN202,
            ThChMC_AN203, ThChMC_AN204, ThCh_S1, ThCh_S2, ThCh_S3, ThCh_S4, ThCh_S5, ThCh_S6, ThCh_S7, ThCh_S8, ThCh_S9, ThCh_S10, ThCh_S11,
            ThCh_S12, ThCh_S13, ThCh_S14, ThCh_S15, ThCh_a, ThCh_b, ThCh_c, ThCh_d, ThCh_e, ThCh_f, ThCh_g, ThCh_h, ThCh_i, ThCh_j,
            ThCh_k, ThCh_l, ThCh_m, ThCh_n, ThCh_x, ThChp1_ans, ThChp2_ans, ThChp3_ans, ThChp4_ans, ThChp5_ans, ThChp6_ans, ThChp7_ans, ThChp8_ans,
            ThChp9_ans, ThChp10_ans, ThChp11_ans, ThChp12_ans, ThChp13_ans, ThChp14_ans, ThChp15_ans, ThTF01, ThTF02, ThTF03, ThTF04, ThTF05, ThTF06;
    TextView head, ustaz;
    private MediaPlayer mp, mp2;

    /**
     * The countdown length comes from Launch.START_TIME. It is the least time the response has to
     * arrive before the screen decides whether to move on.
     */
    long mTimeLeftInMillis = Launch.START_TIME;
    /**
     * Non-null only while a countdown is running. start() uses it as a guard, and onFinish resets
     * it to null.
     */
    CountDownTimer mCountDownTimer;

    // A countdown's end left for a reply to run, and the number of requests still out.
    CountDownTimer mWaiting;
    /**
     * Raised in call() before enqueueing and lowered once in each callback. Retrofit on Android
     * delivers callbacks on the main thread, the same thread as the timer, so this counter and
     * mWaiting are only touched from that one thread.
     */
    int mRequestsOut;

    /**
     * Computed once per class load: a Basic scheme value built from the Base64 form of the
     * credentials string. NO_WRAP keeps the encoded text on one line, as a header value requires.
     */
    private static final String AUTH =
            "Basic " + Base64.encodeToString("API_USER:API_PASSWORD".getBytes(), Base64.NO_WRAP);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before the findViewById calls below, or they would find
        // nothing.
        setContentView(R.layout.start);

        head = findViewById(R.id.head);
        ustaz = findViewById(R.id.ustaz);
        head.setText(R.string.OMF_Ch_18);
        ustaz.setText(R.string.ustaz);
        // The click sound that start() plays after it sends the request.
        mp = MediaPlayer.create(this, R.raw.click_sound);

    }

    /**
     * A press while a countdown is running returns at once, so repeated taps do not stack timers
     * or requests. Once a countdown has ended, even if its end is parked, another press starts a
     * new countdown and a new request.
     */
    public void start(View view) {
        if (mCountDownTimer != null) {
            return;
        }
        // The timer sets the earliest time to leave this screen, so it starts before the
        // request is sent.
        startTimer();



        // The orientation is locked before the dialog appears, so the screen keeps its orientation
        // family for the rest of the load.
        lockOri();
        dialog = new ProgressDialog(this);
        dialog.setMessage("Loading, please wait");
        dialog.setTitle("Connecting to StudyNest server");
        dialog.show();
        // Being cancelable, the dialog can be dismissed with back. This only closes the dialog:
        // the countdown and the request keep running and still decide what happens next.
        dialog.setCancelable(true);
        call();
        mp.start();
    }


    private void startTimer() {
        // mTimeLeftInMillis is never changed, so each countdown lasts the full START_TIME. The
        // tick interval is one second, but onTick does nothing, so only onFinish matters.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // Clearing the field here lets start() run again after this end, for example when
                // the user retries after an error.
                mCountDownTimer = null;

                // While a request is still out, its reply runs this end when it comes.
                mWaiting = null;
                // The end is parked only if a reply is still pending and no data has been loaded.
                // For example, with the countdown finished, mRequestsOut at 1 and ThCh_q1 null,
                // this instance is stored and the method returns. When the reply comes, it sets
                // the fields, drops the count to 0 and calls onFinish again. The check then fails,
                // so the end goes on to open FCh_18_Mc_1.
                if (mRequestsOut > 0 && ThCh_q1 == null) {
                    mWaiting = this;
                    return;
                }
                // The dialog is closed in both outcomes below, before either navigating or showing
                // the error.
                dialog.cancel();
                dialog.hide();

                // A null ThCh_q1 here means every request ended with no usable data: an HTTP
                // error, a null or empty body, or a failure.
                if (ThCh_q1 != null) {
                    Intent intent = new Intent(FCh_18_Start.this, FCh_18_Mc_1.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(FCh_18_Start.this, "هنالك مشكلة في الاتصال_ كرر المحاولة", Toast.LENGTH_LONG).show();
                }
            }
        }.start();
    }


    /**
     * Builds a fresh client and Retrofit instance on each call. The countdown end relies on the
     * request's callbacks to run any parked end.
     */
    protected void call() {

        // The interceptor adds the Authorization header to every request sent through this client.
        // Passing the method and body back unchanged keeps the rest of the request as it was.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {

            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                Request newRequest = request.newBuilder()
                        .addHeader("Authorization", AUTH)
                        .method(request.method(), request.body())
                        .build();
                return chain.proceed(newRequest);
            }
        }).build();

        // Retrofit requires a base URL that ends with a slash, and the appended path supplies one.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(com.garrevex.english.access.RetrofitClient.server() + "FinalApi/public/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
        JsonPlaceHolderApi jsonPlaceHolderApi = retrofit.create(JsonPlaceHolderApi.class);
        Call<List<PostThExe>> call = jsonPlaceHolderApi.getPosts(118);
        //these next lines make the code retrieve the data from the server in the background, while the main thread is running.
        //we call this method asynchronous call.
        mRequestsOut++;
        // A new request drops any end parked by an earlier countdown. The countdown that start()
        // has just begun will make the decision instead.
        mWaiting = null;
        // enqueue runs the request off the main thread and returns at once. Exactly one of
        // onResponse or onFailure follows.
        call.enqueue(new Callback<List<PostThExe>>() {
            @Override
            public void onResponse(Call<List<PostThExe>> call, retrofit2.Response<List<PostThExe>> response) {
                // The count is lowered first, so a parked end run from this callback sees no
                // request outstanding.
                mRequestsOut--;
                if (!response.isSuccessful()) {
                    // Shows the HTTP status, for example "Code: 500". None of the static fields
                    // are touched.
                    String code = "Code: " + response.code();
                    Toast.makeText(FCh_18_Start.this, code, Toast.LENGTH_LONG).show();
                    dialog.cancel();
                    dialog.hide();
                    // With the count now at 0, running the parked end shows the error Toast,
                    // unless ThCh_q1 still holds a value from an earlier load.
                    if (mWaiting != null) mWaiting.onFinish();
                    return;

                }
                List<PostThExe> postThExes = response.body();
                // A successful reply with no body leaves the dialog open. The dialog is closed
                // later by the parked end, run here, or by the countdown end if it has not fired
                // yet.
                if (postThExes == null) {
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }

                // Each element overwrites every field, so only the last element's values remain.
                // An empty list sets nothing, and ThCh_q1 keeps its earlier value or stays null.
                for (PostThExe postThExe : postThExes) {

                    ThCh_q1 = postThExe.getThCh_q1();
                    ThCh_q1_1 = postThExe.getThCh_q1_1();
                    ThCh_q1_2 = postThExe.getThCh_q1_2();
                    ThCh_q2 = postThExe.getThCh_q2();
                    ThCh_q2_1 = postThExe.getThCh_q2_1();
                    ThCh_q2_2 = postThExe.getThCh_q2_2();
                    ThCh_q3 = postThExe.getThCh_q3();
                    ThCh_q3_1 = postThExe.getThCh_q3_1();
                    ThCh_q3_2 = postThExe.getThCh_q3_2();
                    ThCh_q4 = postThExe.getThCh_q4();
                    ThCh_q4_1 = postThExe.getThCh_q4_1();
                    ThCh_q4_2 = postThExe.getThCh_q4_2();
                    ThCh_q5 = postThExe.getThCh_q5();
                    ThCh_q5_1 = postThExe.getThCh_q5_1();
                    ThCh_q5_2 = postThExe.getThCh_q5_2();
                    ThCh_q6 = postThExe.getThCh_q6();
                    ThCh_q6_1 = postThExe.getThCh_q6_1();
                    ThCh_q6_2 = postThExe.getThCh_q6_2();

                    ThCh_q7 = postThExe.getThCh_q7();
                    ThCh_q7_1 = postThExe.getThCh_q7_1();
                    ThCh_q7_2 = postThExe.getThCh_q7_2();
                    ThCh_q8 = postThExe.getThCh_q8();
                    ThCh_q8_1 = postThExe.getThCh_q8_1();
                    ThCh_q8_2 = postThExe.getThCh_q8_2();
                    ThCh_q9 = postThExe.getThCh_q9();
                    ThCh_q9_1 = postThExe.getThCh_q9_1();
                    ThCh_q9_2 = postThExe.getThCh_q9_2();

                    ThChMC_Q1 = postThExe.getThChMC_Q1();
                    ThChMC_AN11 = postThExe.getThChMC_AN11();
                    ThChMC_AN12 = postThExe.getThChMC_AN12();
                    ThChMC_AN13 = postThExe.getThChMC_AN13();
                    ThChMC_AN14 = postThExe.getThChMC_AN14();
                    ThChMC_Q2 = postThExe.getThChMC_Q2();
                    ThChMC_AN21 = postThExe.getThChMC_AN21();
                    ThChMC_AN22 = postThExe.getThChMC_AN22();
                    ThChMC_AN23 = postThExe.getThChMC_AN23();
                    ThChMC_AN24 = postThExe.getThChMC_AN24();
                    ThChMC_Q3 = postThExe.getThChMC_Q3();
                    ThChMC_AN31 = postThExe.getThChMC_AN31();
                    ThChMC_AN32 = postThExe.getThChMC_AN32();
                    ThChMC_AN33 = postThExe.getThChMC_AN33();
                    ThChMC_AN34 = postThExe.getThChMC_AN34();
                    ThChMC_Q4 = postThExe.getThChMC_Q4();
                    ThChMC_AN41 = postThExe.getThChMC_AN41();
                    ThChMC_AN42 = postThExe.getThChMC_AN42();
                    ThChMC_AN43 = postThExe.getThChMC_AN43();
                    ThChMC_AN44 = postThExe.getThChMC_AN44();
                    ThChMC_Q5 = postThExe.getThChMC_Q5();
                    ThChMC_AN51 = postThExe.getThChMC_AN51();
                    ThChMC_AN52 = postThExe.getThChMC_AN52();
                    ThChMC_AN53 = postThExe.getThChMC_AN53();
                    ThChMC_AN54 = postThExe.getThChMC_AN54();
                    ThChMC_Q6 = postThExe.getThChMC_Q6();
                    ThChMC_AN61 = postThExe.getThChMC_AN61();
                    ThChMC_AN62 = postThExe.getThChMC_AN62();
                    ThChMC_AN63 = postThExe.getThChMC_AN63();
                    ThChMC_AN64 = postThExe.getThChMC_AN64();
                    ThChMC_Q7 = postThExe.getThChMC_Q7();
                    ThChMC_AN71 = postThExe.getThChMC_AN71();
                    ThChMC_AN72 = postThExe.getThChMC_AN72();
                    ThChMC_AN73 = postThExe.getThChMC_AN73();
                    ThChMC_AN74 = postThExe.getThChMC_AN74();
                    ThChMC_Q8 = postThExe.getThChMC_Q8();
                    ThChMC_AN81 = postThExe.getThChMC_AN81();
                    ThChMC_AN82 = postThExe.getThChMC_AN82();
                    ThChMC_AN83 = postThExe.getThChMC_AN83();
                    ThChMC_AN84 = postThExe.getThChMC_AN84();
                    ThChMC_Q9 = postThExe.getThChMC_Q9();
                    ThChMC_AN91 = postThExe.getThChMC_AN91();
                    ThChMC_AN92 = postThExe.getThChMC_AN92();
                    ThChMC_AN93 = postThExe.getThChMC_AN93();
                    ThChMC_AN94 = postThExe.getThChMC_AN94();
                    ThChMC_Q10 = postThExe.getThChMC_Q10();
                    ThChMC_AN101 = postThExe.getThChMC_AN101();
                    ThChMC_AN102 = postThExe.getThChMC_AN102();
                    ThChMC_AN103 = postThExe.getThChMC_AN103();
                    ThChMC_AN104 = postThExe.getThChMC_AN104();
                    ThChMC_Q11 = postThExe.getThChMC_Q11();
                    ThChMC_AN111 = postThExe.getThChMC_AN111();
                    ThChMC_AN112 = postThExe.getThChMC_AN112();
                    ThChMC_AN113 = postThExe.getThChMC_AN113();
                    ThChMC_AN114 = postThExe.getThChMC_AN114();
                    ThChMC_Q12 = postThExe.getThChMC_Q12();
                    ThChMC_AN121 = postThExe.getThChMC_AN121();
                    ThChMC_AN122 = postThExe.getThChMC_AN122();
                    ThChMC_AN123 = postThExe.getThChMC_AN123();
                    ThChMC_AN124 = postThExe.getThChMC_AN124();
                    ThChMC_Q13 = postThExe.getThChMC_Q13();
                    ThChMC_AN131 = postThExe.getThChMC_AN131();
                    ThChMC_AN132 = postThExe.getThChMC_AN132();
                    ThChMC_AN133 = postThExe.getThChMC_AN133();
                    ThChMC_AN134 = postThExe.getThChMC_AN134();
                    ThChMC_Q14 = postThExe.getThChMC_Q14();
                    ThChMC_AN141 = postThExe.getThChMC_AN141();
                    ThChMC_AN142 = postThExe.getThChMC_AN142();
                    ThChMC_AN143 = postThExe.getThChMC_AN143();
                    ThChMC_AN144 = postThExe.getThChMC_AN144();
                    ThChMC_Q15 = postThExe.getThChMC_Q15();
                    ThChMC_AN151 = postThExe.getThChMC_AN151();
                    ThChMC_AN152 = postThExe.getThChMC_AN152();
                    ThChMC_AN153 = postThExe.getThChMC_AN153();
                    ThChMC_AN154 = postThExe.getThChMC_AN154();
                    ThChMC_Q16 = postThExe.getThChMC_Q16();
                    ThChMC_AN161 = postThExe.getThChMC_AN161();
                    ThChMC_AN162 = postThExe.getThChMC_AN162();
                    ThChMC_AN163 = postThExe.getThChMC_AN163();
                    ThChMC_AN164 = postThExe.getThChMC_AN164();
                    ThChMC_Q17 = postThExe.getThChMC_Q17();
                    ThChMC_AN171 = postThExe.getThChMC_AN171();
                    ThChMC_AN172 = postThExe.getThChMC_AN172();
                    ThChMC_AN173 = postThExe.getThChMC_AN173();
                    ThChMC_AN174 = postThExe.getThChMC_AN174();
                    ThChMC_Q18 = postThExe.getThChMC_Q18();
                    ThChMC_AN181 = postThExe.getThChMC_AN181();
                    ThChMC_AN182 = postThExe.getThChMC_AN182();
                    ThChMC_AN183 = postThExe.getThChMC_AN183();
                    ThChMC_AN184 = postThExe.getThChMC_AN184();
                    ThChMC_Q19 = postThExe.getThChMC_Q19();
                    ThChMC_AN191 = postThExe.getThChMC_AN191();
                    ThChMC_AN192 = postThExe.getThChMC_AN192();
                    ThChMC_AN193 = postThExe.getThChMC_AN193();
                    ThChMC_AN194 = postThExe.getThChMC_AN194();
                    ThChMC_Q20 = postThExe.getThChMC_Q20();
                    ThChMC_AN201 = postThExe.getThChMC_AN201();
                    ThChMC_AN202 = postThExe.getThChMC_AN202();
                    ThChMC_AN203 = postThExe.getThChMC_AN203();
                    ThChMC_AN204 = postThExe.getThChMC_AN204();

                    ThCh_S1 = postThExe.getThCh_S1();
                    ThCh_S2 = postThExe.getThCh_S2();
                    ThCh_S3 = postThExe.getThCh_S3();
                    ThCh_S4 = postThExe.getThCh_S4();
                    ThCh_S5 = postThExe.getThCh_S5();
                    ThCh_S6 = postThExe.getThCh_S6();
                    ThCh_S7 = postThExe.getThCh_S7();
                    ThCh_S8 = postThExe.getThCh_S8();
                    ThCh_S9 = postThExe.getThCh_S9();
                    ThCh_S10 = postThExe.getThCh_S10();
                    ThCh_S11 = postThExe.getThCh_S11();
                    ThCh_S12 = postThExe.getThCh_S12();
                    ThCh_S13 = postThExe.getThCh_S13();
                    ThCh_S14 = postThExe.getThCh_S14();
                    ThCh_S15 = postThExe.getThCh_S15();
                    ThCh_a = postThExe.getThCh_a();
                    ThCh_b = postThExe.getThCh_b();
                    ThCh_c = postThExe.getThCh_c();
                    ThCh_d = postThExe.getThCh_d();
                    ThCh_e = postThExe.getThCh_e();
                    ThCh_f = postThExe.getThCh_f();
                    ThCh_g = postThExe.getThCh_g();
                    ThCh_h = postThExe.getThCh_h();
                    ThCh_i = postThExe.getThCh_i();
                    ThCh_j = postThExe.getThCh_j();
                    ThCh_k = postThExe.getThCh_k();
                    ThCh_l = postThExe.getThCh_l();
                    ThCh_m = postThExe.getThCh_m();
                    ThCh_n = postThExe.getThCh_n();
                    ThCh_x = postThExe.getThCh_x();
                    ThChp1_ans = postThExe.getThChp1_ans();
                    ThChp2_ans = postThExe.getThChp2_ans();
                    ThChp3_ans = postThExe.getThChp3_ans();
                    ThChp4_ans = postThExe.getThChp4_ans();
                    ThChp5_ans = postThExe.getThChp5_ans();
                    ThChp6_ans = postThExe.getThChp6_ans();
                    ThChp7_ans = postThExe.getThChp7_ans();
                    ThChp8_ans = postThExe.getThChp8_ans();
                    ThChp9_ans = postThExe.getThChp9_ans();
                    ThChp10_ans = postThExe.getThChp10_ans();
                    ThChp11_ans = postThExe.getThChp11_ans();
                    ThChp12_ans = postThExe.getThChp12_ans();
                    ThChp13_ans = postThExe.getThChp13_ans();
                    ThChp14_ans = postThExe.getThChp14_ans();
                    ThChp15_ans = postThExe.getThChp15_ans();
                    ThTF01 = postThExe.getThTF01();
                    ThTF02 = postThExe.getThTF02();
                    ThTF03 = postThExe.getThTF03();
                    ThTF04 = postThExe.getThTF04();
                    ThTF05 = postThExe.getThTF05();
                    ThTF06 = postThExe.getThTF06();

                }
                // A countdown that ended before this reply opens the screen now.
                if (mWaiting != null) mWaiting.onFinish();
            }

            @Override
            public void onFailure(Call<List<PostThExe>> call, Throwable t) {
                // Network or conversion errors arrive here, and the fields stay as they were.
                mRequestsOut--;
                dialog.cancel();
                dialog.hide();
                // Shows a fixed connection-error message. A parked end that runs right after will
                // show its own Toast as well, unless data from an earlier load is present.
                Toast.makeText(FCh_18_Start.this, "هنالك مشكلة في الاتصال", Toast.LENGTH_LONG).show();
                if (mWaiting != null) mWaiting.onFinish();
            }
        });

    }


    /**
     * Requests the sensor variant of the current orientation. Turning the device upside down
     * within that family is still allowed, but switching between portrait and landscape is not.
     */
    public void lockOri() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        else
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);

    }

    @Override
    protected void onDestroy() {
        // Cancelling the countdown stops onFinish from closing the dialog or starting an activity
        // after this screen has gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // Dropping the parked end means a reply that arrives after destruction only updates the
        // static fields and the counter; it does not navigate.
        mWaiting = null;
        super.onDestroy();
    }
}
