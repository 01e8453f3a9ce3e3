/*
 * Declares the Retrofit endpoints the app calls. Each method sends a form-url-encoded POST to a
 * path relative to the client's base URL, with every parameter sent under the name in its @Field
 * annotation. Each method returns a Call that the caller runs with enqueue or execute. Login,
 * version and cancellation replies parse into LoginResponse, while account creation, update,
 * verification and confirmation replies parse into DefaultResponse.
 */
package com.garrevex.english.access;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface Api {

    /**
     * The version is a String here and in versioncheck but a Float in userlogindemo, createUser
     * and createdemo, so callers must pass the matching type.
     */
    @FormUrlEncoded
    @POST("userlogin")
    Call<LoginResponse> userLogin(
            @Field("code") String code,
            @Field("version") String version,
            @Field("ime") String ime
    );

    @FormUrlEncoded
    @POST("userlogindemo")
    Call<LoginResponse> userlogindemo(
            @Field("phone") String phone,
            @Field("version") Float version,
            @Field("ime") String ime
    );

    @FormUrlEncoded
    @POST("servicecanelation")
    Call<LoginResponse> servicecanelation(
            @Field("email") String email,
            @Field("password") String password,
            @Field("ime") String ime
    );

    /**
     * Launch sends the installed versionName here and branches on the HTTP status code of the
     * reply.
     */
    @FormUrlEncoded
    @POST("versioncheck")
    Call<LoginResponse> versioncheck(
            @Field("version") String version
    );

    /**
     * The vcode parameter is sent under the field name validation.
     */
    @FormUrlEncoded
    @POST("createuser")
    Call<DefaultResponse> createUser(
            @Field("name") String name,
            @Field("phone") String phone,
            @Field("school") String school,
            @Field("town") String town,
            @Field("version") Float version,
            @Field("status") String status,
            @Field("validation") String vcode,
            @Field("ime") String ime
    );

    @FormUrlEncoded
    @POST("createdemo")
    Call<DefaultResponse> createdemo(
            @Field("name") String name,
            @Field("phone") String phone,
            @Field("school") String school,
            @Field("town") String town,
            @Field("version") Float version,
            @Field("ime") String ime
    );

    @FormUrlEncoded
    @POST("updateuser")
    Call<DefaultResponse> updateuser(
            @Field("name") String name,
            @Field("phone") String phone,
            @Field("school") String school,
            @Field("town") String town,
            @Field("code") String code,
            @Field("ime") String ime
    );

    /**
     * The date parameter is sent under the field name created.
     */
    @FormUrlEncoded
    @POST("verify")
    Call<DefaultResponse> verify(
            @Field("msisdn") String msisdn,
            @Field("username") String username,
            @Field("password") String password,
            @Field("created") String date,
            @Field("serviceName") String serviceName,
            @Field("vcode") String vcode
    );

    @FormUrlEncoded
    @POST("confirmuser")
    Call<DefaultResponse> confirmuser(
            @Field("phone") String phone,
            @Field("id") int id,
            @Field("ime") String ime
    );

}
