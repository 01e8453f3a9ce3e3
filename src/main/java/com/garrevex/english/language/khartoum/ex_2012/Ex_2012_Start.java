/*
 * Shows the 2012 exam title screen and, when start is pressed, downloads the whole exam in one
 * request before opening the first grammar screen. start locks the orientation, shows a progress
 * dialog and runs call. call builds a Retrofit client that adds an Authorization header, then
 * enqueues the request. On a successful response every question, option and answer string is
 * copied into static fields that other classes of this package can read. The grammar activity is
 * then launched and the dialog closed. These static fields and the static dialog are the state
 * shared beyond this activity.
 */
package com.garrevex.english.language.khartoum.ex_2012;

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
import com.garrevex.english.dataaccess.JsonPlaceHolderApi;
import com.garrevex.english.dataaccess.LangPost;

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

public class Ex_2012_Start extends AppCompatActivity {

    TextView head,ustaz;
    CountDownTimer countDownTimer;


    /**
     * Static and protected so classes in this package can read the downloaded exam after this
     * activity is gone. They stay null until a successful response fills them, and each later
     * response overwrites them.
     */
    protected static String gram_1,gram_2,gram_3,gram_4,gram_5,gram_6,gram_7,gram_8,gram_9,gram_10,gram_11,gram_12,gram_13,gram_14,gram_15;
    protected static String verb_1,verb_2,verb_3,verb_4,verb_5,verb_6,verb_7,verb_8,verb_9,verb_10,verb_11,verb_12,verb_13,verb_14,verb_15;
    protected static String prefix_1, prefix_2, prefix_3, prefix_4, prefix_5, prefix_6, prefix_7, prefix_8, prefix_9, prefix_10;
    protected static String suffix_1, suffix_2, suffix_3, suffix_4, suffix_5, suffix_6, suffix_7, suffix_8, suffix_9, suffix_10;
    protected static String word_1, word_2, word_3, word_4, word_5, word_6, word_7, word_8, word_9, word_10, word_11, word_12, word_13, word_14, word_15;

    /**
     * Filled in the same loop as the question fields, from the numbered answer getters of the same
     * post.
     */
    protected static String v1_ans,v2_ans,v3_ans,v4_ans,v5_ans,v6_ans,v7_ans,v8_ans,v9_ans,v10_ans,v11_ans,v12_ans,v13_ans,v14_ans,v15_ans;
    protected static String p1_ans,p2_ans,p3_ans,p4_ans,p5_ans,p6_ans,p7_ans,p8_ans,p9_ans,p10_ans;
    protected static String s1_ans,s2_ans,s3_ans,s4_ans,s5_ans,s6_ans,s7_ans,s8_ans,s9_ans,s10_ans;
    protected static String w1_ans,w2_ans,w3_ans,w4_ans,w5_ans,w6_ans,w7_ans,w8_ans,w9_ans,w10_ans,w11_ans,w12_ans,w13_ans,w14_ans,w15_ans;


    /**
     * Like every field here, these keep their last values across exam sessions because they are
     * static.
     */
    protected static String PrePos_q1_1,PrePos_q2_1,PrePos_q3_1,PrePos_q4_1,PrePos_q5_1;
    protected static String pre_1,pre_2,pre_3,pre_4,pre_5;


    protected static String Prefix_sen_1,Prefix_sen_2,Prefix_sen_3,Prefix_sen_4,Prefix_sen_5;
    protected static String Suffix_sen_1,Suffix_sen_2,Suffix_sen_3,Suffix_sen_4,Suffix_sen_5;

    protected static String Prep_ans_1,Prep_ans_2,Prep_ans_3,Prep_ans_4,Prep_ans_5;

    /**
     * Static so the asynchronous callback in call can close it. It is created only in start, so it
     * stays null if call runs without start.
     */
    public static ProgressDialog dialog; //progress bar

    protected static String year;




    //basic auth for the api
    private static final String AUTH = "Basic " +
            Base64.encodeToString("API_USER:API_PASSWORD".getBytes(), Base64.NO_WRAP);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);


        // Only the title and the second label are set here; no request is made until start runs.
        head= (TextView) findViewById(R.id.head);
        ustaz= (TextView) findViewById(R.id.ustaz);


        head.setText(R.string.ktm_exam_title_2012);
        ustaz.setText(R.string.ustaz);


    }




    /**
     * enqueue returns at once. The response is handled later on the main thread, where Retrofit on
     * Android delivers its callbacks.
     */
    protected void call() {//api call

        // The interceptor rebuilds each outgoing request with the Authorization header from AUTH,
        // keeping the original method and body. Every call made through this client is therefore
        // authenticated without the API interface declaring the header.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();

                Request request = original.newBuilder()
                        .addHeader("Authorization", AUTH)
                        .method(original.method(), original.body())
                        .build();

                return chain.proceed(request);
            }
        }).build();


        // The base URL is RetrofitClient.server() followed by FinalApi/public/. The trailing slash
        // from that path is what Retrofit requires of a base URL, and the Gson converter turns the
        // JSON body into objects.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(com.garrevex.english.access.RetrofitClient.server() + "FinalApi/public/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();

        final JsonPlaceHolderApi jsonPlaceHolderApi = retrofit.create(JsonPlaceHolderApi.class);


        // The argument is passed to getlangPost as given. The declared result is a list of
        // LangPost, one object per returned record.
        Call<List<LangPost>> call = jsonPlaceHolderApi.getlangPost(4012);

        call.enqueue(new Callback<List<LangPost>>() {
            @Override
            public void onResponse(Call<List<LangPost>> call, retrofit2.Response<List<LangPost>> response) {

                // On an HTTP error status only a toast is shown. The progress dialog stays open,
                // and the user can dismiss it with back because it is cancelable.
                if (!response.isSuccessful()){
                    int rescode = response.code();
                    Toast.makeText(Ex_2012_Start.this,"Failed to connect",Toast.LENGTH_LONG).show();
                    return;
                }

                List<LangPost> posts = response.body();
                // A successful response with no body returns silently and also leaves the dialog
                // showing.
                if (posts == null){
                    return;
                }

                // Each post overwrites every static field, so with several posts the last one's
                // values remain. The activity launch and dialog dismissal at the end of the body
                // run once per post. An empty list assigns nothing and opens no exam.
                for (LangPost post : posts){// copy the retrieved data into the exam fields

                    gram_1 = post.getLanguagegram_1();
                    gram_2 = post.getLanguagegram_2();
                    gram_3 = post.getLanguagegram_3();
                    gram_4 = post.getLanguagegram_4();
                    gram_5 = post.getLanguagegram_5();
                    gram_6 = post.getLanguagegram_6();
                    gram_7 = post.getLanguagegram_7();

                    gram_8 =post.getLanguagegram_8();
                    gram_9 =post.getLanguagegram_9();
                    gram_10 =post.getLanguagegram_10();
                    gram_11 =post.getLanguagegram_11();
                    gram_12 =post.getLanguagegram_12();
                    gram_13 =post.getLanguagegram_13();
                    gram_14 =post.getLanguagegram_14();
                    gram_15 =post.getLanguagegram_15();

                    verb_1 = post.getLanguageverb_1();
                    verb_2 = post.getLanguageverb_2();
                    verb_3 = post.getLanguageverb_3();
                    verb_4 = post.getLanguageverb_4();
                    verb_5 = post.getLanguageverb_5();
                    verb_6 = post.getLanguageverb_6();
                    verb_7 = post.getLanguageverb_7();
                    verb_8 = post.getLanguageverb_8();
                    verb_9 = post.getLanguageverb_9();
                    verb_10 = post.getLanguageverb_10();
                    verb_11 = post.getLanguageverb_11();
                    verb_12 = post.getLanguageverb_12();
                    verb_13 = post.getLanguageverb_13();
                    verb_14 = post.getLanguageverb_14();
                    verb_15 = post.getLanguageverb_15();



                    v1_ans = post.getLanguagev1_ans(); //answers for verbs
                    v2_ans = post.getLanguagev2_ans();
                    v3_ans = post.getLanguagev3_ans();
                    v4_ans = post.getLanguagev4_ans();
                    v5_ans = post.getLanguagev5_ans();
                    v6_ans = post.getLanguagev6_ans();
                    v7_ans = post.getLanguagev7_ans();
                    v8_ans = post.getLanguagev8_ans();
                    v9_ans = post.getLanguagev9_ans();
                    v10_ans = post.getLanguagev10_ans();
                    v11_ans = post.getLanguagev11_ans();
                    v12_ans = post.getLanguagev12_ans();
                    v13_ans = post.getLanguagev13_ans();
                    v14_ans = post.getLanguagev14_ans();
                    v15_ans = post.getLanguagev15_ans();


                    Prefix_sen_1 = post.getLanguagePrefix_sen_1();
                    Prefix_sen_2 = post.getLanguagePrefix_sen_2();
                    Prefix_sen_3 = post.getLanguagePrefix_sen_3();
                    Prefix_sen_4 = post.getLanguagePrefix_sen_4();
                    Prefix_sen_5 = post.getLanguagePrefix_sen_5();

                    
                    prefix_1 = post.getLanguageprefix_1();
                    prefix_2 = post.getLanguageprefix_2();
                    prefix_3 = post.getLanguageprefix_3();
                    prefix_4 = post.getLanguageprefix_4();
                    prefix_5 = post.getLanguageprefix_5();
                    prefix_6 = post.getLanguageprefix_6();
                    prefix_7 = post.getLanguageprefix_7();
                    prefix_8 = post.getLanguageprefix_8();
                    prefix_9 = post.getLanguageprefix_9();
                    prefix_10 = post.getLanguageprefix_10();
                    p1_ans = post.getLanguagep1_ans();
                    p2_ans = post.getLanguagep2_ans();
                    p3_ans = post.getLanguagep3_ans();
                    p4_ans = post.getLanguagep4_ans();
                    p5_ans = post.getLanguagep5_ans();
                    p6_ans = post.getLanguagep6_ans();
                    p7_ans = post.getLanguagep7_ans();
                    p8_ans = post.getLanguagep8_ans();
                    p9_ans = post.getLanguagep9_ans();
                    p10_ans = post.getLanguagep10_ans();

                    Suffix_sen_1 = post.getLanguageSuffix_sen_1();
                    Suffix_sen_2 = post.getLanguageSuffix_sen_2();
                    Suffix_sen_3 = post.getLanguageSuffix_sen_3();
                    Suffix_sen_4 = post.getLanguageSuffix_sen_4();
                    Suffix_sen_5 = post.getLanguageSuffix_sen_5();

                    
                    suffix_1 = post.getLanguagesuffix_1();
                    suffix_2 = post.getLanguagesuffix_2();
                    suffix_3 = post.getLanguagesuffix_3();
                    suffix_4 = post.getLanguagesuffix_4();
                    suffix_5 = post.getLanguagesuffix_5();
                    suffix_6 = post.getLanguagesuffix_6();
                    suffix_7 = post.getLanguagesuffix_7();
                    suffix_8 = post.getLanguagesuffix_8();
                    suffix_9 = post.getLanguagesuffix_9();
                    suffix_10 = post.getLanguagesuffix_10();
                    s1_ans = post.getLanguages1_ans();
                    s2_ans = post.getLanguages2_ans();
                    s3_ans = post.getLanguages3_ans();
                    s4_ans = post.getLanguages4_ans();
                    s5_ans = post.getLanguages5_ans();
                    s6_ans = post.getLanguages6_ans();
                    s7_ans = post.getLanguages7_ans();
                    s8_ans = post.getLanguages8_ans();
                    s9_ans = post.getLanguages9_ans();
                    s10_ans = post.getLanguages10_ans();

                    
                    word_1 = post.getLanguageword_1();
                    word_2 = post.getLanguageword_2();
                    word_3 = post.getLanguageword_3();
                    word_4 = post.getLanguageword_4();
                    word_5 = post.getLanguageword_5();
                    word_6 = post.getLanguageword_6();
                    word_7 = post.getLanguageword_7();
                    word_8 = post.getLanguageword_8();
                    word_9 = post.getLanguageword_9();
                    word_10 = post.getLanguageword_10();
                    word_11 = post.getLanguageword_11();
                    word_12 = post.getLanguageword_12();
                    word_13 = post.getLanguageword_13();
                    word_14 = post.getLanguageword_14();
                    word_15 = post.getLanguageword_15();
                    w1_ans = post.getLanguagew1_ans();
                    w2_ans = post.getLanguagew2_ans();
                    w3_ans = post.getLanguagew3_ans();
                    w4_ans = post.getLanguagew4_ans();
                    w5_ans = post.getLanguagew5_ans();
                    w6_ans = post.getLanguagew6_ans();
                    w7_ans = post.getLanguagew7_ans();
                    w8_ans = post.getLanguagew8_ans();
                    w9_ans = post.getLanguagew9_ans();
                    w10_ans = post.getLanguagew10_ans();
                    w11_ans = post.getLanguagew11_ans();
                    w12_ans = post.getLanguagew12_ans();
                    w13_ans = post.getLanguagew13_ans();
                    w14_ans = post.getLanguagew14_ans();
                    w15_ans = post.getLanguagew15_ans();


                    PrePos_q1_1 = post.getLanguagePrePos_q1_1();
                    PrePos_q2_1 = post.getLanguagePrePos_q2_1();
                    PrePos_q3_1 = post.getLanguagePrePos_q3_1();
                    PrePos_q4_1 = post.getLanguagePrePos_q4_1();
                    PrePos_q5_1 = post.getLanguagePrePos_q5_1();
                    pre_1 = post.getLanguagepre_1();
                    pre_2 = post.getLanguagepre_2();
                    pre_3 = post.getLanguagepre_3();
                    pre_4 = post.getLanguagepre_4();
                    pre_5 = post.getLanguagepre_5();

                    Prep_ans_1 = post.getLanguagePrep_ans_1();
                    Prep_ans_2 = post.getLanguagePrep_ans_2();
                    Prep_ans_3 = post.getLanguagePrep_ans_3();
                    Prep_ans_4 = post.getLanguagePrep_ans_4();
                    Prep_ans_5 = post.getLanguagePrep_ans_5();



                    //start the exam layout
                    Intent intent = new Intent(Ex_2012_Start.this, Ex_2012_Grammar_1.class);
                    // The launch comes after every field is assigned, so the grammar screen starts
                    // with the whole exam already copied in. cancel and hide both dismiss the
                    // dialog created in start.
                    startActivity(intent);
                    dialog.cancel();
                    dialog.hide();}

            }

            @Override
            public void onFailure(Call<List<LangPost>> call, Throwable t) {
                // Network and conversion failures show the throwable's message briefly. The dialog
                // is not closed on this path either.
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        );


    }



    /**
     * Holds the activity in the orientation it is in now, letting the sensor pick either direction
     * of it. Rotating the device then cannot recreate the activity while the download runs.
     */
    public void lockOri(){ //lock orientation
        //lock orientation
        if (this.getResources().getConfiguration().orientation== Configuration.ORIENTATION_LANDSCAPE){
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }

    }




    /**
     * Public with a View parameter, as an android:onClick handler needs. call runs before the
     * dialog exists, but its callback is queued on the main thread, which is busy running this
     * method, so dialog is assigned before the callback can use it.
     */
    public void start(View view) {
        call();//start the exam with the api call
        lockOri();

        dialog = new ProgressDialog(this); // show progress dialog /progress bar
        dialog.setMessage("Loading, please wait");
        dialog.setTitle("Connecting to Studyhall's server");
        dialog.show();
        // Set after show. Backing out of the dialog does not stop the request, which can still
        // open the exam when it completes.
        dialog.setCancelable(true);
    }
}
