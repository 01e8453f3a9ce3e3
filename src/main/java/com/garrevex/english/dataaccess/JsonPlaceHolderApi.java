/*
 * Declares the Retrofit endpoints that yield the record classes. Each method substitutes its int
 * argument into one path segment and returns an unexecuted Call for a list; for example,
 * getComprePost(2) targets comprehen/2 under the client's base URL.
 */
package com.garrevex.english.dataaccess;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface JsonPlaceHolderApi {

    @GET("thingstut/{chapter}")
    Call <List<PostThExe>> getPosts(@Path("chapter") int year);

    @GET("thingsexams/{year}")
    Call<List<PostThExam>> getPostExam(@Path("year") int year);

    @GET("languageexams/{year}")
    Call<List<LangPost>> getlangPost (@Path("year") int year);

    @GET("treastut/{chapter}")
    Call<List<PostTreExe>> getPostTreExe (@Path("chapter") int year);

    @GET("treasureexams/{year}")
    Call<List<PostTreExam>> getPostTreExam (@Path("year") int year);

    @GET("comprehen/{year}")
    Call<List<ComprePost>> getComprePost (@Path("year") int year);



}
