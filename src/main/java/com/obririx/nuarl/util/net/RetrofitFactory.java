/*
 * Creates the download API from the shared Retrofit instance bound to the HOST_FORMAL base URL,
 * anew on each call.
 */
package com.obririx.nuarl.util.net;

import com.jalnefen.tool_base.util.net.RetrofitUtil;

public class RetrofitFactory {

    public static OTAApiInterface getOTAApi(){
        return RetrofitUtil.getInstance().getRetrofit(Urls.HOST_FORMAL).create(OTAApiInterface.class);
    }

}
