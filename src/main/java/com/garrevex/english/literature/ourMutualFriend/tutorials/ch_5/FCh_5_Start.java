/*
 * Runs the start screen for a chapter quiz: one tap starts a countdown and one Retrofit request,
 * and the quiz screen opens only after both have finished. The reply copies each field of the
 * fetched record into the static strings below, which stay set after this activity is gone. The
 * countdown's end checks whether ThCh_q1 is set. If the reply has not come yet, that end is parked
 * in mWaiting, and the reply or failure callback runs it again later. Both the timer and the
 * Retrofit callbacks report on the main thread, so the shared counters and fields are not touched
 * from two threads at once.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_5;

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
 * Holds no quiz state of its own beyond one tap's timer, dialog and request count; the quiz
 * content lives in the static fields so the next screen can read it without extras on the Intent.
 */
public class FCh_5_Start extends AppCompatActivity {
    /**
     * Header views, filled from string resources in onCreate and not changed afterwards.
     */
    TextView head, ustaz;
    ProgressDialog dialog;
    /**
     * Click sound, created once in onCreate and replayed on each accepted tap; mp2 is never
     * assigned in this class.
     */
    private MediaPlayer mp;
    private MediaPlayer mp2;

    /**
     * Quiz content, written only by the onResponse loop in call(). The fields are static and
     * protected, so other classes in this package can read them, and they keep their values across
     * instances of this activity. Once a reply has set ThCh_q1, a later countdown end sees it as
     * loaded at once, even while a new request is still out. The groups are nine three-part ThCh_q
     * items, twenty ThChMC questions with four answers each, fifteen S items, fourteen letter
     * items, ThCh_x, fifteen ans items and six TF items; chapter is never written here.
     */
    protected static String ThCh_q1,
            ThCh_q1_1,
            ThCh_q1_2,
            ThCh_q2,
            ThCh_q2_1,
            ThCh_q2_2,
            ThCh_q3,
            ThCh_q3_1,
            ThCh_q3_2,
            ThCh_q4,
            ThCh_q4_1,
            ThCh_q4_2,
            ThCh_q5,
            ThCh_q5_1,
            ThCh_q5_2,
            ThCh_q6,
            ThCh_q6_1,
            ThCh_q6_2,
            ThCh_q7,
            ThCh_q7_1,
            ThCh_q7_2,
            ThCh_q8,
            ThCh_q8_1,
            ThCh_q8_2,
            ThCh_q9,
            ThCh_q9_1,
            ThCh_q9_2,

    ThChMC_Q1,
            ThChMC_AN11,
            ThChMC_AN12,
            ThChMC_AN13,
            ThChMC_AN14,

    ThChMC_Q2,
            ThChMC_AN21,
            ThChMC_AN22,
            ThChMC_AN23,
            ThChMC_AN24,

    ThChMC_Q3,
            ThChMC_AN31,
            ThChMC_AN32,
            ThChMC_AN33,
            ThChMC_AN34,

    ThChMC_Q4,
            ThChMC_AN41,
            ThChMC_AN42,
            ThChMC_AN43,
            ThChMC_AN44,

    ThChMC_Q5,
            ThChMC_AN51,
            ThChMC_AN52,
            ThChMC_AN53,
            ThChMC_AN54,

    ThChMC_Q6,
            ThChMC_AN61,
            ThChMC_AN62,
            ThChMC_AN63,
            ThChMC_AN64,

    ThChMC_Q7,
            ThChMC_AN71,
            ThChMC_AN72,
            ThChMC_AN73,
            ThChMC_AN74,

    ThChMC_Q8,
            ThChMC_AN81,
            ThChMC_AN82,
            ThChMC_AN83,
            ThChMC_AN84,

    ThChMC_Q9,
            ThChMC_AN91,
            ThChMC_AN92,
            ThChMC_AN93,
            ThChMC_AN94,

    ThChMC_Q10,
            ThChMC_AN101,
            ThChMC_AN102,
            ThChMC_AN103,
            ThChMC_AN104,

    ThChMC_Q11,
            ThChMC_AN111,
            ThChMC_AN112,
            ThChMC_AN113,
            ThChMC_AN114,

    ThChMC_Q12,
            ThChMC_AN121,
            ThChMC_AN122,
            ThChMC_AN123,
            ThChMC_AN124,

    ThChMC_Q13,
            ThChMC_AN131,
            ThChMC_AN132,
            ThChMC_AN133,
            ThChMC_AN134,

    ThChMC_Q14,
            ThChMC_AN141,
            ThChMC_AN142,
            ThChMC_AN143,
            ThChMC_AN144,

    ThChMC_Q15,
            ThChMC_AN151,
            ThChMC_AN152,
            ThChMC_AN153,
            ThChMC_AN154,

    ThChMC_Q16,
            ThChMC_AN161,
            ThChMC_AN162,
            ThChMC_AN163,
            ThChMC_AN164,

    ThChMC_Q17,
            ThChMC_AN171,
            ThChMC_AN172,
            ThChMC_AN173,
            ThChMC_AN174,

    ThChMC_Q18,
            ThChMC_AN181,
            ThChMC_AN182,
            ThChMC_AN183,
            ThChMC_AN184,

    ThChMC_Q19,
            ThChMC_AN191,
            ThChMC_AN192,
            ThChMC_AN193,
            ThChMC_AN194,

    ThChMC_Q20,
            ThChMC_AN201,
            ThChMC_AN202,
            ThChMC_AN203,
            ThChMC_AN204,

    chapter,

    ThCh_S1,
            ThCh_S2,
            ThCh_S3,
            ThCh_S4,
            ThCh_S5,
            ThCh_S6,
            ThCh_S7,
            ThCh_S8,
            ThCh_S9,
            ThCh_S10,
            ThCh_S11,
            ThCh_S12,
            ThCh_S13,
            ThCh_S14,
            ThCh_S15,

    ThCh_a,
            ThCh_b,
            ThCh_c,
            ThCh_d,
            ThCh_e,
            ThCh_f,
            ThCh_g,
            ThCh_h,
            ThCh_i,
            ThCh_j,
            ThCh_k,
            ThCh_l,
            ThCh_m,
            ThCh_n,

    ThCh_x,

    ThChp1_ans,
    ThChp2_ans,
    ThChp3_ans,
    ThChp4_ans,
    ThChp5_ans,
    ThChp6_ans,
    ThChp7_ans,
    ThChp8_ans,
    ThChp9_ans,
    ThChp10_ans,
    ThChp11_ans,
    ThChp12_ans,
    ThChp13_ans,
    ThChp14_ans,
    ThChp15_ans,

    ThTF01,
            ThTF02,
            ThTF03,
            ThTF04,
            ThTF05,
            ThTF06;

    /**
     * Non-null exactly while a countdown runs; start() uses this as its guard against repeat taps,
     * and onFinish sets it back to null.
     */
    CountDownTimer mCountDownTimer;

    // A countdown's end left for a reply to run, and the number of requests still out.
    CountDownTimer mWaiting;
    /**
     * Raised before each enqueue and lowered first thing in both onResponse and onFailure, so it
     * is back to zero before either callback reruns the parked end.
     */
    int mRequestsOut;

    /**
     * Never changed in this class, so every countdown runs the full Launch.START_TIME.
     */
    long mTimeLeftInMillis = Launch.START_TIME;

    /**
     * Built once when the class loads: the fixed credential text is Base64-encoded without line
     * wraps and prefixed with "Basic ". The interceptor in call() adds it to every request.
     */
    private static final String AUTH = "Basic " + Base64.encodeToString("USERNAME:PASSWORD".getBytes(), Base64.NO_WRAP);

    /**
     * Sets up only the layout, the two header texts and the click sound; no request or timer
     * starts until the start button is tapped.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);

        head = findViewById(R.id.head);
        ustaz = findViewById(R.id.ustaz);

        head.setText(R.string.OMF_Ch_5);
        ustaz.setText(R.string.ustaz);


        // Created once here and reused by each tap, so the sound plays from the start on each new
        // round.
        mp = MediaPlayer.create(this, R.raw.click_sound);
    }

    /**
     * Click handler for the start button. A tap while the timer runs does nothing. The dialog
     * field holds only the newest dialog, and every callback closes whatever dialog that field
     * holds.
     */
    public void start(View view) {
        // A tap during a running countdown returns here before any sound, dialog or request, so
        // one round has at most one timer.
        if (mCountDownTimer != null) {
            return;
        }
        // The timer starts before the request so that the screen waits at least the full
        // countdown, even if the reply comes back at once.
        startTimer();
        // Orientation is locked before the dialog shows, so the loading round stays in the
        // orientation the user started it in.
        lockOri();

        // Each tap makes a new dialog and overwrites the field, and every callback closes whatever
        // dialog the field holds at that moment.
        dialog = new ProgressDialog(this);
        dialog.setMessage("Loading, please wait");
        dialog.setTitle("Connecting to Lumen server");
        dialog.show();
        // A cancelable dialog can be dismissed with Back, but that stops neither the countdown nor
        // the request, so the end of the round still runs later.
        dialog.setCancelable(true);
        call();

        mp.start();
    }


    /**
     * Ticks every 1000 ms but onTick does nothing; only onFinish matters. onFinish can run twice
     * for one countdown, once from the timer and once more from a late reply through mWaiting.
     */
    private void startTimer() {
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            // When time is up, open the quiz only if the data has arrived
            @Override
            public void onFinish() {
                // Cleared first so that start() accepts a new tap once this countdown is over,
                // even when this run only parks itself and returns.
                mCountDownTimer = null;

                // While a request is still out, its reply runs this end when it comes.
                mWaiting = null;
                // Example: the countdown ends with mRequestsOut at 1 and ThCh_q1 null, so it parks
                // itself. The reply lowers the count to 0, fills the fields and calls onFinish
                // again. Now the test fails, and the quiz opens. If ThCh_q1 is already set from an
                // earlier round, the end never waits.
                if (mRequestsOut > 0 && ThCh_q1 == null) {
                    mWaiting = this;
                    return;
                }
                // Reached only when no request is out or data is already loaded, so the dialog
                // closes on the final pass and not on the parked one.
                dialog.cancel();
                dialog.hide();

                // A null ThCh_q1 here means the request failed, returned a non-success code, had a
                // null or empty body, or carried a null ThCh_q1.
                if (ThCh_q1 != null) {

                    Intent intent = new Intent(FCh_5_Start.this, FCh_5_Mc_1.class);
                    startActivity(intent);
                } else {
                    // The error toast is shown only from the countdown's final pass; the failure
                    // callbacks show their own toasts as well.
                    Toast.makeText(FCh_5_Start.this, "هنالك مشكلة في الاتصال_ كرر المحاولة", Toast.LENGTH_LONG).show();
                }
            }
        }.start();
    }


    /**
     * Builds a new OkHttp client and Retrofit instance on every call, then sends one GET for the
     * record list and updates the shared request count and fields from its callbacks.
     */
    protected void call() {
        // The interceptor copies each outgoing request with the same method and body and adds the
        // Authorization header. addHeader appends, so a header already present would be kept next
        // to this one.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();

                Request lNewRequest = request.newBuilder().addHeader("Authorization", AUTH).
                        method(request.method(), request.body()).build();
                return chain.proceed(lNewRequest);
            }
        }).build();

        // The base URL is the server() result with "FinalApi/public/" appended; Retrofit rejects a
        // base URL that doesn't end in a slash, so that suffix must keep its trailing slash.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(com.garrevex.english.access.RetrofitClient.server() + "FinalApi/public/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();

        JsonPlaceHolderApi jsonPlaceHolderApi = retrofit.create(JsonPlaceHolderApi.class);

        // Passes 105 to getPosts; the request itself starts only at enqueue below.
        Call<List<PostThExe>> call = jsonPlaceHolderApi.getPosts(105);
        mRequestsOut++;
        // Drops any countdown end parked by an earlier round, so this reply can only rerun the
        // countdown of the round it belongs to.
        mWaiting = null;
        call.enqueue(new Callback<List<PostThExe>>() {
            @Override
            public void onResponse(Call<List<PostThExe>> call, retrofit2.Response<List<PostThExe>> response) {
                // Lowered before any other check, so a parked end rerun from any branch below sees
                // the request as finished and does not park again.
                mRequestsOut--;

                // A non-success code, such as 404, shows "Code: 404", closes the dialog and still
                // reruns the parked end, which then reports that no data arrived.
                if (!response.isSuccessful()) {
                    String s = "Code: " + response.code();
                    Toast.makeText(FCh_5_Start.this, s, Toast.LENGTH_LONG).show();
                    dialog.cancel();
                    dialog.hide();
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }

                // A successful reply can still have a null body; that branch leaves the fields
                // unchanged and closes nothing itself, relying on the parked end, if any, to close
                // the dialog.
                List<PostThExe> posts = response.body();
                if (posts == null) {
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }

                // Each record overwrites every field, so with several records the last one wins;
                // an empty list leaves the fields as they were, and the end then decides by
                // whatever ThCh_q1 already holds.
                for (PostThExe pos : posts) {
 
                    // ThCh_q1 is also the flag onFinish tests for loaded data, so a record whose
                    // ThCh_q1 is null counts as no data even if the other fields are set.
                    ThCh_q1 = pos.getThCh_q1();
                    ThCh_q1_1 = pos.getThCh_q1_1();
                    ThCh_q1_2 = pos.getThCh_q1_2();
                    ThCh_q2 = pos.getThCh_q2();
                    ThCh_q2_1 = pos.getThCh_q2_1();
                    ThCh_q2_2 = pos.getThCh_q2_2();
                    ThCh_q3 = pos.getThCh_q3();
                    ThCh_q3_1 = pos.getThCh_q3_1();
                    ThCh_q3_2 = pos.getThCh_q3_2();
                    ThCh_q4 = pos.getThCh_q4();
                    ThCh_q4_1 = pos.getThCh_q4_1();
                    ThCh_q4_2 = pos.getThCh_q4_2();
                    ThCh_q5 = pos.getThCh_q5();
                    ThCh_q5_1 = pos.getThCh_q5_1();
                    ThCh_q5_2 = pos.getThCh_q5_2();
                    ThCh_q6 = pos.getThCh_q6();
                    ThCh_q6_1 = pos.getThCh_q6_1();
                    ThCh_q6_2 = pos.getThCh_q6_2();
                    ThCh_q7 = pos.getThCh_q7();
                    ThCh_q7_1 = pos.getThCh_q7_1();
                    ThCh_q7_2 = pos.getThCh_q7_2();
                    ThCh_q8 = pos.getThCh_q8();
                    ThCh_q8_1 = pos.getThCh_q8_1();
                    ThCh_q8_2 = pos.getThCh_q8_2();
                    ThCh_q9 = pos.getThCh_q9();
                    ThCh_q9_1 = pos.getThCh_q9_1();
                    ThCh_q9_2 = pos.getThCh_q9_2();

                    // Each of the twenty multiple-choice groups is one question followed by its
                    // four answers, copied in the same order as the fields are declared.
                    ThChMC_Q1 = pos.getThChMC_Q1();
                    ThChMC_AN11 = pos.getThChMC_AN11();
                    ThChMC_AN12 = pos.getThChMC_AN12();
                    ThChMC_AN13 = pos.getThChMC_AN13();
                    ThChMC_AN14 = pos.getThChMC_AN14();

                    ThChMC_Q2 = pos.getThChMC_Q2();
                    ThChMC_AN21 = pos.getThChMC_AN21();
                    ThChMC_AN22 = pos.getThChMC_AN22();
                    ThChMC_AN23 = pos.getThChMC_AN23();
                    ThChMC_AN24 = pos.getThChMC_AN24();

                    ThChMC_Q3 = pos.getThChMC_Q3();
                    ThChMC_AN31 = pos.getThChMC_AN31();
                    ThChMC_AN32 = pos.getThChMC_AN32();
                    ThChMC_AN33 = pos.getThChMC_AN33();
                    ThChMC_AN34 = pos.getThChMC_AN34();

                    ThChMC_Q4 = pos.getThChMC_Q4();
                    ThChMC_AN41 = pos.getThChMC_AN41();
                    ThChMC_AN42 = pos.getThChMC_AN42();
                    ThChMC_AN43 = pos.getThChMC_AN43();
                    ThChMC_AN44 = pos.getThChMC_AN44();

                    ThChMC_Q5 = pos.getThChMC_Q5();
                    ThChMC_AN51 = pos.getThChMC_AN51();
                    ThChMC_AN52 = pos.getThChMC_AN52();
                    ThChMC_AN53 = pos.getThChMC_AN53();
                    ThChMC_AN54 = pos.getThChMC_AN54();

                    ThChMC_Q6 = pos.getThChMC_Q6();
                    ThChMC_AN61 = pos.getThChMC_AN61();
                    ThChMC_AN62 = pos.getThChMC_AN62();
                    ThChMC_AN63 = pos.getThChMC_AN63();
                    ThChMC_AN64 = pos.getThChMC_AN64();

                    ThChMC_Q7 = pos.getThChMC_Q7();
                    ThChMC_AN71 = pos.getThChMC_AN71();
                    ThChMC_AN72 = pos.getThChMC_AN72();
                    ThChMC_AN73 = pos.getThChMC_AN73();
                    ThChMC_AN74 = pos.getThChMC_AN74();

                    ThChMC_Q8 = pos.getThChMC_Q8();
                    ThChMC_AN81 = pos.getThChMC_AN81();
                    ThChMC_AN82 = pos.getThChMC_AN82();
                    ThChMC_AN83 = pos.getThChMC_AN83();
                    ThChMC_AN84 = pos.getThChMC_AN84();

                    ThChMC_Q9 = pos.getThChMC_Q9();
                    ThChMC_AN91 = pos.getThChMC_AN91();
                    ThChMC_AN92 = pos.getThChMC_AN92();
                    ThChMC_AN93 = pos.getThChMC_AN93();
                    ThChMC_AN94 = pos.getThChMC_AN94();

                    ThChMC_Q10 = pos.getThChMC_Q10();
                    ThChMC_AN101 = pos.getThChMC_AN101();
                    ThChMC_AN102 = pos.getThChMC_AN102();
                    ThChMC_AN103 = pos.getThChMC_AN103();
                    ThChMC_AN104 = pos.getThChMC_AN104();

                    ThChMC_Q11 = pos.getThChMC_Q11();
                    ThChMC_AN111 = pos.getThChMC_AN111();
                    ThChMC_AN112 = pos.getThChMC_AN112();
                    ThChMC_AN113 = pos.getThChMC_AN113();
                    ThChMC_AN114 = pos.getThChMC_AN114();

                    ThChMC_Q12 = pos.getThChMC_Q12();
                    ThChMC_AN121 = pos.getThChMC_AN121();
                    ThChMC_AN122 = pos.getThChMC_AN122();
                    ThChMC_AN123 = pos.getThChMC_AN123();
                    ThChMC_AN124 = pos.getThChMC_AN124();

                    ThChMC_Q13 = pos.getThChMC_Q13();
                    ThChMC_AN131 = pos.getThChMC_AN131();
                    ThChMC_AN132 = pos.getThChMC_AN132();
                    ThChMC_AN133 = pos.getThChMC_AN133();
                    ThChMC_AN134 = pos.getThChMC_AN134();

                    ThChMC_Q14 = pos.getThChMC_Q14();
                    ThChMC_AN141 = pos.getThChMC_AN141();
                    ThChMC_AN142 = pos.getThChMC_AN142();
                    ThChMC_AN143 = pos.getThChMC_AN143();
                    ThChMC_AN144 = pos.getThChMC_AN144();

                    ThChMC_Q15 = pos.getThChMC_Q15();
                    ThChMC_AN151 = pos.getThChMC_AN151();
                    ThChMC_AN152 = pos.getThChMC_AN152();
                    ThChMC_AN153 = pos.getThChMC_AN153();
                    ThChMC_AN154 = pos.getThChMC_AN154();

                    ThChMC_Q16 = pos.getThChMC_Q16();
                    ThChMC_AN161 = pos.getThChMC_AN161();
                    ThChMC_AN162 = pos.getThChMC_AN162();
                    ThChMC_AN163 = pos.getThChMC_AN163();
                    ThChMC_AN164 = pos.getThChMC_AN164();

                    ThChMC_Q17 = pos.getThChMC_Q17();
                    ThChMC_AN171 = pos.getThChMC_AN171();
                    ThChMC_AN172 = pos.getThChMC_AN172();
                    ThChMC_AN173 = pos.getThChMC_AN173();
                    ThChMC_AN174 = pos.getThChMC_AN174();

                    ThChMC_Q18 = pos.getThChMC_Q18();
                    ThChMC_AN181 = pos.getThChMC_AN181();
                    ThChMC_AN182 = pos.getThChMC_AN182();
                    ThChMC_AN183 = pos.getThChMC_AN183();
                    ThChMC_AN184 = pos.getThChMC_AN184();

                    ThChMC_Q19 = pos.getThChMC_Q19();
                    ThChMC_AN191 = pos.getThChMC_AN191();
                    ThChMC_AN192 = pos.getThChMC_AN192();
                    ThChMC_AN193 = pos.getThChMC_AN193();
                    ThChMC_AN194 = pos.getThChMC_AN194();

                    ThChMC_Q20 = pos.getThChMC_Q20();
                    ThChMC_AN201 = pos.getThChMC_AN201();
                    ThChMC_AN202 = pos.getThChMC_AN202();
                    ThChMC_AN203 = pos.getThChMC_AN203();
                    ThChMC_AN204 = pos.getThChMC_AN204();

                    // The fifteen S fields are copied straight from the record, like every other
                    // group here.
                    ThCh_S1 = pos.getThCh_S1();
                    ThCh_S2 = pos.getThCh_S2();
                    ThCh_S3 = pos.getThCh_S3();
                    ThCh_S4 = pos.getThCh_S4();
                    ThCh_S5 = pos.getThCh_S5();
                    ThCh_S6 = pos.getThCh_S6();
                    ThCh_S7 = pos.getThCh_S7();
                    ThCh_S8 = pos.getThCh_S8();
                    ThCh_S9 = pos.getThCh_S9();
                    ThCh_S10 = pos.getThCh_S10();

                    ThCh_S11 = pos.getThCh_S11();
                    ThCh_S12 = pos.getThCh_S12();
                    ThCh_S13 = pos.getThCh_S13();
                    ThCh_S14 = pos.getThCh_S14();
                    ThCh_S15 = pos.getThCh_S15();

                    // Letter fields a through n, fourteen in all; ThCh_x is copied on its own
                    // after them.
                    ThCh_a = pos.getThCh_a();
                    ThCh_b = pos.getThCh_b();
                    ThCh_c = pos.getThCh_c();
                    ThCh_d = pos.getThCh_d();
                    ThCh_e = pos.getThCh_e();
                    ThCh_f = pos.getThCh_f();
                    ThCh_g = pos.getThCh_g();
                    ThCh_h = pos.getThCh_h();
                    ThCh_i = pos.getThCh_i();
                    ThCh_j = pos.getThCh_j();
                    ThCh_k = pos.getThCh_k();
                    ThCh_l = pos.getThCh_l();
                    ThCh_m = pos.getThCh_m();
                    ThCh_n = pos.getThCh_n();

                    ThCh_x = pos.getThCh_x();

                    // Fifteen ans fields, numbered 1 to 15, each copied straight from the record.
                    ThChp1_ans = pos.getThChp1_ans();
                    ThChp2_ans = pos.getThChp2_ans();
                    ThChp3_ans = pos.getThChp3_ans();
                    ThChp4_ans = pos.getThChp4_ans();
                    ThChp5_ans = pos.getThChp5_ans();
                    ThChp6_ans = pos.getThChp6_ans();
                    ThChp7_ans = pos.getThChp7_ans();
                    ThChp8_ans = pos.getThChp8_ans();
                    ThChp9_ans = pos.getThChp9_ans();
                    ThChp10_ans = pos.getThChp10_ans();
                    ThChp11_ans = pos.getThChp11_ans();
                    ThChp12_ans = pos.getThChp12_ans();
                    ThChp13_ans = pos.getThChp13_ans();
                    ThChp14_ans = pos.getThChp14_ans();
                    ThChp15_ans = pos.getThChp15_ans();

                    // The six TF fields end the copy; nothing after the loop reads these values
                    // here.
                    ThTF01 = pos.getThTF01();
                    ThTF02 = pos.getThTF02();
                    ThTF03 = pos.getThTF03();
                    ThTF04 = pos.getThTF04();
                    ThTF05 = pos.getThTF05();
                    ThTF06 = pos.getThTF06();

                }
                // A countdown that ended before this reply opens the screen now.
                if (mWaiting != null) mWaiting.onFinish();
            }

            // Runs when the request could not complete at all, for example with no network, as
            // opposed to a reply with an error code.
            @Override
            public void onFailure(Call<List<PostThExe>> call, Throwable throwable) {
                // Lowered before rerunning the parked end, so that pass takes its final branch and
                // shows its own toast as well.
                mRequestsOut--;
                dialog.cancel();
                dialog.hide();
                Toast.makeText(FCh_5_Start.this, "هنالك مشكلة في الاتصال", Toast.LENGTH_LONG).show();

                if (mWaiting != null) mWaiting.onFinish();
            }
        });
    }

    /**
     * Chooses the sensor variant of the current orientation, so the screen can still flip between
     * the two landscape sides, or the two portrait sides, but cannot switch between portrait and
     * landscape. Nothing in this class releases the lock.
     */
    public void lockOri() {
        int currentOrient = getResources().getConfiguration().orientation;
        // Any orientation that is not landscape, including an undefined one, locks to portrait.
        if (currentOrient == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    /**
     * Stops both ways the countdown end could still run after this activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        // Cancelling stops the timer's own onFinish from firing; the field is not cleared, but the
        // activity is ending.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // A reply that arrives after this point finds no parked end, so it only updates the static
        // fields and the request count.
        mWaiting = null;
        super.onDestroy();
    }
}
