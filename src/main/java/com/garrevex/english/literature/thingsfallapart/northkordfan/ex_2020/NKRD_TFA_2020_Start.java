/*
 * Loads one exam from a server and opens the question screen once a fixed wait has passed.
 * Pressing start begins a countdown, locks the screen orientation, shows a progress dialog and
 * sends one authenticated Retrofit request whose reply fills the protected static text fields. The
 * countdown and the reply may finish in either order, and they share mRequestsOut and mWaiting to
 * agree on who opens the next screen. Whichever finishes second hides the dialog, then opens
 * NKRD_TFA_2020_Qus if ThingsEx_q1 is set, or shows an error toast otherwise.
 */
package com.garrevex.english.literature.thingsfallapart.northkordfan.ex_2020;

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

public class NKRD_TFA_2020_Start extends AppCompatActivity {

    /**
     * Static, so the network callbacks and the countdown's end all reach the dialog shown by the
     * latest start call.
     */
    public static ProgressDialog dialog;
    TextView head,ustaz;

    /**
     * Basic scheme header value built once per class load: the credential literal is
     * base64-encoded with NO_WRAP so the header carries no line break.
     */
    private static final String AUTH = "Basic " + Base64.encodeToString(("API_USER:API_PASSWORD").getBytes(), Base64.NO_WRAP);

    /**
     * Static fields are filled from the reply and outlive this activity, so they are still set
     * after the next screen opens. Entries from an earlier run stay set until a new reply replaces
     * them.
     */
    protected static String ThingsEx_q1,ThingsEx_q2,ThingsEx_q3,ThingsEx_q1Ans1,ThingsEx_q1Ans2,ThingsEx_q2Ans1,ThingsEx_q2Ans2,ThingsEx_q3Ans1,ThingsEx_q3Ans2,
            ThingsMC_Q1,ThingsMC_Q2,ThingsMC_Q3,ThingsMC_Q4,ThingsMC_Q5,ThingsMC_AN11,ThingsMC_AN12,ThingsMC_AN13,ThingsMC_AN14,ThingsMC_AN21,ThingsMC_AN22,ThingsMC_AN23,ThingsMC_AN24,
    ThingsMC_AN31,ThingsMC_AN32,ThingsMC_AN33,ThingsMC_AN34,ThingsMC_AN41,ThingsMC_AN42,ThingsMC_AN43,ThingsMC_AN44,ThingsMC_AN51,ThingsMC_AN52,ThingsMC_AN53,ThingsMC_AN54,
    Things_S1,Things_S2, Things_S3,Things_S4,Things_S5,Things_S6,Things_a,Things_b,Things_c,Things_d,Things_e,Things_f, p1_ans,p2_ans,p3_ans,p4_ans,p5_ans,p6_ans,year;

    /**
     * Non-null only while a countdown is running, so it doubles as the in-progress flag checked by
     * start.
     */
    CountDownTimer mCountDownTimer;

    // A countdown's end left for a reply to run, and the number of requests still out.
    CountDownTimer mWaiting;
    int mRequestsOut;

    /**
     * Sets the length of each countdown; nothing in this class reduces it, so every run waits the
     * full Launch.START_TIME.
     */
    long mTimeLeftInMillis = Launch.START_TIME;
    CountDownTimer countDownTimer;


    private MediaPlayer mp,mp2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);
        head = findViewById(R.id.head); ustaz = findViewById(R.id.ustaz); head.setText(R.string.NKRD_TFA_EX2020); ustaz.setText(R.string.ustaz);
        // Click sound played on each accepted start press.
        mp = MediaPlayer.create(this, R.raw.click_sound);
    }

    public void start (View view) {
        // A second tap while the countdown runs is ignored. After onFinish clears the field, a new
        // tap starts a fresh run.
        if (mCountDownTimer != null) {
            return;
        }
        startTimer();
        lockOri();
        dialog = new ProgressDialog(this);
        dialog.setMessage("Loading, please wait");
        dialog.setTitle("Connecting to exam server");
        dialog.show();
        // Back can dismiss the dialog, but the countdown and request keep going and still decide
        // what happens next.
        dialog.setCancelable(true);
        // Sent after the timer starts, so a reply can never arrive before mCountDownTimer is set.
        call();
        mp.start();

    }

    // When the wait is over, open the questions if the exam data has arrived
    private void startTimer () {
        // The questions open only after this fixed wait ends, even if the response arrived sooner.
        // A slower response finds the timer already finished and runs its end itself. Ticks come
        // every 1000 ms but do nothing.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {


            }

            @Override
            public void onFinish() {
                // Cleared first so a start tap made after this point begins a new run.
                mCountDownTimer = null;

                // While a request is still out, its reply runs this end when it comes.
                mWaiting = null;
                // Example of a slow reply: the timer ends with mRequestsOut 1 and ThingsEx_q1
                // null, so it parks itself in mWaiting. The reply then drops the count to 0, fills
                // the fields and calls this method again, which now passes this check and opens
                // the questions.
                if (mRequestsOut > 0 && ThingsEx_q1 == null) {
                    mWaiting = this;
                    return;
                }

                dialog.cancel();
                dialog.hide();
                // ThingsEx_q1 is the only field checked; an empty reply list leaves it as it was.
                if(ThingsEx_q1!=null) {
                    Intent intent = new Intent(NKRD_TFA_2020_Start.this, NKRD_TFA_2020_Qus.class);
                    startActivity(intent);
                }else {
                    Toast.makeText(NKRD_TFA_2020_Start.this, "هنالك مشكلة في الاتصال_ كرر المحاولة", Toast.LENGTH_LONG).show();

                }

            }
        }.start();
    }

    protected void call() {
        // The interceptor copies each outgoing request, keeping its method and body, and adds the
        // Authorization header.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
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

        // The base URL is the server root from RetrofitClient plus a fixed path suffix, and Gson
        // maps the JSON array to PostThExam objects.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(com.garrevex.english.access.RetrofitClient.server() + "FinalApi/public/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
        JsonPlaceHolderApi jsonPlaceHolderApi = retrofit.create(JsonPlaceHolderApi.class);

       // The fixed argument 7020 selects which exam the endpoint returns.
       Call<List<PostThExam>> call = jsonPlaceHolderApi.getPostExam(7020);


        // Counted before enqueue, so a countdown ending while the call is in flight sees it
        // outstanding and waits.
        mRequestsOut++;
        mWaiting = null;
        call.enqueue(new Callback<List<PostThExam>>() {
            @Override
            public void onResponse(Call<List<PostThExam>> call, retrofit2.Response<List<PostThExam>> response) {
                // Decremented first on every path, so the resumed onFinish sees no request
                // outstanding.
                mRequestsOut--;
                // For an HTTP error status, only the code is shown here. The resumed end then
                // shows its own connection toast because ThingsEx_q1 is still null.
                if (!response.isSuccessful()) {
                    String responseCode = "Code: " + response.code();
                    Toast.makeText(NKRD_TFA_2020_Start.this, responseCode, Toast.LENGTH_LONG).show();
                    dialog.cancel();
                    dialog.hide();
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                } else {
                    List<PostThExam> postExam = response.body();
                    // With a null body the fields stay unset, and the resumed end reports the
                    // failure.
                    if (postExam == null) {
                        if (mWaiting != null) mWaiting.onFinish();
                        return;
                    }
                    // Each element overwrites the same fields, so with several posts the last one
                    // wins, and an empty list changes nothing.
                    for (PostThExam post : postExam) {
                        ThingsEx_q1 = post.getThingsEx_q1();
                        ThingsEx_q1Ans1 = post.getThingsEx_q1Ans1();
                        ThingsEx_q1Ans2 = post.getThingsEx_q1Ans2();
                        ThingsEx_q2 = post.getThingsEx_q2();
                        ThingsEx_q2Ans1 = post.getThingsEx_q2Ans1();
                        ThingsEx_q2Ans2 = post.getThingsEx_q2Ans2();
                        ThingsEx_q3 = post.getThingsEx_q3();
                        ThingsEx_q3Ans1 = post.getThingsEx_q3Ans1();
                        ThingsEx_q3Ans2 = post.getThingsEx_q3Ans2();

                        ThingsMC_Q1 = post.getThingsMC_Q1();
                        ThingsMC_AN11 = post.getThingsMC_AN11();
                        ThingsMC_AN12 = post.getThingsMC_AN12();
                        ThingsMC_AN13 = post.getThingsMC_AN13();
                        ThingsMC_AN14 = post.getThingsMC_AN14();

                        ThingsMC_Q2 = post.getThingsMC_Q2();
                        ThingsMC_AN21 = post.getThingsMC_AN21();
                        ThingsMC_AN22 = post.getThingsMC_AN22();
                        ThingsMC_AN23 = post.getThingsMC_AN23();
                        ThingsMC_AN24 = post.getThingsMC_AN24();

                        ThingsMC_Q3 = post.getThingsMC_Q3();
                        ThingsMC_AN31 = post.getThingsMC_AN31();
                        ThingsMC_AN32 = post.getThingsMC_AN32();
                        ThingsMC_AN33 = post.getThingsMC_AN33();
                        ThingsMC_AN34 = post.getThingsMC_AN34();

                        ThingsMC_Q4 = post.getThingsMC_Q4();
                        ThingsMC_AN41 = post.getThingsMC_AN41();
                        ThingsMC_AN42 = post.getThingsMC_AN42();
                        ThingsMC_AN43 = post.getThingsMC_AN43();
                        ThingsMC_AN44 = post.getThingsMC_AN44();

                        ThingsMC_Q5 = post.getThingsMC_Q5();
                        ThingsMC_AN51 = post.getThingsMC_AN51();
                        ThingsMC_AN52 = post.getThingsMC_AN52();
                        ThingsMC_AN53 = post.getThingsMC_AN53();
                        ThingsMC_AN54 = post.getThingsMC_AN54();

                        Things_S1 = post.getThings_S1();
                        Things_S2 = post.getThings_S2();
                        Things_S3 = post.getThings_S3();
                        Things_S4 = post.getThings_S4();
                        Things_S5 = post.getThings_S5();
                        Things_S6 = post.getThings_S6();

                        Things_a = post.getThings_a();
                        Things_b = post.getThings_b();
                        Things_c = post.getThings_c();
                        Things_d = post.getThings_d();
                        Things_e = post.getThings_e();
                        Things_f = post.getThings_f();

                        p1_ans = post.getp1_ans();
                        p2_ans = post.getp2_ans();
                        p3_ans = post.getp3_ans();
                        p4_ans = post.getp4_ans();
                        p5_ans = post.getp5_ans();
                        p6_ans = post.getp6_ans();


                    }
                }
                // A countdown that ended before this reply opens the screen now.
                if (mWaiting != null) mWaiting.onFinish();
            }

            @Override
            public void onFailure(Call<List<PostThExam>> call, Throwable t) {
                // Network or parsing failures land here. The dialog is closed at once, and any
                // parked end still runs so the run finishes.
                mRequestsOut--;
                dialog.cancel();
                dialog.hide();
                Toast.makeText(NKRD_TFA_2020_Start.this, "هنالك مشكلة في الاتصال", Toast.LENGTH_LONG).show();

                if (mWaiting != null) mWaiting.onFinish();
            }
        });
    }

    // Keeps the current orientation while the exam is loading
    public void lockOri() {
        // Reads the current orientation and requests the sensor variant of it, so the device can
        // flip within that orientation but not rotate out of it.
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops a pending onFinish from touching the dialog or starting an activity
        // after this one is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // Dropping the parked end means a reply arriving after destruction has nothing to resume.
        mWaiting = null;
        super.onDestroy();
    }
}
