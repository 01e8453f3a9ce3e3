/*
 * Fetches the 2013 exam from the server, copies it into static fields that the exam screens read,
 * and opens Ex_2013_Qus once a countdown ends. The button handler starts the countdown, locks the
 * orientation, shows a progress dialog and enqueues one request. The countdown's end and the
 * request's reply share mWaiting and mRequestsOut, so whichever of the two comes last decides what
 * happens. If the countdown ends while a request is still out and nothing has loaded, it parks
 * itself in mWaiting, and each reply path runs it again. A non-null ThingsEx_q1 is the sign that
 * an exam is loaded.
 */
package com.garrevex.english.literature.thingsfallapart.exams.ex_2013;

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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Start screen for the 2013 exam. It loads the exam into the static fields below, which later
 * screens read, and opens Ex_2013_Qus only after its countdown ends.
 */
public class Ex_2013_Start extends AppCompatActivity {
    /**
     * Static so that the countdown and the reply callbacks, which both cancel it, reach the same
     * dialog; each start replaces it.
     */
    public static ProgressDialog dialog;

    /**
     * onResponse fills these from the reply list, and later screens read them through the class.
     * Being static, values from an earlier load stay until a new reply overwrites them, so
     * ThingsEx_q1 can already be non-null before a request finishes. year is not written here.
     */
    protected static String ThingsEx_q1, ThingsEx_q1Ans1, ThingsEx_q1Ans2, ThingsEx_q2, ThingsEx_q2Ans1, ThingsEx_q2Ans2, ThingsEx_q3, ThingsEx_q3Ans1, ThingsEx_q3Ans2, ThingsMC_Q1, ThingsMC_AN11, ThingsMC_AN12, ThingsMC_AN13
            , ThingsMC_AN14, ThingsMC_Q2, ThingsMC_AN21, ThingsMC_AN22, ThingsMC_AN23, ThingsMC_AN24, ThingsMC_Q3, ThingsMC_AN31, ThingsMC_AN32, ThingsMC_AN33, ThingsMC_AN34, ThingsMC_Q4, ThingsMC_AN41, ThingsMC_AN42, ThingsMC_AN43, ThingsMC_AN44,
            ThingsMC_Q5, ThingsMC_AN51, ThingsMC_AN52, ThingsMC_AN53, ThingsMC_AN54, Things_S1, Things_S2, Things_S3, Things_S4, Things_S5, Things_S6, Things_a, Things_b, Things_c, Things_d, Things_e, Things_f,
            year, p1_ans, p2_ans, p3_ans, p4_ans, p5_ans, p6_ans;

    /**
     * Basic authorization header value, built once from a fixed credential string; the interceptor
     * in call() adds it to every request.
     */
    private static final String AUTH = "Basic " + Base64.encodeToString("USERNAME:PASSWORD".getBytes(), Base64.NO_WRAP);

    CountDownTimer countDownTimer;
    CountDownTimer mCountDownTimer;

    // A countdown's end left for a reply to run, and the number of requests still out.
    CountDownTimer mWaiting;
    /**
     * Raised in call() before enqueueing and lowered at the start of each reply or failure, so
     * onFinish can tell whether an answer may still arrive.
     */
    int mRequestsOut;

    /**
     * Countdown length handed to startTimer; this class never changes it.
     */
    long mTimeLeftInMillis = Launch.START_TIME;

    TextView head, ustaz;
    private MediaPlayer mp, mp2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);

        head = findViewById(R.id.head);
        ustaz = findViewById(R.id.ustaz);
        head.setText(R.string.EX2013);
        ustaz.setText(R.string.ustaz);
        // Click sound, played at the end of start().
        mp = MediaPlayer.create(this, R.raw.click_sound);
    }

    /**
     * Button handler. The timer starts before the request, so the next screen opens when the timer
     * ends, not when an early response arrives. A response that comes after the timer ends fills
     * the fields and then runs the timer's end itself.
     */
    public void start(View view) {
        // A non-null timer means a countdown is running, so a second press does nothing. onFinish
        // clears the field, after which a press starts a new countdown and a new request.
        if (mCountDownTimer != null) {
            return;
        }
        startTimer();
        // Keeps the screen within its current orientation while the countdown and request run.
        lockOri();
        dialog = new ProgressDialog(this);
        dialog.setMessage("Loading, please wait");
        dialog.setTitle("Connecting to Quizly server");
        dialog.show();
        // Cancelable, so the user can dismiss the dialog while the countdown and request keep
        // running.
        dialog.setCancelable(true);
        call();
        mp.start();
    }

    private void startTimer() {
        // Ticks every second, but onTick does nothing; only the end matters.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // Cleared first so the start button works again once this countdown is over.
                mCountDownTimer = null;

                // While a request is still out, its reply runs this end when it comes.
                mWaiting = null;
                // Waits only when a request is still out and no exam is loaded yet. For example,
                // mRequestsOut 1 with ThingsEx_q1 null keeps this timer in mWaiting and returns,
                // while a reply that has already lowered the count to 0 lets it go on to the
                // toast.
                if (mRequestsOut > 0 && ThingsEx_q1 == null) {
                    mWaiting = this;
                    return;
                }
                // Reached when no reply is pending or an exam is loaded. The next screen opens
                // only if ThingsEx_q1 is set; otherwise an error toast is shown.
                dialog.cancel();
                dialog.hide();
                if (ThingsEx_q1 != null) {
                    Intent i = new Intent(Ex_2013_Start.this, Ex_2013_Qus.class);
                    startActivity(i);
                }else{
                    Toast.makeText(Ex_2013_Start.this, "هنالك مشكلة في الاتصال_ كرر المحاولة", Toast.LENGTH_LONG).show();
                }
            }
        }.start();
    }

    protected void call() {

        // The client adds the Authorization header to each outgoing request and keeps the original
        // method and body.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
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

        // The base URL is RetrofitClient.server() plus a fixed path, and Gson turns the JSON reply
        // into PostThExam objects.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(com.garrevex.english.access.RetrofitClient.server() + "FinalApi/public/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();

        JsonPlaceHolderApi jsonPlaceHolderApi = retrofit.create(JsonPlaceHolderApi.class);
        // The request is built with the argument 2013.
        Call<List<PostThExam>> call = jsonPlaceHolderApi.getPostExam(2013);

        // The count rises before enqueueing and mWaiting is cleared, so this reply does not run a
        // countdown end left over from an earlier round.
        mRequestsOut++;
        mWaiting = null;
        // enqueue runs the request off the main thread, and Retrofit on Android delivers the
        // callbacks on the main thread. That lets them touch views and share fields with onFinish
        // without locking.
        call.enqueue(new Callback<List<PostThExam>>() {
            @Override
            public void onResponse(Call<List<PostThExam>> call, retrofit2.Response<List<PostThExam>> response) {
                mRequestsOut--;
                // An HTTP error shows its status code, e.g. "Code: 500", and closes the dialog. If
                // the countdown has already ended, it is let finish now.
                if (!response.isSuccessful()) {
                    String error = "Code: " + response.code();
                    Toast.makeText(Ex_2013_Start.this, error, Toast.LENGTH_LONG).show();
                    dialog.cancel();
                    dialog.hide();
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }
                List<PostThExam> posts = response.body();
                // A null body leaves the fields as they were and only resumes a waiting countdown.
                if (posts == null) {
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }
                // Each element overwrites the same fields, so with several elements the last one
                // wins. An empty list changes nothing, and ThingsEx_q1 keeps its earlier value,
                // which is null on a first run.
                for (PostThExam i : posts) {
                    ThingsEx_q1 = i.getThingsEx_q1();
                    ThingsEx_q1Ans1 = i.getThingsEx_q1Ans1();
                    ThingsEx_q1Ans2 = i.getThingsEx_q1Ans2();

                    ThingsEx_q2 = i.getThingsEx_q2();
                    ThingsEx_q2Ans1 = i.getThingsEx_q2Ans1();
                    ThingsEx_q2Ans2 = i.getThingsEx_q2Ans2();

                    ThingsEx_q3 = i.getThingsEx_q3();
                    ThingsEx_q3Ans1 = i.getThingsEx_q3Ans1();
                    ThingsEx_q3Ans2 = i.getThingsEx_q3Ans2();

                    ThingsMC_Q1 = i.getThingsMC_Q1();
                    ThingsMC_AN11 = i.getThingsMC_AN11();
                    ThingsMC_AN12 = i.getThingsMC_AN12();
                    ThingsMC_AN13 = i.getThingsMC_AN13();
                    ThingsMC_AN14 = i.getThingsMC_AN14();

                    ThingsMC_Q2 = i.getThingsMC_Q2();
                    ThingsMC_AN21 = i.getThingsMC_AN21();
                    ThingsMC_AN22 = i.getThingsMC_AN22();
                    ThingsMC_AN23 = i.getThingsMC_AN23();
                    ThingsMC_AN24 = i.getThingsMC_AN24();

                    ThingsMC_Q3 = i.getThingsMC_Q3();
                    ThingsMC_AN31 = i.getThingsMC_AN31();
                    ThingsMC_AN32 = i.getThingsMC_AN32();
                    ThingsMC_AN33 = i.getThingsMC_AN33();
                    ThingsMC_AN34 = i.getThingsMC_AN34();

                    ThingsMC_Q4 = i.getThingsMC_Q4();
                    ThingsMC_AN41 = i.getThingsMC_AN41();
                    ThingsMC_AN42 = i.getThingsMC_AN42();
                    ThingsMC_AN43 = i.getThingsMC_AN43();
                    ThingsMC_AN44 = i.getThingsMC_AN44();

                    ThingsMC_Q5 = i.getThingsMC_Q5();
                    ThingsMC_AN51 = i.getThingsMC_AN51();
                    ThingsMC_AN52 = i.getThingsMC_AN52();
                    ThingsMC_AN53 = i.getThingsMC_AN53();
                    ThingsMC_AN54 = i.getThingsMC_AN54();

                    Things_S1 = i.getThings_S1();
                    Things_S2 = i.getThings_S2();
                    Things_S3 = i.getThings_S3();
                    Things_S4 = i.getThings_S4();
                    Things_S5 = i.getThings_S5();
                    Things_S6 = i.getThings_S6();

                    Things_a = i.getThings_a();
                    Things_b = i.getThings_b();
                    Things_c = i.getThings_c();
                    Things_d = i.getThings_d();
                    Things_e = i.getThings_e();
                    Things_f = i.getThings_f();

                    p1_ans = i.getp1_ans();
                    p2_ans = i.getp2_ans();
                    p3_ans = i.getp3_ans();
                    p4_ans = i.getp4_ans();
                    p5_ans = i.getp5_ans();
                    p6_ans = i.getp6_ans();
                }
                // A countdown that ended before this reply opens the screen now.
                if (mWaiting != null) mWaiting.onFinish();
            }

            @Override
            public void onFailure(Call<List<PostThExam>> call, Throwable t) {
                // Mirrors the error path: it lowers the count, closes the dialog, shows a toast
                // and runs a waiting countdown end, which then finds no request out.
                mRequestsOut--;
                dialog.cancel();
                dialog.hide();
                Toast.makeText(Ex_2013_Start.this, "هنالك مشكلة في الاتصال", Toast.LENGTH_LONG).show();
                if (mWaiting != null) mWaiting.onFinish();
            }
        });
    }

    public void lockOri() {
        // Only landscape stays landscape; any other reported orientation, including square or
        // undefined, locks to portrait. The sensor variants still allow flipping within the chosen
        // orientation.
        int orientation = this.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops a countdown end from opening the next screen after this activity is
        // gone, and clearing mWaiting stops a late reply from running one.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mWaiting = null;
        super.onDestroy();
    }
}
