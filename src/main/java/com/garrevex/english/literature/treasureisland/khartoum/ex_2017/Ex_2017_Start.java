/*
 * Loads one exam's questions from a web API and then opens Ex_2017_Qus. start() enqueues the
 * request in call(), locks the orientation and shows a progress dialog. It then polls once a
 * second for up to ten seconds. The response callback writes into protected static fields that
 * other classes in this package can read. ThTF04 serves as the ready flag: a non-null value makes
 * the poller launch the question screen. onDestroy cancels a still-running poller.
 */
package com.garrevex.english.literature.treasureisland.khartoum.ex_2017;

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

public class Ex_2017_Start extends AppCompatActivity {
    /**
     * Built once at class load; NO_WRAP keeps the Base64 text on a single line so it is usable as
     * one header value.
     */
    private static final String AUTH = "Basic " + Base64.encodeToString("USERNAME:PASSWORD".getBytes(), Base64.NO_WRAP);
    /**
     * Static fields outlive this activity; once a load has set ThTF04, a later start() finds it
     * non-null on the first tick and opens the question screen without waiting for the new
     * response.
     */
    protected static String chapter, ThCh_q1,ThCh_q1_1,ThCh_q1_2,ThCh_q2,ThCh_q2_1,ThCh_q2_2,ThCh_q3,ThCh_q3_1,ThCh_q3_2,ThCh_a,ThCh_b,ThCh_c,ThCh_d,ThCh_e,ThCh_f,ThCh_g,ThCh_h,ThCh_i,ThCh_j,ThCh_k,ThCh_l,ThCh_m,ThCh_n,ThCh_x;
    protected static String ThChMC_Q1,ThChMC_AN11,ThChMC_AN12,ThChMC_AN13,ThChMC_AN14,ThChMC_Q2,ThChMC_AN21,ThChMC_AN22,ThChMC_AN23,ThChMC_AN24,ThChMC_Q3,ThChMC_AN31,ThChMC_AN32,ThChMC_AN33,ThChMC_AN34,ThChMC_Q4,ThChMC_AN41,ThChMC_AN42,ThChMC_AN43,ThChMC_AN44,ThChMC_Q5,ThChMC_AN51,ThChMC_AN52,ThChMC_AN53,ThChMC_AN54;
    protected static String ThTF01,ThTF02,ThTF03,ThTF04;
    /**
     * None of the fields from here through the ThChMC_AN15x group are assigned by call(); they
     * keep whatever value they already had.
     */
    protected static String ThCh_q4,ThCh_q4_1,ThCh_q4_2,ThCh_q5,ThCh_q5_1,ThCh_q5_2,ThCh_q6,ThCh_q6_1,ThCh_q6_2,ThCh_q7,ThCh_q7_1,ThCh_q7_2,ThCh_q8,ThCh_q8_1,ThCh_q8_2,
            ThCh_q9,ThCh_q9_1,ThCh_q9_2,ThChp1_ans,ThChp2_ans,ThChp3_ans,ThChp4_ans,ThChp5_ans,ThChp6_ans,ThChp7_ans,
            ThChp8_ans,ThChp9_ans,ThChp10_ans,ThChp11_ans,
            ThChp12_ans,ThChp13_ans,ThChp14_ans,ThChp15_ans,ThCh_S1,ThCh_S2,ThCh_S3,ThCh_S4,ThCh_S5,ThCh_S6,ThCh_S7,ThCh_S8,ThCh_S9,ThCh_S10,ThCh_S11,ThCh_S12,ThCh_S13,ThCh_S14,ThCh_S15;
    protected static String ThChMC_Q6,ThChMC_Q7,ThChMC_Q8,ThChMC_Q9,ThChMC_Q10,ThChMC_Q11,ThChMC_Q12,ThChMC_Q13,ThChMC_Q14,ThChMC_Q15;
    protected static String ThChMC_AN61,ThChMC_AN62,ThChMC_AN63,ThChMC_AN64;
    protected static String ThChMC_AN71,ThChMC_AN72,ThChMC_AN73,ThChMC_AN74;
    protected static String ThChMC_AN81,ThChMC_AN82,ThChMC_AN83,ThChMC_AN84;
    protected static String ThChMC_AN91,ThChMC_AN92,ThChMC_AN93,ThChMC_AN94;
    protected static String ThChMC_AN101,ThChMC_AN102,ThChMC_AN103,ThChMC_AN104;
    protected static String ThChMC_AN111,ThChMC_AN112,ThChMC_AN113,ThChMC_AN114;
    protected static String ThChMC_AN121,ThChMC_AN122,ThChMC_AN123,ThChMC_AN124;
    protected static String ThChMC_AN131,ThChMC_AN132,ThChMC_AN133,ThChMC_AN134;
    protected static String ThChMC_AN141,ThChMC_AN142,ThChMC_AN143,ThChMC_AN144;
    protected static String ThChMC_AN151,ThChMC_AN152,ThChMC_AN153,ThChMC_AN154;



    TextView head, ustaz;
    CountDownTimer countDownTimer;

    /**
     * Static so the timer callbacks can reach it; each start() replaces it with a new dialog.
     */
    public static ProgressDialog dialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);

        head = findViewById(R.id.head);
        ustaz = findViewById(R.id.ustaz);
        head.setText(R.string.KTre_EX2017);
        ustaz.setText(R.string.ustaz);


    }

    public void start(View v) {
        // A non-null timer means a load is already in progress, so further taps are ignored until
        // the timer is cleared by a tick or by onFinish.
        if (countDownTimer != null) {
            return;
        }
        // The request is enqueued first; the timer below only polls the fields the callback fills.
        call();
        // Keeps the activity from being recreated by rotation during the wait, which would run
        // onDestroy and cancel the poller.
        lockOri();
        dialog = new ProgressDialog(this);

        dialog.setMessage("Loading, please wait");
        dialog.setTitle("Connecting to Learnhub's server");
        dialog.show();
        // A cancelable dialog can be dismissed by the user, but that stops neither the request nor
        // the timer.
        dialog.setCancelable(true);
        // waits up to 10 seconds for the exam data to arrive
        countDownTimer = new CountDownTimer(10000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                // ThTF04 is the last field the response loop assigns, so it is taken as the sign
                // that the stored data is complete.
                if (ThTF04 != null) {
                    Intent intent = new Intent(Ex_2017_Start.this, Ex_2017_Qus.class);
                    startActivity(intent);

                    dialog.cancel();
                    dialog.hide();

                    // Cancelling and clearing stops later ticks from starting the question screen
                    // again and lets start() run a new load.
                    countDownTimer.cancel();
                    countDownTimer = null;

                }
            }

            @Override
            public void onFinish() {
                // Runs only if no tick cancelled the timer first. The dialog is hidden and the
                // retry toast shown whatever ThTF04 holds, so data arriving after the last tick
                // still ends in the failure message.
                countDownTimer = null;
                if (ThTF04 == null) {
                    dialog.cancel();

                }

                dialog.hide();
                Toast toast = Toast.makeText(Ex_2017_Start.this, "فشل في الاتصال كرر المحاولة", Toast.LENGTH_LONG);
                toast.show();
            }
        }.start();

    }

    protected void call() {
        // The interceptor adds the Authorization header to every request this client sends.
        // Rebuilding with the same method and body leaves the rest of the request unchanged.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request newRequest = chain.request().newBuilder()
                                .addHeader("Authorization", AUTH)
                                .method(chain.request().method(), chain.request().body())
                                .build();
                        return chain.proceed(newRequest);
                    }
                })
                .build();
        final Retrofit retrofit;
        //Creating the Retrofit Object
        retrofit = new Retrofit.Builder()
                .baseUrl(com.garrevex.english.access.RetrofitClient.server() + "FinalApi/public/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
        JsonPlaceHolderApi jsonPlaceHolderApi = retrofit.create(JsonPlaceHolderApi.class);
        //defining the call
        Call<List<PostTreExam>> call = jsonPlaceHolderApi.getPostTreExam(4017);

        // enqueue runs the request off the main thread, and Retrofit on Android delivers these
        // callbacks on the main thread, so setting fields and showing toasts here is allowed.
        call.enqueue(new Callback<List<PostTreExam>>() {
            @Override
            public void onResponse(Call<List<PostTreExam>> call, retrofit2.Response<List<PostTreExam>> response) {


               // On a non-2xx status only the code is shown; the fields stay as they were, and the
               // timer later reports the timeout.
               if (!response.isSuccessful()) {
                    Toast.makeText(Ex_2017_Start.this, "Code: " + response.code(), Toast.LENGTH_LONG).show();

                    return;
                }


                List<PostTreExam> posts = response.body();
                // A null body returns without touching the fields, leaving the outcome to the
                // timer.
                if (posts == null) {
                    return;
                }


                //looping through all the posts and storing the exam's questions and answers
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
                    ThChMC_AN54 =post.getThChMC_AN54();
                    ThTF01=post.getThTF01();
                    ThTF02 =post.getThTF02();
                    ThTF03 =post.getThTF03();
                    ThTF04=post.getThTF04();



                }

            }

            @Override
            public void onFailure(Call<List<PostTreExam>> call, Throwable t) {

                // Network or conversion errors only show the message; dismissing the dialog is
                // left to the timer's onFinish.
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }


    public void lockOri() {
        // Locks to the sensor variant of the current orientation, so the screen can still flip 180
        // degrees but cannot switch between portrait and landscape.
        int currentOrientation = this.getResources().getConfiguration().orientation;

        if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {//if in landscape mode

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            //setRequestedOrientation must be called as an activity method
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the poller so it cannot start the question screen or touch the dialog after this
        // activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
