/*
 * Downloads the 2010 comprehension exam from the exam server and copies each field of the reply
 * into static strings, which the later exam screens read directly; Ex_2010_TF_1, for example,
 * reads TF_q1 to TF_q3. A tap on start begins a countdown, locks the orientation, shows a progress
 * dialog and sends one request. When the countdown ends, the activity opens Passage2010 if SH_q1
 * holds content and shows a toast otherwise. If the countdown ends while a request is still out
 * and nothing has arrived, the end is parked in mWaiting and replayed by whichever callback
 * finishes the request. mRequestsOut and mWaiting are the state that the timer and the callbacks
 * share.
 */
package com.garrevex.english.comprehension.exams.ex_2010;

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
 * Entry screen for the 2010 comprehension exam. It downloads the exam content and opens
 * Passage2010 when the countdown ends, or when the download finishes if that comes later.
 */
public class Ex_2010_Start extends AppCompatActivity {
    /**
     * Static so that the countdown end and both Retrofit callbacks reach the same dialog. start
     * creates it before call() is made, so it is set whenever a callback or the timer uses it.
     */
    public static ProgressDialog dialog;
    TextView head;
    TextView ustaz;
    private MediaPlayer mp;

    /**
     * Filled only by a successful reply and kept for the life of the process. SH_q1 being non-null
     * is the only test used for whether exam content has arrived.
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

    // q1 = TF_q1
    protected static String TF_q1;
    protected static String TF_q2;
    protected static String TF_q3;

    /**
     * Ten multiple-choice items: MC_Qn holds item n, and MC_ANn1 to MC_ANn4 hold its four answers.
     */
    protected static String MC_Q1;
    protected static String MC_AN11;
    protected static String MC_AN12      ;
    protected static String MC_AN13   ;
    protected static String MC_AN14 ;
    protected static String MC_Q2;
    protected static String MC_AN21;
    protected static String MC_AN22   ;
    protected static String MC_AN23   ;
    protected static String MC_AN24   ;
    protected static String MC_Q3;
    protected static String MC_AN31   ;
    protected static String MC_AN32   ;
    protected static String MC_AN33   ;
    protected static String MC_AN34 ;
    protected static String MC_Q4;
    protected static String MC_AN41   ;
    protected static String MC_AN42   ;
    protected static String MC_AN43   ;
    protected static String MC_AN44   ;
    protected static String MC_Q5;
    protected static String MC_AN51;
    protected static String MC_AN52   ;
    protected static String MC_AN53   ;
    protected static String MC_AN54   ;
    protected static String MC_Q6;
    protected static String MC_AN61   ;
    protected static String MC_AN62    ;
    protected static String MC_AN63   ;
    protected static String MC_AN64   ;
    protected static String MC_Q7;
    protected static String MC_AN71   ;
    protected static String MC_AN72   ;
    protected static String MC_AN73   ;
    protected static String MC_AN74;
    protected static String MC_Q8;
    protected static String MC_AN81   ;
    protected static String MC_AN82   ;
    protected static String MC_AN83   ;
    protected static String MC_AN84;
    protected static String MC_Q9;
    protected static String MC_AN91   ;
    protected static String MC_AN92   ;
    protected static String MC_AN93   ;
    protected static String MC_AN94;
    protected static String MC_Q10;
    protected static String MC_AN101;
    protected static String MC_AN102   ;
    protected static String MC_AN103   ;
    protected static String MC_AN104   ;



    /**
     * Non-null only while a countdown runs. start uses it to ignore repeat taps, and onFinish
     * clears it so that a later tap can start again.
     */
    CountDownTimer mCountDownTimer;

    // A countdown's end left for a reply to run, and the number of requests still out.
    CountDownTimer mWaiting;
    /**
     * Raised just before each enqueue and lowered first thing in both callbacks, so a replayed
     * onFinish sees the request as finished.
     */
    int mRequestsOut;

    /**
     * The passage screen opens no sooner than this timer runs out. A download still going by then
     * is waited for.
     */
    long mTimeLeftInMillis = Launch.START_TIME;

    /**
     * Computed once when the class loads. NO_WRAP keeps the Base64 text on one line, because a
     * line break would corrupt the header value.
     */
    private static final String AUTH = "Basic " + Base64.encodeToString(("USERNAME:PASSWORD").getBytes(), Base64.NO_WRAP);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);
        head = (TextView) findViewById(R.id.head);
        ustaz = (TextView) findViewById(R.id.ustaz);
        // Created once per activity and played on each accepted start tap.
        mp = MediaPlayer.create(this, R.raw.click_sound);
        head.setText(R.string.exam_title_compr_2010);
        ustaz.setText(R.string.ustaz);
    }


    /**
     * The dialog is created before call() because both callbacks cancel it through the static
     * field. Starting the timer first fixes the earliest time at which the passage screen opens,
     * whatever the network does.
     */
    public void start(View view) {
   // While a countdown runs, further taps return here, so no second timer, dialog or request is
   // created.
   if (mCountDownTimer != null) {
       return;
   }

   startTimer();
   // Holds the current orientation family during the wait, so a turn to the other one does not
   // recreate the activity and lose the timer and counters held in its fields.
   lockOri();
   dialog = new ProgressDialog(Ex_2010_Start.this);

   dialog.setMessage("Loading, please wait");
   dialog.setTitle("Connecting to exam server");
   dialog.show();

   // The user can dismiss the dialog, but the timer and the request carry on and still decide what
   // happens next.
   dialog.setCancelable(true);
   call();

        mp.start();


    }

    /**
     * onTick is empty because only the end matters. The length comes from mTimeLeftInMillis, which
     * is Launch.START_TIME.
     */
    private void startTimer() {
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {


            }

            @Override
            public void onFinish() {
                    // Cleared before any early return so that start accepts a new tap whether this
                    // end opens the passage, shows a toast or is parked.
                    mCountDownTimer = null;

                    // While a request is still out, its reply runs this end when it comes.
                    mWaiting = null;
                    // Example: the countdown ends, mRequestsOut is 1 and SH_q1 is null, so this
                    // timer is parked and the dialog stays up. When the reply comes, mRequestsOut
                    // drops to 0 and the callback calls this onFinish again, which now passes this
                    // test. Because SH_q1 is static, content from an earlier download lets it
                    // proceed without waiting.
                    if (mRequestsOut > 0 && SH_q1 == null) {
                        mWaiting = this;
                        return;
                    }

                    Ex_2010_Start.dialog.cancel();
                    Ex_2010_Start.dialog.hide();


                    // Only SH_q1 is checked, so content counts as present even if other fields
                    // came back null.
                    if (Ex_2010_Start.SH_q1!= null) {
                        Intent intent = new Intent(Ex_2010_Start.this, Passage2010.class);
                        startActivity(intent);
                    } else {

                        Toast toast = Toast.makeText(Ex_2010_Start.this, "هنالك مشكلة في الاتصال_ كرر المحاولة",
                                Toast.LENGTH_LONG);
                        toast.show();

                    }

            }

        }.start();

    }

    /**
     * Builds a fresh OkHttp client and Retrofit instance on every call and requests the posts for
     * exam 2010. Retrofit on Android delivers both callbacks on the main thread, so they share
     * mRequestsOut, mWaiting and the static fields with the timer without locking.
     */
    protected void call(){

        OkHttpClient okHttpClient = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // Copies the outgoing request with its method and body unchanged, adding only the
                // Authorization header.
                Request original = chain.request();
                Request.Builder requestBuilder = original.newBuilder()
                        .addHeader("Authorization", AUTH)
                        .method(original.method(), original.body());
                Request request = requestBuilder.build();
                return chain.proceed(request);
            }
        }).build();



        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(com.garrevex.english.access.RetrofitClient.server() + "FinalApi/public/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();


        JsonPlaceHolderApi jsonPlaceHolderApi = retrofit.create(JsonPlaceHolderApi.class);

        Call<List<ComprePost>> call = jsonPlaceHolderApi.getComprePost(2010);


        // mWaiting is reset here so that only a countdown that ends after this request was sent is
        // replayed by its callback.
        mRequestsOut++;
        mWaiting = null;
        call.enqueue(new Callback<List<ComprePost>>() {
            @Override
            public void onResponse(Call<List<ComprePost>> call, retrofit2.Response<List<ComprePost>> response) {
                // Decremented before anything else so that the mWaiting.onFinish replay below sees
                // no request outstanding and does not park itself again.
                mRequestsOut--;
                // A non-2xx reply shows its status, for example "Code: 500", then closes the
                // dialog. A parked countdown end is then replayed, which shows the connection
                // toast unless SH_q1 holds content from an earlier download.
                if (!response.isSuccessful()) {

                    String Code = "Code: " + response.code();
                    Toast toast = Toast.makeText(Ex_2010_Start.this, Code,
                            Toast.LENGTH_LONG);
                    toast.show();

                    Ex_2010_Start.dialog.cancel();
                    Ex_2010_Start.dialog.hide();
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }


                    // Each element overwrites the same fields, so with several elements the last
                    // one wins. On success the dialog is left open until the timer's onFinish runs.
                    List<ComprePost> posts = response.body();
                    // A successful reply with no body leaves every field unchanged. An empty list
                    // does the same, because the loop below never runs.
                    if (posts == null) {
                        if (mWaiting != null) mWaiting.onFinish();
                        return;
                    }

                    for (ComprePost post : posts) {
                        SH_q1= post.getComprSH_q1();
                        SH_q1_1= post.getComprSH_q1_1();
                        SH_q2= post.getComprSH_q2();
                        SH_q2_1= post.getComprSH_q2_1();
                        SH_q3= post.getComprSH_q3();
                        SH_q3_1= post.getComprSH_q3_1();
                        SH_q4= post.getComprSH_q4();
                        SH_q4_1= post.getComprSH_q4_1();
                        SH_q5= post.getComprSH_q5();
                        SH_q5_1= post.getComprSH_q5_1();

                        // q1 = TF_q1
                        TF_q1= post.getComprTF_q1();
                        TF_q2= post.getComprTF_q2();
                        TF_q3= post.getComprTF_q3();

                        MC_Q1= post.getComprMC_Q1();
                        MC_AN11= post.getComprMC_AN11();
                        MC_AN12= post.getComprMC_AN12();
                        MC_AN13= post.getComprMC_AN13();
                        MC_AN14= post.getComprMC_AN14();
                        MC_Q2= post.getComprMC_Q2();
                        MC_AN21 = post.getComprMC_AN21();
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
                        MC_Q9 = post.getComprMC_Q9();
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
                // Network or conversion failures take the same route as an error reply: the dialog
                // closes, a toast is shown and any parked countdown end runs.
                mRequestsOut--;
                Ex_2010_Start.dialog.cancel();
                Ex_2010_Start.dialog.hide();
                Toast toast = Toast.makeText(Ex_2010_Start.this, "هنالك مشكلة في الاتصال",
                        Toast.LENGTH_LONG);
                toast.show();

                if (mWaiting != null) mWaiting.onFinish();
            }

    });

    }



    /**
     * Requests the sensor variant of the current orientation, so the device may flip to the
     * opposite side but cannot switch between portrait and landscape.
     */
    public void lockOri() {

        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onFinish from running against a destroyed activity. Clearing mWaiting
        // stops a late reply from replaying a parked end.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mWaiting = null;
        super.onDestroy();
    }
}
