/*
 * Loads the 2018 exam from the server and opens the question screen once it has arrived. Pressing
 * start fires an asynchronous Retrofit request whose callback copies the exam's text into static
 * fields. Meanwhile a progress dialog and a ten-second countdown poll once a second for the last
 * of those fields, ThTF04, to become non-null. If it does, the countdown opens Ex_2018_Qus; if
 * time runs out, the dialog closes and a toast is shown. The static fields are the only state
 * shared between the callback and the countdown, and they outlive this activity.
 */
package com.garrevex.english.literature.treasureisland.khartoum.ex_2018;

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

public class Ex_2018_Start extends AppCompatActivity {
    TextView head, ustaz;
    /**
     * Static, so it is reachable beyond this instance; start() replaces it with a new dialog on
     * each run.
     */
    public static ProgressDialog dialog;
    /**
     * Protected static fields are visible across the package and keep their values after this
     * activity ends, so a later run holds the previous exam's text until the callback overwrites
     * it.
     */
    protected static String ThCh_a, ThCh_b, ThCh_c, ThCh_d, ThCh_e, ThCh_f, ThCh_g, ThCh_h, ThCh_i, ThCh_j, ThCh_k, ThCh_l;
    protected static String ThCh_m, ThCh_n, ThCh_x;
    protected static String ThCh_q1, ThCh_q1_1, ThCh_q1_2, ThCh_q2, ThCh_q2_1, ThCh_q2_2, ThCh_q3;
    protected static String ThCh_q3_1, ThCh_q3_2, ThCh_q4, ThCh_q4_1, ThCh_q4_2, ThCh_q5, ThCh_q5_1;
    protected static String ThCh_q5_2, ThCh_q6, ThCh_q6_1, ThCh_q6_2, ThCh_q7, ThCh_q7_1, ThCh_q7_2, ThCh_q8, ThCh_q8_1;
    protected static String ThCh_q8_2, ThCh_q9, ThCh_q9_1, ThCh_q9_2, chapter, ThCh_S1, ThCh_S2, ThCh_S3, ThCh_S4, ThCh_S5, ThCh_S6, ThCh_S7, ThCh_S8, ThCh_S9, ThCh_S10, ThCh_S11, ThCh_S12, ThCh_S13, ThCh_S14, ThCh_S15;



    protected static String ThChp1_ans, ThChp2_ans, ThChp3_ans, ThChp4_ans, ThChp5_ans, ThChp6_ans, ThChp7_ans, ThChp8_ans, ThChp9_ans, ThChp10_ans, ThChp11_ans, ThChp12_ans, ThChp13_ans, ThChp14_ans, ThChp15_ans;
    protected static String ThChMC_Q1,ThChMC_AN11,ThChMC_AN12, ThChMC_AN13,ThChMC_AN14;
    protected static String ThChMC_Q2,ThChMC_AN21,ThChMC_AN22, ThChMC_AN23,ThChMC_AN24;
    protected static String ThChMC_Q3,ThChMC_AN31,ThChMC_AN32, ThChMC_AN33, ThChMC_AN34;
    protected static String ThChMC_Q4,ThChMC_AN41,ThChMC_AN42, ThChMC_AN43,ThChMC_AN44;
    protected static String ThChMC_Q5,ThChMC_AN51,ThChMC_AN52, ThChMC_AN53,ThChMC_AN54;
    protected static String ThChMC_Q6,ThChMC_AN61,ThChMC_AN62, ThChMC_AN63,ThChMC_AN64;
    protected static String ThChMC_Q7,ThChMC_AN71,ThChMC_AN72, ThChMC_AN73,ThChMC_AN74;
    protected static String ThChMC_Q8,ThChMC_AN81,ThChMC_AN82, ThChMC_AN83,ThChMC_AN84;
    protected static String ThChMC_Q9,ThChMC_AN91,ThChMC_AN92, ThChMC_AN93,ThChMC_AN94;
    protected static String ThChMC_Q10,ThChMC_AN101,ThChMC_AN102, ThChMC_AN103,ThChMC_AN104;
    protected static String ThChMC_Q11,ThChMC_AN111,ThChMC_AN112, ThChMC_AN113,ThChMC_AN114;
    protected static String ThChMC_Q12,ThChMC_AN121,ThChMC_AN122, ThChMC_AN123,ThChMC_AN124;
    protected static String ThChMC_Q13,ThChMC_AN131,ThChMC_AN132, ThChMC_AN133,ThChMC_AN134;
    protected static String ThChMC_Q14,ThChMC_AN141,ThChMC_AN142, ThChMC_AN143,ThChMC_AN144;
    protected static String ThChMC_Q15,ThChMC_AN151,ThChMC_AN152, ThChMC_AN153,ThChMC_AN154;
    /**
     * ThTF04 doubles as the ready flag: it is the last field set in the response loop, so once it
     * is non-null the earlier ones have been assigned.
     */
    protected static String ThTF01,ThTF02, ThTF03,ThTF04;

    /**
     * Non-null only while a countdown is running; start() uses this to ignore repeat taps, and
     * both ends of the countdown reset it.
     */
    CountDownTimer countDownTimer;

    /**
     * Built once: the fixed credential string is Base64-encoded with NO_WRAP so no line break ends
     * up inside the header value.
     */
    private static final String AUTH = "Basic "+ Base64.encodeToString("API_USER:API_PASSWORD".getBytes(), Base64.NO_WRAP);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);
        head = findViewById(R.id.head);
        ustaz = findViewById(R.id.ustaz);
        head.setText(R.string.KTre_EX2018);
        ustaz.setText(R.string.ustaz);
    }

    /**
     * Ignores the tap while a countdown is running, so one press gives one request and one dialog.
     */
    public void start(View view) {
        if (countDownTimer != null) {
            return;
        }
        call();
        // Holds the current portrait or landscape orientation while loading, so turning the device
        // does not recreate the activity and drop the running countdown.
        lockOri();

        dialog = new ProgressDialog(Ex_2018_Start.this);
        dialog.setMessage("Loading, please wait");
        dialog.setTitle("Connecting to the learning server");
        dialog.show();  //For showing Progressbar
        // Cancelable, so the user can dismiss the dialog with back; the countdown keeps running
        // and still opens the questions when the data arrives.
        dialog.setCancelable(true);

        //To stop the progress automatically afterwards timer(10000 milli)
        countDownTimer = new CountDownTimer(10000, 1000) {
            // Runs about once a second for ten seconds, with the first check right after start, so
            // data left in the static fields from an earlier load opens the questions at once.
            @Override
            public void onTick(long millisUntilFinished) {
                // When ready, it opens the questions, dismisses the dialog, and cancels and clears
                // the timer so start() works again; onFinish is not called after cancel().
                if (ThTF04 != null){
                    Intent intent = new Intent(Ex_2018_Start.this, Ex_2018_Qus.class);
                    startActivity(intent);
                    dialog.cancel();
                    dialog.hide();
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
            }

            // Reached only if no tick saw the data within ten seconds; clearing the field first
            // lets a new start() be accepted.
            @Override
            public void onFinish() {
                countDownTimer = null;
                // cancel() is skipped if the data came in after the last tick, but hide() below
                // closes the dialog either way.
                if (ThTF04==null){

                    dialog.cancel();
                }
                dialog.hide();
                Toast.makeText(Ex_2018_Start.this, "فشل في الاتصال كرر المحاولة", Toast.LENGTH_LONG).show();

            }
        }.start();


    }


    /**
     * Builds a new OkHttp client and Retrofit instance on each call and enqueues one request; the
     * result arrives later through the callback, not as a return value.
     */
    protected void call() {
        //Adds the basic authentication header to every request
        final OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // Each outgoing request is copied with the Authorization header added,
                        // keeping its method and body, and then passed on down the chain.
                        Request originalRequest = chain.request();

                        Request.Builder builder = originalRequest.newBuilder().addHeader("Authorization",
                                AUTH);

                        Request newRequest = builder.method(originalRequest.method(), originalRequest.body()).build();
                        return chain.proceed(newRequest);
                    }
                }).build();

        // The base URL is the server address from RetrofitClient plus "FinalApi/public/"; Retrofit
        // needs it to end in "/" for endpoint paths to resolve under it, and Gson turns the JSON
        // reply into PostTreExam objects.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(com.garrevex.english.access.RetrofitClient.server() + "FinalApi/public/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();

        JsonPlaceHolderApi jsonPlaceHolderApi = retrofit.create(JsonPlaceHolderApi.class);
        Call<List<PostTreExam>> call = jsonPlaceHolderApi.getPostTreExam(4018);

        call.enqueue(new Callback<List<PostTreExam>>() {
            @Override
            public void onResponse(Call<List<PostTreExam>> call, retrofit2.Response<List<PostTreExam>> response) {
                // On a non-2xx reply only the status code is shown and no field is set, so the
                // countdown runs out and reports failure.
                if (!response.isSuccessful()) {
                    Toast.makeText(Ex_2018_Start.this, "Code: " + response.code(), Toast.LENGTH_LONG).show();
                    return;
                }
                List<PostTreExam> exam = response.body();
                // A null body leaves every field as it was.
                if (exam == null) {
                    return;
                }

                // Each element overwrites the same static fields, so with several elements the
                // last one wins and an empty list sets nothing. Only questions 1 to 3,
                // multiple-choice items 1 to 5 and the four true/false items are copied; the rest
                // keep any earlier value.
                for (PostTreExam ex : exam) {
                    ThCh_q1 = ex.getThCh_q1();
                    ThCh_q1_1 = ex.getThCh_q1_1();
                    ThCh_q1_2 = ex.getThCh_q1_2();
                    ThCh_q2 = ex.getThCh_q2();
                    ThCh_q2_1 = ex.getThCh_q2_1();
                    ThCh_q2_2 = ex.getThCh_q2_2();
                    ThCh_q3 = ex.getThCh_q3();
                    ThCh_q3_1 = ex.getThCh_q3_1();
                    ThCh_q3_2 = ex.getThCh_q3_2();

                    ThChMC_Q1 = ex.getThChMC_Q1();
                    ThChMC_AN11 = ex.getThChMC_AN11();
                    ThChMC_AN12 = ex.getThChMC_AN12();
                    ThChMC_AN13 = ex.getThChMC_AN13();
                    ThChMC_AN14 = ex.getThChMC_AN14();
                    ThChMC_Q2 = ex.getThChMC_Q2();
                    ThChMC_AN21 = ex.getThChMC_AN21();
                    ThChMC_AN22 = ex.getThChMC_AN22();
                    ThChMC_AN23 = ex.getThChMC_AN23();
                    ThChMC_AN24 = ex.getThChMC_AN24();
                    ThChMC_Q3 = ex.getThChMC_Q3();
                    ThChMC_AN31 = ex.getThChMC_AN31();
                    ThChMC_AN32 = ex.getThChMC_AN32();
                    ThChMC_AN33 = ex.getThChMC_AN33();
                    ThChMC_AN34 = ex.getThChMC_AN34();
                    ThChMC_Q4 = ex.getThChMC_Q4();
                    ThChMC_AN41 = ex.getThChMC_AN41();
                    ThChMC_AN42 = ex.getThChMC_AN42();
                    ThChMC_AN43 = ex.getThChMC_AN43();
                    ThChMC_AN44 = ex.getThChMC_AN44();
                    ThChMC_Q5 = ex.getThChMC_Q5();
                    ThChMC_AN51 = ex.getThChMC_AN51();
                    ThChMC_AN52 = ex.getThChMC_AN52();
                    ThChMC_AN53 = ex.getThChMC_AN53();
                    ThChMC_AN54 = ex.getThChMC_AN54();
                    // ThTF04 must stay the last assignment, because the countdown treats it as the
                    // sign that the whole exam is loaded.
                    ThTF01 = ex.getThTF01();
                    ThTF02 = ex.getThTF02();
                    ThTF03 = ex.getThTF03();
                    ThTF04 = ex.getThTF04();

                }
            }

            @Override
            public void onFailure(Call<List<PostTreExam>> call, Throwable t) {
                // Network and parsing errors land here; the message is shown briefly and the
                // countdown still runs to its end.
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();

            }
        });

    }

    //////// Lock Orientation Section Start////////
    public void lockOri(){
        // Requests the sensor-driven form of the current orientation, so the device can still flip
        // 180 degrees but cannot switch between portrait and landscape.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }}

    //////// Lock Orientation Section End////////

    @Override
    protected void onDestroy() {
        // Stops the countdown so its callbacks neither start activities nor touch the dialog after
        // this screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
