/*
 * Shows the exercise menu, marks the irregular-verb, prefix and suffix buttons as fully scored
 * from stored results, and opens each exercise screen from button taps. onCreate binds the
 * buttons, hides the tense, conditional and clue buttons, locks orientation and runs totalcal. A
 * separate path reads device identifiers (behind the phone-state permission) and sends them with a
 * stored registration code to a server through Retrofit, recording the outcome in the static
 * reg_LE. That path needs androidid or MyTelephonyManager to have filled the identifier fields
 * before userLogin reads them.
 */
package com.garrevex.english.language.exercises;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.garrevex.english.R;
import com.garrevex.english.access.LoginResponse;
import com.garrevex.english.access.RetrofitClient;
import com.garrevex.english.access.newaccess.Language;
import com.garrevex.english.language.exercises.cluewords.ClueDash;
import com.garrevex.english.language.exercises.irregular.IrregularVerbsExercises;
import com.garrevex.english.language.exercises.prefix.PrefixExercise;
import com.garrevex.english.language.exercises.suffix.SuffixExercise;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Lang_Exercises extends AppCompatActivity {
    /**
     * Request code passed to requestPermissions in start and matched in
     * onRequestPermissionsResult; both sides must use the same value.
     */
    static final int PERMISSION_READ_STATE = 123;
  Button irreqular,prefix,suffix,clue,PreSim,PreCon,PrePer,PrePerCon,PasSim,PasCon,PasPer,FutSim,IF1,IF2,IF3;
   String Sim;
    String ime;
    String androidId;


    String imei;

    /**
     * Static, so every instance and any other class sees the last login outcome; it stays "" until
     * a 200, 202 or 203 response arrives.
     */
    public static String reg_LE = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.lang__exercises);

        irreqular = (Button)findViewById(R.id.irreqular);
         prefix= (Button)findViewById(R.id.prefix);
         suffix= (Button)findViewById(R.id.suffix);
         clue = (Button)findViewById(R.id.clue);
         PreSim = (Button)findViewById(R.id.PreSim);
         PreCon = (Button)findViewById(R.id.PreCon);
         PrePer = (Button)findViewById(R.id.PrePer);
         PrePerCon = (Button)findViewById(R.id.PrePerCon);
         PasSim = (Button)findViewById(R.id.PasSim);
         PasCon = (Button)findViewById(R.id.PasCon);
         PasPer = (Button)findViewById(R.id.PasPer);
         FutSim = (Button)findViewById(R.id.FutSim);
         IF1 = (Button)findViewById(R.id.IF1);
         IF2 = (Button)findViewById(R.id.IF2);
         IF3 = (Button)findViewById(R.id.IF3);

        // Twelve buttons are hidden with INVISIBLE, not GONE, so they keep their place in the
        // layout; only irreqular, prefix and suffix stay visible.
        PreSim.setVisibility(View.INVISIBLE);
        PreCon.setVisibility(View.INVISIBLE);
        PrePer.setVisibility(View.INVISIBLE);
        PrePerCon.setVisibility(View.INVISIBLE);
        PasCon.setVisibility(View.INVISIBLE);
        PasPer.setVisibility(View.INVISIBLE);
        FutSim.setVisibility(View.INVISIBLE);
        IF1.setVisibility(View.INVISIBLE);
        IF2.setVisibility(View.INVISIBLE);
        IF3.setVisibility(View.INVISIBLE);
        PasSim.setVisibility(View.INVISIBLE);
        clue.setVisibility(View.INVISIBLE);

        // totalcal runs last because it sets backgrounds on the buttons bound above.
        lockOri();
        totalcal ();
    }

    /**
     * Click handlers take a View so the layout can wire them with android:onClick.
     */
    public void toirregular(View view) {
        Intent intent = new Intent (this,IrregularVerbsExercises.class);
        startActivity(intent);
    }

    public void toPresent_Simple(View view) {
    }

    public void toPast_Simple(View view) {
    }

    public void toPresent_Perfect_Continuous(View view) {
    }

    public void toPast_Continuous(View view) {
    }

    public void toPresent_Continuous(View view) {
    }

    public void toPresent_Perfect(View view) {
    }
    public void toPast_Perfect(View view) {
    }
    public void toFuture_Simple(View view) {
    }
    public void toThe_Conditional_If1(View view) {
    }
    public void toThe_Conditional_If2(View view) {
    }
    public void toThe_Conditional_If3(View view) {
    }
    public void toPrefix(View view) {
        Intent intent = new Intent (this,PrefixExercise.class);
        startActivity(intent);
    }
    public void toSuffix(View view) {
        Intent intent = new Intent (this,SuffixExercise.class);
        startActivity(intent);
    }
    /**
     * Both tohome and home open the same Language screen.
     */
    public void tohome (View view) {
        Intent intent = new Intent (this, Language.class);
        startActivity(intent);
    }
    public void home (View view) {
        Intent intent = new Intent (this, Language.class);
        startActivity(intent);
    }
    private void userLogin() {
        // On API 29 and later the Android ID is sent; below that the IMEI is. Either field is null
        // if its reader (androidid or MyTelephonyManager) has not run.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            ime = androidId;

        }else{

            ime = imei;

        }
        SharedPreferences save_pref_reg = getSharedPreferences("Register", 0);
        // Falls back to "0.0" when no registration code has been saved under "code" in the
        // "Register" file.
        String code_reg = save_pref_reg.getString("code","0.0");

        // Stays null if the package lookup fails, and is then sent as null.
        String versionName = null;
        try {
            versionName = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Call<LoginResponse> call = RetrofitClient.getInstance().getApi().userLogin(code_reg, versionName, ime);
        // The request runs in the background; Retrofit on Android delivers these callbacks on the
        // main thread, so the Toast in onFailure can be shown directly.
        call.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {

               final    LoginResponse loginResponse = response.body();
                // 200 maps to "GoToMain" while 202 and 203 both map to "DoNotGoToMain"; any other
                // code, such as 500, leaves reg_LE unchanged.
                if(response.code () == 200){
                    reg_LE = "GoToMain";


                }
                if(response.code () == 202){
                    reg_LE = "DoNotGoToMain";

                }
                if(response.code () == 203){
                    reg_LE = "DoNotGoToMain";

                }


            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {

                Toast.makeText(Lang_Exercises.this, "Unable to connect to Acme's Server", Toast.LENGTH_LONG).show();

            }


        });
    }

    private Boolean haveNetwork(){

        Boolean have_WIFI=false;
        Boolean have_MobileData=false;

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns true if any network entry whose type name matches WIFI or MOBILE, ignoring case,
        // reports connected; with none connected, both flags stay false.
        NetworkInfo[] networkInfo = cm.getAllNetworkInfo();

        for(NetworkInfo info:networkInfo){
            if(info.getTypeName().equalsIgnoreCase("WIFI"))if(info.isConnected())have_WIFI=true;

            if(info.getTypeName().equalsIgnoreCase("MOBILE"))if(info.isConnected())have_MobileData=true ;

        }
        return have_WIFI||have_MobileData;
    }
    public void start() {
        // When phone-state permission is already held the identifiers are read at once; otherwise
        // the request is sent and reading happens later in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this , Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            MyTelephonyManager();

        } else {

            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, PERMISSION_READ_STATE);

        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case PERMISSION_READ_STATE:
                // An empty grantResults array, which comes back when the request is cancelled, is
                // handled as a denial.
                if ((grantResults.length > 0) && ((grantResults[0])== PackageManager.PERMISSION_GRANTED)) {
                    MyTelephonyManager();

                } else {
                    //You dont have permission showing toast
                    Toast.makeText(this, "you don't have permission to make the action", Toast.LENGTH_LONG).show();
                }
                // Only PERMISSION_READ_STATE is handled; other request codes fall through with no
                // action.
                return;
        }
    }
    private void MyTelephonyManager() {
        TelephonyManager mTelephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

        // Checks again because the permission can be revoked between the request and this call;
        // without it, imei and Sim keep their previous values.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        // Stores the device ID and SIM serial in fields; userLogin reads imei on API levels below
        // 29.
        imei = mTelephonyManager.getDeviceId();
        Sim = mTelephonyManager.getSimSerialNumber();
    }
    // Keeps the screen in the orientation it currently has
    public void lockOri (){
        int currentOrientation = getResources().getConfiguration().orientation;
        if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    public void androidid (){
        // Fills androidId, which userLogin sends on API 29 and later.
        androidId = Settings.Secure.getString(this.getContentResolver(),
                Settings.Secure.ANDROID_ID);

    }
    // Marks an exercise group as complete when all seven of its parts scored 100
    public  void totalcal (){
        // The irregular-verb and prefix scores come from the "LangExe" file, and this editor
        // writes all three group summaries into that same file.
        SharedPreferences save_pref_IrrExe =  getSharedPreferences("LangExe", 0);
        SharedPreferences.Editor save_pref_edit2 = save_pref_IrrExe.edit();
        String IrrExe_1 = save_pref_IrrExe.getString("IrrExe_1","0.0");
        String IrrExe_2 = save_pref_IrrExe.getString("IrrExe_2","0.0");
        String IrrExe_3 = save_pref_IrrExe.getString("IrrExe_3","0.0");
        String IrrExe_4 = save_pref_IrrExe.getString("IrrExe_4","0.0");
        String IrrExe_5 = save_pref_IrrExe.getString("IrrExe_5","0.0");
        String IrrExe_6 = save_pref_IrrExe.getString("IrrExe_6","0.0");
        String IrrExe_7 = save_pref_IrrExe.getString("IrrExe_7","0.0");
        // Scores are compared as text, so a part counts only when stored exactly as "100.0"; a
        // missing key reads as "0.0", and a value stored as "100" also fails, so one missing part
        // writes "0".
        if (IrrExe_1.equals("100.0")&& IrrExe_2.equals("100.0")&&IrrExe_3.equals("100.0")
                &&IrrExe_4.equals("100.0")&&IrrExe_5.equals("100.0")&&IrrExe_6.equals("100.0")&&IrrExe_7.equals("100.0")){

            irreqular.setBackgroundResource(R.drawable.buttonshapefullmark);
            // A "100" or "0" summary is written on every call, so the stored flag follows the
            // current scores and drops back to "0" if a part later falls below full marks.
            save_pref_edit2.putString("IrrExe","100");
            save_pref_edit2.apply();
        }else {
            save_pref_edit2.putString("IrrExe","0");
            save_pref_edit2.apply();
        }
        // Opens the same "LangExe" file as above; the prefix parts are stored under keys
        // "PrefExe_1" to "PrefExe_7".
        SharedPreferences save_pref_PreExe =  getSharedPreferences("LangExe", 0);
        String PreExe_1 = save_pref_PreExe.getString("PrefExe_1","0.0");
        String PreExe_2 = save_pref_PreExe.getString("PrefExe_2","0.0");
        String PreExe_3 = save_pref_PreExe.getString("PrefExe_3","0.0");
        String PreExe_4 = save_pref_PreExe.getString("PrefExe_4","0.0");
        String PreExe_5 = save_pref_PreExe.getString("PrefExe_5","0.0");
        String PreExe_6 = save_pref_PreExe.getString("PrefExe_6","0.0");
        String PreExe_7 = save_pref_PreExe.getString("PrefExe_7","0.0");
        if (PreExe_1.equals("100.0") && PreExe_2.equals("100.0") && PreExe_3.equals("100.0")
                && PreExe_4.equals("100.0") && PreExe_5.equals("100.0") && PreExe_6.equals("100.0") && PreExe_7.equals("100.0")){

            prefix.setBackgroundResource(R.drawable.buttonshapefullmark);
            save_pref_edit2.putString("PreExe","100");
            save_pref_edit2.apply();
        }else {save_pref_edit2.putString("PreExe","0");
            save_pref_edit2.apply();}
        // Suffix parts are read from the separate "LangSuffixExe" file, but the "SufExe" summary
        // goes through save_pref_edit2 into "LangExe".
        SharedPreferences save_pref_SufExe =  getSharedPreferences("LangSuffixExe", 0);
        String SufExe_1 = save_pref_SufExe.getString("suffixExe_1","0.0");
        String SufExe_2 = save_pref_SufExe.getString("suffixExe_2","0.0");
        String SufExe_3 = save_pref_SufExe.getString("suffixExe_3","0.0");
        String SufExe_4 = save_pref_SufExe.getString("suffixExe_4","0.0");
        String SufExe_5 = save_pref_SufExe.getString("suffixExe_5","0.0");
        String SufExe_6 = save_pref_SufExe.getString("suffixExe_6","0.0");
        String SufExe_7 = save_pref_SufExe.getString("suffixExe_7","0.0");
        if(SufExe_1.equals("100.0") && SufExe_2.equals("100.0") && SufExe_3.equals("100.0")
                && SufExe_4.equals("100.0") && SufExe_5.equals("100.0") && SufExe_6.equals("100.0") && SufExe_7.equals("100.0")){
            // Only a full score changes the background; otherwise the button keeps whatever
            // background the layout gives it.
            suffix.setBackgroundResource(R.drawable.buttonshapefullmark);
            save_pref_edit2.putString("SufExe","100");
            save_pref_edit2.apply();
        }else {save_pref_edit2.putString("SufExe","0");
            save_pref_edit2.apply();}
    }


    public void tocluewords(View view) {
        startActivity(new Intent(this, ClueDash.class));
    }
}
