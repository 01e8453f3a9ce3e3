/*
 * Shows a start screen, and on a tap runs a fixed countdown and one authenticated Retrofit request
 * side by side, opening FCh_14_Mc_1 only when the countdown ends. The reply's values are copied
 * into protected static strings that outlive this activity, and ThCh_q1 is what onFinish reads as
 * proof that data arrived. onFinish is the only place that navigates or shows the final
 * connection-error toast. If the countdown ends while a request is still out and nothing has
 * loaded, onFinish parks itself in mWaiting, and that request's callback runs it again. onDestroy
 * cancels the timer and clears mWaiting, so neither path acts after the screen is gone.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_14;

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

public class FCh_14_Start extends AppCompatActivity {



    /**
     * Set only in onResponse, one getter per field, and never reset by this class. Values from an
     * earlier run therefore stay visible, and count as loaded, until a later reply overwrites
     * them. Only ThCh_q1 is read here, as the loaded marker.
     */
    protected static String
            ThCh_q1,ThCh_q1_1,ThCh_q1_2,
            ThCh_q2,ThCh_q2_1,ThCh_q2_2,
            ThCh_q3,ThCh_q3_1,ThCh_q3_2,
            ThCh_q4,ThCh_q4_1,ThCh_q4_2,
            ThCh_q5,ThCh_q5_1,ThCh_q5_2,
            ThCh_q6,ThCh_q6_1,ThCh_q6_2,
            ThCh_q7,ThCh_q7_1,ThCh_q7_2,
            ThCh_q8,ThCh_q8_1,ThCh_q8_2,
            ThCh_q9,ThCh_q9_1,ThCh_q9_2,
            ThCh_S1,ThCh_S2,ThCh_S3,ThCh_S4,ThCh_S5,
            ThCh_S6,ThCh_S7,ThCh_S8,ThCh_S9,ThCh_S10,
            ThCh_S11,ThCh_S12,ThCh_S13,ThCh_S14,ThCh_S15,
            ThCh_a, ThCh_b, ThCh_c, ThCh_d, ThCh_e, ThCh_f,
            ThCh_g, ThCh_h, ThCh_i, ThCh_j, ThCh_k, ThCh_l,
            ThCh_m, ThCh_n, ThCh_x, chapter,
            ThChMC_Q1, ThChMC_Q2, ThChMC_Q3,ThChMC_Q4,ThChMC_Q5,ThChMC_Q6,ThChMC_Q7,
            ThChMC_Q8,ThChMC_Q9,ThChMC_Q10,ThChMC_Q11,ThChMC_Q12,ThChMC_Q13,ThChMC_Q14,
            ThChMC_Q15,ThChMC_Q16,ThChMC_Q17,ThChMC_Q18,ThChMC_Q19,ThChMC_Q20,

    ThChMC_AN11, ThChMC_AN12, ThChMC_AN13,ThChMC_AN14,
            ThChMC_AN21, ThChMC_AN22, ThChMC_AN23,ThChMC_AN24,
            ThChMC_AN31, ThChMC_AN32, ThChMC_AN33,ThChMC_AN34,
            ThChMC_AN41, ThChMC_AN42, ThChMC_AN43,ThChMC_AN44,
            ThChMC_AN51, ThChMC_AN52, ThChMC_AN53,ThChMC_AN54,
            ThChMC_AN61, ThChMC_AN62, ThChMC_AN63,ThChMC_AN64,
            ThChMC_AN71, ThChMC_AN72, ThChMC_AN73,ThChMC_AN74,
            ThChMC_AN81, ThChMC_AN82, ThChMC_AN83,ThChMC_AN84,
            ThChMC_AN91, ThChMC_AN92, ThChMC_AN93,ThChMC_AN94,
            ThChMC_AN101, ThChMC_AN102, ThChMC_AN103,ThChMC_AN104,
            ThChMC_AN111, ThChMC_AN112, ThChMC_AN113,ThChMC_AN114,
            ThChMC_AN121, ThChMC_AN122, ThChMC_AN123,ThChMC_AN124,
            ThChMC_AN131, ThChMC_AN132, ThChMC_AN133,ThChMC_AN134,
            ThChMC_AN141, ThChMC_AN142, ThChMC_AN143,ThChMC_AN144,
            ThChMC_AN151, ThChMC_AN152, ThChMC_AN153,ThChMC_AN154,
            ThChMC_AN161, ThChMC_AN162, ThChMC_AN163,ThChMC_AN164,
            ThChMC_AN171, ThChMC_AN172, ThChMC_AN173,ThChMC_AN174,
            ThChMC_AN181, ThChMC_AN182, ThChMC_AN183,ThChMC_AN184,
            ThChMC_AN191, ThChMC_AN192, ThChMC_AN193,ThChMC_AN194,
            ThChMC_AN201, ThChMC_AN202, ThChMC_AN203,ThChMC_AN204;


    /**
     * Filled in onResponse from the same reply item as the fields above.
     */
    protected static String ThTF01,ThTF02,ThTF03,
            ThTF04,ThTF05,ThTF06;

    /**
     * Also overwritten in onResponse on every successful reply that has at least one item.
     */
    protected static String ThChp1_ans,ThChp2_ans,ThChp3_ans,ThChp4_ans,ThChp5_ans,ThChp6_ans,
            ThChp7_ans,ThChp8_ans,ThChp9_ans,ThChp10_ans,ThChp11_ans,ThChp12_ans,ThChp13_ans,ThChp14_ans,ThChp15_ans;




    TextView head, ustaz;
    /**
     * A new dialog is created on each start. onFinish, a non-successful reply or a failure closes
     * it; a successful reply alone leaves it open until onFinish.
     */
    ProgressDialog dialog;
    /**
     * Non-null from startTimer until the timer's own onFinish clears it. start treats a non-null
     * value as "run in progress" and ignores the tap.
     */
    CountDownTimer mCountDownTimer;

    // A countdown's end left for a reply to run, and the number of requests still out.
    CountDownTimer mWaiting;
    /**
     * Raised in call before enqueue and lowered first thing in each callback. By the time a
     * callback resumes a parked end, the count no longer includes that reply.
     */
    int mRequestsOut;

    /**
     * Countdown length in milliseconds, taken from Launch.START_TIME. The screen waits this full
     * span even when the reply comes back sooner.
     */
    long mTimeLeftInMillis = Launch.START_TIME;
    /**
     * mp holds the click sound. onCreate creates it and start plays it.
     */
    private MediaPlayer mp,mp2;

    // API Request
    private static final String AUTH = "Basic " + Base64.encodeToString("USERNAME:PASSWORD".getBytes(), 2);
    /**
     * Only sets up the texts and the sound. No timer or request begins until start runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);
        head = findViewById(R.id.head);
        ustaz = findViewById(R.id.ustaz);
        head.setText(R.string.OMF_Ch_14);
        ustaz.setText(R.string.ustaz);
        mp = MediaPlayer.create(this, R.raw.click_sound);

    }



    /**
     * Returns at once while a countdown is running, so repeated taps neither stack timers nor send
     * extra requests. The timer is armed before the request goes out, so a reply can never come
     * back with no countdown set up.
     */
    public void start(View view) {
        if (mCountDownTimer != null) {
            return;
        }
        startTimer();
        // Holds the current orientation family while loading, so the screen does not switch
        // between portrait and landscape under the dialog and timer.
        lockOri();
        dialog = new ProgressDialog(this);
        dialog.setMessage("Loading, please wait");
        dialog.setTitle("Connecting to Schoolroom server");
        dialog.show();
        // The user can dismiss the dialog. That does not stop the timer or the request, so
        // onFinish still navigates or shows the toast later.
        dialog.setCancelable(true);

        call();

        mp.start();

    }


    /**
     * Navigation happens only in onFinish, never before the timer ends. A response that lands
     * after the timer ends fills the fields and then runs onFinish itself.
     */
    private void startTimer() {

        // Ticks every 1000 ms, but onTick is empty and only the end matters. For example, with a
        // 3000 ms span and a reply at 1200 ms, the fields are filled at 1200 ms and navigation
        // still waits until 3000 ms.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                // Cleared first so that a later tap can start a new run, even while this end sits
                // parked in mWaiting.
                mCountDownTimer = null;

                // While a request is still out, its reply runs this end when it comes.
                mWaiting = null;
                // Parks only when both conditions hold. With mRequestsOut 1 and ThCh_q1 null, it
                // parks. With mRequestsOut 0 and ThCh_q1 null, it falls through to the error
                // toast. If ThCh_q1 is already set, even from an earlier run, it navigates at once
                // while a request is still out.
                if (mRequestsOut > 0 && ThCh_q1 == null) {
                    mWaiting = this;
                    return;
                }
                // Reached only when nothing is pending or data is present, so the normal path
                // closes the dialog here.
                dialog.cancel();
                dialog.hide();
                // A non-null ThCh_q1 is the only test for success; the other fields are not
                // checked before opening the next screen.
                if (ThCh_q1 != null) {
                    Intent in = new Intent(FCh_14_Start.this, FCh_14_Mc_1.class);
                    startActivity(in);
                } else
                    Toast.makeText(FCh_14_Start.this, "هنالك مشكلة في الاتصال_ كرر المحاولة", Toast.LENGTH_LONG).show();
            }
        }.start();
    }
    /**
     * Builds a fresh OkHttp client and Retrofit instance on every call. Through the interceptor,
     * each request carries the AUTH header.
     */
    protected void call(){
        //Create okhttp Interceptor
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Interceptor.Chain chain) throws IOException {
                        // Copies the outgoing request, adds the header and keeps the original
                        // method and body, then passes the copy on. Without this step the request
                        // would go out with no Authorization header.
                        Request original = chain.request();

                        // Request customization: add request headers
                        Request.Builder requestBuilder = original.newBuilder()
                                .addHeader("Authorization", AUTH)
                                .method(original.method(), original.body());

                        Request request = requestBuilder.build();
                        return chain.proceed(request);
                    }
                })
                .build();


        // Retrofit rejects a base URL that does not end in "/". The appended path ends with one.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(com.garrevex.english.access.RetrofitClient.server() + "FinalApi/public/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();

        JsonPlaceHolderApi jsonPlaceHolderApi = retrofit.create(JsonPlaceHolderApi.class);
        // The reply is a list of PostThExe; onResponse reads every item of it.
        Call<List<PostThExe>> call = jsonPlaceHolderApi.getPosts(114);
        // Counted before enqueue, so an onFinish that runs before the reply sees the request as
        // outstanding and parks rather than failing.
        mRequestsOut++;
        // Drops any end parked by an earlier run. Only a countdown that ends after this point can
        // be resumed by this reply.
        mWaiting = null;
        // On Android, Retrofit delivers enqueue callbacks on the main thread, the same thread as
        // the countdown. So mRequestsOut and mWaiting are read and written from one thread.
        call.enqueue(new Callback<List<PostThExe>>() {
            @Override
            public void onResponse(Call<List<PostThExe>> call, retrofit2.Response<List<PostThExe>> response) {
                // Decremented before any branch, so a resumed onFinish sees this reply as no
                // longer pending.
                mRequestsOut--;

                // On, say, a 401, this shows "Code: 401" and closes the dialog. The parked end
                // then finds ThCh_q1 still null, unless an earlier run set it, and adds the error
                // toast.
                if (!response.isSuccessful()) {
                    String r = "Code: " + response.code();
                    Toast.makeText(FCh_14_Start.this, r, Toast.LENGTH_LONG).show();
                    dialog.cancel();
                    dialog.hide();
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }

                List<PostThExe> posts = response.body();
                // A successful reply with no body leaves every field as it was. The parked end
                // decides from whatever ThCh_q1 already holds.
                if (posts == null) {
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }

                // Each item overwrites every field, so with several items the last one wins. An
                // empty list changes nothing and, like a null body, leaves the outcome to the
                // existing ThCh_q1.
                for (PostThExe posts1 : posts) {

                    ThCh_q1 = posts1.getThCh_q1();
                    ThCh_q1_1 = posts1.getThCh_q1_1();
                    ThCh_q1_2 = posts1.getThCh_q1_2();
                    ThCh_q2 = posts1.getThCh_q2();
                    ThCh_q2_1 = posts1.getThCh_q2_1();
                    ThCh_q2_2 = posts1.getThCh_q2_2();
                    ThCh_q3 = posts1.getThCh_q3();
                    ThCh_q3_1 = posts1.getThCh_q3_1();
                    ThCh_q3_2 = posts1.getThCh_q3_2();
                    ThCh_q4 = posts1.getThCh_q4();
                    ThCh_q4_1 = posts1.getThCh_q4_1();
                    ThCh_q4_2 = posts1.getThCh_q4_2();
                    ThCh_q5 = posts1.getThCh_q5();
                    ThCh_q5_1 = posts1.getThCh_q5_1();
                    ThCh_q5_2 = posts1.getThCh_q5_2();
                    ThCh_q6 = posts1.getThCh_q6();
                    ThCh_q6_1 = posts1.getThCh_q6_1();
                    ThCh_q6_2 = posts1.getThCh_q6_2();
                    ThCh_q7 = posts1.getThCh_q7();
                    ThCh_q7_1 = posts1.getThCh_q7_1();
                    ThCh_q7_2 = posts1.getThCh_q7_2();
                    ThCh_q8 = posts1.getThCh_q8();
                    ThCh_q8_1 = posts1.getThCh_q8_1();
                    ThCh_q8_2 = posts1.getThCh_q8_2();
                    ThCh_q9 = posts1.getThCh_q9();
                    ThCh_q9_1 = posts1.getThCh_q9_1();
                    ThCh_q9_2 = posts1.getThCh_q9_2();

                    ThChMC_Q1 = posts1.getThChMC_Q1();
                    ThChMC_AN11 = posts1.getThChMC_AN11();
                    ThChMC_AN12 = posts1.getThChMC_AN12();
                    ThChMC_AN13 = posts1.getThChMC_AN13();
                    ThChMC_AN14 = posts1.getThChMC_AN14();

                    ThChMC_Q2 = posts1.getThChMC_Q2();
                    ThChMC_AN21 = posts1.getThChMC_AN21();
                    ThChMC_AN22 = posts1.getThChMC_AN22();
                    ThChMC_AN23 = posts1.getThChMC_AN23();
                    ThChMC_AN24 = posts1.getThChMC_AN24();

                    ThChMC_Q3 = posts1.getThChMC_Q3();
                    ThChMC_AN31 = posts1.getThChMC_AN31();
                    ThChMC_AN32 = posts1.getThChMC_AN32();
                    ThChMC_AN33 = posts1.getThChMC_AN33();
                    ThChMC_AN34 = posts1.getThChMC_AN34();

                    ThChMC_Q4 = posts1.getThChMC_Q4();
                    ThChMC_AN41 = posts1.getThChMC_AN41();
                    ThChMC_AN42 = posts1.getThChMC_AN42();
                    ThChMC_AN43 = posts1.getThChMC_AN43();
                    ThChMC_AN44 = posts1.getThChMC_AN44();

                    ThChMC_Q5 = posts1.getThChMC_Q5();
                    ThChMC_AN51 = posts1.getThChMC_AN51();
                    ThChMC_AN52 = posts1.getThChMC_AN52();
                    ThChMC_AN53 = posts1.getThChMC_AN53();
                    ThChMC_AN54 = posts1.getThChMC_AN54();

                    ThChMC_Q6 = posts1.getThChMC_Q6();
                    ThChMC_AN61 = posts1.getThChMC_AN61();
                    ThChMC_AN62 = posts1.getThChMC_AN62();
                    ThChMC_AN63 = posts1.getThChMC_AN63();
                    ThChMC_AN64 = posts1.getThChMC_AN64();

                    ThChMC_Q7 = posts1.getThChMC_Q7();
                    ThChMC_AN71 = posts1.getThChMC_AN71();
                    ThChMC_AN72 = posts1.getThChMC_AN72();
                    ThChMC_AN73 = posts1.getThChMC_AN73();
                    ThChMC_AN74 = posts1.getThChMC_AN74();

                    ThChMC_Q8 = posts1.getThChMC_Q8();
                    ThChMC_AN81 = posts1.getThChMC_AN81();
                    ThChMC_AN82 = posts1.getThChMC_AN82();
                    ThChMC_AN83 = posts1.getThChMC_AN83();
                    ThChMC_AN84 = posts1.getThChMC_AN84();

                    ThChMC_Q9 = posts1.getThChMC_Q9();
                    ThChMC_AN91 = posts1.getThChMC_AN91();
                    ThChMC_AN92 = posts1.getThChMC_AN92();
                    ThChMC_AN93 = posts1.getThChMC_AN93();
                    ThChMC_AN94 = posts1.getThChMC_AN94();


                    ThChMC_Q10 = posts1.getThChMC_Q10();
                    ThChMC_AN101 = posts1.getThChMC_AN101();
                    ThChMC_AN102 = posts1.getThChMC_AN102();
                    ThChMC_AN103 = posts1.getThChMC_AN103();
                    ThChMC_AN104 = posts1.getThChMC_AN104();

                    ThChMC_Q11 = posts1.getThChMC_Q11();
                    ThChMC_AN111 = posts1.getThChMC_AN111();
                    ThChMC_AN112 = posts1.getThChMC_AN112();
                    ThChMC_AN113 = posts1.getThChMC_AN113();
                    ThChMC_AN114 = posts1.getThChMC_AN114();

                    ThChMC_Q12 = posts1.getThChMC_Q12();
                    ThChMC_AN121 = posts1.getThChMC_AN121();
                    ThChMC_AN122 = posts1.getThChMC_AN122();
                    ThChMC_AN123 = posts1.getThChMC_AN123();
                    ThChMC_AN124 = posts1.getThChMC_AN124();

                    ThChMC_Q13 = posts1.getThChMC_Q13();
                    ThChMC_AN131 = posts1.getThChMC_AN131();
                    ThChMC_AN132 = posts1.getThChMC_AN132();
                    ThChMC_AN133 = posts1.getThChMC_AN133();
                    ThChMC_AN134 = posts1.getThChMC_AN134();

                    ThChMC_Q14 = posts1.getThChMC_Q14();
                    ThChMC_AN141 = posts1.getThChMC_AN141();
                    ThChMC_AN142 = posts1.getThChMC_AN142();
                    ThChMC_AN143 = posts1.getThChMC_AN143();
                    ThChMC_AN144 = posts1.getThChMC_AN144();

                    ThChMC_Q15 = posts1.getThChMC_Q15();
                    ThChMC_AN151 = posts1.getThChMC_AN151();
                    ThChMC_AN152 = posts1.getThChMC_AN152();
                    ThChMC_AN153 = posts1.getThChMC_AN153();
                    ThChMC_AN154 = posts1.getThChMC_AN154();

                    ThChMC_Q16 = posts1.getThChMC_Q16();
                    ThChMC_AN161 = posts1.getThChMC_AN161();
                    ThChMC_AN162 = posts1.getThChMC_AN162();
                    ThChMC_AN163 = posts1.getThChMC_AN163();
                    ThChMC_AN164 = posts1.getThChMC_AN164();

                    ThChMC_Q17 = posts1.getThChMC_Q17();
                    ThChMC_AN171 = posts1.getThChMC_AN171();
                    ThChMC_AN172 = posts1.getThChMC_AN172();
                    ThChMC_AN173 = posts1.getThChMC_AN173();
                    ThChMC_AN174 = posts1.getThChMC_AN174();

                    ThChMC_Q18 = posts1.getThChMC_Q18();
                    ThChMC_AN181 = posts1.getThChMC_AN181();
                    ThChMC_AN182 = posts1.getThChMC_AN182();
                    ThChMC_AN183 = posts1.getThChMC_AN183();
                    ThChMC_AN184 = posts1.getThChMC_AN184();

                    ThChMC_Q19 = posts1.getThChMC_Q19();
                    ThChMC_AN191 = posts1.getThChMC_AN191();
                    ThChMC_AN192 = posts1.getThChMC_AN192();
                    ThChMC_AN193 = posts1.getThChMC_AN193();
                    ThChMC_AN194 = posts1.getThChMC_AN194();

                    ThChMC_Q20 = posts1.getThChMC_Q20();
                    ThChMC_AN201 = posts1.getThChMC_AN201();
                    ThChMC_AN202 = posts1.getThChMC_AN202();
                    ThChMC_AN203 = posts1.getThChMC_AN203();
                    ThChMC_AN204 = posts1.getThChMC_AN204();


                    ThCh_S1 = posts1.getThCh_S1();
                    ThCh_S2 = posts1.getThCh_S2();
                    ThCh_S3 = posts1.getThCh_S3();
                    ThCh_S4 = posts1.getThCh_S4();
                    ThCh_S5 = posts1.getThCh_S5();
                    ThCh_S6 = posts1.getThCh_S6();
                    ThCh_S7 = posts1.getThCh_S7();
                    ThCh_S8 = posts1.getThCh_S8();
                    ThCh_S9 = posts1.getThCh_S9();
                    ThCh_S10 = posts1.getThCh_S10();
                    ThCh_S11 = posts1.getThCh_S11();
                    ThCh_S12 = posts1.getThCh_S12();
                    ThCh_S13 = posts1.getThCh_S13();
                    ThCh_S14 = posts1.getThCh_S14();
                    ThCh_S15 = posts1.getThCh_S15();

                    ThCh_a = posts1.getThCh_a();
                    ThCh_b = posts1.getThCh_b();
                    ThCh_c = posts1.getThCh_c();
                    ThCh_d = posts1.getThCh_d();
                    ThCh_e = posts1.getThCh_e();
                    ThCh_f = posts1.getThCh_f();
                    ThCh_g = posts1.getThCh_g();
                    ThCh_h = posts1.getThCh_h();
                    ThCh_i = posts1.getThCh_i();
                    ThCh_j = posts1.getThCh_j();
                    ThCh_k = posts1.getThCh_k();
                    ThCh_l = posts1.getThCh_l();
                    ThCh_m = posts1.getThCh_m();
                    ThCh_n = posts1.getThCh_n();
                    ThCh_x = posts1.getThCh_x();

                    ThChp1_ans=posts1.getThChp1_ans();
                    ThChp2_ans=posts1.getThChp2_ans();
                    ThChp3_ans=posts1.getThChp3_ans();
                    ThChp4_ans=posts1.getThChp4_ans();
                    ThChp5_ans=posts1.getThChp5_ans();
                    ThChp6_ans=posts1.getThChp6_ans();
                    ThChp7_ans=posts1.getThChp7_ans();
                    ThChp8_ans=posts1.getThChp8_ans();
                    ThChp9_ans=posts1.getThChp9_ans();
                    ThChp10_ans=posts1.getThChp10_ans();
                    ThChp11_ans=posts1.getThChp11_ans();
                    ThChp12_ans=posts1.getThChp12_ans();
                    ThChp13_ans=posts1.getThChp13_ans();
                    ThChp14_ans=posts1.getThChp14_ans();
                    ThChp15_ans=posts1.getThChp15_ans();


                    ThTF01=posts1.getThTF01();
                    ThTF02=posts1.getThTF02();
                    ThTF03=posts1.getThTF03();
                    ThTF04=posts1.getThTF04();
                    ThTF05=posts1.getThTF05();
                    ThTF06=posts1.getThTF06();





                }
                // A countdown that ended before this reply opens the screen now.
                if (mWaiting != null) mWaiting.onFinish();
            }

            @Override
            public void onFailure(Call<List<PostThExe>> call, Throwable t) {
                // The request is no longer outstanding, so a countdown that ends after this runs
                // its own end at once and does not park.
                mRequestsOut--;
                dialog.cancel();
                dialog.hide();
                Toast.makeText(FCh_14_Start.this, "هنالك مشكلة في الاتصال", Toast.LENGTH_LONG).show();

                // With no data loaded, the resumed end shows its own error toast after the one
                // above, so the user sees two messages.
                if (mWaiting != null) mWaiting.onFinish();
            }
        });
    }


    /**
     * Picks the sensor variant of the current orientation. The screen can still flip between the
     * two landscape or the two portrait directions, but never across.
     */
    public void lockOri() {

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);

        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps onFinish from dismissing a dialog or starting an activity from a
        // destroyed screen. A reply that is still in flight still fills the static fields.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // Without this, a reply arriving after destruction would resume a parked end and try to
        // navigate from the dead activity.
        mWaiting = null;
        super.onDestroy();
    }
}
