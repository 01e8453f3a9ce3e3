/*
 * Shows an exam's start screen and, when the start button is tapped, downloads the exam content
 * before opening the question screen. start locks the orientation and shows a cancelable progress
 * dialog kept in a static field. It then calls call, which builds an OkHttp client that adds a
 * Basic Authorization header, and a Retrofit service on the server's FinalApi/public/ path. The
 * asynchronous response fills the protected static string fields, which the following screens read
 * directly. A 200 status opens GEx_2013_Qus; failures and non-success codes close the dialog and
 * show a toast.
 */
package com.garrevex.english.literature.thingsfallapart.gazeera.ex_2013;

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

import androidx.annotation.NonNull;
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

public class GEx_2013_Start extends AppCompatActivity {

    private MediaPlayer mp;
    TextView head,ustaz;
    /**
     * Authorization header value: "Basic " plus the Base64 form of the fixed credential string;
     * NO_WRAP keeps the encoding on one line, so the header value holds no line break.
     */
    private static final String AUTH = "Basic " +
            Base64.encodeToString("USERNAME:PASSWORD".getBytes(), Base64.NO_WRAP);
    /**
     * Static so the Retrofit callback can close the dialog that start opened; each tap on start
     * replaces it with a new one.
     */
    public static ProgressDialog dialog;

    /**
     * Exam content, read by the later screens. The fields are static and only assigned inside the
     * response loop, so they stay null until a successful non-empty response arrives, and
     * otherwise keep the values from an earlier load.
     */
    protected static String ThingsEx_q1,ThingsEx_q1Ans1,ThingsEx_q1Ans2,
            ThingsEx_q2,ThingsEx_q2Ans1,ThingsEx_q2Ans2,
            ThingsEx_q3,ThingsEx_q3Ans1,ThingsEx_q3Ans2,
            ThingsMC_Q1,ThingsMC_AN11,ThingsMC_AN12,ThingsMC_AN13,ThingsMC_AN14,
            ThingsMC_Q2,ThingsMC_AN21,ThingsMC_AN22,ThingsMC_AN23,ThingsMC_AN24,
            ThingsMC_Q3,ThingsMC_AN31,ThingsMC_AN32,ThingsMC_AN33,ThingsMC_AN34,
            ThingsMC_Q4,ThingsMC_AN41,ThingsMC_AN42,ThingsMC_AN43,ThingsMC_AN44,
            ThingsMC_Q5,ThingsMC_AN51,ThingsMC_AN52,ThingsMC_AN53,ThingsMC_AN54,
            Things_S1,Things_S2,Things_S3,Things_S4,Things_S5,Things_S6,
            Things_a,Things_b,Things_c,Things_d,Things_e,Things_f,
            p1_ans,p2_ans,p3_ans,p4_ans,p5_ans,p6_ans,year;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);

        head = findViewById(R.id.head);
        ustaz = findViewById(R.id.ustaz);
        head.setText(R.string.GThings_EX2013);
        ustaz.setText(R.string.ustaz);

        // start creates its own player on every tap and replaces this one.
        mp = MediaPlayer.create(this, R.raw.click_sound);

    }

    public  void start(View view){
        mp = MediaPlayer.create(this, R.raw.click_sound);
        mp.start();
        // Locking before the dialog appears keeps the current portrait or landscape orientation
        // while the request is pending.
        lockOri();
        String message = "Loading, please wait";
        String title = "Connecting to ExampleLearn server";
        dialog = new ProgressDialog(this);
        dialog.setMessage(message);
        dialog.setTitle(title);
        dialog.show();
        // Being cancelable, the dialog can be dismissed with back, but the request keeps running
        // and its callback still acts.
        dialog.setCancelable(true);

        call();

    }

    protected void call(){

        //adding header to every request
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(@NonNull Chain chain) throws IOException {
                        Request request = chain.request();

                        Request newRequest;
                        // Re-applying the original method and body means the only change to the
                        // request is the added header.
                        newRequest = request.newBuilder()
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

        // Requests the exam record list, passing the argument 3013.
        Call<List<PostThExam>> call = jsonPlaceHolderApi.getPostExam
                (3013);

        // enqueue returns at once, and Retrofit on Android delivers the callbacks on the main
        // thread, so they can show toasts and start activities.
        call.enqueue(new Callback<List<PostThExam>>() {
            @Override
            public void onResponse(@NonNull Call<List<PostThExam>> call,@NonNull retrofit2.Response<List<PostThExam>> response) {

                // For a 200, the question screen is started and the dialog closed here. Execution
                // then continues below, where the body is read and the fields are filled.
                if (response.code() == 200){
                    Intent intent = new Intent(GEx_2013_Start.this, GEx_2013_Qus.class);
                    startActivity(intent);
                    dialog.cancel();
                    dialog.hide();

                }
                // Any non-2xx status shows the code and stops here. A 2xx other than 200 is still
                // parsed when it has a body, but no screen is opened.
                if(!response.isSuccessful()){
                    String code = "Code: "+response.code();
                    Toast.makeText(GEx_2013_Start.this,code,Toast.LENGTH_LONG).show();
                    dialog.cancel();
                    dialog.hide();
                    return;
                }

                // Gson gives a null body when the response has no content, in which case only the
                // dialog is closed.
                List<PostThExam> posts = response.body();
                if(posts == null){
                    dialog.cancel();
                    dialog.hide();
                    return;
                }

                // Each record overwrites the same static fields, so with several records the last
                // one's values remain. An empty list leaves every field unchanged.
                for(PostThExam post :posts){
                    ThingsEx_q1 = post.getThingsEx_q1();
                    ThingsEx_q1Ans1 = post.getThingsEx_q1Ans1();
                    ThingsEx_q1Ans2 = post.getThingsEx_q1Ans2();
                    ThingsEx_q2 = post.getThingsEx_q2();
                    ThingsEx_q2Ans1 = post.getThingsEx_q2Ans1();
                    ThingsEx_q2Ans2 = post.getThingsEx_q2Ans2();
                    ThingsEx_q3 = post.getThingsEx_q3();
                    ThingsEx_q3Ans1 = post.getThingsEx_q3Ans1();
                    ThingsEx_q3Ans2 = post.getThingsEx_q3Ans2();
                    ThingsMC_Q1= post.getThingsMC_Q1();
                    ThingsMC_AN11= post.getThingsMC_AN11();
                    ThingsMC_AN12= post.getThingsMC_AN12();
                    ThingsMC_AN13= post.getThingsMC_AN13();
                    ThingsMC_AN14= post.getThingsMC_AN14();
                    ThingsMC_Q2= post.getThingsMC_Q2();
                    ThingsMC_AN21= post.getThingsMC_AN21();
                    ThingsMC_AN22= post.getThingsMC_AN22();
                    ThingsMC_AN23= post.getThingsMC_AN23();
                    ThingsMC_AN24= post.getThingsMC_AN24();
                    ThingsMC_Q3= post.getThingsMC_Q3();
                    ThingsMC_AN31= post.getThingsMC_AN31();
                    ThingsMC_AN32= post.getThingsMC_AN32();
                    ThingsMC_AN33= post.getThingsMC_AN33();
                    ThingsMC_AN34= post.getThingsMC_AN34();
                    ThingsMC_Q4= post.getThingsMC_Q4();
                    ThingsMC_AN41= post.getThingsMC_AN41();
                    ThingsMC_AN42= post.getThingsMC_AN42();
                    ThingsMC_AN43= post.getThingsMC_AN43();
                    ThingsMC_AN44= post.getThingsMC_AN44();
                    ThingsMC_Q5= post.getThingsMC_Q5();
                    ThingsMC_AN51= post.getThingsMC_AN51();
                    ThingsMC_AN52= post.getThingsMC_AN52();
                    ThingsMC_AN53= post.getThingsMC_AN53();
                    ThingsMC_AN54= post.getThingsMC_AN54();
                    Things_S1= post.getThings_S1();
                    Things_S2= post.getThings_S2();
                    Things_S3= post.getThings_S3();
                    Things_S4= post.getThings_S4();
                    Things_S5= post.getThings_S5();
                    Things_S6= post.getThings_S6();
                    Things_a= post.getThings_a();
                    Things_b= post.getThings_b();
                    Things_c= post.getThings_c();
                    Things_d= post.getThings_d();
                    Things_e= post.getThings_e();
                    Things_f= post.getThings_f();
                    p1_ans= post.getp1_ans();
                    p2_ans= post.getp2_ans();
                    p3_ans= post.getp3_ans();
                    p4_ans= post.getp4_ans();
                    p5_ans= post.getp5_ans();
                    p6_ans= post.getp6_ans();
                }


            }


            @Override
            public void onFailure(Call<List<PostThExam>> call, Throwable t) {
                dialog.cancel();
                dialog.hide();
                Toast.makeText(GEx_2013_Start.this,"هنالك مشكلة في الاتصال",Toast.LENGTH_LONG).show();            }

        });

    }


    /**
     * Requests the sensor variant of the current orientation, so the screen can still turn 180
     * degrees but cannot switch between portrait and landscape. Any value other than landscape,
     * including undefined, locks to portrait.
     */
    public void lockOri(){

        int orientation = this.getResources().getConfiguration().orientation;

        if(orientation == Configuration.ORIENTATION_LANDSCAPE){
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

}
