/*
 * Loads one comprehension exam from a web service and hands it to the next screens through static
 * fields. Tapping start locks the orientation, starts a countdown, shows a progress dialog and
 * sends one Retrofit request that carries a Basic Authorization header. The reply copies every
 * field of the returned posts into the static strings, which later screens such as Ex_2006_TF_1
 * read. Only the countdown's onFinish decides the outcome: with SH_q1 set it opens Passage2006,
 * otherwise it shows a toast. When the countdown ends while a request is still out and nothing is
 * loaded, the end parks itself in mWaiting and the reply or failure callback runs it again.
 */
package com.garrevex.english.comprehension.exams.ex_2006;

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

@SuppressWarnings("ALL")
public class Ex_2006_Start extends AppCompatActivity {



    /**
     * Basic credentials, Base64-encoded with NO_WRAP so no line break ends up inside the header
     * value; the interceptor built in call() adds this to every request made through its client.
     */
    private static final String AUTH =
            "Basic " + Base64.encodeToString("<username>:<password>".getBytes(), Base64.NO_WRAP);
    /**
     * The fields are static so the exam screens opened later can read the loaded text without it
     * going through the Intent; they stay set after this activity is gone, so on a second visit
     * SH_q1 can already be non-null before any reply.
     */
    protected static String SH_q1;

    protected static String SH_q2;
    protected static String SH_q3;
    protected static String SH_q4;
    protected static String SH_q5;


    /**
     * Each is paired with the SH_q field of the same number and filled from the matching
     * getComprSH_qN_1 getter of the same post.
     */
    protected static String SH_q1_1;
    protected static String SH_q2_1;
    protected static String SH_q3_1;
    protected static String SH_q4_1;
    protected static String SH_q5_1;
    /**
     * The three true/false statements; Ex_2006_TF_1 copies these into its ques_1 to ques_3 views.
     */
    protected static String TF_q1;
    protected static String TF_q2;
    protected static String TF_q3;
    /*1*/
    protected static String MC_AN11;
    protected static String MC_AN12;
    protected static String MC_AN13;
    protected static String MC_AN14;
    protected static String MC_Q1;
    /*2*/

    protected static String MC_AN21;
    protected static String MC_AN22;
    protected static String MC_AN23;
    protected static String MC_AN24;
    protected static String MC_Q2;
    /*3*/

    protected static String MC_AN31;
    protected static String MC_AN32;
    protected static String MC_AN33;
    protected static String MC_AN34;
    protected static String MC_Q3;
    /*4*/

    protected static String MC_AN41;
    protected static String MC_AN42;
    protected static String MC_AN43;
    protected static String MC_AN44;
    protected static String MC_Q4;
    /*5*/

    protected static String MC_AN51;
    protected static String MC_AN52;
    protected static String MC_AN53;
    protected static String MC_AN54;
    protected static String MC_Q5;
    /*6*/

    protected static String MC_AN61;
    protected static String MC_AN62;
    protected static String MC_AN63;
    protected static String MC_AN64;
    protected static String MC_Q6;
    /*7*/

    protected static String MC_AN71;
    protected static String MC_AN72;
    protected static String MC_AN73;
    protected static String MC_AN74;
    protected static String MC_Q7;

    /*8*/

    protected static String MC_AN81;
    protected static String MC_AN82;
    protected static String MC_AN83;
    protected static String MC_AN84;
    protected static String MC_Q8;
    /*9*/

    protected static String MC_AN91;
    protected static String MC_AN92;
    protected static String MC_AN93;
    protected static String MC_AN94;
    protected static String MC_Q9;
    /*10*/

    protected static String MC_AN101;
    protected static String MC_AN102;
    protected static String MC_AN103;
    protected static String MC_AN104;
    protected static String MC_Q10;
    TextView head ;
    /**
     * Non-null only while a countdown runs; start() uses this to ignore repeat taps, and onFinish
     * sets it back to null.
     */
    CountDownTimer mCountDownTimer;

    // A countdown's end left for a reply to run, and the number of requests still out.
    CountDownTimer mWaiting;
    /**
     * Raised in call() before enqueue and lowered first thing in every callback, so onFinish sees
     * 0 once each reply or failure has arrived.
     */
    int mRequestsOut;

    TextView ustaz;
    /**
     * The length comes from Launch.START_TIME; onTick does nothing, so this only sets the earliest
     * moment the outcome is decided.
     */
    long mTimeLeftInMillis = Launch.START_TIME;
    /**
     * Static so onFinish and the Retrofit callbacks can close it; a new one is built on each
     * start().
     */
    public static ProgressDialog dialog;
    private MediaPlayer mp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);

        head = findViewById(R.id.head);
        ustaz = findViewById(R.id.ustaz);
        // The click sound is created once here and played at the end of each start().
        mp = MediaPlayer.create(this, R.raw.click_sound);

        head.setText(R.string.exam_title_compr_2006);
        ustaz.setText(R.string.ustaz);

    }
    /**
     * The timer starts before the request is sent. Its onFinish alone decides whether to move on;
     * a response still out by then runs it on arrival. The orientation is locked first so a
     * rotation can't recreate the activity while the timer and request are in flight.
     */
    public void start(View v){
        // A countdown already running means a load is in progress, so a second tap must not start
        // another timer and another request.
        if (mCountDownTimer != null) {
            return;
        }

        startTimer();
        lockOri();
        dialog = new ProgressDialog(this);
        dialog.setMessage("Loading, please wait");
        dialog.setTitle("Connecting to Learnly server");
        dialog.show();
        // Cancelable, so the user can dismiss the dialog; the timer and request keep running and
        // still decide the outcome.
        dialog.setCancelable(true);
        call();
        // enqueue returns at once, so the sound plays without waiting for the reply.
        mp.start();
    }

    private void startTimer() {
        // Ticks come every 1000 ms, but only the end matters.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {


            }

            @Override
            public void onFinish() {
                // Cleared first so start() works again after this end, whether it opens the next
                // screen or shows the error toast.
                mCountDownTimer = null;

                // While a request is still out, its reply runs this end when it comes.
                mWaiting = null;
                // Example: the countdown ends with mRequestsOut at 1 and SH_q1 null, so this end
                // is stored and returns; onResponse fills the fields, drops the count to 0 and
                // calls onFinish again, which now passes this test and opens Passage2006. If an
                // earlier load already set SH_q1, it does not wait.
                if (mRequestsOut > 0 && SH_q1 == null) {
                    mWaiting = this;
                    return;
                }
                dialog.cancel();
                dialog.hide();
                // A non-null SH_q1 is the test for "data loaded". If the response arrives after
                // the timer ends, it runs this check itself when it comes.
                if (SH_q1 != null) {
                    Intent intent = new Intent(Ex_2006_Start.this, Passage2006.class);
                    startActivity(intent);
                } else
                    Toast.makeText(Ex_2006_Start.this, "هنالك مشكلة في الاتصال_ كرر المحاولة", Toast.LENGTH_LONG).show();
            }
        }.start();
    }

    protected void call() {

        // A new client and Retrofit instance are built on each call; the interceptor rebuilds
        // every outgoing request with the Authorization header added, keeping the original method
        // and body.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request original = chain.request();
                        Request.Builder builder = original.newBuilder()
                                .addHeader("Authorization", AUTH);

                        Request request = builder.method(original.method(), original.body())
                                .build();
                        return chain.proceed(request);
                    }
                }).build();

        // The suffix ends in a slash, which Retrofit requires of a base URL; the host part comes
        // from RetrofitClient.server(), and Gson turns the JSON reply into the list of ComprePost.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(com.garrevex.english.access.RetrofitClient.server() + "FinalApi/public/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();

        JsonPlaceHolderApi jsonPlaceHolderApi = retrofit.create(JsonPlaceHolderApi.class);
        // The argument 2006 matches the exam this activity opens.
        Call<List<ComprePost>> call = jsonPlaceHolderApi.getComprePost(2006);

        // Counted before enqueue so an onFinish that fires before any reply already sees the
        // request as out; mWaiting is cleared so an end left parked from an earlier attempt is not
        // replayed by this reply.
        mRequestsOut++;
        mWaiting = null;
        call.enqueue(new Callback<List<ComprePost>>() {
            @Override
            public void onResponse(Call<List<ComprePost>> call, retrofit2.Response<List<ComprePost>> response) {
                // Lowered first on every path, so a replayed onFinish sees this request as
                // finished and decides instead of parking again.
                mRequestsOut--;

                // An HTTP error shows its code as a toast and leaves the static fields as they
                // were; a parked end then decides from whatever SH_q1 already holds.
                if (!response.isSuccessful()) {

                    String code = "Code: " + response.code();
                    Toast.makeText(Ex_2006_Start.this, code, Toast.LENGTH_LONG).show();
                    dialog.cancel();
                    dialog.hide();
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }

                List<ComprePost> posts = response.body();
                // A successful reply with no body changes nothing, and the parked end, if any,
                // decides from the current SH_q1.
                if (posts == null) {
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }

                // Every post writes the same static fields, so with several posts the last one's
                // values remain; an empty list leaves them unchanged, which on a first load keeps
                // SH_q1 null and leads to the error toast.
                for (ComprePost comprePost : posts) {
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
                    MC_AN102= comprePost.getComprMC_AN102();
                    MC_AN103 = comprePost.getComprMC_AN103();
                    MC_AN104 = comprePost.getComprMC_AN104();


                }

                // A countdown that ended before this reply opens the screen now.
                if (mWaiting != null) mWaiting.onFinish();
            }

            @Override
            public void onFailure(Call<List<ComprePost>> call, Throwable t) {
                // On a network or conversion failure, the count drops, the dialog closes and a
                // toast shows; a parked end then runs the same SH_q1 check.
                mRequestsOut--;
                dialog.cancel();
                dialog.hide();
                Toast.makeText(Ex_2006_Start.this, "هنالك مشكلة في الاتصال", Toast.LENGTH_LONG).show();

                if (mWaiting != null) mWaiting.onFinish();
            }
        });


    }

    public void lockOri(){
        // Locks to the orientation family the screen has now; the SENSOR variants still follow the
        // sensor within that family.
        int currentOrientation = getResources().getConfiguration().orientation;
        if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        else{
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps onFinish from firing on a destroyed activity, and clearing mWaiting
        // keeps a late reply from replaying it.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mWaiting = null;
        super.onDestroy();
    }
}
