/*
 * Shows the start screen of the 2018 comprehension exam and, when started, loads the exam content
 * from the server into static fields that later screens read. start runs a countdown, locks the
 * orientation, shows a progress dialog and enqueues one request. The countdown's end decides what
 * happens next: it opens Passage2018 if content is loaded, or shows a connection error toast if
 * not. The response callbacks and the countdown share mRequestsOut and mWaiting. If the countdown
 * ends while a request is still out and no content has arrived, its end is parked, and the
 * callback runs it once the reply or failure comes.
 */
package com.garrevex.english.comprehension.exams.ex_2018;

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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Ex_2018_Start extends AppCompatActivity {
    TextView head, ustaz;

    /**
     * Exam content copied from the server reply, kept static so the other exam screens can read it
     * after this one opens them. SH_q1 also marks whether content has been loaded, and it keeps
     * its value across later starts within the same process.
     */
    protected static String SH_q1,SH_q1_1,SH_q2,SH_q2_1,SH_q3,SH_q3_1,
            SH_q4,SH_q4_1,SH_q5,SH_q5_1,TF_q1,TF_q2,TF_q3,
            MC_Q1,MC_Q2,MC_Q3,MC_Q4,MC_Q5,MC_Q6,MC_Q7,MC_Q8,MC_Q9,MC_Q10,
            MC_AN11,MC_AN12,MC_AN13,MC_AN14,MC_AN21,MC_AN22,MC_AN23,MC_AN24,MC_AN31,MC_AN32,MC_AN33,MC_AN34,
            MC_AN41,MC_AN42,MC_AN43,MC_AN44,MC_AN51,MC_AN52,MC_AN53,MC_AN54,MC_AN61,MC_AN62,MC_AN63,MC_AN64
            ,MC_AN71,MC_AN72,MC_AN73,MC_AN74,MC_AN81,MC_AN82,MC_AN83,MC_AN84,MC_AN91,MC_AN92,MC_AN93,MC_AN94,
            MC_AN101,MC_AN102,MC_AN103,MC_AN104;
    private MediaPlayer mp;
     /**
      * Static so the countdown end and the network callbacks, which run later, can close the same
      * dialog.
      */
     public static ProgressDialog dialog;
    /**
     * Sent as the Authorization header on every request made by the client built in call(). The
     * credential text is Base64-encoded with no line breaks, as the Basic scheme expects.
     */
    private static final String AUTH = "Basic " + Base64.encodeToString("API_USERNAME:API_PASSWORD".getBytes(), Base64.NO_WRAP);
    /**
     * Length of the loading countdown: the screen does not move on until it ends, however fast the
     * reply comes.
     */
    long mTimeLeftInMillis = Launch.START_TIME;
    CountDownTimer mCountDownTimer;

    // A countdown's end left for a reply to run, and the number of requests still out.
    CountDownTimer mWaiting;
    int mRequestsOut;


    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
       setContentView(R.layout.start);
        head = (TextView) findViewById(R.id.head);
        ustaz = (TextView) findViewById(R.id.ustaz);
        mp = MediaPlayer.create(this, R.raw.click_sound);


        head.setText(R.string.exam_title_compr_2018);
        ustaz.setText(R.string.ustaz);

    }

    /**
     * The timer starts first and decides when to leave this screen. The response callback fills
     * the static fields, and if it comes after the timer ends it runs the timer's end itself.
     */
    public void start(View view) {
        // A second tap while the countdown is running does nothing, so each attempt starts one
        // timer and one request. onFinish clears the field, which allows a retry.
        if (mCountDownTimer != null) {
            return;
        }
        startTimer();
        lockOri();
        dialog = new ProgressDialog(this);
        dialog.setMessage("Loading, please wait");
        dialog.setTitle("Connecting to Quizhub server");
        dialog.show();
        dialog.setCancelable(true);
        call();
        mp.start();

    }

    private void startTimer() {
        // Ticks every second, but only the end is used; no remaining time is shown on this screen.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                mCountDownTimer = null;

                // While a request is still out, its reply runs this end when it comes.
                mWaiting = null;
                // Example: the countdown ends with mRequestsOut at 1 and SH_q1 null, so it parks
                // itself in mWaiting. When the reply arrives, onResponse drops the count to 0,
                // fills the fields and calls onFinish again, which now passes this check and opens
                // the passage. If SH_q1 is already set from an earlier load, the end does not
                // wait.
                if (mRequestsOut > 0 && SH_q1 == null) {
                    mWaiting = this;
                    return;
                }
                // Reached only with no request out or with content present, so the dialog can
                // close whatever the outcome.
                dialog.cancel();
                dialog.hide();

                // A non-null first question means a reply filled the fields. An empty list, an
                // error code or a failure with nothing loaded before leaves it null and gives the
                // toast instead.
                if (SH_q1 != null) {

                    Intent intent = new Intent(Ex_2018_Start.this, Passage2018.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(Ex_2018_Start.this, "هنالك مشكلة في الاتصال_ كرر المحاولة", Toast.LENGTH_LONG).show();
                }


            }
        }.start();


    }

    protected void call() {

        // Each call builds a fresh client and Retrofit instance. The interceptor copies the
        // outgoing request, keeping its method and body, and adds the Authorization header.
        OkHttpClient okClient = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                Request original = chain.request();
                Request request = original.newBuilder()
                        .addHeader("Authorization", AUTH)
                        .method(original.method(), original.body())
                        .build();

                return chain.proceed(request);

            }
        })

                .build();


        // The base address is RetrofitClient.server() with a fixed path appended, and Gson turns
        // the JSON array into ComprePost objects.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(com.garrevex.english.access.RetrofitClient.server() + "FinalApi/public/")
                .addConverterFactory(GsonConverterFactory.create())
              .client(okClient)
             .build();
        JsonPlaceHolderApi jsonPlaceHolderApi = retrofit.create(JsonPlaceHolderApi.class);
        Call<List<ComprePost>> call = jsonPlaceHolderApi.getComprePost(2018);
        // Counted before enqueue so a countdown ending before the reply waits for it. Clearing
        // mWaiting drops any end still parked from an earlier attempt, so only the new countdown
        // decides.
        mRequestsOut++;
        mWaiting = null;
        call.enqueue(new Callback<List<ComprePost>>() {
            @Override
            public void onResponse(Call<List<ComprePost>> call, retrofit2.Response<List<ComprePost>> response) {
                // Decremented first on every path, so a parked onFinish sees no request out when
                // it runs.
                mRequestsOut--;
                if (!response.isSuccessful()) {
                    String code = "Code: " + response.code();
                    Toast.makeText(Ex_2018_Start.this, code, Toast.LENGTH_LONG).show();
                    dialog.cancel();
                    dialog.hide();
                    // On an error status, the code is shown and any parked countdown end still
                    // runs, so the screen gets its toast.
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }
                List<ComprePost> posts = response.body();
                if (posts == null) {
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }

                // Each post overwrites the same fields, so with several posts the last one's
                // values remain; an empty list leaves the fields as they were.
                for (ComprePost post : posts) {

                    SH_q1= post.getComprSH_q1();
                    SH_q1_1 = post.getComprSH_q1_1();
                    SH_q2 = post.getComprSH_q2();
                    SH_q2_1= post.getComprSH_q2_1();
                    SH_q3= post.getComprSH_q3();
                    SH_q3_1 = post.getComprSH_q3_1();
                    SH_q4= post.getComprSH_q4();
                    SH_q4_1 = post.getComprSH_q4_1();
                    SH_q5= post.getComprSH_q5();
                    SH_q5_1 = post.getComprSH_q5_1();
                    TF_q1= post.getComprTF_q1();
                    TF_q2= post.getComprTF_q2();
                    TF_q3= post.getComprTF_q3();
                    MC_Q1= post.getComprMC_Q1();
                    MC_AN11= post.getComprMC_AN11();
                    MC_AN12= post.getComprMC_AN12();
                    MC_AN13 = post.getComprMC_AN13();
                    MC_AN14= post.getComprMC_AN14();
                    MC_Q2 = post.getComprMC_Q2();
                    MC_AN21= post.getComprMC_AN21();
                    MC_AN22= post.getComprMC_AN22();
                    MC_AN23= post.getComprMC_AN23();
                    MC_AN24= post.getComprMC_AN24();
                    MC_Q3= post.getComprMC_Q3();
                    MC_AN31= post.getComprMC_AN31();
                    MC_AN32= post.getComprMC_AN32();
                    MC_AN33= post.getComprMC_AN33();
                    MC_AN34= post.getComprMC_AN34();
                    MC_Q4= post.getComprMC_Q4();
                    MC_AN41= post.getComprMC_AN41();
                    MC_AN42= post.getComprMC_AN42();
                    MC_AN43= post.getComprMC_AN43();
                    MC_AN44= post.getComprMC_AN44();
                    MC_Q5= post.getComprMC_Q5();
                    MC_AN51= post.getComprMC_AN51();
                    MC_AN52= post.getComprMC_AN52();
                    MC_AN53= post.getComprMC_AN53();
                    MC_AN54= post.getComprMC_AN54();
                    MC_Q6= post.getComprMC_Q6();
                    MC_AN61= post.getComprMC_AN61();
                    MC_AN62= post.getComprMC_AN62();
                    MC_AN63= post.getComprMC_AN63();
                    MC_AN64= post.getComprMC_AN64();
                    MC_Q7= post.getComprMC_Q7();
                    MC_AN71= post.getComprMC_AN71();
                    MC_AN72= post.getComprMC_AN72();
                    MC_AN73= post.getComprMC_AN73();
                    MC_AN74= post.getComprMC_AN74();
                    MC_Q8= post.getComprMC_Q8();
                    MC_AN81= post.getComprMC_AN81();
                    MC_AN82= post.getComprMC_AN82();
                    MC_AN83= post.getComprMC_AN83();
                    MC_AN84= post.getComprMC_AN84();
                    MC_Q9= post.getComprMC_Q9();
                    MC_AN91= post.getComprMC_AN91();
                    MC_AN92= post.getComprMC_AN92();
                    MC_AN93= post.getComprMC_AN93();
                    MC_AN94= post.getComprMC_AN94();
                    MC_Q10= post.getComprMC_Q10();
                    MC_AN101= post.getComprMC_AN101();
                    MC_AN102= post.getComprMC_AN102();
                    MC_AN103= post.getComprMC_AN103();
                    MC_AN104= post.getComprMC_AN104();


                }
                // A countdown that ended before this reply opens the screen now.
                if (mWaiting != null) mWaiting.onFinish();
            }

            @Override
            public void onFailure(Call<List<ComprePost>> call, Throwable t) {
               // On a network failure, the count drops and any parked end runs; it shows its own
               // toast unless content was loaded earlier.
               mRequestsOut--;
               dialog.cancel();
                dialog.hide();
                Toast.makeText(Ex_2018_Start.this, "هنالك مشكلة في الاتصال", Toast.LENGTH_LONG).show();
               if (mWaiting != null) mWaiting.onFinish();
            }
        });

    }
    /**
     * Pins the screen to its current orientation, allowing either landscape direction or either
     * portrait direction; nothing here releases it.
     */
    public void lockOri(){
        Configuration configuration=getResources().getConfiguration();

        if(configuration.orientation==Configuration.ORIENTATION_LANDSCAPE){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }

    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer and clearing mWaiting keep a countdown end, whether still ticking
        // or parked, from running after this screen is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mWaiting = null;
        super.onDestroy();
    }
}
