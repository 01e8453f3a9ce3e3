/*
 * Runs the start screen for the 2015 exam: a tap on start begins a countdown, fixes the
 * orientation, shows a progress dialog and sends one authenticated request for the 2015 exam rows.
 * The reply copies each row's fields into static strings. The countdown's end decides whether to
 * move on. If the request is still out and nothing has loaded, that end waits in mWaiting until a
 * reply or failure callback runs it. It then opens Ex_2015_Qus when ThingsEx_q1 is set, or shows
 * an error toast.
 */
package com.garrevex.english.literature.thingsfallapart.exams.ex_2015;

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

public class Ex_2015_Start extends AppCompatActivity {
    /**
     * The reply loop fills these, and they are static, so they outlive this activity. onFinish
     * treats a non-null ThingsEx_q1 as proof of a load, and a value left over from an earlier
     * visit also counts.
     */
    protected static String ThingsEx_q1, ThingsEx_q2, ThingsEx_q3, ThingsEx_q1Ans1, ThingsEx_q1Ans2, ThingsEx_q2Ans1, ThingsEx_q2Ans2, ThingsEx_q3Ans1, ThingsEx_q3Ans2, ThingsMC_Q1, ThingsMC_Q2, ThingsMC_Q3, ThingsMC_Q4, ThingsMC_Q5,
            ThingsMC_AN11, ThingsMC_AN12, ThingsMC_AN13, ThingsMC_AN14, ThingsMC_AN21, ThingsMC_AN22, ThingsMC_AN23, ThingsMC_AN24,
            ThingsMC_AN31, ThingsMC_AN32, ThingsMC_AN33, ThingsMC_AN34, ThingsMC_AN41, ThingsMC_AN42, ThingsMC_AN43, ThingsMC_AN44,
            ThingsMC_AN51, ThingsMC_AN52, ThingsMC_AN53, ThingsMC_AN54, Things_S1, Things_S2, Things_S3,Things_S4, Things_S5, Things_S6,
            Things_a, Things_b, Things_c, Things_d, Things_e, Things_f, year, p1_ans, p2_ans, p3_ans, p4_ans, p5_ans, p6_ans;
    /**
     * A new dialog is created on each start. Error callbacks cancel and hide it, and so does any
     * onFinish that gets past its waiting check.
     */
    public static ProgressDialog dialog;

    private static final String AUTHORIZATION_VALUE = "USERNAME:PASSWORD";
    /**
     * Built once when the class loads, as "Basic " plus the Base64 of the value's bytes. NO_WRAP
     * keeps the encoding on a single line so it can serve as one header value.
     */
    private static final String AUTHORIZATION_HEADER = "Basic " + Base64.encodeToString(AUTHORIZATION_VALUE.getBytes(), Base64.NO_WRAP);   TextView head, ustaz;
    

    /**
     * Plays the click sound at the end of start.
     */
    private MediaPlayer mp;
    private MediaPlayer mp2;
    CountDownTimer countDownTimer;
    CountDownTimer mCountDownTimer;

    // A countdown's end left for a reply to run, and the number of requests still out.
    CountDownTimer mWaiting;
    /**
     * Raised in call before the enqueue and lowered as the first step of each callback.
     */
    int mRequestsOut;

    /**
     * This is how long the screen waits before deciding whether to move on. If the request is
     * still out by then, the decision waits for its reply.
     */
    long mTimeLeftInMillis = Launch.START_TIME;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only sets the heading texts and prepares the sound here; no request goes out until start
        // is tapped.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);
        head=(TextView) findViewById(R.id.head);
         ustaz=(TextView) findViewById(R.id.ustaz);
        head.setText(R.string.EX2015);
        ustaz.setText(R.string.ustaz);
        mp =MediaPlayer.create(this,R.raw.click_sound);

    }

    /**
     * The timer starts before the request, so the timer's finish decides when to leave this
     * screen, not an early response arriving. A late response runs that finish itself.
     */
    public void start(View view) {
        // mCountDownTimer stays non-null until onFinish clears it, so repeated taps during a
        // countdown are ignored. A tap after the countdown has ended starts a fresh timer and a
        // fresh request.
        if (mCountDownTimer != null) {
            return;
        }
        startTimer();
        // Fixes the current orientation while the countdown and request are pending.
        lockOri();
        dialog = new ProgressDialog(this);
        dialog.setMessage("Loading, please wait");
        dialog.setTitle("Connecting to Lessons server");
        dialog.show();
        // The user can dismiss the dialog with back, but the timer and request keep running.
        dialog.setCancelable(true);
        call();
        mp.start();
    }

    private void startTimer() {
        // onTick is empty, so the 1000 ms interval has no visible effect. Only the end after
        // mTimeLeftInMillis matters, and this class never changes that value.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }
            @Override
            public void onFinish() {
                // Cleared first, so start can be tapped again once this end has run, even while it
                // is parked.
                mCountDownTimer = null;

                // While a request is still out, its reply runs this end when it comes.
                mWaiting = null;
                // Example: the countdown ends while mRequestsOut is 1 and ThingsEx_q1 is null, so
                // it parks. The reply then lowers the count to 0, fills the fields and calls
                // onFinish again, which now opens the question screen. If the reply held no rows,
                // ThingsEx_q1 stays null and the toast shows instead.
                if (mRequestsOut > 0 && ThingsEx_q1 == null) {
                    mWaiting = this;
                    return;
                }
                dialog.cancel();
                dialog.hide();
                if(ThingsEx_q1!=null){
                Intent intentt = new Intent(Ex_2015_Start.this, Ex_2015_Qus.class);
                startActivity(intentt);} else {Toast.makeText(Ex_2015_Start.this, "هنالك مشكلة في الاتصال_ كرر المحاولة", Toast.LENGTH_LONG).show();}

            }
        }.start();
    }

    protected void call() {

        // A new client is built for each call. Its interceptor adds the Authorization header to
        // every request it sends.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request original = chain.request();

                        Request.Builder builder = original.newBuilder()
                                .addHeader("Authorization", AUTHORIZATION_HEADER);

                        // Rebuilds the request with the original method and body, so only the
                        // header changes.
                        Request request = builder.method(original.method(), original.body()).build();
                        return chain.proceed(request);
                    }
                }).build();

        // Retrofit rejects a base URL that does not end in '/'. The appended path ends in one, so
        // the relative paths in JsonPlaceHolderApi resolve under it.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(com.garrevex.english.access.RetrofitClient.server() + "FinalApi/public/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
        JsonPlaceHolderApi jsonPlaceHolderApi = retrofit.create(JsonPlaceHolderApi.class);

        // The argument 2015 selects which exam year the server returns.
        Call<List<PostThExam>> call = jsonPlaceHolderApi.getPostExam(2015);
        // The request is counted before it is enqueued, so a countdown ending at any point after
        // this sees it as still out.
        mRequestsOut++;
        mWaiting = null;
        call.enqueue(new Callback<List<PostThExam>>() {
            @Override
            public void onResponse(Call<List<PostThExam>> call, retrofit2.Response<List<PostThExam>> response) {
                // The count must drop before any parked onFinish runs. Otherwise that call would
                // see the request still out, park itself again, and never finish.
                mRequestsOut--;
                // A non-2xx reply shows its status code and closes the dialog. A parked end then
                // runs and, with nothing loaded, shows its own toast.
                if (!response.isSuccessful()) {
                    String content = "";
                    content += "Code: " + response.code();
                    Toast.makeText(Ex_2015_Start.this, content, Toast.LENGTH_LONG).show();
                    dialog.cancel();
                    dialog.hide();
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }

                List<PostThExam> postExams = response.body();
                // A null body leaves the dialog open; whichever onFinish runs next closes it.
                if (postExams == null) {
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }

                // Each row overwrites the fields, so with several rows the last one wins. An empty
                // list leaves every field as it was.
                for (PostThExam p : postExams) {
                    ThingsEx_q1 = p.getThingsEx_q1();
                    ThingsEx_q1Ans1 = p.getThingsEx_q1Ans1();
                    ThingsEx_q1Ans2 = p.getThingsEx_q1Ans2();
                    ThingsEx_q2 = p.getThingsEx_q2();
                    ThingsEx_q2Ans1 = p.getThingsEx_q2Ans1();
                    ThingsEx_q2Ans2 = p.getThingsEx_q2Ans2();
                    ThingsEx_q3 = p.getThingsEx_q3();
                    ThingsEx_q3Ans1 = p.getThingsEx_q3Ans1();
                    ThingsEx_q3Ans2 = p.getThingsEx_q3Ans2();
                    ThingsMC_Q1 = p.getThingsMC_Q1();
                    ThingsMC_AN11 = p.getThingsMC_AN11();
                    ThingsMC_AN12 = p.getThingsMC_AN12();
                    ThingsMC_AN13 = p.getThingsMC_AN13();
                    ThingsMC_AN14 = p.getThingsMC_AN14();
                    ThingsMC_Q2 = p.getThingsMC_Q2();
                    ThingsMC_AN21 = p.getThingsMC_AN21();
                    ThingsMC_AN22 = p.getThingsMC_AN22();
                    ThingsMC_AN23 = p.getThingsMC_AN23();
                    ThingsMC_AN24 = p.getThingsMC_AN24();
                    ThingsMC_Q3 = p.getThingsMC_Q3();
                    ThingsMC_AN31 = p.getThingsMC_AN31();
                    ThingsMC_AN32 = p.getThingsMC_AN32();
                    ThingsMC_AN33 = p.getThingsMC_AN33();
                    ThingsMC_AN34 = p.getThingsMC_AN34();
                    ThingsMC_Q4 = p.getThingsMC_Q4();
                    ThingsMC_AN41 = p.getThingsMC_AN41();
                    ThingsMC_AN42 = p.getThingsMC_AN42();
                    ThingsMC_AN43 = p.getThingsMC_AN43();
                    ThingsMC_AN44 = p.getThingsMC_AN44();
                    ThingsMC_Q5 = p.getThingsMC_Q5();
                    ThingsMC_AN51 = p.getThingsMC_AN51();
                    ThingsMC_AN52 = p.getThingsMC_AN52();
                    ThingsMC_AN53 = p.getThingsMC_AN53();
                    ThingsMC_AN54 = p.getThingsMC_AN54();
                    Things_S1 = p.getThings_S1();
                    Things_S2 = p.getThings_S2();
                    Things_S3 = p.getThings_S3();
                    Things_S4= p.getThings_S4();
                    Things_S5 = p.getThings_S5();
                    Things_S6= p.getThings_S6();
                    Things_a = p.getThings_a();
                    Things_b = p.getThings_b();
                    Things_c = p.getThings_c();
                    Things_d = p.getThings_d();
                    Things_e = p.getThings_e();
                    Things_f = p.getThings_f();
                    p1_ans=p.getp1_ans();
                    p2_ans=p.getp2_ans();
                    p3_ans=p.getp3_ans();
                    p4_ans=p.getp4_ans();
                    p5_ans=p.getp5_ans();
                    p6_ans=p.getp6_ans();

                }
                // A countdown that ended before this reply opens the screen now.
                if (mWaiting != null) mWaiting.onFinish();
            }

            @Override
            public void onFailure(Call<List<PostThExam>> call, Throwable t) {
                // Reached on network or conversion errors, where there is no HTTP reply at all.
                mRequestsOut--;
                dialog.cancel();
                dialog.hide();
                Toast.makeText(Ex_2015_Start.this, "هنالك مشكلة في الاتصال", Toast.LENGTH_LONG).show();
                if (mWaiting != null) mWaiting.onFinish();
            }
        });


    }

    /**
     * Maps the current orientation to its sensor variant, so the screen can turn 180 degrees but
     * cannot switch between portrait and landscape.
     */
    public void lockOri() {
        int orientation = getResources().getConfiguration().orientation;

        //check device orientation
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }


    @Override
    protected void onDestroy() {
        // Cancelling stops onFinish from navigating from a destroyed screen. Clearing mWaiting
        // means a late reply still fills the static fields but no longer runs a parked end.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mWaiting = null;
        super.onDestroy();
    }
}
