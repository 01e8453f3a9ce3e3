/*
 * Fetches the 2004 comprehension exam from the server and moves on to Passage2004 when both a
 * countdown and the request are done. Tapping start begins a countdown of Launch.START_TIME, locks
 * the orientation, shows a progress dialog and enqueues a Retrofit request whose client adds a
 * Basic Authorization header. A successful reply copies every question field into static strings
 * that later screens in the package read directly, as Ex_2004_TF_1 does with the TF fields. When
 * the countdown ends while a request is still out and nothing is stored, the end parks itself in
 * mWaiting and the reply's callback runs it again. That end opens Passage2004 if SH_q1 is set, or
 * shows a toast otherwise.
 */
package com.garrevex.english.comprehension.exams.ex_2004;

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
 * Screen that fetches the 2004 comprehension exam and opens Passage2004 once a fixed delay has
 * passed and the data has arrived.
 */
public class Ex_2004_Start extends AppCompatActivity {


TextView head,ustaz;
    /**
     * Non-null only while a countdown runs; start uses it to ignore further taps, and onFinish
     * clears it so a later tap can start over.
     */
    CountDownTimer mCountDownTimer;

    // A countdown's end left for a reply to run, and the number of requests still out.
    CountDownTimer mWaiting;
    int mRequestsOut;

    /**
     * Length of the wait before leaving this screen; onTick never updates it, so every countdown
     * here starts from this full value.
     */
    long mTimeLeftInMillis= Launch.START_TIME;

    /**
     * Built once when the class loads: "Basic " followed by the Base64 of the fixed user and
     * password bytes, with NO_WRAP so no newline ends up inside the header value.
     */
    private static final String AUTH = "Basic " +
            Base64.encodeToString("API_USER:API_PASSWORD".getBytes(), Base64.NO_WRAP);

    /**
     * Static so the timer and the request callbacks can close it; it holds only the dialog created
     * by the latest start.
     */
    public static ProgressDialog dialog;

    /**
     * Filled by onResponse and read by other screens. Nothing here resets them, so values from an
     * earlier fetch in the same process remain, and SH_q1 may already be non-null when start runs.
     */
    protected static String SH_q1 ,SH_q1_1,SH_q2 ,SH_q2_1,SH_q3,SH_q3_1,SH_q4,SH_q4_1,SH_q5,SH_q5_1;
    protected static String TF_q1 ,TF_q2 ,TF_q3 ;
    protected static String MC_Q1 ,MC_AN11 ,MC_AN12 ,MC_AN13 ,MC_AN14 ;
    protected static String MC_Q2 ,MC_AN21 ,MC_AN22 ,MC_AN23 ,MC_AN24 ;
    protected static String MC_Q3 ,MC_AN31 ,MC_AN32 ,MC_AN33 ,MC_AN34 ;
    protected static String MC_Q4 ,MC_AN41 ,MC_AN42 ,MC_AN43 ,MC_AN44 ;
    protected static String MC_Q5 ,MC_AN51 ,MC_AN52 ,MC_AN53 ,MC_AN54 ;
    protected static String MC_Q6 ,MC_AN61 ,MC_AN62 ,MC_AN63 ,MC_AN64 ;
    protected static String MC_Q7 ,MC_AN71 ,MC_AN72 ,MC_AN73 ,MC_AN74 ;
    protected static String MC_Q8 ,MC_AN81 ,MC_AN82 ,MC_AN83 ,MC_AN84 ;
    protected static String MC_Q9 ,MC_AN91 ,MC_AN92 ,MC_AN93 ,MC_AN94 ;
    protected static String MC_Q10 ,MC_AN101 ,MC_AN102 ,MC_AN103 ,MC_AN104 ;



    /**
     * Click sound played once per accepted tap on start.
     */
    private MediaPlayer mp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);

        head = (TextView)findViewById(R.id.head);
        ustaz =(TextView)findViewById(R.id.ustaz);
        mp = MediaPlayer.create(this,R.raw.click_sound);

        head.setText(R.string.exam_title_compr_2004);
        ustaz.setText(R.string.ustaz);


    }
    /**
     * The countdown starts before the request is enqueued, so the wait always lasts at least the
     * full timer even when the reply comes back at once.
     */
    public void start(View view){
        if (mCountDownTimer != null) {
            return;
        }

        startTimer();
        lockOri();

        dialog = new ProgressDialog(this);
        dialog.setMessage("Loading, please wait");
        dialog.setTitle("Connecting to exam server");
        dialog.show();
        // Set after show; the user can dismiss the dialog, but the countdown and the request go on
        // and still decide whether Passage2004 opens.
        dialog.setCancelable(true);
        call();
        mp.start();
    }
    private void startTimer() {

        // Ticks once a second, but onTick is empty: only the end matters, so the timer acts as a
        // minimum delay.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis,1000) {
            @Override
            public void onTick(long millisUntilFinished) {


            }

            @Override
            public void onFinish() {
                // Cleared first so start can be tapped again once this end has run, even when the
                // end only parks itself below.
                mCountDownTimer = null;

                // While a request is still out, its reply runs this end when it comes.
                mWaiting = null;
                // Example: the timer ends while mRequestsOut is 1 and SH_q1 is null, so this end
                // is stored and the dialog stays up. The reply drops the count to 0, fills SH_q1
                // and calls onFinish again; mWaiting is reset above, the check now fails and the
                // screen opens.
                if (mRequestsOut > 0 && SH_q1 == null) {
                    mWaiting = this;
                    return;
                }
                dialog.cancel();
                dialog.hide();
                // SH_q1 being non-null is the only sign that a response was stored. If the
                // response arrives after the timer ends, it runs this check itself when it comes.
                if (SH_q1 != null) {
                    Intent intent = new Intent(Ex_2004_Start.this, Passage2004.class);
                    startActivity(intent);
                }
                else Toast.makeText(Ex_2004_Start.this,"هنالك مشكلة في الاتصال_ كرر المحاولة",Toast.LENGTH_LONG).show();
            }
        }.start();}



    /**
     * A new OkHttpClient and Retrofit are built on every call; the interceptor puts the
     * Authorization header on every request this client sends.
     */
    protected void call() {
        OkHttpClient okClient = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request original = chain.request();

                        // Request customization: add request headers
                        Request.Builder requestBuilder = original.newBuilder()
                                .addHeader("Authorization", AUTH)
                                .method(original.method(), original.body());

                        Request request = requestBuilder.build();
                        return chain.proceed(request);
                    }
                })
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(com.garrevex.english.access.RetrofitClient.server() + "FinalApi/public/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(okClient)
                .build();
        JsonPlaceHolderApi jsonPlaceHolderApi = retrofit.create(JsonPlaceHolderApi.class);

        Call<List<ComprePost>> call = jsonPlaceHolderApi.getComprePost(2004);

        // Counted before enqueue so that a timer end happening before the reply knows a request is
        // still out; clearing mWaiting drops any end parked by an earlier call.
        mRequestsOut++;
        mWaiting = null;
        call.enqueue(new Callback<List<ComprePost>>() {
            @Override
            public void onResponse(Call<List<ComprePost>> call, retrofit2.Response<List<ComprePost>> response) {
                // Decremented first so that a resumed onFinish sees no request outstanding and
                // does not park itself again.
                mRequestsOut--;
                // Non-2xx status: the code is shown, for example "Code: 404", and a parked end is
                // resumed; it then finds SH_q1 unset unless an earlier fetch stored it, and shows
                // the connection toast.
                if (!response.isSuccessful()) {
                    String error = "Code: ";
                    error += response.code();
                    Toast.makeText(Ex_2004_Start.this, error, Toast.LENGTH_LONG).show();
                    dialog.cancel();
                    dialog.hide();
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }

                List<ComprePost> posts = response.body();
                // Empty body: no toast here; a parked end is resumed, otherwise the timer's end
                // decides what happens.
                if (posts == null) {
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }

                // Each element overwrites every field, so with several elements the last one wins;
                // an empty list leaves the fields as they were.
                for (ComprePost compre : posts) {


                    SH_q1 = compre.getComprSH_q1();
                    SH_q1_1 = compre.getComprSH_q1_1();
                    SH_q2 = compre.getComprSH_q2();
                    SH_q2_1 = compre.getComprSH_q2_1();
                    SH_q3 = compre.getComprSH_q3();
                    SH_q3_1 = compre.getComprSH_q3_1();
                    SH_q4 = compre.getComprSH_q4();
                    SH_q4_1 = compre.getComprSH_q4_1();
                    SH_q5 = compre.getComprSH_q5();
                    SH_q5_1 = compre.getComprSH_q5_1();

                    TF_q1 = compre.getComprTF_q1();
                    TF_q2 = compre.getComprTF_q2();
                    TF_q3 = compre.getComprTF_q3();

                    MC_Q1 = compre.getComprMC_Q1();
                    MC_AN11 = compre.getComprMC_AN11();
                    MC_AN12 = compre.getComprMC_AN12();
                    MC_AN13 = compre.getComprMC_AN13();
                    MC_AN14 = compre.getComprMC_AN14();

                    MC_Q2 = compre.getComprMC_Q2();
                    MC_AN21 = compre.getComprMC_AN21();
                    MC_AN22 = compre.getComprMC_AN22();
                    MC_AN23 = compre.getComprMC_AN23();
                    MC_AN24 = compre.getComprMC_AN24();

                    MC_Q3 = compre.getComprMC_Q3();
                    MC_AN31 = compre.getComprMC_AN31();
                    MC_AN32 = compre.getComprMC_AN32();
                    MC_AN33 = compre.getComprMC_AN33();
                    MC_AN34 = compre.getComprMC_AN34();

                    MC_Q4 = compre.getComprMC_Q4();
                    MC_AN41 = compre.getComprMC_AN41();
                    MC_AN42 = compre.getComprMC_AN42();
                    MC_AN43 = compre.getComprMC_AN43();
                    MC_AN44 = compre.getComprMC_AN44();

                    MC_Q5 = compre.getComprMC_Q5();
                    MC_AN51 = compre.getComprMC_AN51();
                    MC_AN52 = compre.getComprMC_AN52();
                    MC_AN53 = compre.getComprMC_AN53();
                    MC_AN54 = compre.getComprMC_AN54();

                    MC_Q6 = compre.getComprMC_Q6();
                    MC_AN61 = compre.getComprMC_AN61();
                    MC_AN62 = compre.getComprMC_AN62();
                    MC_AN63 = compre.getComprMC_AN63();
                    MC_AN64 = compre.getComprMC_AN64();

                    MC_Q7 = compre.getComprMC_Q7();
                    MC_AN71 = compre.getComprMC_AN71();
                    MC_AN72 = compre.getComprMC_AN72();
                    MC_AN73 = compre.getComprMC_AN73();
                    MC_AN74 = compre.getComprMC_AN74();

                    MC_Q8 = compre.getComprMC_Q8();
                    MC_AN81 = compre.getComprMC_AN81();
                    MC_AN82 = compre.getComprMC_AN82();
                    MC_AN83 = compre.getComprMC_AN83();
                    MC_AN84 = compre.getComprMC_AN84();

                    MC_Q9 = compre.getComprMC_Q9();
                    MC_AN91 = compre.getComprMC_AN91();
                    MC_AN92 = compre.getComprMC_AN92();
                    MC_AN93 = compre.getComprMC_AN93();
                    MC_AN94 = compre.getComprMC_AN94();

                    MC_Q10 = compre.getComprMC_Q10();
                    MC_AN101 = compre.getComprMC_AN101();
                    MC_AN102 = compre.getComprMC_AN102();
                    MC_AN103 = compre.getComprMC_AN103();
                    MC_AN104 = compre.getComprMC_AN104();
                }
                // A countdown that ended before this reply opens the screen now.
                if (mWaiting != null) mWaiting.onFinish();
            }

            @Override
            public void onFailure(Call<List<ComprePost>> call, Throwable t) {
                // Network or conversion failure: the dialog closes and a toast shows, and a parked
                // end still runs so the screen ends in a settled state.
                mRequestsOut--;
                dialog.cancel();
                dialog.hide();
                Toast.makeText(Ex_2004_Start.this,"هنالك مشكلة في الاتصال",Toast.LENGTH_LONG).show();

                if (mWaiting != null) mWaiting.onFinish();
            }
        });
    }
    /**
     * Pins the screen to its current orientation family; the sensor variants still allow a turn of
     * 180 degrees but not a switch between portrait and landscape during the wait.
     */
    public void lockOri() {
        int orientation = this.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }else  this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps onFinish from opening Passage2004 for a destroyed screen; clearing
        // mWaiting stops a late reply from resuming an end.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mWaiting = null;
        super.onDestroy();
    }
}
