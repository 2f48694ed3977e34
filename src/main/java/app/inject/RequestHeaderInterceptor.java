package app.inject;

import java.io.IOException;

import com.google.gson.Gson;

import uk.co.valroro.disciple.core.repository.account.LoginDataVault;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the signed-in user's credentials to every request to the backend: the X-Secret-Id and
 * X-Secret headers from the login vault's token (as RedirectHeadRequest sends them).
 */
public class RequestHeaderInterceptor implements Interceptor {
    private final String baseUrl;
    private final Gson gson;
    private final LoginDataVault loginDataVault;

    public RequestHeaderInterceptor(String baseUrl, Gson gson, LoginDataVault loginDataVault) {
        this.baseUrl = baseUrl;
        this.gson = gson;
        this.loginDataVault = loginDataVault;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder request = chain.request().newBuilder();
        var token = loginDataVault.authenticationToken();
        if (token != null) {
            request.header("X-Secret-Id", token.getSecretId());
            request.header("X-Secret", token.getSecret());
        }
        return chain.proceed(request.build());
    }
}
