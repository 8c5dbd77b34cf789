/*
 * Sends requests that start or stop watching a target over a stream, and turns each incoming
 * ListenResponse into a change and a snapshot version for the listener. Both watch and unwatch
 * need the stream open, checked through m(), before they build and send a request through x.
 */
package watch;

import com.google.firestore.v1.ListenRequest;
import com.google.firestore.v1.ListenResponse;
import com.google.firestore.v1.d_2;

import ff.q3_2;

import gf.w_2;

import java.util.Map;

import jf.b_2;
import jf.e_2;

public class WatchStream
    extends c_2<ListenRequest, ListenResponse, WatchStream.WatchListener> {
  public static final com.google.protobuf.k_2 EMPTY_RESUME_TOKEN = com.google.protobuf.k_2.r;

  private final g0_2 serializer;

  WatchStream(
      r_2 workerQueue,
      e_2 firestore,
      g0_2 serializer,
      WatchListener listener) {
    super(
        workerQueue,
        d_2.a(),
        firestore,
        e_2.d_2.LISTEN_STREAM_CONNECTION_BACKOFF,
        e_2.d_2.LISTEN_STREAM_IDLE,
        e_2.d_2.HEALTH_CHECK_TIMEOUT,
        listener);
    this.serializer = serializer;
  }

  public void watch(q3_2 targetData) {
    b_2.d(m(), "Watching queries requires an open stream");
    ListenRequest.Builder request = ListenRequest.newBuilder();

    request.A(serializer.a());
    request.z(serializer.P(targetData));

    // Labels are set only when the serializer returns a non-null map.
    Map<String, String> labels = serializer.I(targetData);
    if (labels != null) {
      request.y(labels);
    }
    x(request.build());
  }

  public void unwatch(int targetId) {
    b_2.d(
        m(), "Unwatching targets requires an open stream");
    ListenRequest.Builder request = ListenRequest.newBuilder();
    request.A(
        serializer.a());
    // Stopping needs only the target id, with no target data.
    request.B(targetId);
    x(request.build());
  }

  @Override
  public void r(ListenResponse watchChangeProto) {
    l.f();
    // The change and the snapshot version both come from the same response before the listener
    // field m receives them together.
    p0_2 watchChange = this.serializer.w(watchChangeProto);
    w_2 snapshotVersion = this.serializer.v(watchChangeProto);
    m.onChange(snapshotVersion, watchChange);
  }

  interface WatchListener extends m0_2 {
    void onChange(w_2 snapshotVersion, p0_2 watchChange);
  }
}
