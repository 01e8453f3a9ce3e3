/*
 * Loads exercise content from the server and opens the first question screen once a fixed
 * countdown and the download have both settled. A tap runs start, which begins the countdown,
 * locks orientation, shows a loading dialog and sends one authenticated Retrofit request; the
 * reply copies each downloaded field into static strings that outlive this activity. The
 * countdown's onFinish and the network callbacks meet through mRequestsOut and mWaiting: whichever
 * comes last runs onFinish. It closes the dialog and opens Ch_3_Qus_1 only when ThChMC_Q1 is set,
 * and otherwise shows a toast.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_3;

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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The downloaded strings are static, so they stay set after the activity is destroyed and a later
 * start sees values from an earlier successful load. In particular, a non-null ThChMC_Q1 from
 * before lets onFinish open the question screen without waiting for the new reply.
 */
public class Ch_3_Start extends AppCompatActivity {

    protected static String chapter;

    //Loading comment
    public static ProgressDialog dialog;

    //Questions
    protected static String ThCh_q1, ThCh_q1_1, ThCh_q1_2,
            ThCh_q2, ThCh_q2_1, ThCh_q2_2,
            ThCh_q3, ThCh_q3_1, ThCh_q3_2,
            ThCh_q4, ThCh_q4_1, ThCh_q4_2,
            ThCh_q5, ThCh_q5_1, ThCh_q5_2,
            ThCh_q6, ThCh_q6_1, ThCh_q6_2,
            ThCh_q7, ThCh_q7_1, ThCh_q7_2,
            ThCh_q8, ThCh_q8_1, ThCh_q8_2,
            ThCh_q9, ThCh_q9_1, ThCh_q9_2, ThChMC_Q1,

    //MC Questions
    ThChMC_AN11, ThChMC_AN12, ThChMC_AN13, ThChMC_AN14, ThChMC_Q2,

    ThChMC_AN21, ThChMC_AN22, ThChMC_AN23, ThChMC_AN24, ThChMC_Q3,

    ThChMC_AN31, ThChMC_AN32, ThChMC_AN33, ThChMC_AN34, ThChMC_Q4,

    ThChMC_AN41, ThChMC_AN42, ThChMC_AN43, ThChMC_AN44, ThChMC_Q5,

    ThChMC_AN51, ThChMC_AN52, ThChMC_AN53, ThChMC_AN54, ThChMC_Q6,

    ThChMC_AN61, ThChMC_AN62, ThChMC_AN63, ThChMC_AN64, ThChMC_Q7,

    ThChMC_AN71, ThChMC_AN72, ThChMC_AN73, ThChMC_AN74, ThChMC_Q8,

    ThChMC_AN81, ThChMC_AN82, ThChMC_AN83, ThChMC_AN84, ThChMC_Q9,

    ThChMC_AN91, ThChMC_AN92, ThChMC_AN93, ThChMC_AN94, ThChMC_Q10,

    ThChMC_AN101, ThChMC_AN102, ThChMC_AN103, ThChMC_AN104, ThChMC_Q11,

    ThChMC_AN111, ThChMC_AN112, ThChMC_AN113, ThChMC_AN114, ThChMC_Q12,

    ThChMC_AN121, ThChMC_AN122, ThChMC_AN123, ThChMC_AN124, ThChMC_Q13,

    ThChMC_AN131, ThChMC_AN132, ThChMC_AN133, ThChMC_AN134, ThChMC_Q14,

    ThChMC_AN141, ThChMC_AN142, ThChMC_AN143, ThChMC_AN144, ThChMC_Q15,

    ThChMC_AN151, ThChMC_AN152, ThChMC_AN153, ThChMC_AN154, ThChMC_Q16,

    ThChMC_AN161, ThChMC_AN162, ThChMC_AN163, ThChMC_AN164, ThChMC_Q17,

    ThChMC_AN171, ThChMC_AN172, ThChMC_AN173, ThChMC_AN174, ThChMC_Q18,

    ThChMC_AN181, ThChMC_AN182, ThChMC_AN183, ThChMC_AN184, ThChMC_Q19,

    ThChMC_AN191, ThChMC_AN192, ThChMC_AN193, ThChMC_AN194, ThChMC_Q20,

    ThChMC_AN201, ThChMC_AN202, ThChMC_AN203, ThChMC_AN204,

    //Spelling
    ThCh_S1, ThCh_S2, ThCh_S3, ThCh_S4, ThCh_S5,
            ThCh_S6, ThCh_S7, ThCh_S8, ThCh_S9, ThCh_S10,
            ThCh_S11, ThCh_S12, ThCh_S13, ThCh_S14, ThCh_S15,

    //Gap Filling
    ThCh_a, ThCh_b, ThCh_c, ThCh_d, ThCh_e, ThCh_f,
            ThCh_g,
            ThCh_h, ThCh_i, ThCh_j,
            ThCh_k, ThCh_l, ThCh_m,
            ThCh_n,
            ThCh_x,

    //Sentences formation
    ThChp1_ans, ThChp2_ans, ThChp3_ans, ThChp4_ans, ThChp5_ans,
            ThChp6_ans, ThChp7_ans, ThChp8_ans, ThChp9_ans, ThChp10_ans,
            ThChp11_ans, ThChp12_ans, ThChp13_ans, ThChp14_ans, ThChp15_ans,

    //TF
    ThTF01, ThTF02, ThTF03, ThTF04, ThTF05, ThTF06;

    //Authentication
    private static final String AUTH = "Basic " + Base64.encodeToString(("USERNAME:PASSWORD").getBytes(), Base64.NO_WRAP);

    /**
     * Length of each countdown; this class never changes it, so every accepted start waits
     * Launch.START_TIME milliseconds before onFinish can run.
     */
    long mTimeLeftInMillis = Launch.START_TIME;
    /**
     * Non-null only while a countdown is running; start uses it to ignore repeat taps, onFinish
     * clears it and onDestroy cancels it.
     */
    CountDownTimer mCountDownTimer;

    // A countdown's end left for a reply to run, and the number of requests still out.
    CountDownTimer mWaiting;
    /**
     * Incremented just before each enqueue and decremented first thing in both callbacks, so it
     * counts requests whose reply hasn't arrived; onFinish waits only while it is above zero.
     */
    int mRequestsOut;

    TextView head;
    TextView ustaz;

    /**
     * Click sound created once in onCreate and played at the end of each accepted start.
     */
    private MediaPlayer mp;
    private MediaPlayer mp2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);

        // Both views must exist in R.layout.start, or the setText calls below would throw on a
        // null view.
        head = findViewById(R.id.head);
        ustaz = findViewById(R.id.ustaz);

        // The title and subtitle come from string resources, so nothing downloaded is needed
        // before start.
        head.setText(R.string.Chap_3);
        ustaz.setText(R.string.ustaz);

        mp = MediaPlayer.create(this, R.raw.click_sound);

    }

    public void start(View view) {
        // A second tap while the countdown runs returns here, so no second dialog or request is
        // made. Once the countdown has ended, even if it is parked waiting for a reply, this field
        // is null and a tap starts everything over.
        if (mCountDownTimer != null) {
            return;
        }
        // The countdown starts before the request, so the wait always lasts at least
        // Launch.START_TIME whatever the network does.
        startTimer();
        lockOri();
        //Dialog for loading comment
        dialog = new ProgressDialog(this);
        dialog.setMessage("Loading, please wait");
        dialog.setTitle("Connecting to StudyHub server");
        dialog.show();
        // Cancelable means the back key can dismiss the dialog; the countdown and request keep
        // going regardless, and onFinish still acts when they end.
        dialog.setCancelable(true);
        call();
        // The sound plays after the request is queued, so it doesn't wait on the network.
        mp.start();
    }

    private void startTimer() {
        // Ticks every 1000 ms are ignored; only onFinish matters, after mTimeLeftInMillis.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            // The countdown decides when to move on, or the network callback if it comes after the
            // countdown ends. The dialog is then closed either way. The first question screen opens
            // only if the multiple-choice data is there, however the request went.
            @Override
            public void onFinish() {
                // Cleared first so that start can run again even when this end goes on to wait for
                // a reply.
                mCountDownTimer = null;

                // While a request is still out, its reply runs this end when it comes.
                mWaiting = null;
                // Example: the countdown ends with mRequestsOut at 1 and ThChMC_Q1 null, so this
                // timer parks itself in mWaiting. When onResponse later drops the count to 0 and
                // fills ThChMC_Q1, it calls onFinish again, which now passes this check and opens
                // the screen. If ThChMC_Q1 is already set from any load, there is nothing to wait
                // for.
                if (mRequestsOut > 0 && ThChMC_Q1 == null) {
                    mWaiting = this;
                    return;
                }

                // dialog is the static field from the latest start; a callback or the user may
                // already have closed it, and closing it here covers the successful reply, whose
                // branch doesn't close it.
                dialog.cancel();
                dialog.hide();

                // ThChMC_Q1 serves as the sign that the download succeeded; on a first load with
                // an empty list, null body, error code or failure it stays null and the toast
                // shows instead.
                if (ThChMC_Q1 != null) {
                    Intent intent = new Intent(Ch_3_Start.this, Ch_3_Qus_1.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(Ch_3_Start.this, "هنالك مشكلة في الاتصال_ كرر المحاولة", Toast.LENGTH_LONG).show();
                }


            }
        }.start();

    }

    /**
     * Builds a fresh OkHttp client and Retrofit instance on each call, then sends one asynchronous
     * request. The anonymous callback below writes the static fields and hands control back to a
     * countdown that is already waiting.
     */
    protected void call() {

        //Adding the Auth header to every request
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {
                        // The interceptor rebuilds every outgoing request with the AUTH header and
                        // the same method and body. addHeader appends, so a request that already
                        // had an Authorization header would carry both.
                        Request original = chain.request();

                        Request request = original.newBuilder()
                                .addHeader("Authorization", AUTH)
                                .method(original.method(), original.body())
                                .build();

                        return chain.proceed(request);
                    }
                })
                .build();


        // The base URL is RetrofitClient.server() followed by a fixed path ending in a slash,
        // which Retrofit requires of a base URL with a path; Gson turns the JSON reply into a list
        // of PostThExe.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(com.garrevex.english.access.RetrofitClient.server() + "FinalApi/public/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient)
                .build();

        JsonPlaceHolderApi jsonPlaceHolderApi = retrofit.create(JsonPlaceHolderApi.class);

        // Only this one call is made per start, with 3 passed to getPosts.
        Call<List<PostThExe>> call3 = jsonPlaceHolderApi.getPosts(3);

        // Counted before enqueue so that a countdown ending first knows a reply is still coming.
        mRequestsOut++;
        // A countdown parked in mWaiting by an earlier tap is dropped here; the countdown that
        // start has just begun takes over deciding when to move on.
        mWaiting = null;
        // enqueue returns at once. Retrofit on Android delivers these callbacks on the main
        // thread, the same thread as the countdown, so the shared fields are never touched
        // concurrently.
        call3.enqueue(new Callback<List<PostThExe>>() {
            @Override
            public void onResponse(Call<List<PostThExe>> call, retrofit2.Response<List<PostThExe>> response) {
                // Decremented before any branch, so a countdown that runs onFinish from here sees
                // this request as done.
                mRequestsOut--;
                if (!response.isSuccessful()) {
                    // For example, a 404 reply shows "Code: 404" and closes the dialog. A waiting
                    // countdown then also shows its own connection toast, because ThChMC_Q1 stays
                    // null on a first load.
                    String code = "Code: " + response.code();

                    Toast.makeText(Ch_3_Start.this, code, Toast.LENGTH_LONG).show();
                    dialog.cancel();
                    dialog.hide();
                    // Running onFinish here lets a countdown that ended earlier finish now; it
                    // shows its toast unless ThChMC_Q1 is left over from an earlier load.
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }

                List<PostThExe> posts = response.body();
                // A successful reply with no body leaves every field as it was, and the dialog is
                // left for onFinish to close.
                if (posts == null) {
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }

                // Each element overwrites the same static fields, so with several elements the
                // last one wins, and with an empty list nothing changes.
                for (PostThExe postThExe : posts) {

                    //Getting questions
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

                    //MC Qus
                    ThChMC_Q1 = postThExe.getThChMC_Q1();
                    // ThChMC_Q1, set just above, is the only field onFinish checks; if its getter
                    // returns null, onFinish shows the toast even though the reply succeeded.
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

                    //Spelling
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

                    //Gap filling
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

                    //Answers of sentences formation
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

                    //TF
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
                // This path closes the dialog and shows a connection toast itself. If a countdown
                // is waiting, its onFinish then closes the dialog again and, with ThChMC_Q1 still
                // null, shows its own toast too.
                mRequestsOut--;

                dialog.cancel();
                dialog.hide();

                Toast.makeText(Ch_3_Start.this, "هنالك مشكلة في الاتصال", Toast.LENGTH_LONG).show();

                if (mWaiting != null) mWaiting.onFinish();
            }
        });

    }

    /**
     * Fixes the requested orientation to the current landscape or portrait family, while the
     * sensor variants still let the screen turn upside down within that family.
     */
    public void lockOri() {

        // Any orientation other than landscape, including an undefined one, leads to portrait.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);

        }

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onFinish from opening a screen or showing a toast after the activity is
        // gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // Cleared so that a reply arriving after destruction doesn't run a parked countdown's
        // onFinish; the request itself is not cancelled, so its callback still writes the static
        // fields.
        mWaiting = null;
        super.onDestroy();
    }
}
