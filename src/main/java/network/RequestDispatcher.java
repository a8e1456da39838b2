package network;

import device.Log2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import analytics.session.ResourceFilter;
import settings.PlayerSettings;

public class RequestDispatcher {
  private List<ResourceFilter> transforms = new ArrayList<>();
  private Queue<HttpRequest> pending = new ConcurrentLinkedQueue<>();
  private final PlayerSettings authProvider;

  public RequestDispatcher(PlayerSettings settings) {
    this.authProvider = settings;
  }

  /**
   * Notify to all pending requests that the some status has changed.
   * We don't check that requests can run OK on each use case, so we just de-queue all pending requests,
   * check again the requirements and re-queue again that ones that didn't pass the status test.
   */
  private void flushPending() {
    // Swapping in a fresh queue before draining sends re-queued requests to the new queue. They
    // are not polled again in this pass, so the loop ends.
    Queue<HttpRequest> ready = pending;
    pending = new ConcurrentLinkedQueue<>();

    while(!ready.isEmpty()) {
      HttpRequest request = ready.poll();

      if (request == null) continue;

      // Result 0 re-queues the request, 1 starts it with a fresh retry budget, and 2 drops it by
      // not re-adding it.
      switch (evaluate(request)) {
        case 0:
          pending.add(request);
          break;
        case 1:
          request.retry();
          break;
      }
    }
  }

  // 0: keep the request waiting, 1: send it, 2: drop it
  private int evaluate(HttpRequest request) {
    // Filters run in insertion order. The first one whose shouldSend returns true keeps the
    // request waiting, and later filters are skipped.
    for (ResourceFilter transform : transforms) {
      if (transform.shouldSend(request)) {
        return 0;
      }
      transform.process(request);

      int status = transform.getStatus();
      // Status 2 from any filter, read after it processes the request, drops the request at once.
      if (status == 2) {
        return 2;
      }
    }

    return 1;
  }

  /**
   *
   * @param transform {@link ResourceFilter} that will be executed before sending a request.
   */
  public void addTransform(final ResourceFilter transform) {
    if(transform != null){
      // Every change a filter reports re-evaluates all pending requests.
      transform.addListener(new ResourceFilter.Listener() {
        @Override
        public void onChanged(ResourceFilter filter) {
          flushPending();
        }
      });
      transforms.add(transform);
    } else Log2.warn("Transform is null");
  }


  void enqueue(HttpRequest request) {
    // Any existing Authorization header is overwritten with "<type> <token>". With no token, the
    // headers are left as they are.
    if(authProvider.getAuthToken() != null) {
      // Add token to correct authorization header.
      if(request.requestHeaders == null){
        request.requestHeaders = new HashMap<>();
      }
      request.requestHeaders.put("Authorization",
          authProvider.getAuthType() + " " + authProvider.getAuthToken());

    }

    if (request != null) {
      pending.add(request);
    }
    // Flushing right away sends the request at once when no filter holds it.
    flushPending();
  }

  public void send(final HttpRequest request,
                   final HttpRequest.ResponseListener listener,
                   final Map<String, Object> extraParams) {
    sendWithHandler(request, listener, extraParams, null);
  }

  public void sendWithHandler(final HttpRequest request,
                   final HttpRequest.ResponseListener listener,
                   final Map<String, Object> extraParams,
                   final HttpRequest.ResponseHandler handler) {

    if (request == null) return;

    // Extra params are attached only when a listener is given.
    if(listener != null) {
      if(extraParams != null) {
        request.setExtraParams(extraParams);
      }
      request.addListener(listener);
    }

    if(handler != null) {
      request.addHandler(handler);
    }
    enqueue(request);
  }
}
