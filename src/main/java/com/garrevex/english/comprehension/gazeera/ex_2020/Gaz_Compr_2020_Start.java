/*
 * Runs the start screen of one comprehension exam: a tap begins a countdown of Launch.START_TIME,
 * locks the orientation, shows a progress dialog and fetches the exam from the server with a Basic
 * Authorization header. The reply's fields are copied into static strings that other classes in
 * the package can read. When the countdown ends, or when a reply that was still out arrives after
 * it, the dialog closes. Then Gaz_Passage_2020 opens if SH_q1 was set; otherwise a toast is shown.
 * mRequestsOut and mWaiting link the timer to the reply, and all of this runs on the main thread.
 */
package com.garrevex.english.comprehension.gazeera.ex_2020;

import android.app.ProgressDialog;
import android.content.Intent;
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

public class Gaz_Compr_2020_Start extends AppCompatActivity {

    /**
     * Non-null only while a countdown runs. start() ignores taps while it is set, and onFinish
     * clears it so a later tap can begin a new run.
     */
    CountDownTimer mCountDownTimer;

    // A countdown's end left for a reply to run, and the number of requests still out.
    CountDownTimer mWaiting;
    int mRequestsOut;

    /**
     * Never changed here, so every countdown runs for the full Launch.START_TIME.
     */
    long mTimeLeftInMillis = Launch.START_TIME;
    TextView head;
    TextView ustaz;

    /**
     * Static and replaced on each start(), so the timer and the request callbacks always close the
     * dialog from the latest run.
     */
    public static ProgressDialog dialog;

    /**
     * SH_q1 doubles as the success marker: non-null means exam data arrived. Nothing here resets
     * these fields, so values from an earlier reply stay until a new reply overwrites them.
     */
    protected static String SH_q1 ;
    protected static String SH_q1_1 ;
    protected static String SH_q2 ;
    protected static String SH_q2_1 ;
    protected static String SH_q3 ;
    protected static String SH_q3_1 ;
    protected static String SH_q4 ;
    protected static String SH_q4_1 ;
    protected static String SH_q5 ;
    protected static String SH_q5_1 ;
    protected static String TF_q1;
    protected static String TF_q2;
    protected static String TF_q3 ;

    /**
     * Ten multiple-choice questions, each followed by its four answer strings, all filled from the
     * same reply as the fields above.
     */
    protected static String MC_Q1;
    protected static String MC_AN11;
    protected static String MC_AN12;
    protected static String MC_AN13;
    protected static String MC_AN14;
    protected static String MC_Q2;
    protected static String MC_AN21;
    protected static String MC_AN22;
    protected static String MC_AN23;
    protected static String MC_AN24;
    protected static String MC_Q3;
    protected static String MC_AN31;
    protected static String MC_AN32;
    protected static String MC_AN33;
    protected static String MC_AN34;    protected static String MC_Q4;
    protected static String MC_AN41;
    protected static String MC_AN42;
    protected static String MC_AN43;
    protected static String MC_AN44;
    protected static String MC_Q5;
    protected static String MC_AN51;
    protected static String MC_AN52;
    protected static String MC_AN53;
    protected static String MC_AN54;
    protected static String MC_Q6;
    protected static String MC_AN61;
    protected static String MC_AN62;
    protected static String MC_AN63;
    protected static String MC_AN64;
    protected static String MC_Q7;
    protected static String MC_AN71;
    protected static String MC_AN72;
    protected static String MC_AN73;
    protected static String MC_AN74;
    protected static String MC_Q8;
    protected static String MC_AN81;
    protected static String MC_AN82;
    protected static String MC_AN83;
    protected static String MC_AN84;
    protected static String MC_Q9;
    protected static String MC_AN91;
    protected static String MC_AN92;
    protected static String MC_AN93;
    protected static String MC_AN94;
    protected static String MC_Q10;
    protected static String MC_AN101;
    protected static String MC_AN102;
    protected static String MC_AN103;
    protected static String MC_AN104;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);

        head = (TextView) findViewById(R.id.head);
        ustaz = findViewById(R.id.ustaz);

        mp = MediaPlayer.create(this, R.raw.click_sound);

        head.setText(R.string.Gaz_Compre_title_2020);
        ustaz.setText(R.string.ustaz);
    }

    public void start(View view)
    {
        if (mCountDownTimer != null) {
            return;
        }
        // The timer starts before the request so the wait and the download run in parallel. A
        // request still running after Launch.START_TIME is waited for.
        startTimer();
        lockOri();

        // A new dialog is made on every run. Because it is cancelable, the back key can dismiss
        // it, but the countdown and the request keep going.
        dialog = new ProgressDialog(this);
        dialog.setMessage("Loading, please wait");
        dialog.setTitle("Connecting to Exam server");
        dialog.show();
        dialog.setCancelable(true);

        call();

        mp.start();
    }

    private void startTimer() {
        // The tick interval is 1000 ms, but onTick is empty, so only onFinish matters. For
        // example, a START_TIME of 5000 gives a single onFinish after about five seconds.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                mCountDownTimer = null;

                // While a request is still out, its reply runs this end when it comes.
                mWaiting = null;
                // Waiting happens only when a request is out and no data has arrived. The timer
                // stores itself in mWaiting. When the reply later calls onFinish again,
                // mRequestsOut has already dropped to zero, so this check fails and the screen
                // change goes ahead.
                if (mRequestsOut > 0 && SH_q1 == null) {
                    mWaiting = this;
                    return;
                }
                // Reached only after the full Launch.START_TIME wait, even when the data arrived
                // early; the timer, not an early response, decides when the next screen opens. On
                // success the dialog stays up until this point.
                dialog.cancel();
                dialog.hide();
                // Going by SH_q1 rather than by the reply means data kept from an earlier run also
                // opens the passage screen.
                if(SH_q1!=null)
                {
                    Intent intent = new Intent(Gaz_Compr_2020_Start.this, Gaz_Passage_2020.class);
                    startActivity(intent);
                }
                else{
                    // Shown when no exam data is present. The user stays on this screen and can
                    // tap start again.
                    Toast.makeText(Gaz_Compr_2020_Start.this, "\u0647\u0646\u0627\u0644\u0643 \u0645\u0634\u0643\u0644\u0629 \u0641\u064a \u0627\u0644\u0627\u062a\u0635\u0627\u0644_ \u0643\u0631\u0631 \u0627\u0644\u0645\u062d\u0627\u0648\u0644\u0629", Toast.LENGTH_LONG).show();
                }
            }
        }.start();
    }

    /**
     * Builds a new OkHttp client and Retrofit instance on every call, then sends one asynchronous
     * request whose callbacks fill the static fields.
     */
    protected void call(){
        String username = "USERNAME";
        String password = "PASSWORD";
        // NO_WRAP keeps the Base64 text on one line with no trailing newline, which a header value
        // needs.
        final String AUTH = "Basic " + Base64.encodeToString((username+":"+ password).getBytes(), Base64.NO_WRAP);

        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request original = chain.request();

                        Request request = original.newBuilder()
                                .addHeader("Authorization", AUTH)
                                .method(original.method(), original.body())
                                .build();
                        return chain.proceed(request);
                    }
                })
                .build();

        // Retrofit requires a base URL that ends in "/", so the appended path keeps its trailing
        // slash.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(com.garrevex.english.access.RetrofitClient.server() + "FinalApi/public/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();

        JsonPlaceHolderApi jsonPlaceHolderApi = retrofit.create(JsonPlaceHolderApi.class);

        Call<List<ComprePost>> call = jsonPlaceHolderApi.getComprePost(3020);

        // Counted before enqueue so that a countdown ending before the reply sees the request as
        // still out. Clearing mWaiting drops any timer left waiting from an earlier run.
        mRequestsOut++;
        mWaiting = null;
        // On Android, Retrofit delivers these callbacks on the main thread. The main thread also
        // runs the timer, so the counters and fields need no locking.
        call.enqueue(new Callback<List<ComprePost>>() {
            @Override
            public void onResponse(Call<List<ComprePost>> call, retrofit2.Response<List<ComprePost>> response) {
                // Decremented first, so that the onFinish rerun below no longer sees an
                // outstanding request and goes on to the dialog and screen change.
                mRequestsOut--;
                // A non-2xx status, such as 404, shows "Code: 404" and closes the dialog. A
                // waiting countdown then finishes with no new data, which leads to the failure
                // toast unless an earlier run left SH_q1 set.
                if(!response.isSuccessful()){
                    String text = "Code: " + response.code();
                    Toast.makeText(Gaz_Compr_2020_Start.this, text, Toast.LENGTH_LONG).show();
                    dialog.cancel();
                    dialog.hide();
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }

                List<ComprePost> comprePosts = response.body();
                // A successful reply with no body leaves every field as it was.
                if(comprePosts == null){
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }

                // Each element overwrites all the fields, so with several posts the last one wins.
                // An empty list changes nothing, and SH_q1 may stay null.
                for (ComprePost comprePost : comprePosts){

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
                // A countdown that ended before this reply opens the screen now.
                if (mWaiting != null) mWaiting.onFinish();
            }

            @Override
            public void onFailure(Call<List<ComprePost>> call, Throwable t) {
                    // Runs when no HTTP response was obtained, such as a network error, or when
                    // Gson could not convert the body. It does the same cleanup as the
                    // error-status branch and shows a fixed toast instead of a status code.
                    mRequestsOut--;
                    dialog.cancel();
                    dialog.hide();
                Toast.makeText(Gaz_Compr_2020_Start.this, "\u0647\u0646\u0627\u0644\u0643 \u0645\u0634\u0643\u0644\u0629 \u0641\u064a \u0627\u0644\u0627\u062a\u0635\u0627\u0644", Toast.LENGTH_LONG).show();
                    if (mWaiting != null) mWaiting.onFinish();
            }
        });
    }

    /**
     * Locks the screen to the current orientation family. The sensor variants still allow a
     * 180-degree flip, but a turn between portrait and landscape no longer recreates the activity
     * during the wait.
     */
    public void lockOri(){
        Configuration CurOri = getResources().getConfiguration();
        if(CurOri.orientation == Configuration.ORIENTATION_LANDSCAPE)
            setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        else
            setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
    }


    /**
     * Created in onCreate and played on each tap of start.
     */
    private MediaPlayer mp;

    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mWaiting = null;
        super.onDestroy();
    }
}
