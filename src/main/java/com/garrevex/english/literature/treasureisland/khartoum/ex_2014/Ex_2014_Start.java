/*
 * Loads the questions for the 2014 exam from a remote API and then opens the question screen.
 * Pressing start sends an asynchronous Retrofit request and shows a progress dialog. It also
 * starts a 10-second countdown that checks once a second whether the response has arrived. The
 * response callback copies the fields of each returned record into static strings that other
 * classes in this package can read. The countdown treats a non-null ThTF04, the last field copied,
 * as the signal to go to Ex_2014_Qus. If ThTF04 is still null after ten seconds, a failure toast
 * is shown instead.
 */
package com.garrevex.english.literature.treasureisland.khartoum.ex_2014;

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

public class Ex_2014_Start extends AppCompatActivity {
    TextView ustaz, head;
    CountDownTimer countDownTimer;
    /**
     * These static fields hold the downloaded exam text and outlive any single activity instance.
     * call() fills only q1 to q3 with their _1/_2 parts, MC questions 1 to 5 with their four
     * answers, and TF01 to TF04. The other fields keep whatever value they already had. Because
     * ThTF04 stays set after a successful load, a later start moves on at the first tick.
     */
    protected static String ThCh_q1, ThCh_q1_1, ThCh_q1_2, ThCh_q2, ThCh_q2_1, ThCh_q2_2, ThCh_q3
            , ThCh_q3_1, ThCh_q3_2, ThCh_q4, ThCh_q4_1, ThCh_q4_2, ThCh_q5, ThCh_q5_1, ThCh_q5_2, ThCh_q6, ThCh_q6_1, ThCh_q6_2,
            ThCh_q7, ThCh_q7_1, ThCh_q7_2, ThCh_q8, ThCh_q8_1, ThCh_q8_2, ThCh_q9, ThCh_q9_1, ThCh_q9_2,
            ThCh_a, ThCh_b, ThCh_c, ThCh_d, ThCh_e, ThCh_f, ThCh_g, ThCh_h, ThCh_i, ThCh_j, ThCh_k, ThCh_l, ThCh_m, ThCh_n,
            ThCh_x, ThCh_S1, ThCh_S2, ThCh_S3, ThCh_S4, ThCh_S5, ThCh_S6, ThCh_S7, ThCh_S8, ThCh_S9, ThCh_S10, ThCh_S11, ThCh_S12, ThCh_S13, ThCh_S14,
            ThCh_S15, ThChp1_ans, ThChp2_ans, ThChp3_ans, ThChp4_ans, ThChp5_ans, ThChp6_ans, ThChp7_ans, ThChp8_ans,
            ThChp9_ans, ThChp10_ans, ThChp11_ans, ThChp12_ans, ThChp13_ans, ThChp14_ans, ThChp15_ans,
            ThChMC_Q1, ThChMC_AN11, ThChMC_AN12, ThChMC_AN13, ThChMC_AN14,
            ThChMC_Q2, ThChMC_AN21, ThChMC_AN22, ThChMC_AN23, ThChMC_AN24,
            ThChMC_Q3, ThChMC_AN31, ThChMC_AN32, ThChMC_AN33, ThChMC_AN34,
            ThChMC_Q4, ThChMC_AN41, ThChMC_AN42, ThChMC_AN43, ThChMC_AN44,
            ThChMC_Q5, ThChMC_AN51, ThChMC_AN52, ThChMC_AN53, ThChMC_AN54,
            ThChMC_Q6, ThChMC_AN61, ThChMC_AN62, ThChMC_AN63, ThChMC_AN64,
            ThChMC_Q7, ThChMC_AN71, ThChMC_AN72, ThChMC_AN73, ThChMC_AN74,
            ThChMC_Q8, ThChMC_AN81, ThChMC_AN82, ThChMC_AN83, ThChMC_AN84,
            ThChMC_Q9, ThChMC_AN91, ThChMC_AN92, ThChMC_AN93, ThChMC_AN94,
            ThChMC_Q10, ThChMC_AN101, ThChMC_AN102, ThChMC_AN103, ThChMC_AN104,
            ThChMC_Q11, ThChMC_AN111, ThChMC_AN112, ThChMC_AN113, ThChMC_AN114,
            ThChMC_Q12, ThChMC_AN121, ThChMC_AN122, ThChMC_AN123, ThChMC_AN124,
            ThChMC_Q13, ThChMC_AN131, ThChMC_AN132, ThChMC_AN133, ThChMC_AN134,
            ThChMC_Q14, ThChMC_AN141, ThChMC_AN142, ThChMC_AN143, ThChMC_AN144,
            ThChMC_Q15, ThChMC_AN151, ThChMC_AN152, ThChMC_AN153, ThChMC_AN154,
            ThTF01, ThTF02, ThTF03, ThTF04, chapter;
    /**
     * This is an HTTP Basic credential, the Base64 of a "user:password" string. The interceptor in
     * call() attaches it to every request.
     */
    private static final String AUTH = "Basic " + Base64.encodeToString("USERNAME:PASSWORD".getBytes(), Base64.NO_WRAP); // base64((username:password))
    public static ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);
        head = (TextView) findViewById(R.id.head);
        ustaz = (TextView) findViewById(R.id.ustaz);
        head.setText(R.string.KTre_EX2014);
        ustaz.setText(R.string.ustaz);

    }

    /**
     * A non-null timer means a load is already running, so extra taps do nothing until the timer
     * is cleared on success or timeout.
     */
    public void start(View view) {
        if (countDownTimer != null) {
            return;
        }
        call();
        // This fixes the screen to its current orientation family, so rotating the device during
        // the load does not change the configuration.
        lockOri();
        dialog = new ProgressDialog(this);
        dialog.setMessage("Loading, please wait");
        dialog.setTitle("Connecting to ExamHub's server");
        dialog.show();
        dialog.setCancelable(true);
        // The countdown lasts 10 seconds and ticks every second, so ThTF04 is polled about ten
        // times before onFinish. Both the Retrofit callback and these ticks run on the main
        // thread.
        countDownTimer = new CountDownTimer(10000, 1000) {
            @Override
            public void onTick(long l) {
                if (ThTF04 != null) {
                    Intent intent = new Intent(Ex_2014_Start.this, Ex_2014_Qus.class);
                    startActivity(intent);
                    dialog.cancel();
                    dialog.hide();
                    // Cancelling the timer stops onFinish and its failure toast. Setting it to
                    // null lets start run again.
                    countDownTimer.cancel();
                    countDownTimer = null;


                }

            }

            @Override
            public void onFinish() {
                countDownTimer = null;
                // Once ThTF04 is still unset after ten seconds, the request has failed, returned
                // an error code, or not finished in time.
                if (ThTF04 == null) {
                    dialog.cancel();
                }
                dialog.hide();
                Toast.makeText(Ex_2014_Start.this, "فشل في الاتصال كرر المحاولة", Toast.LENGTH_LONG).show();

            }
        }.start();


    }

    /**
     * This builds a new OkHttp client and Retrofit instance on each call. It then asks for exam
     * 4014 from the server base path plus "FinalApi/public/", parsing JSON with Gson.
     */
    protected void call() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();

                        // add another header to request
                        Request newRequest = request.newBuilder()
                                .addHeader("Authorization", AUTH)
                                .method(request.method(), request.body())
                                .build();

                        return chain.proceed(newRequest);
                    }
                })
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(com.garrevex.english.access.RetrofitClient.server() + "FinalApi/public/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
        JsonPlaceHolderApi jsonPlaceHolderApi = retrofit.create(JsonPlaceHolderApi.class);
        final Call<List<PostTreExam>> examCall = jsonPlaceHolderApi.getPostTreExam(4014);
        examCall.enqueue(new Callback<List<PostTreExam>>() {
            @Override
            public void onResponse(Call<List<PostTreExam>> call, retrofit2.Response<List<PostTreExam>> response) {
                // A non-2xx status only shows its code in a toast. ThTF04 stays unset, so the
                // countdown later reports a timeout as well.
                if (!response.isSuccessful()) {
                    String error = "Code: " + response.code();
                    Toast.makeText(Ex_2014_Start.this, error, Toast.LENGTH_LONG).show();
                    return;
                }
                List<PostTreExam> posts = response.body();
                // A null body returns without changing any field, so this also ends in the timeout
                // path.
                if (posts == null) {
                    return;
                }
                // Each record overwrites the same static fields, so with several records the last
                // one wins. An empty list changes nothing.
                for (PostTreExam post : posts) {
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
                    // ThTF04 is assigned last, so by the time the timer sees it non-null, the
                    // other fields from this record are already set.
                    ThTF04 = post.getThTF04();

                }

            }

            @Override
            public void onFailure(Call<List<PostTreExam>> call, Throwable t) {
                // Network or parsing errors show the throwable's message. The static fields are
                // left untouched.
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();

            }
        });

    }

    /**
     * This maps the current orientation to its sensor variant. The screen can still flip between
     * the two landscape or two portrait sides, but not switch between landscape and portrait.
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
        // Cancelling here stops later ticks from starting Ex_2014_Qus from an activity that has
        // been destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
