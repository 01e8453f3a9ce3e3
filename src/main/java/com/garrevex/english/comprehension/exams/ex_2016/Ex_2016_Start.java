/*
 * Fetches the 2016 comprehension exam from the server and opens the passage screen once a minimum
 * wait has passed and the questions have arrived. start() begins a countdown, shows a progress
 * dialog and calls call(), which enqueues one Retrofit request with a Basic Authorization header.
 * The reply copies each post's fields into static strings that the later exam screens read. When
 * the countdown ends, it opens Passage2016 if SH_q1 is set, or shows an error toast. mRequestsOut
 * and mWaiting tie the two together: a countdown that ends while a request is still out parks
 * itself in mWaiting, and the callback runs it later.
 */
package com.garrevex.english.comprehension.exams.ex_2016;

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

public class Ex_2016_Start extends AppCompatActivity {

    TextView ustaz ;
    TextView head ;
    /**
     * Static so the countdown's end and the Retrofit callbacks, which both run later on the main
     * thread, can dismiss it. Each start() replaces it with a new dialog.
     */
    public static ProgressDialog dialog;
    /**
     * Click sound created once per activity and played at the end of start().
     */
    private MediaPlayer mp;

    /**
     * The next screen opens when this countdown ends, not earlier when the response arrives. A
     * response slower than Launch.START_TIME runs the countdown's end itself when it comes.
     */
    long mTimeLeftInMillis = Launch.START_TIME ;
    /**
     * Non-null while a countdown runs. start() uses this to ignore taps until the countdown ends,
     * and onFinish sets it back to null so the user can try again.
     */
    CountDownTimer mCountDownTimer ;

    // A countdown's end left for a reply to run, and the number of requests still out.
    CountDownTimer mWaiting;
    int mRequestsOut;

    /**
     * Question and answer texts filled by the request callback and read by the later exam screens.
     * They are static, so they outlive this activity and keep the last loaded exam. The
     * countdown's end takes a non-null SH_q1 as "loaded", even when that value came from an
     * earlier load.
     */
    protected static String SH_q1;
    protected static String SH_q1_1;
    protected static String SH_q2;
    protected static String SH_q2_1;
    protected static String SH_q3;
    protected static String SH_q3_1;
    protected static String SH_q4;
    protected static String SH_q4_1;
    protected static String SH_q5;
    protected static String SH_q5_1;
    /**
     * True/false statement texts, read by Ex_2016_TF_1 in its onCreate.
     */
    protected static String TF_q1;
    protected static String TF_q2;
    protected static String TF_q3;
    /**
     * Each MC_Q field is followed by four MC_AN fields, all filled from the ComprePost getters of
     * the same names.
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
    protected static String MC_AN34;
    protected static String MC_Q4;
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

    /**
     * Computed once when the class loads: "Basic " plus the Base64 of the credentials string.
     * NO_WRAP keeps a line break out of the header value.
     */
    private static final String AUTH = "Basic " + Base64.encodeToString("API_USER:API_PASSWORD".getBytes(),
            Base64.NO_WRAP);



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);

        head = findViewById(R.id.head);
        ustaz = findViewById(R.id.ustaz);

        mp = MediaPlayer.create(Ex_2016_Start.this, R.raw.click_sound);

        // onCreate only fills the two titles; loading starts when start() is tapped.
        head.setText(R.string.exam_title_compr_2016);
        ustaz.setText(R.string.ustaz);
    }

    /**
     * The timer starts before the request so the wait lasts at least Launch.START_TIME; if no
     * callback has arrived by then, it lasts until one does.
     * The orientation is locked so a rotation does not recreate the activity while the timer and
     * callbacks still refer to this instance.
     */
    public void start(View view) {
        // A second tap while the countdown runs would start another timer and another request, so
        // it is ignored until onFinish clears mCountDownTimer.
        if (mCountDownTimer != null) {
            return;
        }
        startTimer();
        lockOri();
        dialog = new ProgressDialog(this);
        dialog.setMessage("Loading, please wait");
        dialog.setTitle("Connecting to the exam server");
        dialog.show();
        // Made cancelable after show(), so backing out only dismisses the dialog. The countdown
        // and the request keep running and can still open the next screen.
        dialog.setCancelable(true);
        call();
        mp.start();
    }

    private void startTimer() {

        // Every run counts down the full Launch.START_TIME, because mTimeLeftInMillis is never
        // changed. onTick is empty since only the end matters.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {

            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                // Cleared first so start() accepts a new tap after this end has run, whichever
                // branch it takes.
                mCountDownTimer = null;

                // While a request is still out, its reply runs this end when it comes.
                mWaiting = null;
                if (mRequestsOut > 0 && SH_q1 == null) {
                    mWaiting = this;
                    return;
                }

                // Reached when no request is out or SH_q1 is already set. Example: with a 2 s wait
                // and the reply at 3 s, the end first parks itself; the callback then calls
                // onFinish again with mRequestsOut back at 0, so this branch runs.
                dialog.cancel();
                dialog.hide();
                if (SH_q1 != null) {
                    Intent intent = new Intent(Ex_2016_Start.this, Passage2016.class);
                    startActivity(intent);
                } else {
                    // Shown when SH_q1 is still null after the request, as after a failed call, an
                    // error status, a null body or an empty list.
                    Toast.makeText(Ex_2016_Start.this, "هنالك مشكلة في الاتصال_ كرر المحاولة", Toast.LENGTH_LONG).show();
                }
            }
        }.start();
    }

    protected void call() {
        // Each call builds a fresh client and Retrofit instance. The interceptor copies every
        // request with the Authorization header added, keeping its method and body.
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
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(com.garrevex.english.access.RetrofitClient.server() + "FinalApi/public/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();

        JsonPlaceHolderApi jsonPlaceHolderApi = retrofit.create(JsonPlaceHolderApi.class);
        // Requests the posts for exam 2016; the year is fixed in this class.
        Call<List<ComprePost>> call = jsonPlaceHolderApi.getComprePost(2016);

        // Counted before enqueue so a countdown that ends before the reply sees a request out and
        // parks itself. Each callback path decrements it exactly once.
        mRequestsOut++;
        // Drops any end still parked from an earlier try, so the reply only runs a countdown that
        // ended after this point.
        mWaiting = null;
        call.enqueue(new Callback<List<ComprePost>>() {
            @Override
            public void onResponse(Call<List<ComprePost>> call, retrofit2.Response<List<ComprePost>> response) {
                mRequestsOut--;
                // A non-2xx status shows the code and dismisses the dialog, then lets a parked end
                // decide. With SH_q1 still null, that end shows the error toast as well.
                if (!response.isSuccessful()) {
                    String x = "Code: " + response.code();
                    Toast.makeText(Ex_2016_Start.this, x, Toast.LENGTH_LONG).show();
                    dialog.cancel();
                    dialog.hide();
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }
                List<ComprePost> posts = response.body();
                // A successful reply without a body leaves the statics as they were.
                if (posts == null) {
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }
                // Each post overwrites the same statics, so with several posts the last one wins
                // and an empty list changes nothing.
                for (ComprePost Cpost : posts) {
                    SH_q1=Cpost.getComprSH_q1();
                    SH_q1_1=Cpost.getComprSH_q1_1();
                    SH_q2=Cpost.getComprSH_q2();
                    SH_q2_1=Cpost.getComprSH_q2_1();
                    SH_q3=Cpost.getComprSH_q3();
                    SH_q3_1=Cpost.getComprSH_q3_1();
                    SH_q4=Cpost.getComprSH_q4();
                    SH_q4_1=Cpost.getComprSH_q4_1();
                    SH_q5=Cpost.getComprSH_q5();
                    SH_q5_1=Cpost.getComprSH_q5_1();

                     TF_q1=Cpost.getComprTF_q1();
                     TF_q2=Cpost.getComprTF_q2();
                     TF_q3=Cpost.getComprTF_q3();

                     MC_Q1=Cpost.getComprMC_Q1();
                     MC_AN11=Cpost.getComprMC_AN11();
                     MC_AN12=Cpost.getComprMC_AN12();
                     MC_AN13=Cpost.getComprMC_AN13();
                     MC_AN14=Cpost.getComprMC_AN14();

                     MC_Q2=Cpost.getComprMC_Q2();
                     MC_AN21=Cpost.getComprMC_AN21();
                     MC_AN22=Cpost.getComprMC_AN22();
                     MC_AN23=Cpost.getComprMC_AN23();
                     MC_AN24=Cpost.getComprMC_AN24();

                     MC_Q3=Cpost.getComprMC_Q3();
                     MC_AN31=Cpost.getComprMC_AN31();
                     MC_AN32=Cpost.getComprMC_AN32();
                     MC_AN33=Cpost.getComprMC_AN33();
                     MC_AN34=Cpost.getComprMC_AN34();


                     MC_Q4=Cpost.getComprMC_Q4();
                     MC_AN41=Cpost.getComprMC_AN41();
                     MC_AN42=Cpost.getComprMC_AN42();
                     MC_AN43=Cpost.getComprMC_AN43();
                     MC_AN44=Cpost.getComprMC_AN44();

                     MC_Q5=Cpost.getComprMC_Q5();
                     MC_AN51=Cpost.getComprMC_AN51();
                     MC_AN52=Cpost.getComprMC_AN52();
                     MC_AN53=Cpost.getComprMC_AN53();
                     MC_AN54=Cpost.getComprMC_AN54();

                     MC_Q6=Cpost.getComprMC_Q6();
                     MC_AN61=Cpost.getComprMC_AN61();
                     MC_AN62=Cpost.getComprMC_AN62();
                     MC_AN63=Cpost.getComprMC_AN63();
                     MC_AN64=Cpost.getComprMC_AN64();

                     MC_Q7=Cpost.getComprMC_Q7();
                     MC_AN71=Cpost.getComprMC_AN71();
                     MC_AN72=Cpost.getComprMC_AN72();
                     MC_AN73=Cpost.getComprMC_AN73();
                     MC_AN74=Cpost.getComprMC_AN74();

                     MC_Q8=Cpost.getComprMC_Q8();
                     MC_AN81=Cpost.getComprMC_AN81();
                     MC_AN82=Cpost.getComprMC_AN82();
                     MC_AN83=Cpost.getComprMC_AN83();
                     MC_AN84=Cpost.getComprMC_AN84();

                     MC_Q9=Cpost.getComprMC_Q9();
                     MC_AN91=Cpost.getComprMC_AN91();
                     MC_AN92=Cpost.getComprMC_AN92();
                     MC_AN93=Cpost.getComprMC_AN93();
                     MC_AN94=Cpost.getComprMC_AN94();

                     MC_Q10=Cpost.getComprMC_Q10();
                     MC_AN101=Cpost.getComprMC_AN101();
                     MC_AN102=Cpost.getComprMC_AN102();
                     MC_AN103=Cpost.getComprMC_AN103();
                     MC_AN104=Cpost.getComprMC_AN104();
                }



                // A countdown that ended before this reply opens the screen now.
                if (mWaiting != null) mWaiting.onFinish();
            }

            @Override
            public void onFailure(Call<List<ComprePost>> call, Throwable t) {
                // Called on a network or conversion failure. The statics stay as they were, so a
                // parked end shows the error toast unless an earlier load set SH_q1.
                mRequestsOut--;
                dialog.cancel();
                dialog.hide();
                Toast.makeText(Ex_2016_Start.this, "هنالك مشكلة في الاتصال", Toast.LENGTH_LONG).show();

                if (mWaiting != null) mWaiting.onFinish();
            }
        });
    }

    /**
     * Pins the current orientation family; the sensor variants still allow a 180-degree flip
     * within portrait or landscape. Nothing in this class unlocks it again.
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
        // Stops a pending countdown and drops a parked end, so a reply that arrives after the
        // activity is gone fills the statics but opens nothing.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mWaiting = null;
        super.onDestroy();
    }
}
