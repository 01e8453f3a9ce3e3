/*
 * Loads a set of items from the server into static fields and, once a fixed countdown ends, opens
 * the first question screen. The start handler starts the countdown, locks the orientation, shows
 * a progress dialog and queues one authorized Retrofit request. The reply copies every field of
 * the returned items into the statics. The countdown end and the reply are coordinated through
 * mRequestsOut and mWaiting: if the countdown ends first with nothing loaded, it parks itself and
 * the reply runs it later. The end then either opens Ch_24_Qus_1 or shows a toast, depending on
 * whether ThChMC_Q1 is set.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_24;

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

public class Ch_24_Start extends AppCompatActivity {
    /**
     * Content for the screens that follow, written only by the reply handler in call(). Being
     * protected static, the values outlive this activity and carry over from one visit to the
     * next. Each stays null until a reply with at least one element arrives, and any later reply
     * overwrites them.
     */
    protected static String ThChMC_Q1, ThChMC_Q2, ThChMC_Q3, ThChMC_Q4, ThChMC_Q5, ThChMC_Q6, ThChMC_Q7, ThChMC_Q8, ThChMC_Q9, ThChMC_Q10, ThChMC_Q11, ThChMC_Q12, ThChMC_Q13, ThChMC_Q14, ThChMC_Q15, ThChMC_Q16, ThChMC_Q17, ThChMC_Q18, ThChMC_Q19, ThChMC_Q20, ThCh_q1, ThCh_q1_1, ThCh_q1_2, ThCh_q2, ThCh_q2_1, ThCh_q2_2, ThCh_q3, ThCh_q3_1, ThCh_q3_2, ThCh_q4, ThCh_q4_1, ThCh_q4_2, ThCh_q5, ThCh_q5_1, ThCh_q5_2, ThCh_q6, ThCh_q6_1, ThCh_q6_2, ThCh_q7, ThCh_q7_1, ThCh_q7_2, ThCh_q8, ThCh_q8_1, ThCh_q8_2, ThCh_q9, ThCh_q9_1, ThCh_q9_2, chapter, ThCh_S1, ThChMC_AN11, ThChMC_AN12, ThChMC_AN13, ThChMC_AN14, ThChMC_AN21, ThChMC_AN22, ThChMC_AN23, ThChMC_AN24, ThChp1_ans, ThCh_a, ThCh_b, ThCh_c, ThCh_d, ThCh_e, ThCh_f, ThCh_g, ThCh_h, ThCh_i, ThCh_j, ThCh_k, ThCh_l, ThCh_m, ThCh_n, ThCh_S2, ThChp2_ans, ThChMC_AN31, ThChMC_AN32, ThChMC_AN33, ThChMC_AN34, ThChMC_AN41, ThChMC_AN42, ThChMC_AN43, ThChMC_AN44, ThChMC_AN51, ThChMC_AN52, ThChMC_AN53, ThChMC_AN54, ThChMC_AN61, ThChMC_AN62, ThChMC_AN63, ThChMC_AN64, ThChMC_AN71, ThChMC_AN72, ThChMC_AN73, ThChMC_AN74, ThChMC_AN81, ThChMC_AN82, ThChMC_AN83, ThChMC_AN84, ThChMC_AN91, ThChMC_AN92, ThChMC_AN93, ThChMC_AN94, ThCh_S3, ThChp3_ans, ThCh_S4, ThChp4_ans, ThCh_S5, ThChp5_ans, ThCh_S6, ThChp6_ans, ThCh_S7, ThChp7_ans, ThCh_S8, ThChp8_ans, ThCh_S9, ThChp9_ans, ThCh_S10, ThChp10_ans, ThChMC_AN101, ThChMC_AN102, ThChMC_AN103, ThChMC_AN104, ThChMC_AN111, ThChMC_AN112, ThChMC_AN113, ThChMC_AN114, ThChMC_AN121, ThChMC_AN122, ThChMC_AN123, ThChMC_AN124, ThChMC_AN131, ThChMC_AN132, ThChMC_AN133, ThChMC_AN134, ThChMC_AN141, ThChMC_AN142, ThChMC_AN143, ThChMC_AN144, ThChMC_AN151, ThChMC_AN152, ThChMC_AN153, ThChMC_AN154, ThChMC_AN161, ThChMC_AN162, ThChMC_AN163, ThChMC_AN164, ThChMC_AN171, ThChMC_AN172, ThChMC_AN173, ThChMC_AN174, ThChMC_AN181, ThChMC_AN182, ThChMC_AN183, ThChMC_AN184, ThChMC_AN191, ThChMC_AN192, ThChMC_AN193, ThChMC_AN194, ThChMC_AN201, ThChMC_AN202, ThChMC_AN203, ThChMC_AN204, ThCh_S11, ThChp11_ans, ThCh_S12, ThChp12_ans, ThCh_S13, ThChp13_ans, ThCh_S14, ThChp14_ans, ThCh_S15, ThChp15_ans, ThCh_x, ThTF01, ThTF02, ThTF03, ThTF04, ThTF05, ThTF06;

    /**
     * Built once when the class loads and sent as the Authorization header on every request.
     * NO_WRAP keeps the Base64 text on one line, since a line break inside a header value would
     * corrupt the request.
     */
    private static final String AUTH = "Basic " + Base64.encodeToString("API_USERNAME:API_PASSWORD".getBytes(), Base64.NO_WRAP);
    /**
     * Non-null only while a countdown runs. start() relies on this to ignore repeated clicks, and
     * onFinish() clears it so the button works again.
     */
    CountDownTimer mCountDownTimer;

    // A countdown's end left for a reply to run, and the number of requests still out.
    CountDownTimer mWaiting;
    /**
     * Incremented just before the request is queued and decremented first thing in both callbacks,
     * so it is zero whenever no reply is pending.
     */
    int mRequestsOut;

    /**
     * Length of every countdown, taken from Launch.START_TIME. It is never reduced, because the
     * tick handler does nothing with the remaining time.
     */
    long mTimeLeftInMillis = Launch.START_TIME;

    TextView head, ustaz;
    /**
     * mp plays the click sound at the end of start().
     */
    private MediaPlayer mp, mp2;

    /**
     * Static so that the callbacks and the countdown end can close it; start() replaces it with a
     * new dialog on each run.
     */
    public static ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);
        head = findViewById(R.id.head);
        ustaz = findViewById(R.id.ustaz);
        head.setText(R.string.Chap_24);
        ustaz.setText(R.string.ustaz);
        // Created once per activity instance and replayed on each start click.
        mp = MediaPlayer.create(this, R.raw.click_sound);
    }

    /**
     * Click handler for the start button. The timer starts before the request, so the wait before
     * navigating is fixed and does not depend on how fast the server answers, unless it answers
     * only after the timer ends.
     */
    public void start(View view) {
        // A running countdown means a load is already under way, so a second click does nothing.
        // After the countdown ends the field is null again, and a new click starts a new load.
        if (mCountDownTimer != null) {
            return;
        }
        startTimer();
        // Fixes the orientation before the dialog appears, so the load is not interrupted by a
        // rotation; see lockOri.
        lockOri();
        dialog = new ProgressDialog(Ch_24_Start.this);
        dialog.setMessage("Loading, please wait");
        dialog.setTitle("Connecting to StudyHub server");
        dialog.show();
        // Set after show(), this lets the back key dismiss the dialog; dismissing it stops neither
        // the countdown nor the request.
        dialog.setCancelable(true);
        call();
        mp.start();
    }

    private void startTimer() {
        // Ticks every 1000 ms, but only the end matters because the tick handler is empty.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long timeleft) {

            }

            @Override
            public void onFinish() {
                // Cleared first, so a click after this point starts a fresh load even if this end
                // goes on to wait.
                mCountDownTimer = null;

                // While a request is still out, its reply runs this end when it comes.
                mWaiting = null;
                // Example: the countdown ends while the single request is pending and nothing was
                // ever loaded, so mRequestsOut is 1 and ThChMC_Q1 is null. The timer stores itself
                // and returns with the dialog still open. When the reply arrives, the count drops
                // to 0 and onFinish() runs again, which now passes this check. If an earlier visit
                // already filled ThChMC_Q1, no wait happens and the older content is used.
                if (mRequestsOut > 0 && ThChMC_Q1 == null) {
                    mWaiting = this;
                    return;
                }
                // Closes the dialog whether or not the request succeeded.
                dialog.cancel();
                dialog.hide();
                // ThChMC_Q1 is the only check that content is present. A load whose list is empty
                // shows the toast instead of opening the question screen. One still running when
                // the timer ends is waited for.
                if (ThChMC_Q1!= null) {
                    final Intent intent = new Intent(Ch_24_Start.this, Ch_24_Qus_1.class);
                    startActivity(intent);
                }
                else {
                    Toast.makeText(Ch_24_Start.this, "هنالك مشكلة في الاتصال_ كرر المحاولة", Toast.LENGTH_LONG).show();
                }
            }
        }.start();
    }


    /**
     * Builds a new HTTP client and Retrofit service on each call and queues one request. On
     * Android, Retrofit runs both callbacks on the main thread, which lets them use the dialog,
     * toasts and countdown fields directly.
     */
    protected void call(){
        //Add the Authorization header to every request
        OkHttpClient okHttpClient = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // Copies the outgoing request with the header added, keeping its method and body
                // unchanged, then passes the copy on. addHeader adds a value rather than replacing
                // one, so a request that already carried this header would send both values.
                Request request = chain.request();
                Request newRequest = request.newBuilder()
                        .addHeader("Authorization", AUTH)
                        .method(request.method(), request.body())
                        .build();
                return chain.proceed(newRequest);
            }
        }).build();

        //Build the API client with a JSON converter
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(com.garrevex.english.access.RetrofitClient.server() + "FinalApi/public/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
        // Retrofit only accepts a base URL ending in a slash, which the fixed suffix above
        // provides.
        JsonPlaceHolderApi jsonPlaceHolderApi = retrofit.create(JsonPlaceHolderApi.class);
        // The argument 24 is the same on every call, and the reply is a list whose elements are
        // all copied into the statics below.
        Call<List<PostThExe>> call = jsonPlaceHolderApi.getPosts(24);
        // Counted before the request is queued, so a countdown that ends before the reply sees the
        // request as pending.
        mRequestsOut++;
        // Drops any countdown end parked by an earlier load, so only this run's own countdown can
        // open the next screen.
        mWaiting = null;
        call.enqueue(new Callback<List<PostThExe>>() {
            @Override
            public void onResponse(Call<List<PostThExe>> call, retrofit2.Response<List<PostThExe>> response) {
                // Decremented before any branch, so every return path leaves the count correct.
                mRequestsOut--;
                // For a non-2xx status the code is shown, for example "Code: 404", and nothing is
                // stored.
                if (!response.isSuccessful()) {
                    String code = "Code: " + response.code();
                    Toast.makeText(Ch_24_Start.this, code, Toast.LENGTH_LONG).show();
                    dialog.cancel();
                    dialog.hide();
                    // Nothing was stored on this path, so a parked end finds ThChMC_Q1 still null
                    // and shows the connection toast.
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }
                List<PostThExe> posts = response.body();
                // A successful reply with no body leaves the dialog open for the countdown end to
                // close; that end then finds ThChMC_Q1 unchanged.
                if (posts == null) {
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }
                // Each element overwrites all the statics, so with several elements only the last
                // element's values remain, and an empty list stores nothing. A getter that returns
                // null sets its field to null. Inside the loop, mp names the element and hides the
                // click-sound player field.
                for (PostThExe mp : posts) {
                    ThCh_q1 = mp.getThCh_q1();
                    ThCh_q1_1 = mp.getThCh_q1_1();
                    ThCh_q1_2 = mp.getThCh_q1_2();
                    ThCh_q2 = mp.getThCh_q2();
                    ThCh_q2_1 = mp.getThCh_q2_1();
                    ThCh_q2_2 = mp.getThCh_q2_2();
                    ThCh_q3 = mp.getThCh_q3();
                    ThCh_q3_1 = mp.getThCh_q3_1();
                    ThCh_q3_2 = mp.getThCh_q3_2();
                    ThCh_q4 = mp.getThCh_q4();
                    ThCh_q4_1 = mp.getThCh_q4_1();
                    ThCh_q4_2 = mp.getThCh_q4_2();
                    ThCh_q5 = mp.getThCh_q5();
                    ThCh_q5_1 = mp.getThCh_q5_1();
                    ThCh_q5_2 = mp.getThCh_q5_2();
                    ThCh_q6 = mp.getThCh_q6();
                    ThCh_q6_1 = mp.getThCh_q6_1();
                    ThCh_q6_2 = mp.getThCh_q6_2();
                    ThCh_q7 = mp.getThCh_q7();
                    ThCh_q7_1 = mp.getThCh_q7_1();
                    ThCh_q7_2 = mp.getThCh_q7_2();
                    ThCh_q8 = mp.getThCh_q8();
                    ThCh_q8_1 = mp.getThCh_q8_1();
                    ThCh_q8_2 = mp.getThCh_q8_2();
                    ThCh_q9 = mp.getThCh_q9();
                    ThCh_q9_1 = mp.getThCh_q9_1();
                    ThCh_q9_2 = mp.getThCh_q9_2();
                    // This is the value the countdown end checks to decide between opening the
                    // question screen and showing the toast.
                    ThChMC_Q1 = mp.getThChMC_Q1();
                    ThChMC_AN11 = mp.getThChMC_AN11();
                    ThChMC_AN12 = mp.getThChMC_AN12();
                    ThChMC_AN13 = mp.getThChMC_AN13();
                    ThChMC_AN14 = mp.getThChMC_AN14();
                    ThChMC_Q2 = mp.getThChMC_Q2();
                    ThChMC_AN21 = mp.getThChMC_AN21();
                    ThChMC_AN22 = mp.getThChMC_AN22();
                    ThChMC_AN23 = mp.getThChMC_AN23();
                    ThChMC_AN24 = mp.getThChMC_AN24();
                    ThChMC_Q3 = mp.getThChMC_Q3();
                    ThChMC_AN31 = mp.getThChMC_AN31();
                    ThChMC_AN32 = mp.getThChMC_AN32();
                    ThChMC_AN33 = mp.getThChMC_AN33();
                    ThChMC_AN34 = mp.getThChMC_AN34();
                    ThChMC_Q4 = mp.getThChMC_Q4();
                    ThChMC_AN41 = mp.getThChMC_AN41();
                    ThChMC_AN42 = mp.getThChMC_AN42();
                    ThChMC_AN43 = mp.getThChMC_AN43();
                    ThChMC_AN44 = mp.getThChMC_AN44();
                    ThChMC_Q5 = mp.getThChMC_Q5();
                    ThChMC_AN51 = mp.getThChMC_AN51();
                    ThChMC_AN52 = mp.getThChMC_AN52();
                    ThChMC_AN53 = mp.getThChMC_AN53();
                    ThChMC_AN54 = mp.getThChMC_AN54();
                    ThChMC_Q6 = mp.getThChMC_Q6();
                    ThChMC_AN61 = mp.getThChMC_AN61();
                    ThChMC_AN62 = mp.getThChMC_AN62();
                    ThChMC_AN63 = mp.getThChMC_AN63();
                    ThChMC_AN64 = mp.getThChMC_AN64();
                    ThChMC_Q7 = mp.getThChMC_Q7();
                    ThChMC_AN71 = mp.getThChMC_AN71();
                    ThChMC_AN72 = mp.getThChMC_AN72();
                    ThChMC_AN73 = mp.getThChMC_AN73();
                    ThChMC_AN74 = mp.getThChMC_AN74();
                    ThChMC_Q8 = mp.getThChMC_Q8();
                    ThChMC_AN81 = mp.getThChMC_AN81();
                    ThChMC_AN82 = mp.getThChMC_AN82();
                    ThChMC_AN83 = mp.getThChMC_AN83();
                    ThChMC_AN84 = mp.getThChMC_AN84();
                    ThChMC_Q9 = mp.getThChMC_Q9();
                    ThChMC_AN91 = mp.getThChMC_AN91();
                    ThChMC_AN92 = mp.getThChMC_AN92();
                    ThChMC_AN93 = mp.getThChMC_AN93();
                    ThChMC_AN94 = mp.getThChMC_AN94();
                    ThChMC_Q10 = mp.getThChMC_Q10();
                    ThChMC_AN101 = mp.getThChMC_AN101();
                    ThChMC_AN102 = mp.getThChMC_AN102();
                    ThChMC_AN103 = mp.getThChMC_AN103();
                    ThChMC_AN104 = mp.getThChMC_AN104();
                    ThChMC_Q11 = mp.getThChMC_Q11();
                    ThChMC_AN111 = mp.getThChMC_AN111();
                    ThChMC_AN112 = mp.getThChMC_AN112();
                    ThChMC_AN113 = mp.getThChMC_AN113();
                    ThChMC_AN114 = mp.getThChMC_AN114();
                    ThChMC_Q12 = mp.getThChMC_Q12();
                    ThChMC_AN121 = mp.getThChMC_AN121();
                    ThChMC_AN122 = mp.getThChMC_AN122();
                    ThChMC_AN123 = mp.getThChMC_AN123();
                    ThChMC_AN124 = mp.getThChMC_AN124();
                    ThChMC_Q13 = mp.getThChMC_Q13();
                    ThChMC_AN131 = mp.getThChMC_AN131();
                    ThChMC_AN132 = mp.getThChMC_AN132();
                    ThChMC_AN133 = mp.getThChMC_AN133();
                    ThChMC_AN134 = mp.getThChMC_AN134();
                    ThChMC_Q14 = mp.getThChMC_Q14();
                    ThChMC_AN141 = mp.getThChMC_AN141();
                    ThChMC_AN142 = mp.getThChMC_AN142();
                    ThChMC_AN143 = mp.getThChMC_AN143();
                    ThChMC_AN144 = mp.getThChMC_AN144();
                    ThChMC_Q15 = mp.getThChMC_Q15();
                    ThChMC_AN151 = mp.getThChMC_AN151();
                    ThChMC_AN152 = mp.getThChMC_AN152();
                    ThChMC_AN153 = mp.getThChMC_AN153();
                    ThChMC_AN154 = mp.getThChMC_AN154();
                    ThChMC_Q16 = mp.getThChMC_Q16();
                    ThChMC_AN161 = mp.getThChMC_AN161();
                    ThChMC_AN162 = mp.getThChMC_AN162();
                    ThChMC_AN163 = mp.getThChMC_AN163();
                    ThChMC_AN164 = mp.getThChMC_AN164();
                    ThChMC_Q17 = mp.getThChMC_Q17();
                    ThChMC_AN171 = mp.getThChMC_AN171();
                    ThChMC_AN172 = mp.getThChMC_AN172();
                    ThChMC_AN173 = mp.getThChMC_AN173();
                    ThChMC_AN174 = mp.getThChMC_AN174();
                    ThChMC_Q18 = mp.getThChMC_Q18();
                    ThChMC_AN181 = mp.getThChMC_AN181();
                    ThChMC_AN182 = mp.getThChMC_AN182();
                    ThChMC_AN183 = mp.getThChMC_AN183();
                    ThChMC_AN184 = mp.getThChMC_AN184();
                    ThChMC_Q19 = mp.getThChMC_Q19();
                    ThChMC_AN191 = mp.getThChMC_AN191();
                    ThChMC_AN192 = mp.getThChMC_AN192();
                    ThChMC_AN193 = mp.getThChMC_AN193();
                    ThChMC_AN194 = mp.getThChMC_AN194();
                    ThChMC_Q20 = mp.getThChMC_Q20();
                    ThChMC_AN201 = mp.getThChMC_AN201();
                    ThChMC_AN202 = mp.getThChMC_AN202();
                    ThChMC_AN203 = mp.getThChMC_AN203();
                    ThChMC_AN204 = mp.getThChMC_AN204();
                    ThCh_S1 = mp.getThCh_S1();
                    ThCh_S2 = mp.getThCh_S2();
                    ThCh_S3 = mp.getThCh_S3();
                    ThCh_S4 = mp.getThCh_S4();
                    ThCh_S5 = mp.getThCh_S5();
                    ThCh_S6 = mp.getThCh_S6();
                    ThCh_S7 = mp.getThCh_S7();
                    ThCh_S8 = mp.getThCh_S8();
                    ThCh_S9 = mp.getThCh_S9();
                    ThCh_S10 = mp.getThCh_S10();
                    ThCh_S11 = mp.getThCh_S11();
                    ThCh_S12 = mp.getThCh_S12();
                    ThCh_S13 = mp.getThCh_S13();
                    ThCh_S14 = mp.getThCh_S14();
                    ThCh_S15 = mp.getThCh_S15();
                    ThCh_a = mp.getThCh_a();
                    ThCh_b = mp.getThCh_b();
                    ThCh_c = mp.getThCh_c();
                    ThCh_d = mp.getThCh_d();
                    ThCh_e = mp.getThCh_e();
                    ThCh_f = mp.getThCh_f();
                    ThCh_g = mp.getThCh_g();
                    ThCh_h = mp.getThCh_h();
                    ThCh_i = mp.getThCh_i();
                    ThCh_j = mp.getThCh_j();
                    ThCh_k = mp.getThCh_k();
                    ThCh_l = mp.getThCh_l();
                    ThCh_m = mp.getThCh_m();
                    ThCh_n = mp.getThCh_n();
                    ThCh_x = mp.getThCh_x();
                    ThChp1_ans = mp.getThChp1_ans();
                    ThChp2_ans = mp.getThChp2_ans();
                    ThChp3_ans = mp.getThChp3_ans();
                    ThChp4_ans = mp.getThChp4_ans();
                    ThChp5_ans = mp.getThChp5_ans();
                    ThChp6_ans = mp.getThChp6_ans();
                    ThChp7_ans = mp.getThChp7_ans();
                    ThChp8_ans = mp.getThChp8_ans();
                    ThChp9_ans = mp.getThChp9_ans();
                    ThChp10_ans = mp.getThChp10_ans();
                    ThChp11_ans = mp.getThChp11_ans();
                    ThChp12_ans = mp.getThChp12_ans();
                    ThChp13_ans = mp.getThChp13_ans();
                    ThChp14_ans = mp.getThChp14_ans();
                    ThChp15_ans = mp.getThChp15_ans();
                    ThTF01 = mp.getThTF01();
                    ThTF02 = mp.getThTF02();
                    ThTF03 = mp.getThTF03();
                    ThTF04 = mp.getThTF04();
                    ThTF05 = mp.getThTF05();
                    ThTF06 = mp.getThTF06();
                }
                // A countdown that ended before this reply opens the screen now.
                if (mWaiting != null) mWaiting.onFinish();
            }
            @Override
            public void onFailure(Call<List<PostThExe>> call, Throwable t) {
                // Reached on network errors, timeouts or a body that cannot be converted. The
                // count drops and the dialog closes before any parked end runs and shows its own
                // toast.
                mRequestsOut--;
                dialog.cancel();
                dialog.hide();
                Toast.makeText(Ch_24_Start.this, "هنالك مشكلة في الاتصال", Toast.LENGTH_LONG).show();
                if (mWaiting != null) mWaiting.onFinish();
            }
        });
    }
    /**
     * Holds the screen in its current orientation family during the load, while the sensor
     * variants still allow a 180-degree flip. Without this, a rotation would, under Android's
     * default handling, recreate the activity, and onDestroy would cancel the countdown before it
     * opened the next screen.
     */
    public void lockOri() {
        int currentOrientation = getResources().getConfiguration().orientation;
        if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling prevents onFinish from opening a screen or showing a toast for an activity
        // that is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // A reply that arrives after this still decrements the count and stores its content, but
        // with no parked end it opens nothing.
        mWaiting = null;
        super.onDestroy();
    }
}
