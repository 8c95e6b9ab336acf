/*
 * Wraps another SocketFactory so that every socket created through any of the five overloads is
 * tagged via TrafficStats before it is returned. ChallengeService's OkHttp client uses it for all
 * its connections.
 */
package app.challenge.service.support;

import android.net.TrafficStats;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;

import javax.net.SocketFactory;

public class TaggingSocketFactory extends SocketFactory {

  public final SocketFactory delegate;

  public TaggingSocketFactory(SocketFactory delegate) {
    this.delegate = delegate;
  }

  public final Socket tagSocket(Socket sock) {
    // Sets the tag 42 on the calling thread; nothing here clears it, so it stays set after the
    // call.
    TrafficStats.setThreadStatsTag(42);
    try {
      TrafficStats.tagSocket(sock);
    } catch (SocketException ignored) {
    }
    return sock;
  }

  @Override
  public Socket createSocket() throws IOException {
    return tagSocket(delegate.createSocket());
  }

  @Override
  public Socket createSocket(String s, int i) throws IOException {
    return tagSocket(delegate.createSocket(s, i));
  }

  @Override
  public Socket createSocket(String s, int i, InetAddress inetAddress, int i1) throws IOException {
    return tagSocket(delegate.createSocket(s, i, inetAddress, i1));
  }

  @Override
  public Socket createSocket(InetAddress inetAddress, int i) throws IOException {
    return tagSocket(delegate.createSocket(inetAddress, i));
  }

  @Override
  public Socket createSocket(InetAddress inetAddress, int i, InetAddress inetAddress1, int i1) throws IOException {
    return tagSocket(delegate.createSocket(inetAddress, i, inetAddress1, i1));
  }
}
