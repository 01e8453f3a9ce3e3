/*
 * Downloads the exam record for 2014 over an authenticated Retrofit call and copies its fields
 * into protected static strings that later exam screens read, such as Ex_2014_TF_1 reading TF_q1
 * to TF_q3. A click on start begins a countdown of Launch.START_TIME, shows a progress dialog and
 * sends the request. When the countdown ends, it either opens Passage2014 or shows an error toast.
 * The countdown end and the reply can come in either order, so mRequestsOut counts replies still
 * due and mWaiting holds a countdown end that is put off until the reply arrives. This way the
 * check runs only after both have happened.
 */
package com.garrevex.english.comprehension.exams.ex_2014;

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

/**
 * Fetches the 2014 comprehension exam into static fields that later screens read, then opens the
 * passage when the start countdown ends, or when a reply still out then arrives.
 */
public class Ex_2014_Start extends AppCompatActivity{

    /**
     * Static so the network callbacks and the countdown's onFinish can close the same dialog; each
     * start click creates a new one.
     */
    public static ProgressDialog dialog;
    /**
     * The countdown length, read when startTimer builds the timer; onTick leaves it unchanged.
     */
    long mTimeLeftInMillis = Launch.START_TIME;
    /**
     * Non-null while the start countdown runs; start uses it as a guard against a second countdown
     * or request, and onFinish clears it.
     */
    CountDownTimer mCountDownTimer;

    // A countdown's end left for a reply to run, and the number of requests still out.
    CountDownTimer mWaiting;
    /**
     * Raised in call before enqueue and lowered first in each callback, so onFinish can tell
     * whether a reply is still due.
     */
    int mRequestsOut;

    TextView head,ustaz;
    private MediaPlayer mp;

    /**
     * HTTP Basic credentials: user and password joined by a colon and Base64-encoded with NO_WRAP,
     * so no line break ends up inside the header value.
     */
    private static final String AUTH = "Basic " + Base64.encodeToString("USERNAME:PASSWORD".getBytes(), Base64.NO_WRAP);

    /**
     * Short-answer fields, each question paired with its _1 companion; SH_q1 also serves as the
     * sign that a reply filled the fields. Being static, they are not cleared before a new
     * request.
     */
    protected static String SH_q1,SH_q1_1,SH_q2,SH_q2_1,SH_q3,SH_q3_1,
            SH_q4,SH_q4_1,SH_q5,SH_q5_1;

    /**
     * True/false statements, read by Ex_2014_TF_1.
     */
    protected static String TF_q1,TF_q2,TF_q3;

    /**
     * Ten multiple-choice questions, each MC_Qn followed by its four options MC_ANn1 to MC_ANn4,
     * filled in that order by onResponse.
     */
    protected static String MC_Q1,MC_AN11,MC_AN12,MC_AN13,MC_AN14
            ,MC_Q2,MC_AN21,MC_AN22,MC_AN23,MC_AN24, MC_Q3,MC_AN31,MC_AN32,MC_AN33,MC_AN34,
            MC_Q4,MC_AN41,MC_AN42,MC_AN43,MC_AN44,
            MC_Q5,MC_AN51,MC_AN52,MC_AN53,MC_AN54,
            MC_Q6,MC_AN61,MC_AN62,MC_AN63,MC_AN64,
            MC_Q7,MC_AN71,MC_AN72,MC_AN73,MC_AN74,
            MC_Q8,MC_AN81,MC_AN82,MC_AN83,MC_AN84,
            MC_Q9,MC_AN91,MC_AN92,MC_AN93,MC_AN94,
            MC_Q10,MC_AN101,MC_AN102,MC_AN103,MC_AN104;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);
        head = (TextView) findViewById(R.id.head);
        ustaz = (TextView) findViewById(R.id.ustaz);
        // Created once per activity and played on each start click.
        mp = MediaPlayer.create(Ex_2014_Start.this,R.raw.click_sound);
        head.setText(R.string.exam_title_compr_2014);
        ustaz.setText(R.string.ustaz);
    }
    /**
     * Click handler. The timer starts before the request, so the passage check runs after
     * Launch.START_TIME, or when the response arrives if that is later.
     */
    public void start(View view){
        // A running countdown means a request is already out, so a second click does nothing.
        if (mCountDownTimer != null) {
            return;
        }
        // The timer begins before the request is sent, so even a fast reply waits for the full
        // countdown before the passage opens.
        startTimer();
        // Pins the orientation for the wait, since a rotation would recreate the activity while
        // the timer and callback still refer to this instance.
        lockOri();


        dialog = new ProgressDialog(Ex_2014_Start.this);
        dialog.setMessage("Loading, please wait");
        dialog.setTitle("Connecting to Examly server");
        dialog.show();
        // The user can dismiss the dialog, but that stops neither the countdown nor the request.
        dialog.setCancelable(true);

        call();
        mp.start();

    }

    private void startTimer() {
        // Ticks every 1000 ms, but onTick is empty; only the end matters here.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {
                // Cleared first so a new click is accepted after this end, whether it opens the
                // passage or shows the toast.
                mCountDownTimer = null;

                // While a request is still out, its reply runs this end when it comes.
                mWaiting = null;
                // Put off only while a reply is due and SH_q1 is unfilled. For example, with a
                // 3000 ms countdown and a reply at 5000 ms, onFinish at 3000 stores itself in
                // mWaiting. The reply at 5000 then calls it again, when mRequestsOut is 0.
                if (mRequestsOut > 0 && SH_q1 == null) {
                    mWaiting = this;
                    return;
                }
                dialog.cancel();
                dialog.hide();
                // SH_q1 is the sign that a response filled the fields. If it is still null when
                // the timer ends and the request is done, the passage is not opened and a toast is
                // shown instead.
                if (SH_q1 != null){

                    Intent intent = new Intent(Ex_2014_Start.this, Passage2014.class);
                    startActivity(intent);


                } else
                    Toast.makeText(Ex_2014_Start.this, "هنالك مشكلة في الاتصال_ كرر المحاولة", Toast.LENGTH_LONG).show();

            }
        }.start();
    }
    protected void call(){

        // The interceptor adds the Authorization header to every request from this client, copying
        // the method and body unchanged.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request original = chain.request();
                        Request.Builder builder = original.newBuilder().addHeader("Authorization",AUTH)
                                .method(original.method(), original.body());
                        Request request = builder.build();
                        return chain.proceed(request);
                    }
                }).build();


        // A fresh client and Retrofit instance are built per call; the base URL is the server
        // address plus the API path, and Gson maps the JSON array to ComprePost objects.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(com.garrevex.english.access.RetrofitClient.server() + "FinalApi/public/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();

        final JsonPlaceHolderApi jsonPlaceHolderApi = retrofit.create(JsonPlaceHolderApi.class);

        // Requests the records for the year 2014.
        Call<List<ComprePost>> call = jsonPlaceHolderApi.getComprePost(2014);
        // Counted before enqueue so the count is already up if the countdown ends before the
        // reply.
        mRequestsOut++;
        // Drops any earlier put-off end, so only a countdown that ends from now on waits on this
        // reply.
        mWaiting = null;
        call.enqueue(new Callback<List<ComprePost>>() {


            @Override
            public void onResponse(Call<List<ComprePost>> call, retrofit2.Response<List<ComprePost>> response) {
                // Lowered before any branch so the count is right on every path by the time a
                // waiting onFinish checks it.
                mRequestsOut--;
                // An HTTP error shows its status code and leaves SH_q1 as it was, so a waiting end
                // then shows the connection toast unless an earlier download had filled it.
                if (!response.isSuccessful()) {
                    String responseN = "Code: " + response.code();
                    Toast toastN = Toast.makeText(Ex_2014_Start.this, responseN, Toast.LENGTH_LONG);
                    toastN.show();
                    dialog.cancel();
                    dialog.hide();
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }
                List<ComprePost> posts1 = response.body();
                // An empty body leaves the fields untouched and hands the decision to a waiting
                // end.
                if (posts1 == null) {
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }
                // Each record overwrites every field, so with several records the last one wins;
                // an empty list fills nothing.
                for (ComprePost post1 : posts1){
                    SH_q1 = post1.getComprSH_q1();
                    SH_q1_1 = post1.getComprSH_q1_1();

                    SH_q2 = post1.getComprSH_q2();
                    SH_q2_1 = post1.getComprSH_q2_1();

                    SH_q3 = post1.getComprSH_q3();
                    SH_q3_1 = post1.getComprSH_q3_1();

                    SH_q4 = post1.getComprSH_q4();
                    SH_q4_1 = post1.getComprSH_q4_1();

                    SH_q5 = post1.getComprSH_q5();
                    SH_q5_1 = post1.getComprSH_q5_1();

                    TF_q1 = post1.getComprTF_q1();
                    TF_q2 = post1.getComprTF_q2();
                    TF_q3 = post1.getComprTF_q3();

                    MC_Q1 = post1.getComprMC_Q1();
                    MC_AN11 = post1.getComprMC_AN11();
                    MC_AN12 = post1.getComprMC_AN12();
                    MC_AN13 = post1.getComprMC_AN13();
                    MC_AN14 = post1.getComprMC_AN14();

                    MC_Q2 = post1.getComprMC_Q2();
                    MC_AN21 = post1.getComprMC_AN21();
                    MC_AN22 = post1.getComprMC_AN22();
                    MC_AN23 = post1.getComprMC_AN23();
                    MC_AN24 = post1.getComprMC_AN24();

                    MC_Q3 = post1.getComprMC_Q3();
                    MC_AN31 = post1.getComprMC_AN31();
                    MC_AN32 = post1.getComprMC_AN32();
                    MC_AN33 = post1.getComprMC_AN33();
                    MC_AN34 = post1.getComprMC_AN34();

                    MC_Q4 = post1.getComprMC_Q4();
                    MC_AN41 = post1.getComprMC_AN41();
                    MC_AN42 = post1.getComprMC_AN42();
                    MC_AN43 = post1.getComprMC_AN43();
                    MC_AN44 = post1.getComprMC_AN44();

                    MC_Q5 = post1.getComprMC_Q5();
                    MC_AN51 = post1.getComprMC_AN51();
                    MC_AN52 = post1.getComprMC_AN52();
                    MC_AN53 = post1.getComprMC_AN53();
                    MC_AN54 = post1.getComprMC_AN54();

                    MC_Q6 = post1.getComprMC_Q6();
                    MC_AN61 = post1.getComprMC_AN61();
                    MC_AN62 = post1.getComprMC_AN62();
                    MC_AN63 = post1.getComprMC_AN63();
                    MC_AN64 = post1.getComprMC_AN64();

                    MC_Q7 = post1.getComprMC_Q7();
                    MC_AN71 = post1.getComprMC_AN71();
                    MC_AN72 = post1.getComprMC_AN72();
                    MC_AN73 = post1.getComprMC_AN73();
                    MC_AN74 = post1.getComprMC_AN74();

                    MC_Q8 = post1.getComprMC_Q8();
                    MC_AN81 = post1.getComprMC_AN81();
                    MC_AN82 = post1.getComprMC_AN82();
                    MC_AN83 = post1.getComprMC_AN83();
                    MC_AN84 = post1.getComprMC_AN84();

                    MC_Q9 = post1.getComprMC_Q9();
                    MC_AN91 = post1.getComprMC_AN91();
                    MC_AN92 = post1.getComprMC_AN92();
                    MC_AN93 = post1.getComprMC_AN93();
                    MC_AN94 = post1.getComprMC_AN94();

                    MC_Q10 = post1.getComprMC_Q10();
                    MC_AN101 = post1.getComprMC_AN101();
                    MC_AN102 = post1.getComprMC_AN102();
                    MC_AN103 = post1.getComprMC_AN103();
                    MC_AN104 = post1.getComprMC_AN104();

                }
                // A countdown that ended before this reply opens the screen now.
                if (mWaiting != null) mWaiting.onFinish();
            }

            @Override
            public void onFailure(Call<List<ComprePost>> call, Throwable t) {
                // Network or parsing failure: the dialog closes and a toast shows. A waiting end
                // then runs and shows its own toast if SH_q1 is still null.
                mRequestsOut--;
                dialog.cancel();
                dialog.hide();
                Toast.makeText(Ex_2014_Start.this, "هنالك مشكلة في الاتصال",Toast.LENGTH_LONG).show();
                if (mWaiting != null) mWaiting.onFinish();
            }
        });
    }



    public void lockOri() {
        // Keep the current orientation while loading
        Configuration configuration = getResources().getConfiguration();
        // The sensor variants allow a 180-degree turn within landscape or portrait but not a
        // switch between them. Nothing here releases the lock, so it lasts as long as this
        // activity.
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
    } // Lock screen function

    @Override
    protected void onDestroy() {
        // Stops a running countdown so onFinish cannot open the passage after this screen is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // Clearing the put-off end stops a late reply from running it on a destroyed activity.
        mWaiting = null;
        super.onDestroy();
    }
}
