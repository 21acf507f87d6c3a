/*
 * Stand-in for the ad service's callback of the start-up ad request: a failed request falls back
 * to PromoHelper.loadDefault; a response is only logged, as no ad is shown here.
 */
package promo;

import android.content.Context;
import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class AdCallback implements Callback {
    public final Context context;

    public AdCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        PromoHelper.loadDefault(context);
    }

    @Override
    public void onResponse(Call call, Response response) {
        Log.i(PromoHelper.TAG, "ad response " + response.code());
        response.close();
    }
}
