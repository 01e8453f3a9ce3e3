/*
 * Loads one comprehension exam from the server and opens the passage screen once it has arrived.
 * Tapping start sends an authenticated Retrofit request for exam 3014, locks the orientation,
 * shows a progress dialog and starts a ten-second timer. The response callback copies the question
 * and answer strings of the returned posts into static fields, which other classes in the package
 * can read. The timer checks the last of those fields, MC_AN104, every second: when it is set the
 * passage activity is started, otherwise the attempt ends with a failure toast.
 */
package com.garrevex.english.comprehension.gazeera.ex_2014;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.dataaccess.ComprePost;
import com.garrevex.english.dataaccess.JsonPlaceHolderApi;

import java.io.IOException;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class GEx_2014_Start extends AppCompatActivity {
    TextView head, ustaz;
    CountDownTimer countDownTimer;

    /**
     * Static, so the values outlive this activity; after one successful load MC_AN104 is already
     * set, and a later start opens the passage at its first tick without waiting for the new
     * response.
     */
    protected  static String SH_q1,SH_q1_1,SH_q2,SH_q2_1,SH_q3,SH_q3_1,SH_q4,SH_q4_1,SH_q5,SH_q5_1;
    protected  static String TF_q1,TF_q2,TF_q3;
    protected  static String MC_Q1, MC_AN11,MC_AN12,MC_AN13,MC_AN14;
    protected  static String MC_Q2, MC_AN21,MC_AN22,MC_AN23,MC_AN24;
    protected  static String MC_Q3, MC_AN31,MC_AN32,MC_AN33,MC_AN34;
    protected  static String MC_Q4, MC_AN41,MC_AN42,MC_AN43,MC_AN44;
    protected  static String MC_Q5, MC_AN51,MC_AN52,MC_AN53,MC_AN54;
    protected  static String MC_Q6, MC_AN61,MC_AN62,MC_AN63,MC_AN64;
    protected  static String MC_Q7, MC_AN71,MC_AN72,MC_AN73,MC_AN74;
    protected  static String MC_Q8, MC_AN81,MC_AN82,MC_AN83,MC_AN84;
    protected  static String MC_Q9, MC_AN91,MC_AN92,MC_AN93,MC_AN94;
    protected  static String MC_Q10, MC_AN101,MC_AN102,MC_AN103,MC_AN104;

    //  Basic authentication header sent with every request to the server
    private static final   String AUTH = "Basic "+ Base64.encodeToString("USERNAME:PASSWORD".getBytes(), Base64.NO_WRAP);
    /**
     * Public and static so it can be reached from outside the activity; each start that passes the
     * guard replaces it with a new dialog.
     */
    public static ProgressDialog dialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);

        head = findViewById(R.id.head);
        ustaz = findViewById(R.id.ustaz);

        head.setText(R.string.GCompre_EX2014);
        ustaz.setText(R.string.ustaz);
    }

    public void start(View view) {
        // A non-null timer means a load is still running, so repeated taps are ignored; the
        // success path in onTick and onFinish both reset it to null, so a later tap can retry.
        if (countDownTimer != null) {
            return;
        }
        // The request is sent before the timer starts; its callback fills the static fields on its
        // own schedule, and the timer only watches for the result.
        call();

        //  lock screen orientation from the users devices
        lockOri();

        //step 1 : create the progress dialog
        dialog = new ProgressDialog(GEx_2014_Start.this);
        //Step 2 : set parameter to the progressDialog
        dialog.setMessage("Loading, please wait");
        dialog.setTitle("Connecting to Learnly's server");
    // step 3 : display the dialog
        dialog.show();
        // Being cancelable lets the user dismiss the dialog with back, but the request and the
        // timer keep running.
        dialog.setCancelable(true);

        // Ten seconds in total with a tick every second, so the response has about ten chances to
        // be noticed before the attempt counts as failed.
        countDownTimer = new CountDownTimer(10000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                // MC_AN104 is the last field assigned in the response loop, so a non-null value
                // means every field of the post has been copied.
                if (MC_AN104 != null) {
                    Intent intent = new Intent(GEx_2014_Start.this, GPassage2014.class);
                    startActivity(intent);
                    //  cancel the loading
                    dialog.cancel();
                    dialog.hide();
                    countDownTimer.cancel();
                    // Cancelling stops further ticks and onFinish, and nulling lets start run
                    // again for a later attempt.
                    countDownTimer = null;
                }

            }

            @Override
            public void onFinish() {
                // Reached only when no tick found the data; clearing the timer lets start be
                // tapped again.
                countDownTimer = null;
                // The dialog is cancelled only when the data is still missing and hidden in either
                // case; the toast is shown on every timeout.
                if(MC_AN104 == null){
                    dialog.cancel();
                }
                dialog.hide();
                Toast.makeText(GEx_2014_Start.this, "فشل في الاتصال كرر المحاولة", Toast.LENGTH_LONG).show();
            }
        }.start();
    }

    /**
     * Builds a new OkHttp client and Retrofit instance on every call and enqueues the request, so
     * it returns at once and results arrive later in the callbacks on the main thread.
     */
    protected void call(){
        final OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {
                        Request newRequest = chain.request();
                        // A copy of the request with the Authorization header added; method and
                        // body are carried over unchanged, so every request through this client is
                        // authenticated.
                        Request authorizedRequest = newRequest.newBuilder()
                                .addHeader("Authorization", AUTH)
                                .method(newRequest.method(), newRequest.body())
                                .build();
                        return chain.proceed(authorizedRequest);
                    }
                }).build();

        // step one : create retrofit
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(com.garrevex.english.access.RetrofitClient.server() + "Compre/public/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
        // step two : using retrofit we create an api object to make our calls with
        JsonPlaceHolderApi jsonPlaceHolderApi = retrofit.create(JsonPlaceHolderApi.class);

        // step three : request the exam's posts, passing the exam id as argument
        Call<List<ComprePost>> call = jsonPlaceHolderApi.getComprePost(3014);

        call.enqueue(new Callback<List<ComprePost>>() {
            @Override
            public void onResponse(Call<List<ComprePost>> call, Response<List<ComprePost>> response) {
                // For an HTTP error only the code is shown and the fields stay as they were, so
                // the timer runs out unless an earlier load already set them.
                if (!response.isSuccessful()) {
                    String responseCode = "Code: " + response.code();
                    Toast.makeText(GEx_2014_Start.this, responseCode, Toast.LENGTH_LONG).show();
                    return;
                } else {
                    List<ComprePost> myPost = response.body();
                    // A null body leaves the fields untouched, so the attempt ends at the timeout.
                    if (myPost == null) {
                        return;
                    }

                    // Each post overwrites the same fields, so with several posts only the last
                    // one's values remain; an empty list sets nothing and the attempt times out.
                    for (ComprePost post : myPost) {

                    SH_q1 = post.getComprSH_q1();SH_q1_1=post.getComprSH_q1_1();
                            SH_q2 = post.getComprSH_q2();SH_q2_1=post.getComprSH_q2_1();
                            SH_q3 = post.getComprSH_q3();SH_q3_1=post.getComprSH_q3_1();
                            SH_q4 = post.getComprSH_q4();SH_q4_1=post.getComprSH_q4_1();
                            SH_q5 = post.getComprSH_q5();SH_q5_1=post.getComprSH_q5_1();

                            TF_q1 = post.getComprTF_q1();
                            TF_q2 = post.getComprTF_q2();
                            TF_q3 = post.getComprTF_q3();

                            MC_Q1 = post.getComprMC_Q1();MC_AN11=post.getComprMC_AN11();MC_AN12=post.getComprMC_AN12();MC_AN13=post.getComprMC_AN13();MC_AN14=post.getComprMC_AN14();
                            MC_Q2 = post.getComprMC_Q2();MC_AN21=post.getComprMC_AN21();MC_AN22=post.getComprMC_AN22();MC_AN23=post.getComprMC_AN23();MC_AN24=post.getComprMC_AN24();
                            MC_Q3 = post.getComprMC_Q3();MC_AN31=post.getComprMC_AN31();MC_AN32=post.getComprMC_AN32();MC_AN33=post.getComprMC_AN33();MC_AN34=post.getComprMC_AN34();
                            MC_Q4 = post.getComprMC_Q4();MC_AN41=post.getComprMC_AN41();MC_AN42=post.getComprMC_AN42();MC_AN43=post.getComprMC_AN43();MC_AN44=post.getComprMC_AN44();
                            MC_Q5 = post.getComprMC_Q5();MC_AN51=post.getComprMC_AN51();MC_AN52=post.getComprMC_AN52();MC_AN53=post.getComprMC_AN53();MC_AN54=post.getComprMC_AN54();
                            MC_Q6 = post.getComprMC_Q6();MC_AN61=post.getComprMC_AN61();MC_AN62=post.getComprMC_AN62();MC_AN63=post.getComprMC_AN63();MC_AN64=post.getComprMC_AN64();
                            MC_Q7 = post.getComprMC_Q7();MC_AN71=post.getComprMC_AN71();MC_AN72=post.getComprMC_AN72();MC_AN73=post.getComprMC_AN73();MC_AN74=post.getComprMC_AN74();
                            MC_Q8 = post.getComprMC_Q8();MC_AN81=post.getComprMC_AN81();MC_AN82=post.getComprMC_AN82();MC_AN83=post.getComprMC_AN83();MC_AN84=post.getComprMC_AN84();
                            MC_Q9 = post.getComprMC_Q9();MC_AN91=post.getComprMC_AN91();MC_AN92=post.getComprMC_AN92();MC_AN93=post.getComprMC_AN93();MC_AN94=post.getComprMC_AN94();
                            MC_Q10 = post.getComprMC_Q10();MC_AN101=post.getComprMC_AN101();MC_AN102=post.getComprMC_AN102();MC_AN103=post.getComprMC_AN103();MC_AN104=post.getComprMC_AN104();
                    }

                }
            }

            @Override
            public void onFailure(Call<List<ComprePost>> call, Throwable t) {
                // Network and conversion failures only show their message; the timer still runs to
                // its end and shows its own toast.
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Keeps the current orientation, landscape or portrait, while still letting the sensor flip
     * within it, so the screen cannot switch between the two during loading; no code here lifts
     * the lock.
     */
    public void lockOri(){
        int orientation = this.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops pending ticks so no passage activity is started after this one has been destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
