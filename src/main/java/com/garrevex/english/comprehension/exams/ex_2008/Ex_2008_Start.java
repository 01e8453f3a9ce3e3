/*
 * Loads the 2008 comprehension exam from the server, then opens the passage screen. Tapping start
 * runs a fixed countdown, pins the orientation, shows a loading dialog and sends one authenticated
 * request. The reply copies the exam text into static fields that the later exam screens read.
 * When the countdown ends, the next screen opens only if the first short-answer field has been
 * filled. If the reply is still out at that moment, the end step parks itself in mWaiting and the
 * reply runs it, so mRequestsOut and mWaiting let either order of the two events reach the same
 * end step.
 */
package com.garrevex.english.comprehension.exams.ex_2008;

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

import androidx.annotation.NonNull;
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

public class Ex_2008_Start extends AppCompatActivity {
    /**
     * content variables
     */
    protected static String SH_q1;
    /**
     * These and the fields below are static, so they outlive this activity and the later exam
     * screens can read them (Ex_2008_TF_1 reads TF_q1 to TF_q3). SH_q1 alone decides, at the
     * countdown's end, whether the load counts as done.
     */
    protected static String SH_q1_1;
    protected static String SH_q2;
    protected static String SH_q2_1;
    protected static String SH_q3;
    protected static String SH_q3_1;
    protected static String SH_q4;
    protected static String SH_q4_1;
    protected static String SH_q5;
    protected static String SH_q5_1;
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
     * Filled from the same reply; Ex_2008_TF_1 shows them as its three statements.
     */
    protected static String TF_q1;
    protected static String TF_q2;
    protected static String TF_q3;
    //Actual variables
    TextView head;
    TextView ustaz;
    //timer Variables
    CountDownTimer mCountDownTimer;

    // A countdown's end left for a reply to run, and the number of requests still out.
    CountDownTimer mWaiting;
    /**
     * Raised just before the request is queued and lowered first thing in each callback, so it is
     * back to 0 once the reply or the failure has arrived.
     */
    int mRequestsOut;

    /**
     * The next screen opens no sooner than this countdown ends, however quickly the server answers.
     */
    long mTimeLeftInMillis = Launch.START_TIME;

    /**
     * Static and replaced on each accepted start tap; the countdown end and the error and failure
     * callbacks close it.
     */
    public static ProgressDialog dialog; // loading bar
    private MediaPlayer mp;

    //Server auth, basic credentials
    private static final String AUTH = "Basic " + Base64.encodeToString("USERNAME:PASSWORD".getBytes(), Base64.NO_WRAP);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);
        head = findViewById(R.id.head);
        ustaz = findViewById(R.id.ustaz);
        // Prepared once here and played on each start tap that gets past the guard.
        mp = MediaPlayer.create(this, R.raw.click_sound);
        head.setText(R.string.exam_title_compr_2008);
        ustaz.setText(R.string.ustaz);
    }

    /**
     * Handler for the start button. A non-null mCountDownTimer means a countdown is running, so
     * repeat taps during loading do nothing. The end step nulls it, which lets a later tap try
     * again after a failed load.
     */
    public void start(View view) {
        if (mCountDownTimer != null) {
            return;
        }
        //start timer immediately
        startTimer();
        //lock Orientation
        lockOri();
        //start progressDialog
        dialog = new ProgressDialog(this);
        dialog.setMessage("Loading, please wait");
        dialog.setTitle("Connecting to Lernova server");
        dialog.show();
        // Cancelable, so the user can dismiss the dialog; the countdown and the request keep
        // running and still decide what happens next.
        dialog.setCancelable(true);

        //Db CALL
        call();
        //click sound
        mp.start();
    }


    /**
     * starts timer immediately to rush user into making decisions, Tic_tak mode
     */
    private void startTimer() {
        // Ticks every second but does nothing per tick; only the end matters, after
        // mTimeLeftInMillis (Launch.START_TIME) has passed.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // Cleared first so that the start guard lets a new tap through once this end has
                // run.
                mCountDownTimer = null;

                // While a request is still out, its reply runs this end when it comes.
                mWaiting = null;
                // Example: the reply takes longer than the countdown. Here mRequestsOut is 1 and
                // SH_q1 is null, so this timer parks itself in mWaiting and returns with the
                // dialog still up. The reply then drops the count to 0, fills the fields and calls
                // onFinish again, which passes this check and opens the passage. Because the
                // fields are static, a value left by an earlier load in the same process also
                // passes.
                if (mRequestsOut > 0 && SH_q1 == null) {
                    mWaiting = this;
                    return;
                }
                //close progressDialog
                dialog.cancel();
                dialog.hide();
                // A reply that came before the end, or the one just handled, leaves SH_q1 set. An
                // error, a failure or an empty body brings no new data, so unless an earlier load
                // set it the user gets the connection toast instead.
                if (SH_q1 != null) {
                    Intent intent = new Intent(Ex_2008_Start.this, Passage2008.class);
                    startActivity(intent);
                } else
                    Toast.makeText(Ex_2008_Start.this, "هنالك مشكلة في الاتصال_ كرر المحاولة", Toast.LENGTH_LONG).show();

            }
        }.start();
    }


    /**
     * Database function to get data from server
     */
    protected void call() {

        // Every request from this client passes through the interceptor, which rebuilds it with an
        // Authorization header carrying AUTH and keeps the same method and body.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @NonNull
                    @Override
                    public Response intercept(@NonNull Chain chain) throws IOException {
                        Request request = chain.request();
                        Request newReq = request.newBuilder()
                                .addHeader("Authorization", AUTH)
                                .method(request.method(), request.body())
                                .build();
                        return chain.proceed(newReq);
                    }
                }).build();

        // The base URL is the shared server address with the API path appended; Gson turns the
        // response body into ComprePost objects.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(com.garrevex.english.access.RetrofitClient.server() + "FinalApi/public/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();

        JsonPlaceHolderApi jsonPlaceHolderApi = retrofit.create(JsonPlaceHolderApi.class);

        // Requests the posts for 2008. The call is queued, so the callbacks below arrive later,
        // after start has returned.
        Call<List<ComprePost>> comprecall = jsonPlaceHolderApi.getComprePost(2008);

        // Counted before enqueue, so a countdown end that comes before the reply sees a request
        // still out and waits for it.
        mRequestsOut++;
        mWaiting = null;
        comprecall.enqueue(new Callback<List<ComprePost>>() {
            @Override
            public void onResponse(@NonNull Call<List<ComprePost>> call, @NonNull retrofit2.Response<List<ComprePost>> response) {
                mRequestsOut--;

                // A non-success reply shows its HTTP code and closes the dialog. If the countdown
                // has already ended, it also runs the parked end step, which then finds no new
                // data.
                if (!response.isSuccessful()) {
                    String Error;
                    Error = "Code: " + response.code();
                    Toast.makeText(Ex_2008_Start.this, Error, Toast.LENGTH_LONG).show();
                    //close progressDialog
                    dialog.cancel();
                    dialog.hide();
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }

                List<ComprePost> comprePosts = response.body();
                // A missing body sets nothing, but a parked end step still runs so the screen does
                // not stay waiting with the dialog up.
                if (comprePosts == null) {
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }

                // Each post overwrites every field, so with several posts the last one wins; an
                // empty list leaves the fields as they were.
                for (ComprePost comprePost : comprePosts) {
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
            public void onFailure(@NonNull Call<List<ComprePost>> call, @NonNull Throwable t) {
                // A network or conversion failure closes the dialog and shows the toast. Like the
                // other paths, it releases a parked end step.
                mRequestsOut--;
                //close progressDialog
                dialog.cancel();
                dialog.hide();
                String Failed = "هنالك مشكلة في الاتصال";
                Toast.makeText(Ex_2008_Start.this, Failed, Toast.LENGTH_LONG).show();
                if (mWaiting != null) mWaiting.onFinish();
            }
        });
    }


    /**
     * locks the current Orientation
     */
    public void lockOri() {
        // Pins the screen to its current orientation class while still letting the sensor flip
        // within it. A switch between portrait and landscape would by default recreate the
        // activity while this instance's countdown and request are still running.
        int currentOrientation = getResources().getConfiguration().orientation;
        if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        else
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown and drops any parked end step. A reply that arrives after this
        // screen is gone still fills the static fields but opens nothing.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mWaiting = null;
        super.onDestroy();
    }
}
