/*
 * Loads a batch of text values from a server on a tap, copies them into static fields, then opens
 * FCh_17_Mc_1 once the first value has arrived. start() runs startTimer() and call() together. The
 * countdown sets how long the loading dialog stays up. The request counts itself in mRequestsOut
 * and, when it replies, fills the fields. If the countdown ends while a request is still out and
 * no data has come, its end is parked in mWaiting, and the reply's callback runs it later, so
 * onFinish is the single place that either opens the next screen or shows an error toast.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_17;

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
import com.garrevex.english.dataaccess.PostThExe;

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

public class FCh_17_Start extends AppCompatActivity
{
    /**
     * Filled by onResponse from the server reply. Being static, they are shared by every instance
     * of this class, and each load overwrites the values of an earlier one. Only ThCh_q1 is
     * checked, in onFinish, to decide whether data counts as loaded.
     */
    static protected String
            //الجزء الأول
            ThCh_q1, ThCh_q1_1,ThCh_q1_2,ThCh_q2, ThCh_q2_1, ThCh_q2_2, ThCh_q3,ThCh_q3_1,ThCh_q3_2,ThCh_q4,ThCh_q4_1,ThCh_q4_2,
            ThCh_q5,ThCh_q5_1,ThCh_q5_2, ThCh_q6, ThCh_q6_1,ThCh_q6_2,  ThCh_q7,ThCh_q7_1,ThCh_q7_2,ThCh_q8,ThCh_q8_1,ThCh_q8_2,
            ThCh_q9,ThCh_q9_1,ThCh_q9_2;
    /**
     * Each row holds one item and four related strings, and each field is copied from the
     * PostThExe getter of the same name.
     */
    static protected String ThChMC_Q1, ThChMC_AN11, ThChMC_AN12, ThChMC_AN13, ThChMC_AN14;
    static protected String ThChMC_Q2, ThChMC_AN21, ThChMC_AN22, ThChMC_AN23, ThChMC_AN24;
    static protected String ThChMC_Q3, ThChMC_AN31, ThChMC_AN32, ThChMC_AN33, ThChMC_AN34;
    static protected String ThChMC_Q4, ThChMC_AN41, ThChMC_AN42, ThChMC_AN43, ThChMC_AN44;
    static protected String ThChMC_Q5, ThChMC_AN51, ThChMC_AN52, ThChMC_AN53, ThChMC_AN54;
    static protected String ThChMC_Q6, ThChMC_AN61, ThChMC_AN62, ThChMC_AN63, ThChMC_AN64;
    static protected String ThChMC_Q7, ThChMC_AN71, ThChMC_AN72, ThChMC_AN73, ThChMC_AN74;
    static protected String ThChMC_Q8, ThChMC_AN81, ThChMC_AN82, ThChMC_AN83, ThChMC_AN84;
    static protected String ThChMC_Q9, ThChMC_AN91, ThChMC_AN92, ThChMC_AN93, ThChMC_AN94;
    static protected String ThChMC_Q10, ThChMC_AN101, ThChMC_AN102, ThChMC_AN103, ThChMC_AN104;
    static protected String ThChMC_Q11, ThChMC_AN111, ThChMC_AN112, ThChMC_AN113, ThChMC_AN114;
    static protected String ThChMC_Q12, ThChMC_AN121, ThChMC_AN122, ThChMC_AN123, ThChMC_AN124;
    static protected String ThChMC_Q13, ThChMC_AN131, ThChMC_AN132, ThChMC_AN133, ThChMC_AN134;
    static protected String ThChMC_Q14, ThChMC_AN141, ThChMC_AN142, ThChMC_AN143, ThChMC_AN144;
    static protected String ThChMC_Q15, ThChMC_AN151, ThChMC_AN152, ThChMC_AN153, ThChMC_AN154;
    static protected String ThChMC_Q16, ThChMC_AN161, ThChMC_AN162, ThChMC_AN163, ThChMC_AN164;
    static protected String ThChMC_Q17, ThChMC_AN171, ThChMC_AN172, ThChMC_AN173, ThChMC_AN174;
    static protected String ThChMC_Q18, ThChMC_AN181, ThChMC_AN182, ThChMC_AN183, ThChMC_AN184;
    static protected String ThChMC_Q19, ThChMC_AN191, ThChMC_AN192, ThChMC_AN193, ThChMC_AN194;
    static protected String ThChMC_Q20, ThChMC_AN201, ThChMC_AN202, ThChMC_AN203, ThChMC_AN204;

    //read
    static protected String ThCh_S1, ThCh_S2,ThCh_S3,ThCh_S4,
            ThCh_S5,ThCh_S6, ThCh_S7,  ThCh_S8,ThCh_S9,
            ThCh_S10,ThCh_S11,ThCh_S12,ThCh_S13,ThCh_S14,
            ThCh_S15;
    /**
     * Filled by onResponse from the single-letter getters of PostThExe, in the same way as the
     * other groups.
     */
    static protected String ThCh_a,ThCh_b,ThCh_c,ThCh_d,ThCh_e,ThCh_f,ThCh_g,ThCh_h,ThCh_i,ThCh_j,ThCh_k,ThCh_l,ThCh_m,ThCh_n,ThCh_x;
    static protected  String   chapter;
    //vocabulary
    static protected String ThChp1_ans, ThChp2_ans, ThChp3_ans, ThChp4_ans, ThChp5_ans,
            ThChp6_ans, ThChp7_ans, ThChp8_ans, ThChp9_ans, ThChp10_ans, ThChp11_ans,
            ThChp12_ans, ThChp13_ans, ThChp14_ans, ThChp15_ans;
    //True_false
    static protected String ThTF01, ThTF02, ThTF03, ThTF04, ThTF05, ThTF06;
    // For Server data Base Authentication
    private static final String AUTH = "Basic " + Base64.encodeToString ("USERNAME:PASSWORD".getBytes (), Base64.NO_WRAP);

    /**
     * Length of the wait before onFinish decides what to do. Data that arrives after this time
     * is still used, because a response still out then runs onFinish itself.
     */
    long mTimeLeftInMillis =Launch.START_TIME ;
    /**
     * Looked up and given fixed string resources once in onCreate; nothing else in this class
     * changes them.
     */
    TextView head; TextView ustaz;
    /**
     * Non-null only while a countdown runs. start() uses that to ignore taps, and onFinish clears
     * it so that a later tap may load again.
     */
    CountDownTimer mCountDownTimer;

    // A countdown's end left for a reply to run, and the number of requests still out.
    CountDownTimer mWaiting;
    /**
     * Raised in call() just before enqueue and lowered at the top of each callback. onFinish parks
     * only while it is above zero. Example: one tap sends one request, so it is 1 until the reply
     * or failure arrives, then 0.
     */
    int mRequestsOut;

    /**
     * A new dialog is built on each accepted tap. The callbacks and onFinish both cancel and hide
     * it, so it may be closed twice.
     */
    ProgressDialog dialog;
    /**
     * mp is created once in onCreate and played on each accepted tap.
     */
    private MediaPlayer mp, mp2;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate (savedInstanceState);
        setContentView (R.layout.start);

        // These lookups must follow setContentView, because before it the layout holding these ids
        // is not attached and findViewById finds nothing.
        head=(TextView)findViewById (R.id.head);
        ustaz=(TextView)findViewById (R.id.ustaz);
        head.setText (R.string.OMF_Ch_17);
        ustaz.setText (R.string.ustaz);
        mp = MediaPlayer.create (this, R.raw.click_sound);
    }
    /**
     * The View parameter gives this the shape of a layout click handler. Each tap starts a new
     * timer and a new request, unless an earlier timer still runs.
     */
    public void start(View view)
    {
        // A tap while the countdown runs does nothing, so only one timer and one dialog exist at a
        // time.
        if (mCountDownTimer != null) {
            return;
        }
        startTimer ();
        // Locking the current orientation keeps a rotation from destroying and recreating the
        // activity, which would lose the running timer and the dialog.
        lockOri ();
        dialog=new ProgressDialog (FCh_17_Start.this);
        dialog.setMessage ("Loading, please wait");  // Setting Message
        dialog.setTitle ("Connecting to Brightdesk server");
        dialog.show ();
        // With this, the user can dismiss the dialog with back. The timer and the request keep
        // running, and onFinish still decides what happens.
        dialog.setCancelable (true);

        // enqueue returns at once, so the click sound plays without waiting for the network.
        call ();
        mp.start ();
    }
    private void startTimer()
    {
        // Ticks every 1000 ms, but onTick is empty. Only the end of the countdown matters.
        mCountDownTimer = new CountDownTimer (mTimeLeftInMillis,1000)
        {
            @Override
            public void onTick(long l) {

            }
            @Override
            public void onFinish() {
                // Cleared first, so that a tap after the toast, or on return from the next screen,
                // is accepted again.
                mCountDownTimer = null;

                // While a request is still out, its reply runs this end when it comes.
                mWaiting = null;
                // Example: the countdown ends with mRequestsOut at 1 and ThCh_q1 still null, so
                // this end is stored and returns. When the reply comes, the callback drops the
                // count to 0 and calls onFinish again. Now the test fails, the dialog closes, and
                // the next screen opens if ThCh_q1 was filled.
                if (mRequestsOut > 0 && ThCh_q1 == null) {
                    mWaiting = this;
                    return;
                }
                // The dialog is closed here even if a callback already closed it, so the screen
                // never stays behind a spinner once this check has run.
                dialog.cancel ();
                dialog.hide ();
                // Only ThCh_q1 is tested. Any non-null value, including one left from an earlier
                // load, opens the next screen.
                if(ThCh_q1!= null)
                {
                    Intent mIntent=new Intent(FCh_17_Start.this, FCh_17_Mc_1.class);
                    startActivity (mIntent);
                }
                else
                {
                    // Shown when no response has filled ThCh_q1 by the time this check runs.
                    Toast toast=Toast.makeText (FCh_17_Start.this,"هنالك مشكلة في الاتصال_ كرر المحاولة", Toast.LENGTH_LONG);
                    toast.show ();
                }
            }
        }.start ();
    }
    protected void call()
    {
        // A new client is built for every call. Its interceptor adds the Authorization header,
        // built from AUTH, to each request it sends.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor()
                {
                    @Override
                    public Response intercept(Chain chain) throws IOException
                    {
                        Request original = chain.request();
                        // newBuilder starts from a copy of the outgoing request. Passing its own
                        // method and body back keeps both unchanged while the header is added.
                        Request request = original.newBuilder()
                                .addHeader("Authorization", AUTH)
                                .method(original.method(), original.body())
                                .build();
                        return chain.proceed(request);
                    }
                })
                .build();
        // Retrofit requires the base URL to end with a slash, which the appended path provides.
        // Gson turns the JSON reply into the List of PostThExe.
        final Retrofit retrofit = new Retrofit.Builder ()
                .baseUrl (com.garrevex.english.access.RetrofitClient.server() + "FinalApi/public/")
                .addConverterFactory (GsonConverterFactory.create ())
                .client (client)
                .build ();

        JsonPlaceHolderApi jsonPlaceHolderApi = retrofit.create (JsonPlaceHolderApi.class);

        // The argument is passed to getPosts as it stands. On Android, Retrofit delivers the
        // callback for this queued call on the main thread, so the callbacks may touch the views
        // and fields directly.
        Call<List<PostThExe>> call = jsonPlaceHolderApi.getPosts (117);
        // Counted before enqueue, so that a countdown ending before the reply always sees this
        // request as outstanding.
        mRequestsOut++;
        // Drops a parked countdown end from an earlier tap, leaving the new timer started in
        // start() to make the decision.
        mWaiting = null;
        call.enqueue (new Callback<List<PostThExe>> ()
        {
            @Override
            public void onResponse(Call<List<PostThExe>> call, retrofit2.Response<List<PostThExe>> response)
            {
                // Lowered first, so that the parked onFinish, run below, no longer counts this
                // request as outstanding and goes on to decide.
                mRequestsOut--;
                // An HTTP status outside 200–299 lands here. The code is shown, and the fields are
                // left as they were.
                if (!response.isSuccessful ())
                {
                    String error = "Code: " + response.code ();
                    Toast toast = Toast.makeText (FCh_17_Start.this, error, Toast.LENGTH_LONG);
                    toast.show ();
                    dialog.cancel ();
                    dialog.hide ();
                    // With ThCh_q1 still null, the parked end closes the dialog again and shows
                    // its connection toast after this one.
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }
                List<PostThExe> posts = response.body ();
                // A successful reply with no body leaves the fields untouched. Only a parked
                // countdown end is run.
                if (posts == null)
                {
                    if (mWaiting != null) mWaiting.onFinish();
                    return;
                }
                // Each post overwrites every field, so with several posts the last one's values
                // remain. An empty list leaves all fields as they were before.
                for (PostThExe post : posts)
                {
                    // ThCh_q1 comes from the first getter. A non-null value from it is what
                    // onFinish takes as a successful load.
                    ThCh_q1 = post.getThCh_q1 ();ThCh_q1_1 = post.getThCh_q1_1 ();ThCh_q1_2 = post.getThCh_q1_2 ();
                    ThCh_q2 = post.getThCh_q2 ();ThCh_q2_1 = post.getThCh_q2_1 ();ThCh_q2_2 = post.getThCh_q2_2 ();
                    ThCh_q3 = post.getThCh_q3 ();ThCh_q3_1 = post.getThCh_q3_1 ();ThCh_q3_2 = post.getThCh_q3_2 ();
                    ThCh_q4 = post.getThCh_q4 ();ThCh_q4_1 = post.getThCh_q4_1 ();ThCh_q4_2 = post.getThCh_q4_2 ();
                    ThCh_q5 = post.getThCh_q5 ();ThCh_q5_1 = post.getThCh_q5_1 ();ThCh_q5_2 = post.getThCh_q5_2 ();
                    ThCh_q6 = post.getThCh_q6 ();ThCh_q6_1 = post.getThCh_q6_1 ();ThCh_q6_2 = post.getThCh_q6_2 ();
                    ThCh_q7 = post.getThCh_q7 ();ThCh_q7_1 = post.getThCh_q7_1 ();ThCh_q7_2 = post.getThCh_q7_2 ();
                    ThCh_q8 = post.getThCh_q8 ();ThCh_q8_1 = post.getThCh_q8_1 ();ThCh_q8_2 = post.getThCh_q8_2 ();
                    ThCh_q9 = post.getThCh_q9 ();ThCh_q9_1 = post.getThCh_q9_1 ();ThCh_q9_2 = post.getThCh_q9_2 ();

                    // mc
                    ThChMC_Q1 = post.getThChMC_Q1 ();
                    // The answer fields are copied one by one right after their question. A getter
                    // returning null simply leaves that field null.
                    ThChMC_AN11 = post.getThChMC_AN11 ();
                    ThChMC_AN12 = post.getThChMC_AN12 ();
                    ThChMC_AN13 = post.getThChMC_AN13 ();
                    ThChMC_AN14 = post.getThChMC_AN14 ();

                    ThChMC_Q2 = post.getThChMC_Q2 ();
                    ThChMC_AN21 = post.getThChMC_AN21 ();
                    ThChMC_AN22 = post.getThChMC_AN22 ();
                    ThChMC_AN23 = post.getThChMC_AN23 ();
                    ThChMC_AN24 = post.getThChMC_AN24 ();

                    ThChMC_Q3 = post.getThChMC_Q3 ();
                    ThChMC_AN31 = post.getThChMC_AN31 ();
                    ThChMC_AN32 = post.getThChMC_AN32 ();
                    ThChMC_AN33 = post.getThChMC_AN33 ();
                    ThChMC_AN34 = post.getThChMC_AN34 ();

                    ThChMC_Q4 = post.getThChMC_Q4 ();
                    ThChMC_AN41 = post.getThChMC_AN41 ();
                    ThChMC_AN42 = post.getThChMC_AN42 ();
                    ThChMC_AN43 = post.getThChMC_AN43 ();
                    ThChMC_AN44 = post.getThChMC_AN44 ();

                    ThChMC_Q5 = post.getThChMC_Q5 ();
                    ThChMC_AN51 = post.getThChMC_AN51 ();
                    ThChMC_AN52 = post.getThChMC_AN52 ();
                    ThChMC_AN53 = post.getThChMC_AN53 ();
                    ThChMC_AN54 = post.getThChMC_AN54 ();

                    ThChMC_Q6 = post.getThChMC_Q6 ();
                    ThChMC_AN61 = post.getThChMC_AN61 ();
                    ThChMC_AN62 = post.getThChMC_AN62 ();
                    ThChMC_AN63 = post.getThChMC_AN63 ();
                    ThChMC_AN64 = post.getThChMC_AN64 ();

                    ThChMC_Q7 = post.getThChMC_Q7 ();
                    ThChMC_AN71 = post.getThChMC_AN71 ();
                    ThChMC_AN72 = post.getThChMC_AN72 ();
                    ThChMC_AN73 = post.getThChMC_AN73 ();
                    ThChMC_AN74 = post.getThChMC_AN74 ();

                    ThChMC_Q8 = post.getThChMC_Q8 ();
                    ThChMC_AN81 = post.getThChMC_AN81 ();
                    ThChMC_AN82 = post.getThChMC_AN82 ();
                    ThChMC_AN83 = post.getThChMC_AN83 ();
                    ThChMC_AN84 = post.getThChMC_AN84 ();

                    ThChMC_Q9 = post.getThChMC_Q9 ();
                    ThChMC_AN91 = post.getThChMC_AN91 ();
                    ThChMC_AN92 = post.getThChMC_AN92 ();
                    ThChMC_AN93 = post.getThChMC_AN93 ();
                    ThChMC_AN94 = post.getThChMC_AN94 ();

                    ThChMC_Q10 = post.getThChMC_Q10 ();
                    ThChMC_AN101 = post.getThChMC_AN101 ();
                    ThChMC_AN102 = post.getThChMC_AN102 ();
                    ThChMC_AN103 = post.getThChMC_AN103 ();
                    ThChMC_AN104 = post.getThChMC_AN104 ();

                    ThChMC_Q11 = post.getThChMC_Q11 ();
                    ThChMC_AN111 = post.getThChMC_AN111 ();
                    ThChMC_AN112 = post.getThChMC_AN112 ();
                    ThChMC_AN113 = post.getThChMC_AN113 ();
                    ThChMC_AN114 = post.getThChMC_AN114 ();

                    ThChMC_Q12 = post.getThChMC_Q12 ();
                    ThChMC_AN121 = post.getThChMC_AN121 ();
                    ThChMC_AN122 = post.getThChMC_AN122 ();
                    ThChMC_AN123 = post.getThChMC_AN123 ();
                    ThChMC_AN124 = post.getThChMC_AN124 ();

                    ThChMC_Q13 = post.getThChMC_Q13 ();
                    ThChMC_AN131 = post.getThChMC_AN131 ();
                    ThChMC_AN132 = post.getThChMC_AN132 ();
                    ThChMC_AN133 = post.getThChMC_AN133 ();
                    ThChMC_AN134 = post.getThChMC_AN134 ();

                    ThChMC_Q14 = post.getThChMC_Q14 ();
                    ThChMC_AN141 = post.getThChMC_AN141 ();
                    ThChMC_AN142 = post.getThChMC_AN142 ();
                    ThChMC_AN143 = post.getThChMC_AN143 ();
                    ThChMC_AN144 = post.getThChMC_AN144 ();

                    ThChMC_Q15 = post.getThChMC_Q15 ();
                    ThChMC_AN151 = post.getThChMC_AN151 ();
                    ThChMC_AN152 = post.getThChMC_AN152 ();
                    ThChMC_AN153 = post.getThChMC_AN153 ();
                    ThChMC_AN154 = post.getThChMC_AN154 ();

                    ThChMC_Q16 = post.getThChMC_Q16 ();
                    ThChMC_AN161 = post.getThChMC_AN161 ();
                    ThChMC_AN162 = post.getThChMC_AN162 ();
                    ThChMC_AN163 = post.getThChMC_AN163 ();
                    ThChMC_AN164 = post.getThChMC_AN164 ();

                    ThChMC_Q17 = post.getThChMC_Q17 ();
                    ThChMC_AN171 = post.getThChMC_AN171 ();
                    ThChMC_AN172 = post.getThChMC_AN172 ();
                    ThChMC_AN173 = post.getThChMC_AN173 ();
                    ThChMC_AN174 = post.getThChMC_AN174 ();

                    ThChMC_Q18 = post.getThChMC_Q18 ();
                    ThChMC_AN181 = post.getThChMC_AN181 ();
                    ThChMC_AN182 = post.getThChMC_AN182 ();
                    ThChMC_AN183 = post.getThChMC_AN183 ();
                    ThChMC_AN184 = post.getThChMC_AN184 ();

                    ThChMC_Q19 = post.getThChMC_Q19 ();
                    ThChMC_AN191 = post.getThChMC_AN191 ();
                    ThChMC_AN192 = post.getThChMC_AN192 ();
                    ThChMC_AN193 = post.getThChMC_AN193 ();
                    ThChMC_AN194 = post.getThChMC_AN194 ();

                    ThChMC_Q20 = post.getThChMC_Q20 ();
                    ThChMC_AN201 = post.getThChMC_AN201 ();
                    ThChMC_AN202 = post.getThChMC_AN202 ();
                    ThChMC_AN203 = post.getThChMC_AN203 ();
                    ThChMC_AN204 = post.getThChMC_AN204 ();

                    //read
                    ThCh_S1 = post.getThCh_S1 ();
                    ThCh_S2 = post.getThCh_S2 ();
                    ThCh_S3 = post.getThCh_S3 ();
                    ThCh_S4 = post.getThCh_S4 ();
                    ThCh_S5 = post.getThCh_S5 ();
                    ThCh_S6 = post.getThCh_S6 ();
                    ThCh_S7 = post.getThCh_S7 ();
                    ThCh_S8 = post.getThCh_S8 ();
                    ThCh_S9 = post.getThCh_S9 ();
                    ThCh_S10 = post.getThCh_S10 ();
                    ThCh_S11 = post.getThCh_S11 ();
                    ThCh_S12 = post.getThCh_S12 ();
                    ThCh_S13 = post.getThCh_S13 ();
                    ThCh_S14 = post.getThCh_S14 ();
                    ThCh_S15 = post.getThCh_S15 ();

                    // These fifteen single-letter fields are copied in the same order as they are
                    // declared.
                    ThCh_a = post.getThCh_a ();
                    ThCh_b = post.getThCh_b ();
                    ThCh_c = post.getThCh_c ();
                    ThCh_d = post.getThCh_d ();
                    ThCh_e = post.getThCh_e ();
                    ThCh_f = post.getThCh_f ();
                    ThCh_g = post.getThCh_g ();
                    ThCh_h = post.getThCh_h ();
                    ThCh_i = post.getThCh_i ();
                    ThCh_j = post.getThCh_j ();
                    ThCh_k = post.getThCh_k ();
                    ThCh_l = post.getThCh_l ();
                    ThCh_m = post.getThCh_m ();
                    ThCh_n = post.getThCh_n ();
                    ThCh_x = post.getThCh_x ();

                    // The fifteen answer fields follow the same one-to-one copy from getters of
                    // matching names.
                    ThChp1_ans = post.getThChp1_ans ();
                    ThChp2_ans = post.getThChp2_ans ();
                    ThChp3_ans = post.getThChp3_ans ();
                    ThChp4_ans = post.getThChp4_ans ();
                    ThChp5_ans = post.getThChp5_ans ();
                    ThChp6_ans = post.getThChp6_ans ();
                    ThChp7_ans = post.getThChp7_ans ();
                    ThChp8_ans = post.getThChp8_ans ();
                    ThChp9_ans = post.getThChp9_ans ();
                    ThChp10_ans = post.getThChp10_ans ();
                    ThChp11_ans = post.getThChp11_ans ();
                    ThChp12_ans = post.getThChp12_ans ();
                    ThChp13_ans = post.getThChp13_ans ();
                    ThChp14_ans = post.getThChp14_ans ();
                    ThChp15_ans = post.getThChp15_ans ();

                    // Six more values end the copy. Nothing in this class reads any field after it
                    // is set, apart from ThCh_q1.
                    ThTF01 = post.getThTF01 ();
                    ThTF02 = post.getThTF02 ();
                    ThTF03 = post.getThTF03 ();
                    ThTF04 = post.getThTF04 ();
                    ThTF05 = post.getThTF05 ();
                    ThTF06 = post.getThTF06 ();



                }
                // A countdown that ended before this reply opens the screen now.
                if (mWaiting != null) mWaiting.onFinish();
            }
            @Override
            public void onFailure(Call<List<PostThExe>> call, Throwable t)
            {
                // A network error or a failure to parse the reply lands here. Nothing is copied,
                // the dialog closes, and a fixed message is shown.
                mRequestsOut--;
                dialog.cancel ();
                dialog.hide ();
                Toast toast= Toast.makeText (FCh_17_Start.this,"هنالك مشكلة في الاتصال",Toast.LENGTH_LONG);
                toast.show ();
                // The parked end then runs. With ThCh_q1 still null it shows its own toast after
                // this one, unless an earlier load already filled the field.
                if (mWaiting != null) mWaiting.onFinish();
            }
        });
    }
    public void lockOri()
    {
        // The orientation currently in use decides which lock applies, so the screen stays as the
        // user held it when tapping.
        int currentOrientation = getResources ().getConfiguration ().orientation;
        if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE)
        {
            // The sensor variant still allows turning between the two landscape directions, which
            // does not recreate the activity.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        else
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps onFinish from running after the activity is gone, where it would touch
        // the dialog and start a screen.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // With this cleared, a reply that arrives after destruction still writes the static fields
        // but no longer calls onFinish.
        mWaiting = null;
        super.onDestroy();
    }
}
