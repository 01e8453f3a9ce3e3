/*
 * Opens the start screen for one exam and, when the user taps start, fetches that exam's data from
 * the server and copies it into a set of static fields that other screens can read. start plays a
 * click sound, locks the orientation and shows a progress dialog before calling call. call builds
 * an OkHttp client that adds a Basic Authorization header, wraps it in Retrofit with Gson, and
 * queues an asynchronous request. A 200 reply opens GEx_2012_Qus, and any successful reply with a
 * body has each returned post copied into the statics. Failures and error codes close the dialog
 * and show a toast.
 */
package com.garrevex.english.literature.thingsfallapart.gazeera.ex_2012;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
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

public class GEx_2012_Start extends AppCompatActivity {

    /**
     * Static, so the values copied in by the request callback outlive this activity and are shared
     * across the process. They stay null until a successful reply fills them, and a later reply
     * overwrites them.
     */
    protected static String year, ThingsEx_q1, ThingsEx_q2, ThingsEx_q3, ThingsEx_q1Ans1, ThingsEx_q1Ans2, ThingsEx_q2Ans1, ThingsEx_q2Ans2, ThingsEx_q3Ans1, ThingsEx_q3Ans2,
            ThingsMC_Q1, ThingsMC_AN11, ThingsMC_AN12, ThingsMC_AN13, ThingsMC_AN14, ThingsMC_Q2, ThingsMC_AN21, ThingsMC_AN22, ThingsMC_AN23, ThingsMC_AN24,
            ThingsMC_Q3, ThingsMC_AN31, ThingsMC_AN32, ThingsMC_AN33, ThingsMC_AN34, ThingsMC_Q4, ThingsMC_AN41, ThingsMC_AN42, ThingsMC_AN43, ThingsMC_AN44,
            ThingsMC_Q5, ThingsMC_AN51, ThingsMC_AN52, ThingsMC_AN53, ThingsMC_AN54, Things_S1, Things_S2, Things_S3, Things_S4, Things_S5, Things_S6,
            Things_a, Things_b, Things_c, Things_d, Things_e, Things_f, p1_ans, p2_ans, p3_ans, p4_ans, p5_ans, p6_ans;
    /**
     * Static so the anonymous callback in call can close it. Each tap on start replaces it with a
     * new dialog.
     */
    public static ProgressDialog dialog;

    /**
     * Built once when the class loads from a fixed credential string. NO_WRAP keeps any line break
     * out of the header value, and the interceptor in call sends this value on every request made
     * through that client.
     */
    private static final String AUTH = "Basic "
            + Base64.encodeToString("USERNAME:PASSWORD".getBytes(), Base64.NO_WRAP);

    TextView head, ustaz;
    private MediaPlayer mp, mp2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);


        head = findViewById(R.id.head);
        ustaz = findViewById(R.id.ustaz);
        head.setText(R.string.GThings_EX2012);
        ustaz.setText(R.string.ustaz);

        mp = MediaPlayer.create(GEx_2012_Start.this, R.raw.click_sound);

    }


    /**
     * Takes a View, so it is bound from the layout as a click handler. The dialog must exist
     * before call runs, because every branch of the callback closes it.
     */
    public void start(View v) {
        mp = MediaPlayer.create(GEx_2012_Start.this, R.raw.click_sound);
        mp.start();
        lockOri();

        dialog = new ProgressDialog(this);
        dialog.setMessage("Loading, please wait");
        dialog.setTitle("Connecting to Studyhub server");
        dialog.show();
        // Being cancelable, the dialog can be dismissed with the back key, but the queued request
        // goes on and its callback still runs.
        dialog.setCancelable(true);
        call();

    }

    /**
     * A new client and Retrofit instance are built on each call, so repeated taps each send an
     * independent request with its own callback.
     */
    protected void call() {


        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request original = chain.request();
                        // newBuilder copies the URL, headers and body. Re-applying the original
                        // method and body means only the Authorization header is added.
                        Request.Builder requestBuilder = original.newBuilder()
                                .addHeader("Authorization", AUTH)
                                .method(original.method(), original.body());
                        Request request = requestBuilder.build();
                        return chain.proceed(request);
                    }
                }).build();


        // The appended path ends in a slash, which Retrofit requires of a base URL; endpoint paths
        // from JsonPlaceHolderApi resolve beneath it.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(com.garrevex.english.access.RetrofitClient.server() + "FinalApi/public/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();

        JsonPlaceHolderApi jsonPlaceHolderApi = retrofit.create(JsonPlaceHolderApi.class);

        // 3012 is passed as the argument to getPostExam. enqueue runs the request off the main
        // thread, and on Android Retrofit delivers both callbacks on the main thread, so they may
        // touch views and show toasts.
        Call<List<PostThExam>> call = jsonPlaceHolderApi.getPostExam(3012);

        call.enqueue(new Callback<List<PostThExam>>() {
            @Override
            public void onResponse(Call<List<PostThExam>> call, retrofit2.Response<List<PostThExam>> response) {
                // Only exactly 200 opens the question screen, and the dialog is closed after
                // startActivity. This branch does not return, so execution falls through to the
                // checks below.
                if (response.code() == 200) {

                    Intent intent = new Intent(GEx_2012_Start.this, GEx_2012_Qus.class);
                    startActivity(intent);
                    dialog.cancel();
                    dialog.hide();
                }

                // Any non-2xx code shows the code in a toast and leaves the static fields
                // untouched. Other 2xx codes, such as 204, skip navigation; they go on to the copy
                // only when a body is present.
                if (!response.isSuccessful()) {
                    Toast.makeText(GEx_2012_Start.this, "Code: " + response.code(), Toast.LENGTH_LONG).show();
                    dialog.cancel();
                    dialog.hide();
                    return;
                }


                // body() is null when the reply carried no content, in which case only the dialog
                // is closed.
                List<PostThExam> posts = response.body();
                if (posts == null) {
                    dialog.cancel();
                    dialog.hide();
                    return;
                }


                // Each post overwrites the same statics, so with several posts the last one's
                // values remain. An empty list leaves them as they were.
                for (PostThExam post : posts) {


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

            @Override
            public void onFailure(Call<List<PostThExam>> call, Throwable t) {
                dialog.cancel();
                dialog.hide();
                Toast.makeText(GEx_2012_Start.this, "هنالك مشكلة في الاتصال", Toast.LENGTH_LONG).show();
            }


        });
    }


    /**
     * Keeps the current orientation while letting the sensor turn it 180 degrees; for example, a
     * landscape screen stays landscape on either side. This stops a rotation from recreating the
     * activity while the request is pending.
     */
    public void lockOri() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }
}
