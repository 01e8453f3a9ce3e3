/*
 * Runs the start screen for one chapter's tutorial. A tap starts a fixed countdown, shows a
 * progress dialog, plays a click sound and sends one authenticated Retrofit request for the
 * chapter's exercise content. The reply copies the text fields of the returned PostThExe objects
 * into protected static fields, which outlive this activity. When the countdown ends, onFinish
 * opens Ch_10_Qus_1 if ThChMC_Q1 has been filled, and shows an error toast if it has not. If the
 * countdown ends while the request is still out, that end is stored in mWaiting, and the reply
 * callback runs it again, so the decision waits for the data.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_10;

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

public class Ch_10_Start extends AppCompatActivity {

    /**
     * Value for the Authorization header: the Basic scheme followed by the Base64 form of a fixed
     * user:password pair. NO_WRAP keeps the encoder from appending a line break, which would
     * otherwise end up inside the header value.
     */
    private static final String AUTH = "Basic " + Base64.encodeToString("API_USERNAME:API_PASSWORD".getBytes(), Base64.NO_WRAP);
    /**
     * Static, so start, the countdown end and both reply callbacks all close whichever dialog the
     * latest tap created.
     */
    public static ProgressDialog dialog;
    /**
     * Loaded content is kept in protected static fields, so it outlives this activity and other
     * classes in the package can read it. Each field stays null until a successful reply sets it.
     */
    protected static String ThCh_q1, ThCh_q2, ThCh_q3, ThCh_q4, ThCh_q5, ThCh_q6, ThCh_q7, ThCh_q8, ThCh_q9;
    protected static String ThCh_q1_1, ThCh_q2_1, ThCh_q3_1, ThCh_q4_1, ThCh_q5_1, ThCh_q6_1, ThCh_q7_1, ThCh_q8_1, ThCh_q9_1;
    protected static String ThCh_q1_2, ThCh_q2_2, ThCh_q3_2, ThCh_q4_2, ThCh_q5_2, ThCh_q6_2, ThCh_q7_2, ThCh_q8_2, ThCh_q9_2;
    protected static String ThChMC_Q1, ThChMC_Q2, ThChMC_Q3, ThChMC_Q4, ThChMC_Q5, ThChMC_Q6, ThChMC_Q7, ThChMC_Q8, ThChMC_Q9, ThChMC_Q10, ThChMC_Q11, ThChMC_Q12, ThChMC_Q13, ThChMC_Q14, ThChMC_Q15, ThChMC_Q16, ThChMC_Q17, ThChMC_Q18, ThChMC_Q19, ThChMC_Q20;
    /**
     * These are read in groups of four right after each ThChMC_Q field in the reply loop, so
     * ThChMC_AN201 to ThChMC_AN204 arrive with ThChMC_Q20.
     */
    protected static String ThChMC_AN11, ThChMC_AN12, ThChMC_AN13, ThChMC_AN14, ThChMC_AN21, ThChMC_AN22, ThChMC_AN23, ThChMC_AN24, ThChMC_AN31, ThChMC_AN32, ThChMC_AN33, ThChMC_AN34, ThChMC_AN41, ThChMC_AN42, ThChMC_AN43, ThChMC_AN44, ThChMC_AN51, ThChMC_AN52, ThChMC_AN53, ThChMC_AN54, ThChMC_AN61, ThChMC_AN62, ThChMC_AN63, ThChMC_AN64, ThChMC_AN71, ThChMC_AN72, ThChMC_AN73, ThChMC_AN74, ThChMC_AN81, ThChMC_AN82, ThChMC_AN83, ThChMC_AN84, ThChMC_AN91, ThChMC_AN92, ThChMC_AN93, ThChMC_AN94, ThChMC_AN101, ThChMC_AN102, ThChMC_AN103, ThChMC_AN104, ThChMC_AN111, ThChMC_AN112, ThChMC_AN113, ThChMC_AN114, ThChMC_AN121, ThChMC_AN122, ThChMC_AN123, ThChMC_AN124, ThChMC_AN131, ThChMC_AN132, ThChMC_AN133, ThChMC_AN134, ThChMC_AN141, ThChMC_AN142, ThChMC_AN143, ThChMC_AN144, ThChMC_AN151, ThChMC_AN152, ThChMC_AN153, ThChMC_AN154, ThChMC_AN161, ThChMC_AN162, ThChMC_AN163, ThChMC_AN164, ThChMC_AN171, ThChMC_AN172, ThChMC_AN173, ThChMC_AN174, ThChMC_AN181, ThChMC_AN182, ThChMC_AN183, ThChMC_AN184, ThChMC_AN191, ThChMC_AN192, ThChMC_AN193, ThChMC_AN194, ThChMC_AN201, ThChMC_AN202, ThChMC_AN203, ThChMC_AN204;
    protected static String ThCh_S1, ThCh_S2, ThCh_S3, ThCh_S4, ThCh_S5, ThCh_S6, ThCh_S7, ThCh_S8, ThCh_S9, ThCh_S10, ThCh_S11, ThCh_S12, ThCh_S13, ThCh_S14, ThCh_S15;
    protected static String ThCh_a, ThCh_b, ThCh_c, ThCh_d, ThCh_e, ThCh_f, ThCh_g, ThCh_h, ThCh_i, ThCh_j, ThCh_k, ThCh_l, ThCh_m, ThCh_n, ThCh_x;
    protected static String ThChp1_ans, ThChp2_ans, ThChp3_ans, ThChp4_ans, ThChp5_ans, ThChp6_ans, ThChp7_ans, ThChp8_ans, ThChp9_ans, ThChp10_ans, ThChp11_ans, ThChp12_ans, ThChp13_ans, ThChp14_ans, ThChp15_ans;
    protected static String ThTF01, ThTF02, ThTF03, ThTF04, ThTF05, ThTF06;

    protected static String chapter;

    TextView head, ustaz;
    private MediaPlayer mp, mp2;

    /**
     * The wait before onFinish decides whether to move on. It is copied from Launch.START_TIME, and
     * a request not finished by then makes onFinish wait for it.
     */
    long mTimeLeftInMillis = Launch.START_TIME;

    /**
     * Non-null only while a countdown runs. start uses it to ignore taps, onFinish clears it, and
     * onDestroy cancels it.
     */
    CountDownTimer mCountDownTimer;

    // A countdown's end left for a reply to run, and the number of requests still out.
    CountDownTimer mWaiting;
    /**
     * Raised in call before the request is queued and lowered first thing in each callback, so a
     * re-run onFinish sees the request as done.
     */
    int mRequestsOut;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);

        head = findViewById(R.id.head);
        ustaz = findViewById(R.id.ustaz);

        head.setText(R.string.Chap_10);
        ustaz.setText(R.string.ustaz);

        // Created once per activity and replayed on every accepted tap in start.
        mp = MediaPlayer.create(this, R.raw.click_sound);
    }

    /**
     * Click handler. The timer starts before the request, so the moment of navigation is fixed by
     * the timer, not by an early response. A response that arrives after the timer ends is stored,
     * and then runs the check in onFinish itself.
     */
    public void start(View view) {
        // A second tap while a countdown runs is ignored, so no second timer or request starts.
        // Once the countdown has ended, the guard is open again, even if a reply is still being
        // awaited.
        if (mCountDownTimer != null) {
            return;
        }

        startTimer();
        // Locks the screen to its current orientation for the rest of this activity's life.
        lockOri();

        dialog = new ProgressDialog(Ch_10_Start.this);
        dialog.setMessage("Loading, please wait");
        dialog.setTitle("Connecting to Tutor server");
        dialog.show();
        // Cancelable, so the back key can dismiss the dialog. Dismissing it stops neither the
        // countdown nor the request.
        dialog.setCancelable(true);

        // The request is sent after the timer has started, so mRequestsOut is already 1 by the
        // time onFinish can first run.
        call();
        mp.start();
    }

    private void startTimer() {
        // Ticks every second with nothing to do; only the end matters. Example: if
        // mTimeLeftInMillis is 3000 and the reply comes at 5000 ms, onFinish at 3000 sees one
        // request out and ThChMC_Q1 null, so it stores itself and returns. At 5000, onResponse
        // drops the count to 0, fills the fields and calls onFinish, which now opens Ch_10_Qus_1.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                // Cleared first, so a tap after this point may start a new countdown.
                mCountDownTimer = null;

                // While a request is still out, its reply runs this end when it comes.
                mWaiting = null;
                // Waits only while a request is out and ThChMC_Q1 is still unset. Because the
                // fields are static, a value left from an earlier load lets this end go on at
                // once.
                if (mRequestsOut > 0 && ThChMC_Q1 == null) {
                    mWaiting = this;
                    return;
                }
                // Every path that reaches a decision closes the dialog here, including a re-run
                // from a callback that may already have closed it.
                dialog.cancel();
                dialog.hide();


                // ThChMC_Q1 alone decides whether the load counts as done; no other field is
                // checked.
                if (ThChMC_Q1 != null) {
                    Intent intent = new Intent(Ch_10_Start.this, Ch_10_Qus_1.class);
                    startActivity(intent);

                } else {
                    // Shown when the countdown ends with ThChMC_Q1 unset, whether the reply
                    // failed, had no body, or lacked that field.
                    Toast.makeText(Ch_10_Start.this, "هنالك مشكلة في الاتصال_ كرر المحاولة", Toast.LENGTH_LONG).show();
                }
            }
        }.start();
    }

    protected void call() {
        // A new client and a new Retrofit instance are built on every call. The interceptor adds
        // the Authorization header to each request this client sends.
        OkHttpClient okHttpClient = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request originalRequest = chain.request();

                Request.Builder builder = originalRequest.newBuilder().addHeader("Authorization", AUTH);
                // Rebuilds the request with the original method and body, so only the added header
                // changes.
                Request newRequest = builder.method(originalRequest.method(), originalRequest.body()).build();
                return chain.proceed(newRequest);
            }
        }).build();

        // Retrofit needs a base URL ending in a slash, and the appended path supplies it. Gson
        // turns the JSON reply into PostThExe objects.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(com.garrevex.english.access.RetrofitClient.server() + "FinalApi/public/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient).build();

        JsonPlaceHolderApi jsonPlaceHolderApi = retrofit.create(JsonPlaceHolderApi.class);

        // Asks the endpoint behind getPosts with the argument 10. Nothing is sent until enqueue
        // runs the call.
        Call<List<PostThExe>> call = jsonPlaceHolderApi.getPosts(10);

        mRequestsOut++;
        // A new request drops any countdown end still left waiting, so only the newest countdown's
        // end decides.
        mWaiting = null;
        // Retrofit on Android delivers these callbacks on the main thread, the same thread that
        // runs the timer. They therefore interleave with onFinish only between whole method calls.
        call.enqueue(new Callback<List<PostThExe>>() {
            @Override
            public void onResponse(Call<List<PostThExe>> call, retrofit2.Response<List<PostThExe>> response) {
                mRequestsOut--;
                // A non-2xx status shows the code, for example "Code: 500", closes the dialog and
                // leaves the fields as they were. A waiting end then runs and also shows its own
                // toast unless ThChMC_Q1 is already set.
                if (!response.isSuccessful()) {
                    String code = "Code: " + response.code();
                    Toast.makeText(Ch_10_Start.this, code, Toast.LENGTH_LONG).show();
                    dialog.cancel();
                    dialog.hide();
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }

                List<PostThExe> posts = response.body();
                // A null body leaves the fields unchanged. A waiting end still runs so that it can
                // decide.
                if (posts == null) {
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }
                // Each element writes to the same fields, so with several elements the last one's
                // values remain, and with an empty list nothing is set.
                for (PostThExe postThExe : posts) {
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

                    // ThChMC_Q1, set here, is the only field onFinish checks before opening
                    // Ch_10_Qus_1. A null from the getter counts as a failed load.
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

                    // The remaining groups are copied the same way, one getter per field, and none
                    // of them affects the navigation decision.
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
                // A network or conversion error: the count drops, the dialog closes and a toast
                // appears. A waiting end then runs and shows its own toast as well, because
                // ThChMC_Q1 is still null unless an earlier load set it.
                mRequestsOut--;
                dialog.cancel();
                dialog.hide();

                Toast.makeText(Ch_10_Start.this, "هنالك مشكلة في الاتصال", Toast.LENGTH_LONG).show();

                if (mWaiting != null) mWaiting.onFinish();
            }
        });
    }

    public void lockOri() {
        // Picks the sensor variant of the current orientation, so the device may flip within
        // portrait or within landscape but cannot switch between them.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            // Cancelling keeps onFinish from running on a destroyed activity. The request itself
            // is not cancelled: a late reply still fills the static fields, but with mWaiting
            // cleared it runs no countdown end.
            mCountDownTimer.cancel();
        }
        mWaiting = null;
        super.onDestroy();
    }
}
