/*
 * Downloads one comprehension exam from the server, keeps its texts in static fields for the later
 * exam screens, and opens the passage screen once the download is in. A tap handler locks the
 * screen orientation, sends an asynchronous Retrofit request, shows a progress dialog and starts a
 * ten-second timer that checks once per second whether the last answer field has been filled. The
 * response callback writes every downloaded text into the shared static fields, and the timer's
 * tick reads MC_AN104 to decide the download is done, so that field must be assigned last. If no
 * tick sees it within ten seconds, the timer hides the dialog and shows a failure toast.
 */
package com.garrevex.english.comprehension.khartoum.ex_2012;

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

public class KEx_2012_Start extends AppCompatActivity {


    /**
     * Non-null only while a start attempt is polling. start() uses it to ignore repeated taps, and
     * both the successful tick and onFinish reset it to null so the user can try again.
     */
    CountDownTimer countDownTimer;
    TextView head, ustaz;
    /**
     * Basic authentication header value that the interceptor in call() adds to every request.
     * NO_WRAP keeps the Base64 text on one line, as a header value needs.
     */
    private final static String AUTH =
            "Basic " + Base64.encodeToString("USERNAME:PASSWORD".getBytes(), Base64.NO_WRAP);
    /**
     * Static so the timer callbacks can reach it; each start() replaces it with a new dialog.
     */
    public static ProgressDialog dialog;

    /**
     * Texts of one downloaded exam, written by the response callback in call() and read directly
     * by the exam screens; for example, KEx_2012_TF_1 reads TF_q1 to TF_q3. Being static, they
     * outlive this activity, so after one successful download a later start() finds MC_AN104
     * already set and moves on at the first tick.
     */
    protected static String SH_q1, SH_q1_1, SH_q2, SH_q2_1, SH_q3, SH_q3_1, SH_q4, SH_q4_1, SH_q5, SH_q5_1, TF_q1, TF_q2, TF_q3,
            MC_Q1, MC_AN11, MC_AN12, MC_AN13, MC_AN14, MC_Q2, MC_AN21, MC_AN22, MC_AN23, MC_AN24, MC_Q3, MC_AN31, MC_AN32, MC_AN33, MC_AN34,
            MC_Q4, MC_AN41, MC_AN42, MC_AN43, MC_AN44, MC_Q5, MC_AN51, MC_AN52, MC_AN53, MC_AN54, MC_Q6, MC_AN61, MC_AN62, MC_AN63, MC_AN64,
            MC_Q7, MC_AN71, MC_AN72, MC_AN73, MC_AN74, MC_Q8, MC_AN81, MC_AN82, MC_AN83, MC_AN84, MC_Q9, MC_AN91, MC_AN92, MC_AN93, MC_AN94,
            MC_Q10, MC_AN101, MC_AN102, MC_AN103, MC_AN104;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);
        head = findViewById(R.id.head);
        ustaz = findViewById(R.id.ustaz);
        head.setText(R.string.KCompre_EX2012);
        ustaz.setText(R.string.ustaz);
    }

    public void start(View v) {
        if (countDownTimer != null) {
            return;
        }
        call();
        // Fixing the orientation stops a rotation from recreating this activity mid-download,
        // which would lose the timer held by this instance.
        lockOri();
        dialog = new ProgressDialog(this);
        dialog.setMessage("Loading, please wait");
        dialog.setTitle("Connecting to Example's server");
        dialog.show();
        // The user can dismiss the dialog with back, but the timer keeps polling and may still
        // open the passage screen.
        dialog.setCancelable(true);
        // A 10000 ms total with 1000 ms ticks gives about ten checks of the download.
        // CountDownTimer runs its callbacks on the thread that created it, here the main thread,
        // so they can touch views and start activities.
        countDownTimer = new CountDownTimer(10000, 1000) {
            // The last answer field being set means the download has finished
            public void onTick(long l) {
                if (MC_AN104 != null) {
                    Intent intent = new Intent(KEx_2012_Start.this, KPassage2012.class);
                    startActivity(intent);
                    dialog.cancel();
                    dialog.hide();
                    // Cancelling stops further ticks and onFinish, so the failure toast is not
                    // shown after a successful download. The reset to null re-enables start().
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
            }

            public void onFinish() {
                // onFinish runs only when no tick saw the data, so reaching it counts as a failed
                // attempt.
                countDownTimer = null;
                if (MC_AN104 == null) {
                    dialog.cancel();
                }
                dialog.hide();
                Toast.makeText(KEx_2012_Start.this, "فشل في الاتصال كرر المحاولة", Toast.LENGTH_LONG).show();
            }
        }.start();

    }

    protected void call() {

        // The interceptor copies each outgoing request, adds the Authorization header and keeps
        // the original method and body, so every call made through this client carries the
        // credentials.
        OkHttpClient httpClient = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();
                Request request = original.newBuilder().addHeader("Authorization", AUTH)
                        .method(original.method(), original.body()).build();
                return chain.proceed(request);
            }
        }).build();
        // Retrofit needs a base URL ending in a slash. The endpoint paths in JsonPlaceHolderApi
        // are resolved against it, and Gson turns the JSON body into ComprePost objects.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(com.garrevex.english.access.RetrofitClient.server() + "FinalApi/public/").
                        addConverterFactory(GsonConverterFactory.create()).client(httpClient).build();
        final JsonPlaceHolderApi jsonPlaceHolderApi = retrofit.create(JsonPlaceHolderApi.class);
        // The argument 4012 selects which exam the server returns, as a list of ComprePost
        // records.
        Call<List<ComprePost>> call = jsonPlaceHolderApi.getComprePost(4012);

        // enqueue sends the request off the main thread and, on Android, delivers the callback on
        // the main thread. This method therefore returns at once, and start() relies on polling to
        // learn the outcome.
        call.enqueue(new Callback<List<ComprePost>>() {
            @Override
            public void onResponse(Call<List<ComprePost>> call, retrofit2.Response<List<ComprePost>> response) {
                // A non-2xx reply shows its status, for example "Code: 404", and leaves the static
                // fields unchanged, so the polling timer later runs out.
                if (!response.isSuccessful()) {
                    String msg = "Code: " + response.code();
                    Toast.makeText(KEx_2012_Start.this, msg, Toast.LENGTH_LONG).show();
                    return;
                }
                List<ComprePost> comprePosti = response.body();
                if (comprePosti == null) {
                    return;
                }
                // Each record overwrites all fields, so with several records the last one wins,
                // and with an empty list nothing is set. MC_AN104 is assigned last, so every other
                // field is already filled by the time a tick sees it.
                for (ComprePost comprePost : comprePosti) {
                    SH_q1 = comprePost.getComprSH_q1();
                    SH_q1_1 = comprePost.getComprSH_q1_1();
                    SH_q2 = comprePost.getComprSH_q2();
                    SH_q2_1 = comprePost.getComprSH_q2_1();
                    SH_q3 = comprePost.getComprSH_q3();
                    SH_q3_1 = comprePost.getComprSH_q3_1();
                    SH_q4 = comprePost.getComprSH_q4();
                    SH_q4_1 = comprePost.getComprSH_q4_1();
                    SH_q5 = comprePost.getComprSH_q5();
                    SH_q5_1 = comprePost.getComprSH_q5_1();

                    TF_q1 = comprePost.getComprTF_q1();
                    TF_q2 = comprePost.getComprTF_q2();
                    TF_q3 = comprePost.getComprTF_q3();

                    MC_Q1 = comprePost.getComprMC_Q1();
                    MC_AN11 = comprePost.getComprMC_AN11();
                    MC_AN12 = comprePost.getComprMC_AN12();
                    MC_AN13 = comprePost.getComprMC_AN13();
                    MC_AN14 = comprePost.getComprMC_AN14();
                    MC_Q2 = comprePost.getComprMC_Q2();
                    MC_AN21 = comprePost.getComprMC_AN21();
                    MC_AN22 = comprePost.getComprMC_AN22();
                    MC_AN23 = comprePost.getComprMC_AN23();
                    MC_AN24 = comprePost.getComprMC_AN24();
                    MC_Q3 = comprePost.getComprMC_Q3();
                    MC_AN31 = comprePost.getComprMC_AN31();
                    MC_AN32 = comprePost.getComprMC_AN32();
                    MC_AN33 = comprePost.getComprMC_AN33();
                    MC_AN34 = comprePost.getComprMC_AN34();
                    MC_Q4 = comprePost.getComprMC_Q4();
                    MC_AN41 = comprePost.getComprMC_AN41();
                    MC_AN42 = comprePost.getComprMC_AN42();
                    MC_AN43 = comprePost.getComprMC_AN43();
                    MC_AN44 = comprePost.getComprMC_AN44();
                    MC_Q5 = comprePost.getComprMC_Q5();
                    MC_AN51 = comprePost.getComprMC_AN51();
                    MC_AN52 = comprePost.getComprMC_AN52();
                    MC_AN53 = comprePost.getComprMC_AN53();
                    MC_AN54 = comprePost.getComprMC_AN54();
                    MC_Q6 = comprePost.getComprMC_Q6();
                    MC_AN61 = comprePost.getComprMC_AN61();
                    MC_AN62 = comprePost.getComprMC_AN62();
                    MC_AN63 = comprePost.getComprMC_AN63();
                    MC_AN64 = comprePost.getComprMC_AN64();
                    MC_Q7 = comprePost.getComprMC_Q7();
                    MC_AN71 = comprePost.getComprMC_AN71();
                    MC_AN72 = comprePost.getComprMC_AN72();
                    MC_AN73 = comprePost.getComprMC_AN73();
                    MC_AN74 = comprePost.getComprMC_AN74();
                    MC_Q8 = comprePost.getComprMC_Q8();
                    MC_AN81 = comprePost.getComprMC_AN81();
                    MC_AN82 = comprePost.getComprMC_AN82();
                    MC_AN83 = comprePost.getComprMC_AN83();
                    MC_AN84 = comprePost.getComprMC_AN84();
                    MC_Q9 = comprePost.getComprMC_Q9();
                    MC_AN91 = comprePost.getComprMC_AN91();
                    MC_AN92 = comprePost.getComprMC_AN92();
                    MC_AN93 = comprePost.getComprMC_AN93();
                    MC_AN94 = comprePost.getComprMC_AN94();
                    MC_Q10 = comprePost.getComprMC_Q10();
                    MC_AN101 = comprePost.getComprMC_AN101();
                    MC_AN102 = comprePost.getComprMC_AN102();
                    MC_AN103 = comprePost.getComprMC_AN103();
                    MC_AN104 = comprePost.getComprMC_AN104();
                }
            }

            @Override
            public void onFailure(Call<List<ComprePost>> call, Throwable t) {
                // Network or conversion errors only show the exception message. As with a bad
                // status, the polling timer then expires and shows its own failure toast.
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();

            }
        });
    }


    /**
     * Maps the current orientation to its sensor variant, which still allows the 180-degree flip
     * but blocks switching between portrait and landscape. Any orientation other than landscape
     * falls to portrait.
     */
    public void lockOri() {
        int currentOrientation = getResources().getConfiguration().orientation;
        if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops pending ticks so a late tick cannot start KPassage2012 from an activity that is
        // gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
