// Stand-in for okhttputils' StringCallback: receives the reply body as a String, or the failure.
// id is the request id (always 0 here: the callers set none).
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

public abstract class StringCallback {

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(String response, int id);
}
