/*
 * Fetches the chapter 13 exercise content from a server and opens the first question screen once
 * it has arrived. A tap on the start view runs start(), which arms a countdown, locks the
 * orientation, shows a progress dialog and sends one request via call(). The reply copies every
 * field of the returned records into static strings that other classes in this package can read.
 * The countdown's end opens TreCh_13_Ques_1 when ThChMC_Q1 is set. If the countdown ends while a
 * request is still out and nothing has loaded, it parks itself in mWaiting, and the reply, success
 * or failure, runs that end step when it lands.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_13;

import android.app.ProgressDialog;
import android.content.Intent;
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

/**
 * Holds its state in instance fields for the request and the countdown, plus static fields for the
 * loaded text, which is why the loaded text outlives this activity instance.
 */
public class TreCh_13_Start extends AppCompatActivity {

    /**
     * mp is created in onCreate and plays the click sound each time start() runs.
     */
    private MediaPlayer mp,mp2;
    /**
     * These are static, so they keep the last loaded values across instances of this activity, and
     * other classes in the package can read them. The countdown's end checks only ThChMC_Q1 to
     * decide whether content has loaded. A value left over from an earlier successful load also
     * passes that check.
     */
    protected static String chapter,ThCh_q1,ThCh_q1_1,ThCh_q1_2,ThCh_q2,ThCh_q2_1,ThCh_q2_2,ThCh_q3,ThCh_q3_1,ThCh_q3_2,ThCh_q4,ThCh_q4_1,ThCh_q4_2,ThCh_q5,ThCh_q5_1,ThCh_q5_2,ThCh_q6,ThCh_q6_1,ThCh_q6_2,ThCh_q7,ThCh_q7_1,ThCh_q7_2,ThCh_q8,ThCh_q8_1,ThCh_q8_2,ThCh_q9,ThCh_q9_1,ThCh_q9_2,
    ThCh_a, ThCh_b, ThCh_c, ThCh_d, ThCh_e, ThCh_f, ThCh_g, ThCh_h, ThCh_i, ThCh_j, ThCh_k, ThCh_l, ThCh_m, ThCh_n, ThCh_S1, ThCh_S2, ThCh_S3, ThCh_S4, ThCh_S5, ThCh_S6, ThCh_S7, ThCh_S8, ThCh_S9, ThCh_S10, ThCh_S11, ThCh_S12, ThCh_S13, ThCh_S14, ThCh_S15, ThCh_x,

            ThChMC_Q1, ThChMC_AN11, ThChMC_AN12, ThChMC_AN13, ThChMC_AN14, ThChMC_Q2, ThChMC_AN21, ThChMC_AN22, ThChMC_AN23, ThChMC_AN24, ThChMC_Q3, ThChMC_AN31, ThChMC_AN32, ThChMC_AN33, ThChMC_AN34, ThChMC_Q4, ThChMC_AN41, ThChMC_AN42, ThChMC_AN43, ThChMC_AN44, ThChMC_Q5, ThChMC_AN51, ThChMC_AN52, ThChMC_AN53, ThChMC_AN54, ThChMC_Q6, ThChMC_AN61, ThChMC_AN62, ThChMC_AN63, ThChMC_AN64, ThChMC_Q7, ThChMC_AN71, ThChMC_AN72, ThChMC_AN73, ThChMC_AN74, ThChMC_Q8, ThChMC_AN81, ThChMC_AN82, ThChMC_AN83, ThChMC_AN84, ThChMC_Q9, ThChMC_AN91, ThChMC_AN92, ThChMC_AN93, ThChMC_AN94, ThChMC_Q10, ThChMC_AN101, ThChMC_AN102, ThChMC_AN103, ThChMC_AN104, ThChMC_Q11, ThChMC_AN111, ThChMC_AN112, ThChMC_AN113, ThChMC_AN114, ThChMC_Q12, ThChMC_AN121, ThChMC_AN122, ThChMC_AN123, ThChMC_AN124, ThChMC_Q13, ThChMC_AN131, ThChMC_AN132, ThChMC_AN133, ThChMC_AN134, ThChMC_Q14, ThChMC_AN141, ThChMC_AN142, ThChMC_AN143, ThChMC_AN144, ThChMC_Q15, ThChMC_AN151, ThChMC_AN152, ThChMC_AN153, ThChMC_AN154, ThChMC_Q16, ThChMC_AN161, ThChMC_AN162, ThChMC_AN163, ThChMC_AN164, ThChMC_Q17, ThChMC_AN171, ThChMC_AN172, ThChMC_AN173, ThChMC_AN174, ThChMC_Q18, ThChMC_AN181, ThChMC_AN182, ThChMC_AN183, ThChMC_AN184, ThChMC_Q19, ThChMC_AN191, ThChMC_AN192, ThChMC_AN193, ThChMC_AN194, ThChMC_Q20, ThChMC_AN201, ThChMC_AN202, ThChMC_AN203, ThChMC_AN204,
            ThTF01, ThTF02, ThTF03, ThTF04, ThTF05, ThTF06, ThTF07, ThTF08, ThTF09, ThTF010, ThTF011, ThTF012, ThTF013, ThTF014, ThTF015, ThTF016, ThTF017, ThTF018, ThTF019, ThTF020, ThTF021, ThTF022, ThTF023, ThTF024, ThTF025, ThTF026,

            ThChp1_ans, ThChp2_ans, ThChp3_ans, ThChp4_ans, ThChp5_ans, ThChp6_ans, ThChp7_ans, ThChp8_ans, ThChp9_ans, ThChp10_ans, ThChp11_ans, ThChp12_ans, ThChp13_ans, ThChp14_ans, ThChp15_ans;

    /**
     * The header value is computed once, when the class loads, from a fixed credential string.
     * NO_WRAP keeps Base64 from adding a line break, which would corrupt the header. The
     * interceptor in call() attaches this value to every request.
     */
    private static final String AUTH = "Basic " + Base64.encodeToString("USERNAME:PASSWORD".getBytes(),
            Base64.NO_WRAP);
    TextView head,ustaz;
    /**
     * Static and replaced on each start(). The response callbacks and the countdown's end all
     * close whichever dialog was shown last.
     */
    public static ProgressDialog dialog;
    /**
     * Non-null only while a countdown is running. start() uses this to ignore repeat taps, and
     * onFinish clears it so a later tap can start over.
     */
    CountDownTimer mCountDownTimer;

    // A countdown's end left for a reply to run, and the number of requests still out.
    CountDownTimer mWaiting;
    /**
     * Both callbacks and the countdown run on the main thread, so a plain int is enough for this
     * counter. It goes up in call() and down once in either onResponse or onFailure.
     */
    int mRequestsOut;

    /**
     * Never changed here, so every countdown runs for the full Launch.START_TIME.
     */
    long mTimeLeftInMillis = Launch.START_TIME;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);

        head = findViewById(R.id.head);
        ustaz = findViewById(R.id.ustaz);

        head.setText(R.string.Header_Ch13);
        ustaz.setText(R.string.ustaz);

        // The player is prepared once per activity instance so start() only has to play it.
        mp = MediaPlayer.create(this, R.raw.click_sound);
    }

    /**
     * The timer starts before the request is sent, so the wait is measured from the tap and not
     * from when the request goes out. An immediate failure still leaves the timer running until it
     * ends.
     */
    public void start(View view) {
        // A second tap during a countdown would start another timer and request, so it returns
        // without doing anything.
        if (mCountDownTimer != null) {
            return;
        }
        startTimer();
        lockOri();
        dialog = new ProgressDialog(TreCh_13_Start.this);
        dialog.setMessage("Loading, please wait");
        dialog.setTitle("Connecting to StudyNet server");
        dialog.show();
        // Being cancelable, the user can dismiss the dialog, but that does not stop the timer or
        // the request.
        dialog.setCancelable(true);
        // Requires dialog to be set already, because the response callbacks close it.
        call();
        mp.start();
    }

    private void startTimer() {
        // The timer decides when this screen moves on. When it runs out, whatever has arrived by
        // then is used, and a response slower than Launch.START_TIME runs that check itself when
        // it comes. The 1000 ms tick does nothing.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // Cleared first, so start() can run again even if this end ends up waiting.
                mCountDownTimer = null;

                // While a request is still out, its reply runs this end when it comes.
                mWaiting = null;
                // Example: the reply takes longer than the countdown. Here the end sees one
                // request out and ThChMC_Q1 null, so it parks itself and returns. The reply then
                // drops the count to 0, fills the fields and calls onFinish again. This time the
                // check fails and the screen opens. If the reply came first, mWaiting is null, and
                // this first check already finds ThChMC_Q1 set.
                if (mRequestsOut > 0 && ThChMC_Q1 == null) {
                    mWaiting = this;
                    return;
                }
                // Reached either directly at the end of the countdown or from a callback after no
                // requests are out or content is present.
                dialog.cancel();
                dialog.hide();
                // The branch depends only on whether content is present, not on whether the latest
                // request succeeded.
                if (ThChMC_Q1 != null) {
                    Intent intent = new Intent(TreCh_13_Start.this, TreCh_13_Ques_1.class);
                    startActivity(intent);
                }else{
                    Toast.makeText(TreCh_13_Start.this, "هنالك مشكلة في الاتصال_ كرر المحاولة", Toast.LENGTH_LONG).show();
                }
            }
        }.start();
    }

    /**
     * Builds a new client and Retrofit instance on each call, then sends one asynchronous request
     * for exercise set 13. Its callbacks both fill the static fields and resume a parked countdown
     * end.
     */
    protected void call() {
        // The interceptor rebuilds each outgoing request with the same method and body, adding the
        // Authorization header.
        OkHttpClient okHttpClient = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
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

        // The base URL is whatever RetrofitClient.server() returns with the API path appended.
        // Gson maps each JSON object of the reply onto PostTreExe.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(com.garrevex.english.access.RetrofitClient.server() + "FinalApi/public/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();

        JsonPlaceHolderApi jsonPlaceHolderApi = retrofit.create(JsonPlaceHolderApi.class);

        Call<List<PostTreExe>> call = jsonPlaceHolderApi.getPostTreExe(13);

        // The count goes up before enqueue, so a countdown ending at any moment after this sees
        // the request as out. Clearing mWaiting drops any end parked by an earlier countdown, so
        // only the countdown started with this request can be resumed.
        mRequestsOut++;
        mWaiting = null;
        call.enqueue(new Callback<List<PostTreExe>>() {
            @Override
            public void onResponse(Call<List<PostTreExe>> call, retrofit2.Response<List<PostTreExe>> response) {
                // The count goes down first in every path, so the resumed end step sees this
                // request as finished.
                mRequestsOut--;

                // A non-2xx status shows a toast such as "Code: 500" and closes the dialog. It
                // leaves the fields as they were, then lets any parked end decide what to do.
                if (!response.isSuccessful()) {
                    String code = "Code: " + response.code();
                    Toast.makeText(TreCh_13_Start.this, code, Toast.LENGTH_LONG).show();
                    dialog.cancel();
                    dialog.hide();
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }

                // A successful status with an empty or unparsable body gives null here. The dialog
                // then stays open until the parked end, or the countdown if it is still running,
                // closes it.
                List<PostTreExe> posts = response.body();
                if (posts == null) {
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }
                // Each record overwrites the same fields, so with several records the last one
                // wins. An empty list leaves every field as it was before.
                for (PostTreExe post : posts) {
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

                    // ThChMC_Q1 is the field the countdown's end tests, so a record with that
                    // value null counts as not loaded.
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

                    // The 26 ThTF values are copied in the same one-to-one way as the fields
                    // above.
                    ThTF01 = post.getThTF01();
                    ThTF02 = post.getThTF02();
                    ThTF03 = post.getThTF03();
                    ThTF04 = post.getThTF04();
                    ThTF05 = post.getThTF05();
                    ThTF06 = post.getThTF06();
                    ThTF07 = post.getThTF07();
                    ThTF08 = post.getThTF08();
                    ThTF09 = post.getThTF09();
                    ThTF010 = post.getThTF010();
                    ThTF011 = post.getThTF011();
                    ThTF012 = post.getThTF012();
                    ThTF013 = post.getThTF013();
                    ThTF014 = post.getThTF014();
                    ThTF015 = post.getThTF015();
                    ThTF016 = post.getThTF016();
                    ThTF017 = post.getThTF017();
                    ThTF018 = post.getThTF018();
                    ThTF019 = post.getThTF019();
                    ThTF020 = post.getThTF020();
                    ThTF021 = post.getThTF021();
                    ThTF022 = post.getThTF022();
                    ThTF023 = post.getThTF023();
                    ThTF024 = post.getThTF024();
                    ThTF025 = post.getThTF025();
                    ThTF026 = post.getThTF026();
                }
                // A countdown that ended before this reply opens the screen now.
                if (mWaiting != null) mWaiting.onFinish();
            }

            @Override
            public void onFailure(Call<List<PostTreExe>> call, Throwable t) {
                // A network or conversion failure closes the dialog and shows a long toast. The
                // parked end, if any, then either opens the screen with earlier content or shows
                // its own toast.
                mRequestsOut--;
                dialog.cancel();
                dialog.hide();
                Toast.makeText(TreCh_13_Start.this, "هنالك مشكلة في الاتصال", Toast.LENGTH_LONG).show();
                if (mWaiting != null) mWaiting.onFinish();
            }
        });
    }

    /**
     * Pins the requested orientation to one of two fixed values, chosen by whether the current
     * configuration orientation equals 2. This keeps a rotation from recreating the activity while
     * the request and timer are running. It is never unlocked here.
     */
    public void lockOri() {
        if (getResources().getConfiguration().orientation == 2) {
            setRequestedOrientation(6);
        } else {
            setRequestedOrientation(7);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onFinish from running against a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // Clearing mWaiting means a reply that arrives after destruction still updates the static
        // fields but does not run the end step or start an activity.
        mWaiting = null;
        super.onDestroy();
    }
}
