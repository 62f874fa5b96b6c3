/*
 * Retrofit interface whose single call streams the response body of a GET to any absolute URL.
 */
package com.obririx.nuarl.util.net;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface OTAApiInterface {


    @GET
    Observable<ResponseBody> downloadFile(@Url String fileUrl);

}
