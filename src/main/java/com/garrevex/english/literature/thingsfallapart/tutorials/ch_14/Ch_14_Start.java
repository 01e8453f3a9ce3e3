/*
 * Shows the chapter 14 start screen and, when start(View) runs, downloads a set of quiz and
 * exercise strings into static fields before opening the first question screen. start begins a
 * fixed countdown, locks the orientation, shows a progress dialog and enqueues one Retrofit
 * request. The countdown's end and the request's reply meet through mRequestsOut and mWaiting, so
 * whichever of the two comes last decides what happens next. The reply copies each returned
 * record's values into the protected static fields, which other classes in the package can read.
 * On a failed reply, or when no first question is present, the dialog is closed and a toast is
 * shown instead of the next screen.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_14;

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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Ch_14_Start extends AppCompatActivity {

    /**
     * Both views get their text once in onCreate and are not changed afterwards.
     */
    TextView head, ustaz;
    /**
     * Non-null only while a countdown is running. start uses this to ignore taps that come during
     * a countdown, and onFinish sets it back to null so that a later tap can start a new one.
     */
    CountDownTimer mCountDownTimer;

    // A countdown's end left for a reply to run, and the number of requests still out.
    CountDownTimer mWaiting;
    int mRequestsOut;

    /**
     * Length of every countdown in milliseconds, read once from Launch when the activity is
     * created.
     */
    long mTimeLeftInMillis = Launch.START_TIME;
    protected static String chapter;
    /**
     * Built once when the class loads, with NO_WRAP so the Base64 text has no line breaks, which a
     * header value must not contain.
     */
    private static final String AUTH = "Basic " + Base64.encodeToString(("USERNAME:PASSWORD").getBytes(), Base64.NO_WRAP);

    /**
     * These fields and the groups below are static, so they are shared by every instance of this
     * activity. Values from an earlier reply stay in place until a later reply overwrites them.
     */
    protected static String ThChMC_Q1, ThChMC_Q2, ThChMC_Q3, ThChMC_Q4, ThChMC_Q5, ThChMC_Q6, ThChMC_Q7, ThChMC_Q8, ThChMC_Q9, ThChMC_Q10
            , ThChMC_Q11, ThChMC_Q12, ThChMC_Q13, ThChMC_Q14, ThChMC_Q15, ThChMC_Q16, ThChMC_Q17, ThChMC_Q18, ThChMC_Q19, ThChMC_Q20;
    /**
     * Four answer fields per multiple-choice question: the digits after AN are the question number
     * followed by the option number 1 to 4, so AN203 is option 3 of question 20.
     */
    protected static String ThChMC_AN11, ThChMC_AN12, ThChMC_AN13, ThChMC_AN14,
            ThChMC_AN21, ThChMC_AN22, ThChMC_AN23, ThChMC_AN24,
            ThChMC_AN31, ThChMC_AN32, ThChMC_AN33, ThChMC_AN34,
            ThChMC_AN41, ThChMC_AN42, ThChMC_AN43, ThChMC_AN44,
            ThChMC_AN51, ThChMC_AN52, ThChMC_AN53, ThChMC_AN54,
            ThChMC_AN61, ThChMC_AN62, ThChMC_AN63, ThChMC_AN64,
            ThChMC_AN71, ThChMC_AN72, ThChMC_AN73, ThChMC_AN74,
            ThChMC_AN81, ThChMC_AN82, ThChMC_AN83, ThChMC_AN84,
            ThChMC_AN91, ThChMC_AN92, ThChMC_AN93, ThChMC_AN94,
            ThChMC_AN101, ThChMC_AN102, ThChMC_AN103, ThChMC_AN104,
            ThChMC_AN111, ThChMC_AN112, ThChMC_AN113, ThChMC_AN114,
            ThChMC_AN121, ThChMC_AN122, ThChMC_AN123, ThChMC_AN124,
            ThChMC_AN131, ThChMC_AN132, ThChMC_AN133, ThChMC_AN134,
            ThChMC_AN141, ThChMC_AN142, ThChMC_AN143, ThChMC_AN144,
            ThChMC_AN151, ThChMC_AN152, ThChMC_AN153, ThChMC_AN154,
            ThChMC_AN161, ThChMC_AN162, ThChMC_AN163, ThChMC_AN164,
            ThChMC_AN171, ThChMC_AN172, ThChMC_AN173, ThChMC_AN174,
            ThChMC_AN181, ThChMC_AN182, ThChMC_AN183, ThChMC_AN184,
            ThChMC_AN191, ThChMC_AN192, ThChMC_AN193, ThChMC_AN194,
            ThChMC_AN201, ThChMC_AN202, ThChMC_AN203, ThChMC_AN204;
    protected static String ThCh_q1, ThCh_q1_1, ThCh_q1_2, ThCh_q2, ThCh_q2_1, ThCh_q2_2, ThCh_q3, ThCh_q3_1, ThCh_q3_2, ThCh_q4, ThCh_q4_1, ThCh_q4_2, ThCh_q5, ThCh_q5_1, ThCh_q5_2,
            ThCh_q6, ThCh_q6_1, ThCh_q6_2, ThCh_q7, ThCh_q7_1, ThCh_q7_2, ThCh_q8, ThCh_q8_1, ThCh_q8_2, ThCh_q9, ThCh_q9_1, ThCh_q9_2;
    protected static String ThCh_S1, ThCh_S2, ThCh_S3, ThCh_S4, ThCh_S5, ThCh_S6, ThCh_S7, ThCh_S8, ThCh_S9, ThCh_S10, ThCh_S11, ThCh_S12, ThCh_S13, ThCh_S14, ThCh_S15,
            ThCh_a, ThCh_b, ThCh_c, ThCh_d, ThCh_e, ThCh_f, ThCh_g, ThCh_h, ThCh_i, ThCh_j, ThCh_k, ThCh_l, ThCh_m, ThCh_n, ThCh_x;
    private MediaPlayer mp, mp2;
    /**
     * Public and static, so the current dialog is reachable from outside this instance. Each call
     * to start replaces it.
     */
    public static ProgressDialog dialog;
    protected static String ThTF01, ThTF02, ThTF03, ThTF04, ThTF05, ThTF06;
    protected static String ThChp1_ans, ThChp2_ans, ThChp3_ans, ThChp4_ans, ThChp5_ans, ThChp6_ans, ThChp7_ans, ThChp8_ans, ThChp9_ans, ThChp10_ans, ThChp11_ans,
            ThChp12_ans, ThChp13_ans, ThChp14_ans, ThChp15_ans;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);
        head = findViewById(R.id.head);
        ustaz = findViewById(R.id.ustaz);
        head.setText(R.string.Chap_14);
        ustaz.setText(R.string.ustaz);
        // Click sound played at the end of start. It is created here once and reused for every
        // tap.
        mp = MediaPlayer.create(this, R.raw.click_sound);
    }

    /**
     * Click handler for the start view. A tap while a countdown is running returns straight away,
     * so a second request and a second dialog are never stacked on top of the first.
     */
    public void start(View view) {
        if (mCountDownTimer != null) {
            return;
        }
        // The timer starts before the request is sent, so the countdown always runs for its full
        // length even when the reply comes back at once.
        startTimer();
        lockOri();
        dialog = new ProgressDialog(this);
        dialog.setMessage("Loading, please wait");
        dialog.setTitle("Connecting to StudyHub server");
        dialog.show();
        // Cancelable, so the user can dismiss the dialog with back. The countdown and the request
        // keep running afterwards, and the countdown's end still decides whether to navigate.
        dialog.setCancelable(true);
        // Raises mRequestsOut before enqueuing the request, so if the countdown ends first it sees
        // the request as still out and waits for it.
        call();
        mp.start();
    }

    /**
     * Navigation is driven by this fixed countdown, or by the network reply if it comes after the
     * countdown ends. The first question opens only once mTimeLeftInMillis has elapsed, however
     * early the data arrives.
     */
    private void startTimer() { // when the timer ends, open the first question if the data has arrived
        // The 1000 ms tick interval only sets how often onTick is called. onTick does nothing, so
        // only onFinish matters.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            } // no time will be displayed

            @Override
            public void onFinish() {
                // Cleared before anything else, so start accepts taps again even when this end
                // returns early to wait for a reply.
                mCountDownTimer = null;

                // While a request is still out, its reply runs this end when it comes.
                mWaiting = null;
                // Waits only when the first question is still missing. Because ThChMC_Q1 is
                // static, a value left by an earlier reply lets this end go ahead without waiting.
                // Example: the countdown ends while one request is out and ThChMC_Q1 is null, so
                // this timer is stored and the reply calls onFinish again after lowering the count
                // to 0.
                if (mRequestsOut > 0 && ThChMC_Q1 == null) {
                    mWaiting = this;
                    return;
                }
                // Reached either straight from the countdown or from a reply calling the stored
                // timer. In both cases no request is still out, or the first question is already
                // present.
                dialog.cancel();
                dialog.hide();
                // ThChMC_Q1 is the only value checked before navigating. The other fields are
                // whatever the last reply left in them.
                if (ThChMC_Q1 != null) {
                    Intent intent = new Intent(Ch_14_Start.this, Ch_14_Qus_1.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(Ch_14_Start.this, "هنالك مشكلة في الاتصال_ كرر المحاولة", Toast.LENGTH_LONG).show();

                }

            }
        }.start();
    }

    /**
     * Builds a new OkHttpClient and Retrofit instance on each call. Retrofit on Android runs the
     * callbacks below on the main thread, the same thread as the countdown, so mRequestsOut and
     * mWaiting are changed from one thread only.
     */
    protected void call() {

        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {
                        okhttp3.Request original = chain.request();
                        // Rebuilds the request with the same method and body and adds the
                        // Authorization header, so the header goes on every request this client
                        // sends.
                        okhttp3.Request NewReq = original.newBuilder().addHeader("Authorization", AUTH).method(original.method(), original.body()).build();

                        return chain.proceed(NewReq);
                    }
                })
                .build();

        // The base URL is whatever RetrofitClient.server() returns, followed by the fixed path
        // suffix. Retrofit requires the base URL to end in a slash, and the suffix supplies one.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(com.garrevex.english.access.RetrofitClient.server() + "FinalApi/public/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();

        JsonPlaceHolderApi jsonPlaceHolderApi = retrofit.create(JsonPlaceHolderApi.class);
        // Asks for the list with argument 14, the same number as this chapter's screen.
        Call<List<PostThExe>> call = jsonPlaceHolderApi.getPosts(14);

        mRequestsOut++;
        // Any stored timer from an earlier countdown is dropped, so only a countdown that ends
        // after this point is resumed by this reply.
        mWaiting = null;
        call.enqueue(new Callback<List<PostThExe>>() {
            @Override
            public void onResponse(Call<List<PostThExe>> call, retrofit2.Response<List<PostThExe>> response) {
                // Lowered first on every path, including the failure path, so a waiting countdown
                // end sees 0 and no longer waits.
                mRequestsOut--;
                // A non-2xx reply shows its HTTP status code, closes the dialog and stores
                // nothing. A waiting countdown then finds ThChMC_Q1 unchanged.
                if (!response.isSuccessful()) {

                    String code = "Code: " + response.code();
                    Toast.makeText(Ch_14_Start.this, code, Toast.LENGTH_LONG).show();

                    dialog.cancel();
                    dialog.hide();
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }
                List<PostThExe> posts = response.body();
                // A successful reply with a null body changes no fields. The dialog is left open
                // here and is closed by the countdown's end, either now through mWaiting or later
                // when the timer finishes.
                if (posts == null) {
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }
                // Each record overwrites the same fields, so with several records the last one's
                // values remain. An empty list leaves every field as it was.
                for (PostThExe post : posts) {
                    ThCh_q1 = post.getThCh_q1();
                    ThCh_q1_1 = post.getThCh_q1_1();
                    ThCh_q1_2 = post.getThCh_q1_2();
                    ThCh_q2 = post.getThCh_q2();
                    ThCh_q2_1 = post.getThCh_q2_1();
                    ThCh_q2_2 = post.getThCh_q2_2();
                    ThCh_q3 = post.getThCh_q3();
                    ThCh_q3_1 = post.getThCh_q3_1();
                    ThCh_q3_2 = post.getThCh_q3_2();
                    ThCh_q4 = post.getThCh_q4();
                    ThCh_q4_1 = post.getThCh_q4_1();
                    ThCh_q4_2 = post.getThCh_q4_2();
                    ThCh_q5 = post.getThCh_q5();
                    ThCh_q5_1 = post.getThCh_q5_1();
                    ThCh_q5_2 = post.getThCh_q5_2();
                    ThCh_q6 = post.getThCh_q6();
                    ThCh_q6_1 = post.getThCh_q6_1();
                    ThCh_q6_2 = post.getThCh_q6_2();
                    ThCh_q7 = post.getThCh_q7();
                    ThCh_q7_1 = post.getThCh_q7_1();
                    ThCh_q7_2 = post.getThCh_q7_2();
                    ThCh_q8 = post.getThCh_q8();
                    ThCh_q8_1 = post.getThCh_q8_1();
                    ThCh_q8_2 = post.getThCh_q8_2();
                    ThCh_q9 = post.getThCh_q9();
                    ThCh_q9_1 = post.getThCh_q9_1();
                    ThCh_q9_2 = post.getThCh_q9_2();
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
                    ThChMC_Q6 = post.getThChMC_Q6();
                    ThChMC_AN61 = post.getThChMC_AN61();
                    ThChMC_AN62 = post.getThChMC_AN62();
                    ThChMC_AN63 = post.getThChMC_AN63();
                    ThChMC_AN64 = post.getThChMC_AN64();
                    ThChMC_Q7 = post.getThChMC_Q7();
                    ThChMC_AN71 = post.getThChMC_AN71();
                    ThChMC_AN72 = post.getThChMC_AN72();
                    ThChMC_AN73 = post.getThChMC_AN73();
                    ThChMC_AN74 = post.getThChMC_AN74();
                    ThChMC_Q8 = post.getThChMC_Q8();
                    ThChMC_AN81 = post.getThChMC_AN81();
                    ThChMC_AN82 = post.getThChMC_AN82();
                    ThChMC_AN83 = post.getThChMC_AN83();
                    ThChMC_AN84 = post.getThChMC_AN84();
                    ThChMC_Q9 = post.getThChMC_Q9();
                    ThChMC_AN91 = post.getThChMC_AN91();
                    ThChMC_AN92 = post.getThChMC_AN92();
                    ThChMC_AN93 = post.getThChMC_AN93();
                    ThChMC_AN94 = post.getThChMC_AN94();
                    ThChMC_Q10 = post.getThChMC_Q10();
                    ThChMC_AN101 = post.getThChMC_AN101();
                    ThChMC_AN102 = post.getThChMC_AN102();
                    ThChMC_AN103 = post.getThChMC_AN103();
                    ThChMC_AN104 = post.getThChMC_AN104();
                    ThChMC_Q11 = post.getThChMC_Q11();
                    ThChMC_AN111 = post.getThChMC_AN111();
                    ThChMC_AN112 = post.getThChMC_AN112();
                    ThChMC_AN113 = post.getThChMC_AN113();
                    ThChMC_AN114 = post.getThChMC_AN114();
                    ThChMC_Q12 = post.getThChMC_Q12();
                    ThChMC_AN121 = post.getThChMC_AN121();
                    ThChMC_AN122 = post.getThChMC_AN122();
                    ThChMC_AN123 = post.getThChMC_AN123();
                    ThChMC_AN124 = post.getThChMC_AN124();
                    ThChMC_Q13 = post.getThChMC_Q13();
                    ThChMC_AN131 = post.getThChMC_AN131();
                    ThChMC_AN132 = post.getThChMC_AN132();
                    ThChMC_AN133 = post.getThChMC_AN133();
                    ThChMC_AN134 = post.getThChMC_AN134();
                    ThChMC_Q14 = post.getThChMC_Q14();
                    ThChMC_AN141 = post.getThChMC_AN141();
                    ThChMC_AN142 = post.getThChMC_AN142();
                    ThChMC_AN143 = post.getThChMC_AN143();
                    ThChMC_AN144 = post.getThChMC_AN144();
                    ThChMC_Q15 = post.getThChMC_Q15();
                    ThChMC_AN151 = post.getThChMC_AN151();
                    ThChMC_AN152 = post.getThChMC_AN152();
                    ThChMC_AN153 = post.getThChMC_AN153();
                    ThChMC_AN154 = post.getThChMC_AN154();
                    ThChMC_Q16 = post.getThChMC_Q16();
                    ThChMC_AN161 = post.getThChMC_AN161();
                    ThChMC_AN162 = post.getThChMC_AN162();
                    ThChMC_AN163 = post.getThChMC_AN163();
                    ThChMC_AN164 = post.getThChMC_AN164();
                    ThChMC_Q17 = post.getThChMC_Q17();
                    ThChMC_AN171 = post.getThChMC_AN171();
                    ThChMC_AN172 = post.getThChMC_AN172();
                    ThChMC_AN173 = post.getThChMC_AN173();
                    ThChMC_AN174 = post.getThChMC_AN174();
                    ThChMC_Q18 = post.getThChMC_Q18();
                    ThChMC_AN181 = post.getThChMC_AN181();
                    ThChMC_AN182 = post.getThChMC_AN182();
                    ThChMC_AN183 = post.getThChMC_AN183();
                    ThChMC_AN184 = post.getThChMC_AN184();
                    ThChMC_Q19 = post.getThChMC_Q19();
                    ThChMC_AN191 = post.getThChMC_AN191();
                    ThChMC_AN192 = post.getThChMC_AN192();
                    ThChMC_AN193 = post.getThChMC_AN193();
                    ThChMC_AN194 = post.getThChMC_AN194();
                    ThChMC_Q20 = post.getThChMC_Q20();
                    ThChMC_AN201 = post.getThChMC_AN201();
                    ThChMC_AN202 = post.getThChMC_AN202();
                    ThChMC_AN203 = post.getThChMC_AN203();
                    ThChMC_AN204 = post.getThChMC_AN204();
                    ThCh_S1 = post.getThCh_S1();
                    ThCh_S2 = post.getThCh_S2();
                    ThCh_S3 = post.getThCh_S3();
                    ThCh_S4 = post.getThCh_S4();
                    ThCh_S5 = post.getThCh_S5();
                    ThCh_S6 = post.getThCh_S6();
                    ThCh_S7 = post.getThCh_S7();
                    ThCh_S8 = post.getThCh_S8();
                    ThCh_S9 = post.getThCh_S9();
                    ThCh_S10 = post.getThCh_S10();
                    ThCh_S11 = post.getThCh_S11();
                    ThCh_S12 = post.getThCh_S12();
                    ThCh_S13 = post.getThCh_S13();
                    ThCh_S14 = post.getThCh_S14();
                    ThCh_S15 = post.getThCh_S15();
                    ThCh_a = post.getThCh_a();
                    ThCh_b = post.getThCh_b();
                    ThCh_c = post.getThCh_c();
                    ThCh_d = post.getThCh_d();
                    ThCh_e = post.getThCh_e();
                    ThCh_f = post.getThCh_f();
                    ThCh_g = post.getThCh_g();
                    ThCh_h = post.getThCh_h();
                    ThCh_i = post.getThCh_i();
                    ThCh_j = post.getThCh_j();
                    ThCh_k = post.getThCh_k();
                    ThCh_l = post.getThCh_l();
                    ThCh_m = post.getThCh_m();
                    ThCh_n = post.getThCh_n();
                    ThCh_x = post.getThCh_x();
                    ThChp1_ans = post.getThChp1_ans();
                    ThChp2_ans = post.getThChp2_ans();
                    ThChp3_ans = post.getThChp3_ans();
                    ThChp4_ans = post.getThChp4_ans();
                    ThChp5_ans = post.getThChp5_ans();
                    ThChp6_ans = post.getThChp6_ans();
                    ThChp7_ans = post.getThChp7_ans();
                    ThChp8_ans = post.getThChp8_ans();
                    ThChp9_ans = post.getThChp9_ans();
                    ThChp10_ans = post.getThChp10_ans();
                    ThChp11_ans = post.getThChp11_ans();
                    ThChp12_ans = post.getThChp12_ans();
                    ThChp13_ans = post.getThChp13_ans();
                    ThChp14_ans = post.getThChp14_ans();
                    ThChp15_ans = post.getThChp15_ans();
                    ThTF01 = post.getThTF01();
                    ThTF02 = post.getThTF02();
                    ThTF03 = post.getThTF03();
                    ThTF04 = post.getThTF04();
                    ThTF05 = post.getThTF05();
                    ThTF06 = post.getThTF06();

                }
                // A countdown that ended before this reply opens the screen now.
                if (mWaiting != null) mWaiting.onFinish();
            }

            @Override
            public void onFailure(Call<List<PostThExe>> call, Throwable t) {
                // Network or conversion errors land here. The dialog is closed at once, and a
                // stored countdown end is resumed so it can show its own toast.
                mRequestsOut--;
                dialog.cancel();
                dialog.hide();

                Toast.makeText(Ch_14_Start.this, "هنالك مشكلة في الاتصال", Toast.LENGTH_LONG).show();




                if (mWaiting != null) mWaiting.onFinish();
            }
        });
    }

    /**
     * Requests the sensor-driven variant of whichever orientation is current. The screen can still
     * flip between the two landscape sides or the two portrait sides, but not between portrait and
     * landscape. The lock is never released in this class.
     */
    public void lockOri() {
        int screenOri = getResources().getConfiguration().orientation;
        if (screenOri == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }




    @Override
    protected void onDestroy() {
        // Cancelling keeps a running countdown from firing onFinish, which would navigate or show
        // a toast after the activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // Clearing the stored timer stops a reply that comes back after destruction from running
        // the countdown's end.
        mWaiting = null;
        super.onDestroy();
    }
}
