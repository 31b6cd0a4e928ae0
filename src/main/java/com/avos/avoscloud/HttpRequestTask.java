/*
 * Base for HTTP request tasks. All instances share one lazily built Apache DefaultHttpClient. Each
 * task keeps its in-flight HttpPost in currentPost so that cancel can abort it before the base
 * cancel runs. The shared connection pool is pruned on every tenth call to closeIdleConnections.
 */
package com.avos.avoscloud;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public abstract class HttpRequestTask extends BaseHttpRequest {

  /**
   * Null until the first getSharedHttpClient call and reused afterwards; closeIdleConnections
   * checks it for null before pruning.
   */
  protected static DefaultHttpClient httpClient;

  /**
   * Counts closeIdleConnections calls across all instances, not per task.
   */
  private static AtomicInteger callCount = new AtomicInteger(0);

  protected HttpRequestTask(RequestContext context, RequestOptions requestOptions, RequestHandler requestHandler) {
    super(context, requestOptions, requestHandler);
  }

  /**
   * Empty until a subclass stores a post. The AtomicReference lets cancel on another thread see
   * the latest value.
   */
  protected final AtomicReference<HttpPost> currentPost = new AtomicReference<HttpPost>();

  /**
   * Synchronized, so concurrent first calls build only one client.
   */
  protected static synchronized DefaultHttpClient getSharedHttpClient() {
    if (HttpRequestTask.httpClient != null) {
      return HttpRequestTask.httpClient;
    }
    HttpParams httpParameters = new BasicHttpParams();
    SchemeRegistry schReg = new SchemeRegistry();
    schReg.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
    SSLSocketFactory sslFactory = SSLSocketFactory.getSocketFactory();
    schReg.register(new Scheme("https", sslFactory, 443));
    // The timeout is read only when the client is built, so later changes to the network timeout
    // do not reach the cached client.
    HttpConnectionParams.setConnectionTimeout(httpParameters, AVOSCloud.getNetworkTimeout());
    HttpConnectionParams.setSoTimeout(httpParameters, AVOSCloud.getNetworkTimeout());
    HttpConnectionParams.setTcpNoDelay(httpParameters, true);
    // A thread-safe connection manager lets the single shared client serve concurrent requests.
    ClientConnectionManager connectionManager = new ThreadSafeClientConnManager(httpParameters,
        schReg);

    HttpRequestTask.httpClient = new DefaultHttpClient(connectionManager, httpParameters);
    return HttpRequestTask.httpClient;
  }

  @Override
  public void cancel() {
    HttpPost httpPost = this.currentPost.get();
    if (httpPost != null) {
      httpPost.abort();
    }
    super.cancel();
  }

  protected void closeIdleConnections() {

    int count = callCount.incrementAndGet();

    // only clean up the connection pool on every tenth call
    if ((count % 10) == 0) {
      // Any exception from cleanup is caught and ignored, so the call returns normally.
      try {
        if (null != httpClient && null != httpClient.getConnectionManager()) {
          httpClient.getConnectionManager().closeExpiredConnections();
          httpClient.getConnectionManager().closeIdleConnections(60, TimeUnit.SECONDS);
        }
      } catch (Exception ex) {
      }
    }
  }

}
