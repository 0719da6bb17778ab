/*
 * Makes the loopj client run each request on the calling thread. It reuses the parent
 * AsyncHttpClient's connection setup and overrides only sendRequest, which runs the request
 * runnable directly instead of handing it to a thread pool. The constructors just forward the
 * ports and the NoHttpResponseException flag to the parent.
 */
package cn.renmezo.mico.com.loopj.android.http;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.ResponseHandlerInterface;

import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HttpContext;

public class SyncHttpClient extends AsyncHttpClient {

	public SyncHttpClient() {
		// Defaults to port 80 for HTTP and 443 for HTTPS, with the NoHttpResponseException
		// workaround off.
		super(false, 80, 443);
	}

	public SyncHttpClient(int httpPort) {
		super(false, httpPort, 443);
	}

	public SyncHttpClient(int httpPort, int httpsPort) {
		super(false, httpPort, httpsPort);
	}

	public SyncHttpClient(boolean fixNoHttpResponseException, int httpPort, int httpsPort) {
		super(fixNoHttpResponseException, httpPort, httpsPort);
	}

	public SyncHttpClient(SchemeRegistry schemeRegistry) {
		super(schemeRegistry);
	}

	@Override
	protected RequestHandle sendRequest(DefaultHttpClient client, HttpContext httpContext,
			HttpUriRequest uriRequest, String contentType, ResponseHandlerInterface responseHandler,
			Context context) {

		if (contentType != null) {
			uriRequest.addHeader("Content-Type", contentType);
		}

		// Set before run() so that the handler's callbacks fire on this thread while the request
		// executes.
		responseHandler.setUseSynchronousMode(true);

		// run() blocks until the request completes. Nothing is left pending, so the handle wraps
		// null.
		newAsyncHttpRequest(client, httpContext, uriRequest, contentType, responseHandler, context).run();
		return new RequestHandle(null);
	}
}
