/*
 * Downloads one comprehension exam from the server and hands it to later screens through static
 * fields. Tapping start fires an asynchronous Retrofit call, locks the screen orientation and
 * shows a progress dialog, then polls once a second for up to ten seconds. The callback copies
 * every field of the response into the static strings, and once the last of them, MC_AN104, is
 * non-null the poll opens KPassage2017. If the ten seconds run out first, the dialog is closed and
 * a toast is shown. Other screens read the statics, for example KEx_2017_TF_1 takes TF_q1 to
 * TF_q3.
 */
package com.garrevex.english.comprehension.khartoum.ex_2017;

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
import com.garrevex.english.dataaccess.ComprePost;
import com.garrevex.english.dataaccess.JsonPlaceHolderApi;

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

public class KEx_2017_Start extends AppCompatActivity {

    TextView head, ustaz;
    /**
     * Shared progress dialog, created anew on each accepted start tap and closed either by the
     * tick that navigates or by onFinish.
     */
    public static ProgressDialog dialog;
    /**
     * Non-null only while a poll is running: start uses it to refuse a second tap, and both the
     * navigating tick and onFinish reset it to null.
     */
    CountDownTimer countDownTimer;

    /**
     * Exam text written by the download callback and, being static, kept for the life of the
     * process. They begin null; a later start after a successful load finds MC_AN104 already set
     * and moves on at the first tick without waiting for the new response. They come as ten SH
     * values, three TF values, and one question plus four answer values for each of ten MC items.
     */
    protected static String
            SH_q1, SH_q1_1, SH_q2, SH_q2_1, SH_q3, SH_q3_1, SH_q4, SH_q4_1, SH_q5, SH_q5_1,
    TF_q1, TF_q2, TF_q3,


    MC_Q1, MC_AN11, MC_AN12, MC_AN13, MC_AN14,
    MC_Q2, MC_AN21, MC_AN22, MC_AN23, MC_AN24,
    MC_Q3, MC_AN31, MC_AN32, MC_AN33, MC_AN34,
    MC_Q4, MC_AN41, MC_AN42, MC_AN43, MC_AN44,
    MC_Q5, MC_AN51, MC_AN52, MC_AN53, MC_AN54,
    MC_Q6, MC_AN61, MC_AN62, MC_AN63, MC_AN64,
    MC_Q7, MC_AN71, MC_AN72, MC_AN73, MC_AN74,
    MC_Q8, MC_AN81, MC_AN82, MC_AN83, MC_AN84,
    MC_Q9, MC_AN91, MC_AN92, MC_AN93, MC_AN94,
    MC_Q10, MC_AN101, MC_AN102, MC_AN103, MC_AN104;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.start);

        head = findViewById(R.id.head);
        ustaz = findViewById(R.id.ustaz);

        head.setText(R.string.KCompre_EX2017);
        ustaz.setText(R.string.ustaz);


    }

    /**
     * Handler for the start control; returns at once while a poll is running, so repeated taps
     * neither send more requests nor stack dialogs.
     */
    public void start(View view) {
                if (countDownTimer != null) {
                    return;
                }


                // The request is enqueued before the dialog and timer exist; Retrofit delivers its
                // callback on the main thread, so the statics it writes are visible to the ticks.
                call();
                // Keeps the screen in its current orientation family while loading.
                lockOri();

        dialog = new ProgressDialog(KEx_2017_Start.this);
        dialog.setMessage("Loading, please wait");
        dialog.setTitle("Connecting to Examply's server");
        dialog.show();
        // Cancelable, so a back press can dismiss the dialog, but the poll keeps running.
        dialog.setCancelable(true);
                    // Polls until the last answer field has been filled by the download
                    countDownTimer = new CountDownTimer(10000, 1000) {
                        // Checks MC_AN104 because the callback assigns it last; once set, the loop
                        // has written every field of at least one post. If the server sends null
                        // for that field, the poll keeps waiting and ends in onFinish.
                        @Override
                        public void onTick(long millisUntilFinished) {

                            if (MC_AN104 != null) {
                                Intent go = new Intent(KEx_2017_Start.this, KPassage2017.class);
                                startActivity(go);
                                dialog.cancel();
                                dialog.hide();
                                // Cancelling stops further ticks and skips onFinish, so no failure
                                // toast appears; clearing the field lets start be used again.
                                countDownTimer.cancel();
                                countDownTimer = null;
                            }
                        }

                        // Reached only if no tick found MC_AN104 set within ten seconds, whether
                        // the request failed, returned an error code or is still pending.
                        @Override
                        public void onFinish() {
                            countDownTimer = null;
                            // The null check guards only the cancel; the hide and the toast below
                            // run every time.
                            if (MC_AN104 == null)
                                dialog.cancel();
                            dialog.hide();
                            Toast.makeText(KEx_2017_Start.this, "\u0641\u0634\u0644 \u0641\u064a \u0627\u0644\u0627\u062a\u0635\u0627\u0644 \u0643\u0631\u0631 \u0627\u0644\u0645\u062d\u0627\u0648\u0644\u0629", Toast.LENGTH_LONG).show();
                        }

                    }.start();

    }


    /**
     * Builds a new OkHttp client and Retrofit instance on every call, then enqueues one
     * getComprePost request with the argument 4017.
     */
    protected void call () {

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // Adds the Basic Authorization header to every request through this
                        // client; the method and body are copied unchanged.
                        Request request = chain.request();
                        Request newRequest = request.newBuilder()
                                .addHeader("Authorization", AUTH)
                                .method(request.method(), request.body()).build();
                        return chain.proceed(newRequest);
                    }
                }).build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(com.garrevex.english.access.RetrofitClient.server() + "FinalApi/public/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();

        JsonPlaceHolderApi jsonPlaceHolderApi = retrofit.create(JsonPlaceHolderApi.class);
        Call<List<ComprePost>> call = jsonPlaceHolderApi.getComprePost(4017);


        call.enqueue(new Callback<List<ComprePost>>() {
            @Override
            public void onResponse(Call<List<ComprePost>> call, retrofit2.Response<List<ComprePost>> response) {
                // On an HTTP error status shows the numeric code, e.g. "Code: 404", and leaves the
                // statics untouched, so the poll runs out and the timeout toast follows.
                if (!response.isSuccessful()) {
                    String userMsg = "Code: " + response.code();
                    Toast.makeText(KEx_2017_Start.this, userMsg, Toast.LENGTH_LONG).show();
                    return;
                }

                List<ComprePost> posts = response.body();
                // A null body leaves the statics unset, so this case also ends in the timeout
                // path.
                if (posts == null) {
                    return;
                }

                // Each post overwrites the same statics, so with several posts the last one wins;
                // an empty list leaves them unset.
                for (ComprePost post : posts) {
                    SH_q1 = post.getComprSH_q1();
                    SH_q1_1 = post.getComprSH_q1_1();
                    SH_q2 = post.getComprSH_q2();
                    SH_q2_1 = post.getComprSH_q2_1();
                    SH_q3 = post.getComprSH_q3();
                    SH_q3_1 = post.getComprSH_q3_1();
                    SH_q4 = post.getComprSH_q4();
                    SH_q4_1 = post.getComprSH_q4_1();
                    SH_q5 = post.getComprSH_q5();
                    SH_q5_1 = post.getComprSH_q5_1();
                    TF_q1 = post.getComprTF_q1();
                    TF_q2 = post.getComprTF_q2();
                    TF_q3 = post.getComprTF_q3();

                    MC_Q1 = post.getComprMC_Q1();
                    MC_AN11 = post.getComprMC_AN11();
                    MC_AN12 = post.getComprMC_AN12();
                    MC_AN13 = post.getComprMC_AN13();
                    MC_AN14 = post.getComprMC_AN14();

                    MC_Q2 = post.getComprMC_Q2();
                    MC_AN21 = post.getComprMC_AN21();
                    MC_AN22 = post.getComprMC_AN22();
                    MC_AN23 = post.getComprMC_AN23();
                    MC_AN24 = post.getComprMC_AN24();

                    MC_Q3 = post.getComprMC_Q3();
                    MC_AN31 = post.getComprMC_AN31();
                    MC_AN32 = post.getComprMC_AN32();
                    MC_AN33 = post.getComprMC_AN33();
                    MC_AN34 = post.getComprMC_AN34();

                    MC_Q4 = post.getComprMC_Q4();
                    MC_AN41 = post.getComprMC_AN41();
                    MC_AN42 = post.getComprMC_AN42();
                    MC_AN43 = post.getComprMC_AN43();
                    MC_AN44 = post.getComprMC_AN44();

                    MC_Q5 = post.getComprMC_Q5();
                    MC_AN51 = post.getComprMC_AN51();
                    MC_AN52 = post.getComprMC_AN52();
                    MC_AN53 = post.getComprMC_AN53();
                    MC_AN54 = post.getComprMC_AN54();

                    MC_Q6 = post.getComprMC_Q6();
                    MC_AN61 = post.getComprMC_AN61();
                    MC_AN62 = post.getComprMC_AN62();
                    MC_AN63 = post.getComprMC_AN63();
                    MC_AN64 = post.getComprMC_AN64();

                    MC_Q7 = post.getComprMC_Q7();
                    MC_AN71 = post.getComprMC_AN71();
                    MC_AN72 = post.getComprMC_AN72();
                    MC_AN73 = post.getComprMC_AN73();
                    MC_AN74 = post.getComprMC_AN74();

                    MC_Q8 = post.getComprMC_Q8();
                    MC_AN81 = post.getComprMC_AN81();
                    MC_AN82 = post.getComprMC_AN82();
                    MC_AN83 = post.getComprMC_AN83();
                    MC_AN84 = post.getComprMC_AN84();

                    MC_Q9 = post.getComprMC_Q9();
                    MC_AN91 = post.getComprMC_AN91();
                    MC_AN92 = post.getComprMC_AN92();
                    MC_AN93 = post.getComprMC_AN93();
                    MC_AN94 = post.getComprMC_AN94();

                    MC_Q10 = post.getComprMC_Q10();
                    MC_AN101 = post.getComprMC_AN101();
                    MC_AN102 = post.getComprMC_AN102();
                    MC_AN103 = post.getComprMC_AN103();
                    // Assigned last; this is the field the poll in start waits for.
                    MC_AN104 = post.getComprMC_AN104();
                }
            }

            @Override
            public void onFailure(Call<List<ComprePost>> call, Throwable t) {
                // On a network or parsing failure only a short toast with the exception message
                // appears; the progress dialog stays up until the poll times out.
                Toast.makeText(getApplicationContext(),t.getMessage(),Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * SENSOR_LANDSCAPE or SENSOR_PORTRAIT still lets the sensor flip between the two sides of the
     * current family, e.g. portrait and upside-down portrait. No shown code releases the lock.
     */
    public void lockOri() {
        int orientation = this.getResources().getConfiguration().orientation;

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    /**
     * Built once when the class loads; NO_WRAP keeps the Base64 output on one line, since a line
     * break inside a header value would break the header.
     */
    private static final String AUTH = "Basic " + Base64.encodeToString("USERNAME:PASSWORD".getBytes(), Base64.NO_WRAP);



    @Override
    protected void onDestroy() {
        // Stops the poll so no tick opens KPassage2017 or touches the dialog after this activity
        // is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
