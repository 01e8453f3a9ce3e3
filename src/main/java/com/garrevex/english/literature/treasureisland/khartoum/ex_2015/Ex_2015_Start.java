/*
 * Loads one exam's content from the server and opens the question screen once it arrives. Tapping
 * start calls call(), which sends an authenticated Retrofit request and copies each returned
 * item's fields into the class's static strings, and also starts a ten-second timer. Each timer
 * tick checks ThTF04, the last field the response handler assigns, and opens Ex_2015_Qus when it
 * is set. If the timer runs out first, a failure toast is shown. The screen orientation is locked
 * while waiting, and onDestroy stops the timer.
 */
package com.garrevex.english.literature.treasureisland.khartoum.ex_2015;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.dataaccess.JsonPlaceHolderApi;
import com.garrevex.english.dataaccess.PostTreExam;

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

public class Ex_2015_Start extends AppCompatActivity {
    TextView head, ustaz;

    /**
     * Static, so the dialog can be reached from the timer callbacks and from outside this
     * instance; it is replaced on each accepted tap.
     */
    public static ProgressDialog dialog;
    /**
     * Non-null only while a load is in progress. start() uses it as a guard against overlapping
     * loads, and both timer exits reset it to null.
     */
    CountDownTimer countDownTimer;

    /**
     * Built once when the class loads and added as the Authorization header on every request that
     * call() makes.
     */
    private static final String AUTH =
            "Basic " + Base64.encodeToString("USERNAME:PASSWORD".getBytes(), Base64.NO_WRAP);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);


        head = (TextView) findViewById(R.id.head);
        ustaz = (TextView) findViewById(R.id.ustaz);

        head.setText(R.string.KTre_EX2015);
        ustaz.setText(R.string.ustaz);

    }

    /**
     * Handler for the start button. It ignores taps while a timer is still running, so repeated
     * taps cannot stack requests or dialogs.
     */
    public void start(View view) {
        if (countDownTimer != null) {
            return;
        }


        // The request is asynchronous, so it returns at once and the response lands later in the
        // static fields that the timer polls.
        call();
        // Locks rotation to the current orientation before loading, so the screen does not turn
        // while the dialog and timer are active.
        lockOri();


        dialog = new ProgressDialog(Ex_2015_Start.this);
        dialog.setMessage("Loading, please wait");
        dialog.setTitle("Connecting to Learnhub's server");
        dialog.show();
        // Setting this after show() still takes effect. Cancelling the dialog does not stop the
        // timer or the request.
        dialog.setCancelable(true);

        // Polls each second until the exam data has arrived, then opens the questions
        countDownTimer = new CountDownTimer(10000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {

                // ThTF04 is assigned after the other fields in each loop pass, so a non-null value
                // means that pass has finished. CountDownTimer also ticks once right away, so data
                // that is already present opens the questions with no delay.
                if (ThTF04 != null) {
                    Intent intent = new Intent(Ex_2015_Start.this, Ex_2015_Qus.class);
                    startActivity(intent);
                    dialog.cancel();
                    dialog.hide();
                    // Cancelling here prevents onFinish from running, so the failure toast is not
                    // shown on the success path.
                    countDownTimer.cancel();
                    countDownTimer = null;
                }


            }

            // Reached about ten seconds after start when no tick has cancelled the timer, meaning
            // ThTF04 stayed null.
            @Override
            public void onFinish() {
                countDownTimer = null;

                if (ThTF04 == null) {
                    dialog.cancel();
                }
                dialog.hide();
                // Shown every time the timer expires. With a 10000 ms run and 1000 ms ticks, that
                // is after roughly ten failed checks.
                Toast.makeText(Ex_2015_Start.this, "فشل في الاتصال كرر المحاولة", Toast.LENGTH_LONG).show();

            }

        }.start();

    }


    /**
     * Shared, protected static holders for exam text. call() assigns only part of them, and any
     * field it does not set keeps its earlier value, or null.
     */
    protected static String chapter, ThCh_q1, ThCh_q1_1, ThCh_q1_2, ThCh_q2, ThCh_q2_1, ThCh_q2_2, ThCh_q3, ThCh_q3_1, ThCh_q3_2, ThCh_q4, ThCh_q4_1, ThCh_q4_2, ThCh_q5, ThCh_q5_1, ThCh_q5_2, ThCh_q6, ThCh_q6_1, ThCh_q6_2, ThCh_q7, ThCh_q7_1, ThCh_q7_2, ThCh_q8, ThCh_q8_1, ThCh_q8_2, ThCh_q9, ThCh_q9_1, ThCh_q9_2, ThCh_S1, ThCh_S2, ThCh_S3, ThCh_S4, ThCh_S5, ThCh_S6, ThCh_S7, ThCh_S8, ThCh_S9, ThCh_S10, ThCh_S11, ThCh_S12, ThCh_S13, ThCh_S14, ThCh_S15, ThCh_a, ThCh_b, ThCh_c, ThCh_d, ThCh_e, ThCh_f, ThCh_g, ThCh_h, ThCh_i, ThCh_j, ThCh_k, ThCh_l, ThCh_m, ThCh_n, ThCh_x, ThChMC_Q1, ThChMC_AN11, ThChMC_AN12, ThChMC_AN13, ThChMC_AN14, ThChMC_Q2, ThChMC_AN21, ThChMC_AN22, ThChMC_AN23, ThChMC_AN24, ThChMC_Q3, ThChMC_AN31, ThChMC_AN32, ThChMC_AN33, ThChMC_AN34, ThChMC_Q4, ThChMC_AN41, ThChMC_AN42, ThChMC_AN43, ThChMC_AN44, ThChMC_Q5, ThChMC_AN51, ThChMC_AN52, ThChMC_AN53, ThChMC_AN54, ThChMC_Q6, ThChMC_AN61, ThChMC_AN62, ThChMC_AN63, ThChMC_AN64, ThChMC_Q7, ThChMC_AN71, ThChMC_AN72, ThChMC_AN73, ThChMC_AN74, ThChMC_Q8, ThChMC_AN81, ThChMC_AN82, ThChMC_AN83, ThChMC_AN84, ThChMC_Q9, ThChMC_AN91, ThChMC_AN92, ThChMC_AN93, ThChMC_AN94, ThChMC_Q10, ThChMC_AN101, ThChMC_AN102, ThChMC_AN103, ThChMC_AN104, ThChMC_Q11, ThChMC_AN111, ThChMC_AN112, ThChMC_AN113, ThChMC_AN114, ThChMC_Q12, ThChMC_AN121, ThChMC_AN122, ThChMC_AN123, ThChMC_AN124, ThChMC_Q13, ThChMC_AN131, ThChMC_AN132, ThChMC_AN133, ThChMC_AN134, ThChMC_Q14, ThChMC_AN141, ThChMC_AN142, ThChMC_AN143, ThChMC_AN144, ThChMC_Q15, ThChMC_AN151, ThChMC_AN152, ThChMC_AN153, ThChMC_AN154, ThTF01, ThTF02, ThTF03, ThTF04, ThChp1_ans, ThChp2_ans, ThChp3_ans, ThChp4_ans, ThChp5_ans, ThChp6_ans, ThChp7_ans, ThChp8_ans, ThChp9_ans, ThChp10_ans, ThChp11_ans, ThChp12_ans, ThChp13_ans, ThChp14_ans, ThChp15_ans;


    /**
     * Builds a new client and Retrofit instance on every call and requests the exam list. It
     * returns before the result arrives.
     */
    protected void call() {


        // The interceptor rebuilds each outgoing request with the Authorization header added,
        // keeping the original method and body, and then passes it on down the chain.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        Request newRequest = request.newBuilder()
                                .addHeader("Authorization", AUTH)
                                .method(request.method(), request.body())
                                .build();
                        return chain.proceed(newRequest);
                    }
                })
                .build();

        // The base URL is the configured server address with the API path appended. Gson turns the
        // JSON response into PostTreExam objects.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(com.garrevex.english.access.RetrofitClient.server() + "FinalApi/public/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();

        JsonPlaceHolderApi jsonPlaceHolderApi = retrofit.create(JsonPlaceHolderApi.class);


        // Fixed argument to the exam endpoint. The same request is sent every time.
        Call<List<PostTreExam>> call = jsonPlaceHolderApi.getPostTreExam(4015);

        // Retrofit on Android runs these callbacks on the main thread, so they can show toasts
        // directly.
        call.enqueue(new Callback<List<PostTreExam>>() {
            @Override
            public void onResponse(Call<List<PostTreExam>> call, retrofit2.Response<List<PostTreExam>> response) {
                // For a non-2xx status, only the HTTP code is shown, the fields stay unset, and
                // the timer later runs out.
                if (!response.isSuccessful()) {
                    String content = "";
                    content += "Code: " + response.code();
                    Toast.makeText(Ex_2015_Start.this, content, Toast.LENGTH_LONG).show();
                    return;
                }


                List<PostTreExam> postTreExam = response.body();
                // An empty body returns without a message. The fields stay null, so the timer ends
                // with the failure toast.
                if (postTreExam == null) {
                    return;
                }

                // Each item overwrites the same static fields, so with several items the last one
                // wins. An empty list leaves everything unset.
                for (PostTreExam post : postTreExam) {


                    ThCh_q1 = post.getThCh_q1();
                    ThCh_q1_1 = post.getThCh_q1_1();
                    ThCh_q1_2 = post.getThCh_q1_2();
                    ThCh_q2 = post.getThCh_q2();
                    ThCh_q2_1 = post.getThCh_q2_1();
                    ThCh_q2_2 = post.getThCh_q2_2();
                    ThCh_q3 = post.getThCh_q3();
                    ThCh_q3_1 = post.getThCh_q3_1();
                    ThCh_q3_2 = post.getThCh_q3_2();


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


                    ThTF01 = post.getThTF01();
                    ThTF02 = post.getThTF02();
                    ThTF03 = post.getThTF03();
                    ThTF04 = post.getThTF04();


                }
            }


            // Network or parsing errors show the exception message. Readiness is still decided
            // only by the timer.
            @Override
            public void onFailure(Call<List<PostTreExam>> call, Throwable t) {
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();


            }

        });

    }

    /**
     * Maps the current orientation to its sensor-based lock, so the device can flip to the
     * opposite side but cannot switch between portrait and landscape.
     */
    public void lockOri() {
        int orientation = getResources().getConfiguration().orientation;

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    /**
     * Stops a running timer so its callbacks do not start activities or touch the dialog after
     * this screen is gone.
     */
    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
