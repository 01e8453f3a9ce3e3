/*
 * Serves as a menu screen for one novel. onCreate inflates the entrance layout, fixes the screen
 * orientation and then runs calthings, which gives a button a full-mark background when its stored
 * scores, saved as strings in several SharedPreferences files, match "100.0". Public handlers that
 * take a View each call Launch.mp.start() and then open another activity. onResume reads flags
 * from the "translate" preferences and may open up to three rating dialogs, whose buttons write
 * flags that stop later prompts. Other methods collect a device identifier (start,
 * onRequestPermissionsResult, MyTelephonyManager, androidid) that userLogin sends through
 * Retrofit, and userLogin then sets the static reg_TFA from the reply.
 */
package com.garrevex.english.literature.thingsfallapart;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.garrevex.english.R;
import com.garrevex.english.access.Launch;
import com.garrevex.english.access.LoginResponse;
import com.garrevex.english.access.RetrofitClient;
import com.garrevex.english.access.newaccess.Literature;
import com.garrevex.english.literature.thingsfallapart.ebook.Dash;
import com.garrevex.english.literature.thingsfallapart.exams.ThingExams;
import com.garrevex.english.literature.thingsfallapart.gazeera.GThingExams;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ThingsFallApart extends AppCompatActivity  {

    Button ebook;
    Button exams;
    Button exe;
    Button gazeera;
    Button ktm;
    Button mock2020;
    TextView title;
    View main;
    /**
     * Request code passed to requestPermissions in start and matched in
     * onRequestPermissionsResult, so the result of this request can be told apart from others.
     */
    static final int PERMISSION_READ_STATE = 123;
    /**
     * Filled only by MyTelephonyManager once READ_PHONE_STATE is granted, and otherwise null;
     * userLogin sends it below API 29.
     */
    String imei;
    String Sim;
    /**
     * Filled only by androidid(); userLogin sends it on API 29 and above.
     */
    String androidId;
    /**
     * The identifier userLogin sends, chosen there from androidId or imei by API level.
     */
    String ime;
    String reg_main;
    /**
     * Static, so one value is shared by every instance of this activity; the userLogin callback
     * writes "GoToMain" or "DoNotGoToMain" into it.
     */
    public static String reg_TFA = "GoToMain";


    @SuppressLint("WrongViewCast")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.entrance);

        // Views must be found before calthings runs, because it sets backgrounds on exams,
        // gazeera, mock2020 and exe and would throw on a null field.
        title = findViewById(R.id.title);
        exams = findViewById(R.id.exams);
        exe = findViewById(R.id.exe);
        gazeera = findViewById(R.id.gexams);
        ebook = findViewById(R.id.ebook);
        mock2020 = findViewById(R.id.mock2020);

        main = findViewById(R.id.view);

        main.setBackgroundResource(R.drawable.dash);

        title.setText(R.string.title_ThingsFallApart);
        lockOri();

        // Reads the stored "reg_main" value, or "0.0" when the key has never been written.
        SharedPreferences get_main = getSharedPreferences("Register", MODE_PRIVATE);
        reg_main = get_main.getString("reg_main", "0.0");
        calthings();
    }

    /**
     * Handlers of this form take a View so they can be bound as onClick targets; each calls
     * Launch.mp.start() first and then starts its own activity, leaving this one on the back
     * stack.
     */
    public void todash(View view) {
        Launch.mp.start();
        Intent dash = new Intent(this, Dash.class);
        startActivity(dash);
    }

    public void toexe(View view) {
        Launch.mp.start();
        Intent exe = new Intent(this, ThingExe.class);
        startActivity(exe);
    }

    public void toexams(View view) {
        Launch.mp.start();
        Intent exams = new Intent(this, ThingExams.class);
        startActivity(exams);

    }

    public void gazexams(View view) {
        Launch.mp.start();
        Intent exams = new Intent(this, GThingExams.class);
        startActivity(exams);

    }

    public void tomock2020(View view) {
        Launch.mp.start();
        Intent mock = new Intent(this, Mock_TFA_2020.class);
        startActivity(mock);

    }

    public void tohome(View view) {
        Launch.mp.start();
        Intent home = new Intent(this, Literature.class);
        startActivity(home);

    }

    /**
     * Sends the stored code, the app's version name and a device identifier to the server.
     * androidid() or the permission flow must run first, or the identifier sent is null.
     */
    private void userLogin() {
        if (Build.VERSION.SDK_INT >= 29) {   // Android Q (API 29)
            ime = androidId;
        } else {
            ime = imei;
        }

        SharedPreferences get_Register = getSharedPreferences("Register", MODE_PRIVATE);
        // Falls back to "0.0" when no code has been saved.
        String code = get_Register.getString("code", "0.0");

        // Stays null if the package lookup fails, and the request is then sent with a null
        // version.
        String version = null;
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Call<LoginResponse> call = RetrofitClient
                .getInstance()
                .getApi()
                .userLogin(code, version, ime);

        // enqueue runs the request in the background and returns at once, so reg_TFA changes later
        // in the callback, not by the time userLogin returns.
        call.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                LoginResponse loginResponse = response.body();
                // The checks run in order and the later ones win. For example, a 202 reply whose
                // body has isError() false first sets "GoToMain" and is then overwritten with
                // "DoNotGoToMain". A code outside 200, 202 and 203 changes reg_TFA only through
                // the isError test.
                if (response.code() == 200) {
                    reg_TFA = "GoToMain";
                }
                if (!loginResponse.isError()) {
                    reg_TFA = "GoToMain";
                }

                if (response.code() == 202) {
                    reg_TFA = "DoNotGoToMain";
                }

                if (response.code() == 203) {
                    reg_TFA = "DoNotGoToMain";
                }


            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                // A failed call (no connection or an unusable reply) shows only a long toast and
                // leaves reg_TFA unchanged.
                Toast.makeText(ThingsFallApart.this, "هنالك مشكلة في الاتصال", Toast.LENGTH_LONG).show();

            }
        });
    }


    /**
     * Returns true when any network whose type name is WIFI or MOBILE (in any letter case) reports
     * connected. Other types are ignored, and an empty list gives false.
     */
    private Boolean haveNetwork() {
        Boolean wifiConnected = false;
        Boolean mobileConnected = false;
        ConnectivityManager connec = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo[] Info = connec.getAllNetworkInfo();
        for (NetworkInfo networkInfo : Info) {
            if (networkInfo.getTypeName().equalsIgnoreCase("WIFI")) {
                if (networkInfo.isConnected()) {
                    wifiConnected = true;
                }
            } else if (networkInfo.getTypeName().equalsIgnoreCase("MOBILE")) {
                if (networkInfo.isConnected()) {
                    mobileConnected = true;
                }
            }
        }

        if (wifiConnected || mobileConnected) {
            return true;
        }

        return false;
    }

    /**
     * If READ_PHONE_STATE is already granted, the identifiers are read at once. Otherwise the
     * system asks the user, and the answer arrives later in onRequestPermissionsResult.
     */
    public void start() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            MyTelephonyManager();
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_PHONE_STATE},
                    PERMISSION_READ_STATE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only this activity's own request code is handled. An empty grantResults array, which the
        // system can return when the request is cancelled, is treated like a denial and shows the
        // toast.
        if (requestCode == PERMISSION_READ_STATE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                MyTelephonyManager();
            } else {
                Toast.makeText(this, "you don't have permission to make the action", Toast.LENGTH_LONG).show();
            }
        }
    }

    @SuppressLint("MissingPermission")
    private void MyTelephonyManager() {
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // Checks the permission again, because this method can be reached from more than one path,
        // and returns without touching imei or Sim when it is missing.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        imei = telephonyManager.getDeviceId();
        Sim = telephonyManager.getSimSerialNumber();
    }

    /**
     * Locks the screen to whichever orientation it is in when called, using the sensor variant so
     * the device can still turn 180 degrees. Any value other than landscape, including an
     * undefined one, takes the portrait branch.
     */
    public void lockOri() {
        int currentOrientation = getResources().getConfiguration().orientation;
        if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    /**
     * Stores the Settings.Secure ANDROID_ID string that userLogin sends on API 29 and above.
     */
    public void androidid() {
        androidId = Settings.Secure
                .getString(getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Each score is stored as a string and compared with the exact text "100.0", so a value saved
     * as "100" would not count. A missing key reads as "0.0" and never matches. A background is
     * only ever set here and never reset, and onCreate is the only caller, so the marks show the
     * state from when the activity was created.
     */
    public void calthings() {
        SharedPreferences get_ThEx = getSharedPreferences("ThingsExams", MODE_PRIVATE);
        String ThEx2019 = get_ThEx.getString("ThEx2019", "0.0");
        String ThEx2018 = get_ThEx.getString("ThEx2018", "0.0");
        String ThEx2017 = get_ThEx.getString("ThEx2017", "0.0");
        String ThEx2016 = get_ThEx.getString("ThEx2016", "0.0");
        String ThEx2015 = get_ThEx.getString("ThEx2015", "0.0");
        String ThEx2014 = get_ThEx.getString("ThEx2014", "0.0");
        String ThEx2013 = get_ThEx.getString("ThEx2013", "0.0");
        String ThEx2012 = get_ThEx.getString("ThEx2012", "0.0");

        // Marks the exams button only when each of the eight keys from ThEx2012 to ThEx2019 holds
        // "100.0".
        if (ThEx2019.equals("100.0") && ThEx2018.equals("100.0") && ThEx2017.equals("100.0") && ThEx2016.equals("100.0") && ThEx2015.equals("100.0") &&
                ThEx2014.equals("100.0") && ThEx2013.equals("100.0") && ThEx2012.equals("100.0")) {
            exams.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        SharedPreferences get_GThEx = getSharedPreferences("GThingsExams", MODE_PRIVATE);
        String GThingEx2019 = get_GThEx.getString("GThingEx2019", "0.0");
        String GThingEx2018 = get_GThEx.getString("GThingEx2018", "0.0");
        String GThingEx2017 = get_GThEx.getString("GThingEx2017", "0.0");
        String GThingEx2016 = get_GThEx.getString("GThingEx2016", "0.0");
        String GThingEx2015 = get_GThEx.getString("GThingEx2015", "0.0");
        String GThingEx2014 = get_GThEx.getString("GThingEx2014", "0.0");
        String GThingEx2013 = get_GThEx.getString("GThingEx2013", "0.0");
        String GThingEx2012 = get_GThEx.getString("GThingEx2012", "0.0");

        // Marks the gazeera button when each key named in this condition holds "100.0".
        if (GThingEx2019.equals("100.0") && GThingEx2018.equals("100.0") && GThingEx2017.equals("100.0") && GThingEx2016.equals("100.0") && GThingEx2015.equals("100.0") &&
                GThingEx2013.equals("100.0") && GThingEx2012.equals("100.0")) {
            gazeera.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        SharedPreferences get_TFA_Exam = getSharedPreferences("TFAExams", MODE_PRIVATE);
        String Gaz_TFA_Ex2020 = get_TFA_Exam.getString("Gaz_TFA_Ex2020", "0.0");
        String Nor_TFA_Ex2020 = get_TFA_Exam.getString("Nor_TFA_Ex2020", "0.0");
        String NKRD_TFA_Ex2020 = get_TFA_Exam.getString("NKRD_TFA_Ex2020", "0.0");
        String Sin_TFA_Ex2020 = get_TFA_Exam.getString("Sin_TFA_Ex2020", "0.0");

        // Marks the mock2020 button when all four 2020 keys in "TFAExams" hold "100.0".
        if (Gaz_TFA_Ex2020.equals("100.0") && Nor_TFA_Ex2020.equals("100.0") && NKRD_TFA_Ex2020.equals("100.0") && Sin_TFA_Ex2020.equals("100.0")) {
            mock2020.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
        SharedPreferences get_ThCh = getSharedPreferences("ThingsCh", MODE_PRIVATE);
        String Ch_ex_1 = get_ThCh.getString("Ch_ex_1", "0.0");
        String Ch_ex_2 = get_ThCh.getString("Ch_ex_2", "0.0");
        String Ch_ex_3 = get_ThCh.getString("Ch_ex_3", "0.0");
        String Ch_ex_4 = get_ThCh.getString("Ch_ex_4", "0.0");
        String Ch_ex_5 = get_ThCh.getString("Ch_ex_5", "0.0");
        String Ch_ex_6 = get_ThCh.getString("Ch_ex_6", "0.0");
        String Ch_ex_7 = get_ThCh.getString("Ch_ex_7", "0.0");
        String Ch_ex_8 = get_ThCh.getString("Ch_ex_8", "0.0");
        String Ch_ex_9 = get_ThCh.getString("Ch_ex_9", "0.0");
        String Ch_ex_10 = get_ThCh.getString("Ch_ex_10", "0.0");
        String Ch_ex_11 = get_ThCh.getString("Ch_ex_11", "0.0");
        String Ch_ex_12 = get_ThCh.getString("Ch_ex_12", "0.0");
        String Ch_ex_13 = get_ThCh.getString("Ch_ex_13", "0.0");
        String Ch_ex_14 = get_ThCh.getString("Ch_ex_14", "0.0");
        String Ch_ex_15 = get_ThCh.getString("Ch_ex_15", "0.0");
        String Ch_ex_16 = get_ThCh.getString("Ch_ex_16", "0.0");
        String Ch_ex_17 = get_ThCh.getString("Ch_ex_17", "0.0");
        String Ch_ex_18 = get_ThCh.getString("Ch_ex_18", "0.0");
        String Ch_ex_19 = get_ThCh.getString("Ch_ex_19", "0.0");
        String Ch_ex_20 = get_ThCh.getString("Ch_ex_20", "0.0");
        String Ch_ex_21 = get_ThCh.getString("Ch_ex_21", "0.0");
        String Ch_ex_22 = get_ThCh.getString("Ch_ex_22", "0.0");
        String Ch_ex_23 = get_ThCh.getString("Ch_ex_23", "0.0");
        String Ch_ex_24 = get_ThCh.getString("Ch_ex_24", "0.0");


        // Marks the exe button only when all 24 chapter keys, Ch_ex_1 to Ch_ex_24, hold "100.0".
        if (Ch_ex_1.equals("100.0") && Ch_ex_2.equals("100.0") && Ch_ex_3.equals("100.0") && Ch_ex_4.equals("100.0") && Ch_ex_5.equals("100.0") &&
                Ch_ex_6.equals("100.0") && Ch_ex_7.equals("100.0") && Ch_ex_8.equals("100.0") && Ch_ex_9.equals("100.0") && Ch_ex_10.equals("100.0") &&
                Ch_ex_11.equals("100.0") && Ch_ex_12.equals("100.0") && Ch_ex_13.equals("100.0") && Ch_ex_14.equals("100.0") && Ch_ex_15.equals("100.0") &&
                Ch_ex_16.equals("100.0") && Ch_ex_17.equals("100.0") && Ch_ex_18.equals("100.0") && Ch_ex_19.equals("100.0") && Ch_ex_20.equals("100.0") &&
                Ch_ex_21.equals("100.0") && Ch_ex_22.equals("100.0") && Ch_ex_23.equals("100.0") && Ch_ex_24.equals("100.0")) {
            exe.setBackgroundResource(R.drawable.buttonshapefullmark);
        }
    }

    /**
     * Runs on every return to this screen. When "rating" is true, no dialog opens. Otherwise each
     * dialog opens when its own "no" flag is still false and its trigger flag is true; for
     * example, rating false, ratingTFAexam false and TFAExamtxt2019 true opens
     * tfaexamratingatgoogle. More than one dialog can open on the same resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferences get_Rating = getSharedPreferences("translate" , MODE_PRIVATE);
        boolean reg_rat_1 = get_Rating.getBoolean("rating",false);
        boolean reg_rat_2 = get_Rating.getBoolean("ratingTFAexam",false);
        boolean reg_rat_3 = get_Rating.getBoolean("TFAExamtxt2019",false);
        boolean reg_rat_4 = get_Rating.getBoolean("ratingTFAgexam",false);
        boolean reg_rat_5 = get_Rating.getBoolean("TFAGExamtxt2019",false);
        boolean reg_rat_6 = get_Rating.getBoolean("ratingTFAmexam",false);
        boolean reg_rat_7 = get_Rating.getBoolean("TFAMExamtxt2020",false);
        if (reg_rat_1 != true ){
            if (reg_rat_2 != true && reg_rat_3 == true ) {
                tfaexamratingatgoogle();
            }
            if (reg_rat_4 != true && reg_rat_5 == true ) {
                tfagexamratingatgoogle();
            }
            if (reg_rat_6 != true && reg_rat_7 == true ) {
                tfamexamratingatgoogle();
            }
        }
    }

    /**
     * A dialog closed without pressing either button writes no flag, so the same prompt opens
     * again on the next onResume.
     */
    public void tfaexamratingatgoogle(){
        AlertDialog.Builder cb = new AlertDialog.Builder(ThingsFallApart.this);
        View mv = getLayoutInflater().inflate(R.layout.dialog_rating,null);

        Button yes = (Button) mv.findViewById(R.id.btnyes);
        Button no = (Button) mv.findViewById(R.id.btnno);
        TextView res =  (TextView) mv.findViewById(R.id.res);

        cb.setView(mv);
        final AlertDialog mbuilder = cb.create();
        mbuilder.show();

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pressing yes writes the shared "rating" flag, which onResume checks before any
                // dialog, so this stops all three prompts and not just this one.
                SharedPreferences reg_rat = getSharedPreferences("translate", MODE_PRIVATE);
                final SharedPreferences.Editor rat = reg_rat.edit();
                rat.putBoolean("rating",true);
                rat.apply();

                try {
                    // Opens the store page for this package through the market: scheme. If no
                    // installed app handles that scheme, startActivity throws
                    // ActivityNotFoundException and the web address is opened instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }

                mbuilder.dismiss();
            }
        });

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pressing no writes only "ratingTFAexam", so the other two prompts can still
                // appear. apply() saves the change in the background without blocking the click.
                SharedPreferences reg_rat = getSharedPreferences("translate", MODE_PRIVATE);
                final SharedPreferences.Editor rat = reg_rat.edit();
                rat.putBoolean("ratingTFAexam",true);
                rat.apply();
                mbuilder.dismiss();
            }
        });
    }
    /**
     * Works like tfaexamratingatgoogle, but its no button writes "ratingTFAgexam", the flag
     * onResume pairs with "TFAGExamtxt2019".
     */
    public void tfagexamratingatgoogle(){
        AlertDialog.Builder cb = new AlertDialog.Builder(ThingsFallApart.this);
        View mv = getLayoutInflater().inflate(R.layout.dialog_rating,null);

        Button yes = (Button) mv.findViewById(R.id.btnyes);
        Button no = (Button) mv.findViewById(R.id.btnno);
        TextView res =  (TextView) mv.findViewById(R.id.res);

        cb.setView(mv);
        final AlertDialog mbuilder = cb.create();
        mbuilder.show();

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The yes button writes the shared "rating" flag and so stops all three prompts.
                SharedPreferences reg_rat = getSharedPreferences("translate", MODE_PRIVATE);
                final SharedPreferences.Editor rat = reg_rat.edit();
                rat.putBoolean("rating",true);
                rat.apply();

                try {
                    // Falls back to the web store address when no app handles the market: scheme.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }

                mbuilder.dismiss();
            }
        });

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences reg_rat = getSharedPreferences("translate", MODE_PRIVATE);
                final SharedPreferences.Editor rat = reg_rat.edit();
                // Writes only this dialog's own flag, so onResume skips just this prompt from now
                // on.
                rat.putBoolean("ratingTFAgexam",true);
                rat.apply();
                mbuilder.dismiss();
            }
        });
    }
    /**
     * Works like the other two dialogs, but its no button writes "ratingTFAmexam", the flag
     * onResume pairs with "TFAMExamtxt2020".
     */
    public void tfamexamratingatgoogle(){
        AlertDialog.Builder cb = new AlertDialog.Builder(ThingsFallApart.this);
        View mv = getLayoutInflater().inflate(R.layout.dialog_rating,null);

        Button yes = (Button) mv.findViewById(R.id.btnyes);
        Button no = (Button) mv.findViewById(R.id.btnno);
        TextView res =  (TextView) mv.findViewById(R.id.res);

        cb.setView(mv);
        final AlertDialog mbuilder = cb.create();
        mbuilder.show();

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The yes button writes the shared "rating" flag and so stops every rating prompt
                // on this screen.
                SharedPreferences reg_rat = getSharedPreferences("translate", MODE_PRIVATE);
                final SharedPreferences.Editor rat = reg_rat.edit();
                rat.putBoolean("rating",true);
                rat.apply();

                try {
                    // Falls back to the web store address when no app handles the market: scheme.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }

                mbuilder.dismiss();
            }
        });

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences reg_rat = getSharedPreferences("translate", MODE_PRIVATE);
                final SharedPreferences.Editor rat = reg_rat.edit();
                // Writes only this dialog's own flag, so the exam prompt and the second exam
                // prompt can still appear on a later resume.
                rat.putBoolean("ratingTFAmexam",true);
                rat.apply();
                mbuilder.dismiss();
            }
        });
    }

    // Back navigation is disabled on this screen
    @Override
    public void onBackPressed() {
    }
}
