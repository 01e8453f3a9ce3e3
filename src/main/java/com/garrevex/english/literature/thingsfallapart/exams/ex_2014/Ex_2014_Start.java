/*
 * Starts the 2014 exam. A tap on start runs a fixed-length countdown, locks the orientation, shows
 * a loading dialog and fetches the exam with Retrofit. Each entry of the reply is copied into the
 * protected static strings, which outlive this activity. When the countdown ends, its onFinish
 * opens Ex_2014_Qus if the first question is set, or otherwise shows an error toast. If the
 * countdown ends while a request is still out and nothing is loaded, onFinish parks itself in
 * mWaiting, and the reply or failure callback runs it again.
 */
package com.garrevex.english.literature.thingsfallapart.exams.ex_2014;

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
import com.garrevex.english.dataaccess.JsonPlaceHolderApi;
import com.garrevex.english.dataaccess.PostThExam;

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

public class Ex_2014_Start extends AppCompatActivity {
    /**
     * Exam text filled by the reply. Because these fields are static, values from an earlier visit
     * stay set. A non-null ThingsEx_q1 is what onFinish treats as a loaded exam.
     */
    protected static String     ThingsEx_q1,ThingsEx_q1Ans1,
            ThingsEx_q1Ans2,ThingsEx_q2,ThingsEx_q2Ans1,ThingsEx_q2Ans2,
    ThingsEx_q3,ThingsEx_q3Ans1,ThingsEx_q3Ans2,ThingsMC_Q1,ThingsMC_AN11,
            ThingsMC_AN12,ThingsMC_AN13,ThingsMC_AN14,ThingsMC_Q2,ThingsMC_AN21,ThingsMC_AN22,ThingsMC_AN23,ThingsMC_AN24,
    ThingsMC_Q3,ThingsMC_AN31,ThingsMC_AN32,ThingsMC_AN33,ThingsMC_AN34,ThingsMC_Q4,ThingsMC_AN41,ThingsMC_AN42,ThingsMC_AN43,ThingsMC_AN44,
    ThingsMC_Q5,ThingsMC_AN51,ThingsMC_AN52,ThingsMC_AN53,ThingsMC_AN54,Things_S1,Things_S2,Things_S3,Things_S4,Things_S5,Things_S6,
    Things_a,Things_b,Things_c,Things_d,Things_e,Things_f,p1_ans,p2_ans,p3_ans,p4_ans,p5_ans,p6_ans;

    /**
     * Basic authorization value, the Base64 of the credential string without line wraps. The
     * interceptor in call adds it to every request.
     */
    private static final String AUTH = "Basic " + Base64.encodeToString("USERNAME:PASSWORD".getBytes(), Base64.NO_WRAP);
    protected static String year;
    CountDownTimer countDownTimer;

    TextView head, ustaz;

    //counter
    long mTimeLeftInMillis = Launch.START_TIME;
    /**
     * Its onFinish decides when this screen moves on. A network callback that comes after the
     * countdown ends runs that onFinish itself.
     */
    CountDownTimer mCountDownTimer;

    // A countdown's end left for a reply to run, and the number of requests still out.
    CountDownTimer mWaiting;
    /**
     * Raised in call before enqueue and lowered first in each callback, so a callback that reruns
     * onFinish has already taken its own request off the count.
     */
    int mRequestsOut;

    //Loading
    public static ProgressDialog dialog;

    //sound effect
    private MediaPlayer mp,mp2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);

        //assign
        head =findViewById(R.id.head);
        ustaz =findViewById(R.id.ustaz);

        //Assign the extracted strings to views
        ustaz.setText(R.string.ustaz);
        head.setText(R.string.EX2014);

        //sound effect
        mp=MediaPlayer.create(this,R.raw.click_sound);
    }

    /**
     * mCountDownTimer is non-null only while a countdown runs, so taps during it are ignored.
     * After it ends, a tap starts a fresh countdown and request.
     */
    public void start(View view) {
        if (mCountDownTimer != null) {
            return;
        }
        //start timer
        startTimer();
        //lock the current orientation
         lockOri();
        //loading screen
        dialog = new ProgressDialog(Ex_2014_Start.this);
        dialog.setMessage("Loading, please wait");
        dialog.setTitle("Connecting to Quizhub server");
        dialog.show();
        // The user may dismiss the dialog, but the countdown and the request keep running, and
        // onFinish still decides what happens next.
        dialog.setCancelable(true);

        // call api
        call();
        mp.start();
    }
    /**
     * Counts down Launch.START_TIME ms in one-second ticks. The ticks do nothing, so the countdown
     * only sets a minimum wait before onFinish.
     */
    private void startTimer()
    {
        mCountDownTimer=new CountDownTimer(mTimeLeftInMillis,1000)
        {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // Cleared first, so start can run again and onDestroy has nothing to cancel once
                // the countdown is over.
                mCountDownTimer = null;

                // While a request is still out, its reply runs this end when it comes.
                mWaiting = null;
                // Example: the countdown ends with mRequestsOut 1 and ThingsEx_q1 null, so this
                // timer is stored and nothing else happens. The reply drops the count to 0, fills
                // ThingsEx_q1 and calls onFinish again, which now falls through and opens the
                // question screen.
                if (mRequestsOut > 0 && ThingsEx_q1 == null) {
                    mWaiting = this;
                    return;
                }
                //cancel the loading
                dialog.cancel();
                dialog.hide();

                // Also true when an earlier visit filled the static fields, even if this request
                // failed.
                if (ThingsEx_q1 != null) {
                    Intent a = new Intent(Ex_2014_Start.this, Ex_2014_Qus.class);
                    startActivity(a);
                } else {
                    Toast.makeText(Ex_2014_Start.this, "هنالك مشكلة في الاتصال_ كرر المحاولة", Toast.LENGTH_LONG).show();
                }
            }
        }.start();
    }
    //ـــــــــــــــــــــــــــــــــــــــــــــــــــــــRetrofit
    protected void call() {
        // Client whose interceptor rebuilds each outgoing request with the Authorization header
        // added, keeping its method and body.
        OkHttpClient okClient = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request original = chain.request();

                        Request.Builder builder = original.newBuilder()
                                .addHeader("Authorization", AUTH)
                                .method(original.method(), original.body());

                        Request request = builder.build();
                        return chain.proceed(request);
                    }
                })
                .build();

        // The base address is the server from RetrofitClient plus this API path. Gson turns the
        // JSON reply into PostThExam objects.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(com.garrevex.english.access.RetrofitClient.server() + "FinalApi/public/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(okClient)
                .build();

        JsonPlaceHolderApi jsonPlaceHolderApi = retrofit.create(JsonPlaceHolderApi.class);
        // Asks for the 2014 exam. enqueue below runs it off the main thread, and Retrofit delivers
        // the callbacks back on the main thread.
        Call<List<PostThExam>> call = jsonPlaceHolderApi.getPostExam(2014);

        mRequestsOut++;
        // A new request clears any parked countdown end, so only an onFinish that runs after this
        // point can set it.
        mWaiting = null;
        call.enqueue(new Callback<List<PostThExam>>() {
            @Override
            public void onResponse(Call<List<PostThExam>> call, retrofit2.Response<List<PostThExam>> response) {
                mRequestsOut--;
                // An HTTP error shows its status code, for example Code: 404, closes the dialog
                // and reruns any parked onFinish. That onFinish then shows the error toast unless
                // an earlier visit left ThingsEx_q1 filled.
                if (!response.isSuccessful()) {
                    String state = "Code: " + response.code();
                    Toast.makeText(Ex_2014_Start.this, state, Toast.LENGTH_LONG).show();
                    dialog.cancel();
                    dialog.hide();
                    if (mWaiting != null) mWaiting.onFinish();
                    return;

                } else {
                    List<PostThExam> ThExam = response.body();
                    // A null body leaves the static fields as they were, and any parked onFinish
                    // decides from them.
                    if (ThExam == null) {
                        if (mWaiting != null) mWaiting.onFinish();
                        return;
                    }

                    // Each entry overwrites the same fields, so with several entries the last one
                    // wins. An empty list changes nothing.
                    for (PostThExam Exam : ThExam) {

                        ThingsEx_q1 = Exam.getThingsEx_q1();
                        ThingsEx_q1Ans1 = Exam.getThingsEx_q1Ans1();
                        ThingsEx_q1Ans2 = Exam.getThingsEx_q1Ans2();
                        ThingsEx_q2 = Exam.getThingsEx_q2();
                        ThingsEx_q2Ans1 = Exam.getThingsEx_q2Ans1();
                        ThingsEx_q2Ans2 = Exam.getThingsEx_q2Ans2();
                        ThingsEx_q3 = Exam.getThingsEx_q3();
                        ThingsEx_q3Ans1 = Exam.getThingsEx_q3Ans1();
                        ThingsEx_q3Ans2 = Exam.getThingsEx_q3Ans2();

                        ThingsMC_Q1 = Exam.getThingsMC_Q1();
                        ThingsMC_AN11 = Exam.getThingsMC_AN11();
                        ThingsMC_AN12 = Exam.getThingsMC_AN12();
                        ThingsMC_AN13 = Exam.getThingsMC_AN13();
                        ThingsMC_AN14 = Exam.getThingsMC_AN14();

                        ThingsMC_Q2 = Exam.getThingsMC_Q2();
                        ThingsMC_AN21 = Exam.getThingsMC_AN21();
                        ThingsMC_AN22 = Exam.getThingsMC_AN22();
                        ThingsMC_AN23 = Exam.getThingsMC_AN23();
                        ThingsMC_AN24 = Exam.getThingsMC_AN24();

                        ThingsMC_Q3 = Exam.getThingsMC_Q3();
                        ThingsMC_AN31 = Exam.getThingsMC_AN31();
                        ThingsMC_AN32 = Exam.getThingsMC_AN32();
                        ThingsMC_AN33 = Exam.getThingsMC_AN33();
                        ThingsMC_AN34 = Exam.getThingsMC_AN34();

                        ThingsMC_Q4 = Exam.getThingsMC_Q4();
                        ThingsMC_AN41 = Exam.getThingsMC_AN41();
                        ThingsMC_AN42 = Exam.getThingsMC_AN42();
                        ThingsMC_AN43 = Exam.getThingsMC_AN43();
                        ThingsMC_AN44 = Exam.getThingsMC_AN44();

                        ThingsMC_Q5 = Exam.getThingsMC_Q5();
                        ThingsMC_AN51 = Exam.getThingsMC_AN51();
                        ThingsMC_AN52 = Exam.getThingsMC_AN52();
                        ThingsMC_AN53 = Exam.getThingsMC_AN53();
                        ThingsMC_AN54 = Exam.getThingsMC_AN54();

                        Things_S1 = Exam.getThings_S1();
                        Things_S2 = Exam.getThings_S2();
                        Things_S3 = Exam.getThings_S3();
                        Things_S4 = Exam.getThings_S4();
                        Things_S5 = Exam.getThings_S5();
                        Things_S6 = Exam.getThings_S6();

                        Things_a = Exam.getThings_a();
                        Things_b = Exam.getThings_b();
                        Things_c = Exam.getThings_c();
                        Things_d = Exam.getThings_d();
                        Things_e = Exam.getThings_e();
                        Things_f = Exam.getThings_f();

                        p1_ans = Exam.getp1_ans();
                        p2_ans = Exam.getp2_ans();
                        p3_ans = Exam.getp3_ans();
                        p4_ans = Exam.getp4_ans();
                        p5_ans = Exam.getp5_ans();
                        p6_ans = Exam.getp6_ans();

                    }



                }
                // A countdown that ended before this reply opens the screen now.
                if (mWaiting != null) mWaiting.onFinish();
            }
            @Override
            public void onFailure(Call<List<PostThExam>> call, Throwable t) {
                // When the request cannot complete, this does the same clean-up as an HTTP error,
                // with a fixed toast in place of the status code.
                mRequestsOut--;
                //cancel the loading
                dialog.cancel();
                dialog.hide();
                Toast.makeText(Ex_2014_Start.this, "هنالك مشكلة في الاتصال", Toast.LENGTH_LONG).show();
                if (mWaiting != null) mWaiting.onFinish();
            }
        });

    }
    //Locking the current orientation
    public void lockOri() {
        //keep landscape if already landscape, otherwise portrait
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // The sensor variants let the device flip within the current orientation but not
            // switch between portrait and landscape.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops a running countdown so its onFinish cannot open a screen from a destroyed
        // activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // A reply arriving after this finds no parked onFinish, so it can fill the static fields
        // but cannot open the next screen.
        mWaiting = null;
        super.onDestroy();
    }
}
